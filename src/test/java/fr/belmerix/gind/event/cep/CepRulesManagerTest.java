/*
 * Starts an embedded MongoDB, a storage service, the event broker, the CEP rules manager, a WS-N
 * producer and an alert consumer on free local ports once for the class. In setup the producer is
 * registered at the broker for the temperature topic, so every test starts with a producer whose
 * events the broker passes on. Tests build rules from the alertRule.xml resource, adjust their
 * name, subscription address or rule text, and deploy them over SOAP through the command client.
 * Alerts reach a shared queue that is polled with timeouts. Each test uses its own rule name, so
 * their results do not depend on the order they run in.
 */
package fr.belmerix.gind.event.cep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResult;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.ceprules.DeployFault;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.cep.client.CepRulesManagerCommandClient;
import fr.belmerix.gind.event.cep.launcher.CepRulesManagerLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.launcher.StorageLauncher;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jakarta.xml.soap.SOAPFault;
import jakarta.xml.ws.soap.SOAPFaultException;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A rule deployed on the CEP service subscribes to its topic at the broker; what a producer
 * registered at the broker notifies on that topic runs through the rule, and the alerts it
 * detects are published to the subscribers of the rule's output topic, until it is undeployed.
 */
class CepRulesManagerTest {

	/**
	 * One namespace for topics, the rule name and the event and alert elements, so every QName
	 * comparison below uses the same namespace.
	 */
	private static final String NS = "http://www.gind.belmerix.fr/test";
	/**
	 * The topic the producer registers at the broker and notifies on, and the one the deployed
	 * rule listens to.
	 */
	private static final QName IN_TOPIC = new QName(NS, "temperatureTopic");
	/**
	 * The rule's output topic. The consumer subscribes to it at the CEP service, not at the
	 * broker.
	 */
	private static final QName OUT_TOPIC = new QName(NS, "alertTopic");
	/**
	 * The deploy and list assertions expect exactly this name, so the rule loaded from
	 * alertRule.xml must carry it.
	 */
	private static final QName RULE = new QName(NS, "alertRule");

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static CepRulesManagerLauncher cep;
	private static NotificationProducerWebService producer;
	private static NotificationConsumerWebService consumer;

	private static String brokerAddress;
	private static String cepAddress;
	private static AbstractNotifierClient notifier;
	/**
	 * Filled by the alert consumer's notifier and polled by the tests. It is shared across tests,
	 * so an unread alert would carry over into the next one.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The same port is passed to the storage service as mongodb-database-port, so storage uses
		// the database started here.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "CepStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/CepStorageService";

		int brokerPort = FreePorts.port();
		brokerAddress = "http://localhost:" + brokerPort;
		broker = new EventBrokerLauncher();
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(brokerPort), "storage-address", storageAddress)));

		int cepPort = FreePorts.port();
		cepAddress = "http://localhost:" + cepPort;
		cep = new CepRulesManagerLauncher();
		// The CEP service gets the same storage address as the broker. Its endpoints are then
		// addressed as paths under cepAddress: /cepRulesManager for commands and
		// /cepRulesSubscriber for subscriptions to rule output.
		cep.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(cepPort), "storage-address", storageAddress)));

		int producerPort = FreePorts.port();
		producer = new NotificationProducerWebService();
		// The producer gets its topic set from a classpath resource. getResource returns null when
		// the file is missing, and toString then fails the whole setup.
		producer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", producerPort, "serviceName", "temperatureProducer", "storage", storageAddress,
				"topicSet", CepRulesManagerTest.class.getResource("/cep/TemperatureTopicSet.xml").toString())));
		GJaxbRegister register = new GJaxbRegister();
		register.setAddress("http://localhost:" + producerPort + "/temperatureProducer");
		GJaxbTopic topic = new GJaxbTopic();
		topic.setName(IN_TOPIC);
		register.getTopic().add(topic);
		// Registered once for the class, before any rule is deployed. The producer stays
		// registered through every test.
		EventBrokerClient.createClient(brokerAddress + "/eventBrokerRegister").register(register);

		int consumerPort = FreePorts.port();
		// The address must match the consumerPort and "AlertConsumer" service name that the
		// consumer is started with below. Each notification delivered to it is only enqueued.
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/AlertConsumer") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "AlertConsumer", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		for (SPIWebServicePrimitives service : new SPIWebServicePrimitives[] { consumer, producer }) {
			if (service != null) {
				service.stop();
			}
		}
		// The CEP service is stopped before the broker, storage and MongoDB, the reverse of the
		// order they were started in. The null and isStarted checks keep cleanup going after a
		// partial start.
		for (AbstractLauncher launcher : new AbstractLauncher[] { cep, broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
		// stopped services stay in the local registry, where a later test's notifier would find
		// this broker by its service name
		LocalRegistry.getInstance().clear();
	}

	/**
	 * Wraps a single rule in a fresh GJaxbCepRules list. The rule object itself is not copied, so
	 * changes a test makes to it show in every request built from it.
	 */
	private static GJaxbDeploy deployRequest(GJaxbCepRule rule) {
		GJaxbDeploy deploy = new GJaxbDeploy();
		deploy.setCepRules(new GJaxbCepRules());
		deploy.getCepRules().getCepRule().add(rule);
		return deploy;
	}

