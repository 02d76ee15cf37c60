/*
 * Deduces a process model from prioritised risks or effects and the objectives that answer them,
 * then publishes it and reports how pertinent the chosen paths are. The public deduceProcess reads
 * the ordering, gets from ProcessDeductionHelper the objectives per risk per priority and a path
 * per objective, and hands both to the private deduceProcess. That method builds one task bloc per
 * objective with a path, each a chain of start event, required tasks, main task, implied tasks and
 * end event. It then groups blocs that share no impacted environment and no partner, merges each
 * group into one model and chains the groups through Gateway+ nodes into a single process. Bloc
 * parts carry user data on their nodes (associatedPartner, associatedImpactedEnvironments), which
 * the grouping rules read back.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.DataHelper;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;

/**
 * Plugs into the deduction framework through AbstractDeductionStrategy, which supplies
 * getCoreClient for Cypher queries and getModelClient for publishing; the remaining overrides only
 * return fixed strings for the name, the description and the browser-side form that launches the
 * strategy.
 */
public class SatisfactionStrategyDeduction extends AbstractDeductionStrategy {

	/**
	 * Label under which the strategy is shown; it is a fixed string, independent of any input.
	 */
	@Override
	public String getName() {
		return "Satisfaction Strategy Process Deduction";
	}

	/**
	 * Produces a report list holding exactly one report, whose analytic status starts as COMPLETE
	 * and may be lowered to INCOMPLETE by createAnalyticReport. The report is added only at the
	 * very end, and any exception is printed and rethrown, so callers get either the full list or
	 * the exception, never a partly filled list.
	 */
	@Override
	public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
		GJaxbReports reports = new GJaxbReports();
		
		try {
		
			GJaxbReport report = new GJaxbReport();
			report.setResult(new GJaxbResult());
			report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
			report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
			report.getResult().getAnalyticReport().setReportMessage("Details of deduction process: \n\n");
			
			// The ordering entry is JSON array text; the assert only fires when assertions are
			// enabled, so with them off a null or blank value leaves the empty array below and the
			// helper receives no ordering.
			String orderingS = DataHelper.getValue("ordering", data);
			assert orderingS != null : "Ordering of risks cannot be null";
			
			JSONArray ordering = new JSONArray();
			if(orderingS != null && !orderingS.trim().isEmpty()) {
				ordering = new JSONArray(orderingS);
			}
		
			/*
				Pour chaque risque et chaque objectif on recupere les informations dans deux structures : Map<Risk, List(objectifs)> par priorite et Map<Objectif, pathPourObjectif>
				ce qui nous permet de recuperer la liste des objectifs pour un risque specifique ainsi que le bon chemin pour un objectif
			*/
			
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = ProcessDeductionHelper.createMapObjectivesByEffectOrRiskByPriority(currentCollaborationName, currentKnowledgeSpaceName, report, ordering, getCoreClient());
			// Keys of this map drive bloc creation and the analytic report; a null or node-less
			// value is treated downstream as no path found for that objective.
			Map<GJaxbNode, GJaxbGenericModel> pathByObj = ProcessDeductionHelper.createMapPathByObjective(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority, getCoreClient());		
			
			// Delegates to the overload that builds, publishes and scores the model; the report
			// passed in is the same one filled above, so its message keeps accumulating.
			GJaxbGenericModel processDeduced = deduceProcess(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority, pathByObj);
			
			report.getResult().setGenericModel(processDeduced);
			// The report is named after the model, whose name is built from a random UUID in the
			// private deduceProcess.
			report.setName(processDeduced.getName());
			
			reports.getReport().add(report);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return reports;
	}
	
