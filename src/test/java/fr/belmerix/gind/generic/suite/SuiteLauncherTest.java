/*
 * Starts an embedded MongoDB and then a suite through SuiteLauncher, with every port free and
 * every settings file written into a temporary folder, and checks the started applications over
 * HTTP. The suite is chosen through the global Configuration.CONFIG path: config.properties names
 * the suite and its settings file, and the suite settings name one file for each component, so
 * this chain of files decides what starts. The MongoDB, the first suite and their ports are static
 * and shared by the tests. Tests that swap Configuration.CONFIG put the previous value back in a
 * finally block, and the last test starts a second suite on the same MongoDB and stops it itself.
 */
package fr.belmerix.gind.generic.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The BPRIM suite, named in the configuration, booted by launcher "suite" on free ports: it starts
 * its event storage (on the embedded MongoDB) and its modeler, whose users sign in with the
 * passwords the storage keeps; the R-IO suite beside it.
 */
class SuiteLauncherTest {

	/**
	 * mongoPort is also reused by the storage of the second suite in the last test.
	 */
	private static MongoDBEmddedLauncher mongo;
	private static SuiteLauncher suite;
	private static int suitePort;
	private static int modelerPort;
	private static int storagePort;
	private static int mongoPort;
	private static Path dir;

	/**
	 * Writes into dir, so start must create dir before the first call.
	 */
	private static void write(String name, String content) throws Exception {
		Files.writeString(dir.resolve(name), content);
	}

	/**
	 * A null user sends no Authorization header; otherwise the header is HTTP Basic over
	 * "user:password" in Base64, e.g. user "a" with password "b" gives "Basic YTpi". The response
	 * is returned whatever its status, so a 401 is read from it rather than thrown.
	 */
	private static HttpResponse<String> get(int port, String path, String user, String password) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (user != null) {
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		// MongoDB starts first, because the storage settings written below point at mongoPort.
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		suitePort = FreePorts.port();
		modelerPort = FreePorts.port();
		storagePort = FreePorts.port();
		dir = Files.createTempDirectory("suite");
		Files.createDirectories(dir.resolve("application"));
		for (String application : new String[] { "bprim_suite.xml", "bprim_modeler.xml" }) {
			Files.copy(Path.of(SuiteLauncherTest.class.getResource("/conf/application/" + application).toURI()), dir.resolve("application/" + application));
		}
		// The same storage line is added to both the suite and the modeler settings, so both reach
		// the storage at /StorageService on storagePort, the serviceName given in
		// storage.properties.
		String storage = "storage=http://localhost:" + storagePort + "/StorageService\n";
		// In config.properties, "suite" picks the suite and conf-<suite name> names its settings
		// file; in suite.properties, the conf-<component> keys map the modeler and the event
		// storage to their own files.
		write("config.properties", "suite=bprim_suite\nconf-bprim_suite=suite.properties\n");
		write("suite.properties", "host=localhost\nport=" + suitePort + "\napplication=application/bprim_suite.xml\nconf-bprim-modeler=modeler.properties\n"
				+ "conf-event-storage-mongodb-impl=storage.properties\n" + storage);
		write("modeler.properties", "host=localhost\nport=" + modelerPort + "\napplication=application/bprim_modeler.xml\n" + storage);
		write("storage.properties", "host=localhost\nport=" + storagePort + "\nserviceName=StorageService\nmongodb-database-host=localhost\nmongodb-database-port=" + mongoPort
				+ "\nmongodb-database-name=gind\nmongodb-database-auth_enabled=false\n");
		// Must come before new SuiteLauncher: as the test with an unknown suite shows, the
		// constructor already reads the suite name.
		Configuration.setCONFIG(dir.resolve("config.properties").toString());
		suite = new SuiteLauncher();
		suite.start(new Configuration());
	}

