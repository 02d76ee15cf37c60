/*
 * Posts the two find_gis callback operations as SOAP requests to one remote address. Both
 * operations hand their request, operation name and response class to send. send marshals the
 * request to a DOM, posts it, checks the reply for a SOAP fault and unmarshals the reply's payload
 * into the response type.
 */
package fr.belmerix.gind.find.gis.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gis.find_gis.FaultMessage;
import fr.belmerix.gind.gis.find_gis.FindGisCallback;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInPolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInPolygonResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * Client of the FindGisCallback that a find_gis caller publishes at its callback address: each
 * concept found is posted there as a SOAP request.
 */
public class FindGisCallbackClient implements FindGisCallback {

	private SOAPSender sender = null;
	/**
	 * Every request of this instance goes to this one address, set in the constructor.
	 */
	private String serverAddress = null;

	public FindGisCallbackClient(String serverAddress) throws Exception {
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		// One sender per client, with no interceptors, reused by both operations.
		this.sender = new SOAPSender(new SOAPInterceptor[] {});
	}

	/**
	 * Same as the constructor, but typed as the FindGisCallback interface.
	 */
	public static FindGisCallback createClient(String remoteAddress) throws Exception {
		return new FindGisCallbackClient(remoteAddress);
	}

	public String getServerAddress() {
		return serverAddress;
	}

	@Override
	public GJaxbReceiveConceptContainedInPolygonResponse receiveConceptContainedInPolygon(GJaxbReceiveConceptContainedInPolygon parameters) throws FaultMessage {
		return send(parameters, "receiveConceptContainedInPolygon", GJaxbReceiveConceptContainedInPolygonResponse.class);
	}

	@Override
	public GJaxbReceiveConceptContainedInBBoxResponse receiveConceptContainedInBBox(GJaxbReceiveConceptContainedInBBox parameters) throws FaultMessage {
		return send(parameters, "receiveConceptContainedInBBox", GJaxbReceiveConceptContainedInBBoxResponse.class);
	}

	/**
	 * The SOAP action is the find_gis namespace followed by operation, so for the bounding-box
	 * call it ends in receiveConceptContainedInBBox.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject parameters, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = this.sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gis/find_gis/" + operation);
			// A fault reply is never unmarshalled; its pretty-printed text becomes the message of
			// an exception that the catch below passes on.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Failures in marshalling, transport or unmarshalling, and the fault thrown above, all
			// leave as FaultMessage, with the failure's message as text and the failure as cause.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}
}
