/*
 * Tests the deduction service of one IO governance host, which is started once for the class on a
 * free port with an embedded Neo4j database, and with the Drools strategy store property pointed
 * at a fresh file under target. Setup creates a collaboration and fills two knowledge spaces with
 * nodes and edges through the core governance client. Each test then sends a Deduce request
 * through the deduction client and checks the generic model and analytic report that come back.
 * All tests share the static address, collaboration name and objective node, so start must finish
 * before any test runs. The Drools tests save, validate and publish through the registry singleton
 * in this JVM, then run the saved strategy by its id.
 */
package fr.belmerix.gind.gov.deduction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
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
import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbEntry;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.weltavo.emac.gov.deduction.DeduceFault;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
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
 * satisfies an objective), and the contract's fault for a strategy no generator holds. In another
 * knowledge space (an objective concerning a flood that impacts a bridge, two functions satisfying
 * it, one needing a third, two persons providing them), the campaign strategies: the native basic
 * bloc strategy, and a Drools strategy saved, validated, published and run.
 */
public class DeductionTest {

	/**
	 * The nanoTime suffix gives each run its own collaboration name, so every node, edge and
	 * deduction below lives under a name no earlier run used.
	 */
	private static final String COLLABORATION = "deduction" + System.nanoTime();
	/**
	 * SPACE holds the single-function scenario and CAMPAIGN_SPACE the flood scenario; both are
	 * knowledge spaces of COLLABORATION.
	 */
	private static final String SPACE = "space";
	private static final String CAMPAIGN_SPACE = "campaign";
	/**
	 * Stays null until start succeeds, and stop checks for null, so a failed start does not add a
	 * NullPointerException in the after-all phase.
	 */
	private static IOGovernanceWebService gov = null;
	private static String address = null;
	/**
	 * Kept after setup because deduce marshals this exact node into the objectivesOrder property
	 * it sends.
	 */
	private static GJaxbNode objective = null;

