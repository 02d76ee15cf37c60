/*
 * Runs the embedded database, storage, event broker and producer simulator on one free port and a
 * notification consumer on a second port, then drives the simulator with SOAP requests built by
 * the helper methods. The notifier pushes every notification the consumer receives into the shared
 * static queue, and the test thread drains that queue with time-limited polls. Calls must come in
 * the order create, start, subscribe, play, because playing a producer that has not been started
 * comes back as a SOAP fault. stop() shuts down what start() launched in reverse order and skips
 * anything that never started.
 */
package fr.belmerix.gind.event.producer.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.simulator.launcher.EventProducersSimulatorManagerLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import gind.notifier.data.GJaxbSubscribeOn;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfEventProducer;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A WS-N producer created and started on the simulator (launcher producer-simulator) over SOAP
 * registers at the broker; the events of its dataset, played at a fixed period, reach a subscriber
 * of the broker, in order. A producer not started refuses to play.
 */
class EventProducersSimulatorTest {

	/**
	 * The topic and message elements below use this namespace, and TOPIC must name the same
	 * element that createRequest declares in its TopicSet, or the subscription would not match the
	 * notifications.
	 */
	private static final String NS = "http://www.gind.belmerix.fr/test/sim";
	private static final QName TOPIC = new QName(NS, "tempTopic");
	/**
	 * call appends the operation name to this prefix to form the SOAP action, for example the
	 * prefix followed by createEventProducer.
	 */
	private static final String ACTION = "http://www.emac.weltavo.fr/event/event_producer_simulator/";

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static EventProducersSimulatorManagerLauncher simulator;
	private static NotificationConsumerWebService consumer;
	private static AbstractNotifierClient notifier;
	private static String brokerAddress;
	private static String simulatorAddress;
	/**
	 * The consumer's service thread fills this queue through the notifier callback and the test
	 * thread reads it, so it needs a thread-safe blocking queue. Nothing clears it between the two
	 * tests.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// the clients find the services this test starts, not those of an earlier test
		LocalRegistry.getInstance().clear();
		// The port is stored in the shared static field before the embedded launcher is built, and
		// the storage configuration below reads it back, so both use the same value.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		// Storage, broker and simulator all listen on this one port, and each is reached through
		// its own path, such as /SimStorageService or /eventProducerSimulator.
		int port = FreePorts.port();
		Map<String, String> conf = new HashMap<>(Map.of("host", "localhost", "port", String.valueOf(port), "serviceName", "SimStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false"));
		storage = new StorageLauncher();
		storage.start(new Configuration(conf));
		String storageAddress = "http://localhost:" + port + "/SimStorageService";
		// The broker address has no path. The simulator gets it with /eventBrokerRegister
		// appended, and the subscription gets it with /subscriberBroker appended.
		brokerAddress = "http://localhost:" + port;
		broker = new EventBrokerLauncher();
		// Storage is started first because both the broker and the simulator are configured with
		// its address.
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", storageAddress)));
		simulator = new EventProducersSimulatorManagerLauncher();
		// The simulator is given the broker's register endpoint, so the producers it creates can
		// register there.
		simulator.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage", storageAddress, "broker", brokerAddress + "/eventBrokerRegister")));
		simulatorAddress = "http://localhost:" + port + "/eventProducerSimulator";

		int consumerPort = FreePorts.port();
		// The address passed here uses the same host, port and service name that the consumer is
		// started with below, so notifier.getAddress() points at the running endpoint.
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/SimNotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		// This map holds Object values: the port goes in as an int and the notifier object itself
		// goes in under notifierClient, unlike the string-only Configuration maps used for the
		// launchers.
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "SimNotifierClient", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		// The consumer is not an AbstractLauncher, so it is stopped on its own. The null check
		// covers a start() that failed before reaching it.
		if (consumer != null) {
			consumer.stop();
		}
		// This array lists the launchers in reverse start order. The isStarted check skips any
		// launcher whose start never finished.
		for (AbstractLauncher launcher : new AbstractLauncher[] { simulator, broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * Parses a literal into DOM and returns its root element, which the JAXB objects carry as
	 * their xs:any content.
	 */
	private static Element xml(String text) throws Exception {
		return DOMUtil.getInstance().parse(new ByteArrayInputStream(text.getBytes())).getDocumentElement();
	}

