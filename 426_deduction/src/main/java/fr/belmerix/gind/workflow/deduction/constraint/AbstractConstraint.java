/*
 * Base class for order-assignment constraints: each subclass scores whether an order may join a
 * process, returning 1 for valid and 0 for invalid from validConstraint. Subclasses share two
 * lookups. findVehicle reads the vehicle id required by the process start event, and
 * findClientBySite asks the core governance client which customer owns a site. The constructor
 * leaves the client null, so setCoreClient must be called before findClientBySite. A synchronized
 * map keyed by site id is checked before querying and is emptied by clearCache.
 */
package fr.belmerix.gind.workflow.deduction.constraint;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConstraint {

    private CoreGovClient coreClient;
    /**
     * Keyed by site id alone, so the collaboration and knowledge space names play no part in a
     * cache lookup.
     */
    private Map<String, GJaxbNode> cacheClientsBySiteId = Collections.synchronizedMap(new HashMap<String, GJaxbNode>());

    public abstract String getName();

    public CoreGovClient getCoreClient(){
        return this.coreClient;
    }

    public AbstractConstraint(){
        this.coreClient = null;
    }

    public void clearCache() {
        this.cacheClientsBySiteId.clear();
    }

    public GJaxbNode findClientBySite(String siteId, String collaborationName, String knowledgeSpaceName) throws QueryFault {
        GJaxbNode client = this.cacheClientsBySiteId.get(siteId);
        if (client == null) {
            GJaxbQuery query2 = new GJaxbQuery();
            // escape the value so it cannot break out of the Cypher string literal
            String modelNodeId = (siteId+"_c__"+collaborationName+"_k__"+knowledgeSpaceName).replace("\\", "\\\\").replace("'", "\\'");
            // The node id joins the parts with fixed separators: site "S1", collaboration "col"
            // and space "ks" give "S1_c__col_k__ks". The Cypher query returns the customer linked
            // to that site through the core-model "has" relation.
            String q = "match (c:customer)-[:`{http://fr.belmerix.gind/core-model}has`]->(s:site { modelNodeId: '"+modelNodeId+"' }) return c";
            query2.setQuery(q);
            query2.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            query2.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
            query2.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
            GJaxbQueryResponse response = getCoreClient().query(query2);
            // A null response, or one without a single result, yields null. Otherwise the first
            // node of the returned model is taken as the customer.
            if (response != null && response.isSetSingle()) {
                client = response.getSingle().getGenericModel().getNode().get(0);
            }
        }
        return client;
    }


    public void setCoreClient(CoreGovClient coreClient) {
        this.coreClient = coreClient;
    }


    protected String findVehicle(GJaxbGenericModel process) throws Exception {
        GenericModelManager mm = new GenericModelManager(process);
        // Uses the first start event and expects one to exist. "requires" is a JSON array whose
        // first element is itself an array of property objects.
        GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
        GJaxbProperty requires = GenericModelHelper.findProperty("requires", startEvent.getProperty());
        if (requires != null) {
            List<GJaxbProperty> vehicle = GenericModelHelper.convertJSONArrayToPropertyList(GenericModelHelper.parsePropertyValueAsJSONArray(startEvent, "requires").getJSONArray(0));
            String vehicleType = GenericModelHelper.findProperty("type", vehicle).getValue();
            // Only a requirement typed as the road-freight Vehicle yields its "id". Any other
            // type, or no "requires" property at all, returns null.
            if (vehicleType.equals("{http://fr.belmerix.gind/road_freight_transport_resources}Vehicle")) {
                return GenericModelHelper.findProperty("id", vehicle).getValue();
            }
        }
        return null;
    }

    public abstract double validConstraint(GJaxbGenericModel process, GJaxbNode order, GJaxbNode driverNode, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String collaborationName,  String knowledgeSpaceName) throws Exception;

}
