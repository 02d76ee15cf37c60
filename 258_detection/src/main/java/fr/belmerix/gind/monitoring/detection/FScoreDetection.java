/*
 * Scores how closely a field model matches an expected model with an F-score, the harmonic mean of
 * precision and recall, and turns the counts and scores into detection reports. fscoreDeviation
 * relies on the inherited separateNodes and sortEdges to split nodes and edges into common and
 * one-sided sets. It computes a node F-score and an edge F-score and averages those kinds the
 * field model contains. It then tags the report with a divergence flavor. analyseResults instead
 * reads per-category lists of prior comparison results and computes a node-only F-score for each
 * category, and nodes count as equal when their ids match.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbAnalyticDetectionReportType;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDivergenceGraph;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FScoreDetection extends AbstractDetection<Float> {

	private static Logger LOG = LoggerFactory.getLogger(FScoreDetection.class.getName());

	@Override
	public String getName() {
		return "F-Score detection";
	}

	@Override
	public String getDescription() {
		return "Calcul a simple deviation of models based on F-Score methodology";
	}

	@Override
	public String getOutputJavascriptFunctionToCall() {
		// The returned string is a JavaScript call expression that the client evaluates to open
		// the output dialog for this strategy.
		String function = "this.createFScoreStrategyDetectionFormDialog(options)";
		return function;
	}

	/**
	 * Builds one report for a category; the divergence index ranges from 1 for identical models to
	 * 0 for disjoint ones.
	 */
	protected GJaxbDetectionReport fscoreDeviation(String category, GJaxbModelsComparison.ExpectedModel expectedModel, GJaxbModelsComparison.FieldModel fieldModel) {
		float fscore = 0;
		int denominator = 0;
		float rappelN = 0, precisionN = 0, rappelE = 0, precisionE = 0;
		float fscoreN = 0;
		NodeModelComparator nodesComparator = separateNodes(expectedModel, fieldModel);
		EdgeModelComparator egdesComparator = sortEdges(expectedModel, fieldModel);

		// Two fully empty models have nothing to disagree on, so they score a perfect 1 instead of
		// falling through to the ratios.
		if (fieldModel.getGenericModel().getNode().size() == 0 && expectedModel.getGenericModel().getNode().size() == 0 && fieldModel.getGenericModel().getEdge().size() == 0 && expectedModel.getGenericModel().getEdge().size() == 0) {
			fscore = 1;
		} else {
			if (fieldModel.getGenericModel().getNode().size() != 0) {
				rappelN = (float) nodesComparator.commonsNodes.size() / fieldModel.getGenericModel().getNode().size();
				// Precision divides by expected nodes plus commons nodes whose attributes differ,
				// so attribute mismatches lower it. For example, 3 common, 4 field, 1 differing
				// and 5 expected give recall 0.75, precision 3/6 = 0.5 and F = 2*0.375/1.25 = 0.6.
				precisionN = nodesComparator.commonsNodes.size() / ((float) nodesComparator.commonNodesWithDifferentAttributes.size() + expectedModel.getGenericModel().getNode().size());
				LOG.debug("Precision = " + (float) nodesComparator.commonsNodes.size() + " / (" + (float) nodesComparator.commonNodesWithDifferentAttributes.size() + "+" + expectedModel.getGenericModel().getNode().size()
						+ ")= " + precisionN);
				// Guards the harmonic mean against 0/0 when nothing is common.
				if (precisionN + rappelN > 0) {
					fscoreN = 2 * (precisionN * rappelN / (precisionN + rappelN));
				}
				// denominator counts how many kinds, nodes and edges, contributed a score, so a
				// kind absent from the field model is left out of the average.
				denominator++;
			}
			float fscoreE = 0;
			if (fieldModel.getGenericModel().getEdge().size() != 0) {
				rappelE = (float) egdesComparator.commonsEdges.size() / fieldModel.getGenericModel().getEdge().size();
				precisionE = (float) egdesComparator.commonsEdges.size() / expectedModel.getGenericModel().getEdge().size();
				if (precisionE + rappelE > 0) {
					fscoreE = 2 * (precisionE * rappelE / (precisionE + rappelE));
				}
				denominator++;
			}
			if (denominator > 0) {
				// With node F 0.6 and edge F 0.8 the index is 0.7; with field nodes only it is
				// just the node F-score.
				fscore = (fscoreN + fscoreE) / denominator;
			}
		}
		GJaxbDetectionReport report = new GJaxbDetectionReport();
		report.setName("Deviation on " + category);
		report.setAnalyticDetectionReport(new GJaxbAnalyticDetectionReportType());
		report.getAnalyticDetectionReport().setDivergenceIndice(fscore);
		report.getAnalyticDetectionReport().setDivergenceFlavor("NEUTRAL");
		// Expected-side surplus, meaning expected-only nodes plus nodes with differing attributes,
		// is weighed against field-only nodes; equal totals keep the NEUTRAL flavor set above.
		if ((nodesComparator.getOnlyNodesOnExpected().size() + nodesComparator.getCommonNodesWithDifferentAttributes().size()) > nodesComparator.getOnlyNodesOnField().size()) {
			report.getAnalyticDetectionReport().setDivergenceFlavor("MORE_EXPECTED");
		} else if ((nodesComparator.getOnlyNodesOnExpected().size() + nodesComparator.getCommonNodesWithDifferentAttributes().size()) < nodesComparator.getOnlyNodesOnField().size()) {
			report.getAnalyticDetectionReport().setDivergenceFlavor("MORE_FIELD");
		}
		// The node and edge divergence graphs carry the raw common, expected-only and field-only
		// counts so the client can chart them.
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
		// The flavor is read back from the report, so this message must be built after the flavor
		// is decided.
		report.getAnalyticDetectionReport()
				.setDetectionReportMessage("Divergence Indice correspond to FScore result (1: the two models are identical, 0: the two are completely different)" + "\n\nResults: \n\tNumber of commons nodes:                " + nodesComparator
						.getCommonsNodes().size() + "\n\tNumber of nodes only on expected model: " + nodesComparator.getOnlyNodesOnExpected().size() + "\n\tNumber of nodes only on field model:    " + nodesComparator.getOnlyNodesOnField().size()
						+ "\n\tNumber of commons edges: " + egdesComparator.getCommonsEdges().size() + "\n\tNumber of edges only on expected model: " + egdesComparator.getOnlyEdgesOnExpected().size()  
						+ "\n\tNumber of edges only on field model: " + egdesComparator.getOnlyEdgesOnField().size() + "\n\n\tNodes Recall: " + rappelN + "\n"
						+ "\tNodes Precision: " + precisionN + "\n" + "\nAttributes \nDivergence flavor: "+report.getAnalyticDetectionReport().getDivergenceFlavor()+"\n" + nodesComparator.retrieveAttributesDeviationReport());
		return report;
	}

	@Override
	public void setData(List<GJaxbProperty> data) throws Exception {
		// The parameter is no need here
	}

	@Override
	public ResultConcept<Float> compareNodes(GJaxbNode expected, GJaxbNode field) {
		ResultConcept<Float> res = new ResultConcept<Float>();
		if (expected != null && field == null) {
			res.setIdExpected(expected.getId());
			res.setIdField(null);
			res.setResult(1F);
		}
		if (expected == null && field != null) {
			res.setIdExpected(null);
			res.setIdField(field.getId());
			res.setResult(1F);
		}
		if (expected != null && field != null) {
			res.setIdExpected(expected.getId());
			res.setIdField(field.getId());
			res.setResult(1F);
		}
		// Only the case with no node on either side yields null instead of a result.
		if (expected == null && field == null) {
			return null;
		}
		return res;
	}

	public ResultConcept compareEdges(GJaxbEdge expected, GJaxbEdge field) {
		return null;
	}

	@Override
	protected ResultConcept<Float> createCommonReport(GJaxbNode node) {
		ResultConcept<Float> res = new ResultConcept<Float>();
		res.setIdExpected(node.getId());
		res.setIdField(node.getId());
		res.setResult(1F);

		return res;
	}

	@Override
	public GJaxbDetectionReports analyseResults(Map<String, Map<String, List<ResultConcept<Float>>>> reports) {
		GJaxbDetectionReports ress = new GJaxbDetectionReports();
		for (Map.Entry<String, Map<String, List<ResultConcept<Float>>>> entry : reports.entrySet()) {
			// Counted per category: each report scores its own comparison.
			int nbExpected = 0;
			int nbField = 0;
			int nbCommons = 0;
			int nbDifferent = 0;
			GJaxbDetectionReport res = new GJaxbDetectionReport();
			GJaxbAnalyticDetectionReportType anaReport = new GJaxbAnalyticDetectionReportType();
			res.setAnalyticDetectionReport(anaReport);
			res.getAnalyticDetectionReport().setDetectionReportMessage("Detection on " + entry.getKey());

			// List.of wraps the single map, so this loop runs once. The map must hold all four
			// keys, because a missing key makes get return null.
			for (Map<String, List<ResultConcept<Float>>> r : List.of(entry.getValue())) {
				nbExpected += r.get("expectedNodes").size();
				nbField += r.get("fieldNodes").size();
				nbCommons += r.get("commonNodes").size();
				nbDifferent += r.get("differentNodes").size();
			}

			// FScore calculation
			float rappelN, precisionN, fscoreN;
			// If nbField and nbCommons are both 0, float division gives NaN. The sum at the
			// F-score step is then not greater than 0, so fscoreN falls back to 0.
			rappelN = (float) nbCommons / (nbField + nbCommons);
			LOG.debug("=== FScore \nRecall " + nbCommons + " / (" + nbField + "+" + nbCommons + ") = " + rappelN);

			// For example, 3 commons, 1 field, 1 expected and 2 different give recall 3/4 = 0.75
			// and precision 3/6 = 0.5. The F-score is then 0.6.
			precisionN = ((nbExpected + nbCommons + nbDifferent) > 0) ? nbCommons / ((float) nbExpected + nbCommons + nbDifferent) : 0;
			LOG.debug("Precision = " + nbCommons + " / (" + nbExpected + "+" + nbCommons + "+" + nbDifferent + ") = " + precisionN);

			fscoreN = (precisionN + rappelN) > 0 ? 2 * (precisionN * rappelN / (precisionN + rappelN)) : 0;
			LOG.debug("FScore " + fscoreN);
			res.getAnalyticDetectionReport().setDetectionReportMessage("Divergence Indice correspond to FScore result (1: the two models are identical, 0: the two are completely different)" + "\n\nResults: \n\tNumber of commons nodes:                "
					+ nbCommons + "\n\tNumber of nodes only on expected model: " + nbExpected + "\n\tNumber of nodes only on field model:    " + nbField + "\n\tNumber of commons edges: TODO " + "\n\tNumber of edges only on expected model: TODO "
					+ "\n\tNumber of edges only on field model: TODO " + "\n\tNodes Recall: " + rappelN + "\n" + "\tNodes Precision: " + precisionN + "\n" + "\nAttributes deviations "
					+ separatedNodes.retrieveAttributesDeviationReport());
			// Only nodes feed the index here; edges play no part in this score.
			res.getAnalyticDetectionReport().setDivergenceIndice(fscoreN);
			ress.getDetectionReport().add(res);
		}
		return ress;
	}

	@Override
	public String getInputJavascriptFunctionToCall() {
		return null;
	}

	@Override
	protected boolean equalsNodes(GJaxbNode nodeE, GJaxbNode nodeF) {
		// Matching is by id alone, so attribute changes do not stop two nodes from being paired.
		return nodeE.getId().equals(nodeF.getId());
	}

}
