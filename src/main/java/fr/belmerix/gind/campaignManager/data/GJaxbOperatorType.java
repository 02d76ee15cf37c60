/*
 * Maps the XML enumeration operatorType onto five constants whose Java names and XML strings are
 * identical.
 */
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "operatorType")
@XmlEnum
public enum GJaxbOperatorType {

    @XmlEnumValue("EQ")
    EQ("EQ"),
    @XmlEnumValue("GT")
    GT("GT"),
    @XmlEnumValue("GTE")
    GTE("GTE"),
    @XmlEnumValue("LT")
    LT("LT"),
    @XmlEnumValue("LTE")
    LTE("LTE");

    private final String value;

    GJaxbOperatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose string equals v exactly; lowercase input or null throws
     * IllegalArgumentException with v as its message.
     */
    public static GJaxbOperatorType fromValue(String v) {
        for (GJaxbOperatorType c : GJaxbOperatorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
