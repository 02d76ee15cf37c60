package fr.belmerix.gind.workflow.deduction.domain.collaborative;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;

import java.util.List;

/**
 * A plan: one way (a main function) to treat each objective, in the order of their priorities.
 */
public class PlanWithFunctions {

	/**
	 * Numbers the plans of a campaign (reset by each campaign).
	 */
	public static int PLAN_INDEX = 1;

	private final String name;
	private final ObjectivesManager objectivesManager;
	private final List<PartialSolutionWithFunctions> orderedSolutionForEachProblems;
	private final GJaxbCampaignConfiguration potentialitiesManagement;

	public PlanWithFunctions(ObjectivesManager objectivesManager, List<PartialSolutionWithFunctions> orderedSolutionForEachProblems, GJaxbCampaignConfiguration potentialitiesManagement) {
		this.name = "Plan_" + (PLAN_INDEX++);
		this.objectivesManager = objectivesManager;
		this.orderedSolutionForEachProblems = orderedSolutionForEachProblems;
		this.potentialitiesManagement = potentialitiesManagement;
	}

	public String getName() {
		return name;
	}

	public ObjectivesManager getObjectivesManager() {
		return objectivesManager;
	}

	public GJaxbCampaignConfiguration getPotentialitiesManagement() {
		return potentialitiesManagement;
	}

	public List<PartialSolutionWithFunctions> getOrderedSolutionForEachProblems() {
		return orderedSolutionForEachProblems;
	}

	public List<PartialReduceSolutionWithFunctions> getOrderedAndReducedSolutionForEachProblems() {
		return orderedSolutionForEachProblems.stream().map(PartialReduceSolutionWithFunctions::new).toList();
	}

	/**
	 * The mean pertinence of the functions of the plan.
	 */
	public double getPertinence() {
		return orderedSolutionForEachProblems.stream().filter(s -> s.getPertinence() != null).mapToDouble(s -> s.getPertinence().getValue()).average().orElse(0);
	}

	/**
	 * Whether each objective to treat has its tasks in the solutions.
	 */
	public static boolean treatsAllObjectives(ObjectivesManager objectivesManager, List<PartialSolutionWithTasksAndAssignedActors> solutions) {
		for (Plans plan : objectivesManager.getPlans()) {
			if (solutions.stream().noneMatch(s -> s.getSolutionWithFunctions().getObjective() == plan.getObjective())) {
				return false;
			}
		}
		return true;
	}
}
