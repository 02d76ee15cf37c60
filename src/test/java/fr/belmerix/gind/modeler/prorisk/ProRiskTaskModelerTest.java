package fr.belmerix.gind.modeler.prorisk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.prorisk.task.ProRiskTaskModelerService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.ByteArrayInputStream;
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

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The ProRisk task modeler run as its suite runs it, with its shipped settings, on governance and the
 * event storage that keeps its users: a project saved into a knowledge space is read back as the
 * project definition, and tasks are exported as a workbook.
 */
class ProRiskTaskModelerTest {

	private static final String USER = "ann@example.org";

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageWebService storage;
	private static GovernanceWebService gov;
	private static GenericApplicationService modeler;
	private static int port;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int mongoPort = freePort();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		port = freePort();
		int storagePort = freePort();
		int govPort = freePort();
		Path dir = Files.createTempDirectory("prorisk");
		Files.createDirectories(dir.resolve("application"));
		Files.copy(Path.of(ProRiskTaskModelerTest.class.getResource("/conf/application/prorisk_task_modeler.xml").toURI()), dir.resolve("application/prorisk_task_modeler.xml"));
		Files.writeString(dir.resolve("modeler.properties"),
				Files.readString(Path.of(ProRiskTaskModelerTest.class.getResource("/conf/prorisk/prorisk_task_modeler.properties").toURI())).replace("../application", "application")
						.replace("port=8148", "port=" + port).replace("8152", String.valueOf(storagePort)).replace("8155", String.valueOf(govPort))
						.replace("8158", String.valueOf(freePort())));

		storage = new EventStorageWebService();
		Map<String, Object> storageContext = new HashMap<>(Map.of("host", "localhost", "port", storagePort, "serviceName", "StorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(mongoPort), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false"));
		storage.start(storageContext);
		GJaxbUser user = new GJaxbUser();
		user.setEmail(USER);
		user.setPassword(MD5.cryptWithMD5("secret"));
		new UsersManagerClient("users", "http://localhost:" + storagePort + "/StorageService").putUser(user);

		File neo4j = new File("target/neo4j-prorisk-test.properties");
		Files.writeString(neo4j.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		gov = new GovernanceWebService();
		gov.start(new HashMap<>(Map.of("host", "localhost", "port", govPort, "neo4j-database-embedded", "true", "neo4j-config", neo4j.getPath())));

		modeler = new ProRiskTaskModelerService();
		modeler.boot(new Configuration(dir.resolve("modeler.properties").toUri().toURL()));
		modeler.run(new String[] { "server", modeler.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		if (modeler != null) {
			modeler.stop();
		}
		if (gov != null) {
			gov.stop();
		}
		if (storage != null) {
			storage.stop();
		}
		mongo.stop();
	}

	private static HttpResponse<byte[]> post(String path, JSONObject json) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/prorisk_task_modeler/" + path)).header("Content-Type", "application/json")
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((USER + ":secret").getBytes())).POST(HttpRequest.BodyPublishers.ofString(json.toString())).build(),
				HttpResponse.BodyHandlers.ofByteArray());
	}

	@Test
	void aProjectSavedIsReadBackAsTheProjectDefinition() throws Exception {
		JSONObject project = new JSONObject().put("id", "audit").put("type", "{http://fr.belmerix.gind/prorisk/project}Project").put("property",
				new JSONArray().put(new JSONObject().put("name", "name").put("value", "Audit")));
		JSONObject space = new JSONObject().put("collaborationName", "acme").put("knowledgeSpaceName", "audits");
		post("collaborations", new JSONObject().put("node", new JSONObject().put("property", new JSONArray().put(new JSONObject().put("name", "name").put("value", "acme")))));
		HttpResponse<byte[]> saved = post("models/publishModel", new JSONObject(space.toString()).put("genericModel", new JSONObject().put("node", new JSONArray().put(project))));
		assertEquals(200, saved.statusCode(), new String(saved.body()));
		String definition = new String(post("tasks/getProjectDefinition", space).body());
		assertTrue(definition.contains("Audit") && definition.contains("prorisk/project"), definition);
	}

	@Test
	void theTasksAreExportedAsAWorkbook() throws Exception {
		JSONArray tasks = new JSONArray().put(new JSONObject().put("name", "Load").put("duration", 2.0).put("cost", 80.0).put("startDate", "2024-01-02"));
		HttpResponse<byte[]> excel = post("excel/exportAsExcel", new JSONObject().put("knowledgeSpaceName", "audits KnowledgeSpace").put("values", tasks.toString()));
		assertEquals(200, excel.statusCode(), new String(excel.body()));
		try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(excel.body()))) {
			Sheet sheet = workbook.getSheet("audits");
			StringBuilder cells = new StringBuilder();
			for (Row row : sheet) {
				row.forEach(cell -> cells.append(new DataFormatter().formatCellValue(cell)).append('|'));
			}
			assertTrue(cells.toString().contains("Load|2|80|"), cells.toString());
		}
	}
}
