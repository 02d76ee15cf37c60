/*
 * Each request runs in a fixed order. The SOAP action is put in a per-request copy of the context,
 * the envelope is parsed and its header added, and the request interceptors run in array order.
 * The receiver then writes into an empty answer document, and the response interceptors run in the
 * same order. Any exception on that path, from parsing to the last interceptor, discards the
 * partial answer and replaces it with a fault. Each request gets its own map, so entries the
 * receiver adds never reach later requests.
 */
package fr.belmerix.gind.servlet.soap.impl.servlet;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Jetty handler that hands every SOAP envelope posted to its path to a SoapReceiver and writes the
 * receiver's answer envelope back. The receiver's context holds "soapAction" (without quotes),
 * "soapHeader" (a SOAPHeader of the request's header entries) and the entries given at
 * construction. No answer gives HTTP 202 with no body; a receiver failure gives a SOAP fault.
 */
public class SoapHandler extends AbstractHandler {

	private static final Logger LOG = LoggerFactory.getLogger(SoapHandler.class.getName());

	private final SoapReceiver receiver;
	private final Map<String, Object> context;
	private final String name;
	/**
	 * Never null after construction, so the loops in handle need no check.
	 */
	private final SOAPInterceptor[] interceptors;
	/**
	 * Only stored and returned by getURL and setURL; handle never reads it.
	 */
	private URL url = null;

	public SoapHandler(SoapReceiver receiver, Map<String, Object> context, String name, SOAPInterceptor[] interceptors) {
		this.receiver = receiver;
		this.context = context;
		this.name = name;
		this.interceptors = interceptors == null ? new SOAPInterceptor[0] : interceptors;
	}

	public URL getURL() {
		return url;
	}

	public void setURL(URL url) {
		this.url = url;
	}

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Marked handled before anything can fail, so the request counts as handled even when the
		// answer turns out to be a fault.
		baseRequest.setHandled(true);
		Map<String, Object> requestContext = new HashMap<String, Object>();
		// Copying leaves the constructor's map unchanged across requests; a null context simply
		// starts from an empty map.
		if (context != null) {
			requestContext.putAll(context);
		}
		String soapAction = request.getHeader("SOAPAction");
		if (soapAction != null) {
			// Removes every double quote, so "getItem" in quotes becomes getItem; when the header
			// is missing, soapAction stays null and the interceptors receive null.
			soapAction = soapAction.replace("\"", "");
			requestContext.put("soapAction", soapAction);
		}
		// The request URL without its query string, passed to the interceptors as the address.
		String address = request.getRequestURL().toString();
		Document answer;
		try {
			// A body that is not well-formed XML throws here and ends as a fault with status 500.
			Document soapRequest = DOMUtil.getInstance().parse(new InputSource(request.getInputStream()));
			requestContext.put("soapHeader", readHeader(soapRequest));
			for (SOAPInterceptor interceptor : interceptors) {
				interceptor.handleRequest(soapRequest, address, soapAction, requestContext);
			}
			// Starts empty, so a receiver that appends nothing leads to a bare 202 reply.
			answer = DOMUtil.getInstance().newDocument();
			receiver.accept(soapRequest, requestContext, answer);
			for (SOAPInterceptor interceptor : interceptors) {
				interceptor.handleResponse(answer, address, soapAction, requestContext);
			}
		} catch (Exception e) {
			LOG.error("SOAP request to " + name + " failed", e);
			// The fault replaces whatever the receiver wrote, including when a response
			// interceptor fails after a good answer.
			answer = createFault(e);
		}
		// Only an empty document reaches this point without a root; a fault document built by
		// createFault has one, so a failure never ends as 202.
		if (answer.getDocumentElement() == null) {
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			return;
		}
		// The status comes from SOAPHandler.isSoapFault alone, so an answer the receiver writes is
		// sent as 500 whenever that check matches it.
		response.setStatus(SOAPHandler.isSoapFault(answer) ? HttpServletResponse.SC_INTERNAL_SERVER_ERROR : HttpServletResponse.SC_OK);
		// Setting the charset before getWriter makes the writer encode the printed XML as UTF-8.
		response.setContentType("text/xml;charset=utf-8");
		response.getWriter().write(XMLCompactPrinter.print(answer));
	}

	/**
	 * Collects header entries, keyed by qualified name, from every element named Header in any
	 * namespace. A later entry with the same name overwrites an earlier one. An entry with child
	 * elements keeps only its concatenated text.
	 */
	private static SOAPHeader readHeader(Document soapRequest) {
		Map<QName, String> headers = new HashMap<QName, String>();
		for (Element header : DOMUtil.getInstance().findElementsByNameWithoutNS(soapRequest.getDocumentElement(), "Header", false)) {
			for (Element entry : DOMUtil.getInstance().getElements(header)) {
				headers.put(new QName(entry.getNamespaceURI(), entry.getLocalName()), entry.getTextContent());
			}
		}
		return new SOAPHeader(headers);
	}

	/**
	 * Builds a Fault element in the envelope namespace with unqualified faultcode and faultstring
	 * children; a null exception message becomes the text "null".
	 */
	private static Document createFault(Exception e) {
		try {
			Document fault = DOMUtil.getInstance().newDocument();
			Element faultElement = fault.createElementNS(SOAPSender.SOAP_ENVELOPE_NS, "soapenv:Fault");
			fault.appendChild(faultElement);
			Element code = fault.createElementNS(null, "faultcode");
			code.setTextContent("soapenv:Server");
			faultElement.appendChild(code);
			Element text = fault.createElementNS(null, "faultstring");
			text.setTextContent(String.valueOf(e.getMessage()));
			faultElement.appendChild(text);
			return SOAPSender.createSOAPMessageRequest(fault, null);
		} catch (Exception cannotHappen) {
			// Turns any checked exception from building the document into an unchecked one, since
			// handle declares only IOException.
			throw new IllegalStateException(cannotHappen);
		}
	}
}
