/*
 * Adds derived concepts to crisis-situation models and cleans up after deletions. For every
 * Emerging Risk and Effect node, addCachedConcepts creates a Mission node and a Concerns edge from
 * that mission to the node. It then reads each such node's "Impacted components" JSON and links
 * the node by Impacts edges to existing or newly created component nodes. actionAfterDelete
 * rebuilds the mission id from the deleted node's id and asks the governance core service, through
 * the shared coreClient, to remove that mission.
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

/**
 * Applies only to the metamodel returned by usedForMetaModel; the rest of the cache population is
 * inherited.
 */
public class IodaCrisisSituationPopulateInterceptor extends IodaCoreModelPopulateInterceptor {

	/**
	 * Set once in the constructor and used by actionAfterDelete.
	 */
	private CoreGovClient coreClient = null;

	public IodaCrisisSituationPopulateInterceptor(Configuration conf) throws Exception {
		// The "/gov" path segment of the governance URL becomes "/gov_core", so a URL ending in
		// "/gov" ends in "/gov_core" after this.
		coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	public QName usedForMetaModel() {
		return new QName("http://fr.belmerix.gind/crisis_situation", "CrisisSituation");
	}

	@Override
	protected GJaxbGenericModel addCachedConcepts(GJaxbGenericModel model) throws Exception {

		// The inherited concepts are added first, and the manager below is built over the model
		// that call returns.
		model = super.addCachedConcepts(model);

		GenericModelManager manager = new GenericModelManager(new GJaxbGenericModel[] { model });

		// Risk nodes are collected before any Mission node is added, and Mission nodes never match
		// the Effect query at 71, so generated nodes are not processed again.
		List<GJaxbNode> risk_nodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_situation", "Emerging Risk"));
		for (GJaxbNode event_node : risk_nodes) {
			// add cached objective node
			GJaxbNode cachedObjective = new GJaxbNode();
			// actionAfterDelete rebuilds this id to find the mission, so risk "r1" gives
			// "cached_node_r1", and both places must use the same format.
			cachedObjective.setId("cached_node_" + event_node.getId().toString());
			cachedObjective.setType(new QName("http://fr.belmerix.gind/crisis_situation", "Mission"));
			cachedObjective.getRole().add("objective");
			cachedObjective.getRole().add("mission");
			GJaxbProperty riskName = GenericModelHelper.findProperty("name", event_node.getProperty());
			// A risk with no name property yields the name "prevent ".
			cachedObjective.getProperty().add(GenericModelHelper.createProperty("name",
					"prevent " + (riskName != null ? riskName.getValue() : "")));
			model.getNode().add(cachedObjective);

			// add a edge concerns between the risk node and the cached objective node
			GJaxbEdge cachedEdge = new GJaxbEdge();
			// The random suffix keeps edge ids distinct even when the same risk gets several
			// edges, for example "cached_edge_r1_<uuid>".
			cachedEdge.setId("cached_edge_" + event_node.getId().toString() + "_" + UUID.randomUUID());
			cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Concerns"));
			cachedEdge.getRole().add("concerns");
			cachedEdge.setSource(cachedObjective);
			cachedEdge.setTarget(event_node);
			model.getEdge().add(cachedEdge);

			// Passes both the source node and its new mission to the inherited helper.
			addNearRelationToCachedObjective(model, event_node, cachedObjective);
		}

		List<GJaxbNode> effect_nodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_situation", "Effect"));

		for (GJaxbNode effect_node : effect_nodes) {

			// add cached objective node
			GJaxbNode cachedObjective = new GJaxbNode();
			cachedObjective.setId("cached_node_" + effect_node.getId().toString());
			cachedObjective.setType(new QName("http://fr.belmerix.gind/crisis_situation", "Mission"));
			cachedObjective.getRole().add("objective");
			cachedObjective.getRole().add("mission");
			GJaxbProperty effectName = GenericModelHelper.findProperty("name", effect_node.getProperty());
			cachedObjective.getProperty().add(GenericModelHelper.createProperty("name",
					"treated " + (effectName != null ? effectName.getValue() : "")));
			model.getNode().add(cachedObjective);

			// add a edge concerns between the effect node and the cached objective node
			GJaxbEdge cachedEdge = new GJaxbEdge();
			cachedEdge.setId("cached_edge_" + effect_node.getId().toString() + "_" + UUID.randomUUID());
			cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Concerns"));
			cachedEdge.getRole().add("concerns");
			cachedEdge.setSource(cachedObjective);
			cachedEdge.setTarget(effect_node);
			model.getEdge().add(cachedEdge);

			addNearRelationToCachedObjective(model, effect_node, cachedObjective);
		}

		// Risks come first, then effects, so a single loop handles impacted components for both
		// types.
		List<GJaxbNode> effectAndRisk_nodes = new ArrayList<>();

		effectAndRisk_nodes.addAll(risk_nodes);
		effectAndRisk_nodes.addAll(effect_nodes);

		for (GJaxbNode effectAndRisk_node : effectAndRisk_nodes) {

			GJaxbProperty prop = GenericModelHelper.findProperty("Impacted components", effectAndRisk_node.getProperty());
			if (prop != null) {
				String value = prop.getValue();
				System.out.println("json value: "+value);
				if (value != null && value.trim().length() > 0) {
					// The value must be a JSON array of objects with a string "id". If it is
					// malformed or lacks "id", org.json throws and the whole method fails.
					JSONArray json = new JSONArray(value);
					
					for (int i = 0; i < json.length(); i++) {
						JSONObject env = json.getJSONObject(i);
						String id = env.getString("id");
						System.out.println("id = "+id);

						// add cached env node
						GJaxbNode envComp = GenericModelHelper.findNodeById(id, model.getNode());
						// Looking the id up first lets several risks or effects share one
						// component node. "name" is read only when the node is created, and the
						// new node gets no type.
						if (envComp == null) {
							envComp = new GJaxbNode();
							envComp.setId(id);
							envComp.getProperty().add(GenericModelHelper.createProperty("name", env.getString("name")));
							model.getNode().add(envComp);
						}
						
						// add a edge impacts between the effect or risk node and the impacted env node
						GJaxbEdge cachedEdge = new GJaxbEdge();
						cachedEdge.setId("cached_edge_" + effectAndRisk_node.getId().toString() + "_" + UUID.randomUUID());
						// Unlike Concerns edges, Impacts edges get no role.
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
		// Inherited cleanup runs before the mission is removed.
		super.actionAfterDelete(user, collaborationName, knowledgeSpaceName, node);

		// One request serves both checks. The local parts differ, so at most one removeNode call
		// is made per deletion.
		GJaxbRemoveNode request = new GJaxbRemoveNode();
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName.toString());
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName.toString());

		// The deleted node must have a non-null type; nodes of other types cause no remote call.
		if (node.getType().getNamespaceURI().equals("http://fr.belmerix.gind/crisis_situation") && node.getType().getLocalPart().equals("Effect")) {
			// remove the cached node
			request.setId("cached_node_" + node.getId().toString());

			coreClient.removeNode(request);
		}

		// Uses the same "cached_node_" + id scheme as addCachedConcepts, so a deleted risk "r1"
		// removes "cached_node_r1".
		if (node.getType().getNamespaceURI().equals("http://fr.belmerix.gind/crisis_situation") && node.getType().getLocalPart().equals("Emerging Risk")) {
			// remove the cached node
			request.setId("cached_node_" + node.getId().toString());

			coreClient.removeNode(request);
		}
	}

}
