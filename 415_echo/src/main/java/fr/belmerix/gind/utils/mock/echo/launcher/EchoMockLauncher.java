/*
 * Starts and stops an EchoMockWebService. startRunner builds the service's configuration map and
 * starts it, and stopRunner stops that same instance.
 */
package fr.belmerix.gind.utils.mock.echo.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.utils.mock.echo.EchoMockWebService;

import java.util.HashMap;
import java.util.Map;

public class EchoMockLauncher extends AbstractLauncher {
	private EchoMockWebService engineServer = null;

	private Map<String, Object> map = new HashMap<>();

	public String getInfo() {
		StringBuffer res = new StringBuffer();
		return res.toString();
	}

	public String getName() {
		return "Echo Mock server";
	}

	public String getPromptName() {
		return "mockEcho";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		/* Instantiating engine server. */
		engineServer = new EchoMockWebService();

		/* Building engine server configuration. */
		map.clear();
		// The default service name goes in first, so a serviceName entry in the configuration
		// properties, copied next, overrides it.
		map.put("serviceName", "EchoMockService");
		map.putAll(conf.getProperties());
		engineServer.start(map);
	}

	/**
	 * Requires an earlier startRunner call, because engineServer is null until then.
	 */
	public void stopRunner() throws Exception {
		engineServer.stop();
	}

}
