/*
 * Implements the EventsGov operations as remote SOAP calls to one fixed server. Every operation
 * follows the same path: it marshals the JAXB request into a DOM document, sends it through one
 * shared SOAPSender to the address given at construction with an operation-specific SOAP action,
 * rejects a SOAP fault reply, then extracts the body payload and unmarshals it into the
 * operation's response class. The address and the sender are the only shared state, and no
 * operation needs another to run first. Any failure on that path reaches the caller as an
 * unchecked RuntimeException, not as one of the declared fault types.
 */
package fr.belmerix.gind.gov.events.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElements;
import fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsRequest;
import fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbFindTopics;
import fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElement;
import fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducers;
import fr.belmerix.gind.gov.event_gov.GJaxbGetAllEventProducersResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinition;
import fr.belmerix.gind.gov.event_gov.GJaxbGetTopicDefinitionResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOf;
import fr.belmerix.gind.gov.event_gov.GJaxbGetTopicSetOfResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOM;
import fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMResponse;
import fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURL;
import fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLResponse;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.event_gov.EventsGov;
import fr.weltavo.emac.gov.event_gov.FindEventProducersByElementsFault;
import fr.weltavo.emac.gov.event_gov.FindEventProducersByTopicsFault;
import fr.weltavo.emac.gov.event_gov.FindTopicsByElementFault;
import fr.weltavo.emac.gov.event_gov.FindTopicsFault;
import fr.weltavo.emac.gov.event_gov.PublishTopicNamespaceFromDOMFault;
import fr.weltavo.emac.gov.event_gov.PublishTopicNamespaceFromURLFault;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

/**
 * Callers typed against EventsGov can use this client in place of a local implementation, because
 * each interface method is answered by a network round trip.
 */
public class EventGovClient implements EventsGov {

	/**
	 * Created once in the constructor and reused by every operation, so all requests go through
	 * the same sender setup.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint for every request; it is set once and never changed afterwards.
	 */
	private String serverAddress = null;

