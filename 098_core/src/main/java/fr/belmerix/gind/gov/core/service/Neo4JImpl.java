/*
 * Runs a caller-supplied query string against the graph store and returns the matched graph as
 * JSON text of the form {"nodes":[...],"edges":[...]}, exposed as a SOAP operation. The query
 * entry point picks the embedded or the remote path from the runtime class of the shared CoreGov
 * object. Both paths clear blank scope names, rewrite escape sequences in the query text, walk
 * every returned value and keep only elements whose labels match the selected collaboration and
 * knowledge space. Nodes and edges are deduplicated by their "id" field through contains. On the
 * embedded path, analyzeResult descends into lists and Scala sequences and can end the query early
 * with a scalar count response.
 */
package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.gov.core.util.CoreRemoteUtil;
import fr.belmerix.gind.gov.core.util.Neo4JEmbeddedUtil;
import fr.belmerix.gind.gov.core.util.Neo4JRemoteUtil;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.neo4j.Neo4J;
import fr.weltavo.emac.neo4j.QueryFault;

import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.driver.v1.Driver;
import org.neo4j.driver.v1.Record;
import org.neo4j.driver.v1.StatementResult;
import org.neo4j.driver.v1.Value;
import org.neo4j.driver.v1.types.Node;
import org.neo4j.driver.v1.types.Path;
import org.neo4j.driver.v1.types.Relationship;
import org.neo4j.driver.v1.util.Pair;
import org.neo4j.graphdb.GraphDatabaseService;
import org.neo4j.graphdb.Result;
import org.neo4j.graphdb.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.collection.convert.Wrappers;

/**
 * JAX-WS endpoint for the Neo4J port; the service name, port name, namespace and classpath WSDL
 * location given here must agree with the contract that WSDL describes.
 */
@WebService(serviceName = "neo4jService", portName = "neo4jSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/neo4j/", wsdlLocation = "classpath:wsdl/neo4j.wsdl", endpointInterface = "fr.weltavo.emac.neo4j.Neo4J")
public class Neo4JImpl implements Neo4J {
    private static final Logger LOG = LoggerFactory.getLogger(Neo4JImpl.class.getName());
    /**
     * Set once by the constructor; its concrete class decides which execution path query takes,
     * and it supplies the driver or database handle that path uses.
     */
    private CoreGov core = null;

    public Neo4JImpl(CoreGov core) throws Exception {
        this.core = core;
    }

    @Override
    public GJaxbQueryResponse query(GJaxbQuery parameters) throws QueryFault {
        // Any core that is not the embedded implementation is cast to CoreGovRemoteImpl inside
        // remoteQuery.
        if (core instanceof CoreGovEmbeddedImpl)
            return embeddedQuery(parameters);
        else
            return remoteQuery(parameters);
    }

