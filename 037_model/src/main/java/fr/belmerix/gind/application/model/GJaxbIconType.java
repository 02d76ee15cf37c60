/*
 * A JAXB enum for the `IconType` simple type with two constants, each mapped to its own name.
 */
package fr.belmerix.gind.application.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IconType")
@XmlEnum
public enum GJaxbIconType {

    URL,
    MAT_ICON;

    public String value() {
        return name();
    }

    public static GJaxbIconType fromValue(String v) {
        return valueOf(v);
    }

}
