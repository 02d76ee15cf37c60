/*
 * Sends chatbot graph events to a remote SOAP endpoint, or hands back an in-process implementation
 * when one is registered. createClient asks LocalRegistry first and builds an
 * AIChatbotPublisherClient bound to the given address only when that lookup returns null. Every
 * publish method takes the same path: it marshals the JAXB request to a DOM, posts it with
 * SOAPSender to serverAddress under an operation-specific SOAPAction, rejects SOAP faults, then
 * unmarshals the body payload into the matching response type. The sender and address are fixed in
 * the constructor and shared by all five operations, and any failure surfaces as FaultMessage.
 */
package fr.belmerix.gind.gov.ai.chatbot.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.ai_chatbot.AiChatbotPublisher;
import fr.belmerix.gind.gov.ai_chatbot.FaultMessage;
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
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

public class AIChatbotPublisherClient implements AiChatbotPublisher {

	/**
	 * Created once per client and reused for every request; nothing reassigns it after
	 * construction.
	 */
	private SOAPSender sender = null;
	private String serverAddress = null;

	/**
	 * Private, so instances come only through createClient, which prefers a registered local
	 * implementation.
	 */
	private AIChatbotPublisherClient(String serverAddress) throws Exception {
		// The null check runs only when the JVM has assertions enabled; otherwise a null address
		// is stored as is.
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		// Built with an empty interceptor array, so no interceptors are handed to the sender.
		sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public static AiChatbotPublisher createClient(String remoteAddress) throws Exception {
		// When a local implementation is found, remoteAddress is not used and the returned object
		// need not be an AIChatbotPublisherClient, so getServerAddress is not reachable through
		// the interface type.
		AiChatbotPublisher client = LocalRegistry.getInstance().findWSImplementation(AiChatbotPublisher.class);
		if (client == null) {
			client = new AIChatbotPublisherClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	@Override
	public GJaxbPublishGraphStructureEventResponse publishGraphStructureEvent(GJaxbPublishGraphStructureEvent parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			// The action string wraps in literal double quotes the same URI that the interface
			// declares in @WebMethod(action) for this operation.
			responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphStructureEvent\"");
			// A fault response becomes an Exception holding the pretty-printed envelope, which the
			// catch below rewraps, so the fault text reaches callers as the FaultMessage message.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Need to be handled
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				// extractPayload takes the body content out of the envelope before it is
				// unmarshalled to the response class.
				GJaxbPublishGraphStructureEventResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishGraphStructureEventResponse.class);
				return response;
			}
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling failures all end here and leave as
			// FaultMessage with null fault detail and the original exception as cause.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same marshal, send, fault check and unmarshal sequence as publishGraphStructureEvent,
	 * differing only in payload type, action and response class.
	 */
	@Override
	public GJaxbPublishGraphProgressEventResponse publishGraphProgressEvent(GJaxbPublishGraphProgressEvent parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphProgressEvent\"");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Need to be handled
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				GJaxbPublishGraphProgressEventResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishGraphProgressEventResponse.class);
				return response;
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Completion events use the identical request path; only the publishGraphCompletedEvent action
	 * and the response type change.
	 */
	@Override
	public GJaxbPublishGraphCompletedEventResponse publishGraphCompletedEvent(GJaxbPublishGraphCompletedEvent parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphCompletedEvent\"");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Need to be handled
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				GJaxbPublishGraphCompletedEventResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishGraphCompletedEventResponse.class);
				return response;
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Error events follow the same sequence; a SOAP fault returned for this call is still reported
	 * as FaultMessage, not as a response object.
	 */
	@Override
	public GJaxbPublishGraphErrorEventResponse publishGraphErrorEvent(GJaxbPublishGraphErrorEvent parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphErrorEvent\"");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Need to be handled
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				GJaxbPublishGraphErrorEventResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishGraphErrorEventResponse.class);
				return response;
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Warning events follow the same sequence with the publishGraphWarningEvent action.
	 */
	@Override
	public GJaxbPublishGraphWarningEventResponse publishGraphWarningEvent(GJaxbPublishGraphWarningEvent parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/publishGraphWarningEvent\"");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Need to be handled
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				GJaxbPublishGraphWarningEventResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishGraphWarningEventResponse.class);
				return response;
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

}
