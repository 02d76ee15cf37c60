package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphEdgeType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphEdgeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="fromNodeId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="toNodeId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphEdgeType", propOrder = {"fromNodeId", "toNodeId", "label"})
public class GJaxbGraphEdgeType extends AbstractJaxbObject {

    // The schema requires both ends, but the setters accept null. Nothing checks that the ids name
    // nodes in the same definition, or that they differ. The same pair may appear more than once,
    // and each copy is kept as a separate entry.
    @XmlElement(required = true)
    protected String fromNodeId;
    @XmlElement(required = true)
    protected String toNodeId;
    // label is optional, and null omits the element when marshalled.
    protected String label;

    /**
     * Gets the value of the fromNodeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFromNodeId() {
        return fromNodeId;
    }

    /**
     * Sets the value of the fromNodeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFromNodeId(String value) {
        this.fromNodeId = value;
    }

    /**
     * Returns true if fromNodeId is set.
     */
    public boolean isSetFromNodeId() {
        return (this.fromNodeId != null);
    }

    /**
     * Gets the value of the toNodeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getToNodeId() {
        return toNodeId;
    }

    /**
     * Sets the value of the toNodeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setToNodeId(String value) {
        this.toNodeId = value;
    }

    /**
     * Returns true if toNodeId is set.
     */
    public boolean isSetToNodeId() {
        return (this.toNodeId != null);
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Returns true if label is set.
     */
    public boolean isSetLabel() {
        return (this.label != null);
    }

}
