package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "synchronizedWith". The address element is written before framework.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address",
    "framework"
})
@XmlRootElement(name = "synchronizedWith")
public class GJaxbSynchronizedWith
    extends AbstractJaxbObject
{

    // Typed anyURI in the schema but held as a String. JAXB does not check the URI syntax here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String address;
    // Written by constant name, ESB or WORKFLOW_ENGINE, and declared as xs:string in the schema.
    // Renaming a constant changes the value on the wire.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbFrameworkType framework;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

    // An empty address still counts as set.
    public boolean isSetAddress() {
        return (this.address!= null);
    }

    /**
     * Gets the value of the framework property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbFrameworkType }
     *     
     */
    public GJaxbFrameworkType getFramework() {
        return framework;
    }

    /**
     * Sets the value of the framework property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbFrameworkType }
     *     
     */
    public void setFramework(GJaxbFrameworkType value) {
        this.framework = value;
    }

    public boolean isSetFramework() {
        return (this.framework!= null);
    }

}
