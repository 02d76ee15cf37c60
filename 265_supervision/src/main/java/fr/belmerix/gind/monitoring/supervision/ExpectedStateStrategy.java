package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "Expected states": did the task bring its resources to the states its
 * function expects?
 *
 * For each done task, each {@code expectedState}-bearing resource it acted on is
 * checked against the state of the instance it describes: its current state, or
 * its default state when no current state is set. Each mismatch is reported as a
 * FAILING contribution.
 *
 * The default configuration is minimal: {@code grace} (seconds between the task
 * ending and the check), {@code mismatch} (the weight of one mismatch) and
 * {@code threshold} (the value the weight is divided by to give the score, so
 * one mismatch yields 1 by default).
 */
public class ExpectedStateStrategy extends AbstractSupervisionStrategy {

    public static final String NAME = "Expected states";

    /** Instance property giving the current state of an instance. */
    private static final String CURRENT_STATE = "current state";
    /** Instance property giving the default state of an instance. */
    private static final String DEFAULT_STATE = "default state";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Compares, some time after a task is done, the state of each instance it acts on with the state its function expects (a barbecue Off once extinguished).";
    }

    @Override
    public List<SupervisionCategory> getCategories() {
        return List.of(SupervisionCategory.FAILING);
    }

    @Override
    public String getExtensionName() {
        return "expectedStateStrategy";
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public JSONObject getDefaultConfiguration(GJaxbNode project) {
        JSONObject conf = new JSONObject();
        conf.put("grace", 30);      // seconds after the task is done before checking
        conf.put("mismatch", 1.0);  // weight of one wrong end-state
        conf.put("threshold", 1.0); // divides the weight to give the score
        return conf;
    }

    @Override
    public SupervisionResult compute(SupervisionContext ctx, JSONObject conf) throws Exception {
        SupervisionResult result = new SupervisionResult();
        ProcessGraph graph = new ProcessGraph(ctx);

        double threshold = conf.optDouble("threshold", 1.0);
        double weight = conf.optDouble("mismatch", 1.0);
        // Grace is given in seconds and rounded to whole milliseconds, so 2.5 becomes 2500.
        long graceMs = Math.round(conf.optDouble("grace", 30) * 1000);

        for (String t : graph.getTasks().keySet()) {
            GJaxbNode runtime = graph.runtime(t);
            if (runtime == null || !SupervisionHelper.isDone(runtime)) {
                continue;
            }
            // only check once the grace period after the task's achievement has passed
            Long achieved = SupervisionHelper.achievedDate(runtime);
            // A task with no achievement date is checked at once. Otherwise the check waits until
            // the grace period has passed: with grace 30, a task achieved 20000 ms before now is
            // skipped and checked on a later run.
            if (achieved != null && (ctx.getNow() - achieved) < graceMs) {
                continue;
            }
            GJaxbNode task = graph.getTasks().get(t);
            String taskName = SupervisionHelper.name(task);
            for (JSONObject row : expectedRows(SupervisionHelper.property(task, "consumes"))) {
                JSONObject instance = row.getJSONObject("fromInstance").getJSONObject("instance");
                String id = instance.optString("id", null);
                // Instances without an id, or absent from the field, are ignored.
                GJaxbNode field = id != null ? ctx.getField().get(id) : null;
                if (field == null) {
                    continue;
                }
                String expected = row.getString("expectedState");
                String current = SupervisionHelper.property(field, CURRENT_STATE);
                // A blank current state counts as unset and falls back to the default state.
                if (current == null || current.isBlank()) {
                    current = SupervisionHelper.property(field, DEFAULT_STATE);
                }
                // An instance with neither state set is not counted as a mismatch.
                if (current == null || current.isBlank() || expected.equals(current)) {
                    continue;
                }
                if (weight <= 0) {
                    // a non-positive weight contributes nothing
                    continue;
                }
                String name = SupervisionHelper.name(field);
                // Each mismatching instance adds one contribution. Its score is weight divided by
                // threshold (weight 2, threshold 4 gives 0.5), or the bare weight when the
                // threshold is not positive.
                result.add(new SupervisionContribution(SupervisionCategory.FAILING,
                        SupervisionContribution.World.FIELD,
                        "EXPECTED_STATE",
                        id, name, SupervisionHelper.localPart(field),
                        CURRENT_STATE, weight, threshold > 0 ? weight / threshold : weight,
                        "\"" + taskName + "\" is done but \"" + name + "\" is " + current + ", not " + expected));
            }
        }

        // A run with no mismatch still reports a FAILING score of 0.
        if (!result.getScores().containsKey(SupervisionCategory.FAILING)) {
            result.setScore(SupervisionCategory.FAILING, 0.0);
        }
        return result;
    }

    /**
     * The FROM_INSTANCE resources of a task that declare an expected state.
     */
    static List<JSONObject> expectedRows(String consumes) {
        List<JSONObject> rows = new ArrayList<>();
        // Text that does not start with an object brace yields no rows instead of being handed to
        // the JSON parser.
        if (consumes == null || !consumes.trim().startsWith("{")) {
            return rows;
        }
        JSONArray resources = new JSONObject(consumes).optJSONArray("resource");
        if (resources == null) {
            return rows;
        }
        for (int i = 0; i < resources.length(); i++) {
            JSONObject rsc = resources.optJSONObject(i);
            // Only rows with a non-blank expected state and a nested fromInstance.instance object
            // are kept, so the getJSONObject and getString calls in compute cannot fail on a
            // missing key.
            if (rsc == null || !"FROM_INSTANCE".equals(rsc.optString("type"))
                    || rsc.optString("expectedState", "").isBlank()
                    || rsc.optJSONObject("fromInstance") == null
                    || rsc.getJSONObject("fromInstance").optJSONObject("instance") == null) {
                continue;
            }
            rows.add(rsc);
        }
        return rows;
    }
}
