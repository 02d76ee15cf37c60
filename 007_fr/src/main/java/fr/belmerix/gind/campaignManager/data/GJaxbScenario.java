package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}ID" minOccurs="0"/&gt;
 *         &lt;element name="campaignId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="granularity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="inputDeploymentInformation" type="{}inputDeploymentInformation" minOccurs="0"/&gt;
 *         &lt;element name="inputMessage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="outputMessage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="success" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="time" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="startAt" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="endAt" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="metric" type="{}metric" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="specificAnalysis" type="{}specificAnalysis"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"id",
		"campaignId",
		"name",
		"granularity",
		"inputDeploymentInformation",
		"inputMessage",
		"outputMessage",
		"success",
		"time",
		"startAt",
		"endAt",
		"metric",
		"specificAnalysis"
})
@XmlRootElement(name = "scenario")
public class GJaxbScenario extends AbstractJaxbObject {

	// CollapsedStringAdapter trims the id and collapses runs of inner whitespace to one space on
	// unmarshal, so the value read back can differ from the raw text. @XmlID makes it the target
	// of IDREF references within one document, so two scenarios in the same document must not
	// share an id.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;
	// Optional, unlike name. A null campaignId is simply left out when marshalled.
	protected String campaignId;
	// required=true shapes the schema only. setName(null) is still accepted, and isSetName then
	// reports false.
	@XmlElement(required = true)
	protected String name;
	protected String granularity;
	protected GJaxbInputDeploymentInformation inputDeploymentInformation;
	@XmlElement(required = true)
	protected String inputMessage;
	protected String outputMessage;
	// success and time are primitives, so absent elements read back as false and 0, and their
	// isSet methods always return true.
	protected boolean success;
	protected long time;
	// startAt and endAt are bound as xs:dateTime. Nothing here relates them to each other or to
	// time.
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar startAt;
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar endAt;
	// Left null until getMetric is first called, so an untouched scenario holds no list at all.
	protected List<GJaxbMetric> metric;
	// Required like name, but nothing in this class fills it, so a new scenario holds null here.
	@XmlElement(required = true)
	protected GJaxbSpecificAnalysis specificAnalysis;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Tells whether the id property is set.
	 * 
	 */
	public boolean isSetId() {
		// Only null counts as unset; an empty string is reported as set. The same holds for every
		// String isSet method in this class.
		return (this.id != null);
	}

