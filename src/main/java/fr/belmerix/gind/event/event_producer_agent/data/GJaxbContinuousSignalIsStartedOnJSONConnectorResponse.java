/*
 * Reply to the started query, bound as the root element
 * continuousSignalIsStartedOnJSONConnectorResponse with one optional boolean.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "started" })
@XmlRootElement(name = "continuousSignalIsStartedOnJSONConnectorResponse")
public class GJaxbContinuousSignalIsStartedOnJSONConnectorResponse extends AbstractJaxbObject {

    protected Boolean started;

    // Returns false when the flag was never set, so an absent answer and an explicit false look
    // the same here; isSetStarted tells them apart.
    public boolean isStarted() {
        return ((started != null) && started);
    }

    public void setStarted(boolean value) {
        this.started = value;
    }

    public boolean isSetStarted() {
        return (this.started != null);
    }
}