	/**
	 * Returns the whole SOAP response document, and callers extract the payload themselves. A
	 * fault from the simulator surfaces as a SOAPFaultException, which the tests assert on.
	 */
	private static Document call(AbstractJaxbObject request, String operation) throws Exception {
		return new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), simulatorAddress, ACTION + operation);
	}

	/**
	 * Builds a WSN producer whose node id is the name plus "-id" and which carries the name and
	 * type properties. It declares tempTopic with the temperature message type and holds a dataset
	 * named temperatures with three elements.
	 */
	private static GJaxbCreateEventProducer createRequest(String name) throws Exception {
		GJaxbCreateEventProducer request = new GJaxbCreateEventProducer();
		GJaxbNode node = new GJaxbNode();
		node.setId(name + "-id");
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		node.getProperty().add(GenericModelHelper.createProperty("type", "simulated"));
		request.setDataSourceModel(new GJaxbCreateEventProducer.DataSourceModel());
		request.getDataSourceModel().setNode(node);
		request.setProtocol(new GJaxbCreateEventProducer.Protocol());
		request.getProtocol().setWsn(new GJaxbCreateEventProducer.Protocol.Wsn());
		request.getProtocol().getWsn().setTopicSet(new GJaxbCreateEventProducer.Protocol.Wsn.TopicSet());
		// The wstop:topic="true" attribute marks tempTopic as a topic a producer may publish on,
		// and it is the element TOPIC names.
		request.getProtocol().getWsn().getTopicSet().setAny(xml("<wstop:TopicSet xmlns:wstop=\"http://docs.oasis-open.org/wsn/t-1\" xmlns:t=\"" + NS + "\"><t:tempTopic wstop:topic=\"true\"/></wstop:TopicSet>"));
		request.getProtocol().getWsn().setTopicNamespace(new GJaxbCreateEventProducer.Protocol.Wsn.TopicNamespace());
		request.getProtocol().getWsn().getTopicNamespace().setAny(xml("<wstop:TopicNamespace xmlns:wstop=\"http://docs.oasis-open.org/wsn/t-1\" xmlns:t=\"" + NS
				+ "\" targetNamespace=\"" + NS + "\"><wstop:Topic name=\"tempTopic\" messageTypes=\"t:temperature\"/></wstop:TopicNamespace>"));
		GJaxbCreateEventProducer.Data data = new GJaxbCreateEventProducer.Data();
		data.setDataset(new GJaxbDataset());
		data.getDataset().setName("temperatures");
		data.getDataset().setData(new GJaxbDataset.Data());
		// For i from 1 to 3 this adds 21, 22 and 23 in order. The create response is expected to
		// report size 3, and the i-th notification is expected to carry 20 + i.
		for (int i = 1; i <= 3; i++) {
			data.getDataset().getData().getAny().add(xml("<t:temperature xmlns:t=\"" + NS + "\">" + (20 + i) + "</t:temperature>"));
		}
		data.setDatasetConfiguration(new GJaxbDatasetConfiguration());
		data.getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
		data.getDatasetConfiguration().getEmissions().setPeriod(100);
		request.getData().add(data);
		return request;
	}

	/**
	 * The handler name must equal the dataset name given in createRequest, temperatures, so the
	 * producer at that url finds the data to play.
	 */
	private static GJaxbPlayDataSetOnTopicOfEventProducer playRequest(String url) {
		GJaxbPlayDataSetOnTopicOfEventProducer play = new GJaxbPlayDataSetOnTopicOfEventProducer();
		play.setUrl(url);
		play.setDatasetHandler(new GJaxbDatasetHandler());
		play.getDatasetHandler().setName("temperatures");
		play.getDatasetHandler().setDatasetConfiguration(new GJaxbDatasetConfiguration());
		play.getDatasetHandler().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
		play.getDatasetHandler().getDatasetConfiguration().getEmissions().setPeriod(100);
		return play;
	}

	@Test
	void aStartedWsnProducerPlaysItsDatasetToTheBrokersSubscribers() throws Exception {
		Document answer = call(createRequest("room sensor"), "createEventProducer");
		GJaxbCreateEventProducerResponse created = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(answer), GJaxbCreateEventProducerResponse.class);
		// The producer named "room sensor" is expected to get a URL ending in /room_sensor, with
		// the space turned into an underscore.
		assertTrue(created.getUrl().endsWith("/room_sensor"), created.getUrl());
		assertEquals(3, created.getDatasetHandler().get(0).getDatasetSize());

		// not started yet: playing is refused
		SOAPFaultException refused = assertThrows(SOAPFaultException.class, () -> call(playRequest(created.getUrl()), "playDataSetOnTopicOfEventProducer"));
		// The exact fault text is checked, so any change to the simulator's message breaks this
		// assertion.
		assertEquals("Provider not started!!!", refused.getMessage());

		GJaxbStartEventProducer start = new GJaxbStartEventProducer();
		start.setUrl(created.getUrl());
		// The start response is ignored; this step only needs to finish without a fault.
		call(start, "startEventProducer");

		// The subscription is made before playing so that none of the three events can be
		// published before a subscriber exists.
		GJaxbSubscribeOn subscribeOn = new GJaxbSubscribeOn();
		subscribeOn.setProducer(brokerAddress + "/subscriberBroker");
		subscribeOn.setTopic(TOPIC);
		// This request goes to the notifier's own address, not to the simulator. The notifier is
		// asked to subscribe at the broker's subscriber endpoint for TOPIC.
		new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribeOn), notifier.getAddress(), "http://www.gind.belmerix.fr/notifier/SubscribeOn");

		call(playRequest(created.getUrl()), "playDataSetOnTopicOfEventProducer");
		for (int i = 1; i <= 3; i++) {
			// Each poll waits up to 10 seconds. On a timeout it returns null, and assertNotNull
			// then fails naming the missing event, so ordering is checked one event at a time.
			GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
			assertNotNull(notify, "event " + i + " not received");
			assertEquals(TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
			// The first message's text must be 21, then 22, then 23, which shows the dataset is
			// played in its own order.
			assertEquals(String.valueOf(20 + i), WSNHelper.getInstance().getFirstMessageInNotification(notify).getDocumentElement().getTextContent());
		}
	}

	/**
	 * With the start flag set at creation there is no separate start call, and playing must not
	 * fault. Stopping the same dataset halts the emissions. The only check is that no call faults.
	 */
	@Test
	void aProducerCreatedWithTheStartFlagCanPlay() throws Exception {
		GJaxbCreateEventProducer request = createRequest("hall sensor");
		request.setStartProducer(true);
		String url = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(call(request, "createEventProducer")), GJaxbCreateEventProducerResponse.class).getUrl();
		call(playRequest(url), "playDataSetOnTopicOfEventProducer");
		GJaxbStopDataSetOnTopicOfEventProducer stop = new GJaxbStopDataSetOnTopicOfEventProducer();
		stop.setUrl(url);
		// A fresh handler built by playRequest carries the same dataset name and period as the one
		// that was played.
		stop.setDatasetHandler(playRequest(url).getDatasetHandler());
		call(stop, "stopDataSetOnTopicOfEventProducer");
	}
}
