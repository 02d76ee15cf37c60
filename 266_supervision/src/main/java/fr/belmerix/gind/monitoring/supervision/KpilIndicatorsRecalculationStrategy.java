/*
 * Scores how far each KPIL "Function" indicator of the solution drifts toward worse. It compares
 * the value built from the task fields (the deduced one) with a value projected from the runtime
 * tasks. getDefaultConfiguration lists the indicators that IndicatorsAnalyzer parses from the
 * project. compute reads that configuration back and builds two per-task value functions. Both are
 * folded through aggregate: a sum, a product, or a best/worst path via byPath and path over the
 * nominal solution flows. Each degraded indicator becomes one contribution, and the highest score
 * becomes the WRONG score.
 */
package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.dsl.kpil.interpretor.function.IndicatorsAnalyzer;
import fr.belmerix.gind.indicators.GJaxbAggregationType;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.GJaxbObjectiveMode;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Replays the KPIL function indicators of the solution over its tasks, once<br />
 * with the expected values (the fields) and once with the projected values<br />
 * (the measurements of the runs, or the expected values projected over the<br />
 * time spent). The solution is wrong when an indicator gets worse than the<br />
 * deduced value by more than the threshold configured for that indicator. */
public class KpilIndicatorsRecalculationStrategy extends AbstractSupervisionStrategy {
    private static final Logger LOG = LoggerFactory.getLogger(KpilIndicatorsRecalculationStrategy.class.getName());

    public static final String NAME = "KPIL indicators recalculation";

    /** Duration-driven indicators, linear in the duration. */
    private static final Set<String> TIME_DRIVEN = Set.of("cost", "strain");

