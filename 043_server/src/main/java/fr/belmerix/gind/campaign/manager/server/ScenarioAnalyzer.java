/*
 * Builds every combination of risks and strategies from a risk model as scenarios, for simulation
 * runs. The constructor reads Risk nodes and their "treated by" edges, and sorts each strategy
 * into preventive or corrective by its "type" property. Four generators build scenario families in
 * turn: risks alone, risks with preventive strategies, risks with corrective strategies, and mixes
 * of both. Each family is cached in a field after its first build. When a campaign runner is set
 * and the caller passes true, each new scenario is also turned into a request and queued for the
 * campaign. Scenarios are compared by their generated name, not by list identity.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.CombinaisonHelper;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class ScenarioAnalyzer {

    // model
    private GenericModelManager riskManager = null;
    private List<GJaxbNode> risks = null;
    private List<GJaxbNode> allPrevStrats = null;
    private List<GJaxbNode> allCorrStrats = null;
    /**
     * Maps each risk to the corrective strategies linked to it; used to reject corrective
     * strategies whose risk is absent.
     */
    private Map<GJaxbNode, List<GJaxbNode>> corrStrats = null;

    /**
     * Lazily built caches for the four scenario families; once set they are returned as is on
     * later calls.
     */
    private List<List<Object>> risksScenarioOnly = null;
    private List<List<Object>> preventiveStrategiesWithOrWithoutRiskScenario = null;
    private List<List<Object>> correctiveStrategiesWithRiskScenarios = null;
    private List<List<Object>> preventiveAndCorrectiveStrategiesWithRiskScenarios = null;

    // param
    private PRKCampaignRunner prkCampaignRunner = null;
    /**
     * Campaign and params are read only when queueing requests; they may be null when no runner is
     * set.
     */
    private GJaxbCampaign campaign = null;
    private List<GJaxbParam> params = null;

    public ScenarioAnalyzer(URL riskAndStrategiesFile) throws Exception {
	// With this constructor runner, campaign and params are null, so the generators never queue
	// anything.
	this(SOAJAXBContext.getInstance().unmarshallDocument(riskAndStrategiesFile, GJaxbGenericModel.class), null, null, null);
    }

    public ScenarioAnalyzer(GJaxbGenericModel riskModel, PRKCampaignRunner prkCampaignRunner, GJaxbCampaign campaign, List<GJaxbParam> params) throws Exception {
	this.prkCampaignRunner = prkCampaignRunner;
	this.campaign = campaign;
	this.params = params;
	riskManager = new GenericModelManager(riskModel);
	risks = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"));
	Map<GJaxbNode, List<GJaxbNode>> prevStrats = new HashMap<>();
	corrStrats = new HashMap<>();
	for (GJaxbNode risk : risks) {
	    prevStrats.put(risk, new ArrayList<>());
	    corrStrats.put(risk, new ArrayList<>());
	}
	// A strategy is filed under every risk that is the source of one of its "treated by" edges, so
	// a strategy shared by two risks lands in both lists; any type other than Preventive or
	// Corrective aborts construction.
	for (GJaxbEdge treatedBy : riskManager.getEdgesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "treated by"))) {
	    for (GJaxbNode risk : risks) {
		if (treatedBy.getSource().getId().equals(risk.getId())) {
		    GJaxbNode strat = treatedBy.getTarget();
		    String type = GenericModelHelper.findProperty("type", strat.getProperty()).getValue();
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
	// Flattened from HashMap values, so the order of strategies here is not fixed between runs.
	allPrevStrats = new ArrayList<>();
	for (List<GJaxbNode> prevs : prevStrats.values()) {
	    allPrevStrats.addAll(prevs);
	}
	allCorrStrats = new ArrayList<>();
	for (List<GJaxbNode> corrs : corrStrats.values()) {
	    allCorrStrats.addAll(corrs);
	}
    }

    /**
     * The first Boolean, if given, asks to queue requests; it only matters when a runner is set.
     * Unlike the other generators, this one queues the cached list again on every call made with
     * true.
     */
    public List<List<Object>> generateRisksScenariosOnly(Boolean... addInQueue) throws Exception {
	if (risksScenarioOnly == null) {
	    risksScenarioOnly = CombinaisonHelper.combinations(risks);
	}
	if (prkCampaignRunner != null) {
	    boolean add = false;
	    if (addInQueue.length > 0) {
		add = addInQueue[0];
	    }
	    if (add) {
		for (List<Object> scenario : risksScenarioOnly) {
		    Document request = prkCampaignRunner.createRequest(params, generateChoice(scenario));
		    prkCampaignRunner.addDocumentInQueue(campaign.getId(), campaign.getInputDeploymentInformation(), request);
		}
	    }
	}
	return risksScenarioOnly;
    }

    public List<List<Object>> generatePreventiveStrategiesWithOrWithoutRiskScenarios(Boolean... addInQueue) throws Exception {
	if (preventiveStrategiesWithOrWithoutRiskScenario == null) {
	    // Called without arguments, so building this family never queues the risk-only scenarios.
	    List<List<Object>> combiRisks = generateRisksScenariosOnly();
	    List<List<Object>> onlyPrevStratsScenario = avoidDoublonOfStrategyInScenario(riskManager, allPrevStrats);
	    preventiveStrategiesWithOrWithoutRiskScenario = new ArrayList<>();
	    for (List<Object> riskScenario : combiRisks) {
		for (List<Object> prevScenario : onlyPrevStratsScenario) {
		    List<Object> newScenario = new ArrayList<>();
		    newScenario.addAll(riskScenario);
		    newScenario.addAll(prevScenario);
		    // Name-based check that drops any result identical to a risk-only scenario, for
		    // instance one whose preventive part is empty.
		    if (!contains(newScenario, combiRisks)) {
			preventiveStrategiesWithOrWithoutRiskScenario.add(newScenario);
			// request and add in queue
			if (prkCampaignRunner != null) {
			    boolean add = false;
			    if (addInQueue.length > 0) {
				add = addInQueue[0];
			    }
			    if (add) {
				Document request = prkCampaignRunner.createRequest(params, generateChoice(newScenario));
				prkCampaignRunner.addDocumentInQueue(campaign.getId(), campaign.getInputDeploymentInformation(), request);

			    }
			}
		    }
		}
	    }
	}
	return preventiveStrategiesWithOrWithoutRiskScenario;
    }

    public List<List<Object>> generateCorrectiveStrategiesWithRiskScenarios(Boolean... addInQueue) throws Exception {
	if (correctiveStrategiesWithRiskScenarios == null) {
	    List<List<Object>> onlyCorrStratsScenario = avoidDoublonOfStrategyInScenario(riskManager, allCorrStrats);
	    List<List<Object>> combiRisks = generateRisksScenariosOnly();
	    correctiveStrategiesWithRiskScenarios = new ArrayList<>();
	    for (List<Object> riskScenario : combiRisks) {
		for (List<Object> corrScenario : onlyCorrStratsScenario) {
		    List<Object> newScenario = new ArrayList<>();
		    newScenario.addAll(riskScenario);
		    newScenario.addAll(corrScenario);
		    // Keeps a scenario only if it holds at least one corrective strategy and the risk of
		    // each such strategy is present too.
		    boolean validation = avoidCorrectiveStrategyIfNotRisk(corrStrats, newScenario);
		    if (!contains(newScenario, combiRisks) && validation) {
			correctiveStrategiesWithRiskScenarios.add(newScenario);
			if (prkCampaignRunner != null) {
			    boolean add = false;
			    if (addInQueue.length > 0) {
				add = addInQueue[0];
			    }
			    if (add) {
				Document request = prkCampaignRunner.createRequest(params, generateChoice(newScenario));
				prkCampaignRunner.addDocumentInQueue(campaign.getId(), campaign.getInputDeploymentInformation(), request);

			    }
			}
		    }
		}
	    }
	}
	return correctiveStrategiesWithRiskScenarios;
    }

    public List<List<Object>> generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(Boolean... addInQueue) throws Exception {
	if (preventiveAndCorrectiveStrategiesWithRiskScenarios == null) {
	    List<List<Object>> allScenarioPrevStratsAndRisks = generatePreventiveStrategiesWithOrWithoutRiskScenarios();
	    List<List<Object>> allScenarioCorrStratsAndRisks = generateCorrectiveStrategiesWithRiskScenarios();
	    preventiveAndCorrectiveStrategiesWithRiskScenarios = new ArrayList<>();
	    for (List<Object> prevScenario : allScenarioPrevStratsAndRisks) {
		for (List<Object> corrScenario : allScenarioCorrStratsAndRisks) {
		    List<Object> newScenario = new ArrayList<>();
		    newScenario.addAll(prevScenario);
		    newScenario.addAll(corrScenario);
		    // Prevention and correction scenarios share risk nodes, so the merge removes the
		    // repeats before validating.
		    newScenario = ListUtil.deleteDuplicate(newScenario);
		    boolean validation = avoidCorrectiveStrategyIfNotRisk(corrStrats, newScenario);
		    // Checked against the result list being built, so two pairs that merge into the same
		    // set add only one scenario.
		    if (!contains(newScenario, preventiveAndCorrectiveStrategiesWithRiskScenarios) && validation) {
			preventiveAndCorrectiveStrategiesWithRiskScenarios.add(newScenario);
			if (prkCampaignRunner != null) {
			    boolean add = false;
			    if (addInQueue.length > 0) {
				add = addInQueue[0];
			    }
			    if (add) {
				Document request = prkCampaignRunner.createRequest(params, generateChoice(newScenario));
				prkCampaignRunner.addDocumentInQueue(campaign.getId(), campaign.getInputDeploymentInformation(), request);
			    }
			}
		    }
		}
	    }
	}
	return preventiveAndCorrectiveStrategiesWithRiskScenarios;
    }

    /**
     * Joins the four families in order without queueing; each generator fills its cache on the
     * first call.
     */
    public List<List<Object>> generateAllScenarios() throws Exception {
	List<List<Object>> all = new ArrayList<>();
	// generate all risks combinations
	all.addAll(generateRisksScenariosOnly());
	// generate all preventive strategies combinations with or without risks
	all.addAll(generatePreventiveStrategiesWithOrWithoutRiskScenarios());
	// generate all corrective strategies combinations with risks
	all.addAll(generateCorrectiveStrategiesWithRiskScenarios());

	// generate all preventive and corrective strategies combinations with risks
	all.addAll(generatePreventiveAndCorrectiveStrategiesWithRiskScenarios());
	return all;
    }

    /**
     * Example: if C1 treats R1, then {R1, C1} passes, {R2, C1} fails because R1 is absent, and
     * {R1} fails because the validation map stays empty.
     */
    private boolean avoidCorrectiveStrategyIfNotRisk(Map<GJaxbNode, List<GJaxbNode>> corrStrats, List<Object> newScenario) {
	Map<GJaxbNode, Boolean> validations = new HashMap<>();
	for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : corrStrats.entrySet()) {
	    for (GJaxbNode strat : entry.getValue()) {
		// if strategy correcive in risk scenario
		if (newScenario.contains(strat)) {
		    GJaxbNode risk = entry.getKey();
		    // Marked false first, then set true when the risk is present; one false entry rejects
		    // the whole scenario.
		    validations.put(risk, false);
		    // and risk exist in scenario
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
     * remove duplicate strategy than treat multiple risks
     */
    private List<List<Object>> avoidDoublonOfStrategyInScenario(GenericModelManager riskManager, List<GJaxbNode> allPrevStrats) throws Exception {
	// Repeats until no scenario holds two or more strategies of the same risk. Each such scenario
	// is removed and replaced by copies that each drop one of the clashing strategies, unless that
	// copy already exists. Example: {P1, P2, P3}, all treating R1, gives {P2, P3}, {P1, P3} and
	// {P1, P2}; the next pass reduces these to single strategies.
	List<List<Object>> combiPrevStrats = CombinaisonHelper.combinations(allPrevStrats);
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
			    scenarioToDelete.add(scenario);
			    // Presence is checked by name against the current list only, not against earlier
			    // pending additions.
			    if (!contains(newScenario,combiPrevStrats)) {
				scenarioToAdd.add(newScenario);
			    }
			}
		    }
		}
	    }	    
	    // Deletions and additions are applied after the scan, so the list is not changed while it
	    // is being iterated.
	    for (List<Object> scenarioDel : scenarioToDelete) {
		combiPrevStrats.remove(scenarioDel);
	    }
	    combiPrevStrats.addAll(scenarioToAdd);
	}
	return combiPrevStrats;
    }
    
    /**
     * Since generateScenarioName sorts within each category, two lists with the same nodes in a
     * different order match.
     */
    private boolean contains(List<Object> newScenario, List<List<Object>> combiPrevStrats) throws Exception {
	String newSc = generateScenarioName(newScenario);
	for(List<Object> sc : combiPrevStrats) {
	    String s = generateScenarioName(sc);
	    if(newSc.equals(s)) {
		return true;
	    }
	}
	return false;
    }

    private Map<GJaxbNode, List<GJaxbNode>> createMapDoublonByRisk(GenericModelManager riskManager, List<Object> scenario) {
	Map<GJaxbNode, List<GJaxbNode>> doublonByRisk = new HashMap<>();
	for (Object strat : scenario) {
	    GJaxbNode node = (GJaxbNode) strat;
	    // Only Strategy nodes with at least one incoming edge are grouped; the source of the first
	    // incoming edge is taken as their risk.
	    if (node.getType().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy")) && riskManager.findInputEdgesOfNode(node).size() > 0) {
		GJaxbNode risk = riskManager.findInputEdgesOfNode(node).get(0).getSource();
		if (doublonByRisk.get(risk) == null) {
		    doublonByRisk.put(risk, new ArrayList<>());
		}
		doublonByRisk.get(risk).add(node);
	    }
	}
	return doublonByRisk;
    }

