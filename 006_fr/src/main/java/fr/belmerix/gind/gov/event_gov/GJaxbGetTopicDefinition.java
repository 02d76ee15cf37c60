package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "topicQName"
})
@XmlRootElement(name = "getTopicDefinition")
public class GJaxbGetTopicDefinition
    extends AbstractJaxbObject
{

    // Required only in the schema; a null name is omitted when marshalling. A set QName is written
    // as prefix:local text with its namespace declared.
    @XmlElement(required = true)
    protected QName topicQName;

    /**
     * Gets the value of the topicQName property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getTopicQName() {
        return topicQName;
    }

    /**
     * Sets the value of the topicQName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setTopicQName(QName value) {
        this.topicQName = value;
    }

    /**
     * Returns true if topicQName is set.
     */
    public boolean isSetTopicQName() {
        // Only null counts as unset.
        return (this.topicQName!= null);
    }

}
