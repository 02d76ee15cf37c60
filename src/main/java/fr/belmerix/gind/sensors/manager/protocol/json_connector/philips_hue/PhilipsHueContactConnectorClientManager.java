/*
 * Keeps one event-stream client per stream address and routes contact devices to it, creating the
 * client when the first device for that address starts.
 */
package fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue;

import java.util.HashMap;
import java.util.Map;

/**
 * One event-stream client per Philips Hue bridge stream (sseAddress), shared by the contact devices read
 * on it.
 */
public class PhilipsHueContactConnectorClientManager {

	private static final PhilipsHueContactConnectorClientManager INSTANCE = new PhilipsHueContactConnectorClientManager();

	/**
	 * Keyed by sseAddress. A client takes the collaboration and knowledge space of the first
	 * device's sensor, and later devices on the same address share it.
	 */
	private final Map<String, PhilipsHueContactConnectorClient> clients = new HashMap<>();

	private PhilipsHueContactConnectorClientManager() {
	}

	public static PhilipsHueContactConnectorClientManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized with stopDevice, so two devices on one address never create two clients.
	 */
	public synchronized void startDevice(PhilipsHueContactDevice device) throws Exception {
		PhilipsHueContactConnectorClient client = clients.get(device.getSseAddress());
		if (client == null) {
			client = new PhilipsHueContactConnectorClient(device.getSseAddress(), device.getSensor().getCollaborationName(),
					device.getSensor().getKnowledgeSpaceName());
			clients.put(device.getSseAddress(), client);
		}
		client.startDevice(device);
	}

	/**
	 * The client stays in the map after a stop, so a later start on the same address reuses it; an
	 * unknown address is ignored.
	 */
	public synchronized void stopDevice(PhilipsHueContactDevice device) {
		PhilipsHueContactConnectorClient client = clients.get(device.getSseAddress());
		if (client != null) {
			client.stopDevice(device);
		}
	}
}
