/*
 * Launcher that runs a ConcatMockWebService. startRunner builds the init map and starts the
 * server, getInfo reports the exposed addresses and that map, and stopRunner stops it. getInfo and
 * stopRunner use the server created by startRunner, so it must have run first.
 */
package fr.belmerix.gind.utils.mock.concat.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.utils.mock.concat.ConcatMockWebService;

import java.util.HashMap;
import java.util.Map;

public class EchoMockLauncher extends AbstractLauncher {

	private ConcatMockWebService engineServer = null;
	private Map<String, Object> map = new HashMap<>();

	public EchoMockLauncher() {
	}

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Number of services exposed: " + engineServer.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : engineServer.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		res.append("echo Mock server\n");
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
		return "echo Mock server";
	}

	@Override
	public String getPromptName() {
		return "mockecho";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		engineServer = new ConcatMockWebService();
		map.clear();
		map.put("serviceName", "echoMockService");
		// Copied after the default, so a serviceName in the configuration replaces
		// echoMockService. Entries from a previous start were already cleared above.
		map.putAll(conf.getProperties());
		engineServer.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		engineServer.stop();
	}

}
