/*
 * Report mapped to root element reportOnPopulate, holding an ontologyID and two int counts,
 * numberOfInstancesAdded and numberOfInstancesAlreadyKnown, in that order.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID", "numberOfInstancesAdded", "numberOfInstancesAlreadyKnown"})
@XmlRootElement(name = "reportOnPopulate")
public class GJaxbReportOnPopulate extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // A primitive int starts at 0, so a count never set, or missing from the XML, reads as 0. For
    // example, a report holding only ontologyID gives 0 added and 0 already known.
    @XmlElement(required = true)
    protected int numberOfInstancesAdded;
    @XmlElement(required = true)
    protected int numberOfInstancesAlreadyKnown;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }

    public int getNumberOfInstancesAdded() {
        return numberOfInstancesAdded;
    }

    public void setNumberOfInstancesAdded(int value) {
        this.numberOfInstancesAdded = value;
    }

    // Always true because a primitive cannot be unset, unlike the null check used for ontologyID.
    public boolean isSetNumberOfInstancesAdded() {
        return true;
    }

    public int getNumberOfInstancesAlreadyKnown() {
        return numberOfInstancesAlreadyKnown;
    }

    public void setNumberOfInstancesAlreadyKnown(int value) {
        this.numberOfInstancesAlreadyKnown = value;
    }

    // Same as for the added count: true whatever the value, 0 included.
    public boolean isSetNumberOfInstancesAlreadyKnown() {
        return true;
    }
}
