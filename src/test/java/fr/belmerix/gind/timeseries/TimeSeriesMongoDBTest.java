/*
 * Starts an embedded MongoDB and TimeSeriesWebService on free ports, then calls the service over
 * SOAP through TimeSeriesMongoDBClient. Through that client it creates a time series collection,
 * writes one double point, lists the time series collections and dumps one. First, a plain
 * collection is inserted with a client built from the same context map, so the listing has to
 * leave it out. The dump is read as a zip whose first entry holds the point as JSON. The service
 * and MongoDB are stopped in finally.
 */
package fr.belmerix.gind.timeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mongodb.client.MongoClient;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.mongodb.StorageImpl;
import fr.belmerix.gind.timeseries.mongodb.client.PointHelper;
import fr.belmerix.gind.timeseries.mongodb.client.TimeSeriesMongoDBClient;
import fr.belmerix.gind.timeseries.mongodb.server.TimeSeriesWebService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.bson.Document;
import org.junit.jupiter.api.Test;

/**
 * The time series on MongoDB published by TimeSeriesWebService, called over SOAP, beside another
 * collection of the same database settings.
 */
class TimeSeriesMongoDBTest {

	@Test
	void aDoublePointIsReadBackAsANumberAndOnlyTheTimeSeriesAreListed() throws Exception {
		AbstractLauncher.setUseHook(false);
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		MongoDBEmddedLauncher mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		// The web service port is an Integer, while the MongoDB settings are strings; the copy
		// gives start a mutable map.
		Map<String, Object> context = new HashMap<String, Object>(Map.of("host", "localhost", "port", port, "mongodb-database-host", "localhost", "mongodb-database-port",
				String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false"));
		TimeSeriesWebService service = new TimeSeriesWebService();
		service.start(context);
		// This client is closed by try-with-resources before the service and MongoDB stop.
		try (MongoClient shared = StorageImpl.createMongoClient(context)) {
			// a collection of another service on the same database settings
			shared.getDatabase("gind").getCollection("SensorsSubscriber").insertOne(new Document("topic", "t"));
			TimeSeriesMongoDBClient client = new TimeSeriesMongoDBClient("http://localhost:" + port + "/TimeSeriesService");
			GJaxbCreateTimeseriesCollection create = new GJaxbCreateTimeseriesCollection();
			create.setCollectionName("timeseries_thermometer");
			client.createTimeseriesCollection(create);
			GJaxbWrite write = new GJaxbWrite();
			write.setPointTo(new GJaxbPointTo());
			write.getPointTo().setMeasurement("timeseries_thermometer");
			write.getPointTo().setTime("2026-01-01T00:00:00Z");
			// The value is given as the text 4.35 with type DOUBLE; the dump below checks that it
			// is stored as a number.
			write.getPointTo().getField().add(PointHelper.createField("value", "4.35", GJaxbPointType.DOUBLE));
			client.write(write);

			// Only the collection created above is listed, not SensorsSubscriber.
			assertEquals(List.of("timeseries_thermometer"), client.getTimeseriesCollectionNames(new GJaxbGetTimeseriesCollectionNames()).getTimeSeriesCollectionName());
			GJaxbDumpTimeseriesCollection dump = new GJaxbDumpTimeseriesCollection();
			dump.setCollectionName("timeseries_thermometer");
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(client.dumpTimeseriesCollection(dump).getZip().get(0)))) {
				// Only the first entry is read, and its content is parsed after surrounding
				// whitespace is trimmed; the value must equal the Double 4.35, not a string.
				zip.getNextEntry();
				Document point = Document.parse(new String(zip.readAllBytes(), StandardCharsets.UTF_8).trim());
				assertEquals(4.35, point.get("fields", Document.class).get("value"));
			}
		} finally {
			service.stop();
			mongo.stop();
		}
	}
}
