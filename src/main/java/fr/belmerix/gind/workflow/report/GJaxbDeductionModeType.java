/*
 * Two-constant JAXB enum for the schema type DeductionModeType, written in XML as the constant
 * name.
 */
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DeductionModeType")
@XmlEnum
public enum GJaxbDeductionModeType {

    FIRST_GOOD_SOLUTION,
    ALL_SOLUTIONS;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive: "all_solutions" throws IllegalArgumentException.
     */
    public static GJaxbDeductionModeType fromValue(String v) {
        return valueOf(v);
    }

}
