/*
 * Groups everything one interpretation rule needs into one element: an identifier and name, a CEP
 * rule or its definition, a machine-learning config, the event actions to run, and a context. JAXB
 * reads and writes the fields directly in the propOrder sequence, so reordering that list changes
 * the XML produced. Each single-valued field has a getter, a setter and an isSet check based on
 * null. The event actions form a lazily created list with no setter.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An interpretation rule: a CEP rule (or its definition) or a machine-learning configuration, the actions publishing its results and its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name", "cepRule", "cepRuleDefinition", "mlConfig", "eventAction", "context"})
@XmlRootElement(name = "interpretationConfig")
public class GJaxbInterpretationConfig extends AbstractJaxbObject {

    // The id and name are plain strings; no format rule is applied to them here.
    protected String id;
    protected String name;
    // cepRule, cepRuleDefinition and mlConfig are separate fields, and setting one does not clear
    // the others.
    protected GJaxbCepRule cepRule;
    protected GJaxbCepRuleDefinition cepRuleDefinition;
    protected GJaxbMlConfig mlConfig;
    // This is the only repeated child. It has no setter, so actions are added through
    // getEventAction.
    protected List<GJaxbEventAction> eventAction;
    protected GJaxbContext context;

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

    public GJaxbCepRule getCepRule() {
        return cepRule;
    }

    public void setCepRule(GJaxbCepRule value) {
        this.cepRule = value;
    }

    public boolean isSetCepRule() {
        return (this.cepRule != null);
    }

    public GJaxbCepRuleDefinition getCepRuleDefinition() {
        return cepRuleDefinition;
    }

    public void setCepRuleDefinition(GJaxbCepRuleDefinition value) {
        this.cepRuleDefinition = value;
    }

    public boolean isSetCepRuleDefinition() {
        return (this.cepRuleDefinition != null);
    }

    public GJaxbMlConfig getMlConfig() {
        return mlConfig;
    }

    public void setMlConfig(GJaxbMlConfig value) {
        this.mlConfig = value;
    }

    public boolean isSetMlConfig() {
        return (this.mlConfig != null);
    }

    // Returns the live list, creating it on first use so it is never null; changes to it go
    // straight into this configuration.
    public List<GJaxbEventAction> getEventAction() {
        if (eventAction == null) {
            eventAction = new ArrayList<GJaxbEventAction>();
        }
        return this.eventAction;
    }

    // Returns false for an empty list as well as for null, so clearing the list reads as unset.
    public boolean isSetEventAction() {
        return ((this.eventAction != null) && (!this.eventAction.isEmpty()));
    }

    // After this call, the next getEventAction call starts a new empty list.
    public void unsetEventAction() {
        this.eventAction = null;
    }

    public GJaxbContext getContext() {
        return context;
    }

    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    // A null context means no context element is written.
    public boolean isSetContext() {
        return (this.context != null);
    }
}
