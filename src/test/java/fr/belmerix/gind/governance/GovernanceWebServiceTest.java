/*
 * Starts an embedded MongoDB and a storage launcher named GovStorageService on it. It then starts
 * the gov host, with an embedded Neo4j and the storage address, and a notification consumer whose
 * client puts every Notify it gets into the received queue. The tests reach the core, system,
 * neo4j, meta-models and meta-core services through SOAP clients. All of them work in one
 * collaboration created at start and in the knowledge space "space", so nodes added by one test
 * stay visible to the others, and the event test has to skip their notifications.
 */
package fr.belmerix.gind.governance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.Neo4JClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.meta.models.client.MetaModelsGovClient;
import fr.belmerix.gind.gov.meta_core.client.MetaCoreGovClient;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConcept;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.MetaModelsGov;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborations;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpacesOfCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUsersOfCollaboration;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.gov.core_gov.QueryFault;
import fr.weltavo.emac.gov.meta_core_gov.MetaCoreGov;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gov host started on a free localhost port, with its Neo4j embedded under ./target and the
 * storage service (on the in-process MongoDB) keeping its event subscriptions, used through the
 * SOAP clients.
 */
public class GovernanceWebServiceTest {

	private static GovernanceWebService gov = null;
	private static CoreGovClient core = null;
	private static SystemGovClient system = null;
	private static Neo4JClient neo4j = null;
	/**
	 * Typed as the service interfaces and filled by reflection in start, through each client's
	 * declared String constructor.
	 */
	private static MetaModelsGov metaModels = null;
	private static MetaCoreGov metaCore = null;
	private static String producerAddress = null;
	private static MongoDBEmddedLauncher mongo = null;
	private static StorageLauncher storage = null;
	private static NotificationConsumerWebService consumer = null;
	private static AbstractNotifierClient notifier = null;
	/**
	 * Filled by the consumer's notify on its own thread and drained by the event test; final and
	 * static, so it lives for the whole class.
	 */
	private static final BlockingQueue<GJaxbNotify> received = new LinkedBlockingQueue<GJaxbNotify>();
	/**
	 * The nanoTime suffix makes the collaboration name unique per run; the unknown-collaboration
	 * test uses the same trick.
	 */
	private static final String COLLABORATION = "collab" + System.nanoTime();
	private static final String SPACE = "space";

	@BeforeAll
	public static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The static port is set before the MongoDB launcher starts with an empty configuration;
		// the storage launcher gets the same value as mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		// The serviceName here is the same path segment as the storage URL passed to the gov host
		// below.
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "GovStorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));

		File conf = new File("target/neo4j-test.properties");
		// Bolt on a free localhost port, HTTP and HTTPS off, authentication off; the file path
		// goes to the host as neo4j-config.
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = FreePorts.port();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		// Points the gov host at the storage service started above, which keeps the event
		// subscriptions.
		context.put("storage", "http://localhost:" + storagePort + "/GovStorageService");
		gov = new GovernanceWebService();
		gov.start(context);
		core = new CoreGovClient("http://localhost:" + port + "/gov_core");
		system = new SystemGovClient("http://localhost:" + port + "/gov_collaborations");
		neo4j = new Neo4JClient("http://localhost:" + port + "/gov_neo4j");
		// The client's own constructor: createClient would hand back the in-process service.
		Constructor<MetaModelsGovClient> metaModelsClient = MetaModelsGovClient.class.getDeclaredConstructor(String.class);
		// getDeclaredConstructor also returns a constructor that is not public, and setAccessible
		// lets newInstance call it.
		metaModelsClient.setAccessible(true);
		metaModels = metaModelsClient.newInstance("http://localhost:" + port + "/GovMetaModels");
		Constructor<MetaCoreGovClient> metaCoreClient = MetaCoreGovClient.class.getDeclaredConstructor(String.class);
		metaCoreClient.setAccessible(true);
		metaCore = metaCoreClient.newInstance("http://localhost:" + port + "/GovMetaCore");
		// The gov endpoint that the SubscribeOn request in the event test names as the producer.
		producerAddress = "http://localhost:" + port + "/GovCoreSubscriber";

