/*
 * Maps TaskStatusType XML values onto three constants by exact name. fromValue throws
 * IllegalArgumentException on any other text.
 */
package fr.belmerix.gind.eventcommonsdata;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TaskStatusType")
@XmlEnum
public enum GJaxbTaskStatusType {

    NOT_REALIZED,
    DONE,
    ERROR;

    public String value() {
        return name();
    }

    public static GJaxbTaskStatusType fromValue(String v) {
        return valueOf(v);
    }

}
