/*
 * Answers graph queries over a set of generic models whose nodes and edges are linked by string
 * ids. Node-scoped queries first find the owning model through findModelForNode, a linear scan
 * comparing trimmed ids, and then scan only that model's edges or nodes. Type, role, property and
 * id queries scan every held model. Edge direction comes from each edge's source and target node
 * references, and the parent-child structure from each node's parent-node reference. Each query
 * returns a new list, so adding or removing entries leaves the models unchanged; an optional WSDL
 * definitions manager is also stored for other code to fetch.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

public class GenericModelManager extends AbstractManager<GJaxbGenericModel> {

    /**
     * Stays null until setWsdlDefinitionsManager is called; within this class only the getter
     * reads it.
     */
    private WSDLDefinitionsManager wsdlDefinitionManager;

    /**
     * Defaults to FULL mode, a new URIMultipleResolvers, no parent manager and no specific import
     * resolver map.
     */
    public GenericModelManager(GJaxbGenericModel... models) throws Exception {
        this(AbstractManager.Mode.FULL, new URIMultipleResolvers(), null, null, models);
    }

    public GenericModelManager(AbstractManager.Mode mode, GJaxbGenericModel... models) throws Exception {
        this(mode, new URIMultipleResolvers(), null, null, models);
    }

    public GenericModelManager(AbstractManager.Mode mode, URIResolver resolver,
                               AbstractManager<?> parent, Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver,
                               GJaxbGenericModel... models) throws Exception {
        super(mode, resolver, parent, jaxbSpecificImportResolver, models);
    }

    /**
     * Does nothing, so generic models get no extra set-up here.
     */
    public void init() throws Exception {
    }

    /**
     * Returns the first held model with a node whose trimmed id equals the given node's trimmed
     * id, so a node with id ' n1' finds the model holding 'n1'. Returns null when no model has it.
     * Every scanned node and the given node need a non-null id.
     */
    public GJaxbGenericModel findModelForNode(GJaxbNode node) {
        for (GJaxbGenericModel model : models) {
            for (GJaxbNode n : model.getNode()) {
                if (n.getId().trim().equals(node.getId().trim())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Collects the edges of the node's model whose source or target id equals the node's id,
     * compared without trimming. An edge that loops from the node to itself is added twice. The
     * node must belong to a held model, because the result of findModelForNode is used without a
     * null check.
     */
    public List<GJaxbEdge> findEdgesOfNode(GJaxbNode node) {
        List<GJaxbEdge> edges = new ArrayList<>();
        GJaxbGenericModel model = findModelForNode(node);
        for (GJaxbEdge edge : model.getEdge()) {
            if (edge.getSource() != null && node.getId().equals(edge.getSource().getId())) {
                edges.add(edge);
            }
            if (edge.getTarget() != null && node.getId().equals(edge.getTarget().getId())) {
                edges.add(edge);
            }
        }
        return edges;
    }

    public void findConnectedEdgesUsingNames(String nameCol, String nameRow) {
    }

    /**
     * retainAll keeps the entries of node1's edge list that equal, by equals, some entry of
     * node2's list, which leaves the edges touching both nodes.
     */
    public List<GJaxbEdge> findConnectedEdges(GJaxbNode node1, GJaxbNode node2) {
        List<GJaxbEdge> edges1 = findEdgesOfNode(node1);
        List<GJaxbEdge> edges2 = findEdgesOfNode(node2);
        edges1.retainAll(edges2);
        return edges1;
    }

    /**
     * Incoming edges are those whose target id equals the node's id; the node must belong to a
     * held model.
     */
    public List<GJaxbEdge> findInputEdgesOfNode(GJaxbNode node) {
        List<GJaxbEdge> edges = new ArrayList<>();
        GJaxbGenericModel model = findModelForNode(node);
        for (GJaxbEdge edge : model.getEdge()) {
            if (edge.getTarget() != null && edge.getTarget().getId().equals(node.getId())) {
                edges.add(edge);
            }
        }
        return edges;
    }

    public List<GJaxbEdge> findOutputEdgesOfNode(GJaxbNode node) {
        List<GJaxbEdge> edges = new ArrayList<>();
        GJaxbGenericModel model = findModelForNode(node);
        // A node found in no held model gives an empty list.
        if (model != null) {
            for (GJaxbEdge edge : model.getEdge()) {
                if (edge.getSource() != null) {
                    // An edge whose source reference has no id stops the whole query with a
                    // RuntimeException instead of being skipped; edges with no source at all are
                    // skipped.
                    if (edge.getSource().getId() == null) {
                        throw new RuntimeException("edge source node has no id");
                    }
                    if (edge.getSource().getId().equals(node.getId())) {
                        edges.add(edge);
                    }
                }
            }
        }
        return edges;
    }

    /**
     * Both the local part and the namespace must match after trimming, so a node typed with local
     * part 'Task ' matches a query for 'Task' in the same namespace. Untyped nodes and null model
     * entries are skipped.
     */
    public List<GJaxbNode> getNodesByType(QName type) {
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbGenericModel model : models) {
            if (model != null) {
                for (GJaxbNode n : model.getNode()) {
                    if (n.getType() != null) {
                        if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) && n.getType().getNamespaceURI().trim().equals(type.getNamespaceURI().trim())) {
                            nodes.add(n);
                        }
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * Keeps nodes that have a property of that name, found by GenericModelHelper.findProperty,
     * whose stored value equals the given object by the stored value's equals. A null value
     * argument therefore matches nothing.
     */
    public List<GJaxbNode> getNodesByProperty(String name, Object value) {
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbGenericModel model : models) {
            if (model != null) {
                for (GJaxbNode n : model.getNode()) {
                    GJaxbProperty prop = GenericModelHelper.findProperty(name, n.getProperty());
                    if (prop != null && prop.getValue() != null && prop.getValue().equals(value)) {
                        nodes.add(n);
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * Uses the same trimmed type test as the model-wide overload, but only on the direct children
     * of parent, not on grandchildren.
     */
    public List<GJaxbNode> getNodesByType(QName type, GJaxbNode parent) {
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbNode n : getChildNodes(parent)) {
            if (n.getType() != null) {
                if (n.getType().getLocalPart().trim()
                        .equals(type.getLocalPart().trim())
                        && n.getType().getNamespaceURI().trim()
                        .equals(type.getNamespaceURI().trim())) {
                    nodes.add(n);
                }
            }
        }
        return nodes;
    }

    /**
     * Edge counterpart of getNodesByType: the trimmed local part and namespace must both match,
     * and untyped edges are skipped.
     */
    public List<GJaxbEdge> getEdgesByType(QName type) {
        List<GJaxbEdge> edges = new ArrayList<>();
        for (GJaxbGenericModel model : models) {
            for (GJaxbEdge e : model.getEdge()) {
                if (e.getType() != null) {
                    if (e.getType().getLocalPart().trim()
                            .equals(type.getLocalPart().trim())
                            && e.getType().getNamespaceURI().trim()
                            .equals(type.getNamespaceURI().trim())) {
                        edges.add(e);
                    }
                }
            }
        }
        return edges;
    }

    /**
     * Matches the id exactly, without trimming, and returns the first hit across the models in
     * order, or null. Unlike findModelForNode, ' n1' does not find 'n1'.
     */
    public GJaxbNode getNodeById(String id) {
        for (GJaxbGenericModel model : models) {
            for (GJaxbNode n : model.getNode()) {
                if (n.getId().equals(id)) {
                    return n;
                }
            }
        }
        return null;
    }

    /**
     * Matches the edge id exactly; the first match wins, and the result is null when there is
     * none.
     */
    public GJaxbEdge getEdgeById(String id) {
        for (GJaxbGenericModel model : models) {
            for (GJaxbEdge e : model.getEdge()) {
                if (e.getId().equals(id)) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Returns direct children only: nodes of the parent's model whose parent-node reference has
     * the parent's id. The parent must belong to a held model.
     */
    public List<GJaxbNode> getChildNodes(GJaxbNode parent) {
        List<GJaxbNode> nodes = new ArrayList<>();
        GJaxbGenericModel model = findModelForNode(parent);
        for (GJaxbNode node : model.getNode()) {
            if (node.getParentNode() != null && node.getParentNode().getId().equals(parent.getId()))
                nodes.add(node);
        }
        return nodes;
    }

    /**
     * Works depth-first in pre-order: each child is added just before its own descendants. With
     * nodes listed B, C, D, where B and C are children of A and D is a child of B, the result for
     * A is B, D, C. Parent links must not form a cycle, or the recursion never ends.
     */
    public List<GJaxbNode> getRecursiveChildNodes(GJaxbNode parent) {
        List<GJaxbNode> nodes = new ArrayList<>();
        GJaxbGenericModel model = findModelForNode(parent);
        for (GJaxbNode node : model.getNode()) {
            if (node.getParentNode() != null && node.getParentNode().getId().equals(parent.getId())) {
                nodes.add(node);
                nodes.addAll(getRecursiveChildNodes(node));
            }
        }
        return nodes;
    }

    public WSDLDefinitionsManager getWSDLDefinitionsManager() {
        return wsdlDefinitionManager;
    }

    public void setWsdlDefinitionsManager(WSDLDefinitionsManager wsdlManager) {
        this.wsdlDefinitionManager = wsdlManager;
    }

    /**
     * A node is added once for each matching pair of requested role and node role, compared after
     * trimming. A node with roles a and b, queried with a and b, therefore appears twice; callers
     * that need distinct nodes must remove duplicates.
     */
    public List<GJaxbNode> getNodesByRoles(String... roles) {
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbGenericModel model : models) {
            if (model != null && model.getNode() != null) {
                for (GJaxbNode n : model.getNode()) {
                    for (String role1 : roles) {
                        for (String role2 : n.getRole()) {
                            if (role1.trim().equals(role2.trim())) {
                                nodes.add(n);
                            }
                        }
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * Uses the same pairwise trimmed role matching as getNodesByRoles, so the same repeats can
     * occur.
     */
    public List<GJaxbEdge> getEdgesByRoles(String... roles) {
        List<GJaxbEdge> edges = new ArrayList<>();
        for (GJaxbGenericModel model : models) {
            if (model != null && model.getEdge() != null) {
                for (GJaxbEdge e : model.getEdge()) {
                    for (String role1 : roles) {
                        for (String role2 : e.getRole()) {
                            if (role1.trim().equals(role2.trim())) {
                                edges.add(e);
                            }
                        }
                    }
                }
            }
        }
        return edges;
    }

    /**
     * Find all ending nodes of the given model containing the reference node.
     *
     * @param anyNode A node included in the model (at any level).
     * @return All nodes that have no output edges.
     */
    public List<GJaxbNode> findEndingNodes(GJaxbNode anyNode) {
        // Ending nodes are those with no outgoing edge in their model. The filter runs in a
        // parallel stream whose calls only read the models. A source node without an id makes the
        // RuntimeException from findOutputEdgesOfNode escape. anyNode must belong to a held model.
        GJaxbGenericModel model = findModelForNode(anyNode);
        return model.getNode()
                .parallelStream()
                .filter(node -> findOutputEdgesOfNode(node).isEmpty())
                .collect(Collectors.toList());
    }
}
