package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "topic"
})
@XmlRootElement(name = "findEventProducersByTopicsRequest")
public class GJaxbFindEventProducersByTopicsRequest
    extends AbstractJaxbObject
{

    // With no @XmlElement, each QName is a repeated topic element written as prefix:local text,
    // and JAXB declares the namespace for that prefix.
    protected List<QName> topic;

    /**
     * Gets the value of the topic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the topic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTopic().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QName }
     * 
     * 
     */
    public List<QName> getTopic() {
        // Created lazily so callers can add without a null check.
        if (topic == null) {
            topic = new ArrayList<QName>();
        }
        return this.topic;
    }

    /**
     * Returns true if topic is set
     */
    public boolean isSetTopic() {
        // An empty list counts as unset, the same as null.
        return ((this.topic!= null)&&(!this.topic.isEmpty()));
    }

    // Lists returned earlier by getTopic stay detached from the object after this.
    public void unsetTopic() {
        this.topic = null;
    }

}
