package fr.belmerix.gind.monitoring.interceptor;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringConstant;
import fr.belmerix.gind.processmonitoring.data.GJaxbInstanceInfo;
import fr.belmerix.gind.processmonitoring.data.ObjectFactory;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.client.StorageClient;

import java.io.ByteArrayInputStream;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Watches the executions of one process (the workflow engine's initialization and termination
 * handlers report to it): while monitoring is activated it logs each change of an instance and
 * keeps the instance, with its status, start and end, where the process monitoring reads its
 * instances: the collection processInstancesMonitoring of the storage at storageAddress.
 */
public class SOAPListenerMonitoringThreadLocal {

	private static final Logger LOG = Logger.getLogger(SOAPListenerMonitoringThreadLocal.class.getName());

	private final String storageAddress;
	private final QName processQName;
	private boolean monitoring = false;
	private final Map<String, GJaxbInstanceInfo> instances = new LinkedHashMap<String, GJaxbInstanceInfo>();
	private StorageClient storage = null;

	public SOAPListenerMonitoringThreadLocal(String storageAddress, QName processQName) {
		this.storageAddress = storageAddress;
		this.processQName = processQName;
	}

	public void activateMonitoring(boolean activate) {
		this.monitoring = activate;
	}

	public void handleRequest(QName serviceQName, String endpointName, String operation, String endpointURL, String processInstanceId, String taskName,
			String processInstanceIdsPath, String parentInstanceId, GJaxbProcessStatusType status, Object payload) {
		if (monitoring) {
			LOG.info(processQName + ": instance " + processInstanceId + " of " + serviceQName + " (" + endpointURL + ", " + operation + ") is " + status);
			if (storageAddress != null) {
				try {
					store(processInstanceId, status);
				} catch (Exception e) {
					LOG.log(Level.WARNING, "instance " + processInstanceId + " not stored: " + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Puts the instance at its first status, as the process monitoring's addProcessInstance does (the
	 * stored document then carries its storage id), and updates it at the next ones.
	 */
	private synchronized void store(String processInstanceId, GJaxbProcessStatusType status) throws Exception {
		if (storage == null) {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
			storage = new StorageClient(storageAddress);
		}
		GJaxbInstanceInfo instance = instances.get(processInstanceId);
		if (instance == null) {
			instance = new GJaxbInstanceInfo();
			instance.setProcessInstanceId(processInstanceId);
			instance.setProcessQName(processQName);
			instance.setStartAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
			GJaxbPut put = new GJaxbPut();
			put.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
			put.setAny(json(instance));
			instance.setId(storage.put(put).getId());
			instances.put(processInstanceId, instance);
		}
		instance.setStatus(status);
		if (status == GJaxbProcessStatusType.ENDED) {
			instance.setEndAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
			instances.remove(processInstanceId);
		}
		GJaxbUpdate update = new GJaxbUpdate();
		update.setCollection(ProcessMonitoringConstant.PROCESS_INSTANCES_MONITORING);
		update.setId(instance.getId());
		update.setAny(json(instance));
		storage.update(update);
	}

	private static Element json(GJaxbInstanceInfo instance) throws Exception {
		String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + JSONJAXBContext.getInstance().marshallAnyElement(instance) + "]]></jgind:json>";
		return DOMUtil.getInstance().parse(new ByteArrayInputStream(document.getBytes())).getDocumentElement();
	}
}
