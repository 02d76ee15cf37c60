package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.gov.service_model.GJaxbService;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "getServiceResponse", which holds a single service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "service"
})
@XmlRootElement(name = "getServiceResponse")
public class GJaxbGetServiceResponse
    extends AbstractJaxbObject
{

    // Qualified with the service_model namespace, which has no trailing slash, unlike service_gov.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_model", required = true)
    protected GJaxbService service;

    /**
     * Gets the value of the service property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbService }
     *     
     */
    public GJaxbService getService() {
        return service;
    }

    /**
     * Sets the value of the service property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbService }
     *     
     */
    public void setService(GJaxbService value) {
        this.service = value;
    }

    // This checks for null only.
    public boolean isSetService() {
        return (this.service!= null);
    }

}
