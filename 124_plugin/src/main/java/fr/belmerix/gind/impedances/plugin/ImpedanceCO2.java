/*
 * Accumulates a CO2 total over a workflow execution as an impedance plugin. The impedance
 * description is loaded from a classpath resource and a per-process total is seeded at zero. Each
 * task then adds its own CO2 under a lock on the top parent's context. That CO2 comes from the
 * node's CO2 property, scaled by the lot count and adjusted by a risk impact. At the end, the
 * total is written into the run response as a metric or as an impedance. Every method keys the
 * total by "process_" plus the impedance name, so initialize must run first.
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
import fr.weltavo.emac.defaultprocess.data.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImpedanceCO2 extends AbstractImpedancePlugin {

	private Logger LOG = LoggerFactory.getLogger(ImpedanceCO2.class.getName());

	public ImpedanceCO2() throws Exception {
	}

	@Override
	public void initialize() throws Exception {
		// Sets the inherited metaImpedance, whose name keys every value the other methods read or
		// write; they dereference it, so this must run before them.
		metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_co2.xml"),
				GJaxbMetaImpedance.class);
	}

	/**
	 * Seeds the execution's own context, while the task methods read the top parent's context; the
	 * two match only when this runs on the top-level execution.
	 */
	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Initializing by default the scope's CO2 at 0.0
		execution.getContext().put("process_" + metaImpedance.getName(), new Double(0.0));
	}

	@Override
	public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {
		// riskImpactsOnTask, taskResult and formHumanTask are dereferenced unconditionally below,
		// so they must be present; numberOfLotToProduce may be null.
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map) additionalData.get("riskImpactsOnTask");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		// The running total lives in the top parent's context under "process_" plus the impedance
		// name; it is unboxed here, so it must already be set.
		// The lock is the top parent's context, shared by every branch, and the total is read
		// inside it.
		synchronized (execution.getTopParent().getContext()) {
			Double currentCO2 = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());
			Double taskCO2 = 0.0;
			// Without a CO2 property the task starts from 0.0, but a risk impact can still make it
			// nonzero: operator "+" with value 3 gives 3.
			if (GenericModelHelper.findProperty("CO2", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String co2Prop = GenericModelHelper.findProperty("CO2", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// The property value must be a JSON array whose first element is an object with a
				// "value" field, such as [{"value":"2.5"}]; the field is stringified and then
				// parsed, so both number and string forms work.
				JSONArray co2PropArray = new JSONArray(co2Prop);
				JSONObject co2PropObj = co2PropArray.getJSONObject(0);
				taskCO2 = Double.parseDouble(co2PropObj.get("value").toString());
			}

			// Hypothesis : each lot of a task emits the same CO2 as all the others
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskCO2 = taskCO2 * numberOfLotToProduce;
			}

			// The risk impact for this impedance must be present. An operator other than the four
			// handled leaves taskCO2WithImpact at 0.0, so the task adds nothing.
			JSONObject riskImpactCO2OnTask = riskImpactsOnTask.get(metaImpedance.getName());
			double taskCO2WithImpact = 0.0;
			if (riskImpactCO2OnTask.getString("operator").equals("+")) {
				taskCO2WithImpact = taskCO2 + riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("-")) {
				taskCO2WithImpact = taskCO2 - riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("/")) {
				// A zero divisor is rejected up front, because double division would otherwise
				// yield Infinity or NaN and carry it into the running total.
				if (riskImpactCO2OnTask.getDouble("value") == 0)
					throw new Exception("the value of impact cannot be null with / operator");
				taskCO2WithImpact = taskCO2 / (Double) riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("*")) {
				taskCO2WithImpact = taskCO2 * riskImpactCO2OnTask.getDouble("value");
			}

			// Example: 2.5 per lot times 4 lots gives 10.0, and operator "*" with value 1.2 gives
			// 12.0; a current total of 30.0 becomes 42.0, and taskResult records 12.0 as this
			// task's share and 42.0 as the total.
			Double newCO2 = currentCO2 + (taskCO2WithImpact);
			taskResult.setTaskCO2(newCO2 - currentCO2);
			taskResult.setCurrentCO2(newCO2);
			// Written back before the lock is released, so the next task in any branch reads the
			// updated total.
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newCO2);
			formHumanTask.put("current co2", newCO2);
		}
	}

	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
		GJaxbMetric co2 = new GJaxbMetric();
		co2.setName(metaImpedance.getName());
		// Reads the total from this execution's context rather than the top parent's; toString
		// throws if no total was seeded there.
		co2.setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());

		co2.setMetaModel(new GJaxbMetric.MetaModel());
		co2.getMetaModel().setName(metaImpedance.getName());
		// The metric meta model takes the form type as its string value, whereas the impedance
		// meta model below takes the enum itself.
		co2.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
		co2.getMetaModel().setReadonly(true);
		co2.getMetaModel().setCategory("Impedances");

		response.getMetric().add(co2);
	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		Map<String, JSONObject> riskImpactsOnTask = (Map) additionalData.get("riskImpactsOnTask");
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		synchronized (execution.getTopParent().getContext()) {
			Double currentCO2 = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());
			Double taskCO2 = 0.0;
			if (GenericModelHelper.findProperty("CO2", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String co2Prop = GenericModelHelper.findProperty("CO2", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// Unlike the method above, this one expects a nested array, with the first inner
				// array holding the object, such as [[{"value":"2.5"}]]; the rest of the
				// calculation is the same.
				JSONArray co2PropArray = new JSONArray(co2Prop).getJSONArray(0);
				JSONObject co2PropObj = co2PropArray.getJSONObject(0);
				taskCO2 = Double.parseDouble(co2PropObj.get("value").toString());
			}

			// Hypothesis : each lot of a task emits the same CO2 as all the others
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskCO2 = taskCO2 * numberOfLotToProduce;
			}

			JSONObject riskImpactCO2OnTask = riskImpactsOnTask.get(metaImpedance.getName());
			double taskCO2WithImpact = 0.0;
			if (riskImpactCO2OnTask.getString("operator").equals("+")) {
				taskCO2WithImpact = taskCO2 + riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("-")) {
				taskCO2WithImpact = taskCO2 - riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("/")) {
				if (riskImpactCO2OnTask.getDouble("value") == 0)
					throw new Exception("the value of impact cannot be null with / operator");
				taskCO2WithImpact = taskCO2 / (Double) riskImpactCO2OnTask.getDouble("value");
			} else if (riskImpactCO2OnTask.getString("operator").equals("*")) {
				taskCO2WithImpact = taskCO2 * riskImpactCO2OnTask.getDouble("value");
			}

			Double newCO2 = currentCO2 + (taskCO2WithImpact);
			taskResult.setTaskCO2(newCO2 - currentCO2);
			taskResult.setCurrentCO2(newCO2);
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newCO2);
			formHumanTask.put("current co2", newCO2);
		}
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
		// Containers are created only when absent, so impedances already in the response are kept
		// and this one is appended to the same list.
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}

		GJaxbImpedance co2 = new GJaxbImpedance();
		co2.setModel(new GJaxbImpedance.Model());
		co2.getModel().setName(metaImpedance.getName());
		co2.getModel().setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());

		co2.setMetaModel(new GJaxbMetaModelPropertyType());
		co2.getMetaModel().setName(metaImpedance.getName());
		co2.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
		co2.getMetaModel().setReadonly(true);
		co2.getMetaModel().setCategory("Impedances");

		response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(co2);
	}
}
