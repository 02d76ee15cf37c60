/*
 * Binds the XML root element stopAllEventProducerAgent, a request that names a collaboration and a
 * knowledge space and carries a GJaxbModeType mode and a deleteAllDataHandlers flag, marshalled in
 * that order. Unlike the single-agent stop request, it carries no URL.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "mode", "deleteAllDataHandlers" })
@XmlRootElement(name = "stopAllEventProducerAgent")
public class GJaxbStopAllEventProducerAgent extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // Null when no mode element is present.
    protected GJaxbModeType mode;
    // Boxed so that an absent element stays null and can be told apart from an explicit false.
    protected Boolean deleteAllDataHandlers;

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
    }

    public GJaxbModeType getMode() {
        return mode;
    }

    public void setMode(GJaxbModeType value) {
        this.mode = value;
    }

    public boolean isSetMode() {
        return (this.mode != null);
    }

    // Treats null as false, so an omitted flag looks like false to any caller that uses only this
    // getter.
    public boolean isDeleteAllDataHandlers() {
        return ((deleteAllDataHandlers != null) && deleteAllDataHandlers);
    }

    // Autoboxes the value, so after any call isSetDeleteAllDataHandlers returns true and stays
    // true.
    public void setDeleteAllDataHandlers(boolean value) {
        this.deleteAllDataHandlers = value;
    }

    public boolean isSetDeleteAllDataHandlers() {
        return (this.deleteAllDataHandlers != null);
    }
}
