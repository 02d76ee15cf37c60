/*
 * Starts an embedded MongoDB on a free port, copies the shipped settings around it through
 * ShippedSuiteSettings, then starts the suite launcher on those settings. The single test reads
 * the suite's global context and, for each of the three modelers, checks that the context links
 * the modeler's page on its moved port, that the modeler's own context mentions LogiRisk and that
 * the page answers 200. Teardown stops the suite before MongoDB.
 */
package fr.belmerix.gind.io.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The LogiRisk suite (generic-suite, as it names itself), booted by launcher "suite" with the shipped
 * settings: its three modelers and its event storage.
 */
class LogiriskSuiteTest {

	private static MongoDBEmddedLauncher mongo;
	private static SuiteLauncher suite;
	private static ShippedSuiteSettings settings;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int mongoPort;
		// The socket is closed at the end of the try block, so the port it found is left for
		// MongoDB to bind.
		try (ServerSocket socket = FreePorts.socket()) {
			mongoPort = socket.getLocalPort();
		}
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		// Built only once MongoDB's port is known, since it maps the shipped 27017 to it, and
		// before the suite starts, since it registers the copied config.properties with
		// Configuration.
		settings = new ShippedSuiteSettings("generic-suite", mongoPort);
		suite = new SuiteLauncher();
		suite.start(new Configuration());
	}

	@AfterAll
	static void stop() throws Exception {
		// The suite is stopped before the database it uses; the null and isStarted checks keep a
		// start that failed part way from raising a second error here.
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	@Test
	void theSuiteServesItsThreeModelers() throws Exception {
		String suiteContext = ShippedSuiteSettings.get(settings.port(8170), "/generic-suite/context/globalcontext", null, null).body();
		// Shipped modeler ports are 8172, 8174 and 8176, in the order of the array; each step of
		// two skips the administration port that follows.
		int port = 8172;
		for (String modeler : new String[] { "logirisk_context", "logirisk_objective", "logirisk_partner" }) {
			int modelerPort = settings.port(port);
			assertTrue(suiteContext.contains("http://localhost:" + modelerPort + "/" + modeler + "/webjars/gind/logirisk/" + modeler + "/" + modeler + ".html"), suiteContext);
			assertTrue(ShippedSuiteSettings.get(modelerPort, "/globalcontext", null, null).body().contains("LogiRisk"));
			assertEquals(200, ShippedSuiteSettings.get(modelerPort, "/" + modeler + "/webjars/gind/logirisk/" + modeler + "/" + modeler + ".html", null, null).statusCode());
			port += 2;
		}
	}
}
