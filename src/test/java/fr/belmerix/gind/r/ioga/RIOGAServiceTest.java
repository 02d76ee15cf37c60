/*
 * Starts a governance web service with an embedded Neo4j, then runs r-ioga against it the way the
 * container does. Each test can also run r-ioded or r-iovr against the same governance. run gives
 * each application its own temporary directory and port, writes its configuration, boots it and
 * runs it. It also records it in a static list so stop can shut it down before governance. Users
 * are created through the governance system client with MD5-hashed passwords. send signs requests
 * with HTTP Basic using the plain password.
 */
package fr.belmerix.gind.r.ioga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.r.ioded.RIODEDService;
import fr.belmerix.gind.r.iovr.RIOVRService;
import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * r-ioga run as the container runs it, on governance: its context answers, and the User nodes of
 * the governance's system sign in to its resources; r-ioded's Drools strategies and r-iovr's
 * multiplayer room on the same governance.
 */
class RIOGAServiceTest {

	private static GovernanceWebService gov;
	/**
	 * Every application started by run is added here, so stop can shut down those started inside
	 * tests too.
	 */
	private static List<RIOGAService> apps = new ArrayList<>();
	private static int port;
	private static int govPort;

	private static HttpResponse<String> get(String path, String user, String password) throws Exception {
		// Always targets the r-ioga instance started in start.
		return send(port, path, user, password, null);
	}

