package fr.belmerix.gind.core.gis;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.Map;

/**
 * Publishes 067's CoreGisImpl at core_gis: shapefiles stored in H2GIS, the service that
 * CoreGisClient reaches at "gis-storage-server".
 */
public class CoreGisWebService extends SPIWebServicePrimitives {

	CoreGisImpl server = null;

	public CoreGisWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			server = new CoreGisImpl(context);
			registerWSImplementation("core_gis", server);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		server.shutdown();
	}
}