    private GJaxbQueryResponse remoteQuery(GJaxbQuery parameters) throws QueryFault {
        LOG.debug("Executing operation query");
        Driver driver = ((CoreGovRemoteImpl) core).getDriver();
        JSONArray nodes = new JSONArray();
        JSONArray edges = new JSONArray();
        try {
            // The collaboration and knowledge space names become label filters; a null name means
            // that filter is not applied.
            String collaborationName = null, knowledgeSpaceName = null;
            if (parameters.getSelectedKnowledgeSpace() != null) {
                collaborationName = parameters.getSelectedKnowledgeSpace().getCollaborationName();
                knowledgeSpaceName = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
            }
            // A whitespace-only name such as "  " is turned into null, so it counts as no filter.
            if (collaborationName != null) {
                if (collaborationName.trim().isEmpty()) {
                    collaborationName = null;
                }
            }
            if (knowledgeSpaceName != null) {
                if (knowledgeSpaceName.trim().isEmpty()) {
                    knowledgeSpaceName = null;
                }
            }

            GJaxbGenericModel model = new GJaxbGenericModel();

            String query = parameters.getQuery();
            // replaceAll takes a regular expression: "//n" matches two literal slashes followed by
            // n, so "a//nb" becomes "a b". The third rewrite turns four slashes plus an apostrophe
            // into a double quote.
            query = query.replaceAll("//n", " ");
            query = query.replaceAll("//t", " ");
            query = query.replaceAll("////'", "\"");

            StatementResult result = CoreGovRemoteImpl.execute(driver, query);
            // These counters are used only in the debug logs after the loop.
            int cptNode = 0, cptEdge = 0;

            while (result.hasNext()) {
                Record map = result.next();
                // Every column of every record is inspected, and the type of its value decides how
                // it is turned into JSON.
                for (Pair<String, Value> obj : map.fields()) {
                    if (CoreRemoteUtil.isNode(obj.value())) {
                        Node node = obj.value().asNode();
                        // A null name skips its check, so with both names null every node is kept;
                        // with collaboration "C" and no space, a node only needs label C.
                        if ((collaborationName == null || node.hasLabel(collaborationName)) && (knowledgeSpaceName == null || node.hasLabel(knowledgeSpaceName))) {
                            JSONObject jsonNode = Neo4JRemoteUtil.createJSONFromNode(node);
                            // Deduplication is by id across all records and columns, so a node
                            // returned in several rows appears once.
                            if (!contains(jsonNode, nodes)) {
                                nodes.put(jsonNode);
                                cptNode++;
                            }
                        }
                    } else if (CoreRemoteUtil.isRelationship(obj.value())) {
                        Relationship relationship = obj.value().asRelationship();
                        // The relationship is filtered through Neo4JRemoteUtil once per scope
                        // name, then deduplicated by id in the same way as nodes.
                        if (Neo4JRemoteUtil.hasSourceOrTargetNodeWithLabel((CoreGovRemoteImpl) core, relationship, collaborationName)
                                && Neo4JRemoteUtil.hasSourceOrTargetNodeWithLabel((CoreGovRemoteImpl) core, relationship, knowledgeSpaceName)) {
                            JSONObject jsonRelation = Neo4JRemoteUtil.createJSONFromRelationShip(relationship);
                            if (!contains(jsonRelation, edges)) {
                                edges.put(jsonRelation);
                                cptEdge++;
                            }
                        }

                    } else if (CoreRemoteUtil.isPath(obj.value())) {
                        Path path = obj.value().asPath();
                        // For a path, each relationship's endpoints are fetched again through the
                        // core by their ids, because the driver relationship carries only the
                        // start and end node ids.
                        for (Relationship relation : path.relationships()) {
                            if (Neo4JRemoteUtil.hasSourceOrTargetNodeWithLabel((CoreGovRemoteImpl) core, relation, collaborationName)
                                    && Neo4JRemoteUtil.hasSourceOrTargetNodeWithLabel((CoreGovRemoteImpl) core, relation, knowledgeSpaceName)) {

                                Node sourceNode = ((CoreGovRemoteImpl) core).getNeo4jNodeByID(relation.startNodeId());
                                // Each endpoint is added only when it carries both scope labels;
                                // the edge itself is added whether or not its endpoints were.
                                if (sourceNode.hasLabel(collaborationName) && sourceNode.hasLabel(knowledgeSpaceName)) {
                                    JSONObject jsonNode = Neo4JRemoteUtil.createJSONFromNode(sourceNode);
                                    if (!contains(jsonNode, nodes)) {
                                        nodes.put(jsonNode);
                                        cptNode++;
                                    }
                                }

                                Node targetNode = ((CoreGovRemoteImpl) core).getNeo4jNodeByID(relation.endNodeId());
                                if (targetNode.hasLabel(collaborationName) && targetNode.hasLabel(knowledgeSpaceName)) {
                                    JSONObject jsonNode = Neo4JRemoteUtil.createJSONFromNode(targetNode);
                                    if (!contains(jsonNode, nodes)) {
                                        nodes.put(jsonNode);
                                        cptNode++;
                                    }
                                }

                                JSONObject jsonRelation = Neo4JRemoteUtil.createJSONFromRelationShip(relation);
                                if (!contains(jsonRelation, edges)) {
                                    edges.put(jsonRelation);
                                    cptEdge++;
                                }
                            }
                        }
                    } else {
                        // A value that none of the three checks accepts aborts the whole query;
                        // the exception becomes a QueryFault below.
                        throw new Exception("Type unknown: " + obj.value().getClass());
                    }
                }
            }

            LOG.debug("query: \n" + query);
            LOG.debug("number of node result for query : " + query + " => " + cptNode);
            LOG.debug("number of edge result for query : " + query + " => " + cptEdge);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new QueryFault(e.getMessage(), e);
        }
        // Built only after the loop finishes; with no matches the text is {"nodes":[],"edges":[]}.
        JSONObject res = new JSONObject();
        res.put("nodes", nodes);
        res.put("edges", edges);
        GJaxbQueryResponse response = new GJaxbQueryResponse();
        response.setJsonResponse(res.toString());
        return response;
    }

