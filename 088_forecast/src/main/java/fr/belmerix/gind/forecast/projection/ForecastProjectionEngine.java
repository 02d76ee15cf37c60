/*
 * Projects a forecast onto the rule and risk/actuality model for one sensor. project orders the
 * quantile curves by level, picks the central curve, and replays each curve's future points
 * through the shared replayer and the given cycle, storing one change timeline per curve in a new
 * ForecastProjection. It then adds, in order, the changes past the horizon, the actuality-to-risk
 * links read from the cycle, the exceedance curves per rule threshold, the per-node trajectories
 * built from the stored curves, and the per-node state shares over a 19-member sampled ensemble.
 * addTrajectories reads the curves stored earlier, so it must run after the per-curve loop.
 */
package fr.belmerix.gind.forecast.projection;

import fr.belmerix.gind.event.interpretation.forecast.ForecastSnapshot;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepLifecyclePhaseDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Projects a forecast onto the risk/actuality model: one rule replay and one
 * state trajectory per quantile curve, the exceedance curves for the decision
 * thresholds, and the distribution of node states over a sampled ensemble.
 */
public class ForecastProjectionEngine {

	private static final Logger LOG = LoggerFactory.getLogger(ForecastProjectionEngine.class.getName());

	/**
	 * One replayer, built once from the Siddhi context, serves every replay of every projection
	 * made by this engine.
	 */
	private final ForecastRuleReplayer replayer;

	public ForecastProjectionEngine(Map<String, Object> siddhiContext) throws Exception {
		this.replayer = new ForecastRuleReplayer(siddhiContext);
	}

	/**
	 * Same as the full overload, with the current time as the computation time.
	 */
	public ForecastProjection project(ForecastSnapshot snapshot, Map<String, Double> quantileLevels, List<GJaxbInterpretationConfig> rules,
			ForecastSnapshot.Point seed, RiskActualityCycle cycle) throws Exception {
		return project(snapshot, quantileLevels, rules, seed, cycle, LocalDateTime.now());
	}

	public ForecastProjection project(ForecastSnapshot snapshot, Map<String, Double> quantileLevels, List<GJaxbInterpretationConfig> rules,
			ForecastSnapshot.Point seed, RiskActualityCycle cycle, LocalDateTime computedAt) throws Exception {
		// Curves sorted by ascending level, e.g. {q90: 0.9, q10: 0.1, q50: 0.5} gives q10, q50,
		// q90; thresholds and ensemble sampling rely on this order.
		List<String> orderedCurves = new ArrayList<>(quantileLevels.keySet());
		orderedCurves.sort((t, u) -> Double.compare(quantileLevels.get(t), quantileLevels.get(u)));
		snapshot.validate(orderedCurves);
		// The central curve is the one whose level is closest to the median
		String central = orderedCurves.get(0);
		// Strict comparison keeps the earlier, lower curve on a tie, so with levels 0.3 and 0.7
		// the 0.3 curve stays central.
		for (String curve : orderedCurves) {
			if (Math.abs(quantileLevels.get(curve) - 0.5) < Math.abs(quantileLevels.get(central) - 0.5)) {
				central = curve;
			}
		}

		List<GJaxbInterpretationConfig> sensorRules = ForecastRuleReplayer.rulesOfSensor(rules, snapshot.getSensorId());
		ForecastProjection projection = new ForecastProjection(snapshot, computedAt, seed, central);

		LOG.info("Projection of forecast {} ({} curves) through {} rule(s) of sensor {}", snapshot.getForecastId(), orderedCurves.size(),
				sensorRules.size(), snapshot.getSensorId());

		// Curves are stored in ascending level order because the projection's curve map keeps
		// insertion order.
		for (String curve : orderedCurves) {
			List<RuleFiring> firings = replayer.replay(sensorRules, snapshot.getSensorId(), seed, futurePoints(snapshot.getCurves().get(curve), seed));
			projection.getCurves().put(curve, cycle.run(firings));
		}

		// Failures past the horizon are caught and logged inside, so the rest of the projection
		// still runs.
		addBeyondHorizon(projection, snapshot, central, sensorRules, seed, cycle);
		// Each risk list is copied into a new list as it stands after the replays above.
		cycle.risksGenerating().forEach((actuality, risks) -> projection.getGeneratedBy().put(actuality, new ArrayList<>(risks)));
		addThresholds(projection, snapshot, orderedCurves, quantileLevels, sensorRules, seed);
		addTrajectories(projection, orderedCurves, central);
		addDistributions(projection, snapshot, orderedCurves, quantileLevels, sensorRules, seed, cycle);

		return projection;
	}

