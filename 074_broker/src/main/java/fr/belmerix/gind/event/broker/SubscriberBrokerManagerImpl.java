/*
 * Acts as the broker's WS-Notification producer side and extends the base notification manager
 * with two per-topic maps. One maps topics to subscription identifiers, the other maps topics to
 * producer endpoints. Subscribe first delegates to the base class, then adds the new
 * subscription's reference address to its topic's list. EventBrokerRegisterImpl also adds producer
 * subscription ids to that same list. Unsubscribe delegates first, then removes the address. The
 * first topic whose list becomes empty is dropped from the id map, and an Unsubscribe request is
 * sent to every producer endpoint recorded for it.
 */
package fr.belmerix.gind.event.broker;

import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.event.producer.simulator.EventProducerEndpoint;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import fr.belmerix.gind.wsn.service.wsnproducer.InvalidFilterFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidMessageContentExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidProducerPropertiesExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.InvalidTopicExpressionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.NotifyMessageNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.SubscribeCreationFailedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicExpressionDialectUnknownFault;
import fr.belmerix.gind.wsn.service.wsnproducer.TopicNotSupportedFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnableToDestroySubscriptionFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnacceptableInitialTerminationTimeFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnrecognizedPolicyRequestFault;
import fr.belmerix.gind.wsn.service.wsnproducer.UnsupportedPolicyRequestFault;
import fr.belmerix.gind.wsn.service.wsnproducer.ResourceUnknownFault;
import org.w3c.dom.Document;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class SubscriberBrokerManagerImpl extends NotificationManagerImpl {

	/**
	 * Single map calls are synchronized; the check-then-put and add sequences of subscribe and of
	 * EventBrokerRegisterImpl.register run under this manager's lock.
	 */
	private Map<QName, List<String>> subscribtionMapByTopics = Collections.synchronizedMap(new HashMap<QName, List<String>>());
	/**
	 * Each topic's list holds the producers that were registered for it, used when the topic's
	 * last subscription goes away.
	 */
	private Map<QName, List<EventProducerEndpoint>> eventProviderMapByTopics = Collections.synchronizedMap(new HashMap<QName, List<EventProducerEndpoint>>());

	/**
	 * Used only to send Unsubscribe requests to producers, with no interceptors.
	 */
	private SOAPSender soapSender = new SOAPSender(new SOAPInterceptor[] {});

	/**
	 * The base manager gets an empty configuration map, an empty topic set and no resources
	 * managers.
	 */
	public SubscriberBrokerManagerImpl(String address, String storageAddress, String collection) {
		super(address, storageAddress, collection, new HashMap<String, Object>(), new GJaxbTopicSetType(), (ResourcesManager[]) null);

	}

	/**
	 * Simple Suscribe a consumer to the topics
	 */
	@Override
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest)
			throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault,
			UnsupportedPolicyRequestFault, ResourceUnknownFault, SubscribeCreationFailedFault, NotifyMessageNotSupportedFault, InvalidFilterFault,
			InvalidTopicExpressionFault, InvalidProducerPropertiesExpressionFault, TopicExpressionDialectUnknownFault, InvalidMessageContentExpressionFault {

		// The base class creates the subscription first; if it throws, the maps stay unchanged.
		GJaxbSubscribeResponse response = super.subscribe(subscribeRequest);

		try {
			QName topic = WSNHelper.getInstance().getTopicExpression(subscribeRequest.getFilter());

			synchronized (this) {
			// Both maps get a list for a new topic together, under this manager's lock, which
			// register also uses.
			if (subscribtionMapByTopics.get(topic) == null) {
				subscribtionMapByTopics.put(topic, new ArrayList<String>());
				eventProviderMapByTopics.put(topic, new ArrayList<EventProducerEndpoint>());
			}

			// The subscription reference's address string is the key that unsubscribe later looks
			// for.
			subscribtionMapByTopics.get(topic).add(response.getSubscriptionReference().getAddress().getValue());
			}
			return response;

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure after the base subscribe, such as an unreadable topic, reaches the
			// caller as SubscribeCreationFailedFault while the base subscription stays in place.
			throw new SubscribeCreationFailedFault(e.getMessage(), e);
		}

	}

	@Override
	public GJaxbUnsubscribeResponse unsubscribe(GJaxbUnsubscribe unsubscribeRequest) throws ResourceUnknownFault, UnableToDestroySubscriptionFault {

		// The base unsubscribe runs first; a fault from it skips all map cleanup.
		GJaxbUnsubscribeResponse response = super.unsubscribe(unsubscribeRequest);

		// Unmap the subscription
		try {

			QName topicToUnsubscribe = null;
			GJaxbEndpointReferenceType subscriptionId = WSNHelper.getInstance().getSubscriptionId(unsubscribeRequest);
			// The maps hold subscription addresses, not endpoint references
			String subscriptionAddress = (subscriptionId != null && subscriptionId.getAddress() != null)
					? subscriptionId.getAddress().getValue() : null;

			// Unsubscribe from the private maps
			for (Map.Entry<QName, List<String>> registeredSubscriptionIdList : subscribtionMapByTopics.entrySet()) {
				// A null address matches only a null entry. An address listed under no topic
				// leaves the maps untouched.
				if (registeredSubscriptionIdList.getValue().contains(subscriptionAddress)) {
					registeredSubscriptionIdList.getValue().remove(subscriptionAddress);
					// If there are no more subscribtion on a Topic then unsubscribe from this Topic
					if (registeredSubscriptionIdList.getValue().isEmpty()) {
						// Only the first topic that becomes empty is handled. For example, if T1
						// holds [a, b], unsubscribing a leaves [b] and producers stay subscribed.
						// Unsubscribing b empties the list and selects T1.
						topicToUnsubscribe = registeredSubscriptionIdList.getKey();
						break;
					}
				}
			}

			if (topicToUnsubscribe != null) {
				// Remove the topic from the subscribe map
				subscribtionMapByTopics.remove(topicToUnsubscribe);

				List<EventProducerEndpoint> epeToRemove = new ArrayList<EventProducerEndpoint>();

				// Unsubscribe from the Producer wsn
				for (EventProducerEndpoint epe : eventProviderMapByTopics.get(topicToUnsubscribe)) {

					// Create unsubscribe request
					GJaxbUnsubscribe request = WSNHelper.getInstance().createUnSubscription(epe.getSubscriptionId());

					// marshall request
					Document doc = XMLJAXBContext.getInstance().marshallAnyElement(request);

					// Send an unsubscribe request
					try {
						// Each producer is sent a WS-Notification Unsubscribe carrying the
						// subscription id it returned, with the producer's Unsubscribe action.
						soapSender.sendSoapRequest(doc, epe.getAddress(),
								"http://www.gind.belmerix.fr/wsn/service/WsnProducer/Unsubscribe");
						// Only endpoints whose request succeeded are removed. A failed one stays
						// listed, and the loop goes on to the next producer.
						epeToRemove.add(epe);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// The topic's entry in the endpoint map is kept even after its endpoints are
				// removed.
				for (EventProducerEndpoint epeRem : epeToRemove) {
					eventProviderMapByTopics.get(topicToUnsubscribe).remove(epeRem);
				}
			}
			return response;

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during cleanup is reported as ResourceUnknownFault, even though the base
			// unsubscribe already succeeded.
			throw new ResourceUnknownFault(e.getMessage(), e);
		}

	}

	/**
	 * Returns the live map, not a copy. Callers change its lists directly and hold this manager's
	 * lock for compound steps.
	 */
	public Map<QName, List<String>> getSubscribtionMapByTopics() {
		return subscribtionMapByTopics;
	}

	public Map<QName, List<EventProducerEndpoint>> getEventProviderMapByTopics() {
		return eventProviderMapByTopics;
	}
}
