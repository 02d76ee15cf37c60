/*
 * Starts an embedded MongoDB, the event storage launcher on top of it and a local notification
 * consumer, then checks what the consumer receives after puts made through StorageClient. Setup
 * order matters: the MongoDB port is set before MongoDB starts, and the storage is configured with
 * that same port. The consumer service is then started before subscribeOn registers its address at
 * the storage's Subscriber endpoint on putDocumentTopic. Every notification is queued in received,
 * which all tests share; awaitPutEvent drains it up to the event of the wanted id. Teardown stops
 * the consumer, then the storage, then MongoDB.
 */
package fr.belmerix.gind.storage.mongodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbPutDocumentEvent;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.weltavo.emac.storage.Fault;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.util.ArrayList;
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
import org.w3c.dom.Element;

/**
 * A put through the SOAP client of the event storage (launcher "evtstore") is published as a put
 * document event to the consumers subscribed at its producer; a refused put publishes nothing.
 * The subscription is itself stored by a put, so its own event may arrive too.
 */
class EventStorageTest {

	/**
	 * Topic that is subscribed to and checked on every notification received.
	 */
	private static final QName PUT_TOPIC = new QName("http://www.emac.weltavo.fr/EventType", "putDocumentTopic");

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static NotificationConsumerWebService consumer;
	private static StorageClient client;
	private static String subscriptionId;
	/**
	 * Filled from the consumer's callback and read on the test thread, hence a thread-safe
	 * blocking queue.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The embedded MongoDB is started with an empty Configuration after this static port is
		// set, and the same value is passed to the storage below.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "EventStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		// The path comes from the serviceName given above; the subscriber endpoint is this address
		// with Subscriber appended.
		String storageAddress = "http://localhost:" + storagePort + "/EventStorageService";
		client = new StorageClient(storageAddress);

		int consumerPort = FreePorts.port();
		// The notifier only queues each notification; all checks happen on the test thread.
		AbstractNotifierClient notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/EventStorageConsumer") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		// Here the consumer port is an Integer, while the launchers got strings; the copy into a
		// HashMap gives start a mutable map instead of Map.of's immutable one.
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "EventStorageConsumer", "notifierClient", notifier)));
		// The returned id is that of the stored subscription, whose own put event may also show up
		// on the queue.
		subscriptionId = notifier.subscribeOn(storageAddress + "Subscriber", PUT_TOPIC);
	}

	@AfterAll
	static void stop() throws Exception {
		if (consumer != null) {
			consumer.stop();
		}
		// Storage stops before MongoDB; a launcher never created, or not started, is skipped.
		for (AbstractLauncher launcher : new AbstractLauncher[] { evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	private static GJaxbPut put(String json) throws Exception {
		GJaxbPut put = new GJaxbPut();
		put.setCollection("events");
		Element element = DOMUtil.getInstance().newDocument().createElementNS("http://www.gind.belmerix.fr/json", "json");
		element.setTextContent(json);
		put.setAny(element);
		return put;
	}

	/**
	 * Waits for the put event of the document; the ids of the put events received before it are
	 * added to others.
	 */
	private static GJaxbPutDocumentEvent awaitPutEvent(String id, List<String> others) throws Exception {
		while (true) {
			// Waits up to 10 seconds for each notification, so a missing event fails with the id
			// in the message instead of hanging.
			GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
			assertNotNull(notify, "no put document event for " + id);
			// A notification on any other topic fails the test at once.
			assertEquals(PUT_TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
			GJaxbPutDocumentEvent event = XMLJAXBContext.getInstance().unmarshallDocument(WSNHelper.getInstance().getFirstMessageInNotification(notify), GJaxbPutDocumentEvent.class);
			if (id.equals(event.getDocument().getId())) {
				return event;
			}
			// Ids of other put events are collected rather than dropped, so the caller can check
			// them.
			others.add(event.getDocument().getId());
		}
	}

	@Test
	void aPutIsPublishedWithTheStoredIdAndTheSentDocument() throws Exception {
		// The event carries the JSON text exactly as sent, spacing included.
		String id = client.put(put("{\"name\": \"first\"}")).getId();
		GJaxbPutDocumentEvent event = awaitPutEvent(id, new ArrayList<String>());
		assertEquals("{\"name\": \"first\"}", ((Element) event.getDocument().getAny()).getTextContent());
	}

	@Test
	void aGetAnswersTheDocumentPut() throws Exception {
		GJaxbGet get = new GJaxbGet();
		get.setCollection("events");
		get.setId(client.put(put("{\"name\": \"third\"}")).getId());
		// Waiting for the event first also removes it from the shared queue.
		awaitPutEvent(get.getId(), new ArrayList<String>());
		assertTrue(((Element) client.get(get).getAny()).getTextContent().contains("\"name\": \"third\""));
	}

	@Test
	void aRefusedPutPublishesNothing() throws Exception {
		GJaxbPut refused = new GJaxbPut();
		refused.setCollection("events");
		refused.setAny(DOMUtil.getInstance().newDocument().createElementNS("http://www.gind.belmerix.fr/test", "notJson"));
		// A payload that is not a json element is refused with Fault.
		assertThrows(Fault.class, () -> client.put(refused));
		String id = client.put(put("{\"name\": \"second\"}")).getId();
		List<String> others = new ArrayList<String>();
		// Every put event received before this one is recorded; once the subscription's own is
		// removed, a refused put that had published would remain in the list.
		awaitPutEvent(id, others);
		others.removeIf(other -> subscriptionId.equals(other));
		assertEquals(List.of(), others, "a put event besides the subscription's");
	}
}
