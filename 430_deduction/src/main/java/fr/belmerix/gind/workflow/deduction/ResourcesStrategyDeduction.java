/*
 * Deduces one process model per active objective by walking backward from an end event through the
 * resources each objective consumes. For every resource it queries the knowledge space for active
 * functions that produce it, turns each function into a task, and recurses into what that function
 * itself consumes. Parallel gateways join several consumed resources and inclusive gateways join
 * several providers of one resource; each joining gateway waits in a map until closure pairs it
 * with a matching splitting gateway, always taking the most recently created open one. Tasks carry
 * quantity-assignment expressions in user data, computed downstream-first, which closure gathers
 * into assigner mediation tasks placed after splitting gateways or the start event.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State in the two instance fields outlives a single deduceProcess call, so the gateway creation
 * index keeps rising across objectives and across calls made on the same instance.
 */
public class ResourcesStrategyDeduction extends AbstractDeductionStrategy {

    /**
     * These id prefixes also act as type tags: closure and convertProvidersToTasks test gateway
     * ids with startsWith against them to choose inclusive or parallel behaviour, so changing a
     * prefix changes which edges get quotas and what kind of splitting gateway is paired with a
     * join.
     */
    private static final String INPUT_PARALLEL_GATEWAY_PREFIX_NAME = "input_parallel_gateway_";
    private static final String OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME = "output_parallel_gateway_";
    private static final String INPUT_INCLUSIVE_GATEWAY_PREFIX_NAME = "input_inclusive_gateway_";
    private static final String OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME = "output_inclusive_gateway_";

    /**
     * Template function node shared by every assigner task this instance creates through
     * createAssigner; its id, type, roles and properties are set once in the constructor.
     */
    private GJaxbNode assignerFunction = new GJaxbNode();

    /**
     * Gives each output gateway a distinct, increasing creation index.
     */
    private final AtomicLong gatewayCreationCounter = new AtomicLong();

    public ResourcesStrategyDeduction() {
        // The id is random, so each strategy instance has its own assigner template id.
        assignerFunction.setId("mediation_fnct_" + UUID.randomUUID());
        assignerFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
        assignerFunction.getRole().add("function");
        assignerFunction.getRole().add("mediation_function");
        // Name and type are both set through findProperty with the flag true; callers of
        // createAssigner later overwrite the name of each created task.
        GenericModelHelper.findProperty("name", assignerFunction.getProperty(), true).setValue("Assigner");
        GenericModelHelper.findProperty("type", assignerFunction.getProperty(), true).setValue("Assigner");
    }

    @Override
    public String getName() {
        return "Resources Strategy Process Deduction";
    }

    /**
     * Builds, reports and publishes one process per active objective. No active objective, an
     * objective without a 'consumes' property, or a deduction that yields no start event aborts
     * the whole call with an exception, so reports already built for earlier objectives are not
     * returned.
     */
    @Override
    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
        GJaxbReports reports = new GJaxbReports();

