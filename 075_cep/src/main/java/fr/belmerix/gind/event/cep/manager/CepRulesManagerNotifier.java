/*
 * Receives WS-Notification messages and feeds each event into the Siddhi runtimes deployed for its
 * type. Each message is handled on its own: its payload becomes a DOM document, the root element's
 * namespace and local name form the event QName, and every runtime indexed under that QName in any
 * context receives the transformed payload. The runtime map is the one the command fills and
 * empties on deploy and undeploy, so routing follows the rules deployed at that moment.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.cep.transformer.TransformerManager;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.wso2.siddhi.core.ExecutionPlanRuntime;
import org.wso2.siddhi.core.stream.input.InputHandler;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class CepRulesManagerNotifier extends AbstractNotifierClient {

	private final Logger log = Logger.getLogger(CepRulesManagerNotifier.class.getName());

	/**
	 * Static count of messages delivered without error, across all instances; it only appears in
	 * the finest log.
	 */
	private static int cpt = 0;

	/**
	 * Shared with CepRulesManagerCommand: read here, written there.
	 */
	private Map<String, Map<QName, List<ExecutionPlanRuntime>>> mapExecRuntime = null;
	private String producerAddress = null;
	private TransformerManager transformerManager = null;

	public CepRulesManagerNotifier(String producerAddress, Map<String, Map<QName, List<ExecutionPlanRuntime>>> map) throws Exception {
		super(producerAddress);
		this.producerAddress = producerAddress;
		this.mapExecRuntime = map;
		this.transformerManager = new TransformerManager();
	}

	/**
	 * A notifier feeding the rules that command deploys.
	 */
	public CepRulesManagerNotifier(String producerAddress, CepRulesManagerCommand command) throws Exception {
		this(producerAddress, command.getMapExecRuntime());
	}

	/**
	 * Synchronized, so one notify call runs at a time; a failing message is printed and the loop
	 * goes on to the next one.
	 */
	@Override
	public synchronized void notify(GJaxbNotify notify) {

		log.info("Executing operation notify on cep");
		for (GJaxbNotificationMessageHolderType msgh : notify.getNotificationMessage()) {
		try {
			// Wrapped alone in a new Notify so getEventInNotify returns this message's payload.
			GJaxbNotify single = new GJaxbNotify();
			single.getNotificationMessage().add(msgh);
			Document event = getEventInNotify(single);
			log.finest("****** Notify on CEP: \n" + XMLPrettyPrinter.print(event));
			// E.g. a root element r in namespace urn:x gives {urn:x}r, matched against the
			// corresponding event QNames of deployed entries.
			QName eventQName = new QName(event.getDocumentElement().getNamespaceURI(), event.getDocumentElement().getLocalName());
			List<ExecutionPlanRuntime> executionPlanRuntimes = findExecutionsPLanRuntime(eventQName);

			if (executionPlanRuntimes.isEmpty()) {
				throw new Exception("Impossible to find rules corresponding to event: " + eventQName);
			}

			for (ExecutionPlanRuntime executionPlanRuntime : executionPlanRuntimes) {
				// TODO: Do I need to save a map [Execution - Event Qname] to use
				// correct stream
				// Always synchronize to be safe to send to the engine
				synchronized (executionPlanRuntime) {
					// The input stream is looked up by the event's local name, so a rule's stream
					// definition must declare a stream with that name.
					InputHandler inputHandler = executionPlanRuntime.getInputHandler(eventQName.getLocalPart());
					synchronized (inputHandler) {
						inputHandler.send(transformerManager.transformPayloadToOrderingValue(event.getDocumentElement()));
						// Waits up to 200 ms on the handler, releasing its lock meanwhile, so each
						// message can take up to 200 ms per matching runtime.
						inputHandler.wait(200);
					}
				}
			}
			log.finest("****** NUMBER OF NOTIFICATION RECEIVED ON CEP: " + ++cpt);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		}
	}

	private List<ExecutionPlanRuntime> findExecutionsPLanRuntime(QName eventQName) {

		List<ExecutionPlanRuntime> res = new ArrayList<ExecutionPlanRuntime>();
		// Find corresponding list according to the event qname
		for (Map<QName, List<ExecutionPlanRuntime>> mapExec : mapExecRuntime.values()) {
			if (mapExec.get(eventQName) != null) {
				res.addAll(mapExec.get(eventQName));
			}
		}

		return res;

	}

	// Retrieve the event payload in the message to send to siddhi engine
	private Document getEventInNotify(GJaxbNotify notify) throws Exception {

		Document doc = null;
		// The last message of the notify is kept; notify passes one message at a time
		for (GJaxbNotificationMessageHolderType msgh : notify.getNotificationMessage()) {

			// Can be a raw DOM element rather than a jaxb object

			if (msgh.getMessage().getAny() instanceof Element) {
				Element elmt = (Element) msgh.getMessage().getAny();
				doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				// adoptNode moves the element into the new document, detaching it from the
				// message.
				doc.appendChild(doc.adoptNode(elmt));
			} else {

				// Anything other than a DOM element is cast to AbstractJaxbObject; another type
				// throws ClassCastException, which notify catches.
				doc = SOAJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) msgh.getMessage().getAny());
			}

		}
		return doc;
	}
}
