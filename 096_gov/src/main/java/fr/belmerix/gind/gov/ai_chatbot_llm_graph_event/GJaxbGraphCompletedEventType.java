package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GraphCompletedEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="GraphCompletedEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}BaseGraphEventType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="status" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeStatusType"/&gt;
 *         &lt;element name="summary" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="counts" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}NodeCountsType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GraphCompletedEventType", propOrder = {"status", "summary", "counts"})
public class GJaxbGraphCompletedEventType extends GJaxbBaseGraphEventType {

    // status is the only required element this type adds; summary and counts may stay null. When
    // marshalled, these three follow all base elements.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbNodeStatusType status;
    protected String summary;
    // counts keeps the caller's object by reference. Later changes to that object appear in this
    // event.
    protected GJaxbNodeCountsType counts;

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
        // setStatus(null) is accepted despite the schema rule, and isSetStatus then reports false.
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

}
