/*
 * Receives notifications from producers the broker subscribed to. It republishes the first message
 * of each notification, on the same topic, through the subscriber manager's notifier to the
 * broker's own subscribers.
 */
package fr.belmerix.gind.event.broker;

import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class NotifierBrokerManagerImpl extends AbstractNotifierClient {

	private SubscriberBrokerManagerImpl subscribeBroker = null;

	public NotifierBrokerManagerImpl(String address, SubscriberBrokerManagerImpl subscribeBroker) throws Exception {
		super(address);
		this.subscribeBroker = subscribeBroker;
	}

	@Override
	public void notify(GJaxbNotify messageReceived) {
		try {
			Document payload = WSNHelper.getInstance().getFirstMessageInNotification(messageReceived);
			QName topic = WSNHelper.getInstance().getTopicInNotification(messageReceived);
			// The topic is taken unchanged from the incoming notification, so consumers receive it
			// under the topic the producer used.
			subscribeBroker.getNotifier().sendNotificationOnTopic(payload, topic);
		} catch (Exception e) {
			// Errors are printed and swallowed, so the sending producer gets no fault.
			e.printStackTrace();
		}
	}

}
