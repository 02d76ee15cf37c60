/*
 * Exposes the human task operations as a SOAP service. Each task is stored in one storage
 * collection as JSON wrapped in a CDATA element, and read back by parsing the element text as a
 * BSON Document and unmarshalling its "task" sub-document. Adding, updating and removing a task
 * each announce the change on a topic through the producer's notifier, on a background thread.
 * addTaskSync also subscribes to storage update events for the new id and blocks on a Locker until
 * the notifier supplies a response task. Per-user subscriptions are registered directly on the
 * producer.
 */
package fr.belmerix.gind.humantask.service;

import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.humantask.FaultMessage;
import fr.belmerix.gind.humantask.GJaxbAddHumanTaskEvent;
import fr.belmerix.gind.humantask.GJaxbAddTaskASync;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncResponse;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbAddTaskSyncResponse;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceId;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceIdResponse;
import fr.belmerix.gind.humantask.GJaxbGetTask;
import fr.belmerix.gind.humantask.GJaxbGetTaskResponse;
import fr.belmerix.gind.humantask.GJaxbGetTodoList;
import fr.belmerix.gind.humantask.GJaxbGetTodoListResponse;
import fr.belmerix.gind.humantask.GJaxbRemoveHumanTaskEvent;
import fr.belmerix.gind.humantask.GJaxbRemoveTask;
import fr.belmerix.gind.humantask.GJaxbRemoveTaskResponse;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUser;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUserResponse;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.humantask.GJaxbTodoList;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUser;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUserResponse;
import fr.belmerix.gind.humantask.GJaxbUpdateHumanTaskEvent;
import fr.belmerix.gind.humantask.GJaxbUpdateTask;
import fr.belmerix.gind.humantask.GJaxbUpdateTaskResponse;
import fr.belmerix.gind.humantask.Humantask;
import fr.belmerix.gind.humantask.ObjectFactory;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.jws.WebService;
import javax.xml.namespace.QName;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * The annotation binds this implementation to the humantask WSDL, its service and port names and
 * the Humantask endpoint interface.
 */
@WebService(serviceName = "humantaskService", portName = "humantaskSOAP", targetNamespace = "http://www.gind.belmerix.fr/humantask", wsdlLocation = "wsdl/humantask.wsdl", endpointInterface = "fr.belmerix.gind.humantask.Humantask")
public class HumantaskSOAPImpl implements Humantask {

	/**
	 * Name of the storage collection that every storage request in this class targets.
	 */
	private static final String HUMANTASK_COLLECTION = "humantask";

