/*
 * Launcher that runs the governance web service. startRunner builds a fresh service, copies the
 * configuration properties into a map it keeps, and starts the service with that map. getInfo
 * reports the service addresses and that same map, and stopRunner stops the service. Both need
 * startRunner to have run first, since gov stays null until then.
 */
package fr.belmerix.gind.governance.launcher;

import fr.belmerix.gind.governance.IOGovernanceWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class IOGovernanceLauncher extends AbstractLauncher {

	private IOGovernanceWebService gov = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Collaboration Gov Service.\n");
		// The address count and the list below come from two separate getAllAddresses calls.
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
		return "Collaboration Gov Service";
	}

	public String getPromptName() {
		return "collab-gov";
	}

	public void startRunner(Configuration conf) throws Exception {
		gov = new IOGovernanceWebService();
		// Clearing first keeps properties from an earlier start from carrying over into this start
		// or into getInfo's listing.
		map.clear();
		map.putAll(conf.getProperties());
		gov.start(map);
	}

	public void stopRunner() throws Exception {
		gov.stop();
	}
}
