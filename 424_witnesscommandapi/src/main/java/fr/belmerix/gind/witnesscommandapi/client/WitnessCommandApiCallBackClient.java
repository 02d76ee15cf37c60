/*
 * Sends a printSimulationReport request to a remote SOAP endpoint and turns the reply into a
 * response object. The constructor fixes the target address and builds one sender with an empty
 * interceptor array, which each call reuses. A call marshals the request to a DOM, sends it,
 * rejects a SOAP fault, and unmarshals the extracted payload.
 */
package fr.belmerix.gind.witnesscommandapi.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse;

import org.w3c.dom.Document;

public class WitnessCommandApiCallBackClient implements WitnessCommandApiCallBack {
    private SOAPSender sender = null;
    private String serverAddress = null;

    /**
     * Constructor of the client.
     * @param serverAddress
     */
    public WitnessCommandApiCallBackClient(String serverAddress) {
        // The null check runs only when the JVM has assertions enabled; otherwise a null address
        // is stored as is.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        this.sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * Returns the server URL.
     * @return
     */
    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public GJaxbPrintSimulationReportResponse printSimulationReport(GJaxbPrintSimulationReport parameters) {
        try {
            Document responseDOM = null;

            Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
            responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
                    "http://gind.belmerix.fr/WitnessCommandApi/printSimulationReport");
            // A fault reply is pretty-printed into the exception message, so the caller sees the
            // full fault XML.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbPrintSimulationReportResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbPrintSimulationReportResponse.class);
            return response;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

}
