/*
 * Starts and stops an EchoMockWebService and reports its addresses and configuration; startRunner
 * must run before getInfo or stopRunner, since both dereference the server field that is null
 * until then.
 */
package fr.belmerix.gind.utils.mock.echo.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.utils.mock.echo.EchoMockWebService;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher for the echo mock web service. It keeps the running server and its configuration
 * in order to report info about them.
 */
public class EchoMockLauncher extends AbstractLauncher {
	private EchoMockWebService engineServer = null;
	/**
	 * Holds the settings last passed to the server, so getInfo can print them.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Number of services exposed: " + engineServer.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : engineServer.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		res.append("Echo Mock server\n");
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
		return "Echo Mock server";
	}
	
	@Override
	public String getPromptName() {
		return "mockEcho";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		engineServer = new EchoMockWebService();
		// Puts the default service name in first, so a "serviceName" property in conf, copied
		// after it, replaces it; with no such property the server is registered as
		// "EchoMockService".
		map.clear();
		map.put("serviceName", "EchoMockService");
		map.putAll(conf.getProperties());
		engineServer.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		engineServer.stop();
	}

}
