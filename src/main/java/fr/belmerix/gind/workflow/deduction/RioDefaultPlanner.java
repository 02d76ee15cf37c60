/*
 * Turns a plan into one scheduled process. solve walks the plan's partial solutions in order. For
 * each one, assignActors ranks the actors of every function through rankActors and builds up to
 * alternatives() task sets, where set i gives each function its i-th ranked actor. It drops
 * repeated sets and orders the tasks by the functions' needs, supports and implies relations. The
 * first set of each objective goes to createProcess, which chains the objectives one after the
 * other, schedules the tasks and inserts moves and waits; every set is also returned.
 * estimateMaxCombinationsForMainFunction counts what the same clamping allows.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.gov.process.mining.improver.ProcessImproversManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.workflow.deduction.campaign.CampaignResult;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Sequence_Flow;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.FlowNode;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.workflow.deduction.resources.ActorCandidate;
import fr.belmerix.gind.workflow.deduction.resources.ResourceActor;
import fr.belmerix.gind.workflow.deduction.resources.ResourceAssignmentException;
import fr.belmerix.gind.workflow.deduction.scheduler.ScheduleProcess;
import fr.belmerix.gind.workflow.deduction.scheduler.Scheduler;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;
import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * The default planner: for each objective of a plan, the tasks of its main function and of the
 * functions it brings along (needed and supporting functions before it, implied ones after it),
 * each carried out by the best-ranked actor able to do it (by the ranker given, else by expertise;
 * up to numberOfResourceCombinations alternatives with the next-ranked actors). The objectives are
 * treated one after the other, in the order of the plan; the tasks are scheduled as soon as their
 * predecessors and their actors allow.
 */
public class RioDefaultPlanner extends AbstractPlanner {

	public RioDefaultPlanner(UsecaseModelManager uc, GJaxbDeductionModeType solutionMode, AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode,
			Integer numberOfResourceCombinations, GJaxbErrorReport errorReport, GJaxbMessageType functionsGraphDetails, BlockingQueue<CampaignResult> campaignResultsQueue,
			GJaxbProgressionReport currentProgressReport, boolean activateMoveImprover, boolean activateWaitImprover) {
		super(uc, solutionMode, actorsSelectionMode, numberOfResourceCombinations, errorReport, functionsGraphDetails, campaignResultsQueue, currentProgressReport,
				activateMoveImprover, activateWaitImprover);
	}

	/**
	 * A null or non-positive setting gives one alternative: null or 0 give 1, and 3 gives 3.
	 * assignActors and the estimate both use this bound.
	 */
	private int alternatives() {
		return numberOfResourceCombinations == null || numberOfResourceCombinations < 1 ? 1 : numberOfResourceCombinations;
	}

	/**
	 * The actors able to carry out the function for the objective, ranked.
	 */
	protected List<ResourceActor> rankActors(Function function, Objective objective, GJaxbCampaignConfiguration potentialitiesManagement) throws Exception {
		List<ActorCandidate> candidates = new ArrayList<>();
		// Only the actors the selection mode keeps from the function's possible actors are ranked.
		for (Actor<?> actor : actorsSelectionMode.select(function.getPossibleActorsList())) {
			// Expertise is 1 unless a Provides link from this actor to this very function,
			// compared by identity, carries a non-blank expertise. When several do, the last one
			// read wins, and a non-numeric value throws NumberFormatException.
			double expertise = 1;
			for (UsecaseModelManager.Link link : uc.findOutgoingLinks(actor, fr.belmerix.gind.models.generic.modeler.GenericModelHelper.collab("Provides"))) {
				if (link.target() == function && link.property("expertise") != null && !link.property("expertise").isBlank()) {
					expertise = Double.parseDouble(link.property("expertise"));
				}
			}
			candidates.add(new ActorCandidate(new ResourceActor(actor), expertise));
		}
		// A ranker, when set, decides the whole order from the candidates and their expertise, and
		// its list is returned unchanged.
		if (actorCandidateRanker != null) {
			return actorCandidateRanker.rank(function, objective, candidates, potentialitiesManagement);
		}
		// Highest expertise comes first and ties go by actor name: A 0.8, B 0.8 and C 1 give C, A,
		// B.
		return candidates.stream().sorted(Comparator.comparingDouble(ActorCandidate::getExpertise).reversed().thenComparing(c -> c.getActor().getName()))
				.map(ActorCandidate::getActor).toList();
	}

