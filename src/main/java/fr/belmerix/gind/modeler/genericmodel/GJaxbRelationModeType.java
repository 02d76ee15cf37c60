/*
 * Maps the three relationModeType schema strings to enum constants and back. JAXB uses the
 * @XmlEnumValue text when reading or writing XML, and value() returns the same text.
 */
package fr.belmerix.gind.modeler.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "relationModeType")
@XmlEnum
public enum GJaxbRelationModeType {

    @XmlEnumValue("association")
    ASSOCIATION("association"),
    @XmlEnumValue("composition")
    COMPOSITION("composition"),
    @XmlEnumValue("inheritance")
    INHERITANCE("inheritance");
    private final String value;

    GJaxbRelationModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches by exact, case-sensitive equality against each constant's text. Any string outside
     * the three values, or null, ends in IllegalArgumentException rather than a null result.
     */
    public static GJaxbRelationModeType fromValue(String v) {
        for (GJaxbRelationModeType c: GJaxbRelationModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
