/*
 * SOAP storage endpoint that hands each operation to StorageImpl and, once get, put, update or
 * remove has returned, publishes a document event through the shared NotificationManagerImpl. Each
 * event is sent from a new single-thread executor, so the caller gets its answer without waiting
 * for delivery, and a failed delivery is only logged. A failure in the underlying store operation
 * is logged and rethrown as a Fault. query publishes no event.
 */
package fr.belmerix.gind.storage.mongodb;

import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventcommonsdata.GJaxbDocument;
import fr.belmerix.gind.eventtype.GJaxbGetDocumentEvent;
import fr.belmerix.gind.eventtype.GJaxbPutDocumentEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveDocumentEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateDocumentEvent;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;

import jakarta.jws.WebService;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.w3c.dom.Element;
import org.slf4j.LoggerFactory;

@WebService(serviceName = "storageService", portName = "storageEndpointSOAP", targetNamespace = "http://www.emac.weltavo.fr/storage/"
		, wsdlLocation = "wsdl/gind-storage.wsdl", endpointInterface = "fr.weltavo.emac.storage.Storage")
public class EventStorageImpl extends StorageImpl implements Storage {

	private static final Logger LOG = LoggerFactory.getLogger(EventStorageImpl.class.getName());

	/**
	 * Notification manager used to publish every event. EventStorageWebService creates it and also
	 * registers it as the subscriber endpoint.
	 */
	private NotificationManagerImpl producer = null;
	
	public EventStorageImpl(Map<String, Object> context, NotificationManagerImpl producer) throws UnknownHostException {
		super(context);
		this.producer = producer;
	}

	/**
	 * The remove event carries the requested id and the element returned in the answer, or null
	 * when the answer holds none.
	 */
	public GJaxbRemoveResponse remove(GJaxbRemove parameters) throws Fault {
		LOG.debug("Executing operation remove");
		try {
			GJaxbRemoveResponse _return = super.remove(parameters);
			GJaxbDocument doc = new GJaxbDocument();
			doc.setId(parameters.getId());
			// the event gets its own copy: the answer's element is written by another thread
			doc.setAny(_return.getAny() == null ? null : ((Element) _return.getAny()).cloneNode(true));
			notifyOnRemove(doc);
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Synchronized, so puts on this instance run one at a time, while the other operations are not
	 * locked. The event takes the id assigned by the store from the answer, and the request's own
	 * content without cloning it.
	 */
	public synchronized GJaxbPutResponse put(GJaxbPut parameters) throws Fault {
		LOG.debug("Executing operation put");
		try {
			GJaxbPutResponse _return = super.put(parameters);
			GJaxbDocument doc = new GJaxbDocument();
			doc.setId(_return.getId());
			doc.setAny(parameters.getAny());
			notifyOnPut(doc);
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Only delegates and wraps failures in a Fault; no notification is sent for queries.
	 */
	public GJaxbQueryResponse query(GJaxbQuery parameters) throws Fault {
		LOG.debug("Executing operation query");
		try {
			GJaxbQueryResponse _return = super.query(parameters);
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	public GJaxbGetResponse get(GJaxbGet parameters) throws Fault {
		LOG.debug("Executing operation get");
		try {
			GJaxbGetResponse _return = super.get(parameters);
			GJaxbDocument doc = new GJaxbDocument();
			doc.setId(parameters.getId());
			// the event gets its own copy: the answer's element is written by another thread
			doc.setAny(_return.getAny() == null ? null : ((Element) _return.getAny()).cloneNode(true));
			// A get is published on queryDocumentTopic and getDocumentTopic, not on
			// allDocumentTopic as the write operations are.
			notifyOnGet(doc);
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}
	
	/**
	 * Unlike the other operations, this one catches Exception, so an Error from the store is not
	 * wrapped in a Fault.
	 */
	public GJaxbUpdateResponse update(GJaxbUpdate parameters) throws Fault {
		LOG.debug("Executing operation update");
		try {
			GJaxbUpdateResponse _return = super.update(parameters);
			GJaxbDocument doc = new GJaxbDocument();
			doc.setId(parameters.getId());
			doc.setAny(parameters.getAny());
			notifyOnUpdate(doc);
			return _return;
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	private void notifyOnPut(GJaxbDocument res) {
		// A new executor is created for every notification. Calling shutdown right after execute
		// lets the task already accepted still run, and then lets the thread end.
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			public void run() {
				try {
					GJaxbPutDocumentEvent notif = new GJaxbPutDocumentEvent();
					notif.setDocument(res);
					// Sent first on the operation's own topic and then on allDocumentTopic, one
					// after the other on the same thread. If the first send throws, the second is
					// skipped.
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "putDocumentTopic"), null);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allDocumentTopic"), null);
				} catch (Exception e) {
					e.printStackTrace();
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		// Does not wait for the task to finish, so the storage operation returns while the
		// notification may still be in flight.
		runner.shutdown();
	}

	private void notifyOnGet(GJaxbDocument res) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			public void run() {
				try {
					GJaxbGetDocumentEvent notif = new GJaxbGetDocumentEvent();
					notif.setDocument(res);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "queryDocumentTopic"), null);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "getDocumentTopic"), null);
				} catch (Exception e) {
					e.printStackTrace();
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}
	
	private void notifyOnUpdate(GJaxbDocument res) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			public void run() {
				try {
					GJaxbUpdateDocumentEvent notif = new GJaxbUpdateDocumentEvent();
					notif.setDocument(res);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateDocumentTopic"), null);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allDocumentTopic"), null);
				} catch (Exception e) {
					e.printStackTrace();
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}

	private void notifyOnRemove(GJaxbDocument res) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {
			public void run() {
				try {
					GJaxbRemoveDocumentEvent notif = new GJaxbRemoveDocumentEvent();
					notif.setDocument(res);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "removeDocumentTopic"), null);
					producer.getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allDocumentTopic"), null);
				} catch (Exception e) {
					e.printStackTrace();
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}
}
