/*
 * Server-side implementation of the EventsGov contract, called by the JAX-WS runtime once per
 * incoming request. Every operation follows the same path: log its name at INFO through LOG, print
 * the request object to standard output, and return null without reading the request. The class
 * has no fields other than the static logger, so calls share no state.
 * EventsGov_EventsGovPort_Server creates and publishes an instance.
 */
package fr.weltavo.emac.gov.event_gov;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * endpointInterface makes the runtime take operation, part and fault mappings from EventsGov, so
 * the wire contract is changed there, not in this class. wsdlLocation names the classpath
 * description the endpoint is bound to.
 */
@WebService(
    serviceName = "EventsGovService",
    portName = "EventsGovPort",
    targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/",
    wsdlLocation = "classpath:wsdl/event-gov.wsdl",
    endpointInterface = "fr.weltavo.emac.gov.event_gov.EventsGov")

public class EventsGovImpl implements EventsGov {

    /**
     * The logger is named after the class, so java.util.logging configuration can set its level or
     * handlers for this class alone.
     */
    private static final Logger LOG = Logger.getLogger(EventsGovImpl.class.getName());

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#findEventProducersByTopics(fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsRequest  body )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsResponse findEventProducersByTopics(fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsRequest body) throws FindEventProducersByTopicsFault {
        // The INFO record is written first, so each call leaves one log line even when the request
        // is null.
        LOG.info("Executing operation findEventProducersByTopics");
        // The request goes to standard output through its toString, not through LOG. A null
        // request prints the text null.
        System.out.println(body);
        // No response object is built, so the method returns null. FindEventProducersByTopicsFault
        // is declared but never thrown here.
        fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#getTopicDefinition(fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinition  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinitionResponse getTopicDefinition(fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinition parameters) {
        // Same logging step as the other operations; only the operation name in the message
        // differs.
        LOG.info("Executing operation getTopicDefinition");
        System.out.println(parameters);
        // getTopicDefinition declares no fault, so the null return is the only outcome of this
        // method.
        fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinitionResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#publishTopicNamespaceFromURL(fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURL  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLResponse publishTopicNamespaceFromURL(fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURL parameters) throws PublishTopicNamespaceFromURLFault {
        LOG.info("Executing operation publishTopicNamespaceFromURL");
        // The URL inside the request is only printed, never read or fetched.
        System.out.println(parameters);
        fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#findTopicsByElement(fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElement  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementResponse findTopicsByElement(fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElement parameters) throws FindTopicsByElementFault {
        LOG.info("Executing operation findTopicsByElement");
        System.out.println(parameters);
        // The result is null and no FindTopicsByElementFault is raised, whatever the request
        // holds.
        fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#getAllEventProducers(fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducers  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducersResponse getAllEventProducers(fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducers parameters) {
        LOG.info("Executing operation getAllEventProducers");
        // Printing uses System.out, so this output ignores the logging configuration that applies
        // to LOG.
        System.out.println(parameters);
        fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducersResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#findTopics(fr.belmerix.gind.gov.event_gov.GJaxbFindTopics  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsResponse findTopics(fr.belmerix.gind.gov.event_gov.GJaxbFindTopics parameters) throws FindTopicsFault {
        LOG.info("Executing operation findTopics");
        System.out.println(parameters);
        // Returns null. The declared FindTopicsFault is never raised.
        fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#getTopicSetOf(fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOf  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOfResponse getTopicSetOf(fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOf parameters) {
        LOG.info("Executing operation getTopicSetOf");
        System.out.println(parameters);
        // Returns null without inspecting the request.
        fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOfResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#publishTopicNamespaceFromDOM(fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOM  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMResponse publishTopicNamespaceFromDOM(fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOM parameters) throws PublishTopicNamespaceFromDOMFault {
        LOG.info("Executing operation publishTopicNamespaceFromDOM");
        // The DOM content of the request is printed through toString only; nothing is parsed or
        // stored.
        System.out.println(parameters);
        fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
    * @see fr.weltavo.emac.gov.event_gov.EventsGov#findEventProducersByElements(fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElements  parameters )*
    */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsResponse findEventProducersByElements(fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElements parameters) throws FindEventProducersByElementsFault {
        LOG.info("Executing operation findEventProducersByElements");
        System.out.println(parameters);
        // Like findEventProducersByTopics, the response is null and the declared fault is never
        // raised.
        fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsResponse _return = null;
        return _return;
    }

}