	/**
	 * Runs the deduction steps in a fixed order, each consuming only the output of the one before:
	 * grouping needs the blocs, unifying needs the groups and chaining needs the unified models.
	 * Publishing happens before the analytic report, so a failed publish throws before any
	 * pertinence is computed.
	 */
	private GJaxbGenericModel deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {
		// First removes nodes labelled temp, together with the relationships between them, from
		// the knowledge space; the events, gateways and edges built below also carry the role
		// temp.
		getCoreClient().singleQuery(new String("match (n1:temp)-[r]->(n2:temp), (n3:temp) delete n1, n2, r, n3"), currentCollaborationName, currentKnowledgeSpaceName);

		//Create tasks bloc by objective by priority - partie 1
		TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = createTasksBlocByObjectiveByPriority(objectivesByEffectOrRiskByPiority, pathByObj, currentCollaborationName, currentKnowledgeSpaceName);
		//Determine all gateways - partie 2
		List<List<GJaxbGenericModel>> allgateways = createAllGateways(tasksBlocByObjByPiority, currentCollaborationName, currentKnowledgeSpaceName);
		//Determine all unified gateways - partie 3
		List<GJaxbGenericModel> allunifiedGateways = unifyGateways(allgateways);
		//Create process - partie 4 et 5
		GJaxbGenericModel process = createProcess(allunifiedGateways);
		
		//la suite correspond à la publication du modele
		String processId = UUID.randomUUID().toString();
		// Instance id and name share one UUID, so the report name set by the caller equals the
		// instance id, model_instance_ followed by the generated UUID.
		process.setInstanceId("model_instance_" + processId);
		process.setName("model_instance_" + processId);
		GJaxbPublishModel request = new GJaxbPublishModel();
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
		request.setGenericModel(process);
		// The request targets the same collaboration and knowledge space as the queries above, so
		// the process is published next to the knowledge it was deduced from.
		getModelClient().publishModel(request);
		
		//compute pertinence indice of each path and of the whole deduced process - partie 6
		createAnalyticReport(report, pathByObj);

		return process;
	}

