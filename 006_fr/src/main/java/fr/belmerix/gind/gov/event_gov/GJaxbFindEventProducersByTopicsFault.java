package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Carries one GJaxbFault under the findEventProducersByTopicsFault root element, with message and
 * stacktrace nested inside.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fault"
})
@XmlRootElement(name = "findEventProducersByTopicsFault")
public class GJaxbFindEventProducersByTopicsFault
    extends AbstractJaxbObject
{

    // The required flag only shapes the schema; a null fault is omitted on marshalling, leaving an
    // empty wrapper.
    @XmlElement(required = true)
    protected GJaxbFault fault;

    /**
     * Gets the value of the fault property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbFault }
     *     
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbFault }
     *     
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    /**
     * Returns true if fault is set.
     */
    public boolean isSetFault() {
        return (this.fault!= null);
    }

}
