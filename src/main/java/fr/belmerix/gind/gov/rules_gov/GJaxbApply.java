/*
 * Request body for applying rules, written as the root element apply with its children in the
 * fixed order knowledge space, rules game name, rule. JAXB reads and writes the three fields
 * directly. Each isSet method tells only whether its field is non-null.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Runs the rules of a rules game, or the one rule named, in the knowledge space.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "selectedKnowledgeSpace", "rulesGameName", "rule" })
@XmlRootElement(name = "apply")
public class GJaxbApply extends AbstractJaxbObject {

    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    protected String rulesGameName;
    // Holds a whole rule object, not an id. When it is null the element is left out of the XML,
    // and isSetRule returns false.
    protected GJaxbRule rule;

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    // Tests only for null, so a knowledge space whose own names are all null still counts as set.
    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    public String getRulesGameName() {
        return rulesGameName;
    }

    public void setRulesGameName(String value) {
        this.rulesGameName = value;
    }

    public boolean isSetRulesGameName() {
        return (this.rulesGameName != null);
    }

    public GJaxbRule getRule() {
        return rule;
    }

    public void setRule(GJaxbRule value) {
        this.rule = value;
    }

    public boolean isSetRule() {
        return (this.rule != null);
    }
}
