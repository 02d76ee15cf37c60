/*
 * Deduces a process from a knowledge graph in steps. First, each effect or risk in a JSON ordering
 * is matched, by graph query, to the objectives that concern it, keyed by its position in the
 * ordering. That map then feeds the path search, which queries shortest paths from an active
 * partner to each objective, scores them by multiplying edge coverage percentages, and keeps the
 * best. Other helpers print paths and process steps, find a root partner and its first provided
 * service in a model, and build task nodes from function nodes. The static partner color map is
 * shared by every call to createTask.
 */
package fr.belmerix.gind.workflow.generator;

import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.createProperty;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findProperty;
import static fr.belmerix.gind.models.generic.modeler.GenericModelHelper.getName;

import fr.belmerix.gind.commons.utils.color.ColorHelper;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;

public class ProcessDeductionHelper {

	/**
	 * Holds one random color for each partner node for the life of the class, so all tasks created
	 * for that partner share a color.
	 */
	private static Map<GJaxbNode, String> partnerColors = new HashMap<>();

	/**
	 * The result has one entry per ordering element, keyed 0, 1, 2…, so iterating the TreeMap
	 * follows the ordering's priority. Each value holds at most one pair, mapping that effect or
	 * risk to its objectives. A missing objective is reported, but the loop does not stop.
	 */
	public static TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> createMapObjectivesByEffectOrRiskByPriority(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report,
			JSONArray ordering, CoreGovClient coreClient) throws SOAException, QueryFault {

		TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = new TreeMap<>();
		for (int i = 0; i < ordering.length(); i++) {
			// Wraps the element's "object" JSON in a {"node": …} envelope so the JAXB JSON context
			// can unmarshal it as a GJaxbNode.
			GJaxbNode effectOrRisk = (GJaxbNode) JSONJAXBContext.getInstance().unmarshall("{ \"node\" : " + ordering.getJSONObject(i).getJSONObject("object").toString() + " }", GJaxbNode.class);
			Map<GJaxbNode, List<GJaxbNode>> objectivesByEffectOrRisk = new HashMap<>();

			// Graph nodes are identified by id + "_c__" + collaboration + "_k__" + knowledge
			// space. For example, id e1, collaboration C and space K give "e1_c__C_k__K". The
			// value is escaped because it sits inside a single-quoted literal.
			GJaxbGenericModel assoObj = coreClient.singleQuery(new String("match (n1)-[:`{http://fr.belmerix.gind/core-model}Concerns`]->(n2 { modelNodeId: '"
					+ escapeStringLiteral(effectOrRisk.getId() + "_c__" + currentCollaborationName + "_k__" + currentKnowledgeSpaceName) + "' }) return n1"),
					currentCollaborationName, currentKnowledgeSpaceName);

			// The report is marked INCOMPLETE and a line naming the effect or risk is appended to
			// its message.
			if (assoObj == null || assoObj.getNode() == null || assoObj.getNode().size() == 0) {
				report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage()
						+ "Error: Impossible to find at least one objective corresponding to this effect or risk: " + getName(effectOrRisk) + "\n");
			}
			// An empty node list is still stored against the effect or risk. Only a null result
			// leaves this priority's map empty.
			if (assoObj != null && assoObj.getNode() != null) {
				// Tags each objective with its effect or risk, so later steps can trace an
				// objective back to what it addresses.
				assoObj.getNode().forEach(obj -> obj.setUserData("associatedEffectOrRisk", effectOrRisk));
				objectivesByEffectOrRisk.put(effectOrRisk, assoObj.getNode());
			}
			objectivesByEffectOrRiskByPiority.put(new Integer(i), objectivesByEffectOrRisk);
		}
		return objectivesByEffectOrRiskByPiority;
	}

	/**
	 * Visits every objective under every priority and maps it to its best-scoring path, or to null
	 * when the query finds none.
	 */
	public static Map<GJaxbNode, GJaxbGenericModel> createMapPathByObjective(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report,
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, CoreGovClient coreClient) throws QueryFault {

		Map<GJaxbNode, GJaxbGenericModel> pathByObj = new HashMap<GJaxbNode, GJaxbGenericModel>();

		for (Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
			for (List<GJaxbNode> objectives : effectOrRiskByObjectives.values()) {
				for (GJaxbNode obj : objectives) {
					String modelNodeId = escapeStringLiteral(obj.getId() + "_c__" + currentCollaborationName + "_k__" + currentKnowledgeSpaceName);
					// Finds all shortest paths, of any length, over Provides, Satisfies, Concerns
					// or near relations between a partner and this objective. All nodes must carry
					// both the collaboration and knowledge space labels, at least one node must be
					// an active function, and the partner and objective must both be active.
					List<GJaxbGenericModel> pathsModel = coreClient.multipleQuery(new String("match p = allShortestPaths((a:partner)"
							+ "-[:`{http://fr.belmerix.gind/core-model}Provides`|:`{http://fr.belmerix.gind/core-model}Satisfies`|:`{http://fr.belmerix.gind/core-model}Concerns`|:near*]"
							+ "-(o:objective { modelNodeId : '" + modelNodeId + "'} ))  "
							+ "where filter(x in nodes(p) where x:`" + escapeLabel(currentCollaborationName) + "`:`" + escapeLabel(currentKnowledgeSpaceName)
							+ "`) and any(c in nodes(p) where c:function and c.node_status = 'ACTIF')"
							+ " and any(o in nodes(p) where o:objective and o.node_status = 'ACTIF' and o.modelNodeId = '" + modelNodeId + "')"
							+ " and a.node_status = 'ACTIF' and o.node_status = 'ACTIF' return p  "),
							currentCollaborationName, currentKnowledgeSpaceName);

					// A null or empty query result still records the objective, with a null path.
					if (pathsModel != null && !pathsModel.isEmpty()) {
						Entry<Double, GJaxbGenericModel> bestPath = findBestPath(pathsModel);
						System.out.println("obj: " + getName(obj));
						System.out.println("path: " + printPath(bestPath.getValue()));
						pathByObj.put(obj, bestPath.getValue());
					} else
						pathByObj.put(obj, null);
				}
			}
		}
		return pathByObj;
	}

	/**
	 * String.valueOf turns a null value into "null". Backslashes are doubled before quotes are
	 * escaped, so the backslash added before a quote is not doubled again: O'B becomes O\'B.
	 */
	private static String escapeStringLiteral(String value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Doubles each backtick so the value cannot end the backtick-quoted label it is placed in.
	 */
	private static String escapeLabel(String value) {
		return value.replace("`", "``");
	}

	/**
	 * Groups paths by score, takes the group with the highest score, and picks its path with the
	 * fewest nodes. For example, scores 80 (5 nodes), 80 (4 nodes) and 50 give the 4-node path
	 * with 80. An empty list makes lastKey throw NoSuchElementException.
	 */
	public static Entry<Double, GJaxbGenericModel> findBestPath(List<GJaxbGenericModel> pathsModel) {

		TreeMap<Double, List<GJaxbGenericModel>> orderingPathsByPertinenceIndice = new TreeMap<>();
		double pertinenceIndiceMax = 0;
		GJaxbGenericModel bestPath = null;
		for (GJaxbGenericModel path : pathsModel) {
			double pertinenceIndice = calculatePertinenceIndice(path);
			System.out.println(printPath(path));
			System.out.println("pertinence: " + pertinenceIndice);
			if (orderingPathsByPertinenceIndice.get(pertinenceIndice) == null)
				orderingPathsByPertinenceIndice.put(pertinenceIndice, new ArrayList<>());
			orderingPathsByPertinenceIndice.get(pertinenceIndice).add(path);
		}
		pertinenceIndiceMax = orderingPathsByPertinenceIndice.lastKey();
		List<GJaxbGenericModel> bestPaths = orderingPathsByPertinenceIndice.get(pertinenceIndiceMax);

		int numberOfNodesMin = bestPaths.get(0).getNode().size();
		for (GJaxbGenericModel path : bestPaths) {
			// The <= comparison means that among equally short paths, the last one in the list
			// wins.
			if (path.getNode().size() <= numberOfNodesMin) {
				numberOfNodesMin = path.getNode().size();
				bestPath = path;
			}
		}
		Entry<Double, GJaxbGenericModel> entry = new AbstractMap.SimpleEntry<Double, GJaxbGenericModel>(pertinenceIndiceMax, bestPath);
		return entry;
	}

	/**
	 * Multiplies each edge's "coverage" percentage, or its "near at" percentage when coverage is
	 * absent, as a fraction, then scales the product back to a percentage. Coverage 80 and near at
	 * 50 give 0.8 × 0.5 × 100 = 40. Edges with neither property count as 1, so a path with no
	 * edges scores 100. Values must parse as doubles.
	 */
	public static double calculatePertinenceIndice(GJaxbGenericModel path) {
		double res = 1;
		for (GJaxbEdge edge : path.getEdge()) {
			GJaxbProperty satisfiesProp = findProperty("coverage", edge.getProperty());
			if (satisfiesProp != null && satisfiesProp.getValue() != null) {
				double coverage = Double.parseDouble(satisfiesProp.getValue()) / 100;
				res *= coverage;
			} else {
				GJaxbProperty nearProp = findProperty("near at", edge.getProperty());
				if (nearProp != null && nearProp.getValue() != null) {
					double near = Double.parseDouble(nearProp.getValue()) / 100;
					res *= near;
				}
			}
		}
		return res * 100;
	}

	/**
	 * Walks the path from the node flagged firstInPath, producing text such as "(A)->(B)<-(C)". It
	 * returns an empty string when no node carries that flag.
	 */
	public static String printPath(GJaxbGenericModel path) {
		String pathS = "";
		GJaxbNode currentNode = findStartNode(path.getNode());
		boolean reverse = false;
		// Works on a copy, so removing consumed edges stops them being walked twice without
		// changing the model.
		List<GJaxbEdge> edges = new ArrayList<>(path.getEdge());
		while (currentNode != null) {
			GJaxbEdge currentEdge = findEdgeWhereSourceIs(edges, currentNode);
			// Once an edge has been followed backwards, reverse stays true and outgoing edges are
			// no longer taken.
			if (currentEdge != null && !reverse) {
				pathS += ("(" + getName(currentNode) + ")->");
				currentNode = currentEdge.getTarget();
				edges.remove(currentEdge);
			} else {
				currentEdge = findEdgeWhereTargetIs(edges, currentNode);
				if (currentEdge != null) {
					reverse = true;
					pathS += ("(" + getName(currentNode) + ")<-");
					currentNode = currentEdge.getSource();
					edges.remove(currentEdge);
				} else {
					pathS += ("(" + getName(currentNode) + ")");
					currentNode = null;
				}
			}
		}
		return pathS;
	}

	private static GJaxbEdge findEdgeWhereSourceIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
		for (GJaxbEdge edge : edges) {
			// Matches by id, not by object identity, so edge endpoints only need the same id as
			// the path's nodes.
			if (edge.getSource().getId().equals(currentNode.getId()))
				return edge;
		}
		return null;
	}

	private static GJaxbEdge findEdgeWhereTargetIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
		for (GJaxbEdge edge : edges) {
			if (edge.getTarget().getId().equals(currentNode.getId()))
				return edge;
		}
		return null;
	}

	private static GJaxbNode findStartNode(List<GJaxbNode> nodes) {
		for (GJaxbNode node : nodes) {
			GJaxbProperty first = findProperty("firstInPath", node.getProperty());
			if (first != null && first.getValue() != null && Boolean.valueOf(first.getValue()))
				return node;
		}
		return null;
	}

	/**
	 * Prints the start event, then one step per gateway in key order, then the end event. A
	 * gateway with several nodes is printed as a comma-separated list on one line.
	 */
	public static void showProcess(GJaxbNode startEvent, TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways, GJaxbNode endEvent) {
		List<Object> process = new ArrayList<>();
		process.add(startEvent);
		for (Entry<GJaxbNode, List<GJaxbNode>> gateway : orderingGateways.values()) {
			if (gateway.getValue().size() > 1)
				process.add(gateway.getValue());
			else
				process.add(gateway.getValue().get(0));
		}
		process.add(endEvent);

		System.out.println("#######################################################");
		int i = 1;
		for (Object step : process) {
			if (step instanceof GJaxbNode)
				System.out.println("step " + i + ": " + getName((GJaxbNode) step));
			else {
				System.out.print("step " + i + ": ");
				// A null start or end event is not a GJaxbNode instance, so it reaches this branch
				// and prints an empty step.
				if (step != null)
					for (GJaxbNode node : (List<GJaxbNode>) step) {
						System.out.print(getName(node) + ", ");
					}
				System.out.println();
			}
			i++;
		}
		System.out.println("#######################################################");

	}

	/**
	 * Returns the first Actor node of the crisis partners namespace that has no incoming edges, or
	 * null if there is none.
	 */
	public static GJaxbNode findPartner(GenericModelManager manager) {
		List<GJaxbNode> partners = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_partners", "Actor"));
		for (GJaxbNode partner : partners) {
			if (manager.findInputEdgesOfNode(partner).isEmpty())
				return partner;
		}
		return null;
	}

	/**
	 * Returns the first function-role node with an incoming Provides edge from the partner. The
	 * source is compared with ==, so the partner must be the same instance held by the manager.
	 */
	public static GJaxbNode findFirstService(GenericModelManager manager, GJaxbNode partner) {
		List<GJaxbNode> services = manager.getNodesByRoles(new String[] { "function" });
		for (GJaxbNode service : services) {
			List<GJaxbEdge> edges = manager.findInputEdgesOfNode(service);
			for (GJaxbEdge edge : edges) {
				if (edge.getSource() == partner && edge.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Provides")))
					return service;
			}
		}
		return null;
	}

	/**
	 * Task ids get a random UUID, so each call creates a distinct task. The task type comes from
	 * the function's role, checked in the order human, computer, mediation; a function with none
	 * of these roles gets no type.
	 */
	public static GJaxbNode createTask(GJaxbNode function, GJaxbNode objective, GJaxbNode partner) throws SOAException {
		GJaxbNode task = new GJaxbNode();
		task.setId("task_" + UUID.randomUUID().toString());
		if (function.getRole().contains("human_function")) {
			task.setType(new QName("http://fr.belmerix.gind/commons/process", "HumanTask"));
			task.getProperty().add(findProperty("Attributed to", function.getProperty()));
			task.getProperty().add(findProperty("Priority", function.getProperty()));
			task.getRole().add("human_task");
		} else if (function.getRole().contains("computer_function")) {
			task.setType(new QName("http://fr.belmerix.gind/commons/process", "ComputerTask"));
			task.getRole().add("computer_task");
		} else if (function.getRole().contains("mediation_function")) {
			task.setType(new QName("http://fr.belmerix.gind/commons/process", "MediationTask"));
			task.getProperty().add(findProperty("type", function.getProperty()));
			task.getRole().add("mediation_task");
		}

		// The partner gets a color on its first task, and later tasks for the same partner reuse
		// it.
		if (partner != null) {
			String color = partnerColors.get(partner);
			if (color == null) {
				color = ColorHelper.randomHexaColor();
				partnerColors.put(partner, color);
			}

			// The color is stored both as the node color and as the task's "color" property.
			task.setColor(color);
			findProperty("color", task.getProperty(), true).setValue(color);
		}
		// Every task gets the "task" and "temp" roles, whatever its type.
		task.getRole().add("task");
		task.getRole().add("temp");

		task.getProperty().add(createProperty("monitorable", "true"));
		task.getProperty().add(createProperty("name", getName(function)));

		if (findProperty("Input Properties", function.getProperty()) != null)
			task.getProperty().add(findProperty("Input Properties", function.getProperty()));

		if (findProperty("Output Properties", function.getProperty()) != null)
			task.getProperty().add(findProperty("Output Properties", function.getProperty()));

		if (findProperty("produces", function.getProperty()) != null)
			task.getProperty().add(findProperty("produces", function.getProperty()));

		if (findProperty("consumes", function.getProperty()) != null)
			task.getProperty().add(findProperty("consumes", function.getProperty()));

		if (findProperty("duration", function.getProperty()) != null)
			task.getProperty().add(findProperty("duration", function.getProperty()));

		if (findProperty("cost", function.getProperty()) != null)
			task.getProperty().add(findProperty("cost", function.getProperty()));

		if (findProperty("fixed cost", function.getProperty()) != null)
			task.getProperty().add(findProperty("fixed cost", function.getProperty()));

		if (findProperty("category", function.getProperty()) != null)
			task.getProperty().add(findProperty("category", function.getProperty()));

		// The objective is stored as a one-element, single-quoted, JSON-like array holding its
		// name and id.
		if (objective != null)
			task.getProperty().add(createProperty("associatedObjective", "[{ 'name': '" + getName(objective) + "', 'id': '" + objective.getId() + "' }]"));

		// A function with the "make" role also records its "Production capacity" value, inserted
		// unquoted as a number.
		if (function.getRole().contains("make")) {
			task.getProperty().add(
					createProperty("invokedFunction", "[{ 'name': '" + getName(function) + "', 'id': '" + function.getId() + "', 'type': '" + function.getType() + "', 'productionCapacity' : { 'value' : "
							+ findProperty("Production capacity", function.getProperty()).getValue() + ", 'type' : 'number' } }]"));
		} else {
			task.getProperty().add(createProperty("invokedFunction", "[{ 'name': '" + getName(function) + "', 'id': '" + function.getId() + "', 'type': '" + function.getType() + "' }]"));
		}

		if (partner != null) {
			// A supply chain partner also records its "available time" value as a number.
			if (partner.getRole().contains("supply_chain_partner")) {
				task.getProperty().add(createProperty("belongToPartner", "[{ 'name': '" + getName(partner) + "', 'id': '" + partner.getId() + "', 'type': '" + partner.getType()
						+ "', 'available time' : { 'value' : " + findProperty("available time", partner.getProperty()).getValue() + ", 'type' : 'number'} }]"));
			} else {
				task.getProperty().add(createProperty("belongToPartner", "[{ 'name': '" + getName(partner) + "', 'id': '" + partner.getId() + "', 'type': '" + partner.getType() + "' }]"));
			}
		}
		return task;
	}
}
