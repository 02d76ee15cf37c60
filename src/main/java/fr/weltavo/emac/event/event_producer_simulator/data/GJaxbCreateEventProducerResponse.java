/*
 * Binds the createEventProducerResponse XML root element to a Java object through direct field
 * access. It carries a producer URL, its GJaxbStatusType and a list of GJaxbDatasetHandler
 * entries, written in the propOrder sequence url, status, datasetHandler.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "url", "status", "datasetHandler" })
@XmlRootElement(name = "createEventProducerResponse")
public class GJaxbCreateEventProducerResponse extends AbstractJaxbObject {

    protected String url;
    protected GJaxbStatusType status;
    protected List<GJaxbDatasetHandler> datasetHandler;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url != null);
    }

    public GJaxbStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }

    // Creates the list on first access and returns the live list itself. Since there is no setter,
    // callers add handlers by mutating what this returns.
    public List<GJaxbDatasetHandler> getDatasetHandler() {
        if (datasetHandler == null) {
            datasetHandler = new ArrayList<GJaxbDatasetHandler>();
        }
        return this.datasetHandler;
    }

    // False both when the list was never created and when it exists but is empty, so the two cases
    // look alike here.
    public boolean isSetDatasetHandler() {
        return ((this.datasetHandler != null) && (!this.datasetHandler.isEmpty()));
    }

    public void unsetDatasetHandler() {
        this.datasetHandler = null;
    }
}
