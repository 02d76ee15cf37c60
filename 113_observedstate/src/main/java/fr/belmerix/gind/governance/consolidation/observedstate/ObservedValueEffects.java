/*
 * Proposes function-to-objective links by simulating how a function's expected change to a sensor
 * reading alters which risks and actualities in a knowledge graph are active. propose pairs each
 * expected change of a function with sensors of the same nature that are fixed onto the named
 * concept. It builds one instance per pairing, and that instance parses the sensor's thresholds.
 * links samples readings around the sensor's numbers and judges activation before and after the
 * change through active and drivenBySensor. widen collects the reading range for each effect, and
 * addLink turns each non-empty result whose edge starts at an Objective into a ProposedLink with
 * readable reasons.
 */
package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.governance.consolidation.KnowledgeGraph;
import fr.belmerix.gind.governance.consolidation.ProposedLink;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Proposes links from functions to objectives when the change a function
 * makes to an observed sensor value removes or reduces a risk prevented by
 * the objective, or removes an actuality treated by it.
 * <p>
 * Sample readings around every threshold and compared number of the sensor
 * are tried before and after the change, and the ranges of readings on which
 * each effect holds are reported in the reasons of the proposed link.
 */
final class ObservedValueEffects {


    /**
     * Sensor limit parsed from the thresholds property. below is true for type MIN, nodes holds
     * ids of the referenced events it activates once crossed, and probabilities maps potentiality
     * ids to the probability that applies while it is crossed.
     */
    private record Threshold(boolean below, double value, Set<String> nodes, Map<String, Double> probabilities) {

        /**
         * @return {@code true} if the reading has actually crossed the threshold.
         */
        boolean crossed(final double reading) {
            // Strict comparison: with a MIN threshold of 10, the reading 10 is not crossed and
            // 9.999 is.
            return this.below ? (reading < this.value) : (reading > this.value);
        }
    }


    /**
     * One expected change parsed from a function's consumes property: the concept local name, the
     * sensor nature to match, and the signed change, negative for DECREASE_BY.
     */
    private record ExpectedValue(String concept, String nature, double delta) {
    }


    private final KnowledgeGraph graph;
    /**
     * Readable rules shared by every instance built in one propose call; activations and sensor
     * comparisons come from them.
     */
    private final List<ConditionReader> conditions;
    private final KnowledgeGraph.Node sensor;
    private final List<Threshold> thresholds;


    private ObservedValueEffects(final KnowledgeGraph graph,
                                 final List<ConditionReader> conditions,
                                 final KnowledgeGraph.Node sensor) {
        this.graph = graph;
        this.conditions = conditions;
        this.sensor = sensor;
        // Parsed once here, so readings, active and probability all work from the same list.
        this.thresholds = thresholdsOf(sensor);
    }


    /**
     * @param conditions <code>Optional.empty()</code> for a rule which cannot be
     *                   read : nothing is proposed then, since the activation
     *                   of the nodes cannot be fully evaluated.
     */
    static List<ProposedLink> propose(final KnowledgeGraph graph,
                                      final List<Optional<ConditionReader>> conditions) {
        final List<ProposedLink> proposals = new ArrayList<>();
        if (conditions.stream().anyMatch(Optional::isEmpty)) {
            return proposals;
        }
        final List<ConditionReader> readable = conditions.stream().map(Optional::get).toList();
        for (final KnowledgeGraph.Node function : graph.nodesOfType("Function")) {
            for (final ExpectedValue expected : expectedValues(function)) {
                for (final KnowledgeGraph.Node sensor : graph.nodesOfType("Sensor")) {
                    // equalsIgnoreCase returns false for a null argument, so sensors without a
                    // nature property never match.
                    if (!expected.nature().equalsIgnoreCase(sensor.property("nature"))) {
                        continue;
                    }
                    // The sensor must be fixed onto a node of the expected concept, directly or
                    // through a chain of Fixed_Onto edges.
                    if (!carriedBy(graph, sensor, expected.concept())) {
                        continue;
                    }
                    // Each pairing of function, change and sensor gets a fresh instance, so
                    // thresholds are parsed again for each pairing.
                    proposals.addAll(new ObservedValueEffects(graph, readable, sensor)
                        .links(function, expected.delta()));
                }
            }
        }
        return proposals;
    }


