/*
 * Runs the sensor manager as a launchable service. startRunner builds a new
 * SensorManagerWebService, copies the configuration properties into map and starts it in strict
 * stand-alone mode. stopRunner stops it, and getInfo lists its exposed addresses and that
 * configuration.
 */
package fr.belmerix.gind.sensors.manager.launcher;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;

import java.util.HashMap;
import java.util.Map;

public class SensorManagerLauncher extends AbstractLauncher {
	private SensorManagerWebService eps = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	/**
	 * Reads eps, so it is meant to be called after startRunner.
	 */
	@Override
	public String getInfo() {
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
		return "Sensor Manager Service";
	}

	@Override
	public String getPromptName() {
		return "sensor-manager";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		eps = new SensorManagerWebService();
		// Cleared first so keys from an earlier start do not remain after a restart.
		map.clear();
		map.putAll(conf.getProperties());
		eps.start(map, SPIWebServicePrimitives.strictStandAloneMode);

	}

	@Override
	public void stopRunner() throws Exception {
		eps.stop();

	}

}
