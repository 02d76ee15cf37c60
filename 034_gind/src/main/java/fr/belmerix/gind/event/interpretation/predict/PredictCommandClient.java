/*
 * Client side of the predict operation. createClient first asks the local registry for an
 * in-process PredictCommand and builds this SOAP-backed client only when none is registered. Each
 * predict call marshals the request to a DOM, posts it to the stored server address with the
 * predict SOAP action, and checks the reply for a SOAP fault. It then either unmarshals the
 * payload into a GJaxbPredictResponse or reports the failure as a PredictFault.
 */
package fr.belmerix.gind.event.interpretation.predict;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.interpretationconfigs.PredictCommand;
import fr.belmerix.gind.interpretationconfigs.PredictFault;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

public class PredictCommandClient implements PredictCommand {

    private SOAPSender sender = null;

    private String serverAddress = null;

    /**
     * Private so that callers go through createClient. The assert only runs when assertions are
     * enabled, so a null address can otherwise get through. The sender is built with an empty
     * interceptor array, so no interceptors act on requests.
     */
    private PredictCommandClient(String serverAddress) throws Exception {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[] {});
    }

    public static PredictCommand createClient(String remoteAddress) throws Exception {
        // A locally registered implementation wins, and remoteAddress is then ignored entirely.
        PredictCommand client = LocalRegistry.getInstance().findWSImplementation(PredictCommand.class);
        if (client == null) {
            client = new PredictCommandClient(remoteAddress);
        }
        return client;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public GJaxbPredictResponse predict(GJaxbPredict parameters) throws PredictFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

            // send the query to the server
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
                    "\"http://www.gind.belmerix.fr/InterpretationConfigs/predict\"");

            // Unmarshalling and returning final object...
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // The pretty-printed fault document becomes the message, which the catch below
                // turns into a PredictFault.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbPredictResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                        GJaxbPredictResponse.class);
                return response;
            }
        } catch (Exception e) {
            // Marshalling, transport, fault and unmarshalling errors all end here, and only the
            // message text is passed on, with null as the second argument.
            throw new PredictFault(e.getMessage(), null);
        }
    }

}
