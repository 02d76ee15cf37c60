package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fault element cloneModelFromStatusFault. Its single required child has the same name as the root
 * and carries the fault text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cloneModelFromStatusFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = {
    "cloneModelFromStatusFault"
})
@XmlRootElement(name = "cloneModelFromStatusFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbCloneModelFromStatusFault extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String cloneModelFromStatusFault;

    /**
     * Gets the value of the cloneModelFromStatusFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCloneModelFromStatusFault() {
        return cloneModelFromStatusFault;
    }

    /**
     * Sets the value of the cloneModelFromStatusFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCloneModelFromStatusFault(String value) {
        this.cloneModelFromStatusFault = value;
    }

    /**
     * Returns true if cloneModelFromStatusFault is set.
     * 
     */
    public boolean isSetCloneModelFromStatusFault() {
        // Only null counts as unset, so an empty string still reports true.
        return (this.cloneModelFromStatusFault!= null);
    }

}
