/*
 * JAXB binding for the addRuleInOntologyFromDOM request element, which carries an ontology ID, a
 * rule name and one arbitrary XML element as inline content. Fields are bound directly and
 * marshalled in the propOrder sequence, and each isSet method only tests its field for null.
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
@XmlType(name = "", propOrder = {"ontologyID", "ruleName", "any"})
@XmlRootElement(name = "addRuleInOntologyFromDOM")
public class GJaxbAddRuleInOntologyFromDOM extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String ontologyID;
    @XmlElement(required = true)
    protected String ruleName;
    // Lax handling means a child element known to the JAXB context is unmarshalled into its bound
    // object, while any other element stays a DOM Element, so callers must check which type they
    // get back.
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

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String value) {
        this.ruleName = value;
    }

    public boolean isSetRuleName() {
        return (this.ruleName != null);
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
