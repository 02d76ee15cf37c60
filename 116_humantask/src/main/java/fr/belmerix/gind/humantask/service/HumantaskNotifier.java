/*
 * Receives WS-Notification messages on a notifier endpoint and wakes threads waiting for a human
 * task to reach a final state. Callers register a Locker per task id with addLockers. notify
 * unwraps an update document event and parses the JSON task carried as text. handleMessage then
 * hands the task to the matching locker and calls notify on its monitor. Lockers live in a
 * concurrent map shared between registering threads and the service threads that deliver
 * notifications.
 */
package fr.belmerix.gind.humantask.service;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbPutDocumentEvent;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Class HumantaskNotifier. Published as a notifier client (the runtime takes only a class that
 * carries its own @WebService).
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class HumantaskNotifier extends AbstractNotifierClient {

    /** The Constant LOG. */
    private static Logger LOG = LoggerFactory.getLogger(HumantaskNotifier.class.getName());

    /** The lockers. */
    private Map<String, Locker> lockers = new ConcurrentHashMap<>();

    /**
     * Instantiates a new human task notifier.
     *
     * @param address
     *            the address
     * @throws Exception
     *             the exception
     */
    public HumantaskNotifier(String address) throws Exception {
	super(address);
    }

    /**
     * Adds the lockers.
     *
     * @param task
     *            the task id
     * @param locker
     *            the locker
     */
    public void addLockers(String task, Locker locker) {
	// A second registration for the same task id replaces the earlier locker, which is then never
	// woken from here.
	lockers.put(task, locker);
    }

    @Override
    public void notify(GJaxbNotify notify) {
	// Declared outside the try so the error log can still print the message; it stays null if
	// extraction fails.
	Document msg = null;
	try {

	    msg = WSNHelper.getInstance().getFirstMessageInNotification(notify);
	    LOG.debug("message receive: " + XMLPrettyPrinter.print(msg));
	    // Only updateDocumentEvent elements in this exact namespace are handled; any other message
	    // is ignored without a log entry.
	    if (msg.getDocumentElement().getLocalName().equals("updateDocumentEvent") && msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
		GJaxbPutDocumentEvent payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbPutDocumentEvent.class);
		Object doc = payload.getDocument().getAny();
		if (!(doc instanceof Element)) {
		    throw new Exception("Document unrecognized !!!: " + doc);
		}
		Element elmt = (Element) doc;
		LOG.debug("receive notification: " + elmt.getTextContent());
		// The element's text content holds the task as JSON rather than as XML.
		GJaxbTask task = JSONJAXBContext.getInstance().unmarshall(elmt.getTextContent(), GJaxbTask.class);

		handleMessage(task);
	    }
	} catch (Exception e) {
	    // Errors are logged and swallowed, so the sender sees no fault and no locker is released
	    // for this message.
	    e.printStackTrace();
	    LOG.error("Impossible to handle: " + XMLCompactPrinter.print(msg), e);
	}
    }

    /**
     * Handle message.
     *
     * @param task
     *            the task
     */
    private void handleMessage(GJaxbTask task) {
	GJaxbProperty acceptance = GenericModelHelper.findProperty("Acceptance", task.getNode().getProperty());
	GJaxbProperty achieved = GenericModelHelper.findProperty("Achieved", task.getNode().getProperty());
	// Only ACCEPT acceptance or a DONE or ERROR achievement releases a waiter; for any other state
	// the locker stays registered for a later notification.
	if (acceptance.getValue().equals("ACCEPT") || achieved.getValue().equals("DONE")||achieved.getValue().equals("ERROR")) {
	    // Removing before notifying means each registration is woken at most once, even if later
	    // notifications report the same task id.
	    Locker locker = lockers.remove(task.getNode().getId());
	    if (locker != null) {
		// The waiting thread must wait on this same locker object; setting the response inside the
		// monitor makes it visible once that thread wakes.
		synchronized (locker) {
		    locker.setTaskResponse(task);
		    locker.notify();
		}
	    }
	}
    }

}
