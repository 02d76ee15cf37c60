/*
 * Maps the package element, which carries a zip archive as binary content through a DataHandler
 * rather than as text.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zip" })
@XmlRootElement(name = "package")
public class GJaxbPackage extends AbstractJaxbObject {

    // a zip archive of the files to deploy
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler zip;

    public DataHandler getZip() {
        return zip;
    }

    public void setZip(DataHandler value) {
        this.zip = value;
    }

    // True once any DataHandler is set; it does not look at what the archive holds.
    public boolean isSetZip() {
        return (this.zip != null);
    }
}
