/*
 * Binds the XML simple type StatusType to an enum of three constants, each marshalled as text
 * equal to its own name.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Status of a producer agent.
 */
@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

    @XmlEnumValue("CREATED")
    CREATED("CREATED"),
    @XmlEnumValue("STARTED")
    STARTED("STARTED"),
    @XmlEnumValue("STOPPED")
    STOPPED("STOPPED");
    private final String value;

    GJaxbStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Makes a linear, case-sensitive match on the XML text. For example, fromValue("STARTED")
     * returns STARTED, while "started", an unknown word or null throws an
     * IllegalArgumentException.
     */
    public static GJaxbStatusType fromValue(String v) {
        for (GJaxbStatusType c : GJaxbStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
