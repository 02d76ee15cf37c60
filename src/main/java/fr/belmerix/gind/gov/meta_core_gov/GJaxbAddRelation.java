/*
 * Request body of addRelation. It carries a relation from the meta model, the ids of its source
 * and target nodes, the selected knowledge space, a required auth string and two primitive flags.
 * Unlike the concept and rule requests, it has no label list.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "relation", "sourceNodeId", "targetNodeId", "selectedKnowledgeSpace", "desactivatePreAndPostTreament", "desactivateNotification" })
@XmlRootElement(name = "addRelation")
public class GJaxbAddRelation extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String authInfo;
    // relation alone is placed in the meta model namespace, and the derived schema marks it
    // required.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbRelation relation;
    // The node ids carry no required flag, so either may be null and is then left out;
    // isSetSourceNodeId and isSetTargetNodeId report this.
    protected String sourceNodeId;
    protected String targetNodeId;
    // selectedKnowledgeSpace is required in the derived schema, but setSelectedKnowledgeSpace
    // still accepts null.
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // Both flags are primitives, always marshalled, and false when unset or when missing on input.
    // propOrder writes desactivatePreAndPostTreament first.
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

    public GJaxbRelation getRelation() {
        return relation;
    }

    public void setRelation(GJaxbRelation value) {
        this.relation = value;
    }

    public boolean isSetRelation() {
        return (this.relation != null);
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

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    public boolean isDesactivatePreAndPostTreament() {
        return desactivatePreAndPostTreament;
    }

    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }

    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }
}
