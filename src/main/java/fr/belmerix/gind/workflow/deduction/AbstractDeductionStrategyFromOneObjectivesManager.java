package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.campaign.manager.client.data.GJaxbCountSolutions;
import fr.belmerix.gind.campaign.manager.client.data.GJaxbCountSolutionsResponse;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.campaign.CampaignResult;
import fr.belmerix.gind.workflow.deduction.campaign.ErrorResult;
import fr.belmerix.gind.workflow.deduction.campaign.ProgressResult;
import fr.belmerix.gind.workflow.deduction.campaign.ScenarioResult;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PartialSolutionWithTasksAndAssignedActors;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Pertinence;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.PlanWithFunctions;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbDeductionAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbDeductionCampaignStatusType;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbDeductionReport;
import fr.belmerix.gind.workflow.report.GJaxbDeductionStatusType;
import fr.belmerix.gind.workflow.report.GJaxbEntry;
import fr.belmerix.gind.workflow.report.GJaxbError;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;
import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;
import fr.belmerix.gind.workflow.report.GJaxbStepType;
import fr.belmerix.gind.workflow.utils.RepairHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * A campaign strategy: it deduces processes from the objectives to treat of a knowledge space
 * (its objectives manager) and hands its results (solutions, errors, progression) on through a
 * queue while it runs. Run as a deduction of the deduction service, a campaign is started on the
 * knowledge space and its solutions are answered as reports once it has ended.
 */
public abstract class AbstractDeductionStrategyFromOneObjectivesManager extends AbstractDeductionStrategy {

	/**
	 * Ends the queue of solutions between the tasks of a campaign.
	 */
	protected static final Solution SOLUTION_POISON_PILL = new Solution("SOLUTION_POISON_PILL", null, null);

	/**
	 * Ends the queue of plans between the tasks of a campaign.
	 */
	protected static final PlanWithFunctions PLAN_POISON_PILL = new PlanWithFunctions(null, List.of(), null);

	/**
	 * How long a deduction of the deduction service waits for its campaign to end.
	 */
	public static final long CAMPAIGN_TIMEOUT_IN_MINUTES = 10;

	/**
	 * The campaign manager the strategies ask how many solutions of a campaign are stored.
	 */
	public interface CampaignClient {
		GJaxbCountSolutionsResponse countSolutions(GJaxbCountSolutions parameters) throws Exception;
	}

	protected UsecaseModelManager usecaseManager = null;

	/**
	 * The solutions stored by campaign: those a deduction run by the deduction service has taken
	 * from the queue of its campaign.
	 */
	private final Map<String, AtomicInteger> storedSolutions = new ConcurrentHashMap<>();

	private CampaignClient campaignClient = parameters -> {
		GJaxbCountSolutionsResponse response = new GJaxbCountSolutionsResponse();
		AtomicInteger stored = storedSolutions.get(parameters.getCampaignId());
		response.setSolutionsNumber(stored == null ? 0 : stored.get());
		return response;
	};

	public AbstractDeductionStrategyFromOneObjectivesManager() throws Exception {
		super();
	}

	public abstract void doDeduceProcessFromOneObjectivesManager(GJaxbCampaign campaign, GJaxbDeductionModeType deductionMode, String currentCollaborationName,
			String currentKnowledgeSpaceName, ObjectivesManager objectivesManager, List<GJaxbProperty> data, GJaxbNode project, BlockingQueue<CampaignResult> campaignResultsQueue)
			throws Exception;

	public UsecaseModelManager getUsecaseManager() {
		return usecaseManager;
	}

	public CampaignClient getCampaignClient() {
		return campaignClient;
	}

	public void setCampaignClient(CampaignClient campaignClient) {
		this.campaignClient = campaignClient;
	}

