/*
 * Wraps five simulator operations in SOAP calls that all go through one private send helper. The
 * request object is marshalled to a DOM and posted to the fixed server address. The action is the
 * namespace plus the operation name. The response payload is then unmarshalled into the class the
 * caller names. Every failure on the way, a fault reply included, is rethrown as a FaultMessage,
 * so callers handle only that checked type. The sender and the address are set once in the
 * constructor and read by every call.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.event.event_producer_simulator.FaultMessage;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformations;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformationsResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducerResponse;

import org.w3c.dom.Document;

/**
 * SOAP client of the event-producer simulator manager (eventProducerSimulator): each request is
 * marshalled, posted with the action of its operation, and a SOAP fault comes back as a FaultMessage.
 */
public class EventProducerSimulatorManagerClient {

	/**
	 * Prefix of every SOAP action. The operation name is appended with no separator, so the prefix
	 * must end with a slash, e.g. NS + "startEventProducer".
	 */
	private static final String NS = "http://www.emac.weltavo.fr/event/event_producer_simulator/";

	private SOAPSender sender = null;
	private String serverAddress = null;

	public EventProducerSimulatorManagerClient(String serverAddress) {
		// This check runs only when assertions are enabled; otherwise a null address is stored and
		// fails only at the first send.
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		// An empty interceptor array, so requests go out with no interceptors.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * Generic round trip shared by every public operation; responseClass fixes both the
	 * unmarshalling target and the returned type.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, NS + operation);
			// A fault reply becomes an exception whose message holds the pretty-printed fault
			// document, so the fault text reaches the caller through the catch below.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling errors all end here, keeping both
			// the message and the cause.
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * Each public operation passes its own name as the action suffix, together with its response
	 * class. A new operation needs only another one-line delegate to send.
	 */
	public GJaxbCreateEventProducerResponse createEventProducer(GJaxbCreateEventProducer parameters) throws FaultMessage {
		return send(parameters, "createEventProducer", GJaxbCreateEventProducerResponse.class);
	}

	public GJaxbStartEventProducerResponse startEventProducer(GJaxbStartEventProducer parameters) throws FaultMessage {
		return send(parameters, "startEventProducer", GJaxbStartEventProducerResponse.class);
	}

	public GJaxbStopEventProducerResponse stopEventProducer(GJaxbStopEventProducer parameters) throws FaultMessage {
		return send(parameters, "stopEventProducer", GJaxbStopEventProducerResponse.class);
	}

	public GJaxbPlayDataSetOnTopicOfEventProducerResponse playDataSetOnTopicOfEventProducer(GJaxbPlayDataSetOnTopicOfEventProducer parameters) throws FaultMessage {
		return send(parameters, "playDataSetOnTopicOfEventProducer", GJaxbPlayDataSetOnTopicOfEventProducerResponse.class);
	}

	public GJaxbGetInformationsResponse getInformations(GJaxbGetInformations parameters) throws FaultMessage {
		return send(parameters, "getInformations", GJaxbGetInformationsResponse.class);
	}
}
