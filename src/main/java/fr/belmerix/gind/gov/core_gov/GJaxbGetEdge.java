/*
 * Request for one edge: the root element getEdge carries optional authInfo, the edge id, an
 * optional viewName and the selected knowledge space, written in that propOrder. JAXB binds the
 * fields directly, so the getters and setters hold no logic and do no checks.
 */
package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "id", "viewName", "selectedKnowledgeSpace" })
@XmlRootElement(name = "getEdge")
public class GJaxbGetEdge extends AbstractJaxbObject {

    protected String authInfo;
    // Marked required for the schema, but setId accepts null, so a missing id shows only through
    // isSetId.
    @XmlElement(required = true)
    protected String id;
    protected String viewName;
    // Also required in the schema, yet as with id nothing here stops it being left null.
    @XmlElement(required = true)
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

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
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
