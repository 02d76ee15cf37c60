/*
 * Starts and stops one event broker web service and describes it. startRunner builds a new broker,
 * copies the configuration's properties into map and starts the broker with them. getInfo lists
 * the broker's addresses and those properties. stopRunner stops the broker made by the last start,
 * so it needs startRunner to have run first.
 */
package fr.belmerix.gind.event.broker.launcher;

import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher of the event broker: its subscriber, notifier and register endpoints. The
 * configuration gives host, port and storage-address.
 */
public class EventBrokerLauncher extends AbstractLauncher {

	private EventBrokerWebService broker = null;

	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Event broker\n");
		if (broker != null) {
			res.append("\nList of services:\n");
			for (String address : broker.getAllAddresses()) {
				res.append("\t- " + address + "\n");
			}
		}
		if (!map.isEmpty()) {
			res.append("\nConfiguration:\n");
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
			}
		}
		return res.toString();
	}

	@Override
	public String getName() {
		return "Event broker";
	}

	@Override
	public String getPromptName() {
		return "broker";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		broker = new EventBrokerWebService();
		// Cleared first so that a restart does not keep keys from an earlier configuration.
		map.clear();
		map.putAll(conf.getProperties());
		broker.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		broker.stop();
	}

}
