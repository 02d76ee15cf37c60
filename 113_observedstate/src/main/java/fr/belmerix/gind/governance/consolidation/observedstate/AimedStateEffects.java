/*
 * Proposes observed-state links from functions to objectives by matching the expected states the
 * two declare. Objectives are the Objective-typed sources of Treats edges. For each state an
 * objective aims at, propose scans every Function node's aimed states for the same state name over
 * at least one shared resource, and adds a REMOVES_ACTUALITY link with two explanation lines.
 * Aimed states come from the "resource" array of a node's "consumes" JSON property, where each
 * entry's resources are resolved by instance, by concept type or by role.
 */
package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.governance.consolidation.KnowledgeGraph;
import fr.belmerix.gind.governance.consolidation.ProposedLink;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Proposes observed-state links: a function that leaves a resource in the
 * same expected state an objective (one that treats something) aims at
 * bringing that resource back to removes the actuality of that objective.
 */
final class AimedStateEffects {
	private static final String HAS = "Has";
	private static final String TREATS = "Treats";

	private AimedStateEffects() {
	}

	private record Aimed(String state, Set<String> resourceIds) {
	}

	static List<ProposedLink> propose(KnowledgeGraph graph) {
		List<ProposedLink> proposals = new ArrayList<>();
		// The set keeps each objective once, in first-edge order, even when it treats several
		// things.
		Set<String> objectives = new LinkedHashSet<>();
		for (KnowledgeGraph.Edge treats : graph.edges(TREATS)) {
			if (graph.node(treats.source()).isA("Objective")) {
				objectives.add(treats.source());
			}
		}
		for (String objectiveId : objectives) {
			KnowledgeGraph.Node objective = graph.node(objectiveId);
			for (Aimed aimed : aimedStates(graph, objective)) {
				for (KnowledgeGraph.Node red : graph.nodesOfType("Function")) {
					for (Aimed redAimed : aimedStates(graph, red)) {
						if (!redAimed.state().equals(aimed.state())) {
							continue;
						}
						// Takes the first resource both sides share; for example, an objective
						// aiming at {r1, r2} and a function aiming at {r2} give r2.
						String resourceId = aimed.resourceIds().stream().filter(redAimed.resourceIds()::contains).findFirst().orElse(null);
						if (resourceId != null) {
							String resource = graph.node(resourceId).name();
							proposals.add(new ProposedLink(red.id(), red.name(), objective.id(), objective.name(), "observed-state", List.of(ProposedLink.Effect.REMOVES_ACTUALITY),
									List.of(red.name() + " leaves " + resource + " in state " + aimed.state() + ".",
											objective.name() + " aims at bringing " + resource + " back to " + aimed.state() + ".")));
							// Stops at this function's first matching aim, so one aim of an
							// objective yields at most one link per function.
							break;
						}
					}
				}
			}
		}
		return proposals;
	}

	/** The expected states declared in the consumed resources of a node, each
	 * with the graph resources it designates. */
	private static List<Aimed> aimedStates(KnowledgeGraph graph, KnowledgeGraph.Node node) {
		List<Aimed> aims = new ArrayList<>();
		String consumes = node.property("consumes");
		if (consumes == null || consumes.isBlank()) {
			return aims;
		}
		// Malformed consumes text makes the JSONObject constructor throw, which ends propose.
		JSONArray resources = new JSONObject(consumes).optJSONArray("resource");
		for (int i = 0; resources != null && i < resources.length(); i++) {
			JSONObject model = resources.getJSONObject(i);
			String state = model.optString("expectedState");
			// A blank state skips resolution, and the empty set is dropped on the next line.
			Set<String> resourceIds = state.isBlank() ? Set.of() : resourcesOf(graph, node, model);
			if (!resourceIds.isEmpty()) {
				aims.add(new Aimed(state, resourceIds));
			}
		}
		return aims;
	}

	private static Set<String> resourcesOf(KnowledgeGraph graph, KnowledgeGraph.Node node, JSONObject model) {
		Set<String> resources = new LinkedHashSet<>();
		switch (model.optString("type")) {
		// Arrow cases do not fall through, so each entry resolves by its own type only.
		case "FROM_INSTANCE" -> {
			JSONObject instance = model.optJSONObject("fromInstance") == null ? null : model.getJSONObject("fromInstance").optJSONObject("instance");
			KnowledgeGraph.Node resource = nodeOf(graph, instance == null ? null : instance.optString("id"));
			if (resource != null) {
				resources.add(resource.id());
			}
		}
		case "FROM_CONCEPT" -> {
			JSONObject concept = model.optJSONObject("fromConcept");
			if (concept != null && !concept.optString("conceptType").isBlank()) {
				String type = concept.getString("conceptType");
				// Keeps the part after '}', so "{ns}Pump" becomes "Pump"; without a '}', indexOf
				// gives -1 and the whole string is kept.
				graph.nodesOfType(type.substring(type.indexOf('}') + 1)).forEach(resource -> resources.add(resource.id()));
			}
		}
		case "FROM_ROLE" -> {
			JSONObject role = model.optJSONObject("fromRole") == null ? null : model.getJSONObject("fromRole").optJSONObject("role");
			KnowledgeGraph.Node roleNode = role != null && role.optJSONObject("instance") != null ? nodeOf(graph, role.getJSONObject("instance").optString("id")) : null;
			// Role entries resolve only for nodes that are not functions, so a function never
			// matches an objective through a role.
			if (roleNode != null && !node.isA("Function")) {
				// The resources are the sources of Has edges pointing at the role node.
				graph.edges(HAS).stream().filter(has -> has.target().equals(roleNode.id())).forEach(has -> resources.add(has.source()));
			}
		}
		default -> {
		}
		}
		return resources;
	}

	private static KnowledgeGraph.Node nodeOf(KnowledgeGraph graph, String id) {
		if (id == null || id.isBlank()) {
			return null;
		}
		KnowledgeGraph.Node node = graph.node(id);
		// Falls back to the cleaned form of the id when the raw id is absent; the result can still
		// be null.
		return node != null ? node : graph.node(Neo4JId.cleanId(id));
	}
}
