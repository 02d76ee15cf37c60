/*
 * Declares the SOAP contract of the event producer agent manager as a JAX-WS service endpoint
 * interface; implementations and generated client proxies both bind to it. Each operation takes
 * exactly one request object and returns exactly one response object, both JAXB types from the
 * data package. Those objects travel as whole SOAP body elements in the data namespace. Every
 * failure is reported through the checked FaultMessage, so callers must handle it on each call.
 * The interface keeps no state and sets no call order of its own; any order between operations
 * comes from the implementation.
 */
package fr.belmerix.gind.event.event_producer_agent;

import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddBreakpoints;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddBreakpointsResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddDatasetOnProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbAddDatasetOnProducerAgentResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbBackupTimeSeriesDB;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbBackupTimeSeriesDBResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbContinuousSignalIsStartedOnJSONConnector;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbContinuousSignalIsStartedOnJSONConnectorResponse;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgent;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbCreateEventProducerAgentResponse;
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

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The service namespace here has no trailing "data" segment, while every request and response
 * element below uses the ".../data" namespace. Keep the two distinct, because the SOAPAction URIs
 * are built from the first and the body element names from the second. The BARE parameter style
 * means the JAXB object itself is the body child, with no extra wrapper element around it.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/", name = "event-producer-agent-manager")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
        // JAXB builds its context only from the types reachable from these factories and the
        // method signatures. Any type that can appear inside a request or response, such as model,
        // dataset or JSON connector content, must be registered through one of these ObjectFactory
        // classes or it will fail to marshal. The unqualified ObjectFactory resolves to the one in
        // this interface's own package.
        fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
        fr.belmerix.gind.event.event_producer_agent.data.ObjectFactory.class,
        fr.belmerix.gind.dataset.ObjectFactory.class,
        fr.belmerix.gind.json_connector.ObjectFactory.class,
        fr.belmerix.gind.modeler.metamodel.ObjectFactory.class,
        ObjectFactory.class
})
public interface EventProducerAgentManager {

