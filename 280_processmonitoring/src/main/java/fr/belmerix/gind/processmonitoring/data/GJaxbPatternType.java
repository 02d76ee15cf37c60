package fr.belmerix.gind.processmonitoring.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML values use hyphens while the constants use underscores. Always convert with value() and
 * fromValue, never name() and valueOf.
 */
@XmlType(name = "PatternType")
@XmlEnum
public enum GJaxbPatternType {


    /**
     * 
     *                 The client requests the service and the service doesn't send any response back.
     *                 
     * 
     */
    @XmlEnumValue("IN-ONLY")
    IN_ONLY("IN-ONLY"),

    /**
     * 
     *                 The client requests the service and the service sends back a response.
     *                 
     * 
     */
    @XmlEnumValue("IN-OUT")
    IN_OUT("IN-OUT");
    private final String value;

    GJaxbPatternType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value. fromValue("IN_OUT") fails, and unknown or null
     * text throws IllegalArgumentException.
     */
    public static GJaxbPatternType fromValue(String v) {
        for (GJaxbPatternType c: GJaxbPatternType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
