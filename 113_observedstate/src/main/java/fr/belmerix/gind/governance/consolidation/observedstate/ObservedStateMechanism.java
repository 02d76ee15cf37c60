/*
 * Runs the observed-state consolidation: propose reads every activating condition in the graph
 * once, then, for each function, each state it expects a resource concept in and each resource
 * node of that concept, assumes the resource is in that state with its observed effect holding.
 * Under that assumption linksOf rules nodes out to a fixed point and links each Objective that
 * prevents a ruled-out risk. The same condition list then feeds the value and position proposers,
 * and aimed-state links are appended last. allForbidden, writtenBySensors and effectsOf are also
 * used by the position proposer.
 */
package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.governance.consolidation.ConsolidationMechanism;
import fr.belmerix.gind.governance.consolidation.KnowledgeGraph;
import fr.belmerix.gind.governance.consolidation.ProposedLink;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Proposes links from the observed effects of resource states and of the positions a
 * function takes resources out of.
 *
 * <p>A function expecting a resource in a given state leaves it in that state. An
 * observed effect is the condition under which a resource is in that state. A link to an
 * objective is proposed when a risk the objective prevents can no longer be active once
 * the resource is in that state.</p>
 *
 * <p>Links from positions, sensor values and aimed states are proposed alongside.</p>
 *
 * <p>It follows what a function expects rather than what it produces. This is a sound
 * reasoner, not a complete one: a proposal is made when it can be justified, and no
 * proposal is made when it cannot.</p>
 */
public class ObservedStateMechanism implements ConsolidationMechanism {

    public static final String ID = "observed-state";

