/*
 * Runs a human-task node and reports its progress to a monitoring endpoint. On each execution it
 * reads the node's "name" property and makes sure a "runSyncResponse" variable exists. It takes
 * the SOAP command endpoint from the "soapHeader" stored in the top-level context. It hands the
 * node to the simulation or orchestration delegate according to the cached run request, then
 * notifies matching process-generator extensions. The node is colored "#2572ff" when all of this
 * finishes and "#ff0000" when any Throwable escapes; the Throwable is rethrown after coloring.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours;

import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.orchestrate.OrchestrateHumanTaskBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.simulate.SimulateHumanTaskBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import javax.xml.namespace.QName;

public class HumanTaskBehaviour extends AbstractSimpleBehaviour {
	/**
	 * Reassigned from the node's "name" property on every call and used only in the start log
	 * line.
	 */
	private String name = null;
	private SimulateHumanTaskBehaviour simulateHummanTaskBehaviour = new SimulateHumanTaskBehaviour();
	private OrchestrateHumanTaskBehaviour orchestrateHumanTaskBehaviour = new OrchestrateHumanTaskBehaviour();
	/**
	 * Only written when a "soapHeader" is present, so without one it keeps the value from an
	 * earlier execution of this instance. Null means no color message is sent.
	 */
	protected String soapCommandEndpoint = null;

	@Override
	public void onExecute(Execution execution) throws Exception {
		try {
			this.name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty())
					.getValue();
			// Created only when absent, so a response already built by an earlier task in this
			// execution is kept.
			if (execution.getVariableValue("runSyncResponse") == null) {
				execution.initializeVariable(new VariableDefinition("runSyncResponse", null, null),
						SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
			}
			System.out.println("start task: " + this.name);
			// The request is parsed once and cached on the top parent's context, so every task
			// sees the same execution type.
			GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

			SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
			if (header != null) {
				soapCommandEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"));
				System.out.println("soapCommandEndpoint = " + soapCommandEndpoint);
			}



			// Any execution type other than SIMULATION or ORCHESTRATION runs neither delegate, but
			// extensions are still notified and the node is still colored.
			if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
				simulateHummanTaskBehaviour.init(soapCommandEndpoint);
				simulateHummanTaskBehaviour.setNode(getNode());
				simulateHummanTaskBehaviour.onExecute(execution);
			} else {
				if (request.getExecutionType().equals(GJaxbExecType.ORCHESTRATION)) {
					orchestrateHumanTaskBehaviour.init(soapCommandEndpoint);
					orchestrateHumanTaskBehaviour.setNode(getNode());
					orchestrateHumanTaskBehaviour.onExecute(execution);
				}
			}
			// An extension is called only when three things hold: the generator has one, the
			// process has a deduction strategy name, and the generator's strategy class simple
			// name contains that name. For example, the name "Foo" matches a class named
			// "FooStrategy".
			for (AbstractProcessGenerator gen : ((ProcessBehaviour) getNode().getProcess().getBehaviour())
					.getProcessGenerators()) {
				if (gen.getWorkflowRunnerExtension() != null && ((ProcessBehaviour) getNode().getProcess().getBehaviour()).getDeductionStrategyName() != null
						&& gen.getDeductionStrategy().getClass().getSimpleName()
						.contains(((ProcessBehaviour) getNode().getProcess().getBehaviour()).getDeductionStrategyName())) {
					gen.getWorkflowRunnerExtension().onHumanTaskExecuteEnded(execution, getNode());
				}
			}

			System.out.println("end task");

			// The sender is read from this execution's own context, not from the top parent's
			// context.
			SOAPSenderMonitoringThreadLocal sender = ((SOAPSenderMonitoringThreadLocal) execution.getContext()
					.get("sender"));

			monitoringChangeNodeColor(sender.get(), soapCommandEndpoint, getNode(), "#2572ff");
		} catch (Throwable e) {
			SOAPSenderMonitoringThreadLocal sender = ((SOAPSenderMonitoringThreadLocal) execution.getContext()
					.get("sender"));
			monitoringChangeNodeColor(sender.get(), soapCommandEndpoint, getNode(), "#ff0000");
			throw e;
		}
	}
	
	/**
	 * Does nothing when the endpoint is null. Otherwise it sends a change-node-color command
	 * naming the root model instance and this node's id. The method is static, so other behaviours
	 * can send the same message.
	 */
	public static void monitoringChangeNodeColor(SOAPSender sender, String soapCommandEndpoint, Node node, String color)
			throws Exception {
		if(soapCommandEndpoint != null){
			GJaxbChangeNodeColor request = new GJaxbChangeNodeColor();
			GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
			// Walks up to the root generic model, because the command identifies the model
			// instance by the root's instance id.
			GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
			request.setInstanceModelId(model.getInstanceId());
			request.setNodeColor(color);
			request.setNodeId(jaxbNode.getId());
			sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), soapCommandEndpoint,
					"http://www.emac.weltavo.fr/modeler/command/changeNodeColor");
		}
	}

}
