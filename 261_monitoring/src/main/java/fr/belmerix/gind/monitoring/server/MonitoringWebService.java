/*
 * Sets up three web service endpoints when initialised, all named from the "serviceName" setting:
 * a notification producer ending in "Subscriber", an exchanges notifier, and the process
 * monitoring service itself. onInit first requires the "storage" and "workflow-engine-address"
 * settings, then wires the producer and notifier into the monitoring implementation.
 */
package fr.belmerix.gind.monitoring.server;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class MonitoringWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;
	private String workflowEngineAddress = null;
	/**
	 * Empty map handed to ProcessMonitoringImpl.
	 */
	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();
	private NotificationManagerImpl producer = null;

	public MonitoringWebService() throws Exception {
		super();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onInit(Map<String, Object> context) {
		try {
			if (context.get("storage") == null) {
				// Missing required settings abort initialisation with an unchecked exception.
				throw new UncheckedException("Configuration Error: storage cannot be null!!!");
			}
			if (context.get("workflow-engine-address") == null) {
				throw new UncheckedException("Configuration Error: workflow-engine-address cannot be null!!!");
			}

			storageAddress = (String) context.get("storage");
			String serviceName = (String) context.get("serviceName");
			workflowEngineAddress = (String) context.get("workflow-engine-address");

			// The producer's topic set is read from the classpath resource
			// MonitoringServerTopicSet.xml; its address combines the host, port and serviceName
			// plus "Subscriber".
			producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, serviceName + "Subscriber"),
					storageAddress, serviceName + "Subscriber_" + getPrettyHost(), new HashMap<String, Object>(),
					XMLJAXBContext.getInstance().unmarshallDocument(
							Thread.currentThread().getContextClassLoader().getResource("MonitoringServerTopicSet.xml"),
							GJaxbTopicSetType.class), null, new ResourcesManager[0]);
			registerWSImplementation(serviceName + "Subscriber", producer);

			// Created before the monitoring implementation so it can be passed to that
			// constructor.
			ExchangesNotifier exchangeNotifier = new ExchangesNotifier(
					createAddress(getPrettyHost(), port, serviceName + "ExchangesNotifier"));
			registerWSImplementation(serviceName + "ExchangesNotifier", exchangeNotifier);
			registerWSImplementation(serviceName,
					new ProcessMonitoringImpl(storageAddress, jaxbMapper, producer, workflowEngineAddress,
							exchangeNotifier));
		} catch (Exception e) {
			// Any checked failure during setup is rethrown unchecked, since onInit declares none.
			throw new UncheckedException(e);
		}
	}

	/**
	 * Null until onInit has run.
	 */
	public NotificationManagerImpl getNotificationManager() {
		return producer;
	}
}
