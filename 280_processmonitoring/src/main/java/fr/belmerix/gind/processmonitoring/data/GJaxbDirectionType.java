/*
 * Three message directions, written to XML as their constant names.
 */
package fr.belmerix.gind.processmonitoring.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DirectionType")
@XmlEnum
public enum GJaxbDirectionType {

    IN,
    OUT,
    FAULT;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so unknown or differently cased text throws IllegalArgumentException.
     */
    public static GJaxbDirectionType fromValue(String v) {
        return valueOf(v);
    }

}
