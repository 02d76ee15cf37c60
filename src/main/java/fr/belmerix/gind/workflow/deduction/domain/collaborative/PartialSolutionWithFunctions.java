package fr.belmerix.gind.workflow.deduction.domain.collaborative;

import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.utils.RepairHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A way to treat a planned objective: the main function that satisfies it (with the functions it
 * brings along), with its pertinence and the priority of the plan.
 */
public class PartialSolutionWithFunctions {

	private final Plans plansEdge;
	private final Function mainFunction;
	private Pertinence pertinence = null;
	private Priority priority = null;

	public PartialSolutionWithFunctions(Plans plansEdge, Function mainFunction) {
		this.plansEdge = plansEdge;
		this.mainFunction = mainFunction;
		this.priority = plansEdge.getPriority();
	}

	public Plans getPlansEdge() {
		return plansEdge;
	}

	public Objective getObjective() {
		return plansEdge.getObjective();
	}

	public Function getMainFunction() {
		return mainFunction;
	}

	public Pertinence getPertinence() {
		return pertinence;
	}

	public void setPertinence(Pertinence pertinence) {
		this.pertinence = pertinence;
	}

	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	/**
	 * The functions the main function brings along, the main function first.
	 */
	public List<Function> getAllFunctions() {
		List<Function> res = new ArrayList<>(List.of(mainFunction));
		res.addAll(mainFunction.getAllFunctionsRecursively().values());
		return res;
	}

	/**
	 * Whether the function and every function it brings along has at least one actor able to
	 * carry it out (in the selection mode); each function without one is added to the repair.
	 */
	public static boolean allFunctionsInSolutionAtLeastOneActor(Function mainFunction, Objective objective, GJaxbErrorReport errorReport, GJaxbErrorReport.Repair repair,
			AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode, List<Function> visited) {
		if (visited.contains(mainFunction)) {
			return true;
		}
		visited.add(mainFunction);
		boolean res = true;
		List<Actor<?>> actors = actorsSelectionMode.select(mainFunction.getPossibleActorsList());
		if (actors.isEmpty()) {
			RepairHelper.addNoneActorForFunction(repair, mainFunction.getModel());
			res = false;
		}
		for (Function f : mainFunction.getAllFunctionsRecursively().values()) {
			res = allFunctionsInSolutionAtLeastOneActor(f, objective, errorReport, repair, actorsSelectionMode, visited) && res;
		}
		return res;
	}

	@Override
	public String toString() {
		return mainFunction.getName() + " for " + getObjective().getName();
	}
}
