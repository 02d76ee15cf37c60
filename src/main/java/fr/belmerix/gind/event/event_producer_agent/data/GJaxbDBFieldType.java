/*
 * Lists the types a stored field can have. Each XML enum value is identical to its constant name,
 * so each constant is written as its own name.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Type of a field stored in the time-series database.
 */
@XmlType(name = "DBFieldType")
@XmlEnum
public enum GJaxbDBFieldType {

    @XmlEnumValue("STRING")
    STRING("STRING"),
    @XmlEnumValue("BOOLEAN")
    BOOLEAN("BOOLEAN"),
    @XmlEnumValue("DOUBLE")
    DOUBLE("DOUBLE"),
    @XmlEnumValue("FLOAT")
    FLOAT("FLOAT"),
    @XmlEnumValue("INT")
    INT("INT"),
    @XmlEnumValue("LONG")
    LONG("LONG");
    private final String value;

    GJaxbDBFieldType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the text exactly and is case-sensitive. For example, "DOUBLE" gives DOUBLE, while
     * "double" or null throws IllegalArgumentException carrying that text.
     */
    public static GJaxbDBFieldType fromValue(String v) {
        for (GJaxbDBFieldType c : GJaxbDBFieldType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
