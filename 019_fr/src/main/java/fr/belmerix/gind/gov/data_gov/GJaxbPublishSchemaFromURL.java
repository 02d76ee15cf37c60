package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body of publishSchemaFromURL: authInfo, then xsdUrl. Both are required in the schema,
 * but nothing here enforces it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "authInfo",
                                 "xsdUrl"
})
@XmlRootElement(name = "publishSchemaFromURL")
public class GJaxbPublishSchemaFromURL
    extends AbstractJaxbObject
{

    // Qualified to match the global authInfo element; xsdUrl is unqualified.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/data-gov/", required = true)
    protected String authInfo;
    // anyURI only shapes the schema type. The Java value is a plain String, and nothing here
    // checks its syntax.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String xsdUrl;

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
     * Gets the value of the xsdUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXsdUrl() {
        return xsdUrl;
    }

    /**
     * Sets the value of the xsdUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXsdUrl(String value) {
        this.xsdUrl = value;
    }

    /**
     * Gets a value that indicates whether the xsdUrl property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetXsdUrl() {
        // An empty string counts as set; only null is unset.
        return (this.xsdUrl!= null);
    }

}
