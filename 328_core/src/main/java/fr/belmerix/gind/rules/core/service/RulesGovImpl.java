/*
 * Implements the rules SOAP endpoint on top of the core governance graph service. Rules and rule
 * games are stored as nodes typed rule and rulesGame, linked by includedIn edges that run from
 * rule to game. publishRules creates any missing game nodes, then each rule node and its edges,
 * while unpublishRules removes those edges and nodes. apply loads rule queries either by game or
 * by rule name, sorts them by their order property, runs each one, and merges the returned nodes
 * and edges by id. The two listing operations read every rule and game node with no knowledge
 * space filter, and each read is a query string built from values passed through escapeLiteral or
 * escapeLabel.
 */
package fr.belmerix.gind.rules.core.service;

import fr.belmerix.gind.gov.core.service.AbstractCoreGov;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNodeResponse;
import fr.belmerix.gind.gov.core_gov.ObjectFactory;
import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbApplyResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGames;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGamesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbRule;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRulesResponse;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.gov.core_gov.RemoveEdgeFault;
import fr.weltavo.emac.gov.core_gov.RemoveNodeFault;
import fr.weltavo.emac.gov.core_gov.UpdateNodeFault;
import fr.weltavo.emac.gov.rules_gov.ApplyFault;
import fr.weltavo.emac.gov.rules_gov.GetRulesFault;
import fr.weltavo.emac.gov.rules_gov.GetRulesGamesFault;
import fr.weltavo.emac.gov.rules_gov.PublishRulesFault;
import fr.weltavo.emac.gov.rules_gov.RulesGov;
import fr.weltavo.emac.gov.rules_gov.UnpublishRulesFault;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jakarta.jws.WebService;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "rules_gov", 
			portName = "rules_govSOAP", 
			targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", 
			endpointInterface = "fr.weltavo.emac.gov.rules_gov.RulesGov")
public class RulesGovImpl implements RulesGov {

	/**
	 * The local parts of these names also build the label queries in getRules and getRuleGames,
	 * e.g. "Match (n:rule) return n;".
	 */
	private static final QName QNAME_RULE_TYPE = new QName("rule");
	private static final QName QNAME_RULE_GAME_TYPE = new QName("rulesGame");
	private static final Logger LOG = LoggerFactory.getLogger(RulesGovImpl.class.getName());
	private ObjectFactory factory = new ObjectFactory();
	private AbstractCoreGov coreGov = null;

	public RulesGovImpl(AbstractCoreGov coreGov) {
		this.coreGov = coreGov;
	}

