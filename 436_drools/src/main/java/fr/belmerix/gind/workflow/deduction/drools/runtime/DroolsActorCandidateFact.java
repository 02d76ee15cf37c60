/*
 * Drools fact for one actor proposed for a function that serves an objective; rules match on its
 * identifiers and expertise, and can ask it for a graph KPI or a distance. The full constructor
 * keeps the domain objects those two computations need. calculateGraphKPI builds a process from
 * the main function once, through DroolsFunctionCandidateFact.buildProcessFromFunctionRecursively,
 * and assigns the candidate to its tasks. It then evaluates the indicator on the main task and
 * caches the result per indicator name. getDistanceToImpactedResource computes once and caches the
 * distance from the actor's location to the nearest relevant impacted resource. With the id-only
 * constructor, the KPI is 0 and the distance is Double.MAX_VALUE.
 */
package fr.belmerix.gind.workflow.deduction.drools.runtime;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.TrajectoryService;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.utils.resources.ConceptResources;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DroolsActorCandidateFact {

	private final String candidateId;
	private final String objectiveId;
	private final String objectiveName;
	private final String functionId;
	private final String functionName;
	private final double expertise;

	// Needed for KPI graph simulation
	Actor<?> candidate = null;
	Objective objective = null;
	Function mainFunction = null;
	GJaxbCampaignConfiguration potentialitiesManagementForOneSolution = null;
	HLIndicatorManager indMan = null;
	/**
	 * Built on the first calculateGraphKPI call and reused by later calls for other indicators, so
	 * the actor assignment to tasks happens only once.
	 */
	fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process reconstitutedProcess = null;
	/**
	 * Cache keyed by indicator name plus "_preciseGraph"; only non-null evaluations are stored, so
	 * a null result is evaluated again on the next call.
	 */
	Map<String, GJaxbIndicatorValueType> indicatorValues = new HashMap<String, GJaxbIndicatorValueType>();

	public DroolsActorCandidateFact(Actor<?> candidate, Objective objective, Function mainFunction, double expertise,
			GJaxbCampaignConfiguration potentialitiesManagementForOneSolution) {
		// Identifiers and names are read from the domain objects, so candidate, objective and
		// mainFunction must all be non-null here.
		this(candidate.getId(), objective.getId(), objective.getName(), mainFunction.getId(), mainFunction.getName(),
				expertise);
		this.candidate = candidate;
		this.objective = objective;
		this.mainFunction = mainFunction;
		// The indicator manager comes from the main function's use-case manager and is both the
		// registry of known KPIs and their evaluator.
		this.indMan = mainFunction.getUcManager().getIndicatorManager();
		this.potentialitiesManagementForOneSolution = potentialitiesManagementForOneSolution;
	}

	public DroolsActorCandidateFact(String candidateId, String objectiveId, String objectiveName, String functionId,
			String functionName, double expertise) {
		this.candidateId = candidateId;
		this.objectiveId = objectiveId;
		this.objectiveName = objectiveName;
		this.functionId = functionId;
		this.functionName = functionName;
		this.expertise = expertise;
	}

	public float calculateGraphKPI(String indicatorName) throws Exception {
		float result = 0;

		// Recursive built
		if (mainFunction != null) {
			// Indicator keys carry a "Function:" prefix, so asking for "cost" looks up
			// "Function:cost"; an unknown name throws before any process is built.
			if (!indMan.getIndicators().containsKey("Function:" + indicatorName)) {
				throw new Exception("This KPI doesn't exist: " + indicatorName);
			}
			// Base test
			GJaxbIndicatorValueType indicatorValue = this.indicatorValues.get(indicatorName + "_preciseGraph");
			if (indicatorValue == null) {

				// Needed to reconstituted the graph process
				if (reconstitutedProcess == null) {
					reconstitutedProcess = DroolsFunctionCandidateFact.buildProcessFromFunctionRecursively(mainFunction,
							indMan, potentialitiesManagementForOneSolution);
					// Affect candidate actor on the function
					for (Task task : reconstitutedProcess.getTasks()) {
						// The candidate goes on every task whose function lists it as a possible
						// actor, not only the main task, so the KPI reflects the actor wherever it
						// could act.
						if (task.getFunction().getPossibleActorsList().contains(candidate)) {
							task.setAssignedActor(candidate);
						}
					}
				}

				// Search main Task
				Task mainTask = Arrays.asList(reconstitutedProcess.getTasks()).stream()
						.filter(t -> t.getFunction().getId().equals(mainFunction.getId())).findFirst().orElse(null);

				// Calculate KPI with the specific actor candidate on the main Task
				Indicator indicator = indMan.getIndicators().get("Function:" + indicatorName);
				// mainTask is the task whose function id equals the main function's; it is null if
				// none matches, and what happens then is left to the indicator manager.
				indicatorValue = indMan.evaluateIndicatorOnTask(indicator, mainTask);

				if (indicatorValue != null) {
					indicatorValues.put(indicatorName + "_preciseGraph", indicatorValue);
				}
			}

			// The result stays 0 when there is no value, no theoretical value or no precise part,
			// so a missing KPI reads the same as a real zero.
			if (indicatorValue != null && indicatorValue.isSetTheoricValue()
					&& indicatorValue.getTheoricValue().isSetPrecise()) {
				result = indicatorValue.getTheoricValue().getPrecise();
			}
		}
		return result;
	}

	public String getCandidateId() {
		return candidateId;
	}

	public String getObjectiveId() {
		return objectiveId;
	}

	public String getObjectiveName() {
		return objectiveName;
	}

	public String getFunctionId() {
		return functionId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public double getExpertise() {
		return expertise;
	}

	/**
	 * Lazy cache for getDistanceToImpactedResource; null means not yet computed.
	 */
	private Double distanceToImpactedResource = null;

	/**
	 * Distance between the actor and the closest resource that the objective's
	 * problem impacts, preferring those the function needs. Computed from the
	 * modeller geolocation coordinates only: 0 when co-located,
	 * {@link Double#MAX_VALUE} when nothing is located, so closer actors come first.
	 */
	public double getDistanceToImpactedResource() {
		if (this.distanceToImpactedResource == null) {
			double closest = Double.MAX_VALUE;
			GJaxbPointType from = (candidate != null) ? placeOf(candidate.getModel()) : null;
			if (from != null && objective != null) {
				for (AbstractNodeModel<?> resource : resourcesLedTo()) {
					GJaxbPointType to = placeOf(resource.getModel());
					if (to != null) {
						// Distances are in meters and the minimum over located resources is kept;
						// for example, resources at 1200 m and 300 m give 300, and resources
						// without a point are skipped.
						closest = Math.min(closest, TrajectoryService.distanceMeters(from.getLatitude().doubleValue(),
								from.getLongitude().doubleValue(), to.getLatitude().doubleValue(),
								to.getLongitude().doubleValue()));
					}
				}
			}
			// The cache also stores Double.MAX_VALUE, so later changes to geolocation are not
			// picked up by this fact.
			this.distanceToImpactedResource = closest;
		}
		return this.distanceToImpactedResource;
	}

	/**
	 * Resources the objective's problem impacts, narrowed to those matching the
	 * function's needs when any match; every impacted resource otherwise.
	 */
	private List<AbstractNodeModel<?>> resourcesLedTo() {
		// Impacted resources are the keys of the objective's impact map, copied into a list in
		// that map's iteration order.
		List<AbstractNodeModel<?>> impacted = new ArrayList<>(objective.getAssetsOrRolesImpactedByProblem().keySet());
		if (mainFunction == null) {
			return impacted;
		}
		List<ConceptResources.ConceptNeed> needs = ConceptResources.needs(mainFunction.getModel());
		List<AbstractNodeModel<?>> needed = impacted.stream()
				.filter(resource -> needs.stream()
						.anyMatch(need -> ConceptResources.isA(resource.getModel().getType(), need.concept())))
				.toList();
		// Fallback keeps the result non-empty when anything is impacted; with impacted {A, B}
		// where only B matches a need the result is [B], and with no match it is [A, B].
		return needed.isEmpty() ? impacted : needed;
	}

	/** Representative geolocation point of a model node. */
	private static GJaxbPointType placeOf(GJaxbNode node) {
		if (node == null || !node.isSetGeolocation() || node.getGeolocation().getItemView().isEmpty()) {
			return null;
		}
		// Only the first item view of the geolocation is considered.
		GJaxbNode.Geolocation.ItemView view = node.getGeolocation().getItemView().get(0);
		GJaxbPointType point = null;
		if (view.isSetPoint()) {
			point = view.getPoint();
		} else if (view.isSetCircle()) {
			point = view.getCircle().getCenter();
		} else if (view.isSetMultiPolygons() && !view.getMultiPolygons().getPolygon().isEmpty()) {
			List<GJaxbPointType> points = view.getMultiPolygons().getPolygon().get(0).getPoint();
			if (!points.isEmpty()) {
				point = new GJaxbPointType();
				// Centroid is the plain average of the first polygon's vertices, narrowed to
				// float; for example, (10, 20) and (12, 22) give (11, 21); any further polygons
				// are ignored.
				point.setLatitude((float) points.stream().mapToDouble(GJaxbPointType::getLatitude).average().orElse(0));
				point.setLongitude((float) points.stream().mapToDouble(GJaxbPointType::getLongitude).average().orElse(0));
			}
		}
		// A point at exactly latitude 0 and longitude 0 counts as unset, so placeOf returns null
		// and the node is treated as unlocated.
		return (point != null && point.isSetLatitude() && point.isSetLongitude()
				&& (point.getLatitude().doubleValue() != 0 || point.getLongitude().doubleValue() != 0)) ? point : null;
	}
}
