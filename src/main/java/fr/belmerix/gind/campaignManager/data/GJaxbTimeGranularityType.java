/*
 * Maps the XML enumeration timeGranularityType onto six constants, from NONE through YEAR, each
 * holding the exact string JAXB uses for it.
 */
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "timeGranularityType")
@XmlEnum
public enum GJaxbTimeGranularityType {

    @XmlEnumValue("NONE")
    NONE("NONE"),
    @XmlEnumValue("HOUR")
    HOUR("HOUR"),
    @XmlEnumValue("DAY")
    DAY("DAY"),
    @XmlEnumValue("WEEK")
    WEEK("WEEK"),
    @XmlEnumValue("MONTH")
    MONTH("MONTH"),
    @XmlEnumValue("YEAR")
    YEAR("YEAR");

    private final String value;

    GJaxbTimeGranularityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants in declaration order for an exact, case-sensitive match; "day" or
     * null throws IllegalArgumentException with v as its message.
     */
    public static GJaxbTimeGranularityType fromValue(String v) {
        for (GJaxbTimeGranularityType c : GJaxbTimeGranularityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
