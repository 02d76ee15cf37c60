package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * <b>Earned value, extended to duration</b> (SPI = EV/PV and CPI = EV/AC).
 * <ul>
 *   <li><b>PV</b> planned value: each task's budget weighted by the share of its planned window
 *       elapsed as of now — work that should be done by now;</li>
 *   <li><b>EV</b> earned value: the budget of tasks carried out, those in progress counting half
 *       (or their elapsed share, capped at 0.9, with the ELAPSED rule);</li>
 *   <li><b>AC</b> actual cost: the real value of the tasks carried out when one is observed,
 *       otherwise the budget, scaled by the time spent for time-driven measures; failed tasks
 *       count too.</li>
 * </ul>
 * No curve to calibrate: the score of a bad index rises linearly from 0 at an index of 1 to 1 at
 * the "suspect" threshold. Near the start of a process (little work planned yet), the indices swing
 * beyond all proportion: the process is ignored until enough work is planned (minPlannedShare).
 *
 * <p>The valued indicator is configurable (default {@code Function:cost}). When no active task
 * carries that indicator, the strategy silently switches to {@code Function:duration}: the spent
 * time is the working capital. The active measure is explained in each contribution.</p>
 */
public class EarnedValueStrategy extends AbstractSupervisionStrategy {

    public static final String NAME = "Earned value (SPI, CPI)";

