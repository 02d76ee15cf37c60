/*
 * Keeps a running distance total for a simulated process run. initialize loads this impedance's
 * metadata from a classpath XML resource, and its name forms the context key "process_<name>" that
 * every later method uses, so initialize must run first. initializeProcessVariable seeds that key
 * at 0. The two per-task methods add each task's distance, scaled by lot count and adjusted by a
 * risk impact, to the top parent execution's context. The end-of-process methods read the key from
 * the execution they are given and add it to the response, one as a metric and one as an
 * impedance.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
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

public class ImpedanceDistance extends AbstractImpedancePlugin {

	public ImpedanceDistance() throws Exception {
		super();
	}

	@Override
	public void initialize() throws Exception {
		// The resource is looked up through the current thread's context class loader. The
		// unmarshalled name keys both the context entry and the reported results.
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_distance.xml"),
				GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// The per-task methods unbox the value stored under this key as a Double and add to it. If
		// the entry is missing from the context they read, unboxing throws a NullPointerException.
		execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0));
	}

	@Override
	public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {

		// gets data
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");

		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");

		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");

		JSONObject riskImpactDurationOnTask = (JSONObject) additionalData.get("duration");

		// Locks the shared top-level context for the whole read-add-write. Without the lock,
		// concurrent tasks could read the same total, and one task's addition would be lost.
		synchronized (execution.getTopParent().getContext()) {
			Double currentDistance = (Double) execution.getTopParent().getContext()
					.get("process_" + this.metaImpedance.getName());

			Double taskDistance = 0D;

			String category = null;

			// The distance property is optional, and a task without it contributes 0 before
			// scaling and impact. In this method the value is a flat JSON array whose first object
			// carries "value", so [{"value":"12.5"}] gives 12.5.
			if (GenericModelHelper.findProperty("distance", (((GJaxbNode) node.getModel()).getProperty())) != null) {
				String distanceProp = GenericModelHelper
						.findProperty("distance", (((GJaxbNode) node.getModel()).getProperty())).getValue();

				JSONArray distancePropArray = new JSONArray(distanceProp);

				JSONObject distancePropObj = distancePropArray.getJSONObject(0);

				taskDistance = Double.parseDouble(distancePropObj.get("value").toString());
			}

			// Scales only for a positive lot count, so 12.5 with 4 lots gives 50. A null or zero
			// count leaves the per-lot value unchanged.
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskDistance = taskDistance * numberOfLotToProduce;
			}

			// riskImpactsOnTask must hold an entry under this impedance's name with "operator" and
			// "value", or the next line throws. An operator other than + - / * leaves the adjusted
			// distance at 0, so the task adds nothing.
			JSONObject riskImpactDistanceOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
			double taskDistanceWithImpact = 0D;
			// For example, 50 with {"operator":"*","value":1.2} yields 60.
			if (riskImpactDistanceOnTask.getString("operator").equals("+")) {
				taskDistanceWithImpact = taskDistance + riskImpactDistanceOnTask.getDouble("value");
			} else if (riskImpactDistanceOnTask.getString("operator").equals("-")) {
				taskDistanceWithImpact = taskDistance - riskImpactDistanceOnTask.getDouble("value");
			} else if (riskImpactDistanceOnTask.getString("operator").equals("/")) {
				// Zero is rejected here because double division would otherwise put Infinity or
				// NaN into the running total instead of failing.
				if (riskImpactDistanceOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskDistanceWithImpact = taskDistance / riskImpactDistanceOnTask.getDouble("value");

			} else if (riskImpactDistanceOnTask.getString("operator").equals("*")) {
				taskDistanceWithImpact = taskDistance * riskImpactDistanceOnTask.getDouble("value");
			}

			// With a stored total of 100 and an adjusted task distance of 60, the new total is
			// 160. It replaces the old value under the same key.
			Double newDistance = currentDistance + taskDistanceWithImpact;

			execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newDistance);

			// Shows the updated total in the human task form, so formHumanTask must be non-null.
			formHumanTask.put("current distance", newDistance);
		}

	}

	/**
	 * Reports the final total as a read-only number in the "Impedances" category. The value is
	 * read from the given execution's own context, and toString throws if the key is absent there.
	 */
	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		GJaxbMetric distance = new GJaxbMetric();

		distance.setName(this.metaImpedance.getName());
		distance.setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());
		distance.setMetaModel(new GJaxbMetric.MetaModel());

		distance.getMetaModel().setName(this.metaImpedance.getName());
		distance.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
		distance.getMetaModel().setReadonly(true);
		distance.getMetaModel().setCategory("Impedances");

		response.getMetric().add(distance);
	}

	/**
	 * Identical to calculateImpedanceOnTask except for the expected shape of the distance
	 * property.
	 */
	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {

		// gets data
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce");

		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");

		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");

		JSONObject riskImpactDurationOnTask = (JSONObject) additionalData.get("duration");

		synchronized (execution.getTopParent().getContext()) {
			Double currentDistance = (Double) execution.getTopParent().getContext()
					.get("process_" + this.metaImpedance.getName());

			Double taskDistance = 0D;

			String category = null;

			if (GenericModelHelper.findProperty("distance", (((GJaxbNode) node.getModel()).getProperty())) != null) {
				String distanceProp = GenericModelHelper
						.findProperty("distance", (((GJaxbNode) node.getModel()).getProperty())).getValue();

				// Here the property is an array of arrays, so [[{"value":"3"}]] gives 3. The flat
				// form accepted by calculateImpedanceOnTask would make getJSONArray(0) throw a
				// JSONException.
				JSONArray distancePropArray = new JSONArray(distanceProp).getJSONArray(0);

				JSONObject distancePropObj = distancePropArray.getJSONObject(0);

				taskDistance = Double.parseDouble(distancePropObj.get("value").toString());
			}

			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				taskDistance = taskDistance * numberOfLotToProduce;
			}

			JSONObject riskImpactDistanceOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
			double taskDistanceWithImpact = 0D;
			if (riskImpactDistanceOnTask.getString("operator").equals("+")) {
				taskDistanceWithImpact = taskDistance + riskImpactDistanceOnTask.getDouble("value");
			} else if (riskImpactDistanceOnTask.getString("operator").equals("-")) {
				taskDistanceWithImpact = taskDistance - riskImpactDistanceOnTask.getDouble("value");
			} else if (riskImpactDistanceOnTask.getString("operator").equals("/")) {
				if (riskImpactDistanceOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskDistanceWithImpact = taskDistance / riskImpactDistanceOnTask.getDouble("value");

			} else if (riskImpactDistanceOnTask.getString("operator").equals("*")) {
				taskDistanceWithImpact = taskDistance * riskImpactDistanceOnTask.getDouble("value");
			}

			Double newDistance = currentDistance + taskDistanceWithImpact;

			execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newDistance);

			formHumanTask.put("current distance", newDistance);
		}

	}

	/**
	 * Publishes the same total as an impedance under the simulation results. The results holder
	 * and the per-category holder are created only when absent, so impedances already added by
	 * other plugins are kept and this one is appended.
	 */
	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}

		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults()
					.setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}

		GJaxbImpedance distance = new GJaxbImpedance();
		distance.setModel(new GJaxbImpedance.Model());
		distance.getModel().setName(this.metaImpedance.getName());
		// Same lookup as the metric: the key must exist in this execution's context, or toString
		// throws.
		distance.getModel().setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());

		distance.setMetaModel(new GJaxbMetaModelPropertyType());
		distance.getMetaModel().setName(this.metaImpedance.getName());
		distance.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
		distance.getMetaModel().setReadonly(true);
		distance.getMetaModel().setCategory("Impedances");

		response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(distance);
	}

}
