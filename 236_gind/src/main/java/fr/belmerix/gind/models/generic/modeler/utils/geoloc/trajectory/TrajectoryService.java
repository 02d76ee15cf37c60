package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Computes presumed and expected trajectories between two positions, at an
 * average speed (by default 1.4 m/s), following a pedestrian network when one
 * is known, else detouring the obstacles.
 */
public class TrajectoryService {

    /**
     * Average walking speed used to shape the presumed trajectory, in
     * meters/second.
     */
    public static final double WALKING_SPEED_METERS_PER_SECOND = 1.4;

    /**
     * Average climbing speed used to shape the presumed trajectory, in
     * meters/second.
     */
    public static final double CLIMBING_SPEED_METERS_PER_SECOND = 0.3;

    private static final double EARTH_RADIUS_METERS = 6371008.8;
    /**
     * Positions less than this distance away are considered identical (no
     * trajectory is built).
     */
    private static final double MIN_MOVE_METERS = 0.05;
    /**
     * Gap, in meters, kept between the actor and an item it walks to.
     */
    public static final double ITEM_ARRIVAL_GAP_METERS = 0.8;

    /**
     * Distance walked past the border of an area when a pedestrian trajectory
     * stops at it.
     */
    public static final double AREA_ARRIVAL_INSIDE_METERS = 2.0;
    /**
     * Distance kept before the border of an area when a non pedestrian
     * trajectory stops at it.
     */
    public static final double AREA_ARRIVAL_BEFORE_METERS = 5.0;
    /**
     * Horizontal distance within which a position is considered to be "in the
     * doorway".
     */
    static final double DOORWAY_ZONE_METERS = 0.9;

    /**
     * Builds the presumed trajectory between two positions, in free space (no
     * pedestrian network). Returns null when nothing moved.
     *
     * @param resourceId resource owning the trajectory
     * @param sensorId   sensor the start point comes from (may be null)
     * @param endDate    date the trajectory ends at
     */
    public static Trajectory computePresumedTrajectory(String resourceId, String sensorId, double from_lat, double from_lon, double to_lat, double to_lon, long endDate, List<TrajectoryObstacle> obstacles) {
        return computePresumedTrajectory(resourceId, sensorId, from_lat, from_lon, to_lat, to_lon, endDate, obstacles, null);
    }

    /**
     * Builds the presumed trajectory between two positions, following the
     * pedestrian network when one is given, else detouring the obstacles.
     * Returns null when nothing moved.
     *
     * @param resourceId  resource owning the trajectory
     * @param sensorId    sensor the start point comes from (may be null)
     * @param endDate     date the trajectory ends at
     * @param obstacles   obstacles to detour (may be null)
     * @param pedestrianNetwork the pedestrian network of the site (may be null)
     */
    public static Trajectory computePresumedTrajectory(String resourceId, String sensorId, double from_lat, double from_lon, double to_lat, double to_lon,
            long endDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork) {
        return computePresumedTrajectory(resourceId, sensorId, from_lat, from_lon, null, to_lat, to_lon, null, endDate, obstacles, pedestrianNetwork);
    }

    public static Trajectory computePresumedTrajectory(String resourceId, String sensorId, double fromLat, double fromLng, Double fromAlt, double toLat, double toLng, Double toAlt, long endDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork) {
        return computePresumedTrajectory(resourceId, sensorId, fromLat, fromLng, fromAlt, toLat, toLng, toAlt, endDate, obstacles, pedestrianNetwork, WALKING_SPEED_METERS_PER_SECOND);
    }

    public static Trajectory computePresumedTrajectory(String resourceId, String sensorId, double fromLat, double fromLng, Double fromAlt, double toLat, double toLng, Double toAlt, long endDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork, double speedMetersPerSecond) {
        return computePresumedTrajectory(resourceId, sensorId, fromLat, fromLng, fromAlt, toLat, toLng, toAlt, endDate, obstacles, pedestrianNetwork, speedMetersPerSecond, 0);
    }

