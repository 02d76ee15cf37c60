package fr.belmerix.gind.governance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.Neo4JClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborations;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpacesOfCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUsersOfCollaboration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gov host started on a free localhost port, with its Neo4j embedded under ./target, used
 * through the SOAP clients.
 */
public class GovernanceWebServiceTest {

	private static GovernanceWebService gov = null;
	private static CoreGovClient core = null;
	private static SystemGovClient system = null;
	private static Neo4JClient neo4j = null;
	private static final String COLLABORATION = "collab" + System.nanoTime();
	private static final String SPACE = "space";

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	public static void start() throws Exception {
		File conf = new File("target/neo4j-test.properties");
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = freePort();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		gov = new GovernanceWebService();
		gov.start(context);
		core = new CoreGovClient("http://localhost:" + port + "/gov_core");
		system = new SystemGovClient("http://localhost:" + port + "/gov_collaborations");
		neo4j = new Neo4JClient("http://localhost:" + port + "/gov_neo4j");

		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(named(null, COLLABORATION));
		system.addCollaboration(addCollaboration);
	}

	@AfterAll
	public static void stop() throws Exception {
		if (gov != null) {
			gov.stop();
		}
	}

	private static GJaxbNode named(String id, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static GJaxbSelectedKnowledgeSpace space(String collaboration) {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(collaboration);
		space.setKnowledgeName(SPACE);
		return space;
	}

	private static void addNode(String id, QName type, String name) throws Exception {
		GJaxbNode node = named(id, name);
		node.setType(type);
		GJaxbAddNode req = new GJaxbAddNode();
		req.setNode(node);
		req.setSelectedKnowledgeSpace(space(COLLABORATION));
		assertEquals(id, core.addNode(req).getId());
	}

	@Test
	public void nodesAndEdgeOfAKnowledgeSpaceAreQueriedUpdatedAndRemoved() throws Exception {
		QName task = GenericModelHelper.collab("Task");
		addNode("t1", task, "first task");
		addNode("t2", task, "second task");
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId("e1");
		edge.setType(GenericModelHelper.collab("Precedes"));
		GJaxbAddEdge addEdge = new GJaxbAddEdge();
		addEdge.setEdge(edge);
		addEdge.setSourceNodeId("t1");
		addEdge.setTargetNodeId("t2");
		addEdge.setSelectedKnowledgeSpace(space(COLLABORATION));
		core.addEdge(addEdge);

		// by type
		List<GJaxbGenericModel> byType = CoreGovClient.multipleQuery(core, "match (n:`" + task + "`) return n", COLLABORATION, SPACE);
		assertEquals(2, byType.get(0).getNode().size());
		// by Cypher, the edge and its ends
		GJaxbGenericModel path = CoreGovClient.singleQuery(core, "match (a)-[r]->(b) where a.modelNodeId starts with 't1' return a, r, b", COLLABORATION, SPACE);
		assertEquals(1, path.getEdge().size());
		assertEquals("e1", path.getEdge().get(0).getId());
		assertEquals("t2", path.getEdge().get(0).getTarget().getId());
		// the neo4j service answers the same space as JSON
		JSONObject json = neo4j.query("match (n:`" + task + "`) return n");
		assertTrue(json.getJSONArray("nodes").length() >= 2);

		GJaxbUpdateNode update = new GJaxbUpdateNode();
		GJaxbNode renamed = named("t1", "renamed task");
		renamed.setType(task);
		update.setNode(renamed);
		update.setSelectedKnowledgeSpace(space(COLLABORATION));
		core.updateNode(update);
		GJaxbGetNode get = new GJaxbGetNode();
		get.setId("t1");
		get.setSelectedKnowledgeSpace(space(COLLABORATION));
		assertEquals("renamed task", GenericModelHelper.getName(core.getNode(get).getNode()));

		GJaxbRemoveNode remove = new GJaxbRemoveNode();
		remove.setId("t1");
		remove.setSelectedKnowledgeSpace(space(COLLABORATION));
		assertEquals("t1", core.removeNode(remove).getNode().getId());
		assertNull(core.getNode(get).getNode());
		assertNull(CoreGovClient.singleQuery(core, "match (a)-[r]->(b) where a.modelNodeId starts with 't1' return a, r, b", COLLABORATION, SPACE));
	}

	@Test
	public void usersCollaborationsAndKnowledgeSpacesAreCreatedAndListed() throws Exception {
		GJaxbAddUser addUser = new GJaxbAddUser();
		addUser.setNode(named(null, "alice"));
		String userId = system.addUser(addUser).getId();
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(named(null, "team" + System.nanoTime()));
		String collaborationId = system.addCollaboration(addCollaboration).getId();
		GJaxbAddKnowledgeSpace addSpace = new GJaxbAddKnowledgeSpace();
		addSpace.setNode(named(null, "plans"));
		String spaceId = system.addKnowledgeSpace(addSpace).getId();

		GJaxbConnectUserToCollaboration connect = new GJaxbConnectUserToCollaboration();
		connect.setUserId(userId);
		connect.setCollaborationId(collaborationId);
		system.connectUserToCollaboration(connect);
		GJaxbAttachKnowledgeSpaceToCollaboration attach = new GJaxbAttachKnowledgeSpaceToCollaboration();
		attach.setKnowledgeSpaceId(spaceId);
		attach.setCollaborationId(collaborationId);
		system.attachKnowledgeSpaceToCollaboration(attach);

		assertTrue(system.getAllCollaborations(new GJaxbGetAllCollaborations()).getNode().stream().anyMatch(n -> n.getId().equals(collaborationId)));
		GJaxbGetUsersOfCollaboration users = new GJaxbGetUsersOfCollaboration();
		users.setCollaborationId(collaborationId);
		assertEquals(userId, system.getUsersOfCollaboration(users).getNode().get(0).getId());
		GJaxbGetKnowledgeSpacesOfCollaboration spaces = new GJaxbGetKnowledgeSpacesOfCollaboration();
		spaces.setCollaborationId(collaborationId);
		assertEquals(spaceId, system.getKnowledgeSpacesOfCollaboration(spaces).getNode().get(0).getId());
	}

	@Test
	public void aQueryOnAnUnknownCollaborationAnswersTheQueryFault() {
		assertThrows(QueryFault.class, () -> CoreGovClient.singleQuery(core, "match (n) return n", "nobody" + System.nanoTime(), SPACE));
	}
}