    private static List<ExpectedValue> expectedValues(final KnowledgeGraph.Node function) {
        final List<ExpectedValue> expected = new ArrayList<>();
        final String consumes = function.property("consumes");
        // A missing or blank property yields no expected values; any other text must be a JSON
        // object, or the JSONObject constructor throws JSONException.
        if (consumes == null || consumes.isBlank()) {
            return expected;
        }
        // optJSONArray gives null when resource is absent, and the loop guard then stops at once.
        final JSONArray rows = new JSONObject(consumes).optJSONArray("resource");
        for (int i = 0; rows != null && i < rows.length(); ++i) {
            final JSONObject value = rows.getJSONObject(i).optJSONObject("expectedValue");
            final JSONObject concept = rows.getJSONObject(i).optJSONObject("fromConcept");
            if (value == null || concept == null || concept.optString("conceptType").isBlank()) {
                continue;
            }
            final String type = concept.getString("conceptType");
            // A missing value counts as a change of zero.
            final double amount = value.optDouble("value", 0);
            // Only what follows the first closing brace is kept, so "{ns}Tank" gives "Tank", and a
            // type with no brace stays whole because indexOf returns -1. Only DECREASE_BY negates:
            // DECREASE_BY 5 gives -5, and any other change gives +5.
            expected.add(new ExpectedValue(type.substring(type.indexOf('}') + 1), value.optString("sensorNature"),
                "DECREASE_BY".equals(value.optString("change")) ? -amount : amount));
        }
        return expected;
    }


    private static boolean carriedBy(final KnowledgeGraph graph,
                                     final KnowledgeGraph.Node sensor,
                                     final String concept) {
        // Breadth-first walk along Fixed_Onto edges; reached ends cycles. The sensor itself is
        // never tested against the concept, only the nodes it reaches.
        final Set<String> reached = new HashSet<>(Set.of(sensor.id()));
        final List<String> next = new ArrayList<>(List.of(sensor.id()));
        while (!next.isEmpty()) {
            final String id = next.remove(0);
            // Every dequeued node scans all Fixed_Onto edges, so cost grows with reached nodes
            // times edges.
            for (final KnowledgeGraph.Edge edge : graph.edges("Fixed_Onto")) {
                if (edge.source().equals(id) && reached.add(edge.target())) {
                    if (graph.node(edge.target()).isA(concept)) {
                        return true;
                    }
                    next.add(edge.target());
                }
            }
        }
        return false;
    }


    private List<ProposedLink> links(final KnowledgeGraph.Node function, final double delta) {
        final List<ProposedLink> links = new ArrayList<>();
        // The samples depend only on the change and this sensor, so they are built once and shared
        // by every risk and actuality.
        final List<Double> readings = readings(delta);
        // Effects are judged on the edge target; addLink checks that the source is an Objective.
        for (final KnowledgeGraph.Edge prevents : this.graph.edges("Prevents")) {
            addLink(links, function, prevents, delta, riskEffects(prevents.target(), readings, delta));
        }
        for (final KnowledgeGraph.Edge treats : this.graph.edges("Treats")) {
            addLink(links, function, treats, delta, actualityEffects(treats.target(), readings, delta));
        }
        return links;
    }


    private void addLink(final List<ProposedLink> links,
                         final KnowledgeGraph.Node function,
                         final KnowledgeGraph.Edge edge,
                         final double delta,
                         final Map<ProposedLink.Effect, double[]> effects) {
        final KnowledgeGraph.Node objective = this.graph.node(edge.source());
        final KnowledgeGraph.Node problem = this.graph.node(edge.target());
        // An edge whose source is not an Objective, or that has no effect at any sample, yields no
        // link.
        if (effects.isEmpty() || !objective.isA("Objective")) {
            return;
        }
        final List<String> reasons = new ArrayList<>();
        // A change of zero is worded as raises; a delta of -2.5 gives "F lowers S by 2.5."
        reasons.add(function.name() + (delta >= 0 ? " raises " : " lowers ") + this.sensor.name()
                    + " by " + number(Math.abs(delta)) + ".");
        // EnumMap iterates in the declaration order of Effect, so the sentences keep a stable
        // order. Bounds are sample readings before the change.
        effects.forEach((effect, range) -> reasons.add(sentence(effect, problem.name())
                                                       + " when the sensor reads from " + number(range[0]) + " to "
                                                       + number(range[1]) + "."));
        // Any kind other than Prevents is worded as treating; links passes only Prevents and
        // Treats edges.
        reasons.add(objective.name() + (edge.kind().equals("Prevents")
            ? " prevents this risk." : " treats this actuality."));
        links.add(new ProposedLink(function.id(), function.name(), objective.id(), objective.name(),
            "observed-state", List.copyOf(effects.keySet()), reasons));
    }


