/*
 * Publishes WS-Notification messages on a topic to subscribed consumers. sendNotificationOnTopic
 * builds a Notify message stamped with a send time. Unless given a recipient list, it resolves
 * recipients through findClientsForTopic. It then delivers to each recipient either in-process,
 * through a notifier client found in LocalRegistry, or over SOAP. findClientsForTopic takes
 * consumers from the manager's preconfigured map or from JSON subscriptions in its storage, then
 * filters them by AND/OR substring rules against the serialized payload. findTopicsFromPayload
 * maps a DOM payload's root element to the topics that declare that message type.
 */
package fr.belmerix.gind.event.producer;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.w3._2005._08.addressing.GJaxbAttributedURIType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Notifier {

	private static final Logger LOG = LoggerFactory.getLogger(Notifier.class.getName());
	private NotificationManagerImpl manager = null;
	/**
	 * These counters are static, so they are shared by every Notifier instance; they feed only the
	 * debug log lines.
	 */
	private static int cpt = 0;
	private static int cptExternalClient = 0;
	private static int cptInternalClient = 0;

	/**
	 * Each sendNotificationOnTopic call overwrites this, so getLastMessage returns the message of
	 * this instance's most recent send.
	 */
	private GJaxbNotificationMessageHolderType.Message message = null;

	/**
	 * Each thread lazily gets its own SOAPSender with no interceptors on its first get(); a
	 * construction failure surfaces from get() as a RuntimeException.
	 */
	private ThreadLocal<SOAPSender> soapSender = new ThreadLocal<SOAPSender>() {
		@Override
		protected SOAPSender initialValue() {
			try {
				return new SOAPSender(new SOAPInterceptor[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	};

	private String name = null;

	public Notifier(NotificationManagerImpl manager) throws Exception {
		this.manager = manager;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GJaxbNotificationMessageHolderType.Message getLastMessage() {
		return message;
	}

	public List<GJaxbEndpointReferenceType> findClientsForTopic(QName topic, Object payload) throws SOAException {
		List<GJaxbEndpointReferenceType> res = new ArrayList<GJaxbEndpointReferenceType>();
		List<GJaxbEndpointReferenceType> defaultEprs = new ArrayList<GJaxbEndpointReferenceType>();
		try {
			// Find matching criteria
			GJaxbQuery request = new GJaxbQuery();

			// Preconfigured consumers win; storage is queried only when the topic has no entry or
			// an empty list. Those EPRs must still carry a "subscribe" JSON string as user data,
			// because the filter loop below parses it for every client.
			if (manager.getNotificationConsumerEprs().get(topic) != null && !manager.getNotificationConsumerEprs().get(topic).isEmpty()) {
				defaultEprs = manager.getNotificationConsumerEprs().get(topic);
			} else {
				// Matches stored documents whose subscribe.topicQName equals topic.toString(),
				// which for a namespaced QName is the "{namespace}local" form.
				String query = "{\n" + "   \"subscribe.topicQName\" : \"" + topic + "\" \n}";

				request.setCollection(manager.getCollection());
				request.setQuery(query);
				GJaxbQueryResponse response = manager.getStorage().query(request);

				for (Object obj : response.getAny()) {
					Element result = (Element) obj;

					// Each result element's text is a JSON subscription: subscribe.consumer
					// becomes the endpoint address, and the raw JSON is kept as user data for the
					// filtering pass.
					org.bson.Document dbObject = Document.parse(result.getTextContent());
					org.bson.Document subscribe = (org.bson.Document) dbObject.get("subscribe");
					String endpoint = (String) subscribe.get("consumer");
					GJaxbEndpointReferenceType client = new GJaxbEndpointReferenceType();
					client.setAddress(new GJaxbAttributedURIType());
					client.getAddress().setValue(endpoint);
					client.setUserData("subscribe", result.getTextContent());
					defaultEprs.add(client);
				}
			}
			// The payload is serialized lazily, at most once per call, and only if some
			// subscription actually has a condition.
			String payloadInString = null;
			for (GJaxbEndpointReferenceType client : defaultEprs) {
				org.bson.Document dbObject = Document.parse(((String) client.getUserData("subscribe")));
				org.bson.Document subscribe = (org.bson.Document) dbObject.get("subscribe");

				// Both flags start true, so a subscription without AND or OR rules accepts any
				// payload.
				boolean and_ok = true;
				boolean or_ok = true;
				// AND
				List andmessageContaining = (List) subscribe.get("andmessageContaining");
				if (andmessageContaining != null && !andmessageContaining.isEmpty()) {
					if (payloadInString == null) {
						payloadInString = convertPayloadToString(payload);
					}
					Iterator<Object> andMsgs = andmessageContaining.iterator();
					while (andMsgs.hasNext()) {
						Document andMsg = (Document) andMsgs.next();
						String msg = andMsg.getString("message");
						// Single quotes in the stored rule become double quotes, so a rule written
						// as type='x' matches serialized type="x". Every AND message must appear;
						// the first one missing rejects the client.
						if (!payloadInString.contains(msg.replace("'", "\""))) {
							and_ok = false;
							break;
						}
					}
				}

				// OR
				if (and_ok) {

					List ormessageContaining = (List) subscribe.get("ormessageContaining");
					if (ormessageContaining != null && !ormessageContaining.isEmpty()) {
						if (payloadInString == null) {
							payloadInString = convertPayloadToString(payload);
						}
						Iterator<Object> orMsgs = ormessageContaining.iterator();
						// A non-empty OR list needs at least one hit: with rules "a" and "b", a
						// payload containing only "b" passes, one with neither fails.
						or_ok = false;
						while (orMsgs.hasNext()) {
							Document orMsg = (Document) orMsgs.next();
							String msg = orMsg.getString("message");
							if (payloadInString.contains(msg.replace("'", "\""))) {
								or_ok = true;
								break;
							}
						}
					}
				}

				if (and_ok && or_ok) {
					res.add(client);
				}
			}

			return res;
		} catch (Exception e) {
			// Every failure, including an unsupported payload type during serialization, is
			// rethrown wrapped in SOAException.
			throw new SOAException(e);
		}
	}

	/**
	 * Only DOM documents and JAXB objects are supported; they are printed compactly so the
	 * substring rules test against a stable textual form.
	 */
	private String convertPayloadToString(Object payload) throws Exception {
		if (payload != null) {
			if (payload instanceof org.w3c.dom.Document) {
				return XMLCompactPrinter.print(((org.w3c.dom.Document) payload).getDocumentElement());
			} else if (payload instanceof AbstractJaxbObject) {
				return XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) payload).getDocumentElement());
			} else {
				throw new Exception(payload.getClass() + " not take in charge");
			}
		}
		return null;
	}

	public List<GJaxbEndpointReferenceType> sendNotificationOnTopic(Object payload, QName topic) throws Exception {
		// A null recipient list makes the overload look subscribers up itself.
		return sendNotificationOnTopic(payload, topic, null);
	}

	public List<GJaxbEndpointReferenceType> sendNotificationOnTopic(Object payload, QName topic, List<GJaxbEndpointReferenceType> eprs) throws Exception {
		// Create Notification
		GJaxbNotify notify = WSNHelper.getInstance().createNotification(null, manager.getAddress(), topic, payload);
		// Only the first notification message is used, both for this field and for the
		// subscription reference below.
		message = notify.getNotificationMessage().get(0).getMessage();

		// A sendAt element holding the current epoch milliseconds is appended to the Notify's
		// extension content.
		String buffer = "<gind:sendAt xmlns:gind=\"http://www.emac.weltavo.fr\">" + System.currentTimeMillis() + "</gind:sendAt>";
		org.w3c.dom.Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes()));
		notify.getAny().add(doc.getDocumentElement());

		// Find subscriptions
		if (eprs == null) {
			eprs = findClientsForTopic(topic, payload);
		}
		// Send the message
		for (GJaxbEndpointReferenceType epr : eprs) {

			// The same Notify object is reused for every recipient, so its subscription reference
			// is overwritten before each send.
			notify.getNotificationMessage().get(0).setSubscriptionReference(epr);

			LOG.debug("Send notification to: " + epr.getAddress().getValue());

			String clientAddress = epr.getAddress().getValue();
			try {
				// Send notification
				if (clientAddress.indexOf("?") > 0) {
					clientAddress = clientAddress.substring(0, clientAddress.indexOf("?"));
				}
				// A consumer registered in this process is notified by a direct call, bypassing
				// SOAP.
				if (LocalRegistry.getInstance().findNotifier(clientAddress) != null) {
					AbstractNotifierClient notifier = (AbstractNotifierClient) LocalRegistry.getInstance().findNotifier(clientAddress);

					notifier.notify(notify);
					LOG.debug("****** NUMBER OF NOTIFICATION INTERNAL SEND: " + (++cptInternalClient));
					// Appends a line to a per-notifier-name log under ./target with the payload,
					// notify hash, target class and topic.
					FileUtil.append(new File("./target/" + name + "_internal_notifs.log"), name + " - " + (payload instanceof Node ? XMLCompactPrinter.print((Node) payload) : payload.toString()) + " - "
							+ notify.hashCode() + " on " + notifier.getClass().getName() + " on " + topic, FileUtil.DEBUG);
				} else {
					// Marshalled inside the loop because the subscription reference differs per
					// recipient.
					org.w3c.dom.Document payloadDoc = XMLJAXBContext.getInstance().marshallAnyElement(notify);
					soapSender.get().sendSoapRequest(payloadDoc, clientAddress, "http://www.emac.weltavo.fr/notifier/Notify");
					LOG.debug("****** NUMBER OF NOTIFICATION EXTERNAL SEND: " + (++cptExternalClient));
					FileUtil.append(new File("./target/" + name + "_external_notifs.log"), name + " - " + XMLCompactPrinter.print(payloadDoc) + " on " + clientAddress + " on " + topic, FileUtil.DEBUG);
				}
				LOG.debug("****** NUMBER OF NOTIFICATION SEND: " + (++cpt));
			} catch (Throwable e) {
				e.printStackTrace();
				LOG.warn("Impossible to send notification to : " + clientAddress + "!!! Reason: " + e.getMessage());
			}
		}

		// The returned list holds every targeted recipient, including those whose delivery failed.
		return eprs;
	}

	/**
	 * A topic is returned only if its message types contain the root element's QName and the
	 * manager's topic set includes it.
	 */
	public List<QName> findTopicsFromPayload(org.w3c.dom.Document payload) {
		List<QName> topicsProvided = new ArrayList<QName>();
		QName messageEvent = new QName(payload.getDocumentElement().getNamespaceURI(), payload.getDocumentElement().getLocalName());

		for (GJaxbTopicNamespaceType.Topic t : manager.getTopicNamespace().getTopic()) {
			QName topicName = new QName(t.findTargetNamespace(), t.getName());
			if (t.getMessageTypes().contains(messageEvent) && manager.getTopicsInTopicSet().contains(topicName)) {
				topicsProvided.add(topicName);
			}
		}
		return topicsProvided;

	}
}
