/*
 * Reply to the protocol lookup, bound as the root element findAgentHandlerByProtocolResponse and
 * holding zero or more agent handlers as repeated elements.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "agentHandler" })
@XmlRootElement(name = "findAgentHandlerByProtocolResponse")
public class GJaxbFindAgentHandlerByProtocolResponse extends AbstractJaxbObject {

    protected List<GJaxbAgentHandler> agentHandler;

    // Creates the list on first use and returns the live list, so handlers are added through it;
    // it never returns null.
    public List<GJaxbAgentHandler> getAgentHandler() {
        if (agentHandler == null) {
            agentHandler = new ArrayList<GJaxbAgentHandler>();
        }
        return this.agentHandler;
    }

    // Returns false when the list is missing or empty, so a reply with no matches reads as unset.
    public boolean isSetAgentHandler() {
        return ((this.agentHandler != null) && (!this.agentHandler.isEmpty()));
    }

    public void unsetAgentHandler() {
        this.agentHandler = null;
    }
}
