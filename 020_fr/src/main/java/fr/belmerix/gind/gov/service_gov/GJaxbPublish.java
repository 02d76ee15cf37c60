package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.gov.service_model.GJaxbService;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "publish". Its children are written as authInfo, service, then
 * publisherEndpointAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authInfo",
    "service",
    "publisherEndpointAddress"
})
@XmlRootElement(name = "publish")
public class GJaxbPublish
    extends AbstractJaxbObject
{

    // Qualified with the service_gov namespace, trailing slash included.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", required = true)
    protected String authInfo;
    // Qualified with the service_model namespace, not service_gov. The two strings also differ in
    // the trailing slash.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_model", required = true)
    protected GJaxbService service;
    // No required flag, so this is optional. A null value leaves the element out, and it takes the
    // package default namespace.
    protected String publisherEndpointAddress;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // An empty authInfo string still counts as set.
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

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

    public boolean isSetService() {
        return (this.service!= null);
    }

    /**
     * Gets the value of the publisherEndpointAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublisherEndpointAddress() {
        return publisherEndpointAddress;
    }

    /**
     * Sets the value of the publisherEndpointAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublisherEndpointAddress(String value) {
        this.publisherEndpointAddress = value;
    }

    // Only checks for null, so an empty address counts as set.
    public boolean isSetPublisherEndpointAddress() {
        return (this.publisherEndpointAddress!= null);
    }

}
