/*
 * Query request: the root element query carries optional authInfo, the query text, an optional
 * viewName and an optional selected knowledge space, in that order. JAXB binds the fields
 * directly, and the accessors hold no logic.
 */
package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "query", "viewName", "selectedKnowledgeSpace" })
@XmlRootElement(name = "query")
public class GJaxbQuery extends AbstractJaxbObject {

    protected String authInfo;
    // The query text is the only element marked required; setQuery does not check it, so a null
    // text shows only through isSetQuery.
    @XmlElement(required = true)
    protected String query;
    protected String viewName;
    // Not required here, unlike the knowledge space of getNode, getEdge and removeEdge, so a query
    // may name no knowledge space at all.
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        this.query = value;
    }

    public boolean isSetQuery() {
        return (this.query != null);
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String value) {
        this.viewName = value;
    }

    public boolean isSetViewName() {
        return (this.viewName != null);
    }

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }
}
