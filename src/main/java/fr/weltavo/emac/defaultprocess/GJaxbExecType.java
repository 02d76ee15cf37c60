package fr.weltavo.emac.defaultprocess;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How a process run request is executed: simulated or orchestrated.
 */
@XmlType(name = "execType")
@XmlEnum
public enum GJaxbExecType {

    SIMULATION,
    ORCHESTRATION;

    public String value() {
        return name();
    }

    public static GJaxbExecType fromValue(String v) {
        return valueOf(v);
    }

}
