/*
 * Sends the asynchronous add-task callback to a remote endpoint as a hand-built SOAP call.
 * createClient first asks the local registry for an implementation and builds this SOAP client
 * only when none is returned. Each call marshals the request to DOM and posts it with its
 * SOAPAction. It then rejects a SOAP fault reply and unmarshals the payload into the typed
 * response.
 */
package fr.belmerix.gind.humantask.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.humantask.FaultMessage;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBack;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncCallBackResponse;
import fr.belmerix.gind.humantask.HumanTaskCallBack;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

public class HumanTaskCallBackClient implements HumanTaskCallBack {

    private SOAPSender sender = null;
    private String serverAddress = null;

    private HumanTaskCallBackClient(String serverAddress) throws Exception {
        // Checked only when assertions are enabled; otherwise a null address is stored unchecked.
        assert serverAddress != null;
        this.serverAddress = serverAddress;
        this.sender = new SOAPSender(new SOAPInterceptor[]{});
    }

    public static HumanTaskCallBack createClient(String remoteAddress) throws Exception {
        // When the registry returns an implementation, remoteAddress is ignored and no SOAP client
        // is built.
        HumanTaskCallBack client = LocalRegistry.getInstance().findWSImplementation(HumanTaskCallBack.class);
        if (client == null) {
            client = new HumanTaskCallBackClient(remoteAddress);
        }
        return client;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public GJaxbAddTaskASyncCallBackResponse addTaskASyncCallBack(GJaxbAddTaskASyncCallBack parameters) throws FaultMessage {
        GJaxbAddTaskASyncCallBackResponse response;

        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = this.sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/humantask/addTaskASyncCallBack");
            // The fault is thrown inside the try, so the catch below turns it into a FaultMessage
            // whose message holds the pretty-printed fault document.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                String err = "Ws Error:\n" + XMLPrettyPrinter.print(responseDOM);
                throw new Exception(err);
            }

            response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddTaskASyncCallBackResponse.class);
        } catch (Exception e) {
            // Any Exception from marshalling, sending, the fault check or unmarshalling ends up
            // here, with the original kept as the cause.
            throw new FaultMessage(e.getMessage(), null, e);
        }

        return response;
    }

}
