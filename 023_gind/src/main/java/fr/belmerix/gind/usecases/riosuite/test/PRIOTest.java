/*
 * JUnit harness that runs one process model against a list of scenarios and checks the simulated
 * duration of each against the scenario's expected value. The constructor copies the process into
 * ./target and picks the objectives.xml and project.xml URLs out of the extra files. Scenarios
 * have to be added with addScenario before a test method runs. The two test paths build the same
 * SIMULATION runSync request. One compiles and runs the process in the calling thread; the other
 * publishes an instance of engineClass as a SOAP endpoint and calls it through SOAPSender.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbResourceType;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.process.instance.GJaxbExecType;
import fr.belmerix.gind.process.instance.GJaxbRunSync;
import fr.belmerix.gind.process.instance.GJaxbRunSyncResponse;
import fr.belmerix.gind.process.instance.ProcessInstance;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.Engine;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.compiler.PRIOCompiler;
import fr.belmerix.gind.workflow.engine.prio.utils.ProcessInstanceIndicatorHelper;

import jakarta.xml.ws.Endpoint;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class PRIOTest extends GindTest {

	private static final Logger LOG = LoggerFactory.getLogger(PRIOTest.class.getName());

	/**
	 * Shared by every WS scenario through runProcess.
	 */
	private final SOAPSender sender = new SOAPSender();

	/**
	 * The copy under ./target that both execution paths compile; it is set once in the
	 * constructor.
	 */
	private File processPrio = null;

	/**
	 * The first URL in otherFiles ending with objectives.xml; projectUrl is chosen the same way
	 * for project.xml.
	 */
	protected URL riskUrl = null;

	protected URL projectUrl = null;

	/**
	 * Run in insertion order. Log positions come from indexOf, so a scenario added twice reports
	 * its first position both times.
	 */
	private final List<Scenario> scenarios = new ArrayList<>();

	/**
	 * Used both as the address the endpoint is published on and as the address the SOAP request is
	 * sent to.
	 */
	private String serverAddress = null;

	/**
	 * Must have a public (URL, URL[]) constructor and yield an AbstractRIOProcess, otherwise the
	 * WS path fails on reflection or on the cast.
	 */
	private Class<? extends ProcessInstance> engineClass = null;

	protected URL[] otherFiles = null;

	/**
	 * Chooses how the process file is copied, and is also passed to the engine as the
	 * rangeStrategyName parameter, where it may be null.
	 */
	protected String rangeStrategyName = null;

	/**
	 * If otherFiles has no URL ending with objectives.xml or project.xml, findAny().get() throws
	 * NoSuchElementException and construction fails.
	 */
	public PRIOTest(File processXml, String rangeStrategyName, String serverAddress, Class<? extends ProcessInstance> engineClass, URL... otherFiles) throws Exception {
		this.otherFiles = otherFiles;
		this.rangeStrategyName = rangeStrategyName;
		this.riskUrl = Arrays.asList(this.otherFiles).stream().filter(u -> u.toString().endsWith("objectives.xml")).findAny().get();
		this.projectUrl = Arrays.asList(this.otherFiles).stream().filter(u -> u.toString().endsWith("project.xml")).findAny().get();

		assert projectUrl != null;
		// With a strategy name the copy is named after it, e.g. "fast" gives
		// ./target/process_fast.prio, so runs with different strategies keep separate files.
		if (rangeStrategyName != null) {
			this.processPrio = new File("./target/process_" + rangeStrategyName + ".prio");
			// Unmarshals the source into a generic model and marshals it back, so the file written
			// is the JAXB re-serialised form rather than a byte copy.
			GJaxbGenericModel originalProcess = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(processXml), GJaxbGenericModel.class);
			Document dom = XMLJAXBContext.getInstance().marshallAnyElement(originalProcess);
			// The temp file is only an intermediate; it is removed at JVM exit, while its copy in
			// ./target remains.
			File newProcessFile = File.createTempFile("newProcess", rangeStrategyName);
			newProcessFile.deleteOnExit();
			FileUtil.setContents(newProcessFile, XMLPrettyPrinter.print(dom));
			FileUtils.copyFile(newProcessFile, this.processPrio);

		} else {
			// Without a strategy name the source file is copied byte for byte.
			this.processPrio = new File("./target/process.prio");
			FileUtils.copyFile(processXml, this.processPrio);
		}

		this.engineClass = engineClass;

		this.serverAddress = serverAddress;

		GJaxbCampaign tempCampaign = new GJaxbCampaign();
		
		GJaxbProcessToDeploy pd = new GJaxbProcessToDeploy();

		GJaxbResourceType processResource = new GJaxbResourceType();
		// Re-reads the copied file as a generic model; if the copy cannot be unmarshalled, the
		// constructor throws here.
		GJaxbGenericModel processModel = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(processPrio), GJaxbGenericModel.class);
		new GenericModelManager(processModel);
		processResource.setGenericModel(processModel);
		processResource.setName("processName");
		pd.setProcess(processResource);
	}

	/**
	 * Must be called before the test methods run; the order of calls is the order of execution.
	 */
	public void addScenario(Scenario scenario) {
		this.scenarios.add(scenario);
	}

	/**
	 * Runs scenarios one after another. The first failure is logged with its position, e.g.
	 * "(2/3)", and rethrown, which stops the remaining scenarios.
	 */
	@Test
	public void excuteAllScenariosWithoutThread() throws Exception {
		for (Scenario scenario : this.scenarios) {
			try {
				LOG.info("Run scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " ( expectedDuration = " + scenario.getExpectedDuration() + ", expectedCost = "
						+ scenario.getExpectedCost() + ", expectedProbability = " + scenario.getExpectedProbability() + " )");
				executeTestWithoutThreadWithParam(scenario);
				LOG.info("Scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " => Successfull !!!");
			} catch (Throwable e) {
				LOG.error("Scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " => Failed !!!");
				throw e;
			}
		}
	}

	/**
	 * Same loop as the in-process test, but each scenario publishes and stops its own endpoint.
	 */
	@Test
	public void excuteAllScenariosWS() throws Exception {
		for (Scenario scenario : this.scenarios) {
			try {
				LOG.info("Run scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " ( expectedDuration = " + scenario.getExpectedDuration() + ", expectedCost = "
						+ scenario.getExpectedCost() + ", expectedProbability = " + scenario.getExpectedProbability() + " )");
				executeTestWSWithParam(scenario);
				LOG.info("Scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " => Successfull !!!");
			} catch (Throwable e) {
				LOG.error("Scenario (" + ((this.scenarios.indexOf(scenario) + 1)) + "/" + this.scenarios.size() + ") : " + scenario.getName() + " => Failed !!!");
				throw e;
			}
		}
	}


	/**
	 * Builds a new compiler and engine for each scenario, then compiles the copied process against
	 * ProcessInstance.wsdl and otherFiles and runs the first compiled process.
	 */
	private Execution executeTestWithoutThreadWithoutImpedanceAssert(Scenario scenario) throws Exception {

		PRIOCompiler compiler = new PRIOCompiler();
		Configuration conf = new Configuration(Thread.currentThread().getContextClassLoader().getResource("conf/config.properties"));
		Engine engine = new Engine(conf.getProperties(), compiler);
		compiler.initByDefault();

		fr.belmerix.gind.workflow.engine.Process[] processus = compiler.compile(this.processPrio.toURI().toURL(), Thread.currentThread().getContextClassLoader().getResource("wsdl/ProcessInstance.wsdl"), otherFiles, null, null);
		fr.belmerix.gind.workflow.engine.Process process = processus[0];

		// The message targets the first port of the first service in the compiled process's WSDL.
		Message msg = new Message(new QName("http://www.gind.belmerix.fr/ProcessInstance/", "runSyncRequest"), process.getWsdlManger().getServices()[0].getPort().get(0).getName());

		GJaxbRunSync request = new GJaxbRunSync();
		request.setExecutionType(GJaxbExecType.SIMULATION);
		// Gives [{"name":"cost","selected":true},{"name":"duration","selected":true}].
		JSONArray selectedImpedances = buildImpedancesSelected("cost", "duration");
		request.getParameter().add(ParametersUtil.createParameter("selectedImpedances", selectedImpedances));
		request.getParameter().add(ParametersUtil.createParameter("potentialities", scenario.getRisks()));
		request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenario.getPreventiveStrategies()));
		request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenario.getCorrectiveStrategies()));
		// An empty breakpoint list.
		request.getParameter().add(ParametersUtil.createParameter("breakpoints", List.of()));
		request.getParameter().add(ParametersUtil.createParameter("rangeStrategyName", rangeStrategyName));

		// The withoutThread header, set to "true", travels in the SOAP envelope that becomes the
		// message payload.
		Map<QName, String> mapOfHeaders = Map.of(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
		SOAPHeader header = new SOAPHeader(mapOfHeaders);
		Document soapRequest = SOAPSender.createSOAPMessageRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), header);
		msg.setPayload(soapRequest);

		Execution execution = engine.createExecution(process);
		execution.bindMessageToVariable(process, msg);
		// The request object is stored in the execution context as well as bound through the
		// message.
		execution.getContext().put("inputRequest", request);
		// Checks that the new execution has not started yet, so the ENDED status checked later
		// comes from this run.
		Assertions.assertEquals(Execution.Status.INACTIVE, execution.getStatus());
		execution.runWithoutThread();

		validExecution(execution);

		LOG.debug("duration     : " + execution.getVariableValue("process_duration").getValue(execution) + " \texpected: " + scenario.getExpectedDuration());

		return execution;
	}

	private void executeTestWithoutThreadWithParam(Scenario scenario) throws Exception {
		Execution execution = executeTestWithoutThreadWithoutImpedanceAssert(scenario);

		// process_duration must hold a Float or the cast throws ClassCastException. With tolerance
		// 0.001 an expected 12.0 accepts 11.9995 but rejects 12.002.
		Assertions.assertEquals(scenario.getExpectedDuration(), ((Float) execution.getVariableValue("process_duration").getValue(execution)).floatValue(), 0.001, scenario.getName() + " failed!!!: Error on duration ");
	}

	/**
	 * Reused by both paths. It requires the root to be ENDED, no child executions left at all, a
	 * non-null runSyncResponse variable, and isProcessCorrectlyEnded to be true.
	 */
	public static void validExecution(Execution execution) {
		Assertions.assertEquals(Execution.Status.ENDED, execution.getStatus());
		Execution[] ee = execution.getAllChildExecutionsRecursively();
		LOG.debug(execution.getName() + " " + execution.getStatus() + " on node: " + execution.getCurrentNode().getName());
		// Logs every child before the assertions so that a failure shows where each one stopped.
		for (int i = 0; i < ee.length; i++) {
			LOG.debug(ee[i].getName() + " " + ee[i].getStatus() + " on node: " + ee[i].getCurrentNode().getName());
		}
		// Counts children that are not ENDED; peek logs each of them while the count is taken.
		Assertions.assertEquals(0, Arrays.asList(execution.getAllChildExecutionsRecursively()).stream().filter(ex -> !ex.getStatus().equals(Execution.Status.ENDED)).peek(eee -> LOG.debug("PROBLEM WITH THESE EXECUTIONS " + eee.getName() + " " + eee.getStatus())).count());
		if (execution.getAllChildExecutionsRecursively().length > 0)
			Arrays.asList(execution.getAllChildExecutionsRecursively()).forEach(exe -> LOG.debug("PROBLEM WITH " + exe.getName()));
		// Stricter than the previous check: any remaining child fails the test, even an ENDED one.
		Assertions.assertEquals(0, execution.getAllChildExecutionsRecursively().length);
		Assertions.assertNotNull(execution.getVariableValue("runSyncResponse").getValue(execution));

		Assertions.assertTrue(execution.isProcessCorrectlyEnded());
	}

	/**
	 * Sends the marshalled request with SOAPAction .../runSync and the withoutThread header, then
	 * unwraps the SOAP body and unmarshals it as a runSync response.
	 */
	private GJaxbRunSyncResponse runProcess(String endpointAddress, GJaxbRunSync request) throws Exception {
		SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
			{
				put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
			}
		});
		Document resp = sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), endpointAddress, "http://www.gind.belmerix.fr/ProcessInstance/runSync", header);
		GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(resp), GJaxbRunSyncResponse.class);
		return response;
	}

	/**
	 * Builds one selected entry per name, in argument order; with no names it returns an empty
	 * array.
	 */
	private JSONArray buildImpedancesSelected(String... names) {
		JSONArray selectedImpedances = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			JSONObject impedance = new JSONObject();
			impedance.put("name", names[i]);
			impedance.put("selected", true);
			selectedImpedances.put(impedance);
		}
		return selectedImpedances;
	}

	private void executeTestWSWithParam(Scenario scenario) throws Exception {

		// Builds the engine reflectively from the process copy and the extra files, then publishes
		// it at serverAddress.
		AbstractRIOProcess engine = (AbstractRIOProcess) engineClass.getConstructor(URL.class, URL[].class).newInstance(this.processPrio.toURI().toURL(), this.otherFiles);
		Endpoint server = Endpoint.publish(this.serverAddress, engine);
		try {

			Message msg = new Message(new QName("http://www.gind.belmerix.fr/ProcessInstance/", "runSyncRequest"), engine.getProcess().getWsdlManger().getServices()[0].getPort().get(0).getName());

			GJaxbRunSync request = new GJaxbRunSync();
			// Unlike the in-process path, this request also sets calculateDuration=true; the other
			// parameters match.
			request.getParameter().add(ParametersUtil.createParameter("calculateDuration", true));
			JSONArray selectedImpedances = buildImpedancesSelected("cost", "duration");
			request.getParameter().add(ParametersUtil.createParameter("selectedImpedances", selectedImpedances));
			request.getParameter().add(ParametersUtil.createParameter("potentialities", scenario.getRisks()));
			request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenario.getPreventiveStrategies()));
			request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenario.getCorrectiveStrategies()));
			request.getParameter().add(ParametersUtil.createParameter("breakpoints", List.of()));
			request.getParameter().add(ParametersUtil.createParameter("rangeStrategyName", rangeStrategyName));
			request.setExecutionType(GJaxbExecType.SIMULATION);

			// This envelope has no header; runProcess adds the withoutThread header when it sends
			// the request.
			Document soapRequest = SOAPSender.createSOAPMessageRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), null);
			msg.setPayload(soapRequest);

			// The call goes over SOAP to the endpoint published just above.
			GJaxbRunSyncResponse response = runProcess(this.serverAddress, request);

			Assertions.assertNotNull(response);
			Assertions.assertNotNull(response.getSimulationResults());

			LOG.debug("expected duration " + scenario.getExpectedDuration());
			LOG.debug("actual duration   " + ProcessInstanceIndicatorHelper.findIndicator("duration", response.getSimulationResults().getSimulationOutputByProcess().getIndicator()).getIndicatorValue().getSimulatedValue());

			// Reads the precise simulated value of the "duration" indicator. The tolerance is
			// 0.01, looser than in-process, so an expected 12.0 accepts 12.009.
			Assertions.assertEquals(scenario.getExpectedDuration(), Double.valueOf(ProcessInstanceIndicatorHelper.findIndicator("duration", response.getSimulationResults().getSimulationOutputByProcess().getIndicator()).getIndicatorValue().getSimulatedValue().getPrecise().floatValue()), 0.01, scenario.getName() + " failed!!!: Error on duration ");

		} finally {
			// Stopping in finally frees the address even when an assertion fails, so the next
			// scenario can publish there again.
			if (server != null)
				server.stop();
		}
	}

	/**
	 * The body is empty, so this test passes whenever the class can be constructed.
	 */
	@Test
	public void findNumberOfScenarios() throws Exception {
	}

}
