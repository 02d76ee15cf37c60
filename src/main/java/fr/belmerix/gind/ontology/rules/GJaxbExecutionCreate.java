/*
 * Root element executionCreate: the variables that name the new individuals, then the property
 * settings and links among them, bound in that order. Each list is created on first read and
 * returned live for callers to fill.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Individuals to create (one per variable), their property values and links.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable", "setProperty", "link" })
@XmlRootElement(name = "executionCreate")
public class GJaxbExecutionCreate {

    protected List<GJaxbVariable> variable;
    // Each GJaxbSetProperty pairs a property with a GJaxbGetValue, so a new individual's value can
    // come from a constant or from a property of a matched individual.
    protected List<GJaxbSetProperty> setProperty;
    protected List<GJaxbLink> link;

    public List<GJaxbVariable> getVariable() {
        if (variable == null) {
            variable = new ArrayList<GJaxbVariable>();
        }
        return this.variable;
    }

    public List<GJaxbSetProperty> getSetProperty() {
        if (setProperty == null) {
            setProperty = new ArrayList<GJaxbSetProperty>();
        }
        return this.setProperty;
    }

    public List<GJaxbLink> getLink() {
        if (link == null) {
            link = new ArrayList<GJaxbLink>();
        }
        return this.link;
    }
}
