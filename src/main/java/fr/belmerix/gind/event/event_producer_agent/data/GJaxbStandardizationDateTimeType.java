/*
 * Binds the XML simple type StandardizationDateTimeType to an enum with a single constant, whose
 * marshalled text is ISO_8601.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Standard form of the date of an event.
 */
@XmlType(name = "StandardizationDateTimeType")
@XmlEnum
public enum GJaxbStandardizationDateTimeType {

    @XmlEnumValue("ISO_8601")
    ISO_8601("ISO_8601");
    private final String value;

    GJaxbStandardizationDateTimeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant and compares the text exactly. For example, fromValue("ISO_8601")
     * returns ISO_8601, while "iso_8601" or null throws an IllegalArgumentException that carries
     * the rejected text as its message.
     */
    public static GJaxbStandardizationDateTimeType fromValue(String v) {
        for (GJaxbStandardizationDateTimeType c : GJaxbStandardizationDateTimeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
