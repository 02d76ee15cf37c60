package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "unpublish". The authInfo element is written before id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authInfo",
    "id"
})
@XmlRootElement(name = "unpublish")
public class GJaxbUnpublish
    extends AbstractJaxbObject
{

    // Qualified with the service_gov namespace, trailing slash included.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", required = true)
    protected String authInfo;
    // This element takes the package default namespace, unlike authInfo.
    @XmlElement(required = true)
    protected String id;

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

    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    // Only checks for null, so an empty id counts as set.
    public boolean isSetId() {
        return (this.id!= null);
    }

}
