/*
 * Exposes a notification producer endpoint for campaign events by passing the given endpoint
 * address, storage address and topic set to the inherited notification manager, with the literal
 * name "subscriptions" and fixed remaining arguments.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class CampaignManagerSubscriber extends NotificationManagerImpl {

	private final Logger log = LoggerFactory.getLogger(CampaignManagerSubscriber.class.getName());

	public CampaignManagerSubscriber(String address, String storageAddress, GJaxbTopicSetType topicSet) throws Exception {
		// Every instance gets its own new empty HashMap and a zero-length ResourcesManager array,
		// so only the address, storage address and topic set differ between instances.
		super(address, storageAddress, "subscriptions", new HashMap<>(), topicSet, null, new ResourcesManager[0]);
	}
}
