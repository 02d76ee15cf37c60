/*
 * Exposes a web-service notification producer endpoint for high-level interpretation results. The
 * class adds no logic of its own and only configures the inherited notification manager: address,
 * storage address, a per-address subscriber name, an empty map, the given topic set, no value for
 * the sixth argument and no resource managers.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import jakarta.jws.WebService;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class HighLevelInterpretationEngine extends NotificationManagerImpl {
	private final Logger log = LoggerFactory.getLogger(HighLevelInterpretationEngine.class.getName());

	public HighLevelInterpretationEngine(String address, String storageAddress, GJaxbTopicSetType topicSet)
			throws Exception {
		super(address, storageAddress, "HighLevelInterpretationSubscriber_" + address, new HashMap<>(),
				topicSet, null, new ResourcesManager[] {});
	}
}
