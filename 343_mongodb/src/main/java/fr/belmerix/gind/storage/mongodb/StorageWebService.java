/*
 * Hosts StorageImpl as a web service through SPIWebServicePrimitives: onInit builds it from the
 * start-up context and registers it under serviceName. create starts a local stand-alone instance
 * with a fixed configuration, and stop shuts down the service before closing the Mongo client.
 */
package fr.belmerix.gind.storage.mongodb;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.storage.client.MongoConstant;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class StorageWebService extends SPIWebServicePrimitives {

	private StorageImpl storage = null;

	public StorageWebService() throws Exception {
		super();
	}

	/**
	 * serviceName is checked first so a missing name fails before any Mongo connection is made.
	 */
	public void onInit(Map<String, Object> context) {
		if (context.get("serviceName") == null) {
			throw new UncheckedException("Configuration Error: serviceName cannot be null!!!");
		}
		String serviceName = (String) context.get("serviceName");

		try {
			storage = new StorageImpl(context);
			registerWSImplementation(serviceName, storage);
		} catch (UnknownHostException e) {
			throw new RuntimeException(e);
		}
	}

	public static StorageWebService create(final int port) throws Exception {
		return create(port, MongoConstant.DEFAULT_MONGODB_PORT);
	}

	/**
	 * Local MongoDB, database gind, no authentication. The Mongo port is passed as a String
	 * because getMongoUri parses it with Integer.parseInt.
	 */
	public static StorageWebService create(final int port, final int mongodb_port) throws Exception {
		StorageWebService wsStorage = new StorageWebService();
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", port);
				put("serviceName", "StorageService");
				put("mongodb-database-name", "gind");
				put("mongodb-database-host", "localhost");
				put("mongodb-database-port", String.valueOf(mongodb_port));
				put("mongodb-database-auth_enabled", "false");
			}
		}, SPIWebServicePrimitives.strictStandAloneMode);
		return wsStorage;
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		if (storage != null) {
			storage.stop();
		}
	}

}
