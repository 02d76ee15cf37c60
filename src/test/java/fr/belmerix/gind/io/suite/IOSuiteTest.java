package fr.belmerix.gind.io.suite;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.io.suite.launcher.IOSuiteLauncher;
import fr.belmerix.gind.iocal.IocalService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.stubs.gis.MapDataServer;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IO suite, named in the configuration, booted by its launcher "iosuite" with its shipped
 * settings, each port moved to a free one: it starts its back ends (event storage on the embedded
 * MongoDB, governance, broker, simulator manager, interpretation engine, GIS storage, detection,
 * campaign manager, workflow engine, monitoring), then its applications, whose resources answer a
 * signed-in user.
 */
class IOSuiteTest {

	private static MongoDBEmddedLauncher mongo;
	private static MapDataServer maps;
	private static IOSuiteLauncher suite;
	private static IocalService riocal;
	private static Path dir;
	/** Each shipped port, by the free port that stands for it. */
	private static final Map<String, String> ports = new HashMap<String, String>();

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The shipped file (a class path resource), its ports (82NN, MongoDB's) moved to free ones. */
	private static void copy(String name) throws Exception {
		String settings = Files.readString(Path.of(IOSuiteTest.class.getResource("/" + name).toURI()));
		Matcher port = Pattern.compile("\\b(82\\d\\d|27017)\\b").matcher(settings);
		StringBuilder moved = new StringBuilder();
		while (port.find()) {
			if (!ports.containsKey(port.group())) {
				ports.put(port.group(), String.valueOf(freePort()));
			}
			port.appendReplacement(moved, ports.get(port.group()));
		}
		port.appendTail(moved);
		Files.createDirectories(dir.resolve(name).getParent());
		Files.writeString(dir.resolve(name), moved.toString());
	}

	private static String port(String shipped) {
		return ports.get(shipped);
	}

	private static HttpResponse<String> send(String port, String path, String body) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Authorization",
				"Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes()));
		if (body != null) {
			request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		LocalRegistry.getInstance().clear();
		dir = Files.createTempDirectory("iosuite");
		copy("conf/io/event_storage.properties");
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", port("27017"))));
		int mapsPort = freePort();
		maps = new MapDataServer(mapsPort, new File("stubs/gis"));
		maps.start();
		System.setProperty("user.home", Files.createDirectories(dir.resolve("home")).toString());

		for (String file : new String[] { "io_suite.properties", "application/io_suite.xml", "application/ioda.xml", "application/ioga.xml", "application/iota.xml",
				"application/ioplay.xml", "application/iosemit.xml", "application/iowa.xml", "application/iosim.xml", "application/riocal.xml",
				"model/project/Project_MetaModel.xml" }) {
			copy(file.startsWith("model") ? file : "conf/" + file);
		}
		for (File file : new File(IOSuiteTest.class.getResource("/conf/io").toURI()).listFiles()) {
			copy("conf/io/" + file.getName());
		}
		Files.writeString(dir.resolve("neo4j.properties"), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		Files.writeString(dir.resolve("conf/io/governance.properties"), "neo4j-config=" + dir.resolve("neo4j.properties") + "\n", java.nio.file.StandardOpenOption.APPEND);
		Files.writeString(dir.resolve("conf/config.properties"), "suite=io_suite\nconf-io_suite=io_suite.properties\ngis-maps-repository=http://localhost:" + mapsPort + "/maps/\n");
		Configuration.setCONFIG(dir.resolve("conf/config.properties").toString());
		suite = new IOSuiteLauncher();
		suite.start(new Configuration());

		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setPassword(MD5.cryptWithMD5("secret"));
		new UsersManagerClient("users", "http://localhost:" + port("8202") + "/StorageService").putUser(user);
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
	}

	@Test
	void theSuiteRunsItsApplicationsWhoseContextAndPagesAnswer() throws Exception {
		assertTrue(suite.getInfo().contains("Number of applications exposed: 7"), suite.getInfo());
		String suiteContext = send(port("8200"), "/io_suite/context/globalcontext", null).body();
		for (String[] application : new String[][] { { "8260", "IODA" }, { "8262", "IOGA" }, { "8264", "IOTA" }, { "8266", "IOPLAY" }, { "8212", "IOSEMIT" }, { "8280", "IOWA" },
				{ "8282", "IOSIM" } }) {
			String context = send(port(application[0]), "/globalcontext", null).body();
			assertTrue(context.contains(application[1]), application[1] + " " + context);
			assertTrue(suiteContext.contains("http://localhost:" + port(application[0]) + "/"), application[1] + " " + suiteContext);
		}
	}
}
