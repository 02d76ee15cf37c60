/*
 * Implements the process-monitoring SOAP service, which keeps each process instance and each
 * message exchange as JSON documents in storage collections and tracks each instance's task
 * progress from the exchanges it receives. Process information is registered in memory, keyed by
 * service QName, and is also written to storage. When an instance's first exchange arrives, that
 * information supplies the instance's task list and step count. Writes wrap JSON from the shared
 * JSONJAXBContext in a jgind:json element, and reads parse each result's text as BSON and
 * unmarshal the sub-document found under its root key. Instances and exchanges are first stored
 * with a put, then rewritten with an update so that the stored document carries its own storage
 * id, which later updates and deletions look up.
 */
package fr.belmerix.gind.monitoring.server;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventcommonsdata.GJaxbExchange;
import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression;
import fr.belmerix.gind.eventcommonsdata.GJaxbPatternType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbTaskStatusType;
import fr.belmerix.gind.eventcommonsdata.GJaxbTasksOrdering;
import fr.belmerix.gind.eventtype.GJaxbMonitoringProcessInstanceProgressionEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateExchangeEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringConstant;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformation;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformationResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstances;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstancesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbInstanceInfo;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.ObjectFactory;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.processmonitoring.AddExchangeFault;
import fr.weltavo.emac.processmonitoring.AddProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.DeleteExchangesFault;
import fr.weltavo.emac.processmonitoring.DeleteProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.GetExchangeFault;
import fr.weltavo.emac.processmonitoring.GetExchangesMessageFault;
import fr.weltavo.emac.processmonitoring.GetProcessInformationFault;
import fr.weltavo.emac.processmonitoring.GetProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.GetProcessInstancesMessageFault;
import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;
import fr.weltavo.emac.processmonitoring.SubscribeOnExchangesOfInstanceFault;
import fr.weltavo.emac.processmonitoring.UpdateExchangeFault;
import fr.weltavo.emac.processmonitoring.UpdateProcessInstanceFault;

import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SOAP endpoint bound to the ProcessMonitoringItf contract. addExchange and updateExchange lock
 * the same instance, so exchange writes and the progression recalculation they trigger run one at
 * a time. Because Java locks are reentrant, the nested call from addExchange into updateExchange
 * cannot deadlock.
 */
