package fr.belmerix.gind.commons.project.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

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

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A project editor (061), booted and run as a suite runs its applications, on governance (Neo4j)
 * and on the users of an event storage (MongoDB): a signed-in user's project is kept in the
 * knowledge space of the project in the user's workspace.
 */
class ProjectEditorTest {

	private static final String PROJECT_NS = "http://fr.belmerix.gind/iosuite/project";

	/** The editor of the tests: the project editor of 061 under a name. */
	public static class ProjectEditor extends CommonsProjectEditorService {
		public ProjectEditor() throws Exception {
			super();
		}

		@Override
		public String getName() {
			return "project_editor";
		}
	}

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher storage;
	private static GovernanceWebService gov;
	private static ProjectEditor editor;
	private static int editorPort;

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * MongoDB, an event storage, governance; answers the storage address, where the user
	 * ann@example.org (Ann Smith) signs in with "secret".
	 */
	static String startBackends(Path dir) throws Exception {
		AbstractLauncher.setUseHook(false);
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
		return "storage=" + storageAddress + "\ngovernance=http://localhost:" + govPort + "/gov\n";
	}

	static void stopBackends() throws Exception {
		if (gov != null) {
			gov.stop();
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	static HttpResponse<String> post(int port, String path, String body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Content-Type", "application/json")
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes())).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		Path dir = Files.createTempDirectory("editor");
		String backends = startBackends(dir);
		Files.copy(Path.of(ProjectEditorTest.class.getResource("/model/project/Project_MetaModel.xml").toURI()), dir.resolve("Project_MetaModel.xml"));
		Files.writeString(dir.resolve("editor.xml"), "<application xmlns=\"http://www.gind.belmerix.fr/application/model\"><title>Projects</title><menuBar><backgroundColor>#fff</backgroundColor>"
				+ "<backgroundColorFocus>#eee</backgroundColorFocus><fontColor>#000</fontColor><fontColorFocus>#111</fontColorFocus></menuBar></application>");
		editorPort = freePort();
		Files.writeString(dir.resolve("editor.properties"), "host=localhost\nport=" + editorPort + "\napplication=editor.xml\nmetaModel=Project_MetaModel.xml\n" + backends);
		editor = new ProjectEditor();
		editor.boot(new Configuration(dir.resolve("editor.properties").toUri().toURL()));
		editor.run(new String[] { "server", editor.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		if (editor != null) {
			editor.stop();
		}
		stopBackends();
	}

	private static String project(String description) throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.setName("Alpha");
		GJaxbNode project = new GJaxbNode();
		project.setId("alpha");
		project.setType(new QName(PROJECT_NS, "Project"));
		project.getProperty().add(GenericModelHelper.createProperty("name", "Alpha"));
		project.getProperty().add(GenericModelHelper.createProperty("description", description));
		model.getNode().add(project);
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

		HttpResponse<String> listed = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + editorPort + "/project_editor/projects/getProjects"))
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes())).build(), HttpResponse.BodyHandlers.ofString());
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
		HttpResponse<String> refused = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + editorPort + "/project_editor/projects/getProjects")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(401, refused.statusCode());
	}
}
