/*
 * Builds and registers the governance web services when the server initialises, from a context map
 * of configuration values. `onInit` creates a notification producer and subscribes the consumers
 * named in the context to its topics. It then creates the data governance, service governance and
 * statistics services, all backed by the storage at "storage-address", and finally synchronises
 * service governance with the listed workflow engines. The order matters: `ServiceGovImpl` takes
 * the producer, and both its notifier client and `ServiceStatImpl` need the `ServiceGovImpl` to
 * exist. Any failure, including a missing storage address, is rethrown as `UncheckedException`.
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

public class ServiceStatWebService extends SPIWebServicePrimitives {

	private static final Logger LOG = Logger.getLogger(ServiceStatWebService.class.getName());

	private String storageAddress = null;

	private Map<QName, Class<?>> jaxbMapper = new HashMap<>();

	private NotificationManagerImpl producer = null;

	public ServiceStatWebService() throws Exception {
		super();
	}

	public void onInit(Map<String, Object> context) {
		try {

			// The storage address is mandatory; every service created below is backed by it.
			if (context.get("storage-address") == null) {
				throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
			}
			storageAddress = (String) context.get("storage-address");

			// The producer's address and its storage name are both derived from host and port, and
			// its topics come from `ServiceGovTopicSet.xml` on the context class loader.
			producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "gov_subscriptionService"), storageAddress, "gov_subscriptionService_" + getPrettyHost() + "_" + port,
					new HashMap<>(), SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("ServiceGovTopicSet.xml"), GJaxbTopicSetType.class),
					new ResourcesManager[0]);

			registerWSImplementation("gov_subscriptionService", producer);

			// Every context key equal to a topic's local name is read as a list of consumers
			// separated by single spaces, and each one is subscribed to that topic; for example, a
			// value "x y" subscribes x and y.
			for (Map.Entry<String, Object> property : context.entrySet()) {
				for (Object obj : producer.getTopicset().getAny()) {
					if (obj instanceof Element) {
						Element elmt = (Element) obj;
						QName topic = new QName(elmt.getNamespaceURI(), elmt.getLocalName(), elmt.getPrefix());
						if (elmt.getLocalName().equals(property.getKey())) {
							List<String> consumers = Arrays.asList(property.getValue().toString().split(" "));
							for (String consumer : consumers) {
								LOG.finest("Subscribe " + consumer + " to topic " + topic);
								producer.subscribe(WSNHelper.getInstance().createSubscription(consumer, topic));
							}
						}
					}
				}
			}

			DataGovImpl dataGov = new DataGovImpl(storageAddress, "technical-data");
			registerWSImplementation("gov_data", dataGov);

			ServiceGovImpl serviceGov = new ServiceGovImpl(storageAddress, "technical-services", "subscriptions", jaxbMapper, producer, dataGov);
			registerWSImplementation("gov_service", serviceGov);

			registerWSImplementation("gov_notifierClient", serviceGov.getNotifierClient());
			// The notifier is given the address it was registered at, so this must follow its
			// registration.
			serviceGov.getNotifierClient().setAddress(getAddress(serviceGov.getNotifierClient().getClass()));

			// Its constructor subscribes a notifier through `serviceGov`'s producer, so
			// `serviceGov` must already exist.
			ServiceStatImpl serviceStat = new ServiceStatImpl(createAddress(getPrettyHost(), port, "gov_statistic"), storageAddress, "service-statistics", jaxbMapper, serviceGov);

			registerWSImplementation("gov_statistic", serviceStat);

			// synchronization with the configured workflow engines
			if (context.get("workflow-engine-addresses") != null) {
				// The value is trimmed and split on commas, and each entry is trimmed again; " a,
				// b " yields "a" and "b".
				List<String> wfengines = Arrays.asList(context.get("workflow-engine-addresses").toString().trim().split(","));
				for (String wf : wfengines) {
					GJaxbSynchronizedWith synchro = new GJaxbSynchronizedWith();
					synchro.setFramework(GJaxbFrameworkType.WORKFLOW_ENGINE);
					LOG.info("synchronize with workflow engine at: " + wf.trim());
					synchro.setAddress(wf.trim());
					// Each engine is registered with `ServiceGovImpl` as a framework of type
					// `WORKFLOW_ENGINE`.
					serviceGov.synchronizedWith(synchro);
				}
			}

		} catch (Exception e) {
			throw new UncheckedException(e);
		}

	}

}
