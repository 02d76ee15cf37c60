package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The type is named "package" and is not a root element. The empty propOrder lets its children
 * appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "package", propOrder = {
    
})
public class GJaxbPackage
    extends AbstractJaxbObject
{

    // A DataHandler with a MIME type is sent as binary content, inline as base64 or as an
    // attachment when MTOM is on, and is not parsed as XML.
    @XmlElement(required = true)
    @XmlMimeType("application/zip")
    protected DataHandler zip;

    /**
     * Gets the value of the zip property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler}
     *     
     */
    public DataHandler getZip() {
        return zip;
    }

    /**
     * Sets the value of the zip property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler}
     *     
     */
    public void setZip(DataHandler value) {
        this.zip = value;
    }

    public boolean isSetZip() {
        return (this.zip!= null);
    }

}
