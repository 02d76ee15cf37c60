/*
 * Declares the SOAP contract of the event-producer simulator as a JAX-WS service endpoint
 * interface, usable to build client proxies and to implement the server. It uses the BARE
 * parameter style across all thirteen operations. Each takes one request object whose root element
 * is the whole SOAP body and returns one response object the same way, so Java types, element
 * names and namespaces must agree with the service description. XmlSeeAlso adds the generic-model,
 * simulator-data and dataset factories to the JAXB context, which lets nodes and datasets nested
 * in requests bind to their classes. Every operation declares FaultMessage as its checked fault.
 */
package fr.weltavo.emac.event.event_producer_simulator;

import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDeleteEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDeleteEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbUpdateConfigOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbUpdateConfigOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPauseDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfAllEventProducers;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopDataSetOnTopicOfAllEventProducersResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformations;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformationsResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbSendEventToProvider;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbSendEventToProviderResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The event-producer simulator manager: creates producers (WS-N, Twitter, Maple, JSON connector) that
 * replay datasets as notifications, starts and stops them, and plays, pauses and stops their datasets.
 * Each operation takes one element of the .../data namespace and answers its "Response" element; the
 * action is the service namespace followed by the operation name.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/", name = "event-producer-simulator-manager")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.weltavo.emac.event.event_producer_simulator.data.ObjectFactory.class,
        fr.belmerix.gind.dataset.ObjectFactory.class })
public interface EventProducerSimulatorManager {

