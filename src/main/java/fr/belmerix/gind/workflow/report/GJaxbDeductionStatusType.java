/*
 * Deduction outcome, SUCCESS or FAILURE, bound by JAXB to DeductionStatusType.
 */
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DeductionStatusType")
@XmlEnum
public enum GJaxbDeductionStatusType {

    SUCCESS,
    FAILURE;

    public String value() {
        return name();
    }

    /**
     * fromValue("SUCCESS") gives SUCCESS; any other text throws.
     */
    public static GJaxbDeductionStatusType fromValue(String v) {
        return valueOf(v);
    }

}
