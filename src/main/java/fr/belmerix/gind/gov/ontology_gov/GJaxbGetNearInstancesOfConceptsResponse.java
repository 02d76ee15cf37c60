/*
 * Reply mapped to root element getNearInstancesOfConceptsResponse, holding zero or more
 * nearInstance strings, with one element per list entry in list order.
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
@XmlType(name = "", propOrder = {"nearInstance"})
@XmlRootElement(name = "getNearInstancesOfConceptsResponse")
public class GJaxbGetNearInstancesOfConceptsResponse extends AbstractJaxbObject {

    protected List<String> nearInstance;

    // Creates the list on the first call and returns the live list. With no setter, entries are
    // added through it, and three added strings give three elements.
    public List<String> getNearInstance() {
        if (nearInstance == null) {
            nearInstance = new ArrayList<String>();
        }
        return this.nearInstance;
    }

    public boolean isSetNearInstance() {
        return ((this.nearInstance != null) && (!this.nearInstance.isEmpty()));
    }

    // After this, isSet is false and the next get builds a new empty list.
    public void unsetNearInstance() {
        this.nearInstance = null;
    }
}
