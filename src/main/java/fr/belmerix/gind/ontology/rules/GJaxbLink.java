/*
 * Root element link: a from variable, the link's name and namespace, and a to variable, in that
 * order. The same type serves as a test inside a condition and as an action in creations and
 * deletions.
 */
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A link from the individual of a variable to the individual of another.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "from", "nameOfLink", "namespaceOfLink", "to" })
@XmlRootElement(name = "link")
public class GJaxbLink {

    @XmlElement(required = true)
    protected GJaxbFrom from;
    // The name and namespace are separate strings that together identify the object property.
    // Neither is checked or combined here.
    @XmlElement(required = true)
    protected String nameOfLink;
    @XmlElement(required = true)
    protected String namespaceOfLink;
    @XmlElement(required = true)
    protected GJaxbTo to;

    public GJaxbFrom getFrom() {
        return from;
    }

    public void setFrom(GJaxbFrom value) {
        this.from = value;
    }

    public String getNameOfLink() {
        return nameOfLink;
    }

    public void setNameOfLink(String value) {
        this.nameOfLink = value;
    }

    public String getNamespaceOfLink() {
        return namespaceOfLink;
    }

    public void setNamespaceOfLink(String value) {
        this.namespaceOfLink = value;
    }

    public GJaxbTo getTo() {
        return to;
    }

    public void setTo(GJaxbTo value) {
        this.to = value;
    }
}
