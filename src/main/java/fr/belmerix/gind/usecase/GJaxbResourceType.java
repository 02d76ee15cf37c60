/*
 * The kinds of a project resource as an XML enumeration; each constant is written as its own name,
 * such as CEP_RULE.
 */
package fr.belmerix.gind.usecase;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "resourceType")
@XmlEnum
public enum GJaxbResourceType {

    MODEL,
    CEP_RULE,
    ML_RULE,
    EXPERIMENTAL_PLAN,
    INPUT_DETECTION_DATA,
    BACKUP_DATABASE;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so a string that matches no constant exactly throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static GJaxbResourceType fromValue(String v) {
        return valueOf(v);
    }

}
