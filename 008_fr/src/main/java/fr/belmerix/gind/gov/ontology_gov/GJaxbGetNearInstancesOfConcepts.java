/*
 * JAXB binding for the getNearInstancesOfConcepts request, with ontology ID, authInfo, concept
 * type and concept instance as required string elements in that order. Its shape matches the other
 * concept-instance requests, and the root element name alone selects the operation. Setters store
 * values unchecked, so null or empty strings pass through to marshalling.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID", "authInfo", "typeOfConcept", "instanceOfConcept"})
@XmlRootElement(name = "getNearInstancesOfConcepts")
public class GJaxbGetNearInstancesOfConcepts extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // Only this element declares its namespace explicitly, so a document placing authInfo in the
    // default namespace will not bind to this field.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // Marked required for schema purposes only, so after unmarshalling, isSetTypeOfConcept is the
    // way to detect a missing element.
    @XmlElement(required = true)
    protected String typeOfConcept;
    @XmlElement(required = true)
    protected String instanceOfConcept;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public String getTypeOfConcept() {
        return typeOfConcept;
    }

    public void setTypeOfConcept(String value) {
        this.typeOfConcept = value;
    }

    public boolean isSetTypeOfConcept() {
        return (this.typeOfConcept != null);
    }

    public String getInstanceOfConcept() {
        return instanceOfConcept;
    }

    public void setInstanceOfConcept(String value) {
        this.instanceOfConcept = value;
    }

    public boolean isSetInstanceOfConcept() {
        return (this.instanceOfConcept != null);
    }

}
