/*
 * Publish mode enum with a single constant; value() and fromValue() map it to and from the XML
 * string.
 */
package fr.belmerix.gind.gov.models_gov;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "publishMode")
@XmlEnum
public enum GJaxbPublishMode {

    COMPLETE_TRANSACTION;

    public String value() {
        return name();
    }

    /**
     * valueOf is exact and case-sensitive, so any other string throws IllegalArgumentException and
     * null throws NullPointerException.
     */
    public static GJaxbPublishMode fromValue(String v) {
        return valueOf(v);
    }
}