    public static Trajectory computePresumedTrajectory(String resourceId, String sensorId, double fromLat, double fromLng, Double fromAlt, double toLat, double toLng, Double toAlt, long endDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork, double speedMetersPerSecond, double arrivalGapMeters) {
        double from_altitude = fromAlt != null ? fromAlt : 0;
        double to_altitude = toAlt != null ? toAlt : 0;
        // Altitudes less than 0.5 m apart count as the same level, and a missing altitude counts
        // as 0.
        boolean sameLevel = Math.abs(from_altitude - to_altitude) < 0.5;
        // Only a horizontal move under 5 cm on the same level returns null, so a purely vertical
        // move (for example a lift ride) still builds a trajectory.
        if (sameLevel && distanceMeters(fromLat, fromLng, toLat, toLng) < MIN_MOVE_METERS) {
            return null;
        }
        Trajectory.Mode mode = Trajectory.Mode.FREE;
        List<double[]> path = null;

        if (pedestrianNetwork != null && !pedestrianNetwork.isEmpty()) {
            // the path follows the pedestrian network
            path = pedestrianNetwork.findPath(fromLat, fromLng, fromAlt, toLat, toLng, toAlt, obstacles, arrivalGapMeters > 0);
            mode = Trajectory.Mode.PEDESTRIAN;
        }

        // Covers both the case with no network and a network that found no path; the mode falls
        // back to FREE in both.
        if (path == null) {
            // free space: a straight walk when there are no obstacles on the
            // way, else a walk routed around them
            mode = Trajectory.Mode.FREE;
            path = obstacles == null || obstacles.isEmpty() ? straightPath(fromLat, fromLng, toLat, toLng)
                    : new ObstacleAvoidingPathFinder(fromLat, fromLng).findPath(fromLat, fromLng, toLat, toLng, obstacles);
            if (fromAlt != null || toAlt != null) {

                // the altitude is interpolated linearly along the path points
                List<double[]> climbed = new ArrayList<>();
                for (int i = 0; i < path.size(); i++) {
                    climbed.add(new double[] {path.get(i)[0], path.get(i)[1],
                            from_altitude + (to_altitude - from_altitude) * i / Math.max(1, path.size() - 1)});
                }
                path = climbed;

            }
        }

        // when the path ends near the destination, it stops arrivalGapMeters
        // before its end
        double[] last = path.get(path.size() - 1);
        // Kept untruncated so the doorway adjustment can move the stop point further along the
        // original path.
        List<double[]> full = path;

        // The gap is applied only when the path really ends within arrivalGapMeters of the
        // destination; a path ending farther away is left at its own end.
        if (arrivalGapMeters > 0 && distanceMeters(last[0], last[1], toLat, toLng) < arrivalGapMeters) {

            path = stopBefore(path, arrivalGapMeters);
        }
        // The stop point is checked against doorways only for a pedestrian path with an arrival
        // gap, so free-space paths may stop in a doorway.
        if (arrivalGapMeters > 0 && pedestrianNetwork != null && mode == Trajectory.Mode.PEDESTRIAN) {
            // the stop point is moved out of the doorways
            path = outOfDoorways(path, full, pedestrianNetwork.getDoorways());
        }
        Trajectory trajectory = buildTrajectory(Trajectory.Kind.PRESUMED, mode, path, speedMetersPerSecond, endDate);
        if (trajectory == null) {
            return null;
        }
        trajectory.setResourceId(resourceId);
        trajectory.setSensorId(sensorId);
        return trajectory;
    }

    /**
     * Builds the expected trajectory: the presumed one, shifted so that it
     * starts at the given start date.
     */
    public static Trajectory computeExpectedTrajectory(String resourceId, double fromLat, double fromLng, Double fromAlt, double toLat, double toLng, Double toAlt, long startDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork, double speedMetersPerSecond) {
        return computeExpectedTrajectory(resourceId, fromLat, fromLng, fromAlt, toLat, toLng, toAlt, startDate, obstacles, pedestrianNetwork, speedMetersPerSecond, 0);
    }

