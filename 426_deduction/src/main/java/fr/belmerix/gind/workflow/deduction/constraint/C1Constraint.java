/*
 * Checks that the customer at the order's ending site accepts the vehicle's energy type. The
 * vehicle id comes from the process start event and its node from vehiclesCache; the customer
 * comes from findClientBySite.
 */
package fr.belmerix.gind.workflow.deduction.constraint;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class C1Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Energy Accepted By Customer";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        // With no vehicle requirement on the process there is nothing to compare, so the order is
        // accepted.
        String vehicleId = findVehicle(process);
        if (vehicleId != null) {
            GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);
            String energyvehicle = GenericModelHelper.findProperty("Energy type", vehicleNode.getProperty()).getValue();

            // The "Ending Site" value is a JSON array whose first element is an array of property
            // objects carrying the site "id".
            JSONArray endingSiteArray = GenericModelHelper.parsePropertyValueAsJSONArray(order,"Ending Site");
            JSONArray array = endingSiteArray.getJSONArray(0);
            List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
            String endingSiteId = GenericModelHelper.findProperty("id", props).getValue();

            GJaxbNode customer = findClientBySite(endingSiteId, collaborationName, knowledgeSpaceName);

            if (customer != null) {
                String customertype = GenericModelHelper.findProperty("type of energy", customer.getProperty()).getValue();
                // Rejects only when the customer names a type other than "Any" that differs from
                // the vehicle's. For example, vehicle "Diesel" against customer "Electric" gives
                // 0, and against "Any" gives 1. An unknown customer also passes.
                if (!"Any".equals(customertype) && customertype!=null && !customertype.equals(energyvehicle)) {
                    return 0; // it is not valid
                }
            }
        }
        return 1; // it is valid
    }
}
