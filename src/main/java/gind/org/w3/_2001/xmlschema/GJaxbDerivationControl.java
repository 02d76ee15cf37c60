/*
 * Maps schema derivation control words to constants, each of which holds its exact XML spelling.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "derivationControl")
@XmlEnum
public enum GJaxbDerivationControl {

    @XmlEnumValue("substitution")
    SUBSTITUTION("substitution"),
    @XmlEnumValue("extension")
    EXTENSION("extension"),
    @XmlEnumValue("restriction")
    RESTRICTION("restriction"),
    @XmlEnumValue("list")
    LIST("list"),
    @XmlEnumValue("union")
    UNION("union");
    private final String value;

    GJaxbDerivationControl(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search over the constants: "list" gives LIST, while "List" or null
     * matches no constant and throws an IllegalArgumentException that carries the input.
     */
    public static GJaxbDerivationControl fromValue(String v) {
        for (GJaxbDerivationControl c: GJaxbDerivationControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
