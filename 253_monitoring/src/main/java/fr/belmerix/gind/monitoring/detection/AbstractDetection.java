/*
 * Compares an expected generic model with a field model, one comparison at a time, and hands the
 * sorted differences to subclass hooks that build and analyse reports. detect first passes the
 * input properties to setData. For each comparison it then calls separateNodes and sortEdges,
 * which split nodes and edges into common, expected-only and field-only groups, plus a differing
 * group for nodes. Each group member becomes a ResultConcept through createCommonReport,
 * compareNodes or compareEdges and is filed under a key in a per-category map, which
 * analyseResults receives once all comparisons are done. Nodes are matched by the subclass's
 * equalsNodes, while edge matching and duplicate checks go by id.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison.ExpectedModel;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison.FieldModel;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.AbstractMap;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * O is the type of the analysis result that each ResultConcept carries; each subclass chooses it.
 */
public abstract class AbstractDetection<O> {

	private CoreGov core = null;
	private CoreGov coreClient = null;
	private ModelsGov modelClient = null;

	/**
	 * Holds the node split of the comparison being processed; detect overwrites it on each
	 * comparison, so afterwards it reflects only the last one, or stays null if no comparison was
	 * given.
	 */
	protected NodeModelComparator separatedNodes;

	// Report type keys
	protected static final String COMMON_NODES = "commonNodes";
	/**
	 * Together with COMMON_NODES these six keys name the lists in each category's report map;
	 * detect files every ResultConcept under one of them.
	 */
	protected static final String EXPECTED_NODES = "expectedNodes";
	protected static final String FIELD_NODES = "fieldNodes";
	protected static final String DIFFERENT_NODES = "differentNodes";
	protected static final String EXPECTED_EDGES = "expectedEdges";
	protected static final String FIELD_EDGES = "fieldEdges";

	public void setCore(CoreGov core) {
		this.core = core;
	}

	public CoreGov getCoreClient() {
		return coreClient;
	}

	public void setCoreClient(CoreGov coreClient) {
		this.coreClient = coreClient;
	}

	public ModelsGov getModelClient() {
		return modelClient;
	}

	public void setModelClient(ModelsGov modelClient) {
		this.modelClient = modelClient;
	}

	abstract public String getName();

