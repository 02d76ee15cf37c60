package fr.belmerix.gind.monitoring.server;

/**
 * The two subscriptions made for a consumer following an instance: the internal one on the
 * exchanges of the instance and the consumer's one on the monitoring progression.
 */
public class SubscriptionIdManager {

	private String subscriptionIdToDocumentTopic = null;
	private String subscriptionIdToMonitoringTopic = null;

	public String getSubscriptionIdToDocumentTopic() {
		return subscriptionIdToDocumentTopic;
	}

	public void setSubscriptionIdToDocumentTopic(String subscriptionIdToDocumentTopic) {
		this.subscriptionIdToDocumentTopic = subscriptionIdToDocumentTopic;
	}

	public String getSubscriptionIdToMonitoringTopic() {
		return subscriptionIdToMonitoringTopic;
	}

	public void setSubscriptionIdToMonitoringTopic(String subscriptionIdToMonitoringTopic) {
		this.subscriptionIdToMonitoringTopic = subscriptionIdToMonitoringTopic;
	}

	@Override
	public String toString() {
		return "[" + subscriptionIdToDocumentTopic + ", " + subscriptionIdToMonitoringTopic + "]";
	}
}
