/*
 * Starts a governance host on an embedded Neo4j, creates a collaboration, and fills one knowledge
 * space with a function that consumes a closed valve, a valve, a flooding risk and an objective. A
 * Generates edge makes the risk active when the valve is open, and a Prevents edge joins the
 * objective to that risk. The tests then drive KnowledgeConsolidationService: propose with the
 * observed-state mechanism must suggest exactly one function-to-objective link, consolidate writes
 * it, and afterwards nothing is isolated, nothing is proposed and apply writes nothing. The static
 * clients and helpers are shared by both tests; the second test writes only to its own knowledge
 * space, "twice".
 */
package fr.belmerix.gind.governance.consolidation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.governance.consolidation.observedstate.ObservedStateMechanism;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The consolidation of a small knowledge space kept by the gov host (its core and models
 * services, on an embedded Neo4j): a function leaving a valve closed is linked to the objective
 * that prevents the risk an open valve generates.
 */
class KnowledgeConsolidationTest {

	/**
	 * The nanoTime suffix gives each run its own collaboration name, so nodes written by an
	 * earlier run in the same database are not counted here.
	 */
	private static final String COLLABORATION = "consolidation" + System.nanoTime();
	private static final String SPACE = "space";
	private static GovernanceWebService gov;
	private static CoreGovClient core;
	private static KnowledgeConsolidationService consolidation;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		File conf = new File("target/neo4j-consolidation.properties");
		// Bolt listens on a free port obtained separately from the web port below, with HTTP,
		// HTTPS and authentication turned off.
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		// Every client URL below is built on this port.
		int port = FreePorts.port();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		// These two keys make the host run Neo4j embedded, configured by the properties file
		// written above.
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		gov = new GovernanceWebService();
		gov.start(context);
		core = new CoreGovClient("http://localhost:" + port + "/gov_core");
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		// The collaboration node has only a name: its id and type are null.
		addCollaboration.setNode(node(null, null, COLLABORATION));
		new SystemGovClient("http://localhost:" + port + "/gov_collaborations").addCollaboration(addCollaboration);
		// the SOAP client itself: createClient could hand back a models service of an earlier host in this JVM
		consolidation = new KnowledgeConsolidationService(core, new ModelsGovClient("http://localhost:" + port + "/GovModels"));

		// The consumes property asks for a resource in state "closed" taken from the concept type
		// {urn:test}Valve, which is exactly the type given to v1 below.
		GJaxbNode function = node("f1", GenericModelHelper.collab("Function"), "close the valve");
		function.getProperty().add(GenericModelHelper.createProperty("consumes",
				"{\"resource\":[{\"expectedState\":\"closed\",\"fromConcept\":{\"conceptType\":\"{urn:test}Valve\"}}]}"));
		add(function);
		add(node("v1", new QName("urn:test", "Valve"), "valve"));
		add(node("r1", GenericModelHelper.collab("Risk"), "flooding"));
		add(node("o1", GenericModelHelper.collab("Objective"), "no flooding"));
		// The existence-condition script activates r1 when v1 is open; together with the
		// function's need for a closed valve and o1 preventing r1, this is what lets f1 be linked
		// to o1.
		link("generates", "Generates", "v1", "r1", "existence condition", "if ($source.isInState(\"open\")) { $target.active(); }");
		link("prevents", "Prevents", "o1", "r1", "name", "prevents");
	}

	@AfterAll
	static void stop() throws Exception {
		if (gov != null) {
			gov.stop();
		}
	}

	/**
	 * A new selection is built on each call, so the second test can change its knowledge name
	 * without affecting the other calls.
	 */
	private static GJaxbSelectedKnowledgeSpace space() {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		return space;
	}

	/**
	 * Every node is created ACTIVE with a single name property; id and type may be null.
	 */
	private static GJaxbNode node(String id, QName type, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(type);
		node.getStatus().add(GJaxbStatusType.ACTIVE);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static void add(GJaxbNode node) throws Exception {
		GJaxbAddNode add = new GJaxbAddNode();
		add.setNode(node);
		add.setSelectedKnowledgeSpace(space());
		core.addNode(add);
	}

	/**
	 * The type is a local name turned into a collaboration QName, and the edge carries exactly one
	 * property.
	 */
	private static void link(String id, String type, String source, String target, String property, String value) throws Exception {
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(id);
		edge.setType(GenericModelHelper.collab(type));
		edge.getProperty().add(GenericModelHelper.createProperty(property, value));
		GJaxbAddEdge add = new GJaxbAddEdge();
		add.setEdge(edge);
		add.setSourceNodeId(source);
		add.setTargetNodeId(target);
		add.setSelectedKnowledgeSpace(space());
		core.addEdge(add);
	}

	@Test
	void aSatisfiesEdgeIsProposedThenWrittenAndNotProposedAgain() throws Exception {
		ConsolidationReport proposed = consolidation.propose(COLLABORATION, SPACE, List.of(ObservedStateMechanism.ID));
		assertEquals(1, proposed.links().size());
		assertEquals("f1", proposed.links().get(0).functionId());
		assertEquals("o1", proposed.links().get(0).objectiveId());
		// Before consolidation, f1 is reported as isolated, by its name.
		assertEquals(List.of("close the valve"), consolidation.isolated(COLLABORATION, SPACE).isolatedFunctions().stream().map(KnowledgeGraph.Node::name).toList());

		consolidation.consolidate(COLLABORATION, SPACE, List.of(ObservedStateMechanism.ID));

		ConsolidationReport after = consolidation.isolated(COLLABORATION, SPACE);
		assertTrue(after.isolatedFunctions().isEmpty());
		assertTrue(after.isolatedObjectives().isEmpty());
		// Once the link is written, proposing again finds nothing new for the same pair.
		assertTrue(consolidation.propose(COLLABORATION, SPACE, List.of(ObservedStateMechanism.ID)).links().isEmpty());
		// a link already written is not written twice
		assertEquals(0, consolidation.apply(COLLABORATION, SPACE, List.of(new KnowledgeConsolidationService.Link("f1", "o1", 0.1))));
	}

	@Test
	void aLinkGivenTwiceInOneCallIsWrittenOnce() throws Exception {
		GJaxbSelectedKnowledgeSpace twice = space();
		twice.setKnowledgeName("twice");
		for (GJaxbNode node : List.of(node("f2", GenericModelHelper.collab("Function"), "open the valve"), node("o2", GenericModelHelper.collab("Objective"), "water flows"))) {
			GJaxbAddNode add = new GJaxbAddNode();
			add.setNode(node);
			add.setSelectedKnowledgeSpace(twice);
			core.addNode(add);
		}
		KnowledgeConsolidationService.Link link = new KnowledgeConsolidationService.Link("f2", "o2", 0.1);
		// The same Link passed twice in one call counts as one written link.
		assertEquals(1, consolidation.apply(COLLABORATION, "twice", List.of(link, link)));
	}
}
