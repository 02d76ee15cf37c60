/*
 * Simulates one planning task of a process run. onExecute reads the node's name, then uses the run
 * request's parameters to decide what to compute. It adds the task duration, plus any risk delays,
 * to the execution's "currentDuration" and the task cost to "currentCost". It appends a TaskResult
 * to "currentPath" and, when the task is listed as a breakpoint, sends a popup with the new totals
 * to the SOAP command endpoint taken from the header. The name field is written first in onExecute
 * and then read by calculateRiskImpact, so delays are matched to the task being executed.
 */
package fr.belmerix.gind.workflow.engine.prk.behaviours;

import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONObject;

public class PlanningTaskBehaviour extends AbstractSimpleBehaviour {

	/**
	 * Built with no interceptors and shared by every call on this instance; the static helpers
	 * take it as an argument.
	 */
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);
	private static SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Holds the current node's name between onExecute and calculateRiskImpact; each execution
	 * overwrites it.
	 */
	private String name = null;

	@Override
	public void onExecute(Execution execution) throws Exception {
		name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();

		// Stores an empty marshalled GJaxbRunSyncResponse only when the variable is missing, so a
		// value already set in this execution is kept.
		if (execution.getVariableValue("defaultProcessRunSyncOutputId") == null) {
			execution.initializeVariable(
					new VariableDefinition("defaultProcessRunSyncOutputId", null),
					SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
		}

		System.out.println("execute PlanningTask: " + name);
		// The header is looked up in the top parent execution's context; without it the endpoint
		// stays null and humanTask sends nothing.
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		String soapCommandEndpoint = null;
		if (header != null) {
			soapCommandEndpoint = header.getHeaders()
					.get(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"));
			System.out.println("soapCommandEndpoint = " + soapCommandEndpoint);
		}
		TaskResult taskResult = new TaskResult();
		taskResult.setId(((GJaxbNode) getNode().getModel()).getId());
		taskResult.setTaskName(name);
		// The set name is copied only when the node has a parent node that carries properties.
		if (((GJaxbNode) getNode().getModel()).getParentNode() != null
				&& ((GJaxbNode) getNode().getModel()).getParentNode().getProperty() != null
				&& ((GJaxbNode) getNode().getModel()).getParentNode().getProperty() != null) {
			taskResult.setSetName(
					GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getParentNode().getProperty())
							.getValue());
		}

		JSONObject formHumanTask = new JSONObject();
		// Each computation below is switched on by the mere presence of a named parameter in this
		// request; only "breakpoints", "risks" and the strategy parameters have their values read.
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		// START Calculer le risk
		double riskImpactDurationOnTask = calculateRiskImpact(request);

		// END Calculer le risk
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
			// Calcul de la durée
			String durationProp = GenericModelHelper
					.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()) != null
							? GenericModelHelper
									.findProperty("duration", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
							: "0/0/0";
			// Working days per month and per week come from the top model's global properties and
			// must parse as integers.
			int daysInMonth = Integer.parseInt(GenericModelHelper.findProperty("daysInMonth",
					((GJaxbGenericModel) getNode().getModel().findTopParent()).getGlobalProperties().getProperty())
					.getValue());
			int daysInWeek = Integer.parseInt(GenericModelHelper.findProperty("daysInWeek",
					((GJaxbGenericModel) getNode().getModel().findTopParent()).getGlobalProperties().getProperty())
					.getValue());
			// An unknown unit name falls back to DAY.
			Duration.TimeUnit timeUnit = Duration.TimeUnit.fromString(GenericModelHelper
					.findProperty("timeUnit", ((GJaxbGenericModel) getNode().getModel().findTopParent())
							.getGlobalProperties().getProperty())
					.getValue());
			// The duration text is either "months/weeks/days" or a plain day count, and no part
			// may be negative; otherwise fromString returns null. For example, "1/2/3" with 20
			// days a month and 5 a week gives 3 + 20 + 10 = 33 days.
			Duration dur = Duration.fromString(durationProp, timeUnit, daysInMonth, daysInWeek);
			float taskDuration = dur.getDurationInDays();
			// "currentDuration" must already hold a Double in this execution, because the sum
			// below adds to it directly.
			Double currentDuration = (Double) execution.getVariableValue("currentDuration")
					.getValue(new Execution[] { execution });
			// For example, a running total of 10.0, a task of 33 days and a risk delay of 2 days
			// give 45.0.
			Double newDuration = currentDuration + taskDuration + riskImpactDurationOnTask;

			// The recorded task duration includes the risk delay, not just the modelled duration.
			taskResult.setTaskDuration(taskDuration + riskImpactDurationOnTask);
			taskResult.setCurrentDuration(newDuration);

			execution.assignVariableValue("currentDuration", newDuration);

			System.out.println("currentDuration : " + newDuration);
			formHumanTask.put("current duration", newDuration);

			// The shared list is extended in place, and this only happens when durations are
			// calculated; a cost-only run adds nothing to the path.
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath")
					.getValue(new Execution[] { execution });
			currentPath.add(taskResult);
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
			// Calcul du coût
			String costProp = GenericModelHelper.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()) != null
					? GenericModelHelper
							.findProperty("cost", ((GJaxbNode) getNode().getModel()).getProperty()).getValue()
							: "0";
			// A task without a "cost" property counts as "0".
			Double taskCost = Double.parseDouble(costProp);
			Double currentCost = (Double) execution.getVariableValue("currentCost").getValue(new Execution[] { execution });
			Double newCost = currentCost + taskCost;

			taskResult.setCurrentCost(newCost);
			taskResult.setTaskCost(taskCost);

			execution.assignVariableValue("currentCost", newCost);

			System.out.println("currentCost : " + newCost);
			formHumanTask.put("current cost", newCost);
		}
		// A value such as "[A, B]" loses its brackets, is split on commas, and each trimmed entry
		// is compared with the trimmed task name. If the name is listed twice, the popup is sent
		// twice.
		if (ParametersUtil.getParameterByName(request.getParameter(), "breakpoints") != null) {
			String breakpointsString = ParametersUtil.getParameterByName(request.getParameter(), "breakpoints").getValue();
			List<String> breakpoints = Arrays.asList(breakpointsString.replace("[", "").replace("]", "").split(","));
			for (String breakpoint : breakpoints) {
				if (breakpoint.trim().equals(name.trim())) {
					// Exécuter la tache Humaine
					humanTask(formHumanTask, sender, soapCommandEndpoint, getNode(), execution);
				}
			}
		}
		System.out.println("end task");
	}

	/**
	 * Sums the delays, in days, that active risks put on this task. A risk counts when its trimmed
	 * name is in the "risks" parameter. It is then skipped only if some strategy named in
	 * "preventiveStrategies" or "correctiveStrategies" has a "riskRef" equal to that risk name.
	 * For each remaining risk, the delay children of its impact children whose "taskRef" equals
	 * this task's name are added. The result is 0 when no "risks" parameter is present.
	 */
	private double calculateRiskImpact(GJaxbRunSync request) {
		double riskImpactDurationOnTask = 0;
		if (ParametersUtil.getParameterByName(request.getParameter(), "risks") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "risks").getValue();
			List<String> risks = Arrays.asList(risksString.replace("[", "").replace("]", "").split(","));

			// Risks Model
			GJaxbNode task = ((GJaxbNode) getNode().getModel());
			GJaxbGenericModel def = (GJaxbGenericModel) task.findTopParent();
			// The model manager is read from the user data attached to the model's DOM node under
			// the key "manager".
			GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
			List<GJaxbNode> risksModel = manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/project", "risk"));
			for (GJaxbNode riskModel : risksModel) {
				for (String risk : risks) {
					if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim()
							.equals(risk.trim())) {
						// Vérifier si ce risque à une stratégie préventive ou corrective qui est activée
						List<String> strategies = new ArrayList<String>();
						// The list of activated strategy names is rebuilt for each matching risk
						// by merging both strategy parameters.
						if (ParametersUtil.getParameterByName(request.getParameter(),
								"preventiveStrategies") != null) {
							String preventiveStrategiesString = ParametersUtil
									.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
							strategies.addAll(Arrays
									.asList(preventiveStrategiesString.replace("[", "").replace("]", "").split(",")));
						}
						if (ParametersUtil
								.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
							String correctiveStrategiesString = ParametersUtil
									.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
							strategies.addAll(Arrays
									.asList(correctiveStrategiesString.replace("[", "").replace("]", "").split(",")));
						}
						// Strategy nodes of both types are collected together, so an activated
						// preventive or corrective strategy disables the risk in the same way.
						List<GJaxbNode> strategiesModel = new ArrayList<GJaxbNode>();
						strategiesModel.addAll(manager.getNodesByType(
								new QName("http://fr.belmerix.gind/prorisk/project", "preventive strategy")));
						strategiesModel.addAll(manager.getNodesByType(
								new QName("http://fr.belmerix.gind/prorisk/project", "corrective strategy")));
						boolean findStrategyForRisk = false;
						for (GJaxbNode strat : strategiesModel) {
							for (String strategyActivate : strategies) {
								if (GenericModelHelper.findProperty("name", strat.getProperty()).getValue().trim()
										.equals(strategyActivate.trim())) {
									// Vérifier si cette stratégie est pour ce risque
									if (GenericModelHelper.findProperty("riskRef", strat.getProperty()).getValue().trim()
											.equals(risk.trim())) {
										findStrategyForRisk = true;
										// The break ends only the inner loop over activated names;
										// the outer loop keeps scanning, but the flag stays true.
										break;
									}
								}
							}
						}
						// Si une stratégie est activée pour ce risque, son impact n'est pas compté
						if (!findStrategyForRisk) {
							// Si aucune stretegy est activée on prens comte les impacts
							List<GJaxbNode> impacts = findImpacts(riskModel, manager);
							// Impacts are the risk node's children, and delays are the children of
							// each impact.
							for (GJaxbNode impact : impacts) {
								List<GJaxbNode> delays = findDelays(impact, manager);
								for (GJaxbNode delay : delays) {
									// A delay counts only for the task whose name it references,
									// after trimming both names.
									String taskRef = GenericModelHelper.findProperty("taskRef", delay.getProperty()).getValue();
									if (taskRef.trim().equals(name.trim())) {
										// Trouver le délai d'impacte
										String durationProp = GenericModelHelper
												.findProperty("value", delay.getProperty()) != null
														? GenericModelHelper
																.findProperty("value", delay.getProperty())
																.getValue()
														: "0/0/0";
										// The working-day settings are read from the same global
										// properties as for the task duration, so a delay of
										// "0/1/0" adds the configured days per week.
										int daysInMonth = Integer.parseInt(GenericModelHelper
												.findProperty("daysInMonth",
														((GJaxbGenericModel) getNode().getModel().findTopParent())
																.getGlobalProperties().getProperty())
												.getValue());
										int daysInWeek = Integer.parseInt(GenericModelHelper
												.findProperty("daysInWeek",
														((GJaxbGenericModel) getNode().getModel().findTopParent())
																.getGlobalProperties().getProperty())
												.getValue());
										Duration.TimeUnit timeUnit = Duration.TimeUnit.fromString(GenericModelHelper
												.findProperty("timeUnit",
														((GJaxbGenericModel) getNode().getModel().findTopParent())
																.getGlobalProperties().getProperty())
												.getValue());
										Duration dur = Duration.fromString(durationProp, timeUnit, daysInMonth, daysInWeek);
										// A delay node with no "value" property counts as "0/0/0",
										// which adds nothing.
										riskImpactDurationOnTask += dur.getDurationInDays();
									}
								}
							}
						}
					}
				}
			}

		}
		return riskImpactDurationOnTask;
	}

	private List<GJaxbNode> findDelays(GJaxbNode impact, GenericModelManager manager) {
		return manager.getChildNodes(impact);
	}

	private List<GJaxbNode> findImpacts(GJaxbNode riskModel, GenericModelManager manager) {
		return manager.getChildNodes(riskModel);
	}

	/**
	 * Builds a popup whose topic is the model instance id, whose title is the node's name and
	 * whose body is the form's JSON text, for example {"current duration":45.0}. The body is "{}"
	 * when neither duration nor cost was calculated. Without an endpoint the request is built but
	 * never sent.
	 */
	public static void humanTask(JSONObject form, SOAPSender sender, String soapCommandEndpoint, Node node,
			Execution execution) throws Exception {
		GJaxbPopupMessage request = new GJaxbPopupMessage();
		GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		request.setTopicName(model.getInstanceId());
		request.setTitle(GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue());
		request.setBody(form.toString());
		if (soapCommandEndpoint != null) {
			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
					soapCommandEndpoint, "http://www.emac.weltavo.fr/modeler/command/popupMessage");
		}
	}

	/**
	 * Sends a command to recolour this node in the model instance to a fixed colour; it does
	 * nothing when no endpoint is known.
	 */
	public static void monitoringChangeNodeColor(SOAPSender sender, String soapCommandEndpoint, Node node)
			throws Exception {
		if (soapCommandEndpoint != null) {

			GJaxbChangeNodeColor request = new GJaxbChangeNodeColor();

			GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
			GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
			request.setInstanceModelId(model.getInstanceId());

			request.setNodeColor("#2572ff");
			request.setNodeId(jaxbNode.getId());

			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
					soapCommandEndpoint, "http://www.emac.weltavo.fr/modeler/command/changeNodeColor");
		}
	}
}
