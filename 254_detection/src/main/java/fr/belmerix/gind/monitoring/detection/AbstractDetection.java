/*
 * Compares an expected generic model with a field model for each supplied comparison, sorting
 * nodes and edges into buckets, and has subclass hooks turn each bucket entry into a
 * ResultConcept. detect drives the flow: it calls setData once, then for each comparison runs
 * separateNodes and sortEdges and feeds every bucket to createCommonReport, compareNodes or
 * compareEdges. The lists gathered under each category are finally passed to analyseResults, which
 * builds the report. Node matching uses the subclass rule equalsNodes, while edges match by id
 * alone, and duplicates within a bucket are suppressed by id.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbData;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.models_gov.ModelsGov;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractDetection<O> {

    private CoreGov core = null;
    private CoreGov coreClient = null;
    private ModelsGov modelClient = null;

    /**
     * Reassigned for each comparison before any node hook runs, so a subclass reading it inside
     * compareNodes or createCommonReport sees the split of the comparison in progress; after
     * detect returns it holds the last comparison's split.
     */
    protected NodeModelComparator separatedNodes;

    /**
     * Keys of the per-category map built in detect; each comparison gets one list under each of
     * these six keys.
     */
    protected static final String COMMON_NODES = "commonNodes";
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

    public abstract String getName();

    /**
     * Returns whatever analyseResults builds from a map of category to (bucket key to results); an
     * empty modelsComparisons list still calls setData and analyseResults, with an empty map.
     */
    public GJaxbDetectionReports detect(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, List<GJaxbModelsComparison> modelsComparisons) throws Exception {

        Map<String, Map<String, List<ResultConcept<O>>>> reports = new HashMap<String, Map<String, List<ResultConcept<O>>>>();

        setData(data);

        for (GJaxbModelsComparison modelComparison : modelsComparisons) {

            // The map is unmodifiable, so its six keys are fixed, but the lists inside stay
            // mutable and the add calls below still work.
            Map<String, List<ResultConcept<O>>> categoryReports = Collections.unmodifiableMap(
                    Stream.of(new AbstractMap.SimpleEntry[] {
                            new AbstractMap.SimpleEntry(COMMON_NODES, new ArrayList<ResultConcept<O>>()),
                            new AbstractMap.SimpleEntry(EXPECTED_NODES, new ArrayList<ResultConcept<O>>()),
                            new AbstractMap.SimpleEntry(FIELD_NODES, new ArrayList<ResultConcept<O>>()),
                            new AbstractMap.SimpleEntry(DIFFERENT_NODES, new ArrayList<ResultConcept<O>>()),
                            new AbstractMap.SimpleEntry(EXPECTED_EDGES, new ArrayList<ResultConcept<O>>()),
                            new AbstractMap.SimpleEntry(FIELD_EDGES, new ArrayList<ResultConcept<O>>())
                    }).collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue)));

            // A comparison without a category is filed under "no_category"; since put replaces, a
            // later comparison with the same category replaces the earlier one's map in reports.
            String category = modelComparison.getCategory();
            if (category == null) {
                category = "no_category";
            }
            reports.put(category, categoryReports);


            //-----------------------------------------------------------NODES---------------------------------------------------------
            separatedNodes = separateNodes(modelComparison.getExpectedModel(), modelComparison.getFieldModel());

            //--------------------------------------------------------common Nodes------------------------------------------------------
            for (GJaxbNode node : separatedNodes.getCommonsNodes()) {
                // Nodes that match and whose attributes agree go to createCommonReport rather than
                // compareNodes.
                categoryReports.get(COMMON_NODES).add(createCommonReport(node));
            }

            //---------------------------------------only in expected nodes------------------------------------------------------------
            for (GJaxbNode node : separatedNodes.getOnlyNodesOnExpected()) {
                // A null argument marks the side on which the node is absent; compareNodes
                // implementations must accept null on either side.
                categoryReports.get(EXPECTED_NODES).add(compareNodes(node, null));
            }

            //-------------------------------------------- only in field nodes------------------------------------------------
            for (GJaxbNode node : separatedNodes.getOnlyNodesOnField()) {
                categoryReports.get(FIELD_NODES).add(compareNodes(null, node));
            }

            //--------------------------------------------both in field and expected nodes but different atributes---------------------------
            for (AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode> nodeEntry : separatedNodes.getCommonNodesWithDifferentAttributes()) {
                // The entry key is the expected node and the value the matched field node, so both
                // sides are non-null here.
                categoryReports.get(DIFFERENT_NODES).add(compareNodes(nodeEntry.getKey(), nodeEntry.getValue()));
            }

            //------------------------------------------------------EDGES------------------------------------------------
            EdgeModelComparator sortedEdges = sortEdges(modelComparison.getExpectedModel(), modelComparison.getFieldModel());
            //----------------------------------------------------- only in expected edges--------------------------------------
            for (GJaxbEdge edge : sortedEdges.getOnlyEdgesOnExpected()) {
                categoryReports.get(EXPECTED_EDGES).add(compareEdges(edge, null));
            }

            //---------------------------------------------------------only in field edges-------------------------------------
            for (GJaxbEdge edge : sortedEdges.getOnlyEdgesOnField()) {
                categoryReports.get(FIELD_EDGES).add(compareEdges(null, edge));
            }
        }



        //analyse reports
        return analyseResults(reports);
    }

    /**
     * Builds the result for a node present on both sides with agreeing attributes, as judged by
     * compareSimilarNodeAttributes.
     */
    protected abstract ResultConcept<O> createCommonReport(GJaxbNode node);


    /**
     * Decides only which field node pairs with an expected node; attribute agreement is checked
     * afterwards by compareSimilarNodeAttributes.
     */
    protected abstract boolean equalsNodes(GJaxbNode expectedNode, GJaxbNode fieldNode);


    /**
     * Holds the result of separateNodes: expected nodes that match with equal attributes, expected
     * nodes with no match, field nodes left over, and matched pairs whose attributes differ.
     */
    protected class NodeModelComparator {
        List<GJaxbNode> commonsNodes = new ArrayList<GJaxbNode>();
        List<GJaxbNode> onlyNodesOnExpected = new ArrayList<GJaxbNode>();
        List<GJaxbNode> onlyNodesOnField = new ArrayList<GJaxbNode>();
        List<AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode>> commonNodesWithDifferentAttributes = new ArrayList<>();


        public List<GJaxbNode> getCommonsNodes() {
            return commonsNodes;
        }

        /**
         * For each differing pair, writes "node <id>" and then, for every expected property whose
         * first same-named field property holds another value, a line such as "status: expected
         * open | field    closed".
         */
        public String retrieveAttributesDeviationReport() {
            StringBuilder sb = new StringBuilder();
            for (AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode> p : commonNodesWithDifferentAttributes) {
                sb.append("node " + p.getKey().getId() + "\n");
                for (GJaxbProperty propLeft : p.getKey().getProperty()) {
                    String propName = propLeft.getName();
                    String propLeftValue = propLeft.getValue();
                    // Falls back to the big value when the plain value is null; the cast assumes
                    // that content is a String.
                    if (propLeftValue == null && propLeft.getBigValue() != null) {
                        propLeftValue = (String) propLeft.getBigValue().getValue();
                    }
                    List<GJaxbProperty> rightProps = p.getValue().getProperty();
                    for (GJaxbProperty rightProp : rightProps) {
                        if (rightProp.getName().equals(propName)) {
                            String propRightValue = rightProp.getValue();
                            if (propRightValue == null && rightProp.getBigValue() != null) {
                                propRightValue = (String) rightProp.getBigValue().getValue();
                            }
                            // value differs
                            if (propLeftValue != null && !propLeftValue.equals(propRightValue)) {
                                sb.append(propName + ": ");
                                sb.append("expected " + propLeftValue + " | ");
                                sb.append("field    " + propRightValue);
                                sb.append("\n");
                            }
                            // Only the first field property with that name is considered.
                            break;
                        }
                    }
                }
            }

            return sb.toString();
        }

        public List<GJaxbNode> getOnlyNodesOnExpected() {
            return onlyNodesOnExpected;
        }

        public List<GJaxbNode> getOnlyNodesOnField() {
            return onlyNodesOnField;
        }

        public List<AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode>> getCommonNodesWithDifferentAttributes() {
            return commonNodesWithDifferentAttributes;
        }

    }

    /**
     * For each expected node, scans the field nodes in order and pairs it with the first one
     * equalsNodes accepts, so the cost is expected count times field count.
     */
    protected NodeModelComparator separateNodes(GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {
        NodeModelComparator nodesComparator = new NodeModelComparator();
        for (GJaxbNode nodeE : expectedModel.getGenericModel().getNode()) {
            GJaxbNode foundNodeF = null;
            for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {
                if (equalsNodes(nodeE, nodeF)) {
                    foundNodeF = nodeF;
                    break;
                }
            }

            // The duplicate check looks only at the common list, so a repeated expected id whose
            // attributes differ can add a second pair.
            if (foundNodeF != null && !containsNode(nodesComparator.getCommonsNodes(), nodeE)) {
                // NOW WE COMPARE THE ATTRIBUTES
                if (compareSimilarNodeAttributes(nodeE, foundNodeF)) {// all attributes similar
                    nodesComparator.getCommonsNodes().add(nodeE);
                } else {// different attributes
                    nodesComparator.getCommonNodesWithDifferentAttributes().add(new AbstractMap.SimpleEntry<>(nodeE, foundNodeF));
                }
            } else {// if do not contains
                // Expected nodes without a match are kept once per id.
                if (!containsNode(nodesComparator.getOnlyNodesOnExpected(), nodeE)) {
                    nodesComparator.getOnlyNodesOnExpected().add(nodeE);
                }
            }

        }
        // A field node is excluded only if its id equals that of an expected node already
        // classified as common or differing; if equalsNodes pairs nodes with different ids, the
        // field node is also listed here.
        for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {
            if (!containsNode(nodesComparator.getCommonsNodes(), nodeF) && !containsPNode(nodesComparator.getCommonNodesWithDifferentAttributes(), nodeF) && !containsNode(nodesComparator.getOnlyNodesOnField(), nodeF)) {
                nodesComparator.getOnlyNodesOnField().add(nodeF);
            }
        }

        return nodesComparator;

    }

    /**
     * Returns false at the first expected property whose first same-named field property differs,
     * comparing the plain value when it is present and the big value otherwise. An expected
     * property absent from the field node, or carrying neither value, counts as agreeing, and
     * properties only on the field node are ignored: expected {a=1} against field {a=1, b=2} is
     * true.
     */
    protected boolean compareSimilarNodeAttributes(GJaxbNode nodeE, GJaxbNode nodeF) {
        for (GJaxbProperty propE : nodeE.getProperty()) {
            for (GJaxbProperty propF : nodeF.getProperty()) {
                if (propE.getName().equals(propF.getName())) {
                    if (propE.getValue() != null) {
                        if (!propE.getValue().equals(propF.getValue())) {
                            return false;
                        } else {
                            break;
                        }
                    } else {// big value
                        if (propE.getBigValue() != null) {
                            if (!propE.getBigValue().equals(propF.getBigValue())) {
                                return false;
                            } else {
                                break;
                            }
                        } else {// neither value nor big value
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Membership by id equality; the ids of the list entries must not be null.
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
     * Checks only the expected side (the key) of each pair, which is what the field-node pass in
     * separateNodes relies on.
     */
    protected boolean containsPNode(List<AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode>> pnodes, GJaxbNode node) {
        for (AbstractMap.SimpleEntry<GJaxbNode, GJaxbNode> pnode : pnodes) {
            if (node.getId().equals(pnode.getKey().getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same three-way split as for nodes, without a differing-attributes bucket because edges are
     * matched by id alone.
     */
    protected class EdgeModelComparator {
        List<GJaxbEdge> commonsEdges = new ArrayList<GJaxbEdge>();
        List<GJaxbEdge> onlyEdgesOnExpected = new ArrayList<GJaxbEdge>();
        List<GJaxbEdge> onlyEdgesOnField = new ArrayList<GJaxbEdge>();


        public List<GJaxbEdge> getCommonsEdges() {
            return commonsEdges;
        }


        public List<GJaxbEdge> getOnlyEdgesOnExpected() {
            return onlyEdgesOnExpected;
        }

        public List<GJaxbEdge> getOnlyEdgesOnField() {
            return onlyEdgesOnField;
        }

    }

    /**
     * An expected edge is common if any field edge shares its id; the inner loop does not stop at
     * a hit, so it always scans every field edge.
     */
    protected EdgeModelComparator sortEdges(GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {
        EdgeModelComparator egdesComparator = new EdgeModelComparator();
        for (GJaxbEdge nodeE : expectedModel.getGenericModel().getEdge()) {
            boolean found = false;
            for (GJaxbEdge nodeF : fieldModel.getGenericModel().getEdge()) {
                if (nodeE.getId().equals(nodeF.getId())) {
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
        // Field edges whose id is already common or already listed are skipped, so each id appears
        // once.
        for (GJaxbEdge nodeF : fieldModel.getGenericModel().getEdge()) {
            if (!containsEdge(egdesComparator.getCommonsEdges(), nodeF) && !containsEdge(egdesComparator.getOnlyEdgesOnField(), nodeF)) {
                egdesComparator.getOnlyEdgesOnField().add(nodeF);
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


    /**
     * Called once at the start of every detect, before any comparison hook.
     */
    public abstract void setData(GJaxbData data) throws Exception;

    public abstract ResultConcept<O> compareNodes(GJaxbNode expectedNode, GJaxbNode fieldNode) throws Exception;

    public abstract ResultConcept<O> compareEdges(GJaxbEdge expectedEdge, GJaxbEdge fieldEdge);

    /**
     * Receives the category map filled by detect, keyed by the category string and then by the six
     * bucket constants.
     */
    public abstract GJaxbDetectionReports analyseResults(Map<String, Map<String, List<ResultConcept<O>>>> reports);

    public abstract String getInputJavascriptFunctionToCall();

    public abstract String getOutputJavascriptFunctionToCall();

    public abstract String getDescription();

}
