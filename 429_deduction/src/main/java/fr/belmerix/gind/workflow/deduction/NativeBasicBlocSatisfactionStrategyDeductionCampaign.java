/*
 * Deduces collaborative process solutions for a campaign from one objectives manager, and streams
 * progress, error and scenario results into a queue supplied by the caller. Settings are parsed
 * from a JSON array held in the "satisfactionProperties" input property. The user's potentiality
 * selection is expanded into a list of campaign configurations, and one background thread runs
 * deduceOneCombination for each of them in order. Each combination first collects candidate
 * functions per objective and priority, then runs four concurrent tasks: T2 turns functions into
 * plans, T3 resolves each plan into solutions with assigned actors, T4 turns solutions into
 * reports, and T1 polls the stored solution count to publish progress and decide when to stop. The
 * tasks share atomic counters, stop flags, one error report and one progress report, and hand work
 * over through two queues closed by poison-pill markers.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.campaign.manager.client.data.GJaxbCountSolutions;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbFunctionSelectedType;
import fr.belmerix.gind.commons.utils.ExceptionHelper;
import fr.belmerix.gind.commons.utils.maths.CartesianProduct;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.workflow.deduction.campaign.CampaignResult;
import fr.belmerix.gind.workflow.deduction.campaign.ErrorResult;
import fr.belmerix.gind.workflow.deduction.campaign.ProgressResult;
import fr.belmerix.gind.workflow.deduction.campaign.ScenarioResult;
import fr.belmerix.gind.workflow.deduction.campaign.utils.CampaignSolutionHelper;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialReduceSolutionWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Pertinence;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.deduction.resources.ResourceAssignmentException;
import fr.belmerix.gind.workflow.report.GJaxbDeductionCampaignStatusType;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbDeductionReport;
import fr.belmerix.gind.workflow.report.GJaxbError;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;
import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;
import fr.belmerix.gind.workflow.utils.RepairHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deduction strategy that works from a single objectives manager. Nothing is returned to the
 * caller: every outcome, including failures inside the background tasks, reaches the caller only
 * as CampaignResult entries added to the results queue.
 */
public class NativeBasicBlocSatisfactionStrategyDeductionCampaign extends AbstractDeductionStrategyFromOneObjectivesManager {
	private static Logger LOG = LoggerFactory.getLogger(NativeBasicBlocSatisfactionStrategyDeductionCampaign.class.getName());
	protected static Map<String, GJaxbNode> CACHED_ORGANIZATIONS = new HashMap<>();

	public NativeBasicBlocSatisfactionStrategyDeductionCampaign() throws Exception {
		LOG.trace("NativeBasicBlocSatisfactionStrategyDeduction instantiated");
	}

	@Override
	public String getName() {
		return "Native Basic Bloc Satisfaction Strategy Process Deduction";
	}

