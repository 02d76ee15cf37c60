/*
 * Exposes a SOAP endpoint that creates, looks up and drives sensor controllers and the datasets
 * they replay. Every controller lives in a two-level registry: the outer key joins the
 * collaboration name, knowledge space name and game scenario id, and the inner key is the cleaned
 * data source id. Most operations rebuild that outer key from the request, find one controller or
 * walk all of them under the key, and delegate to AbstractSensorControl. Dataset changes push a
 * gzip-packed backup to the game master when one is available. Controller creation announces
 * itself on the broker through a background thread.
 */
package fr.belmerix.gind.sensors.controler;

import fr.belmerix.gind.commons.utils.io.zip.GZipUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLNSCleaner;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.eventtype.GJaxbCreateSensorControlerEvent;
import fr.belmerix.gind.game_master.data.GJaxbUpdateSensorControlerBackup;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddDatasetAndRefreshModelOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbCreateSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbCreateSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbDatasetHandler;
import fr.belmerix.gind.sensors.controler.data.GJaxbDatasetInfo;
import fr.belmerix.gind.sensors.controler.data.GJaxbDatasetStatusType;
import fr.belmerix.gind.sensors.controler.data.GJaxbDestroySensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbDestroySensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbFindSensorControlerByProtocol;
import fr.belmerix.gind.sensors.controler.data.GJaxbFindSensorControlerByProtocolResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetDatasetOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetDatasetOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetXMLDataOfDataset;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetXMLDataOfDatasetResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveDatasetOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveDatasetOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetAllDatasetsOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetAllDatasetsOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetDatasetOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetDatasetOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbSendEventToSensor;
import fr.belmerix.gind.sensors.controler.data.GJaxbSendEventToSensorResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerBackup;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerModel;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreAllDatasetsOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreAllDatasetsOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreDatasetOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreDatasetOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelConfiguration;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelConfigurationResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.protocol.AbstractSensorControl;
import fr.belmerix.gind.sensors.controler.protocol.json_connector.JSONConnectorSensorControl;
import fr.belmerix.gind.sensors.controler.protocol.wsn.WSNSensorControl;
import fr.belmerix.gind.sensors.manager.SensorManager;
import fr.belmerix.gind.sensors.manager.SensorManagerClient;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;
import jakarta.mail.util.ByteArrayDataSource;
import jakarta.xml.ws.BindingType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SOAP web service implementation bound to the WSDL port and service named here; its public
 * operations come from the SensorControler endpoint interface.
 */