	public EventGovClient(String serverAddress) {
		// The assert runs only when the JVM starts with assertions enabled; otherwise a null
		// address is accepted here and only fails later, inside the first send.
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		// The empty interceptor array means requests and responses pass through the sender without
		// added processing steps.
		this.sender = new SOAPSender(new SOAPInterceptor[] {});
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Although the signature declares FindEventProducersByTopicsFault, the catch below turns every
	 * exception into a RuntimeException, so callers must catch RuntimeException to see
	 * marshalling, transport or service errors.
	 */
	@Override
	@WebResult(name = "findEventProducersByTopicsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "body")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByTopics")
	public GJaxbFindEventProducersByTopicsResponse findEventProducersByTopics(
			@WebParam(partName = "body", name = "findEventProducersByTopicsRequest", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbFindEventProducersByTopicsRequest body)
			throws FindEventProducersByTopicsFault {
		try {
			// Converting the JAXB object to a DOM document comes first because the sender works on
			// DOM documents, not on JAXB objects.
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(body);
			// The third argument is the SOAP action. It repeats the @WebMethod action above, so a
			// renamed operation must change both strings together or the server may route the
			// request to the wrong handler.
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByTopics");
			// The fault check must come before unmarshalling, because a fault body does not match
			// the expected response class.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The whole fault envelope is pretty-printed into the message. For example, a
				// fault reply produces a message that starts with "Ws Error:" followed by a
				// newline and the indented XML, and the caller receives that text unchanged.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// extractPayload takes the content out of the SOAP body, so the unmarshaller sees only
			// the response element and not the envelope.
			GJaxbFindEventProducersByTopicsResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbFindEventProducersByTopicsResponse.class);
			return (response);
		} catch (Exception e) {
			// The original message is kept as the new message, and the original exception is kept
			// as the cause, so the fault XML or transport error text stays visible to the caller.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Same round trip as findEventProducersByTopics. The only differences are the request class,
	 * the action string and the response class, so the three must stay consistent with each other.
	 */
	@Override
	@WebResult(name = "publishTopicNamespaceFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromURL")
	public GJaxbPublishTopicNamespaceFromURLResponse publishTopicNamespaceFromURL(
			@WebParam(partName = "parameters", name = "publishTopicNamespaceFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbPublishTopicNamespaceFromURL parameters)
			throws PublishTopicNamespaceFromURLFault {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromURL");
			// A server-side rejection of the published namespace arrives as a SOAP fault and
			// becomes a RuntimeException here, not a PublishTopicNamespaceFromURLFault.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbPublishTopicNamespaceFromURLResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbPublishTopicNamespaceFromURLResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Looks up topics through the same marshal, send, check and unmarshal sequence. A failure at
	 * any of these steps ends the call with no partial result.
	 */
	@Override
	@WebResult(name = "findTopicsByElementResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findTopicsByElement")
	public GJaxbFindTopicsByElementResponse findTopicsByElement(
			@WebParam(partName = "parameters", name = "findTopicsByElement", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbFindTopicsByElement parameters)
			throws FindTopicsByElementFault {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/findTopicsByElement");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The payload must be a findTopicsByElementResponse element; any other element makes
			// the unmarshaller throw, and the catch below wraps that error.
			GJaxbFindTopicsByElementResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbFindTopicsByElementResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * FindTopicsFault is declared but never thrown directly, because the catch below covers every
	 * exception raised in the try block.
	 */
	@Override
	@WebResult(name = "findTopicsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findTopics")
	public GJaxbFindTopicsResponse findTopics(
			@WebParam(partName = "parameters", name = "findTopics", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbFindTopics parameters)
			throws FindTopicsFault {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/findTopics");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbFindTopicsResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFindTopicsResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Publishes a namespace whose content is carried inside the request object. The content goes
	 * out in the same marshalled DOM as every other request, so its size directly sets the size of
	 * the SOAP message.
	 */
	@Override
	@WebResult(name = "publishTopicNamespaceFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromDOM")
	public GJaxbPublishTopicNamespaceFromDOMResponse publishTopicNamespaceFromDOM(
			@WebParam(partName = "parameters", name = "publishTopicNamespaceFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbPublishTopicNamespaceFromDOM parameters)
			throws PublishTopicNamespaceFromDOMFault {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/publishTopicNamespaceFromDOM");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbPublishTopicNamespaceFromDOMResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbPublishTopicNamespaceFromDOMResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Mirrors the other lookups. The response type is chosen only by the class passed to
	 * unmarshallDocument, not by anything read from the reply.
	 */
	@Override
	@WebResult(name = "findEventProducersByElementsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByElements")
	public GJaxbFindEventProducersByElementsResponse findEventProducersByElements(
			@WebParam(partName = "parameters", name = "findEventProducersByElements", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbFindEventProducersByElements parameters)
			throws FindEventProducersByElementsFault {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/findEventProducersByElements");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbFindEventProducersByElementsResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbFindEventProducersByElementsResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * This method declares no checked exception. Its failures reach the caller in the same way as
	 * those of the methods that do declare one.
	 */
	@Override
	@WebResult(name = "getAllEventProducersResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getAllEventProducers")
	public GJaxbGetAllEventProducersResponse getAllEventProducers(
			@WebParam(partName = "parameters", name = "getAllEventProducers", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbGetAllEventProducers parameters) {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/getAllEventProducers");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The response carries whatever producers the server returns; this client neither
			// filters nor caches them, so every call makes a new request.
			GJaxbGetAllEventProducersResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetAllEventProducersResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Each call sends a new request over the shared sender and serverAddress. Results from earlier
	 * calls are not reused.
	 */
	@Override
	@WebResult(name = "getTopicSetOfResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getTopicSetOf")
	public GJaxbGetTopicSetOfResponse getTopicSetOf(
			@WebParam(partName = "parameters", name = "getTopicSetOf", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/") GJaxbGetTopicSetOf parameters) {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/getTopicSetOf");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetTopicSetOfResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetTopicSetOfResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	@WebResult(name = "getTopicDefinitionResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/event-gov/getTopicDefinition")
	public GJaxbGetTopicDefinitionResponse getTopicDefinition(GJaxbGetTopicDefinition parameters) {
		try {
			org.w3c.dom.Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			org.w3c.dom.Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/event-gov/getTopicDefinition");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Treated the same way as every other operation: a fault reply becomes an
				// exception carrying the printed fault envelope.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetTopicDefinitionResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetTopicDefinitionResponse.class);
			return (response);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

}
