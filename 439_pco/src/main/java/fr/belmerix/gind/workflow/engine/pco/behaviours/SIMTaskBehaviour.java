/*
 * Runs a SIM task node: it makes sure a process variable exists to hold the run-sync response,
 * then sends SOAP commands to a command endpoint. The endpoint comes from a SOAP header in the
 * top-level execution context. If that header or endpoint is missing, nothing is sent. Otherwise a
 * popup message goes out first, then a node-colour change, both through one shared sender. The
 * popup title is the node's "name" property, and its body is the name of the target of the node's
 * first outgoing MessageFlow edge.
 */
package fr.belmerix.gind.workflow.engine.pco.behaviours;

import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.util.List;

import javax.xml.namespace.QName;

public class SIMTaskBehaviour extends AbstractSimpleBehaviour {

	/**
	 * The sender is built with no interceptors and reused for both requests.
	 */
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	@Override
	public void onExecute(Execution execution) throws Exception {
		// Initialisation de la variable du processus associée à la tâche SIM : 
		// Cette variable est le réceptacle de la réponse donnée par l'utilisateur dans
		// le message popup
		if (execution.getVariableValue("defaultProcessRunSyncOutputId") == null) {
			// The variable is initialised only when it has no value, so any value already stored
			// is kept.
			execution.initializeVariable(new VariableDefinition("defaultProcessRunSyncOutputId", null),
					SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse())
							.getDocumentElement());
		}
		System.out.println("execute SIMTask: "+GenericModelHelper.findProperty("name", ((GJaxbNode)this.getNode().getModel()).getProperty()).getValue());
		
		// The header is read from the top parent's context, so nested executions use the root
		// execution's header.
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		if(header != null) {
			String soapCommandEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"));
			if(soapCommandEndpoint != null) {
				System.out.println("soapCommandEndpoint = "+soapCommandEndpoint);
				// The popup is sent before the recolouring, so an exception here means the colour
				// change is never sent.
				humanTask(soapCommandEndpoint);
				monitoringChangeNodeColor(soapCommandEndpoint);
			}
		}

	}

	private void humanTask(String soapCommandEndpoint) throws Exception {
		GJaxbPopupMessage request = new GJaxbPopupMessage();
		GJaxbNode jaxbNode = (GJaxbNode)this.getNode().getModel();
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		// The model's instance id serves as the topic name, tying the popup to this model
		// instance.
		request.setTopicName(model.getInstanceId());
		request.setTitle(GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue());
		if(request.getTitle().equals("SIMTask_1") || request.getTitle().equals("SIMTask_23")) {
			
		System.out.println("request: "+request);}
		// The manager is taken from user data on the model's DOM node under the key "manager", and
		// is used to list the node's outgoing edges.
		GenericModelManager manager = (GenericModelManager)model.getDOMNode().getUserData("manager");
		GJaxbEdge messageFlow =  findMessageFlow(manager.findOutputEdgesOfNode(jaxbNode));
		// Without a MessageFlow edge, or one without a target, the popup is sent with no body.
		if(messageFlow != null && messageFlow.getTarget() != null)
			request.setBody(GenericModelHelper.findProperty("name",  messageFlow.getTarget().getProperty()).getValue());
		
		sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
				soapCommandEndpoint,
				"http://www.emac.weltavo.fr/modeler/command/popupMessage");
	}
	
	/**
	 * Returns the first edge whose type local part is "MessageFlow" and skips edges with a null
	 * type. Returns null for an empty list or when no edge matches.
	 */
	private GJaxbEdge findMessageFlow(List<GJaxbEdge> outputEdgesOfNode) {
		for(GJaxbEdge edge : outputEdgesOfNode) 
			if(edge.getType() != null && "MessageFlow".equals(edge.getType().getLocalPart()))
				return edge;
		return null;
	}

	private void monitoringChangeNodeColor(String soapCommandEndpoint) throws Exception {
		GJaxbChangeNodeColor request = new GJaxbChangeNodeColor();
		GJaxbNode jaxbNode = (GJaxbNode)this.getNode().getModel();
		GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
		// The node to recolour is identified by the model instance id plus the node id, with a
		// fixed colour.
		request.setInstanceModelId(model.getInstanceId());
		request.setNodeColor("#2572ff");
		request.setNodeId(jaxbNode.getId());
		sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request),
				soapCommandEndpoint,
				"http://www.emac.weltavo.fr/modeler/command/changeNodeColor");
	}

}
