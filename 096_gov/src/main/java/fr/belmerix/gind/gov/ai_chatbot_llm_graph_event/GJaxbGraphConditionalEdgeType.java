package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphConditionalEdgeType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphConditionalEdgeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="fromNodeId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="whenTrueNodeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="whenFalseNodeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="implementationKey" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphConditionalEdgeType", propOrder = {"id", "fromNodeId", "whenTrueNodeId", "whenFalseNodeId", "implementationKey", "label", "description"})
public class GJaxbGraphConditionalEdgeType extends AbstractJaxbObject {

    // The schema requires id, fromNodeId and implementationKey; the branch targets, label and
    // description are optional. Nothing here checks that fromNodeId or either branch target names
    // a node in the enclosing definition. Both targets may also be absent at once.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String fromNodeId;
    // The two branch targets are independent. A null target means no node is named for that
    // outcome, and the matching isSet method reports false.
    protected String whenTrueNodeId;
    protected String whenFalseNodeId;
    // implementationKey is kept as an opaque string. Nothing in this class resolves or validates
    // it.
    @XmlElement(required = true)
    protected String implementationKey;
    // label and description are free text, and null omits the element when marshalled.
    protected String label;
    protected String description;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        // setId accepts null although the element is required. An empty string counts as set.
        this.id = value;
    }

    /**
     * Returns true if id is set.
     */
    public boolean isSetId() {
        return (this.id != null);
    }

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
     * Gets the value of the whenTrueNodeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWhenTrueNodeId() {
        return whenTrueNodeId;
    }

    /**
     * Sets the value of the whenTrueNodeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWhenTrueNodeId(String value) {
        this.whenTrueNodeId = value;
    }

    /**
     * Returns true if whenTrueNodeId is set.
     */
    public boolean isSetWhenTrueNodeId() {
        return (this.whenTrueNodeId != null);
    }

    /**
     * Gets the value of the whenFalseNodeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWhenFalseNodeId() {
        return whenFalseNodeId;
    }

    /**
     * Sets the value of the whenFalseNodeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWhenFalseNodeId(String value) {
        this.whenFalseNodeId = value;
    }

    /**
     * Returns true if whenFalseNodeId is set.
     */
    public boolean isSetWhenFalseNodeId() {
        return (this.whenFalseNodeId != null);
    }

    /**
     * Gets the value of the implementationKey property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getImplementationKey() {
        return implementationKey;
    }

    /**
     * Sets the value of the implementationKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setImplementationKey(String value) {
        this.implementationKey = value;
    }

    /**
     * Returns true if implementationKey is set.
     */
    public boolean isSetImplementationKey() {
        return (this.implementationKey != null);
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

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns true if description is set.
     */
    public boolean isSetDescription() {
        return (this.description != null);
    }

}
