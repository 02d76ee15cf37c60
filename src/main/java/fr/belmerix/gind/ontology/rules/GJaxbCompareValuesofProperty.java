/*
 * Root element compareValuesofProperty: one comparison operator followed by a list of properties,
 * which JAXB fills in document order.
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
 * Compares the values of two properties (the first two of the list).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operator", "property" })
@XmlRootElement(name = "compareValuesofProperty")
public class GJaxbCompareValuesofProperty {

    @XmlElement(required = true)
    protected GJaxbCompareOperatorTypeEnum operator;
    // There is no setter, so callers add to the list that getProperty returns. The class itself
    // does not limit how many properties the list holds.
    protected List<GJaxbProperty> property;

    public GJaxbCompareOperatorTypeEnum getOperator() {
        return operator;
    }

    public void setOperator(GJaxbCompareOperatorTypeEnum value) {
        this.operator = value;
    }

    // The list is created on the first call, so this getter never returns null. An element with no
    // property entries gives an empty list.
    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }
}
