/*
 * Plugs the GIS web service into the launcher framework. startRunner creates a new
 * OSMGisWebService and starts it with a map that first gets a default serviceName and then the
 * configuration properties. getInfo lists the service addresses and that map. storage stays null
 * until startRunner runs, so getInfo and stopRunner depend on it having run first.
 */
package fr.belmerix.gind.osm.gis.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.osm.gis.OSMGisWebService;

import java.util.HashMap;
import java.util.Map;

public class OSMGisLauncher extends AbstractLauncher {

	private OSMGisWebService storage = null;
	private Map<String, Object> map = new HashMap<>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Storage Service based on MongoDB.\n");
		// getAllAddresses is called twice, once for the count and once for the listing.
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
		return "store";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		storage = new OSMGisWebService();
		// Clearing the map keeps properties from an earlier start out of a restart.
		map.clear();
		map.put("serviceName", "StorageService");
		// Properties applied after the default win, so a configured serviceName=Gis replaces
		// StorageService.
		map.putAll(conf.getProperties());
		storage.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		storage.stop();
	}

}