	/**
	 * Returns the ids the core service reports for the created rule nodes, in request order. The
	 * first exception stops the loop, and the outer catch rethrows it as PublishRulesFault.
	 */
	@Override
	public GJaxbPublishRulesResponse publishRules(GJaxbPublishRules parameters) throws PublishRulesFault {
		GJaxbPublishRulesResponse res = new GJaxbPublishRulesResponse();
		try {
			res.setRulesId(new GJaxbPublishRulesResponse.RulesId());
			// Both names stay null when no space is selected, and every lookup and update then
			// receives those nulls.
			String collab = null;
			String knowledge = null;
			if (parameters.getSelectedKnowledgeSpace() != null) {
				collab = parameters.getSelectedKnowledgeSpace().getCollaborationName();
				knowledge = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
			}
			List<GJaxbRule> rules = parameters.getRule();
			for (GJaxbRule rule : rules) {
				for (String rulesGame : rule.getRulesGameName()) {
					// A game with this name property already in the space is not created again.
					List<GJaxbNode> existingRulesGames = coreGov.findMultipleNodes(
							"match (rl:rulesGame { property_name: '" + escapeLiteral(rulesGame) + "'}) return rl;", collab, knowledge);
					if (existingRulesGames != null && !existingRulesGames.isEmpty()) {
						continue;
					}

					// Register rulesGame in order to link to rule
					GJaxbUpdateNode updateNode = new GJaxbUpdateNode();
					GJaxbNode rulesGameNode = new GJaxbNode();
					rulesGameNode.setType(QNAME_RULE_GAME_TYPE);
					// The random suffix makes the node id unrelated to the game name, so later
					// lookups go by the name property.
					rulesGameNode.setId("rulesGame_" + UUID.randomUUID());
					rulesGameNode.getProperty().add(GenericModelHelper.createProperty("name", rulesGame));
					updateNode.setNode(rulesGameNode);
					// The type's local part is "rulesGame", the same text as the literal label
					// added next.
					updateNode.getLabel().add(rulesGameNode.getType().getLocalPart().toString());
					updateNode.getLabel().add("rulesGame");
					updateNode.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					updateNode.setStatus(GJaxbStatusType.ACTIVE);
					if (parameters.getSelectedKnowledgeSpace() != null) {
						updateNode.getSelectedKnowledgeSpace().setCollaborationName(collab);
						updateNode.getSelectedKnowledgeSpace().setKnowledgeName(knowledge);
					}
					updateNode.setCreateIfNotExist(true);
					coreGov.updateNode(updateNode);
				}

				// Register rule
				GJaxbUpdateNode updateNode = new GJaxbUpdateNode();
				GJaxbNode ruleNode = new GJaxbNode();
				ruleNode.setId("rule_" + UUID.randomUUID());
				ruleNode.getProperty().add(GenericModelHelper.createProperty("name", rule.getName()));
				ruleNode.setType(QNAME_RULE_TYPE);
				String ruleValue = rule.getRule();
				// Placeholders are replaced only when both names are set; e.g. "match
				// (n:${collaboration})" with collaboration "c1" is stored as "match (n:c1)".
				// Otherwise the text is stored with the placeholders left in.
				if (parameters.getSelectedKnowledgeSpace() != null && parameters.getSelectedKnowledgeSpace().getCollaborationName() != null
						&& parameters.getSelectedKnowledgeSpace().getKnowledgeName() != null) {
					ruleValue = rule.getRule().replace("${collaboration}", parameters.getSelectedKnowledgeSpace().getCollaborationName())
							.replace("${knowledgeSpace}", parameters.getSelectedKnowledgeSpace().getKnowledgeName());
				}
				ruleNode.getProperty().add(GenericModelHelper.createProperty("rule", ruleValue));
				ruleNode.getProperty().add(GenericModelHelper.createProperty("description", rule.getDescription()));
				// The order is stored as text; apply parses it back with Integer.parseInt to sort
				// the queries.
				ruleNode.getProperty().add(GenericModelHelper.createProperty("order", String.valueOf(rule.getOrder())));
				updateNode.setNode(ruleNode);
				updateNode.getLabel().add(ruleNode.getType().getLocalPart().toString());
				updateNode.getLabel().add("rule");
				updateNode.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				updateNode.setStatus(GJaxbStatusType.ACTIVE);
				if (parameters.getSelectedKnowledgeSpace() != null) {
					updateNode.getSelectedKnowledgeSpace().setCollaborationName(collab);
					updateNode.getSelectedKnowledgeSpace().setKnowledgeName(knowledge);
				}
				updateNode.setCreateIfNotExist(true);

				try {
					GJaxbUpdateNodeResponse updateNodeResponse = coreGov.updateNode(updateNode);
					res.getRulesId().getId().add(updateNodeResponse.getId());
				} catch (UpdateNodeFault e) {
					LOG.warn(e.getMessage(), e);
					// The fault is logged here, then wrapped again by the outer catch.
					throw e;
				}

				// Link rulesGame & rule
				GJaxbEdge edge = new GJaxbEdge();
				// The source is the locally built node, so the edge uses the generated "rule_..."
				// id rather than the id returned by updateNode.
				edge.setSource(ruleNode);
				for (String rulesGame : rule.getRulesGameName()) {
					// get(0) relies on the game node existing by now, because the earlier loop
					// either found it or created it; if several nodes match, the first one is
					// taken.
					GJaxbNode rulesGameNode = coreGov
							.findMultipleNodes("match (rl:rulesGame { property_name: '" + escapeLiteral(rulesGame) + "'}) return rl;",
									collab, knowledge)
							.get(0);
					edge.setTarget(rulesGameNode);
					edge.setType(new QName("includedIn"));
					GJaxbUpdateEdge updateEdge = new GJaxbUpdateEdge();
					updateEdge.setEdge(edge);
					updateEdge.setSourceNodeId(edge.getSource().getId());
					updateEdge.setTargetNodeId(edge.getTarget().getId());
					updateEdge.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					if (parameters.getSelectedKnowledgeSpace() != null) {
						updateEdge.getSelectedKnowledgeSpace()
								.setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
						updateEdge.getSelectedKnowledgeSpace()
								.setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
					}
					updateEdge.setCreateIfNotExist(true);
					// The id has the form "specModel_<rule id>_<game node id>"; unpublishRules
					// rebuilds this shape to remove the edge.
					edge.setId("specModel_" + edge.getSource().getId() + "_" + edge.getTarget().getId());
					coreGov.updateEdge(updateEdge);
				}
			}

			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new PublishRulesFault(e.getMessage(), e);
		}
	}

