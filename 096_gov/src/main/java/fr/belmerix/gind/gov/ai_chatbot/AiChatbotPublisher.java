/*
 * Declares the SOAP contract for publishing chatbot graph events: structure, progress, completion,
 * error and warning. Document style with bare parameters means each call sends one element from
 * the ai_chatbot_llm_graph_event namespace as the whole body and gets back one response element
 * from that namespace. Every operation may fail with FaultMessage, and the action URIs live in the
 * ai_chatbot namespace instead.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphCompletedEvent;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphCompletedEventResponse;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphErrorEvent;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphErrorEventResponse;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphProgressEvent;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphProgressEventResponse;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphStructureEvent;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphStructureEventResponse;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphWarningEvent;
import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.GJaxbPublishGraphWarningEventResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The name and namespace here match the service QName used by AiChatbotPublisher_Service, and the
 * namespace prefixes every action URI the client sends.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", name = "ai_chatbot_publisher")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
        // Lists the ObjectFactory classes of this package, the generic model, the metamodel and
        // the graph events, so a JAXB context built from this interface can also bind the types
        // those factories create, not only the parameter and result classes.
        ObjectFactory.class,
        fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
        fr.belmerix.gind.modeler.metamodel.ObjectFactory.class,
        fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.ObjectFactory.class
})
public interface AiChatbotPublisher {

    // The action must stay equal to the quoted string AIChatbotPublisherClient sends for this
    // operation; the request element is the operation name and the response element is that name
    // plus Response.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphStructureEvent")
    @WebResult(name = "publishGraphStructureEventResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
    public GJaxbPublishGraphStructureEventResponse publishGraphStructureEvent(
        @WebParam(name = "publishGraphStructureEvent", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
        GJaxbPublishGraphStructureEvent parameters)
        throws FaultMessage
    ;

    // Progress events share the pattern: publishGraphProgressEvent in,
    // publishGraphProgressEventResponse out, both in the graph-event namespace.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphProgressEvent")
    @WebResult(name = "publishGraphProgressEventResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
    public GJaxbPublishGraphProgressEventResponse publishGraphProgressEvent(
        @WebParam(name = "publishGraphProgressEvent", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
        GJaxbPublishGraphProgressEvent parameters)
        throws FaultMessage
    ;

    // Completion follows the same naming: publishGraphCompletedEvent in,
    // publishGraphCompletedEventResponse out.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphCompletedEvent")
    @WebResult(name = "publishGraphCompletedEventResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
    public GJaxbPublishGraphCompletedEventResponse publishGraphCompletedEvent(
        @WebParam(name = "publishGraphCompletedEvent", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
        GJaxbPublishGraphCompletedEvent parameters)
        throws FaultMessage
    ;

    // Error reporting uses publishGraphErrorEvent and publishGraphErrorEventResponse with the same
    // namespaces.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphErrorEvent")
    @WebResult(name = "publishGraphErrorEventResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
    public GJaxbPublishGraphErrorEventResponse publishGraphErrorEvent(
        @WebParam(name = "publishGraphErrorEvent", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
        GJaxbPublishGraphErrorEvent parameters)
        throws FaultMessage
    ;

    // Warnings use publishGraphWarningEvent and publishGraphWarningEventResponse, again in the
    // graph-event namespace.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphWarningEvent")
    @WebResult(name = "publishGraphWarningEventResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
    public GJaxbPublishGraphWarningEventResponse publishGraphWarningEvent(
        @WebParam(name = "publishGraphWarningEvent", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", partName = "parameters")
        GJaxbPublishGraphWarningEvent parameters)
        throws FaultMessage
    ;

}
