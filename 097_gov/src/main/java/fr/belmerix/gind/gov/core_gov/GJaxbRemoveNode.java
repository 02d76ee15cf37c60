package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbPreAndPostTreatment;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/gov/core_gov/}authInfo"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="occurrenceDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/sharedOptions}selectedKnowledgeSpace"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/sharedOptions}notification" minOccurs="0"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/sharedOptions}preAndPostTreatment" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "id", "occurrenceDate", "label", "selectedKnowledgeSpace", "notification",
	"preAndPostTreatment" })
@XmlRootElement(name = "removeNode")
public class GJaxbRemoveNode extends AbstractJaxbObject {

    // Field access means JAXB reads and writes these fields directly, not through the accessors.
    // propOrder fixes the element order to the schema sequence, so a field added or renamed here
    // must be listed there too. The setters accept null even for required elements; nothing in
    // this class enforces their presence.
    @XmlElement(required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String id;
    // Optional dateTime; when null, no occurrenceDate element is written.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar occurrenceDate;
    // Repeated optional element, created lazily by getLabel(). A null list and an empty list both
    // produce no label elements.
    protected List<String> label;
    // These three elements belong to the sharedOptions namespace, not the core_gov namespace of
    // removeNode, so the namespace attribute must stay on each of them.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions", required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // Both notification and preAndPostTreatment are optional; leaving them null omits them from
    // the message.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbNotification notification;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbPreAndPostTreatment preAndPostTreatment;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthInfo() {
	return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAuthInfo(String value) {
	this.authInfo = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
	return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
	this.id = value;
    }

    /**
     * Gets the value of the occurrenceDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getOccurrenceDate() {
	return occurrenceDate;
    }

    /**
     * Sets the value of the occurrenceDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setOccurrenceDate(XMLGregorianCalendar value) {
	this.occurrenceDate = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the label property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getLabel() {
	// Callers always get a non-null, live list; adding to it changes this object directly.
	if (label == null) {
	    label = new ArrayList<String>();
	}
	return this.label;
    }

    /**
     * Gets the value of the selectedKnowledgeSpace property.
     * 
     * @return possible object is {@link GJaxbSelectedKnowledgeSpace }
     * 
     */
    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
	return selectedKnowledgeSpace;
    }

    /**
     * Sets the value of the selectedKnowledgeSpace property.
     * 
     * @param value allowed object is {@link GJaxbSelectedKnowledgeSpace }
     * 
     */
    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
	this.selectedKnowledgeSpace = value;
    }

    /**
     * Gets the value of the notification property.
     * 
     * @return possible object is {@link GJaxbNotification }
     * 
     */
    public GJaxbNotification getNotification() {
	return notification;
    }

    /**
     * Sets the value of the notification property.
     * 
     * @param value allowed object is {@link GJaxbNotification }
     * 
     */
    public void setNotification(GJaxbNotification value) {
	this.notification = value;
    }

    /**
     * Gets the value of the preAndPostTreatment property.
     * 
     * @return possible object is {@link GJaxbPreAndPostTreatment }
     * 
     */
    public GJaxbPreAndPostTreatment getPreAndPostTreatment() {
	return preAndPostTreatment;
    }

    /**
     * Sets the value of the preAndPostTreatment property.
     * 
     * @param value allowed object is {@link GJaxbPreAndPostTreatment }
     * 
     */
    public void setPreAndPostTreatment(GJaxbPreAndPostTreatment value) {
	this.preAndPostTreatment = value;
    }

    /**
     * Returns true if authInfo is set.
     * 
     * @return true if authInfo is set.
     * 
     */
    public boolean isSetAuthInfo() {
	// Only null counts as unset here, so an empty string is still set.
	return (this.authInfo!= null);
    }

    /**
     * Returns true if id is set.
     * 
     * @return true if id is set.
     * 
     */
    public boolean isSetId() {
	return (this.id!= null);
    }

    /**
     * Returns true if occurrenceDate is set.
     * 
     * @return true if occurrenceDate is set.
     * 
     */
    public boolean isSetOccurrenceDate() {
	return (this.occurrenceDate!= null);
    }

    /**
     * Returns true if label is set.
     * 
     * @return true if label is set.
     * 
     */
    public boolean isSetLabel() {
	// An empty list counts as unset, matching the fact that it marshals no label elements.
	return ((this.label!= null)&&(!this.label.isEmpty()));
    }

    /**
     * Unsets the label property.
     * 
     */
    public void unsetLabel() {
	// Lists already returned by getLabel() are detached from this object; the next call creates a
	// fresh empty list.
	this.label = null;
    }

    /**
     * Returns true if selectedKnowledgeSpace is set.
     * 
     * @return true if selectedKnowledgeSpace is set.
     * 
     */
    public boolean isSetSelectedKnowledgeSpace() {
	return (this.selectedKnowledgeSpace!= null);
    }

    /**
     * Returns true if notification is set.
     * 
     * @return true if notification is set.
     * 
     */
    public boolean isSetNotification() {
	return (this.notification!= null);
    }

    /**
     * Returns true if preAndPostTreatment is set.
     * 
     * @return true if preAndPostTreatment is set.
     * 
     */
    public boolean isSetPreAndPostTreatment() {
	return (this.preAndPostTreatment!= null);
    }

}
