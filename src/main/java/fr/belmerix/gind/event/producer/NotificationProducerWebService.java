package fr.belmerix.gind.event.producer;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a notification producer. The context gives host, port, serviceName (the path of the
 * producer), storage (the address of the storage service keeping its subscriptions) and topicSet
 * (the URL of its topic set document).
 */
public class NotificationProducerWebService extends SPIWebServicePrimitives {

	public NotificationProducerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			String serviceName = (String) context.get("serviceName");
			GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(new URL((String) context.get("topicSet")), GJaxbTopicSetType.class);
			NotificationManagerImpl producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, serviceName), (String) context.get("storage"),
					serviceName + "_" + getPrettyHost(), new HashMap<String, Object>(), topicSet, null, new ResourcesManager[0]);
			registerWSImplementation(serviceName, producer);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

}
