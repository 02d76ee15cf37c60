/*
 * Runs the r-iome service on top of its parent service and, when configured, adds a governance
 * notification consumer. doRun first runs the parent startup. Then, only if the
 * riome-core-gov-notifier-port property is set, it builds a notifier client, starts a consumer web
 * service for it on that port and subscribes the notifier to two event topics. The consumer is
 * kept in a field so that stop can shut it down after the parent stops.
 */
package fr.belmerix.gind.r.iome;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.broker.SubscriberBrokerManagerImpl;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioda.RIODAApplicationContext;
import fr.belmerix.gind.r.ioda.RIODANotifierClient;
import fr.belmerix.gind.r.ioda.RIODAService;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOMEService extends RIODAService {

	private static Logger LOG = LoggerFactory.getLogger(RIOMEService.class.getName());

	/**
	 * Stays null unless doRun created the governance notifier, which is why stop checks it.
	 */
	private NotificationConsumerWebService governanceConsumer = null;

	public RIOMEService() throws Exception {
		this(new HashMap());
	}

	public RIOMEService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iome";
	}

	public String getRedirection() {
		return "/riome";
	}

	@Override
	public RIODAApplicationContext createApplicationContext() throws Exception {
		return new RIODAApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);

		// This port property is the switch: without it, no governance consumer or subscription is
		// set up.
		if (conf.getProperties().get("riome-core-gov-notifier-port") != null)
			createNotifierForCoreGovEvent();
	}

	private void createNotifierForCoreGovEvent() throws Exception {
		// Both ports are parsed with Integer.parseInt, so a missing or non-numeric value throws
		// and aborts startup; proxy-port must be present whenever the notifier port is.
		final String notifierClientAddress = SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, conf.getHost(), Integer.parseInt((String) conf.getProperties().get("riome-core-gov-notifier-port")), Integer.parseInt((String) conf.getProperties().get("proxy-port")), "/RIOMENotifierForGovernance");

		final AbstractNotifierClient notifier = new RIODANotifierClient(notifierClientAddress, WEB_SOCKET_COMMAND, getName());
		governanceConsumer = new NotificationConsumerWebService();
		// Configured through a map holding the host, the notifier port, a service name matching
		// the address path, and the notifier client that receives deliveries.
		governanceConsumer.start(new HashMap<String, Object>() {
			{
				put("host", RIOMEService.this.conf.getProperties().get("host"));
				put("port", RIOMEService.this.conf.getProperties().get("riome-core-gov-notifier-port"));
				put("serviceName", "RIOMENotifierForGovernance");
				put("notifierClient", notifier);
			}
		});

		// Prefers a broker registered in this process, subscribing through its subscriber manager;
		// otherwise it subscribes by the address in the event-broker property.
		if (LocalRegistry.getInstance().findWS(EventBrokerWebService.class) != null) {
			EventBrokerWebService eventBrokerWebService = LocalRegistry.getInstance().findWS(EventBrokerWebService.class);
			SubscriberBrokerManagerImpl eventBrokerNotifier = eventBrokerWebService.getImplementation(SubscriberBrokerManagerImpl.class);

			notifier.subscribeOn(eventBrokerNotifier, new QName("http://www.emac.weltavo.fr/EventType", "allInterpretationEngineTopic"));
			notifier.subscribeOn(eventBrokerNotifier, new QName("http://www.emac.weltavo.fr/EventType", "similarityNearLinkTopic"));
		} else {
			String brokerSubscribeAddress = (String) conf.getProperties().get("event-broker");
			notifier.subscribeOn(brokerSubscribeAddress, new QName("http://www.emac.weltavo.fr/EventType", "allInterpretationEngineTopic"));
			notifier.subscribeOn(brokerSubscribeAddress, new QName("http://www.emac.weltavo.fr/EventType", "similarityNearLinkTopic"));
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();

		// Guarded because the consumer exists only when the notifier port was configured.
		if (governanceConsumer != null)
			governanceConsumer.stop();
	}

}
