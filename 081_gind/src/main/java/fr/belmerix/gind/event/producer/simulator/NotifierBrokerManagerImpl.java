/*
 * Acts as a notification client that relays each received Notify to the subscribers of the given
 * SubscriberBrokerManagerImpl. It does this by resending the message's first payload and topic
 * through that broker's notifier.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class NotifierBrokerManagerImpl extends AbstractNotifierClient {
	
	private SubscriberBrokerManagerImpl subscribeBroker = null;
	
	public NotifierBrokerManagerImpl(String address, SubscriberBrokerManagerImpl subscribeBroker) throws Exception {
		super( address);
		this.subscribeBroker = subscribeBroker;
	}

	@Override
	public void notify(GJaxbNotify notify) {
		// Only the first message of the notification is forwarded; failures are printed and not
		// reported back to the sender.
		try {
			Document payload = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			QName topic = WSNHelper.getInstance().getTopicInNotification(notify);
			subscribeBroker.getNotifier().sendNotificationOnTopic( payload, topic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
