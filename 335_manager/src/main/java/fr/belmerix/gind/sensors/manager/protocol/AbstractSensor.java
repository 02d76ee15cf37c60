/*
 * Turns a data-source node into a notification producer. The constructor derives the producer
 * address, the topics and a sensor model from the node, and sets up timeseries and interpretation
 * clients from the web service context. Incoming messages enter through listen. For sensor events,
 * listen applies a rate cap, queues a geolocation refresh, updates the node's current value and
 * uploads embedded media, then hands the payload to sendEventToBroker. Each broadcast runs on its
 * own thread: it stores the pretty-printed payload in a bounded history, writes a timeseries point
 * extracted by the configured XPaths, and notifies subscribers topic by topic. Geolocation
 * refreshes from every instance share one static background thread, query the core graph with
 * cypher and publish the moved nodes with a computed presumed trajectory.
 */
package fr.belmerix.gind.sensors.manager.protocol;

import fr.belmerix.gind.commons.utils.activity.InterpretationActivity;
import fr.belmerix.gind.commons.utils.date.UseCaseClock;
import fr.belmerix.gind.commons.utils.io.UploadUtil;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigsManagerCommandClient;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishMode;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.message.GJaxbMessageObject;
import fr.belmerix.gind.message.GJaxbMsgMediaObject;
import fr.belmerix.gind.model.interpretation.config.GJaxbContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.Trajectory;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.TrajectoryObstacle;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.TrajectoryService;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.TrajectorySurroundings;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.model.GJaxbChartConfig;
import fr.belmerix.gind.sensors.model.GJaxbFieldType;
import fr.belmerix.gind.sensors.model.GJaxbMap;
import fr.belmerix.gind.sensors.model.GJaxbSensorModel;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;
import fr.belmerix.gind.sensors.model.GJaxbStandardizationDateTimeType;
import fr.belmerix.gind.sensors.model.GJaxbStatusType;
import fr.belmerix.gind.sensors.model.GJaxbStorageConfiguration;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbPreAndPostTreatment;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.timeseries.GJaxbCreateTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbField;
import fr.belmerix.gind.timeseries.GJaxbPointTo;
import fr.belmerix.gind.timeseries.GJaxbPointType;
import fr.belmerix.gind.timeseries.GJaxbTimeUnitType;
import fr.belmerix.gind.timeseries.GJaxbWrite;
import fr.belmerix.gind.timeseries.Timeseries;
import fr.belmerix.gind.timeseries.mongodb.client.PointHelper;
import fr.belmerix.gind.timeseries.mongodb.client.TimeSeriesMongoDBClient;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Subclasses supply the topic map and the connection to the real producer; the base class keeps
 * the sensor model's consumer list in step with subscriptions and turns each received payload into
 * history, storage and notifications.
 */
public abstract class AbstractSensor extends NotificationManagerImpl {

	private static Logger LOG = LoggerFactory.getLogger(AbstractSensor.class);

	/** ************************** */
	/** Fixed inner parameters */
	/** ************************** */
	/**
	 * Temps par défaut.
	 */
	private static final int DEFAULT_PERIOD = 300;

	/** *************************** */
	/** Constants */
	/** *************************** */
	public static final String RIO_PRIMITIVE_EVENTS = "rio_primitive_events";

	/**
	 * Static counter shared by all instances, summing the consumer counts returned by each topic
	 * notification in sendEventToBroker.
	 */
	private static int cpt = 0;

	private static int numberEvents = 0;

	/**
	 * Domain node resource that the representing sensor.
	 */
	protected GJaxbNode dataSource = null;

	/**
	 * Per-instance rate limiter consulted by listen before any processing of a sensor event.
	 */
	private final MessageCap messageCap = new MessageCap();

	protected GJaxbSensorUIConfiguration sensorUiConfiguration = null;
	/**
	 * The model of the sensor seen by other clients of the Sensor manager.
	 */
	protected GJaxbSensorModel sensorModel = null;

	/**
	 * Overwritten by each topic send in sendEventToBroker, so it holds only the consumers of the
	 * last topic notified.
	 */
	protected List<Consumer> consumersFound = null;

	protected SensorManagerWebService eventSensorWebService = null;

	protected String producerAgentName = null;

	protected String collaborationName = null;

	protected String knowledgeSpaceName = null;

	/**
	 * Client to the timeseries server.
	 */
	protected Timeseries timeseriesClient = null;

	/**
	 * Client to the rio interpretation-engine module.
	 */
	protected InterpretationCommand interpretationClient = null;

	/** ******* History management ******* */
	/**
	 * Size of the list of event hisory. Eraser during each update of the list.
	 */
	static final int RECEIVED_HISTORY_SIZE = 300;

	/**
	 * Constructor.
	 *
	 * @param dataSource
	 * @throws Exception
	 */
	public AbstractSensor(SensorManagerWebService eventSensorWebService, GJaxbNode dataSource, String collaborationName,
			String knowledgeSpaceName, List<GJaxbProperty> context, GJaxbSensorUIConfiguration sensorUiConfiguration)
			throws Exception {
		// The parent receives the address built from the hashed collaboration and knowledge space
		// names and the sensor's name, the storage address of the web service, an empty map and no
		// resource managers.
		super(createAddress(eventSensorWebService, dataSource, collaborationName, knowledgeSpaceName),
				eventSensorWebService.getStorageAddress(), "SensorsSubscriber", new HashMap<>(), null, null,
				new ResourcesManager[] {});
		this.eventSensorWebService = eventSensorWebService;
		this.dataSource = dataSource;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;

		// Compute the model - From input value (DataSource) of the current abstract
		// class.
		this.producerAgentName = GenericModelHelper.getName(this.dataSource);

		this.sensorUiConfiguration = sensorUiConfiguration;

		// createTopicSetFromNode and createTopicNamspaceFromNode call the abstract
		// getMessageTypesByTopics while this constructor is running, before any subclass field
		// initialisers have run, so implementations must build the map without relying on their
		// own instance fields.
		this.setTopicset(createTopicSetFromNode());
		this.setTopicNamespace(createTopicNamspaceFromNode());

		// Must follow the name, UI configuration and topic set-up above, since createSensorModel
		// reads producerAgentName, sensorUiConfiguration, the address and the topic keys.
		this.sensorModel = createSensorModel();

		// Without a "timeseries" entry in the context the client stays null, and historize then
		// skips every database write.
		if (eventSensorWebService.getContext().get("timeseries") != null) {

			String timeseriesMongoServer = eventSensorWebService.getContext().get("timeseries").toString();

			this.timeseriesClient = TimeSeriesMongoDBClient.createTimeSeriesMongoDBClient(timeseriesMongoServer);

			// Create the values for the new collection.
			if (this.sensorUiConfiguration != null && this.sensorUiConfiguration.getStorageConfiguration() != null) {

				GJaxbCreateTimeseriesCollection creq = new GJaxbCreateTimeseriesCollection();
				// The collection name, "timeseries_" plus the sensor name in friendly form,
				// matches the measurement name writeToTimeSeriesDB computes from the model node,
				// since both names come from the same data source node.
				creq.setCollectionName(
						RegExpHelper.toRegexFriendlyName("timeseries_" + this.getSensorModel().getName()));
				creq.setStorageConfiguration(this.sensorUiConfiguration.getStorageConfiguration());

				// Create or add timeseries collection.
				this.timeseriesClient.createTimeseriesCollection(creq);
			}
		}
		// The context must hold an "interpretation-engine" entry; its address is rewritten so that
		// ".../InterpretationEngine" becomes ".../LowLevelInterpretationManager".
		this.interpretationClient = InterpretationConfigsManagerCommandClient
				.createClient(eventSensorWebService.getContext().get("interpretation-engine").toString()
						.replace("/InterpretationEngine", "/LowLevelInterpretationManager"));

	}