    public static Trajectory computeExpectedTrajectory(String resourceId, double fromLat, double fromLng, Double fromAlt, double toLat, double toLng, Double toAlt, long startDate, List<TrajectoryObstacle> obstacles, NetworkPathFinder pedestrianNetwork, double speedMetersPerSecond, double arrivalGapMeters) {

        Trajectory trajectory = computePresumedTrajectory(resourceId, null, fromLat, fromLng, fromAlt, toLat, toLng, toAlt, startDate, obstacles, pedestrianNetwork,
                speedMetersPerSecond, arrivalGapMeters);
        if (trajectory == null) {
            return null;
        }
        trajectory.setKind(Trajectory.Kind.EXPECTED);
        // The presumed trajectory is built to end at startDate, then shifted forward by its own
        // duration (in ms) so that it starts at startDate.
        trajectory.shift(Math.round(trajectory.getDurationSeconds() * 1000));
        return trajectory;
    }

    /**
     * Cuts a trajectory where it enters the given area: a few meters inside for
     * a pedestrian trajectory, a few meters before the border for the others.
     * The trajectory is returned unchanged when it never enters the area or
     * starts inside it.
     *
     * @param outline closed polygon of the area ([][lat, lng])
     */
    public static Trajectory stopAtArea(Trajectory trajectory, List<double[]> outline) {
        double crossing = crossingMeters(trajectory, outline);
        if (crossing < 0) {
            return trajectory;
        }
        // A pedestrian trajectory goes 2 m inside the area. The others stop 5 m before the border,
        // and cutAt keeps at least 0.1 m of them when the crossing is closer than that.
        double stop = trajectory.getMode() == Trajectory.Mode.PEDESTRIAN ? crossing + AREA_ARRIVAL_INSIDE_METERS : crossing - AREA_ARRIVAL_BEFORE_METERS;
        return cutAt(trajectory, stop);
    }

    /**
     * Cuts a trajectory gapMeters before the point where it enters the given
     * area. The trajectory is returned unchanged when it never enters the area
     * or starts inside it.
     */
    public static Trajectory stopBeforeArea(Trajectory trajectory, List<double[]> outline, double gapMeters) {
        double crossing = crossingMeters(trajectory, outline);
        return crossing < 0 ? trajectory : cutAt(trajectory, crossing - gapMeters);
    }

