/*
 * JAXB-bound XML element addModel2Ontology carrying one required ontologyID followed by zero or
 * more modelURL entries, marshalled straight from the fields in that order, with null-checking
 * isSet methods beside the accessors.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ontologyID", "modelURL" })
@XmlRootElement(name = "addModel2Ontology")
public class GJaxbAddModel2Ontology extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // Stays null until getModelURL is first called, and isSetModelURL treats null and empty alike
    // as unset.
    protected List<String> modelURL;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }

    // Returns the live list, creating it on demand, so callers add URLs by changing it directly
    // since no setter exists.
    public List<String> getModelURL() {
        if (modelURL == null) {
            modelURL = new ArrayList<String>();
        }
        return this.modelURL;
    }

    public boolean isSetModelURL() {
        return ((this.modelURL != null) && (!this.modelURL.isEmpty()));
    }

    // After this, the next getModelURL call starts a fresh empty list.
    public void unsetModelURL() {
        this.modelURL = null;
    }

}
