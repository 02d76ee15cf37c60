package fr.belmerix.gind.forecast.projection;

import fr.belmerix.gind.event.interpretation.forecast.ForecastSnapshot;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Everything a projection yields: the state timeline of every quantile curve,
 * the per-node trajectories and distributions, the per-threshold exceedance
 * curves, and what follows the horizon of the forecast.
 */
public class ForecastProjection {

	private final ForecastSnapshot snapshot;
	private final LocalDateTime computedAt;
	/**
	 * Most recent observation of the forecast: only the forecast points after
	 * its date are projected.
	 */
	private final ForecastSnapshot.Point seed;
	/**
	 * The quantile curve that stands for the median: the central trajectory
	 * shown to the user.
	 */
	private final String centralCurve;
	/**
	 * Change timeline of every quantile curve, the central one included.
	 */
	private final Map<String, List<RiskActualityCycle.StateChange>> curves = new LinkedHashMap<>();
	private final List<ThresholdProjection> thresholds = new ArrayList<>();
	private final List<NodeTrajectory> trajectories = new ArrayList<>();
	/**
	 * How the status of each node is distributed across the ensemble of
	 * sampled futures.
	 */
	private final List<NodeDistribution> distributions = new ArrayList<>();
	/**
	 * Stays 0 until the engine sets it after sampling. If it is never set, toJson writes 0.
	 */
	private int ensembleSize = 0;
	/**
	 * State changes after the horizon of the forecast, projected from the
	 * central curve held at its last value.
	 */
	private final List<RiskActualityCycle.StateChange> beyondHorizon = new ArrayList<>();
	/**
	 * For every actuality, the risks that generate it.
	 */
	private final Map<String, List<String>> generatedBy = new LinkedHashMap<>();

	/**
	 * seed may be null, and toJson then omits it. All collections start empty and are filled by
	 * the engine.
	 */
	public ForecastProjection(ForecastSnapshot snapshot, LocalDateTime computedAt, ForecastSnapshot.Point seed,
			String centralCurve) {
		this.snapshot = snapshot;
		this.computedAt = computedAt;
		this.seed = seed;
		this.centralCurve = centralCurve;
	}

	public ForecastSnapshot getSnapshot() {
		return snapshot;
	}

	public LocalDateTime getComputedAt() {
		return computedAt;
	}

	public ForecastSnapshot.Point getSeed() {
		return seed;
	}

	public String getCentralCurve() {
		return centralCurve;
	}

	/**
	 * The getters return the live collections. The engine fills the projection through them, so
	 * any caller can change it as well.
	 */
	public Map<String, List<RiskActualityCycle.StateChange>> getCurves() {
		return curves;
	}

	public List<ThresholdProjection> getThresholds() {
		return thresholds;
	}

	public List<NodeTrajectory> getTrajectories() {
		return trajectories;
	}

	public List<NodeDistribution> getDistributions() {
		return distributions;
	}

	/**
	 * A linear scan that returns the first match, or null when the node has no distribution.
	 */
	public NodeDistribution findDistribution(String nodeId) {
		return distributions.stream().filter(d -> d.nodeId().equals(nodeId)).findFirst().orElse(null);
	}

	public List<RiskActualityCycle.StateChange> getBeyondHorizon() {
		return beyondHorizon;
	}

	public Map<String, List<String>> getGeneratedBy() {
		return generatedBy;
	}

	public int getEnsembleSize() {
		return ensembleSize;
	}

	public void setEnsembleSize(int ensembleSize) {
		this.ensembleSize = ensembleSize;
	}

	/**
	 * A linear scan that returns the first match, or null when the node has no trajectory.
	 */
	public NodeTrajectory findTrajectory(String nodeId) {
		return trajectories.stream().filter(t -> t.nodeId().equals(nodeId)).findFirst().orElse(null);
	}

