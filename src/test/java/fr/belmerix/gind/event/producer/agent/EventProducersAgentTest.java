/*
 * Starts an embedded MongoDB, a storage service, the event broker and the producer-agent manager
 * for the class, plus an embedded InfluxDB through the manager's configuration and a consumer
 * whose notifier fills a shared queue. Tests talk to the manager only through call, which marshals
 * a request, posts it with the operation's SOAP action and optionally unmarshals the answer.
 * Requests pass through in, which sets the agent URL and the collaboration and knowledge-space
 * names by reflection. The main test follows the agent's life cycle in order: create, add a
 * dataset, start while locked (which must fault), unlock, start, subscribe, play, then read the
 * events back from the queue and from InfluxDB.
 */
package fr.belmerix.gind.event.producer.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddDatasetOnProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAgentHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDBFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDeleteEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDeleteEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPlayDataSetOnTopicOfEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetLocked;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetStoreMediaOnEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStartEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStatusType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStorageConfiguration;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.agent.launcher.EventProducersAgentManagerLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.timeseries.influxdb.client.InfluxDBClient;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * A WS-N producer agent created on the agent manager (launcher producer-agent) over SOAP, given a
 * dataset, unlocked and started in simulation: its events reach a subscriber of the broker and are
 * stored in InfluxDB (embedded server) through the InfluxDB client. A locked agent does not start;
 * setStoreMedia stores the value it is given.
 */
class EventProducersAgentTest {

