/*
 * JAXB root element that describes what a rule emits. Its parts marshal in this order: the
 * qualified name of the event element, the schema that defines it, the topic as a qualified name,
 * and a lazily created list of destinations. The first three are marked required in the mapping,
 * while the destination list may be empty. Callers add destinations through the live list the
 * getter returns.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * What a rule publishes: the element (described by a schema) sent on a topic to each destination.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"eventElementName", "schemaDefinition", "topic", "publishDestination"})
@XmlRootElement(name = "eventAction")
public class GJaxbEventAction extends AbstractJaxbObject {

    // QName fields bind as XML qualified names, so the namespace URI and the local part travel
    // together with the value.
    @XmlElement(required = true)
    protected QName eventElementName;
    @XmlElement(required = true)
    protected GJaxbSchemaDefinition schemaDefinition;
    @XmlElement(required = true)
    protected QName topic;
    // Destinations are plain strings, and nothing here checks their format.
    protected List<String> publishDestination;

    public QName getEventElementName() {
        return eventElementName;
    }

    public void setEventElementName(QName value) {
        this.eventElementName = value;
    }

    public boolean isSetEventElementName() {
        return (this.eventElementName != null);
    }

    public GJaxbSchemaDefinition getSchemaDefinition() {
        return schemaDefinition;
    }

    public void setSchemaDefinition(GJaxbSchemaDefinition value) {
        this.schemaDefinition = value;
    }

    public boolean isSetSchemaDefinition() {
        return (this.schemaDefinition != null);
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

    public List<String> getPublishDestination() {
        if (publishDestination == null) {
            publishDestination = new ArrayList<String>();
        }
        return this.publishDestination;
    }

    // False when the list is missing or empty, so an action with no destination looks the same
    // either way.
    public boolean isSetPublishDestination() {
        return ((this.publishDestination != null) && (!this.publishDestination.isEmpty()));
    }

    public void unsetPublishDestination() {
        this.publishDestination = null;
    }
}
