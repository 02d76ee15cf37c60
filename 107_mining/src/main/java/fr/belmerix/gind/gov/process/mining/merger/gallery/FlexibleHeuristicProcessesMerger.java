/*
 * Builds one healthcare process from several example processes using a heuristic-mining dependency
 * measure. merge clones the inputs, bypasses their move tasks and inserts a governance query task
 * after each start event. It then counts how often one function or event directly follows another
 * along a single path per process, and turns the counts into dependency measures. Every pair above
 * the threshold of 0 becomes a sequence edge between nodes cloned from the source tasks, with
 * impedances widened to min/max ranges and conditions built from acts in patients' healthcare
 * plans. Move tasks and XOR gateways are then added, and the names from getMatrixName, suffixed
 * with a random id per merge, are the keys shared by the matrix, the task map and the merged node
 * ids.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.NotImplementedException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills the inherited mergeMatrix field and overrides the matrix-merge hooks of
 * AbstractMatrixMerger. The instance keeps that matrix between calls, so one instance should not
 * run two merges at the same time.
 */
public class FlexibleHeuristicProcessesMerger extends AbstractMatrixMerger {

    private static Logger LOG = LoggerFactory.getLogger(FlexibleHeuristicProcessesMerger.class);

    /**
     * Source of the meta impedance plugins, keyed by property name, that createRangeForImpedances
     * walks to decide which node properties become ranges.
     */
    protected ImpedancesPluginManager ipm = null;

    /**
     * Mediation function node named and typed Assigner, built once per instance with its own
     * random id.
     */
    protected GJaxbNode assignerFunction = new GJaxbNode();
    /**
     * Function invoked by every query task that createGovernanceQueryTask builds, so all such
     * tasks from one instance point at the same function id.
     */
    protected GJaxbNode governanceQueryFunction = new GJaxbNode();

    /**
     * Both function nodes get an id of "mediation_fnct_" plus a random UUID, so their ids differ
     * between merger instances.
     */
    public FlexibleHeuristicProcessesMerger() throws Exception {
        this.ipm = new ImpedancesPluginManager();

        this.assignerFunction.setId("mediation_fnct_" + UUID.randomUUID());
        this.assignerFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
        this.assignerFunction.getRole().add("function");
        this.assignerFunction.getRole().add("mediation_function");
        GenericModelHelper.findProperty("name", this.assignerFunction.getProperty(), true).setValue("Assigner");
        GenericModelHelper.findProperty("type", this.assignerFunction.getProperty(), true).setValue("Assigner");

        this.governanceQueryFunction.setId("mediation_fnct_" + UUID.randomUUID());
        this.governanceQueryFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
        this.governanceQueryFunction.getRole().add("function");
        this.governanceQueryFunction.getRole().add("mediation_function");
        GenericModelHelper.findProperty("name", this.governanceQueryFunction.getProperty(), true).setValue("Governance Query");
        GenericModelHelper.findProperty("type", this.governanceQueryFunction.getProperty(), true).setValue("Governance Query");

    }

    @Override
    public String getName() {
        return "Flexible Heuristic Mining Algorithm (Dependency Measure)";
    }

    /**
     * Rows and columns are the distinct matrix names of every task and event across all processes.
     * Tasks from different processes that invoke the same function share a name, so they collapse
     * into one row.
     */
    @Override
    protected Map<String, Map<String, Double>> initMatrix(List<GJaxbGenericModel> processes, GenericModelManager mm, String randomId) {
        // initiate merge matrix
        Map<String, Map<String, Double>> mergeMatrix = new HashMap<>();
        // A list rather than a set keeps first-seen order, and the contains check removes
        // duplicate names.
        List<String> allNodes = new ArrayList<>();

        mm.getNodesByRoles(new String[] { "task", "event" }).forEach(node -> {
            String name = this.getMatrixName(node, randomId);

            if (name != null && !allNodes.contains(name)) {
                allNodes.add(name);
            }
        });

        // Fills the full square with zeros, so incrementMatrix and createDependencyMeasureMatrix
        // find a count for every ordered pair without a null check.
        for (String row : allNodes) {
            mergeMatrix.put(row, new HashMap<String, Double>());
            for (String col : allNodes) {
                mergeMatrix.get(row).put(col, 0d);
            }
        }

        return mergeMatrix;
    }

    /**
     * Maps each task's matrix name to all tasks in the cloned processes that invoke the same
     * function. addConditionOnEdge later reads this map, and it holds no entry for event names.
     */
    @Override
    protected Map<String, List<GJaxbNode>> createMapTasksByFunctionId(GenericModelManager cloned_mm, String randomId) {
        Map<String, List<GJaxbNode>> map = new HashMap<>();
        cloned_mm.getNodesByRoles(new String[] { "task" }).forEach(node -> {
            String name = this.getMatrixName(node, randomId);

            // The lookup scans every task, so it runs only the first time a name is seen. Later
            // tasks with the same function reuse that list.
            if (map.get(name) == null) {
                map.put(name, this.findTasksInvokingFnct(name, cloned_mm, randomId));
            }

        });
        return map;
    }

