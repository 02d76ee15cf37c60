/*
 * Deduces a collaborative process model from an ordering of risks or effects. It reads the
 * "ordering" JSON array from the input data and asks ProcessDeductionHelper for the objectives by
 * priority and for one path per objective. It then builds the process in the core graph as nodes
 * labelled temp, using Cypher queries through getCoreClient(): a MIS pool, partner pools, and MIS
 * and partner tasks. Tasks are grouped per objective by impacted environment and by partner, and
 * createParrallelGateways puts tasks that share neither into parallel gateways, adding tasks for
 * required and implied capabilities. Those gateways are chained by sequence flows between a start
 * event and an end event, and the connected temp subgraph is read back as the result. Every query
 * inserts ids through escapeCypherString and space names through bindSpaceNames.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends AbstractProcessGenerator, which supplies the getCoreClient() used for every graph query
 * and update below.
 */
public class StepByStepStrategyDeduction extends AbstractProcessGenerator {

	/**
	 * Matches ${collaboration} or ${knowledgeSpace}, optionally wrapped in backticks. Group 1
	 * captures an opening backtick and \1 requires the same text after the brace, so
	 * "`${collaboration}`" is read as a label (group 1 "`", group 2 "collaboration"). A bare
	 * "${knowledgeSpace}" is read as text inside a quoted literal.
	 */
	private static final Pattern SPACE_NAME_PLACEHOLDER = Pattern.compile("(`?)\\$\\{(collaboration|knowledgeSpace)\\}\\1");

	public String getName() {
		return "Step by Step Strategy Process Deduction";
	}

	@Override
	public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
		GJaxbReports reports = new GJaxbReports();

