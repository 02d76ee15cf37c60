package fr.belmerix.gind.extrapolation;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Pure trajectory maths : extrapolates a resource's last known fixes along a
 * straight line and predicts whether (and when) it reaches each known zone.
 * Zones are given as plain lat/long ; geometry is computed locally
 * (equirectangular projection around a reference position), in metres.
 */
public final class TrajectoryExtrapolator {

	/**
	 * Mean Earth radius in metres, used by the local projection.
	 */
	private static final double EARTH_RADIUS = 6_371_008.8;

	/** Contact radius, in metres. */
	public static final double CONTACT_RADIUS = 1.5;

	/** Below that ground speed, a mover is considered standing still and not predicted. */
	public static final double STANDING_SPEED = 0.05;

	private TrajectoryExtrapolator() {
	}

	/** A WGS84 position. */
	public record Point(double latitude, double longitude) {
	}

	/** A position at a moment (WGS84). */
	public record Fix(LocalDateTime date, double latitude, double longitude) {
	}

	/** A geofence : either a circle (radius in metres) or a polygon, positions in WGS84. */
	public record Zone(String id, String name, Point center, double radius, List<Point> outline) {

		/** A circular zone, from a WGS84 centre and a radius in metres. */
		public static Zone circle(String id, String name, Point center, double radius) {
			// A null outline marks a circle; contains and firstCrossing test the centre first.
			return new Zone(id, name, center, radius, null);
		}

		/** A polygonal zone, from its WGS84 outline. */
		public static Zone polygon(String id, String name, List<Point> outline) {
			// A null centre marks a polygon; the radius of 0 is then never read.
			return new Zone(id, name, null, 0, outline);
		}
	}

	/** When and from which heading a resource is predicted to reach a zone. */
	public record Approach(String zoneId, String zoneName, boolean inside, double distanceMeters, double speed, double heading,
			double secondsToArrival, LocalDateTime arrival) {
	}

	/** An instantaneous movement : ground speed (m/s), heading (degrees, 0=North) and time span (s). */
	public record Movement(double speed, double heading, double seconds) {
	}

	/** The ground speed, heading and time between two fixes. */
	public static Movement movement(Fix previous, Fix last) {
		var seconds = Duration.between(previous.date(), last.date()).toMillis() / 1000d;
		// Displacement from previous to last, in metres East and North, projected around previous.
		var d = local(last.latitude(), last.longitude(), previous.latitude(), previous.longitude());
		var length = Math.hypot(d[0], d[1]);
		// A zero or negative span (last not after previous) gives speed 0 rather than a division
		// by zero.
		var speed = seconds > 0d ? length / seconds : 0d;
		// East = sin, North = cos
		var heading = (Math.toDegrees(Math.atan2(d[0], d[1])) + 360d) % 360d;
		return new Movement(speed, heading, seconds);
	}

	/**
	 * The zones the resource reaches within the horizon, nearest first. A zone
	 * already containing the last fix comes as an immediate approach (0 s, inside) ;
	 * otherwise, a contact is looked for along the straight line from the two last
	 * fixes. A fixed resource (two equal fixes) can only match a zone it is sitting in.
	 *
	 * @param previous fix preceding {@code last}, {@code null} to only match zones containing {@code last}
	 * @param horizon  seconds to extrapolate ahead
	 */
	public static List<Approach> approaches(Fix previous, Fix last, List<Zone> zones, double horizon) {
		var move = previous != null ? movement(previous, last) : new Movement(0d, 0d, 0d);
		// A positive span is required because velocity divides by it; below 0.05 m/s only
		// containment is tested.
		var moving = move.seconds() > 0d && move.speed() >= STANDING_SPEED;
		double[] velocity = null;
		if (moving) {
			// East and North components of the last displacement, in m/s
			var d = local(last.latitude(), last.longitude(), previous.latitude(), previous.longitude());
			velocity = new double[] { d[0] / move.seconds(), d[1] / move.seconds() };
		}
		var result = new ArrayList<Approach>();
		for (var zone : zones) {
			if (contains(zone, last)) {
				// A zone holding the last fix matches even when standing still, at distance 0 and
				// arrival the last fix's date.
				result.add(new Approach(zone.id(), zone.name(), true, 0d, move.speed(), move.heading(), 0d, last.date()));
			} else if (moving) {
				// Time of the first contact along the straight line
				var t = firstCrossing(zone, last, velocity);
				// firstCrossing returns -1 for no contact; the horizon bound is inclusive.
				if (t >= 0 && t <= horizon) {
					result.add(new Approach(zone.id(), zone.name(), false, t * move.speed(), move.speed(), move.heading(),
							t, last.date().plusNanos((long) (t * 1_000_000_000d))));
				}
			}
		}
		// The sort is stable, so zones tied on arrival keep their input order.
		result.sort(Comparator.comparingDouble(Approach::secondsToArrival));
		return result;
	}

