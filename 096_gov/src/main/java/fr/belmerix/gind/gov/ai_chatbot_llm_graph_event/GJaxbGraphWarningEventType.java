package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphWarningEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphWarningEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}BaseGraphEventType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="nodeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="nodeLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeStatusType" minOccurs="0"/&gt;
 *         &lt;element name="warningMessage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="technicalDetails" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphWarningEventType", propOrder = {"nodeId", "nodeLabel", "status", "warningMessage", "technicalDetails"})
public class GJaxbGraphWarningEventType extends GJaxbBaseGraphEventType {

    // Of this type's own elements only warningMessage is required. nodeId, nodeLabel and status
    // may all be null, so a warning need not name a node.
    protected String nodeId;
    protected String nodeLabel;
    // status is optional here and is declared as xs:string in the generated schema.
    @XmlSchemaType(name = "string")
    protected GJaxbNodeStatusType status;
    // warningMessage is required only by the schema: setWarningMessage(null) is accepted. An empty
    // string counts as set.
    @XmlElement(required = true)
    protected String warningMessage;
    // technicalDetails is optional text kept apart from warningMessage, and null omits the
    // element.
    protected String technicalDetails;

    /**
     * Gets the value of the nodeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Sets the value of the nodeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNodeId(String value) {
        this.nodeId = value;
    }

    /**
     * Returns true if nodeId is set.
     */
    public boolean isSetNodeId() {
        return (this.nodeId != null);
    }

    /**
     * Gets the value of the nodeLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNodeLabel() {
        return nodeLabel;
    }

    /**
     * Sets the value of the nodeLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNodeLabel(String value) {
        this.nodeLabel = value;
    }

    /**
     * Returns true if nodeLabel is set.
     */
    public boolean isSetNodeLabel() {
        return (this.nodeLabel != null);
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
     * Gets the value of the warningMessage property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWarningMessage() {
        return warningMessage;
    }

    /**
     * Sets the value of the warningMessage property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWarningMessage(String value) {
        this.warningMessage = value;
    }

    /**
     * Returns true if warningMessage is set.
     */
    public boolean isSetWarningMessage() {
        return (this.warningMessage != null);
    }

    /**
     * Gets the value of the technicalDetails property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTechnicalDetails() {
        return technicalDetails;
    }

    /**
     * Sets the value of the technicalDetails property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTechnicalDetails(String value) {
        this.technicalDetails = value;
    }

    /**
     * Returns true if technicalDetails is set.
     */
    public boolean isSetTechnicalDetails() {
        return (this.technicalDetails != null);
    }

}
