/*
 * Calls the remote merge service over SOAP. Each operation marshals its request object to a DOM,
 * sends it to the server address with the matching SOAP action, checks the reply for a SOAP fault,
 * then unmarshals the extracted payload into the typed response. One SOAPSender, built in the
 * constructor, is reused for every call. Any exception along this path is rethrown as the
 * operation's declared fault.
 */
package fr.belmerix.gind.gov.merger.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.merger.GJaxbMerge;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabase;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse;
import fr.belmerix.gind.gov.merger.GJaxbMergeResponse;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.merger.Merge;
import fr.weltavo.emac.gov.merger.MergeFault;
import fr.weltavo.emac.gov.merger.MergeFromDatabaseFault;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

/**
 * SOAP client of the Merge service
 * 'http://www.emac.weltavo.fr/gov/merger/:Merge'.
 */
public class MergerClient implements Merge {

    /**
     * Built once with no interceptors and shared by both operations.
     */
    private SOAPSender sender = null;
    private String serverAddress = null;

    /**
     * Construction
     */
    public MergerClient(String serverAddress) throws Exception {
        // Checked only when assertions are enabled; otherwise a null address is stored as is.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/merger/merge")
    @WebResult(name = "mergeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", partName = "parameters")
    public GJaxbMergeResponse merge(@WebParam(partName = "parameters", name = "merge", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/") GJaxbMerge parameters)
            throws MergeFault {
        // Any exception thrown in this block, including the one raised on a SOAP fault, lands in
        // the catch below and reaches the caller as MergeFault.
        try {
            // Marshall request
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Send request
            Document responseDOM = this.sender.sendSoapRequest(requestDOM, serverAddress,
                    "http://www.emac.weltavo.fr/gov/merger/merge");

            // Test if soap fault
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // The whole fault envelope is pretty-printed into the message, so it becomes the
                // MergeFault message after the catch wraps it.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }

            // Unmarshalling response
            GJaxbMergeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(
                    SOAPHandler.extractPayload(responseDOM), GJaxbMergeResponse.class);

            // Returning
            return response;
        } catch (Exception e) {
            // Keeps the original exception as the cause; its message, which may be null, becomes
            // the fault message.
            throw new MergeFault(e.getMessage(), e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/merger/mergeFromDatabase")
    @WebResult(name = "mergeFromDatabaseResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", partName = "parameters")
    public GJaxbMergeFromDatabaseResponse mergeFromDatabase(
            @WebParam(partName = "parameters", name = "mergeFromDatabase", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/") GJaxbMergeFromDatabase parameters)
            throws MergeFromDatabaseFault {
        // Follows the same marshal, send, fault check and unmarshal path as merge, differing only
        // in the action string, payload types and fault class.
        try {
            // Marshall request
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Send request
            Document responseDOM = this.sender.sendSoapRequest(requestDOM, serverAddress,
                    "http://www.emac.weltavo.fr/gov/merger/mergeFromDatabase");

            // Test if soap fault
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }

            // Unmarshalling response
            GJaxbMergeFromDatabaseResponse response = XMLJAXBContext.getInstance().unmarshallDocument(
                    SOAPHandler.extractPayload(responseDOM), GJaxbMergeFromDatabaseResponse.class);

            // Returning
            return response;
        } catch (Exception e) {
            // Wraps any exception from the steps above, including the detected SOAP fault, keeping
            // it as the cause.
            throw new MergeFromDatabaseFault(e.getMessage(), e);
        }
    }

}
