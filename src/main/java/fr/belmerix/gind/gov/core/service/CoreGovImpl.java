/*
 * Graph storage service for the nodes and edges of generic models, each call optionally scoped to
 * a collaboration and a knowledge space. The constructor chooses an embedded or a remote Neo4j
 * database and opens one bolt driver, failing fast if it cannot connect. Every public operation is
 * synchronized on the instance, so only one runs at a time. Writes go through
 * CoreGovDriverConnectorUtil; the concerned interceptors run next, and then an event is queued for
 * the producer on a single notifier thread. Reads turn Neo4j nodes and relationships back into
 * JAXB objects and keep only ids that match the scope. shutdown releases the notifier, the driver
 * and any embedded server.
 */
package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.gov.core.util.CoreGovDriverConnectorUtil;
import fr.belmerix.gind.gov.core.util.CorePopulateEdgeInterceptor;
import fr.belmerix.gind.gov.core.util.CorePopulateInterceptor;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.gov.core.util.Neo4JModelConverterHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNodeResponse;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.AddEdgeFault;
import fr.weltavo.emac.gov.core_gov.AddNodeFault;
import fr.weltavo.emac.gov.core_gov.GetEdgeFault;
import fr.weltavo.emac.gov.core_gov.GetNodeFault;
import fr.weltavo.emac.gov.core_gov.QueryFault;
import fr.weltavo.emac.gov.core_gov.RemoveEdgeFault;
import fr.weltavo.emac.gov.core_gov.RemoveNodeFault;
import fr.weltavo.emac.gov.core_gov.UpdateEdgeFault;
import fr.weltavo.emac.gov.core_gov.UpdateNodeFault;

import jakarta.jws.WebService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.neo4j.driver.AuthTokens;
import org.neo4j.driver.Driver;
import org.neo4j.driver.GraphDatabase;
import org.neo4j.driver.Session;
import org.neo4j.driver.Value;
import org.neo4j.driver.types.Node;
import org.neo4j.driver.types.Path;
import org.neo4j.driver.types.Relationship;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The core governance service on Neo4j, reached through the bolt driver: the database runs in
 * this process (Neo4JEmbeddedServer, setting "neo4j-database-embedded") or at "neo4j-url".
 */
@WebService(serviceName = "core_gov", portName = "core_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", endpointInterface = "fr.weltavo.emac.gov.core_gov.CoreGov")
public class CoreGovImpl extends AbstractCoreGov {

	private static final Logger LOG = LoggerFactory.getLogger(CoreGovImpl.class.getName());

	public static final String DEFAULT_CONCEPT_NODE_LABEL = "Concept";
	public static final String DEFAULT_INSTANCE_NODE_LABEL = "Instance";
	/**
	 * Label of collaboration nodes, written as a QName string. query() places it between backticks
	 * because it contains braces and slashes.
	 */
	public static final String COLLABORATION_TYPE = "{http://fr.belmerix.gind/system}Collaboration";

	/**
	 * The Neo4j settings file the embedded server starts with (setting "neo4j-config"), when not
	 * the class path's neo4j.properties.
	 */
	private static String neo4jConfig = null;

	/**
	 * The namespace of the topics (CoreGovTopicSet.xml) the node and edge changes are published on.
	 */
	public static final String EVENT_TYPE_NAMESPACE = "http://www.emac.weltavo.fr/EventType";

	/**
	 * Set only in embedded mode. shutdown and the failed-connection path both test it for null
	 * before stopping the server.
	 */
	private Neo4JEmbeddedServer server = null;
	/**
	 * Opened once and shared by every call; operations open short-lived sessions from it or let
	 * the util class use it directly.
	 */
	private Driver driver = null;
	/**
	 * Null when the context-only constructor is used; notify then publishes nothing.
	 */
	private NotificationManagerImpl producer = null;
	/**
	 * Filled at construction; the list order is the order in which the interceptors run.
	 */
	private List<CorePopulateInterceptor> interceptors = new ArrayList<CorePopulateInterceptor>();
	private List<CorePopulateEdgeInterceptor> edgeInterceptors = new ArrayList<CorePopulateEdgeInterceptor>();
	/**
	 * The models service published beside the core.
	 */
	private ModelsGov modelsGov = null;
	/**
	 * One thread sends the events, so they leave in the order of the changes.
	 */
	private final ExecutorService notifierThread = Executors.newSingleThreadExecutor();

