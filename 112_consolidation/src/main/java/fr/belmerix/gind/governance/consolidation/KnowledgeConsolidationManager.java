package fr.belmerix.gind.governance.consolidation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * The {@link ConsolidationMechanism mechanisms} that discover the links are
 * loaded as services (SPI).
 */
public class KnowledgeConsolidationManager {

    public static final String FUNCTION = "Function";
    public static final String OBJECTIVE = "Objective";
    public static final String SATISFIES = "Satisfies";
    public static final String NEAR = "Near";

    /**
     * Keeps loading order, so mechanisms are asked, and their links kept, in that order; a
     * repeated id replaces the mechanism but keeps its place.
     */
    private final Map<String, ConsolidationMechanism> mechanisms = new LinkedHashMap<>();

    public KnowledgeConsolidationManager() {
        // Uses this class's loader, so only providers visible to it are found.
        this(ServiceLoader.load(ConsolidationMechanism.class, KnowledgeConsolidationManager.class.getClassLoader()));
    }

    public KnowledgeConsolidationManager(Iterable<ConsolidationMechanism> mechanisms) {
        mechanisms.forEach(mechanism -> this.mechanisms.put(mechanism.getId(), mechanism));
    }

    public Collection<ConsolidationMechanism> getMechanisms() {
        return mechanisms.values();
    }

    /**
     * Asks every selected mechanism (all of them when none is given) for proposed
     * links, with duplicates removed, and lists the nodes still left unlinked.
     */
    public ConsolidationReport consolidate(KnowledgeGraph graph, Collection<String> mechanismIds) {
        Map<String, ProposedLink> links = new LinkedHashMap<>();
        for (ConsolidationMechanism mechanism : mechanisms.values()) {
            // A null or empty selection means every mechanism; an unknown id selects nothing.
            if ((mechanismIds == null) || mechanismIds.isEmpty() || mechanismIds.contains(mechanism.getId())) {
                for (ProposedLink found : mechanism.propose(graph)) {
                    ProposedLink link = atModelLevel(graph, found);
                    // Links moved onto the same model collapse into one; links
                    // already present in the graph are not proposed again.
                    if (!graph.hasEdge(SATISFIES, link.functionId(), link.objectiveId())) {
                        // The first proposal for a function->objective pair wins; later ones, with
                        // their reasons and effects, are dropped.
                        links.putIfAbsent(link.functionId() + "->" + link.objectiveId(), link);
                    }
                }
            }
        }

        // Proposed links count as linked before inheritance, so a Near-child of a newly linked
        // model leaves the isolated list too.
        Set<String> linked = linked(graph);
        links.values().forEach(link -> {
            linked.add(link.functionId());
            linked.add(link.objectiveId());
        });
        inherit(graph, linked);
        return new ConsolidationReport(new ArrayList<>(links.values()),
                notLinked(graph, FUNCTION, linked), notLinked(graph, OBJECTIVE, linked));
    }

    /** The nodes no link reaches, whatever a mechanism would propose. */
    public ConsolidationReport isolated(KnowledgeGraph graph) {
        Set<String> linked = linked(graph);
        inherit(graph, linked);
        return new ConsolidationReport(List.of(),
                notLinked(graph, FUNCTION, linked), notLinked(graph, OBJECTIVE, linked));
    }

    /**
     * Moves a proposed link onto the farthest objective reached from its objective
     * through Near edges, adding a reason that says so.
     */
    static ProposedLink atModelLevel(KnowledgeGraph graph, ProposedLink link) {
        List<KnowledgeGraph.Node> models = models(graph, link.objectiveId());
        if (models.isEmpty()) {
            return link;
        }
        // The last entry is the farthest: with A Near B Near C, models(A) is [B, C] and the link
        // moves to C.
        KnowledgeGraph.Node model = models.get(models.size() - 1);
        List<String> reasons = new ArrayList<>(link.reasons());
        reasons.add(link.objectiveName() + " is Near " + model.name()
                + ": the link is written on " + model.name()
                + ", for every resource it is about.");
        return new ProposedLink(link.functionId(), link.functionName(),
                model.id(), model.name(),
                link.mechanismId(), link.effects(), reasons);
    }

    /** The Near-parents of an objective, closest first. */
    private static List<KnowledgeGraph.Node> models(KnowledgeGraph graph, String objectiveId) {
        List<KnowledgeGraph.Node> models = new ArrayList<>();
        Set<String> seen = new HashSet<>(Set.of(objectiveId));
        String current = objectiveId;
        // Each step follows only the first matching Near edge from the current node; the seen set
        // stops cycles, so A Near B Near A gives [B].
        while (current != null) {
            String from = current;
            current = null;
            for (KnowledgeGraph.Edge near : graph.edges(NEAR)) {
                // Never null, since the graph keeps only edges whose two ends were added.
                KnowledgeGraph.Node target = graph.node(near.target());
                if (near.source().equals(from) && target.isA(OBJECTIVE) && seen.add(target.id())) {
                    models.add(target);
                    current = target.id();
                    break;
                }
            }
        }
        return models;
    }

    /** An objective counts as linked when one of its Near-parents is linked. */
    private static void inherit(KnowledgeGraph graph, Set<String> linked) {
        for (KnowledgeGraph.Node objective : graph.nodesOfType(OBJECTIVE)) {
            // Only the chain from models counts: the objective is linked when any node along it is
            // linked.
            if (models(graph, objective.id()).stream().anyMatch(model -> linked.contains(model.id()))) {
                linked.add(objective.id());
            }
        }
    }

    private static Set<String> linked(KnowledgeGraph graph) {
        Set<String> linked = new HashSet<>();
        graph.edges(SATISFIES).forEach(edge -> {
            linked.add(edge.source());
            linked.add(edge.target());
        });
        return linked;
    }

    private static List<KnowledgeGraph.Node> notLinked(KnowledgeGraph graph, String type, Set<String> linked) {
        // Keeps the graph's node order.
        return graph.nodesOfType(type).stream().filter(node -> !linked.contains(node.id())).toList();
    }
}
