/*
 * JAXB binding for the publishOntologyFromDOM request, which carries an id, authInfo and one
 * arbitrary XML element as content, written in that order. Each getter returns the stored
 * reference, each setter replaces it, and each isSet method tests only for null.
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
@XmlType(name = "", propOrder = {"id", "authInfo", "any"})
@XmlRootElement(name = "publishOntologyFromDOM")
public class GJaxbPublishOntologyFromDOM extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    // authInfo has an explicit namespace, unlike id, so the two elements can sit in different
    // namespaces in the same request.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // In lax mode, a child element bound in the JAXB context becomes its Java object, and anything
    // else is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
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
