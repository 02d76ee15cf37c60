/*
 * Serves a SOAP storage endpoint backed by one MongoDB database, opened once from a context map in
 * the constructor and held in the shared db field. Each storage operation looks up its collection
 * by name and moves JSON between XML and BSON: put and update read JSON text from a json element,
 * while get, query and remove return each stored document as JSON inside a CDATA section of a
 * result element. Every error inside an operation is logged and rethrown as a Fault that keeps the
 * original exception as its cause. Static helpers back up and restore whole collections by running
 * the mongodump and mongorestore tools found under MONGO_ADMIN_TOOLS. stop closes the client,
 * after which the instance cannot serve further operations.
 */
package fr.belmerix.gind.storage.mongodb;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.MongoCredential;
import com.mongodb.MongoException;
import com.mongodb.MongoInterruptedException;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;
import com.mongodb.client.result.InsertOneResult;

import fr.belmerix.gind.commons.utils.json.JSONHelper;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveAll;
import fr.belmerix.gind.storage.GJaxbRemoveAllResponse;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.bson.BsonDocument;
import org.bson.BsonInt64;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

@WebService(
		portName = "storageEndpointSOAP",
		serviceName = "storageService",
		targetNamespace = "http://www.emac.weltavo.fr/storage/",
		wsdlLocation = "wsdl/gind-storage.wsdl",
		endpointInterface = "fr.weltavo.emac.storage.Storage")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class StorageImpl implements Storage {

	private static final Logger LOG = LoggerFactory.getLogger(StorageImpl.class.getName());

	/**
	 * Owned by this instance and closed by stop; db is obtained from it, so both become unusable
	 * together.
	 */
	private MongoClient client = null;
	private MongoDatabase db = null;
	private String database_name = null;

	/**
	 * Needs the context keys that createMongoClient validates. A MongoException from the ping is
	 * only logged, so the object is still built when the server cannot be reached and the error
	 * surfaces on the first operation.
	 */
	public StorageImpl(Map<String, Object> context) throws UnknownHostException {
		// A missing name reads as null here, but createMongoClient then throws before the null is
		// used.
		this.database_name = (String) context.get("mongodb-database-name");

		client = createMongoClient(context);
		db = client.getDatabase(database_name);

		try {
			// Send a ping to confirm a successful connection
			Bson command = new BsonDocument("ping", new BsonInt64(1));
			db.runCommand(command);
			LOG.trace("Connected successfully to MongoDB server");
		} catch (MongoException me) {
			LOG.error("Error while pinging MongoDB server: {}", me.getMessage(), me);
		}
	}

	public static String getMongoUri(Map<String, Object> context) {
		String database_host = (String) context.get("mongodb-database-host");
		int database_port = Integer.parseInt((String) context.get("mongodb-database-port"));
		String database_name = (String) context.get("mongodb-database-name");
		String mongo_uri = "mongodb://" + database_host + ":" + database_port;
		return mongo_uri;
	}

	/**
	 * Checks every required key before building anything, so a bad configuration fails with a
	 * message naming the key. The auth flag is read through toString, so a Boolean or a String
	 * both work; Boolean.valueOf gives true only for "true" in any case, so a value such as "yes"
	 * turns authentication off.
	 */
	public static MongoClient createMongoClient(Map<String, Object> context) {
		MongoClient client = null;
		if (context.get("mongodb-database-host") == null) {
			throw new UncheckedException("Configuration Error: mongodb-database-host cannot be null!!!");
		}
		if (context.get("mongodb-database-port") == null) {
			throw new UncheckedException("Configuration Error: mongodb-database-port cannot be null!!!");
		}
		if (context.get("mongodb-database-name") == null) {
			throw new UncheckedException("Configuration Error: mongodb-database-name cannot be null!!!");
		}
		if (context.get("mongodb-database-auth_enabled") == null) {
			throw new UncheckedException("Configuration Error: mongodb-database-auth_enabled cannot be null!!!");
		}
		String database_name = (String) context.get("mongodb-database-name");
		boolean database_auth_enabled = Boolean.valueOf(context.get("mongodb-database-auth_enabled").toString());
		String mongo_uri = getMongoUri(context);
		// With authentication on, login and password become required and the credential is checked
		// against the configured database name.
		if (database_auth_enabled) {
			if (context.get("mongodb-database-login") == null) {
				throw new UncheckedException("Configuration Error: mongodb-database-login cannot be null!!!");
			}
			if (context.get("mongodb-database-pwd") == null) {
				throw new UncheckedException("Configuration Error: mongodb-database-pwd cannot be null!!!");
			}
			String database_login = (String) context.get("mongodb-database-login");
			String database_pwd = (String) context.get("mongodb-database-pwd");

			MongoClientSettings settings = MongoClientSettings.builder()
					.applyToSocketSettings(
							builder -> {
								// In the MongoDB driver a timeout of 0 means no limit, so
								// connecting and reading wait indefinitely on this path.
								builder.connectTimeout(0, TimeUnit.MILLISECONDS);
								builder.readTimeout(0, TimeUnit.MILLISECONDS);
							})
					.applyConnectionString(new ConnectionString(mongo_uri))
					.credential(MongoCredential.createCredential(database_login, database_name, database_pwd.toCharArray()))
					.build();
			client = MongoClients.create(settings);
		} else {
			// Without authentication only the URI is applied, so the driver's default socket
			// timeouts stay in force.
			MongoClientSettings settings = MongoClientSettings.builder()
					.applyConnectionString(new ConnectionString(mongo_uri))
					.build();
			client = MongoClients.create(settings);
		}
		return client;
	}

	@Override
	public GJaxbRemoveResponse remove(GJaxbRemove parameters) throws Fault {
		LOG.trace("Executing operation remove");
		try {
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll == null) {
				throw new Fault("Impossible to find collection corresponding to this name: " + parameters.getCollection(), null);
			}
			GJaxbRemoveResponse _return = new GJaxbRemoveResponse();
			if (parameters.getId() != null) {
				Document obj = coll.findOneAndDelete(new Document("_id", new ObjectId(parameters.getId())));
				if (obj != null) {
					// Any "]]>" inside the JSON would close the CDATA early, so it is split across
					// two sections. Example: text x]]>y becomes x]]]]><![CDATA[>y, which the
					// parser reads back as x]]>y.
					String json = "<result><![CDATA[" + obj.toJson().replace("]]>", "]]]]><![CDATA[>") + "]]></result>";
					// The wrapper is encoded as UTF-8 and parsed, and its root element becomes the
					// response payload.
					_return.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(json.getBytes("UTF-8"))).getDocumentElement());
				}

			}
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			// Throwable is caught so that even runtime errors reach the SOAP caller as a Fault
			// with the same message.
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	@Override
	public GJaxbPutResponse put(GJaxbPut parameters) throws Fault {
		LOG.trace("Executing operation put");
		try {
			if (parameters.getCollection() == null) {
				throw new Fault("collection name cannot be null!!!", null);
			}
			LOG.trace("put on collection: {}", parameters.getCollection());
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll == null) {
				db.createCollection(parameters.getCollection());
				coll = db.getCollection(parameters.getCollection());
				LOG.trace("Create collection: {}", parameters.getCollection());
			}
			String json = null;
			if (parameters.getAny() instanceof Element) {
				org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
				// adoptNode moves the caller's element into a fresh document as its root,
				// detaching it from the tree it came from.
				doc.appendChild(doc.adoptNode((Element) parameters.getAny()));

				QName rootElmt = new QName(doc.getDocumentElement().getNamespaceURI(), doc.getDocumentElement().getLocalName());
				// QName equality compares only the namespace URI and the local name, so any prefix
				// is accepted.
				if (rootElmt.equals(new QName("http://www.gind.belmerix.fr/json", "json"))) {
					json = doc.getDocumentElement().getTextContent();
				} else {
					throw new Fault("unmarshalling json not take into account", null);
				}
			} else {
				throw new Fault("Type unsupported to insert document in database: " + parameters.getAny(), null);
			}
			if (json == null) {
				throw new Fault("JSON document cannot be empty: " + json, null);
			}
			// Newlines, tabs, carriage returns and backspaces are stripped so the trace stays on
			// one line.
			LOG.trace("put json request in database: {}", json.trim().replaceAll("\n", "").replaceAll("\t", "").replaceAll("\r", "").replaceAll("\b", ""));
			GJaxbPutResponse _return = new GJaxbPutResponse();
			try {
				// Document.parse needs a JSON object; an array or malformed text throws here and
				// is turned into a Fault below.
				Document doc = Document.parse(json);
				InsertOneResult ires = null;
				try {
					ires = coll.insertOne(doc);
					// insertOne gives the document an ObjectId _id when it has none, so reading
					// _id afterwards yields the stored id; a caller-supplied _id is returned as
					// its string form.
					String id = doc.get("_id").toString();
					_return.setId(id);
				} catch (MongoInterruptedException e) {
					// TODO remove this catch when MongoDB driver will be fixed!!!
					LOG.warn("MongoDB driver bug: put crashed: {}", e.getMessage());
				}
				// When the insert is interrupted, the response still returns, with no id set.
				return _return;
			} catch (Exception ex) {
				LOG.error(ex.getMessage(), ex);
				throw new Fault(ex.getMessage(), null, ex);
			}
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	@Override
	public GJaxbQueryResponse query(GJaxbQuery parameters) throws Fault {
		LOG.trace("Executing operation query");
		try {
			GJaxbQueryResponse _return = new GJaxbQueryResponse();
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll != null) {
				LOG.trace("json query: {} on thread: {}", parameters.getQuery(), Thread.currentThread().getId());
				MongoCursor<Document> cursor = null;
				// A null or whitespace-only query or sort counts as absent, so the text is never
				// handed to Document.parse.
				if (parameters.getQuery() == null || parameters.getQuery().trim().isEmpty()) {
					if (parameters.getSort() == null || parameters.getSort().trim().isEmpty()) {
						cursor = coll.find().cursor();
					} else {
						Document sort = Document.parse(parameters.getSort());
						cursor = coll.find().sort(sort).cursor();
					}
				} else {
					Document query = Document.parse(parameters.getQuery());
					if (parameters.getProjection() != null) {
						@SuppressWarnings("unused")
						Document projection = Document.parse(parameters.getProjection());
						LOG.trace("json projection: {}", parameters.getProjection());
						throw new Exception("Not implemented!!!");
					} else if (parameters.getSort() == null || parameters.getSort().trim().isEmpty()) {
						FindIterable<Document> its = coll.find(query);
						try {
							// first() runs the query once to test for a match, and a cursor is
							// opened only when there is one. An empty match therefore leaves
							// cursor null and returns an empty response.
							if (its.first() != null) {
								cursor = its.cursor();
							}
						} catch (com.mongodb.MongoInterruptedException e) {
							// TODO remove this catch when MongoDB driver will be fixed!!!
							LOG.warn("MongoDB driver bug: query crashed: {}", e.getMessage());
						}
					} else {
						Document sort = Document.parse(parameters.getSort());
						cursor = coll.find(query).sort(sort).cursor();
					}
				}
				if (cursor != null) {
					try {
						while (cursor.hasNext()) {
							Document obj = cursor.next();
							String json = "<result><![CDATA[" + obj.toJson().replace("]]>", "]]]]><![CDATA[>") + "]]></result>";
							_return.getAny().add(DOMUtil.getInstance().parse(new ByteArrayInputStream(json.getBytes("UTF-8"))).getDocumentElement());
						}
					} finally {
						// Closed in finally so the server cursor is released even when converting
						// a document fails.
						cursor.close();
					}
				}
				LOG.trace("json query response: {} on thread: {}", XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(_return)), Thread.currentThread().getId());
			} else {
				// A missing collection yields an empty response rather than a Fault.
				LOG.warn("Collection '{}' does not exist", parameters.getCollection());
			}
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	@Override
	public GJaxbGetResponse get(GJaxbGet parameters) throws Fault {
		LOG.trace("Executing operation get");
		try {
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll == null) {
				throw new Fault("Impossible to find collection corresponding to this name: " + parameters.getCollection(), null);
			}
			Document obj = coll.find(new Document("_id", new ObjectId(parameters.getId()))).first();
			GJaxbGetResponse _return = new GJaxbGetResponse();
			if (obj != null) {
				Iterator<String> it = obj.keySet().iterator();
				String id = it.next();
				String rootElmt = it.hasNext() ? it.next() : null;
				// Wrapped in CDATA the same way as in remove, so "]]>" inside the JSON survives.
				String json = "<result><![CDATA[" + obj.toJson().replace("]]>", "]]]]><![CDATA[>") + "]]></result>";
				_return.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(json.getBytes("UTF-8"))).getDocumentElement());
			}
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Flattens one level of an object into dotted paths, with each value as its toString text.
	 * Example: {"city":"Lyon","zip":69000} with path "address." gives address.city → "Lyon" and
	 * address.zip → "69000"; a nested object becomes its JSON text.
	 */
	public static Map<String, String> createSetForUpdate(JSONObject json, String path) {
		Map<String, String> parameters = new HashMap<String, String>();
		for (String key : json.keySet()) {
			parameters.put(path + key, json.get(key).toString());
		}
		return parameters;
	}

	@SuppressWarnings("unchecked")
	public static List<org.w3c.dom.Document> toListOfDocuments(String json) {
		org.bson.Document doc = org.bson.Document.parse("{ \"list\":" + json + "}");
		Object list = doc.get("list");
		if (list instanceof List) {
			return (List<org.w3c.dom.Document>) doc.get("list");
		} else {
			return null;
		}

	}

	@Override
	public GJaxbUpdateResponse update(GJaxbUpdate parameters) throws Fault {
		LOG.trace("Executing operation update");
		try {
			if (parameters.getCollection() == null) {
				throw new Fault("collection name cannot be null!!!", null);
			}
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll == null) {
				throw new Fault("Impossible to find collection: " + parameters.getCollection(), null);
			}
			String json = null;
			if (parameters.getAny() instanceof Element) {
				org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
				doc.appendChild(doc.adoptNode((Element) parameters.getAny()));

				QName rootElmt = new QName(doc.getDocumentElement().getNamespaceURI(), doc.getDocumentElement().getLocalName());
				if (rootElmt.equals(new QName("http://www.gind.belmerix.fr/json", "json"))) {
					json = doc.getDocumentElement().getTextContent();
				} else {
					throw new Fault("unmarshalling json not take into account", null);
				}
			} else if (parameters.getAny() instanceof String) {
				String buffer = (String) parameters.getAny();
				// getBytes without arguments encodes with the platform default charset, which the
				// parser must then read back correctly.
				org.w3c.dom.Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes()));
				QName rootElmt = new QName(doc.getDocumentElement().getNamespaceURI(), doc.getDocumentElement().getLocalName());
				if (rootElmt.equals(new QName("http://www.gind.belmerix.fr/json", "json"))) {
					json = doc.getDocumentElement().getTextContent();
				} else {
					throw new Fault("unmarshalling json not take into account", null);
				}
			} else {
				throw new Fault("Type unsupported to insert document in database: " + parameters.getAny(), null);
			}
			if (json == null) {
				throw new Fault("JSON document cannot be empty: " + json, null);
			}
			LOG.trace("put json request in database: {}", json.trim().replaceAll("\n", "").replaceAll("\t", "").replaceAll("\r", "").replaceAll("\b", ""));
			GJaxbUpdateResponse _return = new GJaxbUpdateResponse();
			try {

				JSONObject jsonObj = new JSONObject(json);
				// A JSON object with a single key whose value is itself an object is treated as a
				// partial update of that sub-document. Each of its fields is set through a dotted
				// path, so fields of the sub-document that are not named stay intact.
				if (jsonObj.keySet().size() == 1 && jsonObj.opt(jsonObj.keySet().iterator().next()) instanceof JSONObject) { // Update on sub document!!!
					Map<String, String> sets = createSetForUpdate(jsonObj.getJSONObject(jsonObj.keySet().iterator().next()), jsonObj.keySet().iterator().next() + ".");
					JSONObject fields = jsonObj.getJSONObject(jsonObj.keySet().iterator().next());
					String prefix = jsonObj.keySet().iterator().next() + ".";
					// Each field is its own updateOne, so the fields are written one at a time
					// rather than in a single update. Example:
					// {"address":{"city":"Lyon","zip":69000}} issues two updates, one on
					// address.city and one on address.zip.
					for (Map.Entry<String, String> set : sets.entrySet()) {
						// The type is taken from the original field value, so a string is stored
						// as a string even when its text looks like JSON.
						if (fields.opt(set.getKey().substring(prefix.length())) instanceof String) {
							db.getCollection(parameters.getCollection()).updateOne(Filters.eq("_id", new ObjectId(parameters.getId())), Updates.set(set.getKey(), set.getValue()));
						} else {
							// Text that JSONHelper accepts as JSON is stored as a list or a
							// sub-document. Anything else is wrapped as {"v":...} so the BSON
							// parser can give it a type; for example 69000 is stored as an integer
							// and true as a boolean.
							if (JSONHelper.isJSONValid(set.getValue())) {
								if (JSONHelper.isJSONArrayValid(set.getValue())) {
									db.getCollection(parameters.getCollection()).updateOne(Filters.eq("_id", new ObjectId(parameters.getId())), Updates.set(set.getKey(), toListOfDocuments(set.getValue())));
								} else {
									db.getCollection(parameters.getCollection()).updateOne(Filters.eq("_id", new ObjectId(parameters.getId())), Updates.set(set.getKey(), Document.parse(set.getValue())));
								}
							} else {
								db.getCollection(parameters.getCollection()).updateOne(Filters.eq("_id", new ObjectId(parameters.getId())), Updates.set(set.getKey(), Document.parse("{ \"v\":" + set.getValue() + "}").get("v")));
							}
						}
					}
				} else {
					String idStr = parameters.getId();
					// Validated here so a bad id fails with a clear message before any parsing.
					if (!ObjectId.isValid(idStr)) {
						throw new IllegalArgumentException("L'ID fourni n'est pas un ObjectId valide : " + idStr);
					}
					ObjectId objectId = new ObjectId(idStr);
					// L'opérateur $set permet de ne remplacer que les champs présents dans le document
					Document update = new Document("$set", Document.parse(json));
					// $set replaces whole top-level values, so a nested object given here
					// overwrites the stored one entirely, unlike the sub-document branch above.
					coll.updateOne(new Document("_id", objectId), update);
				}
				// updateOne does not throw when no document matches, so an unknown but well-formed
				// id still receives this response.
				_return.setId(parameters.getId());
				return _return;
			} catch (Throwable ex) {
				LOG.error(ex.getMessage(), ex);
				throw new Fault(ex.getMessage(), null, ex);
			}
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	// close
	public void stop() {
		client.close();
	}

	@Override
	public GJaxbRemoveAllResponse removeAll(GJaxbRemoveAll parameters) throws Fault {
		LOG.trace("Executing operation removeAll");
		try {
			MongoCollection<Document> coll = db.getCollection(parameters.getCollection());
			if (coll == null) {
				throw new Fault("Impossible to find collection corresponding to this name: " + parameters.getCollection(), null);
			}
			GJaxbRemoveAllResponse _return = new GJaxbRemoveAllResponse();
			coll.deleteMany(new Document());
			return _return;
		} catch (Throwable ex) {
			LOG.error(ex.getMessage(), ex);
			throw new Fault(ex.getMessage(), null, ex);
		}
	}

	public boolean createTimeSeriesCollection(String collectionName) {
		return true;
	}

	/**
	 * Runs one mongodump per collection, each into a gzip archive named after the collection in
	 * outputDirectory. Example: collection users gives <outputDirectory>/users.gz. The first
	 * failing dump throws and stops the loop, and earlier archives stay on disk.
	 */
	public static void dump(String mongoUri, String databaseName, List<String> collections, File outputDirectory) throws Exception {
		if (System.getenv("MONGO_ADMIN_TOOLS") == null) {
			throw new Exception("MONGO_ADMIN_TOOLS not set. Impossible to dump mongo database !!!");
		}
		outputDirectory.mkdirs();
		// Example: with MONGO_ADMIN_TOOLS set to /tools on Unix this is /tools/bin/mongodump.
		String exec = System.getenv("MONGO_ADMIN_TOOLS") + "/bin/" + getExecutableName("mongodump");
		for (String collection : collections) {
			List<String> command = new ArrayList<String>();
			command.add(exec);
			command.add("--uri=" + mongoUri); // Specifies a resolvable URI connection string
			command.add("--db=" + databaseName);
			command.add("--collection=" + collection);
			command.add("--gzip"); // Compresses the output
			command.add("--archive=" + outputDirectory.toString() + "/" + collection + ".gz");
			runMongoCommand(command);
		}
	}

	/**
	 * Reads the archives that dump writes, one per collection, under the same file names.
	 */
	public static void restore(String mongoUri, String databaseName, List<String> collections, File inputDirectory) throws Exception {
		if (System.getenv("MONGO_ADMIN_TOOLS") == null) {
			throw new Exception("MONGO_ADMIN_TOOLS not set. Impossible to restore mongo database !!!");
		}
		String exec = System.getenv("MONGO_ADMIN_TOOLS") + "/bin/" + getExecutableName("mongorestore");
		for (String collection : collections) {
			List<String> command = new ArrayList<String>();
			command.add(exec);
			command.add("--uri=" + mongoUri); // Specifies a resolvable URI connection string
			command.add("--nsInclude=" + databaseName + "." + collection); // setting a namespace pattern to a single collection, you can restore only that collection from the backup
			// Each restored collection is dropped first, so its content is replaced rather than
			// merged.
			command.add("--drop"); // to drop the collection before attempting the restore operation
			command.add("--gzip"); // Decompresses archived data
			command.add("--archive=" + inputDirectory.toString() + "/" + collection + ".gz");
			runMongoCommand(command);
		}
	}

	/**
	 * Windows is checked first and gets the .exe suffix. Unix and Mac use the bare name, and any
	 * other system throws.
	 */
	private static String getExecutableName(String commandExec) throws Exception {
		if (OSValidator.isWindows()) {
			return commandExec + ".exe";
		} else if (OSValidator.isUnix()) {
			return commandExec;
		} else if (OSValidator.isMac()) {
			return commandExec;
		} else {
			throw new Exception("Os not defined");
		}
	}

	/**
	 * Runs the tool and waits for it to end. Any non-zero exit code throws an Exception carrying
	 * the tool's whole output.
	 */
	private static void runMongoCommand(List<String> command) throws Exception {
		LOG.trace("mongo> Try to run command: {}", command);
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.command(command);
		// stderr is merged into stdout so one reader drains both; otherwise an unread stream could
		// fill its pipe and block the process.
		Process process = processBuilder.redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = reader.readLine()) != null) {
			LOG.trace("mongo> {}", line);
			output.append(line + "\n");
		}
		// Output is read to its end before waiting, so the process is never left blocked writing
		// while this thread waits.
		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			LOG.trace("mongo> Success!");
		} else {
			throw new Exception(output.toString() + " - exitVal: " + exitVal);
		}
	}

}
