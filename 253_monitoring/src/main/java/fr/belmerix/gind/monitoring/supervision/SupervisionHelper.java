package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiLines;
import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiPolygons;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Extraction helpers for the supervision engine: node properties, numeric
 * values (plain numbers or JSON dictionaries with {@code realValue},
 * {@code simulatedValue} and {@code theoricValue}), dates, runtime states and
 * geolocation.
 */
public final class SupervisionHelper {

	public static final String GEOLOCATION = "Geolocation";

	private SupervisionHelper() {
	}

	/** The value of the named property, null when absent. */
	public static String property(GJaxbNode node, String name) {
		if (node == null || name == null)
			return null;
		// The first property with a matching name wins.
		for (GJaxbProperty p : node.getProperty()) {
			if (name.equals(p.getName()))
				return p.getValue();
		}
		return null;
	}

	/** The readable name of the node : its name property, else its id. */
	public static String name(GJaxbNode node) {
		String n = property(node, "name");
		// A blank name falls back to the id; a null node gives "" rather than null.
		return n == null || n.isBlank() ? (node != null ? node.getId() : "") : n;
	}

	/** The metamodel element name of the node (eg. Task, Operator, Organization). */
	public static String localPart(GJaxbNode node) {
		return node == null || node.getType() == null ? "" : node.getType().getLocalPart();
	}

	/**
	 * Extracts a numeric value from a raw property value. Accepted forms are a
	 * plain number or a JSON dictionary (unit -> { precise ... }, or direct
	 * { realValue: ... } / { simulatedValue: ... } mappings). Non numeric or
	 * unsupported values yield null.
	 */
	public static Double number(String raw) {
		if (raw == null || raw.isBlank())
			return null;
		String value = raw.trim();
		try {
			// This is tried first, so anything Double.valueOf accepts, such as "1e3" or "NaN",
			// never reaches the JSON parsing.
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			// Not a plain number : tries the JSON dictionary formats just below.
		}
		if (!value.startsWith("{"))
			return null;
		try {
			JSONObject json = new JSONObject(value);
			// A single key without any known value field is a unit level : unwraps it.
			if (json.length() == 1 && !json.has("realValue") && !json.has("simulatedValue")
					&& !json.has("theoricValue")) {
				// Only one level is unwrapped: {"kg":{"realValue":3}} gives 3, while a deeper
				// nesting or a single non-object value is kept as is and usually yields null.
				Object singleton = json.get(json.keys().next());
				if (singleton instanceof JSONObject j)
					json = j;
			}
			// The measured value wins over the simulated one, which wins over the theoric one; a
			// null realValue counts as absent.
			if (json.has("realValue") && !json.isNull("realValue"))
				return Double.valueOf(json.getDouble("realValue"));
			Double simulated = precise(json.optJSONObject("simulatedValue"));
			return simulated != null ? simulated : precise(json.optJSONObject("theoricValue"));
		} catch (Exception e) {
			// Malformed JSON or a non-numeric field yields null instead of throwing.
			return null;
		}
	}

	/**
	 * The value supposed by the model (simulated target) : the precise simulated
	 * value when present, else the theoric value.
	 */
	public static Double expected(String raw) {
		// Unlike measured, a plain number is taken as the expected value.
		if (raw == null || !raw.trim().startsWith("{"))
			return number(raw);
		try {
			JSONObject json = new JSONObject(raw.trim());
			if (json.length() == 1 && !json.has("simulatedValue") && !json.has("theoricValue")) {
				Object singleton = json.get(json.keys().next());
				if (singleton instanceof JSONObject j)
					json = j;
			}
			Double simulated = precise(json.optJSONObject("simulatedValue"));
			return simulated != null ? simulated : precise(json.optJSONObject("theoricValue"));
		} catch (Exception e) {
			return null;
		}
	}

