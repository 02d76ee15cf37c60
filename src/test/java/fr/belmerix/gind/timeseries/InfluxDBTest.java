/*
 * Starts the embedded InfluxDB server on two free ports, writes one point through InfluxDBClient
 * and reads it back with an InfluxQL query.
 */
package fr.belmerix.gind.timeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.timeseries.influxdb.client.InfluxDBClient;
import fr.belmerix.gind.timeseries.influxdb.server.InfluxDBEmbeddedServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.influxdb.dto.Point;
import org.influxdb.dto.QueryResult;
import org.junit.jupiter.api.Test;

/**
 * The embedded InfluxDB server (345) started on free ports, and a point written and read back through the
 * InfluxDB client (344).
 */
class InfluxDBTest {

	@Test
	void aPointWrittenIsReadBack() throws Exception {
		int httpPort = FreePorts.port();
		// The ports are passed as Integers; a UDP port is reserved too, though the client only
		// uses HTTP.
		InfluxDBEmbeddedServer server = new InfluxDBEmbeddedServer(
				Map.of("host", "localhost", "influxdb-http-port", httpPort, "influxdb-udp-port", FreePorts.port()));
		server.start();
		InfluxDBClient client = new InfluxDBClient("http://localhost:" + httpPort);
		try {
			client.createDatabase("sensors");
			// The point has a fixed millisecond time, the tag thermometer and the field value
			// 21.5.
			client.write(Point.measurement("timeseries_thermometer").time(1700000000000L, TimeUnit.MILLISECONDS).tag("rio__DataSourceId", "thermometer")
					.addField("value", 21.5).build());
			QueryResult result = client.query("SELECT value FROM timeseries_thermometer WHERE rio__DataSourceId = 'thermometer'");
			// Column 0 of each row is the time, so the value is at index 1; if the query finds
			// nothing, get(0) on the results or series throws.
			List<List<Object>> values = result.getResults().get(0).getSeries().get(0).getValues();
			assertEquals(1, values.size());
			assertEquals(21.5, values.get(0).get(1));
		} finally {
			client.close();
			server.stop();
		}
	}
}
