/*
 * Each operation does its MongoDB work inside a try block and turns any exception into a
 * FaultMessage whose cause is the original. The client and database are opened once in the
 * constructor and shared by all calls until close. No data is held in memory between calls; write,
 * dump and restore move points between SOAP messages and MongoDB documents.
 */
package fr.belmerix.gind.timeseries.mongodb.server;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoDatabase;

import fr.belmerix.gind.storage.mongodb.StorageImpl;
import fr.belmerix.gind.timeseries.FaultMessage;
import fr.belmerix.gind.timeseries.GJaxbCreateTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbCreateTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbField;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNames;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNamesResponse;
import fr.belmerix.gind.timeseries.GJaxbPointTo;
import fr.belmerix.gind.timeseries.GJaxbPointType;
import fr.belmerix.gind.timeseries.GJaxbRestoreTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbRestoreTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbTag;
import fr.belmerix.gind.timeseries.GJaxbWrite;
import fr.belmerix.gind.timeseries.GJaxbWriteResponse;
import fr.belmerix.gind.timeseries.Timeseries;

import jakarta.jws.WebService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.bson.Document;

/**
 * The time series on MongoDB, in a database of their own (the mongodb-database-name setting followed
 * by "_timeseries"): a collection per time series (createTimeseriesCollection), a document
 * per point written, its collection the point's measurement ({eventId, time, precision, tags,
 * fields}, each field's value of its declared type). A dump is a zip of one JSON-lines entry named after the collection; a restore puts the
 * documents of each entry back into its collection.
 */
@WebService(endpointInterface = "fr.belmerix.gind.timeseries.Timeseries", targetNamespace = "http://www.gind.belmerix.fr/timeseries/")
public class TimeSeriesMongoDBImpl implements Timeseries {

	private MongoClient client = null;
	private MongoDatabase db = null;

	public TimeSeriesMongoDBImpl(Map<String, Object> context) {
		client = StorageImpl.createMongoClient(context);
		// The setting is concatenated as is, so a context without mongodb-database-name yields the
		// database null_timeseries.
		db = client.getDatabase(context.get("mongodb-database-name") + "_timeseries");
	}

	public void close() {
		client.close();
	}

	private List<String> collectionNames() {
		return db.listCollectionNames().into(new ArrayList<String>());
	}

	@Override
	public GJaxbCreateTimeseriesCollectionResponse createTimeseriesCollection(GJaxbCreateTimeseriesCollection parameters) throws FaultMessage {
		try {
			// Checked first because MongoDB refuses to create a collection that already exists;
			// with this check, creating twice does nothing.
			if (!collectionNames().contains(parameters.getCollectionName())) {
				db.createCollection(parameters.getCollectionName());
			}
			return new GJaxbCreateTimeseriesCollectionResponse();
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbWriteResponse write(GJaxbWrite parameters) throws FaultMessage {
		try {
			GJaxbPointTo point = parameters.getPointTo();
			Document doc = new Document("eventId", point.getEventId()).append("time", point.getTime());
			if (point.getPrecision() != null) {
				doc.append("precision", point.getPrecision().value());
			}
			Document tags = new Document();
			// getTag and getField create empty lists when none exist, so a point without tags or
			// fields stores empty documents.
			for (GJaxbTag tag : point.getTag()) {
				tags.append(tag.getName(), tag.getValue());
			}
			Document fields = new Document();
			for (GJaxbField field : point.getField()) {
				// A null type counts as STRING, since switching on a null enum throws. For
				// example, "temp" with "21.5" and DOUBLE stores the number 21.5, "abc" with
				// INTEGER throws NumberFormatException so nothing is inserted, and BOOLEAN is true
				// only for "true" in any case.
				fields.append(field.getName(), switch (field.getType() == null ? GJaxbPointType.STRING : field.getType()) {
					case INTEGER -> Integer.valueOf(field.getValue());
					case LONG -> Long.valueOf(field.getValue());
					case FLOAT -> Float.valueOf(field.getValue());
					case DOUBLE -> Double.valueOf(field.getValue());
					case BOOLEAN -> Boolean.valueOf(field.getValue());
					default -> field.getValue();
				});
			}
			// The measurement names the target collection; MongoDB creates that collection on the
			// first insert if it does not exist and adds an _id to the document.
			db.getCollection(point.getMeasurement()).insertOne(doc.append("tags", tags).append("fields", fields));
			return new GJaxbWriteResponse();
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetTimeseriesCollectionNamesResponse getTimeseriesCollectionNames(GJaxbGetTimeseriesCollectionNames parameters) throws FaultMessage {
		try {
			GJaxbGetTimeseriesCollectionNamesResponse response = new GJaxbGetTimeseriesCollectionNamesResponse();
			response.getTimeSeriesCollectionName().addAll(collectionNames());
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbDumpTimeseriesCollectionResponse dumpTimeseriesCollection(GJaxbDumpTimeseriesCollection parameters) throws FaultMessage {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// try-with-resources closes the zip before toByteArray, and closing writes the central
			// directory; bytes read inside the block would be an incomplete archive.
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				// One entry per dump, so collection points gives points.json; a missing or empty
				// collection yields an archive with one empty entry.
				zip.putNextEntry(new ZipEntry(parameters.getCollectionName() + ".json"));
				for (Document doc : db.getCollection(parameters.getCollectionName()).find()) {
					// Without _id, restore inserts the lines as new documents with fresh ids, so
					// restoring into a collection that still holds them duplicates the points
					// rather than failing on duplicate keys.
					doc.remove("_id");
					zip.write((doc.toJson() + "\n").getBytes(StandardCharsets.UTF_8));
				}
				zip.closeEntry();
			}
			GJaxbDumpTimeseriesCollectionResponse response = new GJaxbDumpTimeseriesCollectionResponse();
			response.getZip().add(out.toByteArray());
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbRestoreTimeseriesCollectionResponse restoreTimeseriesCollection(GJaxbRestoreTimeseriesCollection parameters) throws FaultMessage {
		try {
			for (byte[] bytes : parameters.getZip()) {
				try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
					for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
						// One trailing .json is removed: points.json gives points and a.json.json
						// gives a.json, while other names are used unchanged.
						String collection = entry.getName().replaceAll("\\.json$", "");
						for (String line : new String(zip.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
							if (!line.isBlank()) {
								// Documents are inserted one at a time with no transaction, so a
								// failure midway leaves the earlier inserts in place.
								db.getCollection(collection).insertOne(Document.parse(line));
							}
						}
					}
				}
			}
			return new GJaxbRestoreTimeseriesCollectionResponse();
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}
}