	/**
	 * Sensor and value are concatenated into the XML unescaped. The rule sees the event as a
	 * temperature element with sensor and value children in NS.
	 */
	private static void notifyTemperature(String sensor, String value) throws Exception {
		Document event = DOMUtil.getInstance().parse(new ByteArrayInputStream(("<t:temperature xmlns:t=\"" + NS + "\"><t:sensor>" + sensor + "</t:sensor><t:value>" + value
				+ "</t:value></t:temperature>").getBytes()));
		producer.getImplementation(NotificationManagerImpl.class).getNotifier().sendNotificationOnTopic(event, IN_TOPIC);
	}

	@Test
	void aDeployedRulePublishesWhatItDetectsUntilUndeployed() throws Exception {
		CepRulesManagerCommandClient client = new CepRulesManagerCommandClient(cepAddress + "/cepRulesManager");
		GJaxbCepRule rule = XMLJAXBContext.getInstance().unmarshallDocument(CepRulesManagerTest.class.getResource("/cep/alertRule.xml"), GJaxbCepRule.class);
		// The rule file's first required subscription is pointed at the broker's subscriber
		// endpoint, because the broker's port is only known at run time. Index 0 assumes the file
		// declares at least one entry.
		rule.getContext().getSubscriptionsRequired().getEntry().get(0).setEndpointAddressToSubscribe(brokerAddress + "/subscriberBroker");
		// The deploy result is kept because undeploying later takes this same result as its
		// request.
		GJaxbDeployResult deployed = client.deploy(deployRequest(rule)).getResult();
		// A deploy of one rule must report exactly one rule QName, namely RULE.
		assertEquals(List.of(RULE), deployed.getRuleQName());
		// The consumer subscribes to the rule's output topic at the CEP service. Detected alerts
		// then reach the queue.
		assertNotNull(notifier.subscribeOn(cepAddress + "/cepRulesSubscriber", OUT_TOPIC));

		// Listing, getting and undeploying all use the collaboration "collab" and the knowledge
		// space "space". The assertions expect the deployed rule to be found under these names.
		GJaxbListRules list = new GJaxbListRules();
		list.setCollaborationName("collab");
		list.setKnowledgeSpaceName("space");
		assertEquals(List.of(RULE), client.listRules(list).getRuleQName());
		GJaxbGetRule get = new GJaxbGetRule();
		get.setRuleName(RULE);
		get.setCollaborationName("collab");
		get.setKnowledgeSpaceName("space");
		// Checks that the stored rule text comes back unchanged from getRule.
		assertEquals(rule.getRule(), client.getRule(get).getCepRule().getRule());

		notifyTemperature("s1", "20.5");
		// The assertions that follow expect an alert for 35.5 but none for 20.5, and later alerts
		// for 45.5. They hold only while the rule in alertRule.xml draws its line between 20.5 and
		// 35.5.
		notifyTemperature("s2", "35.5");
		GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(notify, "no alert published by the rule");
		assertEquals(OUT_TOPIC, WSNHelper.getInstance().getTopicInNotification(notify));
		Document alert = WSNHelper.getInstance().getFirstMessageInNotification(notify);
		assertEquals(new QName(NS, "alert"), new QName(alert.getDocumentElement().getNamespaceURI(), alert.getDocumentElement().getLocalName()));
		// The alert's first child element carries the sensor id, so "s2" proves the alert came
		// from the second event.
		assertEquals("s2", DOMUtil.getInstance().getFirstElement(alert.getDocumentElement()).getTextContent());
		// A 1-second window for any further alert, such as one wrongly raised for s1.
		assertNull(received.poll(1, TimeUnit.SECONDS), "an alert for a temperature under the threshold");

		GJaxbUndeploy undeploy = new GJaxbUndeploy();
		// Undeploy names the rules through the result returned by deploy, plus the collaboration
		// and knowledge-space names.
		undeploy.setRequest(deployed);
		undeploy.setCollaborationName("collab");
		undeploy.setKnowledgeSpaceName("space");
		client.undeploy(undeploy);
		// After undeploying, the listing for the same collaboration and space must be empty.
		assertTrue(client.listRules(list).getRuleQName().isEmpty());
		notifyTemperature("s3", "40.5");
		// Undeployment must also stop the rule's subscription to the broker, so a temperature that
		// would otherwise alert produces nothing within 2 seconds.
		assertNull(received.poll(2, TimeUnit.SECONDS), "an alert published after the rule was undeployed");

		// deployed again, the rule answers each event once
		client.deploy(deployRequest(rule));
		// Only the redeploy's result is discarded here, because nothing later undeploys this
		// second deployment.
		notifyTemperature("s4", "45.5");
		assertNotNull(received.poll(10, TimeUnit.SECONDS), "no alert published by the redeployed rule");
		// A second alert for the same event would mean the first deployment's broker subscription
		// still feeds the rule alongside the new one.
		assertNull(received.poll(2, TimeUnit.SECONDS), "an alert published twice by the redeployed rule");
	}

