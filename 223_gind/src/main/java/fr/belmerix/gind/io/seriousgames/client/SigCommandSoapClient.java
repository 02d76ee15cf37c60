/*
 * Implements the SigCommand operations as a SOAP client: each call marshals its JAXB request into
 * a DOM document, posts it through one shared SOAPSender to the configured address with the
 * operation's action URI, and unmarshals the response payload into the typed result. A fault
 * envelope, like any other failure along the way, is rethrown as the operation's declared fault,
 * so callers see only AddResourceFault or RemoveResourceFault.
 */
package fr.belmerix.gind.io.seriousgames.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.sig.command.GJaxbAddResource;
import fr.belmerix.gind.sig.command.GJaxbAddResourceResponse;
import fr.belmerix.gind.sig.command.GJaxbRemoveResource;
import fr.belmerix.gind.sig.command.GJaxbRemoveResourceResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.sig.command.AddResourceFault;
import fr.weltavo.emac.sig.command.RemoveResourceFault;
import fr.weltavo.emac.sig.command.SigCommand;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class SigCommandSoapClient implements SigCommand { 
    private SOAPSender sender = null;
    private String serverAddress = null;

    public SigCommandSoapClient(String serverAddress) {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        // The sender is given an empty interceptor array.
        this.sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    @WebResult(name = "addResourceResponse", targetNamespace = "http://www.emac.weltavo.fr/sig/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/sig/command/addResource")
    public GJaxbAddResourceResponse addResource( @WebParam(partName = "parameters", name = "addResource", targetNamespace = "http://www.emac.weltavo.fr/sig/command") GJaxbAddResource parameters) throws AddResourceFault {
        try {
            Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action URI passed here matches the @WebMethod action of this operation.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/sig/command/addResource");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // A fault reply becomes an exception whose message holds the pretty-printed fault
                // XML, and the catch below then wraps it.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // The payload is extracted from the envelope first and then unmarshalled as the
            // addResourceResponse type.
            GJaxbAddResourceResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbAddResourceResponse.class);
            return response;
        } catch (Exception e) {
            // Every exception from marshalling, sending, fault checking or unmarshalling ends up
            // here and keeps its message and cause.
            throw new AddResourceFault(e.getMessage(), e);
        }
	}

    @WebResult(name = "removeResourceResponse", targetNamespace = "http://www.emac.weltavo.fr/sig/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/sig/command/removeResource")
    public GJaxbRemoveResourceResponse removeResource(@WebParam(partName = "parameters", name = "removeResource", targetNamespace = "http://www.emac.weltavo.fr/sig/command") GJaxbRemoveResource parameters) throws RemoveResourceFault {
        try {
            Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
            // This follows the same flow as addResource, with the removeResource action URI and
            // response type.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/sig/command/removeResource");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbRemoveResourceResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbRemoveResourceResponse.class);
            return response;
        } catch (Exception e) {
            // As above, any failure is reported as a RemoveResourceFault that carries the original
            // message and cause.
            throw new RemoveResourceFault(e.getMessage(), e);
        }
    }
}
