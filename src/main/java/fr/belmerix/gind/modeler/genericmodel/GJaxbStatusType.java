/*
 * Maps the eleven statusType schema strings to enum constants and back. Each constant's stored
 * text equals its @XmlEnumValue, so value() and fromValue round-trip with the XML form. The
 * constants are declared in alphabetical order of their text, so values() returns them
 * alphabetically rather than in any lifecycle order.
 */
package fr.belmerix.gind.modeler.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "statusType")
@XmlEnum
public enum GJaxbStatusType {

    @XmlEnumValue("active")
    ACTIVE("active"),
    @XmlEnumValue("complete")
    COMPLETE("complete"),
    @XmlEnumValue("created")
    CREATED("created"),
    @XmlEnumValue("ended")
    ENDED("ended"),
    @XmlEnumValue("freeze")
    FREEZE("freeze"),
    @XmlEnumValue("incomplete")
    INCOMPLETE("incomplete"),
    @XmlEnumValue("initialized")
    INITIALIZED("initialized"),
    @XmlEnumValue("paused")
    PAUSED("paused"),
    @XmlEnumValue("running")
    RUNNING("running"),
    @XmlEnumValue("started")
    STARTED("started"),
    @XmlEnumValue("stopped")
    STOPPED("stopped");
    private final String value;

    GJaxbStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks each constant in turn. For example, "paused" returns PAUSED, while "Paused" or null
     * throws IllegalArgumentException carrying the rejected input.
     */
    public static GJaxbStatusType fromValue(String v) {
        for (GJaxbStatusType c: GJaxbStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
