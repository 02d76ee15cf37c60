package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Describe a moment of the game
 * 
 * <p>Klasse für scenarioInstant complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scenarioInstant", propOrder = {
    "date",
    "actuality",
    "message",
    "potentiality",
    "referencedActuality",
    "sensorValue",
    "forecast"
})
public class GJaxbScenarioInstant
    extends AbstractJaxbObject
{

    // This is the only required element, and all six lists below may be absent. The required flag
    // shapes the schema only; JAXB does not reject a null date when marshalling without schema
    // validation.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // A null list and an empty list marshal the same way, as no elements, and both make the
    // matching isSet method return false. Items are written in list order, after the date.
    protected List<GJaxbPlannedActuality> actuality;
    protected List<GJaxbPlannedMessage> message;
    protected List<GJaxbPlannedPotentiality> potentiality;
    protected List<GJaxbPlannedReferencedActuality> referencedActuality;
    protected List<GJaxbPlannedSensorValue> sensorValue;
    protected List<GJaxbPlannedForecast> forecast;

    /**
     * Obtient den Wert der date-Eigenschaft.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        // Returns the stored calendar, not a copy. XMLGregorianCalendar is mutable, so editing the
        // returned object changes this instant's date.
        return date;
    }

    /**
     * Legt den Wert der date-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        // Stores the caller's calendar by reference, so later edits to that object show up here.
        this.date = value;
    }

    public boolean isSetDate() {
        return (this.date!= null);
    }

    /**
     * Gets the value of the actuality property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actuality property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActuality().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedActuality }
     * 
     * 
     */
    public List<GJaxbPlannedActuality> getActuality() {
        // Never returns null, because the first call stores a new list. Even a read therefore
        // changes the field from null to an empty list.
        if (actuality == null) {
            actuality = new ArrayList<>();
        }
        return this.actuality;
    }

    public boolean isSetActuality() {
        // The same rule holds for all six lists: true only once at least one item is present, not
        // merely after the getter was called.
        return ((this.actuality!= null)&&(!this.actuality.isEmpty()));
    }

    public void unsetActuality() {
        // Lists returned earlier by getActuality() are detached after this call, and further
        // additions to them are lost. The other unset methods behave the same way.
        this.actuality = null;
    }

    /**
     * Gets the value of the message property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the message property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedMessage }
     * 
     * 
     */
    public List<GJaxbPlannedMessage> getMessage() {
        if (message == null) {
            message = new ArrayList<>();
        }
        return this.message;
    }

    public boolean isSetMessage() {
        return ((this.message!= null)&&(!this.message.isEmpty()));
    }

    public void unsetMessage() {
        this.message = null;
    }

    /**
     * Gets the value of the potentiality property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the potentiality property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPotentiality().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedPotentiality }
     * 
     * 
     */
    public List<GJaxbPlannedPotentiality> getPotentiality() {
        if (potentiality == null) {
            potentiality = new ArrayList<>();
        }
        return this.potentiality;
    }

    public boolean isSetPotentiality() {
        return ((this.potentiality!= null)&&(!this.potentiality.isEmpty()));
    }

    public void unsetPotentiality() {
        this.potentiality = null;
    }

    /**
     * Gets the value of the referencedActuality property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the referencedActuality property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReferencedActuality().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedReferencedActuality }
     * 
     * 
     */
    public List<GJaxbPlannedReferencedActuality> getReferencedActuality() {
        if (referencedActuality == null) {
            referencedActuality = new ArrayList<>();
        }
        return this.referencedActuality;
    }

    public boolean isSetReferencedActuality() {
        return ((this.referencedActuality!= null)&&(!this.referencedActuality.isEmpty()));
    }

    public void unsetReferencedActuality() {
        this.referencedActuality = null;
    }

    /**
     * Gets the value of the sensorValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sensorValue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSensorValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedSensorValue }
     * 
     * 
     */
    public List<GJaxbPlannedSensorValue> getSensorValue() {
        if (sensorValue == null) {
            sensorValue = new ArrayList<>();
        }
        return this.sensorValue;
    }

    public boolean isSetSensorValue() {
        return ((this.sensorValue!= null)&&(!this.sensorValue.isEmpty()));
    }

    public void unsetSensorValue() {
        this.sensorValue = null;
    }

    /**
     * Gets the value of the forecast property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecast property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecast().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPlannedForecast }
     * 
     * 
     */
    public List<GJaxbPlannedForecast> getForecast() {
        if (forecast == null) {
            forecast = new ArrayList<>();
        }
        return this.forecast;
    }

    public boolean isSetForecast() {
        return ((this.forecast!= null)&&(!this.forecast.isEmpty()));
    }

    public void unsetForecast() {
        this.forecast = null;
    }

}
