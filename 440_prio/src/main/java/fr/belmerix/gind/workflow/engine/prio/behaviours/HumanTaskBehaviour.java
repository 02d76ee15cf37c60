/*
 * Runs a human-task node of a workflow and reports its progress to a modeler as node colours sent
 * over SOAP. onExecute takes the command endpoint from the SOAP header in the top-level execution
 * context and marks the node blue. It then hands the work to the simulation or orchestration
 * delegate according to the request's execution type, lets matching process generators react, and
 * marks the node green, or red if anything throws. Colour messages are only sent for orchestration
 * runs, and after one failed send a static flag stops every later attempt from any instance.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.orchestrate.OrchestrateHumanTaskBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.simulate.SimulateHumanTaskBehaviour;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HumanTaskBehaviour extends AbstractSimpleBehaviour {

	private static Logger LOG = LoggerFactory.getLogger(HumanTaskBehaviour.class.getName());

	private String name = null;
	private SimulateHumanTaskBehaviour simulateHummanTaskBehaviour = new SimulateHumanTaskBehaviour();
	private OrchestrateHumanTaskBehaviour orchestrateHumanTaskBehaviour = new OrchestrateHumanTaskBehaviour();

	// Set after the first failure so that no further color changes (and warnings) are attempted
	private static boolean UNAVAILABLE_SOAP_COMMAND_SERVICE = false;
	/**
	 * Held per instance and overwritten by each execution that finds a header; when no header is
	 * stored, the value from an earlier execution stays.
	 */
	protected String websocketCommandSOAPEndpoint = null;

	private SOAPSender senderWithoutMonitoring = null;

	public HumanTaskBehaviour() throws Exception {
		// The empty interceptor array means colour requests are sent with no interceptors
		// attached.
		senderWithoutMonitoring = new SOAPSender(new SOAPInterceptor[0]);
	}

	@Override
	public void onExecute(Execution execution) throws Exception {
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		try {
			// The websocketCommandSOAPEndpoint is retrieved from the SOAP header stored in the context
			SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
			if (header != null) {
				websocketCommandSOAPEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "websocketCommandSOAPEndpoint"));
			}
			// Blue marks the node as running; this and the other colour calls do nothing outside
			// orchestration runs.
			monitoringChangeNodeColor(request, senderWithoutMonitoring, websocketCommandSOAPEndpoint, getNode(), "#2572ff");

			// Any failure from here on, including a lookup of the node's name property, is caught
			// below and turns the node red.
			this.name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();

			// CALCULATION shares the simulation delegate with SIMULATION; any other execution type
			// runs no delegate but still notifies generators and turns green.
			if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
				// The simulation task execution
				simulateHummanTaskBehaviour.init(websocketCommandSOAPEndpoint);
				simulateHummanTaskBehaviour.setNode(getNode());
				simulateHummanTaskBehaviour.onExecute(execution);
			} else if (request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
				// The calculation task execution
				simulateHummanTaskBehaviour.init(websocketCommandSOAPEndpoint);
				simulateHummanTaskBehaviour.setNode(getNode());
				simulateHummanTaskBehaviour.onExecute(execution);
			} else if (request.getExecutionType().equals(GJaxbExecType.ORCHESTRATION)) {
				orchestrateHumanTaskBehaviour.init(websocketCommandSOAPEndpoint);
				orchestrateHumanTaskBehaviour.setNode(getNode());
				orchestrateHumanTaskBehaviour.onExecute(execution);
			}
			// A generator is notified only when it has a runner extension, the process names a
			// deduction strategy, and the simple class name of the generator's strategy contains
			// that name, e.g. the name "Time" matches a class "TimeStrategy".
			for (AbstractProcessGenerator gen : ((ProcessBehaviour) getNode().getProcess().getBehaviour()).getProcessGenerators()) {
				if (gen.getWorkflowRunnerExtension() != null && ((ProcessBehaviour) getNode().getProcess().getBehaviour()).getDeductionStrategyName() != null
						&& gen.getDeductionStrategy().getClass().getSimpleName().contains(((ProcessBehaviour) getNode().getProcess().getBehaviour()).getDeductionStrategyName())) {
					gen.getWorkflowRunnerExtension().onHumanTaskExecuteEnded(execution, getNode());
				}
			}
			monitoringChangeNodeColor(request, senderWithoutMonitoring, websocketCommandSOAPEndpoint, getNode(), "#0dc10d");
		} catch (Throwable e) {
			monitoringChangeNodeColor(request, senderWithoutMonitoring, websocketCommandSOAPEndpoint, getNode(), "#ff0000");
			throw e;
		}
	}

	/**
	 * Sends a changeNodeColor command for the node to the websocket command service, addressed by
	 * the instance id of the top-level model that contains the node.
	 */
	public static void monitoringChangeNodeColor(GJaxbRunSync inputRequest, SOAPSender sender, String websocketCommandSOAPEndpoint, Node node, String color) throws Exception {
		if (inputRequest.getExecutionType().equals(GJaxbExecType.ORCHESTRATION) && websocketCommandSOAPEndpoint != null && !UNAVAILABLE_SOAP_COMMAND_SERVICE) {
			GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
			GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
			GJaxbGetResult request = new GJaxbGetResult();
			request.setWebsocketId(model.getInstanceId());

			JSONObject changeNodeColor = new JSONObject();
			// The resulting JSON for a start call is {"changeNodeColor":{"nodeId":<node
			// id>,"nodeColor":"#2572ff"}}.
			changeNodeColor.put("changeNodeColor", new JSONObject());
			changeNodeColor.getJSONObject("changeNodeColor").put("nodeId", jaxbNode.getId());
			changeNodeColor.getJSONObject("changeNodeColor").put("nodeColor", color);
			request.setJsonResult(changeNodeColor.toString());

			try {
				sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), websocketCommandSOAPEndpoint, "http://www.emac.weltavo.fr/websocket/command/getResult");
			} catch (Exception e) {
				LOG.warn("Not connected to ModelerCommandService. Impossible to change node color");
				UNAVAILABLE_SOAP_COMMAND_SERVICE = true;
			}
		}
	}
}
