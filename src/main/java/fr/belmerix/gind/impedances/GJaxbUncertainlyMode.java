/*
 * Three modes for an uncertain value, PRECISE, RANGES and UNCERTAINLY, each read and written as
 * identical XML text.
 */
package fr.belmerix.gind.impedances;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "uncertainlyMode")
@XmlEnum
public enum GJaxbUncertainlyMode {

    @XmlEnumValue("PRECISE")
    PRECISE("PRECISE"),
    @XmlEnumValue("RANGES")
    RANGES("RANGES"),
    @XmlEnumValue("UNCERTAINLY")
    UNCERTAINLY("UNCERTAINLY");
    private final String value;

    GJaxbUncertainlyMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup; a text outside the three, or null, throws IllegalArgumentException
     * instead of falling back to a default mode.
     */
    public static GJaxbUncertainlyMode fromValue(String v) {
        for (GJaxbUncertainlyMode c: GJaxbUncertainlyMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
