/*
 * Reply mapped to root element getDifferentInstancesOfConceptsResponse, holding zero or more
 * differentInstance strings, with one element per list entry in list order.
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
@XmlType(name = "", propOrder = {"differentInstance"})
@XmlRootElement(name = "getDifferentInstancesOfConceptsResponse")
public class GJaxbGetDifferentInstancesOfConceptsResponse extends AbstractJaxbObject {

    protected List<String> differentInstance;

    // Creates the list on the first call and returns the live list, which callers add to. For
    // example, adding two strings marshals two differentInstance elements.
    public List<String> getDifferentInstance() {
        if (differentInstance == null) {
            differentInstance = new ArrayList<String>();
        }
        return this.differentInstance;
    }

    public boolean isSetDifferentInstance() {
        return ((this.differentInstance != null) && (!this.differentInstance.isEmpty()));
    }

    // After this, isSet is false and the next get builds a new empty list.
    public void unsetDifferentInstance() {
        this.differentInstance = null;
    }
}
