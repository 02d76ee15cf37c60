/*
 * Declares the SOAP contract for a registry of topics and event producers. It has nine operations:
 * look up topics, topic definitions and topic sets; list or search event producers; and publish
 * topic namespaces given either as a URL or as a DOM. EventsGovImpl serves this interface and
 * EventsGovService hands out client proxies for it, so both sides read the same annotations. Each
 * operation takes one JAXB request object and returns one response object. Six of the nine also
 * declare a checked fault, whose detail object travels inside the SOAP fault.
 */
package fr.weltavo.emac.gov.event_gov;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import org.oasis_open.docs.wsn.t_1.ObjectFactory;

/**
 * BARE style means the runtime adds no wrapper element, so each method's single parameter and its
 * return value are each marshalled as a whole message part. XmlSeeAlso adds both ObjectFactory
 * classes to the JAXB context, so the types they create can be bound even where no method
 * signature names them.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", name = "EventsGov")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gov.event_gov.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EventsGov {

    // This is the only operation whose request and response parts are named body rather than
    // parameters. The part names and the action string must stay in step with the service
    // description, or incoming messages will not be dispatched to this method.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByTopics")
    @WebResult(name = "findEventProducersByTopicsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "body")
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsResponse findEventProducersByTopics(
        @WebParam(partName = "body", name = "findEventProducersByTopicsRequest", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsRequest body
    )
        throws FindEventProducersByTopicsFault
    ;

    // Declares no checked fault, so any error raised while serving it reaches a client as a
    // generic SOAP fault rather than as a typed exception.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getTopicDefinition")
    @WebResult(name = "getTopicDefinitionResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinitionResponse getTopicDefinition(
        @WebParam(partName = "parameters", name = "getTopicDefinition", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinition parameters
    );

    // Publishes a topic namespace located by a URL carried in the request. Failures surface to the
    // client as PublishTopicNamespaceFromURLFault, whose getFaultInfo holds the fault detail.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromURL")
    @WebResult(name = "publishTopicNamespaceFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLResponse publishTopicNamespaceFromURL(
        @WebParam(partName = "parameters", name = "publishTopicNamespaceFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURL parameters
    )
        throws PublishTopicNamespaceFromURLFault
    ;

    // Searches topics by element. The action string is what a client sends as SOAPAction, so
    // renaming the method alone does not change the wire contract.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findTopicsByElement")
    @WebResult(name = "findTopicsByElementResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementResponse findTopicsByElement(
        @WebParam(partName = "parameters", name = "findTopicsByElement", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElement parameters
    )
        throws FindTopicsByElementFault
    ;

    // Like getTopicDefinition and getTopicSetOf, this has no throws clause, so callers only need
    // to handle runtime web-service exceptions.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getAllEventProducers")
    @WebResult(name = "getAllEventProducersResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducersResponse getAllEventProducers(
        @WebParam(partName = "parameters", name = "getAllEventProducers", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducers parameters
    );

    // The request type GJaxbFindTopics is the entire body part under BARE style, so any search
    // criteria must be fields of that object rather than extra parameters.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findTopics")
    @WebResult(name = "findTopicsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsResponse findTopics(
        @WebParam(partName = "parameters", name = "findTopics", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbFindTopics parameters
    )
        throws FindTopicsFault
    ;

    // Returns a topic set inside a single response object. No fault is declared for this
    // operation.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getTopicSetOf")
    @WebResult(name = "getTopicSetOfResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOfResponse getTopicSetOf(
        @WebParam(partName = "parameters", name = "getTopicSetOf", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOf parameters
    );

    // The DOM counterpart of publishTopicNamespaceFromURL: the namespace arrives inside the
    // request instead of being located by a URL. Failures map to
    // PublishTopicNamespaceFromDOMFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromDOM")
    @WebResult(name = "publishTopicNamespaceFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMResponse publishTopicNamespaceFromDOM(
        @WebParam(partName = "parameters", name = "publishTopicNamespaceFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOM parameters
    )
        throws PublishTopicNamespaceFromDOMFault
    ;

    // The element-based counterpart of findEventProducersByTopics. Unlike that operation, it uses
    // the part name parameters.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByElements")
    @WebResult(name = "findEventProducersByElementsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsResponse findEventProducersByElements(
        @WebParam(partName = "parameters", name = "findEventProducersByElements", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
        fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElements parameters
    )
        throws FindEventProducersByElementsFault
    ;
}
