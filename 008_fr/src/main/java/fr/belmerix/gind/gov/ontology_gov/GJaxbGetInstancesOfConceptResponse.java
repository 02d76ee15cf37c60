/*
 * Response to getInstancesOfConcept, holding zero or more instance elements, each bound to
 * GJaxbInstance, under an explicit namespace.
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
@XmlType(name = "", propOrder = {"instance"})
@XmlRootElement(name = "getInstancesOfConceptResponse")
public class GJaxbGetInstancesOfConceptResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
    protected List<GJaxbInstance> instance;

    // The list is created on the first call, so the result is never null and is the live backing
    // list. Because there is no setter, callers add instances to it directly.
    public List<GJaxbInstance> getInstance() {
        if (instance == null) {
            instance = new ArrayList<GJaxbInstance>();
        }
        return this.instance;
    }

    // Returns false both when the list was never created and when it is empty, so an empty list
    // counts as unset.
    public boolean isSetInstance() {
        return ((this.instance != null) && (!this.instance.isEmpty()));
    }

    // Drops the list, and the next getInstance call starts a new empty one; a reference obtained
    // earlier no longer affects this object.
    public void unsetInstance() {
        this.instance = null;
    }

}
