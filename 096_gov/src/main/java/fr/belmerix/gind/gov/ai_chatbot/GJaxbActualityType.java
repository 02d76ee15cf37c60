/*
 * Maps the three XML strings Neutral, Benefit and Damage to enum constants for JAXB binding;
 * fromValue does a linear, case-sensitive lookup by exact string and rejects anything else.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ActualityType")
@XmlEnum
public enum GJaxbActualityType {

    @XmlEnumValue("Neutral")
    NEUTRAL("Neutral"),
    @XmlEnumValue("Benefit")
    BENEFIT("Benefit"),
    @XmlEnumValue("Damage")
    DAMAGE("Damage");
    private final String value;

    GJaxbActualityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static GJaxbActualityType fromValue(String v) {
        for (GJaxbActualityType c: GJaxbActualityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null or unmatched string, such as "neutral", falls through the loop to here.
        throw new IllegalArgumentException(v);
    }

}
