/*
 * Binds the register request: a required address, then any number of topic elements.
 */
package fr.belmerix.gind.event.event_broker.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A producer's address and the topics it publishes on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address",
    "topic"
})
@XmlRootElement(name = "register")
public class GJaxbRegister extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String address;
    protected List<GJaxbTopic> topic;

    public String getAddress() { return address; }
    public void setAddress(String value) { this.address = value; }
    public boolean isSetAddress() { return (this.address!= null); }

    // Creates the list lazily and returns the live list; with no setter, callers add topics by
    // mutating it.
    public List<GJaxbTopic> getTopic() {
        if (topic == null) {
            topic = new ArrayList<GJaxbTopic>();
        }
        return this.topic;
    }
    // An empty list counts as unset, the same as a null one.
    public boolean isSetTopic() { return ((this.topic!= null)&&(!this.topic.isEmpty())); }
    // Drops the list; the next getTopic makes a new empty one.
    public void unsetTopic() { this.topic = null; }

}