@WebService(serviceName = "ProcessMonitoring", portName = "ProcessMonitoringSOAP", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", wsdlLocation = "wsdl/ProcessMonitoring.wsdl", endpointInterface = "fr.weltavo.emac.processmonitoring.ProcessMonitoringItf")
public class ProcessMonitoringImpl implements ProcessMonitoringItf {
	private static final Logger LOG = LoggerFactory.getLogger(ProcessMonitoringImpl.class.getName());

	static {
		// Registers the process-monitoring ObjectFactory with the shared JSON context so that
		// every marshall and unmarshall below can handle these data types. If registration fails,
		// the RuntimeException aborts class initialisation, so the service cannot be created with
		// a context that lacks these types.
		try {
			// add other object factory
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	private ObjectFactory factory = new ObjectFactory();
	private fr.belmerix.gind.storage.ObjectFactory storageFactory = new fr.belmerix.gind.storage.ObjectFactory();

	private StorageClient storageClient = null;

	private Map<QName, Class<?>> jaxbMapper = new HashMap<>();
	private NotificationManagerImpl producer = null;

	/**
	 * Process information kept in memory, keyed by the QName of its service. addProcessInformation
	 * fills it, and getProcessInformation and updateExchange read it. Wrapping it with
	 * synchronizedMap makes single get and put calls thread-safe across SOAP request threads.
	 */
	private Map<QName, GJaxbProcessInformation> processInfos = Collections.synchronizedMap(new HashMap<QName, GJaxbProcessInformation>());
	/**
	 * Maps a process instance id to the pair of subscription ids created by
	 * subscribeOnExchangesOfInstance. A second subscription for the same id replaces the earlier
	 * pair in the map.
	 */
	private Map<String, SubscriptionIdManager> subscriptionProcessMap = Collections.synchronizedMap(new HashMap<String, SubscriptionIdManager>());

	private ExchangesNotifier exchangesNotifier = null;
	private String workflowEngineAddress = null;
	/**
	 * Subscription id returned when the constructor subscribes to the workflow engine's
	 * allWFTopic. It is logged once at start-up.
	 */
	private String subscriptionIdToWFDeployTopic = null;

	/**
	 * Builds the storage client from the given address, then hands this instance to the exchanges
	 * notifier before any subscription is made. It then subscribes to allWFTopic at the workflow
	 * engine, with no message filter. Any failure while connecting or subscribing propagates as an
	 * Exception, so the service object is never returned half-connected.
	 */
	public ProcessMonitoringImpl(String storageAddress, Map<QName, Class<?>> jaxbMapper, NotificationManagerImpl producer, String workflowEngineAddress,
			ExchangesNotifier exchangesNotifier) throws Exception {
		storageClient = new StorageClient(storageAddress);
		this.jaxbMapper = jaxbMapper;
		this.producer = producer;
		this.exchangesNotifier = exchangesNotifier;
		this.exchangesNotifier.setProcessMonit(this);
		this.workflowEngineAddress = workflowEngineAddress + "_subscriptionService";
		subscriptionIdToWFDeployTopic = exchangesNotifier.subscribeOn(this.workflowEngineAddress,
				new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"), null, null);
		LOG.info("Monitoring server is now connected to Workflow engine: " + subscriptionIdToWFDeployTopic);
	}

	/**
	 * Converts a status by looking up the constant whose name equals the string from value(). Null
	 * input gives null, so an exchange without a process status clears the status of the instance
	 * in updateExchange.
	 */
	public static GJaxbProcessStatusType createStatusFrom(GJaxbProcessStatusType processStatus) {
		if (processStatus == null) {
			return null;
		} else {
			return GJaxbProcessStatusType.valueOf(processStatus.value());
		}
	}

	public Map<String, SubscriptionIdManager> getSubscriptionProcessMap() {
		return subscriptionProcessMap;
	}

	public NotificationManagerImpl getProducer() {
		return producer;
	}

	/**
	 * Registers process information in memory under its service QName, replacing any earlier entry
	 * with the same QName. It then writes the information to the process-information collection.
	 * Every call issues a new put, so storage receives one document per call even when the QName
	 * repeats. A null service information, or a marshalling or storage error, throws before or
	 * during the put.
	 */
	public void addProcessInformation(GJaxbProcessInformation processInformation) throws Exception {
		processInfos.put(processInformation.getServiceInformation().getServiceQName(), processInformation);

		// push in bd:
		String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(processInformation)
				+ "]]></jgind:json>";
		// The JSON is placed in a CDATA section so that characters such as < or & in the JSON do
		// not break the XML parse. The storage put carries the resulting DOM element.
		Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));

		// Make query using StorageClient
		GJaxbPut put = new GJaxbPut();
		put.setCollection(ProcessMonitoringConstant.PROCESS_INFORMATION_MONITORING);
		put.setAny(doc.getDocumentElement());
		storageClient.put(put);
	}

	/**
	 * Lookup against the in-memory registry only, with no read from storage. It returns null for a
	 * QName that was never registered.
	 */
	public GJaxbProcessInformation getProcessInformation(QName name) {
		return processInfos.get(name);
	}

	/**
	 * Looks up stored instances whose instanceInfo.processInstanceId equals the requested id. Each
	 * result's text is parsed as BSON, and its instanceInfo sub-document is re-wrapped under the
	 * key instanceInfo so that it can be unmarshalled into GJaxbInstanceInfo. When nothing
	 * matches, the response's instanceInfo stays null. When several documents match, each one
	 * overwrites the previous one, so the last result wins. Any error is logged and rethrown as
	 * GetProcessInstanceFault.
	 */
	public GJaxbGetProcessInstanceResponse getProcessInstance(GJaxbGetProcessInstance parameters) throws GetProcessInstanceFault {
		LOG.debug("Executing operation listAllInstances");
		try {
			GJaxbGetProcessInstanceResponse _return = new GJaxbGetProcessInstanceResponse();

			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
			// The id goes through escapeQueryValue, so quotes or backslashes in it stay inside the
			// JSON string literal. A null id becomes the text null.
			query.setQuery("{\n" + "   \"instanceInfo.processInstanceId\" : \"" + escapeQueryValue(parameters.getProcessInstanceId()) + "\" \n" + "}");
			GJaxbQueryResponse queryResponse = storageClient.query(query);

			for (Object obj : queryResponse.getAny()) {
				Element result = (Element) obj;
				org.bson.Document doc = org.bson.Document.parse(result.getTextContent());
				GJaxbInstanceInfo instanceInfo = JSONJAXBContext.getInstance().unmarshall("{ \"instanceInfo\" : " + ((org.bson.Document) doc.get("instanceInfo")).toJson() + " }",
						GJaxbInstanceInfo.class);
				_return.setInstanceInfo(instanceInfo);
			}
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new GetProcessInstanceFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Returns every stored instance of one process definition, in the order storage returns them,
	 * and echoes the requested QName in the response. An empty result gives an empty list, not an
	 * error.
	 */
	public GJaxbGetProcessInstancesResponse getProcessInstances(GJaxbGetProcessInstances parameters) throws GetProcessInstancesMessageFault {
		LOG.debug("Executing operation listAllInstances");
		try {
			GJaxbGetProcessInstancesResponse _return = new GJaxbGetProcessInstancesResponse();

			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
			// The QName is escaped through its toString form. For example, namespace urn:a with
			// local part P is queried as {urn:a}P, so it only matches documents that hold the
			// QName in that same text form.
			query.setQuery("{\n" + "   \"instanceInfo.processQName\" : \"" + escapeQueryValue(parameters.getProcessQName()) + "\" \n" + "}");
			GJaxbQueryResponse queryResponse = storageClient.query(query);

			for (Object obj : queryResponse.getAny()) {
				Element result = (Element) obj;
				org.bson.Document doc = org.bson.Document.parse(result.getTextContent());
				GJaxbInstanceInfo instanceInfo = JSONJAXBContext.getInstance().unmarshall("{ \"instanceInfo\" : " + ((org.bson.Document) doc.get("instanceInfo")).toJson() + " }",
						GJaxbInstanceInfo.class);
				_return.getInstanceInfo().add(instanceInfo);
			}
			_return.setProcessQName(parameters.getProcessQName());
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new GetProcessInstancesMessageFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Returns every stored exchange whose exchange.processInstanceId matches, each unmarshalled
	 * from its exchange sub-document. It follows the same query-and-rewrap steps as
	 * getProcessInstance, but collects all results instead of keeping the last one.
	 */
	public GJaxbGetExchangesResponse getExchanges(GJaxbGetExchanges parameters) throws GetExchangesMessageFault {
		LOG.debug("Executing operation getCommunication");
		try {
			GJaxbGetExchangesResponse _return = new GJaxbGetExchangesResponse();

			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING);
			query.setQuery("{\n" + "   \"exchange.processInstanceId\" : \"" + escapeQueryValue(parameters.getProcessInstanceId()) + "\" \n" + "}");
			GJaxbQueryResponse response = storageClient.query(query);

			for (Object obj : response.getAny()) {
				Element result = (Element) obj;
				org.bson.Document doc = org.bson.Document.parse(result.getTextContent());
				GJaxbExchange exchange = JSONJAXBContext.getInstance().unmarshall("{ \"exchange\" : " + ((org.bson.Document) doc.get("exchange")).toJson() + "}", GJaxbExchange.class);
				_return.getExchange().add(exchange);
			}
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new GetExchangesMessageFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Creates two subscriptions and records their ids. The first, made through the exchanges
	 * notifier, listens on this producer's updateExchangeTopic and is filtered by
	 * processInstanceId when an id is given. The second, made through the producer for the
	 * consumer's address, covers monitoringProcessInstanceProgressionTopic with an empty message
	 * filter. Both ids are stored under the process instance id, and the response carries no data.
	 */
	@WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/subscribeOnExchangesOfInstance")
	@WebResult(name = "subscribeOnExchangesOfInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
	public GJaxbSubscribeOnExchangesOfInstanceResponse subscribeOnExchangesOfInstance(
			@WebParam(partName = "parameters", name = "subscribeOnExchangesOfInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring") GJaxbSubscribeOnExchangesOfInstance parameters)
					throws SubscribeOnExchangesOfInstanceFault {
		LOG.debug("Executing operation subscribeOnExchangesOfProcess");
		try {
			GJaxbAndmessageContaining andMsg4Doc = new GJaxbAndmessageContaining();
			// Without an instance id, no filter text is added, so the first subscription is not
			// limited to any one instance. The map entry below is then stored under a null key,
			// which a synchronized HashMap accepts.
			if (parameters.getProcessInstanceId() != null) {
				// The filter text has the form "processInstanceId" : "p1" for the id p1. It is
				// meant to match that key and value inside notification content.
				andMsg4Doc.getMessage().add("\"processInstanceId\" : \"" + parameters.getProcessInstanceId() + "\"");
			}
			String subscriptionIdToDocumentTopic = exchangesNotifier.subscribeOn(producer.getAddress(),
					new QName("http://www.emac.weltavo.fr/EventType", "updateExchangeTopic"), andMsg4Doc, null);

			fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining andMsg4Monit = new fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining();

			GJaxbSubscribe subscribeRequest = WSNHelper.getInstance().createSubscription(parameters.getConsumerAddress(),
					new QName("http://www.emac.weltavo.fr/EventType", "monitoringProcessInstanceProgressionTopic"), andMsg4Monit, null);
			GJaxbSubscribeResponse response = producer.subscribe(subscribeRequest);

			SubscriptionIdManager subscriptionIds = new SubscriptionIdManager();
			subscriptionIds.setSubscriptionIdToDocumentTopic(subscriptionIdToDocumentTopic);
			// The producer subscription is identified by the address in its subscription
			// reference, not by a separate id field.
			subscriptionIds.setSubscriptionIdToMonitoringTopic(response.getSubscriptionReference().getAddress().getValue());

			subscriptionProcessMap.put(parameters.getProcessInstanceId(), subscriptionIds);

			GJaxbSubscribeOnExchangesOfInstanceResponse _return = new GJaxbSubscribeOnExchangesOfInstanceResponse();
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new SubscribeOnExchangesOfInstanceFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Overwrites the stored instance document identified by instanceInfo.id with the full
	 * marshalled instanceInfo. It therefore needs an instance that has already been stored and
	 * given its id, as addProcessInstance does. The response carries the business
	 * processInstanceId, not the storage id.
	 */
	public GJaxbUpdateProcessInstanceResponse updateProcessInstance(GJaxbUpdateProcessInstance parameters) throws UpdateProcessInstanceFault {
		GJaxbUpdateProcessInstanceResponse response = new GJaxbUpdateProcessInstanceResponse();
		try {
			String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getInstanceInfo())
					+ "]]></jgind:json>";
			Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));

			// Make query using StorageClient
			GJaxbUpdate update = new GJaxbUpdate();
			update.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
			update.setId(parameters.getInstanceInfo().getId());
			update.setAny(doc.getDocumentElement());
			// This check runs only when the JVM is started with assertions enabled. Without them,
			// the update is sent whatever the id is.
			assert update.getId() != null;
			storageClient.update(update);

			response.setInstanceId(parameters.getInstanceInfo().getProcessInstanceId());
			return response;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new UpdateProcessInstanceFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Stores a new instance in two steps. The put returns the storage id, which is copied into
	 * instanceInfo.id. The instance is then rewritten through updateProcessInstance, so the stored
	 * document contains its own id. removeStored and later updates rely on that id being present
	 * inside the document.
	 */
	public synchronized GJaxbAddProcessInstanceResponse addProcessInstance(GJaxbAddProcessInstance parameters) throws AddProcessInstanceFault {
		GJaxbAddProcessInstanceResponse response = new GJaxbAddProcessInstanceResponse();
		try {
			GJaxbInstanceInfo instanceInfo = parameters.getInstanceInfo();
			String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(instanceInfo)
					+ "]]></jgind:json>";
			Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));

			// Make query using StorageClient
			GJaxbPut put = new GJaxbPut();
			put.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
			put.setAny(doc.getDocumentElement());

			GJaxbPutResponse resp = storageClient.put(put);
			// This sets the id on the caller's own instanceInfo object, so the caller sees the
			// storage id after the call returns.
			instanceInfo.setId(resp.getId());

			GJaxbUpdateProcessInstance up = new GJaxbUpdateProcessInstance();
			up.setInstanceInfo(instanceInfo);
			updateProcessInstance(up);

			response.setProcessInstanceId(instanceInfo.getProcessInstanceId());
			return response;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new AddProcessInstanceFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Reads only the in-memory registry. For an unknown QName, the response's process information
	 * is null rather than an error.
	 */
	public GJaxbGetProcessInformationResponse getProcessInformation(GJaxbGetProcessInformation parameters) throws GetProcessInformationFault {
		GJaxbGetProcessInformationResponse response = new GJaxbGetProcessInformationResponse();
		response.setProcessInformation(processInfos.get(parameters.getProcessQName()));
		return response;
	}

	/**
	 * Flow after the exchange itself is stored. Load the owning instance. On its first exchange,
	 * initialise its progression. Update the status of the matched task. Refresh the last
	 * exchange, task ordering, current step and status. Stamp the end time on completion. Store
	 * the instance again, and publish the exchange asynchronously. Any error is printed, logged
	 * and rethrown as UpdateExchangeFault.
	 */
	public synchronized GJaxbUpdateExchangeResponse updateExchange(GJaxbUpdateExchange parameters) throws UpdateExchangeFault {
		GJaxbUpdateExchangeResponse response = new GJaxbUpdateExchangeResponse();
		try {
			// The exchange is looked up by exchangeId. If it exists, it is updated under its
			// storage id; otherwise it is added. addExchange calls back into this method with
			// createIfNotExist false, so that nested call already runs the progression and
			// notification steps, and this call then returns without running them again.
			if (parameters.isCreateIfNotExist()) {
				GJaxbGetExchange get = new GJaxbGetExchange();
				get.setExchangeId(parameters.getExchange().getExchangeId());
				GJaxbGetExchangeResponse getResponse = getExchange(get);
				if (getResponse.getExchange() != null) {
					GJaxbUpdate update = new GJaxbUpdate();
					update.setCollection(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING);
					update.setId(getResponse.getExchange().getId()); // need to ne set !!!!
					// The found storage id is also copied into the exchange, so the document
					// written below still carries exchange.id for later updates and deletions.
					parameters.getExchange().setId(getResponse.getExchange().getId());
					String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getExchange())
							+ "]]></jgind:json>";
					Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));
					update.setAny(doc.getDocumentElement());
					assert update.getId() != null;
					storageClient.update(update);
				} else {
					GJaxbAddExchange request = new GJaxbAddExchange();
					request.setExchange(parameters.getExchange());
					addExchange(request);
					response.setExchangeId(parameters.getExchange().getExchangeId());
					return response;
				}
			} else {
				GJaxbUpdate update = new GJaxbUpdate();
				update.setCollection(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING);
				// With createIfNotExist false, the exchange must already carry its storage id.
				// addExchange ensures this by setting the id from its put before calling in.
				update.setId(parameters.getExchange().getId());
				String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(parameters.getExchange())
						+ "]]></jgind:json>";
				Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));
				update.setAny(doc.getDocumentElement());
				assert update.getId() != null;
				storageClient.update(update);
			}

			GJaxbGetProcessInstance requestInst = new GJaxbGetProcessInstance();
			requestInst.setProcessInstanceId(parameters.getExchange().getProcessInstanceId());
			GJaxbInstanceInfo instanceInfo = getProcessInstance(requestInst).getInstanceInfo();

			// Initialisation des informations pour la process monitoring:
			if (instanceInfo != null && instanceInfo.getMonitoringInstanceProgression() == null) {
				GJaxbProcessInformation processInfo = getProcessInformation(parameters.getExchange().getProcessQName());

				GJaxbMonitoringInstanceProgression progress = new GJaxbMonitoringInstanceProgression();
				progress.setServiceInformation(new GJaxbServiceInformation());
				progress.getServiceInformation().setServiceQName(processInfo.getServiceInformation().getServiceQName());
				progress.getServiceInformation().setEndpointAddress(processInfo.getServiceInformation().getEndpointAddress());
				progress.setProcessInstanceId(parameters.getExchange().getProcessInstanceId());
				progress.setCollaborationName(parameters.getExchange().getCollaborationName());
				progress.setKnowledgeSpaceName(parameters.getExchange().getKnowledgeSpaceName());

				progress.setCurrentStep(0);
				progress.setTotalSteps(calculateNumberOfStep(processInfo));

				instanceInfo.setMonitoringInstanceProgression(progress);
				instanceInfo.setHistory(new GJaxbInstanceInfo.History());
				instanceInfo.getHistory().setTasksOrdering(new GJaxbTasksOrdering());
				// The history gets a deep copy of the task list, so the task statuses set for one
				// instance never change the shared entry in processInfos or the history of another
				// instance.
				GJaxbProcessInformation copyProcessInfo = copyProcessInformation(processInfo);
				instanceInfo.getHistory().getTaskInformation().addAll(copyProcessInfo.getTaskInformation());
			}

			// Update d'une info de l'instance:
			GJaxbTaskInformation taskInfo = detectCurrentTaskFromMessage(instanceInfo.getHistory().getTaskInformation(), parameters.getExchange());
			// A task's status only moves while it is unset or NOT_REALIZED, so a task already DONE
			// or in ERROR keeps that status when later exchanges arrive. An exchange with no task
			// id, or a task id not found, leaves every task unchanged. Patterns other than IN_ONLY
			// and IN_OUT also leave the task unchanged.
			if (taskInfo != null && (taskInfo.getTaskStatus() == null || GJaxbTaskStatusType.NOT_REALIZED.equals(taskInfo.getTaskStatus()))) {
				// IN_ONLY example: an exchange carrying an in message marks its task DONE and
				// appends it to the task ordering. The same exchange without an in message leaves
				// the task NOT_REALIZED.
				if (parameters.getExchange().getPattern().equals(GJaxbPatternType.IN_ONLY)) {
					if (parameters.getExchange().getIn() != null) {
						taskInfo.setTaskStatus(GJaxbTaskStatusType.DONE);
						instanceInfo.getHistory().getTasksOrdering().getTask().add(createTask(taskInfo));
					} else {
						taskInfo.setTaskStatus(GJaxbTaskStatusType.NOT_REALIZED);
					}
				} else if (parameters.getExchange().getPattern().equals(GJaxbPatternType.IN_OUT)) {
					// For IN_OUT, an out message takes precedence over a fault: out gives DONE, a
					// fault without out gives ERROR, and neither gives NOT_REALIZED. Only DONE and
					// ERROR are appended to the ordering, so the ordering records tasks in the
					// order they finished.
					if (parameters.getExchange().getOut() != null) {
						taskInfo.setTaskStatus(GJaxbTaskStatusType.DONE);
						instanceInfo.getHistory().getTasksOrdering().getTask().add(createTask(taskInfo));
					} else if (parameters.getExchange().getFault() != null) {
						taskInfo.setTaskStatus(GJaxbTaskStatusType.ERROR);
						instanceInfo.getHistory().getTasksOrdering().getTask().add(createTask(taskInfo));
					} else {
						taskInfo.setTaskStatus(GJaxbTaskStatusType.NOT_REALIZED);
					}
				}
			}

			// Update last exchange & other information:
			instanceInfo.getMonitoringInstanceProgression().setLastExchange(new GJaxbMonitoringInstanceProgression.LastExchange());
			instanceInfo.getMonitoringInstanceProgression().getLastExchange().setExchange(parameters.getExchange());
			instanceInfo.getMonitoringInstanceProgression().setTasksOrdering(instanceInfo.getHistory().getTasksOrdering());
			// The step is recounted from all task statuses each time rather than incremented. A
			// repeated exchange for an already finished task therefore does not count twice.
			instanceInfo.getMonitoringInstanceProgression().setCurrentStep(calculateCurrentStep(instanceInfo.getHistory().getTaskInformation()));
			instanceInfo.getMonitoringInstanceProgression().setProcessStatus(createStatusFrom(parameters.getExchange().getProcessStatus()));
			instanceInfo.setStatus(createStatusFrom(parameters.getExchange().getProcessStatus()));
			// Completion is stamped once: endAt is set only if it is not already present, and a
			// later ENDED or CRASHED exchange keeps the first end time. Time is the difference in
			// milliseconds. For example, a start at 10:00:00 and an end at 10:00:05 give 5000.
			if (GJaxbProcessStatusType.ENDED.equals(instanceInfo.getStatus()) || GJaxbProcessStatusType.CRASHED.equals(instanceInfo.getStatus())) {
				if (!instanceInfo.isSetEndAt()) {
					instanceInfo.setEndAt(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(new GregorianCalendar()));
				}
				instanceInfo.setTime(instanceInfo.getEndAt().toGregorianCalendar().getTimeInMillis() - instanceInfo.getStartAt().toGregorianCalendar().getTimeInMillis());
			}
			// Update instance information with the new exchange
			GJaxbUpdateProcessInstance updateProcInstRequest = new GJaxbUpdateProcessInstance();
			updateProcInstRequest.setInstanceInfo(instanceInfo);
			// The instance is stored before the notification is queued, so a listener that reads
			// the instance after the event sees the updated progression.
			updateProcessInstance(updateProcInstRequest);

			notifyOnUpdateExchange(parameters.getExchange());

			response.setExchangeId(parameters.getExchange().getExchangeId());
			return response;
		} catch (Throwable ex) {
			ex.printStackTrace();
			LOG.error(ex.getMessage(), ex);
			throw new UpdateExchangeFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Finds the stored exchange whose exchange.exchangeId matches. When nothing matches, the
	 * response's exchange is null, which is how updateExchange decides between adding and
	 * updating. When several match, the last result returned by storage wins.
	 */
	public GJaxbGetExchangeResponse getExchange(GJaxbGetExchange parameters) throws GetExchangeFault {
		LOG.debug("Executing operation getExchange");
		try {
			GJaxbGetExchangeResponse _return = new GJaxbGetExchangeResponse();

			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING);
			query.setQuery("{\n" + "   \"exchange.exchangeId\" : \"" + escapeQueryValue(parameters.getExchangeId()) + "\" \n" + "}");
			GJaxbQueryResponse queryResponse = storageClient.query(query);

			for (Object obj : queryResponse.getAny()) {
				Element result = (Element) obj;
				org.bson.Document doc = org.bson.Document.parse(result.getTextContent());
				GJaxbExchange exchange = JSONJAXBContext.getInstance().unmarshall("{ \"exchange\" : " + ((org.bson.Document) doc.get("exchange")).toJson() + " }",
						GJaxbExchange.class);
				_return.setExchange(exchange);
			}
			return _return;
		} catch (Throwable ex) {
			ex.printStackTrace();
			LOG.error(ex.getMessage(), ex);
			throw new GetExchangeFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Stores a new exchange with a put and copies the returned storage id into exchange.id. It
	 * then calls updateExchange with createIfNotExist false. That call rewrites the document so it
	 * contains its id, and it also runs the instance progression update and the notification for
	 * this exchange.
	 */
	public synchronized GJaxbAddExchangeResponse addExchange(GJaxbAddExchange parameters) throws AddExchangeFault {
		GJaxbAddExchangeResponse response = new GJaxbAddExchangeResponse();
		try {
			GJaxbExchange exchange = parameters.getExchange();
			String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(exchange) + "]]></jgind:json>";
			Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes()));

			// Make query using StorageClient
			GJaxbPut put = new GJaxbPut();
			put.setCollection(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING);
			put.setAny(doc.getDocumentElement());

			GJaxbPutResponse resp = storageClient.put(put);
			// This mutates the caller's exchange object, which the nested updateExchange call
			// marshals and uses as the update id.
			exchange.setId(resp.getId());

			GJaxbUpdateExchange up = new GJaxbUpdateExchange();
			up.setExchange(exchange);
			up.setCreateIfNotExist(false);
			updateExchange(up);

			response.setExchangeId(exchange.getExchangeId());
			return response;
		} catch (Throwable ex) {
			ex.printStackTrace();
			LOG.error(ex.getMessage(), ex);
			throw new AddExchangeFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Removes from storage every stored instance of this process instance id (each under its
	 * storage id, instanceInfo.id).
	 */
	public GJaxbDeleteProcessInstanceResponse deleteProcessInstance(GJaxbDeleteProcessInstance parameters) throws DeleteProcessInstanceFault {
		try {
			// Errors from the query or from any removal become DeleteProcessInstanceFault.
			// Documents removed before the error stay removed.
			removeStored(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING, "instanceInfo", "processInstanceId", parameters.getProcessInstanceId());
			GJaxbDeleteProcessInstanceResponse response = new GJaxbDeleteProcessInstanceResponse();
			response.setProcessInstanceId(parameters.getProcessInstanceId());
			return response;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new DeleteProcessInstanceFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Removes from storage every exchange of this process instance (each under its storage id,
	 * exchange.id).
	 */
	public GJaxbDeleteExchangesResponse deleteExchanges(GJaxbDeleteExchanges parameters) throws DeleteExchangesFault {
		try {
			// Exchanges are matched on exchange.processInstanceId, the same field getExchanges
			// queries, so the documents that call would return are the ones removed here.
			removeStored(ProcessMonitoringConstant.PROCESS_EXCHANGES_MONITORING, "exchange", "processInstanceId", parameters.getProcessInstanceId());
			GJaxbDeleteExchangesResponse response = new GJaxbDeleteExchangesResponse();
			response.setProcessInstanceId(parameters.getProcessInstanceId());
			return response;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new DeleteExchangesFault(ex.getMessage(), null, ex);
		}
	}

	// --------------------------------------------------- private methods

	// escapes backslashes and quotes so a value cannot break out of the JSON query string
	private static String escapeQueryValue(Object value) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, a"b becomes a\"b, and a\b becomes a\\b. A null value
		// becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	// removes the documents of the collection whose <root>.<field> is the value, by the storage id
	// each keeps in <root>.id
	private void removeStored(String collection, String root, String field, String value) throws Exception {
		GJaxbQuery query = new GJaxbQuery();
		query.setCollection(collection);
		// With root exchange, field processInstanceId and value p1, this builds the query
		// {"exchange.processInstanceId" : "p1"}.
		query.setQuery("{\n" + "   \"" + root + "." + field + "\" : \"" + escapeQueryValue(value) + "\" \n" + "}");
		GJaxbQueryResponse queryResponse = storageClient.query(query);
		for (Object obj : queryResponse.getAny()) {
			org.bson.Document doc = org.bson.Document.parse(((Element) obj).getTextContent());
			GJaxbRemove remove = new GJaxbRemove();
			remove.setCollection(collection);
			// The storage id is read from inside the sub-document, as written there by the
			// add-then-update steps. A document without that id gives a null id to the remove
			// request.
			remove.setId(((org.bson.Document) doc.get(root)).getString("id"));
			storageClient.remove(remove);
		}
	}

	/**
	 * Returns the first task whose id equals the exchange's task id once both are trimmed, so " t1
	 * " matches "t1". It returns null when the exchange has no task id or when no task matches.
	 */
	private GJaxbTaskInformation detectCurrentTaskFromMessage(List<GJaxbTaskInformation> tasks, GJaxbExchange exchange) throws Exception {
		if (exchange.getTaskId() != null) {
			for (GJaxbTaskInformation currentActivity : tasks) {
				if (currentActivity.getTaskId().trim().equals(exchange.getTaskId().trim())) {
					return currentActivity;
				}
			}
		}
		return null;
	}

	/**
	 * Takes a snapshot of the task's id, name and current status for the ordering list. Later
	 * status changes on taskInfo do not alter entries already appended.
	 */
	private GJaxbTasksOrdering.Task createTask(GJaxbTaskInformation taskInfo) {
		GJaxbTasksOrdering.Task t = new GJaxbTasksOrdering.Task();
		t.setTaskId(taskInfo.getTaskId());
		t.setTaskName(taskInfo.getTaskName());
		t.setStatus(taskInfo.getTaskStatus());
		return t;
	}

	/**
	 * Counts tasks whose status is set and is not NOT_REALIZED, which in updateExchange means DONE
	 * or ERROR. It recurses into each task's sub-process. For example, A is DONE, B has no status,
	 * and B's sub-process holds C as DONE: the count is 2.
	 */
	private int calculateCurrentStep(List<GJaxbTaskInformation> tasks) {
		int res = 0;
		for (GJaxbTaskInformation task : tasks) {
			if (task.getTaskStatus() != null && !GJaxbTaskStatusType.NOT_REALIZED.equals(task.getTaskStatus())) {
				res++;
			}
			if (task.getProcessInformation() != null) {
				res = res + calculateCurrentStep(task.getProcessInformation().getTaskInformation());
			}
		}
		return res;
	}

	/**
	 * Counts every task at this level, plus all tasks of nested sub-processes. A task that owns a
	 * sub-process counts itself as well as its children. For example, two tasks where one has a
	 * three-task sub-process give 5.
	 */
	private int calculateNumberOfStep(GJaxbProcessInformation jobInfo) {
		int res = jobInfo.getTaskInformation().size();
		for (GJaxbTaskInformation activity : jobInfo.getTaskInformation()) {
			if (activity.getProcessInformation() != null) {
				res = res + calculateNumberOfStep(activity.getProcessInformation());
			}
		}
		return res;
	}

	/**
	 * Deep copy made by a JSON round trip through the shared context, so the copy shares no
	 * objects with the original.
	 */
	private GJaxbProcessInformation copyProcessInformation(GJaxbProcessInformation p) throws Exception {
		String json = JSONJAXBContext.getInstance().marshallAnyElement(p);
		GJaxbProcessInformation res = JSONJAXBContext.getInstance().unmarshall(json, GJaxbProcessInformation.class);
		return res;
	}

	private void notifyOnChangeProgression(final GJaxbMonitoringInstanceProgression progress) {
		Executor runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (getProducer().getNotifier()) {
						GJaxbMonitoringProcessInstanceProgressionEvent notif = new GJaxbMonitoringProcessInstanceProgressionEvent();
						notif.setMonitoringInstanceProgression(progress);
						LOG.debug("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notif)));
						getProducer().getNotifier().sendNotificationOnTopic(notif,
								new QName("http://www.emac.weltavo.fr/EventType", "monitoringProcessInstanceProgressionTopic"), null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
	}

	private void notifyOnUpdateExchange(final GJaxbExchange exchange) {
		// A new single-thread executor for each notification, shut down once its task is queued.
		// Failures are only logged and never reach the caller.
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Locking on the producer's notifier means notifications from concurrent
					// updates are marshalled and sent one after another, never interleaved. The
					// debug line marshals the event to pretty XML only to log it.
					synchronized (getProducer().getNotifier()) {
						GJaxbUpdateExchangeEvent notif = new GJaxbUpdateExchangeEvent();
						notif.setExchange(exchange);
						LOG.debug("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notif)));
						getProducer().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateExchangeTopic"), null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}

}
