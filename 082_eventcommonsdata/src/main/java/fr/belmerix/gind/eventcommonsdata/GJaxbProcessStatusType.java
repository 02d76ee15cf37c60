/*
 * Maps the ProcessStatusType XML values onto nine constants. value returns the name, and fromValue
 * uses valueOf, so unknown text throws IllegalArgumentException.
 */
package fr.belmerix.gind.eventcommonsdata;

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
    ENDED,
    CANCELLED;

    public String value() {
        return name();
    }

    public static GJaxbProcessStatusType fromValue(String v) {
        return valueOf(v);
    }

}
