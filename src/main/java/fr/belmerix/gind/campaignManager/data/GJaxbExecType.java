/*
 * Maps the XML enumeration execType onto three Java constants, each holding the exact string that
 * JAXB writes and reads for it.
 */
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "execType")
@XmlEnum
public enum GJaxbExecType {

    @XmlEnumValue("SIMULATION")
    SIMULATION("SIMULATION"),
    @XmlEnumValue("ORCHESTRATION")
    ORCHESTRATION("ORCHESTRATION"),
    @XmlEnumValue("CALCULATION")
    CALCULATION("CALCULATION");

    private final String value;

    GJaxbExecType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants in declaration order, comparing the stored string case-sensitively;
     * "simulation" or null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static GJaxbExecType fromValue(String v) {
        for (GJaxbExecType c : GJaxbExecType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
