/*
 * Extends the core-model populate step for the objectives metamodel. For each Emerging Risk and
 * Effect node, it adds a derived Mission node named "prevent <name>" or "treated <name>", a
 * Concerns edge from that mission to its source node, and a near relation added by the base class.
 * It also reads each of those nodes' "Impacted components" JSON and adds an Impacts edge to every
 * listed component, creating a named placeholder node when the model lacks it. After an Effect or
 * Emerging Risk is deleted, it asks the core governance service to remove the derived mission,
 * found by the same "cached_node_" id, so the id scheme in both methods must stay in step.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class IodaCrisisObjectivesPopulateInterceptor extends IodaCoreModelPopulateInterceptor {
    /**
     * Client for the core governance service, used only when a node is deleted.
     */
    private CoreGovClient coreClient = null;

    public IodaCrisisObjectivesPopulateInterceptor(Configuration conf) {
        super(conf);
        coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replace("/gov","/gov_core"));
    }

    /**
     * Qualified name of the metamodel that selects this interceptor.
     */
    public QName usedForMetaModel() {
        return new QName("http://fr.belmerix.gind/crisis_objectives", "Objectives");
    }

    @Override
    protected GJaxbGenericModel addCachedConcepts(GJaxbGenericModel model) throws Exception {
        // The base class fills the model first; everything below is added to the model it returns.
        model = super.addCachedConcepts(model);

        // Nodes are selected by type, so the Mission nodes added below are never picked up as
        // risks or effects.
        GenericModelManager manager = new GenericModelManager(model);

        List<GJaxbNode> risk_nodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_objectives", "Emerging Risk"));
        for (GJaxbNode event_node : risk_nodes) {
            GJaxbNode cachedObjective = new GJaxbNode();
            // The id depends only on the source id, e.g. "r1" gives "cached_node_r1";
            // actionAfterDelete rebuilds it the same way to remove the mission.
            cachedObjective.setId("cached_node_" + event_node.getId().toString());
            cachedObjective.setType(new QName("http://fr.belmerix.gind/crisis_objectives", "Mission"));
            cachedObjective.getRole().add("objective");
            cachedObjective.getRole().add("mission");
            // The mission name comes from the risk's "name" property, e.g. "Flood" gives "prevent
            // Flood".
            cachedObjective.getProperty().add(GenericModelHelper.createProperty("name", "prevent " + GenericModelHelper.findProperty("name", event_node.getProperty()).getValue()));
            model.getNode().add(cachedObjective);

            GJaxbEdge cachedEdge = new GJaxbEdge();
            // A random UUID suffix keeps edge ids distinct even when the same node yields several
            // edges, e.g. "cached_edge_r1_<uuid>".
            cachedEdge.setId("cached_edge_" + event_node.getId().toString() + "_" + UUID.randomUUID());
            cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Concerns"));
            cachedEdge.getRole().add("concerns");
            // The edge points from the derived mission to the risk it concerns.
            cachedEdge.setSource(cachedObjective);
            cachedEdge.setTarget(event_node);
            model.getEdge().add(cachedEdge);

            IodaCoreModelPopulateInterceptor.addNearRelationToCachedObjective(model, event_node, cachedObjective);
        }

        // Effects follow the same steps as risks, with the mission name prefixed by "treated".
        List<GJaxbNode> effect_nodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_objectives", "Effect"));
        for (GJaxbNode effect_node : effect_nodes) {
            GJaxbNode cachedObjective = new GJaxbNode();
            cachedObjective.setId("cached_node_" + effect_node.getId().toString());
            cachedObjective.setType(new QName("http://fr.belmerix.gind/crisis_objectives", "Mission"));
            cachedObjective.getRole().add("objective");
            cachedObjective.getRole().add("mission");
            cachedObjective.getProperty().add(GenericModelHelper.createProperty("name", "treated " + GenericModelHelper.findProperty("name", effect_node.getProperty()).getValue()));
            model.getNode().add(cachedObjective);

            GJaxbEdge cachedEdge = new GJaxbEdge();
            cachedEdge.setId("cached_edge_" + effect_node.getId().toString() + "_" + UUID.randomUUID());
            cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Concerns"));
            cachedEdge.getRole().add("concerns");
            cachedEdge.setSource(cachedObjective);
            cachedEdge.setTarget(effect_node);
            model.getEdge().add(cachedEdge);

            IodaCoreModelPopulateInterceptor.addNearRelationToCachedObjective(model, effect_node, cachedObjective);
        }

        // Risks come first, then effects; both kinds get the same impacted-component handling.
        List<GJaxbNode> effectAndRisk_nodes = new ArrayList<GJaxbNode>();
        effectAndRisk_nodes.addAll(risk_nodes);
        effectAndRisk_nodes.addAll(effect_nodes);


        //get impacted concepts
        for (GJaxbNode effectAndRisk_node : effectAndRisk_nodes) {
            // The property is expected to hold a JSON array of objects with "id" and "name", e.g.
            // [{"id":"c1","name":"Bridge"}].
            GJaxbProperty prop = GenericModelHelper.findProperty("Impacted components", effectAndRisk_node.getProperty());
            if (prop != null) {  // add concept
                String value = prop.getValue();
                System.out.println("json value: " + value);
                // A null or blank value adds nothing; any other value must parse as a JSON array,
                // or the JSON exception propagates out of the method.
                if (value != null && value.trim().length() > 0) {
                    JSONArray json = new JSONArray(value);

                    for (int i = 0; i < json.length(); i++) {
                        JSONObject env = json.getJSONObject(i);

                        String id = env.getString("id");
                        System.out.println("id = " + id);

                        // An existing node with that id is reused. Otherwise an untyped node
                        // carrying only a name is added so that the edge has a target. If an id
                        // repeats in the array, only the first entry creates a node, but each
                        // entry still gets its own edge.
                        GJaxbNode envComp = GenericModelHelper.findNodeById(id, model.getNode());
                        if (envComp == null) {
                            envComp = new GJaxbNode();
                            envComp.setId(id);
                            envComp.getProperty().add(GenericModelHelper.createProperty("name", env.getString("name")));
                            model.getNode().add(envComp);
                        }

                        // The Impacts edge runs from the risk or effect to the component, with no
                        // role set.
                        GJaxbEdge cachedEdge = new GJaxbEdge();
                        cachedEdge.setId("cached_edge_" + effectAndRisk_node.getId().toString() + "_" + UUID.randomUUID());
                        cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Impacts"));
                        cachedEdge.setSource(effectAndRisk_node);
                        cachedEdge.setTarget(envComp);
                        model.getEdge().add(cachedEdge);
                    }
                }
            }
        }

        return model;
    }

    @Override
    public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception {
        super.actionAfterDelete(user, collaborationName, knowledgeSpaceName, node);
        GJaxbRemoveNode request = new GJaxbRemoveNode();
        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName.toString());
        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName.toString());
        if (node.getType().getNamespaceURI().equals("http://fr.belmerix.gind/crisis_objectives") && node.getType().getLocalPart().equals("Effect")) {
            request.setId("cached_node_" + node.getId().toString());
            coreClient.removeNode(request);
        }
        if (node.getType().getNamespaceURI().equals("http://fr.belmerix.gind/crisis_objectives") && node.getType().getLocalPart().equals("Emerging Risk")) {
            request.setId("cached_node_" + node.getId().toString());
            coreClient.removeNode(request);
        }
    }
}
