/*
 * Prepares outgoing workflow messages for SOAP bindings and sends them. adaptToBindingOutput hands
 * off to format, which builds a Message named after the operation's input message, carrying the
 * variable's value and the endpoint, interface and service names, and then formats it as document
 * style. isBindingStyleRpc lets a caller pick that style by finding the binding for the interface
 * and reading the operation's SOAP style. sendTo and sendSyncTo wrap the payload in a document,
 * add process identifiers to a copy of the context and to a SOAP header, and send it; sendSyncTo
 * also returns the reply and turns a SOAP fault into an exception.
 */
package fr.belmerix.gind.workflow.engine.message.binding.soap;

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

import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPortType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds outgoing messages for SOAP bindings and sends them through a SOAP
 * sender.
 */

@SuppressWarnings("restriction")
public class SoapBindingOutputMessageAdapter implements BindingOutputMessageAdapter{

    /** The log. */
    private Logger log = Logger.getLogger(SoapBindingOutputMessageAdapter.class.getName());
    /**
     * Must be set through setWsdlManager before format or isBindingStyleRpc is called, since both
     * use it without checks.
     */
    private WSDLDefinitionsManager wsdlManager = null;
    /**
     * Sender with no interceptors, shared by every call through this adapter whose execution
     * context holds no "sender".
     */
    private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);
    
    /**
     * Gets the wsdl manager.
     * 
     * @return the wsdl manager
     */
    public WSDLDefinitionsManager getWsdlManager() {
        return wsdlManager;
    }

    /**
     * Sets the wsdl manager.
     * 
     * @param wsdlManager
     *            the new wsdl manager
     */
    public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
        this.wsdlManager = wsdlManager;
    }

    /**
     * Only delegates to format; all the work happens there.
     */
    public Message adaptToBindingOutput(Execution execution, VariableDefinition variable, String endpointName, QName serviceName, QName interfaceName, String operationName,
            BindingMessageAdapter.Direction direction, boolean isBindingStyleRpc)
            throws Exception {
        Message msg = null;
        msg = format(execution, variable, endpointName, serviceName, interfaceName, operationName, direction, isBindingStyleRpc);
        return msg;
    }

    /**
     * Format.
     * 
     * @param isBindingStyleRpc
     *            whether the binding uses the RPC style
     * @return the formatted message
     * @throws Exception
     *             if the message cannot be formatted
     */
    private Message format(Execution execution, VariableDefinition variable, String endpointName, QName serviceName, QName interfaceName, String operationName, 
            BindingMessageAdapter.Direction direction, boolean isBindingStyleRpc)throws Exception {
        if (execution.getVariableValue(variable.getName()) == null) {
            execution.initializeVariable(variable, createDefaultValue(variable, wsdlManager));
        }
        // The operation is resolved by name within the interface; its input message QName becomes
        // the name of the internal message.
        GJaxbTOperation op = wsdlManager.getOperationOfInterface(operationName, interfaceName);
        GJaxbTPortType itf = wsdlManager.getPortType(interfaceName);
        Message internalMessage = new Message(wsdlManager.getInputOfOperation(op).getMessage(), endpointName);
        internalMessage.setEndpoint(endpointName);
        internalMessage.setInterfaceQName(interfaceName);
        internalMessage.setServiceQName(serviceName);
        // The payload is the variable's current value, read from the execution by name.
        internalMessage.setPayload(execution.getVariableValue(variable.getName()));
        Message formattedMessage = null;
        // The flag can come from isBindingStyleRpc below; false selects document formatting.
        if (!isBindingStyleRpc) {
            log.finest("format as document");
            formattedMessage = formatAsDocument(internalMessage, op, direction);
        } else {
            log.finest("format as rpc");
            formattedMessage = formatAsRpc(internalMessage, itf, op, direction);
        }
        return formattedMessage;
    }

    /**
     * Creates the default value.
     * 
     * @param variable
     *            the variable
     * @param wsdlManager
     *            the wsdl manager
     * @return the element
     * @throws SOAException
     *             the sOA exception
     */
    private static Element createDefaultValue(VariableDefinition variable, WSDLDefinitionsManager wsdlManager) throws SOAException {
        throw new RuntimeException("Not Implemented!!!");
    }

    /**
     * Format as document.
     * 
     * @param internalMessage
     *            the internal message
     * @param op
     *            the operation
     * @param direction
     *            the direction
     * @return the formatted message
     * @throws Exception
     *             if the message cannot be formatted
     */
    private Message formatAsDocument(Message internalMessage, GJaxbTOperation op, BindingMessageAdapter.Direction direction) throws Exception {
        // Document style builds a new Message with the same name, payload, endpoint, interface and
        // service, so the content goes out as it is.
        Message formattedMessage = new Message(internalMessage.getQName(), internalMessage.getEndpoint());
        formattedMessage.setPayload(internalMessage.getPayload());
        formattedMessage.setEndpoint(internalMessage.getEndpoint());
        formattedMessage.setInterfaceQName(internalMessage.getInterfaceQName());
        formattedMessage.setServiceQName(internalMessage.getServiceQName());

        return formattedMessage;
    }

    /**
     * Format as rpc.
     * 
     * @param internalMessage
     *            the internal message
     * @param itf
     *            the port type
     * @param op
     *            the operation
     * @param direction
     *            the direction
     * @return the message
     * @throws Exception
     *             always, as RPC formatting is not implemented
     */
    private Message formatAsRpc(Message internalMessage, GJaxbTPortType itf, GJaxbTOperation op, BindingMessageAdapter.Direction direction) throws Exception {
        throw new Exception("Not implemented!!!");
    }

    /**
     * Checks if is binding style rpc.
     * 
     * @param endpointName
     *            the endpoint name
     * @param serviceName
     *            the service name
     * @param interfaceName
     *            the interface name
     * @param operationName
     *            the operation name
     * @return true, if is binding style rpc
     */
    public boolean isBindingStyleRpc(String endpointName, QName serviceName, QName interfaceName, String operationName) throws Exception{
        GJaxbTOperation op = wsdlManager.getOperationOfInterface(operationName, interfaceName);
        GJaxbTPortType itf = wsdlManager.getPortType(interfaceName);
        assert op != null;

        GJaxbTBinding binding = null;
        // Of the bindings implementing the port type, the first whose type equals the requested
        // interface QName is used; bindings with no type are skipped.
        for (GJaxbTBinding binding2: wsdlManager.getBindingsImplementingInterface(itf)) {
            if (binding2.getType()!=null &&
                    binding2.getType().equals(interfaceName)) {
                binding = binding2;
                break;
            }
        }
        
        if (binding == null) {
            throw new Exception("Impossible to find binding corresponding to interface: " +itf.getName());
        }
        
        // The binding operation is found by name under the binding's qualified name, built from
        // its target namespace and local name.
        GJaxbTBindingOperation bOp = wsdlManager.getOperationOfBinding(operationName, new QName(binding.findTargetNamespace(), binding.getName()));
        SOAPBindingHelper.Style style = SOAPBindingHelper.getBindingOperationStyle(bOp);
        // Only RPC or DOCUMENT give an answer; a null style or any other value ends in the
        // exception below.
        if (style != null && style == SOAPBindingHelper.Style.RPC) {
            return true;
        }
        else if (style != null && style == SOAPBindingHelper.Style.DOCUMENT) {
            return false;
        }
        throw new Exception("Impossible to find style");
    }

    /**
     * If the execution context holds "sender", it is used as a SOAPSenderThreadLocal and the
     * sender bound to the current thread is returned; otherwise the shared field is used.
     */
    private SOAPSender getSender(Execution execution) {
        if (execution.getContext().get("sender") != null) {
            SOAPSenderThreadLocal sender = (SOAPSenderThreadLocal) execution.getContext().get("sender");
            return sender.get();
        }
        return sender;
    }
    
    @Override
    public void sendTo(AbstractJaxbObject nodeModel, Execution execution, Message message, String address, Map<String, Object> context) throws Exception {
        // The message payload must be a DOM Element; it is wrapped in a new Document for sending.
        Document payload = DOMUtil.getInstance().createDocumentFromElement((Element) message.getPayload());
        Map<String, Object> cloneContext = new HashMap();
        // The caller's context is copied so that the added keys stay out of the caller's map; they
        // replace any caller entries with the same names.
        cloneContext.putAll(context);
        cloneContext.put("processInstanceId", execution.getTopParent().getName());
        cloneContext.put("endpoint", message.getEndpoint());
        cloneContext.put("service", message.getServiceQName());
        cloneContext.put("processStatus", "RUNNING");

        Map<javax.xml.namespace.QName, String> headerParams = new HashMap<javax.xml.namespace.QName, String>();
        // The header carries the top-level execution's name under the local name
        // "processInstanceIdsPath", the same value sent in the context as "processInstanceId".
        headerParams.put(new javax.xml.namespace.QName("http://www.emac.weltavo.fr/", "processInstanceIdsPath"), execution.getTopParent().getName());

        SOAPHeader header = new SOAPHeader(headerParams);
        // The SOAP action is empty, and any response is discarded, so this call only sends.
        getSender(execution).sendSoapRequest(payload, address, "", cloneContext, header);
    }
    
    private String cleanName(String name) {
        return name.replace("//r", "").replace("\r", "").replace("//n", "").replace("\n", "");
    }

    @Override
    public Message sendSyncTo(AbstractJaxbObject nodeModel, Execution execution, Message request, String address, Map<String, Object> context) throws Exception {
        // Builds the payload, context and header the same way as sendTo, but keeps the response.
        Document payload = DOMUtil.getInstance().createDocumentFromElement((Element) request.getPayload());
        Map<String, Object> cloneContext = new HashMap();
        cloneContext.putAll(context);
        cloneContext.put("processInstanceId", execution.getTopParent().getName());
        cloneContext.put("endpoint", request.getEndpoint());
        cloneContext.put("service", request.getServiceQName());
        cloneContext.put("processStatus", "RUNNING");

        Map<javax.xml.namespace.QName, String> headerParams = new HashMap<javax.xml.namespace.QName, String>();
        headerParams.put(new javax.xml.namespace.QName("http://www.emac.weltavo.fr/", "processInstanceIdsPath"), execution.getTopParent().getName());

        SOAPHeader header = new SOAPHeader(headerParams);
        Document response = getSender(execution).sendSoapRequest(payload, address, "", cloneContext, header);
        // The reply is named after the request with "Response" appended to the local part, so
        // {ns}placeOrder gives {ns}placeOrderResponse, and it keeps the request's endpoint.
        Message out = new Message(new QName(request.getQName().getNamespaceURI(), request.getQName().getLocalPart()+ "Response"), request.getEndpoint());
        out.setPayload(response);
        // A fault response is not returned; the exception message is the pretty-printed fault
        // document.
        if (SOAPHandler.isSoapFault(response)) {
            throw new Exception(XMLPrettyPrinter.print(response));
        }
        return out;
    }
}