	public String getCollaborationName() {
		return collaborationName;
	}

	public void setCollaborationName(String collaborationName) {
		this.collaborationName = collaborationName;
	}

	public String getKnowledgeSpaceName() {
		return knowledgeSpaceName;
	}

	public void setKnowledgeSpaceName(String knowledgeSpaceName) {
		this.knowledgeSpaceName = knowledgeSpaceName;
	}

	/**
	 * Static because it runs inside the super call, before any field is set. The endpoint path
	 * joins the hash codes of both names with the friendly sensor name, e.g.
	 * "12345/-678/MySensor", so both names must be non-null; host, port and proxy port come from
	 * the web service.
	 */
	private static String createAddress(SensorManagerWebService eventSensorWebService, GJaxbNode dataSource,
			String collaborationName, String knowledgeSpaceName) {
		String producerEndpointName = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/"
				+ RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource));
		String producerAgentUrl = SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP,
				eventSensorWebService.getHost(), eventSensorWebService.getPort(), eventSensorWebService.getProxyPort(),
				producerEndpointName);
		return producerAgentUrl;
	}

	public GJaxbSensorModel getSensorModel() {
		return sensorModel;
	}

	/**
	 * Guarded by this instance's monitor: historize appends and trims it, and
	 * getSensorModelWithHistory copies it; both methods are synchronized.
	 */
	private final ArrayDeque<String> receivedHistory = new ArrayDeque<>();

	/**
	 * Returns a deep copy of the model made by an XML marshal and unmarshal round trip, so
	 * appending the history (oldest first) leaves the shared model untouched.
	 */
	public synchronized GJaxbSensorModel getSensorModelWithHistory() throws Exception {
		GJaxbSensorModel snapshot = XMLJAXBContext.getInstance()
				.unmarshallDocument(XMLJAXBContext.getInstance().marshallAnyElement(this.sensorModel),
						GJaxbSensorModel.class);
		snapshot.getEventsReceived().addAll(this.receivedHistory);
		return snapshot;
	}

	/**
	 * To implement by sensor following the abstract constructors.
	 *
	 * @return
	 */
	public abstract Map<QName, List<QName>> getMessageTypesByTopics();

	/**
	 * The target namespace is overwritten on every entry, so with topics from different namespaces
	 * only the one iterated last remains; each topic lists the message types from its map value.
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
	 * Each topic becomes an element, in its own fresh DOM document, whose namespace and local name
	 * are the trimmed parts of the topic QName.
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
	 * Builds the model of the sensor from its data source and UI configuration.
	 *
	 * @return
	 * @throws Exception
	 */
	private GJaxbSensorModel createSensorModel() throws Exception {
		GJaxbSensorModel currentSensorModel = new GJaxbSensorModel();
		currentSensorModel.setName(this.producerAgentName);
		currentSensorModel.setInternalUrl(getAddress());
		currentSensorModel.setStatus(GJaxbStatusType.CREATED);
		currentSensorModel.setNode(dataSource);
		this.getMessageTypesByTopics().keySet()
				.forEach(topicProvided -> currentSensorModel.getTopicsProvided().add(topicProvided));

		if (this.sensorUiConfiguration != null) {

			// The UI configuration is copied through an XML round trip, so the ids generated below
			// go into the model's copy and not into the object given to the constructor, which is
			// the one the constructor uses to create the timeseries collection.
			GJaxbSensorUIConfiguration sensorUiConfigurationCloned = XMLJAXBContext
					.getInstance().unmarshallDocument(
							XMLJAXBContext.getInstance().marshallAnyElement(this.sensorUiConfiguration),
							GJaxbSensorUIConfiguration.class);

			currentSensorModel.setSensorUIConfiguration(sensorUiConfigurationCloned);

			if (currentSensorModel.getSensorUIConfiguration().getChartConfig() != null) {
				for (GJaxbChartConfig chart : currentSensorModel.getSensorUIConfiguration().getChartConfig()) {
					if (!chart.isSetId()) {
						// A missing chart id becomes the friendly title, an underscore and a
						// random UUID, so the same configuration yields different ids each time a
						// sensor is created.
						chart.setId(RegExpHelper.toRegexFriendlyName(chart.getTitle()) + "_" + UUID.randomUUID());
					}
					if (chart.isSetMap()) {
						for (GJaxbMap.MapEvent mapEvent : chart.getMap().getMapEvent()) {
							if (!mapEvent.isSetId()) {
								// Map events without an id get the friendly local part of their
								// event type plus a random UUID in the same way.
								mapEvent.setId(RegExpHelper.toRegexFriendlyName(mapEvent.getEventType().getLocalPart())
										+ "_" + UUID.randomUUID());
							}
						}
					}
				}
			}
		}

		return currentSensorModel;
	}

	@Override
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest)
			throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault,
			UnsupportedPolicyRequestFault, ResourceUnknownFault, SubscribeCreationFailedFault,
			NotifyMessageNotSupportedFault, InvalidFilterFault, InvalidTopicExpressionFault,
			InvalidProducerPropertiesExpressionFault, TopicExpressionDialectUnknownFault,
			InvalidMessageContentExpressionFault {
		// The parent registers the subscription first; the consumer address list is then rebuilt
		// from scratch out of every consumer of every entry, so it mirrors the parent's current
		// registrations rather than accumulating.
		GJaxbSubscribeResponse response = super.subscribe(subscribeRequest);

		// Create the list consumer epr.
		this.sensorModel.getExistingConsumer().clear();
		this.getNotificationConsumerEprs().values().forEach(eprs -> {
			for (Consumer epr : eprs) {
				this.sensorModel.getExistingConsumer().add(epr.getRemoteClient().getAddress().getValue());
			}
		});

		return response;
	}

	@Override
	public GJaxbUnsubscribeResponse unsubscribe(GJaxbUnsubscribe unsubscribeRequest)
			throws ResourceUnknownFault, UnableToDestroySubscriptionFault {
		// Same rebuild as in subscribe, run after the parent has removed the subscription, so the
		// removed consumer disappears from the model.
		GJaxbUnsubscribeResponse response = super.unsubscribe(unsubscribeRequest);

		// Create the list consumer epr.
		this.sensorModel.getExistingConsumer().clear();
		this.getNotificationConsumerEprs().values().forEach(eprs -> {
			for (Consumer epr : eprs) {
				this.sensorModel.getExistingConsumer().add(epr.getRemoteClient().getAddress().getValue());
			}
		});

		return response;
	}

	public GJaxbNode getDataSource() {
		return dataSource;
	}

	public void setDataSource(GJaxbNode dataSource) {
		this.dataSource = dataSource;
	}

	static int CPT = 0;

	// synchronized to preserve the event order, and also to prevent data races
	private synchronized void historize(Document payload, String eventId, String collaborationName,
			String knowledgeSpaceName, List<QName> topics) throws Exception {

		// Store the event in an historic ** for user checking purpose **
		this.receivedHistory.addLast(XMLPrettyPrinter.print(payload));

		// Keeps at most RECEIVED_HISTORY_SIZE (300) entries: after the 301st event the oldest is
		// removed, so the deque holds events 2 to 301.
		while (this.receivedHistory.size() > RECEIVED_HISTORY_SIZE)
			this.receivedHistory.removeFirst();

		// Write the data to the database layer according xpath configuration.
		if (this.sensorModel.getSensorUIConfiguration() != null
				&& this.sensorModel.getSensorUIConfiguration().getStorageConfiguration() != null
				&& this.timeseriesClient != null) {
			// Checks the model's copy of the UI configuration. A failure in the write surfaces as
			// a RuntimeException that the broadcasting task catches and logs; since historize runs
			// first there, the topic notifications for that event are then skipped.
			writeToTimeSeriesDB(payload, eventId, collaborationName, knowledgeSpaceName, topics);
		}
	}

	/**
	 * Turns the nodes matched by one configured field into a single timeseries field appended to
	 * businessFields; nodeList must be non-empty, which writeToTimeSeriesDB checks before calling.
	 */
	private void addFieldFromType(List<GJaxbField> businessFields, NodeList nodeList, GJaxbFieldType field,
			GJaxbStorageConfiguration storageConf) throws Exception {

		String fieldName = null;

		// Fixe the name of the field.
		if (field.getMetaProperty() != null) {
			fieldName = field.getMetaProperty().getName();
		} else {
			// Without a meta property the name is the last XPath step with any prefix removed,
			// e.g. "/ns:event/ns:temp" gives "ns:temp" and then "temp".
			fieldName = field.getFieldXpath();
			if (fieldName.lastIndexOf("/") >= 0) {
				fieldName = fieldName.substring(fieldName.lastIndexOf("/") + "/".length(), fieldName.length());
			}

			if (fieldName.lastIndexOf(":") >= 0) {
				fieldName = fieldName.substring(fieldName.lastIndexOf(":") + ":".length(), fieldName.length());

			}
		}

		String fieldValueString = null;

		// A TABLE field keeps every matched node as a row, serialised as a JSON array; any other
		// field keeps only the text of the first match.
		if (field.getMetaProperty() != null && field.getMetaProperty().getType().equals(GJaxbFormtypeType.TABLE)) {
			List<List<GJaxbProperty>> table = convertXMLNodeListToPropertieTable(nodeList, field.getSubfields(),
					storageConf);
			JSONArray array = GenericModelHelper.convertTableToJSONArray(table);
			fieldValueString = array.toString();

		} else {
			fieldValueString = nodeList.item(0).getTextContent();
		}

		// Defaults to STRING; otherwise the enum name of the field type must match a
		// GJaxbPointType value for fromValue to resolve it.
		GJaxbPointType fieldType = GJaxbPointType.STRING;
		if (field.getType() != null) {
			fieldType = GJaxbPointType.fromValue(field.getType().name());
		}

		businessFields.add(PointHelper.createField(fieldName, fieldValueString, fieldType));
	}

	/**
	 * Builds one row per node. Each node is copied into its own document so relative subfield
	 * XPaths evaluate against it alone. A subfield matching once gives its text, one matching
	 * several times recurses into a nested table stored as a JSON array, and one matching nothing
	 * is left out of the row.
	 */
	protected List<List<GJaxbProperty>> convertXMLNodeListToPropertieTable(NodeList nodeList, List<GJaxbFieldType> list,
			GJaxbStorageConfiguration storageConf) throws Exception {

		List<List<GJaxbProperty>> table = new ArrayList<>();

		XPath xpath = XPathFactory.newInstance().newXPath();
		// Prefixes in subfield XPaths resolve through the same storage-configuration namespaces as
		// the top-level expressions.
		this.setNamespaceContextToXPath(storageConf, xpath);

		if (nodeList.getLength() > 1) {
			LOG.trace("several medias");
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			List<GJaxbProperty> row = new ArrayList<>();
			// Build a document element from nodes.
			Element elmt = (Element) nodeList.item(i);

			Document doc = DOMUtil.getInstance().createDocumentFromElement(elmt);
			for (GJaxbFieldType f : list) {
				if (f.getFieldXpath() != null) {

					XPathExpression exprTime = xpath.compile(f.getFieldXpath());
					Object result = exprTime.evaluate(doc, XPathConstants.NODESET);
					NodeList nodes = (NodeList) result;

					if (nodes.getLength() == 1) {
						GJaxbProperty fProp = new GJaxbProperty();
						// Subfields that have an XPath must carry a meta property, whose name
						// becomes the column name; nodes in the list must be elements because of
						// the cast above.
						fProp.setName(f.getMetaProperty().getName());
						fProp.setValue(nodes.item(0).getTextContent());
						row.add(fProp);

					} else if (nodes.getLength() > 1) {
						GJaxbProperty fProp = new GJaxbProperty();
						fProp.setName(f.getMetaProperty().getName());

						List<List<GJaxbProperty>> subTable = convertXMLNodeListToPropertieTable(nodes, f.getSubfields(),
								storageConf);
						JSONArray array = GenericModelHelper.convertTableToJSONArray(subTable);
						fProp.setValue(array.toString());
						row.add(fProp);
					}
				}
			}

			table.add(row);

		}
		return table;

	}

	/**
	 * A configured date formatter takes precedence over the standardisation type. With neither, or
	 * with a type other than ISO_8601, the result is null and the caller keeps its default time.
	 */
	public synchronized XMLGregorianCalendar convertDate(String date,
			fr.belmerix.gind.sensors.model.GJaxbStorageConfiguration.Time.DateFormatter dateFormatter,
			GJaxbStandardizationDateTimeType standardizationDateTimeType) throws Exception {

		XMLGregorianCalendar res = null;
		if (dateFormatter != null) {
			String formatter = dateFormatter.getFormat();
			String locale = dateFormatter.getLocale();
			SimpleDateFormat sf = null;

			if (locale != null) {
				// The locale is a language tag, so month or day names in the pattern are parsed in
				// that language.
				sf = new SimpleDateFormat(formatter, Locale.forLanguageTag(locale));
			} else {
				sf = new SimpleDateFormat(formatter);
			}
			// Lenient parsing lets out-of-range values roll over instead of failing, e.g. day 32
			// of January is read as 1 February.
			sf.setLenient(true);

			// Text that does not fit the pattern raises ParseException, which makes the whole
			// point write in writeToTimeSeriesDB fail.
			Date d = sf.parse(date.trim());
			res = XMLGregorianCalendarHelper.getInstance().getNewCalendar(d);
		} else if (standardizationDateTimeType != null
				&& GJaxbStandardizationDateTimeType.ISO_8601.equals(standardizationDateTimeType)) {
			// Create element from date time.
			res = XMLGregorianCalendarHelper.getInstance().getNewCalendar(date);
		}
		return res;
	}

	public abstract void connectOnRealProducer(String collaborationName, String knowledgeSpaceName) throws Exception;

	public abstract void deconnectOnRealProducer() throws Exception;

	public void stop() throws Exception {
		// nothing to do
	}

	/**
	 * Builds one timeseries point from the payload and writes it, returning true; any failure,
	 * from XPath compilation to the write itself, is rethrown wrapped in a RuntimeException.
	 */
	private Boolean writeToTimeSeriesDB(Document payload, String eventId, String collaborationName,
			String knowledgeSpaceName, List<QName> topics) {
		try {
			LOG.trace("{}", XMLPrettyPrinter.print(payload));
			GJaxbPointTo newPoint = new GJaxbPointTo();

			newPoint.setEventId(eventId);
			// Default time, used unless the configured time XPath matches and its text converts to
			// a date; precision is set to seconds.
			newPoint.setTime(XMLGregorianCalendarHelper.getInstance()
					.getNewCalendar(collaborationName, knowledgeSpaceName).toXMLFormat());
			newPoint.setPrecision(GJaxbTimeUnitType.SECONDS);

			// Name of the collection storing data for this sensor.
			newPoint.setMeasurement(RegExpHelper
					.toRegexFriendlyName("timeseries_" + GenericModelHelper.getName(this.sensorModel.getNode())));

			// XPath to parse the xml message and extract needed data.
			GJaxbStorageConfiguration storageConf = this.sensorModel.getSensorUIConfiguration()
					.getStorageConfiguration();

			// Locking the storage configuration serialises extraction and writes among all threads
			// that share this configuration object.
			synchronized (storageConf) {

				XPath xpath = XPathFactory.newInstance().newXPath();
				this.setNamespaceContextToXPath(storageConf, xpath);

				// The storage configuration must define a time section; its XPath, like the tag
				// and field XPaths below, is compiled anew for each event.
				XPathExpression exprTime = xpath.compile(storageConf.getTime().getTimeXpath());
				// Evaluate expression result on XML document
				Object result = exprTime.evaluate(payload, XPathConstants.NODESET);
				NodeList nodes = (NodeList) result;

				// Take care of time element.
				if (nodes.getLength() > 0) {

					Element timeElmt = (Element) nodes.item(0);

					String timeString = timeElmt.getTextContent();

					XMLGregorianCalendar cal = this.convertDate(timeString, storageConf.getTime().getDateFormatter(),
							storageConf.getTime().getStandardDateTimeType());
					if (cal != null) {
						newPoint.setTime(cal.toXMLFormat());
					}
				}

				// Tags to parse the xml message and extract needed data.
				for (GJaxbStorageConfiguration.Tag tag : storageConf.getTag()) {
					// Each tag keeps only the text of its first match; a tag XPath matching
					// nothing adds no tag.
					XPathExpression exprTag = xpath.compile(tag.getTagXpath());

					// Evaluate expression result on XML document
					Object resultTag = exprTag.evaluate(payload, XPathConstants.NODESET);
					NodeList nodesTag = (NodeList) resultTag;

					if (nodesTag.getLength() > 0) {
						Element tagElmt = (Element) nodesTag.item(0);

						String name = null;
						// Fixe the name of the field.
						if (tag.getMetaProperty() != null) {
							name = tag.getMetaProperty().getName();
						} else {
							// Name derivation mirrors addFieldFromType: the last step after "/",
							// then the part after ":".
							name = tag.getTagXpath();
							if (name.lastIndexOf("/") >= 0) {
								name = name.substring(name.lastIndexOf("/") + "/".length(), name.length());
							}

							if (name.lastIndexOf(":") >= 0) {
								name = name.substring(name.lastIndexOf(":") + ":".length(), name.length());

							}
						}

						newPoint.getTag().add(PointHelper.createTag(name, tagElmt.getTextContent()));
					}
				}
				// Fields to parse the xml message and extract needed data.
				// Set the rest of the information of the points.
				Boolean res = false;
				List<GJaxbField> businessFields = new ArrayList<GJaxbField>();
				// Fields whose XPath matches nothing are left out of the point rather than written
				// empty.
				for (GJaxbFieldType field : storageConf.getField()) {

					XPathExpression exprField = xpath.compile(field.getFieldXpath());
					// Evaluate expression result on XML document
					Object resultField = exprField.evaluate(payload, XPathConstants.NODESET);
					NodeList nodesField = (NodeList) resultField;

					if (nodesField.getLength() > 0) {
						this.addFieldFromType(businessFields, nodesField, field, storageConf);
					}
				}

				// Store the id of the source related to the ccurrent measurement.
				newPoint.getTag().add(PointHelper.createTag("rio__DataSourceId",
						Neo4JId.cleanId(this.sensorModel.getNode().getId())));
				// The reserved rio__ entries follow the configured tags: the cleaned node id as a
				// tag, then the source name, collaboration and knowledge space as string fields.
				newPoint.getField()
						.add(PointHelper.createField("rio__DataSourceName",
								GenericModelHelper.getName(this.sensorModel.getNode()), GJaxbPointType.STRING));

				// Store the Collaboration and the knowledge space in which the source was
				// detected.
				newPoint.getField().add(PointHelper.createField("rio__CollaborationName", collaborationName,
						GJaxbPointType.STRING));
				newPoint.getField().add(PointHelper.createField("rio__KnowledgeSpaceName", knowledgeSpaceName,
						GJaxbPointType.STRING));
				// The topic list is stored in List.toString form, e.g. "[{urn:x}Temperature]" for
				// a single QName.
				newPoint.getField()
						.add(PointHelper.createField("rio__Topics", topics.toString(), GJaxbPointType.STRING));

				// Store the payload in the timeseries is set to true.
				if (storageConf.isStorePayload()) {
					newPoint.getField().add(PointHelper.createField("rio__Payload", XMLPrettyPrinter.print(payload),
							GJaxbPointType.STRING));
				}

				// Set simple fields.
				newPoint.getField().addAll(businessFields);

				GJaxbWrite wreq = new GJaxbWrite();
				wreq.setPointTo(newPoint);

				this.timeseriesClient.write(wreq);
			}
			return true;

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set the namespace context to evaluate the xpath.
	 *
	 * @param storageConf
	 * @param xpath
	 * @throws XPathExpressionException
	 */
	private void setNamespaceContextToXPath(GJaxbStorageConfiguration storageConf, XPath xpath)
			throws XPathExpressionException {

		// Prefixes resolve only from the namespace list of the storage configuration, read once
		// when this context is built. getPrefixes lists every prefix bound to a URI, getPrefix
		// returns the first one, and getNamespaceURI returns null for a prefix not in the list.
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

	public void listen(GJaxbListen parameters) throws Exception {

		// The payload must be a DOM Element. Only payloads whose root local name is "sensorEvent"
		// go through the rate cap, geolocation and current-value steps; any other payload is
		// broadcast as it is.
		Element payload = ((Element) parameters.getPayload().getAny());
		LOG.trace("{}", XMLPrettyPrinter.print(payload));

		if (payload.getLocalName().equals("sensorEvent")) {
			GJaxbSensorEvent event = XMLJAXBContext.getInstance()
					.unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement(payload),
							GJaxbSensorEvent.class);
			// To not get flooded with more than the authorized amount of messages per
			// minute.
			int messagesPerMinute = MessageCap.messagesPerMinute(this.dataSource);
			// A rejected event is dropped entirely: no geolocation, no node update, no history and
			// no notification.
			if (!this.messageCap.accept(messagesPerMinute, System.currentTimeMillis())) {
				LOG.info("Sensor '{}': message ignored, more than {} messages per minute",
						GenericModelHelper.getName(this.dataSource), messagesPerMinute);
				return;
			}
			// Only queues the geolocation work on the shared background thread and returns, so the
			// steps below do not wait for it; it uses the names carried by the request.
			refreshGeoloc(event, parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// Runs synchronously with this sensor's own collaboration and knowledge space names,
			// and may return a regenerated payload in which embedded media are replaced by
			// uploaded URLs.
			payload = refreshCurrentValue(event, this.collaborationName, this.knowledgeSpaceName, payload);
		}

		Map<QName, String> context = new HashMap<>();

		// The interpretation context names this data source as the one concerned, serialised as
		// JSON under dataSourcesConcerned.
		GJaxbContext.DataSourcesConcerned dss = new GJaxbContext.DataSourcesConcerned();
		dss.getDataSourceId().add(this.dataSource.getId());
		context.put(new QName("http://www.gind.belmerix.fr", "dataSourcesConcerned"),
				JSONJAXBContext.getInstance().marshallAnyElement(dss));

		if (parameters.isSetEventIndex()) {
			context.put(new QName("http://www.gind.belmerix.fr", "eventIndex"), parameters.getEventIndex().toString());
		}

		// Topics are passed as null so that sendEventToBroker derives them from the payload.
		this.sendEventToBroker(DOMUtil.getInstance().createDocumentFromElement(payload), null, context,
				parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

	}

	/**
	 * Writes the event's value into the node's currentValue property, creating the property when
	 * absent, then pushes the whole node to the core server. The node must carry a "type"
	 * property; types other than the four handled still trigger the node update, with the node
	 * unchanged.
	 */
	private Element refreshCurrentValue(GJaxbSensorEvent event, String collaborationName, String knowledgeSpaceName,
			Element payload) throws Exception {

		GJaxbNode sensorNode = this.dataSource;

		String sensorType = GenericModelHelper.findProperty("type", sensorNode.getProperty()).getValue();

		// Refresh the values to the corresponding node.
		if (sensorType.equals("QUANTITATIVE")) {
			// QUANTITATIVE stores the numeric value as text, e.g. 21.5 becomes "21.5"; DEDICATED
			// stores the boolean as "true" or "false".
			GenericModelHelper
					.findProperty("currentValue", sensorNode.getProperty(), true).setValue(
							String.valueOf(event.getData().getQuantitative().getValue()));
		} else if (sensorType.equals("DEDICATED")) {
			GenericModelHelper
					.findProperty("currentValue", sensorNode.getProperty(), true)
					.setValue(String.valueOf(event.getData().getDedicated().isValue()));
		} else if (sensorType.equals("SOCIAL") || sensorType.equals("MEDIA")) {

			// SOCIAL and MEDIA sensors get no currentValue; their embedded media are uploaded
			// instead, and this flag records whether the event object was changed.
			boolean needToRegeneratePayload = false;

			if (sensorType.equals("MEDIA")) {

				GJaxbMessageObject msg = event.getData().getMedia().getValue().getMessage();
				String userId = null;
				if (msg.getMsgUser() != null) {
					userId = msg.getMsgUser().getIdStr();
				}

				for (GJaxbMsgMediaObject media : msg.getMedia()) {
					if (media.isSetEmbedded()) {
						String fileName = media.getEmbedded().getFileName();
						InputStream is = new ByteArrayInputStream(media.getEmbedded().getDataEncodedBase64());

						String newUrl = uploadResource("r-iose", collaborationName, knowledgeSpaceName, userId,
								fileName, is);

						// The embedded content is replaced by the uploaded URL, so the rebroadcast
						// event no longer carries the file bytes.
						media.setUrl(newUrl);
						media.setEmbedded(null);

						needToRegeneratePayload = true;

					}
				}

			} else if (sensorType.equals("SOCIAL")) {

				// Store local url if there is embemded object.
				if (event.getData().getSocial().getValue().isSetMessage()) {
					GJaxbMessageObject msg = event.getData().getSocial().getValue().getMessage();

					String userId = null;
					if (msg.getMsgUser() != null) {
						userId = msg.getMsgUser().getIdStr();
					}

					for (GJaxbMsgMediaObject media : msg.getMedia()) {
						if (media.isSetEmbedded()) {
							String fileName = media.getEmbedded().getFileName();
							InputStream is = new ByteArrayInputStream(media.getEmbedded().getDataEncodedBase64());

							String newUrl = uploadResource("r-iose", collaborationName, knowledgeSpaceName, userId,
									fileName, is);

							media.setUrl(newUrl);
							media.setEmbedded(null);

							needToRegeneratePayload = true;

						}
					}
				}
			}

			// Only a changed event is re-marshalled; otherwise the original payload element is
			// returned untouched.
			if (needToRegeneratePayload) {
				payload = XMLJAXBContext.getInstance().marshallAnyElement(event).getDocumentElement();
			}
		}

		GJaxbUpdateNode upNode = new GJaxbUpdateNode();
		upNode.setNode(sensorNode);
		upNode.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		upNode.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		upNode.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);

		// Notifications stay on for this update while pre- and post-treatments are turned off.
		upNode.setDesactivateNotification(false);

		upNode.setDesactivatePreAndPostTreament(true);

		this.eventSensorWebService.getSensorManager().getCoreClient().updateNode(upNode);

		return payload;

	}

	/**
	 * Uploads one file and returns its URL; a null or blank user id attaches the file to
	 * "shareNode". The collaboration segment is then inserted before every knowledge-space segment
	 * of the URL, e.g. ".../ks/photo.png" becomes ".../collab/ks/photo.png", with both names in
	 * friendly form.
	 */
	private String uploadResource(String applicationName, String collaborationName, String knowledgeSpaceName,
			String userId, String fileName, InputStream is) throws Exception {
		JSONObject data = new JSONObject();
		data.put("category", "person");
		data.put("collaborationName", collaborationName);
		data.put("knowledgeSpaceName", knowledgeSpaceName);
		if (userId != null && !userId.isBlank()) {
			data.put("nodeId", userId);
		} else {
			data.put("nodeId", "shareNode");
		}

		String newUrl = UploadUtil.upload(fileName, is, data, collaborationName, knowledgeSpaceName, applicationName,
				userId);
		newUrl = newUrl.replace(RegExpHelper.toRegexFriendlyName(knowledgeSpaceName) + "/",
				RegExpHelper.toRegexFriendlyName(collaborationName) + "/"
						+ RegExpHelper.toRegexFriendlyName(knowledgeSpaceName) + "/");
		return newUrl;
	}

	/**
	 * Derives the topics from the payload when none are given, creates a fresh event id, and runs
	 * history, storage and notification on a new single-thread executor, returning before they
	 * complete. A non-null context map is filled in by that task, so the caller's map is modified
	 * afterwards.
	 */
	public void sendEventToBroker(Document payload, List<QName> topics, Map<QName, String> context,
			String collaborationName, String knowledgeSpaceName) throws Exception {
		// If the topics are not set .
		if (topics == null || topics.size() == 0) {
			topics = this.getNotifier().findTopicsFromPayload(payload);
		}

		// Notify the message
		Notifier notifier = this.getNotifier();

		if (context == null) {
			context = new HashMap<>();
		}

		// The same id is written into the timeseries point and into the notification context.
		String eventId = "event-" + UUID.randomUUID().toString();

		List<QName> ftopics = topics;
		Map<QName, String> fcontext = context;
		// The activity begun here is ended in the task's finally block, so each begin is matched
		// by one end even when the task fails.
		InterpretationActivity.begin(collaborationName, knowledgeSpaceName);
		// A new executor per call, shut down right after submission: shutdown still lets the
		// queued task run to completion, and the thread then exits.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() {

				try {
					// Store the event in the history and in the timeseries database.
					historize(payload, eventId, collaborationName, knowledgeSpaceName, ftopics);

					// These entries are added to whatever context the caller passed, overwriting
					// earlier values under the same keys.
					fcontext.put(new QName("http://www.gind.belmerix.fr", "collaborationName"), collaborationName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "knowledgeSpaceName"), knowledgeSpaceName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "dataSourceId"),
							sensorModel.getNode().getId());
					fcontext.put(new QName("http://www.gind.belmerix.fr", "dataSourceName"),
							GenericModelHelper.getName(sensorModel.getNode()));
					fcontext.put(new QName("http://www.gind.belmerix.fr", "eventId"), eventId);

					// Holding the notifier lock for each topic keeps sends from concurrent tasks
					// from interleaving; consumersFound keeps the last topic's result while cpt
					// accumulates the counts.
					for (QName t : ftopics) {
						// Send the message to all subscribers.
						synchronized (notifier) {
							// Each send discovers the current consumers of its topic.
							consumersFound = notifier.sendNotificationOnTopic(payload, t, fcontext, true);
							cpt = cpt + consumersFound.size();
						}
					}

				} catch (Exception e) {
					LOG.error(e.getMessage(), e);

				} finally {
					InterpretationActivity.end(collaborationName, knowledgeSpaceName);
				}
			}
		});
		executor.shutdown();

	}

	/**
	 * Dedicated single-thread executor for geoloc updates.
	 */
	private static final ExecutorService GEOLOC_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
		// Static, so geolocation refreshes from every sensor instance queue on this one thread and
		// run one at a time in submission order.
		Thread t = new Thread(r, "sensor-geoloc-refresh");
		// Daemon so that the JVM can shut down without waiting for pending tasks.
		t.setDaemon(true);
		return t;
	});

	/** Altitude property of the nodes carrying the geolocation data. */
	private static final String ALTITUDE_3D_PROPERTY = "3D altitude";

	/** Property storing the geolocation time scale. */
	public static final String POSITION_TIME_SCALE_PROPERTY = "position time scale";

	/**
	 * Updates, in a background task, the geolocation of the nodes related to the event's sensor: the sensor itself,
	 * or, when the sensor is fixed onto a carrier located by a point, the carrier and every node fixed onto it. The
	 * item view points of the Resource, Person, Good, Group and Sensor nodes found are set to the event's
	 * coordinates, a presumed trajectory is computed for the carrier, and the nodes are published.
	 */
	private void refreshGeoloc(GJaxbSensorEvent event, String collaborationName, String knowledgeSpaceName) throws Exception {

		// Begun before queuing and ended in the task's finally block, so the early returns inside
		// the task still reach the end call.
		InterpretationActivity.begin(collaborationName, knowledgeSpaceName);
		GEOLOC_EXECUTOR.execute(new Runnable() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void run() {

				try {
					// Events with no position, a missing coordinate, or a latitude or longitude of
					// exactly 0 are ignored, so a point on the equator or the prime meridian never
					// moves anything.
					if (event.getPosition() == null || event.getPosition().getPoint() == null || !event.getPosition().getPoint().isSetLatitude()
							|| !event.getPosition().getPoint().isSetLongitude() || event.getPosition().getPoint().getLatitude() == 0
							|| event.getPosition().getPoint().getLongitude() == 0) {
						return;
					}

					double targetLat = event.getPosition().getPoint().getLatitude();
					double targetLng = event.getPosition().getPoint().getLongitude();
					// Altitude is optional; null leaves point altitudes and the 3D altitude
					// property unchanged.
					Double targetAltitude = event.getPosition().getPoint().isSetAltitude() ? event.getPosition().getPoint().getAltitude() : null;

					// Find the root carrier of the sensor through Fixed_Onto relations, without crossing territories.
					String territory = "`{http://fr.belmerix.gind/collaborative-model}Territory`";
					// The sensor id is turned into a graph id for this collaboration and knowledge
					// space, then escaped before being placed between single quotes in the cypher
					// text.
					String sensorNode = "(s:`{http://fr.belmerix.gind/core-model}Sensor` { modelNodeId: '"
							+ escapeCypherString(Neo4JId.createIdUsingCollaboration(event.getSensorId(), collaborationName, knowledgeSpaceName))
							+ "' })";
					// The path follows zero or more Fixed_Onto hops with no territory on it, and
					// keeps as root a node whose every outgoing Fixed_Onto leads to a territory,
					// or that has none; with zero hops, an unfixed sensor is its own root.
					String sensorMatch = "match path = " + sensorNode
							+ "-[:`{http://fr.belmerix.gind/collaborative-model}Fixed_Onto`*0..]->(root) where none(n in nodes(path) where n:"
							+ territory
							+ ") and all(up in [(root)-[:`{http://fr.belmerix.gind/collaborative-model}Fixed_Onto`]->(u) | u] where up:"
							+ territory + ") with distinct root ";
					GJaxbGenericModel rootModel = queryModel(sensorMatch + "return distinct root", collaborationName, knowledgeSpaceName);
					GJaxbNode root = null;
					// Only a single root is kept; several roots leave root null, so no trajectory
					// is computed, though the nodes below every root are still moved.
					if (rootModel != null && rootModel.getNode().size() == 1) {
						root = rootModel.getNode().get(0);
					} else if (rootModel != null && rootModel.getNode().size() > 1) {
						LOG.warn("Sensor " + event.getSensorId() + " is fixed onto several carriers: no trajectory");
					}
					// When the root is a place, meaning it is not located by a point, only the
					// sensor itself is moved; otherwise, including when no root was kept, every
					// node fixed directly or indirectly onto the root or roots found is loaded.
					boolean rootIsAPlace = root != null && !isLocatedByAPoint(root);
					GJaxbGenericModel model = rootIsAPlace ? queryModel("match " + sensorNode + " return distinct s", collaborationName, knowledgeSpaceName)
							: queryModel(sensorMatch
									+ "match (root)<-[:`{http://fr.belmerix.gind/collaborative-model}Fixed_Onto`*0..]-(c) return distinct c",
									collaborationName, knowledgeSpaceName);
					if (model == null) {
						return;
					}

					List<GJaxbNode> nodesToUpdate = new ArrayList<>();
					// Only Resource, Person, Good, Group and Sensor nodes whose first item view
					// has a point are updated; other nodes in the query result are ignored.
					for (QName type : Arrays.asList(GenericModelHelper.collab("Resource"), GenericModelHelper.collab("Person"),
							GenericModelHelper.collab("Good"), GenericModelHelper.collab("Group"), GenericModelHelper.core("Sensor"))) {
						List<GJaxbNode> typeNodes = GenericModelHelper.findNodesByType(type, model.getNode());
						if (typeNodes == null || typeNodes.isEmpty()) {
							continue;
						}
						for (GJaxbNode typeNode : typeNodes) {
							if (!typeNode.isSetGeolocation() || !typeNode.getGeolocation().isSetItemView() || typeNode.getGeolocation().getItemView().isEmpty()) {
								continue;
							}
							GJaxbNode.Geolocation.ItemView iv = typeNode.getGeolocation().getItemView().get(0);
							if (!iv.isSetPoint()) {
								continue;
							}
							if (!iv.getPoint().isSetLatitude() || !iv.getPoint().isSetLongitude()) {
								// A point lacking a coordinate is hidden, though it still receives
								// the event coordinates below.
								iv.setShow(false);
							}
							// The trajectory must be computed before the coordinates are
							// overwritten, since it starts from the point's current position.
							if (root != null && root.getId().equals(typeNode.getId())) {
								setPresumedTrajectory(typeNode, iv, event, targetLat, targetLng, targetAltitude, model.getNode(), collaborationName,
										knowledgeSpaceName);
							}
							// Coordinates are narrowed to float, whose resolution at latitudes
							// near 48 is a few millionths of a degree.
							iv.getPoint().setLongitude((float) targetLng);
							iv.getPoint().setLatitude((float) targetLat);
							if (targetAltitude != null) {
								iv.getPoint().setAltitude(targetAltitude.floatValue());
								// Only the root carrier gets its 3D altitude property updated,
								// which is the value the next trajectory computation starts from.
								if (root != null && root.getId().equals(typeNode.getId())) {
									GenericModelHelper.findProperty(ALTITUDE_3D_PROPERTY, typeNode.getProperty(), true).setValue(String.valueOf(targetAltitude));
								}
							}
							nodesToUpdate.add(typeNode);
						}
					}

					// Remove duplicate nodes before publishing.
					GenericModelHelper.deleteDuplicateNodes(nodesToUpdate);

					if (nodesToUpdate.isEmpty()) {
						return;
					}

					// Drop the currentValue property of the sensors before publishing their position.
					List<GJaxbNode> sensorsToMove = GenericModelHelper.findNodesByType(GenericModelHelper.core("Sensor"), nodesToUpdate);
					// The currentValue property is removed from the published sensor copies, so
					// this publish carries their positions without the value written by
					// refreshCurrentValue.
					if (sensorsToMove != null) {
						for (GJaxbNode sensorToMove : sensorsToMove) {
							sensorToMove.getProperty().removeIf(p -> "currentValue".equals(p.getName()));
						}
					}

					GJaxbPublishSyncModel push = new GJaxbPublishSyncModel();
					push.setGenericModel(new GJaxbGenericModel());
					push.getGenericModel().getNode().addAll(nodesToUpdate);
					push.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					push.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
					push.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
					push.setPublishOptions(new GJaxbPublishOptions());
					// Published as one complete transaction with notifications on and pre- and
					// post-treatments off, the same switches as the current-value update.
					push.getPublishOptions().setPublishMode(GJaxbPublishMode.COMPLETE_TRANSACTION);
					push.getPublishOptions().setNotification(new GJaxbNotification());
					push.getPublishOptions().getNotification().setActivateNotification(true);
					push.getPublishOptions().setPreAndPostTreatment(new GJaxbPreAndPostTreatment());
					push.getPublishOptions().getPreAndPostTreatment().setActivatePreAndPostTreatment(false);
					eventSensorWebService.getSensorManager().getModelsClient().publishSyncModel(push);

				} catch (Exception e) {
					LOG.error(e.getMessage(), e);

				} finally {
					InterpretationActivity.end(collaborationName, knowledgeSpaceName);
				}
			}
		});
	}

	/** Escapes a value placed inside a single-quoted cypher string literal. */
	private static String escapeCypherString(String value) {
		// Backslashes are doubled before quotes are escaped; otherwise the backslash added before
		// each quote would itself be doubled. For example, O'Neil becomes O\'Neil and a\b becomes
		// a\\b.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/** A node is located by a point when its geolocation itemView has LatLng coordinates (rather than a place reference). */
	private static boolean isLocatedByAPoint(GJaxbNode node) {
		// Only the first item view is checked; a node without geolocation counts as not located by
		// a point, which refreshGeoloc treats as a place.
		if (!node.isSetGeolocation() || !node.getGeolocation().isSetItemView() || node.getGeolocation().getItemView().isEmpty()) {
			return false;
		}
		GJaxbNode.Geolocation.ItemView iv = node.getGeolocation().getItemView().get(0);
		return iv.isSetPoint() && iv.getPoint().isSetLatitude() && iv.getPoint().isSetLongitude();
	}

	/**
	 * Runs a cypher query and returns the resulting generic model, or null if there is none.
	 */
	private GJaxbGenericModel queryModel(String cypher, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbQuery query = new GJaxbQuery();
		query.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		query.setQuery(cypher);
		// Only the single-result generic model is read; a response without one yields null, which
		// callers treat as nothing found.
		GJaxbQueryResponse queryResponse = eventSensorWebService.getSensorManager().getCoreClient().query(query);
		if (queryResponse.getSingle() != null && queryResponse.getSingle().getGenericModel() != null) {
			return queryResponse.getSingle().getGenericModel();
		}
		return null;
	}

	/**
	 * Computes the presumed trajectory (cf. {@link TrajectoryService}) between the resource's current coordinates and the event coordinates,
	 * avoiding the obstacles of the surroundings, and stores it as the "presumed trajectory" property jointly with a
	 * "position time scale" property whose value is the event's time scale (or 1).
	 *
	 * @param resource: The immediate carrier, whose "presumed trajectory" property is updated.
	 * @param carried:  The immediate carrier itself and the resources that it carries.
	 */
	private void setPresumedTrajectory(GJaxbNode resource, GJaxbNode.Geolocation.ItemView iv, GJaxbSensorEvent event, double targetLat,
			double targetLng, Double targetAltitude, List<GJaxbNode> carried, String collaborationName, String knowledgeSpaceName) {
		try {
			// Skips when the current point lacks a coordinate or sits at exactly 0,0; here both
			// must be zero, whereas the event check rejects either one being zero.
			if (!iv.getPoint().isSetLatitude() || !iv.getPoint().isSetLongitude()
					|| (iv.getPoint().getLatitude() == 0 && iv.getPoint().getLongitude() == 0)) {
				return;
			}
			// The end date is the event's date in epoch milliseconds, or else the use-case clock
			// of this sensor's own collaboration and knowledge space, not the names passed in.
			long endDate = event.isSetDate() ? event.getDate().toGregorianCalendar().getTimeInMillis()
					: UseCaseClock.millis(this.collaborationName, this.knowledgeSpaceName);
			Double fromAltitude = null;
			// The starting altitude comes from the 3D altitude property when it parses as a
			// number, e.g. " 12.5 " gives 12.5; a blank or unparseable value falls back to the
			// point's altitude, and the result may stay null.
			GJaxbProperty height = GenericModelHelper.findProperty(ALTITUDE_3D_PROPERTY, resource.getProperty());
			try {
				if (height != null && height.getValue() != null && !height.getValue().isBlank()) {
					fromAltitude = Double.valueOf(height.getValue().trim());
				}
			} catch (NumberFormatException e) {
				// Fallback below on the point altitude.
			}
			if (fromAltitude == null && iv.getPoint().isSetAltitude()) {
				fromAltitude = (double) iv.getPoint().getAltitude();
			}

			// The surroundings run their cypher queries through queryModel within the given
			// collaboration and knowledge space, getting null when a query returns no model.
			TrajectorySurroundings surroundings = new TrajectorySurroundings(cypher -> {
				GJaxbGenericModel found = AbstractSensor.this.queryModel(cypher, collaborationName, knowledgeSpaceName);
				return found != null ? found.getNode() : null;
			}, collaborationName, knowledgeSpaceName);
			// The ids of every node in the query result go to the obstacle search, together with
			// the straight segment from the current point to the target.
			List<String> carriedIds = new ArrayList<>();
			carried.forEach(n -> carriedIds.add(n.getId()));
			List<TrajectoryObstacle> obstacles = surroundings.obstacles(carriedIds, new double[] { iv.getPoint().getLatitude(), iv.getPoint().getLongitude() },
					new double[] { targetLat, targetLng });
			// A missing target altitude falls back to the starting altitude.
			Trajectory trajectory = TrajectoryService.computePresumedTrajectory(resource.getId(), event.getSensorId(), iv.getPoint().getLatitude(),
					iv.getPoint().getLongitude(), fromAltitude, targetLat, targetLng, targetAltitude != null ? targetAltitude : fromAltitude, endDate,
					obstacles, surroundings.getPedestrianNetwork());
			// Properties are written only when a trajectory was computed; the time scale is the
			// event's when positive, else "1".
			if (trajectory != null) {
				GenericModelHelper.findProperty("presumed trajectory", resource.getProperty(), true).setValue(trajectory.toJson());
				GenericModelHelper.findProperty(POSITION_TIME_SCALE_PROPERTY, resource.getProperty(), true)
						.setValue((event.isSetTimeScale() && event.getTimeScale() > 0) ? String.valueOf(event.getTimeScale()) : "1");
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, so the position update and publish in
			// refreshGeoloc go ahead without a trajectory.
			LOG.error("Impossible to compute the presumed trajectory of " + resource.getId() + ": " + e.getMessage(), e);
		}
	}
}
