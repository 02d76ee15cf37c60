/*
 * Describes an updateEdgeEvent: the collaboration and knowledge space names, the edge, and two id
 * strings, serialized in that order per propOrder. The first three fields match the remove edge
 * event. sourceNodeId and targetNodeId are held as separate strings rather than read from the
 * edge. All five fields are nullable and are tested by isSet methods that only check for null.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the core governance when an edge is updated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "edge", "sourceNodeId", "targetNodeId" })
@XmlRootElement(name = "updateEdgeEvent")
public class GJaxbUpdateEdgeEvent extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // Only the edge is in the genericModel namespace, and the four strings take the EventType
    // namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbEdge edge;
    // Plain strings, independent of the edge object. Setting the edge does not fill them, so a
    // producer must set them on their own.
    protected String sourceNodeId;
    protected String targetNodeId;

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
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
}
