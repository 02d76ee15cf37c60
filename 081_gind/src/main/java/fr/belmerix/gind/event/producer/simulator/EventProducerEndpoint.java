/*
 * Holds, read-only after construction, a remote producer's address and the subscription id that
 * the broker later uses to unsubscribe from it.
 */
package fr.belmerix.gind.event.producer.simulator;

public class EventProducerEndpoint {

	private String address = null;
	private String subscriptionId = null;

	public EventProducerEndpoint(String address, String subscriptionId) {
		super();
		this.address = address;
		this.subscriptionId = subscriptionId;
	}

	public String getAddress() {
		return address;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}
}
