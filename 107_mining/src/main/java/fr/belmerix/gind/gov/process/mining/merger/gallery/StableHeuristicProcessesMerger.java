/*
 * Mines one merged process model from several example processes by counting direct successions
 * between tasks in a matrix and turning each observed succession into a sequence flow. merge first
 * cleans cloned copies of the inputs: move tasks are bypassed and a governance query task is added
 * after the start event. It then walks each clone from start to end to fill the inherited
 * mergeMatrix and builds merged nodes and edges from its positive cells. Finally it inserts move
 * tasks and exclusive gateways, then colours nodes against control limits computed from the same
 * matrix. The statistics helpers all read a row-per-source, column-per-target map of doubles and
 * are chained by computeUCL, computeCL and computeLCL.
 */
package fr.belmerix.gind.gov.process.mining.merger.gallery;

import fr.belmerix.gind.commons.utils.color.ColorHelper;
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
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each call to merge replaces the inherited mergeMatrix field, so the colouring and the control
 * limits always describe the latest merge run on this instance.
 */
public class StableHeuristicProcessesMerger extends AbstractMatrixMerger {

    private static Logger LOG = LoggerFactory.getLogger(StableHeuristicProcessesMerger.class);

    /**
     * Both inherited function nodes get a fresh random id with the mediation_fnct_ prefix, the
     * MediationFunction type, the function and mediation_function roles, and matching name and
     * type values (Assigner and Governance Query).
     */
    public StableHeuristicProcessesMerger() throws Exception {
        this.ipm = new ImpedancesPluginManager();
        assignerFunction.setId("mediation_fnct_" + UUID.randomUUID());
        assignerFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
        assignerFunction.getRole().add("function");
        assignerFunction.getRole().add("mediation_function");
        GenericModelHelper.findProperty("name", assignerFunction.getProperty(), true).setValue("Assigner");
        GenericModelHelper.findProperty("type", assignerFunction.getProperty(), true).setValue("Assigner");

        governanceQueryFunction.setId("mediation_fnct_" + UUID.randomUUID());
        governanceQueryFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
        governanceQueryFunction.getRole().add("function");
        governanceQueryFunction.getRole().add("mediation_function");
        GenericModelHelper.findProperty("name", governanceQueryFunction.getProperty(), true).setValue("Governance Query");
        GenericModelHelper.findProperty("type", governanceQueryFunction.getProperty(), true).setValue("Governance Query");
    }

    @Override
    public String getName() {
        return "Stable Heuristic Mining Algorithm (Dependency Measure)";
    }

