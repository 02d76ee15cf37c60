/*
 * Boots an embedded MongoDB and a governance service with an embedded Neo4j and a new
 * collaboration, then writes one properties file per modeler, plus suite, storage and top-level
 * settings, into a temporary directory and starts the suite launcher from them. Once the suite
 * runs, a user is stored through its StorageService so that signed-in requests pass. The static
 * ports, MODELERS and COLLABORATION are filled once in start and read by every test, which reach
 * the services over plain HTTP through send. Most tests publish, delete or read back models in the
 * crisis_objectives modeler; stop shuts the suite, MongoDB and governance down.
 */
package fr.belmerix.gind.io.iodasuite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IODA suite, named in the configuration, booted by launcher "suite" on free ports with every
 * IODA modeler, their event storage (on the embedded MongoDB) and a governance host: models drawn
 * in a modeler pass its populate interceptor into governance.
 */
class IodaSuiteTest {

	/** Each modeler's name and the title its application model gives it. */
	private static final Map<String, String> MODELERS = new LinkedHashMap<String, String>();
	/**
	 * The System.nanoTime suffix gives each run its own collaboration name; the same name goes
	 * into every publish, extract, delete and similarity request.
	 */
	private static final String COLLABORATION = "ioda" + System.nanoTime();

	/**
	 * These fields are set in start and stay null if start fails before reaching them, which stop
	 * checks.
	 */
	private static MongoDBEmddedLauncher mongo;
	private static GovernanceWebService gov;
	private static SuiteLauncher suite;
	/**
	 * Port written into suite.properties; the suite's global context is read from it.
	 */
	private static int suitePort;
	/**
	 * Maps modeler name to the port written into its properties file; a name not in MODELERS gives
	 * null and fails when unboxed to int.
	 */
	private static final Map<String, Integer> ports = new HashMap<String, Integer>();

