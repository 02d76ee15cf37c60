/*
 * Enum for the framework kind; its constant names serve as the XML string values, converted both
 * ways through name() and valueOf().
 */
package fr.belmerix.gind.gov.service_gov;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "FrameworkType")
@XmlEnum
public enum GJaxbFrameworkType {

    ESB,
    WORKFLOW_ENGINE;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException.
     */
    public static GJaxbFrameworkType fromValue(String v) {
        return valueOf(v);
    }

}
