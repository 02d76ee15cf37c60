/*
 * Root element rule: a name, one condition and a list of executions, bound in that order. The
 * condition is a single object whose nested conditions carry any further structure. The executions
 * form a list that is created empty on first read and returned live.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A rule: the individuals its condition matches are given to its executions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "condition", "execution" })
@XmlRootElement(name = "rule")
public class GJaxbRule {

    // The name is required in the schema. Nothing here checks that names are unique within a
    // GJaxbListOfRules.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected GJaxbCondition condition;
    protected List<GJaxbExecution> execution;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public GJaxbCondition getCondition() {
        return condition;
    }

    public void setCondition(GJaxbCondition value) {
        this.condition = value;
    }

    public List<GJaxbExecution> getExecution() {
        if (execution == null) {
            execution = new ArrayList<GJaxbExecution>();
        }
        return this.execution;
    }
}