    /**
     * Horizontal length of a trajectory walked before it enters the polygon
     * (-1 when it never enters it or starts inside it).
     */
    private static double crossingMeters(Trajectory trajectory, List<double[]> outline) {
        // A polygon of fewer than 3 vertices encloses nothing; a single waypoint has no leg to
        // cross.
        if (trajectory == null || outline == null || outline.size() < 3 || trajectory.getWaypoints().size() < 2) {
            return -1;
        }
        List<TrajectoryWaypoint> waypoints = trajectory.getWaypoints();
        if (inside(outline, waypoints.get(0).getLatitude(), waypoints.get(0).getLongitude())) {
            // the trajectory starts inside the area: nothing to stop at
            return -1;
        }
        double walked = 0;
        for (int index = 1; index < waypoints.size(); index++) {
            TrajectoryWaypoint a = waypoints.get(index - 1);
            TrajectoryWaypoint b = waypoints.get(index);
            double piece = distanceMeters(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            if (inside(outline, b.getLatitude(), b.getLongitude())) {
                // binary search of the crossing on this leg
                double lo = 0;
                double hi = 1;
                // 16 halvings locate the crossing to 1/65536 of the leg, about 1.5 mm on a 100 m
                // leg. hi always stays on the inside side, so the result is at or just past the
                // border.
                for (int step = 0; step < 16; step++) {
                    double mid = (lo + hi) / 2;
                    if (inside(outline, a.getLatitude() + (b.getLatitude() - a.getLatitude()) * mid, a.getLongitude() + (b.getLongitude() - a.getLongitude()) * mid)) {
                        hi = mid;
                    } else {
                        lo = mid;
                    }
                }
                return walked + piece * hi;
            }
            walked += piece;
        }
        return -1;
    }

    /**
     * Keeps only the waypoints walked before the given horizontal length
     * (interpolated for the crossing), adjusts the date and altitude end,
     * distance and duration of the trajectory.
     */
    static Trajectory cutAt(Trajectory trajectory, double meters) {
        List<TrajectoryWaypoint> waypoints = trajectory.getWaypoints();
        double total = 0;
        for (int index = 1; index < waypoints.size(); index++) {
            total += distanceMeters(waypoints.get(index - 1).getLatitude(), waypoints.get(index - 1).getLongitude(), waypoints.get(index).getLatitude(),
                waypoints.get(index).getLongitude());
        }
        // A cut at or beyond the full horizontal length, or a trajectory with no horizontal
        // length, leaves the trajectory unchanged.
        if (meters >= total || total <= 0) {
            return trajectory;
        }
        // A negative or tiny cut is raised to 0.1 m (or to the total when it is shorter), so at
        // least a stub of the first leg is kept. For example, a crossing at 3 m minus 5 m gives
        // -2, which becomes 0.1.
        meters = Math.max(meters, Math.min(total, 0.1));
        List<TrajectoryWaypoint> kept = new ArrayList<>();
        kept.add(waypoints.get(0));
        double walked = 0;
        for (int index = 1; index < waypoints.size(); index++) {
            TrajectoryWaypoint a = waypoints.get(index - 1);
            TrajectoryWaypoint b = waypoints.get(index);
            double piece = distanceMeters(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            if (walked + piece < meters) {
                kept.add(b);
                walked += piece;
                continue;
            }
            // A zero-length leg yields the start of the leg instead of dividing by zero.
            double ratio = piece <= 0 ? 0 : (meters - walked) / piece;
            TrajectoryWaypoint stop = new TrajectoryWaypoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * ratio, a.getLongitude() + (b.getLongitude() - a.getLongitude()) * ratio,
                a.getTime() + Math.round((b.getTime() - a.getTime()) * ratio));
            if (a.getAltitude() != null || b.getAltitude() != null) {
                double altA = a.getAltitude() != null ? a.getAltitude() : 0;
                // A missing end altitude repeats the start one, and a missing start altitude
                // counts as 0.
                double altB = b.getAltitude() != null ? b.getAltitude() : altA;
                stop.setAltitude(altA + (altB - altA) * ratio);
            }
            kept.add(stop);
            break;
        }
        long endDate = kept.get(kept.size() - 1).getTime();
        trajectory.setWaypoints(kept);
        // The stored distance is scaled by the kept fraction of the horizontal length, because it
        // may also include climbing or a road distance different from the measured one.
        trajectory.setDistanceMeters(trajectory.getDistanceMeters() * meters / total);
        trajectory.setDurationSeconds((endDate - trajectory.getStartDate()) / 1000d);
        trajectory.setEndDate(endDate);
        return trajectory;
    }

    /** Ray casting point in polygon test on a [][lat, lng] polygon. */
    private static boolean inside(List<double[]> outline, double lat, double lng) {
        boolean isInside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double[] a = outline.get(i);
            double[] b = outline.get(j);
            // Coordinates are treated as planar. The division is safe because the first test only
            // passes when the edge latitudes straddle lat, so they differ.
            if ((a[0] > lat) != (b[0] > lat) && lng < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                isInside = !isInside;
            }
        }
        return isInside;
    }

