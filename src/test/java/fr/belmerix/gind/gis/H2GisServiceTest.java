/*
 * Starts the GIS launcher once on a free port, with an in-memory H2 database and a file repository
 * in a JUnit temp folder, plus a callback receiver. The tests then drive the store_gis and
 * find_gis SOAP services through GisCallbackReceiver.call. Polygon and box searches answer only a
 * query id and push each concept they find to the receiver, while the point search and the SQL
 * query answer directly. All tests share the running service and its database, so the tests that
 * deploy files undeploy them; one test instead builds a separate store on its own in-memory
 * database, without the server.
 */
package fr.belmerix.gind.gis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygonResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbPoint;
import fr.belmerix.gind.gis.find_gis.GJaxbPolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInPolygon;
import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbPackage;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFileResponse;
import fr.belmerix.gind.h2gis.gis.H2GISStoreGisImpl;
import fr.belmerix.gind.h2gis.gis.launcher.H2GISGisLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.stubs.gis.MapDataServer;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The GIS storage and search on H2GIS (launcher "h2gis") over SOAP: a GeoJSON file deployed as a
 * zip is found by polygon, box and point, then undeployed; an unknown file answers the fault; the
 * mapping-model plug-ins install their archives from the stand-in map server and load in it.
 */
class H2GisServiceTest {

	/**
	 * SOAP action namespaces handed to call, which appends the operation name to them.
	 */
	private static final String STORE = "http://www.emac.weltavo.fr/gis/store_gis/";
	private static final String FIND = "http://www.gind.belmerix.fr/gis/find_gis/";

	/**
	 * Static, so one folder serves the whole class: created before start and removed after all
	 * tests.
	 */
	@TempDir
	static Path work;

