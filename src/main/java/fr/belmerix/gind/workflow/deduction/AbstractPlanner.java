/*
 * Turns plans of functions into named solutions and processes: subclasses implement solve,
 * createProcess and the combination estimate, while the shared helpers name solutions, copy tasks
 * and wrap scheduled tasks in a process. SOLUTION_INDEX is static, so every planner instance
 * shares it. createSolution reads it and then increments it, while createProcessFromScheduleTask
 * only reads it. The constructor just stores the campaign settings, error report, results queue
 * and progression report for subclasses, and the ranker is set afterwards.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.campaign.CampaignResult;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Sequence_Flow;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.workflow.deduction.resources.ActorCandidate;
import fr.belmerix.gind.workflow.deduction.resources.ResourceActor;
import fr.belmerix.gind.workflow.deduction.scheduler.ScheduleProcess;
import fr.belmerix.gind.workflow.deduction.scheduler.ScheduleTask;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;
import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * A planner turns a plan of functions into solutions: it assigns actors to the tasks of the
 * functions, schedules them and builds the deduced process.
 */
public abstract class AbstractPlanner {

	/**
	 * Numbers the solutions of a campaign (reset by each campaign).
	 */
	public static int SOLUTION_INDEX = 1;

	public enum PlanningType {
		Default
	}

	/**
	 * Ranks the actors able to carry out a function for an objective, the best first.
	 */
	@FunctionalInterface
	public interface ActorCandidateRanker {
		/**
		 * Returns actors rather than candidates, in rank order; the planner's ranker stays null
		 * until setActorCandidateRanker is called, so subclasses start without one.
		 */
		List<ResourceActor> rank(Function function, Objective objective, List<ActorCandidate> actorCandidates, GJaxbCampaignConfiguration potentialitiesManagement) throws Exception;
	}

	/**
	 * The solution of a plan with the best actors, and for each objective the ways to treat it
	 * with assigned actors (the best first).
	 */
	public static class PlanWithResourcesResolverResult {
		private final Solution bestSolutionWithBestActors;
		private final List<List<PartialSolutionWithTasksAndAssignedActors>> validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors;

		/**
		 * Stores the list as passed, so later changes the caller makes to it show through the
		 * getter.
		 */
		public PlanWithResourcesResolverResult(Solution bestSolutionWithBestActors, List<List<PartialSolutionWithTasksAndAssignedActors>> valid) {
			this.bestSolutionWithBestActors = bestSolutionWithBestActors;
			this.validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors = valid;
		}

		public Solution getBestSolutionWithBestActors() {
			return bestSolutionWithBestActors;
		}

		public List<List<PartialSolutionWithTasksAndAssignedActors>> getValidPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors() {
			return validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors;
		}
	}

	/**
	 * createProcessFromScheduleTask builds its process on this manager, whereas createSolution
	 * takes its manager as a parameter.
	 */
	protected UsecaseModelManager uc;
	protected GJaxbDeductionModeType solutionMode;
	protected AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode;
	protected Integer numberOfResourceCombinations;
	/**
	 * The report, queue and progression report are the very objects the creator passed, so
	 * whatever subclasses add to them is visible to that creator.
	 */
	protected GJaxbErrorReport errorReport;
	protected GJaxbMessageType functionsGraphDetails;
	protected BlockingQueue<CampaignResult> campaignResultsQueue;
	protected GJaxbProgressionReport currentProgressReport;
	/**
	 * createProcess also receives these two flags as parameters.
	 */
	protected boolean activateMoveImprover;
	protected boolean activateWaitImprover;
	protected ActorCandidateRanker actorCandidateRanker = null;

	/**
	 * Only assigns the fields; nothing is validated or copied, and no ranker is set here.
	 */
	public AbstractPlanner(UsecaseModelManager uc, GJaxbDeductionModeType solutionMode, AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode,
			Integer numberOfResourceCombinations, GJaxbErrorReport errorReport, GJaxbMessageType functionsGraphDetails, BlockingQueue<CampaignResult> campaignResultsQueue,
			GJaxbProgressionReport currentProgressReport, boolean activateMoveImprover, boolean activateWaitImprover) {
		this.uc = uc;
		this.solutionMode = solutionMode;
		this.actorsSelectionMode = actorsSelectionMode;
		this.numberOfResourceCombinations = numberOfResourceCombinations;
		this.errorReport = errorReport;
		this.functionsGraphDetails = functionsGraphDetails;
		this.campaignResultsQueue = campaignResultsQueue;
		this.currentProgressReport = currentProgressReport;
		this.activateMoveImprover = activateMoveImprover;
		this.activateWaitImprover = activateWaitImprover;
	}

	/**
	 * Replaces any earlier ranker; passing null removes it.
	 */
	public void setActorCandidateRanker(ActorCandidateRanker actorCandidateRanker) {
		this.actorCandidateRanker = actorCandidateRanker;
	}

	public abstract PlanWithResourcesResolverResult solve(PlanWithFunctions plan) throws Exception;

