/*
 * Receives WS-Notification Notify messages, unwraps the first message and dispatches on its root
 * element. Update events go to handleMessage, which asks ProcessMonitoringImpl for the instance
 * info, pushes the progression to subscribers on a background thread, and on end or crash removes
 * and cancels the instance's two stored subscriptions. Both branches use processMonit, so
 * setProcessMonit must be called before notifications arrive. notify and handleMessage lock this
 * instance, so messages are handled one at a time, while sending locks the producer's notifier
 * instead.
 */
package fr.belmerix.gind.monitoring.server;

import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbExchange;
import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbMonitoringProcessInstanceProgressionEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateExchangeEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbInstanceInfo;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.jws.Oneway;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Handles WS-Notification messages. An updateExchangeEvent forwards the instance progression and,
 * once the process ends or crashes, cancels its subscriptions. A deployWFEvent records process
 * information. Any other root element is ignored. Published as a notifier client (the runtime takes
 * only a class that carries its own @WebService).
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class ExchangesNotifier extends AbstractNotifierClient {

	private static Logger LOG = LoggerFactory.getLogger(ExchangesNotifier.class.getName());
	/**
	 * Stays null until setProcessMonit is called; the constructor does not set it.
	 */
	private ProcessMonitoringImpl processMonit = null;

	public ExchangesNotifier(String address) throws Exception {
		super(address);
	}

	/**
	 * @param processMonit the processMonit to set
	 */
	public void setProcessMonit(ProcessMonitoringImpl processMonit) {
		this.processMonit = processMonit;
	}

	@WebMethod(operationName = "Notify", action = "http://www.emac.weltavo.fr/notifier/Notify")
	@Oneway
	public synchronized void notify(
			@WebParam(partName = "Notify", name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbNotify notify) {
		Document msg = null;

		try {
			msg = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			LOG.debug("message receive: " + XMLPrettyPrinter.print(msg));
			// Both the local name and the namespace must match; a root element that matches
			// neither pair falls through and nothing happens.
			if (msg.getDocumentElement().getLocalName().equals("updateExchangeEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				GJaxbUpdateExchangeEvent payload = XMLJAXBContext.getInstance()
						.unmarshallDocument(msg, GJaxbUpdateExchangeEvent.class);
				GJaxbExchange exchange = payload.getExchange();
				LOG.debug("exchange: " + exchange);
				handleMessage(exchange);

			} else if (msg.getDocumentElement().getLocalName().equals("deployWFEvent")
					&& msg.getDocumentElement().getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
				GJaxbDeployWFEvent payload = XMLJAXBContext.getInstance()
						.unmarshallDocument(msg, GJaxbDeployWFEvent.class);
				processMonit.addProcessInformation(payload.getProcessInformation());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error("Impossible to handle: " + XMLCompactPrinter.print(msg), e);
		}
	}

	private synchronized void handleMessage(GJaxbExchange exchange) throws Exception {
		GJaxbGetProcessInstance requestInst = new GJaxbGetProcessInstance();
		requestInst.setProcessInstanceId(exchange.getProcessInstanceId());
		// The assert only runs when assertions are enabled; otherwise a null info fails on the
		// next line and the exception reaches notify's catch.
		GJaxbInstanceInfo instanceInfo = processMonit.getProcessInstance(requestInst).getInstanceInfo();
		assert (instanceInfo != null);

		// notify the subscriber
		if (instanceInfo.getMonitoringInstanceProgression() != null) {
			// Copies the instance's current status into the progression so subscribers receive it
			// with the progression.
			instanceInfo.getMonitoringInstanceProgression().setProcessStatus(instanceInfo.getStatus());
			notifyOnChangeProgression(instanceInfo.getMonitoringInstanceProgression());
		}

		// look if the process has ended or crashed
		if (instanceInfo.getMonitoringInstanceProgression() != null
				&& instanceInfo.getMonitoringInstanceProgression().getLastExchange() != null
				&& instanceInfo.getMonitoringInstanceProgression().getLastExchange().getExchange() != null
				&& instanceInfo.getMonitoringInstanceProgression().getLastExchange().getExchange()
						.getProcessStatus() != null
				&& (instanceInfo.getMonitoringInstanceProgression().getLastExchange().getExchange().getProcessStatus()
						.equals(GJaxbProcessStatusType.ENDED)
						|| instanceInfo.getMonitoringInstanceProgression().getLastExchange().getExchange()
								.getProcessStatus().equals(GJaxbProcessStatusType.CRASHED))) {
			LOG.debug("process ended or crashed !!!");

			// cancel the subscription on the stored topic
			SubscriptionIdManager subscriptionIds = processMonit.getSubscriptionProcessMap()
					.remove(exchange.getProcessInstanceId());
			LOG.debug("find subscriptionIds of " + exchange.getProcessInstanceId() + "? " + subscriptionIds);
			if (subscriptionIds != null) {
				// cancel on the production
				unsubscribeOn(processMonit.getProducer().getAddress(),
						subscriptionIds.getSubscriptionIdToDocumentTopic());

				// cancel on the monitoring local producer
				GJaxbUnsubscribe request = new GJaxbUnsubscribe();
				request.getAny().add(subscriptionIds.getSubscriptionIdToMonitoringTopic());
				processMonit.getProducer().unsubscribe(request);
			}
		}
	}

	private void notifyOnChangeProgression(GJaxbMonitoringInstanceProgression progress) {
		// A new single-thread executor per call lets notify return without waiting for delivery;
		// shutdown lets the queued task finish and then releases the thread.
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Locking the shared notifier keeps concurrent progression sends from
					// interleaving.
					synchronized (processMonit.getProducer().getNotifier()) {
						GJaxbMonitoringProcessInstanceProgressionEvent notif = new GJaxbMonitoringProcessInstanceProgressionEvent();
						notif.setMonitoringInstanceProgression(progress);
						LOG.debug("notif send: \n"
								+ XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(notif)));
						QName topic = new QName("http://www.emac.weltavo.fr/EventType",
								"monitoringProcessInstanceProgressionTopic");
						// Selects only the consumers whose subscription matches this topic and
						// notification, and the send then targets just those.
						List<Consumer> eprs = processMonit.getProducer().getNotifier()
								.findClientsForTopic(topic, notif);
						processMonit.getProducer().getNotifier().sendNotificationOnTopic(notif, topic, eprs, null);
					}
				} catch (Exception e) {
					// Delivery errors stay on the background thread and are only logged.
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}
}
