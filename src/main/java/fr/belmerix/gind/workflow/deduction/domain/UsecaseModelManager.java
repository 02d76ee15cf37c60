/*
 * Loads, once in the constructor, every ACTIVE or FREEZE node of the collaboration's knowledge
 * space and the edges between such nodes. It wraps each node in a node model chosen by its type,
 * and each edge whose two ends were loaded in a Link. The finders then scan these in-memory
 * collections, matching nodes by identity and edges by type. Nodes are keyed by their cleaned id,
 * so lookups accept either id form. The manager also builds the indicator manager from the project
 * and holds the governance clients.
 */
package fr.belmerix.gind.workflow.deduction.domain;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.indicators.parser.IndicatorsAnalyzer;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Resource;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The knowledge space of a collaboration as the deduction reads it: its active (or frozen) nodes,
 * each as a node model (objective, function, actor or resource), and the links between them; the
 * indicators the project defines; the governance clients.
 */
public class UsecaseModelManager {

	/**
	 * A link of the knowledge space between two node models.
	 */
	public record Link(AbstractNodeModel<?> source, AbstractNodeModel<?> target, GJaxbEdge edge) {
		/**
		 * Returns the value of the named property of the edge, or null when the edge has none; a
		 * blank value is returned as is.
		 */
		public String property(String name) {
			GJaxbProperty prop = GenericModelHelper.findProperty(name, edge.getProperty());
			return prop == null ? null : prop.getValue();
		}
	}

	private String collaborationName = null;
	private String knowledgeSpaceName = null;
	private CoreGov coreClient = null;
	private ModelsGov modelsClient = null;
	private GJaxbNode project = null;
	private HLIndicatorManager indicatorManager = null;
	/**
	 * Keyed by cleaned id, in the order the query returned the nodes.
	 */
	private Map<String, AbstractNodeModel<?>> nodes = new LinkedHashMap<>();
	private List<Link> links = new ArrayList<>();

	public UsecaseModelManager(String collaborationName, String knowledgeSpaceName, CoreGov coreClient, ModelsGov modelsClient, GJaxbNode project) throws Exception {
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.coreClient = coreClient;
		this.modelsClient = modelsClient;
		this.project = project;
		// Without a project, the indicator manager is built with null.
		this.indicatorManager = new HLIndicatorManager(project == null ? null : new IndicatorsAnalyzer().parse(project));
		// The space is read here, so a failing query makes the constructor throw.
		load();
	}

	/**
	 * Reads the nodes of the knowledge space and the links between them.
	 */
	private void load() throws Exception {
		String label = "`" + RegExpHelper.toRegexFriendlyName(collaborationName) + "`:`" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName) + "`";
		// The optional match also returns nodes with no outgoing edge to a live node, with r and m
		// null, so every such node is read.
		String query = "match (n:" + label + ") where n:ACTIVE or n:FREEZE optional match (n)-[r]->(m:" + label + ") where m:ACTIVE or m:FREEZE return n, r, m";
		Map<String, GJaxbEdge> edges = new LinkedHashMap<>();
		List<GJaxbGenericModel> rows = CoreGovClient.multipleQuery(coreClient, query, collaborationName, knowledgeSpaceName);
		// A null answer leaves the space empty.
		if (rows != null) {
			for (GJaxbGenericModel row : rows) {
				for (GJaxbNode node : row.getNode()) {
					// A node comes back in one row per edge, and the first model made for its id
					// is kept.
					if (!nodes.containsKey(Neo4JId.cleanId(node.getId()))) {
						AbstractNodeModel<?> model = createNodeModel(node);
						nodes.put(model.getId(), model);
					}
				}
				// Edges are deduplicated by id the same way.
				row.getEdge().forEach(edge -> edges.putIfAbsent(edge.getId(), edge));
			}
		}
		// Links are made only after all rows are read, and an edge whose source or target has no
		// node model is dropped.
		for (GJaxbEdge edge : edges.values()) {
			if (edge.getSource() != null && edge.getTarget() != null) {
				AbstractNodeModel<?> source = nodes.get(Neo4JId.cleanId(edge.getSource().getId()));
				AbstractNodeModel<?> target = nodes.get(Neo4JId.cleanId(edge.getTarget().getId()));
				if (source != null && target != null) {
					links.add(new Link(source, target, edge));
				}
			}
		}
	}

	private AbstractNodeModel<?> createNodeModel(GJaxbNode node) {
		// A node without a type falls to the default branch and becomes a Resource.
		String type = node.getType() == null ? "" : node.getType().getLocalPart();
		return switch (type) {
		case "Objective" -> new Objective(node, this);
		case "Function" -> new Function(node, this);
		// Persons and communities both become actors, and any other type becomes a resource.
		case "Person", "Community" -> new Actor<GJaxbNode>(node, this);
		default -> new Resource<GJaxbNode>(node, this);
		};
	}

	public String getCollaborationName() {
		return collaborationName;
	}

	public String getKnowledgeSpaceName() {
		return knowledgeSpaceName;
	}

	public CoreGov getCoreClient() {
		return coreClient;
	}

	public ModelsGov getModelsClient() {
		return modelsClient;
	}

	public GJaxbNode getProject() {
		return project;
	}

	public HLIndicatorManager getIndicatorManager() {
		return indicatorManager;
	}

	/**
	 * The node model of that id (the model id, or the id the governance gives it), null when the
	 * knowledge space has none; the caller names the kind of node it expects.
	 */
	@SuppressWarnings("unchecked")
	public <T extends AbstractNodeModel<?>> T findNodeInstanceById(String id) {
		// The cast is unchecked, so asking for the wrong kind fails with ClassCastException where
		// the caller assigns the result.
		return id == null ? null : (T) nodes.get(Neo4JId.cleanId(id));
	}

	public List<AbstractNodeModel<?>> getNodeInstances() {
		return new ArrayList<>(nodes.values());
	}

	public <T extends AbstractNodeModel<?>> List<T> findNodeInstancesByClass(Class<T> clazz) {
		List<T> res = new ArrayList<>();
		nodes.values().stream().filter(clazz::isInstance).forEach(n -> res.add(clazz.cast(n)));
		return res;
	}

	public List<Link> findIncomingLinks(AbstractNodeModel<?> node, QName... types) {
		List<QName> t = Arrays.asList(types);
		// Types are compared with QName equality, and with no type given no link matches.
		return links.stream().filter(l -> l.target() == node && t.contains(l.edge().getType())).toList();
	}

	public List<Link> findOutgoingLinks(AbstractNodeModel<?> node, QName... types) {
		List<QName> t = Arrays.asList(types);
		return links.stream().filter(l -> l.source() == node && t.contains(l.edge().getType())).toList();
	}

	public List<AbstractNodeModel<?>> findTargets(AbstractNodeModel<?> node, QName... types) {
		List<AbstractNodeModel<?>> res = new ArrayList<>();
		// Each target appears once, in the order of the first link reaching it.
		findOutgoingLinks(node, types).stream().map(Link::target).distinct().forEach(res::add);
		return res;
	}

	public List<AbstractNodeModel<?>> findSources(AbstractNodeModel<?> node, QName... types) {
		List<AbstractNodeModel<?>> res = new ArrayList<>();
		findIncomingLinks(node, types).stream().map(Link::source).distinct().forEach(res::add);
		return res;
	}
}
