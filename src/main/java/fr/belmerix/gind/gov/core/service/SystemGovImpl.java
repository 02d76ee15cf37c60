/*
 * Exposes a SOAP service that stores users, collaborations and knowledge spaces as typed nodes
 * through a CoreGov and ties them together with edges. Each public operation wraps one or two
 * private helpers and turns any exception into a FaultMessage. Writes (add, update, remove, link,
 * unlink) go through the core's request objects. Lookups instead run Cypher directly on the core's
 * Neo4j driver and convert each returned node back into a GJaxbNode. Edge ids are built from the
 * edge type and both end ids, so linking and unlinking must receive the same ids in the same
 * order.
 */
package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.util.Neo4JModelConverterHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.system_gov.*;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.system_gov.FaultMessage;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.neo4j.driver.Record;
import org.neo4j.driver.Session;

/**
 * Users, collaborations and knowledge spaces, kept as nodes of the core (types of the system
 * meta-model) outside any collaboration; members and knowledge spaces are edges from the
 * collaboration.
 */
@WebService(serviceName = "system_gov", portName = "system_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", endpointInterface = "fr.weltavo.emac.gov.system_gov.SystemGov")
public class SystemGovImpl implements SystemGov {

	public static final String SYSTEM_NAMESPACE = "http://fr.belmerix.gind/system";
	public static final QName USER = new QName(SYSTEM_NAMESPACE, "User");
	/**
	 * QName.valueOf reads the core's collaboration type string, in "{namespace}local" or bare
	 * local form, so collaborations share the core's type rather than one in SYSTEM_NAMESPACE.
	 */
	public static final QName COLLABORATION = QName.valueOf(CoreGovImpl.COLLABORATION_TYPE);
	public static final QName KNOWLEDGE_SPACE = new QName(SYSTEM_NAMESPACE, "KnowledgeSpace");
	/**
	 * Both edge types point away from the collaboration: Has_Member to a user, Has_Knowledge_Space
	 * to a knowledge space. Their local parts begin every edge id that link and unlink build.
	 */
	public static final QName MEMBER = new QName(SYSTEM_NAMESPACE, "Has_Member");
	public static final QName HAS_KNOWLEDGE_SPACE = new QName(SYSTEM_NAMESPACE, "Has_Knowledge_Space");

	/**
	 * This is the only handle on storage. find, and therefore every lookup, casts it to
	 * CoreGovImpl, so a core of another class makes those operations fail with a
	 * ClassCastException that comes back as a fault.
	 */
	private CoreGov core = null;

	public SystemGovImpl(Map<String, Object> context, CoreGov core) {
		this.core = core;
	}

	/**
	 * Stores the node under the type; a user's or a collaboration's id starts with "user" or
	 * "collaboration" (the core keeps those ids out of every collaboration), made from its name
	 * when it has none.
	 */
	private String add(GJaxbNode node, QName type, String prefix) throws Exception {
		// The type and the id are written into the caller's own node object before it is sent.
		node.setType(type);
		// For a null or blank id, the id is made from the "name" property, or from
		// System.nanoTime() when the node has no name property.
		if (node.getId() == null || node.getId().isBlank()) {
			GJaxbProperty name = GenericModelHelper.findProperty("name", node.getProperty());
			node.setId(prefix + "_" + RegExpHelper.toRegexFriendlyName(name != null ? name.getValue() : String.valueOf(System.nanoTime())));
		} else if (!node.getId().startsWith(prefix)) {
			node.setId(prefix + "_" + node.getId());
		}
		GJaxbAddNode req = new GJaxbAddNode();
		req.setNode(node);
		// The id returned is the one the core reports, and it is what callers receive as the new
		// id.
		return core.addNode(req).getId();
	}

	private GJaxbNode get(String id) throws Exception {
		GJaxbGetNode req = new GJaxbGetNode();
		req.setId(id);
		return core.getNode(req).getNode();
	}

