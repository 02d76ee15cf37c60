/*
 * Scores how far a field model deviates from an expected model by pricing node additions,
 * deletions and modifications with per-concept costs. setData must run before any comparison: it
 * loads the concept matrix that findConceptInMatrix scans on each compareNodes call. compareNodes
 * returns, for one node pair, a map holding at most one cost keyed "addition", "deletion" or
 * "modification". analyseResults sums those keys per category into a report with a divergence
 * index and flavor. Edges carry no cost.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.detection.d3.GJaxbConcept;
import fr.belmerix.gind.detection.d3.GJaxbConceptsMatrix;
import fr.belmerix.gind.detection.d3.ObjectFactory;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbAnalyticDetectionReportType;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbData;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class D3StrategyDetection extends AbstractDetection<Map<String, Object>> {

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{fr.belmerix.gind.monitoring.detectionReport.ObjectFactory.class});
		} catch (SOAException e) {
			e.printStackTrace();
		}
	}
	private GJaxbConceptsMatrix d3Matrix;

	@Override
	public String getName() {
		return "D3Strategy detection";
	}

	@Override
	public String getDescription() {
		return "Calcul a simple deviation of models based on D3 Strategy";
	}
	
	@Override
	public String getInputJavascriptFunctionToCall() {
		// Returned as text naming a client-side dialog call; nothing here runs it.
		String function = "new d3StrategyDetectionInputFormDialog(detectionGeneratorInstance, modelsComparisons, categories, $http, aes, sharedContextService).show();";
		return function;
	}

	@Override
	public String getOutputJavascriptFunctionToCall() {
		// Same as the input dialog call, with `data` passed as an extra argument.
		String function = "new d3StrategyDetectionOutputFormDialog(detectionGeneratorInstance, modelsComparisons, categories, $http, aes, sharedContextService, data).show();";
		return function;
	}

	@Override
	public void setData(GJaxbData data) throws SOAException {
		// Takes the first entry keyed "conceptsMatrix" and wraps its JSON value under that key, so
		// the unmarshaller sees a conceptsMatrix root object.
		for (GJaxbEntry e : data.getEntry()) {
			if (e.getKey().equals("conceptsMatrix")) {
				d3Matrix = (GJaxbConceptsMatrix) JSONJAXBContext.getInstance().unmarshall("{ \"conceptsMatrix\" : " + e.getValue() + " }", GJaxbConceptsMatrix.class);
				break;
			}
		}
		// Also true when no matching entry exists and no earlier call set the matrix; a matrix
		// from a previous call stays in place otherwise.
		if (d3Matrix == null) {
			throw new SOAException("Matrix cannot be null!!!");
		}
	}

	@Override
	public ResultConcept<Map<String, Object>> compareNodes(GJaxbNode expected, GJaxbNode field) {
		ResultConcept<Map<String, Object>> res = new ResultConcept<>();
		res.setResult(new HashMap<String, Object>());
		// The node's type must name a concept in the matrix that has the matching cost set, except
		// for an added node, which is priced by the field node's type when it has a concept.
		if (expected == null && field != null) {
			res.setIdField(field.getId());
			res.setIdExpected(null);
			GJaxbConcept concept = findConceptInMatrix(field.getType());
			// The result map is fresh and empty, so v is always null here and the entry is just
			// the concept's addition cost; without a concept no entry is added.
			if (concept != null) {
				res.getResult().compute("addition", (k, v) -> v == null ? concept.getAdditionCost() : (float) v + concept.getAdditionCost());
			}
			return res;

		} else if (expected != null && field == null) {
			res.setIdField(null);
			res.setIdExpected(expected.getId());
			GJaxbConcept concept = findConceptInMatrix(expected.getType());
			res.getResult().compute("deletion", (k, v) -> v == null ? concept.getDeletionCost() : (float) v + concept.getDeletionCost());
			return res;

		} else if (expected != null && field != null) {
			res.setIdField(field.getId());
			res.setIdExpected(expected.getId());
			GJaxbConcept concept = findConceptInMatrix(expected.getType());
			res.getResult().compute("modification", (k, v) -> v == null ? concept.getModificationCost() : (float) v + concept.getModificationCost());
			return res;
		}

		// Reached only when both nodes are null.
		return null;
	}

	@Override
	public ResultConcept<Map<String, Object>> compareEdges(GJaxbEdge expected, GJaxbEdge field) {
		// Edge pairs produce no result.
		return null;
	}

	/**
	 * Returns the first concept whose QName equals the given one (same namespace URI and local
	 * part, prefix ignored), or null when none does; d3Matrix must already be set by setData.
	 */
	private GJaxbConcept findConceptInMatrix(QName conceptName) {
		for (GJaxbConcept c : d3Matrix.getConcept()) {
			if (c.getName().equals(conceptName))
				return c;
		}
		return null;
	}

	@Override
	protected ResultConcept<Map<String, Object>> createCommonReport(GJaxbNode node) {
		ResultConcept<Map<String, Object>> res = new ResultConcept<>();
		res.setIdExpected(node.getId());
		res.setIdField(node.getId());
		Map<String, Object> map = new HashMap<>();
		res.setResult(map);
		return res;
	}

	@Override
	public GJaxbDetectionReports analyseResults(Map<String, Map<String, List<ResultConcept<Map<String, Object>>>>> res) {
		GJaxbDetectionReports reports = new GJaxbDetectionReports();

		// Each category map must hold the lists "differentNodes", "expectedNodes" and
		// "fieldNodes"; each list feeds one cost kind.
		for (Map.Entry<String, Map<String, List<ResultConcept<Map<String, Object>>>>> perCat : res.entrySet()) {
			GJaxbDetectionReport toReturn = new GJaxbDetectionReport();
			toReturn.setName("Detection report on "+perCat.getKey());
			GJaxbAnalyticDetectionReportType value = new GJaxbAnalyticDetectionReportType();

			toReturn.setAnalyticDetectionReport(value);

			double dres = 0;

			double modification = 0;
			// An entry without the key counts as 0, and values are parsed through toString, so any
			// numeric type in the map is accepted.
			modification += res.get(perCat.getKey()).get("differentNodes").parallelStream().mapToDouble(e -> Double.valueOf(e.getResult().getOrDefault("modification", 0f).toString())).sum();
			double deletion = 0;
			deletion += res.get(perCat.getKey()).get("expectedNodes").parallelStream().mapToDouble(e -> Double.valueOf(e.getResult().getOrDefault("deletion", 0f).toString())).sum();
			double addition = 0;
			addition += res.get(perCat.getKey()).get("fieldNodes").parallelStream().mapToDouble(e -> Double.valueOf(e.getResult().getOrDefault("addition", 0f).toString())).sum();

			int diffNodesSize = res.get(perCat.getKey()).get("differentNodes").size();
			int expNodesSize = res.get(perCat.getKey()).get("expectedNodes").size();
			int fieldNodesSize = res.get(perCat.getKey()).get("fieldNodes").size();
			// Counts every result entry, including those that added no cost; for example 2
			// different, 1 expected and 0 field nodes give 3.
			int cpt = diffNodesSize + expNodesSize + fieldNodesSize;

			System.out.println("mod:" + modification + "  add:" + addition + "  del" + deletion);

			// The divergence index is the plain sum of the three cost totals, for example 1.0 +
			// 2.5 + 0.5 = 4.0.
			dres = modification + deletion + addition;

			String flavor = "NEUTAL";
			// Example: addition 3.0 and deletion 1.5 give MORE_FIELD; equal totals keep the
			// default flavor.
			if (addition > deletion) {
				flavor = "MORE_FIELD";
			} else if (deletion > addition) {
				flavor = "MORE_EXPECTED";
			}

			value.setDivergenceFlavor(flavor);
			value.setDivergenceIndice(dres);
			value.setDetectionReportMessage("Divergence Indice correspond to D3 result (the greater the indice, the more important the deviation)\n" + "\nResults: \n " + cpt + " deviation(s) on nodes(addition (" + fieldNodesSize + ") / deletion (" + expNodesSize + ") / modification (" + diffNodesSize + ") ) Attributes deviations " + separatedNodes.retrieveAttributesDeviationReport());
			
			reports.getDetectionReport().add(toReturn);
		}
		return reports;
	}

	@Override
	protected boolean equalsNodes(GJaxbNode nodeE, GJaxbNode nodeF) {
		// Two nodes are the same node when their ids are equal; types and other content are not
		// compared.
		return nodeE.getId().equals(nodeF.getId());
	}
}