	private static H2GISGisLauncher gis;
	private static String address;
	private static GisCallbackReceiver receiver = new GisCallbackReceiver();

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int port = FreePorts.port();
		gis = new H2GISGisLauncher();
		// The repository under work is where deployed archives unpack; the first test checks for a
		// towns folder there.
		gis.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "h2gis-database-url", "jdbc:h2:mem:h2gistest", "h2gis-database-login", "sa",
				"h2gis-database-pwd", "sa", "h2gis-database-repository", work.resolve("repository").toString())));
		address = "http://localhost:" + port + "/";
		receiver.start();
	}

	@AfterAll
	static void stop() throws Exception {
		receiver.stop();
		gis.stop();
	}

	/**
	 * Longitude comes first, e.g. point(2.15, 43.95) is longitude 2.15 and latitude 43.95.
	 */
	private static GJaxbPoint point(double longitude, double latitude) {
		GJaxbPoint point = new GJaxbPoint();
		point.setLongitude(longitude);
		point.setLatitude(latitude);
		return point;
	}

	/**
	 * Each message must be a polygon or box callback carrying queryId, or the cast or the
	 * assertion fails; the name of the first node of each is collected. A TreeSet makes the check
	 * independent of arrival order, but also counts two callbacks with the same name once.
	 */
	private static TreeSet<String> names(List<AbstractJaxbObject> messages, String queryId) {
		TreeSet<String> res = new TreeSet<String>();
		for (AbstractJaxbObject message : messages) {
			boolean polygon = message instanceof GJaxbReceiveConceptContainedInPolygon;
			assertEquals(queryId, polygon ? ((GJaxbReceiveConceptContainedInPolygon) message).getQueryId() : ((GJaxbReceiveConceptContainedInBBox) message).getQueryId());
			res.add(GenericModelHelper.findProperty("name", (polygon ? ((GJaxbReceiveConceptContainedInPolygon) message).getGenericModel()
					: ((GJaxbReceiveConceptContainedInBBox) message).getGenericModel()).getNode().get(0).getProperty()).getValue());
		}
		return res;
	}

	@Test
	void deployedGeoJSONIsFoundByPolygonBoxPointAndQueryThenUndeployedWithItsFolder() throws Exception {
		File towns = new File("src/test/resources/gis/towns");
		File zip = work.resolve("towns.zip").toFile();
		// Both files go under a towns folder in the archive, and after deploy the repository holds
		// a towns folder.
		ZipUtil.zip(zip, "./towns", new File(towns, "towns.geojson"), new File(towns, "towns_mapping.xml"));
		GJaxbDeployGeoJSONFile deploy = new GJaxbDeployGeoJSONFile();
		deploy.setName("towns.zip");
		deploy.setPackage(new GJaxbPackage());
		deploy.getPackage().setZip(new DataHandler(new FileDataSource(zip)));
		GJaxbDeployGeoJSONFileResponse deployed = GisCallbackReceiver.call(address + "store_gis", STORE, deploy, GJaxbDeployGeoJSONFileResponse.class);
		// Three features are loaded, those checked below (Albi, Castres, Toulouse), into a table
		// named in upper case.
		assertEquals(3, deployed.getCount());
		assertEquals("TOWNS", deployed.getTableName());
		assertTrue(work.resolve("repository/towns").toFile().isDirectory());

		// Albi and Castres are inside the polygon, Toulouse is not
		GJaxbFindConceptsInsidePolygon inPolygon = new GJaxbFindConceptsInsidePolygon();
		inPolygon.setPolygon(new GJaxbPolygon());
		// A rectangle from longitude 2.0 to 2.4 and latitude 43.5 to 44.1, given as four corners,
		// with the first point not repeated at the end.
		inPolygon.getPolygon().getPoint().addAll(List.of(point(2.0, 43.5), point(2.4, 43.5), point(2.4, 44.1), point(2.0, 44.1)));
		inPolygon.setCallbackAddress(receiver.address);
		String queryId = GisCallbackReceiver.call(address + "find_gis", FIND, inPolygon, GJaxbFindConceptsInsidePolygonResponse.class).getQueryId();
		// take(2) waits for exactly two callbacks; a third one would stay queued for the next
		// take.
		assertEquals(new TreeSet<String>(List.of("Albi", "Castres")), names(receiver.take(2), queryId));

		// only Toulouse is inside the box
		GJaxbFindConceptsInsideBBox inBox = new GJaxbFindConceptsInsideBBox();
		inBox.setLeftBottom(new GJaxbFindConceptsInsideBBox.LeftBottom());
		// The box runs from (1.3, 43.5) at the bottom left to (1.6, 43.7) at the top right.
		inBox.getLeftBottom().setPoint(point(1.3, 43.5));
		inBox.setRightTop(new GJaxbFindConceptsInsideBBox.RightTop());
		inBox.getRightTop().setPoint(point(1.6, 43.7));
		inBox.setCallbackAddress(receiver.address);
		queryId = GisCallbackReceiver.call(address + "find_gis", FIND, inBox, GJaxbFindConceptsInsideBBoxResponse.class).getQueryId();
		assertEquals(new TreeSet<String>(List.of("Toulouse")), names(receiver.take(1), queryId));

		GJaxbFindConceptsFromLatLng atPoint = new GJaxbFindConceptsFromLatLng();
		// A point inside the polygon above; the direct answer holds one node, and the SQL query
		// below shows that code 81004 is Albi.
		atPoint.setPoint(point(2.15, 43.95));
		GJaxbFindConceptsFromLatLngResponse found = GisCallbackReceiver.call(address + "find_gis", FIND, atPoint, GJaxbFindConceptsFromLatLngResponse.class);
		assertEquals(1, found.getGenericModel().getNode().size());
		assertEquals("81004", GenericModelHelper.findProperty("code", found.getGenericModel().getNode().get(0).getProperty()).getValue());

		// the table named in lower case, as SQL allows
		GJaxbQuery query = new GJaxbQuery();
		query.setQuery("select * from towns where code = '81004'");
		List<GJaxbNode> queried = GisCallbackReceiver.call(address + "store_gis", STORE, query, GJaxbQueryResponse.class).getSingle().getGenericModel().getNode();
		assertEquals(1, queried.size());
		assertEquals("Albi", GenericModelHelper.findProperty("name", queried.get(0).getProperty()).getValue());

		// undeployed by the table name deploy answered, with the folder deployed from towns.zip
		GJaxbUndeployGeoJSONFile undeploy = new GJaxbUndeployGeoJSONFile();
		undeploy.setTableName(deployed.getTableName());
		GisCallbackReceiver.call(address + "store_gis", STORE, undeploy, GJaxbUndeployGeoJSONFileResponse.class);
		// The stored list must be empty afterwards, so no other deployment may still be live when
		// this test ends.
		assertTrue(GisCallbackReceiver.call(address + "store_gis", STORE, new GJaxbGetGeoJSONFilesStored(), GJaxbGetGeoJSONFilesStoredResponse.class).getGeoJSONFiles().isEmpty());
		assertFalse(work.resolve("repository/towns").toFile().exists());
	}

	@Test
	void conceptsOfEqualAreaAllStayInTheParentChain() throws Exception {
		// A store of its own on another in-memory database, so this test does not touch the shared
		// server's data; shutdown runs in finally.
		H2GISStoreGisImpl store = new H2GISStoreGisImpl(Map.of("h2gis-database-url", "jdbc:h2:mem:h2gisparents", "h2gis-database-login", "sa", "h2gis-database-pwd", "sa"));
		GJaxbGenericModel model = new GJaxbGenericModel();
		// Two concepts share the area 1.0, so findParentNode must give each of them a parent even
		// though neither is larger than the other.
		for (String[] concept : List.of(new String[] { "Tarn", "5.0" }, new String[] { "Albi", "1.0" }, new String[] { "Albi centre", "1.0" })) {
			GJaxbNode node = new GJaxbNode();
			node.getProperty().add(GenericModelHelper.createProperty("name", concept[0]));
			node.getProperty().add(GenericModelHelper.createProperty("area", concept[1]));
			model.getNode().add(node);
		}
		try {
			store.findParentNode(model);
		} finally {
			store.shutdown();
		}
		// the largest is the root, each of the two others has a parent
		int withParent = 0;
		for (GJaxbNode node : model.getNode()) {
			// Counts the nodes that got a parent; the order of the list is kept, so index 0 below
			// is still Tarn.
			withParent += node.getParentNode() != null ? 1 : 0;
		}
		assertEquals(2, withParent);
		assertEquals(null, model.getNode().get(0).getParentNode());
	}

	@Test
	void unknownFileAnswersTheFault() throws Exception {
		GJaxbLoadGeoJSONFile load = new GJaxbLoadGeoJSONFile();
		// The URL of a file that does not exist; the fault must name missing_mapping.xml, the
		// <base>_mapping.xml name that pairs with the GeoJSON file, as towns_mapping.xml does with
		// towns.geojson.
		load.setUrl(work.resolve("missing.geojson").toUri().toString());
		Exception fault = assertThrows(Exception.class, () -> GisCallbackReceiver.call(address + "store_gis", STORE, load, GJaxbLoadGeoJSONFileResponse.class));
		assertTrue(fault.getMessage().contains("missing_mapping.xml"), fault.getMessage());
	}

	@Test
	void mappingModelPluginsInstallTheirArchivesAndLoad() throws Exception {
		int port = FreePorts.port();
		// A map server on a free port serving stubs/gis, which the config written next points to
		// as gis-maps-repository.
		MapDataServer maps = new MapDataServer(port, new File("stubs/gis"));
		maps.start();
		Path config = Files.writeString(work.resolve("config.properties"), "gis-maps-repository=http://localhost:" + port + "/maps/\n");
		String oldConfig = Configuration.CONFIG;
		// CONFIG and user.home are saved so that finally can put both back; user.home is moved
		// into the temp folder, so anything written under the home folder during init stays there.
		String oldHome = System.getProperty("user.home");
		Configuration.setCONFIG(config.toString());
		System.setProperty("user.home", Files.createDirectories(work.resolve("home")).toString());
		try {
			List<String> loaded = new ArrayList<String>();
			// Each plug-in on the class path is initialised and its GeoJSON file loaded by URL;
			// the result is kept as "name count", e.g. "Towns 2", and compared as a set.
			for (AbstractMappingModel model : ServiceLoader.load(AbstractMappingModel.class)) {
				model.init();
				GJaxbLoadGeoJSONFile load = new GJaxbLoadGeoJSONFile();
				load.setUrl(model.getGeoJSONFile().toString());
				long count = GisCallbackReceiver.call(address + "store_gis", STORE, load, GJaxbLoadGeoJSONFileResponse.class).getCount();
				loaded.add(model.getName() + " " + count);
			}
			assertEquals(new TreeSet<String>(List.of("Aerodromes 2", "Departments 1", "Highways 1", "Towns 2")), new TreeSet<String>(loaded));

			// at Albi: the town, inside the department, its parent
			GJaxbFindConceptsFromLatLng atPoint = new GJaxbFindConceptsFromLatLng();
			atPoint.setPoint(point(2.15, 43.95));
			// At Albi the point search answers the town with its parent node attached, named Tarn.
			List<GJaxbNode> found = GisCallbackReceiver.call(address + "find_gis", FIND, atPoint, GJaxbFindConceptsFromLatLngResponse.class).getGenericModel().getNode();
			GJaxbNode town = GenericModelHelper.findNodesByName("Albi", found).get(0);
			assertEquals("Tarn", GenericModelHelper.findProperty("name", town.getParentNode().getProperty()).getValue());
			assertEquals("81004", GenericModelHelper.findProperty("shpId", town.getProperty()).getValue());
		} finally {
			// Runs even after a failed assertion: every stored file is undeployed, so the shared
			// service is left empty, then the settings are restored and the map server stopped.
			for (GJaxbGetGeoJSONFilesStoredResponse.GeoJSONFiles file : GisCallbackReceiver
					.call(address + "store_gis", STORE, new GJaxbGetGeoJSONFilesStored(), GJaxbGetGeoJSONFilesStoredResponse.class).getGeoJSONFiles()) {
				GJaxbUndeployGeoJSONFile undeploy = new GJaxbUndeployGeoJSONFile();
				undeploy.setTableName(file.getTableName());
				GisCallbackReceiver.call(address + "store_gis", STORE, undeploy, GJaxbUndeployGeoJSONFileResponse.class);
			}
			Configuration.setCONFIG(oldConfig);
			System.setProperty("user.home", oldHome);
			maps.stop();
		}
	}
}
