package fr.belmerix.gind.eventcommonsdata;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The direction of the message a workflow step exchanged: IN, OUT or FAULT.
 */
@XmlType(name = "DirectionType")
@XmlEnum
public enum GJaxbDirectionType {

    IN,
    OUT,
    FAULT;

    public String value() {
        return name();
    }

    public static GJaxbDirectionType fromValue(String v) {
        return valueOf(v);
    }

}