	static {
		// Registers the humantask ObjectFactory with the shared JSON context when the class loads,
		// so task objects can be marshalled to and from JSON by the methods below.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			new RuntimeException(e);
		}
	}

	private static final Logger LOG = LoggerFactory.getLogger(HumantaskSOAPImpl.class.getName());

	/**
	 * Base storage address; addTaskSync appends "Subscriber" to it for subscribing to and
	 * unsubscribing from storage events.
	 */
	private String storageClientAddress = null;

	private StorageClient client = null;

	private String clientAddress = null;

	/**
	 * Shared with addTaskSync for registering Lockers and managing storage subscriptions.
	 */
	private HumantaskNotifier notifierClient = null;

	@SuppressWarnings("unused")
	private CXFServer notifierClientServer = null;

	/**
	 * Used both to register user subscriptions and to send the task change notifications.
	 */
	private NotificationManagerImpl producer = null;

	/**
	 * The context must hold the storage address under "storage"; the same address with
	 * "Subscriber" appended (its producer) is used for storage subscriptions.
	 */
	public HumantaskSOAPImpl(Map<String, Object> context, HumantaskNotifier notifierClient, NotificationManagerImpl producer) throws Exception {
		// A missing "storage" entry leaves the address null, and the StorageClient is built from
		// that null.
		this.storageClientAddress = (String) context.get("storage");
		this.client = new StorageClient(storageClientAddress);
		this.producer = producer;

		this.notifierClient = notifierClient;
	}

	// escapes a value placed inside a quoted JSON string of a storage query
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	@Override
	public GJaxbAddTaskASyncResponse addTaskASync(GJaxbAddTaskASync parameters) throws FaultMessage {

		LOG.info("Executing operation addTaskASync");
		try {
			GJaxbPut putRequest = new GJaxbPut();
			putRequest.setCollection(HUMANTASK_COLLECTION);
			// Any "]]>" inside the JSON is split into "]]]]><![CDATA[>" so the CDATA section
			// cannot end early. For example, a]]>b becomes a]]]]><![CDATA[>b, and the element's
			// text content joins the two sections back into a]]>b.
			String document = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getTask()).replace("]]>", "]]]]><![CDATA[>") + "]]></gind:json>";
			// The parsed root element is the payload of the put request.
			putRequest.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
			GJaxbPutResponse updateResponse = client.put(putRequest);

			GJaxbAddTaskASyncResponse _return = new GJaxbAddTaskASyncResponse();
			_return.setId(updateResponse.getId());

			// notify data changed
			notifyOnHumanTaskEvent(parameters.getTask(), new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "addHumanTaskTopic"), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbAddTaskSyncResponse addTaskSync(GJaxbAddTaskSync parameters) throws FaultMessage {

		LOG.info("Executing operation addTask");
		try {
			// This check runs before the task is stored or announced, so a task without a node id
			// is neither saved nor notified.
			if (parameters.getTask().getNode().getId() == null || parameters.getTask().getNode().getId().isEmpty()) {
				throw new Exception("id of task cannot be null!!!");
			}
			GJaxbPut putRequest = new GJaxbPut();
			putRequest.setCollection(HUMANTASK_COLLECTION);
			String document = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getTask()).replace("]]>", "]]]]><![CDATA[>") + "]]></gind:json>";
			putRequest.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
			GJaxbPutResponse putResponse = client.put(putRequest);

			// The storage id exists only once the put returns, so it is set on the task here and
			// the document is updated to carry its own id.
			parameters.getTask().setTaskId(putResponse.getId());

			GJaxbUpdate updateRequest = new GJaxbUpdate();
			updateRequest.setCollection(HUMANTASK_COLLECTION);
			updateRequest.setId(putResponse.getId());
			document = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getTask()).replace("]]>", "]]]]><![CDATA[>") + "]]></gind:json>";
			updateRequest.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8))).getDocumentElement());

			client.update(updateRequest);

			GJaxbAddTaskSyncResponse _return = new GJaxbAddTaskSyncResponse();
			_return.setId(putResponse.getId());

			// notify data changed
			notifyOnHumanTaskEvent(parameters.getTask(), new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "addHumanTaskTopic"), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

			// subscribe to have a response
			GJaxbAndmessageContaining andmessageContaining = new GJaxbAndmessageContaining();
			// The filter text matches the id field in event messages. For id abc it is "id" :
			// "abc".
			andmessageContaining.getMessage().add("\"id\" : \"" + putResponse.getId() + "\"");
			Locker locker = new Locker();
			// The Locker is keyed by the task's node id, so the node id must be set, which the
			// check above enforces.
			this.notifierClient.addLockers(parameters.getTask().getNode().getId(), locker);
			String subscriptionId = this.notifierClient.subscribeOn(storageClientAddress + "Subscriber", new QName("http://www.emac.weltavo.fr/EventType", "updateDocumentTopic"), andmessageContaining, null);
			// The subscription id is kept on the Locker so the same subscription can be removed
			// once the response arrives.
			locker.setSubscriptionId(subscriptionId);
			// wait until response
			synchronized (locker) {
				// The notifier sets the task response and notifies under this same lock, so a
				// response that came before the wait is seen here instead of being waited for.
				while (locker.getTaskResponse() == null) {
					// The loop re-checks the response after each wake-up, so a spurious wake-up
					// does not end the wait. With no timeout, the request thread stays blocked
					// until a response is set.
					locker.wait();
				}
			}

			// Unsubscribes only after a response has arrived; a failure before this point leaves
			// the subscription in place.
			this.notifierClient.unsubscribeOn(storageClientAddress + "Subscriber", locker.getSubscriptionId());

			// check that the request has been accepted
			GJaxbProperty acceptance = GenericModelHelper.findProperty("Acceptance", locker.getTaskResponse().getNode().getProperty());
			GJaxbProperty achieved = GenericModelHelper.findProperty("Achieved", locker.getTaskResponse().getNode().getProperty());
			GJaxbProperty errorMsg = GenericModelHelper.findProperty("Error Message", locker.getTaskResponse().getNode().getProperty());

			// The FaultMessage thrown here is caught by the outer catch, logged, and wrapped in a
			// second FaultMessage with the same message.
			if (acceptance.getValue().equals("REJECT") || achieved.getValue().equals("ERROR")) {
				throw new FaultMessage(errorMsg.getValue());
			}

			_return.setResponse(new GJaxbAddTaskSyncResponse.Response());
			// The task returned is the one delivered with the update event, not the one the caller
			// sent.
			_return.getResponse().setTask(locker.getTaskResponse());
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetTaskResponse getTask(GJaxbGetTask parameters) throws FaultMessage {
		LOG.info("Executing operation getTask");

		try {
			GJaxbGetTaskResponse _return = new GJaxbGetTaskResponse();

			GJaxbGet query = new GJaxbGet();
			query.setCollection(HUMANTASK_COLLECTION);
			query.setId(parameters.getId());

			GJaxbGetResponse queryResponse = this.client.get(query);
			if (queryResponse.getAny() != null) {
				Element result = (Element) queryResponse.getAny();
				String buffer = result.getTextContent();
				// The stored text is JSON. The "task" sub-document is serialised again and wrapped
				// as { "task" : ... } so the JSON context can unmarshal it into a GJaxbTask.
				Document doc = Document.parse(buffer);
				String jsonTask = ((Document) doc.get("task")).toJson();
				GJaxbTask taskToGet = JSONJAXBContext.getInstance().unmarshall("{ \"task\" : " + jsonTask + " }", GJaxbTask.class);

				_return.setTask(taskToGet);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetTodoListResponse getTodoList(GJaxbGetTodoList parameters) throws FaultMessage {
		LOG.info("Executing operation getTodoList");

		try {
			GJaxbGetTodoListResponse _return = new GJaxbGetTodoListResponse();

			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(HUMANTASK_COLLECTION);
			// Matches stored documents whose task.userId equals the given user id. The id is
			// escaped before it is placed inside the quoted value.
			query.setQuery("{\n" + "   \"task.userId\" : \"" + escapeJson(parameters.getUserId()) + "\",\n" + "}");

			GJaxbQueryResponse queryResponse = this.client.query(query);
			if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
				GJaxbTodoList todoList = new GJaxbTodoList();
				todoList.setUserId(parameters.getUserId());

				for (Object item : queryResponse.getAny()) {
					Element result = (Element) item;
					String buffer = result.getTextContent();
					Document doc = Document.parse(buffer);

					// read id from mongo stucture
					String taskId = doc.get("_id").toString();

					String jsonTask = ((Document) doc.get("task")).toJson();
					GJaxbTask task = JSONJAXBContext.getInstance().unmarshall("{ \"task\" : " + jsonTask + " }", GJaxbTask.class);
					task.setTaskId(taskId);
					todoList.getTask().add(task);
				}

				_return.setTodoList(todoList);
			}

			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbRemoveTaskResponse removeTask(GJaxbRemoveTask parameters) throws FaultMessage {
		LOG.info("Executing operation removeTask");

		try {
			GJaxbRemoveTaskResponse _return = new GJaxbRemoveTaskResponse();

			GJaxbRemove query = new GJaxbRemove();
			query.setCollection(HUMANTASK_COLLECTION);
			query.setId(parameters.getId());

			GJaxbRemoveResponse queryResponse = this.client.remove(query);
			if (queryResponse.getAny() != null) {
				Element result = (Element) queryResponse.getAny();
				String buffer = result.getTextContent();
				Document doc = Document.parse(buffer);
				String jsonTask = ((Document) doc.get("task")).toJson();
				GJaxbTask taskToRemove = JSONJAXBContext.getInstance().unmarshall("{ \"task\" : " + jsonTask + " }", GJaxbTask.class);
				_return.setTask(taskToRemove);
			}

			// notify data changed
			notifyOnHumanTaskEvent(_return.getTask(), new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "removeHumanTaskTopic"), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUpdateTaskResponse updateTask(GJaxbUpdateTask parameters) throws FaultMessage {
		LOG.info("Executing operation updateTask");

		try {
			GJaxbUpdateTaskResponse _return = new GJaxbUpdateTaskResponse();

			GJaxbUpdate update = new GJaxbUpdate();
			update.setCollection(HUMANTASK_COLLECTION);
			// The assert runs only when assertions are enabled on the JVM; otherwise a null id
			// goes straight to storage.
			assert (parameters.getId() != null);
			update.setId(parameters.getId());
			String document = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getTask()).replace("]]>", "]]]]><![CDATA[>") + "]]></gind:json>";
			org.w3c.dom.Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)));
			update.setAny(doc.getDocumentElement());
			GJaxbUpdateResponse queryResponse = this.client.update(update);

			// notify data changed
			notifyOnHumanTaskEvent(parameters.getTask(), new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "updateHumanTaskTopic"), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

			_return.setId(queryResponse.getId());

			return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbFindTaskResponse findTask(GJaxbFindTask parameters) throws FaultMessage {
		try {
			GJaxbFindTaskResponse _return = new GJaxbFindTaskResponse();
			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(HUMANTASK_COLLECTION);

			StringBuffer queryS = new StringBuffer();
			queryS.append("{\n");

			// Without a node id no task can match, so none is returned.
			if (parameters.getTask().getNode().getId() == null) {
				return _return;
			}
			queryS.append("   \"task.node.id\" : \"" + escapeJson(parameters.getTask().getNode().getId()) + "\"\n");

			queryS.append("}");
			query.setQuery(queryS.toString());

			GJaxbQueryResponse queryResponse = client.query(query);
			if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
				// Only the first matching document is used; any other match is ignored.
				Element result = (Element) queryResponse.getAny().get(0);
				String buffer = result.getTextContent();
				Document doc = Document.parse(buffer);

				String taskId = doc.get("_id").toString();

				String jsonTask = ((Document) doc.get("task")).toJson();
				GJaxbTask task = JSONJAXBContext.getInstance().unmarshall("{ \"task\" : " + jsonTask + " }", GJaxbTask.class);

				_return.setId(taskId);
				_return.setTask(task);
			}

			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * Every stored task of the process instance, with its storage id as task id.
	 */
	@Override
	public GJaxbFindTasksByProcessInstanceIdResponse findTasksByProcessInstanceId(GJaxbFindTasksByProcessInstanceId parameters) throws FaultMessage {
		LOG.info("Executing operation findTasksByProcessInstanceId");
		try {
			GJaxbFindTasksByProcessInstanceIdResponse _return = new GJaxbFindTasksByProcessInstanceIdResponse();
			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(HUMANTASK_COLLECTION);
			query.setQuery("{ \"task.processInstanceId\" : \"" + escapeJson(parameters.getProcessInstanceId()) + "\" }");

			GJaxbQueryResponse queryResponse = client.query(query);
			for (Object item : queryResponse.getAny()) {
				Document doc = Document.parse(((Element) item).getTextContent());
				String jsonTask = ((Document) doc.get("task")).toJson();
				GJaxbTask task = JSONJAXBContext.getInstance().unmarshall("{ \"task\" : " + jsonTask + " }", GJaxbTask.class);
				task.setTaskId(doc.get("_id").toString());
				_return.getTask().add(task);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbSubscribeTasksByUserResponse subscribeTasksByUser(GJaxbSubscribeTasksByUser parameters) throws FaultMessage {
		GJaxbSubscribeTasksByUserResponse response = new GJaxbSubscribeTasksByUserResponse();
		try {
			// create filter
			fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining andMsg4Doc = new fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining();
			// A message condition is added only when a user id is given; without one, the filter
			// has no userId condition.
			if (parameters.getUserId() != null)
				andMsg4Doc.getMessage().add("\"userId\" : \"" + escapeJson(parameters.getUserId()) + "\"");

			GJaxbSubscribe subscribeRequest = WSNHelper.getInstance().createSubscription(parameters.getCallbackAddress(), parameters.getTopic(), andMsg4Doc, null);
			GJaxbSubscribeResponse resp = this.producer.subscribe(subscribeRequest);

			// The subscription id returned to the caller is the address value of the subscription
			// reference.
			response.setSubscriptionId(resp.getSubscriptionReference().getAddress().getValue());

			return response;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUnSubscribeTasksByUserResponse unSubscribeTasksByUser(GJaxbUnSubscribeTasksByUser parameters) throws FaultMessage {
		GJaxbUnSubscribeTasksByUserResponse response = new GJaxbUnSubscribeTasksByUserResponse();
		try {
			GJaxbUnsubscribe unsubscribeRequest = WSNHelper.getInstance().createUnSubscription(parameters.getSubscriptionId());
			this.producer.unsubscribe(unsubscribeRequest);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * Creates a single-thread executor for each call and runs one job on it, so the caller never
	 * waits and failures never reach the SOAP client; they are only logged as warnings. Locking on
	 * the task keeps this job from building its event while other code holds the same task's lock.
	 */
	private void notifyOnHumanTaskEvent(final GJaxbTask task, final QName topic, final String collaborationName, final String knowledgeSpaceName) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (task) {
						Object o = null;
						// The topic picks the event type. Each event carries the task with its
						// collaboration and knowledge space names, and an unknown topic leaves o
						// null.
						if (topic.equals(new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "addHumanTaskTopic"))) {
							GJaxbAddHumanTaskEvent event = new GJaxbAddHumanTaskEvent();
							event.setTask(task);
							event.setCollaborationName(collaborationName);
							event.setKnowledgeSpaceName(knowledgeSpaceName);
							o = event;
						} else if (topic.equals(new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "updateHumanTaskTopic"))) {
							GJaxbUpdateHumanTaskEvent event = new GJaxbUpdateHumanTaskEvent();
							event.setTask(task);
							event.setCollaborationName(collaborationName);
							event.setKnowledgeSpaceName(knowledgeSpaceName);
							o = event;
						} else if (topic.equals(new QName("http://www.emac.weltavo.fr/HumanTaskTopic", "removeHumanTaskTopic"))) {
							GJaxbRemoveHumanTaskEvent event = new GJaxbRemoveHumanTaskEvent();
							event.setTask(task);
							event.setCollaborationName(collaborationName);
							event.setKnowledgeSpaceName(knowledgeSpaceName);
							o = event;
						}
						// The event is marshalled to XML and pretty-printed before the log level
						// is checked, so this work runs even when debug logging is off.
						LOG.debug("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) o)));
						// The event object is sent on the given topic through the producer's
						// notifier.
						producer.getNotifier().sendNotificationOnTopic(o, topic, null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		// shutdown lets the queued job run to completion and then lets the executor's thread end;
		// it does not cancel the job.
		runner.shutdown();
	}
}
