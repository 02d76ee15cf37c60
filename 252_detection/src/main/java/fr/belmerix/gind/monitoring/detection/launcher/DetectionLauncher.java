/*
 * Runs the detection web service under the launcher: startRunner copies the configuration
 * properties into a map and starts a new service with it, stopRunner stops it, and getInfo reports
 * the exposed addresses and that map.
 */
package fr.belmerix.gind.monitoring.detection.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;

import java.util.HashMap;
import java.util.Map;

public class DetectionLauncher extends AbstractLauncher {

	private DetectionWebService detection = null;
	private Map<String, Object> map = new HashMap<>();

	/**
	 * Reads the service created by startRunner, so calling it before startRunner fails on a null
	 * reference.
	 */
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Detection Service.\n");
		res.append("Number of services exposed: " + detection.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : detection.getAllAddresses()) {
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

	public String getName() {
		return "Detection Service";
	}

	public String getPromptName() {
		return "detection-gov";
	}

	public void startRunner(Configuration conf) throws Exception {
		detection = new fr.belmerix.gind.monitoring.detection.DetectionWebService();
		// Clearing first keeps keys from an earlier run out of the configuration that getInfo
		// prints.
		map.clear();
		map.putAll(conf.getProperties());
		detection.start(map);
	}

	public void stopRunner() throws Exception {
		detection.stop();
	}

}
