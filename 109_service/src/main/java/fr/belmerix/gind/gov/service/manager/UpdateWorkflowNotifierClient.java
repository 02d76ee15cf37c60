/*
 * Keeps the service-statistics collection in step with service updates. On construction it
 * subscribes itself to `updateServiceTopic` on the service governance producer. Each `Notify`
 * turns every update-service event into a workflow information record with state `UNDEFINED`,
 * stored as JSON inside a `gind:json` element. A record already stored for the same service QName
 * and endpoint address is updated through its `_id`; otherwise a new one is put. `notify` is
 * synchronized, so on one instance the query and the following put or update of one call are not
 * interleaved with another call.
 */
package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.Notifier;
import fr.belmerix.gind.eventtype.GJaxbUpdateServiceEvent;
import fr.belmerix.gind.gov.service_stat.GJaxbStateType;
import fr.belmerix.gind.gov.service_stat.GJaxbWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.ObjectFactory;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbUpdate;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotificationMessageHolderType;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.jws.Oneway;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UpdateWorkflowNotifierClient extends AbstractNotifierClient {

	private static final Logger LOG = Logger.getLogger(UpdateWorkflowNotifierClient.class.getName());

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			// A registration failure aborts class initialisation.
			throw new RuntimeException(e);
		}
	}

	private ServiceStatImpl serviceManager = null;

	public UpdateWorkflowNotifierClient(String address, ServiceStatImpl serviceStatImpl) throws Exception {
		// The address passed to the superclass is the one used as the subscription's consumer
		// address in `subscribeOn`.
		super(address);
		this.serviceManager = serviceStatImpl;

		// Runs in the constructor, so `serviceStatImpl` must already return its `ServiceGovImpl`,
		// as the `ServiceStatImpl` constructor ensures.
		subscribeOn(serviceManager.getServiceGov().getProducer().getNotifier(), new QName("http://www.emac.weltavo.fr/EventType", "updateServiceTopic"));

	}

	private void subscribeOn(Notifier notifier, QName topic) throws Exception {
		// Both a WS-Notification subscription for this client's address and a direct registration
		// of this object with the producer's notifier are made.
		GJaxbSubscribe subscribe = WSNHelper.getInstance().createSubscription(address, topic);
		serviceManager.getServiceGov().getProducer().subscribe(subscribe);
		serviceManager.getServiceGov().getProducer().getNotifier().addClient(this);
	}

	@WebMethod(action = "http://www.emac.weltavo.fr/notifier/Notify", operationName = "Notify")
	@Oneway
	public synchronized void notify(@WebParam(partName = "Notify", name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbNotify notify) {
		try {
			for (GJaxbNotificationMessageHolderType nmh : notify.getNotificationMessage()) {
				Object any = nmh.getMessage().getAny();
				// The payload arrives either as a DOM element, which is unmarshalled through a
				// document built from it, or already as an event object.
				GJaxbUpdateServiceEvent event = (any instanceof Element)
						? SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement((Element) any), GJaxbUpdateServiceEvent.class)
						: (GJaxbUpdateServiceEvent) any;
				// the basic workflow information of the updated service, which getBasicWorkflowInformation reads
				GJaxbWorkflowInformation workflowInfo = new GJaxbWorkflowInformation();
				workflowInfo.setServiceQName(event.getServiceInformation().getServiceQName());
				// The endpoint address is optional; without it the record has none, and the lookup
				// below queries for a JSON null.
				if (event.getServiceInformation().getEndpointAddress() != null) {
					workflowInfo.setEndpointAddress(event.getServiceInformation().getEndpointAddress().getValue());
				}
				workflowInfo.setState(GJaxbStateType.UNDEFINED);
				// The JSON is wrapped in CDATA inside a `gind:json` element and parsed to DOM,
				// because put and update take an element.
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(
						("<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(workflowInfo) + "]]></gind:json>").getBytes("UTF-8")));

				// the record of the service (and endpoint) is replaced, or written when there is none
				GJaxbQuery query = new GJaxbQuery();
				query.setCollection(serviceManager.getCollection());
				// `JSONObject` escapes the values, so quotes in a QName cannot break the query.
				query.setQuery(new JSONObject().put("workflowInformation.serviceQName", String.valueOf(workflowInfo.getServiceQName()))
						.put("workflowInformation.endpointAddress", workflowInfo.getEndpointAddress() != null ? String.valueOf(workflowInfo.getEndpointAddress()) : JSONObject.NULL).toString());
				List<Object> known = serviceManager.getStorageClient().query(query).getAny();
				if (known.isEmpty()) {
					GJaxbPut put = new GJaxbPut();
					put.setCollection(serviceManager.getCollection());
					put.setAny(doc.getDocumentElement());
					serviceManager.getStorageClient().put(put);
				} else {
					GJaxbUpdate update = new GJaxbUpdate();
					update.setCollection(serviceManager.getCollection());
					// The id is read by parsing the first match's text as a BSON document and
					// taking its `ObjectId` in hex; only that first match is updated.
					update.setId(org.bson.Document.parse(((Element) known.get(0)).getTextContent()).getObjectId("_id").toHexString());
					update.setAny(doc.getDocumentElement());
					serviceManager.getStorageClient().update(update);
				}
			}
		} catch (Exception e) {
			// Errors are logged and swallowed because the operation is one-way; a failure ends the
			// loop, so later messages in the same `Notify` are not processed.
			LOG.log(Level.WARNING, e.getMessage(), e);
		}
	}
}
