/*
 * Answers a risk-analysis run request at process level. On start it reads the request from the
 * "runSyncRequest" variable and, for each of the calculateDuration, calculateCost and
 * calculateProbability parameters present, seeds an accumulator. On end it reads the request again
 * and turns the accumulated duration into an end date counted from the project's begin date. It
 * also reports the accumulated cost, computes a probability over the risk model, and stores a JSON
 * string wrapped in a response element into "runSyncResponse". When probabilities are requested,
 * setRiskModel must have supplied the model before the process ends.
 */
package fr.belmerix.gind.workflow.engine.prk.behaviours;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prk.variable.MostBigVariableValuesMergerForDuration;
import fr.belmerix.gind.workflow.engine.prk.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.prk.variable.VariableValuesClonerForTaskResult;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;
import fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProcessBehaviour extends ScopeBehaviour {

	/**
	 * Day-precision pattern used both to parse the project begin date and to format the end date,
	 * so any time of day is dropped.
	 */
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Model holding the Risk and Strategy nodes that calculateProbability reads; null until
	 * setRiskModel is called.
	 */
	private GJaxbGenericModel riskModel = null;

	@Override
	public void executeOnStarted(Execution execution) throws Exception {
		super.executeOnStarted(execution);

		System.out.println("enter in process");

		// The request is unmarshalled afresh from the variable on every call; nothing is cached
		// between start and end.
		GJaxbRunSync request = getRequest(execution);

		// Initialisation des variables
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
			// Defined in CLONED mode with a merger and no cloner, whereas currentPath below has a
			// cloner and no merger.
			VariableDefinition currentDurationdef = new VariableDefinition("currentDuration", null, null, VariableDefinition.Mode.CLONED, new MostBigVariableValuesMergerForDuration(), null);
			addVariableDefinition(currentDurationdef);
			// Must stay a Double, because executeOnEnded casts the value to Double before
			// converting it to days.
			execution.initializeVariable(currentDurationdef, Double.valueOf(0.0)); // init a 0 à chaque fois

			VariableDefinition currentPathdef = new VariableDefinition("currentPath", null, null, VariableDefinition.Mode.CLONED, null, new VariableValuesClonerForTaskResult());
			addVariableDefinition(currentPathdef);
			// Each TaskResult in this list is serialised with toJSON into the response's
			// currentPath array.
			execution.initializeVariable(currentPathdef, new ArrayList<TaskResult>()); // init a 0 à chaque fois

		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
			// Cost and probability live in the plain execution context rather than as defined
			// variables.
			execution.getContext().put("currentCost", Double.valueOf(0));
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateProbability") != null) {
			execution.getContext().put("currentProbability", 0.0);
		}
	}

	public static GJaxbRunSync getRequest(Execution execution) throws Exception {
		// The variable must hold a DOM Element; it is copied into its own Document before JAXB
		// unmarshalling.
		Document document = DOMUtil.getInstance().createDocumentFromElement(((Element) execution.getVariableValue("runSyncRequest").getValue(execution)));
		return SOAJAXBContext.getInstance().unmarshallDocument(document, GJaxbRunSync.class);
	}

	@Override
	public void executeOnEnded(Execution execution) throws Exception {
		System.out.println("777777777777777777777777777777 PROCESS BEHAVIOUR ENDED !!!!!!!!!!!!!!!!!!!!!!!");
		super.executeOnEnded(execution);
		GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();
		JSONObject json = new JSONObject();

		GJaxbRunSync request = getRequest(execution);
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
			System.out.println("path: " + this.getNode().getModel().getBaseURI().getPath());
			System.out.println("path: " + this.getNode().getModel().getBaseURI().toURL().getPath());
			System.out.println("path: " + this.getNode().getModel().getBaseURI());
			// project.xml sits beside the model's base URI, and the first node of that model is
			// taken as the project.
			URI projectURI = URIHelper.resolve(this.getNode().getModel().getBaseURI(), "project.xml");
			GJaxbGenericModel projectModel = SOAJAXBContext.getInstance().unmarshallDocument(projectURI.toURL(), GJaxbGenericModel.class);
			GJaxbNode project = projectModel.getNode().get(0);
			String startDateProp = GenericModelHelper.findProperty("begin date", project.getProperty()).getValue();
			System.out.println("projectURI: " + projectURI);
			// Keeps only the text before the first "T" and strips quotes. A begin date without a
			// "T" makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
			String startDateString = startDateProp.substring(0, startDateProp.indexOf("T")).replace("\"", "").replace("'", "");
			Date startDate = dateFormatter.parse(startDateString);

			// The duration counts days, and longValue truncates it, so 12.7 becomes 12 days,
			// adding 12 × 86,400,000 ms to the start.
			long time = startDate.getTime() + TimeUnit.MILLISECONDS.convert(((Double) execution.getVariableValue("currentDuration").getValue(execution)).longValue(), TimeUnit.DAYS); // ajout de la durée en ms
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time);
			// Formatted in the JVM default time zone, the same zone used when parsing the start
			// date.
			String endDateProp = dateFormatter.format(cal.getTime());

			// remplissage de la réponse
			json.put("duration", execution.getVariableValue("currentDuration").getValue(execution));
			json.put("startDate", startDateString);
			json.put("endDate", endDateProp);
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
			List<JSONObject> jsonObjList = new ArrayList<JSONObject>();
			for (TaskResult tres : currentPath) {
				jsonObjList.add(tres.toJSON());
			}
			json.put("currentPath", jsonObjList);
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
			// Reports whatever the context holds under currentCost, which is 0 if nothing changed
			// it after start.
			json.put("cost", execution.getContext().get("currentCost"));
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "calculateProbability") != null) {
			// Recomputed from the risk model here and written back, replacing the 0.0 set on
			// start.
			double proba = calculateProbability(request);
			execution.getContext().put("currentProbability", proba);
			json.put("probability", proba);
		}

		response.setJsonResponse(json.toString());
		// The response is marshalled to a DOM document, and its root element becomes the output
		// variable.
		execution.assignVariableValue("runSyncResponse", SOAJAXBContext.getInstance().marshallAnyElement(response).getDocumentElement());
	}

	/**
	 * Multiplies one factor per Risk node in the model. A listed risk contributes its probability
	 * p and an unlisted one 1 − p, and a linked activated strategy's probability replaces the
	 * risk's in the same way. Example: listed A with p = 0.2 and unlisted B with p = 0.3, no
	 * strategies, gives 0.2 × 0.7 = 0.14.
	 */
	private double calculateProbability(GJaxbRunSync request) throws Exception {
		// get risks parameters
		String risksString = ParametersUtil.getParameterByName(request.getParameter(), "risks").getValue();
		// A list literal such as "['a', 'b']" becomes "a" and " b". Risk names are trimmed when
		// compared, and requested strategy names below are trimmed before comparison.
		List<String> risks = Arrays.asList(risksString.replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));

		// Go search risks and startegy on model
		GJaxbGenericModel riskAndStrategyModel = getRiskModel();
		GenericModelManager riskManager = new GenericModelManager(riskAndStrategyModel);
		// Starting at 1 means a model with no Risk nodes yields 1.
		double proba = 1;
		List<Double> number2Mult = new ArrayList<Double>();
		List<GJaxbNode> risksModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"));
		for (GJaxbNode riskModel : risksModel) {
			GJaxbNode riskFound = null;
			for (String risk : risks) {
				// Names must match exactly after trimming, and every Risk node needs a "name"
				// property.
				if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim().equals(risk.trim())) {
					riskFound = riskModel;
					break;
				}
			}
			GJaxbNode strategyFound = null;

			List<String> strategies = new ArrayList<String>();
			// The preventive strategy list is parsed again for each risk, giving the same list
			// every time; without the parameter no strategy can apply.
			if(ParametersUtil.getParameterByName(request.getParameter(),"preventiveStrategies")!=null) {
				String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
				strategies.addAll(Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(",")));
			}
			System.out.println("riskModel: " + GenericModelHelper.getName(riskModel));
			// first activated strategy linked to this risk wins
			strategiesLoop:
			for (String strategyActivate : strategies) {
				// Strategy nodes are looked up again for each requested strategy name, and their
				// names are compared untrimmed.
				List<GJaxbNode> strategyModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"));
				for (GJaxbNode strategy : strategyModel) {
					if (strategyActivate.trim().equals(GenericModelHelper.findProperty("name", strategy.getProperty()).getValue())) {
						System.out.println("strategy: " + GenericModelHelper.getName(strategy));
						for (GJaxbEdge edge : riskManager.findInputEdgesOfNode(strategy)) {
							System.out.println("risk associated: " + GenericModelHelper.getName(edge.getSource()));
							// Reference comparison: the edge's source must be this very risk node
							// object, not merely an equal one.
							if (edge.getSource() == riskModel) {
								strategyFound = strategy;
								break strategiesLoop;
							}
						}
					}
				}
			}
			if (strategyFound != null) {
				if (riskFound != null) {
					// The strategy probability replaces the risk's own, and the complement is used
					// when the risk was not listed.
					double number_strat = Double.parseDouble(GenericModelHelper.findProperty("probability", strategyFound.getProperty()).getValue());
					number2Mult.add(number_strat);
				} else {
					double number_stratComp = 1 - Double.parseDouble(GenericModelHelper.findProperty("probability", strategyFound.getProperty()).getValue());
					number2Mult.add(number_stratComp);
				}
			} else {
				if (riskFound != null) {
					double number_r = Double.parseDouble(GenericModelHelper.findProperty("probability", riskModel.getProperty()).getValue());
					number2Mult.add(number_r);
				} else {
					double number_rComp = 1 - Double.parseDouble(GenericModelHelper.findProperty("probability", riskModel.getProperty()).getValue());
					number2Mult.add(number_rComp);
				}
			}

		}
		// Multiplication is order-independent, so the Risk node order does not change the result.
		for (double d : number2Mult) {
			proba = proba * d;
		}
		return DoubleHelper.formatWith3Decimal(proba);
	}

	public void setRiskModel(GJaxbGenericModel riskModel) {
		this.riskModel = riskModel;
	}

	public GJaxbGenericModel getRiskModel() {
		return riskModel;
	}
}
