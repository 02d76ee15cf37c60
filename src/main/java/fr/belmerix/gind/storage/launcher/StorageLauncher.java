/*
 * Launcher for the MongoDB storage web service: startRunner builds the service and starts it with
 * a property map, getInfo reports the service's addresses and that map, and stopRunner destroys
 * it. getInfo and stopRunner both use the service created by startRunner, so startRunner must have
 * run first.
 */
package fr.belmerix.gind.storage.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.mongodb.StorageWebService;

import java.util.HashMap;
import java.util.Map;

/**
 * The storage service on MongoDB, without document events (EventStorageLauncher adds them and
 * takes its place).
 */
public class StorageLauncher extends AbstractLauncher {

	private StorageWebService storage = null;
	/**
	 * The start properties, kept after startup so that getInfo can print them.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Storage Service based on MongoDB.\n");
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
		return "Storage Service based on MongoDB";
	}

	@Override
	public String getPromptName() {
		return "storage";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		this.storage = new StorageWebService();
		// Cleared so that a restart with a new configuration keeps no entries from the previous
		// one.
		map.clear();
		this.map.put("serviceName", "StorageService");
		// Added after the default, so a configuration property named serviceName replaces
		// StorageService.
		this.map.putAll(conf.getProperties());
		this.storage.start(this.map);
	}

	@Override
	public void stopRunner() throws Exception {
		storage.destroy();
	}
}
