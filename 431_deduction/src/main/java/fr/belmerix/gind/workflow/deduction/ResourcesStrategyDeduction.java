/*
 * Deduces a process model from the active business objectives of a knowledge space by tracing each
 * consumed resource back to the functions that produce it. doDeduceProcess creates the end and
 * start events, then for each objective calls createProcessUsingResources, which alternates with
 * convertProvidersToTasks: one fans a node's consumed resources into parallel branches, the other
 * turns each producing function into a task and adds an inclusive join with quota variables when
 * several functions produce one resource. The graph grows backwards from the end event: each new
 * task gets an edge into the node it feeds. When a branch has no more consumed resources, closure
 * adds the matching split or links the branch to the start event, inserting Assigner tasks that
 * carry quantity formulas gathered downstream. The calls share the model, the outInGateways
 * join-to-split map, the indice_quota counter, the input variable list and the report message.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourcesStrategyDeduction extends AbstractDeductionStrategy {

	/**
	 * Logger used only for the warning raised when a task input name doesn't contain a produced
	 * resource name.
	 */
	private static Logger LOG = LoggerFactory.getLogger(ResourcesProcessGenerator.class);

	/**
	 * These id prefixes also act as type markers: convertProvidersToTasks and closure test
	 * startsWith on them to tell inclusive joins from parallel ones, and closure swaps the output
	 * prefix for the input prefix to build the id of the paired split.
	 */
	private static final String INPUT_PARALLEL_GATEWAY_PREFIX_NAME = "input_parallel_gateway_";
	private static final String OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME = "output_parallel_gateway_";
	private static final String INPUT_INCLUSIVE_GATEWAY_PREFIX_NAME = "input_inclusive_gateway_";
	private static final String OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME = "output_inclusive_gateway_";

	/**
	 * Template function shared by every Assigner task this instance creates; createAssigner passes
	 * it to ProcessDeductionHelper.createTask each time.
	 */
	private GJaxbNode assignerFunction = new GJaxbNode();

	/**
	 * Fills the Assigner template once, with a random id, the MediationFunction type, function
	 * roles, and "Assigner" as both name and type, so createAssigner needs no further setup.
	 */
	public ResourcesStrategyDeduction() throws Exception {
		this.assignerFunction.setId("mediation_fnct_" + UUID.randomUUID());
		this.assignerFunction.setType(new QName("http://fr.belmerix.gind/core-model", "MediationFunction"));
		this.assignerFunction.getRole().add("function");
		this.assignerFunction.getRole().add("mediation_function");

		GenericModelHelper.findProperty("name", this.assignerFunction.getProperty(), true).setValue("Assigner");
		GenericModelHelper.findProperty("type", this.assignerFunction.getProperty(), true).setValue("Assigner");
	}

	/**
	 * Label under which this strategy is presented among the deduction strategies.
	 */
	@Override
	public String getName() {
		return "Resources Strategy Process Deduction";
	}

	/**
	 * Runs the whole deduction and returns a single report holding the built model. It throws when
	 * no active objective exists or when an objective has no usable 'consumes' property.
	 * Exceptions are printed and rethrown, so no partial report reaches the caller.
	 */
	@Override
	protected GJaxbReports doDeduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		GJaxbReports reports = new GJaxbReports();

		try {
			// The query is scoped to the selected collaboration and knowledge space, as are all
			// later queries in this class.
			GJaxbQuery objReq = new GJaxbQuery();
			objReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			objReq.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
			objReq.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);

			// Only get the active business objectives
			objReq.setQuery("match (n:objective:ACTIVE) return n");
			GJaxbQueryResponse objResp = getCoreClient().query(objReq);
			// An empty node list fails in the same way as a missing response, so the rest of the
			// method can assume at least one objective.
			if (objResp.getSingle() == null || objResp.getSingle().getGenericModel().getNode().isEmpty()) {
				throw new Exception("No active objective found!!!");
			}

			// The model name starts as "processFor" and gets one suffix per objective in the loop
			// below; the random instance id also becomes the process node's id.
			GJaxbGenericModel processGenericModel = new GJaxbGenericModel();
			processGenericModel.setName("processFor");
			processGenericModel.setInstanceId("process_" + UUID.randomUUID().toString());
			// This manager is used only for the final gateway insertion and the renaming pass; the
			// helper methods build their own managers over the same model.
			GenericModelManager mm = new GenericModelManager(processGenericModel);

			// The process node becomes the parent of every node the helpers create, which is why
			// it is passed down through every call.
			GJaxbNode process = new GJaxbNode();
			process.getRole().add("process");
			process.getRole().add("task");
			process.getRole().add("scope");
			process.getRole().add("functional_task");
			process.getRole().add("temp");
			process.setType(new QName("http://fr.belmerix.gind/core-model", "Process"));
			process.getProperty().add(GenericModelHelper.createProperty("name", processGenericModel.getName()));
			process.setId(processGenericModel.getInstanceId());
			processGenericModel.getNode().add(process);

			// We create an end event
			GJaxbNode endEvent = new GJaxbNode();
			// The end event is the first downstream node: the first createProcessUsingResources
			// call links the objective's producers to it.
			endEvent.getRole().add("endEvent");
			endEvent.getRole().add("event");
			endEvent.getRole().add("temp");
			endEvent.setId("endEvent_" + UUID.randomUUID().toString());
			endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));
			endEvent.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
			endEvent.setParentNode(process);
			processGenericModel.getNode().add(endEvent);

			// We create a start event
			GJaxbNode startEvent = new GJaxbNode();
			// The start event is linked only by closure, once a branch has no more resources to
			// trace, and at the end it receives the objective and quota input variables.
			startEvent.getRole().add("startEvent");
			startEvent.getRole().add("event");
			startEvent.getRole().add("temp");
			startEvent.setId("startEvent_" + UUID.randomUUID().toString());
			startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));
			startEvent.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
			startEvent.setParentNode(process);
			processGenericModel.getNode().add(startEvent);

			// The report starts COMPLETE with pertinence 100 and an empty message; the loop
			// appends a resource listing per objective to the message.
			GJaxbReport report = new GJaxbReport();
			report.setResult(new GJaxbResult());
			report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
			report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
			report.getResult().getAnalyticReport().setPertinenceIndice(100);
			report.getResult().getAnalyticReport().setReportMessage("");

			// Model-wide counter for quota variable names. It is not reset per objective, so names
			// stay unique across the model, e.g. quota_for_flour_1 and then quota_for_sugar_2.
			processGenericModel.setUserData("indice_quota", 1);

			ObjectFactory factory = new ObjectFactory();

			List<GJaxbMetaModelPropertyType> inputDataForProduces = new ArrayList<>();

			List<GJaxbNode> objectives = objResp.getSingle().getGenericModel().getNode();
			// Sorting in place by name fixes the order in which objectives are processed, and so
			// the order of the suffixes in the process name and the order of task creation.
			Collections.sort(objectives, (o1, o2) -> {
				String name1 = GenericModelHelper.findProperty("name", o1.getProperty()).getValue();
				String name2 = GenericModelHelper.findProperty("name", o2.getProperty()).getValue();
				return name1.compareTo(name2);
			});

			for (GJaxbNode objective : objectives) {
				// Each objective starts a fresh variable list, filled with objective quantities
				// here and quota variables during the recursion, then written to the start event.
				inputDataForProduces = new ArrayList<>();

				// Add the name of the business objective in the process name
				processGenericModel.setName(processGenericModel.getName() + "_" + GenericModelHelper.getName(objective).replaceAll(" ", "_"));
				GenericModelHelper.findProperty("name", process.getProperty()).setValue(processGenericModel.getName());

				// The 'consumes' property represent the different resources to consume for the
				// current business objective
				// They are stored into a json array where each resource is an array of
				// properties
				GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", objective.getProperty());
				// A missing, blank or "[]" value falls through to the exception below, so every
				// objective must consume at least one resource.
				if (consumes != null && consumes.getValue() != null && !consumes.getValue().isBlank() && new JSONArray(consumes.getValue()).length() != 0) {
					List<GJaxbProperty> consumesList = new ArrayList<>();
					consumesList.add(consumes);
					List<GJaxbNode> currentGateway = new ArrayList<GJaxbNode>();

					// Construct an input data for each consumed resource to be able to define the
					// objective quantity of each resource
					JSONArray inputConsumesArray = new JSONArray(consumes.getValue());
					// Each entry of the array is one resource, given as an array of name/value
					// objects, and each one yields one numeric input that the user fills with the
					// target quantity.
					for (int i = 0; i < inputConsumesArray.length(); i++) {
						JSONArray array = inputConsumesArray.getJSONArray(i);
						List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
						GJaxbMetaModelPropertyType varQty = new GJaxbMetaModelPropertyType();
						// For a resource named "Bread" this gives a variable whose name ends in
						// "_objective_quantity"; calculateProductionObjectiveForTask strips that
						// suffix later to find the task that produces the resource.
						varQty.setName(RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", props).getValue()).toLowerCase() + "_objective_quantity");
						varQty.setType(GJaxbFormtypeType.NUMBER);
						varQty.setMin(0f);
						// The default quantity is the 'value' entry of the first element of the
						// resource's 'utilization quantity' JSON array; both properties must be
						// present or the lookup fails.
						JSONArray utilQty = new JSONArray(GenericModelHelper.findProperty("utilization quantity", props).getValue()).getJSONArray(0);
						List<GJaxbProperty> propsUtilQty = GenericModelHelper.convertJSONArrayToPropertyList(utilQty);
						varQty.setDefaultValue(GenericModelHelper.findProperty("value", propsUtilQty).getValue());
						varQty.setCategory("Objective");
						// Inserting at index 0 reverses the order: resources A then B give [b…,
						// a…]. Quota variables added later by convertProvidersToTasks go to the
						// end.
						inputDataForProduces.add(0, varQty);
					}

					// The recursion appends each visited resource name plus a newline to the
					// report message; this snapshot lets the appended part be cut off and
					// reformatted below.
					String previousReportMessage = report.getResult().getAnalyticReport().getReportMessage();
					// Insertion order matches creation order, so a join created in the same
					// millisecond as an earlier one still wins in findLastOpenGateway.
					Map<GJaxbNode, GJaxbNode> outInGateways = new LinkedHashMap<>();
					// The recursion starts with the objective's own consumes property and the end
					// event as downstream node. The LinkedHashMap is fresh per objective, so
					// closure never pairs gateways across objectives.
					createProcessUsingResources(consumesList, currentGateway, endEvent, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, inputDataForProduces, startEvent, process);

					// The true flag creates 'Input Properties' on the start event when it is
					// missing; variables from earlier objectives are kept and new ones are
					// appended after them.
					GJaxbProperty dataInputProp = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty(), true);
					JSONArray inputArray = new JSONArray();
					if (dataInputProp.getValue() != null) {
						inputArray = new JSONArray(dataInputProp.getValue());
					}
					// Each variable becomes an array of name/value objects; category, required,
					// readonly, min and max are written only when set, so unset ones stay absent
					// rather than null.
					for (GJaxbMetaModelPropertyType input : inputDataForProduces) {
						JSONArray props = new JSONArray();
						props.put(new JSONObject(Map.of("name", "name", "value", input.getName())));
						props.put(new JSONObject(Map.of("name", "type", "value", input.getType().toString())));
						props.put(new JSONObject(Map.of("name", "defaultValue", "value", input.getDefaultValue())));
						if (input.isSetCategory()) {
							props.put(new JSONObject(Map.of("name", "category", "value", input.getCategory())));
						}
						if (input.isSetRequired()) {
							props.put(new JSONObject(Map.of("name", "required", "value", input.isRequired())));
						}
						if (input.isSetReadonly()) {
							props.put(new JSONObject(Map.of("name", "readonly", "value", input.isReadonly())));
						}
						if (input.isSetMin()) {
							props.put(new JSONObject(Map.of("name", "min", "value", input.getMin())));
						}
						if (input.isSetMax()) {
							props.put(new JSONObject(Map.of("name", "max", "value", input.getMax())));
						}
						inputArray.put(props);
					}
					// The start event now exposes every objective quantity and quota variable,
					// which the tasks' assignment formulas refer to by name.
					dataInputProp.setValue(inputArray.toString());

					// This is the text added during this objective's recursion, for example
					// "Flour\nSugar\nFlour\n", which is removed from the message and rewritten as
					// a listing.
					String consumedNames = report.getResult().getAnalyticReport().getReportMessage().substring(previousReportMessage.length());
					report.getResult().getAnalyticReport().setReportMessage(previousReportMessage);
					// split drops trailing empty strings, so the final newline adds no empty entry
					// before duplicates are removed.
					List<String> consumedResources = Arrays.asList(consumedNames.split("\n"));
					consumedResources = ListUtil.deleteDuplicate(consumedResources);
					// The last remaining name is taken out to title the listing, and the other
					// names follow one per line.
					report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "List of possible consumed resources for produce '" + consumedResources.remove(consumedResources.size() - 1)+"' : \n\n");
					consumedResources.forEach(rsc -> {
						report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + rsc+"\n");
					});
					report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\n\n");
				} else {
					// Raised for an objective without usable consumes, so one bad objective aborts
					// the deduction of the whole process.
					throw new Exception("No 'consumes' property found for objective: " + GenericModelHelper.getName(objective));
				}
			}

			// With several objectives, one parallel split after the start event and one join
			// before the end event wrap all their paths.
			if (objResp.getSingle().getGenericModel().getNode().size() > 1) {
				String id = UUID.randomUUID().toString();

				// Create the input parallel gateway
				GJaxbNode inputGateway = new GJaxbNode();
				// Both gateways share one random suffix, matching the input_/output_ pairing used
				// for the gateways that closure creates.
				inputGateway.setId(INPUT_PARALLEL_GATEWAY_PREFIX_NAME + id);
				inputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
				inputGateway.getRole().add("gateway+");
				inputGateway.getRole().add("gateway");
				inputGateway.getRole().add("temp");
				inputGateway.getProperty().add(GenericModelHelper.createProperty("name", inputGateway.getId()));
				inputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
				// These two gateways are never put into outInGateways, so findLastOpenGateway
				// never treats them as open joins.
				inputGateway.setUserData("creation-date", System.currentTimeMillis());
				inputGateway.setParentNode(process);
				// We insert the parallel gateway after the start event
				ProcessDeductionHelper.getInstance().insertNodeAfter(inputGateway, startEvent, mm);

				// Create the output parallel gateway
				GJaxbNode outputGateway = new GJaxbNode();
				outputGateway.setId(OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME + id);
				outputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
				outputGateway.getRole().add("gateway+");
				outputGateway.getRole().add("gateway");
				outputGateway.getRole().add("temp");
				outputGateway.getProperty().add(GenericModelHelper.createProperty("name", outputGateway.getId()));
				outputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
				outputGateway.setUserData("creation-date", System.currentTimeMillis());
				outputGateway.setParentNode(process);
				// We insert the parallel gateway before the end event
				ProcessDeductionHelper.getInstance().insertNodeBefore(outputGateway, endEvent, mm);
			}

			// Store the strategy that has been used
			JSONArray procDed = new JSONArray();
			// This records which strategy built the process, for example [[{"name":"strategy
			// name","value":"ResourcesStrategyDeduction"},{"name":"pertinence","value":"100"},{"name":"details","value":""}]].
			procDed.put(new JSONObject("{\"name\":\"strategy name\",\"value\":\"" + this.getClass().getSimpleName() + "\"}"));
			procDed.put(new JSONObject("{\"name\":\"pertinence\",\"value\":\"" + 100 + "\"}"));
			procDed.put(new JSONObject("{\"name\":\"details\",\"value\":\"" + "" + "\"}"));
			JSONArray arrayProcDed = new JSONArray();
			arrayProcDed.put(procDed);
			// The true flag creates the property on the process node if it is absent.
			GenericModelHelper.findProperty("process deduced by", process.getProperty(), true).setValue(arrayProcDed.toString());

			report.getResult().setGenericModel(processGenericModel);
			report.setName(processGenericModel.getName());
			reports.getReport().add(report);

			// We rename the node of the toll box by taking into account by default if
			// currently same name exists or not
			Map<String, List<GJaxbNode>> names = new HashMap<>();
			// Tasks are grouped by their current name across the whole model, so tasks from
			// different objectives that share a name are numbered together.
			for (GJaxbNode businessTask : mm.getNodesByRoles(new String[] { "human_task", "computer_task", "mediation_task" })) {
				String name = GenericModelHelper.getName(businessTask);
				if (names.get(name) == null) {
					names.put(name, new ArrayList<>());
				}
				names.get(name).add(businessTask);
			}
			// We add an index starting at 1 to the nodes that already exists
			for (List<GJaxbNode> list : names.values()) {
				// Only names used more than once are changed: two "Bake" tasks become "Bake #1"
				// and "Bake #2", numbered in the order getNodesByRoles returns them.
				if (list.size() > 1) {
					int indice = 1;
					for (GJaxbNode node : list) {
						GJaxbProperty name = GenericModelHelper.findProperty("name", node.getProperty());
						name.setValue(name.getValue() + " #" + indice);
						indice++;
					}
				}
			}

		} catch (Exception e) {
			// The trace is printed and the same exception is rethrown, so the caller still sees
			// the failure.
			e.printStackTrace();
			throw e;
		}

		return reports;
	}

	/**
	 * Builds the producer side of nodeOfLastGateway: every resource in each consumes property
	 * becomes one or more producer tasks feeding that node. With a null or empty list it forwards
	 * to convertProvidersToTasks with no functions, which is how closure resumes from a newly
	 * linked split. currentGateway receives the tasks created further down.
	 */
	private void createProcessUsingResources(List<GJaxbProperty> consumesList, List<GJaxbNode> currentGateway, GJaxbNode nodeOfLastGateway, String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbGenericModel processGenericModel, GJaxbReport report, Map<GJaxbNode, GJaxbNode> outInGateways, List<GJaxbMetaModelPropertyType> inputDataForProduces, GJaxbNode startEvent, GJaxbNode process) throws Exception {
		if (consumesList != null && !consumesList.isEmpty()) {
			// Starts as the consuming node; it is replaced by the parallel join when the node
			// consumes more than one resource.
			GJaxbNode lastGateway = nodeOfLastGateway;
			GJaxbNode outputGateway = null;

			// We parse each array by starting to take the first resource by calling the
			// convertProvidersToTasks() method
			for (GJaxbProperty consumes : consumesList) {
				if (consumes.getValue() != null && !consumes.getValue().trim().isEmpty()) {
					JSONArray consumesArray = new JSONArray(consumes.getValue());
					// A single resource needs no join, so its producers connect straight to
					// nodeOfLastGateway.
					if (consumesArray.length() > 1) {

						// We need to create a parallel output gateway to paralleliz the path construction
						if (outputGateway == null) {

							// The join is created at most once per call, so every multi-resource
							// entry in consumesList converges on the same gateway.
							outputGateway = new GJaxbNode();
							outputGateway.setId(OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
							outputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
							outputGateway.getRole().add("gateway+");
							outputGateway.getRole().add("gateway");
							outputGateway.getRole().add("temp");
							outputGateway.getProperty().add(GenericModelHelper.createProperty("name", outputGateway.getId()));
							outputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
							outputGateway.setUserData("creation-date", System.currentTimeMillis());
							outputGateway.setParentNode(process);
							processGenericModel.getNode().add(outputGateway);
							// A null split marks this join as open; closure creates its split on
							// the first branch that runs out of resources.
							outInGateways.put(outputGateway, null);

							// We link the output parallel gateway to the current gateway by creating an
							// edge
							GJaxbEdge edge = new GJaxbEdge();
							edge.setId("sequence_" + UUID.randomUUID().toString());
							edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
							edge.getRole().add("sequence_flow");
							edge.getRole().add("temp");
							edge.setSource(outputGateway);
							// The edge goes from the join to the consuming node, because the graph
							// is built backwards from the end event.
							edge.setTarget(nodeOfLastGateway);
							edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(outputGateway) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
							processGenericModel.getEdge().add(edge);
						}
						lastGateway = outputGateway;
					}

					// Each resource is handled in turn, with its producers attached to lastGateway
					// and their own inputs traced recursively before the next resource starts.
					for (int i = 0; i < consumesArray.length(); i++) {
						JSONArray array = consumesArray.getJSONArray(i);
						List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
						String resourceId = GenericModelHelper.findProperty("id", props).getValue();
						String resourceName = GenericModelHelper.findProperty("name", props).getValue();
						// These names are what doDeduceProcess cuts back out of the report message
						// to build the per-objective listing.
						report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage()+ resourceName+"\n");

						// A null result means the query returned no model; convertProvidersToTasks
						// then closes the branch at lastGateway.
						List<GJaxbNode> functions = findFunctionsThatProduceResource(resourceId, currentCollaborationName, currentKnowledgeSpaceName);
						convertProvidersToTasks(props, functions, currentGateway, lastGateway, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, inputDataForProduces, startEvent, process);
					}
				}
			}
		} else {
			// Reached when closure passes a split back in: the null functions route straight to
			// closure with the split as the node to connect.
			convertProvidersToTasks(null, null, currentGateway, nodeOfLastGateway, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, inputDataForProduces, startEvent, process);
		}
	}

	/**
	 * Turns each function that produces one resource into a task feeding nodeOfLastGateway. It
	 * then either traces that task's own consumed resources recursively or closes the branch. An
	 * empty list creates no task and no closure, so that resource adds nothing to the model.
	 */
	private void convertProvidersToTasks(List<GJaxbProperty> currentConsumedResource, List<GJaxbNode> functions, List<GJaxbNode> currentGateway, GJaxbNode nodeOfLastGateway, String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbGenericModel processGenericModel, GJaxbReport report, Map<GJaxbNode, GJaxbNode> outInGateways, List<GJaxbMetaModelPropertyType> inputDataForProduces, GJaxbNode startEvent, GJaxbNode process) throws Exception {
		// Null functions means there is nothing more upstream, so the branch is closed at
		// nodeOfLastGateway, which serves both as fallback target and as the start of the walk
		// that gathers assignments.
		if (functions != null) {
			GJaxbNode lastGateway = nodeOfLastGateway;
			if (functions.size() > 1) {

				// Case where the current resource can be produced by several providers
				// This case create a or-branching to distribute the flows on the different
				// providers
				// Instead of the edge, this or-branching will be linked to the first task
				// Each task must produces at least the resources defined into the same input
				// array of resources
				GJaxbNode outputGateway = new GJaxbNode();
				outputGateway.setId(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME + UUID.randomUUID().toString());
				outputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayO"));
				outputGateway.getRole().add("gatewayO");
				outputGateway.getRole().add("gateway");
				outputGateway.getRole().add("temp");
				outputGateway.getProperty().add(GenericModelHelper.createProperty("name", outputGateway.getId()));
				outputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
				outputGateway.setUserData("creation-date", System.currentTimeMillis());
				outputGateway.setParentNode(process);
				processGenericModel.getNode().add(outputGateway);
				// The inclusive join is registered as open, like the parallel one in
				// createProcessUsingResources, so closure gives it a matching inclusive split.
				outInGateways.put(outputGateway, null);

				// We link the current gateway to the next resource gateway by creating an edge
				GJaxbEdge edge = new GJaxbEdge();
				edge.setId("sequence_" + UUID.randomUUID().toString());
				edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge.getRole().add("sequence_flow");
				edge.getRole().add("temp");
				edge.setSource(outputGateway);
				// The join feeds the node that consumes the resource; each provider task below
				// points at the join instead.
				edge.setTarget(nodeOfLastGateway);
				edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(outputGateway) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
				processGenericModel.getEdge().add(edge);
				lastGateway = outputGateway;
			}

			// Each recursive call gets this fresh list; the caller's currentGateway only receives
			// this level's tasks.
			List<GJaxbNode> newCurrentGateway = new ArrayList<GJaxbNode>();

			// Create the tasks for each provider of the current resource
			for (GJaxbNode function : functions) {
				GJaxbNode organization = null;
				// Function nodes are stored with ids of the form
				// "<id>_c__<collaboration>_k__<knowledgeSpace>", for example "f1_c__col_k__ks".
				// Each part is escaped before the placeholders are replaced, so quotes in names
				// cannot end the Cypher literal.
				GJaxbGenericModel assoOrganization = getCoreClient().singleQuery(new String("match (p:organization)-[:`{http://fr.belmerix.gind/core-model}Provides`]->(f:function { modelNodeId : '" + escapeCypherString(function.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' }) return p").replace("${collaboration}", escapeCypherString(currentCollaborationName)).replace("${knowledgeSpace}", escapeCypherString(currentKnowledgeSpaceName)), currentCollaborationName, currentKnowledgeSpaceName, "functions");
				if (assoOrganization != null && !assoOrganization.getNode().isEmpty()) {
					// Only the first providing organization is used, and null is passed on when
					// none is found.
					organization = assoOrganization.getNode().get(0);
				}

				// The task is built from the function and its organization, so its 'produces',
				// 'consumes' and 'Input Properties' come from there and are read below.
				GJaxbNode task = ProcessDeductionHelper.getInstance().createTask(function, null, organization, project);
				task.setParentNode(process);
				processGenericModel.getNode().add(task);
				// The task is added to the model before its edge, which findNextTask and the
				// assignment walks in closure rely on.
				currentGateway.add(task);

				// The edge points from the producer task to the join or consumer it supplies.
				if (lastGateway != null) {
					// We link the current gateway to the next task by creating an edge
					GJaxbEdge edge = new GJaxbEdge();
					edge.setId("sequence_" + UUID.randomUUID().toString());
					edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
					edge.getRole().add("sequence_flow");
					edge.getRole().add("temp");
					edge.setSource(task);
					edge.setTarget(lastGateway);
					edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(task) + " to " + GenericModelHelper.getName(lastGateway)));
					processGenericModel.getEdge().add(edge);

					GJaxbMetaModelPropertyType varQuota = null;
					// The id prefix matches only when this call created the inclusive join above,
					// so quota variables exist only when several functions produce the resource.
					if (lastGateway.getId().startsWith(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME)) {

						String consumedResourceName = RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", currentConsumedResource).getValue()).toLowerCase();
						// The name combines the resource and the shared counter, for example
						// "quota_for_flour_1". It is stored on the edge so that closure can later
						// find the quota of the branch entering the join.
						edge.setUserData("variable-name-for-quota", "quota_for_" + consumedResourceName + "_" + processGenericModel.getUserData("indice_quota"));
						processGenericModel.setUserData("indice_quota", ((int) processGenericModel.getUserData("indice_quota")) + 1);

						varQuota = new GJaxbMetaModelPropertyType();
						varQuota.setName((String) edge.getUserData("variable-name-for-quota"));
						varQuota.setType(GJaxbFormtypeType.NUMBER);
						int providerNumber = functions.size();
						// Each provider starts with an equal share: three providers give 1/3 each,
						// formatted through DoubleHelper before being stored as text.
						double defaultValue = 1 / (double) providerNumber;
						varQuota.setDefaultValue(String.valueOf(DoubleHelper.formatWith2Decimal(defaultValue)));
						varQuota.setMin(0.0f);
						varQuota.setDecimal(0.01f);
						// The category is the join's name, which is its id, so the quotas of one
						// join appear together among the start event's inputs.
						varQuota.setCategory(GenericModelHelper.getName(lastGateway));
						inputDataForProduces.add(varQuota);
					}

					// We add an assignement on the task to use the resources correctly on the
					// different providers
					// We assign the quantity of the current resource that we can use for the
					// current task regarding the number of previous tasks produces the current
					// resource
					// And if we have defined the current task as a provider on a output gateway
					// resources, we assign the resources for the different objectives
					// We also add into the task the assignement related to the next task
					calculateProductionObjectiveForTask(processGenericModel, task, varQuota, inputDataForProduces);
				}

				// Every function must carry a 'consumes' property with valid JSON; "[]" ends the
				// branch here.
				GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", function.getProperty());
				JSONArray consumesArray = new JSONArray(consumes.getValue());

				// This branch treats the task as a new consuming node: its producers are attached
				// to it before the next function of this loop is handled.
				if (consumesArray.length() > 0) {
					// If the current function consume at least one resource, we call the method
					// createProcessUsingResources() to construct the outputs of the current tasks
					List<GJaxbProperty> consumesList = new ArrayList<>();
					consumesList.add(consumes);

					// Remove from inputDataForProduces all the produces done by the current task
					GJaxbProperty produces = GenericModelHelper.findProperty("produces", function.getProperty());
					JSONArray prods = new JSONArray(produces.getValue());
					for (int i = 0; i < prods.length(); i++) {
						JSONArray prodArray = prods.getJSONArray(i);
						List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(prodArray);
						String resourceId = GenericModelHelper.findProperty("id", props).getValue();
						inputDataForProduces.remove(resourceId);
					}

					// Passing task as the downstream node makes the producers of its inputs point
					// at this task.
					createProcessUsingResources(consumesList, newCurrentGateway, task, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, inputDataForProduces, startEvent, process);
				} else {
					// If no more resources, we close the current path by calling the closure()
					// method
					if (functions.size() > 1) {
						closure(lastGateway, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, task, inputDataForProduces, startEvent, process);
					} else {
						closure(task, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, task, inputDataForProduces, startEvent, process);
					}
				}
			}
		} else {
			closure(nodeOfLastGateway, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, nodeOfLastGateway, inputDataForProduces, startEvent, process);
		}
	}

	/**
	 * Stores on the task a formula, in user data "assignement", that sets its input quantity. A
	 * task that produces one of the objective resources gets the objective quantity, scaled by its
	 * quota if any. Any other task derives its quantity from the formula of the next task
	 * downstream, so that task must already carry one; building backwards from the end guarantees
	 * it was created first.
	 */
	private void calculateProductionObjectiveForTask(GJaxbGenericModel process, GJaxbNode task, GJaxbMetaModelPropertyType currentVarQuota, List<GJaxbMetaModelPropertyType> inputDataForProduces) throws Exception {
		// If the current task can produce some of the business objectives, we search
		// into the 'produces' property of the task if it exists a property of
		// inputDataForProduces list
		// If the task produces this resource, this means that he can produce some
		// business objectives
		String varObjectiveQuantityName = null;
		// The first objective variable whose base name equals a resource the task produces wins,
		// and the labelled break stops both loops.
		propertyLoop: for (GJaxbMetaModelPropertyType prop : inputDataForProduces) {
			GJaxbProperty produces = GenericModelHelper.findProperty("produces", task.getProperty());
			JSONArray array = new JSONArray(produces.getValue());
			for (int i = 0; i < array.length(); i++) {
				JSONArray arrayProduce = array.getJSONArray(i);
				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(arrayProduce);
				// With "_objective" and "_quantity" removed, "bread_objective_quantity" becomes
				// "bread", which matches a produced resource named "Bread" after the same
				// RegExpHelper normalisation and lowercasing.
				if (RegExpHelper.toRegexFriendlyName(prop.getName().replace("_objective", "").replace("_quantity", "").trim()).toLowerCase().equals(RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", props).getValue()).trim().toLowerCase())) {
					varObjectiveQuantityName = prop.getName();
					break propertyLoop;
				}
			}
		}

		// If the current task can produce some of the business objectives
		// We add an assignement into the task to make the object productive correctly
		if (varObjectiveQuantityName != null) {
			String inputVarToAssign = null;
			GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
			// A task without 'Input Properties' gets no assignment; a present but blank value is
			// treated as a modelling error.
			if (taskInputs != null) {
				if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
					JSONArray array = new JSONArray(taskInputs.getValue());
					for (int i = 0; i < array.length(); i++) {
						JSONArray inputArray = array.getJSONArray(i);
						List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(inputArray);
						// We only keep the name of the quantity to consume of the 'consumes' property
						// to keep only one assignement variable
						// And ignore the other variables defined on the same consumes resource
						if (RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", props).getValue().replace("_objective", "").replace("_quantity", "")).trim().toLowerCase().contains(RegExpHelper.toRegexFriendlyName(varObjectiveQuantityName.replace("_objective", "").replace("_quantity", "")).trim().toLowerCase())) {
							// Containment is used, so an input named "bread_quantity" (base
							// "bread") matches the objective "bread", and the first such input is
							// kept.
							inputVarToAssign = GenericModelHelper.findProperty("name", props).getValue();
							break;
						}
					}
				} else {
					// The message names the expected objective variable to help fix the function
					// definition.
					throw new Exception("No input properties on task '" + GenericModelHelper.getName(task) + "'. Need to have at least a quantity parameters on resource to produce (ex: " + "'" + varObjectiveQuantityName + "'" + ")");
				}
			}

			if (inputVarToAssign != null) {
				String assignement = null;
				if (currentVarQuota != null) {
					// For example "$bread_quantity = $quota_for_bread_1*$bread_objective_quantity"
					// with a quota, and "$bread_quantity = $bread_objective_quantity" without one.
					assignement = "$" + inputVarToAssign + " = $" + currentVarQuota.getName() + "*$" + varObjectiveQuantityName;
				} else {
					assignement = "$" + inputVarToAssign + " = $" + varObjectiveQuantityName;
				}
				task.setUserData("assignement", assignement);
			}
		} else {

			// Here the task supplies another task, so its quantity is derived from the quantity of
			// that consumer.
			GJaxbProperty produces = GenericModelHelper.findProperty("produces", task.getProperty());
			JSONArray arrayProduces = new JSONArray(produces.getValue());
			for (int i = 0; i < arrayProduces.length(); i++) {
				JSONArray produceArray = arrayProduces.getJSONArray(i);
				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(produceArray);
				GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
				if (taskInputs != null && taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
					JSONArray arrayInputs = new JSONArray(taskInputs.getValue());
					// We parse the different inputs to see if we can find the one to assign
					for (int j = 0; j < arrayInputs.length(); j++) {
						JSONArray array = arrayInputs.getJSONArray(j);
						List<GJaxbProperty> propsInputs = GenericModelHelper.convertJSONArrayToPropertyList(array);
						// Each input whose normalised name contains a produced resource's name
						// gets a formula; a later match overwrites an earlier one on the same
						// task.
						if (RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", propsInputs).getValue()).trim().toLowerCase().contains(RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", props).getValue().trim()).toLowerCase())) {
							String inputVarToAssign = GenericModelHelper.findProperty("name", propsInputs).getValue();

							// We look for the next task
							GenericModelManager mm = new GenericModelManager(process);
							// The downstream task is reached through the edge just added in
							// convertProvidersToTasks, across any gateways in between.
							GJaxbNode nextTask = findNextTask(mm, task);

							// We look in the produces property the quantity that will be produces by the
							// next task
							GJaxbProperty producesNextTask = GenericModelHelper.findProperty("produces", nextTask.getProperty());
							JSONArray arrayProducesNextTask = new JSONArray(producesNextTask.getValue());
							// We only keep the first produced resource in the assignment value
							// And ignore the other resources produces by the next task
							JSONArray prodObject = arrayProducesNextTask.getJSONArray(0);
							// Only the first resource the next task produces is used to scale the
							// formula.
							List<GJaxbProperty> arrayProd = GenericModelHelper.convertJSONArrayToPropertyList(prodObject);

							// We reuse the right-hand side of the assignement done by the next task
							// into the formula of the current task
							String nextAssignement = (String) nextTask.getUserData("assignement");
							// Only the right-hand side is kept: "$bread_quantity =
							// $bread_objective_quantity" becomes " $bread_objective_quantity".
							nextAssignement = nextAssignement.substring((nextAssignement.indexOf("=") + 1));

							String assignCurrentQuato = "";
							if (currentVarQuota != null) {
								assignCurrentQuato = "*$" + currentVarQuota.getName();
							}
							// For example "$flour_quantity = (
							// $bread_objective_quantity*$quota_for_flour_2) div
							// io:getProducesQuantity("t1", "Bread")*io:getConsumesQuantity("t1",
							// "Flour")", which scales the consumer's target by its
							// consume-to-produce ratio.
							String assignement = "$" + inputVarToAssign + " = (" + nextAssignement + assignCurrentQuato + ") div io:getProducesQuantity(\"" + nextTask.getId() + "\", \"" + GenericModelHelper.findProperty("name", arrayProd).getValue() + "\")*io:getConsumesQuantity(\"" + nextTask.getId() + "\", \"" + GenericModelHelper.findProperty("name", props).getValue() + "\")";
							task.setUserData("assignement", assignement);
						} else {
							// A non-matching input is only logged, and the task may end up with no
							// assignment.
							LOG.warn("input '" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.findProperty("name", propsInputs).getValue()).trim().toLowerCase() + "' does not contains '" + GenericModelHelper.findProperty("name", props).getValue().trim().toLowerCase() + "'");
							System.out.println("toto");
						}
					}
				}
			}
		}
	}

	/**
	 * Follows only the first outgoing edge at each node, since the loop returns on its first pass.
	 * Nodes without the "task" role, such as gateways, are passed through, so task → join →
	 * consumer returns the consumer. It returns null when the chain ends without reaching a task.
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
	 * Ends a branch whose first task is task. If a join is open, its split is created on first use
	 * and linked to task, directly or through an Assigner holding the formulas collected between
	 * task and the join. The split is then closed in turn. With no open join, the start event, or
	 * an Assigner placed after it, is linked to nodeOfLastGateway.
	 */
	private void closure(GJaxbNode nodeOfLastGateway, String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbGenericModel processGenericModel, GJaxbReport report, Map<GJaxbNode, GJaxbNode> outInGateways, GJaxbNode task, List<GJaxbMetaModelPropertyType> inputDataForProduces, GJaxbNode startEvent, GJaxbNode process) throws SOAException, Exception {
		GJaxbNode inputGateway = null;
		GenericModelManager mm = new GenericModelManager(processGenericModel);
		// Only the most recently created open join is considered, so branches close into the
		// innermost enclosing join first.
		Map.Entry<GJaxbNode, GJaxbNode> outInGateway = findLastOpenGateway(processGenericModel, outInGateways);
		if (outInGateway != null) {
			inputGateway = outInGateway.getValue();
			GJaxbNode outputGateway = outInGateway.getKey();
			// The split takes the join's kind and suffix: "output_inclusive_gateway_<uuid>" gives
			// "input_inclusive_gateway_<uuid>", and likewise for parallel ones.
			if (inputGateway == null) {

				inputGateway = new GJaxbNode();
				if (outputGateway.getId().startsWith(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME)) {
					inputGateway.setId(INPUT_INCLUSIVE_GATEWAY_PREFIX_NAME + outputGateway.getId().toString().replace(OUTPUT_INCLUSIVE_GATEWAY_PREFIX_NAME, ""));
					inputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "GatewayO"));
					inputGateway.getRole().add("gatewayO");
				} else {
					inputGateway.setId(INPUT_PARALLEL_GATEWAY_PREFIX_NAME + outputGateway.getId().toString().replace(OUTPUT_PARALLEL_GATEWAY_PREFIX_NAME, ""));
					inputGateway.setType(new QName("http://fr.belmerix.gind/core-model", "Gateway+"));
					inputGateway.getRole().add("gateway+");
				}
				inputGateway.getRole().add("gateway");
				inputGateway.getRole().add("temp");
				inputGateway.getProperty().add(GenericModelHelper.createProperty("name", inputGateway.getId()));
				inputGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));
				inputGateway.setUserData("creation-date", System.currentTimeMillis());
				inputGateway.setParentNode(process);
				processGenericModel.getNode().add(inputGateway);
				// Recording the pair lets later branches of the same join reuse this split and
				// lets findLastOpenGateway compare its edge counts.
				outInGateways.put(outputGateway, inputGateway);
			}
		}

		if (inputGateway != null) {
			GJaxbNode outputGateway = outInGateway.getKey();
			// Formulas of every task from this one down to the join are collected once; tasks
			// already collected are flagged and skipped by later walks.
			JSONArray assignements = getAndRemoveAssignements(mm, task, outputGateway);

			// We link the input gateway to the current task by creating a new edge
			GJaxbEdge edge = new GJaxbEdge();
			edge.setId("sequence_" + UUID.randomUUID().toString());
			edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
			edge.getRole().add("sequence_flow");
			edge.getRole().add("temp");

			if (assignements.length() > 0) {
				// The Assigner sits between the split and the task, so the formulas are evaluated
				// before the branch starts.
				GJaxbNode mediationTask = createAssigner(processGenericModel, assignements, process);
				mediationTask.setParentNode(process);
				// We look for the edge entering the output gateway on the path of the current
				// task to get its quota variable
				GJaxbEdge inputEdgeOfOutputGateway = findInputEdgeOfOutputGateway(mm, mm.findOutputEdgesOfNode(task).get(0), outputGateway);
				// The first outgoing edge of task is followed to the join; the quota name is null
				// when the edge entering the join carries none, as with a parallel join.
				String quotaVariableName = (String) inputEdgeOfOutputGateway.getUserData("variable-name-for-quota");
				GenericModelHelper.findProperty("type", mediationTask.getProperty(), true).setValue("Assigner");
				if (quotaVariableName != null) {
					GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Dispatch Resources From " + quotaVariableName);
				} else {
					GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Assigner");
				}
				// We link the input gateway with the assignement mediation task by creating an
				// edge
				GJaxbEdge edgeForMediationTask = new GJaxbEdge();
				edgeForMediationTask.setId("sequence_" + UUID.randomUUID().toString());
				edgeForMediationTask.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edgeForMediationTask.getRole().add("sequence_flow");
				edgeForMediationTask.getRole().add("temp");
				edgeForMediationTask.setSource(inputGateway);
				edgeForMediationTask.setTarget(mediationTask);
				edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(inputGateway) + " to " + GenericModelHelper.getName(mediationTask)));
				processGenericModel.getEdge().add(edgeForMediationTask);
				if (quotaVariableName != null) {
					// The condition lets the inclusive split skip a provider whose share is 0.
					edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("conditionExpression", "$" + quotaVariableName + " > 0.0"));
				}

				// We link the assignement mediation task with the task that consume the
				// resources by creating an edge
				edge.setSource(mediationTask);
				edge.setTarget(task);
				edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(mediationTask) + " to " + GenericModelHelper.getName(task)));
			} else {
				edge.setSource(inputGateway);
				edge.setTarget(task);
				edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(inputGateway) + " to " + GenericModelHelper.getName(task)));
			}

			// Closing the split goes back through createProcessUsingResources with no resources,
			// which reaches closure again with the split as the node to connect.
			processGenericModel.getEdge().add(edge);

			// End of path construction, so we continue the closure from the input gateway
			createProcessUsingResources(null, null, inputGateway, currentCollaborationName, currentKnowledgeSpaceName, processGenericModel, report, outInGateways, inputDataForProduces, startEvent, process);
		} else {
			// No open join remains, so this branch hangs off the start event.
			GJaxbNode startEventOnAssigner = startEvent;

			List<GJaxbNode> endEvents = mm.getNodesByRoles(new String[] { "endEvent" });
			// The first end event is the walk's stop point, so every uncollected formula from
			// nodeOfLastGateway to the end is gathered.
			GJaxbNode endEvent = endEvents.get(0);

			JSONArray assignements = getAndRemoveAssignements(mm, nodeOfLastGateway, endEvent);
			// The Assigner follows the start event, and the branch is then attached to the
			// Assigner instead of to the start event.
			if (assignements.length() > 0) {
				GJaxbNode mediationTask = createAssigner(processGenericModel, assignements, process);
				mediationTask.setParentNode(process);
				GenericModelHelper.findProperty("name", mediationTask.getProperty(), true).setValue("Assigner");
				GJaxbEdge edgeForMediationTask = new GJaxbEdge();
				edgeForMediationTask.setId("sequence_" + UUID.randomUUID().toString());
				edgeForMediationTask.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edgeForMediationTask.getRole().add("sequence_flow");
				edgeForMediationTask.getRole().add("temp");
				edgeForMediationTask.setSource(startEvent);
				edgeForMediationTask.setTarget(mediationTask);
				edgeForMediationTask.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(mediationTask)));
				processGenericModel.getEdge().add(edgeForMediationTask);
				startEventOnAssigner = mediationTask;
			}

			// Attaches the branch when the start event or the new Assigner has no outgoing edge
			// yet.
			if (mm.findOutputEdgesOfNode(startEventOnAssigner).isEmpty()) {
				GJaxbEdge edge = new GJaxbEdge();
				edge.setId("sequence_" + UUID.randomUUID().toString());
				edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge.getRole().add("sequence_flow");
				edge.getRole().add("temp");
				edge.setSource(startEventOnAssigner);
				edge.setTarget(nodeOfLastGateway);
				edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEventOnAssigner) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
				processGenericModel.getEdge().add(edge);
			}

			// Attaches the node when it still has no incoming edge, for example for a later branch
			// once the start event already has an outgoing edge.
			if (mm.findInputEdgesOfNode(nodeOfLastGateway).isEmpty()) {
				GJaxbEdge edge = new GJaxbEdge();
				edge.setId("sequence_" + UUID.randomUUID().toString());
				edge.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge.getRole().add("sequence_flow");
				edge.getRole().add("temp");
				edge.setSource(startEventOnAssigner);
				edge.setTarget(nodeOfLastGateway);
				edge.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEventOnAssigner) + " to " + GenericModelHelper.getName(nodeOfLastGateway)));
				processGenericModel.getEdge().add(edge);
			}
		}
	}

	/**
	 * Creates an Assigner task from the shared template, fills its inputs with the given formulas
	 * and adds it to the model under the process node.
	 */
	private GJaxbNode createAssigner(GJaxbGenericModel processGenericModel, JSONArray assignements, GJaxbNode process) throws Exception {
		GJaxbNode mediationTask = ProcessDeductionHelper.getInstance().createTask(this.assignerFunction, null, null, this.project);
		addAssignements(mediationTask, assignements);
		mediationTask.setParentNode(process);
		processGenericModel.getNode().add(mediationTask);
		return mediationTask;
	}

	/**
	 * Appends each formula to the task's 'Input Properties' (created if missing) after renaming it
	 * in sequence: three formulas become assignement_1, assignement_2 and assignement_3. The JSON
	 * objects passed in are changed in place.
	 */
	private void addAssignements(GJaxbNode mediationTask, JSONArray assignements) {
		GJaxbProperty taskInputs = GenericModelHelper.findProperty("Input Properties", mediationTask.getProperty(), true);
		JSONArray array = null;
		if (taskInputs.getValue() != null && !taskInputs.getValue().trim().isEmpty()) {
			array = new JSONArray(taskInputs.getValue());
		} else {
			array = new JSONArray();
		}

		for (int i = 0; i < assignements.length(); i++) {
			JSONArray assignement = assignements.getJSONArray(i);
			for (int j = 0; j < assignement.length(); j++) {
				if (assignement.getJSONObject(j).getString("name").equals("name")) {
					assignement.getJSONObject(j).put("value", "assignement_" + (i + 1));
				}
			}
			// Entries already present are kept before the new ones.
			array.put(assignement);
		}
		taskInputs.setValue(array.toString());
	}

	/**
	 * "Remove" means flagging the visited tasks as done; the formulas stay in the tasks' user
	 * data.
	 */
	private JSONArray getAndRemoveAssignements(GenericModelManager mm, GJaxbNode currentTask, GJaxbNode outputGateway) {
		JSONArray assignements = new JSONArray();
		getAssignementsOnMediationTask(mm, currentTask, outputGateway, assignements);
		return assignements;
	}

	/**
	 * Depth-first walk along every outgoing edge from currentTask, stopping at the node whose id
	 * equals outputGateway's. Each node with the "task" role contributes its formula once, as a
	 * three-entry array named "assignement" of type text whose default value is the formula.
	 */
	private void getAssignementsOnMediationTask(GenericModelManager mm, GJaxbNode currentTask, GJaxbNode outputGateway, JSONArray assignements) {
		if (!currentTask.getId().equals(outputGateway.getId())) {
			if (currentTask.getRole().contains("task")) {
				String assignement = (String) currentTask.getUserData("assignement");
				// The flag stops a formula from being collected again by a later closure whose
				// walk crosses the same task.
				if (assignement != null && currentTask.getUserData("assignementAlreadyDone") == null) {
					JSONArray assign = new JSONArray();
					assign.put(Map.of("name", "name", "value", "assignement"));
					assign.put(Map.of("name", "type", "value", "text"));
					assign.put(Map.of("name", "defaultValue", "value", assignement));

					// We don't need to do the assignment if the input is the same as the provider
					String[] assignTest = assignement.split("=");
					String left = assignTest[0].trim();
					String right = assignTest[1].trim();
					// A formula whose two sides are equal, such as "$bread_quantity =
					// $bread_quantity", changes nothing and is left out.
					if (!left.equals(right)) {
						assignements.put(assign);
					}
					// The task is flagged even when its formula was left out, so it is never
					// reconsidered.
					currentTask.setUserData("assignementAlreadyDone", true);
				}
			}
			List<GJaxbEdge> edges = mm.findOutputEdgesOfNode(currentTask);
			for (GJaxbEdge edge : edges) {
				getAssignementsOnMediationTask(mm, edge.getTarget(), outputGateway, assignements);
			}
		}
	}

	/**
	 * Walks the first outgoing edge of each node until it reaches an edge whose target is
	 * outputGateway itself, compared by identity. Null means the chain ended first; closure then
	 * reads no quota name.
	 */
	private GJaxbEdge findInputEdgeOfOutputGateway(GenericModelManager mm, GJaxbEdge currentEdge, GJaxbNode outputGateway) {
		if (currentEdge != null) {
			if (currentEdge.getTarget() == outputGateway) {
				return currentEdge;
			} else {
				if (!mm.findOutputEdgesOfNode(currentEdge.getTarget()).isEmpty()) {
					return findInputEdgeOfOutputGateway(mm, mm.findOutputEdgesOfNode(currentEdge.getTarget()).get(0), outputGateway);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the join with the latest creation-date that is still open, paired with its split or
	 * null. A join counts as open when it has no split yet, or when its split's outgoing edges
	 * differ in number from its own incoming edges. Branches are added one at a time, so a join is
	 * balanced right after each branch closes: join A (t=100) balanced and join B (t=105) without
	 * split gives B.
	 */
	private Map.Entry<GJaxbNode, GJaxbNode> findLastOpenGateway(GJaxbGenericModel process, Map<GJaxbNode, GJaxbNode> outInGateways) throws Exception {
		SortedMap<Long, GJaxbNode> sortedMap = new TreeMap<Long, GJaxbNode>();
		GenericModelManager mm = new GenericModelManager(process);
		for (Map.Entry<GJaxbNode, GJaxbNode> entry : outInGateways.entrySet()) {
			GJaxbNode outputGateway = entry.getKey();
			// Comparing counts keeps a join open while new producer tasks have entered it that its
			// split doesn't yet reach.
			if (entry.getValue() != null) {
				GJaxbNode inputGateway = entry.getValue();
				List<GJaxbEdge> outputEdges = mm.findOutputEdgesOfNode(inputGateway);
				List<GJaxbEdge> inputEdges = mm.findInputEdgesOfNode(outputGateway);
				if (outputEdges.size() != inputEdges.size()) {
					sortedMap.put((Long) outputGateway.getUserData("creation-date"), outputGateway);
				}
			} else {
				sortedMap.put((Long) outputGateway.getUserData("creation-date"), outputGateway);
			}
		}

		if (!sortedMap.isEmpty()) {
			// lastKey is the newest creation time, so the innermost join is returned.
			GJaxbNode lastOpenOutputGateway = sortedMap.get(sortedMap.lastKey());
			Map.Entry<GJaxbNode, GJaxbNode> res = null;
			GJaxbNode lastInputGateway = outInGateways.get(lastOpenOutputGateway);
			res = new AbstractMap.SimpleEntry<>(lastOpenOutputGateway, lastInputGateway);
			return res;
		}
		return null;
	}

	/**
	 * Returns the active functions whose 'produces' property contains resourceId, or null when the
	 * response has no model.
	 */
	private List<GJaxbNode> findFunctionsThatProduceResource(String resourceId, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbQuery req = new GJaxbQuery();
		req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		req.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
		req.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
		// The =~ regex matches the id anywhere in the stored produces text.
		req.setQuery("match (n:function:ACTIVE) where n.property_produces =~ '.*" + escapeCypherString(resourceId) + ".*' return n");
		GJaxbQueryResponse resp = getCoreClient().query(req);
		if (resp.getSingle() != null && resp.getSingle().getGenericModel() != null) {
			return resp.getSingle().getGenericModel().getNode();
		}

		// Callers treat null as having no producer and close the branch.
		return null;
	}

	// Escapes a value inserted into a single-quoted Cypher string literal
	private static String escapeCypherString(String value) {
		// A null value is returned unchanged, so any caller concatenates it as "null".
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the ones added for quotes aren't doubled again: it's
		// becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Fixed text shown to users choosing a strategy.
	 */
	@Override
	public String getDescription() {
		String descr = "This strategy has been implemented for SampleCorp usecases but it could be used for any usecases. "
				+ "It is the first strategy implemented to support supplychain usecases.";
		return descr;
	}

	/**
	 * Domain tag for the supply chain use cases this strategy targets.
	 */
	@Override
	public String getFavoriteDomains() {
		return "supply chain";
	}

	/**
	 * The JavaScript call that opens this strategy's settings dialog; the evaluating script must
	 * supply the deductionStrategy identifier.
	 */
	@Override
	public String getJavascriptFunction() {
		String function = "this.createResourcesStrategyDialog({ data: { processGeneratorData: deductionStrategy }})";
		return function;
	}

}
