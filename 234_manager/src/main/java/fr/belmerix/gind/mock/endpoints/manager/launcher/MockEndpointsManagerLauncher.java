/*
 * Launches the mock endpoints manager web service. startRunner builds a fresh service, copies the
 * configuration properties into the shared map and starts the service with that map; stopRunner
 * stops it. getInfo lists the service addresses and the configuration in use. getInfo and
 * stopRunner both dereference eps, so startRunner must run first.
 */
package fr.belmerix.gind.mock.endpoints.manager.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;

import java.util.HashMap;
import java.util.Map;

public class MockEndpointsManagerLauncher extends AbstractLauncher {

	private MockEndpointManagerWebService eps = null;
	/**
	 * Kept between starts so that getInfo prints the configuration passed to the last start.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	/*
	 * @see fr.belmerix.gind.launcher.AbstractLauncher#getInfo()
	 */
	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Mock Endpoints Simulator Manager Service.\n");
		res.append("Number of services exposed: " + eps.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : eps.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}

		// Configuration part
		if (!map.isEmpty()) {
			res.append("\nConfiguration:\n");
			for (Map.Entry<String, Object> e : map.entrySet()) {
				res.append("\t" + e.getKey() + " = " + e.getValue() + "\n");
			}
		}

		return res.toString();
	}

	/*
	 * @see fr.belmerix.gind.launcher.AbstractLauncher#getName()
	 */
	@Override
	public String getName() {
		return "Mock Endpoints Manager Service";
	}

	@Override
	public String getPromptName() {
		return "mock-endpoints-manager";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		eps = new MockEndpointManagerWebService();
		// Cleared before copying so that keys from an earlier start do not carry over.
		map.clear();
		map.putAll(conf.getProperties());
		eps.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		eps.stop();
	}

}
