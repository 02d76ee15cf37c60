/*
 * Root element executionDelete: three independent lists of variables, properties and links, bound
 * in that order. Each getter creates its list on the first call and returns it live.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Individuals, property values and links to remove.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable", "property", "link" })
@XmlRootElement(name = "executionDelete")
public class GJaxbExecutionDelete {

    protected List<GJaxbVariable> variable;
    // Properties here are plain GJaxbProperty entries that carry no value, unlike the
    // GJaxbSetProperty entries used by creations and updates.
    protected List<GJaxbProperty> property;
    protected List<GJaxbLink> link;

    public List<GJaxbVariable> getVariable() {
        if (variable == null) {
            variable = new ArrayList<GJaxbVariable>();
        }
        return this.variable;
    }

    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    public List<GJaxbLink> getLink() {
        if (link == null) {
            link = new ArrayList<GJaxbLink>();
        }
        return this.link;
    }
}
