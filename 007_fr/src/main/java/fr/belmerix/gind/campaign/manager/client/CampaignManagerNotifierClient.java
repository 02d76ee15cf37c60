/*
 * Subscribes a local listener to the campaign and scenario status topics on the server's
 * "Subscriber" endpoint, then hosts that listener at myAddress between start() and stop(). Each
 * incoming notification is sorted by its payload's root element and passed to one of the two
 * abstract callbacks that subclasses implement.
 */
package fr.belmerix.gind.campaign.manager.client;

import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbCampaignStatusEvent;
import fr.belmerix.gind.eventtype.GJaxbScenarioStatusEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.net.URL;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public abstract class CampaignManagerNotifierClient extends CampaignManagerClient {

	private AbstractNotifierClient notifier = null;
	private NotificationConsumerWebService notifierServer = null;
	private URL serverAddress = null;
	private URL myAddress = null;
	private String producerAddress = null;

	public CampaignManagerNotifierClient(URL serverAddress, URL myAddress) throws Exception {
		super(serverAddress.toString());
		this.serverAddress = serverAddress;
		this.myAddress = myAddress;
		this.producerAddress = this.serverAddress.toString() + "Subscriber";
		this.notifier = new AbstractNotifierClient(myAddress.toString()) {

			@Override
			public void notify(GJaxbNotify notify) {
				try {
					Document payload = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					// Only the first message of the notification is checked; payloads with any
					// other root name are silently dropped.
					if (payload.getDocumentElement().getLocalName().equals("campaignStatusEvent")) {
						GJaxbCampaignStatusEvent event = XMLJAXBContext.getInstance().unmarshallDocument(payload, GJaxbCampaignStatusEvent.class);
						onCampaignStatusEvent(event);
					} else if (payload.getDocumentElement().getLocalName().equals("scenarioStatusEvent")) {
						GJaxbScenarioStatusEvent event = XMLJAXBContext.getInstance().unmarshallDocument(payload, GJaxbScenarioStatusEvent.class);
						onScenarioStatusEvent(event);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		// Subscribing happens in the constructor, before start() hosts the consumer endpoint.
		this.notifier.subscribeOn(this.producerAddress, new QName("http://www.emac.weltavo.fr/EventType", "campaignStatusTopic"));
		this.notifier.subscribeOn(this.producerAddress, new QName("http://www.emac.weltavo.fr/EventType", "scenarioStatusTopic"));
		this.notifierServer = new NotificationConsumerWebService();
	}

	public abstract void onScenarioStatusEvent(GJaxbScenarioStatusEvent event);

	public abstract void onCampaignStatusEvent(GJaxbCampaignStatusEvent event);

	public void start() throws Exception {
		this.notifierServer.start(new HashMap<String, Object>() {
			{
				put("host", myAddress.getHost());
				// URL.getPort() returns -1 when myAddress has no explicit port.
				put("port", myAddress.getPort());
				put("serviceName", myAddress.getPath());
				put("notifierClient", notifier);
			}
		});
	}

	public void stop() throws Exception {
		this.notifierServer.stop();

	}

}
