/*
 * Runs the SOAP sensor-manager endpoint that creates, starts, stops, deletes and queries sensors.
 * Sensors are kept in memory per collaboration and knowledge space, and their lifecycle changes
 * are announced as events on the broker. createSensor builds and stores a sensor, and may call
 * startSensor; startSensor checks a Fixed_Onto relation through the core governance client,
 * publishes the sensor's web endpoint and registers its topics with the broker. stopSensor,
 * stopAllSensor and deleteSensor undo those steps. Lifecycle and connection events are sent
 * asynchronously through sendSpecificInternalEventToBroker. A separate family of methods runs
 * simulated continuous signals on scheduled executors that feed generated events back into listen.
 */
package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.commons.utils.random.RandomUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.event.event_broker.EventBroker;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.eventtype.GJaxbCreateSensorEvent;
import fr.belmerix.gind.eventtype.GJaxbStartSensorEvent;
import fr.belmerix.gind.eventtype.GJaxbStopSensorEvent;
import fr.belmerix.gind.gov.ai.chatbot.client.AIChatbotClient;
import fr.belmerix.gind.gov.ai_chatbot.AiChatbot;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureQuantitativeType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.manager.data.GJaxbBackupTimeSeriesDB;
import fr.belmerix.gind.sensors.manager.data.GJaxbBackupTimeSeriesDBResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalInput;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalIsStartedOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalIsStartedOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalOutput;
import fr.belmerix.gind.sensors.manager.data.GJaxbCreateSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbCreateSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbDeleteSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbDeleteSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByInternalUrl;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByInternalUrlResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByProtocol;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByProtocolResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByTopic;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByTopicResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensors;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensorsResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.data.GJaxbListenResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbPauseContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbPauseContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbRestoreTimeSeriesDB;
import fr.belmerix.gind.sensors.manager.data.GJaxbRestoreTimeSeriesDBResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetLocked;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetLockedResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetStoreMediaOnSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetStoreMediaOnSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopAllSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopAllSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateConfigOfSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateConfigOfSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.JSONConnectorSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnectorManager;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnectors;
import fr.belmerix.gind.sensors.manager.protocol.wsn.WSNSensor;
import fr.belmerix.gind.sensors.manager.stock.StockLevelSensors;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;
import fr.belmerix.gind.sensors.model.GJaxbStatusType;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNames;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNamesResponse;
import fr.belmerix.gind.timeseries.GJaxbRestoreTimeseriesCollection;
import fr.belmerix.gind.timeseries.Timeseries;
import fr.belmerix.gind.timeseries.mongodb.client.TimeSeriesMongoDBClient;

import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.BindingType;
import jakarta.xml.ws.Endpoint;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

