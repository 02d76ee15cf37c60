/*
 * Polls a hydrometry web service for the newest observation of one station and passes it to the
 * sensor as a marshalled sensor event. The static apply reads the data source's properties, checks
 * them and fills in defaults. It then hands a new connector to the ProviderConnectorManager under
 * a key built from provider, data source id, collaboration and knowledge space; disconnect stops
 * that key. Each scheduled run fetches one observation, skips it when its date equals the last one
 * sent, and otherwise converts it in send. Connection states go out through report, from run only
 * when the state differs from the previous run's.
 */
package fr.belmerix.gind.sensors.manager.protocol.json_connector.hubeau;

import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.eventtype.GJaxbDataSourceConnectionEvent;
import fr.belmerix.gind.json_connector.GJaxbData;
import fr.belmerix.gind.json_connector.GJaxbPoint;
import fr.belmerix.gind.json_connector.GJaxbPosition;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureQuantitativeType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnector;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnectorManager;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the last observation of a hydrometric station of the HubEau service and sends it to the use case
 * as a QUANTITATIVE / WATER_LEVEL sensor event.
 *
 * One connector for a data source with "connect = yes" and the provider "HubEau". Its parameters are those
 * of the data source: "hubeau station" (the station code, mandatory), "hubeau quantity" (H for the height,
 * Q for the flow; H by default), "polling period (minutes)" (default 60, at least 30 s) and "hubeau
 * address" (the service's address, its public one by default). An observation already sent is not sent again.
 */
public class HubEauConnector implements ProviderConnector {
	private static final Logger LOG = LoggerFactory.getLogger(HubEauConnector.class.getName());

	/**
	 * Matched without case against the data source's "provider" property, and put in the manager
	 * key and in every connection report.
	 */
	public static final String PROVIDER = "HubEau";

	/**
	 * Used when "hubeau address" is absent or blank; run appends the request path to it.
	 */
	public static final String DEFAULT_ADDRESS = "https://hubeau.eaufrance.fr";

	/**
	 * Data source owner and listen target; sameConfiguration compares it by reference.
	 */
	private final AbstractSensor sensor;
	private final String collaborationName;
	private final String knowledgeSpaceName;
	private final String address;
	private final String station;
	/**
	 * Uppercased, "H" when not given; sent as grandeur_hydro without further check.
	 */
	private final String quantity;
	/**
	 * Polling period in seconds, never below 30.
	 */
	private final long periodSeconds;

