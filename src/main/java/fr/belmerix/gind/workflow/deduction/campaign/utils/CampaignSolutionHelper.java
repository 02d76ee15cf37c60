package fr.belmerix.gind.workflow.deduction.campaign.utils;

import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignSolutionHelper {

	/**
	 * The signature of a solution: for each objective, its function and each task's function with
	 * its assigned actor, sorted; two solutions with the same signature treat the objectives the
	 * same way.
	 */
	public static String createSignature(Solution solution, UsecaseModelManager ucManager) {
		List<String> parts = new ArrayList<>();
		for (PartialSolutionWithTasksAndAssignedActors s : solution.getOrderedSolutionForEachProblems()) {
			List<String> tasks = new ArrayList<>();
			for (Task task : s.getGraphAssignedTasks()) {
				tasks.add((task.getFunction() == null ? task.getName() : task.getFunction().getId()) + "@" + (task.getAssignedActor() == null ? "" : task.getAssignedActor().getId()));
			}
			Collections.sort(tasks);
			parts.add(s.getSolutionWithFunctions().getObjective().getId() + ":" + s.getSolutionWithFunctions().getMainFunction().getId() + tasks);
		}
		Collections.sort(parts);
		return ucManager.getCollaborationName() + "/" + ucManager.getKnowledgeSpaceName() + "/" + String.join("|", parts);
	}
}
