/*
 * Represents a sensor whose events come in through the JSON connector and are published on one
 * topic with one message type. When a listener port is configured, connectOnRealProducer records
 * this sensor in a shared static map keyed by data source id and sets its external URL. For a
 * dedicated intrusion-alarm source with an SSE address it starts a Philips Hue contact device, and
 * it then applies ProviderConnectors. deconnectOnRealProducer undoes these steps: it removes the
 * map entry, disconnects ProviderConnectors and stops the contact device.
 */
package fr.belmerix.gind.sensors.manager.protocol.json_connector;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue.PhilipsHueContactConnectorClientManager;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue.PhilipsHueContactDevice;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnectors;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//Service Implementation Bean for NotificationProducer
@WebService(portName = "producerServiceSOAP", serviceName = "producerService", //
targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", //
wsdlLocation = "wsdl/producer.wsdl", //
endpointInterface = "" + "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class JSONConnectorSensor extends AbstractSensor {
	private static final Logger LOG = LoggerFactory.getLogger(JSONConnectorSensor.class.getName());

	private static final QName MESSAGE_TYPE = new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent");

	/**
	 * The only topic declared by getMessageTypesByTopics, carrying MESSAGE_TYPE messages.
	 */
	public static QName SENSOR_TOPIC = new QName("http://www.mines-albi.fr/rio/SensorEvent_Topic", "SensorEvent_Topic");

	// map indexed by data source id containing an instance of JSONConnectorSensor
	private static Map<String, JSONConnectorSensor> jsonAgents = new HashMap<String, JSONConnectorSensor>();

	public JSONConnectorSensor(SensorManagerWebService eventSensorWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context,
			GJaxbSensorUIConfiguration providerAgentUiConfiguration) throws Exception {
		super(eventSensorWebService, dataSource, collaborationName, knowledgeSpaceName, context, providerAgentUiConfiguration);
		// Names the notifier after producerAgentName once the base constructor has run.
		getNotifier().setName(this.producerAgentName);

	}

	@Override
	public Map<QName, List<QName>> getMessageTypesByTopics() {
		// A new map on each call, so callers may change it without touching this sensor.
		Map<QName, List<QName>> messageTypesByTopics = new HashMap<>();
		messageTypesByTopics.put(SENSOR_TOPIC, Arrays.asList(MESSAGE_TYPE));

		return messageTypesByTopics;
	}

	@Override
	public synchronized void connectOnRealProducer(String collaborationName, String knowledgeSpaceName) throws Exception {
		// The context must hold host, or toString() throws NullPointerException.
		String host = eventSensorWebService.getContext().get("host").toString();

		if (eventSensorWebService.getContext().get("json-connector-listener-port") != null) {
			int port = Integer.parseInt(eventSensorWebService.getContext().get("json-connector-listener-port").toString());

			// Stays null when no proxy-port is configured, and is passed that way to
			// createPrettyHost.
			Integer proxify = null;
			if (eventSensorWebService.getContext().get("proxy-port") != null) {
				proxify = Integer.parseInt(eventSensorWebService.getContext().get("proxy-port").toString());
			}

			IPUtil.TRANSPORT_PROTOCOL protocol = IPUtil.TRANSPORT_PROTOCOL.HTTP;
			// HTTP unless sensorExternalProtocol names another protocol for the externally visible
			// URL.
			if (eventSensorWebService.getContext().get("sensorExternalProtocol") != null) {
				protocol = IPUtil.TRANSPORT_PROTOCOL.fromString(eventSensorWebService.getContext().get("sensorExternalProtocol").toString());
			}

			String pretty_address = IPUtil.createPrettyHost(host, port, protocol, proxify);

			// Expose this producer
			jsonAgents.put(dataSource.getId(), this);
			// With a pretty address P and a regex-friendly agent name N, the URL reads
			// P/jsonConnector/N/event/sensorEvent.
			this.sensorModel.setExternalUrl(pretty_address + "/jsonConnector/" + RegExpHelper.toRegexFriendlyName(producerAgentName) + "/event/" + "sensorEvent");
			LOG.info("New sensor exposed at: {}", this.sensorModel.getExternalUrl());
		}

		// **** starting sse listening for some typed devices
		String type = GenericModelHelper.findProperty("type", dataSource.getProperty()).getValue().toLowerCase();
		// Both type and nature must exist with values, since the results are dereferenced without
		// a null check; both are lowercased, so the test below ignores case.
		String nature = GenericModelHelper.findProperty("nature", dataSource.getProperty()).getValue().toLowerCase();

		// Philips Hue dedicated contact device
		if ("Dedicated".toLowerCase().equals(type.toLowerCase()) && "INTRUSION_ALARM".toLowerCase().equals(nature.toLowerCase())) {
			String sseAddress = null;
			GJaxbProperty sseProp = GenericModelHelper.findProperty("sse address", dataSource.getProperty(), true);

			if (sseProp.getValue() != null) {
				// The address is lowercased; a null value leaves sseAddress null and no device is
				// started.
				sseAddress = sseProp.getValue().toLowerCase();
			}
			String deviceId = null;
			GJaxbProperty deviceIdProp = GenericModelHelper.findProperty("device id", dataSource.getProperty(), true);

			if (deviceIdProp.getValue() != null) {
				deviceId = deviceIdProp.getValue().toLowerCase();
			}

			// A device starts only for a non-blank address, while the device id may still be null.
			if (sseAddress != null && sseAddress.trim().length() > 0) {
				PhilipsHueContactDevice contactDevice = new PhilipsHueContactDevice(deviceId, sseAddress, this);
				PhilipsHueContactConnectorClientManager.getInstance().startDevice(contactDevice);
			}
		}

		// Runs for every sensor type, after the optional device start.
		ProviderConnectors.apply(this, collaborationName, knowledgeSpaceName);
	}

	/**
	 * The map entry is removed whether or not a listener port is configured; remove(key, value)
	 * drops it only while it still points to this instance, so another sensor under the same id
	 * stays.
	 */
	@Override
	public void deconnectOnRealProducer() throws Exception {
		// Stop exposing this producer
		jsonAgents.remove(dataSource.getId(), this);

		// Takes the names stored on the sensor, since this method receives none.
		ProviderConnectors.disconnect(this, getCollaborationName(), getKnowledgeSpaceName());

		// **** stopping sse listening for some typed devices
		String type = GenericModelHelper.findProperty("type", dataSource.getProperty()).getValue().toLowerCase();
		String nature = GenericModelHelper.findProperty("nature", dataSource.getProperty()).getValue().toLowerCase();

		// Philips Hue dedicated contact device
		if ("Dedicated".toLowerCase().equals(type.toLowerCase()) && "INTRUSION_ALARM".toLowerCase().equals(nature.toLowerCase())) {
			String sseAddress = null;
			GJaxbProperty sseProp = GenericModelHelper.findProperty("sse address", dataSource.getProperty(), true);

			if (sseProp.getValue() != null) {
				sseAddress = sseProp.getValue().toLowerCase();
			}
			String deviceId = null;
			GJaxbProperty deviceIdProp = GenericModelHelper.findProperty("device id", dataSource.getProperty(), true);

			if (deviceIdProp.getValue() != null) {
				deviceId = deviceIdProp.getValue().toLowerCase();
			}

			if (sseAddress != null && sseAddress.trim().length() > 0) {
				// A new device built from the same properties as at connect time is handed to
				// stopDevice.
				PhilipsHueContactDevice contactDevice = new PhilipsHueContactDevice(deviceId, sseAddress, this);
				PhilipsHueContactConnectorClientManager.getInstance().stopDevice(contactDevice);
			}
		}
	}

}
