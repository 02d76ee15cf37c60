/*
 * Reply to an unpublish, holding three optional wrapper objects that each keep a list of id
 * strings. The outer type and each nested class have their own named type in the explicit
 * namespace. The XML therefore nests as nodesId, edgesId and parentRelationshipsId, each wrapping
 * repeated id elements. A wrapper left null is omitted, while a wrapper with an empty list
 * marshals as an empty element.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the nodes, edges and parent relations unpublished.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unpublishModelResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "nodesId", "edgesId", "parentRelationshipsId" })
@XmlRootElement(name = "unpublishModelResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbUnpublishModelResponse extends AbstractJaxbObject {

    // Null until set or unmarshalled, and getNodesId never creates one. Callers check
    // isSetNodesId, or create a NodesId and set it, before adding ids.
    protected NodesId nodesId;
    protected EdgesId edgesId;
    protected ParentRelationshipsId parentRelationshipsId;

    public NodesId getNodesId() {
        return nodesId;
    }

    public void setNodesId(NodesId value) {
        this.nodesId = value;
    }

    public boolean isSetNodesId() {
        return (this.nodesId != null);
    }

    public EdgesId getEdgesId() {
        return edgesId;
    }

    public void setEdgesId(EdgesId value) {
        this.edgesId = value;
    }

    public boolean isSetEdgesId() {
        return (this.edgesId != null);
    }

    public ParentRelationshipsId getParentRelationshipsId() {
        return parentRelationshipsId;
    }

    public void setParentRelationshipsId(ParentRelationshipsId value) {
        this.parentRelationshipsId = value;
    }

    public boolean isSetParentRelationshipsId() {
        return (this.parentRelationshipsId != null);
    }

    // Wrapper for node ids. It has no setter, so ids are added through the live list that getId
    // returns.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "unpublishModelResponseNodesId", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "id" })
    public static class NodesId extends AbstractJaxbObject {
        protected List<String> id;

        // Creates the list on the first call and returns that same object afterwards, so changes
        // to it stay in this wrapper. For example, getting the list and adding two ids makes
        // isSetId true and marshals two id elements.
        public List<String> getId() {
            if (id == null) {
                id = new ArrayList<String>();
            }
            return this.id;
        }

        // False both when the list was never created and when it exists but is empty.
        public boolean isSetId() {
            return ((this.id != null) && (!this.id.isEmpty()));
        }
    }

    // Same lazy list scheme as NodesId, here for edge ids.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "unpublishModelResponseEdgesId", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "id" })
    public static class EdgesId extends AbstractJaxbObject {
        protected List<String> id;

        public List<String> getId() {
            if (id == null) {
                id = new ArrayList<String>();
            }
            return this.id;
        }

        public boolean isSetId() {
            return ((this.id != null) && (!this.id.isEmpty()));
        }
    }

    // Same lazy list scheme as NodesId, here for parent relationship ids.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "unpublishModelResponseParentRelationshipsId", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "id" })
    public static class ParentRelationshipsId extends AbstractJaxbObject {
        protected List<String> id;

        public List<String> getId() {
            if (id == null) {
                id = new ArrayList<String>();
            }
            return this.id;
        }

        public boolean isSetId() {
            return ((this.id != null) && (!this.id.isEmpty()));
        }
    }
}
