package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * "The other strategies are snapshots: what about their trend?". For each category it watches the
 * whole curve (it needs the history, hence {@link #isComputedAfterOthers()}) and raises an alarm
 * when the curve keeps rising in the long run - a drift - anticipating the moment when another
 * strategy's threshold will be exceeded.
 */
public class DriftDetectionStrategy extends AbstractSupervisionStrategy {

    public static final String NAME = "Drift detection (CUSUM / Page-Hinkley)";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Watches the curves of the other strategies and warns when one keeps rising, before it reaches its threshold.";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.UNCOVERED, SupervisionCategory.FAILING, SupervisionCategory.OBSOLETE, SupervisionCategory.WRONG, SupervisionCategory.IMPROVABLE);
    }

    @Override
    public String getExtensionName() {
        return "driftDetectionStrategy";
    }

    @Override
    public boolean isEnabledByDefault() {
        return false;
    }

    @Override
    public boolean isComputedAfterOthers() {
        return true;
    }

    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        JSONObject conf = new JSONObject();
        conf.put("method", "CUSUM");
        // allowance per minute: increases slower than this are not accumulated
        conf.put("allowedDrift", 0.05);
        // value of the statistic at which the score reaches 1
        conf.put("alarmLevel", 0.5);
        // minimum of consecutive measures before being able to affirm a trend
        conf.put("minPoints", 3);
        conf.put("windowMinutes", 10);
        JSONObject categories = new JSONObject();
        for (SupervisionCategory c : getCategories()) {
            // every category is watched by default except IMPROVABLE
            categories.put(c.name(), c != SupervisionCategory.IMPROVABLE);
        }
        conf.put("categories", categories);
        return conf;
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject conf) throws Exception {
        SupervisionResult result = new SupervisionResult();
        boolean pageHinkley = "PAGE_HINKLEY".equals(conf.optString("method", "CUSUM"));
        double delta = Math.max(0, conf.optDouble("allowedDrift", 0.05));
        // The floor of 0.01 keeps the division below away from zero.
        double alarm = Math.max(0.01, conf.optDouble("alarmLevel", 0.5));
        // At least 2 points are needed, because one point has no step to accumulate.
        int minPoints = Math.max(2, conf.optInt("minPoints", 3));
        // The window is given in minutes and dates are in milliseconds, so 10 minutes becomes
        // 600000.
        long from = ctx.getNow() - (long) (conf.optDouble("windowMinutes", 10) * 60000);
        JSONObject categories = conf.optJSONObject("categories");
        for (SupervisionCategory category : getCategories()) {
            // Without a "categories" object every category is watched. With one, a category
            // missing from it counts as disabled.
            if (categories != null && !categories.optBoolean(category.name(), false)) {
                continue;
            }
            // a saturated category cannot drift any more: the static alarms take over
            if (ctx.getCurrentScores().getOrDefault(category, 0.0) >= 1) {
                result.setScore(category, 0);
                continue;
            }
            List<double[]> series = series(ctx, category, from);
            if (series.size() < minPoints) {
                result.setScore(category, 0);
                continue;
            }
            double statistic = pageHinkley ? pageHinkley(series, delta) : cusum(series, delta);
            // The score is not capped. For example, a statistic of 0.25 against an alarm level of
            // 0.5 gives 0.5.
            double score = statistic / alarm;
            result.setScore(category, score);
            if (statistic > 0) {
                double rise = series.get(series.size() - 1)[1] - series.get(0)[1];
                result.getContributions().add(new SupervisionContribution(category, SupervisionContribution.World.FIELD, "DRIFT", category.name(), category.getLabel() + " curve", "Solution", pageHinkley ? "Page-Hinkley" : "CUSUM",
                        Math.round(statistic * 1000.0) / 1000.0, score, String.format(Locale.ROOT, "%s keeps rising: %+.2f over the last %d points (%s %.2f, alarm at %.2f)",
                        category.getLabel(), rise, series.size(), pageHinkley ? "Page-Hinkley" : "CUSUM", statistic, alarm)));
            }
        }
        return result;
    }

    /**
     * The measures of a category over the window, followed by the current score when it differs
     * from the last recorded one.
     */
    private static List<double[]> series(SupervisionContext ctx, SupervisionCategory category, long from) {
        List<double[]> res = new ArrayList<>();
        for (JSONObject point : ctx.getHistory()) {
            if (point.optLong("date") < from) {
                continue;
            }
            JSONObject values = point.optJSONObject("categories");
            // A point with no value for the category counts as 0.
            res.add(new double[] { point.optLong("date"), values != null ? values.optDouble(category.name(), 0) : 0 });
        }
        double now = ctx.getCurrentScores().getOrDefault(category, 0.0);
        // The current score is appended only when it differs from the last recorded value by more
        // than 1e-9, so an unchanged score is not counted twice. With an empty window the current
        // score becomes the only point.
        if (res.isEmpty() || Math.abs(res.get(res.size() - 1)[1] - now) > 1e-9) {
            res.add(new double[] { ctx.getNow(), now });
        }
        return res;
    }

    private static double minutes(double[] before, double[] after) {
        // Dates that go backwards count as zero minutes, so they never earn a negative allowance.
        return Math.max(0, (after[0] - before[0]) / 60000.0);
    }

    /**
     * CUSUM: accumulation of the increases in excess of an allowance of {@code deltaPerMinute} per
     * minute elapsed, never going below zero.
     */
    static double cusum(List<double[]> series, double deltaPerMinute) {
        double s = 0;
        for (int i = 1; i < series.size(); i++) {
            // Each step adds the rise since the previous point minus the allowance for the minutes
            // elapsed, and floors at zero, so a drop wipes out earlier build-up. Example: 0.2 then
            // 0.4 one minute later with allowance 0.05 gives max(0, 0.2 - 0.05) = 0.15.
            s = Math.max(0, s + series.get(i)[1] - series.get(i - 1)[1] - deltaPerMinute * minutes(series.get(i - 1), series.get(i)));
        }
        return s;
    }

    /**
     * Page-Hinkley: gap between the current cumulated deviation from the running mean (minus the
     * allowance per minute elapsed) and its lowest point.
     */
    static double pageHinkley(List<double[]> series, double deltaPerMinute) {
        double mean = 0;
        double m = 0;
        double min = 0;
        for (int i = 0; i < series.size(); i++) {
            double x = series.get(i)[1];
            mean += (x - mean) / (i + 1);
            // The mean is updated before use, so the first point adds 0. The allowance starts at
            // the second point, because before that no time has elapsed.
            m += (x - mean) - (i == 0 ? 0 : deltaPerMinute * minutes(series.get(i - 1), series.get(i)));
            min = Math.min(min, m);
        }
        return m - min;
    }
}
