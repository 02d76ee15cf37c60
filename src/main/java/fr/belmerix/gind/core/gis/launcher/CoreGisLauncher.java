package fr.belmerix.gind.core.gis.launcher;

import fr.belmerix.gind.core.gis.CoreGisWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The GIS core on shapefiles on its own (the IO suite that starts it with the other services is not
 * in the build): core_gis, on the H2GIS database of the "h2gis-database-*" settings.
 */
public class CoreGisLauncher extends AbstractLauncher {

	private CoreGisWebService gis = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("GIS Core Service on shapefiles, based on H2GIS.\n");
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
		return "GIS Core Service based on H2GIS";
	}

	@Override
	public String getPromptName() {
		return "coregis";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		gis = new CoreGisWebService();
		map.clear();
		map.putAll(conf.getProperties());
		gis.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		gis.stop();
	}
}
