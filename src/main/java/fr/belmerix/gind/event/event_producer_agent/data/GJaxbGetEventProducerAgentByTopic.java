/*
 * Carries the request that looks up event producer agents by topic: a collaboration name, a
 * knowledge space name and a topic QName. JAXB writes them straight from the fields, in that
 * element order. Each field has a plain getter and setter plus an isSet check that is true
 * whenever the field is non-null, so an empty string still counts as set.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "topic" })
@XmlRootElement(name = "getEventProducerAgentByTopic")
public class GJaxbGetEventProducerAgentByTopic extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // A QName holds both a namespace URI and a local part, so two topics with the same local part
    // but different namespaces are distinct values.
    protected QName topic;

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

    public QName getTopic() {
        return topic;
    }

    public void setTopic(QName value) {
        this.topic = value;
    }

    public boolean isSetTopic() {
        return (this.topic != null);
    }
}
