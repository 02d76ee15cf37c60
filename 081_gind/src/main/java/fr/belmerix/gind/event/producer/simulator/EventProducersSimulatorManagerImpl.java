/*
 * Runs a SOAP service that creates, starts, stops and deletes simulated event producers and drives
 * playback of their datasets. Producers live in a concurrent map keyed by the URL built for them
 * at creation, and every later call finds its producer by that URL. createEventProducer picks one
 * of four producer kinds from the request's protocol and can start it at once; starting exposes
 * the producer as an endpoint and registers its topics with an event broker. Deletion stops a
 * started producer first, then unregisters it from the broker and drops it from the map. Dataset
 * play, pause and stop on a single producer need it to be started, while the all-producer variants
 * loop over every stored producer. Each failure is printed and rethrown as a FaultMessage.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.simulator.protocol.AbstractEventProducerSimulator;
import fr.belmerix.gind.event.producer.simulator.protocol.JSONConnectorEventProducerSimulator;
import fr.belmerix.gind.event.producer.simulator.protocol.MapleEventProducerSimulator;
import fr.belmerix.gind.event.producer.simulator.protocol.TwitterEventProducerSimulator;
import fr.belmerix.gind.event.producer.simulator.protocol.WSNEventProducerSimulator;
import fr.belmerix.gind.external.sensors.events.model.ObjectFactory;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.weltavo.emac.event.event_producer_simulator.EventProducerSimulatorManager;
import fr.weltavo.emac.event.event_producer_simulator.FaultMessage;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetStatusType;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDeleteEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDeleteEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformations;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformationsResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbSendEventToProvider;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbSendEventToProviderResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStatusType;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbUpdateConfigOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbUpdateConfigOfEventProducerResponse;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Endpoint for the manager's WSDL contract; one instance holds the producer registry shared by all
 * operations.
 */
