/*
 * Registers the producer-agent data types with JAXB and offers one create method for each type,
 * and each method returns a new instance built with that type's no-argument constructor. Most
 * types come in pairs: an element X and a matching element XResponse. Other types, such as
 * GJaxbAgentHandler, GJaxbDatasetHandler and GJaxbRealDatasource, are carried inside those pairs.
 * JAXB looks this class up when a context is built from the package, and the XmlRegistry
 * annotation marks it as the registry.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the producer-agent manager's requests, answers and data.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * JAXB creates the registry reflectively, so this public no-argument constructor has to
     * remain.
     */
    public ObjectFactory() {
    }

    /**
     * Every create method here is a bare new call with no arguments, so each call gives a distinct
     * object in whatever state its no-argument constructor leaves. For the data classes defined in
     * this package, that state has all fields null.
     */
    public GJaxbAddBreakpoints createGJaxbAddBreakpoints() {
        return new GJaxbAddBreakpoints();
    }

    /**
     * The types are listed alphabetically, with each name followed by its Response counterpart.
     */
    public GJaxbAddBreakpointsResponse createGJaxbAddBreakpointsResponse() {
        return new GJaxbAddBreakpointsResponse();
    }

    public GJaxbAddDatasetOnProducerAgent createGJaxbAddDatasetOnProducerAgent() {
        return new GJaxbAddDatasetOnProducerAgent();
    }

    public GJaxbAddDatasetOnProducerAgentResponse createGJaxbAddDatasetOnProducerAgentResponse() {
        return new GJaxbAddDatasetOnProducerAgentResponse();
    }

    /**
     * GJaxbUpdateConfigOfEventProducerAgentResponse carries one of these as its agentHandler.
     */
    public GJaxbAgentHandler createGJaxbAgentHandler() {
        return new GJaxbAgentHandler();
    }

    public GJaxbBackupTimeSeriesDB createGJaxbBackupTimeSeriesDB() {
        return new GJaxbBackupTimeSeriesDB();
    }

    public GJaxbBackupTimeSeriesDBResponse createGJaxbBackupTimeSeriesDBResponse() {
        return new GJaxbBackupTimeSeriesDBResponse();
    }

    public GJaxbChartConfig createGJaxbChartConfig() {
        return new GJaxbChartConfig();
    }

    public GJaxbContinuousSignalIsStartedOnJSONConnector createGJaxbContinuousSignalIsStartedOnJSONConnector() {
        return new GJaxbContinuousSignalIsStartedOnJSONConnector();
    }

    public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse createGJaxbContinuousSignalIsStartedOnJSONConnectorResponse() {
        return new GJaxbContinuousSignalIsStartedOnJSONConnectorResponse();
    }

    public GJaxbCreateEventProducerAgent createGJaxbCreateEventProducerAgent() {
        return new GJaxbCreateEventProducerAgent();
    }

    public GJaxbCreateEventProducerAgentResponse createGJaxbCreateEventProducerAgentResponse() {
        return new GJaxbCreateEventProducerAgentResponse();
    }

    /**
     * GJaxbDatasetHandler appears in both the updateDatasetConfiguration request and its response.
     */
    public GJaxbDatasetHandler createGJaxbDatasetHandler() {
        return new GJaxbDatasetHandler();
    }

    public GJaxbDatasetInfo createGJaxbDatasetInfo() {
        return new GJaxbDatasetInfo();
    }

    public GJaxbDeleteEventProducerAgent createGJaxbDeleteEventProducerAgent() {
        return new GJaxbDeleteEventProducerAgent();
    }

    public GJaxbDeleteEventProducerAgentResponse createGJaxbDeleteEventProducerAgentResponse() {
        return new GJaxbDeleteEventProducerAgentResponse();
    }

    public GJaxbFindAgentHandlerByInternalUrl createGJaxbFindAgentHandlerByInternalUrl() {
        return new GJaxbFindAgentHandlerByInternalUrl();
    }

    public GJaxbFindAgentHandlerByInternalUrlResponse createGJaxbFindAgentHandlerByInternalUrlResponse() {
        return new GJaxbFindAgentHandlerByInternalUrlResponse();
    }

    public GJaxbFindAgentHandlerByProtocol createGJaxbFindAgentHandlerByProtocol() {
        return new GJaxbFindAgentHandlerByProtocol();
    }

    public GJaxbFindAgentHandlerByProtocolResponse createGJaxbFindAgentHandlerByProtocolResponse() {
        return new GJaxbFindAgentHandlerByProtocolResponse();
    }

    public GJaxbGetEventProducerAgent createGJaxbGetEventProducerAgent() {
        return new GJaxbGetEventProducerAgent();
    }

    public GJaxbGetEventProducerAgentByTopic createGJaxbGetEventProducerAgentByTopic() {
        return new GJaxbGetEventProducerAgentByTopic();
    }

    public GJaxbGetEventProducerAgentByTopicResponse createGJaxbGetEventProducerAgentByTopicResponse() {
        return new GJaxbGetEventProducerAgentByTopicResponse();
    }

    public GJaxbGetEventProducerAgentResponse createGJaxbGetEventProducerAgentResponse() {
        return new GJaxbGetEventProducerAgentResponse();
    }

    public GJaxbGetInformations createGJaxbGetInformations() {
        return new GJaxbGetInformations();
    }

    public GJaxbGetInformationsResponse createGJaxbGetInformationsResponse() {
        return new GJaxbGetInformationsResponse();
    }

    public GJaxbGetXMLDataOfDataset createGJaxbGetXMLDataOfDataset() {
        return new GJaxbGetXMLDataOfDataset();
    }

    public GJaxbGetXMLDataOfDatasetResponse createGJaxbGetXMLDataOfDatasetResponse() {
        return new GJaxbGetXMLDataOfDatasetResponse();
    }

    public GJaxbPauseContinuousSignalOnJSONConnector createGJaxbPauseContinuousSignalOnJSONConnector() {
        return new GJaxbPauseContinuousSignalOnJSONConnector();
    }

    public GJaxbPauseContinuousSignalOnJSONConnectorResponse createGJaxbPauseContinuousSignalOnJSONConnectorResponse() {
        return new GJaxbPauseContinuousSignalOnJSONConnectorResponse();
    }

    public GJaxbPauseDataSetOnTopicOfAllEventProducerAgents createGJaxbPauseDataSetOnTopicOfAllEventProducerAgents() {
        return new GJaxbPauseDataSetOnTopicOfAllEventProducerAgents();
    }

    public GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse createGJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse() {
        return new GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse();
    }

    public GJaxbPauseDataSetOnTopicOfEventProducerAgent createGJaxbPauseDataSetOnTopicOfEventProducerAgent() {
        return new GJaxbPauseDataSetOnTopicOfEventProducerAgent();
    }

    public GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse createGJaxbPauseDataSetOnTopicOfEventProducerAgentResponse() {
        return new GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse();
    }

    public GJaxbPlayDataSetOnTopicOfAllEventProducerAgents createGJaxbPlayDataSetOnTopicOfAllEventProducerAgents() {
        return new GJaxbPlayDataSetOnTopicOfAllEventProducerAgents();
    }

    public GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse createGJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse() {
        return new GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse();
    }

    public GJaxbPlayDataSetOnTopicOfEventProducerAgent createGJaxbPlayDataSetOnTopicOfEventProducerAgent() {
        return new GJaxbPlayDataSetOnTopicOfEventProducerAgent();
    }

    public GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse createGJaxbPlayDataSetOnTopicOfEventProducerAgentResponse() {
        return new GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse();
    }

    /**
     * This is the fourth child of the updateConfigOfEventProducerAgent request, after url,
     * collaborationName and knowledgeSpaceName.
     */
    public GJaxbProducerAgentUIConfiguration createGJaxbProducerAgentUIConfiguration() {
        return new GJaxbProducerAgentUIConfiguration();
    }

    /**
     * The storeDatasetOfEventProducer response carries one of these singly, and the
     * storeAllDatasetsOfAllEventProducers response carries them in a lazily created list.
     */
    public GJaxbRealDatasource createGJaxbRealDatasource() {
        return new GJaxbRealDatasource();
    }

    public GJaxbRemoveBreakpoints createGJaxbRemoveBreakpoints() {
        return new GJaxbRemoveBreakpoints();
    }

    public GJaxbRemoveBreakpointsResponse createGJaxbRemoveBreakpointsResponse() {
        return new GJaxbRemoveBreakpointsResponse();
    }

    public GJaxbRemoveDatasetOnProducerAgent createGJaxbRemoveDatasetOnProducerAgent() {
        return new GJaxbRemoveDatasetOnProducerAgent();
    }

    public GJaxbRemoveDatasetOnProducerAgentResponse createGJaxbRemoveDatasetOnProducerAgentResponse() {
        return new GJaxbRemoveDatasetOnProducerAgentResponse();
    }

    public GJaxbRestoreTimeSeriesDB createGJaxbRestoreTimeSeriesDB() {
        return new GJaxbRestoreTimeSeriesDB();
    }

    public GJaxbRestoreTimeSeriesDBResponse createGJaxbRestoreTimeSeriesDBResponse() {
        return new GJaxbRestoreTimeSeriesDBResponse();
    }

    public GJaxbSendEventToProvider createGJaxbSendEventToProvider() {
        return new GJaxbSendEventToProvider();
    }

    public GJaxbSendEventToProviderResponse createGJaxbSendEventToProviderResponse() {
        return new GJaxbSendEventToProviderResponse();
    }

    public GJaxbSetLocked createGJaxbSetLocked() {
        return new GJaxbSetLocked();
    }

    public GJaxbSetLockedResponse createGJaxbSetLockedResponse() {
        return new GJaxbSetLockedResponse();
    }

    public GJaxbSetStoreMediaOnEventProducerAgent createGJaxbSetStoreMediaOnEventProducerAgent() {
        return new GJaxbSetStoreMediaOnEventProducerAgent();
    }

    public GJaxbSetStoreMediaOnEventProducerAgentResponse createGJaxbSetStoreMediaOnEventProducerAgentResponse() {
        return new GJaxbSetStoreMediaOnEventProducerAgentResponse();
    }

    public GJaxbStartContinuousSignalOnJSONConnector createGJaxbStartContinuousSignalOnJSONConnector() {
        return new GJaxbStartContinuousSignalOnJSONConnector();
    }

    public GJaxbStartContinuousSignalOnJSONConnectorResponse createGJaxbStartContinuousSignalOnJSONConnectorResponse() {
        return new GJaxbStartContinuousSignalOnJSONConnectorResponse();
    }

    public GJaxbStartEventProducerAgent createGJaxbStartEventProducerAgent() {
        return new GJaxbStartEventProducerAgent();
    }

    public GJaxbStartEventProducerAgentResponse createGJaxbStartEventProducerAgentResponse() {
        return new GJaxbStartEventProducerAgentResponse();
    }

    public GJaxbStopAllEventProducerAgent createGJaxbStopAllEventProducerAgent() {
        return new GJaxbStopAllEventProducerAgent();
    }

    public GJaxbStopAllEventProducerAgentResponse createGJaxbStopAllEventProducerAgentResponse() {
        return new GJaxbStopAllEventProducerAgentResponse();
    }

    public GJaxbStopDataSetOnTopicOfAllEventProducerAgents createGJaxbStopDataSetOnTopicOfAllEventProducerAgents() {
        return new GJaxbStopDataSetOnTopicOfAllEventProducerAgents();
    }

    public GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse createGJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse() {
        return new GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse();
    }

    public GJaxbStopDataSetOnTopicOfEventProducerAgent createGJaxbStopDataSetOnTopicOfEventProducerAgent() {
        return new GJaxbStopDataSetOnTopicOfEventProducerAgent();
    }

    public GJaxbStopDataSetOnTopicOfEventProducerAgentResponse createGJaxbStopDataSetOnTopicOfEventProducerAgentResponse() {
        return new GJaxbStopDataSetOnTopicOfEventProducerAgentResponse();
    }

    public GJaxbStopEventProducerAgent createGJaxbStopEventProducerAgent() {
        return new GJaxbStopEventProducerAgent();
    }

    public GJaxbStopEventProducerAgentResponse createGJaxbStopEventProducerAgentResponse() {
        return new GJaxbStopEventProducerAgentResponse();
    }

    public GJaxbStorageConfiguration createGJaxbStorageConfiguration() {
        return new GJaxbStorageConfiguration();
    }

    /**
     * This request holds only collaborationName and knowledgeSpaceName, with no url, unlike the
     * single-producer store request.
     */
    public GJaxbStoreAllDatasetsOfAllEventProducers createGJaxbStoreAllDatasetsOfAllEventProducers() {
        return new GJaxbStoreAllDatasetsOfAllEventProducers();
    }

    /**
     * The returned object has no realDatasource list until getRealDatasource is first called,
     * which then allocates an empty one.
     */
    public GJaxbStoreAllDatasetsOfAllEventProducersResponse createGJaxbStoreAllDatasetsOfAllEventProducersResponse() {
        return new GJaxbStoreAllDatasetsOfAllEventProducersResponse();
    }

    /**
     * Returns a request whose url, collaborationName and knowledgeSpaceName are all null until
     * they are set.
     */
    public GJaxbStoreDatasetOfEventProducer createGJaxbStoreDatasetOfEventProducer() {
        return new GJaxbStoreDatasetOfEventProducer();
    }

    /**
     * Its isSetRealDatasource stays false until setRealDatasource receives a non-null value.
     */
    public GJaxbStoreDatasetOfEventProducerResponse createGJaxbStoreDatasetOfEventProducerResponse() {
        return new GJaxbStoreDatasetOfEventProducerResponse();
    }

    /**
     * All four fields start null, so marshalling the request unchanged writes none of its child
     * elements.
     */
    public GJaxbUpdateConfigOfEventProducerAgent createGJaxbUpdateConfigOfEventProducerAgent() {
        return new GJaxbUpdateConfigOfEventProducerAgent();
    }

    /**
     * The response has no agentHandler until setAgentHandler is called, so isSetAgentHandler
     * starts false.
     */
    public GJaxbUpdateConfigOfEventProducerAgentResponse createGJaxbUpdateConfigOfEventProducerAgentResponse() {
        return new GJaxbUpdateConfigOfEventProducerAgentResponse();
    }

    /**
     * Uses the same url, collaborationName and knowledgeSpaceName layout as the store-dataset
     * request, under its own root element name.
     */
    public GJaxbUpdateContinuousSignalOnJSONConnector createGJaxbUpdateContinuousSignalOnJSONConnector() {
        return new GJaxbUpdateContinuousSignalOnJSONConnector();
    }

    /**
     * The response type has no fields, so the new object needs no further setup before
     * marshalling.
     */
    public GJaxbUpdateContinuousSignalOnJSONConnectorResponse createGJaxbUpdateContinuousSignalOnJSONConnectorResponse() {
        return new GJaxbUpdateContinuousSignalOnJSONConnectorResponse();
    }

    /**
     * Starts with all four fields null and isSetDatasetHandler false.
     */
    public GJaxbUpdateDatasetConfiguration createGJaxbUpdateDatasetConfiguration() {
        return new GJaxbUpdateDatasetConfiguration();
    }

    /**
     * Starts with no datasetHandler, and isSetDatasetHandler stays false until one is set.
     */
    public GJaxbUpdateDatasetConfigurationResponse createGJaxbUpdateDatasetConfigurationResponse() {
        return new GJaxbUpdateDatasetConfigurationResponse();
    }
}
