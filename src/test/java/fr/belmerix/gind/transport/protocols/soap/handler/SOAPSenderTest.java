/*
 * Starts the echo mock service on a free port and sends it SOAP requests through SOAPSender. One
 * test checks that the payload comes back with echoResponse as its root and the sent text in out.
 * The other sends to a port released just before and expects a SOAPException.
 */
package fr.belmerix.gind.transport.protocols.soap.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.utils.mock.echo.EchoMockWebService;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * SOAPSender calling the echo mock started as the program starts it.
 */
class SOAPSenderTest {

	private static final String ECHO_NS = "http://partners.helloworld.usecases/echo/";
	private static final String ECHO_ACTION = "http://helloworld.usecases/echo/echo";

	private static EchoMockWebService echo;
	private static String address;
	/**
	 * Each test gets a new sender, since JUnit by default creates one instance of the class per
	 * test.
	 */
	private final SOAPSender sender = new SOAPSender();

	@BeforeAll
	static void startEcho() throws Exception {
		int port;
		// The socket is closed right away, so only the port number is kept, for the mock to bind.
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		echo = new EchoMockWebService();
		echo.start(Map.of("host", "localhost", "port", String.valueOf(port), "serviceName", "echoService"));
		address = "http://localhost:" + port + "/echoService";
	}

	@AfterAll
	static void stopEcho() throws Exception {
		echo.stop();
	}

	static Document parse(String xml) throws Exception {
		return DOMUtil.getInstance().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	void echoAnswersTheSentText() throws Exception {
		Document response = sender.sendSoapRequest(parse("<echo xmlns=\"" + ECHO_NS + "\"><in>X</in></echo>"), address, ECHO_ACTION);

		// The SOAP envelope is stripped, so the echo payload is the root of its own document.
		Document payload = SOAPHandler.extractPayload(response);
		assertEquals("echoResponse", payload.getDocumentElement().getLocalName());
		assertEquals("X", payload.getElementsByTagNameNS(ECHO_NS, "out").item(0).getTextContent());
	}

	@Test
	void unreachableAddressRaisesSOAPException() throws Exception {
		int closedPort;
		// Nothing listens on this just-released port, so the send cannot connect.
		try (ServerSocket socket = FreePorts.socket()) {
			closedPort = socket.getLocalPort();
		}
		assertThrows(SOAPException.class, () -> sender.sendSoapRequest(parse("<echo xmlns=\"" + ECHO_NS + "\"/>"), "http://localhost:" + closedPort + "/echoService", ECHO_ACTION));
	}
}
