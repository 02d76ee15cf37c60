/*
 * Starts an embedded MongoDB on a free port, loads the shipped dynamism_suite settings through
 * ShippedSuiteSettings with that port, starts the suite launcher from them and stores a user
 * through the suite's StorageService. The test reaches the services by the shipped port numbers
 * passed to settings.port and checks that the suite context lists both modeler pages, that the VSM
 * modeler deploys a value stream and that the healthcare modeler exports to Excel. stop shuts the
 * suite down, then MongoDB.
 */
package fr.belmerix.gind.io.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.net.ServerSocket;
import java.net.http.HttpResponse;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Dynamism suite booted by launcher "suite" with the shipped settings: its VSM and healthcare
 * modelers, the event storage keeping their users and the Witness command service the VSM modeler
 * sends its value streams to.
 */
class DynamismSuiteTest {

	private static MongoDBEmddedLauncher mongo;
	private static SuiteLauncher suite;
	private static ShippedSuiteSettings settings;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int mongoPort;
		// Try-with-resources closes the socket before MongoDB starts, so the port is released for
		// it to bind.
		try (ServerSocket socket = FreePorts.socket()) {
			mongoPort = socket.getLocalPort();
		}
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		// The settings are built before the suite launcher starts with an empty Configuration.
		settings = new ShippedSuiteSettings("dynamism_suite", mongoPort);
		suite = new SuiteLauncher();
		suite.start(new Configuration());
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setPassword(MD5.cryptWithMD5("secret"));
		// The user is stored through the StorageService at settings.port(8094); its password is
		// the MD5.cryptWithMD5 hash of the one sent with the later posts.
		new UsersManagerClient("users", "http://localhost:" + settings.port(8094) + "/StorageService").putUser(user);
	}

	@AfterAll
	static void stop() throws Exception {
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	@Test
	void theSuiteServesItsTwoModelersEachAnswering() throws Exception {
		// The global context is read without credentials, as the two null arguments pass.
		String suiteContext = ShippedSuiteSettings.get(settings.port(8260), "/dynamism_suite/context/globalcontext", null, null).body();
		int vsm = settings.port(8098);
		int healthcare = settings.port(8270);
		assertTrue(suiteContext.contains("http://localhost:" + vsm + "/generic-application/webjars/vsm-modeler/vsm-modeler.html"), suiteContext);
		assertTrue(suiteContext.contains("http://localhost:" + healthcare + "/healthcare-modeler/webjars/gind/healthcare-modeler/healthcare-modeler.html"), suiteContext);

		// a value stream sent to the suite's Witness command service
		GJaxbGenericModel line = SOAJAXBContext.getInstance().unmarshallDocument(getClass().getResource("/vsm/line.xml"), GJaxbGenericModel.class);
		// The value stream from /vsm/line.xml is sent as JSON, signed in; the answer must carry a
		// simulationId.
		HttpResponse<String> deployed = ShippedSuiteSettings.post(vsm, "/generic-application/specificDeployer/deploy", JSONJAXBContext.getInstance().marshallAnyElement(line),
				"ann@example.org", "secret");
		assertEquals(200, deployed.statusCode(), deployed.body());
		assertTrue(new JSONObject(deployed.body()).has("simulationId"));

		// The model goes in as a JSON string holding an empty node list, not as a nested object.
		HttpResponse<String> exported = ShippedSuiteSettings.post(healthcare, "/healthcare-modeler/excel/exportAsExcel", new JSONObject().put("model", "{\"node\":[]}").toString(),
				"ann@example.org", "secret");
		assertEquals(200, exported.statusCode(), exported.body());
	}
}
