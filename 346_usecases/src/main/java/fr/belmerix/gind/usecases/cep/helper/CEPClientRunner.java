/*
 * Runs an end-to-end check of one CEP rule over web services. runComplexTest writes a topic set
 * for the input topics and deploys the rule through the rule manager command client. It then hosts
 * a producer at the path of the rule's first subscription address and a consumer that collects the
 * rule's outputs, and subscribes that consumer to the rule's first output topic. Finally it
 * publishes every input document and waits for enough notifications. createEntry builds the
 * topic-to-documents entries that runComplexTest takes, and both servers are stopped in the
 * finally block whatever the outcome.
 */
package fr.belmerix.gind.usecases.cep.helper;

import de.flapdoodle.embed.process.io.file.Files;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.event.cep.client.CepRulesManagerCommandClient;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerCommand;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.storage.mongodb.StorageImpl;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.Assert;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CEPClientRunner {

	private GovernanceWebService gov = null;

	/**
	 * Supplies the addresses of the rule manager command service and of the notification manager
	 * that runComplexTest calls.
	 */
	private InterpretationEngineContainer ieEngine = null;

	/**
	 * Only its StorageImpl address is read, handed to the producer as its storage.
	 */
	private EventStorageWebService wsStorage = null;

	public CEPClientRunner(GovernanceWebService gov, InterpretationEngineContainer ieEngine, EventStorageWebService wsStorage) {
		this.gov = gov;
		this.ieEngine = ieEngine;
		this.wsStorage = wsStorage;
	}

	/**
	 * Parses each string with the platform default charset, so createEntry(t, "<a/>", "<b/>")
	 * yields t mapped to two documents, and no strings yield an empty list. The lambda cannot
	 * throw checked exceptions, so a parse error is printed and rethrown unchecked.
	 */
	public static Map.Entry<QName, List<Document>> createEntry(QName topic, String... msg) {
		List<Document> docs = Arrays.asList(msg).stream().map(m -> {
			try {
				return DOMUtil.getInstance().parse(new ByteArrayInputStream(m.getBytes()));
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new RuntimeException(e1);
			}
		}).collect(Collectors.toList());
		Map.Entry<QName, List<Document>> e = new AbstractMap.SimpleEntry<QName, List<Document>>(topic, docs);
		return e;
	}

	/**
	 * This method deploy some rules, subscribe to get some events, and publish some event using WS bus execution, and different managers.
	 */
	public List<GJaxbNotify> runComplexTest(URL ruleFile, int assertCpt, Map.Entry<QName, List<Document>>... inputEventsPerTopic) throws Exception {
		NotificationProducerWebService producer = new NotificationProducerWebService();
		NotificationConsumerWebService consumer = new NotificationConsumerWebService();
		try {
			// Create the topic file
			GJaxbTopicSetType topicSet = new GJaxbTopicSetType();
			JAXBElement<GJaxbTopicSetType> ts = new ObjectFactory().createTopicSet(topicSet);
			// Each entry adds one element in the topic's namespace, flagged wstop:topic="true", so
			// the producer knows every topic that is published later; a topic repeated across
			// entries is added twice.
			for (Map.Entry<QName, List<Document>> e : inputEventsPerTopic) {
				Document doc = DOMUtil.getInstance().newDocument();
				Element newChild = doc.createElementNS(e.getKey().getNamespaceURI(), e.getKey().getLocalPart());
				newChild.setAttributeNS("http://docs.oasis-open.org/wsn/t-1", "wstop:topic", "true");
				doc.adoptNode(newChild);
				doc.appendChild(newChild);
				ts.getValue().getAny().add(doc.getDocumentElement());
			}
			// Created under the relative directory target, so the working directory must contain
			// it; the producer reads this file through its URL.
			File topicSetFile = Files.createTempFile(new File("target"), UUID.randomUUID().toString());
			System.out.println(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(ts)));
			Files.write(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(ts)), topicSetFile);

			// Deploy the rule in the CEP
			CepRulesManagerCommandClient client = new CepRulesManagerCommandClient(ieEngine.getAddress(CepRulesManagerCommand.class));
			GJaxbDeploy deployRequest = new GJaxbDeploy();
			deployRequest.setCepRules(new GJaxbCepRules());
			// set the rule
			GJaxbCepRule rule = XMLJAXBContext.getInstance().unmarshallDocument(ruleFile, GJaxbCepRule.class);
			// These names must match the ListRules query below, or the single-rule assertion
			// fails.
			rule.getContext().setCollaborationName("a");
			rule.getContext().setKnowledgeSpaceName("b");
			deployRequest.getCepRules().getCepRule().add(rule);

			// Create the producer, and subscribe
			String subscriptionAddress = rule.getContext().getSubscriptionsRequired().getEntry().get(0).getEndpointAddressToSubscribe();
			URL url = new URL(subscriptionAddress);
			// Drops the leading slash, so a path "/Producer" becomes the service name "Producer".
			String producerAddress = url.getPath().substring(1, url.getPath().length());
			// Host and port are fixed, so the rule's subscription address must point to
			// localhost:8391 for the CEP to reach this producer. It is started before the deploy
			// call, so that address is already served.
			producer.start(new HashMap<String, Object>() {
				{
					put("host", "localhost");
					put("port", 8391);
					put("serviceName", producerAddress);
					put("storage", wsStorage.getAddress(StorageImpl.class));
					put("topicSet", topicSetFile.toURI().toURL().toString());
				}
			});

			// Send The rule to the CEP
			GJaxbDeployResponse response = client.deploy(deployRequest);
			Assert.assertNotNull(response);

			// Verify the rule is present
			GJaxbListRules list = new GJaxbListRules();
			list.setCollaborationName("a");
			list.setKnowledgeSpaceName("b");
			GJaxbListRulesResponse res = client.listRules(list);
			// Exactly one rule must exist in space a/b; a rule left there by an earlier deploy
			// breaks this count.
			Assert.assertEquals(1, res.getRuleQName().size());

			// Create the generic notifier
			List<GJaxbNotify> notifyList = Collections.synchronizedList(new ArrayList<GJaxbNotify>());
			// This address must match the host, port and service name given to the consumer below.
			AbstractNotifierClient notifier = new AbstractNotifierClient("http://localhost:9501/NotifierClient") {
				@Override
				public void notify(GJaxbNotify notify) {
					try {
						System.out.println("rule output notification received: ");
						String n = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notify));
						System.out.println(n);
					} catch (SOAException e) {
						e.printStackTrace();
						// A marshalling failure fails the test before the notification is added to
						// the list.
						Assert.fail();
					}
					notifyList.add(notify);
				}
			};
			// Only the first event action's topic is subscribed; outputs on other topics are not
			// collected.
			QName outputTopic = rule.getEventAction().get(0).getTopic();
			System.out.println("output topic " + outputTopic);
			consumer.start(new HashMap<String, Object>() {
				{
					put("host", "localhost");
					put("port", 9501);
					put("serviceName", "NotifierClient");
					put("notifierClient", notifier);
				}
			});
			String subscriptionId = ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).subscribeOn(ieEngine.getAddress(NotificationManagerImpl.class), outputTopic);
			Assert.assertNotNull(subscriptionId);

			// publish all events
			Arrays.asList(inputEventsPerTopic).forEach(entry -> {
				entry.getValue().stream().forEach(d -> {
					try {
						((NotificationManagerImpl) producer.getImplementation(NotificationManagerImpl.class)).getNotifier().sendNotificationOnTopic(d, entry.getKey());
					} catch (Exception e1) {
						e1.printStackTrace();
						Assert.fail();
					}
				});
			});

			// wait ...
			while (notifyList.size() < assertCpt) {
				Thread.sleep(1000);
				System.out.print("-");
			}
			return notifyList;
		} finally {
			if (consumer != null) {
				consumer.stop();
			}
			if (producer != null) {
				producer.stop();
			}
		}
	}
}