	/**
	 * Number of hours the central curve is extended past the horizon of the
	 * forecast, held at its last value, to project what follows it.
	 */
	static final int BEYOND_HORIZON_HOURS = 48;

	private void addBeyondHorizon(ForecastProjection projection, ForecastSnapshot snapshot, String central, List<GJaxbInterpretationConfig> rules,
			ForecastSnapshot.Point seed, RiskActualityCycle cycle) {
		try {
			// Copied because futurePoints may return an unmodifiable stream list, or the
			// snapshot's own list when there is no seed, and points are appended below.
			List<ForecastSnapshot.Point> points = new ArrayList<>(futurePoints(snapshot.getCurves().get(central), seed));
			if (points.isEmpty()) {
				return;
			}
			ForecastSnapshot.Point last = points.get(points.size() - 1);
			// Hourly points at the last value, e.g. a last point at 12:00 adds 13:00 through 12:00
			// two days later.
			for (int hour = 1; hour <= BEYOND_HORIZON_HOURS; hour++) {
				points.add(new ForecastSnapshot.Point(last.date().plusHours(hour), last.value()));
			}
			Set<String> seen = new HashSet<>();
			// Changes without a date or at or before the last forecast date are dropped; the
			// node|status key keeps only the first change of each pair.
			for (RiskActualityCycle.StateChange change : cycle.run(replayer.replay(rules, snapshot.getSensorId(), seed, points))) {
				// Keep the first change of each node and status after the horizon
				if (change.date() != null && change.date().isAfter(last.date()) && seen.add(change.nodeId() + "|" + change.status())) {
					projection.getBeyondHorizon().add(change);
				}
			}
		}
		catch (Exception e) {
			LOG.warn("What happens after the horizon of forecast {} was not projected: {}", snapshot.getForecastId(), e.getMessage());
		}
	}

	/**
	 * The probability levels the ensemble is sampled at: the fixed grid 0.05,
	 * 0.10, ..., 0.95.
	 */
	static final double[] ENSEMBLE = new double[19];

	static {
		// Rounding to two decimals gives exactly 0.05 for i = 0 and 0.95 for i = 18 instead of
		// values such as 0.15000000000000002.
		for (int i = 0; i < ENSEMBLE.length; i++) {
			ENSEMBLE[i] = Math.round(0.05 * (i + 1) * 100.) / 100.;
		}
	}

	/**
	 * The value of the quantile function of the forecast at a probability
	 * level, by piecewise-linear interpolation between the known levels
	 * (linear extrapolation outside them).
	 */
	static double quantileValue(double level, List<Double> levels, List<Double> values) {
		int n = levels.size();
		if (n == 1) {
			return values.get(0);
		}
		// The search stops at n - 1, so levels above the last known level reuse the last segment
		// and levels below the first reuse the first one. With levels 0.1, 0.5, 0.9 and values 10,
		// 20, 40, level 0.7 gives 20 + 0.2 * 20 / 0.4 = 30, and level 0.05 gives 10 - 0.05 * 10 /
		// 0.4 = 8.75.
		int i = 1;
		while (i < n - 1 && level > levels.get(i)) {
			i++;
		}
		double l0 = levels.get(i - 1);
		double l1 = levels.get(i);
		double v0 = values.get(i - 1);
		double v1 = values.get(i);
		// Equal levels would divide by zero, so the lower value is returned.
		return l1 == l0 ? v0 : v0 + ((level - l0) * (v1 - v0) / (l1 - l0));
	}

