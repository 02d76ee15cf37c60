/*
 * JAXB root element that lists rule ids as plain strings, in a list created on first access.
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
 * The ids of the rules deployed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ruleId"})
@XmlRootElement(name = "deployResult")
public class GJaxbDeployResult extends AbstractJaxbObject {

    protected List<String> ruleId;

    // Returns the live list, so ids the caller appends are marshalled in the order they were
    // added.
    public List<String> getRuleId() {
        if (ruleId == null) {
            ruleId = new ArrayList<String>();
        }
        return this.ruleId;
    }

    // An empty list reports false, the same as one that was never created.
    public boolean isSetRuleId() {
        return ((this.ruleId != null) && (!this.ruleId.isEmpty()));
    }

    public void unsetRuleId() {
        this.ruleId = null;
    }
}