	/**
	 * The node's type is forced here, so an update keeps the type of the operation that called it
	 * (USER, COLLABORATION or KNOWLEDGE_SPACE) whatever type the caller sent.
	 */
	private String update(GJaxbNode node, QName type) throws Exception {
		node.setType(type);
		GJaxbUpdateNode req = new GJaxbUpdateNode();
		req.setNode(node);
		return core.updateNode(req).getId();
	}

	/**
	 * Returns the id it was given, not one from the core; a failure shows up only as an exception
	 * thrown by removeNode.
	 */
	private String remove(String id) throws Exception {
		GJaxbRemoveNode req = new GJaxbRemoveNode();
		req.setId(id);
		core.removeNode(req);
		return id;
	}

	private void link(QName type, String sourceId, String targetId) throws Exception {
		GJaxbEdge edge = new GJaxbEdge();
		// Example: MEMBER from "collaboration_team" to "user_bob" gives the id
		// "Has_Member_collaboration_team_user_bob". Linking the same pair twice produces the same
		// id again.
		edge.setId(type.getLocalPart() + "_" + sourceId + "_" + targetId);
		edge.setType(type);
		GJaxbAddEdge req = new GJaxbAddEdge();
		req.setEdge(edge);
		req.setSourceNodeId(sourceId);
		req.setTargetNodeId(targetId);
		core.addEdge(req);
	}

	private void unlink(QName type, String sourceId, String targetId) throws Exception {
		GJaxbRemoveEdge req = new GJaxbRemoveEdge();
		// Rebuilds the id exactly as link does, so it finds only edges that link made with the
		// same type, source and target. Swapping source and target names a different id.
		req.setId(type.getLocalPart() + "_" + sourceId + "_" + targetId);
		core.removeEdge(req);
	}

	/**
	 * The nodes a Cypher query returns as n, run with the parameters given.
	 */
	private List<GJaxbNode> find(String query, Map<String, Object> parameters) throws Exception {
		List<GJaxbNode> res = new ArrayList<GJaxbNode>();
		// The session is closed by try-with-resources, and list() reads every record before that
		// happens.
		try (Session session = ((CoreGovImpl) core).getDriver().session()) {
			for (Record record : session.run(query, parameters).list()) {
				// Every query must return its node under the alias n. A row whose n is not a node
				// makes asNode throw, and the whole lookup fails.
				res.add(Neo4JModelConverterHelper.createGJaxbNodeFromNeo4JNode(record.get("n").asNode(), null, null));
			}
		}
		return res;
	}

	private List<GJaxbNode> findByType(QName type, String property, String value) throws Exception {
		Map<String, Object> parameters = new HashMap<String, Object>();
		String where = "";
		// A null property means no filter, so every node of the type is listed and the value is
		// ignored.
		if (property != null) {
			where = " where n.`property_" + property + "` = $value";
			// The value enters the query only as the $value parameter, after wrapJson, so it is
			// compared against the stored property in that wrapped form.
			parameters.put("value", Neo4JModelConverterHelper.wrapJson(value));
		}
		return find("match (n:`" + type + "`)" + where + " return n", parameters);
	}

	/**
	 * Follows one edge type from or to a node found by its modelNodeId. With targets true it
	 * returns the nodes sourceId points to; otherwise it returns the nodes that point to targetId.
	 * The other id is ignored, which is why callers pass null for it.
	 */
	private List<GJaxbNode> linked(QName edgeType, String sourceId, String targetId, boolean targets) throws Exception {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", targets ? sourceId : targetId);
		if (targets) {
			return find("match (s { modelNodeId: $id })-[:`" + edgeType + "`]->(n) return n", parameters);
		}
		return find("match (n)-[:`" + edgeType + "`]->(t { modelNodeId: $id }) return n", parameters);
	}

