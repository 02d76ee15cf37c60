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

/**
 * Accumulates a process-wide cost impedance whose name comes from meta_impedance_cost.xml. Each
 * call stores the running total under the key "process_" plus that name.
 */
public class ImpedanceCost extends AbstractImpedancePlugin {

	// guards the read and update of the process-wide cost total
	private static final Object COST_LOCK = new Object();

	public ImpedanceCost() throws Exception {
		super();
	}

	/**
	 * This must run before any other method, because every context key is built from
	 * metaImpedance's name.
	 */
	@Override
	public void initialize() throws Exception {
		// load the meta impedance from the classpath resource
		metaImpedance = (GJaxbMetaImpedance) XMLJAXBContext.getInstance()
				.unmarshallDocument(
						Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_cost.xml"),
						GJaxbMetaImpedance.class);

	}
	
	/**
	 * Seeds the total at 0.0 so that the first task has a value to add to and the end-of-process
	 * readers do not call toString on null.
	 */
	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// initialize the context
		execution.getContext().put("process_"+metaImpedance.getName(),new Double(0.0));
	}

	/**
	 * Superseded by calculImpedanceOnTask, which differs only in reading the cost properties as
	 * nested arrays.
	 */
	@Deprecated(since="ng6")
	@Override
	public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {
		// get number of lot to produce from additional data
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce"); 
	
		// get the formHumanTask (with a structure corresponding to design time model already mapped with runtime data)
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask"); 
		
		// get the impacted cost of any node given as risk impact 
		Map<String,JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask"); 
		
		// get the duration of task for calculating cost
		Double taskDuration =  (Double) additionalData.get("taskDuration"); 

		// get the risk impact on the task duration
		JSONObject riskImpactDurationOnTask = (JSONObject) additionalData.get("duration"); 

		// used as result by reference
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");
		
		// get the previous cost
		synchronized (COST_LOCK) {// careful 
		Double currentCost = (Double) execution.getTopParent().getContext().get("process_"+metaImpedance.getName()); // careful to call this function for parallel node because it a variable dependency
		
			 Double taskCost = 0d;
			 String category = null;
			if(GenericModelHelper.findProperty("cost",((GJaxbNode)node.getModel()).getProperty())!=null) {
				
				String costProp = GenericModelHelper.findProperty("cost",((GJaxbNode)node.getModel()).getProperty()).getValue();
 				// The cost property is read as a single-level array, such as [{"value":...}]. The
 				// other method expects a nested one.
 				JSONArray costPropArray = new JSONArray(costProp);
 				JSONObject costPropObj = costPropArray.getJSONObject(0);
 				
 				// get the task cost value from the node property
				taskCost = Double.parseDouble(costPropObj.get("value").toString());
			}
			
			// if corresponding to the global quantity setted by the user than multiply by it.
			if(numberOfLotToProduce != null && numberOfLotToProduce > 0) {
					taskCost = taskCost * numberOfLotToProduce;
			}

			// apply the impact on the task cost
			JSONObject riskImpactCostOnTask = riskImpactsOnTask.get(metaImpedance.getName());
			double taskCostWithImpact = 0.0;
			if (riskImpactCostOnTask.getString("operator").equals("+")) {
				taskCostWithImpact = taskCost + riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("-")) {
				taskCostWithImpact = taskCost - riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("/")) {
				if(riskImpactCostOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskCostWithImpact = taskCost / riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("*")) {
				taskCostWithImpact = taskCost * riskImpactCostOnTask.getDouble("value");
			}
	
			Double taskFixedCost = 0d;
			if(GenericModelHelper.findProperty("fixed cost",((GJaxbNode)node.getModel()).getProperty())!=null) {
				String fixedCostProp = GenericModelHelper.findProperty("fixed cost",((GJaxbNode)node.getModel()).getProperty()).getValue();
				JSONArray taskFixedCostArray = new JSONArray(fixedCostProp);
				JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
				// This requires "value" to be a JSON string, unlike cost above.
				taskFixedCost =  Double.parseDouble(taskFixedObj.getString("value"));
			}

			// current cost for accumulate value for the whole process that will be saved in context
			Double newCost = currentCost + taskCostWithImpact + taskFixedCost;
			
 			if ("FIXEDRATE".equals(category)  && taskDuration > 0) {
 				Double riskImpactDurationOnTaskValue = 0d;
				if(riskImpactDurationOnTask != null) {
					riskImpactDurationOnTaskValue = riskImpactDurationOnTask.getDouble("value");
				}
				newCost = currentCost + taskCostWithImpact + taskFixedCost + riskImpactDurationOnTaskValue *  (taskCost / taskDuration );
			}
			
			// results by reference
			taskResult.setTaskCost(newCost - currentCost);
			taskResult.setCurrentCost(newCost);

			// global save in context and as global variable for all process
			execution.getTopParent().getContext().put("process_"+metaImpedance.getName(),newCost); 
			
			// to manage in immediate with expression language during execution because our format understandable by GUI is different from the backend(name/value) 
			formHumanTask.put("current cost",newCost); 
		}
	}

	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel ) throws Exception {
			GJaxbMetric cost = new GJaxbMetric();
			cost.setName(metaImpedance.getName());
			// This reads the same key the task calculations write. It throws if the key was never
			// seeded.
			cost.setValue(execution.getContext().get("process_"+metaImpedance.getName()).toString());	
			cost.setMetaModel(new GJaxbMetric.MetaModel());
			cost.getMetaModel().setName(metaImpedance.getName());
			cost.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
			cost.getMetaModel().setReadonly(true);
			cost.getMetaModel().setCategory("Impedances");
			response.getMetric().add(cost);
	}

	/**
	 * Adds this task's cost to the process-wide total kept under "process_" plus the impedance
	 * name in the top parent's context. It also returns the share and the new total through the
	 * TaskResult, and exposes the total to the form as "current cost".
	 */
	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
			throws Exception {
		
		// get number of lot to produce from additional data
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce"); 
		
		// get the formHumanTask (with a structure corresponding to design time
		// model already mapped with runtime data)
		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");

		// get the impacted cost of any node given as risk impact
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");

		// get the duration of task for calculating cost
		Double taskDuration = (Double) additionalData.get("taskDuration");

		// get the risk impact on the task duration
		JSONObject riskImpactDurationOnTask = (JSONObject) additionalData.get("duration");

		// used as result by reference
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");

		// get the previous cost
		synchronized (COST_LOCK) {// careful
		Double currentCost = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName()); // careful
																														// to
																														// call
																														// this
																														// function
																														// for
																														// parallel
																														// node
																														// because
																														// it
																														// a
																														// variable
																														// dependency
			Double taskCost = 0d;
			String category = null;
			if (GenericModelHelper.findProperty("cost", ((GJaxbNode) node.getModel()).getProperty()) != null) {

				String costProp = GenericModelHelper
						.findProperty("cost", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// The cost property must be a JSON array nested in an array, such as
				// [[{"value":...}]], and only the first element of the inner array is read. The
				// deprecated method expects one level less.
				JSONArray costPropArray = new JSONArray(costProp).getJSONArray(0);
				JSONObject costPropObj = costPropArray.getJSONObject(0);

				// get the task cost value from the node property
				taskCost = Double.parseDouble(costPropObj.get("value").toString());
			}

			// if corresponding to the global quantity setted by the user than multiply by
			// it.
			if (numberOfLotToProduce != null && numberOfLotToProduce > 0) {
				// A null or non-positive lot count leaves the per-lot cost unscaled. For example,
				// a cost of 10 with 3 lots gives 30, and operator "*" with value 1.5 then gives
				// 45.
				taskCost = taskCost * numberOfLotToProduce;
			}

			// apply the impact on the task cost
			JSONObject riskImpactCostOnTask = riskImpactsOnTask.get(metaImpedance.getName());
			// An operator other than +, -, / or * leaves this at 0, so the scaled task cost does
			// not reach the total; only the fixed cost is added.
			double taskCostWithImpact = 0.0;
			if (riskImpactCostOnTask.getString("operator").equals("+")) {
				taskCostWithImpact = taskCost + riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("-")) {
				taskCostWithImpact = taskCost - riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("/")) {
				// A zero divisor is rejected before dividing, so the running total never becomes
				// Infinity or NaN.
				if (riskImpactCostOnTask.getDouble("value") == 0) {
					throw new Exception("the value of impact cannot be null with / operator");
				}
				taskCostWithImpact = taskCost / riskImpactCostOnTask.getDouble("value");
			} else if (riskImpactCostOnTask.getString("operator").equals("*")) {
				taskCostWithImpact = taskCost * riskImpactCostOnTask.getDouble("value");
			}

			Double taskFixedCost = 0d;
			if (GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()) != null) {
				String fixedCostProp = GenericModelHelper
						.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()).getValue();
				// Fixed cost uses the same nested-array layout as cost, but getString requires
				// "value" to be a JSON string. A bare number fails here, whereas the cost property
				// accepts either form through get().toString().
				JSONArray taskFixedCostArray = new JSONArray(fixedCostProp).getJSONArray(0);
				JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
				taskFixedCost = Double.parseDouble(taskFixedObj.getString("value"));
			}

			// current cost for accumulate value for the whole process that will be saved in
			// context
			Double newCost = currentCost + taskCostWithImpact + taskFixedCost;

			if ("FIXEDRATE".equals(category) && taskDuration > 0) {
				Double riskImpactDurationOnTaskValue = 0d;
				if (riskImpactDurationOnTask != null) {
					riskImpactDurationOnTaskValue = riskImpactDurationOnTask.getDouble("value");
				}
				newCost = currentCost + taskCostWithImpact + taskFixedCost
						+ riskImpactDurationOnTaskValue * (taskCost / taskDuration);
			}

			// results by reference
			taskResult.setTaskCost(newCost - currentCost);
			// The task's own share is the difference from the previous total, so it includes the
			// fixed cost. For example, with a previous total of 100, an impacted cost of 45 and a
			// fixed cost of 5, the task cost is 50 and the current cost is 150.
			taskResult.setCurrentCost(newCost);

			// global save in context and as global variable for all process
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newCost);

			// to manage in immediate with expression language during execution because our
			// format understandable by GUI is different from the backend(name/value)
			formHumanTask.put("current cost", newCost);
		}
		
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
				GJaxbGenericModel riskModel) throws Exception {
			// The containers are created only when absent, so several impedance plugins can append
			// to the same impedance list without replacing one another's entries.
			if(!response.isSetSimulationResults()) {
				response.setSimulationResults(new GJaxbSimulationResults());
			}
			if(!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
				response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
			}
			
			GJaxbImpedance cost = new GJaxbImpedance();
			cost.setModel(new GJaxbImpedance.Model());
			cost.getModel().setName(metaImpedance.getName());
			cost.getModel().setValue(execution.getContext().get("process_"+metaImpedance.getName()).toString());	
			cost.setMetaModel(new GJaxbMetaModelPropertyType());
			cost.getMetaModel().setName(metaImpedance.getName());
			// This setter takes the enum itself, while GJaxbMetric above takes its string value().
			cost.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			cost.getMetaModel().setReadonly(true);
			cost.getMetaModel().setCategory("Impedances");
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(cost);
	}

}
