/*
 * Deploys workflow models to a WFEngineLauncher and runs them over SOAP, checking the durations,
 * costs, impedances and start dates that the process plug-ins compute. Each test gets a fresh
 * engine on a free port with its own temporary repository. zip() packs a folder of test resources,
 * deployer.deploy returns the endpoint address, and runSync sends a marshalled request there and
 * extracts the payload. Three request families are used: the ProRiskProcess runSync with a JSON
 * answer for the prk folders, the DefaultProcess runSync with metrics for proc, and its data
 * variant with impedances for prio.
 */
package fr.belmerix.gind.workflow.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.workflow.engine.launcher.WFEngineLauncher;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The process plug-ins as launcher "wfe" runs them: a model zipped, deployed through the deployer
 * client, run over SOAP at its endpoint.
 */
class ProcessPluginsTest {

	/**
	 * Per-test state, replaced by startEngine before every test.
	 */
	private WFEngineLauncher wfe = null;
	private File repository = null;
	private WorkflowClientDeployer deployer = null;

	@BeforeEach
	void startEngine() throws Exception {
		AbstractLauncher.setUseHook(false);
		int port = FreePorts.port();
		repository = Files.createTempDirectory("wfe").toFile();
		wfe = new WFEngineLauncher();
		// No storage service is started at the storage address given. The deployer and command web
		// services are switched on because the tests deploy through the deployer and one test
		// stops the command service.
		wfe.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", "http://localhost:" + FreePorts.port() + "/StorageService",
				"repository", repository.toString(), "activate-deployer-web-service", "true", "activate-command-web-service", "true")));
		// The deployer endpoint is at the engine's port under the WFEngine_deployerService path.
		deployer = new WorkflowClientDeployer("http://localhost:" + port + "/WFEngine_deployerService");
	}

	@AfterEach
	void stopEngine() throws Exception {
		// Stopped after every test, so the next engine starts clean on a new port and a new
		// repository.
		wfe.stop();
	}

	/**
	 * The files of a test folder zipped under a directory of the same name.
	 */
	private File zip(String folder) throws Exception {
		// The zip is written next to the repository, not inside it. nanoTime keeps a second zip of
		// the same folder from overwriting the first.
		File zip = new File(repository.getParentFile(), folder + "-" + System.nanoTime() + ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Only the files directly in the folder are packed. Each goes under "folder/", so the
			// archive has one top-level directory named after the folder.
			for (File f : new File("src/test/resources/workflow/" + folder).listFiles()) {
				out.putNextEntry(new ZipEntry(folder + "/" + f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
				out.closeEntry();
			}
		}
		return zip;
	}

	/**
	 * Sends the marshalled request to the deployed endpoint with the given SOAP action and returns
	 * the body payload. A fault raised by the process reaches the caller as SOAPFaultException.
	 */
	private static Document runSync(GJaxbDeployResult deployed, fr.belmerix.gind.marshaller.AbstractJaxbObject request, String soapAction) throws Exception {
		Document answer = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), deployed.getEndpointAddress(), soapAction);
		return SOAPHandler.extractPayload(answer);
	}

	/**
	 * prepare (2 days), then check (3) beside order (5): the duration is that of the longest branch,
	 * from the project's begin date.
	 */
	@Test
	void prkDurationIsTheLongestBranch() throws Exception {
		GJaxbDeployResult deployed = deployer.deploy(zip("prk"));
		fr.weltavo.emac.proriskprocess.GJaxbRunSync request = new fr.weltavo.emac.proriskprocess.GJaxbRunSync();
		// Only the duration is requested here, so the plan needs no categories.
		request.getParameter().add(ParametersUtil.createParameter("calculateDuration", true));
		Document answer = runSync(deployed, request, "http://www.emac.weltavo.fr/ProRiskProcess/runSync");

		// The results come as a JSON string in jsonResponse, not as typed fields.
		JSONObject json = new JSONObject(XMLJAXBContext.getInstance().unmarshallDocument(answer, fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse.class).getJsonResponse());
		// 7 = 2 for prepare plus 5 for order; order's branch is longer than check's 3.
		assertEquals(7.0, json.getDouble("duration"));
		assertEquals("2024-03-04", json.getString("startDate"));
		// The end date is the start date plus the 7 days of duration.
		assertEquals("2024-03-11", json.getString("endDate"));
		// The path holds the two tasks of the longest branch.
		assertEquals(2, json.getJSONArray("currentPath").length());

		// the cost needs each task's category, which this plan has not: the run fails and its caller
		// gets the failure
		request.getParameter().add(ParametersUtil.createParameter("calculateCost", true));
		// The same request object is reused with both flags now set; the fault comes out of the
		// call inside runSync.
		assertThrows(SOAPFaultException.class, () -> runSync(deployed, request, "http://www.emac.weltavo.fr/ProRiskProcess/runSync"));
	}

	/**
	 * The cost alone of prepare (cost 10) then check (cost 5), both at a fixed rate, is their sum.
	 */
	@Test
	void prkCostAloneOfFixedRateTasks() throws Exception {
		fr.weltavo.emac.proriskprocess.GJaxbRunSync request = new fr.weltavo.emac.proriskprocess.GJaxbRunSync();
		request.getParameter().add(ParametersUtil.createParameter("calculateCost", true));
		Document answer = runSync(deployer.deploy(zip("prk-rate")), request, "http://www.emac.weltavo.fr/ProRiskProcess/runSync");
		JSONObject json = new JSONObject(XMLJAXBContext.getInstance().unmarshallDocument(answer, fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse.class).getJsonResponse());
		// 15 = 10 + 5, with no duration computed.
		assertEquals(15.0, json.getDouble("cost"));
	}

	/**
	 * Stopping one service of the container, its command service, leaves the deployed process
	 * answering at its endpoint.
	 */
	@Test
	void aDeployedProcessStillAnswersOnceTheCommandServiceIsStopped() throws Exception {
		GJaxbDeployResult deployed = deployer.deploy(zip("prk-rate"));
		// The container is looked up in the in-process registry, which works because the engine
		// runs in the test's JVM.
		WSContainer container = LocalRegistry.getInstance().findWS(WSContainer.class);
		// Only the container's commander is stopped; the deployed process endpoint stays up.
		container.stop(container.getCommander());
		fr.weltavo.emac.proriskprocess.GJaxbRunSync request = new fr.weltavo.emac.proriskprocess.GJaxbRunSync();
		request.getParameter().add(ParametersUtil.createParameter("calculateCost", true));
		Document answer = runSync(deployed, request, "http://www.emac.weltavo.fr/ProRiskProcess/runSync");
		assertEquals(15.0, new JSONObject(XMLJAXBContext.getInstance().unmarshallDocument(answer, fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse.class).getJsonResponse()).getDouble("cost"));
	}

	/**
	 * A simulation of prepare (2, cost 10) then deliver (3, cost 5 + fixed cost 1) answers their
	 * summed duration and cost; the process is listed while deployed, gone once undeployed.
	 */
	@Test
	void procSimulationAnswersItsMetrics() throws Exception {
		GJaxbDeployResult deployed = deployer.deploy(zip("proc"));
		// Exactly one process is listed because each test has a fresh engine and repository.
		assertEquals(1, deployer.listProcesses(new GJaxbListProcesses()).getResult().size());

		GJaxbRunSync request = new GJaxbRunSync();
		// A SIMULATION run needs an InputData, even an empty one.
		request.setExecutionType(GJaxbExecType.SIMULATION);
		request.setInputData(new GJaxbRunSync.InputData());
		// The proc ParametersUtil comes from a different package than the prk one, to match this
		// request type.
		request.getParameter().add(fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil.createParameter("calculateDuration", true));
		request.getParameter().add(fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil.createParameter("calculateCost", true));
		GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(
				runSync(deployed, request, "http://www.emac.weltavo.fr/DefaultProcess/runSync"), GJaxbRunSyncResponse.class);

		// toMap throws on a repeated metric name, so each metric must appear only once.
		Map<String, String> metrics = response.getMetric().stream().collect(Collectors.toMap(GJaxbMetric::getName, GJaxbMetric::getValue));
		// 5 = 2 + 3 for prepare then deliver; the cost below is 16 = 10 + 5 + 1.
		assertEquals(5.0, Double.parseDouble(metrics.get("duration")));
		assertEquals(16.0, Double.parseDouble(metrics.get("cost")));
		// The longest path starts with prepare, the first task of the sequence.
		assertEquals("prepare", response.getDetails().getLongestPath().getTaskReference().get(0).getTaskName());

		deployer.undeploy(deployed);
		// After undeploy, the list is empty again.
		assertTrue(deployer.listProcesses(new GJaxbListProcesses()).getResult().isEmpty());
	}

	/**
	 * Deploys the folder on every call and asks for both the duration and the cost.
	 */
	private GJaxbRunSyncResponse simulateProc(String folder) throws Exception {
		GJaxbRunSync request = new GJaxbRunSync();
		request.setExecutionType(GJaxbExecType.SIMULATION);
		request.setInputData(new GJaxbRunSync.InputData());
		request.getParameter().add(fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil.createParameter("calculateDuration", true));
		request.getParameter().add(fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil.createParameter("calculateCost", true));
		return XMLJAXBContext.getInstance().unmarshallDocument(
				runSync(deployer.deploy(zip(folder)), request, "http://www.emac.weltavo.fr/DefaultProcess/runSync"), GJaxbRunSyncResponse.class);
	}

	/**
	 * A task with neither a human nor a mediation role (a computer task) is compiled and simulated
	 * like the others.
	 */
	@Test
	void procSimulationCountsAComputerTask() throws Exception {
		// The computer task is counted the same way, giving the same 5 and 16 as the proc test.
		Map<String, String> metrics = simulateProc("proc-computer").getMetric().stream().collect(Collectors.toMap(GJaxbMetric::getName, GJaxbMetric::getValue));
		assertEquals(5.0, Double.parseDouble(metrics.get("duration")));
		assertEquals(16.0, Double.parseDouble(metrics.get("cost")));
	}

	/**
	 * The project's begin date given without a time of day is the simulation's start date.
	 */
	@Test
	void procSimulationStartsAtTheProjectBeginDate() throws Exception {
		javax.xml.datatype.XMLGregorianCalendar start = simulateProc("proc-dated").getDetails().getStartDate();
		// Only year, month and day are compared, so any time of day or timezone in the answer does
		// not affect the check.
		assertEquals("2024-03-04", String.format("%d-%02d-%02d", start.getYear(), start.getMonth(), start.getDay()));
	}

	/**
	 * A calculation of pick (30, cost 10) then ship (45, cost 5) answers the process's selected
	 * impedances, each counted once.
	 */
	@Test
	void prioCalculationAnswersTheSelectedImpedance() throws Exception {
		GJaxbDeployResult deployed = deployer.deploy(zip("prio"));
		fr.weltavo.emac.defaultprocess.data.GJaxbRunSync request = new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync();
		// CALCULATION, not SIMULATION; the impedances are read from the same result structure.
		request.setExecutionType(fr.weltavo.emac.defaultprocess.data.GJaxbExecType.CALCULATION);
		request.setInputData(new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync.InputData());
		// selectedImpedances is a JSON array of objects, each naming one impedance to compute.
		request.getParameter().add(fr.belmerix.gind.workflow.engine.message.ParametersUtil.createParameter("selectedImpedances", "[{\"name\":\"duration\"},{\"name\":\"cost\"}]"));
		fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(
				runSync(deployed, request, "http://www.emac.weltavo.fr/DefaultProcess/runSync"), fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse.class);

		// Map equality below also rules out any extra impedance name; a repeated name would keep
		// only its last value here.
		java.util.Map<String, Double> impedances = new java.util.HashMap<String, Double>();
		for (fr.weltavo.emac.defaultprocess.data.GJaxbImpedance impedance : response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance()) {
			impedances.put(impedance.getModel().getName(), Double.parseDouble(impedance.getModel().getValue()));
		}
		// 75 = 30 + 45 and 15 = 10 + 5.
		assertEquals(java.util.Map.of("duration", 75.0, "cost", 15.0), impedances);
	}

	/**
	 * A calculation of a process holding a task with neither a human nor a mediation role starts at
	 * the project's begin date given without a time of day.
	 */
	@Test
	void prioCalculationStartsAtTheProjectBeginDate() throws Exception {
		fr.weltavo.emac.defaultprocess.data.GJaxbRunSync request = new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync();
		request.setExecutionType(fr.weltavo.emac.defaultprocess.data.GJaxbExecType.CALCULATION);
		request.setInputData(new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync.InputData());
		// Only the duration is selected, since only the start date is checked.
		request.getParameter().add(fr.belmerix.gind.workflow.engine.message.ParametersUtil.createParameter("selectedImpedances", "[{\"name\":\"duration\"}]"));
		javax.xml.datatype.XMLGregorianCalendar start = XMLJAXBContext.getInstance().unmarshallDocument(runSync(deployer.deploy(zip("prio-dated")), request,
				"http://www.emac.weltavo.fr/DefaultProcess/runSync"), fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse.class).getSimulationResults().getStartDate();
		assertEquals("2024-03-04", String.format("%d-%02d-%02d", start.getYear(), start.getMonth(), start.getDay()));
	}

	/**
	 * Same request as the calculation test but with SIMULATION, deploying a new copy of the folder
	 * on every call.
	 */
	private fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse simulatePrio(String folder) throws Exception {
		GJaxbDeployResult deployed = deployer.deploy(zip(folder));
		fr.weltavo.emac.defaultprocess.data.GJaxbRunSync request = new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync();
		request.setExecutionType(fr.weltavo.emac.defaultprocess.data.GJaxbExecType.SIMULATION);
		request.setInputData(new fr.weltavo.emac.defaultprocess.data.GJaxbRunSync.InputData());
		request.getParameter().add(fr.belmerix.gind.workflow.engine.message.ParametersUtil.createParameter("selectedImpedances", "[{\"name\":\"duration\"},{\"name\":\"cost\"}]"));
		return XMLJAXBContext.getInstance().unmarshallDocument(
				runSync(deployed, request, "http://www.emac.weltavo.fr/DefaultProcess/runSync"), fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse.class);
	}

	/**
	 * toMap throws IllegalStateException if an impedance name repeats, so each impedance must
	 * appear once.
	 */
	private static Map<String, Double> impedances(fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse response) {
		return response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().stream()
				.collect(Collectors.toMap(i -> i.getModel().getName(), i -> Double.parseDouble(i.getModel().getValue())));
	}

	/**
	 * A simulation of the same process answers the duration (30 + 45) and the cost (10 + 5) that
	 * the impedance plug-ins compute.
	 */
	@Test
	void prioSimulationAnswersTheImpedancesOfThePlugins() throws Exception {
		assertEquals(Map.of("duration", 75.0, "cost", 15.0), impedances(simulatePrio("prio")));
	}

	/**
	 * {bake (40) | glaze (15)} then box (6): the duration and the longest path are those of the
	 * longest branch, the cost that of every task.
	 */
	@Test
	void prioSimulationOfParallelBranchesAnswersTheLongest() throws Exception {
		fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse response = simulatePrio("prio-fork");
		// 46 = max(40, 15) + 6; the 35 is the sum of all three tasks' costs, glaze included.
		assertEquals(Map.of("duration", 46.0, "cost", 35.0), impedances(response));
		// The path lists bake then box and leaves out the shorter glaze branch.
		assertEquals(java.util.List.of("bake", "box"), response.getSimulationResults().getSimulationOutputByCategoryProcess().getLongestPath().getTaskReference().stream()
				.map(fr.weltavo.emac.defaultprocess.data.GJaxbTaskReference::getTaskName).collect(Collectors.toList()));
	}
}
