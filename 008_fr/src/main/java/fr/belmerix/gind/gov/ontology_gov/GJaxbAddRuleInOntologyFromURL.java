/*
 * JAXB binding for the addRuleInOntologyFromURL request, which holds an ontology ID, a rule name
 * and a URL as three required string elements written in that order. It mirrors the DOM variant
 * except that the rule is given by reference instead of as inline content.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ontologyID", "ruleName", "url"})
@XmlRootElement(name = "addRuleInOntologyFromURL")
public class GJaxbAddRuleInOntologyFromURL extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    @XmlElement(required = true)
    protected String ruleName;
    // anyURI only shapes the generated schema, and JAXB stores whatever string is supplied, so a
    // malformed URL is not rejected here. The required flag is also not enforced on unmarshal, so
    // this field stays null when the element is absent.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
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

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String value) {
        this.ruleName = value;
    }

    public boolean isSetRuleName() {
        return (this.ruleName != null);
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
