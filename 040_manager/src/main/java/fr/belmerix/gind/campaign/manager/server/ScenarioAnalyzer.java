/*
 * Builds the test scenarios of a campaign from a potentiality model and queues run requests for
 * them. A scenario is a set of potentialities (risks, opportunities) combined with the preventive
 * and corrective procedures that treat them; each one yields a request per input request of each
 * deployed process. The constructor works out which potentialities apply and which procedures
 * reach them. generateAllScenarioFromRiskManagement then runs the generators chosen by the
 * campaign's global management flags, or resolves the predefined scenarios when global management
 * is absent. The generators share cached result lists, so the risk-only step must run first for
 * the preventive and corrective steps to produce anything. Scenarios are compared and named
 * through generateScenarioName, whose sorted names are cached per list, with node names and types
 * cached per node.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaignManager.client.data.GJaxbFindScenarioByName;
import fr.belmerix.gind.campaignManager.client.data.GJaxbFindScenarioByNameResponse;
import fr.belmerix.gind.campaignManager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.model.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.model.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.model.GJaxbScenariosManagement;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.CombinaisonHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance serves one campaign and one list of process variants, and keeps generator results
 * in instance fields between calls.
 */
public class ScenarioAnalyzer {

    private static Logger LOG = LoggerFactory.getLogger(ScenarioAnalyzer.class.getName());

    /**
     * Wraps the potentiality model so the edges of a node can be looked up; predefined scenarios
     * also use it to find nodes by inherited type.
     */
    private GenericModelManager potentialityManager = null;
    /**
     * Potentialities kept by selectInvolvedPotentialities; every combined scenario is built from
     * subsets of this list.
     */
    private List<GJaxbNode> potentialities = null;
    /**
     * Flattened across potentialities, so a procedure that treats objectives of several
     * potentialities appears once per potentiality.
     */
    private List<GJaxbNode> allPreventiveProcedures = null;
    private List<GJaxbNode> allCorrectiveProcedures = null;
    /**
     * Maps each kept potentiality to the corrective procedures reached from it;
     * avoidCorrectiveStrategyIfNotRisk uses it to require the potentiality alongside its
     * corrective.
     */
    private Map<GJaxbNode, List<GJaxbNode>> correctiveProcedures = null;
    /**
     * Written by generateRisksScenariosOnly and read by the preventive and corrective generators;
     * it stays null when risk-only generation is not enabled, which leaves those generators with
     * nothing to combine.
     */
    private List<List<Object>> cache_potentialitiesScenarioOnly = null;
    /**
     * Written by the preventive generator and reused by the combined generator, so it is not
     * recomputed there when already set.
     */
    private List<List<Object>> cache_preventiveProceduresWithOrWithoutRiskScenario = null;
    /**
     * Rewritten each time the corrective generator runs, including the add=false call made from
     * the combined generator.
     */
    private List<List<Object>> cache_correctiveProceduresWithRiskScenarios = null;
    
    /**
     * When true, a scenario is queued only if the campaign manager holds no scenario with the same
     * name, so a rerun skips scenarios already recorded.
     */
    private boolean restartOnFailure = false;

    /**
     * May be null; the generators then only count scenarios and queue nothing.
     */
    private PRIOCampaignRunner procCampaignRunner = null;
    private GJaxbCampaign campaign = null;
    /**
     * Only the first variant's process is searched for implementation potentialities, but every
     * variant in this list receives queued requests.
     */
    private List<GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant> currentProcessVariant = null;

    /**
     * Keyed by the scenario list itself; because ArrayList equality is element-wise, any list with
     * equal elements in the same order hits the cache.
     */
    private Map<List<Object>, String> cachedScenariosName = new HashMap<>();

