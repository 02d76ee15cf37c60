/*
 * Client-side implementation of the event broker operations, sending each request as a SOAP call
 * to one fixed server address. Each operation marshals its JAXB parameter object to a DOM and
 * posts it with its own SOAP action. A SOAP fault reply is treated as an error; otherwise the
 * extracted payload is unmarshalled into the matching response type. Any failure along that path,
 * including marshalling and transport errors, is rethrown as FaultMessage.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.event.event_broker.EventBroker;
import fr.belmerix.gind.event.event_broker.FaultMessage;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegisterResponse;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregisterResponse;

import org.w3c.dom.Document;

public class EventBrokerClient implements EventBroker {

	private SOAPSender sender = null;

	private String serverAddress = null;

	public EventBrokerClient(String serverAddress) {
		// This null check runs only when the JVM has assertions enabled; otherwise a null address
		// is accepted here.
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		// The sender is built with an empty interceptor array, so no interceptors are configured
		// for outgoing requests.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public static EventBrokerClient createClient(String serverAddress) {
		return new EventBrokerClient(serverAddress);
	}

	public String getServerAddress() {
		return serverAddress;
	}

	@Override
	public GJaxbUnregisterResponse unregister(GJaxbUnregister parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.gind.belmerix.fr/event/event_broker/unregister");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The fault document is pretty-printed into the message, and the catch below wraps
				// this exception in FaultMessage.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbUnregisterResponse response = XMLJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUnregisterResponse.class);
			return response;
		} catch (Exception e) {
			// The original exception is kept as the cause, so callers see a FaultMessage for
			// marshalling, transport and SOAP faults alike.
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbRegisterResponse register(GJaxbRegister parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			// This follows the same path as unregister; only the SOAP action and the response type
			// differ.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.gind.belmerix.fr/event/event_broker/register");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbRegisterResponse response = XMLJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbRegisterResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}
}
