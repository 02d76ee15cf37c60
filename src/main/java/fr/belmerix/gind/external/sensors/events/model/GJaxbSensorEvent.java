/*
 * Describes a sensorEvent root element with an event id, a sensor id, a date, a position and a
 * value, written in that order per propOrder. Every field is an object reference that stays null
 * until set, and each isSet method is a null test. The position nests the separate Position type,
 * whose getters report 0 for missing coordinates.
 */
package fr.belmerix.gind.external.sensors.events.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A measure sent by an external sensor: its sensor, date, position and value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "eventId", "sensorId", "date", "position", "value" })
@XmlRootElement(name = "sensorEvent")
public class GJaxbSensorEvent extends AbstractJaxbObject {

    protected String eventId;
    protected String sensorId;
    // Maps the calendar to xs:dateTime, so the element carries a date with a time of day, plus a
    // time zone offset when the calendar has one.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    protected GJaxbPosition position;
    // Kept as text, and nothing here parses it as a number.
    protected String value;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String value) {
        this.eventId = value;
    }

    public boolean isSetEventId() {
        return (this.eventId != null);
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String value) {
        this.sensorId = value;
    }

    public boolean isSetSensorId() {
        return (this.sensorId != null);
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public boolean isSetDate() {
        return (this.date != null);
    }

    public GJaxbPosition getPosition() {
        return position;
    }

    public void setPosition(GJaxbPosition value) {
        this.position = value;
    }

    public boolean isSetPosition() {
        return (this.position != null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }
}
