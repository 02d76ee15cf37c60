/*
 * Starts embedded MongoDB, then event storage, a workflow engine and the process monitoring, all
 * from one configuration and on one shared HTTP port. Tests reach the monitoring through a static
 * SOAP client. The first test feeds a deployment event straight into the engine's notifier. It
 * waits for the monitoring to learn the tasks, then drives an instance through add, exchange,
 * update, query and delete. The second checks that an exchange for an unregistered instance is
 * refused. The third deploys a zipped process through the engine's deployer, runs it with engine
 * monitoring switched on, and checks the recorded run. All tests share the running services, so
 * state left by one test is visible to the others.
 */
package fr.belmerix.gind.monitoring.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.eventcommonsdata.GJaxbExchange;
import fr.belmerix.gind.eventcommonsdata.GJaxbPatternType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbTaskStatusType;
import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.monitoring.launcher.MonitoringLauncher;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformation;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstances;
import fr.belmerix.gind.processmonitoring.data.GJaxbInstanceInfo;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchange;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.belmerix.gind.workflow.engine.launcher.WFEngineLauncher;
import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;
import fr.weltavo.emac.processmonitoring.UpdateExchangeFault;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The process monitoring (launcher "monitor") beside the storage and a workflow engine: the engine's
 * deployment event gives it the tasks of a process, and an instance is then followed exchange by
 * exchange.
 */
class ProcessMonitoringTest {

	/**
	 * The one process QName used by the hand-built deployment event and by every exchange of the
	 * first two tests.
	 */
	private static final QName ORDER = new QName("urn:test", "Order");

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static WFEngineLauncher wfe;
	private static MonitoringLauncher monitor;
	private static ProcessMonitoringItf client;
	private static String base;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The port is stored before the embedded launcher starts. The same value is later passed
		// to the other services as mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		File repository = Files.createTempDirectory("wfe").toFile();
		// Map.of returns an immutable map, so it is copied into a HashMap to allow the two entries
		// put below.
		Map<String, String> conf = new HashMap<>(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", "http://localhost:" + port + "/StorageService",
				"storage", "http://localhost:" + port + "/StorageService", "mongodb-database-host", "localhost", "mongodb-database-port",
				String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false", "repository", repository.toString()));
		// Storage, engine, deployer and monitoring are all reached on the same host and port, each
		// under its own path.
		conf.put("workflow-engine-address", "http://localhost:" + port + "/WFEngine");
		conf.put("activate-deployer-web-service", "true");
		evtstore = new EventStorageLauncher();
		// Started in the order storage, engine, monitoring. stop walks them in the reverse order.
		evtstore.start(new Configuration(conf));
		wfe = new WFEngineLauncher();
		wfe.start(new Configuration(conf));
		monitor = new MonitoringLauncher();
		monitor.start(new Configuration(conf));
		base = "http://localhost:" + port;
		client = ProcessMonitoringClient.createClient(base + "/MonitoringService");
	}