	/** The value measured by probes. */
	public static Double measured(String raw) {
		// A plain number is never a measurement; only a dictionary holding realValue gives a
		// value.
		if (raw == null || !raw.trim().startsWith("{"))
			return null;
		try {
			JSONObject json = new JSONObject(raw.trim());
			if (json.length() == 1 && !json.has("realValue")) {
				Object singleton = json.get(json.keys().next());
				if (singleton instanceof JSONObject j)
					json = j;
			}
			return json.has("realValue") && !json.isNull("realValue") ? Double.valueOf(json.getDouble("realValue")) : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static Double precise(JSONObject value) {
		if (value == null)
			return null;
		// {"precise":5} gives 5; {"ranges":{"min":2,"max":8}} gives the upper bound 8.
		if (value.has("precise") && !value.isNull("precise"))
			return Double.valueOf(value.getDouble("precise"));
		JSONObject ranges = value.optJSONObject("ranges");
		if (ranges != null && ranges.has("max"))
			return Double.valueOf(ranges.getDouble("max"));
		return null;
	}

	/** The concatenated geolocation points (lat,lon) of the node, for a movement check. */
	public static String geolocation(GJaxbNode node) {
		if (node == null || !node.isSetGeolocation())
			return "";
		StringBuilder sb = new StringBuilder();
		for (GJaxbNode.Geolocation.ItemView iv : node.getGeolocation().getItemView()) {
			if (iv.getPoint() != null)
				point(sb, iv.getPoint());
			if (iv.getCircle() != null)
				point(sb, iv.getCircle().getCenter());
			if (iv.getMultiLines() != null) {
				for (GJaxbMultiLines.Line line : iv.getMultiLines().getLine())
					line.getPoint().forEach(p -> point(sb, p));
			}
			if (iv.getMultiPolygons() != null) {
				for (GJaxbMultiPolygons.Polygon polygon : iv.getMultiPolygons().getPolygon())
					polygon.getPoint().forEach(p -> point(sb, p));
			}
			// Each item view ends with '|' even when it holds no usable point, so adding or
			// removing an item view changes the string.
			sb.append('|');
		}
		return sb.toString();
	}

	/** Parses a date property value (ISO-8601 instant, offset or local date-time) to epoch millis. */
	public static Long date(String raw) {
		if (raw == null || raw.isBlank())
			return null;
		String value = raw.trim();
		try {
			// The order matters: Instant takes "...Z" values, OffsetDateTime takes explicit
			// offsets, and only then is a zone-less value accepted.
			return Instant.parse(value).toEpochMilli();
		} catch (Exception e) {
			// not an instant
		}
		try {
			return OffsetDateTime.parse(value).toInstant().toEpochMilli();
		} catch (Exception e) {
			// not an offset date-time
		}
		try {
			// A value without an offset is read in the JVM default zone, so the same text gives
			// different millis on hosts in different zones.
			return LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		} catch (Exception e) {
			return null;
		}
	}

	/** An activity is reached when it has a runtime node that is not cancelled. */
	public static boolean isReached(GJaxbNode runtime) {
		return runtime != null && !isCancelled(runtime);
	}

	/** True when the runtime is flagged "Cancelled" or "Ignored". */
	public static boolean isCancelled(GJaxbNode runtime) {
		// Ignored counts as cancelled, so an ignored runtime is over and never reached.
		return runtime != null && ("true".equals(property(runtime, "Cancelled")) || isIgnored(runtime));
	}

	/** True when the runtime is flagged "Ignored". */
	public static boolean isIgnored(GJaxbNode runtime) {
		return runtime != null && "true".equals(property(runtime, "Ignored"));
	}

	public static boolean isRejected(GJaxbNode runtime) {
		return runtime != null && "REJECT".equals(property(runtime, "Acceptance"));
	}

	public static boolean isDone(GJaxbNode runtime) {
		return runtime != null && "DONE".equals(property(runtime, "Achieved"));
	}

	public static boolean isInError(GJaxbNode runtime) {
		return runtime != null && "ERROR".equals(property(runtime, "Achieved"));
	}

	/** An activity is over when it is DONE, in ERROR, REJECTed or cancelled. */
	public static boolean isOver(GJaxbNode runtime) {
		return isDone(runtime) || isInError(runtime) || isRejected(runtime) || isCancelled(runtime);
	}

	/** An activity is running when it is accepted but not over. */
	public static boolean isGoingOn(GJaxbNode runtime) {
		// A runtime with no ACCEPT acceptance is never going on.
		return runtime != null && "ACCEPT".equals(property(runtime, "Acceptance")) && !isOver(runtime);
	}

	/** An activity has started when it has been accepted, is DONE or is in ERROR. */
	public static boolean isStarted(GJaxbNode runtime) {
		// DONE or ERROR counts as started even without an ACCEPT acceptance.
		return runtime != null
				&& ("ACCEPT".equals(property(runtime, "Acceptance")) || isDone(runtime) || isInError(runtime));
	}

	public static Long acceptanceDate(GJaxbNode runtime) {
		return date(property(runtime, "Acceptance Date"));
	}

	public static Long achievedDate(GJaxbNode runtime) {
		return date(property(runtime, "Achieved Date"));
	}

	/** The barycenter of the node geolocation, null when there is none. */
	public static double[] center(GJaxbNode node) {
		if (node == null || !node.isSetGeolocation())
			return null;
		double lat = 0, lon = 0;
		int n = 0;
		for (GJaxbNode.Geolocation.ItemView iv : node.getGeolocation().getItemView()) {
			List<GJaxbPointType> points = new ArrayList<>();
			if (iv.getPoint() != null)
				points.add(iv.getPoint());
			if (iv.getCircle() != null && iv.getCircle().getCenter() != null)
				points.add(iv.getCircle().getCenter());
			if (iv.getMultiLines() != null)
				iv.getMultiLines().getLine().forEach(l -> points.addAll(l.getPoint()));
			if (iv.getMultiPolygons() != null)
				iv.getMultiPolygons().getPolygon().forEach(pg -> points.addAll(pg.getPoint()));
			for (GJaxbPointType p : points) {
				if (p != null && p.getLatitude() != null && p.getLongitude() != null) {
					lat += p.getLatitude();
					lon += p.getLongitude();
					n++;
				}
			}
		}
		// This is a plain mean where each vertex counts once: (0,0) and (2,4) give (1,2).
		// Incomplete points are not counted in n.
		return n == 0 ? null : new double[] { lat / n, lon / n };
	}

	/** Haversine distance between two (lat,lon) points, in meters. */
	public static double distance(double[] a, double[] b) {
		// This is the mean Earth radius in meters, so one degree of latitude is about 111 195 m.
		double r = 6_371_000d;
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLon = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0]))
						* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Rounding can push sqrt(h) just above 1, which would make asin return NaN; clamping keeps
		// antipodal points at about 20 015 km.
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static void point(StringBuilder sb, GJaxbPointType p) {
		if (p != null && p.getLatitude() != null && p.getLongitude() != null)
			sb.append(String.format(Locale.ROOT, "%.5f,%.5f;", p.getLatitude(), p.getLongitude()));
	}
}
