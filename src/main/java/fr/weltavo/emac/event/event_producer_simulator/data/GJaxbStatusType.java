/*
 * Maps the two XML strings of StatusType onto enum constants, each keeping its exact string for
 * value().
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Status of a producer: started (published and registered at the broker) or stopped.
 */
@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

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
     * Exact-match lookup over the two constants. Any other string, including null or a different
     * case such as "started", throws IllegalArgumentException.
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