	@Test
	void aRuleWhoseSubscriptionFailsIsNotDeployed() throws Exception {
		// The rule is renamed so that a failed deploy cannot be confused with the alert rule
		// deployed by the other test.
		CepRulesManagerCommandClient client = new CepRulesManagerCommandClient(cepAddress + "/cepRulesManager");
		GJaxbCepRule rule = XMLJAXBContext.getInstance().unmarshallDocument(CepRulesManagerTest.class.getResource("/cep/alertRule.xml"), GJaxbCepRule.class);
		rule.setRuleName(new QName(NS, "unsubscribedRule"));
		// A freshly picked free port that nothing in this test listens on, so subscribing the
		// rule's input cannot succeed.
		rule.getContext().getSubscriptionsRequired().getEntry().get(0).setEndpointAddressToSubscribe("http://localhost:" + FreePorts.port() + "/noBroker");
		// Deploying must fail as a whole when the rule's required subscription cannot be made.
		assertThrows(DeployFault.class, () -> client.deploy(deployRequest(rule)));
		GJaxbGetRule get = new GJaxbGetRule();
		get.setRuleName(rule.getRuleName());
		get.setCollaborationName("collab");
		get.setKnowledgeSpaceName("space");
		// A null rule from getRule shows that nothing about the failed deploy was kept under that
		// name.
		assertNull(client.getRule(get).getCepRule());
	}

	@Test
	void aMalformedRuleIsAnsweredWithTheDeployFault() throws Exception {
		CepRulesManagerCommandClient client = new CepRulesManagerCommandClient(cepAddress + "/cepRulesManager");
		GJaxbCepRule rule = XMLJAXBContext.getInstance().unmarshallDocument(CepRulesManagerTest.class.getResource("/cep/alertRule.xml"), GJaxbCepRule.class);
		// Its own name keeps this failure separate from the rules of the other tests.
		rule.setRuleName(new QName(NS, "brokenRule"));
		// Replaces the rule text with a query the CEP engine is expected to reject at deploy time.
		rule.setRule("from temperature[value >] select insert into alerts;");
		// assertThrows returns the thrown fault, so its SOAP details can be inspected below.
		DeployFault fault = assertThrows(DeployFault.class, () -> client.deploy(deployRequest(rule)));
		// The DeployFault's cause is cast to SOAPFaultException. A cause of another type would end
		// the test with a ClassCastException instead of an assertion failure.
		SOAPFault soapFault = ((SOAPFaultException) fault.getCause()).getFault();
		// The fault string must mention SiddhiQL. It is passed as the failure message so that a
		// mismatch shows the actual text.
		assertTrue(soapFault.getFaultString().contains("SiddhiQL"), soapFault.getFaultString());
		Element detail = DOMUtil.getInstance().getFirstElement(soapFault.getDetail());
		// The fault detail's first element must be deployFault in the CepRules namespace, which is
		// what the client maps back to a DeployFault.
		assertEquals(new QName("http://www.gind.belmerix.fr/CepRules/", "deployFault"), new QName(detail.getNamespaceURI(), detail.getLocalName()));
	}
}
