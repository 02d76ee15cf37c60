/*
 * Builds the follows-count matrix for merging process models, and then decorates the merged model
 * with routing conditions and move tasks. initMatrix creates a zeroed square matrix keyed by
 * getMatrixName, incrementMatrix counts how often one node directly follows another, and
 * createDependencyMeasureMatrix turns those counts into dependency scores. addConditionOnEdge
 * queries the core for the beneficiaries and scheduled acts shared by two functions' tasks and
 * writes an XPath condition on the edge. insertMoveTaskInMergedProcess clones a move task from the
 * source processes onto edges of the merged model, and sets its impedances to the min/max range
 * seen in the matching source move tasks.
 */
package fr.belmerix.gind.gov.process.mining.merger.gallery;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMethod;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMode;
import fr.belmerix.gind.impedances.plugin.AbstractImpedancePlugin;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.NotImplementedException;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractMatrixMerger extends AbstractProcessesMerger {
	/**
	 * Source of the meta impedances that createRangeForImpedances walks; it starts null, so it
	 * must be assigned before move tasks are inserted.
	 */
	protected ImpedancesPluginManager ipm = null;
	protected GJaxbNode assignerFunction = new GJaxbNode();
	/**
	 * Function template that createGovernanceQueryTask turns into a new task node.
	 */
	protected GJaxbNode governanceQueryFunction = new GJaxbNode();

	/**
	 * Follows-count matrix: mergeMatrix[a][b] counts how often node name b directly follows node
	 * name a. initMatrix replaces it on each call.
	 */
	protected Map<String, Map<String, Double>> mergeMatrix;

	/**
	 * Collects the distinct matrix names of every task and event node, and gives each pair of
	 * names a 0.0 cell, so incrementMatrix never meets a missing key. A task without an
	 * invokedFunction property makes getMatrixName throw here. The processes argument is not read;
	 * only mm supplies the nodes.
	 */
	protected Map<String, Map<String, Double>> initMatrix(List<GJaxbGenericModel> processes, GenericModelManager mm, String randomId) {
		mergeMatrix = new HashMap<>();
		List<String> allNodes = new ArrayList<>();
		mm.getNodesByRoles(new String[] { "task", "event" }).forEach(node -> {
			String name = getMatrixName(node, randomId);
			if (name != null && (!allNodes.contains(name))) {
				allNodes.add(name);
			}
		});
		for (String row : allNodes) {
			mergeMatrix.put(row, new HashMap<>());
			for (String col : allNodes) {
				mergeMatrix.get(row).put(col, 0.0);
			}
		}
		return mergeMatrix;
	}

	/**
	 * Maps each distinct task matrix name to every task in cloned_mm that invokes the same
	 * function id. The null check makes sure each name is resolved only once.
	 */
	protected Map<String, List<GJaxbNode>> createMapTasksByFunctionId(GenericModelManager cloned_mm, String randomId) {
		Map<String, List<GJaxbNode>> map = new HashMap<>();
		cloned_mm.getNodesByRoles(new String[] { "task" }).forEach(node -> {
			String name = getMatrixName(node, randomId);
			if (map.get(name) == null) {
				map.put(name, findTasksInvokingFnct(name, cloned_mm, randomId));
			}
		});
		return map;
	}

	/**
	 * Sets the edge's conditionExpression so that the edge is taken only for patient records that
	 * mention acts shared by the beneficiaries of both endpoint functions. Nothing is written when
	 * no common act is found, so the edge keeps any existing condition.
	 */
	protected void addConditionOnEdge(GJaxbEdge edge, Map<String, List<GJaxbNode>> mapTasksByFunctionId, String randomId, String collaborationName, String knowledgeSpaceName, GenericModelManager cloned_mm)
			throws Exception {
		GJaxbNode target = edge.getTarget();
		GJaxbNode source = edge.getSource();
		String targetName = getMatrixName(target, randomId);
		List<GJaxbNode> targetTasksOfFunction = mapTasksByFunctionId.get(targetName);
		String sourceName = getMatrixName(source, randomId);
		List<GJaxbNode> sourceTasksOfFunction = mapTasksByFunctionId.get(sourceName);

		// Keep the direct predecessors of the target tasks that invoke the source function
		List<GJaxbNode> validSourceTasksOfFunction = new ArrayList<>();
		if (targetTasksOfFunction != null) {
			for (GJaxbNode t : targetTasksOfFunction) {
				// Only the first input edge of each target task is considered, so each target task
				// must have at least one input edge or get(0) fails.
				GJaxbNode trueSource = cloned_mm.findInputEdgesOfNode(t).get(0).getSource();
				// A predecessor is kept only when its id is among the tasks invoking the source
				// function; a null source list or a null predecessor skips it.
				if (!(sourceTasksOfFunction == null || trueSource == null || (sourceTasksOfFunction.stream().filter(s -> s.getId().equals(trueSource.getId())).count() <= 0))) {
					validSourceTasksOfFunction.add(trueSource);
				}
			}
		}

		List<GJaxbNode> target_requires_resources = findRequiresResourcesWithRole("beneficiary", targetTasksOfFunction, collaborationName, knowledgeSpaceName);
		List<GJaxbNode> source_requires_resources = findRequiresResourcesWithRole("beneficiary", validSourceTasksOfFunction, collaborationName, knowledgeSpaceName);

		// Keep same beneficiaries only
		List<GJaxbNode> requires_resources = intersectionResources(source_requires_resources, target_requires_resources);

		// Fetch the beneficiaries' acts
		Map<GJaxbNode, List<String>> actesByResources = createMapByActes(requires_resources, collaborationName, knowledgeSpaceName);

		// Merge the acts of the beneficiaries
		List<String> fusionned_acts = fusionActs(actesByResources);

		// Create the Xpath condition
		if( ! fusionned_acts.isEmpty()) {
			// With acts ["A","B"] the loop builds two contains() tests joined by " or ", and the
			// trailing " or " is then cut off.
			String condition = "";
			for (String act : fusionned_acts) {
				condition += "$patient_management//*[contains(@value,\"" + act + "\")] or ";
			}
			condition = condition.substring(0, (condition.length() - " or ".length()));
			GenericModelHelper.findProperty("conditionExpression", edge.getProperty(), true).setValue(condition);
		}
	}

	/**
	 * Matches resources by id, not by reference. Both inputs come from
	 * findRequiresResourcesWithRole, which removes duplicate ids, so each shared id appears once
	 * in the result.
	 */
	protected List<GJaxbNode> intersectionResources(List<GJaxbNode> source_requires_resources, List<GJaxbNode> target_requires_resources) {
		List<GJaxbNode> intersected_resources = new ArrayList<>();
		for (GJaxbNode r1 : source_requires_resources) {
			for (GJaxbNode r2 : target_requires_resources) {
				if (r1.getId().equals(r2.getId())) {
					intersected_resources.add(r1);
				}
			}
		}
		return intersected_resources;
	}

	/**
	 * Compares by node id, so two distinct objects with the same id count as present.
	 */
	public static boolean containsNode(List<GJaxbNode> nodes, GJaxbNode node) {
		boolean res = false;
		if (nodes.stream().filter(n -> n.getId().equals(node.getId())).count() > 0) {
			return true;
		}
		return res;
	}

	/**
	 * Returns the acts that every resource in the map has. If no act is shared by all of them, it
	 * returns the union of all acts instead. For example, {r1:[A,B], r2:[B,C]} gives [B], and
	 * {r1:[A], r2:[C]} gives [A,C]. An empty map gives an empty list.
	 */
	protected List<String> fusionActs(Map<GJaxbNode, List<String>> actesByResources) {
		List<String> fusionnedActs = new ArrayList<>();
		// This counts only resources that createMapByActes found a patient record for, not every
		// requested resource.
		int numberOfResources = actesByResources.keySet().size();
		Map<String, List<String>> mapActByResources = new HashMap<>();
		for (Entry<GJaxbNode, List<String>> entry : actesByResources.entrySet()) {
			for (String act : entry.getValue()) {
				if (mapActByResources.get(act) == null) {
					mapActByResources.put(act, new ArrayList<>());
				}
				// Records, for each act, the ids of the resources holding it. The size of that
				// list is then compared against the resource count.
				mapActByResources.get(act).add(entry.getKey().getId());
			}
		}

		boolean totalIntersection = true;
		for (Entry<String, List<String>> entry : mapActByResources.entrySet()) {
			if (entry.getValue().size() == numberOfResources) {
				fusionnedActs.add(entry.getKey());
				// The flag is cleared as soon as one act is held by every resource, which turns
				// off the union fallback below.
				totalIntersection = false;
			}
		}

		if (totalIntersection) {
			fusionnedActs.addAll(mapActByResources.keySet());
		}

		return fusionnedActs;
	}

	/**
	 * For each resource, queries patient_management nodes whose Beneficiary property contains the
	 * resource id, and reads the first match. It takes the first Healthcare Plan entry's Scheduled
	 * Acts, and from each one the "entitled" of its first Act. A resource with no matching record
	 * gets no map entry.
	 */
	protected Map<GJaxbNode, List<String>> createMapByActes(List<GJaxbNode> requires_resources, String collaborationName, String knowledgeSpaceName) throws Exception {
		Map<GJaxbNode, List<String>> actesByResources = new HashMap<>();

		for (GJaxbNode resource : requires_resources) {
			GJaxbQuery request = new GJaxbQuery();
			// Pattern.quote makes the id match literally inside the .* regex, and
			// escapeCypherString then protects quotes and backslashes inside the Cypher string
			// literal.
			request.setQuery("match (n:patient_management) where n.property_Beneficiary =~ '" + escapeCypherString(".*" + Pattern.quote(resource.getId()) + ".*") + "' return n;");
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbQueryResponse response = this.getCore().query(request);
			if (response.getSingle() != null && response.getSingle().getGenericModel() != null && !response.getSingle().getGenericModel().getNode().isEmpty()) {
				GJaxbNode patientMngt = response.getSingle().getGenericModel().getNode().get(0);
				GJaxbProperty healthcare_plan_property = GenericModelHelper.findProperty("Healthcare Plan", patientMngt.getProperty());
				// Assumes the matched node has a Healthcare Plan property whose value is a JSON
				// array with at least one plan holding a Scheduled Acts array.
				JSONArray array_healthcare_plan = new JSONArray(healthcare_plan_property.getValue());
				JSONArray array_scheduled_acts = array_healthcare_plan.getJSONObject(0).getJSONArray("Scheduled Acts");
				actesByResources.put(resource, new ArrayList<>());
				for (int i = 0; i < array_scheduled_acts.length(); i++) {
					JSONObject scheduled_act = array_scheduled_acts.getJSONObject(i);
					String act = scheduled_act.getJSONArray("Act").getJSONObject(0).getString("entitled");
					// An act listed more than once for the same resource is stored once, so
					// fusionActs counts each resource at most once per act.
					if (!actesByResources.get(resource).contains(act)) {
						actesByResources.get(resource).add(act);
					}
				}
			}
		}

		return actesByResources;
	}

	/**
	 * Reads each task's "requires" JSON array and looks up, for each entry id, a node labelled
	 * with the given role. The lookup key is the id suffixed with "_c__" plus the collaboration
	 * and "_k__" plus the knowledge space. Only the first node returned is used, and nodes already
	 * collected (by id) are skipped. A null task list gives an empty result.
	 */
	protected List<GJaxbNode> findRequiresResourcesWithRole(String role, List<GJaxbNode> tasksOfFunction, String collaborationName, String knowledgeSpaceName) throws Exception {
		List<GJaxbNode> req_rscs = new ArrayList<>();

		if (tasksOfFunction != null) {
			for (GJaxbNode task : tasksOfFunction) {
				GJaxbProperty prop = GenericModelHelper.findProperty("requires", task.getProperty());
				if (prop != null && prop.getValue() != null) {
					JSONArray array = new JSONArray(GenericModelHelper.findProperty("requires", task.getProperty()).getValue());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String id = obj.getString("id");

						GJaxbQuery request = new GJaxbQuery();
						request.setQuery("match (n:" + role + " { modelNodeId : '" + escapeCypherString(id + "_c__" + collaborationName + "_k__" + knowledgeSpaceName) + "' }) return n;");
						request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
						request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
						request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
						GJaxbQueryResponse response = this.getCore().query(request);
						if (response.getSingle() != null && response.getSingle().getGenericModel() != null && !response.getSingle().getGenericModel().getNode().isEmpty()) {
							if (! containsNode(req_rscs, response.getSingle().getGenericModel().getNode().get(0))) {
								req_rscs.add(response.getSingle().getGenericModel().getNode().get(0));
							}
						}
					}
				}
			}
		}
		return req_rscs;
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added in front of each
	 * quote is not doubled again. A null value becomes an empty string.
	 */
	private static String escapeCypherString(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Builds a "Governance Query" task named "Find patient management" from
	 * governanceQueryFunction, appends the given inputs to it and adds it to the process's node
	 * list. The new node is returned without any edges.
	 */
	protected GJaxbNode createGovernanceQueryTask(GJaxbGenericModel process, JSONArray inputsQuery) throws SOAException {
		// Création du governance query
		GJaxbNode mediationTask = ProcessDeductionHelper.createTask(this.governanceQueryFunction, null, null);
		GenericModelHelper.findProperty("type", mediationTask.getProperty(), true).setValue("Governance Query");
		GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Find patient management");
		addNewInputs(mediationTask, inputsQuery);
		process.getNode().add(mediationTask);
		return mediationTask;
	}

	/**
	 * Appends the new input objects after any existing entries of the task's "Input Properties"
	 * JSON array; a null or blank value is treated as an empty array.
	 */
	protected void addNewInputs(GJaxbNode task, JSONArray newInputs) {
		GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty(), true);

		JSONArray array = null;
		if (taskInputs.getValue() == null || taskInputs.getValue().trim().isEmpty()) {
			array = new JSONArray();
		} else {
			array = new JSONArray(taskInputs.getValue());
		}
		for (int i = 0; i < newInputs.length(); i++) {
			array.put(newInputs.getJSONObject(i));
		}
		taskInputs.setValue(array.toString());
	}

	/**
	 * Builds a manager over the source processes and uses a clone of their first move_task as the
	 * template for every inserted move task, so at least one move task must exist. Each inserted
	 * move task gets the impedance ranges of the source move tasks that sit between the same two
	 * functions.
	 */
	protected void insertMoveTaskInMergedProcess(GenericModelManager merged_mm, List<GJaxbGenericModel> processes) throws Exception {
		GenericModelManager mm = new GenericModelManager(processes.toArray(new GJaxbGenericModel[processes.size()]));
		List<GJaxbNode> allMoveTasks = mm.getNodesByRoles(new String[] { "move_task" });
		GJaxbNode moveTask_standard = (GJaxbNode) allMoveTasks.get(0).clone();

		// Add a move task on each edge entering a task, except from the start event
		GJaxbNode startEvent = merged_mm.getNodesByRoles(new String[] { "startEvent" }).get(0);
		List<GJaxbNode> tasks = merged_mm.getNodesByRoles(new String[] { "task" });
		tasks.forEach(t -> {
			for (GJaxbEdge edge : merged_mm.findInputEdgesOfNode(t)) {
				GJaxbNode taskBefore = edge.getSource();
				// Compared by reference, so only the startEvent node object found above is
				// excluded.
				if (taskBefore != startEvent) {
					GJaxbNode moveTask = (GJaxbNode) moveTask_standard.clone();
					// The id comes from the edge being split, so each edge yields a distinct move
					// task id.
					moveTask.setId("moveTo_" + edge.getId());
					List<GJaxbNode> moveTasksCorresponding = findMoveTaskBetweenBusinessTasks(taskBefore, t, allMoveTasks, mm);
					try {
						createRangeForImpedances(moveTask, moveTasksCorresponding);
					} catch (Exception e) {
						// forEach's lambda cannot throw checked exceptions, so failures from the
						// range computation are rethrown unchecked.
						throw new RuntimeException(e);
					}
					ProcessDeductionHelper.insertNodeInEdge(moveTask, edge, merged_mm);
				}
			}
		});

		// Add at the end
		GJaxbNode endEvent = merged_mm.getNodesByRoles(new String[] { "endEvent" }).get(0);
		// Unlike the loop above, this pass does not skip any edge, so every edge entering the end
		// event gets a move task.
		for (GJaxbEdge edge : merged_mm.findInputEdgesOfNode(endEvent)) {
			GJaxbNode taskBefore = edge.getSource();
			GJaxbNode moveTask = (GJaxbNode) moveTask_standard.clone();
			moveTask.setId("moveTo_" + edge.getId());
			List<GJaxbNode> moveTasksCorresponding = findMoveTaskBetweenBusinessTasks(taskBefore, endEvent, allMoveTasks, mm);
			createRangeForImpedances(moveTask, moveTasksCorresponding);
			ProcessDeductionHelper.insertNodeInEdge(moveTask, edge, merged_mm);
		}
	}

	/**
	 * Returns the source move tasks whose neighbouring nodes correspond to the pair taskBefore ->
	 * t. A pair leaving the start event matches on the function of the node after the move task,
	 * and a pair entering the end event matches on the node before it. Any other pair needs both
	 * neighbours to match. A move task whose start/end position differs from the pair's is not
	 * matched.
	 */
	protected List<GJaxbNode> findMoveTaskBetweenBusinessTasks(GJaxbNode taskBefore, GJaxbNode t, List<GJaxbNode> allMoveTasks, GenericModelManager sourceProcesses_mm) {
		List<GJaxbNode> moveTasksCorresponding = new ArrayList<>();

		for (GJaxbNode moveN : allMoveTasks) {
			// Each source move task is assumed to have at least one input and one output edge;
			// only the first of each is used.
			GJaxbNode before = sourceProcesses_mm.findInputEdgesOfNode(moveN).get(0).getSource();
			GJaxbNode after = sourceProcesses_mm.findOutputEdgesOfNode(moveN).get(0).getTarget();
			if (before.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 1 && taskBefore.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 1) {
				JSONObject invFnctAfter = new JSONArray(GenericModelHelper.findProperty("invokedFunction", after.getProperty()).getValue()).getJSONObject(0);
				String afterFnctId = invFnctAfter.getString("id");
				JSONObject invFnctT = new JSONArray(GenericModelHelper.findProperty("invokedFunction", t.getProperty()).getValue()).getJSONObject(0);
				String tFnctId = invFnctT.getString("id");
				// Ids are compared without the "cached_" prefix, so "cached_1" matches "1".
				if (tFnctId.replace("cached_", "").trim().equals(afterFnctId.replace("cached_", "").trim())) {
					moveTasksCorresponding.add(moveN);
				}
			} else if (after.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 1 && t.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 1) {
				JSONObject invFnctBefore = new JSONArray(GenericModelHelper.findProperty("invokedFunction", before.getProperty()).getValue()).getJSONObject(0);
				String beforeFnctId = invFnctBefore.getString("id");
				JSONObject invFnctTBefore = new JSONArray(GenericModelHelper.findProperty("invokedFunction", taskBefore.getProperty()).getValue()).getJSONObject(0);
				String tBeforeFnctId = invFnctTBefore.getString("id");
				if (tBeforeFnctId.replace("cached_", "").trim().equals(beforeFnctId.replace("cached_", "").trim())) {
					moveTasksCorresponding.add(moveN);
				}
			} else if (before.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 0 && taskBefore.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 0
					&& after.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 0 && t.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 0) {
				// Every node reaching this branch must carry an invokedFunction property holding a
				// JSON array; a missing property fails on getValue.
				JSONObject invFnctBefore = new JSONArray(GenericModelHelper.findProperty("invokedFunction", before.getProperty()).getValue()).getJSONObject(0);
				String beforeFnctId = invFnctBefore.getString("id");

				JSONObject invFnctAfter = new JSONArray(GenericModelHelper.findProperty("invokedFunction", after.getProperty()).getValue()).getJSONObject(0);
				String afterFnctId = invFnctAfter.getString("id");

				JSONObject invFnctTBefore = new JSONArray(GenericModelHelper.findProperty("invokedFunction", taskBefore.getProperty()).getValue()).getJSONObject(0);
				String tBeforeFnctId = invFnctTBefore.getString("id");

				JSONObject invFnctT = new JSONArray(GenericModelHelper.findProperty("invokedFunction", t.getProperty()).getValue()).getJSONObject(0);
				String tFnctId = invFnctT.getString("id");

				if (tBeforeFnctId.replace("cached_", "").trim().equals(beforeFnctId.replace("cached_", "").trim()) && tFnctId.replace("cached_", "").trim().equals(afterFnctId.replace("cached_", "").trim())) {
					moveTasksCorresponding.add(moveN);
				}
			}
		}

		return moveTasksCorresponding;
	}

	/**
	 * Only impedances of type DOUBLE or INTEGER that the task already carries as properties are
	 * turned into ranges; others are left as they are.
	 */
	protected void createRangeForImpedances(GJaxbNode task, List<GJaxbNode> tasksInvokingFnct) throws Exception {
		for (Entry<String, AbstractImpedancePlugin> impedance : ipm.getMetaImpedances().entrySet()) {
			GJaxbProperty impProp = GenericModelHelper.findProperty(impedance.getKey(), task.getProperty());
			if (impProp != null && (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE)
					|| impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.INTEGER))) {
				setRangesValue(tasksInvokingFnct, impedance, impProp);
			}
		}

	}

	/**
	 * Widens the task's own precise value into a range that covers the precise values of all the
	 * given nodes, then rewrites the property as UNCERTAINLY/RANGES. For example, an own value of
	 * 5.0 with nodes at 3.0 and 8.0 gives ranges [{"min":3.0,"max":8.0}]. A node missing the
	 * property throws, and a non-precise value on the task or on any node throws
	 * NotImplementedException.
	 */
	protected void setRangesValue(List<GJaxbNode> tasksInvokingFnct, Entry<String, AbstractImpedancePlugin> impedance, GJaxbProperty impProp) throws Exception {
		// Only the first element of the property's JSON array is read, and only it is written back
		// below.
		JSONObject value = new JSONArray(impProp.getValue()).getJSONObject(0);
		if (GJaxbUncertainlyMode.PRECISE.equals(GJaxbUncertainlyMode.valueOf(value.getString("uncertainlyMode")))) {
			Number val = null;
			if (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE)) {
				val = Double.parseDouble(value.get("value").toString());
			} else {
				val = Integer.parseInt(value.get("value").toString());
			}

			// Starting from the task's own value means an empty node list yields a range where min
			// and max are both that value.
			Number min = val;
			Number max = val;

			for (GJaxbNode node : tasksInvokingFnct) {
				GJaxbProperty impPropNode = GenericModelHelper.findProperty(impedance.getKey(), node.getProperty());
				if (impPropNode == null) {
					throw new Exception("Impossible to find '" + impedance.getKey() + "' property on node " + GenericModelHelper.getName(node) + " (id = " + node.getId() + ")");
				}
				JSONObject impPropNodeValue = new JSONArray(impPropNode.getValue()).getJSONObject(0);
				if (GJaxbUncertainlyMode.PRECISE.equals(GJaxbUncertainlyMode.valueOf(impPropNodeValue.getString("uncertainlyMode")))) {
					Number valNode = null;
					if (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE)) {
						valNode = Double.parseDouble(impPropNodeValue.get("value").toString());
					} else {
						valNode = Integer.parseInt(impPropNodeValue.get("value").toString());
					}

					if (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE)) {
						if (valNode.doubleValue() < min.doubleValue()) {
							min = valNode;
						}
						if (valNode.doubleValue() > max.doubleValue()) {
							max = valNode;
						}
					} else {
						if (valNode.intValue() < min.intValue()) {
							min = valNode;
						}
						if (valNode.intValue() > max.doubleValue()) {
							max = valNode;
						}
					}
				} else {
					throw new NotImplementedException("");
				}
			}

			// Create range property now
			value.put("uncertainlyMode", GJaxbUncertainlyMode.UNCERTAINLY.toString());
			value.put("uncertainlyMethod", GJaxbUncertainlyMethod.RANGES.toString());
			// The precise value is cleared because the range now carries the information.
			value.put("value", "");
			value.put("ranges", new JSONArray("[{\"min\":" + min + ",\"max\":" + max + "}]"));

			JSONArray newValue = new JSONArray();
			newValue.put(value);
			impProp.setValue(newValue.toString());
		} else {
			throw new NotImplementedException("");
		}
	}

	/**
	 * Serialises the matrix as [{"row":[{"col":value},...]},...]. The order of rows and columns
	 * follows HashMap iteration, so it is not stable.
	 */
	protected JSONArray convertDependencyMatrix(Map<String, Map<String, Double>> mergeMatrix) {
		JSONArray m = new JSONArray();
		for (Entry<String, Map<String, Double>> row : mergeMatrix.entrySet()) {
			JSONObject objRow = new JSONObject();
			m.put(objRow);
			objRow.put(row.getKey(), new JSONArray());
			for (Entry<String, Double> col : row.getValue().entrySet()) {
				JSONObject objCol = new JSONObject();
				objCol.put(col.getKey(), col.getValue());
				objRow.getJSONArray(row.getKey()).put(objCol);
			}
		}
		return m;
	}

	/**
	 * For each pair of distinct names a and b, computes (count(a->b) - count(b->a)) / (count(a->b)
	 * + count(b->a) + 1), which lies strictly between -1 and 1. For example, 3 and 1 give 2/5 =
	 * 0.4, and the reverse cell gets -0.4. Diagonal cells are set to 0.
	 */
	protected Map<String, Map<String, Double>> createDependencyMeasureMatrix(Map<String, Map<String, Double>> mergeMatrix) {
		Map<String, Map<String, Double>> depMatrix = new HashMap<>();
		for (Entry<String, Map<String, Double>> row : mergeMatrix.entrySet()) {
			if (depMatrix.get(row.getKey()) == null) {
				depMatrix.put(row.getKey(), new HashMap<>());
			}
			for (Entry<String, Double> col : row.getValue().entrySet()) {
				if (row.getKey().equals(col.getKey())) {
					double dependencyMeasure = 0d;
					depMatrix.get(row.getKey()).put(col.getKey(), dependencyMeasure);
				} else {
					double ai = col.getValue();
					// The matrix must be square with the same keys in every row, as initMatrix
					// builds it, or this lookup unboxes null.
					double Lai_1 = mergeMatrix.get(col.getKey()).get(row.getKey());
					double dependencyMeasure = ((ai - Lai_1) / (Lai_1 + ai + 1d));
					depMatrix.get(row.getKey()).put(col.getKey(), dependencyMeasure);
				}
			}
		}
		return depMatrix;
	}

	/**
	 * Returns the tasks whose invokedFunction id, without "cached_", equals the id part of a task
	 * matrix name. For example, "CheckReservation_Time___1_r7" with randomId "r7" gives id "1".
	 * Names without "___", such as event names, give an empty list.
	 */
	protected List<GJaxbNode> findTasksInvokingFnct(String rowName, GenericModelManager mm, String randomId) {
		// Ex: checkReservationTime___1
		if (rowName.contains("___")) {
			String id = rowName.split("___")[1].replace("_" + randomId, "");
			return mm.getNodesByRoles(new String[] { "task" }).stream().filter(t -> {
				if (GenericModelHelper.findProperty("invokedFunction", t.getProperty()) != null) {
					JSONObject invFnct = new JSONArray(GenericModelHelper.findProperty("invokedFunction", t.getProperty()).getValue()).getJSONObject(0);
					if (id.equals(invFnct.getString("id").replace("cached_", "").trim())) {
						return true;
					}
				}
				return false;
			}).collect(Collectors.toList());
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Both names must already be keys of the matrix, as initMatrix makes them, or the lookup or
	 * the unboxing fails.
	 */
	protected void incrementMatrix(Map<String, Map<String, Double>> mergeMatrix, GJaxbNode currentNode, GJaxbNode nextNode, String randomId) {
		String rowName = getMatrixName(currentNode, randomId);
		String colName = getMatrixName(nextNode, randomId);

		Map<String, Double> col = mergeMatrix.get(rowName);
		col.put(colName, col.get(colName) + 1d);
	}

	/**
	 * A task is named from its first invokedFunction entry: spaces are removed, hyphens become
	 * underscores, then "___", the id without "cached_", "_" and randomId are appended. For
	 * example, "Check Reservation-Time" with id "cached_1" and randomId "r7" gives
	 * "CheckReservation_Time___1_r7". Any other node uses its type's local part followed by "_"
	 * and randomId.
	 */
	protected String getMatrixName(GJaxbNode currentNode, String randomId) {
		// The count must be exactly one, so a node listing the "task" role twice is named by its
		// type instead.
		if (currentNode.getRole().stream().filter(r -> r.trim().equals("task")).count() == 1) {
			if (GenericModelHelper.findProperty("invokedFunction", currentNode.getProperty()) == null) {
				throw new RuntimeException("no invokedFunction property for node: " + currentNode.getId());
			} else {
				JSONObject invFnct = new JSONArray(GenericModelHelper.findProperty("invokedFunction", currentNode.getProperty()).getValue()).getJSONObject(0);
				return invFnct.getString("name").replace(" ", "").replace("-", "_").trim() + "___" + invFnct.getString("id").replace("cached_", "").trim() + "_" + randomId;
			}
		} else {
			return currentNode.getType().getLocalPart().trim() + "_" + randomId;
		}
	}

}