	/**
	 * Compares the expected and field models of each comparison and analyses the resulting reports.
	 * 
	 * @param currentCollaborationName
	 * @param currentKnowledgeSpaceName
	 * @param data
	 * @param modelsComparisons
	 */
	public GJaxbDetectionReports detect(String currentCollaborationName, String currentKnowledgeSpaceName, List<GJaxbProperty> data,
			List<GJaxbModelsComparison> modelsComparisons) throws Exception {

		// The outer key is the comparison category and the inner key is one of the six report
		// keys.
		Map<String, Map<String, List<ResultConcept<O>>>> reports = new HashMap<>();
		// setData runs once, before any comparison, so the data is in place for every hook call
		// that follows.
		setData(data);

		for (GJaxbModelsComparison modelComparison : modelsComparisons) {
			// The map is unmodifiable, so no key can be added or removed, but the six lists inside
			// stay mutable and are filled below.
			Map<String, List<ResultConcept<O>>> categoryReports = Collections.unmodifiableMap(Stream.of(
					new AbstractMap.SimpleEntry<>(COMMON_NODES, new ArrayList<ResultConcept<O>>()),
					new AbstractMap.SimpleEntry<>(EXPECTED_NODES, new ArrayList<ResultConcept<O>>()),
					new AbstractMap.SimpleEntry<>(FIELD_NODES, new ArrayList<ResultConcept<O>>()),
					new AbstractMap.SimpleEntry<>(DIFFERENT_NODES, new ArrayList<ResultConcept<O>>()),
					new AbstractMap.SimpleEntry<>(EXPECTED_EDGES, new ArrayList<ResultConcept<O>>()),
					new AbstractMap.SimpleEntry<>(FIELD_EDGES, new ArrayList<ResultConcept<O>>())).collect(Collectors
							.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue)));

			// If not category, set value to no_category
			String category = modelComparison.getCategory();
			if (category == null)
				category = "no_category";

			// Registered before it is filled; a later comparison with the same category replaces
			// this entry in reports.
			reports.put(category, categoryReports);

			separatedNodes = separateNodes(modelComparison.getExpectedModel(), modelComparison.getFieldModel());

			for (GJaxbNode node : separatedNodes.getCommonsNodes()) {
				categoryReports.get(COMMON_NODES).add(createCommonReport(node));
			}

			for (GJaxbNode node : separatedNodes.getOnlyNodesOnExpected()) {
				categoryReports.get(EXPECTED_NODES).add(compareNodes(node, null));
			}

			for (GJaxbNode node : separatedNodes.getOnlyNodesOnField()) {
				categoryReports.get(FIELD_NODES).add(compareNodes(null, node));
			}

			// Each pair holds the expected node as key and its matched field node as value.
			for (SimpleEntry<GJaxbNode, GJaxbNode> nodeEntry : separatedNodes.getCommonNodesWithDifferentAttributes()) {
				categoryReports.get(DIFFERENT_NODES).add(compareNodes(nodeEntry.getKey(), nodeEntry.getValue()));
			}

			// Edges have no differing group, and common edges get no report.
			EdgeModelComparator sortedEdges = sortEdges(modelComparison.getExpectedModel(), modelComparison.getFieldModel());

			for (GJaxbEdge edge : sortedEdges.getOnlyEdgesOnExpected()) {
				categoryReports.get(EXPECTED_EDGES).add(compareEdges(edge, null));
			}

			for (GJaxbEdge edge : sortedEdges.getOnlyEdgesOnField()) {
				categoryReports.get(FIELD_EDGES).add(compareEdges(null, edge));
			}
		}

