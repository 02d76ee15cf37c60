/*
 * Root element to, wrapping the single variable at the end of a link or nolink. It is the
 * counterpart of GJaxbFrom, with the same single required element and a plain getter and setter.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The variable a link goes to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable" })
@XmlRootElement(name = "to")
public class GJaxbTo {

    @XmlElement(required = true)
    protected GJaxbVariable variable;

    public GJaxbVariable getVariable() {
        return variable;
    }

    public void setVariable(GJaxbVariable value) {
        this.variable = value;
    }
}
