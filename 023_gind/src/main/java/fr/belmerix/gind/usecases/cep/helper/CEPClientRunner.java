/*
 * Runs an end-to-end check of one complex-event-processing rule against live services.
 * runComplexTest registers the input topics with a local notification producer and deploys the
 * rule to the interpretation engine. It then subscribes a local consumer to the rule's output
 * topic, publishes the inputs and waits for the outputs. createEntry builds its topic-to-documents
 * inputs from XML strings. The consumer is subscribed before any input is sent, so outputs
 * produced quickly are still caught.
 */
package fr.belmerix.gind.usecases.cep.helper;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigsManagerCommandClient;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.storage.mongodb.StorageImpl;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import jakarta.xml.bind.JAXBElement;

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

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Assertions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CEPClientRunner {

    private static final Logger LOG = LoggerFactory.getLogger(CEPClientRunner.class.getName());

    private final GovernanceWebService gov;
    private final InterpretationEngineContainer ieEngine;
    /**
     * Only its storage address is used; it is passed to the producer at start.
     */
    private final EventStorageWebService wsStorage;

    public CEPClientRunner(GovernanceWebService gov, InterpretationEngineContainer ieEngine, EventStorageWebService wsStorage) {
        this.gov = gov;
        this.ieEngine = ieEngine;
        this.wsStorage = wsStorage;
    }

    /**
     * Parses each string into its own DOM document and pairs the list with the topic; a topic with
     * two strings gives an entry with two documents, published in that order. A parse failure is
     * printed and rethrown unchecked, so one bad string aborts the whole call.
     */
    public static Map.Entry<QName, List<Document>> createEntry(QName topic, String... msg) {
        List<Document> docs = Arrays.asList(msg).stream().map(m -> {
            try {
                // getBytes uses the platform default charset, so non-ASCII text depends on the
                // JVM's encoding.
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
     * The rule file must unmarshal to a config with at least one subscription entry and one event
     * action. Ports 8391 and 9501 must be free, and a target directory must exist in the working
     * directory. Returns the outputs once at least assertCpt have arrived, and stops both services
     * on every exit.
     */
    @SuppressWarnings("unchecked")
    public List<GJaxbNotify> runComplexTest(URL ruleFile, int assertCpt, Map.Entry<QName, List<Document>>... inputEventsPerTopic) throws Exception {
        NotificationProducerWebService producer = new NotificationProducerWebService();
        NotificationConsumerWebService consumer = new NotificationConsumerWebService();

        try {

            // start deploy producer
            GJaxbTopicSetType topicSet = new GJaxbTopicSetType();
            JAXBElement<GJaxbTopicSetType> ts = new ObjectFactory().createTopicSet(topicSet);

            // Declares each entry's topic as a root element named by its QName and flagged as a
            // topic; two entries with the same topic add it twice.
            for (Map.Entry<QName, List<Document>> e : inputEventsPerTopic) {
                Document doc = DOMUtil.getInstance().newDocument();
                Element newChild = doc.createElementNS(e.getKey().getNamespaceURI(), e.getKey().getLocalPart());
                newChild.setAttributeNS("http://docs.oasis-open.org/wsn/t-1", "wstop:topic", "true");
                doc.adoptNode(newChild);
                doc.appendChild(newChild);
                ts.getValue().getAny().add(doc.getDocumentElement());
            }

            // createTempFile throws IOException when the target directory is absent; the random
            // UUID becomes the name suffix.
            File topicSetFile = File.createTempFile("temp_", UUID.randomUUID().toString(), new File("target"));
            LOG.debug(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(ts)));
            // The file is written before the producer is started with its URL as the topicSet
            // option.
            FileUtil.setContents(topicSetFile, XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(ts)));

            // Deploy rules
            InterpretationCommand client = InterpretationConfigsManagerCommandClient.createClient(ieEngine.getAddress(InterpretationConfigsManagerCommandClient.class));
            GJaxbInterpretationConfig rule = XMLJAXBContext.getInstance().unmarshallDocument(ruleFile, GJaxbInterpretationConfig.class);
            GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
            configs.getInterpretationConfig().add(rule);
            // The lookup below asks for collaboration "a" and knowledge space "b" and expects one
            // config, so these strings must stay in step with it.
            GJaxbDeploy deployRequest = InterpretationConfigDeployHelper.buildRequest(configs, "a", "b");
            // Only the first subscription entry is read; get(0) throws when the list is empty.
            String pa = rule.getContext().getSubscriptionsRequired().getEntry().get(0).getEndpointAddressToSubscribe();
            URL url = new URL(pa);
            // The service name is the URL path without its leading slash; an address ending in
            // /Producer gives Producer.
            final String producerAddress = url.getPath().substring(1);

            producer.start(new HashMap<String, Object>() {
                {
                    put("host", "localhost");
                    put("port", 8391);
                    put("serviceName", producerAddress);
                    put("storage", wsStorage.getAddress(StorageImpl.class));
                    put("topicSet", topicSetFile.toURI().toURL().toString());

                }
            });
            GJaxbDeployResponse response = client.deploy(deployRequest);
            Assertions.assertNotNull(response);

            GJaxbGetInterpretationConfigs list = new GJaxbGetInterpretationConfigs();
            list.setCollaborationName("a");
            list.setKnowledgeSpaceName("b");

            GJaxbGetInterpretationConfigsResponse res = client.getInterpretationConfigs(list);
            // Exactly one config must be listed, or the run fails before any input is sent.
            Assertions.assertEquals(1, res.getInterpretationConfig().size());

            // prepare rule notification subscription
            List<GJaxbNotify> notifyList = Collections.synchronizedList(new ArrayList<GJaxbNotify>());
            // This address must match the consumer started below: localhost, port 9501, service
            // NotifierClient.
            AbstractNotifierClient notifier = new AbstractNotifierClient("http://localhost:9501/NotifierClient") {
                public void notify(GJaxbNotify notify) {
                    try {
                        LOG.debug("rule output notification received: ");
                        String n = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notify));
                        LOG.debug(n);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Assertions.fail();
                    }
                    // The list is synchronized because this callback adds to it while the caller
                    // polls its size. A marshal failure while logging fails the run before the
                    // add.
                    notifyList.add(notify);
                }
            };
            // Only the first event action's topic is subscribed to, so outputs from other actions
            // are not counted.
            QName outputTopic = rule.getEventAction().get(0).getTopic();
            LOG.debug("output topic " + outputTopic);

            consumer.start(new HashMap<String, Object>() {
                {
                    put("host", "localhost");
                    put("port", 9501);
                    put("serviceName", "NotifierClient");
                    put("notifierClient", notifier);
                }
            });
            // A null subscription id fails the run before any input is sent.
            String subscriptionId = ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).subscribeOn(ieEngine.getAddress(NotificationManagerImpl.class), outputTopic);
            Assertions.assertNotNull(subscriptionId);

            // send notification
            Arrays.asList(inputEventsPerTopic).forEach(entry -> {
                entry.getValue().stream().forEach(d -> {
                    try {

                        // Documents go out entry by entry and, within an entry, in list order.
                        producer.getImplementation(NotificationManagerImpl.class).getNotifier().sendNotificationOnTopic(d, entry.getKey(), null, false);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Assertions.fail();
                    }
                });
            });

            // wait for rule output notification
            long deadline = System.currentTimeMillis() + 60000L;
            // A zero or negative assertCpt returns at once; more than assertCpt notifications can
            // be returned if several arrive between checks.
            while (notifyList.size() < assertCpt) {
                // Polls once a second. The call fails if fewer than assertCpt notifications
                // arrive within one minute.
                if (System.currentTimeMillis() > deadline) {
                    Assertions.fail("expected " + assertCpt + " rule output notifications, received " + notifyList.size());
                }
                Thread.sleep(1000);
                System.out.print("-");
            }

            return notifyList;

        } finally {
            // The finally block runs on success, on assertion failures and on the timeout.
            if (consumer != null) {
                consumer.stop();
            }
            if (producer != null) {
                producer.stop();
            }

        }
    }

}