@WebService(portName = "sensor-manager-serviceSOAP", //
		serviceName = "sensor-manager-service", //
		targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/", //
		wsdlLocation = "wsdl/sensor-manager.wsdl", endpointInterface = "fr.belmerix.gind.sensors.manager.SensorManager")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class SensorManagerImpl implements SensorManager {

	private static final Logger LOG = LoggerFactory.getLogger(SensorManagerImpl.class.getName());

	private String address = null;
	private String timeseriesAddress = null;
	private String coreGovAddress = null;
	private String brokerAddress = null;
	private SensorManagerWebService eventSensorWebService = null;
	private Timeseries timeseriesClient = null;
	private EventBroker broker = null;
	private CoreGov coreClient = null;
	private ModelsGov modelsClient = null;
	private AiChatbot aiChatClient = null;
	/**
	 * Outer key is "<collaboration>:<knowledge space>", each part passed through
	 * RegExpHelper.toRegexFriendlyName; inner key is the sensor's address. Every lookup method
	 * rebuilds the outer key the same way, so any change to that format must be made everywhere at
	 * once.
	 */
	private Map<String, Map<String, AbstractSensor>> sensorsMap = new ConcurrentHashMap<>();
	// Data source id as key, then the scheduler id mapped to its
	// scheduledExecutorService
	private Map<String, Map<String, ScheduledExecutorService>> schedulerBySensor = new HashMap<>();

	public SensorManagerImpl(String address, SensorManagerWebService eventSensorWebService, String timeseriesAddress, String brokerAddress,
			String coreGovAddress) throws Exception {
		this.address = address;
		this.timeseriesAddress = timeseriesAddress;
		this.eventSensorWebService = eventSensorWebService;
		this.coreGovAddress = coreGovAddress;
		this.brokerAddress = brokerAddress;

		// The broker client is created eagerly, while the optional clients below are built only
		// when their address is given.
		this.broker = EventBrokerClient.createClient(brokerAddress);

		if (this.timeseriesAddress != null) {
			// Only created when an address is given; backupTimeSeriesDB and restoreTimeSeriesDB
			// call this client directly and so need it.
			this.timeseriesClient = TimeSeriesMongoDBClient.createTimeSeriesMongoDBClient(this.timeseriesAddress);
		}

		if (this.coreGovAddress != null) {
			// startSensor queries this client, so starting sensors requires a core governance
			// address.
			coreClient = CoreGovClient.createClient(coreGovAddress);
			modelsClient = ModelsGovClient.createClient(coreGovAddress.replace("/GovCore", "/GovModels"));
			aiChatClient = AIChatbotClient.createClient(coreGovAddress.replace("/GovCore", "/GovAIChatbot"));
		}

		// Hands this manager to StockLevelSensors before the connection listener is installed.
		StockLevelSensors.register(this);

		// on prévient au niveau de l'event broker
		ProviderConnectorManager.getInstance().setConnectionListener(event -> {
			try {
				Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
				List<QName> topics = Arrays.asList(new QName("http://www.gind.belmerix.fr/EventType", "allSensorTopic"));
				sendSpecificInternalEventToBroker(payload, topics, null, event.getCollaborationName(), event.getKnowledgeSpaceName());
			} catch (Exception e) {
				// A failed publication is only logged, so connection handling continues.
				LOG.warn("State of the connection of \"{}\" not sent: {}", event.getDataSourceName(), e.getMessage());
			}
		});

	}

	public String getAddress() {
		return address;
	}

	public Timeseries getTimeseriesClient() {
		return timeseriesClient;
	}

	public CoreGov getCoreClient() {
		return coreClient;
	}

	public ModelsGov getModelsClient() {
		return modelsClient;
	}

	public AiChatbot getAiChatClient() {
		return aiChatClient;
	}

	/**
	 * Creates the broker client again from brokerAddress whenever the field is null, so callers
	 * should go through this getter rather than the field.
	 */
	public EventBroker getBrokerClient() throws Exception {
		if (broker == null) {
			broker = EventBrokerClient.createClient(brokerAddress);
		}
		return broker;
	}

	/**
	 * Returns the live map, not a copy; callers that change it change the manager's state.
	 */
	public Map<String, Map<String, AbstractSensor>> getSensorsMap() {
		return sensorsMap;
	}

	@Override
	public GJaxbUpdateConfigOfSensorResponse updateConfigOfSensor(GJaxbUpdateConfigOfSensor parameters) throws FaultMessage {
		GJaxbUpdateConfigOfSensorResponse resp = new GJaxbUpdateConfigOfSensorResponse();

		AbstractSensor sensor = findSensorByDataSourceId(Neo4JId.cleanId(parameters.getSensorModel().getNode().getId()),
				parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

		if (sensor == null) {
			LOG.debug("No sensor for the data source {}: configuration not updated", parameters.getSensorModel().getNode().getId());
			return resp;
		}

		sensor.setDataSource(parameters.getSensorModel().getNode());
		sensor.getSensorModel().setNode(parameters.getSensorModel().getNode());
		// The UI configuration is kept unless the request carries a new one.
		if (parameters.getSensorModel().isSetSensorUIConfiguration()) {
			sensor.getSensorModel().setSensorUIConfiguration(parameters.getSensorModel().getSensorUIConfiguration());
		}
		// Only JSON connector sensors have provider connectors to re-apply after their
		// configuration changes.
		if (sensor instanceof JSONConnectorSensor) {
			ProviderConnectors.apply(sensor, parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
		}
		return resp;
	}

	@Override
	public GJaxbCreateSensorResponse createSensor(final GJaxbCreateSensor request) throws FaultMessage {
		GJaxbCreateSensorResponse response = new GJaxbCreateSensorResponse();
		try {
			AbstractSensor sensor = null;

			GJaxbSensorUIConfiguration sensorUIConfiguration = null;
			if (request.isSetSensorUIConfiguration()) {
				sensorUIConfiguration = request.getSensorUIConfiguration();
			}

			List<GJaxbProperty> context = new ArrayList<>();
			if (request.isSetContext()) {
				context = request.getContext().getProperty();
			}

			// The type is compared in lower case, so "Others (WSN)" in the node matches as "others
			// (wsn)".
			String type = GenericModelHelper.findProperty("type", request.getNode().getProperty()).getValue().toLowerCase();

			if ("Forecast".toLowerCase().equals(type)) {
				// Forecasts get no runtime sensor; the response carries no sensor model and no
				// event is sent.
				LOG.debug("No runtime sensor for the forecast {}", request.getNode().getId());
				return response;
			} else if ("Spatial".toLowerCase().equals(type)) {
				sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
						request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
			} else if ("Quantitative".toLowerCase().equals(type)) {
				sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
						request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
			} else if ("Dedicated".toLowerCase().equals(type)) {
				sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
						request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
			} else if ("Media".toLowerCase().equals(type)) {
				sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
						request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
			} else if ("Social".toLowerCase().equals(type)) {
				// Social sensors are only accepted with the "messaging" nature; any other nature
				// fails the call.
				String nature = GenericModelHelper.findProperty("nature", request.getNode().getProperty()).getValue().toLowerCase();
				if ("Messaging".toLowerCase().equals(nature)) {
					sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
							request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
				} else {
					throw new Exception("nature not implemented for now!!!: " + nature);
				}
			} else if ("Others".toLowerCase().equals(type)) {
				// TODO: here we don't care the nature (at all?):
				sensor = new JSONConnectorSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(),
						request.getKnowledgeSpaceName(), context, sensorUIConfiguration);
			} else if ("Others (WSN)".toLowerCase().equals(type)) {
				// This is the only branch that builds a WSNSensor; every other accepted type
				// builds a JSONConnectorSensor.
				sensor = new WSNSensor(eventSensorWebService, request.getNode(), request.getCollaborationName(), request.getKnowledgeSpaceName(),
						context, sensorUIConfiguration);
			} else {
				// Unknown types fail the whole call, wrapped as a FaultMessage by the catch below.
				throw new Exception("type not implemented for now!!!: " + type);
			}

			// Both names are passed through toRegexFriendlyName and joined with a colon, the same
			// form every other lookup rebuilds.
			String key = RegExpHelper.toRegexFriendlyName(request.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(request.getKnowledgeSpaceName());

			if (sensorsMap.get(key) == null) {
				sensorsMap.put(key, new ConcurrentHashMap<String, AbstractSensor>());
			}

			// A sensor already stored at this address is kept and refreshed with the new node and
			// UI configuration. The freshly built object is dropped, and the existing status is
			// left unchanged.
			if (sensorsMap.get(key).get(sensor.getAddress()) != null) {
				// PRODUCER ALREADY CREATED BY RIOSEMIT !
				LOG.warn("Producer already created by riosemit");
				AbstractSensor existingSensor = sensorsMap.get(key).get(sensor.getAddress());
				existingSensor.setDataSource(request.getNode());
				existingSensor.getSensorModel().setNode(request.getNode());
				if (sensor.getSensorModel().isSetSensorUIConfiguration()) {
					existingSensor.getSensorModel().setSensorUIConfiguration(sensor.getSensorModel().getSensorUIConfiguration());
				}
				sensor = existingSensor;
			} else {
				sensorsMap.get(key).put(sensor.getAddress(), sensor);
				// Only newly stored sensors are marked CREATED.
				sensor.getSensorModel().setStatus(GJaxbStatusType.CREATED);
			}

			if (sensor instanceof JSONConnectorSensor) {
				ProviderConnectors.apply(sensor, request.getCollaborationName(), request.getKnowledgeSpaceName());
			}

			// A AMELIORRRRRR si il faut le démarrer
			if (request.isStartSensor()) {
				GJaxbStartSensor startRequest = new GJaxbStartSensor();
				startRequest.setUrl(sensor.getAddress());
				startRequest.setCollaborationName(request.getCollaborationName());
				startRequest.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
				startSensor(startRequest);
			}

			GJaxbCreateSensorEvent createSensorEvent = new GJaxbCreateSensorEvent();
			createSensorEvent.setSensorModel(sensor.getSensorModel());
			createSensorEvent.setCollaborationName(request.getCollaborationName());
			createSensorEvent.setKnowledgeSpaceName(request.getKnowledgeSpaceName());

			Document payload = XMLJAXBContext.getInstance().marshallAnyElement(createSensorEvent);
			List<QName> topics = Arrays.asList(new QName("http://www.gind.belmerix.fr/EventType", "createSensorTopic"),
					new QName("http://www.gind.belmerix.fr/EventType", "allSensorTopic"));
			// Sent after the optional start, so the event carries the STARTED status when the
			// sensor was started.
			sendSpecificInternalEventToBroker(payload, topics, null, request.getCollaborationName(), request.getKnowledgeSpaceName());

			response.setSensorModel(sensor.getSensorModel());
			return response;
		} catch (Exception e) {
			// FaultMessage from startSensor is rethrown as is, so it is not wrapped twice.
			if (!(e instanceof FaultMessage)) {
				throw new FaultMessage(e.getMessage(), null, e);
			}
			throw (FaultMessage) e;
		}
	}

	@Override
	public synchronized GJaxbStartSensorResponse startSensor(GJaxbStartSensor request) throws FaultMessage {
		GJaxbStartSensorResponse response = new GJaxbStartSensorResponse();

		try {
			// The sensor is found by URL path suffix, not by exact key; see
			// findSensorUsingQueryPathInUrl.
			AbstractSensor sensor = findSensorUsingQueryPathInUrl(request.getUrl(), request.getCollaborationName(), request.getKnowledgeSpaceName());
			if (sensor == null) {
				throw new Exception("Impossible to find existing sensor with this url: " + request.getUrl());
			}

			/* Query to check if the model is bound to the ground truth */
			GJaxbQuery fixedOntoQuery = new GJaxbQuery();
			fixedOntoQuery.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			fixedOntoQuery.getSelectedKnowledgeSpace().setCollaborationName(request.getCollaborationName());
			fixedOntoQuery.getSelectedKnowledgeSpace().setKnowledgeName(request.getKnowledgeSpaceName());
			// The node id is embedded inside a single-quoted Cypher literal, so it is escaped
			// first; the relation name comes from Neo4JReqConstant.collab.
			fixedOntoQuery.setQuery("match (s { modelNodeId : '" + escapeCypherString(Neo4JId.createIdUsingCollaboration(sensor.getSensorModel().getNode().getId(),
					request.getCollaborationName(), request.getKnowledgeSpaceName())) + "' })-[f:" + Neo4JReqConstant.collab("Fixed_Onto")
					+ "]->(g) return s, f, g");

			GJaxbQueryResponse fixedOntoQueryResponse = getCoreClient().query(fixedOntoQuery);

			// A start is refused unless the query returns at least one edge, meaning the sensor
			// node has a Fixed_Onto relation.
			if (fixedOntoQueryResponse.getSingle() == null || fixedOntoQueryResponse.getSingle().getGenericModel() == null
					|| fixedOntoQueryResponse.getSingle().getGenericModel().getEdge() == null
					|| fixedOntoQueryResponse.getSingle().getGenericModel().getEdge().isEmpty()) {
				throw new Exception("Impossible to start sensor with this url: " + request.getUrl() + " because it has no \""
						+ "Fixed_Onto" + "\" relation");
			}

			String queryPath = request.getUrl().replace("http://", "");
			queryPath = queryPath.substring(queryPath.indexOf("/") + 1);

			Endpoint endpoint = eventSensorWebService.findEndpointByQueryPath(queryPath);
			if (endpoint == null) {
				// An endpoint that does not exist yet is published and its topics registered with
				// the broker once.
				eventSensorWebService.start(queryPath, sensor, false, new JAXBContext[] {});
				register(sensor);
			} else {
				if (!endpoint.isPublished()) {
					// An endpoint that already exists but is not published is published again
					// without registering its topics a second time.
					eventSensorWebService.start(queryPath, sensor, false, new JAXBContext[] {});
				}
			}
			// Connecting to the real producer comes after publishing, so the endpoint exists
			// before data can flow.
			sensor.connectOnRealProducer(request.getCollaborationName(), request.getKnowledgeSpaceName());

			sensor.getSensorModel().setStatus(GJaxbStatusType.STARTED);
			GJaxbStartSensorEvent startSensorEvent = new GJaxbStartSensorEvent();
			startSensorEvent.setSensorModel(sensor.getSensorModel());
			startSensorEvent.setCollaborationName(request.getCollaborationName());
			startSensorEvent.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
			Document payload = XMLJAXBContext.getInstance().marshallAnyElement(startSensorEvent);
			List<QName> topics = Arrays.asList(new QName("http://www.gind.belmerix.fr/EventType", "startSensorTopic"),
					new QName("http://www.gind.belmerix.fr/EventType", "allSensorTopic"));
			sendSpecificInternalEventToBroker(payload, topics, null, request.getCollaborationName(), request.getKnowledgeSpaceName());
			response.setSensorModel(sensor.getSensorModel());
			return response;
		} catch (Throwable e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbStopSensorResponse stopSensor(GJaxbStopSensor request) throws FaultMessage {
		GJaxbStopSensorResponse response = new GJaxbStopSensorResponse();

		try {
			String key = RegExpHelper.toRegexFriendlyName(request.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(request.getKnowledgeSpaceName());
			AbstractSensor sensor = sensorsMap.get(key).get(request.getUrl());
			// The producer is disconnected before the web service is stopped, then the STOPPED
			// status is set and announced.
			sensor.deconnectOnRealProducer();
			eventSensorWebService.stop(sensor);
			sensor.getSensorModel().setStatus(GJaxbStatusType.STOPPED);
			GJaxbStopSensorEvent startSensorEvent = new GJaxbStopSensorEvent();
			startSensorEvent.setSensorModel(sensor.getSensorModel());
			startSensorEvent.setCollaborationName(request.getCollaborationName());
			startSensorEvent.setKnowledgeSpaceName(request.getKnowledgeSpaceName());

			Document payload = XMLJAXBContext.getInstance().marshallAnyElement(startSensorEvent);
			List<QName> topics = Arrays.asList(new QName("http://www.gind.belmerix.fr/EventType", "stopSensorTopic"),
					new QName("http://www.gind.belmerix.fr/EventType", "allSensorTopic"));
			sendSpecificInternalEventToBroker(payload, topics, null, request.getCollaborationName(), request.getKnowledgeSpaceName());

			response.setSensorModel(sensor.getSensorModel());
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbStopAllSensorResponse stopAllSensor(GJaxbStopAllSensor parameters) throws FaultMessage {
		GJaxbStopAllSensorResponse response = new GJaxbStopAllSensorResponse();
		try {
			String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

			if (sensorsMap.get(key) != null) {
				// Iterates over a copy of the values, so the inner map can change while sensors
				// are being stopped.
				List<AbstractSensor> producerAgents = new ArrayList<>(sensorsMap.get(key).values());
				for (AbstractSensor producerAgent : producerAgents) {
					if (producerAgent != null && producerAgent.getSensorModel() != null
							&& producerAgent.getSensorModel().getStatus().equals(GJaxbStatusType.STARTED)) {
						// stop the producer :
						GJaxbStopSensor stopReq = new GJaxbStopSensor();
						// stopSensor looks up by exact key, so this relies on the internal URL
						// being the key under which the sensor was stored.
						stopReq.setUrl(producerAgent.getSensorModel().getInternalUrl());
						stopReq.setCollaborationName(parameters.getCollaborationName());
						stopReq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
						GJaxbStopSensorResponse stopResp = stopSensor(stopReq);
						response.getSensorModel().add(stopResp.getSensorModel());
					}
				}
			}
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbDeleteSensorResponse deleteSensor(GJaxbDeleteSensor parameters) throws FaultMessage {
		GJaxbDeleteSensorResponse response = new GJaxbDeleteSensorResponse();
		try {
			String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

			AbstractSensor producer = sensorsMap.get(key).get(parameters.getUrl());
			// Unregistering logs its own failures and never throws, so deletion continues even
			// when the broker is unreachable.
			unregister(producer);

			// Rebuilds the endpoint's query path from the name hash codes and the data source
			// name; "a".hashCode() is 97 and "b".hashCode() is 98, so it gives "97/98/<name>".
			String producerAgentQueryPath = parameters.getCollaborationName().hashCode() + "/" + parameters.getKnowledgeSpaceName().hashCode() + "/"
					+ RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(producer.getDataSource()));

			Endpoint endpoint = eventSensorWebService.findEndpointByQueryPath(producerAgentQueryPath);

			if (endpoint != null && endpoint.isPublished()) {
				GJaxbStopSensor request = new GJaxbStopSensor();
				request.setUrl(parameters.getUrl());
				request.setCollaborationName(parameters.getCollaborationName());
				request.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
				stopSensor(request);
			}

			if (endpoint != null) {
				// The endpoint is stopped even when it was never published.
				endpoint.stop();
			}
			sensorsMap.get(key).remove(parameters.getUrl());
			producer.getSensorModel().setStatus(null);
			response.setSensorModel(producer.getSensorModel());

			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added before a quote is
	 * not doubled again. For example a'b becomes a\'b, and a\b becomes a\\b.
	 */
	private static String escapeCypherString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Registers the sensor's address with the broker for each topic that WSNHelper finds in the
	 * sensor's topicset.
	 */
	private void register(AbstractSensor producer) throws Exception {
		GJaxbRegister request = new GJaxbRegister();
		for (QName topic : WSNHelper.getInstance().getTopic(producer.getTopicset())) {
			GJaxbTopic t = new GJaxbTopic();
			t.setName(topic);
			request.getTopic().add(t);
		}
		request.setAddress(producer.getAddress());
		getBrokerClient().register(request);
	}

	private void unregister(AbstractSensor producer) throws Exception {
		GJaxbUnregister request = new GJaxbUnregister();
		request.setAddress(producer.getAddress());
		try {
			getBrokerClient().unregister(request);
		} catch (Throwable e) {
			LOG.warn(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbSetLockedResponse setLocked(GJaxbSetLocked parameters) throws FaultMessage {
		GJaxbSetLockedResponse response = new GJaxbSetLockedResponse();
		try {
			AbstractSensor producerAgent = findSensorUsingQueryPathInUrl(parameters.getUrl(), parameters.getCollaborationName(),
					parameters.getKnowledgeSpaceName());
			// The flag is stored on the sensor model and reported back in the response.
			producerAgent.getSensorModel().setLocked(parameters.isLocked());
			response.setSensorModel(producerAgent.getSensorModel());
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbBackupTimeSeriesDBResponse backupTimeSeriesDB(GJaxbBackupTimeSeriesDB parameters) throws FaultMessage {
		GJaxbBackupTimeSeriesDBResponse res = new GJaxbBackupTimeSeriesDBResponse();
		try {

			GJaxbGetTimeseriesCollectionNames greq = new GJaxbGetTimeseriesCollectionNames();
			greq.setCollaborationName(parameters.getCollaborationName());
			greq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
			GJaxbGetTimeseriesCollectionNamesResponse gresp = timeseriesClient.getTimeseriesCollectionNames(greq);

			for (String tsCollName : gresp.getTimeSeriesCollectionName()) {
				GJaxbDumpTimeseriesCollection dreq = new GJaxbDumpTimeseriesCollection();
				dreq.setCollaborationName(parameters.getCollaborationName());
				dreq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
				dreq.setCollectionName(tsCollName);
				GJaxbDumpTimeseriesCollectionResponse dresp = timeseriesClient.dumpTimeseriesCollection(dreq);
				res.getZip().addAll(dresp.getZip());
			}

			return res;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbRestoreTimeSeriesDBResponse restoreTimeSeriesDB(GJaxbRestoreTimeSeriesDB parameters) throws FaultMessage {
		GJaxbRestoreTimeSeriesDBResponse res = new GJaxbRestoreTimeSeriesDBResponse();
		try {

			GJaxbRestoreTimeseriesCollection rreq = new GJaxbRestoreTimeseriesCollection();
			rreq.setCollaborationName(parameters.getCollaborationName());
			rreq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
			// All zips go to the time series service in a single restore request.
			rreq.getZip().addAll(parameters.getZip());
			timeseriesClient.restoreTimeseriesCollection(rreq);

			return res;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbSetStoreMediaOnSensorResponse setStoreMediaOnSensor(GJaxbSetStoreMediaOnSensor parameters) throws FaultMessage {
		String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				AbstractSensor agent = entry.getValue();
				String id = Neo4JId.cleanId(agent.getDataSource().getId());
				if (id.toLowerCase().equals(parameters.getId().toLowerCase())) {
					agent.getSensorModel().setStorageExternalMedia(parameters.isSetStoreMedia());
					break;
				}
			}
		}
		return new GJaxbSetStoreMediaOnSensorResponse();
	}

	@Override
	public GJaxbFindSensorByProtocolResponse findSensorByProtocol(GJaxbFindSensorByProtocol parameters) throws FaultMessage {
		GJaxbFindSensorByProtocolResponse res = new GJaxbFindSensorByProtocolResponse();

		String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				AbstractSensor agent = entry.getValue();
				String type = GenericModelHelper.findProperty("type", agent.getDataSource().getProperty()).getValue().toLowerCase();
				String nature = GenericModelHelper.findProperty("nature", agent.getDataSource().getProperty()).getValue()
						.toLowerCase();

				// CAS OU TYPE et Nature est renseigné?
				if (!parameters.getType().isEmpty()) {
					for (String typeSens : parameters.getType()) {
						if (typeSens.toLowerCase().equals(type.toLowerCase())) {
							if (!parameters.getNature().isEmpty()) {
								for (String natureSens : parameters.getNature()) {
									if (natureSens.toLowerCase().equals(nature.toLowerCase())) {
										res.getSensorModel().add(entry.getValue().getSensorModel());
									}
								}
							} else {
								res.getSensorModel().add(entry.getValue().getSensorModel());
							}
						}
					}
				} else {
					// With no type filter the nature list alone selects; when both lists are empty
					// nothing is returned.
					if (!parameters.getNature().isEmpty()) {
						for (String natureSens : parameters.getNature()) {
							if (natureSens.toLowerCase().equals(nature.toLowerCase())) {
								res.getSensorModel().add(entry.getValue().getSensorModel());
							}
						}
					}
				}
			}
		}
		return res;
	}

	private AbstractSensor findSensorUsingQueryPathInUrl(String url, String collaborationName, String knowledgeSpaceName) throws Exception {
		AbstractSensor provider = null;
		String queryPath = new URL(url).getPath();
		String key = RegExpHelper.toRegexFriendlyName(collaborationName) + ":" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName);
		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				String providerUrl = entry.getKey();
				if (providerUrl.endsWith(queryPath)) {
					provider = entry.getValue();
					break;
				}
			}
		}
		return provider;
	}

	@Override
	public GJaxbFindSensorByInternalUrlResponse findSensorByInternalUrl(GJaxbFindSensorByInternalUrl parameters) throws FaultMessage {
		GJaxbFindSensorByInternalUrlResponse response = new GJaxbFindSensorByInternalUrlResponse();
		try {
			AbstractSensor producerAgent = findSensorUsingQueryPathInUrl(parameters.getUrl(), parameters.getCollaborationName(),
					parameters.getKnowledgeSpaceName());
			if (producerAgent != null) {
				response.setSensorModel(producerAgent.getSensorModel());
			}
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Linear scan of one space's sensors comparing cleaned data source ids in lower case; returns
	 * the first match or null.
	 */
	public AbstractSensor findSensorByDataSourceId(String datasourceId, String collaborationName, String knowledgeSpaceName) {
		String key = RegExpHelper.toRegexFriendlyName(collaborationName) + ":" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName);
		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				AbstractSensor agent = entry.getValue();
				String id = Neo4JId.cleanId(agent.getDataSource().getId());
				if (id.toLowerCase().equals(Neo4JId.cleanId(datasourceId.toLowerCase()))) {
					return entry.getValue();
				}
			}
		}
		return null;
	}

	@Override
	public GJaxbGetSensorResponse getSensor(GJaxbGetSensor parameters) throws FaultMessage {
		GJaxbGetSensorResponse res = new GJaxbGetSensorResponse();
		AbstractSensor sensor = findSensorByDataSourceId(Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getCollaborationName(),
				parameters.getKnowledgeSpaceName());
		if (sensor != null) {
			res.setSensorModel(sensor.getSensorModel());
		}
		return res;
	}

	@Override
	public GJaxbListenResponse listen(GJaxbListen parameters) throws FaultMessage {
		GJaxbListenResponse res = new GJaxbListenResponse();
		try {
			AbstractSensor sensor = findSensorByDataSourceId(Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getCollaborationName(),
					parameters.getKnowledgeSpaceName());
			if (sensor != null) {
				// Events for an unknown data source are silently dropped. The continuous-signal
				// runnables rely on this method to deliver their generated events.
				sensor.listen(parameters);
			}
			return res;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbFindSensorByTopicResponse findSensorByTopic(GJaxbFindSensorByTopic parameters) throws FaultMessage {
		GJaxbFindSensorByTopicResponse res = new GJaxbFindSensorByTopicResponse();

		String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				AbstractSensor agent = entry.getValue();

				for (QName t : agent.getMessageTypesByTopics().keySet()) {
					if (t.equals(parameters.getTopic())) {
						res.getSensorModel().add(entry.getValue().getSensorModel());
					}
				}
			}
		}
		return res;
	}

	@Override
	public GJaxbGetSensorsResponse getSensors(GJaxbGetSensors parameters) throws FaultMessage {
		GJaxbGetSensorsResponse res = new GJaxbGetSensorsResponse();

		String key = RegExpHelper.toRegexFriendlyName(parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName(parameters.getKnowledgeSpaceName());

		if (sensorsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensor> entry : sensorsMap.get(key).entrySet()) {
				try {
					// Includes history in each model; the first failure aborts the whole listing
					// with a FaultMessage.
					res.getSensorModel().add(entry.getValue().getSensorModelWithHistory());
				} catch (Exception e) {
					throw new FaultMessage(e.getMessage(), null, e);
				}
			}
		}
		return res;
	}

	/**
	 * Publishes the payload on each topic from a one-off background thread, so the caller does not
	 * wait for the broker. Failures are only logged there and never reach the caller.
	 */
	private void sendSpecificInternalEventToBroker(final Document payload, List<QName> topics, Map<QName, String> context, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		final Notifier notifier = eventSensorWebService.getSensorManagerSubscriber().getNotifier();

		if (context == null) {
			// The context is filled by the background thread; a map passed by the caller is
			// changed after this method returns.
			context = new HashMap<>();
		}
		// One event id is shared by every topic of this call, so the copies of one event can be
		// correlated.
		final String eventId = "event-" + UUID.randomUUID().toString();
		final List<QName> ftopics = topics;
		final Map<QName, String> fcontext = context;

		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					fcontext.put(new QName("http://www.gind.belmerix.fr", "collaborationName"), collaborationName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "knowledgeSpaceName"), knowledgeSpaceName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "eventId"), eventId);

					for (QName t : ftopics) {
						// Sends are serialized on the shared notifier, since several of these
						// threads can run at once.
						synchronized (notifier) {
							notifier.sendNotificationOnTopic(payload, t, fcontext, true);
						}
					}

				} catch (Exception e) {
					LOG.error(e.getMessage(), e);
				}
			}
		});
		// shutdown lets the queued task finish and then ends the thread instead of leaving it
		// idle.
		executor.shutdown();
	}

	@Override
	public GJaxbPauseContinuousSignalOnJSONConnectorResponse pauseContinuousSignalOnJSONConnector(
			GJaxbPauseContinuousSignalOnJSONConnector parameters) throws FaultMessage {
		GJaxbPauseContinuousSignalOnJSONConnectorResponse resp = new GJaxbPauseContinuousSignalOnJSONConnectorResponse();
		for (GJaxbContinuousSignalOutput signalOut : parameters.getContinuousSignalOutput()) {
			Map<String, ScheduledExecutorService> schedulers = schedulerBySensor.get(Neo4JId.cleanId(signalOut.getDataSourceId()));
			if (schedulers == null) {
				continue;
			}
			ScheduledExecutorService scheduler = schedulers.remove(signalOut.getSchedulerId());
			if (scheduler != null) {
				// shutdownNow also interrupts a tick in progress.
				scheduler.shutdownNow();
			}
		}
		return resp;
	}

	@Override
	public GJaxbUpdateContinuousSignalOnJSONConnectorResponse updateContinuousSignalOnJSONConnector(
			GJaxbUpdateContinuousSignalOnJSONConnector parameters) throws FaultMessage {
		// Each input is paused and then started again, so its frequency, noise or event template
		// changes take effect under the same scheduler id.
		GJaxbUpdateContinuousSignalOnJSONConnectorResponse resp = new GJaxbUpdateContinuousSignalOnJSONConnectorResponse();
		for (GJaxbContinuousSignalInput signalInput : parameters.getContinuousSignalInput()) {
			GJaxbContinuousSignalOutput signalOutput = new GJaxbContinuousSignalOutput();
			signalOutput.setDataSourceId(Neo4JId.cleanId(signalInput.getDataSourceId()));
			signalOutput.setSchedulerId(signalInput.getSchedulerId());

			// Pause on the previous signal
			GJaxbPauseContinuousSignalOnJSONConnector pauseReq = new GJaxbPauseContinuousSignalOnJSONConnector();
			pauseReq.getContinuousSignalOutput().add(signalOutput);
			pauseContinuousSignalOnJSONConnector(pauseReq);

			// Restart the signal with the new params
			GJaxbStartContinuousSignalOnJSONConnector startReq = new GJaxbStartContinuousSignalOnJSONConnector();
			startReq.getContinuousSignalInput().add(signalInput);
			startContinuousSignalOnJSONConnector(startReq);

			// The output is echoed whether or not the restart scheduled anything.
			resp.getContinuousSignalOutput().add(signalOutput);
		}
		return resp;
	}

	@Override
	public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse continuousSignalIsStartedOnJSONConnector(
			GJaxbContinuousSignalIsStartedOnJSONConnector parameters) throws FaultMessage {
		// A signal is reported as started only when a scheduler exists under both its cleaned data
		// source id and its scheduler id.
		GJaxbContinuousSignalIsStartedOnJSONConnectorResponse response = new GJaxbContinuousSignalIsStartedOnJSONConnectorResponse();
		for (GJaxbContinuousSignalOutput signalOutput : parameters.getContinuousSignalOutput()) {
			GJaxbContinuousSignalIsStartedOnJSONConnectorResponse.ContinuousSignalStatus reqStatus = new GJaxbContinuousSignalIsStartedOnJSONConnectorResponse.ContinuousSignalStatus();
			reqStatus.setIsStarted(false);
			reqStatus.setContinuousSignalOutput(signalOutput);

			if (schedulerBySensor.get(Neo4JId.cleanId(signalOutput.getDataSourceId())) != null
					&& schedulerBySensor.get(Neo4JId.cleanId(signalOutput.getDataSourceId())).get(signalOutput.getSchedulerId()) != null) {
				reqStatus.setIsStarted(true);
			}
			response.getContinuousSignalStatus().add(reqStatus);
		}
		return response;
	}

	@Override
	public GJaxbStartContinuousSignalOnJSONConnectorResponse startContinuousSignalOnJSONConnector(
			GJaxbStartContinuousSignalOnJSONConnector parameters) throws FaultMessage {
		// Schedules, per input, a task that builds a sensor event at the given frequency and feeds
		// it into listen. A scheduler id that is already running is skipped and gets no output
		// entry.
		GJaxbStartContinuousSignalOnJSONConnectorResponse response = new GJaxbStartContinuousSignalOnJSONConnectorResponse();
		try {
			for (GJaxbContinuousSignalInput signalInput : parameters.getContinuousSignalInput()) {
				if (schedulerBySensor.get(Neo4JId.cleanId(signalInput.getDataSourceId())) == null) {
					schedulerBySensor.put(Neo4JId.cleanId(signalInput.getDataSourceId()), new HashMap<>());
				}

				if (schedulerBySensor.get(Neo4JId.cleanId(signalInput.getDataSourceId())).get(signalInput.getSchedulerId()) == null) {
					// The clone is the fixed reference for values and the running event counter,
					// while the input's own event object is reused and overwritten on each tick.
					final GJaxbSensorEvent initialSensorEvent = GenericModelHelper
							.clone(signalInput.getSensorEvent(), GJaxbSensorEvent.class);

					initialSensorEvent.setSensorEventIndex(0);

					final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
					// Stored before scheduling, so a status check sees the signal as started as
					// soon as it is scheduled.
					schedulerBySensor.get(Neo4JId.cleanId(signalInput.getDataSourceId())).put(signalInput.getSchedulerId(), scheduler);

					Runnable runnable = new Runnable() {
						public void run() {
							try {
								GJaxbListen request = new GJaxbListen();
								request.setCollaborationName(signalInput.getCollaborationName());
								request.setKnowledgeSpaceName(signalInput.getKnowledgeSpaceName());
								request.setDataSourceId(Neo4JId.cleanId(signalInput.getDataSourceId()));

								GJaxbSensorEvent sensorEvent = signalInput.getSensorEvent();

								// The noise is a half-width around the cloned value, so values
								// never drift. A temperature of 20 with noise 0.5 gives bounds
								// 19.5 and 20.5.
								double noise = signalInput.getNoise();
								if (sensorEvent.getSensorType().equals(GJaxbSensorType.QUANTITATIVE)) {
									if (sensorEvent.getSensorNature().getQuantitativeNature().equals(GJaxbSensorNatureQuantitativeType.THERMAL)) {
										double temperature = initialSensorEvent.getData().getQuantitative().getValue();
										double minTemperature = temperature - noise;
										double maxTemperature = temperature + noise;
										double newTemperature = RandomUtil.randomBetween(minTemperature, maxTemperature);
										sensorEvent.getData().getQuantitative().setValue((float) newTemperature);
									} else if (sensorEvent.getSensorNature().getQuantitativeNature()
											.equals(GJaxbSensorNatureQuantitativeType.CARDIAC_RYTHM)) {
										// Integer casts truncate each bound: a value of 72.9 with
										// noise 3.7 gives 72, then bounds 68 and 75.
										int CardiacRythm = (int) initialSensorEvent.getData().getQuantitative().getValue();
										int minCardiacRythm = (int) (CardiacRythm - noise);
										int maxCardiacRythm = (int) (CardiacRythm + noise);
										int newCardiacRythm = RandomUtil.randomBetween(minCardiacRythm, maxCardiacRythm);
										sensorEvent.getData().getQuantitative().setValue(newCardiacRythm);
									}
								}

								// Each event is stamped with a calendar from
								// XMLGregorianCalendarHelper for this collaboration and knowledge
								// space.
								sensorEvent.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(signalInput.getCollaborationName(),
										signalInput.getKnowledgeSpaceName()));

								// The clone starts at index 0, so successive ticks emit indexes 0,
								// 1, 2 and so on.
								sensorEvent.setSensorEventIndex(initialSensorEvent.getSensorEventIndex());
								initialSensorEvent.setSensorEventIndex(initialSensorEvent.getSensorEventIndex() + 1);

								Document payload = XMLJAXBContext.getInstance().marshallAnyElement(sensorEvent);
								request.setPayload(new GJaxbListen.Payload());
								request.getPayload().setAny(payload.getDocumentElement());
								listen(request);
							} catch (Exception e) {
								// Catching here matters because an exception escaping a
								// scheduleAtFixedRate task cancels all its later runs.
								LOG.warn("Impossible to send continuous signal : " + e.getMessage());
							}
						}
					};
					try {
						// The first run happens at once, then once per frequency in milliseconds.
						scheduler.scheduleAtFixedRate(runnable, 0, signalInput.getFrequency(), TimeUnit.MILLISECONDS);
					} catch (IllegalArgumentException e) {
						// A non-positive frequency makes scheduleAtFixedRate throw. The entry is
						// removed and the thread stopped before the error is rethrown, but inputs
						// earlier in the same request stay scheduled.
						schedulerBySensor.get(Neo4JId.cleanId(signalInput.getDataSourceId())).remove(signalInput.getSchedulerId());
						scheduler.shutdownNow();
						throw e;
					}
					GJaxbContinuousSignalOutput signalOutput = new GJaxbContinuousSignalOutput();
					signalOutput.setDataSourceId(Neo4JId.cleanId(signalInput.getDataSourceId()));
					signalOutput.setSchedulerId(signalInput.getSchedulerId());
					response.getContinuousSignalOutput().add(signalOutput);
				}
			}
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}
}
