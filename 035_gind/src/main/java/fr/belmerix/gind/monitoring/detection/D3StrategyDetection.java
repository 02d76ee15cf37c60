/*
 * Scores how far a field graph model deviates from an expected one by charging each node
 * difference the cost its node type carries in a concepts matrix. setData must run first to load
 * the matrix from a JSON or XML property. compareNodes then records an addition, deletion or
 * modification cost for each node pair and skips excluded types. analyseResults sums those costs
 * into one detection report per category, with a flavor that tells which side weighs more. Edges
 * never contribute.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.commons.utils.json.JSONHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.detection.d3.GJaxbConcept;
import fr.belmerix.gind.detection.d3.GJaxbConceptsMatrix;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbAnalyticDetectionReportType;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Here the concept is the nodetype. The d3 matrix defines the deviation cost of
 * each concept.
 *
 */
public class D3StrategyDetection extends AbstractDetection<Map<String, Object>> {

	private static Logger LOG = LoggerFactory.getLogger(D3StrategyDetection.class.getName());
	// The matrix containing the costs of the different deviations
	private GJaxbConceptsMatrix d3Matrix;
	/**
	 * Node types listed here are never priced: compareNodes returns null for them instead of
	 * looking them up in the matrix.
	 */
	private List<QName> exclusions = List.of(QName.valueOf("{http://fr.belmerix.gind/system}Collaboration"),
			QName.valueOf("{http://fr.belmerix.gind/system}User"));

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
		return null;
	}

	@Override
	public String getOutputJavascriptFunctionToCall() {
		String function = "this.createD3StrategyDetectionOutputFormDialog(options)";
		return function;
	}

	@Override
	public void setData(List<GJaxbProperty> data) throws Exception {
		// Only the first property named conceptsMatrix is read, because the break stops later ones
		// from replacing it; its value is tried as JSON first and parsed as XML otherwise.
		for (GJaxbProperty prop : data) {
			if (!prop.getName().equals("conceptsMatrix")) {
				continue;
			}
			if (JSONHelper.isJSONValid(prop.getValue())) {
				this.d3Matrix = JSONJAXBContext.getInstance().unmarshall(prop.getValue(),
						GJaxbConceptsMatrix.class);
			} else {
				Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(prop.getValue().getBytes()));
				this.d3Matrix = XMLJAXBContext.getInstance().unmarshallDocument(doc,
						GJaxbConceptsMatrix.class);
			}
			break;
		}

		// The check runs after the loop, so a matrix loaded by an earlier call still counts when
		// no property matches this time.
		if (d3Matrix == null) {
			throw new Exception("Matrix cannot be null!!!");
		}
	}

	/**
	 * Computes the cost of an added (no expected node), deleted (no field node) or
	 * modified node from the cost of its type in the matrix. Excluded types give
	 * no result.
	 * 
	 */
	@Override
	public ResultConcept<Map<String, Object>> compareNodes(GJaxbNode expected, GJaxbNode field) throws Exception {
		// The three branches below cover field-only, expected-only and both nodes, and at most one
		// can match, so an excluded type or two null nodes falls through to the null return.
		ResultConcept<Map<String, Object>> res = new ResultConcept();
		res.setResult(new HashMap<>());
		if (expected == null && field != null) {
			res.setIdField(field.getId());
			res.setIdExpected(null);
			if (!exclusions.contains(field.getType())) {
				GJaxbConcept concept = findConceptInMatrix(field.getType());
				if (concept == null) {
					throw new Exception("Imposible to find this concept in matrix: " + field.getType());
				}
				// The map set above is empty, so compute sees no prior value and stores the bare
				// cost; for example, an addition cost of 1.5 gives {addition=1.5}.
				res.getResult().compute("addition", (BiFunction<String, Object, Object>) (k, v) -> (v == null)
						? concept.getAdditionCost()
						: ((Float) v) + concept.getAdditionCost());
				return res;
			}
		}
		if (expected != null && field == null) {
			res.setIdField(null);
			res.setIdExpected(expected.getId());
			if (!exclusions.contains(expected.getType())) {
				GJaxbConcept concept = findConceptInMatrix(expected.getType());
				if (concept == null) {
					throw new Exception("Imposible to find this concept in matrix: " + expected.getType());
				}
				res.getResult().compute("deletion", (BiFunction<String, Object, Object>) (k, v) -> (v == null)
						? concept.getDeletionCost()
						: ((Float) v) + concept.getDeletionCost());
				return res;
			}
		}

		if (expected != null && field != null) {
			res.setIdField(field.getId());
			res.setIdExpected(expected.getId());
			// A modification is priced by the expected node's type alone and is charged whenever
			// both nodes are given, whatever the field node holds.
			if (!exclusions.contains(expected.getType())) {
				GJaxbConcept concept = findConceptInMatrix(expected.getType());
				if (concept == null) {
					throw new Exception("Imposible to find this concept in matrix: " + expected.getType());
				}
				res.getResult().compute("modification", (BiFunction<String, Object, Object>) (k, v) -> (v == null)
						? concept.getModificationCost()
						: ((Float) v) + concept.getModificationCost());
				return res;
			}
		}

		return null;
	}

	@Override
	public ResultConcept<Map<String, Object>> compareEdges(GJaxbEdge expected, GJaxbEdge field) {
		// NO deviation on edge ...
		return null;
	}

	/**
	 * Linear search by exact QName, namespace included; the first matching entry wins, and null
	 * signals an unknown type, which compareNodes turns into an exception.
	 */
	private GJaxbConcept findConceptInMatrix(QName conceptName) {
		for (GJaxbConcept concept : d3Matrix.getConcept()) {
			if (concept.getName().equals(conceptName)) {
				return concept;
			}
		}
		return null;
	}

	@Override
	protected ResultConcept<Map<String, Object>> createCommonReport(GJaxbNode node) {
		// Both ids name the same node and the result map starts empty, so analyseResults reads 0
		// from it for every cost key.
		ResultConcept<Map<String, Object>> res = new ResultConcept();
		res.setIdExpected(node.getId());
		res.setIdField(node.getId());
		Map<String, Object> map = new HashMap<String, Object>();
		res.setResult(map); // No Error for the moment...
		return res;
	}

	@Override
	public GJaxbDetectionReports analyseResults(Map<String, Map<String, List<ResultConcept<Map<String, Object>>>>> res) {
		GJaxbDetectionReports reports = new GJaxbDetectionReports();
		// Each category map must hold the differentNodes, expectedNodes and fieldNodes lists,
		// because they are streamed without a null check; null entries inside them count as 0.
		for (Map.Entry<String, Map<String, List<ResultConcept<Map<String, Object>>>>> perCat : res.entrySet()) {
			GJaxbDetectionReport report = new GJaxbDetectionReport();
			report.setName("Detection report on " + perCat.getKey());
			GJaxbAnalyticDetectionReportType value = new GJaxbAnalyticDetectionReportType();
			report.setAnalyticDetectionReport(value);

			double dres = 0.0;

			// Costs are stored as Float, and going through toString keeps their printed value, so
			// 0.1f becomes 0.1 rather than 0.10000000149; a missing key gives 0.
			double modification = res.get(perCat.getKey()).get("differentNodes").stream()
					.mapToDouble(e -> e != null
							? Double.valueOf(e.getResult().getOrDefault("modification", 0f).toString())
							: 0)
					.sum();
			double deletion = res.get(perCat.getKey()).get("expectedNodes").stream()
					.mapToDouble(e -> e != null ? Double.valueOf(e.getResult().getOrDefault("deletion", 0f).toString())
							: 0)
					.sum();
			double addition = res.get(perCat.getKey()).get("fieldNodes").stream()
					.mapToDouble(e -> e != null ? Double.valueOf(e.getResult().getOrDefault("addition", 0f).toString())
							: 0)
					.sum();

			int diffNodesSize = res.get(perCat.getKey()).get("differentNodes").size();
			int expNodesSize = res.get(perCat.getKey()).get("expectedNodes").size();
			int fieldNodesSize = res.get(perCat.getKey()).get("fieldNodes").size();

			// The count uses list sizes, so null entries still count as deviations even though
			// they add no cost.
			int cpt = diffNodesSize + expNodesSize + fieldNodesSize;

			LOG.debug("mod:" + modification + "  add:" + addition + "  del" + deletion);

			// Example: additions of 1.0 and 2.0, a deletion of 0.5 and a modification of 3.0 give
			// an indice of 6.5 and flavor MORE_FIELD, since 3.0 exceeds 0.5; equal addition and
			// deletion totals keep the default flavor.
			dres = modification + deletion + addition;

			String flavor = "NEUTAL";
			if (addition > deletion) {
				flavor = "MORE_FIELD";
			} else if (deletion > addition) {
				flavor = "MORE_EXPECTED";
			}

			value.setDivergenceFlavor(flavor);
			value.setDivergenceIndice(dres);
			value.setDetectionReportMessage("Divergence Indice correspond to D3 result (the greater the indice, the more important the deviation)\n\nResults: \n "
					+ cpt + " deviation(s) on nodes(addition (" + fieldNodesSize + ") / deletion (" + expNodesSize
					+ ") / modification (" + diffNodesSize + ") ) Attributes deviations "
					+ separatedNodes.retrieveAttributesDeviationReport());

			reports.getDetectionReport().add(report);
		}

		return reports;
	}

	/**
	 * Two nodes are the same when they have the same id.
	 */
	protected boolean equalsNodes(GJaxbNode nodeE, GJaxbNode nodeF) {
		// Only ids are compared; node types and contents are ignored.
		return nodeE.getId().equals(nodeF.getId());
	}

}
