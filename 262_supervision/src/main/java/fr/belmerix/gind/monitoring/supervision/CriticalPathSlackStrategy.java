/*
 * Scores how far the process is projected to overrun its deadline along the longest path of its
 * task graph. compute builds a ProcessGraph from the context and propagates finish times twice
 * from the supervision origin: once with the expected durations of active tasks, and once through
 * projectedEnd, which uses each task's observed runtime state. The latest finish of each pass
 * gives the planned and the projected end. The delay between them is measured against the margin
 * before the deadline, then divided by a threshold to give the WRONG score, with one contribution
 * explaining it.
 */
package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Projects the end of the process along its critical path with the field
 * progress. When the projected end exceeds the planned one, the score is a
 * linear ratio of the margin before the deadline consumed by the delay.
 */
public class CriticalPathSlackStrategy extends AbstractSupervisionStrategy {

	public static final String NAME = "Critical path slack";

	/**
	 * Uses the host's default zone, so the displayed times depend on where the code runs.
	 */
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss")
			.withZone(ZoneId.systemDefault());

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		return "Projects the end of the process along its critical path with the field progress and warns before the deadline"
				+ " of the objectives is missed.";
	}

	@Override
	public List<SupervisionCategory> getCategories() {
		return List.of(SupervisionCategory.WRONG);
	}

	@Override
	public String getExtensionName() {
		return "criticalPathSlackStrategy";
	}

	@Override
	public boolean isEnabledByDefault() {
		return false;
	}

	@Override
	public JSONObject getDefaultConfiguration(GJaxbNode project) {
		JSONObject conf = new JSONObject();
		conf.put("useObjectiveDeadlines", true);
		conf.put("defaultMargin", 20);
		conf.put("consumedMarginThreshold", 80);
		return conf;
	}

	@Override
	public SupervisionResult compute(SupervisionContext ctx,
			JSONObject conf) throws Exception {
		SupervisionResult result = new SupervisionResult();
		ProcessGraph graph = new ProcessGraph(ctx);
		Set<String> active = graph.active();
		// With no active task, the result is returned without any score or contribution.
		if (active.isEmpty())
			return result;
		// Epoch milliseconds become seconds here, and all later arithmetic and formatting stay in
		// seconds.
		double origin = ctx.getSupervisedAt() / 1000.d, now = ctx.getNow() / 1000.d;
		// Inactive tasks take no time, so they pass their start time straight through.
		Map<String, Double> planned = graph.propagate(origin, (t, start)
				-> start + (active.contains(t) ? graph.expectedDuration(t) : 0.d));
		double plannedEnd = ProcessGraph.end(planned, origin);
		Map<String, Double> projected = graph.propagate(origin, (t, start)
				-> projectedEnd(graph, t, start, now, active.contains(t)));
		double projectedEnd = ProcessGraph.end(projected, origin);
		// The deadline
		double deadline;
		String from;
		if (conf.optBoolean("useObjectiveDeadlines", true) && (!ctx.getObjectiveDeadlines().isEmpty())) {
			// The latest objective deadline is used, converted from milliseconds to seconds.
			deadline = ctx.getObjectiveDeadlines().values().stream().mapToLong(Long::longValue).max().getAsLong() / 1000.d;
			from = "deadline of the objectives";
		} else {
			// For example, origin 0, planned end 1000 s and a 20 % margin give a deadline of 1200
			// s.
			deadline = plannedEnd + (plannedEnd - origin) * conf.optDouble("defaultMargin", 20.d) / 100.d;
			from = "planned end + " + fmt(conf.optDouble("defaultMargin", 20.d)) + " % margin";
		}
		double margin = deadline - plannedEnd;
		double delay = projectedEnd - plannedEnd;
		// A projected end on or before the planned end scores 0 and adds no contribution.
		if (delay <= 0.d) {
			result.setScore(SupervisionCategory.WRONG, 0.d);
			return result;
		}
		// When the margin is zero or negative, consumed becomes 1 plus the overrun past the
		// deadline as a fraction of the planned duration, with a divisor of at least 1 s. It is 0
		// while the deadline is not yet passed.
		double threshold = conf.optDouble("consumedMarginThreshold", 80.d) / 100.d;
		// Share of the margin consumed by the delay
		double consumed = margin > 0.d ? delay / margin
				: (projectedEnd > deadline ? 1.d + (projectedEnd - deadline) / Math.max(1.d, plannedEnd - origin) : 0.d);
		// For example, a margin of 200 s and a delay of 120 s give consumed 0.6, and a threshold
		// of 0.8 gives a score of 0.75. A threshold of zero or less leaves the score equal to
		// consumed.
		double score = threshold > 0.d ? consumed / threshold : consumed;
		result.setScore(SupervisionCategory.WRONG, score);
		// The contribution value is the consumed percentage rounded to one decimal, so 0.6234
		// gives 62.3.
		result.getContributions().add(new SupervisionContribution(SupervisionCategory.WRONG,
				SupervisionContribution.World.FIELD, "DRIFT", "Slack", "Critical path slack",
				"Solution", "end", Math.round(consumed * 1000.d) / 10.d, score,
				String.format(Locale.ROOT, "Projected end %s against %s %s (planned end %s): %s late, %.0f %% of the margin consumed",
						time(projectedEnd), from, time(deadline), time(plannedEnd), duration(delay), consumed * 100.d)));
		return result;
	}

	/**
	 * The projected end of a task, honoring its observed runtime state.
	 */
	private static double projectedEnd(ProcessGraph graph, String task, double start,
			double now, boolean active) {
		if (!active)
			return start;
		GJaxbNode task_ = graph.runtime(task);
		double duration = graph.expectedDuration(task);
		// Cancelled or rejected tasks add no time.
		if (SupervisionHelper.isCancelled(task_) || SupervisionHelper.isRejected(task_))
			return start;
		else if (SupervisionHelper.isDone(task_) || SupervisionHelper.isInError(task_)) {
			Long end = SupervisionHelper.achievedDate(task_);
			// Without an achieved date, the end is pushed to at least now.
			return end != null ? end / 1000.d : Math.max(start + duration, now);
		} else if (SupervisionHelper.isGoingOn(task_)) {
			Long accepted = SupervisionHelper.acceptanceDate(task_);
			double from = accepted != null ? accepted / 1000.d : start;
			// Timing restarts from the acceptance date when it is known, and a running task is
			// never projected to finish before now.
			return Math.max(from + duration, now);
		}
		// Pending
		return Math.max(start, now) + duration;
	}

	private static String time(double seconds) {
		return TIME.format(Instant.ofEpochMilli((long)(seconds * 1000.d)));
	}

	private static String duration(double gap) {
		long s = Math.round(gap);
		// For example, 3725 s gives "1 h 2 min" and 75 s gives "1 min 15 s".
		return s >= 3600 ? s / 3600 + " h " + s % 3600 / 60 + " min"
				: (s >= 60 ? s / 60 + " min " + s % 60 + " s" : s + " s");
	}

	private static String fmt(double v) {
		// Whole values print without decimals, so 20.0 gives "20" and 12.5 gives "12.5".
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
	}
}
