/*
 * Starts, in order of dependency, an embedded MongoDB, the event storage on it, a broker using
 * that storage, the governance host with embedded Neo4j, the sensor manager and the sensor
 * controller on one port, and a notification consumer whose client queues every Notify it gets.
 * Each test creates a sensor as a core node fixed onto a carrier, starts it, subscribes the
 * consumer to a topic through the broker, and feeds the sensor by listen, an HTTP POST to the JSON
 * connector, a continuous signal or a dataset replay. It then takes the result from the queue with
 * next. The queue and the broker subscriptions outlive each test, so next filters by topic, and
 * the tests tolerate duplicates and events from other sensors.
 */
package fr.belmerix.gind.sensors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.json_connector.GJaxbData;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureQuantitativeType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import gind.notifier.data.GJaxbSubscribeOn;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddDatasetAndRefreshModelOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbCreateSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.manager.FaultMessage;
import fr.belmerix.gind.sensors.manager.SensorManager;
import fr.belmerix.gind.sensors.manager.SensorManagerClient;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.sensors.manager.data.GJaxbCreateSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbDeleteSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalInput;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.data.GJaxbPauseContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopSensor;
import fr.belmerix.gind.sensors.model.GJaxbSensorModel;
import fr.belmerix.gind.sensors.model.GJaxbStatusType;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The sensor manager started as its launcher starts it, with the storage, the broker and the gov host beside it:
 * sensors are created, started and fed (listen, the JSON connector, the sensor controller's datasets), and what
 * they receive reaches a subscriber of the broker.
 */
class SensorManagerTest {

	/**
	 * The nanoTime suffix makes the collaboration name differ from one run to the next.
	 */
	private static final String COLLABORATION = "collab" + System.nanoTime();
	private static final String SPACE = "space";
	/**
	 * The topic for the WSN sensor; its namespace is also the namespace of the alarm message type.
	 */
	private static final QName WSN_TOPIC = new QName("http://www.gind.belmerix.fr/test", "alarmTopic");

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static GovernanceWebService gov;
	private static SensorManagerWebService manager;
	private static SensorControlerWebService controler;
	private static NotificationConsumerWebService consumer;
	private static AbstractNotifierClient notifier;
	private static SensorManager client;
	private static String brokerAddress;
	private static int jsonPort;
	/**
	 * Filled by the consumer's notify and drained by next. Because it is static and shared, one
	 * test's leftover notifications can still be read by a later test.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// Services of the test classes run before stay in the registry once stopped; the clients here must
		// find the ones started below.
		LocalRegistry.getInstance().clear();
		// The storage settings below reuse this same port for mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new EventStorageLauncher();
		// The service name here also ends storageAddress, which the broker, the governance host,
		// the manager and the controller all receive.
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "SensorsStorageService", "mongodb-database-host",
				"localhost", "mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/SensorsStorageService";

		int brokerPort = FreePorts.port();
		brokerAddress = "http://localhost:" + brokerPort;
		broker = new EventBrokerLauncher();
		// The broker records to the storage started just above.
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(brokerPort), "storage-address", storageAddress)));

		File conf = new File("target/neo4j-sensors.properties");
		// Neo4j settings for the governance host: Bolt on its own free port, HTTP and HTTPS off,
		// no authentication.
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int govPort = FreePorts.port();
		gov = new GovernanceWebService();
		// Map.of gives an immutable map, so a mutable HashMap copy is passed. The port goes in as
		// an Integer here but as a String for the manager and controller.
		gov.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", govPort, "neo4j-database-embedded", "true", "neo4j-config", conf.getPath(), "storage",
				storageAddress)));
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(new GJaxbNode());
		addCollaboration.getNode().getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		// The collaboration must exist before any sensor, since every node, sensor and event below
		// names it.
		new SystemGovClient("http://localhost:" + govPort + "/gov_collaborations").addCollaboration(addCollaboration);

		int managerPort = FreePorts.port();
		jsonPort = FreePorts.port();
		// The manager reaches the broker through its register endpoint and the governance host
		// through both /gov and /InterpretationEngine. jsonPort is where the JSON connector
		// listens for the POST test.
		Map<String, Object> context = new HashMap<>(Map.of("host", "localhost", "port", String.valueOf(managerPort), "storage", storageAddress, "broker",
				brokerAddress + "/eventBrokerRegister", "governance", "http://localhost:" + govPort + "/gov", "interpretation-engine",
				"http://localhost:" + govPort + "/InterpretationEngine", "json-connector-listener-port", String.valueOf(jsonPort)));
		manager = new SensorManagerWebService();
		manager.start(context, true);
		// Tests reach the manager through this SOAP client at /sensorManager on managerPort.
		client = new SensorManagerClient("http://localhost:" + managerPort + "/sensorManager");
		controler = new SensorControlerWebService();
		// The controller shares the manager's port and gets only the host, the port and the
		// storage address.
		controler.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", String.valueOf(managerPort), "storage", storageAddress)), true);

		int consumerPort = FreePorts.port();
		// Every notification is queued whatever its topic; filtering is left to next.
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/SensorsNotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		// The notifier client object itself goes in the map, so the consumer delivers to the queue
		// above.
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "SensorsNotifierClient", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		// Services stop in the reverse of their start order. Any of them may be null if start
		// failed partway.
		for (var service : new fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives[] { consumer, controler, manager, gov }) {
			if (service != null) {
				service.stop();
			}
		}
		// Launchers stop last, again in reverse order: the broker, then the storage, then MongoDB.
		for (AbstractLauncher launcher : new AbstractLauncher[] { broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	private static GJaxbSelectedKnowledgeSpace space() {
		// Each call builds a new selection, so a request can be changed without touching
		// another's.
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		return space;
	}

	/**
	 * A sensor node of the core, fixed onto a carrier, as a sensor must be to start.
	 */
	private static GJaxbNode sensorNode(String id, String type, String nature, String... properties) throws Exception {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(GenericModelHelper.core("Sensor"));
		node.getProperty().add(GenericModelHelper.createProperty("name", id));
		node.getProperty().add(GenericModelHelper.createProperty("type", type));
		node.getProperty().add(GenericModelHelper.createProperty("nature", nature));
		// The extra properties come as name and value pairs. An odd count would index past the end
		// and throw.
		for (int i = 0; i < properties.length; i += 2) {
			node.getProperty().add(GenericModelHelper.createProperty(properties[i], properties[i + 1]));
		}
		GJaxbAddNode add = new GJaxbAddNode();
		add.setNode(node);
		add.setSelectedKnowledgeSpace(space());
		var coreGov = CoreGovClient.createClient("http://unused/gov_core");
		coreGov.addNode(add);
		GJaxbNode carrier = new GJaxbNode();
		carrier.setId(id + "_carrier");
		carrier.setType(GenericModelHelper.collab("Resource"));
		carrier.getProperty().add(GenericModelHelper.createProperty("name", id + " carrier"));
		// The same add request is reused for the carrier once its node is swapped, keeping the
		// selected knowledge space.
		add.setNode(carrier);
		coreGov.addNode(add);
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(id + "_fixed");
		// The edge runs from the sensor to its carrier, e.g. from "heater" to "heater_carrier".
		edge.setType(GenericModelHelper.collab("Fixed_Onto"));
		GJaxbAddEdge addEdge = new GJaxbAddEdge();
		addEdge.setEdge(edge);
		addEdge.setSourceNodeId(id);
		addEdge.setTargetNodeId(carrier.getId());
		addEdge.setSelectedKnowledgeSpace(space());
		coreGov.addEdge(addEdge);
		// Returns the sensor node for createSensor; the carrier and the edge stay in the core
		// only.
		return node;
	}

	private static GJaxbSensorModel create(GJaxbNode node) throws Exception {
		GJaxbCreateSensor create = new GJaxbCreateSensor();
		create.setNode(node);
		create.setCollaborationName(COLLABORATION);
		create.setKnowledgeSpaceName(SPACE);
		// The sensor is started by the internal URL returned at creation.
		GJaxbSensorModel model = client.createSensor(create).getSensorModel();
		GJaxbStartSensor start = new GJaxbStartSensor();
		start.setUrl(model.getInternalUrl());
		start.setCollaborationName(COLLABORATION);
		start.setKnowledgeSpaceName(SPACE);
		// Fails at once unless the start reports STARTED; the model returned is the one from
		// creation.
		assertEquals(GJaxbStatusType.STARTED, client.startSensor(start).getSensorModel().getStatus());
		return model;
	}

	private static void subscribe(QName topic) throws Exception {
		GJaxbSubscribeOn subscribeOn = new GJaxbSubscribeOn();
		// The request goes to the notifier's own address, which subscribes it to the topic on the
		// broker's subscriberBroker endpoint. Each call adds one more subscription, so repeated
		// calls on a topic give repeated events.
		subscribeOn.setProducer(brokerAddress + "/subscriberBroker");
		subscribeOn.setTopic(topic);
		new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribeOn), notifier.getAddress(), "http://www.gind.belmerix.fr/notifier/SubscribeOn");
	}

	/** The next notification on that topic (others, such as the sensors' life cycle, are skipped). */
	private static Element next(QName topic, int seconds) throws Exception {
		GJaxbNotify notify;
		// Each poll waits up to the given seconds. Notifications on other topics reset the wait,
		// and a quiet gap of that length returns null.
		while ((notify = received.poll(seconds, TimeUnit.SECONDS)) != null) {
			if (topic.equals(WSNHelper.getInstance().getTopicInNotification(notify))) {
				return WSNHelper.getInstance().getFirstMessageInNotification(notify).getDocumentElement();
			}
		}
		return null;
	}

	/**
	 * Builds a THERMAL quantitative event for any sensor id; the event index is left unset.
	 */
	private static GJaxbSensorEvent quantitative(String sensorId, float value) {
		GJaxbSensorEvent event = new GJaxbSensorEvent();
		event.setSensorId(sensorId);
		event.setSensorType(GJaxbSensorType.QUANTITATIVE);
		event.setSensorNature(new GJaxbSensorEvent.SensorNature());
		event.getSensorNature().setQuantitativeNature(GJaxbSensorNatureQuantitativeType.THERMAL);
		event.setData(new GJaxbData());
		event.getData().setQuantitative(new GJaxbData.Quantitative());
		event.getData().getQuantitative().setValue(value);
		event.setCollaborationName(COLLABORATION);
		event.setKnowledgeSpaceName(SPACE);
		return event;
	}

	@Test
	void aWsnSensorPassesWhatItHearsToTheBrokerUntilItIsDeleted() throws Exception {
		// The topic of an event is found from its message type.
		String messageTypes = "[[{\\\"name\\\":\\\"message type\\\",\\\"value\\\":\\\"{http://www.gind.belmerix.fr/test}alarm\\\"}]]";
		// The topics property is JSON: a list of name and value pairs where the message types
		// value is itself a JSON string, escaped once more inside it.
		String topics = "[[{\"name\":\"topic\",\"value\":\"" + WSN_TOPIC + "\"},{\"name\":\"message types\",\"value\":\"" + messageTypes + "\"}]]";
		GJaxbSensorModel model = create(sensorNode("wsnSensor", "Others (WSN)", "Alarm", "wsn topics", topics, "endpoint url", ""));
		subscribe(WSN_TOPIC);

		GJaxbListen listen = new GJaxbListen();
		listen.setDataSourceId("wsnSensor");
		listen.setCollaborationName(COLLABORATION);
		listen.setKnowledgeSpaceName(SPACE);
		listen.setPayload(new GJaxbListen.Payload());
		// The root alarm element in the test namespace matches the declared message type, so the
		// event maps to WSN_TOPIC.
		listen.getPayload().setAny(DOMUtil.getInstance()
				.parse(new ByteArrayInputStream("<t:alarm xmlns:t=\"http://www.gind.belmerix.fr/test\">smoke</t:alarm>".getBytes())).getDocumentElement());
		client.listen(listen);
		Element event = next(WSN_TOPIC, 15);
		assertNotNull(event, "the event pushed to the sensor did not reach the broker's subscriber");
		assertEquals("smoke", event.getTextContent());

		GJaxbStopSensor stop = new GJaxbStopSensor();
		stop.setUrl(model.getInternalUrl());
		stop.setCollaborationName(COLLABORATION);
		stop.setKnowledgeSpaceName(SPACE);
		// Stop must report STOPPED before the delete.
		assertEquals(GJaxbStatusType.STOPPED, client.stopSensor(stop).getSensorModel().getStatus());
		GJaxbDeleteSensor delete = new GJaxbDeleteSensor();
		delete.setUrl(model.getInternalUrl());
		delete.setCollaborationName(COLLABORATION);
		delete.setKnowledgeSpaceName(SPACE);
		// A deleted sensor's model comes back without a status.
		assertNull(client.deleteSensor(delete).getSensorModel().getStatus());
		client.listen(listen);
		// After deletion the same listen must bring nothing on the topic within 2 seconds.
		assertNull(next(WSN_TOPIC, 2), "a deleted sensor still passed an event on");
	}

	@Test
	void aJsonEventPostedToTheConnectorReachesTheBroker() throws Exception {
		GJaxbSensorModel model = create(sensorNode("thermometer", "Quantitative", "THERMAL"));
		subscribe(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC);
		// The internal URL ends with the node id, the same id the POST path below uses.
		assertTrue(model.getInternalUrl().endsWith("/thermometer"));

		String json = "{\"sensorId\":\"thermometer\",\"sensorType\":\"QUANTITATIVE\",\"sensorNature\":{\"quantitativeNature\":\"THERMAL\"},"
				+ "\"data\":{\"quantitative\":{\"value\":21.5}},\"collaborationName\":\"" + COLLABORATION + "\",\"knowledgeSpaceName\":\"" + SPACE + "\"}";
		// The connector path puts the sensor id, here "thermometer", between /jsonConnector/ and
		// /event/sensorEvent.
		HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:" + jsonPort + "/jsonConnector/thermometer/event/sensorEvent").openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		post.setRequestProperty("Content-Type", "application/json");
		post.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		// getResponseCode sends the request and waits for the reply.
		assertEquals(200, post.getResponseCode());
		Element event = next(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC, 15);
		assertNotNull(event, "the posted event did not reach the broker's subscriber");
		// The notification carries the event as XML, which is read back into a GJaxbSensorEvent.
		GJaxbSensorEvent received = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement(event), GJaxbSensorEvent.class);
		// 21.5 is exact in float, so an equality check holds.
		assertEquals(21.5f, received.getData().getQuantitative().getValue());
	}

	/**
	 * A continuous signal sends the sensor's event again and again, numbered from 0, its value drawn
	 * around the one given, until it is paused.
	 */
	@Test
	void aContinuousSignalSendsItsEventAroundItsValueUntilPaused() throws Exception {
		create(sensorNode("heater", "Quantitative", "THERMAL"));
		subscribe(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC);
		GJaxbContinuousSignalInput input = new GJaxbContinuousSignalInput();
		input.setDataSourceId("heater");
		input.setSchedulerId("every200ms");
		input.setCollaborationName(COLLABORATION);
		input.setKnowledgeSpaceName(SPACE);
		// The base value is 20, and the noise of 1 is the tolerance the loop checks.
		input.setSensorEvent(quantitative("heater", 20f));
		input.setNoise(1);
		input.setFrequency(200);
		GJaxbStartContinuousSignalOnJSONConnector start = new GJaxbStartContinuousSignalOnJSONConnector();
		start.getContinuousSignalInput().add(input);
		GJaxbPauseContinuousSignalOnJSONConnector pause = new GJaxbPauseContinuousSignalOnJSONConnector();
		// The outputs returned by start are passed back unchanged to identify the signal to pause.
		pause.getContinuousSignalOutput().addAll(client.startContinuousSignalOnJSONConnector(start).getContinuousSignalOutput());
		// Each event comes once for each subscription the tests made to the topic.
		java.util.Set<Integer> indexes = new java.util.TreeSet<Integer>();
		try {
			// Loops until two distinct indexes have been seen. Events of other sensors, such as
			// thermometer from an earlier test, are skipped by the id check.
			while (indexes.size() < 2) {
				Element event = next(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC, 15);
				assertNotNull(event, "the continuous signal sent no event after " + indexes);
				GJaxbSensorEvent sent = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement(event), GJaxbSensorEvent.class);
				if ("heater".equals(sent.getSensorId())) {
					assertTrue(Math.abs(sent.getData().getQuantitative().getValue() - 20f) <= 1f);
					indexes.add(sent.getSensorEventIndex());
				}
			}
		} finally {
			// In finally, so the signal is paused even when an assertion in the loop fails.
			client.pauseContinuousSignalOnJSONConnector(pause);
		}
		// Exactly 0 and 1: numbering starts at 0 and the first two events come in order.
		assertEquals(java.util.Set.of(0, 1), indexes);
		// what was sent before the pause still comes through, then nothing
		int late = 0;
		while (next(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC, 2) != null) {
			assertTrue(++late < 50, "a paused signal still sent events");
		}
	}

	@Test
	void aDatasetIsReplayedStepByStepIntoItsSensor() throws Exception {
		create(sensorNode("pulse", "Quantitative", "CARDIAC_RYTHM"));
		subscribe(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC);
		var sensorControler = controler.getSensorControler();
		GJaxbPlayDataSetOnTopicOfSensorControler unknown = new GJaxbPlayDataSetOnTopicOfSensorControler();
		unknown.setDataSourceId("pulse");
		unknown.setGameScenarioId("no scenario");
		unknown.setCollaborationName(COLLABORATION);
		unknown.setKnowledgeSpaceName(SPACE);
		// Playing before createSensorControler faults with "Sensor not started!!!".
		assertEquals("Sensor not started!!!", assertThrows(fr.belmerix.gind.sensors.controler.FaultMessage.class,
				() -> sensorControler.playDataSetOnTopicOfSensorControler(unknown)).getMessage());

		GJaxbCreateSensorControler create = new GJaxbCreateSensorControler();
		create.setDataSource(new GJaxbCreateSensorControler.DataSource());
		create.getDataSource().setId("pulse");
		create.getDataSource().setName("pulse");
		create.setType("Quantitative");
		create.setNature("CARDIAC_RYTHM");
		create.setGameScenarioId("scenario");
		create.setCollaborationName(COLLABORATION);
		create.setKnowledgeSpaceName(SPACE);
		sensorControler.createSensorControler(create);

		GJaxbDataset dataset = new GJaxbDataset();
		dataset.setName("beats");
		dataset.setTopicToSubscribe(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC);
		dataset.setData(new GJaxbDataset.Data());
		// Events with values 60, 61 and 62 at indexes 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			GJaxbSensorEvent event = quantitative("pulse", 60 + i);
			event.setSensorEventIndex(i);
			dataset.getData().getSensorEvent().add(event);
		}
		GJaxbAddDatasetAndRefreshModelOnSensorControler add = new GJaxbAddDatasetAndRefreshModelOnSensorControler();
		add.setDataSourceId("pulse");
		add.setGameScenarioId("scenario");
		add.setCollaborationName(COLLABORATION);
		add.setKnowledgeSpaceName(SPACE);
		add.setDataset(dataset);
		// The returned dataset handler counts the three events.
		assertEquals(3, sensorControler.addDatasetAndRefreshModelOnSensorControler(add).getSensorControlerModel().getDatasetHandler().getDatasetSize());

		// Steps 1 and 2 should send the event at that index, with values 61 and 62; step 0 is
		// never played.
		for (int step : new int[] { 1, 2 }) {
			GJaxbPlayDataSetOnTopicOfSensorControler play = new GJaxbPlayDataSetOnTopicOfSensorControler();
			play.setDataSourceId("pulse");
			play.setGameScenarioId("scenario");
			play.setCollaborationName(COLLABORATION);
			play.setKnowledgeSpaceName(SPACE);
			// The dataset handler is read fresh from the controller for pulse in scenario at each
			// step.
			play.setDatasetHandler(sensorControler.getSensorControler(getSensorControler()).getSensorControlerModel().getDatasetHandler());
			play.setStepByStep(true);
			play.setDatasetStepIndex(step);
			sensorControler.playDataSetOnTopicOfSensorControler(play);
			Element event = next(fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor.SENSOR_TOPIC, 15);
			assertNotNull(event, "step " + step + " sent nothing");
			assertEquals(60f + step, XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement(event), GJaxbSensorEvent.class)
					.getData().getQuantitative().getValue());
		}
	}

	/**
	 * Identifies the controller created for pulse in scenario.
	 */
	private static fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControler getSensorControler() {
		fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControler get = new fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControler();
		get.setDataSourceId("pulse");
		get.setGameScenarioId("scenario");
		get.setCollaborationName(COLLABORATION);
		get.setKnowledgeSpaceName(SPACE);
		return get;
	}

	@Test
	void aSensorOfANatureNotHandledIsReportedAsAFault() throws Exception {
		GJaxbCreateSensor create = new GJaxbCreateSensor();
		// This node is not added to the core and has no carrier; creation is refused for its
		// nature before any start.
		create.setNode(new GJaxbNode());
		create.getNode().setId("forum");
		create.getNode().getProperty().add(GenericModelHelper.createProperty("name", "forum"));
		create.getNode().getProperty().add(GenericModelHelper.createProperty("type", "Social"));
		create.getNode().getProperty().add(GenericModelHelper.createProperty("nature", "Forum"));
		create.setCollaborationName(COLLABORATION);
		create.setKnowledgeSpaceName(SPACE);
		// The manager's own FaultMessage type, unlike the controller's below.
		FaultMessage fault = assertThrows(FaultMessage.class, () -> client.createSensor(create));
		assertTrue(fault.getMessage().contains("nature not implemented"), fault.getMessage());

		GJaxbCreateSensorControler createControler = new GJaxbCreateSensorControler();
		createControler.setDataSource(new GJaxbCreateSensorControler.DataSource());
		createControler.getDataSource().setId("forum");
		createControler.getDataSource().setName("forum");
		createControler.setType("Social");
		createControler.setNature("Forum");
		createControler.setGameScenarioId("scenario");
		createControler.setCollaborationName(COLLABORATION);
		createControler.setKnowledgeSpaceName(SPACE);
		Exception controlerFault = assertThrows(fr.belmerix.gind.sensors.controler.FaultMessage.class,
				() -> controler.getSensorControler().createSensorControler(createControler));
		// String.valueOf turns a null message into "null", so the check fails instead of throwing.
		assertTrue(String.valueOf(controlerFault.getMessage()).contains("nature not implemented"), controlerFault.getMessage());
	}
}
