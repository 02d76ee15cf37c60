/*
 * Root XML element cepRuleDefinition, which gathers one whole rule. Its child elements, emitted in
 * this order, are an id and a name, a list of sources, an optional lifecycle, model action and
 * query, a list of event actions and a context; version is an attribute. Scalar and nested members
 * are plain get, set and null-check fields. source and eventAction are lists created on first
 * access and edited in place. The optional version attribute reads as 1 when absent.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty type name makes the type anonymous, so it is bound only through the cepRuleDefinition
 * root element rather than as a named schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name", "source", "lifecycle", "modelAction", "query", "eventAction", "context"})
@XmlRootElement(name = "cepRuleDefinition")
public class GJaxbCepRuleDefinition extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // Marked required; the list has no setter, so sources are added through getSource.
    @XmlElement(required = true)
    protected List<GJaxbCepSourceDefinitionType> source;
    protected GJaxbCepLifecycleDefinitionType lifecycle;
    protected GJaxbCepModelActionDefinitionType modelAction;
    protected GJaxbCepQueryDefinitionType query;
    protected List<GJaxbEventAction> eventAction;
    protected GJaxbContext context;
    // Boxed Integer so an absent attribute stays null, which getVersion maps to 1.
    @XmlAttribute(name = "version")
    protected Integer version;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public List<GJaxbCepSourceDefinitionType> getSource() {
        if (source == null) {
            source = new ArrayList<GJaxbCepSourceDefinitionType>();
        }
        return this.source;
    }

    public boolean isSetSource() {
        return ((this.source != null) && (!this.source.isEmpty()));
    }

    public void unsetSource() {
        this.source = null;
    }

    public GJaxbCepLifecycleDefinitionType getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(GJaxbCepLifecycleDefinitionType value) {
        this.lifecycle = value;
    }

    public boolean isSetLifecycle() {
        return (this.lifecycle != null);
    }

    public GJaxbCepModelActionDefinitionType getModelAction() {
        return modelAction;
    }

    public void setModelAction(GJaxbCepModelActionDefinitionType value) {
        this.modelAction = value;
    }

    public boolean isSetModelAction() {
        return (this.modelAction != null);
    }

    public GJaxbCepQueryDefinitionType getQuery() {
        return query;
    }

    public void setQuery(GJaxbCepQueryDefinitionType value) {
        this.query = value;
    }

    public boolean isSetQuery() {
        return (this.query != null);
    }

    public List<GJaxbEventAction> getEventAction() {
        if (eventAction == null) {
            eventAction = new ArrayList<GJaxbEventAction>();
        }
        return this.eventAction;
    }

    // An empty event action list counts as unset, as with the source list.
    public boolean isSetEventAction() {
        return ((this.eventAction != null) && (!this.eventAction.isEmpty()));
    }

    public void unsetEventAction() {
        this.eventAction = null;
    }

    public GJaxbContext getContext() {
        return context;
    }

    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    public boolean isSetContext() {
        return (this.context != null);
    }

    // An explicit 1 and an absent attribute read alike here, so only isSetVersion tells whether
    // the attribute was present.
    public int getVersion() {
        if (version == null) {
            return 1;
        }
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version != null);
    }

    // Clearing the field drops the attribute from output, and getVersion reads 1 again.
    public void unsetVersion() {
        this.version = null;
    }

}
