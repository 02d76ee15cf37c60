/*
 * JAXB base type for Maple tag events, bound field by field with elements in the order eventId,
 * topic, dateTime, eui. The zone and position events extend it and add their own attribute
 * element. Each property has a getter, a setter and an isSet test that is true once the field is
 * non-null.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An event of a Maple tag (its EUI): zone or position update.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapleEvent", propOrder = { "eventId", "topic", "dateTime", "eui" })
public class GJaxbMapleEvent extends AbstractJaxbObject {

    protected String eventId;
    protected String topic;
    // Bound to the XML Schema dateTime type.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTime;
    protected String eui;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String value) {
        this.eventId = value;
    }

    // Unset and null are the same here: setting null makes this false again.
    public boolean isSetEventId() {
        return (this.eventId != null);
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String value) {
        this.topic = value;
    }

    public boolean isSetTopic() {
        return (this.topic != null);
    }

    public XMLGregorianCalendar getDateTime() {
        return dateTime;
    }

    public void setDateTime(XMLGregorianCalendar value) {
        this.dateTime = value;
    }

    public boolean isSetDateTime() {
        return (this.dateTime != null);
    }

    public String getEui() {
        return eui;
    }

    public void setEui(String value) {
        this.eui = value;
    }

    public boolean isSetEui() {
        return (this.eui != null);
    }
}
