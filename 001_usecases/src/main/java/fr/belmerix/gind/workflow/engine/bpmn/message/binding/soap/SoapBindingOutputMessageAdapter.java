/*
 * Builds outgoing SOAP messages from workflow variables and sends them. adaptToBindingOutput goes
 * through format, which first fills an unset variable with a default element derived from the
 * WSDL, then wraps the variable value in a Message named after the operation's input message and
 * copies it for document style. isBindingStyleRpc reads the style from the binding operation first
 * and the binding second. sendTo and sendSyncTo turn the element payload into a Document, add
 * activity and process entries to a copy of the caller context, attach a process-instance SOAP
 * header and send through the execution's sender or the shared default one.
 */
package fr.belmerix.gind.workflow.engine.bpmn.message.binding.soap;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSenderThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.message.BindingMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.omg.spec.bpmn._20100524.model.GJaxbTItemDefinition;
import gind.org.omg.spec.bpmn._20100524.model.GJaxbTTask;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTMessage;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPart;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPortType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapBindingOutputMessageAdapter implements BindingOutputMessageAdapter {

	private Logger log = Logger.getLogger(SoapBindingOutputMessageAdapter.class.getName());

	/**
	 * Must be set before format, createDefaultValue or isBindingStyleRpc run, since every WSDL
	 * lookup here goes through it.
	 */
	private WSDLDefinitionsManager wsdlManager = null;

	/**
	 * Default sender with no interceptors, used whenever the execution context has no "sender"
	 * entry.
	 */
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	public WSDLDefinitionsManager getWsdlManager() {
		return wsdlManager;
	}

	public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
		this.wsdlManager = wsdlManager;
	}

	public Message adaptToBindingOutput(Execution execution, VariableDefinition variable, String endpointName,
			QName serviceName, QName interfaceName, String operationName, BindingMessageAdapter.Direction direction,
			boolean isBindingStyleRpc) throws Exception {
		Message msg = null;

		msg = format(execution, variable, endpointName, serviceName, interfaceName, operationName, direction,
				isBindingStyleRpc);

		return msg;
	}

	private Message format(Execution execution, VariableDefinition variable, String endpointName, QName serviceName,
			QName interfaceName, String operationName, BindingMessageAdapter.Direction direction,
			boolean isBindingStyleRpc) throws Exception {
		// Lazily fills an unset variable so the payload set below is not null; the default is
		// built from the WSDL message behind the variable's item definition.
		if (execution.getVariableValue(variable.getName()) == null) {
			execution.initializeVariable(variable.getName(), createDefaultValue(variable, wsdlManager));
		}

		// The operation is found by name within the interface, and the QName of its input message
		// names the internal message.
		GJaxbTOperation op = wsdlManager.getOperationOfInterface(operationName, interfaceName);
		GJaxbTPortType itf = wsdlManager.getPortType(interfaceName);

		// Create internal formated message
		Message internalMessage = new Message(wsdlManager.getInputOfOperation(op).getMessage());
		internalMessage.setEndpoint(endpointName);
		internalMessage.setInterfaceQName(interfaceName);
		internalMessage.setServiceQName(serviceName);

		internalMessage.setPayload(execution.getVariableValue(variable.getName()));

		// Create default formated message
		Message formattedMessage = null;

		if (!isBindingStyleRpc) {
			log.finest("format as document");
			formattedMessage = formatAsDocument(internalMessage, op, direction);
		} else {
			log.finest("format as rpc");
			formattedMessage = formatAsRpc(internalMessage, itf, op, direction);
		}

		return formattedMessage;
	}

	private static Element createDefaultValue(VariableDefinition variable, WSDLDefinitionsManager wsdlManager)
			throws SOAException {
		// Requires the variable's model to be an item definition whose structureRef names a WSDL
		// message; only part index 0 is used, so a message with several parts gets a default for
		// its first part only, and an empty part list throws IndexOutOfBoundsException.
		GJaxbTItemDefinition def = (GJaxbTItemDefinition) variable.getModel();
		GJaxbTMessage message = wsdlManager.getMessage(def.getStructureRef());
		Element elmt = VariableDefinition
				.createDefaultValue(((GJaxbTPart) message.getPart().get(0)).getElement(), wsdlManager.getXSDSchemaManager());
		System.out.println("elmt = " + XMLPrettyPrinter.print(elmt));
		return elmt;
	}

	/**
	 * Copies QName, payload, endpoint, interface and service into a new Message; op and direction
	 * are not read, so document style adds no wrapping around the variable value.
	 */
	private Message formatAsDocument(Message internalMessage, GJaxbTOperation op, BindingMessageAdapter.Direction direction)
			throws Exception {
		Message formattedMessage = new Message(internalMessage.getQName());

		formattedMessage.setPayload(internalMessage.getPayload());
		formattedMessage.setEndpoint(internalMessage.getEndpoint());
		formattedMessage.setInterfaceQName(internalMessage.getInterfaceQName());
		formattedMessage.setServiceQName(internalMessage.getServiceQName());

		return formattedMessage;
	}

	private Message formatAsRpc(Message internalMessage, GJaxbTPortType itf, GJaxbTOperation op,
			BindingMessageAdapter.Direction direction) throws Exception {
		throw new Exception("Not implemented!!!");
	}

	/**
	 * Finds the binding whose type equals the interface QName, reads the style declared on the
	 * binding operation, and falls back to the binding-level style when the operation declares
	 * none; for example, a binding marked RPC with an operation marked DOCUMENT gives false,
	 * because the operation wins.
	 */
	@Override
	public boolean isBindingStyleRpc(String endpointName, QName serviceName, QName interfaceName, String operationName)
			throws Exception {
		GJaxbTOperation op = wsdlManager.getOperationOfInterface(operationName, interfaceName);
		GJaxbTPortType itf = wsdlManager.getPortType(interfaceName);
		assert (op != null);
		// Search the binding which implements this interface (could be several)
		GJaxbTBinding binding = null;
		// Bindings returned for the interface are checked again on their type so only an exact
		// match is taken; the first match wins when several qualify.
		for (GJaxbTBinding bindingItem : wsdlManager.getBindingsImplementingInterface(itf)) {
			if (bindingItem.getType() != null && bindingItem.getType().equals(interfaceName)) {
				binding = bindingItem;
				break;
			}
		}

		// Without a matching binding no style can be read, so the call fails.
		if (binding == null) {
			throw new Exception("Impossible to find binding corresponding to interface: " + itf.getName());
		}

		// Check if the binding operation overloads the protocol binding
		GJaxbTBindingOperation bOp = wsdlManager.getOperationOfBinding(operationName,
				new QName(binding.findTargetNamespace(), binding.getName()));
		GJaxbTExtensibilityElement elmtbOp = wsdlManager.getProtocolBinding(bOp);
		SOAPBindingHelper.Style style = SOAPBindingHelper.getStyle(elmtbOp);

		if (style != null && style == SOAPBindingHelper.Style.RPC) {
			return true;
		} else if (style != null && style == SOAPBindingHelper.Style.DOCUMENT) {
			return false;
		} else {
			// Reached when the operation declares neither RPC nor DOCUMENT; the binding's own
			// protocol element decides next, and lacking a style there too is an error.
			GJaxbTExtensibilityElement elmtbinding = wsdlManager
					.getProtocolBinding(new QName(binding.findTargetNamespace(), binding.getName()));
			style = SOAPBindingHelper.getStyle(elmtbinding);

			if (style != null && style == SOAPBindingHelper.Style.RPC) {
				return true;
			} else if (style != null && style == SOAPBindingHelper.Style.DOCUMENT) {
				return false;
			} else {
				throw new Exception("Impossible to find style");
			}
		}

	}

	/**
	 * A "sender" context entry must be a SOAPSenderThreadLocal, giving each thread its own sender;
	 * without it every call shares the field sender.
	 */
	private SOAPSender getSender(Execution execution) {
		if (execution.getContext().get("sender") != null) {
			SOAPSenderThreadLocal sender = (SOAPSenderThreadLocal) execution.getContext().get("sender");
			return (SOAPSender) sender.get();
		}
		return sender;
	}

	@Override
	public void sendTo(AbstractJaxbObject nodeModel, Execution execution, Message message, String address,
			Map<String, Object> context) throws Exception {

		// The payload must be an Element; it is placed in a standalone Document for sending.
		Document payload = DOMUtil.getInstance().createDocumentFromElement((Element) message.getPayload());
		// Working on a copy leaves the caller's map unchanged while the transport entries below
		// are added or overwritten.
		Map<String, Object> cloneContext = new HashMap<>();
		cloneContext.putAll(context);

		GJaxbTTask task = (GJaxbTTask) nodeModel;
		// Line breaks are removed from the task name before it becomes the local part of the
		// activity QName.
		String cleanName = cleanName(task.getName());
		cloneContext.put("bpmnActivityName", new QName(task.findTargetNamespace(), cleanName));
		cloneContext.put("processInstanceId", execution.getTopParent().getName());
		cloneContext.put("endpoint", message.getEndpoint());
		cloneContext.put("service", message.getServiceQName());
		cloneContext.put("processStatus", "RUNNING");

		Map<QName, String> headerParams = new HashMap<>();
		// The header carries the name of the top-level execution, the same value stored as
		// processInstanceId in the context.
		headerParams.put(new QName("http://www.emac.weltavo.fr/", "processInstanceIdsPath"),
				execution.getTopParent().getName());

		SOAPHeader header = new SOAPHeader(headerParams);

		// One-way send: the returned document is ignored, and the SOAP action is empty.
		getSender(execution).sendSoapRequest(payload, address, /* soapAction */"", cloneContext, header);
	}

	/**
	 * Returns an empty string for a null name; otherwise strips carriage returns, line feeds and
	 * the literal text //r and //n.
	 */
	private String cleanName(String name) {
		if (name == null) {
			return "";
		}
		return name.replace("//r", "").replace("\r", "").replace("//n", "").replace("\n", "");
	}

	/**
	 * Same preparation as sendTo, but waits for the reply and returns it as a Message.
	 */
	@Override
	public Message sendSyncTo(AbstractJaxbObject nodeModel, Execution execution, Message request, String address,
			Map<String, Object> context) throws Exception {
		Document payload = DOMUtil.getInstance().createDocumentFromElement((Element) request.getPayload());
		Map<String, Object> cloneContext = new HashMap<>();
		cloneContext.putAll(context);

		GJaxbTTask task = (GJaxbTTask) nodeModel;
		String cleanName = cleanName(task.getName());
		cloneContext.put("bpmnActivityName", new QName(task.findTargetNamespace(), cleanName));
		cloneContext.put("processInstanceId", execution.getTopParent().getName());
		cloneContext.put("endpoint", request.getEndpoint());
		cloneContext.put("service", request.getServiceQName());
		cloneContext.put("processStatus", "RUNNING");

		Map<QName, String> headerParams = new HashMap<>();
		headerParams.put(new QName("http://www.emac.weltavo.fr/", "processInstanceIdsPath"),
				execution.getTopParent().getName());

		SOAPHeader header = new SOAPHeader(headerParams);

		Document response = getSender(execution).sendSoapRequest(payload, address, /* soapAction */"", cloneContext, header);

		// The reply QName is the request QName with Response appended to the local part, so a
		// request named process gives processResponse in the same namespace.
		Message out = new Message(new QName(request.getQName().getNamespaceURI(), request.getQName().getLocalPart() + "Response"));
		out.setPayload(response);

		// A SOAP fault becomes an exception whose message is the pretty-printed fault document, so
		// out is only returned for non-fault replies.
		if (SOAPHandler.isSoapFault(response)) {
			throw new Exception(XMLPrettyPrinter.print(response));
		}

		return out;
	}

}