	/**
	 * A core whose node and edge changes are published by the producer, and whose added and updated
	 * nodes go through the interceptors concerned by them.
	 */
	public CoreGovImpl(Map<String, Object> context, NotificationManagerImpl producer, CorePopulateInterceptor... interceptors) throws Exception {
		// The context constructor runs first, so the database is already started and reachable
		// before the producer and interceptors are attached.
		this(context);
		this.producer = producer;
		this.interceptors.addAll(Arrays.asList(interceptors));
	}

	/**
	 * The same, with interceptors for the added and updated edges too.
	 */
	public CoreGovImpl(Map<String, Object> context, NotificationManagerImpl producer, List<? extends CorePopulateInterceptor> interceptors,
			List<? extends CorePopulateEdgeInterceptor> edgeInterceptors) throws Exception {
		// The list is turned into an array so the varargs constructor can be reused; the edge
		// interceptors are added afterwards.
		this(context, producer, interceptors.toArray(new CorePopulateInterceptor[0]));
		this.edgeInterceptors.addAll(edgeInterceptors);
	}

	/**
	 * Reads the context keys neo4j-config, neo4j-url, neo4j-database-embedded, neo4j-user and
	 * neo4j-password.
	 */
	public CoreGovImpl(Map<String, Object> context) throws Exception {
		if (context.get("neo4j-config") != null) {
			// The field is static, so one instance's setting changes getNeo4JConfigFile for every
			// instance, and it is never reset to null.
			neo4jConfig = context.get("neo4j-config").toString();
		}
		String url = (String) context.get("neo4j-url");
		// A missing key means embedded. When the key is present, only the text "true" in any
		// letter case keeps it on, so a value such as "yes" selects remote mode.
		if (context.get("neo4j-database-embedded") == null || Boolean.parseBoolean(context.get("neo4j-database-embedded").toString())) {
			server = new Neo4JEmbeddedServer();
			server.start();
			if (url == null) {
				url = "bolt://" + readProperties(getNeo4JConfigFile(true)).getProperty("server.bolt.listen_address", "localhost:7687");
			}
		}
		// Remote mode without a URL falls back to the same default local bolt address.
		if (url == null) {
			url = "bolt://localhost:7687";
		}
		if (context.get("neo4j-user") != null) {
			// The password is read only when a user is given. Without a user the driver connects
			// with no authentication.
			driver = GraphDatabase.driver(url, AuthTokens.basic((String) context.get("neo4j-user"), (String) context.get("neo4j-password")));
		} else {
			driver = GraphDatabase.driver(url, AuthTokens.none());
		}
		try {
			// Connectivity is checked now, so a bad address or bad credentials fail the
			// constructor. On failure the driver is closed and an embedded server stopped before
			// the exception is rethrown, so a failed constructor leaves nothing running.
			driver.verifyConnectivity();
		} catch (Exception e) {
			driver.close();
			if (server != null) {
				server.stop();
			}
			throw e;
		}
	}

	/**
	 * The settings file of the embedded server (embedded) or of the remote one.
	 */
	public static URL getNeo4JConfigFile(boolean embedded) throws Exception {
		// An explicit file path takes precedence over the class path. The flag only chooses which
		// resource name is looked up, and a missing resource yields null, which makes
		// readProperties fail.
		if (neo4jConfig != null) {
			return new File(neo4jConfig).toURI().toURL();
		}
		return Thread.currentThread().getContextClassLoader().getResource(embedded ? "neo4j.properties" : "neo4j-remote.properties");
	}

	private static Properties readProperties(URL url) throws Exception {
		Properties props = new Properties();
		// try-with-resources closes the stream even when load throws.
		try (InputStream in = url.openStream()) {
			props.load(in);
		}
		return props;
	}

