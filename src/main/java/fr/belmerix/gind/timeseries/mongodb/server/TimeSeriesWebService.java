package fr.belmerix.gind.timeseries.mongodb.server;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.Map;

/**
 * Publishes the time-series service (TimeSeriesMongoDBImpl) under its serviceName (default
 * TimeSeriesService), its collections in the MongoDB database of the mongodb-database-* settings.
 */
public class TimeSeriesWebService extends SPIWebServicePrimitives {

	private TimeSeriesMongoDBImpl timeseries = null;

	public TimeSeriesWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			timeseries = new TimeSeriesMongoDBImpl(context);
			registerWSImplementation(context.get("serviceName") != null ? (String) context.get("serviceName") : "TimeSeriesService", timeseries);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		if (timeseries != null) {
			timeseries.close();
		}
	}
}
