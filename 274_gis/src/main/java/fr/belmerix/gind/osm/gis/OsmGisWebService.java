/*
 * Hosts the OSM find-GIS implementation as a web service: onInit builds it from the init context
 * and registers it under "osm_gis".
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

public class OsmGisWebService extends SPIWebServicePrimitives {

	OsmFindGisImpl server = null;

	public OsmGisWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			server = new OsmFindGisImpl(context);
			registerWSImplementation("osm_gis", server);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The start context holds only host and port, so the default OSM address is used and no
	 * governance client is created.
	 */
	public static OsmGisWebService createAndStart(int port) throws Exception {
		OsmGisWebService wsStorage = new OsmGisWebService();
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return wsStorage;
	}
}
