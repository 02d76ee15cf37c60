/*
 * Starts an embedded MongoDB, copies the shipped settings with every port moved, gives governance
 * an embedded Neo4j on a free port, starts the ProRisk suite launcher and registers the user whose
 * Basic credentials every POST sends. One test checks the five applications' pages and contexts,
 * lists users, publishes a project into a collaboration's knowledge space, reads it back as the
 * task modeler's project definition and lists campaigns. The other creates a project in the
 * project editor, reads it back, and parses the task modeler's workbook export with Apache POI.
 */
package fr.belmerix.gind.io.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.orkid.suite.launcher.ProriskSuiteLauncher;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The ProRisk suite booted by its launcher "prorisksuite" with the shipped settings: its five
 * applications, the event storage, workflow engine, governance, human tasks and campaign manager it
 * starts; a project saved by the project editor is read back by the editor and the task modeler, and
 * tasks are exported as a workbook.
 */
class ProriskSuiteTest {

	private static MongoDBEmddedLauncher mongo;
	private static ProriskSuiteLauncher suite;
	private static ShippedSuiteSettings settings;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		settings = new ShippedSuiteSettings("prorisk_suite", mongoPort);
		// governance's embedded Neo4j on a free port
		Path neo4j = settings.dir.resolve("neo4j.properties");
		// Neo4j gets bolt on a free localhost port with HTTP, HTTPS and authentication off.
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		// Appending to the copied governance.properties must happen before suite.start, which
		// reads the settings.
		Files.writeString(settings.dir.resolve("prorisk/governance.properties"), "neo4j-config=" + neo4j + "\n", StandardOpenOption.APPEND);
		suite = new ProriskSuiteLauncher();
		suite.start(new Configuration());
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setFirstname("Ann");
		user.setLastname("Smith");
		user.setPassword(MD5.cryptWithMD5("secret"));
		// The user is stored through the users storage service on the moved 8152, which exists
		// only once the suite is up; its password is MD5-crypted from "secret", the password the
		// Basic header of post sends.
		new UsersManagerClient("users", "http://localhost:" + settings.port(8152) + "/StorageService").putUser(user);
	}

	@AfterAll
	static void stop() throws Exception {
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * Answers raw bytes so that the workbook export can be parsed as-is; each call builds its own
	 * HttpClient and maps the shipped port to its moved one.
	 */
	private static HttpResponse<byte[]> post(int shippedPort, String path, JSONObject json) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + settings.port(shippedPort) + path)).header("Content-Type", "application/json")
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes()))
				.POST(HttpRequest.BodyPublishers.ofString(json.toString())).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/**
	 * Fails with the body as message on any status other than 200, then decodes the body as text
	 * with the platform's default charset.
	 */
	private static String answer(HttpResponse<byte[]> response) {
		assertEquals(200, response.statusCode(), new String(response.body()));
		return new String(response.body());
	}

	/**
	 * Builds a project meta-model node whose only property is its name; project("plan", "Plan")
	 * gives id "plan" and name "Plan".
	 */
	private static JSONObject project(String id, String name) {
		return new JSONObject().put("id", id).put("type", "{http://fr.belmerix.gind/prorisk/project}Project").put("property",
				new JSONArray().put(new JSONObject().put("name", "name").put("value", name)));
	}

	@Test
	void theSuiteServesItsFiveApplicationsEachAnswering() throws Exception {
		String suiteContext = ShippedSuiteSettings.get(settings.port(8140), "/prorisk_suite/context/globalcontext", null, null).body();
		// Shipped application ports run 8142, 8144, 8146, 8148, 8150 in array order, stepping over
		// each administration port.
		int port = 8142;
		for (String application : new String[] { "prorisk_project_editor", "prorisk_resource_modeler", "prorisk_risk_modeler", "prorisk_task_modeler", "prorisk_analyzer" }) {
			String page = "/" + application + "/webjars/gind/prorisk/" + application + "/" + application + ".html";
			assertTrue(suiteContext.contains("http://localhost:" + settings.port(port) + page), suiteContext);
			assertEquals(200, ShippedSuiteSettings.get(settings.port(port), page, null, null).statusCode());
			assertEquals(200, ShippedSuiteSettings.get(settings.port(port), "/globalcontext", null, null).statusCode(), application);
			port += 2;
		}
		// Shows that getUsers lists the user stored in start, matched by the first name set there.
		assertTrue(answer(post(8144, "/prorisk_resource_modeler/resources/getUsers", new JSONObject())).contains("\"firstname\":\"Ann\""));
		// a project published into a knowledge space of a collaboration (the risk modeler's) is the task modeler's project definition
		answer(post(8146, "/prorisk_risk_modeler/collaborations", new JSONObject().put("node", new JSONObject().put("property", new JSONArray().put(new JSONObject().put("name", "name").put("value", "acme"))))));
		// Collaboration "acme" is created just before, through the risk modeler; "audits" names
		// its knowledge space.
		JSONObject space = new JSONObject().put("collaborationName", "acme").put("knowledgeSpaceName", "audits");
		// space is copied through its string form so that adding genericModel leaves space itself
		// with only the two names sent to getProjectDefinition.
		answer(post(8148, "/prorisk_task_modeler/models/publishModel", new JSONObject(space.toString()).put("genericModel", new JSONObject().put("node", new JSONArray().put(project("plan", "Plan"))))));
		assertTrue(answer(post(8148, "/prorisk_task_modeler/tasks/getProjectDefinition", space)).contains("Plan"));
		// The analyzer's answer is matched on the name of the campaign manager's response element.
		assertTrue(answer(post(8150, "/prorisk_analyzer/campaign/getAllCampaigns", new JSONObject())).contains("getAllCampaignsWithoutResourcesResponse"));
	}

	@Test
	void aProjectSavedIsReadBackAndItsTasksExportedAsAWorkbook() throws Exception {
		JSONObject model = new JSONObject().put("genericModel", new JSONObject().put("name", "Audit").put("node", new JSONArray().put(project("audit", "Audit"))));
		// The model is sent as a JSON string under genericModel; the projectId answered is
		// expected to equal the node's id, "audit".
		assertEquals("audit", new JSONObject(answer(post(8142, "/prorisk_project_editor/projects/createProject", new JSONObject().put("genericModel", model.toString()))))
				.getString("projectId"));
		// Reads the project back by id and name; the answer must hold both its name and the
		// project meta-model's namespace.
		String read = answer(post(8142, "/prorisk_project_editor/projects/getProject", new JSONObject().put("projectId", "audit").put("projectName", "Audit")));
		assertTrue(read.contains("Audit") && read.contains("prorisk/project"), read);

		// One task row: name, duration 2.0, cost 80.0 and a start date; the values go as a JSON
		// string.
		JSONArray tasks = new JSONArray().put(new JSONObject().put("name", "Load").put("duration", 2.0).put("cost", 80.0).put("startDate", "2024-01-02"));
		HttpResponse<byte[]> excel = post(8148, "/prorisk_task_modeler/excel/exportAsExcel", new JSONObject().put("knowledgeSpaceName", "Audit KnowledgeSpace").put("values", tasks.toString()));
		StringBuilder cells = new StringBuilder();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(excel.body()))) {
			// The sheet is expected to be named Audit for knowledge space "Audit KnowledgeSpace";
			// getSheet gives null if no sheet has that name, and the loop then fails.
			for (Row row : workbook.getSheet("Audit")) {
				// DataFormatter renders 2.0 and 80.0 as 2 and 80, and the bar after each cell lets
				// the check find name, duration and cost as adjacent cells of a row.
				row.forEach(cell -> cells.append(new DataFormatter().formatCellValue(cell)).append('|'));
			}
		}
		assertTrue(cells.toString().contains("Load|2|80|"), cells.toString());
	}
}
