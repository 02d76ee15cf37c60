/*
 * Binds the XML DurationUnit type to Java, with SECONDS as its only constant.
 */
package fr.belmerix.gind.distance.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DurationUnit.
 */
@XmlType(name = "DurationUnit")
@XmlEnum
public enum GJaxbDurationUnit {

    SECONDS;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so any text other than the exact constant name throws
     * IllegalArgumentException.
     */
    public static GJaxbDurationUnit fromValue(String v) {
        return valueOf(v);
    }

}
