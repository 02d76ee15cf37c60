/*
 * Lists the two agent modes and maps each one to the exact string used for it in XML.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An agent relays a real producer, or replays datasets.
 */
@XmlType(name = "ModeType")
@XmlEnum
public enum GJaxbModeType {

    @XmlEnumValue("REAL")
    REAL("REAL"),
    @XmlEnumValue("SIMULATE")
    SIMULATE("SIMULATE");
    private final String value;

    GJaxbModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches linearly for an exact, case-sensitive match: "SIMULATE" gives SIMULATE, while
     * "simulate" or null throws IllegalArgumentException carrying the input.
     */
    public static GJaxbModeType fromValue(String v) {
        for (GJaxbModeType c : GJaxbModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
