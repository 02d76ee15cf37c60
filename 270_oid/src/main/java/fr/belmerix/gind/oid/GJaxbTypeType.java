/*
 * Maps the four XML TypeType strings to enum constants, and value returns the schema spelling,
 * such as INTEGER32 for INTEGER_32.
 */
package fr.belmerix.gind.oid;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeType")
@XmlEnum
public enum GJaxbTypeType {


    @XmlEnumValue("OCTET-STRING")
    OCTET_STRING("OCTET-STRING"),
    @XmlEnumValue("INTEGER32")
    INTEGER_32("INTEGER32"),
    @XmlEnumValue("DATE-AND-TIME")
    DATE_AND_TIME("DATE-AND-TIME"),
    @XmlEnumValue("SEQUENCE-OF")
    SEQUENCE_OF("SEQUENCE-OF");
    private final String value;

    GJaxbTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear exact-match search: "INTEGER32" returns INTEGER_32, while "INTEGER_32" or null finds
     * no match and throws IllegalArgumentException.
     */
    public static GJaxbTypeType fromValue(String v) {
        for (GJaxbTypeType c: GJaxbTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
