/*
 * Reply mapped to root element createOntologyFromMMResponse, carrying a single ontologyID text
 * element.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID"})
@XmlRootElement(name = "createOntologyFromMMResponse")
public class GJaxbCreateOntologyFromMMResponse extends AbstractJaxbObject {

    // Required in the mapping only. The field stays null until it is set or read from XML, and
    // isSetOntologyID reports that.
    @XmlElement(required = true)
    protected String ontologyID;

    public String getOntologyID() {
        return ontologyID;
    }

    public void setOntologyID(String value) {
        this.ontologyID = value;
    }

    public boolean isSetOntologyID() {
        return (this.ontologyID != null);
    }
}
