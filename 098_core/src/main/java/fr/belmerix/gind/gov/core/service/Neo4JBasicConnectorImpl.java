/*
 * Runs a caller-supplied Cypher read query through the driver held by the core. When a
 * collaboration or knowledge space is given, it first adds matching labels to every node pattern
 * in the MATCH clauses. Returned nodes, relationships and the members of returned paths are
 * converted to JSON and gathered into "nodes" and "edges" arrays, with duplicates removed by their
 * "id" value. The core passed in must be a CoreGovImpl, because the driver is fetched through that
 * cast.
 */
package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.util.CoreGovDriverConnectorUtil;
import fr.belmerix.gind.gov.core.util.Neo4JModelConverterHelper;
import fr.belmerix.gind.gov.core.util.query.MatchWhere;
import fr.belmerix.gind.gov.core.util.query.QueryStructure;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.neo4j.FaultMessage;
import fr.weltavo.emac.neo4j.Neo4J;

import jakarta.jws.WebService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.driver.Driver;
import org.neo4j.driver.Session;
import org.neo4j.driver.types.Node;
import org.neo4j.driver.types.Path;
import org.neo4j.driver.types.Relationship;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "neo4jService", portName = "neo4jSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/neo4j/", endpointInterface = "fr.weltavo.emac.neo4j.Neo4J")

public class Neo4JBasicConnectorImpl implements Neo4J {

	private static final Logger LOG = LoggerFactory.getLogger(Neo4JBasicConnectorImpl.class.getName());

	private CoreGov core = null;

	public Neo4JBasicConnectorImpl(CoreGov core) throws Exception {
		this.core = core;
	}

