/*
 * JAXB-bound XML element addModel2OntologyResponse pairing an ontologyID with a state string, both
 * marshalled straight from the fields in that order and each with a plain getter, setter and null
 * check.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ontologyID", "state" })
@XmlRootElement(name = "addModel2OntologyResponse")
public class GJaxbAddModel2OntologyResponse extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // The schema marks state required, yet setState accepts null, which isSetState then reports as
    // unset.
    @XmlElement(required = true)
    protected String state;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    // Only null counts as unset here, so an empty string still returns true.
    public boolean isSetState() {
        return (this.state != null);
    }

}
