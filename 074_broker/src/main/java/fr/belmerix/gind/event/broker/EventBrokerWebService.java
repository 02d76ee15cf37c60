/*
 * Bootstraps the broker. On init it reads the required "storage-address", builds the subscriber
 * and notifier managers, and publishes them together with the register service under their own
 * names. The notifier and register services receive the same subscriber manager instance.
 */
package fr.belmerix.gind.event.broker;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class EventBrokerWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;

	private String topicSet = null;

	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();

	public EventBrokerWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {

		// A missing storage address stops init before any service is built or registered.
		if (context.get("storage-address") == null) {
			throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
		} else {
			storageAddress = (String) context.get("storage-address");
		}

		try {
			// Each service address combines host, port and the service name. The subscriber
			// manager persists to the "broker_subscriptions" collection at the storage address.
			SubscriberBrokerManagerImpl subscriberBroker = new SubscriberBrokerManagerImpl(createAddress(getPrettyHost(), port, "subscriberBroker"), storageAddress, "broker_subscriptions");
			NotifierBrokerManagerImpl notifierBroker = new NotifierBrokerManagerImpl(createAddress(getPrettyHost(), port, "notifierBroker"), subscriberBroker);

			registerWSImplementation("subscriberBroker", subscriberBroker);
			registerWSImplementation("notifierBroker", notifierBroker);
			registerWSImplementation("eventBrokerRegister", new EventBrokerRegisterImpl(subscriberBroker, notifierBroker));
		} catch (Exception e) {
			// Any construction or registration failure is rethrown unchecked, so init fails as a
			// whole.
			throw new UncheckedException(e);
		}
	}

}
