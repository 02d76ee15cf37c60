package fr.belmerix.gind.extrapolation;

import fr.belmerix.gind.extrapolation.TrajectoryExtrapolator.Fix;
import fr.belmerix.gind.extrapolation.TrajectoryExtrapolator.Zone;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state : the last known fixes of each resource, the switch per
 * knowledge space and the territories of each space.
 */
public final class TrajectoryRegistry {

	/** Last fixes per resource : {origin, first fix at the current position, last fix, fix before the last}, the origin being {@code null} when unknown. */
	private static final Map<String, Fix[]> FIXES = new ConcurrentHashMap<>();
	/** Spaces where extrapolation is disabled. */
	private static final Set<String> DISABLED = ConcurrentHashMap.newKeySet();
	/** Territories per space : site and building contours, used to scope the predictions to the site. */
	private static final Map<String, List<Territory>> TERRITORIES = new ConcurrentHashMap<>();
	public static final String SITE = "SITE";
	public static final String BUILDING = "BUILDING";
	/** Two fixes closer than 50 cm are the same stop of a resource. */
	private static final double SAME_POSITION = 0.5d;

	/** A territory : its geofence and its type. */
	public record Territory(Zone zone, String type) {
	}

	private TrajectoryRegistry() {
	}

	/** The key for a knowledge space. */
	public static String space(String collaborationName, String knowledgeSpaceName) {
		// friendly replaces '#', so a space key never contains it and reset can match on the
		// "space#" prefix.
		return friendly(collaborationName) + "/" + friendly(knowledgeSpaceName);
	}

	/** Replaces separators and spaces by underscores, in lower case. */
	private static String friendly(String name) {
		// Null becomes ""; "My Site/A" becomes "my_site_a".
		return name == null ? "" : name.replaceAll("[/|&;$%@\"<>#()+, ]", "_").toLowerCase();
	}

	public static boolean isEnabled(String space) {
		return !DISABLED.contains(space);
	}

	public static void setEnabled(String space, boolean enabled) {
		if (enabled) {
			DISABLED.remove(space);
		} else {
			DISABLED.add(space);
			// Disabling also drops the space's fixes, so re-enabling starts with no trace.
			reset(space);
		}
	}

	/** Records a fix ; a fix older than the last one restarts the trace. */
	public static void observe(String space, String resourceId, Fix fix) {
		var key = space + "#" + resourceId;
		var known = FIXES.get(key);
		// First fix, or one older than the last: the trace restarts with no origin and a stop made
		// of that fix alone.
		if (known == null || fix.date().isBefore(known[2].date())) {
			FIXES.put(key, new Fix[] { null, fix, fix, null });
		} else if (distance(known[1], fix) < SAME_POSITION) {
			// Same position, another instant : the stop goes on
			var before = fix.date().isAfter(known[2].date()) ? known[2] : known[3];
			FIXES.put(key, new Fix[] { known[0], known[1], fix, before });
		} else {
			// Real travel : the last observed stop becomes the origin of the trajectory
			var origin = known[2].date().isBefore(fix.date()) ? known[2]
					: known[3] != null && known[3].date().isBefore(fix.date()) ? known[3]
							: known[1].date().isBefore(fix.date()) ? known[1] : known[0];
			FIXES.put(key, new Fix[] { origin, fix, fix, null });
		}
	}

	/**
	 * The movement's pair of fixes, or the last fix alone (origin {@code null})
	 * when there is no origin, or when the stop since the last move lasts more
	 * than 1.5 times that move.
	 */
	public static Fix[] fixes(String space, String resourceId) {
		var known = FIXES.get(space + "#" + resourceId);
		if (known == null) {
			return null;
		}
		if (known[0] == null) {
			return new Fix[] { null, known[2] };
		}
		// moving spans origin to the start of the stop, still the length of the stop. Moving 10 s
		// then still 16 s gives 16 > 15, so the resource counts as standing.
		var moving = TrajectoryExtrapolator.movement(known[0], known[1]).seconds();
		var still = TrajectoryExtrapolator.movement(known[1], known[2]).seconds();
		if (moving <= 0 || still > 1.5d * moving) {
			return new Fix[] { null, known[2] };
		}
		// The pair ends at the first fix of the stop, not at the latest fix.
		return new Fix[] { known[0], known[1] };
	}

	private static double distance(Fix a, Fix b) {
		var d = TrajectoryExtrapolator.local(b.latitude(), b.longitude(), a.latitude(), a.longitude());
		return Math.hypot(d[0], d[1]);
	}

	/** Drops the fixes of a space. */
	public static void reset(String space) {
		FIXES.keySet().removeIf(key -> key.startsWith(space + "#"));
	}

	/** Caches the space's territories. */
	public static void setTerritories(String space, List<Territory> territories) {
		// Null is stored as an empty list, so hasTerritories then returns true.
		TERRITORIES.put(space, territories == null ? List.of() : List.copyOf(territories));
	}

