package fr.belmerix.gind.gis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbPoint;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBox;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.stubs.gis.MapDataServer;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * The OSM search (274's osm_gis, started as the containers start it) reads the OSM map of a box
 * from the stand-in map server and sends each amenity inside it to the caller's callback, as a
 * concept placed at the node with the amenity's icon.
 */
class OsmGisServiceTest {

	private static GJaxbPoint point(double longitude, double latitude) {
		GJaxbPoint point = new GJaxbPoint();
		point.setLongitude(longitude);
		point.setLatitude(latitude);
		return point;
	}

	@Test
	void amenitiesInsideTheBoxAreSentToTheCallback() throws Exception {
		int mapPort = FreePorts.port();
		MapDataServer maps = new MapDataServer(mapPort, new File("stubs/gis"));
		maps.start();
		GisCallbackReceiver receiver = new GisCallbackReceiver();
		receiver.start();
		int port = FreePorts.port();
		OsmGisWebService osm = new OsmGisWebService();
		osm.start(Map.of("host", "localhost", "port", port, "osm-address", "http://localhost:" + mapPort));
		try {
			// around Albi: a cafe and a hospital (a bakery is no amenity); the school of Toulouse is out
			GJaxbFindConceptsInsideBBox inBox = new GJaxbFindConceptsInsideBBox();
			inBox.setLeftBottom(new GJaxbFindConceptsInsideBBox.LeftBottom());
			inBox.getLeftBottom().setPoint(point(2.14, 43.92));
			inBox.setRightTop(new GJaxbFindConceptsInsideBBox.RightTop());
			inBox.getRightTop().setPoint(point(2.16, 43.93));
			inBox.setCallbackAddress(receiver.address);
			inBox.getProperty().add(GenericModelHelper.createProperty("generateSubClass", "false"));
			GisCallbackReceiver.call("http://localhost:" + port + "/osm_gis", "http://www.gind.belmerix.fr/gis/find_gis/", inBox, GJaxbFindConceptsInsideBBoxResponse.class);

			Map<String, GJaxbNode> byName = new TreeMap<String, GJaxbNode>();
			for (AbstractJaxbObject message : receiver.take(2)) {
				GJaxbNode node = ((GJaxbReceiveConceptContainedInBBox) message).getGenericModel().getNode().get(0);
				byName.put(GenericModelHelper.findProperty("name", node.getProperty()).getValue(), node);
			}
			assertEquals("[Cafe du Vigan, Hopital d'Albi]", byName.keySet().toString());
			GJaxbNode cafe = byName.get("Cafe du Vigan");
			assertEquals("cafe", GenericModelHelper.findProperty("type", cafe.getProperty()).getValue());
			assertEquals("1001", GenericModelHelper.findProperty("osmId", cafe.getProperty()).getValue());
			assertEquals(43.929f, cafe.getGeolocation().getItemView().get(0).getPoint().getLatitude(), 1e-4);
			assertEquals("images/osm/amenity/cafe.svg", cafe.getGeolocation().getItemView().get(0).getPoint().getImage());
		} finally {
			osm.stop();
			receiver.stop();
			maps.stop();
		}
	}
}
