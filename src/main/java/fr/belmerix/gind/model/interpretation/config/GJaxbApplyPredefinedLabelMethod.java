/*
 * JAXB root element that asks for a predefined labelling method to be run. It holds a method name
 * followed by a lazily created list of generic-model properties that serve as inputs, and it
 * marshals them in that order.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a predefined labelling method, by name, to the given parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"methodName", "property"})
@XmlRootElement(name = "applyPredefinedLabelMethod")
public class GJaxbApplyPredefinedLabelMethod extends AbstractJaxbObject {

    // Marked required in the mapping, but the setter still accepts null, and isSetMethodName then
    // reports false.
    @XmlElement(required = true)
    protected String methodName;
    // Property entries are qualified by the generic model namespace rather than this package's.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String value) {
        this.methodName = value;
    }

    public boolean isSetMethodName() {
        return (this.methodName != null);
    }

    // Creates the list lazily and returns it live, so callers add parameters directly; for
    // example, two add calls yield two property elements after the method name.
    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    public void unsetProperty() {
        this.property = null;
    }
}