	private void addDistributions(ForecastProjection projection, ForecastSnapshot snapshot, List<String> orderedCurves,
			Map<String, Double> quantileLevels, List<GJaxbInterpretationConfig> rules, ForecastSnapshot.Point seed, RiskActualityCycle cycle)
			throws Exception {
		List<Double> levels = orderedCurves.stream().map(quantileLevels::get).toList();
		// Dates come from the lowest curve, and every curve is read at those dates through
		// valueAt.
		List<ForecastSnapshot.Point> dates = futurePoints(snapshot.getCurves().get(orderedCurves.get(0)), seed);
		// One sampled future per ensemble level, replayed through the rules
		List<List<RiskActualityCycle.StateChange>> members = new ArrayList<>();
		for (double level : ENSEMBLE) {
			List<ForecastSnapshot.Point> curve = new ArrayList<>();
			for (ForecastSnapshot.Point date : dates) {
				List<Double> values = new ArrayList<>();
				for (String c : orderedCurves) {
					values.add(snapshot.valueAt(c, date.date()));
				}
				// Sampled values are rounded to three decimals before replay.
				curve.add(new ForecastSnapshot.Point(date.date(), Math.round(quantileValue(level, levels, values) * 1000.) / 1000.));
			}
			members.add(cycle.run(replayer.replay(rules, snapshot.getSensorId(), seed, curve)));
		}
		projection.setEnsembleSize(members.size());

		// The nodes to show: everything any member touches, plus the
		// actualities already active.
		Map<String, RiskActualityCycle.StateChange> nodes = new LinkedHashMap<>();
		for (List<RiskActualityCycle.StateChange> member : members) {
			for (RiskActualityCycle.StateChange change : member) {
				nodes.putIfAbsent(change.nodeId(), change);
			}
		}
		for (RiskActualityCycle.KnownNode known : cycle.activeActualities()) {
			// Already active actualities that no member changes are listed too, dated at the seed
			// (null without one) and with no cause.
			nodes.putIfAbsent(known.id(), new RiskActualityCycle.StateChange(seed != null ? seed.date() : null, known.id(), known.name(),
					known.type(), known.state().status(), known.state().probability(), null));
		}

		for (RiskActualityCycle.StateChange node : nodes.values()) {
			List<ForecastProjection.DatedState> points = new ArrayList<>();
			for (ForecastSnapshot.Point date : dates) {
				int active = 0;
				int certain = 0;
				List<String> causes = new ArrayList<>();
				for (List<RiskActualityCycle.StateChange> member : members) {
					RiskActualityCycle.StateChange last = null;
					for (RiskActualityCycle.StateChange change : member) {
						// The node's last change in list order dated at or before this point.
						if (change.nodeId().equals(node.nodeId()) && !change.date().isAfter(date.date())) {
							last = change;
						}
					}
					// No change yet at that date: the node keeps its initial state.
					RiskActualityCycle.NodeState initial = cycle.initialState(node.nodeId());
					// A member with no change so far falls back to the cycle's initial state, or
					// counts as neither active nor certain when there is none.
					String status = last != null ? last.status() : (initial == null ? null : initial.status());
					Double probability = last != null ? last.probability() : (initial == null ? null : initial.probability());
					if ("ACTIVE".equals(status)) {
						active++;
					}
					if (probability != null && probability >= 1) {
						certain++;
					}
					if (last != null && last.cause() != null && !causes.contains(last.cause())) {
						causes.add(last.cause());
					}
				}
				// Shares over the 19 members, e.g. 7 active members give 7 / 19 ≈ 0.368.
				points.add(new ForecastProjection.DatedState(date.date(), ((double) active) / members.size(), ((double) certain) / members.size(), causes));
			}
			projection.getDistributions().add(new ForecastProjection.NodeDistribution(node.nodeId(), node.nodeName(), node.nodeType(), points));
		}
	}

	private static List<ForecastSnapshot.Point> futurePoints(List<ForecastSnapshot.Point> points, ForecastSnapshot.Point seed) {
		if (seed == null) {
			return points;
		}
		// Strictly after the seed date, so a forecast point at the seed date itself is dropped.
		return points.stream().filter(point -> point.date().isAfter(seed.date())).toList();
	}