//...........................................util............................................................

    public void printScenarios(List<List<Object>> all) throws Exception {
	// Prints one name per scenario, then the total count.
	System.out.println("Results: ");
	for (List<Object> combi : all) {
	    String list = generateScenarioName(combi);
	    System.out.println(list);
	}

	System.out.println("\nNumber of scenario: " + all.size());
    }

    /**
     * Nodes that are neither Risk nor Strategy are left out of the arrays but still pass to
     * generateScenarioName.
     */
    public JSONObject generateChoice(List<Object> combi) throws Exception {
	JSONObject choice = new JSONObject();
	JSONArray prevStrat = new JSONArray();
	JSONArray risk = new JSONArray();
	JSONArray corrStrat = new JSONArray();
	for (Object item : combi) {
	    GJaxbNode node = (GJaxbNode) item;
	    if (node.getType().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"))) {
		risk.put(GenericModelHelper.getName(node));
	    } else if (node.getType().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"))) {
		String type = GenericModelHelper.findProperty("type", node.getProperty()).getValue();
		if ("Preventive".equals(type)) {
		    prevStrat.put(GenericModelHelper.getName(node));
		} else if ("Corrective".equals(type)) {
		    corrStrat.put(GenericModelHelper.getName(node));
		} else {
		    throw new Exception("Type of strategy undefined: " + type);
		}
	    }
	}

	choice.put("name", generateScenarioName(combi));
	// Each array is stored as its JSON text, not as a nested array.
	choice.put("risks", risk.toString());
	choice.put("preventiveStrategies", prevStrat.toString());
	choice.put("correctiveStrategies", corrStrat.toString());

	return choice;
    }

    /**
     * Example: {R2, C1, P1, R1} becomes "P1, R1, R2, C1": preventive, then risks, then corrective,
     * each sorted by name. Nodes with the same name make equal names.
     */
    public String generateScenarioName(List<Object> combi) throws Exception {
	String list = "";
	List<Object> prevStart = new ArrayList<>();
	List<Object> risk = new ArrayList<>();
	List<Object> corrStrat = new ArrayList<>();
	for (Object item : combi) {
	    GJaxbNode node = (GJaxbNode) item;
	    if (node.getType().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"))) {
		risk.add(node);
	    } else if (node.getType().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"))) {
		String type = GenericModelHelper.findProperty("type", node.getProperty()).getValue();
		if ("Preventive".equals(type)) {
		    prevStart.add(node);
		} else if ("Corrective".equals(type)) {
		    corrStrat.add(node);
		} else {
		    throw new Exception("Type of strategy undefined: " + type);
		}
	    }
	}
	// order by name
	Comparator<Object> comparator = new Comparator<Object>() {
	    @Override
	    public int compare(Object n1, Object n2) {
		String name1 = GenericModelHelper.getName((GJaxbNode) n1);
		String name2 = GenericModelHelper.getName((GJaxbNode) n2);
		return name1.compareTo(name2);
	    }
	};
	Collections.sort(prevStart, comparator);
	Collections.sort(risk, comparator);
	Collections.sort(corrStrat, comparator);
	// build the name
	for (Object scenario : prevStart) {
	    list += GenericModelHelper.getName((GJaxbNode) scenario) + ", ";
	}
	for (Object scenario : risk) {
	    list += GenericModelHelper.getName((GJaxbNode) scenario) + ", ";
	}
	for (Object scenario : corrStrat) {
	    list += GenericModelHelper.getName((GJaxbNode) scenario) + ", ";
	}
	// A non-empty result always ends with ", ", which is cut off; a scenario with no named nodes
	// becomes "{}".
	if (!list.trim().isEmpty()) {
	    list = list.substring(0, list.length() - ", ".length());
	} else {
	    list = "{}";
	}
	return list;
    }
}
