/*
 * Runs a deduction campaign in which the published rules of a versioned Drools strategy decide
 * which objectives, function candidates and actor candidates are kept and in what order. The entry
 * method reads its tuning options from a JSON satisfactionProperties string and lets the rules
 * filter the objectives. It then calls deduce, which expands the optional campaign configuration
 * into combinations and runs them one after another on a single background thread. Each
 * combination runs four tasks on one pool (progress poller, plan producer, plan-to-solution
 * resolver, solution sender), linked by two blocking queues closed with poison pills. Progress,
 * errors and scenario results all reach the caller through the shared campaign results queue.
 */
package fr.belmerix.gind.workflow.deduction.drools;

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
import fr.belmerix.gind.governance.consolidation.ConsolidationReport;
import fr.belmerix.gind.governance.consolidation.KnowledgeConsolidationService;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategyFromOneObjectivesManager;
import fr.belmerix.gind.workflow.deduction.AbstractPlanner;
import fr.belmerix.gind.workflow.deduction.RioDefaultPlanner;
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
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.ObjectivesManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsActorCandidateFact;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact;
import fr.belmerix.gind.workflow.deduction.resources.ActorCandidate;
import fr.belmerix.gind.workflow.deduction.resources.ResourceActor;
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
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RIO strategy server-side execution controlled by versioned Drools rules.
 */
public class DroolsStrategyDeductionCampaign extends AbstractDeductionStrategyFromOneObjectivesManager {

    private static Logger LOG = LoggerFactory.getLogger(DroolsStrategyDeductionCampaign.class.getName());

    protected static Map<String, GJaxbNode> CACHED_ORGANIZATIONS = new HashMap<>();
    /**
     * Set once from a new DroolsStrategyDefinition built from the constructor argument;
     * getDefinition likewise returns a newly built definition rather than this field, and every
     * rule execution reads the published version from it.
     */
    private final DroolsStrategyDefinition definition;

    /**
     * Rejects a null definition, or one without a published version, with
     * IllegalArgumentException. This matters because executeRules and
     * getJavascriptFunctionParameters both read the published version without checking it for
     * null.
     */
    public DroolsStrategyDeductionCampaign(DroolsStrategyDefinition definition) throws Exception {
        if (definition == null || definition.getPublishedVersion() == null) {
            throw new IllegalArgumentException("A published Drools strategy definition is required.");
        }
        this.definition = new DroolsStrategyDefinition(definition);
    }

    @Override
    public String getName() {
        return definition.getName();
    }

    /**
     * Entry point for one objectives manager. It optionally consolidates the knowledge first, then
     * parses every tuning option. The rules filter the objectives, the remaining objectives are
     * checked again for impacted resources, and deduce is started. Any exception is logged with
     * its stack trace and rethrown unchanged.
     */
    @Override
    public void doDeduceProcessFromOneObjectivesManager(GJaxbCampaign campaign,
            GJaxbDeductionModeType deductionMode,
            String currentCollaborationName,
            String currentKnowledgeSpaceName,
            ObjectivesManager objectivesManager,
            List<GJaxbProperty> data,
            GJaxbNode project,
            BlockingQueue<CampaignResult> campaignResultsQueue) throws Exception {
        try {

            // Runs only when satisfactionProperties holds consolidateKnowledge set to true. A
            // missing property or a missing satisfactionProperties counts as false, and then no
            // consolidation is done.
            if (getActiveImprover(data, "consolidateKnowledge")) {
                consolidateKnowledge(campaign, currentCollaborationName, currentKnowledgeSpaceName, campaignResultsQueue);
            }

            // Each getter below parses the satisfactionProperties JSON array again on its own.
            // Malformed JSON, an unknown enum name or a non-numeric limit throws here, which
            // aborts the whole call before anything is queued or deduced.
            AbstractPlanner.PlanningType selectedPlanningSolver = getSelectedPlanningSolver(data);
            Integer terminationSpentLimit = getTerminationSpentLimitFromInput(data);
            Integer numberOfResourceCombinations = getNumberOfResourceCombinations(data);
            Boolean activeMoveImprover = getActiveImprover(data, "activeMoveImprover");
            Boolean activeWaitImprover = getActiveImprover(data, "activeWaitImprover");
            AbstractDeductionStrategy.ACTORS_SELECTION_MODE actorsSelectionMode = getActorsSelectionMode(data);
            GJaxbCampaignConfiguration campaignConfiguration = getCampaignConfiguration(data);

            // The rules may shrink the objective set. The manager passed in is filtered in place
            // and the same instance comes back, so every later step sees only the retained
            // objectives.
            ObjectivesManager filteredObjectivesManager = filterObjectivesByDrools(campaign, objectivesManager);

            // check again with the possibly filtered objectives Manager
            if (!checkObjectivesHaveImpactedResources(filteredObjectivesManager, campaignResultsQueue)) {
                // When the filtered objectives fail the impacted-resources check, nothing is
                // deduced and no background task is started.
                return;
            }

            // deduce returns as soon as its background task has been submitted, so this method
            // does not wait for the campaign to finish. Results arrive later through
            // campaignResultsQueue.
            deduce(campaign,
                    filteredObjectivesManager,
                    selectedPlanningSolver,
                    campaignConfiguration,
                    project,
                    terminationSpentLimit,
                    numberOfResourceCombinations,
                    activeMoveImprover,
                    activeWaitImprover,
                    deductionMode,
                    actorsSelectionMode,
                    campaignResultsQueue);

        } catch (Exception e) {
            // Logs with the stack trace, then rethrows so the caller still receives the original
            // exception type.
            LOG.error(e.getMessage(), e);
            throw e;
        }

    }

    /**
     * Builds one DroolsObjectiveFact per plans edge, carrying the objective id, its name and its
     * priority as a float, and runs the rules once over all of them. When no objective decision is
     * emitted, every objective is kept. Otherwise only plans whose objective id is in the accepted
     * set remain, and an empty selection throws. Example: with 5 plans and 3 accepted ids, the
     * observation reads "3 of 5" and filterPlans receives those 3 plans.
     */
    private ObjectivesManager filterObjectivesByDrools(GJaxbCampaign campaign, ObjectivesManager objectivesManager) throws Exception {
        List<DroolsObjectiveFact> facts = new ArrayList<>();
        List<Plans> allPlans = new ArrayList<>();
        // The outer map is keyed by priority, so facts are built in that map's iteration order,
        // and each fact takes the value of its own priority key.
        for (var entry : objectivesManager.getPlansEdgesMapByPriority().entrySet()) {
            for (Plans plan : entry.getValue()) {
                allPlans.add(plan);
                facts.add(new DroolsObjectiveFact(plan.getObjective().getId(), plan.getObjective().getName(), entry.getKey().getValue().floatValue()));
            }
        }
        // All objective facts go into a single rule execution, rather than one execution per
        // objective.
        DroolsDecisionCollector decisions = executeRules(facts);
        // No objective rule means "keep them all": only retain when the rules decided.
        if (!decisions.hasObjectiveDecisions()) {
            addDroolsObservation(campaign, "Objective rules: no decision emitted; all " + allPlans.size() + " objectives retained.");
            return objectivesManager;
        }
        // Matching is by objective id only, so several plans that share an accepted objective id
        // are all kept together.
        Set<String> acceptedIds = decisions.getAcceptedObjectiveIds();
        List<Plans> acceptedPlans = new ArrayList<>();
        for (Plans plan : allPlans) {
            if (acceptedIds.contains(plan.getObjective().getId())) {
                acceptedPlans.add(plan);
            }
        }
        addDroolsObservation(campaign, "Objective rules: " + acceptedPlans.size() + " of " + allPlans.size() + " objectives retained.");
        // An empty selection is treated as an error rather than as an empty campaign. The
        // IllegalStateException reaches the catch in doDeduceProcessFromOneObjectivesManager,
        // which logs it and rethrows it.
        if (acceptedPlans.isEmpty()) {
            throw new IllegalStateException("Drools strategy '" + definition.getName() + "' did not accept any objective.");
        }
        // filterPlans changes the incoming manager itself, and the reference returned is that same
        // object.
        objectivesManager.filterPlans(acceptedPlans);
        return objectivesManager;
    }

    /**
     * Executes the strategy's published rules against the given facts.
     */
    private DroolsDecisionCollector executeRules(List<?> facts) {
        // When the published version has no stored checksum, one is computed from the rule source
        // on every call. The registry's shared engine then receives that checksum, the rule source
        // and the facts, and returns the decisions collected during the run.
        DroolsStrategyVersion version = definition.getPublishedVersion();
        String checksum = version.getChecksum() == null
                ? DroolsStrategyRegistry.checksum(version.getRuleSource())
                : version.getChecksum();
        return DroolsStrategyRegistry.getInstance().getRuleEngine()
                .execute(checksum, version.getRuleSource(), facts);
    }

    /**
     * Appends one message under the campaign observation. It does nothing when the campaign has no
     * observation, so callers can report without checking for one.
     */
    private void addDroolsObservation(GJaxbCampaign campaign, String content) {
        if (campaign.getObservation() != null) {
            GJaxbMessageType message = new GJaxbMessageType();
            message.setContent(content);
            campaign.getObservation().getSubMessage().add(message);
        }
    }

