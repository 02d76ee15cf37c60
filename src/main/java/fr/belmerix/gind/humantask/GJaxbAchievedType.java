/*
 * Maps the three achievement states of a task to and from their XML strings, and each constant's
 * string equals its name.
 */
package fr.belmerix.gind.humantask;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Whether a task was done, as the "Achieved" property of its node says.
 */
@XmlType(name = "achievedType")
@XmlEnum
public enum GJaxbAchievedType {

    @XmlEnumValue("UNDEFINED")
    UNDEFINED("UNDEFINED"),
    @XmlEnumValue("DONE")
    DONE("DONE"),
    @XmlEnumValue("ERROR")
    ERROR("ERROR");
    /**
     * The XML form of the constant, which fromValue matches against.
     */
    private final String value;

    GJaxbAchievedType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order with a case-sensitive compare: "DONE" gives DONE, while "done",
     * an unknown string or null matches nothing and throws IllegalArgumentException.
     */
    public static GJaxbAchievedType fromValue(String v) {
        for (GJaxbAchievedType c: GJaxbAchievedType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
