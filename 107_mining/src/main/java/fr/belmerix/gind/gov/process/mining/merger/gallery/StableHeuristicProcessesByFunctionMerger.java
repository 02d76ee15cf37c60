package fr.belmerix.gind.gov.process.mining.merger.gallery;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.gov.process.mining.improver.gallery.FeedRisksImprover;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StableHeuristicProcessesByFunctionMerger extends AbstractMatrixMerger {

    private static Logger LOG = LoggerFactory.getLogger(StableHeuristicProcessesByFunctionMerger.class);
    private FeedRisksImprover riskImprover = new FeedRisksImprover();
    // d2 control chart constants indexed by sample size
    private static final Map<Integer, Double> D2_MAP = Map.of(2, 1.128, 3, 1.693, 4, 2.059);

    /**
     * The risk improver is initialised here with this merger's context and core.
     */
    public StableHeuristicProcessesByFunctionMerger() throws Exception {
        this.riskImprover.initialize(getContext());
        this.riskImprover.setCore(getCore());
    }

    @Override
    public String getName() {
        return "Stable Heuristic Mining Algorithm (Dependency Measure), merging by function";
    }

    @Override
    public List<String> domains() {
        return Arrays.asList("healthcare");
    }

    @Override
    public GJaxbGenericModel doMerge(List<GJaxbGenericModel> processes, String collaborationName, String knowledgeSpaceName) throws Exception {
        long start = System.currentTimeMillis();
        // An empty input is rejected before any cloning or matrix work.
        if (processes.isEmpty()) {
            throw new Exception("No processes in knowledge. Did you synchronize?");
        }

        // creation d une liste contenant les processus clones (afin de ne pas modifier les processus d origine)
        List<GJaxbGenericModel> cloned_processes = this.initialize(processes);

        // le process resultant du merge: sera enrichi ensuite apres calcul des matrices (voir plus bas)
        GJaxbGenericModel mergedProcess = new GJaxbGenericModel();

        // creation d un model manager sur les processus clones
        GenericModelManager cloned_mm = new GenericModelManager(cloned_processes.toArray(new GJaxbGenericModel[cloned_processes.size()]));

        // Creation d un id random pour faire le lien entre une tache (ou l id est random) et son nom fonction (dans createMapTasksByFunctionId)
        String randomId = UUID.randomUUID().toString();
        // initialization of (names of tasks x names of tasks) matrix
        this.mergeMatrix = initMatrix(cloned_processes, cloned_mm, randomId);
        // map function id vs list of tasks invoking the same function id
        Map<String, List<GJaxbNode>> mapTasksByFunctionId = createMapTasksByFunctionId(cloned_mm, randomId);

        LOG.debug("merged matrix " + this.mergeMatrix);

        // create the node process to be inserted in merged model
        String processId = "stable_matrix_merge_" + randomId;
        // node process following merge: will be enriched further after computation of matrices (see below)
        GJaxbNode processNode = new GJaxbNode();
        processNode.getRole().add("process");
        processNode.getRole().add("temp");
        processNode.setType(new QName("http://fr.belmerix.gind/core-model", "Process"));
        // indexMerger is incremented before use on every merge, so each merged process gets a new
        // name.
        processNode.getProperty().add(GenericModelHelper.createProperty("name", "Stable Merger " + (++indexMerger)));
        processNode.setId(processId);
        mergedProcess.getNode().add(processNode);

        // creation of the start event 
        GJaxbNode startEvent = addStartEvent(collaborationName, knowledgeSpaceName, mergedProcess, cloned_mm, randomId, processNode);
        // creation of the end event
        GJaxbNode endEvent = addEndEvent(mergedProcess, cloned_mm, randomId, processNode);

        // make process have a name that will be used in the merged_mm model
        mergedProcess.setName(processId);
        // model marager of merged process (to be used to locate tasks in models) 
        GenericModelManager merged_mm = new GenericModelManager(new GJaxbGenericModel[] { mergedProcess });

        // launch matrices incrementation for heuristic 
        this.runMatrixIncrementation(cloned_processes, randomId);
        // create dependency measure matrix for heuristic
        Map<String, Map<String, Double>> dependencyMeasureMatrix = this.createDependencyMeasureMatrix(this.mergeMatrix);

        // dependency threshold to be used to decide if an edge has to be added between two activities
        double threshold = 0.0;
        // for each edge in mergeMatrix having a dependency index of over the threshold then an edge will be added in the merged process for that activity
        for (Entry<String, Map<String, Double>> row : mergeMatrix.entrySet()) {
            for (Entry<String, Double> col : row.getValue().entrySet()) {
                // With a threshold of 0.0, any positive cell of mergeMatrix yields an edge. The
                // dependency measure matrix is only stored as a property and does not drive this
                // choice.
                if (col.getValue() > threshold) {
                    // identification / creation of source and target tasks of the concerned edge for the merged model
                    String rowName = row.getKey();
                    GJaxbNode task1 = merged_mm.getNodeById(rowName);
                    if (task1 == null) {
                        // A row name with no task invoking that function is treated as the start
                        // event. Likewise, a column name with no such task becomes the end event.
                        List<GJaxbNode> tasksInvokingFnct = findTasksInvokingFnct(rowName, cloned_mm, randomId);
                        if (tasksInvokingFnct.isEmpty()) {
                            task1 = startEvent;
                        } else {
                            task1 = GenericModelHelper.cloneNode(tasksInvokingFnct.get(0));
                            // The id is set to the matrix name so that getNodeById finds this node
                            // on later cells and does not clone it again.
                            task1.setId(rowName);
                            task1.setParentNode(processNode);
                            task1.getRole().add("temp");
                            task1.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            // Impedance ranges are built from every task that invokes the
                            // function, not just the first one cloned.
                            this.createRangeForImpedances(task1, tasksInvokingFnct);
                            if (!ProcessDeductionHelper.getInstance().containsNode(mergedProcess, task1)) {
                                mergedProcess.getNode().add(task1);
                            }
                        }
                    }

                    String colName = col.getKey();
                    GJaxbNode task2 = merged_mm.getNodeById(colName);
                    List<GJaxbNode> targetedTasksInvokingFnct = null;
                    if (task2 == null) {
                        targetedTasksInvokingFnct = findTasksInvokingFnct(colName, cloned_mm, randomId);
                        if (targetedTasksInvokingFnct.isEmpty()) {
                            task2 = endEvent;
                        } else {
                            // cloning node to be inserted in merged process
                            task2 = GenericModelHelper.cloneNode(targetedTasksInvokingFnct.get(0));
                            task2.setId(colName);
                            task2.setParentNode(processNode);
                            task2.getRole().add("temp");
                            task2.getProperty().removeIf(p -> "eui".equals(p.getName()));
                            this.createRangeForImpedances(task2, targetedTasksInvokingFnct);
                            if (!ProcessDeductionHelper.getInstance().containsNode(mergedProcess, task2)) {
                                mergedProcess.getNode().add(task2);
                            }
                        }
                    }
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task1) + " to "
                            + GenericModelHelper.getName(task2)));
                    edge.setSource(task1);
                    edge.setTarget(task2);
                    // The condition below is added even when an equal edge already exists and this
                    // edge object was not inserted.
                    if (!ProcessDeductionHelper.getInstance().containsEdge(mergedProcess, edge)) {
                        mergedProcess.getEdge().add(edge);
                    }

                    this.addConditionOnEdge(edge, mapTasksByFunctionId, randomId, collaborationName, knowledgeSpaceName, cloned_mm);
                }
            }
        }

        // This runs once every edge and condition has been added.
        deleteEdgeConditionIfNotNecesssary(mergedProcess, merged_mm);

        // setting the dependency matrix on the process
        GenericModelHelper.findProperty("dependencyMatrix", processNode.getProperty(), true).setValue(this.convertDependencyMatrix(dependencyMeasureMatrix)
                .toString());

        List<GJaxbEdge> deviatingEdges = findDeviatingEdgesFromLCL(cloned_processes, mergedProcess, merged_mm, randomId);
        deviatingEdges.forEach(e -> transformDeviationEdgeInAdjustmentSequenceFlow(e));
        List<GJaxbNode> temporaryTransformedNodes = new ArrayList<>();
        List<GJaxbNode> targetPotDeviantNodes = deviatingEdges.stream().map(edge -> edge.getTarget()).collect(Collectors.toList());
        List<GJaxbNode> sourcePotDeviantNodes = deviatingEdges.stream().map(edge -> edge.getSource()).collect(Collectors.toList());
        // A node is treated as deviant only when it is both the source and the target of deviating
        // edges. It is seen only on low-traffic paths in and out.
        ListUtil.intersection(sourcePotDeviantNodes, targetPotDeviantNodes).forEach(deviantNode -> {
            LOG.debug("Deviant task " + GenericModelHelper.getName(deviantNode));
            // Marking nodes that have been transformed to adjustment tasks and will be transformed
            // to usual tasks later, after risk improvement transformation.
            temporaryTransformedNodes.add(deviantNode);
            // These nodes stay adjustment tasks only while the risk improver runs. They are
            // restored right after improve(), so the restore must remain after that call.
            transformDeviationTaskInAdjustmentTask(deviantNode);
        });

        // improving merged process
        GJaxbNode project = ProcessDeductionHelper.getInstance().findProject(collaborationName, knowledgeSpaceName, getCore());
        // The constructor sets the core once; it is set again here if still null, before improve()
        // needs it.
        if (this.riskImprover.getCore() == null) {
            this.riskImprover.setCore(getCore());
        }
        GJaxbGenericModel improvedProcess = this.riskImprover.improve(mergedProcess, project, collaborationName, knowledgeSpaceName);

        // Restoring deviation tasks
        temporaryTransformedNodes.forEach(n -> transformAdjustmentTaskInTask(n));

        // improving with manual tasks and gateways        
        GenericModelManager improvedMM = new GenericModelManager(new GJaxbGenericModel[] { improvedProcess });

        // Receives the caller's processes, not the clones.
        insertMoveTaskInMergedProcess(improvedMM, processes, processNode);

        // adding gateways 
        addGateways(processNode, improvedMM);

        // adding manual and auto tasks
        manageResources(improvedProcess, collaborationName, knowledgeSpaceName, "beneficiary");

        // Must follow addGateways, since gateways change how many output edges each node has.
        cleanConditionsWhenOnlyOneOutputEdge(processNode, improvedMM);

        // List of move nodes that may have been forgotten as deviant and transform them to Adjustment node.
        improvedMM.getNodesByRoles(new String[] { "move" }).stream()
                // Nodes that are tagged as move and are only connected with adjustment sequence flows
                // are transformed to adjustment tasks.
                .filter(n -> this.isConnectedOnlyWithAdjustmentSequenceFlows(n, improvedMM)).forEach(n -> this.transformDeviationTaskInAdjustmentTask(n));

        LOG.debug("time spent by StableHeuristic " + (System.currentTimeMillis() - start) / 1000.0 + " s.");
        return improvedProcess;
    }

    /**
     * This is also true for a node with no edges at all.
     */
    private boolean isConnectedOnlyWithAdjustmentSequenceFlows(GJaxbNode node, GenericModelManager modelManager) {
        long numberOfSequenceFlow = modelManager.findEdgesOfNode(node).stream()
                .filter(e -> !e.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Adjustment SequenceFlow"))).count();
        return numberOfSequenceFlow == 0;
    }

    /**
     * All roles and properties, including the name, are dropped, and only "temp" and
     * "adjustment_sequence_flow" are kept.
     */
    private void transformDeviationEdgeInAdjustmentSequenceFlow(GJaxbEdge edge) {
        edge.setType(new QName("http://fr.belmerix.gind/core-model", "Adjustment SequenceFlow"));
        edge.getRole().clear();
        edge.getRole().add("temp");
        edge.getRole().add("adjustment_sequence_flow");
        edge.getProperty().clear();
    }

    /**
     * finds potential deviating edges by detecting potential outliers using LCL: edges with small
     * number of traversal considered as potential deviations. It is to be noted that all edges between mediations
     * or between a mediation and a principal task is not considered quite as mediation tasks (existing in each
     * process) are considered as dummy communication tasks.
     *
     * @return list of detected edges that can be considered potentially deviating
     */
    public List<GJaxbEdge> findDeviatingEdgesFromLCL(List<GJaxbGenericModel> processes, GJaxbGenericModel mergedProcess, GenericModelManager merged_mm,
            String randomId) {
        // Pair has no equals or hashCode, so each put adds a separate key, even when the names are
        // the same.
        Map<Pair, Long> deviantEdgesMap = new HashMap<>();
        // Edges touching mediation or query-model mediation tasks, edges into an end event and
        // edges out of a start event are never candidates.
        mergedProcess.getEdge().stream().filter(edge -> !edge.getSource().getType().equals(QName.valueOf("{http://fr.belmerix.gind/core-model}MediationTask")))
                .filter(edge -> !edge.getTarget().getType().equals(QName.valueOf("{http://fr.belmerix.gind/core-model}MediationTask")))
                .filter(edge -> !edge.getSource().getType().equals(QName.valueOf("{http://fr.belmerix.gind/core-model}QueryModelMediationTask")))
                .filter(edge -> !edge.getTarget().getType().equals(QName.valueOf("{http://fr.belmerix.gind/core-model}QueryModelMediationTask")))
                .filter(edge -> !edge.getTarget().getRole().contains("endEvent")).filter(edge -> !edge.getSource().getRole().contains("startEvent")).forEach(e -> {
                    long count = this.countNumberOfEdgesInOriginalProcesses(e, processes);
                    Pair edgePair = new Pair(this.getMatrixName(e.getSource(), randomId), this.getMatrixName(e.getTarget(), randomId));
                    deviantEdgesMap.put(edgePair, count);
                });
        // sort edges per number of traversals in descending order
        Map<Pair, Long> sortedDeviantEdgesMap = this.sortPotDeviatingEdges(deviantEdgesMap);

        double xBar = sortedDeviantEdgesMap.values().stream().reduce(0L, Long::sum) / (0.0 + deviantEdgesMap.size());
        double MR = this.computeMR(sortedDeviantEdgesMap);
        // MR is a moving range of two consecutive counts, so d2 is the one of sample size 2,
        // whatever the number of candidate edges. Example: counts 10, 10, 10, 10, 1 in that order give
        // xBar 8.2, MR 9/5 and d2 1.128, so LCL = ceil(8.2 - 3 * 1.8 / 1.128) = ceil(3.41) = 4, and
        // only the edge seen once is returned.
        double LCL = Math.ceil(xBar - (3 * (MR / D2_MAP.get(2))));
        LOG.debug("xbar " + xBar);
        LOG.debug("MR " + MR);
        LOG.debug("LCL " + LCL);
        // For each pair at or below LCL, the first node whose name matches each mapped name is
        // used. Intersecting the source's output edges with the target's input edges leaves only
        // the edges running from that source to that target.
        return sortedDeviantEdgesMap.entrySet().stream().filter(entry -> entry.getValue() <= LCL).map(e2 -> {
            List<GJaxbEdge> outEdges = merged_mm.findOutputEdgesOfNode(GenericModelHelper.findNodesByName(this.matrixToModelNames.get(e2
                    .getKey().getSource()), mergedProcess.getNode()).get(0));
            List<GJaxbEdge> inEdges = merged_mm.findInputEdgesOfNode(GenericModelHelper.findNodesByName(this.matrixToModelNames.get(e2
                    .getKey().getTarget()), mergedProcess.getNode()).get(0));
            return ListUtil.intersection(inEdges, outEdges);
        }).flatMap(edges -> edges.stream()).collect(Collectors.toList());
    }

    /**
     * Sums the absolute differences between neighbours in the sorted order and divides by the
     * number of entries, not by the number of differences. Example: 5, 3, 1 gives (2 + 2) / 3 =
     * 1.333, so the result depends on the order the sort produces.
     */
    private double computeMR(Map<Pair, Long> sortedDeviantEdgesMap) {
        double resMR = 0.0;
        ArrayList<Entry<Pair, Long>> entries = new ArrayList<>(sortedDeviantEdgesMap.entrySet());
        for (int i = 1; i < entries.size(); i++) {
            resMR += Math.abs((entries.get(i - 1).getValue() - entries.get(i).getValue()));
        }
        return resMR / sortedDeviantEdgesMap.size();
    }

    private LinkedHashMap<Pair, Long> sortPotDeviatingEdges(Map<Pair, Long> deviantEdgesMap) {
        // sort edges per number of traversals in descending order:
        // Rule 1: edge between two nodes that have more output edges has a higher potential to be an attention zone (is considered larger than the other when sorting)
        // Rule 2: if the two edges under comparison have the same source node then the edge having a higher number of traversal has a higher potential to be an attention zone
        return deviantEdgesMap.entrySet().stream().sorted(Map.Entry.<Pair, Long>comparingByKey(new Comparator<Pair>() {
            @Override
            public int compare(Pair p1, Pair p2) {
                // The source name must be a row key of mergeMatrix, and the source-to-target cell
                // must exist, or the comparison fails.
                Double sumP1 = StableHeuristicProcessesByFunctionMerger.this.mergeMatrix.get(p1.source).values().stream().reduce(0.0, Double::sum);
                Double sumP2 = StableHeuristicProcessesByFunctionMerger.this.mergeMatrix.get(p2.source).values().stream().reduce(0.0, Double::sum);
                int sumCompare = sumP1.compareTo(sumP2);
                if (sumCompare != 0) {
                    return sumCompare;
                }
                Double numEdgesP1 = StableHeuristicProcessesByFunctionMerger.this.mergeMatrix.get(p1.source).get(p1.target);
                Double numEdgesP2 = StableHeuristicProcessesByFunctionMerger.this.mergeMatrix.get(p2.source).get(p2.target);
                return numEdgesP1.compareTo(numEdgesP2);
            }
        }).reversed()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, LinkedHashMap::new));
    }

    /**
     * Names are cut at the first "_" before matching. For example "Triage_2" is compared as
     * "Triage". The count is taken over the edges of the given processes whose endpoint names
     * match exactly.
     */
    private long countNumberOfEdgesInOriginalProcesses(GJaxbEdge e, List<GJaxbGenericModel> processes) {
        String source = GenericModelHelper.getName(e.getSource()).contains("_") ? GenericModelHelper.getName(e.getSource()).split("_")[0] : GenericModelHelper
                .getName(e.getSource());
        String target = GenericModelHelper.getName(e.getTarget()).contains("_") ? GenericModelHelper.getName(e.getTarget()).split("_")[0] : GenericModelHelper
                .getName(e.getTarget());
        return processes.stream().map(p -> p.getEdge()).flatMap(ee -> ee.stream()).filter(edge -> GenericModelHelper.getName(edge.getSource()).equals(source))
                .filter(edge -> GenericModelHelper.getName(edge.getTarget()).equals(target)).count();
    }

    /**
     * Roles are de-duplicated after the generic roles are added. Types other than human, computer
     * and mediation tasks keep their type and get no type-specific role.
     */
    private void transformDeviationTaskInAdjustmentTask(GJaxbNode n) {
        n.getRole().add("temp");
        n.getRole().add("task");
        n.getRole().add("adjustmentTask");
        List<String> roles = ListUtil.deleteDuplicate(n.getRole());
        n.getRole().clear();
        n.getRole().addAll(roles);
        if (n.getType().getLocalPart().equals("HumanTask")) {
            n.getRole().add("human_adjustment_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "HumanAdjustmentTask"));
        } else if (n.getType().getLocalPart().equals("ComputerTask")) {
            n.getRole().add("computer_adjustment_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "ComputerAdjustmentTask"));
        } else if (n.getType().getLocalPart().equals("MediationTask")) {
            n.getRole().add("mediation_adjustment_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "MediationAdjustmentTask"));
        }

    }

    /**
     * This reverses transformDeviationTaskInAdjustmentTask for the three adjustment task types.
     * Any other type is left unchanged.
     */
    private void transformAdjustmentTaskInTask(GJaxbNode n) {
        n.getRole().add("temp");
        n.getRole().add("task");
        n.getRole().remove("adjustmentTask");
        List<String> roles = ListUtil.deleteDuplicate(n.getRole());
        n.getRole().clear();
        n.getRole().addAll(roles);
        if (n.getType().getLocalPart().equals("HumanAdjustmentTask")) {
            n.getRole().add("human_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "HumanTask"));
        } else if (n.getType().getLocalPart().equals("ComputerAdjustmentTask")) {
            n.getRole().add("computer_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "ComputerTask"));
        } else if (n.getType().getLocalPart().equals("MediationAdjustmentTask")) {
            n.getRole().add("mediation_task");
            n.setType(new QName("http://fr.belmerix.gind/core-model", "MediationTask"));
        }
    }

    /**
     * Number of observations = ceil(positive cells / rows). Example: rows with 2, 1 and 0 positive
     * cells give ceil(3 / 3) = 1. An empty matrix makes get() throw NoSuchElementException.
     */
    protected long computeNumberOfObservations(Map<String, Map<String, Double>> matrix) {
        return Double.valueOf(Math.ceil(matrix.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().values().stream().filter(p -> p > 0).count())).values().stream().reduce(Long::sum)
                .get()
                / (matrix.values().size() * 1.0))).longValue();
    }

    /**
     * Each row maps to [sum of all cells, count of positive cells].
     */
    protected Map<String, List<Double>> computeDependencyValues(Map<String, Map<String, Double>> matrix) {
        return matrix.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, t -> {
            List<Double> l = new ArrayList<Double>(2);
            double num = t.getValue().values().stream().mapToDouble(Double::doubleValue).sum();
            Long den = t.getValue().values().stream().filter(p -> p > 0).count();
            l.add(num);
            l.add(den.doubleValue());
            return l;
        }));
    }

    /**
     * This is the sample standard deviation over the positive cells, dividing by n - 1. A row with
     * one or no positive cell gives 0.0.
     */
    protected Map<String, Double> computeStandardDeviationPerActivity(Map<String, Map<String, Double>> mergeMatrix) {
        Map<String, Double> res = new HashMap<>();
        Map<String, List<Double>> depValues = this.computeDependencyValues(mergeMatrix);
        Map<String, Double> avgPerActivity = this.computeAverageOfDependencyValuePerActivity(depValues);
        for (Entry<String, Map<String, Double>> entry : mergeMatrix.entrySet()) {
            String task = entry.getKey();
            Double avg = avgPerActivity.get(task);
            Map<String, Double> row = entry.getValue();
            List<Double> obs = row.values().stream().filter(e -> e > 0.0).collect(Collectors.toList());
            double value = obs.stream().map(d -> d = Math.pow((d - avg), 2)).mapToDouble(Double::doubleValue).sum();
            value = obs.size() > 1 ? Math.sqrt(1.0 / (obs.size() - 1) * value) : 0.0;
            res.put(task, value);
        }
        return res;
    }

    /**
     * c4 is approximated as 4(n - 1) / (4n - 3) over the positive cells. Example: n = 3 gives 8/9,
     * about 0.889. Rows with none or one positive cell give 0.0.
     */
    protected Map<String, Double> computeC4nPerActivity(Map<String, Map<String, Double>> mergeMatrix) {
        Map<String, Double> res = new HashMap<String, Double>(mergeMatrix.keySet().size());
        mergeMatrix.entrySet().stream().forEach(e -> {
            List<Double> row = e.getValue().values().stream().filter(v -> v > 0.0).collect(Collectors.toList());
            res.put(e.getKey(), row.size() > 0 ? 4.0 * (row.size() - 1) / (4 * row.size() - 3.0) : 0.0);
        });
        return res;
    }

    /**
     * computes Average of Dependency value per activity
     *
     */

    protected Map<String, Double> computeAverageOfDependencyValuePerActivity(Map<String, List<Double>> depValues) {
        // A row with a zero sum and no positive cells averages to 0.0 instead of NaN.
        return depValues.entrySet().stream().collect(
                Collectors.toMap(Map.Entry::getKey, v -> (v.getValue().get(0) == 0) && (v.getValue().get(1) == 0) ? 0.0 : v.getValue().get(0)
                        / v.getValue().get(1)));
    }

    /**
     * computes Grand Average of Dependency values
     */

    protected Double computeGrandAverageOfDependencyValue(Map<String, Double> averageDepValuesPerTask) {
        // An empty map gives 0/0, which is NaN.
        int den = averageDepValuesPerTask.keySet().size();
        return averageDepValuesPerTask.values().stream().mapToDouble(Double::doubleValue).sum() / den;
    }

    protected double computeAverageSigma(Map<String, Double> averageSDeviations, Map<String, Double> averageC4n) {
        double res = 0.0;
        for (String key : averageSDeviations.keySet()) {
            double num = averageSDeviations.get(key);
            double den = averageC4n.get(key);
            // Rows whose c4 is zero add nothing to the sum, but they still count in the divisor
            // below.
            if (den != 0) {
                res += num / den;
            }
        }
        return 1.0 / (averageSDeviations.size() + 0.0) * res;
    }

    protected double computeC4n(long l) {
        return 4.0 * (l - 1) / (4 * l - 3.0);
    }

    /**
     * Example: l = 4 gives c4 = 12/13, about 0.923, and A3 = 3 / (0.923 * 2), about 1.625. With l
     * = 1, c4 is 0 and A3 is infinite.
     */
    protected double computeA3(long l) {
        double c4n = this.computeC4n(l);
        return 3.0 / (c4n * Math.sqrt(l));
    }

    public double computeUCL(Map<String, Map<String, Double>> mergeMatrix) {
        double xdoublebar = this.computeGrandAverageOfDependencyValue(this.computeAverageOfDependencyValuePerActivity(this.computeDependencyValues(mergeMatrix)));
        double A3n = this.computeA3(this.computeNumberOfObservations(mergeMatrix));
        double C4 = this.computeC4n(this.computeNumberOfObservations(mergeMatrix));

        double sigma = this.computeAverageSigma(this.computeStandardDeviationPerActivity(mergeMatrix), this.computeC4nPerActivity(mergeMatrix));
        // UCL = grand average + A3 * c4 * sigma. computeLCL subtracts the same term, so the two
        // limits are symmetric around computeCL.
        return xdoublebar + A3n * C4 * sigma;
    }

    public double computeCL(Map<String, Map<String, Double>> mergeMatrix) {
        double xdoublebar = this.computeGrandAverageOfDependencyValue(this.computeAverageOfDependencyValuePerActivity(this.computeDependencyValues(mergeMatrix)));
        return xdoublebar;
    }

    public double computeLCL(Map<String, Map<String, Double>> mergeMatrix) {
        double xdoublebar = this.computeGrandAverageOfDependencyValue(this.computeAverageOfDependencyValuePerActivity(this.computeDependencyValues(mergeMatrix)));
        double A3n = this.computeA3(this.computeNumberOfObservations(mergeMatrix));
        double C4 = this.computeC4n(this.computeNumberOfObservations(mergeMatrix));

        double sigma = this.computeAverageSigma(this.computeStandardDeviationPerActivity(mergeMatrix), this.computeC4nPerActivity(mergeMatrix));
        return xdoublebar - A3n * C4 * sigma;
    }

    public FeedRisksImprover getRiskImprover() {
        return this.riskImprover;
    }

    /**
     * Helper class to handle a pair of source and target values.
     *
     */
    private class Pair {
        private String source;

        private String target;

        public Pair(String source, String target) {
            this.source = source;
            this.target = target;
        }

        public String getSource() {
            return this.source;
        }

        public String getTarget() {
            return this.target;
        }

        @Override
        public String toString() {
            return "Pair [source=" + this.source + ", target=" + this.target + "]";
        }
    }
}
