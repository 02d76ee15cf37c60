/*
 * Maps the two objective modes to the exact texts used in XML, and back; each text equals its
 * constant name, so value() and name() agree for both.
 */
package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "objectiveMode")
@XmlEnum
public enum GJaxbObjectiveMode {

    @XmlEnumValue("MINIMIZE")
    MINIMIZE("MINIMIZE"),
    @XmlEnumValue("MAXIMIZE")
    MAXIMIZE("MAXIMIZE");
    private final String value;

    GJaxbObjectiveMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively, so "minimize" or null throws IllegalArgumentException carrying the
     * input as its message.
     */
    public static GJaxbObjectiveMode fromValue(String v) {
        for (GJaxbObjectiveMode c: GJaxbObjectiveMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
