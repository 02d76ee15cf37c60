/*
 * Root element getValue: a property reference and a constant text value, written in that order.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A value: a constant (valueOfProperty), else the value of a property of a matched individual.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property", "valueOfProperty" })
@XmlRootElement(name = "getValue")
public class GJaxbGetValue {

    // Both elements are marked required in the schema, yet each setter accepts null. The class
    // itself does not enforce that either field is set.
    @XmlElement(required = true)
    protected GJaxbProperty property;
    @XmlElement(required = true)
    protected String valueOfProperty;

    public GJaxbProperty getProperty() {
        return property;
    }

    public void setProperty(GJaxbProperty value) {
        this.property = value;
    }

    public String getValueOfProperty() {
        return valueOfProperty;
    }

    public void setValueOfProperty(String value) {
        this.valueOfProperty = value;
    }
}