	/**
	 * A request to the application on this port, signed in when user is given, a JSON POST when
	 * json is given.
	 */
	private static HttpResponse<String> send(int appPort, String path, String user, String password, String json) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + appPort + path));
		if (user != null) {
			// The Basic credential is "user:password" encoded in Base64, using the platform
			// default charset for the bytes.
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
		}
		if (json != null) {
			// Only JSON bodies turn the request into a POST. Without one, the builder's default
			// GET is sent.
			request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * Boots and runs the application as the container does, on governance; answers its port.
	 */
	private static int run(RIOGAService app, String settings) throws Exception {
		// The directory is named after the application, and a fresh port is taken for each run.
		Path appDir = Files.createTempDirectory(app.getName());
		int appPort = FreePorts.port();
		// Every application is given the same rio-application.xml, copied from the test classpath.
		Files.writeString(appDir.resolve("rio-application.xml"), new String(RIOGAServiceTest.class.getResourceAsStream("/conf/generated/rio-application.xml").readAllBytes()));
		// settings is appended after the governance line, so any settings text must end with a
		// newline.
		Files.writeString(appDir.resolve("config.properties"), "host=localhost\nport=" + appPort + "\napplication=rio-application.xml\ngovernance=http://localhost:" + govPort
				+ "/gov\n" + settings);
		// Booting reads the written configuration. run then starts the server with the boot's YAML
		// configuration, given by its canonical path.
		app.boot(new Configuration(appDir.resolve("config.properties").toUri().toURL()));
		app.run(new String[] { "server", app.getYmlConfig().getCanonicalPath() });
		// Recorded only after run returns, so an application that fails to start is not stopped in
		// stop.
		apps.add(app);
		return appPort;
	}

	private static void addUser(String login, String password, String... properties) throws Exception {
		GJaxbNode user = new GJaxbNode();
		user.getProperty().add(GenericModelHelper.createProperty("login", login));
		// Governance stores the MD5 hash. The tests send the plain password when signing in.
		user.getProperty().add(GenericModelHelper.createProperty("password", MD5.cryptWithMD5(password)));
		for (int i = 0; i < properties.length; i += 2) {
			user.getProperty().add(GenericModelHelper.createProperty(properties[i], properties[i + 1]));
		}
		GJaxbAddUser add = new GJaxbAddUser();
		add.setNode(user);
		new SystemGovClient("http://localhost:" + govPort + "/gov_collaborations").addUser(add);
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		Path dir = Files.createTempDirectory("rioga");
		// The Drools strategy store is pointed at a file in the temporary directory before any
		// application starts.
		System.setProperty(DroolsStrategyRegistry.STORE_PROPERTY, dir.resolve("drools-strategies.json").toString());
		Path neo4j = dir.resolve("neo4j.properties");
		// Embedded Neo4j listens for Bolt on a free port, with HTTP, HTTPS and authentication
		// switched off.
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		govPort = FreePorts.port();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", govPort);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.toString());
		gov = new GovernanceWebService();
		gov.start(context);

		// Port 1 is only configured here and is expected back verbatim from the workflowEngines
		// endpoint.
		port = run(new RIOGAService(), "workflow-engine-addresses=http://localhost:1/WFEngine\n");
	}

	@AfterAll
	static void stop() throws Exception {
		for (RIOGAService app : apps) {
			app.stop();
		}
		if (gov != null) {
			gov.stop();
		}
	}

	@Test
	void itsContextAnswers() throws Exception {
		// The global context is fetched without credentials.
		JSONObject context = new JSONObject(get("/globalcontext", null, null).body()).getJSONObject("context");
		assertEquals("r-ioga", context.getString("name"));
		assertEquals("r-ioga", context.getJSONObject("application").getJSONObject("application").getString("title"));
	}

	@Test
	void aUserOfTheGovernanceSystemSignsInAndAWrongPasswordIsRefused() throws Exception {
		addUser("ann", "secret");
		HttpResponse<String> served = get("/r-ioga/process/workflowEngines", "ann", "secret");
		assertEquals(200, served.statusCode(), served.body());
		assertEquals("[\"http://localhost:1/WFEngine\"]", served.body());
		// A wrong password and a missing Authorization header must both give 401.
		assertEquals(401, get("/r-ioga/process/workflowEngines", "ann", "wrong").statusCode());
		assertEquals(401, get("/r-ioga/process/workflowEngines", null, null).statusCode());
	}

	@Test
	void aDroolsStrategySavedThroughRIODEDIsPublishedListedAndImportedBackFromItsArchive() throws Exception {
		int dedPort = run(new RIODEDService(), "");
		addUser("dan", "secret");
		// The application name appears twice in the path, as the context and then the resource
		// prefix.
		String strategies = "/r-ioded/r-ioded/drools/strategies";
		String rules = "package fr.belmerix.gind.workflow.deduction.drools.rules\nimport fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact\n"
				+ "global fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector collector\n"
				+ "rule \"Urgent only\" when $o : DroolsObjectiveFact(priority > 1) then collector.accept($o.getId()); end\n";
		// A strategy is saved with a name and a draft version holding the rule source.
		JSONObject requested = new JSONObject().put("name", "Urgent first").put("draftVersion", new JSONObject().put("ruleSource", rules));
		HttpResponse<String> saved = send(dedPort, strategies, "dan", "secret", requested.toString());
		assertEquals(200, saved.statusCode(), saved.body());
		String id = new JSONObject(saved.body()).getString("id");
		// Publishing copies the draft's rule source unchanged into publishedVersion.
		JSONObject published = new JSONObject(send(dedPort, strategies + "/" + id + "/publish", "dan", "secret", "{}").body());
		assertEquals(rules, published.getJSONObject("publishedVersion").getString("ruleSource"));
		assertTrue(send(dedPort, strategies, "dan", "secret", null).body().contains("\"id\":\"" + id + "\""));
		// An id that does not exist makes publish answer 400.
		assertEquals(400, send(dedPort, strategies + "/unknown/publish", "dan", "secret", "{}").statusCode());

		String auth = "Basic " + Base64.getEncoder().encodeToString("dan:secret".getBytes());
		// The export is read as raw bytes and posted back unchanged as an application/zip import.
		byte[] archive = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + dedPort + strategies + "/" + id + "/export"))
				.header("Authorization", auth).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
		HttpResponse<String> imported = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + dedPort + strategies + "/import"))
				.header("Authorization", auth).header("Content-Type", "application/zip").POST(HttpRequest.BodyPublishers.ofByteArray(archive)).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, imported.statusCode(), imported.body());
		// The imported strategy takes the exported id with "-import" appended and keeps the rules
		// as its draft.
		assertEquals(id + "-import", new JSONObject(imported.body()).getString("id"));
		assertEquals(rules, new JSONObject(imported.body()).getJSONObject("draftVersion").getString("ruleSource"));
	}

	@Test
	void playersOfAKnowledgeSpaceMeetInTheRIOVRRoomAndTheirMovesReachItsWebSocket() throws Exception {
		int vrPort = run(new RIOVRService(), "");
		// The user carries collaboration "c" and knowledge space "k", which pick the room.
		addUser("vic", "secret", "currentCollaborationName", "c", "currentKnowledgeSpaceName", "k");
		CompletableFuture<String> event = new CompletableFuture<>();
		// The room path uses String.hashCode of each name, so "c" gives 99 and "k" gives 107. The
		// socket is opened before any move so the event cannot be missed.
		HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + vrPort + "/ws/pubsub/riovr/" + "c".hashCode() + "/" + "k".hashCode()),
				new WebSocket.Listener() {
					@Override
					public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
						// The default onOpen requests one message and onText requests no more, so
						// only the first frame arrives. Returning null lets the listener give up
						// the data at once.
						event.complete(data.toString());
						return null;
					}
				}).get(10, TimeUnit.SECONDS);
		String connect = "/r-iovr/r-iovr/multiplayer/connect";
		// Indexes follow the order browsers first connect: b1 gets 0, b2 gets 1, and b1
		// reconnecting keeps 0.
		assertEquals(0, new JSONObject(send(vrPort, connect, "vic", "secret", "{\"browserName\":\"b1\"}").body()).getInt("index"));
		assertEquals(1, new JSONObject(send(vrPort, connect, "vic", "secret", "{\"browserName\":\"b2\"}").body()).getInt("index"));
		assertEquals(0, new JSONObject(send(vrPort, connect, "vic", "secret", "{\"browserName\":\"b1\"}").body()).getInt("index"));
		// A move answers 204 with no body. Its data is expected on the room's WebSocket instead.
		assertEquals(204, send(vrPort, "/r-iovr/r-iovr/multiplayer/move", "vic", "secret", "{\"browserName\":\"b2\",\"color\":\"red\",\"speed\":2}").statusCode());
		// Waits at most 10 s for the pushed event, then reads its browserName and color.
		JSONObject moved = new JSONObject(event.get(10, TimeUnit.SECONDS)).getJSONObject("event");
		assertEquals("b2", moved.getString("browserName"));
		assertEquals("red", moved.getString("color"));
	}
}
