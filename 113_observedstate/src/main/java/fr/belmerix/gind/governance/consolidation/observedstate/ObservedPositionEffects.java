/*
 * Proposes function-to-objective links from resource positions: each function expecting a resource
 * OUTSIDE a zone concept is tried against every matching resource node and zone node. leftStates
 * finds the resource states whose observed effect cannot hold once the resource is outside that
 * zone, and links then rules out, to a fixed point, every node whose activating conditions all
 * fail under that knowledge. Objectives that prevent or treat a ruled-out node receive a link
 * carrying readable reasons. The condition list is built once by the caller and shared by every
 * triple.
 */
package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.governance.consolidation.KnowledgeGraph;
import fr.belmerix.gind.governance.consolidation.ProposedLink;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function to objective proposals from the position a function takes a resource out of.
 *
 * <p>A function expecting a resource outside a zone leaves it outside that zone. It is
 * linked to an objective that prevents a risk, or treats an actuality, which can no
 * longer be active once the resource is outside the zone.</p>
 */
final class ObservedPositionEffects {

    /**
     * A resource concept and the zone concept it is expected outside of, both as local names.
     */
    private record ExpectedOutside(String concept, String zoneConcept) {
    }

    private ObservedPositionEffects() {
    }

    static List<ProposedLink> propose(final KnowledgeGraph graph,
            final List<Optional<ConditionReader>> conditions) {
        final List<ProposedLink> links = new ArrayList<>();
        // Every function, OUTSIDE position, resource node and zone node combination is tried, so
        // the work grows with the product of their counts.
        for (final KnowledgeGraph.Node function : graph.nodesOfType("Function")) {
            for (final ExpectedOutside expected : expectedOutside(function)) {
                for (final KnowledgeGraph.Node resource : graph.nodesOfType(expected.concept())) {
                    for (final KnowledgeGraph.Node zone : graph.nodesOfType(expected.zoneConcept())) {
                        links.addAll(links(graph, conditions, function, resource, zone));
                    }
                }
            }
        }
        return links;
    }

