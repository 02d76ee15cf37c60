/*
 * Checks that the process vehicle has room by volume for the candidate order on top of the orders
 * already in the process. The vehicle comes from the start event requirement, and each task's
 * order from its first associated objective via ordersCache. Every volume is read from a "Volum"
 * property.
 */
package fr.belmerix.gind.workflow.deduction.constraint;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class C4Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Limitation of volume of vehicles";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        // Without a vehicle requirement there is no capacity to exceed, so the order passes.
        String vehicleId = findVehicle(process);
        if (vehicleId != null) {
            GenericModelManager mm = new GenericModelManager(process);
            List<GJaxbNode> ordersPresentInProcess = new ArrayList<GJaxbNode>();
            mm.getNodesByRoles("task").forEach(t -> {
                String orderId = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", t.getProperty()).getValue()).getJSONObject(0).getString("id");
                ordersPresentInProcess.add(ordersCache.get(orderId));
            });
            double volSumPresent = 0;
            for (GJaxbNode order1 : ordersPresentInProcess) {
                GJaxbProperty vol = GenericModelHelper.findProperty("Volum", order1.getProperty());
                // Values are parsed with Double.parseDouble, so a non-numeric volume throws
                // instead of producing a score.
                volSumPresent += Double.parseDouble(vol.getValue());
            }
            double volSum = volSumPresent + Double.parseDouble(GenericModelHelper.findProperty("Volum", order.getProperty()).getValue());

            GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);
            double volVehicle = Double.parseDouble(GenericModelHelper.findProperty("Volum", vehicleNode.getProperty()).getValue());

            // Only a strictly larger total rejects. Orders of 10 and 5 plus a new 4 give 19, which
            // fails an 18 vehicle and passes a 19 one.
            if (volSum > volVehicle)
                return 0; // it is not valid
        }
        return 1; // it is valid
    }

}
