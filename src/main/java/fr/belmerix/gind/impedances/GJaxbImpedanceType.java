/*
 * Value types an impedance can hold, DOUBLE, INTEGER or STRING, each mapped to identical XML text.
 */
package fr.belmerix.gind.impedances;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "impedanceType")
@XmlEnum
public enum GJaxbImpedanceType {

    @XmlEnumValue("DOUBLE")
    DOUBLE("DOUBLE"),
    @XmlEnumValue("INTEGER")
    INTEGER("INTEGER"),
    @XmlEnumValue("STRING")
    STRING("STRING");
    private final String value;

    GJaxbImpedanceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the three constants comparing exact text; any other input, lower case or
     * null included, ends in IllegalArgumentException carrying that input.
     */
    public static GJaxbImpedanceType fromValue(String v) {
        for (GJaxbImpedanceType c: GJaxbImpedanceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
