/*
 * Binds the XML root element restoreTimeSeriesDB, whose one child, zip, holds binary content as a
 * DataHandler rather than as text or a byte array.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zip" })
@XmlRootElement(name = "restoreTimeSeriesDB")
public class GJaxbRestoreTimeSeriesDB extends AbstractJaxbObject {

    // The declared MIME type tells JAXB to treat this content as raw binary rather than as
    // character data.
    @XmlMimeType("application/octet-stream")
    protected DataHandler zip;

    public DataHandler getZip() {
        return zip;
    }

    public void setZip(DataHandler value) {
        this.zip = value;
    }

    // Tests only for null, so a handler over empty data still counts as set.
    public boolean isSetZip() {
        return (this.zip != null);
    }
}
