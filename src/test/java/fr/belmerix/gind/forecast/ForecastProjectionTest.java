/*
 * Starts a local forecast server on a free port, reads a station's last production through the
 * client, and converts it into a snapshot of low, central and high curves. The projection engine
 * then replays a flood rule for the station's sensor on each curve. The first firing is expected
 * earlier on higher curves: 5, 7 and 8 hours after the production instant for high, central and
 * low.
 */
package fr.belmerix.gind.forecast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.event.interpretation.forecast.ForecastSnapshot;
import fr.belmerix.gind.forecast.projection.ForecastProjection;
import fr.belmerix.gind.forecast.projection.ForecastProjectionEngine;
import fr.belmerix.gind.forecast.projection.RiskActualityCycle;
import fr.belmerix.gind.forecast.provider.VigicruesClient;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepRule;
import fr.belmerix.gind.model.interpretation.config.GJaxbContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.stubs.forecast.VigicruesServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The forecast projection's example: a station's production read from the Vigicrues stand-in
 * becomes a snapshot of three curves, which a flood rule of the station's sensor is replayed on;
 * the higher the curve, the earlier the flood is projected.
 */
class ForecastProjectionTest {

	/**
	 * The id is "sensor_" followed by the station id read below. The snapshot's events and the
	 * rule's context both use it, so the rule applies to those events.
	 */
	private static final String SENSOR = "sensor_O972001001";

	private static GJaxbInterpretationConfig floodRule() {
		GJaxbInterpretationConfig rule = new GJaxbInterpretationConfig();
		rule.setId("floodRule");
		rule.setName("flood");
		rule.setCepRule(new GJaxbCepRule());
		rule.getCepRule().setStreamDefinition("define stream sensorEvent (sensorId string, date string, data__quantitative__value float);");
		// The threshold 3.5 sets the expected times. Central starts at 2 and rises 0.25 an hour,
		// so it first exceeds 3.5 at hour 7, since hour 6 gives exactly 3.5, which is not greater.
		// High at 2.4 first exceeds it at hour 5 (3.65), and low at 1.7 first exceeds it at hour 8
		// (3.7).
		rule.getCepRule().setRule("from sensorEvent[data__quantitative__value > 3.5] select 'flood1' as model__nodes0__node__id, "
				+ "'{http://fr.belmerix.gind/crisis-model}Flood' as model__nodes0__node__type, 'name' as model__nodes0__node__property0__name, "
				+ "'river flood' as model__nodes0__node__property0__value insert into floods;");
		rule.setContext(new GJaxbContext());
		rule.getContext().setDataSourcesConcerned(new GJaxbContext.DataSourcesConcerned());
		// Listing the sensor here ties the rule to that data source only.
		rule.getContext().getDataSourcesConcerned().getDataSourceId().add(SENSOR);
		return rule;
	}

	@Test
	void theHigherTheCurveTheEarlierTheRuleFires() throws Exception {
		int port;
		// The socket closes when the try block ends, which frees the port before the server binds
		// it.
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		// The server's answers come from the files under stubs/forecast, a path relative to the
		// working directory.
		VigicruesServer server = new VigicruesServer(port, new File("stubs/forecast"));
		server.start();
		try {
			VigicruesClient client = new VigicruesClient(Map.of("vigicrues-address", "http://localhost:" + port + "/previsions.json/"));
			// An unknown station must make lastProduction throw IOException rather than return an
			// empty production.
			assertThrows(IOException.class, () -> client.lastProduction("unknown"));
			// The curve names map to levels 0.1, 0.5 and 0.9. The same map is passed to both
			// toSnapshot and project.
			Map<String, Double> quantiles = new LinkedHashMap<String, Double>(Map.of("low", 0.1, "central", 0.5, "high", 0.9));
			ForecastSnapshot snapshot = VigicruesClient.toSnapshot(client.lastProduction("O972001001"), "forecast1", SENSOR, "m", quantiles, ZoneOffset.UTC);
			// Each curve holds 12 points.
			assertEquals(12, snapshot.getCurves().get("central").size());

			// The reference time passed last is the same instant as produced below, so hour
			// offsets are counted from the production.
			ForecastProjection projection = new ForecastProjectionEngine(Map.of()).project(snapshot, quantiles, List.of(floodRule()), null,
					new RiskActualityCycle(Map.of(), Map.of()), LocalDateTime.of(2025, 12, 17, 0, 0));
			assertEquals("central", projection.getCentralCurve());
			LocalDateTime produced = LocalDateTime.of(2025, 12, 17, 0, 0);
			// central 2 m + 0.25 m an hour; low 0.3 m under it, high 0.4 m over it
			assertEquals(produced.plusHours(5), projection.getCurves().get("high").get(0).date());
			assertEquals(produced.plusHours(7), projection.getCurves().get("central").get(0).date());
			assertEquals(produced.plusHours(8), projection.getCurves().get("low").get(0).date());
			// The first firing on the central curve must carry the ACTIVE status of the risk
			// cycle, and the node name given by the rule.
			assertEquals(RiskActualityCycle.ACTIVE, projection.getCurves().get("central").get(0).status());
			assertEquals("river flood", projection.getCurves().get("central").get(0).nodeName());
			// The trajectory is looked up by flood1, the node id the rule emits.
			assertTrue(projection.findTrajectory("flood1") != null);
		} finally {
			// The server stops in finally, so it is released even when an assertion fails.
			server.stop();
		}
	}
}
