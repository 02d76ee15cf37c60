package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/event-gov/}fault"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "fault"
})
@XmlRootElement(name = "publishTopicNamespaceFromURLFault")
public class GJaxbPublishTopicNamespaceFromURLFault extends AbstractJaxbObject {

    // Marked required, so the schema expects exactly one fault element. Nothing here stops it from
    // staying null, and a null field is left out when the object is written.
    @XmlElement(required = true)
    protected GJaxbFault fault;

    /**
     * Gets the value of the fault property.
     *
     * @return possible object is
     * {@link GJaxbFault }
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     *
     * @param value allowed object is
     *              {@link GJaxbFault }
     */
    public void setFault(GJaxbFault value) {
        // Passing null clears the fault, and isSetFault then reports false.
        this.fault = value;
    }

    // The only "set" test is non-null. Any fault object, even one with no content, counts as set.
    public boolean isSetFault() {
        return (this.fault != null);
    }

}
