package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for cepSourceDefinitionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre class="brush: xml">
 * &lt;complexType name="cepSourceDefinitionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sensorId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="eventType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sensorType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sensorNature" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="streamName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="alias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="dataSourceId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="attribute" type="cepStreamAttributeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepSourceDefinitionType", propOrder = {
    "sensorId",
    "eventType",
    "sensorType",
    "sensorNature",
    "streamName",
    "alias",
    "dataSourceId",
    "attribute"
})
public class GJaxbCepSourceDefinitionType
    extends AbstractJaxbObject
{

    // Field access means JAXB reads and writes these fields directly by name, not through the
    // accessors. Each name must stay equal to its entry in propOrder, which fixes the element
    // order on output. Every element is optional, so any of these stays null when its element is
    // absent.
    protected String sensorId;
    protected String eventType;
    protected String sensorType;
    protected String sensorNature;
    protected String streamName;
    protected String alias;
    protected String dataSourceId;
    // This stays null until getAttribute or unmarshalling creates it. Code inside this class must
    // not assume a list exists.
    protected List<GJaxbCepStreamAttributeType> attribute;

    /**
     * Gets the value of the sensorId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSensorId() {
        return sensorId;
    }

    /**
     * Sets the value of the sensorId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSensorId(String value) {
        // The reference is stored as given. Passing null returns the property to the unset state.
        this.sensorId = value;
    }

    /**
     * Returns true if the sensorId property is set.
     * 
     */
    public boolean isSetSensorId() {
        // Only null counts as unset. An empty string still reports true.
        return (this.sensorId!= null);
    }

    /**
     * Gets the value of the eventType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventType(String value) {
        this.eventType = value;
    }

    /**
     * Returns true if the eventType property is set.
     * 
     */
    public boolean isSetEventType() {
        return (this.eventType!= null);
    }

    /**
     * Gets the value of the sensorType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSensorType() {
        return sensorType;
    }

    /**
     * Sets the value of the sensorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSensorType(String value) {
        this.sensorType = value;
    }

    /**
     * Returns true if the sensorType property is set.
     * 
     */
    public boolean isSetSensorType() {
        return (this.sensorType!= null);
    }

    /**
     * Gets the value of the sensorNature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSensorNature() {
        return sensorNature;
    }

    /**
     * Sets the value of the sensorNature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSensorNature(String value) {
        this.sensorNature = value;
    }

    /**
     * Returns true if the sensorNature property is set.
     * 
     */
    public boolean isSetSensorNature() {
        return (this.sensorNature!= null);
    }

    /**
     * Gets the value of the streamName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreamName() {
        return streamName;
    }

    /**
     * Sets the value of the streamName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreamName(String value) {
        this.streamName = value;
    }

    /**
     * Returns true if the streamName property is set.
     * 
     */
    public boolean isSetStreamName() {
        return (this.streamName!= null);
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Returns true if the alias property is set.
     * 
     */
    public boolean isSetAlias() {
        return (this.alias!= null);
    }

    /**
     * Gets the value of the dataSourceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSourceId() {
        return dataSourceId;
    }

    /**
     * Sets the value of the dataSourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataSourceId(String value) {
        this.dataSourceId = value;
    }

    /**
     * Returns true if the dataSourceId property is set.
     * 
     */
    public boolean isSetDataSourceId() {
        return (this.dataSourceId!= null);
    }

    /**
     * Gets the value of the attribute property.
     * 
     * &lt;p&gt;This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the attribute property.
     * 
     * &lt;p&gt;For example, to add a new item, do as follows:
     * &lt;pre class="brush: java"&gt;
     *    getAttribute().add(newItem);
     * &lt;/pre&gt;
     * 
     * 
     * &lt;p&gt;
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbCepStreamAttributeType }
     * 
     * 
     */
    public List<GJaxbCepStreamAttributeType> getAttribute() {
        // Lazy creation means this getter never returns null. It returns the stored list itself,
        // so callers add items to it directly, and there is no setter for this property.
        if (attribute == null) {
            attribute = new ArrayList<GJaxbCepStreamAttributeType>();
        }
        return this.attribute;
    }

    /**
     * Returns true if the attribute property is set.
     * 
     */
    public boolean isSetAttribute() {
        // An empty list reports false, the same as null. So calling getAttribute alone, which
        // creates an empty list, does not make the property count as set.
        return ((this.attribute!= null)&&(!this.attribute.isEmpty()));
    }

    // This drops the list. A reference taken earlier from getAttribute is no longer attached to
    // this object, and the next getAttribute call starts a new empty list.
    public void unsetAttribute() {
        this.attribute = null;
    }

}
