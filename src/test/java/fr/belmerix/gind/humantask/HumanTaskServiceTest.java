/*
 * Starts an embedded MongoDB, then the event storage and human-task launchers on free ports, and
 * calls the human-task SOAP service through HumanTaskClient. addTaskSync blocks until the task is
 * answered, so each test runs it on another thread through CompletableFuture and answers or
 * inspects the task from the test thread. One test builds HumantaskSOAPImpl directly with a
 * notifier whose subscribeOn delivers the update event at once, checking that an answer arriving
 * before the request starts waiting still completes it. The other tests check that a task with an
 * empty node id is rejected and not stored, and that an unknown task id ends in a FaultMessage.
 */
package fr.belmerix.gind.humantask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventcommonsdata.GJaxbDocument;
import fr.belmerix.gind.eventtype.GJaxbUpdateDocumentEvent;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.humantask.launcher.HumanTaskLauncher;
import fr.belmerix.gind.humantask.service.HumantaskNotifier;
import fr.belmerix.gind.humantask.service.HumantaskSOAPImpl;
import fr.belmerix.gind.humantask.utils.HumanTaskUtil;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbOrmessageContaining;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The human-task service (launcher "humantask") on the event storage (launcher "evtstore"): a task
 * added by addTaskSync is kept until someone answers it; the request returns with the answer.
 */
