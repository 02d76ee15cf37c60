/*
 * Starts a monitoring web service from a launcher configuration and reports on it. startRunner
 * builds a fresh settings map, seeds a default service name, overlays the configuration properties
 * and passes the map to the service; getInfo lists the service's addresses and those settings, so
 * startRunner must run first, and stopRunner destroys the service.
 */
package fr.belmerix.gind.monitoring.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;

import java.util.HashMap;
import java.util.Map;

public class MonitoringLauncher extends AbstractLauncher {

	private MonitoringWebService monitoring = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Monitoring Server.\n");
		res.append("Number of services exposed: " + monitoring.getAllAddresses().size() + "\n");

		res.append("\nList of services:\n");
		for (String address : monitoring.getAllAddresses()) {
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
		return "Monitoring Server";
	}

	@Override
	public String getPromptName() {
		return "monitor";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		monitoring = new MonitoringWebService();
		// Clearing first means a restart does not keep keys from an earlier configuration.
		map.clear();
		map.put("serviceName", "MonitoringService");
		// Added after the default, so a "serviceName" property in the configuration overrides
		// "MonitoringService".
		map.putAll(conf.getProperties());
		monitoring.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		monitoring.destroy();
	}
}