	/**
	 * Entry point called with the raw input properties. It parses every setting first, so a
	 * malformed value (a bad enum name or a non-numeric count) throws here before any thread
	 * starts. Once deduce has submitted its background task, this method returns while the
	 * deduction is still running.
	 */
	@Override
	public void doDeduceProcessFromOneObjectivesManager(GJaxbCampaign campaign, GJaxbDeductionModeType deductionMode, String currentCollaborationName, String currentKnowledgeSpaceName,
			ObjectivesManager objectivesManager, List<GJaxbProperty> data, GJaxbNode project, BlockingQueue<CampaignResult> campaignResultsQueue) throws Exception {
		try {
			AbstractPlanner.PlanningType selectedPlanningSolver = getSelectedPlanningSolver(data);
			Integer terminationSpentLimit = getTerminationSpentLimitFromInput(data);
			Integer numberOfResourceCombinations = getNumberOfResourceCombinations(data);
			Integer numberOfSolutions = getNumberOfSolutions(data);
			Boolean activeMoveImprover = getActiveImprover(data, "activeMoveImprover");
			Boolean activeWaitImprover = getActiveImprover(data, "activeWaitImprover");
			AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode = getActorsSelectionMode(data);
			GJaxbCampaignConfiguration campaignConfiguration = getCampaignConfiguration(data);

			// When the inherited check rejects the objectives, no deduction is started. The queue
			// is passed to the check, so the check is the only source of results in that case.
			if (!checkObjectivesHaveImpactedResources(objectivesManager, campaignResultsQueue)) {
				return;
			}
			deduce(campaign, objectivesManager, selectedPlanningSolver, campaignConfiguration, project, terminationSpentLimit, numberOfResourceCombinations, numberOfSolutions, activeMoveImprover,
					activeWaitImprover, deductionMode, actorsSelectionMode, campaignResultsQueue);
		} catch (Exception e) {
			// Only failures raised while the settings are parsed or the work is submitted get
			// here. Errors inside the background task are reported through the results queue
			// instead, because they happen on another thread after this method has returned.
			LOG.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Every setting getter calls this method again, so the JSON array text is parsed once per
	 * setting. An absent, null or blank property gives an empty list, and each getter then falls
	 * back to its default. Malformed JSON makes the JSONArray constructor throw.
	 */
	private List<GJaxbProperty> getSatisfactionProperties(List<GJaxbProperty> data) {
		GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
		if (satisfactionPropertiesProp != null) {
			String satisfactionProperties = satisfactionPropertiesProp.getValue();
			if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
				return GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
			}
		}
		return new ArrayList<>();
	}

	/**
	 * An unknown enum name makes valueOf throw IllegalArgumentException. When the property is
	 * absent, the mode defaults to PERSON_FIRST.
	 */
	private AbstractDeductionStrategy.ACTORS_SELECTION_MODE getActorsSelectionMode(List<GJaxbProperty> data) {
		GJaxbProperty prop = GenericModelHelper.findProperty("actorsSelectionMode", getSatisfactionProperties(data));
		return prop != null ? AbstractDeductionStrategy.ACTORS_SELECTION_MODE.valueOf(prop.getValue()) : AbstractDeductionStrategy.ACTORS_SELECTION_MODE.PERSON_FIRST;
	}

	/**
	 * Boolean.valueOf gives true only for the text "true" in any letter case; any other text, or
	 * an absent property, gives false.
	 */
	private Boolean getActiveImprover(List<GJaxbProperty> data, String propertyName) {
		GJaxbProperty prop = GenericModelHelper.findProperty(propertyName, getSatisfactionProperties(data));
		return prop != null ? Boolean.valueOf(prop.getValue()) : false;
	}

	/**
	 * The raw JSON value is wrapped in an object with a single campaignConfiguration key, so the
	 * JAXB JSON unmarshaller gets the root element it expects. An absent property gives null, and
	 * deduce then runs a single combination with no potentiality selection.
	 */
	private GJaxbCampaignConfiguration getCampaignConfiguration(List<GJaxbProperty> data) throws Exception {
		GJaxbProperty prop = GenericModelHelper.findProperty("campaignConfiguration", getSatisfactionProperties(data));
		if (prop == null) {
			return null;
		}
		return JSONJAXBContext.getInstance().unmarshall("{ \"campaignConfiguration\": " + prop.getValue() + " }", GJaxbCampaignConfiguration.class);
	}

	/**
	 * Gives null when the property is absent. Text that is not an integer makes parseInt throw
	 * NumberFormatException.
	 */
	private Integer getTerminationSpentLimitFromInput(List<GJaxbProperty> data) {
		GJaxbProperty prop = GenericModelHelper.findProperty("terminationSpentLimit", getSatisfactionProperties(data));
		return prop != null ? Integer.valueOf(Integer.parseInt(prop.getValue())) : null;
	}

	/**
	 * Same parsing rule as the other integer settings: null when absent, NumberFormatException
	 * when the text is not an integer.
	 */
	private Integer getNumberOfResourceCombinations(List<GJaxbProperty> data) {
		GJaxbProperty prop = GenericModelHelper.findProperty("numberOfResourceCombinations", getSatisfactionProperties(data));
		return prop != null ? Integer.valueOf(Integer.parseInt(prop.getValue())) : null;
	}

	/**
	 * A null result, or a value of zero or below, means deduce applies no cap on the number of
	 * queued solutions.
	 */
	private Integer getNumberOfSolutions(List<GJaxbProperty> data) {
		GJaxbProperty prop = GenericModelHelper.findProperty("numberOfSolutions", getSatisfactionProperties(data));
		return prop != null ? Integer.valueOf(Integer.parseInt(prop.getValue())) : null;
	}

	/**
	 * The value is trimmed before valueOf, so surrounding spaces are accepted. Any value other
	 * than Default is accepted here, but createPlannerResolver later refuses it with
	 * UnsupportedOperationException.
	 */
	private AbstractPlanner.PlanningType getSelectedPlanningSolver(List<GJaxbProperty> data) {
		GJaxbProperty prop = GenericModelHelper.findProperty("selectedPlanningSolver", getSatisfactionProperties(data));
		return prop != null ? AbstractPlanner.PlanningType.valueOf(prop.getValue().trim()) : AbstractPlanner.PlanningType.Default;
	}

	/**
	 * Expands the configuration into combinations on the calling thread, then submits one task to
	 * a single-thread executor and returns at once. That task calls deduceOneCombination for each
	 * combination in turn, and each call blocks until its own pipeline finishes. As a result,
	 * combinations never overlap, and the shared counters and the fingerprint set carry over from
	 * one combination to the next.
	 */
	public void deduce(GJaxbCampaign campaign, ObjectivesManager objectivesManager, AbstractPlanner.PlanningType selectedPlanningSolver,
			GJaxbCampaignConfiguration campaignConfiguration, GJaxbNode project, Integer terminationSpentLimit, Integer numberOfResourceCombinations, Integer numberOfSolutions,
			boolean activateMoveImprover, boolean activateWaitImprover, GJaxbDeductionModeType solutionMode, AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode,
			BlockingQueue<CampaignResult> campaignResultsQueue) throws Exception {
		// The planner and plan index counters are static, so resetting them here restarts solution
		// and plan numbering for every instance of these classes, not only for this campaign.
		AbstractPlanner.SOLUTION_INDEX = 1;
		PlanWithFunctions.PLAN_INDEX = 1;

		// Both names come from the use case manager, not from the names passed to
		// doDeduceProcessFromOneObjectivesManager. They scope every graph query and publication
		// made during the campaign.
		String collaborationName = getUsecaseManager().getCollaborationName();
		String knowledgeSpaceName = getUsecaseManager().getKnowledgeSpaceName();

		// Expand the user-chosen CampaignConfiguration into one configuration per combination of
		// (potentiality, objective, function) selections. A null input gives a single null
		// configuration, i.e. a deduction without any potentiality selection.
		List<GJaxbCampaignConfiguration> campaignConfigurationCombinations = generateCampaignConfigurationCombinations(
				campaignConfiguration, solutionMode, collaborationName, knowledgeSpaceName);
		// A single thread keeps the combinations sequential. The executor is shut down in the
		// task's finally block, so its thread can exit once the loop ends or fails.
		ExecutorService combinationsExecutor = Executors.newSingleThreadExecutor();

		// Running solution counts, continued across sequential combinations so
		// the deductions keep a consistent numbering.
		AtomicInteger cumulativeSolutionsFound = new AtomicInteger(0);
		// Holds the processed count after each finished combination. deduce uses it to extrapolate
		// the estimate, and the next combination uses it to seed its own counter.
		AtomicInteger cumulativeSolutionsProcessed = new AtomicInteger(0);
		// Campaign-wide estimate of how many solutions the deduction campaign will produce,
		// computed on the first combination and revised after each combination.
		AtomicInteger campaignEstimatedSolutionsCount = new AtomicInteger(0);
		// Signatures of the distinct solutions already kept, used to skip duplicates.
		Set<String> seenSolutionFingerprints = ConcurrentHashMap.newKeySet();
		// Number of solutions placed in the solution queues across all combinations. In
		// ALL_SOLUTIONS mode the search stops once it reaches numberOfSolutions
		// (null or <= 0 means no limit).
		AtomicInteger solutionsQueuedNumber = new AtomicInteger(0);
		// Examples: with numberOfSolutions = 5 in ALL_SOLUTIONS mode, the cap is reached once 5
		// solutions have been queued. With numberOfSolutions = 0 or null, or in
		// FIRST_GOOD_SOLUTION mode, the supplier always returns false.
		BooleanSupplier solutionsCapReached = () -> numberOfSolutions != null && numberOfSolutions > 0
				&& GJaxbDeductionModeType.ALL_SOLUTIONS.equals(solutionMode) && solutionsQueuedNumber.get() >= numberOfSolutions;

		combinationsExecutor.submit(() -> {
			try {
				// FIRST_GOOD_SOLUTION only deduces the last combination and stops as soon as one
				// solution is found. ALL_SOLUTIONS visits every combination in order; it stops early
				// only when the solutions cap has been reached.
				int startIndex = GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode)
						? campaignConfigurationCombinations.size() - 1
						: 0;
				// In FIRST_GOOD_SOLUTION mode with more than one combination, the loop starts past
				// index 0, so isFirstCombination is false and the early estimate inside
				// deduceOneCombination is skipped. With a single combination, that combination is
				// both the first and the last.
				for (int i = startIndex; i < campaignConfigurationCombinations.size(); i++) {
					boolean isFirstCombination = i == 0;
					boolean isLastCombination = i == campaignConfigurationCombinations.size() - 1;
					deduceOneCombination(campaign, objectivesManager, selectedPlanningSolver, terminationSpentLimit, numberOfResourceCombinations,
							activateMoveImprover, activateWaitImprover, solutionMode, actorsSelectionMode, campaignResultsQueue, collaborationName,
							knowledgeSpaceName, campaignConfigurationCombinations.get(i), isFirstCombination, isLastCombination,
							campaignConfigurationCombinations.size(), cumulativeSolutionsFound, cumulativeSolutionsProcessed, campaignEstimatedSolutionsCount,
							seenSolutionFingerprints, solutionsQueuedNumber, solutionsCapReached);

					// After this combination is done, extrapolate the campaign-wide total from the
					// average number of solutions processed over the combinations computed so far.
					int combinationsCompleted = i + 1;
					// Example: with 3 combinations, if 4 solutions have been processed after the
					// first one, then 2 remain and the average is 4.0, so the revised estimate is
					// 4 + round(4.0 × 2) = 12.
					int combinationsRemaining = campaignConfigurationCombinations.size() - combinationsCompleted;
					if (combinationsRemaining > 0) {
						double averageProcessedPerCombination = (double) cumulativeSolutionsProcessed.get() / combinationsCompleted;
						long revisedEstimate = (long) cumulativeSolutionsProcessed.get() + Math.round(averageProcessedPerCombination * (double) combinationsRemaining);
						// The long is clamped to Integer.MAX_VALUE before the cast, so a very
						// large extrapolation cannot wrap to a negative int.
						campaignEstimatedSolutionsCount.set((int) Math.min(revisedEstimate, Integer.MAX_VALUE));
					} else {
						// No remaining combinations: the estimate becomes the total actually processed.
						campaignEstimatedSolutionsCount.set(cumulativeSolutionsProcessed.get());
					}

					// FIRST_GOOD_SOLUTION: stop once at least one solution has been processed.
					if (GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) && cumulativeSolutionsProcessed.get() > 0) {
						break;
					}
					// Stop once the configured solutions cap has been reached.
					if (solutionsCapReached.getAsBoolean()) {
						break;
					}
				}
			} catch (Throwable e) {
				// Any Throwable thrown by a combination ends the loop, so the remaining
				// combinations are not deduced. The caller receives an ErrorResult with the stack
				// trace, followed by a CRASHED progress report.
				LOG.error(e.getMessage(), e);
				GJaxbErrorReport errorReport = new GJaxbErrorReport();
				errorReport.setError(new GJaxbError());
				errorReport.getError().setErrorMessage(e.getMessage());
				errorReport.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
				campaignResultsQueue.add(new ErrorResult(errorReport));
				// Send a terminal CRASHED progress report.
				GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
				crashReport.setError(errorReport.getError());
				crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				campaignResultsQueue.add(new ProgressResult(crashReport));
			} finally {
				combinationsExecutor.shutdown();
			}
		});
	}

	/**
	 * Runs one combination in three stages. First it collects candidate functions on the calling
	 * thread. It then starts four tasks on a fixed pool of four threads, and finally blocks until
	 * the pool terminates. Its local counters start from the cumulative values and are copied back
	 * to them at the end, so numbering continues from one combination to the next.
	 */
	private void deduceOneCombination(GJaxbCampaign campaign, ObjectivesManager objectivesManager, AbstractPlanner.PlanningType selectedPlanningSolver,
			Integer terminationSpentLimit, Integer numberOfResourceCombinations, boolean activateMoveImprover, boolean activateWaitImprover,
			GJaxbDeductionModeType solutionMode, AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode, BlockingQueue<CampaignResult> campaignResultsQueue,
			String collaborationName, String knowledgeSpaceName, GJaxbCampaignConfiguration potentialityManagementForOneSolution, boolean isFirstCombination, boolean isLastCombination,
			int numberOfCombinations, AtomicInteger cumulativeSolutionsFound, AtomicInteger cumulativeSolutionsProcessed, AtomicInteger campaignEstimatedSolutionsCount,
			Set<String> seenSolutionFingerprints, AtomicInteger solutionsQueuedNumber, BooleanSupplier solutionsCapReached) throws Exception {
		// Combination-local end flag. T2, T3 and T4 set it when they finish or fail; T1 reads it
		// to begin its wind-down, and T3 reads it through stopTask3.
		AtomicBoolean campaignEnded = new AtomicBoolean(false);
		// Per-combination solution counters are seeded with the running cumulative counts
		// so that campaign results keep numbering solutions consistently across combinations.
		AtomicInteger solutionProcessedNumber = new AtomicInteger(cumulativeSolutionsProcessed.get());
		AtomicInteger solutionsFoundNumber = new AtomicInteger(cumulativeSolutionsFound.get());
		// The error report is built with empty repair containers and an empty message so that
		// detectError can read every part without null checks. T0, the estimate planner, T2, T3
		// and T4 all share this one instance, so once any of them records a repair entry or a
		// message, every later detectError call on it returns true.
		GJaxbErrorReport errorReport = new GJaxbErrorReport();
		errorReport.setRepair(new GJaxbErrorReport.Repair());
		errorReport.getRepair().setNoneActorForFunction(new GJaxbErrorReport.Repair.NoneActorForFunction());
		errorReport.getRepair().setNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective(new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective());
		errorReport.getRepair().setNoneFunctionForObjective(new GJaxbErrorReport.Repair.NoneFunctionForObjective());
		errorReport.setError(new GJaxbError());
		errorReport.getError().setErrorMessage("");
		GJaxbProgressionReport currentProgressReport = new GJaxbProgressionReport();
		// This one report object is added to the results queue many times and is changed again
		// after each add. A consumer that keeps a reference therefore sees later values, not a
		// snapshot.
		currentProgressReport.setSolutionProcessed(solutionProcessedNumber.get());
		// Start from the best known count: solutions already found or the campaign estimate.
		currentProgressReport.setNumberOfSolutionsToProcess(Math.max(solutionsFoundNumber.get(), campaignEstimatedSolutionsCount.get()));
		currentProgressReport.setGlobalProgression(new GJaxbProgressionReport.GlobalProgression());
		// Three steps are reported for the strategy: step 0 after the function search, step 1
		// after actor checks, and step 2 when T4 has drained all solutions.
		currentProgressReport.getGlobalProgression().setNumberOfStepsForOneStrategy(3);
		currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.RUNNING);

		// Report RUNNING as soon as the combination starts.
		campaignResultsQueue.add(new ProgressResult(currentProgressReport));

		// T0 algorithm (need to find at least one function by objective)
		TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem = findAllPossibleSolutionsByProblem(collaborationName,
				knowledgeSpaceName, objectivesManager, solutionMode, getCoreClient(), errorReport, potentialityManagementForOneSolution);
		// T0 reports its failures as messages, which are joined with an HTML line break. Returning
		// here skips the executor entirely: the cumulative counters keep their previous values,
		// and the loop in deduce moves on to the next combination.
		if (!errorReport.getReportMessage().isEmpty()) {
			errorReport.getError().setErrorMessage(errorReport.getReportMessage().stream().map(GJaxbMessageType::getContent).collect(Collectors.joining("<br />")));

			LOG.error("Deduction campaign {} crashed: {}", campaign.getCampaignId(), errorReport.getError().getErrorMessage());
			campaignEnded.set(true);
			currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
			campaignResultsQueue.add(new ErrorResult(errorReport));
			campaignResultsQueue.add(new ProgressResult(currentProgressReport));
			return;
		}

		// Builds the observation tree. The two "0" placeholder messages added below are kept in
		// variables so that T2 and T3 can later overwrite their text and attach sub-messages to
		// them.
		translateMapSolutionsByProblemIntoObservation(campaign, solutionsByProblem);
		GJaxbMessageType numberOfPlansFoundWithoutResources = new GJaxbMessageType();
		numberOfPlansFoundWithoutResources.setContent("Number of plan without resources : " + "0");
		campaign.getObservation().getSubMessage().add(numberOfPlansFoundWithoutResources);
		GJaxbMessageType functionsGraphDetails = new GJaxbMessageType();
		functionsGraphDetails.setContent("Functions Graph Details");
		campaign.getObservation().getSubMessage().add(functionsGraphDetails);

		// Early solutions-count estimate, computed on the first combination only so the
		// campaign-wide total is known early. Best-effort: a failure only keeps the initial value.
		if (isFirstCombination)
			try {
				// The estimate uses its own planner instance, separate from the one T3 creates
				// later. Any error it records still goes into the shared errorReport.
				RioDefaultPlanner estimationPlanner = createPlannerResolver(usecaseManager, selectedPlanningSolver, terminationSpentLimit, numberOfResourceCombinations, solutionMode,
						actorsSelectionMode, errorReport, functionsGraphDetails, campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
				// Estimate covering all the combinations.
				long estimatedSolutionsCount = estimateCampaignSolutionsCount(solutionsByProblem, potentialityManagementForOneSolution, estimationPlanner,
						numberOfCombinations);
				// Clamped to int range before the cast. bumpNumberOfSolutionsToProcess can only
				// raise the reported total, so an estimate lower than the current value leaves it
				// unchanged.
				campaignEstimatedSolutionsCount.set((int) Math.min(estimatedSolutionsCount, Integer.MAX_VALUE));
				bumpNumberOfSolutionsToProcess(currentProgressReport, campaignEstimatedSolutionsCount.get());
				campaignResultsQueue.add(new ProgressResult(currentProgressReport));
			} catch (Exception e) {
				LOG.warn("failed to compute an early solutions-count estimate, ignoring: {}", e.getMessage());
			}
		GJaxbMessageType numberOfPlansFoundWithResources = new GJaxbMessageType();
		numberOfPlansFoundWithResources.setContent("Number of possible solutions: " + "0");
		campaign.getObservation().getSubMessage().add(numberOfPlansFoundWithResources);
		// Checked after T0 and the estimate planner have both been able to record problems. In
		// both branches the four tasks below are still started.
		if (detectError(errorReport)) {
			campaignResultsQueue.add(new ErrorResult(errorReport));
			GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
			crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
			campaignResultsQueue.add(new ProgressResult(crashReport));
		} else {
			addStep(0, "At least one function has been found by objectives", currentProgressReport.getGlobalProgression().getStep());
			campaignResultsQueue.add(new ProgressResult(currentProgressReport));
		}

		GJaxbCountSolutions countReq = new GJaxbCountSolutions();
		countReq.setCampaignId(campaign.getCampaignId());
		// Starting count of stored solutions for this campaign, which may include solutions from
		// earlier combinations. T1 compares it with the local counters and refreshes it every
		// second.
		AtomicInteger solutionsFoundNumberInDatabase = new AtomicInteger(getCampaignClient().countSolutions(countReq).getSolutionsNumber());
		// campaignEnded is still false at this point, because the only branch that sets it earlier
		// returns. All three stop flags therefore start false.
		AtomicBoolean stopTask1 = new AtomicBoolean(campaignEnded.get());
		AtomicBoolean stopTask3 = new AtomicBoolean(campaignEnded.get());
		AtomicBoolean stopTask4 = new AtomicBoolean(campaignEnded.get());
		// Unbounded queues between the plan producer (T2), the solution builder (T3) and the solution consumer (T4).
		BlockingQueue<PlanWithFunctions> plansQueue = new LinkedBlockingQueue<>();
		// Both queues are unbounded, so producers never block when they add. Consumers know
		// production is over only when they receive PLAN_POISON_PILL or SOLUTION_POISON_PILL,
		// identified by reference.
		BlockingQueue<Solution> solutionQueue = new LinkedBlockingQueue<>();

		// Four threads let T1 to T4 run at the same time. T4 shuts the pool down in its finally
		// block, and awaitTermination below then waits for the other tasks to finish, including
		// T1's polling loop.
		ExecutorService executor = Executors.newFixedThreadPool(4);
		// T1
		executor.submit(() -> {
			// T1 is a progress monitor. Once a second it publishes changed counters, refreshes the
			// stored solution count, passes the end flag on to T3, and decides when it can stop.
			try {
				while (!stopTask1.get()) {
					// check async if solution have been deployed and update progress report
					Thread.sleep(1000L);// each sec
					boolean change = false;
					// In FIRST_GOOD_SOLUTION mode, one more stored solution than the cumulative
					// count ends the campaign. Example: cumulative found is 0 and the database
					// reports 1, so found and processed both become 1 and the loop stops.
					if (solutionsFoundNumberInDatabase.get() >= cumulativeSolutionsFound.get() + 1 && solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)) {
						solutionsFoundNumber.set(cumulativeSolutionsFound.get() + 1);
						solutionProcessedNumber.set(cumulativeSolutionsProcessed.get() + 1);
						campaignEnded.set(true);
						stopTask1.set(true);
					}

					// Raises the announced total when T3's running count of possible solutions
					// goes beyond it, so the processed count does not exceed the total shown.
					if (solutionsFoundNumber.get() > 0 && solutionsFoundNumber.get() > currentProgressReport.getNumberOfSolutionsToProcess()) {
						change = true;
						currentProgressReport.setNumberOfSolutionsToProcess(solutionsFoundNumber.get());
					}
					if (solutionProcessedNumber.get() > currentProgressReport.getSolutionProcessed()) {
						change = true;
						currentProgressReport.setSolutionProcessed(solutionProcessedNumber.get());
					}
					if (change) {
						// send progress update
						campaignResultsQueue.add(new ProgressResult(currentProgressReport));
					}
					// Count the number of deployed solutions
					solutionsFoundNumberInDatabase.set(getCampaignClient().countSolutions(countReq).getSolutionsNumber());
					// Ties T3's stop flag to the end flag. T3 tests the flag only before it takes
					// the next plan, so a plan that is already being solved still runs to
					// completion.
					stopTask3.set(campaignEnded.get());

					if (campaignEnded.get()) {
						if (currentProgressReport.getDeductionCampaignStatus() == GJaxbDeductionCampaignStatusType.CRASHED) {
							stopTask1.set(true);
						} else {
							// In a campaign that ended without a crash, T1 keeps polling until the
							// database holds at least as many solutions as T4 processed. Example:
							// with 5 processed and 4 stored, it polls again; with 5 stored, it
							// stops.
							if (solutionProcessedNumber.get() > 0) {
								// wait all content is send
								stopTask1.set(solutionProcessedNumber.get() <= solutionsFoundNumberInDatabase.get());
							} else {
								// no possible solution found
								stopTask1.set(true);
							}
						}
					}

				}
				// A running campaign is marked ENDED on the last combination, once a first good
				// solution has been processed, or once the solutions cap is reached.
				boolean isCrashed = currentProgressReport.getDeductionCampaignStatus() == GJaxbDeductionCampaignStatusType.CRASHED;
				// A campaign is finished, rather than merely this combination, when this is the
				// last combination, when FIRST_GOOD_SOLUTION has one processed solution, or when
				// the solutions cap is reached. Only then can the status switch to ENDED.
				boolean firstGoodSolutionSatisfied = GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) && solutionProcessedNumber.get() > 0;
				boolean shouldDispatchTerminal = !isCrashed
						&& (isLastCombination || firstGoodSolutionSatisfied || solutionsCapReached.getAsBoolean());
				if (shouldDispatchTerminal) {
					// Only a RUNNING report moves to ENDED. The total is aligned with the
					// processed count so that progress shows as complete, and an extra "No
					// solution found" error is sent when nothing was processed.
					if (currentProgressReport.getDeductionCampaignStatus().equals(GJaxbDeductionCampaignStatusType.RUNNING)) {
						currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.ENDED);
						currentProgressReport.setNumberOfSolutionsToProcess(solutionProcessedNumber.get());
						if (solutionProcessedNumber.get() == 0) {
							GJaxbErrorReport noSolutionReport = new GJaxbErrorReport();
							noSolutionReport.setError(new GJaxbError());
							noSolutionReport.getError().setErrorMessage("No solution found");
							campaignResultsQueue.add(new ErrorResult(noSolutionReport));
						}
					}
				}
				// Sent on every exit from the loop. For a combination that does not finish the
				// campaign, it carries the RUNNING status, and the next combination continues from
				// there.
				campaignResultsQueue.add(new ProgressResult(currentProgressReport));
			} catch (Throwable e) {
				// Marks both the shared report and a fresh report as CRASHED. The other tasks copy
				// this status into their own terminal checks, and T1's stop test treats it as
				// final.
				LOG.error(e.getMessage(), e);
				Thread.currentThread().interrupt();
				GJaxbErrorReport errorReport1 = new GJaxbErrorReport();
				errorReport1.setError(new GJaxbError());
				errorReport1.getError().setErrorMessage(e.getMessage());
				errorReport1.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
				campaignResultsQueue.add(new ErrorResult(errorReport1));
				campaignEnded.set(true);
				// Report CRASHED so the campaign does not stay RUNNING.
				GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
				crashReport.setError(errorReport1.getError());
				crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				campaignResultsQueue.add(new ProgressResult(crashReport));

			}
		});

		// T2
		executor.submit(() -> {
			// T2 produces plans. The best plan goes first, followed in ALL_SOLUTIONS mode by every
			// other combination of valid functions, and an end marker is always added in the
			// finally block.
			try {
				LOG.trace("start findBestOrAllPlansWithFunctions");
				PlanResolverResult planResolver = findBestOrAllPlansWithFunctions(solutionsByProblem, errorReport, actorsSelectionMode, campaign, campaignResultsQueue,
						currentProgressReport);
				LOG.trace("end findBestOrAllPlansWithFunctions");
				// A recorded problem sends an ErrorResult and CRASHED reports, but T2 still goes
				// on to build and queue the best plan below.
				if (detectError(errorReport)) {
					if (!errorReport.getReportMessage().isEmpty()) {
						errorReport.getError().setErrorMessage(errorReport.getReportMessage().stream().map(GJaxbMessageType::getContent).collect(Collectors.joining("<br />")));
					}
					campaignResultsQueue.add(new ErrorResult(errorReport));
					// Same as T1: report CRASHED.
					GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
					crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
					currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
					campaignResultsQueue.add(new ProgressResult(crashReport));
				} else {
					addStep(1, "At least one actor provides each functions", currentProgressReport.getGlobalProgression().getStep());
					campaignResultsQueue.add(new ProgressResult(currentProgressReport));
				}

				// the best functions of each objective form the first plan
				PlanWithFunctions bestPlan = new PlanWithFunctions(objectivesManager, planResolver.getOrderedBestPertinentMainFunctionPrioritizedByObjectives(), potentialityManagementForOneSolution);
				// The best plan is queued before any other, so T3 receives it first and tags its
				// solution with the "_FIRST" suffix.
				plansQueue.add(bestPlan);
				// update observation
				GJaxbMessageType treePlans = new GJaxbMessageType();
				treePlans.setContent("Plans");
				numberOfPlansFoundWithoutResources.getSubMessage().add(treePlans);
				addPlansInObservation(treePlans, bestPlan);
				// Only ALL_SOLUTIONS enumerates further plans. Example: two objectives with 2 and
				// 3 valid functions give 2 × 3 = 6 plans in the label, and the one equal to the
				// best plan is skipped because it is already queued.
				if (solutionMode.equals(GJaxbDeductionModeType.ALL_SOLUTIONS)) {
					LinkedBlockingQueue<List<PartialSolutionWithFunctions>> resultCombiQueue = new LinkedBlockingQueue<>();
					numberOfPlansFoundWithoutResources.setContent(
							"Number of plan without resources : " + countPlansWithoutResources(planResolver.getValidPertinentMainFunctionPrioritizedByObjectives()));
					ExecutorService executorPlans = Executors.newSingleThreadExecutor();
					try {
						// The Cartesian product runs on its own thread and fills resultCombiQueue,
						// ending with CartesianProduct.POISON_KILL. This loop drains the queue at
						// the same time.
						executorPlans.submit(() -> {
							new CartesianProduct().product(planResolver.getValidPertinentMainFunctionPrioritizedByObjectives(), null, resultCombiQueue);
						});
						boolean ended = false;
						while (!ended) {
							List<PartialSolutionWithFunctions> newOrderedSolutionByPriority = resultCombiQueue.take();
							// The end marker is recognised by equal hash codes, not by reference.
							if (newOrderedSolutionByPriority.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
								// Position-by-position identity comparison with the best plan's
								// list, so the best plan is not queued a second time.
								if (!isEqualsPlan(planResolver.getOrderedBestPertinentMainFunctionPrioritizedByObjectives(), newOrderedSolutionByPriority)) {
									PlanWithFunctions newFeasiblePlan = new PlanWithFunctions(objectivesManager, newOrderedSolutionByPriority, potentialityManagementForOneSolution);
									addPlansInObservation(treePlans, newFeasiblePlan);
									plansQueue.add(newFeasiblePlan);
								} else
									LOG.warn("plan already found....");
							} else {
								// An end marker is added here and again in the finally block. T3
								// returns on the first marker it takes, so the second one is never
								// consumed.
								plansQueue.add(PLAN_POISON_PILL);// end of plans
								ended = true;
							}
						}
					} finally {
						executorPlans.shutdown();
					}
				} else {
					numberOfPlansFoundWithoutResources.setContent("Number of plan without resources : " + "1");
				}
			} catch (Throwable t) {
				LOG.error(t.getMessage(), t);
				GJaxbErrorReport errorReport1 = new GJaxbErrorReport();
				errorReport1.setError(new GJaxbError());
				errorReport1.getError().setErrorMessage(t.getMessage());
				errorReport1.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(t));
				campaignResultsQueue.add(new ErrorResult(errorReport1));
				campaignEnded.set(true);
				// Same as T1: report CRASHED.
				GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
				crashReport.setError(errorReport1.getError());
				crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				campaignResultsQueue.add(new ProgressResult(crashReport));
				Thread.currentThread().interrupt();
				return;
			} finally {
				// Runs on every exit path, including FIRST_GOOD_SOLUTION mode and failures, so T3
				// receives an end marker whatever route T2 took.
				plansQueue.add(PLAN_POISON_PILL);
				LOG.trace("end findBestOrAllPlansWithFunctions: PLAN_POISON_PILL");
			}
		});

		// T3
		executor.submit(() -> {
			// T3 turns each plan into solutions. The planner's best solution is queued first, and
			// in ALL_SOLUTIONS mode every other combination of actor assignments follows.
			try {
				GJaxbMessageType treePlans = new GJaxbMessageType();
				treePlans.setContent("Plans");
				numberOfPlansFoundWithResources.getSubMessage().add(treePlans);
				// Throws UnsupportedOperationException for any planner type other than Default;
				// the catch block below reports it.
				RioDefaultPlanner plannerResolver = createPlannerResolver(usecaseManager, selectedPlanningSolver, terminationSpentLimit, numberOfResourceCombinations, solutionMode,
						actorsSelectionMode, errorReport, functionsGraphDetails, campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
				boolean firstPlan = true;
				while (!stopTask3.get()) {
					LOG.trace("wait new plan....");
					PlanWithFunctions plan = plansQueue.take();

					// Compared by reference with the shared marker instance. Reaching it ends T3,
					// and the finally block then adds the solution end marker for T4.
					if (plan == PLAN_POISON_PILL) {
						// end of plans
						stopTask3.set(true);
						return;
					}
					LOG.trace("{}: pertinence plan: {}", plan.getName(), plan.getPertinence());
					// Stop handling new plans as soon as the solutions cap has been reached.
					if (solutionsCapReached.getAsBoolean()) {
						// Checked before solving, so no new plan is started once the cap is
						// reached. This also ends T3 after an inner loop has stopped the producer
						// because of the cap.
						stopTask3.set(true);
						return;
					}
					LOG.trace("start createFirstValidOrAllSolutions");
					// Resolves actors and tasks for this plan. The result holds the best solution
					// and, for each objective, the list of valid actor-assigned alternatives.
					AbstractPlanner.PlanWithResourcesResolverResult resolverResultWithResources = plannerResolver.solve(plan);
					LOG.trace("end createFirstValidOrAllSolutions");
					if (detectError(errorReport)) {
						campaignResultsQueue.add(new ErrorResult(errorReport));
						// Same as T1: report CRASHED.
						GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
						crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
						currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
						campaignResultsQueue.add(new ProgressResult(crashReport));
					} else {
						addStep(1, "At least one actor provides each functions for each plans", currentProgressReport.getGlobalProgression().getStep());
						campaignResultsQueue.add(new ProgressResult(currentProgressReport));
					}

					// Only the solution of the first plan taken is renamed. In both modes this is
					// the best plan, because T2 queues it first.
					if (firstPlan) {
						resolverResultWithResources.getBestSolutionWithBestActors().setName(resolverResultWithResources.getBestSolutionWithBestActors().getName() + "_FIRST");
						firstPlan = false;
					}
					// The best solution is queued and counted before the alternatives are
					// enumerated, so in FIRST_GOOD_SOLUTION mode exactly one solution per plan
					// reaches T4.
					solutionQueue.add(resolverResultWithResources.getBestSolutionWithBestActors());
					// Count every queued solution, then refresh the progress report.
					solutionsQueuedNumber.incrementAndGet();
					bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
					campaignResultsQueue.add(new ProgressResult(currentProgressReport));
					if (solutionMode.equals(GJaxbDeductionModeType.ALL_SOLUTIONS) && !solutionsCapReached.getAsBoolean()) {
						LinkedBlockingQueue<List<PartialSolutionWithTasksAndAssignedActors>> resultCombiQueue = new LinkedBlockingQueue<>();
						// Update the observation with the number of resource-aware solutions of this plan
						int count = addPlansWithResourcesInObservation(treePlans, plan,
								resolverResultWithResources.getValidPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors());
						// count is the product of the alternative counts per objective. Example: a
						// plan whose objectives have 3 and 2 actor-assigned options gives count =
						// 6.
						LOG.trace("count: {}, solutionsFoundNumber: {}", count, solutionsFoundNumber.get());
						// Accumulate the solutions of each plan.
						solutionsFoundNumber.set(solutionsFoundNumber.get() + count);
						// solutionsFoundNumber accumulates over every plan in ALL_SOLUTIONS mode
						// and becomes the announced total through bumpNumberOfSolutionsToProcess.
						numberOfPlansFoundWithResources.setContent("Number of possible solutions: " + solutionsFoundNumber.get());
						bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
						campaignResultsQueue.add(new ProgressResult(currentProgressReport));

						ExecutorService executorSolutions = Executors.newSingleThreadExecutor();
						// Each plan gets a fresh single-thread producer for its actor-assignment
						// combinations. The loop below drains it until the POISON_KILL marker
						// arrives or the cap stops it.
						executorSolutions.submit(() -> {
							new CartesianProduct().product(resolverResultWithResources.getValidPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors(), null, resultCombiQueue);
						});
						boolean ended = false;
						while (!ended) {
							List<PartialSolutionWithTasksAndAssignedActors> newOrderedSolutionByPriorityWithBestResources = resultCombiQueue.take();
							if (newOrderedSolutionByPriorityWithBestResources.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
								// Skips the combination that matches the best solution already
								// queued, comparing item identity position by position.
								if (!isEqualsPlanWithTasksAndAssignedActors(resolverResultWithResources.getBestSolutionWithBestActors().getOrderedSolutionForEachProblems(),
										newOrderedSolutionByPriorityWithBestResources)) {
									try {
										// Each alternative is rebuilt into a process and a
										// solution with the same improver flags, then planned
										// before it is queued.
										fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process process = plannerResolver.createProcess(plan.getObjectivesManager(),
												newOrderedSolutionByPriorityWithBestResources, collaborationName, knowledgeSpaceName, activateMoveImprover, activateWaitImprover);
										Solution solution = plannerResolver.createSolution(process, collaborationName, knowledgeSpaceName, getUsecaseManager());
										solution.setOrderedSolutionForEachProblems(newOrderedSolutionByPriorityWithBestResources);
										solution.setPlanWithFunctions(plan);
										solution.planify();
										solutionQueue.add(solution);
										solutionsQueuedNumber.incrementAndGet();
										// shutdownNow interrupts the producer thread, and ending
										// the loop stops further draining. Combinations still in
										// resultCombiQueue are dropped.
										if (solutionsCapReached.getAsBoolean()) {
											// Stop the combination producer once the cap is reached.
											executorSolutions.shutdownNow();
											ended = true;
										}
									} catch (Exception e) {
										// A combination that fails to build is logged and skipped.
										// The progress report is resent, and the remaining
										// combinations keep being drained.
										LOG.error(e.getMessage(), e);
										bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
										campaignResultsQueue.add(new ProgressResult(currentProgressReport));
										continue;
									}
								} else {
									LOG.warn("plan already found....");
									bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
									campaignResultsQueue.add(new ProgressResult(currentProgressReport));
								}
							} else {
								ended = true;
							}
						}
						executorSolutions.shutdown();
					} else if (solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)) {
						// Stop T3 after the first plan has been processed (we don't need more solutions)
						LOG.debug("first solution found, stopping");
						// In FIRST_GOOD_SOLUTION mode only one plan is solved. T3 stops after it,
						// and the finally block then closes T4's queue.
						stopTask3.set(true);
					}
				}
			} catch (Throwable e) {
				boolean isResourceShortage = ResourceAssignmentException.isResourceAssignmentFailure(e);
				// A missing resource is an expected negative state, not a crash: log a single
				// warning line and send the cause without marking the campaign CRASHED.
				if (isResourceShortage) {
					// A resource shortage is logged as a warning only. An ErrorResult is still
					// sent, but without a CRASHED report, so T1 can still end the campaign
					// normally.
					LOG.warn(e.getMessage());
				} else {
					LOG.error(e.getMessage(), e);
				}
				GJaxbErrorReport errorReport1 = new GJaxbErrorReport();
				errorReport1.setError(new GJaxbError());
				errorReport1.getError().setErrorMessage(e.getMessage());
				errorReport1.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
				campaignResultsQueue.add(new ErrorResult(errorReport1));
				campaignEnded.set(true);
				if (!isResourceShortage) {
					// Same as T1: report CRASHED.
					GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
					crashReport.setError(errorReport1.getError());
					crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
					currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
					campaignResultsQueue.add(new ProgressResult(crashReport));
				}
				Thread.currentThread().interrupt();
				return;
			} finally {
				// Mark production end so T4 stops waiting
				solutionQueue.add(SOLUTION_POISON_PILL);
				// Always run, so T4 receives its end marker and T1 starts its wind-down whether T3
				// finished or failed.
				campaignEnded.set(true);
				LOG.trace("end createFirstValidOrAllSolutions: SOLUTION_POISON_PILL");
			}
		});

		// T4
		executor.submit(() -> {
			// T4 is the consumer. Each distinct solution becomes a ScenarioResult, or an
			// ErrorResult when the shared error report holds anything.
			try {
				while (!stopTask4.get()) {
					LOG.trace("wait new solution ....");
					Solution solution = solutionQueue.take();
					if (solution == SOLUTION_POISON_PILL) {
						campaignEnded.set(true);
						LOG.trace("end all solutions: SOLUTION_POISON_PILL, send progressReport");
						// End of T4, send progressReport to inform end of the strategy
						addStep(2, "All solutions have been deduced", currentProgressReport.getGlobalProgression().getStep());
						// The step-2 report is sent once, when the solution end marker arrives,
						// after every solution queued before it has been handled.
						campaignResultsQueue.add(new ProgressResult(currentProgressReport));
						stopTask4.set(true);
					} else {
						// Keep only distinct solutions, dropping duplicates before any counting.
						if (!seenSolutionFingerprints.add(CampaignSolutionHelper.createSignature(solution, usecaseManager))) {
							// The fingerprint set is shared by all combinations, so a solution
							// equal to one kept in an earlier combination is dropped as well, and
							// it is not counted.
							LOG.trace("duplicate solution (same fingerprint as one already kept), skipping");
							continue;
						}
						solutionProcessedNumber.incrementAndGet();
						if (detectError(errorReport)) {
							// send "errors"
							GJaxbErrorReport newErrorReport = createErrorReport(campaign, solution, solutionsByProblem, errorReport, actorsSelectionMode);

							// Once detectError is true, every later solution is reported as an
							// error built from the shared error report, not as a scenario.
							LOG.trace("send ErrorResult");
							campaignResultsQueue.add(new ErrorResult(newErrorReport));
						} else {
							// send "solution"
							GJaxbDeductionReport newDeductionReport = createDeductionReport(campaign, solution, solutionsByProblem, errorReport, actorsSelectionMode);
							// In FIRST_GOOD_SOLUTION mode the model is published synchronously
							// with notification turned off, before the ScenarioResult is queued. A
							// publish failure reaches the catch block and crashes the campaign.
							if (solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)) {
								GJaxbGenericModel solutionModel = newDeductionReport.getGenericModel();
								// publish the solution model in the knowledge space, without notification
								GJaxbPublishSyncModel req = new GJaxbPublishSyncModel();
								req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
								req.getSelectedKnowledgeSpace().setCollaborationName(getUsecaseManager().getCollaborationName());
								req.getSelectedKnowledgeSpace().setKnowledgeName(getUsecaseManager().getKnowledgeSpaceName());
								req.setPublishOptions(new GJaxbPublishOptions());
								req.getPublishOptions().setNotification(new GJaxbNotification());
								req.getPublishOptions().getNotification().setActivateNotification(false);
								req.setGenericModel(solutionModel);
								usecaseManager.getModelsClient().publishSyncModel(req);
								LOG.debug("model published");
							}
							LOG.trace("send ScenarioResult");
							campaignResultsQueue.add(new ScenarioResult(solution, newDeductionReport));
						}
					}
				}
			} catch (Throwable e) {
				LOG.error(e.getMessage(), e);
				GJaxbErrorReport errorReport1 = new GJaxbErrorReport();
				errorReport1.setError(new GJaxbError());
				errorReport1.getError().setErrorMessage(e.getMessage());
				errorReport1.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
				campaignResultsQueue.add(new ErrorResult(errorReport1));
				campaignEnded.set(true);
				// Same as T1: report CRASHED.
				GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
				crashReport.setError(errorReport1.getError());
				crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
				campaignResultsQueue.add(new ProgressResult(crashReport));
				Thread.currentThread().interrupt();
				return;
			} finally {
				// T4 is the task that shuts the pool down. shutdown does not interrupt running
				// tasks, so awaitTermination still waits for T1 to leave its polling loop.
				executor.shutdown();
			}
		});
		// Blocks the combination thread without a practical time limit, until all four tasks have
		// ended.
		executor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);

		// Keep the counts for the next combination so its counters continue from where this one left off.
		cumulativeSolutionsFound.set(solutionsFoundNumber.get());
		// The next combination seeds its local counters from these values.
		cumulativeSolutionsProcessed.set(solutionProcessedNumber.get());
	}

	/**
	 * Builds the combinations of the user-chosen potentialities as a Cartesian product: each potentiality (or actuality) gives one column, and each
	 * combination is rebuilt into a CampaignConfiguration. For each objective the candidate functions are ordered by descending pertinence relative to the
	 * objective; in FIRST_GOOD_SOLUTION mode only the most pertinent one is kept.
	 *
	 * @param campaignConfiguration
	 *            Potentialities selected to generate combinations.
	 * @param solutionMode
	 *            Resolution mode: ALL_SOLUTIONS keeps every candidate function, FIRST_GOOD_SOLUTION only the most pertinent one.
	 * @return list of combinations as CampaignConfigurations. Always contains at least one element: a null element when the input is null, an empty
	 *         CampaignConfiguration when no function is selected.
	 */
	private List<GJaxbCampaignConfiguration> generateCampaignConfigurationCombinations(GJaxbCampaignConfiguration campaignConfiguration, GJaxbDeductionModeType solutionMode,
			String collaborationName, String knowledgeSpaceName) throws Exception {
		// Example: potentiality P with one objective that has 2 selected functions gives the
		// column [NONE, f1, f2], and actuality A with one function g gives [NONE, g]. The product
		// has 3 × 2 = 6 combinations, including the all-NONE one, which gives an empty
		// configuration.
		List<GJaxbCampaignConfiguration> result = new ArrayList<>();
		if (campaignConfiguration == null) {
			// Deduce without any potentiality selection at all.
			result.add(null);
			return result;
		}
		// Each objective gives a list of candidate functions; the objective lists of a potentiality
		// are merged by finalizeGroupColumn into a single column whose choices are bundles of one
		// function per objective, plus the neutral NONE choice.
		List<List<PotentialityChoice>> columns = new ArrayList<>();
		// IMPLEMENTATION
		for (GJaxbCampaignConfiguration.ImplementationPotentiality potentiality : campaignConfiguration.getImplementationPotentiality()) {
			List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
			for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality preventive : potentiality.getObjectiveThatPreventsPotentiality()) {
				if (preventive.isSetPreventiveFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : preventive.getPreventiveFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.preventive(Category.IMPLEMENTATION, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								preventive.getPreventiveObjectiveId(), preventive.getPreventiveObjectiveName(), function));
					}
					// Replaces the column with its ranked version. In FIRST_GOOD_SOLUTION mode the
					// column shrinks to a single function.
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, preventive.getPreventiveObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					objectiveColumns.add(objectiveColumn);
				}
			}
			for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality enabling : potentiality.getObjectiveThatEnablesPotentiality()) {
				if (enabling.isSetEnablingFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : enabling.getEnablingFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.enabling(Category.IMPLEMENTATION, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								enabling.getEnablingObjectiveId(), enabling.getEnablingObjectiveName(), function));
					}
					// Ordonner les fonctions par pertinences descendante et ajouter la premieres ou toutes les fonctions
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, enabling.getEnablingObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					// Added to this potentiality's objective columns, which finalizeGroupColumn
					// merges into a single column.
					objectiveColumns.add(objectiveColumn);
				}
			}
			for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality corrective : potentiality
					.getObjectiveThatTreatsActualityGeneratedByPotentiality()) {
				if (corrective.isSetCorrectiveFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : corrective.getCorrectiveFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.IMPLEMENTATION, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								corrective.getCorrectiveObjectiveId(), corrective.getCorrectiveObjectiveName(), corrective.getActualityId(), corrective.getActualityName(), function));
					}
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, corrective.getCorrectiveObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					objectiveColumns.add(objectiveColumn);
				}
			}
			// Merges the objective columns of this potentiality into a single column.
			List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
			if (column != null) {
				columns.add(column);
			}
		}

		// EMERGING_OR_INTRINSIC
		for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality potentiality : campaignConfiguration.getEmergingOrIntrinsicPotentiality()) {
			List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
			for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality preventive : potentiality.getObjectiveThatPreventsPotentiality()) {
				if (preventive.isSetPreventiveFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : preventive.getPreventiveFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.preventive(Category.EMERGING_OR_INTRINSIC, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								preventive.getPreventiveObjectiveId(), preventive.getPreventiveObjectiveName(), function));
					}
					// Ordonner les fonctions par pertinences descendante et ajouter la premieres ou toutes les fonctions
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, preventive.getPreventiveObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					// Same ranking and merge as for implementation potentialities; the category
					// differs only so that buildCampaignConfigurationFromChoices puts the choice
					// in the right section.
					objectiveColumns.add(objectiveColumn);
				}
			}
			for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality enabling : potentiality.getObjectiveThatEnablesPotentiality()) {
				if (enabling.isSetEnablingFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : enabling.getEnablingFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.enabling(Category.EMERGING_OR_INTRINSIC, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								enabling.getEnablingObjectiveId(), enabling.getEnablingObjectiveName(), function));
					}
					// Ordonner les fonctions par pertinences descendante et ajouter la premieres ou toutes les fonctions
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, enabling.getEnablingObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					objectiveColumns.add(objectiveColumn);
				}
			}
			for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality corrective : potentiality
					.getObjectiveThatTreatsActualityGeneratedByPotentiality()) {
				if (corrective.isSetCorrectiveFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : corrective.getCorrectiveFunctionsSelected()) {
						objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.EMERGING_OR_INTRINSIC, potentiality.getPotentialityId(), potentiality.getPotentialityName(),
								corrective.getCorrectiveObjectiveId(), corrective.getCorrectiveObjectiveName(), corrective.getActualityId(), corrective.getActualityName(), function));
					}
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, corrective.getCorrectiveObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					objectiveColumns.add(objectiveColumn);
				}
			}
			// Merges the objective columns of this potentiality into a single column.
			List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
			if (column != null) {
				columns.add(column);
			}
		}

		// ACTUALITY (corrective objectives only)
		for (GJaxbCampaignConfiguration.Actuality actuality : campaignConfiguration.getActuality()) {
			List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
			for (GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality treats : actuality.getObjectiveThatTreatsActuality()) {
				if (treats.isSetCorrectiveFunctionsSelected()) {
					List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
					for (GJaxbFunctionSelectedType function : treats.getCorrectiveFunctionsSelected()) {
						// Actuality choices carry no potentiality id or name.
						// buildCampaignConfigurationFromChoices groups them by actuality id only.
						objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.ACTUALITY, null, null, treats.getCorrectiveObjectiveId(), treats.getCorrectiveObjectiveName(), treats.getActualityId(),
								treats.getActualityName(), function));
					}
					objectiveColumn = orderCandidatesByPertinence(objectiveColumn, treats.getCorrectiveObjectiveId(), solutionMode, collaborationName, knowledgeSpaceName);
					objectiveColumns.add(objectiveColumn);
				}
			}
			// Merges the objective columns of this actuality into a single column.
			List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
			if (column != null) {
				columns.add(column);
			}
		}

		// No column means no function was selected anywhere. The single empty configuration is a
		// real selection object, unlike the null used when no configuration was given.
		if (columns.isEmpty()) {
			// No function selected: a single empty CampaignConfiguration.
			result.add(new GJaxbCampaignConfiguration());
			return result;
		}

		// Enumerate all the combinations through the CartesianProduct and flatten each one
		// into a CampaignConfiguration.
		LinkedBlockingQueue<List<PotentialityChoice>> combinationsQueue = new LinkedBlockingQueue<>();
		// The product runs on a producer thread while this thread drains the queue. The result
		// keeps the order in which the product emits combinations, so deduce's FIRST_GOOD_SOLUTION
		// mode uses whatever combination comes last.
		ExecutorService executorCombinations = Executors.newSingleThreadExecutor();
		executorCombinations.submit(() -> new CartesianProduct().product(columns, null, combinationsQueue));
		boolean ended = false;
		while (!ended) {
			List<PotentialityChoice> combination = combinationsQueue.take();
			if (combination.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
				List<PotentialityFunctionChoice> flatChoices = new ArrayList<>();
				for (PotentialityChoice choice : combination) {
					flatChoices.addAll(choice.functionChoices);
				}
				// NONE choices have empty function lists, so they add nothing to flatChoices.
				result.add(buildCampaignConfigurationFromChoices(flatChoices));
			} else {
				ended = true;
			}
		}
		executorCombinations.shutdown();
		return result;
	}

	/**
	 * Merges the objective columns of one potentiality into a single column: its choices are the neutral NONE choice followed by every bundle of the
	 * Cartesian product of the objective columns (one function per objective). Returns null when there is no objective column.
	 */
	private List<PotentialityChoice> finalizeGroupColumn(List<List<PotentialityFunctionChoice>> objectiveColumns) throws Exception {
		// Unlike the top-level product, this one runs on the calling thread. That works because
		// the queue is unbounded, so the product can finish before any draining starts. Example:
		// objective columns of sizes 2 and 3 give 6 bundles, plus NONE, which makes 7 choices.
		if (objectiveColumns.isEmpty()) {
			return null;
		}
		LinkedBlockingQueue<List<PotentialityFunctionChoice>> innerQueue = new LinkedBlockingQueue<>();
		new CartesianProduct().product(objectiveColumns, null, innerQueue);
		List<List<PotentialityFunctionChoice>> bundles = new ArrayList<>();
		List<PotentialityFunctionChoice> drainedBundle;
		// Drains bundles until the POISON_KILL marker, recognised by hash code.
		while ((drainedBundle = innerQueue.take()).hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
			bundles.add(drainedBundle);
		}
		List<PotentialityChoice> column = new ArrayList<>();
		// NONE is added first in every column, so each potentiality can also be left out of a
		// combination.
		column.add(PotentialityChoice.NONE); // Neutral "none" choice, prepended to every column
		for (List<PotentialityFunctionChoice> bundle : bundles) {
			column.add(new PotentialityChoice(bundle));
		}
		return column;
	}

	/**
	 * Orders the candidate functions of an objective by descending pertinence relative to that objective. In FIRST_GOOD_SOLUTION mode only the most
	 * pertinent function is kept; otherwise all the candidates are returned in pertinence order. On failure the unordered list is returned (reduced to its
	 * first element in FIRST_GOOD_SOLUTION mode).
	 */
	private List<PotentialityFunctionChoice> orderCandidatesByPertinence(List<PotentialityFunctionChoice> candidates, String objectiveId, GJaxbDeductionModeType solutionMode, String collaborationName,
			String knowledgeSpaceName) {
		// Ranking is best effort. Any exception, including an objective that cannot be found,
		// falls back to the input order.
		try {
			Objective objective = usecaseManager.findNodeInstanceById(objectiveId);
			if (objective == null) {
				throw new Exception("objective " + objectiveId + " not found");
			}
			// Resolve the candidate functions from the use case model.
			List<Function> candidateFunctions = new ArrayList<>();
			// Candidates whose function node cannot be found are not queried. They still stay in
			// the list and sort with the 0.0 default.
			for (PotentialityFunctionChoice candidate : candidates) {
				Function function = usecaseManager.findNodeInstanceById(candidate.function.getFunctionId());
				if (function != null) {
					candidateFunctions.add(function);
				}
			}
			Map<String, Double> pertinenceByFunctionId = queryPertinenceForObjective(objective, candidateFunctions, collaborationName, knowledgeSpaceName);
			List<PotentialityFunctionChoice> ordered = new ArrayList<>(candidates);
			// List.sort is stable, so ties keep their input order. Example: f1 = 0.4, f2 = 0.9 and
			// f3 without an edge sort as f2, f1, f3.
			ordered.sort(Comparator.comparingDouble((PotentialityFunctionChoice candidate) -> pertinenceByFunctionId.getOrDefault(candidate.function.getFunctionId(), 0.0d)).reversed());
			if (!GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) || ordered.isEmpty()) {
				return ordered;
			}
			// List.of returns an immutable single-element list.
			return List.of(ordered.get(0));
		} catch (Exception e) {
			LOG.warn("failed to order preventive/corrective candidates for objective {} by pertinence, falling back to the unordered list: {}", objectiveId, e.getMessage());
			// FIRST_GOOD_SOLUTION still keeps a single candidate.
			return (GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) && !candidates.isEmpty()) ? List.of(candidates.get(0)) : candidates;
		}
	}

	/**
	 * Queries the pertinence of the Satisfies edges between the candidate functions and the objective (or an objective reached from it through Near
	 * edges), and returns it by function id. Functions without a matching edge are absent from the map.
	 */
	private Map<String, Double> queryPertinenceForObjective(Objective objective, List<Function> candidateFunctions, String collaborationName, String knowledgeSpaceName) throws Exception {
		// Returns an empty map at once when there are no candidates, so no query is sent with an
		// empty id list.
		Map<String, Double> pertinenceByFunctionId = new HashMap<>();
		if (candidateFunctions.isEmpty()) {
			return pertinenceByFunctionId;
		}
		// Model ids are mapped to collaboration-scoped graph ids so that result rows, which carry
		// graph ids, can be matched back to model function ids.
		Map<String, String> neo4jIdByFunctionId = new HashMap<>();
		for (Function function : candidateFunctions) {
			neo4jIdByFunctionId.put(function.getId(), Neo4JId.createIdUsingCollaboration(function.getId(), collaborationName, knowledgeSpaceName));
		}
		String functionIds = neo4jIdByFunctionId.values().stream().map(NativeBasicBlocSatisfactionStrategyDeductionCampaign::toCypherStringLiteral)
				.collect(Collectors.joining(", "));
		// Matches Satisfies edges from the candidate functions to the objective itself or to any
		// objective reachable from it through zero or more Near edges. Rows are ordered by
		// descending path length.
		String query = "match p = (o:${obj} { modelNodeId : ${objId} })-[:${near}*0..]->(:${obj})<-[s:${satisfies}]-(f:${funct})\n"
				+ "where f.modelNodeId in [${functionIds}]\n" + "return f, s order by length(p) desc\n";
		query = query.replace("${funct}", Neo4JReqConstant.collab("Function"));
		query = query.replace("${satisfies}", Neo4JReqConstant.collab("Satisfies"));
		query = query.replace("${near}", Neo4JReqConstant.core("Near"));
		query = query.replace("${obj}", Neo4JReqConstant.collab("Objective"));
		query = query.replace("${objId}", toCypherStringLiteral(Neo4JId.createIdUsingCollaboration(objective.getId(), collaborationName, knowledgeSpaceName)));
		query = query.replace("${functionIds}", functionIds);
		List<GJaxbGenericModel> rows = CoreGovClient.multipleQuery(getCoreClient(), query, collaborationName, knowledgeSpaceName);
		for (GJaxbGenericModel row : rows) {
			GJaxbNode functionNode = GenericModelHelper.findNodesByType(GenericModelHelper.collab("Function"), row.getNode()).stream().findFirst().orElse(null);
			GJaxbEdge satisfiesEdge = GenericModelHelper.findEdgesByType(GenericModelHelper.collab("Satisfies"), row.getEdge()).stream().findFirst().orElse(null);
			if (functionNode == null || satisfiesEdge == null) {
				continue;
			}
			GJaxbProperty pertinenceProp = GenericModelHelper.findProperty("pertinence", satisfiesEdge.getProperty());
			// A missing or null pertinence property counts as 0. Text that is not a number makes
			// parseDouble throw, and the caller then falls back to the unordered list.
			double pertinence = (pertinenceProp != null && pertinenceProp.getValue() != null) ? Double.parseDouble(pertinenceProp.getValue()) : 0d;
			// A later row for the same function overwrites the earlier value, so the pertinence
			// kept comes from the last matching row in the order the client returns them.
			for (Map.Entry<String, String> entry : neo4jIdByFunctionId.entrySet()) {
				if (entry.getValue().equals(functionNode.getId())) {
					pertinenceByFunctionId.put(entry.getKey(), pertinence);
					break;
				}
			}
		}
		return pertinenceByFunctionId;
	}

	/**
	 * Backslashes are escaped first, so the backslashes added for quotes are not doubled. Example:
	 * a'b becomes 'a\'b'. Dollar signs are turned into a unicode escape before the text is spliced
	 * into the query.
	 */
	private static String toCypherStringLiteral(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("$", "\\u0024") + "'";
	}

	/**
	 * Category of a potentiality: decides where the coverage functions are rebuilt in buildCampaignConfigurationFromChoices.
	 */
	private enum Category {
		ACTUALITY, EMERGING_OR_INTRINSIC, IMPLEMENTATION
	}

	/**
	 * Rebuilds a configuration from flat choices. LinkedHashMaps group the choices by potentiality
	 * or actuality id in first-seen order, and each choice becomes its own objective entry holding
	 * one function. Example: a preventive choice and a corrective choice for the same
	 * implementation potentiality give one potentiality with one prevents entry and one treats
	 * entry.
	 */
	private GJaxbCampaignConfiguration buildCampaignConfigurationFromChoices(List<PotentialityFunctionChoice> choices) {
		GJaxbCampaignConfiguration campaignConfiguration = new GJaxbCampaignConfiguration();
		Map<String, GJaxbCampaignConfiguration.ImplementationPotentiality> implementationById = new LinkedHashMap<>();
		Map<String, GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality> emergingOrIntrinsicById = new LinkedHashMap<>();
		Map<String, GJaxbCampaignConfiguration.Actuality> actualityById = new LinkedHashMap<>();
		for (PotentialityFunctionChoice choice : choices) {
			// Only the function id and name are copied into a new object, so the rebuilt
			// configuration does not share function objects with the user's configuration.
			GJaxbFunctionSelectedType functionCopy = new GJaxbFunctionSelectedType();
			functionCopy.setFunctionId(choice.function.getFunctionId());
			functionCopy.setFunctionName(choice.function.getFunctionName());
			switch (choice.category) {
			case ACTUALITY: {
				// The first choice for an actuality creates it and appends it to the
				// configuration. Later choices reuse the same entry.
				GJaxbCampaignConfiguration.Actuality actuality = actualityById.computeIfAbsent(choice.actualityId, id -> {
					GJaxbCampaignConfiguration.Actuality newActuality = new GJaxbCampaignConfiguration.Actuality();
					newActuality.setActualityId(choice.actualityId);
					newActuality.setActualityName(choice.actualityName);
					campaignConfiguration.getActuality().add(newActuality);
					return newActuality;
				});
				GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality objective = new GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality();
				objective.setActualityId(choice.actualityId);
				objective.setActualityName(choice.actualityName);
				objective.setCorrectiveObjectiveId(choice.objectiveId);
				objective.setCorrectiveObjectiveName(choice.objectiveName);
				objective.getCorrectiveFunctionsSelected().add(functionCopy);
				actuality.getObjectiveThatTreatsActuality().add(objective);
				break;
			}
			case EMERGING_OR_INTRINSIC: {
				GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality potentiality = emergingOrIntrinsicById.computeIfAbsent(choice.potentialityId, id -> {
					GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality newPotentiality = new GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality();
					newPotentiality.setPotentialityId(choice.potentialityId);
					newPotentiality.setPotentialityName(choice.potentialityName);
					campaignConfiguration.getEmergingOrIntrinsicPotentiality().add(newPotentiality);
					return newPotentiality;
				});
				// preventive and enabling are set only by their factories, so the final else
				// covers corrective choices.
				if (choice.preventive) {
					GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality objective = new GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality();
					objective.setPreventiveObjectiveId(choice.objectiveId);
					objective.setPreventiveObjectiveName(choice.objectiveName);
					objective.getPreventiveFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatPreventsPotentiality().add(objective);
				} else if (choice.enabling) {
					GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality objective = new GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality();
					objective.setEnablingObjectiveId(choice.objectiveId);
					objective.setEnablingObjectiveName(choice.objectiveName);
					objective.getEnablingFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatEnablesPotentiality().add(objective);
				} else {
					GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality objective = new GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality();
					objective.setActualityId(choice.actualityId);
					objective.setActualityName(choice.actualityName);
					objective.setCorrectiveObjectiveId(choice.objectiveId);
					objective.setCorrectiveObjectiveName(choice.objectiveName);
					objective.getCorrectiveFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatTreatsActualityGeneratedByPotentiality().add(objective);
				}
				break;
			}
			case IMPLEMENTATION: {
				GJaxbCampaignConfiguration.ImplementationPotentiality potentiality = implementationById.computeIfAbsent(choice.potentialityId, id -> {
					GJaxbCampaignConfiguration.ImplementationPotentiality newPotentiality = new GJaxbCampaignConfiguration.ImplementationPotentiality();
					newPotentiality.setPotentialityId(choice.potentialityId);
					newPotentiality.setPotentialityName(choice.potentialityName);
					campaignConfiguration.getImplementationPotentiality().add(newPotentiality);
					return newPotentiality;
				});
				if (choice.preventive) {
					GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality objective = new GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality();
					objective.setPreventiveObjectiveId(choice.objectiveId);
					objective.setPreventiveObjectiveName(choice.objectiveName);
					objective.getPreventiveFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatPreventsPotentiality().add(objective);
				} else if (choice.enabling) {
					GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality objective = new GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality();
					objective.setEnablingObjectiveId(choice.objectiveId);
					objective.setEnablingObjectiveName(choice.objectiveName);
					objective.getEnablingFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatEnablesPotentiality().add(objective);
				} else {
					GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality objective = new GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality();
					objective.setActualityId(choice.actualityId);
					objective.setActualityName(choice.actualityName);
					objective.setCorrectiveObjectiveId(choice.objectiveId);
					objective.setCorrectiveObjectiveName(choice.objectiveName);
					objective.getCorrectiveFunctionsSelected().add(functionCopy);
					potentiality.getObjectiveThatTreatsActualityGeneratedByPotentiality().add(objective);
				}
				break;
			}
			default:
				break;
			}
		}
		return campaignConfiguration;
	}

	/**
	 * One concrete choice of a coverage function for an objective of a potentiality or actuality. "preventive" feeds ObjectiveThatPreventsPotentiality,
	 * "enabling" feeds ObjectiveThatEnablesPotentiality, otherwise the choice is corrective. "preventive" and "enabling" are never both true. Carries the
	 * context (potentiality, objective, optional actuality) so a combination can be rebuilt into a CampaignConfiguration.
	 */
	private static final class PotentialityFunctionChoice {
		/**
		 * Fixed at construction by one of the three factories. preventive and enabling are never
		 * both true, and both false means corrective.
		 */
		final Category category;
		final boolean preventive;
		final boolean enabling;
		final String potentialityId;
		final String potentialityName;
		final String objectiveId;
		final String objectiveName;
		final String actualityId;
		final String actualityName;
		final GJaxbFunctionSelectedType function;

		private PotentialityFunctionChoice(Category category, boolean preventive, boolean enabling, String potentialityId, String potentialityName, String objectiveId, String objectiveName,
				String actualityId, String actualityName, GJaxbFunctionSelectedType function) {
			this.category = category;
			this.preventive = preventive;
			this.enabling = enabling;
			this.potentialityId = potentialityId;
			this.potentialityName = potentialityName;
			this.objectiveId = objectiveId;
			this.objectiveName = objectiveName;
			this.actualityId = actualityId;
			this.actualityName = actualityName;
			this.function = function;
		}

		static PotentialityFunctionChoice preventive(Category category, String potentialityId, String potentialityName, String objectiveId, String objectiveName, GJaxbFunctionSelectedType function) {
			return new PotentialityFunctionChoice(category, true, false, potentialityId, potentialityName, objectiveId, objectiveName, null, null, function);
		}

		static PotentialityFunctionChoice enabling(Category category, String potentialityId, String potentialityName, String objectiveId, String objectiveName, GJaxbFunctionSelectedType function) {
			return new PotentialityFunctionChoice(category, false, true, potentialityId, potentialityName, objectiveId, objectiveName, null, null, function);
		}

		static PotentialityFunctionChoice corrective(Category category, String potentialityId, String potentialityName, String objectiveId, String objectiveName, String actualityId, String actualityName,
				GJaxbFunctionSelectedType function) {
			return new PotentialityFunctionChoice(category, false, false, potentialityId, potentialityName, objectiveId, objectiveName, actualityId, actualityName, function);
		}
	}

	/**
	 * One choice of a potentiality column, or the neutral NONE choice. An empty functionChoices list adds nothing to the flattened combination.
	 */
	private static final class PotentialityChoice {
		/**
		 * One shared instance is used for every column. Its list comes from Collections.emptyList
		 * and cannot be modified.
		 */
		static final PotentialityChoice NONE = new PotentialityChoice(Collections.emptyList());

		final List<PotentialityFunctionChoice> functionChoices; // empty for the neutral choice

		private PotentialityChoice(List<PotentialityFunctionChoice> functionChoices) {
			this.functionChoices = functionChoices;
		}
	}

	/**
	 * Builds a label such as "3 (F1) x 2 (F2) = 6" and returns the product. It pairs the plan's
	 * reduced solutions with the alternative lists by position, so the two lists must be in the
	 * same objective order.
	 */
	private int addPlansWithResourcesInObservation(GJaxbMessageType treePlans, PlanWithFunctions plan,
			List<List<PartialSolutionWithTasksAndAssignedActors>> validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors) {
		GJaxbMessageType plansDetails = new GJaxbMessageType();
		treePlans.getSubMessage().add(plansDetails);
		plansDetails.setContent(plan.getName());
		GJaxbMessageType functionsInPlan = new GJaxbMessageType();
		plansDetails.getSubMessage().add(functionsInPlan);
		String content = "";
		int index = 0;
		int count = 1;
		for (PartialReduceSolutionWithFunctions prf : plan.getOrderedAndReducedSolutionForEachProblems()) {
			content += (validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors.get(index).size() + " (" + prf.getMainFunction().getName() + ")" + " x ");
			count *= validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors.get(index).size();
			index++;
		}
		// Removes the last three characters, which are the trailing " x " separator.
		content = content.substring(0, content.length() - " + ".length());
		content += (" = " + count);
		functionsInPlan.setContent(content);
		return count;
	}

	/**
	 * Synchronized on the strategy instance. Builds a label such as "F1 + F2" from the plan's main
	 * functions, in objective order.
	 */
	private synchronized void addPlansInObservation(GJaxbMessageType treePlans, PlanWithFunctions plan) {
		GJaxbMessageType plansDetails = new GJaxbMessageType();
		treePlans.getSubMessage().add(plansDetails);
		plansDetails.setContent(plan.getName());
		GJaxbMessageType functionsInPlan = new GJaxbMessageType();
		plansDetails.getSubMessage().add(functionsInPlan);
		String content = "";
		for (PartialReduceSolutionWithFunctions prf : plan.getOrderedAndReducedSolutionForEachProblems()) {
			content += (prf.getMainFunction().getName() + " + ");
		}
		content = content.substring(0, content.length() - " + ".length());
		functionsInPlan.setContent(content);
	}

	/**
	 * Mirrors the solutions map as a message tree: Priority, then Objective, then Pertinence from
	 * highest to lowest, then functions. When a pertinence level has a single function, its name
	 * is written on the same line.
	 */
	private void translateMapSolutionsByProblemIntoObservation(GJaxbCampaign campaign,
			TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem) throws Exception {
		GJaxbMessageType objDetails = new GJaxbMessageType();
		objDetails.setContent("Objectives Manager Details");
		for (Map.Entry<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> entry1 : solutionsByProblem.entrySet()) {
			GJaxbMessageType prio = new GJaxbMessageType();
			objDetails.getSubMessage().add(prio);
			prio.setContent("Priority " + entry1.getKey().getValue());
			for (Map.Entry<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> entry2 : entry1.getValue().entrySet()) {
				GJaxbMessageType obj = new GJaxbMessageType();
				prio.getSubMessage().add(obj);
				obj.setContent("Objective: " + entry2.getKey().getObjective().getName());
				for (Map.Entry<Pertinence, List<PartialSolutionWithFunctions>> entry3 : entry2.getValue().descendingMap().entrySet()) {
					GJaxbMessageType pert = new GJaxbMessageType();
					obj.getSubMessage().add(pert);
					// A pertinence level with several functions gets one sub-message per function.
					if (entry3.getValue().size() > 1) {
						pert.setContent("Pertinence: " + entry3.getKey().getValue());
						for (PartialSolutionWithFunctions sol : entry3.getValue()) {
							GJaxbMessageType fnct = new GJaxbMessageType();
							pert.getSubMessage().add(fnct);
							fnct.setContent(sol.getMainFunction().getName());
						}
					} else {
						pert.setContent("Pertinence: " + entry3.getKey().getValue() + " - " + entry3.getValue().get(0).getMainFunction().getName());
					}
				}
			}
		}
		campaign.getObservation().getSubMessage().add(objDetails);
	}

	/**
	 * Multiplies the number of valid functions per objective. Example: 2 and 3 give 6. An
	 * objective with no valid function makes the result 0, because no full plan exists.
	 */
	private int countPlansWithoutResources(List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives) throws Exception {
		int count = 1;
		String msg = "Calcul of possible solutions without resources: \n";
		for (List<PartialSolutionWithFunctions> possibleSolutionsByObj : validPertinentMainFunctionPrioritizedByObjectives) {
			if (possibleSolutionsByObj.isEmpty()) {
				return 0;
			}
			msg += ("Number of possible solutions without resources for objective: " + String.valueOf(possibleSolutionsByObj.get(0).getPlansEdge().getObjective()) + ": "
					+ possibleSolutionsByObj.size() + "\n");
			count *= possibleSolutionsByObj.size();
		}
		LOG.trace(msg);
		return count;
	}

	/**
	 * Compares items by reference, not by equals, so equal but distinct objects count as different
	 * plans.
	 */
	private boolean isEqualsPlan(List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives,
			List<PartialSolutionWithFunctions> newOrderedSolutionByPriority) {
		if (orderedBestPertinentMainFunctionPrioritizedByObjectives.size() != newOrderedSolutionByPriority.size()) {
			return false;
		}
		int size = orderedBestPertinentMainFunctionPrioritizedByObjectives.size();
		for (int i = 0; i < size; i++) {
			if (orderedBestPertinentMainFunctionPrioritizedByObjectives.get(i) != newOrderedSolutionByPriority.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same identity comparison as isEqualsPlan, applied to actor-assigned partial solutions.
	 */
	private boolean isEqualsPlanWithTasksAndAssignedActors(List<PartialSolutionWithTasksAndAssignedActors> orderedBestPertinentMainFunctionPrioritizedByObjectives,
			List<PartialSolutionWithTasksAndAssignedActors> newOrderedSolutionByPriority) {
		if (orderedBestPertinentMainFunctionPrioritizedByObjectives.size() != newOrderedSolutionByPriority.size()) {
			return false;
		}
		int size = orderedBestPertinentMainFunctionPrioritizedByObjectives.size();
		for (int i = 0; i < size; i++) {
			if (orderedBestPertinentMainFunctionPrioritizedByObjectives.get(i) != newOrderedSolutionByPriority.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The error message must not be null, which deduceOneCombination ensures by setting it to "".
	 * Any non-blank message or any entry in the three repair lists counts as an error.
	 */
	private boolean detectError(GJaxbErrorReport errorReport) {
		if (errorReport.getError().getErrorMessage().isBlank() && errorReport.getRepair().getNoneActorForFunction().getFunction().isEmpty()
				&& errorReport.getRepair().getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective().getImpactedGood().isEmpty()
				&& errorReport.getRepair().getNoneFunctionForObjective().getObjective().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Algorithm that retrieves for each problem (objective and its priority) the valid solutions ordered by descending pertinence, and the best one of each problem.
	 */
	private PlanResolverResult findBestOrAllPlansWithFunctions(TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem, GJaxbErrorReport errorReport,
			AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode, GJaxbCampaign campaign, BlockingQueue<CampaignResult> campaignResultsQueue,
			GJaxbProgressionReport currentProgressReport) throws Exception {
		// Walks priorities in the TreeMap's ascending order, then objectives, then pertinence from
		// highest to lowest. A candidate is valid when every function in it has at least one
		// actor; the first valid one per objective is its best.
		List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();
		List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();
		for (Map.Entry<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByPriority : solutionsByProblem.entrySet()) {
			Priority priority = solutionsByPriority.getKey();
			for (Map.Entry<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> solutionsByPb : solutionsByPriority.getValue().entrySet()) {
				Plans plansEdge = solutionsByPb.getKey();
				List<PartialSolutionWithFunctions> validSolutionsByProblem = new ArrayList<>();
				GJaxbErrorReport.Repair objectiveRepair = RepairHelper.newRepair();
				for (Map.Entry<Pertinence, List<PartialSolutionWithFunctions>> solutionsByPert : solutionsByPb.getValue().descendingMap().entrySet()) {
					Pertinence pertinence = solutionsByPert.getKey();
					for (PartialSolutionWithFunctions partialSolution : solutionsByPert.getValue()) {
						GJaxbErrorReport.Repair candidateRepair = RepairHelper.newRepair();
						if (PartialSolutionWithFunctions.allFunctionsInSolutionAtLeastOneActor(partialSolution.getMainFunction(), plansEdge.getObjective(), errorReport, candidateRepair, actorsSelectionMode,
								new ArrayList<>())) {
							partialSolution.setPertinence(pertinence);
							partialSolution.setPriority(priority);
							validSolutionsByProblem.add(partialSolution);
						} else {
							// The repair hints of rejected candidates are collected per objective
							// and are copied into the shared report only if no candidate for that
							// objective is valid.
							RepairHelper.merge(objectiveRepair, candidateRepair);
						}
					}
				}
				if (validSolutionsByProblem.isEmpty()) {
					RepairHelper.merge(errorReport.getRepair(), objectiveRepair);
				} else {
					// getFirst is the highest-pertinence valid candidate, because
					// validSolutionsByProblem was filled in descending pertinence order.
					orderedBestPertinentMainFunctionPrioritizedByObjectives.add(validSolutionsByProblem.getFirst());
				}
				// Added even when empty, so the list stays aligned by position with the
				// objectives. countPlansWithoutResources then gives 0.
				validPertinentMainFunctionPrioritizedByObjectives.add(validSolutionsByProblem);
				LOG.trace("findBestOrAllPlansWithFunctions - objective='{}' validSolutionsByProblem.size()={}", plansEdge.getObjective().getName(), validSolutionsByProblem.size());
			}
		}
		// The summary message is added only when the campaign has an observation tree.
		if (campaign.getObservation() != null) {
			GJaxbMessageType message = new GJaxbMessageType();
			message.setContent("Native function ranking: selected " + orderedBestPertinentMainFunctionPrioritizedByObjectives.size() + " most pertinent functions from "
					+ validPertinentMainFunctionPrioritizedByObjectives.stream().mapToInt(List::size).sum() + " eligible candidates.");
			campaign.getObservation().getSubMessage().add(message);
		}
		// Sent here as well, so the consumer sees the progress report once the actor checks are
		// done, even before T2 posts its step.
		campaignResultsQueue.add(new ProgressResult(currentProgressReport));
		return new PlanResolverResult(validPertinentMainFunctionPrioritizedByObjectives, orderedBestPertinentMainFunctionPrioritizedByObjectives);
	}

	private RioDefaultPlanner createPlannerResolver(UsecaseModelManager usecaseManager, AbstractPlanner.PlanningType selectedPlanningSolver, Integer terminationSpentLimit,
			Integer numberOfResourceCombinations, GJaxbDeductionModeType solutionMode, AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode, GJaxbErrorReport errorReport,
			GJaxbMessageType functionsGraphDetails, BlockingQueue<CampaignResult> campaignResultsQueue, GJaxbProgressionReport currentProgressReport, boolean activateMoveImprover,
			boolean activateWaitImprover) throws Exception {
		// Only the Default planning type is accepted. Any other value stops both the estimate and
		// T3 with UnsupportedOperationException.
		if (selectedPlanningSolver != AbstractPlanner.PlanningType.Default) {
			throw new UnsupportedOperationException("Native basic bloc strategy currently supports only the Default planner, not " + selectedPlanningSolver + ".");
		}
		return new NativeBasicBlocPlanner(usecaseManager, solutionMode, actorsSelectionMode, numberOfResourceCombinations, errorReport, functionsGraphDetails, campaignResultsQueue,
				currentProgressReport, activateMoveImprover, activateWaitImprover);
	}

	private void bumpNumberOfSolutionsToProcess(GJaxbProgressionReport currentProgressReport, int candidate) {
		// Only ever raise the number of solutions to process, and leave it untouched
		// once the campaign has ENDED.
		if (currentProgressReport.getDeductionCampaignStatus() == GJaxbDeductionCampaignStatusType.ENDED) {
			return;
		}
		// Example: with a total of 10, a candidate of 8 leaves it at 10, while 12 raises it to 12.
		if (candidate > currentProgressReport.getNumberOfSolutionsToProcess()) {
			currentProgressReport.setNumberOfSolutionsToProcess(candidate);
		}
	}

	/**
	 * Early estimate of how many solutions this deduction campaign will produce, computed before any solution is deduced. For each objective, the first
	 * candidate function is passed to RioDefaultPlanner#estimateMaxCombinationsForMainFunction; the estimates are multiplied together, then by the number of
	 * combinations. Multiplications saturate at Long.MAX_VALUE.
	 */
	private long estimateCampaignSolutionsCount(TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem,
			GJaxbCampaignConfiguration potentialityManagementForOneSolution, RioDefaultPlanner estimationPlanner, int numberOfCombinations) throws Exception {
		// Example: per-objective estimates of 4 and 3 with 2 combinations give 4 × 3 × 2 = 24.
		// Each factor is at least 1, so an objective estimated at 0 does not reduce the total to
		// zero.
		long total = 1;
		for (Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> byPlans : solutionsByProblem.values()) {
			for (Map.Entry<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> entry : byPlans.entrySet()) {
				TreeMap<Pertinence, List<PartialSolutionWithFunctions>> byPertinence = entry.getValue();
				if (byPertinence.isEmpty()) {
					continue;
				}
				// Takes the list for the lowest Pertinence key in the TreeMap's ordering, unlike
				// the descending walks used elsewhere.
				List<PartialSolutionWithFunctions> candidates = byPertinence.values().iterator().next();
				if (candidates == null || candidates.isEmpty()) {
					continue;
				}
				PartialSolutionWithFunctions representative = candidates.get(0);
				long perFunctionEstimate = estimationPlanner.estimateMaxCombinationsForMainFunction(representative.getMainFunction(), entry.getKey(), representative.getPriority(),
						potentialityManagementForOneSolution);
				total = saturatingMultiply(total, Math.max(perFunctionEstimate, 1));
			}
		}
		// Last multiplication: by the number of combinations.
		total = saturatingMultiply(total, Math.max(numberOfCombinations, 1));
		return total;
	}

	/**
	 * Callers pass factors of at least 1, so the division cannot be by zero. Example: a = 2^62
	 * with factor 4 exceeds the limit and returns Long.MAX_VALUE.
	 */
	private static long saturatingMultiply(long a, long factor) {
		if (a == 0 || factor == 0) {
			return 0;
		}
		if (a > Long.MAX_VALUE / factor) {
			return Long.MAX_VALUE;
		}
		return a * factor;
	}

	@Override
	public String getDescription() {
		return "This strategy creates, from the objectives manager, a collaborative process made of basic blocs.\n" + "For each objective, the most relevant function (native ranking by pertinence) having at least "
				+ "one actor is selected,\n" + "its tasks graph is created with its assigned resources (actors natively ranked by expertise) and wrapped into a sub-task\n"
				+ "dedicated to the treatment of this objective. The sub-tasks are chained sequentially, following the objectives priority.\n";
	}

	@Override
	public String getFavoriteDomains() {
		return "collaborative";
	}

	/**
	 * Result of the function search. The two lists are aligned by position with the objectives:
	 * each objective's list of valid candidates, and the best candidate per objective, the latter
	 * being shorter when an objective has none.
	 */
	public class PlanResolverResult {

		List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();
		List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();

		public PlanResolverResult(List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives,
				List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives) {
			this.validPertinentMainFunctionPrioritizedByObjectives = validPertinentMainFunctionPrioritizedByObjectives;
			this.orderedBestPertinentMainFunctionPrioritizedByObjectives = orderedBestPertinentMainFunctionPrioritizedByObjectives;
		}

		public List<List<PartialSolutionWithFunctions>> getValidPertinentMainFunctionPrioritizedByObjectives() {
			return validPertinentMainFunctionPrioritizedByObjectives;
		}

		public List<PartialSolutionWithFunctions> getOrderedBestPertinentMainFunctionPrioritizedByObjectives() {
			return orderedBestPertinentMainFunctionPrioritizedByObjectives;
		}
	}

	@Override
	public String getJavascriptFunction() {
		return "createNativeBasicBlocSatisfactionStrategyDialog";
	}

	@Override
	public JSONObject getJavascriptFunctionParameters() {
		// Flags read by the client dialog named in getJavascriptFunction: show inputs and the
		// report, and do not deploy.
		JSONObject params = new JSONObject();
		params.put("showInputs", true);
		params.put("showReport", true);
		params.put("deploy", false);
		return params;
	}
}
