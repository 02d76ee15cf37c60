package fr.belmerix.gind.monitoring.interceptor;

import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Watches the executions of one process (the workflow engine's initialization and termination
 * handlers report to it): while monitoring is activated it keeps the last status of each process
 * instance and logs each change.
 */
public class SOAPListenerMonitoringThreadLocal {

	private static final Logger LOG = Logger.getLogger(SOAPListenerMonitoringThreadLocal.class.getName());

	private final String storageAddress;
	private final QName processQName;
	private boolean monitoring = false;
	private final Map<String, GJaxbProcessStatusType> statuses = Collections.synchronizedMap(new LinkedHashMap<String, GJaxbProcessStatusType>());

	public SOAPListenerMonitoringThreadLocal(String storageAddress, QName processQName) {
		this.storageAddress = storageAddress;
		this.processQName = processQName;
	}

	public void activateMonitoring(boolean activate) {
		this.monitoring = activate;
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	public String getStorageAddress() {
		return storageAddress;
	}

	/**
	 * The last status seen of each process instance, by instance id.
	 */
	public Map<String, GJaxbProcessStatusType> getStatuses() {
		return statuses;
	}

	public void handleRequest(QName serviceQName, String endpointName, String operation, String endpointURL, String processInstanceId, String taskName,
			String processInstanceIdsPath, String parentInstanceId, GJaxbProcessStatusType status, Object payload) {
		if (monitoring) {
			statuses.put(processInstanceId, status);
			LOG.info(processQName + ": instance " + processInstanceId + " of " + serviceQName + " (" + endpointURL + ", " + operation + ") is " + status);
		}
	}
}