		try {
			GJaxbReport report = new GJaxbReport();
			report.setResult(new GJaxbResult());
			report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
			report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
			report.getResult().getAnalyticReport().setReportMessage("Details of deduction process: \n\n");
			// The assertion below is checked only when the JVM runs with -ea. The parsed array is
			// passed as-is to the helper that ranks risks or effects into priorities.
			String orderingS = DataHelper.getValue("ordering", data);
			assert orderingS != null : "Ordering of risks cannot be null";
			JSONArray ordering = new JSONArray(orderingS);

			// establish link between objectives and risks
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = ProcessDeductionHelper.createMapObjectivesByEffectOrRiskByPriority(
					currentCollaborationName, currentKnowledgeSpaceName, report, ordering, getCoreClient());

			// establish link each objective and path
			Map<GJaxbNode, GJaxbGenericModel> pathByObj = ProcessDeductionHelper.createMapPathByObjective(currentCollaborationName, currentKnowledgeSpaceName,
					report, objectivesByEffectOrRiskByPiority, getCoreClient());
			// The private overload returns the temp subgraph, whose generated name also becomes
			// the report name.
			GJaxbGenericModel processDeduced = deduceProcess(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority,
					pathByObj);
			report.getResult().setGenericModel(processDeduced);
			report.setName(processDeduced.getName());
			reports.getReport().add(report);

			return reports;

		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds the collaborative process model from the objectives ordered by
	 * priority and the path found for each objective.
	 */
	private GJaxbGenericModel deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report,
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {
		// first step: index objectives by priority, environment and partner
		TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority = new TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>>();
		// Keyed by objective: each value maps every environment impacted by the objective's risk
		// or effect to that objective's MIS tasks. It is filled with empty lists here and with
		// tasks once they exist.
		Map<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>> tasksByEnvByObj = new HashMap<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>>();
		// Keyed by objective: each value maps the partner found on the objective's path to the
		// objective's MIS tasks. It is empty when the objective has no path.
		Map<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>> tasksByPartnerByObj = new HashMap<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>>();
		// Each objective gets its own sequential index, not its source priority. For example,
		// priority 1 with risk R holding O1 and O2, then priority 2 holding O3, gives indices 0, 1
		// and 2. An objective listed under several risks gets one index per occurrence, but the
		// two HashMaps above keep only the maps from its last occurrence.
		int priorityIndex = 0;
		for (Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
			for (Entry<GJaxbNode, List<GJaxbNode>> entryEffectOrRiskAndObjectives : effectOrRiskByObjectives.entrySet()) {
				for (GJaxbNode obj : entryEffectOrRiskAndObjectives.getValue()) {
					// Each inner map holds exactly one key, the objective. Later code reads that
					// key with keySet().iterator().next() and its task list with
					// values().iterator().next().
					Map<GJaxbNode, List<GJaxbNode>> oMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
					oMap.put(obj, new ArrayList<GJaxbNode>());
					tasksByObjByPiority.put(new Integer(priorityIndex), oMap);
					priorityIndex++;
					// find environments impacted by the effect or risk linked
					// to the objective of the current iteration
					GJaxbGenericModel impactedEnvs = getCoreClient().singleQuery(
							bindSpaceNames(new String("match (n1 { modelNodeId: '" + escapeCypherString(entryEffectOrRiskAndObjectives.getKey().getId()) + "_c__" + "${collaboration}"
									+ "_k__${knowledgeSpace}' })-[:`{http://fr.belmerix.gind/core-model}Impacts`]->(n2) return n2"),
									currentCollaborationName, currentKnowledgeSpaceName),
							currentCollaborationName, currentKnowledgeSpaceName);
					Map<GJaxbNode, List<GJaxbNode>> envMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
					// With no impacted environment, a null key still gives the objective a task
					// list. Null-environment entries are skipped when tasks are renamed and when
					// parallel candidates are picked.
					if (impactedEnvs == null || impactedEnvs.getNode() == null || impactedEnvs.getNode().isEmpty()) {
						envMap.put(null, new ArrayList<GJaxbNode>());
					} else {
						for (GJaxbNode env : impactedEnvs.getNode()) {
							envMap.put(env, new ArrayList<GJaxbNode>());
						}
					}
					tasksByEnvByObj.put(obj, envMap);

					Map<GJaxbNode, List<GJaxbNode>> partnerMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
					// Only this objective's path is scanned, so each objective's
					// map holds the partner of its own non-null path.
					GJaxbGenericModel path = pathByObj.get(obj);
					if (path != null) {
						// find the partner to whom to send the request
						// from the path
						GJaxbNode partner = ProcessDeductionHelper.findPartner(new GenericModelManager(new GJaxbGenericModel[] { path }));
						partnerMap.put(partner, new ArrayList<GJaxbNode>());
					}
					tasksByPartnerByObj.put(obj, partnerMap);
				}
			}
		}

		System.out.println("deduceProcess: collaborationName = " + currentCollaborationName);
		System.out.println("deduceProcess: knowledgeSpaceName = " + currentKnowledgeSpaceName);

		// Deletes temp nodes that are joined by an edge, left from earlier runs in this space. The
		// final read-back also matches only joined temp nodes, so leftovers would otherwise be
		// mixed into the result.
		getCoreClient().singleQuery(new String("match (n1:temp)-[r]->(n2:temp) delete n1, n2, r"), currentCollaborationName, currentKnowledgeSpaceName);

		// The pool id is built from the digits of rand() after "0.", so each run merges a new
		// MISPool node. The first returned node is taken as the pool.
		GJaxbGenericModel misPoolResponse = getCoreClient().singleQuery(
				bindSpaceNames(new String(
						"with replace(toString(rand()), \"0.\", \"\") as id merge (ms:MISPool:`${collaboration}`:`${knowledgeSpace}`:temp { id : 'MISPool_' + id, modelNodeId :\n"
								+ "      'node_generated_for_MISPool_' + id + '_c__' + '${collaboration}' + '_k__' + '${knowledgeSpace}', type : '{http://fr.belmerix.gind/collaborative_process}MISPool', property_name: 'MISPool', property_monitorable: 'false' }) return ms"),
						currentCollaborationName, currentKnowledgeSpaceName),
				currentCollaborationName, currentKnowledgeSpaceName);
		GJaxbNode misPool = misPoolResponse.getNode().get(0);

		// Foreach path, find the corresponding partner and create request task
		for (Entry<GJaxbNode, GJaxbGenericModel> path : pathByObj.entrySet()) {
			if (path.getValue() != null && !path.getValue().getNode().isEmpty()) {
				GenericModelManager manager = new GenericModelManager(new GJaxbGenericModel[] { path.getValue() });
				GJaxbNode partner = ProcessDeductionHelper.findPartner(manager);

				// find the service (from partner) to use for the
				// current objective
				GJaxbNode service = ProcessDeductionHelper.findService(manager, partner);
				this.createPartnerPoolPartnerTaskAndMisTask(misPool.getId(), partner.getId(), service.getId(), path.getKey().getId(), currentCollaborationName,
						currentKnowledgeSpaceName);
			}
		}

		// get the new Tasks and put them into tasksByObjByPiority,
		// tasksByEnvByObj and tasksByPartnerByObj
		GJaxbGenericModel mtsList = getCoreClient().singleQuery(new String("match (n:MISTask:temp) return n"), currentCollaborationName, currentKnowledgeSpaceName);
		if (mtsList != null && mtsList.getNode() != null) {
			for (GJaxbNode mt : mtsList.getNode()) {
				for (Map<GJaxbNode, List<GJaxbNode>> entry : tasksByObjByPiority.values()) {
					GJaxbNode objective = entry.keySet().iterator().next();
					// associatedObjective is a JSON array of {name, id}, where id is the objective
					// id without the space suffix. The inner loop compares that id with each
					// indexed objective. Every matching index, including repeated occurrences of
					// the same objective, receives the task.
					String jsonMtAssoObj = GenericModelHelper.findProperty("associatedObjective", mt.getProperty()).getValue();
					JSONArray mtArray = new JSONArray(jsonMtAssoObj);
					for (int i = 0; i < mtArray.length(); i++) {
						JSONObject mtObj = mtArray.getJSONObject(i);
						String mtObjId = mtObj.getString("id");
						if (objective.getId().equals(mtObjId)) {
							// add the MISTask to the lists of its objective,
							// environments and partners
							entry.get(objective).add(mt);
							// The task is also appended to every environment list and every
							// partner list of its objective. A task under two impacted
							// environments therefore appears in both lists.
							for (List<GJaxbNode> tl : tasksByEnvByObj.get(objective).values()) {
								tl.add(mt);
							}
							for (List<GJaxbNode> tl : tasksByPartnerByObj.get(objective).values()) {
								tl.add(mt);
							}
						}
					}
				}
			}
		}

		// --------------------------------------------
		// Step 2: optimization
		// --------------------------------------------
		// ----------------------------------------
		// ORDONNANCEMENT DES EXCHANGES TASK
		// ordonnancement par environnement

		Map<GJaxbNode, List<GJaxbNode>> tasksByEnv = new HashMap<GJaxbNode, List<GJaxbNode>>();
		// Merges the per-objective lists into one list per environment across all objectives. The
		// null key collects the tasks of objectives that have no impacted environment.
		for (Map<GJaxbNode, List<GJaxbNode>> map : tasksByEnvByObj.values()) {
			for (Entry<GJaxbNode, List<GJaxbNode>> entry : map.entrySet()) {
				if (tasksByEnv.get(entry.getKey()) == null) {
					tasksByEnv.put(entry.getKey(), new ArrayList<GJaxbNode>());
				}
				tasksByEnv.get(entry.getKey()).addAll(entry.getValue());
			}
		}
		Map<GJaxbNode, GJaxbNode> envByTask = new HashMap<GJaxbNode, GJaxbNode>();
		// Each task under a real environment gets " (<environment name>)" appended to its name,
		// and the change is pushed to the core with updateNode. envByTask keeps only the last
		// environment seen for a task listed under several environments.
		for (Entry<GJaxbNode, List<GJaxbNode>> entry : tasksByEnv.entrySet()) {
			for (GJaxbNode task : entry.getValue()) {
				if (entry.getKey() != null) {
					// update task name
					GenericModelHelper.findProperty("name", task.getProperty())
							.setValue(GenericModelHelper.getName(task) + " (" + GenericModelHelper.getName(entry.getKey()) + ")");
					GJaxbUpdateNode request = new GJaxbUpdateNode();
					request.setNode(task);
					request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
					request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
					getCoreClient().updateNode(request);
				}
				// update envByTask
				envByTask.put(task, entry.getKey());
			}
		}

		// ----------------------------------------
		// ORDONNANCEMENT DES EXCHANGES TASK
		// ordonnancement par partner
		Map<GJaxbNode, List<GJaxbNode>> tasksByPartner = new HashMap<GJaxbNode, List<GJaxbNode>>();
		// Same merge as for environments, but by partner. partnerByTask is the reverse lookup that
		// ruleCompliant uses to keep two tasks of one partner out of the same gateway.
		for (Map<GJaxbNode, List<GJaxbNode>> map : tasksByPartnerByObj.values()) {
			for (Entry<GJaxbNode, List<GJaxbNode>> entry : map.entrySet()) {
				if (tasksByPartner.get(entry.getKey()) == null) {
					tasksByPartner.put(entry.getKey(), new ArrayList<GJaxbNode>());
				}
				tasksByPartner.get(entry.getKey()).addAll(entry.getValue());
			}
		}
		Map<GJaxbNode, GJaxbNode> partnerByTask = new HashMap<GJaxbNode, GJaxbNode>();
		for (Entry<GJaxbNode, List<GJaxbNode>> entry : tasksByPartner.entrySet()) {
			for (GJaxbNode task : entry.getValue()) {
				partnerByTask.put(task, entry.getKey());
			}
		}
		// ----------------------------------------

		// connect startEvent to MIS Task without predecessor
		GJaxbGenericModel ses = getCoreClient().singleQuery(
				bindSpaceNames(new String("MATCH (n:MISTask), (mp:MISPool:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(misPool.getId()) + "_c__"
						+ "${collaboration}" + "_k__${knowledgeSpace}" + "' } ) where not (:MISTask)-->(n) merge (se:StartEvent:`${collaboration}`:`${knowledgeSpace}`:temp { id:\n"
						+ "      'StartEvent', modelNodeId : 'node_generated_for_StartEvent_' + mp.modelNodeId, type: '{http://fr.belmerix.gind/collaborative_process}StartEvent', property_name: 'StartEvent', property_monitorable: 'false'"
						+ "      }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(se) return se"), currentCollaborationName,
						currentKnowledgeSpaceName),
				currentCollaborationName, currentKnowledgeSpaceName);
		GJaxbNode startEvent = null;
		if (ses != null && ses.getNode() != null && !ses.getNode().isEmpty()) {
			startEvent = ses.getNode().get(0);
		}

		// connecte endEvent to MIS Task without successor
		GJaxbGenericModel ees = getCoreClient().singleQuery(
				bindSpaceNames(new String("MATCH (n:MISTask), (mp:MISPool:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(misPool.getId()) + "_c__"
						+ "${collaboration}" + "_k__${knowledgeSpace}" + "' }) where not (n)-->(:MISTask) merge\n"
						+ "      (ee:EndEvent:`${collaboration}`:`${knowledgeSpace}`:temp\n"
						+ "      { id: 'EndEvent', modelNodeId : 'node_generated_for_EndEvent_' + mp.modelNodeId, type: '{http://fr.belmerix.gind/collaborative_process}EndEvent', property_name: 'EndEvent', property_monitorable: 'false' })\n"
						+ "      merge (mp)-[:isParentOf { type: 'isParentOf' }]->(ee) return ee"), currentCollaborationName,
						currentKnowledgeSpaceName),
				currentCollaborationName, currentKnowledgeSpaceName);
		GJaxbNode endEvent = null;
		if (ees != null && ees.getNode() != null && !ees.getNode().isEmpty()) {
			endEvent = ees.getNode().get(0);
		}

		// starting from tasksByObjByPiority,
		// envTaskByObj, partnerTaskByObj,
		// create the ordered gateways
		TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways = this.createParrallelGateways(misPool.getId(), tasksByObjByPiority, tasksByEnv,
				envByTask, tasksByPartner, partnerByTask, currentCollaborationName, currentKnowledgeSpaceName);

		ProcessDeductionHelper.showProcess(startEvent, orderingGateways, endEvent);

		// connect the workflow tasks with the gateways
		GJaxbNode precedingNode = startEvent;
		// currentNode is the node the previous step links into. successorNode is the node the next
		// step starts from: an exit gateway after a parallel step, or the task itself after a
		// single-task step.
		GJaxbNode currentNode = null;
		// used to be sure that all the next task associated to a gateway is the
		// end of the gateway
		GJaxbNode successorNode = null;
		// Example with steps [A,B], [C], [D,E]: Start→G1, G1→A and G1→B, A and B→X1, X1→C. Then
		// [D,E] reuses C as its fan-out point, so C→D, C→E, D and E→X2, and X2→End. Only the first
		// parallel step, when successorNode is still null, creates a separate enter gateway.
		for (Entry<GJaxbNode, List<GJaxbNode>> gateway : orderingGateways.values()) {
			if (gateway.getValue().size() > 1) {
				GJaxbNode enterGateway = gateway.getKey();
				if (successorNode != null) {
					enterGateway = successorNode;
				} else {
					// The enter gateway's graph id is "gateway+_" plus the id of the in-memory
					// gateway node. It is merged under the pool in the same way as the exit
					// gateway below.
					GJaxbGenericModel parallellGatewayEnterModel = getCoreClient()
							.singleQuery(
									bindSpaceNames(new String(
											"MATCH (n:MISTask), (mp:MISPool:temp) where not (:MISTask)-->(n) merge (g:`Gateway+`:`${collaboration}`:`${knowledgeSpace}`:temp { id:       'gateway+_"
													+ escapeCypherString(enterGateway.getId()) + "', modelNodeId : 'node_generated_for_Gateway+_" + escapeCypherString(enterGateway.getId())
													+ "_c__" + "${collaboration}" + "_k__${knowledgeSpace}"
													+ "', type: '{http://fr.belmerix.gind/collaborative_process}Gateway+', property_name: 'Gateway+', property_monitorable: 'false'"
													+ "      }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(g) return g"),
											currentCollaborationName, currentKnowledgeSpaceName),
									currentCollaborationName, currentKnowledgeSpaceName);
					enterGateway = parallellGatewayEnterModel.getNode().get(0);
				}
				// Every exit gateway gets a fresh UUID, so each parallel step has its own join
				// node.
				String id = UUID.randomUUID().toString();
				GJaxbGenericModel parallellGatewayExitModel = getCoreClient().singleQuery(
						bindSpaceNames(new String(
								"MATCH (n:MISTask), (mp:MISPool:temp) where not (:MISTask)-->(n) merge (g:`Gateway+`:`${collaboration}`:`${knowledgeSpace}`:temp { id:      'gateway+_"
										+ escapeCypherString(id) + "', modelNodeId : 'node_generated_for_Gateway+_" + escapeCypherString(id) + "_c__" + "${collaboration}" + "_k__${knowledgeSpace}"
										+ "', type: '{http://fr.belmerix.gind/collaborative_process}Gateway+', property_name: 'Gateway+', property_monitorable: 'false'"
										+ "      }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(g) return g"),
								currentCollaborationName, currentKnowledgeSpaceName),
						currentCollaborationName, currentKnowledgeSpaceName);
				GJaxbNode exitGateway = parallellGatewayExitModel.getNode().get(0);

				// add all Task from the Parallel Gateway
				for (GJaxbNode task : gateway.getValue()) {
					// Sequence flow from the fan-out node into the task. The edge id joins both
					// modelNodeIds, so merging it again does not add a duplicate edge.
					getCoreClient().singleQuery(
							bindSpaceNames(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(enterGateway.getId()) + "_c__"
									+ "${collaboration}" + "_k__${knowledgeSpace}"
									+ "' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(task.getId()) + "_c__" + "${collaboration}"
									+ "_k__${knowledgeSpace}" + "' })" + " merge " + "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId,"
									+ "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)"),
									currentCollaborationName, currentKnowledgeSpaceName),
							currentCollaborationName, currentKnowledgeSpaceName);

					// Sequence flow from the task into this step's exit gateway.
					getCoreClient().singleQuery(
							bindSpaceNames(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(task.getId()) + "_c__" + "${collaboration}"
									+ "_k__${knowledgeSpace}" + "' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(exitGateway.getId())
									+ "_c__" + "${collaboration}" + "_k__${knowledgeSpace}" + "' })" + " merge "
									+ "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId,"
									+ "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)"),
									currentCollaborationName, currentKnowledgeSpaceName),
							currentCollaborationName, currentKnowledgeSpaceName);
				}

				currentNode = enterGateway;
				successorNode = exitGateway;

			} else {
				currentNode = gateway.getValue().get(0);
				successorNode = currentNode;
			}

			// Skips the link when the step's entry is the node just left. This happens when a
			// single task is followed by a parallel step that reuses that task as its fan-out
			// point.
			if (precedingNode.getId() != currentNode.getId()) {
				getCoreClient().singleQuery(
						bindSpaceNames(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(precedingNode.getId()) + "_c__"
								+ "${collaboration}" + "_k__${knowledgeSpace}"
								+ "' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(currentNode.getId()) + "_c__" + "${collaboration}"
								+ "_k__${knowledgeSpace}" + "' })" + " merge "
								+ "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId,"
								+ "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)"),
								currentCollaborationName, currentKnowledgeSpaceName),
						currentCollaborationName, currentKnowledgeSpaceName);
			}
			precedingNode = successorNode;
		}

		// connecte the last successorNode to the endEvent added
		if (precedingNode != null) {
			getCoreClient().singleQuery(
					bindSpaceNames(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(precedingNode.getId()) + "_c__" + "${collaboration}"
							+ "_k__${knowledgeSpace}" + "' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + escapeCypherString(endEvent.getId()) + "_c__"
							+ "${collaboration}" + "_k__${knowledgeSpace}" + "' })" + " merge "
							+ "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId,"
							+ "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)"),
							currentCollaborationName, currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName);
		}

		// ---------------------------------------------------------------
		// BUILDING PROCESS : retrieving the workflow
		GJaxbGenericModel response = getCoreClient().singleQuery("match (n1:temp)-[r]->(n2:temp) return n1, n2, r", currentCollaborationName,
				currentKnowledgeSpaceName);
		GenericModelManager man = new GenericModelManager(new GJaxbGenericModel[] { response });
		List<GJaxbNode> nodes = man.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
		// Assertions run only with -ea. Without it, an empty list falls back to the pool created above.
		assert nodes != null : "No MISPool found";
		assert nodes.size() == 1: "None or Several MISPOOL found";
		// With assertions on, exactly one MISPool must come back. Otherwise the first one returned
		// is used, or the pool created earlier if none is found.
		GJaxbNode MISPool = nodes.isEmpty() ? misPool : nodes.get(0);
		// The model's instance id and name are both "model_instance_" plus the pool id.
		response.setInstanceId("model_instance_" + MISPool.getId().toString());
		response.setName("model_instance_" + MISPool.getId().toString());
		response.setFromMetaModel(new QName("http://fr.belmerix.gind/collaborative_process", "CollaborativeProcess"));
		// ---------------------------------------------------------------

		this.createAnalyticReport(report, pathByObj);

		return response;
	}

	/**
	 * Creates the partner pool, a partner task and the linked MIS task.
	 * 
	 * @return the created MIS task
	 */
	private GJaxbNode createPartnerPoolPartnerTaskAndMisTask(String misPoolId, String partnerId, String serviceId, String objectiveId,
			String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		// MERGE matches on every listed property, and all of them derive from partnerId. Repeated
		// calls for the same partner therefore reuse one partner pool instead of creating another.
		GJaxbGenericModel partnerPoolResponse = getCoreClient()
				.singleQuery(bindSpaceNames(new String(
						"match (a:partner { modelNodeId: '" + escapeCypherString(partnerId) + "_c__${collaboration}_k__${knowledgeSpace}' }) merge (pp:partnerPool:`${collaboration}`:`${knowledgeSpace}`:temp { id: a.id + '_PartnerPool', "
								+ "modelNodeId : 'node_generated_for_PartnerPool_" + escapeCypherString(partnerId)
								+ "_c__${collaboration}_k__${knowledgeSpace}', type : '{http://fr.belmerix.gind/collaborative_process}PartnerPool', property_name: a.id + '_PartnerPool' }) return pp"),
						currentCollaborationName, currentKnowledgeSpaceName),
						currentCollaborationName, currentKnowledgeSpaceName);
		GJaxbNode partnerPool = partnerPoolResponse.getNode().get(0);

		// Creates a partner task under the partner pool and a MIS task under the MIS pool, with a
		// MessageFlow from the MIS task to the partner task. rand() in their ids makes each call
		// create new nodes. The MIS task stores the capacity and the objective as one-element JSON
		// arrays of {name, id}, with the space suffix removed from the ids, and is marked
		// monitorable.
		GJaxbGenericModel response = getCoreClient()
				.singleQuery(bindSpaceNames(new String("match (mp:MISPool     { modelNodeId: '" + escapeCypherString(misPoolId) + "_c__${collaboration}_k__${knowledgeSpace}' }), "
						+ "(pp:partnerPool { modelNodeId: 'node_generated_for_PartnerPool_" + escapeCypherString(partnerId) + "_c__${collaboration}_k__${knowledgeSpace}' }), "
						+ "(c:capacity     { modelNodeId: '" + escapeCypherString(serviceId) + "_c__${collaboration}_k__${knowledgeSpace}' }) "
						+ "merge (pp)-[:isParentOf { type: 'isParentOf' }]->"
						+ "(pt:`${collaboration}`:`${knowledgeSpace}`:partnerTask:temp { id: c.id + '_PartnerTask_' + toString(rand()), modelNodeId : 'node_generated_for PartnerTask_' + c.id + '_' + toString(rand()) + '_' + '"
						+ escapeCypherString(objectiveId) + "' + '_c__${collaboration}_k__${knowledgeSpace}', "
						+ "type : '{http://fr.belmerix.gind/collaborative_process}PartnerTask', property_name: c.id + ' PartnerTask', property_objective : '"
						+ escapeCypherString(objectiveId) + "' }) merge (mp)-[:isParentOf { type: 'isParentOf'}]->(mt:MISTask:`${collaboration}`:`${knowledgeSpace}`:temp { id: c.id + '_MISTask_' + toString(rand()), modelNodeId : 'node_generated_for MISTask_' + c.id + '_' + toString(rand()) + '_' + '"
						+ escapeCypherString(objectiveId) + "' + '_c__${collaboration}_k__${knowledgeSpace}', "
						+ "type : '{http://fr.belmerix.gind/collaborative_process}MISTask', property_name: c.id + ' MISTask', property_associatedCapacity: '[{ name: \\'' + c.id + '\\', id: \\'' + replace(c.modelNodeId, '_c__${collaboration}_k__${knowledgeSpace}', '')  + '\\' }]', property_associatedObjective: '[{ name: \\'' + '"
						+ escapeCypherString(objectiveId) + "' + '\\', id: \\'' + replace('" + escapeCypherString(objectiveId)
						+ "', '_c__${collaboration}_k__${knowledgeSpace}', '') + '\\'}]', property_serviceInformation: c.`property_service information`, property_monitorable: 'true' }) "
						+ "merge (mt)-[:`{http://fr.belmerix.gind/collaborative_process}MessageFlow` { modelEdgeId : 'edge_generated_for_MessageFlow_' + mt.modelNodeId + '_to_' + pt.modelNodeId, type : '{http://fr.belmerix.gind/collaborative_process}MessageFlow' }]->(pt) return mt"),
						currentCollaborationName, currentKnowledgeSpaceName),
						currentCollaborationName, currentKnowledgeSpaceName);
		assert (response != null && response.getNode().size() == 1);
		// The single MIS task returned by the query is the result. The assertion above is checked
		// only with -ea.
		return response.getNode().get(0);
	}

	/**
	 * Appends the pertinence indice details of each path to the report.
	 */
	private void createAnalyticReport(GJaxbReport report, Map<GJaxbNode, GJaxbGenericModel> pathByObj) {

		// Calcul de la qualité d'exécution de l'algo

		double pertinenceIndiceGlobal = 0;
		// Counts only objectives with a non-empty path. The global index is the plain mean over
		// those paths.
		int count = 0;
		report.getResult().getAnalyticReport().setReportMessage(
				report.getResult().getAnalyticReport().getReportMessage() + "\n" + "Details of pertinence indice calcul:" + "\n\n");

		for (Entry<GJaxbNode, GJaxbGenericModel> entry : pathByObj.entrySet()) {
			if (entry.getValue() == null || entry.getValue().getNode().isEmpty()) {
				// Any objective without a path downgrades the whole report to INCOMPLETE and is
				// named in the message.
				report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
				report.getResult().getAnalyticReport()
						.setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "no path found for '" + GenericModelHelper.getName(entry.getKey())
								+ "'" + "\n");
				System.out.println("no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'");
			} else {
				double pertinenceIndice = ProcessDeductionHelper.calculatePertinenceIndice(entry.getValue());
				pertinenceIndiceGlobal += pertinenceIndice;
				count++;
				report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "path found for '"
						+ GenericModelHelper.getName(entry.getKey()) + "' : " + "\n\t" + ProcessDeductionHelper.printPath(entry.getValue()) + " => "
						+ DoubleHelper.formatWith2Decimal(pertinenceIndice) + " %" + "\n");
				System.out.println("path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : " + ProcessDeductionHelper.printPath(entry.getValue())
						+ " => " + pertinenceIndice + " %");
			}
		}

		// Example: paths scoring 80 and 60 give 140 / 2 = 70.00. When no path exists, count stays
		// 0 and the double division gives NaN before formatting.
		report.getResult().getAnalyticReport().setPertinenceIndice(DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal / count));

		report.getResult().getAnalyticReport()
				.setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\n\nPertinence Indice = "
						+ DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal) + "/" + count + " = " + report.getResult().getAnalyticReport().getPertinenceIndice()
						+ "\n");
	}

	/**
	 * Create Parallel Gateways
	 * 
	 * @return the gateways ordered by priority
	 */
	private TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> createParrallelGateways(String misPoolId,
			TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority, Map<GJaxbNode, List<GJaxbNode>> tasksByEnv, Map<GJaxbNode, GJaxbNode> envByTask,
			Map<GJaxbNode, List<GJaxbNode>> tasksByPartner, Map<GJaxbNode, GJaxbNode> partnerByTask, String currentCollaborationName,
			String currentKnowledgeSpaceName) throws Exception {
		// Keyed by in-memory gateway nodes that exist only in Java memory. A node's id is later
		// used to name the enter gateway in the graph.
		Map<GJaxbNode, List<GJaxbNode>> gateways = new HashMap<GJaxbNode, List<GJaxbNode>>();
		// Shared with addTasksInGateway. Once a task is placed in a gateway it is listed here and
		// is never placed again.
		List<GJaxbNode> nodesAlreadyUsed = new ArrayList<GJaxbNode>();
		int piorityInd = 0;
		for (Map<GJaxbNode, List<GJaxbNode>> entryObjTasks : tasksByObjByPiority.values()) {
			System.out.println("\n\n************************************");
			System.out.println("priorityIndex = " + piorityInd);
			piorityInd++;

			List<GJaxbNode> gateWayNodes = new ArrayList<GJaxbNode>();
			List<GJaxbNode> gateWayNodesPreTask = new ArrayList<GJaxbNode>();
			List<GJaxbNode> gateWayNodesPostTask = new ArrayList<GJaxbNode>();

			// take the priority task for the current objective
			for (GJaxbNode t : entryObjTasks.values().iterator().next()) {
				if (!nodesAlreadyUsed.contains(t)) {
					gateWayNodes.add(t);

					this.addPresPostRequisiteOnTask(misPoolId, gateWayNodesPreTask, gateWayNodesPostTask, currentCollaborationName, currentKnowledgeSpaceName, t);

					this.addTasksInGateway(misPoolId, tasksByEnv, envByTask, tasksByPartner, partnerByTask, nodesAlreadyUsed, gateWayNodes, gateWayNodesPreTask,
							gateWayNodesPostTask, tasksByObjByPiority, currentCollaborationName, currentKnowledgeSpaceName);
				}
			}

			// check is gateWayNodes contains in addition some other task
			// which can be execute in parallel for all the selected partner
			// that we are using
			if (!gateWayNodes.isEmpty()) {
				// A last pass adds at most one more task that shares no environment and no partner
				// with the tasks already gathered.
				this.addTasksInGateway(misPoolId, tasksByEnv, envByTask, tasksByPartner, partnerByTask, nodesAlreadyUsed, gateWayNodes, gateWayNodesPreTask,
						gateWayNodesPostTask, tasksByObjByPiority, currentCollaborationName, currentKnowledgeSpaceName);

				GJaxbNode parallellGateway = new GJaxbNode();
				parallellGateway.setId(UUID.randomUUID().toString());
				parallellGateway.setType(new QName("http://fr.belmerix.gind/collaborative_process", "Gateway+"));
				parallellGateway.getRole().add("MediationComponent");
				parallellGateway.getRole().add("Gateway");
				parallellGateway.getRole().add("Gateway+");
				parallellGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
				gateways.put(parallellGateway, gateWayNodes);

				// Prerequisite and implied tasks are kept in their own gateways and attached to
				// the main gateway as user data. The second pass emits them as separate steps
				// before and after it.
				if (!gateWayNodesPreTask.isEmpty()) {
					GJaxbNode preParallellGateway = new GJaxbNode();
					preParallellGateway.setId(UUID.randomUUID().toString());
					preParallellGateway.setType(new QName("http://fr.belmerix.gind/collaborative_process", "Gateway+"));
					preParallellGateway.getRole().add("MediationComponent");
					preParallellGateway.getRole().add("Gateway");
					preParallellGateway.getRole().add("Gateway+");
					preParallellGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));

					// add pre and post gateways to object node
					parallellGateway.setUserData("preGateway", new AbstractMap.SimpleEntry<GJaxbNode, List<GJaxbNode>>(preParallellGateway, gateWayNodesPreTask));
				}
				if (!gateWayNodesPostTask.isEmpty()) {
					GJaxbNode postParallellGateway = new GJaxbNode();
					postParallellGateway.setId(UUID.randomUUID().toString());
					postParallellGateway.setType(new QName("http://fr.belmerix.gind/collaborative_process", "Gateway+"));
					postParallellGateway.getRole().add("MediationComponent");
					postParallellGateway.getRole().add("Gateway");
					postParallellGateway.getRole().add("Gateway+");
					postParallellGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));

					parallellGateway.setUserData("postGateway", new AbstractMap.SimpleEntry<GJaxbNode, List<GJaxbNode>>(postParallellGateway, gateWayNodesPostTask));
				}
			}
		}

		// Second pass. It walks the objectives by index and their tasks in order, so gateways come
		// out in the priority order of the first task each contains. Example: a gateway with pre
		// tasks P and post tasks Q, reached when priorityIndex is 0, yields 0:P, 1:gateway, 2:Q.
		TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways = new TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>>();
		int priorityIndex = 0;
		for (Map<GJaxbNode, List<GJaxbNode>> entry1 : tasksByObjByPiority.values()) {
			for (GJaxbNode mtCorrespondingToSameObjective : entry1.values().iterator().next()) {
				Entry<GJaxbNode, List<GJaxbNode>> gateway = this.findGatewayContainingTask(mtCorrespondingToSameObjective, gateways);
				if (gateway != null) {
					if (gateway.getKey().getUserData("preGateway") != null) {
						orderingGateways.put(new Integer(priorityIndex), (Entry<GJaxbNode, List<GJaxbNode>>) gateway.getKey().getUserData("preGateway"));
						// The pre and post gateway entries are cleared once emitted.
						gateway.getKey().setUserData("preGateway", null);
						priorityIndex++;
					}
					orderingGateways.put(new Integer(priorityIndex),
							new AbstractMap.SimpleEntry<GJaxbNode, List<GJaxbNode>>(gateway.getKey(), ListUtil.deleteDuplicate(gateway.getValue())));
					// The gateway is removed so a later task inside it cannot emit it again. If
					// the two-argument remove reports no removal, the map is rebuilt without any
					// entry whose key has the same id, with the same effect.
					if (!gateways.remove(gateway.getKey(), gateway.getValue())) {
						Map<GJaxbNode, List<GJaxbNode>> gatewaysBackup = new HashMap<GJaxbNode, List<GJaxbNode>>();
						for (Entry<GJaxbNode, List<GJaxbNode>> entry : gateways.entrySet()) {
							if (!gateway.getKey().getId().equals(entry.getKey().getId())) {
								gatewaysBackup.put(entry.getKey(), entry.getValue());
							}
						}
						gateways = gatewaysBackup;
					}
					priorityIndex++;
					if (gateway.getKey().getUserData("postGateway") != null) {
						orderingGateways.put(new Integer(priorityIndex), (Entry<GJaxbNode, List<GJaxbNode>>) gateway.getKey().getUserData("postGateway"));
						gateway.getKey().setUserData("postGateway", null);
						priorityIndex++;
					}
				}
			}
		}
		return orderingGateways;
	}

	/**
	 * Creates a partner task and a MIS task for each partner providing the
	 * given service.
	 * 
	 * @return the created MIS tasks
	 */
	private List<GJaxbNode> createPartnerAndMisTaskFromService(String misPoolId, GJaxbNode service, String currentCollaborationName, String currentKnowledgeSpaceName)
			throws Exception {
		List<GJaxbNode> tasks = new ArrayList<GJaxbNode>();
		// Finds every partner linked by a Provides edge to the capacity. Each partner gets its own
		// partner task and MIS task.
		GJaxbGenericModel response = getCoreClient().singleQuery(bindSpaceNames(new String("match (n1:partner)-[r { type: '{http://fr.belmerix.gind/core-model}Provides' } ]->(n2:capacity { modelNodeId: '"
				+ escapeCypherString(service.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n1"), currentCollaborationName,
				currentKnowledgeSpaceName),
				currentCollaborationName, currentKnowledgeSpaceName);
		if (response != null && !response.getNode().isEmpty()) {
			for (GJaxbNode partner : response.getNode()) {
				// An empty objective id is passed, so these tasks carry an associatedObjective
				// with an empty id and match no objective.
				GJaxbNode task = createPartnerPoolPartnerTaskAndMisTask(misPoolId, partner.getId(), service.getId(), "", currentCollaborationName,
						currentKnowledgeSpaceName);
				tasks.add(task);
			}
		}
		return tasks;
	}

	/**
	 * Adds to the gateway the most prioritary task that complies with the
	 * environment and partner rules.
	 */
	private void addTasksInGateway(String misPoolId, Map<GJaxbNode, List<GJaxbNode>> tasksByEnv, Map<GJaxbNode, GJaxbNode> envByTask,
			Map<GJaxbNode, List<GJaxbNode>> tasksByPartner, Map<GJaxbNode, GJaxbNode> partnerByTask, List<GJaxbNode> nodesAlreadyUsed, List<GJaxbNode> gateWayNodes,
			List<GJaxbNode> gateWayNodesPreTask, List<GJaxbNode> gateWayNodesPostTask, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority,
			String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		// Candidates come from pairs of a non-null environment and a non-null partner for which no
		// task already in the gateway has that environment or that partner. Each such pair
		// contributes the tasks found in both its environment list and its partner list.
		List<GJaxbNode> tasks = new ArrayList<GJaxbNode>();
		for (Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks : tasksByEnv.entrySet()) {
			for (Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks : tasksByPartner.entrySet()) {
				if (entryEnvTasks.getKey() != null && entryPartnerTasks.getKey() != null) {
					if (ruleCompliant(gateWayNodes, envByTask, partnerByTask, entryEnvTasks, entryPartnerTasks)) {
						tasks.addAll(this.createUnion(entryEnvTasks.getValue(), entryPartnerTasks.getValue()));
					}
				}
			}
		}
		// Only the highest-priority candidate is added per call. It is null when none qualifies,
		// and then nothing is added.
		GJaxbNode task = takePrioritaryTaskInList(tasks, tasksByObjByPiority);
		if (task != null) {
			gateWayNodes.add(task);

			this.addPresPostRequisiteOnTask(misPoolId, gateWayNodesPreTask, gateWayNodesPostTask, currentCollaborationName, currentKnowledgeSpaceName, task);
		}

		// Every gateway task is marked as used and removed from all environment and partner lists.
		// This keeps it from being a candidate in later calls, which share these maps.
		for (GJaxbNode t : gateWayNodes) {
			if (!nodesAlreadyUsed.contains(t)) {
				nodesAlreadyUsed.add(t);
				// update env and partner tasks list
				for (Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks : tasksByEnv.entrySet()) {
					for (Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks : tasksByPartner.entrySet()) {
						entryEnvTasks.getValue().remove(t);
						entryPartnerTasks.getValue().remove(t);
					}
				}
			}
		}
	}

	/**
	 * Creates the tasks for the services required before and implied after
	 * the service of the given task.
	 */
	private void addPresPostRequisiteOnTask(String misPoolId, List<GJaxbNode> gateWayNodesPreTask, List<GJaxbNode> gateWayNodesPostTask,
			String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbNode t) throws Exception {
		List<GJaxbNode> preRequisiteServices = new ArrayList<GJaxbNode>();
		List<GJaxbNode> postRequisiteServices = new ArrayList<GJaxbNode>();
		List<GJaxbNode> preRequisiteTasks = new ArrayList<GJaxbNode>();
		List<GJaxbNode> postRequisiteTasks = new ArrayList<GJaxbNode>();

		// Only the first capacity in the task's associatedCapacity JSON array is used as the
		// service whose prerequisites and implications are followed.
		JSONArray jsonVal = new JSONArray(GenericModelHelper.findProperty("associatedCapacity", t.getProperty()).getValue());
		String serviceID = jsonVal.getJSONObject(0).getString("id");

		// find pre requisite: give list of service
		preRequisiteServices = this.findPrePostServices(serviceID, new QName("http://fr.belmerix.gind/core-model", "RequiresCapa"), preRequisiteServices,
				currentCollaborationName, currentKnowledgeSpaceName);
		// create associed Task PartnerTask and MISTask
		for (GJaxbNode service : preRequisiteServices) {
			preRequisiteTasks.addAll(createPartnerAndMisTaskFromService(misPoolId, service, currentCollaborationName, currentKnowledgeSpaceName));
		}

		// find post requisite: give list of service
		postRequisiteServices = this.findPrePostServices(serviceID, new QName("http://fr.belmerix.gind/core-model", "ImpliesCapa"), postRequisiteServices,
				currentCollaborationName, currentKnowledgeSpaceName);
		// create asspcied Task
		for (GJaxbNode service : postRequisiteServices) {
			postRequisiteTasks.addAll(createPartnerAndMisTaskFromService(misPoolId, service, currentCollaborationName, currentKnowledgeSpaceName));
		}

		// Tasks are appended to the caller's lists, which accumulate over every task placed in the
		// same gateway.
		for (GJaxbNode pretask : preRequisiteTasks) {
			gateWayNodesPreTask.add(pretask);
		}
		for (GJaxbNode posttask : postRequisiteTasks) {
			gateWayNodesPostTask.add(posttask);
		}
	}

	/**
	 * Recursively collects the services linked to the given service by the
	 * given edge type.
	 */
	private List<GJaxbNode> findPrePostServices(String serviceId, QName preOrPostTypeEdge, List<GJaxbNode> listAlreadyFind, String currentCollaborationName,
			String currentKnowledgeSpaceName) throws Exception {
		// Depth-first walk over edges of the given type between capacities. Each found service is
		// inserted at the front, then its own successors are inserted in front of it. Example: A
		// requires B and B requires C gives [C, B]. A service reached by two routes is listed, and
		// later gets tasks, once per route.
		GJaxbGenericModel response = getCoreClient().singleQuery(bindSpaceNames(new String("match (n1:capacity { modelNodeId: '" + escapeCypherString(serviceId) + "_c__"
				+ "${collaboration}" + "_k__${knowledgeSpace}" + "' })-[r { type: '" + escapeCypherString(preOrPostTypeEdge.toString())
				+ "' } ]->(n2:capacity) return n2"), currentCollaborationName, currentKnowledgeSpaceName),
				currentCollaborationName, currentKnowledgeSpaceName);
		if (response != null && !response.getNode().isEmpty()) {
			for (GJaxbNode service : response.getNode()) {
				listAlreadyFind.add(0, service);
				listAlreadyFind = findPrePostServices(service.getId(), preOrPostTypeEdge, listAlreadyFind, currentCollaborationName, currentKnowledgeSpaceName);
			}
		}
		return listAlreadyFind;
	}

	/**
	 * Returns false when any task already in the gateway has the same environment id or the same
	 * partner id as the candidate pair. An empty gateway accepts every pair, and a task with no
	 * recorded environment or partner is not checked on that side.
	 */
	private boolean ruleCompliant(List<GJaxbNode> tasksByGateway, Map<GJaxbNode, GJaxbNode> envByTask, Map<GJaxbNode, GJaxbNode> partnerByTask,
			Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks, Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks) {
		boolean res = true;
		// checking if every task in tasksByGateway comply with rules
		for (GJaxbNode t : tasksByGateway) {
			GJaxbNode env = envByTask.get(t);
			GJaxbNode partner = partnerByTask.get(t);
			if ((env != null && entryEnvTasks.getKey().getId().equals(env.getId()))

					|| (partner != null && entryPartnerTasks.getKey().getId().equals(partner.getId()))) {
				res = false;
			}
		}

		return res;
	}

	/**
	 * Returns the environment tasks that are also partner tasks.
	 */
	private List<GJaxbNode> createUnion(List<GJaxbNode> envTasks, List<GJaxbNode> partnersTask) {
		// Compares tasks by id. Each environment task is added once for every partner task with
		// the same id, in the order of the environment list.
		List<GJaxbNode> union = new ArrayList<GJaxbNode>();
		for (GJaxbNode eT : envTasks) {
			for (GJaxbNode pT : partnersTask) {
				if (eT.getId().equals(pT.getId())) {
					union.add(eT);
				}
			}
		}
		return union;
	}

	/**
	 * Returns the first gateway, in HashMap iteration order, holding a task with the same id, or
	 * null when none does.
	 */
	private Map.Entry<GJaxbNode, List<GJaxbNode>> findGatewayContainingTask(GJaxbNode task, Map<GJaxbNode, List<GJaxbNode>> gateways) {
		for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : gateways.entrySet()) {
			for (GJaxbNode tInG : entry.getValue()) {
				if (tInG.getId().equals(task.getId())) {
					return entry;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the task of the list with the highest objective priority.
	 */
	private GJaxbNode takePrioritaryTaskInList(List<GJaxbNode> tasks, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority) {

		// Walks objectives in index order and each objective's tasks in list order. It returns the
		// first candidate whose id matches, or null when the candidate list is empty or nothing
		// matches.
		for (Map<GJaxbNode, List<GJaxbNode>> entry1 : tasksByObjByPiority.values()) {
			for (GJaxbNode mtCorrespondingToSameObjective : entry1.values().iterator().next()) {
				for (GJaxbNode task : tasks) {
					if (task.getId().equals(mtCorrespondingToSameObjective.getId())) {
						return task;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the collaboration and knowledge space placeholders of a query,
	 * quoting them as labels inside backticks and as literals elsewhere.
	 */
	private static String bindSpaceNames(String query, String collaborationName, String knowledgeSpaceName) {
		// Example: "`${collaboration}`" with the name a`b becomes `a``b`, since a backtick inside
		// a label is written twice. A bare placeholder is replaced by the escaped name for use
		// inside a quoted literal.
		Matcher matcher = SPACE_NAME_PLACEHOLDER.matcher(query);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String name = "collaboration".equals(matcher.group(2)) ? collaborationName : knowledgeSpaceName;
			String value = matcher.group(1).isEmpty() ? escapeCypherString(name) : "`" + name.replace("`", "``") + "`";
			// quoteReplacement stops a "$" or "\" in the value from being read as a group
			// reference by appendReplacement.
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	private static String escapeCypherString(String value) {
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("$", "\\u0024");
	}

	/**
	 * Returns a JavaScript snippet that opens the form dialog for this strategy. It uses the names
	 * processGeneratorInstance, $http and sharedContextService from the calling page's scope.
	 */
	public String getJavascriptFunctionToCall() {
		String function = "new StepByStepStrategyDeductionFormDialog(processGeneratorInstance, $http, sharedContextService, [], function() {\n"
				+ "                console.log(\"!!!!!!!!!!!!!!!!!! cypher generator genial\");\n" + "            }).show();";
		return function;
	}

	public String getDescription() {
		return "This strategy has been implemented for NRBC usecases but it could be used for any usecases. It is the first strategy implemented.";
	}

}