    /**
     * Each process must hold a start event and an end event, and following the first output edge
     * from the start must reach the end. Otherwise one of the get(0) calls below fails on an empty
     * list.
     */
    @Override
    public GJaxbGenericModel merge(List<GJaxbGenericModel> processes, String collaborationName, String knowledgeSpaceName) throws Exception {
        // The rewiring below runs on these clones. The original list is what
        // insertMoveTaskInMergedProcess later searches for move task templates.
        List<GJaxbGenericModel> cloned_processes = new ArrayList<>();
        processes.forEach(p -> cloned_processes.add((GJaxbGenericModel) p.clone()));
        cloned_processes.forEach(cp -> {
            try {
                GenericModelManager cmm = new GenericModelManager(cp);
                List<GJaxbEdge> edgesToRemove = new ArrayList<>();
                // Bypasses each move task. For A → M → B, M's output edge gets A as its source and
                // the A → M edge is dropped, leaving A → B. Only the first input and first output
                // edge of M are considered.
                for (GJaxbNode n : cp.getNode()) {
                    if (n.getRole().contains("move_task")) {
                        GJaxbEdge outputEdge = cmm.findOutputEdgesOfNode(n).get(0);
                        GJaxbEdge inputEdge = cmm.findInputEdgesOfNode(n).get(0);

                        outputEdge.setSource(inputEdge.getSource());
                        edgesToRemove.add(inputEdge);
                    }
                }

                // Removal happens after the loop, because removing while iterating cp.getNode()
                // would break the iteration.
                edgesToRemove.forEach(e -> cp.getEdge().remove(e));
                cp.getNode().removeIf(n -> n.getRole().contains("move_task"));

                // The first start event of this clone. The query task is placed directly after it.
                GJaxbNode startEvent = cmm.getNodesByRoles(new String[] { "startEvent" }).get(0);

                JSONArray inputsQuery = new JSONArray();
                JSONObject query = new JSONObject();
                query.put("name", "query");
                query.put("type", "text");
                // The default value is an expression evaluated at run time: it concatenates
                // $beneficiary_id_required into a patient_management match query. It is not a
                // query run here.
                query.put("defaultValue", "'match (n:patient_management) where n.property_Beneficiary =~ \".*' + $beneficiary_id_required  + '.*\"  return n;'");
                inputsQuery.put(query);

                JSONObject inputQueryCollaborationName = new JSONObject();
                inputQueryCollaborationName.put("name", "collaborationName");
                inputQueryCollaborationName.put("type", "text");
                inputQueryCollaborationName.put("defaultValue", "");
                inputsQuery.put(inputQueryCollaborationName);

                JSONObject inputQueryKnowledgeSpaceName = new JSONObject();
                inputQueryKnowledgeSpaceName.put("name", "knowledgeSpaceName");
                inputQueryKnowledgeSpaceName.put("type", "text");
                inputQueryKnowledgeSpaceName.put("defaultValue", "");
                inputsQuery.put(inputQueryKnowledgeSpaceName);

                // The task is appended to the clone's node list but is not connected yet.
                // insertNodeAfter at the end of this block links it.
                GJaxbNode mediationQueryTask = this.createGovernanceQueryTask(cp, inputsQuery);

                GJaxbProperty taskQueryOutputs = GenericModelHelper.findProperty("Output Properties", mediationQueryTask.getProperty(), true);
                JSONArray outputQueryArray = new JSONArray();
                JSONObject outputQueryVariable = new JSONObject();
                // Declares the patient_management output variable, which the conditions from
                // addConditionOnEdge read as $patient_management.
                outputQueryVariable.put("name", "patient_management");
                outputQueryVariable.put("type", "text");
                outputQueryVariable.put("defaultValue", "");
                outputQueryArray.put(outputQueryVariable);
                taskQueryOutputs.setValue(outputQueryArray.toString());

                ProcessDeductionHelper.insertNodeAfter(mediationQueryTask, startEvent, cmm);
            } catch (Exception e) {
                // forEach takes a lambda that cannot throw checked exceptions, so failures are
                // rethrown unchecked and abort the whole merge.
                throw new RuntimeException(e);
            }
        });

        GJaxbGenericModel mergedProcess = new GJaxbGenericModel();
        // One manager spans all clones, so task lookups by function and matrix name cover every
        // process at once.
        GenericModelManager cloned_mm = new GenericModelManager(cloned_processes.toArray(new GJaxbGenericModel[cloned_processes.size()]));

        // Suffix for every matrix name and merged node id in this merge. It ties the matrix keys
        // to the node ids without clashing with ids in the source processes.
        String randomId = UUID.randomUUID().toString();
        // initMatrix must run before the trace walk, which only increments cells that already
        // exist.
        mergeMatrix = this.initMatrix(cloned_processes, cloned_mm, randomId);
        Map<String, List<GJaxbNode>> mapTasksByFunctionId = this.createMapTasksByFunctionId(cloned_mm, randomId);

        LOG.debug("merged matrix " + mergeMatrix);
        String processId = "matrix_merge_" + randomId;

        // create a start event
        GJaxbNode startEvent = (GJaxbNode) cloned_mm.getNodesByRoles(new String[] { "startEvent" }).get(0).clone();
        startEvent.setId(getMatrixName(startEvent, randomId));
        startEvent.getRole().add("temp");
        GenericModelHelper.findProperty("name", startEvent.getProperty(), true).setValue(startEvent.getId());
        GenericModelHelper.findProperty("processId", startEvent.getProperty(), true).setValue(processId);
        // processName is cleared while processId gets the new "matrix_merge_" + randomId value.
        // The eui property is removed so the source event's value is not copied.
        GenericModelHelper.findProperty("processName", startEvent.getProperty(), true).setValue(null);
        startEvent.getProperty().removeIf(p -> "eui".equals(p.getName()));

        // The merge's collaboration and knowledge space names become system inputs of the merged
        // start event, with the arguments as default values.
        JSONArray inputs = new JSONArray();

        JSONObject assignementCollaborationName = new JSONObject();
        assignementCollaborationName.put("name", "collaborationName");
        assignementCollaborationName.put("type", "text");
        assignementCollaborationName.put("defaultValue", collaborationName);
        assignementCollaborationName.put("category", "system");
        inputs.put(assignementCollaborationName);

        JSONObject assignementKnowledgeSpaceName = new JSONObject();
        assignementKnowledgeSpaceName.put("name", "knowledgeSpaceName");
        assignementKnowledgeSpaceName.put("type", "text");
        assignementKnowledgeSpaceName.put("defaultValue", knowledgeSpaceName);
        assignementKnowledgeSpaceName.put("category", "system");
        inputs.put(assignementKnowledgeSpaceName);
        this.addNewInputs(startEvent, inputs);

        mergedProcess.getNode().add(startEvent);

        // create an end event
        GJaxbNode endEvent = (GJaxbNode) cloned_mm.getNodesByRoles(new String[] { "endEvent" }).get(0).clone();
        endEvent.setId(getMatrixName(endEvent, randomId));
        endEvent.getRole().add("temp");
        GenericModelHelper.findProperty("name", endEvent.getProperty(), true).setValue(endEvent.getId());
        GenericModelHelper.findProperty("processId", endEvent.getProperty(), true).setValue(processId);
        endEvent.getProperty().removeIf(p -> "eui".equals(p.getName()));
        mergedProcess.getNode().add(endEvent);

        mergedProcess.setName(processId);

        GenericModelManager merged_mm = new GenericModelManager(mergedProcess);
        // complete matrix according to all execution traces of all initial process
        for (GJaxbGenericModel process : cloned_processes) {
            // walk through graph
            GenericModelManager mmp = new GenericModelManager(process);
            GJaxbNode se_p = mmp.getNodesByRoles(new String[] { "startEvent" }).get(0);
            GJaxbNode ee_p = mmp.getNodesByRoles(new String[] { "endEvent" }).get(0);

            GJaxbNode currentNode = se_p;

            while (!currentNode.getId().equals(ee_p.getId())) {
                List<GJaxbEdge> outputEdges = mmp.findOutputEdgesOfNode(currentNode);

                GJaxbEdge selectedOutputEdge = outputEdges.get(0);
                GJaxbNode nextNode = selectedOutputEdge.getTarget();

                // Adds 1 to cell [current][next]. For example, A → B → End adds 1 to [A][B] and 1
                // to [B][End].
                this.incrementMatrix(mergeMatrix, currentNode, nextNode, randomId);

                currentNode = nextNode;
            }
        }

        // compute the dependency measure matrix
        Map<String, Map<String, Double>> dependencyMeasureMatrix = this.createDependencyMeasureMatrix(mergeMatrix);

        // Dependency measures lie strictly between -1 and 1. With a threshold of 0, a pair becomes
        // an edge only when a→b was seen more often than b→a.
        double threshold = 0;

        // extract a process according to threshold
        for (Entry<String, Map<String, Double>> row : dependencyMeasureMatrix.entrySet()) {
            for (Entry<String, Double> col : row.getValue().entrySet()) {
                if (col.getValue() > threshold) {
                    String rowName = row.getKey();
                    GJaxbNode task1 = merged_mm.getNodeById(rowName);
                    List<GJaxbNode> tasksInvokingFnct = null;

                    // complete the process with nodes
                    if (task1 == null) {
                        tasksInvokingFnct = this.findTasksInvokingFnct(rowName, cloned_mm, randomId);

                        if (tasksInvokingFnct.isEmpty()) {
                            task1 = startEvent;
                        } else {
                            task1 = (GJaxbNode) tasksInvokingFnct.get(0).clone();
                            // The clone takes the matrix name as its id, so it carries the same
                            // key the matrix and later id lookups use.
                            task1.setId(rowName);
                            task1.getRole().add("temp");
                            task1.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            // Runs on the fresh clone, so each function node has its impedances
                            // converted to ranges once, spanning every task that invokes the
                            // function.
                            this.createRangeForImpedances(task1, tasksInvokingFnct);

                            // Guards against adding a node with the same identity twice when
                            // several cells share a row.
                            if (!ProcessDeductionHelper.containsNode(mergedProcess, task1)) {
                                mergedProcess.getNode().add(task1);
                            }
                        }
                    }

                    String colName = col.getKey();
                    GJaxbNode task2 = merged_mm.getNodeById(colName);
                    List<GJaxbNode> targetedTasksInvokingFnct = null;

                    // Same resolution as the source, except that names without "___" fall back to
                    // the merged end event.
                    if (task2 == null) {
                        targetedTasksInvokingFnct = this.findTasksInvokingFnct(colName, cloned_mm, randomId);

                        if (targetedTasksInvokingFnct.isEmpty()) {
                            task2 = endEvent;
                        } else {
                            task2 = (GJaxbNode) targetedTasksInvokingFnct.get(0).clone();
                            task2.setId(colName);
                            task2.getRole().add("temp");
                            task2.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            this.createRangeForImpedances(task2, targetedTasksInvokingFnct);

                            if (!ProcessDeductionHelper.containsNode(mergedProcess, task2)) {
                                mergedProcess.getNode().add(task2);
                            }
                        }
                    }

                    // create the associated edge
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    // The edge name reads "<source name> to <target name>". The edge id is a new
                    // random UUID each time.
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task1) + " to " + GenericModelHelper.getName(task2)));
                    edge.setSource(task1);
                    edge.setTarget(task2);

                    // containsEdge decides whether an equal edge already exists, so repeated pairs
                    // do not add duplicate edges.
                    if (!ProcessDeductionHelper.containsEdge(mergedProcess, edge)) {
                        mergedProcess.getEdge().add(edge);
                    }

                    // Computed for every edge that passes the threshold, whether or not it was
                    // added.
                    this.addConditionOnEdge(edge, mapTasksByFunctionId, randomId, collaborationName, knowledgeSpaceName, cloned_mm);
                }
            }
        }

        // Stores the full dependency matrix and the threshold on the start event as JSON text, so
        // the merged model records how its edges were chosen.
        GenericModelHelper.findProperty("dependencyMatrix", startEvent.getProperty(), true).setValue(this.convertDependencyMatrix(dependencyMeasureMatrix).toString());
        GenericModelHelper.findProperty("threshold", startEvent.getProperty(), true).setValue(String.valueOf(threshold));

        // Needs the original processes, because the clones had their move tasks removed at the
        // start of merge.
        this.insertMoveTaskInMergedProcess(merged_mm, processes);

        // create the Xor gateways according to inputs/outputs edges
        merged_mm.getNodesByRoles(new String[] { "task", "event" }).stream().forEach(t -> {
            if (merged_mm.findOutputEdgesOfNode(t).size() > 1) {
                GJaxbNode gatewayX = new GJaxbNode();
                gatewayX.setId(UUID.randomUUID().toString());
                gatewayX.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayX"));
                gatewayX.getRole().add("gateway");
                gatewayX.getRole().add("gatewayX");
                gatewayX.getProperty().add(GenericModelHelper.createProperty("name", ""));

                ProcessDeductionHelper.insertNodeAfter(gatewayX, t, merged_mm);
            }

            if (merged_mm.findInputEdgesOfNode(t).size() > 1) {
                GJaxbNode gatewayX = new GJaxbNode();
                gatewayX.setId(UUID.randomUUID().toString());
                gatewayX.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayX"));
                gatewayX.getRole().add("gateway");
                gatewayX.getRole().add("gatewayX");
                gatewayX.getProperty().add(GenericModelHelper.createProperty("name", ""));

                ProcessDeductionHelper.insertNodeBefore(gatewayX, t, merged_mm);
            }
        });

        this.manageResources(mergedProcess, collaborationName, knowledgeSpaceName, "beneficiary");

        return mergedProcess;
    }

    /**
     * Builds an OR condition over acts from the healthcare plans of patients required by both ends
     * of the edge. Leaves the edge without a condition when no act is found.
     */
    @Override
    protected void addConditionOnEdge(GJaxbEdge edge, Map<String, List<GJaxbNode>> mapTasksByFunctionId, String randomId, String collaborationName, String knowledgeSpaceName, GenericModelManager cloned_mm)
            throws Exception {

        GJaxbNode target = edge.getTarget();
        GJaxbNode source = edge.getSource();
        //////// CONDITION EXPRESSION /////////////
        String targetName = this.getMatrixName(target, randomId);
        // Null when the target is an event, because createMapTasksByFunctionId only maps task
        // names. The source lookup behaves the same way.
        List<GJaxbNode> targetTasksOfFunction = mapTasksByFunctionId.get(targetName);

        String sourceName = this.getMatrixName(source, randomId);
        List<GJaxbNode> sourceTasksOfFunction = mapTasksByFunctionId.get(sourceName);
        List<GJaxbNode> validSourceTasksOfFunction = new ArrayList<>();

        //////// FIND ALL POSSIBLE SOURCE FOR THIS EDGE, WHEN THERE ARE MULTIPLE TASKS CORRESPONDING //////
        if (targetTasksOfFunction != null) {
            for (GJaxbNode t : targetTasksOfFunction) {
                GJaxbNode trueSource = cloned_mm.findInputEdgesOfNode(t).get(0).getSource();
                if (sourceTasksOfFunction != null && trueSource != null && (sourceTasksOfFunction.stream().filter(s -> s.getId().equals(trueSource.getId())).count() > 0)) {
                    validSourceTasksOfFunction.add(trueSource);
                }
            }
        }

        /////// FOR THOSE TWO NODES, GET PATIENTS ASSOCIATED FROM THEIR REQUIRES PROPERTY ///////////
        List<GJaxbNode> target_requires_resources = this.findRequiresResourcesWithRole("beneficiary", targetTasksOfFunction, collaborationName, knowledgeSpaceName);
        List<GJaxbNode> source_requires_resources = this.findRequiresResourcesWithRole("beneficiary", validSourceTasksOfFunction, collaborationName, knowledgeSpaceName);

        List<GJaxbNode> requires_resources = this.intersectionResources(source_requires_resources, target_requires_resources);

        ///////// FOR EACH PATIENT, GET ACTS OF HEALTHCARE PLANS ///////////
        Map<GJaxbNode, List<String>> actesByResources = this.createMapByActes(requires_resources, collaborationName, knowledgeSpaceName);

        ///////////// FUSION ACTS ////////////
        List<String> fusionned_acts = this.fusionActs(actesByResources);

        if (!fusionned_acts.isEmpty()) {
            String condition = "";
            for (String act : fusionned_acts) {
                condition += "$patient_management//*[contains(@value,\"" + act + "\")] or ";
            }

            // Drops the trailing " or " left by the loop. The list is non-empty here, so at least
            // one term remains.
            condition = condition.substring(0, condition.length() - (" or ".length()));

            GenericModelHelper.findProperty("conditionExpression", edge.getProperty(), true).setValue(condition);
        }
    }

    /**
     * Matches by node id. A source resource is added once for each target resource with the same
     * id, so the lists' own duplicates carry through.
     */
    @Override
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
     * Membership by id rather than by object identity, because each query returns a new node
     * object for the same resource.
     */
    public static boolean containsNode(List<GJaxbNode> nodes, GJaxbNode node) {
        if (nodes.stream().filter(n -> n.getId().equals(node.getId())).count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the acts shared by every patient. If none is shared by all, it returns the union of
     * all acts. Example: P1 {A,B} and P2 {B,C} give [B]; P1 {A} and P2 {C} give [A,C]. An empty
     * map gives an empty list.
     */
    @Override
    protected List<String> fusionActs(Map<GJaxbNode, List<String>> actesByResources) {
        List<String> fusionnedActs = new ArrayList<>();
        // Counts only resources that got an entry in createMapByActes, meaning those whose patient
        // management node was found.
        int numberOfResources = actesByResources.keySet().size();
        Map<String, List<String>> mapActByResources = new HashMap<>();

        for (Entry<GJaxbNode, List<String>> entry1 : actesByResources.entrySet()) {
            for (String act : entry1.getValue()) {
                if (mapActByResources.get(act) == null) {
                    mapActByResources.put(act, new ArrayList<>());
                }

                mapActByResources.get(act).add(entry1.getKey().getId());
            }
        }

        // Stays true only when no act reached the full resource count. In that case the code below
        // falls back to returning every act.
        boolean totalIntersection = true;
        for (Entry<String, List<String>> entry : mapActByResources.entrySet()) {
            if (entry.getValue().size() == numberOfResources) {
                fusionnedActs.add(entry.getKey());
                totalIntersection = false;
            }
        }

        if (totalIntersection) {
            fusionnedActs.addAll(mapActByResources.keySet());
        }

        return fusionnedActs;
    }

    /**
     * Runs one query per resource on the core for its patient_management node. From the first plan
     * in "Healthcare Plan" it collects the "entitled" value of each scheduled act's first Act
     * entry, without duplicates per resource.
     */
    @Override
    protected Map<GJaxbNode, List<String>> createMapByActes(List<GJaxbNode> requires_resources, String collaborationName, String knowledgeSpaceName) throws Exception {
        Map<GJaxbNode, List<String>> actesByResources = new HashMap<>();
        for (GJaxbNode resource : requires_resources) {
            GJaxbQuery request = new GJaxbQuery();
            // Pattern.quote makes the id a literal inside the =~ regular expression.
            // escapeCypherString then escapes it for the single-quoted Cypher string around it.
            request.setQuery("match (n:patient_management) where n.property_Beneficiary =~ '.*" + escapeCypherString(Pattern.quote(String.valueOf(resource.getId()))) + ".*' return n;");
            request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
            request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
            GJaxbQueryResponse response = this.getCore().query(request);

            // Only the first returned node is read. A resource with no response node gets no map
            // entry at all, rather than an empty list.
            if (response.getSingle() != null && response.getSingle().getGenericModel() != null) {
                if (!response.getSingle().getGenericModel().getNode().isEmpty()) {
                    GJaxbNode patientMngt = response.getSingle().getGenericModel().getNode().get(0);

                    GJaxbProperty healthcare_plan_property = GenericModelHelper.findProperty("Healthcare Plan", patientMngt.getProperty());

                    JSONArray array_healthcare_plan = new JSONArray(healthcare_plan_property.getValue());
                    JSONArray array_scheduled_acts = array_healthcare_plan.getJSONObject(0).getJSONArray("Scheduled Acts");

                    actesByResources.put(resource, new ArrayList<>());

                    for (int i = 0; i < array_scheduled_acts.length(); i++) {
                        JSONObject scheduled_act = array_scheduled_acts.getJSONObject(i);

                        String act = scheduled_act.getJSONArray("Act").getJSONObject(0).getString("entitled");

                        if (!actesByResources.get(resource).contains(act)) {
                            actesByResources.get(resource).add(act);
                        }
                    }
                }
            }

        }
        return actesByResources;
    }

    /**
     * Reads the "requires" JSON array on each task and looks up each referenced id as a node
     * labelled with role, in the given collaboration and knowledge space. A null task list returns
     * an empty list.
     */
    @Override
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
                        // The stored modelNodeId is the id with collaboration and knowledge
                        // suffixes. For id r1, collaboration c and knowledge space k, it is
                        // r1_c__c_k__k.
                        request.setQuery("match (n:" + role + " { modelNodeId : '" + escapeCypherString(id + "_c__" + collaborationName + "_k__" + knowledgeSpaceName) + "' }) return n;");
                        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                        GJaxbQueryResponse response = this.getCore().query(request);

                        if (response.getSingle() != null && response.getSingle().getGenericModel() != null) {
                            if (!response.getSingle().getGenericModel().getNode().isEmpty()) {
                                // The same resource required by several tasks is kept once,
                                // compared by id.
                                if (!containsNode(req_rscs, response.getSingle().getGenericModel().getNode().get(0))) {
                                    req_rscs.add(response.getSingle().getGenericModel().getNode().get(0));
                                }
                            }
                        }
                    }
                }
            }
        }
        return req_rscs;
    }

    /**
     * Creates a task invoking governanceQueryFunction, named "Find patient management", with the
     * given inputs. It appends the task to the process without connecting it, so the caller must
     * link it.
     */
    @Override
    protected GJaxbNode createGovernanceQueryTask(GJaxbGenericModel process, JSONArray inputsQuery) throws SOAException {
        GJaxbNode mediationTask = ProcessDeductionHelper.createTask(this.governanceQueryFunction, null, null);

        GenericModelHelper.findProperty("type", mediationTask.getProperty(), true).setValue("Governance Query");
        GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Find patient management");

        this.addNewInputs(mediationTask, inputsQuery);

        process.getNode().add(mediationTask);

        return mediationTask;
    }

    /**
     * Appends the new inputs to the JSON array stored in the task's "Input Properties". A missing
     * or blank value starts a new array, and the whole array is written back as text.
     */
    @Override
    protected void addNewInputs(GJaxbNode task, JSONArray newInputs) {
        GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty(), true);
        JSONArray array = null;
        if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
            array = new JSONArray(taskInputs.getValue());
        } else {
            array = new JSONArray();
        }

        for (int i = 0; i < newInputs.length(); i++) {
            array.put(newInputs.getJSONObject(i));
        }

        taskInputs.setValue(array.toString());
    }

    /**
     * Inserts a move task into every incoming edge of each merged task, except edges from the
     * merged start event, and into every incoming edge of the end event. Each inserted move task
     * gets ranges from the matching move tasks in the source processes.
     */
    @Override
    protected void insertMoveTaskInMergedProcess(GenericModelManager merged_mm, List<GJaxbGenericModel> processes) throws Exception {
        // Built over the original processes, which still contain their move tasks.
        GenericModelManager mm = new GenericModelManager(processes.toArray(new GJaxbGenericModel[processes.size()]));
        // ajout des move task //////////
        List<GJaxbNode> allMoveTasks = mm.getNodesByRoles(new String[] { "move_task" });
        // All inserted move tasks are clones of the first move task found. At least one move task
        // must exist, or get(0) fails.
        GJaxbNode moveTask_standard = (GJaxbNode) allMoveTasks.get(0).clone();

        GJaxbNode startEvent = merged_mm.getNodesByRoles(new String[] { "startEvent" }).get(0);

        List<GJaxbNode> tasks = merged_mm.getNodesByRoles(new String[] { "task" });

        tasks.forEach(t -> {
            for (GJaxbEdge edge : merged_mm.findInputEdgesOfNode(t)) {
                GJaxbNode taskBefore = edge.getSource();
                // Compared by reference with the merged start event, so only edges leaving that
                // exact node are skipped.
                if (taskBefore != startEvent) {
                    GJaxbNode moveTask = (GJaxbNode) moveTask_standard.clone();
                    // The id comes from the edge being split, so each edge yields a distinct move
                    // task id.
                    moveTask.setId("moveTo_" + edge.getId());
                    List<GJaxbNode> moveTasksCorresponding = this.findMoveTaskBetweenBusinessTasks(taskBefore, t, allMoveTasks, mm);

                    try {
                        this.createRangeForImpedances(moveTask, moveTasksCorresponding);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    ProcessDeductionHelper.insertNodeInEdge(moveTask, edge, merged_mm);
                }
            }
        });

        // This loop has no start-event exclusion, so a direct edge from the start event to the end
        // event also gets a move task.
        GJaxbNode endEvent = merged_mm.getNodesByRoles(new String[] { "endEvent" }).get(0);
        for (GJaxbEdge edge : merged_mm.findInputEdgesOfNode(endEvent)) {
            GJaxbNode taskBefore = edge.getSource();
            GJaxbNode moveTask = (GJaxbNode) moveTask_standard.clone();
            moveTask.setId("moveTo_" + edge.getId());
            List<GJaxbNode> moveTasksCorresponding = this.findMoveTaskBetweenBusinessTasks(taskBefore, endEvent, allMoveTasks, mm);
            this.createRangeForImpedances(moveTask, moveTasksCorresponding);
            ProcessDeductionHelper.insertNodeInEdge(moveTask, edge, merged_mm);
        }
    }

    /**
     * For each source move task, before and after are the nodes on its first input and first
     * output edge. The move task matches the merged pair (taskBefore, t) by comparing the first
     * invokedFunction ids of those nodes.
     */
    @Override
    protected List<GJaxbNode> findMoveTaskBetweenBusinessTasks(GJaxbNode taskBefore, GJaxbNode t, List<GJaxbNode> allMoveTasks, GenericModelManager sourceProcesses_mm) {
        List<GJaxbNode> moveTasksCorresponding = new ArrayList<>();
        for (GJaxbNode moveN : allMoveTasks) {
            GJaxbNode before = sourceProcesses_mm.findInputEdgesOfNode(moveN).get(0).getSource();
            GJaxbNode after = sourceProcesses_mm.findOutputEdgesOfNode(moveN).get(0).getTarget();

            // Three matching cases: both sides start at a start event, both end at an end event,
            // or neither touches an event. Mixed cases never match. Ids are compared without the
            // "cached_" prefix, so a prefixed function id on the merged task still matches.
            if (before.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 1 && (taskBefore.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 1)) { // source node of movetask is a start event
                // Example: after invokes "f2" and t invokes "cached_f2". Both reduce to "f2", so
                // the move task matches.
                JSONObject invFnctAfter = new JSONArray(GenericModelHelper.findProperty("invokedFunction", after.getProperty()).getValue()).getJSONObject(0);
                String afterFnctId = invFnctAfter.getString("id");
                JSONObject invFnctT = new JSONArray(GenericModelHelper.findProperty("invokedFunction", t.getProperty()).getValue()).getJSONObject(0);
                String tFnctId = invFnctT.getString("id");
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
            } else if (before.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 0
                    && taskBefore.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() == 0
                    && after.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 0
                    && t.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() == 0) {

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
     * Only properties present on the task, whose plugin declares DOUBLE or INTEGER, are converted
     * to ranges. Other impedance types, and properties the task lacks, are left untouched.
     */
    @Override
    protected void createRangeForImpedances(GJaxbNode task, List<GJaxbNode> tasksInvokingFnct) throws Exception {
        for (Entry<String, AbstractImpedancePlugin> impedance : this.ipm.getMetaImpedances().entrySet()) {
            GJaxbProperty impProp = GenericModelHelper.findProperty(impedance.getKey(), task.getProperty());
            if (impProp != null) {
                if (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE) || impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.INTEGER)) {
                    this.setRangesValue(tasksInvokingFnct, impedance, impProp);
                }
            }
        }
    }

    /**
     * Replaces a precise value with a range spanning the task's own value and every given node's
     * value. Example: own 5 and nodes 3 and 8 give ranges [{"min":3,"max":8}]. With an empty list,
     * min and max both equal the task's own value.
     */
    @Override
    protected void setRangesValue(List<GJaxbNode> tasksInvokingFnct, Entry<String, AbstractImpedancePlugin> impedance, GJaxbProperty impProp) throws Exception {
        JSONObject value = new JSONArray(impProp.getValue()).getJSONObject(0);
        // Only precise values are handled. A non-precise value on the task or on any node throws
        // NotImplementedException. A task whose property is already a range therefore cannot be
        // converted a second time.
        if (GJaxbUncertainlyMode.PRECISE.equals(GJaxbUncertainlyMode.valueOf(value.getString("uncertainlyMode")))) {
            Number val = null;
            if (impedance.getValue().getMetaImpedanceModel().getType().equals(GJaxbImpedanceType.DOUBLE)) {
                val = Double.parseDouble(value.get("value").toString());
            } else {
                val = Integer.parseInt(value.get("value").toString());
            }
            Number min = val;
            Number max = val;

            for (GJaxbNode node : tasksInvokingFnct) {
                GJaxbProperty impPropNode = GenericModelHelper.findProperty(impedance.getKey(), node.getProperty());
                // Every node with the same function must carry the same impedance property, or the
                // whole merge fails with this exception.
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
            // Rewrites the first array entry in place: the mode becomes UNCERTAINLY with method
            // RANGES, the single value is cleared and the range is stored. Any further entries in
            // the original array are dropped.
            value.put("uncertainlyMode", GJaxbUncertainlyMode.UNCERTAINLY.toString());
            value.put("uncertainlyMethod", GJaxbUncertainlyMethod.RANGES.toString());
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
     * Produces [{row: [{col: value}, ...]}, ...]. For example, a single row A with columns A and B
     * gives [{"A":[{"A":0.0},{"B":0.5}]}].
     */
    @Override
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
     * For a ≠ b the measure is (a>b − b>a) / (a>b + b>a + 1). Example: 3 and 1 give 2/5 = 0.4, and
     * 1 and 0 give 0.5. The diagonal is set to 0, so self-loops never pass the threshold.
     */
    @Override
    protected Map<String, Map<String, Double>> createDependencyMeasureMatrix(Map<String, Map<String, Double>> mergeMatrix) {
        Map<String, Map<String, Double>> depMatrix = new HashMap<>();
        for (Entry<String, Map<String, Double>> row : mergeMatrix.entrySet()) {
            if (depMatrix.get(row.getKey()) == null) {
                depMatrix.put(row.getKey(), new HashMap<>());
            }

            for (Entry<String, Double> col : row.getValue().entrySet()) {

                if (row.getKey().equals(col.getKey())) {
                    double dependencyMeasure = 0.0;
                    depMatrix.get(row.getKey()).put(col.getKey(), dependencyMeasure);
                } else {
                    double ai = col.getValue();
                    // The reverse count always exists because initMatrix filled every ordered pair
                    // of the square matrix.
                    double Lai_1 = mergeMatrix.get(col.getKey()).get(row.getKey());
                    double dependencyMeasure = (ai - Lai_1) / (Lai_1 + ai + 1);

                    depMatrix.get(row.getKey()).put(col.getKey(), dependencyMeasure);
                }
            }
        }

        return depMatrix;
    }

    /**
     * Recovers the function id from a matrix name and returns every task invoking that function.
     * Example: "CheckUp___f7_R" with randomId R gives "f7". Names without "___", such as event
     * names, give an empty list.
     */
    @Override
    protected List<GJaxbNode> findTasksInvokingFnct(String rowName, GenericModelManager mm, String randomId) {
        if (rowName.contains("___")) {
            String id = rowName.split("___")[1].replace("_" + randomId, "");
            // Compares against each task's first invokedFunction id with "cached_" removed, the
            // same normalisation getMatrixName applies. Tasks without invokedFunction are skipped.
            return mm.getNodesByRoles(new String[] { "task" }).stream().filter(t -> {
                if (GenericModelHelper.findProperty("invokedFunction", t.getProperty()) != null) {
                    JSONObject invFnct = new JSONArray(GenericModelHelper.findProperty("invokedFunction", t.getProperty()).getValue()).getJSONObject(0);
                    if (id.equals(invFnct.getString("id").replace("cached_", "").trim())) {
                        return true;
                    }
                }
                return false;
            }).collect(Collectors.toList());
        }

        return new ArrayList<>();
    }

    /**
     * Both names must already be keys in the matrix. A node that is neither a task nor an event
     * gets a name initMatrix never added, and reading its count then fails.
     */
    @Override
    protected void incrementMatrix(Map<String, Map<String, Double>> mergeMatrix, GJaxbNode currentNode, GJaxbNode nextNode, String randomId) {
        String rowName = this.getMatrixName(currentNode, randomId);

        String colName = this.getMatrixName(nextNode, randomId);

        Map<String, Double> col = mergeMatrix.get(rowName);
        col.put(colName, col.get(colName) + 1);
    }

    /**
     * A node with exactly one task role gets "<function name>___<function id>_<randomId>".
     * Example: name "Check-Up Visit", id "cached_f7" and randomId R give "Check_UpVisit___f7_R".
     * Tasks invoking the same function therefore share one name.
     */
    @Override
    protected String getMatrixName(GJaxbNode currentNode, String randomId) {
        if (currentNode.getRole().stream().filter(r -> r.trim().equals("task")).count() == 1) {
            if (GenericModelHelper.findProperty("invokedFunction", currentNode.getProperty()) == null) {
                // A task without invokedFunction cannot be named, so it aborts the merge.
                throw new RuntimeException("no invokedFunction property for node: " + currentNode.getId());
            }
            JSONObject invFnct = new JSONArray(GenericModelHelper.findProperty("invokedFunction", currentNode.getProperty()).getValue()).getJSONObject(0);

            return invFnct.getString("name").replace(" ", "").replace("-", "_").trim() + "___" + invFnct.getString("id").replace("cached_", "").trim() + "_" + randomId;
        }

        // Any other node is named by its type local part plus the suffix. For example, a
        // StartEvent type gives "StartEvent_R", so all events of one type share a name.
        return currentNode.getType().getLocalPart().trim() + "_" + randomId;
    }

    @Override
    public List<String> domains() {
        return Arrays.asList("healthcare");
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. For example, a'b becomes a\'b.
     */
    private static String escapeCypherString(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

}