	/**
	 * Remove faults from the core service are only logged, so the loop moves on to the next edge
	 * or node. Any other exception aborts and becomes UnpublishRulesFault. The response's id list
	 * is created but never filled.
	 */
	@Override
	public GJaxbUnpublishRulesResponse unpublishRules(GJaxbUnpublishRules parameters) throws UnpublishRulesFault {
		GJaxbUnpublishRulesResponse res = new GJaxbUnpublishRulesResponse();
		try {
			res.setRulesId(new GJaxbUnpublishRulesResponse.RulesId());
			for (GJaxbRule rule : parameters.getRule()) {
				GJaxbRemoveNode removeNode = new GJaxbRemoveNode();
				// Without a selected space, the removal carries no space, and the lookup below
				// passes null names.
				if (parameters.getSelectedKnowledgeSpace() != null) {
					removeNode.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					removeNode.getSelectedKnowledgeSpace()
							.setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
					removeNode.getSelectedKnowledgeSpace()
							.setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
				}
				for (String rg : rule.getRulesGameName()) {
					GJaxbRemoveEdge removeEdge = new GJaxbRemoveEdge();
					if (parameters.getSelectedKnowledgeSpace() != null) {
						removeEdge.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
						removeEdge.getSelectedKnowledgeSpace()
								.setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
						removeEdge.getSelectedKnowledgeSpace()
								.setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
					}
					// The game node is looked up only to rebuild the edge id. When no node is
					// found, the raw game name is used in its place, e.g. "specModel_r1_g1".
					List<GJaxbNode> rgNodes = coreGov.findMultipleNodes(
							"match (rl:rulesGame { property_name: '" + escapeLiteral(rg) + "'}) return rl;",
							removeNode.getSelectedKnowledgeSpace() != null ? removeNode.getSelectedKnowledgeSpace().getCollaborationName() : null,
							removeNode.getSelectedKnowledgeSpace() != null ? removeNode.getSelectedKnowledgeSpace().getKnowledgeName() : null);
					removeEdge.setId("specModel_" + rule.getId() + "_"
							+ (rgNodes != null && !rgNodes.isEmpty() ? rgNodes.get(0).getId() : rg));
					try {
						coreGov.removeEdge(removeEdge);
					} catch (RemoveEdgeFault e) {
						LOG.warn(e.getMessage(), e);
					}

					// Try to remove edges and rules game
					removeNode.setId(rg);
					try {
						coreGov.removeNode(removeNode);
					} catch (RemoveNodeFault e) {
						LOG.warn(e.getMessage(), e);
					}

				}

				// Try to remove edges & rule
				removeNode.setId(rule.getId());
				try {
					coreGov.removeNode(removeNode);
				} catch (RemoveNodeFault e) {
					LOG.warn(e.getMessage(), e);
				}
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new UnpublishRulesFault(e.getMessage(), e);
		}
	}

	/**
	 * Reads the selected space without a null check, so requests must carry one. When
	 * rulesGameName is set, the rule name is ignored.
	 */
	@Override
	public GJaxbApplyResponse apply(GJaxbApply parameters) throws ApplyFault {
		GJaxbApplyResponse res = new GJaxbApplyResponse();
		try {
			List<Map.Entry<Integer, String>> queries = new ArrayList<Map.Entry<Integer, String>>();
					
			String additionalLabels = "";
			String collab = null;
			String knowledge = null;
			if (parameters.getSelectedKnowledgeSpace().getCollaborationName() != null) {
				collab = parameters.getSelectedKnowledgeSpace().getCollaborationName();
				// Each name becomes a backtick-quoted extra label; collaboration "c" and knowledge
				// "k" give ":`c`:`k`", which both match patterns below append.
				additionalLabels += ":`" + escapeLabel(collab) + "`";
			}
			if (parameters.getSelectedKnowledgeSpace().getKnowledgeName() != null) {
				knowledge = parameters.getSelectedKnowledgeSpace().getKnowledgeName();
				additionalLabels += ":`" + escapeLabel(knowledge) + "`";
			}

			// If there is a selected rulesGame run all rule in this rulesGame
			if (parameters.getRulesGameName() != null) {
				// E.g. game "g" with the labels above gives "match
				// (n1:rule:`c`:`k`)-[:includedIn]->(n2:rulesGame:`c`:`k` { property_name: 'g'})
				// return n1 order by n1.property_order".
				String query = "match (n1:rule" + additionalLabels + ")-[:includedIn]->(n2:rulesGame"
						+ additionalLabels + " { property_name: '" + escapeLiteral(parameters.getRulesGameName()) + "'}) return n1 order by n1.property_order";
				LOG.debug("query: " + query);
				List<GJaxbNode> rules = coreGov.findMultipleNodes(query, collab, knowledge);
				if (rules != null && !rules.isEmpty()) {
					for (GJaxbNode rule : rules) {
						queries.add(new AbstractMap.SimpleEntry<Integer, String>(
								Integer.parseInt(GenericModelHelper.findProperty("order", rule.getProperty()).getValue()),
								GenericModelHelper.findProperty("rule", rule.getProperty()).getValue()));
					}
				}
			}
			// Otherwise retrieve query associate to rule name
			else {
				// The name sits inside double quotes here; escapeLiteral also escapes double
				// quotes. Only the first matching rule is used.
				String query = "match (n) where n.property_name=\"" + escapeLiteral(parameters.getRule().getName())
						+ "\" and n:rule " + additionalLabels + " return n";
				LOG.debug("query: " + query);
				List<GJaxbNode> rules = coreGov.findMultipleNodes(query, collab, knowledge);
				if (rules != null && !rules.isEmpty()) {
					GJaxbNode rule = rules.get(0);
					queries.add(new AbstractMap.SimpleEntry<Integer, String>(
							Integer.parseInt(GenericModelHelper.findProperty("order", rule.getProperty()).getValue()),
							GenericModelHelper.findProperty("rule", rule.getProperty()).getValue()));
				}
			}

			// The sort is by ascending order and is stable, so rules with equal order keep the
			// order the lookup returned them in.
			queries.sort(Map.Entry.comparingByKey());
			LOG.debug("Queries to apply: " + queries);
			// The result accumulates across all queries, and a later query's node or edge replaces
			// an earlier one with the same id.
			GJaxbGenericModel result = new GJaxbGenericModel();
			for (Map.Entry<Integer, String> query : queries) {

				LOG.info("run query " + query.getKey() + ": " + query.getValue());
				GJaxbQuery request = new GJaxbQuery();
				request.setQuery(query.getValue());
				request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				request.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
				request.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());

				GJaxbQueryResponse response = coreGov.query(request);
				// A response with no single part adds nothing to the result.
				if(response.getSingle() != null) {

					for (GJaxbNode node : response.getSingle().getGenericModel().getNode()) {
						addOrReplaceExistingNode(result.getNode(), node);
					}

					for (GJaxbEdge edge : response.getSingle().getGenericModel().getEdge()) {
						addOrReplaceExistingEdge(result.getEdge(), edge);
					}
				}
			}

			res.setGenericModel(result);
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new ApplyFault(e.getMessage(), e);
		}
	}