    /** Flow types excluded from the path aggregations. */
    private static final Set<String> NOT_NOMINAL = Set.of("Exception_Flow", "Event_Flow");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Replays the indicators of the solution (duration, cost, distance, strain...) with the field values and compares them to the deduced ones.";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.WRONG);
    }

    @Override
    public String getExtensionName() {
        return "kpilIndicatorsRecalculationStrategy";
    }

    /**
     * The function indicators of the indicator script of the solution are offered<br />
     * for the configuration, each with its unit, aggregation, objective and a default threshold.
     */
    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        JSONObject conf = new JSONObject();
        JSONArray indicators = new JSONArray();
        for (GJaxbIndicatorDefinition def : solutionIndicators(project).values()) {
            JSONObject ind = new JSONObject();
            // The name is the concept local part, a colon and the definition name, such as
            // "Function:duration". compute later cuts it at the first colon to get "duration", the
            // local name that projected tests.
            ind.put("name", def.getConcept().getLocalPart() + ":" + def.getName());
            ind.put("label", def.getName());
            ind.put("unit", def.getUnit() != null ? def.getUnit() : "");
            // The enum name written here is parsed back by aggregation() through valueOf, and
            // CUMULATIVE is the fallback on both sides.
            ind.put("aggregation", def.getAggregationType() != null ? def.getAggregationType().name() : GJaxbAggregationType.CUMULATIVE.name());
            ind.put("objective", objective(def).name());
            ind.put("enabled", true);
            // The threshold is a percentage: compute divides drift*100 by it, so with 20 a 20 %
            // drift scores exactly 1.
            ind.put("threshold", 20);
            ind.put("why", "The solution is wrong when its " + def.getName() + " gets worse than the deduced value by more than this share: the plan no longer fits the field.");
            indicators.put(ind);
        }
        conf.put("indicators", indicators);
        return conf;
    }

    /** The function indicators of the solution, read from the indicator script. */
    private static Map<String, GJaxbIndicatorDefinition> solutionIndicators(GJaxbNode project) {
        // A TreeMap keeps the entries sorted by key, so the default configuration lists the
        // indicators in a stable order.
        Map<String, GJaxbIndicatorDefinition> res = new TreeMap<>();
        if (project == null) {
            return res;
        }
        try {
            // The map returned by parse is cast through a raw Set so that its entries can be read
            // as Indicator values.
            for (Map.Entry<String, Indicator> e : (Set<Map.Entry<String, Indicator>>) (Set) new IndicatorsAnalyzer()
                    .parse(project).entrySet()) {
                GJaxbIndicatorDefinition def = e.getValue().getDefinition();
                // Only definitions whose concept local part is "Function" are kept; the others are
                // dropped.
                if (def.getConcept() != null && "Function".equals(def.getConcept().getLocalPart())) {
                    res.put(e.getKey(), def);
                }
            }
        } catch (Exception e) {
            // A failure part way through returns whatever entries were collected before it,
            // possibly none.
            LOG.warn("The indicators script of the project could not be read: {}", e.getMessage());
        }
        return res;
    }

    /** The way the indicator is optimized by the solution; minimization by default. */
    private static GJaxbObjectiveMode objective(GJaxbIndicatorDefinition def) {
        return def.getObjective() != null && def.getObjective().getMode() != null ? def.getObjective().getMode() : GJaxbObjectiveMode.MINIMIZE;
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject configuration) throws Exception {
        SupervisionResult result = new SupervisionResult();
        double worst = 0;
        JSONArray indicators = configuration.optJSONArray("indicators");
        // Tasks are keyed by id, so a repeated id keeps only the last task; this map is both the
        // task set for the aggregations and the lookup used by path.
        Map<String, GJaxbNode> tasks = new HashMap<String, GJaxbNode>();
        for (GJaxbNode task : ctx.getSolutionTasks()) {
            tasks.put(task.getId(), task);
        }
        // A configuration without an "indicators" array skips the loop, and the WRONG score stays
        // 0.
        for (int i = 0; indicators != null && i < indicators.length(); i++) {
            JSONObject ind = indicators.getJSONObject(i);
            if (!ind.optBoolean("enabled", true)) {
                continue;
            }
            String name = ind.getString("name"); // "Function:duration"
            // With no colon the whole name is used as the local name.
            String local = name.contains(":") ? name.substring(name.indexOf(':') + 1) : name;
            GJaxbAggregationType aggregation = aggregation(ind.optString("aggregation"));
            // Any objective other than the exact MAXIMIZE name, including a missing one, is
            // treated as minimization.
            boolean maximize = GJaxbObjectiveMode.MAXIMIZE.name().equals(ind.optString("objective"));
            // Expected aggregation (the fields) and projected one (the measurements, the estimations).
            Function<GJaxbNode, Double> expected = node -> value(SupervisionHelper.expected(SupervisionHelper.property(node, name)));
            Function<GJaxbNode, Double> projected = node -> projected(ctx, node, name, local);
            Double deduced = aggregate(ctx, tasks, aggregation, expected);
            Double now = aggregate(ctx, tasks, aggregation, projected);
            // A zero deduced value is skipped because the drift divides by it.
            if (deduced == null || now == null || deduced == 0) {
                continue;
            }
            // The drift is signed toward worse: a maximized indicator that decreases degrades.
            double drift = maximize ? (deduced - now) / Math.abs(deduced) : (now - deduced) / Math.abs(deduced);
            // An unchanged or improved indicator adds no contribution.
            if (drift <= 0) {
                continue;
            }
            double threshold = ind.optDouble("threshold", 20);
            // Example: drift 0.3 with threshold 20 gives score 0.3*100/20 = 1.5; a threshold of 0
            // or less leaves the raw drift as the score.
            double score = threshold > 0 ? drift * 100 / threshold : drift;
            worst = Math.max(worst, score);
            String unit = ind.optString("unit", "");
            // The reported value is the drift in percent rounded to one decimal: 0.3 becomes 30.0.
            result.getContributions().add(new SupervisionContribution(SupervisionCategory.WRONG, SupervisionContribution.World.FIELD,
                "DRIFT", name, ind.optString("label", local),
                "Solution", name, Math.round(drift * 1000) / 10.0, score,
                String.format(Locale.ROOT, "Expected %s %s%.0f %% (%s now against %s deduced)",
                    ind.optString("label", local), maximize ? "-" : "+", drift * 100,
                    fmt(now, unit), fmt(deduced, unit))));
        }
        // worst is the highest score over all contributions, or 0 when there are none.
        result.setScore(SupervisionCategory.WRONG, worst);
        return result;
    }

    /** The projected value of the task for the indicator: the real one of the run, else the estimated one. */
    private static Double projected(SupervisionContext ctx, GJaxbNode task, String name, String local) {
        // This is the raw field value; unlike value(), it may still be null or negative here.
        Double expected = SupervisionHelper.expected(SupervisionHelper.property(task, name));
        GJaxbNode runtime = (GJaxbNode) ctx.getRuntimeTasks().get(task.getId());
        // A task with no runtime counterpart keeps its expected value, with null or negative read
        // as 0.
        if (runtime == null) {
            return value(expected);
        }
        String achieved = SupervisionHelper.property(runtime, "Achieved");
        // A cancelled or rejected run counts as 0 whatever its fields say.
        if (SupervisionHelper.isCancelled(runtime) || "REJECT".equals(SupervisionHelper.property(runtime, "Acceptance"))) {
            return 0d; // the task counted for nothing
        }
        Double measured = SupervisionHelper.measured(SupervisionHelper.property(runtime, name));
        // A finished run (DONE or ERROR) uses its measured value, or the expected one when nothing
        // was measured.
        if ("DONE".equals(achieved) || "ERROR".equals(achieved)) {
            return measured != null ? measured : value(expected);
        }
        // Not finished: the expected value, projected over the time spent since the acceptance.
        if ("ACCEPT".equals(SupervisionHelper.property(runtime, "Acceptance")) && expected != null) {
            Long since = date(SupervisionHelper.property(runtime, "Acceptance Date"));
            // Without a parsable acceptance date the expected value is returned as is.
            if (since == null) {
                return expected;
            }
            // The elapsed milliseconds since acceptance are divided by 1000 and floored at 0, so
            // an acceptance dated after now counts no time.
            double spent = Math.max(0, (ctx.getNow() - since) / 1000d);
            if ("duration".equals(local)) {
                // Example: expected duration 3600 and 5400 spent projects 5400; the duration only
                // grows once the plan is overrun.
                return Math.max(expected, spent);
            }
            if (TIME_DRIVEN.contains(local)) {
                Double plannedDuration = SupervisionHelper.expected(SupervisionHelper.property(task, "Function:duration"));
                if (plannedDuration != null && plannedDuration > 0 && spent > plannedDuration) {
                    // Example: expected cost 50, planned duration 3600, spent 5400 projects
                    // 50*5400/3600 = 75; before an overrun the expected value stands.
                    return expected * spent / plannedDuration;
                }
            }
            return expected;
        }
        // Reached when the run is neither finished nor accepted, or when there is no expected
        // value.
        return value(expected);
    }

    private static Double value(Double v) {
        // Maps null and negative values to 0, so the aggregations always get a number.
        return v == null || v < 0 ? 0d : v;
    }

    /** The aggregation by the KPIL semantics, over the tasks. */
    private static Double aggregate(SupervisionContext ctx, Map<String, GJaxbNode> tasks, GJaxbAggregationType aggregation, Function<GJaxbNode, Double> valueOf) {
        // No tasks gives null, and compute then skips the indicator.
        if (tasks.isEmpty()) {
            return null;
        }
        switch (aggregation) {
        case MULTIPLICATIVE: {
            double v = 1;
            for (GJaxbNode t : tasks.values()) {
                // A single task worth 0 makes the whole product 0.
                v *= valueOf.apply(t);
            }
            return v;
        }
        case MAXBYPATH:
        case MINBYPATH:
            return byPath(ctx, tasks, aggregation == GJaxbAggregationType.MAXBYPATH, valueOf);
        // CUMULATIVE and any other aggregation type are summed.
        default: {
            double v = 0;
            for (GJaxbNode t : tasks.values()) {
                v += valueOf.apply(t);
            }
            return v;
        }
        }
    }

    /** The max or min path of the graph of the tasks (source to sink). */
    private static Double byPath(SupervisionContext ctx, Map<String, GJaxbNode> tasks, boolean longest, Function<GJaxbNode, Double> valueOf) {
        // next is the forward adjacency of the nominal flows. nodes also gains flow endpoints that
        // are not tasks, and path values those at 0.
        Map<String, List<String>> next = new HashMap<String, List<String>>();
        Set<String> nodes = new HashSet<String>(tasks.keySet());
        Set<String> targets = new HashSet<String>();
        for (GJaxbEdge flow : ctx.getSolutionFlows()) {
            if (flow.getSource() == null || flow.getTarget() == null) {
                continue;
            }
            if (flow.getType() != null && NOT_NOMINAL.contains(flow.getType().getLocalPart())) {
                continue;
            }
            String s = flow.getSource().getId();
            String t = flow.getTarget().getId();
            next.computeIfAbsent(s, k -> new ArrayList<String>()).add(t);
            nodes.add(s);
            nodes.add(t);
            targets.add(t);
        }
        // With no usable flow the path collapses into a plain sum over all tasks.
        if (next.isEmpty()) {
            double v = 0;
            for (GJaxbNode t : tasks.values()) {
                v += valueOf.apply(t);
            }
            return v;
        }
        Map<String, Double> memo = new HashMap<String, Double>();
        Double best = null;
        // Paths start at nodes with no incoming nominal flow; a task touched by no flow is a start
        // and a path on its own.
        for (String start : nodes) {
            if (targets.contains(start)) {
                continue;
            }
            double v = path(start, next, tasks, longest, valueOf, memo, new HashSet<String>());
            // If every node has an incoming flow (a pure cycle), no start exists, best stays null
            // and compute skips the indicator.
            best = best == null ? v : longest ? Math.max(best, v) : Math.min(best, v);
        }
        return best;
    }

    /** Longest/shortest value from a node forward (memoized, cycle-proof). */
    private static double path(String node, Map<String, List<String>> next, Map<String, GJaxbNode> tasks, boolean longest, Function<GJaxbNode, Double> valueOf, Map<String, Double> memo, Set<String> visiting) {
        // The memo is shared by all starts within one byPath call, so a node reached from several
        // starts is evaluated once.
        Double known = memo.get(node);
        if (known != null) {
            return known;
        }
        // A node already on the current recursion path closes a cycle and contributes 0 there.
        if (!visiting.add(node)) {
            return 0; // cycle: stop here
        }
        double own = tasks.containsKey(node) ? valueOf.apply(tasks.get(node)) : 0;
        Double after = null;
        for (String n : next.getOrDefault(node, List.of())) {
            double v = path(n, next, tasks, longest, valueOf, memo, visiting);
            // Example: successors worth 5 and 8 give after = 8 for the longest path, 5 for the
            // shortest.
            after = after == null ? v : longest ? Math.max(after, v) : Math.min(after, v);
        }
        visiting.remove(node);
        // A sink has no successors, so its value is its own value alone.
        double v = own + (after != null ? after : 0);
        memo.put(node, v);
        return v;
    }

    private static GJaxbAggregationType aggregation(String name) {
        try {
            // A missing aggregation arrives as "", which valueOf rejects, so it falls back to
            // CUMULATIVE.
            return GJaxbAggregationType.valueOf(name);
        } catch (Exception e) {
            return GJaxbAggregationType.CUMULATIVE;
        }
    }

    private static Long date(String iso) {
        if (iso == null || iso.isBlank()) {
            return null;
        }
        try {
            // Instant.parse accepts only UTC forms ending in Z; OffsetDateTime below also takes
            // offsets such as +02:00.
            return Instant.parse(iso).toEpochMilli();
        } catch (Exception offsetDate) {
            try {
                return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
            } catch (Exception bad) {
                return null;
            }
        }
    }

    private static String fmt(double v, String unit) {
        // Example: 1234.6 prints as "1235" and 12.34 as "12.3"; a unit "h" gives "12.3 h".
        String n = Math.abs(v) >= 100 ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, "%.1f", v);
        return unit == null || unit.isBlank() ? n : n + " " + unit;
    }
}