    private static String sentence(final ProposedLink.Effect effect, final String problem) {
        // Switch expression without default, so every Effect constant needs a case here to
        // compile.
        return switch (effect) {
            case REMOVES_RISK -> "Removes the risk " + problem + " (status FREEZE)";
            case REDUCES_RISK -> "Reduces the risk " + problem;
            case ACTUALITY_TO_RISK -> "Turns the actuality " + problem + " into a risk";
            case REMOVES_ACTUALITY -> "Removes the actuality " + problem + " (status FREEZE)";
        };
    }


    /**
     * Readings at which the risk is active and none of the actualities it
     * creates is active, before or after the change, count towards removing or
     * reducing the risk.
     */
    private Map<ProposedLink.Effect, double[]> riskEffects(final String risk,
                                                           final List<Double> readings,
                                                           final double delta) {
        final Map<ProposedLink.Effect, double[]> effects = new EnumMap<>(ProposedLink.Effect.class);
        // A risk that no threshold or sensor-dependent condition reaches is skipped without
        // evaluating any sample.
        if (!drivenBySensor(risk, new HashSet<>())) {
            return effects;
        }
        final List<String> actualities = this.graph.edges("Creates").stream()
            .filter(e -> e.source().equals(risk)).map(KnowledgeGraph.Edge::target).toList();
        for (final double reading : readings) {
            // Samples are readings before the change; after is where the same reading lands once
            // the function acts.
            final double after = reading + delta;
            if (!active(risk, reading)
                || actualities.stream().anyMatch(a -> active(a, reading) || active(a, after))) {
                continue;
            }
            // Example: a MIN threshold of 10 referencing the risk, with delta +3. Reading 8 is
            // active, and after becomes 11, which is not crossed, so removal is recorded at 8.
            if (!active(risk, after)) {
                widen(effects, ProposedLink.Effect.REMOVES_RISK, reading);
            }
            else {
                // probability gives null when no crossed threshold holds a probability for the
                // risk, and then no reduction is recorded.
                final Double before = probability(risk, reading);
                final Double then = probability(risk, after);
                // An unchanged probability is not a reduction.
                if (before != null && then != null && then < before) {
                    widen(effects, ProposedLink.Effect.REDUCES_RISK, reading);
                }
            }
        }
        return effects;
    }


    private Map<ProposedLink.Effect, double[]> actualityEffects(final String actuality,
                                                                final List<Double> readings,
                                                                final double delta) {
        final Map<ProposedLink.Effect, double[]> effects = new EnumMap<>(ProposedLink.Effect.class);
        if (!drivenBySensor(actuality, new HashSet<>())) {
            return effects;
        }
        // Risks whose Creates edges point to this actuality.
        final List<String> risks = this.graph.edges("Creates").stream()
            .filter(e -> e.target().equals(actuality)).map(KnowledgeGraph.Edge::source).toList();
        for (final double reading : readings) {
            final double after = reading + delta;
            // Only samples where the actuality is active before the change and inactive after it
            // count.
            if (!active(actuality, reading) || active(actuality, after)) {
                continue;
            }
            // If a sensor-driven risk creating this actuality is active after the change, the
            // sample counts as turning it into a risk; otherwise it counts as removing it.
            widen(effects, risks.stream()
                .anyMatch(r -> drivenBySensor(r, new HashSet<>()) && active(r, after))
                ? ProposedLink.Effect.ACTUALITY_TO_RISK : ProposedLink.Effect.REMOVES_ACTUALITY, reading);
        }
        return effects;
    }


    private static void widen(final Map<ProposedLink.Effect, double[]> effects,
                              final ProposedLink.Effect effect,
                              final double reading) {
        // The first sample opens a range of [r, r], and later samples only push its bounds
        // outward, so the range keeps the lowest and highest qualifying samples.
        final double[] range = effects.computeIfAbsent(effect, e -> new double[] {reading, reading});
        range[0] = Math.min(range[0], reading);
        range[1] = Math.max(range[1], reading);
    }


