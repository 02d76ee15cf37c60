package fr.belmerix.gind.crizinnov;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.crizinnov.connector.KafkaConnector;
import fr.belmerix.gind.crizinnov.convertor.CeaRioConvertor;
import fr.belmerix.gind.crizinnov.to.RioModelTO;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.io.File;
import java.net.ServerSocket;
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
 * The CEA connector on a Kafka broker run in this process and on governance: an R-IO model pushed
 * goes to the CEA's topic as a CEA record, and a CEA record read from its topic is published in the
 * knowledge space, tagged as made by the CEA.
 */
class RioCrizLabConnectorTest {

	private static final String COLLABORATION = "crisis" + System.nanoTime();
	private static KafkaClusterTestKit kafka;
	private static GovernanceWebService gov;
	private static String govAddress;
	private static RioCrizLabConnectorResource connector;
	private static String record;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		record = new String(RioCrizLabConnectorTest.class.getResourceAsStream("/crizinnov/cea-record.json").readAllBytes());
		kafka = new KafkaClusterTestKit.Builder(new TestKitNodes.Builder().setCombined(true).setNumBrokerNodes(1).setNumControllerNodes(1).build()).setConfigProp("offsets.topic.replication.factor", "1").build();
		kafka.format();
		kafka.startup();
		kafka.waitForReadyBrokers();

		File neo4j = new File("target/neo4j-crizinnov-test.properties");
		Files.writeString(neo4j.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = freePort();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", neo4j.getPath());
		gov = new GovernanceWebService();
		gov.start(context);
		govAddress = "http://localhost:" + port + "/gov";
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		GJaxbNode collaboration = new GJaxbNode();
		collaboration.getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		addCollaboration.setNode(collaboration);
		new SystemGovClient("http://localhost:" + port + "/gov_collaborations").addCollaboration(addCollaboration);

		connector = new RioCrizLabConnectorResource(new Configuration(Map.of("governance", govAddress, "cea-address", kafka.bootstrapServers(),
				"collaborationName", COLLABORATION, "knowledgeSpaceName", "cea")));
	}

	@AfterAll
	static void stop() throws Exception {
		if (connector != null) {
			connector.close();
		}
		if (gov != null) {
			gov.stop();
		}
		if (kafka != null) {
			kafka.close();
		}
	}

	@Test
	void anRioModelGoesToTheCeaAsTheRecordItCameFrom() throws Exception {
		GJaxbGenericModel model = CeaRioConvertor.convertCeaToRioModel(new JSONObject(record));
		RioModelTO to = new RioModelTO();
		to.setRio_model(model);
		connector.pushRIOModel(to);

		Properties props = new Properties();
		props.put("bootstrap.servers", kafka.bootstrapServers());
		props.put("group.id", "cea");
		props.put("auto.offset.reset", "earliest");
		props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
		JSONObject cea = null;
		try (KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(props)) {
			consumer.subscribe(List.of("wscap-topic"));
			for (long end = System.currentTimeMillis() + 60000; cea == null && System.currentTimeMillis() < end;) {
				for (ConsumerRecord<String, String> received : consumer.poll(Duration.ofSeconds(1))) {
					cea = new JSONObject(received.value());
				}
			}
		}
		JSONObject original = new JSONObject(record);
		assertEquals("cea-1", cea.getString("_id"));
		JSONObject stake = cea.getJSONObject("stakes").getJSONArray("organisations").getJSONObject(0);
		assertEquals("s1", stake.getString("stakeId"));
		assertEquals("Hospital of Albi", stake.getString("name"));
		assertEquals(43.6, stake.getJSONObject("area").getJSONArray("coordinates").getDouble(1), 0.001);
		assertEquals("p1", cea.getJSONArray("problems").getJSONObject(0).getString("id"));
		JSONObject impact = cea.getJSONArray("impacted").getJSONObject(0);
		JSONObject originalImpact = original.getJSONArray("impacted").getJSONObject(0);
		for (String key : List.of("riskID", "stakeId", "priority", "severity", "certainty")) {
			assertEquals(originalImpact.getString(key), impact.getString(key), key);
		}
		// the record read back gives the same model
		assertEquals(model.getNode().size(), CeaRioConvertor.convertCeaToRioModel(cea).getNode().size());
	}

	@Test
	void aCeaRecordReadFromItsTopicIsPublishedInTheKnowledgeSpace() throws Exception {
		Properties props = new Properties();
		props.put("bootstrap.servers", kafka.bootstrapServers());
		props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		GJaxbQuery query = new GJaxbQuery();
		query.setQuery("match (n) return n");
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(COLLABORATION);
		query.getSelectedKnowledgeSpace().setKnowledgeName("cea");
		CoreGovClient core = new CoreGovClient(govAddress.replace("/gov", "/gov_core"));
		GJaxbNode hospital = null;
		try (KafkaProducer<String, String> producer = new KafkaProducer<String, String>(props)) {
			// sent again until the connector's consumer, which reads from the latest offset, takes it
			for (long end = System.currentTimeMillis() + 90000; hospital == null && System.currentTimeMillis() < end;) {
				producer.send(new ProducerRecord<String, String>("topic", record));
				Thread.sleep(2000);
				GJaxbGenericModel model = core.query(query).getSingle() == null ? null : core.query(query).getSingle().getGenericModel();
				for (GJaxbNode node : model == null ? List.<GJaxbNode>of() : model.getNode()) {
					if ("Hospital of Albi".equals(GenericModelHelper.getName(node))) {
						hospital = node;
					}
				}
			}
		}
		assertTrue(hospital != null, "the CEA's stake is not in the knowledge space");
		assertTrue(GenericModelHelper.findProperty("infer by", hospital.getProperty()).getValue().contains("CEA"));
	}

	@Test
	void withTheCeaAddressIgnoredNothingIsSent() {
		assertDoesNotThrow(() -> new KafkaConnector("IGNORE", null).push(new JSONObject(record)));
	}
}