	/**
	 * The ways to treat the objective with the tasks of the functions, each task carried out by an
	 * actor: the best-ranked ones first, then the next-ranked ones.
	 */
	protected List<PartialSolutionWithTasksAndAssignedActors> assignActors(PartialSolutionWithFunctions solution, GJaxbCampaignConfiguration potentialitiesManagement)
			throws Exception {
		List<Function> functions = solution.getAllFunctions();
		Map<Function, List<ResourceActor>> ranked = new LinkedHashMap<>();
		for (Function function : functions) {
			List<ResourceActor> actors = rankActors(function, solution.getObjective(), potentialitiesManagement);
			// An empty ranking for any function stops the assignment, and with it the whole solve,
			// with ResourceAssignmentException.
			if (actors.isEmpty()) {
				throw new ResourceAssignmentException("No actor can carry out the function '" + function.getName() + "' for the objective '" + solution.getObjective().getName() + "'");
			}
			ranked.put(function, actors);
		}
		List<PartialSolutionWithTasksAndAssignedActors> res = new ArrayList<>();
		List<String> signatures = new ArrayList<>();
		// Alternative i gives each function its i-th ranked actor, or its last one when it has
		// fewer. With F ranked [a, b], G ranked [x] and 3 alternatives: i=0 gives F@a G@x, i=1
		// gives F@b G@x, and i=2 repeats i=1 and is skipped, leaving two.
		for (int i = 0; i < alternatives(); i++) {
			Map<Function, Task> tasks = new LinkedHashMap<>();
			Map<Task, Double> expertise = new LinkedHashMap<>();
			StringBuilder signature = new StringBuilder();
			for (Function function : functions) {
				List<ResourceActor> actors = ranked.get(function);
				ResourceActor actor = actors.get(Math.min(i, actors.size() - 1));
				// Fresh tasks are made for every alternative, so alternatives share no task or
				// sequence flow.
				Task task = new Task(function, uc);
				task.setAssignedActor(actor.getActor());
				tasks.put(function, task);
				// The expertise stored is the Provides link value from expertiseOf, not the
				// ranker's order.
				expertise.put(task, expertiseOf(actor.getActor(), function));
				signature.append(function.getId()).append('@').append(actor.getId()).append(';');
			}
			// The i = 0 alternative is never a repeat, so the result always holds at least one
			// entry, which solve relies on with get(0).
			if (!signatures.contains(signature.toString())) {
				signatures.add(signature.toString());
				linkFunctionsTasks(tasks);
				res.add(new PartialSolutionWithTasksAndAssignedActors(solution, new ArrayList<>(tasks.values()), expertise));
			}
		}
		return res;
	}

	/**
	 * The first Provides link from the actor to this function with a non-blank expertise gives the
	 * value; without one, the result is 1.
	 */
	private double expertiseOf(Actor<?> actor, Function function) {
		for (UsecaseModelManager.Link link : uc.findOutgoingLinks(actor, fr.belmerix.gind.models.generic.modeler.GenericModelHelper.collab("Provides"))) {
			if (link.target() == function && link.property("expertise") != null && !link.property("expertise").isBlank()) {
				return Double.parseDouble(link.property("expertise"));
			}
		}
		return 1;
	}

	/**
	 * Orders the tasks of the functions: a needed or supporting function's task before the task
	 * needing or supported, an implied function's task after the task implying it.
	 */
	private void linkFunctionsTasks(Map<Function, Task> tasks) {
		for (Map.Entry<Function, Task> entry : tasks.entrySet()) {
			Function function = entry.getKey();
			Task task = entry.getValue();
			// tasks.get returns null for a function outside this solution, and link then adds
			// nothing.
			for (Function f : function.getNeedsFunctions().values()) {
				link(tasks.get(f), task);
			}
			for (Function f : function.getSupportsFunctions().values()) {
				link(tasks.get(f), task);
			}
			// Implied functions run after, so the flow goes from this task to the implied one, the
			// reverse of the two loops above.
			for (Function f : function.getImpliesFunctions().values()) {
				link(task, tasks.get(f));
			}
		}
	}

	/**
	 * Missing ends and self-links are skipped, and each flow is registered on both ends so
	 * predecessors and successors stay in step.
	 */
	private void link(FlowNode source, FlowNode target) {
		if (source != null && target != null && source != target) {
			Sequence_Flow flow = new Sequence_Flow("SequenceFlow", uc, source, target);
			source.addDirectSuccessors(flow);
			target.addDirectPredecessors(flow);
		}
	}

	@Override
	public PlanWithResourcesResolverResult solve(PlanWithFunctions plan) throws Exception {
		// valid keeps every alternative of each objective and best keeps only the first, both in
		// the plan's order.
		List<List<PartialSolutionWithTasksAndAssignedActors>> valid = new ArrayList<>();
		List<PartialSolutionWithTasksAndAssignedActors> best = new ArrayList<>();
		for (PartialSolutionWithFunctions solution : plan.getOrderedSolutionForEachProblems()) {
			List<PartialSolutionWithTasksAndAssignedActors> alternatives = assignActors(solution, plan.getPotentialitiesManagement());
			valid.add(alternatives);
			best.add(alternatives.get(0));
		}
		// The process is built only from the first alternatives; the others go back to the caller
		// through valid.
		Process process = createProcess(plan.getObjectivesManager(), best, uc.getCollaborationName(), uc.getKnowledgeSpaceName(), activateMoveImprover, activateWaitImprover);
		Solution solution = createSolution(process, uc.getCollaborationName(), uc.getKnowledgeSpaceName(), uc);
		solution.setOrderedSolutionForEachProblems(best);
		solution.setPlanWithFunctions(plan);
		solution.planify();
		return new PlanWithResourcesResolverResult(solution, valid);
	}

