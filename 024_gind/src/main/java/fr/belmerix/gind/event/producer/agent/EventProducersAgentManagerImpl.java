/*
 * Manages the SOAP service for event producer agents. It creates, starts, stops and deletes
 * producer agents, and it passes dataset, breakpoint and event requests on to them. Agents live in
 * a two-level concurrent map: the outer key joins the collaboration and knowledge-space names with
 * a colon, and the inner key is the agent address. Every operation rebuilds that outer key from
 * its request. Starting an agent publishes it as an endpoint through the shared web-service
 * object, and on first publication it also registers the agent's topics with the event broker;
 * deleting unregisters the agent, stops it and removes it from the map. Most operations return
 * handlers built by the private light-copy methods, so status and list changes on a returned
 * handler do not reach the agent's own handler.
 */
package fr.belmerix.gind.event.producer.agent;

import fr.belmerix.gind.commons.utils.io.GZipUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLNSCleaner;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.agent.protocol.AbstractEventProducerAgent;
import fr.belmerix.gind.event.producer.agent.protocol.json_connector.JSONConnectorEventProducerAgent;
import fr.belmerix.gind.event.producer.agent.protocol.twitter.TwitterEventProducerAgent;
import fr.belmerix.gind.event.producer.agent.protocol.wsn.WSNEventProducerAgent;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.event.event_broker.EventBroker;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.event_producer_agent.EventProducerAgentManager;
import fr.belmerix.gind.event.event_producer_agent.FaultMessage;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddBreakpoints;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddBreakpointsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddDatasetOnProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddDatasetOnProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAgentHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbBackupTimeSeriesDB;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbBackupTimeSeriesDBResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbContinuousSignalIsStartedOnJSONConnector;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbContinuousSignalIsStartedOnJSONConnectorResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetHandler;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetInfo;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDatasetStatusType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDeleteEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDeleteEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFindAgentHandlerByInternalUrl;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFindAgentHandlerByInternalUrlResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFindAgentHandlerByProtocol;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFindAgentHandlerByProtocolResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgentByTopic;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgentByTopicResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetInformations;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetInformationsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetXMLDataOfDataset;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbGetXMLDataOfDatasetResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseContinuousSignalOnJSONConnector;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseDataSetOnTopicOfAllEventProducerAgents;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseDataSetOnTopicOfEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPlayDataSetOnTopicOfAllEventProducerAgents;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPlayDataSetOnTopicOfEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRealDatasource;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRemoveBreakpoints;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRemoveBreakpointsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRemoveDatasetOnProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRemoveDatasetOnProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRestoreTimeSeriesDB;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbRestoreTimeSeriesDBResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSendEventToProvider;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSendEventToProviderResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetLocked;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetLockedResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetStoreMediaOnEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbSetStoreMediaOnEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStartContinuousSignalOnJSONConnector;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStartContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStartEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStartEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStatusType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopAllEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopAllEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopDataSetOnTopicOfAllEventProducerAgents;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopDataSetOnTopicOfEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopDataSetOnTopicOfEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStopEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStoreAllDatasetsOfAllEventProducers;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStoreAllDatasetsOfAllEventProducersResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStoreDatasetOfEventProducer;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStoreDatasetOfEventProducerResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateConfigOfEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateConfigOfEventProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateContinuousSignalOnJSONConnector;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateDatasetConfiguration;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbUpdateDatasetConfigurationResponse;

import jakarta.activation.DataHandler;
import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.Endpoint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.eclipse.persistence.internal.oxm.ByteArrayDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The attribute values name the SOAP service and port, the target namespace and the WSDL file the
 * JAX-WS runtime uses when this implementation is published; the operations come from the endpoint
 * interface named last.
 */