	/** Whether the space's territories were already set, an empty list included (a space without any contour). */
	public static boolean hasTerritories(String space) {
		return TERRITORIES.containsKey(space);
	}

	/**
	 * The perimeter bearing on a zone : the smallest site containing it, failing
	 * that the smallest non-building territory containing it, {@code null} when
	 * none (predictions are then not scoped).
	 */
	public static Zone perimeterOf(String space, Zone zone) {
		var territories = TERRITORIES.get(space);
		if (zone == null || territories == null || territories.isEmpty()) {
			return null;
		}
		// The reference is the circle's centre or the plain average of the outline vertices.
		var reference = referenceOf(zone);
		if (reference == null) {
			return null;
		}
		var around = new ArrayList<Territory>();
		for (var territory : territories) {
			if (territory.zone() != null && !territory.zone().id().equals(zone.id())
					&& TrajectoryExtrapolator.contains(territory.zone(), reference)) {
				around.add(territory);
			}
		}
		// A building is never a perimeter; a site wins over any other type.
		var site = smallest(around.stream().filter(t -> SITE.equalsIgnoreCase(t.type())).toList());
		return site != null ? site
				: smallest(around.stream().filter(t -> !BUILDING.equalsIgnoreCase(t.type())).toList());
	}

	/** Whether a position is within the zone's perimeter (or when no perimeter bears on it). */
	public static boolean inPerimeter(String space, Zone zone, Fix fix) {
		var perimeter = perimeterOf(space, zone);
		return perimeter == null || fix == null || TrajectoryExtrapolator.contains(perimeter, fix);
	}

	/** The territory zone with the smallest area. */
	private static Zone smallest(List<Territory> territories) {
		Zone best = null;
		// An empty list yields null.
		var bestArea = Double.MAX_VALUE;
		for (var territory : territories) {
			var area = area(territory.zone());
			if (area < bestArea) {
				best = territory.zone();
				bestArea = area;
			}
		}
		return best;
	}

	private static double area(Zone zone) {
		if (zone.center() != null) {
			return Math.PI * zone.radius() * zone.radius();
		}
		var outline = zone.outline();
		if (outline == null || outline.size() < 3) {
			// Degenerate outlines get MAX_VALUE, which never passes the strict comparison in
			// smallest.
			return Double.MAX_VALUE;
		}
		var origin = outline.get(0);
		var area = 0d;
		for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
			var a = TrajectoryExtrapolator.local(outline.get(j).latitude(), outline.get(j).longitude(), origin.latitude(), origin.longitude());
			var b = TrajectoryExtrapolator.local(outline.get(i).latitude(), outline.get(i).longitude(), origin.latitude(), origin.longitude());
			// Shoelace sum over vertices projected around the first one; abs makes winding
			// irrelevant. A 10 m square gives 100.
			area += a[0] * b[1] - b[0] * a[1];
		}
		return Math.abs(area) / 2;
	}

	private static Fix referenceOf(Zone zone) {
		if (zone.center() != null) {
			// A null date is fine because contains reads only the position.
			return new Fix(null, zone.center().latitude(), zone.center().longitude());
		}
		if (zone.outline() != null && !zone.outline().isEmpty()) {
			var latitude = 0d;
			var longitude = 0d;
			for (var p : zone.outline()) {
				latitude += p.latitude();
				longitude += p.longitude();
			}
			return new Fix(null, latitude / zone.outline().size(), longitude / zone.outline().size());
		}
		return null;
	}

	/** The seconds the resource would take to reach the zone, {@code -1} when it does not. */
	public static double secondsToReach(String space, String resourceId, Zone zone) {
		return secondsToReach(space, resourceId, zone, null);
	}

	/**
	 * Same, dated : when the last fix is more than 5 s later than {@code now},
	 * the trace is dropped and {@code -1} returned.
	 */
	public static double secondsToReach(String space, String resourceId, Zone zone, LocalDateTime now) {
		if (zone == null || !isEnabled(space)) {
			return -1d;
		}
		var known = FIXES.get(space + "#" + resourceId);
		// A last fix more than 5 s after now drops the whole trace for this resource.
		if (now != null && known != null && known[2].date().isAfter(now.plusSeconds(5))) {
			FIXES.remove(space + "#" + resourceId);
			return -1d;
		}
		var fixes = fixes(space, resourceId);
		// Only positions within the zone's perimeter are extrapolated
		if (fixes == null || fixes[1] == null || !inPerimeter(space, zone, fixes[1])) {
			return -1d;
		}
		// Unbounded horizon; with a single zone the first approach is the only one.
		var approaches = TrajectoryExtrapolator.approaches(fixes[0], fixes[1], List.of(zone), Double.MAX_VALUE);
		return approaches.isEmpty() ? -1d : approaches.get(0).secondsToArrival();
	}
}
