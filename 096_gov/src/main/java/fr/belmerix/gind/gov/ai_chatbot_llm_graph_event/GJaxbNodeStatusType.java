/*
 * Six node states, written to XML as the constant names; fromValue throws IllegalArgumentException
 * for any other string.
 */
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "NodeStatusType")
@XmlEnum
public enum GJaxbNodeStatusType {

    PENDING,
    RUNNING,
    DONE,
    ERROR,
    WARNING,
    SKIPPED;

    public String value() {
        return name();
    }

    public static GJaxbNodeStatusType fromValue(String v) {
        return valueOf(v);
    }

}
