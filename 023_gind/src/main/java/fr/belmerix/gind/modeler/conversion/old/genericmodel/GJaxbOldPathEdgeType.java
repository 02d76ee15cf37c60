/*
 * Maps the PathEdgeType values to enum constants whose names are the XML strings.
 */
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PathEdgeType")
@XmlEnum
public enum GJaxbOldPathEdgeType {

    LINE,
    CURVE;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException when the text matches no constant.
     */
    public static GJaxbOldPathEdgeType fromValue(String v) {
        return valueOf(v);
    }

}
