/*
 * Restricts GJaxbDerivationControl to extension and restriction. Each constant wraps the matching
 * value of the wider enum, and that wrapped value is also its XML form.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "reducedDerivationControl")
@XmlEnum(GJaxbDerivationControl.class)
public enum GJaxbReducedDerivationControl {

    @XmlEnumValue("extension")
    EXTENSION(GJaxbDerivationControl.EXTENSION),
    @XmlEnumValue("restriction")
    RESTRICTION(GJaxbDerivationControl.RESTRICTION);
    private final GJaxbDerivationControl value;

    GJaxbReducedDerivationControl(GJaxbDerivationControl v) {
        value = v;
    }

    public GJaxbDerivationControl value() {
        return value;
    }

    /**
     * Scans both constants in turn. A wider value outside the pair, such as LIST, throws
     * IllegalArgumentException carrying that value's name. A null argument equals nothing and then
     * fails with NullPointerException in toString.
     */
    public static GJaxbReducedDerivationControl fromValue(GJaxbDerivationControl v) {
        for (GJaxbReducedDerivationControl c: GJaxbReducedDerivationControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }

}
