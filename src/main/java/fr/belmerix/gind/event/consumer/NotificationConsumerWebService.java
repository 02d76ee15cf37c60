package fr.belmerix.gind.event.consumer;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.notifier.NotifierClient;
import fr.belmerix.gind.notifier.SubscribeOnFault;
import fr.belmerix.gind.notifier.UnSubscribeOnFault;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.notifier.data.GJaxbSubscribeOnResponse;
import gind.notifier.data.GJaxbUnSubscribeOn;
import gind.notifier.data.GJaxbUnSubscribeOnResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;

import java.util.Map;

/**
 * Publishes a notifier client as the notification consumer web service. The context gives host,
 * port, serviceName (the path of the consumer) and notifierClient (the AbstractNotifierClient that
 * receives the notifications).
 */
public class NotificationConsumerWebService extends SPIWebServicePrimitives {

	public NotificationConsumerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		registerWSImplementation((String) context.get("serviceName"), context.get("notifierClient"));
	}

	/**
	 * A notifier client whose own class carries no @WebService (an anonymous or plain subclass) is
	 * published through an endpoint that hands each call on to it; the client itself stays the
	 * registered implementation, so getImplementation finds it by its class.
	 */
	@Override
	public synchronized void start(String queryPath, Object implementation, ClassLoader cl, JAXBContext... jaxbcontexts) throws Exception {
		if (implementation.getClass().isAnnotationPresent(WebService.class)) {
			super.start(queryPath, implementation, cl, jaxbcontexts);
		} else {
			NotifierClientEndpoint endpoint = new NotifierClientEndpoint((AbstractNotifierClient) implementation);
			super.start(queryPath, endpoint, cl, jaxbcontexts);
			registerWSImplementation(queryPath, implementation);
			endpoints.put(implementation, endpoints.remove(endpoint));
		}
	}

	@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
	public static class NotifierClientEndpoint implements NotifierClient {

		private AbstractNotifierClient notifierClient = null;

		public NotifierClientEndpoint(AbstractNotifierClient notifierClient) {
			this.notifierClient = notifierClient;
		}

		@Override
		public void notify(GJaxbNotify notify) {
			notifierClient.notify(notify);
		}

		@Override
		public GJaxbSubscribeOnResponse subscribeOn(GJaxbSubscribeOn parameters) throws SubscribeOnFault {
			return notifierClient.subscribeOn(parameters);
		}

		@Override
		public GJaxbUnSubscribeOnResponse unSubscribeOn(GJaxbUnSubscribeOn parameters) throws UnSubscribeOnFault {
			return notifierClient.unSubscribeOn(parameters);
		}
	}
}
