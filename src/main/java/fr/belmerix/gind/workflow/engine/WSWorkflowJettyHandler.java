/*
 * Routes HTTP requests to the SOAP endpoints of deployed workflow processes. addSoapHandler wraps
 * each process in a receiver that first fills the request context from the process WSDL, then
 * starts a SOAP handler for it and records the handler with its WSDL manager. handle walks the
 * handlers in order, drops any that have stopped, and either returns the WSDL for a "?wsdl"
 * request or hands the request to the handler whose URL path equals the request URI. findOperation
 * tries the payload element first and then the SOAP action, and fails when neither matches.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapHandler;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapReceiver;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTMessage;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTParam;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPart;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPortType;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Serves the workflow endpoints of a container under its "/services/" address: a request goes to
 * the SOAP handler whose URL path it names, while that handler runs. Before the process receives
 * a request, the operation of the process WSDL it calls (the one whose input takes the payload's
 * element, else the one of its SOAP action) is put in its context: "operation",
 * "messageQName" (the input message), "interfaceQName" (the port type) and "pattern" ("in-out"
 * when the operation answers, else "in-only").
 */
public class WSWorkflowJettyHandler extends AbstractHandler {

	private final WSContainer container;
	/**
	 * Copy-on-write, so handle can remove entries while iterating and additions can run during a
	 * request.
	 */
	private final List<SoapHandler> soapHandlers = new CopyOnWriteArrayList<SoapHandler>();
	/**
	 * Lets a "?wsdl" request find the WSDL of the handler it matched.
	 */
	private final Map<SoapHandler, WSDLDefinitionsManager> wsdls = new ConcurrentHashMap<SoapHandler, WSDLDefinitionsManager>();

	public WSWorkflowJettyHandler(WSContainer container) {
		this.container = container;
	}

	public WSContainer getContainer() {
		return container;
	}

	public SoapHandler addSoapHandler(WSWorkflowProcess receiver, WSDLDefinitionsManager wsdlManager) throws Exception {
		// When findOperation throws, the process receiver is never called.
		SoapReceiver operationFinder = new SoapReceiver() {
			@Override
			public void accept(Document request, Map<String, Object> context, Document response) throws Exception {
				findOperation(wsdlManager, request, context);
				receiver.accept(request, context, response);
			}
		};
		SoapHandler soapHandler = new SoapHandler(operationFinder, new HashMap<String, Object>(), receiver.getEndpointName(), new SOAPInterceptor[0]);
		// Started before it is listed, so the pruning in handle never drops it as stopped.
		soapHandler.start();
		soapHandlers.add(soapHandler);
		wsdls.put(soapHandler, wsdlManager);
		return soapHandler;
	}

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The first handler whose path matches wins; when none match, the request is left
		// unhandled.
		for (SoapHandler soapHandler : soapHandlers) {
			// Stopped handlers are pruned only when a request arrives; removing them inside the
			// loop is allowed because the iteration runs over a snapshot.
			if (!soapHandler.isRunning()) {
				soapHandlers.remove(soapHandler);
				wsdls.remove(soapHandler);
			} else if (soapHandler.getURL() != null && soapHandler.getURL().getPath().equals(request.getRequestURI()) && "wsdl".equalsIgnoreCase(request.getQueryString())) {
				// the WSDL the process was deployed with
				baseRequest.setHandled(true);
				// Reached only when the whole query string is "wsdl" in any case, e.g. "?WSDL" but
				// not "?wsdl&x=1".
				response.setContentType("text/xml;charset=utf-8");
				try {
					// Serves the first model of the handler's WSDL manager, wrapped as a
					// definitions element and pretty-printed.
					response.getWriter().write(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(new gind.org.xmlsoap.schemas.wsdl.ObjectFactory().createDefinitions(wsdls.get(soapHandler).getModels().get(0)))));
				} catch (Exception e) {
					// Wrapped because handle may throw only IOException.
					throw new IOException(e);
				}
				return;
			} else if (soapHandler.getURL() != null && soapHandler.getURL().getPath().equals(request.getRequestURI())) {
				// The same path with any other query is a SOAP call.
				soapHandler.handle(target, baseRequest, request, response);
				return;
			}
		}
	}

	private static void findOperation(WSDLDefinitionsManager wsdlManager, Document request, Map<String, Object> context) throws Exception {
		Element payload = SOAPHandler.getPayload(request);
		// With no payload the name is null, and since null part elements are skipped, the first
		// pass cannot match and the SOAP action decides.
		QName payloadQName = payload == null ? null : new QName(payload.getNamespaceURI(), payload.getLocalName());
		// Bindings, then operations, then input parts are scanned in order; the first part whose
		// element equals the payload name picks the operation.
		for (GJaxbTBinding binding : wsdlManager.getBindings()) {
			GJaxbTPortType itf = wsdlManager.getPortType(binding.getType());
			// A binding whose port type the manager cannot find is skipped.
			if (itf == null) {
				continue;
			}
			for (GJaxbTOperation op : itf.getOperation()) {
				GJaxbTParam input = wsdlManager.getInputOfOperation(op);
				GJaxbTMessage message = input == null ? null : wsdlManager.getMessage(input.getMessage());
				if (message == null) {
					continue;
				}
				for (GJaxbTPart part : message.getPart()) {
					if (part.getElement() != null && part.getElement().equals(payloadQName)) {
						context.put("operation", op.getName());
						context.put("messageQName", input.getMessage());
						context.put("interfaceQName", binding.getType());
						// An operation with an output answers, so it is "in-out"; otherwise
						// "in-only".
						context.put("pattern", wsdlManager.getOutputOfOperation(op) != null ? "in-out" : "in-only");
						return;
					}
				}
			}
		}
		// else the operation of the SOAP action the request names
		for (GJaxbTBinding binding : wsdlManager.getBindings()) {
			GJaxbTPortType itf = wsdlManager.getPortType(binding.getType());
			for (GJaxbTBindingOperation bOp : binding.getOperation()) {
				// Matches only when the context already carries a "soapAction" entry equal to this
				// binding operation's SOAP action.
				if (itf != null && context.get("soapAction") != null && context.get("soapAction").equals(SOAPBindingHelper.getSOAPAction(bOp))) {
					// The port-type operation with the binding operation's name supplies the input
					// message and the pattern.
					GJaxbTOperation op = wsdlManager.getOperationOfInterface(bOp.getName(), binding.getType());
					context.put("operation", op.getName());
					context.put("messageQName", wsdlManager.getInputOfOperation(op).getMessage());
					context.put("interfaceQName", binding.getType());
					context.put("pattern", wsdlManager.getOutputOfOperation(op) != null ? "in-out" : "in-only");
					return;
				}
			}
		}
		// Neither the payload nor the SOAP action matched, so the error leaves accept before the
		// receiver runs.
		throw new Exception("No operation of the process takes the element " + payloadQName);
	}
}
