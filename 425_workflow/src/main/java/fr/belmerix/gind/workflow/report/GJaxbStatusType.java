/*
 * Binds the StatusType enumeration, whose XML values are the constant names COMPLETE and
 * INCOMPLETE.
 */
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

    COMPLETE,
    INCOMPLETE;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so an unknown or differently cased string throws IllegalArgumentException and
     * null throws NullPointerException.
     */
    public static GJaxbStatusType fromValue(String v) {
        return valueOf(v);
    }

}
