/*
 * Runs a previously deduced process in orchestration mode and follows its instance until it
 * reaches a wanted status. doTestOrchestrate builds the default admin user, finds the process file
 * under target and calls launchOrchestrationTest. That method reads and rewrites the model,
 * publishes it, starts and subscribes a human-task notifier, then deploys the process node and
 * runs it asynchronously. doTestOrchestrate then polls the instance status. The notifier consumer
 * is kept in a field so the after-each hook can stop it.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbProcessToDeploy;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.gov.models_gov.GJaxbSynchronizeResponse;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.process.GJaxbDeployResult;
import fr.belmerix.gind.process.instance.GJaxbExecType;
import fr.belmerix.gind.process.instance.GJaxbRunASyncResponse;
import fr.belmerix.gind.process.instance.GJaxbRunSync;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceResponse;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.rio.dw.resources.gov.ModelsResource;
import fr.belmerix.gind.rio.dw.resources.gov.ProcessResource;
import fr.belmerix.gind.rio.dw.resources.gov.SystemResource;
import fr.belmerix.gind.rio.dw.resources.gov.bo.RequestHeaderContext;
import fr.belmerix.gind.rio.dw.resources.gov.bo.RunProcessRequest;
import fr.belmerix.gind.rio.suite.test.RIOSuiteSimulationAndOrchestrationBundle;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.TestMethodOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JUnit runs the test methods of subclasses sorted by method name.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public abstract class RIOSuiteOrchestrationTest extends RIOSuiteTest {
	protected static Logger LOG = LoggerFactory.getLogger(RIOSuiteOrchestrationTest.class.getName());

	public HumanTaskClient htClient;

	// HumanTask Test Notifier
	private final String callbackAddress, port;
	/**
	 * Stays null until createNotifierForHumanTaskEvent runs, which is why the after-each hook
	 * checks for null.
	 */
	private NotificationConsumerWebService humanTaskconsumer;

	public RIOSuiteOrchestrationTest(RIOAbstractProject uc) throws Exception {
		super(uc);
		port = "10108";
		this.callbackAddress = "http://localhost:" + port + "/NotifierTest";
	}

	@BeforeEach
	public void initHumanTaskTestNotifier() {
	}

	/**
	 * Stops the notifier consumer after each test, releasing its listener before the next test
	 * starts another one on the same fixed port.
	 */
	@AfterEach
	public void stopHumanTaskTestNotifier() throws Exception {
		if (humanTaskconsumer != null) {
			humanTaskconsumer.stop();
		}
	}

	// humanAnswers Key : Activity Title
	// Value : Key form title Value form value
	protected <TESTCLASSCREATINGPROCESS extends RIOSuiteTest, STRATEGY extends AbstractDeductionStrategy> GJaxbRunASyncResponse launchOrchestrationTest(
			DWUser user, File existingDeducedProcess, TESTCLASSCREATINGPROCESS ucDeduction, STRATEGY strategy,
			Map<String, Map.Entry<String, String>> humanAnswers) throws Exception {
		// if deducedProcess does not exist
		GJaxbGenericModel process = null;
		if (!existingDeducedProcess.exists()) {
			LOG.debug("Let's deduce the process before running it.");
			throw new Exception("Not Yet Implemented");
		} else {
			// The existing deduced model is unmarshalled from the file and then written back
			// through generateProcessFile. When called from doTestOrchestrate, both use the same
			// target/processDeduced_<name>.xml path, so the file is rewritten in place as
			// pretty-printed XML.
			LOG.debug("let's use existing deduced process." + existingDeducedProcess.toURI().toURL());
			process = XMLJAXBContext.getInstance().unmarshallDocument(existingDeducedProcess.toURI().toURL(),
					GJaxbGenericModel.class);
			Assertions.assertNotNull(process);
			generateProcessFile(strategy, process);
		}
		GJaxbRunSync request = new GJaxbRunSync();
		request.setStartDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(new Date()));
		request.setExecutionType(GJaxbExecType.ORCHESTRATION);
		GJaxbRunSync.InputData in = new GJaxbRunSync.InputData();
		request.setInputData(in);
		// The model must be published into the user's current collaboration and knowledge space
		// before its process node can be deployed below.
		GJaxbSynchronizeResponse publishResponse = ((ModelsResource) bundle.getRioga().getResourcesManager()
				.findResource(ModelsResource.class)).publish(user.getCurrentCollaborationName(),
						user.getCurrentKnowledgeSpaceName(), process, null, null);
		assert publishResponse != null;
		// The notifier is started and subscribed before the process runs, so human tasks the run
		// creates reach the notifier that answers them from humanAnswers. The subscription result
		// is only logged.
		LOG.debug(this.createNotifierForHumanTaskEvent(user, humanAnswers));
		RunProcessRequest runRequest = new RunProcessRequest();
		RequestHeaderContext requestHeaderContext = new RequestHeaderContext();
		// Picks a node typed Process in the collaborative namespace. findAny().get() throws
		// NoSuchElementException when there is none; when there are several, any one of them may
		// be taken.
		GJaxbNode processNode = process.getNode().stream().filter(n -> n.getType()
				.equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process"))).findAny().get();
		GJaxbProcessToDeploy sp = new GJaxbProcessToDeploy();
		sp.setProcessId(processNode.getId());
		String processName = GenericModelHelper.getName(processNode);
		sp.setProcessName(processName);
		// Deploying returns the endpoint address that the asynchronous run request is sent to.
		GJaxbDeployResult deployResponse = ((ProcessResource) bundle.getRioga().getResourcesManager()
				.findResource(ProcessResource.class)).deploy(user, sp);
		String endpointAddress = deployResponse.getEndpointAddress();
		runRequest.setEndpointAddress(endpointAddress);
		runRequest.setProcessToDeploy(sp);
		runRequest.setRequestHeaderContext(requestHeaderContext);
		GJaxbRunASyncResponse res = ((ProcessResource) bundle.getRioga().getResourcesManager()
				.findResource(ProcessResource.class)).runASync(user, runRequest);
		// This is an overridable check on the run response. The default does nothing.
		this.assertRunAsyncResponse(res);
		return res;
	}

	// Create the test notifier
	public String createNotifierForHumanTaskEvent(DWUser user, Map<String, Map.Entry<String, String>> humanAnswers)
			throws Exception {
		String notifierClientAddress = this.callbackAddress;
		HumanTaskTestNotifierClient notifier = new HumanTaskTestNotifierClient(notifierClientAddress, humanAnswers,
				user, bundle);
		// Each call makes a new consumer and overwrites the field, so the after-each hook stops
		// only the most recent one.
		humanTaskconsumer = new NotificationConsumerWebService();
		// The map is an anonymous HashMap subclass filled in an instance initializer, which is why
		// the serial warning is suppressed.
		@SuppressWarnings("serial")
		Map<String, Object> humanTaskProperties = new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", port);
				put("serviceName", "NotifierTest");
				put("notifierClient", notifier);
			}
		};
		humanTaskconsumer.start(humanTaskProperties);
		LOG.debug("Subscribe on addHumanTaskTopic at "
				+ (String) bundle.getRioga().getConfiguration().getProperties().get("humantask"));
		// The subscription endpoint is the "humantask" configuration property with "Subscriber"
		// appended, and the topic is addHumanTaskTopic.
		return notifier.subscribeOn(
				(String) bundle.getRioga().getConfiguration().getProperties().get("humantask") + "Subscriber",
				new QName("http://www.gind.belmerix.fr/HumanTaskTopic", "addHumanTaskTopic"));
	}

	protected void assertRunAsyncResponse(GJaxbRunASyncResponse res) {
	}

	@Override
	protected RIOSuiteAbstractBundle initBundle() throws Exception {
		// Tests of this kind boot the simulation-and-orchestration bundle.
		return new RIOSuiteSimulationAndOrchestrationBundle();
	}

	protected void assertError(GJaxbErrorReport res) {
		Assertions.assertNotNull(res);
	}

	public GJaxbProcessStatusType doTestOrchestrate(RIOSuiteDeductionTest ucDeductionTest,
			AbstractDeductionStrategy strategyDeduction, Map<String, Map.Entry<String, String>> humanAnswers,
			GJaxbProcessStatusType processStatusExpected) throws Exception {
		bundle.getRioga().getUserResource();
		DWUser user = new DWUser(SystemResource.getDEFAULT_ADMIN(),
				bundle.getRioga().getUserResource().getSystemClient());
		// The name is "processDeduced_" + trimmed strategy name + ".xml". For example, a strategy
		// named " Seq " gives target/processDeduced_Seq.xml.
		File existingDeducedProcess = new File(new File("target"), getProcessFileNameFromStrategy(strategyDeduction));

		GJaxbRunASyncResponse res = this.launchOrchestrationTest(user, existingDeducedProcess, ucDeductionTest,
				strategyDeduction, humanAnswers);
		LOG.debug("PROCESS INSTANCE ID " + res.getInstanceId());
		GJaxbGetProcessInstanceResponse processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager()
				.findResource(ProcessResource.class)).processInstance(user, res.getInstanceId());
		// Polls every 2 seconds, with no time limit, until the instance and its info are
		// available.
		while (processInstance == null || processInstance.getInstanceInfo() == null) {
			LOG.debug("PROCESS INSTANCE IS NULL");
			Thread.sleep(2000);
			processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager()
					.findResource(ProcessResource.class)).processInstance(user, res.getInstanceId());
		}
		GJaxbProcessStatusType currentProcessStatus = processInstance.getInstanceInfo().getStatus();
		// Polls every 5 seconds until the status equals the expected one, or is CRASHED or ENDED.
		// Each pass queries before sleeping. The last status read is returned, so the caller
		// decides whether it matches; for example, a run that crashes while RUNNING was expected
		// returns CRASHED.
		while (!currentProcessStatus.equals(processStatusExpected)
				&& !currentProcessStatus.equals(GJaxbProcessStatusType.CRASHED)
				&& !currentProcessStatus.equals(GJaxbProcessStatusType.ENDED)) {
			processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager()
					.findResource(ProcessResource.class)).processInstance(user, res.getInstanceId());
			currentProcessStatus = processInstance.getInstanceInfo().getStatus();
			LOG.debug("PROCESS STATUS " + currentProcessStatus);
			Thread.sleep(5000);
		}
		LOG.debug("process final status " + currentProcessStatus);
		return currentProcessStatus;
	}
}