    /**
     * Defaults to PERSON_FIRST. The value must match an enum constant name exactly, including
     * case; anything else makes valueOf throw IllegalArgumentException, which aborts the entry
     * method.
     */
    private ACTORS_SELECTION_MODE getActorsSelectionMode(List<GJaxbProperty> data) {
        ACTORS_SELECTION_MODE actorsSelectionMode = ACTORS_SELECTION_MODE.PERSON_FIRST;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                // The value is parsed as a JSON array, so a JSON object or malformed text throws a
                // JSONException from here.
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty("actorsSelectionMode", props) != null) {
                    actorsSelectionMode = ACTORS_SELECTION_MODE.valueOf(GenericModelHelper.findProperty("actorsSelectionMode", props).getValue());
                }
            }
        }
        return actorsSelectionMode;
    }

    /**
     * Parses the named flag with Boolean.valueOf, so only the text "true" in any letter case
     * enables it. Any other text, a missing property and a missing satisfactionProperties all give
     * false.
     */
    private Boolean getActiveImprover(List<GJaxbProperty> data, String propertyName) {
        Boolean activeImprover = false;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty(propertyName, props) != null) {
                    activeImprover = Boolean.valueOf(GenericModelHelper.findProperty(propertyName, props).getValue());
                }
            }
        }
        return activeImprover;
    }

    /**
     * Completes the knowledge before the deduction by adding the missing satisfaction links
     * in the model (see {@link KnowledgeConsolidationService}). The added links are shown in
     * the campaign observation and sent as a progression report.
     */
    private void consolidateKnowledge(GJaxbCampaign campaign,
                                      String collaboration,
                                      String knowledgeSpace,
                                      BlockingQueue<CampaignResult> campaignResultsQueue) throws Exception {
        // The null third argument is passed straight to consolidate. The returned report lists the
        // links that were added and the functions still left isolated, and only added links lead
        // to any message.
        ConsolidationReport report = new KnowledgeConsolidationService(getCoreClient(), getModelClient())
                .consolidate(collaboration, knowledgeSpace, null);
        LOG.info("Knowledge consolidation before the deduction: {} link(s) added, {} function(s) still isolated",
                report.links().size(), report.isolatedFunctions().size());
        // With no new links, neither the observation nor the results queue is touched.
        if (report.links().isEmpty()) {
            return;
        }
        GJaxbMessageType message = new GJaxbMessageType();
        message.setContent("Missing satisfaction links were found and added to solve the problem:");
        report.links().forEach(link -> {
            GJaxbMessageType added = new GJaxbMessageType();
            // Each added link becomes one sub-message of the form "function → objective", written
            // with a Unicode right arrow.
            added.setContent(link.functionName() + " \u2192 " + link.objectiveName());
            message.getSubMessage().add(added);
        });
        // The message is attached to the observation only when one exists, but the progression
        // report below is queued in either case.
        if (campaign.getObservation() != null) {
            campaign.getObservation().getSubMessage().add(message);
        }
        GJaxbProgressionReport progress = new GJaxbProgressionReport();
        progress.setKnowledgeConsolidation(message);
        progress.setGlobalProgression(new GJaxbProgressionReport.GlobalProgression());
        // Three is the step count that every progression report in this class declares for one
        // strategy; steps 0 to 2 are filled by addStep while a combination runs.
        progress.getGlobalProgression().setNumberOfStepsForOneStrategy(3);
        progress.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.RUNNING);
        campaignResultsQueue.add(new ProgressResult(progress));
    }

    /**
     * Wraps the raw property value as the campaignConfiguration member of a JSON object and
     * unmarshals it through the JSON-JAXB context. It returns null when the property is absent,
     * and deduce then makes exactly one run with no configuration.
     */
    private GJaxbCampaignConfiguration getCampaignConfiguration(List<GJaxbProperty> data) throws Exception {
        GJaxbCampaignConfiguration campaignConfiguration = null;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty("campaignConfiguration", props) != null) {
                    campaignConfiguration = JSONJAXBContext.getInstance()
                            .unmarshall("{ \"campaignConfiguration\": " + GenericModelHelper.findProperty("campaignConfiguration", props).getValue() + " }",
                                    GJaxbCampaignConfiguration.class);
                }
            }
        }
        return campaignConfiguration;
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-integer value such as "10s". When the
     * property is absent the result stays null.
     */
    private Integer getTerminationSpentLimitFromInput(List<GJaxbProperty> data) {
        Integer terminationSpentLimit = null;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty("terminationSpentLimit", props) != null) {
                    terminationSpentLimit = Integer.parseInt(GenericModelHelper.findProperty("terminationSpentLimit", props).getValue());
                }
            }
        }
        return terminationSpentLimit;
    }

    /**
     * Stays null when absent and is passed unchanged to every RioDefaultPlanner created for the
     * campaign; a non-integer value throws NumberFormatException.
     */
    private Integer getNumberOfResourceCombinations(List<GJaxbProperty> data) {
        Integer numberOfResourceCombinations = null;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty("numberOfResourceCombinations", props) != null) {
                    numberOfResourceCombinations = Integer.parseInt(GenericModelHelper.findProperty("numberOfResourceCombinations", props).getValue());
                }
            }
        }
        return numberOfResourceCombinations;
    }

    /**
     * The value is trimmed before valueOf, so " Default " is accepted but "default" is not.
     * createPlannerResolver later rejects every planning type other than Default.
     */
    private AbstractPlanner.PlanningType getSelectedPlanningSolver(List<GJaxbProperty> data) {
        AbstractPlanner.PlanningType selectedPlanningSolver = AbstractPlanner.PlanningType.Default;
        GJaxbProperty satisfactionPropertiesProp = GenericModelHelper.findProperty("satisfactionProperties", data);
        if (satisfactionPropertiesProp != null) {
            String satisfactionProperties = satisfactionPropertiesProp.getValue();
            if (satisfactionProperties != null && !satisfactionProperties.isBlank()) {
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(satisfactionProperties));
                if (GenericModelHelper.findProperty("selectedPlanningSolver", props) != null) {
                    String value = GenericModelHelper.findProperty("selectedPlanningSolver", props).getValue().trim();
                    selectedPlanningSolver = AbstractPlanner.PlanningType.valueOf(value);
                }
            }
        }
        return selectedPlanningSolver;
    }

    /**
     * Resets the static solution and plan counters, expands the configuration into combinations,
     * and submits one task that runs deduceOneCombination for each combination in turn, then
     * returns without waiting. Counters shared across combinations carry the solutions found, the
     * solutions processed and the campaign size estimate. The fingerprint set drops any solution
     * identical to one already sent, whichever combination produced it.
     */
    public void deduce(GJaxbCampaign campaign,
                       ObjectivesManager objectivesManager,
                       AbstractPlanner.PlanningType selectedPlanningSolver,
                       GJaxbCampaignConfiguration campaignConfiguration,
                       GJaxbNode project,
                       Integer terminationSpentLimit,
                       Integer numberOfResourceCombinations,
                       boolean activateMoveImprover,
                       boolean activateWaitImprover,
                       GJaxbDeductionModeType solutionMode,
                       ACTORS_SELECTION_MODE actorsSelectionMode,
                       BlockingQueue<CampaignResult> campaignResultsQueue) throws Exception {


        // Restarts solution and plan numbering at 1 for this campaign. Both counters are static
        // fields on their own classes.
        AbstractPlanner.SOLUTION_INDEX = 1;
        PlanWithFunctions.PLAN_INDEX = 1;

        final String collaborationName = getUsecaseManager().getCollaborationName();
        final String knowledgeSpaceName = getUsecaseManager().getKnowledgeSpaceName();

        // Built synchronously on the calling thread, so an exception here propagates to
        // doDeduceProcessFromOneObjectivesManager rather than becoming an ErrorResult.
        List<GJaxbCampaignConfiguration> campaignConfigurationCombinations = generateCampaignConfigurationCombinations(campaignConfiguration, solutionMode, collaborationName, knowledgeSpaceName);

        // A single thread keeps the combinations strictly sequential, and each call to
        // deduceOneCombination blocks until its own four tasks have finished.
        ExecutorService combinationsExecutor = Executors.newSingleThreadExecutor();

        // Progress counters accumulated across all combinations
        AtomicInteger cumulativeSolutionsFound = new AtomicInteger(0);
        AtomicInteger cumulativeSolutionsProcessed = new AtomicInteger(0);

        // Estimated total number of solutions of the campaign, refined after each combination
        AtomicInteger campaignEstimatedSolutionsCount = new AtomicInteger(0);

        // A concurrent set because it is written by task 4 of each combination's pool, not by the
        // thread that creates it.
        Set<String> seenSolutionFingerprints = ConcurrentHashMap.newKeySet();

        // Runs the combinations one after the other and stops as soon as the exit condition is met
        combinationsExecutor.submit(() -> {
            try {
                // FIRST_GOOD_SOLUTION starts at the last index, so only one combination is tried
                // in that mode. Example: with 4 combinations the loop runs only for i = 3,
                // isFirstCombination is false and the early estimate is skipped.
                int startIndex = GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode)
                        ? campaignConfigurationCombinations.size() - 1
                        : 0;
                for (int i = startIndex; i < campaignConfigurationCombinations.size(); i++) {
                    // Only the combination at index 0 computes the early estimate, and only the
                    // last combination lets task 1 mark the campaign ENDED.
                    boolean isFirstCombination = (i == 0);
                    boolean isLastCombination = (i == campaignConfigurationCombinations.size() - 1);
                    deduceOneCombination(campaign, objectivesManager, selectedPlanningSolver, terminationSpentLimit, numberOfResourceCombinations, activateMoveImprover,
                            activateWaitImprover, solutionMode, actorsSelectionMode, campaignResultsQueue, collaborationName,
                            knowledgeSpaceName, campaignConfigurationCombinations.get(i), isFirstCombination,
                            isLastCombination, campaignConfigurationCombinations.size(),
                            cumulativeSolutionsFound, cumulativeSolutionsProcessed, campaignEstimatedSolutionsCount, seenSolutionFingerprints);
                    // refine the running projection so UI tracks overall campaign size:
                    //   - combinations completed (i+1) -> measured cumulativeSolutionsProcessed
                    //   - combinations remaining (N-(i+1)) -> average-based estimate
                    int combinationsCompleted = i + 1;
                    int combinationsRemaining = campaignConfigurationCombinations.size() - combinationsCompleted;
                    if (combinationsRemaining > 0) {
                        // Example: with 2 of 5 combinations done and 30 solutions processed, the
                        // average is 15, so the estimate becomes 30 + round(15 × 3) = 75.
                        double averageProcessedPerCombination = (double) cumulativeSolutionsProcessed.get() / combinationsCompleted;
                        long revisedEstimate = (long) cumulativeSolutionsProcessed.get()
                                + Math.round(averageProcessedPerCombination * combinationsRemaining);
                        // Clamped so that a very large long estimate still fits in the int
                        // counter.
                        campaignEstimatedSolutionsCount.set((int) Math.min(revisedEstimate, Integer.MAX_VALUE));
                    } else {
                        // Last combination just completed: numberOfSolutionsToProcess should
                        // equal exactly what was measured, not an extrapolation.
                        campaignEstimatedSolutionsCount.set(cumulativeSolutionsProcessed.get());
                    }
                    // In FIRST_GOOD_SOLUTION mode the loop has a single iteration anyway; this
                    // return ends it as soon as something was processed.
                    if (GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) && cumulativeSolutionsProcessed.get() > 0) {
                        return;
                    }
                }
            } catch (Throwable e) {
                LOG.error(e.getMessage(), e);
                GJaxbErrorReport errorReport = new GJaxbErrorReport();
                errorReport.setError(new GJaxbError());
                errorReport.getError().setErrorMessage(e.getMessage());
                errorReport.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
                campaignResultsQueue.add(new ErrorResult(errorReport));

                GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                crashReport.setError(errorReport.getError());
                crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                campaignResultsQueue.add(new ProgressResult(crashReport));
            } finally {
                // The executor shuts itself down from inside its only task, so its thread ends
                // once that task completes.
                combinationsExecutor.shutdown();
            }
        });
    }


    /**
     * Runs the whole pipeline for one campaign configuration and blocks until it finishes.
     * Function candidates are first found for each objective. Then four tasks share a four-thread
     * pool: task 1 polls the stored solution count and pushes progress, task 2 produces plans,
     * task 3 turns plans into solutions, and task 4 deduplicates, reports and optionally publishes
     * them. Local counters start from the cumulative ones and are copied back at the end.
     */
    private void deduceOneCombination(GJaxbCampaign campaign, ObjectivesManager objectivesManager, AbstractPlanner.PlanningType selectedPlanningSolver,
                                      Integer terminationSpentLimit, Integer numberOfResourceCombinations, boolean activateMoveImprover,
                                      boolean activateWaitImprover, GJaxbDeductionModeType solutionMode,
                                      ACTORS_SELECTION_MODE actorsSelectionMode, BlockingQueue<CampaignResult> campaignResultsQueue,
                                      String collaborationName, String knowledgeSpaceName,
                                      GJaxbCampaignConfiguration potentialityManagementForOneSolution,
                                      boolean isFirstCombination, boolean isLastCombination, int numberOfCombinations,
                                      AtomicInteger cumulativeSolutionsFound, AtomicInteger cumulativeSolutionsProcessed,
                                      AtomicInteger campaignEstimatedSolutionsCount,
                                      Set<String> seenSolutionFingerprints) throws Exception {

        // Set by whichever task finishes or fails; task 1 reads it to decide when to stop polling,
        // and task 3's stop flag is copied from it.
        AtomicBoolean campaignEnded = new AtomicBoolean(false);

        // Seeded with the running totals, so the progress numbers keep growing across combinations
        // instead of restarting at zero.
        AtomicInteger solutionProcessedNumber = new AtomicInteger(cumulativeSolutionsProcessed.get());
        AtomicInteger solutionsFoundNumber = new AtomicInteger(cumulativeSolutionsFound.get());

        // Shared error report for the whole combination: the helpers fill its message and repair
        // lists, and detectError inspects it after each stage. Every repair holder is created up
        // front, so detectError can read them all directly.
        GJaxbErrorReport errorReport = new GJaxbErrorReport();
        errorReport.setRepair(new GJaxbErrorReport.Repair());
        errorReport.getRepair().setNoneActorForFunction(new GJaxbErrorReport.Repair.NoneActorForFunction());
        errorReport.getRepair().setNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective(new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective());
        errorReport.getRepair().setNoneFunctionForObjective(new GJaxbErrorReport.Repair.NoneFunctionForObjective());
        errorReport.setError(new GJaxbError());
        errorReport.getError().setErrorMessage("");

        GJaxbProgressionReport currentProgressReport = new GJaxbProgressionReport();
        currentProgressReport.setSolutionProcessed(solutionProcessedNumber.get());
        // start from the campaign estimate when it is above the solutions already found
        currentProgressReport.setNumberOfSolutionsToProcess(Math.max(solutionsFoundNumber.get(), campaignEstimatedSolutionsCount.get()));
        currentProgressReport.setGlobalProgression(new GJaxbProgressionReport.GlobalProgression());
        currentProgressReport.getGlobalProgression().setNumberOfStepsForOneStrategy(3);
        currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.RUNNING);
        campaignResultsQueue.add(new ProgressResult(currentProgressReport));

        // ==================== Step 1: Calcul Functions
        TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>>
                solutionsByProblem = findAllPossibleSolutionsByProblem(
                collaborationName, knowledgeSpaceName, objectivesManager, solutionMode, getCoreClient(), errorReport, potentialityManagementForOneSolution);

        // findAllPossibleSolutionsByProblem reports its problems through errorReport. Any report
        // message ends this combination at once with an ErrorResult and a CRASHED report, before
        // any task is started, so nothing is left waiting on the task queues.
        if (!errorReport.getReportMessage().isEmpty()) {
            campaignResultsQueue.add(new ErrorResult(errorReport));
            campaignEnded.set(true);

            GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
            crashReport.setError(errorReport.getError());
            crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
            currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
            campaignResultsQueue.add(new ProgressResult(crashReport));
            return;
        }

        // ===================== Create Observation tree
        translateMapSolutionsByProblemIntoObservation(campaign, solutionsByProblem);

        // Starts as a zero placeholder. Task 2 rewrites its text once the plans are known and
        // nests the tree of plans under it.
        GJaxbMessageType numberOfPlansFoundWithoutResources = new GJaxbMessageType();
        numberOfPlansFoundWithoutResources.setContent("Number of plan without resources : 0");
        campaign.getObservation().getSubMessage().add(numberOfPlansFoundWithoutResources);

        // Passed to every RioDefaultPlanner created in this combination, the estimation planner
        // included.
        GJaxbMessageType functionsGraphDetails = new GJaxbMessageType();
        functionsGraphDetails.setContent("Functions Graph Details");
        campaign.getObservation().getSubMessage().add(functionsGraphDetails);

        // Early estimate of the total number of solutions to process, computed on the
        // first combination only; the measured count replaces it at the end of each combination.
        if (isFirstCombination) {
            // A separate planner is built only to estimate. Any failure here, including the
            // UnsupportedOperationException for a non-Default solver, is logged as a warning and
            // ignored; task 3 then meets the same failure when it creates its own planner.
            try {
                RioDefaultPlanner estimationPlanner = createPlannerResolver(usecaseManager, selectedPlanningSolver, terminationSpentLimit,
                        numberOfResourceCombinations, solutionMode, actorsSelectionMode, errorReport, functionsGraphDetails,
                        campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
                long estimatedSolutionsCount = estimateCampaignSolutionsCount(solutionsByProblem, potentialityManagementForOneSolution,
                        estimationPlanner, numberOfCombinations);
                campaignEstimatedSolutionsCount.set((int) Math.min(estimatedSolutionsCount, Integer.MAX_VALUE));
                // bumpNumberOfSolutionsToProcess only raises the target, so an estimate below the
                // current value leaves it unchanged.
                bumpNumberOfSolutionsToProcess(currentProgressReport, campaignEstimatedSolutionsCount.get());
                campaignResultsQueue.add(new ProgressResult(currentProgressReport));
            } catch (Exception e) {
                LOG.warn("failed to compute an early solutions-count estimate, ignoring: {}", e.getMessage());
            }
        }

        // In ALL_SOLUTIONS mode task 3 rewrites this text with the running count of possible
        // solutions and nests one entry per plan under it.
        GJaxbMessageType numberOfPlansFoundWithResources = new GJaxbMessageType();
        numberOfPlansFoundWithResources.setContent("Number of possible solutions: 0");
        campaign.getObservation().getSubMessage().add(numberOfPlansFoundWithResources);

        // This check also looks at the repair lists. A non-empty list sends an error and a CRASHED
        // report but does not return, so the tasks below still start.
        if (detectError(errorReport)) {
            campaignResultsQueue.add(new ErrorResult(errorReport));

            GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
            crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
            campaignResultsQueue.add(new ProgressResult(crashReport));
        } else {
            // Records step 0 of the three on the shared report's global progression.
            addStep(0, "At least one function has been found by objectives", currentProgressReport.getGlobalProgression().getStep());
            campaignResultsQueue.add(new ProgressResult(currentProgressReport));
        }

        GJaxbCountSolutions countReq = new GJaxbCountSolutions();
        countReq.setCampaignId(campaign.getCampaignId());
        // Baseline count read from the campaign service. Task 1 compares later counts against
        // cumulativeSolutionsFound to detect the first stored solution in FIRST_GOOD_SOLUTION
        // mode.
        AtomicInteger solutionsFoundNumberInDatabase = new AtomicInteger(getCampaignClient().countSolutions(countReq).getSolutionsNumber());

        // campaignEnded is only set on the error path that returned above, so all three stop flags
        // start false here.
        AtomicBoolean stopTask1 = new AtomicBoolean(campaignEnded.get());
        AtomicBoolean stopTask3 = new AtomicBoolean(campaignEnded.get());
        AtomicBoolean stopTask4 = new AtomicBoolean(campaignEnded.get());

        BlockingQueue<PlanWithFunctions> plansQueue = new LinkedBlockingQueue<>();
        BlockingQueue<Solution> solutionQueue = new LinkedBlockingQueue<>();
        // One thread per submitted task, so the poller, the producer and the two consumers all run
        // at the same time.
        ExecutorService executor = Executors.newFixedThreadPool(4);

        // ===================== Start threads

        // ======= Task 1
        // simple implementation could be to use a timer ....
        // poll the number of solutions stored in database and update the progression report
        executor.submit(() -> {
            try {
                while (!stopTask1.get()) {
                    // Polls once a second, and each count request reuses the countReq built above.
                    Thread.sleep(1000);
                    boolean change = false;

                    // In FIRST_GOOD_SOLUTION mode, one more stored solution than the running total
                    // means this combination's first solution has reached the database, so both
                    // counters become total + 1 and polling ends. Example:
                    // cumulativeSolutionsFound 0 and a database count of 1 set found and processed
                    // to 1.
                    if (solutionsFoundNumberInDatabase.get() >= (cumulativeSolutionsFound.get() + 1) &&
                            solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)
                    ) {
                        // on a trouvé la premiere solution
                        solutionsFoundNumber.set(cumulativeSolutionsFound.get() + 1);
                        solutionProcessedNumber.set(cumulativeSolutionsProcessed.get() + 1);
                        campaignEnded.set(true);
                        stopTask1.set(true);
                    }

                    // only raise the target once solutions have been counted
                    if (solutionsFoundNumber.get() > 0 && solutionsFoundNumber.get() > currentProgressReport.getNumberOfSolutionsToProcess()) {
                        change = true;
                        currentProgressReport.setNumberOfSolutionsToProcess(solutionsFoundNumber.get());
                    }

                    // A report is sent only when a counter moved forward, so a second with no
                    // change sends nothing.
                    if (solutionProcessedNumber.get() > currentProgressReport.getSolutionProcessed()) {
                        change = true;
                        currentProgressReport.setSolutionProcessed(solutionProcessedNumber.get());
                    }

                    if (change) {
                        campaignResultsQueue.add(new ProgressResult(currentProgressReport));
                    }

                    // Refreshed after the checks above, so the next iteration compares against
                    // this count.
                    solutionsFoundNumberInDatabase.set(getCampaignClient().countSolutions(countReq).getSolutionsNumber());
                    // Copies the ended flag into task 3's stop flag; task 3 checks it before
                    // taking its next plan.
                    stopTask3.set(campaignEnded.get());

                    if (campaignEnded.get()) {
                        if (currentProgressReport.getDeductionCampaignStatus() == GJaxbDeductionCampaignStatusType.CRASHED) {
                            // a crash was reported: stop without overwriting the crashed status
                            stopTask1.set(true);
                        } else if (solutionProcessedNumber.get() > 0) {
                            // Keeps polling while more solutions were processed than the database
                            // reports, which gives stored solutions time to appear. Example: 5
                            // processed and 3 stored keeps polling, while 5 and 5 stops it.
                            stopTask1.set(solutionProcessedNumber.get() <= solutionsFoundNumberInDatabase.get());
                        } else {
                            // nothing processed: stop
                            stopTask1.set(true);
                        }
                    }
                }

                // The ENDED status is written only by the last combination, or by a
                // FIRST_GOOD_SOLUTION run that processed something, and only while the status is
                // still RUNNING. At that point the target is set to exactly the processed count.
                boolean firstGoodSolutionSatisfied = GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode)
                        && solutionProcessedNumber.get() > 0;
                if ((isLastCombination || firstGoodSolutionSatisfied)
                        && currentProgressReport.getDeductionCampaignStatus().equals(GJaxbDeductionCampaignStatusType.RUNNING)) {
                    currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.ENDED);
                    currentProgressReport.setNumberOfSolutionsToProcess(solutionProcessedNumber.get());

                    // An ended campaign with nothing processed also receives a "No solution found"
                    // ErrorResult.
                    if (solutionProcessedNumber.get() == 0) {
                        GJaxbErrorReport noSolutionReport = new GJaxbErrorReport();
                        noSolutionReport.setError(new GJaxbError());
                        noSolutionReport.getError().setErrorMessage("No solution found");
                        campaignResultsQueue.add(new ErrorResult(noSolutionReport));
                    }
                }
                // Sent on every normal exit from the loop, even when the status stays RUNNING for
                // an intermediate combination.
                campaignResultsQueue.add(new ProgressResult(currentProgressReport));
            } catch (Throwable e) {
                LOG.error(e.getMessage(), e);
                // Restores the interrupt flag; the error and the CRASHED report below are still
                // queued.
                Thread.currentThread().interrupt();
                GJaxbErrorReport errorT1Report = new GJaxbErrorReport();
                errorT1Report.setError(new GJaxbError());
                errorT1Report.getError().setErrorMessage(e.getMessage());
                errorT1Report.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
                campaignResultsQueue.add(new ErrorResult(errorT1Report));
                campaignEnded.set(true);

                GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                crashReport.setError(errorT1Report.getError());
                crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                campaignResultsQueue.add(new ProgressResult(crashReport));
            }
        });

        // ======= Task 2
        // get all the functions found for the objectifs, create some plans, add these in a queue
        executor.submit(() -> {
            try {
                LOG.trace("start findBestOrAllPlansWithFunctions");
                // Ranks every objective's function candidates through the rules. errorReport
                // collects the repair entries for any objective left without an eligible
                // candidate.
                PlanResolverResult planResolver = findBestOrAllPlansWithFunctions(objectivesManager, solutionsByProblem, errorReport, actorsSelectionMode, solutionMode, campaign, campaignResultsQueue, currentProgressReport, potentialityManagementForOneSolution);
                LOG.trace("end findBestOrAllPlansWithFunctions");

                if (detectError(errorReport)) {
                    campaignResultsQueue.add(new ErrorResult(errorReport));

                    GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                    crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                    currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                    campaignResultsQueue.add(new ProgressResult(crashReport));
                } else {
                    addStep(1, "At least one actor provides each functions", currentProgressReport.getGlobalProgression().getStep());
                    campaignResultsQueue.add(new ProgressResult(currentProgressReport));
                }

                // The best plan, made of one top-ranked function per objective, is queued first in
                // both modes, so task 3 resolves it before any alternative.
                PlanWithFunctions bestPlan = new PlanWithFunctions(objectivesManager,
                        planResolver.getOrderedBestPertinentMainFunctionPrioritizedByObjectives(), potentialityManagementForOneSolution);
                plansQueue.add(bestPlan);

                GJaxbMessageType treePlans = new GJaxbMessageType();
                treePlans.setContent("Plans");
                numberOfPlansFoundWithoutResources.getSubMessage().add(treePlans);

                addPlansInObservation(treePlans, bestPlan);

                // Only ALL_SOLUTIONS enumerates every mix of per-objective candidates. The
                // cartesian product is produced on its own thread into resultCombiQueue and
                // drained here until its end marker arrives.
                if (solutionMode.equals(GJaxbDeductionModeType.ALL_SOLUTIONS)) {
                    LinkedBlockingQueue<List<PartialSolutionWithFunctions>> resultCombiQueue = new LinkedBlockingQueue<>();
                    // Example: 3 candidates for one objective and 2 for another give 3 × 2 = 6
                    // plans without resources.
                    numberOfPlansFoundWithoutResources.setContent("Number of plan without resources : " + countPlansWithoutResources(planResolver.getValidPertinentMainFunctionPrioritizedByObjectives()));
                    ExecutorService executorPlans = Executors.newSingleThreadExecutor();
                    executorPlans.submit(() -> {
                        new CartesianProduct().product(planResolver.getValidPertinentMainFunctionPrioritizedByObjectives(), null, resultCombiQueue);
                    });
                    executorPlans.shutdown();

                    boolean ended = false;
                    while (!ended) {
                        List<PartialSolutionWithFunctions> newOrderedSolutionByPriority = resultCombiQueue.take();
                        // A list whose hash code equals POISON_KILL's marks the end of the
                        // product.
                        if (newOrderedSolutionByPriority.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
                            // isEqualsPlan compares element references. The combination made of
                            // the very same candidate objects as the best plan is skipped because
                            // that plan is already queued.
                            if (!isEqualsPlan(planResolver.getOrderedBestPertinentMainFunctionPrioritizedByObjectives(), newOrderedSolutionByPriority)) {
                                PlanWithFunctions newFeasiblePlan = new PlanWithFunctions(objectivesManager, newOrderedSolutionByPriority, potentialityManagementForOneSolution);
                                addPlansInObservation(treePlans, newFeasiblePlan);
                                plansQueue.add(newFeasiblePlan);
                            } else {
                                LOG.warn("plan already found....");
                            }
                        } else {
                            // In ALL_SOLUTIONS mode two pills reach plansQueue, this one and the
                            // one in finally; task 3 stops at the first one it takes.
                            plansQueue.add(PLAN_POISON_PILL);
                            ended = true;
                        }
                    }
                } else {
                    // Outside ALL_SOLUTIONS only the best plan is produced.
                    numberOfPlansFoundWithoutResources.setContent("Number ol plan without resources : 1");
                }
            } catch (Throwable e) {
                LOG.error(e.getMessage(), e);
                GJaxbErrorReport errorT2Report = new GJaxbErrorReport();
                errorT2Report.setError(new GJaxbError());
                errorT2Report.getError().setErrorMessage(e.getMessage());
                errorT2Report.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
                campaignResultsQueue.add(new ErrorResult(errorT2Report));
                campaignEnded.set(true);

                GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                crashReport.setError(errorT2Report.getError());
                crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                campaignResultsQueue.add(new ProgressResult(crashReport));
                Thread.currentThread().interrupt();
            } finally {
                // Always queued, even after a failure, so that task 3's blocking take eventually
                // returns and the task can end.
                plansQueue.add(PLAN_POISON_PILL);
                LOG.trace("end findBestOrAllPlansWithFunctions: PLAN_POISON_PILL");
            }
        });

        // ======= Task 3
        // get all the plans, get all the possible resources and compute solutions
        executor.submit(() -> {
            try {
                // A second "Plans" tree, placed under the possible-solutions message and separate
                // from task 2's tree.
                GJaxbMessageType treePlans = new GJaxbMessageType();
                treePlans.setContent("Plans");
                numberOfPlansFoundWithResources.getSubMessage().add(treePlans);

                // Throws UnsupportedOperationException for any solver other than Default. That
                // lands in this task's catch as a crash, and its finally still closes the solution
                // queue.
                RioDefaultPlanner plannerResolver = createPlannerResolver(usecaseManager, selectedPlanningSolver, terminationSpentLimit,
                        numberOfResourceCombinations, solutionMode, actorsSelectionMode, errorReport, functionsGraphDetails,
                        campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
                // Only the first solution this task sends gets the _FIRST suffix on its name.
                boolean firstPlan = true;
                while (!stopTask3.get()) {
                    LOG.trace("wait new plan....");
                    // Blocks until task 2 queues a plan or a pill; the stop flag is checked only
                    // between takes.
                    PlanWithFunctions plan = plansQueue.take();
                    LOG.trace("{}: pertinence plan: {}", plan.getName(), plan.getPertinence());

                    if (plan == PLAN_POISON_PILL) {
                        stopTask3.set(true);
                    } else {
                        LOG.trace("start createFirstValidOrAllSolutions");
                        // solve may add entries to errorReport. Its result may be null or may
                        // carry no best solution, in which case the plan is only logged.
                        AbstractPlanner.PlanWithResourcesResolverResult resolverResultWithResources = plannerResolver.solve(plan);
                        LOG.trace("end createFirstValidOrAllSolutions");
                        if (detectError(errorReport)) {
                            campaignResultsQueue.add(new ErrorResult(errorReport));

                            GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                            crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                            currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                            campaignResultsQueue.add(new ProgressResult(crashReport));
                        } else {
                            addStep(1, "At least one actor provides each functions for each plans", currentProgressReport.getGlobalProgression().getStep());
                            campaignResultsQueue.add(new ProgressResult(currentProgressReport));
                        }

                        if (resolverResultWithResources == null || resolverResultWithResources.getBestSolutionWithBestActors() == null) {
                            LOG.info("{}: no solution with actors", plan.getName());
                        } else {
                            if (firstPlan) {
                                resolverResultWithResources.getBestSolutionWithBestActors().setName(resolverResultWithResources.getBestSolutionWithBestActors().getName() + "_FIRST");
                                firstPlan = false;
                            }

                            // The best solution of every resolved plan is sent in both modes;
                            // alternatives follow only in ALL_SOLUTIONS.
                            solutionQueue.add(resolverResultWithResources.getBestSolutionWithBestActors());

                            bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
                            campaignResultsQueue.add(new ProgressResult(currentProgressReport));

                            if (solutionMode.equals(GJaxbDeductionModeType.ALL_SOLUTIONS)) {
                                LinkedBlockingQueue<List<PartialSolutionWithTasksAndAssignedActors>> resultCombiQueue = new LinkedBlockingQueue<>();

                                // count is the product of the candidate list sizes for this plan's
                                // objectives and is added to the found total. Example: lists of
                                // sizes 2, 3 and 1 add 6.
                                int count = addPlansWithResourcesInObservation(treePlans, plan, resolverResultWithResources.getValidPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors());
                                LOG.trace("count: {}, solutionsFoundNumber: {}", count, solutionsFoundNumber.get());
                                solutionsFoundNumber.set(solutionsFoundNumber.get() + count);

                                numberOfPlansFoundWithResources.setContent("Number of possible solutions: " + solutionsFoundNumber.get());
                                LOG.trace("number of possible solutions: {}", solutionsFoundNumber.get());
                                bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
                                campaignResultsQueue.add(new ProgressResult(currentProgressReport));

                                ExecutorService executorSolutions = Executors.newSingleThreadExecutor();
                                executorSolutions.submit(() -> {
                                    new CartesianProduct().product(resolverResultWithResources.getValidPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors(), null, resultCombiQueue);
                                });
                                executorSolutions.shutdown();

                                boolean ended = false;
                                while (!ended) {
                                    List<PartialSolutionWithTasksAndAssignedActors> newOrderedSolutionByPriorityWithBestResources = resultCombiQueue.take();
                                    if (newOrderedSolutionByPriorityWithBestResources.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
                                        // Skips the combination that matches, element by element
                                        // and by reference, the best solution already queued
                                        // above.
                                        if (!isEqualsPlanWithTasksAndAssignedActors(resolverResultWithResources.getBestSolutionWithBestActors().getOrderedSolutionForEachProblems(),
                                                newOrderedSolutionByPriorityWithBestResources)) {
                                            // A failure while building one alternative is logged
                                            // and that alternative is skipped; the loop continues
                                            // with the next combination.
                                            try {
                                                fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process process = plannerResolver.createProcess(plan.getObjectivesManager(),
                                                        newOrderedSolutionByPriorityWithBestResources, collaborationName, knowledgeSpaceName, activateMoveImprover, activateWaitImprover);

                                                Solution solution = plannerResolver.createSolution(process, collaborationName, knowledgeSpaceName, getUsecaseManager());
                                                solution.setOrderedSolutionForEachProblems(newOrderedSolutionByPriorityWithBestResources);
                                                solution.setPlanWithFunctions(plan);
                                                // planify is called only after the ordered solution
                                                // and the plan have been attached to the solution.
                                                solution.planify();

                                                solutionQueue.add(solution);
                                            } catch (Exception e) {
                                                LOG.error(e.getMessage(), e);
                                                bumpNumberOfSolutionsToProcess(currentProgressReport, solutionsFoundNumber.get());
                                                campaignResultsQueue.add(new ProgressResult(currentProgressReport));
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
                            } else if (solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)) {
                                LOG.debug("first solution found, stopping");
                                stopTask3.set(true);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A resource shortage is logged as a warning and does not mark the campaign as crashed.
                boolean isResourceShortage = ResourceAssignmentException.isResourceAssignmentFailure(e);
                if (isResourceShortage) {
                    LOG.warn(e.getMessage());
                } else {
                    LOG.error(e.getMessage(), e);
                }
                // Whether or not it is a resource shortage, an ErrorResult is queued and the
                // campaign is marked ended; only the CRASHED report depends on the kind of
                // failure.
                GJaxbErrorReport errorT3Report = new GJaxbErrorReport();
                errorT3Report.setError(new GJaxbError());
                errorT3Report.getError().setErrorMessage(e.getMessage());
                errorT3Report.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
                campaignResultsQueue.add(new ErrorResult(errorT3Report));
                campaignEnded.set(true);

                if (!isResourceShortage) {
                    GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                    crashReport.setError(errorT3Report.getError());
                    crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                    currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                    campaignResultsQueue.add(new ProgressResult(crashReport));
                }
                Thread.currentThread().interrupt();
            } finally {
                // Always closes the solution stream, so task 4 can finish and shut the pool down.
                solutionQueue.add(SOLUTION_POISON_PILL);
                // Also ends task 1's polling once it next reads the flag.
                campaignEnded.set(true);
                LOG.trace("end createFirstValidOrAllSolutions: SOLUTION_POISON_PILL");
            }
        });

        // ======= Task 4
        // Send the solutions as scenario results
        executor.submit(() -> {
            try {
                while (!stopTask4.get()) {
                    LOG.trace("wait new solution ....");
                    Solution solution = solutionQueue.take();
                    if (solution == SOLUTION_POISON_PILL) {
                        // The pill records step 2 and sends the report. It does not change the
                        // campaign status, which task 1 sets.
                        campaignEnded.set(true);
                        LOG.trace("end all solutions: SOLUTION_POISON_PILL, send progressReport");
                        addStep(2, "All solutions have been deduced", currentProgressReport.getGlobalProgression().getStep());
                        campaignResultsQueue.add(new ProgressResult(currentProgressReport));
                        stopTask4.set(true);
                    } else {
                        // Fingerprints come from CampaignSolutionHelper.createSignature, and the
                        // set lives for the whole campaign. A duplicate from any earlier
                        // combination is therefore dropped too and is not counted as processed.
                        if (!seenSolutionFingerprints.add(CampaignSolutionHelper.createSignature(solution, usecaseManager))) {
                            LOG.trace("duplicate solution (same fingerprint as one already kept), skipping");
                            continue;
                        }
                        // Counted before the report is built, so task 1's polling sees it even if
                        // building the report fails.
                        solutionProcessedNumber.incrementAndGet();

                        // When errorReport holds a message or any repair entry, every solution is
                        // reported as an error instead of as a scenario.
                        if (detectError(errorReport)) {
                            GJaxbErrorReport newErrorReport = createErrorReport(campaign, solution, solutionsByProblem, errorReport, actorsSelectionMode);
                            LOG.trace("send ErrorResult");
                            campaignResultsQueue.add(new ErrorResult(newErrorReport));
                        } else {
                            GJaxbDeductionReport newDeductionReport = createDeductionReport(campaign, solution, solutionsByProblem, errorReport, actorsSelectionMode);

                            if (solutionMode.equals(GJaxbDeductionModeType.FIRST_GOOD_SOLUTION)) {
                                // in FIRST_GOOD_SOLUTION mode the solution model is also published
                                GJaxbGenericModel solutionModel = newDeductionReport.getGenericModel();

                                GJaxbPublishSyncModel req = new GJaxbPublishSyncModel();
                                req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                                req.getSelectedKnowledgeSpace().setCollaborationName(getUsecaseManager().getCollaborationName());
                                req.getSelectedKnowledgeSpace().setKnowledgeName(getUsecaseManager().getKnowledgeSpaceName());
                                req.setPublishOptions(new GJaxbPublishOptions());
                                req.getPublishOptions().setNotification(new GJaxbNotification());
                                req.getPublishOptions().getNotification().setActivateNotification(false);
                                req.setGenericModel(solutionModel);
                                // The publish is synchronous and happens before the ScenarioResult
                                // is queued. A failure skips that result and crashes the campaign
                                // through the catch below.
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
                GJaxbErrorReport errorT4Report = new GJaxbErrorReport();
                errorT4Report.setError(new GJaxbError());
                errorT4Report.getError().setErrorMessage(e.getMessage());
                errorT4Report.getError().setErrorStacktrace(ExceptionHelper.getStackTraceAsString(e));
                campaignResultsQueue.add(new ErrorResult(errorT4Report));
                campaignEnded.set(true);

                GJaxbProgressionReport crashReport = new GJaxbProgressionReport();
                crashReport.setError(errorT4Report.getError());
                crashReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                currentProgressReport.setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType.CRASHED);
                campaignResultsQueue.add(new ProgressResult(crashReport));
                Thread.currentThread().interrupt();
            } finally {
                // Requests shutdown once the solution stream has ended; awaitTermination below
                // returns after all four tasks have completed.
                executor.shutdown();
            }
        });

        // Blocks the combination thread. Shutdown is requested only from task 4's finally, so this
        // wait lasts until task 4 has ended and the other tasks have completed.
        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);

        // Copies the local totals back, so the next combination and deduce's estimate start from
        // them.
        cumulativeSolutionsFound.set(solutionsFoundNumber.get());
        cumulativeSolutionsProcessed.set(solutionProcessedNumber.get());

    }

    /**
     * Returns a list holding only null when there is no configuration, and one empty configuration
     * when nothing is selected. Otherwise it returns one configuration per element of the
     * cartesian product of potentiality and actuality columns; each column lists NONE plus every
     * group of one scored function per objective. Example: two objectives with 2 and 3 candidates
     * give a column of 1 + 6 = 7 options, and a second column of 1 + 2 = 3 makes 21
     * configurations.
     */
    private List<GJaxbCampaignConfiguration> generateCampaignConfigurationCombinations(GJaxbCampaignConfiguration campaignConfiguration,
                                                                                       GJaxbDeductionModeType solutionMode,
                                                                                       String collaborationName,
                                                                                       String knowledgeSpaceName) throws Exception {
        List<GJaxbCampaignConfiguration> result = new ArrayList<>();

        if (campaignConfiguration == null) {
            result.add(null);
            return result;
        }

        // One column per potentiality or actuality. Each column holds the 'none' option
        // and the groups of function choices (one function per objective) that must be
        // selected together. The cartesian product of the columns yields all combinations.
        List<List<PotentialityChoice>> columns = new ArrayList<>();

        // Preventive, enabling and then corrective objectives of each implementation potentiality
        // add a candidate list only when functions were explicitly selected for them.
        for (GJaxbCampaignConfiguration.ImplementationPotentiality potentiality : campaignConfiguration.getImplementationPotentiality()) {
            List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
            for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality preventive : potentiality.getObjectiveThatPreventsPotentiality()) {
                if (preventive.isSetPreventiveFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : preventive.getPreventiveFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.preventive(Category.IMPLEMENTATION,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                preventive.getPreventiveObjectiveId(), preventive.getPreventiveObjectiveName(),
                                function));
                    }
                    // The rules reorder the candidates and may drop some; in FIRST_GOOD_SOLUTION
                    // mode the list is cut to its best entry.
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, preventive.getPreventiveObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality enabling : potentiality.getObjectiveThatEnablesPotentiality()) {
                if (enabling.isSetEnablingFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : enabling.getEnablingFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.enabling(Category.IMPLEMENTATION,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                enabling.getEnablingObjectiveId(), enabling.getEnablingObjectiveName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, enabling.getEnablingObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            for (GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality corrective : potentiality.getObjectiveThatTreatsActualityGeneratedByPotentiality()) {
                if (corrective.isSetCorrectiveFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : corrective.getCorrectiveFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.IMPLEMENTATION,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                corrective.getCorrectiveObjectiveId(), corrective.getCorrectiveObjectiveName(),
                                corrective.getActualityId(), corrective.getActualityName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, corrective.getCorrectiveObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            // Null when none of this potentiality's objectives had selected functions, and then no
            // column is added.
            List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
            if (column != null) columns.add(column);
        }

        // The same three kinds of objective for emerging or intrinsic potentialities, tagged with
        // their own category.
        for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality potentiality : campaignConfiguration.getEmergingOrIntrinsicPotentiality()) {
            List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
            for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality preventive : potentiality.getObjectiveThatPreventsPotentiality()) {
                if (preventive.isSetPreventiveFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : preventive.getPreventiveFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.preventive(Category.EMERGING_OR_INTRINSIC,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                preventive.getPreventiveObjectiveId(), preventive.getPreventiveObjectiveName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, preventive.getPreventiveObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality enabling : potentiality.getObjectiveThatEnablesPotentiality()) {
                if (enabling.isSetEnablingFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : enabling.getEnablingFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.enabling(Category.EMERGING_OR_INTRINSIC,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                enabling.getEnablingObjectiveId(), enabling.getEnablingObjectiveName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, enabling.getEnablingObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            for (GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality corrective : potentiality.getObjectiveThatTreatsActualityGeneratedByPotentiality()) {
                if (corrective.isSetCorrectiveFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : corrective.getCorrectiveFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.EMERGING_OR_INTRINSIC,
                                potentiality.getPotentialityId(), potentiality.getPotentialityName(),
                                corrective.getCorrectiveObjectiveId(), corrective.getCorrectiveObjectiveName(),
                                corrective.getActualityId(), corrective.getActualityName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, corrective.getCorrectiveObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
            if (column != null) columns.add(column);
        }

        // Actualities only have corrective objectives and no potentiality, so the potentiality id
        // and name stay null.
        for (GJaxbCampaignConfiguration.Actuality actuality : campaignConfiguration.getActuality()) {
            List<List<PotentialityFunctionChoice>> objectiveColumns = new ArrayList<>();
            for (GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality treats : actuality.getObjectiveThatTreatsActuality()) {
                if (treats.isSetCorrectiveFunctionsSelected()) {
                    List<PotentialityFunctionChoice> objectiveColumn = new ArrayList<>();
                    for (GJaxbFunctionSelectedType function : treats.getCorrectiveFunctionsSelected()) {
                        objectiveColumn.add(PotentialityFunctionChoice.corrective(Category.ACTUALITY,
                                null, null,
                                treats.getCorrectiveObjectiveId(), treats.getCorrectiveObjectiveName(),
                                treats.getActualityId(), treats.getActualityName(),
                                function));
                    }
                    objectiveColumn = scoreAndOrderCandidates(objectiveColumn, treats.getCorrectiveObjectiveId(),
                            solutionMode, collaborationName, knowledgeSpaceName);
                    objectiveColumns.add(objectiveColumn);
                }
            }
            List<PotentialityChoice> column = finalizeGroupColumn(objectiveColumns);
            if (column != null) columns.add(column);
        }

        // A configuration is present but nothing is selected anywhere, so a single empty
        // configuration lets deduce still run once.
        if (columns.isEmpty()) {
            result.add(new GJaxbCampaignConfiguration());
            return result;
        }

        // Each combination drawn from the cartesian product carries a flat list of
        // function choices. Convert each combination to a full GJaxbCampaignConfiguration
        // so the deduction can be run on it.
        LinkedBlockingQueue<List<PotentialityChoice>> combinationsQueue = new LinkedBlockingQueue<>();
        ExecutorService executorCombinations = Executors.newSingleThreadExecutor();
        // The product is produced on its own thread and drained below until its end marker.
        executorCombinations.submit(() -> new CartesianProduct().product(columns, null, combinationsQueue));

        boolean ended = false;
        while (!ended) {
            List<PotentialityChoice> combination = combinationsQueue.take();
            if (combination.hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
                List<PotentialityFunctionChoice> flatChoices = new ArrayList<>();
                for (PotentialityChoice potentialityChoice : combination) {
                    // NONE contributes no choices, so picking NONE in every column yields an empty
                    // configuration.
                    flatChoices.addAll(potentialityChoice.functionChoices);
                }
                result.add(buildCampaignConfigurationFromChoices(flatChoices));
            } else {
                ended = true;
            }
        }
        executorCombinations.shutdown();

        return result;
    }

    /**
     * Drains the cartesian product of the per-objective candidate lists into a
     * single column of options. Each option contains one PotentialityFunctionChoice
     * per objective and must be selected or rejected as a whole (potentiality group).
     * The NONE option (no function) is added first.
     *
     * @param objectiveColumns one entry per objective, each entry being the list of functions to consider for that objective
     * @return a column where each entry is one PotentialityChoice (group or NONE), or null when there is no objective
     */
    private List<PotentialityChoice> finalizeGroupColumn(List<List<PotentialityFunctionChoice>> objectiveColumns) throws Exception {
        if (objectiveColumns.isEmpty()) {
            return null; // no function to consider for this potentiality, drop the column
        }
        LinkedBlockingQueue<List<PotentialityFunctionChoice>> innerQueue = new LinkedBlockingQueue<>();
        // Here the product runs synchronously and is drained afterwards; the queue is unbounded,
        // so it holds every bundle until then.
        new CartesianProduct().product(objectiveColumns, null, innerQueue);
        List<List<PotentialityFunctionChoice>> bundles = new ArrayList<>();
        List<PotentialityFunctionChoice> drainedBundle;
        while ((drainedBundle = innerQueue.take()).hashCode() != CartesianProduct.POISON_KILL.hashCode()) {
            bundles.add(drainedBundle);
        }
        List<PotentialityChoice> column = new ArrayList<>();
        // Example: objective lists [A, B] and [C] give the bundles [A, C] and [B, C], so the
        // column is NONE, [A, C], [B, C].
        column.add(PotentialityChoice.NONE);
        for (List<PotentialityFunctionChoice> bundle : bundles) {
            column.add(new PotentialityChoice(bundle));
        }
        return column;
    }

    /**
     * Scores the candidate preventive/corrective functions for their objective
     * through the Drools rules and orders them by decreasing score. Rejected
     * candidates are dropped. With FIRST_GOOD_SOLUTION only the best candidate
     * is kept. Falls back to the unscored order (first candidate for
     * FIRST_GOOD_SOLUTION) when the scoring cannot be computed.
     */
    private List<PotentialityFunctionChoice> scoreAndOrderCandidates(List<PotentialityFunctionChoice> candidates,
                                                                     String objectiveId,
                                                                     GJaxbDeductionModeType solutionMode,
                                                                     String collaborationName,
                                                                     String knowledgeSpaceName) {
        try {
            // The node found for the objective id is cast to Objective. A missing node, or a node
            // of another type, falls into the catch and the unscored order is returned.
            Objective objective = (Objective) usecaseManager.findNodeInstanceById(objectiveId);
            if (objective == null) {
                throw new Exception("objective " + objectiveId + " not found");
            }
            // Candidates whose function id has no node are left out of scoring, and therefore out
            // of the ordered result unless the fallback applies.
            Map<String, Function> functionsByCandidateFunctionId = new LinkedHashMap<>();
            for (PotentialityFunctionChoice candidate : candidates) {
                Function function = (Function) usecaseManager.findNodeInstanceById(candidate.function.getFunctionId());
                if (function != null) {
                    functionsByCandidateFunctionId.put(candidate.function.getFunctionId(), function);
                }
            }
            // Candidates without any satisfaction path receive pertinence 0.0 below.
            Map<String, Double> pertinenceByFunctionId = queryPertinenceForObjective(objective, new ArrayList<>(functionsByCandidateFunctionId.values()),
                    collaborationName, knowledgeSpaceName);

            List<DroolsFunctionCandidateFact> facts = new ArrayList<>();
            Map<String, PotentialityFunctionChoice> candidateByFactId = new LinkedHashMap<>();
            int index = 0;
            for (PotentialityFunctionChoice candidate : candidates) {
                Function function = functionsByCandidateFunctionId.get(candidate.function.getFunctionId());
                if (function == null) {
                    continue;
                }
                // Fact ids are local to this call, made of the objective id plus a running index
                // over resolved candidates, and they map scores back to choices.
                String factId = "risk-function-" + objectiveId + "-" + index++;
                candidateByFactId.put(factId, candidate);
                double pertinence = pertinenceByFunctionId.getOrDefault(candidate.function.getFunctionId(), 0.0);
                // These facts carry a fixed priority of 1 and no configuration.
                facts.add(new DroolsFunctionCandidateFact(factId, objective, function, pertinence, 1f, null));
            }
            if (facts.isEmpty()) {
                throw new Exception("no candidate function could be resolved for objective " + objectiveId);
            }
            DroolsDecisionCollector decisions = executeRules(facts);
            // Without function-candidate decisions, each candidate's pertinence is used directly
            // as its score.
            Map<String, Double> scores = decisions.hasFunctionCandidateDecisions()
                    ? decisions.getFunctionCandidateScores()
                    : facts.stream().collect(Collectors.toMap(DroolsFunctionCandidateFact::getCandidateId,
                    DroolsFunctionCandidateFact::getPertinence));
            // Candidates missing from the score map count as rejected, and the rest sort by
            // descending score; the sort is stable, so ties keep the input order. Example: scores
            // 0.8, 0.3 and one missing give the first two, highest first.
            List<PotentialityFunctionChoice> ordered = candidateByFactId.entrySet().stream()
                    .filter(entry -> scores.containsKey(entry.getKey()))
                    .sorted(Comparator.<Map.Entry<String, PotentialityFunctionChoice>>comparingDouble(entry -> scores.get(entry.getKey())).reversed())
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
            if (ordered.isEmpty()) {
                throw new Exception("scoring produced no ranked candidate for objective " + objectiveId);
            }
            if (!GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode)) {
                return ordered;
            }
            // FIRST_GOOD_SOLUTION keeps only the best-scored candidate
            return List.of(ordered.get(0));
        } catch (Exception e) {
            // Every failure above lands here, including an objective with no resolved candidate or
            // one whose candidates were all rejected. The unscored list is returned, cut to its
            // first element in FIRST_GOOD_SOLUTION mode.
            LOG.warn("failed to score preventive/corrective candidates for objective {}, falling back to the unscored order: {}",
                    objectiveId, e.getMessage());
            return GJaxbDeductionModeType.FIRST_GOOD_SOLUTION.equals(solutionMode) && !candidates.isEmpty()
                    ? List.of(candidates.get(0))
                    : candidates;
        }
    }

    /**
     * Queries the network for the "pertinence" of every candidate function toward the objective
     * (direct or indirect satisfaction link). Functions without any satisfaction path get no entry
     * in the returned map.
     */
    private Map<String, Double> queryPertinenceForObjective(Objective objective, List<Function> candidateFunctions,
                                                            String collaborationName, String knowledgeSpaceName) throws Exception {
        // Builds one Cypher query for all candidates. It goes from the objective through zero or
        // more Near edges to an objective that a candidate function Satisfies, and returns each
        // function with its satisfaction edge, longest path first.
        Map<String, Double> pertinenceByFunctionId = new HashMap<>();
        if (candidateFunctions.isEmpty()) {
            return pertinenceByFunctionId;
        }
        Map<String, String> neo4jIdByFunctionId = new HashMap<>();
        for (Function function : candidateFunctions) {
            // Each model id becomes its graph node id, scoped by collaboration and knowledge
            // space, and the map keeps the way back to the model id.
            neo4jIdByFunctionId.put(function.getId(), Neo4JId.createIdUsingCollaboration(function.getId(), collaborationName, knowledgeSpaceName));
        }
        // Ids are escaped and quoted into the body of a Cypher list literal, such as 'a', 'b'.
        String functionIds = neo4jIdByFunctionId.values().stream().map(id -> "'" + escapeCypherString(id) + "'").collect(Collectors.joining(", "));
        String query = """
                match p = (o:${obj} { modelNodeId : '${objId}' })-[:${near}*0..]->(:${obj})<-[s:${satisfies}]-(f:${funct})
                where f.modelNodeId in [${functionIds}]
                return f, s order by length(p) desc
                """;
        // String.replace substitutes every occurrence, which matters for ${obj}, since it appears
        // twice in the query.
        query = query.replace("${funct}", Neo4JReqConstant.collab("Function"));
        query = query.replace("${satisfies}", Neo4JReqConstant.collab("Satisfies"));
        query = query.replace("${near}", Neo4JReqConstant.core("Near"));
        query = query.replace("${obj}", Neo4JReqConstant.collab("Objective"));
        query = query.replace("${objId}", escapeCypherString(Neo4JId.createIdUsingCollaboration(objective.getId(), collaborationName, knowledgeSpaceName)));
        query = query.replace("${functionIds}", functionIds);

        List<GJaxbGenericModel> rows = CoreGovClient.multipleQuery(getCoreClient(), query, collaborationName, knowledgeSpaceName);
        // Rows arrive in descending path length and later rows overwrite earlier ones, so a
        // function reached by several paths keeps the pertinence of its shortest path. Example: a
        // direct link at 0.9 and a longer link at 0.4 leave 0.9.
        for (GJaxbGenericModel row : rows) {
            GJaxbNode functionNode = GenericModelHelper.findNodesByType(GenericModelHelper.collab("Function"), row.getNode()).stream().findFirst().orElse(null);
            GJaxbEdge satisfiesEdge = GenericModelHelper.findEdgesByType(GenericModelHelper.collab("Satisfies"), row.getEdge()).stream().findFirst().orElse(null);
            if (functionNode == null || satisfiesEdge == null) {
                continue;
            }
            GJaxbProperty pertinenceProp = GenericModelHelper.findProperty("pertinence", satisfiesEdge.getProperty());
            // A missing or null pertinence property counts as 0.0. A non-numeric one throws
            // NumberFormatException, which scoreAndOrderCandidates catches.
            double pertinence = pertinenceProp != null && pertinenceProp.getValue() != null ? Double.parseDouble(pertinenceProp.getValue()) : 0.0;
            // map back the candidate function id (the original one) using the matching node id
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
     * Escapes a value placed inside a single-quoted Cypher string literal.
     */
    private static String escapeCypherString(String value) {
        // Backslashes are doubled first, so the backslash added before each quote is not doubled
        // again. Example: it's becomes it\'s.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Tells buildCampaignConfigurationFromChoices which section of the configuration a choice
     * belongs to.
     */
    private enum Category {ACTUALITY, EMERGING_OR_INTRINSIC, IMPLEMENTATION}

    /**
     * Rebuilds a campaign configuration from a flat list of choices. Each actuality or
     * potentiality is created once per id, in first-seen order, and each choice adds its own
     * objective entry holding one copied function. Two choices for the same objective therefore
     * produce two separate objective entries.
     */
    private GJaxbCampaignConfiguration buildCampaignConfigurationFromChoices(List<PotentialityFunctionChoice> choices) {
        GJaxbCampaignConfiguration campaignConfiguration = new GJaxbCampaignConfiguration();
        Map<String, GJaxbCampaignConfiguration.ImplementationPotentiality> implementationById = new LinkedHashMap<>();
        Map<String, GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality> emergingOrIntrinsicById = new LinkedHashMap<>();
        Map<String, GJaxbCampaignConfiguration.Actuality> actualityById = new LinkedHashMap<>();

        for (PotentialityFunctionChoice choice : choices) {
            // A new function holder with only the id and the name, so the generated configuration
            // holds its own function objects.
            GJaxbFunctionSelectedType functionCopy = new GJaxbFunctionSelectedType();
            functionCopy.setFunctionId(choice.function.getFunctionId());
            functionCopy.setFunctionName(choice.function.getFunctionName());

            switch (choice.category) {
                case ACTUALITY -> {
                    // The first choice for an actuality id creates and attaches the actuality, and
                    // later choices with that id reuse it.
                    GJaxbCampaignConfiguration.Actuality actuality = actualityById.computeIfAbsent(choice.actualityId, id -> {
                        GJaxbCampaignConfiguration.Actuality a = new GJaxbCampaignConfiguration.Actuality();
                        a.setActualityId(choice.actualityId);
                        a.setActualityName(choice.actualityName);
                        campaignConfiguration.getActuality().add(a);
                        return a;
                    });
                    GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality objective = new GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality();
                    objective.setActualityId(choice.actualityId);
                    objective.setActualityName(choice.actualityName);
                    objective.setCorrectiveObjectiveId(choice.objectiveId);
                    objective.setCorrectiveObjectiveName(choice.objectiveName);
                    objective.getCorrectiveFunctionsSelected().add(functionCopy);
                    actuality.getObjectiveThatTreatsActuality().add(objective);
                }
                case EMERGING_OR_INTRINSIC -> {
                    GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality potentiality = emergingOrIntrinsicById.computeIfAbsent(choice.potentialityId, id -> {
                        GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality p = new GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality();
                        p.setPotentialityId(choice.potentialityId);
                        p.setPotentialityName(choice.potentialityName);
                        campaignConfiguration.getEmergingOrIntrinsicPotentiality().add(p);
                        return p;
                    });
                    // The factories never set preventive and enabling together; when neither is
                    // set, the choice is corrective.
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
                }
                case IMPLEMENTATION -> {
                    GJaxbCampaignConfiguration.ImplementationPotentiality potentiality = implementationById.computeIfAbsent(choice.potentialityId, id -> {
                        GJaxbCampaignConfiguration.ImplementationPotentiality p = new GJaxbCampaignConfiguration.ImplementationPotentiality();
                        p.setPotentialityId(choice.potentialityId);
                        p.setPotentialityName(choice.potentialityName);
                        campaignConfiguration.getImplementationPotentiality().add(p);
                        return p;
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
                }
            }
        }

        return campaignConfiguration;
    }

    /**
     * Immutable description of one selectable function and where it came from: category,
     * potentiality, objective and, for corrective choices, the actuality. Only the three factories
     * create it, and each one fixes the preventive and enabling flags.
     */
    private static final class PotentialityFunctionChoice {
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

        private PotentialityFunctionChoice(Category category, boolean preventive, boolean enabling,
                                           String potentialityId, String potentialityName,
                                           String objectiveId, String objectiveName,
                                           String actualityId, String actualityName,
                                           GJaxbFunctionSelectedType function) {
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

        static PotentialityFunctionChoice preventive(Category category, String potentialityId, String potentialityName,
                                                     String objectiveId, String objectiveName,
                                                     GJaxbFunctionSelectedType function) {
            return new PotentialityFunctionChoice(category, true, false, potentialityId, potentialityName, objectiveId, objectiveName, null, null, function);
        }

        static PotentialityFunctionChoice enabling(Category category, String potentialityId, String potentialityName,
                                                   String objectiveId, String objectiveName,
                                                   GJaxbFunctionSelectedType function) {
            return new PotentialityFunctionChoice(category, false, true, potentialityId, potentialityName, objectiveId, objectiveName, null, null, function);
        }

        static PotentialityFunctionChoice corrective(Category category, String potentialityId, String potentialityName,
                                                     String objectiveId, String objectiveName,
                                                     String actualityId, String actualityName,
                                                     GJaxbFunctionSelectedType function) {
            return new PotentialityFunctionChoice(category, false, false, potentialityId, potentialityName, objectiveId, objectiveName, actualityId, actualityName, function);
        }
    }

    /**
     * One column entry of the cartesian product: either the NONE marker (an empty
     * group) or a potentiality group composed of one function per objective.
     */
    private static final class PotentialityChoice {
        /**
         * Shared empty group; picking it leaves that potentiality or actuality out of the
         * configuration.
         */
        static final PotentialityChoice NONE = new PotentialityChoice(Collections.emptyList());
        final List<PotentialityFunctionChoice> functionChoices;

        private PotentialityChoice(List<PotentialityFunctionChoice> functionChoices) {
            this.functionChoices = functionChoices;
        }
    }

    /**
     * Writes a line such as "2 (F1) x 3 (F2) = 6" under a new entry named after the plan, and
     * returns the product. The candidate lists are indexed in the plan's objective order, so both
     * must line up. The trailing " x " is removed by cutting three characters.
     */
    private int addPlansWithResourcesInObservation(GJaxbMessageType treePlans, PlanWithFunctions plan, List<List<PartialSolutionWithTasksAndAssignedActors>> validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors) {
        GJaxbMessageType plansDetails = new GJaxbMessageType();
        treePlans.getSubMessage().add(plansDetails);
        plansDetails.setContent(plan.getName());

        GJaxbMessageType functionsInPlan = new GJaxbMessageType();
        plansDetails.getSubMessage().add(functionsInPlan);

        String content = "";
        int index = 0;
        int count = 1;
        for (PartialReduceSolutionWithFunctions prf : plan.getOrderedAndReducedSolutionForEachProblems()) {
            content += validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors.get(index).size() + " (" + prf.getMainFunction().getName() + ") x ";
            count *= validPertinentMainFunctionPrioritizedByObjectivesWithBestAssignedActors.get(index).size();
            index++;
        }
        content = content.substring(0, content.length() - " + ".length());
        content += " = " + count;
        functionsInPlan.setContent(content);
        return count;
    }


    /**
     * Lists the plan's main function names joined by " + " under a new entry named after the plan;
     * a plan without functions gets an empty line.
     */
    private synchronized void addPlansInObservation(GJaxbMessageType treePlans, PlanWithFunctions plan) {
        GJaxbMessageType plansDetails = new GJaxbMessageType();
        treePlans.getSubMessage().add(plansDetails);
        plansDetails.setContent(plan.getName());

        GJaxbMessageType functionsInPlan = new GJaxbMessageType();
        plansDetails.getSubMessage().add(functionsInPlan);

        String content = "";
        for (PartialReduceSolutionWithFunctions prf : plan.getOrderedAndReducedSolutionForEachProblems()) {
            content += prf.getMainFunction().getName() + " + ";
        }
        if (content.endsWith(" + ")) {
            content = content.substring(0, content.length() - " + ".length());
        }
        functionsInPlan.setContent(content);
    }

    /**
     * Builds the tree Priority, then Objective, then Pertinence from highest to lowest, then
     * function names, and attaches it to the observation. A pertinence with a single function is
     * written on one line, such as "Pertinence: 0.8 - F".
     */
    private void translateMapSolutionsByProblemIntoObservation(GJaxbCampaign campaign, TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem) throws Exception {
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
     * Multiplies the list sizes to get the number of plans without resources and logs each
     * objective's count at trace level. Example: sizes 2, 2 and 3 give 12.
     */
    private int countPlansWithoutResources(List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives) throws Exception {
        int count = 1;
        String msg = "Calcul of possible solutions without resources: \n";
        for (List<PartialSolutionWithFunctions> possibleSolutionsByObj : validPertinentMainFunctionPrioritizedByObjectives) {
            msg += "Number of possible solutions without resources for objective: " + possibleSolutionsByObj.get(0).getPlansEdge().getObjective() + ": " + possibleSolutionsByObj.size() + "\n";
            count *= possibleSolutionsByObj.size();
        }
        LOG.trace(msg);
        return count;
    }

    /**
     * Two plans are equal only when both lists have the same length and hold the very same objects
     * at each index; equals is never called.
     */
    private boolean isEqualsPlan(List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives, List<PartialSolutionWithFunctions> newOrderedSolutionByPriority) {
        if (orderedBestPertinentMainFunctionPrioritizedByObjectives.size() != newOrderedSolutionByPriority.size()) {
            return false;
        } else {
            int size = orderedBestPertinentMainFunctionPrioritizedByObjectives.size();
            for (int i = 0; i < size; i++) {
                if (orderedBestPertinentMainFunctionPrioritizedByObjectives.get(i) != newOrderedSolutionByPriority.get(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The same reference comparison, applied to lists that carry assigned actors.
     */
    private boolean isEqualsPlanWithTasksAndAssignedActors(List<PartialSolutionWithTasksAndAssignedActors> orderedBestPertinentMainFunctionPrioritizedByObjectives, List<PartialSolutionWithTasksAndAssignedActors> newOrderedSolutionByPriority) {
        if (orderedBestPertinentMainFunctionPrioritizedByObjectives.size() != newOrderedSolutionByPriority.size()) {
            return false;
        } else {
            int size = orderedBestPertinentMainFunctionPrioritizedByObjectives.size();
            for (int i = 0; i < size; i++) {
                if (orderedBestPertinentMainFunctionPrioritizedByObjectives.get(i) != newOrderedSolutionByPriority.get(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * True when the error message is non-blank or any repair list is non-empty: functions without
     * an actor, impacted goods without an authorized actor, or objectives without a function.
     */
    private boolean detectError(GJaxbErrorReport errorReport) {
        if (!errorReport.getError().getErrorMessage().isBlank()) {
            return true;
        } else if (!errorReport.getRepair().getNoneActorForFunction().getFunction().isEmpty()) {
            return true;
        } else if (!errorReport.getRepair().getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective().getImpactedGood().isEmpty()) {
            return true;
        } else if (!errorReport.getRepair().getNoneFunctionForObjective().getObjective().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Goes through the objectives in priority order, and each objective's candidates by descending
     * pertinence. Candidates whose functions all have an actor become facts, ranked by rule score
     * or, without decisions, by pertinence. An objective with no eligible candidate adds an empty
     * list and merges its repairs into errorReport; one whose candidates are all rejected throws.
     * The result holds every ranked list and each objective's top candidate.
     */
    private PlanResolverResult findBestOrAllPlansWithFunctions(ObjectivesManager objectivesManager,
                                                               TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem,
                                                               GJaxbErrorReport errorReport,
                                                               ACTORS_SELECTION_MODE actorsSelectionMode,
                                                               GJaxbDeductionModeType solutionMode,
                                                               GJaxbCampaign campaign,
                                                               BlockingQueue<CampaignResult> campaignResultsQueue,
                                                               GJaxbProgressionReport currentProgressReport,
                                                               GJaxbCampaignConfiguration potentialitiesManagement) throws Exception {
        List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();
        List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();

        int objectiveIndex = 0;
        for (Map.Entry<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByPriority : solutionsByProblem.entrySet()) {
            Priority priority = solutionsByPriority.getKey();
            Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> solutionsByPertinence = solutionsByPriority.getValue();
            for (Map.Entry<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> solutionsByPb : solutionsByPertinence.entrySet()) {
                Plans plansEdge = solutionsByPb.getKey();
                TreeMap<Pertinence, List<PartialSolutionWithFunctions>> solutionsByPerts = solutionsByPb.getValue();

                Map<String, PartialSolutionWithFunctions> candidates = new LinkedHashMap<>();
                Map<String, Double> naturalScores = new LinkedHashMap<>();
                List<DroolsFunctionCandidateFact> facts = new ArrayList<>();
                int candidateIndex = 0;

                GJaxbErrorReport.Repair objectiveRepair = RepairHelper.newRepair();
                // descendingMap visits the highest pertinence first, so both the natural order and
                // the candidate ids follow decreasing pertinence.
                for (Map.Entry<Pertinence, List<PartialSolutionWithFunctions>> solutionsByPert : solutionsByPerts.descendingMap().entrySet()) {
                    Pertinence pertinence = solutionsByPert.getKey();
                    for (PartialSolutionWithFunctions partialSolution : solutionsByPert.getValue()) {
                        // A per-candidate repair collects why that candidate failed; those reasons
                        // reach errorReport only when no candidate of the objective succeeds.
                        GJaxbErrorReport.Repair candidateRepair = RepairHelper.newRepair();
                        if (PartialSolutionWithFunctions.allFunctionsInSolutionAtLeastOneActor(partialSolution.getMainFunction(), plansEdge.getObjective(),
                                errorReport, candidateRepair, actorsSelectionMode, new ArrayList<>())) {
                            partialSolution.setPertinence(pertinence);
                            partialSolution.setPriority(priority);
                            // Ids combine the objective position and the candidate position, such
                            // as function-1-0 for the first eligible candidate of the second
                            // objective.
                            String candidateId = "function-" + objectiveIndex + "-" + candidateIndex++;
                            candidates.put(candidateId, partialSolution);
                            naturalScores.put(candidateId, pertinence.getValue());
                            facts.add(new DroolsFunctionCandidateFact(candidateId, plansEdge.getObjective(), partialSolution.getMainFunction(),
                                    pertinence.getValue(), priority.getValue(), potentialitiesManagement));
                        } else {
                            RepairHelper.merge(objectiveRepair, candidateRepair);
                        }
                    }
                }

                if (candidates.isEmpty()) {
                    RepairHelper.merge(errorReport.getRepair(), objectiveRepair);
                    // The empty list keeps list positions aligned with the objectives, but no best
                    // candidate is added, so the best list can be shorter than the valid list.
                    validPertinentMainFunctionPrioritizedByObjectives.add(new ArrayList<>());
                    objectiveIndex++;
                    continue;
                }

                DroolsDecisionCollector decisions = executeRules(facts);
                // Without function-candidate decisions, the pertinence values collected above are
                // the scores.
                Map<String, Double> scores = decisions.hasFunctionCandidateDecisions()
                        ? decisions.getFunctionCandidateScores()
                        : naturalScores;
                List<Map.Entry<String, PartialSolutionWithFunctions>> rankedCandidates = candidates.entrySet().stream()
                        .filter(entry -> scores.containsKey(entry.getKey()))
                        .sorted(Comparator.<Map.Entry<String, PartialSolutionWithFunctions>>comparingDouble(entry -> scores.get(entry.getKey())).reversed())
                        .toList();
                if (rankedCandidates.isEmpty()) {
                    throw new IllegalStateException("Drools rules rejected every function candidate for objective '"
                            + plansEdge.getObjective().getName() + "'.");
                }
                List<PartialSolutionWithFunctions> validSolutionsByProblem = rankedCandidates.stream().map(Map.Entry::getValue).toList();
                validPertinentMainFunctionPrioritizedByObjectives.add(new ArrayList<>(validSolutionsByProblem));
                // The top-ranked candidate; because the sort is stable, ties keep
                // descending-pertinence order.
                orderedBestPertinentMainFunctionPrioritizedByObjectives.add(rankedCandidates.getFirst().getValue());
                objectiveIndex++;
            }
        }
        // The eligible count sums the sizes of all ranked lists, the empty ones included.
        addDroolsObservation(campaign, "Function rules: selected " + orderedBestPertinentMainFunctionPrioritizedByObjectives.size()
                + " best functions from " + validPertinentMainFunctionPrioritizedByObjectives.stream().mapToInt(List::size).sum() + " eligible candidates.");

        // Sends the shared progress report as it stands after function ranking.
        campaignResultsQueue.add(new ProgressResult(currentProgressReport));

        return new PlanResolverResult(validPertinentMainFunctionPrioritizedByObjectives, orderedBestPertinentMainFunctionPrioritizedByObjectives);
    }

    /**
     * Plugged into each planner as its actor ranker. Actors are scored by rule decisions or,
     * without any, by expertise; actors without a score are dropped and ties are broken by actor
     * name. Example: A and B with equal scores rank A first. The method throws when candidates
     * existed but all were rejected, and returns an empty list for empty input.
     */
    private List<ResourceActor> rankActorCandidates(Function function, Objective objective, List<ActorCandidate> actorCandidates,
                                                    GJaxbCampaignConfiguration potentialitiesManagementForOneSolution) throws Exception {
        Map<String, ActorCandidate> candidates = new LinkedHashMap<>();
        Map<String, Double> naturalScores = new LinkedHashMap<>();
        List<DroolsActorCandidateFact> facts = new ArrayList<>();
        for (ActorCandidate candidate : actorCandidates) {
            // Keyed by actor id, so a repeated actor id keeps its first position but its last
            // candidate.
            String candidateId = candidate.getActorId();
            candidates.put(candidateId, candidate);
            naturalScores.put(candidateId, candidate.getExpertise());
            // The actor node is looked up again by id and cast to Actor for the fact.
            facts.add(new DroolsActorCandidateFact((Actor) usecaseManager.findNodeInstanceById(candidate.getActorId()), objective, function,
                    candidate.getExpertise(), potentialitiesManagementForOneSolution));
        }
        DroolsDecisionCollector decisions = executeRules(facts);
        Map<String, Double> scores = decisions.hasActorCandidateDecisions()
                ? decisions.getActorCandidateScores()
                : naturalScores;
        List<ResourceActor> rankedActors = candidates.entrySet().stream()
                .filter(entry -> scores.containsKey(entry.getKey()))
                .sorted(Comparator.<Map.Entry<String, ActorCandidate>>comparingDouble(entry -> scores.get(entry.getKey())).reversed()
                        .thenComparing(entry -> entry.getValue().getActor().getName()))
                .map(entry -> entry.getValue().getActor())
                .toList();
        if (rankedActors.isEmpty() && !actorCandidates.isEmpty()) {
            throw new IllegalStateException("Drools rules rejected every actor candidate for function '"
                    + function.getName() + "'.");
        }
        return rankedActors;
    }

    /**
     * Accepts only the Default planning type. The planner receives the shared error report, the
     * observation node, the results queue and the progress report, and ranks actors through
     * rankActorCandidates.
     */
    private RioDefaultPlanner createPlannerResolver(UsecaseModelManager usecaseManager, AbstractPlanner.PlanningType selectedPlanningSolver,
                                                    Integer terminationSpentLimit, Integer numberOfResourceCombinations, GJaxbDeductionModeType solutionMode,
                                                    ACTORS_SELECTION_MODE actorsSelectionMode, GJaxbErrorReport errorReport,
                                                    GJaxbMessageType functionsGraphDetails, BlockingQueue<CampaignResult> campaignResultsQueue,
                                                    GJaxbProgressionReport currentProgressReport, boolean activateMoveImprover, boolean activateWaitImprover) throws Exception {
        if (selectedPlanningSolver != AbstractPlanner.PlanningType.Default) {
            throw new UnsupportedOperationException("Drools strategy currently supports only the Default planner, not "
                    + selectedPlanningSolver + ".");
        }
        RioDefaultPlanner planner = new RioDefaultPlanner(usecaseManager, solutionMode, actorsSelectionMode, numberOfResourceCombinations, errorReport, functionsGraphDetails, campaignResultsQueue, currentProgressReport, activateMoveImprover, activateWaitImprover);
        planner.setActorCandidateRanker(this::rankActorCandidates);
        return planner;
    }

    /**
     * Bumps {@code numberOfSolutionsToProcess} to {@code candidate} only if it actually grows the count
     * (monotonic-increase). Skipped once the campaign has reached {@code ENDED}.
     */
    private void bumpNumberOfSolutionsToProcess(GJaxbProgressionReport currentProgressReport, int candidate) {
        if (currentProgressReport.getDeductionCampaignStatus() == GJaxbDeductionCampaignStatusType.ENDED) {
            return;
        }
        // Example: with a target of 40, a candidate of 25 leaves 40, while a candidate of 60
        // raises it to 60.
        if (candidate > currentProgressReport.getNumberOfSolutionsToProcess()) {
            currentProgressReport.setNumberOfSolutionsToProcess(candidate);
        }
    }

    /**
     * Estimates the campaign size from the functions found for each objective, multiplied by the
     * number of campaign configuration combinations. Used as an early progression target.
     */
    private long estimateCampaignSolutionsCount(TreeMap<Priority, Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>>> solutionsByProblem,
                                                GJaxbCampaignConfiguration potentialityManagementForOneSolution,
                                                RioDefaultPlanner estimationPlanner,
                                                int numberOfCombinations) throws Exception {
        // For each objective, the first list in its pertinence map's key order supplies one
        // representative function. That function's combination estimate, floored at 1, becomes the
        // objective's factor, and the product is multiplied by the number of combinations.
        // Example: factors 4 and 3 with 2 combinations give 24.
        long total = 1L;
        for (Map<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> byPlans : solutionsByProblem.values()) {
            for (Map.Entry<Plans, TreeMap<Pertinence, List<PartialSolutionWithFunctions>>> entry : byPlans.entrySet()) {
                TreeMap<Pertinence, List<PartialSolutionWithFunctions>> byPertinence = entry.getValue();
                if (byPertinence.isEmpty()) continue;
                List<PartialSolutionWithFunctions> candidates = byPertinence.values().iterator().next();
                if (candidates == null || candidates.isEmpty()) continue;
                PartialSolutionWithFunctions representative = candidates.get(0);
                long perFunctionEstimate = estimationPlanner.estimateMaxCombinationsForMainFunction(
                        representative.getMainFunction(),
                        entry.getKey(),
                        representative.getPriority(),
                        potentialityManagementForOneSolution);
                total = saturatingMultiply(total, Math.max(perFunctionEstimate, 1L));
            }
        }
        return saturatingMultiply(total, Math.max(numberOfCombinations, 1));
    }

    /**
     * Saturates at Long.MAX_VALUE instead of wrapping around, and a zero argument returns 0. At
     * the call sites here both arguments are at least 1.
     */
    private static long saturatingMultiply(long a, long b) {
        if (a == 0L || b == 0L) return 0L;
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }

    public String getDescription() {
        return definition.getDescription();
    }

    public String getFavoriteDomains() {
        return definition.getFavoriteDomains();
    }

    public String getJavascriptFunction() {
        return "createDroolsStrategyDialog";
    }

    /**
     * Parameters for the dialog function named above, identifying the strategy by id and published
     * version, with deploy set to false.
     */
    public JSONObject getJavascriptFunctionParameters() {
        JSONObject params = new JSONObject();
        params.put("showInputs", true);
        params.put("showReport", true);
        params.put("deploy", false);
        params.put("droolsStrategyId", definition.getId());
        params.put("droolsStrategyVersion", definition.getPublishedVersion().getVersion());
        return params;
    }

    /**
     * Returns a newly constructed definition rather than the field itself.
     */
    public DroolsStrategyDefinition getDefinition() {
        return new DroolsStrategyDefinition(definition);
    }

    /**
     * Holds, for each objective in priority order, the ranked candidate list and, separately, the
     * top candidate of each objective that had one. Task 2 builds the best plan from the second
     * list and enumerates alternatives from the first.
     */
    public class PlanResolverResult {
        List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();
        List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives = new ArrayList<>();

        public PlanResolverResult(List<List<PartialSolutionWithFunctions>> validPertinentMainFunctionPrioritizedByObjectives, List<PartialSolutionWithFunctions> orderedBestPertinentMainFunctionPrioritizedByObjectives) {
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
}
