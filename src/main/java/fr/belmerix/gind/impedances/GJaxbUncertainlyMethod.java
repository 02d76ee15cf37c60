/*
 * Single-constant enumeration of how uncertainty is expressed, with RANGES as the only accepted
 * XML text.
 */
package fr.belmerix.gind.impedances;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "uncertainlyMethod")
@XmlEnum
public enum GJaxbUncertainlyMethod {

    @XmlEnumValue("RANGES")
    RANGES("RANGES");
    private final String value;

    GJaxbUncertainlyMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns RANGES only for that exact text; anything else, including null, throws
     * IllegalArgumentException with the input as its message.
     */
    public static GJaxbUncertainlyMethod fromValue(String v) {
        for (GJaxbUncertainlyMethod c: GJaxbUncertainlyMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
