package fr.weltavo.emac.defaultprocess.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How a process run request is executed: simulated (impedances computed), orchestrated (tasks run) or calculated.
 */
@XmlType(name = "execType")
@XmlEnum
public enum GJaxbExecType {

    SIMULATION,
    ORCHESTRATION,
    CALCULATION;

    public String value() {
        return name();
    }

    public static GJaxbExecType fromValue(String v) {
        return valueOf(v);
    }

}
