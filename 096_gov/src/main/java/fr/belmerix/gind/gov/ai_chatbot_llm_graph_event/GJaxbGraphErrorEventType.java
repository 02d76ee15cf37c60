package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphErrorEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphErrorEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}BaseGraphEventType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="nodeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="nodeLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeStatusType" minOccurs="0"/&gt;
 *         &lt;element name="errorCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="errorMessage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="technicalDetails" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphErrorEventType", propOrder = {"nodeId", "nodeLabel", "status", "errorCode", "errorMessage", "technicalDetails"})
public class GJaxbGraphErrorEventType extends GJaxbBaseGraphEventType {

    // Of this type's own elements only errorMessage is required. nodeId, nodeLabel and status may
    // all be null, so an error need not name a node. In GJaxbGraphProgressEventType, by contrast,
    // nodeId and status are required.
    protected String nodeId;
    protected String nodeLabel;
    // The enum is declared as xs:string in the generated schema, and the written value is the
    // constant's name.
    @XmlSchemaType(name = "string")
    protected GJaxbNodeStatusType status;
    // errorCode is kept as an opaque string, and nothing here checks its format.
    protected String errorCode;
    // errorMessage is required only by the schema: setErrorMessage(null) is accepted. An empty
    // string counts as set.
    @XmlElement(required = true)
    protected String errorMessage;
    // technicalDetails is optional text held separately from errorMessage. Both are written when
    // set.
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
     * Gets the value of the errorCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Returns true if errorCode is set.
     */
    public boolean isSetErrorCode() {
        return (this.errorCode != null);
    }

    /**
     * Gets the value of the errorMessage property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /**
     * Returns true if errorMessage is set.
     */
    public boolean isSetErrorMessage() {
        return (this.errorMessage != null);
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
