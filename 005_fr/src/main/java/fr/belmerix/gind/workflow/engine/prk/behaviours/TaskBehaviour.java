/*
 * Runs one task node of a process model. It reads the node's properties, works out risk impacts
 * from the run request, adds them to running duration and cost totals and records a TaskResult.
 * calculateRiskImpact matches the requested risks against risk nodes in the model, parses their
 * impacts JSON and subtracts the reduced impacts of activated strategies. Duration is kept in the
 * execution variables "currentDuration" and "currentPath"; cost is kept in the top parent's
 * context under "currentCost", updated while holding a lock on that context. If the node name is
 * listed in the "breakpoints" parameter, humanTask sends the totals as a popup to the SOAP command
 * endpoint taken from the request header.
 */
package fr.belmerix.gind.workflow.engine.prk.behaviours;

import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prk.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;
import fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskBehaviour extends AbstractSimpleBehaviour {
	/**
	 * Built with no interceptors; onExecute hands it to humanTask to send popup messages.
	 */
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	/**
	 * Set from the node's "name" property at the start of every onExecute; calculateRiskImpact
	 * compares task names against it, so it must be set before that call.
	 */
	private String name = null;

	public void onExecute(Execution execution) throws Exception {
		name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();
		// Creates the variable holding an empty marshalled response on first use, so later steps
		// can find it.
		if (execution.getVariableValue("runSyncResponse") == null) {
			execution.initializeVariable(new VariableDefinition("runSyncResponse", null, null),
					SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
		}

		System.out.println("execute PlanningTask: " + name);
		// The header is stored in the top parent's context under "soapHeader"; without it the
		// endpoint stays null and humanTask sends nothing.
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		String soapCommandEndpoint = null;
		if (header != null) {
			soapCommandEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"));
			System.out.println("soapCommandEndpoint = " + soapCommandEndpoint);
		}
		TaskResult taskResult = new TaskResult();
		taskResult.setId(((GJaxbNode) getNode().getModel()).getId());
		taskResult.setTaskName(name);
		// A node with no "set" property gets an empty set name.
		taskResult.setSetName(GenericModelHelper.findProperty("set", ((GJaxbNode) getNode().getModel()).getProperty()) != null
				? GenericModelHelper.findProperty("set", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
				: "");

		JSONObject formHumanTask = new JSONObject();

		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		// Computed once and reused for both totals; the returned map always holds "duration" and
		// "cost", defaulting to 0.0.
		Map<String, Double> riskImpactsOnTask = calculateRiskImpact(request);
		// Stays 0 unless duration is calculated; the FIXEDRATE cost term also needs taskDuration,
		// which is set only in that branch.
		double riskImpactDurationOnTask = 0;

		//If calculate duration in request
		Double taskDuration = null;
		// Only the presence of the parameter matters; its value is not read.
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
			// Calculate new runtime:
			String durationProp = GenericModelHelper.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()) != null
					? GenericModelHelper.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
					: "0";
			// A node with no "duration" property counts as 0.
			taskDuration = Double.parseDouble(durationProp);

			Double currentDuration = (Double) execution.getVariableValue("currentDuration").getValue(execution);
			riskImpactDurationOnTask = riskImpactsOnTask.get("duration");
			// Example: currentDuration 10, duration property 5, risk impact 2 gives a new total of
			// 17 and a recorded task duration of 7.
			Double newDuration = currentDuration + taskDuration + riskImpactDurationOnTask;
			taskResult.setTaskDuration(taskDuration + riskImpactDurationOnTask);
			taskResult.setCurrentDuration(newDuration);

			execution.assignVariableValue("currentDuration", newDuration);

			System.out.println("currentDuration : " + newDuration);
			formHumanTask.put("current duration", newDuration);

			// The shared list is changed in place; the task is appended only when durations are
			// calculated.
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
			currentPath.add(taskResult);

		}

		//If calculate cost in request
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
			// Calculate new cost:
			synchronized (execution.getTopParent().getContext()) {
				// The cost total is shared by all executions under the same top parent, so the
				// lock covers the whole read, compute and write sequence and parallel branches
				// cannot overwrite each other's updates.
				Double currentCost = (Double) execution.getTopParent().getContext().get("currentCost");
				String costProp = GenericModelHelper.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()) != null
						? GenericModelHelper.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
						: "0";
				Double taskCost = Double.parseDouble(costProp);
				double riskImpactCostOnTask = riskImpactsOnTask.get("cost");
				String fixedCostProp = GenericModelHelper.findProperty("fixed cost",
						((GJaxbNode) getNode().getModel()).getProperty()) != null
								? GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
								: "0";
				Double taskFixedCost = Double.parseDouble(fixedCostProp);
				// Example: currentCost 100, cost 20, risk cost 5, fixed cost 3 gives 128.
				Double newCost = currentCost + taskCost + riskImpactCostOnTask + taskFixedCost;
				String category = GenericModelHelper.findProperty("category", ((GJaxbNode) getNode().getModel()).getProperty())
						.getValue();
				// For fixed-rate tasks the extra risk duration is also charged at cost per unit of
				// duration. Example: cost 20, duration 5, risk duration 2 adds 8, so the total
				// becomes 136.
				if ("FIXEDRATE".equals(category) && taskDuration != null) {
					newCost = currentCost + taskCost + riskImpactCostOnTask + taskFixedCost
							+ (riskImpactDurationOnTask * (taskCost / taskDuration));
				}
				// The task's cost is the difference in totals, so it includes the fixed, risk and
				// rate parts.
				taskResult.setTaskCost(newCost - currentCost);
				taskResult.setCurrentCost(newCost);
				execution.getTopParent().getContext().put("currentCost", newCost);

				System.out.println("currentCost : " + newCost);
				formHumanTask.put("current cost", newCost);
			}
		}

		if (ParametersUtil.getParameterByName(request.getParameter(), "breakpoints") != null) {
			String breakpointsString = ParametersUtil.getParameterByName(request.getParameter(), "breakpoints").getValue();
			// Brackets are stripped and entries split on commas; quotes are not removed here,
			// unlike for risks. Each matching entry sends one popup, so a name listed twice sends
			// two.
			List<String> breakpoints = Arrays.asList(breakpointsString.replace("[", "").replace("]", "").split(","));
			for (String breakpoint : breakpoints) {
				if (breakpoint.trim().equals(name.trim())) {
					humanTask(formHumanTask, sender, soapCommandEndpoint, getNode(), execution);
				}
			}
		}

		System.out.println("end task");
	}

	/**
	 * Returns zero impacts unless a requested risk has an impact entry whose first task is named
	 * like this node; the first such entry ends the search.
	 */
	private Map<String, Double> calculateRiskImpact(GJaxbRunSync request) throws Exception {

		Map<String, Double> impactsValue = new HashMap<>();
		impactsValue.put("duration", 0.0);
		impactsValue.put("cost", 0.0);

		if (ParametersUtil.getParameterByName(request.getParameter(), "risks") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "risks").getValue();
			List<String> risks = Arrays
					.asList(risksString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			GJaxbNode task = (GJaxbNode) getNode().getModel();
			GJaxbGenericModel def = (GJaxbGenericModel) task.findTopParent();

			// A GenericModelManager instance is put into the definition
			// user data.
			GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
			List<GJaxbNode> risksModel = manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"));
			for (GJaxbNode riskModel : risksModel) {
				for (String risk : risks) {
					// Outer loop over risk nodes and inner loop over requested names; matching
					// uses trimmed names.
					if ((GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim()).equals(risk.trim())) {
						GJaxbProperty impactsString = GenericModelHelper.findProperty("impacts", riskModel.getProperty());
						if (!(impactsString.getValue().trim()).isEmpty()) {
							// Any "//'" in the stored impacts is replaced by a double quote before
							// the text is pretty-printed and parsed.
							JSONArray impactsJSON = new JSONArray(
									JSONPrettyPrinter.createPrettyJSON(impactsString.getValue().replace("//'", "\"")));
							for (int i = 0; i < impactsJSON.length(); i++) {
								JSONObject impactJSON = impactsJSON.getJSONObject(i);

								JSONArray tasks = null;
								// The "task" field may be a JSON array or a string holding one;
								// only the first entry's name is compared.
								if (impactJSON.get("task") instanceof JSONArray) {
									tasks = impactJSON.getJSONArray("task");
								} else {
									tasks = new JSONArray(impactJSON.getString("task").replace("//'", "\""));
								}
								String taskName = tasks.getJSONObject(0).getString("name");

								// A matching impact replaces the zero defaults; an empty duration
								// or cost string leaves that default in place.
								if (taskName.trim().equals(name.trim())) {
									String durationString = String.valueOf(impactJSON.get("duration"));
									if (!(durationString.trim()).isEmpty()) {
										double riskImpactDurationOnTask = Double.parseDouble(durationString);
										impactsValue.put("duration", riskImpactDurationOnTask);
									}

									String costString = String.valueOf(impactJSON.get("cost"));
									if (!(costString.trim()).isEmpty()) {
										double riskImpactCostOnTask = Double.parseDouble(costString);
										impactsValue.put("cost", riskImpactCostOnTask);
									}

									// Take into account strategies
									List<String> strategies = new ArrayList<>();
									if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
										String preventiveStrategiesString = ParametersUtil
												.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
										strategies.addAll(Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "")
												.replace("[", "").replace("]", "").split(",")));
									}
									if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
										String correctiveStrategiesString = ParametersUtil
												.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
										strategies.addAll(Arrays.asList(correctiveStrategiesString.trim().replace("'", "").replace("\"", "")
												.replace("[", "").replace("]", "").split(",")));
									}

									GJaxbProperty strategiesString = GenericModelHelper.findProperty("associated strategies",
											riskModel.getProperty());
									JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());

									List<String> findStrategiesForRisk = new ArrayList<>();
									// Keeps the risk's associated strategies that are activated; a
									// name present in both parameters is added twice, so its
									// reduction is applied twice.
									for (int j = 0; j < strategiesJSON.length(); j++) {

										JSONObject strategyJSON = strategiesJSON.getJSONObject(j);
										String strategyName = (String) strategyJSON.get("name");

										for (String strategyActivate : strategies) {
											if (strategyName.trim().equals(strategyActivate.trim())) {
												findStrategiesForRisk.add(strategyName);
											}
										}
									}

									if (!findStrategiesForRisk.isEmpty()) {
										for (String strategyFound : findStrategiesForRisk) {

											// Strategy nodes are looked up in the process
											// behaviour's risk model, with a new manager built for
											// each found strategy.
											GJaxbGenericModel riskAndStrategyModel = ((ProcessBehaviour) (getNode().getParent()
													.getProcess().getBehaviour())).getRiskModel();
											GenericModelManager riskAndStrategyManager = new GenericModelManager(riskAndStrategyModel);
											List<GJaxbNode> strategyModel = riskAndStrategyManager
													.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"));
											for (GJaxbNode strategy : strategyModel) {
												if (strategyFound.equals(GenericModelHelper
														.findProperty("name", strategy.getProperty()).getValue())) {
													GJaxbProperty reducedImpactsString = GenericModelHelper.findProperty("reduced impacts",
															strategy.getProperty());
													if (reducedImpactsString != null && !(reducedImpactsString.getValue().trim()).isEmpty()) {
														JSONArray reducedImpactsJSON = parseJSONArray(reducedImpactsString.getValue());
														for (int k = 0; k < reducedImpactsJSON.length(); k++) {
															JSONObject reducedImpactJSON = reducedImpactsJSON.getJSONObject(k);

															JSONArray reducedtasks = null;
															if (reducedImpactJSON.get("task") instanceof JSONArray) {
																reducedtasks = reducedImpactJSON.getJSONArray("task");
															} else {
																reducedtasks = parseJSONArray(reducedImpactJSON.getString("task"));
															}
															String reducedTaskName = reducedtasks.getJSONObject(0).getString("name");

															// The first reduced impact naming this task is
															// subtracted from the current impact, then the
															// search in this strategy stops. Example: duration
															// impact 4 and reducedDuration 1.5 leave 2.5.
															if (reducedTaskName.trim().equals(name.trim())) {
																String reducedDurationString = String.valueOf(reducedImpactJSON.get("reducedDuration"));
																if (!(reducedDurationString.trim()).isEmpty()) {
																	double reducedRiskImpactDurationOnTask = Double.parseDouble(reducedDurationString);
																	impactsValue.put("duration", impactsValue.get("duration") - reducedRiskImpactDurationOnTask);
																}

																String reducedCostString = String.valueOf(reducedImpactJSON.get("reducedCost"));
																if (!(reducedCostString.trim()).isEmpty()) {
																	double reducedRiskImpactCostOnTask = Double.parseDouble(reducedCostString);
																	impactsValue.put("cost", impactsValue.get("cost") - reducedRiskImpactCostOnTask);
																}
																break;
															}
														}
													}
												}
											}

										}
									}
									// Returns after the first impact naming this task; later risks
									// and impacts are not read.
									return impactsValue;
								}
							}
						}
					}
				}
			}
		}
		return impactsValue;
	}

	/**
	 * Tries the raw text first, then retries with "//'" replaced by double quotes; a second
	 * failure propagates to the caller.
	 */
	private static JSONArray parseJSONArray(String j) {
		try {
			return new JSONArray(j);
		} catch (Exception e) {
			return new JSONArray(j.replace("//'", "\""));
		}
	}

	/**
	 * The popup's topic is the instance id of the node's top model, its title is the node name and
	 * its body is the form's JSON text; nothing is sent when the endpoint is null.
	 */
	public static void humanTask(JSONObject form, SOAPSender sender, String soapCommandEndpoint, Node node, Execution execution)
			throws Exception {
		GJaxbPopupMessage request = new GJaxbPopupMessage();
		GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		request.setTopicName(model.getInstanceId());
		request.setTitle(GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue());
		request.setBody(form.toString());

		if (soapCommandEndpoint != null) {
			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), soapCommandEndpoint,
					"http://www.emac.weltavo.fr/modeler/command/popupMessage");
		}
	}

	/**
	 * Sends a fixed color for this node's id in the instance model, and only when an endpoint is
	 * known.
	 */
	public static void monitoringChangeNodeColor(SOAPSender sender, String soapCommandEndpoint, Node node) throws Exception {
		if (soapCommandEndpoint != null) {
			GJaxbChangeNodeColor request = new GJaxbChangeNodeColor();
			GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
			GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
			request.setInstanceModelId(model.getInstanceId());
			request.setNodeColor("#2572ff");
			request.setNodeId(jaxbNode.getId());
			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), soapCommandEndpoint,
					"http://www.emac.weltavo.fr/modeler/command/changeNodeColor");
		}

	}
}
