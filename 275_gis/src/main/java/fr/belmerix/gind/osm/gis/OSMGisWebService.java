/*
 * Hosts the find_gis implementation through SPIWebServicePrimitives. onInit builds an
 * OSMFindGisImpl and registers it under core_gis, and createAndStart starts an instance bound to
 * localhost on the given port.
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

public class OSMGisWebService extends SPIWebServicePrimitives {

	OSMFindGisImpl server = null;

	public OSMGisWebService() throws Exception {
	}

	public void onInit(Map<String, Object> context) {
		try {
			server = new OSMFindGisImpl(context);
			registerWSImplementation("core_gis", server);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
	}

	public static OSMGisWebService createAndStart(final int port) throws Exception {
		OSMGisWebService wsStorage = new OSMGisWebService();
		// Double-brace initialization creates an anonymous HashMap subclass, and port is stored as
		// a boxed Integer.
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return wsStorage;
	}

}
