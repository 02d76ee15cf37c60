package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Both bounds are required and serialised as xs:dateTime. Nothing here checks that startDateTime
 * is not after endDateTime, so any ordering rule is left to callers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scenarioTimeAxis", propOrder = {
    "startDateTime",
    "endDateTime"
})
public class GJaxbScenarioTimeAxis
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDateTime;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDateTime;

    /**
     * Obtient la valeur de la propriété startDateTime.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartDateTime() {
        // Returns the stored mutable calendar, so changing it moves the start of the axis without
        // calling the setter.
        return startDateTime;
    }

    /**
     * Définit la valeur de la propriété startDateTime.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    public boolean isSetStartDateTime() {
        return (this.startDateTime!= null);
    }

    /**
     * Obtient la valeur de la propriété endDateTime.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    /**
     * Définit la valeur de la propriété endDateTime.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    public boolean isSetEndDateTime() {
        return (this.endDateTime!= null);
    }

}
