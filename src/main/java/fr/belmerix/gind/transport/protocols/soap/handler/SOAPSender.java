/*
 * Wraps a DOM payload in a SOAP 1.1 envelope, lets every interceptor see that envelope, posts it
 * through SAAJ to the address, parses the answer back into a standalone DOM document and lets
 * every interceptor see that too. Only after the response interceptors have run is a fault in the
 * answer raised. The String and Document overloads all end in the five-argument method; the
 * shorter ones give it a fresh empty context and, unless passed, a null header. The interceptor
 * array is fixed at construction and shared by every call on the instance.
 */
package fr.belmerix.gind.transport.protocols.soap.handler;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import jakarta.xml.soap.MessageFactory;
import jakarta.xml.soap.SOAPConnection;
import jakarta.xml.soap.SOAPConnectionFactory;
import jakarta.xml.soap.SOAPMessage;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Sends a payload in a SOAP 1.1 envelope over HTTP and returns the answer envelope. A SOAP fault in
 * the answer is raised as a SOAPFaultException; an answer without body (one-way) gives null.
 */
public class SOAPSender {

	/**
	 * The SOAP 1.1 envelope namespace; every envelope built here binds it to the prefix soapenv.
	 */
	public static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Held as passed. Each loop walks it in array order, once for the request and once for the
	 * response; a null array makes the first loop throw, which ends up wrapped in a SOAPException.
	 */
	private final SOAPInterceptor[] interceptors;

	public SOAPSender() {
		// An empty array makes both interceptor loops do nothing.
		this(new SOAPInterceptor[0]);
	}

	public SOAPSender(SOAPInterceptor[] interceptors) {
		this.interceptors = interceptors;
	}

	/**
	 * A SOAP 1.1 envelope holding the header entries (if any) and a copy of the payload's root.
	 */
	public static Document createSOAPMessageRequest(Document payload, SOAPHeader header) throws ParserConfigurationException {
		Document envelope = DOMUtil.getInstance().newDocument();
		Element root = envelope.createElementNS(SOAP_ENVELOPE_NS, "soapenv:Envelope");
		// Declares the soapenv prefix as an attribute, so the DOM itself carries the binding and
		// not only the element's namespace URI.
		root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:soapenv", SOAP_ENVELOPE_NS);
		envelope.appendChild(root);
		// A null header, a null map or an empty map gives an envelope with a Body only and no
		// Header element.
		if (header != null && header.getHeaders() != null && !header.getHeaders().isEmpty()) {
			Element headerElement = envelope.createElementNS(SOAP_ENVELOPE_NS, "soapenv:Header");
			root.appendChild(headerElement);
			for (Map.Entry<QName, String> entry : header.getHeaders().entrySet()) {
				// Each entry is an unprefixed element in its QName's namespace, which the next
				// line declares as the default namespace. For example, {urn:x}Token with "abc"
				// gives <Token xmlns="urn:x">abc</Token>. Entries come in the map's iteration
				// order.
				Element headerEntry = envelope.createElementNS(entry.getKey().getNamespaceURI(), entry.getKey().getLocalPart());
				headerEntry.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", entry.getKey().getNamespaceURI());
				headerEntry.setTextContent(entry.getValue());
				headerElement.appendChild(headerEntry);
			}
		}
		Element body = envelope.createElementNS(SOAP_ENVELOPE_NS, "soapenv:Body");
		root.appendChild(body);
		// A null payload, or one without a root, leaves the Body empty; importNode deep-copies the
		// root, so the caller's document is not changed.
		if (payload != null && payload.getDocumentElement() != null) {
			body.appendChild(envelope.importNode(payload.getDocumentElement(), true));
		}
		return envelope;
	}

	public Document sendSoapRequest(String payload, String address, String soapAction) throws SOAPException {
		try {
			// A SOAPException from the send is rethrown as it is, so only a parse failure gets the
			// "Cannot read the payload" wrapper.
			return sendSoapRequest(DOMUtil.getInstance().parse(new InputSource(new StringReader(payload))), address, soapAction);
		} catch (SOAPException e) {
			throw e;
		} catch (Exception e) {
			throw new SOAPException("Cannot read the payload to send to " + address, e);
		}
	}

	public Document sendSoapRequest(Document payload, String address, String soapAction) throws SOAPException {
		return sendSoapRequest(payload, address, soapAction, new HashMap<String, Object>(), null);
	}

	public Document sendSoapRequest(Document payload, String address, String soapAction, SOAPHeader header) throws SOAPException {
		return sendSoapRequest(payload, address, soapAction, new HashMap<String, Object>(), header);
	}

	/**
	 * The context is handed to the interceptors with the request and answer envelopes.
	 */
	public Document sendSoapRequest(Document payload, String address, String soapAction, Map<String, Object> context, SOAPHeader header) throws SOAPException {
		// Stays null when call returns null, so the interceptors get a null response and the
		// method returns null.
		SOAPMessage answer = null;
		Document response = null;
		try {
			Document request = createSOAPMessageRequest(payload, header);
			// Interceptors run on the request DOM before it is wrapped in the SAAJ message, so any
			// change they make to it is what gets sent.
			for (SOAPInterceptor interceptor : interceptors) {
				interceptor.handleRequest(request, address, soapAction, context);
			}
			SOAPMessage message = MessageFactory.newInstance().createMessage();
			message.getSOAPPart().setContent(new DOMSource(request));
			// With a null action, no SOAPAction MIME header is set at all.
			if (soapAction != null) {
				message.getMimeHeaders().setHeader("SOAPAction", soapAction);
			}
			SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
			// The connection is closed in finally even when call throws.
			try {
				answer = connection.call(message, address);
			} finally {
				connection.close();
			}
			if (answer != null) {
				// The answer is serialized and re-parsed, so the returned document no longer
				// depends on the SAAJ message.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				answer.writeTo(out);
				response = DOMUtil.getInstance().parse(new InputSource(new ByteArrayInputStream(out.toByteArray())));
			}
			// Runs before the fault check, so interceptors also see fault envelopes; it does not
			// run when the call itself throws.
			for (SOAPInterceptor interceptor : interceptors) {
				interceptor.handleResponse(response, address, soapAction, context);
			}
			if (answer != null && answer.getSOAPBody().hasFault()) {
				throw new SOAPFaultException(answer.getSOAPBody().getFault());
			}
		} catch (SOAPFaultException e) {
			throw e;
		} catch (Exception e) {
			throw new SOAPException("SOAP request to " + address + " failed: " + e.getMessage(), e);
		}
		return response;
	}
}
