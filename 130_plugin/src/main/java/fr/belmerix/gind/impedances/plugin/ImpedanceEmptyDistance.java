/*
 * Adds up an "empty distance" impedance over a workflow run and reports the total in the
 * simulation response. `initialize` loads the meta impedance from a classpath XML resource. Its
 * name forms the context key "process_<name>", so it must run before the other methods.
 * `initializeProcessVariable` seeds that key with zero. Each move task then adds its distance to
 * the top parent's entry, and `setImpedanceAtEndOfProcess` copies the entry into a read-only
 * numeric impedance.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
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

public class ImpedanceEmptyDistance extends AbstractImpedancePlugin {

	public ImpedanceEmptyDistance() throws Exception {
	}

	public void initialize() throws Exception {
		metaImpedance = XMLJAXBContext.getInstance()
				.unmarshallDocument(
						Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_empty_distance.xml"),
						GJaxbMetaImpedance.class);
	}

	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// The Double zero gives the additions in `calculImpedanceOnTask` a starting value.
		execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0));
	}

	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

		JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
		  // Only nodes whose role contains "move" count; any other node leaves the total and the
		  // form unchanged.
		  if (((GJaxbNode) node.getModel()).getRole().contains("move")) {
		  	// Only the first element of the parsed "emptydistance" array is used; its entries
		  	// become properties so the "value" entry can be looked up.
		  	JSONArray jArray=GenericModelHelper.parsePropertyValueAsJSONArray((GJaxbNode) node.getModel(), "emptydistance").getJSONArray(0);
	        List<GJaxbProperty> lastDistanceArray =GenericModelHelper.convertJSONArrayToPropertyList(jArray);
	        GJaxbProperty lastDistanceValue = GenericModelHelper.findProperty("value", lastDistanceArray);
	        
            // With no "value" entry, neither the total nor the form is updated; a value that is
            // not numeric makes `Double.valueOf` throw.
            if (lastDistanceValue != null) {
            	double lastDistance=Double.valueOf(lastDistanceValue.getValue());
            	 // The read-add-write runs under a lock on the shared top-parent context so that
            	 // concurrent executions cannot lose an addition. Example: total 10.0 plus 2.5 is
            	 // stored as 12.5.
            	 synchronized (execution.getTopParent().getContext()) {
            		 // If the key was never seeded, this value is null and the unboxing below
            		 // throws NullPointerException.
            		 Double currentDistance = (Double) execution.getTopParent().getContext().get("process_" + this.metaImpedance.getName());
            		 double newDistance=currentDistance+lastDistance;
            		 execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newDistance);
            	 }
            	 // The form shows only this task's distance, not the running total.
            	 formHumanTask.put("current distance", lastDistance);
            }
            
        }
       
	}

	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		// Containers are created only when absent, so results already placed by other impedances
		// are kept.
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}
		// An existing impedance with the same name is reused, so repeated calls overwrite its
		// value instead of adding a duplicate.
		GJaxbImpedance distance = findImpedance(this.metaImpedance.getName(),
				response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
		if (distance == null) {
			// Nop create it
			distance = new GJaxbImpedance();

			distance.setModel(new GJaxbImpedance.Model());
			distance.getModel().setName(this.metaImpedance.getName());

			distance.setMetaModel(new GJaxbMetaModelPropertyType());
			distance.getMetaModel().setName(this.metaImpedance.getName());
			distance.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			distance.getMetaModel().setReadonly(true);
			distance.getMetaModel().setCategory("Impedances");
			
			
			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(distance);
		}
		// The total is stored as text, e.g. 12.5 becomes "12.5".
		distance.getModel().setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());
	}

}
