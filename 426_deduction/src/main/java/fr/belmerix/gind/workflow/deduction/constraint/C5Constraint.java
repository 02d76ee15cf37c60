/*
 * Checks that the process vehicle has enough floor surface for the candidate order plus the orders
 * already in the process. Orders are found through each task's first associated objective in
 * ordersCache. The order and vehicle areas both come from their "Surface" property.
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

public class C5Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Limitation of surface in vehicles";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        // A process with no vehicle requirement has no surface limit, so the order passes.
        String vehicleId = findVehicle(process);
        if (vehicleId != null) {
            GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);
            GenericModelManager mm = new GenericModelManager(process);
            List<GJaxbNode> ordersPresentInProcess = new ArrayList<GJaxbNode>();
            // Each task contributes the order named by its first "associatedObjectives" entry.
            mm.getNodesByRoles("task").forEach(t -> {
                String orderId = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", t.getProperty()).getValue()).getJSONObject(0).getString("id");
                ordersPresentInProcess.add(ordersCache.get(orderId));
            });
            double surfSumPresent = 0;
            for (GJaxbNode order1 : ordersPresentInProcess) {
                GJaxbProperty surf = GenericModelHelper.findProperty("Surface",order1.getProperty());
                // Surfaces are parsed as doubles, so a non-numeric value throws rather than
                // returning 0.
                surfSumPresent += Double.parseDouble(surf.getValue());
            }
            double surfSum = surfSumPresent + Double.parseDouble(GenericModelHelper.findProperty("Surface", order.getProperty()).getValue());

            double surfVehicle = Double.parseDouble(GenericModelHelper.findProperty("Surface",vehicleNode.getProperty()).getValue());
            // An exactly equal total still fits. An existing 6.5 plus a new 1.5 gives 8, which is
            // valid for an 8 vehicle and invalid for a 7.9 one.
            if (surfSum > surfVehicle)
                return 0; // it is not valid
        }
        return 1; // it is valid
    }
}
