/*
 * Simulates a human task by adding its duration and cost to running totals, scaled by lots to
 * produce and shifted by risk impacts. Duration accumulates in the execution variable
 * "currentDuration", and each TaskResult is appended to the "currentPath" list. Cost accumulates
 * in the root execution's context under "currentCost", with each update synchronized on that
 * context map. calculateRiskImpact matches the requested risks and activated strategies against
 * the generic model. When the task's name is listed in the "breakpoints" parameter, humanTask
 * posts the accumulated figures as a popup message to the command endpoint set by init.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.simulate;

import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil;
import fr.belmerix.gind.workflow.engine.proc.variable.TaskResult;
import fr.belmerix.gind.impedances.plugin.util.ResourceUtil;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimulateHumanTaskBehaviour extends AbstractSimpleBehaviour {

	/**
	 * Set at the start of onExecute and read by calculateRiskImpact to match impact entries, so
	 * onExecute must assign it before the risk calculation runs.
	 */
	private String name = null;

	protected String soapCommandEndpoint = null;

	public void init(String soapCommandEndpoint) {
		this.soapCommandEndpoint = soapCommandEndpoint;
	}

	@Override
	public void onExecute(Execution execution) throws Exception {
		GJaxbNode model = (GJaxbNode) getNode().getModel();
		name = GenericModelHelper.findProperty("name", model.getProperty()).getValue();
		System.out.println("simulate task: " + name);
		// calculateDuration and calculateCost act as switches by their mere presence in the run
		// request's parameters; their values are never read.
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		TaskResult taskResult = new TaskResult();
		taskResult.setId(((GJaxbNode) getNode().getModel()).getId());
		taskResult.setTaskName(name);
		// The set name falls back to an empty string when the node has no "set" property.
		taskResult.setSetName(GenericModelHelper.findProperty("set", ((GJaxbNode) getNode().getModel()).getProperty()) != null
				? GenericModelHelper.findProperty("set", ((GJaxbNode) getNode().getModel()).getProperty()).getValue() : "");

		// Collects the running totals shown at a breakpoint; it stays empty unless duration or
		// cost is calculated.
		JSONObject formHumanTask = new JSONObject();

		// **********************************
		// check the risk for this task
		// **********************************
		
		Map<String, Double> riskImpactsOnTask = calculateRiskImpact(request);
		// The duration impact is only copied from the risk map when calculateDuration is set;
		// otherwise it stays 0, and the FIXEDRATE cost term below then adds nothing.
		double riskImpactDurationOnTask = 0.;

		// **********************************
		// check the quantity for this task
		// **********************************
		
		Double numberOfLotToProduce = null;
		// The entry's key is the quantity to produce, and its value is a JSON object whose
		// "quantity" field is the lot size.
		Map.Entry<Double, String> quantityEntry = ResourceUtil.findQuantityToProduceIfExist(execution, model);		
		if (quantityEntry != null) {
			Double quantity = quantityEntry.getKey();
			Double lotSize = Double.parseDouble(new JSONObject(quantityEntry.getValue()).get("quantity").toString());
			// Lots are rounded up: quantity 250 with lot size 100 gives ceil(2.5) = 3. A quantity
			// of 0 gives 0 lots, which the > 0 checks treat as no scaling.
			numberOfLotToProduce = Math.ceil(quantity / lotSize);			
		}

		// **********************************
		// check the KPIs 
		// **********************************
		
		// Check duration
		String durationProp = GenericModelHelper.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()) != null
				? GenericModelHelper.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()).getValue() : "0";
		// A missing "duration" property defaults to "0"; a non-numeric value makes parseDouble
		// throw NumberFormatException.
		Double taskDuration = Double.parseDouble(durationProp);

		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
			// Duration is scaled per lot, e.g. duration 2 for 3 lots gives 6.
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0)
				taskDuration = taskDuration * numberOfLotToProduce;
			
			// "currentDuration" must already exist as a Double variable. Example: 10 + 6 + a risk
			// impact of 1.5 gives a new total of 17.5, while the task result records only 7.5.
			Double currentDuration = (Double) execution.getVariableValue("currentDuration").getValue(execution);
			riskImpactDurationOnTask = riskImpactsOnTask.get("duration");
			
			Double newDuration = currentDuration + taskDuration + riskImpactDurationOnTask;
			taskResult.setTaskDuration(taskDuration + riskImpactDurationOnTask);
			taskResult.setCurrentDuration(newDuration);
			execution.assignVariableValue("currentDuration", newDuration);
			System.out.println("currentDuration : " + newDuration);
			formHumanTask.put("current duration", newDuration);
			
			// The list is changed in place, and only when duration is calculated, so a cost-only
			// run never adds this task to the path.
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
			currentPath.add(taskResult);
		}

		// Check cost
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
			// "currentCost" must already be in the top parent's context. A missing entry throws
			// when the new cost is summed.
			synchronized (execution.getTopParent().getContext()) {
				Double currentCost = (Double) execution.getTopParent().getContext().get("currentCost");
				String costProp = (GenericModelHelper.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()) != null
						? GenericModelHelper.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()).getValue() : "0");
				Double taskCost = Double.parseDouble(costProp);
				// Variable cost is scaled per lot like duration, but the fixed cost below is added
				// once whatever the lot count.
				if (numberOfLotToProduce != null && numberOfLotToProduce > 0)
					taskCost = taskCost * numberOfLotToProduce;
				double riskImpactCostOnTask = riskImpactsOnTask.get("cost");

				String fixedCostProp = (GenericModelHelper.findProperty("fixed cost",
						((GJaxbNode) getNode().getModel()).getProperty()) != null
								? GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
								: "0");
				Double taskFixedCost = Double.parseDouble(fixedCostProp);

				// Example: current 100, task cost 20 (already scaled), risk impact 5 and fixed
				// cost 10 give 135.
				Double newCost = currentCost + taskCost + riskImpactCostOnTask + taskFixedCost;
				// Unlike cost and fixed cost, the "category" property gets no fallback value here.
				String category = GenericModelHelper.findProperty("category", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();
				// FIXEDRATE also prices the risk's duration impact at the task's cost per unit of
				// duration: cost 20, duration 4 and impact 2 add 2 × 5 = 10. The duration check
				// avoids dividing by zero.
				if ("FIXEDRATE".equals(category) && taskDuration > 0) {
					newCost = currentCost + taskCost + riskImpactCostOnTask + taskFixedCost
							+ riskImpactDurationOnTask * (taskCost / taskDuration);
				}

				// Stored as a difference, so the task cost includes the risk, fixed and rate
				// terms.
				taskResult.setTaskCost(newCost - currentCost);
				taskResult.setCurrentCost(newCost);
				execution.getTopParent().getContext().put("currentCost", newCost);
				System.out.println("currentCost : " + newCost);
				formHumanTask.put("current cost", newCost);
			}
		}

		// The breakpoints value is a bracketed comma list; the brackets are stripped and each
		// trimmed entry is compared with the trimmed task name. A name listed twice sends two
		// popups.
		if (ParametersUtil.getParameterByName(request.getParameter(), "breakpoints") != null) {
			String breakpointsString = ParametersUtil.getParameterByName(request.getParameter(), "breakpoints").getValue();
			List<String> breakpoints = Arrays.asList(breakpointsString.replace("[", "").replace("]", "").split(","));

			for (String breakpoint : breakpoints) {
				if (breakpoint.trim().equals(name.trim())) {
					SOAPSenderMonitoringThreadLocal sender = ((SOAPSenderMonitoringThreadLocal) execution.getContext().get("sender"));
					humanTask(formHumanTask, sender.get(), soapCommandEndpoint, getNode(), execution);
				}
			}
		}

		System.out.println("end task");

	}

	/**
	 * Returns "duration" and "cost" impacts, both 0 unless a requested risk has an impact naming
	 * this task. For each Risk node whose name is in the cleaned risks list, the first impact
	 * entry for this task sets both values. Each activated strategy's matching reduced impact then
	 * lowers them, and the method returns at once, so later risks never add to the result. It
	 * relies on the name field set by onExecute.
	 */
	private Map<String, Double> calculateRiskImpact(GJaxbRunSync request) throws Exception {

		Map<String, Double> impactsValue = new HashMap<>();
		impactsValue.put("duration", 0.);
		impactsValue.put("cost", 0.);

		// check the risk impact
		if (ParametersUtil.getParameterByName(request.getParameter(), "risks") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "risks").getValue();
			// Quotes and brackets are stripped, then the text is split on commas, e.g. "['A',
			// 'B']" becomes "A" and " B", and the entries are trimmed when compared.
			List<String> risks = Arrays.asList(risksString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			GJaxbNode task = (GJaxbNode) getNode().getModel();
			GJaxbGenericModel def = (GJaxbGenericModel) task.findTopParent();
			// The model manager is read from the user data stored under "manager" on the model's
			// DOM node.
			GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
			List<GJaxbNode> risksModel = manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"));

			for (GJaxbNode riskModel : risksModel) {
				for (String risk : risks) {
					if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim().equals(risk.trim())) {
						GJaxbProperty impactsString = GenericModelHelper.findProperty("impacts", riskModel.getProperty());
						if (!impactsString.getValue().trim().isEmpty()) {
							// Quotes written as //' in the impact text become double quotes before
							// the JSON is parsed.
							JSONArray impactsJSON = new JSONArray(JSONPrettyPrinter.createPrettyJSON(impactsString.getValue().replace("//'", "\"")));
							for (int i = 0; i < impactsJSON.length(); i++) {
								JSONObject impactJSON = impactsJSON.getJSONObject(i);

								JSONArray tasks = null;
								// "task" may be a real JSON array or a string that holds one; only
								// the name of its first element is compared.
								if (impactJSON.get("task") instanceof JSONArray) {
									tasks = impactJSON.getJSONArray("task");
								} else {
									tasks = new JSONArray(impactJSON.getString("task").replace("//'", "\""));
								}

								String taskName = tasks.getJSONObject(0).getString("name");
								if (taskName.trim().equals(this.name)) {

									// String.valueOf accepts both numeric and string JSON values;
									// an empty string keeps the default of 0.
									String durationString = String.valueOf(impactJSON.get("duration"));
									if (!durationString.trim().isEmpty()) {
										double riskImpactDurationOnTask = Double.parseDouble(durationString);
										impactsValue.put("duration", riskImpactDurationOnTask);
									}

									String costString = String.valueOf(impactJSON.get("cost"));
									if (!costString.trim().isEmpty()) {
										double riskImpactCostOnTask = Double.parseDouble(costString);
										impactsValue.put("cost", riskImpactCostOnTask);
									}

									// Activated strategies are the union of the preventive and
									// corrective lists, cleaned like the risks list, and
									// duplicates are kept.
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

									GJaxbProperty strategiesString = GenericModelHelper.findProperty("associated strategies", riskModel.getProperty());
									// This array is parsed directly, without the //' substitution
									// used for impacts.
									JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());
									List<String> findStrategiesForRisk = new ArrayList<>();
									// A strategy activated in both lists matches twice here, so
									// its reduction below is applied twice.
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

											// find the risk and strategies
											// model corresponding to the
											// current process
											GJaxbGenericModel riskAndStrategyModel = ((ProcessBehaviour) this.getNode().getParent().getProcess()
													.getBehaviour()).getSimulateProcessBehaviour().getRiskModel();
											GenericModelManager riskAndStrategyManager = new GenericModelManager(riskAndStrategyModel);
											List<GJaxbNode> strategyModel = riskAndStrategyManager
													.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"));

											// find the strategy model
											// corresponding to the current
											// strategy
											for (GJaxbNode strategy : strategyModel) {
												if (strategyFound.equals(GenericModelHelper.findProperty("name", strategy.getProperty()).getValue())) {

													GJaxbProperty reducedImpactsString = GenericModelHelper.findProperty("reduced impacts",
															strategy.getProperty());
													if (reducedImpactsString != null && !reducedImpactsString.getValue().trim().isEmpty()) {
														// parseJSONArray accepts both plain JSON and text
														// that uses //' for quotes.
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
															if (reducedTaskName.trim().equals(this.name)) {

																String reducedDurationString = String
																		.valueOf(reducedImpactJSON.get("reducedDuration"));
																if (!reducedDurationString.trim().isEmpty()) {
																	double reducedRiskImpactDurationOnTask = Double
																			.parseDouble(reducedDurationString);
																	// Reductions subtract from the impact, e.g. duration
																	// impact 5 with reducedDuration 2 leaves 3. Nothing
																	// clamps the result, so a larger reduction gives a
																	// negative impact that lowers the totals.
																	impactsValue.put("duration", impactsValue.get("duration")
																			- reducedRiskImpactDurationOnTask);
																}

																String reducedCostString = String
																		.valueOf(reducedImpactJSON.get("reducedCost"));
																if (!reducedCostString.trim().isEmpty()) {
																	double reducedRiskImpactCostOnTask = Double.parseDouble(reducedCostString);
																	impactsValue.put("cost",
																			impactsValue.get("cost") - reducedRiskImpactCostOnTask);
																}
																// Only the first reduced impact naming this task
																// counts for each strategy.
																break;
															}
														}
													}
												}
											}
										}
									}
									// Returns after the first impact for this task, even if other
									// requested risks also affect it.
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
	 * Parses the text as JSON first and only on failure retries with //' replaced by double
	 * quotes; if the second attempt also fails, its exception propagates.
	 */
	private static JSONArray parseJSONArray(String j) {

		try {
			return new JSONArray(j);
		} catch (Exception e) {
			return new JSONArray(j.replace("//'", "\""));
		}
	}

	// ---------------------------------------------------------------------------
	// HUMAN TASK
	// ---------------------------------------------------------------------------

	public static void humanTask(JSONObject form, SOAPSender sender, String soapCommandEndpoint, Node node, Execution execution) throws Exception {
		// The popup goes to the topic named by the model instance id, with the node's name as its
		// title and the form JSON as its body.
		GJaxbPopupMessage request = new GJaxbPopupMessage();
		GJaxbNode jaxbNode = ((GJaxbNode) node.getModel());
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		request.setTopicName(model.getInstanceId());
		request.setTitle(GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue());
		request.setBody(form.toString());

		// With no command endpoint the message is built but never sent, so a breakpoint then has
		// no visible effect.
		if (soapCommandEndpoint != null) {
			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), soapCommandEndpoint,
					"http://www.emac.weltavo.fr/modeler/command/popupMessage");
		}

	}

}