	/**
	 * Here to clear result when we apply several rules on the same helix
	 * 
	 * @param edges
	 * @param edge
	 */
	private void addOrReplaceExistingEdge(List<GJaxbEdge> edges, GJaxbEdge edge) {
		// Linear scan by id. The replacement goes to the end of the list, not to the old position;
		// e.g. [a, b, c] plus a new b gives [a, c, b].
		GJaxbEdge found = null;
		for (GJaxbEdge n : edges) {
			if (n.getId().equals(edge.getId())) {
				found = n;
				break;
			}
		}
		if (found != null) {
			edges.remove(found);
		}
		edges.add(edge);
	}

	/**
	 * Here to clear result when we apply several rules on the same helix
	 * 
	 * @param nodes
	 * @param node
	 */
	private void addOrReplaceExistingNode(List<GJaxbNode> nodes, GJaxbNode node) {
		// Same replace-by-id rule as for edges: the new node is appended after the old one with
		// the same id is removed.
		GJaxbNode found = null;
		for (GJaxbNode n : nodes) {
			if (n.getId().equals(node.getId())) {
				found = n;
				break;
			}
		}
		if (found != null) {
			nodes.remove(found);
		}
		nodes.add(node);
	}

	/**
	 * Backslashes are doubled first, so the backslashes added before quotes are not doubled again;
	 * e.g. a'b becomes a\'b. A null value is returned as null and is then concatenated as the text
	 * "null".
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	/**
	 * Doubling backticks keeps the value inside one backtick-quoted label; e.g. a`b becomes a``b.
	 * A null value would throw, but apply only calls this with non-null names.
	 */
	private static String escapeLabel(String value) {
		return value.replace("`", "``");
	}

