package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for BaseGraphEventType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="BaseGraphEventType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="eventType" type="{http://docs.oasis-open.org/soa-rm/soa-rm/v1.0/AIChatbotLLMGraphEvent}GraphEventType"/&gt;
 *         &lt;element name="requestId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="graphStartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="graphEndTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="graphDurationMs" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseGraphEventType", propOrder = {"eventType", "requestId", "timestamp", "graphStartTime", "graphEndTime", "graphDurationMs"})
@XmlSeeAlso({GJaxbGraphStructureEventType.class, GJaxbGraphProgressEventType.class, GJaxbGraphCompletedEventType.class, GJaxbGraphErrorEventType.class, GJaxbGraphWarningEventType.class})
public abstract class GJaxbBaseGraphEventType extends AbstractJaxbObject {

    // All six fields are bound directly, so JAXB reads and writes them without calling the
    // setters. Logic added to a setter is skipped during unmarshalling. Every bound field must
    // stay listed in propOrder. Renaming a field without updating that list makes creating a
    // JAXBContext fail.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbGraphEventType eventType;
    @XmlElement(required = true)
    protected String requestId;
    // The optional dateTime fields stay null when the element is absent. The getters return the
    // stored calendar itself, which is mutable, so changing it changes this event.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar graphStartTime;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar graphEndTime;
    // The field is boxed so that null means the element is absent, which is distinct from a
    // duration of 0. It is stored exactly as set and is never computed from graphStartTime and
    // graphEndTime.
    protected Long graphDurationMs;

    /**
     * Gets the value of the eventType property.
     *
     * @return possible object is
     * {@link GJaxbGraphEventType }
     */
    public GJaxbGraphEventType getEventType() {
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     *
     * @param value allowed object is
     *              {@link GJaxbGraphEventType }
     */
    public void setEventType(GJaxbGraphEventType value) {
        this.eventType = value;
    }

    /**
     * Returns true if eventType is set.
     */
    public boolean isSetEventType() {
        return (this.eventType != null);
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * Returns true if requestId is set.
     */
    public boolean isSetRequestId() {
        // An empty requestId counts as set. Only null reports false.
        return (this.requestId != null);
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Returns true if timestamp is set.
     */
    public boolean isSetTimestamp() {
        return (this.timestamp != null);
    }

    /**
     * Gets the value of the graphStartTime property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getGraphStartTime() {
        return graphStartTime;
    }

    /**
     * Sets the value of the graphStartTime property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setGraphStartTime(XMLGregorianCalendar value) {
        this.graphStartTime = value;
    }

    /**
     * Returns true if graphStartTime is set.
     */
    public boolean isSetGraphStartTime() {
        return (this.graphStartTime != null);
    }

    /**
     * Gets the value of the graphEndTime property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getGraphEndTime() {
        return graphEndTime;
    }

    /**
     * Sets the value of the graphEndTime property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setGraphEndTime(XMLGregorianCalendar value) {
        this.graphEndTime = value;
    }

    /**
     * Returns true if graphEndTime is set.
     */
    public boolean isSetGraphEndTime() {
        return (this.graphEndTime != null);
    }

    /**
     * Gets the value of the graphDurationMs property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getGraphDurationMs() {
        return graphDurationMs;
    }

    /**
     * Sets the value of the graphDurationMs property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setGraphDurationMs(Long value) {
        this.graphDurationMs = value;
    }

    /**
     * Returns true if graphDurationMs is set.
     */
    public boolean isSetGraphDurationMs() {
        return (this.graphDurationMs != null);
    }

}
