package fr.belmerix.gind.io.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;
import fr.belmerix.gind.io.suite.launcher.IOSuiteLauncher;
import fr.belmerix.gind.iocal.IocalService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.stubs.gis.MapDataServer;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.File;
import java.net.URL;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IO suite, named in the configuration, booted by its launcher "iosuite" with its shipped
 * settings (each port moved to a free one): it starts its back ends (the event storage on the
 * embedded MongoDB, governance, broker, simulator manager, interpretation engine, GIS storage,
 * detection, campaign manager, workflow engine, monitoring), then its seven applications, each
 * answering its context and a resource of its own to a signed-in user; R-IOCAL, which the R-IO
 * suite runs, on the same back ends.
 */
class IOSuiteTest {

	private static final String ANN = "ann@example.org";

	private static MongoDBEmddedLauncher mongo;
	private static MapDataServer maps;
	private static IOSuiteLauncher suite;
	private static IocalService riocal;
	private static ShippedSuiteSettings settings;
	private static String home;

	private static String post(int shippedPort, String path, JSONObject json) throws Exception {
		HttpResponse<String> response = ShippedSuiteSettings.post(settings.port(shippedPort), path, json.toString(), ANN, "secret");
		assertEquals(200, response.statusCode(), path + " " + response.body());
		return response.body();
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		LocalRegistry.getInstance().clear();
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		settings = new ShippedSuiteSettings("io_suite", mongoPort);
		// the mapping models' GeoJSON archives, installed under a home of the test's own
		maps = new MapDataServer(settings.port(8240), new File("stubs/gis"));
		maps.start();
		home = System.getProperty("user.home");
		System.setProperty("user.home", Files.createDirectories(settings.dir.resolve("home")).toString());
		// governance's embedded Neo4j on a free port
		Path neo4j = settings.dir.resolve("neo4j.properties");
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		Files.writeString(settings.dir.resolve("io/governance.properties"), "neo4j-config=" + neo4j + "\n", StandardOpenOption.APPEND);
		suite = new IOSuiteLauncher();
		suite.start(new Configuration());
		riocal = new IocalService();
		riocal.boot(new Configuration(settings.dir.resolve("io/riocal.properties").toUri().toURL()));
		riocal.run(new String[] { "server", riocal.getYmlConfig().getCanonicalPath() });

		GJaxbUser user = new GJaxbUser();
		user.setEmail(ANN);
		user.setPassword(MD5.cryptWithMD5("secret"));
		new UsersManagerClient("users", "http://localhost:" + settings.port(8202) + "/StorageService").putUser(user);
	}

	@AfterAll
	static void stop() throws Exception {
		if (riocal != null) {
			riocal.stop();
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
		if (maps != null) {
			maps.stop();
		}
		if (home != null) {
			System.setProperty("user.home", home);
		}
	}

	@Test
	void theSuiteRunsItsSevenApplicationsWhoseContextsAndPagesAnswer() throws Exception {
		assertTrue(suite.getInfo().contains("Number of applications exposed: 7"), suite.getInfo());
		String suiteContext = ShippedSuiteSettings.get(settings.port(8200), "/io_suite/context/globalcontext", null, null).body();
		for (String[] application : new String[][] { { "8284", "IODA", "/ioda-suite/webjars/gind/ioda-suite/ioda-suite.html" },
				{ "8286", "IOGA", "/ioga/webjars/gind/ioga/iosuite_project_editor/iosuite_project_editor.html" }, { "8288", "IOTA", "/iota/webjars/gind/iota/iota.html" },
				{ "8290", "IOPLAY", "/ioplay/webjars/gind/ioplay/ioplay.html" }, { "8212", "IOSEMIT", "/iosemit/webjars/gind/iosemit/iosemit.html" },
				{ "8280", "IOWA", "/iowa/webjars/gind/generic/application/generic-application.html" }, { "8282", "IOSIM", "/iosim/webjars/gind/iosim/iosim.html" },
				{ "8292", "R-IOCAL", "/riocal/webjars/gind/riocal/riocal.html" } }) {
			int port = settings.port(Integer.parseInt(application[0]));
			String context = ShippedSuiteSettings.get(port, "/globalcontext", null, null).body();
			assertTrue(context.contains("\\\"title\\\" : \\\"" + application[1] + "\\\""), application[1] + " " + context);
			assertEquals(200, ShippedSuiteSettings.get(port, application[2], null, null).statusCode(), application[1]);
			assertTrue(application[1].equals("R-IOCAL") || suiteContext.contains("http://localhost:" + port + application[2]), application[1] + " " + suiteContext);
		}
	}

	@Test
	void eachApplicationAnswersAResourceOfItsOwn() throws Exception {
		// IODA's multi-modeler context: a project's category not drawn yet gives the application's context
		String multiContext = ShippedSuiteSettings.get(settings.port(8284), "/ioda/ann/p1/Risks/ioda/context/globalMultiContext", null, null).body();
		assertTrue(multiContext.contains("Create new project"), multiContext);
		// a model exported by the modeler's file resource (IODA, R-IOCAL)
		JSONObject model = new JSONObject().put("genericModel", new JSONObject().put("node", new org.json.JSONArray().put(new JSONObject().put("id", "n1"))));
		assertTrue(post(8284, "/ioda-suite/file/exportModel", model).contains(">n1<"));
		assertTrue(post(8292, "/riocal/file/exportModel", model).contains(">n1<"));
		// IOGA's meta-models, by qualified name, with the plug-ins' concepts
		assertTrue(post(8286, "/ioga/metamodels/findByQName", new JSONObject().put("name", "{http://fr.belmerix.gind/crisis_context}CrisisContext")).contains("CrisisContext"));
		// IOTA's monitoring subscription: no process started in a knowledge space of a collaboration made through IOTA
		post(8288, "/iota/collaborations", new JSONObject("{\"node\": {\"property\": [{\"name\": \"name\", \"value\": \"c1\"}]}}"));
		assertEquals("[]", post(8288, "/iota/iota/subscribeOnMonitoring", new JSONObject().put("collaborationName", "c1").put("knowledgeSpaceName", "k1")));
		// IOPLAY's GIS: no concept stored at a point
		assertTrue(post(8290, "/ioplay/gis/findConceptsHere", new JSONObject().put("latitude", 43.95).put("longitude", 2.15)).startsWith("{"));
		// IOSEMIT's simulator manager, IOSIM's campaign manager, IOWA's workflow engine
		assertTrue(post(8212, "/iosemit/eventProducerSimulator/getInformations", new JSONObject()).startsWith("{"));
		assertTrue(post(8282, "/iosim/campaign/getAllCampaigns", new JSONObject()).startsWith("{"));
		HttpResponse<String> processes = ShippedSuiteSettings.get(settings.port(8280), "/iowa/processDeployer/processes", ANN, "secret");
		assertEquals("[]", processes.body());
	}

	@Test
	void aMappingModelWhoseArchiveCannotBeReadLeavesNoInstallFolder() throws Exception {
		AbstractMappingModel model = new AbstractMappingModel() {
			@Override
			public URL getGeoJSONZipFile() throws java.net.MalformedURLException {
				return settings.dir.resolve("missing/unreadable.zip").toUri().toURL();
			}

			@Override
			public URL getEmbeddedMappingFile() {
				return null;
			}
		};
		assertThrows(Exception.class, model::init);
		// else every later init finds the folder, skips the install and has no GeoJSON file
		assertFalse(new File(System.getProperty("user.home"), "gindRepository/geoJSONZipFiles/unreadable").exists());
	}
}
