/*
 * Tracks an "emotional painfulness" impedance across a workflow run, as a running total kept in an
 * execution context under the key "process_" plus the impedance name. initialize must run first,
 * because every other method builds that key from metaImpedance. initializeProcessVariable seeds
 * the total at zero. calculImpedanceOnTask adds each task's scaled and risk-adjusted cost to it.
 * setImpedanceAtEndOfProcess copies the final total into the simulation response.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImpedanceEmotionalPainfulness extends AbstractImpedancePlugin {
	private Logger LOG = LoggerFactory.getLogger(ImpedanceEmotionalPainfulness.class.getName());

	public ImpedanceEmotionalPainfulness() throws Exception {
	}

	@Override
	public void initialize() throws Exception {
		// The impedance definition is read from an XML resource on the context class loader; its
		// name becomes part of the context key used everywhere below.
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_emotional_painfulness.xml"),
				GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Seeds the total at 0.0. The task method unboxes this value when adding to it, so the key
		// must exist before the first task runs.
		execution.getContext().put("process_" + metaImpedance.getName(), new Double(0.0));
	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {

		// Expected entries in additionalData: numberOfLotToProduce may be absent, but
		// riskImpactsOnTask must hold an entry for this impedance's name, and the form and
		// taskResult objects must be present.
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		// The read, add and write of the shared total happen under one lock on the top-level
		// context, so tasks running at the same time cannot lose each other's updates.
		synchronized (execution.getTopParent().getContext()) {
			Double currentemotionalPainfulnes = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());
			Double taskemotionalPainfulnes = 0.;

			// on regarde si la tâche possède la propriété emotionalpainfulness
			if (GenericModelHelper.findProperty("emotionalpainfulness", ((GJaxbNode) node.getModel()).getProperty()) != null) {

				String emotionalPainfulnesProp = GenericModelHelper
						.findProperty("emotionalpainfulness", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// The property value is parsed as nested JSON: the outer array's first element is
				// itself an array, and that array's first object carries "value". For example,
				// [[{"value":"3"}]] gives 3.0.
				JSONArray emotionalPainfulnesPropArray = new JSONArray(emotionalPainfulnesProp).getJSONArray(0);
				JSONObject emotionalPainfulnesPropObj = emotionalPainfulnesPropArray.getJSONObject(0);
				// The value is converted with toString before parsing, so it may be stored as
				// either a JSON string or a JSON number.
				taskemotionalPainfulnes = Double.parseDouble(emotionalPainfulnesPropObj.get("value").toString());
			}

			// on multiplie par le nombre de lot à produire si il est supérieur à 0
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				// Example: a cost of 3 with 4 lots gives 12. A missing or non-positive lot count
				// leaves the cost unscaled.
				taskemotionalPainfulnes *= numberOfLotToProduce;
			}

			// on applique les éventuels impacts
			JSONObject riskImpactemotionalPainfulnesOnTask = riskImpactsOnTask.get(metaImpedance.getName());
			// If the operator is none of the four handled below, this stays 0 and the task adds
			// nothing to the total.
			double taskemotionalPainfulnesWithImpact = 0.;
			if (riskImpactemotionalPainfulnesOnTask.getString("operator").equals("+")) {
				taskemotionalPainfulnesWithImpact = taskemotionalPainfulnes + riskImpactemotionalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactemotionalPainfulnesOnTask.getString("operator").equals("-")) {
				taskemotionalPainfulnesWithImpact = taskemotionalPainfulnes - riskImpactemotionalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactemotionalPainfulnesOnTask.getString("operator").equals("/")) {
				// A zero divisor is rejected with an exception rather than turning the total into
				// infinity or NaN.
				if (riskImpactemotionalPainfulnesOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskemotionalPainfulnesWithImpact = taskemotionalPainfulnes / riskImpactemotionalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactemotionalPainfulnesOnTask.getString("operator").equals("*")) {
				taskemotionalPainfulnesWithImpact = taskemotionalPainfulnes * riskImpactemotionalPainfulnesOnTask.getDouble("value");
			}

			// on cumule et on met à jour la variable du process
			Double newemotionalPainfulnes = currentemotionalPainfulnes + taskemotionalPainfulnesWithImpact;
			// The task's share is the new total minus the old one. Example: current 10, task 12
			// with impact "+" 2 gives 14, so the new total is 24 and the task's share is 14.
			taskResult.setTaskEmotionalPainfulness(newemotionalPainfulnes - currentemotionalPainfulnes);
			taskResult.setCurrentEmotionalPainfulness(newemotionalPainfulnes);
			// The updated total is written back, so the next task starts from it.
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newemotionalPainfulnes);
			formHumanTask.put("current emotionalpainfulness", newemotionalPainfulnes);
		}

	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		// Result containers are created only when missing, so entries that other code has already
		// put in the response are kept.
		if (!response.isSetSimulationResults())
			response.setSimulationResults(new GJaxbSimulationResults());
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess())
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());

		// An existing entry with this impedance's name is reused, so repeated calls update one
		// entry instead of adding duplicates.
		GJaxbImpedance emotionalPainfulnes = findImpedance(metaImpedance.getName(),
				response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
		if (emotionalPainfulnes == null) {
			emotionalPainfulnes = new GJaxbImpedance();
			emotionalPainfulnes.setModel(new GJaxbImpedance.Model());
			emotionalPainfulnes.getModel().setName(metaImpedance.getName());
			emotionalPainfulnes.setMetaModel(new GJaxbMetaModelPropertyType());
			emotionalPainfulnes.getMetaModel().setName(metaImpedance.getName());
			emotionalPainfulnes.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			emotionalPainfulnes.getMetaModel().setReadonly(true);
			emotionalPainfulnes.getMetaModel().setCategory("Impedances");
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(emotionalPainfulnes);
		}
		// The total is stored as text and read from this execution's own context; toString fails
		// if the variable was never seeded there.
		emotionalPainfulnes.getModel().setProcessValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());
	}

}
