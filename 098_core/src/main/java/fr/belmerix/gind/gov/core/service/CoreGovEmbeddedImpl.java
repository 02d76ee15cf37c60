/*
 * Implements the core graph web service on an embedded Neo4j database, storing generic-model nodes
 * and edges as Neo4j nodes and relationships. Each element carries a model id property that a
 * Neo4j legacy index also records, and Cypher query results are turned back into generic models.
 * Every write resolves its ids within the selected collaboration and knowledge space and changes
 * the graph inside a transaction. It then queues an event on a single-thread executor, which
 * publishes the event on three topics and stores a JSON history record through the storage client.
 * Node additions and updates can run the registered interceptors and derive "near" edges from a
 * node's similar concepts property, which are published through the models service that
 * setModelsGov supplies. Update operations with create-if-missing delegate to the add operations,
 * and addNode delegates back to updateNode when the node already exists.
 */
package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.gov.core.util.CoreEmbeddedUtil;
import fr.belmerix.gind.gov.core.util.CorePopulateInterceptor;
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
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModelResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPathEdgeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.gov.core_gov.AddEdgeFault;
import fr.weltavo.emac.gov.core_gov.AddNodeFault;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.core_gov.GetEdgeFault;
import fr.weltavo.emac.gov.core_gov.GetNodeFault;
import fr.weltavo.emac.gov.core_gov.QueryFault;
import fr.weltavo.emac.gov.core_gov.RemoveEdgeFault;
import fr.weltavo.emac.gov.core_gov.RemoveNodeFault;
import fr.weltavo.emac.gov.core_gov.UpdateEdgeFault;
import fr.weltavo.emac.gov.core_gov.UpdateNodeFault;
import fr.weltavo.emac.gov.models_gov.ModelsGov;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jws.WebService;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.graphdb.Label;
import org.neo4j.graphdb.Node;
import org.neo4j.graphdb.Path;
import org.neo4j.graphdb.Relationship;
import org.neo4j.graphdb.RelationshipType;
import org.neo4j.graphdb.ResourceIterator;
import org.neo4j.graphdb.Result;
import org.neo4j.graphdb.Transaction;
import org.neo4j.graphdb.factory.GraphDatabaseFactory;
import org.neo4j.graphdb.index.Index;
import org.neo4j.graphdb.index.IndexHits;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.collection.convert.Wrappers;

/**
 * Published as a JAX-WS endpoint whose operations come from the CoreGov interface and whose
 * contract is loaded from the WSDL on the classpath.
 */
@WebService(serviceName = "core_gov", portName = "core_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", wsdlLocation = "classpath:wsdl/core-gov.wsdl", endpointInterface = "fr.weltavo.emac.gov.core_gov.CoreGov")
public class CoreGovEmbeddedImpl extends AbstractCoreGov implements CoreGov {
    /**
     * Relative path, so the database directory is resolved against the process working directory.
     */
    public static final String NEO4J_DB_PATH = "./target/neo4j-db/";
    private static final Logger LOG = LoggerFactory.getLogger(CoreGovEmbeddedImpl.class.getName());

    /**
     * Assigned once in the constructor and closed only by shutdown; every operation opens its own
     * transactions on it.
     */
    private GraphDatabaseService graphDb = null;
    /**
     * Legacy index keyed by "modelNodeId". createAndIndexNode writes to it; findNode, getNode and
     * removeNode read from it.
     */
    private Index<Node> nodeIndex;
    /**
     * Legacy index keyed by "modelEdgeId". createAndIndexEdge writes to it; findRelationship,
     * getEdge and removeEdge read from it.
     */
    private Index<Relationship> edgeIndex;
    /**
     * Supplies the notifier that every notification task uses to publish events.
     */
    private NotificationManagerImpl producer = null;
    /**
     * Receives the JSON history records written by historize, in the "KnowledgeHistory"
     * collection.
     */
    private StorageClient storageClient = null;
    /**
     * Stays null until setModelsGov is called, and publish dereferences it. Any add or update that
     * carries similar concepts therefore needs it set first.
     */
    private ModelsGov modelsGov = null;
    /**
     * Built from the constructor varargs, so it is empty, not null, when no interceptor is passed.
     * The pre- and post-treatment loops walk it in the order given.
     */
    private List<CorePopulateInterceptor> interceptors = null;
    /**
     * A single worker thread runs the notification tasks one at a time in submission order, off
     * the caller's thread, so publishing and history storage never delay the response.
     */
    private final ExecutorService notificationRunner = Executors.newSingleThreadExecutor();

    /**
     * Requires a "storage" entry in the context, whose toString is used as the storage client
     * endpoint; a missing entry makes the constructor fail before the database is opened.
     */
    public CoreGovEmbeddedImpl(Map<String, Object> context, NotificationManagerImpl producer, CorePopulateInterceptor... interceptors) throws Exception {
        this.producer = producer;
        this.storageClient = new StorageClient(context.get("storage").toString());
        this.interceptors = Arrays.asList(interceptors);

        // Create the embedded database services
        File neo4jDirectory = new File(NEO4J_DB_PATH);
        // The mkdirs result is ignored: an existing directory is reused, so data persists across
        // restarts in the same working directory.
        neo4jDirectory.mkdirs();
        // Database settings come from a "neo4j.properties" resource found through the thread's
        // context class loader.
        graphDb = new GraphDatabaseFactory().newEmbeddedDatabaseBuilder(neo4jDirectory).loadPropertiesFromURL(Thread.currentThread().getContextClassLoader().getResource("neo4j.properties")).newGraphDatabase();
        // The hook lets the embedded database close on JVM exit even when shutdown is never
        // called.
        CoreEmbeddedUtil.registerShutdownHook(graphDb);

        // Prepare DB indexes
        try (org.neo4j.graphdb.Transaction tx = graphDb.beginTx()) {
            // forNodes and forRelationships return the named index, creating it on first use.
            // Doing this in a committed transaction makes both indexes exist before any operation
            // runs.
            nodeIndex = graphDb.index().forNodes("nodes");
            edgeIndex = graphDb.index().forRelationships("relationships");
            tx.success();
        }
    }

    @Override
    public void shutdown() {
        // The executor stops accepting tasks, but already-queued notifications are still allowed
        // to run; the database is then closed right after, without waiting for them.
        notificationRunner.shutdown();
        graphDb.shutdown();
    }

    public ModelsGov getModelsGov() {
        return modelsGov;
    }

