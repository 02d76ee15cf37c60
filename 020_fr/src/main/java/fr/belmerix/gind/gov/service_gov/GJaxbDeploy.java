package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "deploy". propOrder holds Java field names, not XML names, so renaming a field
 * without updating propOrder makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "_package"
})
@XmlRootElement(name = "deploy")
public class GJaxbDeploy
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String name;
    // The leading underscore is there because package is a Java keyword. The XML element is still
    // named "package".
    @XmlElement(name = "package", required = true)
    protected GJaxbPackage _package;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    // Any non-null name counts as set, including an empty string.
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the package property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbPackage }
     *     
     */
    public GJaxbPackage getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbPackage }
     *     
     */
    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    public boolean isSetPackage() {
        return (this._package!= null);
    }

}
