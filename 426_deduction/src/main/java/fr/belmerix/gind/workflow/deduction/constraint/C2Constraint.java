/*
 * Checks that a customer requiring security at the order's ending site is served by a secure
 * vehicle. The vehicle comes from the process start event, the site from the order's "Ending Site"
 * property, and the customer from findClientBySite.
 */
package fr.belmerix.gind.workflow.deduction.constraint;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class C2Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Safety of vehicle";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        // With no vehicle requirement there is nothing to check, so the order passes.
        String vehicleId = findVehicle(process);
        if (vehicleId != null) {
            GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);
            String securevehicle = GenericModelHelper.findProperty("Secure", vehicleNode.getProperty()).getValue();

            // Parses the raw "Ending Site" text directly. Its first element is the property array
            // that holds the site "id".
            JSONArray endingSiteArray = new JSONArray(GenericModelHelper.findProperty("Ending Site", order.getProperty()).getValue());
            JSONArray array = endingSiteArray.getJSONArray(0);
            List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
            String endingSiteId = GenericModelHelper.findProperty("id", props).getValue();

            GJaxbNode customer = findClientBySite(endingSiteId, collaborationName, knowledgeSpaceName);

            if (customer != null) {
                String securecustomer = GenericModelHelper.findProperty("security", customer.getProperty()).getValue();
                // Only the pair of customer "Yes" and vehicle "No" rejects. Any other values pass,
                // including missing or differently spelled ones.
                if ("Yes".equals(securecustomer) && "No".equals(securevehicle)) {
                    return 0; // it is not valid
                }
            }
        }
        return 1; // it is valid
    }
}
