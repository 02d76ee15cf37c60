/*
 * Starts and stops the event producer agent manager service for the launcher framework.
 * startRunner builds the web service, copies the configuration properties into a map and starts
 * the service with it. stopRunner destroys the service. getInfo reports the exposed addresses and
 * the configuration, so it needs startRunner to have run first.
 */
package fr.belmerix.gind.event.producer.agent.launcher;

import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class EventProducersAgentManagerLauncher extends AbstractLauncher {

	private EventProducersAgentManagerWebService eps = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Event Producers Agent Manager Service.\n");
		// eps is null until startRunner runs, so calling getInfo earlier throws.
		res.append("Number of services exposed: " + eps.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : eps.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		// The configuration section is left out when no properties were loaded.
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
		return "Event Producers Agent Manager Service";
	}

	@Override
	public String getPromptName() {
		return "producer-agent";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		eps = new EventProducersAgentManagerWebService();
		// Clearing the map first means a restart does not keep keys from an earlier configuration.
		map.clear();
		map.putAll(conf.getProperties());
		eps.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		eps.destroy();
	}

}
