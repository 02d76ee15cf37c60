/*
 * One rule as carried inside the rules requests and replies. It has no root element of its own, so
 * it appears only nested. Its six children are written in the order id, name, description, rule
 * text, order, game names.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

/**
 * A Cypher rule, run in its order among those of its rules games; ${collaboration} and ${knowledgeSpace} in it name the knowledge space it is published in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rule", propOrder = { "id", "name", "description", "rule", "order", "rulesGameName" })
public class GJaxbRule extends AbstractJaxbObject {

    // A plain string with no check on format or uniqueness. Null leaves the element out.
    protected String id;
    protected String name;
    protected String description;
    // The text of the rule itself. The field shares the name rule with its containing type, but it
    // is a string, not a nested object.
    protected String rule;
    // A primitive int, so it has no isSet method and cannot be absent: a new object or a rule
    // whose order element is missing holds 0. Two rules with order 0 and 2 give 0 first, then 2.
    protected int order;
    // A rule can belong to several rules games. Each name is written as its own rulesGameName
    // element.
    protected List<String> rulesGameName;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String value) {
        this.rule = value;
    }

    public boolean isSetRule() {
        return (this.rule != null);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        this.order = value;
    }

    // Creates the list on first access and returns it live. Names are added by calling add on the
    // result, since no setter exists.
    public List<String> getRulesGameName() {
        if (rulesGameName == null) {
            rulesGameName = new ArrayList<String>();
        }
        return this.rulesGameName;
    }

    // True only when at least one game name is present. An empty list counts as unset, the same as
    // null.
    public boolean isSetRulesGameName() {
        return ((this.rulesGameName != null) && (!this.rulesGameName.isEmpty()));
    }
}