    public void setModelsGov(ModelsGov modelsGov) {
        this.modelsGov = modelsGov;
    }

    public GraphDatabaseService getGraphDb() {
        return graphDb;
    }

    /**
     * Must run inside an open transaction, as addNode does. The id is stored both as a node
     * property (used by findNode's Cypher fallback) and as an index entry (used by index lookups).
     * Nothing checks for an existing entry, so two calls with the same id create two nodes and two
     * index hits, which getNode later trims.
     */
    public Node createAndIndexNode(String modelNodeId) {
        Node node = graphDb.createNode();
        node.setProperty("modelNodeId", modelNodeId);
        nodeIndex.add(node, "modelNodeId", modelNodeId);
        return node;
    }

    /**
     * Must run inside an open transaction, as addEdge does. Null endpoints raise a plain
     * Exception, which callers turn into their fault type.
     */
    public Relationship createAndIndexEdge(String modelEdgeId, final String type, Node source, Node target) throws Exception {
        // Only checked when the JVM runs with assertions enabled; otherwise a null type reaches
        // Neo4j as a relationship type with a null name.
        assert (type != null) : "Type cannot be null!!!";
        if (source == null)
            throw new Exception("Source cannot be null");
        if (target == null)
            throw new Exception("Target cannot be null");


        // Neo4j identifies relationship types by name, so this anonymous type is equivalent to any
        // other type returning the same string.
        Relationship relation = source.createRelationshipTo(target, new RelationshipType() {
            @Override
            public String name() {
                return type;
            }
        });
        // The id is kept as a relationship property and as an index entry, mirroring how nodes are
        // stored.
        relation.setProperty("modelEdgeId", modelEdgeId);
        edgeIndex.add(relation, "modelEdgeId", modelEdgeId);
        return relation;
    }

    @Override
    public synchronized GJaxbQueryResponse query(GJaxbQuery parameters) throws QueryFault {
        return query(parameters, Collections.emptyMap());
    }

    /**
     * Also called recursively for the parent lookup below; Java monitors are re-entrant, so the
     * nested call on the same thread does not block.
     */
    private synchronized GJaxbQueryResponse query(GJaxbQuery parameters, Map<String, Object> queryParameters) throws QueryFault {
        LOG.debug("Executing operation query");
        GJaxbQueryResponse res = new GJaxbQueryResponse();
        try {
            String collaborationName = null;
            String knowledgeSpaceName = null;
            // Without a selected knowledge space both names stay null, and the model builders then
            // keep every node and edge the query returns.
            if (parameters.getSelectedKnowledgeSpace() != null) {
                collaborationName = parameters.getSelectedKnowledgeSpace().getCollaborationName();
                knowledgeSpaceName = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
            }

            GJaxbGenericModel model = new GJaxbGenericModel();
            Result result = null;
            try (Transaction tx = graphDb.beginTx()) {
                String query = parameters.getQuery();
                // Normalisation
                query = query.replaceAll("//n", " ");
                query = query.replaceAll("//t", " ");
                query = query.replaceAll("////'", "\"");
                result = graphDb.execute(query, queryParameters);
                // Internal Neo4j ids of elements already added to the model, so the same node or
                // relationship appearing in several rows or columns is converted only once.
                List<Long> nodeIds = new ArrayList<Long>();
                List<Long> edgeIds = new ArrayList<Long>();
                while (result.hasNext()) {
                    Map<String, Object> map = result.next();

                    for (Map.Entry<String, Object> obj : map.entrySet()) {
                        // Every column of every row is analysed, and the column name is passed
                        // along so scalar values become global properties named after their
                        // column.
                        analyzeResult(obj.getValue(), model, nodeIds, edgeIds, collaborationName, knowledgeSpaceName, parameters, res, obj.getKey());
                    }
                }
                LOG.debug("query: \n" + query);
                LOG.debug("number of node result for query : " + query + " => " + nodeIds.size());
                LOG.debug("number of edge result for query : " + query + " => " + edgeIds.size());
                tx.success();
            }
            // Search parent for each node!!!
            if (model.getNode().size() > 0 || model.getEdge().size() > 0 || (model.getGlobalProperties() != null && model.getGlobalProperties().getProperty().size() > 0)) {
                res.setSingle(new GJaxbQueryResponse.Single());
                res.getSingle().setGenericModel(model);
                // Each result node gets its parent through a nested query that also does its own
                // parent lookup, so whole ancestry chains are built. Example: with R parent of P
                // and P parent of A, querying A sets A.parentNode to P, and the nested query sets
                // P.parentNode to R.
                for (GJaxbNode gnode : model.getNode()) {
                    try (Transaction tx = graphDb.beginTx()) {
                        GJaxbQuery q = new GJaxbQuery();
                        // The pattern filters on a relationship property named type equal to
                        // 'isParentOf', not on the relationship type name. The child is matched by
                        // its composed modelNodeId, passed as a parameter.
                        q.setQuery("match (n1)-[r {type: 'isParentOf'}]->(n2 {modelNodeId: $modelNodeId}) return n1, r");
                        q.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
                        // The child id is trimmed and composed with the same collaboration and
                        // knowledge-space names used for the outer query before it is matched.
                        GJaxbQueryResponse qres = query(q, Collections.singletonMap("modelNodeId", CoreEmbeddedUtil.createIdUsingCollaboration(gnode.getId().trim(), collaborationName, knowledgeSpaceName)));
                        if (qres.getSingle() != null) {
                            List<GJaxbNode> parentsNode = qres.getSingle().getGenericModel().getNode();
                            if (parentsNode != null && !parentsNode.isEmpty()) {
                                // When several parents match, only the first node of the nested
                                // result model is kept.
                                gnode.setParentNode(parentsNode.get(0));
                            }
                        }
                        tx.success();
                    }
                }
            }
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
            LOG.error(e.getMessage(), e);
            throw new QueryFault(e.getMessage(), e);
        }
    }

