/*
 * Enumeration of the two aggregation modes for impedances, CUMULATIVE and MAXBYPATH, each bound to
 * XML text of the same spelling.
 */
package fr.belmerix.gind.impedances;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "aggregationType")
@XmlEnum
public enum GJaxbAggregationType {

    @XmlEnumValue("CUMULATIVE")
    CUMULATIVE("CUMULATIVE"),
    @XmlEnumValue("MAXBYPATH")
    MAXBYPATH("MAXBYPATH");
    private final String value;

    GJaxbAggregationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML text; e.g. "cumulative" or null throws
     * IllegalArgumentException rather than returning null.
     */
    public static GJaxbAggregationType fromValue(String v) {
        for (GJaxbAggregationType c: GJaxbAggregationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