	/**
	 * Both space names are null and the query has no space labels, so rules from every space are
	 * returned.
	 */
	private List<GJaxbNode> getRules() throws Exception {
		String query = "Match (n:" + QNAME_RULE_TYPE.getLocalPart() + ") return n;";
		LOG.debug("query: " + query);
		return coreGov.findMultipleNodes(query, null, null);
	}

	/**
	 * The name property is read without a presence check, while description, rule and order are
	 * copied only when present. Game names come from includedIn edges out of the rule whose
	 * modelNodeId equals this node's id. A null node yields an empty rule.
	 */
	private GJaxbRule createRuleFromNode(GJaxbNode node) throws Exception {
		GJaxbRule rule = new GJaxbRule();
		if (node != null) {
			rule.setName(GenericModelHelper.findProperty("name", node.getProperty()).getValue());
			if (GenericModelHelper.findProperty("description", node.getProperty()) != null) {
				rule.setDescription(GenericModelHelper.findProperty("description", node.getProperty()).getValue());
			}
			if (GenericModelHelper.findProperty("rule", node.getProperty()) != null) {
				rule.setRule(GenericModelHelper.findProperty("rule", node.getProperty()).getValue());
			}
			if (GenericModelHelper.findProperty("order", node.getProperty()) != null) {
				rule.setOrder(Integer.parseInt(GenericModelHelper.findProperty("order", node.getProperty()).getValue()));
			}
			List<GJaxbNode> rulesGames = coreGov.findMultipleNodes("match (n1:rule { modelNodeId: '" + escapeLiteral(node.getId())
					+ "' })-[r:includedIn]->(n2:rulesGame) return n2", null, null);
			if (rulesGames != null) {
				for (GJaxbNode rulesGame : rulesGames) {
					rule.getRulesGameName().add(GenericModelHelper.findProperty("name", rulesGame.getProperty()).getValue());
				}
			}
		}
		return rule;

	}

	/**
	 * Rules appear in the order the lookup returns them; any exception becomes GetRulesFault.
	 */
	@Override
	public GJaxbGetRulesResponse getRules(GJaxbGetRules parameters) throws GetRulesFault {
		GJaxbGetRulesResponse response = new GJaxbGetRulesResponse();
		try {
			for (GJaxbNode rule : this.getRules()) {
				response.getRule().add(createRuleFromNode(rule));
			}
			return response;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new GetRulesFault(e.getMessage(), e);
		}
	}

	/**
	 * Collects the name property of every rulesGame node across all spaces, in lookup order.
	 */
	private List<String> getRuleGames() throws Exception {
		List<String> res = new ArrayList<>();
		String query = "Match (n:" + QNAME_RULE_GAME_TYPE.getLocalPart() + ") return n;";
		LOG.debug("query: " + query);
		List<GJaxbNode> rules = coreGov.findMultipleNodes(query, null, null);
		for (GJaxbNode rule : rules) {
			res.add(GenericModelHelper.findProperty("name", rule.getProperty()).getValue());
		}
		return res;
	}

	@Override
	public GJaxbGetRulesGamesResponse getRulesGames(GJaxbGetRulesGames parameters) throws GetRulesGamesFault {
		GJaxbGetRulesGamesResponse response = new GJaxbGetRulesGamesResponse();
		try {
			for (String rule : this.getRuleGames()) {
				response.getRuleGames().add(rule);
			}
			return response;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new GetRulesGamesFault(e.getMessage(), e);
		}
	}

}
