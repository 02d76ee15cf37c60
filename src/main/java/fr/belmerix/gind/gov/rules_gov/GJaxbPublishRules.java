/*
 * Request to publish rules into one knowledge space: the knowledge space first, then any number of
 * rule elements. The rules list is created on demand and filled through its getter, and the
 * knowledge space is set separately.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "selectedKnowledgeSpace", "rule" })
@XmlRootElement(name = "publishRules")
public class GJaxbPublishRules extends AbstractJaxbObject {

    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    protected List<GJaxbRule> rule;

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    // Returns the list itself, created empty on first access. Adding to the result changes the
    // request, and that is the only way to supply rules because there is no setter.
    public List<GJaxbRule> getRule() {
        if (rule == null) {
            rule = new ArrayList<GJaxbRule>();
        }
        return this.rule;
    }

    // Checks for a non-empty list, so calling getRule alone does not make this true.
    public boolean isSetRule() {
        return ((this.rule != null) && (!this.rule.isEmpty()));
    }
}
