/*
 * Client-side implementation of the Deduction interface that sends each deduce request as a SOAP
 * message to the server address given at construction. The request object is marshalled to a DOM,
 * posted with the deduce action URI, checked for a SOAP fault, and its payload unmarshalled into a
 * GJaxbDeduceResponse. Any exception along that path reaches the caller as a DeduceFault.
 */
package fr.belmerix.gind.gov.deduction.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.deduction.GJaxbDeduce;
import fr.belmerix.gind.gov.deduction.GJaxbDeduceResponse;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.deduction.DeduceFault;
import fr.weltavo.emac.gov.deduction.Deduction;

import jakarta.jws.WebMethod;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class DeductionClient implements Deduction {

    private SOAPSender sender = null;
    private String serverAddress = null;

    public DeductionClient(String serverAddress) throws Exception {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;

        // The sender is created with an empty interceptor array, so no interceptors run on
        // requests or replies.
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/deduction/deduce")
    @WebResult(name = "deduceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/", partName = "parameters")
    public GJaxbDeduceResponse deduce(GJaxbDeduce parameters) throws DeduceFault {
        try {
            Document requestDom = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

            Document responseDom = sender.sendSoapRequest(requestDom, serverAddress, "http://www.emac.weltavo.fr/gov/deduction/deduce");
            // A fault reply becomes an exception carrying the pretty-printed response, so the
            // server's fault text ends up in the DeduceFault message.
            if (SOAPHandler.isSoapFault(responseDom)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDom));
            }
            GJaxbDeduceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDom), GJaxbDeduceResponse.class);

            return response;
        } catch (Exception e) {
            // Wrapping keeps the original exception as the cause; the fault message is that
            // exception's message, which can be null.
            throw new DeduceFault(e.getMessage(), e);
        }
    }

}
