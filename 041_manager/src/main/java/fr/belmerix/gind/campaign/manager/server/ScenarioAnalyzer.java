/*
 * Builds the set of test scenarios for a campaign from a risk model and, when a campaign runner is
 * present, queues one deployment request per scenario, deployer and input request. The constructor
 * reads the model once, finding the opportunity_threat nodes and sorting the strategies they are
 * "treated by" into preventive and corrective ones. generateAllScenarioFromRiskManagement runs the
 * enabled generation steps in a fixed order: risk combinations first, then those combined with
 * preventive strategies, with corrective strategies, and with both, falling back to the empty
 * scenario when none is found. Later steps read the scenario lists that earlier steps leave in the
 * cache fields, so results depend on the order of calls on the same instance. Scenarios are
 * compared and named through generateScenarioName, whose text does not depend on node order, and
 * names and property values are memoized in the nodes' user data.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByName;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByNameResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.CombinaisonHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each generation method overwrites its own cache field, and cachedScenariosNameByList only grows,
 * so repeated calls on one instance reuse names computed earlier.
 */
public class ScenarioAnalyzer {

	private static Logger LOG = LoggerFactory.getLogger(ScenarioAnalyzer.class.getName());

	/**
	 * Index over the risk model used for role, edge-type and input-edge lookups; built once in the
	 * constructor.
	 */
	private GenericModelManager riskManager = null;
	/**
	 * Nodes carrying the opportunity_threat role; their combinations form the risk-only scenarios.
	 */
	private List<GJaxbNode> risks = null;
	/**
	 * Preventive strategies of all risks flattened into one list, in the iteration order of the
	 * per-risk map.
	 */
	private List<GJaxbNode> allPrevStrats = null;
	/**
	 * Corrective strategies of all risks flattened into one list, in the iteration order of
	 * corrStrats.
	 */
	private List<GJaxbNode> allCorrStrats = null;
	/**
	 * Corrective strategies keyed by the risk whose treated by edge points to them; kept as a
	 * field because avoidCorrectiveStrategyIfNotRisk checks that each corrective strategy in a
	 * scenario comes with its risk.
	 */
	private Map<GJaxbNode, List<GJaxbNode>> corrStrats = null;

	/**
	 * Valid risk-only scenarios from the last generateRisksScenariosOnly call; null until then,
	 * and while null the preventive and corrective steps produce no scenarios.
	 */
	private List<List<Object>> cache_risksScenarioOnly = null;
	/**
	 * Output of the last preventive step;
	 * generatePreventiveAndCorrectiveStrategiesWithRiskScenarios reuses it instead of recomputing
	 * it.
	 */
	private List<List<Object>> cache_preventiveStrategiesWithOrWithoutRiskScenario = null;
	/**
	 * Output of the last corrective step; written by every corrective run, including the one made
	 * with add set to false inside the combined step.
	 */
	private List<List<Object>> cache_correctiveStrategiesWithRiskScenarios = null;
	/**
	 * When true, a request is queued only if the campaign manager has no scenario of the same name
	 * for this campaign, so a rerun skips scenarios already recorded.
	 */
	private boolean restartOnFailure = false;

	/**
	 * May be null; scenarios are then still generated and counted by the risk and strategy steps,
	 * but nothing is queued.
	 */
	private PROCCampaignRunner procCampaignRunner = null;
	private GJaxbCampaign campaign = null;

	/**
	 * Same as the full constructor with restartOnFailure false, so every generated request is
	 * queued without looking for an existing scenario.
	 */
	public ScenarioAnalyzer(GJaxbGenericModel riskModel, PROCCampaignRunner prkCampaignRunner, GJaxbCampaign campaign) throws Exception {
		this(riskModel, prkCampaignRunner, campaign, false);
	}

	/**
	 * Throws when a strategy reached from a risk by a treated by edge has a type property other
	 * than Preventive or Corrective; the comparison is case-sensitive.
	 */
	public ScenarioAnalyzer(GJaxbGenericModel riskModel, PROCCampaignRunner prkCampaignRunner, GJaxbCampaign campaign, boolean restartOnFailure) throws Exception {
		this.procCampaignRunner = prkCampaignRunner;
		this.campaign = campaign;
		this.riskManager = new GenericModelManager(riskModel);
		this.restartOnFailure = restartOnFailure;

		// Get the list of risks
		this.risks = riskManager.getNodesByRoles("opportunity_threat");

		// Create the list of preventive strategy and corrective strategy for each risk.
		Map<GJaxbNode, List<GJaxbNode>> prevStrats = new HashMap<>();
		// Every risk gets an entry, possibly empty, so the get calls below never return null for a
		// risk source.
		corrStrats = new HashMap<>();
		for (GJaxbNode risk : risks) {
			prevStrats.put(risk, new ArrayList<>());
			corrStrats.put(risk, new ArrayList<>());
		}
		// Only treated by edges whose source id matches a risk id are used; edges from other nodes
		// are ignored, and matching is by id rather than by object identity.
		List<GJaxbEdge> edges = riskManager.getEdgesByType(new QName("http://fr.belmerix.gind/core-model", "treated by"));
		for (GJaxbEdge treatedBy : edges) {
			for (GJaxbNode risk : risks) {
				if (treatedBy.getSource().getId().equals(risk.getId())) {
					GJaxbNode strat = treatedBy.getTarget();
					// Stores the type in the strategy node's user data, so later naming and choice
					// building read it without searching the properties again.
					String type = getAndKeepProperty("type", strat);
					if ("Preventive".equals(type)) {
						prevStrats.get(risk).add(strat);
					} else if ("Corrective".equals(type)) {
						corrStrats.get(risk).add(strat);
					} else {
						throw new Exception("Type of strategy undefined: " + type);
					}
				}
			}
		}
		// Get all preventive and corrective strategy
		allPrevStrats = new ArrayList<>();
		// HashMap values come in no defined order, so the order of allPrevStrats and
		// allCorrStrats, and of the combinations built from them, is not defined either.
		for (List<GJaxbNode> prevs : prevStrats.values()) {
			allPrevStrats.addAll(prevs);
		}
		allCorrStrats = new ArrayList<>();
		for (List<GJaxbNode> corrs : corrStrats.values()) {
			allCorrStrats.addAll(corrs);
		}
	}

