package fr.belmerix.gind.gov.models_gov;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The extraction mode of extractModel. No caller names a mode, so no value is declared: a
 * request carrying one reads it as absent.
 */
@XmlType(name = "modeType")
@XmlEnum
public enum GJaxbModeType {
    ;

    public String value() {
        return name();
    }

    public static GJaxbModeType fromValue(String v) {
        return valueOf(v);
    }
}
