/*
 * JAXB enum for the schema type DeductionCampaignStatusType, whose XML form is each constant's
 * name.
 */
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DeductionCampaignStatusType")
@XmlEnum
public enum GJaxbDeductionCampaignStatusType {

    INITIALIZED,
    RUNNING,
    PAUSED,
    STOPPED,
    ENDED,
    CRASHED;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException; null throws NullPointerException.
     */
    public static GJaxbDeductionCampaignStatusType fromValue(String v) {
        return valueOf(v);
    }

}