    /**
     * Dispatches one result value by runtime type into the shared model, the id lists or the
     * response's multiple section. Lists recurse on their elements, and any other non-null value
     * becomes a global property.
     */
    private void analyzeResult(Object obj, GJaxbGenericModel model, List<Long> nodeIds, List<Long> edgeIds, String collaborationName, String knowledgeSpaceName, GJaxbQuery parameters, GJaxbQueryResponse res, String propName) throws Exception {
        if (obj instanceof Node) {
            // The check uses the internal Neo4j id, which differs from the model id, so two
            // distinct Neo4j nodes with the same model id are both converted.
            if (!nodeIds.contains(((Node) obj).getId())) {
                GJaxbNode jaxbNode = CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode((Node) obj, parameters.getViewName(), collaborationName, knowledgeSpaceName);
                addNodeToModel(collaborationName, knowledgeSpaceName, model, nodeIds, jaxbNode, (Node) obj);
            }
        } else if (obj instanceof Relationship) {
            if (!edgeIds.contains(((Relationship) obj).getId())) {
                GJaxbEdge jaxbEdge = CoreEmbeddedUtil.createGJaxbEdgeFromNeo4JRelationship((Relationship) obj, parameters.getViewName(), collaborationName, knowledgeSpaceName);
                addEdgeToModel(collaborationName, knowledgeSpaceName, model, edgeIds, jaxbEdge, (Relationship) obj);
            }
        } else if (obj instanceof Path) {
            // Path result
            Path path = (Path) obj;
            // Each path becomes its own model in the Multiple section, created lazily on the first
            // path seen, while nodes and edges from other columns still go to the single model.
            if (res.getMultiple() == null) {
                res.setMultiple(new GJaxbQueryResponse.Multiple());
            }
            GJaxbGenericModel p = new GJaxbGenericModel();
            // Only the start node of the first relationship receives firstInPath=true. A
            // zero-length path has no relationships and yields an empty model.
            boolean first = true;
            for (Relationship relation : path.relationships()) {
                GJaxbNode source = CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(relation.getStartNode(), parameters.getViewName(), collaborationName, knowledgeSpaceName);
                if (first) {
                    GJaxbProperty prop = GenericModelHelper.createProperty("firstInPath", String.valueOf(first));
                    source.getProperty().add(prop);
                    first = false;
                }
                // Path nodes are added to the path model but recorded in the shared nodeIds list.
                // A bare node column returning the same node later is therefore skipped and not
                // added to the single model.
                addNodeToModel(collaborationName, knowledgeSpaceName, p, nodeIds, source, relation.getStartNode());
                GJaxbNode target = CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(relation.getEndNode(), parameters.getViewName(), collaborationName, knowledgeSpaceName);
                addNodeToModel(collaborationName, knowledgeSpaceName, p, nodeIds, target, relation.getEndNode());

                GJaxbEdge jaxbEdge = CoreEmbeddedUtil.createGJaxbEdgeFromNeo4JRelationship(relation, parameters.getViewName(), collaborationName, knowledgeSpaceName);
                addEdgeToModel(collaborationName, knowledgeSpaceName, p, edgeIds, jaxbEdge, relation);
            }
            res.getMultiple().getGenericModel().add(p);
        } else if (obj instanceof Wrappers.SeqWrapper) {
            // Cypher collections can arrive as Scala sequence wrappers; only the relationships in
            // them are kept, and other element types are ignored.
            Wrappers.SeqWrapper seq = (Wrappers.SeqWrapper) obj;
            Wrappers.IteratorWrapper it = (Wrappers.IteratorWrapper) seq.iterator();
            while (it.hasNext()) {
                Object elmt = it.next();
                // Relationships of type isParentOf are skipped here, so a collection of
                // relationships never brings hierarchy links into the model; parents are attached
                // by the lookup in query instead.
                if (elmt instanceof Relationship && !edgeIds.contains(((Relationship) elmt).getId()) && !((Relationship) elmt).getType().name().equals("isParentOf")) {
                    GJaxbEdge jaxbEdge = CoreEmbeddedUtil.createGJaxbEdgeFromNeo4JRelationship((Relationship) elmt, parameters.getViewName(), collaborationName, knowledgeSpaceName);
                    addEdgeToModel(collaborationName, knowledgeSpaceName, model, edgeIds, jaxbEdge, (Relationship) elmt);
                }
            }
        } else if (obj instanceof List) {
            List<Object> resps = (List<Object>) obj;
            for (Object r : resps) {
                // Elements are analysed with a null name, so scalar list elements become global
                // properties whose name is null.
                analyzeResult(r, model, nodeIds, edgeIds, collaborationName, knowledgeSpaceName, parameters, res, null);
            }
        } else {
            // The global property list is created even for a null value; the emptiness test in
            // query keeps such a result from producing a Single response.
            if (model.getGlobalProperties() == null) {
                model.setGlobalProperties(new GJaxbGenericModel.GlobalProperties());
            }
            if (obj != null) {
                model.getGlobalProperties().getProperty().add(GenericModelHelper.createProperty(propName, obj.toString()));
            }
        }
    }

    /**
     * Add edge to model, check if the main graph to avoid de duplication
     * between graph. Neo4J allows several instance of the same graph, each
     * instance is managed by a collaborationName/knowledgeSpace name
     *
     * @param collaborationName
     * @param knowledgeSpaceName
     * @param model
     * @param edgeIds
     * @param jaxbEdge
     * @param relationship
     */
    private void addEdgeToModel(String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, List<Long> edgeIds, GJaxbEdge jaxbEdge, Relationship relationship) {
        // contains relies on the edge type's equals, while the edgeIds list guards by Neo4j id in
        // analyzeResult. Both checks must pass before an edge is added twice.
        if (!model.getEdge().contains(jaxbEdge)) {
            // With a collaboration selected, an edge is kept only if its converted id has neither
            // "_c__" nor "_k__" in it. For example, with collaboration "c1", id "e1" is added but
            // "e1_c__x" is dropped. With no collaboration and no knowledge space, every edge is
            // kept. A knowledge space without a collaboration keeps nothing.
            if (collaborationName != null && jaxbEdge.getId() != null && !jaxbEdge.getId().contains("_c__") && !jaxbEdge.getId().contains("_k__")) {
                model.getEdge().add(jaxbEdge);
                edgeIds.add(relationship.getId());
            } else {
                if (collaborationName == null && knowledgeSpaceName == null) {
                    model.getEdge().add(jaxbEdge);
                    edgeIds.add(relationship.getId());
                }
            }
        }
    }

