/*
 * Receives WS-Notification Notify messages and feeds each message into the Esper engine that the
 * command deployed rules into. notify splits a batch into one-message Notify objects, turns each
 * message into a DOM document and sends it to the engine. A failure on one message is printed and
 * the remaining messages are still processed. The engine must be set through setEpService before
 * notifications arrive.
 */
package fr.belmerix.gind.event.cep.manager;

import com.espertech.esper.client.EPServiceProvider;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.gov.data.client.DataGovClient;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CepRulesManagerNotifier extends AbstractNotifierClient {

	private final Logger log = Logger.getLogger(CepRulesManagerNotifier.class.getName());

	/**
	 * Static, so the count of received notifications covers every notifier instance in the JVM.
	 */
	private static int cpt = 0;

	private DataGovClient dataGovClient;
	/**
	 * Stays null until setEpService is called; the web service sets it during init.
	 */
	private EPServiceProvider epService = null;
	private String producerAddress = null;

	public CepRulesManagerNotifier(String producerAddress, String governanceAddress) {
		// The producer address becomes the notifier client's own endpoint.
		super(producerAddress);
		this.dataGovClient = new DataGovClient(governanceAddress);
		this.producerAddress = producerAddress;
	}

	// *************************************
	// * Setters
	// *************************************

	public void setEpService(EPServiceProvider epService) {
		this.epService = epService;
	}

	// *************************************
	// * Operations
	// *************************************

	@Override
	public void notify(GJaxbNotify notify) {
		log.info("Executing operation notify on cep");
		for (GJaxbNotificationMessageHolderType msgh : notify.getNotificationMessage()) {
			try {
				GJaxbNotify single = new GJaxbNotify();
				// Wraps one message per Notify because getEventInNotify keeps only the last
				// message it converts.
				single.getNotificationMessage().add(msgh);
				Document event = getEventInNotify(single);
				log.finest("****** Notify on CEP: \n" + XMLPrettyPrinter.print(event));
				// Esper routes a DOM node to the XML event type whose root element matches, which
				// are the types registered by the command's deploy.
				epService.getEPRuntime().sendEvent(event);
				log.finest("****** NUMBER OF NOTIFICATION RECEIVED ON CEP: " + nextCpt());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Synchronized and static so that concurrent notifications do not lose increments of the
	 * shared counter.
	 */
	private static synchronized int nextCpt() {
		return ++cpt;
	}

	/**
	 * Returns null for a Notify with no messages. DOM payloads are adopted, which moves them out
	 * of their source document, and any other payload is marshalled as a JAXB object.
	 */
	private Document getEventInNotify(GJaxbNotify notify) throws Exception {
		Document doc = null;
		for (GJaxbNotificationMessageHolderType msgh : notify.getNotificationMessage()) {
			if (msgh.getMessage().getAny() instanceof Element) {
				Element elmt = (Element) msgh.getMessage().getAny();

				doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				doc.appendChild(doc.adoptNode(elmt));
			} else {
				doc = SOAJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) msgh.getMessage().getAny());
			}
		}
		return doc;
	}

}
