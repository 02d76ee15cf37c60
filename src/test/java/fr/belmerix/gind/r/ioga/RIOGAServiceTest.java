package fr.belmerix.gind.r.ioga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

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

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * r-ioga run as the container runs it, on governance: its context answers, and the User nodes of
 * the governance's system sign in to its resources.
 */
class RIOGAServiceTest {

	private static GovernanceWebService gov;
	private static RIOGAService rioga;
	private static int port;
	private static int govPort;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static HttpResponse<String> get(String path, String user, String password) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (user != null) {
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		Path dir = Files.createTempDirectory("rioga");
		Path neo4j = dir.resolve("neo4j.properties");
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		govPort = freePort();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", govPort);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.toString());
		gov = new GovernanceWebService();
		gov.start(context);

		port = freePort();
		Files.writeString(dir.resolve("rio-application.xml"), new String(RIOGAServiceTest.class.getResourceAsStream("/conf/generated/rio-application.xml").readAllBytes()));
		Files.writeString(dir.resolve("config.properties"), "host=localhost\nport=" + port + "\napplication=rio-application.xml\ngovernance=http://localhost:" + govPort
				+ "/gov\nworkflow-engine-addresses=http://localhost:1/WFEngine\n");
		rioga = new RIOGAService();
		rioga.boot(new Configuration(dir.resolve("config.properties").toUri().toURL()));
		rioga.run(new String[] { "server", rioga.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		if (rioga != null) {
			rioga.stop();
		}
		if (gov != null) {
			gov.stop();
		}
	}

	@Test
	void itsContextAnswers() throws Exception {
		JSONObject context = new JSONObject(get("/globalcontext", null, null).body()).getJSONObject("context");
		assertEquals("r-ioga", context.getString("name"));
		assertEquals("r-ioga", context.getJSONObject("application").getJSONObject("application").getString("title"));
	}

	@Test
	void aUserOfTheGovernanceSystemSignsInAndAWrongPasswordIsRefused() throws Exception {
		GJaxbNode user = new GJaxbNode();
		user.getProperty().add(GenericModelHelper.createProperty("login", "ann"));
		user.getProperty().add(GenericModelHelper.createProperty("password", MD5.cryptWithMD5("secret")));
		GJaxbAddUser add = new GJaxbAddUser();
		add.setNode(user);
		new SystemGovClient("http://localhost:" + govPort + "/gov_collaborations").addUser(add);
		HttpResponse<String> served = get("/r-ioga/process/workflowEngines", "ann", "secret");
		assertEquals(200, served.statusCode(), served.body());
		assertEquals("[\"http://localhost:1/WFEngine\"]", served.body());
		assertEquals(401, get("/r-ioga/process/workflowEngines", "ann", "wrong").statusCode());
		assertEquals(401, get("/r-ioga/process/workflowEngines", null, null).statusCode());
	}
}
