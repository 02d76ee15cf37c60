/*
 * Binds a relation to a target node to XML. Target id, an optional target name and an optional
 * accuracy are child elements, and type is an attribute. Each isSet method is a null check on its
 * field.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepModelRelationDefinitionType", propOrder = {"targetNodeId", "targetNodeName", "accuracy"})
public class GJaxbCepModelRelationDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String targetNodeId;
    protected String targetNodeName;
    // Boxed Double, so an absent accuracy stays null and isSetAccuracy can report it; nothing here
    // limits its range.
    protected Double accuracy;
    // Carried as an attribute of the relation element, hence absent from propOrder; it is marked
    // required in the binding.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public void setTargetNodeId(String value) {
        this.targetNodeId = value;
    }

    public boolean isSetTargetNodeId() {
        return (this.targetNodeId != null);
    }

    public String getTargetNodeName() {
        return targetNodeName;
    }

    public void setTargetNodeName(String value) {
        this.targetNodeName = value;
    }

    public boolean isSetTargetNodeName() {
        return (this.targetNodeName != null);
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double value) {
        this.accuracy = value;
    }

    public boolean isSetAccuracy() {
        return (this.accuracy != null);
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

}
