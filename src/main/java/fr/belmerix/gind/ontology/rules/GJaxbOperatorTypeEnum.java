package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How the tests of a condition are combined.
 */
@XmlType(name = "operatorTypeEnum")
@XmlEnum
public enum GJaxbOperatorTypeEnum {

    AND,
    OR;

    public String value() {
        return name();
    }

    public static GJaxbOperatorTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
