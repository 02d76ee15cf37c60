/*
 * Merges several process models into one by taking their nodes and edges, joining all start events
 * into one new main start event and all end events into one new main end event. It then reads the
 * project's first domain from the knowledge graph to choose which resource roles manageResources
 * rewrites; only the healthcare domain maps to a role, beneficiary. Other domains, or no domain,
 * leave the resources untouched.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultBasicProcessesMerger extends AbstractProcessesMerger {

    private static Logger LOG = LoggerFactory.getLogger(DefaultBasicProcessesMerger.class);

    /**
     * Maps a domain name to the resource roles to manage. It is static and filled by each
     * constructor call.
     */
    private static Map<String, List<String>> DOMAINS_TO_RESOURCES_MAP = new HashMap<>();

    public DefaultBasicProcessesMerger() {
        DOMAINS_TO_RESOURCES_MAP.put("healthcare", Arrays.asList(new String[] { "beneficiary" }));
    }

    @Override
    public String getName() {
        return "Default Merger";
    }

    /**
     * Makes sure the node has the named property as a JSON array; if none can be parsed, a
     * property holding one empty object, [{}], is added and parsed again.
     */
    private JSONArray getOrCreateJSONArrayProperty(GJaxbNode node, String property) {
        JSONArray res = GenericModelHelper.parsePropertyValueAsJSONArray(node, property);

        if (res == null) {
            res = new JSONArray();
            res.put(new JSONObject());
            GJaxbProperty requiresProp = new GJaxbProperty();
            requiresProp.setName(property);
            requiresProp.setValue(res.toString());
            node.getProperty().add(requiresProp);
            res = GenericModelHelper.parsePropertyValueAsJSONArray(node, property);
        }
        return res;
    }

    @Override
    public GJaxbGenericModel merge(List<GJaxbGenericModel> processes, String collaborationName, String knownledgeSpaceName)
            throws Exception {

        // One UUID serves for the model name and instance id (merged_<uuid>) and for the ids of
        // both main events, so they share a suffix.
        GJaxbGenericModel mergedProcess = new GJaxbGenericModel();
        String randomId = UUID.randomUUID().toString();
        String processId = "merged_" + randomId;
        mergedProcess.setName(processId);
        mergedProcess.setInstanceId(processId);

        GenericModelManager mm = new GenericModelManager(processes.toArray(new GJaxbGenericModel[processes.size()]));

        List<GJaxbNode> startEvents = mm.getNodesByRoles(new String[] { "startEvent" });
        List<GJaxbNode> endEvents = mm.getNodesByRoles(new String[] { "endEvent" });

        // The main events are clones of the first start and end events found in all inputs, so the
        // inputs need at least one of each; otherwise get(0) throws.
        GJaxbNode mainStartEvent = GenericModelHelper.cloneNode(startEvents.get(0));
        GenericModelHelper.findProperty("name", mainStartEvent.getProperty()).setValue("mainStartEvent");
        mainStartEvent.setId("startEvent_" + randomId);
        mainStartEvent.getProperty().add(GenericModelHelper.createProperty("name", "startEvent_" + randomId));
        GenericModelHelper.findProperty("processId", mainStartEvent.getProperty(), true).setValue(processId);
        getOrCreateJSONArrayProperty(mainStartEvent, "requires");

        GJaxbNode mainEndEvent = GenericModelHelper.cloneNode(endEvents.get(0));
        GenericModelHelper.findProperty("name", mainEndEvent.getProperty()).setValue("mainEndEvent");

        mainEndEvent.setId("endEvent_" + randomId);
        mainEndEvent.getProperty().add(GenericModelHelper.createProperty("name", "endEvent_" + randomId));
        GenericModelHelper.findProperty("processId", mainEndEvent.getProperty(), true).setValue(processId);
        getOrCreateJSONArrayProperty(mainEndEvent, "requires");

        // add all nodes and edge of all process
        processes.forEach(p -> {
            p.getNode().forEach(node -> {
                if (!mergedProcess.getNode().contains(node))
                    mergedProcess.getNode().add(node);
            });
            p.getEdge().forEach(edge -> {
                if (!mergedProcess.getEdge().contains(edge))
                    mergedProcess.getEdge().add(edge);
            });
        });
        // The main events are added before the manager is built so that its role queries also see
        // them.
        mergedProcess.getNode().add(mainStartEvent);
        mergedProcess.getNode().add(mainEndEvent);

        // Every edge leaving a start event now starts at the main start event, and every edge
        // entering an end event now ends at the main end event.
        GenericModelManager mmp = new GenericModelManager(new GJaxbGenericModel[] { mergedProcess });
        // manage edges from startevent
        mmp.getNodesByRoles(new String[] { "startEvent" }).forEach(startEvent -> {
            mmp.findOutputEdgesOfNode(startEvent).forEach(edge -> {
                edge.setSource(mainStartEvent);
            });
        });
        // manage edges to endevent
        mmp.getNodesByRoles(new String[] { "endEvent" }).forEach(endEvent -> {
            mmp.findInputEdgesOfNode(endEvent).forEach(edge -> {
                edge.setTarget(mainEndEvent);
            });
        });

        // remove the start and end events left without any edge

        mmp.getNodesByRoles(new String[] { "startEvent" }).stream().filter(n -> mmp.findOutputEdgesOfNode(n).isEmpty()).forEach(n -> {
            LOG.debug("this startEvent has no output edge anymore, removing " + n.getId());
            mergedProcess.getNode().remove(n);
        });
        mmp.getNodesByRoles(new String[] { "endEvent" }).stream().filter(n -> mmp.findInputEdgesOfNode(n).isEmpty()).forEach(n -> {
            LOG.debug("this endEvent has no input edge anymore, removing " + n.getId());
            mergedProcess.getNode().remove(n);
        });

        // The project id is the first space-separated word of the knowledge space name, for
        // example alpha from alpha project.
        String projectName = knownledgeSpaceName.split(" ")[0];
        // get the project domains to know which resources are managed

        GJaxbQuery request = new GJaxbQuery();
        request.setQuery("match (n) where n.id=\"" + escapeCypherString(projectName) + "\" return n");
        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeSpaceName);
        GJaxbQueryResponse response = getCore().query(request);
        String[] managedResources = null;
        List<String> domains = new ArrayList<>();

        if (response.getSingle() != null && response.getSingle().getGenericModel().getNode() != null
                && !response.getSingle().getGenericModel().getNode().isEmpty()) {
            JSONArray managedResourceJSONArrays = GenericModelHelper
                    .parsePropertyValueAsJSONArray(response.getSingle().getGenericModel().getNode().get(0), "domains");
            for (int i = 0; managedResourceJSONArrays != null && i < managedResourceJSONArrays.length(); i++) {
                JSONObject o = managedResourceJSONArrays.getJSONObject(i);
                domains.add(o.getString("name"));
            }
        }

        // Only the first domain is consulted; a domain missing from the map leaves
        // managedResources null, and manageResources then does nothing.
        if (!domains.isEmpty()) {
            List<String> res = DOMAINS_TO_RESOURCES_MAP.get(domains.get(0));
            if (res != null)
                managedResources = res.toArray(new String[res.size()]);
        }

        manageResources(mergedProcess, collaborationName, knownledgeSpaceName, managedResources);
        return mergedProcess;
    }

    private static String escapeCypherString(String value) {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    @Override
    public List<String> domains() {
        // Of these, only healthcare has an entry in DOMAINS_TO_RESOURCES_MAP.
        return Arrays.asList(new String[] { "healthcare", "road freight transport" });
    }

}
