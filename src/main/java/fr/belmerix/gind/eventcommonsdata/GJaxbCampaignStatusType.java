/*
 * JAXB enum whose XML text equals each constant's name. fromValue scans values() with equals, so
 * matching is case-sensitive.
 */
package fr.belmerix.gind.eventcommonsdata;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "CampaignStatusType")
@XmlEnum
public enum GJaxbCampaignStatusType {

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

    GJaxbCampaignStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan: fromValue("PAUSED") returns PAUSED, while "paused" or null finds no match and
     * throws IllegalArgumentException carrying the given text.
     */
    public static GJaxbCampaignStatusType fromValue(String v) {
        for (GJaxbCampaignStatusType c : GJaxbCampaignStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