	/**
	 * Whether the point is inside the zone. A circle is measured against its
	 * radius, its border counting as inside ; a polygon is converted to metres
	 * around the fix so that ray casting works on the projected shape.
	 */
	public static boolean contains(Zone zone, Fix fix) {
		if (zone.center() != null) {
			var p = local(fix.latitude(), fix.longitude(), zone.center().latitude(), zone.center().longitude());
			return Math.hypot(p[0], p[1]) <= zone.radius();
		}
		if (zone.outline() != null && zone.outline().size() >= 3) {
			// Projecting around the fix puts the tested point at the origin, where the projection
			// is also least distorted.
			var polygon = outline(zone, fix);
			// Ray casting from the projected point (0, 0)
			var inside = false;
			for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
				var a = polygon.get(i);
				var b = polygon.get(j);
				// Even-odd crossing of a ray towards +x. The sign test guarantees b[1] != a[1], so
				// the division is never by zero.
				if ((a[1] > 0) != (b[1] > 0) && 0 < (b[0] - a[0]) * (0 - a[1]) / (b[1] - a[1]) + a[0]) {
					inside = !inside;
				}
			}
			return inside;
		}
		return false;
	}

	/**
	 * The time (s) at which the straight line first touches the zone, {@code -1}
	 * if it never reaches it.
	 */
	private static double firstCrossing(Zone zone, Fix from, double[] velocity) {
		var vx = velocity[0];
		var vy = velocity[1];
		if (zone.center() != null) {
			// Circle centre relative to the fix, so the mover starts at (0, 0).
			var c = local(zone.center().latitude(), zone.center().longitude(), from.latitude(), from.longitude());
			// |t·V - C| = R <=> a·t² + b·t + k = 0
			var a = vx * vx + vy * vy;
			var b = -2d * (vx * c[0] + vy * c[1]);
			var k = c[0] * c[0] + c[1] * c[1] - zone.radius() * zone.radius();
			// Velocity (1, 0), centre (10, 0), R = 2: a = 1, b = -20, k = 96, delta = 16, so t1 =
			// 8 and t2 = 12.
			var delta = b * b - 4 * a * k;
			// a == 0 means no velocity; delta < 0 means the line misses the circle.
			if (a == 0 || delta < 0) {
				return -1d;
			}
			var t1 = (-b - Math.sqrt(delta)) / (2 * a);
			var t2 = (-b + Math.sqrt(delta)) / (2 * a);
			// Entering the circle at t1, or already inside (t1 < 0)
			return t1 >= 0 ? t1 : t2 >= 0 ? t2 : -1d;
		}
		if (zone.outline() != null && zone.outline().size() >= 3) {
			var polygon = outline(zone, from);
			var best = -1d;
			for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
				var a = polygon.get(j);
				var b = polygon.get(i);
				var ex = b[0] - a[0];
				var ey = b[1] - a[1];
				var denominator = vx * ey - vy * ex;
				// Edges parallel to the velocity are skipped, so a path running along an edge is
				// not counted.
				if (Math.abs(denominator) < 1e-12) {
					continue;
				}
				// Ray-segment intersection : t along the velocity, s along the edge
				var t = (a[0] * ey - a[1] * ex) / denominator;
				var s = (a[0] * vy - a[1] * vx) / denominator;
				if (t >= 0 && s >= 0 && s <= 1 && (best < 0 || t < best)) {
					best = t;
				}
			}
			return best;
		}
		return -1d;
	}

	/** The zone outline projected in metres around the fix, the fix itself at the origin. */
	private static List<double[]> outline(Zone zone, Fix origin) {
		var points = new ArrayList<double[]>();
		for (var p : zone.outline()) {
			points.add(local(p.latitude(), p.longitude(), origin.latitude(), origin.longitude()));
		}
		return points;
	}

	/** Projects a WGS84 position in metres, East (x) and North (y), around an origin. */
	public static double[] local(double latitude, double longitude, double originLatitude, double originLongitude) {
		// Equirectangular: East is scaled by cos(origin latitude). 0.001° of longitude at latitude
		// 45° is about 78.6 m.
		var east = Math.toRadians(longitude - originLongitude) * Math.cos(Math.toRadians(originLatitude)) * EARTH_RADIUS;
		var north = Math.toRadians(latitude - originLatitude) * EARTH_RADIUS;
		return new double[] { east, north };
	}
}
