/*
 * JAXB binding for the deduceProcess request, which pairs an ontology ID with one arbitrary XML
 * element and serializes them in that order. The getters return the stored references unchanged,
 * so changes made through them affect this object.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID", "any"})
@XmlRootElement(name = "deduceProcess")
public class GJaxbDeduceProcess extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    // This is a lax wildcard: a recognised element arrives as its JAXB object and an unknown one
    // as a DOM Element, and null means no child was present.
    @XmlAnyElement(lax = true)
    protected Object any;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    public boolean isSetAny() {
        return (this.any != null);
    }

}
