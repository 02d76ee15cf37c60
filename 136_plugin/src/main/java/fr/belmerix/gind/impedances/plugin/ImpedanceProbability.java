/*
 * Computes one probability for a process run from a risk-and-strategy model and from the risks and
 * preventive strategies named in the request, then publishes it when the process ends. initialize
 * loads the meta impedance, and its name keys the process variable "process_<name>".
 * initializeProcessVariable sets that variable to 0, and each end-of-process method overwrites it
 * with the computed value. setMetricAtEndOfProcess uses calculateProbability and reports a
 * "probability" metric, while setImpedanceAtEndOfProcess uses calculProbability and adds an
 * impedance under the response's simulation results. Both calculators walk the model the same way
 * but read the probability property in different JSON shapes, and neither per-task hook adds
 * anything.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every non-empty method other than initialize reads this.metaImpedance.getName(), so the
 * inherited field must be set, as initialize does, before they run.
 */
public class ImpedanceProbability extends AbstractImpedancePlugin {

	public ImpedanceProbability() throws Exception {
	}

	public void initialize() throws Exception {
		// The descriptor is read from the classpath through the current thread's context class
		// loader, so it must be visible to that loader; the unmarshalled result is cast to
		// GJaxbMetaImpedance.
		this.metaImpedance = (GJaxbMetaImpedance) XMLJAXBContext.getInstance().unmarshallDocument(Thread.currentThread()
				.getContextClassLoader().getResource("impedances/meta_impedance_probability.xml"),
				GJaxbMetaImpedance.class);
	}