class HumanTaskServiceTest {

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static HumanTaskLauncher humantask;
	private static HumanTaskClient client;
	private static String storageAddress;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The Mongo port is set on the shared static field before the embedded database starts;
		// the storage configuration below reads the same value.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		// Storage and human-task are both given this one host and port, and differ only by path.
		storageAddress = "http://localhost:" + port + "/StorageService";
		Map<String, String> conf = Map.of("host", "localhost", "port", String.valueOf(port), "notification-port", String.valueOf(FreePorts.port()), "storage-address",
				storageAddress, "mongodb-database-host", "localhost", "mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port),
				"mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false");
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(conf));
		humantask = new HumanTaskLauncher();
		humantask.start(new Configuration(conf));
		client = new HumanTaskClient("http://localhost:" + port + "/humantask");
	}

	@AfterAll
	static void stop() throws Exception {
		// Launchers stop in the reverse of their start order, skipping any that are null or were
		// never started.
		for (AbstractLauncher launcher : new AbstractLauncher[] { humantask, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	private static GJaxbProperty property(String name, String value) {
		GJaxbProperty property = new GJaxbProperty();
		property.setName(name);
		property.setValue(value);
		return property;
	}

	@Test
	void aTaskAddedSyncWaitsUntilItsAssigneeMarksItDone() throws Exception {
		GJaxbTask task = new GJaxbTask();
		task.setNode(new GJaxbNode());
		task.getNode().setId("check_stock");
		// Both statuses start as UNDEFINED; Achieved is set to DONE later, and the test checks for
		// that value in the answer.
		task.getNode().getProperty().addAll(List.of(property("Acceptance", "UNDEFINED"), property("Achieved", "UNDEFINED")));
		task.getUserIds().add("alice");
		task.setProcessInstanceId("order-42");
		GJaxbAddTaskSync add = new GJaxbAddTaskSync();
		add.setTask(task);
		// The blocking call runs on a pool thread; FaultMessage is wrapped because a Supplier
		// cannot throw checked exceptions.
		CompletableFuture<GJaxbAddTaskSyncResponse> answer = CompletableFuture.supplyAsync(() -> {
			try {
				return client.addTaskSync(add);
			} catch (FaultMessage e) {
				throw new RuntimeException(e);
			}
		});

		GJaxbGetTodoList todo = new GJaxbGetTodoList();
		todo.setUserId("alice");
		GJaxbTodoList todoList = null;
		for (int i = 0; i < 50 && todoList == null; i++) {
			Thread.sleep(200);
			todoList = client.getTodoList(todo).getTodoList();
		}
		GJaxbTask listed = todoList.getTask().get(0);
		assertEquals("check_stock", listed.getNode().getId());
		GJaxbFindTasksByProcessInstanceId byInstance = new GJaxbFindTasksByProcessInstanceId();
		byInstance.setProcessInstanceId("order-42");
		assertEquals(listed.getTaskId(), client.findTasksByProcessInstanceId(byInstance).getTask().get(0).getTaskId());
		// The synchronous request must still be pending while the task is only listed.
		assertFalse(answer.isDone(), "addTaskSync answered before the task was done");

		// The listed copy is changed in place and sent back whole as the update.
		GenericModelHelper.findProperty("Achieved", listed.getNode().getProperty()).setValue("DONE");
		GJaxbUpdateTask update = new GJaxbUpdateTask();
		update.setId(listed.getTaskId());
		update.setTask(listed);
		client.updateTask(update);

		// Waits at most 20 seconds for the blocked request to return the finished task.
		GJaxbTask done = answer.get(20, TimeUnit.SECONDS).getResponse().getTask();
		assertEquals(HumanTaskUtil.AchievedType.DONE, HumanTaskUtil.getAchievedStatus(done.getNode()));
	}

	/**
	 * The storage's update event for the answered task reaches the notifier as soon as the task is
	 * watched, before addTaskSync starts waiting.
	 */
	@Test
	void aTaskAnsweredAsSoonAsItIsWatchedAnswersTheRequest() throws Exception {
		GJaxbTask task = new GJaxbTask();
		task.setNode(new GJaxbNode());
		task.getNode().setId("ship_order");
		task.getNode().getProperty().addAll(List.of(property("Acceptance", "ACCEPT"), property("Achieved", "UNDEFINED")));
		// The notifier's address uses a free port; subscribeOn puts the task's JSON inside a json
		// element and sends it as an update-document event before it returns the subscription id,
		// so the event comes in before addTaskSync starts waiting.
		HumantaskNotifier notifier = new HumantaskNotifier("http://localhost:" + FreePorts.port() + "/answeredAtOnce") {
			@Override
			public String subscribeOn(String producer, QName topic, GJaxbAndmessageContaining and, GJaxbOrmessageContaining or) throws Exception {
				Document json = DOMUtil.getInstance().newDocument();
				json.appendChild(json.createElement("json")).setTextContent(JSONJAXBContext.getInstance().marshallAnyElement(task));
				GJaxbUpdateDocumentEvent event = new GJaxbUpdateDocumentEvent();
				event.setDocument(new GJaxbDocument());
				event.getDocument().setAny(json.getDocumentElement());
				notify(WSNHelper.getInstance().createNotification(null, producer, topic, event));
				return "answeredAtOnce";
			}

			@Override
			public String unsubscribeOn(String producer, String subscriptionId) {
				return subscriptionId;
			}
		};
		// The service points at the running storage and uses the NotificationManagerImpl
		// registered in LocalRegistry under that name.
		HumantaskSOAPImpl service = new HumantaskSOAPImpl(Map.<String, Object>of("storage", storageAddress), notifier,
				(NotificationManagerImpl) LocalRegistry.getInstance().findWSImplementationByName("humanTask_subscriptionService"));
		GJaxbAddTaskSync add = new GJaxbAddTaskSync();
		add.setTask(task);
		CompletableFuture<GJaxbAddTaskSyncResponse> answer = CompletableFuture.supplyAsync(() -> {
			try {
				return service.addTaskSync(add);
			} catch (FaultMessage e) {
				throw new RuntimeException(e);
			}
		});
		// Nothing updates this task, so the ACCEPT status can only come from the event sent in
		// subscribeOn.
		assertEquals(HumanTaskUtil.AcceptanceType.ACCEPT, HumanTaskUtil.getAcceptanceStatus(answer.get(20, TimeUnit.SECONDS).getResponse().getTask().getNode()));
	}

	@Test
	void aTaskWithoutNodeIdIsNeitherStoredNorFound() throws Exception {
		// Bob's stored task means the lookups below search a store that is not empty.
		GJaxbAddTaskASync stored = new GJaxbAddTaskASync();
		stored.setTask(new GJaxbTask());
		stored.getTask().setNode(new GJaxbNode());
		stored.getTask().getNode().setId("pack_order");
		stored.getTask().getUserIds().add("bob");
		client.addTaskASync(stored);

		GJaxbAddTaskSync add = new GJaxbAddTaskSync();
		add.setTask(new GJaxbTask());
		add.getTask().setNode(new GJaxbNode());
		add.getTask().getNode().setId("");
		add.getTask().getUserIds().add("carol");
		assertThrows(FaultMessage.class, () -> client.addTaskSync(add));
		GJaxbGetTodoList todo = new GJaxbGetTodoList();
		todo.setUserId("carol");
		assertNull(client.getTodoList(todo).getTodoList());

		GJaxbFindTask find = new GJaxbFindTask();
		// A task whose node has no id matches nothing, even though bob's task is stored.
		find.setTask(new GJaxbTask());
		find.getTask().setNode(new GJaxbNode());
		assertNull(client.findTask(find).getTask());
	}

	@Test
	void anUnknownTaskIdAnswersTheContractFault() {
		GJaxbGetTask get = new GJaxbGetTask();
		get.setId("no-such-task");
		// The unknown id comes back as a FaultMessage that carries a message.
		FaultMessage fault = assertThrows(FaultMessage.class, () -> client.getTask(get));
		assertFalse(fault.getMessage().isEmpty());
	}
}
