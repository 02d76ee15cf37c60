/*
 * Root element listOfRules, holding the rules of one document in order. The list is created on
 * first read and returned live, so rules are added through getRule.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The rules of an ontology.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rule" })
@XmlRootElement(name = "listOfRules")
public class GJaxbListOfRules {

    protected List<GJaxbRule> rule;

    public List<GJaxbRule> getRule() {
        if (rule == null) {
            rule = new ArrayList<GJaxbRule>();
        }
        return this.rule;
    }
}
