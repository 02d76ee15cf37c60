/*
 * Boots the DESIGN profile of the RIO suite container once for the whole class, with every port
 * key of the profile's unified default settings moved onto a free port and the governance
 * component pointed at a Neo4j file written under target. The launcher gets a Configuration whose
 * getProperties returns the shared settings map, so the tests read back the very ports the
 * container was asked to bind. One test reads the global contexts of r-ioga and r-ioda over HTTP.
 * Another splits a unified configuration back into one component's keys. The last boots a second
 * container on the ports already in use and expects it to fail before starting any web service.
 */
package fr.belmerix.gind.rio.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.rio.container.config.ConfigurationUnifier;
import fr.belmerix.gind.rio.container.launcher.RIOSuiteContainerLauncher;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The DESIGN profile booted by the container's launcher on free ports: its back ends in waves,
 * then r-ioga and r-ioda, whose contexts answer.
 */
class RIOSuiteContainerTest {

	/**
	 * Set in start and stopped in stop; the third test reads the unified configuration of its
	 * running container.
	 */
	private static RIOSuiteContainerLauncher launcher;
	/**
	 * Component settings sit under the "rio-container." prefix, such as
	 * "rio-container.r-ioda...port". The same map goes to the launcher and is read by get, so a
	 * call always targets the port the container was given.
	 */
	private static Map<String, Object> settings = new HashMap<String, Object>();

	private static HttpResponse<String> get(String key, String path) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + settings.get("rio-container." + key) + path)).build();
		// A new HttpClient for each call; the body is read as a String and the status is left to
		// the caller.
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		settings.put("rio-container-directory", "./target/rio-container-test/");
		settings.put("rio-container-profile", "DESIGN");
		// every port of the profile's default settings moved to a free one
		Configuration.CONFIG_PATH = "./target/rio-container-test/";
		// The default settings of DESIGN are unified into one flat property map only to find its
		// port keys; the container actually started is built by the launcher.
		for (Map.Entry<String, Object> entry : ConfigurationUnifier.unify(RIOSuiteContainerFactory.create(RIOSuiteProfile.DESIGN)).getProperties().entrySet()) {
			// Any key ending in "port" matches, and each gets its own FreePorts.port() value
			// stored as a String.
			if (entry.getKey().endsWith("port")) {
				settings.put("rio-container." + entry.getKey(), String.valueOf(FreePorts.port()));
			}
		}
		Path neo4j = Path.of("target/rio-container-test/neo4j.properties");
		// Files.writeString replaces the file if it exists. Bolt listens on a further free port,
		// while HTTP, HTTPS and authentication are off.
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		// The "governance-web-service..." prefix scopes the neo4j-config key to the governance
		// component.
		settings.put("rio-container.governance-web-service...neo4j-config", neo4j.toString());
		launcher = new RIOSuiteContainerLauncher();
		// An empty map goes to the constructor, and getProperties is overridden to hand the
		// launcher the live settings map instead.
		launcher.start(new Configuration(new HashMap<String, String>()) {
			@Override
			public Map<String, Object> getProperties() {
				return settings;
			}
		});
	}

	@AfterAll
	static void stop() throws Exception {
		// The null check covers a start that threw before the launcher was assigned, and isStarted
		// covers one that failed while starting.
		if (launcher != null && launcher.isStarted()) {
			launcher.stop();
		}
	}

	@Test
	void theDesignApplicationsAnswerTheirContexts() throws Exception {
		JSONObject ga = new JSONObject(get("r-ioga...port", "/globalcontext").body()).getJSONObject("context");
		assertEquals("r-ioga", ga.getString("name"));
		// r-ioga's list of web applications must give r-ioda an address holding the free port
		// chosen for r-ioda, which shows the port reached both applications. The context is
		// printed on failure.
		assertTrue(ga.getJSONObject("allWebApplications").getJSONObject("r-ioda").getString("address").contains(":" + settings.get("rio-container.r-ioda...port") + "/r-ioda/"), ga.toString());
		JSONObject da = new JSONObject(get("r-ioda...port", "/globalcontext").body()).getJSONObject("context");
		assertEquals("r-ioda", da.getString("name"));
		// The title is nested twice under "application" in r-ioda's context.
		assertEquals("r-ioda", da.getJSONObject("application").getJSONObject("application").getString("title"));
	}

	@Test
	void aComponentsConfigurationHoldsItsOwnKeysWithTheirReferencesResolved() throws Exception {
		// A fresh container that is never booted; only its unified configuration is set.
		RIOSuiteAbstractContainer container = RIOSuiteContainerFactory.create(RIOSuiteProfile.DESIGN);
		container.setUnifiedConf(new Configuration(Map.of("storage-web-service...port", "8301", "event-storage-web-service...port", "8302",
				"storage-web-service...address", "${storage-url}", "storage-url", "${storage-host}:8301", "storage-host", "localhost")));
		// The "storage-web-service" prefix is stripped, so the port and address come back as the
		// plain keys "port" and "address".
		Map<String, Object> storage = ConfigurationUnifier.desunify("storage-web-service", container, null).getProperties();
		assertEquals("8301", storage.get("port"));
		assertEquals("localhost:8301", storage.get("address"));
	}

	@Test
	void aSecondContainerOnTheSamePortsFailsBeforeStartingAnything() throws Exception {
		RIOSuiteAbstractContainer second = RIOSuiteContainerFactory.create(RIOSuiteProfile.DESIGN);
		// The running launcher's unified configuration is reused, so every port it names is
		// already bound when the second boot checks it.
		Exception e = assertThrows(Exception.class, () -> second.boot(launcher.getContainer().getUnifiedConf()));
		assertTrue(e.getMessage().startsWith("This port is not available"), e.getMessage());
		// No web service registered, which shows the port check ran before anything was started.
		assertTrue(second.getWebservices().isEmpty());
	}
}
