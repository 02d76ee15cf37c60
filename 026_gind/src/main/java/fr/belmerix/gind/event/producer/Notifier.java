/*
 * Publishes WS-Notification messages on a topic to the consumers subscribed to it. Consumers come
 * from the manager's in-memory map, or from stored subscription documents queried by topic when
 * that map has none or a refresh is asked for. Each subscription's "andmessageContaining" and
 * "ormessageContaining" terms are then matched against the payload rendered as text.
 * sendNotificationOnTopic builds one Notify carrying a send timestamp and hands it to each
 * consumer in turn: an attached local client, else a client found in LocalRegistry, else a SOAP
 * request. The last message built is kept for getLastMessage, and each thread gets its own SOAP
 * sender.
 */
package fr.belmerix.gind.event.producer;

import fr.belmerix.gind.commons.utils.map.MapHelper;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.logger.GindLogger;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.bson.Document;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Notifier {

	private static final Logger LOG = LoggerFactory.getLogger(Notifier.class.getName());

	/**
	 * Supplies the consumer map, the storage and collection for subscription queries, and the
	 * topic namespace and topic set.
	 */
	private NotificationManagerImpl manager = null;

	private String eventProducerAddress = null;

	/**
	 * Overwritten by every send, so it holds the message of the most recent call on any thread.
	 */
	private GJaxbNotificationMessageHolderType.Message message = null;

	/**
	 * One sender per thread; a construction failure surfaces as an unchecked RuntimeException on
	 * first use in that thread.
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

	/**
	 * The producer address is copied once here, so later changes to the manager's address are not
	 * seen unless setEventProducerAddress is called.
	 */
	public Notifier(NotificationManagerImpl manager) throws Exception {
		this.manager = manager;
		if (this.manager != null) {
			setEventProducerAddress(this.manager.getAddress());
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEventProducerAddress() {
		return eventProducerAddress;
	}

	public void setEventProducerAddress(String eventProducerAddress) {
		this.eventProducerAddress = eventProducerAddress;
	}

	public GJaxbNotificationMessageHolderType.Message getLastMessage() {
		return message;
	}

	/**
	 * A client living in this program: the consumers subscribed at its address receive the
	 * notifications by a direct call.
	 */
	public void addClient(AbstractNotifierClient client) {
		// Each consumer not yet bound to a local client whose remote address equals the client's
		// address is replaced in place by a Consumer holding both, so later sends call the client
		// directly.
		for (List<Consumer> consumers : manager.getNotificationConsumerEprs().values()) {
			for (Consumer consumer : consumers) {
				if (consumer.getLocalClient() == null && client.getAddress().equals(consumer.getRemoteClient().getAddress().getValue())) {
					consumers.set(consumers.indexOf(consumer), new Consumer(consumer.getRemoteClient(), client));
				}
			}
		}
	}

	public List<Consumer> findClientsForTopic(QName topic, Object payload) throws Exception {
		return findClientsForTopic(topic, payload, false);
	}

	/**
	 * With refresh true the cached map is ignored and subscriptions are always re-read from
	 * storage.
	 */
	public List<Consumer> findClientsForTopic(QName topic, Object payload, Boolean refresh) throws Exception {
		List<Consumer> res = new ArrayList<>();
		CopyOnWriteArrayList<Consumer> defaultEprs = new CopyOnWriteArrayList<>();
		String payloadInString = null;
		try {
			GJaxbQuery request = new GJaxbQuery();
			// The cached list is used only when it exists, is non-empty and no refresh is asked
			// for.
			if (manager.getNotificationConsumerEprs().get(topic) != null && !manager.getNotificationConsumerEprs().get(topic).isEmpty() && !refresh) {
				defaultEprs.addAll(manager.getNotificationConsumerEprs().get(topic));
			} else {
				// Builds a filter such as {"subscribe.topicQName": "{ns}local"}, using QName's
				// string form.
				String query = new Document("subscribe.topicQName", String.valueOf(topic)).toJson();
				request.setCollection(manager.getCollection());
				request.setQuery(query);
				GJaxbQueryResponse response = manager.getStorage().query(request);
				for (Object obj : response.getAny()) {
					Element result = (Element) obj;
					// Each result element's text is a JSON subscription document whose
					// "subscribe.consumer" field gives the endpoint address.
					Document dbObject = Document.parse(result.getTextContent());
					Document subscribe = (Document) dbObject.get("subscribe");
					String endpoint = (String) subscribe.get("consumer");
					GJaxbEndpointReferenceType client = new GJaxbEndpointReferenceType();
					client.setAddress(new GJaxbAttributedURIType());
					client.getAddress().setValue(endpoint);
					// The raw JSON is kept as user data because the filtering loop below re-parses
					// it for every consumer, cached ones included.
					client.setUserData("subscribe", result.getTextContent());
					defaultEprs.add(new Consumer(client));
				}
			}
			for (Iterator<Consumer> it = defaultEprs.iterator(); it.hasNext();) {
				Consumer client = it.next();
				Document dbObject = Document.parse((String) client.getRemoteClient().getUserData("subscribe"));
				Document subscribe = (Document) dbObject.get("subscribe");
				// Both start true, so a subscription with no filter terms always matches.
				boolean and_ok = true;
				boolean or_ok = true;
				List andmessageContaining = (List) subscribe.get("andmessageContaining");
				if (andmessageContaining != null && !andmessageContaining.isEmpty()) {
					// The payload is rendered at most once per call and reused for every consumer.
					if (payloadInString == null)
						payloadInString = convertPayloadToXMLorJSONString(payload);
					for (Iterator<Object> andMsgs = andmessageContaining.iterator(); andMsgs.hasNext();) {
						Document andMsg = (Document) andMsgs.next();
						String msg = andMsg.getString("message");
						// Parsing as a JSONObject means an XML rendering fails with JSONException,
						// which the catch block logs before rethrowing.
						String tmpPayloadInString = new JSONObject(payloadInString).toString();
						// Quotes, backslashes and all whitespace are removed on both sides, so
						// {"status": "done"} becomes {status:done} and the term "status : done"
						// becomes "status:done".
						tmpPayloadInString = tmpPayloadInString.replace("'", "").replace("\"", "").replace("\\", "").replaceAll("\\s+", "");
						msg = msg.replace("'", "").replace("\"", "").replace("\\", "").replaceAll("\\s+", "");
						// The first failing term rejects the subscription.
						if (!validContent(msg, tmpPayloadInString)) {
							and_ok = false;
							break;
						}

					}
				}
				if (and_ok) {
					List ormessageContaining = (List) subscribe.get("ormessageContaining");
					if (ormessageContaining != null && !ormessageContaining.isEmpty()) {
						if (payloadInString == null)
							payloadInString = convertPayloadToXMLorJSONString(payload);
						// Once OR terms exist, at least one must match; the first match stops the
						// scan.
						or_ok = false;
						for (Iterator<Object> orMsgs = ormessageContaining.iterator(); orMsgs.hasNext();) {
							Document orMsg = (Document) orMsgs.next();
							String msg = orMsg.getString("message");

							String tmpPayloadInString = new JSONObject(payloadInString).toString();
							tmpPayloadInString = tmpPayloadInString.replace("'", "").replace("\"", "").replace("\\", "").replaceAll("\\s+", "");
							msg = msg.replace("'", "").replace("\"", "").replace("\\", "").replaceAll("\\s+", "");

							if (validContent(msg, tmpPayloadInString)) {
								or_ok = true;
								break;
							}
						}
					}
				}
				if (and_ok && or_ok)
					res.add(client);
			}
			return res;
		} catch (Exception e) {
			if (e instanceof JSONException) {
				LOG.debug("problem with this string that is not a JSON Object {}", payloadInString);
			}
			// Any failure, including a bad cast of a stored document, is wrapped in a plain
			// Exception.
			throw new Exception(e);
		}
	}

	// A "key:value" message matches if it is contained as is, or if the value appears in an array under the key
	private boolean validContent(String msg, String tmpPayloadInString) {
		// Only the parts before and after the first colon are used; a term with no colon fails at
		// splitter[1] with an index exception.
		String[] splitter = msg.split(":");
		String key = splitter[0].strip().stripIndent();
		String value = splitter[1].strip().stripIndent();
		// Matches the key, a colon, an opening bracket, then the value before any nested bracket:
		// payload {tags:[a,b]} with term "tags:b" fails the substring test but matches here.
		String regexp = Pattern.quote(key) + "\\s*:\\s*\\[[^\\[\\]]*" + Pattern.quote(value) + ".*\\]";
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(tmpPayloadInString);
		boolean matchFound = matcher.find();
		// The substring test is not bounded, so "status:done" also matches "status:doneLater".
		if (tmpPayloadInString.contains(msg) || matchFound) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * DOM documents become compact XML, JAXB objects become JSON, null gives null and any other
	 * type throws.
	 */
	private String convertPayloadToXMLorJSONString(Object payload) throws Exception {

		if (payload != null) {
			if (payload instanceof org.w3c.dom.Document) {
				return XMLCompactPrinter.print(((org.w3c.dom.Document) payload).getDocumentElement());
			} else if (payload instanceof AbstractJaxbObject) {
				return JSONJAXBContext.getInstance().marshallAnyElement(payload);
			} else
				throw new Exception(payload.getClass() + " not taken in charge");
		}
		return null;
	}

	public List<Consumer> sendNotificationOnTopic(Object payload, QName topic) throws Exception {
		return sendNotificationOnTopic(payload, topic, null, null, false);
	}

	public List<Consumer> sendNotificationOnTopic(Object payload, QName topic, Map<QName, String> context) throws Exception {
		return sendNotificationOnTopic(payload, topic, null, context, false);
	}

	public List<Consumer> sendNotificationOnTopic(Object payload, QName topic, List<Consumer> eprs, Map<QName, String> context) throws Exception {
		return sendNotificationOnTopic(payload, topic, eprs, context, false);
	}

	public List<Consumer> sendNotificationOnTopic(Object payload, QName topic, Map<QName, String> context, Boolean refresh) throws Exception {
		return sendNotificationOnTopic(payload, topic, null, context, refresh);
	}

	public List<Consumer> sendNotificationOnTopic(Object payload, QName topic, List<Consumer> eprs, Map<QName, String> context, Boolean refresh) throws Exception {
		GJaxbNotify notify = WSNHelper.getInstance().createNotification(null, getEventProducerAddress(), topic, payload, context);
		// Only the first notification message is kept.
		message = notify.getNotificationMessage().get(0).getMessage();

		// A sendAt element with the current time in milliseconds is appended to the Notify's
		// extension elements.
		String buffer = "<gind:sendAt xmlns:gind=\"http://www.gind.belmerix.fr\">" + System.currentTimeMillis() + "</gind:sendAt>";

		org.w3c.dom.Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes()));
		notify.getAny().add(doc.getDocumentElement());

		// A caller-supplied list skips both lookup and content filtering.
		if (eprs == null) {
			eprs = findClientsForTopic(topic, payload, refresh);
		}
		String payloadTxt = null;

		// The payload is printed only for debug logging with at least one consumer; a print
		// failure becomes a placeholder text instead of aborting the send.
		if (LOG.isDebugEnabled()) {
			if (eprs != null && !eprs.isEmpty()) {
				try {
					payloadTxt = printPayload(payload);
				} catch (Throwable e) {
					payloadTxt = "<unprintable payload: " + e.getMessage() + ">";
				}
			}
		}
		for (Consumer epr : eprs) {
			// The same Notify object is reused for every consumer, with only its subscription
			// reference changed before each delivery.
			notify.getNotificationMessage().get(0).setSubscriptionReference(epr.getRemoteClient());
			String clientAddress = epr.getRemoteClient().getAddress().getValue();
			LOG.trace("Send notification to '{}' for topic '{}'", clientAddress, topic);
			try {
				if (clientAddress.indexOf("?") > 0) {
					clientAddress = clientAddress.substring(0, clientAddress.indexOf("?"));
				}
				if (epr.getLocalClient() != null) {
					AbstractNotifierClient notifier = epr.getLocalClient();
					notifier.notify(notify);
					GindLogger.log(LOG, Level.DEBUG, "send notification", MapHelper.mapOf(new Object[] { "producer", getEventProducerAddress(), "consumer", clientAddress,
							"topic", topic.toString(), "payload", payloadTxt, "mode", "local" }));
				} else {
					// A client registered in this process at that address is called directly
					// rather than over SOAP.
					if (LocalRegistry.getInstance().findNotifier(clientAddress) != null) {
						AbstractNotifierClient notifier = (AbstractNotifierClient) LocalRegistry.getInstance().findNotifier(clientAddress);
						notifier.notify(notify);
						GindLogger.log(LOG, Level.DEBUG, "send notification", MapHelper.mapOf(new Object[] { "producer", getEventProducerAddress(), "consumer", clientAddress,
								"topic", topic.toString(), "payload", payloadTxt, "mode", "local" }));
					} else {
						// Marshalling to a DOM document happens only on the remote path.
						org.w3c.dom.Document payloadDoc = XMLJAXBContext.getInstance().marshallAnyElement(notify);
						soapSender.get().sendSoapRequest(payloadDoc, clientAddress, "http://www.gind.belmerix.fr/notifier/Notify");
						GindLogger.log(LOG, Level.DEBUG, "send notification", MapHelper.mapOf(new Object[] { "producer", getEventProducerAddress(), "consumer", clientAddress,
								"topic", topic.toString(), "payload", payloadTxt, "mode", "remote" }));
					}
				}
			} catch (Throwable e) {
				// A failed delivery is logged and the loop continues, so one unreachable consumer
				// does not block the others.
				LOG.warn("Impossible to send notification to '{}'!!! Reason: {}", clientAddress, e.getMessage());
			}
		}
		// The returned list holds every targeted consumer, including those whose delivery failed.
		return eprs;
	}

	/**
	 * DOM nodes and JAXB objects are printed as compact XML; anything else uses String.valueOf, so
	 * null gives "null".
	 */
	private static String printPayload(Object payload) throws Exception {
		if (payload instanceof Node) {
			return XMLCompactPrinter.print((Node) payload);
		} else if (payload instanceof AbstractJaxbObject) {
			return XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) payload));
		} else {
			return String.valueOf(payload);
		}
	}

	public List<QName> findTopicsFromPayload(org.w3c.dom.Document payload) {
		List<QName> topicsProvided = new ArrayList<QName>();
		// The topic search uses the namespace and local name of the payload's root element.
		QName messageEvent = new QName(payload.getDocumentElement().getNamespaceURI(), payload.getDocumentElement().getLocalName());

		for (Iterator iterator = manager.getTopicNamespace().getTopic().iterator(); iterator.hasNext();) {
			GJaxbTopicNamespaceType.Topic t = (GJaxbTopicNamespaceType.Topic) iterator.next();
			// Namespace and topic name are trimmed so stray whitespace in the topic namespace
			// definition does not defeat the set lookup.
			QName topicName = new QName(manager.getTopicNamespace().getTargetNamespace().trim(), t.getName().trim());
			// A topic is returned only if it lists this message type and is also in the manager's
			// topic set.
			if (t.getMessageTypes().contains(messageEvent)) {
				// Is present in list of topic filtered from TopicSet ??
				if (manager.getTopicsInTopicSet().contains(topicName))
					topicsProvided.add(topicName);

			}
		}
		return topicsProvided;
	}
}
