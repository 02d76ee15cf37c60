package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.oasis_open.docs.wsn.t_1.TopicType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "topic"
})
@XmlRootElement(name = "findTopicsResponse")
public class GJaxbFindTopicsResponse
    extends AbstractJaxbObject
{

    // Each TopicType is written as a topic element, in list order.
    protected List<TopicType> topic;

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
     * {@link TopicType }
     * 
     * 
     */
    public List<TopicType> getTopic() {
        // Created lazily so callers can add without a null check.
        if (topic == null) {
            topic = new ArrayList<TopicType>();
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
