/*
 * Lists the function kinds. It has a single constant, whose XML value equals its name.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Kind of function applied to an event before it is stored.
 */
@XmlType(name = "FunctionType")
@XmlEnum
public enum GJaxbFunctionType {

    @XmlEnumValue("PREDEFINED_LABEL_METHOD")
    PREDEFINED_LABEL_METHOD("PREDEFINED_LABEL_METHOD");
    private final String value;

    GJaxbFunctionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts only the exact text "PREDEFINED_LABEL_METHOD"; any other text, including null or a
     * different letter case, throws IllegalArgumentException.
     */
    public static GJaxbFunctionType fromValue(String v) {
        for (GJaxbFunctionType c : GJaxbFunctionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
