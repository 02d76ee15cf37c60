/*
 * Runs the interpretation container as a launcher service. startRunner builds a new container,
 * copies the configuration properties into a shared map and starts the container with that map.
 * stopRunner stops it. getInfo reports the container's exposed addresses and the configuration it
 * was started with.
 */
package fr.belmerix.gind.io.interpretation.launcher;

import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class InterpretationEngineLauncher extends AbstractLauncher {

	private InterpretationEngineContainer eps = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	public InterpretationEngineLauncher() {

	}

	@Override
	public String getInfo() {
		// Reads eps, so it depends on startRunner having been called first.
		StringBuffer res = new StringBuffer();
		res.append("Event Producers Simulator Manager Service.\n");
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
		return "Collaboration Gov Service";
	}

	@Override
	public String getPromptName() {
		return "collab-gov";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		eps = new InterpretationEngineContainer();
		// Cleared so properties from an earlier start do not carry over into this one.
		map.clear();
		map.putAll(conf.getProperties());
		eps.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		eps.stop();
	}
}
