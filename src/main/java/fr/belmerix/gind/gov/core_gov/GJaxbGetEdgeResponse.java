/*
 * Reply to getEdge: the root element getEdgeResponse holds the edge, then its source node, then
 * its target node, with each node wrapped in its own nested element. The edge and the nodes are
 * generic-model types, so their elements are bound in the namespace named on each field, while the
 * sourceNode and targetNode wrappers are given none here. All three parts are optional, and each
 * isSet method only tests for null.
 */
package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "edge", "sourceNode", "targetNode" })
@XmlRootElement(name = "getEdgeResponse")
public class GJaxbGetEdgeResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbEdge edge;
    // A wrapper type rather than a bare node, so the XML reads sourceNode with a node element
    // inside it. A caller sets the node on a SourceNode, then sets that SourceNode here.
    protected SourceNode sourceNode;
    protected TargetNode targetNode;

    public GJaxbEdge getEdge() {
        return edge;
    }

    public void setEdge(GJaxbEdge value) {
        this.edge = value;
    }

    public boolean isSetEdge() {
        return (this.edge != null);
    }

    public SourceNode getSourceNode() {
        return sourceNode;
    }

    public void setSourceNode(SourceNode value) {
        this.sourceNode = value;
    }

    public boolean isSetSourceNode() {
        return (this.sourceNode != null);
    }

    public TargetNode getTargetNode() {
        return targetNode;
    }

    public void setTargetNode(TargetNode value) {
        this.targetNode = value;
    }

    public boolean isSetTargetNode() {
        return (this.targetNode != null);
    }

    // Static nested type with an anonymous XML type, used as the content of the sourceNode
    // element; it has one optional node child.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "node" })
    public static class SourceNode extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected GJaxbNode node;

        public GJaxbNode getNode() {
            return node;
        }

        public void setNode(GJaxbNode value) {
            this.node = value;
        }

        public boolean isSetNode() {
            return (this.node != null);
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "node" })
    public static class TargetNode extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected GJaxbNode node;

        public GJaxbNode getNode() {
            return node;
        }

        public void setNode(GJaxbNode value) {
            this.node = value;
        }

        public boolean isSetNode() {
            return (this.node != null);
        }
    }
}
