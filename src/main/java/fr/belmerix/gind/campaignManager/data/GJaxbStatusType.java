/*
 * Maps the XML enumeration statusType onto five constants, each holding the exact string JAXB
 * writes and reads for it.
 */
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "statusType")
@XmlEnum
public enum GJaxbStatusType {

    @XmlEnumValue("INITIALIZED")
    INITIALIZED("INITIALIZED"),
    @XmlEnumValue("RUNNING")
    RUNNING("RUNNING"),
    @XmlEnumValue("PAUSED")
    PAUSED("PAUSED"),
    @XmlEnumValue("STOPPED")
    STOPPED("STOPPED"),
    @XmlEnumValue("ENDED")
    ENDED("ENDED");

    private final String value;

    GJaxbStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants in declaration order for an exact, case-sensitive match; "running" or
     * null throws IllegalArgumentException with v as its message.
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
