package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for GraphDefinitionType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphDefinitionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="node" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}GraphNodeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="edge" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}GraphEdgeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="conditionalEdge" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}GraphConditionalEdgeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="mermaid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphDefinitionType", propOrder = {"node", "edge", "conditionalEdge", "mermaid"})
public class GJaxbGraphDefinitionType extends AbstractJaxbObject {

    // All three lists are optional and unbounded, and a null list and an empty list both marshal
    // to no elements. There are no setters: callers change the list returned by the getter. Each
    // list's order is the order its items are written.
    protected List<GJaxbGraphNodeType> node;
    protected List<GJaxbGraphEdgeType> edge;
    protected List<GJaxbGraphConditionalEdgeType> conditionalEdge;
    // mermaid is held as plain text. Nothing here checks it against the node, edge or conditional
    // edge lists.
    protected String mermaid;

    /**
     * Gets the value of the node property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the node property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNode().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGraphNodeType }
     */
    public List<GJaxbGraphNodeType> getNode() {
        // The list is created on first access, so getNode() never returns null. Calling it on an
        // instance with no nodes allocates an empty list.
        if (node == null) {
            node = new ArrayList<GJaxbGraphNodeType>();
        }
        return this.node;
    }

    /**
     * Returns true if node is set.
     */
    public boolean isSetNode() {
        // An empty list counts as unset, so calling getNode() alone does not make isSetNode()
        // true.
        return ((this.node != null) && (!this.node.isEmpty()));
    }

    public void unsetNode() {
        // This drops the list rather than clearing it. A list obtained earlier keeps its items but
        // is no longer attached, and the next getNode() creates a new empty one.
        this.node = null;
    }

    /**
     * Gets the value of the edge property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the edge property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEdge().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGraphEdgeType }
     */
    public List<GJaxbGraphEdgeType> getEdge() {
        if (edge == null) {
            edge = new ArrayList<GJaxbGraphEdgeType>();
        }
        return this.edge;
    }

    /**
     * Returns true if edge is set.
     */
    public boolean isSetEdge() {
        // As with nodes, an empty edge list reports false here.
        return ((this.edge != null) && (!this.edge.isEmpty()));
    }

    public void unsetEdge() {
        // Any list reference a caller already holds becomes detached from this object.
        this.edge = null;
    }

    /**
     * Gets the value of the conditionalEdge property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditionalEdge property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditionalEdge().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGraphConditionalEdgeType }
     */
    public List<GJaxbGraphConditionalEdgeType> getConditionalEdge() {
        if (conditionalEdge == null) {
            conditionalEdge = new ArrayList<GJaxbGraphConditionalEdgeType>();
        }
        return this.conditionalEdge;
    }

    /**
     * Returns true if conditionalEdge is set.
     */
    public boolean isSetConditionalEdge() {
        return ((this.conditionalEdge != null) && (!this.conditionalEdge.isEmpty()));
    }

    public void unsetConditionalEdge() {
        // The next getConditionalEdge() creates a fresh empty list.
        this.conditionalEdge = null;
    }

    /**
     * Gets the value of the mermaid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMermaid() {
        return mermaid;
    }

    /**
     * Sets the value of the mermaid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMermaid(String value) {
        this.mermaid = value;
    }

    /**
     * Returns true if mermaid is set.
     */
    public boolean isSetMermaid() {
        return (this.mermaid != null);
    }

}
