/*
 * Lists the three sampling modes for the schema type "SamplingType"; value() and fromValue() map
 * each constant to and from its exact name.
 */
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SamplingType")
@XmlEnum
public enum GJaxbSamplingType {

    BY_TIME,
    BY_NAME,
    NONE;

    public String value() {
        return name();
    }

    public static GJaxbSamplingType fromValue(String v) {
        return valueOf(v);
    }

}