    private static List<ExpectedOutside> expectedOutside(final KnowledgeGraph.Node function) {
        final List<ExpectedOutside> outside = new ArrayList<>();
        final String consumes = function.property("consumes");
        if (consumes == null || consumes.isBlank()) {
            return outside;
        }
        // consumes must be a JSON object; org.json throws JSONException on malformed text, and a
        // missing resource array yields no positions.
        final JSONArray rows = new JSONObject(consumes).optJSONArray("resource");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            final JSONObject position = rows.getJSONObject(i).optJSONObject("expectedPosition");
            final JSONObject concept = rows.getJSONObject(i).optJSONObject("fromConcept");
            // A row counts only with relation OUTSIDE and non-blank concept types for both the
            // position and the resource.
            if (position != null && "OUTSIDE".equals(position.optString("relation"))
                    && !position.optString("conceptType").isBlank()
                    && concept != null && !concept.optString("conceptType").isBlank()) {
                outside.add(new ExpectedOutside(localName(concept.getString("conceptType")),
                        localName(position.getString("conceptType"))));
            }
        }
        return outside;
    }

    private static String localName(final String type) {
        // Drops a prefix up to the closing brace: {ns}Valve gives Valve; without a brace indexOf
        // is -1 and the whole string is kept.
        return type.substring(type.indexOf('}') + 1);
    }

    /**
     * The states whose observed effect can no longer hold once the resource is outside
     * the zone. Each effect is read on its own.
     */
    private static Set<String> leftStates(final KnowledgeGraph graph, final KnowledgeGraph.Node resource,
            final KnowledgeGraph.Node zone) {
        // Knows one fact only, that this resource is not inside this zone; every other question
        // stays undecided.
        final ConditionReader.Knowledge outside = new ConditionReader.Knowledge() {

            @Override
            public Boolean compare(final String sensor, final BinaryExpr.Operator operator, final Object value) {
                return null;
            }

            @Override
            public Boolean isInState(final String nodeId, final String state) {
                return null;
            }

            @Override
            public Boolean isActive(final String nodeId) {
                return null;
            }

            @Override
            public Boolean isInside(final String nodeId, final String zoneId) {
                return nodeId.equals(resource.id()) && zoneId.equals(zone.id()) ? Boolean.FALSE : null;
            }
        };
        final Set<String> left = new LinkedHashSet<>();
        ObservedStateMechanism.effectsOf(resource).forEach((state, effect) -> {
            // Each effect is wrapped as a condition that activates the resource, so the reader
            // reports whether the effect can still pass given only the resource being outside.
            final java.util.Optional<ConditionReader> reader = ConditionReader.read(graph,
                    resource.id(), null, "if(" + effect + ") { $source.active(); }");
            // An effect that could not be read or has no activation is not counted, so the set
            // holds only states proved unreachable.
            if (reader.isPresent() && !reader.get().activations().isEmpty()
                    && reader.get().activations().stream()
                            .allMatch(activation -> reader.get().cannotPass(activation, outside))) {
                left.add(state);
            }
        });
        return left;
    }

    private static List<ProposedLink> links(final KnowledgeGraph graph,
            final List<Optional<ConditionReader>> conditions, final KnowledgeGraph.Node function,
            final KnowledgeGraph.Node resource, final KnowledgeGraph.Node zone) {
        // Nodes proved inactive, kept in the order they were ruled out.
        final Set<String> impossible = new LinkedHashSet<>();
        final Set<String> leftStates = leftStates(graph, resource, zone);
        // Unlike the knowledge in leftStates, this one also answers FALSE for the left states and
        // for nodes already ruled out, and FALSE for isCertain on every node.
        final ConditionReader.Knowledge knowledge = new ConditionReader.Knowledge() {

            @Override
            public Boolean compare(final String sensor, final BinaryExpr.Operator operator, final Object value) {
                return null;
            }

            @Override
            public Boolean isInState(final String nodeId, final String state) {
                return nodeId.equals(resource.id()) && leftStates.contains(state) ? Boolean.FALSE : null;
            }

            @Override
            public Boolean isActive(final String nodeId) {
                return impossible.contains(nodeId) ? Boolean.FALSE : null;
            }

            @Override
            public Boolean isInside(final String nodeId, final String zoneId) {
                return nodeId.equals(resource.id()) && zoneId.equals(zone.id()) ? Boolean.FALSE : null;
            }

            @Override
            public Boolean isCertain(final String nodeId) {
                return Boolean.FALSE;
            }
        };
        // Passes repeat until one adds nothing; impossible only grows and is bounded by the node
        // count, so the loop ends. A node ruled out in one pass answers FALSE to isActive in later
        // ones, which can rule out nodes whose conditions depend on it.
        boolean changed = true;
        while (changed) {
            changed = false;
            for (final KnowledgeGraph.Node node : graph.nodes()) {
                // Nodes referred to by some node's thresholds are never ruled out.
                if (impossible.contains(node.id()) || ObservedStateMechanism.writtenBySensors(graph, node)) {
                    continue;
                }
                if (ObservedStateMechanism.allForbidden(conditions, node, knowledge)) {
                    impossible.add(node.id());
                    changed = true;
                }
            }
        }
        final List<ProposedLink> links = new ArrayList<>();
        // Example: F leaves R outside Z, no longer S1, S2. The clause after the comma is dropped
        // when no state was left.
        final String leaves = function.name() + " leaves " + resource.name() + " outside " + zone.name()
                + (leftStates.isEmpty() ? "" : ", no longer " + String.join(", ", leftStates)) + ".";
        for (final KnowledgeGraph.Edge prevents : graph.edges("Prevents")) {
            // Only Prevents edges from an Objective to a ruled-out target yield a link.
            if (!impossible.contains(prevents.target()) || !graph.node(prevents.source()).isA("Objective")) {
                continue;
            }
            final KnowledgeGraph.Node objective = graph.node(prevents.source());
            final KnowledgeGraph.Node risk = graph.node(prevents.target());
            links.add(new ProposedLink(function.id(), function.name(), objective.id(), objective.name(),
                    ObservedStateMechanism.ID, List.of(ProposedLink.Effect.REMOVES_RISK),
                    List.of(leaves, risk.name() + " can no longer be active.",
                            objective.name() + " prevents this risk.")));
        }
        for (final KnowledgeGraph.Edge treats : graph.edges("Treats")) {
            if (!impossible.contains(treats.target()) || !graph.node(treats.source()).isA("Objective")) {
                continue;
            }
            final KnowledgeGraph.Node objective = graph.node(treats.source());
            final KnowledgeGraph.Node actuality = graph.node(treats.target());
            // Sources of Creates edges into the actuality that are still possible; if any remain,
            // the actuality is said to turn into a risk rather than be removed.
            final List<String> risks = graph.edges("Creates").stream()
                    .filter(e -> e.target().equals(actuality.id()) && !impossible.contains(e.source()))
                    .map(e -> graph.node(e.source()).name()).toList();
            final List<String> reasons = new ArrayList<>();
            reasons.add(leaves);
            reasons.add(actuality.name() + " can no longer be active.");
            if (!risks.isEmpty()) {
                reasons.add(String.join(", ", risks) + " stays possible.");
            }
            reasons.add(objective.name() + " treats this actuality.");
            // With no remaining Creates source the effect is REMOVES_ACTUALITY; otherwise
            // ACTUALITY_TO_RISK.
            links.add(new ProposedLink(function.id(), function.name(), objective.id(), objective.name(),
                    ObservedStateMechanism.ID, List.of(risks.isEmpty() ? ProposedLink.Effect.REMOVES_ACTUALITY
                            : ProposedLink.Effect.ACTUALITY_TO_RISK),
                    reasons));
        }
        return links;
    }
}
