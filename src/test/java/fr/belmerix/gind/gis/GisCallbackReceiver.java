/*
 * Publishes this object as a SOAP endpoint on a free port and queues each search result pushed to
 * it, so a test can give its address to a search and then block until the results arrive. start
 * must run before address is read or take is called, and stop releases the endpoint. The static
 * call method is the client side: it marshals any request, builds the SOAP action from the
 * request's class name and unmarshals the reply.
 */
package fr.belmerix.gind.gis;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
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

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;

/**
 * The FindGisCallback of a test, published on a port of its own: it keeps what the GIS searches
 * send it. Also the SOAP call the tests make to the GIS services.
 */
@WebService(serviceName = "find_gis_callback", portName = "find_gis_callbackSOAP", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", endpointInterface = "fr.belmerix.gind.gis.find_gis.FindGisCallback")
public class GisCallbackReceiver implements FindGisCallback {

	/**
	 * Unbounded and thread-safe: the web service threads fill it and take drains it on the test
	 * thread. Both operations add the request objects as they came in, so polygon and box results
	 * are mixed in arrival order.
	 */
	final BlockingQueue<AbstractJaxbObject> received = new LinkedBlockingQueue<AbstractJaxbObject>();
	private SPIWebServicePrimitives service;
	String address;

	void start() throws Exception {
		int port = FreePorts.port();
		// Inside the anonymous subclass "this" would be the service itself, so the receiver is
		// captured beforehand.
		GisCallbackReceiver receiver = this;
		service = new SPIWebServicePrimitives() {
			@Override
			public void onInit(Map<String, Object> context) {
				// Registered under findGisCallback, the same path that address is built with
				// below.
				registerWSImplementation("findGisCallback", receiver);
			}
		};
		service.start(Map.of("host", "localhost", "port", port));
		address = "http://localhost:" + port + "/findGisCallback";
	}

	void stop() throws Exception {
		service.stop();
	}

	/**
	 * The next count messages received, in their order of arrival.
	 */
	List<AbstractJaxbObject> take(int count) throws Exception {
		List<AbstractJaxbObject> res = new ArrayList<AbstractJaxbObject>();
		for (int i = 0; i < count; i++) {
			// Each poll waits up to 20 s for one message, so take(2) can wait 40 s in all; a
			// timeout fails with the count reached, e.g. "only 1 of 2 concepts received". Messages
			// beyond count stay in the queue for the next take.
			AbstractJaxbObject message = received.poll(20, TimeUnit.SECONDS);
			if (message == null) {
				throw new AssertionError("only " + i + " of " + count + " concepts received");
			}
			res.add(message);
		}
		return res;
	}

	@Override
	public GJaxbReceiveConceptContainedInPolygonResponse receiveConceptContainedInPolygon(GJaxbReceiveConceptContainedInPolygon parameters) throws FaultMessage {
		// The answer is an empty response; only the pushed request matters to the tests.
		received.add(parameters);
		return new GJaxbReceiveConceptContainedInPolygonResponse();
	}

	@Override
	public GJaxbReceiveConceptContainedInBBoxResponse receiveConceptContainedInBBox(GJaxbReceiveConceptContainedInBBox parameters) throws FaultMessage {
		received.add(parameters);
		return new GJaxbReceiveConceptContainedInBBoxResponse();
	}

	/**
	 * Posts the request to the service at that address with the SOAP action namespace + operation;
	 * a SOAP fault comes back as an exception holding it.
	 */
	static <T extends AbstractJaxbObject> T call(String address, String namespace, AbstractJaxbObject request, Class<T> responseClass) throws Exception {
		// The request class must be named GJaxb<Operation>: for GJaxbFindConceptsInsideBBox this
		// gives "FindConceptsInsideBBox", and the action becomes namespace +
		// "findConceptsInsideBBox". A simple name shorter than five characters would throw here.
		String element = request.getClass().getSimpleName().substring("GJaxb".length());
		Document response = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), address,
				namespace + Character.toLowerCase(element.charAt(0)) + element.substring(1));
		if (SOAPHandler.isSoapFault(response)) {
			// The message is the pretty-printed fault, so callers can search it for text, as the
			// test for an unknown file does.
			throw new Exception(XMLPrettyPrinter.print(response));
		}
		// Only the payload inside the SOAP body is unmarshalled, into the class the caller asks
		// for.
		return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), responseClass);
	}
}
