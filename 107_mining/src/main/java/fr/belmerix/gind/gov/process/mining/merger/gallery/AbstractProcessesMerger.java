/*
 * Base for process mergers: it holds the context and governance core that ProcessesMergerManager
 * supplies, and offers manageResources, which rewrites a merged process so that resources with
 * selected roles are referenced through their resource category. manageResources first sets
 * conditions on edges entering end events, using their required resources, then passes each node's
 * consumes, produces and requires properties to managePropertyResource. Both steps find resources
 * in the core knowledge graph with Cypher queries scoped to one collaboration and knowledge space,
 * and managePropertyResource shares two caches across all nodes of one call.
 */
package fr.belmerix.gind.gov.process.mining.merger.gallery;

import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractProcessesMerger {

    /**
     * Set by initialize, which ProcessesMergerManager calls before setCore.
     */
    private Map<String, Object> context;
    private CoreGov core = null;

    public void initialize(Map<String, Object> context) throws Exception {
        this.context = context;
    }

    public Map<String, Object> getContext() {
        return this.context;
    }

    public abstract String getName();

    public abstract List<String> domains();

    public abstract GJaxbGenericModel merge(List<GJaxbGenericModel> processes, String collaborationName, String knowledgeSpaceName)
            throws Exception;    

    private static Logger LOG = LoggerFactory.getLogger(AbstractProcessesMerger.class);

    /**
     * Changes the given process in place. roleToManage lists the resource roles to handle; when it
     * is null the process is left untouched.
     */
    public void manageResources(GJaxbGenericModel process, String collaborationName, String knowledgeSpaceName,
            String... roleToManage) throws Exception {
        Map<String, GJaxbNode> cacheRsc = new HashMap<String, GJaxbNode>();
        Map<GJaxbNode, GJaxbNode> cacheRscToRscCategory = new HashMap<>();
        // detection des ressources consommées/produites/requises

        if (roleToManage != null) {
            // filter on beneficialy
            GenericModelManager mmp = new GenericModelManager(new GJaxbGenericModel[] { process });
            // manage edges to endevent
            mmp.getNodesByRoles(new String[] { "endEvent" }).forEach(endEvent -> {
                // Every edge entering an end event gets a condition built from the first entry of
                // that end event's requires array whose resource carries a managed role.
                mmp.findInputEdgesOfNode(endEvent).forEach(edge -> {
                    try {
                        GJaxbProperty rq = GenericModelHelper.findProperty("requires", endEvent.getProperty());
                        JSONArray array = new JSONArray(rq.getValue());
                        String id = null;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject require = array.getJSONObject(i);
                            GJaxbQuery request = new GJaxbQuery();
                            // Resources are stored with modelNodeId equal to the model id plus
                            // collaboration and knowledge space suffixes, for example id r1,
                            // collaboration C and space K give r1_c__C_k__K.
                            request.setQuery("match (n:resource { modelNodeId : '" + escapeCypherString(require.getString("id") + "_c__"
                                    + collaborationName + "_k__" + knowledgeSpaceName) + "' }) return n;");
                            request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                            request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                            request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                            GJaxbQueryResponse response = getCore().query(request);
                            // Requirements with no resource found in the knowledge space are
                            // skipped.
                            if (response.getSingle() == null || response.getSingle().getGenericModel() == null
                                    || response.getSingle().getGenericModel().getNode().isEmpty())
                                continue;
                            GJaxbNode potentialRsc = response.getSingle().getGenericModel().getNode().get(0);
                            // The resource must have exactly one role, compared after trimming,
                            // among roleToManage; a resource with two matching roles is not
                            // chosen.
                            if (potentialRsc.getRole().stream().filter(r -> Arrays.asList(roleToManage).contains(r.trim()))
                                    .count() == 1) {
                                id = require.getString("id");
                                LOG.debug("id of managed resource " + id);
                                break;
                            }
                        }
                        // If no requirement qualifies, the whole manageResources call fails.
                        if (id == null)
                            throw new RuntimeException("require id not found !");
                        // The variable matches the input that managePropertyResource names from a
                        // resource whose type local part is Beneficiary in any letter case, for
                        // example $beneficiary_id_required == r1.
                        String condition = "$beneficiary_id_required == " + id;
                        GenericModelHelper.findProperty("conditionExpression", edge.getProperty(), true).setValue(condition);
                    } catch (Exception e) {
                        // Checked exceptions cannot leave a forEach lambda, so they are wrapped
                        // and surface as unchecked exceptions to the caller.
                        throw new RuntimeException(e);
                    }
                });
            });
            // This pass runs after the end-event pass because it rewrites requires arrays,
            // replacing managed resource ids with category ids that the end-event lookup would not
            // find.
            for (GJaxbNode node : process.getNode()) {
                GJaxbProperty consumes = GenericModelHelper.findProperty("consumes", node.getProperty());
                managePropertyResource(consumes, node, cacheRsc, cacheRscToRscCategory, collaborationName, knowledgeSpaceName,
                        roleToManage);
                GJaxbProperty produces = GenericModelHelper.findProperty("produces", node.getProperty());
                managePropertyResource(produces, node, cacheRsc, cacheRscToRscCategory, collaborationName, knowledgeSpaceName,
                        roleToManage);
                GJaxbProperty requires = GenericModelHelper.findProperty("requires", node.getProperty());
                managePropertyResource(requires, node, cacheRsc, cacheRscToRscCategory, collaborationName, knowledgeSpaceName,
                        roleToManage);
            }
        }
    }

    /**
     * Rewrites one JSON array property of a node, keeping its length and order. cacheRsc maps
     * model ids to resource nodes and cacheRscToRscCategory maps those nodes to their categories;
     * both live for the whole manageResources call, so a resource repeated across nodes is queried
     * only once.
     */
    private void managePropertyResource(GJaxbProperty rsc, GJaxbNode node, Map<String, GJaxbNode> cacheRsc,
            Map<GJaxbNode, GJaxbNode> cacheRscToRscCategory, String collaborationName, String knowledgeSpaceName,
            String... roleToManage) throws Exception {
        if (rsc != null) {
            String value = rsc.getValue();
            // A null or blank value leaves the property unchanged.
            if (value != null && value.trim().length() > 0) {
                GJaxbProperty inputs = GenericModelHelper.findProperty("Input Properties", node.getProperty(), true);
                JSONArray array = new JSONArray(value);
                JSONArray newArray = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String id = obj.getString("id");
                    GJaxbNode potentialRsc = cacheRsc.get(id);
                    if (potentialRsc == null) {
                        GJaxbQuery request = new GJaxbQuery();
                        request.setQuery(
                                "match (n:resource { modelNodeId : '" + escapeCypherString(id + "_c__" + collaborationName + "_k__" + knowledgeSpaceName)
                                        + "' }) return n;");
                        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                        GJaxbQueryResponse response = getCore().query(request);
                        // A found resource is cached even when none of its roles is managed; such
                        // a resource has no category entry and is therefore kept as it is below.
                        if (response.getSingle() != null && response.getSingle().getGenericModel() != null) {
                            potentialRsc = response.getSingle().getGenericModel().getNode().get(0);
                            cacheRsc.put(id, potentialRsc);
                            for (String role : roleToManage)
                                if (potentialRsc.getRole().stream().filter(r -> r.trim().equals(role.trim())).count() == 1) {
                                    GJaxbQuery request2 = new GJaxbQuery();
                                    // Follows the correspond_to relation from the resource to its
                                    // resource_category node.
                                    request2.setQuery("match (r:resource { modelNodeId : '" + escapeCypherString(id + "_c__" + collaborationName
                                            + "_k__" + knowledgeSpaceName)
                                            + "' })-[`{http://fr.belmerix.gind/core-model}correspond_to`]->(rc:resource_category) return rc;");
                                    request2.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                                    request2.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                                    request2.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                                    GJaxbQueryResponse response2 = getCore().query(request2);
                                    if (response2.getSingle() != null && response2.getSingle().getGenericModel() != null) {
                                        GJaxbNode resourceCategory = response2.getSingle().getGenericModel().getNode().get(0);
                                        cacheRscToRscCategory.put(potentialRsc, resourceCategory);
                                    }
                                }
                        }
                    }
                    // Because cached resource nodes are reused, this lookup finds categories
                    // stored on an earlier node; a null potentialRsc, meaning no resource was
                    // found, yields no category.
                    GJaxbNode resourceCategory = cacheRscToRscCategory.get(potentialRsc);
                    if (resourceCategory != null) {
                        // A managed resource is replaced by its category, with a fixed utilization
                        // quantity of one unit.
                        JSONObject cat = new JSONObject();
                        cat.put("name", GenericModelHelper.getName(resourceCategory));
                        cat.put("id", resourceCategory.getId());
                        cat.put("utilization quantity", new JSONArray(
                                "[{\"name\":\"utilization quantity\",\"value\":[{\"unit\":\"quantity\",\"measure\":\"UNIT\",\"uncertainlyMethod\":\"RANGES\",\"value\":\"1\",\"uncertainlyMode\":\"PRECISE\"}]}]"));
                        newArray.put(cat);
                        // A missing or blank Input Properties value starts as an empty JSON array
                        // so that the new input can be appended.
                        if (inputs.getValue() == null || inputs.getValue().trim().length() == 0)
                            inputs.setValue(new JSONArray().toString());
                        JSONArray inputsArray = new JSONArray(inputs.getValue());
                        JSONObject newInput = new JSONObject();
                        // Adds a text input named from the resource type, for example type
                        // Beneficiary gives beneficiary_id_required, defaulting to the resource id
                        // so that the resource can be chosen when the process runs.
                        newInput.put("name", potentialRsc.getType().getLocalPart().toLowerCase() + "_id_required");
                        newInput.put("defaultValue", potentialRsc.getId());
                        newInput.put("type", "text");
                        inputsArray.put(newInput);
                        inputs.setValue(inputsArray.toString());
                    } else {
                        // An unmanaged entry is kept, and is given an empty utilization quantity
                        // only if it has none.
                        if (!obj.has("utilization quantity"))
                            obj.put("utilization quantity",
                                    new JSONArray("[{\"name\":\"utilization quantity\",\"value\":\"\"}]"));
                        newArray.put(obj);
                    }
                }
                rsc.setValue(newArray.toString());
            }
        }
    }

    /**
     * Null passes through as null.
     */
    private static String escapeCypherString(String value) {
        if (value == null)
            return null;
        // Backslashes are doubled first so that the backslashes added for quotes are not doubled
        // again; a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    public void setCore(CoreGov coreClient) {
        core = coreClient;
    }

    public CoreGov getCore() {
        return core;
    }
}
