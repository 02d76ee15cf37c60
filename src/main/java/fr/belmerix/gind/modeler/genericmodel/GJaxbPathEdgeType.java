/*
 * Maps the pathEdgeType schema strings "line" and "curve" to enum constants and back. value()
 * gives the XML text and fromValue parses it.
 */
package fr.belmerix.gind.modeler.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "pathEdgeType")
@XmlEnum
public enum GJaxbPathEdgeType {

    @XmlEnumValue("line")
    LINE("line"),
    @XmlEnumValue("curve")
    CURVE("curve");
    private final String value;

    GJaxbPathEdgeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and compares case-sensitively, so "Line" is rejected; an
     * unknown string or null throws IllegalArgumentException.
     */
    public static GJaxbPathEdgeType fromValue(String v) {
        for (GJaxbPathEdgeType c: GJaxbPathEdgeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