    // The request root element is createEventProducer in the data namespace, matching the
    // XmlRootElement on GJaxbCreateEventProducer. The answer travels as
    // createEventProducerResponse in the same namespace. Changing either name on one side only
    // leaves the runtime unable to map the body.
    @WebMethod(operationName = "createEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/createEventProducer")
    @WebResult(name = "createEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbCreateEventProducerResponse createEventProducer(
            @WebParam(partName = "parameters", name = "createEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbCreateEventProducer parameters) throws FaultMessage;

    // Follows the same pattern as every operation here. The request element is the operation name
    // and the response element is that name plus Response, both in the data namespace and both
    // carried in the part named parameters.
    @WebMethod(operationName = "deleteEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/deleteEventProducer")
    @WebResult(name = "deleteEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbDeleteEventProducerResponse deleteEventProducer(
            @WebParam(partName = "parameters", name = "deleteEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbDeleteEventProducer parameters) throws FaultMessage;

    // The action is the service namespace followed by the operation name. Clients that dispatch on
    // the SOAPAction header send this exact string, so it has to change together with
    // operationName.
    @WebMethod(operationName = "updateConfigOfEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/updateConfigOfEventProducer")
    @WebResult(name = "updateConfigOfEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbUpdateConfigOfEventProducerResponse updateConfigOfEventProducer(
            @WebParam(partName = "parameters", name = "updateConfigOfEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbUpdateConfigOfEventProducer parameters) throws FaultMessage;

    // startEventProducer and stopEventProducer each have their own request and response classes.
    // This interface imposes no order between them or relative to createEventProducer.
    @WebMethod(operationName = "startEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/startEventProducer")
    @WebResult(name = "startEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbStartEventProducerResponse startEventProducer(
            @WebParam(partName = "parameters", name = "startEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbStartEventProducer parameters) throws FaultMessage;

    // Shares the FaultMessage type with every other operation, so the signature alone does not
    // tell a caller which operation failed. Only the message and the optional cause carry that.
    @WebMethod(operationName = "stopEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/stopEventProducer")
    @WebResult(name = "stopEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbStopEventProducerResponse stopEventProducer(
            @WebParam(partName = "parameters", name = "stopEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbStopEventProducer parameters) throws FaultMessage;

    // Per-producer member of the play, pause and stop trio. Its request type is distinct from the
    // AllEventProducers one for the same verb, so the two cannot be swapped in a call.
    @WebMethod(operationName = "playDataSetOnTopicOfEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/playDataSetOnTopicOfEventProducer")
    @WebResult(name = "playDataSetOnTopicOfEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbPlayDataSetOnTopicOfEventProducerResponse playDataSetOnTopicOfEventProducer(
            @WebParam(partName = "parameters", name = "playDataSetOnTopicOfEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbPlayDataSetOnTopicOfEventProducer parameters) throws FaultMessage;

    // Each of the six dataset operations, play, pause and stop for one producer or for all of
    // them, has its own request and response class, with the operation name as the root element.
    @WebMethod(operationName = "pauseDataSetOnTopicOfEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/pauseDataSetOnTopicOfEventProducer")
    @WebResult(name = "pauseDataSetOnTopicOfEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbPauseDataSetOnTopicOfEventProducerResponse pauseDataSetOnTopicOfEventProducer(
            @WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbPauseDataSetOnTopicOfEventProducer parameters) throws FaultMessage;

    // Distinct from stopEventProducer. The runtime tells them apart by the body element
    // stopDataSetOnTopicOfEventProducer and by the action, not by the Java method name.
    @WebMethod(operationName = "stopDataSetOnTopicOfEventProducer", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/stopDataSetOnTopicOfEventProducer")
    @WebResult(name = "stopDataSetOnTopicOfEventProducerResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbStopDataSetOnTopicOfEventProducerResponse stopDataSetOnTopicOfEventProducer(
            @WebParam(partName = "parameters", name = "stopDataSetOnTopicOfEventProducer", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbStopDataSetOnTopicOfEventProducer parameters) throws FaultMessage;

    // The all-producers group uses the plural AllEventProducers in its element, type and method
    // names. A singular and plural mismatch between annotation and class leaves the body
    // unmappable.
    @WebMethod(operationName = "playDataSetOnTopicOfAllEventProducers", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/playDataSetOnTopicOfAllEventProducers")
    @WebResult(name = "playDataSetOnTopicOfAllEventProducersResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbPlayDataSetOnTopicOfAllEventProducersResponse playDataSetOnTopicOfAllEventProducers(
            @WebParam(partName = "parameters", name = "playDataSetOnTopicOfAllEventProducers", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbPlayDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage;

    // Same wiring as the per-producer pause. Only the element names, the action and the request
    // and response classes differ.
    @WebMethod(operationName = "pauseDataSetOnTopicOfAllEventProducers", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/pauseDataSetOnTopicOfAllEventProducers")
    @WebResult(name = "pauseDataSetOnTopicOfAllEventProducersResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbPauseDataSetOnTopicOfAllEventProducersResponse pauseDataSetOnTopicOfAllEventProducers(
            @WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfAllEventProducers", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbPauseDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage;

    // Closes the all-producers group. Its response element is
    // stopDataSetOnTopicOfAllEventProducersResponse in the data namespace, like the rest.
    @WebMethod(operationName = "stopDataSetOnTopicOfAllEventProducers", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/stopDataSetOnTopicOfAllEventProducers")
    @WebResult(name = "stopDataSetOnTopicOfAllEventProducersResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbStopDataSetOnTopicOfAllEventProducersResponse stopDataSetOnTopicOfAllEventProducers(
            @WebParam(partName = "parameters", name = "stopDataSetOnTopicOfAllEventProducers", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbStopDataSetOnTopicOfAllEventProducers parameters) throws FaultMessage;

    // Named as a query, but it still takes a request element, getInformations, so callers always
    // pass a GJaxbGetInformations instance.
    @WebMethod(operationName = "getInformations", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/getInformations")
    @WebResult(name = "getInformationsResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbGetInformationsResponse getInformations(
            @WebParam(partName = "parameters", name = "getInformations", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbGetInformations parameters) throws FaultMessage;

    // Last operation of the contract. It uses the same BARE single-part wiring, with its request
    // and response types imported from the data package like every other pair.
    @WebMethod(operationName = "sendEventToProvider", action = "http://www.emac.weltavo.fr/event/event_producer_simulator/sendEventToProvider")
    @WebResult(name = "sendEventToProviderResponse", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", partName = "parameters")
    public GJaxbSendEventToProviderResponse sendEventToProvider(
            @WebParam(partName = "parameters", name = "sendEventToProvider", targetNamespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data") GJaxbSendEventToProvider parameters) throws FaultMessage;
}
