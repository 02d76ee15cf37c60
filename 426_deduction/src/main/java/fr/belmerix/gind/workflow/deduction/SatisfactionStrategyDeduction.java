/*
 * Deduces a process model from risk or effect objectives. For each objective with a found path, it
 * builds a bloc holding one task plus the chains of prerequisite and follow-up tasks read from the
 * core graph, and each chain ends in a start or end event. Blocs are taken in priority order and
 * packed greedily into gateway groups whose blocs share no impacted environment and no
 * organization; each group is then flattened into one model. The groups are joined in order by
 * turning their start and end events into Gateway+ nodes and merging each group's end gateway with
 * the next group's start gateway. The result is published through the model client, and the
 * analytic report lists each path and the mean pertinence index.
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
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;

/**
 * Declares no fields of its own: working state passes through method arguments and through user
 * data set on task nodes when a bloc is built and read back when blocs are grouped.
 */
public class SatisfactionStrategyDeduction extends AbstractDeductionStrategy {

    @Override
    public String getName() {
        return "Satisfaction Strategy Process Deduction";
    }

    @Override
    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
        // On success the result holds exactly one report. Any exception is printed and rethrown,
        // so the caller never receives a partial report.
        GJaxbReports reports = new GJaxbReports();
        try {
            // creation of the report
            GJaxbReport report = new GJaxbReport();
            report.setResult(new GJaxbResult());
            report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
            report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
            // Status starts as COMPLETE and the message is appended to by later steps;
            // createAnalyticReport downgrades the status to INCOMPLETE when any objective has no
            // path.
            report.getResult().getAnalyticReport().setReportMessage("Details of deduction process: \n\n");

            //get the ordering of risks/effets
            String orderingS = DataHelper.getValue("ordering", data);
            assert(orderingS != null) : "Ordering of risks cannot be null";
            // A missing or blank ordering value falls back to an empty JSON array instead of
            // failing to parse; the assert above only fires when assertions are enabled.
            JSONArray ordering = new JSONArray();
            if (orderingS != null && !orderingS.trim().isEmpty())
                ordering = new JSONArray(orderingS);
            //get the objective list for the selected effet/risk
            TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = ProcessDeductionHelper.createMapObjectivesByEffectOrRiskByPriority(currentCollaborationName,
                    currentKnowledgeSpaceName, report, ordering, getCoreClient());
            // A null or empty path model for an objective means no path was found; such objectives
            // get no task bloc and appear as missing in the analytic report.
            Map<GJaxbNode, GJaxbGenericModel> pathByObj = ProcessDeductionHelper.createMapPathByObjective(currentCollaborationName, currentKnowledgeSpaceName, report,  objectivesByEffectOrRiskByPiority, getCoreClient()); //get the hop parth for each objective

            GJaxbGenericModel processDeduced = deduceProcess(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority, pathByObj);

            // The report name is copied from the process, whose name the private overload sets
            // just before publishing.
            report.getResult().setGenericModel(processDeduced);
            report.setName(processDeduced.getName());

            reports.getReport().add(report);
            return reports;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Runs the steps in a fixed order. First it clears temp-labelled nodes and relationships in
     * the selected knowledge space with a Cypher query, since the nodes and edges generated here
     * also carry the temp role. It then builds one task bloc per objective, groups compatible
     * blocs into gateways, merges each group into a single model and stitches the groups into one
     * process. Publishing and the analytic report come last, so they see the final model.
     */
    private GJaxbGenericModel deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {
        //drop temp nodes and its edges
        getCoreClient()
                .singleQuery(new String("match (n1:temp)-[r]->(n2:temp), (n3:temp) delete n1, n2, r, n3"),
                        currentCollaborationName, currentKnowledgeSpaceName);

        //create bloc of task by objectives and use priority to order them
        TreeMap<Integer, Map.Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = createTasksBlocByObjectiveByPriority(objectivesByEffectOrRiskByPiority, pathByObj, currentCollaborationName, currentKnowledgeSpaceName);

        //create the first list of possible gateway
        List<List<GJaxbGenericModel>> allgateways = createAllGateways(tasksBlocByObjByPiority, currentCollaborationName, currentKnowledgeSpaceName);

        //unify blocs of each gateway
        List<GJaxbGenericModel> allunifiedGateways = unifyGateways(allgateways);

        // Turns the ordered list of merged groups into one connected model; an empty list yields
        // an empty process.
        GJaxbGenericModel process = createProcess(allunifiedGateways);

        // One UUID serves both the instance id and the name, so the two always match; each call
        // produces a new one.
        String processId = UUID.randomUUID().toString();
        process.setInstanceId("model_instance_" + processId);
        process.setName("model_instance_" + processId);

        // save the model in the core
        GJaxbPublishModel request = new GJaxbPublishModel();
        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
        request.setGenericModel(process);
        // Publishing happens before the pertinence details are written, so a failing publish
        // propagates and the report never gets them.
        getModelClient().publishModel(request);

        createAnalyticReport(report, pathByObj);

        return process;
    }

    /**
     * Averages the pertinence index over objectives that have a path. Example: paths scoring 80
     * and 60 give a sum of 140, a count of 2 and an index of 70. Objectives without a path add a
     * "no path found" line and do not count.
     */
    private void createAnalyticReport(GJaxbReport report, Map<GJaxbNode, GJaxbGenericModel> pathByObj) {
        double pertinenceIndiceGlobal = 0;
        int count = 0;
        //create analytic report and calculate pertinance indice of each path
        report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\nDetails of pertinence indice calcul:\n\n");
        for (Map.Entry<GJaxbNode, GJaxbGenericModel> entry : pathByObj.entrySet()) {
            // A null model and a model with no nodes are both treated as a missing path.
            if (entry.getValue() != null && !entry.getValue().getNode().isEmpty()) {
                double pertinenceIndice = ProcessDeductionHelper.calculatePertinenceIndice(entry.getValue());
                pertinenceIndiceGlobal += pertinenceIndice;
                count++;
                report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() +
                        "path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : \n\t" + ProcessDeductionHelper.printPath(entry.getValue())
                        + " => " + DoubleHelper.formatWith2Decimal(pertinenceIndice) + " %\n");
            } else {
                // A single missing path marks the whole report INCOMPLETE, and nothing later sets
                // it back.
                report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
                report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() +
                        "no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'\n");
            }

        }
        // With no path at all the index is left unset, since 0.0 divided by 0 would give NaN.
        if (count != 0) {
            //set pertinence indice for the current deduction
            report.getResult().getAnalyticReport().setPertinenceIndice(DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal/count));
            // The message shows the raw sum over the count, e.g. "140.00/2 = 70.00".
            report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\n\nPertinence Indice = " + DoubleHelper.formatWith2Decimal(pertinenceIndiceGlobal) + "/" + count + " = " + report.getResult().getAnalyticReport().getPertinenceIndice() + "\n");
        }
    }

    /**
     * Each group of blocs becomes one model holding the concatenated nodes and edges of its blocs.
     * Blocs in a group are never linked to each other, so they sit side by side as separate
     * subgraphs.
     */
    private List<GJaxbGenericModel> unifyGateways(List<List<GJaxbGenericModel>> allgateways) {
        List<GJaxbGenericModel> allunifiedGateways = new ArrayList<>();
        for (List<GJaxbGenericModel> gateways : allgateways) {
            GJaxbGenericModel unifiedGateway = new GJaxbGenericModel();
            for (GJaxbGenericModel gateway : gateways) {
                // Null or empty node and edge lists are skipped instead of being added.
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

    /**
     * Builds a bloc for every objective with a non-empty path, then flattens the priority map into
     * consecutive indices. Priorities ascend as TreeMap keys, and within each priority objectives
     * follow the inner map and list order. Example: {1: {riskA: [o1, o2]}, 2: {riskB: [o3]}} gives
     * 0→o1, 1→o2, 2→o3.
     */
    private TreeMap<Integer, Map.Entry<GJaxbNode, GJaxbGenericModel>> createTasksBlocByObjectiveByPriority(TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        TreeMap<Integer, Map.Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority = new TreeMap<>();
        //create blocs of objective
        Map<GJaxbNode, GJaxbGenericModel> tasksBlocByObj = new HashMap<>();
        for(Map.Entry<GJaxbNode, GJaxbGenericModel> path : pathByObj.entrySet()){
            // Objectives without a path get no bloc, so the lookup below returns null for them and
            // createAllGateways drops those entries.
            if (path.getValue() != null && !path.getValue().getNode().isEmpty()) {
                GenericModelManager manager = new GenericModelManager(path.getValue());

                //find organization
                GJaxbNode organization = ProcessDeductionHelper.findOrganization(manager);

                //find first service concerned by the objective
                GJaxbNode service = ProcessDeductionHelper.findFirstService(manager, organization);

                //create bloc (task + pre/post requisites)
                GJaxbGenericModel tasksBloc = createTasksBloc(service, organization, path.getKey(), currentCollaborationName, currentKnowledgeSpaceName);
                // Keyed by the objective node; the flattening below looks blocs up with the
                // objective nodes taken from the priority map.
                tasksBlocByObj.put(path.getKey(), tasksBloc);
            }
        }
        // Indices start at 0 and rise by one per objective listed. An objective listed under two
        // effects or risks gets two indices pointing to the same bloc.
        int priorityIndex = 0;
        //unify to priority
        for(Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entryEffectOrRiskAndObjectives: effectOrRiskByObjectives.entrySet()){
                for (GJaxbNode obj: entryEffectOrRiskAndObjectives.getValue()) {
                    Map<GJaxbNode, GJaxbGenericModel> oMap = new HashMap<>();
                    oMap.put(obj, new GJaxbGenericModel());
                    tasksBlocByObjByPiority.put(new Integer(priorityIndex), new AbstractMap.SimpleEntry<>(obj, tasksBlocByObj.get(obj)));
                    priorityIndex++;
                }
            }
        }
        return tasksBlocByObjByPiority;
    }

    /**
     * With exactly one group, that group's start events and end events are each merged into a
     * single event. With several groups, the first group's start, the inner boundaries and the
     * last group's end become Gateway+ nodes. Each group's end gateway is then fused with the next
     * group's start gateway, giving a chain start → group 1 → gateway → group 2 → … → end.
     */
    private GJaxbGenericModel createProcess(List<GJaxbGenericModel> gateways) throws Exception {
        GJaxbGenericModel process = new GJaxbGenericModel();
        if (gateways.size() > 0) {
            GJaxbGenericModel firstGateway = gateways.get(0);
            GJaxbGenericModel lastGateway = gateways.get(gateways.size() - 1);
            // The identity check is true only when the list holds a single group. Its StartEvents
            // are then merged into one new StartEvent and its EndEvents into one new EndEvent
            // before the group's nodes and edges are copied into the process.
            if (firstGateway == lastGateway) {// process contains only one gateway
                // replace all StartEvent by a unique StartEvent
                changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
                // replace all EndEvent by a unique EndEvent
                changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
                addGatewayToProcess(firstGateway, process);
            } else {//process contains many gateway
                GenericModelManager manager = new GenericModelManager(firstGateway);
                // Only several StartEvents are merged behind a Gateway+ fed by a fresh StartEvent;
                // a single StartEvent is kept as the process start unchanged.
                if (manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "StartEvent")).size() > 1) {//process contains more than 1 StartEvent on the first gateway
                    // replace all StartEvent by one gateway+
                    GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
                    //add a StartEvent
                    GJaxbNode startEvent = new GJaxbNode();
                    // The added StartEvent carries the temp role like every other generated node,
                    // so the clearing query in the private deduceProcess targets it as well.
                    startEvent.getRole().add("event");
                    startEvent.getRole().add("temp");
                    startEvent.setId("startEvent_" + UUID.randomUUID().toString());
                    startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));
                    startEvent.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
                    startEvent.getRole().add("startEvent");

                    // Added to the first group's model rather than to the process directly,
                    // because that group's nodes and edges are copied into the process in one step
                    // afterwards.
                    firstGateway.getNode().add(startEvent);

                    //connect the startEvent and the gatewayNode
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(startGatewayNode)));
                    edge.setSource(startEvent);
                    edge.setTarget(startGatewayNode);
                    // The first group's EndEvents are then always merged into a Gateway+. That
                    // node is kept as the join point the next group's start gateway is fused into.
                    firstGateway.getEdge().add(edge);
                }
                //replace EndEvent by gateway+
                GJaxbNode endGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), firstGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
                //add the gateway into the process
                addGatewayToProcess(firstGateway, process);

                // page all middle gateways
                for (int i = 1; i < gateways.size() - 1; i++) {
                    // Middle groups get both ends replaced by Gateway+ nodes. Example with four
                    // groups: groups 2 and 3 pass through here, and the last group is handled
                    // after the loop.
                    GJaxbGenericModel currentGateway = gateways.get(i);

                    // replace StartEvent by gateway
                    GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), currentGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
                    //replace EndEvent by gateway
                    GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), currentGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));

                    // Must come before connectGatewayNode, which searches the process edges for
                    // the outgoing edges of this group's start gateway; they are only there after
                    // this copy.
                    addGatewayToProcess(currentGateway, process);

                    //connect the previous end gateway to the start gateway of the current one
                    connectGatewayNode(endGatewayNode, startGatewayNode, process);
                    //redefine the previous end gateway with this one
                    endGatewayNode = newEndGatewayNode;
                }

                // The last group's StartEvents always become a Gateway+, which is fused into the
                // previous end gateway by the connect call at the end.
                GJaxbNode startGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "StartEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));

                //add an end event to the last gateway
                manager = new GenericModelManager(lastGateway);
                // Only several EndEvents are merged behind a Gateway+ leading to a fresh EndEvent;
                // a single EndEvent is kept as the process end.
                if (manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "EndEvent")).size() > 1) {//process contains more than 1 EndEvent on the last gateway
                    // replace all EndEvent by one gateway+
                    GJaxbNode newEndGatewayNode = changeEventsByGatewayOrUniqueEvent(new QName("http://fr.belmerix.gind/core-model", "EndEvent"), lastGateway, new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
                    //add a endEvent
                    GJaxbNode endEvent = new GJaxbNode();
                    endEvent.getRole().add("event");
                    endEvent.getRole().add("temp");
                    endEvent.setId("endEvent_" + UUID.randomUUID().toString());
                    endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));
                    endEvent.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
                    endEvent.getRole().add("endEvent");

                    // Added to the last group's model so that the copy below brings it into the
                    // process together with its edge.
                    lastGateway.getNode().add(endEvent);

                    //connect the gatewayNode and the endEvent
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(newEndGatewayNode) + " to " + GenericModelHelper.getName(endEvent)));
                    edge.setSource(newEndGatewayNode);
                    edge.setTarget(endEvent);
                    lastGateway.getEdge().add(edge);
                }
                // The copy must precede the connect call for the same reason as for the middle
                // groups.
                addGatewayToProcess(lastGateway, process);

                //connect the previous end gateway to the start gateway of the last one
                connectGatewayNode(endGatewayNode, startGatewayNode, process);
            }
        }
        return process;
    }

    /**
     * Fuses two boundary gateways. Edges leaving the later group's start gateway are re-sourced to
     * the earlier group's end gateway, and the start gateway is then removed. Example: with end
     * gateway E and start gateway S leading to tasks t1 and t2, the result has E → t1 and E → t2,
     * and S is gone.
     */
    private void connectGatewayNode(GJaxbNode endGatewayNode, GJaxbNode startGatewayNode, GJaxbGenericModel process) throws Exception {
        GenericModelManager manager = new GenericModelManager(process);
        List<GJaxbEdge> edges = manager.findOutputEdgesOfNode(startGatewayNode);
        //change the source of the edge with the end gateway node, rather than the start gateway node
        edges.forEach(edge -> edge.setSource(endGatewayNode));
        //remove the start node gateway
        process.getNode().remove(startGatewayNode);
    }

    /**
     * Adds references to the group's own node and edge objects, so later rewiring of them, as in
     * connectGatewayNode, is visible in the process.
     */
    private void addGatewayToProcess(GJaxbGenericModel gateway, GJaxbGenericModel process) {
        process.getNode().addAll(gateway.getNode());
        process.getEdge().addAll(gateway.getEdge());
    }

    /**
     * Replaces every node of type eventName in the model with one new aggregator node and returns
     * that node. Edges touching a replaced start event get the aggregator as source; any other
     * event type moves the target instead. Example: three StartEvents each leading to a task
     * become one aggregator with three outgoing edges.
     */
    private GJaxbNode changeEventsByGatewayOrUniqueEvent(QName eventName, GJaxbGenericModel gateways, QName nodeType) throws Exception {
        GJaxbNode aggregatorNode = new GJaxbNode();
        //create a new node according to the nodeType
        if (nodeType.getLocalPart().equals("StartEvent")) {
            aggregatorNode.setId("startEvent_" + UUID.randomUUID().toString());
            aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
            aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
            aggregatorNode.getRole().add("startEvent");
            aggregatorNode.getRole().add("event");
        } else if (nodeType.getLocalPart().equals("EndEvent")) {
            aggregatorNode.setId("endEvent_" + UUID.randomUUID().toString());
            aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
            aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
            aggregatorNode.getRole().add("endEvent");
            aggregatorNode.getRole().add("event");
        } else {
            aggregatorNode.setId("gateway_" + UUID.randomUUID().toString());
            aggregatorNode.getProperty().add(GenericModelHelper.createProperty("name", aggregatorNode.getId()));
            aggregatorNode.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
            aggregatorNode.getRole().add("gateway");
            aggregatorNode.getRole().add("gateway+");
        }
        // Every aggregator carries the temp role and is marked not monitorable, whatever its type.
        aggregatorNode.getRole().add("temp");
        aggregatorNode.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));

        //find all nodes aggregated by this node
        GenericModelManager manager = new GenericModelManager(gateways);
        // Matching nodes are collected before the aggregator is added to the model.
        List<GJaxbNode> nodes = manager.getNodesByType(eventName);
        //add the node in the model in order to avoid error when connect edge on the removed nodes at the next step
        gateways.getNode().add(aggregatorNode);
        //connect the service's input edge with the current aggregator node
        for (GJaxbNode node : nodes) {
            // Each edge found for a replaced event is rewired in place, which keeps its id, type
            // and name property.
            List<GJaxbEdge> impactedEdges = manager.findEdgesOfNode(node);
            for (GJaxbEdge impactedEdge : impactedEdges) {
                if (eventName.getLocalPart().equals("StartEvent")) {
                    impactedEdge.setSource(aggregatorNode);
                } else {
                    impactedEdge.setTarget(aggregatorNode);
                }
            }
        }
        //remove all aggregated nodes
        for (GJaxbNode node : nodes) {
            // The old events are removed only after all their edges have been moved, so no edge is
            // left referencing a node outside the model.
            gateways.getNode().remove(node);
        }
        return aggregatorNode;
    }

    /**
     * Groups blocs greedily in priority order. Each bloc joins a group only if
     * validPrecautionRules accepts it against all blocs already there; otherwise it starts a new
     * group. Example: A opens G1; B conflicts with A and opens G2; C, compatible with both groups,
     * goes to G2.
     */
    private List<List<GJaxbGenericModel>> createAllGateways(TreeMap<Integer, Map.Entry<GJaxbNode, GJaxbGenericModel>> tasksBlocByObjByPiority, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        List<List<GJaxbGenericModel>> gateways = new ArrayList<>();
        List<GJaxbGenericModel> allBlocs = new ArrayList<>();
        tasksBlocByObjByPiority.values().forEach(bloc -> {
            // Entries whose objective had no path hold a null bloc and are skipped here.
            if (bloc.getValue() != null) {
                allBlocs.add(bloc.getValue());
            }
        });
        //create a new gateway list for each bloc that refuse every other
        while (!allBlocs.isEmpty()) {
            GJaxbGenericModel firstBloc = allBlocs.remove(0);
            List<GJaxbGenericModel> validGateway = null;
            // The loop does not stop at the first match, so the last compatible group in list
            // order receives the bloc.
            for(List<GJaxbGenericModel> currentGateway : gateways) {
                //check if the first bloc is compatible to be added in an existing gateway
                if (validPrecautionRules(firstBloc, currentGateway, currentCollaborationName, currentKnowledgeSpaceName)) {
                    validGateway = currentGateway;
                }
            }
            //if the bloc was not compatible, add it a new gateway
            if (validGateway == null) {
                List<GJaxbGenericModel> newGateway = new ArrayList<>();
                gateways.add(newGateway);
                newGateway.add(firstBloc);
            } else {
                validGateway.add(firstBloc);
            }
        }
        return gateways;
    }

    /**
     * Example: blocs with nodes [n1, n2] and [n3] give "( n1, n2), ( n3", because the whole
     * trailing "), " is cut off.
     */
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
     * The check compares ids only. It returns false as soon as any impacted environment of the
     * bloc has the same id as one in a bloc of the group, or any organization of the bloc does. A
     * null group counts as empty and is accepted. Environments come only from tasks built as a
     * bloc's main task, while organizations come from any task in the bloc that has one.
     */
    private boolean validPrecautionRules(GJaxbGenericModel bloc, List<GJaxbGenericModel> gateways, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        //precaution rules:
        //   * two tasks associated to different function of the same organisation can't be on the same gateway
        //   * two tasks associated to different function of the same node (environement) can't be on the same gateway

        // find impacted environment of the bloc
        List<GJaxbNode> impactedEnvsOfBloc = findImpactedEnvironments(bloc, currentCollaborationName, currentKnowledgeSpaceName);
        // find directed organization of the bloc
        List<GJaxbNode> concerningOrganizationsOfBloc = findOrganizations(bloc);
        // Environment conflicts are checked first and return at once, so organizations are only
        // compared when no environment overlaps.
        for (GJaxbNode envBloc : impactedEnvsOfBloc) {
            if (gateways != null) {

                for (GJaxbGenericModel gateway : gateways) {
                    // find impacted environment of the current gateway
                    List<GJaxbNode> impactedEnvsOfGateway = findImpactedEnvironments(gateway, currentCollaborationName, currentKnowledgeSpaceName);
                    for (GJaxbNode envOtherBloc : impactedEnvsOfGateway) {
                        //if one of the impacted environment of the current gateway is on the same impacted environment of the bloc, return false
                        if (envBloc.getId().equals(envOtherBloc.getId())) {
                            return false;
                        }
                    }
                }
            }
        }
        // Organization ids are compared across all blocs in the group, including organizations
        // recorded on prerequisite and follow-up tasks.
        for (GJaxbNode organizationBloc : concerningOrganizationsOfBloc) {
            if (gateways != null) {
                for (GJaxbGenericModel gateway : gateways) {
                    // find directed organizations of the current gateway
                    List<GJaxbNode> organizationsOfGateway = findOrganizations(gateway);
                    for (GJaxbNode organizationOtherBloc : organizationsOfGateway) {
                        //if one of the directed organization of the current gateway is equals to the directed organization of the bloc, return false
                        if (organizationBloc.getId().equals(organizationOtherBloc.getId())) {
                            return false;
                        }
                    }
                }
            }
        }

        // Reached only when no id overlap was found.
        return true;
    }

    /**
     * Joins node names with ", "; an empty list gives an empty string.
     */
    private String printList(List<GJaxbNode> nodes) {
        String list = "";
        for (GJaxbNode node : nodes) {
            list += GenericModelHelper.getName(node) + ", ";
        }
        if ( !list.isEmpty()) {
            list = list.substring(0, list.length() - ", ".length());
        }
        return list;
    }

    /**
     * Reads the organization stored as user data on each task by createTasksBloc or
     * addPresPostRequisiteOnTask. Duplicates are kept, and tasks without one are ignored.
     */
    private List<GJaxbNode> findOrganizations(GJaxbGenericModel bloc) {
        List<GJaxbNode> organizations = new ArrayList<>();
        //find organization associated to tasks
        for (GJaxbNode task : bloc.getNode()) {
            if (task.getUserData("associatedOrganization") != null) {
                organizations.add((GJaxbNode) task.getUserData("associatedOrganization"));
            }
        }
        return organizations;
    }

    /**
     * Gathers the environment lists stored on tasks by createTasksBloc. Events and prerequisite or
     * follow-up tasks carry none and add nothing.
     */
    private List<GJaxbNode> findImpactedEnvironments(GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        List<GJaxbNode> impactedEnvs = new ArrayList<>();
        //find the impacted environment of the task
        for (GJaxbNode task : bloc.getNode()) {
            if (task.getUserData("associatedImpactedEnvironments") != null) {
                impactedEnvs.addAll((Collection<? extends GJaxbNode>) task.getUserData("associatedImpactedEnvironments"));
            }
        }
        return impactedEnvs;
    }

    /**
     * Builds the bloc for one objective. The main task is created first, then its prerequisite
     * chains ending in StartEvents and its follow-up chains ending in EndEvents. The impacted
     * environments of the objective's effect or risk are then looked up and stored on the task and
     * appended to its name.
     */
    private GJaxbGenericModel createTasksBloc(GJaxbNode function, GJaxbNode organization, GJaxbNode objective, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        GJaxbGenericModel bloc = new GJaxbGenericModel();
        // create the task
        GJaxbNode task = ProcessDeductionHelper.createTask(function, objective, organization);
        bloc.getNode().add(task);

        //create pre-requisite tasks before this one
        addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Requires"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);

        //create post-requisite tasks after this one
        addPresPostRequisiteOnTask(new QName("http://fr.belmerix.gind/core-model", "Implies"), function, task, bloc, currentCollaborationName, currentKnowledgeSpaceName);

        // find impacted environment
        GJaxbNode effectOrRisk = (GJaxbNode) objective.getUserData("associatedEffectOrRisk");
        // The node id is built as id + "_c__" + collaboration + "_k__" + knowledge space. Example:
        // effect "e1" in collaboration "c" and knowledge space "k" matches modelNodeId
        // "e1_c__c_k__k". Every node reached through an Impacts relationship is returned.
        GJaxbGenericModel impactedEnvsNode = getCoreClient().singleQuery(new String("match (n1 { modelNodeId: '" + escapeCypherString(effectOrRisk.getId()) + "_c__" + "${collaboration}_k__${knowledgeSpace}' })-[:`{" + "http://fr.belmerix.gind/core-model" + "}Impacts`]->(n2) return n2")
                        .replace("${collaboration}", escapeCypherString(currentCollaborationName)
                        )
                        .replace("${knowledgeSpace}", escapeCypherString(currentKnowledgeSpaceName)
                        ),
                currentCollaborationName, currentKnowledgeSpaceName);

        //set information for the current task
        task.setUserData("invokedFunction", function);
        // These user data keys are the ones findOrganizations, findImpactedEnvironments and the
        // precaution check read back.
        task.setUserData("associatedOrganization", organization);
        task.setUserData("associatedEffectOrRisk", effectOrRisk);
        // Set even when the query returns an empty list, which then adds no environment.
        if (impactedEnvsNode != null && impactedEnvsNode.getNode() != null) {
            task.setUserData("associatedImpactedEnvironments", impactedEnvsNode.getNode());
        }
        // update the task name with impacted environments
        if (impactedEnvsNode != null && impactedEnvsNode.getNode() != null && !impactedEnvsNode.getNode().isEmpty()) {
            // Example: a task named "Alert" with environments "Zone A" and "Zone B" becomes "Alert
            // (Zone A,Zone B)".
            String name = GenericModelHelper.findProperty("name", task.getProperty()).getValue();
            name += " (";
            for (GJaxbNode node : impactedEnvsNode.getNode()) {
                name += GenericModelHelper.getName(node) + ",";
            }
            // Drops the trailing comma left by the loop before the closing parenthesis is added.
            name = name.substring(0, name.length() - ",".length());
            name += ")";
            GenericModelHelper.findProperty("name", task.getProperty()).setValue(name);
        }
        return bloc;
    }

    /**
     * Expands the bloc recursively along Requires (prerequisites, placed before the task) or
     * Implies (follow-ups, placed after it). Each related function gets its own task and edge and
     * is then expanded in turn. A function with no further relations ends its chain with a
     * StartEvent or EndEvent, so a bloc can hold several of each. Recursion stops only at such
     * functions, so the relations reachable from the service must contain no cycle.
     */
    private void addPresPostRequisiteOnTask(QName requisiteDirection, GJaxbNode service, GJaxbNode task, GJaxbGenericModel bloc, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        // find pres/post-requisite services for the current service
        List<GJaxbNode> requisiteServices = findPrePostServices(service.getId(), requisiteDirection, currentCollaborationName, currentKnowledgeSpaceName);

        // for each pre/post-requisite services, create a pre/post-requisite task
        if (requisiteServices != null && !requisiteServices.isEmpty()) {
            for (GJaxbNode requisiteService : requisiteServices) {
                // Looks up the organizations that provide the related function through a Provides
                // relationship.
                GJaxbGenericModel response = getCoreClient()
                        .singleQuery(
                                new String("match (n1:organization)-[r { type: '"
                                        + new QName("http://fr.belmerix.gind/core-model", "Provides").toString() + "' } ]->(n2:function { modelNodeId: '" + escapeCypherString(requisiteService.getId()) + "_c__" + "${collaboration}_k__${knowledgeSpace}' }) return n1")
                                        .replace("${collaboration}", escapeCypherString(currentCollaborationName)
                                        )
                                        .replace("${knowledgeSpace}", escapeCypherString(currentKnowledgeSpaceName)
                                        ),
                                currentCollaborationName, currentKnowledgeSpaceName);
                GJaxbNode requisiteTask = null;
                if (response != null && !response.getNode().isEmpty()) {
                    // create a task with organization
                    requisiteTask = ProcessDeductionHelper.createTask(requisiteService, null, (GJaxbNode) response.getNode().get(0));
                    requisiteTask.setUserData("associatedOrganization", response.getNode().get(0));
                } else {
                    // create a task without organization
                    requisiteTask = ProcessDeductionHelper.createTask(requisiteService, null, null);
                }
                bloc.getNode().add(requisiteTask);

                // connect the task with the pre/post-requisite task
                GJaxbEdge requisiteEdge = new GJaxbEdge();
                requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
                requisiteEdge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
                requisiteEdge.getRole().add("sequence_flow");
                requisiteEdge.getRole().add("temp");
                // Requires makes the edge point from the prerequisite task to the current task;
                // Implies makes it point from the current task to the follow-up task.
                if (requisiteDirection.getLocalPart().equals("Requires")) {
                    requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(requisiteTask) + " to " + GenericModelHelper.getName(task)));
                    requisiteEdge.setSource(requisiteTask);
                    requisiteEdge.setTarget(task);
                } else {
                    requisiteEdge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(requisiteTask)));
                    requisiteEdge.setSource(task);
                    requisiteEdge.setTarget(requisiteTask);
                }
                // The recursion that follows uses the new task as its anchor, so a chain such as a
                // Requires b Requires c yields c → b → a.
                bloc.getEdge().add(requisiteEdge);

                // recursion for all pre/post-requisite task of the task to make the bloc of this task
                addPresPostRequisiteOnTask(requisiteDirection, requisiteService, requisiteTask, bloc, currentCollaborationName, currentKnowledgeSpaceName);
            }
        } else {
            // if no pre/post-requisite services are found, create start event if it's a pre-requisite or end event if it's a post-requisite
            GJaxbNode event = new GJaxbNode();
            // Reached when the lookup returns null or an empty list; the event closes this branch
            // of the chain.
            event.getRole().add("event");
            event.getRole().add("temp");
            if (requisiteDirection.getLocalPart().equals("Requires")) {
                event.setId("startEvent_" + UUID.randomUUID().toString());
                event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
                event.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
                event.getRole().add("startEvent");
            } else {
                event.setId("endEvent_" + UUID.randomUUID().toString());
                event.getProperty().add(GenericModelHelper.createProperty("name", event.getId()));
                event.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
                event.getRole().add("endEvent");
            }

            // The event belongs to the bloc, and createProcess later merges these events across
            // the group.
            bloc.getNode().add(event);

            // connect the task with the event
            GJaxbEdge requisiteEdge = new GJaxbEdge();
            requisiteEdge.setId("sequence_" + UUID.randomUUID().toString());
            requisiteEdge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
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
     * Returns functions linked from the given function by a relationship of the given type. A null
     * response gives null, which the caller treats like an empty list.
     */
    private List<GJaxbNode> findPrePostServices(String serviceId, QName preOrPostTypeEdge, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        GJaxbGenericModel response = getCoreClient()
                .singleQuery(new String("match (n1:function { modelNodeId: '" + escapeCypherString(serviceId) + "_c__" + "${collaboration}_k__${knowledgeSpace}' })-[r { type: '"
                                + escapeCypherString(preOrPostTypeEdge.toString()) + "' } ]->(n2:function) return n2")
                        .replace("${collaboration}", escapeCypherString(currentCollaborationName)
                        )
                        .replace("${knowledgeSpace}", escapeCypherString(currentKnowledgeSpaceName)
                        ),
                currentCollaborationName, currentKnowledgeSpaceName);
        if (response != null) {
            return response.getNode();
        } else {
            return null;
        }
    }

    /**
     * Escapes text placed inside single-quoted Cypher string literals; null stays null.
     */
    private static String escapeCypherString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled in turn. Example: a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public String getJavascriptFunctionToCall() {
        // Returns JavaScript source that opens the strategy's form dialog, with a callback that
        // only logs to the console.
        return "new SatisfactionStrategyDeductionFormDialog(processGeneratorInstance, $http, sharedContextService, [], function() {\n" +
                "                console.log(\"!!!!!!!!!!!!!!!!!! cypher generator genial\");\n" +
                "            }).show();";
    }

    @Override
    public String getDescription() {
        return "This strategy has been implemented for NRBC usecases but it could be used for any usecases. It is the first strategy implemented.";
    }

    @Override
    public String getJavascriptOrCssExtensions() {
        // Returns two script tags; the ##application_name## token in their paths is left as is by
        // this class.
        return "\t<script type='text/javascript' src='/##application_name##/webjars/gind/workflowgenerator/javascripts/satisfactionStrategyDeductionForm.js'></script>\r\n" +
                "\t<script type='text/javascript' src='/##application_name##/webjars/gind/workflowgenerator/javascripts/satisfaction-strategy-workflow-config.js'></script>\r\n";
    }

    @Override
    public String getDirectives() {
        // Returns markup that places the strategy's form directive inside a div.
        return "    <div>\r\n" +
                "        <satisfaction-strategy-deduction-form-directive />\r\n" +
                "    </div>\r\n";
    }
}
