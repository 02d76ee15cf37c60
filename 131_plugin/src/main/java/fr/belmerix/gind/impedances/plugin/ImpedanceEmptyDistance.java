/*
 * Tracks a running "empty distance" total for a process run and reports it as a numeric metric at
 * the end. The total is a Double stored in the execution context under "process_" plus the
 * impedance name, and it starts at 0 in initializeProcessVariable. Each task whose model role
 * contains "move_task" adds the first "value" of its "emptydistance" property to the total.
 * setMetricAtEndOfProcess then turns the total into a read-only metric. initialize must run first,
 * because every other method builds its context key from the metaImpedance it loads.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImpedanceEmptyDistance extends AbstractImpedancePlugin {

    public ImpedanceEmptyDistance() throws Exception {

    }

    /**
     * The meta impedance is read from a classpath resource through the thread's context class
     * loader, so the XML must be packaged under impedances/ where that loader can see it.
     */
    @Override
    public void initialize() throws Exception {
        // read the meta model for this impedance.
        metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_empty_distance.xml"),
                GJaxbMetaImpedance.class);
    }

    @Override
    public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
        // The same key is used by every method; the task methods unbox this Double, so without
        // this seed they would throw a NullPointerException.
        execution.getContext().put("process_" + metaImpedance.getName(), new Double(0));
    }

    /**
     * The total is read from and written to the top parent's context, so nested executions share
     * one counter. additionalData must hold a "formHumanTask" JSONObject whenever a move task has
     * a distance to add.
     */
    @Override
    public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

        // this is the form from the user
        JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
        // this is the current distance
        Double currentDistance = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());

        // Tasks without the "move_task" role leave the total unchanged.
        if (((GJaxbNode) node.getModel()).getRole().contains("move_task")) {
            JSONArray lastDistanceArray = GenericModelHelper.parsePropertyValueAsJSONArray((GJaxbNode) node.getModel(), "emptydistance");
            System.out.println("lastDistance " + GenericModelHelper.findProperty("emptydistance", ((GJaxbNode) node.getModel()).getProperty()));
            // A missing property, an empty array or a first entry that is not an object is
            // skipped here.
            if (lastDistanceArray != null && lastDistanceArray.optJSONObject(0) != null) {
                // Only the first array entry counts. For example, a current total of 12.5 and a
                // property of [{"value":3.0}] gives a new total of 15.5.
                double lastDistance = lastDistanceArray.getJSONObject(0).getDouble("value");
                // update the distance
                double newDistance = currentDistance + lastDistance;
                System.out.println("DDDDDDDDDDDDDDDDD " + lastDistance + "   " + newDistance);
                // The total is written back to the top parent, where the next task will read it.
                execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newDistance);
                // The form gets this task's distance (3.0 in the example above), not the running
                // total.
                formHumanTask.put("current distance", lastDistance);
            }
        }
    }

    @Override
    public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
        GJaxbMetric distance = new GJaxbMetric();
        distance.setName(metaImpedance.getName());
        // The value is the Double's string form, such as "15.5". It is read from the context of
        // the execution that is passed in, so it equals the accumulated total only when that
        // context is the top parent's.
        distance.setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());

        // The metric carries its own meta model, which marks it as a read-only number in the
        // "Impedances" category.
        distance.setMetaModel(new GJaxbMetric.MetaModel());
        distance.getMetaModel().setName(metaImpedance.getName());
        distance.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
        distance.getMetaModel().setReadonly(true);
        distance.getMetaModel().setCategory("Impedances");
        response.getMetric().add(distance);
    }

    /**
     * Does the same as calculateImpedanceOnTask, except that its guard calls getJSONObject(0). In
     * org.json that call throws a JSONException on an empty array or a non-object entry, instead
     * of skipping the task.
     */
    public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

        // this is the form from the user
        JSONObject formHumanTask = (JSONObject) additionalData.get("formHumanTask");
        // this is the current distance
        Double currentDistance = (Double) execution.getTopParent().getContext().get("process_" + metaImpedance.getName());

        if (((GJaxbNode) node.getModel()).getRole().contains("move_task")) {
            JSONArray lastDistanceArray = GenericModelHelper.parsePropertyValueAsJSONArray((GJaxbNode) node.getModel(), "emptydistance");
            System.out.println("lastDistance " + GenericModelHelper.findProperty("emptydistance", ((GJaxbNode) node.getModel()).getProperty()));
            if (lastDistanceArray != null && lastDistanceArray.getJSONObject(0) != null) {
                double lastDistance = lastDistanceArray.getJSONObject(0).getDouble("value");
                // update the distance
                double newDistance = currentDistance + lastDistance;
                System.out.println("DDDDDDDDDDDDDDDDD " + lastDistance + "   " + newDistance);
                execution.getTopParent().getContext().put("process_" + metaImpedance.getName(), newDistance);
                formHumanTask.put("current distance", lastDistance);
            }
        }
    }

    /**
     * Builds the same metric as setMetricAtEndOfProcess, from the same context key.
     */
    public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
        GJaxbMetric distance = new GJaxbMetric();
        distance.setName(metaImpedance.getName());
        distance.setValue(execution.getContext().get("process_" + metaImpedance.getName()).toString());

        distance.setMetaModel(new GJaxbMetric.MetaModel());
        distance.getMetaModel().setName(metaImpedance.getName());
        distance.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
        distance.getMetaModel().setReadonly(true);
        distance.getMetaModel().setCategory("Impedances");
        response.getMetric().add(distance);
    }

}
