/*
 * Binds the XML DistanceUnit type to Java, with METERS as its only constant.
 */
package fr.belmerix.gind.distance.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DistanceUnit.
 */
@XmlType(name = "DistanceUnit")
@XmlEnum
public enum GJaxbDistanceUnit {

    METERS;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so any text other than the exact constant name throws
     * IllegalArgumentException.
     */
    public static GJaxbDistanceUnit fromValue(String v) {
        return valueOf(v);
    }

}