	/**
	 * Every node is ACTIVE, has a collaborative type and has a "name" property, which
	 * GenericModelHelper.getName reads back in the assertions.
	 */
	private static GJaxbNode node(String id, String type, String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(GenericModelHelper.collab(type));
		node.getStatus().add(GJaxbStatusType.ACTIVE);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	private static GJaxbSelectedKnowledgeSpace space() {
		return space(SPACE);
	}

	/**
	 * Pairs the fixed collaboration with a knowledge space name; every add and every deduction
	 * goes through a selection built here.
	 */
	private static GJaxbSelectedKnowledgeSpace space(String name) {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName(name);
		return space;
	}

	/**
	 * Adds the edge {id, type (collaborative, or core when prefixed "core:"), source, target,
	 * property name, property value...}.
	 */
	private static void addEdge(CoreGovClient core, String spaceName, String... e) throws Exception {
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(e[0]);
		// The five-character prefix is cut off, so "core:Impacts" becomes core("Impacts"), while
		// "Satisfies" becomes collab("Satisfies").
		edge.setType(e[1].startsWith("core:") ? GenericModelHelper.core(e[1].substring(5)) : GenericModelHelper.collab(e[1]));
		// Properties start at index 4 as name and value pairs, and the i + 1 guard drops a
		// trailing name that has no value; {"c3", "Satisfies", "f2", "o2", "pertinence", "0.8"}
		// yields one property pertinence=0.8, and a four-element call yields none.
		for (int i = 4; i + 1 < e.length; i += 2) {
			edge.getProperty().add(GenericModelHelper.createProperty(e[i], e[i + 1]));
		}
		GJaxbAddEdge add = new GJaxbAddEdge();
		add.setEdge(edge);
		// Source and target are node ids, so both nodes must already have been added to the same
		// space.
		add.setSourceNodeId(e[2]);
		add.setTargetNodeId(e[3]);
		add.setSelectedKnowledgeSpace(space(spaceName));
		core.addEdge(add);
	}

	@BeforeAll
	public static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// Each run gets its own nanoTime-named directory for the strategy file, so strategies
		// saved by earlier runs are not present; the property is set before the host starts.
		System.setProperty(DroolsStrategyRegistry.STORE_PROPERTY, new File("target/drools-deduction-test-" + System.nanoTime(), "drools-strategies.json").getAbsolutePath());
		File conf = new File("target/neo4j-deduction-test.properties");
		// Bolt listens on a free port, HTTP and HTTPS are off and authentication is off; the file
		// is handed to the host through neo4j-config.
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = FreePorts.port();
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		gov = new IOGovernanceWebService();
		gov.start(context);
		// The trailing slash lets each service name, such as gov_core or gov_deduction, be
		// appended directly.
		address = "http://localhost:" + port + "/";
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		GJaxbNode collaboration = new GJaxbNode();
		collaboration.getProperty().add(GenericModelHelper.createProperty("name", COLLABORATION));
		addCollaboration.setNode(collaboration);
		// The collaboration is created before any node because every knowledge space selected
		// below names it.
		new SystemGovClient(address + "gov_collaborations").addCollaboration(addCollaboration);

		// a person providing a function that satisfies the objective
		CoreGovClient core = new CoreGovClient(address + "gov_core");
		objective = node("o1", "Objective", "Deliver the goods");
		GJaxbNode function = node("f1", "Function", "Carry");
		function.getProperty().add(GenericModelHelper.createProperty("type", "Computer"));
		// Nodes are added before edges because addEdge refers to nodes by id.
		for (GJaxbNode n : new GJaxbNode[] { objective, function, node("p1", "Person", "Ann") }) {
			GJaxbAddNode add = new GJaxbAddNode();
			add.setNode(n);
			add.setSelectedKnowledgeSpace(space());
			core.addNode(add);
		}
		// Together these edges form the only path p1 -> f1 -> o1, which the satisfaction test
		// expects to be found.
		addEdge(core, SPACE, "e1", "Provides", "p1", "f1");
		addEdge(core, SPACE, "e2", "Satisfies", "f1", "o1");

		// the flood: sandbags (pertinence 0.8, needing bags filled first) or a pump (0.6)
		for (GJaxbNode n : new GJaxbNode[] { node("o2", "Objective", "Protect the bridge"), node("r2", "Risk", "Flood"), node("a2", "Asset", "Bridge"),
				node("f2", "Function", "Lay sandbags"), node("f3", "Function", "Pump water"), node("f4", "Function", "Fill bags"), node("p2", "Person", "Bob"),
				node("p3", "Person", "Eve") }) {
			GJaxbAddNode add = new GJaxbAddNode();
			add.setNode(n);
			add.setSelectedKnowledgeSpace(space(CAMPAIGN_SPACE));
			core.addNode(add);
		}
		addEdge(core, CAMPAIGN_SPACE, "c1", "Concerns", "o2", "r2");
		addEdge(core, CAMPAIGN_SPACE, "c2", "core:Impacts", "r2", "a2");
		// f2 (0.8) is more pertinent than f3 (0.6); a rule that minimizes pertinence therefore
		// picks f3, while one that maximizes it picks f2.
		addEdge(core, CAMPAIGN_SPACE, "c3", "Satisfies", "f2", "o2", "pertinence", "0.8");
		addEdge(core, CAMPAIGN_SPACE, "c4", "Satisfies", "f3", "o2", "pertinence", "0.6");
		// f2 needs f4, and only Bob (p2) provides f4, which is why the native strategy gives both
		// tasks to Bob and orders Fill bags first.
		addEdge(core, CAMPAIGN_SPACE, "c5", "Needs", "f2", "f4");
		// On f2 Bob's expertise 0.9 beats Eve's 0.5, while f3 is provided only by Eve, at 0.7.
		addEdge(core, CAMPAIGN_SPACE, "c6", "Provides", "p2", "f2", "expertise", "0.9");
		addEdge(core, CAMPAIGN_SPACE, "c7", "Provides", "p3", "f2", "expertise", "0.5");
		addEdge(core, CAMPAIGN_SPACE, "c8", "Provides", "p2", "f4");
		addEdge(core, CAMPAIGN_SPACE, "c9", "Provides", "p3", "f3", "expertise", "0.7");
	}

	@AfterAll
	public static void stop() throws Exception {
		if (gov != null) {
			gov.stop();
		}
	}

