package fr.belmerix.gind.we.deployer;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty propOrder maps to xs:all, so the child elements may appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "package", propOrder = {})
public class GJaxbPackage {

    // Binary zip content. With MTOM on, the MIME type lets it travel as an attachment instead of
    // inline base64.
    @XmlElement(required = true)
    @XmlMimeType("application/zip")
    protected DataHandler zip;

    /**
     * Gets the value of the zip property.
     * 
     * @return possible object is {@link DataHandler }
     * 
     */
    public DataHandler getZip() {
        return zip;
    }

    /**
     * Sets the value of the zip property.
     * 
     * @param value
     *            allowed object is {@link DataHandler }
     * 
     */
    public void setZip(DataHandler value) {
        this.zip = value;
    }

}