    /**
     * Sample readings : the thresholds and compared numbers, the same minus the
     * change, one unit beyond the lowest and highest of them, a tiny margin on
     * each side of every such point, and the midpoints between all of these.
     */
    private List<Double> readings(final double delta) {
        final TreeSet<Double> points = new TreeSet<>();
        final List<Double> compared = new ArrayList<>();
        this.thresholds.forEach(t -> compared.add(t.value()));
        // Conditions are asked for the numbers compared to the sensor's name.
        this.conditions.forEach(c -> compared.addAll(c.numbersComparedTo(this.sensor.name())));
        for (final double value : compared) {
            points.add(value);
            // value - delta is the reading that lands exactly on value after the change; a
            // threshold of 10 with delta -3 adds 13.
            points.add(value - delta);
        }
        // With no thresholds and no comparisons there are no samples, so this sensor yields no
        // effects.
        if (points.isEmpty()) {
            return List.of();
        }
        final double margin = 0.001;
        // Example: threshold 10 and delta -3 give points 10 and 13, plus corners 9 and 14. Each
        // then gets ±0.001, such as 8.999, 9 and 9.001, before the midpoints are added.
        final List<Double> corners = new ArrayList<>(points);
        corners.add(points.first() - 1);
        corners.add(points.last() + 1);
        final TreeSet<Double> readings = new TreeSet<Double>();
        for (final double point : corners) {
            readings.add(point - margin);
            readings.add(point);
            readings.add(point + margin);
        }
        // Midpoints are taken from a copy, because adding to the TreeSet while iterating it would
        // throw ConcurrentModificationException.
        final List<Double> between = new ArrayList<>(readings);
        for (int i = 1; i < between.size(); ++i) {
            readings.add((between.get(i - 1) + between.get(i)) / 2);
        }
        return List.copyOf(readings);
    }


