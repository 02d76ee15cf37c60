/*
 * Abstract base for use cases that run deduced processes in the RUNTIME container profile.
 * launchOrchestrationTest reloads a deduced process from a file and publishes it through
 * ModelsResource. It then starts a local notification consumer subscribed to the human-task topic,
 * deploys the Process node through ProcessResource and starts it asynchronously. doTestOrchestrate
 * points that at a file under target named after the strategy, then polls the instance status. A
 * single consumer is held in humanTaskconsumer; it is replaced whenever a new notifier is created
 * and stopped after each test.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbProcessToDeploy;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneSyncModelFromStatusResponse;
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
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;
import fr.belmerix.gind.rio.container.RIOSuiteContainerFactory;
import fr.belmerix.gind.rio.container.RIOSuiteProfile;
import fr.belmerix.gind.rio.dw.resources.gov.ModelsResource;
import fr.belmerix.gind.rio.dw.resources.gov.ProcessResource;
import fr.belmerix.gind.rio.dw.resources.gov.SystemResource;
import fr.belmerix.gind.rio.dw.resources.gov.bo.RequestHeaderContext;
import fr.belmerix.gind.rio.dw.resources.gov.bo.RunProcessRequest;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * Runtime test infrastructure for use cases that run and supervise generated
 * processes.
 * <p>
 * It is generic (not tied to any specific process): it runs a generated process end
 * to end (publish, deploy, run, human-task answers) and can ask the process monitor
 * to supervise running instances (see {@link #testSupervise}). Use cases extend this
 * class and call {@link #testSupervise} themselves - no built-in orchestration test
 * is run.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public abstract class RIOSuiteRuntimeTest extends RIOSuiteTest {

    protected static Logger LOG = LoggerFactory.getLogger(RIOSuiteRuntimeTest.class.getName());
    public HumanTaskClient htClient;

    /**
     * The consumer binds to this fixed port, so only one consumer can listen at a time. That is
     * why an existing consumer is stopped before a new one starts.
     */
    private final String callbackAddress;
    private final String port;
    private NotificationConsumerWebService humanTaskconsumer;

    public RIOSuiteRuntimeTest(RIOAbstractProject uc) throws Exception {
        super(uc);
        this.port = "10108";
        this.callbackAddress = "http://localhost:" + port + "/NotifierTest";
    }

    @BeforeEach
    public void initHumanTaskTestNotifier() {
    }

    /**
     * Stopping the consumer after each test frees port 10108 for the next test.
     */
    @AfterEach
    public void stopHumanTaskTestNotifier() throws Exception {
        if (humanTaskconsumer != null) {
            humanTaskconsumer.stop();
        }
    }

    /**
     * Runs an already deduced process end to end: publish, deploy, then run
     * asynchronously, answering human tasks. Fails when the process file does not exist.
     */
    protected <TESTCLASSCREATINGPROCESS extends RIOSuiteTest, STRATEGY extends AbstractDeductionStrategy> GJaxbRunASyncResponse launchOrchestrationTest(
            DWUser user, File existingDeducedProcess, TESTCLASSCREATINGPROCESS ucDeduction, STRATEGY strategy,
            Map<String, Map.Entry<String, String>> humanAnswers) throws Exception {
        GJaxbGenericModel process;
        GJaxbRunASyncResponse res;
        // The process file must already exist; otherwise the else branch throws.
        if (existingDeducedProcess.exists()) {
            LOG.debug("let's use existing deduced process." + existingDeducedProcess.toURI().toURL());
            process = XMLJAXBContext.getInstance().unmarshallDocument(existingDeducedProcess.toURI().toURL(), GJaxbGenericModel.class);
            Assertions.assertNotNull(process);
            // The reloaded model is written out again through generateProcessFile.
            generateProcessFile(strategy, process);

            GJaxbRunSync request = new GJaxbRunSync();
            request.setStartDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(new Date()));
            request.setExecutionType(GJaxbExecType.ORCHESTRATION);
            GJaxbRunSync.InputData in = new GJaxbRunSync.InputData();
            request.setInputData(in);

            // Publishes the process into the user's current collaboration and knowledge space
            // before it is deployed.
            GJaxbSynchronizeResponse publishResponse = ((ModelsResource) bundle.getRioga().getResourcesManager().findResource(ModelsResource.class)).publish(
                    user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName(), process, null, null);
            // This is a Java assert, which is checked only when the JVM runs with assertions
            // enabled (-ea).
            assert publishResponse != null;

            // The notifier is subscribed before deploying and running, so human-task events raised
            // during the run reach it. The subscription id is only logged.
            LOG.debug(createNotifierForHumanTaskEvent(user, humanAnswers));

            RunProcessRequest runRequest = new RunProcessRequest();
            RequestHeaderContext requestHeaderContext = new RequestHeaderContext();
            // Picks any node whose type is exactly the collaborative Process QName. get() throws
            // NoSuchElementException when the model has none.
            GJaxbNode processNode = process.getNode().stream().filter(n -> n.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process")))
                    .findAny().get();
            GJaxbProcessToDeploy sp = new GJaxbProcessToDeploy();
            sp.setProcessId(processNode.getId());
            sp.setProcessName(GenericModelHelper.getName(processNode));
            // Deploys by the Process node's id and name. The returned endpoint address is where
            // the run request is sent.
            GJaxbDeployResult deployResponse = ((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).deploy(user, sp);
            String endpointAddress = deployResponse.getEndpointAddress();
            runRequest.setEndpointAddress(endpointAddress);
            runRequest.setProcessToDeploy(sp);
            runRequest.setRequestHeaderContext(requestHeaderContext);
            // Starts the process asynchronously with an empty header context. The response carries
            // the instance id that doTestOrchestrate polls.
            res = ((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).runASync(user, runRequest);
            // Hook that does nothing by default; subclasses override it to check the response.
            assertRunAsyncResponse(res);
        } else {
            LOG.debug("Let's deduce the process before running it.");
            throw new Exception("Not Yet Implemented");
        }
        return res;
    }

    public String createNotifierForHumanTaskEvent(DWUser user, Map<String, Map.Entry<String, String>> humanAnswers) throws Exception {
        String notifierClientAddress = callbackAddress;
        // The notifier answers human tasks using humanAnswers, acting as the given user.
        HumanTaskTestNotifierClient notifier = new HumanTaskTestNotifierClient(notifierClientAddress, humanAnswers, user, bundle);
        if (humanTaskconsumer != null) {
            humanTaskconsumer.stop();
        }
        humanTaskconsumer = new NotificationConsumerWebService();
        humanTaskconsumer.start(new HashMap<String, Object>() {{
            put("host", "0.0.0.0");
            put("port", port);
            put("serviceName", "NotifierTest");
            put("notifierClient", notifier);
        }}, SPIWebServicePrimitives.strictStandAloneMode);
        LOG.debug("Subscribe on addHumanTaskTopic at " + bundle.getRioga().getConfiguration().getProperties().get("humantask"));
        // The subscriber address is the "humantask" configuration property with "Subscriber"
        // appended. The subscription is to the addHumanTaskTopic topic.
        String idSubscription = notifier.subscribeOn(bundle.getRioga().getConfiguration().getProperties().get("humantask") + "Subscriber",
                new QName("http://www.gind.belmerix.fr/HumanTaskTopic", "addHumanTaskTopic"));
        return idSubscription;
    }

    protected void assertRunAsyncResponse(GJaxbRunASyncResponse res) {
    }

    @Override
    protected RIOSuiteAbstractContainer initContainer() throws Exception {
        return RIOSuiteContainerFactory.create(RIOSuiteProfile.RUNTIME);
    }

    protected void assertError(GJaxbErrorReport res) {
        Assertions.assertNotNull(res);
    }

    /**
     * Runs an (already generated) process end to end and polls its status until it
     * reaches the expected status, CRASHED or ENDED. The returned status is not
     * asserted here; callers assert it as they like.
     */
    public GJaxbProcessStatusType doTestOrchestrate(RIOSuiteCampaignTest ucDeductionTest, AbstractDeductionStrategy strategyDeduction,
                                                    Map<String, Map.Entry<String, String>> humanAnswers, GJaxbProcessStatusType processStatusExpected) throws Exception {
        bundle.getRioga().getSystemResource();
        // Tests act as the default admin, through the system resource's client.
        DWUser user = new DWUser(SystemResource.getDEFAULT_ADMIN(), bundle.getRioga().getSystemResource().getSystemClient());
        // Resolves to target/<name from getProcessFileNameFromStrategy>, relative to the working
        // directory.
        File existingDeducedProcess = new File(new File("target"), getProcessFileNameFromStrategy(strategyDeduction));
        GJaxbRunASyncResponse res = launchOrchestrationTest(user, existingDeducedProcess, ucDeductionTest, strategyDeduction, humanAnswers);

        LOG.debug("PROCESS INSTANCE ID " + res.getInstanceId());
        GJaxbGetProcessInstanceResponse processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).processInstance(
                user, res.getInstanceId());
        // Retries every 2 seconds until the monitor returns instance info for the new instance.
        while (processInstance == null || processInstance.getInstanceInfo() == null) {
            LOG.debug("PROCESS INSTANCE IS NULL");
            Thread.sleep(2000);
            processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).processInstance(user, res.getInstanceId());
        }
        GJaxbProcessStatusType currentProcessStatus = processInstance.getInstanceInfo().getStatus();

        // Stops on the expected status, on CRASHED or on ENDED. For example, when ENDED is
        // expected but the instance crashes, the loop exits and CRASHED is returned. The status
        // read before the loop is tested first, with no wait.
        while (!currentProcessStatus.equals(processStatusExpected) && !currentProcessStatus.equals(GJaxbProcessStatusType.CRASHED) &&
                !currentProcessStatus.equals(GJaxbProcessStatusType.ENDED)) {
            processInstance = ((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).processInstance(user, res.getInstanceId());
            currentProcessStatus = processInstance.getInstanceInfo().getStatus();
            LOG.debug("PROCESS STATUS " + currentProcessStatus);
            // The sleep comes after each read, so every check uses a fresh status.
            Thread.sleep(5000);
        }
        LOG.debug("process final status " + currentProcessStatus);
        return currentProcessStatus;
    }

    /**
     * Asks the process monitor to supervise the given running instances: one
     * supervise() call is made for the whole list, then the test checks each
     * instance reports supervisedAt. Pass the instance ids of the processes your
     * test orchestrated.
     */
    protected void testSupervise(DWUser user, List<String> processInstanceIds) throws Exception {
        ProcessResource processResource = (ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class);
        // The ids are sent in one call and then re-read one by one. With an empty list, supervise
        // is still called but no instance is checked.
        GJaxbCloneSyncModelFromStatusResponse response = processResource.supervise(user, processInstanceIds);
        Assertions.assertNotNull(response);
        for (String processInstanceId : processInstanceIds) {
            GJaxbGetProcessInstanceResponse instance = processResource.processInstance(user, processInstanceId);
            Assertions.assertNotNull(instance.getInstanceInfo());
            Assertions.assertTrue(instance.getInstanceInfo().isSetSupervisedAt(),
                    "process instance " + processInstanceId + " should have supervisedAt set after supervise()");
        }
    }
}
