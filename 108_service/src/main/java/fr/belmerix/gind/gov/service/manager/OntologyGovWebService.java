/*
 * Reads a configuration map at initialization and wires up several governance web service
 * endpoints that all share one storage address. A notification producer is built first from a
 * topic set loaded from a classpath resource. Context entries whose keys match a topic's local
 * name then list consumer addresses to subscribe to that topic. A data service and a service
 * component are built next; the service component gets the producer, the data service and the
 * QName-to-class map, and its notifier client is registered and given an address. Any optional
 * workflow engine addresses are each added as synchronization targets.
 */
package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.data.manager.DataGovImpl;
import fr.belmerix.gind.gov.service_gov.GJaxbFrameworkType;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWith;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class OntologyGovWebService extends SPIWebServicePrimitives {

	private static final Logger LOG = Logger.getLogger(OntologyGovWebService.class.getName());

	private String storageAddress = null;
	/**
	 * Handed empty to ServiceGovImpl; nothing in this class adds entries.
	 */
	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();
	private NotificationManagerImpl producer = null;

	public OntologyGovWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// storage-address is required because every store built below uses it.
			if (context.get("storage-address") == null) {
				throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
			}
			this.storageAddress = (String) context.get("storage-address");

			producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "gov_subscriptionService"), storageAddress, "gov_subscriptionService_" + getPrettyHost() + "_" + port, new HashMap<>(), SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("ServiceGovTopicSet.xml"), GJaxbTopicSetType.class), new ResourcesManager[0]);
			registerWSImplementation("gov_subscriptionService", producer);
			// Subscribe the consumers configured for each known topic
			for (Map.Entry<String, Object> property : context.entrySet()) {
				for (Object obj : producer.getTopicset().getAny()) {
					if (obj instanceof Element) {
						Element elmt = (Element) obj;
						QName topic = new QName(elmt.getNamespaceURI(), elmt.getLocalName(), elmt.getPrefix());
						// Only the local name is compared, so the topic namespace is ignored. For
						// example, a key "X" with value "a b" subscribes consumers a and b to
						// topic X, and keys that match no topic are skipped.
						if (elmt.getLocalName().equals(property.getKey())) {
							List<String> consumers = Arrays.asList(property.getValue().toString().split(" "));
							for (String consumer : consumers) {
								LOG.finest("Subscribe " + consumer + " to topic " + topic);
								producer.subscribe(WSNHelper.getInstance().createSubscription(consumer, topic, new QName[0]));
							}
						}
					}
				}
			}

			// Initialize gov-data service
			DataGovImpl dataGov = new DataGovImpl(storageAddress, "technical-data");
			registerWSImplementation("gov_data", dataGov);

			// Initialize gov-service
			ServiceGovImpl serviceGov = new ServiceGovImpl(storageAddress, "technical-services", "subscriptions", jaxbMapper, producer, dataGov);
			registerWSImplementation("gov_service", serviceGov);
			registerWSImplementation("gov_notifierClient", serviceGov.getNotifierClient());
			// The address is looked up by the notifier client's class after that client has been
			// registered.
			serviceGov.getNotifierClient().setAddress(getAddress(serviceGov.getNotifierClient().getClass()));
			if (context.get("workflow-engine-addresses") != null) {
				// The whole value is trimmed and split on commas, and each part is trimmed again,
				// so "a, b" yields the two engines a and b.
				List<String> wfengines = Arrays.asList(context.get("workflow-engine-addresses").toString().trim().split(","));
				for (String wf : wfengines) {
					GJaxbSynchronizedWith synchro = new GJaxbSynchronizedWith();
					synchro.setFramework(GJaxbFrameworkType.WORKFLOW_ENGINE);
					LOG.info("synchronize with workflow engine at: " + wf.trim());
					synchro.setAddress(wf.trim());
					serviceGov.synchronizedWith(synchro);
				}
			}
		} catch (Exception e) {
			// Any failure, including the missing storage address above, is rethrown wrapped in an
			// UncheckedException.
			throw new UncheckedException(e);
		}
	}
}
