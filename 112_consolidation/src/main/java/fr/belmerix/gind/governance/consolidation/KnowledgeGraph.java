/*
 * Holds an in-memory view of a knowledge space: nodes keyed by cleaned id, a name index and a list
 * of typed edges. of fills it from a generic model, skipping REFERENCE nodes, then adds edges,
 * which are kept only when both ends are already present, so nodes must be added before the edges
 * joining them. The edge and type queries scan these structures on each call.
 */
package fr.belmerix.gind.governance.consolidation;

import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * What a proposal needs from a knowledge space: the nodes with their types,
 * name, status and properties, and the typed edges between those nodes.
 */
public final class KnowledgeGraph {

    public static final String REFERENCE_STATUS = "REFERENCE";

    public record Node(String id, String name, Set<String> types, Set<String> status, Map<String, String> properties) {

        /** True when the node's type is, or extends, the type of this local name. */
        public boolean isA(String localType) {
            // Types hold QName.toString() text, "{namespace}local" or just the local part without
            // namespace, so isA("Objective") matches "{urn:x}Objective" and "Objective"; extended
            // types are in the set too.
            return types.stream().anyMatch(type -> type.endsWith("}" + localType) || type.equals(localType));
        }

        public String property(String name) {
            return properties.get(name);
        }
    }

    public record Edge(String kind, String source, String target, Map<String, String> properties) {
        public String property(String name) {
            return properties.get(name);
        }
    }

    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final List<Edge> edges = new ArrayList<>();
    /**
     * Keeps the first node added under each name; a later node with that name, or a replacement
     * with the same id, leaves this entry unchanged.
     */
    private final Map<String, Node> nodesByName = new HashMap<>();

    public KnowledgeGraph add(Node node) {
        nodes.put(node.id(), node);
        nodesByName.putIfAbsent(node.name(), node);
        return this;
    }

    public KnowledgeGraph add(Edge edge) {
        // Edges with an unknown end are dropped silently, which is how edges touching REFERENCE
        // nodes disappear.
        if (nodes.containsKey(edge.source()) && nodes.containsKey(edge.target())) {
            edges.add(edge);
        }
        return this;
    }

    public Iterable<Node> nodes() {
        return nodes.values();
    }

    public List<Edge> edges(String kind) {
        return edges.stream().filter(edge -> edge.kind().equals(kind)).toList();
    }

    public Node node(String id) {
        return nodes.get(id);
    }

    public Node nodeByName(String name) {
        return nodesByName.get(name);
    }

    public List<Node> nodesOfType(String localType) {
        return nodes.values().stream().filter(node -> node.isA(localType)).toList();
    }

    public boolean hasEdge(String kind, String source, String target) {
        // Direction counts: an edge a->b does not match hasEdge(kind, b, a).
        return edges.stream().anyMatch(e -> e.kind().equals(kind) && e.source().equals(source) && e.target().equals(target));
    }

    /** Reads a set of knowledge as generic models. The REFERENCE nodes, and the edges touching them, are ignored. */
    public static KnowledgeGraph of(GJaxbGenericModel model) {
        KnowledgeGraph graph = new KnowledgeGraph();
        for (GJaxbNode node : model.getNode()) {
            Set<String> status = new LinkedHashSet<>();
            node.getStatus().forEach(s -> status.add(s.value()));
            // Status is read first since it decides whether the node is kept at all.
            if (status.contains(REFERENCE_STATUS)) {
                continue;
            }
            Set<String> types = new LinkedHashSet<>();
            if (node.getType() != null) {
                types.add(node.getType().toString());
            }
            for (QName extended : node.getExtends()) {
                types.add(extended.toString());
            }
            graph.add(new Node(Neo4JId.cleanId(node.getId()), GenericModelHelper.getName(node), types, status,
                    properties(node.getProperty())));
        }
        for (GJaxbEdge edge : model.getEdge()) {
            if ((edge.getType() != null) && (edge.getSource() != null) && (edge.getTarget() != null)) {
                // Only the local part of the edge type is kept as kind, so edge kinds are compared
                // without namespace, unlike node types.
                graph.add(new Edge(edge.getType().getLocalPart(), Neo4JId.cleanId(edge.getSource().getId()), Neo4JId.cleanId(edge.getTarget().getId()),
                        properties(edge.getProperty())));
            }
        }
        return graph;
    }

    private static Map<String, String> properties(List<GJaxbProperty> properties) {
        Map<String, String> values = new HashMap<>();
        // A repeated property name keeps its last value.
        properties.forEach(property -> values.put(property.getName(), property.getValue()));
        return values;
    }

}
