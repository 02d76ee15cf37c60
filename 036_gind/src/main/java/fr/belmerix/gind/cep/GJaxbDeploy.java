package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="zip" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "zip"
})
@XmlRootElement(name = "deploy")
public class GJaxbDeploy extends AbstractJaxbObject {

    // Bound by field, so renaming zip renames the XML element and must be mirrored in propOrder.
    // The MIME type lets the content travel as an attachment or as base64 text. Required applies
    // only to the schema: this field can still be null.
    @XmlElement(required = true)
    @XmlMimeType("application/zip")
    protected DataHandler zip;

    /**
     * Gets the value of the zip property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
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
     *     {@link DataHandler }
     *     
     */
    public void setZip(DataHandler value) {
        this.zip = value;
    }

    /**
     * Returns a value that indicates whether the zip is set.
     * 
     * @return
     *     <tt>true</tt> if the zip is set; otherwise <tt>false</tt>
     */
    public boolean isSetZip() {
    	// Returns true for any non-null handler, even one that holds no bytes.
    	return(this.zip != null);
    }

}
