/*
 * Measures how far the supervised plan is from what the forecast projections foresee, as a
 * FORESEEN score plus one contribution per element. compute merges the caller's configuration over
 * the defaults and reads each projection's distributions. From those it keeps untreated,
 * not-yet-active, weighted concepts as Foreseen step series. It then scans future point dates, or
 * one fixed date, for the date of highest weighted share, and reports each element still above
 * minShare at that date. generatedActualities, concept and urgency supply the risk links, the
 * conceptual class and the fading factor.
 */
package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prospective distance (the forecasts as forward view): confronts the plan of
 * the supervised solution with the distributions of the forecast projections.
 *
 * <p>A foreseen element is a concept present in a distribution of the forecasts,
 * not already active on the field and not treated by the supervised solution.
 * Its share is the part of the ensemble at which it is active (for a risk whose
 * generated actualities are not active on the field, the part at which it is
 * active or certain). Each conceptual class is weighted from the configuration,
 * and elements appearing after the end of the plan see their urgency fade down
 * to a floor.</p>
 */
public class ProspectiveDistanceStrategy extends AbstractSupervisionStrategy {

    public static final String NAME = "Prospective distance (forecasts)";
    public static final String EXTENSION = "prospectiveDistanceStrategy";
    /**
     * Namespace that concept() requires on a lineage type before accepting its local name as a
     * conceptual class.
     */
    private static final String COLLAB = "http://fr.belmerix.gind/collaborative-model";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Compares the plan of the supervised solution with the situation the forecasts foresee, before the field diverges";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.FORESEEN);
    }

    @Override
    public String getExtensionName() {
        return EXTENSION;
    }

    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        // compute reads each weight as "weight" plus the concept name, and only a mode equal to
        // "FIXED" changes behaviour; any other mode scans dates.
        JSONObject conf = new JSONObject();
        conf.put("mode", "SCAN");
        conf.put("fixedDate", "");
        conf.put("minShare", 0.5);
        conf.put("threshold", 0.3);
        conf.put("urgencyHours", 24);
        conf.put("urgencyFloor", 0.25);
        conf.put("weightActuality", 1.0);
        conf.put("weightPotentiality", 0.5);
        conf.put("weightRisk", 0.3);
        return conf;
    }

    /**
     * One forecast element per cleaned node id; dates and shares are parallel lists in point
     * order, and appears is the first point date whose share reached minShare.
     */
    private static class Foreseen {
        String id, name, concept, forecast;
        double weight;
        List<long[]> dates = new ArrayList<>();
        List<Double> shares = new ArrayList<>();
        Long appears;

        /**
         * Step lookup: returns the share of the last point dated at or before date, and 0 before
         * the first point; the loop stops at the first later point, so it relies on points being
         * in ascending date order. With dates 10 and 20 and shares 0.4 and 0.8, date 15 gives 0.4
         * and date 5 gives 0.
         */
        double shareAt(long date) {
            double share = 0;
            for (int i = 0; i < dates.size() && dates.get(i)[0] <= date; i++) {
                share = shares.get(i);
            }
            return share;
        }
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject configuration) throws Exception {
        // Caller keys override defaults one by one, so omitted keys keep their default values.
        JSONObject conf = getDefaultConfiguration(ctx.getProject());
        for (String key : configuration.keySet()) {
            conf.put(key, configuration.get(key));
        }
        SupervisionResult result = new SupervisionResult();
        // Without projections the result carries no FORESEEN score at all, unlike the
        // empty-foreseen case below, which sets 0.
        if (ctx.getProjections().isEmpty()) {
            return result;
        }
        double minShare = conf.optDouble("minShare", 0.5);
        // threshold and urgencyHours are later divisors, hence their lower bounds; floor is
        // clamped to the range 0 to 1.
        double threshold = Math.max(0.01, conf.optDouble("threshold", 0.3));
        double urgencyHours = Math.max(1, conf.optDouble("urgencyHours", 24));
        double floor = Math.min(1, Math.max(0, conf.optDouble("urgencyFloor", 0.25)));
        JSONObject weights = new JSONObject();
        // These three names are the only keys of weights, and concept() accepts only names present
        // here, so every kept element is one of them.
        for (String concept : List.of("Actuality", "Potentiality", "Risk")) {
            weights.put(concept, conf.optDouble("weight" + concept, 0));
        }
        long now = ctx.getNow();
        // The plan ends at the latest objective deadline, but never before now.
        long planEnd = now;
        for (Long deadline : ctx.getObjectiveDeadlines().values()) {
            planEnd = Math.max(planEnd, deadline);
        }
        // gathering of the actionable foreseen elements
        List<Foreseen> foreseen = new ArrayList<>();
        // Sorted, de-duplicated future point dates, gathered even from distributions later dropped
        // for zero weight or never reaching minShare.
        TreeSet<Long> dates = new TreeSet<>();
        for (JSONObject projection : ctx.getProjections()) {
            Map<String, List<String>> generated = generatedActualities(projection);
            JSONArray distributions = projection.optJSONArray("distributions");
            for (int d = 0; distributions != null && d < distributions.length(); d++) {
                JSONObject distribution = distributions.getJSONObject(d);
                String id = distribution.optString("nodeId").isBlank() ? null
                        : Neo4JId.cleanId(distribution.optString("nodeId"));
                // An id already kept from an earlier distribution or projection is skipped, so the
                // first kept occurrence wins.
                if (id == null || ctx.getTreatedProblems().contains(id)
                        || foreseen.stream().anyMatch(f -> f.id.equals(id))) {
                    continue;
                }
                List<String> actualities = generated.getOrDefault(id, List.of());
                if (actualities.stream().anyMatch(a -> ctx.getTreatedProblems().contains(a))) {
                    continue; // anticipated and treated: not foreseen
                }
                // Computed before the share loop because it decides, for risks, whether certain
                // counts as well as active.
                boolean actualityOnField = actualities.stream()
                        .map(a -> ctx.getField().get(a))
                        .anyMatch(a -> a != null && a.getStatus().stream().anyMatch(s -> "ACTIVE".equals(s.name())));
                GJaxbNode onField = ctx.getField().get(id);
                // already active on the field: not counted here
                if (onField != null && onField.getStatus().stream().anyMatch(s -> "ACTIVE".equals(s.name()))) {
                    continue;
                }
                String concept = concept(ctx, distribution.optString("nodeType"), weights);
                if (concept == null) {
                    continue;
                }
                Foreseen f = new Foreseen();
                f.id = id;
                f.name = distribution.optString("nodeName", id);
                f.concept = concept;
                f.forecast = projection.optString("forecastName", "the forecast");
                f.weight = weights.optDouble(concept, 0);
                JSONArray points = distribution.optJSONArray("points");
                for (int p = 0; points != null && p < points.length(); p++) {
                    JSONObject point = points.getJSONObject(p);
                    Long date = SupervisionHelper.date(point.optString("date"));
                    if (date == null) {
                        continue;
                    }
                    // a risk whose generated actualities are not active on the field also counts when certain
                    double share = "Risk".equals(concept) && !actualityOnField
                            ? Math.max(point.optDouble("active", 0), point.optDouble("certain", 0))
                            : point.optDouble("active", 0);
                    // Single-element array stored to match the dates list type.
                    f.dates.add(new long[]{date});
                    f.shares.add(share);
                    if (f.appears == null && share >= minShare) {
                        f.appears = date;
                    }
                    if (date > now) {
                        dates.add(date);
                    }
                }
                // An element with zero weight, or whose share never reached minShare, cannot
                // contribute and is dropped.
                if (f.weight > 0 && f.appears != null) {
                    foreseen.add(f);
                }
            }
        }
        if (foreseen.isEmpty()) {
            result.setScore(SupervisionCategory.FORESEEN, 0);
            return result;
        }
        List<Long> judged = new ArrayList<>();
        // A FIXED mode with an unparseable fixedDate falls back to scanning, as for any other
        // mode.
        Long fixed = "FIXED".equals(conf.optString("mode")) ? SupervisionHelper.date(conf.optString("fixedDate")) : null;
        if (fixed != null) {
            judged.add(fixed);
        } else {
            judged.addAll(dates);
        }
        // If no date is judged, the date stays now and worst stays -1, which the final score
        // clamps to 0.
        long worstDate = judged.isEmpty() ? now : judged.get(0);
        // Starting below zero makes the first judged date win even with a score of 0; the strict
        // comparison keeps the earliest date on ties, since the TreeSet iterates ascending.
        double worst = -1;
        for (long date : judged) {
            double score = 0;
            for (Foreseen f : foreseen) {
                double share = f.shareAt(date);
                if (share >= minShare) {
                    score += f.weight * share * urgency(f.appears, now, planEnd, urgencyHours, floor);
                }
            }
            if (score > worst) {
                worst = score;
                worstDate = date;
            }
        }
        for (Foreseen f : foreseen) {
            double share = f.shareAt(worstDate);
            if (share < minShare) {
                continue;
            }
            double urgency = urgency(f.appears, now, planEnd, urgencyHours, floor);
            // Normalised by threshold, so 1 means the threshold is reached: weight 1, share 0.8
            // and urgency 1 with threshold 0.3 give about 2.67.
            double score = f.weight * share * urgency / threshold;
            result.getContributions().add(new SupervisionContribution(SupervisionCategory.FORESEEN,
                    SupervisionContribution.World.FIELD, "FORESEEN", f.id, f.name, f.concept,
                    local(worstDate), f.weight, score,
                    String.format(Locale.ROOT,
                            "%s « %s » foreseen by %s from %s (%.0f %% of the forecast ensemble at %s), not treated by the supervised solution%s",
                            f.concept, f.name, f.forecast, label(f.appears), share * 100, label(worstDate),
                            urgency < 1 ? String.format(Locale.ROOT, " (urgency %.2f: it appears after the end of the plan)", urgency) : "")));
        }
        // The category score is the worst date's total divided by threshold, floored at 0.
        result.setScore(SupervisionCategory.FORESEEN, Math.max(0, worst) / threshold);
        return result;
    }

    /** The actualities each risk generates in the projection's tree. */
    static Map<String, List<String>> generatedActualities(JSONObject projection) {
        // Inverts the projection's actuality-to-risks map into risk-to-actualities, cleaning ids
        // on both sides so they match the cleaned ids compute looks up.
        Map<String, List<String>> byRisk = new HashMap<>();
        JSONObject generatedBy = projection.optJSONObject("generatedBy");
        if (generatedBy == null) {
            return byRisk;
        }
        for (String actuality : generatedBy.keySet()) {
            JSONArray risks = generatedBy.optJSONArray(actuality);
            for (int i = 0; risks != null && i < risks.length(); i++) {
                byRisk.computeIfAbsent(Neo4JId.cleanId(risks.getString(i)), r -> new ArrayList<>()).add(Neo4JId.cleanId(actuality));
            }
        }
        return byRisk;
    }

    /** A full urgency until the end of the plan, then fading to a floor. */
    static double urgency(long appears, long now, long planEnd, double urgencyHours, double floor) {
        // Elements appearing by the plan end keep full urgency; later ones lose it linearly over
        // urgencyHours. With urgencyHours 24 and floor 0.25, 6 hours past the limit gives 0.75,
        // and 30 hours gives 1 - 1.25 = -0.25, raised to the floor 0.25.
        long limit = Math.max(now, planEnd);
        if (appears <= limit) {
            return 1;
        }
        double hours = (appears - limit) / 3_600_000d;
        return Math.max(floor, 1 - hours / urgencyHours);
    }

    /** The conceptual class reached through the ontology lineage. */
    private static String concept(SupervisionContext ctx, String nodeType, JSONObject weights) {
        // A missing type yields no concept, so the distribution is skipped.
        if (nodeType == null || nodeType.isBlank()) {
            return null;
        }
        QName type = QName.valueOf(nodeType);
        // The first lineage type in the collaborative namespace whose local name has a weight
        // wins; failing that, the node type's own local name is accepted whatever its namespace.
        for (QName t : ctx.lineage(type)) {
            if (COLLAB.equals(t.getNamespaceURI()) && weights.has(t.getLocalPart())) {
                return t.getLocalPart();
            }
        }
        return weights.has(type.getLocalPart()) ? type.getLocalPart() : null;
    }

    private static String local(long millis) {
        // Uses the host's default zone, so reported times depend on where the code runs.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toString();
    }

    private static String label(long millis) {
        String s = local(millis).replace('T', ' ');
        // Drops the year and seconds, giving MM-dd HH:mm; LocalDateTime.toString omits zero
        // seconds, leaving 16 characters, and then the whole yyyy-MM-dd HH:mm string is kept.
        return s.length() > 16 ? s.substring(5, 16) : s;
    }
}
