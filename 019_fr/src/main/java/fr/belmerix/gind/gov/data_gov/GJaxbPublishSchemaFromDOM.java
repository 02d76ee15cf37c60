package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body of publishSchemaFromDOM: authInfo followed by one arbitrary XML element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "authInfo",
                                 "any"
})
@XmlRootElement(name = "publishSchemaFromDOM")
public class GJaxbPublishSchemaFromDOM
    extends AbstractJaxbObject
{

    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/data-gov/", required = true)
    protected String authInfo;
    // Lax means an element whose name is a root element known to the JAXB context becomes that
    // class; any other element stays a DOM Element. This is a single field, so only one element is
    // kept.
    @XmlAnyElement(lax = true)
    protected Object any;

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

    /**
     * Gets a value that indicates whether the authInfo property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    /**
     * Gets a value that indicates whether the any property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetAny() {
        // Set means non-null, whatever the content type.
        return (this.any!= null);
    }

}