	@AfterAll
	static void stop() throws Exception {
		// Null or unstarted launchers are skipped, so a failure partway through start still lets
		// the ones already running be stopped.
		for (AbstractLauncher launcher : new AbstractLauncher[] { monitor, wfe, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * The id doubles as the task name.
	 */
	private static GJaxbTaskInformation task(String id) {
		GJaxbTaskInformation task = new GJaxbTaskInformation();
		task.setTaskId(id);
		task.setTaskName(id);
		return task;
	}

	/**
	 * Each exchange is tied to the ORDER process and an IN_OUT pattern with fixed in and out
	 * payloads. Only the ids, the task and the process status differ.
	 */
	private static GJaxbExchange exchange(String id, String instanceId, String taskId, GJaxbProcessStatusType status) {
		GJaxbExchange exchange = new GJaxbExchange();
		exchange.setExchangeId(id);
		exchange.setProcessInstanceId(instanceId);
		exchange.setProcessQName(ORDER);
		exchange.setTaskId(taskId);
		exchange.setPattern(GJaxbPatternType.IN_OUT);
		exchange.setIn("<in/>");
		exchange.setOut("<out/>");
		exchange.setProcessStatus(status);
		return exchange;
	}

	@Test
	void anInstanceIsFollowedExchangeByExchangeThenForgotten() throws Exception {
		// the engine publishes the deployment of a process of two tasks on allWFTopic
		GJaxbDeployWFEvent deployed = new GJaxbDeployWFEvent();
		deployed.setProcessInformation(new GJaxbProcessInformation());
		deployed.getProcessInformation().setServiceInformation(new GJaxbServiceInformation());
		deployed.getProcessInformation().getServiceInformation().setServiceQName(ORDER);
		deployed.getProcessInformation().getTaskInformation().add(task("check"));
		deployed.getProcessInformation().getTaskInformation().add(task("ship"));
		// The engine is looked up in the in-process registry, and the event is sent on allWFTopic
		// as the engine's own notifier would send it.
		WSContainer engine = LocalRegistry.getInstance().findWS(WSContainer.class);
		engine.getNotificationManager().getNotifier().sendNotificationOnTopic(deployed, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
		GJaxbGetProcessInformation info = new GJaxbGetProcessInformation();
		info.setProcessQName(ORDER);
		// Delivery is asynchronous, so this polls up to 50 times, 100 ms apart (about 5 s). If
		// nothing arrives, the next line fails on a null process information.
		for (int i = 0; i < 50 && client.getProcessInformation(info).getProcessInformation() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, client.getProcessInformation(info).getProcessInformation().getTaskInformation().size());

		GJaxbInstanceInfo instance = new GJaxbInstanceInfo();
		instance.setProcessInstanceId("order-1");
		instance.setProcessQName(ORDER);
		// The instance is stamped as starting now.
		instance.setStartAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
		GJaxbAddProcessInstance add = new GJaxbAddProcessInstance();
		add.setInstanceInfo(instance);
		client.addProcessInstance(add);

		GJaxbAddExchange first = new GJaxbAddExchange();
		first.setExchange(exchange("x1", "order-1", "check", GJaxbProcessStatusType.RUNNING));
		client.addExchange(first);
		GJaxbUpdateExchange last = new GJaxbUpdateExchange();
		last.setExchange(exchange("x2", "order-1", "ship", GJaxbProcessStatusType.ENDED));
		// x2 was never added, so createIfNotExist lets this update create it.
		last.setCreateIfNotExist(true);
		client.updateExchange(last);

		GJaxbGetProcessInstance get = new GJaxbGetProcessInstance();
		get.setProcessInstanceId("order-1");
		GJaxbInstanceInfo followed = client.getProcessInstance(get).getInstanceInfo();
		// An ENDED exchange on "ship", the second of the two deployed tasks, brings the instance
		// to ENDED. It also sets progression to 2 of 2, marks task index 1 DONE and sets an end
		// date.
		assertEquals(GJaxbProcessStatusType.ENDED, followed.getStatus());
		assertEquals(2, followed.getMonitoringInstanceProgression().getTotalSteps());
		assertEquals(2, followed.getMonitoringInstanceProgression().getCurrentStep());
		assertEquals(GJaxbTaskStatusType.DONE, followed.getHistory().getTasksOrdering().getTask().get(1).getStatus());
		assertTrue(followed.isSetEndAt());
		GJaxbGetProcessInstances byProcess = new GJaxbGetProcessInstances();
		byProcess.setProcessQName(ORDER);
		assertEquals(1, client.getProcessInstances(byProcess).getInstanceInfo().size());
		GJaxbGetExchanges exchanges = new GJaxbGetExchanges();
		exchanges.setProcessInstanceId("order-1");
		assertEquals(2, client.getExchanges(exchanges).getExchange().size());

		GJaxbDeleteExchanges deleteExchanges = new GJaxbDeleteExchanges();
		deleteExchanges.setProcessInstanceId("order-1");
		// Exchanges are removed first. The checks below confirm that exchanges, the per-process
		// listing and the instance lookup are all empty afterwards.
		client.deleteExchanges(deleteExchanges);
		GJaxbDeleteProcessInstance delete = new GJaxbDeleteProcessInstance();
		delete.setProcessInstanceId("order-1");
		assertEquals("order-1", client.deleteProcessInstance(delete).getProcessInstanceId());
		assertEquals(0, client.getExchanges(exchanges).getExchange().size());
		assertEquals(0, client.getProcessInstances(byProcess).getInstanceInfo().size());
		assertNull(client.getProcessInstance(get).getInstanceInfo());
	}

	@Test
	void anExchangeOfAnUnknownInstanceIsRefused() throws Exception {
		GJaxbUpdateExchange update = new GJaxbUpdateExchange();
		// No instance "unknown" was ever added, so the update is refused even though
		// createIfNotExist is true.
		update.setExchange(exchange("y1", "unknown", "check", GJaxbProcessStatusType.RUNNING));
		update.setCreateIfNotExist(true);
		assertThrows(UpdateExchangeFault.class, () -> client.updateExchange(update));
		assertNotNull(client);
	}

	@Test
	void aDeployedProcessIsKnownByItsTasksAndAMonitoredRunListedWithItsEnd() throws Exception {
		// The archive holds one entry, order/order.proc. The source is read relative to the
		// working directory, so the test must run from the module root.
		File zip = Files.createTempFile("order", ".zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("order/order.proc"));
			out.write(Files.readAllBytes(new File("src/test/resources/workflow/proc/order.proc").toPath()));
		}
		// The deployer web service is reachable because the configuration sets
		// activate-deployer-web-service to true.
		GJaxbDeployResult deployed = new WorkflowClientDeployer(base + "/WFEngine_deployerService").deploy(zip);
		// the deployment event gives the monitoring the process's tasks
		GJaxbGetProcessInformation info = new GJaxbGetProcessInformation();
		info.setProcessQName(deployed.getServiceQName());
		for (int i = 0; i < 50 && client.getProcessInformation(info).getProcessInformation() == null; i++) {
			Thread.sleep(100);
		}
		// The deployment event should list the process's tasks in flow order, prepare then
		// deliver.
		assertEquals(java.util.List.of("prepare", "deliver"),
				client.getProcessInformation(info).getProcessInformation().getTaskInformation().stream().map(GJaxbTaskInformation::getTaskName).toList());
		WSContainer engine = LocalRegistry.getInstance().findWS(WSContainer.class);
		// Monitoring is switched on only for this run and reset in finally, so the engine shared
		// with the other tests goes back to not monitoring.
		engine.setMonitoring(true);
		try {
			// A synchronous SIMULATION run with empty input data, sent to the endpoint from the
			// deploy result with runSync as the SOAP action.
			String run = "<p:runSync xmlns:p=\"http://www.emac.weltavo.fr/DefaultProcess/\"><p:executionType>SIMULATION</p:executionType><p:inputData/></p:runSync>";
			new SOAPSender().sendSoapRequest(DOMUtil.getInstance().parse(new java.io.ByteArrayInputStream(run.getBytes())), deployed.getEndpointAddress(),
					"http://www.emac.weltavo.fr/DefaultProcess/runSync");
		} finally {
			engine.setMonitoring(false);
		}
		GJaxbGetProcessInstances instances = new GJaxbGetProcessInstances();
		instances.setProcessQName(deployed.getServiceQName());
		// runSync returns after the run, so its instance should already be listed as ENDED with an
		// end date.
		GJaxbInstanceInfo instance = client.getProcessInstances(instances).getInstanceInfo().get(0);
		assertEquals(GJaxbProcessStatusType.ENDED, instance.getStatus());
		assertNotNull(instance.getEndAt());
	}
}
