package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Request body of the findElementByQName operation. propOrder fixes the XML order: authInfo first,
 * then idElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "authInfo",
                                 "idElement"
})
@XmlRootElement(name = "findElementByQName")
public class GJaxbFindElementByQName
    extends AbstractJaxbObject
{

    // The named namespace makes authInfo qualified, matching the global authInfo element in
    // ObjectFactory. idElement names none, so it is written unqualified.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/data-gov/", required = true)
    protected String authInfo;
    // JAXB writes a QName as prefix:localPart and declares that prefix in scope.
    @XmlElement(required = true)
    protected QName idElement;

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
        // Only null counts as unset; an empty string is set.
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the idElement property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getIdElement() {
        return idElement;
    }

    /**
     * Sets the value of the idElement property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setIdElement(QName value) {
        this.idElement = value;
    }

    /**
     * Gets a value that indicates whether the idElement property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetIdElement() {
        return (this.idElement!= null);
    }

}