	public void setModelsGov(ModelsGov modelsGov) {
		this.modelsGov = modelsGov;
	}

	public Driver getDriver() {
		return driver;
	}

	@Override
	public void shutdown() {
		// Executor shutdown accepts no new events but still runs the ones already queued; it does
		// not wait for them to finish.
		notifierThread.shutdown();
		driver.close();
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * A missing or blank name becomes null, which means unscoped. For example, a name of "  "
	 * gives null.
	 */
	private static String collaboration(GJaxbSelectedKnowledgeSpace space) {
		return space != null && space.getCollaborationName() != null && !space.getCollaborationName().isBlank() ? space.getCollaborationName() : null;
	}

	private static String knowledgeSpace(GJaxbSelectedKnowledgeSpace space) {
		return space != null && space.getKnowledgeName() != null && !space.getKnowledgeName().isBlank() ? space.getKnowledgeName() : null;
	}

	/**
	 * Runs a Cypher query in the given scope. Nodes and relations from all records are merged into
	 * one single model without duplicates, each path becomes its own model under multiple, and
	 * scalar columns become global properties.
	 */
	@Override
	public synchronized GJaxbQueryResponse query(GJaxbQuery parameters) throws QueryFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		try (Session session = driver.session()) {
			// Only the collaboration is checked, not the knowledge space. Names are stored wrapped
			// by wrapJson, so the parameter is wrapped the same way. An unknown name throws
			// QueryFault before the user query runs.
			if (c != null && session.run("match (n:`" + COLLABORATION_TYPE + "`) where n.`property_name` = $name return n",
					Collections.singletonMap("name", Neo4JModelConverterHelper.wrapJson(c))).list().isEmpty()) {
				throw new QueryFault("Unknown collaboration: " + c);
			}
			GJaxbQueryResponse res = new GJaxbQueryResponse();
			GJaxbGenericModel model = new GJaxbGenericModel();
			Neo4JResult result = CoreGovDriverConnectorUtil.executeQuery(driver, session, parameters.getQuery(), c, k);
			for (Neo4JRecord record : result.getRecords()) {
				for (Node node : record.getNodes()) {
					addNode(model, node, c, k);
				}
				for (Relationship relation : record.getRelations()) {
					addEdge(model, relation, session, c, k);
				}
				// A path is never merged into the single model; every path gives a separate model,
				// even when it repeats nodes already collected.
				for (Path path : record.getPaths()) {
					GJaxbGenericModel p = new GJaxbGenericModel();
					for (Node node : path.nodes()) {
						addNode(p, node, c, k);
					}
					for (Relationship relation : path.relationships()) {
						addEdge(p, relation, session, c, k);
					}
					if (res.getMultiple() == null) {
						res.setMultiple(new GJaxbQueryResponse.Multiple());
					}
					res.getMultiple().getGenericModel().add(p);
				}
				for (String key : record.getRecord().keys()) {
					Value value = record.getRecord().get(key);
					// Nulls, graph values and lists are skipped, and other values are stored as
					// text. For example, "return count(n) as total" gives a property total="5". A
					// key that repeats across records adds one property per record.
					if (!value.isNull() && !(value.asObject() instanceof Node || value.asObject() instanceof Relationship || value.asObject() instanceof Path || value.asObject() instanceof List)) {
						if (model.getGlobalProperties() == null) {
							model.setGlobalProperties(new GJaxbGenericModel.GlobalProperties());
						}
						model.getGlobalProperties().getProperty().add(GenericModelHelper.createProperty(key, String.valueOf(value.asObject())));
					}
				}
			}
			// Single is set only when something was collected, so an empty result leaves it null,
			// and multiple stays null when there were no paths.
			if (!model.getNode().isEmpty() || !model.getEdge().isEmpty() || model.getGlobalProperties() != null) {
				res.setSingle(new GJaxbQueryResponse.Single());
				res.getSingle().setGenericModel(model);
			}
			return res;
		} catch (QueryFault e) {
			// Rethrown unchanged so the unknown-collaboration fault is not wrapped again below.
			throw e;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new QueryFault(e.getMessage(), e);
		}
	}

