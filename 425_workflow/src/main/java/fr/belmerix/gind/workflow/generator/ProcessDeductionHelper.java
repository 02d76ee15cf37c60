/*
 * Builds and edits collaborative-process models held as generic node/edge graphs. Candidate paths
 * from a community or person through a provided function to an objective are fetched from the core
 * graph store and ranked by multiplying their edges' coverage or accuracy. Functions are turned
 * into task nodes that carry broken edges to a user, the origin function and the owning
 * organization, plus indicator properties drawn from the project. Further helpers splice nodes
 * into sequence flows, extract one process from a knowledge space or package, and strip gateways
 * that only pass one flow through. The map built by createMapEffectOrRisksByObjectiveByPriority is
 * the input of createMapPathByObjective, and the static organizationColors map is shared by every
 * createTask call so that one organization keeps one color.
 */
package fr.belmerix.gind.workflow.generator;

import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.convertJSONArrayToPropertyList;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findNodeById;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findProperty;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findTopParentNode;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.getName;

import fr.belmerix.gind.commons.utils.color.ColorHelper;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.util.CoreGovDriverConnectorUtil;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel.ExtractionQuery;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModelResponse;
import fr.belmerix.gind.indicators.GJaxbIndicatorValue;
import fr.belmerix.gind.indicators.GJaxbRange;
import fr.belmerix.gind.indicators.GJaxbTheoricValue;
import fr.belmerix.gind.indicators.GJaxbUncertainlyMode;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.indicators.IndicatorManager;
import fr.belmerix.gind.indicators.parser.IndicatorsAnalyzer;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.BrokenEdges.BrokenEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRelationModeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty.ObjectModel;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.belmerix.gind.gov.models_gov.ModelsGov;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only the three getters read instance fields; the other instance methods work purely on their
 * arguments and the static color map, so the singleton mostly gives access to the three cached
 * Function nodes.
 */
public class ProcessDeductionHelper {

	private static Logger LOG = LoggerFactory.getLogger(ProcessDeductionHelper.class.getName());

	/**
	 * Static and therefore shared by every task built in this JVM. It is keyed by the node object
	 * passed to createTask. Entries are only added here, so an organization keeps its first
	 * randomly drawn color for as long as the class is loaded.
	 */
	private static Map<GJaxbNode, String> organizationColors = new HashMap<>();

	/**
	 * Built once by the constructor and handed out as the same object on each getter call, so a
	 * caller that changes it changes what every later caller sees.
	 */
	private GJaxbNode assignFunction = null;

	private GJaxbNode updateFunction = null;

	private GJaxbNode queryFunction = null;

	private static ProcessDeductionHelper INSTANCE = null;

	/**
	 * Each builder queries EffectiveMetaModelPluginManager for the Function concept, so a missing
	 * meta-model makes the constructor, and thus getInstance, throw.
	 */
	private ProcessDeductionHelper() throws Exception {
		assignFunction = createAssignFunction();
		updateFunction = createUpdateFunction();
		queryFunction = createQueryFunction();
	}