	@AfterAll
	static void stop() throws Exception {
		// The suite stops before MongoDB, so its storage shuts down while the database is still
		// up; the null and isStarted checks stop a failed start from making this step throw as
		// well.
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	@Test
	void theSuiteServesItsModelerWhoseContextAnswers() throws Exception {
		String modelerContext = get(modelerPort, "/globalcontext", null, null).body();
		assertTrue(modelerContext.contains("BPRIM modeler"));
		// its use cases, as JSON text
		assertTrue(modelerContext.contains("\\\"name\\\":\\\"HelloWorld\\\""), modelerContext);
		String suiteContext = get(suitePort, "/bprim_suite/context/globalcontext", null, null).body();
		// The suite context links to the modeler page on the modeler's own port.
		assertTrue(suiteContext.contains("http://localhost:" + modelerPort + "/bprim_modeler/webjars/gind/bprim_modeler/bprim_modeler.html"), suiteContext);
		HttpResponse<String> page = get(modelerPort, "/bprim_modeler/webjars/gind/bprim_modeler/bprim_modeler.html", null, null);
		assertEquals(200, page.statusCode());
		assertTrue(page.body().contains("<title>bprim_modeler</title>"));
	}

	@Test
	void aKnownUserIsServedAndAWrongPasswordRefused() throws Exception {
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		// The password is stored as its MD5 digest, while the requests below send it in clear text
		// through Basic authentication.
		user.setPassword(MD5.cryptWithMD5("secret"));
		// The user is written straight into the storage on storagePort, in the "users" collection,
		// not through the modeler.
		new UsersManagerClient("users", "http://localhost:" + storagePort + "/StorageService").putUser(user);
		HttpResponse<String> served = get(modelerPort, "/bprim_modeler/users/current", "ann@example.org", "secret");
		assertEquals(200, served.statusCode());
		// The right password gives 200 with the user's email, and the body must not contain a
		// password field.
		assertTrue(served.body().contains("ann@example.org") && !served.body().contains("password"));
		assertEquals(401, get(modelerPort, "/bprim_modeler/users/current", "ann@example.org", "wrong").statusCode());
	}

	@Test
	void aSuiteNameThatNoSuiteHasIsReported() throws Exception {
		// A temporary config file outside the suite folder, naming a suite that does not exist.
		File config = File.createTempFile("config", ".properties");
		Files.writeString(config.toPath(), "suite=nope\n");
		String previous = Configuration.CONFIG;
		Configuration.setCONFIG(config.getPath());
		try {
			// The constructor itself throws, with the exact message checked here.
			assertEquals("No service found named nope", assertThrows(Exception.class, SuiteLauncher::new).getMessage());
		} finally {
			// Restored even on failure, so tests that run later still see the first suite's
			// config.
			Configuration.setCONFIG(previous);
		}
	}

	/**
	 * The R-IO suite, named in the configuration: it starts its event storage and governance, then
	 * the applications whose settings it names (IOWA, R-IOCAL), whose contexts answer, and draws an
	 * icon for each edge type of the meta-model plug-ins.
	 */
	@Test
	void theRIOSuiteStartsItsBackEndsAndTheApplicationsItHasSettingsFor() throws Exception {
		// Five more free ports; the storage of this suite reuses the shared MongoDB on mongoPort.
		int rioPort = FreePorts.port(), iowaPort = FreePorts.port(), iocalPort = FreePorts.port(), rioStoragePort = FreePorts.port(), govPort = FreePorts.port();
		Path rio = Files.createTempDirectory("r-iosuite");
		Files.createDirectories(rio.resolve("application"));
		for (String application : new String[] { "r-iosuite.xml", "r-iosuite_iowa.xml", "r-iosuite_riocal.xml" }) {
			Files.copy(Path.of(SuiteLauncherTest.class.getResource("/conf/application/" + application).toURI()), rio.resolve("application/" + application));
		}
		String storage = "storage=http://localhost:" + rioStoragePort + "/StorageService\n";
		String governance = "governance=http://localhost:" + govPort + "/gov\n";
		Files.writeString(rio.resolve("config.properties"), "suite=r-iosuite\nconf-r-iosuite=suite.properties\n");
		Files.writeString(rio.resolve("suite.properties"), "host=localhost\nport=" + rioPort + "\napplication=application/r-iosuite.xml\nconf-event-storage-mongodb-impl=storage.properties\n"
				+ "conf-governance-container=gov.properties\nconf-iowa=iowa.yml\nconf-riocal=riocal.yml\n");
		Files.writeString(rio.resolve("storage.properties"), "host=localhost\nport=" + rioStoragePort + "\nserviceName=StorageService\nmongodb-database-host=localhost\nmongodb-database-port="
				+ mongoPort + "\nmongodb-database-name=gind\nmongodb-database-auth_enabled=false\n");
		// Settings for an embedded Neo4j: Bolt on a free port, HTTP and HTTPS off, no
		// authentication; gov.properties points at this file by its absolute path.
		Files.writeString(rio.resolve("neo4j.properties"), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		Files.writeString(rio.resolve("gov.properties"), "host=localhost\nport=" + govPort + "\nneo4j-database-embedded=true\nneo4j-config=" + rio.resolve("neo4j.properties") + "\n" + storage);
		Files.writeString(rio.resolve("iowa.properties"), "host=localhost\nport=" + iowaPort + "\napplication=application/r-iosuite_iowa.xml\nworkflowEngine=http://localhost:1/WFEngine\n" + storage);
		// metaModel is written as a path relative to the folder of this suite, leading to the file
		// in the test resources.
		Files.writeString(rio.resolve("riocal.properties"), "host=localhost\nport=" + iocalPort + "\napplication=application/r-iosuite_riocal.xml\n" + storage + governance + "metaModel="
				+ rio.relativize(Path.of(SuiteLauncherTest.class.getResource("/projectMetaModel/MetaModel.xml").toURI())) + "\n");
		File icon = new File(ExternalModifierResource.RESOURCES_FOLDER, "r-iosuite/icons/Satisfies.svg");
		// Deleted first, so the later check on it only passes if starting the suite writes the
		// icon again.
		icon.delete();
		String previous = Configuration.CONFIG;
		Configuration.setCONFIG(rio.resolve("config.properties").toString());
		SuiteLauncher rioSuite = new SuiteLauncher();
		// Stopping the suite and restoring CONFIG in finally keeps a failed assertion from leaving
		// the second suite running or CONFIG pointing at its folder.
		try {
			rioSuite.start(new Configuration());
			assertEquals("r-iosuite", rioSuite.getName());
			assertTrue(get(iowaPort, "/globalcontext", null, null).body().contains("IOWA"));
			assertTrue(get(iocalPort, "/globalcontext", null, null).body().contains("R-IOCAL"));
			String suiteContext = get(rioPort, "/r-iosuite/context/globalcontext", null, null).body();
			assertTrue(suiteContext.contains("http://localhost:" + iocalPort + "/riocal/webjars/gind/generic/application/generic-application.html"), suiteContext);
			assertTrue(Files.readString(icon.toPath()).contains("<title>Satisfies</title>"));
		} finally {
			rioSuite.stop();
			Configuration.setCONFIG(previous);
		}
	}
}
