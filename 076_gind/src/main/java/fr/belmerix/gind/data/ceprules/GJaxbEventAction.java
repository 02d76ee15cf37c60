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
 *         &lt;element name="eventElementName" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *         &lt;element name="schemaDefinition">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="content" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="topic" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *         &lt;element name="publishDestination" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
    "eventElementName",
    "schemaDefinition",
    "topic",
    "publishDestination"
})
@XmlRootElement(name = "eventAction")
public class GJaxbEventAction
    extends AbstractJaxbObject
{

    // eventElementName, schemaDefinition and topic are required only by the schema. The setters
    // accept null, and each field stays null until set or unmarshalled.
    @XmlElement(required = true)
    protected QName eventElementName;
    // schemaDefinition itself must be present, but its content and url are both optional. A
    // present SchemaDefinition may therefore carry neither.
    @XmlElement(required = true)
    protected GJaxbEventAction.SchemaDefinition schemaDefinition;
    @XmlElement(required = true)
    protected QName topic;
    // Each item becomes one repeated publishDestination element, written in list order.
    protected List<String> publishDestination;

    /**
     * Gets the value of the eventElementName property.
     * 
     * @return possible object is {@link QName }
     * 
     */
    public QName getEventElementName() {
        return eventElementName;
    }

    /**
     * Sets the value of the eventElementName property.
     * 
     * @param value
     *     allowed object is {@link QName }
     * 
     */
    public void setEventElementName(QName value) {
        this.eventElementName = value;
    }

    public boolean isSetEventElementName() {
        return (this.eventElementName!= null);
    }

    /**
     * Gets the value of the schemaDefinition property.
     * 
     * @return possible object is {@link GJaxbEventAction.SchemaDefinition }
     * 
     */
    public GJaxbEventAction.SchemaDefinition getSchemaDefinition() {
        return schemaDefinition;
    }

    /**
     * Sets the value of the schemaDefinition property.
     * 
     * @param value
     *     allowed object is {@link GJaxbEventAction.SchemaDefinition }
     * 
     */
    public void setSchemaDefinition(GJaxbEventAction.SchemaDefinition value) {
        this.schemaDefinition = value;
    }

    public boolean isSetSchemaDefinition() {
        return (this.schemaDefinition!= null);
    }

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
     * Gets the value of the publishDestination property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the publishDestination property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getPublishDestination().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getPublishDestination() {
        // The list is created on first read, so the result is never null. Items added to it are
        // marshalled with this action.
        if (publishDestination == null) {
            publishDestination = new ArrayList<String>();
        }
        return this.publishDestination;
    }

    // Returns false for a list that is null or empty.
    public boolean isSetPublishDestination() {
        return ((this.publishDestination!= null)&&(!this.publishDestination.isEmpty()));
    }

    public void unsetPublishDestination() {
        // Drops the list. A list obtained earlier from getPublishDestination is detached, and
        // later changes to it no longer reach this action.
        this.publishDestination = null;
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
     *         &lt;element name="content" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
        "content",
        "url"
    })
    public static class SchemaDefinition
        extends AbstractJaxbObject
    {

        // Both fields are optional, so either or both may be null. This type has no XmlRootElement
        // and is marshalled as the schemaDefinition child of an eventAction.
        protected String content;
        protected String url;

        /**
         * Gets the value of the content property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setContent(String value) {
            this.content = value;
        }

        // Only null counts as unset, here and in isSetUrl.
        public boolean isSetContent() {
            return (this.content!= null);
        }

        /**
         * Gets the value of the url property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setUrl(String value) {
            this.url = value;
        }

        public boolean isSetUrl() {
            return (this.url!= null);
        }

    }

}
