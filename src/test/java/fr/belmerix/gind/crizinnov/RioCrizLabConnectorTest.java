/*
 * Integration test that runs, in this JVM, a one-node Kafka cluster, an embedded MongoDB, the
 * storage service, governance with embedded Neo4j, and finally the RIOCrizLabLauncher. @BeforeAll
 * starts them in dependency order: storage takes MongoDB's port, governance takes the storage
 * address, and the connector takes governance, Kafka and the collaboration created beforehand.
 * Tests post JSON to the connector's HTTP service, read what it sends on "wscap-topic", produce
 * records on "topic", and query the "cea" knowledge space through governance clients. All state is
 * static and shared, so the stop/restart test leaves the same connector running for whichever test
 * runs next.
 */
package fr.belmerix.gind.crizinnov;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.crizinnov.connector.KafkaConnector;
import fr.belmerix.gind.crizinnov.convertor.CeaRioConvertor;
import fr.belmerix.gind.crizinnov.launcher.RIOCrizLabLauncher;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.storage.launcher.StorageLauncher;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.test.KafkaClusterTestKit;
import org.apache.kafka.common.test.TestKitNodes;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The CEA connector started by its launcher, on a Kafka broker run in this process and on governance
 * (with the storage keeping its subscriptions): a model of R-IO pushed to pushRIOModel goes to the
 * CEA's topic as a CEA record, and a CEA record pushed to pushCEAModel is published in the knowledge
 * space, tagged as made by the CEA. Once stopped, it forwards the governance's nodes no more; restarted, once.
 */
class RioCrizLabConnectorTest {

	/**
	 * The nanoTime suffix gives each run its own collaboration name.
	 */
	private static final String COLLABORATION = "crisis" + System.nanoTime();
	private static KafkaClusterTestKit kafka;
	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static GovernanceWebService gov;
	private static String govAddress;
	private static RIOCrizLabLauncher connector;
	private static String connectorAddress;
	private static int connectorPort;
	private static Configuration connectorConf;
	/**
	 * The CEA record is read once and used as a template; tests replace the stake name in it so
	 * that each one can find its own node.
	 */
	private static String record;

	// a free port whose next one, the connector's admin port, is free too (client connections take ports there)
	private static int freePortAndNext() throws Exception {
		// Draws ports until binding port+1 succeeds. The probe socket closes at once, so both
		// ports are only likely free, not reserved.
		while (true) {
			int port = FreePorts.port();
			try (ServerSocket next = new ServerSocket(port + 1)) {
				return port;
			} catch (IOException e) {
				// taken: another
			}
		}
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		record = new String(RioCrizLabConnectorTest.class.getResourceAsStream("/crizinnov/cea-record.json").readAllBytes());
		// A single combined node acts as both broker and controller. The offsets topic needs a
		// replication factor of 1 because only one broker exists to hold it, and the consumer
		// groups below depend on that topic.
		kafka = new KafkaClusterTestKit.Builder(new TestKitNodes.Builder().setCombined(true).setNumBrokerNodes(1).setNumControllerNodes(1).build()).setConfigProp("offsets.topic.replication.factor", "1").build();
		// format prepares the node's storage before startup, and waitForReadyBrokers makes
		// bootstrapServers usable by the clients and the connector.
		kafka.format();
		kafka.startup();
		kafka.waitForReadyBrokers();

		// The same port is then passed to the storage as its MongoDB port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		// Neo4j is configured in a file under target: Bolt listens on a free port, HTTP and HTTPS
		// are off, and no authentication is required. The governance gets the file's path.
		File neo4j = new File("target/neo4j-crizinnov-test.properties");
		Files.writeString(neo4j.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = FreePorts.port();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.getPath());
		context.put("storage", "http://localhost:" + storagePort + "/StorageService");
		gov = new GovernanceWebService();
		gov.start(context);
		// The other governance services are reached by rewriting this address, to
		// /gov_collaborations here and to /gov_core in the queries.
		govAddress = "http://localhost:" + port + "/gov";
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		GJaxbNode collaboration = new GJaxbNode();
		collaboration.getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		addCollaboration.setNode(collaboration);
		// The collaboration must exist before the connector starts, because its settings name it.
		new SystemGovClient("http://localhost:" + port + "/gov_collaborations").addCollaboration(addCollaboration);

		connectorPort = freePortAndNext();
		connector = new RIOCrizLabLauncher();
		// The configuration is kept so the restart test can start the same launcher again with
		// identical settings. cea-address is the Kafka bootstrap string.
		connector.start(connectorConf = new Configuration(Map.of("host", "localhost", "port", String.valueOf(connectorPort), "governance", govAddress,
				"cea-address", kafka.bootstrapServers(), "rio-event-notifier-port", String.valueOf(FreePorts.port()), "collaborationName", COLLABORATION,
				"knowledgeSpaceName", "cea")));
		connectorAddress = "http://localhost:" + connectorPort + "/CEAConnectorService";
	}