	public abstract Process createProcess(ObjectivesManager objectivesManager, List<PartialSolutionWithTasksAndAssignedActors> orderedSolutionForEachProblemsWithBestAssignedActors,
			String collaborationName, String knowledgeSpaceName, boolean activateMoveImprover, boolean activateWaitImprover) throws Exception;

	/**
	 * Returns a long, so counts beyond the int range still fit.
	 */
	public abstract long estimateMaxCombinationsForMainFunction(Function mainFunction, Plans plansEdge, Priority priority, GJaxbCampaignConfiguration potentialitiesManagement)
			throws Exception;

	/**
	 * A solution of the process, named after it.
	 */
	public Solution createSolution(Process process, String collaborationName, String knowledgeSpaceName, UsecaseModelManager ucManager) throws Exception {
		// Post-increment: with the index at 3 this yields Solution_3 and leaves the index at 4 for
		// the next solution.
		Solution solution = new Solution("Solution_" + (SOLUTION_INDEX++), process, ucManager);
		// Writes the solution name into the process model's name property, so the generic model
		// carries the same name as the solution.
		GenericModelHelper.findProperty("name", process.getModel().getProperty(), true).setValue(solution.getName());
		return solution;
	}

	/**
	 * Copies of the tasks (same function, actor and times) with the sequence flows between them.
	 */
	protected static Map<Task, Task> copyTasks(List<Task> tasks) {
		// Keyed by the source task, so callers look up each copy from its original; lookups rely
		// on Task's equals and hashCode.
		Map<Task, Task> copies = new HashMap<>();
		for (Task task : tasks) {
			// Each copy gets its own cloned model node, while its function and assigned actor are
			// the same objects as the source's; no flows are created here, since linkCopies
			// rebuilds them.
			Task copy = new Task(GenericModelHelper.cloneNode(task.getModel()), task.getUcManager());
			copy.setFunction(task.getFunction());
			copy.setAssignedActor(task.getAssignedActor());
			copy.setExpectedStart(task.getExpectedStart());
			copy.setExpectedEnd(task.getExpectedEnd());
			copies.put(task, copy);
		}
		return copies;
	}

	/**
	 * A process of the scheduled tasks: copies of them at their scheduled times, in the order of
	 * their sequence flows, after the start event and before the end event.
	 */
	protected Process createProcessFromScheduleTask(ScheduleProcess schedule, List<Task> tasks) throws Exception {
		// Uses the current index without incrementing it: with the index at 5 this process is
		// Process_5, and a following createSolution call yields Solution_5.
		Process process = new Process("Process_" + SOLUTION_INDEX, fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType.ACTIVE, uc);
		Map<Task, ScheduleTask> scheduleByTask = new HashMap<>();
		// If a task appears twice in the schedule, the later entry wins.
		schedule.getScheduleTasks().forEach(st -> scheduleByTask.put(st.getTask(), st));
		Map<Task, Task> copies = copyTasks(tasks);
		for (Task task : tasks) {
			Task copy = copies.get(task);
			ScheduleTask st = scheduleByTask.get(task);
			// Tasks the schedule does not cover keep the start and end copied from the original.
			if (st != null) {
				copy.setExpectedStart(st.getStart());
				copy.setExpectedEnd(st.getEnd());
			}
			// Copies are added in the order of the input list.
			process.addTask(copy);
		}
		// Runs before the loop below, which decides from each copy's predecessors and successors
		// whether to link it to the start or the end event.
		linkCopies(process, tasks, copies);
		for (Task copy : process.getTasks()) {
			// A copy with no incoming flow follows the start event, and one with no outgoing flow
			// leads into the end event, so an isolated task is linked to both.
			if (copy.getDirectPredecessors().isEmpty()) {
				process.link(process.getStartEvent(), copy);
			}
			if (copy.getDirectSuccessors().isEmpty()) {
				process.link(copy, process.getEndEvent());
			}
		}
		return process;
	}

	/**
	 * Links the copies as the tasks are linked between them.
	 */
	protected static void linkCopies(Process process, List<Task> tasks, Map<Task, Task> copies) {
		for (Task task : tasks) {
			for (Sequence_Flow flow : task.getDirectSuccessors()) {
				// Only flows between listed tasks are reproduced. For tasks A and B with flows A→B
				// and A→X, only copy(A)→copy(B) is created, and flows to non-task nodes are
				// dropped as well.
				if (flow.getTarget() instanceof Task && copies.containsKey(flow.getTarget())) {
					process.link(copies.get(task), copies.get(flow.getTarget()));
				}
			}
		}
	}

	/**
	 * Keeps the tasks with no successor inside the list, so flows to outside tasks do not count:
	 * for tasks [A, B] with flows A→B and B→X, B is a sink. The contains check scans the list for
	 * every flow.
	 */
	protected List<Task> sinks(List<Task> tasks) {
		List<Task> res = new ArrayList<>();
		for (Task t : tasks) {
			if (t.getDirectSuccessors().stream().noneMatch(f -> tasks.contains(f.getTarget()))) {
				res.add(t);
			}
		}
		return res;
	}
}
