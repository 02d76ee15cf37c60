/*
 * Starts a local set of gind web services around one use case, creates or reuses a test user, and
 * publishes the use case's models before each test, then stops everything after it. The
 * constructor initialises the use case, and setup brings up services in dependency order: embedded
 * MongoDB, storage, governance, human task, engine, monitoring, a SOAP command endpoint and a
 * notification consumer. Each later service is configured with the address of an earlier one.
 * Monitoring notifications collect in notifyList for tests to inspect. The command endpoint marks
 * each task it receives as done through the human task service, and teardown stops whatever was
 * started.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.humantask.GJaxbAchievedType;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.humantask.GJaxbUpdateTask;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.ioga.IogaService;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.users.model.UserFactory;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.websocket.command.GJaxbGetResultResponse;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.weltavo.emac.websocket.command.GetResultFault;
import fr.weltavo.emac.websocket.command.WebsocketCommand;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

/**
 * Running services are kept in fields so teardown can stop each one that setup created; a field
 * still null means setup failed before that service started.
 */
public class RIOSuiteTest extends GindTest {

    protected CXFServer commandServer = null;
    protected HumantaskWebService humantaskServer = null;
    protected NotificationConsumerWebService consumer = null;
    /**
     * Recreated on every setup and wrapped as synchronized, so additions from the notification
     * callback and reads by a test go through one lock.
     */
    protected List<GJaxbNotify> notifyList = null;
    /**
     * Kept across setups on the same instance; setup queries the users store only while this is
     * still null.
     */
    protected GJaxbUser user = null;
    protected GovernanceWebService governance = null;
    protected WSContainer engineServer = null;
    protected EventStorageWebService wsStorage = null;
    protected MonitoringWebService monitoringServer = null;
    private IogaService iogaService = null;
    protected final static String HTTP__IOGA_PROCESS_GENERATOR_MANAGER_RESOURCE_DEDUCE_PROCESS_ADDRESS = "http://localhost:9114/ioga/processGeneratorManagerResource/deduceProcess";
    protected AbstractUsecase uc = null;
    /**
     * Filled in setup with the name and URL of each MODEL resource only; it is never cleared, so a
     * repeated setup overwrites entries with the same name.
     */
    protected Map<String, URL> results = new HashMap<String, URL>();

    /**
     * The JUnit rule applies per test method: 290000 ms, that is 290 seconds, before the test is
     * failed.
     */
    @Rule
    public Timeout globalTimeout = new Timeout(290000);

    /**
     * init runs before any setup, because setup reads the use case's default collaboration and
     * resources.
     */
    public RIOSuiteTest(AbstractUsecase uc) throws Exception {
        this.uc = uc;
        this.uc.init("r-iosuite");
    }