	/**
	 * Adds the node to the model when it belongs to the asked collaboration and knowledge space
	 * (its id keeps no other suffix once theirs is taken off), or when none is asked.
	 */
	private void addNode(GJaxbGenericModel model, Node node, String c, String k) throws Exception {
		GJaxbNode jaxbNode = Neo4JModelConverterHelper.createGJaxbNodeFromNeo4JNode(node, c, k);
		// Skips a node whose id is already in the model, so a node returned by several records
		// appears once.
		if (inSpace(jaxbNode.getId(), c, k) && GenericModelHelper.findNodeById(jaxbNode.getId(), model.getNode()) == null) {
			model.getNode().add(jaxbNode);
		}
	}

	private void addEdge(GJaxbGenericModel model, Relationship relation, Session session, String c, String k) throws Exception {
		GJaxbEdge edge = createEdge(relation, session, c, k);
		if (inSpace(edge.getId(), c, k)) {
			// Duplicate check by id is a linear scan of the edges already collected.
			for (GJaxbEdge known : model.getEdge()) {
				if (known.getId().equals(edge.getId())) {
					return;
				}
			}
			model.getEdge().add(edge);
		}
	}

	/**
	 * With no scope every id passes. Under a scope, a null id or one that still holds a
	 * collaboration or knowledge space marker is left out. For example, "task_c__other" returns
	 * false.
	 */
	private static boolean inSpace(String id, String c, String k) {
		if (c == null && k == null) {
			return true;
		}
		return id != null && !id.contains("_c__") && !id.contains("_k__");
	}

	private GJaxbEdge createEdge(Relationship relation, Session session, String c, String k) throws Exception {
		// Both endpoints are read again through the same session to rebuild the source and target
		// of the JAXB edge.
		Node source = CoreGovDriverConnectorUtil.getNeo4jNodeByID(driver, session, relation.startNodeId());
		Node target = CoreGovDriverConnectorUtil.getNeo4jNodeByID(driver, session, relation.endNodeId());
		return Neo4JModelConverterHelper.createGJaxbEdgeFromNeo4JRelationship(relation, source, target, c, k);
	}

