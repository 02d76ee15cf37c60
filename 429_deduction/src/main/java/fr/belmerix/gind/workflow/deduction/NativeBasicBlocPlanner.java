/*
 * Turns per-objective solutions into one process. Each objective's assigned tasks are scheduled on
 * their own, starting no earlier than the previous objective's end. The scheduled tasks are
 * wrapped into a sub-process task, and these sub-tasks are chained in solution order between the
 * start and end events. When event flow corrections are attached, that chain becomes a nominal
 * sub-task of a top process, and each correction branches off it through an event flow guarded by
 * a generated condition. Indicators are evaluated and copied onto the returned process.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.dsl.kpil.IndicatorManager;
import fr.belmerix.gind.gov.process.mining.improver.ProcessImproversManager;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.campaign.CampaignResult;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.EventFlowCorrection;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Event_Flow;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Sequence_Flow;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.SubProcess_Task;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.workflow.deduction.scheduler.ScheduleProcess;
import fr.belmerix.gind.workflow.deduction.scheduler.ScheduleTask;
import fr.belmerix.gind.workflow.deduction.scheduler.Scheduler;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;
import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeBasicBlocPlanner extends RioDefaultPlanner {
	private static Logger LOG = LoggerFactory.getLogger(NativeBasicBlocPlanner.class.getName());

	/**
	 * Hands every argument to the parent unchanged and adds no state of its own.
	 */
	public NativeBasicBlocPlanner(UsecaseModelManager uc, 
			GJaxbDeductionModeType solutionMode,
			AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode, Integer numberOfResourceCombinations,
			GJaxbErrorReport errorReport, GJaxbMessageType functionsGraphDetails,
			BlockingQueue<CampaignResult> campaignResultsQueue, GJaxbProgressionReport currentProgressReport,
			boolean activateMoveImprover, boolean activateWaitImprover) {
		super(uc, solutionMode, actorsSelectionMode, numberOfResourceCombinations, errorReport, functionsGraphDetails,
				campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
	}

	/**
	 * The coverage check runs before the empty-list check, and either failure throws. Any
	 * exception or error raised later is logged and rethrown as is.
	 */
	@Override
	public Process createProcess(ObjectivesManager objectivesManager,
			List<PartialSolutionWithTasksAndAssignedActors> orderedSolutionForEachProblemsWithBestAssignedActors,
			String collaborationName, String knowledgeSpaceName, boolean activateMoveImprover,
			boolean activateWaitImprover) throws Exception {
		try {
			if (!PlanWithFunctions.treatsAllObjectives(objectivesManager,
					orderedSolutionForEachProblemsWithBestAssignedActors)) {
				throw new Exception("Uncomplete process !!!");
			}

			if (orderedSolutionForEachProblemsWithBestAssignedActors.isEmpty()) {
				throw new Exception("No objective to treat !!!");
			}
			// LinkedHashMap keeps corrections in first-seen order. putIfAbsent keeps only the
			// first correction per corrective objective id, so duplicates across objectives yield
			// a single branch.
			Map<String, EventFlowCorrection> eventFlowCorrectionsById=new LinkedHashMap<>();
			// One random suffix is shared by all tasks rewritten in this call.
			String specificId = UUID.randomUUID().toString();
			List<SubProcess_Task> objectiveSubTasks = new ArrayList<>();
			LocalDateTime previousObjectiveEnd = null;

			for (PartialSolutionWithTasksAndAssignedActors solutionForOneObjective : orderedSolutionForEachProblemsWithBestAssignedActors) {
				String objectiveName = solutionForOneObjective.getSolutionWithFunctions().getObjective().getName();
				List<Task> objectiveTasks = new ArrayList<>(solutionForOneObjective.getGraphAssignedTasks());

				for(EventFlowCorrection eventFlowCorrection: solutionForOneObjective.getEventFlowCorrections()) {
					eventFlowCorrectionsById.putIfAbsent(eventFlowCorrection.getCorrectiveObjectiveId(), eventFlowCorrection);
				}
				
				for (Task t : objectiveTasks) {
					// Any earlier suffix is stripped first so ids don't accumulate suffixes across
					// calls, e.g. "T1//spec//abc" becomes "T1" and then "T1//spec//" plus the new
					// id.
					if (t.getModel().getId().contains("//spec//")) {
						t.getModel().setId(t.getModel().getId().substring(0, t.getModel().getId().indexOf("//spec//")));
					}
					t.getModel().setId(t.getModel().getId() + "//spec//" + specificId);
				}

				List<ScheduleTask> scheduleTasks = Scheduler.convertAssignedTaskToScheduleTask(objectiveTasks);
				// For the first objective this is null, so its tasks keep their own earliest
				// start. For later objectives, with a previous end of 10:00, a task at 9:00 or
				// with no start moves to 10:00, and a task at 11:00 is unchanged.
				if (previousObjectiveEnd != null) {
					for (ScheduleTask scheduleTask : scheduleTasks) {
						if (scheduleTask.getEarliestStartTime() == null
								|| scheduleTask.getEarliestStartTime().isBefore(previousObjectiveEnd)) {
							scheduleTask.setEarliestStartTime(previousObjectiveEnd);
						}
					}
				}

				Scheduler scheduler = new Scheduler(scheduleTasks, 1, collaborationName, knowledgeSpaceName);
				scheduler.scheduleTasks();
				// No schedule for one objective aborts the whole process. Otherwise only the first
				// solution is used.
				if (scheduler.getSolutions().isEmpty()) {
					throw new Exception("Impossible to schedule the tasks treating objective: " + objectiveName);
				}

				Process objectiveProcess = createProcessFromScheduleTask(
						(ScheduleProcess) scheduler.getSolutions().get(0), objectiveTasks);
				objectiveProcess = ProcessImproversManager.insertMovesAndWaits(objectiveProcess, activateMoveImprover,
						activateWaitImprover);

				SubProcess_Task objectiveSubTask = wrapIntoSubTask(objectiveName, objectiveProcess);
				// The sub-task spans from the earliest expected start to the latest expected end
				// among its tasks, skipping null values. Either bound stays null if no task has
				// it.
				LocalDateTime objectiveStart = null;
				LocalDateTime objectiveEnd = null;
				for (Task t : objectiveProcess.getTasks()) {
					if (t.getExpectedStart() != null
							&& (objectiveStart == null || t.getExpectedStart().isBefore(objectiveStart))) {
						objectiveStart = t.getExpectedStart();
					}
					if (t.getExpectedEnd() != null && (objectiveEnd == null || t.getExpectedEnd().isAfter(objectiveEnd))) {
						objectiveEnd = t.getExpectedEnd();
					}
				}
				objectiveSubTask.setExpectedStart(objectiveStart);
				objectiveSubTask.setExpectedEnd(objectiveEnd);

				// A null end keeps the previous bound, so the next objective still waits for the
				// last known end.
				if (objectiveEnd != null) {
					previousObjectiveEnd = objectiveEnd;
				}
				objectiveSubTasks.add(objectiveSubTask);
			}

			Process process = new Process("Process_" +SOLUTION_INDEX+ "_1", GJaxbStatusType.ACTIVE, uc);
			for (SubProcess_Task objectiveSubTask : objectiveSubTasks) {
				process.addTask(objectiveSubTask);
			}

			// There is one sub-task per solution and an empty list was rejected above, so getFirst
			// and getLast find an element.
			SubProcess_Task firstSubTask = objectiveSubTasks.getFirst();
			// Each flow is added to the process list and registered on both of its endpoints, here
			// and in the links below.
			Sequence_Flow startToFirst = new Sequence_Flow("SequenceFlow", uc, process.getStartEvent(), firstSubTask);
			process.getSequenceFlows().add(startToFirst);
			process.getStartEvent().addDirectSuccessors(startToFirst);
			firstSubTask.addDirectPredecessors(startToFirst);

			// Links consecutive sub-tasks, giving start, S1, S2, and so on, then end. With a
			// single objective the loop does not run and start and end both attach to the same
			// sub-task.
			for (int i = 1; i < objectiveSubTasks.size(); i++) {
				SubProcess_Task previousSubTask = objectiveSubTasks.get(i - 1);
				SubProcess_Task nextSubTask = objectiveSubTasks.get(i);
				Sequence_Flow sequenceFlow = new Sequence_Flow("SequenceFlow", uc, previousSubTask, nextSubTask);
				process.getSequenceFlows().add(sequenceFlow);
				previousSubTask.addDirectSuccessors(sequenceFlow);
				nextSubTask.addDirectPredecessors(sequenceFlow);
			}

			SubProcess_Task lastSubTask = objectiveSubTasks.getLast();
			Sequence_Flow lastToEnd = new Sequence_Flow("SequenceFlow", uc, lastSubTask, process.getEndEvent());
			process.getSequenceFlows().add(lastToEnd);
			process.getEndEvent().addDirectPredecessors(lastToEnd);
			lastSubTask.addDirectSuccessors(lastToEnd);
			
			
			// Corrections only add a wrapping level; without them the chained process is returned
			// directly.
			if(!eventFlowCorrectionsById.isEmpty()) {
				Process nominalProcess=process;
				SubProcess_Task nominalSubTask = wrapIntoSubTask("Nominal SubTask", nominalProcess);
				// The top process reuses the nominal name, so callers see the same process name
				// either way.
				Process topProcess = new Process(nominalProcess.getName(), GJaxbStatusType.ACTIVE, uc);
				topProcess.addTask(nominalSubTask);
				
				Sequence_Flow startToNominal = new Sequence_Flow("SequenceFlow", uc, topProcess.getStartEvent(), nominalSubTask);
				topProcess.getSequenceFlows().add(startToNominal);
				topProcess.getStartEvent().addDirectSuccessors(startToNominal);
				nominalSubTask.addDirectPredecessors(startToNominal);
				
				Sequence_Flow nominalToEnd = new Sequence_Flow("SequenceFlow", uc, nominalSubTask, topProcess.getEndEvent());
				topProcess.getSequenceFlows().add(nominalToEnd);
				topProcess.getEndEvent().addDirectPredecessors(nominalToEnd);
				nominalSubTask.addDirectSuccessors(nominalToEnd);
				
				for(EventFlowCorrection eventFlowCorrection: eventFlowCorrectionsById.values()) {
					SubProcess_Task correction=eventFlowCorrection.getCorrection();
					topProcess.addTask(correction);
					
					// Each correction is an alternative branch from the nominal sub-task,
					// triggered by an event flow, and it also reaches the end event directly.
					Event_Flow eventFlow = new Event_Flow("Event_Flow", uc, nominalSubTask, correction);
					eventFlow.setTriggerActuality(eventFlowCorrection.getTriggerActuality());
					topProcess.getEventFlows().add(eventFlow);
					// Names are escaped because they are placed inside double-quoted literals of
					// the condition script.
					String actualityName = escape2LString(eventFlowCorrection.getTriggerActuality().getName());
					String triggerPotentialityName=escape2LString(eventFlowCorrection.getTriggerPotentialityName());
					String condition;
					// With no potentiality name, the condition only tests that the actuality is
					// active. Otherwise it also requires the Creates expression from the named
					// potentiality to be non-null.
					if(triggerPotentialityName.isBlank()) {
						condition = "findNodeInstance(\"Actuality\", \""+actualityName+"\").isActive()";
					}
					else {
						condition =
								"Node triggerActuality = findNodeInstance(\"Actuality\", \""+actualityName+"\");\n"+
								"boolean generated = triggerActuality <-[Creates]- (\""+triggerPotentialityName+"\") != null;\n"+
								"boolean triggered = triggerActuality.isActive() && generated;\n"+
								"triggered;";
					}
					
					GenericModelHelper.findProperty("Condition Evaluation", eventFlow.getModel().getProperty(), true).setValue(condition);
					
					Sequence_Flow correctionToEnd = new Sequence_Flow("SequenceFlow", uc, correction, topProcess.getEndEvent());
					topProcess.getSequenceFlows().add(correctionToEnd);
					topProcess.getEndEvent().addDirectPredecessors(correctionToEnd);
					correction.addDirectSuccessors(correctionToEnd);					
				}
				
				process=topProcess;
			}

			// Indicators are evaluated again on the returned process, whose top-level tasks are
			// the objective sub-tasks, or the nominal and correction sub-tasks.
			for (Task t : process.getTasks()) {
				t.evaluateIndicators();
			}
			AbstractDeductionStrategy.setIndicatorValuesOnProcess(process, process.getIndicatorManager());
			LOG.trace("native basic bloc process:\n{}", process);
			return process;
		} catch (Throwable e) {
			LOG.error("Native basic bloc process creation failed: {}", e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Evaluates indicators on the wrapped process first, so its properties hold current values.
	 * Then, for each indicator whose concept is the collab Function concept, it copies the process
	 * property value onto the sub-task under the same id. Indicators with no matching process
	 * property are skipped.
	 */
	private SubProcess_Task wrapIntoSubTask(String name, Process wrappedProcess) throws Exception {
		SubProcess_Task subTask = new SubProcess_Task(name, uc);
		subTask.setSubProcess(wrappedProcess);
		for (Task t : wrappedProcess.getTasks()) {
			t.evaluateIndicators();
		}
		AbstractDeductionStrategy.setIndicatorValuesOnProcess(wrappedProcess, wrappedProcess.getIndicatorManager());
		for (Indicator indicator : wrappedProcess.getIndicatorManager().getIndicators().values()) {
			if (indicator.getDefinition().getConcept().equals(GenericModelHelper.collab("Function"))) {
				String indicatorId = IndicatorManager.getId(indicator.getDefinition());
				
				GJaxbProperty wrappedProcessProp=GenericModelHelper.findProperty(indicatorId, wrappedProcess.getModel().getProperty());
				if (wrappedProcessProp!=null) {
					GenericModelHelper.findProperty(indicatorId, subTask.getModel().getProperty(), true)
					.setValue(wrappedProcessProp.getValue());
				}
			}
		}
		return subTask;
	}

	/**
	 * Null becomes an empty string, which the caller treats as blank. Backslashes are escaped
	 * before quotes so the backslash added for a quote is not doubled, e.g. a"b\ becomes a\"b\\.
	 */
	private static String escape2LString(String name) {
		return name==null?"":name.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
