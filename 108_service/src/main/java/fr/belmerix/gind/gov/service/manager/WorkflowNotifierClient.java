/*
 * Takes WS-Notification messages from workflow engines and mirrors workflow deployments into the
 * service registry held by ServiceGovImpl. For each message it records the producer address as a
 * known engine. It then turns the payload into an event object, unmarshalling DOM elements by
 * their qualified name. Deploy and update events publish a bpmn20 service, and undeploy events
 * unpublish the service found by its QName. Errors are logged, not thrown. An error also skips the
 * remaining messages of that notification.
 */
package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUndeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateWFEvent;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_model.GJaxbService;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.jws.Oneway;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import org.w3c.dom.Element;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class WorkflowNotifierClient extends AbstractNotifierClient {

	private static final Logger LOG = Logger.getLogger(WorkflowNotifierClient.class.getName());

	/**
	 * Owns the known-engine list and the publish, unpublish and lookup operations this client
	 * drives.
	 */
	private ServiceGovImpl serviceManager = null;

	public WorkflowNotifierClient(ServiceGovImpl serviceManager) throws Exception {
		super(null);
		this.serviceManager = serviceManager;
	}

	/**
	 * The method is synchronized, so notifications are handled one at a time. This keeps the
	 * check-then-add on the known-engine list and the registry updates from interleaving.
	 */
	@Override
	@Oneway
	@WebMethod(operationName = "Notify", action = "http://www.emac.weltavo.fr/notifier/Notify")
	public synchronized void notify(
			@WebParam(partName = "Notify", name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbNotify notify) {
		try {
			for (GJaxbNotificationMessageHolderType nmh : notify.getNotificationMessage()) {
				String workflowEngineAddress = nmh.getProducerReference().getAddress().getValue();
				// The contains check keeps each engine address in the list once, however many
				// messages it sends.
				if (!serviceManager.getWorkflowEngineKnown().contains(workflowEngineAddress)) {
					serviceManager.getWorkflowEngineKnown().add(workflowEngineAddress);
				}
				AbstractJaxbObject jxbobj = null;
				// The payload may arrive as a raw DOM element or as an already bound JAXB object.
				// Any other form is rejected.
				if (nmh.getMessage().getAny() instanceof Element) {
					jxbobj = SOAJAXBContext.getInstance().unmarshallDocument(
							DOMUtil.getInstance().createDocumentFromElement((Element) nmh.getMessage().getAny()),
							findClassFromElementQName((Element) nmh.getMessage().getAny()));
				} else if (nmh.getMessage().getAny() instanceof AbstractJaxbObject) {
					jxbobj = (AbstractJaxbObject) nmh.getMessage().getAny();
				} else {
					throw new Exception("this type of object is not take into account: " + nmh.getMessage().getAny());
				}

				// Deploy and update are handled the same way. Both build a full service
				// description and publish it.
				if ((jxbobj instanceof GJaxbDeployWFEvent) || (jxbobj instanceof GJaxbUpdateWFEvent)) {
					GJaxbWfInformation wfi = null;
					if (jxbobj instanceof GJaxbDeployWFEvent) {
						wfi = ((GJaxbDeployWFEvent) jxbobj).getWfInformation();
					} else {
						wfi = ((GJaxbUpdateWFEvent) jxbobj).getWfInformation();
					}
					GJaxbService service = new GJaxbService();
					service.setServiceQName(wfi.getServiceInformation().getServiceQName());
					service.setEndpointAddress(wfi.getServiceInformation().getEndpointAddress().getValue());
					service.setImplementation("bpmn20");
					// The WSDL address is the endpoint with "?wsdl" appended. For example,
					// endpoint E gives E?wsdl.
					service.setWsdlAddress(wfi.getServiceInformation().getEndpointAddress().getValue() + "?wsdl");
					service.setServiceLogo(wfi.getServiceInformation().getServiceLogo());
					// The associated process QName is set to the service QName taken from the
					// event.
					service.setAssociatedProcessQName(wfi.getServiceInformation().getServiceQName());

					// publish
					GJaxbPublish publish = new GJaxbPublish();
					publish.setService(service);
					// The publisher is recorded as the engine that produced the notification.
					publish.setPublisherEndpointAddress(nmh.getProducerReference().getAddress().getValue());
					serviceManager.publish(publish);
				} else if (jxbobj instanceof GJaxbUndeployWFEvent) {
					GJaxbWfInformation wfi = ((GJaxbUndeployWFEvent) jxbobj).getWfInformation();
					// The service id is found by QName and passed to unpublish as it is.
					String serviceId = serviceManager.findServiceByQName(wfi.getServiceInformation().getServiceQName());

					// unpublish
					GJaxbUnpublish unpublish = new GJaxbUnpublish();
					unpublish.setId(serviceId);
					serviceManager.unpublish(unpublish);
				} else {
					throw new Exception("notification not take into account for the moment: " + nmh.getMessage().getAny());
				}
			}
		} catch (Throwable e) {
			// Throwable is caught because the one-way operation cannot return a fault. A failure
			// on one message is only logged and ends the loop over that notification.
			LOG.log(Level.WARNING, e.getMessage(), e);
		}
	}

	/**
	 * Maps an element name to its event class. Only the EventType namespace with the local names
	 * deployWFEvent, undeployWFEvent or updateWFEvent is recognised. Any other element throws, and
	 * the message includes the pretty-printed element.
	 */
	private Class<? extends AbstractJaxbObject> findClassFromElementQName(Element any) throws Exception {
		if (any.getNamespaceURI().equals("http://www.emac.weltavo.fr/EventType")) {
			if (any.getLocalName().equals("deployWFEvent")) {
				return GJaxbDeployWFEvent.class;
			} else if (any.getLocalName().equals("undeployWFEvent")) {
				return GJaxbUndeployWFEvent.class;
			} else if (any.getLocalName().equals("updateWFEvent")) {
				return GJaxbUpdateWFEvent.class;
			}
		}
		throw new Exception("Impossible to find class to: " + XMLPrettyPrinter.print(any));
	}

}