    /** Measures considered "strain": their real value (AC) grows with the time spent. */
    private static final Set<String> TIME_DRIVEN = Set.of("cost", "strain", "duration");

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Compares the work planned by now, the work done and what it cost: the schedule (SPI) "
                + "and cost (CPI) performance indices of the process.";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.WRONG);
    }

    @Override
    public String getExtensionName() {
        return "earnedValueStrategy";
    }

    @Override
    public boolean isEnabledByDefault() {
        return false;
    }

    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        JSONObject conf = new JSONObject();
        conf.put("valueIndicator", "Function:cost");
        conf.put("spiThreshold", 0.80);
        conf.put("cpiThreshold", 0.80);
        conf.put("checkSpi", true);
        conf.put("checkCpi", true);
        conf.put("minPlannedShare", 10);
        conf.put("inProgressRule", "HALF"); // HALF or ELAPSED
        return conf;
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject conf) throws Exception {
        SupervisionResult result = new SupervisionResult();
        ProcessGraph g = new ProcessGraph(ctx);
        Set<String> active = g.active();
        if (active.isEmpty()) {
            return result;
        }
        String indicator = conf.optString("valueIndicator", "Function:cost");
        // Duration is used only when no active task has an expected value for the configured
        // indicator; one valued task is enough to keep the indicator.
        boolean temporal = active.stream().noneMatch(id -> value(g, id, indicator) != null);
        String measure = temporal ? "Function:duration" : indicator;
        // The part after the first colon, e.g. "cost" from "Function:cost", decides through
        // TIME_DRIVEN whether the real value scales with time spent.
        String unit = measure.contains(":") ? measure.substring(measure.indexOf(':') + 1) : measure;

        // The planned window of each task (planned durations).
        Map<String, Double> plannedEnd = g.propagate(0.0, (id, s) -> s
                + (active.contains(id) ? g.expectedDuration(id) : 0.0));
        double now = ctx.elapsedSeconds();
        // Any rule other than "ELAPSED", including a misspelt one, falls back to HALF.
        boolean half = !"ELAPSED".equals(conf.optString("inProgressRule", "HALF"));

        double bac = 0, pv = 0, ev = 0, evDone = 0, ac = 0;
        for (String id : active) {
            double budget = budget(g, id, measure);
            double duration = g.expectedDuration(id);
            // A task missing from the propagated ends is taken to start at 0.
            double end = plannedEnd.getOrDefault(id, duration);
            double begin = end - duration;
            bac += budget;
            // Begin 100 s, duration 50 s and now 125 s give 0.5. A zero-length task counts as
            // fully planned once now reaches its start.
            double progress = duration > 0 ? clamp((now - begin) / duration) : (now >= begin ? 1.0 : 0.0);
            pv += budget * progress;
            GJaxbNode runtime = g.runtime(id);
            double elapsed = spent(ctx, runtime);
            if (SupervisionHelper.isDone(runtime)) {
                ev += budget;
                evDone += budget;
                Double real = SupervisionHelper.measured(SupervisionHelper.property(runtime, measure));
                // An observed real value takes precedence over the time-scaled budget.
                ac += real != null ? real : actual(budget, duration, elapsed, unit);
            } else if (SupervisionHelper.isGoingOn(runtime)) {
                // The 0.9 cap keeps an unfinished task from earning as much as a done one. A
                // zero-length task earns half.
                ev += budget * (half ? 0.5 : (duration > 0 ? Math.min(elapsed / duration, 0.9) : 0.5));
            } else if (SupervisionHelper.isInError(runtime)) {
                // A failed task adds cost but earns nothing, which lowers the CPI.
                ac += actual(budget, duration, elapsed, unit);
            }
        }
        // minPlannedShare is a percentage: with a BAC of 200 and 10, the PV must reach 20.
        if (bac <= 0 || pv < bac * conf.optDouble("minPlannedShare", 10) / 100.0) {
            return result; // Too early to read an index.
        }

        double worst = 0;
        if (conf.optBoolean("checkSpi", true) && pv > 0) {
            double spi = ev / pv;
            double score = score(spi, conf.optDouble("spiThreshold", 0.80));
            worst = Math.max(worst, score);
            if (score > 0) {
                result.getContributions().add(new SupervisionContribution(SupervisionCategory.WRONG,
                        SupervisionContribution.World.FIELD, "DRIFT",
                        "SPI", "Schedule performance (SPI)", "Solution", measure,
                        round(spi), score,
                        String.format(Locale.ROOT, "SPI %.2f: %.0f %% of the %s planned by now is done "
                                        + "(earned %s, planned %s)",
                                spi, spi * 100, unit, fmt(ev), fmt(pv))));
            }
        }
        if (conf.optBoolean("checkCpi", true) && ac > 0) {
            // Only done tasks have a cost in AC, so the CPI compares it with the earned value of
            // done tasks alone, not the in-progress share.
            double cpi = evDone / ac;
            double score = score(cpi, conf.optDouble("cpiThreshold", 0.80));
            worst = Math.max(worst, score);
            if (score > 0) {
                result.getContributions().add(new SupervisionContribution(SupervisionCategory.WRONG,
                        SupervisionContribution.World.FIELD, "DRIFT",
                        "CPI", "Cost performance (CPI)", "Solution", measure,
                        round(cpi), score,
                        String.format(Locale.ROOT, "CPI %.2f: the tasks over took %s of %s where %s was planned",
                                cpi, fmt(ac), unit, fmt(evDone))));
            }
        }
        // The category score is the worse of the two indices, or 0 when neither is checked or
        // neither falls below 1.
        result.setScore(SupervisionCategory.WRONG, worst);
        return result;
    }

    /** The score of a bad index: linear from 0 at an index of 1 to 1 at the threshold (no calibration). */
    private static double score(double index, double threshold) {
        // With a threshold of 0.8, an index of 0.9 gives 0.5.
        if (index >= 1) {
            return 0;
        }
        // Avoids a zero or negative divisor: any index below 1 scores fully.
        if (threshold >= 1) {
            return 1;
        }
        return (1 - index) / (1 - threshold);
    }

    private static Double value(ProcessGraph g, String id, String indicator) {
        return SupervisionHelper.expected(SupervisionHelper.property(g.getTasks().get(id), indicator));
    }

    private static double budget(ProcessGraph g, String id, String measure) {
        Double value = "Function:duration".equals(measure) ? Double.valueOf(g.expectedDuration(id))
                : value(g, id, measure);
        // A missing or negative value adds no budget.
        return value == null || value < 0 ? 0 : value;
    }

    /** Real value of a task: the budget, or its time-proportional strain for time-driven measures
     * (AC would otherwise always equal EV). */
    private static double actual(double budget, double duration, double elapsed, String unit) {
        // Budget 100, planned 60 s, spent 90 s gives 150. An unstarted or zero-length task keeps
        // its budget.
        return TIME_DRIVEN.contains(unit) && duration > 0 && elapsed > 0 ? budget * elapsed / duration : budget;
    }

    private static double spent(SupervisionContext ctx, GJaxbNode runtime) {
        Long start = SupervisionHelper.acceptanceDate(runtime);
        if (start == null) {
            return 0;
        }
        Long end = SupervisionHelper.isOver(runtime) ? SupervisionHelper.achievedDate(runtime) : null;
        // The dates are in milliseconds. A task not yet over is counted up to now, and a start
        // later than the end counts as 0.
        return Math.max(0, ((end != null ? end : ctx.getNow()) - start) / 1000.0);
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }

    private static double round(double v) {
        // Keeps three decimals, e.g. 0.83333 becomes 0.833.
        return Math.round(v * 1000.0) / 1000.0;
    }

    private static String fmt(double v) {
        // From 100 upward the value is shown whole, below that with one decimal.
        return Math.abs(v) >= 100 ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, "%.1f", v);
    }
}
