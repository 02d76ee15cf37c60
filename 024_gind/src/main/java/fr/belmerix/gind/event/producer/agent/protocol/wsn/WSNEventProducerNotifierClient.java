/*
 * Receives WS-Notification Notify messages on the endpoint started by WSNEventProducerAgent and
 * passes the first message of each to that agent's sendEvent, tagged with the client and provider
 * names given at construction.
 */
package fr.belmerix.gind.event.producer.agent.protocol.wsn;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import org.w3c.dom.Document;

@WebService(serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient", targetNamespace = "http://www.gind.belmerix.fr/notifier", wsdlLocation = "wsdl/notifier.wsdl")
public class WSNEventProducerNotifierClient extends AbstractNotifierClient {

    private String clientName = null;
    private String providerName = null;
    private WSNEventProducerAgent epa = null;

    public WSNEventProducerNotifierClient(String address, WSNEventProducerAgent epa, String collaborationName, String providerName)
	    throws Exception {
	super(address);
	// The constructor's collaborationName argument is stored as clientName.
	this.clientName = collaborationName;
	this.providerName = providerName;
	this.epa = epa;
    }

    /**
     * Synchronized, so one client handles notifications one at a time; the payload is also printed
     * to standard output, and any exception is printed and swallowed, so notify always returns
     * normally.
     */
    public synchronized void notify(GJaxbNotify notify) {
	try {
	    // only the first message of the notification is forwarded
	    Document payload = WSNHelper.getInstance().getFirstMessageInNotification(notify);
	    System.out.println(XMLPrettyPrinter.print(payload));
	    epa.sendEvent(payload, null, null, clientName, providerName);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