    // Shows the pattern every operation below repeats: the operation name, the SOAPAction (service
    // namespace plus operation name), a request element with the same name and a response element
    // named with the suffix "Response". Both elements sit in the data namespace and both parts are
    // named "parameters". Renaming any of these strings changes the wire contract for existing
    // clients.
    @WebMethod(operationName = "createEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/createEventProducerAgent")
    @WebResult(name = "createEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbCreateEventProducerAgentResponse createEventProducerAgent(
            @WebParam(partName = "parameters", name = "createEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbCreateEventProducerAgent parameters
    ) throws FaultMessage;

    // In bare document style the runtime can pick this method from the body element's qualified
    // name, here deleteEventProducerAgent in the data namespace. That element name must therefore
    // stay unique across the interface, or two operations would become ambiguous.
    @WebMethod(operationName = "deleteEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/deleteEventProducerAgent")
    @WebResult(name = "deleteEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbDeleteEventProducerAgentResponse deleteEventProducerAgent(
            @WebParam(partName = "parameters", name = "deleteEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbDeleteEventProducerAgent parameters
    ) throws FaultMessage;

    // The request type must marshal to the element named in @WebParam. If the JAXB root name of
    // GJaxbUpdateConfigOfEventProducerAgent and this annotation drift apart, dispatch to this
    // method fails even though the Java code still compiles.
    @WebMethod(operationName = "updateConfigOfEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/updateConfigOfEventProducerAgent")
    @WebResult(name = "updateConfigOfEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbUpdateConfigOfEventProducerAgentResponse updateConfigOfEventProducerAgent(
            @WebParam(partName = "parameters", name = "updateConfigOfEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbUpdateConfigOfEventProducerAgent parameters
    ) throws FaultMessage;

    // One of three per-agent operations (play, pause, stop on a topic) that each have an
    // "AllEventProducerAgents" counterpart below. Every one of the six has its own request and
    // response types, so a field added to one type does not appear in the others.
    @WebMethod(operationName = "playDataSetOnTopicOfEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/playDataSetOnTopicOfEventProducerAgent")
    @WebResult(name = "playDataSetOnTopicOfEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbPlayDataSetOnTopicOfEventProducerAgentResponse playDataSetOnTopicOfEventProducerAgent(
            @WebParam(partName = "parameters", name = "playDataSetOnTopicOfEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbPlayDataSetOnTopicOfEventProducerAgent parameters
    ) throws FaultMessage;

    // Same wiring as the play operation above, with its own action URI, so a client that reuses
    // the play action for a pause request sends a mismatched SOAPAction header.
    @WebMethod(operationName = "pauseDataSetOnTopicOfEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/pauseDataSetOnTopicOfEventProducerAgent")
    @WebResult(name = "pauseDataSetOnTopicOfEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbPauseDataSetOnTopicOfEventProducerAgentResponse pauseDataSetOnTopicOfEventProducerAgent(
            @WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbPauseDataSetOnTopicOfEventProducerAgent parameters
    ) throws FaultMessage;

    // The "All" variant is a separate operation with its own request element. A caller wanting the
    // broad effect must send this element and not the per-agent one with a field left empty, since
    // the contract defines no such shortcut.
    @WebMethod(operationName = "playDataSetOnTopicOfAllEventProducerAgents", action = "http://www.gind.belmerix.fr/event/event_producer_agent/playDataSetOnTopicOfAllEventProducerAgents")
    @WebResult(name = "playDataSetOnTopicOfAllEventProducerAgentsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbPlayDataSetOnTopicOfAllEventProducerAgentsResponse playDataSetOnTopicOfAllEventProducerAgents(
            @WebParam(partName = "parameters", name = "playDataSetOnTopicOfAllEventProducerAgents", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbPlayDataSetOnTopicOfAllEventProducerAgents parameters
    ) throws FaultMessage;

    // Declared with the same bare-style mapping as its stop counterpart below. Errors come back as
    // FaultMessage and not as a null response, so a client should catch the fault instead of
    // testing the returned object.
    @WebMethod(operationName = "startEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/startEventProducerAgent")
    @WebResult(name = "startEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStartEventProducerAgentResponse startEventProducerAgent(
            @WebParam(partName = "parameters", name = "startEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStartEventProducerAgent parameters
    ) throws FaultMessage;

    // Pairs by name with startEventProducerAgent. Each has its own request and response types,
    // which keeps the two messages independent on the wire.
    @WebMethod(operationName = "stopEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/stopEventProducerAgent")
    @WebResult(name = "stopEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStopEventProducerAgentResponse stopEventProducerAgent(
            @WebParam(partName = "parameters", name = "stopEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStopEventProducerAgent parameters
    ) throws FaultMessage;

    // The only operation whose name does not mention an agent, dataset or connector. It still
    // follows the same request and response naming rule, so the reply element is
    // getInformationsResponse in the data namespace.
    @WebMethod(operationName = "getInformations", action = "http://www.gind.belmerix.fr/event/event_producer_agent/getInformations")
    @WebResult(name = "getInformationsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbGetInformationsResponse getInformations(
            @WebParam(partName = "parameters", name = "getInformations", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbGetInformations parameters
    ) throws FaultMessage;

    // Per-agent stop for a dataset on a topic; the all-agents form is
    // stopDataSetOnTopicOfAllEventProducerAgents further down. Both declare FaultMessage, the only
    // checked exception any operation here throws.
    @WebMethod(operationName = "stopDataSetOnTopicOfEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/stopDataSetOnTopicOfEventProducerAgent")
    @WebResult(name = "stopDataSetOnTopicOfEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStopDataSetOnTopicOfEventProducerAgentResponse stopDataSetOnTopicOfEventProducerAgent(
            @WebParam(partName = "parameters", name = "stopDataSetOnTopicOfEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStopDataSetOnTopicOfEventProducerAgent parameters
    ) throws FaultMessage;

    // Completes the all-agents pause entry of the play, pause and stop set. Its action URI and
    // element names differ from the per-agent pause only by "AllEventProducerAgents" in place of
    // "EventProducerAgent".
    @WebMethod(operationName = "pauseDataSetOnTopicOfAllEventProducerAgents", action = "http://www.gind.belmerix.fr/event/event_producer_agent/pauseDataSetOnTopicOfAllEventProducerAgents")
    @WebResult(name = "pauseDataSetOnTopicOfAllEventProducerAgentsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbPauseDataSetOnTopicOfAllEventProducerAgentsResponse pauseDataSetOnTopicOfAllEventProducerAgents(
            @WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfAllEventProducerAgents", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbPauseDataSetOnTopicOfAllEventProducerAgents parameters
    ) throws FaultMessage;

    // The last of the six play, pause and stop operations. Keeping its element name exact matters
    // because bare dispatch routes on that name alone.
    @WebMethod(operationName = "stopDataSetOnTopicOfAllEventProducerAgents", action = "http://www.gind.belmerix.fr/event/event_producer_agent/stopDataSetOnTopicOfAllEventProducerAgents")
    @WebResult(name = "stopDataSetOnTopicOfAllEventProducerAgentsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStopDataSetOnTopicOfAllEventProducerAgentsResponse stopDataSetOnTopicOfAllEventProducerAgents(
            @WebParam(partName = "parameters", name = "stopDataSetOnTopicOfAllEventProducerAgents", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStopDataSetOnTopicOfAllEventProducerAgents parameters
    ) throws FaultMessage;

    // Like every operation here, the whole request is one JAXB object, so any event content it
    // carries must be a type reachable from the ObjectFactory classes listed in @XmlSeeAlso.
    @WebMethod(operationName = "sendEventToProvider", action = "http://www.gind.belmerix.fr/event/event_producer_agent/sendEventToProvider")
    @WebResult(name = "sendEventToProviderResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbSendEventToProviderResponse sendEventToProvider(
            @WebParam(partName = "parameters", name = "sendEventToProvider", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbSendEventToProvider parameters
    ) throws FaultMessage;

    // Forms a pair with removeBreakpoints below. Their request types are separate, so a breakpoint
    // shape added to one must also be added to the other if both need it.
    @WebMethod(operationName = "addBreakpoints", action = "http://www.gind.belmerix.fr/event/event_producer_agent/addBreakpoints")
    @WebResult(name = "addBreakpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbAddBreakpointsResponse addBreakpoints(
            @WebParam(partName = "parameters", name = "addBreakpoints", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbAddBreakpoints parameters
    ) throws FaultMessage;

    // Mirrors addBreakpoints, with its own action URI and response element
    // removeBreakpointsResponse.
    @WebMethod(operationName = "removeBreakpoints", action = "http://www.gind.belmerix.fr/event/event_producer_agent/removeBreakpoints")
    @WebResult(name = "removeBreakpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbRemoveBreakpointsResponse removeBreakpoints(
            @WebParam(partName = "parameters", name = "removeBreakpoints", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbRemoveBreakpoints parameters
    ) throws FaultMessage;

    // Paired with removeDatasetOnProducerAgent below; note the name says "ProducerAgent", not
    // "EventProducerAgent". Element names must be spelled exactly as declared here, since bare
    // dispatch matches them verbatim.
    @WebMethod(operationName = "addDatasetOnProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/addDatasetOnProducerAgent")
    @WebResult(name = "addDatasetOnProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbAddDatasetOnProducerAgentResponse addDatasetOnProducerAgent(
            @WebParam(partName = "parameters", name = "addDatasetOnProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbAddDatasetOnProducerAgent parameters
    ) throws FaultMessage;

    // One of two lookup operations, the other being findAgentHandlerByInternalUrl. They differ
    // only in their request element, so a caller chooses the lookup key by choosing the operation.
    @WebMethod(operationName = "findAgentHandlerByProtocol", action = "http://www.gind.belmerix.fr/event/event_producer_agent/findAgentHandlerByProtocol")
    @WebResult(name = "findAgentHandlerByProtocolResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbFindAgentHandlerByProtocolResponse findAgentHandlerByProtocol(
            @WebParam(partName = "parameters", name = "findAgentHandlerByProtocol", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbFindAgentHandlerByProtocol parameters
    ) throws FaultMessage;

    // A single short operation name, setLocked, still maps to a request element in the data
    // namespace, so its qualified name is distinct from any element of the same local name
    // elsewhere.
    @WebMethod(operationName = "setLocked", action = "http://www.gind.belmerix.fr/event/event_producer_agent/setLocked")
    @WebResult(name = "setLockedResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbSetLockedResponse setLocked(
            @WebParam(partName = "parameters", name = "setLocked", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbSetLocked parameters
    ) throws FaultMessage;

    // Counterpart of addDatasetOnProducerAgent, with the same naming rule: request element
    // removeDatasetOnProducerAgent and response element removeDatasetOnProducerAgentResponse.
    @WebMethod(operationName = "removeDatasetOnProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/removeDatasetOnProducerAgent")
    @WebResult(name = "removeDatasetOnProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbRemoveDatasetOnProducerAgentResponse removeDatasetOnProducerAgent(
            @WebParam(partName = "parameters", name = "removeDatasetOnProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbRemoveDatasetOnProducerAgent parameters
    ) throws FaultMessage;

    // Bare style puts the request object directly in the SOAP body, so any dataset structure
    // inside GJaxbUpdateDatasetConfiguration relies on the dataset ObjectFactory registered above
    // to marshal.
    @WebMethod(operationName = "updateDatasetConfiguration", action = "http://www.gind.belmerix.fr/event/event_producer_agent/updateDatasetConfiguration")
    @WebResult(name = "updateDatasetConfigurationResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbUpdateDatasetConfigurationResponse updateDatasetConfiguration(
            @WebParam(partName = "parameters", name = "updateDatasetConfiguration", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbUpdateDatasetConfiguration parameters
    ) throws FaultMessage;

    // The result reaches the client as the JAXB response object getXMLDataOfDatasetResponse and
    // not as a raw string return value, because the @WebResult element wraps whatever the response
    // type holds.
    @WebMethod(operationName = "getXMLDataOfDataset", action = "http://www.gind.belmerix.fr/event/event_producer_agent/getXMLDataOfDataset")
    @WebResult(name = "getXMLDataOfDatasetResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbGetXMLDataOfDatasetResponse getXMLDataOfDataset(
            @WebParam(partName = "parameters", name = "getXMLDataOfDataset", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbGetXMLDataOfDataset parameters
    ) throws FaultMessage;

    // Second lookup operation, alongside findAgentHandlerByProtocol. Both return their own
    // response types, so a client cannot reuse one response class to read the other's reply.
    @WebMethod(operationName = "findAgentHandlerByInternalUrl", action = "http://www.gind.belmerix.fr/event/event_producer_agent/findAgentHandlerByInternalUrl")
    @WebResult(name = "findAgentHandlerByInternalUrlResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbFindAgentHandlerByInternalUrlResponse findAgentHandlerByInternalUrl(
            @WebParam(partName = "parameters", name = "findAgentHandlerByInternalUrl", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbFindAgentHandlerByInternalUrl parameters
    ) throws FaultMessage;

    // Single-dataset form; storeAllDatasetsOfAllEventProducers below is the broad form, with its
    // own request element.
    @WebMethod(operationName = "storeDatasetOfEventProducer", action = "http://www.gind.belmerix.fr/event/event_producer_agent/storeDatasetOfEventProducer")
    @WebResult(name = "storeDatasetOfEventProducerResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStoreDatasetOfEventProducerResponse storeDatasetOfEventProducer(
            @WebParam(partName = "parameters", name = "storeDatasetOfEventProducer", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStoreDatasetOfEventProducer parameters
    ) throws FaultMessage;

    // The broad store operation still takes a request object, even if it carries no fields,
    // because in bare style every operation needs one body element to be dispatched.
    @WebMethod(operationName = "storeAllDatasetsOfAllEventProducers", action = "http://www.gind.belmerix.fr/event/event_producer_agent/storeAllDatasetsOfAllEventProducers")
    @WebResult(name = "storeAllDatasetsOfAllEventProducersResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStoreAllDatasetsOfAllEventProducersResponse storeAllDatasetsOfAllEventProducers(
            @WebParam(partName = "parameters", name = "storeAllDatasetsOfAllEventProducers", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStoreAllDatasetsOfAllEventProducers parameters
    ) throws FaultMessage;

    // The name has singular "Agent" after "stopAll". The operation name, action URI and both
    // element names use that exact spelling, so a client must not pluralize it.
    @WebMethod(operationName = "stopAllEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/stopAllEventProducerAgent")
    @WebResult(name = "stopAllEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStopAllEventProducerAgentResponse stopAllEventProducerAgent(
            @WebParam(partName = "parameters", name = "stopAllEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStopAllEventProducerAgent parameters
    ) throws FaultMessage;

    // Retrieval by the request's own key; getEventProducerAgentByTopic further down is a separate
    // operation with a different request element.
    @WebMethod(operationName = "getEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/getEventProducerAgent")
    @WebResult(name = "getEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbGetEventProducerAgentResponse getEventProducerAgent(
            @WebParam(partName = "parameters", name = "getEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbGetEventProducerAgent parameters
    ) throws FaultMessage;

    // Paired with restoreTimeSeriesDB below. Each declares FaultMessage, so a failure in either
    // reaches the caller as a SOAP fault and not as a partial response.
    @WebMethod(operationName = "backupTimeSeriesDB", action = "http://www.gind.belmerix.fr/event/event_producer_agent/backupTimeSeriesDB")
    @WebResult(name = "backupTimeSeriesDBResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbBackupTimeSeriesDBResponse backupTimeSeriesDB(
            @WebParam(partName = "parameters", name = "backupTimeSeriesDB", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbBackupTimeSeriesDB parameters
    ) throws FaultMessage;

    // Mirror of backupTimeSeriesDB, with action ".../restoreTimeSeriesDB" and response element
    // restoreTimeSeriesDBResponse in the data namespace.
    @WebMethod(operationName = "restoreTimeSeriesDB", action = "http://www.gind.belmerix.fr/event/event_producer_agent/restoreTimeSeriesDB")
    @WebResult(name = "restoreTimeSeriesDBResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbRestoreTimeSeriesDBResponse restoreTimeSeriesDB(
            @WebParam(partName = "parameters", name = "restoreTimeSeriesDB", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbRestoreTimeSeriesDB parameters
    ) throws FaultMessage;

    // Follows the same single-request, single-response mapping; the setting travels inside
    // GJaxbSetStoreMediaOnEventProducerAgent and is not a separate Java parameter.
    @WebMethod(operationName = "setStoreMediaOnEventProducerAgent", action = "http://www.gind.belmerix.fr/event/event_producer_agent/setStoreMediaOnEventProducerAgent")
    @WebResult(name = "setStoreMediaOnEventProducerAgentResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbSetStoreMediaOnEventProducerAgentResponse setStoreMediaOnEventProducerAgent(
            @WebParam(partName = "parameters", name = "setStoreMediaOnEventProducerAgent", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbSetStoreMediaOnEventProducerAgent parameters
    ) throws FaultMessage;

    // Alternative retrieval keyed by the request element getEventProducerAgentByTopic. It is
    // distinct on the wire from getEventProducerAgent, so both can coexist under bare dispatch.
    @WebMethod(operationName = "getEventProducerAgentByTopic", action = "http://www.gind.belmerix.fr/event/event_producer_agent/getEventProducerAgentByTopic")
    @WebResult(name = "getEventProducerAgentByTopicResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbGetEventProducerAgentByTopicResponse getEventProducerAgentByTopic(
            @WebParam(partName = "parameters", name = "getEventProducerAgentByTopic", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbGetEventProducerAgentByTopic parameters
    ) throws FaultMessage;

    // First of four operations whose names end in "ContinuousSignalOnJSONConnector" (start, pause,
    // update, and the "IsStarted" query). The JSON connector ObjectFactory in @XmlSeeAlso brings
    // connector types into the JAXB context used by these messages.
    @WebMethod(operationName = "startContinuousSignalOnJSONConnector", action = "http://www.gind.belmerix.fr/event/event_producer_agent/startContinuousSignalOnJSONConnector")
    @WebResult(name = "startContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbStartContinuousSignalOnJSONConnectorResponse startContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "startContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbStartContinuousSignalOnJSONConnector parameters
    ) throws FaultMessage;

    // Pause entry of the continuous-signal group. Like its siblings it has its own action URI and
    // element pair, so the four messages cannot be confused at dispatch.
    @WebMethod(operationName = "pauseContinuousSignalOnJSONConnector", action = "http://www.gind.belmerix.fr/event/event_producer_agent/pauseContinuousSignalOnJSONConnector")
    @WebResult(name = "pauseContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbPauseContinuousSignalOnJSONConnectorResponse pauseContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "pauseContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbPauseContinuousSignalOnJSONConnector parameters
    ) throws FaultMessage;

    // Update entry of the continuous-signal group, declared with the same annotations pattern and
    // FaultMessage as the start and pause entries above.
    @WebMethod(operationName = "updateContinuousSignalOnJSONConnector", action = "http://www.gind.belmerix.fr/event/event_producer_agent/updateContinuousSignalOnJSONConnector")
    @WebResult(name = "updateContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbUpdateContinuousSignalOnJSONConnectorResponse updateContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "updateContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbUpdateContinuousSignalOnJSONConnector parameters
    ) throws FaultMessage;

    // Query entry of the continuous-signal group; its answer comes back inside
    // continuousSignalIsStartedOnJSONConnectorResponse, not as a Java boolean, because every
    // result here is a JAXB response element.
    @WebMethod(operationName = "continuousSignalIsStartedOnJSONConnector", action = "http://www.gind.belmerix.fr/event/event_producer_agent/continuousSignalIsStartedOnJSONConnector")
    @WebResult(name = "continuousSignalIsStartedOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", partName = "parameters")
    public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse continuousSignalIsStartedOnJSONConnector(
            @WebParam(partName = "parameters", name = "continuousSignalIsStartedOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data")
                    GJaxbContinuousSignalIsStartedOnJSONConnector parameters
    ) throws FaultMessage;
}
