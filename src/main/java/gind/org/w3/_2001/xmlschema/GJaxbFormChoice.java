/*
 * Maps the two XML Schema form values, qualified and unqualified, to enum constants for JAXB.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "formChoice")
@XmlEnum
public enum GJaxbFormChoice {

    @XmlEnumValue("qualified")
    QUALIFIED("qualified"),
    @XmlEnumValue("unqualified")
    UNQUALIFIED("unqualified");
    private final String value;

    GJaxbFormChoice(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact, case-sensitive string by a linear scan over the constants; any other
     * input, including null, throws IllegalArgumentException carrying that input as its message.
     */
    public static GJaxbFormChoice fromValue(String v) {
        for (GJaxbFormChoice c: GJaxbFormChoice.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
