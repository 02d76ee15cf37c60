/*
 * Receives graph and model change notifications, interprets each one and re-publishes the same
 * event on topics. notify takes the first message of the notification, matches its root element
 * against a fixed list of event types, unmarshals it, and builds a topic list that always starts
 * with allInterpretationEngineTopic. It then passes the event and the notification's context
 * entries to the InterpretationManager. Last, it hands the event to notifyOnAllNodeTopics, which
 * sends it in the background through the producer's notifier to matching subscribers and, if
 * configured, to the event broker.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbPublishModelEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUnpublishModelEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.io.interpretation.engine.interpretor.InterpretationManager;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.w3._2005._08.addressing.GJaxbAttributedURIType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class HighLevelInterpretationNotifier extends AbstractNotifierClient {
	private static Logger LOG = LoggerFactory.getLogger(HighLevelInterpretationNotifier.class.getName());

	private InterpretationManager interpretationManager = null;
	private HighLevelInterpretationEngine producer = null;
	private Map<String, Object> context = null;
	private GJaxbEndpointReferenceType eprBroker = null;

	/**
	 * The context map must not be null, because it is read here and also handed to the
	 * InterpretationManager.
	 */
	public HighLevelInterpretationNotifier(String address, String governanceAddress,
			HighLevelInterpretationEngine producer, Map<String, Object> context) throws Exception {
		super(address);
		this.context = context;
		this.interpretationManager = new InterpretationManager(governanceAddress, context);
		this.producer = producer;
		// Messages from this component are sent under the notifier name "highLevelIE", which also
		// appears in the send logs.
		this.producer.getNotifier().setName("highLevelIE");

		// With no "event-broker" entry, eprBroker stays null and events go only to the notifier's
		// own subscribers. A non-String value here would fail the cast and abort construction.
		if (context.get("event-broker") != null) {
		eprBroker = new GJaxbEndpointReferenceType();
		eprBroker.setAddress(new GJaxbAttributedURIType());
		// The broker is reached at its notifier endpoint, e.g. ".../subscriberBroker" becomes
		// ".../notifierBroker".
		eprBroker.getAddress()
				.setValue(((String) context.get("event-broker")).replace("/subscriberBroker", "/notifierBroker"));
		}
	}

	/**
	 * Because the method is synchronized, notifications are interpreted one at a time, but the
	 * forwarding step runs on a separate thread and does not block the next call.
	 */
	@Override
	public synchronized void notify(GJaxbNotify notify) {
		Document msg = null;
		try {
			msg = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			LOG.debug("message receive: " + XMLPrettyPrinter.print(msg));
			List<QName> topics = new ArrayList<QName>();
			// Each recognised event is published on this shared topic plus one topic for its
			// specific kind.
			topics.add(new QName("http://www.emac.weltavo.fr/EventType", "allInterpretationEngineTopic"));

			AbstractJaxbObject payload = null;

			GJaxbNode node = null;
			// The three if-chains are checked one after another, but a root element has only one
			// name, so at most one branch sets payload. Only the node events also extract a node.
			if (msg.getDocumentElement().getLocalName().equals("addNodeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbAddNodeEvent.class);
				node = ((GJaxbAddNodeEvent) payload).getNode();
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "addNodeTopic"));
			} else if (msg.getDocumentElement().getLocalName().equals("updateNodeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbUpdateNodeEvent.class);
				node = ((GJaxbUpdateNodeEvent) payload).getNode();
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "updateNodeTopic"));
			} else if (msg.getDocumentElement().getLocalName().equals("removeNodeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbRemoveNodeEvent.class);
				node = ((GJaxbRemoveNodeEvent) payload).getNode();
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "removeNodeTopic"));
			}
			if (node != null) {
				// A node whose parent reference points to itself has that reference cleared before
				// the event is interpreted.
				fixBug(node);
			}

			if (msg.getDocumentElement().getLocalName().equals("addEdgeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbAddEdgeEvent.class);
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "addEdgeTopic"));
			} else if (msg.getDocumentElement().getLocalName().equals("updateEdgeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbUpdateEdgeEvent.class);
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "updateEdgeTopic"));
			} else if (msg.getDocumentElement().getLocalName().equals("removeEdgeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbRemoveEdgeEvent.class);
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "removeEdgeTopic"));
			}

			if (msg.getDocumentElement().getLocalName().equals("publishModelEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbPublishModelEvent.class);
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "publishModelTopic"));
			} else if (msg.getDocumentElement().getLocalName().equals("unpublishModelEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbUnpublishModelEvent.class);
				topics.add(new QName("http://www.emac.weltavo.fr/EventType", "unpublishModelTopic"));
			}

			// Messages with an unrecognised root element leave payload null and are dropped
			// silently: they are neither interpreted nor forwarded.
			if (payload != null) {
				// Collect the context entries carried alongside the notification message
				Map<QName, String> context = new HashMap<QName, String>();
				for (Object obj : notify.getAny()) {
					// Every extra element in the notification is cast to a DOM Element. A
					// non-Element entry throws, and the catch below then logs the message and
					// skips the event.
					Element elmt = (Element) obj;
					if (elmt.getLocalName().equals("context") && elmt.getNamespaceURI().equals("http://www.emac.weltavo.fr")) {
						List<Element> childs = DOMUtil.getInstance().getElements(elmt);
						childs.forEach(e -> {
							QName qname = new QName(e.getNamespaceURI(), e.getLocalName());
							String value = e.getTextContent();
							// Children with the same qualified name overwrite one another, so only
							// the last value is kept.
							context.put(qname, value);
						});
					}
				}
				interpretationManager.interpret(payload, context);

				// Forwarding happens only after interpretation returns. If interpret throws, the
				// event is not re-published.
				notifyOnAllNodeTopics(payload, topics);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			LOG.error("Impossible to handle: " + XMLCompactPrinter.print(msg), e);
		}
	}

	/**
	 * The check compares object identity. A parent that is a different object with the same
	 * content is left as it is.
	 */
	private void fixBug(GJaxbNode node) {
		if (node != null && node.getParentNode() != null && node == node.getParentNode()) {
			node.setParentNode(null);
		}
	}

	/**
	 * Each call creates its own single-thread executor. Sends for different events therefore run
	 * on separate threads and may finish in any order.
	 */
	private void notifyOnAllNodeTopics(AbstractJaxbObject event, List<QName> topics) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Locking the shared notifier keeps the topic sends of concurrent forwarding
					// threads from interleaving.
					synchronized (producer.getNotifier()) {
						LOG.debug("notif send: \n" + XMLPrettyPrinter
								.print(XMLJAXBContext.getInstance().marshallAnyElement(event)));
						for (QName topic : topics) {
							LOG.debug("Sending on topic " + topic + "producer " + producer.getNotifier().getName());
							// Subscribers are found per topic, so a consumer subscribed to both
							// topics receives the event twice.
							List<Consumer> eprs = new ArrayList<Consumer>(
									producer.getNotifier().findClientsForTopic(topic, event));
							if (eprBroker != null) {
								// When a broker is set, it is added for every topic, so it gets
								// one copy on the shared topic and one on the kind-specific topic.
								eprs.add(new Consumer(eprBroker));
							}
							producer.getNotifier().sendNotificationOnTopic(event, topic, eprs, null);
						}
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		// shutdown lets the already-submitted task finish and then ends the thread. This method
		// returns without waiting for the send.
		runner.shutdown();
	}
}
