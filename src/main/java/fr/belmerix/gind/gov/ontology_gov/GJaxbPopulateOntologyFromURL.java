/*
 * Request mapped to root element populateOntologyFromURL with three text elements, ontologyID,
 * authInfo and url, in that order. All three are required in the mapping, though the setters
 * accept null.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID", "authInfo", "url"})
@XmlRootElement(name = "populateOntologyFromURL")
public class GJaxbPopulateOntologyFromURL extends AbstractJaxbObject {

    // Null until set or unmarshalled; isSetOntologyID tells whether it is present.
    @XmlElement(required = true)
    protected String ontologyID;
    // Only authInfo names its own namespace, so it is qualified apart from its sibling elements.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    // Kept as a plain string; nothing here checks that it parses as a URL.
    @XmlElement(required = true)
    protected String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url != null);
    }
}
