/*
 * Serves WS-Notification subscribe and unsubscribe requests, backed by a storage service.
 * subscribe reads the topic and optional message filters, stores them as a JSON document through
 * StorageClient, then registers the consumer in memory under its topic, with the JSON and the
 * storage id attached to its endpoint reference. unsubscribe removes the stored document first,
 * then every in-memory consumer carrying that id. The Notifier built in the constructor is handed
 * this instance.
 */
package fr.belmerix.gind.event.producer;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbOrmessageContaining;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidFilterFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidMessageContentExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidProducerPropertiesExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidTopicExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer;
import fr.belmerix.gind.wsn.service.wsnproducer.NotifyMessageNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.ResourceUnknownFault;
import fr.belmerix.gind.wsn.service.wsnproducer.SubscribeCreationFailedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicExpressionDialectUnknownFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnableToDestroySubscriptionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnacceptableInitialTerminationTimeFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnrecognizedPolicyRequestFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnsupportedPolicyRequestFault;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * A WS-Notification producer. Each subscription is stored as a JSON document in a collection of
 * the storage service, and kept per topic for the notifier; its id is the address of the
 * subscription reference.
 */
@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class NotificationManagerImpl implements NotificationProducer {

	private static final Logger LOG = LoggerFactory.getLogger(NotificationManagerImpl.class.getName());

	private String address = null;

	private StorageClient storage = null;

	private String collection = null;

	private GJaxbTopicSetType topicset = null;

	private GJaxbTopicNamespaceType topicNamespace = null;

	/**
	 * Maps each topic to its consumers; the lists are CopyOnWriteArrayList so they can be iterated
	 * while consumers are added or removed concurrently.
	 */
	private Map<QName, List<Consumer>> notificationConsumerEprs = new ConcurrentHashMap<QName, List<Consumer>>();

	private Notifier notifier = null;

	public NotificationManagerImpl(String address, String storageAddress, String collection, Map<?, ?> jaxbMapper, GJaxbTopicSetType topicset, ResourcesManager... resourcesManagers) {
		// Passes a null topic namespace.
		this(address, storageAddress, collection, jaxbMapper, topicset, null, resourcesManagers);
	}

	public NotificationManagerImpl(String address, String storageAddress, String collection, Map<?, ?> jaxbMapper, GJaxbTopicSetType topicset, GJaxbTopicNamespaceType topicNamespace,
			ResourcesManager... resourcesManagers) {
		// Any failure, such as creating the StorageClient, is rethrown unchecked, so the
		// constructor declares no exception.
		try {
			this.address = address;
			this.storage = new StorageClient(storageAddress);
			this.collection = collection;
			this.topicset = topicset;
			this.topicNamespace = topicNamespace;
			this.notifier = new Notifier(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest) throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault,
			UnsupportedPolicyRequestFault, ResourceUnknownFault, SubscribeCreationFailedFault, NotifyMessageNotSupportedFault, InvalidFilterFault, InvalidTopicExpressionFault,
			InvalidProducerPropertiesExpressionFault, TopicExpressionDialectUnknownFault, InvalidMessageContentExpressionFault {
		// Subscriptions made through the web service have no local client.
		return subscribe(subscribeRequest, null);
	}

	/**
	 * A local client, when given, receives the notifications in-process.
	 */
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest, AbstractNotifierClient localClient) throws InvalidTopicExpressionFault, SubscribeCreationFailedFault {
		QName topic = WSNHelper.getInstance().getTopicExpression(subscribeRequest.getFilter());
		// Checked before anything is stored, so a filter without a topic leaves nothing in storage
		// or memory.
		if (topic == null) {
			throw new InvalidTopicExpressionFault("No topic expression in the subscription filter");
		}
		try {
			String consumerAddress = subscribeRequest.getConsumerReference().getAddress().getValue();
			// topicQName holds QName.toString: "{namespace}local", or only the local part when the
			// namespace is empty.
			Document subscribe = new Document("consumer", consumerAddress).append("topicQName", String.valueOf(topic));
			GJaxbAndmessageContaining andmessageContaining = WSNHelper.getInstance().getAndmessageContaining(subscribeRequest.getFilter());
			if (andmessageContaining != null) {
				// Each filter message becomes a {"message": text} document, so a filter is stored
				// as an array of such objects; a missing filter adds no key.
				subscribe.append("andmessageContaining", toMessageDocuments(andmessageContaining.getMessage()));
			}
			GJaxbOrmessageContaining ormessageContaining = WSNHelper.getInstance().getOrmessageContaining(subscribeRequest.getFilter());
			if (ormessageContaining != null) {
				subscribe.append("ormessageContaining", toMessageDocuments(ormessageContaining.getMessage()));
			}
			// For example: {"subscribe": {"consumer": "...", "topicQName": "{ns}alarm",
			// "andmessageContaining": [{"message": "x"}]}}.
			String json = new Document("subscribe", subscribe).toJson();

			GJaxbPut put = new GJaxbPut();
			put.setCollection(collection);
			// The JSON travels as the text of a json element in this namespace, which becomes the
			// put's payload.
			Element jsonElement = DOMUtil.getInstance().newDocument().createElementNS("http://www.gind.belmerix.fr/json", "json");
			jsonElement.setTextContent(json);
			put.setAny(jsonElement);
			GJaxbPutResponse putResponse = storage.put(put);
			// The storage id of the document becomes the subscription id; if the put fails,
			// nothing is registered in memory and a SubscribeCreationFailedFault is answered.
			String subscriptionId = putResponse.getId();

			GJaxbEndpointReferenceType consumerReference = WSNHelper.getInstance().createEndpointReference(consumerAddress);
			consumerReference.setUserData("subscribe", json);
			// unsubscribe matches in-memory consumers by this subscriptionId entry.
			consumerReference.setUserData("subscriptionId", subscriptionId);
			// computeIfAbsent creates a topic's list atomically on the ConcurrentHashMap, so
			// concurrent first subscriptions on one topic share one list; a consumer subscribing
			// twice gets two entries.
			notificationConsumerEprs.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<Consumer>()).add(new Consumer(consumerReference, localClient));
			LOG.debug("{} subscribed on {} of {} with id {}", consumerAddress, topic, address, subscriptionId);

			GJaxbSubscribeResponse response = new GJaxbSubscribeResponse();
			// The reference's address is the storage id, and unsubscribe reads the id back from
			// that address.
			response.setSubscriptionReference(WSNHelper.getInstance().createEndpointReference(subscriptionId));
			return response;
		} catch (Exception e) {
			throw new SubscribeCreationFailedFault(e.getMessage(), e);
		}
	}

	private List<Document> toMessageDocuments(List<String> messages) {
		List<Document> res = new ArrayList<Document>();
		for (String message : messages) {
			res.add(new Document("message", message));
		}
		return res;
	}

	@Override
	public GJaxbUnsubscribeResponse unsubscribe(GJaxbUnsubscribe unsubscribeRequest) throws ResourceUnknownFault, UnableToDestroySubscriptionFault {
		String subscriptionId = null;
		try {
			GJaxbEndpointReferenceType subscriptionReference = WSNHelper.getInstance().getSubscriptionId(unsubscribeRequest);
			// Only the address of the subscription reference is used; a reference without an
			// address leads to the ResourceUnknownFault below.
			if (subscriptionReference != null && subscriptionReference.getAddress() != null) {
				subscriptionId = subscriptionReference.getAddress().getValue();
			}
		} catch (Exception e) {
			throw new ResourceUnknownFault(e.getMessage(), e);
		}
		if (subscriptionId == null) {
			throw new ResourceUnknownFault("No subscription id in the unsubscription");
		}
		try {
			GJaxbRemove remove = new GJaxbRemove();
			remove.setCollection(collection);
			remove.setId(subscriptionId);
			// The stored document goes first; if its removal fails, the in-memory consumers stay
			// registered.
			storage.remove(remove);
		} catch (Exception e) {
			throw new UnableToDestroySubscriptionFault(e.getMessage(), e);
		}
		// A separate local is needed because subscriptionId is reassigned above, and a lambda can
		// capture only effectively final locals.
		String removedId = subscriptionId;
		// Every topic's list is scanned, since the id alone does not tell which topic it belongs
		// to; when no consumer matches, nothing is removed here and the response is still normal.
		for (List<Consumer> consumers : notificationConsumerEprs.values()) {
			consumers.removeIf(consumer -> removedId.equals(consumer.getRemoteClient().getUserData("subscriptionId")));
		}
		return new GJaxbUnsubscribeResponse();
	}

	/**
	 * The topics named in the topic set.
	 */
	public List<QName> getTopicsInTopicSet() {
		return WSNHelper.getInstance().getTopic(topicset);
	}

	public String getAddress() {
		return address;
	}

	public StorageClient getStorage() {
		return storage;
	}

	public String getCollection() {
		return collection;
	}

	public GJaxbTopicSetType getTopicset() {
		return topicset;
	}

	public void setTopicset(GJaxbTopicSetType topicset) {
		this.topicset = topicset;
	}

	public GJaxbTopicNamespaceType getTopicNamespace() {
		return topicNamespace;
	}

	public void setTopicNamespace(GJaxbTopicNamespaceType topicNamespace) {
		this.topicNamespace = topicNamespace;
	}

	/**
	 * Returns the live map, not a copy, so callers see and can change the registrations.
	 */
	public Map<QName, List<Consumer>> getNotificationConsumerEprs() {
		return notificationConsumerEprs;
	}

	public Notifier getNotifier() {
		return notifier;
	}
}
