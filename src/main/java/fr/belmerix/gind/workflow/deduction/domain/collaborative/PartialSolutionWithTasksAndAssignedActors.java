package fr.belmerix.gind.workflow.deduction.domain.collaborative;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A way to treat an objective made concrete: the tasks of its functions, each with the actor
 * assigned to it (and that actor's expertise), and the corrections that branch off it.
 */
public class PartialSolutionWithTasksAndAssignedActors {

	private final PartialSolutionWithFunctions solutionWithFunctions;
	private final List<Task> graphAssignedTasks;
	private final Map<Task, Double> expertiseByTask;
	private final List<EventFlowCorrection> eventFlowCorrections = new ArrayList<>();

	public PartialSolutionWithTasksAndAssignedActors(PartialSolutionWithFunctions solutionWithFunctions, List<Task> graphAssignedTasks, Map<Task, Double> expertiseByTask) {
		this.solutionWithFunctions = solutionWithFunctions;
		this.graphAssignedTasks = graphAssignedTasks;
		this.expertiseByTask = expertiseByTask == null ? new LinkedHashMap<>() : expertiseByTask;
	}

	public PartialSolutionWithFunctions getSolutionWithFunctions() {
		return solutionWithFunctions;
	}

	public List<Task> getGraphAssignedTasks() {
		return graphAssignedTasks;
	}

	public Map<Task, Double> getExpertiseByTask() {
		return expertiseByTask;
	}

	public List<EventFlowCorrection> getEventFlowCorrections() {
		return eventFlowCorrections;
	}
}