	/**
	 * The decision thresholds: the crossing values of the lifecycle triggers
	 * of the rules, each with the names of the rules using it.
	 */
	static Map<Double, List<String>> thresholdsOf(List<GJaxbInterpretationConfig> rules) {
		// Sorted map, so thresholds come out in ascending value order.
		Map<Double, List<String>> res = new TreeMap<>();
		List<Object> definitions = new ArrayList<>();
		for (GJaxbInterpretationConfig rule : rules) {
			// A definition shared by several configs, or equal to one already seen, contributes
			// its thresholds only once.
			if (rule.getCepRuleDefinition() == null || rule.getCepRuleDefinition().getLifecycle() == null || definitions.contains(rule.getCepRuleDefinition())) {
				continue;
			}
			definitions.add(rule.getCepRuleDefinition());
			String ruleName = rule.getCepRuleDefinition().getName();
			for (GJaxbCepLifecyclePhaseDefinitionType phase : List.of(rule.getCepRuleDefinition().getLifecycle().getActivation(),
					rule.getCepRuleDefinition().getLifecycle().getDeactivation())) {
				if (phase == null || phase.getTrigger() == null) {
					continue;
				}
				// A trigger with both values uses its crossing-above value.
				Float value = phase.getTrigger().getCrossesAboveValue() != null ? phase.getTrigger().getCrossesAboveValue()
						: phase.getTrigger().getCrossesBelowValue();
				if (value != null) {
					// Converting through the string keeps the float's short decimal form: 0.1f
					// becomes 0.1 rather than 0.10000000149011612.
					List<String> names = res.computeIfAbsent(Double.valueOf(value.toString()), key -> new ArrayList<>());
					if (!names.contains(ruleName)) {
						names.add(ruleName);
					}
				}
			}
		}
		return res;
	}

	private static void addThresholds(ForecastProjection projection, ForecastSnapshot snapshot, List<String> orderedCurves,
			Map<String, Double> quantileLevels, List<GJaxbInterpretationConfig> rules, ForecastSnapshot.Point seed) {
		// Probabilities are computed at the lowest curve's dates, one per threshold and date.
		List<ForecastSnapshot.Point> dates = futurePoints(snapshot.getCurves().get(orderedCurves.get(0)), seed);
		for (Map.Entry<Double, List<String>> threshold : thresholdsOf(rules).entrySet()) {
			List<ForecastProjection.DatedProbability> probabilities = new ArrayList<>();
			for (ForecastSnapshot.Point date : dates) {
				List<ExceedanceProbability.QuantileValue> values = new ArrayList<>();
				for (String curve : orderedCurves) {
					// Values are added in ascending quantile order, as ExceedanceProbability's
					// segment search needs.
					values.add(new ExceedanceProbability.QuantileValue(quantileLevels.get(curve), snapshot.valueAt(curve, date.date())));
				}
				probabilities.add(new ForecastProjection.DatedProbability(date.date(), ExceedanceProbability.ofThreshold(threshold.getKey(), values)));
			}
			projection.getThresholds().add(new ForecastProjection.ThresholdProjection(threshold.getKey(), threshold.getValue(), probabilities));
		}
	}

	private static void addTrajectories(ForecastProjection projection, List<String> orderedCurves, String central) {
		// Every node touched by any curve, described by its first change seen.
		Map<String, RiskActualityCycle.StateChange> nodes = new LinkedHashMap<>();
		for (List<RiskActualityCycle.StateChange> changes : projection.getCurves().values()) {
			for (RiskActualityCycle.StateChange change : changes) {
				nodes.putIfAbsent(change.nodeId(), change);
			}
		}
		for (RiskActualityCycle.StateChange node : nodes.values()) {
			Map<String, LocalDateTime> activeFrom = new LinkedHashMap<>();
			Map<String, Double> maxProbability = new LinkedHashMap<>();
			List<String> contributing = new ArrayList<>();
			for (String curve : orderedCurves) {
				for (RiskActualityCycle.StateChange change : projection.getCurves().get(curve)) {
					if (!change.nodeId().equals(node.nodeId())) {
						continue;
					}
					// Only the first ACTIVE change per curve, in list order, sets that curve's
					// activation date.
					if ("ACTIVE".equals(change.status()) && !activeFrom.containsKey(curve)) {
						activeFrom.put(curve, change.date());
					}
					if (change.probability() != null) {
						maxProbability.merge(curve, change.probability(), Math::max);
					}
				}
				// A curve contributes when it activates the node or gives it any probability.
				if (activeFrom.containsKey(curve) || maxProbability.containsKey(curve)) {
					contributing.add(curve);
				}
			}
			// earliest is the soonest activation over all curves; central is null when the central
			// curve never activates the node.
			LocalDateTime earliest = activeFrom.values().stream().min(LocalDateTime::compareTo).orElse(null);
			projection.getTrajectories().add(new ForecastProjection.NodeTrajectory(node.nodeId(), node.nodeName(), node.nodeType(), activeFrom,
					maxProbability, earliest, activeFrom.get(central), contributing));
		}
	}

}