	/**
	 * Gets the value of the campaignId property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Sets the value of the campaignId property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setCampaignId(String value) {
		this.campaignId = value;
	}

	/**
	 * Tells whether the campaignId property is set.
	 * 
	 */
	public boolean isSetCampaignId() {
		return (this.campaignId != null);
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Tells whether the name property is set.
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the granularity property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getGranularity() {
		return granularity;
	}

	/**
	 * Sets the value of the granularity property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setGranularity(String value) {
		this.granularity = value;
	}

	/**
	 * Tells whether the granularity property is set.
	 * 
	 */
	public boolean isSetGranularity() {
		return (this.granularity != null);
	}

	/**
	 * Gets the value of the inputDeploymentInformation property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link GJaxbInputDeploymentInformation }
	 * 
	 */
	public GJaxbInputDeploymentInformation getInputDeploymentInformation() {
		return inputDeploymentInformation;
	}

	/**
	 * Sets the value of the inputDeploymentInformation property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link GJaxbInputDeploymentInformation }
	 * 
	 */
	public void setInputDeploymentInformation(GJaxbInputDeploymentInformation value) {
		this.inputDeploymentInformation = value;
	}

	/**
	 * Tells whether the inputDeploymentInformation property is set.
	 * 
	 */
	public boolean isSetInputDeploymentInformation() {
		return (this.inputDeploymentInformation != null);
	}

	/**
	 * Gets the value of the inputMessage property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getInputMessage() {
		return inputMessage;
	}

	/**
	 * Sets the value of the inputMessage property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setInputMessage(String value) {
		this.inputMessage = value;
	}

	/**
	 * Tells whether the inputMessage property is set.
	 * 
	 */
	public boolean isSetInputMessage() {
		return (this.inputMessage != null);
	}

	/**
	 * Gets the value of the outputMessage property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 * 
	 */
	public String getOutputMessage() {
		return outputMessage;
	}

	/**
	 * Sets the value of the outputMessage property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 * 
	 */
	public void setOutputMessage(String value) {
		this.outputMessage = value;
	}

	/**
	 * Tells whether the outputMessage property is set.
	 * 
	 */
	public boolean isSetOutputMessage() {
		return (this.outputMessage != null);
	}

	/**
	 * Gets the value of the success property.
	 * 
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * Sets the value of the success property.
	 * 
	 */
	public void setSuccess(boolean value) {
		this.success = value;
	}

	/**
	 * Always true, as the success property is a primitive.
	 * 
	 */
	public boolean isSetSuccess() {
		return true;
	}

	/**
	 * Gets the value of the time property.
	 * 
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 */
	public void setTime(long value) {
		this.time = value;
	}

	/**
	 * Always true, as the time property is a primitive.
	 * 
	 */
	public boolean isSetTime() {
		return true;
	}

	/**
	 * Gets the value of the startAt property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStartAt() {
		return startAt;
	}

	/**
	 * Sets the value of the startAt property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link XMLGregorianCalendar }
	 * 
	 */
	public void setStartAt(XMLGregorianCalendar value) {
		this.startAt = value;
	}

	/**
	 * Tells whether the startAt property is set.
	 * 
	 */
	public boolean isSetStartAt() {
		return (this.startAt != null);
	}

	/**
	 * Gets the value of the endAt property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getEndAt() {
		return endAt;
	}

	/**
	 * Sets the value of the endAt property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link XMLGregorianCalendar }
	 * 
	 */
	public void setEndAt(XMLGregorianCalendar value) {
		this.endAt = value;
	}

	/**
	 * Tells whether the endAt property is set.
	 * 
	 */
	public boolean isSetEndAt() {
		return (this.endAt != null);
	}

	/**
	 * Gets the value of the metric property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the Jakarta XML Binding object.
	 * This is why there is not a <CODE>set</CODE> method for the metric property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMetric().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbMetric }
	 * 
	 * 
	 * @return
	 *         The value of the metric property.
	 */
	public List<GJaxbMetric> getMetric() {
		// Creates the list on first access and hands back that same live instance afterwards.
		// Callers add metrics through it, as there is no setter.
		if (metric == null) {
			metric = new ArrayList<GJaxbMetric>();
		}
		return this.metric;
	}

	/**
	 * Tells whether the metric list exists and is not empty.
	 * 
	 */
	public boolean isSetMetric() {
		// Null and empty are treated alike, so calling getMetric alone leaves this false until an
		// element is added.
		return ((this.metric != null) && (!this.metric.isEmpty()));
	}

	/**
	 * Unsets the value of the metric property.
	 * 
	 */
	public void unsetMetric() {
		// Drops the reference. A list obtained earlier from getMetric is detached, and items added
		// to it afterwards no longer reach this scenario.
		this.metric = null;
	}

	/**
	 * Gets the value of the specificAnalysis property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link GJaxbSpecificAnalysis }
	 * 
	 */
	public GJaxbSpecificAnalysis getSpecificAnalysis() {
		return specificAnalysis;
	}

	/**
	 * Sets the value of the specificAnalysis property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link GJaxbSpecificAnalysis }
	 * 
	 */
	public void setSpecificAnalysis(GJaxbSpecificAnalysis value) {
		this.specificAnalysis = value;
	}

	/**
	 * Tells whether the specificAnalysis property is set.
	 * 
	 */
	public boolean isSetSpecificAnalysis() {
		return (this.specificAnalysis != null);
	}

}
