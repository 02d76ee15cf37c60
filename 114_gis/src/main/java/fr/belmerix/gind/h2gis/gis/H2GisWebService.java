/*
 * Runs a GIS web service. onInit builds the store implementation from the context map, then a find
 * implementation on top of it, and registers both as endpoints. createAndStart starts one on
 * localhost with an in-memory H2 database.
 */
package fr.belmerix.gind.h2gis.gis;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

public class H2GisWebService extends SPIWebServicePrimitives {

	/**
	 * Stays null until onInit runs, so calling getRepositoryManager or stop earlier throws a
	 * NullPointerException.
	 */
	H2GISStoreGisImpl storeServer = null;
	H2GISFindGisImpl findServer = null;

	public H2GisWebService() throws Exception {
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// Init the different impl.
			this.storeServer = new H2GISStoreGisImpl(context);
			// The find implementation is built from the store, so the store must be created first.
			this.findServer = new H2GISFindGisImpl(this.storeServer);

			// Publish the endpoints.
			registerWSImplementation("store_gis", this.storeServer);
			registerWSImplementation("find_gis", this.findServer);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public RepositoryManager getRepositoryManager() {
		return this.storeServer.getRepositoryManager();
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		this.storeServer.shutdown();
	}

	public static H2GisWebService createAndStart(final int port) throws Exception {
		H2GisWebService wsStorage = new H2GisWebService();
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);

				put("h2gis-database-url", "jdbc:h2:mem:syntax");
				put("h2gis-database-login", "sa");
				put("h2gis-database-pwd", "sa");
			}
		});
		return wsStorage;
	}
}
