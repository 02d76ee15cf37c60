/*
 * Accumulates a running process cost while a workflow simulation runs, then reports the total in
 * the simulation response. initialize loads the impedance descriptor, whose name keys the shared
 * context entry "process_<name>". initializeProcessVariable seeds that entry with zero.
 * calculImpedanceOnTask then adds each task's cost to it under a lock on the top-level context.
 * setImpedanceAtEndOfProcess copies the final value into the response.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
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

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * This class implements the impedances on cost
 *
 */
public class ImpedanceCost extends AbstractImpedancePlugin {

	/**
	 * 
	 * Constructor
	 * 
	 * @throws Exception
	 */
	public ImpedanceCost() throws Exception {

	}

	@Override
	public void initialize() throws Exception {
		// The descriptor is resolved through the thread's context class loader, so the XML must be
		// on that loader's classpath; its name is used by every other method as the context key
		// suffix.
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_cost.xml"), GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {

		// Other methods read this entry as a Double and add to it, so it must be seeded before any
		// task is costed.
		execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0));

	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

		// additionalData must hold these keys; riskImpactsOnTask, taskResult and formHumanTask are
		// dereferenced below without null checks.
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
		// A missing duration counts as zero.
		Double taskDuration = ((Double) additionalData.get("taskDuration") == null ? 0d : (Double) additionalData.get("taskDuration"));
		JSONObject riskImpactDurationOnTask = (JSONObject) additionalData.get("duration");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		// the process variable named
		// "process_"+this.metaImpedance.getName() is updated
		// Throws NullPointerException if the process variable is missing, so
		// initializeProcessVariable must have run on the top-level execution first.
		synchronized (execution.getTopParent().getContext()) {
			Double currentCost = (Double) execution.getTopParent().getContext().get("process_" + this.metaImpedance.getName());

			// cost of the activity
			Double taskCost = 0d;
			String category = null;
			// The first element of the JSON array in the "cost" property holds the per-unit value;
			// without that property the task cost stays 0.
			if (GenericModelHelper.findProperty("cost", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				JSONArray propCost = GenericModelHelper.parsePropertyValueAsJSONArray((GJaxbNode) node.getModel(), "cost");
				List<GJaxbProperty> propCostList = GenericModelHelper.convertJSONArrayToPropertyList(propCost.getJSONArray(0));
				String costAsString = GenericModelHelper.findProperty("value", propCostList).getValue();
				taskCost = Double.parseDouble(costAsString);
			}

			// cost associated to the number of products : it's multiply by the
			// number of lot to produce
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				// For example, a cost of 10 with 3 lots gives 30; a null or non-positive lot count
				// leaves the cost unmultiplied.
				taskCost = taskCost * numberOfLotToProduce;
			}
			// impact
			JSONObject riskImpactCostOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
			// Any operator other than +, -, / or * leaves the adjusted cost at 0.
			double taskCostWithImpact = 0;
			if (riskImpactCostOnTask.getString("operator").equals("+")) {
				taskCostWithImpact = taskCost + riskImpactCostOnTask.getDouble("value");
			} else {
				if (riskImpactCostOnTask.getString("operator").equals("-")) {
					taskCostWithImpact = taskCost - riskImpactCostOnTask.getDouble("value");
				} else {
					if (riskImpactCostOnTask.getString("operator").equals("/")) {
						// A zero divisor is rejected with an exception rather than producing an
						// infinite cost.
						if (riskImpactCostOnTask.getDouble("value") == 0) {
							throw new Exception("the value of impact cannot be null with / operator");
						} else {
							taskCostWithImpact = taskCost / riskImpactCostOnTask.getDouble("value");
						}
					} else {
						if (riskImpactCostOnTask.getString("operator").equals("*")) {
							taskCostWithImpact = taskCost * riskImpactCostOnTask.getDouble("value");
						}
					}
				}
			}

			Double taskFixedCost = 0d;
			if (GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String fixedCostProp = GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()).getValue();

				// The fixed cost is read from a nested JSON array: the first inner array, then its
				// first object's "value" string. It is added once and is not multiplied by the lot
				// count.
				JSONArray taskFixedCostArray = new JSONArray(fixedCostProp).getJSONArray(0);
				JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
				taskFixedCost = Double.parseDouble(taskFixedObj.getString("value"));
			}

			// Continuing the example with operator "*" and value 1.5, the adjusted cost is 45.
			// With a fixed cost of 5 and a current total of 100, newCost is 150.
			Double newCost = currentCost + taskCostWithImpact + taskFixedCost;

			// impedance on duration
			if ("FIXEDRATE".equals(category)) {
				if (taskDuration > 0) {
					Double riskImpactDurationOnTaskValue = 0d;
					if (riskImpactDurationOnTask != null) {
						riskImpactDurationOnTaskValue = riskImpactDurationOnTask.getDouble("value");
					}
					// Adds the duration impact multiplied by the cost per unit of task duration.
					newCost = currentCost + taskCostWithImpact + taskFixedCost + (riskImpactDurationOnTaskValue * (taskCost / taskDuration));
				}
			}

			// The task's share is the difference from the running total, which is 50 in the
			// example above.
			taskResult.setTaskCost(newCost - currentCost);
			taskResult.setCurrentCost(newCost);
			// Writing back inside the synchronized block keeps the read-modify-write atomic across
			// concurrently completing tasks.
			execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newCost);
			formHumanTask.put("current cost", newCost);
		}
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel)
			throws Exception {

		// Missing result containers are created lazily, so several impedance plugins can write
		// into the same response.
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}

		// An impedance entry already in the response under this name is reused instead of
		// duplicated.
		GJaxbImpedance cost = findImpedance(this.metaImpedance.getName(),
				response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
		if (cost == null) {
			cost = new GJaxbImpedance();
			cost.setModel(new GJaxbImpedance.Model());
			cost.getModel().setName(this.metaImpedance.getName());
			cost.setMetaModel(new GJaxbMetaModelPropertyType());
			cost.getMetaModel().setName(this.metaImpedance.getName());
			cost.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			cost.getMetaModel().setReadonly(true);
			cost.getMetaModel().setCategory("Impedances");
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(cost);
		}

		// This reads the given execution's context rather than its top parent's, so it expects the
		// top-level execution whose context holds the running total.
		cost.getModel().setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());

	}

}