	@Override
	public synchronized GJaxbAddNodeResponse addNode(GJaxbAddNode parameters) throws AddNodeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbAddNodeResponse res = new GJaxbAddNodeResponse();
		try {
			GJaxbNode model = parameters.getNode();
			// An add for an existing id turns into an update that carries every request field, so
			// repeating an add does not fail. In that case no before-add interceptor runs, the
			// event is an update event, and an UpdateNodeFault is rewrapped as AddNodeFault. Java
			// monitors are reentrant, so calling synchronized updateNode from here does not block.
			if (CoreGovDriverConnectorUtil.findNode(driver, null, model.getId(), c, k) != null) {
				GJaxbUpdateNode upNode = new GJaxbUpdateNode();
				upNode.setCreateIfNotExist(true);
				upNode.setNode(model);
				upNode.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
				upNode.getLabel().addAll(parameters.getLabel());
				upNode.setParentNodeId(parameters.getParentNodeId());
				upNode.setViewName(parameters.getViewName());
				upNode.setDesactivateNotification(parameters.isDesactivateNotification());
				upNode.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
				updateNode(upNode);
			} else {
				// Before-add interceptors run before the node is written. The concerned list is
				// worked out again after creation, so anything a before action changes on the node
				// can change which after actions run.
				for (CorePopulateInterceptor interceptor : concernedInterceptors(model, parameters.isDesactivatePreAndPostTreament())) {
					interceptor.actionBeforeAddNode(model, c, k);
				}
				CoreGovDriverConnectorUtil.createAndIndexNode(driver, null, model, c, k, new ArrayList<String>(parameters.getLabel()));
				for (CorePopulateInterceptor interceptor : concernedInterceptors(model, parameters.isDesactivatePreAndPostTreament())) {
					interceptor.actionAfterAddNode(model, c, k, parameters.getStatus());
				}
				if (!parameters.isDesactivateNotification()) {
					GJaxbAddNodeEvent event = new GJaxbAddNodeEvent();
					event.setCollaborationName(c);
					event.setKnowledgeSpaceName(k);
					event.setNode(model);
					event.setParentNodeId(parameters.getParentNodeId());
					notify(event, "addNodeTopic", "allNodeTopic");
				}
			}
			// The id returned is the one on the request node after the interceptors have run.
			res.setId(model.getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new AddNodeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbUpdateNodeResponse updateNode(GJaxbUpdateNode parameters) throws UpdateNodeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbUpdateNodeResponse res = new GJaxbUpdateNodeResponse();
		try {
			GJaxbNode model = parameters.getNode();
			// A missing node is an error unless createIfNotExist is set, in which case it is
			// created with no before-add interceptors. The after-update interceptors and the
			// update event follow in both cases.
			if (CoreGovDriverConnectorUtil.findNode(driver, null, model.getId(), c, k) == null) {
				if (!parameters.isCreateIfNotExist()) {
					throw new Exception("Impossible to update node because it does not exist: " + model.getId());
				}
				CoreGovDriverConnectorUtil.createAndIndexNode(driver, null, model, c, k, new ArrayList<String>(parameters.getLabel()));
			} else {
				CoreGovDriverConnectorUtil.updateNeo4JNodeFromGJaxbNode(driver, null, model, c, k, new ArrayList<String>(parameters.getLabel()));
			}
			for (CorePopulateInterceptor interceptor : concernedInterceptors(model, parameters.isDesactivatePreAndPostTreament())) {
				interceptor.actionAfterUpdateNode(model, c, k, parameters.getStatus());
			}
			if (!parameters.isDesactivateNotification()) {
				GJaxbUpdateNodeEvent event = new GJaxbUpdateNodeEvent();
				event.setCollaborationName(c);
				event.setKnowledgeSpaceName(k);
				event.setNode(model);
				event.setParentNodeId(parameters.getParentNodeId());
				notify(event, "updateNodeTopic", "allNodeTopic");
			}
			res.setId(model.getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new UpdateNodeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbRemoveNodeResponse removeNode(GJaxbRemoveNode parameters) throws RemoveNodeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbRemoveNodeResponse res = new GJaxbRemoveNodeResponse();
		try {
			// The node is converted before it is deleted, because it cannot be read afterwards. No
			// interceptor runs here. The event is always sent when the node existed, and an
			// unknown id gives an empty response, not an error.
			Node found = CoreGovDriverConnectorUtil.findNode(driver, null, parameters.getId(), c, k);
			if (found != null) {
				res.setNode(Neo4JModelConverterHelper.createGJaxbNodeFromNeo4JNode(found, c, k));
				CoreGovDriverConnectorUtil.deleteNode(driver, null, parameters.getId(), c, k);
				GJaxbRemoveNodeEvent event = new GJaxbRemoveNodeEvent();
				event.setCollaborationName(c);
				event.setKnowledgeSpaceName(k);
				event.setNode(res.getNode());
				notify(event, "removeNodeTopic", "allNodeTopic");
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new RemoveNodeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbGetNodeResponse getNode(GJaxbGetNode parameters) throws GetNodeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbGetNodeResponse res = new GJaxbGetNodeResponse();
		try {
			// An unknown id returns a response with no node rather than a fault.
			Node found = CoreGovDriverConnectorUtil.findNode(driver, null, parameters.getId(), c, k);
			if (found != null) {
				res.setNode(Neo4JModelConverterHelper.createGJaxbNodeFromNeo4JNode(found, c, k));
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new GetNodeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbAddEdgeResponse addEdge(GJaxbAddEdge parameters) throws AddEdgeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbAddEdgeResponse res = new GJaxbAddEdgeResponse();
		try {
			GJaxbEdge edge = parameters.getEdge();
			// Explicit ids take precedence over the edge's own endpoints. When neither is given,
			// the missing endpoint makes the call end in AddEdgeFault.
			String sourceId = parameters.getSourceNodeId() != null ? parameters.getSourceNodeId() : edge.getSource().getId();
			String targetId = parameters.getTargetNodeId() != null ? parameters.getTargetNodeId() : edge.getTarget().getId();
			// The relationship is created first and its properties are written next. The type is
			// passed as QName text in the {namespace}local form, or as "null" when the edge has no
			// type.
			CoreGovDriverConnectorUtil.createEdge(driver, null, edge.getId(), String.valueOf(edge.getType()), sourceId, targetId, c, k);
			CoreGovDriverConnectorUtil.updateNeo4JEdgeFromGJaxbEdge(driver, null, edge, sourceId, targetId, c, k);
			for (CorePopulateEdgeInterceptor interceptor : concernedInterceptors(edge, parameters.isDesactivatePreAndPostTreament())) {
				interceptor.actionAfterAddEdge(edge, c, k);
			}
			if (!parameters.isDesactivateNotification()) {
				GJaxbAddEdgeEvent event = new GJaxbAddEdgeEvent();
				event.setCollaborationName(c);
				event.setKnowledgeSpaceName(k);
				event.setEdge(edge);
				event.setSourceNodeId(sourceId);
				event.setTargetNodeId(targetId);
				notify(event, "addEdgeTopic", "allEdgeTopic");
			}
			res.setId(edge.getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new AddEdgeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbUpdateEdgeResponse updateEdge(GJaxbUpdateEdge parameters) throws UpdateEdgeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbUpdateEdgeResponse res = new GJaxbUpdateEdgeResponse();
		try {
			GJaxbEdge edge = parameters.getEdge();
			Relationship found = CoreGovDriverConnectorUtil.findRelationship(driver, null, edge.getId(), c, k);
			if (found == null && !parameters.isCreateIfNotExist()) {
				throw new Exception("Impossible to update edge because it does not exist: " + edge.getId());
			}
			String sourceId = parameters.getSourceNodeId();
			String targetId = parameters.getTargetNodeId();
			try (Session session = driver.session()) {
				// For an existing edge, any endpoint id not given in the request is read from the
				// modelNodeId property of the stored node.
				if (found != null && sourceId == null) {
					sourceId = CoreGovDriverConnectorUtil.getNeo4jNodeByID(driver, session, found.startNodeId()).get("modelNodeId").asString();
				}
				if (found != null && targetId == null) {
					targetId = CoreGovDriverConnectorUtil.getNeo4jNodeByID(driver, session, found.endNodeId()).get("modelNodeId").asString();
				}
			}
			// When createIfNotExist allowed a missing edge, ids still unset fall back to the
			// edge's own endpoints before the edge is created.
			if (found == null) {
				sourceId = sourceId != null ? sourceId : edge.getSource().getId();
				targetId = targetId != null ? targetId : edge.getTarget().getId();
				CoreGovDriverConnectorUtil.createEdge(driver, null, edge.getId(), String.valueOf(edge.getType()), sourceId, targetId, c, k);
			}
			// Properties are written in both cases, so an update also replaces them on an edge
			// that was just created.
			CoreGovDriverConnectorUtil.updateNeo4JEdgeFromGJaxbEdge(driver, null, edge, sourceId, targetId, c, k);
			for (CorePopulateEdgeInterceptor interceptor : concernedInterceptors(edge, parameters.isDesactivatePreAndPostTreament())) {
				interceptor.actionAfterUpdateEdge(edge, c, k);
			}
			if (!parameters.isDesactivateNotification()) {
				GJaxbUpdateEdgeEvent event = new GJaxbUpdateEdgeEvent();
				event.setCollaborationName(c);
				event.setKnowledgeSpaceName(k);
				event.setEdge(edge);
				event.setSourceNodeId(sourceId);
				event.setTargetNodeId(targetId);
				notify(event, "updateEdgeTopic", "allEdgeTopic");
			}
			res.setId(edge.getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new UpdateEdgeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbRemoveEdgeResponse removeEdge(GJaxbRemoveEdge parameters) throws RemoveEdgeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbRemoveEdgeResponse res = new GJaxbRemoveEdgeResponse();
		try (Session session = driver.session()) {
			Relationship found = CoreGovDriverConnectorUtil.findRelationship(driver, session, parameters.getId(), c, k);
			if (found != null) {
				// The edge is rebuilt before deletion, with the same session, so the response and
				// the event can still carry it and its endpoints. No notification flag is read
				// here.
				GJaxbEdge edge = createEdge(found, session, c, k);
				res.setEdge(edge);
				res.setSourceNode(new GJaxbRemoveEdgeResponse.SourceNode());
				res.getSourceNode().setNode(edge.getSource());
				res.setTargetNode(new GJaxbRemoveEdgeResponse.TargetNode());
				res.getTargetNode().setNode(edge.getTarget());
				CoreGovDriverConnectorUtil.deleteRelationship(driver, session, parameters.getId(), c, k);
				GJaxbRemoveEdgeEvent event = new GJaxbRemoveEdgeEvent();
				event.setCollaborationName(c);
				event.setKnowledgeSpaceName(k);
				event.setEdge(edge);
				notify(event, "removeEdgeTopic", "allEdgeTopic");
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new RemoveEdgeFault(e.getMessage(), e);
		}
	}

	@Override
	public synchronized GJaxbGetEdgeResponse getEdge(GJaxbGetEdge parameters) throws GetEdgeFault {
		String c = collaboration(parameters.getSelectedKnowledgeSpace());
		String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
		GJaxbGetEdgeResponse res = new GJaxbGetEdgeResponse();
		try (Session session = driver.session()) {
			// An unknown id returns a response with no edge and no endpoint nodes.
			Relationship found = CoreGovDriverConnectorUtil.findRelationship(driver, session, parameters.getId(), c, k);
			if (found != null) {
				GJaxbEdge edge = createEdge(found, session, c, k);
				res.setEdge(edge);
				res.setSourceNode(new GJaxbGetEdgeResponse.SourceNode());
				res.getSourceNode().setNode(edge.getSource());
				res.setTargetNode(new GJaxbGetEdgeResponse.TargetNode());
				res.getTargetNode().setNode(edge.getTarget());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new GetEdgeFault(e.getMessage(), e);
		}
	}

	/**
	 * None when the request turns the pre- and post-treatments off.
	 */
	private List<CorePopulateEdgeInterceptor> concernedInterceptors(GJaxbEdge edge, boolean desactivated) {
		List<CorePopulateEdgeInterceptor> res = new ArrayList<CorePopulateEdgeInterceptor>();
		if (desactivated) {
			return res;
		}
		for (CorePopulateEdgeInterceptor interceptor : edgeInterceptors) {
			if (interceptor.isConcernedBy(edge)) {
				// The core is handed to each interceptor every time it is selected, so a shared
				// interceptor always refers to the core that is calling it.
				interceptor.setCoreGov(this);
				res.add(interceptor);
			}
		}
		return res;
	}

	private List<CorePopulateInterceptor> concernedInterceptors(GJaxbNode node, boolean desactivated) {
		List<CorePopulateInterceptor> res = new ArrayList<CorePopulateInterceptor>();
		if (desactivated) {
			return res;
		}
		for (CorePopulateInterceptor interceptor : interceptors) {
			if (interceptor.isConcernedBy(node)) {
				interceptor.setCoreGov(this);
				res.add(interceptor);
			}
		}
		return res;
	}

	/**
	 * Publishes the change, apart from the request, on its own topic, on the topic of all node (or
	 * all edge) changes and on the topic of every change. A core without producer publishes nothing.
	 */
	private void notify(Object event, String topic, String allTopic) {
		// A core without a producer returns at once, and the event is dropped.
		if (producer == null) {
			return;
		}
		// The caller does not wait. A single thread keeps events in change order. Each topic is
		// sent separately, and a failure is logged before the next topic is tried. For example, an
		// added node goes to addNodeTopic, then allNodeTopic, then allNodeAndEventTopic.
		notifierThread.execute(() -> {
			for (String name : new String[] { topic, allTopic, "allNodeAndEventTopic" }) {
				try {
					producer.getNotifier().sendNotificationOnTopic(event, new QName(EVENT_TYPE_NAMESPACE, name), null);
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
	}
}