	public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
		return remoteQuery(parameters);
	}

	private GJaxbQueryResponse remoteQuery(GJaxbQuery parameters) throws FaultMessage {
		LOG.debug("Executing operation query");
		// Throws ClassCastException if the core is not a CoreGovImpl; this happens before the try,
		// so it is not turned into a FaultMessage.
		Driver driver = ((CoreGovImpl) core).getDriver();
		JSONArray nodes = new JSONArray();
		JSONArray edges = new JSONArray();

		// The session is closed by try-with-resources whether the query succeeds or throws.
		try (Session session = driver.session()) {
			String collaborationName = null;
			String knowledgeSpaceName = null;
			if (parameters.getSelectedKnowledgeSpace() != null) {
				collaborationName = parameters.getSelectedKnowledgeSpace().getCollaborationName();
				knowledgeSpaceName = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
			}
			// Blank names count as absent, so no empty backquoted label is added later.
			if (collaborationName != null && collaborationName.trim().isEmpty()) {
				collaborationName = null;
			}
			if (knowledgeSpaceName != null && knowledgeSpaceName.trim().isEmpty()) {
				knowledgeSpaceName = null;
			}

			String query = parameters.getQuery();

			// If the parameters are valid we add a kind of security filter to the query....
			query = addCollaborationAndKnowledgeFilterToQuery(collaborationName, knowledgeSpaceName, query);
			Neo4JResult result = CoreGovDriverConnectorUtil.executeQuery(driver, session, query, collaborationName, knowledgeSpaceName);

			for (Neo4JRecord record : result.getRecords()) {
				for (Node node : record.getNodes()) {
					JSONObject jsonNode = Neo4JModelConverterHelper.createJSONFromNode(node);
					// contains scans the whole array, so deduplication costs time proportional to
					// nodes times records.
					if (!contains(jsonNode, nodes)) {
						nodes.put(jsonNode);
					}
				}
				for (Relationship relationship : record.getRelations()) {
					JSONObject jsonRelation = Neo4JModelConverterHelper.createJSONFromRelationShip(relationship);
					if (!contains(jsonRelation, edges)) {
						edges.put(jsonRelation);
					}
				}
				// For each relationship in a path, both end nodes are fetched again by id in the
				// same session. A path with no relationships adds nothing.
				for (Path path : record.getPaths()) {
					for (Relationship relation : path.relationships()) {
						Node sourceNode = CoreGovDriverConnectorUtil.getNeo4jNodeByID(((CoreGovImpl) core).getDriver(), session, relation.startNodeId());
						JSONObject jsonSourceNode = Neo4JModelConverterHelper.createJSONFromNode(sourceNode);
						if (!contains(jsonSourceNode, nodes)) {
							nodes.put(jsonSourceNode);
						}

						Node targetNode = CoreGovDriverConnectorUtil.getNeo4jNodeByID(((CoreGovImpl) core).getDriver(), session, relation.endNodeId());
						JSONObject jsonTargetNode = Neo4JModelConverterHelper.createJSONFromNode(targetNode);
						if (!contains(jsonTargetNode, nodes)) {
							nodes.put(jsonTargetNode);
						}

						JSONObject jsonRelation = Neo4JModelConverterHelper.createJSONFromRelationShip(relation);
						if (!contains(jsonRelation, edges)) {
							edges.put(jsonRelation);
						}
					}
				}
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			// Any failure, whether from filtering, execution or conversion, reaches the caller as
			// a FaultMessage carrying the original message and cause.
			throw new FaultMessage(e.getMessage(), null, e);
		}

		// For a query returning one relationship between two nodes, the result is a JSON object
		// holding two entries in "nodes" and one in "edges".
		JSONObject res = new JSONObject();
		res.put("nodes", nodes);
		res.put("edges", edges);

		GJaxbQueryResponse response = new GJaxbQueryResponse();
		response.setJsonResponse(res.toString());

		return response;
	}

	/**
	 * Builds a label suffix, then inserts it into each parenthesised pattern of every MATCH. With
	 * names c and k, "(n)" becomes "(n:`c`:`k`)" and "(n:Doc {name:'x'})" becomes "(n:Doc:`c`:`k`
	 * {name:'x'})". Each name is lower-cased after passing through RegExpHelper.
	 */
	private String addCollaborationAndKnowledgeFilterToQuery(String collaborationName, String knowledgeSpaceName, String query) {
		String labelsToAdd = "";

		// We add labels for parameters
		if (collaborationName != null) {
			labelsToAdd += ":`" + RegExpHelper.toRegexFriendlyName(collaborationName).toLowerCase() + "`";
		}
		if (knowledgeSpaceName != null) {
			labelsToAdd += ":`" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName).toLowerCase() + "`";
		}

		// With neither name set, the query is returned unchanged.
		if (!labelsToAdd.isBlank()) {
			// We analyze the received query
			QueryStructure qs = QueryStructure.analyzeReadQuery(query);
			// If the query cannot be analysed, only a warning is logged and the original query
			// text is returned.
			if (qs != null) {
				// We update each start match with the labels.
				for (MatchWhere mw : qs.getMatchWheres()) {
					String match_q = mw.getMatch();
					// Matches an opening parenthesis, everything up to the next closing one, and
					// any closing parentheses that follow.
					Pattern p = Pattern.compile("\\(([^\\)]*)\\)*");
					Matcher m = p.matcher(match_q);
					while (m.find()) {
						String old_node = m.group(0);
						String new_node = new String(old_node);
						// A node pattern with properties gets the labels just before its brace.
						// Without a brace, the labels go before every closing parenthesis in the
						// matched text.
						if (new_node.indexOf("{") > 0) {
							new_node = new_node.replaceFirst("\\s*\\{", Matcher.quoteReplacement(labelsToAdd) + " {");
						} else {
							new_node = new_node.replace(")", labelsToAdd + ")");
						}
						// replace rewrites every identical occurrence at once, while the matcher
						// keeps scanning the unmodified original text. A repeated identical
						// pattern is therefore a no-op on its later finds.
						match_q = match_q.replace(old_node, new_node);
					}
					// Writing the match back is what makes qs.toString() below include the added
					// labels.
					mw.setMatch(match_q);
				}
				query = qs.toString();
			} else {
				LOG.warn("Impossible to analyze read cypher query");
			}
		}
		return query;
	}

	/**
	 * Equality is by the "id" value alone; both objects must have an "id" key, or org.json's get
	 * throws JSONException.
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
