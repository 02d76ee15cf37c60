package fr.belmerix.gind.gov.deduction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.deduction.client.DeductionClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.governance.IOGovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbEntry;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.weltavo.emac.gov.deduction.DeduceFault;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The deduction service (gov_deduction) of the IO governance host, over SOAP: a process deduced by
 * the satisfaction strategy from a small collaboration (a person providing a function that
 * satisfies an objective), and the contract's fault for a strategy no generator holds.
 */
public class DeductionTest {

	private static final String COLLABORATION = "deduction" + System.nanoTime();
	private static final String SPACE = "space";
	private static IOGovernanceWebService gov = null;
	private static String address = null;
	private static GJaxbNode objective = null;

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static GJaxbNode node(String id, String type, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(GenericModelHelper.collab(type));
		node.getStatus().add(GJaxbStatusType.ACTIVE);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static GJaxbSelectedKnowledgeSpace space() {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(SPACE);
		return space;
	}

	@BeforeAll
	public static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		File conf = new File("target/neo4j-deduction-test.properties");
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + freePort()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = freePort();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		gov = new IOGovernanceWebService();
		gov.start(context);
		address = "http://localhost:" + port + "/";
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		GJaxbNode collaboration = new GJaxbNode();
		collaboration.getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		addCollaboration.setNode(collaboration);
		new SystemGovClient(address + "gov_collaborations").addCollaboration(addCollaboration);

		// a person providing a function that satisfies the objective
		CoreGovClient core = new CoreGovClient(address + "gov_core");
		objective = node("o1", "Objective", "Deliver the goods");
		GJaxbNode function = node("f1", "Function", "Carry");
		function.getProperty().add(GenericModelHelper.createProperty("type", "Computer"));
		for (GJaxbNode n : new GJaxbNode[] { objective, function, node("p1", "Person", "Ann") }) {
			GJaxbAddNode add = new GJaxbAddNode();
			add.setNode(n);
			add.setSelectedKnowledgeSpace(space());
			core.addNode(add);
		}
		String[][] edges = { { "e1", "Provides", "p1", "f1" }, { "e2", "Satisfies", "f1", "o1" } };
		for (String[] e : edges) {
			GJaxbEdge edge = new GJaxbEdge();
			edge.setId(e[0]);
			edge.setType(GenericModelHelper.collab(e[1]));
			GJaxbAddEdge add = new GJaxbAddEdge();
			add.setEdge(edge);
			add.setSourceNodeId(e[2]);
			add.setTargetNodeId(e[3]);
			add.setSelectedKnowledgeSpace(space());
			core.addEdge(add);
		}
	}

	@AfterAll
	public static void stop() throws Exception {
		if (gov != null) {
			gov.stop();
		}
	}

	private static GJaxbDeduce deduce(String strategyClass) throws Exception {
		GJaxbDeduce deduce = new GJaxbDeduce();
		deduce.setProcessGeneratorInstance(new GJaxbProcessGeneratorInstance());
		deduce.getProcessGeneratorInstance().setClazz(strategyClass);
		deduce.setCurrentCollaborationName(COLLABORATION);
		deduce.setCurrentKnowledgeSpaceName(SPACE);
		// the objectives in their order, each node under "object"
		JSONObject objectiveJson = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(objective)).getJSONObject("node");
		JSONArray order = new JSONArray().put(new JSONObject().put("object", objectiveJson));
		JSONArray properties = new JSONArray().put(new JSONObject().put("name", "objectivesOrder").put("value", order.toString()));
		GJaxbEntry entry = new GJaxbEntry();
		entry.setKey("satisfactionProperties");
		entry.setValue(properties.toString());
		deduce.setData(new GJaxbData());
		deduce.getData().getEntry().add(entry);
		return deduce;
	}

	@Test
	public void theSatisfactionStrategyDeducesAProcessWhoseTaskCarriesOutTheFunctionSatisfyingTheObjective() throws Exception {
		GJaxbDeduceResponse response = new DeductionClient(address + "gov_deduction")
				.deduce(deduce("fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction"));
		assertEquals(1, response.getReports().getReport().size());
		GJaxbReport report = response.getReports().getReport().get(0);
		GJaxbGenericModel process = report.getResult().getGenericModel();
		GJaxbNode task = process.getNode().stream().filter(n -> new QName(GenericModelHelper.collab("Task").getNamespaceURI(), "Task").equals(n.getType()))
				.findFirst().orElse(null);
		assertNotNull(task);
		assertEquals("Carry", GenericModelHelper.getName(task));
		// the path person -> function -> objective is the one found, its pertinence in the report
		assertEquals(1.0, report.getResult().getAnalyticReport().getPertinenceIndice(), 0.001, report.getResult().getAnalyticReport().getReportMessage());
		GJaxbNode processNode = process.getNode().stream().filter(n -> n.getRole().contains("process")).findFirst().get();
		String deducedBy = GenericModelHelper.findProperty("process deduced by", processNode.getProperty()).getValue();
		assertTrue(deducedBy.contains("Satisfaction Strategy Process Deduction"), deducedBy);
		assertEquals(2, process.getNode().stream().filter(n -> n.getRole().contains("event")).count());
	}

	@Test
	public void aStrategyNoGeneratorHoldsAnswersTheDeductionFault() throws Exception {
		assertThrows(DeduceFault.class, () -> new DeductionClient(address + "gov_deduction").deduce(deduce("unknown.Strategy")));
	}
}
