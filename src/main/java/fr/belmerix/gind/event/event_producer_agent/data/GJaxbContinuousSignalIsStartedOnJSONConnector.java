/*
 * Request asking whether a continuous signal is started on a JSON connector, bound as the root
 * element continuousSignalIsStartedOnJSONConnector. It carries the connector url and the
 * collaboration and knowledge-space names, written in that order. Each is a plain string that
 * stays null, and reads as unset, until its setter is called.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "url", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "continuousSignalIsStartedOnJSONConnector")
public class GJaxbContinuousSignalIsStartedOnJSONConnector extends AbstractJaxbObject {

    // Any string is accepted; nothing here checks the url format or rejects an empty string.
    protected String url;
    protected String collaborationName;
    protected String knowledgeSpaceName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url != null);
    }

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
}
