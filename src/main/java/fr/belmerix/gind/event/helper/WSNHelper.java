/*
 * Builds and reads WS-Notification messages as JAXB objects: a Subscribe with a topic filter and
 * optional message filters, an Unsubscribe that carries a subscription id, and a Notify that holds
 * one payload plus extra context elements. One shared instance comes from the synchronized
 * getInstance, and it keeps no per-call state, only two static JAXB factories. The readers accept
 * bound objects and raw DOM elements alike. getTopic, through toTopic, reads back the prefixed
 * names that createTopicExpression writes.
 */
package fr.belmerix.gind.event.helper;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbMessage;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbOrmessageContaining;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbFilterType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbTopicExpressionType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.w3._2005._08.addressing.GJaxbAttributedURIType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.xml.bind.JAXBElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds and reads the WS-Notification messages: subscriptions, unsubscriptions and
 * notifications. A topic travels as the text of a TopicExpression in the Concrete dialect: a name
 * whose prefix is declared on the expression (the "{namespace}local" form of QName.toString is
 * read too).
 */
public class WSNHelper {

	public static final String TOPIC_EXPRESSION_DIALECT = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete";

	/**
	 * Wraps topic expressions as JAXBElements for a filter's any list, and getTopicExpression
	 * unwraps that same form. The addressing factory below does the same for unsubscribe
	 * references.
	 */
	private static final gind.org.oasis_open.docs.wsn.b_2.ObjectFactory WSN_FACTORY = new gind.org.oasis_open.docs.wsn.b_2.ObjectFactory();

	private static final gind.org.w3._2005._08.addressing.ObjectFactory ADDRESSING_FACTORY = new gind.org.w3._2005._08.addressing.ObjectFactory();

	private static WSNHelper INSTANCE = null;

