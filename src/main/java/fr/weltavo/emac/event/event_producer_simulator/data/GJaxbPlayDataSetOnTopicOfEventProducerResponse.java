/*
 * Binds the playDataSetOnTopicOfEventProducerResponse XML root element to a Java object with one
 * status element of type GJaxbDatasetStatusType. The field is null when the element is missing,
 * and isSetStatus reports this.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status" })
@XmlRootElement(name = "playDataSetOnTopicOfEventProducerResponse")
public class GJaxbPlayDataSetOnTopicOfEventProducerResponse extends AbstractJaxbObject {

    protected GJaxbDatasetStatusType status;

    public GJaxbDatasetStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbDatasetStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }
}
