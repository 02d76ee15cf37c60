/*
 * Binds the XML strings Risk and Opportunity to enum constants for JAXB; value gives the XML form
 * back and fromValue reverses it.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PotentialityType")
@XmlEnum
public enum GJaxbPotentialityType {

    @XmlEnumValue("Risk")
    RISK("Risk"),
    @XmlEnumValue("Opportunity")
    OPPORTUNITY("Opportunity");
    private final String value;

    GJaxbPotentialityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static GJaxbPotentialityType fromValue(String v) {
        for (GJaxbPotentialityType c: GJaxbPotentialityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so "risk" or null reaches this throw.
        throw new IllegalArgumentException(v);
    }

}
