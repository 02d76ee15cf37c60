/*
 * Starts one GovernanceWebService with an embedded Neo4j, whose settings file is written under
 * target with a free bolt port, and creates a uniquely named collaboration that every test uses.
 * The tests then exercise the services published beside the core: the models contract (publish,
 * extract by meta-model, a hand-written SOAP extract, an asynchronous publish whose failure comes
 * back through a callback), the rules service (publish, list, apply by game or by name,
 * unpublish), the merger, and the process-mining merger and improver managers. The node, edge and
 * process helpers put a prefix on every id, so each test uses distinct ids in the one shared
 * database. A few tests call gov.coreGov or the improvers in the same JVM instead of over SOAP.
 */
package fr.belmerix.gind.governance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.merger.GJaxbMerge;
import fr.belmerix.gind.gov.merger.client.MergerClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.process.mining.improver.ProcessImproversManager;
import fr.belmerix.gind.gov.process.mining.improver.gallery.UnlinkedMapleNodeProcess;
import fr.belmerix.gind.gov.process.mining.improver.gallery.WaitNodeProcessImprover;
import fr.belmerix.gind.gov.process.mining.merger.ProcessesMergerManager;
import fr.belmerix.gind.gov.rules.client.RulesGovClient;
import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGames;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbRule;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRules;
import fr.belmerix.gind.impedances.plugin.ImpedancesHelper;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.weltavo.emac.gov.merger.MergeFault;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The services the gov host publishes beside the core (older models contract, rules, merger) and
 * the process-mining plug-ins, on a gov host started on free localhost ports.
 */
public class GovernanceServicesTest {

	/**
	 * The nanoTime suffix makes the collaboration name unique for each run.
	 */
	private static final String COLLABORATION = "services" + System.nanoTime();
	/**
	 * Used both as the type of the task nodes and as the label in the Cypher of each rule.
	 */
	private static final QName TASK = GenericModelHelper.collab("Task");
	private static GovernanceWebService gov = null;
	private static String address = null;

