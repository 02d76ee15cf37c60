/*
 * Builds a "mental painfulness" impedance that adds up over a simulated process. initialize loads
 * the impedance definition from a classpath XML resource into metaImpedance, and every other
 * method reads its name, so initialize must run first. initializeProcessVariable stores a zero
 * total in the execution context under "process_" plus that name. calculImpedanceOnTask then adds
 * each task's scaled and risk-adjusted value to the total held in the top parent execution's
 * context. setImpedanceAtEndOfProcess writes the final total into the simulation response.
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

public class ImpedanceMentalPainfulness extends AbstractImpedancePlugin {

	private Logger LOG = LoggerFactory.getLogger(ImpedanceMentalPainfulness.class.getName());

	public ImpedanceMentalPainfulness() throws Exception {
		super();
	}

	@Override
	public void initialize() throws Exception {
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
		        Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_mental_painfulness.xml"),
		        GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// calculImpedanceOnTask reads this key from the top parent execution's context and unboxes
		// it, so the seeded key must match the one it reads.
		execution.getContext().put("process_" + metaImpedance.getName(), new Double(0));
	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {
		// The additionalData entries are cast without checks; formHumanTask, riskImpactsOnTask and
		// taskResult are used below without null tests, while numberOfLotToProduce may be null.
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");
		// The read, add and write of the shared total happen under one lock on the context map, so
		// tasks running at the same time do not overwrite each other's additions.
		synchronized (execution.getTopParent().getContext()) {
			// Retrieve the current mentalpainfulnes
			Double currentmentalPainfulnes = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());

			Double taskmentalPainfulnes = 0d;
			if (GenericModelHelper.findProperty("mentalpainfulness", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String mentalPainfulnesProp = GenericModelHelper.findProperty("mentalpainfulness", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// The property holds nested JSON arrays, and only the first object of the first
				// inner array is used; [[{"value":"2.5"}]] gives 2.5. Parsing toString() accepts
				// both a JSON number and a numeric string.
				JSONArray mentalPainfulnesPropArray = new JSONArray(mentalPainfulnesProp).getJSONArray(0);
				JSONObject mentalPainfulnesPropObj = mentalPainfulnesPropArray.getJSONObject(0);
				taskmentalPainfulnes = Double.parseDouble(mentalPainfulnesPropObj.get("value").toString());
			}
			// Compute the mentalpainfulnes with the lot size
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskmentalPainfulnes = taskmentalPainfulnes * numberOfLotToProduce;
			}

			// Get the risks impacts
			JSONObject riskImpactmentalPainfulnesOnTask = riskImpactsOnTask.get(metaImpedance.getName());
			// If the operator is none of + - / *, this stays 0 and the task adds nothing to the
			// total.
			double taskmentalPainfulnesWithImpact = 0d;
			// Apply the risk impact with its operator
			if (riskImpactmentalPainfulnesOnTask.getString("operator").equals("+")) {
				taskmentalPainfulnesWithImpact = taskmentalPainfulnes + riskImpactmentalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactmentalPainfulnesOnTask.getString("operator").equals("-")) {
				taskmentalPainfulnesWithImpact = taskmentalPainfulnes - riskImpactmentalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactmentalPainfulnesOnTask.getString("operator").equals("/")) {
				// Dividing by a zero impact is refused with an exception, so no infinite or NaN
				// value reaches the total; for example, 10 with "*" and 1.5 gives 15 instead.
				if (riskImpactmentalPainfulnesOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskmentalPainfulnesWithImpact = taskmentalPainfulnes / riskImpactmentalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactmentalPainfulnesOnTask.getString("operator").equals("*")) {
				taskmentalPainfulnesWithImpact = taskmentalPainfulnes * riskImpactmentalPainfulnesOnTask.getDouble("value");
			}
			// Add the task mental painfulnes to the current one
			Double newmentalPainfulnes = currentmentalPainfulnes + taskmentalPainfulnesWithImpact;
			// This difference is the risk-adjusted task value, apart from floating-point rounding.
			taskResult.setTaskMentalPainfulness(newmentalPainfulnes - currentmentalPainfulnes);
			taskResult.setCurrentMentalPainfulness(newmentalPainfulnes);
			// Update the process mental painfulnes
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newmentalPainfulnes);

			// Shows the running total in the human task's form.
			formHumanTask.put("current mentalpainfulness", newmentalPainfulnes);

		}
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel)
			throws Exception {
		// Missing result containers are created only when absent, so entries already placed in the
		// response are kept.
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}
		// An existing impedance with the same name is reused so the response holds one entry per
		// name; otherwise a read-only NUMBER property is created in the "Impedances" category.
		GJaxbImpedance mentalPainfulnes = findImpedance(metaImpedance.getName(),
		        response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
		if (mentalPainfulnes == null) {
			mentalPainfulnes = new GJaxbImpedance();
			mentalPainfulnes.setModel(new GJaxbImpedance.Model());
			mentalPainfulnes.getModel().setName(metaImpedance.getName());
			mentalPainfulnes.setMetaModel(new GJaxbMetaModelPropertyType());
			mentalPainfulnes.getMetaModel().setName(metaImpedance.getName());
			mentalPainfulnes.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			mentalPainfulnes.getMetaModel().setReadonly(true);
			mentalPainfulnes.getMetaModel().setCategory("Impedances");
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(mentalPainfulnes);
		}
		// Reads the total from this execution's own context, not its top parent's, and stores it
		// as its string form.
		mentalPainfulnes.getModel().setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());
	}

}
