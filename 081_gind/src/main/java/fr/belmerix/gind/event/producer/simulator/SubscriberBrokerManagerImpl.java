/*
 * Extends the inherited subscription handling with two per-topic maps: subscription addresses, and
 * remote producer endpoints feeding each topic. subscribe lets the parent create the subscription,
 * then records its address under the filter's topic. unsubscribe lets the parent remove it, drops
 * the address, and when a topic's list becomes empty sends a SOAP Unsubscribe to each producer
 * endpoint registered for that topic. This class itself only puts empty producer lists into the
 * endpoint map.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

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

public class SubscriberBrokerManagerImpl extends NotificationManagerImpl {
	
	/**
	 * The inner lists are plain ArrayLists guarded by locking on this map, which also covers the
	 * check-then-put sequences below.
	 */
	private Map<QName, List<String>> subscribtionMapByTopics = Collections.synchronizedMap(new HashMap<QName, List<String>>());
	/**
	 * A topic's list is created with its first subscriber and kept after the last one leaves; only
	 * endpoints that were unsubscribed successfully are removed from it.
	 */
	private Map<QName, List<EventProducerEndpoint>> eventProviderMapByTopics = Collections.synchronizedMap(new HashMap<QName, List<EventProducerEndpoint>>());
	
	private SOAPSender soapSender = new SOAPSender(new SOAPInterceptor[0]);
	
	public SubscriberBrokerManagerImpl(String address, String storageAddress, String collection) {
		// Starts with an empty topic set and a null resources-manager array.
		super( address,  storageAddress,  collection, new HashMap(),  new GJaxbTopicSetType(),  (ResourcesManager[]) null);
	}

	@Override
	public GJaxbSubscribeResponse subscribe(GJaxbSubscribe subscribeRequest)
			throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault,
			UnsupportedPolicyRequestFault, ResourceUnknownFault, SubscribeCreationFailedFault,
			NotifyMessageNotSupportedFault, InvalidFilterFault, InvalidTopicExpressionFault,
			InvalidProducerPropertiesExpressionFault, TopicExpressionDialectUnknownFault,
			InvalidMessageContentExpressionFault {
		
		// If the parent throws, nothing is recorded here.
		GJaxbSubscribeResponse response = super.subscribe(subscribeRequest);
		
		try {
			// Any failure from here on is wrapped in SubscribeCreationFailedFault after the parent
			// has already returned its response.
			QName topic = WSNHelper.getInstance().getTopicExpression(subscribeRequest.getFilter());
			// The first subscriber on a topic creates its list, and the producer list if none exists yet.
			synchronized (subscribtionMapByTopics) {
				if(subscribtionMapByTopics.get(topic) == null) {
					subscribtionMapByTopics.put(topic, new ArrayList());
					if(eventProviderMapByTopics.get(topic) == null) {
						eventProviderMapByTopics.put(topic, new ArrayList());
					}
				}
				// The stored key is the subscription reference's address string, which unsubscribe
				// matches exactly.
				subscribtionMapByTopics.get(topic).add(response.getSubscriptionReference().getAddress().getValue());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SubscribeCreationFailedFault(e.getMessage(), e);
		}
		
		return response;
	}

	@Override
	public GJaxbUnsubscribeResponse unsubscribe(GJaxbUnsubscribe unsubscribeRequest)
			throws ResourceUnknownFault, UnableToDestroySubscriptionFault {
		GJaxbUnsubscribeResponse response = super.unsubscribe(unsubscribeRequest);
		
		try {
			QName topicToUnsubscribe = null;
			GJaxbEndpointReferenceType subscriptionId = WSNHelper.getInstance().getSubscriptionId(unsubscribeRequest);
			// subscriptions are registered by the address of their reference
			String subscriptionAddress = (subscriptionId != null && subscriptionId.getAddress() != null)
					? subscriptionId.getAddress().getValue() : null;
			synchronized (subscribtionMapByTopics) {
				// The address is removed from each visited list holding it, but the scan stops at
				// the first list that becomes empty, so one topic at most is torn down per call
				// and lists not yet visited keep the address.
				for(Map.Entry<QName, List<String>> registeredSubscriptionIdList : subscribtionMapByTopics.entrySet()) {
					if(registeredSubscriptionIdList.getValue().contains(subscriptionAddress)) {
						registeredSubscriptionIdList.getValue().remove(subscriptionAddress);
						if(registeredSubscriptionIdList.getValue().isEmpty() ) {
							topicToUnsubscribe = registeredSubscriptionIdList.getKey();
							break;
						}		
					}
				}
			}
			
			// The teardown runs outside the lock on the subscription map.
			if(topicToUnsubscribe != null) {
				subscribtionMapByTopics.remove(topicToUnsubscribe);
				List<EventProducerEndpoint> epeToRemove = new ArrayList();
				// A failed send is printed and that endpoint stays registered; the action string
				// is sent as the SOAP action of the Unsubscribe request.
				for(EventProducerEndpoint epe : eventProviderMapByTopics.get(topicToUnsubscribe)) {
					GJaxbUnsubscribe request = WSNHelper.getInstance().createUnSubscription(epe.getSubscriptionId());
					Document doc = SOAJAXBContext.getInstance().marshallAnyElement(request);
					try {
						soapSender.sendSoapRequest(doc, epe.getAddress(), "http://www.emac.weltavo.fr/wsn/service/WsnProducer/Unsubscribe");
						epeToRemove.add(epe);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Removal happens after the loop so the list is not modified while it is being
				// iterated.
				for(EventProducerEndpoint epeRem : epeToRemove) {
					eventProviderMapByTopics.get(topicToUnsubscribe).remove(epeRem);
				}
			}
						
		} catch (Exception e) {
			// Failures here surface as ResourceUnknownFault even though the parent unsubscribe has
			// already completed.
			e.printStackTrace();
			throw new ResourceUnknownFault(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * Returns the live synchronized map; callers iterating it must hold its lock, as this class
	 * does.
	 */
	public Map<QName, List<String>> getSubscribtionMapByTopics() {
		return subscribtionMapByTopics;
	}

	public Map<QName, List<EventProducerEndpoint>> getEventProviderMapByTopics() {
		return eventProviderMapByTopics;
	}

}
