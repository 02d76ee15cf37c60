package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * <p>Java class for GraphNodeType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphNodeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="conceptQName" type="{http://www.w3.org/2001/XMLSchema}QName" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeStatusType" minOccurs="0"/&gt;
 *         &lt;element name="positionIndex" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphNodeType", propOrder = {"id", "label", "conceptQName", "description", "status", "positionIndex"})
public class GJaxbGraphNodeType extends AbstractJaxbObject {

    // Only id is required. Nothing here checks that ids are unique within a definition, and
    // duplicate nodes are kept as given.
    @XmlElement(required = true)
    protected String id;
    protected String label;
    // The QName carries a namespace URI and a local part. The prefix written to XML may differ
    // after a round trip, so compare by URI and local part.
    protected QName conceptQName;
    protected String description;
    // status is optional on a node, and null omits the element.
    @XmlSchemaType(name = "string")
    protected GJaxbNodeStatusType status;
    // The field is boxed so that null means absent, which is distinct from index 0. There is no
    // range check, so negative values are kept as set.
    protected Integer positionIndex;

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
        // setId accepts null despite the schema rule.
        this.id = value;
    }

    /**
     * Returns true if id is set.
     */
    public boolean isSetId() {
        return (this.id != null);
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
     * Gets the value of the conceptQName property.
     *
     * @return possible object is
     * {@link QName }
     */
    public QName getConceptQName() {
        return conceptQName;
    }

    /**
     * Sets the value of the conceptQName property.
     *
     * @param value allowed object is
     *              {@link QName }
     */
    public void setConceptQName(QName value) {
        this.conceptQName = value;
    }

    /**
     * Returns true if conceptQName is set.
     */
    public boolean isSetConceptQName() {
        return (this.conceptQName != null);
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

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link GJaxbNodeStatusType }
     */
    public GJaxbNodeStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link GJaxbNodeStatusType }
     */
    public void setStatus(GJaxbNodeStatusType value) {
        this.status = value;
    }

    /**
     * Returns true if status is set.
     */
    public boolean isSetStatus() {
        return (this.status != null);
    }

    /**
     * Gets the value of the positionIndex property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPositionIndex() {
        return positionIndex;
    }

    /**
     * Sets the value of the positionIndex property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPositionIndex(Integer value) {
        this.positionIndex = value;
    }

    /**
     * Returns true if positionIndex is set.
     */
    public boolean isSetPositionIndex() {
        return (this.positionIndex != null);
    }

}
