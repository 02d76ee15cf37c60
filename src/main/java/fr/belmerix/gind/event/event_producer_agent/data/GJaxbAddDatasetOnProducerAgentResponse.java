/*
 * Binds the answer to addDatasetOnProducerAgent. It holds at most one dataset handler and nothing
 * else, so a caller reads the result only through getDatasetHandler.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "datasetHandler" })
@XmlRootElement(name = "addDatasetOnProducerAgentResponse")
public class GJaxbAddDatasetOnProducerAgentResponse extends AbstractJaxbObject {

    // Null when the answer carries no handler; isSetDatasetHandler tests exactly that.
    protected GJaxbDatasetHandler datasetHandler;

    public GJaxbDatasetHandler getDatasetHandler() {
        return datasetHandler;
    }

    public void setDatasetHandler(GJaxbDatasetHandler value) {
        this.datasetHandler = value;
    }

    public boolean isSetDatasetHandler() {
        return (this.datasetHandler != null);
    }
}
