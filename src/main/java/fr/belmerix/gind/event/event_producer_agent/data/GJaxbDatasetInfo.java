/*
 * Binds a named binary archive: a name and a zip payload held as an octet-stream DataHandler,
 * written with the name first.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A dataset stored as gzipped XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetInfo", propOrder = { "name", "zip" })
public class GJaxbDatasetInfo extends AbstractJaxbObject {

    protected String name;
    // The bytes are reached through the DataHandler. This class neither compresses nor
    // decompresses them, so callers must handle the compressed content themselves.
    @XmlMimeType("application/octet-stream")
    protected DataHandler zip;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public DataHandler getZip() {
        return zip;
    }

    public void setZip(DataHandler value) {
        this.zip = value;
    }

    public boolean isSetZip() {
        return (this.zip != null);
    }
}