		return analyseResults(reports);
	}

	abstract protected ResultConcept<O> createCommonReport(GJaxbNode node);

	abstract protected boolean equalsNodes(GJaxbNode nodeE, GJaxbNode nodeF);

	/**
	 * Each expected node is paired with the first field node that equalsNodes accepts. A match
	 * goes to the common list when compareSimilarNodeAttributes finds no conflict, otherwise to
	 * the differing pairs, and an unmatched node goes to the expected-only list. A null generic
	 * model on either side counts as having no nodes, so with a null field model every expected
	 * node ends up expected-only.
	 */
	protected NodeModelComparator separateNodes(ExpectedModel expectedModel, FieldModel fieldModel) {
		NodeModelComparator nodesComparator = new NodeModelComparator();

		if (expectedModel.getGenericModel() != null) {
			for (GJaxbNode nodeE : expectedModel.getGenericModel().getNode()) {
				GJaxbNode foundNodeF = null;
				if (fieldModel.getGenericModel() != null) {
					for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {
						if (equalsNodes(nodeE, nodeF)) {
							foundNodeF = nodeF;
							break;
						}
					}
				}

				if (foundNodeF != null && !containsNode(nodesComparator.getCommonsNodes(), nodeE)) {
					if (compareSimilarNodeAttributes(nodeE, foundNodeF)) {
						nodesComparator.getCommonsNodes().add(nodeE);
					} else {
						nodesComparator.getCommonNodesWithDifferentAttributes().add(new SimpleEntry<GJaxbNode, GJaxbNode>(nodeE, foundNodeF));
					}
				} else {
					if (!containsNode(nodesComparator.getOnlyNodesOnExpected(), nodeE)) {
						nodesComparator.getOnlyNodesOnExpected().add(nodeE);
					}
				}
			}
		}

		if (fieldModel.getGenericModel() != null) {
			for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {
				// Field nodes are filtered by id against the expected nodes already stored, not by
				// equalsNodes, and a field id that repeats is kept only once.
				if (!containsNode(nodesComparator.getCommonsNodes(), nodeF) && !containsPNode(nodesComparator.getCommonNodesWithDifferentAttributes(), nodeF)
						&& !containsNode(nodesComparator.getOnlyNodesOnField(), nodeF)) {
					// Add the node to the onlyNodesOnField list
					nodesComparator.getOnlyNodesOnField().add(nodeF);
				}
			}
		}

		return nodesComparator;
	}

	/**
	 * Only properties sharing a name are compared, each against the first field property of that
	 * name. A property present on one side only, or one with a null expected value, never counts
	 * as a difference. Example: expected {status=open, owner=null} against field {status=closed}
	 * returns false because of status, while against field {status=open} it returns true.
	 */
	protected boolean compareSimilarNodeAttributes(GJaxbNode nodeE, GJaxbNode nodeF) {
		for (GJaxbProperty propE : nodeE.getProperty()) {
			for (GJaxbProperty propF : nodeF.getProperty()) {
				if (propE.getName().equals(propF.getName())) {
					if (propE.getValue() != null && !propE.getValue().equals(propF.getValue())) {
						// if an identical attribute has different values on both models, return false to add the nodes on "differences" list.
						return false;
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Membership goes by node id, not by object identity.
	 */
	protected boolean containsNode(List<GJaxbNode> nodes, GJaxbNode node) {
		for (GJaxbNode n : nodes) {
			if (n.getId().equals(node.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the expected node, the key of each pair, is compared, by id.
	 */
	protected boolean containsPNode(List<SimpleEntry<GJaxbNode, GJaxbNode>> pnodes, GJaxbNode node) {
		for (SimpleEntry<GJaxbNode, GJaxbNode> pnode : pnodes) {
			if (node.getId().equals(pnode.getKey().getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Edges match purely by equal id. An expected edge found in the field goes to the common list
	 * and any other goes to the expected-only list. A field edge becomes field-only when its id is
	 * in neither the common list nor the field-only list already.
	 */
	protected EdgeModelComparator sortEdges(ExpectedModel expectedModel, FieldModel fieldModel) {
		EdgeModelComparator egdesComparator = new EdgeModelComparator();

		if (expectedModel.getGenericModel() != null) {
			for (GJaxbEdge nodeE : expectedModel.getGenericModel().getEdge()) {
				boolean found = false;
				if (fieldModel.getGenericModel() != null) {
					for (GJaxbEdge nodeF : fieldModel.getGenericModel().getEdge()) {
						if (nodeE.getId().equals(nodeF.getId()))
							found = true;
					}
				}

				if (found && !containsEdge(egdesComparator.getCommonsEdges(), nodeE)) {
					egdesComparator.getCommonsEdges().add(nodeE);
				} else {
					if (!containsEdge(egdesComparator.getOnlyEdgesOnExpected(), nodeE)) {
						egdesComparator.getOnlyEdgesOnExpected().add(nodeE);
					}
				}
			}
		}

		if (fieldModel.getGenericModel() != null) {
			for (GJaxbEdge nodeF : fieldModel.getGenericModel().getEdge()) {
				if (!containsEdge(egdesComparator.getCommonsEdges(), nodeF) && !containsEdge(egdesComparator.getOnlyEdgesOnField(), nodeF)) {
					egdesComparator.getOnlyEdgesOnField().add(nodeF);
				}
			}
		}

		return egdesComparator;
	}

	private boolean containsEdge(List<GJaxbEdge> edges, GJaxbEdge edge) {
		for (GJaxbEdge n : edges) {
			if (n.getId().equals(edge.getId())) {
				return true;
			}
		}
		return false;
	}

	abstract public void setData(List<GJaxbProperty> data) throws Exception;

	/**
	 * Called with node2 null for expected-only nodes, with node1 null for field-only nodes, and
	 * with both set for differing pairs.
	 */
	abstract public ResultConcept<O> compareNodes(GJaxbNode node1, GJaxbNode node2) throws Exception;

	/**
	 * Called with edge2 null for expected-only edges and edge1 null for field-only edges; it is
	 * never called for common edges.
	 */
	abstract public ResultConcept<O> compareEdges(GJaxbEdge edge1, GJaxbEdge edge2);

	/**
	 * Receives the report map of every category after all comparisons and builds the value that
	 * detect returns.
	 */
	abstract public GJaxbDetectionReports analyseResults(Map<String, Map<String, List<ResultConcept<O>>>> reports);

	abstract public String getInputJavascriptFunctionToCall();

	abstract public String getOutputJavascriptFunctionToCall();

	abstract public String getDescription();

	/**
	 *
	 * Explains the similarities, differences and exclusivity of nodes between two generic models.
	 * 
	 */
	protected class NodeModelComparator {
		/**
		 * Holds the expected node instances that matched a field node without conflicting
		 * properties.
		 */
		List<GJaxbNode> commonsNodes = new ArrayList<>();
		List<GJaxbNode> onlyNodesOnExpected = new ArrayList<>();
		List<GJaxbNode> onlyNodesOnField = new ArrayList<>();
		List<SimpleEntry<GJaxbNode, GJaxbNode>> commonNodesWithDifferentAttributes = new ArrayList<>();

		public List<GJaxbNode> getCommonsNodes() {
			return this.commonsNodes;
		}

		/**
		 * Builds a text block for each differing pair: a line "node <expected id>", then one
		 * "name: expected X | field Y" line for each same-named property whose values differ,
		 * following the rules of compareSimilarNodeAttributes. Example: status open against closed
		 * on node n1 gives "node n1" followed by "status: expected open | field    closed".
		 */
		public String retrieveAttributesDeviationReport() {
			StringBuilder sb = new StringBuilder();

			for (SimpleEntry<GJaxbNode, GJaxbNode> p : commonNodesWithDifferentAttributes) {
				sb.append("node " + p.getKey().getId() + "\n");
				for (GJaxbProperty propLeft : p.getKey().getProperty()) {
					// propName of the property on the expected node.
					String propName = propLeft.getName();
					// propLeftValue is the value of the property propName on the expected node.
					String propLeftValue = propLeft.getValue();
					List<GJaxbProperty> rightProps = p.getValue().getProperty();

					for (GJaxbProperty rightProp : rightProps) {
						if (rightProp.getName().equals(propName)) {
							// propRightValue is the value of the identical property propName, but on the field node.
							String propRightValue = rightProp.getValue();
							if (propLeftValue != null && !propLeftValue.equals(propRightValue)) {
								sb.append(propName + ": ");
								sb.append("expected " + propLeftValue + " | ");
								sb.append("field    " + propRightValue);
								sb.append("\n");
							}
							break;
						}
					}
				}
			}

			return sb.toString();
		}

		public List<GJaxbNode> getOnlyNodesOnExpected() {
			return this.onlyNodesOnExpected;
		}

		public List<GJaxbNode> getOnlyNodesOnField() {
			return this.onlyNodesOnField;
		}

		public List<SimpleEntry<GJaxbNode, GJaxbNode>> getCommonNodesWithDifferentAttributes() {
			return this.commonNodesWithDifferentAttributes;
		}
	}

	/**
	 *
	 * Explains the similarities, differences and exclusivity of edges between two generic models.
	 * 
	 */

	protected class EdgeModelComparator {
		List<GJaxbEdge> commonsEdges = new ArrayList<>();
		List<GJaxbEdge> onlyEdgesOnExpected = new ArrayList<>();
		List<GJaxbEdge> onlyEdgesOnField = new ArrayList<>();

		public List<GJaxbEdge> getCommonsEdges() {
			return this.commonsEdges;
		}

		public List<GJaxbEdge> getOnlyEdgesOnExpected() {
			return this.onlyEdgesOnExpected;
		}

		public List<GJaxbEdge> getOnlyEdgesOnField() {
			return this.onlyEdgesOnField;
		}
	}
}
