/*
 * Request body of the updateEdge operation. It holds an edge from the generic model, the ids of
 * its source and target nodes, a view name, the selected knowledge space, an auth string and three
 * boolean flags. Each object field has an isSet check for null. The flags are primitives, so they
 * start as false and have no isSet check.
 */
package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "edge", "sourceNodeId", "targetNodeId", "createIfNotExist", "viewName", "selectedKnowledgeSpace", "desactivateNotification", "desactivatePreAndPostTreament" })
@XmlRootElement(name = "updateEdge")
public class GJaxbUpdateEdge extends AbstractJaxbObject {

    // authInfo has no required flag here, so it may be absent. edge and selectedKnowledgeSpace are
    // marked required.
    protected String authInfo;
    // Only edge goes into the generic model namespace. required affects only the schema JAXB
    // derives; setEdge still accepts null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbEdge edge;
    // Both node ids and viewName are optional strings. A null value is left out when marshalled.
    protected String sourceNodeId;
    protected String targetNodeId;
    // createIfNotExist and the two desactivate flags are primitives, so they are always
    // marshalled, as false when never set. An element missing on input unmarshals to false.
    protected boolean createIfNotExist;
    protected String viewName;
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    // These two fields are declared in the reverse of their propOrder position, which does not
    // affect the XML.
    protected boolean desactivatePreAndPostTreament;
    protected boolean desactivateNotification;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public GJaxbEdge getEdge() {
        return edge;
    }

    public void setEdge(GJaxbEdge value) {
        this.edge = value;
    }

    public boolean isSetEdge() {
        return (this.edge != null);
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public void setSourceNodeId(String value) {
        this.sourceNodeId = value;
    }

    public boolean isSetSourceNodeId() {
        return (this.sourceNodeId != null);
    }

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public void setTargetNodeId(String value) {
        this.targetNodeId = value;
    }

    public boolean isSetTargetNodeId() {
        return (this.targetNodeId != null);
    }

    public boolean isCreateIfNotExist() {
        return createIfNotExist;
    }

    public void setCreateIfNotExist(boolean value) {
        this.createIfNotExist = value;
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

    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }

    public boolean isDesactivatePreAndPostTreament() {
        return desactivatePreAndPostTreament;
    }

    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }
}
