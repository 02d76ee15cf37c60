/*
 * Binds the XML root element setLockedResponse, whose single optional child is a GJaxbAgentHandler
 * that stays null when the element is missing.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "agentHandler" })
@XmlRootElement(name = "setLockedResponse")
public class GJaxbSetLockedResponse extends AbstractJaxbObject {

    protected GJaxbAgentHandler agentHandler;

    public GJaxbAgentHandler getAgentHandler() {
        return agentHandler;
    }

    public void setAgentHandler(GJaxbAgentHandler value) {
        this.agentHandler = value;
    }

    // True for any handler object, even one whose own fields are all unset.
    public boolean isSetAgentHandler() {
        return (this.agentHandler != null);
    }
}
