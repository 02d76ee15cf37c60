/*
 * Carries a zip archive as the single required element of the root element package.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A zip archive: the interpretation configurations and their resource files.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"zip"})
@XmlRootElement(name = "package")
public class GJaxbPackage extends AbstractJaxbObject {

    // JAXB maps byte[] to base64Binary, so the bytes travel base64-encoded in the XML.
    @XmlElement(required = true)
    protected byte[] zip;

    // Returns the stored array itself, so changing its bytes changes this object.
    public byte[] getZip() {
        return zip;
    }

    // Keeps the given array reference without copying it.
    public void setZip(byte[] value) {
        this.zip = value;
    }

    public boolean isSetZip() {
        return (this.zip != null);
    }
}
