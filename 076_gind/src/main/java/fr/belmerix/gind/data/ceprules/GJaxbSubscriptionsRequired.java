package fr.belmerix.gind.data.ceprules;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="entry" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="topic" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *                   &lt;element name="correspondingEvent" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *                   &lt;element name="endpointAddressToSubscribe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entry"
})
@XmlRootElement(name = "subscriptionsRequired")
public class GJaxbSubscriptionsRequired
    extends AbstractJaxbObject
{

    // Holds zero or more entry elements. The field stays null until getEntry or unmarshalling
    // creates the list.
    protected List<GJaxbSubscriptionsRequired.Entry> entry;

    /**
     * Gets the value of the entry property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the entry property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getEntry().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link GJaxbSubscriptionsRequired.Entry }
     * 
     * 
     */
    public List<GJaxbSubscriptionsRequired.Entry> getEntry() {
        // The list is created on first read, so callers always get a non-null live list. Items
        // added to it are marshalled.
        if (entry == null) {
            entry = new ArrayList<GJaxbSubscriptionsRequired.Entry>();
        }
        return this.entry;
    }

    // Returns false both for a list that was never created and for an empty one.
    public boolean isSetEntry() {
        return ((this.entry!= null)&&(!this.entry.isEmpty()));
    }

    public void unsetEntry() {
        // A list obtained earlier from getEntry is detached by this call.
        this.entry = null;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="topic" type="{http://www.w3.org/2001/XMLSchema}QName"/>
     *         &lt;element name="correspondingEvent" type="{http://www.w3.org/2001/XMLSchema}QName"/>
     *         &lt;element name="endpointAddressToSubscribe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "topic",
        "correspondingEvent",
        "endpointAddressToSubscribe"
    })
    public static class Entry
        extends AbstractJaxbObject
    {

        // topic and correspondingEvent are required only by the schema. Neither is checked in
        // Java, so either may be null. propOrder writes topic, then correspondingEvent, then
        // endpointAddressToSubscribe.
        @XmlElement(required = true)
        protected QName topic;
        @XmlElement(required = true)
        protected QName correspondingEvent;
        // Optional in the schema. The field is null when no endpointAddressToSubscribe element was
        // given, and isSetEndpointAddressToSubscribe then returns false.
        protected String endpointAddressToSubscribe;

        /**
         * Gets the value of the topic property.
         * 
         * @return possible object is {@link QName }
         * 
         */
        public QName getTopic() {
            return topic;
        }

        /**
         * Sets the value of the topic property.
         * 
         * @param value
         *     allowed object is {@link QName }
         * 
         */
        public void setTopic(QName value) {
            this.topic = value;
        }

        public boolean isSetTopic() {
            return (this.topic!= null);
        }

        /**
         * Gets the value of the correspondingEvent property.
         * 
         * @return possible object is {@link QName }
         * 
         */
        public QName getCorrespondingEvent() {
            return correspondingEvent;
        }

        /**
         * Sets the value of the correspondingEvent property.
         * 
         * @param value
         *     allowed object is {@link QName }
         * 
         */
        public void setCorrespondingEvent(QName value) {
            this.correspondingEvent = value;
        }

        public boolean isSetCorrespondingEvent() {
            return (this.correspondingEvent!= null);
        }

        /**
         * Gets the value of the endpointAddressToSubscribe property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getEndpointAddressToSubscribe() {
            return endpointAddressToSubscribe;
        }

        /**
         * Sets the value of the endpointAddressToSubscribe property.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setEndpointAddressToSubscribe(String value) {
            this.endpointAddressToSubscribe = value;
        }

        public boolean isSetEndpointAddressToSubscribe() {
            return (this.endpointAddressToSubscribe!= null);
        }

    }

}
