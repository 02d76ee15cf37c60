/*
 * Launcher for the simulator manager web service. startRunner builds a fresh service, copies the
 * configuration properties into a map it keeps, and starts the service with that map. getInfo
 * reports the service addresses and the kept configuration, and stopRunner stops the service.
 */
package fr.belmerix.gind.event.producer.simulator.launcher;

import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class EventProducersSimulatorManagerLauncher extends AbstractLauncher {

	private EventProducersSimulatorManagerWebService eps = null;
	private Map<String, Object> map = new HashMap<>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();

		res.append("Event Producers Simulator Manager Service.\n");
		// eps is assigned only in startRunner, so getInfo and stopRunner must not run before it.
		res.append("Number of services exposed: " + eps.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : eps.getAllAddresses()) {
			res.append("\t- " + address + "\n");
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
		return "Event Producers Simulator Manager Service";
	}

	@Override
	public String getPromptName() {
		return "producer-simulator";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		eps = new EventProducersSimulatorManagerWebService();
		// Clearing first drops the properties of an earlier start, so getInfo shows only the
		// current configuration.
		map.clear();
		map.putAll(conf.getProperties());
		eps.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		eps.stop();
	}

}
