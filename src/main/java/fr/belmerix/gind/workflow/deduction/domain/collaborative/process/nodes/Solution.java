package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * A solution of a deduction: a deduced process, the plan of functions it comes from and, for each
 * objective, its tasks with the actors assigned to them.
 */
public class Solution {

	private String name;
	private final Process process;
	private final UsecaseModelManager ucManager;
	private PlanWithFunctions planWithFunctions = null;
	private List<PartialSolutionWithTasksAndAssignedActors> orderedSolutionForEachProblems = new ArrayList<>();

	public Solution(String name, Process process, UsecaseModelManager ucManager) {
		this.name = name;
		this.process = process;
		this.ucManager = ucManager;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Process getProcess() {
		return process;
	}

	public UsecaseModelManager getUcManager() {
		return ucManager;
	}

	public PlanWithFunctions getPlanWithFunctions() {
		return planWithFunctions;
	}

	public void setPlanWithFunctions(PlanWithFunctions planWithFunctions) {
		this.planWithFunctions = planWithFunctions;
	}

	public List<PartialSolutionWithTasksAndAssignedActors> getOrderedSolutionForEachProblems() {
		return orderedSolutionForEachProblems;
	}

	public void setOrderedSolutionForEachProblems(List<PartialSolutionWithTasksAndAssignedActors> orderedSolutionForEachProblems) {
		this.orderedSolutionForEachProblems = orderedSolutionForEachProblems;
	}

	/**
	 * The pertinence of the solution: the mean pertinence of the functions chosen for its
	 * objectives (0 without any).
	 */
	public double getPertinence() {
		return orderedSolutionForEachProblems.stream().filter(s -> s.getSolutionWithFunctions().getPertinence() != null)
				.mapToDouble(s -> s.getSolutionWithFunctions().getPertinence().getValue()).average().orElse(0);
	}

	/**
	 * The expertise of the solution: the mean expertise of the actors assigned to its tasks (0
	 * without any).
	 */
	public double getExpertise() {
		return orderedSolutionForEachProblems.stream().flatMap(s -> s.getExpertiseByTask().values().stream()).mapToDouble(Double::doubleValue).average().orElse(0);
	}

	/**
	 * Computes the indicators of the tasks of the process, then of the process; the process is
	 * named as the solution.
	 */
	public void planify() throws Exception {
		for (Task task : process.getTasks()) {
			task.evaluateIndicators();
		}
		AbstractDeductionStrategy.setIndicatorValuesOnProcess(process, process.getIndicatorManager());
	}
}