        // Any failure is printed and rethrown unchanged, so callers still receive the original
        // exception.
        try {
            // Clean temporary node
            getCoreClient().singleQuery(new String("match (n1:temp)-[r]->(n2:temp), (n3:temp) delete n1, n2, r, n3"), currentCollaborationName,
                    currentKnowledgeSpaceName);

            // Find the active objectives
            GJaxbQuery objReq = new GJaxbQuery();
            // The objective query is scoped to the caller's collaboration and knowledge space and
            // asks only for nodes labelled objective whose node_status is ACTIF.
            objReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            objReq.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
            objReq.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
            objReq.setQuery("match (n:objective { node_status : 'ACTIF' }) return n");
            GJaxbQueryResponse objResp = getCoreClient().query(objReq);
            // getSingle() and its generic model are used without null checks here; only an empty
            // node list is turned into the explicit error.
            if (objResp.getSingle().getGenericModel().getNode().isEmpty()) {
                throw new Exception("No active objective found!!!");
            }

            // Objectives are handled independently: each gets its own process, end event, report,
            // input list and gateway map, while the gateway counter and the assigner template stay
            // shared.
            for (GJaxbNode objective : objResp.getSingle().getGenericModel().getNode()) {
                // The consumes value is a JSON array of resource objects; name and quantity are
                // read below and id in createProcessUsingResources.
                GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", objective.getProperty());
                if (consumes == null) {
                    throw new Exception("No 'consumes' property found for objective: " + GenericModelHelper.getName(objective));
                } else {
                    // The single consumes property is wrapped in a list because
                    // createProcessUsingResources takes a list of consumes properties.
                    List<GJaxbProperty> consumesList = new ArrayList<GJaxbProperty>();
                    consumesList.add(consumes);

                    List<GJaxbNode> currentGateway = new ArrayList<GJaxbNode>();
                    GJaxbGenericModel process = new GJaxbGenericModel();
                    // Spaces in the objective name become underscores, e.g. an objective named
                    // 'Daily Bread' gives the process name processFor_Daily_Bread.
                    process.setName("processFor_" + GenericModelHelper.getName(objective).replaceAll(" ", "_"));
                    process.setInstanceId("process_" + UUID.randomUUID().toString());

                    // The end event of the process, it will hold the output properties
                    GJaxbNode endEvent = new GJaxbNode();
                    // The end event is the root of the backward build: every first-level task or
                    // gateway links to it, and closure later looks it up by its endEvent role to
                    // gather assignments.
                    endEvent.getRole().add("endEvent");
                    endEvent.getRole().add("event");
                    // The temp role is also put on every gateway, event and edge this class
                    // creates itself.
                    endEvent.getRole().add("temp");
                    endEvent.setId("endEvent_" + UUID.randomUUID().toString());
                    endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));
                    endEvent.setType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
                    process.getNode().add(endEvent);

                    // Initialize report
                    GJaxbReport report = new GJaxbReport();
                    // The report starts COMPLETE with pertinence 100 and an empty message;
                    // createProcessUsingResources appends one consumed resource name per line, and
                    // the message is rewritten once the deduction is done.
                    report.setResult(new GJaxbResult());
                    report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
                    report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
                    report.getResult().getAnalyticReport().setPertinenceIndice(100d);
                    report.getResult().getAnalyticReport().setReportMessage("");

                    // Input parameters of the process
                    List<GJaxbMetaModelPropertyType> inputDataForProduces = new ArrayList<GJaxbMetaModelPropertyType>();
                    // One NUMBER input per consumed resource, minimum 0, with the objective
                    // quantity as default; its name is the lower-cased resource name with spaces
                    // as underscores plus _objective_quantity, e.g. 'Whole Flour' gives
                    // whole_flour_objective_quantity, which calculateProductionObjectiveForTask
                    // strips back to whole_flour to match produced resources.
                    JSONArray inputConsumesArray = new JSONArray(consumes.getValue());
                    for (int i = 0; i < inputConsumesArray.length(); i++) {
                        GJaxbMetaModelPropertyType varQty = new GJaxbMetaModelPropertyType();
                        varQty.setName(inputConsumesArray.getJSONObject(i).getString("name").replace(" ", "_").toLowerCase() + "_objective_quantity");
                        varQty.setType(GJaxbFormtypeType.NUMBER);
                        varQty.setMin(0f);
                        varQty.setDefaultvalue(inputConsumesArray.getJSONObject(i).get("quantity").toString());
                        // Inserting at index 0 reverses the order: consumes [A, B] yields
                        // [b_objective_quantity, a_objective_quantity]; quota variables added
                        // during the walk are appended after them.
                        inputDataForProduces.add(0, varQty);
                    }

                    // OutputGateway:InputGateway correspondance
                    Map<GJaxbNode, GJaxbNode> outInGateways = new HashMap<GJaxbNode, GJaxbNode>();

                    // indice_quota numbers the quota variables of this process;
                    // convertProvidersToTasks puts it into each quota name and then increments it,
                    // so the first quota ends in _1.
                    process.setUserData("indice_quota", 1);
                    // Starts the backward build with the end event as the node that first-level
                    // tasks or gateways link to. outInGateways maps each joining gateway to its
                    // splitting partner, null meaning not paired yet, and inputDataForProduces
                    // grows with quota variables during the walk.
                    createProcessUsingResources(consumesList, currentGateway, endEvent, currentCollaborationName, currentKnowledgeSpaceName, process, report,
                            outInGateways, inputDataForProduces);

                    GJaxbNode startEvent = null;
                    // The manager is built over the finished process and reused for the
                    // start-event lookup and for the task renaming below.
                    GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });

                    // Indication on process generated
                    List<GJaxbNode> startEvents = mm.getNodesByRoles(new String[] { "startEvent" });
                    // Only the first start event found is tagged; closure creates one only when
                    // none exists yet.
                    if (startEvents.size() > 0) {
                        startEvent = startEvents.get(0);
                        GJaxbProperty stratProp = GenericModelHelper.createProperty("process deduced by", this.getClass().getSimpleName());
                        startEvent.getProperty().add(stratProp);
                    }

                    if (startEvent == null) {
                        throw new Exception("No start event could be deduced for objective: " + GenericModelHelper.getName(objective));
                    }

                    // Input properties of the process (list of input parameters JSON)
                    GJaxbProperty dataInputProp = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty(), true);
                    // Each input definition is wrapped as a JAXB property element, marshalled to
                    // JSON text and reduced to its 'property' member, so the start event's Input
                    // Properties value is a JSON array of bare property definitions.
                    ObjectFactory factory = new ObjectFactory();
                    JSONArray inputArray = new JSONArray();
                    for (GJaxbMetaModelPropertyType input : inputDataForProduces) {
                        JAXBElement<GJaxbMetaModelPropertyType> prop = factory.createProperty(input);
                        inputArray.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(prop)).get("property"));
                    }
                    dataInputProp.setValue(inputArray.toString());

                    // Output properties of the process (list of output parameters JSON)
                    List<GJaxbMetaModelPropertyType> outputDataForProduces = new ArrayList<GJaxbMetaModelPropertyType>();
                    // The first output is a TABLE whose row schema has the columns taskId,
                    // taskName, quantityToProduce, cost, duration, partner and resourceToProduce;
                    // only the columns are defined here, no rows.
                    GJaxbMetaModelPropertyType quantityToProduceByTask = new GJaxbMetaModelPropertyType();
                    quantityToProduceByTask.setName("quantityToProduceByTask");
                    quantityToProduceByTask.setType(GJaxbFormtypeType.TABLE);
                    quantityToProduceByTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                    GJaxbMetaModelPropertyType taskId = new GJaxbMetaModelPropertyType();
                    taskId.setName("taskId");
                    taskId.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByTask.getObjectModel().getProperty().add(taskId);
                    GJaxbMetaModelPropertyType taskName = new GJaxbMetaModelPropertyType();
                    taskName.setName("taskName");
                    taskName.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByTask.getObjectModel().getProperty().add(taskName);
                    GJaxbMetaModelPropertyType quantityToProduce = new GJaxbMetaModelPropertyType();
                    quantityToProduce.setName("quantityToProduce");
                    quantityToProduce.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByTask.getObjectModel().getProperty().add(quantityToProduce);
                    GJaxbMetaModelPropertyType taskCost = new GJaxbMetaModelPropertyType();
                    taskCost.setName("cost");
                    taskCost.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByTask.getObjectModel().getProperty().add(taskCost);
                    GJaxbMetaModelPropertyType taskDuration = new GJaxbMetaModelPropertyType();
                    taskDuration.setName("duration");
                    taskDuration.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByTask.getObjectModel().getProperty().add(taskDuration);
                    GJaxbMetaModelPropertyType partner = new GJaxbMetaModelPropertyType();
                    partner.setName("partner");
                    partner.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByTask.getObjectModel().getProperty().add(partner);
                    GJaxbMetaModelPropertyType resourceToProduce = new GJaxbMetaModelPropertyType();
                    resourceToProduce.setName("resourceToProduce");
                    resourceToProduce.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByTask.getObjectModel().getProperty().add(resourceToProduce);
                    outputDataForProduces.add(quantityToProduceByTask);

                    // The second TABLE aggregates per function, with columns functionId,
                    // functionName, totalQuantityToProduce, productionCapacity, totalCost,
                    // totalDuration, partner and resourceToProduce.
                    GJaxbMetaModelPropertyType quantityToProduceByFunction = new GJaxbMetaModelPropertyType();
                    quantityToProduceByFunction.setName("quantityToProduceByFunction");
                    quantityToProduceByFunction.setType(GJaxbFormtypeType.TABLE);
                    quantityToProduceByFunction.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                    GJaxbMetaModelPropertyType functionId = new GJaxbMetaModelPropertyType();
                    functionId.setName("functionId");
                    functionId.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(functionId);
                    GJaxbMetaModelPropertyType functionName = new GJaxbMetaModelPropertyType();
                    functionName.setName("functionName");
                    functionName.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(functionName);
                    GJaxbMetaModelPropertyType sumToQuantityToProduce = new GJaxbMetaModelPropertyType();
                    // The column name written to the model is totalQuantityToProduce, whatever the
                    // Java variable is called.
                    sumToQuantityToProduce.setName("totalQuantityToProduce");
                    sumToQuantityToProduce.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(sumToQuantityToProduce);
                    GJaxbMetaModelPropertyType productionCapacity = new GJaxbMetaModelPropertyType();
                    productionCapacity.setName("productionCapacity");
                    productionCapacity.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(productionCapacity);
                    GJaxbMetaModelPropertyType totalCost = new GJaxbMetaModelPropertyType();
                    totalCost.setName("totalCost");
                    totalCost.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(totalCost);
                    GJaxbMetaModelPropertyType totalDuration = new GJaxbMetaModelPropertyType();
                    totalDuration.setName("totalDuration");
                    totalDuration.setType(GJaxbFormtypeType.NUMBER);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(totalDuration);
                    GJaxbMetaModelPropertyType partnerOfFunction = new GJaxbMetaModelPropertyType();
                    partnerOfFunction.setName("partner");
                    partnerOfFunction.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(partnerOfFunction);
                    GJaxbMetaModelPropertyType resourceToProduceForFunction = new GJaxbMetaModelPropertyType();
                    resourceToProduceForFunction.setName("resourceToProduce");
                    resourceToProduceForFunction.setType(GJaxbFormtypeType.TEXT);
                    quantityToProduceByFunction.getObjectModel().getProperty().add(resourceToProduceForFunction);
                    outputDataForProduces.add(quantityToProduceByFunction);

                    // Output definitions go on the end event, marshalled the same way as the
                    // inputs are on the start event.
                    GJaxbProperty dataOutputProp = GenericModelHelper.findProperty("Output Properties", endEvent.getProperty(), true);
                    JSONArray outputArray = new JSONArray();
                    for (GJaxbMetaModelPropertyType output : outputDataForProduces) {
                        JAXBElement<GJaxbMetaModelPropertyType> prop = factory.createProperty(output);
                        outputArray.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(prop)).get("property"));
                    }
                    dataOutputProp.setValue(outputArray.toString());

                    // The accumulated message holds one resource name per line in depth-first
                    // visiting order. After splitting and removing duplicates, the last entry is
                    // removed and used as the produce named in the heading, and every remaining
                    // name is appended on its own line: with X and Y left after deduplication, Y
                    // goes into the heading and X is listed below it.
                    List<String> consumedResources = Arrays.asList(report.getResult().getAnalyticReport().getReportMessage().split("\n"));
                    consumedResources = ListUtil.deleteDuplicate(consumedResources);
                    report.getResult().getAnalyticReport()
                            .setReportMessage("List of possible consumed resources for produce '" + consumedResources.remove(consumedResources.size() - 1) + "' : \n\n");
                    consumedResources.forEach(rsc -> report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + rsc + "\n"));

                    // The report and the publish request below share the same process object, so
                    // the task renaming that follows is visible in both.
                    report.getResult().setGenericModel(process);
                    report.setName(process.getName());
                    reports.getReport().add(report);

                    // Now update names of tasks
                    Map<String, List<GJaxbNode>> names = new HashMap<String, List<GJaxbNode>>();
                    // Tasks of the three business roles are grouped by their current name so that
                    // repeated names can be numbered.
                    for (GJaxbNode businessTask : mm.getNodesByRoles(new String[] { "human_task", "computer_task", "mediation_task" })) {
                        String name = GenericModelHelper.getName(businessTask);
                        if (names.get(name) == null) {
                            names.put(name, new ArrayList<GJaxbNode>());
                        }
                        names.get(name).add(businessTask);
                    }

                    // Only names shared by two or more tasks get a suffix, in list order: two
                    // 'Bake' tasks become 'Bake #1' and 'Bake #2', while a task with a unique name
                    // keeps it.
                    for (List<GJaxbNode> list : names.values()) {
                        if (list.size() > 1) {
                            int indice = 1;
                            for (GJaxbNode node : list) {
                                // The name property is looked up without the flag and used
                                // directly, so every business task is expected to carry one.
                                GJaxbProperty name = GenericModelHelper.findProperty("name", node.getProperty());
                                name.setValue(name.getValue() + " #" + indice);
                                indice++;
                            }
                        }
                    }

                    // The model is published to the same collaboration and knowledge space the
                    // functions were read from, after its report has been added.
                    GJaxbPublishModel request = new GJaxbPublishModel();
                    request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace());
                    request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
                    request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
                    request.setGenericModel(process);
                    getModelClient().publishModel(request);
                }
            }

            // One report per active objective, in the order the query returned the objectives.
            return reports;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Attaches the providers of each consumed resource upstream of nodeOfLastGateway. With a null
     * or empty list it delegates straight to convertProvidersToTasks with no functions, which ends
     * in closure; closure uses this path to re-enter the walk and close the next enclosing
     * gateway.
     */
    private void createProcessUsingResources(List<GJaxbProperty> consumesList, List<GJaxbNode> currentGateway, GJaxbNode nodeOfLastGateway, String currentCollaborationName,
            String currentKnowledgeSpaceName, GJaxbGenericModel process, GJaxbReport report, Map<GJaxbNode, GJaxbNode> outInGateways,
            List<GJaxbMetaModelPropertyType> inputDataForProduces) throws Exception {
        if (consumesList != null && !consumesList.isEmpty()) {
            // lastGateway is the node new tasks link to: nodeOfLastGateway until a parallel join
            // is created.
            GJaxbNode lastGateway = nodeOfLastGateway;
            GJaxbNode outputGateway = null;
            // outputGateway is declared outside the loop, so at most one parallel gateway is
            // created per call, shared by every consumes property in the list that has several
            // resources; once set, lastGateway keeps pointing at it.
            for (GJaxbProperty consumes : consumesList) {
                // Null or blank consumes values are skipped without creating any node or edge.
                if (consumes.getValue() != null && !consumes.getValue().trim().isEmpty()) {
                    JSONArray consumesArray = new JSONArray(consumes.getValue());
                    // More than one resource means all of them are needed, hence a parallel
                    // (Gateway+) join; a single resource attaches its providers directly to
                    // nodeOfLastGateway.
                    if (consumesArray.length() > 1) { // Joker on all resources can be required to produce objective
                        if (outputGateway == null) {
                            outputGateway = new GJaxbNode();
                            outputGateway.setId(OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
                            outputGateway.setType(new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
                            outputGateway.getRole().add("gateway+");
                            outputGateway.getRole().add("gateway");
                            outputGateway.getRole().add("temp");
                            outputGateway.getProperty().add(GenericModelHelper.createProperty("name", outputGateway.getId()));
                            outputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
                            // The creation index orders open gateways in findLastOpenGateway.
                            outputGateway.setUserData("creation-date", gatewayCreationCounter.incrementAndGet());
                            process.getNode().add(outputGateway);
                            // Registered with no partner yet, so findLastOpenGateway treats it as
                            // open until closure pairs it.
                            outInGateways.put(outputGateway, null);

                            // Edge between output and last gateway
                            GJaxbEdge edge = new GJaxbEdge();
                            edge.setId("sequence_" + UUID.randomUUID().toString());
                            edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                            edge.getRole().add("sequence_flow");
                            edge.getRole().add("temp");
                            edge.setSource(outputGateway);
                            // Edges run from the new node toward the node nearer the end event, so
                            // sequence flow goes start-to-end even though construction goes
                            // end-to-start.
                            edge.setTarget(nodeOfLastGateway);
                            edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(outputGateway) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
                            process.getEdge().add(edge);
                        }
                        lastGateway = outputGateway;
                    }

                    // Each resource name is appended to the report message before its providers
                    // are searched, so the message lists resources in depth-first order across the
                    // whole recursion.
                    for (int i = 0; i < consumesArray.length(); i++) {
                        String resourceId = consumesArray.getJSONObject(i).getString("id");
                        report.getResult().getAnalyticReport()
                                .setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + consumesArray.getJSONObject(i).getString("name") + "\n");

                        // Find functions that produce these resources
                        List<GJaxbNode> functions = findFunctionsThatProduceResource(resourceId, currentCollaborationName, currentKnowledgeSpaceName);
                        // for each we create a task
                        convertProvidersToTasks(consumesArray.getJSONObject(i), functions, currentGateway, lastGateway, currentCollaborationName, currentKnowledgeSpaceName,
                                process, report, outInGateways, inputDataForProduces);
                    }
                }
            }
        } else {
            // No consumes left: passing null functions makes convertProvidersToTasks close the
            // branch at nodeOfLastGateway.
            convertProvidersToTasks(null, null, currentGateway, nodeOfLastGateway, currentCollaborationName, currentKnowledgeSpaceName, process, report, outInGateways,
                    inputDataForProduces);
        }
    }

    /**
     * Turns each provider function into a task linked to the current join point, then either
     * recurses into what that function consumes or, for a function without consumes, closes the
     * branch. A null functions list goes straight to closure of nodeOfLastGateway; an empty list
     * creates nothing and calls no closure.
     */
    private void convertProvidersToTasks(JSONObject currentConsumedResource, List<GJaxbNode> functions, List<GJaxbNode> currentGateway, GJaxbNode nodeOfLastGateway,
            String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbGenericModel process, GJaxbReport report, Map<GJaxbNode, GJaxbNode> outInGateways,
            List<GJaxbMetaModelPropertyType> inputDataForProduces) throws Exception {
        if (functions != null) {
            System.out.println("functions: " + functions.size());
            // Stays nodeOfLastGateway unless several providers need an inclusive join.
            GJaxbNode lastGateway = nodeOfLastGateway;

            // Create outputGateway if necessary
            if (functions.size() > 1) {
                // Several providers of one resource are joined with an inclusive (GatewayO)
                // gateway; it takes the next counter value, so it is newer than every gateway
                // created before it.
                GJaxbNode outputGateway = new GJaxbNode();
                outputGateway.setId(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
                outputGateway.setType(new QName("http://fr.belmerix.gind/commons/process", "GatewayO"));
                outputGateway.getRole().add("gatewayO");
                outputGateway.getRole().add("gateway");
                outputGateway.getRole().add("temp");
                outputGateway.getProperty().add(GenericModelHelper.createProperty("name", outputGateway.getId()));
                outputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
                outputGateway.setUserData("creation-date", gatewayCreationCounter.incrementAndGet());
                process.getNode().add(outputGateway);
                outInGateways.put(outputGateway, null);

                // Edge between output and last gateway
                GJaxbEdge edge = new GJaxbEdge();
                edge.setId("sequence_" + UUID.randomUUID().toString());
                edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                edge.getRole().add("sequence_flow");
                edge.getRole().add("temp");
                edge.setSource(outputGateway);
                edge.setTarget(nodeOfLastGateway);
                edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(outputGateway) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
                process.getEdge().add(edge);

                // From here on every provider task of this resource links to the inclusive join.
                lastGateway = outputGateway;
            }

            // A fresh list per call, handed to the recursive calls for each function's own
            // consumes.
            List<GJaxbNode> newCurrentGateway = new ArrayList<GJaxbNode>();
            for (GJaxbNode function : functions) {
                GJaxbNode partner = null;
                // The function's model node id combines its id with the collaboration and
                // knowledge space names, e.g. function f1 in collaboration c and space k gives
                // f1_c__c_k__k; it is escaped before being placed in the Cypher string literal.
                String modelNodeId = function.getId() + "_c__" + currentCollaborationName + "_k__" + currentKnowledgeSpaceName;
                GJaxbGenericModel assoPartner = getCoreClient().singleQuery(new String("match (p:partner)-[:`{http://fr.belmerix.gind/core-model}Provides`]->(f:function { modelNodeId : '"
                        + escapeCypherString(modelNodeId) + "' }) return p"),
                        currentCollaborationName, currentKnowledgeSpaceName);
                // Only the first partner returned is used; with none, the task is created with a
                // null partner.
                if (assoPartner != null && !assoPartner.getNode().isEmpty()) {
                    partner = assoPartner.getNode().get(0);
                }

                GJaxbNode task = ProcessDeductionHelper.createTask(function, null, partner);
                process.getNode().add(task);
                // currentGateway collects every task created at this level.
                currentGateway.add(task);

                // Edge between task and last gateway
                if (lastGateway != null) {
                    // Reached only when lastGateway is non-null; otherwise the task gets no
                    // outgoing edge, no quota and no assignment.
                    GJaxbEdge edge = new GJaxbEdge();
                    edge.setId("sequence_" + UUID.randomUUID().toString());
                    edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                    edge.getRole().add("sequence_flow");
                    edge.getRole().add("temp");
                    edge.setSource(task);
                    edge.setTarget(lastGateway);
                    edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(lastGateway)));
                    process.getEdge().add(edge);

                    // If current gateway is an output gateway then associate a quota
                    GJaxbMetaModelPropertyType varQuota = null;
                    // Quotas apply only when the task feeds an inclusive join, detected by id
                    // prefix; tasks under a parallel join or linked directly get none.
                    if (lastGateway.getId().startsWith(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME)) {
                        // currentConsumedResource is non-null here: a non-null functions list only
                        // arrives from createProcessUsingResources, together with its resource
                        // object.
                        String consumedResourceName = currentConsumedResource.getString("name");
                        // Example: resource Flour with indice_quota 2 gives quota_for_Flour_2 on
                        // this edge and moves the counter to 3; closure later reads this edge user
                        // data to name the assigner and condition its incoming edge.
                        edge.setUserData("variable-name-for-quota",
                                "quota_for_" + consumedResourceName + "_" + process.getUserData("indice_quota"));
                        // The stored counter is an Integer, unboxed here and stored back
                        // incremented.
                        process.setUserData("indice_quota", (int) process.getUserData("indice_quota") + 1);

                        varQuota = new GJaxbMetaModelPropertyType();
                        varQuota.setName((String) edge.getUserData("variable-name-for-quota"));
                        varQuota.setType(GJaxbFormtypeType.NUMBER);
                        int providerNumber = functions.size();
                        // The default share is even across providers: 3 providers give 1/3 =
                        // 0.333..., passed through formatWith2Decimal; the variable has minimum 0
                        // and decimal step 0.01.
                        double defaultValue = (1 / Double.valueOf(providerNumber));
                        varQuota.setDefaultvalue(String.valueOf(DoubleHelper.formatWith2Decimal(defaultValue)));
                        varQuota.setMin(0f);
                        varQuota.setDecimal(0.01f);

                        // Quota variables are appended to the process inputs after the objective
                        // quantities, which makes them part of the start event's Input Properties.
                        inputDataForProduces.add(varQuota);
                    }

                    // Called after the edge exists because calculateProductionObjectiveForTask may
                    // follow this task's output edges to the next task, whose assignment must
                    // already be set; building downstream tasks before upstream ones keeps that
                    // order.
                    calculateProductionObjectiveForTask(process, task, varQuota, inputDataForProduces);
                }

                // A function with non-blank consumes makes its task the join point for its own
                // inputs, one level further upstream; such a function must also carry a produces
                // property, read here.
                GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", function.getProperty());
                if (consumes != null && consumes.getValue() != null && !consumes.getValue().trim().isEmpty()) {
                    List<GJaxbProperty> consumesList = new ArrayList<GJaxbProperty>();
                    consumesList.add(consumes);
                    GJaxbProperty produces = GenericModelHelper.findProperty("produces", function.getProperty());
                    // Each produced resource id is passed to remove on the input list before
                    // recursing.
                    JSONArray prods = new JSONArray(produces.getValue());
                    for (int i = 0; i < prods.length(); i++) {
                        JSONObject prod = prods.getJSONObject(i);
                        String resourceId = prod.getString("id");
                        inputDataForProduces.remove(resourceId);
                    }
                    // The task becomes nodeOfLastGateway for the next level, so its providers link
                    // into it.
                    createProcessUsingResources(consumesList, newCurrentGateway, task, currentCollaborationName, currentKnowledgeSpaceName, process, report, outInGateways,
                            inputDataForProduces);
                } else {
                    // There is no consumes then fill graph 
                    closure(lastGateway, currentCollaborationName, currentKnowledgeSpaceName, process, report, outInGateways, task, inputDataForProduces);
                }
            }
        } else {
            // There is no providers then fill graph 
            closure(nodeOfLastGateway, currentCollaborationName, currentKnowledgeSpaceName, process, report, outInGateways, nodeOfLastGateway, inputDataForProduces);
        }
    }

    /**
     * Stores in the task's 'assignement' user data an expression that sets one of its inputs from
     * the quantity it must produce. If the task produces a resource that has an objective-quantity
     * input, the input takes that quantity, multiplied by the quota when present; otherwise the
     * quantity is derived from the next task downstream.
     */
    private void calculateProductionObjectiveForTask(GJaxbGenericModel process, GJaxbNode task, GJaxbMetaModelPropertyType currentVarQuota,
            List<GJaxbMetaModelPropertyType> inputDataForProduces) throws Exception {
        // Find the name of the objective_quantity variable de l'objectif quantité à produire
        String varObjectiveQuantityName = null;
        // Finds the first process input whose name, with _objective and _quantity removed, equals
        // a produced resource name with spaces as underscores, lower-cased; e.g.
        // flour_objective_quantity becomes flour and matches a produce named 'Flour'. The labelled
        // break stops at the first match in input order.
        outer: for (GJaxbMetaModelPropertyType prop : inputDataForProduces) {
            // The task must carry a produces property; it is re-read for every input examined.
            GJaxbProperty produces = GenericModelHelper.findProperty("produces", task.getProperty());
            JSONArray array = new JSONArray(produces.getValue());
            for (int i = 0; i < array.length(); i++) {
                JSONObject produce = array.getJSONObject(i);
                if (prop.getName().replace("_objective", "").replace("_quantity", "").replace(" ", "_").toLowerCase()
                        .equals(produce.getString("name").replace(" ", "_").toLowerCase())) {
                    varObjectiveQuantityName = prop.getName();
                    break outer;
                }
            }
        }

        // A match means this task directly produces something the objective consumes.
        if (varObjectiveQuantityName != null) {
            // Search input property matching with the varObjectiveQuantityName
            String inputVarToAssign = null;
            // The task's Input Properties property is used without a null check; a blank value
            // raises the exception below.
            GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
            if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
                JSONArray array = new JSONArray(taskInputs.getValue());
                // The first task input whose normalized name contains the normalized base name
                // wins, e.g. an input 'Flour Quantity' normalizes to flour_quantity, which
                // contains flour.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject input = array.getJSONObject(i);
                    if (input.getString("name").replace("_objective", "").replace("_quantity", "").replace(" ", "_").toLowerCase()
                            .contains(varObjectiveQuantityName.replace("_objective", "").replace("_quantity", "").replace(" ", "_").toLowerCase())) {
                        inputVarToAssign = input.getString("name");
                        break;
                    }
                }

                // Define assignement
                if (inputVarToAssign != null) {
                    String assignement = null;
                    // Example: input flour_in, quota quota_for_Flour_2 and objective
                    // flour_objective_quantity give '$flour_in =
                    // $quota_for_Flour_2*$flour_objective_quantity'; without a quota the right
                    // side is just '$flour_objective_quantity'.
                    if (currentVarQuota != null) {
                        assignement = "$" + inputVarToAssign + " = " + "$" + currentVarQuota.getName() + "*$" + varObjectiveQuantityName;
                    } else {
                        assignement = "$" + inputVarToAssign + " = " + "$" + varObjectiveQuantityName;
                    }
                    task.setUserData("assignement", assignement);
                }
            } else {
                throw new Exception("No input properties on task '" + GenericModelHelper.getName(task) + "'. Need to have at least a quantity parameters on resource to produce (ex: '" + varObjectiveQuantityName + "')");
            }
        } else {
            // On calcule la quantité à produire

            // Pour chaque ressource produite on vérifie si il y a l'une des ressources est une input
            GJaxbProperty produces = GenericModelHelper.findProperty("produces", task.getProperty());
            // No objective input matched, so the task is an intermediate producer: for each
            // produced resource, each task input whose name (spaces and hyphens as underscores,
            // lower-cased) contains that resource name is assigned from the downstream task.
            JSONArray arrayProduces = new JSONArray(produces.getValue());
            for (int i = 0; i < arrayProduces.length(); i++) {
                JSONObject produce = arrayProduces.getJSONObject(i);

                // Check input properties
                GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
                if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
                    JSONArray arrayInputs = new JSONArray(taskInputs.getValue());
                    // Every match, across all produces and inputs, overwrites the assignment, so
                    // the last match is the one kept.
                    for (int j = 0; j < arrayInputs.length(); j++) {
                        JSONObject input = arrayInputs.getJSONObject(j);
                        if (input.getString("name").replace(" ", "_").replace("-", "_").toLowerCase()
                                .contains(produce.getString("name").replace(" ", "_").replace("-", "_").toLowerCase())) {
                            // On note ici que la ressource produite est déjà dans une variable en entrée dans la task
                            String inputVarToAssign = input.getString("name");

                            // On calcule la propriété
                            // on se propage à la suite sur les ressources consommées pour calculer ce que l'on doit produire
                            GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });
                            // The next task found here must exist, carry a produces property and
                            // already hold an assignment, since all three are read without checks.
                            GJaxbNode nextTask = findNextTask(mm, task);
                            GJaxbProperty producesNextTask = GenericModelHelper.findProperty("produces", nextTask.getProperty());
                            JSONArray arrayProducesNextTask = new JSONArray(producesNextTask.getValue());
                            // Only the first resource the next task produces is used in the
                            // divisor.
                            JSONObject prodObject = arrayProducesNextTask.getJSONObject(0);
                            String nextAssignement = (String) nextTask.getUserData("assignement");
                            // Keeps everything after the first '=', leading space included, so
                            // '$bread_in = $bread_objective_quantity' yields '
                            // $bread_objective_quantity'.
                            nextAssignement = nextAssignement.substring(nextAssignement.indexOf("=") + 1);
                            String assignCurrentQuato = "";
                            // The quota multiplies the downstream quantity inside the ceiling,
                            // before division.
                            if (currentVarQuota != null) {
                                assignCurrentQuato = "*$" + currentVarQuota.getName();
                            }
                            // Ici l'assignement est calclé de cette façon 
                            // $input = fn:ceiling((assignementOfNextTask * var_quota) div io:getProducesQuantity(nextTaskId, produce of next task))*io:getConsumesQuantity(nextTaskId, produce of current task)
                            String assignement = "$" + inputVarToAssign + " = " + "fn:ceiling((" + nextAssignement + assignCurrentQuato + ")" + " div io:getProducesQuantity(\""
                                    + nextTask.getId() + "\", \"" + prodObject.getString("name") + "\"))*io:getConsumesQuantity(\"" + nextTask.getId() + "\", \""
                                    + produce.getString("name") + "\")";
                            // Example: input flour_in, next task t1 producing Bread with right
                            // side ' $bread_objective_quantity', quota quota_for_Flour_2 and this
                            // task producing Flour give '$flour_in = fn:ceiling((
                            // $bread_objective_quantity*$quota_for_Flour_2) div
                            // io:getProducesQuantity("t1", "Bread"))*io:getConsumesQuantity("t1",
                            // "Flour")'.
                            task.setUserData("assignement", assignement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows only the first output edge: both branches of the loop return on its first iteration,
     * so other edges are never visited. It recurses through nodes without the task role, such as
     * gateways, and returns null when a node has no output edges, as with the end event.
     */
    private GJaxbNode findNextTask(GenericModelManager mm, GJaxbNode task) throws Exception {
        for (GJaxbEdge edge : mm.findOutputEdgesOfNode(task)) {
            if (edge.getTarget().getRole().contains("task")) {
                return edge.getTarget();
            } else {
                return findNextTask(mm, edge.getTarget());
            }
        }
        return null;
    }

    /**
     * Closes a finished branch. If a joining gateway is still open, it gets or reuses its
     * splitting partner, which is linked to task, through an assigner when assignments are
     * pending, and the walk re-enters to close the partner itself. With no open gateway,
     * nodeOfLastGateway is linked from the start event, again through an assigner when needed.
     */
    private void closure(GJaxbNode nodeOfLastGateway, String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbGenericModel process, GJaxbReport report,
            Map<GJaxbNode, GJaxbNode> outInGateways, GJaxbNode task, List<GJaxbMetaModelPropertyType> inputDataForProduces) throws SOAException, Exception {
        // If necessary create inputGateway
        GJaxbNode inputGateway = null;
        GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });
        // The innermost open joining gateway with its partner, or null when every join already has
        // a partner with matching branch counts.
        Map.Entry<GJaxbNode, GJaxbNode> outInGateway = findLastOpenGateway(process, outInGateways);
        if (outInGateway != null) {
            // Null when this join has not been paired yet.
            inputGateway = outInGateway.getValue();
            GJaxbNode outputGateway = outInGateway.getKey();

            // A missing partner has the same kind as the join: inclusive for ids with the
            // inclusive output prefix, parallel otherwise; recording it in outInGateways makes
            // later branches of the same join reuse it.
            if (inputGateway == null) {
                inputGateway = new GJaxbNode();
                if (outputGateway.getId().startsWith(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME)) {
                    inputGateway.setId(INPUT_INCLUSIVE_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
                    inputGateway.setType(new QName("http://fr.belmerix.gind/commons/process", "GatewayO"));
                    inputGateway.getRole().add("gatewayO");
                } else {
                    inputGateway.setId(INPUT_PARALLEL_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
                    inputGateway.setType(new QName("http://fr.belmerix.gind/commons/process", "Gateway+"));
                    inputGateway.getRole().add("gateway+");
                }
                inputGateway.getRole().add("gateway");
                inputGateway.getRole().add("temp");
                inputGateway.getProperty().add(GenericModelHelper.createProperty("name", inputGateway.getId()));
                inputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
                // Splitting gateways also get a stamp, here wall-clock time, but
                // findLastOpenGateway reads only the stamps of joining gateways, the map keys.
                inputGateway.setUserData("creation-date", System.currentTimeMillis());
                process.getNode().add(inputGateway);

                outInGateways.put(outputGateway, inputGateway);
            }
        }

        // inputGateway is non-null exactly when an open join was found, so outInGateway is
        // non-null in this branch.
        if (inputGateway != null) {
            GJaxbEdge edge = new GJaxbEdge();
            edge.setId("sequence_" + UUID.randomUUID().toString());
            edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
            edge.getRole().add("sequence_flow");
            edge.getRole().add("temp");

            GJaxbNode outputGateway = outInGateway.getKey();
            // Gathers pending assignments of the tasks from task down to the joining gateway; each
            // is taken once, since the walk marks the tasks whose assignment it reads.
            JSONArray assignements = getAndRemoveAssignements(mm, task, outputGateway);
            if (assignements.length() > 0) {
                // The assigner is only created when at least one assignment survived the identity
                // filter.
                GJaxbNode mediationTask = createAssigner(process, assignements);

                // Need to find the quota variable name between the two gateways in order to create the right conditions on the outgoing edge of the mediation task
                GJaxbEdge inputEdgeOfOutputGateway = findInputEdgeOfOutputGateway(mm, mm.findOutputEdgesOfNode(task).get(0), outputGateway);
                // Follows task's first output edge down to the edge entering the joining gateway;
                // for an inclusive join that edge holds the quota name set in
                // convertProvidersToTasks, for a parallel join it holds none.
                String quotaVariableName = (String) inputEdgeOfOutputGateway.getUserData("variable-name-for-quota");
                // Name the assigner
                GenericModelHelper.findProperty("type", mediationTask.getProperty(), true).setValue("Assigner");
                // With a quota, the assigner is named after it, e.g. 'Dispatch Resources From
                // quota_for_Flour_2', and the edge into it is conditioned on '$quota_for_Flour_2 >
                // 0', so that branch is taken only when its share is positive.
                if (quotaVariableName != null) {
                    GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Dispatch Resources From " + quotaVariableName);
                } else {
                    GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Assigner");
                }

                GJaxbEdge edgeForMediationTask = new GJaxbEdge();
                edgeForMediationTask.setId("sequence_" + UUID.randomUUID().toString());
                edgeForMediationTask.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                edgeForMediationTask.getRole().add("sequence_flow");
                edgeForMediationTask.getRole().add("temp");
                edgeForMediationTask.setSource(inputGateway);
                edgeForMediationTask.setTarget(mediationTask);
                edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(inputGateway) + " to " + GenericModelHelper.getName(mediationTask)));
                process.getEdge().add(edgeForMediationTask);
                if (quotaVariableName != null) {
                    edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("conditionExpression", "$" + quotaVariableName + " > 0"));
                }

                // Resulting chain: splitting gateway, assigner, task.
                edge.setSource(mediationTask);
                edge.setTarget(task);
                edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(mediationTask) + " to " + GenericModelHelper.getName(task)));
            } else {
                // No pending assignment: the splitting gateway links straight to task.
                edge.setSource(inputGateway);
                edge.setTarget(task);
                edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(inputGateway) + " to " + GenericModelHelper.getName(task)));
            }
            process.getEdge().add(edge);

            // Re-enters with no consumes, so convertProvidersToTasks calls closure on the
            // splitting gateway itself, which links it to the next enclosing open join or to the
            // start event.
            createProcessUsingResources(null, null, inputGateway, currentCollaborationName, currentKnowledgeSpaceName, process, report, outInGateways, inputDataForProduces);
        } else {
            // If necessary create startEvent
            GJaxbNode startEvent = null;
            List<GJaxbNode> startEvents = mm.getNodesByRoles(new String[] { "startEvent" });
            // Later closures reuse the first start event found, so one is created per process.
            if (startEvents.size() > 0) {
                startEvent = startEvents.get(0);
            } else {
                startEvent = new GJaxbNode();
                startEvent.getRole().add("startEvent");
                startEvent.getRole().add("event");
                startEvent.getRole().add("temp");
                startEvent.setId("startEvent_" + UUID.randomUUID().toString());
                startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));
                startEvent.setType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
                process.getNode().add(startEvent);
            }

            // need to add an assigner after startEvent if there are some assignements
            GJaxbNode startEventOnAssigner = startEvent;
            List<GJaxbNode> endEvents = mm.getNodesByRoles(new String[] { "endEvent" });
            // The end event is required here; assignments are gathered from nodeOfLastGateway down
            // to it, skipping tasks already marked.
            GJaxbNode endEvent = endEvents.get(0);
            JSONArray assignements = getAndRemoveAssignements(mm, nodeOfLastGateway, endEvent);
            if (assignements.length() > 0) {
                // This assigner keeps the name Assigner; no quota lookup is made on this path.
                GJaxbNode mediationTask = createAssigner(process, assignements);

                // Name the assigner
                GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Assigner");

                GJaxbEdge edgeForMediationTask = new GJaxbEdge();
                edgeForMediationTask.setId("sequence_" + UUID.randomUUID().toString());
                edgeForMediationTask.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                edgeForMediationTask.getRole().add("sequence_flow");
                edgeForMediationTask.getRole().add("temp");
                edgeForMediationTask.setSource(startEvent);
                edgeForMediationTask.setTarget(mediationTask);
                edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(mediationTask)));
                process.getEdge().add(edgeForMediationTask);

                // The link to nodeOfLastGateway below then starts from the assigner instead of the
                // start event.
                startEventOnAssigner = mediationTask;
            }
            // The start event or its assigner is linked to nodeOfLastGateway only while it has no
            // output edge, so a start event already leading somewhere gains no second edge.
            if (mm.findOutputEdgesOfNode(startEventOnAssigner).isEmpty()) {
                GJaxbEdge edge = new GJaxbEdge();
                edge.setId("sequence_" + UUID.randomUUID().toString());
                edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
                edge.getRole().add("sequence_flow");
                edge.getRole().add("temp");
                edge.setSource(startEventOnAssigner);
                edge.setTarget(nodeOfLastGateway);
                edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEventOnAssigner) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
                process.getEdge().add(edge);
            }
        }
    }

    /**
     * Creates a task from the shared assigner template with no partner, loads the assignments into
     * its inputs and adds it to the process; callers still name and link it.
     */
    private GJaxbNode createAssigner(GJaxbGenericModel process, JSONArray assignements) throws SOAException {
        GJaxbNode mediationTask = ProcessDeductionHelper.createTask(assignerFunction, null, null);
        // Assignments are added before the task joins the process.
        addAssignements(mediationTask, assignements);
        process.getNode().add(mediationTask);
        return mediationTask;
    }

    private void addAssignements(GJaxbNode mediationTask, JSONArray assignements) {
        // Inputs the task already has are kept, and the assignments are appended after them.
        GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", mediationTask.getProperty(), true);
        JSONArray array = null; // I don't want ocverride properties automatically added when the task is created
        if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
            array = new JSONArray(taskInputs.getValue());
        } else {
            array = new JSONArray();
        }
        for (int i = 0; i < assignements.length(); i++) {
            // Each assignment object is renamed in place to assignement_1, assignement_2 and so on
            // by position, so the passed array changes too.
            assignements.getJSONObject(i).put("name", "assignement_" + (i + 1));
            array.put(assignements.getJSONObject(i));

        }
        taskInputs.setValue(array.toString());
    }

    /**
     * Returns a fresh array filled by the recursive walk; the removal is the
     * assignementAlreadyDone mark set on each task whose assignment is read, which makes later
     * walks skip it.
     */
    private JSONArray getAndRemoveAssignements(GenericModelManager mm, GJaxbNode currentTask, GJaxbNode outputGateway) {
        JSONArray assignements = new JSONArray();
        getAssignementsOnMediationTask(mm, currentTask, outputGateway, assignements);
        return assignements;
    }

    /**
     * Walks output edges depth-first from currentTask, stopping at outputGateway (compared by id,
     * the stop node itself not inspected), and records each task-role node's assignment as a text
     * input with the expression as its default value.
     */
    private void getAssignementsOnMediationTask(GenericModelManager mm, GJaxbNode currentTask, GJaxbNode outputGateway, JSONArray assignements) {
        if (!currentTask.getId().equals(outputGateway.getId())) {
            // Gateways and events pass through without contributing, but their output edges are
            // still followed.
            if (currentTask.getRole().contains("task")) {
                String assignement = (String) currentTask.getUserData("assignement");
                if (assignement != null && currentTask.getUserData("assignementAlreadyDone") == null) {
                    JSONObject assign = new JSONObject();
                    assign.put("name", "assignement");
                    assign.put("type", "text");
                    assign.put("defaultValue", assignement);
                    // Splits on '=' and compares the trimmed first two pieces; an identity such as
                    // '$x = $x' is marked done but not emitted.
                    String[] assignTest = assignement.split("=");
                    String left = assignTest[0].trim();
                    String right = assignTest[1].trim();
                    if (!left.equals(right)) { // Sometimes produceed of objective is equals to an input of a mediation task
                        assignements.put(assign);
                    }
                    // The mark is set even for a skipped identity, so the task is not examined
                    // again.
                    currentTask.setUserData("assignementAlreadyDone", true);
                }
            }

            // Every output edge is followed, so all branches between currentTask and the stop node
            // are covered.
            for (GJaxbEdge edge : mm.findOutputEdgesOfNode(currentTask)) {
                getAssignementsOnMediationTask(mm, edge.getTarget(), outputGateway, assignements);
            }
        }
    }

    /**
     * Follows first output edges from currentEdge until an edge whose target is the very same node
     * object as outputGateway (reference comparison); returns null if the chain ends first or
     * currentEdge is null.
     */
    private GJaxbEdge findInputEdgeOfOutputGateway(GenericModelManager mm, GJaxbEdge currentEdge, GJaxbNode outputGateway) {
        if (currentEdge != null) {
            if (currentEdge.getTarget() == outputGateway) {
                return currentEdge;
            } else if (!mm.findOutputEdgesOfNode(currentEdge.getTarget()).isEmpty()) {
                return findInputEdgeOfOutputGateway(mm, mm.findOutputEdgesOfNode(currentEdge.getTarget()).get(0), outputGateway);
            }
        }
        return null;
    }

    /**
     * A joining gateway is open when it has no partner yet, or when its partner's output edge
     * count differs from the join's input edge count, meaning some branch is still unconnected.
     * Open joins are sorted by creation index and the highest is returned with its partner, which
     * may be null. Example: joins with indices 1 and 2, both unpaired, yield 2.
     */
    private Map.Entry<GJaxbNode, GJaxbNode> findLastOpenGateway(GJaxbGenericModel process, Map<GJaxbNode, GJaxbNode> outInGateways) throws Exception {
        SortedMap<Long, GJaxbNode> sortedMap = new TreeMap<Long, GJaxbNode>();
        GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });
        for (Map.Entry<GJaxbNode, GJaxbNode> entry : outInGateways.entrySet()) {
            GJaxbNode outputGateway = entry.getKey();
            if (entry.getValue() != null) {
                GJaxbNode inputGateway = entry.getValue();
                List<GJaxbEdge> outputEdges = mm.findOutputEdgesOfNode(inputGateway);
                List<GJaxbEdge> inputEdges = mm.findInputEdgesOfNode(outputGateway);
                // Example: a join fed by two tasks whose partner so far links to one of them has 2
                // inputs against 1 output, so it stays open.
                if (outputEdges.size() != inputEdges.size()) {
                    // The index is read back as a Long, matching the autoboxed counter value; keys
                    // never collide because incrementAndGet gives each join a distinct value.
                    sortedMap.put((Long) (outputGateway.getUserData("creation-date")), outputGateway);
                }
            } else {
                sortedMap.put((Long) (outputGateway.getUserData("creation-date")), outputGateway);
            }
        }

        if (!sortedMap.isEmpty()) {
            // Creation indices increase with each gateway, and the latest one is taken as the
            // innermost gateway.
            GJaxbNode lastOpenOutputGateway = sortedMap.get(sortedMap.lastKey());
            Map.Entry<GJaxbNode, GJaxbNode> res = null;

            // The partner is looked up again by key and may be null, in which case closure creates
            // it.
            GJaxbNode lastInputGateway = outInGateways.get(lastOpenOutputGateway);
            res = new AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode>(lastOpenOutputGateway, lastInputGateway);

            return res;
        }

        return null;
    }

    /**
     * Backslashes are doubled before quotes are escaped; the reverse order would double the
     * backslash just added. Example: a'b becomes a\'b and a\b becomes a\\b.
     */
    private static String escapeCypherString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Asks for active functions whose property_produces value matches the Cypher regular
     * expression '.*' + id + '.*'. Returns the node list, possibly empty, or null when the
     * response has no single model.
     */
    private List<GJaxbNode> findFunctionsThatProduceResource(String resourceId, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        GJaxbQuery req = new GJaxbQuery();
        req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        req.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
        req.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
        // Escape the id so that it cannot break out of the query string literal
        String escapedResourceId = resourceId.replace("\\", "\\\\").replace("'", "\\'");
        // Only the single quote and backslash are escaped before the id goes into the regular
        // expression literal.
        req.setQuery("match (n:function { node_status : 'ACTIF' }) where n.property_produces =~ '.*" + escapedResourceId + ".*' return n");
        GJaxbQueryResponse resp = getCoreClient().query(req);
        // A null result reaches convertProvidersToTasks as null functions and closes the branch
        // there.
        if (resp.getSingle() != null && resp.getSingle().getGenericModel() != null) {
            return resp.getSingle().getGenericModel().getNode();
        }
        return null;
    }

    /**
     * The accessors for a JavaScript function, script or style extensions and directives supply
     * nothing: null or empty strings.
     */
    @Override
    public String getJavascriptFunctionToCall() {
        return null;
    }

    @Override
    public String getDescription() {
        return "This strategy has been implemented for HelloBread usecases but it could be used for any usecases. It is the first strategy implemented to support supplychain usecases.";
    }

    @Override
    public String getJavascriptOrCssExtensions() {
        return "";
    }

    @Override
    public String getDirectives() {
        return "";
    }
}
