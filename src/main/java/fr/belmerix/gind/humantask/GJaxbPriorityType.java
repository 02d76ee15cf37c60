/*
 * Maps the three priority levels to and from XML strings that equal their constant names.
 */
package fr.belmerix.gind.humantask;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The priority of a task, as the "Priority" property of a human function holds it.
 */
@XmlType(name = "priorityType")
@XmlEnum
public enum GJaxbPriorityType {

    @XmlEnumValue("LOW")
    LOW("LOW"),
    @XmlEnumValue("MEDIUM")
    MEDIUM("MEDIUM"),
    @XmlEnumValue("HIGH")
    HIGH("HIGH");
    /**
     * The string written to XML and matched by fromValue.
     */
    private final String value;

    GJaxbPriorityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan: "HIGH" returns HIGH, while "high", an unknown value or null
     * throws IllegalArgumentException.
     */
    public static GJaxbPriorityType fromValue(String v) {
        for (GJaxbPriorityType c: GJaxbPriorityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