    @Before
    public void setup() throws Exception {
        // This is a static field, so the folder setting holds for every user of
        // ExternalModifierResource in the JVM, not only this test.
        ExternalModifierResource.RESOURCES_FOLDER = "./target/resourcesFolder";

        LOG.debug("Delete older repository: ./target/repository/");
        FileUtil.deleteDirectory(new File("./target/repository/"));
        // Fails fast if the old repository survived deletion; otherwise the engine repository
        // initialised below would start with stale content.
        Assert.assertTrue("Impossible to delete: " + new File("./target/repository/"), !new File("./target/repository/").exists());
        FileUtil.deleteDirectory(new File("./target/mongo-db/"));
        FileUtil.deleteDirectory(new File("./target/neo4j-db/"));

        // MongoDB must be running before the storage service, which connects to it through
        // AbstractMongoDBTest.mongodb_port.
        GenericApplicationService.startEmbeddedMongDB(true);

        // Start the web services
        wsStorage = new EventStorageWebService();
        // Each double-brace map is an anonymous HashMap subclass whose initializer fills in the
        // service configuration.
        wsStorage.start(new HashMap<String, Object>() {
            {
                put("host", "localhost");
                put("port", 10000);
                put("serviceName", "StorageService");
                put("mongodb-database-name", "gind");
                put("mongodb-database-host", "localhost");
                put("mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port));
                put("mongodb-database-auth_enabled", false);
            }
        });

        governance = GovernanceWebService.create(10007);

        humantaskServer = new HumantaskWebService();
        // Human task stores through the storage service on port 10000, so it is started after
        // storage.
        humantaskServer.start(new HashMap<String, Object>() {
            {
                put("host", "localhost");
                put("port", 10002);
                put("notification-port", 10003);
                put("storage", "http://localhost:10000/StorageService");

            }
        });

        engineServer = new WSContainer();
        // The engine points at both storage on 10000 and human task on 10002, so it must start
        // after them.
        engineServer.start(new HashMap<String, Object>() {
            {
                put("host", "localhost");
                put("port", 10004);
                put("storage", "http://localhost:10000/StorageService");
                put("activate-deployer-web-service", true);
                put("activate-command-web-service", true);
                put("monitoring", true);
                put("activate-welcome-servlet", false);
                put("humantask", "http://localhost:10002/humantask");
            }

        });
        // The repository must be initialised after the engine starts and after the folder was
        // wiped above.
        engineServer.getRepositoryManager().initialize("./target/repository");

        monitoringServer = new MonitoringWebService();
        // Monitoring reads from storage and queries the engine on 10004, hence its place after the
        // engine.
        monitoringServer.start(new HashMap<String, Object>() {
            {
                put("host", "localhost");
                put("port", 10009);
                put("storage", "http://localhost:10000/StorageService");
                put("workflow-engine-address", "http://localhost:10004/WFEngine");
            }
        });

        // The command implementation talks to human task on port 10002, the service started
        // earlier.
        commandServer = CXFServerHelper.getService("http://localhost:10020/websocketCommandSOAPEndpoint", WebsocketCommand.class, new WebSocketCommandTest());
        commandServer.start();

        consumer = new NotificationConsumerWebService();
        notifyList = Collections.<GJaxbNotify>synchronizedList(new ArrayList<GJaxbNotify>());
        AbstractNotifierClient notifier = new TestNotifierClient("http://localhost:9341/NotifierClient");
        consumer.start(new HashMap<String, Object>() {
            {
                put("host", "localhost");
                put("port", 9341);
                put("serviceName", "NotifierClient");
                put("notifierClient", notifier);
            }
        });

        // The subscription is made only after the consumer on 9341 is listening, so monitoring
        // callbacks on the topic can be delivered.
        notifier.subscribeOn("http://localhost:10009/ProcessMonitoring_subscriptionService", new QName("http://www.emac.weltavo.fr/EventType", "monitoringWorkflowTopic"));

        // Create test user
        if (user == null) {
            UsersManagerClient client = new UsersManagerClient("users", "http://localhost:10000/StorageService");
            List<GJaxbUser> users = client.getUserByEmail("test@lab.example");
            // An existing user with this email is reused; otherwise a new one with an
            // administrator role and an MD5-hashed password is stored and returned by putUser.
            if (users.size() == 0) {
                user = client.putUser(UserFactory.getInstance().createUser(
                        "test@lab.example",
                        "Test",
                        "Administrator",
                        MD5.cryptWithMD5("pwd"),
                        "2014-02-24",
                        "01.02.03.04.05",
                        "09.08.07.06.05",
                        "testuser",
                        "",
                        "",
                        "",
                        "",
                        "1 sample street",
                        "00000",
                        "Sampletown",
                        Arrays.asList(UserFactory.getInstance().createUserRole("administrator", true, true))));

            } else {
                user = users.get(0);
            }

        }

        // Replaces the $user.firstname and $user.lastname placeholders with the user's names; once
        // replaced, later setups find no placeholders left, so the name is only rewritten the
        // first time.
        uc.getDefaultCollaboration().setName(uc.getDefaultCollaboration().getName().replace("$user.firstname", user.getFirstname()).replace("$user.lastname", user.getLastname()));

        // Ioga is created before the loop below, since every model is published to the ioga
        // endpoint on port 9114.
        iogaService = IogaService.create(user, Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/conf/config.properties"));

        // Publishing UC systematically after deploy ioga system
        for (AbstractUsecase.UCResource rsc : uc.getResources()) {
            // Only MODEL resources are recorded and published, each with its own effective model
            // and freeze flag, under the default collaboration.
            if (AbstractUsecase.ResourceType.MODEL.equals(rsc.getType())) {
                results.put(rsc.getName(), rsc.getUrl());
                IogaService.publishModel(
                        "http://localhost:9114/ioga/models/synchronize",
                        rsc.getUrl(),
                        rsc.getEffectiveModel(),
                        uc.getDefaultCollaboration(),
                        user,
                        rsc.isFreeze());
            }
        }
    }

    public GJaxbUser getUser() {
        return user;
    }

    public void setUser(GJaxbUser user) {
        this.user = user;
    }

    @After
    public void teardown() throws Exception {

        // Each stop is guarded so teardown also works after a partial setup; fields are not reset
        // to null afterwards.
        if (wsStorage != null) {
            wsStorage.stop();
        }
        if (engineServer != null) {
            engineServer.stop();
        }
        if (governance != null) {
            governance.stop();
        }
        if (monitoringServer != null) {
            monitoringServer.stop();
        }
        if (commandServer != null) {
            commandServer.stop();
        }
        if (humantaskServer != null) {
            humantaskServer.stop();
        }
        if (consumer != null) {
            consumer.stop();
        }
        if (iogaService != null) {
            iogaService.stop();
        }

        // MongoDB is stopped last, after the storage service that uses it.
        GenericApplicationService.stopEmbeddedMongDB();
    }

    /**
     * Receives monitoring notifications on the consumer endpoint and collects them for tests.
     */
    private final class TestNotifierClient extends AbstractNotifierClient {

        private TestNotifierClient(String address) throws Exception {
            super(address);
        }

        @Override
        public void notify(GJaxbNotify notify) {
            try {
                // A marshalling failure here is only printed; the notification is still added to
                // the list below.
                LOG.debug("Notification received on client test: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notify)));
            } catch (SOAException e) {
                e.printStackTrace();
            }
            notifyList.add(notify);
        }
    }

    /**
     * Stands in for the command endpoint: every result it receives is treated as a finished human
     * task.
     */
    private final class WebSocketCommandTest implements WebsocketCommand {

        private HumanTaskClient client = null;

        public WebSocketCommandTest() throws Exception {
            client = new HumanTaskClient("http://localhost:10002/humantask");
        }

        @Override
        public GJaxbGetResultResponse getResult(GJaxbGetResult parameters) throws GetResultFault {
            GJaxbGetResultResponse res = new GJaxbGetResultResponse();
            String json = parameters.getJsonResult();
            try {
                GJaxbTask task = (GJaxbTask) JSONJAXBContext.getInstance().unmarshall(json, GJaxbTask.class);

                GJaxbUpdateTask requestUpdate = new GJaxbUpdateTask();
                requestUpdate.setId(task.getId());
                requestUpdate.setTask(task);
                // requestUpdate.getTask() is the same object set just above, so this changes the
                // task that is being sent.
                requestUpdate.getTask().setAchieved(GJaxbAchievedType.DONE);
                client.updateTask(requestUpdate);
            } catch (Exception e) {
                throw new GetResultFault(e.getMessage(), e);
            }
            return res;
        }
    }

}
