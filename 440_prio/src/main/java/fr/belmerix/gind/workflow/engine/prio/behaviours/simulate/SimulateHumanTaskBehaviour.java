package fr.belmerix.gind.workflow.engine.prio.behaviours.simulate;

import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.impedances.plugin.util.ResourceUtil;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Simulates a human task: builds the task result and figures, lets each selected impedance plugin
 * compute on the task, then shows a popup when the task name is listed as a breakpoint.
 */
public class SimulateHumanTaskBehaviour extends AbstractSimpleBehaviour {

	private String name = null;
	protected String websocketCommandSOAPEndpoint = null;

	@Override
	public void init(String websocketCommandSOAPEndpoint) throws Exception {
		// When this stays null, humanTask builds the popup but never sends it.
		this.websocketCommandSOAPEndpoint = websocketCommandSOAPEndpoint;
	}

	@Override
	public void onExecute(Execution execution) throws Exception {
		GJaxbNode model = (GJaxbNode) this.getNode().getModel();
		this.name = GenericModelHelper.findProperty("name", model.getProperty()).getValue();
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		TaskResult taskResult = new TaskResult();
		taskResult.setId(((GJaxbNode) this.getNode().getModel()).getId());
		taskResult.setTaskName(this.name);
		// When the node has no set property, the set name is an empty string.
		taskResult.setSetName(GenericModelHelper.findProperty("set", ((GJaxbNode) this.getNode().getModel()).getProperty()) != null
				? GenericModelHelper.findProperty("set", ((GJaxbNode) this.getNode().getModel()).getProperty()).getValue()
				: "");

		// form human task representation => represents the informations required by the
		// user to perform the task (onto, data, quantity ...)
		JSONObject formHumanTask = new JSONObject();
		// for each selected impedances, we calculate the risk impact on this:
		Map<String, JSONObject> riskImpactsOnTask = this.calculateRiskImpact(request);
		// This is never changed in this method. Plugins only see it through additionalData.
		Double riskImpactDurationOnTask = 0.0;
		// quantity to produce (key) and its resource description (value), if any
		Map.Entry<Double, String> quantityEntry = ResourceUtil.findQuantityToProduceIfExist(execution, model);
		// Stays null when no quantity to produce is found, and plugins get that null in
		// additionalData.
		Double numberOfLotToProduce = null;
		if (quantityEntry != null) {
			Double quantity = quantityEntry.getKey();
			// we should take the lot size
			Double lotSize = Double.parseDouble(
					new JSONArray(new JSONObject(quantityEntry.getValue()).get("utilization quantity").toString()).getJSONObject(0).getJSONArray("value")
							.getJSONObject(0).get("value").toString());

			// Partial lots count as a whole lot, e.g. a quantity of 250 with a lot size of 100
			// gives 3 lots.
			numberOfLotToProduce = Math.ceil(quantity / lotSize);
		}

		// we take the duration of the task
		Double taskDuration = 0.0;
		if (GenericModelHelper.findProperty("duration", ((GJaxbNode) this.getNode().getModel()).getProperty()) != null) {
			String durationProp = GenericModelHelper.findProperty("duration", ((GJaxbNode) this.getNode().getModel()).getProperty()).getValue();
			// The duration is read as the first object of the first inner array, e.g.
			// [[{"value":"12"}]] gives 12.0. Without the property the duration stays 0.
			JSONArray durationPropArray = new JSONArray(durationProp).getJSONArray(0);
			JSONObject durationPropObj = durationPropArray.getJSONObject(0);
			taskDuration = Double.parseDouble(durationPropObj.get("value").toString());
		}
		Map<String, Object> additionalData = new HashMap<String, Object>();
		additionalData.put("formHumanTask", formHumanTask);
		additionalData.put("riskImpactsOnTask", riskImpactsOnTask);
		additionalData.put("riskImpactDurationOnTask", riskImpactDurationOnTask);
		additionalData.put("taskDuration", taskDuration);
		additionalData.put("numberOfLotToProduce", numberOfLotToProduce);
		additionalData.put("taskResult", taskResult);
		// Plugins are called in the order of the selectedImpedances array, and all of them receive
		// this same map. formHumanTask is the same object as the one in the map, so the popup sent
		// below shows its content as it stands after every plugin has run.
		if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {

			JSONArray selectedImpedances = new JSONArray(
					ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
			for (int i = 0; i < selectedImpedances.length(); i++) {
				JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
				// let's call each impedeance to calculate the impedannce on this reasorce...
				((ProcessBehaviour) this.getNode().getProcess().getBehaviour()).getImpedanceManager().getMetaImpedances()
						.get(impedanceSelected.getString("name")).calculImpedanceOnTask(this.getNode(), execution, additionalData);

			}
		}
		// human task process mean if our task have names contained in breakPoints
		// array, then the process is named now human task:

		if (ParametersUtil.getParameterByName(request.getParameter(), "breakpoints") != null) {
			String breakpointsString = ParametersUtil.getParameterByName(request.getParameter(), "breakpoints").getValue();
			// Unlike the risk and strategy lists, quotes are not stripped here, so a breakpoint
			// matches only when it is written without quotes, e.g. "[Task A, Task B]".
			List<String> breakpoints = Arrays.asList(breakpointsString.replace("[", "").replace("]", "").split(","));
			// A name listed twice sends the popup twice.
			for (String breakpoint : breakpoints) {
				if (breakpoint.trim().equals(this.name.trim())) {
					// The SOAP sender comes from the execution context under the key "sender".
					SOAPSenderMonitoringThreadLocal sender = (SOAPSenderMonitoringThreadLocal) execution.getContext().get("sender");
					// display the human task:
					humanTask(formHumanTask, sender.get(), this.websocketCommandSOAPEndpoint, this.getNode(), execution);
				}
			}
		}

	}

	/*
	 * Computes, for each selected impedance, the impact of the activated risks on this task,
	 * adjusted by the activated strategies treating those risks.
	 */
	
	private Map<String, JSONObject> calculateRiskImpact(GJaxbRunSync request) throws Exception {
		// with this map, for each impedance put the initial impact 0, and also the
		// operator
		Map<String, JSONObject> impactsValue = new HashMap<String, JSONObject>();
		// Only impedances flagged as reducible by strategies get an entry, starting at 0 with "+".
		// Later lookups by impedance name rely on this same filter, so they always find an entry.
		if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
			JSONArray selectedImpedances = new JSONArray(
					ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
			for (int i = 0; i < selectedImpedances.length(); i++) {
				JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
				if (((ProcessBehaviour) this.getNode().getProcess().getBehaviour()).getImpedanceManager().getMetaImpedances()
						.get(impedanceSelected.getString("name")).getMetaImpedanceModel().isIsAnReducedImpactForStrategy()) {
					JSONObject impact = new JSONObject();
					impact.put("value", 0.0);
					impact.put("operator", "+");
					impactsValue.put(impedanceSelected.getString("name"), impact);
				}
			}
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats").getValue();
			// Quotes and brackets are stripped before splitting, e.g. "['R1', 'R2']" gives "R1"
			// and " R2", and each is trimmed when compared.
			List<String> risks = Arrays
					.asList(risksString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			GJaxbNode task = (GJaxbNode) this.getNode().getModel();
			GJaxbGenericModel risksModel = ((ProcessBehaviour) this.getNode().getProcess().getBehaviour()).getRiskModel();
			GenericModelManager manager = new GenericModelManager(risksModel);
			// Only nodes of type Implementation Risk in the core-model namespace are matched
			// against the activated risks.
			List<GJaxbNode> allRisks = manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Implementation Risk"));
			for (GJaxbNode riskModel : allRisks) {
				// if the current risk is contained on the Risk activated by the user => we
				// process it !
				for (String risk : risks) {
					if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim().equals(risk.trim())) {
						GJaxbProperty impactsString = GenericModelHelper.findProperty("Impacts on tasks", riskModel.getProperty());

						// we should parse the impacts, calculate them on task, and look for the
						// activated strategies if exist
						if (impactsString != null && !impactsString.getValue().trim().isEmpty()) {
							JSONArray impactsJSON = new JSONArray(
									JSONPrettyPrinter.createPrettyJSON(impactsString.getValue().replace("//\'", "\"")));
							// for each change check if the corresponding task is the current task
							for (int i = 0; i < impactsJSON.length(); i++) {
								JSONArray impactJSON = impactsJSON.getJSONArray(i);
								List<GJaxbProperty> impactTaskProperties = GenericModelHelper.convertJSONArrayToPropertyList(impactJSON);
								// Only the first impact entry whose task equals this name is
								// applied, and the method returns right after it, so later risks
								// or entries for the same task are never counted.
								String taskName = new JSONArray(GenericModelHelper.findProperty("task", impactTaskProperties).getValue())
										.getJSONArray(0).getJSONObject(0).get("value").toString();
								// if task form the JSON was found then check the impacts
								if (taskName.trim().equals(this.name)) {
									// if a selected impedance exist then check its impact and sum with it current
									// impact on the current task
									if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
										JSONArray selectedImpedances = new JSONArray(
												ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
										for (int j = 0; j < selectedImpedances.length(); j++) {
											JSONObject impedanceSelected = selectedImpedances.getJSONObject(j);
											if (((ProcessBehaviour) this.getNode().getProcess().getBehaviour())
													.getImpedanceManager().getMetaImpedances().get(impedanceSelected.getString("name"))
															.getMetaImpedanceModel().isIsAnReducedImpactForStrategy()) {

												String impedanceName = impedanceSelected.get("name").toString();
												GJaxbProperty impedanceProp = GenericModelHelper.findProperty(impedanceName, impactTaskProperties);
												if (impedanceProp != null) {
													JSONArray impedanceArray = new JSONArray(impedanceProp.getValue()).getJSONArray(0);
													List<GJaxbProperty> impedanceValProp = GenericModelHelper
															.convertJSONArrayToPropertyList(impedanceArray);
													double riskImpactOnTask = Double
															.parseDouble(GenericModelHelper.findProperty("value", impedanceValProp).getValue());
													String operator = GenericModelHelper.findProperty("operator", impedanceValProp).getValue().trim();
													// A matching risk impact replaces the starting value
													// and operator rather than adding to them. The
													// stored operator is not used by the strategy
													// arithmetic below, which uses the strategy's own
													// operator.
													impactsValue.get(impedanceName).put("value", riskImpactOnTask);
													impactsValue.get(impedanceName).put("operator", operator);
												}

											}
										}
									}
									// now let's process strategies: (a risk can have several
									// strategies)
									// we check for each node, if there's risk activated

									// first check strategies array and create a list of them. Since the strategies
									// array contains only preventive and correntive strategy names, so if a
									// strategy
									// has same name as a given strategy ,it will be included and processed

									List<String> strategies = new ArrayList<String>();
									if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
										String preventiveStrategiesString = ParametersUtil
												.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
										strategies.addAll(Arrays.asList(preventiveStrategiesString.trim().replace("\'", "").replace("\"", "")
												.replace("[", "").replace("]", "").split(",")));
									}
									if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
										String correctiveStrategiesString = ParametersUtil
												.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
										strategies.addAll(Arrays.asList(correctiveStrategiesString.trim().replace("\'", "").replace("\"", "")
												.replace("[", "").replace("]", "").split(",")));
									}

									// now all strategies names are in this array, and we use it to check if some
									// nodes with this names was found.

									List<GJaxbNode> associatedStrategiesNode = (List) manager.findOutputEdgesOfNode(riskModel)
											.stream().filter((e) -> e.getRole().contains("treated by"))
											.map((e) -> e.getTarget()).collect(Collectors.toList());
									// A strategy named in both the preventive and corrective lists
									// is added twice, so its reduction is applied twice.
									List<GJaxbNode> findStrategiesForRisk = new ArrayList<GJaxbNode>();
									for (GJaxbNode strategy : associatedStrategiesNode) {
										String strategyName = GenericModelHelper.findProperty("name", strategy.getProperty()).getValue();
										for (String strategyActivate : strategies) {
											if (strategyName.trim().equals(strategyActivate.trim())) {
												findStrategiesForRisk.add(strategy);
											}
										}
									}
									// if one or more strategi for the current risk was found => we process each one.
									if (!findStrategiesForRisk.isEmpty()) {

										// the strategy was found so we sould process its impact and check if it
										// concerns the current task
										for (GJaxbNode strategy : findStrategiesForRisk) {
											GJaxbProperty reducedImpactsString = GenericModelHelper.findProperty("reduced impacts on tasks",
													strategy.getProperty());
											if (reducedImpactsString != null && !reducedImpactsString.getValue().trim().isEmpty()) {
												// Only the first element of the reduced impacts
												// array is read.
												JSONArray reducedImpactsJSON = new JSONArray(reducedImpactsString.getValue()).getJSONArray(0);
												List<GJaxbProperty> reducedImpacts = GenericModelHelper
														.convertJSONArrayToPropertyList(reducedImpactsJSON);
												GJaxbProperty reducetask = GenericModelHelper.findProperty("task", reducedImpacts);
												String reducedTaskName = new JSONArray(reducetask.getValue()).getJSONArray(0).getJSONObject(0)
														.getString("value");
												// if strategy couldn't change the current task => no way to process it
												if (reducedTaskName.trim().equals(this.name)) {
													// we check the impedances and see if the strategy change them:
													if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
														JSONArray selectedImpedances = new JSONArray(ParametersUtil
																.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
														for (int j = 0; j < selectedImpedances.length(); j++) {
															JSONObject impedanceSelected = selectedImpedances.getJSONObject(j);
															if (((ProcessBehaviour) this.getNode().getProcess()
																	.getBehaviour()).getImpedanceManager().getMetaImpedances()
																			.get(impedanceSelected.getString("name")).getMetaImpedanceModel()
																					.isIsAnReducedImpactForStrategy()) {

																// we check if the current impedances, is also affected by strategy (if the impedance is in the
																// reducedimpacts)
																GJaxbProperty impedanceValue = GenericModelHelper
																		.findProperty(impedanceSelected.getString("name"), reducedImpacts);
																if (impedanceValue != null) {
																	JSONArray impedanceArray = new JSONArray(impedanceValue.getValue())
																			.getJSONArray(0);
																	List<GJaxbProperty> impedanceValProp = GenericModelHelper
																			.convertJSONArrayToPropertyList(impedanceArray);
																	double reducedRiskImpactOnTask = Double.parseDouble(
																			GenericModelHelper.findProperty("value", impedanceValProp).getValue());
																	String operator = GenericModelHelper
																			.findProperty("operator", impedanceValProp).getValue().trim();
																	// An operator other than + - / * leaves this at 0,
																	// and that 0 overwrites the impact.
																	double newImpact = 0;
																	// Applied to the current impact, e.g. risk value 10
																	// with strategy "-" 3 gives 7, "/" 2 gives 5, "*"
																	// 0.5 gives 5.
																	if (operator.equals("+")) {
																		newImpact = impactsValue.get(impedanceSelected.getString("name"))
																				.getDouble("value") + reducedRiskImpactOnTask;

																	} else if (operator.equals("-")) {
																		newImpact = impactsValue.get(impedanceSelected.getString("name"))
																				.getDouble("value") - reducedRiskImpactOnTask;
																	} else if (operator.equals("/")) {
																		// Rejected explicitly because double division by
																		// zero would give Infinity or NaN instead of
																		// failing.
																		if (reducedRiskImpactOnTask == 0) {
																			throw new Exception(
																					"the value of reduced impact cannot be null with / operator");
																		} else {
																			newImpact = impactsValue.get(impedanceSelected.getString("name"))
																					.getDouble("value") / reducedRiskImpactOnTask;
																		}
																	} else if (operator.equals("*")) {
																		newImpact = impactsValue.get(impedanceSelected.getString("name"))
																				.getDouble("value") * reducedRiskImpactOnTask;
																	}
																	impactsValue.get(impedanceSelected.getString("name")).put("value", newImpact);
																}

															}
														}
													}
												}
											}
										}
									}
									// risk targets the current task and has been found, we stop it.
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
	 * this function is responsible for displaying the HumanTask on browser: it sends
	 * the human task form as a popup message to the websocket command endpoint
	 * @param form
	 * @param websocketCommandSOAPEndpoint
	 */
	public static void humanTask(JSONObject form, SOAPSender sender, String websocketCommandSOAPEndpoint, Node node, Execution execution)
			throws Exception {
		GJaxbNode jaxbNode = (GJaxbNode)node.getModel();
		GJaxbGenericModel model = (GJaxbGenericModel)jaxbNode.findTopParent();
		GJaxbGetResult request = new GJaxbGetResult();
		// The request is addressed by the instance id of the top-level model that contains the
		// node.
		request.setWebsocketId(model.getInstanceId());
		JSONObject popupMessage = new JSONObject();
		popupMessage.put("popupMessage", new JSONObject());
		popupMessage.getJSONObject("popupMessage").put("title", GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue());

		// The form is embedded as a serialized string, so the body is JSON text inside the popup
		// JSON.
		popupMessage.getJSONObject("popupMessage").put("body", form.toString());

		request.setJsonResult(popupMessage.toString());
		if (websocketCommandSOAPEndpoint != null) {
			// The last argument is the SOAP action of the websocket getResult command.
			sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), websocketCommandSOAPEndpoint, "http://www.emac.weltavo.fr/websocket/command/getResult");
		}
	}

}
