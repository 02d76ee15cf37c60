package fr.belmerix.gind.commons.generic.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.healthcare.modeler.service.HealthCareModelerService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The process modeling applications, booted and run as a suite runs its applications, on
 * governance (Neo4j) and on the users of an event storage (MongoDB), where ann@example.org (Ann
 * Smith) signs in with "secret".
 */
class ProcessModelingApplicationsTest {

	private static final String PROJECT_NS = "http://fr.belmerix.gind/iosuite/project";
	private static final String HEALTHCARE_NS = "http://fr.belmerix.gind/dynamism/healthcare";

	/** The project editor of 061 under a name: the editors of the suites extend it. */
	public static class ProjectEditor extends CommonsProjectEditorService {
		public ProjectEditor() throws Exception {
			super();
		}

		@Override
		public String getName() {
			return "project_editor";
		}
	}

	private static Path dir;
	private static String backends;
	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher storage;
	private static GovernanceWebService gov;
	private static List<GenericApplicationService> applications = new ArrayList<>();
	private static int editorPort;
	private static int healthcarePort;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Boots the application with its settings (the lines given, the backends, a free port) and runs
	 * it; answers its port.
	 */
	private static int start(GenericApplicationService application, String settings) throws Exception {
		int port = freePort();
		Path file = dir.resolve(application.getName() + ".properties");
		Files.writeString(file, "host=localhost\nport=" + port + "\n" + settings + backends);
		application.boot(new Configuration(file.toUri().toURL()));
		application.run(new String[] { "server", application.getYmlConfig().getCanonicalPath() });
		applications.add(application);
		return port;
	}

	private static void copy(String resource, String name) throws Exception {
		Files.copy(Path.of(ProcessModelingApplicationsTest.class.getResource(resource).toURI()), dir.resolve(name));
	}

	@BeforeAll
	static void startAll() throws Exception {
		AbstractLauncher.setUseHook(false);
		dir = Files.createTempDirectory("process-applications");
		Files.createDirectories(dir.resolve("application"));
		int mongoPort = freePort();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		int storagePort = freePort();
		storage = new EventStorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "StorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(mongoPort), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/StorageService";
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setFirstname("Ann");
		user.setLastname("Smith");
		user.setPassword(MD5.cryptWithMD5("secret"));
		new UsersManagerClient("users", storageAddress).putUser(user);

		Path neo4j = dir.resolve("neo4j.properties");
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int govPort = freePort();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", govPort);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.toString());
		gov = new GovernanceWebService();
		gov.start(context);
		backends = "storage=" + storageAddress + "\ngovernance=http://localhost:" + govPort + "/gov\n";

		copy("/model/project/Project_MetaModel.xml", "Project_MetaModel.xml");
		copy("/conf/application/healthcare_modeler.xml", "application/healthcare_modeler.xml");
		Files.writeString(dir.resolve("application/editor.xml"), "<application xmlns=\"http://www.gind.belmerix.fr/application/model\"><title>Projects</title><menuBar>"
				+ "<backgroundColor>#fff</backgroundColor><backgroundColorFocus>#eee</backgroundColorFocus><fontColor>#000</fontColor><fontColorFocus>#111</fontColorFocus></menuBar></application>");
		editorPort = start(new ProjectEditor(), "application=application/editor.xml\nmetaModel=Project_MetaModel.xml\n");
		healthcarePort = start(new HealthCareModelerService(), "application=application/healthcare_modeler.xml\n");
	}

	@AfterAll
	static void stopAll() throws Exception {
		for (GenericApplicationService application : applications) {
			application.stop();
		}
		if (gov != null) {
			gov.stop();
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	private static HttpRequest.Builder request(int port, String path, boolean signedIn) {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (signedIn) {
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes()));
		}
		return request;
	}

