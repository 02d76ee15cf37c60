/*
 * Integration tests that boot the project editor, the healthcare modeler and the process
 * application as web services over an embedded database, the event storage, governance, the
 * workflow engine and monitoring. Each application runs on its own free port, with a properties
 * file written to one temporary directory. startAll brings up the backends first, because every
 * application's settings end with their addresses in backends; the applications then go through
 * start, which records each of them for stopAll. Tests build generic models in memory with node,
 * care, edge, path, step and order, marshal them to JSON and post them as the signed-in user.
 * Workbook exports are read back with Apache POI.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.FreePorts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.healthcare.modeler.service.HealthCareModelerService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.launcher.MonitoringLauncher;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.workflow.engine.launcher.WFEngineLauncher;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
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

	/**
	 * Namespace of each model family's node types; the QName built from it is the node type the
	 * services receive.
	 */
	private static final String PROJECT_NS = "http://fr.belmerix.gind/iosuite/project";
	private static final String HEALTHCARE_NS = "http://fr.belmerix.gind/dynamism/healthcare";
	private static final String PROCESS_NS = "http://fr.belmerix.gind/commons/process";

	/** The project editor of 061 under a name: the editors of the suites extend it. */
	public static class ProjectEditor extends CommonsProjectEditorService {
		public ProjectEditor() throws Exception {
			super();
		}

		/**
		 * Used by start as the properties file name, and it appears as the first segment of every
		 * editor URL, /project_editor/...
		 */
		@Override
		public String getName() {
			return "project_editor";
		}
	}

	/**
	 * Temporary directory holding the properties files, the application descriptions and the
	 * meta-model the applications read.
	 */
	private static Path dir;
	/**
	 * Storage and governance address lines appended to every application's settings; they must be
	 * set before the first call to start.
	 */
	private static String backends;
	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher storage;
	private static GovernanceWebService gov;
	private static WFEngineLauncher wfe;
	private static MonitoringLauncher monitor;
	/**
	 * Each application that start ran, in start order, so that stopAll stops each one.
	 */
	private static List<GenericApplicationService> applications = new ArrayList<>();
	private static int editorPort;
	private static int healthcarePort;
	private static int processPort;
	/**
	 * Base URL of the engine and monitoring port; each service path is appended to it.
	 */
	private static String engine;
	/**
	 * Id the storage gave the test user; the deployed process's resource URL must contain it.
	 */
	private static String userId;

	/**
	 * Boots the application with its settings (the lines given, the backends, a free port) and runs
	 * it; answers its port.
	 */
	private static int start(GenericApplicationService application, String settings) throws Exception {
		// The port is picked just before the file is written, and the backends go last, so every
		// application gets the same ones.
		int port = FreePorts.port();
		Path file = dir.resolve(application.getName() + ".properties");
		// settings must end with a newline, or its last line would run into the storage line.
		Files.writeString(file, "host=localhost\nport=" + port + "\n" + settings + backends);
		application.boot(new Configuration(file.toUri().toURL()));
		application.run(new String[] { "server", application.getYmlConfig().getCanonicalPath() });
		// Recorded only after run returns, so an application whose boot fails is never stopped in
		// stopAll.
		applications.add(application);
		return port;
	}

	private static void copy(String resource, String name) throws Exception {
		// Copies a classpath resource into dir under the given relative name; Files.copy without
		// options fails if the target exists, so each name is copied once.
		Files.copy(Path.of(ProcessModelingApplicationsTest.class.getResource(resource).toURI()), dir.resolve(name));
	}

	@BeforeAll
	static void startAll() throws Exception {
		AbstractLauncher.setUseHook(false);
		dir = Files.createTempDirectory("process-applications");
		Files.createDirectories(dir.resolve("application"));
		// Here the database takes its port from its configuration, and the storage below is
		// pointed at that same port.
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		int storagePort = FreePorts.port();
		storage = new EventStorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "StorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(mongoPort), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/StorageService";
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setFirstname("Ann");
		user.setLastname("Smith");
		user.setPassword(MD5.cryptWithMD5("secret"));
		// put as the README puts a user: its document alone, the storage giving it its id
		GJaxbPut put = new GJaxbPut();
		put.setCollection("users");
		// The user is marshalled to JSON, wrapped in a json element and parsed to a DOM element,
		// because the put carries its document as an any element.
		put.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(("<json xmlns=\"http://www.gind.belmerix.fr/json\">"
				+ JSONJAXBContext.getInstance().marshallAnyElement(user) + "</json>").getBytes())).getDocumentElement());
		// Keeps the id the storage assigned; a test later looks for it in the deployed process's
		// URL.
		userId = new StorageClient(storageAddress).put(put).getId();

		Path neo4j = dir.resolve("neo4j.properties");
		// Governance runs an embedded graph database configured by this file: a bolt listener on
		// another free port, HTTP and HTTPS off and no authentication.
		Files.writeString(neo4j, "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int govPort = FreePorts.port();
		// Governance is started from a plain map of settings, not from a Configuration.
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", govPort);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.toString());
		gov = new GovernanceWebService();
		gov.start(context);
		// Built only after storage and governance are up; every start call below appends it.
		backends = "storage=" + storageAddress + "\ngovernance=http://localhost:" + govPort + "/gov\n";

		// The editor's metaModel setting names this copy, which sits next to its properties file.
		copy("/model/project/Project_MetaModel.xml", "Project_MetaModel.xml");
		copy("/conf/application/healthcare_modeler.xml", "application/healthcare_modeler.xml");
		// A minimal application description written inline for the editor: a title and the menu
		// bar colours.
		Files.writeString(dir.resolve("application/editor.xml"), "<application xmlns=\"http://www.gind.belmerix.fr/application/model\"><title>Projects</title><menuBar>"
				+ "<backgroundColor>#fff</backgroundColor><backgroundColorFocus>#eee</backgroundColorFocus><fontColor>#000</fontColor><fontColorFocus>#111</fontColorFocus></menuBar></application>");
		// The editors start before the engine because their settings name only the storage and
		// governance.
		editorPort = start(new ProjectEditor(), "application=application/editor.xml\nmetaModel=Project_MetaModel.xml\n");
		healthcarePort = start(new HealthCareModelerService(), "application=application/healthcare_modeler.xml\n");

		// the workflow engine and the process monitoring (launchers wfe and monitor) on one port
		int enginePort = FreePorts.port();
		// Each service path is appended to this base: WFEngine, MonitoringService,
		// WFEngine_deployerService.
		engine = "http://localhost:" + enginePort;
		Configuration engineConf = new Configuration(Map.of("host", "localhost", "port", String.valueOf(enginePort), "storage-address", storageAddress, "storage", storageAddress,
				"repository", Files.createDirectories(dir.resolve("repository")).toString(), "activate-deployer-web-service", "true", "workflow-engine-address", engine + "/WFEngine"));
		wfe = new WFEngineLauncher();
		wfe.start(engineConf);
		monitor = new MonitoringLauncher();
		monitor.start(engineConf);
		copy("/conf/application/process.xml", "application/process.xml");
		// Started last, since its settings point at the engine and the monitoring; the notifier
		// gets yet another free port.
		processPort = start(new CommonsProcessService(), "application=application/process.xml\nworkflowEngine=" + engine + "/WFEngine\nmonitoring-server-address=" + engine
				+ "/MonitoringService\nnotifier-port=" + FreePorts.port() + "\ncampaignManager=" + engine + "/TestCampaign\n");
	}

	@AfterAll
	static void stopAll() throws Exception {
		// Applications first, then governance, then the launchers from monitoring down to the
		// database: the reverse of the start order.
		for (GenericApplicationService application : applications) {
			application.stop();
		}
		if (gov != null) {
			gov.stop();
		}
		// Skips launchers left null or unstarted by a failed startAll.
		for (AbstractLauncher launcher : new AbstractLauncher[] { monitor, wfe, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * With signedIn false there is no Authorization header, which the refusal test relies on to
	 * get 401.
	 */
	private static HttpRequest.Builder request(int port, String path, boolean signedIn) {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (signedIn) {
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes()));
		}
		return request;
	}

	/**
	 * Every post is signed in and sends a JSON body.
	 */
	private static <T> HttpResponse<T> post(int port, String path, String body, HttpResponse.BodyHandler<T> handler) throws Exception {
		return HttpClient.newHttpClient().send(request(port, path, true).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), handler);
	}

	private static HttpResponse<String> post(int port, String path, String body) throws Exception {
		return post(port, path, body, HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * A one-node project model with id alpha, name Alpha and the given description, wrapped as
	 * genericModel in a JSON object; create, update and delete all take this shape.
	 */
	private static String project(String description) throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.setName("Alpha");
		model.getNode().add(node("alpha", new QName(PROJECT_NS, "Project"), "Alpha", null));
		model.getNode().get(0).getProperty().add(GenericModelHelper.createProperty("description", description));
		return new JSONObject().put("genericModel", JSONJAXBContext.getInstance().marshallAnyElement(model)).toString();
	}

	/**
	 * Looks up Alpha by name in the user's workspace and knowledge space; the answer carries the
	 * description, which is how the test sees an update.
	 */
	private static HttpResponse<String> findByName() throws Exception {
		return post(editorPort, "/project_editor/projects/findProjectByName",
				new JSONObject().put("name", "Alpha").put("collaborationName", "Ann Smith WorkSpace").put("knowledgeSpaceName", "Alpha KnowledgeSpace").toString());
	}

	@Test
	void aProjectIsCreatedListedFoundUpdatedDownloadedAndDeleted() throws Exception {
		HttpResponse<String> created = post(editorPort, "/project_editor/projects/createProject", project("first"));
		assertEquals(200, created.statusCode(), created.body());
		// The project's id is the node id, alpha.
		assertEquals("alpha", new JSONObject(created.body()).getString("projectId"));

		HttpResponse<String> listed = HttpClient.newHttpClient().send(request(editorPort, "/project_editor/projects/getProjects", true).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, listed.statusCode(), listed.body());
		assertTrue(listed.body().contains("alpha") && listed.body().contains("Alpha"), listed.body());

		assertTrue(findByName().body().contains("first"));
		// An update answers 204 with no body.
		assertEquals(204, post(editorPort, "/project_editor/projects/updateProject", project("second")).statusCode());
		assertTrue(findByName().body().contains("second"));

		HttpResponse<String> files = post(editorPort, "/project_editor/projects/downloadFilesProject", new JSONObject().put("projectId", "alpha").put("projectName", "Alpha").toString());
		assertEquals(200, files.statusCode(), files.body());
		JSONArray array = new JSONObject(files.body()).getJSONArray("files");
		assertEquals("project.xml", array.getJSONObject(0).getString("fileName"));
		assertTrue(array.getJSONObject(0).getString("fileContent").contains("second"));

		// The delete takes the whole model, not just the id.
		assertEquals(204, post(editorPort, "/project_editor/projects/deleteProject", project("second")).statusCode());
		// no project of that name any more: no answer
		assertEquals(204, findByName().statusCode());
	}

	@Test
	void aPredefinedExperimentalPlanIsLoadedFromTheUseCasesOnly() throws Exception {
		// The plan file is on the classpath inside the use cases' folder, and its URL is what the
		// service is asked to load.
		URL plan = ProcessModelingApplicationsTest.class.getResource("/META-INF/resources/webjars/gind/usecases/plans/experimentalPlan.json");
		HttpResponse<String> loaded = post(processPort, "/process/process/loadPredefinedExperimentalPlan", new JSONObject().put("url", plan.toString()).toString());
		assertEquals(200, loaded.statusCode(), loaded.body());
		assertTrue(loaded.body().contains("plan"), loaded.body());
		// the same file outside the use cases' folder
		Path copy = Files.copy(Path.of(plan.toURI()), dir.resolve("experimentalPlan.json"), StandardCopyOption.REPLACE_EXISTING);
		// The copy has the same content, so the 500 comes only from where the file lives.
		assertEquals(500, post(processPort, "/process/process/loadPredefinedExperimentalPlan", new JSONObject().put("url", copy.toUri().toString()).toString()).statusCode());
	}

	@Test
	void aRequestWithoutSignInIsRefused() throws Exception {
		assertEquals(401, HttpClient.newHttpClient().send(request(editorPort, "/project_editor/projects/getProjects", false).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
	}

	/**
	 * A node of the given type with a name property and a parent; a null parent means a top-level
	 * node.
	 */
	private static GJaxbNode node(String id, QName type, String name, GJaxbNode parent) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(type);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		node.setParentNode(parent);
		return node;
	}

	/**
	 * A simple care node with its minutes and human resources properties, for instance 5 minutes
	 * and secretaire.
	 */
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
		// Ids come from the parent's id, so parent r gives nodes r-start and r-end; each edge id
		// joins its two node ids.
		GJaxbNode previous = node(parent.getId() + "-start", new QName(HEALTHCARE_NS, "start event"), "start", parent);
		model.getNode().add(previous);
		List<GJaxbNode> all = new ArrayList<>(List.of(steps));
		all.add(node(parent.getId() + "-end", new QName(HEALTHCARE_NS, "end event"), "end", parent));
		// Each step, then the end, is added and linked from the node before it: steps r1 give
		// start to r1 to end, with edges r-start-r1 and r1-r-end.
		for (GJaxbNode step : all) {
			model.getNode().add(step);
			model.getEdge().add(edge(previous.getId() + "-" + step.getId(), previous, step));
			previous = step;
		}
	}

	/**
	 * Every cell's text followed by a bar, row by row; the tests search the result with contains.
	 */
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
		// The probability sits on the edge between two top-level steps, and the test expects 0.4
		// in the consultations sheet.
		toCardio.getProperty().add(GenericModelHelper.createProperty("probability", "0.4"));
		model.getEdge().add(toCardio);
		// Each top-level step gets its inner path: one care for reception, a waiting room then a
		// care for the consultation, and one care for the exit.
		path(model, reception, care("r1", "Enregistrement", "5", "secretaire", reception));
		path(model, cardio, node("k1", new QName(HEALTHCARE_NS, "waiting room"), "attente", cardio), care("k2", "Examen", "20", "cardiologue", cardio));
		path(model, exit, care("x1", "Facturation", "3", "secretaire", exit));
		// The marshalled JSON holds the model under genericModel; only that inner object is sent,
		// as a string under model.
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

	@Test
	void eachBranchOfAHealthcareStepIsExportedInItsOwnColumn() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		GJaxbNode reception = node("r", new QName(HEALTHCARE_NS, "reception"), "Accueil", null);
		GJaxbNode start = node("r-start", new QName(HEALTHCARE_NS, "start event"), "start", reception);
		GJaxbNode desk = care("r1", "Enregistrement", "5", "secretaire", reception);
		GJaxbNode triage = care("r2", "Triage", "10", "infirmier", reception);
		model.getNode().addAll(List.of(reception, start, desk, triage));
		// Two edges leave the same start node, giving two branches and no end event.
		model.getEdge().addAll(List.of(edge("r-start-r1", start, desk), edge("r-start-r2", start, triage)));
		String json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel").toString();

		HttpResponse<byte[]> exported = post(healthcarePort, "/healthcare-modeler/excel/exportAsExcel", new JSONObject().put("model", json).toString(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, exported.statusCode(), new String(exported.body()));
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(exported.body()))) {
			String welcome = cells(workbook.getSheet("accueil"));
			// one column each: every care name appears once
			assertEquals(1, welcome.split("Enregistrement", -1).length - 1, welcome);
			assertEquals(1, welcome.split("Triage", -1).length - 1, welcome);
		}
	}

	/**
	 * A process-namespace node with its name and a first role; order adds a second role where it
	 * needs one.
	 */
	private static GJaxbNode step(String id, String type, String role, String name) {
		GJaxbNode step = node(id, new QName(PROCESS_NS, type), name, null);
		step.getRole().add(role);
		return step;
	}

	/** start -> prepare (2) -> end, as the process modeler's page sends it (JSON, no root). */
	private static String order(boolean withStart) throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.setName("order");
		model.setInstanceId("order");
		model.setFromMetaModel(new QName(PROCESS_NS, "Process"));
		GJaxbNode start = step("orderStart", "StartEvent", "startEvent", "orderStart");
		GJaxbNode prepare = step("prepare", "HumanTask", "task", "prepare");
		prepare.getRole().add("human_task");
		prepare.getProperty().add(GenericModelHelper.createProperty("duration", "2"));
		prepare.getProperty().add(GenericModelHelper.createProperty("cost", "10"));
		prepare.getProperty().add(GenericModelHelper.createProperty("category", "FIXED"));
		GJaxbNode end = step("orderEnd", "EndEvent", "endEvent", "orderEnd");
		// With withStart false the start node and edge f1 are left out, so prepare is the first
		// node.
		model.getNode().addAll(withStart ? List.of(start, prepare, end) : List.of(prepare, end));
		if (withStart) {
			model.getEdge().add(edge("f1", start, prepare));
		}
		model.getEdge().add(edge("f2", prepare, end));
		// Every flow gets the same type and role; this runs after both edges are added, so f1 and
		// f2 are both covered.
		for (GJaxbEdge flow : model.getEdge()) {
			flow.setType(new QName(PROCESS_NS, "SequenceFlow"));
			flow.getRole().add("sequence_flow");
		}
		return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel").toString();
	}

	/**
	 * A SIMULATION run of the given model selecting duration and cost, with every risk, strategy
	 * and breakpoint list empty.
	 */
	private static HttpResponse<String> run(String model) throws Exception {
		return post(processPort, "/process/process/run", new JSONObject().put("modelInstance", model).put("executionType", "SIMULATION").put("inputParameters", new JSONArray())
				.put("collaborationName", "Ann Smith WorkSpace").put("knowledgeSpaceName", "Order KnowledgeSpace").put("selectedImpedances", new JSONArray("[{\"name\":\"duration\"},{\"name\":\"cost\"}]"))
				.put("risks", new JSONArray()).put("preventiveStrategies", new JSONArray()).put("correctiveStrategies", new JSONArray()).put("breakpoints", new JSONArray()).toString());
	}

	/**
	 * The deployment action deploys the process on the engine and has the monitoring follow it; the
	 * runner deploys it under the name of the process and the user's id, and runs its simulation of
	 * the selected impedances.
	 */
	@Test
	void aProcessIsDeployedThenRunOnTheEngine() throws Exception {
		// Deploys the same order model that run sends next.
		HttpResponse<String> deployed = post(processPort, "/process/specificDeployer/deploy", order(true));
		assertEquals(200, deployed.statusCode(), deployed.body());
		assertTrue(new JSONObject(deployed.body()).getString("endPointAddress").endsWith("SoapEndpoint"), deployed.body());

		HttpResponse<String> ran = run(order(true));
		assertEquals(200, ran.statusCode(), ran.body());
		// The metrics come as name and value pairs and are collected into a map, so their order
		// doesn't matter.
		JSONArray metrics = new JSONObject(ran.body()).getJSONObject("runSyncResponse").getJSONArray("metric");
		Map<String, Double> figures = new HashMap<>();
		metrics.forEach(m -> figures.put(((JSONObject) m).getString("name"), ((JSONObject) m).getDouble("value")));
		// The figures equal prepare's properties, duration 2 and cost 10.
		assertEquals(Map.of("duration", 2.0, "cost", 10.0), figures, ran.body());
		// Lists the processes the deployer holds and looks for a resource URL containing order_,
		// then the user's id and a slash.
		assertTrue(new WorkflowClientDeployer(engine + "/WFEngine_deployerService").listProcesses(new GJaxbListProcesses()).getResult().stream()
				.anyMatch(p -> p.getProcessResourceUrl().contains("order_" + userId + "/")));
	}

	/** A process without start event is none the engine knows: its refusal is the answer. */
	@Test
	void aRunOfAProcessTheEngineCannotKnowAnswersItsError() throws Exception {
		// order(false) has no start event, and the engine's message comes back with status 500.
		HttpResponse<String> ran = run(order(false));
		assertEquals(500, ran.statusCode(), ran.body());
		assertTrue(ran.body().contains("No start event found"), ran.body());
	}
}
