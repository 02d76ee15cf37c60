/*
 * Exercises DistanceTimeMatrix in two ways: through the per-space registry
 * GlobalDistanceTimeMatrices, and by building it directly from a settings map. In the shared case,
 * distance, time and journey for one pair of places are asserted against one another and against
 * the cached matrix. The last test switches to an outside API and expects the lookup itself to
 * fail when the key setting is blank.
 */
package fr.belmerix.gind.commons.gis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Distances and travel times between two places: computed in INTERNAL mode (great circle at the
 * mean speed), found again in the matrix of the knowledge space; an outside API without its key
 * is refused.
 */
class DistanceTimeMatrixTest {

	/**
	 * Latitude is passed before longitude. The journey string asserted below lists each point back
	 * as lng first, then lat.
	 */
	private static final GJaxbLocalization ALBI = DistanceTimeMatrix.createLocalisation("albi", "Albi", 43.9289, 2.1464, 0);
	private static final GJaxbLocalization TOULOUSE = DistanceTimeMatrix.createLocalisation("toulouse", "Toulouse", 43.6045, 1.4440, 0);

	@Test
	void internalDistanceAndTimeAreComputedOnceForAKnowledgeSpace() throws Exception {
		// The same collaboration and space names must give back the same instance, and another
		// space name must give a different one.
		DistanceTimeMatrix matrix = GlobalDistanceTimeMatrices.get("collab", "space");
		assertSame(matrix, GlobalDistanceTimeMatrices.get("collab", "space"));
		assertNotSame(matrix, GlobalDistanceTimeMatrices.get("collab", "other"));

		// about 67 km between Albi and Toulouse as the crow flies, at 16 km/h
		double distance = matrix.findDistance(ALBI, TOULOUSE);
		assertEquals(67000, distance, 500);
		// Time is in seconds: metres divided by 1000 give km, divided by 16 km/h give hours, and
		// multiplied by 3600 give seconds. For example, 67000 m gives 4.1875 h, which is 15075 s.
		assertEquals(distance / 1000 / 16 * 3600, matrix.findTime(ALBI, TOULOUSE), 1e-6);

		GJaxbPair pair = matrix.findJourney(ALBI, TOULOUSE);
		// These localizations share only their ids with ALBI and TOULOUSE, with null names and
		// zero coordinates, yet the same cached pair instance comes back.
		assertSame(pair, matrix.findJourney(DistanceTimeMatrix.createLocalisation("albi", null, 0, 0, 0), DistanceTimeMatrix.createLocalisation("toulouse", null, 0, 0, 0)));
		// After every lookup above, the matrix holds a single pair for these two places.
		assertEquals(1, matrix.getCachedMatrix().getPair().size());
		// The journey is just the two endpoints. 1.4440 is printed as 1.444 because it is
		// serialized as a number.
		assertEquals("[{\"lng\":2.1464,\"lat\":43.9289},{\"lng\":1.444,\"lat\":43.6045}]", pair.getJourney());
	}

	@Test
	void internalDistanceOfAPlaceToItselfIsZero() throws Exception {
		// An empty settings map is enough for the default computation.
		DistanceTimeMatrix matrix = new DistanceTimeMatrix(Map.of());
		GJaxbLocalization place = DistanceTimeMatrix.createLocalisation("p", "P", 12.0, 1.0, 0);
		assertEquals(0, matrix.findDistance(place, place), 1e-6);
	}

	@Test
	void outsideApiWithoutItsKeyIsRefused() throws Exception {
		// A key that holds only a space is treated as unset.
		DistanceTimeMatrix matrix = new DistanceTimeMatrix(Map.of("openrouteservice-key", " "));
		matrix.setType(DistanceTimeMatrix.GisAPI.OPENROUTESERVICE_API);
		// Setting the type succeeds; the refusal comes from the lookup.
		Exception refused = assertThrows(Exception.class, () -> matrix.findJourney(ALBI, TOULOUSE));
		assertEquals("You need set key for openrouteservice API in conf", refused.getMessage());
	}
}
