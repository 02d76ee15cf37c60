package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "synchronizedWithFault", which wraps one GJaxbFault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fault"
})
@XmlRootElement(name = "synchronizedWithFault")
public class GJaxbSynchronizedWithFault
    extends AbstractJaxbObject
{

    // Qualified with the service_gov namespace, trailing slash included, which must match exactly.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", required = true)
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

    // This checks for null only.
    public boolean isSetFault() {
        return (this.fault!= null);
    }

}
