package fr.belmerix.gind.io.interpretation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.interpretation.config.CEPRuleDefinitionCompiler;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigsManagerCommandClient;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.io.interpretation.engine.LowLevelInterpretationDispatcherEngineCommand;
import fr.belmerix.gind.io.interpretation.engine.interpretor.concept.HumanTaskInterpretor;
import fr.belmerix.gind.io.interpretation.launcher.InterpretationEngineLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.ml.FastTextML;
import fr.belmerix.gind.ml.RNNML;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepRuleDefinition;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepSourceDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepStreamAttributeType;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResult;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbInputs;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbMlConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import com.github.jfasttext.JFastText;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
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
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The interpretation engine started as the prompt starts it, beside the storage, the broker and the
 * governance: a CEP interpretation rule deployed through the configuration client turns a low-level
 * event notified by a producer registered at the broker into its high-level event; a model event
 * notified to the high-level engine becomes a node of the governance; a machine-learning rule gets
 * the handler of its module and runs its model.
 */
class InterpretationEngineTest {

	private static final String NS = "http://www.gind.belmerix.fr/test";
	private static final String EVT = "http://www.emac.weltavo.fr/EventType";
	private static final QName IN_TOPIC = new QName(NS, "temperatureTopic");
	private static final String COLLABORATION = "collab" + System.nanoTime();
	private static final String SPACE = "space";

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static EventBrokerLauncher broker;
	private static GovernanceWebService gov;
	private static InterpretationEngineLauncher engine;
	private static NotificationProducerWebService producer;
	private static NotificationConsumerWebService consumer;

	private static String brokerAddress;
	private static String engineAddress;
	private static CoreGovClient core;
	private static AbstractNotifierClient notifier;
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "IeStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/IeStorageService";