@WebService(serviceName = "event-producer-simulator-manager-service", portName = "event-producer-simulator-manager-serviceSOAP", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/", wsdlLocation = "wsdl/event-producer-simulator-manager.wsdl", endpointInterface = "fr.weltavo.emac.event.event_producer_simulator.EventProducerSimulatorManager")
public class EventProducersSimulatorManagerImpl implements EventProducerSimulatorManager {

	/**
	 * Set in the static block only after the JSON context has been extended, so a failure there
	 * stops class loading before any logger exists.
	 */
	private static final Logger LOG;

	/**
	 * Kept only to be returned by getAddress; producer URLs are built from the web service's host
	 * and port instead.
	 */
	private String address = null;
	/**
	 * Passed to every producer constructor, together with the fixed "subscriptions" value.
	 */
	private String storageAddress = null;
	/**
	 * Builds endpoint hosts and ports and starts and stops producer endpoints;
	 * createEventProducer, startEventProducer and stopEventProducer all go through it.
	 */
	private EventProducersSimulatorManagerWebService eventProducerSimulatorWebService = null;
	/**
	 * Receives topic registrations when a producer starts and an unregistration when it is
	 * deleted.
	 */
	private EventBrokerClient broker = null;
	/**
	 * Registry of live producers keyed by producer URL; the URL a caller passes to start, stop,
	 * delete or a per-producer dataset call must match this key exactly.
	 */
	private Map<String, AbstractEventProducerSimulator> providersMap = new ConcurrentHashMap<String, AbstractEventProducerSimulator>();

	static {
		try {
			// Adds the sensor-event ObjectFactory to the shared JSON JAXB context once per class
			// load; any failure becomes a RuntimeException, so the class cannot initialize.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		LOG = LoggerFactory.getLogger(EventProducersSimulatorManagerImpl.class.getName());
	}

	/**
	 * Stores the collaborators and builds the broker client from brokerAddress; no producer exists
	 * until createEventProducer is called.
	 */
	public EventProducersSimulatorManagerImpl(String address, EventProducersSimulatorManagerWebService eventProducerSimulatorWebService,
			String storageAddress, String brokerAddress) throws Exception {
		this.address = address;
		this.storageAddress = storageAddress;
		this.eventProducerSimulatorWebService = eventProducerSimulatorWebService;
		this.broker = new EventBrokerClient(brokerAddress);
	}

	public String getAddress() {
		return address;
	}

	@Override
	public GJaxbUpdateConfigOfEventProducerResponse updateConfigOfEventProducer(GJaxbUpdateConfigOfEventProducer parameters) throws FaultMessage {
		throw new UnsupportedOperationException();
	}

	@Override
	public GJaxbPlayDataSetOnTopicOfAllEventProducersResponse playDataSetOnTopicOfAllEventProducers(
			GJaxbPlayDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage {
		try {
			// For each producer and each of its dataset handlers, passes that handler's name along
			// with the single handler from the request; the first exception ends the loop, so
			// producers already visited stay changed.
			for (AbstractEventProducerSimulator provider : providersMap.values()) {
				for (GJaxbDatasetHandler dataset : provider.getDatasetHandlers()) {
					provider.playDataSetOnTopic(dataset.getName(), parameters.getDatasetHandler());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		GJaxbPlayDataSetOnTopicOfAllEventProducersResponse res = new GJaxbPlayDataSetOnTopicOfAllEventProducersResponse();
		// The status is set without checking producers, so an empty registry still answers
		// PLAYING_DATASET.
		res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
		return res;
	}

	@Override
	public GJaxbStopDataSetOnTopicOfAllEventProducersResponse stopDataSetOnTopicOfAllEventProducers(
			GJaxbStopDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage {
		try {
			// Same nested walk as the play variant, with the request's handler passed for every
			// dataset name.
			for (AbstractEventProducerSimulator provider : providersMap.values()) {
				for (GJaxbDatasetHandler dataset : provider.getDatasetHandlers()) {
					provider.stopDataSetOnTopic(dataset.getName(), parameters.getDatasetHandler());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		GJaxbStopDataSetOnTopicOfAllEventProducersResponse res = new GJaxbStopDataSetOnTopicOfAllEventProducersResponse();
		res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
		return res;
	}

	@Override
	public GJaxbPauseDataSetOnTopicOfAllEventProducersResponse pauseDataSetOnTopicOfAllEventProducers(
			GJaxbPauseDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage {
		try {
			// Same nested walk again; here the call pauses each dataset name of each producer.
			for (AbstractEventProducerSimulator provider : providersMap.values()) {
				for (GJaxbDatasetHandler dataset : provider.getDatasetHandlers()) {
					provider.pauseDataSetOnTopic(dataset.getName(), parameters.getDatasetHandler());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		GJaxbPauseDataSetOnTopicOfAllEventProducersResponse res = new GJaxbPauseDataSetOnTopicOfAllEventProducersResponse();
		res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
		return res;
	}

	@Override
	public GJaxbCreateEventProducerResponse createEventProducer(GJaxbCreateEventProducer request) throws FaultMessage {
		GJaxbCreateEventProducerResponse response = new GJaxbCreateEventProducerResponse();
		try {
			// Endpoint name comes from the data source node's name, then spaces and hyphens become
			// underscores; if the helper returns "Temp Sensor-2", the result is "Temp_Sensor_2".
			String producerEndpointName = RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(request.getDataSourceModel().getNode()));
			producerEndpointName = producerEndpointName.replace(" ", "_").replace("-", "_");
			// This URL is the producer's registry key, the URL returned to the caller and the
			// producer's own address.
			String producerUrl = SPIWebServicePrimitives.createAddress(eventProducerSimulatorWebService.getPrettyHost(),
					eventProducerSimulatorWebService.getPort(), producerEndpointName);

			AbstractEventProducerSimulator producer = null;
			Map<String, GJaxbDataset> datasets = new HashMap<String, GJaxbDataset>();
			Map<String, GJaxbDatasetConfiguration> datasetsConfiguration = new HashMap<String, GJaxbDatasetConfiguration>();

			// Add datasets and dataset configurations
			for (GJaxbCreateEventProducer.Data data : request.getData()) {
				GJaxbDataset dataSet = data.getDataset();
				datasets.put(dataSet.getName(), dataSet);
				GJaxbDatasetConfiguration dataSetConf = data.getDatasetConfiguration();
				if (dataSetConf != null)
					datasetsConfiguration.put(dataSet.getName(), dataSetConf);
			}

			// Defaults to REAL and switches to SIMULATED only when the node's "type" property,
			// lowercased, equals "simulated", so "Simulated" also matches; the WSN branch below
			// does not use this value.
			AbstractEventProducerSimulator.Type type = AbstractEventProducerSimulator.Type.REAL;
			if (GenericModelHelper.findProperty("type", request.getDataSourceModel().getNode().getProperty()).getValue().toLowerCase().equals("simulated"))
				type = AbstractEventProducerSimulator.Type.SIMULATED;

			// Protocols are tried in order WSN, Twitter, Maple, JSON connector, and the first
			// non-null one wins; with none set an exception is thrown before anything is stored.
			if (request.getProtocol().getWsn() != null) {
				// The topic set and namespace arrive as untyped any content, so each is copied
				// into its own document and unmarshalled to its JAXB type.
				Document docTs = DOMUtil.getInstance()
						.createDocumentFromElement((Element) request.getProtocol().getWsn().getTopicSet().getAny());
				GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(docTs, GJaxbTopicSetType.class);
				Document docNs = DOMUtil.getInstance()
						.createDocumentFromElement((Element) request.getProtocol().getWsn().getTopicNamespace().getAny());
				GJaxbTopicNamespaceType topicNamespace = XMLJAXBContext.getInstance().unmarshallDocument(docNs, GJaxbTopicNamespaceType.class);
				response.setUrl(producerUrl);
				producer = new WSNEventProducerSimulator(request.getDataSourceModel().getNode(), datasets, datasetsConfiguration, topicSet,
						topicNamespace, producerUrl, storageAddress, "subscriptions");
				response.getDatasetHandler().addAll(producer.getDatasetHandlers());

			} else if (request.getProtocol().getTwitter() != null) {
				response.setUrl(producerUrl);
				// The decrypted key must split on "@@@" into exactly four parts, read in order as
				// consumer key, consumer secret, token and token secret; any other count fails the
				// creation.
				String[] keys = new AES().decrypt(request.getProtocol().getTwitter().getTwitterKey()).split("@@@");
				if (keys.length != 4) {
					throw new Exception("Impossible to decrypt twitter key");
				}
				String consumerKey = keys[0];
				String consumerSecret = keys[1];
				String token = keys[2];
				String tokenSecret = keys[3];
				// Keeps the text after the last "/"; with no slash lastIndexOf gives -1 and the
				// whole name is kept, so "a/b" gives "b" and "b" stays "b".
				String twitterName = producerEndpointName.substring(producerEndpointName.lastIndexOf("/") + 1, producerEndpointName.length());
				producer = new TwitterEventProducerSimulator(twitterName, request.getDataSourceModel().getNode(), type, datasets, consumerKey,
						consumerSecret, token, tokenSecret, datasetsConfiguration, producerUrl, storageAddress, "subscriptions");
				response.getDatasetHandler().addAll(producer.getDatasetHandlers());
			} else if (request.getProtocol().getMaple() != null) {
				response.setUrl(producerUrl);
				// Same last-segment rule as the Twitter branch.
				String mapleName = producerEndpointName.substring(producerEndpointName.lastIndexOf("/") + 1, producerEndpointName.length());
				producer = new MapleEventProducerSimulator(mapleName, request.getDataSourceModel().getNode(), type, datasets, datasetsConfiguration,
						producerUrl, storageAddress, "subscriptions");
				response.getDatasetHandler().addAll(producer.getDatasetHandlers());
			} else if (request.getProtocol().getJsonConnector() != null) {
				response.setUrl(producerUrl);
				// Same last-segment rule again, used as the connector's name.
				String jsonRioConnectorName = producerEndpointName.substring(producerEndpointName.lastIndexOf("/") + 1, producerEndpointName.length());
				producer = new JSONConnectorEventProducerSimulator(jsonRioConnectorName, request.getDataSourceModel().getNode(), type, datasets,
						datasetsConfiguration, producerUrl, storageAddress, "subscriptions");
				response.getDatasetHandler().addAll(producer.getDatasetHandlers());
			} else {
				throw new Exception("Protocole not implemented for now!!!");
			}

			// Stored before any start step, so if a later step throws, the producer stays in the
			// registry while the caller gets a FaultMessage.
			providersMap.put(producerUrl, producer);

			// Start order: bind the implementation to the endpoint name, start the endpoint, set
			// the started flag, then register topics with the broker so the broker only learns of
			// an address once its endpoint is up.
			if (request.isStartProducer()) {
				eventProducerSimulatorWebService.registerWSImplementation(producerEndpointName, producer);
				eventProducerSimulatorWebService.start(producerEndpointName, producer, new JAXBContext[0]);
				producer.setStarted(true);
				register(producer);
			}
			// Every dataset handler is marked stopped after creation whether or not the producer
			// was started, so playback must be requested explicitly.
			producer.getDatasetHandlers().forEach(e -> e.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET));
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		response.setStatus(GJaxbStatusType.STOPPED);
		return response;
	}

	@Override
	public GJaxbDeleteEventProducerResponse deleteEventProducer(GJaxbDeleteEventProducer parameters) throws FaultMessage {
		GJaxbDeleteEventProducerResponse response = new GJaxbDeleteEventProducerResponse();
		try {
			// An unknown URL yields null and the next line throws, which reaches the caller as a
			// FaultMessage.
			AbstractEventProducerSimulator producer = providersMap.get(parameters.getUrl());
			// Stopping goes through stopEventProducer so the endpoint is closed before the broker
			// is told; unregister and removal then run whether or not the producer was started.
			if (producer.isStarted()) {
				GJaxbStopEventProducer request = new GJaxbStopEventProducer();
				request.setUrl(parameters.getUrl());
				stopEventProducer(request);
			}
			unregister(producer);
			providersMap.remove(parameters.getUrl());
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		return response;
	}

	@Override
	public GJaxbStopEventProducerResponse stopEventProducer(GJaxbStopEventProducer request) throws FaultMessage {
		GJaxbStopEventProducerResponse response = new GJaxbStopEventProducerResponse();
		try {
			// Order is producer stop, endpoint stop, then clearing the flag; broker registration
			// is left in place, and only deletion unregisters.
			AbstractEventProducerSimulator producer = providersMap.get(request.getUrl());
			producer.stop();
			eventProducerSimulatorWebService.stop(producer);
			producer.setStarted(false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		return response;
	}

	@Override
	public GJaxbStartEventProducerResponse startEventProducer(GJaxbStartEventProducer request) throws FaultMessage {
		GJaxbStartEventProducerResponse response = new GJaxbStartEventProducerResponse();
		try {
			AbstractEventProducerSimulator producer = providersMap.get(request.getUrl());
			String queryPath = request.getUrl().replace("http://", "");
			queryPath = queryPath.substring(queryPath.indexOf("/") + 1);
			// Unlike the start path in createEventProducer, no registerWSImplementation call is
			// made here before starting the endpoint.
			eventProducerSimulatorWebService.start(queryPath, producer, new JAXBContext[0]);
			producer.setStarted(true);
			register(producer);
			response.setDataSourceModel(new GJaxbStartEventProducerResponse.DataSourceModel());
			response.getDataSourceModel().setNode(producer.getDataSource());
		} catch (Throwable e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * Builds one broker topic per QName found in the producer's topic set and sends it with the
	 * producer's address; broker access is locked on the broker object as well as on this
	 * instance.
	 */
	private synchronized void register(AbstractEventProducerSimulator producer) throws Exception {
		GJaxbRegister request = new GJaxbRegister();
		for (QName topic : WSNHelper.getInstance().getTopic(producer.getTopicset())) {
			GJaxbTopic t = new GJaxbTopic();
			t.setName(topic);
			request.getTopic().add(t);
		}
		request.setAddress(producer.getAddress());
		synchronized (broker) {

			broker.register(request);
		}
	}

	private void unregister(AbstractEventProducerSimulator producer) throws Exception {
		GJaxbUnregister request = new GJaxbUnregister();
		request.setAddress(producer.getAddress());
		// Only the producer's address is sent; the topics registered earlier are not listed.
		broker.unregister(request);
	}

	@Override
	public GJaxbPlayDataSetOnTopicOfEventProducerResponse playDataSetOnTopicOfEventProducer(GJaxbPlayDataSetOnTopicOfEventProducer parameters)
			throws FaultMessage {
		// An unknown URL and a stopped producer both end in the same "not started" fault.
		AbstractEventProducerSimulator provider = providersMap.get(parameters.getUrl());
		if (provider != null && provider.isStarted()) {
			try {
				// Only the handler named in the request is played on this producer.
				provider.playDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler());
			} catch (Exception e) {
				e.printStackTrace();
				throw new FaultMessage(e.getMessage(), e);
			}
			GJaxbPlayDataSetOnTopicOfEventProducerResponse res = new GJaxbPlayDataSetOnTopicOfEventProducerResponse();
			res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
			return res;
		} else {
			throw new FaultMessage("Provider not started!!!");
		}
	}

	@Override
	public GJaxbPauseDataSetOnTopicOfEventProducerResponse pauseDataSetOnTopicOfEventProducer(GJaxbPauseDataSetOnTopicOfEventProducer parameters)
			throws FaultMessage {
		AbstractEventProducerSimulator provider = providersMap.get(parameters.getUrl());
		if (provider != null && provider.isStarted()) {
			try {
				provider.pauseDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler());
				// After pausing the requested dataset, every handler of this producer is marked
				// paused, not only the requested one.
				provider.getDatasetHandlers().forEach(e -> e.setDatasetStatus(GJaxbDatasetStatusType.PAUSED_DATASET));
			} catch (Exception e) {
				e.printStackTrace();
				throw new FaultMessage(e.getMessage(), e);
			}
			GJaxbPauseDataSetOnTopicOfEventProducerResponse res = new GJaxbPauseDataSetOnTopicOfEventProducerResponse();
			res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
			return res;
		} else {
			throw new FaultMessage("Provider not started!!!");
		}
	}

	@Override
	public GJaxbStopDataSetOnTopicOfEventProducerResponse stopDataSetOnTopicOfEventProducer(GJaxbStopDataSetOnTopicOfEventProducer parameters)
			throws FaultMessage {
		AbstractEventProducerSimulator provider = providersMap.get(parameters.getUrl());
		if (provider != null && provider.isStarted()) {
			try {
				provider.stopDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler());
				// As with pause, every handler of the producer is marked stopped after the single
				// requested dataset is stopped.
				provider.getDatasetHandlers().forEach(e -> e.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET));
			} catch (Exception e) {
				e.printStackTrace();
				throw new FaultMessage(e.getMessage(), e);
			}
			GJaxbStopDataSetOnTopicOfEventProducerResponse res = new GJaxbStopDataSetOnTopicOfEventProducerResponse();
			res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
			return res;
		} else {
			throw new FaultMessage("Provider not started!!!");
		}
	}

	@Override
	public GJaxbGetInformationsResponse getInformations(GJaxbGetInformations parameters) throws FaultMessage {
		GJaxbGetInformationsResponse res = new GJaxbGetInformationsResponse();
		// Each registry entry becomes one EventProvider reporting its URL key, data source node,
		// dataset handlers and a started or stopped status taken from the started flag.
		for (Map.Entry<String, AbstractEventProducerSimulator> entry : providersMap.entrySet()) {
			GJaxbGetInformationsResponse.EventProvider ep = new GJaxbGetInformationsResponse.EventProvider();
			ep.setUrl(entry.getKey());
			ep.setDataSourceModel(new GJaxbGetInformationsResponse.EventProvider.DataSourceModel());
			ep.getDataSourceModel().setNode(entry.getValue().getDataSource());
			ep.getDatasetHandler().addAll(entry.getValue().getDatasetHandlers());
			if (entry.getValue().isStarted())
				ep.setStatus(GJaxbStatusType.STARTED);
			else
				ep.setStatus(GJaxbStatusType.STOPPED);

			// Add state for each dataset
			ep.getDatasetHandler().forEach(e -> {
				// Dataset status comes from the producer's pause and stop maps: no stop entry
				// gives STOPPED; otherwise a true pause gives PAUSED, else a true stop gives
				// STOPPED, else PLAYING; for example stop=false with no pause entry yields
				// PLAYING.
				Boolean pause = entry.getValue().getPauses().get(e.getName());
				Boolean stop = entry.getValue().getStops().get(e.getName());
				e.setDatasetStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
				if (stop == null) {
					e.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
				} else {
					if (pause != null && pause) {
						e.setDatasetStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
					} else {
						if (stop != null && stop)
							e.setDatasetStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
					}
				}
			});

			res.getEventProvider().add(ep);
		}
		return res;
	}

	@Override
	public GJaxbSendEventToProviderResponse sendEventToProvider(GJaxbSendEventToProvider parameters) throws FaultMessage {
		GJaxbSendEventToProviderResponse res = new GJaxbSendEventToProviderResponse();
		try {
			// Matches on data source id across all producers; the first match wins, and with no
			// match Optional.get throws NoSuchElementException, reported as a FaultMessage.
			AbstractEventProducerSimulator eventProducer = findEventProducerFromDataSourceId(parameters.getDataSourceId(),
					providersMap.values());
			Element elmt = (Element) parameters.getPayload().getAny();
			Document payload = DOMUtil.getInstance().createDocumentFromElement(elmt);
			// The payload is printed to standard output before sending.
			System.out.println("event to send:\n" + XMLPrettyPrinter.print(payload));
			Map<QName, String> context = new HashMap<QName, String>();
			// Status and label enter the event context only when set in the request, each under a
			// fixed namespace QName with its toString value.
			if (parameters.isSetStatus())
				context.put(new QName("http://fr.belmerix.gind", "status"), parameters.getStatus().toString());
			if (parameters.isSetLabel())
				context.put(new QName("http://fr.belmerix.gind", "label"), parameters.getLabel().toString());
			eventProducer.sendEvent(payload, context);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		return res;
	}

	private AbstractEventProducerSimulator findEventProducerFromDataSourceId(String dataSourceId,
			Collection<AbstractEventProducerSimulator> eps) {
		// Compares each producer's data source id with equals on the producer side, so a producer
		// whose id is null throws here.
		return eps.stream().filter(ep -> ep.getDataSource().getId().equals(dataSourceId)).findFirst().get();
	}
}