    private GJaxbQueryResponse embeddedQuery(GJaxbQuery parameters) throws QueryFault {
        LOG.debug("Executing operation query");
        GraphDatabaseService graphDb = ((CoreGovEmbeddedImpl) core).getGraphDb();
        JSONArray nodes = new JSONArray();
        JSONArray edges = new JSONArray();
        try {
            String collaborationName = null, knowledgeSpaceName = null;
            if (parameters.getSelectedKnowledgeSpace() != null) {
                collaborationName = parameters.getSelectedKnowledgeSpace().getCollaborationName();
                knowledgeSpaceName = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
            }
            // Unlike the remote path, the literal string "null" is also cleared here, as well as
            // blank names.
            if ((collaborationName != null && collaborationName.trim().isEmpty()) || "null".equals(collaborationName)) {
                collaborationName = null;
            }
            if ((knowledgeSpaceName != null && knowledgeSpaceName.trim().isEmpty()) || "null".equals(knowledgeSpaceName)) {
                knowledgeSpaceName = null;
            }
            // All reading happens in one transaction; tx.success() is called before each normal
            // exit so closing marks it successful, while an exception skips it.
            try (Transaction tx = graphDb.beginTx()) {
                String query = parameters.getQuery();
                query = query.replaceAll("//n", " ");
                query = query.replaceAll("//t", " ");
                query = query.replaceAll("////'", "\"");
                Result result = graphDb.execute(query);
                int cptNode = 0, cptEdge = 0;
                while (result.hasNext()) {
                    Map<String, Object> map = result.next();
                    for (Map.Entry<String, Object> obj : map.entrySet()) {
                        if (obj.getValue() != null) {
                            // analyzeResult fills the shared arrays in place; a non-null return,
                            // which is a count, ends the query at once and the nodes and edges
                            // gathered so far are not sent.
                            GJaxbQueryResponse valueResponse = analyzeResult(obj.getValue(), nodes, edges, collaborationName, knowledgeSpaceName, parameters.getLabel(), cptNode, cptEdge);
                            if (valueResponse != null) {
                                tx.success();
                                return valueResponse;
                            }
                        } else
                            LOG.warn("obj.getValue() is null");
                    }
                }
                LOG.debug("query: \n" + query);
                // Counts come from the array lengths, because cptNode and cptEdge are passed by
                // value and the increments made inside analyzeResult never come back here.
                LOG.debug("number of node result for query : " + query + " => " + nodes.length());
                LOG.debug("number of edge result for query : " + query + " => " + edges.length());
                tx.success();
            }
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new QueryFault(e.getMessage(), e);
        }
        JSONObject res = new JSONObject();
        res.put("nodes", nodes);
        res.put("edges", edges);
        GJaxbQueryResponse response = new GJaxbQueryResponse();
        response.setJsonResponse(res.toString());
        return response;
    }

    /**
     * Classifies one result value and appends matching JSON to nodes and edges. It returns a
     * response only for a Long found directly or inside a list; null tells the caller to keep
     * going. labels is an extra filter whose entries must all match.
     */
    private GJaxbQueryResponse analyzeResult(Object obj, JSONArray nodes, JSONArray edges, String collaborationName, String knowledgeSpaceName, List<String> labels, int cptNode, int cptEdge) throws Exception {
        if (obj instanceof org.neo4j.graphdb.Node) {
            // When a collaboration is given, the node must carry both the collaboration and the
            // knowledge space labels, so a collaboration with a null space rejects every node;
            // when the collaboration is null the space is ignored. Then every entry in labels must
            // be present, and an empty list passes. Example: collaboration "C", space "K", labels
            // ["Person"], node labels {C,K,Person} is kept; with labels ["Org"] it is dropped.
            if (((collaborationName != null && Neo4JEmbeddedUtil.hasLabel((org.neo4j.graphdb.Node) obj, collaborationName)
                    && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasLabel((org.neo4j.graphdb.Node) obj, knowledgeSpaceName))

                    || collaborationName == null) && (labels.isEmpty() || labels.stream().allMatch(label -> {
                return Neo4JEmbeddedUtil.hasLabel((org.neo4j.graphdb.Node) obj, label);
            }))) {
                JSONObject jsonNode = Neo4JEmbeddedUtil.createJSONFromNode((org.neo4j.graphdb.Node) obj);
                if (!contains(jsonNode, nodes)) {
                    nodes.put(jsonNode);
                    cptNode++;
                }
            }
        } else if (obj instanceof org.neo4j.graphdb.Relationship) {
            // Same rule as for nodes, except that a label counts when either the source or the
            // target node of the relationship carries it.
            if (((collaborationName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) obj, collaborationName)
                    && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) obj, knowledgeSpaceName))