	/**
	 * The queries have no ORDER BY, so when several nodes match, which one comes first is not
	 * fixed. An empty list gives null.
	 */
	private static GJaxbNode first(List<GJaxbNode> nodes) {
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * Keeps the exception as the cause and its message as the fault text, which may be null.
	 */
	private static FaultMessage fault(Exception e) {
		return new FaultMessage(e.getMessage(), null, e);
	}

	@Override
	public GJaxbAddUserResponse addUser(GJaxbAddUser parameters) throws FaultMessage {
		try {
			GJaxbAddUserResponse r = new GJaxbAddUserResponse();
			r.setId(add(parameters.getNode(), USER, "user"));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetUserResponse getUser(GJaxbGetUser parameters) throws FaultMessage {
		try {
			GJaxbGetUserResponse r = new GJaxbGetUserResponse();
			r.setNode(get(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbUpdateUserResponse updateUser(GJaxbUpdateUser parameters) throws FaultMessage {
		try {
			GJaxbUpdateUserResponse r = new GJaxbUpdateUserResponse();
			r.setId(update(parameters.getNode(), USER));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbRemoveUserResponse removeUser(GJaxbRemoveUser parameters) throws FaultMessage {
		try {
			GJaxbRemoveUserResponse r = new GJaxbRemoveUserResponse();
			r.setId(remove(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Returns the first user whose "email" property matches, or null when none does.
	 */
	@Override
	public GJaxbFindUserByEmailResponse findUserByEmail(GJaxbFindUserByEmail parameters) throws FaultMessage {
		try {
			GJaxbFindUserByEmailResponse r = new GJaxbFindUserByEmailResponse();
			r.setNode(first(findByType(USER, "email", parameters.getEmail())));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Compares the stored "password" property with the given one by exact string equality. Every
	 * user with the login is checked and the last match wins; no match leaves the node null.
	 */
	@Override
	public GJaxbFindUserByLoginAndPasswordResponse findUserByLoginAndPassword(GJaxbFindUserByLoginAndPassword parameters) throws FaultMessage {
		try {
			GJaxbFindUserByLoginAndPasswordResponse r = new GJaxbFindUserByLoginAndPasswordResponse();
			for (GJaxbNode user : findByType(USER, "login", parameters.getLogin())) {
				GJaxbProperty password = GenericModelHelper.findProperty("password", user.getProperty());
				if (password != null && password.getValue() != null && password.getValue().equals(parameters.getPassword())) {
					r.setNode(user);
				}
			}
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetAllUsersResponse getAllUsers(GJaxbGetAllUsers parameters) throws FaultMessage {
		try {
			GJaxbGetAllUsersResponse r = new GJaxbGetAllUsersResponse();
			r.getNode().addAll(findByType(USER, null, null));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Administrators are users whose "role" property equals "administrator".
	 */
	@Override
	public GJaxbGetAdministratorsResponse getAdministrators(GJaxbGetAdministrators parameters) throws FaultMessage {
		try {
			GJaxbGetAdministratorsResponse r = new GJaxbGetAdministratorsResponse();
			r.getNode().addAll(findByType(USER, "role", "administrator"));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * The "collaboration" prefix marks collaboration ids the same way "user" marks user ids.
	 */
	@Override
	public GJaxbAddCollaborationResponse addCollaboration(GJaxbAddCollaboration parameters) throws FaultMessage {
		try {
			GJaxbAddCollaborationResponse r = new GJaxbAddCollaborationResponse();
			r.setId(add(parameters.getNode(), COLLABORATION, "collaboration"));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetCollaborationResponse getCollaboration(GJaxbGetCollaboration parameters) throws FaultMessage {
		try {
			GJaxbGetCollaborationResponse r = new GJaxbGetCollaborationResponse();
			r.setNode(get(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbUpdateCollaborationResponse updateCollaboration(GJaxbUpdateCollaboration parameters) throws FaultMessage {
		try {
			GJaxbUpdateCollaborationResponse r = new GJaxbUpdateCollaborationResponse();
			r.setId(update(parameters.getNode(), COLLABORATION));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbRemoveCollaborationResponse removeCollaboration(GJaxbRemoveCollaboration parameters) throws FaultMessage {
		try {
			GJaxbRemoveCollaborationResponse r = new GJaxbRemoveCollaborationResponse();
			r.setId(remove(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbFindCollaborationByNameResponse findCollaborationByName(GJaxbFindCollaborationByName parameters) throws FaultMessage {
		try {
			GJaxbFindCollaborationByNameResponse r = new GJaxbFindCollaborationByNameResponse();
			r.setNode(first(findByType(COLLABORATION, "name", parameters.getName())));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetAllCollaborationsResponse getAllCollaborations(GJaxbGetAllCollaborations parameters) throws FaultMessage {
		try {
			GJaxbGetAllCollaborationsResponse r = new GJaxbGetAllCollaborationsResponse();
			r.getNode().addAll(findByType(COLLABORATION, null, null));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * The member edge runs from the collaboration to the user, the direction that
	 * getUsersOfCollaboration and findKnowledgeSpacesOfUser rely on.
	 */
	@Override
	public GJaxbConnectUserToCollaborationResponse connectUserToCollaboration(GJaxbConnectUserToCollaboration parameters) throws FaultMessage {
		try {
			GJaxbConnectUserToCollaborationResponse r = new GJaxbConnectUserToCollaborationResponse();
			link(MEMBER, parameters.getCollaborationId(), parameters.getUserId());
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbDisconnectUserToCollaborationResponse disconnectUserToCollaboration(GJaxbDisconnectUserToCollaboration parameters) throws FaultMessage {
		try {
			GJaxbDisconnectUserToCollaborationResponse r = new GJaxbDisconnectUserToCollaborationResponse();
			unlink(MEMBER, parameters.getCollaborationId(), parameters.getUserId());
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Lists the users that the collaboration's member edges point to; a collaboration with no
	 * members gives an empty list.
	 */
	@Override
	public GJaxbGetUsersOfCollaborationResponse getUsersOfCollaboration(GJaxbGetUsersOfCollaboration parameters) throws FaultMessage {
		try {
			GJaxbGetUsersOfCollaborationResponse r = new GJaxbGetUsersOfCollaborationResponse();
			r.getNode().addAll(linked(MEMBER, parameters.getCollaborationId(), null, true));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Knowledge space ids get the "knowledgeSpace" prefix, added or derived by add just as for
	 * users.
	 */
	@Override
	public GJaxbAddKnowledgeSpaceResponse addKnowledgeSpace(GJaxbAddKnowledgeSpace parameters) throws FaultMessage {
		try {
			GJaxbAddKnowledgeSpaceResponse r = new GJaxbAddKnowledgeSpaceResponse();
			r.setId(add(parameters.getNode(), KNOWLEDGE_SPACE, "knowledgeSpace"));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetKnowledgeSpaceResponse getKnowledgeSpace(GJaxbGetKnowledgeSpace parameters) throws FaultMessage {
		try {
			GJaxbGetKnowledgeSpaceResponse r = new GJaxbGetKnowledgeSpaceResponse();
			r.setNode(get(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbUpdateKnowledgeSpaceResponse updateKnowledgeSpace(GJaxbUpdateKnowledgeSpace parameters) throws FaultMessage {
		try {
			GJaxbUpdateKnowledgeSpaceResponse r = new GJaxbUpdateKnowledgeSpaceResponse();
			r.setId(update(parameters.getNode(), KNOWLEDGE_SPACE));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbRemoveKnowledgeSpaceResponse removeKnowledgeSpace(GJaxbRemoveKnowledgeSpace parameters) throws FaultMessage {
		try {
			GJaxbRemoveKnowledgeSpaceResponse r = new GJaxbRemoveKnowledgeSpaceResponse();
			r.setId(remove(parameters.getId()));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbFindKnowledgeSpaceByNameResponse findKnowledgeSpaceByName(GJaxbFindKnowledgeSpaceByName parameters) throws FaultMessage {
		try {
			GJaxbFindKnowledgeSpaceByNameResponse r = new GJaxbFindKnowledgeSpaceByNameResponse();
			r.setNode(first(findByType(KNOWLEDGE_SPACE, "name", parameters.getName())));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * The edge runs from the collaboration to the knowledge space. Detaching needs the same two
	 * ids in the same order.
	 */
	@Override
	public GJaxbAttachKnowledgeSpaceToCollaborationResponse attachKnowledgeSpaceToCollaboration(GJaxbAttachKnowledgeSpaceToCollaboration parameters) throws FaultMessage {
		try {
			GJaxbAttachKnowledgeSpaceToCollaborationResponse r = new GJaxbAttachKnowledgeSpaceToCollaborationResponse();
			link(HAS_KNOWLEDGE_SPACE, parameters.getCollaborationId(), parameters.getKnowledgeSpaceId());
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbDetachKnowledgeSpaceToCollaborationResponse detachKnowledgeSpaceToCollaboration(GJaxbDetachKnowledgeSpaceToCollaboration parameters) throws FaultMessage {
		try {
			GJaxbDetachKnowledgeSpaceToCollaborationResponse r = new GJaxbDetachKnowledgeSpaceToCollaborationResponse();
			unlink(HAS_KNOWLEDGE_SPACE, parameters.getCollaborationId(), parameters.getKnowledgeSpaceId());
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbGetKnowledgeSpacesOfCollaborationResponse getKnowledgeSpacesOfCollaboration(GJaxbGetKnowledgeSpacesOfCollaboration parameters) throws FaultMessage {
		try {
			GJaxbGetKnowledgeSpacesOfCollaborationResponse r = new GJaxbGetKnowledgeSpacesOfCollaborationResponse();
			r.getNode().addAll(linked(HAS_KNOWLEDGE_SPACE, parameters.getCollaborationId(), null, true));
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * Walks two hops: first the collaborations with a member edge to the user, then the knowledge
	 * spaces each of them holds. A space attached to two of the user's collaborations is listed
	 * twice.
	 */
	@Override
	public GJaxbFindKnowledgeSpacesOfUserResponse findKnowledgeSpacesOfUser(GJaxbFindKnowledgeSpacesOfUser parameters) throws FaultMessage {
		try {
			GJaxbFindKnowledgeSpacesOfUserResponse r = new GJaxbFindKnowledgeSpacesOfUserResponse();
			for (GJaxbNode collaboration : linked(MEMBER, null, parameters.getUserId(), false)) {
				r.getNode().addAll(linked(HAS_KNOWLEDGE_SPACE, collaboration.getId(), null, true));
			}
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * The exported model holds the collaboration followed by its members and its knowledge spaces,
	 * as nodes only and with no edges. An id for which the core returns no node yields an empty
	 * model.
	 */
	@Override
	public GJaxbExportCollaborationResponse exportCollaboration(GJaxbExportCollaboration parameters) throws FaultMessage {
		try {
			GJaxbExportCollaborationResponse r = new GJaxbExportCollaborationResponse();
			GJaxbGenericModel model = new GJaxbGenericModel();
			GJaxbNode collaboration = get(parameters.getCollaborationId());
			if (collaboration != null) {
				model.getNode().add(collaboration);
				model.getNode().addAll(linked(MEMBER, collaboration.getId(), null, true));
				model.getNode().addAll(linked(HAS_KNOWLEDGE_SPACE, collaboration.getId(), null, true));
			}
			r.setGenericModel(model);
			return r;
		} catch (Exception e) {
			throw fault(e);
		}
	}
}
