/*
 * JAXB binding for the getSameAsInstancesOfConcepts request, which carries ontology ID, authInfo,
 * concept type and concept instance as four required strings in propOrder sequence. Its layout and
 * accessors repeat those of the sibling concept-instance requests, and the root element name is
 * the only difference. The isSet methods check only for null.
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
@XmlRootElement(name = "getSameAsInstancesOfConcepts")
public class GJaxbGetSameAsInstancesOfConcepts extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // The explicit namespace applies to authInfo alone, so changing it affects how this element is
    // matched on unmarshal without touching the other three.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // The required flag is not enforced by JAXB at runtime, so this field is null whenever the
    // incoming element is missing.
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
