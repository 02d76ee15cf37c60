/*
 * Serves a lambda SoapReceiver at /receiver on the shared Jetty server, on a port found free, and
 * calls it over HTTP with SOAPSender. Setup runs once for the class in a fixed order: it reserves
 * a port, starts the server, registers the handler under the URL's path and only then opens a
 * connector on that port. All three tests share the resulting address. Each test picks the
 * receiver's branch by the local name of its payload root. Only the connector is removed after the
 * tests.
 */
package fr.belmerix.gind.servlet.soap.impl.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A SoapReceiver served through SoapHandler on the shared Jetty server, as the mock endpoints are.
 */
class SoapHandlerTest {

	/**
	 * Header name that the sender fills with a user name and the receiver reads back through the
	 * soapHeader entry of its context.
	 */
	private static final QName USER = new QName("http://fr.belmerix.gind/", "currentUser");

	/**
	 * Kept so the connector opened on this port can be removed after all tests.
	 */
	private static int port;
	private static String address;

	/**
	 * Answers a "fail" request by failing, a "note" request by nothing (one-way); any other
	 * request by a reply naming the SOAP action, the currentUser header and the payload.
	 */
	private static final SoapReceiver RECEIVER = (request, context, response) -> {
		// The receiver dispatches on the payload root's local name alone, so the urn:test
		// namespace is never checked.
		Element payload = SOAPHandler.getPayload(request);
		if (payload.getLocalName().equals("fail")) {
			throw new Exception("refused");
		}
		if (payload.getLocalName().equals("note")) {
			return;
		}
		Document reply = DOMUtil.getInstance().newDocument();
		Element text = reply.createElementNS("urn:test", "reply");
		// For action urn:test/ask, user alice and payload ask, the text is
		// "urn:test/ask|alice|ask", which the first test compares whole.
		text.setTextContent(context.get("soapAction") + "|" + ((SOAPHeader) context.get("soapHeader")).getHeaders().get(USER) + "|" + payload.getLocalName());
		reply.appendChild(text);
		// The reply is wrapped in a SOAP message, and its envelope element is adopted into the
		// response, because a DOM node cannot be appended to a document it does not belong to.
		response.appendChild(response.adoptNode(SOAPSender.createSOAPMessageRequest(reply, null).getDocumentElement()));
	};

	@BeforeAll
	static void addHandler() throws Exception {
		// The socket is closed at once, so only its port number is kept, for Jetty to bind later
		// in addConnector.
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		StaticJettyServer.getInstance().start();
		SoapHandler handler = new SoapHandler(RECEIVER, null, "receiver", null);
		handler.setURL(URI.create("http://localhost:" + port + "/receiver").toURL());
		// The handler is registered under the path /receiver before the connector opens, so no
		// request can arrive on the port before the path is handled.
		StaticJettyServer.getInstance().addHandler(handler.getURL().getPath(), handler);
		StaticJettyServer.getInstance().addConnector(port);
		address = handler.getURL().toString();
	}

	@AfterAll
	static void removeConnector() throws Exception {
		StaticJettyServer.getInstance().removeConnector(port);
	}

	static Document parse(String xml) throws Exception {
		return DOMUtil.getInstance().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	void receiverGetsTheRequestWithItsActionAndHeader() throws Exception {
		Document response = new SOAPSender().sendSoapRequest(parse("<ask xmlns=\"urn:test\"/>"), address, "urn:test/ask", new SOAPHeader(Map.of(USER, "alice")));

		assertEquals("urn:test/ask|alice|ask", SOAPHandler.extractPayload(response).getDocumentElement().getTextContent());
	}

	@Test
	void oneWayRequestGetsNoAnswer() throws Exception {
		// The note branch writes nothing into the response, and the sender hands that back as
		// null.
		assertNull(new SOAPSender().sendSoapRequest(parse("<note xmlns=\"urn:test\"/>"), address, "urn:test/note"));
	}

	@Test
	void receiverFailureComesBackAsFault() throws Exception {
		// The Exception("refused") thrown by the receiver comes back to the caller as a SOAP fault
		// whose fault string is the exception's message.
		SOAPFaultException fault = assertThrows(SOAPFaultException.class, () -> new SOAPSender().sendSoapRequest(parse("<fail xmlns=\"urn:test\"/>"), address, "urn:test/fail"));

		assertEquals("refused", fault.getFault().getFaultString());
	}
}
