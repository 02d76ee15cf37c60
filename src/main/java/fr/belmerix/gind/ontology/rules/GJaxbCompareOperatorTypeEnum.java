package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How a property value is compared: equal, different, lowest or highest of the matches.
 */
@XmlType(name = "compareOperatorTypeEnum")
@XmlEnum
public enum GJaxbCompareOperatorTypeEnum {

    EQUAL,
    DIFF,
    MIN,
    MAX;

    public String value() {
        return name();
    }

    public static GJaxbCompareOperatorTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