	private static <T> HttpResponse<T> post(int port, String path, String body, HttpResponse.BodyHandler<T> handler) throws Exception {
		return HttpClient.newHttpClient().send(request(port, path, true).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), handler);
	}

	private static HttpResponse<String> post(int port, String path, String body) throws Exception {
		return post(port, path, body, HttpResponse.BodyHandlers.ofString());
	}

	private static String project(String description) throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.setName("Alpha");
		model.getNode().add(node("alpha", new QName(PROJECT_NS, "Project"), "Alpha", null));
		model.getNode().get(0).getProperty().add(GenericModelHelper.createProperty("description", description));
		return new JSONObject().put("genericModel", JSONJAXBContext.getInstance().marshallAnyElement(model)).toString();
	}

	private static HttpResponse<String> findByName() throws Exception {
		return post(editorPort, "/project_editor/projects/findProjectByName",
				new JSONObject().put("name", "Alpha").put("collaborationName", "Ann Smith WorkSpace").put("knowledgeSpaceName", "Alpha KnowledgeSpace").toString());
	}

	@Test
	void aProjectIsCreatedListedFoundUpdatedDownloadedAndDeleted() throws Exception {
		HttpResponse<String> created = post(editorPort, "/project_editor/projects/createProject", project("first"));
		assertEquals(200, created.statusCode(), created.body());
		assertEquals("alpha", new JSONObject(created.body()).getString("projectId"));

		HttpResponse<String> listed = HttpClient.newHttpClient().send(request(editorPort, "/project_editor/projects/getProjects", true).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, listed.statusCode(), listed.body());
		assertTrue(listed.body().contains("alpha") && listed.body().contains("Alpha"), listed.body());

		assertTrue(findByName().body().contains("first"));
		assertEquals(204, post(editorPort, "/project_editor/projects/updateProject", project("second")).statusCode());
		assertTrue(findByName().body().contains("second"));

		HttpResponse<String> files = post(editorPort, "/project_editor/projects/downloadFilesProject", new JSONObject().put("projectId", "alpha").put("projectName", "Alpha").toString());
		assertEquals(200, files.statusCode(), files.body());
		JSONArray array = new JSONObject(files.body()).getJSONArray("files");
		assertEquals("project.xml", array.getJSONObject(0).getString("fileName"));
		assertTrue(array.getJSONObject(0).getString("fileContent").contains("second"));

		assertEquals(204, post(editorPort, "/project_editor/projects/deleteProject", project("second")).statusCode());
		// no project of that name any more: no answer
		assertEquals(204, findByName().statusCode());
	}

	@Test
	void aRequestWithoutSignInIsRefused() throws Exception {
		assertEquals(401, HttpClient.newHttpClient().send(request(editorPort, "/project_editor/projects/getProjects", false).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
	}

	private static GJaxbNode node(String id, QName type, String name, GJaxbNode parent) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(type);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		node.setParentNode(parent);
		return node;
	}

	private static GJaxbNode care(String id, String name, String minutes, String human, GJaxbNode parent) {
		GJaxbNode care = node(id, new QName(HEALTHCARE_NS, "simple care"), name, parent);
		care.getProperty().add(GenericModelHelper.createProperty("minutes", minutes));
		care.getProperty().add(GenericModelHelper.createProperty("human resources", human));
		return care;
	}

	private static GJaxbEdge edge(String id, GJaxbNode source, GJaxbNode target) {
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(id);
		edge.setSource(source);
		edge.setTarget(target);
		return edge;
	}

	/** start -> steps -> end, inside the parent. */
	private static void path(GJaxbGenericModel model, GJaxbNode parent, GJaxbNode... steps) {
		GJaxbNode previous = node(parent.getId() + "-start", new QName(HEALTHCARE_NS, "start event"), "start", parent);
		model.getNode().add(previous);
		List<GJaxbNode> all = new ArrayList<>(List.of(steps));
		all.add(node(parent.getId() + "-end", new QName(HEALTHCARE_NS, "end event"), "end", parent));
		for (GJaxbNode step : all) {
			model.getNode().add(step);
			model.getEdge().add(edge(previous.getId() + "-" + step.getId(), previous, step));
			previous = step;
		}
	}

	private static String cells(Sheet sheet) {
		StringBuilder res = new StringBuilder();
		for (Row row : sheet) {
			for (Cell cell : row) {
				res.append(cell.toString()).append('|');
			}
		}
		return res.toString();
	}

	@Test
	void aHealthcareModelIsExportedAsAWorkbookOfItsReceptionConsultationsAndExit() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		GJaxbNode reception = node("r", new QName(HEALTHCARE_NS, "reception"), "Accueil", null);
		GJaxbNode cardio = node("k", new QName(HEALTHCARE_NS, "consultation"), "Cardiologie", null);
		GJaxbNode exit = node("x", new QName(HEALTHCARE_NS, "exit"), "Sortie", null);
		model.getNode().addAll(List.of(reception, cardio, exit));
		GJaxbEdge toCardio = edge("r-k", reception, cardio);
		toCardio.getProperty().add(GenericModelHelper.createProperty("probability", "0.4"));
		model.getEdge().add(toCardio);
		path(model, reception, care("r1", "Enregistrement", "5", "secretaire", reception));
		path(model, cardio, node("k1", new QName(HEALTHCARE_NS, "waiting room"), "attente", cardio), care("k2", "Examen", "20", "cardiologue", cardio));
		path(model, exit, care("x1", "Facturation", "3", "secretaire", exit));
		String json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel").toString();

		HttpResponse<byte[]> exported = post(healthcarePort, "/healthcare-modeler/excel/exportAsExcel", new JSONObject().put("model", json).toString(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, exported.statusCode(), new String(exported.body()));
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(exported.body()))) {
			assertEquals(3, workbook.getNumberOfSheets());
			assertTrue(cells(workbook.getSheet("accueil")).contains("Enregistrement"), cells(workbook.getSheet("accueil")));
			String consultations = cells(workbook.getSheet("consultations"));
			assertTrue(consultations.contains("Examen") && consultations.contains("cardiologue") && consultations.contains("0.4"), consultations);
			assertTrue(cells(workbook.getSheet("sortie")).contains("Facturation"));
		}
	}
}
