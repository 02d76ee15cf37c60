package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.oasis_open.docs.wsn.t_1.TopicNamespaceType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "topicNamespace"
})
@XmlRootElement(name = "publishTopicNamespaceFromDOM")
public class GJaxbPublishTopicNamespaceFromDOM
    extends AbstractJaxbObject
{

    // Written as TopicNamespace in the WS-Topics namespace, not this package's namespace; the
    // annotation, not the field name, fixes the XML name. It is required only in the schema, so
    // null is omitted.
    @XmlElement(name = "TopicNamespace", namespace = "http://docs.oasis-open.org/wsn/t-1", required = true)
    protected TopicNamespaceType topicNamespace;

    /**
     * Gets the value of the topicNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link TopicNamespaceType }
     *     
     */
    public TopicNamespaceType getTopicNamespace() {
        return topicNamespace;
    }

    /**
     * Sets the value of the topicNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopicNamespaceType }
     *     
     */
    public void setTopicNamespace(TopicNamespaceType value) {
        this.topicNamespace = value;
    }

    /**
     * Returns true if topicNamespace is set.
     */
    public boolean isSetTopicNamespace() {
        // Only null counts as unset.
        return (this.topicNamespace!= null);
    }

}