    @Override
    public List<String> domains() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove domains from
        // the returned value.
        return Arrays.asList("healthcare");
    }

    @Override
    public GJaxbGenericModel merge(List<GJaxbGenericModel> processes, String collaborationName, String knowledgeSpaceName) throws Exception {
        List<GJaxbGenericModel> cloned_processes = new ArrayList<>();
        // Later edits such as move task removal and query task insertion go to these clones, while
        // the original list is what insertMoveTaskInMergedProcess receives near the end.
        processes.forEach(p -> cloned_processes.add((GJaxbGenericModel) p.clone()));

        cloned_processes.forEach(cp -> {
            // The lambda cannot throw checked exceptions, so any failure while cleaning a clone is
            // wrapped in a RuntimeException and aborts the whole merge.
            try {
                GenericModelManager cmm = new GenericModelManager(new GJaxbGenericModel[]{cp});

                // delete move tasks.
                List<GJaxbEdge> edgesToRemove = new ArrayList<>();
                // Each move task is bypassed: its first outgoing edge is re-sourced to the node
                // feeding its first incoming edge, and that incoming edge is dropped. For example,
                // A -> move -> B becomes A -> B. A move task lacking either edge makes get(0)
                // throw.
                for (GJaxbNode n : cp.getNode()) {
                    if (n.getRole().contains("move_task")) {

                        GJaxbEdge outputEdge = cmm.findOutputEdgesOfNode(n).get(0);
                        GJaxbEdge inputEdge = cmm.findInputEdgesOfNode(n).get(0);

                        outputEdge.setSource(inputEdge.getSource());
                        edgesToRemove.add(inputEdge);
                    }
                }
                // Edges and move nodes are removed only after the scan, so the node list is not
                // changed while the for loop is iterating over it.
                edgesToRemove.forEach(e -> cp.getEdge().remove(e));
                cp.getNode().removeIf(n -> n.getRole().contains("move_task"));

                // add governance mediation function for retrieving patient_management object.
                GJaxbNode startEvent = cmm.getNodesByRoles(new String[]{"startEvent"}).get(0);

                // Inputs of the governance query task: a query whose default expression splices
                // $beneficiary_id_required into a Cypher-style pattern match on patient_management
                // nodes, plus empty collaborationName and knowledgeSpaceName slots.
                JSONArray inputsQuery = new JSONArray();
                JSONObject query = new JSONObject();
                query.put("name", "query");
                query.put("type", "text");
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

                GJaxbNode mediationQueryTask = createGovernanceQueryTask(cp, inputsQuery);

                GJaxbProperty taskQueryOutputs = GenericModelHelper.findProperty("Output Properties", mediationQueryTask.getProperty(), true);
                JSONArray outputQueryArray = new JSONArray();
                JSONObject outputQueryVariable = new JSONObject();
                outputQueryVariable.put("name", "patient_management");
                outputQueryVariable.put("type", "text");
                outputQueryVariable.put("defaultValue", "");
                outputQueryArray.put(outputQueryVariable);

                // The task declares a single text output named patient_management, stored as a
                // JSON array string in its Output Properties.
                taskQueryOutputs.setValue(outputQueryArray.toString());

                // The query task sits right after the first start event, so each cleaned process
                // reads start -> query -> first original task, and that succession is counted in
                // the matrix like any other.
                ProcessDeductionHelper.insertNodeAfter(mediationQueryTask, startEvent, cmm);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        GJaxbGenericModel mergedProcess = new GJaxbGenericModel();
        GenericModelManager cloned_mm = new GenericModelManager(cloned_processes.toArray(new GJaxbGenericModel[cloned_processes.size()]));
        // randomId is shared by every matrix name, process id and node id built in this call,
        // tying them to one merge run.
        String randomId = UUID.randomUUID().toString();

        mergeMatrix = initMatrix(cloned_processes, cloned_mm, randomId);

        // This map is only consumed later by addConditionOnEdge when guards are attached to the
        // new edges.
        Map<String, List<GJaxbNode>> mapTasksByFunctionId = createMapTasksByFunctionId(cloned_mm, randomId);

        LOG.debug("merged matrix " + mergeMatrix);

        // Add startEvent to merged process
        String processId = "matrix_merge_" + randomId;
        GJaxbNode startEvent = (GJaxbNode) cloned_mm.getNodesByRoles(new String[]{"startEvent"}).get(0).clone();
        // Only the first start event found across all clones is used as the template; its id is
        // rebuilt with getMatrixName for this run, and the temp role marks it as generated.
        startEvent.setId(getMatrixName(startEvent, randomId));
        startEvent.getRole().add("temp");
        GenericModelHelper.findProperty("name", startEvent.getProperty(), true).setValue(startEvent.getId());
        GenericModelHelper.findProperty("processId", startEvent.getProperty(), true).setValue(processId);
        // processName is cleared and the eui property is stripped, so the template keeps no link
        // to the source process it was cloned from.
        GenericModelHelper.findProperty("processName", startEvent.getProperty(), true).setValue(null);
        startEvent.getProperty().removeIf(p -> "eui".equals(p.getName()));
        // These system-category inputs carry the caller's collaboration and knowledge space names
        // as defaults on the merged start event.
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
        addNewInputs(startEvent, inputs);
        mergedProcess.getNode().add(startEvent);

        // Add endEvent to merged process
        GJaxbNode endEvent = (GJaxbNode) cloned_mm.getNodesByRoles(new String[]{"endEvent"}).get(0).clone();
        // The end event is built the same way as the start event, from the first end event of the
        // clones, but its processName is left as cloned.
        endEvent.setId(getMatrixName(endEvent, randomId));
        endEvent.getRole().add("temp");
        GenericModelHelper.findProperty("name", endEvent.getProperty(), true).setValue(endEvent.getId());
        GenericModelHelper.findProperty("processId", endEvent.getProperty(), true).setValue(processId);
        endEvent.getProperty().removeIf(p -> "eui".equals(p.getName()));
        mergedProcess.getNode().add(endEvent);

        mergedProcess.setName(processId);

        // merged_mm wraps mergedProcess and serves all later node lookups, edge queries and
        // gateway insertions.
        GenericModelManager merged_mm = new GenericModelManager(new GJaxbGenericModel[]{mergedProcess});

        // The matrix is filled by replaying every cleaned clone once, after initMatrix has set up
        // its rows and columns.
        for (GJaxbGenericModel process : cloned_processes) {
            GenericModelManager mmp = new GenericModelManager(new GJaxbGenericModel[]{process});
            GJaxbNode se_p = mmp.getNodesByRoles(new String[]{"startEvent"}).get(0);
            GJaxbNode ee_p = mmp.getNodesByRoles(new String[]{"endEvent"}).get(0);
            GJaxbNode currentNode = se_p;
            GJaxbNode nextNode;
            // Only the first output edge of each node is followed, so each clone is read as one
            // linear sequence. The walk stops on the end event's id, and each consecutive pair is
            // counted once. For example, start -> query -> T1 -> end adds three increments.
            while (!currentNode.getId().equals(ee_p.getId())) {
                nextNode = mmp.findOutputEdgesOfNode(currentNode).get(0).getTarget();
                incrementMatrix(mergeMatrix, currentNode, nextNode, randomId);
                currentNode = nextNode;
            }
        }

        // The dependency measure matrix is computed from the finished counts but is not used to
        // build edges; it is only stored on the start event below.
        Map<String, Map<String, Double>> dependencyMeasureMatrix = createDependencyMeasureMatrix(mergeMatrix);

        // With a threshold of 0, every succession seen at least once becomes an edge; cells at or
        // below the threshold produce nothing.
        double threshold = 0;

        // iterate the merge matrix.
        for (Map.Entry<String, Map<String, Double>> row : mergeMatrix.entrySet()) {
            for (Map.Entry<String, Double> col : row.getValue().entrySet()) {
                if (col.getValue() > threshold) {

                    String rowName = row.getKey();
                    // An existing merged node is reused. Otherwise the row name is treated as a
                    // function id: the first task invoking it is cloned under the row name, and
                    // all invoking tasks feed createRangeForImpedances. A row that no task invokes
                    // falls back to the start event.
                    GJaxbNode n = merged_mm.getNodeById(rowName);

                    if (n == null) {

                        List<GJaxbNode> tasksInvokingFnct = findTasksInvokingFnct(rowName, cloned_mm, randomId);

                        if (tasksInvokingFnct.isEmpty()) {
                            n = startEvent;
                        } else {
                            n = (GJaxbNode) tasksInvokingFnct.get(0).clone();
                            n.setId(rowName);
                            n.getRole().add("temp");
                            n.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            createRangeForImpedances(n, tasksInvokingFnct);

                            if (!ProcessDeductionHelper.containsNode(mergedProcess, n)) {
                                mergedProcess.getNode().add(n);
                            }
                        }
                    }

                    // The target column is resolved the same way as the row, except that a column
                    // with no invoking task falls back to the end event.
                    String colName = col.getKey();
                    GJaxbNode m = merged_mm.getNodeById(colName);
                    List<GJaxbNode> targetedTasksInvokingFnct = null;

                    if (m == null) {
                        targetedTasksInvokingFnct = findTasksInvokingFnct(colName, cloned_mm, randomId);
                        if (targetedTasksInvokingFnct.isEmpty()) {
                            m = endEvent;
                        } else {
                            m = (GJaxbNode) targetedTasksInvokingFnct.get(0).clone();
                            m.setId(colName);
                            m.getRole().add("temp");
                            m.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            createRangeForImpedances(m, targetedTasksInvokingFnct);
                            if (!ProcessDeductionHelper.containsNode(mergedProcess, m)) {
                                mergedProcess.getNode().add(m);
                            }
                        }
                    }

                    // Each positive cell yields a temp SequenceFlow named source to target, for
                    // example Triage to Consultation, with a random sequence_ id.
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(n) + " to " + GenericModelHelper.getName(m)));
                    edge.setSource(n);
                    edge.setTarget(m);
                    // containsEdge keeps duplicate flows out of the model, yet addConditionOnEdge
                    // still runs for every positive cell, including cells whose edge was not
                    // added.
                    if (!ProcessDeductionHelper.containsEdge(mergedProcess, edge)) {
                        mergedProcess.getEdge().add(edge);
                    }
                    addConditionOnEdge(edge, mapTasksByFunctionId, randomId, collaborationName, knowledgeSpaceName, cloned_mm);
                }
            }
        }

        // The dependency measure matrix is serialised onto the merged start event as its
        // dependencyMatrix property.
        GenericModelHelper.findProperty("dependencyMatrix", startEvent.getProperty(), true).setValue(convertDependencyMatrix(dependencyMeasureMatrix).toString());

        // Insert move tasks between tasks.
        insertMoveTaskInMergedProcess(merged_mm, processes);

        // A task or event with more than one outgoing flow gets an exclusive gateway after it, and
        // one with more than one incoming flow gets one before it. New gateways carry only the
        // gateway roles, so the task/event selection does not pick them up.
        merged_mm.getNodesByRoles(new String[]{"task", "event"}).stream().forEach(t -> {
            if (merged_mm.findOutputEdgesOfNode(t).size() > 1) { // SPLIT
                GJaxbNode gatewayX = new GJaxbNode();
                gatewayX.setId(UUID.randomUUID().toString());
                gatewayX.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayX"));
                gatewayX.getRole().add("gateway");
                gatewayX.getRole().add("gatewayX");
                gatewayX.getProperty().add(GenericModelHelper.createProperty("name", ""));
                ProcessDeductionHelper.insertNodeAfter(gatewayX, t, merged_mm);
            }
            if (merged_mm.findInputEdgesOfNode(t).size() > 1) { // JOIN
                GJaxbNode gatewayX = new GJaxbNode();
                gatewayX.setId(UUID.randomUUID().toString());
                gatewayX.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayX"));
                gatewayX.getRole().add("gateway");
                gatewayX.getRole().add("gatewayX");
                gatewayX.getProperty().add(GenericModelHelper.createProperty("name", ""));
                ProcessDeductionHelper.insertNodeBefore(gatewayX, t, merged_mm);
            }
        });

        // Replace role resources or Patients, Doctors, ... by Beneficiaries
        manageResources(mergedProcess, collaborationName, knowledgeSpaceName, "beneficiary");

        // Both limits come from the raw succession counts in mergeMatrix, not from the dependency
        // measure matrix.
        double ucl = computeUCL(mergeMatrix);
        double lcl = computeLCL(mergeMatrix);

        // Nodes named GovernanceQuery are skipped. A node turns red if any cell in its row exceeds
        // the UCL, otherwise white if any cell is below the LCL, otherwise green. Zero cells take
        // part in the LCL test because row values are not filtered here. Nodes without a matrix
        // row are only logged.
        mergedProcess.getNode().stream().filter(e -> !GenericModelHelper.getName(e).startsWith("GovernanceQuery")).forEach(n -> {
            String nodeId = n.getId();
            if (mergeMatrix.get(nodeId) != null) {
                if (mergeMatrix.get(nodeId).values().parallelStream().filter(d -> d > ucl).count() > 0) {
                    LOG.debug("coloring " + nodeId + " in red");
                    GenericModelHelper.findProperty("color", n.getProperty(), true).setValue(ColorHelper.red());
                } else if (mergeMatrix.get(nodeId).values().parallelStream().filter(d -> d < lcl).count() > 0) {
                    GenericModelHelper.findProperty("color", n.getProperty(), true).setValue(ColorHelper.white());
                    LOG.debug("coloring " + nodeId + " in white");
                } else {
                    GenericModelHelper.findProperty("color", n.getProperty(), true).setValue(ColorHelper.green());
                    LOG.debug("coloring " + nodeId + " in green");
                }
            } else {
                LOG.warn(nodeId + " not found.");
            }
        });

        return mergedProcess;
    }

    /**
     * Counts the positive cells in the whole matrix. For example, rows A:{B:2, C:0} and B:{C:1}
     * give 1 + 1 = 2. An empty matrix leaves the reduce with no value, and get() throws
     * NoSuchElementException.
     */
    protected long computeNumberOfObservations(Map<String, Map<String, Double>> matrix) {
        return matrix.entrySet().parallelStream().collect(Collectors.toMap(Map.Entry::getKey,
                e -> (e.getValue().values().parallelStream().filter(p -> p > 0).count()))).values().parallelStream().reduce(Long::sum).get();
    }

    /**
     * Computes the dependency values per activity in order to calculate the average dependecny values afterwards. The frequency of dependency only counts positive dependency values.
     *
     * @param matrix matrix of values indicating the dependency relations between two activities.
     * @return a map with activities name as key, and for each key the sum of dependency values on the first position and the frequency of dependency on the second position.
     */
    protected Map<String, List<Double>> computeDependencyValues(Map<String, Map<String, Double>> matrix) {
        return matrix.entrySet().parallelStream().collect(Collectors.toMap(Map.Entry::getKey, t -> {
            List<Double> l = new ArrayList<>(2);
            // The sum covers every cell, including zeros, while the frequency counts only positive
            // cells. For example, a row {B:3, C:0, D:1} yields [4.0, 2.0].
            double num = t.getValue().values().parallelStream().mapToDouble(Double::doubleValue).sum();
            Long den = t.getValue().values().parallelStream().filter(p -> p > 0).count();
            l.add(num);
            l.add(den.doubleValue());
            return l;
        }));
    }

    /**
     * Compute the standard deviations for each task.
     *
     * @param mergeMatrix the matrix
     * @return a HashMap with the task name in key and standard deviation in value.
     */
    protected Map<String, Double> computeStandardDeviationPerActivity(Map<String, Map<String, Double>> mergeMatrix) {
        // Gives the sample standard deviation (n - 1 divisor) of a row's positive cells around
        // that row's average. Positive cells 3 and 1 with average 2 give sqrt((1 + 1) / 1) ≈
        // 1.414. A row with fewer than two positive cells gets 0.
        Map<String, Double> res = new HashMap<>();
        Map<String, List<Double>> depValues = computeDependencyValues(mergeMatrix);
        Map<String, Double> avgPerActivity = computeAverageOfDependencyValuePerActivity(depValues);
        for (Map.Entry<String, Map<String, Double>> entry : mergeMatrix.entrySet()) {
            String task = entry.getKey();
            Double avg = avgPerActivity.get(task);
            Map<String, Double> row = entry.getValue();
            List<Double> obs = row.values().parallelStream().filter(e -> e > 0).collect(Collectors.toList());
            double value = obs.parallelStream().map(d -> d = Math.pow(d - avg, 2)).mapToDouble(Double::doubleValue).sum();
            value = obs.size() > 1 ? Math.sqrt((1.0 / (obs.size() - 1)) * value) : 0;
            res.put(task, value);
        }
        return res;
    }

    /**
     * Applies the c4 bias-correction factor per row, with n the number of positive cells. For
     * example, n = 2 gives 4/5 = 0.8 and n = 3 gives 8/9. Both n = 0 (by the guard) and n = 1 (by
     * the formula) give 0, which makes computeAverageSigma skip that row.
     */
    protected Map<String, Double> computeC4nPerActivity(Map<String, Map<String, Double>> mergeMatrix) {
        Map<String, Double> res = new HashMap<>(mergeMatrix.keySet().size());
        mergeMatrix.entrySet().stream().forEach(e -> {
            List<Double> row = e.getValue().values().parallelStream().filter(v -> v > 0).collect(Collectors.toList());
            res.put(e.getKey(), row.size() > 0 ? (4 * (row.size() - 1.0)) / (4 * row.size() - 3.0) : 0.0);
        });
        return res;
    }

    /**
     * Computes the average of the dependency value per activity.
     *
     * @param depValues dependency values per activity.
     * @return a map containing the average of the dependency values for each activity.
     */
    protected Map<String, Double> computeAverageOfDependencyValuePerActivity(Map<String, List<Double>> depValues) {
        // A zero sum with a zero frequency returns 0 instead of the NaN from 0/0. Otherwise the
        // result is sum over frequency, so [4.0, 2.0] gives 2.0.
        return depValues.entrySet().parallelStream().collect(Collectors.toMap(Map.Entry::getKey, v -> {
            if (v.getValue().get(0) == 0 && v.getValue().get(1) == 0) {
                return 0.0;
            }
            return v.getValue().get(0) / v.getValue().get(1);
        }));
    }

    /**
     * Compute the grand average of dependency value (or doubleBarX)
     *
     * @param averageDepValuesPerTask ; the average of dependency values per task
     * @return the grand mean of the average depency values per tasks
     */
    protected Double computeGrandAverageOfDependencyValue(Map<String, Double> averageDepValuesPerTask) {
        // Plain mean of the per-activity averages. An empty map divides 0.0 by 0 and yields NaN.
        int den = averageDepValuesPerTask.keySet().size();
        return averageDepValuesPerTask.values().parallelStream().mapToDouble(Double::doubleValue).sum() / den;
    }

    /**
     * Averages s / c4 over all activities. Rows whose c4 is 0 add nothing to the sum but still
     * count in the divisor. For example, s = 1.414 with c4 = 0.8 plus one row with c4 = 0 gives
     * (1.414 / 0.8) / 2 ≈ 0.884.
     */
    protected double computeAverageSigma(Map<String, Double> averageSDeviations, Map<String, Double> averageC4n) {
        double res = 0.0;
        double num;
        double den;
        for (String key : averageSDeviations.keySet()) {
            num = averageSDeviations.get(key);
            den = averageC4n.get(key);
            if (den != 0.0) {
                res += num / den;
            }
        }
        return (1 / (averageSDeviations.size() + 0.0)) * res;
    }

    /**
     * Uses the same c4 approximation as computeC4nPerActivity, applied to a total count l. For
     * example, l = 5 gives 16/17 ≈ 0.941, and l = 1 gives 0.
     */
    protected double computeC4n(long l) {
        return (4 * (l - 1.0)) / (4 * l - 3.0);
    }

    /**
     * Computes A3 = 3 / (c4 * sqrt(l)). For example, l = 4 gives 3 / ((12/13) * 2) ≈ 1.625. With l
     * = 1, c4 is 0 and the result is infinite.
     */
    protected double computeA3(long l) {
        double c4n = computeC4n(l);
        return 3 / (c4n * Math.sqrt(l));
    }

    /**
     * Computes the Upper Control Limit from the mergeMatrix.
     *
     * @param mergeMatrix the matrix
     * @return the upper control limit
     */
    public double computeUCL(Map<String, Map<String, Double>> mergeMatrix) {
        // A3n * C4 cancels to 3 / sqrt(l), with l the number of positive cells in the whole
        // matrix, so UCL = grand average + 3 * sigma / sqrt(l). For example, average 2, l = 9 and
        // sigma 1.5 give 3.5. With l = 1 the product is infinity times 0, so the limit is NaN.
        double xdoublebar = computeGrandAverageOfDependencyValue(computeAverageOfDependencyValuePerActivity(computeDependencyValues(mergeMatrix)));
        double A3n = computeA3(computeNumberOfObservations(mergeMatrix));
        double C4 = computeC4n(computeNumberOfObservations(mergeMatrix));
        double sigma = computeAverageSigma(computeStandardDeviationPerActivity(mergeMatrix), computeC4nPerActivity(mergeMatrix));
        return xdoublebar + A3n * C4 * sigma;
    }

    /**
     * Computes the Center Line from the mergeMatrix.
     *
     * @param mergeMatrix the matrix
     * @return the center line
     */
    public double computeCL(Map<String, Map<String, Double>> mergeMatrix) {
        // The centre line is the grand average alone; UCL and LCL sit symmetrically above and
        // below it.
        double xdoublebar = computeGrandAverageOfDependencyValue(computeAverageOfDependencyValuePerActivity(computeDependencyValues(mergeMatrix)));
        return xdoublebar;
    }

    /**
     * Computes the Lower Control Limit from the mergeMatrix.
     *
     * @param mergeMatrix the matrix
     * @return the lower control limit
     */
    public double computeLCL(Map<String, Map<String, Double>> mergeMatrix) {
        // Mirrors computeUCL: grand average - 3 * sigma / sqrt(l). The example from computeUCL
        // gives 2 - 1.5 = 0.5, and this value can be negative.
        double xdoublebar = computeGrandAverageOfDependencyValue(computeAverageOfDependencyValuePerActivity(computeDependencyValues(mergeMatrix)));
        double A3n = computeA3(computeNumberOfObservations(mergeMatrix));
        double C4 = computeC4n(computeNumberOfObservations(mergeMatrix));
        double sigma = computeAverageSigma(computeStandardDeviationPerActivity(mergeMatrix), computeC4nPerActivity(mergeMatrix));
        return xdoublebar - A3n * C4 * sigma;
    }

    /**
     * Print the merge matrix in console for debug purpose
     *
     * @param matrix the matrix to print
     */
    public void printMatrix(Map<String, Map<String, Double>> matrix) {
        // Row keys double as column headers, so columns line up only when each row's cells iterate
        // in the same key order. A key shorter than three characters makes substring throw
        // StringIndexOutOfBoundsException.
        System.out.print("   \t");
        matrix.keySet().forEach(e -> System.out.print(e.substring(0, 3) + "\t"));
        System.out.println();
        for (Map.Entry<String, Map<String, Double>> entryRow : matrix.entrySet()) {
            System.out.print(entryRow.getKey().substring(0, 3) + "\t");
            for (Map.Entry<String, Double> entryCol : entryRow.getValue().entrySet()) {
                System.out.print(entryCol.getValue() + "\t");
            }
            System.out.println();
        }
    }

}