		int brokerPort = FreePorts.port();
		brokerAddress = "http://localhost:" + brokerPort;
		broker = new EventBrokerLauncher();
		broker.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(brokerPort), "storage-address", storageAddress)));

		File conf = new File("target/neo4j-interpretation.properties");
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int govPort = FreePorts.port();
		Map<String, Object> govContext = new HashMap<>();
		govContext.put("host", "localhost");
		govContext.put("port", govPort);
		govContext.put("neo4j-database-embedded", "true");
		govContext.put("neo4j-config", conf.getPath());
		govContext.put("storage", storageAddress);
		gov = new GovernanceWebService();
		gov.start(govContext);
		core = new CoreGovClient("http://localhost:" + govPort + "/gov_core");
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		GJaxbNode collaboration = new GJaxbNode();
		collaboration.getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		addCollaboration.setNode(collaboration);
		new SystemGovClient("http://localhost:" + govPort + "/gov_collaborations").addCollaboration(addCollaboration);

		int enginePort = FreePorts.port();
		engineAddress = "http://localhost:" + enginePort;
		engine = new InterpretationEngineLauncher();
		engine.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(enginePort), "storage", storageAddress, "governance",
				"http://localhost:" + govPort + "/gov", "event-broker", brokerAddress + "/subscriberBroker")));

		int producerPort = FreePorts.port();
		producer = new NotificationProducerWebService();
		producer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", producerPort, "serviceName", "temperatureProducer", "storage", storageAddress,
				"topicSet", InterpretationEngineTest.class.getResource("/cep/TemperatureTopicSet.xml").toString())));
		GJaxbRegister register = new GJaxbRegister();
		register.setAddress("http://localhost:" + producerPort + "/temperatureProducer");
		GJaxbTopic topic = new GJaxbTopic();
		topic.setName(IN_TOPIC);
		register.getTopic().add(topic);
		EventBrokerClient.createClient(brokerAddress + "/eventBrokerRegister").register(register);

		int consumerPort = FreePorts.port();
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/IeConsumer") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "IeConsumer", "notifierClient", notifier)));
	}

	@AfterAll
	static void stop() throws Exception {
		for (SPIWebServicePrimitives service : new SPIWebServicePrimitives[] { consumer, producer, gov }) {
			if (service != null) {
				service.stop();
			}
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { engine, broker, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
		LocalRegistry.getInstance().clear();
	}

	private static GJaxbInterpretationConfig alertConfig() throws Exception {
		String xml = new String(InterpretationEngineTest.class.getResourceAsStream("/interpretation/alertConfig.xml").readAllBytes()).replace("${broker}", brokerAddress + "/subscriberBroker");
		return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(xml.getBytes())), GJaxbInterpretationConfig.class);
	}

	private static GJaxbInterpretationConfigs configs(GJaxbInterpretationConfig config) {
		GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
		configs.getInterpretationConfig().add(config);
		return configs;
	}

	private static void notifyTemperature(String sensor, String value) throws Exception {
		Document event = DOMUtil.getInstance().parse(new ByteArrayInputStream(("<t:temperature xmlns:t=\"" + NS + "\"><t:sensor>" + sensor + "</t:sensor><t:value>" + value
				+ "</t:value></t:temperature>").getBytes()));
		producer.getImplementation(NotificationManagerImpl.class).getNotifier().sendNotificationOnTopic(event, IN_TOPIC);
	}

	private static QName rootOf(GJaxbNotify notify) throws Exception {
		Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
		return new QName(doc.getDocumentElement().getNamespaceURI(), doc.getDocumentElement().getLocalName());
	}

	@Test
	void aCepRuleDeployedThroughTheClientTurnsALowLevelEventIntoItsHighLevelEvent() throws Exception {
		InterpretationConfigsManagerCommandClient client = new InterpretationConfigsManagerCommandClient(engineAddress + "/LowLevelInterpretationManager");
		GJaxbDeployResult deployed = client.deploy(InterpretationConfigDeployHelper.buildRequest(configs(alertConfig()), COLLABORATION, SPACE)).getResult();
		assertEquals(List.of("alertRule"), deployed.getRuleId());
		assertNotNull(notifier.subscribeOn(engineAddress + "/LowLevelInterpretationSubscriber", new QName(EVT, "updateNodeTopic")));
		GJaxbGetInterpretationConfigs list = new GJaxbGetInterpretationConfigs();
		list.setCollaborationName(COLLABORATION);
		list.setKnowledgeSpaceName(SPACE);
		assertTrue(client.getInterpretationConfigs(list).getInterpretationConfig().stream().anyMatch(c -> c.getId().equals("alertRule")));

		notifyTemperature("s1", "20.5");
		notifyTemperature("s2", "35.5");
		GJaxbNotify notify = received.poll(15, TimeUnit.SECONDS);
		assertNotNull(notify, "no high-level event published by the rule");
		assertEquals(new QName(NS, "alert"), rootOf(notify));
		assertEquals("s2", DOMUtil.getInstance().getFirstElement(WSNHelper.getInstance().getFirstMessageInNotification(notify).getDocumentElement()).getTextContent());
		assertNull(received.poll(1, TimeUnit.SECONDS), "a high-level event for a temperature under the threshold");

		GJaxbUndeploy undeploy = new GJaxbUndeploy();
		undeploy.setRequest(deployed);
		undeploy.setCollaborationName(COLLABORATION);
		undeploy.setKnowledgeSpaceName(SPACE);
		client.undeploy(undeploy);
		assertTrue(client.getInterpretationConfigs(list).getInterpretationConfig().stream().noneMatch(c -> c.getId().equals("alertRule")));
	}

	@Test
	void aSourceWithABlankStreamNameIsDefinedUnderItsEventType() {
		GJaxbCepSourceDefinitionType source = new GJaxbCepSourceDefinitionType();
		source.setStreamName("");
		source.setEventType("temperature");
		GJaxbCepStreamAttributeType attribute = new GJaxbCepStreamAttributeType();
		attribute.setName("sensor");
		attribute.setType("string");
		source.getAttribute().add(attribute);
		GJaxbCepRuleDefinition definition = new GJaxbCepRuleDefinition();
		definition.getSource().add(source);
		assertEquals("define stream temperature (sensor string);", CEPRuleDefinitionCompiler.compileStreams(definition));
	}

	@Test
	void aRulePublishingOutsideTheLowLevelTopicsIsAnsweredWithTheDeployFault() throws Exception {
		InterpretationConfigsManagerCommandClient client = new InterpretationConfigsManagerCommandClient(engineAddress + "/LowLevelInterpretationManager");
		GJaxbInterpretationConfig config = alertConfig();
		config.setId("offTopicRule");
		config.getEventAction().get(0).setTopic(new QName(NS, "alertTopic"));
		DeployFault fault = assertThrows(DeployFault.class, () -> client.deploy(InterpretationConfigDeployHelper.buildRequest(configs(config), COLLABORATION, SPACE)));
		assertTrue(fault.getMessage().contains("topicSet"), fault.getMessage());
		GJaxbInterpretationConfig neither = alertConfig();
		neither.setCepRule(null);
		assertThrows(DeployFault.class, () -> client.deploy(InterpretationConfigDeployHelper.buildRequest(configs(neither), COLLABORATION, SPACE)));
	}

	@Test
	void aModelEventNotifiedToTheHighLevelEngineBecomesANodeOfTheGovernance() throws Exception {
		assertNotNull(notifier.subscribeOn(engineAddress + "/HighLevelInterpretationSubscriber", new QName(EVT, "addNodeTopic")));
		GJaxbNode node = new GJaxbNode();
		node.setType(GenericModelHelper.collab("Task"));
		node.getProperty().add(GenericModelHelper.createProperty("name", "interpreted task"));
		GJaxbAddNodeEvent event = new GJaxbAddNodeEvent();
		event.setNode(node);
		event.setCollaborationName(COLLABORATION);
		event.setKnowledgeSpaceName(SPACE);
		GJaxbNotify notify = WSNHelper.getInstance().createNotification(engineAddress + "/HighLevelInterpretationNotifier", "http://localhost:1/test", new QName(EVT, "addNodeTopic"),
				XMLJAXBContext.getInstance().marshallAnyElement(event));
		new SOAPSender(new SOAPInterceptor[0]).sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(notify), engineAddress + "/HighLevelInterpretationNotifier", null);

		GJaxbNotify republished = null;
		for (GJaxbNotify n = received.poll(15, TimeUnit.SECONDS); n != null; n = received.poll(5, TimeUnit.SECONDS)) {
			if (new QName(EVT, "addNodeEvent").equals(rootOf(n))) {
				republished = n;
				break;
			}
		}
		assertNotNull(republished, "the interpreted event is not republished");
		GJaxbGenericModel model = CoreGovClient.singleQuery(core, "match (n:ACTIVE {property_name: 'interpreted task'}) return n", COLLABORATION, SPACE);
		assertNotNull(model, "the node is not in the governance");
		assertEquals(1, model.getNode().size());
		assertTrue(model.getNode().get(0).getId().startsWith("ie_node_"), model.getNode().get(0).getId());
	}

	@Test
	void aHumanTaskTakesTheDistanceAlongItsPositionsInMetres() throws Exception {
		// the stored position events of the task's tag: Albi, then Toulouse, about 67 km as the crow flies
		GJaxbQueryResponse positions = new GJaxbQueryResponse();
		for (String position : List.of("\"latitude\":43.9289,\"longitude\":2.1464", "\"latitude\":43.6045,\"longitude\":1.444")) {
			Element event = DOMUtil.getInstance().parse(new ByteArrayInputStream("<event/>".getBytes())).getDocumentElement();
			event.setTextContent("{\"Notify\":{\"NotificationMessage\":[{\"Message\":{\"position_event\":{\"positionAttributes\":{" + position + ",\"altitude\":0}}}}]}}");
			positions.getAny().add(event);
		}
		StorageClient storage = new StorageClient("http://localhost:1/none") {
			@Override
			public GJaxbQueryResponse query(GJaxbQuery query) {
				return positions;
			}
		};
		HumanTaskInterpretor interpretor = new HumanTaskInterpretor() {
			@Override
			public StorageClient getStorageClient() {
				return storage;
			}
		};
		interpretor.setCoreClient((CoreGov) Proxy.newProxyInstance(CoreGov.class.getClassLoader(), new Class<?>[] { CoreGov.class }, (proxy, method, args) -> null));
		GJaxbNode task = new GJaxbNode();
		task.setId("humanTask" + System.nanoTime());
		task.getProperty().add(GenericModelHelper.createProperty("start", "2024-01-01T10:00:00Z"));
		task.getProperty().add(GenericModelHelper.createProperty("duration", "[[{\"name\":\"value\",\"value\":\"1\"},{\"name\":\"unit\",\"value\":\"hours\"}]]"));
		task.getProperty().add(GenericModelHelper.createProperty("eui", "tag1"));

		interpretor.updateNode(task, null, COLLABORATION, SPACE, Map.of());

		List<GJaxbProperty> distance = GenericModelHelper.convertJSONArrayToPropertyList(GenericModelHelper.parsePropertyValueAsJSONArray(task, "distance").getJSONArray(0));
		assertEquals("m", GenericModelHelper.findProperty("unit", distance).getValue());
		assertEquals(67000, Double.parseDouble(GenericModelHelper.findProperty("value", distance).getValue()), 500);
	}

	@Test
	void aMachineLearningRuleRunsItsKerasModelOnThePredictInputsAndOnceOnEachEventOfItsTopic() throws Exception {
		InterpretationEngineContainer container = (InterpretationEngineContainer) engineField("eps");
		LowLevelInterpretationDispatcherEngineCommand dispatcher = container.getImplementation(LowLevelInterpretationDispatcherEngineCommand.class);
		InterpretationConfigsManagerCommandClient client = new InterpretationConfigsManagerCommandClient(engineAddress + "/LowLevelInterpretationManager");
		// a Dense layer of 141 inputs: "sum" adds up its inputs, "double" twice that plus 1; the inputs are the words' indexes
		GJaxbInterpretationConfig config = alertConfig();
		config.setId("mlRule");
		config.setCepRule(null);
		config.setMlConfig(new GJaxbMlConfig());
		config.getMlConfig().setModule("RNNML");
		config.getMlConfig().setUseTrainedModel(true);
		config.getMlConfig().setTrainedModels(InterpretationEngineTest.class.getResource("/ml/model.h5").toString());
		config.getMlConfig().setFeatures(InterpretationEngineTest.class.getResource("/ml/features.json").toString());
		config.getMlConfig().setLabels(InterpretationEngineTest.class.getResource("/ml/labels.json").toString());
		GJaxbDeployResult deployed = client.deploy(InterpretationConfigDeployHelper.buildRequest(configs(config), COLLABORATION, SPACE)).getResult();
		assertInstanceOf(RNNML.class, dispatcher.getMlEngine().find(COLLABORATION, SPACE).get(0).getHandler());

		GJaxbPredict predict = new GJaxbPredict();
		predict.setPluginName("RNNML");
		predict.setCollaborationName(COLLABORATION);
		predict.setKnowledgeSpaceName(SPACE);
		predict.setInputs(new GJaxbInputs());
		for (String word : List.of("flood", "heavy", "rain")) {
			predict.getInputs().getProperty().add(GenericModelHelper.createProperty("text", word));
		}
		// RNNML reads every word: flood (2), heavy (unknown, 0) and rain (3)
		List<GJaxbProperty> outputs = dispatcher.predict(predict).getOutputs().getProperty();
		assertEquals("5.0", GenericModelHelper.findProperty("sum", outputs).getValue());
		assertEquals("11.0", GenericModelHelper.findProperty("double", outputs).getValue());

		GJaxbUndeploy undeploy = new GJaxbUndeploy();
		undeploy.setRequest(deployed);
		undeploy.setCollaborationName(COLLABORATION);
		undeploy.setKnowledgeSpaceName(SPACE);
		client.undeploy(undeploy);
		client.deploy(InterpretationConfigDeployHelper.buildRequest(configs(config), COLLABORATION, SPACE));
		Logger log = (Logger) LoggerFactory.getLogger(RNNML.class);
		ListAppender<ILoggingEvent> analysed = new ListAppender<ILoggingEvent>();
		analysed.start();
		log.setLevel(Level.DEBUG);
		log.addAppender(analysed);
		try {
			notifyTemperature("s1", "20.5");
			for (int i = 0; i < 150 && analysed.list.stream().noneMatch(e -> e.getMessage().startsWith("analyze")); i++) {
				Thread.sleep(100);
			}
			Thread.sleep(1000);
			assertEquals(1, analysed.list.stream().filter(e -> e.getMessage().startsWith("analyze")).count(), "analyses of one event by the rule deployed again");
			assertTrue(analysed.list.stream().anyMatch(e -> e.getMessage().startsWith("text to analyze") && !e.getMessage().matches("(?s).*\\d.*")), "the event's text is analysed uncleaned");
		} finally {
			log.detachAppender(analysed);
		}

		config.setId("unknownModule");
		config.getMlConfig().setModule("NoSuchHandler");
		DeployFault fault = assertThrows(DeployFault.class, () -> dispatcher.deploy(InterpretationConfigDeployHelper.buildRequest(configs(config), COLLABORATION, SPACE)));
		assertTrue(fault.getMessage().contains("machine learning engine"), fault.getMessage());
	}

	@Test
	void aFastTextRulePredictsWithItsTrainedModel() throws Exception {
		// a small fastText model of two labels, trained here
		File corpus = new File("target/fasttext-corpus.txt");
		Files.writeString(corpus.toPath(), "__label__flood river water overflow\n__label__fire smoke flames burning\n".repeat(20));
		String model = new File("target/fasttext-model").getAbsolutePath();
		new JFastText().runCmd(new String[] { "supervised", "-input", corpus.getPath(), "-output", model, "-dim", "10", "-bucket", "1000", "-epoch", "50", "-lr", "1" });
		InterpretationEngineContainer container = (InterpretationEngineContainer) engineField("eps");
		LowLevelInterpretationDispatcherEngineCommand dispatcher = container.getImplementation(LowLevelInterpretationDispatcherEngineCommand.class);
		GJaxbInterpretationConfig config = alertConfig();
		config.setId("fastTextRule");
		config.setCepRule(null);
		config.setMlConfig(new GJaxbMlConfig());
		config.getMlConfig().setModule("FastTextML");
		config.getMlConfig().setUseTrainedModel(true);
		config.getMlConfig().setTrainedModels(new File(model + ".bin").toURI().toString());
		dispatcher.deploy(InterpretationConfigDeployHelper.buildRequest(configs(config), COLLABORATION, "fastText"));

		GJaxbPredict predict = new GJaxbPredict();
		predict.setPluginName("FastTextML");
		predict.setCollaborationName(COLLABORATION);
		predict.setKnowledgeSpaceName("fastText");
		predict.setInputs(new GJaxbInputs());
		predict.getInputs().getProperty().add(GenericModelHelper.createProperty("text", "river water"));
		Logger log = (Logger) LoggerFactory.getLogger(FastTextML.class);
		ListAppender<ILoggingEvent> predicted = new ListAppender<ILoggingEvent>();
		predicted.start();
		log.setLevel(Level.DEBUG);
		log.addAppender(predicted);
		try {
			dispatcher.predict(predict);
			assertTrue(predicted.list.stream().anyMatch(e -> e.getFormattedMessage().equals("concepts ? __label__flood")), predicted.list.toString());
		} finally {
			log.detachAppender(predicted);
		}
	}

	private static Object engineField(String name) throws Exception {
		Field field = InterpretationEngineLauncher.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(engine);
	}
}
