/*
 * Binds the XML root element setStoreMediaOnEventProducerAgent, a request that gives a
 * collaboration name, a knowledge space name, an id and a storeMedia flag, marshalled in that
 * order.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "id", "storeMedia" })
@XmlRootElement(name = "setStoreMediaOnEventProducerAgent")
public class GJaxbSetStoreMediaOnEventProducerAgent extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // A null id is simply left out of the XML, and nothing here checks the id's form.
    protected String id;
    // Boxed so that a missing element stays null instead of defaulting to false.
    protected Boolean storeMedia;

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

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    // Null reads as false, so use isSetStoreMedia to learn whether the flag was sent at all.
    public boolean isStoreMedia() {
        return ((storeMedia != null) && storeMedia);
    }

    // Autoboxes the primitive, so once this is called the flag can no longer return to unset.
    public void setStoreMedia(boolean value) {
        this.storeMedia = value;
    }

    public boolean isSetStoreMedia() {
        return (this.storeMedia != null);
    }
}
