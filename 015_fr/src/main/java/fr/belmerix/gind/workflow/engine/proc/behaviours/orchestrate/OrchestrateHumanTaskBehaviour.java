/*
 * Runs a human-task node in orchestration mode by sending it as a SOAP request. onExecute prints
 * the node's "name" property, then invokeWS builds a monitoring context from the node, its
 * top-level generic model and the execution context. invokeWS recovers the current user from an
 * encrypted SOAP header and lets HumanFunctionGenerator build the request, endpoint address and
 * SOAP action. It sends these through the sender found in the execution context. A SOAP fault or a
 * role without "human_task" ends the task with an exception, while a missing sender only logs a
 * warning.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.orchestrate;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.proc.function.AbstractFunctionGenerator;
import fr.belmerix.gind.workflow.engine.proc.function.HumanFunctionGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.w3c.dom.Document;

public class OrchestrateHumanTaskBehaviour extends AbstractSimpleBehaviour {

	/** LOG. */
	private static Logger LOG = Logger.getLogger(OrchestrateHumanTaskBehaviour.class.getName());

	/**
	 * Set by init; it stays null until init is called.
	 */
	protected String soapCommandEndpoint = null;

	public void init(String soapCommandEndpoint) {
		this.soapCommandEndpoint = soapCommandEndpoint;
	}

	@Override
	public void onExecute(Execution execution) throws Exception {
		// The node is expected to carry a "name" property, because its value is read here without
		// a null check.
		System.out.println("orchestrate task: " + GenericModelHelper
				.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue());

		invokeWS(execution);
	}

	private void invokeWS(Execution execution) throws Exception {
		// create monitoring informations
		GJaxbNode jaxbNode = ((GJaxbNode) getNode().getModel());
		String taskName = GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue();
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		// Monitoring data handed to sendSoapRequest with the request; an execution-context key
		// that was never set simply stores a null value, which HashMap accepts.
		Map<String, Object> monitoringContext = new HashMap<String, Object>();
		monitoringContext.put("modelInstanceId", model.getInstanceId());
		// The process instance id is the name of the root execution, so every nested execution of
		// the same process reports the same id.
		monitoringContext.put("processInstanceId", execution.getTopParent().getName());
		monitoringContext.put("service", execution.getContext().get("serviceQName"));
		monitoringContext.put("endpoint", execution.getContext().get("endpointName"));
		monitoringContext.put("address", execution.getContext().get("endpointURL"));
		monitoringContext.put("interface", execution.getContext().get("interfaceQName"));
		monitoringContext.put("operation", execution.getContext().get("operation"));
		monitoringContext.put("taskId", jaxbNode.getId());
		monitoringContext.put("taskName", taskName);
		monitoringContext.put("processStatus", GJaxbProcessStatusType.RUNNING);
		// A fresh empty map is created on each call, so no entries carry over from an earlier
		// invocation.
		monitoringContext.put("map", new HashMap<>());

		String invokedFunctionString = null;
		JSONArray array = null;

		// The header is read from the root execution's context, so nested executions see the same
		// caller; with no header or no currentUser entry the user stays null and is passed as null
		// to the generator.
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		GJaxbUser currentUser = null;
		if (header != null) {
			String currentUserCryptedJSON = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "currentUser"));
			if (currentUserCryptedJSON != null) {
				// The header value is encrypted JSON: it is decrypted with AES first, then
				// unmarshalled into a GJaxbUser.
				currentUser = JSONJAXBContext.getInstance().unmarshall(new AES().decrypt(currentUserCryptedJSON), GJaxbUser.class);
			}
		}

		// We try to calculate the WS request
		AbstractFunctionGenerator functionGen = null;
		// Only roles containing "human_task" are handled; any other role throws, and that message
		// reports the node type, not the role.
		if (jaxbNode.getRole().contains("human_task")) {
			functionGen = new HumanFunctionGenerator(execution, getNode(), currentUser);
			// get() on the wrapper yields the SOAP sender that performs the call together with the
			// monitoring context.
			SOAPSenderMonitoringThreadLocal sender = ((SOAPSenderMonitoringThreadLocal) execution.getContext().get("sender"));
			if (sender != null) {
				Document responseDOM = sender.get().sendSoapRequest(functionGen.getRequest(), functionGen.getEndpointAddress(),
						functionGen.getSoapAction(), monitoringContext, null);

				// A fault response aborts the task with an exception whose message carries the
				// pretty-printed fault XML.
				if (SOAPHandler.isSoapFault(responseDOM)) {
					throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
				}
			} else {
				// Without a sender no request is sent, and the task still completes normally after
				// this warning.
				LOG.warning("Impossible to find sender!!!");
			}
		} else {
			throw new Exception("This kind of function is not implemented for now: " + jaxbNode.getType());
		}

	}
}
