package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.DataHelper;
import fr.belmerix.gind.workflow.generator.InvalidParametersException;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;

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

public class SatisfactionStrategyDeduction extends AbstractDeductionStrategy {

	/**
	 * Static, so the "S" numbering continues across every instance and every deduction in the same
	 * JVM.
	 */
	private static int SOLUTIION_INDEX = 0;

	protected static Map<String, GJaxbNode> CACHED_ORGANIZATIONS = new HashMap<String, GJaxbNode>();

	public SatisfactionStrategyDeduction() throws Exception {
		// no implementation

	}

	@Override
	public String getName() {
		return "Satisfaction Strategy Process Deduction";
	}

	@Override
	protected GJaxbReports doDeduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		GJaxbReports reports = new GJaxbReports();
		try {

			GJaxbReport report = new GJaxbReport();
			report.setResult(new GJaxbResult());
			report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
			report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
			report.getResult().getAnalyticReport().setReportMessage("Details of deduction process: <br /><br />");

			// "satisfactionProperties" must hold a JSON array of properties, one of them named
			// "objectivesOrder" whose value is itself a JSON array string. A blank value or a
			// missing property fails with InvalidParametersException before any query runs.
			String orderingS = DataHelper.getValue("satisfactionProperties", data);
			if (orderingS == null || orderingS.isBlank()) {
				throw new InvalidParametersException("Ordering of objectives cannot be null");
			}

			JSONArray ordering = null;
			JSONArray orders = new JSONArray(orderingS);
			List<GJaxbProperty> props = fr.belmerix.gind.models.generic.modeler.GenericModelHelper.convertJSONArrayToPropertyList(orders);
			if (fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findProperty("objectivesOrder", props) == null) {
				throw new InvalidParametersException("Ordering of risks cannot be null");
			}
			ordering = new JSONArray(fr.belmerix.gind.models.generic.modeler.GenericModelHelper.findProperty("objectivesOrder", props).getValue());

			// we get all the objectives for the current case/collaboration
			// objective => map of G1,G2 => R1,R2
			// objective => G2 => R1,R2
			// we prioritize all the objectives
			// (O1,3),(O5,0),(O3,2),(O7,1),(O2,1)
			// we classify all objectives for each priority
			// 0: (O5)
			// 1: (O7,O2)
			// 2: (O3)
			// 3: (O1)
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> effectOrRisksByObjectiveByPiority = ProcessDeductionHelper.getInstance().createMapEffectOrRisksByObjectiveByPriority(currentCollaborationName, currentKnowledgeSpaceName, report, ordering, getCoreClient());

			// we find an accomplished path of x tasks for each objective
			// objective => O1 => P1
			// objective => O2 => P2
			// objective => O3 => P3
			Map<GJaxbNode, GJaxbGenericModel> pathByObj = ProcessDeductionHelper.getInstance().createMapPathByObjective(currentCollaborationName, currentKnowledgeSpaceName, report, effectOrRisksByObjectiveByPiority, getCoreClient());

			GJaxbGenericModel processDeduced = deduceProcess(currentCollaborationName, currentKnowledgeSpaceName, report, effectOrRisksByObjectiveByPiority, pathByObj);
			ProcessDeductionHelper.getInstance().cleanProcess(processDeduced);
			report.getResult().setGenericModel(processDeduced);
			// The report takes the model_instance_ name set in deduceProcess.
			report.setName(processDeduced.getName());
			reports.getReport().add(report);
			return reports;
		} catch (Exception e) {
			// The trace is printed and the same exception rethrown, so callers still see the
			// failure.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The strategy of deduction consists to to create a process from a collection
	 * of functions. Each of these function must represent an objective multiplied
	 * by an impacted environment.
	 * 
	 * @param currentCollaborationName
	 * @param currentKnowledgeSpaceName
	 * @param report
	 * @param effectOrRisksByObjectiveByPiority
	 * @param pathByObj
	 * @return
	 * @throws Exception
	 */
	private GJaxbGenericModel deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report,
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> effectOrRisksByObjectiveByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {

		// for each objective and its corresponding environment, we create a
		// corresponding bloc of tasks that is linked with its precaution rules against
		// all the other blocs (cf. allTasksBlocs). For each of these tasks, we add a
		// workflow bloc from the services of the functional bloodgraph and we add start
		// and stop gateways if needed
		TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = createTasksBlocByObjectiveByPriority(effectOrRisksByObjectiveByPiority, pathByObj, currentCollaborationName, currentKnowledgeSpaceName);

		// we create the gateways with their workflow bloc that must be parallelized.
		// Gateways that are sequence of workflow bloc
		List<List<GJaxbGenericModel>> allgateways = createAllGateways(tasksBlocByObjByPiority, currentCollaborationName, currentKnowledgeSpaceName);

		// we unify all the tasks of each gateway.
		// the start gateway and end gateway must be unified to the suitable beggining
		// and ending parts of processes
		List<GJaxbGenericModel> allunifiedGateways = unifyGateways(allgateways);

		// we attach each gateways just after the execution of end event defined by
		// precaution rules of the objective
		// for example for the objective O3 we must execute its gateway after
		// the execution of O1 if there is a precaution rule between them
		// the execution must be done just after the execution of all the leafs tasks of
		// the first bloc which is a precursor of the second bloc
		// After each execution of gateway, we must restart from the elements
		// that are associated with of latest gateways
		// BUT for the latest gateway we restart splitting from the first gateway +
		// latest elements
		GJaxbGenericModel process = createProcess(allunifiedGateways);

		// instanceId
		String processId = UUID.randomUUID().toString();
		// Overwrites the "S<n>" name and instance id set in createProcess. The process node keeps
		// the earlier id and name.
		process.setInstanceId("model_instance_" + processId);
		process.setName("model_instance_" + processId);

		// execute the Pertinence Indice equation
		createAnalyticReport(report, pathByObj);

		return process;
	}

	/**
	 * The Pertinence Indice is the plain average over objectives that have a non-empty path.
	 * Example: indices 80 and 60 give 140/2 = 70. An objective without a path marks the report
	 * INCOMPLETE and adds nothing to the sum or the count.
	 */
	private void createAnalyticReport(GJaxbReport report, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {
		double pertinenceIndiceGlobal = 0;
		int count = 0;
		report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "<br />Details of pertinence indice calcul:<br /><br />");
		for (Entry<GJaxbNode, GJaxbGenericModel> entry : pathByObj.entrySet()) {
			if (entry.getValue() != null && !entry.getValue().getNode().isEmpty()) {
				double pertinenceIndice = ProcessDeductionHelper.getInstance().calculatePertinenceIndice(entry.getValue());
				pertinenceIndiceGlobal += pertinenceIndice;
				count++;

				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : <br />&nbsp;&nbsp;&nbsp;" + ProcessDeductionHelper.getInstance().printPath(entry.getValue()) + " => " + DoubleHelper.formatWith2Decimal(pertinenceIndice) + " %<br />");
			} else {
				report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'<br />");
			}
		}
		// With no path at all, the indice stays unset rather than dividing by zero. The message
		// shows the formatted sum over the count.
		if (count != 0) {
			report.getResult().getAnalyticReport().setPertinenceIndice(DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal / count));
			report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "<br /><br />Pertinence Indice = " + DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal) + "/" + count + " = " + report.getResult().getAnalyticReport().getPertinenceIndice() + "<br />");
		}
	}

	/**
	 * Each group of blocs becomes one model holding all their nodes and edges, in group order.
	 * Nothing is deduplicated, and null or empty lists are skipped.
	 */
	private List<GJaxbGenericModel> unifyGateways(List<List<GJaxbGenericModel>> allgateways) {
		List<GJaxbGenericModel> allunifiedGateways = new ArrayList<GJaxbGenericModel>();
		for (List<GJaxbGenericModel> gateways : allgateways) {
			GJaxbGenericModel unifiedGateway = new GJaxbGenericModel();
			for (GJaxbGenericModel gateway : gateways) {
				if (gateway.getNode() != null && !gateway.getNode().isEmpty()) {
					unifiedGateway.getNode().addAll(gateway.getNode());
				}
				if (gateway.getEdge() != null && !gateway.getEdge().isEmpty()) {
					unifiedGateway.getEdge().addAll(gateway.getEdge());
				}
			}
			allunifiedGateways.add(unifiedGateway);
		}
		return allunifiedGateways;
	}

	private TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> createTasksBlocByObjectiveByPriority(TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> effectOrRisksByObjectiveByPiority,
			Map<GJaxbNode, GJaxbGenericModel> pathByObj, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = new TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>>();
		Map<GJaxbNode, GJaxbGenericModel> tasksBlocByObj = new HashMap<GJaxbNode, GJaxbGenericModel>();
		// Only objectives whose path has nodes get a bloc. The path supplies the organization and
		// the first service that the bloc's task invokes.
		for (Entry<GJaxbNode, GJaxbGenericModel> path : pathByObj.entrySet()) {
			if (path.getValue() != null && !path.getValue().getNode().isEmpty()) {
				GenericModelManager manager = new GenericModelManager(path.getValue());
				// we create a collection of sequence tasks by functions
				GJaxbNode organization = ProcessDeductionHelper.getInstance().findOrganization(manager);
				GJaxbNode service = ProcessDeductionHelper.getInstance().findFirstService(manager, organization);
				GJaxbGenericModel tasksBloc = createTasksBloc(service, organization, path.getKey(), currentCollaborationName, currentKnowledgeSpaceName);
				tasksBlocByObj.put(path.getKey(), tasksBloc);
			}
		}

		// Keys are a running counter 0..n-1, not the original priority. The TreeMap order is
		// therefore ascending priority, then the iteration order of each priority's map.
		int priorityIndex = 0;
		for (Map<GJaxbNode, List<GJaxbNode>> effectOrRisksByObjective : effectOrRisksByObjectiveByPiority.values()) {
			for (Entry<GJaxbNode, List<GJaxbNode>> entryEffectOrRiskAndObjectives : effectOrRisksByObjective.entrySet()) {
				GJaxbNode obj = entryEffectOrRiskAndObjectives.getKey();
				Map<GJaxbNode, GJaxbGenericModel> oMap = new HashMap<GJaxbNode, GJaxbGenericModel>();
				oMap.put(obj, new GJaxbGenericModel());
				// The value is null for an objective that got no bloc above.
				tasksBlocByObjByPiority.put(new Integer(priorityIndex), new AbstractMap.SimpleEntry<GJaxbNode, GJaxbGenericModel>(obj, tasksBlocByObj.get(obj)));
				priorityIndex++;
			}
		}
		return tasksBlocByObjByPiority;
	}

	private GJaxbGenericModel createProcess(List<GJaxbGenericModel> gateways) throws Exception {
		GJaxbGenericModel processGenericModel = new GJaxbGenericModel();
		processGenericModel.setName("S" + (++SOLUTIION_INDEX));
		processGenericModel.setInstanceId("process_" + UUID.randomUUID().toString());
		new GenericModelManager(processGenericModel);
		GJaxbNode processNode = new GJaxbNode();

		//Process
		processNode.getRole().add("process");
		processNode.getRole().add("task");
		processNode.getRole().add("scope");
		processNode.getRole().add("functional_task");
		processNode.getRole().add("temp");

		processNode.setType(new QName("http://fr.belmerix.gind/core-model", "Process"));

		processNode.getProperty().add(GenericModelHelper.createProperty("name", processGenericModel.getName()));

		processNode.setId(processGenericModel.getInstanceId());

		processGenericModel.getNode().add(processNode);

		if (gateways.size() > 0) {
			GJaxbGenericModel firstGateway = gateways.get(0);
			GJaxbGenericModel lastGateway = gateways.get(gateways.size() - 1);
			// A single group: its start events and its end events are each merged into one
			// StartEvent and one EndEvent, with no gateway between. First and last are the same
			// object, so both calls edit the same model.
			if (firstGateway == lastGateway) {
				changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
				changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
				addGatewayToProcess(firstGateway, processGenericModel, processNode);
			} else {
				// we know that it is just one startEvent and that this gateway is the first in
				// the process
				// so one correcting step is needed to remove all the other startEvents that are
				// not gateways and replace them by gateways
				GenericModelManager manager = new GenericModelManager(firstGateway);
				// With one start event, the first group keeps it as the process start. Only
				// several are merged behind a parallel gateway fed by a new single start event.
				if (manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "StartEvent")).size() > 1) {
					// we create a specific gateway to aggregate all the startEvents and we define a
					// single StartEvent
					GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
					GJaxbNode startEvent = new GJaxbNode();

					//Start event
					startEvent.getRole().add("event");
					startEvent.getRole().add("temp");

					startEvent.setId("startEvent_" + UUID.randomUUID().toString());
					startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));

					//Specific property for start event (deciding which process to execute on activation)
					startEvent.getProperty().add(GenericModelHelper.createProperty("processId", "process_" + UUID.randomUUID().toString()));

					startEvent.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));

					//Tag for checking pattern match
					startEvent.getRole().add("startEvent");

					firstGateway.getNode().add(startEvent);

					GJaxbEdge edge = new GJaxbEdge();
					edge.setId("sequence_" + UUID.randomUUID().toString());
					edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
					edge.getRole().add("sequence_flow");
					edge.getRole().add("temp");
					edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(startGatewayNode)));
					edge.setSource(startEvent);
					edge.setTarget(startGatewayNode);
					firstGateway.getEdge().add(edge);
				}
				// The first group's end events become a parallel gateway. The next group's start
				// gateway is merged into it later by connectGatewayNode.
				GJaxbNode endGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
				addGatewayToProcess(firstGateway, processGenericModel, processNode);

				// TODO here there can have a parallel execution for some blocs of the solution
				// instead to take all the gaetways from 1 to n-1

				for (int i = 1; i < gateways.size() - 1; i++) {
					GJaxbGenericModel currentGateway = gateways.get(i);
					GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), currentGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
					GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), currentGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
					// The group must be in the process before connectGatewayNode runs, because
					// that call removes the start gateway from the process node list.
					addGatewayToProcess(currentGateway, processGenericModel, processNode);
					connectGatewayNode(endGatewayNode, startGatewayNode, processGenericModel, processNode);
					// newEndGatewayNode was built before this reassignment, so connectGatewayNode
					// above still received the previous group's end gateway.
					endGatewayNode = newEndGatewayNode;
				}

				// now, we change the startEvent and the endEvent of the last Gateway
				GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));

				// Rebuilt because the manager of the first group does not index the last group.
				manager = new GenericModelManager(lastGateway);
				// we put all the endEvents as gateways and add just one EndEvent
				if (manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "EndEvent")).size() > 1) {
					GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
					GJaxbNode endEvent = new GJaxbNode();

					//End Event
					endEvent.getRole().add("event");
					endEvent.getRole().add("temp");

					endEvent.setId("endEvent_" + UUID.randomUUID().toString());
					endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));

					endEvent.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));

					endEvent.getRole().add("endEvent");

					lastGateway.getNode().add(endEvent);
					GJaxbEdge edge = new GJaxbEdge();
					edge.setId("sequence_" + UUID.randomUUID().toString());
					edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));

					//Helper tag (required to check for a sequence flow when we need to)
					edge.getRole().add("sequence_flow");
					edge.getRole().add("temp");

					edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(newEndGatewayNode) + " to " + GenericModelHelper.getName(endEvent)));
					edge.setSource(newEndGatewayNode);
					edge.setTarget(endEvent);
					lastGateway.getEdge().add(edge);
				}
				// Same order as in the loop: add the group first, then fold its start gateway into
				// the previous end gateway.
				addGatewayToProcess(lastGateway, processGenericModel, processNode);
				connectGatewayNode(endGatewayNode, startGatewayNode, processGenericModel, processNode);
			}
		}

		return processGenericModel;
	}

	/**
	 * Moves every outgoing edge of startGatewayNode onto endGatewayNode, so two consecutive groups
	 * share one gateway. Only outgoing edges are moved: a start gateway built from start events
	 * has no incoming edge.
	 */
	private void connectGatewayNode(GJaxbNode endGatewayNode, GJaxbNode startGatewayNode, GJaxbGenericModel process, GJaxbNode processNode) throws Exception {
		GenericModelManager manager = new GenericModelManager(process);
		List<GJaxbEdge> edges = manager.findOutputEdgesOfNode(startGatewayNode);
		edges.forEach(edge -> {
			edge.setSource(endGatewayNode);
		});
		// The node is removed from the process only; it is still listed in its own group model.
		process.getNode().remove(startGatewayNode);
	}

	private void addGatewayToProcess(GJaxbGenericModel gateway, GJaxbGenericModel process, GJaxbNode processNode) {
		process.getNode().addAll(gateway.getNode());
		process.getEdge().addAll(gateway.getEdge());

		//Set parent Process for each node that has been created
		gateway.getNode().forEach(n -> {
			n.setParentNode(processNode);
		});
	}

	/**
	 * Replaces every node of type eventName in the model with one new node. Its kind follows
	 * nodeType: a StartEvent, an EndEvent, or a "Gateway+" for any other local part. Edges of a
	 * replaced StartEvent get the new node as source, and edges of any other replaced type get it
	 * as target. Start events are therefore expected to have only outgoing edges, and end events
	 * only incoming ones. The new node is returned so callers can chain models through it.
	 */
	private GJaxbNode changeEventsByGatewayOrUniqueEvent(QName eventName, GJaxbGenericModel gateways, QName nodeType) throws Exception {
		GJaxbNode aggregatorNode = new GJaxbNode();

		if (nodeType.getLocalPart().equals("StartEvent")) {
			aggregatorNode.setId("startEvent_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));

			//Specific property for start event (deciding which process to execute on activation)
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("processId", "process_" + UUID.randomUUID().toString()));

			//Start Event
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
			aggregatorNode.getRole().add("startEvent");
			aggregatorNode.getRole().add("event");
		} else if (nodeType.getLocalPart().equals("EndEvent")) {
			aggregatorNode.setId("endEvent_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));

			//End Event
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
			aggregatorNode.getRole().add("endEvent");
			aggregatorNode.getRole().add("event");
		} else {
			aggregatorNode.setId("gateway_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));

			//Gateway+
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
			aggregatorNode.getRole().add("gateway");
			aggregatorNode.getRole().add("gateway+");
		}

		//Helper tag for deletion purposes
		aggregatorNode.getRole().add("temp");

		//Helper property for process visualization
		aggregatorNode.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));

		GenericModelManager manager = new GenericModelManager(gateways);
		// The matching nodes are collected before the new node is added. When nodeType equals
		// eventName, the new node would otherwise match as well and be removed along with the old
		// ones.
		List<GJaxbNode> nodes = manager.getNodesByType(eventName);
		// The new node is added even when nothing matches, in which case it stays unconnected.
		gateways.getNode().add(aggregatorNode);
		for (GJaxbNode node : nodes) {
			List<GJaxbEdge> impactedEdges = manager.findEdgesOfNode(node);
			for (GJaxbEdge impactedEdge : impactedEdges) {
				if (eventName.getLocalPart().equals("StartEvent")) {
					impactedEdge.setSource(aggregatorNode);
				} else {
					impactedEdge.setTarget(aggregatorNode);
				}
			}
		}
		// Old events are dropped only after every one of their edges points at the new node.
		for (GJaxbNode node : nodes) {
			gateways.getNode().remove(node);
		}
		return aggregatorNode;
	}

	// the algorithm of gateway va try to parallelized the blocs that have no common
	// elements described by the precaution rules. Another execution we limit the
	// execution by adding the previous and the future blocs
	private List<List<GJaxbGenericModel>> createAllGateways(TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority, String currentCollaborationName, String currentKnowledgeSpaceName)
			throws Exception {
		List<List<GJaxbGenericModel>> gateways = new ArrayList<List<GJaxbGenericModel>>();
		List<GJaxbGenericModel> allBlocs = new ArrayList<GJaxbGenericModel>();
		tasksBlocByObjByPiority.values().forEach(bloc -> {
			// Objectives without a path carry a null bloc and never reach a group.
			if (bloc.getValue() != null) {
				allBlocs.add(bloc.getValue());
			}
		});

		// Greedy grouping. Blocs are taken in priority order, and each joins a group in which no
		// bloc shares an impacted environment id or an organization id with it; otherwise it opens
		// a new group. Example: B1 (E1), B2 (E1), B3 (E2) give G1=[B1] and G2=[B2]; B3 fits both
		// groups and goes to G2.
		while (!allBlocs.isEmpty()) {
			GJaxbGenericModel firstBloc = allBlocs.remove(0);
			List<GJaxbGenericModel> validGateway = null;
			for (List<GJaxbGenericModel> currentGateway : gateways) {
				if (validPrecautionRules(firstBloc, currentGateway, currentCollaborationName, currentKnowledgeSpaceName)) {
					validGateway = currentGateway;
				}
			}
			if (validGateway == null) {
				// it means that the bloc is not valid against all precaution rules so we
				// replace it in the executionPath
				// it means that we create a new gateway because the rules are not valid for
				// this bloc
				List<GJaxbGenericModel> newGateway = new ArrayList<GJaxbGenericModel>();
				gateways.add(newGateway);
				newGateway.add(firstBloc);
			} else {
				// we add the current bloc to the gateway
				validGateway.add(firstBloc);
			}
		}
		return gateways;
	}

	@SuppressWarnings("unused")
	private String printGateway(List<GJaxbGenericModel> currentGateway) {
		String g = "";
		if (currentGateway != null) {
			for (GJaxbGenericModel gm : currentGateway) {
				g += "( " + printList(gm.getNode()) + "), ";
			}
			g = g.substring(0, g.length() - "), ".length());

		}
		return g;
	}

	/**
	 * A bloc may join a group only when none of its impacted environments and none of its
	 * organizations matches, by id, one found in any bloc of the group. A bloc with neither is
	 * valid everywhere, and a null group counts as empty.
	 */
	private boolean validPrecautionRules(GJaxbGenericModel bloc, List<GJaxbGenericModel> gateways, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<GJaxbNode> impactedEnvsOfBloc = findImpactedEnvironments(bloc, currentCollaborationName, currentKnowledgeSpaceName);
		List<GJaxbNode> concerningOrganizationsOfBloc = findOrganizations(bloc);

		for (GJaxbNode envBloc : impactedEnvsOfBloc) {
			if (gateways != null) {
				for (GJaxbGenericModel gateway : gateways) {
					List<GJaxbNode> impactedEnvsOfGateway = findImpactedEnvironments(gateway, currentCollaborationName, currentKnowledgeSpaceName);
					for (GJaxbNode envOtherBloc : impactedEnvsOfGateway) {
						if (envBloc.getId().equals(envOtherBloc.getId())) {
							return false;
						}
					}
				}
			}
		}
		for (GJaxbNode organizationBloc : concerningOrganizationsOfBloc) {
			if (gateways != null) {
				for (GJaxbGenericModel gateway : gateways) {
					List<GJaxbNode> organizationsOfGateway = findOrganizations(gateway);
					for (GJaxbNode organizationOtherBloc : organizationsOfGateway) {
						if (organizationBloc.getId().equals(organizationOtherBloc.getId())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Names are joined by ", "; an empty list gives "".
	 */
	private String printList(List<GJaxbNode> nodes) {
		String list = "";
		for (GJaxbNode node : nodes) {
			list += GenericModelHelper.getName(node) + ", ";
		}
		if (!list.isEmpty()) {
			list = list.substring(0, list.length() - ", ".length());
		}
		return list;
	}

	/**
	 * One entry per task holding an organization, with duplicates kept.
	 */
	private List<GJaxbNode> findOrganizations(GJaxbGenericModel bloc) {
		List<GJaxbNode> organizations = new ArrayList<GJaxbNode>();
		for (GJaxbNode task : bloc.getNode()) {
			if (task.getUserData("associatedOrganization") != null) {
				organizations.add((GJaxbNode) task.getUserData("associatedOrganization"));
			}
		}
		return organizations;
	}

	@SuppressWarnings("unchecked")
	private List<GJaxbNode> findImpactedEnvironments(GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<GJaxbNode> impactedEnvs = new ArrayList<GJaxbNode>();
		for (GJaxbNode task : bloc.getNode()) {
			if (task.getUserData("associatedImpactedEnvironments") != null) {
				impactedEnvs.addAll((List<GJaxbNode>) task.getUserData("associatedImpactedEnvironments"));
			}
		}
		return impactedEnvs;
	}

	/**
	 * A bloc is the objective's task plus the upstream Requires chains and the downstream Implies
	 * chains of its service.
	 */
	private GJaxbGenericModel createTasksBloc(GJaxbNode function, GJaxbNode organization, GJaxbNode objective, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbGenericModel bloc = new GJaxbGenericModel();
		GJaxbNode task = ProcessDeductionHelper.getInstance().createTask(function, objective, organization, project);
		bloc.getNode().add(task);

		// OK we add the post and pre requisites for the current task
		addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Requires"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);
		addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Implies"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);

		// The effect or risk attached to the objective decides which environments the task
		// impacts. Those environments feed the checks in validPrecautionRules.
		GJaxbNode effectOrRisk = (GJaxbNode) objective.getUserData("associatedEffectOrRisk");
		if (effectOrRisk != null) {
			GJaxbGenericModel impactedEnvsNode = getCoreClient().singleQuery(new String("match (n1 { modelNodeId: '" + escapeCypherLiteral(effectOrRisk.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' })-[:`{http://fr.belmerix.gind/core-model}Impacts`]->(n2) return n2")
					.replace("${collaboration}", escapeCypherLiteral(currentCollaborationName)).replace("${knowledgeSpace}", escapeCypherLiteral(currentKnowledgeSpaceName)), currentCollaborationName, currentKnowledgeSpaceName, "objectives");
			if (impactedEnvsNode != null && impactedEnvsNode.getNode() != null) {
				// Set even when the query returns no node, as an empty list.
				task.setUserData("associatedImpactedEnvironments", impactedEnvsNode.getNode());
			}
			if (impactedEnvsNode != null && impactedEnvsNode.getNode() != null && !impactedEnvsNode.getNode().isEmpty()) {
				// Expects createTask to give the task a "name" property. Example: a task "T"
				// impacting A and B becomes "T (A,B)".
				String name = GenericModelHelper.findProperty("name", task.getProperty()).getValue();
				name += " (";
				for (GJaxbNode node : impactedEnvsNode.getNode()) {
					name += GenericModelHelper.getName(node) + ",";
				}
				name = name.substring(0, name.length() - ",".length());
				name += ")";
				GenericModelHelper.findProperty("name", task.getProperty()).setValue(name);
			}
		}
		task.setUserData("invokedFunction", function);
		// Read back by findOrganizations, which ignores a null organization.
		task.setUserData("associatedOrganization", organization);
		task.setUserData("associatedEffectOrRisk", effectOrRisk);

		return bloc;
	}

	/**
	 * Walks the Requires graph backward or the Implies graph forward from service, depth first. It
	 * adds one task and one sequence flow per requisite. A chain ends only at a service with no
	 * requisite, where a start or end event closes it, so the reachable graph must have no cycle.
	 * A service reached along two chains gets two tasks.
	 */
	private void addPresPostRequisiteOnTask(QName requisiteDirection, GJaxbNode service, GJaxbNode task, GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<GJaxbNode> requisiteServices = findPrePostServices(service.getId(), requisiteDirection, currentCollaborationName, currentKnowledgeSpaceName);
		if (requisiteServices != null && !requisiteServices.isEmpty()) {
			for (GJaxbNode requisiteService : requisiteServices) {
				// Only the first organization returned is used. Without one, the task has no
				// associatedOrganization and takes no part in organization checks.
				GJaxbGenericModel response = getCoreClient().singleQuery(new String(
						"match (n1:organization)-[r { type: '" + new QName("http://fr.belmerix.gind/core-model", "Provides").toString() + "' } ]->(n2:function { modelNodeId: '" + escapeCypherLiteral(requisiteService.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n1")
						.replace("${collaboration}", escapeCypherLiteral(currentCollaborationName)).replace("${knowledgeSpace}", escapeCypherLiteral(currentKnowledgeSpaceName)), currentCollaborationName, currentKnowledgeSpaceName, "functions");

				GJaxbNode requisiteTask = null;
				if (response != null && !response.getNode().isEmpty()) {
					requisiteTask = ProcessDeductionHelper.getInstance().createTask(requisiteService, null, response.getNode().get(0), project);
					requisiteTask.setUserData("associatedOrganization", response.getNode().get(0));
				} else {
					requisiteTask = ProcessDeductionHelper.getInstance().createTask(requisiteService, null, null, project);
				}

				bloc.getNode().add(requisiteTask);

				GJaxbEdge requisiteEdge = new GJaxbEdge();
				requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
				requisiteEdge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));

				//Helper tag (required to check for a sequence flow when we need to)
				requisiteEdge.getRole().add("sequence_flow");
				requisiteEdge.getRole().add("temp");

				// Requires puts the requisite task before the task; Implies puts it after.
				if (requisiteDirection.getLocalPart().equals("Requires")) {
					requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(requisiteTask) + " to " + GenericModelHelper.getName(task)));
					requisiteEdge.setSource(requisiteTask);
					requisiteEdge.setTarget(task);
				} else {
					requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(requisiteTask)));
					requisiteEdge.setSource(task);
					requisiteEdge.setTarget(requisiteTask);
				}
				bloc.getEdge().add(requisiteEdge);

				// we browse all other elements of the functional blood graph
				addPresPostRequisiteOnTask(requisiteDirection, requisiteService, requisiteTask, bloc, currentCollaborationName, currentKnowledgeSpaceName);
			}
		} else {
			// no more requisite found, so we create a start or an end event
			GJaxbNode event = new GJaxbNode();
			// Each chain end gets its own event, so a bloc with several leaves holds several start
			// or end events, merged later in createProcess.
			event.getRole().add("event");
			event.getRole().add("temp");

			if (requisiteDirection.getLocalPart().equals("Requires")) {
				event.setId("startEvent_" + UUID.randomUUID().toString());
				event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
				event.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
				// Every start event gets a fresh processId.
				event.getProperty().add(GenericModelHelper.createProperty("processId", "process_" + UUID.randomUUID().toString()));
				event.getRole().add("startEvent");
			} else {
				event.setId("endEvent_" + UUID.randomUUID().toString());
				event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
				event.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
				event.getRole().add("endEvent");
			}
			bloc.getNode().add(event);

			GJaxbEdge requisiteEdge = new GJaxbEdge();
			requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
			requisiteEdge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));

			//Helper tag (required to check for a sequence flow when we need to)
			requisiteEdge.getRole().add("sequence_flow");
			requisiteEdge.getRole().add("temp");

			if (requisiteDirection.getLocalPart().equals("Requires")) {
				requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(event) + " to " + GenericModelHelper.getName(task)));
				requisiteEdge.setSource(event);
				requisiteEdge.setTarget(task);
			} else {
				requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(event)));
				requisiteEdge.setSource(task);
				requisiteEdge.setTarget(event);
			}
			bloc.getEdge().add(requisiteEdge);
		}
	}

	/**
	 * Returns null when the query yields no model; the caller treats null and an empty list alike.
	 */
	private List<GJaxbNode> findPrePostServices(String serviceId, QName preOrPostTypeEdge, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbGenericModel response = getCoreClient().singleQuery(new String("match (n1:function { modelNodeId: '" + escapeCypherLiteral(serviceId) + "_c__${collaboration}_k__${knowledgeSpace}' })-[r { type: '" + escapeCypherLiteral(preOrPostTypeEdge.toString()) + "' } ]->(n2:function) return n2")
				.replace("${collaboration}", escapeCypherLiteral(currentCollaborationName)).replace("${knowledgeSpace}", escapeCypherLiteral(currentKnowledgeSpaceName)), currentCollaborationName, currentKnowledgeSpaceName, "functions");
		if (response != null) {
			return response.getNode();
		}
		return null;
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash inserted before a quote
	 * is not doubled again. Example: a'b becomes a\'b, and a\b becomes a\\b. Null is returned as
	 * is, and string concatenation then writes it as "null".
	 */
	private static String escapeCypherLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public String getDescription() {
		return "This strategy has been implemented for NRBC usecases but it could be used for any usecases. It is the first strategy implemented.";
	}

	@Override
	public String getFavoriteDomains() {
		return "crisis";
	}

	@Override
	public String getJavascriptFunction() {
		String function = "this.createSatisfactionStrategyDialog({ data: { processGeneratorData: deductionStrategy }})";
		return function;
	}
}
