/*
 * Keeps a running production-capacity total for a simulated workflow process and reports it when
 * the process ends. initialize loads the impedance definition from an XML resource on the class
 * path. Its name builds the context key "process_<name>", which initializeProcessVariable seeds
 * with zero. For each task, either task method adds the task's quantity to produce when that
 * resource matches a process objective, after an optional risk-impact operator has changed it. The
 * two end-of-process methods append the final total to the run response, as an impedance or as a
 * metric.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.util.ResourceUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.interfaces.ProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.Map;

import org.json.JSONObject;

public class ImpedanceProductionCapacity extends AbstractImpedancePlugin {

    public ImpedanceProductionCapacity() throws Exception {
        super();
    }

    @Override
    public void initialize() throws Exception {
        // Every other method reads metaImpedance's name, so this must run before any of them.
        this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
                Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_production_capacity.xml"),
                GJaxbMetaImpedance.class);
    }

    @Override
    public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
        // The task methods read this key from the top parent's context and unbox it before adding
        // to it, so it must be present there before the first task is counted.
        execution.getContext().put("process_" + this.metaImpedance.getName(), new Double(0));
    }

    @Override
    public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
            throws Exception {
        // The map is keyed by impedance name, and each entry is a JSON object with "operator" and
        // "value"; it is only consulted once an objective has matched.
        Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
        // Parallel branches under the same top parent lock the same context object here, so two
        // tasks finishing together cannot both add to the same old total.
        synchronized (execution.getTopParent().getContext()) {
            Double currentProductionCapacity = ((Double) execution.getTopParent().getContext()
                    .get("process_" + this.metaImpedance.getName()));
            // The read, the objective match and the write of the running total all run inside this
            // block, keyed on the top-level context itself.
            Double taskProductionCapacity = 0D;
            // The entry's key is the quantity to add; its value is JSON text whose "name" field is
            // matched against the objectives below.
            Map.Entry<Double, String> quantity = ResourceUtil.findQuantityToProduceIfExist(execution, (GJaxbNode) node.getModel());
            boolean found = false;
            for (VariableDefinition varDef : ((ProcessBehaviourItf) node.getProcess().getBehaviour()).getVariablesDefinitions()) {
                if (varDef.getName().endsWith("_objective_quantity")) {
                    // For a variable "steel_objective_quantity" this yields "steel"; the match
                    // below is a case-insensitive substring test, so a resource named "Steel Bars"
                    // matches.
                    String objRsc = varDef.getName().replace("_objective_quantity", "");
                    if (new JSONObject(quantity.getValue()).getString("name").toLowerCase().contains(objRsc.toLowerCase())) {
                        taskProductionCapacity = quantity.getKey();
                        found = true;
                        // The first matching objective wins, and the task's quantity is counted
                        // once even if several objectives would match.
                        break;
                    }
                }
            }
            // When no objective matches, the stored total is left exactly as it was.
            if (found) {
                JSONObject riskImpactProductionCapacityOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
                double taskProductionCapacityWithImpact = taskProductionCapacity;
                if (riskImpactProductionCapacityOnTask != null) {
                    // With a quantity of 100: {"operator":"-","value":20} gives 80, "*" with 1.5
                    // gives 150, and an operator not listed here leaves 100 unchanged.
                    if (riskImpactProductionCapacityOnTask.getString("operator").equals("+")) {
                        taskProductionCapacityWithImpact += riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("-")) {
                        taskProductionCapacityWithImpact -= riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("/")) {
                        // Only division rejects a zero value; the other operators accept it.
                        if (riskImpactProductionCapacityOnTask.getDouble("value") == 0) {
                            throw new Exception("the value of impact cannot be null with / operator");
                        }
                        taskProductionCapacityWithImpact /= riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("*")) {
                        taskProductionCapacityWithImpact *= riskImpactProductionCapacityOnTask.getDouble("value");
                    }
                }
                // Example: a stored total of 80 plus an impacted task amount of 150 is written
                // back as 230.
                Double newProductionCapacity = currentProductionCapacity + taskProductionCapacityWithImpact;
                execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newProductionCapacity);
            }
        }
    }

    @Override
    public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
            GJaxbGenericModel riskModel) throws Exception {
       
        // Existing result containers are reused rather than replaced, so impedances already added
        // to the response are kept.
        if (!response.isSetSimulationResults()) {
            response.setSimulationResults(new GJaxbSimulationResults());
        }
        if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
            response.getSimulationResults().setSimulationOutputByCategoryProcess(
                    new GJaxbSimulationOutputByCategoryProcess());
        }
        GJaxbImpedance productionCapacity = new GJaxbImpedance();
        productionCapacity.setModel(new GJaxbImpedance.Model());
        productionCapacity.getModel().setName(this.metaImpedance.getName());
        
        // The stored Double is written as plain Double text with no rounding, e.g. "230.0", and it
        // is read from this execution's own context.
        productionCapacity.getModel().setValue(execution.getContext().get("process_" + this.metaImpedance.getName()).toString());
        productionCapacity.setMetaModel(new GJaxbMetaModelPropertyType());
        productionCapacity.getMetaModel().setName(this.metaImpedance.getName());
        productionCapacity.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
        productionCapacity.getMetaModel().setReadonly(true);
        productionCapacity.getMetaModel().setCategory("Impedances");
        productionCapacity.getMetaModel().setDecimal(0.01f);
        response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(productionCapacity);
    }

    /**
     * Repeats calculateImpedanceOnTask step for step on the same context key and lock; each call
     * adds the task's amount again, so a task counted through both methods adds its amount twice.
     */
    @Override
    public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData)
            throws Exception {
        Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
        synchronized (execution.getTopParent().getContext()) {
            Double currentProductionCapacity = ((Double) execution.getTopParent().getContext()
                    .get("process_" + this.metaImpedance.getName()));
            Double taskProductionCapacity = 0D;
            Map.Entry<Double, String> quantity = ResourceUtil.findQuantityToProduceIfExist(execution, (GJaxbNode) node.getModel());
            boolean found = false;
            for (VariableDefinition varDef : ((ProcessBehaviourItf) node.getProcess().getBehaviour()).getVariablesDefinitions()) {
                if (varDef.getName().endsWith("_objective_quantity")) {
                    String objRsc = varDef.getName().replace("_objective_quantity", "");
                    if (new JSONObject(quantity.getValue()).getString("name").toLowerCase().contains(objRsc.toLowerCase())) {
                        taskProductionCapacity = quantity.getKey();
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                JSONObject riskImpactProductionCapacityOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
                double taskProductionCapacityWithImpact = taskProductionCapacity;
                if (riskImpactProductionCapacityOnTask != null) {
                    if (riskImpactProductionCapacityOnTask.getString("operator").equals("+")) {
                        taskProductionCapacityWithImpact += riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("-")) {
                        taskProductionCapacityWithImpact -= riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("/")) {
                        if (riskImpactProductionCapacityOnTask.getDouble("value") == 0) {
                            throw new Exception("the value of impact cannot be null with / operator");
                        }
                        taskProductionCapacityWithImpact /= riskImpactProductionCapacityOnTask.getDouble("value");
                    } else if (riskImpactProductionCapacityOnTask.getString("operator").equals("*")) {
                        taskProductionCapacityWithImpact *= riskImpactProductionCapacityOnTask.getDouble("value");
                    }
                }
                Double newProductionCapacity = currentProductionCapacity + taskProductionCapacityWithImpact;
                execution.getTopParent().getContext().put("process_" + this.metaImpedance.getName(), newProductionCapacity);
            }
        }

    }

    @Override
    public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
            GJaxbGenericModel riskModel) throws Exception {
        GJaxbMetric cost = new GJaxbMetric();
        cost.setName(this.metaImpedance.getName());
        // The stored value goes through text and is parsed back as a double before DoubleHelper
        // formats it; a stored value whose text is not numeric makes parseDouble throw.
        cost.setValue(String.valueOf(DoubleHelper.formatWith3Decimal(Double.parseDouble(execution.getContext()
                .get("process_" + this.metaImpedance.getName()).toString()))));
        cost.setMetaModel(new GJaxbMetric.MetaModel());
        cost.getMetaModel().setName(this.metaImpedance.getName());
        cost.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
        cost.getMetaModel().setReadonly(true);
        cost.getMetaModel().setCategory("Impedances");
        cost.getMetaModel().setDecimal(0.01f);
        // Each call appends a new metric, and nothing checks for an existing entry with the same
        // name.
        response.getMetric().add(cost);
    }

}
