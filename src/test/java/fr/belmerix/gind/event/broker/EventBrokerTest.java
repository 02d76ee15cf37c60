/*
 * Starts an embedded MongoDB, a storage service, the event broker, a WS-N producer and a consumer
 * once for the class, each on a free local port, then sends notifications through them over SOAP
 * and checks what reaches the consumer. Every notification the consumer gets goes into one shared
 * queue that the tests poll with timeouts. A missing notification shows as a null poll, and an
 * unwanted one as a non-null poll. Method-name order puts the unregister test first, because the
 * direct producer subscription made by the other test has no unsubscribe and would deliver the
 * "second" event that the unregister test expects never to arrive.
 */
package fr.belmerix.gind.event.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.notifier.data.GJaxbSubscribeOnResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * (The prefixed subscription is made last: it stays at the producer.) A producer registered at the broker for a topic has its notifications passed on to the
 * broker's subscribers of that topic, until it unregisters. Subscriptions are kept by the storage
 * service, on the in-process MongoDB.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class EventBrokerTest {

	/**
	 * The topic that is registered, notified and subscribed to. The Concrete-dialect test spells
	 * the same namespace and local name as "t:testTopic", with t bound to this namespace.
	 */
	private static final QName TOPIC = new QName("http://www.gind.belmerix.fr/test", "testTopic");

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static NotificationProducerWebService producer;
	private static NotificationConsumerWebService consumer;

	private static String brokerAddress;
	private static String producerAddress;
	private static AbstractNotifierClient notifier;
	/**
	 * Filled from the consumer's side by the notifier below and drained by the tests with timed
	 * polls. It is static and shared by both tests, so anything left unread in one test would be
	 * seen by the next.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The free port is kept in the shared static field and also handed to the storage service
		// as mongodb-database-port, so the storage service uses the database started on the next
		// lines.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		// Configuration values are all strings here, so the storage and MongoDB ports are
		// converted with String.valueOf.
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "BrokerStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind",
				"mongodb-database-auth_enabled", "false")));
		// Built from the same port and service name given to the storage service. Both the broker
		// and the producer are pointed at this address.
		String storageAddress = "http://localhost:" + storagePort + "/BrokerStorageService";

		int brokerPort = FreePorts.port();
		// The broker's address is a bare root. The tests append a path for each of its endpoints:
		// /eventBrokerRegister for registering producers and /subscriberBroker for subscriptions.
		brokerAddress = "http://localhost:" + brokerPort;
		broker = new EventBrokerLauncher();
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(brokerPort), "storage-address", storageAddress)));

		int producerPort = FreePorts.port();
		producerAddress = "http://localhost:" + producerPort + "/testProducer";
		producer = new NotificationProducerWebService();
		// Unlike the launchers, the web service takes a plain object map, so the port goes in as
		// an Integer. getResource returns null when the topic-set file is absent from the test
		// classpath, and toString then throws before the producer starts.
		producer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", producerPort, "serviceName", "testProducer", "storage", storageAddress,
				"topicSet", EventBrokerTest.class.getResource("/events/TestTopicSet.xml").toString())));

		int consumerPort = FreePorts.port();
		// The address passed here must match the consumerPort and "NotifierClient" service name
		// that the consumer is started with below. Each call to notify is a delivered
		// notification, and it is only enqueued.
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/NotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "NotifierClient", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		// Web services are stopped first, then launchers in the reverse of their start order. The
		// null checks let cleanup run after a start() that failed partway, and isStarted skips
		// launchers that never came up.
		for (SPIWebServicePrimitives service : new SPIWebServicePrimitives[] { consumer, producer }) {
			if (service != null) {
				service.stop();
			}
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * The subscriber is asked through its own SubscribeOn operation to subscribe on the broker.
	 */
	private static String subscribe(QName topic) throws Exception {
		GJaxbSubscribeOn subscribeOn = new GJaxbSubscribeOn();
		// Naming the broker's subscriber endpoint as the producer makes the subscription live at
		// the broker, not at the test producer.
		subscribeOn.setProducer(brokerAddress + "/subscriberBroker");
		subscribeOn.setTopic(topic);
		// The request goes to the notifier's own address, with the SubscribeOn SOAP action. The
		// notifier then makes the subscription on the broker.
		Document answer = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribeOn), notifier.getAddress(),
				"http://www.gind.belmerix.fr/notifier/SubscribeOn");
		// The payload is extracted from the SOAP envelope and unmarshalled. The subscription id in
		// the response is returned, and the test only checks that it is non-null.
		return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(answer), GJaxbSubscribeOnResponse.class).getSubscriptionId();
	}

	private static void notifyEvent(String text) throws Exception {
		// The text is concatenated into the XML without escaping, so callers must pass XML-safe
		// text. The element's text content is what the test compares after delivery.
		Document event = DOMUtil.getInstance().parse(new ByteArrayInputStream(("<test:event xmlns:test=\"http://www.gind.belmerix.fr/test\">" + text + "</test:event>").getBytes()));
		// Sent through the producer's own notifier on TOPIC. Whatever reaches the queue afterwards
		// has travelled producer, broker, consumer, or producer, consumer directly in the
		// Concrete-dialect test.
		producer.getImplementation(NotificationManagerImpl.class).getNotifier().sendNotificationOnTopic(event, TOPIC);
	}

	@Test
	void aSubscriberReceivesWhatARegisteredProducerNotifiesUntilItUnregisters() throws Exception {
		EventBrokerClient client = EventBrokerClient.createClient(brokerAddress + "/eventBrokerRegister");
		GJaxbRegister register = new GJaxbRegister();
		register.setAddress(producerAddress);
		GJaxbTopic topic = new GJaxbTopic();
		topic.setName(TOPIC);
		register.getTopic().add(topic);
		// Registration must come before the event is sent. Otherwise the broker has nothing to
		// pass on to its subscriber.
		client.register(register);
		assertNotNull(subscribe(TOPIC));

		notifyEvent("first");
		// Waits up to 10 seconds. A null result means nothing arrived in that time.
		GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(notify, "no notification passed on by the broker");
		assertEquals(TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
		assertEquals("first", WSNHelper.getInstance().getFirstMessageInNotification(notify).getDocumentElement().getTextContent());

		GJaxbUnregister unregister = new GJaxbUnregister();
		unregister.setAddress(producerAddress);
		// Unregistering names only the producer's address, not the topic.
		client.unregister(unregister);
		notifyEvent("second");
		// The negative check only covers a 1-second window. A notification arriving later would go
		// unnoticed here and stay in the shared queue.
		assertNull(received.poll(1, TimeUnit.SECONDS), "a notification passed on after the producer unregistered");
	}

	/**
	 * A WS-N subscription whose topic is written in the Concrete dialect, "prefix:local" with the
	 * prefix declared on the expression; the notification writes its topic in the same form.
	 */
	@Test
	void aSubscriptionInTheConcreteDialectReceivesTheEventsOfItsTopic() throws Exception {
		// The prefix t is declared on the TopicExpression element itself, so resolving
		// "t:testTopic" relies on namespace lookup at that element. The consumer reference is the
		// notifier's address, so deliveries land in the same queue.
		String subscribe = "<wsnt:Subscribe xmlns:wsnt=\"http://docs.oasis-open.org/wsn/b-2\" xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">"
				+ "<wsnt:ConsumerReference><wsa:Address>" + notifier.getAddress() + "</wsa:Address></wsnt:ConsumerReference><wsnt:Filter>"
				+ "<wsnt:TopicExpression Dialect=\"http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete\" xmlns:t=\"http://www.gind.belmerix.fr/test\">t:testTopic</wsnt:TopicExpression>"
				+ "</wsnt:Filter></wsnt:Subscribe>";
		// Sent straight to the producer rather than to the broker, and the response is not read.
		new SOAPSender().sendSoapRequest(DOMUtil.getInstance().parse(new ByteArrayInputStream(subscribe.getBytes())), producerAddress,
				"http://www.gind.belmerix.fr/wsn/service/WsnProducer/Subscribe");
		notifyEvent("third");
		GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(notify, "no notification for the prefixed topic");
		assertEquals(TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
		// The notification is marshalled back to DOM so the literal text of its first wsnt:Topic
		// element can be read, not just the topic QName that WSNHelper resolves.
		Element topic = (Element) XMLJAXBContext.getInstance().marshallAnyElement(notify).getElementsByTagNameNS("http://docs.oasis-open.org/wsn/b-2", "Topic").item(0);
		// For a topic written as "t:testTopic" this gives {"t", "testTopic"}. Text without a colon
		// would make name[1] throw ArrayIndexOutOfBoundsException.
		String[] name = topic.getTextContent().split(":");
		// lookupNamespaceURI resolves the prefix in scope at the Topic element. With t bound to
		// the test namespace, this rebuilds TOPIC.
		assertEquals(TOPIC, new QName(topic.lookupNamespaceURI(name[0]), name[1]));
	}
}
