/*
 * Root element condition of a rule: an operator that combines the variables, comparisons, link
 * tests and no-link tests listed with it. JAXB fills each list in propOrder sequence. Each list is
 * created empty on first read and returned live, so callers add to it directly. The condition list
 * makes the structure recursive: a nested condition carries its own operator, so an OR inside an
 * AND is written by nesting.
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
 * The variables a rule matches (individuals of a concept) and the tests on them: property values compared with each other or with a constant, links present or absent; nested conditions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operator", "variable", "compareValuesofProperty", "compareValuesofPropertyWithConstant", "link", "nolink", "condition" })
@XmlRootElement(name = "condition")
public class GJaxbCondition {

    // GJaxbOperatorTypeEnum has only two values, AND and OR.
    @XmlElement(required = true)
    protected GJaxbOperatorTypeEnum operator;
    protected List<GJaxbVariable> variable;
    protected List<GJaxbCompareValuesofProperty> compareValuesofProperty;
    protected List<GJaxbCompareValuesofPropertyWithConstant> compareValuesofPropertyWithConstant;
    protected List<GJaxbLink> link;
    protected List<GJaxbNolink> nolink;
    // Nested conditions have no depth limit. Every getter below follows the same lazy pattern: the
    // field is null until the first call, which replaces it with a live ArrayList.
    protected List<GJaxbCondition> condition;

    public GJaxbOperatorTypeEnum getOperator() {
        return operator;
    }

    public void setOperator(GJaxbOperatorTypeEnum value) {
        this.operator = value;
    }

    public List<GJaxbVariable> getVariable() {
        if (variable == null) {
            variable = new ArrayList<GJaxbVariable>();
        }
        return this.variable;
    }

    public List<GJaxbCompareValuesofProperty> getCompareValuesofProperty() {
        if (compareValuesofProperty == null) {
            compareValuesofProperty = new ArrayList<GJaxbCompareValuesofProperty>();
        }
        return this.compareValuesofProperty;
    }

    public List<GJaxbCompareValuesofPropertyWithConstant> getCompareValuesofPropertyWithConstant() {
        if (compareValuesofPropertyWithConstant == null) {
            compareValuesofPropertyWithConstant = new ArrayList<GJaxbCompareValuesofPropertyWithConstant>();
        }
        return this.compareValuesofPropertyWithConstant;
    }

    public List<GJaxbLink> getLink() {
        if (link == null) {
            link = new ArrayList<GJaxbLink>();
        }
        return this.link;
    }

    public List<GJaxbNolink> getNolink() {
        if (nolink == null) {
            nolink = new ArrayList<GJaxbNolink>();
        }
        return this.nolink;
    }

    public List<GJaxbCondition> getCondition() {
        if (condition == null) {
            condition = new ArrayList<GJaxbCondition>();
        }
        return this.condition;
    }
}