                    || collaborationName == null) && (labels.isEmpty() || labels.stream().allMatch(label -> {
                return Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) obj, label);
            }))) {
                JSONObject jsonRelation = Neo4JEmbeddedUtil.createJSONFromRelationShip((org.neo4j.graphdb.Relationship) obj);
                if (!contains(jsonRelation, edges)) {
                    edges.put(jsonRelation);
                    cptEdge++;
                }
            }
        } else if (obj instanceof org.neo4j.graphdb.Path) {
            org.neo4j.graphdb.Path path = (org.neo4j.graphdb.Path) obj;
            // Each relationship of the path must pass the scope test. Each endpoint is then
            // checked on its own against the scope and the extra labels, and the edge is added
            // even when neither endpoint was, since labels is not applied to the edge here.
            for (org.neo4j.graphdb.Relationship relation : path.relationships()) {
                if (collaborationName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel(relation, collaborationName)
                        && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel(relation, knowledgeSpaceName)
                        || collaborationName == null) {
                    if ((collaborationName != null && Neo4JEmbeddedUtil.hasLabel(relation.getStartNode(), collaborationName)
                            && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasLabel(relation.getStartNode(), knowledgeSpaceName))
                            || collaborationName == null) {
                        JSONObject jsonNode = Neo4JEmbeddedUtil.createJSONFromNode(relation.getStartNode());
                        if (((labels.isEmpty() || labels.stream().allMatch(label -> {
                            return Neo4JEmbeddedUtil.hasLabel(relation.getStartNode(), label);
                        }))) && !contains(jsonNode, nodes)) {
                            nodes.put(jsonNode);
                            cptNode++;
                        }
                    }
                    if ((collaborationName != null && Neo4JEmbeddedUtil.hasLabel(relation.getEndNode(), collaborationName)
                            && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasLabel(relation.getEndNode(), knowledgeSpaceName))
                            || collaborationName == null) {
                        JSONObject jsonNode = Neo4JEmbeddedUtil.createJSONFromNode(relation.getEndNode());
                        if (((labels.isEmpty() || labels.stream().allMatch(label -> {
                            return Neo4JEmbeddedUtil.hasLabel(relation.getEndNode(), label);
                        }))) && !contains(jsonNode, nodes)) {
                            nodes.put(jsonNode);
                            cptNode++;
                        }
                    }
                    JSONObject jsonRelation = Neo4JEmbeddedUtil.createJSONFromRelationShip(relation);
                    if (!contains(jsonRelation, edges)) {
                        edges.put(jsonRelation);
                        cptEdge++;
                    }
                }
            }
        } else if (obj instanceof Wrappers.SeqWrapper) {
            // A Scala sequence wrapper, as produced for collection columns; only Relationship
            // elements are considered and other elements are passed over.
            Wrappers.SeqWrapper seq = (Wrappers.SeqWrapper) obj;
            Wrappers.IteratorWrapper it = seq.iterator();
            while (it.hasNext()) {
                Object elmt = it.next();
                if (elmt instanceof org.neo4j.graphdb.Relationship) {
                    if (collaborationName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) elmt, collaborationName)
                            && knowledgeSpaceName != null && Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) elmt, knowledgeSpaceName)
                            || collaborationName == null) {
                        // With extra labels given, the edge is skipped unless each label is found
                        // on its source or target node.
                        if (!labels.isEmpty() && !labels.stream().allMatch(label -> {
                            return Neo4JEmbeddedUtil.hasSourceOrTargetNodeWithLabel((org.neo4j.graphdb.Relationship) elmt, label);
                        })) {
                            continue;
                        }
                        JSONObject jsonRelation = Neo4JEmbeddedUtil.createJSONFromRelationShip((org.neo4j.graphdb.Relationship) elmt);
                        if (!contains(jsonRelation, edges)) {
                            edges.put(jsonRelation);
                            cptEdge++;
                        }
                    } else {
                        throw new Exception("Not implemented for now: " + elmt.getClass());
                    }
                }
            }
        } else if (obj instanceof Long) {
            // A count result such as 42 yields {"long":42}, and embeddedQuery returns it directly
            // instead of the graph.
            JSONObject res = new JSONObject();
            res.put("long", (Long) obj);
            GJaxbQueryResponse response = new GJaxbQueryResponse();
            response.setJsonResponse(res.toString());
            return response;
        } else if (obj instanceof List) {
            // Nested lists are walked with the same arrays and filters; the first count found in
            // them wins and stops the walk.
            List<Object> resps = (List<Object>) obj;
            for (Object r : resps) {
                GJaxbQueryResponse response = analyzeResult(r, nodes, edges, collaborationName, knowledgeSpaceName, labels, cptNode, cptEdge);
                if (response != null)
                    return response;
            }
        } else {
            // Any other type aborts the query, and embeddedQuery turns the exception into a
            // QueryFault.
            throw new Exception("Type unknown: " + obj.getClass());
        }
        return null;
    }

    /**
     * Linear scan comparing the "id" values with equals, so ids only match when they have the same
     * boxed type; for existing ids 3 and 7, a new object with id 7 gives true. Each check costs
     * one pass, so building n entries takes about n squared comparisons. JSONObject.get throws
     * when "id" is absent, so every object compared must have one.
     */
    private boolean contains(JSONObject jsonNode, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            if (obj.get("id").equals(jsonNode.get("id"))) {
                return true;

            }
        }
        return false;
    }

}
