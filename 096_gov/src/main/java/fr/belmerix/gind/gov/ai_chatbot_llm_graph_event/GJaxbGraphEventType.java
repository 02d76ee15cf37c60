package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphEventType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="GraphEventType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="GRAPH_STRUCTURE"/&gt;
 *     &lt;enumeration value="GRAPH_PROGRESS"/&gt;
 *     &lt;enumeration value="GRAPH_COMPLETED"/&gt;
 *     &lt;enumeration value="GRAPH_ERROR"/&gt;
 *     &lt;enumeration value="GRAPH_WARNING"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "GraphEventType")
@XmlEnum
public enum GJaxbGraphEventType {

    /**
     * Each constant's XML literal is its name. Renaming a constant changes what is written and
     * what is accepted when reading.
     */
    GRAPH_STRUCTURE,
    GRAPH_PROGRESS,
    GRAPH_COMPLETED,
    GRAPH_ERROR,
    GRAPH_WARNING;

    public String value() {
        return name();
    }

    /**
     * valueOf matches exactly and is case-sensitive. An unknown literal throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static GJaxbGraphEventType fromValue(String v) {
        return valueOf(v);
    }

}
