package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphStructureEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphStructureEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}BaseGraphEventType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="graph" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}GraphDefinitionType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphStructureEventType", propOrder = {"graph"})
public class GJaxbGraphStructureEventType extends GJaxbBaseGraphEventType {

    // graph is the only element this type adds and is required by the schema, yet setGraph accepts
    // null. The definition is held by reference, so later changes to its lists appear in this
    // event.
    @XmlElement(required = true)
    protected GJaxbGraphDefinitionType graph;

    /**
     * Gets the value of the graph property.
     *
     * @return possible object is
     * {@link GJaxbGraphDefinitionType }
     */
    public GJaxbGraphDefinitionType getGraph() {
        return graph;
    }

    /**
     * Sets the value of the graph property.
     *
     * @param value allowed object is
     *              {@link GJaxbGraphDefinitionType }
     */
    public void setGraph(GJaxbGraphDefinitionType value) {
        this.graph = value;
    }

    /**
     * Returns true if graph is set.
     */
    public boolean isSetGraph() {
        // Reports only whether a definition object is attached. An attached definition with no
        // nodes or edges still counts as set.
        return (this.graph != null);
    }

}
