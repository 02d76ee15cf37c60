/*
 * JAXB binding for the findOntologyByQName request, pairing an authInfo string with the ontology's
 * qualified name. Both elements are marked required, but that affects only schema generation, so
 * either field may be null after unmarshalling.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authInfo", "idOntology"})
@XmlRootElement(name = "findOntologyByQName")
public class GJaxbFindOntologyByQName extends AbstractJaxbObject {

    // authInfo names its namespace explicitly, so it is written in that namespace whatever default
    // applies to idOntology.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // This field is marshalled as prefix:local text, and JAXB declares the namespace behind the
    // prefix.
    @XmlElement(required = true)
    protected QName idOntology;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public QName getIdOntology() {
        return idOntology;
    }

    public void setIdOntology(QName value) {
        this.idOntology = value;
    }

    public boolean isSetIdOntology() {
        return (this.idOntology != null);
    }

}
