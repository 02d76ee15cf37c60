/*
 * Binds the three indicator mode strings used in XML to enum constants; each constant stores its
 * exact string, which value() returns and fromValue() matches back.
 */
package fr.belmerix.gind.modeler.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "indicatorModeType")
@XmlEnum
public enum GJaxbIndicatorModeType {

    @XmlEnumValue("PRECISE_FIXED")
    PRECISE_FIXED("PRECISE_FIXED"),
    @XmlEnumValue("RANGES_FIXED")
    RANGES_FIXED("RANGES_FIXED"),
    @XmlEnumValue("FUNCTION")
    FUNCTION("FUNCTION");
    private final String value;

    GJaxbIndicatorModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "FUNCTION" gives FUNCTION, while "function", null
     * or any unknown text throws IllegalArgumentException.
     */
    public static GJaxbIndicatorModeType fromValue(String v) {
        for (GJaxbIndicatorModeType c: GJaxbIndicatorModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
