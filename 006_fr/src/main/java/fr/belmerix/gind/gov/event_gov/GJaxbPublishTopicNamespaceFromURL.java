package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "topicNamespaceUrl"
})
@XmlRootElement(name = "publishTopicNamespaceFromURL")
public class GJaxbPublishTopicNamespaceFromURL
    extends AbstractJaxbObject
{

    // Required and anyURI only shape the schema; the string is neither validated as a URI nor
    // fetched here, and null is omitted on marshalling.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String topicNamespaceUrl;

    /**
     * Gets the value of the topicNamespaceUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopicNamespaceUrl() {
        return topicNamespaceUrl;
    }

    /**
     * Sets the value of the topicNamespaceUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopicNamespaceUrl(String value) {
        this.topicNamespaceUrl = value;
    }

    /**
     * Returns true if topicNamespaceUrl is set.
     */
    public boolean isSetTopicNamespaceUrl() {
        // An empty string still counts as set.
        return (this.topicNamespaceUrl!= null);
    }

}
