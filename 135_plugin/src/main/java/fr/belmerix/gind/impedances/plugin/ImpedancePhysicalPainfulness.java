/*
 * Accumulates a physical painfulness score across a simulated workflow run and reports the total.
 * initialize loads the impedance definition, and its name forms the execution-context key
 * "process_<name>"; initializeProcessVariable seeds that key with zero, calculImpedanceOnTask adds
 * each task's risk-adjusted share under a lock, and setImpedanceAtEndOfProcess writes the total
 * into the run response. initialize must run first, because every other method reads
 * metaImpedance.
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

public class ImpedancePhysicalPainfulness extends AbstractImpedancePlugin {

	private Logger LOG = LoggerFactory.getLogger(ImpedancePhysicalPainfulness.class.getName());

	public ImpedancePhysicalPainfulness() throws Exception {
	}

	@Override
	public void initialize() throws Exception {
		// The definition is resolved through the thread's context class loader, and metaImpedance
		// is the inherited field whose name keys the running total everywhere else.
		this.metaImpedance = XMLJAXBContext.getInstance()
				.unmarshallDocument(Thread.currentThread().getContextClassLoader()
						.getResource("impedances/meta_impedance_physical_painfulness.xml"), GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Seeding zero gives calculImpedanceOnTask a non-null base, since it unboxes the stored
		// total when adding to it.
		execution.getContext().put("process_" + metaImpedance.getName(), new Double(0));
	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {
		// These casts fail if a caller stores other types under these keys; riskImpactsOnTask,
		// formHumanTask and taskResult are used below without null checks.
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		// Locking the top-level context makes the read, add and write of the shared total atomic
		// when tasks finish concurrently.
		synchronized (execution.getTopParent().getContext()) {
			Double currentphysicalPainfulnes = (Double) execution.getTopParent().getContext()
					.get("process_" + metaImpedance.getName());
			Double taskphysicalPainfulnes = 0.0;
			// The property holds a JSON array whose first element is an array whose first object
			// carries "value", so [[{"value":"3"}]] yields 3.0; without the property the task
			// starts from 0.
			if (GenericModelHelper.findProperty("physicalpainfulness", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String physicalPainfulnesProp = GenericModelHelper
						.findProperty("physicalpainfulness", ((GJaxbNode) node.getModel()).getProperty()).getValue();

				JSONArray physicalPainfulnesPropArray = new JSONArray(physicalPainfulnesProp).getJSONArray(0);

				JSONObject physicalPainfulnesPropObj = physicalPainfulnesPropArray.getJSONObject(0);
				taskphysicalPainfulnes = Double.parseDouble(physicalPainfulnesPropObj.get("value").toString());
			}

			// Scaling applies only for a positive lot count, so 3.0 with 4 lots gives 12.0, while
			// a null or zero count leaves 3.0.
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskphysicalPainfulnes = taskphysicalPainfulnes * numberOfLotToProduce;
			}
			// Taking into account the risk
			JSONObject riskImpactphysicalPainfulnesOnTask = riskImpactsOnTask.get(metaImpedance.getName());
			// If the operator is none of the four handled below, this stays 0 and the task adds
			// nothing, even when it had its own painfulness.
			double taskphysicalPainfulnesWithImpact = 0;
			if (riskImpactphysicalPainfulnesOnTask.getString("operator").equals("+")) {
				taskphysicalPainfulnesWithImpact = taskphysicalPainfulnes
						+ riskImpactphysicalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactphysicalPainfulnesOnTask.getString("operator").equals("-")) {
				taskphysicalPainfulnesWithImpact = taskphysicalPainfulnes
						- riskImpactphysicalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactphysicalPainfulnesOnTask.getString("operator").equals("/")) {
				// A zero divisor is rejected here instead of producing an infinite or NaN total.
				if (riskImpactphysicalPainfulnesOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskphysicalPainfulnesWithImpact = taskphysicalPainfulnes
						/ riskImpactphysicalPainfulnesOnTask.getDouble("value");
			} else if (riskImpactphysicalPainfulnesOnTask.getString("operator").equals("*")) {
				taskphysicalPainfulnesWithImpact = taskphysicalPainfulnes
						* riskImpactphysicalPainfulnesOnTask.getDouble("value");
			}

			// Worked through: a total of 5.0 and a task value of 12.0 with impact "+" 2 gives 14.0
			// for the task and 19.0 overall.
			Double newphysicalPainfulnes = currentphysicalPainfulnes + taskphysicalPainfulnesWithImpact;

			// The per-task figure is derived as the new total minus the old, so it matches the
			// risk-adjusted task value up to floating-point rounding.
			taskResult.setTaskPhysicalPainfulness(newphysicalPainfulnes - currentphysicalPainfulnes);
			taskResult.setCurrentPhysicalPainfulness(newphysicalPainfulnes);

			// Update the total kpi
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newphysicalPainfulnes);

			// Update form data for the task
			formHumanTask.put("current physicalpainfulness", newphysicalPainfulnes);
		}
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {

		// Containers are created only when absent, so impedances already added to the response by
		// other plugins are kept.
		if (response.isSetSimulationResults() == false) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		if (response.getSimulationResults().isSetSimulationOutputByCategoryProcess() == false) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}
		// An existing entry with this impedance's name is reused, so repeated calls update one
		// entry instead of appending duplicates.
		GJaxbImpedance physicalPainfulnes = findImpedance(this.metaImpedance.getName(),
				response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());

		if (physicalPainfulnes == null) {
			// A new entry is described as a read-only number in the "Impedances" category.
			physicalPainfulnes = new GJaxbImpedance();
			physicalPainfulnes.setModel(new GJaxbImpedance.Model());
			physicalPainfulnes.getModel().setName(this.metaImpedance.getName());
			physicalPainfulnes.setMetaModel(new GJaxbMetaModelPropertyType());
			physicalPainfulnes.getMetaModel().setName(this.metaImpedance.getName());
			physicalPainfulnes.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			physicalPainfulnes.getMetaModel().setReadonly(true);
			physicalPainfulnes.getMetaModel().setCategory("Impedances");

			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(physicalPainfulnes);
		}
		// The total is read from this execution's own context and stored as text, so the key
		// seeded by initializeProcessVariable must be present here.
		physicalPainfulnes.getModel()
				.setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());

	}
}