	/**
	 * Namespace of the dataset's level elements, of the topic and of the XPath prefix t used by
	 * the storage configuration.
	 */
	private static final String NS = "http://www.gind.belmerix.fr/test/agent";
	private static final QName TOPIC = new QName(NS, "levelTopic");
	/**
	 * Each SOAP action is this prefix followed by the operation name that call is given, e.g.
	 * ACTION + "setLocked".
	 */
	private static final String ACTION = "http://www.gind.belmerix.fr/event/event_producer_agent/";

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static EventProducersAgentManagerLauncher agents;
	private static NotificationConsumerWebService consumer;
	private static AbstractNotifierClient notifier;
	private static String brokerAddress;
	private static String managerAddress;
	/**
	 * The HTTP port given to the embedded InfluxDB, which the test later queries directly with its
	 * own client.
	 */
	private static int influxPort;
	/**
	 * Filled by the notifier with every notification the consumer gets, and drained by timed polls
	 * in the main test.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// the clients find the services this test starts, not those of an earlier test
		LocalRegistry.getInstance().clear();
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		// One port is shared by the storage service, the broker and the agent manager. Their
		// addresses differ only by path: /AgentStorageService, /eventBrokerRegister,
		// /subscriberBroker and /eventProducerAgent.
		int port = FreePorts.port();
		storage = new StorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "serviceName", "AgentStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + port + "/AgentStorageService";
		// The broker's root address, on the shared port. Its register and subscriber endpoints are
		// appended as paths.
		brokerAddress = "http://localhost:" + port;
		broker = new EventBrokerLauncher();
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", storageAddress)));
		influxPort = FreePorts.port();
		agents = new EventProducersAgentManagerLauncher();
		// The manager is given the storage address, the broker's register endpoint and an embedded
		// InfluxDB on influxPort. It also gets an interpretation-engine address on the shared
		// port, which this test does not start itself.
		agents.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage", storageAddress, "broker", brokerAddress + "/eventBrokerRegister",
				"influxdb_embedded", "true", "influxdb-http-port", String.valueOf(influxPort), "influxdb-udp-port", String.valueOf(FreePorts.port()), "interpretation-engine",
				"http://localhost:" + port + "/InterpretationEngine")));
		// Every call goes to this endpoint. Individual agents are picked by the URL that in() sets
		// on the request.
		managerAddress = "http://localhost:" + port + "/eventProducerAgent";

		int consumerPort = FreePorts.port();
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/AgentNotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "AgentNotifierClient", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		// Only the consumer is a web service here. The launchers below are stopped in the reverse
		// of their start order, skipping any that never started.
		if (consumer != null) {
			consumer.stop();
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { agents, broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * A null answer class skips unmarshalling and returns null, for operations whose reply the
	 * test does not read. A SOAP fault still surfaces as an exception from sendSoapRequest, as the
	 * locked-start check relies on.
	 */
	private static <T extends AbstractJaxbObject> T call(AbstractJaxbObject request, String operation, Class<T> answer) throws Exception {
		Document response = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), managerAddress, ACTION + operation);
		return answer == null ? null : XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), answer);
	}

	/**
	 * Request classes differ in which of these three fields they have, so each setter is looked up
	 * by name. A setter that does not exist is skipped. getMethod only finds a public set method
	 * taking exactly one String, and invocation errors other than NoSuchMethodException propagate.
	 */
	private static <T extends AbstractJaxbObject> T in(T request, String url) throws Exception {
		for (String name : new String[] { "Url", "CollaborationName", "KnowledgeSpaceName" }) {
			try {
				// Url gets the given url (null for creation, before any URL exists). The other two
				// get their own name lowercased, i.e. "collaborationname" and
				// "knowledgespacename", so every request of a test uses the same pair.
				request.getClass().getMethod("set" + name, String.class).invoke(request, name.equals("Url") ? url : name.toLowerCase());
			} catch (NoSuchMethodException e) {
				// this request has no such field
			}
		}
		// The same object is returned, so that a request can be created and prepared in one
		// expression.
		return request;
	}

	private static GJaxbCreateEventProducerAgent createRequest() throws Exception {
		GJaxbCreateEventProducerAgent request = in(new GJaxbCreateEventProducerAgent(), null);
		GJaxbNode node = new GJaxbNode();
		// The node id is what setStoreMedia and getEventProducerAgent later address the agent by.
		node.setId("tank-id");
		// The name "tank" and the meta property "level" below are read back by the final InfluxDB
		// query, "SELECT level FROM tank". The names must stay in step with that query.
		node.getProperty().add(GenericModelHelper.createProperty("name", "tank"));
		node.getProperty().add(GenericModelHelper.createProperty("protocol", "WSN"));
		node.getProperty().add(GenericModelHelper.createProperty("wsn topics", "[[{\"name\":\"topic\",\"value\":\"" + TOPIC
				+ "\"},{\"name\":\"message types\",\"value\":\"[[{\\\"name\\\":\\\"message type\\\",\\\"value\\\":\\\"{" + NS + "}level\\\"}]]\"}]]"));
		request.setDataSourceModel(new GJaxbCreateEventProducerAgent.DataSourceModel());
		request.getDataSourceModel().setNode(node);
		request.setMode(GJaxbModeType.SIMULATE);
		GJaxbStorageConfiguration storageConf = new GJaxbStorageConfiguration();
		// Binds the prefix t to NS, so that the time and field XPaths below can resolve against
		// the level elements of the dataset.
		storageConf.setXpathNamespaceContext(new GJaxbStorageConfiguration.XpathNamespaceContext());
		GJaxbStorageConfiguration.XpathNamespaceContext.Namespace ns = new GJaxbStorageConfiguration.XpathNamespaceContext.Namespace();
		ns.setName(NS);
		ns.setPrefix("t");
		storageConf.getXpathNamespaceContext().getNamespace().add(ns);
		storageConf.setTime(new GJaxbStorageConfiguration.Time());
		// Each event's timestamp is read from its at child, which the dataset fills with epoch
		// milliseconds.
		storageConf.getTime().setTimeXpath("/t:level/t:at");
		GJaxbFieldType field = new GJaxbFieldType();
		// The numeric value stored for each event, read as a double and named level by the meta
		// property.
		field.setFieldXpath("/t:level/t:value");
		field.setType(GJaxbDBFieldType.DOUBLE);
		field.setMetaProperty(new GJaxbMetaProperty());
		field.getMetaProperty().setName("level");
		field.getMetaProperty().setType(GJaxbFormtypeType.TEXT);
		storageConf.getField().add(field);
		request.setProducerAgentUIConfiguration(new GJaxbProducerAgentUIConfiguration());
		request.getProducerAgentUIConfiguration().setStorageConfiguration(storageConf);
		return request;
	}

	private static GJaxbDatasetHandler handler(GJaxbDataset dataset) {
		GJaxbDatasetHandler handler = new GJaxbDatasetHandler();
		// The name must match the dataset added in the main test, because playing refers to the
		// dataset only by this name.
		handler.setName("levels");
		handler.setDataset(dataset);
		return handler;
	}

	@Test
	void aSimulatedWsnAgentSendsItsDatasetToTheBrokersSubscribersAndStoresIt() throws Exception {
		// A newly created agent must report CREATED. Its internal URL identifies it in every later
		// request.
		GJaxbAgentHandler agent = call(createRequest(), "createEventProducerAgent", GJaxbCreateEventProducerAgentResponse.class).getAgentHandler();
		assertEquals(GJaxbStatusType.CREATED, agent.getStatus());
		String url = agent.getInternalUrl();

		GJaxbAddDatasetOnProducerAgent add = in(new GJaxbAddDatasetOnProducerAgent(), url);
		add.setDataset(new GJaxbDataset());
		add.getDataset().setName("levels");
		add.getDataset().setTopicToSubscribe(TOPIC);
		add.getDataset().setData(new GJaxbDataset.Data());
		// Three events with at = 1700000000000 + i*1000, i.e. 1700000001000, 1700000002000 and
		// 1700000003000, and value = i*1.5, i.e. 1.5, 3.0 and 4.5. These are the values later
		// checked in the notifications and in InfluxDB.
		for (int i = 1; i <= 3; i++) {
			add.getDataset().getData().getAny().add(DOMUtil.getInstance()
					.parse(new ByteArrayInputStream(("<t:level xmlns:t=\"" + NS + "\"><t:at>" + (1700000000000L + i * 1000) + "</t:at><t:value>" + (i * 1.5) + "</t:value></t:level>").getBytes())).getDocumentElement());
		}
		add.getDataset().setDatasetConfiguration(new GJaxbDatasetConfiguration());
		add.getDataset().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
		// The emission period for the simulated playback of the dataset.
		add.getDataset().getDatasetConfiguration().getEmissions().setPeriod(100);
		call(add, "addDatasetOnProducerAgent", null);

		// a new simulated agent is locked: it does not start
		GJaxbStartEventProducerAgent start = in(new GJaxbStartEventProducerAgent(), url);
		// The start request is built once and sent twice: first while the agent is locked, then
		// after unlocking.
		start.setMode(GJaxbModeType.SIMULATE);
		// The first start must be refused with a SOAP fault while the agent is still locked.
		assertThrows(SOAPFaultException.class, () -> call(start, "startEventProducerAgent", null));
		GJaxbSetLocked unlock = in(new GJaxbSetLocked(), url);
		unlock.setLocked(false);
		call(unlock, "setLocked", null);
		call(start, "startEventProducerAgent", null);

		// The subscription is made after the start and before the play, so the broker has a
		// subscriber when the events are sent.
		GJaxbSubscribeOn subscribeOn = new GJaxbSubscribeOn();
		subscribeOn.setProducer(brokerAddress + "/subscriberBroker");
		subscribeOn.setTopic(TOPIC);
		// Asks the notifier through its own SubscribeOn operation to subscribe at the broker's
		// subscriber endpoint for TOPIC. The answer is not read.
		new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribeOn), notifier.getAddress(), "http://www.gind.belmerix.fr/notifier/SubscribeOn");

		GJaxbPlayDataSetOnTopicOfEventProducerAgent play = in(new GJaxbPlayDataSetOnTopicOfEventProducerAgent(), url);
		// Only the dataset's name is sent. The data was stored on the agent by
		// addDatasetOnProducerAgent.
		GJaxbDataset playDataset = new GJaxbDataset();
		playDataset.setName("levels");
		play.setDatasetHandler(handler(playDataset));
		call(play, "playDataSetOnTopicOfEventProducerAgent", null);
		// Events must arrive in dataset order. Each gets its own 10-second wait.
		for (int i = 1; i <= 3; i++) {
			GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
			assertNotNull(notify, "event " + i + " not received");
			assertEquals(TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
			// The value is the last child of each level element. String.valueOf(i * 1.5) yields
			// "1.5", "3.0" and "4.5", which must match the value text exactly. Any whitespace
			// after the value element would break this.
			assertEquals(String.valueOf(i * 1.5), WSNHelper.getInstance().getFirstMessageInNotification(notify).getDocumentElement().getLastChild().getTextContent());
		}

		InfluxDBClient influx = new InfluxDBClient("http://localhost:" + influxPort);
		influx.setDatabase("rio_primitive_events");
		List<List<Object>> stored = null;
		// Polls up to 50 times, 100 ms apart (about 5 seconds), until the measurement holds at
		// least three rows. A null series means the measurement does not exist yet.
		for (int tries = 0; tries < 50 && (stored == null || stored.size() < 3); tries++) {
			Thread.sleep(100);
			var series = influx.query("SELECT level FROM tank").getResults().get(0).getSeries();
			stored = series == null ? null : series.get(0).getValues();
		}
		influx.close();
		assertNotNull(stored, "no event stored in InfluxDB");
		// Column 0 of each row is the time and column 1 is level. The rows come back in time
		// order, so the stored values must equal the dataset's 1.5, 3.0 and 4.5, with no extra
		// rows.
		assertEquals(List.of(1.5, 3.0, 4.5), stored.stream().map(row -> row.get(1)).toList());

		GJaxbSetStoreMediaOnEventProducerAgent storeMedia = in(new GJaxbSetStoreMediaOnEventProducerAgent(), url);
		storeMedia.setId("tank-id");
		// Sets the agent's store-media flag to true. The getEventProducerAgent answer below must
		// then report it through isStorageExternalMedia.
		storeMedia.setStoreMedia(true);
		call(storeMedia, "setStoreMediaOnEventProducerAgent", null);
		GJaxbGetEventProducerAgent get = in(new GJaxbGetEventProducerAgent(), url);
		get.setId("tank-id");
		assertEquals(true, call(get, "getEventProducerAgent", GJaxbGetEventProducerAgentResponse.class).getAgentHandler().isStorageExternalMedia());
	}

	@Test
	void anAgentCreatedButNeverStartedCanBeDeleted() throws Exception {
		GJaxbCreateEventProducerAgent request = createRequest();
		// A different node id and the name "pool" give this agent its own identity, separate from
		// the tank agent of the other test.
		request.getDataSourceModel().getNode().setId("pool-id");
		GenericModelHelper.findProperty("name", request.getDataSourceModel().getNode().getProperty()).setValue("pool");
		String url = call(request, "createEventProducerAgent", GJaxbCreateEventProducerAgentResponse.class).getAgentHandler().getInternalUrl();
		// Deleting an agent that was never started must succeed. The response is unmarshalled but
		// not inspected.
		call(in(new GJaxbDeleteEventProducerAgent(), url), "deleteEventProducerAgent", GJaxbDeleteEventProducerAgentResponse.class);
	}
}
