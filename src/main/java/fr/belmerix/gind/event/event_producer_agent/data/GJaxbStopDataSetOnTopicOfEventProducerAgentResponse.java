/*
 * Binds the XML root element stopDataSetOnTopicOfEventProducerAgentResponse, whose one optional
 * child is a GJaxbDatasetStatusType status that is null when absent.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status" })
@XmlRootElement(name = "stopDataSetOnTopicOfEventProducerAgentResponse")
public class GJaxbStopDataSetOnTopicOfEventProducerAgentResponse extends AbstractJaxbObject {

    protected GJaxbDatasetStatusType status;

    public GJaxbDatasetStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbDatasetStatusType value) {
        this.status = value;
    }

    // False when no status element was present, so check this before relying on getStatus.
    public boolean isSetStatus() {
        return (this.status != null);
    }
}
