/*
 * Client side of the runSimulationASync operation: it marshals the request object to a DOM, posts
 * it as a SOAP message to the address given at construction, and unmarshals the reply's payload
 * into a response carrying idSimulation. One sender, built with no interceptors, is created in the
 * constructor and shared by every call on this instance.
 */
package fr.belmerix.gind.witnesscommandapi.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.witnesscommandapi.RunSimulationASyncFault;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApi;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse;

import org.w3c.dom.Document;

public class WitnessCommandApiClient implements WitnessCommandApi {
    private SOAPSender sender = null;
    private String serverAddress = null;

    /**
     * Constructor of the client.
     * @param serverAddress
     */
    public WitnessCommandApiClient(String serverAddress) {
        // Checked only when assertions are enabled.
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
    public GJaxbRunSimulationASyncResponse runSimulationASync(GJaxbRunSimulationASync parameters) throws RunSimulationASyncFault {
        try {
            Document responseDOM = null;

            Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
            responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://gind.belmerix.fr/WitnessCommandApi/runSimulationASync");
            // A SOAP fault reply is not unmarshalled; its printed XML becomes the exception
            // message.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbRunSimulationASyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbRunSimulationASyncResponse.class);
            return response;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

}