	/**
	 * Sends a GET when body is null, otherwise a JSON POST; signedIn adds Basic credentials, and
	 * each call builds a new HttpClient.
	 */
	private static HttpResponse<String> send(int port, String path, String body, boolean signedIn) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
		if (signedIn) {
			// These credentials match the email and password stored at the end of start; without
			// this header theModelsAreRefusedWithoutAUser expects 401.
			request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes()));
		}
		// With no body the builder keeps its default GET method.
		if (body != null) {
			request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@BeforeAll
	static void start() throws Exception {
		// Modeler name to the title its globalcontext must contain; the LinkedHashMap keeps this
		// order for the settings loop and the assertions.
		for (String[] modeler : new String[][] { { "crisis_context", "IODA crisis context" }, { "crisis_context_flood", "IODA crisis context: flood" },
				{ "crisis_context_road", "IODA crisis context: road" }, { "crisis_context_water", "IODA crisis context: water" },
				{ "crisis_organizations", "IODA crisis functions" }, { "crisis_objectives", "IODA crisis objectives" }, { "healthcare_context", "IODA healthcare context" },
				{ "road_freight_transport_context", "IODA road freight transport context" }, { "road_freight_transport_functions", "IODA road freight transport functions" },
				{ "supplychain_objectives", "IODA supply chain objectives" }, { "treatment_system", "IODA treatment system" },
				{ "generic_functions", "IODA generic functions" }, { "generic_resources", "IODA generic resources" } }) {
			MODELERS.put(modeler[0], modeler[1]);
		}
		AbstractLauncher.setUseHook(false);
		// the clients find the services this test starts, not those of an earlier test
		LocalRegistry.getInstance().clear();
		// MongoDB port, used both to start the database and later in storage.properties.
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));

		// Neo4j settings: Bolt on a free port, HTTP, HTTPS and authentication off; governance is
		// given this path as neo4j-config with the embedded database on.
		File neo4j = new File("target/neo4j-ioda-test.properties");
		Files.writeString(neo4j.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int govPort = FreePorts.port();
		gov = new GovernanceWebService();
		gov.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", govPort, "neo4j-database-embedded", "true", "neo4j-config", neo4j.getPath())));
		// The collaboration must exist in governance before the tests publish to or extract from
		// its knowledge spaces.
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(new GJaxbNode());
		addCollaboration.getNode().getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		new SystemGovClient("http://localhost:" + govPort + "/gov_collaborations").addCollaboration(addCollaboration);

		// The directory holds the properties files at its root and the copied application models
		// under application/, the relative paths the settings name.
		Path dir = Files.createTempDirectory("ioda");
		Files.createDirectories(dir.resolve("application"));
		int storagePort = FreePorts.port();
		// Every modeler file and the suite file get these two lines, so all share one storage URL
		// and one governance URL.
		String common = "storage=http://localhost:" + storagePort + "/StorageService\ngovernance=http://localhost:" + govPort + "/gov\n";
		suitePort = FreePorts.port();
		// The loop appends one conf- line per modeler, e.g.
		// conf-crisis_context=crisis_context.properties.
		StringBuilder suiteSettings = new StringBuilder("host=localhost\nport=" + suitePort + "\napplication=application/ioda_suite.xml\nconf-event-storage-mongodb-impl=storage.properties\n" + common);
		for (String name : MODELERS.keySet()) {
			// The application model is copied from the test classpath; a missing resource makes
			// getResource return null and start fails here.
			Files.copy(Path.of(IodaSuiteTest.class.getResource("/conf/application/ioda_" + name + ".xml").toURI()), dir.resolve("application/ioda_" + name + ".xml"));
			ports.put(name, FreePorts.port());
			Files.writeString(dir.resolve(name + ".properties"), "host=localhost\nport=" + ports.get(name) + "\napplication=application/ioda_" + name + ".xml\n" + common);
			suiteSettings.append("conf-" + name + "=" + name + ".properties\n");
		}
		Files.copy(Path.of(IodaSuiteTest.class.getResource("/conf/application/ioda_suite.xml").toURI()), dir.resolve("application/ioda_suite.xml"));
		Files.writeString(dir.resolve("suite.properties"), suiteSettings.toString());
		// Storage serves StorageService on storagePort and keeps its data in the MongoDB started
		// above, in database gind.
		Files.writeString(dir.resolve("storage.properties"), "host=localhost\nport=" + storagePort + "\nserviceName=StorageService\nmongodb-database-host=localhost\nmongodb-database-port="
				+ mongoPort + "\nmongodb-database-name=gind\nmongodb-database-auth_enabled=false\n");
		// The top-level file names the suite and its settings file; it is registered before the
		// suite launcher is created and started.
		Files.writeString(dir.resolve("config.properties"), "suite=ioda_suite\nconf-ioda_suite=suite.properties\n");
		Configuration.setCONFIG(dir.resolve("config.properties").toString());
		suite = new SuiteLauncher();
		suite.start(new Configuration());

		// The user is stored after the suite starts, through the StorageService on storagePort
		// named in storage.properties; the password is the MD5.cryptWithMD5 hash of the one send
		// uses.
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setPassword(MD5.cryptWithMD5("secret"));
		new UsersManagerClient("users", "http://localhost:" + storagePort + "/StorageService").putUser(user);
	}

	@AfterAll
	static void stop() throws Exception {
		// The suite stops before MongoDB, then governance last.
		for (AbstractLauncher launcher : new AbstractLauncher[] { suite, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
		if (gov != null) {
			gov.stop();
		}
	}

	/**
	 * For each modeler, its own globalcontext must contain its title, the suite context must list
	 * its page URL and that page must answer 200.
	 */
	@Test
	void theSuiteStartsEveryModelerWhoseContextAndPageAnswer() throws Exception {
		String suiteContext = send(suitePort, "/ioda_suite/context/globalcontext", null, false).body();
		for (Map.Entry<String, String> modeler : MODELERS.entrySet()) {
			int port = ports.get(modeler.getKey());
			assertTrue(send(port, "/globalcontext", null, false).body().contains(modeler.getValue()), modeler.getKey());
			// e.g. crisis_context gives
			// /crisis_context/webjars/gind/ioda/crisis_context/crisis_context.html;
			// road_freight_transport_functions alone takes its folder from
			// road_freight_transport_resources.
			String page = "/" + modeler.getKey() + "/webjars/gind/ioda/" + (modeler.getKey().equals("road_freight_transport_functions") ? "road_freight_transport_resources"
					: modeler.getKey()) + "/" + modeler.getKey() + ".html";
			assertTrue(suiteContext.contains("http://localhost:" + port + page), modeler.getKey() + " " + suiteContext);
			assertEquals(200, send(port, page, null, false).statusCode(), modeler.getKey());
		}
	}

	/**
	 * Builds a node with the given id and type and one name property.
	 */
	private static GJaxbNode node(String id, QName type, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(type);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	/** What governance holds in the knowledge space, extracted through the modeler's models resource. */
	private static GJaxbGenericModel readBack(String space) throws Exception {
		// Extraction goes through the crisis_objectives modeler, signed in; a non-200 answer fails
		// the test with its body before conversion is tried.
		HttpResponse<String> answer = send(ports.get("crisis_objectives"), "/crisis_objectives/models/extractModel",
				new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", space).toString(), true);
		assertEquals(200, answer.statusCode(), answer.body());
		return ModelsResource.convertModel(answer.body());
	}

	/**
	 * Publishing Effect e1 named flood must add objective cached_node_e1 of type core-model
	 * Objective, named treated flood, with an edge from it to e1; deleting e1 must remove both.
	 */
	@Test
	void anEffectPublishedThroughTheObjectivesModelerGetsItsCachedObjectiveWhichGoesWithIt() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.getNode().add(node("e1", new QName("http://fr.belmerix.gind/crisis_objectives", "Effect"), "flood"));
		// The marshalled model is wrapped under a genericModel key, so only the inner object is
		// placed under the request's own genericModel.
		JSONObject request = new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", "objectives")
				.put("genericModel", new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel"));
		HttpResponse<String> published = send(ports.get("crisis_objectives"), "/crisis_objectives/models/publishModel", request.toString(), true);
		assertEquals(200, published.statusCode(), published.body());

		GJaxbGenericModel extracted = readBack("objectives");
		GJaxbNode objective = GenericModelHelper.findNodeById("cached_node_e1", extracted.getNode());
		assertNotNull(objective, extracted.getNode().toString());
		assertEquals(new QName("http://fr.belmerix.gind/core-model", "Objective"), objective.getType());
		assertEquals("treated flood", GenericModelHelper.getName(objective));
		assertTrue(extracted.getEdge().stream().anyMatch(e -> e.getSource().getId().equals("cached_node_e1") && e.getTarget().getId().equals("e1")));

		HttpResponse<String> deleted = send(ports.get("crisis_objectives"), "/crisis_objectives/models/deleteNode",
				new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", "objectives").put("id", "e1").toString(), true);
		assertEquals(200, deleted.statusCode(), deleted.body());
		extracted = readBack("objectives");
		assertNull(GenericModelHelper.findNodeById("e1", extracted.getNode()));
		assertNull(GenericModelHelper.findNodeById("cached_node_e1", extracted.getNode()));
	}

	/**
	 * Same publish request as the test above, for any knowledge space.
	 */
	private static HttpResponse<String> publishObjectives(String space, GJaxbGenericModel model) throws Exception {
		JSONObject request = new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", space)
				.put("genericModel", new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel"));
		return send(ports.get("crisis_objectives"), "/crisis_objectives/models/publishModel", request.toString(), true);
	}

	@Test
	void anEffectWithoutANameStillGetsItsCachedObjective() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		GJaxbNode effect = new GJaxbNode();
		effect.setId("e2");
		effect.setType(new QName("http://fr.belmerix.gind/crisis_objectives", "Effect"));
		model.getNode().add(effect);
		HttpResponse<String> published = publishObjectives("unnamed", model);
		assertEquals(200, published.statusCode(), published.body());
		assertNotNull(GenericModelHelper.findNodeById("cached_node_e2", readBack("unnamed").getNode()));
	}

	@Test
	void aWsdlWithAOneWayOperationListsItsOperations() throws Exception {
		String request = new JSONObject().put("wsdlUrl", IodaSuiteTest.class.getResource("/wsdl/notifier.wsdl").toString()).toString();
		HttpResponse<String> answer = send(ports.get("crisis_organizations"), "/crisis_organizations/services/addWsdl", request, true);
		assertEquals(200, answer.statusCode(), answer.body());
		assertTrue(answer.body().contains("\"operationName\":\"Notify\""), answer.body());
	}

	@Test
	void noSimilarConceptIsFoundForNoRole() throws Exception {
		String request = new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", "objectives").put("roles", new JSONArray()).toString();
		HttpResponse<String> answer = send(ports.get("crisis_organizations"), "/crisis_organizations/ioda/coreModel/findSimilarConcepts", request, true);
		assertEquals(200, answer.statusCode(), answer.body());
		assertEquals("[]", answer.body());
	}

	@Test
	void theModelsAreRefusedWithoutAUser() throws Exception {
		String request = new JSONObject().put("collaborationName", COLLABORATION).put("knowledgeSpaceName", "objectives").toString();
		assertEquals(401, send(ports.get("crisis_objectives"), "/crisis_objectives/models/extractModel", request, false).statusCode());
	}
}