	/**
	 * Runs each generation step whose flag is set in the campaign's global risk management and
	 * sums their counts and scenario lists. The steps run in this order because the preventive and
	 * corrective steps read cache_risksScenarioOnly, which only the risk-only step fills; on a
	 * fresh instance, enabling a later step without the risk-only one yields no scenarios from it.
	 * With add false, counts are computed but nothing is queued.
	 */
	public ScenarioAnalyzerResult generateAllScenarioFromRiskManagement(boolean addInCampaignManager) throws Exception {
		ScenarioAnalyzerResult allResults = new ScenarioAnalyzerResult(0, 0, new ArrayList<>());
		// Each flag is null when no global management is configured, and a null flag counts as
		// disabled.
		Boolean riskScenariosOnly = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement() != null
				? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isRiskScenariosOnly()
				: null;
		Boolean preventivesWithOrWithoutRiskScenarios = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement() != null
				? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isPreventivesWithOrWithoutRiskScenarios()
				: null;
		Boolean correctivesWithRiskScenarios = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement() != null
				? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isCorrectivesWithRiskScenarios()
				: null;
		Boolean preventivesAndCorrectivesWithRiskScenarios = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement() != null
				? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement().isPreventivesAndCorrectivesWithRiskScenarios()
				: null;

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
		if (preventivesAndCorrectivesWithRiskScenarios != null && preventivesAndCorrectivesWithRiskScenarios) {
			LOG.debug("start generatePreventiveAndCorrectiveStrategiesWithRiskScenarios evaluation ");
			ScenarioAnalyzerResult result = generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(addInCampaignManager);
			allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
			allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
			allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
		}
		// When the enabled steps found nothing, including when no step is enabled, the empty
		// scenario is generated so the deployers still get a scenario with no risks or strategies.
		if (allResults.getNumberOfScenarioFound() == 0) {
			ScenarioAnalyzerResult result = generateEmptyScenario(addInCampaignManager);
			allResults.setNumberOfScenarioFound(allResults.getNumberOfScenarioFound() + result.getNumberOfScenarioFound());
			allResults.setScenarioAddedInQueue(allResults.getScenarioAddedInQueue() + result.getScenarioAddedInQueue());
			allResults.getScenariosNameFound().addAll(result.getScenariosNameFound());
		}

		return allResults;
	}

