/*
 * Builds Cypher queries over a Neo4j graph whose nodes and edges are keyed by modelNodeId and
 * modelEdgeId properties, and runs them. Each id is first scoped by createIdUsingCollaboration,
 * then escaped before it is placed between quotes in the query text. Every query runs through
 * execute, which uses the caller's session when it is open and otherwise opens and closes its own.
 * Lookup and update methods take the single record from Neo4JResult and return null when there is
 * none.
 */
package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.service.HierarchicalNode;
import fr.belmerix.gind.gov.core.service.Neo4JResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.List;

import javax.xml.namespace.QName;

import org.neo4j.driver.Driver;
import org.neo4j.driver.Result;
import org.neo4j.driver.Session;
import org.neo4j.driver.types.Node;
import org.neo4j.driver.types.Relationship;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless helper whose static methods share only the logger, so they can be called from any
 * thread that holds its own session.
 */
public class CoreGovDriverConnectorUtil {

    private static Logger LOG = LoggerFactory.getLogger(CoreGovDriverConnectorUtil.class.getName());

    /**
     * Returns the id scoped by collaboration and knowledge space, so the same model id can exist
     * once per scope. Ids starting with "user" or "collaboration" come back exactly as given, and
     * so do ids when both names are null. For example, "task1_c__old" with both names null stays
     * "task1_c__old", but with a collaboration name it becomes "task1" plus "_c__" and the
     * friendly name. A null or blank id throws before anything else runs.
     */
    public static String createIdUsingCollaboration(String id, String collaborationName, String knowledgeSpaceName) throws Exception {
        String newId = id;
        if (id == null || id.isBlank())
            throw new Exception("Id cannot be null or empty !!!");
        // Existing suffixes are cut off first, so re-scoping an id that is already scoped replaces
        // its suffix instead of stacking a second one.
        id = cleanId(id);
        String suffixe = "";
        if (collaborationName != null)
            suffixe += "_c__" + RegExpHelper.toRegexFriendlyName(collaborationName);
        if (knowledgeSpaceName != null)
            suffixe += "_k__" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName);
        // This check uses the cleaned id, but newId still holds the original, so an exempt id
        // keeps any suffix it had.
        if (!id.startsWith("user") && !id.startsWith("collaboration")) {
            if (!id.contains(suffixe))
                newId = id + suffixe;
            else if (suffixe.length() > 0)
                LOG.warn("id contains already collaboration name and/or knownledgespace name !!!");
        }
        return newId;
    }

    /**
     * Cuts at the first "_c__" and then at the first "_k__". For example, "a_k__b_c__c" becomes
     * "a_k__b" and then "a". A null id throws NullPointerException.
     */
    public static String cleanId(String id) {
        if (id.contains("_c__"))
            id = id.substring(0, id.indexOf("_c__"));
        if (id.contains("_k__"))
            id = id.substring(0, id.indexOf("_k__"));
        return id;
    }

    // Escapes a value so it can be placed safely inside a quoted Cypher string literal
    private static String escapeCypherString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for the quotes that follow are
        // not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    // Escapes a value so it can be placed inside a backtick-quoted Cypher identifier
    private static String escapeCypherIdentifier(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("`", "``");
    }

    /**
     * Returns null without touching the database when the query is null. Any exception from run
     * propagates after the finally block has closed a session that was opened here.
     */
    protected static Neo4JResult execute(Driver driver, Session currentSession, String query) {
        Neo4JResult neo4jResult = null;
        System.out.println("query: " + query);
        LOG.debug("query: " + query);
        if (query != null) {
            Result result = null;
            Session executableSession = null;
            boolean needToBeClosed = true;
            try {
                // A caller's open session, which may carry a transaction, is reused and left open.
                // Otherwise a new session is opened here, and this method owns it and must close
                // it.
                if (currentSession != null && currentSession.isOpen()) {
                    executableSession = currentSession;
                    needToBeClosed = false;
                } else {
                    executableSession = driver.session();
                    needToBeClosed = true;
                }
                result = executableSession.run(query);
                neo4jResult = new Neo4JResult(result);
            } finally {
                if (needToBeClosed && executableSession != null) {
                    executableSession.close();
                }
            }
        }
        return neo4jResult;
    }

    public static Neo4JResult executeQuery(Driver driver, Session currentSession, String query, String collaborationName,
            String knowledgeSpaceName) {
        if (query != null) {
            // These are regular expressions that match literal slash sequences. "//n" and "//t"
            // become spaces, and four slashes followed by a quote become a double quote.
            query = query.replaceAll("//n", " ").replaceAll("//t", " ").replaceAll("////'", "\"");
            // Placeholders are replaced only when the matching name is given. With a null name,
            // "${collaboration}" or "${knowledgeSpace}" stays in the query text.
            if (collaborationName != null)
                query = query.replace("${collaboration}", RegExpHelper.toRegexFriendlyName(collaborationName));
            if (knowledgeSpaceName != null)
                query = query.replace("${knowledgeSpace}", RegExpHelper.toRegexFriendlyName(knowledgeSpaceName));
        }
        return execute(driver, currentSession, query);
    }

    public static Node getNeo4jNodeByID(Driver driver, Session currentSession, long id) {
        // The id is a long, so it is concatenated as a number and needs no quoting or escaping.
        String query = "match (n) where ID(n) = " + id + " return n";
        Neo4JResult result = execute(driver, currentSession, query);
        Node foundNode = null;
        if (result.getSingleRecord() != null) {
            foundNode = result.getSingleRecord().getSingleNode();
        }
        return foundNode;
    }

    public static Node findNode(Driver driver, Session currentSession, String nodelNodeId, String collaborationName,
            String knowledgeSpaceName) throws Exception {
        Node foundNode = null;
        // The id is scoped here, so callers pass the raw model id along with the same
        // collaboration and knowledge space they used when creating the node.
        String validId = escapeCypherString(createIdUsingCollaboration(nodelNodeId, collaborationName, knowledgeSpaceName));

        // The optional match keeps the node in the result even when it has no outgoing Compose
        // link. In that case n_parent is absent, which is what the size check below relies on.
        String query = "match (n { modelNodeId: '" + validId + "' }) "
                + "optional match (n)-[r:" + Neo4JReqConstant.uml("Compose") + "]->(n_parent) " + "return distinct n, n_parent";

        Neo4JResult result = execute(driver, currentSession, query);
        if (result.getSingleRecord() != null) {
            Node node = result.getSingleRecord().getNodes().get(0);
            Node parentNode = result.getSingleRecord().getNodes().size() == 2 ? result.getSingleRecord().getNodes().get(1) : null;
            foundNode = new HierarchicalNode(node, parentNode);
        }
        return foundNode;
    }

    public static void deleteNode(Driver driver, Session currentSession, String nodelNodeId, String collaborationName, String knowledgeSpaceName)
            throws Exception {
        String validId = escapeCypherString(createIdUsingCollaboration(nodelNodeId, collaborationName, knowledgeSpaceName));
        // Detach delete also removes every relationship attached to the node. Without it, deleting
        // a node that still has edges fails in Neo4j.
        String query = "match (n { modelNodeId: '" + validId + "' }) " + "detach delete n";
        execute(driver, currentSession, query);
    }

    public static Relationship findRelationship(Driver driver, Session currentSession, String modelEdgeId, String collaborationName,
            String knowledgeSpaceName) throws Exception {
        Relationship foundRelation = null;
        String validId = escapeCypherString(createIdUsingCollaboration(modelEdgeId, collaborationName, knowledgeSpaceName));

        // The relationship pattern has no direction, so it matches the edge whether it is read
        // from source or target.
        String query = "match (n1)-[r { modelEdgeId: '" + validId + "' }]-(n2) return distinct r";
        Neo4JResult result = execute(driver, currentSession, query);
        if (result.getSingleRecord() != null) {
            foundRelation = result.getSingleRecord().getSingleRelationShip();
        }
        return foundRelation;
    }

    public static void deleteRelationship(Driver driver, Session currentSession, String modelEdgeId, String collaborationName,
            String knowledgeSpaceName) throws Exception {
        String validId = escapeCypherString(createIdUsingCollaboration(modelEdgeId, collaborationName, knowledgeSpaceName));
        if (validId == null || validId.equals("null")) {
            System.out.println("test");
        }
        String query = "match (n1)-[r { modelEdgeId: '" + validId + "' }]-(n2) delete r";
        execute(driver, currentSession, query);
    }

    public static Node createAndIndexNode(Driver driver, Session currentSession, GJaxbNode jaxbNode, String collaboration,
            String knowledge, List<String> labels) throws Exception {
        Node node = null;
        String validId = escapeCypherString(createIdUsingCollaboration(jaxbNode.getId(), collaboration, knowledge));
        // MERGE creates the node when no node carries this modelNodeId and reuses it otherwise.
        // The set clause and remove clause are then applied in both cases.
        String query = " MERGE (n { modelNodeId: '" + validId + "' }) " + " set "
                + Neo4JModelConverterHelper.setLabelsAndPropertiesOnNeo4JNode(jaxbNode, collaboration, knowledge, labels) + " remove n"
                + Neo4JModelConverterHelper.manageStatusOnNeo4JNode(jaxbNode.getStatus()) + " return n";
        try {
            Neo4JResult result = execute(driver, currentSession, query);
            if (result.getSingleRecord() != null) {
                node = result.getSingleRecord().getSingleNode();
            }
            return node;
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static Node updateNeo4JNodeFromGJaxbNode(Driver driver, Session currentSession, GJaxbNode model, String collaboration,
            String knowledge, List<String> labels) throws Exception {
        String set = Neo4JModelConverterHelper.setLabelsAndPropertiesOnNeo4JNode(model, collaboration, knowledge, labels);
        String validId = escapeCypherString(createIdUsingCollaboration(model.getId(), collaboration, knowledge));
        String query = null;
        {
            // This query quotes the id with double quotes, and escapeCypherString also escapes
            // those. Any existing outgoing Compose relationship is deleted before the new labels
            // and properties are set. If no node matches, no record comes back and the method
            // returns null.
            query = "match (n { modelNodeId : \"" + validId + "\"}) "
                    + " optional match (n)-[r:" + Neo4JReqConstant.uml("Compose") + " ]->(n_parent) delete r  set " + set + " remove n"
                    + Neo4JModelConverterHelper.manageStatusOnNeo4JNode(model.getStatus()) + " return n";
        }
        Neo4JResult result = execute(driver, currentSession, query);
        Node n = null;
        if (result.getSingleRecord() != null) {
            n = result.getSingleRecord().getSingleNode();
        }
        return n;
    }

    public static Relationship createEdge(Driver driver, Session currentSession, String modelEdgeId, String type, String sourceModelEdgeId,
            String targetModelEdgeId, String collaboration, String knowledge) throws Exception {
        if (type == null) {
            throw new Exception("Type cannot be null");
        }
        if (sourceModelEdgeId == null) {
            throw new Exception("Source cannot be null");
        }
        if (targetModelEdgeId == null) {
            throw new Exception("Target cannot be null");
        }
        // Source and target ids are scoped with the same collaboration and knowledge space as the
        // edge id, so they must refer to nodes created in that scope.
        String validId = escapeCypherString(createIdUsingCollaboration(modelEdgeId, collaboration, knowledge));
        String validSourceId = escapeCypherString(createIdUsingCollaboration(sourceModelEdgeId, collaboration, knowledge));
        String validTargetId = escapeCypherString(createIdUsingCollaboration(targetModelEdgeId, collaboration, knowledge));

        // The type is backtick-quoted as the relationship type. property_name holds only its QName
        // local part, so "{ns}Compose" and "Compose" both store "Compose". If either endpoint is
        // missing, MATCH yields no rows and no relationship is returned.
        String query = "MATCH (n1 { modelNodeId: '" + validSourceId + "' }), (n2 { modelNodeId: '" + validTargetId
                + "' }) MERGE (n1)-[r:`" + escapeCypherIdentifier(type) + "` { modelEdgeId: '" + validId + "', property_name: '"
                + escapeCypherString(QName.valueOf(type).getLocalPart()) + "' } ]->(n2) RETURN r";
        Neo4JResult result = execute(driver, currentSession, query);
        Relationship relation = null;
        if (result.getSingleRecord() != null) {
            relation = result.getSingleRecord().getSingleRelationShip();
        }

        // The fallback matches only the source. MERGE then creates the whole pattern, including a
        // target node holding just modelNodeId, when that pattern is not already there. If the
        // source is missing as well, the result is still null.
        if (relation == null) {
            // Saving without source and/or target
            query = "MATCH (n1 { modelNodeId: '" + validSourceId + "' }) MERGE (n1)-[r:`" + escapeCypherIdentifier(type) + "` { modelEdgeId: '"
                    + validId + "', property_name: '" + escapeCypherString(QName.valueOf(type).getLocalPart())
                    + "' } ]->(n2 { modelNodeId: '" + validTargetId + "' }) RETURN r";
            result = execute(driver, currentSession, query);
            if (result.getSingleRecord() != null) {
                relation = result.getSingleRecord().getSingleRelationShip();
            }
        }
        return relation;
    }

    public static Relationship updateNeo4JEdgeFromGJaxbEdge(Driver driver, Session currentSession, GJaxbEdge model, String sourceModelEdgeId,
            String targetModelEdgeId, String collaboration, String knowledge) throws Exception {
        if (model.getType() == null) {
            throw new Exception("Type cannot be null");
        }
        if (sourceModelEdgeId == null) {
            throw new Exception("Source cannot be null");
        }
        if (targetModelEdgeId == null) {
            throw new Exception("Target cannot be null");
        }
        String params = Neo4JModelConverterHelper.setLabelsAndPropertiesOnNeo4JRelationShip(model);

        String validId = escapeCypherString(createIdUsingCollaboration(model.getId(), collaboration, knowledge));
        String validSourceId = escapeCypherString(createIdUsingCollaboration(sourceModelEdgeId, collaboration, knowledge));
        String validTargetId = escapeCypherString(createIdUsingCollaboration(targetModelEdgeId, collaboration, knowledge));

        // Unlike createEdge, there is no fallback here. When either endpoint node is missing,
        // nothing is merged and null is returned.
        String query = "MATCH (n1 { modelNodeId: '" + validSourceId + "' }), (n2 { modelNodeId: '" + validTargetId + "' }) "
                + "MERGE (n1)-[r:`" + escapeCypherIdentifier(model.getType().toString()) + "` { modelEdgeId: '" + validId + "' } ]->(n2) ";
        // SET is added only when there are properties to write, because a bare SET keyword is not
        // valid Cypher.
        if (params.length() > 0) {
            query += "SET " + params;
        }
        query += " return r";
        Relationship relation = null;
        Neo4JResult result = execute(driver, currentSession, query);
        if (result.getSingleRecord() != null) {
            relation = result.getSingleRecord().getSingleRelationShip();
        }
        return relation;
    }

}
