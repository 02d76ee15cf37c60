/*
 * Starts the "wfe" engine launcher on a free port with its deployer and command web services
 * switched on. It then checks through those services that a package whose model has an unknown
 * extension is refused and leaves nothing deployed, and that stopping an unknown instance faults.
 * The other two tests build processes in memory with ProcessFactory and run them on an Engine with
 * no compilers. One forks two branches over a CLONED variable and checks the merge arithmetic at
 * the join; the other applies XPath assignments between DOM-valued variables. The helpers counting
 * and link supply the node behaviours and wire each transition on both of its nodes.
 */
package fr.belmerix.gind.workflow.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.we.command.GJaxbStop;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.workflow.command.client.ProcessClientCommand;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.EmptyBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathAssignementExpression;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.launcher.WFEngineLauncher;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.we.command.StopFault;
import fr.weltavo.emac.we.deployer.DeployFault;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The engine container as launcher "wfe" starts it, and the engine's walk through a process.
 */
class WorkflowEngineTest {

	@Test
	void deployerRefusesAPackageOfNoKnownExtensionAndCommandsNameOnlyRunningInstances() throws Exception {
		AbstractLauncher.setUseHook(false);
		int port = FreePorts.port();
		File repository = Files.createTempDirectory("wfe").toFile();
		WFEngineLauncher wfe = new WFEngineLauncher();
		// The storage address uses a second free port on which this test starts nothing. Both web
		// services are switched on because the test calls them below.
		wfe.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", "http://localhost:" + FreePorts.port() + "/StorageService",
				"repository", repository.toString(), "activate-deployer-web-service", "true", "activate-command-web-service", "true")));
		try {
			// The zip is written beside the repository directory, not inside it. Putting the port
			// in its name keeps runs on different ports apart.
			File zip = new File(repository.getParentFile(), "unknown-" + port + ".zip");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
				// The single entry sits under a folder named after the package, and its ".xyz"
				// model is what the deploy call below must refuse with a DeployFault.
				out.putNextEntry(new ZipEntry("unknown-" + port + "/model.xyz"));
				out.write("<model/>".getBytes());
				out.closeEntry();
			}
			WorkflowClientDeployer deployer = new WorkflowClientDeployer("http://localhost:" + port + "/WFEngine_deployerService");
			assertThrows(DeployFault.class, () -> deployer.deploy(zip));
			// After the refused deploy, nothing is listed and a lookup by the package's name finds
			// no request.
			assertEquals(0, deployer.listProcesses(new GJaxbListProcesses()).getResult().size());
			GJaxbGetProcess get = new GJaxbGetProcess();
			get.setProcessName(new QName("unknown-" + port));
			assertNull(deployer.getProcess(get).getRequest());

			ProcessClientCommand command = new ProcessClientCommand("http://localhost:" + port + "/WFEngine_commandService");
			GJaxbStop stop = new GJaxbStop();
			// "none" is the id of no running instance, so the stop call must fault.
			stop.setProcessInstanceId("none");
			assertThrows(StopFault.class, () -> command.stop(stop));
		} finally {
			wfe.stop();
		}
	}

	/**
	 * start -> a -> (b | c) -> join -> end: b and c run in two branches, each with its own copy of
	 * the CLONED variable, merged back at the join by the variable's merger.
	 */
	@Test
	void forkedBranchesJoinAndMergeTheirClonedVariable() throws Exception {
		// Synchronized because nodes of both forked branches add their names to it.
		List<String> visited = Collections.synchronizedList(new ArrayList<String>());
		ProcessFactory factory = new ProcessFactory();
		Process process = factory.createProcess("p", null);
		process.setBehaviour(new ScopeBehaviour());
		VariableDefinition count = new VariableDefinition("count", null) {
			@Override
			public Mode getMode() {
				return Mode.CLONED;
			}

			@Override
			public fr.belmerix.gind.workflow.engine.variable.VariableValueMerger getMerger() {
				// The engine passes n on each merge into the parent. The expected 13 at the end
				// depends on this exact formula, so changing it changes that value.
				return (child, childValue, parent, parentValue, n) -> Math.max((Integer) childValue, (Integer) parentValue) + 10 * n;
			}
		};
		process.getBehaviour().addVariableDefinition(count);
		Node start = factory.createNode(process, "start", new EmptyBehaviour());
		Node a = factory.createNode(process, "a", counting(visited));
		Node b = factory.createNode(process, "b", counting(visited));
		Node c = factory.createNode(process, "c", counting(visited));
		Node join = factory.createNode(process, "join", new EmptyBehaviour());
		Node end = factory.createNode(process, "end", counting(visited));
		// A null source makes createTransition's first argument true, marking the entry into
		// start; the null target on the last link marks the exit after end.
		link(factory, process, null, start);
		link(factory, process, start, a);
		link(factory, process, a, b);
		link(factory, process, a, c);
		link(factory, process, b, join);
		link(factory, process, c, join);
		link(factory, process, join, end);
		link(factory, process, end, null);

		// The engine gets an empty configuration and no compilers, because the process is
		// assembled directly rather than compiled.
		Execution execution = new Engine(Map.of(), new fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler[0]).createExecution(process);
		// Must precede the run: counting unboxes the value with "+ 1", so a null count would throw
		// a NullPointerException in the first counting node.
		execution.initializeVariable(count, 0);
		// Runs on the calling thread, so the status and values asserted below are final when it
		// returns.
		execution.runWithoutThread();

		assertEquals(Execution.Status.ENDED, execution.getStatus());
		assertTrue(execution.isProcessCorrectlyEnded());
		// No child executions survive the join once the branches have merged back.
		assertEquals(0, execution.getAllChildExecutionsRecursively().length);
		// Only the first and last positions are checked, because the order in which b and c record
		// is not fixed.
		assertEquals("a", visited.get(0));
		assertEquals("end", visited.get(3));
		assertEquals(4, visited.size());
		// a counts 1 before the fork; b and c each count their copy to 2; merged: max(2, 1) + 0, then
		// max(2, 2) + 10 (second merge); end counts one more
		assertEquals(13, execution.getVariableValue("count").getValue(execution));
	}

	@Test
	void anAssignmentWithAPredicateCopiesAnElementOfAnotherDocument() throws Exception {
		ProcessFactory factory = new ProcessFactory();
		Process process = factory.createProcess("p", null);
		process.setBehaviour(new ScopeBehaviour());
		VariableDefinition a = new VariableDefinition("a", null);
		VariableDefinition b = new VariableDefinition("b", null);
		process.getBehaviour().addVariableDefinition(a);
		process.getBehaviour().addVariableDefinition(b);
		Node n = factory.createNode(process, "n", new EmptyBehaviour());
		Execution execution = new Engine(Map.of(), new fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler[0]).createExecution(process);
		// Both variables hold DOM document elements, and the assignment below works on these
		// elements.
		execution.initializeVariable(a, DOMUtil.getInstance().parse(new ByteArrayInputStream("<a x='1'>v</a>".getBytes())).getDocumentElement());
		execution.initializeVariable(b, DOMUtil.getInstance().parse(new ByteArrayInputStream("<b k='o'>old</b>".getBytes())).getDocumentElement());

		// The predicate matches b's own attribute k='o', so the target is b itself, and a's
		// attribute x and text replace b's content.
		XPathAssignementExpression assign = new XPathAssignementExpression("$b[@k='o'] = $a");
		new XPathExpressionEvaluator().affect(execution, n, assign.getLeft(), assign.getRight());

		Element value = (Element) execution.getVariableValue("b").getValue(execution);
		assertEquals("1", value.getAttribute("x"));
		assertEquals("v", value.getTextContent());

		// a path to a child of a variable copies that child's content, as no number
		execution.initializeVariable(a, DOMUtil.getInstance().parse(new ByteArrayInputStream("<a><c><d>w</d></c></a>".getBytes())).getDocumentElement());
		// a is re-initialized first so the right-hand path selects its child c.
		assign = new XPathAssignementExpression("$b = $a/c");
		new XPathExpressionEvaluator().affect(execution, n, assign.getLeft(), assign.getRight());
		value = (Element) execution.getVariableValue("b").getValue(execution);
		// b's first child is d, not c, which shows that c's children were copied into b rather
		// than c itself.
		assertEquals("d", value.getFirstChild().getNodeName());
		assertEquals("w", value.getTextContent());
	}

	/**
	 * Each node built with it appends its node name to visited, then adds one to "count" as the
	 * executing execution sees it; inside a forked branch that is the branch's own copy.
	 */
	private static AbstractSimpleBehaviour counting(List<String> visited) {
		return new AbstractSimpleBehaviour() {
			@Override
			public void onExecute(Execution execution) throws Exception {
				visited.add(getNode().getName());
				execution.assignVariableValue("count", (Integer) execution.getVariableValue("count").getValue(execution) + 1);
			}
		};
	}

	private static void link(ProcessFactory factory, Process process, Node from, Node to) {
		// String.valueOf turns a null source into the text "null" in the transition's name; the
		// name is only a label here.
		Transition t = factory.createTransition(from == null, process, String.valueOf(from) + "->" + to, from, to);
		// Registers the transition on both of its nodes, skipping a null side, so the entry and
		// exit transitions attach to one node only.
		if (from != null) {
			from.addOutgoingTransitions(t);
		}
		if (to != null) {
			to.addIncomingTransitions(t);
		}
	}
}
