/*
 * Binds one lifecycle phase to XML: id, name, trigger and an optional groupBy as child elements in
 * that order, plus mode as an attribute. Fields are read and written directly, and each isSet
 * method is a null check on its field.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepLifecyclePhaseDefinitionType", propOrder = {"id", "name", "trigger", "groupBy"})
public class GJaxbCepLifecyclePhaseDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // The trigger is a nested definition object, unlike the plain trigger string of
    // GJaxbCepQueryDefinitionType.
    @XmlElement(required = true)
    protected GJaxbCepTriggerDefinitionType trigger;
    // Optional, so isSetGroupBy is false when the element was absent.
    protected String groupBy;
    // Mode is an attribute of the phase element rather than a child element, which is why it is
    // not in propOrder; it is still marked required.
    @XmlAttribute(name = "mode", required = true)
    protected String mode;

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

    public GJaxbCepTriggerDefinitionType getTrigger() {
        return trigger;
    }

    public void setTrigger(GJaxbCepTriggerDefinitionType value) {
        this.trigger = value;
    }

    public boolean isSetTrigger() {
        return (this.trigger != null);
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String value) {
        this.groupBy = value;
    }

    public boolean isSetGroupBy() {
        return (this.groupBy != null);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    public boolean isSetMode() {
        return (this.mode != null);
    }

}
