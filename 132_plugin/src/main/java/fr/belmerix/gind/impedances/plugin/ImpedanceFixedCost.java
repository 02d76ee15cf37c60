/*
 * Accumulates a fixed-cost impedance over a workflow run and writes the total into the simulation
 * response. The impedance description is loaded first by initialize, because every other method
 * builds its context key from its name. initializeProcessVariable seeds a "process_<name>" entry
 * at 0.0 in the execution context. calculImpedanceOnTask adds each task's cost to that entry on
 * the top-parent context. setImpedanceAtEndOfProcess then copies the total into the response,
 * creating the result structure as needed.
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
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImpedanceFixedCost extends AbstractImpedancePlugin {

	public ImpedanceFixedCost() throws Exception {
	}

	@Override
	public void initialize() throws Exception {
		// The descriptor is read from the classpath through the thread's context class loader, so
		// the XML must be packaged with the plugin.
		metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_fixedcost.xml"), GJaxbMetaImpedance.class);
	}

	/**
	 * The key "process_" plus the impedance name is shared with the task and end-of-process
	 * methods, which read and overwrite this same entry.
	 */
	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Init process level fixed cost
		execution.getContext().put("process_" + metaImpedance.getName(), new Double(0.0));
	}

	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

		// Get fixed cost of the current task
		String fixedCostProp = GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()) != null
				? GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) node.getModel()).getProperty()).getValue()
				: "0";
		Double taskFixedCost = 0.0;
		
		// Only a JSON-array value is parsed: the "value" string of the first object in the first
		// inner array. For example, [[{"value":"12.5"}]] yields 12.5. Any other text, including a
		// plain "5" or the default "0", leaves the cost at 0.0.
		if(fixedCostProp.startsWith("[")) {
			JSONArray taskFixedCostArray = new JSONArray(fixedCostProp).getJSONArray(0);
			JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
			taskFixedCost = Double.parseDouble(taskFixedObj.getString("value"));
		}
		// The read-add-write runs under a lock on the shared top-parent context so concurrent task
		// updates are not lost; a total of 3.0 plus 12.5 becomes 15.5. The cast relies on a Double
		// having been stored under this key beforehand.
		synchronized (execution.getTopParent().getContext()) {
			// Retrieve process fixed cost
			Double currentFixedCost = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());
			// Add the taskFixedCost to the currentFixedCost
			Double newFixedCost = currentFixedCost + taskFixedCost;
			execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newFixedCost);
		}
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
		// Check the root structure in the response
		if (!response.isSetSimulationResults())
			response.setSimulationResults(new GJaxbSimulationResults());
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess())
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());

		// Check if the fixed cost is already there
		GJaxbImpedance fixedCost = findImpedance(metaImpedance.getName(), response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
		// An existing entry with this name is reused so repeated calls update one value instead of
		// adding duplicates. A new entry is described as a read-only number in the "Impedances"
		// category.
		if (fixedCost == null) {
			fixedCost = new GJaxbImpedance();
			fixedCost.setModel(new GJaxbImpedance.Model());
			fixedCost.getModel().setName(metaImpedance.getName());
			// Define the meta model part
			fixedCost.setMetaModel(new GJaxbMetaModelPropertyType());
			fixedCost.getMetaModel().setName(metaImpedance.getName());
			fixedCost.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			fixedCost.getMetaModel().setReadonly(true);
			fixedCost.getMetaModel().setCategory("Impedances");

			// Add the impedance in the reponse model
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(fixedCost);
		}

		// Set the final value
		fixedCost.getModel().setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());
	}

}
