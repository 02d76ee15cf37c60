/*
 * Carries a published model as XML: the collaboration and knowledge space names, then a model made
 * of node entries and edge entries. Each node entry pairs a generic node with the id of its
 * parent, and each edge entry pairs a generic edge with its source and target node ids, so these
 * ids give the links between entries. Callers build the model, fill its two lists through the live
 * lists its getters return, and then set it on the event.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Published when a model is published: its nodes (with their parents) and its edges (with their ends).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"collaborationName", "knowledgeSpaceName", "model"})
@XmlRootElement(name = "publishModelEvent")
public class GJaxbPublishModelEvent extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // Nested type, not a root element of its own; it stays null until set, and isSetModel tells
    // whether it has been.
    protected Model model;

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

    public Model getModel() {
        return model;
    }

    public void setModel(Model value) {
        this.model = value;
    }

    public boolean isSetModel() {
        return (this.model != null);
    }

    // Holds both lists, and in the XML all node entries come before all edge entries, as propOrder
    // sets.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"nodes", "edges"})
    public static class Model extends AbstractJaxbObject {

        protected List<Nodes> nodes;
        protected List<Edges> edges;

        // Creates the list on the first call and returns the field itself; since there is no
        // setter, add entries to this list.
        public List<Nodes> getNodes() {
            if (nodes == null) {
                nodes = new ArrayList<Nodes>();
            }
            return this.nodes;
        }

        // False for a missing or empty list, so a model with no nodes reads as unset.
        public boolean isSetNodes() {
            return ((this.nodes != null) && (!this.nodes.isEmpty()));
        }

        // After this, the next getNodes call starts a new empty list, and a list reference taken
        // earlier is no longer attached.
        public void unsetNodes() {
            this.nodes = null;
        }

        public List<Edges> getEdges() {
            if (edges == null) {
                edges = new ArrayList<Edges>();
            }
            return this.edges;
        }

        // Same rule as for nodes: an empty list and a missing list both give false.
        public boolean isSetEdges() {
            return ((this.edges != null) && (!this.edges.isEmpty()));
        }

        public void unsetEdges() {
            this.edges = null;
        }

        // One node of the model with the id of its parent. The parent id is a plain string, and
        // nothing here checks that it matches another entry.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"node", "parentNodeId"})
        public static class Nodes extends AbstractJaxbObject {

            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
            protected GJaxbNode node;
            protected String parentNodeId;

            public GJaxbNode getNode() {
                return node;
            }

            public void setNode(GJaxbNode value) {
                this.node = value;
            }

            public boolean isSetNode() {
                return (this.node != null);
            }

            public String getParentNodeId() {
                return parentNodeId;
            }

            public void setParentNodeId(String value) {
                this.parentNodeId = value;
            }

            public boolean isSetParentNodeId() {
                return (this.parentNodeId != null);
            }
        }

        // One edge of the model with the ids of its two end nodes, kept as strings separate from
        // the edge object.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"edge", "sourceNodeId", "targetNodeId"})
        public static class Edges extends AbstractJaxbObject {

            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
            protected GJaxbEdge edge;
            protected String sourceNodeId;
            protected String targetNodeId;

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
    }
}