    /**
     * Builds an expected trajectory from an itinerary computed on the road
     * network. The vehicle drives the road path (from the given start date)
     * then walks the final distance to its destination (stitched right behind
     * on date and length).
     *
     * @param roadPath    road itinerary: array of [latitude, longitude]
     * @param roadDistanceMeters road itinerary distance (measured on the path when not positive)
     * @param roadDurationSeconds road itinerary duration
     * @param startDate   instant the vehicle starts driving
     * @param finalWalk   expected trajectory covering the walk to destination
     *                    (already timed, may be null)
     */
    public static Trajectory computeExpectedRoadTrajectory(String resourceId, List<double[]> roadPath, double roadDistanceMeters, double roadDurationSeconds, long startDate,
                                                           Trajectory finalWalk) {
        if (roadPath == null || roadPath.size() < 2 || roadDurationSeconds <= 0) {
            return null;
        }
        // distribution of the road itinerary duration along its path
        double[] cumulated = new double[roadPath.size()];
        for (int i = 1; i < roadPath.size(); i++) {
            cumulated[i] = cumulated[i - 1] + distanceMeters(roadPath.get(i - 1)[0], roadPath.get(i - 1)[1], roadPath.get(i)[0], roadPath.get(i)[1]);
        }
        double distance = cumulated[roadPath.size() - 1];
        if (distance < MIN_MOVE_METERS) {
            return null;
        }
        // A positive distance given by the caller wins over the one measured on the path.
        double distanceMeters = roadDistanceMeters > 0 ? roadDistanceMeters : distance;
        double durationSeconds = roadDurationSeconds;
        long endDate = startDate + Math.round(roadDurationSeconds * 1000);
        Trajectory trajectory = new Trajectory();
        trajectory.setId("trajectory_" + UUID.randomUUID().toString());
        trajectory.setKind(Trajectory.Kind.EXPECTED);
        trajectory.setMode(Trajectory.Mode.ROAD);
        trajectory.setResourceId(resourceId);
        trajectory.setStartDate(startDate);
        // Marks the end of the driving phase alone, before any final walk.
        trajectory.setRoadEndDate(endDate);
        for (int i = 0; i < roadPath.size(); i++) {
            // Road time is spread in proportion to distance. For legs of 300 m and 100 m over 40
            // s, the middle waypoint comes at 30 s.
            long time = startDate + Math.round(cumulated[i] / distance * roadDurationSeconds * 1000);
            trajectory.getWaypoints().add(new TrajectoryWaypoint(roadPath.get(i)[0], roadPath.get(i)[1], time));
        }
        // the final walk is stitched right after the road phase
        if (finalWalk != null && !finalWalk.getWaypoints().isEmpty()) {

            // This shift makes the first walk waypoint fall at the road end. All walk waypoints
            // are added, including the first one.
            long offset = endDate - finalWalk.getStartDate();
            for (TrajectoryWaypoint waypoint : finalWalk.getWaypoints()) {
                TrajectoryWaypoint shifted = new TrajectoryWaypoint(waypoint.getLatitude(), waypoint.getLongitude(), waypoint.getTime() + offset);
                shifted.setAltitude(waypoint.getAltitude());
                trajectory.getWaypoints().add(shifted);
            }
            distanceMeters += finalWalk.getDistanceMeters();
            durationSeconds += finalWalk.getDurationSeconds();
        }
        // The end date and the average speed both cover the road and the walk phases together.
        trajectory.setEndDate(startDate + Math.round(durationSeconds * 1000));
        trajectory.setDistanceMeters(distanceMeters);
        trajectory.setDurationSeconds(durationSeconds);
        trajectory.setSpeedMetersPerSecond(distanceMeters / durationSeconds);
        return trajectory;
    }

    /**
     * Stitches two successive trajectories: the second one is shifted right
     * after the first one on the time axis, its first waypoint being skipped.
     * Returns the first trajectory enriched of the second one.
     */
    public static Trajectory chain(Trajectory previous, Trajectory next) {
        // When one side is null, the other is returned as is (null when both are null).
        if (previous == null || next == null) {
            return previous != null ? previous : next;
        }
        // previous is modified in place; next is only read. Its first waypoint is not copied, so
        // next is taken to start where previous ends.
        long offset = previous.getEndDate() - next.getStartDate();
        List<TrajectoryWaypoint> waypoints = next.getWaypoints();
        for (int index = 1; index < waypoints.size(); index++) {
            TrajectoryWaypoint shifted = new TrajectoryWaypoint(waypoints.get(index).getLatitude(), waypoints.get(index).getLongitude(), waypoints.get(index).getTime() + offset);
            shifted.setAltitude(waypoints.get(index).getAltitude());
            previous.getWaypoints().add(shifted);
        }
        // Extended by the span of next, not set to its end, since next was shifted.
        previous.setEndDate(previous.getEndDate() + (next.getEndDate() - next.getStartDate()));
        previous.setDistanceMeters(previous.getDistanceMeters() + next.getDistanceMeters());
        previous.setDurationSeconds(previous.getDurationSeconds() + next.getDurationSeconds());
        if (previous.getMode() != next.getMode()) {
            // Chaining two different modes gives a FREE trajectory.
            previous.setMode(Trajectory.Mode.FREE);
        }
        return previous;
    }

