/*
 * Client-side proxy for the receiveConceptContainedInArea callback operation: it turns a request
 * object into a SOAP call to a fixed endpoint address and turns the reply back into a typed
 * response. The constructor fixes the address and creates one SOAPSender that every call reuses.
 * The static block registers the generated ObjectFactory with the shared JSON JAXB context when
 * the class first loads. Each call marshals the parameters to a DOM document, sends it with the
 * operation's SOAP action, rejects SOAP faults and unmarshals the extracted payload; any failure
 * along that path reaches the caller as a FaultMessage.
 */
package fr.belmerix.gind.core.gis.client;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInAreaResponse;
import fr.belmerix.gind.gis.core_gis.ObjectFactory;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.gis.core_gis.CoreGisCallback;
import fr.weltavo.emac.gis.core_gis.FaultMessage;

import java.util.logging.Logger;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class CoreGisCallbackClient implements CoreGisCallback {
	private static final Logger LOG = Logger.getLogger(CoreGisCallbackClient.class.getName());

	private String address = null;
	private SOAPSender sender = null;

	static {
		// A failure here is rethrown unchecked, so class initialization fails and the client
		// cannot be created at all.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    public CoreGisCallbackClient(String address) {
		this.address = address;
		this.sender = new SOAPSender();
	}

	public String getAddress() {
		return address;
	}

	@Override
	@WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/receiveConceptContainedInArea")
	@WebResult(name = "receiveConceptContainedInAreaResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
	public GJaxbReceiveConceptContainedInAreaResponse receiveConceptContainedInArea(@WebParam(partName = "parameters", name = "receiveConceptContainedInArea", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") GJaxbReceiveConceptContainedInArea parameters) throws FaultMessage {
			GJaxbReceiveConceptContainedInAreaResponse result = null;
		
		try {
			Document request = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = sender.sendSoapRequest(request, address,
					"http://www.emac.weltavo.fr/gis/core_gis/receiveConceptContainedInArea");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				result = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response),
						GJaxbReceiveConceptContainedInAreaResponse.class);
			}
		} catch (Exception e) {
		    throw new FaultMessage(e.getMessage(),e);
		}
		return result;
	}

}