    /**
     * A node is driven by the sensor when one of its thresholds references it,
     * or when a condition activating it reads the sensor or depends on another
     * node which is itself driven by the sensor.
     */
    private boolean drivenBySensor(final String nodeId, final Set<String> visited) {
        // visited is shared by the whole search, so cycles through conditions end with false
        // instead of recursing forever.
        if (!visited.add(nodeId)) {
            return false;
        }
        if (this.thresholds.stream().anyMatch(t -> t.nodes().contains(nodeId))) {
            return true;
        }
        for (final ConditionReader condition : this.conditions) {
            for (final ConditionReader.Activation activation : condition.activations()) {
                // Only activations of this node count, and only when their condition reads the
                // sensor or depends on a sensor-driven node.
                if (activation.nodeId().equals(nodeId) && dependsOnSensor(condition, activation, visited)) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean dependsOnSensor(final ConditionReader condition,
                                    final ConditionReader.Activation activation,
                                    final Set<String> visited) {
        // The recursion reuses visited, so a node already examined on this search is not examined
        // again.
        return condition.sensorsOf(activation).contains(this.sensor.name())
            || condition.activeNodesOf(activation).stream().anyMatch(id -> drivenBySensor(id, visited));
    }


    /**
     * Only comparisons on this sensor are known ; other comparisons and states
     * stay unknown. Nodes already being evaluated are left unknown to avoid
     * loops.
     */
    private boolean active(final String nodeId, final double reading) {
        // Each top-level query starts with an empty set of nodes under evaluation.
        return active(nodeId, reading, new HashSet<>());
    }


    private boolean active(final String nodeId, final double reading, final Set<String> asked) {
        // Crossing a referencing threshold makes the node active without consulting any condition.
        if (this.thresholds.stream().anyMatch(t -> t.nodes().contains(nodeId) && t.crossed(reading))) {
            return true;
        }
        // A copy, so each recursion path carries its own set and sibling branches do not block
        // each other.
        final Set<String> visiting = new HashSet<>(asked);
        visiting.add(nodeId);
        final ConditionReader.Knowledge knowledge = new ConditionReader.Knowledge() {
            @Override
            public Boolean compare(final String name,
                                   final BinaryExpr.Operator operator,
                                   final Object value) {
                // Comparisons of other names, or against values that are not Double, return null,
                // meaning unknown.
                return name.equals(ObservedValueEffects.this.sensor.name()) && value instanceof Double number
                    ? holds(reading, operator, number) : null;
            }

            @Override
            public Boolean isInState(final String id, final String state) {
                return null;
            }

            @Override
            public Boolean isActive(final String id) {
                // Nodes already on this path, or not driven by the sensor, stay unknown; others
                // are evaluated at the same reading.
                return visiting.contains(id) || !drivenBySensor(id, new HashSet<>()) ? null
                    : active(id, reading, visiting);
            }
        };
        for (final ConditionReader condition : this.conditions) {
            for (final ConditionReader.Activation activation : condition.activations()) {
                // The node counts as active when some sensor-dependent activation is not reported
                // by cannotPass as unable to pass under this partial knowledge.
                if (activation.nodeId().equals(nodeId)
                    && dependsOnSensor(condition, activation, new HashSet<>())
                    && !condition.cannotPass(activation, knowledge)) {
                    return true;
                }
            }
        }
        return false;
    }


    private static Boolean holds(final double reading,
                                 final BinaryExpr.Operator operator,
                                 final double number) {
        // Exact double comparison: EQUALS can hold because the samples include the compared
        // numbers themselves. Any other operator gives null, meaning unknown.
        return switch (operator) {
            case EQUALS -> reading == number;
            case NOT_EQUALS -> reading != number;
            case GREATER -> reading > number;
            case GREATER_EQUALS -> reading >= number;
            case LESS -> reading < number;
            case LESS_EQUALS -> reading <= number;
            default -> null;
        };
    }


    private Double probability(final String nodeId, final double reading) {
        // Highest probability among crossed thresholds listing the node; crossed thresholds giving
        // 0.4 and 0.7 yield 0.7, and none yields null.
        return this.thresholds.stream().filter(t -> t.crossed(reading) && t.probabilities().containsKey(nodeId))
            .map(t -> t.probabilities().get(nodeId)).max(Double::compare).orElse(null);
    }


    private static List<Threshold> thresholdsOf(final KnowledgeGraph.Node sensor) {
        final List<Threshold> thresholds = new ArrayList<>();
        final String value = sensor.property("thresholds");
        // An absent property, or one that is not a JSON array, gives no thresholds, so the sensor
        // acts only through condition comparisons.
        if (value == null || !value.trim().startsWith("[")) {
            return thresholds;
        }
        final JSONArray rows = new JSONArray(value);
        for (int i = 0; i < rows.length(); ++i) {
            // Each row is an array of {name, value} cells, looked up by cell.
            final JSONArray row = rows.getJSONArray(i);
            final String number = cell(row, "value");
            if (number == null || number.isBlank()) {
                continue;
            }
            final Set<String> nodes = new HashSet<>();
            for (final JSONArray e : table(cell(row, "referenced events"))) {
                nodes.add(cell(e, "id"));
            }
            final Map<String, Double> probabilities = new HashMap<>();
            for (final JSONArray p : table(cell(row, "potentiality probabilities"))) {
                // parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException when the probability cell is absent.
                probabilities.put(cell(p, "potentiality id"), Double.parseDouble(cell(p, "probability")));
            }
            // Type MIN means crossed below the value; any other type, or none, means crossed above
            // it.
            thresholds.add(new Threshold("MIN".equals(cell(row, "type")), Double.parseDouble(number),
                nodes, probabilities));
        }
        return thresholds;
    }


    private static List<JSONArray> table(final String value) {
        final List<JSONArray> rows = new ArrayList<>();
        // Null or non-array text gives an empty table, so missing event or probability cells add
        // nothing.
        if (value == null || !value.trim().startsWith("[")) {
            return rows;
        }
        final JSONArray array = new JSONArray(value);
        for (int i = 0; i < array.length(); ++i) {
            rows.add(array.getJSONArray(i));
        }
        return rows;
    }


    private static String cell(final JSONArray row, final String name) {
        // Returns the first cell with that name, or null when none matches; optString gives an
        // empty string when that cell has no value key.
        for (int i = 0; i < row.length(); ++i) {
            if (name.equals(row.getJSONObject(i).optString("name"))) {
                return row.getJSONObject(i).optString("value");
            }
        }
        return null;
    }


    private static String number(final double value) {
        // Rounds to two decimals and prints whole results without a fraction: 12.999 becomes 1300
        // / 100.0 = 13.0, shown as "13", and 2.456 is shown as "2.46".
        final double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
