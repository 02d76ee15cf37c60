/*
 * Registers one collaboration with the system service and mirrors it as labelled nodes and typed
 * edges in the core graph, all within a single createCollaboration call. The call runs in a fixed
 * order: the collaboration first, because each knowledge space and user needs its id, then every
 * knowledge space, then every user. Each entity goes through the same find, add if absent, find
 * again sequence, so the id always comes from a lookup rather than from the add's answer. The only
 * state is the server address; both service clients are built anew on every call, and every core
 * change is sent with notifications deactivated.
 */
package fr.belmerix.gind.gov.collaboration.client;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCreateCollaboration;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbFindCollaborationByName;
import fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpaceByName;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByEmail;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import javax.xml.namespace.QName;

/**
 * Client of the collaborations of governance. A collaboration, its knowledge spaces and its users
 * are created (when none of that name or email exists) through the collaborations service at the
 * address given (gov_collaborations), which makes the collaboration known to the core; through
 * the core published beside it (gov_core) they are labelled collaboration, knowledgeSpace and user,
 * and joined by the rights of each user on the collaboration (hasRightsOn) and the knowledge
 * spaces the collaboration contains (contains), as the project editors query them.
 */
public class CollaborationGovClient {

	private String serverAddress = null;

	public CollaborationGovClient(String serverAddress) {
		// Checked only when the JVM runs with assertions enabled; without them, a null address is
		// stored and createCollaboration fails no later than its replace call.
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Answers the id of the collaboration.
	 */
	public String createCollaboration(GJaxbCreateCollaboration request) throws Exception {
		SystemGov system = SystemGovClient.createClient(serverAddress);
		// replace swaps every occurrence of the segment, so "srv/gov_collaborations" becomes
		// "srv/gov_core"; an address without that segment is used unchanged for the core client.
		CoreGov core = CoreGovClient.createClient(serverAddress.replace("/gov_collaborations", "/gov_core"));
		GJaxbCollaboration collaboration = request.getCollaboration();

		GJaxbFindCollaborationByName findCollaboration = new GJaxbFindCollaborationByName();
		findCollaboration.setName(collaboration.getName());
		// The lookup runs again after the add because the add's answer is not read; only the node
		// found by name carries the id used for attaching spaces, connecting users and the
		// returned value.
		GJaxbNode collaborationNode = system.findCollaborationByName(findCollaboration).getNode();
		if (collaborationNode == null) {
			GJaxbAddCollaboration add = new GJaxbAddCollaboration();
			add.setNode(named(collaboration.getName()));
			system.addCollaboration(add);
			collaborationNode = system.findCollaborationByName(findCollaboration).getNode();
		}
		// The label is applied even when the collaboration already existed, so running the same
		// request twice sends the same update again.
		label(core, collaborationNode, "collaboration");

		for (GJaxbCollaboration.KnowledgeSpace space : collaboration.getKnowledgeSpace()) {
			GJaxbFindKnowledgeSpaceByName findSpace = new GJaxbFindKnowledgeSpaceByName();
			findSpace.setName(space.getName());
			GJaxbNode spaceNode = system.findKnowledgeSpaceByName(findSpace).getNode();
			if (spaceNode == null) {
				GJaxbAddKnowledgeSpace add = new GJaxbAddKnowledgeSpace();
				add.setNode(named(space.getName()));
				system.addKnowledgeSpace(add);
				spaceNode = system.findKnowledgeSpaceByName(findSpace).getNode();
			}
			label(core, spaceNode, "knowledgeSpace");
			GJaxbAttachKnowledgeSpaceToCollaboration attach = new GJaxbAttachKnowledgeSpaceToCollaboration();
			attach.setCollaborationId(collaborationNode.getId());
			attach.setKnowledgeSpaceId(spaceNode.getId());
			system.attachKnowledgeSpaceToCollaboration(attach);
			// Knowledge spaces carry no rights, so the contains edge is built without a rights
			// property; it is added only after the system service has attached the space.
			link(core, "contains", collaborationNode.getId(), spaceNode.getId(), null);
		}

		for (GJaxbCollaboration.User user : collaboration.getUser()) {
			GJaxbFindUserByEmail findUser = new GJaxbFindUserByEmail();
			findUser.setEmail(user.getEmail());
			// Users are matched by email, not by name, and a new user's name property is set to
			// that email; for an existing user, the request's first and last names are not written
			// anywhere.
			GJaxbNode userNode = system.findUserByEmail(findUser).getNode();
			if (userNode == null) {
				GJaxbNode node = named(user.getEmail());
				node.getProperty().add(GenericModelHelper.createProperty("email", user.getEmail()));
				node.getProperty().add(GenericModelHelper.createProperty("firstName", user.getFirstName()));
				node.getProperty().add(GenericModelHelper.createProperty("lastName", user.getLastName()));
				GJaxbAddUser add = new GJaxbAddUser();
				add.setNode(node);
				system.addUser(add);
				userNode = system.findUserByEmail(findUser).getNode();
			}
			label(core, userNode, "user");
			GJaxbConnectUserToCollaboration connect = new GJaxbConnectUserToCollaboration();
			connect.setCollaborationId(collaborationNode.getId());
			connect.setUserId(userNode.getId());
			system.connectUserToCollaboration(connect);
			// The request's rights go onto the edge from user to collaboration; if they are null,
			// the edge is added with no rights property at all.
			link(core, "hasRightsOn", userNode.getId(), collaborationNode.getId(), user.getRights());
		}
		// This is the id from the system service's node, whether that node was found at the start
		// or created by this call.
		return collaborationNode.getId();
	}

	/**
	 * Builds a node holding only a name property and no id; every caller looks the entity up again
	 * after adding it to obtain its id.
	 */
	private static GJaxbNode named(String name) {
		GJaxbNode node = new GJaxbNode();
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static void label(CoreGov core, GJaxbNode node, String label) throws Exception {
		GJaxbUpdateNode update = new GJaxbUpdateNode();
		update.setNode(node);
		update.getLabel().add(label);
		update.setDesactivateNotification(true);
		core.updateNode(update);
	}

	private static void link(CoreGov core, String type, String sourceId, String targetId, String rights) throws Exception {
		GJaxbEdge edge = new GJaxbEdge();
		// The id is derived only from the type and both ends, for example contains, c1 and s7 give
		// "contains_c1_s7", so the same pair yields the same edge id on every run.
		edge.setId(type + "_" + sourceId + "_" + targetId);
		// The QName has no namespace; its local part is the plain type string, such as contains or
		// hasRightsOn.
		edge.setType(new QName(type));
		if (rights != null) {
			edge.getProperty().add(GenericModelHelper.createProperty("rights", rights));
		}
		GJaxbAddEdge add = new GJaxbAddEdge();
		add.setEdge(edge);
		add.setSourceNodeId(sourceId);
		add.setTargetNodeId(targetId);
		add.setDesactivateNotification(true);
		core.addEdge(add);
	}
}