	private WSNHelper() {
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized WSNHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new WSNHelper();
		}
		return INSTANCE;
	}

	/**
	 * Only the address is filled; reference parameters and metadata stay unset.
	 */
	public GJaxbEndpointReferenceType createEndpointReference(String address) {
		GJaxbEndpointReferenceType epr = new GJaxbEndpointReferenceType();
		epr.setAddress(new GJaxbAttributedURIType());
		epr.getAddress().setValue(address);
		return epr;
	}

	/**
	 * Example: {urn:x}Alarm with no prefix becomes the text tns:Alarm, with tns mapped to urn:x on
	 * the expression, where getTopic later resolves it. A topic with no namespace is written as
	 * its bare local name. A null topic throws.
	 */
	public GJaxbTopicExpressionType createTopicExpression(QName topic) {
		GJaxbTopicExpressionType topicExpression = new GJaxbTopicExpressionType();
		topicExpression.setDialect(TOPIC_EXPRESSION_DIALECT);
		if (topic.getNamespaceURI().isEmpty()) {
			topicExpression.getContent().add(topic.getLocalPart());
		} else {
			String prefix = topic.getPrefix().isEmpty() ? "tns" : topic.getPrefix();
			topicExpression.getNamespaces().put(prefix, topic.getNamespaceURI());
			topicExpression.getContent().add(prefix + ":" + topic.getLocalPart());
		}
		return topicExpression;
	}

	public GJaxbSubscribe createSubscription(String consumer, QName topic) {
		GJaxbSubscribe subscribe = new GJaxbSubscribe();
		subscribe.setConsumerReference(createEndpointReference(consumer));
		subscribe.setFilter(new GJaxbFilterType());
		subscribe.getFilter().getAny().add(WSN_FACTORY.createTopicExpression(createTopicExpression(topic)));
		return subscribe;
	}

	/**
	 * The subscription accepts only the given message types (payload root element names) on the
	 * topic.
	 */
	public GJaxbSubscribe createSubscription(String consumer, QName topic, QName[] messageTypes) {
		// An empty array leaves a topic-only filter, and a null array throws NullPointerException
		// in the loop.
		GJaxbSubscribe subscribe = createSubscription(consumer, topic);
		for (QName messageType : messageTypes) {
			subscribe.getFilter().getAny().add(new GJaxbMessage(messageType));
		}
		return subscribe;
	}

	/**
	 * The subscription accepts a payload holding all the "and" messages and one of the "or"
	 * messages; a null list accepts any payload.
	 */
	public GJaxbSubscribe createSubscription(String consumer, QName topic, GJaxbAndmessageContaining andmessageContaining, GJaxbOrmessageContaining ormessageContaining) {
		// With both filters null, the result is the same as the two-argument overload.
		GJaxbSubscribe subscribe = createSubscription(consumer, topic);
		if (andmessageContaining != null) {
			subscribe.getFilter().getAny().add(andmessageContaining);
		}
		if (ormessageContaining != null) {
			subscribe.getFilter().getAny().add(ormessageContaining);
		}
		return subscribe;
	}

	/**
	 * The subscription id is carried as the address of an EndpointReference.
	 */
	public GJaxbUnsubscribe createUnSubscription(String subscriptionId) {
		GJaxbUnsubscribe unsubscribe = new GJaxbUnsubscribe();
		unsubscribe.getAny().add(ADDRESSING_FACTORY.createEndpointReference(createEndpointReference(subscriptionId)));
		return unsubscribe;
	}

	/**
	 * Returns the first any entry that is an EndpointReference, whether as a JAXBElement, a bound
	 * object or a DOM element; a DOM element is unmarshalled into the bound type. Returns null if
	 * no entry matches. For DOM, only the local name is compared, whatever the namespace.
	 */
	public GJaxbEndpointReferenceType getSubscriptionId(GJaxbUnsubscribe unsubscribe) throws Exception {
		for (Object any : unsubscribe.getAny()) {
			if (any instanceof JAXBElement && ((JAXBElement<?>) any).getValue() instanceof GJaxbEndpointReferenceType) {
				return (GJaxbEndpointReferenceType) ((JAXBElement<?>) any).getValue();
			} else if (any instanceof GJaxbEndpointReferenceType) {
				return (GJaxbEndpointReferenceType) any;
			} else if (any instanceof Element && "EndpointReference".equals(((Element) any).getLocalName())) {
				return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement((Element) any), GJaxbEndpointReferenceType.class);
			}
		}
		return null;
	}

	/**
	 * Returns the topic of the first TopicExpression in the list, bound or DOM, or null for a null
	 * filter or when none is found. Message filters in the same list are skipped.
	 */
	public QName getTopicExpression(GJaxbFilterType filter) {
		if (filter == null) {
			return null;
		}
		for (Object any : filter.getAny()) {
			if (any instanceof JAXBElement && ((JAXBElement<?>) any).getValue() instanceof GJaxbTopicExpressionType) {
				return getTopic((GJaxbTopicExpressionType) ((JAXBElement<?>) any).getValue());
			} else if (any instanceof Element && "TopicExpression".equals(((Element) any).getLocalName())) {
				// A DOM element resolves the prefix through its own in-scope namespace
				// declarations instead of a map.
				return toTopic(((Element) any).getTextContent().trim(), ((Element) any)::lookupNamespaceURI);
			}
		}
		return null;
	}

	public QName getTopic(GJaxbTopicExpressionType topicExpression) {
		if (topicExpression == null) {
			return null;
		}
		// Only the String items of the mixed content are joined. Content tns:Alarm with tns mapped
		// to urn:x gives {urn:x}Alarm, keeping the prefix tns.
		StringBuilder text = new StringBuilder();
		for (Object content : topicExpression.getContent()) {
			if (content instanceof String) {
				text.append((String) content);
			}
		}
		return toTopic(text.toString().trim(), topicExpression.getNamespaces()::get);
	}

	/**
	 * A topic's text: a prefixed name whose prefix resolves against the namespaces declared for
	 * it, or the "{namespace}local" form.
	 */
	private QName toTopic(String text, Function<String, String> namespaces) {
		int colon = text.indexOf(':');
		// The brace test keeps the {namespace}local form, whose namespace may contain colons, from
		// being split at its first colon. A colon at index 0 or a prefix with no mapping also
		// falls through. QName.valueOf then keeps the whole text, prefix included, as the local
		// part, and an empty text gives an empty local part rather than null.
		if (!text.startsWith("{") && colon > 0 && namespaces.apply(text.substring(0, colon)) != null) {
			return new QName(namespaces.apply(text.substring(0, colon)), text.substring(colon + 1), text.substring(0, colon));
		}
		return QName.valueOf(text);
	}

	/**
	 * The topics of a topic set: the names of its child elements.
	 */
	public List<QName> getTopic(GJaxbTopicSetType topicSet) {
		// Never returns null: a null set gives an empty list. Only direct children are read, and
		// each child's prefix is dropped.
		List<QName> topics = new ArrayList<QName>();
		if (topicSet != null) {
			for (Element topic : topicSet.getAny()) {
				topics.add(new QName(topic.getNamespaceURI(), topic.getLocalName()));
			}
		}
		return topics;
	}

	/**
	 * The "and" and "or" message filters of a subscription, null when absent.
	 */
	public GJaxbAndmessageContaining getAndmessageContaining(GJaxbFilterType filter) {
		// Only a bound object matches, and only the first one is returned, so an and-filter still
		// held as a DOM element is not found. getOrmessageContaining works the same way.
		if (filter != null) {
			for (Object any : filter.getAny()) {
				if (any instanceof GJaxbAndmessageContaining) {
					return (GJaxbAndmessageContaining) any;
				}
			}
		}
		return null;
	}

	public GJaxbOrmessageContaining getOrmessageContaining(GJaxbFilterType filter) {
		if (filter != null) {
			for (Object any : filter.getAny()) {
				if (any instanceof GJaxbOrmessageContaining) {
					return (GJaxbOrmessageContaining) any;
				}
			}
		}
		return null;
	}

	public GJaxbNotify createNotification(String destination, String producer, QName topic, Object payload) throws Exception {
		return createNotification(destination, producer, topic, payload, null);
	}

	/**
	 * One notification message holding the payload (a DOM document or element, or a JAXB object,
	 * carried as DOM); each context entry is added as an element named by its key whose text is
	 * its value.
	 */
	public GJaxbNotify createNotification(String destination, String producer, QName topic, Object payload, Map<QName, String> context) throws Exception {
		GJaxbNotify notify = new GJaxbNotify();
		GJaxbNotificationMessageHolderType holder = new GJaxbNotificationMessageHolderType();
		// Both references are optional and are set only when non-null. The topic is not optional,
		// because createTopicExpression dereferences it.
		if (destination != null) {
			holder.setSubscriptionReference(createEndpointReference(destination));
		}
		if (producer != null) {
			holder.setProducerReference(createEndpointReference(producer));
		}
		holder.setTopic(createTopicExpression(topic));
		holder.setMessage(new GJaxbNotificationMessageHolderType.Message());
		// Any other value, an Element or null included, is stored unchanged.
		if (payload instanceof Document) {
			holder.getMessage().setAny(((Document) payload).getDocumentElement());
		} else if (payload instanceof AbstractJaxbObject) {
			holder.getMessage().setAny(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) payload).getDocumentElement());
		} else {
			holder.getMessage().setAny(payload);
		}
		notify.getNotificationMessage().add(holder);
		if (context != null) {
			// One scratch document creates all the context elements, which are added to the
			// notify's any list, without being appended to that document, in the map's iteration
			// order. A null value leaves its element empty, because DOM setTextContent with null
			// removes the children.
			Document doc = DOMUtil.getInstance().newDocument();
			for (Map.Entry<QName, String> entry : context.entrySet()) {
				Element info = doc.createElementNS(entry.getKey().getNamespaceURI(), entry.getKey().getLocalPart());
				info.setTextContent(entry.getValue());
				notify.getAny().add(info);
			}
		}
		return notify;
	}

	/**
	 * Reads only the first message holder, and returns null when there are no messages or that
	 * holder has no topic.
	 */
	public QName getTopicInNotification(GJaxbNotify notify) {
		if (notify.getNotificationMessage().isEmpty()) {
			return null;
		}
		return getTopic(notify.getNotificationMessage().get(0).getTopic());
	}

	/**
	 * The payload of the first notification message, as a DOM document of its own.
	 */
	public Document getFirstMessageInNotification(GJaxbNotify notify) throws Exception {
		// Returns null when there is no holder, no Message, or content of none of the three
		// handled kinds, including null content.
		if (notify.getNotificationMessage().isEmpty() || notify.getNotificationMessage().get(0).getMessage() == null) {
			return null;
		}
		Object any = notify.getNotificationMessage().get(0).getMessage().getAny();
		if (any instanceof Element) {
			return DOMUtil.getInstance().createDocumentFromElement((Element) any);
		} else if (any instanceof AbstractJaxbObject) {
			return XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) any);
		} else if (any instanceof JAXBElement) {
			return XMLJAXBContext.getInstance().marshallAnyElement((JAXBElement<?>) any);
		}
		return null;
	}

	/**
	 * The elements added beside the notification messages, by element name.
	 */
	public Map<QName, Element> getAdditionalInformationInNotification(GJaxbNotify notify) {
		// LinkedHashMap keeps document order, and when two elements share a name only the last is
		// kept. Entries that are not elements are skipped.
		Map<QName, Element> res = new LinkedHashMap<QName, Element>();
		for (Object any : notify.getAny()) {
			if (any instanceof Element) {
				Element elmt = (Element) any;
				res.put(new QName(elmt.getNamespaceURI(), elmt.getLocalName()), elmt);
			}
		}
		return res;
	}
}