	@BeforeAll
	public static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// Bolt on a free localhost port, HTTP and HTTPS off, authentication off; the file name
		// differs from the one GovernanceWebServiceTest writes, so the two classes do not
		// overwrite each other's settings.
		File conf = new File("target/neo4j-services-test.properties");
		Files.writeString(conf.toPath(), "server.bolt.enabled=true\nserver.bolt.listen_address=localhost:" + FreePorts.port()
				+ "\nserver.http.enabled=false\nserver.https.enabled=false\ndbms.security.auth_enabled=false\n");
		int port = FreePorts.port();
		// An Object map, so port goes in as an Integer while the Neo4j flags are strings.
		Map<String, Object> context = new HashMap<>();
		context.put("host", "localhost");
		context.put("port", port);
		context.put("neo4j-database-embedded", "true");
		context.put("neo4j-config", conf.getPath());
		gov = new GovernanceWebService();
		gov.start(context);
		// Ends with a slash, so each service name is appended directly, as in address +
		// "gov_models".
		address = "http://localhost:" + port + "/";
		// Every later request names this collaboration, so it is created before any test runs; the
		// id is null here, unlike the model nodes.
		GJaxbAddCollaboration addCollaboration = new GJaxbAddCollaboration();
		addCollaboration.setNode(node(null, null, COLLABORATION));
		new SystemGovClient(address + "gov_collaborations").addCollaboration(addCollaboration);
	}

	@AfterAll
	public static void stop() throws Exception {
		if (gov != null) {
			gov.stop();
		}
	}

	/**
	 * The name goes into a "name" property and each extra argument becomes a role, such as
	 * startEvent or task.
	 */
	private static GJaxbNode node(String id, QName type, String name, String... roles) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(type);
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		node.getRole().addAll(List.of(roles));
		return node;
	}

	/**
	 * Every edge is a Sequence_Flow that holds the full source and target node objects, not just
	 * their ids.
	 */
	private static GJaxbEdge edge(String id, GJaxbNode source, GJaxbNode target) {
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(id);
		edge.setType(GenericModelHelper.collab("Sequence_Flow"));
		edge.setSource(source);
		edge.setTarget(target);
		return edge;
	}

	/** start -> task -> end, the ids prefixed. */
	private static GJaxbGenericModel process(String prefix) {
		GJaxbGenericModel process = new GJaxbGenericModel();
		GJaxbNode start = node(prefix + "start", GenericModelHelper.collab("Start_Event"), prefix + " start", "startEvent");
		GJaxbNode task = node(prefix + "task", TASK, prefix + " task", "task");
		GJaxbNode end = node(prefix + "end", GenericModelHelper.collab("End_Event"), prefix + " end", "endEvent");
		process.getNode().addAll(List.of(start, task, end));
		process.getEdge().addAll(List.of(edge(prefix + "e1", start, task), edge(prefix + "e2", task, end)));
		return process;
	}

	/**
	 * A set, so the order of the answer does not matter and repeated ids collapse into one.
	 */
	private static Set<String> ids(List<GJaxbNode> nodes) {
		return nodes.stream().map(GJaxbNode::getId).collect(Collectors.toSet());
	}

	@Test
	public void aModelPublishedThroughTheOlderContractIsExtractedBackByTheConceptsOfItsMetaModel() throws Exception {
		ModelsGovClient models = new ModelsGovClient(address + "gov_models");
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName("models");
		GJaxbPublishModel publish = new GJaxbPublishModel();
		publish.setGenericModel(process("m"));
		publish.setSelectedKnowledgeSpace(space);
		// Publishing answers one id per node: the start, task and end of process m give 3.
		assertEquals(3, models.publishModel(publish).getNodesId().getId().size());
		// Process o goes into another space of the same collaboration, so the extracts below must
		// not return any of its nodes.
		GJaxbSelectedKnowledgeSpace other = new GJaxbSelectedKnowledgeSpace();
		other.setCollaborationName(COLLABORATION);
		other.setKnowledgeName("others");
		publish.setGenericModel(process("o"));
		publish.setSelectedKnowledgeSpace(other);
		models.publishModel(publish);

		// only the tasks and end events the meta-model names, with the edge between them
		GJaxbEffectiveMetaModel metaModel = new GJaxbEffectiveMetaModel();
		for (QName type : List.of(TASK, GenericModelHelper.collab("End_Event"))) {
			fr.belmerix.gind.modeler.metamodel.GJaxbNode concept = new fr.belmerix.gind.modeler.metamodel.GJaxbNode();
			concept.setType(type);
			metaModel.getNode().add(concept);
		}
		GJaxbExtractModel extract = new GJaxbExtractModel();
		extract.setEffectiveMetaModel(metaModel);
		extract.setSelectedKnowledgeSpace(space);
		GJaxbGenericModel extracted = models.extractModel(extract).getGenericModel();
		// From process m, mstart is dropped because Start_Event is not in the meta-model; mtask
		// and mend stay, and of the edges only me2 (task to end) remains, since me1 starts at the
		// dropped node.
		assertEquals(Set.of("mtask", "mend"), ids(extracted.getNode()));
		assertEquals(List.of("me2"), extracted.getEdge().stream().map(GJaxbEdge::getId).collect(Collectors.toList()));

		// the same extract written as the published WSDL declares it: the children in the contract's namespace
		String body = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><w:extractModel xmlns:w=\"http://www.emac.weltavo.fr/gov/models_gov/\" xmlns:g=\"http://www.gind.belmerix.fr/gov/models_gov/\"><w:authInfo>a</w:authInfo>"
				+ XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(metaModel).getDocumentElement()) + "<w:selectedKnowledgeSpace><g:collaborationName>" + COLLABORATION
				+ "</g:collaborationName><g:knowledgeName>models</g:knowledgeName></w:selectedKnowledgeSpace></w:extractModel></s:Body></s:Envelope>";
		// Sent as plain HTTP with the SOAPAction header, so the hand-built envelope above reaches
		// the service without going through the generated client.
		String answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(address + "gov_models")).header("Content-Type", "text/xml")
				.header("SOAPAction", "http://www.emac.weltavo.fr/gov/models_gov/extractModel").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
		// A plain text check on the raw answer: the task of m must be there and the task of o,
		// from the other space, must not.
		assertTrue(answer.contains("mtask") && !answer.contains("otask"), answer);
	}

	@Test
	public void anAsynchronousPublishThatFailsAnswersItsCallbackWithTheError() throws Exception {
		// Filled by the HTTP handler thread and read by the test thread, hence a blocking queue.
		BlockingQueue<String> callbacks = new LinkedBlockingQueue<String>();
		int port = FreePorts.port();
		StaticJettyServer.getInstance().addConnector(port);
		HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// Records each request body and answers 200 with an empty SOAP envelope, so the sender
		// gets a well-formed reply.
		receiver.createContext("/callback", exchange -> {
			callbacks.add(new String(exchange.getRequestBody().readAllBytes()));
			byte[] answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body/></s:Envelope>".getBytes();
			exchange.getResponseHeaders().add("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		StaticJettyServer.getInstance().bindContextsToPort(port);
		try {
			// an edge between two nodes that the model does not hold
			GJaxbGenericModel model = new GJaxbGenericModel();
			model.getEdge().add(edge("lost", node("lostSource", TASK, "x"), node("lostTarget", TASK, "y")));
			GJaxbPublishASyncModel publish = new GJaxbPublishASyncModel();
			publish.setPublishSyncModel(new GJaxbPublishSyncModel());
			publish.getPublishSyncModel().setGenericModel(model);
			publish.setCallbackAddress("http://localhost:" + port + "/callback");
			// The topic id is what the test looks for in the callback body to tell this publish's
			// error apart.
			publish.setRequestTopicId("lostEdge");
			new ModelsGovClient(address + "GovModels").publishASyncModel(publish);
			// Waits up to 20 s for the callback; on timeout it is null, and the assertion fails
			// with null as its message.
			String callback = callbacks.poll(20, TimeUnit.SECONDS);
			assertTrue(callback != null && callback.contains("sendCallbackError") && callback.contains("lostEdge"), callback);
		} finally {
			// Runs even when the assertion fails, so the context and the connector on this port
			// are always removed.
			receiver.removeContext("/callback");
			StaticJettyServer.getInstance().removeConnector(port);
		}
	}

	@Test
	public void rulesArePublishedListedAndAppliedByGameInTheirOrderOrByName() throws Exception {
		fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace coreSpace = new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace();
		coreSpace.setCollaborationName(COLLABORATION);
		coreSpace.setKnowledgeName("rules");
		CoreGovClient core = new CoreGovClient(address + "gov_core");
		// The rules below select nodes by the first letter of modelNodeId, so a1, b1 and c1 each
		// match exactly one prefix.
		for (String id : List.of("a1", "b1", "c1")) {
			fr.belmerix.gind.gov.core_gov.GJaxbAddNode add = new fr.belmerix.gind.gov.core_gov.GJaxbAddNode();
			add.setNode(node(id, TASK, id));
			add.setSelectedKnowledgeSpace(coreSpace);
			core.addNode(add);
		}
		// The rules contract has its own knowledge-space type; it names the same collaboration and
		// space as coreSpace above.
		fr.belmerix.gind.gov.rules_gov.GJaxbSelectedKnowledgeSpace space = new fr.belmerix.gind.gov.rules_gov.GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName("rules");
		GJaxbPublishRules publish = new GJaxbPublishRules();
		publish.setSelectedKnowledgeSpace(space);
		// Published with order 2 before order 1; rule() puts both in the game "letters".
		publish.getRule().add(rule("takeB", 2, "b"));
		publish.getRule().add(rule("takeA", 1, "a"));
		RulesGovClient rules = new RulesGovClient(address + "gov_rules");
		// One id comes back for each published rule.
		assertEquals(2, rules.publishRules(publish).getRulesId().getId().size());

		assertTrue(rules.getRules(new GJaxbGetRules()).getRule().stream().map(GJaxbRule::getName).collect(Collectors.toSet()).containsAll(Set.of("takeA", "takeB")));
		// "letters" comes from rule(), which adds that game to every rule it builds.
		assertTrue(rules.getRulesGames(new GJaxbGetRulesGames()).getRuleGames().contains("letters"));

		GJaxbApply byGame = new GJaxbApply();
		byGame.setSelectedKnowledgeSpace(space);
		byGame.setRulesGameName("letters");
		// Applying the game runs takeA and takeB, which gives a1 and b1 but not c1.
		assertEquals(Set.of("a1", "b1"), ids(rules.apply(byGame).getGenericModel().getNode()));
		GJaxbApply byName = new GJaxbApply();
		byName.setSelectedKnowledgeSpace(space);
		// Order 0 and the null prefix only fill in this request; the answer b1 can only come from
		// the published takeB, because this object's own query would look for the prefix null.
		byName.setRule(rule("takeB", 0, null));
		assertEquals(Set.of("b1"), ids(rules.apply(byName).getGenericModel().getNode()));

		// two rules of a game with the same order are both applied
		publish.getRule().clear();
		// Both rules have order 3, and their only game is changed from "letters" to "ties" by
		// replacing the first entry that rule() added.
		for (GJaxbRule tie : List.of(rule("takeC", 3, "c"), rule("takeAToo", 3, "a"))) {
			tie.getRulesGameName().set(0, "ties");
			publish.getRule().add(tie);
		}
		// The first id is used below as the id of takeC, the first rule published here.
		List<String> tieIds = rules.publishRules(publish).getRulesId().getId();
		byGame.setRulesGameName("ties");
		// Both tied rules run: takeC gives c1 and takeAToo gives a1.
		assertEquals(Set.of("a1", "c1"), ids(rules.apply(byGame).getGenericModel().getNode()));
		// a rule unpublished without its games is removed
		GJaxbUnpublishRules unpublish = new GJaxbUnpublishRules();
		unpublish.setSelectedKnowledgeSpace(space);
		unpublish.getRule().add(rule("takeC", 3, "c"));
		unpublish.getRule().get(0).setId(tieIds.get(0));
		// The games are cleared after the id is set, so the request names the rule but none of its
		// games.
		unpublish.getRule().get(0).getRulesGameName().clear();
		rules.unpublishRules(unpublish);
		// After the unpublish, no listed rule is named takeC.
		assertFalse(rules.getRules(new GJaxbGetRules()).getRule().stream().anyMatch(r -> r.getName().equals("takeC")));
	}

	@Test
	public void anEdgeUpdatedWithCreateIfNotExistIsCreatedBetweenItsNodes() throws Exception {
		fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace space = new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName(COLLABORATION);
		space.setKnowledgeName("edges");
		List<GJaxbNode> nodes = List.of(node("u1", TASK, "u1"), node("u2", TASK, "u2"));
		for (GJaxbNode node : nodes) {
			fr.belmerix.gind.gov.core_gov.GJaxbAddNode add = new fr.belmerix.gind.gov.core_gov.GJaxbAddNode();
			add.setNode(node);
			add.setSelectedKnowledgeSpace(space);
			// Called on the core object in the same JVM, with no SOAP round trip.
			gov.coreGov.addNode(add);
		}
		// called in the same JVM, as the services beside the core do: the edge keeps its nodes
		fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge update = new fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge();
		update.setEdge(edge("u1u2", nodes.get(0), nodes.get(1)));
		// No edge u1u2 exists yet; with this flag set, the update creates it.
		update.setCreateIfNotExist(true);
		update.setSelectedKnowledgeSpace(space);
		gov.coreGov.updateEdge(update);
		fr.belmerix.gind.gov.core_gov.GJaxbGetEdge get = new fr.belmerix.gind.gov.core_gov.GJaxbGetEdge();
		get.setId("u1u2");
		get.setSelectedKnowledgeSpace(space);
		// The edge read back still points at u2, so the target node given in the update was kept.
		assertEquals("u2", gov.coreGov.getEdge(get).getEdge().getTarget().getId());
	}

	/**
	 * The Cypher labels the node with the task type plus the ${collaboration} and
	 * ${knowledgeSpace} tokens, and keeps nodes whose modelNodeId starts with prefix; for example,
	 * prefix "b" matches b1. Every rule starts in the game "letters".
	 */
	private static GJaxbRule rule(String name, int order, String prefix) {
		GJaxbRule rule = new GJaxbRule();
		rule.setName(name);
		rule.setOrder(order);
		rule.setDescription("the tasks starting with " + prefix);
		rule.setRule("match (n:`" + TASK + "`:`${collaboration}`:`${knowledgeSpace}`) where n.modelNodeId starts with '" + prefix + "' return n");
		rule.getRulesGameName().add("letters");
		return rule;
	}

	@Test
	public void twoProcessesMergedThroughGovMergerShareOneStartAndOneEndEvent() throws Exception {
		// Two start-task-end processes, p and q, are merged by the merger named "Default Merger".
		GJaxbMerge merge = new GJaxbMerge();
		merge.setMethod("Default Merger");
		merge.getGenericModel().addAll(List.of(process("p"), process("q")));
		merge.setCurrentCollaborationName(COLLABORATION);
		merge.setCurrentKnowledgeSpaceName("merger");
		MergerClient merger = new MergerClient(address + "gov_merger");
		// Only the result of the first report is checked.
		GJaxbGenericModel merged = merger.merge(merge).getReports().getReport().get(0).getResult().getGenericModel();

		// get() throws if the merged model has no node with this role, which ends the test.
		GJaxbNode start = merged.getNode().stream().filter(n -> n.getRole().contains("startEvent")).findFirst().get();
		GJaxbNode end = merged.getNode().stream().filter(n -> n.getRole().contains("endEvent")).findFirst().get();
		// Four nodes: ptask, qtask, and a single start and a single end, each in place of the two
		// that the processes brought.
		assertEquals(Set.of(start.getId(), "ptask", "qtask", end.getId()), ids(merged.getNode()));
		// The single start now leads to both tasks, and the next line checks that both tasks lead
		// to the single end.
		assertEquals(Set.of("ptask", "qtask"), merged.getEdge().stream().filter(e -> e.getSource().getId().equals(start.getId())).map(e -> e.getTarget().getId()).collect(Collectors.toSet()));
		assertEquals(Set.of("ptask", "qtask"), merged.getEdge().stream().filter(e -> e.getTarget().getId().equals(end.getId())).map(e -> e.getSource().getId()).collect(Collectors.toSet()));

		// The same request with an unknown method name must answer MergeFault.
		merge.setMethod("no such merger");
		assertThrows(MergeFault.class, () -> merger.merge(merge));
	}

	@Test
	public void eachMiningPlugInIsFoundAndRunOnASmallProcess() throws Exception {
		CoreGovClient core = new CoreGovClient(address + "gov_core");
		// Built with null as the first argument and the SOAP core client; the map keys are the
		// display names, and the test expects exactly three.
		ProcessesMergerManager mergers = new ProcessesMergerManager(null, core);
		assertEquals(Set.of("Default Merger", "Flexible Heuristic Mining Algorithm (Dependency Measure)", "Stable Heuristic Mining Algorithm (Dependency Measure)"),
				mergers.getMergers().keySet());
		// Merging one process keeps its task node.
		GJaxbGenericModel merged = mergers.merge(List.of(process("x")), "Default Merger", COLLABORATION, "mining");
		assertTrue(ids(merged.getNode()).contains("xtask"));

		ProcessImproversManager improvers = new ProcessImproversManager(null, core);
		// Exactly these four improvers are expected to be found.
		assertEquals(Set.of("Feed Risks", "move nodes improver", "wait nodes improver", "maple unlinked nodes"), improvers.getImprovers().keySet());
		// no danger nor adjustment task in the knowledge space: nothing to improve
		GJaxbGenericModel process = process("y");
		// assertSame: the very same object must come back, not an equal copy.
		assertSame(process, improvers.improveOnlyWithSelectImprovers(process, List.of("Feed Risks"), null, COLLABORATION, "mining"));
		// two isolated tasks and no start event: the unlinked cartridge applies, places nothing, and the loop ends
		GJaxbGenericModel isolated = new GJaxbGenericModel();
		isolated.getNode().addAll(List.of(node("i1", TASK, "i1", "task"), node("i2", TASK, "i2", "task")));
		// assertTimeoutPreemptively runs the call on another thread and fails after 30 s, so a
		// loop that never ends fails the test instead of blocking the build.
		GJaxbGenericModel unlinked = assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> improvers.improveOnlyWithSelectImprovers(isolated, List.of("maple unlinked nodes"), null, COLLABORATION, "mining"));
		// No edge was added between the two isolated tasks.
		assertEquals(0, unlinked.getEdge().size());
	}

	@Test
	public void aWaitAfterATaskWithAFractionalDurationStartsAtItsEnd() throws Exception {
		// Used directly, with no service and no core client.
		WaitNodeProcessImprover waits = new WaitNodeProcessImprover();
		// 1.5 hours from 10:00 ends at 11:30, a quarter of an hour before the next start
		GJaxbProperty hours = GenericModelHelper.createProperty("duration", ImpedancesHelper.createPreciseImpedanceValue("1.5", "TIME", "Hours").toString());
		// The answer is in minutes, as a double: 11:45 − 11:30 = 15.
		assertEquals(15d, waits.computeWaitDuration("2024-01-01T10:00:00", hours, "2024-01-01T11:45:00"));
		assertTrue(waits.isWaiting("2024-01-01T10:00:00", hours, "2024-01-01T11:45:00"));
		// 30.5 minutes end at 10:30:30, more than a minute before 10:32
		GJaxbProperty minutes = GenericModelHelper.createProperty("duration", ImpedancesHelper.createPreciseImpedanceValue("30.5", "TIME", "Minutes").toString());
		// The gap is 10:32:00 − 10:30:30 = 90 s.
		assertTrue(waits.isWaiting("2024-01-01T10:00:00", minutes, "2024-01-01T10:32:00"));
	}

	@Test
	public void anUnlinkedTaskIsOfferedToAProcessWithALoop() throws Exception {
		// start -> a -> b -> a, all of one eui; the unlinked task starts after both
		GJaxbGenericModel process = new GJaxbGenericModel();
		GJaxbNode start = node("lstart", GenericModelHelper.collab("Start_Event"), "start", "startEvent");
		GJaxbNode a = node("la", TASK, "a", "task");
		GJaxbNode b = node("lb", TASK, "b", "task");
		GJaxbNode late = node("llate", TASK, "late", "task");
		// Starts at "09" and goes up by one per node: start 09:00, a 10:00, b 11:00, late 12:00;
		// parseInt drops the leading zero before the increment.
		String hour = "09";
		for (GJaxbNode n : List.of(start, a, b, late)) {
			n.getProperty().add(GenericModelHelper.createProperty("eui", "1"));
			n.getProperty().add(GenericModelHelper.createProperty("start", "2024-01-01T" + hour + ":00:00"));
			hour = String.valueOf(Integer.parseInt(hour) + 1);
		}
		process.getNode().addAll(List.of(start, a, b, late));
		// Edge l3 from b back to a closes the loop; late has no edge at all.
		process.getEdge().addAll(List.of(edge("l1", start, a), edge("l2", a, b), edge("l3", b, a)));
		// Run with no core client set; the process still has its four nodes afterwards, so none
		// was removed or duplicated.
		assertEquals(4, new UnlinkedMapleNodeProcess().improve(process, null, COLLABORATION, "mining").getNode().size());
	}

	@Test
	public void checkingAOneNodeProcessForUnlinkedTasksLeavesItUnchanged() throws Exception {
		UnlinkedMapleNodeProcess improver = new UnlinkedMapleNodeProcess();
		// Unlike the test above, this improver gets a SOAP core client.
		improver.setCore(new CoreGovClient(address + "gov_core"));
		GJaxbGenericModel process = new GJaxbGenericModel();
		GJaxbNode start = node("onlystart", GenericModelHelper.collab("Start_Event"), "start", "startEvent");
		process.getNode().add(start);
		// The return value is ignored; only the effect on the model passed in is checked.
		improver.couldBeImproved(process, null, COLLABORATION, "mining");
		// List equality compares the elements, so the single start node must still be the only
		// node.
		assertEquals(List.of(start), process.getNode());
	}
}