    /**
     * Applies the same filter as addEdgeToModel, to nodes: with a collaboration selected, ids
     * containing "_c__" or "_k__" are dropped; with neither name set, all nodes are kept; with
     * only a knowledge space, none are. Kept nodes are recorded by Neo4j id in nodeIds.
     */
    private void addNodeToModel(String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, List<Long> nodeIds, GJaxbNode jaxbNode, Node node) {
        if (!model.getNode().contains(jaxbNode)) {
            if (collaborationName != null && jaxbNode.getId() != null && !jaxbNode.getId().contains("_c__") && !jaxbNode.getId().contains("_k__")) {
                model.getNode().add(jaxbNode);
                nodeIds.add(node.getId());
            } else {
                if (collaborationName == null && knowledgeSpaceName == null) {
                    model.getNode().add(jaxbNode);
                    nodeIds.add(node.getId());
                }
            }
        }
    }

    @Override
    public GJaxbAddNodeResponse addNode(GJaxbAddNode parameters) throws AddNodeFault {
        GJaxbAddNodeResponse res = new GJaxbAddNodeResponse();
        GJaxbNode model = parameters.getNode();
        try {
            // Missing space and status are filled in on the request itself, so the delegated
            // update and the creation path both see the defaults, and the status defaults to
            // ACTIVE.
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            if (!parameters.isSetStatus())
                parameters.setStatus(GJaxbStatusType.ACTIVE);

            if (model != null) {
                // When the node is already found, every request field is copied into an update
                // with create-if-missing set. The update therefore never fails for lack of a node,
                // and the caller's flags for pre/post treatment and notification still apply.
                if (getNode(model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()) != null) {
                    GJaxbUpdateNode upNode = new GJaxbUpdateNode();
                    upNode.setCreateIfNotExist(true);
                    upNode.setNode(model);
                    upNode.setStatus(parameters.getStatus());
                    upNode.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
                    upNode.getLabel().addAll(parameters.getLabel());
                    upNode.setParentNodeId(parameters.getParentNodeId());
                    upNode.setViewName(parameters.getViewName());
                    upNode.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
                    upNode.setDesactivateNotification(parameters.isDesactivateNotification());

                    updateNode(upNode);
                    res.setId(String.valueOf(model.getId()));
                } else {
                    LOG.debug("Add node: " + model.getId());
                    // Interceptors run before the node exists. An exception from any of them
                    // aborts the add and is reported as AddNodeFault, with nothing written to the
                    // graph.
                    if (!parameters.isDesactivatePreAndPostTreament())
                        preTreatmentBeforeAddNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                    try (Transaction tx = graphDb.beginTx()) {
                        Node node = createAndIndexNode(CoreEmbeddedUtil.createIdUsingCollaboration(model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                        // The collaboration and knowledge-space names are appended to the
                        // request's own label list, possibly as nulls. The same list is later
                        // handed to the notification and written into the history record.
                        parameters.getLabel().add(parameters.getSelectedKnowledgeSpace().getCollaborationName());
                        parameters.getLabel().add(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                        // Properties, view data, labels and status are copied onto the new Neo4j
                        // node inside the same transaction that created it, so a failure rolls
                        // back the creation too.
                        CoreEmbeddedUtil.updateNeo4JNodeFromGJaxbNode(node, model, parameters.getViewName(), parameters.getLabel(), parameters.getStatus());
                        tx.success();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new AddNodeFault(e.getMessage(), e);
                    }
                    // Link to the parent node, if any
                    createParent(parameters.getParentNodeId(), model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getViewName());
                    // The response id is the caller's plain model id, not the composed id stored
                    // in Neo4j.
                    res.setId(String.valueOf(model.getId()));
                    // Post-treatment runs after the commit and the parent link, so interceptors
                    // and the similar-concepts logic can look the new node up.
                    if (!parameters.isDesactivatePreAndPostTreament())
                        postTreatmentAfterAddNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getStatus());

                    if (!parameters.isDesactivateNotification()) {
                        GJaxbProperty nameProp = GenericModelHelper.findProperty("name", model.getProperty());
                        // Only nodes with a non-blank "name" property are announced; for example,
                        // a node whose name is "  " is created but produces no event or history
                        // record.
                        if (nameProp != null && !nameProp.getValue().toLowerCase().isBlank())
                            notifyOnAddNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getStatus(), parameters.getLabel());
                    }
                }
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new AddNodeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbUpdateEdgeResponse updateEdge(GJaxbUpdateEdge parameters) throws UpdateEdgeFault {
        GJaxbUpdateEdgeResponse res = new GJaxbUpdateEdgeResponse();
        try {
            GJaxbEdge model = parameters.getEdge();
            boolean changed = false;
            try {
                // Defaulting the space on the request also keeps it non-null for the notification
                // call after the inner try.
                if (parameters.getSelectedKnowledgeSpace() == null)
                    parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());

                if (model != null) {
                    // The lookup is index-only; unlike nodes, edges have no Cypher fallback.
                    Relationship foundRelation = findRelationship(CoreEmbeddedUtil.createIdUsingCollaboration(model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                    if (foundRelation == null && parameters.isCreateIfNotExist()) {
                        GJaxbAddEdge addEdge = new GJaxbAddEdge();
                        addEdge.setEdge(model);
                        addEdge.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
                        addEdge.setSourceNodeId(parameters.getSourceNodeId());
                        addEdge.setTargetNodeId(parameters.getTargetNodeId());
                        addEdge.setViewName(parameters.getViewName());

                        // addEdge sends its own add-edge event, so a created edge also produces
                        // the update-edge event below: two events for one call.
                        addEdge(addEdge);
                        changed = true;
                    } else if (foundRelation != null) {
                        try (Transaction tx = graphDb.beginTx()) {
                            // Only the edge's data is rewritten; source and target stay as they
                            // are even if the request names other nodes.
                            CoreEmbeddedUtil.updateNeo4JEdgeFromGJaxbEdge(foundRelation, model, parameters.getViewName());
                            tx.success();
                        }
                        changed = true;
                    }
                }
            } catch (Exception e) {
                throw new UpdateEdgeFault(e.getMessage(), e);
            }
            res.setId(String.valueOf(model.getId()));
            // The event carries no status and an empty label list, so the history record has no
            // status key.
            if (changed)
                notifyOnUpdateEdge(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), null, new ArrayList<>());
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new UpdateEdgeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbUpdateNodeResponse updateNode(GJaxbUpdateNode parameters) throws UpdateNodeFault {
        GJaxbUpdateNodeResponse res = new GJaxbUpdateNodeResponse();
        GJaxbNode model = parameters.getNode();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            if (model != null) {
                Node foundNode = null;
                // A null model id skips the lookup, so with create-if-missing set the request goes
                // straight to addNode.
                if (model.getId() != null)
                    foundNode = findNode(CoreEmbeddedUtil.createIdUsingCollaboration(model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                if (foundNode == null && parameters.isCreateIfNotExist()) {
                    GJaxbAddNode addNode = new GJaxbAddNode();
                    addNode.setNode(model);
                    addNode.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
                    addNode.getLabel().addAll(parameters.getLabel());
                    addNode.setStatus(parameters.getStatus());
                    addNode.setViewName(parameters.getViewName());
                    addNode.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
                    addNode.setDesactivateNotification(parameters.isDesactivateNotification());
                    // addNode's own existence check will not find the node, so it takes its
                    // creation path rather than calling back here.
                    addNode(addNode);
                } else {
                    // Missing node with create-if-missing off is an error, reported as
                    // UpdateNodeFault by the outer catch.
                    if (foundNode == null)
                        throw new Exception("Impossible to update node because it does not exist: !!!" + model.getId());
                    LOG.debug("Update node: " + model.getId() + " - " + GenericModelHelper.getName(model));
                    // The model is marshalled to XML to build the message, and that happens on
                    // every update, whatever the log level.
                    LOG.debug("model: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(model)));

                    try (Transaction tx = graphDb.beginTx()) {
                        // Labels and status from the request are written onto the Neo4j node
                        // together with its properties, in one committed transaction.
                        CoreEmbeddedUtil.updateNeo4JNodeFromGJaxbNode(foundNode, model, parameters.getViewName(), parameters.getLabel(), parameters.getStatus());
                        tx.success();
                    }
                    LOG.debug("parameters.isDesactivatePreAndPostTreament() = " + parameters.isDesactivatePreAndPostTreament());
                    // Post-treatment runs only after the commit, so the similar-concepts lookup
                    // sees the updated node.
                    if (!parameters.isDesactivatePreAndPostTreament())
                        postTreatmentAfterUpdateNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getStatus());
                    if (!parameters.isDesactivateNotification())
                        notifyOnUpdateNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getStatus(), parameters.getLabel());
                }
                // Set for both paths; the parent link that follows runs even when the node was
                // just created through addNode.
                res.setId(String.valueOf(model.getId()));
                // Link to the parent node, if any
                createParent(parameters.getParentNodeId(), model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getViewName());
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new UpdateNodeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbRemoveEdgeResponse removeEdge(GJaxbRemoveEdge parameters) throws RemoveEdgeFault {
        GJaxbRemoveEdgeResponse res = new GJaxbRemoveEdgeResponse();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            // When the composed id is null, nothing is looked up or removed and an empty response
            // is returned.
            String id = CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            if (id != null) {
                try (Transaction tx = graphDb.beginTx()) {
                    // getSingle yields null when there is no hit and fails when the index holds
                    // more than one, which the catch turns into RemoveEdgeFault.
                    Relationship foundRelation = edgeIndex.get("modelEdgeId", id).getSingle();
                    if (foundRelation != null) {
                        GJaxbEdge model = CoreEmbeddedUtil.createGJaxbEdgeFromNeo4JRelationship(foundRelation, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                        res.setEdge(model);
                        // Endpoints are re-resolved through their modelNodeId property, so the
                        // response nodes carry the converted generic form rather than raw Neo4j
                        // data.
                        Node sourceNode = findNode((String) foundRelation.getStartNode().getProperty("modelNodeId"));
                        model.setSource(CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(sourceNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                        res.setSourceNode(new GJaxbRemoveEdgeResponse.SourceNode());
                        res.getSourceNode().setNode(model.getSource());
                        Node targetNode = findNode((String) foundRelation.getEndNode().getProperty("modelNodeId"));
                        model.setTarget(CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(targetNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                        res.setTargetNode(new GJaxbRemoveEdgeResponse.TargetNode());
                        res.getTargetNode().setNode(model.getTarget());

                        // Everything in the response was read before deletion, because a deleted
                        // relationship can no longer be read within the transaction.
                        try {
                            foundRelation.delete();
                            edgeIndex.remove(foundRelation);
                        } catch (IllegalStateException e) {
                            LOG.warn(e.getMessage());
                        }
                        tx.success();
                        // Queued before the transaction closes; the event is built from the
                        // already-converted model, not from the deleted relationship.
                        notifyOnRemoveEdge(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), null, new ArrayList<>());
                    }
                } catch (Exception e) {
                    throw new RemoveEdgeFault(e.getMessage(), e);
                }
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RemoveEdgeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbRemoveNodeResponse removeNode(GJaxbRemoveNode parameters) throws RemoveNodeFault {
        GJaxbRemoveNodeResponse res = new GJaxbRemoveNodeResponse();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            String id = CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            if (id != null) {
                try (Transaction tx = graphDb.beginTx()) {
                    Node foundNode = nodeIndex.get("modelNodeId", id).getSingle();
                    if (foundNode != null) {
                        GJaxbNode model = CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(foundNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                        res.setNode(model);
                        GJaxbStatusType status = null;
                        List<String> labels = new ArrayList<>();
                        // Each label is tried as a status value. Labels that parse set the status,
                        // so the last such label wins; all others are collected as plain labels
                        // for the event and history.
                        Iterator<Label> it = foundNode.getLabels().iterator();
                        while (it.hasNext()) {
                            Label l = it.next();
                            try {
                                status = GJaxbStatusType.fromValue(l.name());
                            } catch (Throwable e) {
                                labels.add(l.name());
                            }
                        }
                        // First delete all edges
                        foundNode.getRelationships().forEach(relation -> {
                            // Relationships in both directions are deleted and unindexed first,
                            // because Neo4j rejects committing the deletion of a node that still
                            // has relationships.
                            relation.delete();
                            edgeIndex.remove(relation);
                        });
                        foundNode.delete();
                        // The index entry is removed after the node, still inside the same
                        // transaction, so both changes commit together.
                        nodeIndex.remove(foundNode, id);
                        tx.success();
                        // The status and labels were captured before deletion and go only into the
                        // event and its history record.
                        notifyOnRemoveNode(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), status, labels);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RemoveNodeFault(e.getMessage(), e);
                }
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RemoveNodeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbAddEdgeResponse addEdge(GJaxbAddEdge parameters) throws AddEdgeFault {
        GJaxbAddEdgeResponse res = new GJaxbAddEdgeResponse();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());

            GJaxbEdge model = parameters.getEdge();
            if (model != null) {
                try (Transaction tx = graphDb.beginTx()) {
                    // Requires at least one endpoint id. createAndIndexEdge also rejects a null
                    // endpoint, so in practice both must resolve. For example, a source id with no
                    // target id reaches "Target cannot be null" and ends as AddEdgeFault.
                    if (parameters.getSourceNodeId() == null && parameters.getTargetNodeId() == null)
                        throw new AddEdgeFault("Source and target node cannot be null at the same time!!!");
                    Node source = null;
                    if (parameters.getSourceNodeId() != null)
                        source = findNode(CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getSourceNodeId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                    Node target = null;
                    if (parameters.getTargetNodeId() != null)
                        target = findNode(CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getTargetNodeId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                    // The relationship type is the edge type QName's string form: QName("",
                    // "near") gives "near", while a namespaced type gives "{namespace}local".
                    Relationship relation = createAndIndexEdge(CoreEmbeddedUtil.createIdUsingCollaboration(model.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()), model.getType().toString(), source, target);
                    CoreEmbeddedUtil.updateNeo4JEdgeFromGJaxbEdge(relation, model, parameters.getViewName());
                    tx.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new AddEdgeFault(e.getMessage(), e);
                }
                // The response and the event use the caller's plain edge id, not the composed one
                // stored in Neo4j.
                res.setId(String.valueOf(model.getId()));
                notifyOnAddEdge(model, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), null, new ArrayList<>());
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new AddEdgeFault(e.getMessage(), e);
        }
    }

    /**
     * Looks the composed id up in the node index and, if the index has nothing, falls back to a
     * Cypher match on the modelNodeId property. The fallback finds nodes whose index entry was
     * removed, such as getNode's trimmed duplicates. Returns null when neither finds one.
     */
    private Node findNode(String id) {
        Node foundNode = null;
        try (Transaction tx = graphDb.beginTx()) {
            IndexHits<Node> its = nodeIndex.get("modelNodeId", id);
            // getSingle fails when there is more than one hit, so duplicate index entries for the
            // same id make this lookup throw.
            if (its.hasNext())
                foundNode = its.getSingle();
            tx.success();
        }
        if (foundNode == null) {
            // Fall back to a query when the index has no entry
            try (Transaction tx = graphDb.beginTx()) {
                // Unlike the index, this match scans nodes by property, so it is slower but still
                // finds nodes that are not indexed.
                Result result = graphDb.execute("match (n { modelNodeId: $modelNodeId }) return n", Collections.singletonMap("modelNodeId", id));
                // The labelled break stops at the first node of the first row; any further matches
                // are ignored.
                loop:
                while (result.hasNext()) {
                    Map<String, Object> map = result.next();
                    for (Map.Entry<String, Object> obj : map.entrySet()) {
                        if (obj.getValue() instanceof Node) {
                            foundNode = (Node) obj.getValue();
                            break loop;
                        }
                    }
                }
                tx.success();
            }
        }
        return foundNode;
    }

    /**
     * Index-only lookup by composed edge id, returning null when absent. It fails when the index
     * holds several relationships for the same id.
     */
    private Relationship findRelationship(String id) {
        Relationship foundRelation = null;
        try (Transaction tx = graphDb.beginTx()) {
            foundRelation = edgeIndex.get("modelEdgeId", id).getSingle();
            tx.success();
        }
        return foundRelation;
    }

    @Override
    public GJaxbGetEdgeResponse getEdge(GJaxbGetEdge parameters) throws GetEdgeFault {
        GJaxbGetEdgeResponse res = new GJaxbGetEdgeResponse();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            String id = CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            if (id != null) {
                try (Transaction tx = graphDb.beginTx()) {
                    Relationship foundRelation = edgeIndex.get("modelEdgeId", id).getSingle();
                    // Marking success before reading does not end the transaction; the reads below
                    // still run inside it until the block closes.
                    tx.success();
                    if (foundRelation != null) {
                        GJaxbEdge model = CoreEmbeddedUtil.createGJaxbEdgeFromNeo4JRelationship(foundRelation, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                        res.setEdge(model);
                        // findNode opens its own transaction on the same thread, and the endpoint
                        // is found through the stored modelNodeId even when its index entry is
                        // missing.
                        Node sourceNode = findNode((String) foundRelation.getStartNode().getProperty("modelNodeId"));
                        model.setSource(CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(sourceNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                        res.setSourceNode(new GJaxbGetEdgeResponse.SourceNode());
                        res.getSourceNode().setNode(model.getSource());
                        Node targetNode = findNode((String) foundRelation.getEndNode().getProperty("modelNodeId"));
                        model.setTarget(CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(targetNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()));
                        res.setTargetNode(new GJaxbGetEdgeResponse.TargetNode());
                        res.getTargetNode().setNode(model.getTarget());
                    }
                } catch (Exception e) {
                    throw new GetEdgeFault(e.getMessage(), e);
                }
            }
            return res;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new GetEdgeFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbGetNodeResponse getNode(GJaxbGetNode parameters) throws GetNodeFault {
        LOG.debug("Executing operation getNode");
        GJaxbGetNodeResponse res = new GJaxbGetNodeResponse();
        try {
            if (parameters.getSelectedKnowledgeSpace() == null)
                parameters.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            String id = CoreEmbeddedUtil.createIdUsingCollaboration(parameters.getId(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            if (id != null) {
                try (Transaction tx = graphDb.beginTx()) {
                    Node foundNode = null;
                    int hitCount;
                    // The hits are only counted here and closed right away. The index is queried
                    // again below, because counting and getSingle are handled on separate hit
                    // sets.
                    try (IndexHits<Node> hits = nodeIndex.get("modelNodeId", id)) {
                        hitCount = hits.size();
                    }
                    if (hitCount <= 1) {
                        foundNode = nodeIndex.get("modelNodeId", id).getSingle();
                    } else {
                        // With several hits the first becomes the result and the others lose their
                        // index entry, though the nodes themselves stay in the graph. For example,
                        // three hits leave one entry, so the next lookup takes the single-hit
                        // path.
                        ResourceIterator<Node> it = nodeIndex.get("modelNodeId", id).iterator();
                        boolean first = true;
                        List<Node> nodeToRemode = new ArrayList<>();
                        while (it.hasNext()) {
                            if (first) {
                                foundNode = it.next();
                            } else {
                                Node currentNode = it.next();
                                nodeToRemode.add(currentNode);
                            }
                            first = false;
                        }
                        // Remove duplicate index entries, keeping the first one
                        nodeToRemode.forEach(n -> nodeIndex.remove(n, "modelNodeId", id));
                    }
                    tx.success();
                    if (foundNode != null) {
                        GJaxbNode model = CoreEmbeddedUtil.createGJaxbNodeFromNeo4JNode(foundNode, parameters.getViewName(), parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
                        // The id is cut at "_c__", so a converted id "n1_c__x" is returned as
                        // "n1".
                        if (model.getId().indexOf("_c__") >= 0)
                            model.setId(model.getId().substring(0, model.getId().indexOf("_c__")));
                        res.setNode(model);
                        GJaxbStatusType status = null;
                        // Labels that are not status values are silently ignored. When several
                        // parse, the last one becomes the status, and it stays null when none
                        // does.
                        Iterator<Label> it = foundNode.getLabels().iterator();
                        while (it.hasNext()) {
                            Label l = it.next();
                            try {
                                status = GJaxbStatusType.fromValue(l.name());
                            } catch (Throwable e) {
                            }
                        }
                        res.setStatus(status);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new GetNodeFault(e1.getMessage(), e1);
                }
            }
            return res;
        } catch (Exception e1) {
            LOG.error(e1.getMessage(), e1);
            throw new GetNodeFault(e1.getMessage(), e1);
        }
    }

    /**
     * Queues an add-node event on the notification thread. It is published on the add-node,
     * all-node and all-node-and-edge topics, then written to history; failures are only logged and
     * never reach the caller.
     */
    private void notifyOnAddNode(GJaxbNode res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify add node
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbAddNodeEvent notif = new GJaxbAddNodeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setNode(res);
                    // The last argument passed to the notifier is null for every topic published
                    // by these tasks.
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "addNodeTopic"), null);
                    // All node topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    // History is written after all three publications; an exception from any
                    // publication skips the history record for that event.
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Same as notifyOnAddNode, but with an update-node event sent first on the update-node topic.
     */
    private void notifyOnUpdateNode(GJaxbNode res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify update node
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbUpdateNodeEvent notif = new GJaxbUpdateNodeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setNode(res);
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateNodeTopic"), null);
                    // All node topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Same as notifyOnAddNode, but with a remove-node event; the node was converted before
     * deletion, so its data is still complete.
     */
    private void notifyOnRemoveNode(GJaxbNode res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify remove node
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbRemoveNodeEvent notif = new GJaxbRemoveNodeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setNode(res);
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "removeNodeTopic"), null);
                    // All node topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Edge counterpart of notifyOnAddNode, publishing on the add-edge, all-edge and
     * all-node-and-edge topics; callers pass a null status and an empty label list.
     */
    private void notifyOnAddEdge(GJaxbEdge res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify add edge
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbAddEdgeEvent notif = new GJaxbAddEdgeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setEdge(res);
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "addEdgeTopic"), null);
                    // All edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allEdgeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Same as notifyOnAddEdge, but with an update-edge event sent first on the update-edge topic.
     */
    private void notifyOnUpdateEdge(GJaxbEdge res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify update edge
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbUpdateEdgeEvent notif = new GJaxbUpdateEdgeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setEdge(res);
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateEdgeTopic"), null);
                    // All edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allEdgeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Same as notifyOnAddEdge, but with a remove-edge event that carries the source and target
     * resolved before deletion.
     */
    private void notifyOnRemoveEdge(GJaxbEdge res, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) {
        // Async notify remove edge
        Executor runner = notificationRunner;
        runner.execute(new Runnable() {
            public void run() {
                try {
                    GJaxbRemoveEdgeEvent notif = new GJaxbRemoveEdgeEvent();
                    notif.setCollaborationName(collaborationName);
                    notif.setKnowledgeSpaceName(knowledgeSpaceName);
                    notif.setEdge(res);
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "removeEdgeTopic"), null);
                    // All edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allEdgeTopic"), null);
                    // All node & edge topic
                    producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"), null);
                    historize(notif, collaborationName, knowledgeSpaceName, status, labels);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.warn(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Calls each interceptor that declares itself concerned by the node, in list order. The first
     * exception stops the loop and propagates to addNode.
     */
    private void preTreatmentBeforeAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName) throws Exception {
        for (CorePopulateInterceptor interceptor : interceptors) {
            if (interceptor.isConcernedBy(node)) {
                // The service is handed to the interceptor before each action, so the interceptor
                // can call back into this service during the action.
                interceptor.setCoreGov(this);
                interceptor.actionBeforeAddNode(node, collaborationName, knowledgeSpaceName);
            }
        }
    }

    /**
     * Similar-concept edges are published before any interceptor runs, so interceptors already see
     * the "near" links.
     */
    private void postTreatmentAfterAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception {
        addOrUpdateSimilarConcepts(node, collaborationName, knowledgeSpaceName, status);
        for (CorePopulateInterceptor interceptor : interceptors) {
            if (interceptor.isConcernedBy(node)) {
                interceptor.setCoreGov(this);
                interceptor.actionAfterAddNode(node, collaborationName, knowledgeSpaceName, status);
            }
        }
    }

    /**
     * Mirror of the add-node post-treatment, calling the interceptors' after-update hook instead.
     */
    private void postTreatmentAfterUpdateNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception {
        addOrUpdateSimilarConcepts(node, collaborationName, knowledgeSpaceName, status);
        for (CorePopulateInterceptor interceptor : interceptors) {
            if (interceptor.isConcernedBy(node)) {
                interceptor.setCoreGov(this);
                interceptor.actionAfterUpdateNode(node, collaborationName, knowledgeSpaceName, status);
            }
        }
    }

    /**
     * For active, frozen or unset status, reads the node's "similar concepts" JSON and builds a
     * model with one "near" edge from the node to each listed concept. That model is published
     * with the already-existing items excluded. Other statuses, or an empty or missing property,
     * publish nothing.
     */
    public void addOrUpdateSimilarConcepts(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception {
        LOG.debug("add or update similar concept on node '" + node.getId() + " - " + GenericModelHelper.getName(node) + "' - status: " + status);
        if (status == null || status.equals(GJaxbStatusType.ACTIVE) || status.equals(GJaxbStatusType.FREEZE)) {
            GJaxbGenericModel newModel = new GJaxbGenericModel();
            newModel.setName("similarConcepts");
            List<GJaxbNode> nodesToAdd = new ArrayList<GJaxbNode>();
            List<String> itemsToExclude = new ArrayList<String>();
            // Search the property
            GJaxbProperty similarConcepts = GenericModelHelper.findProperty("similar concepts", node.getProperty());
            LOG.debug("similarConcepts = " + similarConcepts);
            // A property holding only whitespace counts as absent, so it produces no edges and no
            // publish call.
            if (similarConcepts != null && similarConcepts.getValue() != null && !similarConcepts.getValue().trim().isEmpty()) {
                LOG.debug("similarConcepts.getValue() = " + similarConcepts.getValue());
                // The value must be a JSON array whose elements are themselves arrays. Each
                // element is turned into a property list from which "id" and "near" are read.
                JSONArray objs = new JSONArray(similarConcepts.getValue());
                for (int i = 0; i < objs.length(); i++) {
                    JSONArray obj = objs.getJSONArray(i);
                    List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(obj);
                    String conceptId = GenericModelHelper.findProperty("id", props).getValue();
                    String near = GenericModelHelper.findProperty("near", props).getValue();
                    GJaxbGetNode getSourceNodeRequest = new GJaxbGetNode();
                    getSourceNodeRequest.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                    getSourceNodeRequest.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                    getSourceNodeRequest.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                    getSourceNodeRequest.setId(node.getId());
                    // The source is re-read for every concept; if it cannot be found, a bare node
                    // carrying only the id stands in for it.
                    GJaxbGetNodeResponse getSourceNodeResp = getNode(getSourceNodeRequest);
                    GJaxbNode sourceNode = getSourceNodeResp.getNode();
                    if (sourceNode == null) {
                        sourceNode = new GJaxbNode();
                        sourceNode.setId(node.getId());
                    }

                    GJaxbGetNode getTargetNodeRequest = new GJaxbGetNode();
                    getTargetNodeRequest.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                    getTargetNodeRequest.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                    getTargetNodeRequest.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                    getTargetNodeRequest.setId(conceptId);
                    GJaxbGetNodeResponse getTargetNodeResp = getNode(getTargetNodeRequest);
                    GJaxbNode targetNode = getTargetNodeResp.getNode();
                    // In any case create node because it's a similarity
                    // concept
                    if (targetNode == null) {
                        // A concept that does not exist yet becomes a bare node with just its id,
                        // so publishing creates it.
                        targetNode = new GJaxbNode();
                        targetNode.setId(conceptId);
                    }
                    // The source node is appended once per concept, so a property listing several
                    // concepts puts the source node into the model several times.
                    nodesToAdd.add(targetNode);
                    nodesToAdd.add(sourceNode);

                    // The source id is excluded every time, and a target id only when that concept
                    // already exists, so publishing is meant to create only new concepts and the
                    // edges.
                    itemsToExclude.add(node.getId());
                    if (getTargetNodeResp.getNode() != null) {
                        itemsToExclude.add(getTargetNodeResp.getNode().getId());
                    }

                    GJaxbEdge edge = new GJaxbEdge();
                    // Edge ids combine the two node ids: node "A" with concept "B" gives
                    // "edge_A_B", so republishing the same pair reuses the same id.
                    edge.setId("edge_" + node.getId() + "_" + targetNode.getId());
                    edge.setType(new QName("", "near"));
                    edge.setPathType(GJaxbPathEdgeType.LINE);
                    edge.getRole().add("near");
                    // The edge's source is the node from the request, while the model's node list
                    // holds the looked-up copy.
                    edge.setSource(node);
                    edge.setTarget(targetNode);
                    edge.getProperty().add(GenericModelHelper.createProperty("near at", near));
                    newModel.getEdge().add(edge);
                    LOG.debug("Add near relation between: " + node.getId() + " and " + conceptId);
                }
            }

            // Publishing happens only when at least one concept entry was read, with no view name
            // and no status.
            if (!nodesToAdd.isEmpty()) {
                newModel.getNode().addAll(nodesToAdd);
                publish(collaborationName, knowledgeSpaceName, newModel, null, null, itemsToExclude);
            }
        }
    }

    /**
     * Wraps the model, space, view, status and exclusions in a publish request for the models
     * service and returns its response. Exceptions are printed and rethrown unchanged.
     */
    public GJaxbPublishModelResponse publish(String collaborationName, String knowledgSpaceName, GJaxbGenericModel model, String viewName, GJaxbStatusType status, List<String> itemsToExclude) throws Exception {
        GJaxbPublishModelResponse publishResp = null;
        GJaxbPublishModel publishReq = new GJaxbPublishModel();
        publishReq.setGenericModel(model);
        publishReq.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace());
        publishReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        publishReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgSpaceName);
        publishReq.setViewName(viewName);
        publishReq.setStatus(status);
        // addAll on a null exclusion list throws, so callers must pass a list, even an empty one.
        publishReq.getExcludeItems().addAll(itemsToExclude);
        try {
            // modelsGov must have been set through setModelsGov; while it is null this call
            // throws.
            publishResp = modelsGov.publishModel(publishReq);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return publishResp;
    }

    /**
     * Add notif to history.
     *
     * @param notif
     * @param collaborationName
     * @param knowledgeSpaceName
     * @param status
     * @param labels
     * @throws Exception
     */
    private void historize(AbstractJaxbObject notif, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status, List<String> labels) throws Exception {
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so events without a status, such as
        // every edge event, produce records with no "status" field.
        json.put("status", (status != null ? status.toString() : null));
        json.put("date", XMLGregorianCalendarHelper.getInstance().getNewCalendar());
        // The event is marshalled to JSON text by the JAXB JSON context and parsed back, so it is
        // embedded as a nested object rather than a string.
        json.put("content", new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(notif)));
        json.put("collaborationName", collaborationName);
        json.put("knowledgeSpaceName", knowledgeSpaceName);
        json.put("labels", labels);
        // Add history
        GJaxbPut request = new GJaxbPut();
        // The JSON is wrapped in CDATA inside a namespaced json element, so that the storage put,
        // which takes an XML element, can carry it unescaped.
        String document = "<gind:json xmlns:gind=\"http://www.emac.weltavo.fr/json\"><![CDATA[" + json + "]]></gind:json>";
        // getBytes uses the platform default charset, and the parser reads the bytes back from
        // that encoding.
        request.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes())).getDocumentElement());
        // Every event goes to the same collection, so the collaboration, knowledge-space and label
        // fields inside the record are what distinguish them.
        request.setCollection("KnowledgeHistory");
        storageClient.put(request);
    }
}
