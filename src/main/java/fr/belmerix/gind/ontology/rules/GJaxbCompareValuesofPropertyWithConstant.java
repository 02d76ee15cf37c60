/*
 * Root element compareValuesofPropertyWithConstant: an operator, one property and the constant it
 * is compared with, written in that order. Unlike the two-property comparison, the property here
 * is a single field rather than a list.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Compares the value of a property with a constant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operator", "property", "value" })
@XmlRootElement(name = "compareValuesofPropertyWithConstant")
public class GJaxbCompareValuesofPropertyWithConstant {

    // required = true marks the element as mandatory in the generated schema, but the setters
    // still accept null.
    @XmlElement(required = true)
    protected GJaxbCompareOperatorTypeEnum operator;
    @XmlElement(required = true)
    protected GJaxbProperty property;
    // The constant is kept as plain text whatever the property's type, for example "42" or "true".
    @XmlElement(required = true)
    protected String value;

    public GJaxbCompareOperatorTypeEnum getOperator() {
        return operator;
    }

    public void setOperator(GJaxbCompareOperatorTypeEnum value) {
        this.operator = value;
    }

    public GJaxbProperty getProperty() {
        return property;
    }

    public void setProperty(GJaxbProperty value) {
        this.property = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