    /**
     * Moves the stop point of a truncated path out of the doorways: first
     * further along the whole path, then back towards its start (up to 3 m),
     * by steps of 10 cm. The path is kept when no clear point is found.
     *
     * @param path    path truncated before its end
     * @param whole   the same path, not truncated
     * @param doorways doorway positions ([lat, lng, altitude])
     */
    static List<double[]> outOfDoorways(List<double[]> path, List<double[]> whole, List<double[]> doorways) {
        if (doorways == null || doorways.isEmpty() || path.size() < 2) {
            return path;
        }
        if (clearOfDoorways(path.get(path.size() - 1), doorways)) {
            return path;
        }
        // stop is the gap already cut from the whole path. The first loop shrinks it by 10 cm
        // steps towards the real end, and a gap under 5 cm means the whole path.
        double stop = pathLengthMeters(whole) - pathLengthMeters(path);
        for (double shorter = stop - 0.1; shorter >= 0; shorter -= 0.1) {
            List<double[]> shortened = shorter < MIN_MOVE_METERS ? whole : stopBefore(whole, shorter);
            if (clearOfDoorways(shortened.get(shortened.size() - 1), doorways)) {
                return shortened;
            }
        }
        // else the stop point is moved back towards the start
        for (double further = stop + 0.1; further < pathLengthMeters(whole) - 0.1 && further < stop + 3; further += 0.1) {
            List<double[]> shortened = stopBefore(whole, further);
            // stopBefore returns its input list when the path is shorter than twice the gap, so no
            // further cut is possible.
            if (shortened == whole) {
                break;
            }
            if (clearOfDoorways(shortened.get(shortened.size() - 1), doorways)) {
                return shortened;
            }
        }
        // no clear point found: the path is kept
        return path;
    }

    private static boolean clearOfDoorways(double[] position, List<double[]> doorways) {
        for (double[] doorway : doorways) {
            // Doorways are read as [lat, lng, altitude]. A position without altitude matches
            // doorways on every level; otherwise the levels must be within 1.5 m.
            boolean sameLevel = position.length < 3 || Math.abs(position[2] - doorway[2]) < 1.5;
            if (sameLevel && distanceMeters(position[0], position[1], doorway[0], doorway[1]) < DOORWAY_ZONE_METERS) {
                return false;
            }
        }
        return true;
    }

    /**
     * Truncates a path by the given horizontal length (the last point is
     * interpolated on the segment crossed by the gap). A path shorter than
     * twice the gap is kept whole.
     */
    static List<double[]> stopBefore(List<double[]> path, double gapMeters) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += distanceMeters(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        // A path shorter than twice the gap is kept. With the 0.8 m item gap, a path needs at
        // least 1.6 m to be cut.
        if (gapMeters <= 0 || total < 2 * gapMeters) {
            return path;
        }
        // Works on a copy, so the caller's list is never changed and an uncut path is returned as
        // the very same list.
        List<double[]> shortened = new ArrayList<>(path);
        double reserved = gapMeters;
        while (shortened.size() >= 2) {
            double[] last = shortened.get(shortened.size() - 1);
            double[] previous = shortened.get(shortened.size() - 2);
            double segment = distanceMeters(previous[0], previous[1], last[0], last[1]);
            if (segment > reserved) {
                // Trailing segments shorter than the remaining gap are dropped, and the crossed
                // one is cropped. With segments 3 m then 0.5 m and a 0.8 m gap, the 0.5 m one goes
                // and the 3 m one is cropped at 2.7/3 = 0.9.
                double ratio = (segment - reserved) / segment;
                // Every coordinate is interpolated, altitude included when present.
                double[] cropped = last.clone();
                for (int i = 0; i < cropped.length; i++) {
                    cropped[i] = previous[i] + (last[i] - previous[i]) * ratio;
                }
                shortened.set(shortened.size() - 1, cropped);
                break;
            }
            reserved -= segment;
            shortened.remove(shortened.size() - 1);
        }
        return shortened;
    }

