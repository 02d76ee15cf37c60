package fr.belmerix.gind.workflow.deduction.domain.collaborative;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;

/**
 * What a plan keeps of a way to treat an objective: the objective and its main function.
 */
public class PartialReduceSolutionWithFunctions {

	private final PartialSolutionWithFunctions solution;

	public PartialReduceSolutionWithFunctions(PartialSolutionWithFunctions solution) {
		this.solution = solution;
	}

	public PartialSolutionWithFunctions getSolution() {
		return solution;
	}

	public Objective getObjective() {
		return solution.getObjective();
	}

	public Function getMainFunction() {
		return solution.getMainFunction();
	}
}
