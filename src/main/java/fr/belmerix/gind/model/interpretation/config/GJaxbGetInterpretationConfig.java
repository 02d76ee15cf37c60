/*
 * JAXB root element that asks for the interpretation configuration of one rule. The rule is
 * identified by its id and optionally narrowed by collaboration and knowledge space names, which
 * marshal in that order.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ruleId", "collaborationName", "knowledgeSpaceName"})
@XmlRootElement(name = "getInterpretationConfig")
public class GJaxbGetInterpretationConfig extends AbstractJaxbObject {

    // Required in the mapping, unlike the two names, but the setter still accepts null, which
    // isSetRuleId then reports as false.
    @XmlElement(required = true)
    protected String ruleId;
    protected String collaborationName;
    protected String knowledgeSpaceName;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String value) {
        this.ruleId = value;
    }

    public boolean isSetRuleId() {
        return (this.ruleId != null);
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

    // Only null counts as unset, so an empty name is still treated as present.
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
    }
}
