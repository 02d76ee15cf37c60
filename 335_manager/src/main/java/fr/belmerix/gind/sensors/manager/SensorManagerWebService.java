/*
 * Sets up the sensor manager service from a configuration map and tears its sensors down again.
 * onInit checks and stores the storage, broker, optional timeseries and optional governance
 * addresses, and may start a REST listener for JSON sensor events. It then builds a
 * NotificationManagerImpl subscriber on the sensor topic set and a SensorManagerImpl, and
 * registers each under its own endpoint name. stop stops the base service and then each sensor
 * held by the manager, and the getters hand the stored settings and both components to other
 * classes.
 */
package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.rest.StaticRestServer;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;

import org.glassfish.jersey.server.ResourceConfig;

public class SensorManagerWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;
	private String timeseriesAddress = null;
	private String brokerAddress = null;
	private String coreGovAddress = null;
	/**
	 * Created last in onInit and null until then, which stop checks for.
	 */
	private SensorManagerImpl providerAgentsManager = null;
	private NotificationManagerImpl sensorManagerSubscriber = null;

	private Map<String, Object> context = null;

	public SensorManagerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		// Any exception inside is caught below and wrapped in a further UncheckedException,
		// including the UncheckedException raised for a missing setting.
		try {
			// Get the storage address
			if (context.get("storage") == null)
				throw new UncheckedException("Configuration Error: storage cannot be null!!!");
			this.storageAddress = (String) context.get("storage");
			
			// Optional: stays null when absent and is passed as-is to SensorManagerImpl.
			this.timeseriesAddress = (String) context.get("timeseries");
			
			// Get the broker address
			if (context.get("broker") == null)
				throw new UncheckedException("Configuration Error: broker cannot be null!!!");
			this.brokerAddress = (String) context.get("broker");

			// Get the Collaboration Governances Address
			// TODO: find a cleanest way to do that
			if(context.get("governance")!=null) {
				// The "/gov" path segment is replaced, so a value ending in "/gov" ends in
				// "/GovCore" instead. If the setting is absent, coreGovAddress stays null.
				this.coreGovAddress = context.get("governance").toString().replaceFirst("(?<!/)/gov(?=/|$)", "/GovCore");
			}

			// Stored before the connector block because getContext() reads this field; set later,
			// getContext() would return null here and the next line would throw.
			this.context = context;

			// init json_connector
			if (getContext().get("json-connector-listener-port") != null) {
				// A non-numeric port throws NumberFormatException, which ends onInit through the
				// wrapper at the end.
				int port = Integer.parseInt(getContext().get("json-connector-listener-port").toString());
				ResourceConfig rc = new ResourceConfig().register(fr.belmerix.gind.sensors.manager.protocol.json_connector.SensorsEventsResource.class);
				Map<String, Object> mapProps = new HashMap<String, Object>();
				mapProps.put("sensorManagerWebService", this);
				rc.setProperties(mapProps);
				StaticRestServer.getInstance().start(port, rc);
			}

			
			this.sensorManagerSubscriber = new NotificationManagerImpl(createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), getProxyPort(), "sensorManagerSubscriber"), storageAddress,
					"SensorManagerSubscriber_" + RegExpHelper.toRegexFriendlyName(getHost().replace(".", "_")), new HashMap<>(), createSensorTopicSet(), null);

			// register for the incoming notify
			this.registerWSImplementation("sensorManagerSubscriber", this.sensorManagerSubscriber);

			// Create the Sensor Manager.
			this.providerAgentsManager = new SensorManagerImpl(createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), getProxyPort(), "sensorManager"), this, this.timeseriesAddress,
					this.brokerAddress, this.coreGovAddress);
			this.registerWSImplementation("sensorManager", this.providerAgentsManager);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	/**
	 * Reads sensorManagerTopicSet/TopicSet.xml through the thread's context class loader and
	 * unmarshals it with the shared JAXB context.
	 */
	private static GJaxbTopicSetType createSensorTopicSet() throws Exception {
		GJaxbTopicSetType sensorManagerTopicSet = XMLJAXBContext.getInstance()
				.unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("sensorManagerTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);
		return sensorManagerTopicSet;
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		// Guards against a stop after onInit failed before the manager or its map existed; the map
		// holds one inner map of sensors per key, and every sensor in each is stopped.
		if (this.providerAgentsManager != null && this.providerAgentsManager.getSensorsMap() != null) {
			for (Map<String, AbstractSensor> agents : this.providerAgentsManager.getSensorsMap().values()) {
				for (AbstractSensor agent : agents.values()) {
					agent.stop();
				}
			}
		}

	}

	public Map<String, Object> getContext() {
		return context;
	}

	public String getStorageAddress() {
		return storageAddress;
	}

	public String getBrokerAddress() {
		return brokerAddress;
	}

	public SensorManagerImpl getSensorManager() {
		return providerAgentsManager;
	}

	public NotificationManagerImpl getSensorManagerSubscriber() {
		return sensorManagerSubscriber;
	}

	/**
	 * Public pass-through so a caller can stop one registered implementation.
	 */
	public void stop(Object implementation) throws Exception {
		super.stop(implementation);
	}

}
