package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "findServiceByImplementation". The authInfo element is written before
 * implementation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authInfo",
    "implementation"
})
@XmlRootElement(name = "findServiceByImplementation")
public class GJaxbFindServiceByImplementation
    extends AbstractJaxbObject
{

    // Only authInfo names its namespace explicitly. The implementation element takes the package
    // default, so the two may be qualified differently.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String implementation;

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

    // An empty authInfo string still counts as set, because this only checks for null.
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the implementation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImplementation() {
        return implementation;
    }

    /**
     * Sets the value of the implementation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImplementation(String value) {
        this.implementation = value;
    }

    public boolean isSetImplementation() {
        return (this.implementation!= null);
    }

}
