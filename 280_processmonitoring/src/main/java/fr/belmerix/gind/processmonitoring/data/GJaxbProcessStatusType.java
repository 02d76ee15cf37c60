/*
 * Eight process lifecycle states, exchanged in XML under their exact constant names.
 */
package fr.belmerix.gind.processmonitoring.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ProcessStatusType")
@XmlEnum
public enum GJaxbProcessStatusType {

    CREATED,
    READY,
    RUNNING,
    CRASHED,
    STOPPED,
    PAUSED,
    RESUMED,
    ENDED;

    public String value() {
        return name();
    }

    /**
     * valueOf rejects any other spelling, such as lowercase running, with
     * IllegalArgumentException.
     */
    public static GJaxbProcessStatusType fromValue(String v) {
        return valueOf(v);
    }

}
