/*
 * JAXB binding for the getInstancesOfConcept request, which identifies an ontology, carries
 * authInfo, and names a concept type and instance as four strings in propOrder sequence. Each
 * getter returns the stored value, each setter replaces it, and each isSet method reports only
 * whether that value is non-null. An empty string therefore counts as set.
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
@XmlRootElement(name = "getInstancesOfConcept")
public class GJaxbGetInstancesOfConcept extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // authInfo is bound with an explicit namespace attribute, unlike its siblings, and this
    // changes the qualified name expected on unmarshal.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // The required flag is honoured only in the generated schema, and JAXB leaves this field null
    // if the element is missing.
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
