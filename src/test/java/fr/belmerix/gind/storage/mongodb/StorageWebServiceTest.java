/*
 * Starts an embedded MongoDB and the storage launcher on free local ports, then calls the SOAP
 * storage through a client built from the service's live WSDL. The tests share that service and
 * database and work in the collections documents and updated: put, query and remove; a get with
 * ids that name nothing; and the put of an empty document followed by two updates. Documents
 * travel as JSON text inside a json element of a fixed namespace. Teardown stops the storage
 * before MongoDB and skips any launcher that is not started.
 */
package fr.belmerix.gind.storage.mongodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;
import fr.weltavo.emac.storage.Storage_Service;

import java.net.URL;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The storage service as the launchers start it: MongoDB from launcher "mongo", the SOAP service
 * from launcher "storage", both on free local ports.
 */
class StorageWebServiceTest {

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storageLauncher;
	private static Storage storage;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		// MongoDB starts once its static port is set, and the storage launcher is given that same
		// port.
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		storageLauncher = new StorageLauncher();
		storageLauncher.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind",
				"mongodb-database-auth_enabled", "false")));
		// The client is built from the WSDL fetched over HTTP, so the launcher must already be
		// listening; no serviceName is configured, and the test expects the path StorageService.
		URL wsdl = new URL("http://localhost:" + port + "/StorageService?wsdl");
		storage = new Storage_Service(wsdl).getStorageEndpointSOAP();
	}

	@AfterAll
	static void stop() throws Exception {
		if (storageLauncher != null && storageLauncher.isStarted()) {
			storageLauncher.stop();
		}
		if (mongo != null && mongo.isStarted()) {
			mongo.stop();
		}
	}

	/**
	 * The element is made the root of a fresh document before it is returned.
	 */
	private static Element json(String text) throws Exception {
		Document doc = DOMUtil.getInstance().newDocument();
		Element json = doc.createElementNS("http://www.gind.belmerix.fr/json", "json");
		json.setTextContent(text);
		doc.appendChild(json);
		return json;
	}

	/**
	 * The query is a JSON filter such as {"name": "first"}; matching documents come back as
	 * elements in getAny().
	 */
	private static GJaxbQueryResponse query(String collection, String json) throws Fault {
		GJaxbQuery query = new GJaxbQuery();
		query.setCollection(collection);
		query.setQuery(json);
		return storage.query(query);
	}

	@Test
	void aDocumentPutIsFoundByQueryAndGoneOnceRemoved() throws Exception {
		GJaxbPut put = new GJaxbPut();
		put.setCollection("documents");
		put.setAny(json("{\"name\": \"first\", \"size\": 3}"));
		String id = storage.put(put).getId();
		assertNotNull(id);

		GJaxbQueryResponse found = query("documents", "{\"name\": \"first\"}");
		// Exactly one document named first is expected.
		assertEquals(1, found.getAny().size());
		String text = ((Element) found.getAny().get(0)).getTextContent();
		// The returned JSON holds the stored id along with the fields sent.
		assertTrue(text.contains(id) && text.contains("\"size\": 3"), text);

		GJaxbRemove remove = new GJaxbRemove();
		remove.setCollection("documents");
		remove.setId(id);
		// Remove answers the removed document, which still contains its name.
		assertTrue(((Element) storage.remove(remove).getAny()).getTextContent().contains("first"));
		assertTrue(query("documents", "{\"name\": \"first\"}").getAny().isEmpty());
	}

	@Test
	void aGetOfAnIdThatNamesNoDocumentAnswersNothingOrTheFault() throws Exception {
		GJaxbGet get = new GJaxbGet();
		get.setCollection("documents");
		// Twenty-four hexadecimal digits form a valid MongoDB ObjectId that names no document, so
		// get answers an empty payload.
		get.setId("0123456789abcdef01234567");
		assertNull(storage.get(get).getAny());

		// An id that is not in that form makes the storage fail, and the fault info mentions
		// hexString.
		get.setId("missing");
		Fault fault = assertThrows(Fault.class, () -> storage.get(get));
		assertTrue(fault.getFaultInfo().contains("hexString"), fault.getFaultInfo());
	}

	@Test
	void aDocumentStoredEmptyIsFoundAndUpdatedWithTheTypesOfItsFields() throws Exception {
		GJaxbPut put = new GJaxbPut();
		put.setCollection("updated");
		// An empty object still receives an id and can be read back.
		put.setAny(json("{}"));
		GJaxbGet get = new GJaxbGet();
		get.setCollection("updated");
		get.setId(storage.put(put).getId());
		assertNotNull(storage.get(get).getAny());

		GJaxbUpdate update = new GJaxbUpdate();
		update.setCollection("updated");
		update.setId(get.getId());
		update.setAny(json("{\"name\": \"second\"}"));
		// Each update sets the fields it sends and keeps the others: after both updates name, size
		// and done are present, and size and done are still a number and a boolean.
		storage.update(update);
		update.setAny(json("{\"info\": {\"size\": 4, \"done\": true}}"));
		storage.update(update);
		String text = ((Element) storage.get(get).getAny()).getTextContent();
		assertTrue(text.contains("\"name\": \"second\"") && text.contains("\"size\": 4") && text.contains("\"done\": true"), text);
	}
}
