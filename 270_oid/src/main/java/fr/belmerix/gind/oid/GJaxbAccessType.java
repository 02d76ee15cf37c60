/*
 * Maps the three XML AccessType strings to Java constants. Each constant keeps its hyphenated
 * schema spelling, so value and fromValue translate in both directions.
 */
package fr.belmerix.gind.oid;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "AccessType")
@XmlEnum
public enum GJaxbAccessType {

    @XmlEnumValue("READ-ONLY")
    READ_ONLY("READ-ONLY"),
    @XmlEnumValue("READ-WRITE")
    READ_WRITE("READ-WRITE"),
    @XmlEnumValue("NOT-ACCESSIBLE")
    NOT_ACCESSIBLE("NOT-ACCESSIBLE");
    private final String value;

    GJaxbAccessType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively, so an unknown or null string throws
     * IllegalArgumentException carrying that string.
     */
    public static GJaxbAccessType fromValue(String v) {
        for (GJaxbAccessType c : GJaxbAccessType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
