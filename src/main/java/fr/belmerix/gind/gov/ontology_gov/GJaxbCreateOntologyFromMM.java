/*
 * Request to build an ontology from metamodels, mapped to root element createOntologyFromMM. Its
 * elements are authInfo, namespace, name and any number of metamodelURL, in that order. The three
 * strings are required only in the mapping: setters accept null and isSet reports it.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authInfo", "namespace", "name", "metamodelURL"})
@XmlRootElement(name = "createOntologyFromMM")
public class GJaxbCreateOntologyFromMM extends AbstractJaxbObject {

    // Only this field names its own namespace, so authInfo is qualified differently from its
    // sibling elements.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String namespace;
    @XmlElement(required = true)
    protected String name;
    protected List<String> metamodelURL;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    public boolean isSetNamespace() {
        return (this.namespace != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    // Lazily creates and returns the live list. There is no setter, so URLs are added to this
    // list, each becoming one metamodelURL element.
    public List<String> getMetamodelURL() {
        if (metamodelURL == null) {
            metamodelURL = new ArrayList<String>();
        }
        return this.metamodelURL;
    }

    public boolean isSetMetamodelURL() {
        return ((this.metamodelURL != null) && (!this.metamodelURL.isEmpty()));
    }

    // Drops the list: isSet is then false and the next get starts a new empty one.
    public void unsetMetamodelURL() {
        this.metamodelURL = null;
    }
}
