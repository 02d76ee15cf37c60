package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for GraphProgressEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphProgressEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}BaseGraphEventType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="nodeId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="nodeLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeStatusType"/&gt;
 *         &lt;element name="summary" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="details" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="counts" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeCountsType" minOccurs="0"/&gt;
 *         &lt;element name="warning" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="nodeStartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="nodeEndTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="nodeDurationMs" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="graphElapsedMs" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphProgressEventType", propOrder = {"nodeId", "nodeLabel", "status", "summary", "details", "counts", "warning", "nodeStartTime", "nodeEndTime", "nodeDurationMs", "graphElapsedMs"})
public class GJaxbGraphProgressEventType extends GJaxbBaseGraphEventType {

    // nodeId and status are the two required elements of this type; everything else may be null.
    // They are written after the base elements, in propOrder order.
    @XmlElement(required = true)
    protected String nodeId;
    protected String nodeLabel;
    // setStatus(null) is accepted despite the schema rule, and isSetStatus then reports false.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbNodeStatusType status;
    protected String summary;
    protected String details;
    // counts is held by reference, not copied.
    protected GJaxbNodeCountsType counts;
    // Any number of warning strings may be attached to one progress event.
    // GJaxbGraphWarningEventType carries a single required message instead.
    protected List<String> warning;
    // The node calendars are optional and mutable. The getters return the stored instance.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nodeStartTime;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nodeEndTime;
    // nodeDurationMs is stored exactly as set. It is not computed from nodeStartTime and
    // nodeEndTime, and is not checked against them.
    protected Long nodeDurationMs;
    // graphElapsedMs is independent of the base graphDurationMs. Both are stored as set, and
    // neither constrains the other.
    protected Long graphElapsedMs;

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
        // setNodeId accepts null, and an empty string counts as set.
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
     * Gets the value of the summary property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the value of the summary property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSummary(String value) {
        this.summary = value;
    }

    /**
     * Returns true if summary is set.
     */
    public boolean isSetSummary() {
        return (this.summary != null);
    }

    /**
     * Gets the value of the details property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDetails() {
        return details;
    }

    /**
     * Sets the value of the details property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDetails(String value) {
        this.details = value;
    }

    /**
     * Returns true if details is set.
     */
    public boolean isSetDetails() {
        return (this.details != null);
    }

    /**
     * Gets the value of the counts property.
     *
     * @return possible object is
     * {@link GJaxbNodeCountsType }
     */
    public GJaxbNodeCountsType getCounts() {
        return counts;
    }

    /**
     * Sets the value of the counts property.
     *
     * @param value allowed object is
     *              {@link GJaxbNodeCountsType }
     */
    public void setCounts(GJaxbNodeCountsType value) {
        this.counts = value;
    }

    /**
     * Returns true if counts is set.
     */
    public boolean isSetCounts() {
        return (this.counts != null);
    }

    /**
     * Gets the value of the warning property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warning property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarning().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getWarning() {
        // The list is created on first access, so getWarning() never returns null.
        if (warning == null) {
            warning = new ArrayList<String>();
        }
        return this.warning;
    }

    /**
     * Returns true if warning is set.
     */
    public boolean isSetWarning() {
        // An empty warning list counts as unset and marshals to no warning elements.
        return ((this.warning != null) && (!this.warning.isEmpty()));
    }

    public void unsetWarning() {
        // This drops the list instead of clearing it. A list obtained earlier is no longer
        // attached, and the next getWarning() creates a new empty one.
        this.warning = null;
    }

    /**
     * Gets the value of the nodeStartTime property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getNodeStartTime() {
        return nodeStartTime;
    }

    /**
     * Sets the value of the nodeStartTime property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setNodeStartTime(XMLGregorianCalendar value) {
        this.nodeStartTime = value;
    }

    /**
     * Returns true if nodeStartTime is set.
     */
    public boolean isSetNodeStartTime() {
        return (this.nodeStartTime != null);
    }

    /**
     * Gets the value of the nodeEndTime property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getNodeEndTime() {
        return nodeEndTime;
    }

    /**
     * Sets the value of the nodeEndTime property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setNodeEndTime(XMLGregorianCalendar value) {
        this.nodeEndTime = value;
    }

    /**
     * Returns true if nodeEndTime is set.
     */
    public boolean isSetNodeEndTime() {
        return (this.nodeEndTime != null);
    }

    /**
     * Gets the value of the nodeDurationMs property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getNodeDurationMs() {
        return nodeDurationMs;
    }

    /**
     * Sets the value of the nodeDurationMs property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setNodeDurationMs(Long value) {
        this.nodeDurationMs = value;
    }

    /**
     * Returns true if nodeDurationMs is set.
     */
    public boolean isSetNodeDurationMs() {
        return (this.nodeDurationMs != null);
    }

    /**
     * Gets the value of the graphElapsedMs property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getGraphElapsedMs() {
        return graphElapsedMs;
    }

    /**
     * Sets the value of the graphElapsedMs property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setGraphElapsedMs(Long value) {
        this.graphElapsedMs = value;
    }

    /**
     * Returns true if graphElapsedMs is set.
     */
    public boolean isSetGraphElapsedMs() {
        return (this.graphElapsedMs != null);
    }

}
