package fr.belmerix.gind.model.interpretation.config;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How an asynchronous learning runs: a new training, or a training that goes on from the last
 * learning result.
 */
@XmlType(name = "learnASyncModeType")
@XmlEnum
public enum GJaxbLearnASyncModeType {

    NEW,
    CONTINUE;

    public String value() {
        return name();
    }

    public static GJaxbLearnASyncModeType fromValue(String v) {
        return valueOf(v);
    }

}