	/**
	 * Shared by all runs of this connector: connection setup gives up after 15 s, and each request
	 * in run has its own 30 s timeout.
	 */
	private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(15)).build();

	/** The date of the last observation sent. */
	private String lastDate = null;
	/**
	 * Last state reported by run: null before the first run, then CONNECTED or FAILING. A report
	 * goes out only on a change, so a station down for many runs is logged and reported once.
	 */
	private String state = null;

	/**
	 * Called from apply, which passes values already trimmed, defaulted and checked.
	 */
	HubEauConnector(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName, String address, String station,
			String quantity, long periodSeconds) {
		this.sensor = sensor;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.address = address;
		this.station = station;
		this.quantity = quantity;
		this.periodSeconds = periodSeconds;
	}

	/**
	 * Starts the reading of the station if the data source asks for it, stops it if an existing one is not
	 * asked for anymore. A wrong configuration is reported as a failure.
	 */
	public static void apply(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		GJaxbNode node = sensor.getDataSource();
		// Built before the checks so the catch below stops the same entry.
		String key = ProviderConnectorManager.key(PROVIDER, node.getId(), collaborationName, knowledgeSpaceName);
		// Any other value of "connect" or "provider", a missing property (null) included, stops a
		// running reading instead.
		if (!"yes".equalsIgnoreCase(value(node, "connect")) || !PROVIDER.equalsIgnoreCase(value(node, "provider"))) {
			disconnect(sensor, collaborationName, knowledgeSpaceName);
			return;
		}
		try {
			String station = value(node, "hubeau station");
			// The trimmed code may hold only letters, digits and underscores. The exception lands
			// in the catch below, which stops the key and reports FAILING.
			if (station == null || !station.trim().matches("[A-Za-z0-9_]+")) {
				throw new IllegalArgumentException("no or wrong \"hubeau station\"");
			}
			String quantity = value(node, "hubeau quantity");
			quantity = quantity == null || quantity.isBlank() ? "H" : quantity.trim().toUpperCase();
			String address = value(node, "hubeau address");
			// Trailing slashes are cut so the path joins with a single slash; an address ending in
			// "//" loses both.
			address = address == null || address.isBlank() ? DEFAULT_ADDRESS : address.trim().replaceAll("/+$", "");
			long period = 60 * 60;
			String periodValue = value(node, "polling period (minutes)");
			if (periodValue != null && !periodValue.isBlank()) {
				// Minutes may be fractional: "1.5" gives 90 s, "0.25" gives 15 s, raised to 30. A
				// non-number throws NumberFormatException into the catch.
				period = Math.max(30, Math.round(Double.parseDouble(periodValue) * 60));
			}
			HubEauConnector connector = new HubEauConnector(sensor, collaborationName, knowledgeSpaceName, address, station.trim(), quantity, period);
			// The log line is written only when start returns true.
			if (ProviderConnectorManager.getInstance().start(key, connector, period, TimeUnit.SECONDS)) {
				LOG.info("Sensor \"{}\" connected to HubEau station {} (every {} s)", value(node, "name"), station, period);
			}
		} catch (Exception e) {
			// Stops whatever reading runs under this key before the failure is reported.
			ProviderConnectorManager.getInstance().stop(key);
			LOG.error("Sensor \"{}\" not connected to HubEau: {}", value(node, "name"), e.getMessage());
			report(node, collaborationName, knowledgeSpaceName, "FAILING", "not connected: " + e.getMessage());
		}
	}

	/** Stops the reading of the station, if it exists. */
	public static void disconnect(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		String key = ProviderConnectorManager.key(PROVIDER, sensor.getDataSource().getId(), collaborationName, knowledgeSpaceName);
		// Nothing is stopped or reported when isConnected is false for the key.
		if (ProviderConnectorManager.getInstance().isConnected(key)) {
			ProviderConnectorManager.getInstance().stop(key);
			report(sensor.getDataSource(), collaborationName, knowledgeSpaceName, "DISCONNECTED", null);
		}
	}

	@Override
	public boolean sameConfiguration(ProviderConnector o) {
		// Collaboration and knowledge space names are not compared; they are part of the manager
		// key. The sensor is compared by reference, the other values by equals.
		return o instanceof HubEauConnector other && sensor == other.sensor && address.equals(other.address) && station.equals(other.station)
				&& quantity.equals(other.quantity) && periodSeconds == other.periodSeconds;
	}

	/** One reading; nothing thrown here may stop the later readings. */
	@Override
	public void run() {
		try {
			// size=1 with sort=desc asks for the newest observation only; station and quantity are
			// URL-encoded into the query.
			URI uri = URI.create(address + "/api/v2/hydrometrie/observations_tr?code_entite=" + URLEncoder.encode(station, StandardCharsets.UTF_8)
					+ "&grandeur_hydro=" + URLEncoder.encode(quantity, StandardCharsets.UTF_8) + "&size=1&sort=desc");
			HttpResponse<String> response = http.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(30)).header("Accept", "application/json").GET().build(),
					HttpResponse.BodyHandlers.ofString());
			// Any status but 200 or 206 becomes an IOException, which the catch handles as a
			// failure.
			if (response.statusCode() != 200 && response.statusCode() != 206) {
				throw new IOException("HubEau answered " + response.statusCode() + " for " + uri);
			}
			JSONArray data = new JSONObject(response.body()).optJSONArray("data");
			// A missing or empty "data" array sends nothing but still counts as a successful run.
			if (data != null && !data.isEmpty()) {
				JSONObject obs = data.getJSONObject(0);
				// getString throws when date_obs is absent, which fails the run.
				String date = obs.getString("date_obs");
				// Compared as text with the last date sent; lastDate starts null, so the first
				// observation is always sent.
				if (!date.equals(lastDate)) {
					send(obs);
					// Set only after send returns, so an observation whose send failed is tried
					// again on the next run.
					lastDate = date;
				}
			}
			if (!"CONNECTED".equals(state)) {
				state = "CONNECTED";
				report(sensor.getDataSource(), collaborationName, knowledgeSpaceName, state, null);
			}
		} catch (Throwable e) {
			// Only the switch into FAILING is logged and reported; later failures stay silent
			// until a success sets CONNECTED again.
			if (!"FAILING".equals(state)) {
				LOG.error("HubEau station {} unreachable: {}", station, e.getMessage());
				state = "FAILING";
				report(sensor.getDataSource(), collaborationName, knowledgeSpaceName, state, e.getMessage());
			}
		}
	}

	/**
	 * Turns one observation into a QUANTITATIVE / WATER_LEVEL sensor event and gives it to the
	 * sensor wrapped in a listen request; any exception goes back to run.
	 */
	private void send(JSONObject obs) throws Exception {
		GJaxbNode node = sensor.getDataSource();
		GJaxbSensorEvent event = new GJaxbSensorEvent();
		event.setSensorId(node.getId());
		event.setSensorType(GJaxbSensorType.QUANTITATIVE);
		event.setSensorNature(new GJaxbSensorEvent.SensorNature());
		event.getSensorNature().setQuantitativeNature(GJaxbSensorNatureQuantitativeType.WATER_LEVEL);
		// Instant.parse needs an ISO-8601 instant with a zone designator; any other form throws
		// and the run reports FAILING.
		event.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(Date.from(Instant.parse(obs.getString("date_obs")))));
		event.setData(new GJaxbData());
		event.getData().setQuantitative(new GJaxbData.Quantitative());
		// The double is narrowed to float, the type the value setter takes.
		event.getData().getQuantitative().setValue((float) obs.getDouble("resultat_obs"));
		// The position is set only when both coordinates are present; otherwise the event carries
		// none.
		if (obs.has("latitude") && obs.has("longitude")) {
			event.setPosition(new GJaxbPosition());
			event.getPosition().setPoint(new GJaxbPoint());
			event.getPosition().getPoint().setLatitude(obs.getDouble("latitude"));
			event.getPosition().getPoint().setLongitude(obs.getDouble("longitude"));
		}
		event.setCollaborationName(collaborationName);
		event.setKnowledgeSpaceName(knowledgeSpaceName);

		GJaxbListen request = new GJaxbListen();
		request.setPayload(new GJaxbListen.Payload());
		// The event is marshalled to a DOM document, and its root element becomes the payload's
		// content.
		request.getPayload().setAny(XMLJAXBContext.getInstance().marshallAnyElement(event).getDocumentElement());
		request.setCollaborationName(collaborationName);
		request.setKnowledgeSpaceName(knowledgeSpaceName);
		request.setDataSourceId(node.getId());
		sensor.listen(request);
	}

	/**
	 * Builds a connection event stamped with the current time and hands it to the manager.
	 * Failures are only logged at debug level, so reporting never breaks apply, disconnect or run.
	 */
	private static void report(GJaxbNode node, String collaborationName, String knowledgeSpaceName, String state, String message) {
		try {
			GJaxbDataSourceConnectionEvent event = new GJaxbDataSourceConnectionEvent();
			event.setDataSourceId(node.getId());
			event.setDataSourceName(value(node, "name"));
			event.setProvider(PROVIDER);
			event.setState(state);
			event.setMessage(message);
			event.setSince(XMLGregorianCalendarHelper.getInstance().getNewCalendar(new Date()));
			event.setCollaborationName(collaborationName);
			event.setKnowledgeSpaceName(knowledgeSpaceName);
			ProviderConnectorManager.getInstance().report(event);
		} catch (Throwable e) {
			LOG.debug("State of the connection of the sensor {} not reported: {}", node.getId(), e.getMessage());
		}
	}

	private static String value(GJaxbNode node, String name) {
		GJaxbProperty p = GenericModelHelper.findProperty(name, node.getProperty());
		// Null when the property is missing or its value is null; otherwise the value's toString.
		return p == null ? null : Objects.toString(p.getValue(), null);
	}
}