    private static double pathLengthMeters(List<double[]> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += distanceMeters(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return total;
    }

    private static List<double[]> straightPath(double from_lat, double from_lon, double to_lat, double to_lon) {
        List<double[]> path = new ArrayList<>();
        path.add(new double[] {from_lat, from_lon});
        path.add(new double[] {to_lat, to_lon});
        return path;
    }

    /** Timed waypoints along a path, walking with the horizontal speed and climbing/descending with the vertical one. */
    static Trajectory buildTrajectory(Trajectory.Kind kind, Trajectory.Mode mode, List<double[]> path, double speedMetersPerSecond, long endDate) {
        // distribution of the total duration along the path: each leg is
        // covered at the speed of the movement it represents (walking laterally,
        // climbing/descending vertically)
        double[] cumulated = new double[path.size()];
        double[] elapsed = new double[path.size()];
        for (int i = 1; i < path.size(); i++) {
            double lateral = distanceMeters(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
            // Only legs whose two ends carry an altitude count a vertical part.
            double vertical = path.get(i).length > 2 && path.get(i - 1).length > 2 ? Math.abs(path.get(i)[2] - path.get(i - 1)[2]) : 0;
            double length = Math.hypot(lateral, vertical);
            cumulated[i] = cumulated[i - 1] + length;
            // Each leg takes the longer of walking its 3D length and climbing its height. The
            // climbing speed scales with the requested speed (0.3 m/s at 1.4 m/s). For example, a
            // leg 3 m across and 4 m up gives 5/1.4 = 3.6 s against 4/0.3 = 13.3 s, so it takes
            // 13.3 s.
            elapsed[i] = elapsed[i - 1] + Math.max(length / speedMetersPerSecond, vertical / (CLIMBING_SPEED_METERS_PER_SECOND * speedMetersPerSecond / WALKING_SPEED_METERS_PER_SECOND));
        }
        double distance = cumulated[path.size() - 1];
        if (distance < MIN_MOVE_METERS) {
            return null;
        }
        double totalSeconds = elapsed[path.size() - 1];
        // A presumed trajectory ends at endDate, so its start is derived backwards from the total
        // duration.
        long startDate = endDate - Math.round(totalSeconds * 1000);
        Trajectory trajectory = new Trajectory();
        trajectory.setId("trajectory_" + UUID.randomUUID().toString());
        trajectory.setKind(kind);
        trajectory.setMode(mode);
        trajectory.setStartDate(startDate);
        trajectory.setEndDate(endDate);
        trajectory.setDistanceMeters(distance);
        trajectory.setDurationSeconds(totalSeconds);
        trajectory.setSpeedMetersPerSecond(speedMetersPerSecond);
        for (int i = 0; i < path.size(); i++) {
            long time = startDate + Math.round(elapsed[i] * 1000);
            TrajectoryWaypoint waypoint = new TrajectoryWaypoint(path.get(i)[0], path.get(i)[1], time);
            if (path.get(i).length > 2) {
                // Altitudes are rounded to the centimeter.
                waypoint.setAltitude(Math.round(path.get(i)[2] * 100) / 100d);
            }
            trajectory.getWaypoints().add(waypoint);
        }
        return trajectory;
    }

    /** Haversine distance in meters. */
    public static double distanceMeters(double from_lat, double from_lon, double to_lat, double to_lon) {
        double dLat = Math.toRadians(to_lat - from_lat);
        double dLon = Math.toRadians(to_lon - from_lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from_lat)) * Math.cos(Math.toRadians(to_lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form of the haversine stays accurate for the very short distances compared
        // against 5 cm here.
        return EARTH_RADIUS_METERS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

}
