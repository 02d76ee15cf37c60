/*
 * Checks that the process vehicle can carry the pallets of the candidate order together with those
 * of the orders already in the process. Each task's order is read through its first associated
 * objective in ordersCache. Orders give "Palette quantity" and the vehicle gives "Palette
 * capacity".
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

public class C6Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Limitation of pallets in vehicles";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        // If the start event requires no vehicle there is no capacity to check, so the order
        // passes.
        String vehicleId = findVehicle(process);
        if (vehicleId != null) {
            GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);

            GenericModelManager mm = new GenericModelManager(process);

            List<GJaxbNode> ordersPresentInProcess = new ArrayList<GJaxbNode>();
            mm.getNodesByRoles("task").forEach(t -> {
                String orderId = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", t.getProperty()).getValue()).getJSONObject(0).getString("id");
                ordersPresentInProcess.add(ordersCache.get(orderId));
            });
            double palSumPresent = 0;
            for (GJaxbNode order1 : ordersPresentInProcess) {

                GJaxbProperty pal = GenericModelHelper.findProperty("Palette quantity", order1.getProperty());
                // Quantities are summed as doubles, so fractional counts are accepted and
                // non-numeric ones throw.
                palSumPresent += Double.parseDouble(pal.getValue());

            }
            double palSum = palSumPresent + Double.parseDouble(GenericModelHelper.findProperty("Palette quantity", order.getProperty()).getValue());

            double palVehicle = Double.parseDouble(GenericModelHelper.findProperty("Palette capacity", vehicleNode.getProperty()).getValue());
            // Only exceeding capacity rejects. 12 pallets present plus 4 new gives 16, which is
            // valid for a capacity of 16 and invalid for 15.
            if (palSum > palVehicle) {
                return 0; // it is not valid
            }
        }
        return 1; // it is valid
    }
}