	/**
	 * Counts the nodes carrying the risk role and those carrying the opportunity role, and returns
	 * false as soon as either count exceeds its configured maximum; a maximum that is not set
	 * imposes no limit. Example: with a maximum of 1 risk, a scenario holding two risk nodes fails
	 * on the second. Strategy nodes have neither role and do not count, while a node with both
	 * roles counts toward both.
	 */
	private boolean isValidFromRiskManagementConstraint(List<Object> scenario) {
		// Get Constraint
		Integer numberMaxOfActivatedRisksByScenario = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement()
				.isSetMaxNumberOfRisksActivated()
						? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement()
								.getMaxNumberOfRisksActivated()
						: null;

		Integer numberMaxOfActivatedOpportunitysByScenario = campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement()
				.isSetMaxNumberOfOpportunitiesActivated()
						? campaign.getExperimentalPlan().getRisksManagement().getGlobalManagement()
								.getMaxNumberOfOpportunitiesActivated()
						: null;

		int currentNumberOfRiskActivated = 0;
		int currentNumberOfOpportunityActivated = 0;
		for (Object concept : scenario) {
			GJaxbNode node = (GJaxbNode) concept;
			// A node counts once however many times the role appears in its list; roles are
			// compared after trimming.
			long r = node.getRole().stream().filter(role -> "risk".equals(role.trim())).count();
			if (r > 0) {
				currentNumberOfRiskActivated++;
			}

			long o = node.getRole().stream().filter(role -> "opportunity".equals(role.trim())).count();
			if (o > 0) {
				currentNumberOfOpportunityActivated++;
			}

			// Checked after each node, so the loop stops at the first node that pushes a count
			// over its maximum.
			if (numberMaxOfActivatedRisksByScenario != null && currentNumberOfRiskActivated > numberMaxOfActivatedRisksByScenario) {
				return false;
			}
			if (numberMaxOfActivatedOpportunitysByScenario != null
					&& currentNumberOfOpportunityActivated > numberMaxOfActivatedOpportunitysByScenario) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Generates the scenario with no risks or strategies. Unlike the other steps, it counts and
	 * records nothing when there is no campaign runner.
	 */
	private ScenarioAnalyzerResult generateEmptyScenario(boolean add) throws Exception {
		// Generate all scenarios
		List<List<Object>> emptyScenario = CombinaisonHelper.combinations(new ArrayList<>());

		int scenarioAddInQueue = 0;
		int validScenario = 0;
		List<List<Object>> scenarioNameFound = new ArrayList<>();
		if (procCampaignRunner != null) {
			for (List<Object> scenario : emptyScenario) {
				scenarioNameFound.add(scenario);

				// Add document in queue
				if (procCampaignRunner != null) {
					// Deployers registered for this campaign, keyed by a tag that is passed to
					// createRequest; each one gets its own request.
					for (Entry<String, CampaignProcessDeployer> cpd : procCampaignRunner.getProcessBySpecificTagByCampaignId().get(campaign.getId())
							.entrySet()) {
						JSONObject choices = generateChoice(scenario);
						// A deployer with no input requests is given one blank request so it still
						// yields a run; the blank request stays on the deployer object held in the
						// runner's map and is seen by later calls.
						if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
							cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
						}
						for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
							// Counts one per deployer input request, not one per scenario: one
							// scenario with two deployers holding 2 and 0 requests gives 2 + 1 =
							// 3.
							validScenario++;
							// The cloned deployer's request list is cleared and given only the
							// current input request, so each queued document carries exactly one.
							CampaignProcessDeployer campaignProcessDeployerCloned = cpd.getValue().cloneOnlyProcessToDeploy();
							GJaxbProcessToDeploy deploy = campaignProcessDeployerCloned.getProcessToDeploy();
							deploy.getInputRequest().clear();
							deploy.getInputRequest().add(inputRequest);
							GJaxbRunSync request = procCampaignRunner.createRequest(deploy, choices, campaignProcessDeployerCloned.getParams(), cpd.getKey(),
									campaign.getExperimentalPlan());
							// The clone and the request above are built even when add is false;
							// only queueing depends on it.
							if (add) {
								// Launch deploy process only if scenario does not exists
								if (!restartOnFailure) {
									procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
									scenarioAddInQueue++;
								} else {
									// Test if scenario exists
									String name = choices.getString("name");
									// Lookup is by the generated scenario name, restricted to this
									// campaign.
									GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
									reqName.setName(name);
									reqName.setCampaignId(campaign.getId());
									GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager().findScenarioByName(reqName);
									if (respName.getScenario() == null) {
										procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
										scenarioAddInQueue++;
									}
								}
							}
						}
					}
				} else {
					validScenario++;
				}
			}
		}
		if (add) {
			LOG.debug("generateEmptyScenarioOnly: cpt = " + scenarioAddInQueue);
		}
		ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, scenarioNameFound);
		return result;
	}

	/**
	 * Builds every combination of risks, keeps those within the configured risk and opportunity
	 * maxima, and stores them in cache_risksScenarioOnly for the later steps. The result's list is
	 * that cache field itself, so a caller that changes it changes what later steps read.
	 */
	public ScenarioAnalyzerResult generateRisksScenariosOnly(boolean add) throws Exception {
		// Generate all scenarios
		List<List<Object>> allRisk = CombinaisonHelper.combinations(risks);
		List<List<Object>> risksScenarioOnly = new ArrayList<>();
		int scenarioAddInQueue = 0;
		int validScenario = 0;
		for (List<Object> scenario : allRisk) {
			// Validation
			if (this.isValidFromRiskManagementConstraint(scenario)) {
				risksScenarioOnly.add(scenario);
				JSONObject choices = generateChoice(scenario);

				// Add document in queue
				if (procCampaignRunner != null) {
					Map<String, CampaignProcessDeployer> deployers = procCampaignRunner.getProcessBySpecificTagByCampaignId().get(campaign.getId());
					for (Entry<String, CampaignProcessDeployer> cpd : deployers.entrySet()) {
						if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
							cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
						}
						for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
							// Counted per deployer input request whether or not add is set, so the
							// found count equals the number of requests add would build.
							validScenario++;
							if (add) {
								// Clone and request are built only when queueing here, unlike
								// generateEmptyScenario, which builds them before checking add.
								CampaignProcessDeployer campaignProcessDeployerCloned = cpd.getValue().cloneOnlyProcessToDeploy();
								GJaxbProcessToDeploy deploy = campaignProcessDeployerCloned.getProcessToDeploy();
								deploy.getInputRequest().clear();
								deploy.getInputRequest().add(inputRequest);
								GJaxbRunSync request = procCampaignRunner.createRequest(deploy, choices, campaignProcessDeployerCloned.getParams(),
										cpd.getKey(), campaign.getExperimentalPlan());
								// Launch deploy process only if scenario does not exists
								if (!restartOnFailure) {
									procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
									scenarioAddInQueue++;
								} else {

									// Test if scenario exists
									String name = choices.getString("name");
									GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
									reqName.setName(name);
									reqName.setCampaignId(campaign.getId());
									// One campaign-manager lookup per request, so with several
									// deployers or input requests the same name is looked up once
									// for each of them.
									GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager().findScenarioByName(reqName);
									if (respName.getScenario() == null) {
										procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
										scenarioAddInQueue++;
									}
								}
							}
						}
					}
				} else {
					// Without a runner, each valid scenario counts once.
					validScenario++;
				}
			}
		}
		// Stored whether add is true or false, so the preventive and corrective steps see the risk
		// scenarios after a counting-only call too.
		this.cache_risksScenarioOnly = risksScenarioOnly;
		if (add) {
			LOG.debug("generateRisksScenariosOnly: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
		}
		ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue, this.cache_risksScenarioOnly);
		return result;
	}

	/**
	 * Appends each deduplicated set of preventive strategies to each risk-only scenario. A result
	 * whose name equals a risk-only scenario is skipped as already covered by that step, for
	 * instance when the preventive part contributes no node. Preventive strategies are added
	 * whether or not the risk they treat is in the scenario.
	 */
	public ScenarioAnalyzerResult generatePreventiveStrategiesWithOrWithoutRiskScenarios(boolean add) throws Exception {
		int scenarioAddInQueue = 0;
		int validScenario = 0;
		// Combinations of preventive strategies reduced so that no two strategies in one
		// combination treat the same risk.
		List<List<Object>> onlyPrevStratsScenario = avoidDoublonOfStrategyInScenario(riskManager, allPrevStrats);
		List<List<Object>> preventiveStrategiesWithOrWithoutRiskScenario = new ArrayList<>();
		// Yields no scenarios unless generateRisksScenariosOnly has already run on this instance.
		if (this.cache_risksScenarioOnly != null) {
			for (List<Object> riskScenario : this.cache_risksScenarioOnly) {
				for (List<Object> prevScenario : onlyPrevStratsScenario) {
					List<Object> newScenario = new ArrayList<>();
					newScenario.addAll(riskScenario);
					newScenario.addAll(prevScenario);
					// Comparison is by generated name, so the order of nodes does not matter.
					if (!contains(newScenario, this.cache_risksScenarioOnly)) {
						// Validation
						if (this.isValidFromRiskManagementConstraint(newScenario)) {
							preventiveStrategiesWithOrWithoutRiskScenario.add(newScenario);

							// Add document in queue
							if (procCampaignRunner != null) {
								for (Entry<String, CampaignProcessDeployer> cpd : procCampaignRunner.getProcessBySpecificTagByCampaignId()
										.get(campaign.getId()).entrySet()) {
									JSONObject choices = generateChoice(newScenario);
									if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
										cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
									}
									for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
										validScenario++;
										if (add) {
											CampaignProcessDeployer campaignProcessDeployerCloned = cpd.getValue().cloneOnlyProcessToDeploy();
											GJaxbProcessToDeploy deploy = campaignProcessDeployerCloned.getProcessToDeploy();
											deploy.getInputRequest().clear();
											deploy.getInputRequest().add(inputRequest);
											GJaxbRunSync request = procCampaignRunner.createRequest(deploy, choices,
													campaignProcessDeployerCloned.getParams(), cpd.getKey(), campaign.getExperimentalPlan());
											// Launch deploy process only if scenario does not exists
											if (!restartOnFailure) {
												procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
												scenarioAddInQueue++;
											} else {
												// Test if scenario exists
												String name = choices.getString("name");
												GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
												reqName.setName(name);
												reqName.setCampaignId(campaign.getId());
												GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager()
														.findScenarioByName(reqName);
												if (respName.getScenario() == null) {
													procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
													scenarioAddInQueue++;
												}
											}
										}
									}
								}
							} else {
								validScenario++;
							}
						}
					}
				}
			}
		}
		// Overwritten on every call, including calls with add false made from the combined step.
		this.cache_preventiveStrategiesWithOrWithoutRiskScenario = preventiveStrategiesWithOrWithoutRiskScenario;
		if (add) {
			LOG.debug("generatePreventiveStrategiesWithOrWithoutRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
		}
		ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue,
				this.cache_preventiveStrategiesWithOrWithoutRiskScenario);
		return result;
	}

	/**
	 * Appends each deduplicated set of corrective strategies to each risk-only scenario, keeping
	 * only results where every corrective strategy's risk is also present and at least one
	 * corrective strategy appears. Example: risk scenario {R1} with C1 treating R1 and C2 treating
	 * R2: R1+C1 is kept, while R1+C2 and R1+C1+C2 fail because R2 is absent, and R1 with no
	 * corrective strategy would fail too.
	 */
	public ScenarioAnalyzerResult generateCorrectiveStrategiesWithRiskScenarios(boolean add) throws Exception {
		int scenarioAddInQueue = 0;
		int validScenario = 0;
		List<List<Object>> onlyCorrStratsScenario = avoidDoublonOfStrategyInScenario(riskManager, allCorrStrats);
		List<List<Object>> correctiveStrategiesWithRiskScenarios = new ArrayList<>();
		if (this.cache_risksScenarioOnly != null) {
			for (List<Object> riskScenario : this.cache_risksScenarioOnly) {
				for (List<Object> corrScenario : onlyCorrStratsScenario) {
					List<Object> newScenario = new ArrayList<>();
					newScenario.addAll(riskScenario);
					newScenario.addAll(corrScenario);
					boolean validation = avoidCorrectiveStrategyIfNotRisk(corrStrats, newScenario);
					if (!contains(newScenario, this.cache_risksScenarioOnly) && validation) {
						// Validation
						if (this.isValidFromRiskManagementConstraint(newScenario)) {
							correctiveStrategiesWithRiskScenarios.add(newScenario);

							JSONObject choices = generateChoice(newScenario);

							// Add document in queue
							if (procCampaignRunner != null) {
								for (Entry<String, CampaignProcessDeployer> cpd : procCampaignRunner.getProcessBySpecificTagByCampaignId()
										.get(campaign.getId()).entrySet()) {
									if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
										cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
									}
									for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
										validScenario++;
										if (add) {
											CampaignProcessDeployer campaignProcessDeployerCloned = cpd.getValue().cloneOnlyProcessToDeploy();
											GJaxbProcessToDeploy deploy = campaignProcessDeployerCloned.getProcessToDeploy();
											deploy.getInputRequest().clear();
											deploy.getInputRequest().add(inputRequest);
											GJaxbRunSync request = procCampaignRunner.createRequest(deploy, choices,
													campaignProcessDeployerCloned.getParams(), cpd.getKey(), campaign.getExperimentalPlan());
											// Launch deploy process only if scenario does not exists
											if (!restartOnFailure) {
												procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
												scenarioAddInQueue++;
											} else {
												// Test if scenario exists
												String name = choices.getString("name");
												GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
												reqName.setName(name);
												reqName.setCampaignId(campaign.getId());
												GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager()
														.findScenarioByName(reqName);
												if (respName.getScenario() == null) {
													procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
													scenarioAddInQueue++;
												}
											}
										}
									}
								}
							} else {
								validScenario++;
							}
						}
					}
				}
			}
		}
		// Overwritten on every call, including the call with add false made from the combined
		// step.
		this.cache_correctiveStrategiesWithRiskScenarios = correctiveStrategiesWithRiskScenarios;
		if (add) {
			LOG.debug("generateCorrectiveStrategiesWithRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
		}
		ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue,
				this.cache_correctiveStrategiesWithRiskScenarios);
		return result;
	}

	/**
	 * Merges every preventive scenario with every corrective scenario, removes repeated nodes, and
	 * keeps the unique merges whose corrective strategies all have their risks present and that
	 * respect the risk maxima. Unlike the other steps it deduplicates against its own output, so a
	 * merge reached from two pairs is counted once; its result is not stored in a cache field.
	 */
	public ScenarioAnalyzerResult generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(boolean add) throws Exception {
		int scenarioAddInQueue = 0;
		int validScenario = 0;
		// Reads the list left by the preventive step on this analyzer; if that step has not run,
		// it is computed here with add set to false, as the corrective list below.
		List<List<Object>> allScenarioPrevStratsAndRisks = this.cache_preventiveStrategiesWithOrWithoutRiskScenario;
		if (allScenarioPrevStratsAndRisks == null) {
			allScenarioPrevStratsAndRisks = generatePreventiveStrategiesWithOrWithoutRiskScenarios(false).getScenariosNameFound();
		}
		// Always recomputed with add false, which also overwrites
		// cache_correctiveStrategiesWithRiskScenarios.
		List<List<Object>> allScenarioCorrStratsAndRisks = generateCorrectiveStrategiesWithRiskScenarios(false).getScenariosNameFound();
		List<List<Object>> preventiveAndCorrectiveStrategiesWithRiskScenarios = new ArrayList<>();
		for (List<Object> prevScenario : allScenarioPrevStratsAndRisks) {
			for (List<Object> corrScenario : allScenarioCorrStratsAndRisks) {
				List<Object> newScenario = new ArrayList<>();
				newScenario.addAll(prevScenario);
				newScenario.addAll(corrScenario);
				// Both halves were built from risk-only scenarios, so a pair can hold the same
				// risk node twice; ListUtil.deleteDuplicate is applied before naming and
				// validation.
				newScenario = ListUtil.deleteDuplicate(newScenario);
				boolean validation = avoidCorrectiveStrategyIfNotRisk(corrStrats, newScenario);
				// Checked by name against this step's accumulated list, so [P1, R1, C1] reached
				// from two different pairs is added only once.
				if (!contains(newScenario, preventiveAndCorrectiveStrategiesWithRiskScenarios) && validation) {
					// Validation
					if (this.isValidFromRiskManagementConstraint(newScenario)) {
						preventiveAndCorrectiveStrategiesWithRiskScenarios.add(newScenario);

						JSONObject choices = generateChoice(newScenario);

						// Add document in queue
						if (procCampaignRunner != null) {
							for (Entry<String, CampaignProcessDeployer> cpd : procCampaignRunner.getProcessBySpecificTagByCampaignId()
									.get(campaign.getId()).entrySet()) {
								if (cpd.getValue().getProcessToDeploy().getInputRequest().isEmpty()) {
									cpd.getValue().getProcessToDeploy().getInputRequest().add(new GJaxbInputRequest());
								}
								for (GJaxbInputRequest inputRequest : cpd.getValue().getProcessToDeploy().getInputRequest()) {
									validScenario++;
									if (add) {
										CampaignProcessDeployer campaignProcessDeployerCloned = cpd.getValue().cloneOnlyProcessToDeploy();
										GJaxbProcessToDeploy deploy = campaignProcessDeployerCloned.getProcessToDeploy();
										deploy.getInputRequest().clear();
										deploy.getInputRequest().add(inputRequest);

										GJaxbRunSync request = procCampaignRunner.createRequest(deploy, choices,
												campaignProcessDeployerCloned.getParams(), cpd.getKey(), campaign.getExperimentalPlan());
										// Launch deploy process only if scenario does not exists
										if (!restartOnFailure) {
											procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
											scenarioAddInQueue++;
										} else {
											// Test if scenario exists
											String name = choices.getString("name");
											GJaxbFindScenarioByName reqName = new GJaxbFindScenarioByName();
											reqName.setName(name);
											reqName.setCampaignId(campaign.getId());
											GJaxbFindScenarioByNameResponse respName = procCampaignRunner.getCampaignManager()
													.findScenarioByName(reqName);
											if (respName.getScenario() == null) {
												procCampaignRunner.addDocumentInQueue(campaign.getId(), campaignProcessDeployerCloned, request);
												scenarioAddInQueue++;
											}
										}
									}
								}
							}
						} else {
							validScenario++;
						}
					}
				}
			}
		}
		if (add) {
			LOG.debug("generatePreventiveAndCorrectiveStrategiesWithRiskScenarios: sc = " + validScenario + " - cpt = " + scenarioAddInQueue);
		}
		ScenarioAnalyzerResult result = new ScenarioAnalyzerResult(validScenario, scenarioAddInQueue,
				preventiveAndCorrectiveStrategiesWithRiskScenarios);
		return result;
	}

	/**
	 * Marks each risk owning a corrective strategy in the scenario as true when the risk itself is
	 * in the scenario and false otherwise, then requires every mark to be true. Returns false when
	 * the scenario holds no corrective strategy, so scenarios kept by the corrective and combined
	 * steps always contain one. Containment uses List.contains, that is, the nodes' equals.
	 */
	private boolean avoidCorrectiveStrategyIfNotRisk(Map<GJaxbNode, List<GJaxbNode>> corrStrats, List<Object> newScenario) {
		Map<GJaxbNode, Boolean> validations = new HashMap<>();
		for (Entry<GJaxbNode, List<GJaxbNode>> entry : corrStrats.entrySet()) {
			for (GJaxbNode strat : entry.getValue()) {
				if (newScenario.contains(strat)) {
					GJaxbNode risk = entry.getKey();
					// Set to false first and raised to true only if the risk is present; several
					// strategies of one risk recompute the same value.
					validations.put(risk, false);
					if (newScenario.contains(risk)) {
						validations.put(risk, true);
					}
				}
			}
		}
		if (validations.isEmpty()) {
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
	 * Turns the combinations of the given strategies into ones where no two strategies treat the
	 * same risk: each scenario with such a pair is replaced by its variants that drop one strategy
	 * of the group, and passes repeat until one finds no such scenario. Example: S1 and S2 both
	 * treat R, so [S1, S2] becomes [S2] and [S1], each added only if no scenario of that name is
	 * already present or kept. The corrective step passes its strategies through the same
	 * parameter.
	 */
	private List<List<Object>> avoidDoublonOfStrategyInScenario(GenericModelManager riskManager, List<GJaxbNode> allPrevStrats) throws Exception {
		List<List<Object>> combiPrevStrats = CombinaisonHelper.combinations(allPrevStrats);
		List<List<Object>> scenarioToKeep = new ArrayList<>();

		// ok is per pass: it starts true, turns false at the first duplicate found, and stays
		// false for the rest of that pass.
		boolean ok = false;

		while (!ok) {
			List<List<Object>> scenarioToDelete = new ArrayList<>();
			List<List<Object>> scenarioToAdd = new ArrayList<>();

			ok = true;
			for (List<Object> scenario : combiPrevStrats) {
				Map<GJaxbNode, List<GJaxbNode>> doublonByRisk = createMapDoublonByRisk(riskManager, scenario);

				for (List<GJaxbNode> strats : doublonByRisk.values()) {
					if (strats.size() >= 2) {
						ok = false;
						for (GJaxbNode strat : strats) {
							List<Object> newScenario = new ArrayList<>(scenario);
							newScenario.remove(strat);

							// Added once per strategy in the group, so the same scenario can
							// appear several times in scenarioToDelete.
							scenarioToDelete.add(scenario);
							if (!contains(newScenario, combiPrevStrats) && !contains(newScenario, scenarioToKeep)) {
								scenarioToAdd.add(newScenario);
							}
						}
					}
				}
				// Scenarios checked while ok is still true have no duplicates and move to
				// scenarioToKeep; those after the first duplicate stay in combiPrevStrats and are
				// checked again in the next pass.
				if (ok) {
					scenarioToKeep.add(scenario);
				}
			}
			for (List<Object> scenarioDel : scenarioToKeep) {
				combiPrevStrats.remove(scenarioDel);
			}
			// List.remove matches by equals and removes one occurrence per call, so repeated
			// entries for a scenario already removed find nothing.
			for (List<Object> scenarioDel : scenarioToDelete) {
				combiPrevStrats.remove(scenarioDel);
			}

			// Each replacement has one strategy fewer than the scenario it came from and is
			// checked in the next pass.
			combiPrevStrats.addAll(scenarioToAdd);
		}

		// Kept scenarios rejoin the list only after the loop, so they skip later passes while
		// still being checked by name before replacements are added.
		combiPrevStrats.addAll(scenarioToKeep);

		return combiPrevStrats;
	}

	/**
	 * Matches by generated scenario name rather than list equality, so [A, B] and [B, A] match.
	 * Nodes that are neither opportunity_threat nor Strategy do not appear in names, so lists that
	 * differ only in such nodes match too.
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
	 * Groups the Strategy nodes of a scenario by the source of their first input edge, of any edge
	 * type; Strategy nodes without input edges and nodes of other types are left out. A group of
	 * two or more entries marks a duplicate for avoidDoublonOfStrategyInScenario.
	 */
	private Map<GJaxbNode, List<GJaxbNode>> createMapDoublonByRisk(GenericModelManager riskManager, List<Object> scenario) {
		Map<GJaxbNode, List<GJaxbNode>> doublonByRisk = new HashMap<>();
		for (Object strat : scenario) {
			GJaxbNode node = (GJaxbNode) strat;
			if (node.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Strategy")) && riskManager.findInputEdgesOfNode(node).size() > 0) {
				GJaxbNode risk = riskManager.findInputEdgesOfNode(node).get(0).getSource();
				if (doublonByRisk.get(risk) == null) {
					doublonByRisk.put(risk, new ArrayList<>());
				}
				doublonByRisk.get(risk).add(node);
			}
		}
		return doublonByRisk;
	}

	/**
	 * Logs each scenario's generated name at info level; the names are cached as a side effect.
	 */
	public void printScenarios(List<List<Object>> all) throws Exception {
		for (List<Object> combi : all) {
			String list = generateScenarioName(combi);
			LOG.info("List: " + list);
		}
	}

	/**
	 * Builds the choice object sent with each request: the scenario name plus five JSON arrays of
	 * node names, each stored as its string form rather than as an array. Nodes with the
	 * opportunity_threat role go into opportunityThreats and also into risks if they have the risk
	 * role, otherwise into opportunities if they have that role; Strategy nodes go by their type
	 * property; other nodes are ignored. Example: [R1 with risk role, P1 preventive] gives name
	 * "P1, R1", risks "["R1"]" and preventiveStrategies "["P1"]".
	 */
	public JSONObject generateChoice(List<Object> combi) throws Exception {
		JSONObject choice = new JSONObject();
		JSONArray prevStrat = new JSONArray();
		JSONArray opportunityThreat = new JSONArray();
		JSONArray risk = new JSONArray();
		JSONArray opportunity = new JSONArray();
		JSONArray corrStrat = new JSONArray();
		for (Object item : combi) {
			GJaxbNode node = (GJaxbNode) item;
			long role_opportunity_threat = node.getRole().stream().filter(r -> r.trim().equals("opportunity_threat")).count();
			if (role_opportunity_threat > 0) {
				opportunityThreat.put(getAndKeepName(node));
				// The risk role is checked first, so a node with both risk and opportunity roles
				// lands only in risks.
				long role_risk = node.getRole().stream().filter(r -> r.trim().equals("risk")).count();
				if (role_risk > 0) {
					risk.put(getAndKeepName(node));
				} else {
					long role_opportunity = node.getRole().stream().filter(r -> r.trim().equals("opportunity")).count();
					if (role_opportunity > 0) {
						opportunity.put(getAndKeepName(node));
					}
				}
			} else if (node.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Strategy"))) {
				String type = getAndKeepProperty("type", node);
				if ("Preventive".equals(type)) {
					prevStrat.put(getAndKeepName(node));
				} else if ("Corrective".equals(type)) {
					corrStrat.put(getAndKeepName(node));
				} else {
					// A Strategy whose type is neither value aborts the whole generation step that
					// asked for the choice.
					throw new Exception("Type of strategy undefined: " + type);
				}
			}
		}
		// The same name that contains compares and that the restartOnFailure lookup uses, so
		// deduplication and lookups agree.
		choice.put("name", generateScenarioName(combi));
		choice.put("opportunityThreats", opportunityThreat.toString());
		choice.put("risks", risk.toString());
		choice.put("opportunities", opportunity.toString());
		choice.put("preventiveStrategies", prevStrat.toString());
		choice.put("correctiveStrategies", corrStrat.toString());

		return choice;
	}

	// Cache of generated scenario names, keyed by a copy of the scenario node list
	private Map<List<Object>, String> cachedScenariosNameByList = new HashMap<List<Object>, String>();

	/**
	 * Generate the name of a scenario: preventive strategies, risks, then corrective strategies, each sorted by name.
	 */
	public String generateScenarioName(List<Object> combi) throws Exception {
		// The cache key is the list itself, which depends on element order. [A, B] and [B, A]
		// are cached apart, but both get the same name because the parts are sorted below.
		String scName = cachedScenariosNameByList.get(combi);
		// A cached name is returned without re-reading roles or types, so later changes to a
		// node's roles or user data do not alter names already cached for a list.
		if (scName != null) {
			return scName;
		}
		String list = "";
		List<Object> prevStart = new ArrayList<>();
		List<Object> risk = new ArrayList<>();
		List<Object> corrStrat = new ArrayList<>();
		for (Object item : combi) {
			GJaxbNode node = (GJaxbNode) item;
			// Nodes with the opportunity_threat role form the middle group; nodes that are neither
			// these nor Strategy nodes are left out of the name.
			long role_opportunity_threat = node.getRole().stream().filter(r -> r.trim().equals("opportunity_threat")).count();
			if (role_opportunity_threat > 0) {
				risk.add(node);
			} else if (node.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Strategy"))) {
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

		// Sorts by cached node name with String.compareTo, which is case-sensitive; nodes with
		// equal names keep their input order because Collections.sort is stable.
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
		// Drops the trailing separator, so "P1, R1, C1, " becomes "P1, R1, C1"; a list with
		// nothing named, such as an empty list, is named "{}".
		if (!list.trim().isEmpty()) {
			list = list.substring(0, list.length() - ", ".length());
		} else {
			list = "{}";
		}
		// Keyed by a copy, so a caller that later changes combi does not change the key; the cache
		// is never cleared and grows with each distinct list.
		cachedScenariosNameByList.put(new ArrayList<>(combi), list);
		return list;
	}

	/**
	 * Reads a property value once per node and keeps it in the node's user data under the property
	 * name. A null value is not found by the user-data check, so it is looked up again on every
	 * call.
	 */
	public String getAndKeepProperty(String propertyName, GJaxbNode node) {
		String res = null;
		// The user data lives on the node itself, so the stored value is shared by every caller
		// holding the same node object, and property keys share that space with the "name" entry
		// used by getAndKeepName.
		if (node.getUserData(propertyName) != null) {
			res = (String) node.getUserData(propertyName);
		} else {
			res = GenericModelHelper.findProperty(propertyName, node.getProperty()).getValue();
			node.setUserData(propertyName, res);
		}
		return res;
	}

	/**
	 * Same memoization for the node name under the user-data key "name"; names used for sorting,
	 * naming and choices all come from here.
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
	 * Counts and scenario lists of one generation step, or their sums when merged by
	 * generateAllScenarioFromRiskManagement. As a non-static inner class, each instance holds a
	 * reference to its analyzer.
	 */
	public class ScenarioAnalyzerResult {
		/**
		 * Counts one per deployer input request when a runner is present and one per scenario
		 * otherwise, so it can exceed the list size.
		 */
		int numberOfScenarioFound = 0;
		/**
		 * Requests actually queued; stays 0 when add is false, and with restartOnFailure leaves
		 * out names already known to the campaign manager.
		 */
		int scenarioAddedInQueue = 0;
		/**
		 * Holds the scenarios as node lists; for the risk-only, preventive and corrective steps
		 * this is the same list object as the analyzer's cache field.
		 */
		List<List<Object>> scenariosNameFound = null;

		public ScenarioAnalyzerResult(int numberOfScenarioFound, int scenarioAddedInQueue, List<List<Object>> scenariosNameFound) {
			this.numberOfScenarioFound = numberOfScenarioFound;
			this.scenarioAddedInQueue = scenarioAddedInQueue;
			this.scenariosNameFound = scenariosNameFound;
		}

		/**
		 * Number of scenarios in the list, which differs from numberOfScenarioFound when requests
		 * are counted per deployer input request.
		 */
		public int size() {
			return scenariosNameFound.size();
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
