/*
 * Dispatches each incoming notification to the machine-learning rules that asked for it. notify
 * takes the first message of the notification, derives the qualified name of its root element, and
 * compares it with the corresponding event of each required subscription of every rule listed by
 * MLConfigManagerCommand.find. Matching rules get the whole event document.
 */
package fr.belmerix.gind.event.ml.manager;

import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.model.interpretation.config.GJaxbSubscriptionRequiredType;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Receives the events the machine-learning rules subscribed to and hands each to the handler of
 * every rule whose subscriptions carry that event.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class MLManagerNotifier extends AbstractNotifierClient {

	private static final Logger LOG = LoggerFactory.getLogger(MLManagerNotifier.class.getName());

	private MLConfigManagerCommand mlEngine = null;
	private Map<String, Object> context = null;

	public MLManagerNotifier(String address, MLConfigManagerCommand mlEngine, Map<String, Object> context) throws Exception {
		super(address);
		this.mlEngine = mlEngine;
		this.context = context;
	}

	@Override
	public void notify(GJaxbNotify notify) {
		try {
			Document event = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			// Both namespace and local name must equal the subscription's corresponding event for
			// a match.
			QName eventQName = new QName(event.getDocumentElement().getNamespaceURI(), event.getDocumentElement().getLocalName());
			// The list from find is a snapshot, so a deploy or undeploy during dispatch does not
			// disturb this loop.
			for (MLConfigManagerCommand.DeployedRule rule : this.mlEngine.find(null, null)) {
				if (rule.getConfig().getContext() == null || rule.getConfig().getContext().getSubscriptionsRequired() == null) {
					continue;
				}
				for (GJaxbSubscriptionRequiredType entry : rule.getConfig().getContext().getSubscriptionsRequired().getEntry()) {
					if (eventQName.equals(entry.getCorrespondingEvent())) {
						try {
							rule.getHandler().execute(event, new HashMap<QName, String>());
						} catch (Exception e) {
							LOG.error("Impossible to handle the ml notification: {}", e.getMessage(), e);
						}
						// Breaks after the first matching entry, so a rule's handler runs at most
						// once per event even when several of its subscriptions name that event; a
						// handler failure is logged without stopping the other rules.
						break;
					}
				}
			}
		} catch (Exception e) {
			// Failures while reading the message are only logged; the sender receives no fault.
			LOG.error("Impossible to handle the ml notification: {}", e.getMessage(), e);
		}
	}
}
