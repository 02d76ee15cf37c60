/*
 * Named, non-root result type holding two optional wrappers, one for node ids and one for edge
 * ids. Each wrapper keeps a lazily created list of id strings. GJaxbPublishASyncModelCallBack uses
 * it to return the outcome of a publish.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publishUnpublishResultType", propOrder = { "nodesId", "edgesId" })
public class GJaxbPublishUnpublishResultType extends AbstractJaxbObject {

    protected NodesId nodesId;
    protected EdgesId edgesId;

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

    // Anonymous nested type, unlike the named NodesId in GJaxbPublishModelResponse; the two
    // classes are separate and not interchangeable.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "id" })
    public static class NodesId extends AbstractJaxbObject {

        protected List<String> id;

        // Returns the live id list, creating it on first use; a set wrapper with zero ids still
        // marshals as an empty element.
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "id" })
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
}
