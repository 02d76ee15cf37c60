package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for anonymous complex type.
 *
 * <p>
 * The following fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="triggerFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "triggerFault"
})
@XmlRootElement(name = "triggerFault")
public class GJaxbTriggerFault extends AbstractJaxbObject {

    // The field shares its name with the root element, so the text sits in a triggerFault element
    // nested inside triggerFault.
    @XmlElement(required = true)
    protected String triggerFault;

    /**
     * Gets the value of the triggerFault property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTriggerFault() {
        return triggerFault;
    }

    /**
     * Sets the value of the triggerFault property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTriggerFault(String value) {
        this.triggerFault = value;
    }

    /**
     * Returns true if property is set.
     *
     */
    public boolean isSetTriggerFault() {
        // An empty fault text still counts as set; only null is unset.
        return (this.triggerFault != null);
    }

}