	/**
	 * Dates are written with LocalDateTime.toString (ISO-8601). The optional fields (seed, a
	 * change's probability, earliest and central) are left out instead of being written as null,
	 * so readers must check that they are present.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("forecastId", snapshot.getForecastId());
		json.put("sensorId", snapshot.getSensorId());
		json.put("issuedAt", snapshot.getIssuedAt().toString());
		json.put("computedAt", computedAt.toString());
		json.put("unit", snapshot.getUnit());
		json.put("centralCurve", centralCurve);
		if (seed != null) {
			json.put("seed", new JSONObject().put("date", seed.date().toString()).put("value", seed.value()));
		}
		json.put("snapshot", new JSONObject(snapshot.toJson()));
		JSONObject curves = new JSONObject();
		for (Map.Entry<String, List<RiskActualityCycle.StateChange>> curve : this.curves.entrySet()) {
			JSONArray changes = new JSONArray();
			for (RiskActualityCycle.StateChange change : curve.getValue()) {
				JSONObject jsonChange = new JSONObject().put("date", change.date().toString()).put("nodeId", change.nodeId())
						.put("nodeName", change.nodeName()).put("nodeType", change.nodeType()).put("status", change.status())
						.put("cause", change.cause());
				// A change without a probability gets no probability key, not a null value.
				if (change.probability() != null) {
					jsonChange.put("probability", change.probability());
				}
				changes.put(jsonChange);
			}
			curves.put(curve.getKey(), changes);
		}
		json.put("curves", curves);
		JSONArray thresholds = new JSONArray();
		for (ThresholdProjection threshold : this.thresholds) {
			JSONArray probabilities = new JSONArray();
			for (DatedProbability probability : threshold.probabilities()) {
				probabilities.put(new JSONObject().put("date", probability.date().toString()).put("probability", probability.probability()));
			}
			thresholds.put(new JSONObject().put("value", threshold.value()).put("rules", new JSONArray(threshold.rules())).put("probabilities", probabilities));
		}
		json.put("thresholds", thresholds);
		JSONArray trajectories = new JSONArray();
		for (NodeTrajectory trajectory : this.trajectories) {
			JSONObject activeFrom = new JSONObject();
			trajectory.activeFrom().forEach((curve, date) -> activeFrom.put(curve, date.toString()));
			JSONObject maxProbability = new JSONObject();
			trajectory.maxProbability().forEach(maxProbability::put);
			JSONObject jsonTrajectory = new JSONObject().put("nodeId", trajectory.nodeId()).put("nodeName", trajectory.nodeName()).put("nodeType",
					trajectory.nodeType()).put("activeFrom", activeFrom).put("maxProbability", maxProbability).put("contributingCurves",
							new JSONArray(trajectory.contributingCurves()));
			if (trajectory.earliest() != null) {
				jsonTrajectory.put("earliest", trajectory.earliest().toString());
			}
			if (trajectory.central() != null) {
				jsonTrajectory.put("central", trajectory.central().toString());
			}
			trajectories.put(jsonTrajectory);
		}
		json.put("trajectories", trajectories);
		JSONArray distributions = new JSONArray();
		for (NodeDistribution distribution : this.distributions) {
			JSONArray points = new JSONArray();
			for (DatedState point : distribution.points()) {
				points.put(new JSONObject().put("date", point.date().toString()).put("active", point.active()).put("certain", point.certain())
						.put("causes", new JSONArray(point.causes())));
			}
			distributions.put(new JSONObject().put("nodeId", distribution.nodeId()).put("nodeName", distribution.nodeName()).put("nodeType",
					distribution.nodeType()).put("points", points));
		}
		// ensembleSize is the denominator of every active and certain share written in
		// distributions.
		json.put("ensembleSize", ensembleSize);
		json.put("distributions", distributions);
		JSONArray beyond = new JSONArray();
		for (RiskActualityCycle.StateChange change : beyondHorizon) {
			JSONObject jsonChange = new JSONObject().put("date", change.date().toString()).put("nodeId", change.nodeId())
					.put("nodeName", change.nodeName()).put("nodeType", change.nodeType()).put("status", change.status())
					.put("cause", change.cause());
			if (change.probability() != null) {
				jsonChange.put("probability", change.probability());
			}
			beyond.put(jsonChange);
		}
		json.put("beyondHorizon", beyond);
		JSONObject generated = new JSONObject();
		generatedBy.forEach((actuality, risks) -> generated.put(actuality, new JSONArray(risks)));
		json.put("generatedBy", generated);
		return json;
	}

	/**
	 * The probability that the tracked value exceeds a decision threshold,
	 * date by date, with the names of the rules using that threshold.
	 */
	public record ThresholdProjection(double value, List<String> rules, List<DatedProbability> probabilities) {

		/**
		 * First date at which the probability of exceeding reaches minimum,
		 * or null if it never does within the horizon.
		 */
		public LocalDateTime firstDateWithProbability(double minimum) {
			// The minimum is inclusive. The first qualifying entry in list order is returned.
			for (DatedProbability probability : probabilities) {
				if (probability.probability() >= minimum) {
					return probability.date();
				}
			}
			return null;
		}
	}

	public record DatedProbability(LocalDateTime date, double probability) {
	}

	/**
	 * When each node becomes active, seen from each quantile curve.
	 *
	 * activeFrom maps each quantile curve to the date of its first activation
	 * of the node; maxProbability maps each curve to the highest probability
	 * the node reaches on it.
	 */
	public record NodeTrajectory(String nodeId, String nodeName, String nodeType, Map<String, LocalDateTime> activeFrom,
			Map<String, Double> maxProbability, LocalDateTime earliest, LocalDateTime central, List<String> contributingCurves) {
	}

	/**
	 * How a node is distributed at each date across the ensemble of sampled
	 * futures: the share of them where it is active, the share on which its
	 * probability has reached 1, and the causes of their latest changes.
	 */
	public record NodeDistribution(String nodeId, String nodeName, String nodeType, List<DatedState> points) {
	}

	/**
	 * active and certain are shares in [0, 1] of the ensemble members. causes holds no duplicates.
	 */
	public record DatedState(LocalDateTime date, double active, double certain, List<String> causes) {
	}

}