	/**
	 * The instance is created on the first call; if construction throws, INSTANCE stays null and
	 * the next call tries again.
	 */
	public static ProcessDeductionHelper getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new ProcessDeductionHelper();
		}
		return INSTANCE;
	}

	/**
	 * Gives the node one property for each meta-property of the Function concept, holding its
	 * default value, then overrides name, type and operation. Because the id gets a fresh random
	 * UUID, each built node has its own id.
	 */
	private GJaxbNode createAssignFunction() throws Exception {
		GJaxbEffectiveConceptType functionMM = EffectiveMetaModelPluginManager.getInstance()
		        .getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Function"));
		GJaxbNode function = new GJaxbNode();
		function.setId("cached_node_" + UUID.randomUUID());
		function.setType(functionMM.getType());
		for (GJaxbMetaProperty metaProp : functionMM.getMetaProperty()) {
			GJaxbProperty prop = new GJaxbProperty();
			prop.setName(metaProp.getName());
			prop.setValue(metaProp.getDefaultValue());
			function.getProperty().add(prop);
		}
		// The true flag lets findProperty return a property even when the Function meta-model has
		// none with that name, so the setValue below has a target.
		findProperty("name", function.getProperty(), true).setValue("Assign");
		findProperty("type", function.getProperty(), true).setValue("Mediation");
		findProperty("operation", function.getProperty(), true).setValue("Assignment");
		return function;
	}

	/**
	 * Same construction as the Assign node; only the name "Update" and the operation "Update
	 * Instances" differ, and createTask's Mediation branch accepts that operation.
	 */
	private GJaxbNode createUpdateFunction() throws Exception {
		GJaxbEffectiveConceptType functionMM = EffectiveMetaModelPluginManager.getInstance()
		        .getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Function"));
		GJaxbNode function = new GJaxbNode();
		function.setId("cached_node_" + UUID.randomUUID());
		function.setType(functionMM.getType());
		for (GJaxbMetaProperty metaProp : functionMM.getMetaProperty()) {
			GJaxbProperty prop = new GJaxbProperty();
			prop.setName(metaProp.getName());
			prop.setValue(metaProp.getDefaultValue());
			function.getProperty().add(prop);
		}
		findProperty("name", function.getProperty(), true).setValue("Update");
		findProperty("type", function.getProperty(), true).setValue("Mediation");
		findProperty("operation", function.getProperty(), true).setValue("Update Instances");
		return function;
	}

	/**
	 * Same construction again with name "Query" and operation "Query Instances", which
	 * createTask's Mediation branch also accepts.
	 */
	private GJaxbNode createQueryFunction() throws Exception {
		GJaxbEffectiveConceptType functionMM = EffectiveMetaModelPluginManager.getInstance()
		        .getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Function"));
		GJaxbNode function = new GJaxbNode();
		function.setId("cached_node_" + UUID.randomUUID());
		function.setType(functionMM.getType());
		for (GJaxbMetaProperty metaProp : functionMM.getMetaProperty()) {
			GJaxbProperty prop = new GJaxbProperty();
			prop.setName(metaProp.getName());
			prop.setValue(metaProp.getDefaultValue());
			function.getProperty().add(prop);
		}
		findProperty("name", function.getProperty(), true).setValue("Query");
		findProperty("type", function.getProperty(), true).setValue("Mediation");
		findProperty("operation", function.getProperty(), true).setValue("Query Instances");
		return function;
	}

	public GJaxbNode getAssignFunction() {
		return assignFunction;
	}

	public GJaxbNode getUpdateFunction() {
		return updateFunction;
	}

	public GJaxbNode getQueryFunction() {
		return queryFunction;
	}

	/**
	 * Keys ascend in the TreeMap, so lastEntry holds the best paths, and paths with equal keys
	 * share one list in input order.
	 */
	public TreeMap<Double, List<GJaxbGenericModel>> orderingPathsOwingToPertinence(List<GJaxbGenericModel> pathsModel, GJaxbNode obj,
	        List<GJaxbNode> personsOrCommunitiesAssigned) throws Exception {
		TreeMap<Double, List<GJaxbGenericModel>> orderingPathsByPertinenceIndice = new TreeMap<>();
		for (GJaxbGenericModel path : pathsModel) {
			double pertinenceIndice = calculatePertinenceIndice(path);
			int objAssignedToPerson = calculatePersonAssignedToObj(path, obj, personsOrCommunitiesAssigned);
			// The assignment count is an integer and, when coverage and accuracy are at most 100,
			// the scaled pertinence stays below 0.01, so assignments dominate and pertinence only
			// breaks ties. Example: pertinence 0.8 with two matching providers gives 2 + 0.008 =
			// 2.008, which ranks above pertinence 1.0 with one match (1.01).
			double orderIndice = (pertinenceIndice / 100) + objAssignedToPerson;
			if (orderingPathsByPertinenceIndice.get(orderIndice) == null) {
				orderingPathsByPertinenceIndice.put(orderIndice, new ArrayList<>());
			}
			orderingPathsByPertinenceIndice.get(orderIndice).add(path);
		}
		return orderingPathsByPertinenceIndice;
	}

	/**
	 * Counts, over every function in the path and every assigned person or community, how many of
	 * that function's providers have the same id. A null or empty list returns 0 and builds no
	 * manager.
	 */
	private int calculatePersonAssignedToObj(GJaxbGenericModel path, GJaxbNode obj, List<GJaxbNode> personsOrCommunitiesAssigned) throws Exception {
		int res = 0;
		if (personsOrCommunitiesAssigned != null && !personsOrCommunitiesAssigned.isEmpty()) {
			GenericModelManager man = new GenericModelManager(path);
			List<GJaxbNode> functs = man.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Function"));
			// Removes repeated function nodes so that a function listed twice in the path is not
			// counted twice.
			GenericModelHelper.deleteDuplicateNodes(functs);
			for (GJaxbNode funct : functs) {
				for (GJaxbNode personOrCom : personsOrCommunitiesAssigned) {
					GJaxbNode pc = man.getNodeById(personOrCom.getId());
					List<GJaxbNode> providersOrRoles = new ArrayList<>();
					// Only Provides edges into the function are kept; their sources may be a
					// Person, a Community or a Role.
					providersOrRoles.addAll(man.findInputEdgesOfNode(funct).stream().filter(e -> e.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Provides"))).map(e -> e.getSource()).collect(Collectors.toList()));
					List<GJaxbNode> providers = new ArrayList<>();
					for (GJaxbNode pr : providersOrRoles) {
						if (pr.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Person")) || pr.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Community"))) {
							providers.add(pr);
						} else if (pr.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Role"))) {
							man.findInputEdgesOfNode(pr).forEach(p -> providers.add(p.getSource()));
						}
					}
					for (GJaxbNode provider : providers) {
						if (provider.getId().equals(pc.getId())) {
							res++;
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Starts at 1 and multiplies, edge by edge, by coverage/100, or by accuracy/100 when coverage
	 * is absent. An edge with neither leaves the product unchanged, so a path without such edges
	 * scores 1. Example: one edge with coverage 80 and one with only accuracy 50 give 0.8 × 0.5 =
	 * 0.4. A non-numeric value throws NumberFormatException.
	 */
	public double calculatePertinenceIndice(GJaxbGenericModel path) {
		double res = 1;
		// The argument is evaluated before the logger checks its level, so printPath runs on every
		// call, whatever the log configuration.
		LOG.debug(printPath(path));
		for (GJaxbEdge edge : path.getEdge()) {
			GJaxbProperty satisfiesProp = findProperty("coverage", edge.getProperty());
			if (satisfiesProp != null && satisfiesProp.getValue() != null) {
				double coverage = Double.parseDouble(satisfiesProp.getValue()) / 100;
				res *= coverage;
			} else {
				GJaxbProperty nearProp = findProperty("accuracy", edge.getProperty());
				if (nearProp != null && nearProp.getValue() != null) {
					double near = Double.parseDouble(nearProp.getValue()) / 100;
					res *= near;
				}
			}
		}
		return res;
	}

	/**
	 * Walks from the first node that is no edge's source. It follows edges forward ("->") while
	 * the current node is a source, then switches to following edges backward ("<-") and never
	 * goes forward again. Each used edge is removed from the working copy, so no edge is walked
	 * twice. Example for (a)-Provides->(f)-Satisfies->(o): the start node is o, giving
	 * "(o)<-(f)<-(a)".
	 */
	public String printPath(GJaxbGenericModel path) {
		String pathS = "";
		List<GJaxbNode> startingNodes = findStartingNodes(path);
		assert startingNodes != null && !startingNodes.isEmpty();
		GJaxbNode currentNode = startingNodes.get(0);
		boolean reverse = false;
		// A copy is used so that removing walked edges leaves the model's own edge list untouched.
		List<GJaxbEdge> edges = new ArrayList<>(path.getEdge());
		while (currentNode != null) {
			GJaxbEdge currentEdge = findEdgeWhereSourceIs(edges, currentNode);
			// Once reverse is true, forward edges are skipped even if some remain.
			if (currentEdge != null && !reverse) {
				pathS += "(" + GenericModelHelper.getName(currentNode) + ")->";
				currentNode = currentEdge.getTarget();
				edges.remove(currentEdge);
			} else {
				currentEdge = findEdgeWhereTargetIs(edges, currentNode);
				if (currentEdge != null) {
					reverse = true;
					pathS += "(" + GenericModelHelper.getName(currentNode) + ")<-";
					currentNode = currentEdge.getSource();
					edges.remove(currentEdge);
				} else {
					pathS += "(" + GenericModelHelper.getName(currentNode) + ")";
					currentNode = null;
				}
			}
		}
		return pathS;
	}

	/**
	 * A starting node is any node that is no edge's source. The removal relies on GJaxbNode
	 * equality, and in a path where every node is a source the result is empty.
	 */
	private List<GJaxbNode> findStartingNodes(GJaxbGenericModel path) {
		List<GJaxbNode> nonStartingNodes = path.getEdge().parallelStream().map(e -> e.getSource()).collect(Collectors.toList());
		nonStartingNodes = ListUtil.deleteDuplicate(nonStartingNodes);
		List<GJaxbNode> res = new ArrayList<>(path.getNode());
		res.removeAll(nonStartingNodes);
		return res;
	}

	/**
	 * Returns the first edge in list order whose source id matches, or null if none does.
	 */
	private GJaxbEdge findEdgeWhereSourceIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
		for (GJaxbEdge edge : edges) {
			if (edge.getSource().getId().equals(currentNode.getId())) {
				return edge;
			}
		}
		return null;
	}

	/**
	 * Returns the first edge in list order whose target id matches, or null if none does.
	 */
	private GJaxbEdge findEdgeWhereTargetIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
		for (GJaxbEdge edge : edges) {
			if (edge.getTarget().getId().equals(currentNode.getId())) {
				return edge;
			}
		}
		return null;
	}

	public GJaxbNode findFirstStartEvent(List<GJaxbNode> nodes) {
		// findAny on a parallel stream can pick any match, so when the list holds several start
		// events the one returned is not fixed.
		Optional<GJaxbNode> optNode = nodes.parallelStream().filter(n -> n.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Start_Event"))).findAny();
		if (optNode.isPresent()) {
			return optNode.get();
		} else {
			throw new RuntimeException("no start event in process!");
		}
	}

	/**
	 * Boolean.valueOf accepts "true" in any letter case, and every other text counts as false.
	 * Nodes are checked in list order, and null is returned when none is flagged.
	 */
	public GJaxbNode findFirstInPath(List<GJaxbNode> nodes) {
		for (GJaxbNode node : nodes) {
			GJaxbProperty first = findProperty("firstInPath", node.getProperty());
			if (first != null && first.getValue() != null && Boolean.valueOf(first.getValue())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * This function is used to show process as a process (flat list of nodes), can helps to debug etc
	 * 
	 * @param startEvent
	 * @param orderingGateways
	 * @param endEvent
	 */
	public void showProcess(GJaxbNode startEvent, TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways, GJaxbNode endEvent) {
		// Steps are the start event, one step per gateway entry in ascending key order, and the
		// end event. A gateway entry with several nodes becomes a list step, and one with a single
		// node becomes that node.
		List<Object> process = new ArrayList<>();
		process.add(startEvent);
		for (Entry<GJaxbNode, List<GJaxbNode>> gateway : orderingGateways.values()) {
			if (gateway.getValue().size() > 1) {
				process.add(gateway.getValue());
			} else {
				process.add(gateway.getValue().get(0));
			}
		}
		process.add(endEvent);

		// The counter advances on every step, but only list steps are printed, so the printed
		// numbers keep the position of the single-node steps and events that are skipped. Output
		// goes to standard output with no line breaks.
		int i = 1;
		for (Object step : process) {
			if (!(step instanceof GJaxbNode)) {
				System.out.print("step " + i + ": ");
				if (step != null) {
					for (GJaxbNode node : (List<GJaxbNode>) step) {
						System.out.print(GenericModelHelper.getName(node) + ", ");
					}
				}
			}
			i++;
		}
	}

	/**
	 * Looks for a root: a node with no input edges. Communities are checked before persons, and
	 * within each type the manager's order decides, so a root community wins over a root person.
	 * Returns null when every community and person has an input edge.
	 */
	public GJaxbNode findFirstCommunityOrPerson(GenericModelManager manager) {
		List<GJaxbNode> communities = manager.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Community"));
		for (GJaxbNode community : communities) {
			if (manager.findInputEdgesOfNode(community).isEmpty()) {
				return community;
			}
		}
		List<GJaxbNode> persons = manager.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Person"));
		for (GJaxbNode person : persons) {
			if (manager.findInputEdgesOfNode(person).isEmpty()) {
				return person;
			}
		}
		return null;
	}

	/**
	 * The objectives in the order given, by their index: each with the effects or risks it
	 * concerns. An objective gets its first effect or risk as "associatedEffectOrRisk" user data.
	 * Each entry of the ordering holds the objective's node, as JSON, under "object".
	 */
	public TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> createMapEffectOrRisksByObjectiveByPriority(String currentCollaborationName, String currentKnowledgeSpaceName,
	        GJaxbReport report, JSONArray ordering, CoreGovClient coreClient) throws Exception {
		TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> effectOrRisksByObjectiveByPiority = new TreeMap<>();
		for (int i = 0; i < ordering.length(); i++) {
			// Each ordering entry's "object" JSON is wrapped under a "node" key so that the JSON
			// context can unmarshal it as one GJaxbNode.
			GJaxbNode objective = JSONJAXBContext.getInstance().unmarshall("{ \"node\" : " + ordering.getJSONObject(i).getJSONObject("object").toString() + " }",
			        GJaxbNode.class);
			// The store keys nodes by a collaboration-qualified id, so the objective's model id is
			// converted and escaped before it goes into the quoted Cypher literal.
			GJaxbGenericModel effectsOrRisks = CoreGovClient.singleQuery(coreClient,
			        "match (o { modelNodeId: '" + escape(CoreGovDriverConnectorUtil.createIdUsingCollaboration(objective.getId(), currentCollaborationName, currentKnowledgeSpaceName))
			                + "' })-[:" + Neo4JReqConstant.collab("Concerns") + "]->(e) return e",
			        currentCollaborationName, currentKnowledgeSpaceName);
			List<GJaxbNode> effectOrRisks = new ArrayList<>();
			if (effectsOrRisks != null && effectsOrRisks.getNode() != null) {
				effectOrRisks.addAll(effectsOrRisks.getNode());
			}
			if (!effectOrRisks.isEmpty()) {
				// Only the first effect or risk in the query's order becomes user data; when the
				// query finds none, the objective gets no such entry.
				objective.setUserData("associatedEffectOrRisk", effectOrRisks.get(0));
			}
			Map<GJaxbNode, List<GJaxbNode>> effectOrRisksByObjective = new HashMap<>();
			effectOrRisksByObjective.put(objective, effectOrRisks);
			// The key is the objective's index in the ordering array, so priority 0 is the first
			// array entry, and each inner map holds exactly one objective.
			effectOrRisksByObjectiveByPiority.put(i, effectOrRisksByObjective);
		}
		return effectOrRisksByObjectiveByPiority;
	}

	/**
	 * For each objective, the most pertinent path from a community or a person providing a
	 * function that satisfies it (null when there is none, and the report is then incomplete).
	 */
	public Map<GJaxbNode, GJaxbGenericModel> createMapPathByObjective(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report,
	        TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> effectOrRisksByObjectiveByPiority, CoreGovClient coreClient) throws Exception {
		// Results are keyed by objective node. A null value means no Community or Person reaches
		// the objective through a Provides then Satisfies chain, so callers must handle null
		// paths.
		Map<GJaxbNode, GJaxbGenericModel> pathByObj = new HashMap<GJaxbNode, GJaxbGenericModel>();
		for (Map<GJaxbNode, List<GJaxbNode>> effectOrRisksByObjective : effectOrRisksByObjectiveByPiority.values()) {
			for (GJaxbNode obj : effectOrRisksByObjective.keySet()) {
				List<GJaxbGenericModel> pathsModel = CoreGovClient.multipleQuery(coreClient,
				        "match p = (a)-[:" + Neo4JReqConstant.collab("Provides") + "]->(f:" + Neo4JReqConstant.collab("Function") + ")-[:" + Neo4JReqConstant.collab("Satisfies")
				                + "]->(o { modelNodeId: '" + escape(CoreGovDriverConnectorUtil.createIdUsingCollaboration(obj.getId(), currentCollaborationName, currentKnowledgeSpaceName))
				                + "' }) where a:" + Neo4JReqConstant.collab("Community") + " or a:" + Neo4JReqConstant.collab("Person") + " return p",
				        currentCollaborationName, currentKnowledgeSpaceName);
				if (pathsModel != null && !pathsModel.isEmpty()) {
					// With no assigned persons, only pertinence decides. lastEntry gives the
					// highest score, and get(0) takes the first of any tied paths in query order.
					// Example: paths scoring 0.9 and 0.6 get keys 0.009 and 0.006, and the 0.9
					// path is kept.
					TreeMap<Double, List<GJaxbGenericModel>> ordered = orderingPathsOwingToPertinence(pathsModel, obj, null);
					pathByObj.put(obj, ordered.lastEntry().getValue().get(0));
				} else {
					// One objective without a path marks the whole analytic report INCOMPLETE,
					// while the remaining objectives are still processed.
					report.getResult().getAnalyticReport().setStatus(fr.belmerix.gind.workflow.report.GJaxbStatusType.INCOMPLETE);
					pathByObj.put(obj, null);
				}
			}
		}
		return pathByObj;
	}

	private static String escape(String value) {
		// Backslashes are doubled before quotes are escaped; the reverse order would double the
		// backslash just added for each quote. Example: O'Ne\il becomes O\'Ne\\il.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * The organization of a path: the community or the person that provides its function.
	 */
	public GJaxbNode findOrganization(GenericModelManager manager) {
		// In a path returned by the Provides/Satisfies query, the provider is the node with no
		// input edge, which is what the delegate looks for.
		return findFirstCommunityOrPerson(manager);
	}

	/**
	 * Returns the first Function, in the manager's order, that has a Provides input edge whose
	 * source has the organization's id, or null when the organization provides none.
	 */
	public GJaxbNode findFirstService(GenericModelManager manager, GJaxbNode organization) {
		List<GJaxbNode> services = manager.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Function"));
		for (GJaxbNode service : services) {
			List<GJaxbEdge> edges = manager.findInputEdgesOfNode(service);
			for (GJaxbEdge edge : edges) {
				if (edge.getSource().getId().equals(organization.getId()) && edge.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Provides"))) {
					return service;
				}
			}
		}
		return null;
	}

		/**
	 * The task of a function without the core: a human task stays assigned to the placeholder user.
	 */
	public GJaxbNode createTask(GJaxbNode function, GJaxbNode objective, GJaxbNode communityOrPerson, GJaxbNode project) throws Exception {
		return createTask(function, objective, communityOrPerson, project, null, null, null);
	}

	/**
	 * The task of a function without project nor core (no indicator is set on it).
	 */
	public static GJaxbNode createTask(GJaxbNode function, GJaxbNode objective, GJaxbNode communityOrPerson) throws SOAException {
		try {
			return getInstance().createTask(function, objective, communityOrPerson, null);
		} catch (SOAException e) {
			throw e;
		} catch (Exception e) {
			throw new SOAException(e);
		}
	}

	/**
	 * Builds a fresh active Functional task from a function node. The function's "type" property
	 * picks the branch, and then color, name, data properties, indicators and broken edges are
	 * added. Only the function's "type" property is required; the objective, organization, project
	 * and core may each be null, and each null only skips its own step.
	 */
	public GJaxbNode createTask(GJaxbNode function, GJaxbNode objective, GJaxbNode communityOrPerson, GJaxbNode project, CoreGov coreGov,
	        String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbNode task = new GJaxbNode();
		task.setId("task_" + UUID.randomUUID().toString());
		task.setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Task"));
		task.getStatus().add(GJaxbStatusType.ACTIVE);
		findProperty("nature", task.getProperty(), true).setValue("Functional");
		GJaxbProperty type = findProperty("type", function.getProperty());
		if (type == null) {
			throw new Exception("type property not defined on function: " + getName(function));
		}

		// A type value other than Human, Computer or Mediation falls through all branches, leaving
		// the task without a "type" property.
		if (type.getValue().equals("Human")) {
			findProperty("type", task.getProperty(), true).setValue("Human");
			task.getRole().addAll(List.of("task", "human_task"));
			// assigner la tâche à une personne
			GJaxbNode.BrokenEdges.BrokenEdge assignedTo = new GJaxbNode.BrokenEdges.BrokenEdge();
			assignedTo.setEdge(new GJaxbEdge());
			assignedTo.getEdge().setId("edge_" + UUID.randomUUID().toString());
			assignedTo.getEdge().setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Assigned_To"));
			findProperty("name", assignedTo.getEdge().getProperty(), true).setValue("assigned to");
			assignedTo.setSourceId(task.getId());
			// The placeholder target stays when there is no core, no organization, or no user
			// assigned to that organization.
			assignedTo.setTargetId("user_id_current_1");
			if (communityOrPerson != null && coreGov != null) {
				GJaxbQuery queryReq = new GJaxbQuery();
				queryReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				queryReq.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
				queryReq.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
				queryReq.setQuery("match (p { modelNodeId: \""
				        + CoreGovDriverConnectorUtil.createIdUsingCollaboration(communityOrPerson.getId(), currentCollaborationName, currentKnowledgeSpaceName) + "\"})-[:"
				        + Neo4JReqConstant.collab("Assigned_To") + "]->(u:" + Neo4JReqConstant.system("User") + ") return distinct u");
				GJaxbQueryResponse queryResp = coreGov.query(queryReq);
				if (queryResp.getSingle() != null && queryResp.getSingle().getGenericModel() != null && queryResp.getSingle().getGenericModel().getNode() != null
				        && !queryResp.getSingle().getGenericModel().getNode().isEmpty()) {
					// Only the first user of the response, in the order the core returns them,
					// becomes the assignee.
					GJaxbNode user = queryResp.getSingle().getGenericModel().getNode().get(0);
					assignedTo.setTargetId(user.getId());
				}
			}
			// The container is created lazily; the same check is repeated before the Created_By
			// edge because Computer and Mediation tasks reach that point without one.
			if (!task.isSetBrokenEdges()) {
				task.setBrokenEdges(new GJaxbNode.BrokenEdges());
			}
			task.getBrokenEdges().getBrokenEdge().add(assignedTo);

		} else if (type.getValue().equals("Computer")) {
			findProperty("type", task.getProperty(), true).setValue("Computer");
		} else if (type.getValue().equals("Mediation")) {
			findProperty("type", task.getProperty(), true).setValue("Mediation");
			GJaxbProperty operation = findProperty("operation", function.getProperty());
			// Only seven operation values are accepted; any other value throws, and its message
			// includes the function's operation property.
			if (operation.getValue().equals("Update Instances")) {
				findProperty("operation", task.getProperty(), true).setValue("Update Instances");
			} else if (operation.getValue().equals("Query Instances")) {
				findProperty("operation", task.getProperty(), true).setValue("Query Instances");
			} else if (operation.getValue().equals("Assignment")) {
				findProperty("operation", task.getProperty(), true).setValue("Assignment");
			} else if (operation.getValue().equals("Mail")) {
				findProperty("operation", task.getProperty(), true).setValue("Mail");
			} else if (operation.getValue().equals("Empty")) {
				findProperty("operation", task.getProperty(), true).setValue("Empty");
			} else if (operation.getValue().equals("Breakpoint")) {
				findProperty("operation", task.getProperty(), true).setValue("Breakpoint");
			} else if (operation.getValue().equals("Sleep")) {
				findProperty("operation", task.getProperty(), true).setValue("Sleep");
				// A Sleep task also copies the function's "time in ms" value, which the function
				// must therefore carry.
				findProperty("time in ms", task.getProperty(), true).setValue(findProperty("time in ms", function.getProperty()).getValue());
			} else {
				throw new Exception("Operation unknown: " + operation);
			}
		}

		if (communityOrPerson != null) {
			// The first task built for an organization draws a random color, and every later task
			// for the same node reuses it, across all calls.
			String color = organizationColors.get(communityOrPerson);
			if (color == null) {
				// on selectionne une couleur aléatoire.
				color = ColorHelper.randomRIOHexaColor();
				organizationColors.put(communityOrPerson, color);
			}
			findProperty("color", task.getProperty(), true).setValue(color);
		}
		GJaxbProperty taskName = findProperty("name", task.getProperty(), true);
		taskName.setValue(getName(function));
		// Only a function named exactly "Move to" (surrounding spaces ignored) gets the objective
		// appended. Example: objective "Zone A" gives "Move to objective 'Zone A'"; without an
		// objective the name stays "Move to".
		if (taskName.getValue().trim().equals("Move to")) {
			if (objective != null) {
				taskName.setValue(taskName.getValue() + " objective '" + getName(objective) + "'");
			}
		}

		// Each table property on the function is reshaped into a row list with an embedded
		// meta-model before being added to the task.
		if (findProperty("Input Properties Type", function.getProperty()) != null) {
			task.getProperty().add(createTaskPropertiesToFunctionMetaProperties("Input Properties Type", function, "Input Properties"));
		}
		if (findProperty("Output Properties Type", function.getProperty()) != null) {
			task.getProperty().add(createTaskPropertiesToFunctionMetaProperties("Output Properties Type", function, "Output Properties"));
		}

		// These three properties are copied onto the task under the same name only when the
		// function has them.
		if (findProperty("produces", function.getProperty()) != null) {
			task.getProperty().add(GenericModelHelper.clone(findProperty("produces", function.getProperty()), GJaxbProperty.class));
		}
		if (findProperty("consumes", function.getProperty()) != null) {
			task.getProperty().add(GenericModelHelper.clone(findProperty("consumes", function.getProperty()), GJaxbProperty.class));
		}
		if (findProperty("requires", function.getProperty()) != null) {
			task.getProperty().add(GenericModelHelper.clone(findProperty("requires", function.getProperty()), GJaxbProperty.class));
		}

		// The project's indicators are parsed on each call. For each indicator, a property of the
		// same name on the function is copied onto the task. Otherwise the task gets a zero
		// theoretical value: a range [0,0] when the indicator's default uncertainty mode is
		// RANGES, and a precise 0 in every other mode.
		if (project != null) {
			IndicatorsAnalyzer indAnalyzer = new IndicatorsAnalyzer();
			IndicatorManager indicatorManager = indAnalyzer.parse(project);
			indicatorManager.getIndicators().forEach((indicatorName, indicator) -> {
				LOG.debug("===============================\n function " + function);

				GJaxbProperty prop = findProperty(indicatorName, function.getProperty());
				LOG.debug(indicatorName + " " + prop);
				if (prop == null) {
					GJaxbTheoricValue val = new GJaxbTheoricValue();
					if (indicatorManager.getIndicators().get(indicatorName).getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.RANGES)) {
						GJaxbRange range = new GJaxbRange();
						range.setMin(0);
						range.setMax(0);
						val.getRanges().add(range);
					} else {
						val.setPrecise(0);
					}
					try {

						// An indicator with a non-blank expression stores the bare zero value; any
						// other indicator goes through the manager, which receives the task and
						// returns the value to store.
						if (indicator.getDefinition().isSetExpression() && !indicator.getDefinition().getExpression().isBlank()) {
							GJaxbIndicatorValue in = new GJaxbIndicatorValue();
							in.setTheoricValue(val);
							findProperty(indicatorName, task.getProperty(), true).setValue(Indicator.toString(in));
						} else {
							GJaxbIndicatorValue in = indicatorManager.setTheoricValue(indicatorName, task, null, val);
							findProperty(indicatorName, task.getProperty(), true).setValue(Indicator.toString(in));
						}

					} catch (Exception e) {
						// The forEach lambda cannot throw checked exceptions, so failures are
						// rethrown unchecked and leave createTask at the first failing indicator.
						throw new RuntimeException(e);
					}

				} else {
					try {
						task.getProperty().add(GenericModelHelper.clone(prop, GJaxbProperty.class));
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e.getMessage(), e);
					}
				}
			});

		} else {
			// Without a project, no indicator property is set on the task.
			LOG.warn("Project not found in createTask method!! No impedance setted");
		}
		// The Created_By edge points back to the origin function and records its name and type.
		// When an objective is given, it also records a one-row table holding the objective's id
		// and name as name/value pairs, so the task can be traced to what it satisfies.
		if (function != null) {
			// créer l'arête de traçabité vers la fonction d'origine
			BrokenEdge created_by = new BrokenEdge();
			created_by.setEdge(new GJaxbEdge());
			created_by.getEdge().setId("edge_" + UUID.randomUUID().toString());
			created_by.getEdge().setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Created_By"));
			findProperty("name", created_by.getEdge().getProperty(), true).setValue("created by");
			findProperty("function name", created_by.getEdge().getProperty(), true).setValue(getName(function));
			findProperty("function type", created_by.getEdge().getProperty(), true).setValue(function.getType().toString());
			if (objective != null) {
				JSONArray satisfies = new JSONArray();
				JSONArray obj = new JSONArray();
				JSONObject id_obj = new JSONObject();
				id_obj.put("name", "id");
				id_obj.put("value", objective.getId());
				obj.put(id_obj);
				JSONObject name_obj = new JSONObject();
				name_obj.put("name", "name");
				name_obj.put("value", getName(objective));
				obj.put(name_obj);
				satisfies.put(obj);
				findProperty("satisfies", created_by.getEdge().getProperty(), true).setValue(satisfies.toString());
			}
			created_by.setSourceId(task.getId());
			created_by.setTargetId(function.getId());
			if (!task.isSetBrokenEdges()) {
				task.setBrokenEdges(new GJaxbNode.BrokenEdges());
			}
			task.getBrokenEdges().getBrokenEdge().add(created_by);
			// The Belongs_To edge is added only when an organization is given, and it shares the
			// broken-edges container created for Created_By.
			if (communityOrPerson != null) {
				BrokenEdge belongs_to = new BrokenEdge();
				belongs_to.setEdge(new GJaxbEdge());
				belongs_to.getEdge().setId("edge_" + UUID.randomUUID().toString());
				belongs_to.getEdge().setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Belongs_To"));
				findProperty("name", belongs_to.getEdge().getProperty(), true).setValue("belongs to");
				belongs_to.setSourceId(task.getId());
				belongs_to.setTargetId(communityOrPerson.getId());
				task.getBrokenEdges().getBrokenEdge().add(belongs_to);
			}
		}

		return task;
	}

	/**
	 * The function property holds a JSON array of rows, each row being an array of name/value
	 * pairs. Each row becomes three pairs: name, value (taken from the row's defaultValue) and
	 * metaModel (the row turned into a meta-property and marshalled to JSON). Every row must carry
	 * "name" and "defaultValue" entries. org.json turns each Map into a JSON object.
	 */
	private GJaxbProperty createTaskPropertiesToFunctionMetaProperties(String fnctPropertyName, GJaxbNode function, String taskPropertyName) throws Exception {
		GJaxbProperty dataTaskProp = new GJaxbProperty();
		dataTaskProp.setName(taskPropertyName);
		JSONArray valueArray = new JSONArray();
		GJaxbProperty dataProp = findProperty(fnctPropertyName, function.getProperty());
		JSONArray tableData = new JSONArray(dataProp.getValue());
		for (int i = 0; i < tableData.length(); i++) {
			List<GJaxbProperty> rowDataProps = convertJSONArrayToPropertyList(tableData.getJSONArray(i));
			String propName = findProperty("name", rowDataProps).getValue();
			String propValue = findProperty("defaultValue", rowDataProps).getValue();
			GJaxbMetaProperty metaModel = createMetaModelFromProps(tableData.getJSONArray(i));
			String propMetaModel = JSONJAXBContext.getInstance().marshallAnyElement(metaModel);
			JSONArray array = new JSONArray();
			array.put(Map.of("name", "name", "value", propName));
			array.put(Map.of("name", "value", "value", propValue));
			array.put(Map.of("name", "metaModel", "value", propMetaModel));
			valueArray.put(array);
		}
		dataTaskProp.setValue(valueArray.toString());
		return dataTaskProp;
	}

	/**
	 * Only six entry names are read and every other entry, such as defaultValue, is ignored. A
	 * later entry with the same name overwrites an earlier one.
	 */
	private GJaxbMetaProperty createMetaModelFromProps(JSONArray props) throws Exception {
		GJaxbMetaProperty metaModel = new GJaxbMetaProperty();

		for (int i = 0; i < props.length(); i++) {
			JSONObject prop = props.getJSONObject(i);
			if (prop.get("name").equals("name")) {
				metaModel.setName(prop.get("value").toString());
			} else if (prop.get("name").equals("type")) {
				// The value is upper-cased before the enum lookup, so "abc" is looked up as ABC,
				// and a value naming no constant throws IllegalArgumentException.
				metaModel.setType(GJaxbFormtypeType.valueOf(prop.get("value").toString().toUpperCase()));
			} else if (prop.get("name").equals("required")) {
				metaModel.setRequired(Boolean.valueOf(prop.get("value").toString()));
			} else if (prop.get("name").equals("readonly")) {
				metaModel.setReadonly(Boolean.valueOf(prop.get("value").toString()));
			} else if (prop.get("name").equals("category")) {
				metaModel.setCategory(prop.get("value").toString());
			} else if (prop.get("name").equals("objectModel_json")) {
				String objectModel_json = prop.get("value").toString();
				// A blank objectModel_json leaves the meta-property without an object model;
				// otherwise the JSON is wrapped under an "objectModel" key to be unmarshalled.
				if (!objectModel_json.isBlank()) {
					ObjectModel om = JSONJAXBContext.getInstance().unmarshall("{ \"objectModel\" : " + objectModel_json + " }", ObjectModel.class);
					metaModel.setObjectModel(om);
				}
			}
		}
		return metaModel;
	}

	/**
	 * Every edge that entered nodeAfter now enters the task, and a new Functional Sequence_Flow
	 * runs from the task to nodeAfter. Example: A→B with T inserted before B becomes A→T and T→B.
	 * The new edge, and the task if no node with its id is present, go into the manager's first
	 * model only.
	 */
	public static void insertNodeBefore(GJaxbNode task, GJaxbNode nodeAfter, GenericModelManager mm) {
		List<GJaxbEdge> edgesBeforeTask = mm.findInputEdgesOfNode(nodeAfter);
		GJaxbGenericModel process = mm.getModels().get(0);
		edgesBeforeTask.stream().forEach(e -> e.setTarget(task)); // changer les liens entrants vers la nouvelle tâche.
		GJaxbEdge edge2 = new GJaxbEdge();
		edge2.setId("sequence_" + UUID.randomUUID().toString());
		edge2.setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));
		edge2.getProperty().add(GenericModelHelper.createProperty("name", getName(task) + " to " + getName(nodeAfter)));
		findProperty("nature", edge2.getProperty(), true).setValue("Functional");
		edge2.setSource(task);
		edge2.setTarget(nodeAfter);
		process.getEdge().add(edge2);

		if (!containsNode(process, task)) {
			process.getNode().add(task);
		}
	}

	/**
	 * An edge qualifies when it is among before's output edges and also among after's input edges,
	 * matched by edge equality. With several such edges any one may be returned, and with none the
	 * result is null.
	 */
	public GJaxbEdge findConnectionBetweenNodes(GJaxbNode before, GJaxbNode after, GenericModelManager mm) {
		Optional<GJaxbEdge> edge = mm.findOutputEdgesOfNode(before).stream().filter(e -> mm.findInputEdgesOfNode(after).contains(e)).findAny();
		if (edge.isPresent()) {
			return edge.get();
		} else {
			return null;
		}
	}

	/**
	 * The mirror of insertNodeBefore: the edges that left nodeBefore now leave the task, and a new
	 * Sequence_Flow runs from nodeBefore to the task. Example: A→B with T inserted after A becomes
	 * T→B and A→T.
	 */
	public static void insertNodeAfter(GJaxbNode task, GJaxbNode nodeBefore, GenericModelManager mm) {
		List<GJaxbEdge> edgesAfterTask = mm.findOutputEdgesOfNode(nodeBefore);
		GJaxbGenericModel process = mm.getModels().get(0);
		if (edgesAfterTask != null) {
			edgesAfterTask.stream().forEach(e -> e.setSource(task)); // changer les liens sortans de la tâche précédente.
		}
		GJaxbEdge edge1 = new GJaxbEdge();
		edge1.setId("sequence_" + UUID.randomUUID().toString());
		edge1.setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));
		edge1.getProperty().add(GenericModelHelper.createProperty("name", getName(nodeBefore) + " to " + getName(task)));
		findProperty("nature", edge1.getProperty(), true).setValue("Functional");
		edge1.setSource(nodeBefore);
		edge1.setTarget(task);
		process.getEdge().add(edge1);

		if (!containsNode(process, task)) {
			process.getNode().add(task);
		}
	}

	// compares nodes by id
	public static boolean containsNode(GJaxbGenericModel process, GJaxbNode node) {
		if (process.getNode().stream().filter(n -> n.getId().equals(node.getId())).count() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Edges match on source and target ids alone; edge id and type are ignored, so a Provides A→B
	 * and a Sequence_Flow A→B count as the same. A null end matches only a null end.
	 */
	public static boolean containsEdge(GJaxbGenericModel process, GJaxbEdge edge) {
		for (GJaxbEdge e : process.getEdge()) {
			if (edge.getSource() != null && edge.getTarget() != null) {
				if (e.getSource() != null && e.getSource().getId().equals(edge.getSource().getId()) && e.getTarget() != null && e.getTarget().getId().equals(edge.getTarget().getId())) {
					return true;
				}
			} else if (edge.getSource() == null && edge.getTarget() != null) {
				if (e.getSource() == null && e.getTarget() != null && e.getTarget().getId().equals(edge.getTarget().getId())) {
					return true;
				}
			} else if (edge.getSource() != null && edge.getTarget() == null) {
				if (e.getSource() != null && e.getSource().getId().equals(edge.getSource().getId()) && e.getTarget() == null) {
					return true;
				}
			} else if (edge.getSource() == null && edge.getTarget() == null) {
				if (e.getSource() == null && e.getTarget() == null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first Project-labelled node of the knowledge space, in the order the core
	 * returns them, or null when the response carries no single result or no node.
	 */
	public GJaxbNode findProject(String collaborationName, String knowledgeSpaceName, CoreGov core) throws Exception {
		GJaxbQuery request = new GJaxbQuery();
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		request.setQuery("match (n:" + Neo4JReqConstant.project("Project") + ") return n");
		GJaxbQueryResponse response = core.query(request);
		if (response != null && response.getSingle() != null && response.getSingle().getGenericModel() != null && response.getSingle().getGenericModel().getNode().size() > 0) {
			return response.getSingle().getGenericModel().getNode().get(0);
		} else {
			return null;
		}
	}

	/**
	 * The given node is removed from every model the manager holds, comparing by node equality;
	 * the list of its output edges is cleared before that.
	 */
	public void removeNodeFromProcess(GJaxbNode startEvent, GenericModelManager mmp) {
		mmp.findOutputEdgesOfNode(startEvent).clear();
		mmp.getModels().forEach(m -> m.getNode().remove(startEvent));
	}

	/**
	 * The existing edge keeps its id and type but is retargeted to the inserted node and renamed,
	 * and a new Functional Sequence_Flow carries on to the old target. Example: "A to B" becomes
	 * "A to X" plus a new "X to B".
	 */
	public static void insertNodeInEdge(GJaxbNode nodeToInsert, GJaxbEdge edge, GenericModelManager mm) {
		GJaxbNode target = edge.getTarget();
		GJaxbGenericModel process = mm.getModels().get(0);
		edge.setTarget(nodeToInsert);
		findProperty("name", edge.getProperty(), true).setValue(getName(edge.getSource()) + " to " + getName(nodeToInsert));
		GJaxbEdge edge1 = new GJaxbEdge();
		edge1.setId("sequence_" + UUID.randomUUID().toString());
		edge1.setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));
		findProperty("name", edge1.getProperty(), true).setValue(getName(nodeToInsert) + " to " + getName(target));
		findProperty("nature", edge1.getProperty(), true).setValue("Functional");
		edge1.setSource(nodeToInsert);
		edge1.setTarget(target);
		process.getEdge().add(edge1);

		if (!containsNode(process, nodeToInsert)) {
			process.getNode().add(nodeToInsert);
		}
	}

	/**
	 * The process a node identifies in a knowledge space: the process node when processId is
	 * given, else its start event; the process is every node of the process meta-model's types
	 * linked to it, directly or not, with the edges between them.
	 */
	public static GJaxbGenericModel extractProcess(CoreGov core, String processId, String startEventId, GJaxbEffectiveMetaModel processEffectiveMetaModel, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		// The type names come from the process meta-model and are escaped into a quoted Cypher
		// list. The optional match also returns nodes with no relation to another process-typed
		// node.
		String types = processEffectiveMetaModel.getNode().stream().map(n -> "'" + escape(String.valueOf(n.getType())) + "'").collect(Collectors.joining(", "));
		GJaxbQuery query = new GJaxbQuery();
		query.setQuery("match (n) where any(l in labels(n) where l in [" + types + "]) optional match (n)-[r]->(m) where any(l in labels(m) where l in [" + types
				+ "]) return n, r, m");
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbQueryResponse response = core.query(query);
		// With no single result the model is empty, so the start-node check below throws.
		GJaxbGenericModel all = response.getSingle() != null ? response.getSingle().getGenericModel() : new GJaxbGenericModel();

		String startId = processId != null ? processId : startEventId;
		if (GenericModelHelper.findNodeById(startId, all.getNode()) == null) {
			throw new Exception("No process found from node " + startId + " in " + collaborationName + "/" + knowledgeSpaceName);
		}
		// A breadth-first walk: add appends at the tail and pop takes from the head. It follows
		// edges in both directions. Example: from S, edges S→T1 and T2→T1 bring in both T1 and T2,
		// even though no directed path leads from S to T2.
		Set<String> ids = new HashSet<String>();
		Deque<String> toVisit = new ArrayDeque<String>();
		toVisit.add(startId);
		while (!toVisit.isEmpty()) {
			String id = toVisit.pop();
			// The visited set both stops cycles and skips ids that were queued twice.
			if (ids.add(id)) {
				for (GJaxbEdge edge : all.getEdge()) {
					if (id.equals(edge.getSource().getId())) {
						toVisit.add(edge.getTarget().getId());
					} else if (id.equals(edge.getTarget().getId())) {
						toVisit.add(edge.getSource().getId());
					}
				}
			}
		}
		GJaxbGenericModel process = new GJaxbGenericModel();
		for (GJaxbNode node : all.getNode()) {
			if (ids.contains(node.getId())) {
				process.getNode().add(node);
			}
		}
		// Only edges with both ends inside the reached set are kept.
		for (GJaxbEdge edge : all.getEdge()) {
			if (ids.contains(edge.getSource().getId()) && ids.contains(edge.getTarget().getId())) {
				process.getEdge().add(edge);
			}
		}
		return process;
	}

	/**
	 * Extracts the whole package from the models service synchronously, then keeps only the nodes
	 * and edges of the requested process.
	 */
	public GJaxbGenericModel extractProcess(ModelsGov modelClient, String processId, QName packageQName, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbExtractSyncModel extractReq = new GJaxbExtractSyncModel();
		extractReq.setExtractionQuery(new ExtractionQuery());
		extractReq.getExtractionQuery().setPackage(packageQName);
		extractReq.setSelectedKnowledgeSpace(new fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace());
		extractReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractSyncModelResponse extractResp = modelClient.extractSyncModel(extractReq);
		GJaxbGenericModel processes = extractResp.getGenericModel();
		GJaxbGenericModel process = extractProcessInModel(processId, processes);
		return process;
	}

	/**
	 * A node is kept when it is the process node itself or its top parent is the process node.
	 * Every edge except References is kept when at least one end is inside, so edges leading out
	 * of the process are kept as well.
	 */
	private GJaxbGenericModel extractProcessInModel(String processId, GJaxbGenericModel processes) throws Exception {
		GJaxbGenericModel singleProc = new GJaxbGenericModel();
		for (GJaxbNode node : processes.getNode()) {
			if (node.getId().equals(processId)) {
				singleProc.getNode().add(node);
			} else {
				LOG.debug("node type: " + node.getType());
				GJaxbNode parent = findTopParentNode(node, processes);
				if (parent != null && parent.getId().equals(processId)) {
					singleProc.getNode().add(node);
				}
			}
		}

		for (GJaxbEdge edge : processes.getEdge()) {
			if (!edge.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "References"))) {
				if ((edge.getSource() != null) && (findNodeById(edge.getSource().getId(), singleProc.getNode()) != null)) {
					// An edge with both ends inside is added once per end; the duplicate removal
					// below brings it back to one copy.
					singleProc.getEdge().add(edge);
				}
				if ((edge.getTarget() != null) && (findNodeById(edge.getTarget().getId(), singleProc.getNode()) != null)) {
					singleProc.getEdge().add(edge);
				}
			}
		}

		GenericModelHelper.deleteDuplicateNodes(singleProc.getNode());
		GenericModelHelper.deleteDuplicateEdges(singleProc.getEdge());

		return singleProc;
	}

	/**
	 * Exactly one Process node must be present; zero or several throw.
	 */
	public GJaxbNode findProcess(GJaxbGenericModel process) throws Exception {
		GenericModelManager mm = new GenericModelManager(process);
		List<GJaxbNode> processes = mm.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process"));
		if (processes.size() > 1) {
			throw new Exception("Several process are inside the same model !!!");
		} else if (processes.size() == 0) {
			throw new Exception("Impossible to find process");
		} else {
			return processes.get(0);
		}
	}

	/**
	 * Only gateway removal is done here. The model is marshalled to XML for the debug log on every
	 * call, so a model that cannot be marshalled makes this method throw.
	 */
	public void cleanProcess(GJaxbGenericModel processDeduced) throws Exception {
		// delete dirty gateways
		deleteDirtyGateway(processDeduced);
		LOG.debug("xml test: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(processDeduced)));

	}

	private void deleteDirtyGateway(GJaxbGenericModel processDeduced) throws Exception {
		GenericModelManager mm = new GenericModelManager(processDeduced);
		// Every concept implementing Gateway counts, and duplicates are dropped so that no gateway
		// type is scanned twice.
		List<GJaxbEffectiveConceptType> gatewaysType = EffectiveMetaModelPluginManager.getInstance().getImplements(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Gateway"));
		List<QName> validTypes = gatewaysType.stream().map(GJaxbConceptType::getType).collect(Collectors.toList());
		validTypes = ListUtil.deleteDuplicate(validTypes);
		List<GJaxbNode> gateways = new ArrayList<>();
		validTypes.forEach(type -> gateways.addAll(mm.getNodesByType(type)));
		for (GJaxbNode gateway : gateways) {
			List<GJaxbEdge> inputSequenceFlow = mm.findInputEdgesOfNode(gateway).stream().filter(e -> e.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"))).collect(Collectors.toList());
			List<GJaxbEdge> outputSequenceFlow = mm.findOutputEdgesOfNode(gateway).stream().filter(e -> e.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"))).collect(Collectors.toList());
			// only gateways with a single incoming and a single outgoing sequence flow are removed
			if (inputSequenceFlow.size() == 1 && outputSequenceFlow.size() == 1) {
				GJaxbEdge inputEdge = inputSequenceFlow.get(0);
				GJaxbEdge outputEdge = outputSequenceFlow.get(0);
				// delete gateway
				processDeduced.getNode().remove(gateway);
				// delete output edge
				processDeduced.getEdge().remove(outputEdge);
				processDeduced.getEdge().removeIf(edge -> edge.getMode() != null && edge.getMode().equals(GJaxbRelationModeType.COMPOSITION) && edge.getSource().getId().equals(gateway.getId()));
				// connect input edge to output target
				inputEdge.setTarget(outputEdge.getTarget());
			}
		}
	}

	/**
	 * Produces one linear model per start event by always following the first output edge until an
	 * end event is reached. At a branching node only the first outgoing edge is kept, and a node
	 * on the way with no output edge throws IndexOutOfBoundsException. End events are matched by
	 * node equality.
	 */
	public List<GJaxbGenericModel> splitSequences(GJaxbGenericModel processesInOneModel) throws Exception {
		List<GJaxbGenericModel> processes = new ArrayList<>();
		GenericModelManager mmGeneral = new GenericModelManager(processesInOneModel);
		// get all start and end events
		List<GJaxbNode> startEvents = mmGeneral.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Start_Event"));
		List<GJaxbNode> endEvents = mmGeneral.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "End_Event"));
		for (GJaxbNode startEvent : startEvents) {
			GJaxbGenericModel process = new GJaxbGenericModel();
			process.getNode().add(startEvent);
			GJaxbNode currentNode = startEvent;
			while (!endEvents.contains(currentNode)) {
				GJaxbEdge outputEdge = mmGeneral.findOutputEdgesOfNode(currentNode).get(0);
				process.getEdge().add(outputEdge);
				LOG.debug(getName(currentNode));
				currentNode = outputEdge.getTarget();
				process.getNode().add(currentNode);
			}
			processes.add(process);
		}

		return processes;
	}

	/**
	 * Only a Functional Sequence_Flow edge is added; neither task is added to the process's node
	 * list here.
	 */
	public void connect(GJaxbNode task1, GJaxbNode task2, GJaxbGenericModel process) {
		GJaxbEdge edge1 = new GJaxbEdge();
		edge1.setId("sequence_" + UUID.randomUUID().toString());
		edge1.setType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));
		edge1.getProperty().add(GenericModelHelper.createProperty("name", getName(task1) + " to " + getName(task2)));
		edge1.getProperty().add(GenericModelHelper.createProperty("nature", "Functional"));
		edge1.setSource(task1);
		edge1.setTarget(task2);
		process.getEdge().add(edge1);

	}

}
