/*
 * Binds the XML TravelMode type to Java, with DRIVING as its only constant.
 */
package fr.belmerix.gind.distance.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TravelMode.
 */
@XmlType(name = "TravelMode")
@XmlEnum
public enum GJaxbTravelMode {

    DRIVING;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so text other than the exact constant name throws IllegalArgumentException.
     */
    public static GJaxbTravelMode fromValue(String v) {
        return valueOf(v);
    }

}
