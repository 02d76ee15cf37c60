/*
 * Scores how far a field model diverges from an expected model, once per model comparison, with an
 * F-score over nodes and edges matched by id. detect runs fscoreDeviation for each comparison.
 * fscoreDeviation calls compareNodes and compareEdges, which sort ids into common and one-sided
 * lists inside fresh comparator holders. From those lists it derives recall, precision, a combined
 * score, a divergence flavor, count graphs and a text message. When several comparisons are given,
 * detect adds an averaged global report in front.
 */
package fr.belmerix.gind.monitoring.detection;

import com.sun.tools.javac.util.Pair;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbAnalyticDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbData;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDivergenceGraph;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so each detect call builds its own comparator objects and keeps no state
 * between calls.
 */
public class FScoreDetection extends AbstractDetection {

    @Override
    public String getName() {
        return "F-Score detection";
    }

    @Override
    public String getDescription() {
        return "Calcul a simple deviation of models based on F-Score methodology";
    }

    /**
     * Returns JavaScript source as text and does not run it; the identifiers it names have to
     * exist wherever the caller evaluates it.
     */
    @Override
    public String getJavascriptFunctionToCall() {
        String function = "new FScoreStrategyDetectionFormDialog(detectionGeneratorInstances, $http, aes, sharedContextService, data).show();";
        return function;
    }

    /**
     * Builds one report per comparison, in input order, from its category, expected model and
     * field model; the names of the collaboration and knowledge space and the data argument are
     * not read here.
     */
    @Override
    public GJaxbDetectionReports detect(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, List<GJaxbModelsComparison> modelsComparisons)
            throws Exception {
        GJaxbDetectionReports reports = new GJaxbDetectionReports();
        for (GJaxbModelsComparison comp : modelsComparisons) {
            GJaxbDetectionReport report = fscoreDeviation(comp.getCategory(), comp.getExpectedModel(), comp.getFieldModel());
            reports.getDetectionReport().add(report);
        }
        // A single comparison gets no global report, because its average would only repeat its own
        // score; an empty list yields an empty reports object.
        if (reports.getDetectionReport().size() > 1) {
            double sumFScore = 0;
            // The sum is taken before the global report is inserted, so the average covers only
            // the per-comparison scores, e.g. 0.8 and 0.4 give 0.6.
            for (GJaxbDetectionReport report : reports.getDetectionReport()) {
                sumFScore += report.getAnalyticDetectionReport().getDivergenceIndice();
            }
            double globalFscore = sumFScore / reports.getDetectionReport().size();
            GJaxbDetectionReport report = new GJaxbDetectionReport();
            report.setName("Global Deviation");
            report.setAnalyticDetectionReport(new GJaxbAnalyticDetectionReport());
            report.getAnalyticDetectionReport().setDivergenceIndice(globalFscore);
            // Inserting at index 0 puts the global report ahead of the per-category reports.
            reports.getDetectionReport().add(0, report);
        }
        return reports;
    }

