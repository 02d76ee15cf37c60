/*
 * Abstract base for tests that deploy a process to the workflow engine, run it over SOAP, and
 * count the monitoring notifications it produces. setup adds three local endpoints to the parent
 * setup: a stub modeler command service on 8812, a human-task mock on 9444, and a notification
 * consumer on 9331 whose callback appends to a synchronized list. It then maps the usecase's
 * result model names to files. deployRunMonitorProcess picks the process file and calls
 * deployProcess, runProcess and assertNumberOfNotifications in that order. The subscription made
 * during deployment must exist before the run so its notifications reach notifyList.
 */
package fr.belmerix.gind.usecases.iosuite.test;

import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringWorkflowProgression;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.command.GJaxbGetResultResponse;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessageResponse;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.monitoring.server.AbstractMonitoringTest;
import fr.belmerix.gind.processmonitoring.GJaxbGetWorkFlowInformation;
import fr.belmerix.gind.processmonitoring.GJaxbGetWorkFlowInformationResponse;
import fr.belmerix.gind.processmonitoring.GJaxbSubscribeOnExchangesOfProcess;
import fr.belmerix.gind.processmonitoring.GJaxbSubscribeOnExchangesOfProcessResponse;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.usecases.mocks.HumanTaskMockImpl;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;
import fr.weltavo.emac.humantask.Humantask;
import fr.weltavo.emac.modeler.command.ChangeNodeColorFault;
import fr.weltavo.emac.modeler.command.GetResultFault;
import fr.weltavo.emac.modeler.command.ModelerCommand;
import fr.weltavo.emac.modeler.command.PopupMessageFault;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class IoSuiteRunAndMonitoringTest extends AbstractMonitoringTest {

	private CXFServer commandServer = null;
	private CXFServer humanTaskServer = null;
	private NotificationConsumerWebService consumer = null;
	private List<GJaxbNotify> notifyList = null;

	protected AbstractUsecase uc = null;
	/**
	 * Result model name to file, filled in setup and looked up by resource name in
	 * deployRunMonitorProcess.
	 */
	private Map<String, File> results = new HashMap<>();

	/**
	 * Limits each test to 290 seconds. The polling loops in deployProcess and
	 * assertNumberOfNotifications have no limit of their own, so this rule is what ends them.
	 */
	@Rule
	public Timeout globalTimeout = new Timeout(290000);

	public IoSuiteRunAndMonitoringTest(AbstractUsecase uc) {
		this.uc = uc;
	}

	@Override
	@Before
	public void setup() throws Exception {
		// The parent setup runs first, before any local endpoint is started.
		super.setup();

		// --- init CXF server popup, humantask and notification.
		commandServer = CXFServerHelper.getService("http://localhost:8812/soapCommandEndpoint", ModelerCommand.class, new ModelerCommand() {

			// Each command operation returns an empty response, so any call the running process
			// makes to the command endpoint succeeds without doing anything.
			@Override
			public GJaxbPopupMessageResponse popupMessage(GJaxbPopupMessage parameters) throws PopupMessageFault {
				return new GJaxbPopupMessageResponse();
			}

			@Override
			public GJaxbGetResultResponse getResult(GJaxbGetResult parameters) throws GetResultFault {
				return new GJaxbGetResultResponse();
			}

			@Override
			public GJaxbChangeNodeColorResponse changeNodeColor(GJaxbChangeNodeColor parameters) throws ChangeNodeColorFault {
				return new GJaxbChangeNodeColorResponse();
			}
		});
		commandServer.start();

		// The human-task service is answered by HumanTaskMockImpl, so human steps in the process
		// are handled by the mock.
		humanTaskServer = CXFServerHelper.getService("http://localhost:9444/humanTaskMock", Humantask.class, new HumanTaskMockImpl());
		humanTaskServer.start();

		consumer = new NotificationConsumerWebService();
		// used to check if notification received is right
		notifyList = Collections.synchronizedList(new ArrayList<GJaxbNotify>());

		// Callback for notifications reaching the consumer on port 9331. A marshalling failure
		// while printing only prints a stack trace, so the notification is still added to
		// notifyList.
		final AbstractNotifierClient notifier = new AbstractNotifierClient("http://localhost:9331/NotifierClient") {
			@Override
			public void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client test: \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
				} catch (SOAException e) {
					e.printStackTrace();
				}
				notifyList.add(notify);
			}
		};
		// Configures the consumer through a map built by an anonymous HashMap subclass. Host, port
		// and service name give the same address that deployProcess passes as consumer address.
		consumer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 9331);
				put("serviceName", "NotifierClient");
				put("notifierClient", notifier);
			}
		});

		// ----- initialize usecase
		uc.init("io_suite");

		// ----- collect result models of the usecase
		for (AbstractUsecase.UCResource rsc : uc.getResults()) {
			// Only results of type MODEL are kept. rsc.getUrl().toURI() must point to a file,
			// because each entry is turned into a File.
			if (AbstractUsecase.ResourceType.MODEL.equals(rsc.getType())) {
				results.put(rsc.getName(), new File(rsc.getUrl().toURI()));
			}
		}
	}

	/**
	 * The local servers are stopped before the parent teardown runs, which reverses the order used
	 * in setup.
	 */
	@Override
	@After
	public void teardown() throws Exception {
		if (commandServer != null)
			commandServer.stop();
		if (humanTaskServer != null)
			humanTaskServer.stop();
		if (consumer != null)
			consumer.stop();
		super.teardown();
	}

	/**
	 * Chooses a generated file when one exists, otherwise the stored result model. For example,
	 * with resource "X (Basic Strategy)" in IoSuite1RunAndMonitoringTest, the lowercase name
	 * contains "basic strategy", so it looks in
	 * target/usecases/IoSuite2GenerateTest/generateProcess_usingBasicStrategy. If that directory
	 * holds exactly one file, that file is deployed. It then runs the process and waits for
	 * numberOfNotificationsExpected minus tolerance notifications.
	 */
	public List<GJaxbNotify> deployRunMonitorProcess(String resourceName, GJaxbRunSync request, int numberOfNotificationsExpected, int tolerance) throws Exception {
		File processIssueFormGeneratedTest = null;
		String strategyPathName = null;
		if (resourceName.toLowerCase().contains("cypher strategy")) {
			strategyPathName = "generateProcess_usingCypherStrategy";
		} else if (resourceName.toLowerCase().contains("basic strategy")) {
			strategyPathName = "generateProcess_usingBasicStrategy";
		}
		if (strategyPathName != null) {
			// Relative path that matches the layout createFile writes in IoSuiteGenerateTest,
			// provided the two test class names differ only by "1RunAndMonitoring" versus
			// "2Generate".
			File parentDir = new File("target/usecases/" + this.getClass().getSimpleName().replace("1RunAndMonitoring", "2Generate") + "/" + strategyPathName);
			// the generated directory may not exist, then the result model is used
			File[] generatedFiles = parentDir.listFiles();
			// listFiles returns null when the directory is missing. A missing directory, an empty
			// one, or one with several files all fall back to the result model.
			if (generatedFiles != null && generatedFiles.length == 1) {
				processIssueFormGeneratedTest = generatedFiles[0];
			}
		}

		File process = results.get(resourceName);
		if (processIssueFormGeneratedTest != null) {
			process = processIssueFormGeneratedTest;
		}
		// Fails when the resource name matches no result model and no generated file was chosen.
		Assert.assertNotNull(process);

		deployProcess(process);
		runProcess(request);
		return assertNumberOfNotifications(numberOfNotificationsExpected, tolerance);
	}

	/**
	 * Initialises a repository named from the current method name, zips the process file under its
	 * own name into target/<name>.zip, and deploys it. Deployment must return a service QName and
	 * an endpoint address. It then subscribes the local consumer to that service's exchanges and
	 * blocks until monitoring returns workflow information.
	 */
	public void deployProcess(File process) throws Exception {
		System.out.println("REPOSITORY = ./target/repository/" + ReflectionHelper.getCurrentMethodName(this));
		initRepository("./target/repository/" + ReflectionHelper.getCurrentMethodName(this));

		WorkflowClientDeployer client = new WorkflowClientDeployer("http://localhost:8280/WFEngine_deployerService");
		String processName = process.getName();
		ZipUtil.zip(new File("./target/" + processName + ".zip"), processName, process);
		File zip = new File("./target/" + processName + ".zip");
		GJaxbDeployResult response = client.deploy(zip);
		Assert.assertNotNull(response);
		Assert.assertNotNull(response.getServiceQName());
		Assert.assertNotNull(response.getEndpointAddress());

		// --- begin monitoring
		ProcessMonitoringClient instanceMonitoringClient = new ProcessMonitoringClient("http://localhost:8282/ProcessMonitoring");
		GJaxbSubscribeOnExchangesOfProcess requestMonitoring = new GJaxbSubscribeOnExchangesOfProcess();
		requestMonitoring.setConsumerAddress("http://localhost:9331/NotifierClient");
		requestMonitoring.setEndpoint(response.getEndpointName());
		requestMonitoring.setServiceQName(response.getServiceQName());
		// The subscription is made before runProcess, so notifications emitted during the run are
		// delivered to notifyList.
		GJaxbSubscribeOnExchangesOfProcessResponse responseMonitoring = instanceMonitoringClient.subscribeOnExchangesOfProcess(requestMonitoring);
		Assert.assertNotNull(responseMonitoring);

		GJaxbGetWorkFlowInformation requestWFInfo = new GJaxbGetWorkFlowInformation();
		requestWFInfo.setServiceQName(response.getServiceQName());
		GJaxbGetWorkFlowInformationResponse responseWFInfo = instanceMonitoringClient.getWorkFlowInformation(requestWFInfo);

		// wait until the workflow information is available
		while (responseWFInfo.getWfInformation() == null) {
			// Polls every 200 ms until the monitoring service returns workflow information. Only
			// the test timeout ends this loop.
			Thread.sleep(200);
			responseWFInfo = instanceMonitoringClient.getWorkFlowInformation(requestWFInfo);
		}
	}

	/**
	 * Sends the marshalled request to the deployed MISPoolSoapEndpoint with the DefaultProcess
	 * runSync action and unmarshals the reply as GJaxbRunSyncResponse.
	 */
	public GJaxbRunSyncResponse runProcess(GJaxbRunSync request) throws Exception {
		SOAPSender sender = new SOAPSender();
		SOAPHeader header = new SOAPHeader(new HashMap<>());
		// A SOAP header carries the address of the local command stub, keyed by the
		// soapCommandEndpoint QName.
		header.getHeaders().put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"), "http://localhost:8812/soapCommandEndpoint");
		Document processResponse = sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), "http://localhost:8280/services/MISPoolSoapEndpoint",
				"http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
		Assert.assertNotNull(processResponse);
		System.out.println("response config: \n" + XMLPrettyPrinter.print(processResponse));
		GJaxbRunSyncResponse resp = SOAJAXBContext.getInstance().unmarshallDocument(processResponse, GJaxbRunSyncResponse.class);
		return resp;
	}

	/**
	 * Polls every 300 ms until at least notif minus tolerance notifications have arrived. For
	 * example, notif 10 and tolerance 2 return once 8 are present. It then prints a summary of
	 * each notification and returns a copy of the list.
	 */
	public List<GJaxbNotify> assertNumberOfNotifications(int notif, int tolerance) throws Exception {
		// wait until the expected number of notifications (minus the tolerance) is received.
		while (notifyList.size() < notif - tolerance) {
			System.out.println("wait notification: " + notifyList.size());
			Thread.sleep(300);
		}
		// The copy is iterated and returned, so notifications added concurrently by the consumer
		// do not disturb the loop. Notifications that arrive later are not in the returned list.
		List<GJaxbNotify> notifys = new ArrayList<GJaxbNotify>(notifyList);
		for (GJaxbNotify notify : notifys) {
			Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			GJaxbMonitoringWorkflowEvent me = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbMonitoringWorkflowEvent.class);

			GJaxbMonitoringWorkflowProgression.StepProgression stepProgress = me.getMonitoringWorkflowProgression().getStepProgression();
			String progress = "";
			if (stepProgress != null) {
				String msg = XMLCompactPrinter.print((Element) stepProgress.getAny());
				// Takes the text between "percentage>" and the next "<". For example,
				// "<p:percentage>40</p:percentage>" gives "40".
				String percent = msg.substring(msg.indexOf("percentage>") + "percentage>".length(), msg.indexOf("<", msg.indexOf("percentage>") + "percentage>".length()));
				progress = " => " + "(" + percent + "%)";
			}

			// Prints the path with current/total steps, for example "path(3/7) => (40%)".
			System.out.println(me.getMonitoringWorkflowProgression().getPath() + "(" + me.getMonitoringWorkflowProgression().getCurrentStep() + "/" + me.getMonitoringWorkflowProgression().getTotalSteps()
					+ ")" + progress);
		}

		// Checked against the live list, whose size only grows, so once the wait above ends this
		// holds.
		Assert.assertTrue(notifyList.size() >= notif - tolerance);
		System.out.println("end");
		return notifys;
	}

	/**
	 * Each subclass implements one deploy-run-monitor test per generation strategy.
	 */
	@Test
	public abstract void deployRunMonitorAllProcess_fromBasicStrategyGeneration() throws Exception;

	@Test
	public abstract void deployRunMonitorAllProcess_fromAntStrategyGeneration() throws Exception;

	@Test
	public abstract void deployRunMonitorAllProcess_fromCypherStrategyGeneration() throws Exception;

}
