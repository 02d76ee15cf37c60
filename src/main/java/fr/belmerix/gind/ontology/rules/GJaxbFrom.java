/*
 * Root element from, wrapping the single variable at the start of a link or nolink. GJaxbTo is its
 * counterpart for the end of the link, with the same single required element.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The variable a link starts from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable" })
@XmlRootElement(name = "from")
public class GJaxbFrom {

    @XmlElement(required = true)
    protected GJaxbVariable variable;

    public GJaxbVariable getVariable() {
        return variable;
    }

    public void setVariable(GJaxbVariable value) {
        this.variable = value;
    }
}
