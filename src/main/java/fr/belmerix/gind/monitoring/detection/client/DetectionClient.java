/*
 * Calls a remote detection service over SOAP. The request object is marshalled to a DOM and posted
 * to the address given at construction with the detect SOAP action. The payload of the reply is
 * then unmarshalled to a GJaxbDetectResponse. Every failure on the way, including a SOAP fault
 * reply, reaches the caller as a DetectFault.
 */
package fr.belmerix.gind.monitoring.detection.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.monitoring.detection.DetectFault;
import fr.belmerix.gind.monitoring.detection.Detection;
import fr.belmerix.gind.monitoring.detection.GJaxbDetect;
import fr.belmerix.gind.monitoring.detection.GJaxbDetectResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * SOAP client of the detection service: the request is marshalled, posted with the detect SOAP
 * action, and a SOAP fault comes back as a DetectFault.
 */
public class DetectionClient implements Detection {

	private SOAPSender sender = null;
	private String serverAddress = null;

	public DetectionClient(String serverAddress) throws Exception {
		// This check runs only when assertions are enabled; otherwise a null address is stored as
		// given.
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		// The sender is built with an empty interceptor array, so no interceptor runs around
		// requests.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getServerAddress() {
		return serverAddress;
	}

	@Override
	public GJaxbDetectResponse detect(GJaxbDetect parameters) throws DetectFault {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/monitoring/detection/detect");
			// A fault reply becomes an exception whose message is the pretty-printed fault, so the
			// catch below passes that text on.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDetectResponse.class);
		} catch (Exception e) {
			// The fault info is null; the message and the cause come from whatever was caught.
			throw new DetectFault(e.getMessage(), null, e);
		}
	}
}