	/**
	 * One process for the objectives: the tasks of each objective start once those of the former
	 * objective have ended.
	 */
	@Override
	public Process createProcess(ObjectivesManager objectivesManager, List<PartialSolutionWithTasksAndAssignedActors> orderedSolutionForEachProblemsWithBestAssignedActors,
			String collaborationName, String knowledgeSpaceName, boolean activateMoveImprover, boolean activateWaitImprover) throws Exception {
		Process process = new Process("Process_" + SOLUTION_INDEX, GJaxbStatusType.ACTIVE, uc);
		List<Task> former = null;
		for (PartialSolutionWithTasksAndAssignedActors solution : orderedSolutionForEachProblemsWithBestAssignedActors) {
			List<Task> tasks = solution.getGraphAssignedTasks();
			// The process gets copies of the objective's tasks, keyed by the originals, and
			// linkCopies receives the originals together with this map.
			Map<Task, Task> copies = copyTasks(tasks);
			tasks.forEach(t -> process.addTask(copies.get(t)));
			linkCopies(process, tasks, copies);
			List<Task> objectiveTasks = tasks.stream().map(copies::get).toList();
			for (Task copy : objectiveTasks) {
				// A copy with no predecessor is an entry of its objective. The first objective's
				// entries follow the start event, and later ones follow each task sinks returns
				// for the former objective, so objective n+1 starts after objective n.
				if (copy.getDirectPredecessors().isEmpty()) {
					if (former == null) {
						process.link(process.getStartEvent(), copy);
					} else {
						for (Task f : sinks(former)) {
							process.link(f, copy);
						}
					}
				}
			}
			former = objectiveTasks;
		}
		// former stays null only when the plan has no objectives, and the process then goes
		// straight from start to end.
		if (former != null) {
			for (Task f : sinks(former)) {
				process.link(f, process.getEndEvent());
			}
		} else {
			process.link(process.getStartEvent(), process.getEndEvent());
		}
		Scheduler scheduler = new Scheduler(Scheduler.convertAssignedTaskToScheduleTask(List.of(process.getTasks())), 1, collaborationName, knowledgeSpaceName);
		scheduler.scheduleTasks();
		// No schedule at all aborts with an exception; otherwise only the first schedule is used.
		if (scheduler.getSolutions().isEmpty()) {
			throw new Exception("Impossible to schedule the tasks of " + process.getName());
		}
		((ScheduleProcess) scheduler.getSolutions().get(0)).getScheduleTasks().forEach(st -> {
			// Each task gets the start and end its schedule task carries.
			st.getTask().setExpectedStart(st.getStart());
			st.getTask().setExpectedEnd(st.getEnd());
		});
		// The returned process is the one insertMovesAndWaits gives back, with moves and waits as
		// the two flags allow.
		return ProcessImproversManager.insertMovesAndWaits(process, activateMoveImprover, activateWaitImprover);
	}

	/**
	 * The number of ways to assign actors to the tasks of the function: the product, over the
	 * function and those it brings along, of the actors able to carry each out.
	 */
	@Override
	public long estimateMaxCombinationsForMainFunction(Function mainFunction, Plans plansEdge, Priority priority, GJaxbCampaignConfiguration potentialitiesManagement)
			throws Exception {
		long res = 1;
		// The count covers the main function plus every function getAllFunctionsRecursively
		// returns.
		List<Function> functions = new ArrayList<>(List.of(mainFunction));
		functions.addAll(mainFunction.getAllFunctionsRecursively().values());
		for (Function function : functions) {
			// Each function counts at most alternatives() actors, as many distinct actors as
			// assignActors can give it. With 3 alternatives and functions having 5, 2 and 1
			// actors, the result is 3 × 2 × 1 = 6.
			long n = Math.min(actorsSelectionMode.select(function.getPossibleActorsList()).size(), alternatives());
			// A function that no actor can carry out makes the count 0 at once.
			if (n == 0) {
				return 0;
			}
			// The product saturates: when res · n would pass Long.MAX_VALUE, the result is capped
			// there and stays there.
			res = res > Long.MAX_VALUE / n ? Long.MAX_VALUE : res * n;
		}
		return res;
	}
}
