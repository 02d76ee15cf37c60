/*
 * Value types an indicator can hold, DOUBLE, INTEGER or STRING, bound to XML by identical text.
 */
package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "indicatorType")
@XmlEnum
public enum GJaxbIndicatorType {

    @XmlEnumValue("DOUBLE")
    DOUBLE("DOUBLE"),
    @XmlEnumValue("INTEGER")
    INTEGER("INTEGER"),
    @XmlEnumValue("STRING")
    STRING("STRING");
    private final String value;

    GJaxbIndicatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact match; unmatched or null text throws
     * IllegalArgumentException carrying the input.
     */
    public static GJaxbIndicatorType fromValue(String v) {
        for (GJaxbIndicatorType c: GJaxbIndicatorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
