/*
 * Binds one model node definition to XML as fourteen child elements emitted in propOrder sequence,
 * with fields read and written directly. Every member but property is a string element with a
 * getter, a setter and a null-checking isSet method. property is a list created on first access
 * and edited in place. The binding marks runtimeIdStrategy, runtimeRuleKey, eventAlias, modelType,
 * type and evidence as required; the other fields stay null when absent.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the output order of child elements and has to name every bound field, so a new
 * field must also be added here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepModelNodeDefinitionType", propOrder = {"runtimeIdStrategy", "runtimeRuleKey", "referenceNodeId",
        "eventAlias", "modelType", "name", "nameExpression", "type", "description", "evidence", "modelingViewUrlAlias",
        "geolocationImageAlias", "property", "deactivationMode"})
public class GJaxbCepModelNodeDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String runtimeIdStrategy;
    @XmlElement(required = true)
    protected String runtimeRuleKey;
    protected String referenceNodeId;
    @XmlElement(required = true)
    protected String eventAlias;
    @XmlElement(required = true)
    protected String modelType;
    // name and nameExpression are both optional and independent: nothing here requires either one
    // or stops both from being set.
    protected String name;
    protected String nameExpression;
    // type is a separate element from modelType, and both are marked required in the binding.
    @XmlElement(required = true)
    protected String type;
    protected String description;
    @XmlElement(required = true)
    protected String evidence;
    protected String modelingViewUrlAlias;
    protected String geolocationImageAlias;
    // Has no XmlElement annotation, so it maps to optional, repeated elements named after the
    // field.
    protected List<GJaxbCepModelPropertyDefinitionType> property;
    // Last in element order, after the property list.
    protected String deactivationMode;

    public String getRuntimeIdStrategy() {
        return runtimeIdStrategy;
    }

    public void setRuntimeIdStrategy(String value) {
        this.runtimeIdStrategy = value;
    }

    public boolean isSetRuntimeIdStrategy() {
        return (this.runtimeIdStrategy != null);
    }

    public String getRuntimeRuleKey() {
        return runtimeRuleKey;
    }

    public void setRuntimeRuleKey(String value) {
        this.runtimeRuleKey = value;
    }

    public boolean isSetRuntimeRuleKey() {
        return (this.runtimeRuleKey != null);
    }

    public String getReferenceNodeId() {
        return referenceNodeId;
    }

    public void setReferenceNodeId(String value) {
        this.referenceNodeId = value;
    }

    public boolean isSetReferenceNodeId() {
        return (this.referenceNodeId != null);
    }

    public String getEventAlias() {
        return eventAlias;
    }

    public void setEventAlias(String value) {
        this.eventAlias = value;
    }

    public boolean isSetEventAlias() {
        return (this.eventAlias != null);
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String value) {
        this.modelType = value;
    }

    public boolean isSetModelType() {
        return (this.modelType != null);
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

    public String getNameExpression() {
        return nameExpression;
    }

    public void setNameExpression(String value) {
        this.nameExpression = value;
    }

    public boolean isSetNameExpression() {
        return (this.nameExpression != null);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String value) {
        this.evidence = value;
    }

    public boolean isSetEvidence() {
        return (this.evidence != null);
    }

    public String getModelingViewUrlAlias() {
        return modelingViewUrlAlias;
    }

    public void setModelingViewUrlAlias(String value) {
        this.modelingViewUrlAlias = value;
    }

    public boolean isSetModelingViewUrlAlias() {
        return (this.modelingViewUrlAlias != null);
    }

    public String getGeolocationImageAlias() {
        return geolocationImageAlias;
    }

    public void setGeolocationImageAlias(String value) {
        this.geolocationImageAlias = value;
    }

    public boolean isSetGeolocationImageAlias() {
        return (this.geolocationImageAlias != null);
    }

    // Creates the list on first access and returns the live list. There is no setter, so
    // properties are added by changing it.
    public List<GJaxbCepModelPropertyDefinitionType> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbCepModelPropertyDefinitionType>();
        }
        return this.property;
    }

    // True only for a non-empty list, so an empty list created by getProperty counts as unset.
    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    // Nulls the list so the next getProperty starts with an empty one.
    public void unsetProperty() {
        this.property = null;
    }

    public String getDeactivationMode() {
        return deactivationMode;
    }

    public void setDeactivationMode(String value) {
        this.deactivationMode = value;
    }

    public boolean isSetDeactivationMode() {
        return (this.deactivationMode != null);
    }

}
