/*
 * Describes a method by a required name, an optional description and a list of parameter strings,
 * written by JAXB in that order.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A predefined labelling method: its name and its parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "description", "param"})
@XmlRootElement(name = "methodDescription")
public class GJaxbMethodDescription extends AbstractJaxbObject {

    // The required flag marks the element as mandatory in the XML contract; setName itself does
    // not reject null.
    @XmlElement(required = true)
    protected String name;
    protected String description;
    // Each parameter is a plain string, marshalled as its own param element in list order. There
    // is no setter.
    protected List<String> param;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }

    // Creates the list when it is null and returns that live list, so parameters are added or
    // removed directly on it.
    public List<String> getParam() {
        if (param == null) {
            param = new ArrayList<String>();
        }
        return this.param;
    }

    // A null list and an empty list both mean no parameters.
    public boolean isSetParam() {
        return ((this.param != null) && (!this.param.isEmpty()));
    }

    // The next getParam call returns a new empty list.
    public void unsetParam() {
        this.param = null;
    }
}