	@AfterAll
	static void stop() throws Exception {
		// Only launchers that are non-null and started are stopped, so a failure part way through
		// @BeforeAll does not hide the first error.
		for (AbstractLauncher launcher : new AbstractLauncher[] { connector, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
		if (gov != null) {
			gov.stop();
		}
		if (kafka != null) {
			kafka.close();
		}
	}

	private static String post(String path, JSONObject body) throws Exception {
		HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
		HttpRequest request = HttpRequest.newBuilder(URI.create(connectorAddress + path)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
		HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
		// A status other than 200 fails the test with the response body as its message.
		assertEquals(200, response.statusCode(), response.body());
		return response.body();
	}

	private static GJaxbNode published(String name) throws Exception {
		GJaxbQuery query = new GJaxbQuery();
		// The query returns every node in the space. The name is matched here, the last match
		// wins, and null means none matched or there was no single result.
		query.setQuery("match (n) return n");
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(COLLABORATION);
		query.getSelectedKnowledgeSpace().setKnowledgeName("cea");
		GJaxbNode found = null;
		GJaxbQueryResponse response = new CoreGovClient(govAddress.replace("/gov", "/gov_core")).query(query);
		for (GJaxbNode node : response.getSingle() == null ? List.<GJaxbNode>of() : response.getSingle().getGenericModel().getNode()) {
			if (name.equals(GenericModelHelper.getName(node))) {
				found = node;
			}
		}
		return found;
	}

	@Test
	void anRioModelPushedGoesToTheCeaAsTheRecordItCameFrom() throws Exception {
		// The record is first converted to an R-IO model, so the connector must turn it back into
		// the record it came from.
		GJaxbGenericModel model = CeaRioConvertor.convertCeaToRioModel(new JSONObject(record));
		// as the design application's CEAResource sends it
		JSONObject rioModel = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model)).getJSONObject("genericModel");
		post("/pushRIOModel", new JSONObject().put("rio_model", rioModel).put("collaborationName", COLLABORATION).put("knowledgeSpaceName", "cea"));

		Properties props = new Properties();
		props.put("bootstrap.servers", kafka.bootstrapServers());
		// A fresh group reading from the earliest offset also sees what the connector sent before
		// this consumer subscribed.
		props.put("group.id", "cea");
		props.put("auto.offset.reset", "earliest");
		props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		JSONObject cea = null;
		try (KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(props)) {
			consumer.subscribe(List.of("wscap-topic"));
			// Polls in one-second steps for up to 60 s. If the record never arrives, cea stays
			// null and the reads below fail the test.
			for (long end = System.currentTimeMillis() + 60000; cea == null && System.currentTimeMillis() < end;) {
				for (ConsumerRecord<String, String> received : consumer.poll(Duration.ofSeconds(1))) {
					// the governance's node events are pushed too: the record of this model is the one with its id
					if ("cea-1".equals(new JSONObject(received.value()).optString("_id"))) {
						cea = new JSONObject(received.value());
					}
				}
			}
		}
		JSONObject stake = cea.getJSONObject("stakes").getJSONArray("organisations").getJSONObject(0);
		assertEquals("Hospital of Albi", stake.getString("name"));
		assertEquals(43.6, stake.getJSONObject("area").getJSONArray("coordinates").getDouble(1), 0.001);
		assertEquals("p1", cea.getJSONArray("problems").getJSONObject(0).getString("id"));
		JSONObject impact = cea.getJSONArray("impacted").getJSONObject(0);
		JSONObject originalImpact = new JSONObject(record).getJSONArray("impacted").getJSONObject(0);
		// These five impact fields must come back as identical strings after the CEA → R-IO → CEA
		// trip.
		for (String key : List.of("riskID", "stakeId", "priority", "severity", "certainty")) {
			assertEquals(originalImpact.getString(key), impact.getString(key), key);
		}
	}

	@Test
	void aCeaRecordPushedIsPublishedInTheKnowledgeSpaceTaggedByTheCea() throws Exception {
		// The stake is renamed so that the node found belongs to this test alone, since other
		// tests publish the same record with other names.
		String mine = record.replace("Hospital of Albi", "Town hall of Gaillac");
		assertEquals(true, new JSONObject(post("/pushCEAModel", new JSONObject().put("cea_model", mine).put("collaborationName", COLLABORATION)
				.put("knowledgeSpaceName", "cea"))).getBoolean("result"));

		GJaxbNode townHall = published("Town hall of Gaillac");
		assertTrue(townHall != null, "the CEA's stake is not in the knowledge space");
		// The publisher tags the node through its "infer by" property, which must mention the CEA.
		assertTrue(GenericModelHelper.findProperty("infer by", townHall.getProperty()).getValue().contains("CEA"));
	}

	@Test
	void aCeaRecordReadFromItsTopicIsPublishedInTheKnowledgeSpaceOfTheSettings() throws Exception {
		Properties props = new Properties();
		props.put("bootstrap.servers", kafka.bootstrapServers());
		props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		GJaxbNode bridge = null;
		try (KafkaProducer<String, String> producer = new KafkaProducer<String, String>(props)) {
			// sent again until the connector's consumer, which reads from the latest offset, takes it
			for (long end = System.currentTimeMillis() + 90000; bridge == null && System.currentTimeMillis() < end;) {
				// Each attempt publishes a new copy; published returns the last node with the
				// name, so duplicates do not fail the check.
				producer.send(new ProducerRecord<String, String>("topic", record.replace("Hospital of Albi", "Bridge of Albi")));
				Thread.sleep(2000);
				bridge = published("Bridge of Albi");
			}
		}
		assertTrue(bridge != null, "the CEA's stake is not in the knowledge space");
	}

	private static void addStake(String name) throws Exception {
		GJaxbAddNode add = new GJaxbAddNode();
		add.setNode(new GJaxbNode());
		// The id is the name with its spaces turned into hyphens, for example "Dam-while-stopped".
		add.getNode().setId(name.replace(' ', '-'));
		add.getNode().setType(GenericModelHelper.collab("Environment_Component"));
		add.getNode().getProperty().add(GenericModelHelper.createProperty("name", name));
		add.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		add.getSelectedKnowledgeSpace().setCollaborationName(COLLABORATION);
		add.getSelectedKnowledgeSpace().setKnowledgeName("cea");
		new CoreGovClient(govAddress.replace("/gov", "/gov_core")).addNode(add);
	}

	@Test
	void aStoppedConnectorForwardsNoNodeAndARestartOneCopy() throws Exception {
		// A node added while the connector is down must never reach the topic, even after the
		// restart.
		connector.stop();
		addStake("Dam while stopped");
		// While the port is held, start must throw. Once the socket is closed, the same launcher
		// with the same settings must start normally.
		try (ServerSocket taken = new ServerSocket(connectorPort)) {
			assertThrows(Exception.class, () -> connector.start(connectorConf));
		}
		connector.start(connectorConf);
		addStake("Dam once restarted");

		Properties props = new Properties();
		props.put("bootstrap.servers", kafka.bootstrapServers());
		// A separate group reading from the earliest offset sees every record on the topic,
		// whatever other consumers have read.
		props.put("group.id", "restart");
		props.put("auto.offset.reset", "earliest");
		props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		Map<String, Integer> sent = new HashMap<>();
		try (KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(props)) {
			consumer.subscribe(List.of("wscap-topic"));
			// read on 10 s past the first copy, for any other copies
			for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
				for (ConsumerRecord<String, String> received : consumer.poll(Duration.ofSeconds(1))) {
					// Stake names are counted over every record on the topic, including those
					// produced by the other tests.
					for (Object stake : new JSONObject(received.value()).getJSONObject("stakes").getJSONArray("organisations")) {
						sent.merge(((JSONObject) stake).optString("name"), 1, Integer::sum);
					}
					if (sent.get("Dam once restarted") != null) {
						end = Math.min(end, System.currentTimeMillis() + 10000);
					}
				}
			}
		}
		// No copy for the stopped period, and exactly one copy after the restart, so the restart
		// does not forward twice.
		assertEquals(null, sent.get("Dam while stopped"));
		assertEquals(1, sent.get("Dam once restarted"));
	}

	@Test
	void aFailedStartIsThrownToWhoStartsIt() throws Exception {
		// its port is taken: its server cannot start
		try (ServerSocket taken = FreePorts.socket()) {
			// The port is taken by the still-open socket, and cea-address IGNORE means no Kafka is
			// needed. start must throw instead of only logging the failure.
			assertThrows(Exception.class, () -> new RIOCrizLabLauncher().start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(taken.getLocalPort()),
					"governance", govAddress, "cea-address", "IGNORE", "rio-event-notifier-port", String.valueOf(FreePorts.port())))));
		}
	}

	@Test
	void withTheCeaAddressIgnoredNothingIsSent() {
		// With IGNORE as the address and null as its other argument, push must return without
		// error.
		assertDoesNotThrow(() -> new KafkaConnector("IGNORE", null).push(new JSONObject(record)));
	}
}