    /**
     * Edge kind to the edge property holding its condition code. Map.of gives no iteration order,
     * so the order of the condition list varies; allForbidden's result does not depend on it.
     */
    private static final Map<String, String> ACTIVATING_CONDITIONS = Map.of(
            "Generates", "existence condition",
            "Is_Susceptible_To", "susceptibility condition",
            "Creates", "triggering condition");

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return "Observed states and effects";
    }

    @Override
    public String getDescription() {
        return "Links a function to an objective when the state it leaves a resource in, "
                + "the zone it takes it out of, or the change it brings to a sensor value, "
                + "removes or reduces its risk, or turns its actuality into a risk; or when "
                + "the state it leaves a resource in is the one a Treat objective aims at.";
    }

    @Override
    public List<ProposedLink> propose(final KnowledgeGraph graph) {
        // Built once per call and reused by every proposer below.
        final List<Optional<ConditionReader>> conditions = conditions(graph);
        final List<ProposedLink> links = new ArrayList<>();
        for (final KnowledgeGraph.Node function : graph.nodesOfType("Function")) {
            for (final ExpectedState expected : expectedStates(function)) {
                for (final KnowledgeGraph.Node resource : graph.nodesOfType(expected.concept())) {
                    links.addAll(linksOf(graph, conditions, function, resource, expected.state()));
                }
            }
        }
        links.addAll(ObservedValueEffects.propose(graph, conditions));
        links.addAll(ObservedPositionEffects.propose(graph, conditions));
        links.addAll(AimedStateEffects.propose(graph));
        return links;
    }

    /** A state a function expects a resource concept in. */
    private record ExpectedState(String concept, String state) {
    }

    private static List<ExpectedState> expectedStates(final KnowledgeGraph.Node function) {
        final List<ExpectedState> states = new ArrayList<>();
        final String consumes = function.property("consumes");
        if (consumes == null || consumes.isBlank()) {
            return states;
        }
        final JSONArray rows = new JSONObject(consumes).optJSONArray("resource");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            final JSONObject row = rows.getJSONObject(i);
            // optString yields an empty string for a missing key, so rows without an expected
            // state are skipped.
            final String state = row.optString("expectedState");
            final JSONObject concept = row.optJSONObject("fromConcept");
            if (state.isBlank() || concept == null || concept.optString("conceptType").isBlank()) {
                continue;
            }
            final String type = concept.getString("conceptType");
            // Keeps the text after the closing brace, as ObservedPositionEffects.localName does.
            states.add(new ExpectedState(type.substring(type.indexOf('}') + 1), state));
        }
        return states;
    }

    private static List<Optional<ConditionReader>> conditions(final KnowledgeGraph graph) {
        final List<Optional<ConditionReader>> conditions = new ArrayList<>();
        ACTIVATING_CONDITIONS.forEach((kind, property) -> {
            for (final KnowledgeGraph.Edge edge : graph.edges(kind)) {
                final String code = edge.property(property);
                if (code != null && !code.isBlank()) {
                    // An unreadable condition stays in the list as an empty Optional, because
                    // allForbidden must know it exists.
                    conditions.add(ConditionReader.read(graph, edge, code));
                }
            }
        });
        return conditions;
    }

    private List<ProposedLink> linksOf(final KnowledgeGraph graph,
            final List<Optional<ConditionReader>> conditions, final KnowledgeGraph.Node function,
            final KnowledgeGraph.Node resource, final String state) {
        // effect is null when the state has no observed effect in the table; ObservedFacts then
        // knows nothing and only the state itself is assumed.
        final String effect = effectOf(resource, state);
        final ObservedFacts facts = ObservedFacts.of(effect);
        final Set<String> impossible = new LinkedHashSet<>();
        // Assumes the resource is in exactly this state: true for the expected state, false for
        // any other; sensors are answered from the effect's ranges. Questions not overridden keep
        // the interface's own answers.
        final ConditionReader.Knowledge knowledge = new ConditionReader.Knowledge() {

            @Override
            public Boolean compare(final String sensor, final BinaryExpr.Operator operator, final Object value) {
                return facts.compare(sensor, operator, value);
            }

            @Override
            public Boolean isInState(final String nodeId, final String asked) {
                return nodeId.equals(resource.id()) ? state.equals(asked) : null;
            }

            @Override
            public Boolean isActive(final String nodeId) {
                return impossible.contains(nodeId) ? Boolean.FALSE : null;
            }
        };
        // Propagate impossibility until no further node can be ruled out.
        boolean changed = true;
        while (changed) {
            changed = false;
            for (final KnowledgeGraph.Node node : graph.nodes()) {
                // Nodes referred to by a sensor's thresholds are skipped, so they are never ruled
                // out.
                if (impossible.contains(node.id()) || writtenBySensors(graph, node)) {
                    continue;
                }
                if (allForbidden(conditions, node, knowledge)) {
                    impossible.add(node.id());
                    changed = true;
                }
            }
        }
        final List<ProposedLink> links = new ArrayList<>();
        for (final KnowledgeGraph.Edge prevents : graph.edges("Prevents")) {
            final KnowledgeGraph.Node objective = graph.node(prevents.source());
            final KnowledgeGraph.Node risk = graph.node(prevents.target());
            // Requires a ruled-out target and an Objective source; a risk still possible produces
            // nothing.
            if (!impossible.contains(risk.id()) || !objective.isA("Objective")) {
                continue;
            }
            links.add(new ProposedLink(
                    function.id(), function.name(), objective.id(), objective.name(), ID,
                    List.of(ProposedLink.Effect.REMOVES_RISK),
                    reasons(graph, function, resource, state, effect, impossible, risk, objective)));
        }
        return links;
    }

    /**
     * Whether the node is activated and none of its activations can pass; false as soon
     * as some condition could not be read.
     */
    static boolean allForbidden(final List<Optional<ConditionReader>> conditions,
            final KnowledgeGraph.Node node, final ConditionReader.Knowledge knowledge) {
        // Stays false for a node no activation targets: nothing shows how it becomes active, so it
        // is not ruled out.
        boolean activated = false;
        for (final Optional<ConditionReader> condition : conditions) {
            // A single unreadable condition anywhere makes the answer false for every node, since
            // it might activate anything, so nothing is ruled out.
            if (condition.isEmpty()) {
                return false;
            }
            for (final ConditionReader.Activation activation : condition.get().activations()) {
                if (activation.nodeId().equals(node.id())) {
                    activated = true;
                    // One activation of the node that may pass is enough to keep it possible.
                    if (!condition.get().cannotPass(activation, knowledge)) {
                        return false;
                    }
                }
            }
        }
        return activated;
    }

    /** Whether some node's thresholds refer to the node. */
    static boolean writtenBySensors(final KnowledgeGraph graph, final KnowledgeGraph.Node node) {
        for (final KnowledgeGraph.Node sensor : graph.nodes()) {
            final String thresholds = sensor.property("thresholds");
            // A plain text search of the thresholds property for the node id.
            if (thresholds != null && thresholds.contains(node.id())) {
                return true;
            }
        }
        return false;
    }

    /** The observed effect of a state, read from the resource's states table. */
    private static String effectOf(final KnowledgeGraph.Node resource, final String state) {
        return effectsOf(resource).get(state);
    }

    /** Every state of the resource together with its observed effect, when it has one. */
    static Map<String, String> effectsOf(final KnowledgeGraph.Node resource) {
        // Keeps table order; a repeated state name keeps its first position but takes the later
        // row's effect.
        final Map<String, String> effects = new LinkedHashMap<>();
        final String states = resource.property("states");
        if (states == null || states.isBlank()) {
            return effects;
        }
        // states is a JSON array of rows, each an array of cells with name and value; a row gives
        // a state when it has a name cell and a non-blank observed effect cell.
        final JSONArray rows = new JSONArray(states);
        for (int i = 0; i < rows.length(); i++) {
            final Map<String, String> cells = new HashMap<>();
            final JSONArray row = rows.getJSONArray(i);
            for (int c = 0; c < row.length(); c++) {
                // optString gives an empty string for a missing name or value key.
                cells.put(row.getJSONObject(c).optString("name"), row.getJSONObject(c).optString("value"));
            }
            if (cells.get("name") != null && cells.get("observed effect") != null
                    && !cells.get("observed effect").isBlank()) {
                effects.put(cells.get("name"), cells.get("observed effect"));
            }
        }
        return effects;
    }

    private static List<String> reasons(final KnowledgeGraph graph,
            final KnowledgeGraph.Node function, final KnowledgeGraph.Node resource,
            final String state, final String effect, final Set<String> impossible,
            final KnowledgeGraph.Node risk, final KnowledgeGraph.Node objective) {
        final List<String> reasons = new ArrayList<>();
        reasons.add(function.name() + " leaves " + resource.name() + " in state " + state + ".");
        if (effect != null && !effect.isBlank()) {
            reasons.add(state + " is observed by: " + effect);
        }
        // Other ruled-out nodes, in the order they were ruled out, come before the risk; other
        // ruled-out risks are left out.
        for (final String id : impossible) {
            if (!id.equals(risk.id()) && !graph.node(id).isA("Risk")) {
                reasons.add(graph.node(id).name() + " can no longer be active.");
            }
        }
        reasons.add(risk.name() + " can no longer be active.");
        reasons.add(objective.name() + " prevents this risk.");
        return reasons;
    }
}
