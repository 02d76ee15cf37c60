/*
 * Subset of GJaxbDerivationControl covering extension, restriction, list and union. Each constant
 * wraps the matching wider value, which is also its XML form.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "typeDerivationControl")
@XmlEnum(GJaxbDerivationControl.class)
public enum GJaxbTypeDerivationControl {

    @XmlEnumValue("extension")
    EXTENSION(GJaxbDerivationControl.EXTENSION),
    @XmlEnumValue("restriction")
    RESTRICTION(GJaxbDerivationControl.RESTRICTION),
    @XmlEnumValue("list")
    LIST(GJaxbDerivationControl.LIST),
    @XmlEnumValue("union")
    UNION(GJaxbDerivationControl.UNION);
    private final GJaxbDerivationControl value;

    GJaxbTypeDerivationControl(GJaxbDerivationControl v) {
        value = v;
    }

    public GJaxbDerivationControl value() {
        return value;
    }

    /**
     * Scans the four constants in turn. Any value not wrapped by one of them throws
     * IllegalArgumentException naming it. Null equals nothing and then fails with
     * NullPointerException in toString.
     */
    public static GJaxbTypeDerivationControl fromValue(GJaxbDerivationControl v) {
        for (GJaxbTypeDerivationControl c: GJaxbTypeDerivationControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }

}
