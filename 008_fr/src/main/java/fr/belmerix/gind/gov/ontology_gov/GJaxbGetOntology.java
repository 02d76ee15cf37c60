/*
 * JAXB binding for the getOntology request, with authInfo, an ontology id and an optional Filter
 * in that order. Filter is a nested anonymous type holding a repeated field element of strings. A
 * null filter omits the element entirely, while a Filter with an empty list marshals as an element
 * with no children.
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
@XmlType(name = "", propOrder = {"authInfo", "id", "filter"})
@XmlRootElement(name = "getOntology")
public class GJaxbGetOntology extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String id;
    // Unlike the two strings above, this field is not marked required, and isSetFilter tells an
    // absent filter from a supplied one.
    protected GJaxbGetOntology.Filter filter;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public GJaxbGetOntology.Filter getFilter() {
        return filter;
    }

    public void setFilter(GJaxbGetOntology.Filter value) {
        this.filter = value;
    }

    public boolean isSetFilter() {
        return (this.filter != null);
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"field"})
    public static class Filter extends AbstractJaxbObject {

        protected List<String> field;

        // Returns the live list, created on the first call; names are added to it directly because
        // Filter has no setter.
        public List<String> getField() {
            if (field == null) {
                field = new ArrayList<String>();
            }
            return this.field;
        }

        // Returns false for an empty list as well as for a null one.
        public boolean isSetField() {
            return ((this.field != null) && (!this.field.isEmpty()));
        }

        public void unsetField() {
            this.field = null;
        }

    }

}
