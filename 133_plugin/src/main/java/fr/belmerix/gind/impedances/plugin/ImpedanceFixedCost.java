/*
 * Keeps a running fixed cost for each process run as its tasks execute, then reports the total
 * when the process ends. initialize loads the impedance definition, and its name forms the context
 * key "process_" + name under which a Double is kept. initializeProcessVariable seeds that entry,
 * each task call adds the task's "fixed cost" property to the entry in the top parent's context,
 * and the two end-of-process methods read the entry from the given execution's context and add it
 * to the response. initialize must run first, since every other method dereferences metaImpedance.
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

public class ImpedanceFixedCost extends AbstractImpedancePlugin {

	public ImpedanceFixedCost() throws Exception {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initialize() throws Exception {
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_fixedcost.xml"),
				GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		// Seeding 0.0 matters because the task methods unbox this value when adding; a missing
		// entry would make that addition throw a NullPointerException.
		execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0.0));
			
	}
	
	@Deprecated
	@Override
	public void calculateImpedanceOnTask(Node fromNode,
			Execution execution,
			Map<String, Object> additionalData)
			throws Exception {
		
		// Reads from the top parent's context so that tasks in nested scopes all add to one total.
		Double currentFixedCost = (Double) execution.getTopParent().getContext().get("process_" + this.metaImpedance.getName());
		// Expects a flat JSON array whose first object holds the cost as a string under "value"; a
		// node without the property falls back to a default that adds 0.
		String fixedCostProp = GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) fromNode.getModel()).getProperty())!=null
				? GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) fromNode.getModel()).getProperty()).getValue() : "[{\"value\":\"0\"}]";
		
		JSONArray taskFixedCostArray = new JSONArray(fixedCostProp);
		
		JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
		// For example, "[{\"value\":\"12.5\"}]" yields 12.5; only the first element is read, and a
		// non-numeric string throws NumberFormatException.
		Double taskFixedCost = Double.parseDouble(taskFixedObj.getString("value"));
		
		// For example, a running total of 30.0 plus 12.5 stores 42.5 back under the same key.
		Double newFixedCost = currentFixedCost + taskFixedCost;
		
		execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newFixedCost);
		
	}
	
	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync runSyncModel,
			GJaxbRunSyncResponse runSyncResponse, GJaxbGenericModel genericModel) throws Exception {

		
		GJaxbMetric fixedCost = new GJaxbMetric();
		fixedCost.setName(this.metaImpedance.getName());
		// Stores the Double's text form, for example "42.5"; the context entry must exist, or
		// toString fails.
		fixedCost.setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());
		fixedCost.setMetaModel(new GJaxbMetric.MetaModel());
		fixedCost.getMetaModel().setName(this.metaImpedance.getName());
		// The metric's metamodel takes the enum's string value, whereas the impedance built in
		// setImpedanceAtEndOfProcess takes the enum itself.
		fixedCost.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
		fixedCost.getMetaModel().setReadonly(true);
		fixedCost.getMetaModel().setCategory("Impedances");
		
		runSyncResponse.getMetric().add(fixedCost);

	}

	@Override
	public void calculImpedanceOnTask(Node fromNode, Execution execution, Map<String, Object> additionalData)
			throws Exception {
		
		Double currentFixedCost = (Double) execution.getTopParent().getContext().get("process_" + this.metaImpedance.getName());
		// Here the default is nested one level deeper than in the deprecated method, matching the
		// row-of-cells layout.
		String fixedCostProp = GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) fromNode.getModel()).getProperty())!=null
				? GenericModelHelper.findProperty("fixed cost", ((GJaxbNode) fromNode.getModel()).getProperty()).getValue() : "[[{\"value\":\"0\"}]]";
		
		// the property value is a JSON array of rows, each row being an array of cells
		JSONArray taskFixedCostArray = new JSONArray(fixedCostProp).getJSONArray(0);
		
		// Only the first cell of the first row counts; for example,
		// "[[{\"value\":\"7\"}],[{\"value\":\"3\"}]]" adds 7.
		JSONObject taskFixedObj = taskFixedCostArray.getJSONObject(0);
		Double taskFixedCost = Double.parseDouble(taskFixedObj.getString("value"));
		
		Double newFixedCost = currentFixedCost + taskFixedCost;		
		execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newFixedCost);
		
	}

	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync runSyncModel,
			GJaxbRunSyncResponse runSyncResponse, GJaxbGenericModel genericModel) throws Exception {
		// The results and category containers are created only when absent, so impedances already
		// added to them are kept.
		if (!runSyncResponse.isSetSimulationResults())
			runSyncResponse.setSimulationResults(new GJaxbSimulationResults());
		if (!runSyncResponse.getSimulationResults().isSetSimulationOutputByCategoryProcess())
			runSyncResponse.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		GJaxbImpedance fixedCost = new GJaxbImpedance();
		fixedCost.setModel(new GJaxbImpedance.Model());
		fixedCost.getModel().setName(this.metaImpedance.getName());
		// Uses the same context key as the task methods, rendered as text like the metric value.
		fixedCost.getModel().setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());
		fixedCost.setMetaModel(new GJaxbMetaModelPropertyType());
		fixedCost.getMetaModel().setName(this.metaImpedance.getName());
		fixedCost.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
		fixedCost.getMetaModel().setReadonly(true);
		fixedCost.getMetaModel().setCategory("Impedances");
		
		// Appends rather than replaces, so the impedance list accumulates one entry per call.
		runSyncResponse.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(fixedCost);
	}

}