		int consumerPort = FreePorts.port();
		// Overrides notify only to queue each Notify; the URL is the address the consumer below
		// serves under the same port and service name.
		notifier = new AbstractNotifierClient("http://localhost:" + consumerPort + "/GovNotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				received.add(notify);
			}
		};
		consumer = new NotificationConsumerWebService();
		// The settings go in as a mutable HashMap copy, since Map.of on its own would be
		// immutable; the notifier object itself is passed under notifierClient.
		consumer.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", consumerPort, "serviceName", "GovNotifierClient", "notifierClient", notifier)));

		// Created last, once every endpoint is up, and shared by all tests through COLLABORATION.
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(named(null, COLLABORATION));
		system.addCollaboration(addCollaboration);
	}

	@AfterAll
	public static void stop() throws Exception {
		// Stops the consumer first, then the gov host, then storage and MongoDB, the reverse of
		// the start order.
		if (consumer != null) {
			consumer.stop();
		}
		if (gov != null) {
			gov.stop();
		}
		for (AbstractLauncher launcher : new AbstractLauncher[] { storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * Leaves the type unset; system adds pass a null id, and the id they need comes back in the
	 * answer.
	 */
	private static GJaxbNode named(String id, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static GJaxbSelectedKnowledgeSpace space(String collaboration) {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(collaboration);
		space.setKnowledgeName(SPACE);
		return space;
	}

	private static void addNode(String id, QName type, String name) throws Exception {
		GJaxbNode node = named(id, name);
		node.setType(type);
		GJaxbAddNode req = new GJaxbAddNode();
		req.setNode(node);
		req.setSelectedKnowledgeSpace(space(COLLABORATION));
		// Checks that the core keeps the caller's id instead of giving the node a new one.
		assertEquals(id, core.addNode(req).getId());
	}

	@Test
	public void anEdgeGivenOnlyItsEndNodesIsLinked() throws Exception {
		QName step = GenericModelHelper.collab("Step");
		addNode("s1", step, "first step");
		addNode("s2", step, "second step");
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId("e2");
		edge.setType(GenericModelHelper.collab("Precedes"));
		// The ends are given only as node objects carrying an id and a name, without
		// setSourceNodeId or setTargetNodeId, unlike the next test.
		edge.setSource(named("s1", "first step"));
		edge.setTarget(named("s2", "second step"));
		GJaxbAddEdge addEdge = new GJaxbAddEdge();
		addEdge.setEdge(edge);
		addEdge.setSelectedKnowledgeSpace(space(COLLABORATION));
		core.addEdge(addEdge);

		// singleQuery answers one model; the prefix s1 keeps the match to the path that starts at
		// s1.
		GJaxbGenericModel path = CoreGovClient.singleQuery(core, "match (a)-[r]->(b) where a.modelNodeId starts with 's1' return a, r, b", COLLABORATION, SPACE);
		assertEquals("s2", path.getEdge().get(0).getTarget().getId());
	}

	@Test
	public void nodesAndEdgeOfAKnowledgeSpaceAreQueriedUpdatedAndRemoved() throws Exception {
		QName task = GenericModelHelper.collab("Task");
		addNode("t1", task, "first task");
		addNode("t2", task, "second task");
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId("e1");
		edge.setType(GenericModelHelper.collab("Precedes"));
		GJaxbAddEdge addEdge = new GJaxbAddEdge();
		addEdge.setEdge(edge);
		// Here the ends are given by id only, and the edge object itself carries no source or
		// target.
		addEdge.setSourceNodeId("t1");
		addEdge.setTargetNodeId("t2");
		addEdge.setSelectedKnowledgeSpace(space(COLLABORATION));
		core.addEdge(addEdge);

		// by type
		List<GJaxbGenericModel> byType = CoreGovClient.multipleQuery(core, "match (n:`" + task + "`) return n", COLLABORATION, SPACE);
		assertEquals(2, byType.get(0).getNode().size());
		// by Cypher, the edge and its ends
		GJaxbGenericModel path = CoreGovClient.singleQuery(core, "match (a)-[r]->(b) where a.modelNodeId starts with 't1' return a, r, b", COLLABORATION, SPACE);
		assertEquals(1, path.getEdge().size());
		assertEquals("e1", path.getEdge().get(0).getId());
		assertEquals("t2", path.getEdge().get(0).getTarget().getId());
		// the neo4j service answers the same space as JSON
		JSONObject json = neo4j.query("match (n:`" + task + "`) return n");
		assertTrue(json.getJSONArray("nodes").length() >= 2);

		GJaxbUpdateNode update = new GJaxbUpdateNode();
		GJaxbNode renamed = named("t1", "renamed task");
		renamed.setType(task);
		update.setNode(renamed);
		update.setSelectedKnowledgeSpace(space(COLLABORATION));
		// The update carries only id, type and the new name; reading it back by id shows the name
		// was replaced.
		core.updateNode(update);
		GJaxbGetNode get = new GJaxbGetNode();
		get.setId("t1");
		get.setSelectedKnowledgeSpace(space(COLLABORATION));
		assertEquals("renamed task", GenericModelHelper.getName(core.getNode(get).getNode()));

		GJaxbRemoveNode remove = new GJaxbRemoveNode();
		remove.setId("t1");
		remove.setSelectedKnowledgeSpace(space(COLLABORATION));
		assertEquals("t1", core.removeNode(remove).getNode().getId());
		// After the removal, getNode answers with a null node rather than a fault.
		assertNull(core.getNode(get).getNode());
		// null rather than an empty model: with t1 gone, no path from it is left.
		assertNull(CoreGovClient.singleQuery(core, "match (a)-[r]->(b) where a.modelNodeId starts with 't1' return a, r, b", COLLABORATION, SPACE));
	}

	@Test
	public void usersCollaborationsAndKnowledgeSpacesAreCreatedAndListed() throws Exception {
		GJaxbAddUser addUser = new GJaxbAddUser();
		addUser.setNode(named(null, "alice"));
		// The user is sent with a null id; the answer carries the id that connect and the listing
		// use.
		String userId = system.addUser(addUser).getId();
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(named(null, "team" + System.nanoTime()));
		String collaborationId = system.addCollaboration(addCollaboration).getId();
		GJaxbAddKnowledgeSpace addSpace = new GJaxbAddKnowledgeSpace();
		addSpace.setNode(named(null, "plans"));
		String spaceId = system.addKnowledgeSpace(addSpace).getId();

		GJaxbConnectUserToCollaboration connect = new GJaxbConnectUserToCollaboration();
		connect.setUserId(userId);
		connect.setCollaborationId(collaborationId);
		system.connectUserToCollaboration(connect);
		GJaxbAttachKnowledgeSpaceToCollaboration attach = new GJaxbAttachKnowledgeSpaceToCollaboration();
		attach.setKnowledgeSpaceId(spaceId);
		attach.setCollaborationId(collaborationId);
		system.attachKnowledgeSpaceToCollaboration(attach);

		assertTrue(system.getAllCollaborations(new GJaxbGetAllCollaborations()).getNode().stream().anyMatch(n -> n.getId().equals(collaborationId)));
		GJaxbGetUsersOfCollaboration users = new GJaxbGetUsersOfCollaboration();
		users.setCollaborationId(collaborationId);
		// get(0) works because the new collaboration has exactly one connected user, and below
		// exactly one attached space.
		assertEquals(userId, system.getUsersOfCollaboration(users).getNode().get(0).getId());
		GJaxbGetKnowledgeSpacesOfCollaboration spaces = new GJaxbGetKnowledgeSpacesOfCollaboration();
		spaces.setCollaborationId(collaborationId);
		assertEquals(spaceId, system.getKnowledgeSpacesOfCollaboration(spaces).getNode().get(0).getId());
	}

	@Test
	public void aQueryOnAnUnknownCollaborationAnswersTheQueryFault() {
		// A collaboration name that was never created makes the query answer QueryFault.
		assertThrows(QueryFault.class, () -> CoreGovClient.singleQuery(core, "match (n) return n", "nobody" + System.nanoTime(), SPACE));
	}

	@Test
	public void aPublishedMetaModelIsExtractedAsTheEffectiveDomainOfItsKnowledgeSpace() throws Exception {
		// This local core shadows the core client field within this method.
		QName core = new QName("http://fr.belmerix.gind/core-model", "Core");
		GJaxbEffectiveMetaModel metaModel = EffectiveMetaModelPluginManager.getInstance().getEffectiveMetaModelByQNameMap().get(core);
		fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace space = new fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		GJaxbPublishSyncMetaModel publish = new GJaxbPublishSyncMetaModel();
		publish.setEffectiveMetaModel(metaModel);
		publish.setSelectedKnowledgeSpace(space);
		// One concept id comes back per node type and per edge type of the meta-model.
		assertEquals(metaModel.getNode().size() + metaModel.getEdge().size(), metaModels.publishSyncMetaModel(publish).getConceptsId().getType().size());

		GJaxbExtractSyncEffectiveDomain extract = new GJaxbExtractSyncEffectiveDomain();
		extract.setDomain(core);
		extract.setSelectedKnowledgeSpace(space);
		// reload is set, so the domain is read again from the space just published to.
		extract.setReload(true);
		GJaxbEffectiveMetaModel extracted = metaModels.extractSyncEffectiveDomain(extract).getEffectiveDomain().getGlobalEffectiveMetaModel().getEffectiveMetaModel();
		// Node types and edge types are compared as sets, so order does not matter; concepts are
		// compared only by count.
		assertEquals(metaModel.getNode().stream().map(n -> n.getType()).collect(Collectors.toSet()), extracted.getNode().stream().map(n -> n.getType()).collect(Collectors.toSet()));
		assertEquals(metaModel.getEdge().stream().map(e -> e.getType()).collect(Collectors.toSet()), extracted.getEdge().stream().map(e -> e.getType()).collect(Collectors.toSet()));
		assertEquals(metaModel.getEffectiveConcept().size(), extracted.getEffectiveConcept().size());
	}

	@Test
	public void anAddedNodeIsNotifiedToASubscriberOfTheAddNodeTopic() throws Exception {
		QName topic = new QName("http://www.emac.weltavo.fr/EventType", "addNodeTopic");
		GJaxbSubscribeOn subscribeOn = new GJaxbSubscribeOn();
		subscribeOn.setProducer(producerAddress);
		subscribeOn.setTopic(topic);
		// The SubscribeOn request goes to the notifier client's own address, asking it to
		// subscribe to the add-node topic at the gov producer; the payload is extracted but not
		// used.
		SOAPHandler.extractPayload(new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribeOn), notifier.getAddress(),
				"http://www.gind.belmerix.fr/notifier/SubscribeOn"));

		addNode("notified", GenericModelHelper.collab("Task"), "notified task");
		// the events of nodes the other tests added may come first
		GJaxbAddNodeEvent event = null;
		// Each poll waits up to 10 s; events for nodes added by other tests are skipped until the
		// one for "notified" arrives, and every event seen must carry the add-node topic.
		while (event == null || !"notified".equals(event.getNode().getId())) {
			GJaxbNotify notify = received.poll(10, TimeUnit.SECONDS);
			assertNotNull(notify, "no event for the added node");
			assertEquals(topic, WSNHelper.getInstance().getTopicInNotification(notify));
			// Only the first message of each Notify is unmarshalled as an add-node event.
			event = XMLJAXBContext.getInstance().unmarshallDocument(WSNHelper.getInstance().getFirstMessageInNotification(notify), GJaxbAddNodeEvent.class);
		}
		assertEquals(COLLABORATION, event.getCollaborationName());
	}

	@Test
	public void anAddedConceptIsReadBackWithItsParents() throws Exception {
		QName type = new QName("http://www.gind.belmerix.fr/test", "Pump");
		GJaxbEffectiveConceptType concept = new GJaxbEffectiveConceptType();
		concept.setType(type);
		// Device is named only as a parent; it is not added as a concept of its own.
		concept.getExtends().add(new QName("http://www.gind.belmerix.fr/test", "Device"));
		fr.belmerix.gind.gov.meta_core_gov.GJaxbSelectedKnowledgeSpace space = new fr.belmerix.gind.gov.meta_core_gov.GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		GJaxbAddConcept add = new GJaxbAddConcept();
		add.setEffectiveConcept(concept);
		add.setSelectedKnowledgeSpace(space);
		assertEquals(type, metaCore.addConcept(add).getType());

		GJaxbGetConcept get = new GJaxbGetConcept();
		get.setType(type);
		get.setSelectedKnowledgeSpace(space);
		GJaxbEffectiveConceptType read = metaCore.getConcept(get).getEffectiveConcept();
		assertEquals(type, read.getType());
		// List equality: the parents must come back in the same order, and the same count.
		assertEquals(concept.getExtends(), read.getExtends());
	}

	@Test
	public void aNeo4jQueryWithAPropertyMapIsFilteredOnTheSelectedSpace() throws Exception {
		addNode("mapped", GenericModelHelper.collab("Task"), "mapped task");
		fr.belmerix.gind.neo4j.GJaxbSelectedKnowledgeSpace space = new fr.belmerix.gind.neo4j.GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		fr.belmerix.gind.neo4j.GJaxbQuery query = new fr.belmerix.gind.neo4j.GJaxbQuery();
		// The node's name is matched through the property_name key; the query names no
		// collaboration or space, and the selected space is what restricts it.
		query.setQuery("match (n {property_name: 'mapped task'}) return n");
		query.setSelectedKnowledgeSpace(space);
		// Exactly one node: the "mapped task" added at the start of this test.
		assertEquals(1, new JSONObject(neo4j.query(query).getJsonResponse()).getJSONArray("nodes").length());
	}
}
