package fr.belmerix.gind.h2gis.gis.launcher;

import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The GIS storage and search on H2GIS on its own (the suites that start it with the other services
 * are not in the build): store_gis and find_gis, on the database of the "h2gis-database-*" settings.
 */
public class H2GISGisLauncher extends AbstractLauncher {

	private H2GisWebService gis = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("GIS Storage and Search Services based on H2GIS.\n");
		res.append("Number of services exposed: " + gis.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : gis.getAllAddresses()) {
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
		return "GIS Services based on H2GIS";
	}

	@Override
	public String getPromptName() {
		return "h2gis";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		gis = new H2GisWebService();
		map.clear();
		map.putAll(conf.getProperties());
		gis.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		gis.stop();
	}
}
