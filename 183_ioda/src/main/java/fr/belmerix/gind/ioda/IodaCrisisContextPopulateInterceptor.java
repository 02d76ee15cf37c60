/*
 * Adds crisis objectives to generic models and removes them again when their risk is deleted. For
 * each Intrinsic Risk node, addCachedConcepts adds a Mission node named after the risk and a
 * Concerns edge from that mission to the risk, after the parent interceptor's own concepts. When a
 * risk node is deleted, actionAfterDelete asks the core governance service to remove the mission.
 * Both methods rely on the same derived id, "cached_node_" plus the risk id.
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

import java.util.List;
import java.util.UUID;

import javax.xml.namespace.QName;

public class IodaCrisisContextPopulateInterceptor extends IodaCoreModelPopulateInterceptor {

	/**
	 * Core governance client, set once in the constructor and used only when a risk node is
	 * deleted.
	 */
	private CoreGovClient coreClient = null;

	public IodaCrisisContextPopulateInterceptor(Configuration conf) throws Exception {
		super(conf);
		// The /gov path segment of the governance URL becomes /gov_core. The lookbehind rejects a
		// slash preceded by another slash, and the lookahead needs a slash or the end of the
		// string next, so ".../gov" and ".../gov/x" match but ".../government" does not. Only the
		// first match changes.
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	@Override
	protected GJaxbGenericModel addCachedConcepts(GJaxbGenericModel model) throws Exception {
		model = super.addCachedConcepts(model);

		GenericModelManager manager = new GenericModelManager(model);

		List<GJaxbNode> event_nodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Intrinsic Risk"));
		for (GJaxbNode event_node : event_nodes) {
			GJaxbNode cachedObjective = new GJaxbNode();
			// There is one fixed id per risk; actionAfterDelete rebuilds the same string to find
			// this node.
			cachedObjective.setId("cached_node_" + event_node.getId().toString());
			cachedObjective.setType(new QName("http://fr.belmerix.gind/crisis_objectives", "Mission"));
			cachedObjective.getRole().add("objective");
			cachedObjective.getRole().add("mission");
			GJaxbProperty riskName = GenericModelHelper.findProperty("name", event_node.getProperty());
			// A risk without a name property yields the name "prevent ".
			cachedObjective.getProperty().add(GenericModelHelper.createProperty("name", "prevent " + (riskName != null ? riskName.getValue() : "")));
			model.getNode().add(cachedObjective);
			GJaxbEdge cachedEdge = new GJaxbEdge();
			// The random UUID makes the edge id differ on every call, unlike the node id.
			cachedEdge.setId("cached_edge_" + event_node.getId().toString() + "_" + UUID.randomUUID());
			cachedEdge.setType(new QName("http://fr.belmerix.gind/core-model", "Concerns"));
			cachedEdge.getRole().add("concerns");
			cachedEdge.setSource(cachedObjective);
			cachedEdge.setTarget(event_node);
			model.getEdge().add(cachedEdge);

			// The model, the risk and its new mission are passed on once the node and edge are
			// already in the model.
			addNearRelationToCachedObjective(model, event_node, cachedObjective);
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

		// Only Intrinsic Risk nodes have a derived mission, so the request built above is sent
		// just for them, in the deleted node's collaboration and knowledge space.
		if (node.getType().getNamespaceURI().equals("http://fr.belmerix.gind/core-model") && node.getType().getLocalPart().equals("Intrinsic Risk")) {
			request.setId("cached_node_" + node.getId().toString());
			coreClient.removeNode(request);
		}
	}

}
