/*
 * Base class for agents that publish events on publish/subscribe topics declared by a subclass.
 * Construction builds the topic set, topic namespace and an agent handler from the subclass's
 * topic map, then connects to InfluxDB and to an interpretation service. In simulate mode,
 * datasets are registered, converted to XML elements on a background thread, and replayed one
 * event at a time on a worker thread. Callers control each replay through the shared pause, stop
 * and monitor maps, all keyed by dataset name. Every event goes to the notifier for its topics,
 * and a write is then chained to InfluxDB. Subclass overrides of getMessageTypesByTopics run from
 * this constructor, before the subclass's own fields are initialised.
 */
package fr.belmerix.gind.event.producer.agent.protocol;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigsManagerCommandClient;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.event.producer.agent.protocol.json_connector.JSONConnectorEventProducerAgent;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredefinedLabelMethodReturn;
import fr.belmerix.gind.model.interpretation.config.GJaxbTreeToType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.timeseries.influxdb.client.InfluxDBClient;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAgentHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbChartConfig;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDBFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetStatusType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStandardizationDateTimeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStatusType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStorageConfiguration;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidFilterFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidMessageContentExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidProducerPropertiesExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidTopicExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.NotifyMessageNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.ResourceUnknownFault;
import fr.belmerix.gind.wsn.service.wsnproducer.SubscribeCreationFailedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicExpressionDialectUnknownFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnableToDestroySubscriptionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnacceptableInitialTerminationTimeFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnrecognizedPolicyRequestFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnsupportedPolicyRequestFault;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.influxdb.dto.Point;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class AbstractEventProducerAgent extends NotificationManagerImpl {

	/**
	 * Name of the InfluxDB database that the constructor creates on every instantiation.
	 */
	public static final String RIO_PRIMITIVE_EVENTS = "rio_primitive_events";

	/**
	 * Default emission period in milliseconds, used by playDataSetOnTopic when a dataset has no
	 * configuration; each replayed event is followed by a sleep of this length.
	 */
	private static final int DEFAULT_PERIOD = 300;

	private static Logger LOG = LoggerFactory.getLogger(AbstractEventProducerAgent.class);

	/**
	 * Static counters shared by all agents and used only in debug output: cpt adds up the
	 * consumers reached by each notification, and numberEvents adds up the events queued by
	 * periodic replays.
	 */
	private static int cpt = 0;
	private static int numberEvents = 0;

	protected GJaxbNode dataSource = null;
	protected GJaxbProducerAgentUIConfiguration providerAgentUiConfiguration = null;
	/**
	 * A monitor is present here only while a pause is pending or in effect; a replay thread checks
	 * for it after each event and waits on it while the matching pauses flag is true.
	 */
	protected Map<String, Object> pausesObjects = new ConcurrentHashMap<>();
	protected Map<String, Boolean> pauses = new ConcurrentHashMap<>();
	/**
	 * Stop flags per dataset; playDataSetOnTopic resets the flag to false before a replay starts,
	 * so the replay loops can unbox it safely.
	 */
	protected Map<String, Boolean> stops = new ConcurrentHashMap<>();
	/**
	 * Holds the future of the latest replay task per dataset, which is how play decides whether a
	 * replay is still running.
	 */
	private Map<String, Future<?>> replays = new ConcurrentHashMap<>();
	protected GJaxbModeType mode = null;
	protected GJaxbAgentHandler agentHandler = null;
	/**
	 * Overwritten by every send with the consumers the notifier reached for that topic.
	 */
	protected List<Consumer> consumersFound = null;
	protected EventProducersAgentManagerWebService eventProducerAgentWebService = null;
	protected String producerAgentName = null;
	/**
	 * Maps each topic to dataset name to the prepared XML events; addDataset fills it
	 * asynchronously, and play copies a list out of it rather than consuming it.
	 */
	protected Map<QName, Map<String, List<Element>>> datasetsMap = Collections.synchronizedMap(new HashMap<>());
	protected String collaborationName = null;
	protected String knowledgeSpaceName = null;
	protected InfluxDBClient influxDbclient = null;
	protected InterpretationCommand interpretationClient = null;
	/**
	 * Tail of the chain of asynchronous InfluxDB writes; it is null until the first write and is
	 * never reset.
	 */
	protected CompletableFuture<Boolean> influxFuture = null;

	/**
	 * The address is computed by a static helper because the super constructor needs it before any
	 * field is set. mode and the UI configuration must be assigned before createAgentHandler runs,
	 * because that method reads both.
	 */
	public AbstractEventProducerAgent(EventProducersAgentManagerWebService eventProducerAgentWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context, GJaxbModeType mode, GJaxbProducerAgentUIConfiguration providerAgentUiConfiguration) throws Exception {
		super(createAddress(eventProducerAgentWebService, dataSource, collaborationName, knowledgeSpaceName), eventProducerAgentWebService.getStorageAddress(), "producerAgentsSubscriptions", new HashMap<>(), null, null, new ResourcesManager[0]);
		this.eventProducerAgentWebService = eventProducerAgentWebService;
		this.dataSource = dataSource;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.mode = mode;
		this.producerAgentName = GenericModelHelper.getName(dataSource);
		this.providerAgentUiConfiguration = providerAgentUiConfiguration;
		setTopicset(createTopicSetFromNode());
		setTopicNamespace(createTopicNamspaceFromNode());
		this.agentHandler = createAgentHandler();
		// Create the InfluxDB client, either on the embedded server or on a remote one
		if (eventProducerAgentWebService.getContext().get("influxdb_embedded") != null && Boolean.valueOf(eventProducerAgentWebService.getContext().get("influxdb_embedded").toString())) {
			String embedded_address = "http://" + eventProducerAgentWebService.getContext().get("host") + ":" + eventProducerAgentWebService.getContext().get("influxdb-http-port");
			influxDbclient = new InfluxDBClient(embedded_address);
		} else {
			// The remote branch requires the influxdb_remote_address context key, since toString
			// on a missing value throws a NullPointerException; login and password fall back to
			// built-in defaults when absent.
			String remote_address = eventProducerAgentWebService.getContext().get("influxdb_remote_address").toString();
			String login = (eventProducerAgentWebService.getContext().get("influxdb_login") != null) ? eventProducerAgentWebService.getContext().get("influxdb_login").toString() : "root";
			String password = (eventProducerAgentWebService.getContext().get("influxdb_password") != null) ? eventProducerAgentWebService.getContext().get("influxdb_password").toString() : "root";
			influxDbclient = new InfluxDBClient(remote_address, login, password);
		}
		influxDbclient.createDatabase(RIO_PRIMITIVE_EVENTS);
		// The interpretation client address is derived from the interpretation-engine address by
		// replacing its path segment, e.g. "host/InterpretationEngine" becomes
		// "host/LowLevelInterpretationManager".
		this.interpretationClient = InterpretationConfigsManagerCommandClient.createClient(eventProducerAgentWebService.getContext().get("interpretation-engine").toString().replace("/InterpretationEngine", "/LowLevelInterpretationManager"));

	}

	/**
	 * Builds the endpoint path as the collaboration hash code, then the knowledge space hash code,
	 * then the regex-friendly data source name. For a collaboration "ab" the first segment is
	 * 97*31+98 = 3105. Hash codes can be negative, which puts a minus sign in the path.
	 */
	private static String createAddress(EventProducersAgentManagerWebService eventProducerAgentWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName) {
		String producerEndpointName = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource));
		String producerAgentUrl = SPIWebServicePrimitives.createAddress(eventProducerAgentWebService.getPrettyHost(), eventProducerAgentWebService.getPort(), producerEndpointName);
		return producerAgentUrl;
	}

	public GJaxbAgentHandler getAgentHandler() {
		return agentHandler;
	}

	/**
	 * Topic to accepted message types; the constructor calls this three times, so it should return
	 * the same content on each call.
	 */
	public abstract Map<QName, List<QName>> getMessageTypesByTopics();

	public Map<QName, Map<String, List<Element>>> getDatasetsMap() {
		return datasetsMap;
	}

	/**
	 * All topics go into one namespace. setTargetNamespace is overwritten on each iteration, so
	 * the namespace of the last entry in the map's iteration order is the one kept.
	 */
	protected GJaxbTopicNamespaceType createTopicNamspaceFromNode() {
		GJaxbTopicNamespaceType topicNs = new GJaxbTopicNamespaceType();
		for (Map.Entry<QName, List<QName>> entry : getMessageTypesByTopics().entrySet()) {
			topicNs.setTargetNamespace(entry.getKey().getNamespaceURI());
			GJaxbTopicNamespaceType.Topic topic = new GJaxbTopicNamespaceType.Topic();
			topic.setName(entry.getKey().getLocalPart());
			topic.getMessageTypes().addAll(entry.getValue());
			topicNs.getTopic().add(topic);
		}
		return topicNs;
	}

	/**
	 * Creates one empty element per topic, each in a fresh DOM document, with the namespace and
	 * local name trimmed of surrounding whitespace.
	 */
	protected GJaxbTopicSetType createTopicSetFromNode() throws Exception {
		GJaxbTopicSetType topicSet = new GJaxbTopicSetType();
		for (QName topic : getMessageTypesByTopics().keySet()) {
			Document doc = DOMUtil.getInstance().newDocument();
			Element topicElmt = doc.createElementNS(topic.getNamespaceURI().trim(), topic.getLocalPart().trim());
			topicSet.getAny().add(topicElmt);
		}
		return topicSet;
	}

	/**
	 * The handler starts STOPPED. It gets a locked, empty simulation only in SIMULATE mode;
	 * otherwise getSimulation stays null, and findDatasetHandlerByName then finds nothing.
	 */
	private GJaxbAgentHandler createAgentHandler() throws Exception {
		GJaxbAgentHandler currentAgentHandler = new GJaxbAgentHandler();
		currentAgentHandler.setName(producerAgentName);
		currentAgentHandler.setInternalUrl(getAddress());
		currentAgentHandler.setStatus(GJaxbStatusType.STOPPED);
		currentAgentHandler.setDataSourceModel(new GJaxbAgentHandler.DataSourceModel());
		currentAgentHandler.getDataSourceModel().setNode(dataSource);
		getMessageTypesByTopics().keySet().forEach((topicProvided) -> {
			currentAgentHandler.getTopicsProvided().add(topicProvided);
		});
		if (mode.equals(GJaxbModeType.SIMULATE)) {
			currentAgentHandler.setSimulation(new GJaxbAgentHandler.Simulation());
			currentAgentHandler.getSimulation().setLocked(true);
			currentAgentHandler.getSimulation().getDatasetHandler().clear();
		}
		if (providerAgentUiConfiguration != null) {
			// The UI configuration is cloned by a marshal/unmarshal round trip, so the ids and
			// JSON normalisation below change only the handler's copy, not the caller's object.
			GJaxbProducerAgentUIConfiguration providerAgentUiConfigurationCloned = XMLJAXBContext.getInstance().unmarshallDocument(XMLJAXBContext.getInstance().marshallAnyElement(providerAgentUiConfiguration), GJaxbProducerAgentUIConfiguration.class);
			currentAgentHandler.setProducerAgentUIConfiguration(providerAgentUiConfigurationCloned);
			if (currentAgentHandler.getProducerAgentUIConfiguration().getChartConfig() != null) {
				for (GJaxbChartConfig chart : currentAgentHandler.getProducerAgentUIConfiguration().getChartConfig()) {
					if (!chart.isSetId()) {
						// A chart without an id gets the regex-friendly title plus "_" plus a
						// random UUID, so two charts with the same title still get distinct ids.
						chart.setId(RegExpHelper.toRegexFriendlyName(chart.getTitle()) + "_" + UUID.randomUUID());
					}
					if (chart.isSetMap()) {
						for (GJaxbChartConfig.Map.MapEvent mapEvent : chart.getMap().getMapEvent()) {
							if (!mapEvent.isSetId()) {
								mapEvent.setId(RegExpHelper.toRegexFriendlyName(mapEvent.getEventType().getLocalPart()) + "_" + UUID.randomUUID());
							}
							if (mapEvent.isPreview()) {
								JSONArray defaultLatLngs = null;
								// For preview map events, blank default coordinates become "[]".
								// Any other text is parsed and re-serialised as a JSON array, so
								// text that is not an array throws a JSONException and
								// construction fails.
								if (mapEvent.getJsonDefaultLatLngs() != null && !mapEvent.getJsonDefaultLatLngs().isBlank()) {
									defaultLatLngs = new JSONArray(mapEvent.getJsonDefaultLatLngs());
								} else {
									defaultLatLngs = new JSONArray();
								}
								mapEvent.setJsonDefaultLatLngs(defaultLatLngs.toString());
							}
						}
					}
				}
			}
		}
		return currentAgentHandler;
	}

	@Override
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest) throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault, UnsupportedPolicyRequestFault, ResourceUnknownFault, SubscribeCreationFailedFault, NotifyMessageNotSupportedFault, InvalidFilterFault, InvalidTopicExpressionFault,
			InvalidProducerPropertiesExpressionFault, TopicExpressionDialectUnknownFault, InvalidMessageContentExpressionFault {
		// After the base class records the subscription, the consumer address list is rebuilt from
		// all current consumers. A consumer subscribed on several topics is listed once per topic.
		GJaxbSubscribeResponse response = super.subscribe(subscribeRequest);
		agentHandler.getExistingConsumer().clear();
		this.getNotificationConsumerEprs().values().forEach((eprs) -> {
			for (Consumer epr : eprs) {
				agentHandler.getExistingConsumer().add(epr.getRemoteClient().getAddress().getValue());
			}
		});
		return response;
	}

	@Override
	public GJaxbUnsubscribeResponse unsubscribe(GJaxbUnsubscribe unsubscribeRequest) throws ResourceUnknownFault, UnableToDestroySubscriptionFault {
		// Mirrors subscribe: the list is cleared and rebuilt, so removed consumers disappear from
		// the handler.
		GJaxbUnsubscribeResponse response = super.unsubscribe(unsubscribeRequest);
		agentHandler.getExistingConsumer().clear();
		this.getNotificationConsumerEprs().values().forEach((eprs) -> {
			for (Consumer epr : eprs) {
				agentHandler.getExistingConsumer().add(epr.getRemoteClient().getAddress().getValue());
			}
		});
		return response;
	}

	/**
	 * Linear search by exact name; returns null when there is no simulation or no handler with
	 * that name.
	 */
	public GJaxbDatasetHandler findDatasetHandlerByName(String name) {
		if (agentHandler.getSimulation() != null) {
			for (GJaxbDatasetHandler dsh : agentHandler.getSimulation().getDatasetHandler()) {
				if (dsh.getName().equals(name)) {
					return dsh;
				}
			}
		}
		return null;
	}

	/**
	 * Exact-name match over the configured breakpoints; returns null if none matches. The
	 * configuration must have non-null emissions.
	 */
	public GJaxbDatasetConfiguration.Emissions.Breakpoint findBreakpoint(String name, GJaxbDatasetConfiguration datasetConfiguration) {
		for (GJaxbDatasetConfiguration.Emissions.Breakpoint bp : datasetConfiguration.getEmissions().getBreakpoint()) {
			if (bp.getName().equals(name)) {
				return bp;
			}
		}
		return null;

	}

	/**
	 * Ignored once the dataset is stopped. Otherwise it raises the pause flag and ensures a
	 * monitor exists; the replay thread reacts only after finishing its current event and delay.
	 */
	public void pauseDataSetOnTopic(final String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception {
		if (stops.get(datasetName) == null || stops.get(datasetName) == false) {
			pauses.put(datasetName, true);
			Object pauseObject = pausesObjects.get(datasetName);
			if (pauseObject == null) {
				pauseObject = new Object();
				pausesObjects.put(datasetName, pauseObject);
			}
		}
		return;
	}

	public void stopDataSetOnTopic(final String datasetName, GJaxbDatasetHandler newDatasetHandler) {
		// The pause flag is cleared before notify, so a thread waiting in its while loop sees
		// false and leaves. The stop flag then ends its replay loop.
		stops.put(datasetName, true);
		pauses.put(datasetName, false);
		Object pause = pausesObjects.get(datasetName);
		if (pause != null) {
			synchronized (pause) {
				pause.notify();
				pausesObjects.remove(datasetName);
			}
		}
		return;
	}

	/**
	 * With a pause monitor present and a replay running, the paused replay is resumed; otherwise,
	 * unless a replay is still running, a new replay thread is started from the first event.
	 */
	public void playDataSetOnTopic(final String datasetName, GJaxbDatasetHandler newDatasetHandler, final String collaborationName, final String knowledgeSpaceName) throws Exception {
		// A stopped replay that has not ended yet is awaited before the stop flag is reset.
		Future<?> previous = replays.get(datasetName);
		// Blocks the caller until a stopped replay that is still running has finished, so two
		// workers never run the same dataset.
		if (previous != null && !previous.isDone() && Boolean.TRUE.equals(stops.get(datasetName))) {
			previous.get();
		}
		stops.put(datasetName, false);
		Object pauseObject = pausesObjects.get(datasetName);
		// Resume case: a monitor exists and the replay is alive, so clearing the flag and
		// notifying releases the waiting worker.
		if (pauseObject != null && previous != null && !previous.isDone()) {
			pauses.put(datasetName, false);
			synchronized (pauseObject) {
				pauseObject.notify();
			}
		} else if (previous == null || previous.isDone()) {
			// A pause set while no replay was running has no waiter to resume.
			pausesObjects.remove(datasetName);
			pauses.put(datasetName, false);
			Integer period = null;
			List<Long> time = null;
			// The dataset must already have been added through addDataset, otherwise
			// datasetHandler is null here.
			final GJaxbDatasetHandler datasetHandler = findDatasetHandlerByName(datasetName);
			datasetHandler.setDatasetStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
			// A dataset with no configuration gets the default 300 ms period.
			if (!datasetHandler.getDataset().isSetDatasetConfiguration()) {
				datasetHandler.getDataset().setDatasetConfiguration(new GJaxbDatasetConfiguration());
				datasetHandler.getDataset().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
				datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(AbstractEventProducerAgent.DEFAULT_PERIOD);
			}
			// A configuration on the incoming handler overrides the stored frequency and period;
			// it must then carry non-null emissions.
			if (newDatasetHandler.getDataset().isSetDatasetConfiguration()) {
				if (newDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().isSetFrequency()) {
					datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setFrequency(newDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency());
				}
				if (newDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().isSetPeriod()) {
					datasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(newDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod());
				}
			}

			// A period takes precedence over a frequency. With a period of 500, each event is
			// followed by a 500 ms sleep. Without a period, the frequency's time list is used, and
			// a null list is rejected.
			if (datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod() != null) {
				period = datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getPeriod();
			} else {
				if (datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency().getTime() == null) {
					throw new Exception("Frequency cannot be null !!!");
				}
				time = datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getFrequency().getTime();
			}

			// The cached events are copied so the replay can remove from its own list without
			// emptying the cache for later plays.
			List<Element> elmts = new ArrayList<>();
			if (datasetsMap.get(datasetHandler.getTopicToSubscribe()) != null) {
				if (datasetsMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName) != null) {
					elmts.addAll(datasetsMap.get(datasetHandler.getTopicToSubscribe()).get(datasetName));
				}
			}
			// the dataset can be created in an asynchronous mode so it can be not
			// necessary present at the time of play mode.
			if (elmts.size() == 0) {
				elmts.addAll(createXMLElementsFromDataset(datasetHandler.getDataset()));
			}
			int numberOfEvents = elmts.size();
			// A StringBuffer serves as a mutable counter, because the anonymous Runnable can only
			// capture effectively final locals.
			final StringBuffer index = new StringBuffer("0");
			if (period != null) {
				final int periodThread = period;
				ExecutorService service = Executors.newCachedThreadPool();
				replays.put(datasetName, service.submit(new Runnable() {
					@Override
					public void run() {
						try {
							numberEvents += elmts.size();
							LOG.debug("****** NUMBER OF EVENTS OF PROVIDERS: " + numberEvents);
							// The stop flag is read once per event, so a stop takes effect only
							// after the current send and sleep have finished.
							while (!elmts.isEmpty() && stops.get(datasetName) == false) {
								Element data = elmts.remove(0);
								// A breakpoint match does not hold back the matching event: it is
								// sent, and the pause takes hold after the following sleep.
								if (hasBreakpointOnData(data, datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint())) {
									pauseDataSetOnTopic(datasetName, newDatasetHandler);
								}
								// send the event on the topics found from its payload
								Document payload = DOMUtil.getInstance().createDocumentFromElement(data);
								sendEvent(payload, null, null, collaborationName, knowledgeSpaceName);
								int currentIndex = Integer.parseInt(index.toString());
								currentIndex = currentIndex + 1;
								index.delete(0, index.length());
								index.append(currentIndex);
								LOG.debug("send event " + currentIndex + " on " + numberOfEvents);
								LOG.debug("****** NUMBER OF NOTIFICATION OF PROVIDERS: " + cpt);
								Thread.sleep(periodThread);
								// This block is for checking hasBreakpoints for the next evt, once it was found
								// at the previous evt,
								// pause would be set to true, which will stop the thread after having send the
								// current evt
								if (pausesObjects.get(datasetName) != null) {
									System.out.println("PLAY FUNC WHILE setting pause to true for topic " + datasetName);
									Object pause = pausesObjects.get(datasetName);
									// The flag is rechecked in a loop around wait. The monitor is
									// removed after resuming, so the next iteration does not pause
									// again.
									synchronized (pause) {
										while (Boolean.TRUE.equals(pauses.get(datasetName))) {
											pause.wait();
										}
										pausesObjects.remove(datasetName);
									}
								}
							}
						} catch (Throwable e) {
							e.printStackTrace();
							LOG.error(e.getMessage(), e);
						}

					}
				}));

			} else if (time != null) {
				// Frequency mode: each entry in the time list marks when an event is due. A
				// single-thread executor runs one replay, and shutdown lets that task finish.
				final List<Long> times = time;
				ExecutorService service = Executors.newSingleThreadExecutor();

				replays.put(datasetName, service.submit(new Runnable() {
					@Override
					public void run() {
						Long t1 = 0L;
						for (Long t2 : times) {
							try {
								synchronized (Thread.currentThread()) {
									// The delay is the difference from the previous entry,
									// starting from 0. With times [0, 1000, 1500] the waits are
									// skipped, 1000 ms, then 500 ms.
									Long time = t2 - t1;
									t1 = t2;
									if (time > 0) {
										// wait is used as a timed sleep, and it needs the monitor
										// of the object waited on, hence the synchronized block on
										// the current thread.
										Thread.currentThread().wait(time);
									}
									if (!elmts.isEmpty()) {
										Element data = elmts.remove(0);
										if (hasBreakpointOnData(data, datasetHandler.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint())) {
											pauseDataSetOnTopic(datasetName, newDatasetHandler);
										}
										// send events on topic
										Document payload = DOMUtil.getInstance().createDocumentFromElement(data);
										System.out.println("payload: \n " + XMLPrettyPrinter.print(payload));
										sendEvent(payload, null, null, collaborationName, knowledgeSpaceName);
										int currentIndex = Integer.parseInt(index.toString());
										currentIndex = currentIndex + 1;
										index.delete(0, index.length());
										index.append(currentIndex);
										LOG.debug("send event " + currentIndex + " on " + numberOfEvents);
										LOG.debug("****** NUMBER OF NOTIFICATION OF PROVIDERS: " + (++cpt));
									} else {
										// When events run out before the time list does,
										// shutdownNow interrupts this worker thread.
										service.shutdownNow();
									}
								}
								if (pausesObjects.get(datasetName) != null) {
									System.out.println("PLAY FUNC FOR setting pause to true for topic " + datasetName);
									Object pause = pausesObjects.get(datasetName);
									synchronized (pause) {
										while (Boolean.TRUE.equals(pauses.get(datasetName))) {
											pause.wait();
										}
										pausesObjects.remove(datasetName);
									}
								}
								// Unlike the periodic loop, stop is checked only after each time
								// step's wait, send and possible pause.
								if (stops.get(datasetName) == true) {
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}));
				service.shutdown();
			}
		}
		return;
	}

	/**
	 * Matches when a breakpoint name appears anywhere in the compact XML text, including tag names
	 * and attribute values. A breakpoint "alarm" would match an element named alarmLevel. An empty
	 * list gives false.
	 */
	protected boolean hasBreakpointOnData(Element data, final List<GJaxbDatasetConfiguration.Emissions.Breakpoint> breakpoints) {
		String eventBuffer = XMLCompactPrinter.print(data);
		for (GJaxbDatasetConfiguration.Emissions.Breakpoint bp : breakpoints) {
			if (eventBuffer.contains(bp.getName())) {
				return true;
			}
		}
		return false;
	}

	public Map<String, Boolean> getPauses() {
		return pauses;
	}

	public Map<String, Boolean> getStops() {
		return stops;
	}

	public GJaxbNode getDataSource() {
		return dataSource;
	}

	public void setDataSource(GJaxbNode dataSource) {
		this.dataSource = dataSource;
	}

	public void sendEvent(Document payload, List<QName> topics, Map<QName, String> context, String collaborationName, String knowledgeSpaceName) throws Exception {
		// With no topics given, the topics are derived from the payload by the notifier.
		if (topics == null || topics.size() == 0) {
			topics = getNotifier().findTopicsFromPayload(payload);
		}

		Notifier notifier = getNotifier();
		if (context == null) {
			context = new HashMap<>();
		}
		// The caller's context map is modified in place. These three entries replace any values
		// the caller set under the same names.
		context.put(new QName("http://www.emac.weltavo.fr", "collaborationName"), collaborationName);
		context.put(new QName("http://www.emac.weltavo.fr", "knowledgeSpaceName"), knowledgeSpaceName);

		context.put(new QName("http://www.emac.weltavo.fr", "agentHandlerId"), agentHandler.getDataSourceModel().getNode().getId());

		for (QName t : topics) {
			// Sends are serialised on the shared notifier, so concurrent replays do not interleave
			// their deliveries or the cpt update.
			synchronized (notifier) {
				// Each send discovers the current consumers of its topic.
				consumersFound = notifier.sendNotificationOnTopic(payload, t, context);
				cpt = cpt + consumersFound.size();
			}
		}
		// History is written once per event, whatever the number of topics, and the full topic
		// list is recorded with it.
		historize(payload, collaborationName, knowledgeSpaceName, topics);
		return;
	}
	static int CPT = 0;

	/**
	 * Writes are chained so they reach InfluxDB in the order events were sent. The method is
	 * synchronized so two threads cannot both start a new chain. A write that throws does not keep
	 * the writes chained after it from running.
	 */
	private  synchronized void historize(Document payload, String collaborationName, String knowledgeSpaceName, List<QName> topics) throws Exception {
		// Nothing is stored unless the UI configuration has a storage configuration.
		if (agentHandler.getProducerAgentUIConfiguration() != null && agentHandler.getProducerAgentUIConfiguration().getStorageConfiguration() != null) {
			if (influxFuture == null) {
				influxFuture = CompletableFuture.supplyAsync(() -> writeToInfluxDB(payload, collaborationName, knowledgeSpaceName, topics));
			} else {
				influxFuture = influxFuture.handle((r, e) -> writeToInfluxDB(payload, collaborationName, knowledgeSpaceName, topics));
			}
		}
	}

	/**
	 * A non-table field takes the text of the first matching node; a TABLE field turns every
	 * matched node into a row and stores the table as a JSON array string.
	 */
	private void addFieldFromType(Map<String, Object> businessFields, NodeList nodeList, GJaxbFieldType field,
			GJaxbStorageConfiguration storageConf) throws Exception {
		String fieldName = field.getMetaProperty().getName();

		String fieldValueString = null;
		if (!field.getMetaProperty().getType().equals(GJaxbFormtypeType.TABLE)) {
			fieldValueString = nodeList.item(0).getTextContent();
		} else {
			List<List<GJaxbProperty>> table = this.convertXMLNodeListToPropertieTable(nodeList, field.getSubfields( ),
					storageConf);
			JSONArray array = GenericModelHelper.convertTableToJSONArray(table);
			fieldValueString = array.toString();
		}

		// A null type means string. Types that are not listed add nothing. Parse failures throw,
		// e.g. "3.5" as INT raises a NumberFormatException that fails the whole write.
		if (field.getType() == null || GJaxbDBFieldType.STRING.equals(field.getType())) {
			businessFields.put(fieldName, fieldValueString);
		} else if (GJaxbDBFieldType.BOOLEAN.equals(field.getType())) {
			businessFields.put(fieldName, Boolean.parseBoolean(fieldValueString));
		} else if (GJaxbDBFieldType.DOUBLE.equals(field.getType())) {
			businessFields.put(fieldName, Double.parseDouble(fieldValueString));
		} else if (GJaxbDBFieldType.FLOAT.equals(field.getType())) {
			businessFields.put(fieldName, Float.parseFloat(fieldValueString));
		} else if (GJaxbDBFieldType.INT.equals(field.getType())) {
			businessFields.put(fieldName, Integer.parseInt(fieldValueString));
		} else if (GJaxbDBFieldType.LONG.equals(field.getType())) {
			businessFields.put(fieldName, Long.parseLong(fieldValueString));
		}
	}

	/**
	 * Each node becomes one row. Each subfield XPath is evaluated on a standalone copy of that
	 * node. One match gives a text property, several matches recurse into a nested JSON table, and
	 * no match adds nothing, so rows can differ in length.
	 */
	protected List<List<GJaxbProperty>> convertXMLNodeListToPropertieTable(NodeList nodeList,
			List<GJaxbFieldType> list, GJaxbStorageConfiguration storageConf) throws Exception {
		List<List<GJaxbProperty>> table = new ArrayList<>();
		XPath xpath = XPathFactory.newInstance().newXPath();
		setNamespaceContextToXPath(storageConf, xpath);
		if (nodeList.getLength() > 1) {
			System.out.println("several medias");
		}
		for (int i = 0; i < nodeList.getLength(); i++) {
			List<GJaxbProperty> row = new ArrayList<>();
			Element elmt = (Element) nodeList.item(i);
			Document doc = DOMUtil.getInstance().createDocumentFromElement(elmt);
			for (GJaxbFieldType f : list) {
				XPathExpression exprTime = xpath.compile(f.getFieldXpath());
				Object result = exprTime.evaluate(doc, XPathConstants.NODESET);
				NodeList nodes = (NodeList) result;
				if (nodes.getLength() == 1) {
					GJaxbProperty fProp = new GJaxbProperty();
					fProp.setName(f.getMetaProperty().getName());
					fProp.setValue(nodes.item(0).getTextContent());
					row.add(fProp);
				} else if (nodes.getLength() > 1) {
					GJaxbProperty fProp = new GJaxbProperty();
					fProp.setName(f.getMetaProperty().getName());
					List<List<GJaxbProperty>> subTable = this.convertXMLNodeListToPropertieTable(nodes, f.getSubfields(),
							storageConf);
					JSONArray array = GenericModelHelper.convertTableToJSONArray(subTable);
					fProp.setValue(array.toString());
					row.add(fProp);
				}
			}
			table.add(row);
		}
		return table;
	}

	/**
	 * Chooses a parse in order: explicit formatter, then standard type, then epoch milliseconds.
	 * "1500" with neither set yields 1500. A standard type other than ISO 8601 yields -1. Parsing
	 * is lenient, so out-of-range parts roll over instead of failing.
	 */
	public synchronized long convertDate(String date, GJaxbStorageConfiguration.Time.DateFormatter dateFormatter,
			GJaxbStandardizationDateTimeType standardizationDateTimeType) throws Exception {
		long res = -1;
		if (dateFormatter != null) {
			String formatter = dateFormatter.getFormat();
			String locale = dateFormatter.getLocale();
			SimpleDateFormat sf = null;
			if (locale != null) {
				sf = new SimpleDateFormat(formatter, Locale.forLanguageTag(locale));
			} else {
				sf = new SimpleDateFormat(formatter);
			}
			sf.setLenient(true);
			// The input is trimmed before parsing, so surrounding whitespace taken from XML text
			// is tolerated.
			res = sf.parse(date.trim()).getTime();
		} else if (standardizationDateTimeType != null) {
			if (GJaxbStandardizationDateTimeType.ISO_8601.equals(standardizationDateTimeType)) {
				XMLGregorianCalendar calendar = XMLGregorianCalendarHelper.getInstance().getNewCalendar(date);
				res = calendar.toGregorianCalendar().getTimeInMillis();
			}
		} else {
			res = Long.parseLong(date);
		}
		return res;
	}

	public abstract void connectOnRealProducer(String address, String login) throws Exception;

	public abstract void deconnectOnRealProducer() throws Exception;

	/**
	 * A null name throws a NullPointerException before the blank check. A handler with the same
	 * name is reused, and its dataset is replaced.
	 */
	public GJaxbDatasetHandler addDataset(GJaxbDataset dataset) throws Exception {
		if (dataset.getName().isBlank()) {
			throw new Exception("Dataset must be have a name");
		}
		GJaxbDatasetHandler newDatasetHandler = findDatasetHandlerByName(dataset.getName());
		if (newDatasetHandler == null) {
			newDatasetHandler = new GJaxbDatasetHandler();
			agentHandler.getSimulation().getDatasetHandler().add(newDatasetHandler);
		}
		newDatasetHandler.setName(dataset.getName());
		if(dataset.getTopicToSubscribe()==null){
			// The data source must have a protocol property. Only the JSON connector, matched
			// case-insensitively, gets a default topic; other datasets keep a null topic.
			String protocol = GenericModelHelper.findProperty("protocol", dataSource.getProperty()).getValue();
			if ("json connector".equals(protocol.toLowerCase())) {
				dataset.setTopicToSubscribe(JSONConnectorEventProducerAgent.SENSOR_TOPIC);
			}
		}
		newDatasetHandler.setTopicToSubscribe(dataset.getTopicToSubscribe());
		newDatasetHandler.setDataset(dataset);
		if (!newDatasetHandler.getDataset().isSetDatasetConfiguration()) {
			newDatasetHandler.getDataset().setDatasetConfiguration(new GJaxbDatasetConfiguration());
			newDatasetHandler.getDataset().getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
			// Datasets added without a configuration get a 500 ms period, unlike the 300 ms
			// default used by play.
			newDatasetHandler.getDataset().getDatasetConfiguration().getEmissions().setPeriod(500);
		}
		newDatasetHandler.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
		// the service needs some time for reading and sorting the body. the treatement
		// is done asynchronously
		if (datasetsMap.get(newDatasetHandler.getTopicToSubscribe()) == null) {
			GJaxbDatasetHandler fdh = newDatasetHandler;
			ExecutorService service = Executors.newSingleThreadExecutor();
			service.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// An exception here reaches only the executor thread, so addDataset still
						// returns normally and the cache entry stays absent.
						datasetsMap.computeIfAbsent(fdh.getTopicToSubscribe(), k -> Collections.synchronizedMap(new HashMap<>())).put(dataset.getName(), createXMLElementsFromDataset(dataset));
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e);
					}
				}
			});
			service.shutdown();
		}
		// The size comes from the subclass and is computed synchronously, independent of the
		// background conversion.
		newDatasetHandler.setDatasetSize(getDatasetSize(dataset));
		return newDatasetHandler;
	}

	protected abstract int getDatasetSize(GJaxbDataset dataset);

	public void removeDataset(GJaxbDataset dataset) {
		// If no handler matches, remove(null) changes nothing. Any cached events for the dataset
		// stay in datasetsMap.
		GJaxbDatasetHandler datasetHandler = findDatasetHandlerByName(dataset.getName());
		agentHandler.getSimulation().getDatasetHandler().remove(datasetHandler);

	}

	public GJaxbDatasetHandler updateDatasetConfiguration(GJaxbDataset dataset) {
		// The dataset must already be registered, otherwise datasetHandler is null. The stored
		// dataset's configuration is replaced by reference.
		GJaxbDatasetHandler datasetHandler = findDatasetHandlerByName(dataset.getName());
		datasetHandler.getDataset().setDatasetConfiguration(dataset.getDatasetConfiguration());
		return datasetHandler;
	}

	protected abstract List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception;

	/**
	 * Does nothing here; subclasses can override it to release their own resources.
	 */
	public void destroy() throws Exception {

	}

	public void deleteAllDataHandlers() {
		agentHandler.getSimulation().getDatasetHandler().clear();
		// Inner maps are emptied but topic keys remain. A later addDataset on those topics
		// therefore finds a map and skips the background caching.
		for (Map.Entry<QName, Map<String, List<Element>>> entry : datasetsMap.entrySet()) {
			entry.getValue().clear();
		}

	}

	/**
	 * Requires a simulation. Stopping each dataset also wakes any paused replay thread.
	 */
	public void stopAllDatasets() {
		for (GJaxbDatasetHandler dh : this.agentHandler.getSimulation().getDatasetHandler()) {
			stopDataSetOnTopic(dh.getName(), dh);
		}
	}

	private Boolean writeToInfluxDB(Document payload, String collaborationName, String knowledgeSpaceName,
			List<QName> topics) {
		try {

			System.out.println(XMLPrettyPrinter.print(payload));
			// Each point is measured under the agent's name. Locking the storage configuration
			// serialises writes that read it.
			Point.Builder newPointBuilder = Point.measurement(this.agentHandler.getName());
			GJaxbStorageConfiguration storageConf = this.agentHandler.getProducerAgentUIConfiguration()
					.getStorageConfiguration();
			synchronized (storageConf) {
				XPath xpath = XPathFactory.newInstance().newXPath();
				setNamespaceContextToXPath(storageConf, xpath);
				XPathExpression exprTime = xpath.compile(storageConf.getTime().getTimeXpath());
				Object result = exprTime.evaluate(payload, XPathConstants.NODESET);
				NodeList nodes = (NodeList) result;
				// Only the first time match is used. With no match, the point is built without an
				// explicit timestamp.
				if (nodes.getLength() > 0) {
					Element timeElmt = (Element) nodes.item(0);
					String timeString = timeElmt.getTextContent();
					long timeInMillisecond = this.convertDate(timeString, storageConf.getTime().getDateFormatter(),
							storageConf.getTime().getStandardDateTimeType());
					newPointBuilder.time(timeInMillisecond, TimeUnit.MILLISECONDS);
				}
				for (GJaxbStorageConfiguration.Tag tag : storageConf.getTag()) {
					XPathExpression exprTag = xpath.compile(tag.getTagXpath());
					Object resultTag = exprTag.evaluate(payload, XPathConstants.NODESET);
					NodeList nodesTag = (NodeList) resultTag;
					if (nodesTag.getLength() > 0) {
						Element tagElmt = (Element) nodesTag.item(0);
						// The tag key is the local name of the matched element, not a name taken
						// from the configuration.
						newPointBuilder.tag(tagElmt.getLocalName(), tagElmt.getTextContent());

					}

				}
				// labelling
				Boolean hasLabelField = false;
				Map<String, Object> businessFields = new HashMap<>();
				for (GJaxbFieldType field : storageConf.getField()) {
					XPathExpression exprField = xpath.compile(field.getFieldXpath());
					Object resultField = exprField.evaluate(payload, XPathConstants.NODESET);
					NodeList nodesField = (NodeList) resultField;
					if (nodesField.getLength() > 0) {
						this.addFieldFromType(businessFields, nodesField, field, storageConf);
					}
					// hasLabelField is true only when a field named "Labels" is configured and its
					// XPath matched at least one node.
					if (field.getMetaProperty().getName().equals("Labels")) {
						hasLabelField = true;
						if (nodesField.getLength() == 0) {
							hasLabelField = false;
						}
					}

				}

				// The data source id is stored as a tag; the names and topics are stored as
				// fields.
				newPointBuilder.tag("rio__DataSourceId", this.agentHandler.getDataSourceModel().getNode().getId());
				businessFields.put("rio__DataSourceName", GenericModelHelper.getName(this.agentHandler.getDataSourceModel().getNode()));
				businessFields.put("rio__CollaborationName", collaborationName);
				businessFields.put("rio__KnowledgeSpaceName", knowledgeSpaceName);
				businessFields.put("rio__Topics", topics.toString());
				for (GJaxbStorageConfiguration.ApplyFunction af : storageConf.getApplyFunction()) {
					// Only functions explicitly set and activated are called. Each parameter takes
					// the text of its first XPath match, or an empty value when nothing matches.
					if (af.isSetActivate() && af.isActivate()) {
						GJaxbApplyPredefinedLabelMethod request = new GJaxbApplyPredefinedLabelMethod();
						request.setMethodName(af.getFunctionName());
						// setting parameters for the function
						for (GJaxbStorageConfiguration.ApplyFunction.Param param : af.getParam()) {
							GJaxbProperty prop = GenericModelHelper.createProperty(param.getName(), "");
							XPathExpression exprField = xpath.compile(param.getXpathValue());
							Object resultField = exprField.evaluate(payload, XPathConstants.NODESET);
							NodeList nodesField = (NodeList) resultField;
							if (nodesField.getLength() > 0) {
								prop.setValue(nodesField.item(0).getTextContent());
							}
							request.getProperty().add(prop);
						}
						try {
							GJaxbApplyPredefinedLabelMethodResponse response = interpretationClient.applyPredefinedLabelMethod(request);
							JSONArray newLabels = getMethodsAndLabels(response.getPredefinedLabelMethodReturn());
							// Existing label rows are appended after the new ones, and each must
							// itself be a JSON array.
							if(businessFields.get("Labels") != null) {
								JSONArray oldLabels = new JSONArray(businessFields.get("Labels").toString());
								for(int i = 0; i<oldLabels.length();i++) {
									newLabels.put(oldLabels.getJSONArray(i));
								}
							}
							businessFields.put("Labels", newLabels.toString());
							hasLabelField=true;
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
				newPointBuilder.fields(businessFields);
				// An empty "Labels" field is added when no labels were found or produced, so every
				// point carries the field.
				if(!hasLabelField) {
					newPointBuilder.addField("Labels", "");
				}
				Point newPoint = newPointBuilder.build();
				this.influxDbclient.write(newPoint);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing makes this link of the chain complete exceptionally; the next chained
			// write still runs through handle.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a one-row table of four properties: the method, the label trees serialised as a JSON
	 * array string, "Realized by", and an empty "Validated by" list. Each property is marshalled
	 * to JSON, and only its "property" member is kept.
	 */
	private JSONArray getMethodsAndLabels(GJaxbPredefinedLabelMethodReturn predefinedLabelMethodReturn) throws Exception {
		JSONArray table = new JSONArray();
		JSONArray row = new JSONArray();
		row.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(GenericModelHelper.createProperty("method", predefinedLabelMethodReturn.getMethod()))).get("property"));
		GJaxbProperty labels = GenericModelHelper.createProperty("labels", "");
		JSONArray treelabelsValue = new JSONArray();
		for(GJaxbTreeToType tree : predefinedLabelMethodReturn.getLabel()) {
			treelabelsValue.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(tree)));
		}
		labels.setValue(treelabelsValue.toString());
		row.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(labels)).get("property"));
		row.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(GenericModelHelper.createProperty("Realized by", predefinedLabelMethodReturn.getRealizedBy().getProperty().getValue()))).get("property"));
		row.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(GenericModelHelper.createProperty("Validated by", "[]"))).get("property"));

		table.put(row);
		return table;
	}

	/**
	 * Prefixes resolve only through the configured namespace list, which is read when the context
	 * is created. A lookup throws if that list is null, and an unknown prefix returns null.
	 */
	private void setNamespaceContextToXPath(GJaxbStorageConfiguration storageConf, XPath xpath)
			throws XPathExpressionException {
		xpath.setNamespaceContext(new NamespaceContext() {
			private GJaxbStorageConfiguration.XpathNamespaceContext xpathNSCtxt = storageConf.getXpathNamespaceContext();

			@Override
			public Iterator<String> getPrefixes(String namespaceURI) {
				List<String> prefixes = new ArrayList<>();
				for (GJaxbStorageConfiguration.XpathNamespaceContext.Namespace ns : xpathNSCtxt.getNamespace()) {
					if (ns.getName().equals(namespaceURI)) {
						prefixes.add(ns.getPrefix());
					}
				}
				return prefixes.iterator();
			}

			@Override
			public String getPrefix(String namespaceURI) {
				for (GJaxbStorageConfiguration.XpathNamespaceContext.Namespace ns : xpathNSCtxt.getNamespace()) {
					if (ns.getName().equals(namespaceURI)) {
						return ns.getPrefix();
					}
				}

				return null;
			}

			@Override
			public String getNamespaceURI(String prefix) {
				for (GJaxbStorageConfiguration.XpathNamespaceContext.Namespace ns : xpathNSCtxt.getNamespace()) {
					if (ns.getPrefix().equals(prefix)) {
						return ns.getName();
					}
				}
				return null;
			}
		});
	}
}
