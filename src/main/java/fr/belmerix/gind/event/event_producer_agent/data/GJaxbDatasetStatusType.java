/*
 * Lists three dataset replay states. Each XML value equals its constant name.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Status of a dataset replayed by an agent.
 */
@XmlType(name = "DatasetStatusType")
@XmlEnum
public enum GJaxbDatasetStatusType {

    @XmlEnumValue("PLAYING_DATASET")
    PLAYING_DATASET("PLAYING_DATASET"),
    @XmlEnumValue("PAUSED_DATASET")
    PAUSED_DATASET("PAUSED_DATASET"),
    @XmlEnumValue("STOPPED_DATASET")
    STOPPED_DATASET("STOPPED_DATASET");
    private final String value;

    GJaxbDatasetStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up a state by exact, case-sensitive text and is the inverse of value(). For example,
     * "PAUSED_DATASET" gives PAUSED_DATASET, while "paused" or null throws
     * IllegalArgumentException.
     */
    public static GJaxbDatasetStatusType fromValue(String v) {
        for (GJaxbDatasetStatusType c : GJaxbDatasetStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
