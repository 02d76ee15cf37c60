/*
 * Runs the MongoDB-backed event storage web service under the launcher framework. startRunner
 * builds a new EventStorageWebService and starts it with a configuration map, getInfo reports the
 * service's addresses and that map, and stopRunner destroys the service. getInfo and stopRunner
 * both dereference the service, so they need startRunner to have run first.
 */
package fr.belmerix.gind.storage.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;

import java.util.HashMap;
import java.util.Map;

public class EventStorageLauncher extends AbstractLauncher {

	private EventStorageWebService storage = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	static {
		// Runs once when this class is loaded, and registers StorageLauncher with Main as a
		// launcher to ignore.
		Main.addLauncherToIgnore(StorageLauncher.class);
	}

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Event Storage Service based on MongoDB.\n");
		res.append("Number of services exposed: " + storage.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : storage.getAllAddresses()) {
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
		return "Event Storage Service based on MongoDB";
	}

	@Override
	public String getPromptName() {
		return "evtstore";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		this.storage = new EventStorageWebService();
		// The map is cleared so that a restart does not keep entries from an earlier
		// configuration. The default serviceName goes in before putAll, so a serviceName in the
		// configuration overrides it: conf serviceName "X" leaves "X" in the map.
		map.clear();
		this.map.put("serviceName", "StorageService");
		this.map.putAll(conf.getProperties());
		this.storage.start(this.map);
	}

	@Override
	public void stopRunner() throws Exception {
		storage.destroy();
	}
}
