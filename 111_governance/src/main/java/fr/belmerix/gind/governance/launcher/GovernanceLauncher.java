/*
 * Runs the governance service under the launcher framework. startRunner builds a fresh
 * GovernanceWebService and copies the configuration properties into map before starting it with
 * them. getInfo reports the exposed addresses and that configuration, and stopRunner stops the
 * service.
 */
package fr.belmerix.gind.governance.launcher;

import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class GovernanceLauncher extends AbstractLauncher {
	private GovernanceWebService gov = null;
	private Map<String, Object> map = new HashMap<>();

	/**
	 * This reads gov, so it needs startRunner to have run first.
	 */
	public String getInfo() {
		StringBuffer res = new StringBuffer();

		res.append("Gov Service.\n");

		res.append("Number of services exposed: " + gov.getAllAddresses().size() + "\n");

		res.append("\nList of services:\n");
		for (String address : gov.getAllAddresses()) {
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
		return "Gov Service";
	}

	public String getPromptName() {
		return "gov";
	}

	public void startRunner(Configuration conf) throws Exception {
		gov = new GovernanceWebService();
		// Clearing first keeps keys from an earlier configuration out of a restart and out of
		// getInfo.
		map.clear();
		map.putAll(conf.getProperties());
		gov.start(map);
	}

	public void stopRunner() throws Exception {
		gov.stop();
	}

}
