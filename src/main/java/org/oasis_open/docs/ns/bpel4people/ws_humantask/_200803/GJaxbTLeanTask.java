/*
 * Binds tLeanTask as three optional child elements, written in the order that propOrder fixes:
 * peopleAssignments, presentationElements, outcome. Each field is null when its element is absent,
 * and each isSet method tests only for null.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tLeanTask", propOrder = {
    "peopleAssignments",
    "presentationElements",
    "outcome"
})
public class GJaxbTLeanTask extends AbstractJaxbObject {

    // propOrder lists these field names, and with field access they also give the element names,
    // so renaming a field without updating propOrder makes JAXB reject the class when the context
    // is built.
    protected GJaxbTPeopleAssignments peopleAssignments;
    protected GJaxbTPresentationElements presentationElements;
    protected GJaxbTQuery outcome;

    public GJaxbTPeopleAssignments getPeopleAssignments() { return peopleAssignments; }
    public void setPeopleAssignments(GJaxbTPeopleAssignments value) { this.peopleAssignments = value; }
    public boolean isSetPeopleAssignments() { return (this.peopleAssignments!= null); }

    public GJaxbTPresentationElements getPresentationElements() { return presentationElements; }
    public void setPresentationElements(GJaxbTPresentationElements value) { this.presentationElements = value; }
    public boolean isSetPresentationElements() { return (this.presentationElements!= null); }

    public GJaxbTQuery getOutcome() { return outcome; }
    public void setOutcome(GJaxbTQuery value) { this.outcome = value; }
    public boolean isSetOutcome() { return (this.outcome!= null); }

}
