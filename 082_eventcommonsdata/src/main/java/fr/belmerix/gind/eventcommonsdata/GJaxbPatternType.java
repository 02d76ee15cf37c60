/*
 * Maps the PatternType XML values onto two constants, and value and fromValue convert by the exact
 * constant name.
 */
package fr.belmerix.gind.eventcommonsdata;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PatternType")
@XmlEnum
public enum GJaxbPatternType {

    IN_ONLY,
    IN_OUT;

    public String value() {
        return name();
    }

    public static GJaxbPatternType fromValue(String v) {
        return valueOf(v);
    }

}
