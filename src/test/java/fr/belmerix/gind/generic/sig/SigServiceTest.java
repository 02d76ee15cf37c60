/*
 * Boots the SIG service once for every test, on two free ports, from a copy of its packaged
 * configuration in a temporary folder. The tests then talk to it as a client would: plain HTTP for
 * the global context, a SOAP POST to the command endpoint, and a WebSocket subscription that must
 * see the effect of that command. The static service and ports are set by start before any test
 * and are shared by both tests; stop shuts the service down after the last one.
 */
package fr.belmerix.gind.generic.sig;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.iota.sig.IotaSigService;
import fr.belmerix.gind.launcher.Configuration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SIG application of IOTA, booted and run as a suite runs it: its context gives the layers sets
 * of the plug-ins, and its SigCommand service pushes an added item to the pages on globalSigEvent.
 */
class SigServiceTest {

	/**
	 * Shared by both tests: port serves the context and the WebSocket, and commandPort is the
	 * separate endpoint for the SOAP commands.
	 */
	private static GenericApplicationService sig;
	private static int port;
	private static int commandPort;

	@BeforeAll
	static void start() throws Exception {
		port = FreePorts.port();
		commandPort = FreePorts.port();
		// The properties are rewritten in a temp folder so that "../application" points at the
		// copied XML and the fixed ports become free ones; each replace only matches the exact
		// text "port=8230" or "sigCommandServicePort=8232", and leaves the line unchanged
		// otherwise.
		Path dir = Files.createTempDirectory("sig");
		Files.createDirectories(dir.resolve("application"));
		Files.copy(Path.of(SigServiceTest.class.getResource("/conf/application/iota_sig.xml").toURI()), dir.resolve("application/iota_sig.xml"));
		Files.writeString(dir.resolve("sig.properties"), Files.readString(Path.of(SigServiceTest.class.getResource("/conf/io/iota_sig.properties").toURI()))
				.replace("../application", "application").replace("port=8230", "port=" + port).replace("sigCommandServicePort=8232", "sigCommandServicePort=" + commandPort));
		sig = new IotaSigService();
		// run needs the YAML configuration the service reports after boot, so boot must come
		// first.
		sig.boot(new Configuration(dir.resolve("sig.properties").toUri().toURL()));
		sig.run(new String[] { "server", sig.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		sig.stop();
	}

	/**
	 * Sends one addResource call for an item whose id is truck-1 and returns the raw body whatever
	 * the HTTP status; the SOAPAction header names the same operation as the body element.
	 */
	private static String addResource() throws Exception {
		String envelope = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><c:addResource xmlns:c=\"http://www.emac.weltavo.fr/sig/command\">"
				+ "<c:item><g:id xmlns:g=\"http://www.gind.belmerix.fr/modeler/genericModel\">truck-1</g:id></c:item></c:addResource></s:Body></s:Envelope>";
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + commandPort + "/SigCommandService")).header("Content-Type", "text/xml")
				.header("SOAPAction", "http://www.emac.weltavo.fr/sig/command/addResource").POST(HttpRequest.BodyPublishers.ofString(envelope)).build(), HttpResponse.BodyHandlers.ofString())
				.body();
	}

	@Test
	void theContextGivesTheLayersSetsOfThePlugIns() throws Exception {
		String context = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/globalcontext")).build(), HttpResponse.BodyHandlers.ofString())
				.body();
		assertTrue(context.contains("unifiedLayersSet") && context.contains("Vehicles") && context.contains("Fire engine"), context);
	}

	@Test
	void anAddedItemIsPushedToThePagesOfTheSig() throws Exception {
		// Only the first text frame completes the future; a later complete call on an already
		// completed future does nothing.
		CompletableFuture<String> received = new CompletableFuture<>();
		// The connection is waited for, up to 10 s, before the command is sent, so the listener is
		// in place when the push is made.
		WebSocket page = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/ws/pubsub/globalSigEvent"), new WebSocket.Listener() {
			@Override
			public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
				received.complete(data.toString());
				// No further request call is made, so only the single message asked for by the
				// default onOpen ever reaches this listener.
				return null;
			}
		}).get(10, TimeUnit.SECONDS);
		String response = addResource();
		assertTrue(response.contains("truck-1") && !response.contains("Fault"), response);
		// Waits up to 10 s for the push; a timeout throws and fails the test.
		String message = received.get(10, TimeUnit.SECONDS);
		assertTrue(message.contains("addResource") && message.contains("truck-1"), message);
		// abort drops the connection at once, without a close handshake.
		page.abort();
	}
}
