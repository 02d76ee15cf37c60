/*
 * Binds an updateInterpretationConfig request that carries a GJaxbInterpretationConfig, plus
 * optional collaboration and knowledge space names, written in that order. Each field is set and
 * read on its own, and each isSet method checks only for null.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Replaces the deployed rule of the same id by this configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"interpretationConfig", "collaborationName", "knowledgeSpaceName"})
@XmlRootElement(name = "updateInterpretationConfig")
public class GJaxbUpdateInterpretationConfig extends AbstractJaxbObject {

    // The field is declared required in the binding, but setInterpretationConfig still accepts
    // null, and isSetInterpretationConfig then returns false.
    @XmlElement(required = true)
    protected GJaxbInterpretationConfig interpretationConfig;
    // This field is optional and is left null when the request has no collaborationName child.
    protected String collaborationName;
    // This field is optional like collaborationName; an empty string still counts as set.
    protected String knowledgeSpaceName;

    public GJaxbInterpretationConfig getInterpretationConfig() {
        return interpretationConfig;
    }

    public void setInterpretationConfig(GJaxbInterpretationConfig value) {
        this.interpretationConfig = value;
    }

    public boolean isSetInterpretationConfig() {
        return (this.interpretationConfig != null);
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