@WebService(serviceName = "event-producer-agent-manager-service", portName = "event-producer-agent-manager-serviceSOAP", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/", wsdlLocation = "wsdl/event-producer-agent-manager.wsdl", endpointInterface = "fr.belmerix.gind.event.event_producer_agent.EventProducerAgentManager")
public class EventProducersAgentManagerImpl implements EventProducerAgentManager {

    private static final Logger LOG = LoggerFactory.getLogger(EventProducersAgentManagerImpl.class.getName());
    /**
     * This field and storageAddress are set once by the constructor and only read back through
     * their getters; no operation in this class uses either of them.
     */
    private String address = null;
    private String storageAddress = null;
    /**
     * This is the shared web-service host. It publishes and stops the per-agent endpoints and
     * finds them by query path. It is also handed to every new agent, and it supplies the
     * time-series server used by backup and restore.
     */
    private EventProducersAgentManagerWebService eventProducerAgentWebService = null;
    /**
     * Client for the event broker, built once in the constructor; register locks on this object
     * while it sends a registration.
     */
    private EventBroker broker = null;
    // Map<collaboration:knowledgeSpace, Map<Url,Provider>>
    private Map<String, Map<String, AbstractEventProducerAgent>> providerAgentsMap = new ConcurrentHashMap<String, Map<String, AbstractEventProducerAgent>>();

    /**
     * Takes the broker address rather than a ready client and builds the client itself; if
     * EventBrokerClient.createClient throws, construction fails and no manager exists.
     */
    public EventProducersAgentManagerImpl(String address, EventProducersAgentManagerWebService eventProducerAgentWebService,
            String storageAddress, String brokerAddress) throws Exception {
        this.address = address;
        this.storageAddress = storageAddress;
        this.eventProducerAgentWebService = eventProducerAgentWebService;
        this.broker = EventBrokerClient.createClient(brokerAddress);
    }

    public String getAddress() {
        return address;
    }

    public String getStorageAddress() {
        return storageAddress;
    }

    /**
     * Returns the live map, not a copy, so whatever a caller adds or removes changes the state
     * that every operation of this manager reads.
     */
    public Map<String, Map<String, AbstractEventProducerAgent>> getProviderAgentsMap() {
        return providerAgentsMap;
    }

    @Override
    public GJaxbUpdateConfigOfEventProducerAgentResponse updateConfigOfEventProducerAgent(
            GJaxbUpdateConfigOfEventProducerAgent parameters) throws FaultMessage {
        // Throws an unchecked UnsupportedOperationException rather than a FaultMessage, so callers
        // get no declared fault for this operation.
        throw new UnsupportedOperationException();
    }

    @Override
    public GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse playDataSetOnTopicOfAllEventProducerAgents(
            GJaxbPlayDataSetOnTopicOfAllEventProducerAgents parameters) throws FaultMessage {
        try {
            // The space key is built the same way in every operation: for example collaboration
            // "c1" and space "ks" give "c1:ks". Names containing a colon can meet on one key, as
            // ("a:b","c") and ("a","b:c") both give "a:b:c".
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            // Plays every dataset handler of every agent in the space, passing each handler's own
            // name; a failure on any one ends the loop, leaves the datasets already started
            // playing, and is wrapped as a FaultMessage.
            for (AbstractEventProducerAgent provider : providerAgentsMap.get(key).values()) {
                for (GJaxbDatasetHandler dataset : provider.getAgentHandler().getSimulation().getDatasetHandler()) {
                    provider.playDataSetOnTopic(dataset.getName(), dataset, parameters.getCollaborationName(),
                            parameters.getKnowledgeSpaceName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse res = new GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse();
        // The PLAYING status is set only after every agent has been asked to play; it reports that
        // the requests were issued, not a state read back from the agents.
        res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
        return res;
    }

    @Override
    public GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse stopDataSetOnTopicOfAllEventProducerAgents(
            GJaxbStopDataSetOnTopicOfAllEventProducerAgents parameters) throws FaultMessage {
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            // Same traversal as the play-all operation, but the stop call needs only the dataset
            // name and handler, not the space names.
            for (AbstractEventProducerAgent provider : providerAgentsMap.get(key).values()) {
                for (GJaxbDatasetHandler dataset : provider.getAgentHandler().getSimulation().getDatasetHandler()) {
                    provider.stopDataSetOnTopic(dataset.getName(), dataset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse res = new GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse();
        res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
        return res;
    }

    @Override
    public GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse pauseDataSetOnTopicOfAllEventProducerAgents(
            GJaxbPauseDataSetOnTopicOfAllEventProducerAgents parameters) throws FaultMessage {
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            // Pause counterpart of the two loops above; an agent whose simulation holds no dataset
            // handlers contributes nothing.
            for (AbstractEventProducerAgent provider : providerAgentsMap.get(key).values()) {
                for (GJaxbDatasetHandler dataset : provider.getAgentHandler().getSimulation().getDatasetHandler()) {
                    provider.pauseDataSetOnTopic(dataset.getName(), dataset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse res = new GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse();
        res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
        return res;
    }

    /**
     * Synchronized so that two concurrent creations cannot both find the space or the agent
     * address missing and both insert; the other operations read the map without this lock.
     */
    @Override
    public synchronized GJaxbCreateEventProducerAgentResponse createEventProducerAgent(GJaxbCreateEventProducerAgent request)
            throws FaultMessage {
        GJaxbCreateEventProducerAgentResponse response = new GJaxbCreateEventProducerAgentResponse();
        try {
            AbstractEventProducerAgent producerAgent = null;
            GJaxbProducerAgentUIConfiguration providerAgentUIConfiguration = null;
            // The UI configuration and context are optional; without them the agent gets null and
            // an empty property list respectively.
            if (request.isSetProducerAgentUIConfiguration()) {
                providerAgentUIConfiguration = request.getProducerAgentUIConfiguration();
            }
            // The mode goes both to the agent constructor and to the start request built below, if
            // one is asked for.
            GJaxbModeType mode = request.getMode();
            List<GJaxbProperty> context = new ArrayList<GJaxbProperty>();
            if (request.isSetContext()) {
                context = request.getContext().getProperty();
            }
            // The protocol comes from the data-source node's "protocol" property and is
            // lower-cased, as is each literal below, so the comparison ignores case: "WSN" and
            // "wsn" both select the first branch. A value matching none of the three branches ends
            // creation with an exception before the map is touched.
            String protocol = GenericModelHelper
                    .findProperty("protocol", request.getDataSourceModel().getNode().getProperty()).getValue().toLowerCase();

            if ("WSN".toLowerCase().equals(protocol)) {
                producerAgent = new WSNEventProducerAgent(eventProducerAgentWebService, request.getDataSourceModel().getNode(),
                        request.getCollaborationName(), request.getKnowledgeSpaceName(), context, mode,
                        providerAgentUIConfiguration);
            } else if ("TWITTER".toLowerCase().equals(protocol)) {
                producerAgent = new TwitterEventProducerAgent(eventProducerAgentWebService, request.getDataSourceModel().getNode(),
                        request.getCollaborationName(), request.getKnowledgeSpaceName(), context, mode,
                        providerAgentUIConfiguration);
            } else if ("JSON Connector".toLowerCase().equals(protocol)) {
                producerAgent = new JSONConnectorEventProducerAgent(eventProducerAgentWebService,
                        request.getDataSourceModel().getNode(), request.getCollaborationName(), request.getKnowledgeSpaceName(),
                        context, mode, providerAgentUIConfiguration);
            } else {
                throw new Exception("Protocole not implemented for now!!!");
            }

            String key = request.getCollaborationName() + ":" + request.getKnowledgeSpaceName();

            // Creates the space's inner map on first use; this check-then-put is atomic only
            // because the method is synchronized.
            if (providerAgentsMap.get(key) == null) {
                providerAgentsMap.put(key, new ConcurrentHashMap<>());
            }

            // If an agent with the same address is already registered, the object just built is
            // dropped and the registered one is reused with its current status. A repeated create
            // therefore does not reset a started agent to CREATED.
            if (providerAgentsMap.get(key).get(producerAgent.getAddress()) != null) {
                LOG.warn("Producer already created by riosemit");
                producerAgent = providerAgentsMap.get(key).get(producerAgent.getAddress());
            } else {
                providerAgentsMap.get(key).put(producerAgent.getAddress(), producerAgent);
                producerAgent.getAgentHandler().setStatus(GJaxbStatusType.CREATED);
            }
            // Optional start in the same call, using the request's mode; it goes through
            // startEventProducerAgent, so endpoint publication and broker registration happen as
            // they would for a separate start request.
            if (request.isStartEventProducerAgent()) {
                GJaxbStartEventProducerAgent startRequest = new GJaxbStartEventProducerAgent();
                startRequest.setUrl(producerAgent.getAddress());
                startRequest.setMode(mode);
                startRequest.setCollaborationName(request.getCollaborationName());
                startRequest.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
                startEventProducerAgent(startRequest);
            }
            // Unlike the other operations, the response carries the agent's own handler, not a
            // light copy.
            response.setAgentHandler(producerAgent.getAgentHandler());
        } catch (Exception e) {
            e.printStackTrace();
            // A FaultMessage from the nested start is rethrown unchanged so it is not wrapped
            // twice; any other exception is wrapped with its message.
            if (!(e instanceof FaultMessage)) {
                throw new FaultMessage(e.getMessage(), null, e);
            } else {
                throw (FaultMessage) e;
            }
        }
        return response;
    }

    @Override
    public GJaxbDeleteEventProducerAgentResponse deleteEventProducerAgent(GJaxbDeleteEventProducerAgent parameters)
            throws FaultMessage {
        GJaxbDeleteEventProducerAgentResponse response = new GJaxbDeleteEventProducerAgentResponse();
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            // The URL must equal the inner-map key exactly; unlike start, no path-suffix matching
            // is done here.
            AbstractEventProducerAgent producer = providerAgentsMap.get(key).get(parameters.getUrl());
            // Unregistering comes first and cannot abort the delete, because unregister logs
            // broker failures instead of throwing them.
            unregister(producer);

            // Rebuilds the endpoint's query path from the hash codes of the two names and the
            // regex-friendly data-source name. For example, collaboration "a" and space "b" give
            // "97/98/" followed by that name, since "a".hashCode() is 97 and "b".hashCode() is 98.
            String producerAgentQueryPath = parameters.getCollaborationName().hashCode() + "/"
                    + parameters.getKnowledgeSpaceName().hashCode() + "/"
                    + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(producer.getDataSource()));
            Endpoint endpoint = eventProducerAgentWebService.findEndpointByQueryPath(producerAgentQueryPath);

            // A published endpoint is first stopped through stopEventProducerAgent. That request
            // sets no mode, so the agent takes the non-REAL branch and stops all its datasets. The
            // endpoint itself is then stopped whether or not it was published.
            if (endpoint != null && endpoint.isPublished()) {
                GJaxbStopEventProducerAgent request = new GJaxbStopEventProducerAgent();
                request.setUrl(parameters.getUrl());
                request.setCollaborationName(parameters.getCollaborationName());
                request.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
                stopEventProducerAgent(request);
            }
            if (endpoint != null) {
                endpoint.stop();
            }

            // Removal comes after the stop because stopEventProducerAgent looks the agent up in
            // this map by the same URL; removing it earlier would make that lookup return null.
            providerAgentsMap.get(key).remove(parameters.getUrl());
            // The null status marks the removed agent, and the light copy returned to the caller
            // carries that null status.
            producer.getAgentHandler().setStatus(null);
            response.setAgentHandler(lightCopyOfAgentHandler(producer.getAgentHandler()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStartEventProducerAgentResponse startEventProducerAgent(GJaxbStartEventProducerAgent request)
            throws FaultMessage {
        GJaxbStartEventProducerAgentResponse response = new GJaxbStartEventProducerAgentResponse();
        try {
            // Start finds the agent by path suffix, so the caller's URL may use any host part as
            // long as its path matches the end of a registered address.
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(request.getUrl(),
                    request.getCollaborationName(), request.getKnowledgeSpaceName());
            if (producerAgent != null) {
                String queryPath = request.getUrl().replace("http://", "");
                queryPath = queryPath.substring(queryPath.indexOf("/") + 1);
                Endpoint endpoint = this.eventProducerAgentWebService.findEndpointByQueryPath(queryPath);
                // No endpoint yet means a first start: the agent is published and its topics are
                // registered on the broker. A later start of a stopped endpoint republishes it
                // without registering again.
                if (endpoint == null) {
                    eventProducerAgentWebService.start(queryPath, producerAgent, new JAXBContext[0]);
                    // registering on broker at the first initialization of producer agent
                    this.register(producerAgent);
                } else {
                    if (!endpoint.isPublished()) {
                        eventProducerAgentWebService.start(queryPath, producerAgent, new JAXBContext[0]);
                    }
                }
                // REAL mode connects to the real source, and SIMULATE only checks the lock; for
                // any other mode value, including none, the status stays as it was.
                if (GJaxbModeType.REAL.equals(request.getMode())) {
                    producerAgent.connectOnRealProducer(request.getCollaborationName(), request.getKnowledgeSpaceName());
                    producerAgent.getAgentHandler().setStatus(GJaxbStatusType.STARTED);
                } else if (GJaxbModeType.SIMULATE.equals(request.getMode())) {
                    // A missing simulation block is created locked, so the check below rejects
                    // this start until setLocked unlocks it. The endpoint publication above has
                    // already happened and is not undone by that failure.
                    if (!producerAgent.getAgentHandler().isSetSimulation()) {
                        producerAgent.getAgentHandler().setSimulation(new GJaxbAgentHandler.Simulation());
                        producerAgent.getAgentHandler().getSimulation().setLocked(true);
                    }
                    if (producerAgent.getAgentHandler().getSimulation().isLocked()) {
                        throw new Exception("Impossible to connect to Sensor (locked by R-IOSEMIT)");
                    }
                    producerAgent.getAgentHandler().setStatus(GJaxbStatusType.STARTED);
                }

                response.setAgentHandler(lightCopyOfAgentHandler(producerAgent.getAgentHandler()));
            } else {
                throw new Exception("Impossible to find existing producer with this url: " + request.getUrl());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStopEventProducerAgentResponse stopEventProducerAgent(GJaxbStopEventProducerAgent request) throws FaultMessage {
        GJaxbStopEventProducerAgentResponse response = new GJaxbStopEventProducerAgentResponse();
        try {
            String key = request.getCollaborationName() + ":" + request.getKnowledgeSpaceName();
            // Looks the agent up by exact URL key; stopAllEventProducerAgent relies on this by
            // passing each agent's internal URL.
            AbstractEventProducerAgent producerAgent = providerAgentsMap.get(key).get(request.getUrl());
            // REAL mode disconnects from the real source; any other mode, including none, stops
            // all datasets instead.
            if (GJaxbModeType.REAL.equals(request.getMode())) {
                producerAgent.deconnectOnRealProducer();
            } else {
                producerAgent.stopAllDatasets();
            }
            // The endpoint is stopped after the data flow, and the agent stays in the map, so a
            // later start finds the existing endpoint and republishes it.
            eventProducerAgentWebService.stop(producerAgent);
            // Dataset handlers are dropped only when the request asks for it; otherwise they stay
            // on the agent across the stop.
            if (request.isDeleteAllDataHandlers()) {
                producerAgent.deleteAllDataHandlers();
            }
            producerAgent.getAgentHandler().setStatus(GJaxbStatusType.STOPPED);
            response.setAgentHandler(lightCopyOfAgentHandler(producerAgent.getAgentHandler()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    private AbstractEventProducerAgent findProviderUsingQueryPathInUrl(String url, String collaborationName,
            String knowledgeSpaceName) throws Exception {
        AbstractEventProducerAgent provider = null;
        String queryPath = new URL(url).getPath();
        String key = collaborationName + ":" + knowledgeSpaceName;
        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                String providerUrl = entry.getKey();
                if (providerUrl.endsWith(queryPath)) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        return provider;
    }

    // registers the topics of the producer agent on the broker
    private synchronized void register(AbstractEventProducerAgent producer) throws Exception {
        GJaxbRegister request = new GJaxbRegister();
        // Collects every topic QName the helper extracts from the agent's topic set into one
        // registration request, sent under the agent's address.
        for (QName topic : WSNHelper.getInstance().getTopic(producer.getTopicset())) {
            GJaxbTopic t = new GJaxbTopic();
            t.setName(topic);
            request.getTopic().add(t);
        }
        request.setAddress(producer.getAddress());
        // The method lock serializes register calls on this manager; the extra lock on the broker
        // client also serializes the call with any other code holding that object's monitor.
        synchronized (broker) {
            broker.register(request);
        }
    }

    /**
     * The request carries only the agent address, the same one used in register. Every failure,
     * even an Error, is logged as a warning and swallowed, so deletion continues.
     */
    private void unregister(AbstractEventProducerAgent producer) throws Exception {
        GJaxbUnregister request = new GJaxbUnregister();
        request.setAddress(producer.getAddress());
        try {
            broker.unregister(request);
        } catch (Throwable e) {
            LOG.warn(e.getMessage(), null, e);
        }
    }

    @Override
    public GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse playDataSetOnTopicOfEventProducerAgent(
            GJaxbPlayDataSetOnTopicOfEventProducerAgent parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        AbstractEventProducerAgent provider = providerAgentsMap.get(key).get(parameters.getUrl());
        // This null check covers an agent missing from a known space; its FaultMessage is thrown
        // outside the try, so it reaches the caller without being rewrapped.
        if (provider == null) {
            throw new FaultMessage("Provider not started!!!", null);
        } else {
            try {
                // Play passes the space names on to the agent, while pause and stop below pass
                // only the handler name and the handler.
                provider.playDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler(),
                        parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            } catch (Exception e) {
                e.printStackTrace();
                throw new FaultMessage(e.getMessage(), null, e);
            }
        }
        GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse res = new GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse();
        res.setStatus(GJaxbDatasetStatusType.PLAYING_DATASET);
        return res;
    }

    @Override
    public GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse pauseDataSetOnTopicOfEventProducerAgent(
            GJaxbPauseDataSetOnTopicOfEventProducerAgent parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        AbstractEventProducerAgent provider = providerAgentsMap.get(key).get(parameters.getUrl());
        if (provider == null) {
            throw new FaultMessage("Provider not started!!!", null);
        } else {
            try {
                provider.pauseDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler());
            } catch (Exception e) {
                e.printStackTrace();
                throw new FaultMessage(e.getMessage(), null, e);
            }
        }
        GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse res = new GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse();
        res.setStatus(GJaxbDatasetStatusType.PAUSED_DATASET);
        return res;
    }

    @Override
    public GJaxbStopDataSetOnTopicOfEventProducerAgentResponse stopDataSetOnTopicOfEventProducerAgent(
            GJaxbStopDataSetOnTopicOfEventProducerAgent parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        AbstractEventProducerAgent provider = providerAgentsMap.get(key).get(parameters.getUrl());
        if (provider == null) {
            // Same shape as play and pause; only the fault text differs when the agent is absent.
            throw new FaultMessage("Provider not created!!!", null);
        } else {
            try {
                provider.stopDataSetOnTopic(parameters.getDatasetHandler().getName(), parameters.getDatasetHandler());
            } catch (Exception e) {
                e.printStackTrace();
                throw new FaultMessage(e.getMessage(), null, e);
            }
        }
        GJaxbStopDataSetOnTopicOfEventProducerAgentResponse res = new GJaxbStopDataSetOnTopicOfEventProducerAgentResponse();
        res.setStatus(GJaxbDatasetStatusType.STOPPED_DATASET);
        return res;
    }

    @Override
    public GJaxbGetInformationsResponse getInformations(GJaxbGetInformations parameters) throws FaultMessage {
        GJaxbGetInformationsResponse res = new GJaxbGetInformationsResponse();
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        // An unknown space yields an empty list rather than a fault; otherwise every agent in the
        // space is reported as a light copy.
        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                res.getAgentHandler().add(this.lightCopyOfAgentHandler(entry.getValue().getAgentHandler()));
            }
        }
        return res;
    }

    // if a copy of an object is sent to caster caster agent, the internal object will
    // be untouched on event producer agent
    private GJaxbAgentHandler lightCopyOfAgentHandler(GJaxbAgentHandler agentHandler) {
        GJaxbAgentHandler copyAgentHandler = new GJaxbAgentHandler();
        copyAgentHandler.setName(agentHandler.getName());
        // The data-source wrapper is new, but the node object inside it is the agent's own, passed
        // to the setter as it is.
        copyAgentHandler.setDataSourceModel(new GJaxbAgentHandler.DataSourceModel());
        copyAgentHandler.getDataSourceModel().setNode(agentHandler.getDataSourceModel().getNode());
        copyAgentHandler.setInternalUrl(agentHandler.getInternalUrl());
        copyAgentHandler.setExternalUrl(agentHandler.getExternalUrl());
        copyAgentHandler.setStatus(agentHandler.getStatus());
        // The copy's consumer and topic lists are filled with addAll, so adding to or removing
        // from them on the returned handler leaves the agent's lists as they were; the elements
        // themselves are the same objects.
        copyAgentHandler.getExistingConsumer().addAll(agentHandler.getExistingConsumer());
        copyAgentHandler.setProducerAgentUIConfiguration(agentHandler.getProducerAgentUIConfiguration());
        copyAgentHandler.getTopicsProvided().addAll(agentHandler.getTopicsProvided());
        copyAgentHandler.setStorageExternalMedia(agentHandler.isStorageExternalMedia());
        // The simulation block is built only when the agent has one, with the lock flag and a
        // light copy of each dataset handler in the original order.
        if (agentHandler.isSetSimulation()) {
            copyAgentHandler.setSimulation(new GJaxbAgentHandler.Simulation());
            copyAgentHandler.getSimulation().setLocked(agentHandler.getSimulation().isLocked());
            agentHandler.getSimulation().getDatasetHandler().forEach(dsh -> {
                copyAgentHandler.getSimulation().getDatasetHandler().add(this.lightCopyOfDataSetHandler(dsh));
            });

        }
        return copyAgentHandler;
    }

    @Override
    public GJaxbSendEventToProviderResponse sendEventToProvider(GJaxbSendEventToProvider parameters) throws FaultMessage {
        GJaxbSendEventToProviderResponse res = new GJaxbSendEventToProviderResponse();
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            // Finds the target agent by data-source id among the space's agents; with no match,
            // Optional.get throws NoSuchElementException, which the catch below turns into a
            // FaultMessage.
            AbstractEventProducerAgent eventProducer = findEventProducerAgentFromDataSourceId(parameters.getDataSourceId(),
                    providerAgentsMap.get(key).values());

            // Envoyer l'événement
            Element elmt = (Element) parameters.getPayload().getAny();
            // The payload's any-content is cast to a DOM Element and copied into a document of its
            // own before sending.
            Document payload = DOMUtil.getInstance().createDocumentFromElement(elmt);

            // Prints the whole event to standard output on every send.
            System.out.println("event to send:\n" + XMLPrettyPrinter.print(payload));

            // Status and label travel as extra context entries under fixed qualified names; absent
            // fields add nothing, so the map may be empty.
            Map<QName, String> context = new HashMap<QName, String>();
            if (parameters.isSetStatus()) {
                context.put(new QName("http://fr.belmerix.gind", "status"), parameters.getStatus().toString());
            }
            if (parameters.isSetLabel()) {
                context.put(new QName("http://fr.belmerix.gind", "label"), parameters.getLabel().toString());
            }

            eventProducer.sendEvent(payload, null, context, parameters.getCollaborationName(),
                    parameters.getKnowledgeSpaceName());
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    private AbstractEventProducerAgent findEventProducerAgentFromDataSourceId(String dataSourceId,
            Collection<AbstractEventProducerAgent> eps) {
        // Compares ids exactly and case-sensitively, unlike getEventProducerAgent and
        // setStoreMediaOnEventProducerAgent, which lower-case both sides; the first match in
        // stream order wins.
        return eps.stream().filter(ep -> ep.getDataSource().getId().equals(dataSourceId)).findFirst().get();
    }

    @Override
    public GJaxbAddBreakpointsResponse addBreakpoints(GJaxbAddBreakpoints parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        try {
            // An agent URL not registered in the space returns an empty response without adding
            // anything.
            AbstractEventProducerAgent provider = providerAgentsMap.get(key).get(parameters.getUrl());
            if (provider != null) {
                GJaxbDatasetHandler dsh = provider.findDatasetHandlerByName(parameters.getDatasetHandler().getName());
                parameters.getBreakpoint().forEach(bp -> {
                    // A breakpoint is added only when its name is not already in the dataset's
                    // emissions. The check runs after each add, so a name repeated in the request
                    // is added once.
                    if (provider.findBreakpoint(bp.getName(), dsh.getDataset().getDatasetConfiguration()) == null) {
                        GJaxbDatasetConfiguration.Emissions.Breakpoint nbp = new GJaxbDatasetConfiguration.Emissions.Breakpoint();
                        nbp.setName(bp.getName());
                        dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().add(nbp);
                    }
                });
            }
        } catch (Exception e) {
            // Printed and rethrown unchanged, so the caller sees the original runtime exception,
            // not a FaultMessage.
            e.printStackTrace();
            throw e;
        }
        return new GJaxbAddBreakpointsResponse();
    }

    @Override
    public GJaxbRemoveBreakpointsResponse removeBreakpoints(GJaxbRemoveBreakpoints parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        // This operation has no try block, so any runtime exception reaches the caller unwrapped;
        // an unknown agent gets an empty response.
        AbstractEventProducerAgent provider = providerAgentsMap.get(key).get(parameters.getUrl());
        if (provider != null) {
            GJaxbDatasetHandler dsh = provider.findDatasetHandlerByName(parameters.getDatasetHandler().getName());
            // An empty breakpoint list in the request clears every breakpoint of the dataset;
            // otherwise only the named ones that exist are removed, and unknown names are ignored.
            if (parameters.getBreakpoint().size() == 0) {
                dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().clear();
            } else {
                parameters.getBreakpoint().forEach(bp -> {
                    GJaxbDatasetConfiguration.Emissions.Breakpoint existingBp = provider.findBreakpoint(bp.getName(),
                            dsh.getDataset().getDatasetConfiguration());
                    if (existingBp != null) {
                        dsh.getDataset().getDatasetConfiguration().getEmissions().getBreakpoint().remove(existingBp);
                    }
                });
            }
        }
        return new GJaxbRemoveBreakpointsResponse();
    }

    // if a copy of an object is sent to caster caster agent, the internal object will
    // be untouched on event producer agent
    private GJaxbDatasetHandler lightCopyOfDataSetHandler(GJaxbDatasetHandler newDatasetHandler) {
        GJaxbDatasetHandler copyDatasetHandler = new GJaxbDatasetHandler();
        copyDatasetHandler.setName(newDatasetHandler.getName());
        copyDatasetHandler.setTopicToSubscribe(newDatasetHandler.getTopicToSubscribe());
        // Only the dataset goes through a copy method; name, topic, size and status are set from
        // the original handler's values.
        copyDatasetHandler.setDataset(this.lightCopyOfDataSet(newDatasetHandler.getDataset()));
        copyDatasetHandler.setDatasetSize(newDatasetHandler.getDatasetSize());
        copyDatasetHandler.setDatasetStatus(newDatasetHandler.getDatasetStatus());
        return copyDatasetHandler;
    }

    // if a copy of an object is sent to caster caster agent, the internal object will
    // be untouched on event producer agent
    private GJaxbDataset lightCopyOfDataSet(GJaxbDataset dataset) {
        GJaxbDataset copyDataset = new GJaxbDataset();
        copyDataset.setName(dataset.getName());
        // The copy keeps the name, oracle name and subscription topic; any dataset field not set
        // here stays at its default on the copy.
        copyDataset.setOracleName(dataset.getOracleName());
        copyDataset.setTopicToSubscribe(dataset.getTopicToSubscribe());
        copyDataset.setDatasetConfiguration(dataset.getDatasetConfiguration()); // no copy of DatasetConfiguration
        return copyDataset;
    }

    @Override
    public GJaxbFindAgentHandlerByProtocolResponse findAgentHandlerByProtocol(GJaxbFindAgentHandlerByProtocol parameters)
            throws FaultMessage {
        GJaxbFindAgentHandlerByProtocolResponse res = new GJaxbFindAgentHandlerByProtocolResponse();
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                AbstractEventProducerAgent agent = entry.getValue();
                // The protocol is read from the agent's data-source properties and compared
                // case-insensitively with the request, so "WSN" matches "wsn". Every matching
                // agent is returned, not just the first.
                String protocol = GenericModelHelper.findProperty("protocol", agent.getDataSource().getProperty()).getValue()
                        .toLowerCase();

                if (protocol.toLowerCase().equals(parameters.getProtocol().toLowerCase())) {
                    res.getAgentHandler().add(this.lightCopyOfAgentHandler(entry.getValue().getAgentHandler()));
                }
            }
        }
        return res;
    }

    @Override
    public GJaxbSetLockedResponse setLocked(GJaxbSetLocked parameters) throws FaultMessage {
        GJaxbSetLockedResponse response = new GJaxbSetLockedResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            // The flag is set on the agent's existing simulation block, created earlier by a
            // SIMULATE start or by adding a dataset. Clearing it here is what lets a later
            // SIMULATE start pass its lock check.
            producerAgent.getAgentHandler().getSimulation().setLocked(parameters.isLocked());
            response.setAgentHandler(this.lightCopyOfAgentHandler(producerAgent.getAgentHandler()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbAddDatasetOnProducerAgentResponse addDatasetOnProducerAgent(GJaxbAddDatasetOnProducerAgent parameters)
            throws FaultMessage {
        GJaxbAddDatasetOnProducerAgentResponse response = new GJaxbAddDatasetOnProducerAgentResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            GJaxbDataset newDataset = null;
            // A zipped dataset takes precedence over an inline one. It is gunzipped to a string,
            // re-encoded as UTF-8, parsed to DOM and unmarshalled into a dataset, reversing the
            // packing done by storeDatasetOfEventProducer.
            if (parameters.isSetZip()) {
                String buffer = GZipUtil.unzip(parameters.getZip().getInputStream().readAllBytes());
                Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes("UTF-8")));
                newDataset = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbDataset.class);
            } else {
                newDataset = parameters.getDataset();
            }
            // As in start, a missing simulation block is created locked, so adding a dataset
            // leaves the agent locked until setLocked is called.
            if (!producerAgent.getAgentHandler().isSetSimulation()) {
                producerAgent.getAgentHandler().setSimulation(new GJaxbAgentHandler.Simulation());
                producerAgent.getAgentHandler().getSimulation().setLocked(true);
                producerAgent.getAgentHandler().getSimulation().getDatasetHandler().clear();
            }
            // The agent builds and holds the new handler; the response gets a light copy of it.
            GJaxbDatasetHandler newDatasetHandler = producerAgent.addDataset(newDataset);
            response.setDatasetHandler(this.lightCopyOfDataSetHandler(newDatasetHandler));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbRemoveDatasetOnProducerAgentResponse removeDatasetOnProducerAgent(GJaxbRemoveDatasetOnProducerAgent parameters)
            throws FaultMessage {
        GJaxbRemoveDatasetOnProducerAgentResponse response = new GJaxbRemoveDatasetOnProducerAgentResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            // Removal is by the dataset inside the request's handler, and the agent decides which
            // of its datasets that matches.
            producerAgent.removeDataset(parameters.getDatasetHandler().getDataset());
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbUpdateDatasetConfigurationResponse updateDatasetConfiguration(GJaxbUpdateDatasetConfiguration parameters)
            throws FaultMessage {
        GJaxbUpdateDatasetConfigurationResponse response = new GJaxbUpdateDatasetConfigurationResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            // The agent applies the request's dataset configuration and returns the resulting
            // handler, which goes back as a light copy.
            GJaxbDatasetHandler newDatasetHandler = producerAgent
                    .updateDatasetConfiguration(parameters.getDatasetHandler().getDataset());
            response.setDatasetHandler(this.lightCopyOfDataSetHandler(newDatasetHandler));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbFindAgentHandlerByInternalUrlResponse findAgentHandlerByInternalUrl(GJaxbFindAgentHandlerByInternalUrl parameters)
            throws FaultMessage {
        GJaxbFindAgentHandlerByInternalUrlResponse response = new GJaxbFindAgentHandlerByInternalUrlResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            // No match yields a response without a handler rather than a fault; matching uses the
            // same path-suffix lookup as start.
            if (producerAgent != null) {
                response.setAgentHandler(lightCopyOfAgentHandler(producerAgent.getAgentHandler()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStoreDatasetOfEventProducerResponse storeDatasetOfEventProducer(GJaxbStoreDatasetOfEventProducer parameters)
            throws FaultMessage {
        GJaxbStoreDatasetOfEventProducerResponse response = new GJaxbStoreDatasetOfEventProducerResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());

            // The result names the data source by id and model name and holds one zipped entry per
            // dataset handler.
            GJaxbRealDatasource realDs = new GJaxbRealDatasource();
            realDs.setDataSource(new GJaxbRealDatasource.DataSource());
            realDs.getDataSource().setId(producerAgent.getDataSource().getId());
            realDs.getDataSource().setName(GenericModelHelper.getName(producerAgent.getDataSource()));

            // An agent without a simulation block iterates an empty list, so its result has no
            // dataset entries.
            for (GJaxbDatasetHandler datasetHandler : producerAgent.getAgentHandler().isSetSimulation()
                    ? producerAgent.getAgentHandler().getSimulation().getDatasetHandler()
                    : new ArrayList<GJaxbDatasetHandler>()) {
                Document xml = XMLJAXBContext.getInstance().marshallAnyElement(datasetHandler.getDataset());
                GJaxbDatasetInfo di = new GJaxbDatasetInfo();
                di.setName(datasetHandler.getName());
                // Each dataset is marshalled, printed compactly, passed through XMLNSCleaner and
                // gzipped, then attached as an application/gzip data handler under the handler's
                // name.
                String xmlString = XMLNSCleaner.clean(XMLCompactPrinter.print(xml));

                byte[] gzipCompressed = GZipUtil.zip(xmlString);
                di.setZip(new DataHandler(new ByteArrayDataSource(gzipCompressed, "application/gzip")));

                realDs.getDatasetInfo().add(di);
            }
            response.setRealDatasource(realDs);
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStoreAllDatasetsOfAllEventProducersResponse storeAllDatasetsOfAllEventProducers(
            GJaxbStoreAllDatasetsOfAllEventProducers parameters) throws FaultMessage {
        GJaxbStoreAllDatasetsOfAllEventProducersResponse response = new GJaxbStoreAllDatasetsOfAllEventProducersResponse();
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            if (providerAgentsMap.get(key) != null) {
                for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                        .iterator(); iterator.hasNext();) {
                    Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                    // Builds one store request per agent, with the agent's address as the URL; the
                    // path-suffix lookup inside that request matches the same address, since an
                    // address ends with its own path. A failure for any agent aborts the whole
                    // call.
                    GJaxbStoreDatasetOfEventProducer req = new GJaxbStoreDatasetOfEventProducer();
                    req.setUrl(entry.getValue().getAddress());
                    req.setCollaborationName(parameters.getCollaborationName());
                    req.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
                    GJaxbStoreDatasetOfEventProducerResponse resp = this.storeDatasetOfEventProducer(req);
                    response.getRealDatasource().add(resp.getRealDatasource());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStopAllEventProducerAgentResponse stopAllEventProducerAgent(GJaxbStopAllEventProducerAgent parameters)
            throws FaultMessage {
        GJaxbStopAllEventProducerAgentResponse response = new GJaxbStopAllEventProducerAgentResponse();
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            if (providerAgentsMap.get(key) != null) {
                // Iterates over a snapshot of the agents, so changes to the live map during the
                // loop do not affect it.
                List<AbstractEventProducerAgent> producerAgents = new ArrayList<AbstractEventProducerAgent>(
                        providerAgentsMap.get(key).values());
                for (AbstractEventProducerAgent producerAgent : producerAgents) {
                    // Only agents whose status is STARTED are stopped. The internal URL is the
                    // lookup key in stopEventProducerAgent, so it must equal the agent's map key.
                    if (producerAgent.getAgentHandler() != null
                            && producerAgent.getAgentHandler().getStatus().equals(GJaxbStatusType.STARTED)) {
                        GJaxbStopEventProducerAgent stopReq = new GJaxbStopEventProducerAgent();
                        stopReq.setUrl(producerAgent.getAgentHandler().getInternalUrl());
                        stopReq.setMode(parameters.getMode());
                        stopReq.setCollaborationName(parameters.getCollaborationName());
                        stopReq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
                        stopReq.setDeleteAllDataHandlers(parameters.isDeleteAllDataHandlers());
                        GJaxbStopEventProducerAgentResponse stopResp = this.stopEventProducerAgent(stopReq);
                        // The response collects the light copy returned by each stop, in iteration
                        // order.
                        response.getAgentHandler().add(stopResp.getAgentHandler());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbGetEventProducerAgentResponse getEventProducerAgent(GJaxbGetEventProducerAgent parameters)
            throws FaultMessage {
        GJaxbGetEventProducerAgentResponse res = new GJaxbGetEventProducerAgentResponse();
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();

        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                AbstractEventProducerAgent agent = entry.getValue();
                String id = agent.getDataSource().getId();

                // Ids are compared ignoring case, and the first match ends the search; no match
                // leaves the response without a handler.
                if (id.toLowerCase().equals(parameters.getId().toLowerCase())) {
                    res.setAgentHandler(this.lightCopyOfAgentHandler(entry.getValue().getAgentHandler()));
                    break;
                }

            }
        }
        return res;
    }

    @Override
    public GJaxbGetXMLDataOfDatasetResponse getXMLDataOfDataset(GJaxbGetXMLDataOfDataset parameters) throws FaultMessage {
        GJaxbGetXMLDataOfDatasetResponse response = new GJaxbGetXMLDataOfDatasetResponse();
        try {
            AbstractEventProducerAgent producerAgent = findProviderUsingQueryPathInUrl(parameters.getUrl(),
                    parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            GJaxbDatasetHandler datasetHandler = producerAgent.findDatasetHandlerByName(parameters.getDatasetHandler().getName());
            response.setXmlData(new GJaxbGetXMLDataOfDatasetResponse.XmlData());
            // The dataset's events come from the agent's datasets map, keyed first by the
            // handler's subscribed topic and then by handler name; each event element is returned
            // as a compact XML string, in list order.
            List<Element> xmlElmts = producerAgent.getDatasetsMap().get(datasetHandler.getTopicToSubscribe())
                    .get(datasetHandler.getName());
            for (Element event : xmlElmts) {
                response.getXmlData().getAnyXMLEvent().add(XMLCompactPrinter.print(event));
            }
            response.setDatasetHandler(this.lightCopyOfDataSetHandler(datasetHandler));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbBackupTimeSeriesDBResponse backupTimeSeriesDB(GJaxbBackupTimeSeriesDB parameters) throws FaultMessage {
        GJaxbBackupTimeSeriesDBResponse res = new GJaxbBackupTimeSeriesDBResponse();
        try {
            // Without a time-series server, the response has no zip and no error is raised.
            if (this.eventProducerAgentWebService.getInfluxdbServer() != null) {
                File zip = this.eventProducerAgentWebService.getInfluxdbServer().backup();
                // The backup file is attached by its file URL rather than read into memory here.
                DataHandler dh = new DataHandler(zip.toURI().toURL());
                res.setZip(dh);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    @Override
    public GJaxbRestoreTimeSeriesDBResponse restoreTimeSeriesDB(GJaxbRestoreTimeSeriesDB parameters) throws FaultMessage {
        GJaxbRestoreTimeSeriesDBResponse res = new GJaxbRestoreTimeSeriesDBResponse();
        try {
            if (this.eventProducerAgentWebService.getInfluxdbServer() != null) {
                // The uploaded zip stream is handed straight to the server's restore; without a
                // server the request is ignored and an empty response is returned.
                this.eventProducerAgentWebService.getInfluxdbServer().restore(parameters.getZip().getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    @Override
    public GJaxbSetStoreMediaOnEventProducerAgentResponse setStoreMediaOnEventProducerAgent(
            GJaxbSetStoreMediaOnEventProducerAgent parameters) throws FaultMessage {
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();

        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                AbstractEventProducerAgent agent = entry.getValue();

                String id = agent.getDataSource().getId();

                if (id.toLowerCase().equals(parameters.getId().toLowerCase())) {
                    // Sets the flag on the agent's own handler, not a copy, for the first agent
                    // whose id matches ignoring case; an unknown id or space changes nothing and
                    // still returns an empty response.
                    agent.getAgentHandler().setStorageExternalMedia(parameters.isStoreMedia());
                    break;
                }

            }
        }

        return new GJaxbSetStoreMediaOnEventProducerAgentResponse();
    }

    @Override
    public GJaxbGetEventProducerAgentByTopicResponse getEventProducerAgentByTopic(GJaxbGetEventProducerAgentByTopic parameters)
            throws FaultMessage {
        GJaxbGetEventProducerAgentByTopicResponse res = new GJaxbGetEventProducerAgentByTopicResponse();
        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();

        if (providerAgentsMap.get(key) != null) {
            for (Iterator<Map.Entry<String, AbstractEventProducerAgent>> iterator = providerAgentsMap.get(key).entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, AbstractEventProducerAgent> entry = iterator.next();
                AbstractEventProducerAgent agent = entry.getValue();

                // QName equality compares namespace and local part. Topics are keys of one map, so
                // each agent matches at most once and is added at most once.
                for (QName t : agent.getMessageTypesByTopics().keySet()) {
                    if (t.equals(parameters.getTopic())) {
                        res.getAgentHandler().add(this.lightCopyOfAgentHandler(entry.getValue().getAgentHandler()));
                    }
                }
            }
        }
        return res;
    }

    // The continuous signals of the gind contract are the sensor manager's (335); the producer agents have none.

    @Override
    public GJaxbStartContinuousSignalOnJSONConnectorResponse startContinuousSignalOnJSONConnector(
            GJaxbStartContinuousSignalOnJSONConnector parameters) throws FaultMessage {
        // Always fails with a FaultMessage that has this fixed text and no cause; the three
        // methods below do the same and touch no state.
        throw new FaultMessage("Continuous signals are not handled by the producer agents", null);
    }

    @Override
    public GJaxbPauseContinuousSignalOnJSONConnectorResponse pauseContinuousSignalOnJSONConnector(
            GJaxbPauseContinuousSignalOnJSONConnector parameters) throws FaultMessage {
        throw new FaultMessage("Continuous signals are not handled by the producer agents", null);
    }

    @Override
    public GJaxbUpdateContinuousSignalOnJSONConnectorResponse updateContinuousSignalOnJSONConnector(
            GJaxbUpdateContinuousSignalOnJSONConnector parameters) throws FaultMessage {
        throw new FaultMessage("Continuous signals are not handled by the producer agents", null);
    }

    @Override
    public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse continuousSignalIsStartedOnJSONConnector(
            GJaxbContinuousSignalIsStartedOnJSONConnector parameters) throws FaultMessage {
        throw new FaultMessage("Continuous signals are not handled by the producer agents", null);
    }
}
