/*
 * Reply mapped to root element getSameAsInstancesOfConceptsResponse, holding zero or more
 * sameAsInstance strings, with one element per list entry in list order.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sameAsInstance"})
@XmlRootElement(name = "getSameAsInstancesOfConceptsResponse")
public class GJaxbGetSameAsInstancesOfConceptsResponse extends AbstractJaxbObject {

    protected List<String> sameAsInstance;

    // Creates the list on the first call and returns the live list. Entries are added through it,
    // since there is no setter, and two added strings give two elements.
    public List<String> getSameAsInstance() {
        if (sameAsInstance == null) {
            sameAsInstance = new ArrayList<String>();
        }
        return this.sameAsInstance;
    }

    public boolean isSetSameAsInstance() {
        return ((this.sameAsInstance != null) && (!this.sameAsInstance.isEmpty()));
    }

    // After this, isSet is false and the next get builds a new empty list.
    public void unsetSameAsInstance() {
        this.sameAsInstance = null;
    }
}