	/**
	 * Unlike deduceOn, this request carries the satisfactionProperties entry and always targets
	 * SPACE.
	 */
	private static GJaxbDeduce deduce(String strategyClass) throws Exception {
		GJaxbDeduce deduce = new GJaxbDeduce();
		deduce.setProcessGeneratorInstance(new GJaxbProcessGeneratorInstance());
		deduce.getProcessGeneratorInstance().setClazz(strategyClass);
		deduce.setCurrentCollaborationName(COLLABORATION);
		deduce.setCurrentKnowledgeSpaceName(SPACE);
		// the objectives in their order, each node under "object"
		JSONObject objectiveJson = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(objective)).getJSONObject("node");
		JSONArray order = new JSONArray().put(new JSONObject().put("object", objectiveJson));
		// The order is encoded twice: the property value is the string form of the order array, so
		// the entry value reads like [{"name":"objectivesOrder","value":"[{\"object\":{...}}]"}].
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
		// Exactly one report is expected for one objective and one strategy.
		assertEquals(1, response.getReports().getReport().size());
		GJaxbReport report = response.getReports().getReport().get(0);
		GJaxbGenericModel process = report.getResult().getGenericModel();
		// Task nodes are matched by the namespace of collab("Task") and the local name "Task";
		// QName equality ignores prefixes.
		GJaxbNode task = process.getNode().stream().filter(n -> new QName(GenericModelHelper.collab("Task").getNamespaceURI(), "Task").equals(n.getType()))
				.findFirst().orElse(null);
		assertNotNull(task);
		assertEquals("Carry", GenericModelHelper.getName(task));
		// the path person -> function -> objective is the one found, its pertinence in the report
		assertEquals(1.0, report.getResult().getAnalyticReport().getPertinenceIndice(), 0.001, report.getResult().getAnalyticReport().getReportMessage());
		GJaxbNode processNode = process.getNode().stream().filter(n -> n.getRole().contains("process")).findFirst().get();
		String deducedBy = GenericModelHelper.findProperty("process deduced by", processNode.getProperty()).getValue();
		assertTrue(deducedBy.contains("Satisfaction Strategy Process Deduction"), deducedBy);
		// Exactly two nodes of the process carry the role "event".
		assertEquals(2, process.getNode().stream().filter(n -> n.getRole().contains("event")).count());
	}

	private static GJaxbDeduceResponse deduceOnCampaignSpace(String clazz) throws Exception {
		return deduceOn(CAMPAIGN_SPACE, clazz);
	}

	/**
	 * No data entry is set here, so unlike deduce these requests send no objectivesOrder.
	 */
	private static GJaxbDeduceResponse deduceOn(String spaceName, String clazz) throws Exception {
		GJaxbDeduce deduce = new GJaxbDeduce();
		deduce.setProcessGeneratorInstance(new GJaxbProcessGeneratorInstance());
		deduce.getProcessGeneratorInstance().setClazz(clazz);
		deduce.setCurrentCollaborationName(COLLABORATION);
		deduce.setCurrentKnowledgeSpaceName(spaceName);
		deduce.setData(new GJaxbData());
		return new DeductionClient(address + "gov_deduction").deduce(deduce);
	}

	private static List<GJaxbNode> tasks(GJaxbGenericModel process) {
		// Compares the full QName, and keeps tasks at every depth of the model, not only those
		// under one parent.
		return process.getNode().stream().filter(n -> GenericModelHelper.collab("Task").equals(n.getType())).toList();
	}

	private static String assignedTo(GJaxbNode task) {
		return GenericModelHelper.findProperty("assigned to", task.getProperty()).getValue();
	}

	@Test
	public void theNativeBasicBlocStrategyChainsTheTasksOfTheMostPertinentFunctionInASubTaskOfTheObjective() throws Exception {
		GJaxbDeduceResponse response = deduceOnCampaignSpace("fr.belmerix.gind.workflow.deduction.NativeBasicBlocSatisfactionStrategyDeductionCampaign");
		assertEquals(1, response.getReports().getReport().size());
		GJaxbGenericModel process = response.getReports().getReport().get(0).getResult().getGenericModel();
		// The sub-task is the scope node that is not the process itself; findFirst assumes there
		// is one.
		GJaxbNode subTask = process.getNode().stream().filter(n -> n.getRole().contains("scope") && !n.getRole().contains("process")).findFirst().get();
		assertEquals("Protect the bridge", GenericModelHelper.getName(subTask));
		// the sandbags (the most pertinent) by Bob (the most expert), the bags filled before
		List<GJaxbNode> inSubTask = tasks(process).stream().filter(t -> t.getParentNode() == subTask).toList();
		// Names are sorted so that the order of tasks in the model does not matter.
		assertEquals(List.of("Fill bags", "Lay sandbags"), inSubTask.stream().map(GenericModelHelper::getName).sorted().toList());
		inSubTask.forEach(t -> assertEquals("Bob", assignedTo(t)));
		GJaxbNode fill = inSubTask.stream().filter(t -> "Fill bags".equals(GenericModelHelper.getName(t))).findFirst().get();
		// The edge from Fill bags to Lay sandbags reflects c5, in which f2 needs f4.
		assertTrue(process.getEdge().stream().anyMatch(e -> e.getSource() == fill && "Lay sandbags".equals(GenericModelHelper.getName(e.getTarget()))));
		// 0.8 is the pertinence set on c3 for the function that was chosen.
		assertEquals(0.8, response.getReports().getReport().get(0).getResult().getAnalyticReport().getPertinenceIndice(), 0.001);
	}

	@Test
	public void theNativeBasicBlocCampaignOfAnObjectiveNoFunctionSatisfiesEndsAtOnceInTheDeductionFault() throws Exception {
		// A separate space, "unsatisfied", holds an objective, a risk and an asset but no
		// function, so nothing satisfies o3 and the shared spaces stay untouched.
		CoreGovClient core = new CoreGovClient(address + "gov_core");
		for (GJaxbNode n : new GJaxbNode[] { node("o3", "Objective", "Clear the road"), node("r3", "Risk", "Landslide"), node("a3", "Asset", "Road") }) {
			GJaxbAddNode add = new GJaxbAddNode();
			add.setNode(n);
			add.setSelectedKnowledgeSpace(space("unsatisfied"));
			core.addNode(add);
		}
		addEdge(core, "unsatisfied", "u1", "Concerns", "o3", "r3");
		addEdge(core, "unsatisfied", "u2", "core:Impacts", "r3", "a3");
		// The preemptive timeout runs the call in another thread and fails after two minutes, so a
		// campaign that keeps searching fails the test instead of hanging it.
		assertTimeoutPreemptively(Duration.ofMinutes(2), () -> assertThrows(DeduceFault.class,
				() -> deduceOn("unsatisfied", "fr.belmerix.gind.workflow.deduction.NativeBasicBlocSatisfactionStrategyDeductionCampaign")));
	}

	@Test
	public void aDroolsStrategySavedValidatedAndPublishedRunsItsRules() throws Exception {
		DroolsStrategyRegistry registry = DroolsStrategyRegistry.getInstance();
		DroolsStrategyDefinition requested = new DroolsStrategyDefinition();
		requested.setName("Least pertinent function " + System.nanoTime());
		requested.setDraftVersion(new DroolsStrategyVersion());
		// The package, import and global lines declare what the rule uses; for each candidate fact
		// the rule passes its pertinence to minimizeScoreCandidate, so with f2 at 0.8 and f3 at
		// 0.6 the pump f3 wins.
		requested.getDraftVersion().setRuleSource("package fr.belmerix.gind.workflow.deduction.drools.rules\nimport fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact\n"
				+ "global fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector collector\n"
				+ "rule \"Least pertinent first\" when $c : DroolsFunctionCandidateFact() then collector.minimizeScoreCandidate($c, $c.getPertinence()); end\n");
		DroolsStrategyDefinition saved = registry.saveDraft(requested);
		// The message supplier validates again only when the assertion fails, to show the errors.
		assertTrue(registry.validateDraft(saved.getId()).isValid(), () -> registry.validateDraft(saved.getId()).getErrors().toString());
		// The first publication of a new strategy carries version 1.
		assertEquals(1, registry.publish(saved.getId()).getPublishedVersion().getVersion());
		// two copies under the default name are two new strategies
		String copy = registry.cloneStrategy(saved.getId(), null).getId();
		assertNotEquals(copy, registry.cloneStrategy(saved.getId(), null).getId());

		// run by gov_deduction under its id: the rules chose the pump, and Eve, who alone provides it
		GJaxbDeduceResponse response = deduceOnCampaignSpace(saved.getId());
		GJaxbGenericModel process = response.getReports().getReport().get(0).getResult().getGenericModel();
		assertEquals(List.of("Pump water"), tasks(process).stream().map(GenericModelHelper::getName).toList());
		// Eve is assigned because c9 makes her the only provider of f3.
		assertEquals("Eve", assignedTo(tasks(process).get(0)));
		GJaxbNode processNode = process.getNode().stream().filter(n -> n.getRole().contains("process")).findFirst().get();
		// The process node records the strategy's name under "process deduced by".
		assertTrue(GenericModelHelper.findProperty("process deduced by", processNode.getProperty()).getValue().contains(saved.getName()));
		String message = response.getReports().getReport().get(0).getResult().getAnalyticReport().getReportMessage();
		assertTrue(message.contains("Simulation Results"), message);
	}

	@Test
	public void aDroolsDraftWithAForbiddenCallIsInvalidAndCannotBePublished() throws Exception {
		DroolsStrategyRegistry registry = DroolsStrategyRegistry.getInstance();
		DroolsStrategyDefinition requested = new DroolsStrategyDefinition();
		requested.setName("Exit " + System.nanoTime());
		requested.setDraftVersion(new DroolsStrategyVersion());
		// The consequence of the rule calls System.exit(0), which validation must reject.
		requested.getDraftVersion().setRuleSource("package p\nrule \"r\" when then System.exit(0); end\n");
		DroolsStrategyDefinition saved = registry.saveDraft(requested);
		assertFalse(registry.validateDraft(saved.getId()).isValid());
		// Publishing an invalid draft throws IllegalArgumentException, and the next line checks
		// that no published version was left behind.
		assertThrows(IllegalArgumentException.class, () -> registry.publish(saved.getId()));
		assertNull(registry.find(saved.getId()).getPublishedVersion());
	}

	@Test
	public void aStrategyNoGeneratorHoldsAnswersTheDeductionFault() throws Exception {
		// A class name that no generator holds must come back as the contract's DeduceFault, not
		// as a generic SOAP fault.
		assertThrows(DeduceFault.class, () -> new DeductionClient(address + "gov_deduction").deduce(deduce("unknown.Strategy")));
	}
}