    /**
     * Combines a node score and an edge score into one divergence index. For example, 4 field
     * nodes, 5 expected nodes, 3 common and 1 differing pair give recall 3/4 = 0.75, precision
     * 3/(1+5) = 0.5 and node F = 2·0.375/1.25 = 0.6. Edges with 2 field, 2 expected and 2 common
     * give F = 1, and the index is (0.6+1)/2 = 0.8.
     */
    protected GJaxbDetectionReport fscoreDeviation(String category, GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {

        NodeModelComparator nodesComparator = compareNodes(expectedModel, fieldModel);
        EdgeModelComparator egdesComparator = compareEdges(expectedModel, fieldModel);

        // Counts how many of the two parts, nodes and edges, take part in the average; a part
        // whose field model is empty is left out.
        int denominator = 0;
        float rappelN = 0;
        float precisionN = 0;
        float rappelE = 0;
        float precisionE = 0;

        float fscoreN = 0;
        // Guards the recall division; with no field nodes the node recall, precision and score all
        // stay 0 and are not averaged.
        if (fieldModel.getGenericModel().getNode().size() != 0) {
            rappelN = (float) nodesComparator.commonsNodes.size() / (float) (fieldModel.getGenericModel().getNode().size());
            System.out.println("Recall = " + (float) nodesComparator.commonsNodes.size() + "/" + fieldModel.getGenericModel().getNode().size() + " = " + rappelN);
            // Nodes whose attributes differ are added to the expected count here, so each such
            // pair lowers precision without counting as common.
            precisionN = (float) (nodesComparator.commonsNodes.size()) / (float) (nodesComparator.commonNodesWithDifferentAttributes.size() + expectedModel.getGenericModel().getNode().size());
            System.out.println("Precision = " + (float) nodesComparator.commonsNodes.size() + " / (" + (float) nodesComparator.commonNodesWithDifferentAttributes.size() + "+" + expectedModel.getGenericModel().getNode().size() + ")= " + precisionN);
            // no common node: precision and recall are both 0, the F-Score stays 0
            if (precisionN + rappelN > 0) {
                fscoreN = (2f * (precisionN * rappelN / (precisionN + rappelN)));
            }
            denominator++;
        }

        float fscoreE = 0;
        // Edges are matched by id alone, and their precision divides by the number of expected
        // edges.
        if (fieldModel.getGenericModel().getEdge().size() != 0) {
            rappelE = (float) egdesComparator.commonsEdges.size() / (float) (fieldModel.getGenericModel().getEdge().size());
            precisionE = (float) egdesComparator.commonsEdges.size() / (float) (expectedModel.getGenericModel().getEdge().size());
            if (precisionE + rappelE > 0) {
                fscoreE = (2f * (precisionE * rappelE / (precisionE + rappelE)));
            }
            denominator++;
        }

        float fscore = 0;
        // With both field models empty, the denominator stays 0 and the index stays 0 rather than
        // dividing by zero.
        if (denominator > 0) {
            fscore = (fscoreN + fscoreE) / denominator;
        }
        GJaxbDetectionReport report = new GJaxbDetectionReport();
        report.setName("Deviation on " + category);
        report.setAnalyticDetectionReport(new GJaxbAnalyticDetectionReport());
        report.getAnalyticDetectionReport().setDivergenceIndice(fscore);
        report.getAnalyticDetectionReport().setDivergenceFlavor("NEUTRAL");
        // Weighs expected-only nodes plus attribute-differing pairs against field-only nodes; when
        // the two sides are equal, the flavor stays NEUTRAL.
        if (nodesComparator.getOnlyNodesOnExpected().size() + nodesComparator.getCommonNodesWithDifferentAttributes().size() > nodesComparator.getOnlyNodesOnField().size()) {
            report.getAnalyticDetectionReport().setDivergenceFlavor("MORE_EXPECTED");
        } else if (nodesComparator.getOnlyNodesOnExpected().size() + nodesComparator.getCommonNodesWithDifferentAttributes().size() < nodesComparator.getOnlyNodesOnField().size()) {
            report.getAnalyticDetectionReport().setDivergenceFlavor("MORE_FIELD");
        }
        // The graphs carry raw counts; attribute-differing nodes appear in none of the three node
        // counts.
        GJaxbDivergenceGraph nodeDivergenceGraph = new GJaxbDivergenceGraph();
        nodeDivergenceGraph.setCommon(nodesComparator.getCommonsNodes().size());
        nodeDivergenceGraph.setOnlyExpected(nodesComparator.getOnlyNodesOnExpected().size());
        nodeDivergenceGraph.setOnlyfield(nodesComparator.getOnlyNodesOnField().size());
        report.getAnalyticDetectionReport().setNodeDivergenceGraph(nodeDivergenceGraph);

        GJaxbDivergenceGraph edgeDivergenceGraph = new GJaxbDivergenceGraph();
        edgeDivergenceGraph.setCommon(egdesComparator.getCommonsEdges().size());
        edgeDivergenceGraph.setOnlyExpected(egdesComparator.getOnlyEdgesOnExpected().size());
        edgeDivergenceGraph.setOnlyfield(egdesComparator.getOnlyEdgesOnField().size());
        report.getAnalyticDetectionReport().setEdgeDivergenceGraph(edgeDivergenceGraph);

        // Reads the flavor back from the report, so it has to be set before this point; only node
        // recall and precision are printed, not the edge figures.
        report.getAnalyticDetectionReport().setDetectionReportMessage("Divergence Indice correspond to FScore result (1: the two models are identical, 0: the two are completely different)\n"
                + "\nResults: \n\tNumber of commons nodes:                " + nodesComparator.getCommonsNodes().size() + "\n\tNumber of nodes only on expected model: " + nodesComparator.getOnlyNodesOnExpected().size()
                + "\n\tNumber of nodes only on field model:    " + nodesComparator.getOnlyNodesOnField().size()

                + "\n\tNumber of commons edges: " + egdesComparator.getCommonsEdges().size() + "\n\tNumber of edges only on expected model: " + egdesComparator.getOnlyEdgesOnExpected().size()
                + "\n\tNumber of edges only on field model: " + egdesComparator.getOnlyEdgesOnField().size()

                + "\n\n\tNodes Recall: " + rappelN + "\n\tNodes Precision: " + precisionN + "\n\nAttributes \n" + "Divergence flavor: " + report.getAnalyticDetectionReport().getDivergenceFlavor() + "\n"
                + nodesComparator.retrieveAttributesDeviationReport());
        return report;
    }

    /**
     * Fills four lists, holding nodes that are common, expected-only, field-only, and pairs of the
     * same node with differing attributes. The expected side is scanned first, because the field
     * pass relies on the common and pair lists already being complete.
     */
    protected NodeModelComparator compareNodes(GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {
        NodeModelComparator nodesComparator = new NodeModelComparator();
        System.out.println("Number of nodes in expected model : " + expectedModel.getGenericModel().getNode().size());
        System.out.println("Number of nodes in field model    : " + fieldModel.getGenericModel().getNode().size());
        for (GJaxbNode nodeE : expectedModel.getGenericModel().getNode()) {
            GJaxbNode foundNodeF = null;
            for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {
                // Takes the first field node with the same id; any later field node sharing that
                // id is not compared here.
                if (nodeE.getId().equals(nodeF.getId())) {
                    foundNodeF = nodeF;
                    break;
                }
            }
            // A second expected node whose id is already common is counted as expected-only, so
            // one id can show up in both lists.
            if (foundNodeF == null || containsNode(nodesComparator.getCommonsNodes(), nodeE)) {
                if (!containsNode(nodesComparator.getOnlyNodesOnExpected(), nodeE)) {
                    nodesComparator.getOnlyNodesOnExpected().add(nodeE);
                }
                continue;
            }
            if (compareSimilarNodeAttributes(nodeE, foundNodeF)) {
                nodesComparator.getCommonsNodes().add(nodeE);
                continue;
            } else {
                // The pair keeps the expected node first and the field node second; containsPNode
                // and the attribute report rely on that order.
                nodesComparator.getCommonNodesWithDifferentAttributes().add(new Pair(nodeE, foundNodeF));
            }
        }

        // A field node is field-only when its id is neither common nor the first node of a pair;
        // duplicate field ids are added once.
        for (GJaxbNode nodeF : fieldModel.getGenericModel().getNode()) {

            if (!containsNode(nodesComparator.getCommonsNodes(), nodeF) && !containsPNode(nodesComparator.getCommonNodesWithDifferentAttributes(), nodeF)
                    && !containsNode(nodesComparator.getOnlyNodesOnField(), nodeF)) {
                nodesComparator.getOnlyNodesOnField().add(nodeF);
            }
        }
        return nodesComparator;
    }

    /**
     * Returns false on the first expected property that conflicts with a same-named field
     * property. Expected properties missing from the field node, and field-only properties, do not
     * count against a match. Only the first same-named field property is checked, because of the
     * break statements.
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
                    } else {
                        // With no plain value, the big values are compared, and only when the
                        // expected node has one; if both values are null, the property matches
                        // whatever the field holds.
                        if (propE.getBigValue() != null && !propE.getBigValue().equals(propF.getBigValue())) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Matches by id rather than by object identity, so a different instance with the same id
     * counts as contained.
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
     * Compares only against the first node of each pair, which is the expected node; because pairs
     * are formed on equal ids, this also finds the field side.
     */
    protected boolean containsPNode(List<Pair<GJaxbNode, GJaxbNode>> pnodes, GJaxbNode node) {
        for (Pair<GJaxbNode, GJaxbNode> pnode : pnodes) {
            if (node.getId().equals(pnode.fst.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike compareNodes, edges are sorted by id presence alone, with no attribute comparison and
     * no differing-pair list.
     */
    private EdgeModelComparator compareEdges(GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {
        EdgeModelComparator egdesComparator = new EdgeModelComparator();
        for (GJaxbEdge nodeE : expectedModel.getGenericModel().getEdge()) {
            boolean found = false;
            for (GJaxbEdge nodeF : fieldModel.getGenericModel().getEdge()) {
                // The scan does not stop at the first hit, but the result is the same, since found
                // only ever becomes true.
                if (nodeE.getId().equals(nodeF.getId())) {
                    found = true;
                }
            }
            // A duplicate expected id that is already common falls through and is recorded as
            // expected-only.
            if (found && !containsEdge(egdesComparator.getCommonsEdges(), nodeE)) {
                egdesComparator.getCommonsEdges().add(nodeE);
                continue;
            }
            if (!containsEdge(egdesComparator.getOnlyEdgesOnExpected(), nodeE)) {
                egdesComparator.getOnlyEdgesOnExpected().add(nodeE);
            }
        }
        // A field edge is field-only when its id is neither common nor already listed as
        // field-only.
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
     * Mutable holder filled by compareNodes and then read by fscoreDeviation; the getters return
     * the live lists, so callers can add to them.
     */
    protected class NodeModelComparator {

        List<GJaxbNode> commonsNodes = new ArrayList<GJaxbNode>();
        List<GJaxbNode> onlyNodesOnExpected = new ArrayList<GJaxbNode>();
        List<GJaxbNode> onlyNodesOnField = new ArrayList<GJaxbNode>();
        /**
         * Each pair holds an expected node and the field node with the same id whose attributes
         * conflict.
         */
        List<Pair<GJaxbNode, GJaxbNode>> commonNodesWithDifferentAttributes = new ArrayList<Pair<GJaxbNode, GJaxbNode>>();

        public List<GJaxbNode> getCommonsNodes() {
            return commonsNodes;
        }

        /**
         * For each differing pair, lists every expected property whose value differs from a
         * same-named field property. An expected property with no plain value and a null big value
         * is skipped; such a field property is shown as null. A big value that is not a String
         * throws ClassCastException. Unlike
         * compareSimilarNodeAttributes, every same-named field property is checked.
         */
        public String retrieveAttributesDeviationReport() {
            StringBuilder sb = new StringBuilder();
            System.out.println("Attributes Deviation");
            // Writes a heading line with the expected node's id for every pair, even when no
            // property line follows it.
            for (Pair<GJaxbNode, GJaxbNode> p : commonNodesWithDifferentAttributes) {
                System.out.println(p.fst + "  " + p.snd);
                sb.append("node " + p.fst.getId() + "\n");
                for (GJaxbProperty propLeft : p.fst.getProperty()) {
                    System.out.println(propLeft.getName());
                    String propName = propLeft.getName();
                    String propLeftValue = propLeft.getValue();
                    if (propLeftValue == null) {
                        if (propLeft.getBigValue() == null) {
                            continue;
                        }
                        propLeftValue = (String) propLeft.getBigValue().getValue();
                    }
                    List<GJaxbProperty> rightProps = p.snd.getProperty();
                    for (GJaxbProperty rightProp : rightProps) {
                        if (rightProp.getName().equals(propName)) {
                            String propRightValue = rightProp.getValue();
                            // The field side falls back to its big value only when it has no plain
                            // value; when it has neither, the field value stays null and any
                            // non-null expected value differs from it.
                            if (propRightValue == null && rightProp.getBigValue() != null) {
                                propRightValue = (String) rightProp.getBigValue().getValue();
                            }
                            if (!propLeftValue.equals(propRightValue)) {
                                sb.append(propName + ": ");
                                sb.append("expected " + propLeftValue + " | ");
                                sb.append("field    " + propRightValue);
                                sb.append("\n");
                            }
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

        public List<Pair<GJaxbNode, GJaxbNode>> getCommonNodesWithDifferentAttributes() {
            return commonNodesWithDifferentAttributes;
        }

    }

    /**
     * Edge counterpart of the node holder, without a differing-attributes list, because edges are
     * compared by id only.
     */
    private class EdgeModelComparator {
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
}