	/**
	 * Averages the pertinence indices of objectives that have a path and appends one line per
	 * objective to the report message. Example: paths scoring 80 and 60 plus one objective without
	 * a path give 140/2 = 70, and the status becomes INCOMPLETE because of the missing path. With
	 * no path at all, count stays 0, no division happens and no pertinence indice is set.
	 */
	private void createAnalyticReport(GJaxbReport report, Map<GJaxbNode, GJaxbGenericModel> pathByObj) {
		double pertinenceIndiceGlobal = 0;
		int count = 0;
		
		report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\nDetails of pertinence indice calcul:\n\n");
		
		for(Entry<GJaxbNode, GJaxbGenericModel> entry : pathByObj.entrySet()) {
			// A null value and an empty path are treated alike as no path found; only found paths
			// count toward the average.
			if(entry.getValue() != null && !entry.getValue().getNode().isEmpty()) {
				double pertinenceIndice = ProcessDeductionHelper.calculatePertinenceIndice(entry.getValue());
				pertinenceIndiceGlobal += pertinenceIndice;
				count++;
				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : \n\t" + ProcessDeductionHelper.printPath(entry.getValue()) + " => " + DoubleHelper.formatWith2Decimal(pertinenceIndice) +" %\n");
				System.out.println("path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : " + ProcessDeductionHelper.printPath(entry.getValue()) + " => " + pertinenceIndice + " %");
			} else {
				report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'\n");
				System.out.println("no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'");
			}
		}
		
		if(count != 0) {
			// The stored indice is the average formatted to two decimals, while the message shows
			// the formatted sum and the count that produced it.
			report.getResult().getAnalyticReport().setPertinenceIndice(DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal/count));
			report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\n\nPertinence Indice = " + DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal) + "/" + count + " = " + report.getResult().getAnalyticReport().getPertinenceIndice() + "\n");
		}
	}

	/**
	 * Flattens each group into one model by concatenating the nodes and edges of its blocs in
	 * group order; references are added as they are, with no copy or deduplication, so the node
	 * objects stay shared with the bloc models and later rewiring in createProcess changes them in
	 * place.
	 */
	private List<GJaxbGenericModel> unifyGateways(List<List<GJaxbGenericModel>> allgateways) {
		List<GJaxbGenericModel> allunifiedGateways = new ArrayList<GJaxbGenericModel>();
		
		for(List<GJaxbGenericModel> gateways : allgateways) {
			GJaxbGenericModel unifiedGateway = new GJaxbGenericModel();
			for(GJaxbGenericModel gateway : gateways) {	
				if(gateway.getNode() != null && !gateway.getNode().isEmpty()) {
					unifiedGateway.getNode().addAll(gateway.getNode());
				}
				if(gateway.getEdge() != null && !gateway.getEdge().isEmpty()) {
					unifiedGateway.getEdge().addAll(gateway.getEdge());
				}
			}
			allunifiedGateways.add(unifiedGateway);
		}
		
		return allunifiedGateways;
	}

	/*
		Il faut construire autant de blocs de taches/evenements qu'il y a des objectifs
	*/
	private TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> createTasksBlocByObjectiveByPriority(TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		// Builds one bloc per objective with a non-empty path, then renumbers all objectives into
		// consecutive integer keys from 0, following ascending priority and then the iteration
		// order of each priority's map. An objective without a bloc still gets an index, mapped to
		// a null model, which createAllGateways skips. An objective listed under two risks gets
		// two indices that share the same bloc object.
		TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = new TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>>();
		
		/*
			Creer un sous bloc genericModel qui contient toutes les taches d'une fonction ou chaine de fonction et les événements de début et de fin en mettant en pre-requis et post requis services et taches
		*/
		Map<GJaxbNode, GJaxbGenericModel> tasksBlocByObj = new HashMap<GJaxbNode, GJaxbGenericModel>();
		for(Entry<GJaxbNode, GJaxbGenericModel> path : pathByObj.entrySet()) {
			if(path.getValue() != null && !path.getValue().getNode().isEmpty()) {
				GenericModelManager manager = new GenericModelManager(path.getValue());
				// The partner and the first service found for that partner are looked up in the
				// objective's path; the service becomes the invoked function of the bloc's main
				// task.
				GJaxbNode partner = ProcessDeductionHelper.findPartner(manager);
				GJaxbNode service = ProcessDeductionHelper.findFirstService(manager, partner);
				
				GJaxbGenericModel tasksBloc = createTasksBloc(service, partner, path.getKey(), currentCollaborationName, currentKnowledgeSpaceName);
				
				tasksBlocByObj.put(path.getKey(), tasksBloc);
			}
		}
		
		// The index counts objectives across all priorities, so a lower index means an earlier
		// place in the ordering, which fixes the order in which createAllGateways considers blocs.
		int priorityIndex = 0;
		
		for(Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
			for(Entry<GJaxbNode, List<GJaxbNode>> entryEffectOrRiskAndObjectives : effectOrRiskByObjectives.entrySet()) {
				for(GJaxbNode obj : entryEffectOrRiskAndObjectives.getValue()) {				
					Map<GJaxbNode, GJaxbGenericModel> oMap = new HashMap<GJaxbNode, GJaxbGenericModel>();
					oMap.put(obj, new GJaxbGenericModel());
					
					tasksBlocByObjByPiority.put(new Integer(priorityIndex), new AbstractMap.SimpleEntry<GJaxbNode, GJaxbGenericModel>(obj, tasksBlocByObj.get(obj)));
					priorityIndex ++;
				}
			}
		}
		return tasksBlocByObjByPiority;
	}
	
	/**
	 * Chains the unified groups into one process. With one group, all its start events are merged
	 * into a single StartEvent and all its end events into a single EndEvent. With several groups,
	 * the end events of each group merge into a Gateway+ node, and the start events of each later
	 * group merge into a Gateway+ node that is then dissolved by moving its outgoing edges onto
	 * the previous group's end gateway. Example with groups G0, G1, G2: G0's end gateway feeds
	 * G1's blocs, and G1's end gateway feeds G2's blocs. An empty list yields an empty process.
	 */
	private GJaxbGenericModel createProcess(List<GJaxbGenericModel> gateways) throws Exception {
		//Create process - partie 4 et 5

		GJaxbGenericModel process = new GJaxbGenericModel();
		
		//plusieurs cas possible (1 gateway ou plusieurs gateways)
		if(gateways.size() > 0) {
			GJaxbGenericModel firstGateway = gateways.get(0);
			GJaxbGenericModel lastGateway = gateways.get(gateways.size()-1);
	
			// Reference equality holds only when the list has one element, since unifyGateways
			// makes a distinct model object for each group.
			if(firstGateway == lastGateway) {
				// Passing StartEvent as the node type makes the aggregator an event rather than a
				// gateway, so the process keeps exactly one start and one end event.
				changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
				changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
				
				addGatewayToProcess(firstGateway, process);
			} else {
				GenericModelManager manager = new GenericModelManager(firstGateway);
				// A first group with a single start event keeps it as the process start; only
				// several starts need a Gateway+ fan-out behind a fresh StartEvent.
				if(manager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent")).size() > 1) {
					GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"), firstGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
					
					GJaxbNode startEvent = new GJaxbNode();
					startEvent.getRole().add("event");
					startEvent.getRole().add("temp");				
					startEvent.setId("startEvent_" + UUID.randomUUID().toString());
					startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));
					startEvent.setType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
					startEvent.getRole().add("StartEvent");
			
					firstGateway.getNode().add(startEvent);
					
					GJaxbEdge edge = new GJaxbEdge();
					edge.setId("sequence_" + UUID.randomUUID().toString());
					edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
					edge.getRole().add("sequence_flow");
					edge.getRole().add("temp");
					edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(startGatewayNode)));
					edge.setSource(startEvent);
					edge.setTarget(startGatewayNode);
					
					firstGateway.getEdge().add(edge);
				}
				// The first group's end events always merge into a Gateway+ node, kept in
				// endGatewayNode as the junction that the next group's start gateway is joined to.
				GJaxbNode endGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
				addGatewayToProcess(firstGateway, process);
				
				for(int i = 1; i < gateways.size()-1; i++) {
					GJaxbGenericModel currentGateway = gateways.get(i);
			
					GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"), currentGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
					GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"), currentGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
						
					// The group must be added first: connectGatewayNode looks up the start
					// gateway's outgoing edges in the process, which holds them only after this
					// call.
					addGatewayToProcess(currentGateway, process);
						
					// Edges leaving this group's start gateway now leave the previous group's end
					// gateway, and the start gateway node is dropped, so the two groups run in
					// sequence.
					connectGatewayNode(endGatewayNode, startGatewayNode, process);
					
					// This group's end gateway becomes the junction for the next group.
					endGatewayNode = newEndGatewayNode;
				}
	
				// The last group's start events always merge into a Gateway+ node, which is
				// dissolved into the previous junction once the group is added.
				GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
				
				manager = new GenericModelManager(lastGateway);
				// Mirrors the start handling of the first group: a single end event stays as the
				// process end, while several are joined through a Gateway+ into a fresh EndEvent.
				if(manager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent")).size() > 1) {	
					GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"), lastGateway, new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));

					GJaxbNode endEvent = new GJaxbNode();
					endEvent.getRole().add("event");
					endEvent.getRole().add("temp");
					
					endEvent.setId("endEvent_" + UUID.randomUUID().toString());
					endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));
					endEvent.setType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
					endEvent.getRole().add("EndEvent");
			
					lastGateway.getNode().add(endEvent);
					
					GJaxbEdge edge = new GJaxbEdge();
					edge.setId("sequence_" + UUID.randomUUID().toString());
					edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
					edge.getRole().add("sequence_flow");
					edge.getRole().add("temp");
					edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(newEndGatewayNode) + " to " + GenericModelHelper.getName(endEvent)));
					edge.setSource(newEndGatewayNode);
					edge.setTarget(endEvent);
					
					lastGateway.getEdge().add(edge);
				}
				addGatewayToProcess(lastGateway, process);
				
				connectGatewayNode(endGatewayNode, startGatewayNode, process);
			}
		}
		
		return process;
	}

	/**
	 * Rewires every output edge of startGatewayNode, as found in the process, to leave
	 * endGatewayNode instead, then removes startGatewayNode from the process nodes. The node is
	 * still listed in the group model it came from; only the process list loses it.
	 */
	private void connectGatewayNode(GJaxbNode endGatewayNode, GJaxbNode startGatewayNode, GJaxbGenericModel process) throws Exception {
		GenericModelManager manager = new GenericModelManager(process);
		List<GJaxbEdge> edges = manager.findOutputEdgesOfNode(startGatewayNode);
		
		edges.forEach(edge -> {
			edge.setSource(endGatewayNode);
		});
		
		process.getNode().remove(startGatewayNode);
	}

	/**
	 * Appends the group's node and edge references without copying, so an edge rewired later
	 * through the process is the same object as in the group.
	 */
	private void addGatewayToProcess(GJaxbGenericModel gateway, GJaxbGenericModel process) {
		process.getNode().addAll(gateway.getNode());
		process.getEdge().addAll(gateway.getEdge());
	}

	/**
	 * Replaces every node of type eventName in the model with one new aggregator node and returns
	 * it. The aggregator's kind comes from nodeType: StartEvent or EndEvent give an event,
	 * anything else a Gateway+ gateway, all marked temp and not monitorable. For start events each
	 * touching edge gets the aggregator as source, for end events as target, so three start events
	 * feeding three tasks become one node with three outgoing edges. If no node matches, the
	 * aggregator is still added, with no edges.
	 */
	private GJaxbNode changeEventsByGatewayOrUniqueEvent(QName eventName, GJaxbGenericModel gateways, QName nodeType) throws Exception {
		GJaxbNode aggregatorNode = new GJaxbNode();
		
		if(nodeType.getLocalPart().equals("StartEvent")) {
			aggregatorNode.setId("startEvent_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
			aggregatorNode.getRole().add("start_event");
			aggregatorNode.getRole().add("event");
		} else if(nodeType.getLocalPart().equals("EndEvent")) {
			aggregatorNode.setId("endEvent_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
			aggregatorNode.getRole().add("end_event");
			aggregatorNode.getRole().add("event");
		} else {
			aggregatorNode.setId("gateway_" + UUID.randomUUID().toString());
			aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
			aggregatorNode.setType(new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));//TODO : que fait t-on en cas de triple-gateway et + ???
			aggregatorNode.getRole().add("gateway");
			aggregatorNode.getRole().add("gateway+");
		}
		
		aggregatorNode.getRole().add("temp");
		aggregatorNode.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
		
		GenericModelManager manager = new GenericModelManager(gateways);
		// The lookup runs before the aggregator is added on the next line, so it searches the
		// model without the aggregator.
		List<GJaxbNode> nodes = manager.getNodesByType(eventName);
		
		gateways.getNode().add(aggregatorNode);
		for(GJaxbNode node : nodes) {
			List<GJaxbEdge> impactedEdges = manager.findEdgesOfNode(node);
		
			for(GJaxbEdge impactedEdge : impactedEdges) {
				if(eventName.getLocalPart().equals("StartEvent")) {
					impactedEdge.setSource(aggregatorNode);
				} else {
					impactedEdge.setTarget(aggregatorNode);
				}
			}
		}
		
		// Old events are removed only after all their edges are redirected, so no edge still
		// points at a removed node.
		for(GJaxbNode node : nodes) {
			gateways.getNode().remove(node);
		}
		
		return aggregatorNode;
	}

	/**
	 * Groups blocs greedily in index order: each bloc joins a group whose blocs share neither an
	 * impacted environment nor a partner with it, or starts a new group. When several groups
	 * qualify, the last one checked wins, since the loop keeps overwriting validGateway. Example:
	 * B0 (env A, partner P), B1 (env B, partner P), B2 (env C, partner Q): B1 clashes with B0 on P
	 * and starts group 1; B2 fits both groups and joins group 1.
	 */
	private List<List<GJaxbGenericModel>> createAllGateways(TreeMap<Integer, Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<List<GJaxbGenericModel>> gateways = new ArrayList<List<GJaxbGenericModel>>();
		List<GJaxbGenericModel> allBlocs = new ArrayList<GJaxbGenericModel>();
		// Null entries come from objectives without a path and are dropped here.
		tasksBlocByObjByPiority.values().forEach(bloc -> {
			if(bloc.getValue() != null) {
				allBlocs.add(bloc.getValue());	
			}
		});
			
		while(!allBlocs.isEmpty()) {
			GJaxbGenericModel firstBloc = allBlocs.remove(0);
			
			System.out.println("firstBloc: " + printList(firstBloc.getNode()));
			
			List<GJaxbGenericModel> validGateway = null;
			for (List<GJaxbGenericModel> currentGateway : gateways) {
				if (validPrecautionRules(firstBloc, currentGateway, currentCollaborationName, currentKnowledgeSpaceName)) {
					validGateway = currentGateway;
				}
			}
				
			if(validGateway == null) {
				List<GJaxbGenericModel> newGateway = new ArrayList<GJaxbGenericModel>();
				gateways.add(newGateway);
				newGateway.add(firstBloc);
					
				System.out.println("newGateway: " + printGateway(newGateway));
			} else {
				validGateway.add(firstBloc);
			}
		}
		
		return gateways;
	}
	
	/**
	 * Renders a group as one parenthesised node list per bloc for console tracing, with the
	 * trailing separator cut off.
	 */
	private String printGateway(List<GJaxbGenericModel> currentGateway) {
		String g = "";
		
		if(currentGateway != null) {
			for (GJaxbGenericModel gm : currentGateway) {
				g += "( " + printList(gm.getNode()) + "), ";
			}
			g = g.substring(0, (g.length() - "), ".length()));
		}
		return g;
	}
	
	/**
	 * Returns true when the bloc may join the group, and false as soon as one of its impacted
	 * environments or partners has the same id as one found in any bloc of the group. A null group
	 * accepts every bloc. Environments are checked fully before partners, so an environment clash
	 * returns before any partner is logged.
	 */
	private boolean validPrecautionRules(GJaxbGenericModel bloc, List<GJaxbGenericModel> gateways, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		//Il faut verifier que les precautions strategiques soient respectees
		
		/*
			Précautions stratégiques:
				1/ Aucun regroupement pour deux blocs portant sur le même *environnement impacte*
				2/ Aucun regroupement pour deux blocs possédant les mêmes *partenaires*
		*/
		
		//1 get impacted environnments of bloc
		//2 find partners of bloc
		List<GJaxbNode> impactedEnvsOfBloc = findImpactedEnvironments(bloc, currentCollaborationName, currentKnowledgeSpaceName);
		List<GJaxbNode> concerningPartnersOfBloc = findPartners(bloc);
		
		System.out.println("environment: " + printList(impactedEnvsOfBloc));
		
		//Rule 1:
		for(GJaxbNode envBloc : impactedEnvsOfBloc) {
			if(gateways != null) {
				for(GJaxbGenericModel gateway : gateways) {
					List<GJaxbNode> impactedEnvsOfGateway = findImpactedEnvironments(gateway, currentCollaborationName, currentKnowledgeSpaceName);
					System.out.println("other environment: " + printList(impactedEnvsOfGateway));
				
					for(GJaxbNode envOtherBloc : impactedEnvsOfGateway) {
						
						System.out.println(GenericModelHelper.getName(envBloc) + " == " + GenericModelHelper.getName(envOtherBloc));
						
						if(envBloc.getId().equals(envOtherBloc.getId())) {
							System.out.println("false");
							return false;
						}
					}
				}
			}
		}
		
		System.out.println("partner: " + printList(concerningPartnersOfBloc));
		
		//Rule 2:
		for(GJaxbNode partnerBloc : concerningPartnersOfBloc) {
			if(gateways != null) {
				for(GJaxbGenericModel gateway : gateways) {
					List<GJaxbNode> partnersOfGateway = findPartners(gateway);
					System.out.println("other partner: " + printList(partnersOfGateway));
					
					for(GJaxbNode partnerOtherBloc : partnersOfGateway) {
						
						System.out.println(GenericModelHelper.getName(partnerBloc) + " == " + GenericModelHelper.getName(partnerOtherBloc));
						
						if(partnerBloc.getId().equals(partnerOtherBloc.getId())) {
							System.out.println("false");
							return false;
						}
					}
				}
			}
		}
		
		System.out.println("true");
		
		return true;
	}
	
	/**
	 * Joins node names with a comma and a space and trims the last separator; an empty list gives
	 * an empty string.
	 */
	private String printList(List<GJaxbNode> nodes) {
		String list = "";
		for(GJaxbNode node : nodes) {
			list += GenericModelHelper.getName(node) + ", ";
		}
		
		if(!list.isEmpty()) {
			list = list.substring(0, (list.length() - ", ".length()));
		}
		
		return list;
	}

	/**
	 * Collects the associatedPartner user data of each node; main tasks are given it in
	 * createTasksBloc, requisite tasks only when a providing partner was found, and events are
	 * never given it by this class. Duplicates are kept.
	 */
	private List<GJaxbNode> findPartners(GJaxbGenericModel bloc) {
		List<GJaxbNode> partners = new ArrayList<GJaxbNode>();
		
		for(GJaxbNode task : bloc.getNode()) {
			if(task.getUserData("associatedPartner") != null) {
				partners.add((GJaxbNode)task.getUserData("associatedPartner"));
			}
		}
		
		return partners;
	}

	/**
	 * Within this class only a bloc's main task is given associatedImpactedEnvironments, so a
	 * bloc's environments are those impacted by its objective's effect or risk.
	 */
	private List<GJaxbNode> findImpactedEnvironments(GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<GJaxbNode> impactedEnvs = new ArrayList<GJaxbNode>();	 
		
		for(GJaxbNode task : bloc.getNode()) {
			if(task.getUserData("associatedImpactedEnvironments") != null) {
				impactedEnvs.addAll((Collection<? extends GJaxbNode>) task.getUserData("associatedImpactedEnvironments"));
			}
		}
		
		return impactedEnvs;
	}

	/*
		Apres avoir identifie la fonction qui va remplir l'objectif qui va remplir le risque il faut creer son sous bloc
	*/

	private GJaxbGenericModel createTasksBloc(GJaxbNode function, GJaxbNode partner, GJaxbNode objective, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		//TODO : comment gerer la notion de risque/objectifs communs entre plusieurs fonctions ?
		
		GJaxbGenericModel bloc = new GJaxbGenericModel();
			
		// Builds one objective's bloc around a task invoking function for partner: Requires
		// relations are walked upstream and Implies relations downstream, each branch ending in
		// its own start or end event. The task then receives the user data the grouping rules
		// read, and its name is suffixed with the impacted environments, e.g. a task named
		// Decontaminate impacting Water and Air becomes Decontaminate (Water,Air).
		GJaxbNode task = ProcessDeductionHelper.createTask(function, objective, partner);
		
		bloc.getNode().add(task);
		
		// The task must already be in the bloc, since the requisite edges attach to it; the two
		// calls only add nodes and edges, so their order changes node order, not the resulting
		// graph.
		addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Requires"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);
		addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Implies"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);
		
		GJaxbNode effectOrRisk = (GJaxbNode)objective.getUserData("associatedEffectOrRisk");

		// Queries the nodes reached from the effect or risk through Impacts relations, matched by
		// its scoped modelNodeId.
		GJaxbGenericModel impactedEnvsNode = getCoreClient().singleQuery(new String("match (n1 { modelNodeId: " + modelNodeIdLiteral(effectOrRisk.getId(), currentCollaborationName, currentKnowledgeSpaceName) + " })-[:`{http://fr.belmerix.gind/core-model}Impacts`]->(n2) return n2"), currentCollaborationName, currentKnowledgeSpaceName);
		
		task.setUserData("invokedFunction", function);
		task.setUserData("associatedPartner", partner);
		task.setUserData("associatedEffectOrRisk", effectOrRisk);
		// This user data is what findPartners and findImpactedEnvironments read back during
		// grouping.
		if(impactedEnvsNode != null && impactedEnvsNode.getNode() != null) {
			task.setUserData("associatedImpactedEnvironments", impactedEnvsNode.getNode());
		}
		
		if(impactedEnvsNode != null && impactedEnvsNode.getNode() != null && !impactedEnvsNode.getNode().isEmpty()) {
			String name = GenericModelHelper.findProperty("name", task.getProperty()).getValue();
			name += " (";
			for(GJaxbNode node : impactedEnvsNode.getNode()) {
				name += GenericModelHelper.getName(node) + ",";
				}
			// Drops the final comma; this branch only runs for a non-empty list, so there is
			// always one to drop.
			name = name.substring(0, (name.length() - ",".length()));
			name += ")";
			
			GenericModelHelper.findProperty("name", task.getProperty()).setValue(name);
		}
		
		return bloc;
	}
	
	/**
	 * Recursively expands a task along the Requires or Implies relations of its function. For
	 * Requires each required function becomes a task with an edge into the current task; for
	 * Implies the edge leaves the current task. A function with no such relation ends the branch
	 * with a StartEvent or EndEvent, so every branch gets its own event: a function requiring two
	 * others that require nothing yields two start events.
	 */
	private void addPresPostRequisiteOnTask(QName requisiteDirection, GJaxbNode service, GJaxbNode task, GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		List<GJaxbNode> requisiteServices = findPrePostServices(service.getId(), requisiteDirection, currentCollaborationName, currentKnowledgeSpaceName);
		if(requisiteServices != null && !requisiteServices.isEmpty()) {
			for(GJaxbNode requisiteService : requisiteServices) {
				// Finds partners providing the required function; only the first returned one is
				// attached, and without any the task is created with no partner and carries no
				// associatedPartner, so it plays no part in the partner rule.
				GJaxbGenericModel response = getCoreClient().singleQuery(new String("match (n1:partner)-[r { type: '" + escapeCypherString(new QName("http://fr.belmerix.gind/core-model", "Provides").toString()) + "' } ]->(n2:function { modelNodeId: " + modelNodeIdLiteral(requisiteService.getId(), currentCollaborationName, currentKnowledgeSpaceName) + " }) return n1"), currentCollaborationName, currentKnowledgeSpaceName);		
				
				GJaxbNode requisiteTask = null;
				if(response != null && !response.getNode().isEmpty()) {	
					requisiteTask = ProcessDeductionHelper.createTask(requisiteService, null, response.getNode().get(0));
					requisiteTask.setUserData("associatedPartner", response.getNode().get(0));
				} else {
					requisiteTask = ProcessDeductionHelper.createTask(requisiteService, null, null);
				}
				bloc.getNode().add(requisiteTask);

				GJaxbEdge requisiteEdge = new GJaxbEdge();
				requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
				requisiteEdge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
				requisiteEdge.getRole().add("sequence_flow");
				requisiteEdge.getRole().add("temp");	
				
				if(requisiteDirection.getLocalPart().equals("Requires")) {
					requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(requisiteTask) + " to " + GenericModelHelper.getName(task)));
					requisiteEdge.setSource(requisiteTask);
					requisiteEdge.setTarget(task);
				} else {
					requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(requisiteTask)));
					requisiteEdge.setSource(task);
					requisiteEdge.setTarget(requisiteTask);
				}
				bloc.getEdge().add(requisiteEdge);
				
				//meme methode de deduction de pre et posRequis de maniere recursives des services possibles
				addPresPostRequisiteOnTask(requisiteDirection, requisiteService, requisiteTask, bloc, currentCollaborationName, currentKnowledgeSpaceName);
			}
		} else { //cela peut etre une fonction de debut ou de fin
			GJaxbNode event = new GJaxbNode();
			event.getRole().add("event");
			event.getRole().add("temp");
			
			if(requisiteDirection.getLocalPart().equals("Requires")) {
				event.setId("startEvent_" + UUID.randomUUID().toString());
				event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
				event.setType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
				event.getRole().add("StartEvent");
			} else {
				event.setId("endEvent_" + UUID.randomUUID().toString());
				event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
				event.setType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
				event.getRole().add("EndEvent");
			}
		
			bloc.getNode().add(event);
			
			GJaxbEdge requisiteEdge = new GJaxbEdge();
			requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
			requisiteEdge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
			requisiteEdge.getRole().add("sequence_flow");
			requisiteEdge.getRole().add("temp");
			if(requisiteDirection.getLocalPart().equals("Requires")) {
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
	 * Returns the functions linked from serviceId by the given relation type, or null when the
	 * query gives no response; addPresPostRequisiteOnTask treats null like an empty list.
	 */
	private List<GJaxbNode> findPrePostServices(String serviceId, QName preOrPostTypeEdge, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbGenericModel response = getCoreClient().singleQuery(new String("match (n1:function { modelNodeId: " + modelNodeIdLiteral(serviceId, currentCollaborationName, currentKnowledgeSpaceName) + " })-[r { type: '" + escapeCypherString(preOrPostTypeEdge.toString()) + "' } ]->(n2:function) return n2"), currentCollaborationName, currentKnowledgeSpaceName);		
		if(response != null) {
			return response.getNode();
		}
		return null;
	}

	/**
	 * Builds the quoted Cypher literal for a node scoped to a collaboration and knowledge space,
	 * e.g. id f1, collaboration c and space k give 'f1_c__c_k__k'.
	 */
	private static String modelNodeIdLiteral(String nodeId, String collaborationName, String knowledgeSpaceName) {
		return "'" + escapeCypherString(nodeId) + "_c__" + escapeCypherString(collaborationName) + "_k__" + escapeCypherString(knowledgeSpaceName) + "'";
	}

	/**
	 * Backslashes are doubled before quotes are escaped; the reverse order would also double the
	 * backslash just added before each quote. Example: O'Neil becomes O\'Neil. A null value
	 * becomes the text null.
	 */
	private static String escapeCypherString(String value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * Browser-side call that opens the strategy's form dialog; it is returned as JavaScript
	 * source, and its callback only logs to the console.
	 */
	@Override
	public String getJavascriptFunctionToCall() {
		String function = "new SatisfactionStrategyDeductionFormDialog(processGeneratorInstance, $http, sharedContextService, [], function() {\n" + 
				"                console.log(\"!!!!!!!!!!!!!!!!!! cypher generator genial\");\n" + 
				"            }).show();";
		return function;
	}
	
	/**
	 * Fixed description text shown with the strategy.
	 */
	@Override
	public String getDescription() {
		return "This strategy has been implemented for NRBC usecases but it could be used for any usecases. It is the first strategy implemented.";
	}

	/**
	 * Script tags for the form and its configuration; the ##application_name## token is left in
	 * the text as written.
	 */
	@Override
	public String getJavascriptOrCssExtensions() {
		return "\t<script type='text/javascript' src='/##application_name##/webjars/gind/workflowgenerator/javascripts/satisfactionStrategyDeductionForm.js'></script>\r\n" + 
				"\t<script type='text/javascript' src='/##application_name##/webjars/gind/workflowgenerator/javascripts/satisfaction-strategy-workflow-config.js'></script>\r\n" + 
				"";
	}

	/**
	 * Markup embedding the form's directive element.
	 */
	@Override
	public String getDirectives() {
		return "    <div>\r\n" + 
				"        <satisfaction-strategy-deduction-form-directive />\r\n" + 
				"    </div>\r\n" + 
				"";
	}
}
