/*
 * Checks that a customer who refuses mixed loads shares the process only with orders delivered to
 * that same customer. It resolves the candidate order's ending-site customer. If that customer's
 * "mixed" is "No", it gathers the orders of every task in the process through ordersCache and
 * compares their customers' names. No vehicle is needed for this check.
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

public class C3Constraint extends AbstractConstraint {

    @Override
    public String getName() {
        return "Mixture of orders";
    }

    @Override
    public double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName, String knowledgeSpaceName) throws Exception {
        GenericModelManager mm = new GenericModelManager(process);

        JSONArray endingSiteArray = new JSONArray(GenericModelHelper.findProperty("Ending Site", order.getProperty()).getValue());
        JSONArray array = endingSiteArray.getJSONArray(0);
        List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
        String endingSiteId = GenericModelHelper.findProperty("id", props).getValue();

        // A site with no known customer makes the order valid.
        GJaxbNode customer = findClientBySite(endingSiteId, collaborationName, knowledgeSpaceName);

        if (customer != null) {
            String mixedcustomer = GenericModelHelper.findProperty("mixed", customer.getProperty()).getValue();
            String namecustomer = GenericModelHelper.findProperty("name", customer.getProperty()).getValue();
            // Any "mixed" value other than "No" allows mixing, so the order passes without the
            // process being inspected.
            if ("No".equals(mixedcustomer)) {
                List<GJaxbNode> ordersPresentInProcess = new ArrayList<GJaxbNode>();
                mm.getNodesByRoles("task").forEach(t -> {
                    // Each task must carry an "associatedObjectives" JSON array whose first object
                    // holds the order id. Only that first objective is used.
                    String orderId = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", t.getProperty()).getValue()).getJSONObject(0).getString("id");
                    ordersPresentInProcess.add(ordersCache.get(orderId));
                });

                for (GJaxbNode order1 : ordersPresentInProcess) {
                    JSONArray newendingSiteArray = new JSONArray(GenericModelHelper.findProperty("Ending Site", order1.getProperty()).getValue());
                    List<GJaxbProperty> newprops = GenericModelHelper.convertJSONArrayToPropertyList(newendingSiteArray.getJSONArray(0));
                    String newendingSiteId = GenericModelHelper.findProperty("id", newprops).getValue();
                    // Each task order's customer is found the same way as the candidate's, so each
                    // one may trigger a core query.
                    GJaxbNode newcustomer = findClientBySite(newendingSiteId, collaborationName, knowledgeSpaceName);

                    if (newcustomer != null) {
                        String newname = GenericModelHelper.findProperty("name", newcustomer.getProperty()).getValue();
                        // Customers are compared by name, not by node. A candidate customer "A"
                        // with a task delivering to "B" gives 0, while tasks that all deliver to
                        // "A" give 1. A task customer with no name is ignored.
                        if (newname != null && !newname.equals(namecustomer)) {
                            return 0; // it is not valid
                        }
                    }
                }
            }
        }
        return 1; // it is valid
    }

}
