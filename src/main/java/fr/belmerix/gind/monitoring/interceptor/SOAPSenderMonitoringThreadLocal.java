package fr.belmerix.gind.monitoring.interceptor;

import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSenderThreadLocal;

import javax.xml.namespace.QName;

/**
 * The SOAP sender of each thread running an execution of one process (SOAPSenderThreadLocal), with
 * the monitoring switch of that process.
 */
public class SOAPSenderMonitoringThreadLocal extends SOAPSenderThreadLocal {

	private final String storageAddress;
	private final QName processQName;
	private boolean monitoring = false;

	public SOAPSenderMonitoringThreadLocal(String storageAddress, QName processQName) {
		this.storageAddress = storageAddress;
		this.processQName = processQName;
	}

	public void activateMonitoring(boolean activate) {
		this.monitoring = activate;
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	public QName getProcessQName() {
		return processQName;
	}

	public String getStorageAddress() {
		return storageAddress;
	}
}
