/*
 * JAXB enum for the schema type statusType; each constant's XML value is its exact name.
 */
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "statusType")
@XmlEnum
public enum GJaxbOldStatusType {

    ACTIVE,
    FREEZE,
    EXPECTED_FREEZE,
    PREVIEW_ACTIVE,
    PREVIEW_EXPECTED_FREEZE;

    public String value() {
        return name();
    }

    /**
     * valueOf rejects any string that is not an exact constant name with an exception.
     */
    public static GJaxbOldStatusType fromValue(String v) {
        return valueOf(v);
    }

}
