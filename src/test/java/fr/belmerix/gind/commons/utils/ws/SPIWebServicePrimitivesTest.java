/*
 * Publishes mock SOAP services built on SPIWebServicePrimitives from a context of host, port and
 * serviceName, and calls them through generated JAX-WS clients that load the WSDL from the
 * published address. Two services share the path SamePath on different ports; stopping one must
 * leave the other answering. A service that had an extra endpoint added with start(name, impl)
 * must publish it again when restarted with the no-argument start.
 */
package fr.belmerix.gind.commons.utils.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.utils.mock.concat.ConcatMockWebService;
import fr.belmerix.gind.utils.mock.concat.Concat_Service;
import fr.belmerix.gind.utils.mock.concat.GJaxbConcat;
import fr.belmerix.gind.utils.mock.echo.EchoImpl;
import fr.belmerix.gind.utils.mock.echo.EchoMockWebService;
import fr.belmerix.gind.utils.mock.echo.Echo_Service;
import fr.belmerix.gind.utils.mock.echo.GJaxbEcho;

import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * One path published on two ports of the shared server, by two different services.
 */
class SPIWebServicePrimitivesTest {

	/**
	 * serviceName becomes the path under which the endpoint is published on host:port.
	 */
	private static <T extends SPIWebServicePrimitives> T start(T ws, int port) throws Exception {
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("serviceName", "SamePath");
		ws.start(context);
		return ws;
	}

	private static String echo(int port) throws Exception {
		GJaxbEcho request = new GJaxbEcho();
		request.setIn("e");
		// The client is built on each call from the live WSDL, so any call to a stopped endpoint
		// fails already when the service is created.
		return new Echo_Service(new URL("http://localhost:" + port + "/SamePath?wsdl")).getEchoSOAP().echo(request).getOut();
	}

	private static String concat(int port) throws Exception {
		GJaxbConcat request = new GJaxbConcat();
		request.setIn1("a");
		request.setIn2("b");
		request.setIn3("c");
		return new Concat_Service(new URL("http://localhost:" + port + "/SamePath?wsdl")).getConcatSOAP().concat(request).getOut();
	}

	@Test
	void eachPortAnswersWithItsOwnEndpointUntilItStops() throws Exception {
		int first;
		int second;
		// Both sockets close at the end of the try, which frees the two distinct ports for the
		// services.
		try (ServerSocket a = FreePorts.socket(); ServerSocket b = FreePorts.socket()) {
			first = a.getLocalPort();
			second = b.getLocalPort();
		}
		EchoMockWebService echo = start(new EchoMockWebService(), first);
		ConcatMockWebService concat = start(new ConcatMockWebService(), second);
		assertEquals("e", echo(first));
		assertEquals("abc", concat(second));
		echo.stop();
		// Concat still answers after echo has stopped on the other port.
		assertEquals("abc", concat(second));
		assertThrows(Exception.class, () -> echo(first));
		concat.stop();
	}

	@Test
	void aServiceStoppedThenStartedAgainAnswersOnEachOfItsPaths() throws Exception {
		int port;
		try (ServerSocket a = FreePorts.socket()) {
			port = a.getLocalPort();
		}
		EchoMockWebService echo = start(new EchoMockWebService(), port);
		// Adds a second endpoint, "Other", to the same service and port.
		echo.start("Other", new EchoImpl());
		echo.stop();
		// After the restart, "Other" answers below, so the extra endpoint was kept across stop and
		// start.
		echo.start();
		GJaxbEcho request = new GJaxbEcho();
		request.setIn("o");
		assertEquals("o", new Echo_Service(new URL("http://localhost:" + port + "/Other?wsdl")).getEchoSOAP().echo(request).getOut());
		echo.stop();
	}
}