	/**
	 * Runs a campaign on the knowledge space and answers a report per solution. The data's entries
	 * are the campaign's properties; "deductionMode" (FIRST_GOOD_SOLUTION, the default, or
	 * ALL_SOLUTIONS) chooses the solutions searched. A campaign that ends without solution answers
	 * its errors as an exception.
	 */
	@Override
	protected GJaxbReports doDeduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		List<GJaxbProperty> properties = new ArrayList<>();
		if (data != null) {
			for (GJaxbEntry entry : data.getEntry()) {
				properties.add(GenericModelHelper.createProperty(entry.getKey(), entry.getValue()));
			}
		}
		GJaxbProperty mode = GenericModelHelper.findProperty("deductionMode", properties);
		GJaxbDeductionModeType deductionMode = mode == null || mode.getValue() == null || mode.getValue().isBlank() ? GJaxbDeductionModeType.FIRST_GOOD_SOLUTION
				: GJaxbDeductionModeType.valueOf(mode.getValue().trim());

		usecaseManager = new UsecaseModelManager(currentCollaborationName, currentKnowledgeSpaceName, getCoreClient(), getModelClient(), project);
		ObjectivesManager objectivesManager = new ObjectivesManager(usecaseManager);

		GJaxbCampaign campaign = new GJaxbCampaign();
		campaign.setCampaignId("campaign_" + UUID.randomUUID().toString());
		campaign.setObservation(new GJaxbMessageType());
		campaign.getObservation().setContent("Observation of the campaign of " + getName());
		storedSolutions.put(campaign.getCampaignId(), new AtomicInteger(0));
		BlockingQueue<CampaignResult> queue = new LinkedBlockingQueue<>();
		try {
			doDeduceProcessFromOneObjectivesManager(campaign, deductionMode, currentCollaborationName, currentKnowledgeSpaceName, objectivesManager, properties, project, queue);

			GJaxbReports reports = new GJaxbReports();
			List<String> errors = new ArrayList<>();
			long deadline = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(CAMPAIGN_TIMEOUT_IN_MINUTES);
			boolean ended = false;
			while (!ended) {
				CampaignResult result = queue.poll(Math.max(1, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				if (result == null) {
					errors.add("The deduction campaign did not end within " + CAMPAIGN_TIMEOUT_IN_MINUTES + " minutes");
					ended = true;
				} else if (result instanceof ScenarioResult) {
					storedSolutions.get(campaign.getCampaignId()).incrementAndGet();
					reports.getReport().add(createReport(((ScenarioResult) result).getDeductionReport()));
				} else if (result instanceof ErrorResult) {
					GJaxbErrorReport error = ((ErrorResult) result).getErrorReport();
					if (error.getError() != null && error.getError().getErrorMessage() != null && !error.getError().getErrorMessage().isBlank()) {
						errors.add(error.getError().getErrorMessage());
					}
					error.getReportMessage().forEach(m -> errors.add(m.getContent()));
				} else if (result instanceof ProgressResult) {
					GJaxbDeductionCampaignStatusType status = ((ProgressResult) result).getProgressionReport().getDeductionCampaignStatus();
					ended = GJaxbDeductionCampaignStatusType.ENDED.equals(status) || GJaxbDeductionCampaignStatusType.CRASHED.equals(status);
				}
			}
			if (reports.getReport().isEmpty()) {
				throw new Exception(errors.isEmpty() ? "No solution found" : String.join("\n", errors));
			}
			return reports;
		} finally {
			storedSolutions.remove(campaign.getCampaignId());
		}
	}

	private GJaxbReport createReport(GJaxbDeductionReport deductionReport) {
		GJaxbReport report = new GJaxbReport();
		report.setName(deductionReport.getSolutionName());
		report.setResult(new GJaxbResult());
		report.getResult().setGenericModel(deductionReport.getGenericModel());
		report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
		report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
		report.getResult().getAnalyticReport().setPertinenceIndice(deductionReport.getDeductionAnalyticReport().getPertinenceIndice());
		report.getResult().getAnalyticReport()
				.setReportMessage(deductionReport.getDeductionAnalyticReport().getReportMessage().stream().map(GJaxbMessageType::getContent).collect(Collectors.joining("<br />")));
		return report;
	}

	/**
	 * The ways to treat each planned objective, by priority of the plans then by pertinence: each
	 * function satisfying the objective (with the functions it brings along). With a campaign
	 * configuration, an objective it selects functions for is treated only by those. An objective
	 * that no function satisfies is reported (a message and its repair).
	 */
	public TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> findAllPossibleSolutionsByProblem(String collaborationName,
			String knowledgeSpaceName, ObjectivesManager objectivesManager, GJaxbDeductionModeType solutionMode, CoreGovClient coreClient, GJaxbErrorReport errorReport,
			GJaxbCampaignConfiguration potentialitiesManagement) throws Exception {
		TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> res = new TreeMap<>();
		for (Map.Entry<Priority, List<Plans>> byPriority : objectivesManager.getPlansEdgesMapByPriority().entrySet()) {
			for (Plans plan : byPriority.getValue()) {
				List<String> selected = selectedFunctions(potentialitiesManagement, plan.getObjective().getId());
				TreeMap<Pertinence, List<PartialSolutionWithFunctions>> byPertinence = new TreeMap<>();
				for (Map.Entry<Function, Double> function : plan.getObjective().getSatisfyingFunctions().entrySet()) {
					if (selected.isEmpty() || selected.contains(function.getKey().getId())) {
						PartialSolutionWithFunctions solution = new PartialSolutionWithFunctions(plan, function.getKey());
						solution.setPertinence(new Pertinence(function.getValue()));
						byPertinence.computeIfAbsent(solution.getPertinence(), p -> new ArrayList<>()).add(solution);
					}
				}
				if (byPertinence.isEmpty()) {
					GJaxbMessageType message = new GJaxbMessageType();
					message.setContent("No function satisfies the objective '" + plan.getObjective().getName() + "'");
					errorReport.getReportMessage().add(message);
					if (errorReport.getRepair() != null) {
						RepairHelper.addNoneFunctionForObjective(errorReport.getRepair(), plan.getObjective().getModel());
					}
				} else {
					res.computeIfAbsent(byPriority.getKey(), p -> new LinkedHashMap<>()).put(plan, byPertinence);
				}
			}
		}
		return res;
	}

	/**
	 * The ids of the functions the configuration selects for the objective (preventive, enabling
	 * or corrective ones); none without configuration.
	 */
	private List<String> selectedFunctions(GJaxbCampaignConfiguration configuration, String objectiveId) {
		List<String> res = new ArrayList<>();
		if (configuration != null) {
			configuration.getActuality().forEach(a -> a.getObjectiveThatTreatsActuality().stream().filter(o -> objectiveId.equals(o.getCorrectiveObjectiveId()))
					.forEach(o -> o.getCorrectiveFunctionsSelected().forEach(f -> res.add(f.getFunctionId()))));
			configuration.getImplementationPotentiality().forEach(p -> {
				p.getObjectiveThatPreventsPotentiality().stream().filter(o -> objectiveId.equals(o.getPreventiveObjectiveId()))
						.forEach(o -> o.getPreventiveFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
				p.getObjectiveThatEnablesPotentiality().stream().filter(o -> objectiveId.equals(o.getEnablingObjectiveId()))
						.forEach(o -> o.getEnablingFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
				p.getObjectiveThatTreatsActualityGeneratedByPotentiality().stream().filter(o -> objectiveId.equals(o.getCorrectiveObjectiveId()))
						.forEach(o -> o.getCorrectiveFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
			});
			configuration.getEmergingOrIntrinsicPotentiality().forEach(p -> {
				p.getObjectiveThatPreventsPotentiality().stream().filter(o -> objectiveId.equals(o.getPreventiveObjectiveId()))
						.forEach(o -> o.getPreventiveFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
				p.getObjectiveThatEnablesPotentiality().stream().filter(o -> objectiveId.equals(o.getEnablingObjectiveId()))
						.forEach(o -> o.getEnablingFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
				p.getObjectiveThatTreatsActualityGeneratedByPotentiality().stream().filter(o -> objectiveId.equals(o.getCorrectiveObjectiveId()))
						.forEach(o -> o.getCorrectiveFunctionsSelected().forEach(f -> res.add(f.getFunctionId())));
			});
		}
		return res;
	}

	/**
	 * Whether there are objectives to treat and the problem of each impacts resources; otherwise
	 * the campaign crashes at once (an error and a CRASHED progression are queued).
	 */
	public boolean checkObjectivesHaveImpactedResources(ObjectivesManager objectivesManager, BlockingQueue<CampaignResult> campaignResultsQueue) {
		List<String> errors = new ArrayList<>();
		if (objectivesManager.getPlans().isEmpty()) {
			errors.add("No objective to treat");
		}
		for (Plans plan : objectivesManager.getPlans()) {
			if (plan.getObjective().getAssetsOrRolesImpactedByProblem().isEmpty()) {
				errors.add("The problem of the objective '" + plan.getObjective().getName() + "' impacts no resource");
			}
		}
		if (errors.isEmpty()) {
			return true;
		}
		GJaxbErrorReport errorReport = new GJaxbErrorReport();
		errorReport.setError(new GJaxbError());
		errorReport.getError().setErrorMessage(String.join("<br />", errors));
		campaignResultsQueue.add(new ErrorResult(errorReport));
		GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
		crashReport.setError(errorReport.getError());
		crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
		campaignResultsQueue.add(new ProgressResult(crashReport));
		return false;
	}

	/**
	 * Sets the step at that index of the progression (its name "Step n" and its message).
	 */
	protected void addStep(int index, String message, List<GJaxbStepType> steps) {
		synchronized (steps) {
			while (steps.size() <= index) {
				GJaxbStepType step = new GJaxbStepType();
				step.setName("Step " + (steps.size() + 1));
				steps.add(step);
			}
			steps.get(index).setMessage(message);
		}
	}

	/**
	 * The report of a solution: its process, its pertinence (the mean pertinence of its functions)
	 * and expertise (the mean expertise of its actors), and per objective the function and the
	 * tasks with their actors.
	 */
	protected GJaxbDeductionReport createDeductionReport(GJaxbCampaign campaign, Solution solution,
			TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem, GJaxbErrorReport errorReport,
			ACTORS_SELECTION_MODE actorsSelectionMode) {
		GJaxbDeductionReport report = new GJaxbDeductionReport();
		report.setDeductionReportId(campaign.getCampaignId() + "_" + solution.getName());
		report.setSolutionName(solution.getName());
		report.setGenericModel(solution.getProcess().toGenericModel());
		report.setDeductionAnalyticReport(new GJaxbDeductionAnalyticReport());
		report.getDeductionAnalyticReport().setStatus(GJaxbDeductionStatusType.SUCCESS);
		report.getDeductionAnalyticReport().setPertinenceIndice(solution.getPertinence());
		report.getDeductionAnalyticReport().setExpertiseIndice(solution.getExpertise());
		for (PartialSolutionWithTasksAndAssignedActors s : solution.getOrderedSolutionForEachProblems()) {
			GJaxbMessageType message = new GJaxbMessageType();
			message.setContent("Objective '" + s.getSolutionWithFunctions().getObjective().getName() + "': function '" + s.getSolutionWithFunctions().getMainFunction().getName()
					+ "' (pertinence " + s.getSolutionWithFunctions().getPertinence() + "), tasks: "
					+ s.getGraphAssignedTasks().stream().map(t -> t.getName() + (t.getAssignedActor() == null ? "" : " by " + t.getAssignedActor().getName()))
							.collect(Collectors.joining(", ")));
			report.getDeductionAnalyticReport().getReportMessage().add(message);
		}
		return report;
	}

	/**
	 * The error report of a solution deduced while errors were found.
	 */
	protected GJaxbErrorReport createErrorReport(GJaxbCampaign campaign, Solution solution,
			TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem, GJaxbErrorReport errorReport,
			ACTORS_SELECTION_MODE actorsSelectionMode) {
		GJaxbErrorReport report = new GJaxbErrorReport();
		report.setSolutionName(solution.getName());
		report.setError(errorReport.getError());
		report.setRepair(errorReport.getRepair());
		report.getReportMessage().addAll(errorReport.getReportMessage());
		return report;
	}
}
