/*
 * Root element setProperty, pairing the property to write with the GJaxbGetValue that supplies its
 * value, in that order. Both create and update executions use it.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Sets a property to the value given by getValue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property", "getValue" })
@XmlRootElement(name = "setProperty")
public class GJaxbSetProperty {

    @XmlElement(required = true)
    protected GJaxbProperty property;
    @XmlElement(required = true)
    protected GJaxbGetValue getValue;

    public GJaxbProperty getProperty() {
        return property;
    }

    public void setProperty(GJaxbProperty value) {
        this.property = value;
    }

    // The getter is named getGetValue because the field itself is called getValue, following bean
    // naming.
    public GJaxbGetValue getGetValue() {
        return getValue;
    }

    public void setGetValue(GJaxbGetValue value) {
        this.getValue = value;
    }
}