    /**
     * Requires processVariant to hold at least one element. Throws when a procedure reached
     * through Treated_By has a type other than Preventive or Corrective, compared
     * case-sensitively.
     */
    public ScenarioAnalyzer(GJaxbGenericModel potentialityModel, PRIOCampaignRunner prkCampaignRunner, GJaxbCampaign campaign, boolean restartOnFailure, List<GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant> processVariant) throws Exception {
        this.procCampaignRunner = prkCampaignRunner;
        this.campaign = campaign;

        potentialityManager = new GenericModelManager(potentialityModel);
        this.restartOnFailure = restartOnFailure;
        this.currentProcessVariant = processVariant;
        // Implementation potentialities that sit under a parent in the first variant's process
        // decide which implementation potentialities of this model are kept.
        List<GJaxbNode> potentialitiesFoundInProcesses = findImplementationPotententialitiesInProcess(processVariant.get(0).getProcessToDeploy());

        // Need to get also the subclasses of Potentiality
        List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getImplements(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality")).stream().map(GJaxbConceptType::getType).collect(Collectors.toList());
        // The base type is appended so nodes typed exactly Potentiality also pass the filter
        // below, not only its subtypes.
        validTypes.add(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"));
        List<GJaxbNode> existingPotentialities = potentialityModel.getNode().stream().filter(n -> validTypes.contains(n.getType())).collect(Collectors.toList());
        // Non-implementation potentialities are all kept; implementation ones are kept only when
        // their id matches one found in the process.
        this.potentialities = selectInvolvedPotentialities(existingPotentialities, potentialitiesFoundInProcesses);

        // Find preventive and corrective procedures from potentialities
        Map<GJaxbNode, List<GJaxbNode>> prevProcedures = new HashMap<>();
        // Every kept potentiality gets an empty list first, so the get(risk).add calls below never
        // meet a missing key, and potentialities with no procedures still appear in the map.
        this.correctiveProcedures = new HashMap<>();
        for (GJaxbNode risk : this.potentialities) {
            prevProcedures.put(risk, new ArrayList<>());
            this.correctiveProcedures.put(risk, new ArrayList<>());
        }

        // The path walked runs from a potentiality back over incoming Concerns edges to an
        // objective, then forward over that objective's Treated_By edges to procedures; edges of
        // other types are ignored. Example: R1 concerned by O1, with O1 treated by P (Preventive)
        // and C (Corrective), gives prevProcedures R1=[P] and correctiveProcedures R1=[C].
        for (GJaxbNode risk : this.potentialities) {
            List<GJaxbEdge> concernss = potentialityManager.findInputEdgesOfNode(risk).stream().filter(e -> e.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Concerns"))).collect(Collectors.toList());
            for (GJaxbEdge concerns : concernss) {
                GJaxbNode objective = (GJaxbNode) concerns.getSource();
                List<GJaxbEdge> treatedBys = potentialityManager.findOutputEdgesOfNode(objective).stream().filter(e -> e.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Treated_By"))).collect(Collectors.toList());
                for (GJaxbEdge treatedBy : treatedBys) {
                    GJaxbNode procedure = (GJaxbNode) treatedBy.getTarget();
                    // getAndKeepProperty caches the type on the node, so later name and choice
                    // building reads it without searching the properties again.
                    String type = getAndKeepProperty("type", procedure);
                    if ("Preventive".equals(type)) {
                        prevProcedures.get(risk).add(procedure);
                    } else if ("Corrective".equals(type)) {
                        this.correctiveProcedures.get(risk).add(procedure);
                    } else {
                        throw new Exception("Type of strategy undefined: " + type);
                    }
                }
            }
        }
        
        // Preventive procedures are only needed as a flat pool; unlike correctives, no
        // per-potentiality map of them is kept past the constructor.
        this.allPreventiveProcedures = new ArrayList<>();
        for (List<GJaxbNode> prevs : prevProcedures.values()) {
            allPreventiveProcedures.addAll(prevs);
        }
        
        this.allCorrectiveProcedures = new ArrayList<>();
        for (List<GJaxbNode> corrs : this.correctiveProcedures.values()) {
            allCorrectiveProcedures.addAll(corrs);
        }
        
    }

    /**
     * Any exception from type lookup or property access is rethrown unchecked, so one failing node
     * aborts the constructor.
     */
    private List<GJaxbNode> findImplementationPotententialitiesInProcess(GJaxbProcessToDeploy processToDeploy) {
        List<GJaxbNode> res = new ArrayList<>();
        List<GJaxbNode> allNodes = processToDeploy.getProcess().getGenericModel().getNode();
        for (GJaxbNode node : allNodes) {
            try {
                // The node's ancestors plus its own type are checked for Potentiality, so subtypes
                // of Potentiality count too.
                List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream().map(GJaxbConceptType::getType).collect(Collectors.toList());
                validTypes.add(node.getType());
                // nature is compared case-insensitively with implementation.
                if (validTypes.contains(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality")) && GenericModelHelper.findProperty("nature", node.getProperty()).getValue().toLowerCase().equals("implementation")) {
                    // Only nodes that have a parent in the process model count; a top-level
                    // implementation potentiality is ignored.
                    GJaxbNode parent = GenericModelHelper.findFirstParent(node, processToDeploy.getProcess().getGenericModel());
                    if (parent != null) {
                        res.add(node);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return res;
    }

    /**
     * Matching is by id, since the found nodes come from the process model and the candidates from
     * the potentiality model. The result keeps the order of the candidate list.
     */
    private List<GJaxbNode> selectInvolvedPotentialities(List<GJaxbNode> potentialities, List<GJaxbNode> foundPotentialities) throws Exception {
        List<GJaxbNode> res = new ArrayList<>();
        for (GJaxbNode potentiality : potentialities) {
            List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(potentiality.getType()).stream().map(GJaxbConceptType::getType).collect(Collectors.toList());
            validTypes.add(potentiality.getType());
            GJaxbProperty natureProp = GenericModelHelper.findProperty("nature", potentiality.getProperty());
            // A null nature, or a type outside Potentiality, falls to the else branch and is kept
            // unconditionally.
            if (validTypes.contains(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality")) && natureProp != null && natureProp.getValue().toLowerCase().equals("implementation")) {
                for (GJaxbNode foundRisk : foundPotentialities) {
                    if (foundRisk.getId().equals(potentiality.getId())) {
                        res.add(potentiality);
                        break;
                    }
                }
            } else {
                res.add(potentiality);
            }
        }
        return res;
    }

    /**
     * Returns the summed counts and the concatenated scenario lists of every step that ran. With
     * add false nothing is queued, but requests are still built where a runner exists and
     * scenarios are still counted.
     */
    public ScenarioAnalyzerResult generateAllScenarioFromRiskManagement(boolean addInCampaignManager) throws Exception {

        // Starts at zero with a mutable list; each step's counts are added and its scenario lists
        // appended in the same way.
        ScenarioAnalyzerResult allResults = new ScenarioAnalyzerResult(0, 0, new ArrayList<List<Object>>());

        // Global management (mode global) => evaluate &/|/ with all combinaisons
        if (campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement() != null) {

            // The flags are boxed, and a null flag counts as false.
            Boolean riskScenariosOnly = (Boolean) campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isRiskScenariosOnly();
            Boolean preventivesWithOrWithoutRiskScenarios = (Boolean) campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isPreventivesWithOrWithoutRiskScenarios();
            Boolean correctivesWithRiskScenarios = (Boolean) campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isCorrectivesWithRiskScenarios();
            Boolean preventivesAndCorrectivesWithRiskScenarios = (Boolean) campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isPreventivesAndCorrectivesWithRiskScenarios();

            if (riskScenariosOnly != null && riskScenariosOnly) {
                LOG.debug("start generateRisksScenariosOnly evaluation ");
                ScenarioAnalyzerResult result = generateRisksScenariosOnly(addInCampaignManager);
                allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
                allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
                allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
            }

            if (preventivesWithOrWithoutRiskScenarios != null && preventivesWithOrWithoutRiskScenarios) {
                LOG.debug("start generatePreventiveStrategiesWithOrWithoutRiskScenarios evaluation ");
                ScenarioAnalyzerResult result = generatePreventiveStrategiesWithOrWithoutRiskScenarios(addInCampaignManager);
                allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
                allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
                allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
            }

            if (correctivesWithRiskScenarios != null && correctivesWithRiskScenarios) {
                LOG.debug("start generateCorrectiveStrategiesWithRiskScenarios evaluation ");
                ScenarioAnalyzerResult result = generateCorrectiveStrategiesWithRiskScenarios(addInCampaignManager);
                allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
                allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
                allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
            }

            // This step reuses the preventive cache when set, otherwise computes it with add
            // false, and always recomputes the corrective list with add false; enabling it alone
            // still needs the risk-only cache to yield anything.
            if (preventivesAndCorrectivesWithRiskScenarios != null && preventivesAndCorrectivesWithRiskScenarios) {
                LOG.debug("start generatePreventiveAndCorrectiveStrategiesWithRiskScenarios evaluation ");
                ScenarioAnalyzerResult result = generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(addInCampaignManager);
                allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
                allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
                allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
            }

        } // Scenarios management (mode individuel) => ne pas utiliser toutes les combinaisons &/|/
        else {

            // Predefined mode skips the generated combinations and the limits of
            // isValidFromPotentialityManagementConstraint; each listed scenario is resolved by
            // name.
            ScenarioAnalyzerResult result = generateFromDefinedRiskScenarios(campaign.getExperimentalPlan().getRisksManagement().getScenariosManagement(), addInCampaignManager);
            allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
            allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
            allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
        }

        // if none scenarios were generated, evaluate empty scenario to have at least one scenario
        if (allResults.getNumberOfScenarioFound() == 0) {
            // numberOfScenarioFound counts input requests, so zero can also mean that no deployer
            // matched; the empty scenario then goes through the same deployer lookup.
            ScenarioAnalyzerResult result = generateEmptyScenario(addInCampaignManager);
            allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
            allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
            allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
        }

        return allResults;
    }

    /**
     * Only implementation potentialities are counted; procedures and other natures pass through.
     * Reads global management directly, so it is used by the global-mode generators. Example: with
     * a maximum of 1 risk, a scenario holding two implementation risks returns false when the
     * second is counted; an unset maximum means no limit for that kind.
     */
    private boolean isValidFromPotentialityManagementConstraint(List<Object> scenario) throws Exception {

        Integer numberMaxOfActivatedRisksByScenario = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isSetMaxNumberOfRisksActivated() ? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().getMaxNumberOfRisksActivated() : null;
        Integer numberMaxOfActivatedOpportunitysByScenario = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isSetMaxNumberOfOpportunitiesActivated() ? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().getMaxNumberOfOpportunitiesActivated() : null;

        int currentNumberOfRiskActivated = 0;
        int currentNumberOfOpportunityActivated = 0;

        for (Object concept : scenario) {
            GJaxbNode node = (GJaxbNode) concept;
            List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream().map(GJaxbConceptType::getType).collect(Collectors.toList());
            validTypes.add(node.getType());
            GJaxbProperty natureProp = GenericModelHelper.findProperty("nature", node.getProperty());
            if (validTypes.contains(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality")) && natureProp != null && natureProp.getValue().toLowerCase().equals("implementation")) {

                // type is compared case-insensitively here, unlike the exact Preventive and
                // Corrective comparison used for procedures.
                if (GenericModelHelper.findProperty("type", node.getProperty()).getValue().toLowerCase().equals("risk")) {
                    currentNumberOfRiskActivated++;
                }
                if (GenericModelHelper.findProperty("type", node.getProperty()).getValue().toLowerCase().equals("opportunity")) {
                    currentNumberOfOpportunityActivated++;
                }

                // Checked after each node so the method returns as soon as a limit is exceeded.
                if (numberMaxOfActivatedRisksByScenario != null && currentNumberOfRiskActivated > numberMaxOfActivatedRisksByScenario) {
                    return false;
                }
                if (numberMaxOfActivatedOpportunitysByScenario != null && currentNumberOfOpportunityActivated > numberMaxOfActivatedOpportunitysByScenario) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Counts one valid scenario per input request of each process variant that has a deployer for
     * this campaign. Example: two deployed variants with three input requests each give 6 found
     * for one choice list, while the returned list holds choices once.
     */
    private ScenarioAnalyzerResult addNewScenarioInQueue(boolean add, List<Object> choices) throws Exception {
        int scenarioAddInQueue = 0;
        int validScenario = 0;
        List<List<Object>> scenarioNameFound = new ArrayList<>();
        scenarioNameFound.add(choices);
        // The JSON choice, including its name, is built once and shared by every request made for
        // this scenario.
        JSONObject scenario = generateChoice(choices);
        for (GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant pv : currentProcessVariant) {
            // Deployers are looked up by campaign id, then by process id; a variant without a
            // deployer contributes nothing.
            CampaignProcessDeployer campaignProcessDeployer = procCampaignRunner.getProcessByProcessIdByCampaignId().get(campaign.getId()).get(pv.getProcessToDeploy().getProcessId());
            if (campaignProcessDeployer != null) {
                // A process with no input requests gets one empty request so the scenario still
                // yields one run; this changes the variant's own process object, so later
                // scenarios see that request.
                if (pv.getProcessToDeploy().getInputRequest().isEmpty()) {
                    pv.getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
                }
                for (GJaxbInputRequest inputRequest : pv.getProcessToDeploy().getInputRequest()) {
                    validScenario++;
                    GJaxbProcessToDeploy processToDeploy = campaignProcessDeployer.getProcessToDeploy();
                    // The request is built from the deployer's process, but from the variant's
                    // input request.
                    GJaxbRunSync request = procCampaignRunner.createRequest(inputRequest, processToDeploy, scenario, campaignProcessDeployer.getParams(), pv.getProcessToDeploy().getProcessId(), campaign.getExperimentalPlan());
                    if (add) {
                        if(!restartOnFailure) {
                        	procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployer, request);
                            scenarioAddInQueue++;
                        } else {
                        	// The name from generateScenarioName identifies the scenario in the
                        	// campaign manager; when one is found it is not queued again and not
                        	// counted as added.
                        	String name = scenario.getString("name");
                    		GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
                    		reqName.setName(name);
                    		reqName.setCampaignId(campaign.getId());
                    		GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager().findScenarioByName(reqName);
                    		if(respName.getScenario() == null) {
                    			procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployer, request);
                                scenarioAddInQueue++;
                    		}
                        }
                    }
                }
            }
        }
        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, scenarioNameFound);
        return result;
    }

    // case of no potentialities
    private ScenarioAnalyzerResult generateEmptyScenario(boolean add) throws Exception {
        // Whatever CombinaisonHelper returns for an empty input is used as-is; each list it holds
        // is handled like any other scenario, and an empty list is named {}.
        List<List<Object>> emptyScenario = CombinaisonHelper.combinations(new ArrayList<>());

        int scenarioAddInQueue = 0;
        int validScenario = 0;
        List<List<Object>> scenarioNameFound = new ArrayList<>();

        // Without a runner nothing is counted here, so the result reports zero scenarios.
        if (procCampaignRunner != null) {
            for (List<Object> scenario : emptyScenario) {
                if (procCampaignRunner != null) {
                    ScenarioAnalyzerResult underResult = addNewScenarioInQueue(add, scenario);
                    validScenario += underResult.getNumberOfScenarioFound();
                    scenarioAddInQueue += underResult.getScenarioAddedInQueue();
                    scenarioNameFound.addAll(underResult.getScenariosNameFound());
                } else {
                    validScenario++;
                    scenarioNameFound.add(scenario);
                }
            }

        }
        if (add) {
            LOG.debug("generateEmptyScenarioOnly: cpt = " + scenarioAddInQueue);
        }

        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, scenarioNameFound);
        return result;
    }

    // case of only potentialitiesScenario
    private ScenarioAnalyzerResult generateRisksScenariosOnly(boolean add) throws Exception {
        // Every combination of kept potentialities that passes the risk and opportunity limits
        // becomes a scenario.
        List<List<Object>> allRisk = CombinaisonHelper.combinations(this.potentialities);
        List<List<Object>> risksScenarioOnly = new ArrayList<>();

        int scenarioAddInQueue = 0;
        int validScenario = 0;

        for (List<Object> scenario : allRisk) {
            if (isValidFromPotentialityManagementConstraint(scenario)) {
                risksScenarioOnly.add(scenario);
                generateChoice(scenario);

                // Without a runner each scenario counts once; with one, it counts once per input
                // request of each deployed variant.
                if (procCampaignRunner != null) {
                    ScenarioAnalyzerResult underResult = addNewScenarioInQueue(add, scenario);
                    validScenario += underResult.getNumberOfScenarioFound();
                    scenarioAddInQueue += underResult.getScenarioAddedInQueue();
                } else {
                    validScenario++;
                }
            }
        }
        // register the result (used by the other functions)
        this.cache_potentialitiesScenarioOnly = risksScenarioOnly;
        if (add) {
            LOG.debug("generateRisksScenariosOnly: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
        }

        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, this.cache_potentialitiesScenarioOnly);
        return result;
    }

    /**
     * Pairs each cached risk scenario with each preventive combination that holds at most one
     * strategy per owner. Example: risk scenario [R1] with preventive combinations [P1] and []
     * gives [R1, P1]; [R1] alone is dropped because its name already exists in the risk-only
     * cache.
     */
    private ScenarioAnalyzerResult generatePreventiveStrategiesWithOrWithoutRiskScenarios(boolean add) throws Exception {
        int scenarioAddInQueue = 0;
        int validScenario = 0;
        // 1. Retrieve for each rule, the list of preventive strategies
        List<List<Object>> onlyPrevStratsScenario = avoidDoublonOfStrategyInScenario(this.potentialityManager, this.allPreventiveProcedures);

        // 2. for each risksScenarios, each parmutation of preventive strategies
        List<List<Object>> preventiveStrategiesWithOrWithoutRiskScenario = new ArrayList<>();

        // Without the risk-only cache the result is an empty list, which is still stored in the
        // cache.
        if (this.cache_potentialitiesScenarioOnly != null) {
            for (List<Object> riskScenario : this.cache_potentialitiesScenarioOnly) {
                for (List<Object> prevScenario : onlyPrevStratsScenario) {
                    List<Object> newScenario = new ArrayList<>();
                    newScenario.addAll(riskScenario);
                    newScenario.addAll(prevScenario);
                    // contains compares generated names, so this also rejects any reordering of a
                    // risk-only scenario.
                    if (!contains(newScenario, this.cache_potentialitiesScenarioOnly) && isValidFromPotentialityManagementConstraint(newScenario)) {
                        preventiveStrategiesWithOrWithoutRiskScenario.add(newScenario);

                        if (procCampaignRunner != null) {
                            ScenarioAnalyzerResult underResult = addNewScenarioInQueue(add, newScenario);
                            validScenario += underResult.getNumberOfScenarioFound();
                            scenarioAddInQueue += underResult.getScenarioAddedInQueue();
                        } else {
                            validScenario++;
                        }
                    }
                }
            }
        }

        // Stored even when empty, so the combined step, which only tests for null, treats it as
        // computed.
        this.cache_preventiveProceduresWithOrWithoutRiskScenario = preventiveStrategiesWithOrWithoutRiskScenario;
        if (add) {
            LOG.debug("generatePreventiveStrategiesWithOrWithoutRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
        }

        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, this.cache_preventiveProceduresWithOrWithoutRiskScenario);
        return result;
    }

    /**
     * Same pairing as the preventive step, using corrective combinations, plus
     * avoidCorrectiveStrategyIfNotRisk: a scenario passes only if it holds at least one corrective
     * procedure and, for each one it holds, every potentiality that lists it. Example: with
     * correctives R1=[C1], [R1, C1] passes, [R2, C1] fails, and [R1] with no corrective fails.
     */
    private ScenarioAnalyzerResult generateCorrectiveStrategiesWithRiskScenarios(boolean add) throws Exception {
        int scenarioAddInQueue = 0;
        int validScenario = 0;

        // 1. Retrieve for each risk scenario, the list of possible combinations of only corrective strategies
        List<List<Object>> onlyCorrStratsScenario = avoidDoublonOfStrategyInScenario(this.potentialityManager, this.allCorrectiveProcedures);
        
        // 2. for each risksScenario, each permutation of corrective strategies
        List<List<Object>> correctiveStrategiesWithRiskScenarios = new ArrayList<>();

        if (this.cache_potentialitiesScenarioOnly != null) {
            for (List<Object> riskScenario : this.cache_potentialitiesScenarioOnly) {
                for (List<Object> corrScenario : onlyCorrStratsScenario) {
                    List<Object> newScenario = new ArrayList<>();
                    newScenario.addAll(riskScenario);
                    newScenario.addAll(corrScenario);
                    boolean validation = avoidCorrectiveStrategyIfNotRisk(this.correctiveProcedures, newScenario);
                    if (!contains(newScenario, this.cache_potentialitiesScenarioOnly) && validation && isValidFromPotentialityManagementConstraint(newScenario)) {
                        correctiveStrategiesWithRiskScenarios.add(newScenario);

                        if (procCampaignRunner != null) {
                            ScenarioAnalyzerResult underResult = addNewScenarioInQueue(add, newScenario);
                            validScenario += underResult.getNumberOfScenarioFound();
                            scenarioAddInQueue += underResult.getScenarioAddedInQueue();
                        } else {
                            validScenario++;
                        }
                    }
                }
            }

        }
        // register the result (used by the other functions)
        this.cache_correctiveProceduresWithRiskScenarios = correctiveStrategiesWithRiskScenarios;
        if (add) {
            LOG.debug("generateCorrectiveStrategiesWithRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
        }

        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, this.cache_correctiveProceduresWithRiskScenarios);
        return result;
    }

    /**
     * Merges each preventive scenario with each corrective scenario, then applies the corrective
     * rule and the limits to the merged list.
     */
    private ScenarioAnalyzerResult generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(boolean add) throws Exception {
        int scenarioAddInQueue = 0;
        int validScenario = 0;

        // 1. for each preventive strategies w risk scenarios , each corrective strategies w risk scenarios
        List<List<Object>> allScenarioPrevStratsAndRisks = this.cache_preventiveProceduresWithOrWithoutRiskScenario;
        if (allScenarioPrevStratsAndRisks == null) {
            allScenarioPrevStratsAndRisks = generatePreventiveStrategiesWithOrWithoutRiskScenarios(false).getScenariosNameFound();
        }
        // The corrective list is rebuilt with add false on every call, which also overwrites
        // cache_correctiveProceduresWithRiskScenarios.
        List<List<Object>> allScenarioCorrStratsAndRisks = generateCorrectiveStrategiesWithRiskScenarios(false).getScenariosNameFound();

        List<List<Object>> preventiveAndCorrectiveStrategiesWithRiskScenarios = new ArrayList<>();
        // Reads the list cached by generatePreventiveStrategiesWithOrWithoutRiskScenarios. If that
        // step did not run, it is computed above with add=false.
        for (List<Object> prevScenario : allScenarioPrevStratsAndRisks) {
            for (List<Object> corrScenario : allScenarioCorrStratsAndRisks) {
                List<Object> newScenario = new ArrayList<>();
                newScenario.addAll(prevScenario);
                newScenario.addAll(corrScenario);
                // Both sides usually carry the same potentialities, so the merged list goes
                // through ListUtil.deleteDuplicate before it is named and checked.
                newScenario = ListUtil.deleteDuplicate(newScenario);
                boolean validation = avoidCorrectiveStrategyIfNotRisk(this.correctiveProcedures, newScenario);
                // Uniqueness is checked only against the scenarios accepted in this call.
                if (!contains(newScenario, preventiveAndCorrectiveStrategiesWithRiskScenarios) && validation && isValidFromPotentialityManagementConstraint(newScenario)) {
                    preventiveAndCorrectiveStrategiesWithRiskScenarios.add(newScenario);

                    if (procCampaignRunner != null) {
                        ScenarioAnalyzerResult underResult = addNewScenarioInQueue(add, newScenario);
                        validScenario += underResult.getNumberOfScenarioFound();
                        scenarioAddInQueue += underResult.getScenarioAddedInQueue();
                    } else {
                        validScenario++;
                    }
                }
            }
        }

        if (add) {
            LOG.debug("generatePreventiveAndCorrectiveStrategiesWithRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
        }

        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, preventiveAndCorrectiveStrategiesWithRiskScenarios);
        return result;

    }

    /**
     * Builds one scenario per predefined entry, holding its named risks, then its preventive
     * procedures, then its corrective procedures, in that order. A name with no matching node
     * makes Optional.get throw, which is rethrown unchecked and ends generation.
     */
    private ScenarioAnalyzerResult generateFromDefinedRiskScenarios(GJaxbScenariosManagement scenarios, boolean add) throws Exception {
        int scenarioAddInQueue = 0;
        int validScenario = 0;

        // Retrieve for each risk scenario, the corresponding mapping of strategies (preventive/corrective)
        List<List<Object>> predefinedPotentialityScenarios = new ArrayList<>();
        for (GJaxbScenariosManagement.PredefinedRiskScenario scenario : scenarios.getPredefinedRiskScenario()) {

            List<Object> potentialitiesAndProceduresSelected = new ArrayList<>();

            // get the corresponding risk & strategies from GModel
            // set the risk in scenario
            scenario.getActivatedRisks().forEach(r -> {
                try {
                    // Matches by model name among every node inheriting Potentiality, not only the
                    // kept potentialities, and takes the first match.
                    Optional<GJaxbNode> potentiality = this.potentialityManager.getNodesThatInherit(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality")).stream().filter(riskNode -> r.equals(GenericModelHelper.getName(riskNode))).findFirst();
                    potentialitiesAndProceduresSelected.add(potentiality.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            });

            // set the preventive strategies in scenario
            scenario.getActivatedPreventiveStrategies().forEach(prev -> {
                try {
                    // Both the name and a type property equal to preventive, in any case, must
                    // match; a corrective procedure with the same name is skipped.
                    Optional<GJaxbNode> procedure = this.potentialityManager.getNodesThatInherit(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Procedure")).stream().filter(stratNode -> (prev.equals(GenericModelHelper.getName(stratNode)) && GenericModelHelper.findProperty("type", stratNode.getProperty()).getValue().toLowerCase().equals("preventive"))).findFirst();
                    potentialitiesAndProceduresSelected.add(procedure.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            });

            // set the corrective strategies in scenario
            scenario.getActivatedCorrectiveStrategies().forEach(corr -> {
                try {
                    Optional<GJaxbNode> procedure = this.potentialityManager.getNodesThatInherit(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Procedure")).stream().filter(stratNode -> (corr.equals(GenericModelHelper.getName(stratNode)) && GenericModelHelper.findProperty("type", stratNode.getProperty()).getValue().toLowerCase().equals("corrective"))).findFirst();
                    potentialitiesAndProceduresSelected.add(procedure.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            });

            predefinedPotentialityScenarios.add(potentialitiesAndProceduresSelected);
            JSONObject choices = generateChoice(potentialitiesAndProceduresSelected);

            if (this.procCampaignRunner != null) {
                // Unlike addNewScenarioInQueue, this covers every deployer registered for the
                // campaign rather than only currentProcessVariant, and builds requests only when
                // add is true.
                for (Map.Entry<String, CampaignProcessDeployer> cpd : this.procCampaignRunner.getProcessByProcessIdByCampaignId().get(campaign.getId()).entrySet()) {
                    if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
                        // Same empty-request padding as in addNewScenarioInQueue, applied here to
                        // the deployer's own process.
                        cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
                    }
                    for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
                        validScenario++;
                        if (add) {
                            CampaignProcessDeployer campaignProcessDeployer = cpd.getValue();
                            GJaxbProcessToDeploy processToDeploy = campaignProcessDeployer.getProcessToDeploy();
                            GJaxbRunSync request = this.procCampaignRunner.createRequest(inputRequest, processToDeploy, choices, campaignProcessDeployer.getParams(), cpd.getKey(), this.campaign.getExperimentalPlan());
                            if(!restartOnFailure) {
                            	procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployer, request);
                                scenarioAddInQueue++;
                            } else {
                            	String name = choices.getString("name");
                        		GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
                        		reqName.setName(name);
                        		reqName.setCampaignId(campaign.getId());
                        		GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager().findScenarioByName(reqName);
                        		if(respName.getScenario() == null) {
                        			procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployer, request);
                                    scenarioAddInQueue++;
                        		}
                            }
                        }
                    }
                }
            } else {
                // Without a runner each predefined scenario counts once.
                validScenario++;
            }

        }

        if (add) {
            LOG.debug("generatePreventiveAndCorrectiveStrategiesWithRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
        }
        ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, predefinedPotentialityScenarios);
        return result;
    }

    /**
     * 
     * Find corrStrat for each risk and check if each risk required is in the set
     * 
     * @param corrStrats all corrective strategies from GModel
     * @param newScenario set of potentialities/procedures/tools to evaluate
     * @return boolean to be used in a if
     */
    private boolean avoidCorrectiveStrategyIfNotRisk(Map<GJaxbNode, List<GJaxbNode>> corrStrats, List<Object> newScenario) {
        // Find corrStrat for each risk and check if each risk required is in the set
        Map<GJaxbNode, Boolean> validations = new HashMap<>();
        // A potentiality enters validations only when one of its correctives is in the scenario,
        // and its entry is true only if the potentiality is present too. Example: {R1:[C1],
        // R2:[C1]} with [R1, C1] gives R1 true and R2 false, so the result is false.
        for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : corrStrats.entrySet()) {
            for (GJaxbNode strat : entry.getValue()) {
                // If the corrective strategy is in the set
                if (newScenario.contains(strat)) {
                    GJaxbNode risk = entry.getKey();
                    validations.put(risk, false);
                    // Is the risk in the set?
                    if (newScenario.contains(risk)) {
                        // then the corrective strategy is allowed for this risk
                        validations.put(risk, true);
                    }
                }
            }
        }
        if (validations.isEmpty()) {
            // no corrective strategy in the set
            return false;
        }
        for (Boolean valid : validations.values()) {
            if (!valid) {
                return false;
            }
        }
        return true;
    }

    /**
     * 
     * Interdire la contenue d'un scenario un scenario en n'autorisant que un seul strategy par risque
     */
    private List<List<Object>> avoidDoublonOfStrategyInScenario(GenericModelManager riskManager, List<GJaxbNode> allPrevStrats) throws Exception {
        // Starts from the combinations of the given procedures, then splits any combination
        // holding two or more procedures with the same owner, repeating until none remain.
        List<List<Object>> combiPrevStrats = CombinaisonHelper.combinations(allPrevStrats);
        List<List<Object>> scenarioToKeep = new ArrayList<>();
        // Remove double strategy for a risk
        boolean ok = false;
        // ok turns false at the first conflict of a pass and stays false for the rest of it, so
        // later combinations are not moved to scenarioToKeep in that pass; they stay in the
        // working list and are checked again in the next pass.
        while (!ok) {
            // Deletions and additions are collected and applied after the pass, because
            // combiPrevStrats is being iterated while they are found.
            List<List<Object>> scenarioToDelete = new ArrayList<>();
            List<List<Object>> scenarioToAdd = new ArrayList<>();
            ok = true;
            for (List<Object> scenario : combiPrevStrats) {
                Map<GJaxbNode, List<GJaxbNode>> doublonByRisk = createMapDoublonByRisk(riskManager, scenario);
                for (List<GJaxbNode> strats : doublonByRisk.values()) {
                    if (strats.size() >= 2) {
                        ok = false;
                        for (GJaxbNode strat : strats) {
                            // Each variant drops one of the conflicting procedures. Example: with
                            // P1 and P2 sharing an owner, [P1, P2, P3] gives [P2, P3] and [P1,
                            // P3], each added only if no list with the same name is already in the
                            // working or kept list.
                            List<Object> newScenario = new ArrayList<>(scenario);
                            newScenario.remove(strat);
                            scenarioToDelete.add(scenario);
                            if (!contains(newScenario, combiPrevStrats) && !contains(newScenario, scenarioToKeep)) {
                                scenarioToAdd.add(newScenario);
                            }
                        }
                    }
                }
                if (ok) {
                    scenarioToKeep.add(scenario);
                }
            }
            // Kept combinations leave the working list so later passes do not check them again;
            // they are appended back once the loop ends.
            for (List<Object> scenarioDel : scenarioToKeep) {
                combiPrevStrats.remove(scenarioDel);
            }
            for (List<Object> scenarioDel : scenarioToDelete) {
                combiPrevStrats.remove(scenarioDel);
            }
            // Only newly built variants are added, and the next pass checks them, since a variant
            // can still hold another conflicting pair.
            combiPrevStrats.addAll(scenarioToAdd);
        }
        combiPrevStrats.addAll(scenarioToKeep);
        return combiPrevStrats;
    }

    /**
     * Equality is by generated name, so element order does not matter and nodes that are neither
     * potentialities nor procedures are ignored. Each call names every candidate and relies on
     * cachedScenariosName to avoid rebuilding names.
     */
    private boolean contains(List<Object> newScenario, List<List<Object>> combiPrevStrats) throws Exception {
        String newSc = generateScenarioName(newScenario);
        for (List<Object> sc : combiPrevStrats) {
            String s = generateScenarioName(sc);
            if (newSc.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups the scenario's nodes typed exactly Procedure by the source node of their first
     * incoming edge, whatever that edge's type; procedures with no incoming edge are left out.
     */
    private Map<GJaxbNode, List<GJaxbNode>> createMapDoublonByRisk(GenericModelManager riskManager, List<Object> scenario) {
        Map<GJaxbNode, List<GJaxbNode>> doublonByRisk = new HashMap<>();
        for (Object strat : scenario) {
            GJaxbNode node = (GJaxbNode) strat;
            if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Procedure"))) {
                if (riskManager.findInputEdgesOfNode(node).size() > 0) {
                    GJaxbNode risk = (GJaxbNode) riskManager.findInputEdgesOfNode(node).get(0).getSource();
                    if (doublonByRisk.get(risk) == null) {
                        doublonByRisk.put(risk, new ArrayList<GJaxbNode>());
                    }
                    doublonByRisk.get(risk).add(node);
                }
            }
        }
        return doublonByRisk;
    }

    /**
     * Logs each scenario's generated name at info level.
     */
    public void printScenarios(List<List<Object>> all) throws Exception {
        for (List<Object> combi : all) {
            String list = generateScenarioName(combi);
            LOG.info("List: " + list);
        }
    }

    /**
     * Builds the JSON description sent with a request: the name plus five arrays, each stored as a
     * string. Potentialities go to potentialities and, by type, to risks or opportunities; nodes
     * typed exactly Procedure go to the preventive or corrective list; other nodes are left out of
     * the arrays. Throws for a procedure whose type is neither Preventive nor Corrective.
     */
    public JSONObject generateChoice(List<Object> combi) throws Exception {
        JSONObject choice = new JSONObject();
        JSONArray prevStrat = new JSONArray();
        JSONArray potentialities = new JSONArray();
        JSONArray risk = new JSONArray();
        JSONArray opportunity = new JSONArray();
        JSONArray corrStrat = new JSONArray();
        for (Object item : combi) {
            GJaxbNode node = (GJaxbNode) item;
            if (EffectiveMetaModelPluginManager.getInstance().inherit(node, new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"))) {
                potentialities.put(getAndKeepName(node));
                if (GenericModelHelper.findProperty("type", node.getProperty()).getValue().toLowerCase().equals("risk")) {
                    risk.put(getAndKeepName(node));
                } else if (GenericModelHelper.findProperty("type", node.getProperty()).getValue().toLowerCase().equals("opportunity")) {
                    opportunity.put(getAndKeepName(node));
                }
            } else if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Procedure"))) {
                String type = getAndKeepProperty("type", node);
                if ("Preventive".equals(type)) {
                    prevStrat.put(getAndKeepName(node));
                } else if ("Corrective".equals(type)) {
                    corrStrat.put(getAndKeepName(node));
                } else {
                    throw new Exception("Type of strategy undefined: " + type);
                }
            }
        }
        choice.put("name", ScenarioAnalyzer.this.generateScenarioName(combi));
        // Arrays are stored as their JSON text, so a reader must parse each value again; risks
        // holds the string ["R1"], not an array.
        choice.put("potentialities", potentialities.toString());
        choice.put("risks", risk.toString());
        choice.put("opportunities", opportunity.toString());
        choice.put("preventiveStrategies", prevStrat.toString());
        choice.put("correctiveStrategies", corrStrat.toString());
        return choice;
    }

    /**
     * Builds the name from node names: preventive procedures, then potentialities, then corrective
     * procedures, each group sorted by name and joined with a comma and a space. Example: [R2, C1,
     * P1, R1] gives P1, R1, R2, C1, and an empty list gives {}.
     */
    public String generateScenarioName(List<Object> combi) throws Exception {
        String scName = cachedScenariosName.get(combi);
        // A cached name is returned before any node is read, so a change to node names or types
        // after the first call does not show.
        if (scName != null) {
            return scName;
        }

        String list = "";
        List<Object> prevStart = new ArrayList<>();
        List<Object> risk = new ArrayList<>();
        List<Object> corrStrat = new ArrayList<>();
        for (Object item : combi) {
            GJaxbNode node = (GJaxbNode) item;
            // Potentialities are tested first, so a node inheriting both types is named as a
            // potentiality.
            if (EffectiveMetaModelPluginManager.getInstance().inherit(node, new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"))) {
                risk.add(node);
            } else if (EffectiveMetaModelPluginManager.getInstance().inherit(node, new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Procedure"))) {
                String type = getAndKeepProperty("type", node);
                if ("Preventive".equals(type)) {
                    prevStart.add(node);
                } else if ("Corrective".equals(type)) {
                    corrStrat.add(node);
                } else {
                    throw new Exception("Type of strategy undefined: " + type);
                }
            }
        }

        // Sorting makes the name independent of list order, which contains relies on.
        Comparator<Object> comparator = new Comparator<Object>() {
            @Override
            public int compare(Object n1, Object n2) {
                String name1 = getAndKeepName((GJaxbNode) n1);
                String name2 = getAndKeepName((GJaxbNode) n2);
                return name1.compareTo(name2);
            }
        };
        Collections.sort(prevStart, comparator);
        Collections.sort(risk, comparator);
        Collections.sort(corrStrat, comparator);

        for (Object scenario : prevStart) {
            list += getAndKeepName((GJaxbNode) scenario) + ", ";
        }
        for (Object scenario : risk) {
            list += getAndKeepName((GJaxbNode) scenario) + ", ";
        }
        for (Object scenario : corrStrat) {
            list += getAndKeepName((GJaxbNode) scenario) + ", ";
        }
        if (!list.trim().isEmpty()) {
            // Removes the separator added after the last name.
            list = list.substring(0, list.length() - ", ".length());
        } else {
            list = "{}";
        }

        // Cached under the list, so a later call with an equal list returns this string without
        // reading the nodes.
        cachedScenariosName.put(combi, list);

        return list;
    }

    /**
     * Reads the property once, then serves it from the node's user data under the property name. A
     * null value is not cached, so it is looked up again on each call.
     */
    public String getAndKeepProperty(String propertyName, GJaxbNode node) {
        String res = null;
        if (node.getUserData(propertyName) != null) {
            res = (String) node.getUserData(propertyName);
        } else {
            res = GenericModelHelper.findProperty(propertyName, node.getProperty()).getValue();
            node.setUserData(propertyName, res);
        }
        return res;
    }

    /**
     * Caches GenericModelHelper.getName on the node under the key name; the comparator in
     * generateScenarioName calls this for every comparison, so later calls skip the lookup.
     */
    public String getAndKeepName(GJaxbNode node) {
        String res = null;
        if (node.getUserData("name") != null) {
            res = (String) node.getUserData("name");
        } else {
            res = GenericModelHelper.getName(node);
            node.setUserData("name", res);
        }
        return res;
    }

    /**
     * Inner class, so each instance belongs to an analyzer. numberOfScenarioFound counts scenario
     * and input-request pairs when a runner is present, otherwise scenarios; scenarioAddedInQueue
     * counts only the requests actually queued; scenariosNameFound holds the scenario node lists.
     */
    public class ScenarioAnalyzerResult {
        int numberOfScenarioFound = 0;
        int scenarioAddedInQueue = 0;
        List<List<Object>> scenariosNameFound = null;
        
        public ScenarioAnalyzerResult(int numberOfScenarioFound, int scenarioAddedInQueue, List<List<Object>> scenariosNameFound) {
            super();
            this.numberOfScenarioFound = numberOfScenarioFound;
            this.scenarioAddedInQueue = scenarioAddedInQueue;
            this.scenariosNameFound = scenariosNameFound;
        }
        
        public List<List<Object>> getScenariosNameFound() {
            return scenariosNameFound;
        }
        
        public void setScenariosNameFound(List<List<Object>> scenariosNameFound) {
            this.scenariosNameFound = scenariosNameFound;
        }
        
        public int getScenarioAddedInQueue() {
            return scenarioAddedInQueue;
        }

        public void setScenarioAddedInQueue(int scenarioAddedInQueue) {
            this.scenarioAddedInQueue = scenarioAddedInQueue;
        }

        public int getNumberOfScenarioFound() {
            return numberOfScenarioFound;
        }

        public void setNumberOfScenarioFound(int numberOfScenarioFound) {
            this.numberOfScenarioFound = numberOfScenarioFound;
        }
    }
}