@WebService(portName = "sensor-controler-serviceSOAP", serviceName = "sensor-controler-service", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/", wsdlLocation = "wsdl/sensor-controler.wsdl", endpointInterface = "fr.belmerix.gind.sensors.controler.SensorControler")
@BindingType("http://schemas.xmlsoap.org/wsdl/soap/http")
public class SensorControlerImpl implements SensorControler {

	/**
	 * Logger shared by every method of this class and by the background broker task.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(SensorControlerImpl.class.getName());

	/**
	 * Service address given at construction; the sensor manager client address is derived from it.
	 */
	private String address = null;

	/**
	 * Registry of live controllers. The outer key is toRegexFriendlyName(collaboration) + ":" +
	 * toRegexFriendlyName(knowledgeSpace) + ":" + toRegexFriendlyName(gameScenarioId); the inner
	 * key is the data source id after Neo4JId.cleanId. Both levels are ConcurrentHashMap, so
	 * readers may iterate while another request adds or removes entries.
	 */
	private Map<String, Map<String, AbstractSensorControl>> sensorControlsMap = new ConcurrentHashMap<String, Map<String, AbstractSensorControl>>();

	private Map<String, Map<String, ScheduledExecutorService>> schedulerBySensor = new HashMap<String, Map<String, ScheduledExecutorService>>();

	/**
	 * Client for the sensor manager service, built once in the constructor.
	 */
	private SensorManager sensorManager = null;

	/**
	 * Owning web service; supplies the game master client for backups and the subscriber whose
	 * notifier publishes broker events.
	 */
	private SensorControlerWebService eventSensorControlerWebService = null;

	/**************************************************************************************************************/

	public SensorControlerImpl(String address, SensorControlerWebService eventSensorControlerWebService)
			throws Exception {
		// The address is kept as given; only the sensor manager address below is rewritten from
		// it.
		this.address = address;
		this.eventSensorControlerWebService = eventSensorControlerWebService;
		// Every occurrence of "sensorControlerMaster" in the address is replaced by
		// "sensorManager", so an address ending in /sensorControlerMaster targets /sensorManager
		// on the same host; an address without that text is used unchanged.
		this.sensorManager = SensorManagerClient.createClient(address.replace("sensorControlerMaster", "sensorManager"));
	}

	public String getAddress() {
		// Returns the address passed to the constructor, unmodified.
		return address;
	}

	public SensorManager getSensorManager() {
		// Returns the sensor manager client built in the constructor; it is never reassigned
		// afterwards.
		return sensorManager;
	}

	public SensorControlerWebService getEventSensorControlerWebService() {
		// Controllers receive this instance in their constructor and can reach the owning web
		// service through this getter.
		return this.eventSensorControlerWebService;
	}

	/**************************************************************************************************************/

	@Override
	public synchronized GJaxbCreateSensorControlerResponse createSensorControler(GJaxbCreateSensorControler request)
			throws FaultMessage {
		// Synchronized so that two creations for the same key cannot both see an empty slot and
		// register two different controllers.
		GJaxbCreateSensorControlerResponse response = new GJaxbCreateSensorControlerResponse();
		try {
			AbstractSensorControl sensorControler = null;

			// An absent context gives the controller an empty property list rather than null.
			List<GJaxbProperty> context = new ArrayList<GJaxbProperty>();
			if (request.isSetContext()) {
				context = request.getContext().getProperty();
			}

			// Type and nature are lower-cased before matching, so "SPATIAL", "Spatial" and
			// "spatial" all select the same branch; a null type or nature fails here and is
			// wrapped into a FaultMessage below.
			String type = request.getType().toLowerCase();
			String nature = request.getNature().toLowerCase();
			// Spatial, Quantitative, Dedicated and Media sources all get the JSON connector
			// implementation with the same arguments.
			if ("Spatial".toLowerCase().equals(type) || "Quantitative".toLowerCase().equals(type)
					|| "Dedicated".toLowerCase().equals(type) || "Media".toLowerCase().equals(type)) {
				sensorControler = new JSONConnectorSensorControl(this,
						Neo4JId.cleanId(request.getDataSource().getId()), request.getDataSource().getName(),
						request.getGameScenarioId(), type, nature, request.isSelected(),
						request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
			} else if ("Social".toLowerCase().equals(type)) {
				// For the Social type only the Messaging nature is accepted; any other nature
				// aborts creation before anything is registered.
				if ("Messaging".toLowerCase().equals(nature)) {
					sensorControler = new JSONConnectorSensorControl(this,
							Neo4JId.cleanId(request.getDataSource().getId()), request.getDataSource().getName(),
							request.getGameScenarioId(), type, nature, request.isSelected(),
							request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
				} else {
					throw new Exception("nature not implemented for now!!!: " + nature);
				}
			} else if ("Others".toLowerCase().equals(type)) {
				// The plain "Others" type also uses the JSON connector; note that "others (wsn)"
				// is a different string and reaches the next branch instead.
				sensorControler = new JSONConnectorSensorControl(this,
						Neo4JId.cleanId(request.getDataSource().getId()), request.getDataSource().getName(),
						request.getGameScenarioId(), type, nature, request.isSelected(),
						request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
			} else if ("Others (WSN)".toLowerCase().equals(type)) {
				// "Others (WSN)" is the only type that builds a WSN-based controller; matching is
				// on the full lower-cased text including the parentheses.
				sensorControler = new WSNSensorControl(this, Neo4JId.cleanId(request.getDataSource().getId()),
						request.getDataSource().getName(), request.getGameScenarioId(), type, nature,
						request.isSelected(), request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
			} else {
				// An unknown type aborts with a message naming the lower-cased type; nothing is
				// stored and no event is sent.
				throw new Exception("type not implemented for now!!!: " + type);
			}
			// Store sensor controler on map, to be able to find it later...
			String key = RegExpHelper.toRegexFriendlyName(request.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(request.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName(request.getGameScenarioId());
			// Check-then-put on the outer map is only race-free because this method is
			// synchronized and is the only place that inserts controllers.
			if (this.sensorControlsMap.get(key) == null) {
				this.sensorControlsMap.put(key, new ConcurrentHashMap<String, AbstractSensorControl>());
			}
			// The inner key comes from the new controller's own model id, cleaned, so it matches
			// the cleaned ids used by every lookup elsewhere in this class.
			if (this.sensorControlsMap.get(key)
					.get(Neo4JId.cleanId(sensorControler.getSensorControlerModel().getDataSource().getId())) != null) {
				// On a duplicate the freshly constructed controller is dropped and the registered
				// one is returned, so a second create for the same source yields the first
				// controller's model; the creation event below is still sent.
				LOG.warn("Producer already created by riosemit");
				// keep it!!!
				sensorControler = this.sensorControlsMap.get(key).get(
						Neo4JId.cleanId(sensorControler.getSensorControlerModel().getDataSource().getId()));
			} else {
				// First creation for this data source: the new controller becomes the registered
				// one.
				this.sensorControlsMap.get(key)
						.put(Neo4JId.cleanId(sensorControler.getSensorControlerModel().getDataSource().getId()),
								sensorControler);
			}

			// Send it on the bus to know ...
			GJaxbCreateSensorControlerEvent createSensorControlerEvent = new GJaxbCreateSensorControlerEvent();
			// The event carries the id cleaned from the request, which equals the inner map key
			// used above.
			createSensorControlerEvent.setDataSourceId(Neo4JId.cleanId(request.getDataSource().getId()));
			createSensorControlerEvent.setCollaborationName(request.getCollaborationName());
			createSensorControlerEvent.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
			// The JAXB event object is marshalled to a DOM document because the broker notifier
			// publishes DOM payloads.
			Document payload = XMLJAXBContext.getInstance().marshallAnyElement(createSensorControlerEvent);
			// The same payload goes to two topics, the creation-specific one and the catch-all
			// one; sending happens on a background thread, so this call returns before delivery
			// and delivery errors never reach the caller.
			this.sendSpecificInternalEventToBroker(payload,
					Arrays.asList(
							new QName("http://www.gind.belmerix.fr/EventType", "createSensorControlerTopic"),
							new QName("http://www.gind.belmerix.fr/EventType", "allSensorControlerTopic")),
					null, request.getCollaborationName(), request.getKnowledgeSpaceName());

			// Fill the response part...
			response.setSensorControlerModel(sensorControler.getSensorControlerModel());
		} catch (Exception e) {
			// A FaultMessage is rethrown unchanged; any other exception becomes a FaultMessage
			// carrying its message and the original as cause.
			if (!(e instanceof FaultMessage)) {
				throw new FaultMessage(e.getMessage(), null, e);
			}
			throw ((FaultMessage) e);
		}
		// The response holds the live model of the registered controller, not a copy.
		return response;
	}

	/**
	 * Removes the controller for the cleaned data source id from its key's inner map. An unknown
	 * key or id is silently ignored, the emptied inner map stays in the registry, and the
	 * controller object itself receives no stop call here.
	 */
	@Override
	public GJaxbDestroySensorControlerResponse destroySensorControler(GJaxbDestroySensorControler request)
			throws FaultMessage {
		GJaxbDestroySensorControlerResponse res = new GJaxbDestroySensorControlerResponse();

		// The outer key must be built exactly as in createSensorControler, or the entry would
		// never be found.
		String key = RegExpHelper.toRegexFriendlyName( request.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( request.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( request.getGameScenarioId());
		if (this.sensorControlsMap.get(key) != null) {
			if (this.sensorControlsMap.get(key).get(Neo4JId.cleanId(request.getDataSourceId())) != null) {
				this.sensorControlsMap.get(key).remove(Neo4JId.cleanId(request.getDataSourceId()));
			}
		}

		return res;
	}

	/**
	 * Starts replay on every controller registered under the key; each controller replays its own
	 * current dataset handler, not one taken from the request.
	 */
	@Override
	public GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse playDataSetOnTopicOfAllSensorControlers(
			GJaxbPlayDataSetOnTopicOfAllSensorControlers parameters) throws FaultMessage {
		try {
			String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
			// Iteration goes over the live ConcurrentHashMap values, so a controller added or
			// removed concurrently may or may not be visited.
			for (AbstractSensorControl sensorControl : this.sensorControlsMap.get(key).values()) {
				// Step-by-step mode and the starting step index come from the request and are
				// applied identically to every controller.
				sensorControl.playDataSetOnTopic(sensorControl.getSensorControlerModel().getDatasetHandler().getName(),
						sensorControl.getSensorControlerModel().getDatasetHandler(),
						parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(),
						parameters.isStepByStep(), parameters.getDatasetStepIndex());
			}
		} catch (Exception e) {
			// Any failure, including one from a single controller, aborts the loop; controllers
			// already started stay started.
			throw new FaultMessage(e.getMessage(), null, e);
		}
		GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse res = new GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse();
		// The status is set to playing regardless of how many controllers were visited, including
		// zero.
		res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
		return res;
	}

	/**
	 * Stops replay on every controller under the key, each on its own current dataset handler.
	 */
	@Override
	public GJaxbStopDataSetOnTopicOfAllSensorControlersResponse stopDataSetOnTopicOfAllSensorControlers(
			GJaxbStopDataSetOnTopicOfAllSensorControlers parameters) throws FaultMessage {
		try {
			String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
			for (AbstractSensorControl sensorControl : this.sensorControlsMap.get(key).values()) {
				sensorControl.stopDataSetOnTopic(sensorControl.getSensorControlerModel().getDatasetHandler().getName(),
						sensorControl.getSensorControlerModel().getDatasetHandler());
			}
		} catch (Exception e) {
			// The first failing controller ends the loop; those already stopped stay stopped.
			throw new FaultMessage(e.getMessage(), null, e);
		}
		GJaxbStopDataSetOnTopicOfAllSensorControlersResponse res = new GJaxbStopDataSetOnTopicOfAllSensorControlersResponse();
		// Reported status is stopped whatever each controller actually did.
		res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
		return res;
	}

	/**
	 * Pauses replay on every controller under the key, each on its own current dataset handler.
	 */
	@Override
	public GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse pauseDataSetOnTopicOfAllSensorControlers(
			GJaxbPauseDataSetOnTopicOfAllSensorControlers parameters) throws FaultMessage {
		try {
			String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
			for (AbstractSensorControl sensorControl : this.sensorControlsMap.get(key).values()) {
				sensorControl.pauseDataSetOnTopic(sensorControl.getSensorControlerModel().getDatasetHandler().getName(),
						sensorControl.getSensorControlerModel().getDatasetHandler());
			}
		} catch (Exception e) {
			// A failure on one controller aborts the rest and is returned as a FaultMessage.
			throw new FaultMessage(e.getMessage(), null, e);
		}
		GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse res = new GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse();
		// Reported status is paused whatever each controller actually did.
		res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
		return res;
	}

	/**
	 * Plays the dataset handler supplied in the request on one controller, found by cleaned data
	 * source id under the key.
	 */
	@Override
	public GJaxbPlayDataSetOnTopicOfSensorControlerResponse playDataSetOnTopicOfSensorControler(
			GJaxbPlayDataSetOnTopicOfSensorControler parameters) throws FaultMessage {
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		// A missing key and a missing data source both yield null here, so both end in the "Sensor
		// not started" fault.
		AbstractSensorControl sensorControler = this.sensorControlsMap.get(key) == null ? null
				: this.sensorControlsMap.get(key).get(Neo4JId.cleanId(parameters.getDataSourceId()));
		if (sensorControler != null) {
			try {
				// The handler's name is passed separately from the handler object; the controller
				// receives both along with the step settings.
				sensorControler.playDataSetOnTopic(parameters.getDatasetHandler().getName(),
						parameters.getDatasetHandler(), parameters.getCollaborationName(),
						parameters.getKnowledgeSpaceName(), parameters.isStepByStep(),
						parameters.getDatasetStepIndex());
			} catch (Exception e) {
				throw new FaultMessage(e.getMessage(), null, e);
			}
			GJaxbPlayDataSetOnTopicOfSensorControlerResponse res = new GJaxbPlayDataSetOnTopicOfSensorControlerResponse();
			res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
			return res;
		} else {
			// Raised when no controller is registered for this source under this key.
			throw new FaultMessage("Sensor not started!!!", null);
		}
	}

	/**
	 * Pauses the request's dataset handler on a single controller, looked up by key and cleaned
	 * data source id.
	 */
	@Override
	public GJaxbPauseDataSetOnTopicOfSensorControlerResponse pauseDataSetOnTopicOfSensorControler(
			GJaxbPauseDataSetOnTopicOfSensorControler parameters) throws FaultMessage {
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		AbstractSensorControl sensorControler = this.sensorControlsMap.get(key)
				.get(Neo4JId.cleanId(parameters.getDataSourceId()));
		// A known key without this data source gives null and ends in the "Sensor not started"
		// fault.
		if (sensorControler != null) {
			try {
				sensorControler.pauseDataSetOnTopic(parameters.getDatasetHandler().getName(),
						parameters.getDatasetHandler());
			} catch (Exception e) {
				throw new FaultMessage(e.getMessage(), null, e);
			}
			GJaxbPauseDataSetOnTopicOfSensorControlerResponse res = new GJaxbPauseDataSetOnTopicOfSensorControlerResponse();
			res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
			return res;
		} else {
			throw new FaultMessage("Sensor not started!!!", null);
		}
	}

	/**
	 * Stops the request's dataset handler on a single controller, looked up by key and cleaned
	 * data source id.
	 */
	@Override
	public GJaxbStopDataSetOnTopicOfSensorControlerResponse stopDataSetOnTopicOfSensorControler(
			GJaxbStopDataSetOnTopicOfSensorControler parameters) throws FaultMessage {
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		AbstractSensorControl sensorControler = this.sensorControlsMap.get(key)
				.get(Neo4JId.cleanId(parameters.getDataSourceId()));
		if (sensorControler != null) {
			try {
				sensorControler.stopDataSetOnTopic(parameters.getDatasetHandler().getName(),
						parameters.getDatasetHandler());
			} catch (Exception e) {
				throw new FaultMessage(e.getMessage(), null, e);
			}
			GJaxbStopDataSetOnTopicOfSensorControlerResponse res = new GJaxbStopDataSetOnTopicOfSensorControlerResponse();
			res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
			return res;
		} else {
			// A known key without this data source gives null and ends in the "Sensor not created"
			// fault.
			throw new FaultMessage("Sensor not created!!!", null);
		}
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbGetBreakpointsResponse getBreakpoints(GJaxbGetBreakpoints parameters) throws FaultMessage {
		// Returns only breakpoint names from the controller's current dataset configuration; an
		// unknown controller or any missing level from handler down to emissions gives an empty
		// list, never a fault.
		GJaxbGetBreakpointsResponse res = new GJaxbGetBreakpointsResponse();
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		AbstractSensorControl sensorControler = this.sensorControlsMap.get(key) == null ? null
				: this.sensorControlsMap.get(key).get(Neo4JId.cleanId(parameters.getDataSourceId()));
		if (sensorControler != null) {
			GJaxbDatasetHandler dsh = sensorControler.getSensorControlerModel().getDatasetHandler();
			if (dsh != null) {
				if (dsh.getDataset() != null) {
					if (dsh.getDataset().getDatasetConfiguration() != null) {
						if (dsh.getDataset().getDatasetConfiguration().getEmissions() != null) {
							// Names are copied into new response objects in configuration order,
							// so the response does not hold the model's own breakpoint objects.
							for (GJaxbDatasetConfiguration.Emissions.Breakpoint bp : dsh.getDataset()
									.getDatasetConfiguration().getEmissions().getBreakpoint()) {
								GJaxbGetBreakpointsResponse.Breakpoint bpe = new GJaxbGetBreakpointsResponse.Breakpoint();
								bpe.setName(bp.getName());
								res.getBreakpoint().add(bpe);
							}
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Adds named breakpoints to the controller's current dataset configuration, skipping names
	 * already present.
	 */
	@Override
	public GJaxbAddBreakpointsResponse addBreakpoints(GJaxbAddBreakpoints parameters) throws FaultMessage {
		// Unlike the other operations, the scenario part of the key comes from the request's
		// dataset handler, not from a top-level game scenario id.
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getDatasetHandler().getGameScenarioId());
		try {
			AbstractSensorControl sensorControler = this.sensorControlsMap.get(key)
					.get(Neo4JId.cleanId(parameters.getDataSourceId()));
			if (sensorControler != null) {
				GJaxbDatasetHandler dsh = sensorControler.getSensorControlerModel().getDatasetHandler();
				// A controller without a handler adopts the request's handler, so the breakpoints
				// end up in that handler's configuration and it becomes the controller's handler
				// from then on.
				if (dsh == null) {
					sensorControler.getSensorControlerModel().setDatasetHandler(parameters.getDatasetHandler());
					dsh = parameters.getDatasetHandler();
				}
				for (GJaxbAddBreakpoints.Breakpoint bp : parameters.getBreakpoint()) {
					// findBreakpoint decides duplicates by name; adding ["b1","b1"] stores b1 once
					// because the second check sees the first insertion.
					if (sensorControler.findBreakpoint(bp.getName(),
							dsh.getDataset().getDatasetConfiguration()) == null) {
						GJaxbDatasetConfiguration.Emissions.Breakpoint nbp = new GJaxbDatasetConfiguration.Emissions.Breakpoint();
						nbp.setName(bp.getName());
						// Only the name is set on the stored breakpoint; any other field of the
						// requested breakpoint is not carried over.
						dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().add(nbp);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}

		// An unknown data source under an existing key returns an empty response with nothing
		// changed.
		return new GJaxbAddBreakpointsResponse();
	}

	/**
	 * Removes named breakpoints from the controller's current dataset configuration; the key uses
	 * the request handler's game scenario id.
	 */
	@Override
	public GJaxbRemoveBreakpointsResponse removeBreakpoints(GJaxbRemoveBreakpoints parameters) throws FaultMessage {
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getDatasetHandler().getGameScenarioId());
		AbstractSensorControl sensorControler = this.sensorControlsMap.get(key)
				.get(Neo4JId.cleanId(parameters.getDataSourceId()));
		if (sensorControler != null) {
			GJaxbDatasetHandler dsh = sensorControler.getSensorControlerModel().getDatasetHandler();
			// As in addBreakpoints, a controller without a handler adopts the request's handler
			// before anything is removed.
			if (dsh == null) {
				sensorControler.getSensorControlerModel().setDatasetHandler(parameters.getDatasetHandler());
				dsh = parameters.getDatasetHandler();
			}
			// An empty breakpoint list means remove all: the whole emissions breakpoint list is
			// cleared.
			if (parameters.getBreakpoint().size() == 0) {
				dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().clear();
			} else {
				for (GJaxbRemoveBreakpoints.Breakpoint bp : parameters.getBreakpoint()) {
					// Each name is resolved with findBreakpoint and the found object is removed;
					// unknown names are ignored.
					GJaxbDatasetConfiguration.Emissions.Breakpoint existingBp = sensorControler.findBreakpoint(bp.getName(),
							dsh.getDataset().getDatasetConfiguration());
					if (existingBp != null) {
						dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().remove(existingBp);
					}
				}
			}
		}
		return new GJaxbRemoveBreakpointsResponse();
	}

	/**************************************************************************************************************/

	private GJaxbDatasetHandler lightCopyOfDataSetHandler(GJaxbDatasetHandler newDatasetHandler) {
		GJaxbDatasetHandler copyDatasetHandler = new GJaxbDatasetHandler();
		copyDatasetHandler.setName(newDatasetHandler.getName());
		copyDatasetHandler.setTopicToSubscribe(newDatasetHandler.getTopicToSubscribe());
		copyDatasetHandler.setDataset(lightCopyOfDataSet(newDatasetHandler.getDataset()));
		copyDatasetHandler.setDatasetSize(newDatasetHandler.getDatasetSize());
		copyDatasetHandler.setDatasetStatus(newDatasetHandler.getDatasetStatus());
		return copyDatasetHandler;
	}

	/**
	 * Copies name, oracle name, topic and configuration into a new dataset; the event data is
	 * deliberately not carried over.
	 */
	private GJaxbDataset lightCopyOfDataSet(GJaxbDataset dataset) {
		GJaxbDataset copyDataset = new GJaxbDataset();
		copyDataset.setName(dataset.getName());
		copyDataset.setOracleName(dataset.getOracleName());
		copyDataset.setTopicToSubscribe(dataset.getTopicToSubscribe());
		copyDataset.setDatasetConfiguration(dataset.getDatasetConfiguration());
		return copyDataset;
	}

	/**
	 * Adds a dataset to a controller, pushes a backup to the game master and returns a reduced
	 * model.
	 */
	@Override
	public GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse addDatasetAndRefreshModelOnSensorControler(
			GJaxbAddDatasetAndRefreshModelOnSensorControler parameters) throws FaultMessage {
		GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse response = new GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse();

		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// An unknown controller is turned into a FaultMessage naming the cleaned id.
			if (sensorControler == null) {
				throw new Exception(
						"Impossible to find sensor controler from: " + Neo4JId.cleanId(parameters.getDataSourceId()));
			}

			GJaxbDataset newDataset = null;
			// A zipped attachment takes precedence over an inline dataset; when both are set the
			// inline one is ignored.
			if (parameters.isSetZip()) {
				// Decompress the zipped dataset and parse it
				String buffer = GZipUtil.unzip(parameters.getZip().getInputStream().readAllBytes());
				// The unzipped text is re-encoded as UTF-8 bytes so the DOM parser reads the same
				// characters that GZipUtil produced.
				Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes("UTF-8")));
				newDataset = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbDataset.class);
			} else {
				newDataset = parameters.getDataset();
			}

			// The dataset is added before the backup is built, so the backup reflects the new
			// content.
			sensorControler.addDataset(newDataset);
			// The backup step needs the controller to have a dataset handler; if it fails, the
			// dataset stays added but the call returns a FaultMessage.
			updateSensorControlerBackup(sensorControler);

			// return a light copy
			response.setSensorControlerModel(this.lightCopyOfSensorControlerModel(sensorControler.getSensorControlerModel()));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**
	 * Updates the selected flag and the dataset of a controller, then pushes a backup and returns
	 * a reduced model.
	 */
	@Override
	public GJaxbUpdateDatasetAndModelOnSensorControlerResponse updateDatasetAndModelOnSensorControler(
			GJaxbUpdateDatasetAndModelOnSensorControler parameters) throws FaultMessage {
		GJaxbUpdateDatasetAndModelOnSensorControlerResponse response = new GJaxbUpdateDatasetAndModelOnSensorControlerResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			if (sensorControler == null) {
				throw new Exception(
						"Impossible to find sensor controler from: " + Neo4JId.cleanId(parameters.getDataSourceId()));
			}
			// The selected flag is written first, so it is already changed even if reading or
			// applying the dataset fails afterwards.
			sensorControler.getSensorControlerModel().setSelected(parameters.isSelected());

			GJaxbDataset newDataset = null;
			// Zip input wins over the inline dataset, as in
			// addDatasetAndRefreshModelOnSensorControler.
			if (parameters.isSetZip()) {
				// Decompress the zipped dataset and parse it
				String buffer = GZipUtil.unzip(parameters.getZip().getInputStream().readAllBytes());
				Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes("UTF-8")));
				newDataset = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbDataset.class);
			} else {
				newDataset = parameters.getDataset();
			}

			// updateDataset replaces content through the controller, unlike addDataset in the add
			// operation; the backup then captures the updated state.
			sensorControler.updateDataset(newDataset);
			updateSensorControlerBackup(sensorControler);

			// return a light copy
			response.setSensorControlerModel(this.lightCopyOfSensorControlerModel(sensorControler.getSensorControlerModel()));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**
	 * Read-only: returns the reduced model of one controller or a FaultMessage if it is unknown.
	 */
	@Override
	public GJaxbGetDatasetOnSensorControlerResponse getDatasetOnSensorControler(
			GJaxbGetDatasetOnSensorControler parameters) throws FaultMessage {
		GJaxbGetDatasetOnSensorControlerResponse response = new GJaxbGetDatasetOnSensorControlerResponse();

		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			if (sensorControler == null) {
				throw new Exception(
						"Impossible to find sensor controler from: " + Neo4JId.cleanId(parameters.getDataSourceId()));
			}

			// return a light copy
			response.setSensorControlerModel(this.lightCopyOfSensorControlerModel(sensorControler.getSensorControlerModel()));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	private GJaxbSensorControlerModel lightCopyOfSensorControlerModel(GJaxbSensorControlerModel sensorControlerModel) {
		GJaxbSensorControlerModel sensorControlerModelCopy = new GJaxbSensorControlerModel();
		sensorControlerModelCopy.setDataSource(new GJaxbSensorControlerModel.DataSource());
		sensorControlerModelCopy.getDataSource().setId(Neo4JId.cleanId(sensorControlerModel.getDataSource().getId()));
		sensorControlerModelCopy.setType(sensorControlerModel.getType());
		sensorControlerModelCopy.setNature(sensorControlerModel.getNature());
		// A controller without a handler yields a copy with no handler rather than an empty one.
		if (sensorControlerModel.getDatasetHandler() != null) {
			sensorControlerModelCopy
					.setDatasetHandler(this.lightCopyOfDataSetHandler(sensorControlerModel.getDatasetHandler()));
		}
		return sensorControlerModelCopy;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbRemoveDatasetOnSensorControlerResponse removeDatasetOnSensorControler(
			GJaxbRemoveDatasetOnSensorControler parameters) throws FaultMessage {
		GJaxbRemoveDatasetOnSensorControlerResponse response = new GJaxbRemoveDatasetOnSensorControlerResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getDatasetHandler().getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// No backup is pushed after removal, unlike add and update.
			sensorControler.removeDataset(parameters.getDatasetHandler().getDataset());
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**
	 * Applies a new dataset configuration through the controller, pushes a backup and returns a
	 * reduced copy of the handler the controller returns.
	 */
	@Override
	public GJaxbUpdateDatasetAndModelConfigurationResponse updateDatasetAndModelConfiguration(
			GJaxbUpdateDatasetAndModelConfiguration parameters) throws FaultMessage {
		GJaxbUpdateDatasetAndModelConfigurationResponse response = new GJaxbUpdateDatasetAndModelConfigurationResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getDatasetHandler().getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// The controller is found with the handler's game scenario id; the handler it returns
			// is the one copied into the response.
			GJaxbDatasetHandler newDatasetHandler = sensorControler
					.updateDatasetConfiguration(parameters.getDatasetHandler().getDataset());
			updateSensorControlerBackup(sensorControler);

			// return a light copy
			response.setDatasetHandler(this.lightCopyOfDataSetHandler(newDatasetHandler));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbStoreDatasetOfSensorControlerResponse storeDatasetOfSensorControler(
			GJaxbStoreDatasetOfSensorControler parameters) throws FaultMessage {
		GJaxbStoreDatasetOfSensorControlerResponse response = new GJaxbStoreDatasetOfSensorControlerResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

			// The backup holds cleaned id, selected flag, game scenario id and a packed dataset,
			// but not the data source name.
			GJaxbSensorControlerBackup sensorControlerBackup = new GJaxbSensorControlerBackup();
			sensorControlerBackup.setDataSource(new GJaxbSensorControlerBackup.DataSource());
			sensorControlerBackup.getDataSource()
					.setId(Neo4JId.cleanId(sensorControler.getSensorControlerModel().getDataSource().getId()));
			sensorControlerBackup.setSelected(sensorControler.getSensorControlerModel().isSelected());
			sensorControlerBackup.setGameScenarioId(sensorControler.getSensorControlerModel().getGameScenarioId());
			// A missing handler is checked only after the other fields are set, but the partly
			// filled backup is discarded because the fault is thrown.
			if (sensorControler.getSensorControlerModel().getDatasetHandler() == null) {
				throw new Exception("DatasetHandler cannot be null !!!");
			}
			sensorControlerBackup.setDatasetInfo(this.convertDatasetHandlerToDatasetInfo(
					sensorControler.getSensorControlerModel().getDatasetHandler()));
			response.setSensorControlerBackup(sensorControlerBackup);
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	public GJaxbDatasetInfo convertDatasetHandlerToDatasetInfo(GJaxbDatasetHandler handler) throws Exception {
		Document xml = XMLJAXBContext.getInstance().marshallAnyElement(handler.getDataset());
		GJaxbDatasetInfo di = new GJaxbDatasetInfo();
		// A fresh random id is generated on every call, so packing the same dataset twice gives
		// two different ids.
		di.setId("dsi_" + UUID.randomUUID().toString());
		di.setName(handler.getName());
		String xmlString = XMLNSCleaner.clean(XMLCompactPrinter.print(xml));
		byte[] gzipCompressed = GZipUtil.zip(xmlString);
		di.setZip(new DataHandler(new ByteArrayDataSource(gzipCompressed, "application/gzip")));
		// Size is the character count of the uncompressed XML, not the byte count and not the
		// zipped size; a 1,200-character XML string reports 1200 whatever its gzip length.
		di.setSize(xmlString.length());
		return di;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbStoreAllDatasetsOfAllSensorControlersResponse storeAllDatasetsOfAllSensorControlers(
			GJaxbStoreAllDatasetsOfAllSensorControlers parameters) throws FaultMessage {
		GJaxbStoreAllDatasetsOfAllSensorControlersResponse response = new GJaxbStoreAllDatasetsOfAllSensorControlersResponse();
		try {

			String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
			// An unknown key gives an empty backup list.
			if (this.sensorControlsMap.get(key) != null) {
				for (Map.Entry<String, AbstractSensorControl> entry : this.sensorControlsMap.get(key).entrySet()) {
					GJaxbStoreDatasetOfSensorControler req = new GJaxbStoreDatasetOfSensorControler();
					// The per-controller request uses the model's cleaned id, which equals the
					// inner map key, so the nested lookup finds the same controller.
					req.setDataSourceId(
							Neo4JId.cleanId(entry.getValue().getSensorControlerModel().getDataSource().getId()));
					req.setGameScenarioId(parameters.getGameScenarioId());
					req.setCollaborationName(parameters.getCollaborationName());
					req.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
					// A controller without a handler makes the nested call fail, which aborts the
					// whole collection and discards backups already gathered.
					GJaxbStoreDatasetOfSensorControlerResponse resp = this.storeDatasetOfSensorControler(req);
					response.getSensorControlerBackup().add(resp.getSensorControlerBackup());
				}
			}

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbResetDatasetOfSensorControlerResponse resetDatasetOfSensorControler(
			GJaxbResetDatasetOfSensorControler parameters) throws FaultMessage {
		GJaxbResetDatasetOfSensorControlerResponse response = new GJaxbResetDatasetOfSensorControlerResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// Clearing the step index, dataset map, pauses and stops together resets all replay
			// progress kept by the controller.
			sensorControler.getSensorControlerModel().setDatasetStepIndex(null);
			sensorControler.getDatasetsMap().clear();
			sensorControler.getPauses().clear();
			sensorControler.getStops().clear();
			// Data is replaced by an empty Data object rather than null, so later marshalling
			// still finds a data element; name, topic and configuration are kept.
			sensorControler.getSensorControlerModel().getDatasetHandler().getDataset().setData(new GJaxbDataset.Data());
			// Size 0 and stopped status keep the handler consistent with the emptied data.
			sensorControler.getSensorControlerModel().getDatasetHandler().setDatasetSize(0);
			sensorControler.getSensorControlerModel().getDatasetHandler()
					.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);

			// Compute the backup of sensorController
			GJaxbSensorControlerBackup sensorControlerBackup = new GJaxbSensorControlerBackup();
			sensorControlerBackup.setDataSource(new GJaxbSensorControlerBackup.DataSource());
			sensorControlerBackup.getDataSource()
					.setId(Neo4JId.cleanId(sensorControler.getSensorControlerModel().getDataSource().getId()));
			// Unlike storeDatasetOfSensorControler, this backup carries the data source name but
			// no game scenario id.
			sensorControlerBackup.getDataSource().setName(sensorControler.getSensorControlerModel().getDataSource().getName());
			// The packed dataset is built after the reset, so it contains the configuration with
			// empty data.
			sensorControlerBackup.setDatasetInfo(this.convertDatasetHandlerToDatasetInfo(
					sensorControler.getSensorControlerModel().getDatasetHandler()));
			sensorControlerBackup.setSelected(sensorControler.getSensorControlerModel().isSelected());
			response.setSensorControlerBackup(sensorControlerBackup);
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbResetAllDatasetsOfAllSensorControlersResponse resetAllDatasetsOfAllSensorControlers(
			GJaxbResetAllDatasetsOfAllSensorControlers parameters) throws FaultMessage {
		GJaxbResetAllDatasetsOfAllSensorControlersResponse response = new GJaxbResetAllDatasetsOfAllSensorControlersResponse();
		try {
			String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
					+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
			// An unknown key gives an empty list; the first failing controller aborts the rest,
			// leaving earlier ones already reset.
			if (this.sensorControlsMap.get(key) != null) {
				for (Map.Entry<String, AbstractSensorControl> entry : this.sensorControlsMap.get(key).entrySet()) {
					GJaxbResetDatasetOfSensorControler req = new GJaxbResetDatasetOfSensorControler();
					req.setDataSourceId(
							Neo4JId.cleanId(entry.getValue().getSensorControlerModel().getDataSource().getId()));
					req.setGameScenarioId(parameters.getGameScenarioId());
					req.setCollaborationName(parameters.getCollaborationName());
					req.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
					GJaxbResetDatasetOfSensorControlerResponse resp = this.resetDatasetOfSensorControler(req);
					response.getSensorControlerBackup().add(resp.getSensorControlerBackup());
				}
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbGetXMLDataOfDatasetResponse getXMLDataOfDataset(GJaxbGetXMLDataOfDataset parameters)
			throws FaultMessage {
		GJaxbGetXMLDataOfDatasetResponse response = new GJaxbGetXMLDataOfDatasetResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getDatasetHandler().getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			// Only the controller's current handler is used; the request handler serves solely to
			// supply the game scenario id.
			GJaxbDatasetHandler datasetHandler = sensorControler.getSensorControlerModel().getDatasetHandler();

			response.setXmlData(new GJaxbGetXMLDataOfDatasetResponse.XmlData());
			List<Element> xmlElmts = null;
			// The dataset map is indexed first by topic and then by dataset name; a miss at either
			// level leaves the event list empty.
			if (sensorControler.getDatasetsMap().get(datasetHandler.getTopicToSubscribe()) != null) {
				if (sensorControler.getDatasetsMap().get(datasetHandler.getTopicToSubscribe())
						.get(datasetHandler.getName()) != null) {
					xmlElmts = sensorControler.getDatasetsMap().get(datasetHandler.getTopicToSubscribe())
							.get(datasetHandler.getName());
				}
			}
			if (xmlElmts != null) {
				for (Element event : xmlElmts) {
					// Events are printed one by one in list order, so the response keeps the
					// replay order.
					response.getXmlData().getAnyXMLEvent().add(XMLCompactPrinter.print(event));
				}
			}
			response.setDatasetHandler(this.lightCopyOfDataSetHandler(datasetHandler));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return response;
	}

	/**************************************************************************************************************/

	private AbstractSensorControl findSensorControlerFromDataSourceId(String dataSourceId, String gameScenarioId,
			String collaborationName, String knowledgeSpaceName) throws Exception {
		AbstractSensorControl provider = null;
		String key = RegExpHelper.toRegexFriendlyName( collaborationName) + ":"
				+ RegExpHelper.toRegexFriendlyName( knowledgeSpaceName) + ":"
				+ RegExpHelper.toRegexFriendlyName( gameScenarioId);
		if (this.sensorControlsMap.get(key) != null) {
			for (Iterator iterator = this.sensorControlsMap.get(key).entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, AbstractSensorControl> entry = (Map.Entry<String, AbstractSensorControl>) iterator
						.next();
				// Cleaning the stored key again makes the comparison hold even for an entry whose
				// key was not cleaned on insertion.
				String dsId = Neo4JId.cleanId(entry.getKey());
				if (dsId.equals(Neo4JId.cleanId(dataSourceId))) {
					provider = entry.getValue();
					break;
				}
			}
		}
		return provider;
	}

	/**
	 * Lists full models under the key filtered by type and nature lists from the request.
	 */
	@Override
	public GJaxbFindSensorControlerByProtocolResponse findSensorControlerByProtocol(
			GJaxbFindSensorControlerByProtocol parameters) throws FaultMessage {
		GJaxbFindSensorControlerByProtocolResponse res = new GJaxbFindSensorControlerByProtocolResponse();
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		if (this.sensorControlsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensorControl> entry : this.sensorControlsMap.get(key).entrySet()) {
				AbstractSensorControl sensorControler = entry.getValue();
				// Model type and nature are lower-cased but request values are compared as given,
				// so only lower-case request values can match; "Spatial" in the request never
				// matches.
				String type = sensorControler.getSensorControlerModel().getType().toLowerCase();
				String nature = sensorControler.getSensorControlerModel().getNature().toLowerCase();
				// With types given, a model must match a type and, if natures are also given, a
				// nature. Example: types ["spatial"], natures [] returns every spatial model.
				if (!parameters.getType().isEmpty()) {
					for (String typeSens : parameters.getType()) {
						if (typeSens.equals(type)) {
							if (!parameters.getNature().isEmpty()) {
								for (String natureSens : parameters.getNature()) {
									if (natureSens.equals(nature)) {
										// A value repeated in the request lists adds the same
										// model more than once.
										res.getSensorControlerModel().add(entry.getValue().getSensorControlerModel());
									}
								}
							} else {
								res.getSensorControlerModel().add(entry.getValue().getSensorControlerModel());
							}
						}
					}
				} else {
					// With no types, natures alone filter; with both lists empty nothing is
					// returned.
					if (!parameters.getNature().isEmpty()) {
						for (String natureSens : parameters.getNature()) {
							if (natureSens.equals(nature)) {
								res.getSensorControlerModel().add(entry.getValue().getSensorControlerModel());
							}
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Returns the full live model of one controller, or a response without a model when it is
	 * unknown; an unknown source is not a fault here.
	 */
	@Override
	public GJaxbGetSensorControlerResponse getSensorControler(GJaxbGetSensorControler parameters) throws FaultMessage {
		GJaxbGetSensorControlerResponse res = new GJaxbGetSensorControlerResponse();

		try {
			AbstractSensorControl sensor = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			if (sensor != null) {
				res.setSensorControlerModel(sensor.getSensorControlerModel());
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}

		return res;
	}

	/**
	 * Returns the full live model of every controller under the key, or an empty list when the key
	 * is unknown.
	 */
	@Override
	public GJaxbGetSensorControlersResponse getSensorControlers(GJaxbGetSensorControlers parameters)
			throws FaultMessage {
		GJaxbGetSensorControlersResponse res = new GJaxbGetSensorControlersResponse();
		String key = RegExpHelper.toRegexFriendlyName( parameters.getCollaborationName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getKnowledgeSpaceName()) + ":"
				+ RegExpHelper.toRegexFriendlyName( parameters.getGameScenarioId());
		if (this.sensorControlsMap.get(key) != null) {
			for (Map.Entry<String, AbstractSensorControl> entry : this.sensorControlsMap.get(key).entrySet()) {
				res.getSensorControlerModel().add(entry.getValue().getSensorControlerModel());
			}
		}
		return res;
	}

	/**
	 * Only the selected flag is taken from the supplied model; all other fields are ignored.
	 */
	@Override
	public GJaxbUpdateSensorControlerResponse updateSensorControler(GJaxbUpdateSensorControler parameters)
			throws FaultMessage {
		GJaxbUpdateSensorControlerResponse resp = new GJaxbUpdateSensorControlerResponse();
		try {
			// The lookup uses the supplied model's data source id and game scenario id, not
			// top-level request fields.
			AbstractSensorControl sensor = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getSensorControlerModel().getDataSource().getId()),
					parameters.getSensorControlerModel().getGameScenarioId(), parameters.getCollaborationName(),
					parameters.getKnowledgeSpaceName());
			// An unknown controller is a silent no-op and no backup is sent.
			if (sensor != null) {
				sensor.getSensorControlerModel().setSelected(parameters.getSensorControlerModel().isSelected());
				this.updateSensorControlerBackup(sensor);
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return resp;
	}

	/**************************************************************************************************************/

	public void updateSensorControlerBackup(AbstractSensorControl sensor)
			throws Exception, fr.belmerix.gind.game_master.FaultMessage {
		GJaxbUpdateSensorControlerBackup usc = new GJaxbUpdateSensorControlerBackup();
		usc.setSensorControlerBackup(new GJaxbSensorControlerBackup());
		usc.getSensorControlerBackup().setDataSource(new GJaxbSensorControlerBackup.DataSource());
		// The id is sent as stored in the model, without passing through Neo4JId.cleanId as the
		// other backups do.
		usc.getSensorControlerBackup().getDataSource().setId(sensor.getSensorControlerModel().getDataSource().getId());
		usc.setGameScenarioId(sensor.getSensorControlerModel().getGameScenarioId());
		usc.getSensorControlerBackup().setSelected(sensor.getSensorControlerModel().isSelected());
		// The dataset is packed even when no game master is available, so a packing failure still
		// throws in that case.
		usc.getSensorControlerBackup().setDatasetInfo(
				this.convertDatasetHandlerToDatasetInfo(sensor.getSensorControlerModel().getDatasetHandler()));
		// Without a game master client the backup is built but discarded.
		if (this.eventSensorControlerWebService.getGameMaster() != null) {
			this.eventSensorControlerWebService.getGameMaster().updateSensorControlerBackup(usc);
		}
	}

	/**************************************************************************************************************/

	@Override
	public GJaxbSendEventToSensorResponse sendEventToSensor(GJaxbSendEventToSensor parameters) throws FaultMessage {
		GJaxbSendEventToSensorResponse res = new GJaxbSendEventToSensorResponse();
		try {
			AbstractSensorControl sensorControler = this.findSensorControlerFromDataSourceId(
					Neo4JId.cleanId(parameters.getDataSourceId()), parameters.getGameScenarioId(),
					parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
			if (sensorControler != null) {
				// Try to "emit" event
				Element elmt = (Element) parameters.getPayload().getAny();
				// The element is wrapped in its own document before sending, as the controller's
				// sendEvent expects a Document.
				Document payload = DOMUtil.getInstance().createDocumentFromElement(elmt);
				LOG.trace("event to send:\n{}", XMLPrettyPrinter.print(payload));

				Map<QName, String> context = new HashMap<>();
				if (parameters.isSetStatus()) {
					// Status and label are added only when set; their text is whatever toString
					// gives for the request values.
					context.put(new QName("http://fr.belmerix.gind", "status"), parameters.getStatus().toString());
				}
				if (parameters.isSetLabel()) {
					context.put(new QName("http://fr.belmerix.gind", "label"), parameters.getLabel().toString());
				}

				sensorControler.sendEvent(payload, null, context, parameters.getCollaborationName(),
						parameters.getKnowledgeSpaceName(), null);
			} else {
				// An unknown controller is not a fault: the call logs a warning and returns an
				// empty response.
				LOG.warn("sensorControler is null for id '" + Neo4JId.cleanId(parameters.getDataSourceId())
						+ "'. Activate R-IOSemit to create it !!!");
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
		return res;
	}

	/**************************************************************************************************************/

	public void sendSpecificInternalEventToBroker(final Document payload, final List<QName> topics,
			Map<QName, String> context, String collaborationName, String knowledgeSpaceName) throws Exception {
		// The notifier is fetched on the calling thread, so a missing subscriber fails here and is
		// thrown to the caller.
		final Notifier notifier = this.eventSensorControlerWebService.getSensorControlerSubscriber().getNotifier();

		// A null context is replaced by a new map so the background task can add entries to it.
		if (context == null) {
			context = new HashMap<QName, String>();
		}

		// One event id is generated per call and shared by every topic, so copies on different
		// topics can be correlated.
		final String eventId = "event-" + UUID.randomUUID().toString();
		final List<QName> ftopics = topics;
		final Map<QName, String> fcontext = context;
		// A new single-thread executor is created for each call and runs exactly one task.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// These entries are written into the caller's own map when one was passed in,
					// so that map is changed after this method returns.
					fcontext.put(new QName("http://www.gind.belmerix.fr", "collaborationName"), collaborationName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "knowledgeSpaceName"), knowledgeSpaceName);
					fcontext.put(new QName("http://www.gind.belmerix.fr", "eventId"), eventId);
					for (QName t : ftopics) {
						// Locking on the notifier serialises sends from concurrent background
						// tasks that share it.
						synchronized (notifier) {
							notifier.sendNotificationOnTopic(payload, t, fcontext, true);
						}
					}
				} catch (Exception e) {
					// Failures are only logged; topics after a failing one are skipped because the
					// loop is inside the same try.
					LOG.error(e.getMessage(), e);
				}
			}

		});
		// shutdown lets the queued task run to completion and then frees the thread; it does not
		// wait for the send.
		executor.shutdown();

	}
}
