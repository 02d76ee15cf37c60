/*
 * Registers event producers with the broker and unregisters them. For each topic in a register
 * request, it makes sure both per-topic lists exist in the shared subscriber manager and asks the
 * notifier client to subscribe on the producer's address for that topic. It then records the
 * returned subscription id and an endpoint that pairs the address with that id. Unregister walks
 * every topic's endpoint list, unsubscribes each endpoint whose address matches the producer, and
 * strips its id from every topic's id list. Both maps belong to SubscriberBrokerManagerImpl, and
 * register locks on that manager while it changes them.
 */
package fr.belmerix.gind.event.broker;

import fr.belmerix.gind.event.event_broker.EventBroker;
import fr.belmerix.gind.event.event_broker.FaultMessage;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegisterResponse;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregisterResponse;
import fr.belmerix.gind.event.producer.simulator.EventProducerEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import jakarta.jws.WebService;
import javax.xml.namespace.QName;

@WebService(serviceName = "event-broker-service", portName = "event-broker-serviceSOAP", targetNamespace = "http://www.gind.belmerix.fr/event/event_broker", wsdlLocation = "wsdl/event-broker.wsdl", endpointInterface = "fr.belmerix.gind.event.event_broker.EventBroker")
public class EventBrokerRegisterImpl implements EventBroker {
	private static final Logger LOG = Logger.getLogger(EventBrokerRegisterImpl.class.getName());

	private SubscriberBrokerManagerImpl subscriberBroker = null;
	private NotifierBrokerManagerImpl notifierBroker = null;

	/**
	 * Both managers are the instances built in EventBrokerWebService.onInit, so this service and
	 * the published subscriber and notifier services share the same maps.
	 */
	public EventBrokerRegisterImpl(SubscriberBrokerManagerImpl subscriberBroker, NotifierBrokerManagerImpl notifierBroker) {
		this.subscriberBroker = subscriberBroker;
		this.notifierBroker = notifierBroker;
	}

	public GJaxbRegisterResponse register(GJaxbRegister parameters) throws FaultMessage {
		LOG.info("Executing operation register");
		System.out.println(parameters);

		try {
			// Topics are handled one at a time with no rollback, so an exception on a later topic
			// leaves the earlier topics registered.
			for (GJaxbTopic registeredTopic : parameters.getTopic()) {
				QName topic = registeredTopic.getName();
				// Init maps if required
				synchronized (subscriberBroker) {
				// The check and put run together under the manager's lock, so two concurrent
				// registrations for a new topic cannot each put a fresh list and lose the other's
				// entries.
				if (subscriberBroker.getSubscribtionMapByTopics().get(topic) == null) {
					subscriberBroker.getSubscribtionMapByTopics().put(topic, new ArrayList<String>());
				}
				if (subscriberBroker.getEventProviderMapByTopics().get(topic) == null) {
					subscriberBroker.getEventProviderMapByTopics().put(topic, new ArrayList<EventProducerEndpoint>());
				}
				}

				// Subscribe on the new topic
				String subscriptionId = notifierBroker.subscribeOn(parameters.getAddress(), topic);

				// Add the event provider in the subscriberBroker map
				synchronized (subscriberBroker) {
				// The remote subscribe above runs outside the lock. This block takes the lock
				// again and uses the lists created in the first block.
				subscriberBroker.getSubscribtionMapByTopics().get(topic).add(subscriptionId);
				// The endpoint keeps the producer address for matching in unregister and the
				// subscription id for the unsubscribe call.
				EventProducerEndpoint epe = new EventProducerEndpoint(parameters.getAddress(), subscriptionId);
				subscriberBroker.getEventProviderMapByTopics().get(topic).add(epe);
				}
			}
			GJaxbRegisterResponse _return = new GJaxbRegisterResponse();
			return _return;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception, checked or not, reaches the caller as a RuntimeException after its
			// stack trace is printed.
			throw new RuntimeException(ex);
		}
	}

	public GJaxbUnregisterResponse unregister(GJaxbUnregister parameters) throws FaultMessage {
		LOG.info("Executing operation unregister");
		System.out.println(parameters);
		try {

			String producerAddress = parameters.getAddress();

			// Unsubscribe from all subscribtions
			for (List<EventProducerEndpoint> epes : subscriberBroker.getEventProviderMapByTopics().values()) {
				// Matches are collected and removed after the inner loop, because removing from a
				// list while iterating it with for-each throws ConcurrentModificationException.
				List<EventProducerEndpoint> epesToRemove = new ArrayList<EventProducerEndpoint>();
				for (EventProducerEndpoint epe : epes) {
					if (epe.getAddress().equals(producerAddress)) {
						epesToRemove.add(epe);
						notifierBroker.unsubscribeOn(producerAddress, epe.getSubscriptionId());

						// The id is searched for in every topic's id list, not only the current
						// topic's. For example, producer A registered on T1 as s1 and on T2 as s2:
						// visiting T1's endpoints unsubscribes s1 and removes s1 wherever it
						// appears, then visiting T2's endpoints does the same for s2.
						for (List<String> susbcriptionIds : subscriberBroker.getSubscribtionMapByTopics().values()) {
							List<String> susbcriptionIdsToRemove = new ArrayList<String>();
							for (String susbscriptionId : susbcriptionIds) {
								if (epe.getSubscriptionId().equals(susbscriptionId)) {
									susbcriptionIdsToRemove.add(susbscriptionId);
								}
							}

							for (String susbscriptionId : susbcriptionIdsToRemove) {
								susbcriptionIds.remove(susbscriptionId);
							}
						}
					}
				}

				// An address with no registered endpoints removes nothing and still gets an empty
				// response.
				for (EventProducerEndpoint epe : epesToRemove) {
					epes.remove(epe);
				}
			}

			GJaxbUnregisterResponse _return = new GJaxbUnregisterResponse();
			return _return;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

}