	/**
	 * Seeds the process variable with 0.0 under the same key the end-of-process methods later
	 * overwrite, so the key exists during the run before any probability is known.
	 */
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Initialize process variable
		execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0));
	}

	/**
	 * Empty: this impedance adds no per-task value, since the whole probability is computed once
	 * at the end of the process.
	 */
	@Override
	@Deprecated
	public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {
	}

	/**
	 * Stores the probability as the process variable and appends a read-only numeric metric named
	 * "probability", in the Impedances category, to the response.
	 */
	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {

		// Calculate probability
		double proba = calculateProbability(request, riskModel);

		// Prepare metrics
		execution.getContext().put("process_" + this.metaImpedance.getName(), proba);
		GJaxbMetric probability = new GJaxbMetric();
		probability.setName("probability");
		// The value is kept as the decimal string of the double, so 0.12 becomes "0.12".
		probability.setValue(new Double(proba).toString());
		probability.setMetaModel(new GJaxbMetric.MetaModel());
		probability.getMetaModel().setName("probability");
		// This meta model takes the type as its string value, while the impedance meta model
		// further down takes the enum itself.
		probability.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
		probability.getMetaModel().setReadonly(true);
		probability.getMetaModel().setCategory("Impedances");
		response.getMetric().add(probability);
	}

	/**
	 * Expects each probability property as a JSON array whose first object holds the number as a
	 * string under "value", for example [{"value":"0.3"}]. Without an opportunityThreats parameter
	 * no factor is computed and 1.0 is returned through the formatter.
	 */
	@Deprecated(since = "ng6")
	private double calculateProbability(GJaxbRunSync request, GJaxbGenericModel riskAndStrategyModel) throws Exception {

		// Get activeStrategies and risks oppened
		double proba = 1.0;
		if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats")
					.getValue();
			// Quotes and brackets are stripped before splitting on commas, so "['A', 'B']" gives
			// "A" and " B"; the leftover spaces are handled when the names are compared.
			List<String> risks = Arrays
					.asList(risksString.replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));

			// Find risks in model and identify covered risks
			GenericModelManager riskManager = new GenericModelManager(riskAndStrategyModel);
			List<Double> number2Mult = new ArrayList<>();

			List<GJaxbNode> risksModel = riskManager
					.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Implementation Risk"));
			// Every risk node adds exactly one factor, whether it was requested or not; a model
			// with no risk nodes leaves the result at 1.0.
			for (GJaxbNode riskModel : risksModel) {
				GJaxbNode riskFound = null;

				// Identify risks
				for (String risk : risks) {
					// Both sides are trimmed, and a match marks this node as opened by the
					// request.
					if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim()
							.equals(risk.trim())) {
						riskFound = riskModel;
						break;
					}
				}

				// Identify strategies
				GJaxbNode strategyFound = null;
				List<String> strategies = new ArrayList<>();
				// The strategies parameter is parsed again for every risk node; when it is absent,
				// the list stays empty and no strategy can be found.
				if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
					String preventiveStrategiesString = ParametersUtil
							.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
					strategies.addAll(
							Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "")
									.replace("[", "").replace("]", "").split(",")));
				}
				// The labelled break stops at the first requested strategy linked from this risk,
				// so later matches are ignored.
				strategySearch: for (String strategyActivate : strategies) {
					List<GJaxbNode> strategyModel = riskManager
							.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy"));
					for (GJaxbNode strategy : strategyModel) {

						// Here the requested name is compared untrimmed, so " S" from "A, S"
						// matches only a model strategy whose stored name has the same leading
						// space.
						if (strategyActivate
								.equals(GenericModelHelper.findProperty("name", strategy.getProperty()).getValue())) {
							List<GJaxbEdge> edges = riskManager.findInputEdgesOfNode(strategy);

							// A strategy covers this risk only when one of its input edges has
							// this risk node as source, compared by reference with the node object
							// that getNodesByType returned.
							for (GJaxbEdge edge : edges) {
								// We found a good strategy activate
								if (edge.getSource() == riskModel) {
									strategyFound = strategy;
									break strategySearch;
								}
							}
						}
					}
				}

				// Search strategy and risk found

				if (strategyFound != null) {
					// p is read from the covering strategy when one was found, and from the risk
					// node otherwise; a requested risk contributes p and an unrequested one
					// contributes 1 - p. Example with no strategies: risk A at 0.2 is requested
					// and B at 0.4 is not, giving 0.2 × 0.6 = 0.12.
					if (riskFound != null) {
						String probability = GenericModelHelper
								.findProperty("probability", strategyFound.getProperty()).getValue();
						JSONArray probaArray = new JSONArray(probability);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_strat = Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_strat);

					} else {
						String probability = GenericModelHelper
								.findProperty("probability", strategyFound.getProperty()).getValue();
						JSONArray probaArray = new JSONArray(probability);
						JSONObject probaObj = probaArray.getJSONObject(0);
						// A covering strategy at 0.7 on an unrequested risk gives the factor 1 -
						// 0.7 = 0.3.
						double number_stratComp = 1 - Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_stratComp);
					}

				} else {
					if (riskFound != null) {
						String probability = GenericModelHelper.findProperty("probability", riskModel.getProperty())
								.getValue();
						JSONArray probaArray = new JSONArray(probability);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_r = Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_r);

					} else {
						String probability = GenericModelHelper.findProperty("probability", riskModel.getProperty())
								.getValue();
						JSONArray probaArray = new JSONArray(probability);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_rComp = 1 - Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_rComp);
					}
				}

			}

			// The result is the product of all factors, so any factor of 0 makes it 0.
			for (double value : number2Mult) {
				proba *= value;
			}

		}

		// The product passes through DoubleHelper.formatWith3Decimal before the caller stores and
		// reports it.
		return DoubleHelper.formatWith3Decimal(proba);
	}

	/**
	 * Empty like the deprecated variant: no per-task contribution.
	 */
	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {
	}

	/**
	 * Same flow as setMetricAtEndOfProcess, but it uses calculProbability and reports the value as
	 * an impedance named after the meta impedance, inside the response's simulation results.
	 */
	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {

		// Calculate probability
		double proba = calculProbability(request, riskModel);

		// Prepare metrics
		execution.getContext().put("process_" + this.metaImpedance.getName(), proba);

		// if SimulationOutputByCategoryProcess not found create another one
		if (!response.isSetSimulationResults())
			response.setSimulationResults(new GJaxbSimulationResults());
		// Both containers are created only when missing, so impedances already present in the
		// response are kept and this one is appended.
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess())
			response.getSimulationResults()
					.setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());

		// Create impedance
		GJaxbImpedance probability = new GJaxbImpedance();
		probability.setModel(new GJaxbImpedance.Model());
		probability.getModel().setName(this.metaImpedance.getName());
		// As with the metric, the value is the decimal string of the double.
		probability.getModel().setValue(new Double(proba).toString());
		probability.setMetaModel(new GJaxbMetaModelPropertyType());
		probability.getMetaModel().setName(this.metaImpedance.getName());
		// Here the meta model takes the enum constant, not its string value.
		probability.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
		probability.getMetaModel().setReadonly(true);
		probability.getMetaModel().setCategory("Impedances");

		// add impedance to response
		response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(probability);
	}

	/**
	 * Same walk as calculateProbability, except that requested strategy names are trimmed and the
	 * probability property sits one level deeper: an array whose first element is an array whose
	 * first object holds "value", for example [[{"value":"0.3"}]].
	 */
	private double calculProbability(GJaxbRunSync request, GJaxbGenericModel riskAndStrategyModel) throws Exception {

		// Get activeStrategies and risks oppened
		double proba = 1.0;
		if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
			String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats")
					.getValue();
			List<String> risks = Arrays
					.asList(risksString.replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));

			// Find risks in model and identify covered risks
			GenericModelManager riskManager = new GenericModelManager(riskAndStrategyModel);
			List<Double> number2Mult = new ArrayList<>();

			List<GJaxbNode> risksModel = riskManager
					.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Implementation Risk"));
			for (GJaxbNode riskModel : risksModel) {
				GJaxbNode riskFound = null;

				// Identify risks
				for (String risk : risks) {
					if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim()
							.equals(risk.trim())) {
						riskFound = riskModel;
						break;
					}
				}

				// Identify strategies
				GJaxbNode strategyFound = null;
				List<String> strategies = new ArrayList<>();
				if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
					String preventiveStrategiesString = ParametersUtil
							.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
					strategies.addAll(
							Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "")
									.replace("[", "").replace("]", "").split(",")));
				}
				// Strategy nodes are fetched again for each requested name and for each risk node.
				strategySearch: for (String strategyActivate : strategies) {
					List<GJaxbNode> strategyModel = riskManager
							.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy"));
					for (GJaxbNode strategy : strategyModel) {

						// Each requested strategy name is trimmed before comparing, so spacing
						// around commas in the request does not matter. The model name is
						// compared as stored.
						if (strategyActivate.trim()
								.equals(GenericModelHelper.findProperty("name", strategy.getProperty()).getValue())) {
							List<GJaxbEdge> edges = riskManager.findInputEdgesOfNode(strategy);

							for (GJaxbEdge edge : edges) {
								// We found a good strategy activate
								if (edge.getSource() == riskModel) {
									strategyFound = strategy;
									break strategySearch;
								}
							}
						}
					}
				}

				// Search strategy and risk found

				if (strategyFound != null) {
					// Same four-case rule: a requested risk A with a covering strategy at 0.9
					// contributes 0.9, and an unrequested, uncovered risk at 0.25 contributes
					// 0.75.
					if (riskFound != null) {
						String probability = GenericModelHelper
								.findProperty("probability", strategyFound.getProperty()).getValue();
						JSONArray tmp = new JSONArray(probability);
						// getJSONArray(0) requires the first element to be an array itself, so the
						// flat shape read by calculateProbability makes this throw a
						// JSONException.
						JSONArray probaArray = tmp.getJSONArray(0);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_strat = Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_strat);
					} else {
						String probability = GenericModelHelper
								.findProperty("probability", strategyFound.getProperty()).getValue();
						JSONArray tmp = new JSONArray(probability);
						JSONArray probaArray = tmp.getJSONArray(0);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_stratComp = 1 - Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_stratComp);
					}

				} else {
					if (riskFound != null) {
						String probability = GenericModelHelper.findProperty("probability", riskModel.getProperty())
								.getValue();
						JSONArray tmp = new JSONArray(probability);
						JSONArray probaArray = tmp.getJSONArray(0);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_r = Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_r);
					} else {
						String probability = GenericModelHelper.findProperty("probability", riskModel.getProperty())
								.getValue();
						JSONArray tmp = new JSONArray(probability);
						JSONArray probaArray = tmp.getJSONArray(0);
						JSONObject probaObj = probaArray.getJSONObject(0);
						double number_rComp = 1 - Double.parseDouble(probaObj.getString("value"));
						number2Mult.add(number_rComp);
					}
				}
			}

			// Multiplies the factors exactly as calculateProbability does; with no factors the
			// result stays 1.0.
			for (double value : number2Mult) {
				proba *= value;
			}
		}
		return DoubleHelper.formatWith3Decimal(proba);
	}

}
