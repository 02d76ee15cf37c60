/*
 * Wraps the statistics web service as a launcher that the surrounding `Main` can start and stop.
 * `startRunner` copies the configuration into `map` and starts a new `ServiceStatWebService` with
 * it, and `stopRunner` stops that server. `getInfo` reports the server's addresses, the workflow
 * engines known to its `ServiceGovImpl`, and the stored configuration. `getInfo` and `stopRunner`
 * dereference `engineServer`, so they need `startRunner` to have run first.
 */
package fr.belmerix.gind.gov.service.launcher;

import fr.belmerix.gind.gov.service.manager.ServiceGovImpl;
import fr.belmerix.gind.gov.service.manager.ServiceStatWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;

import java.util.HashMap;
import java.util.Map;

public class ServiceStatLauncher extends AbstractLauncher {

	static {
		// Runs once when this class loads, before any instance exists, and tells `Main` to ignore
		// `ServiceGovLauncher`.
		Main.addLauncherToIgnore(ServiceGovLauncher.class);
	}

	private ServiceStatWebService engineServer = null;

	/**
	 * Holds the configuration last given to `startRunner`; `getInfo` lists it only when it is not
	 * empty.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	public ServiceStatLauncher() {
	}

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Services Governance.\n");

		res.append("Number of services exposed: " + engineServer.getAllAddresses().size() + "\n");

		res.append("\nList of services:\n");
		for (String address : engineServer.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}

		res.append("\nWokflow Engines known:\n");
		for (String wf : engineServer.getImplementation(ServiceGovImpl.class).getWorkflowEngineKnown()) {
			res.append("\t- " + wf + "\n");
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
		return "Service governance registry";
	}

	@Override
	public String getPromptName() {
		return "servgov";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		engineServer = new ServiceStatWebService();

		// Clearing first means a restart drops keys that only an earlier configuration had.
		map.clear();
		map.putAll(conf.getProperties());
		engineServer.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		engineServer.stop();
	}
}
