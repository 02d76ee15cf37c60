/*
 * Runs a list of risk scenarios against a process built from a task model and a risk model, and
 * checks each run's probability, duration and cost against the scenario's expected values. The
 * constructor unmarshals the risk model into a ScenarioAnalyzer with a campaign that turns on all
 * four risk-management options. Scenarios are registered with addScenario before the tests run.
 * One test compiles and runs the process in the current thread; the other hosts engineClass as a
 * SOAP service and calls it over HTTP. Each scenario gets its own compiler and engine, or its own
 * server, and the first failing scenario stops the loop.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.campaign.manager.server.ScenarioAnalyzer;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbRisksManagement;
import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.Engine;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.proc.compiler.PROCCompiler;
import fr.belmerix.gind.workflow.engine.proc.utils.DefaultProcessMetricHelper;
import fr.weltavo.emac.defaultprocess.DefaultProcess;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class PROCTest extends GindTest {

    private static Logger LOG = LoggerFactory.getLogger(PROCTest.class.getName());

    /**
     * Used only by runProcess for the HTTP SOAP call.
     */
    private SOAPSender sender = new SOAPSender();

    private URL task = null;

    protected URL risk = null;

    /**
     * Filled by addScenario and run in insertion order by both test methods; when it is empty both
     * tests pass without running anything.
     */
    private List<Scenario> scenarios = new ArrayList<>();

    private String serverAddress = null;

    /**
     * Must be an AbstractIOProcess with a public (URL, URL) constructor, since
     * executeTestWSWithParam creates it by reflection with the task and risk URLs and casts it.
     */
    private Class<? extends DefaultProcess> engineClass = null;

    protected ScenarioAnalyzer scenarioAnalyzer = null;

    /**
     * The risk URL is unmarshalled here, so an unreadable risk model makes construction throw
     * before any scenario can run.
     */
    public PROCTest(URL task, URL risk, String serverAddress, Class<? extends DefaultProcess> engineClass) throws Exception {
	this.task = task;
	this.risk = risk;
	this.engineClass = engineClass;
	this.serverAddress = serverAddress;

	// Create the Campaign
	GJaxbCampaign campaign = new GJaxbCampaign();
	campaign.setExperimentalPlan(new GJaxbExperimentalPlan());
	campaign.getExperimentalPlan().setRisksManagement(new GJaxbRisksManagement());
	campaign.getExperimentalPlan().getRisksManagement().setRiskScenariosOnly(true);
	campaign.getExperimentalPlan().getRisksManagement().setCorrectivesWithRiskScenarios(true);
	campaign.getExperimentalPlan().getRisksManagement().setPreventivesAndCorrectivesWithRiskScenarios(true);
	campaign.getExperimentalPlan().getRisksManagement().setPreventivesWithOrWithoutRiskScenarios(true);

	// Create the scenario manager for analysing the risks.
	scenarioAnalyzer = new ScenarioAnalyzer(XMLJAXBContext.getInstance().unmarshallDocument(this.risk, GJaxbGenericModel.class), null, campaign, false);

    }

    public void addScenario(Scenario scenario) {
	scenarios.add(scenario);
    }

    /**
     * Execute all registered scenarios on the process
     * 
     * @throws Exception
     */
    @Test
	public void excuteAllScenariosWithoutThread() throws Exception {
	for (Scenario scenario : scenarios) {
	    try {
		LOG.info("Run scenario: " + scenario.getName() + " ( expectedDuration = " + scenario.getExpectedDuration() + ", expectedCost = " + scenario.getExpectedCost() + ", expectedProbability = "
			+ scenario.getExpectedProbability() + " )");
		executeTestWithoutThreadWithParam(scenario);
		LOG.info("Scenario: " + scenario.getName() + " => Successfull !!!");
	    } catch (Throwable e) {
		LOG.error("Scenario: " + scenario.getName() + " => Failed !!!");
		throw e;
	    }
	}
    }

    /**
     * Execute all registered scenarios on the service
     * 
     * @throws Exception
     */
    @Test
	public void excuteAllScenariosWS() throws Exception {
	for (Scenario scenario : scenarios) {
	    try {
		LOG.info("Run scenario: " + scenario.getName() + " ( expectedDuration = " + scenario.getExpectedDuration() + ", expectedCost = " + scenario.getExpectedCost() + ", expectedProbability = "
			+ scenario.getExpectedProbability() + " )");
		executeTestWSWithParam(scenario);
		LOG.info("Scenario: " + scenario.getName() + " => Successfull !!!");
	    } catch (Throwable e) {
		LOG.error("Scenario: " + scenario.getName() + " => Failed !!!");
		throw e;
	    }
	}
    }

    /**
     * Execute a scenario directly on the process engine, without thread
     * 
     * @throws Exception
     */
    private void executeTestWithoutThreadWithParam(Scenario s) throws Exception {

	final Scenario scenario = s;

	PROCCompiler compiler = new PROCCompiler();

	// Loads conf/config.properties through the context class loader, so it must be on the test
	// classpath.
	Configuration conf = new Configuration((Thread.currentThread().getContextClassLoader().getResource("conf/config.properties")));
	Engine engine = new Engine(conf.getProperties(), new AbstractCompiler[] { compiler });

	compiler.initByDefault();

	// Compile the process
	fr.belmerix.gind.workflow.engine.Process[] processus = compiler.compile(task, Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl"), Arrays.asList(risk).toArray(
		new URL[1]));
	fr.belmerix.gind.workflow.engine.Process process = processus[0];
	// Execution process
	Message msg = new Message(new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"), process.getWsdlManger().getServices()[0].getPort().get(0).getName());
	GJaxbRunSync request = new GJaxbRunSync();
	request.setExecutionType(GJaxbExecType.SIMULATION);
	// Force to active impedance selection
	JSONArray selectedImpedances = new JSONArray();
	JSONObject duration = new JSONObject();
	duration.put("name", "duration");
	duration.put("selected", true);
	selectedImpedances.put(duration);
	JSONObject cost = new JSONObject();
	cost.put("name", "cost");
	cost.put("selected", true);
	selectedImpedances.put(cost);
	JSONObject probability = new JSONObject();
	probability.put("name", "probability");
	probability.put("selected", true);
	selectedImpedances.put(probability);

	request.getParameter().add(ParametersUtil.createParameter("selectedImpedances", selectedImpedances));
	request.getParameter().add(ParametersUtil.createParameter("opportunityThreats", scenario.getRisks()));
	request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenario.getPreventiveStrategies()));
	request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenario.getCorrectiveStrategies()));
	request.getParameter().add(ParametersUtil.createParameter("breakpoints", Arrays.asList()));
	Document soapRequest = SOAPSender.createSOAPMessageRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), null);
	msg.setPayload(soapRequest);
	Execution execution = engine.createExecution(process);
	execution.bindMessageToVariable(process, msg);

	// A freshly created execution must still be INACTIVE once the message is bound and before it
	// runs.
	Assert.assertEquals(Execution.Status.INACTIVE, execution.getStatus());

	execution.runWithoutThread();
	validExecution(execution);

	// Display results
	System.out.println("probability  : " + ((Double) execution.getContext().get("process_probability")) + " \texpected: " + scenario.getExpectedProbability());
	System.out.println("duration     : " + ((Double) execution.getVariableValue("process_duration").getValue(execution)) + " \texpected: " + scenario.getExpectedDuration());
	System.out.println("cost         : " + ((Double) execution.getContext().get("process_cost")) + " \texpected: " + scenario.getExpectedCost());

	// The delta is 0.0, so values must match exactly: an expected 0.3 fails against a computed
	// 0.30000000000000004.
	Assert.assertEquals(scenario.getName() + " failed!!!: Error on probability ", scenario.getExpectedProbability().doubleValue(), ((Double) execution.getContext().get("process_probability")).doubleValue(),
		0.0);
	Assert.assertEquals(scenario.getName() + " failed!!!: Error on duration ", scenario.getExpectedDuration().doubleValue(),
		((Double) execution.getVariableValue("process_duration").getValue(execution)).doubleValue(), 0.0);
	Assert.assertEquals(scenario.getName() + " failed!!!: Error on cost ", scenario.getExpectedCost().doubleValue(), ((Double) execution.getContext().get("process_cost")).doubleValue(), 0.0);

    }

    /**
     * Check the structure of the execution
     * 
     * @param execution
     */
    public static void validExecution(Execution execution) {
	// Requires an ENDED root execution that leaves no child executions, whether running or
	// finished, and a value in runSyncResponse. Before the assertions it prints every child and
	// the node it stopped on, which helps show where a run stalled.
	Assert.assertEquals(Execution.Status.ENDED, execution.getStatus());
	Execution[] ee = execution.getAllChildExecutionsRecursively();
	System.out.println(execution.getName() + " " + execution.getStatus() + " on node: " + execution.getCurrentNode().getName());
	for (int i = 0; i < ee.length; i++) {
	    System.out.println(ee[i].getName() + " " + ee[i].getStatus() + " on node: " + ee[i].getCurrentNode().getName());
	}
	Assert.assertEquals(0, Arrays.asList(execution.getAllChildExecutionsRecursively()).parallelStream().filter(ex -> !ex.getStatus().equals(Execution.Status.ENDED)).count());
	Assert.assertEquals(0, execution.getAllChildExecutionsRecursively().length);
	Assert.assertNotNull(execution.getVariableValue("runSyncResponse").getValue(execution));
    }

    /**
     * Run scenario by http request
     * 
     * @param endpointAddress
     * @param request
     * @throws Exception
     */
    private GJaxbRunSyncResponse runProcess(String endpointAddress, GJaxbRunSync request) throws Exception {
	// Adds a withoutThread=true header, in the gind namespace, to the request sent over HTTP.
	SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
	    {
		put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
	    }
	});
	Document resp = sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), endpointAddress, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
	// The payload is taken out of the SOAP envelope before it is unmarshalled into the response
	// type.
	GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(resp), GJaxbRunSyncResponse.class);
	return response;
    }

    /**
     * Execute a scenario on the process service
     * 
     * @throws Exception
     */
    private void executeTestWSWithParam(Scenario s) throws Exception {

	// A new engine instance per scenario is built from the same task and risk URLs as the direct
	// path.
	AbstractIOProcess engine = (AbstractIOProcess) engineClass.getConstructor(URL.class, URL.class).newInstance(task, risk);
	// The server listens on serverAddress, the same address runProcess later sends to.
	CXFServer server = (CXFServer) CXFServerHelper.getService(serverAddress, engineClass, engine);
	server.start();

	try {
	    Message msg = new Message(new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"), engine.getProcess().getWsdlManger().getServices()[0].getPort().get(0).getName());

	    GJaxbRunSync request = new GJaxbRunSync();
	    // The service path turns on metrics with the calculate* flags rather than the
	    // selectedImpedances array used by the direct path.
	    request.getParameter().add(ParametersUtil.createParameter("calculateDuration", true));
	    request.getParameter().add(ParametersUtil.createParameter("calculateCost", true));
	    request.getParameter().add(ParametersUtil.createParameter("calculateProbability", true));
	    request.getParameter().add(ParametersUtil.createParameter("opportunityThreats", s.getRisks()));
	    request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", s.getPreventiveStrategies()));
	    request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", s.getCorrectiveStrategies()));
	    request.getParameter().add(ParametersUtil.createParameter("breakpoints", Arrays.asList()));
	    request.setExecutionType(GJaxbExecType.SIMULATION);
	    Document soapRequest = SOAPSender.createSOAPMessageRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), null);
	    msg.setPayload(soapRequest);
	    GJaxbRunSyncResponse response = runProcess(serverAddress, request);

	    Assert.assertNotNull(response);

	    // Check the metrics.
	    Assert.assertNotNull(response.getMetric());
	    // Metric values are parsed into Double and compared with equals, so the match must be
	    // exact; a metric value of "0.3" only matches an expected 0.3.
	    Assert.assertEquals(s.getName() + " failed!!!: Error on probability ", s.getExpectedProbability(),
		    new Double(DefaultProcessMetricHelper.findMetric("probability", response.getMetric()).getValue()));
	    Assert.assertEquals(s.getName() + " failed!!!: Error on duration ", s.getExpectedDuration(),
		    new Double(DefaultProcessMetricHelper.findMetric("duration", response.getMetric()).getValue()));
	    Assert.assertEquals(s.getName() + " failed!!!: Error on cost ", s.getExpectedCost(),
		    new Double(DefaultProcessMetricHelper.findMetric("cost", response.getMetric()).getValue()));

	} finally {
	    // Stopped even when an assertion fails, so the next scenario can start its own server on
	    // the same address.
	    if (server != null) {
		server.stop();
	    }
	}

    }

    @org.junit.Test
	public void findNumberOfScenarios() throws Exception {
    }

}
