package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.gov.service_stat.ObjectFactory;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;

import java.util.logging.Logger;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.xml.namespace.QName;

/**
 * Receives the notifications published on updateServiceTopic by the ServiceGovImpl producer.
 */
public class UpdateWorkflowNotifierClient extends AbstractNotifierClient {

	private static final Logger LOG = Logger.getLogger(UpdateWorkflowNotifierClient.class.getName());

	static {
		try {
			// A failed registration aborts class initialization, and with it every construction of
			// this client.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	private ServiceStatImpl serviceManager = null;

	/**
	 * serviceStatImpl must already return a non-null ServiceGovImpl that has a producer, because
	 * the subscription is made here in the constructor.
	 */
	public UpdateWorkflowNotifierClient(String address, ServiceStatImpl serviceStatImpl) throws Exception {
		super(address);
		this.serviceManager = serviceStatImpl;

		subscribeOn(serviceManager.getServiceGov().getProducer().getNotifier(), new QName("http://www.emac.weltavo.fr/EventType", "updateServiceTopic"));

	}

	/**
	 * Registers this client's address as a subscriber with the producer and also adds this
	 * instance to the producer's notifier.
	 */
	private void subscribeOn(Notifier notifier, QName topic) throws Exception {
		GJaxbSubscribe subscribe = WSNHelper.getInstance().createSubscription(address, topic);
		serviceManager.getServiceGov().getProducer().subscribe(subscribe);
		serviceManager.getServiceGov().getProducer().getNotifier().addClient(this);
	}

	@WebMethod(action = "http://www.emac.weltavo.fr/notifier/Notify", operationName = "Notify")
	@Oneway
	public synchronized void notify(@WebParam(partName = "Notify", name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbNotify notify) {
	}
}
