package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiPolygons;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkEdgeDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkGraphDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkNodeDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.PointDTO;

import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* The elements of the 3D site layout of a site (buildings, pools, trees,
* hedges) considered as movement obstacles for the trajectories.
*/
public final class SiteLayoutObstacles {

    private static final Logger LOG = LoggerFactory.getLogger(SiteLayoutObstacles.class);

    /** Name of the site property holding the 3D site layout - JSON of a plan plus the indexes of the elements excluded from it. */
    public static final String LAYOUT_PROPERTY = "3D site layout";

    /** Trees and hedge points closer than this to a walking path are left out. */
    public static final double PATH_CLEARANCE_METERS = 5.0;

    /** A built element is left out as soon as a path stretch comes within this distance of one of its walls. */
    public static final double BUILT_ON_PATH_METERS = 0.5;

    /** Radius of the disc declared as obstacle for a tree. */
    public static final double TREE_TRUNK_RADIUS_METERS = 0.8;

    /** Distance beyond which a site or an element is ignored. */
    private static final double REACH_METERS = 80.0;

    /** Keys of the built elements of a plan. */
    private static final String[] BUILT = {"buildings", "pools"};

    private SiteLayoutObstacles() {
    }

    /**
     * Removes from a plan the buildings and pools lying on a path and the trees
     * closer than {@link #PATH_CLEARANCE_METERS} to a path, and cuts the hedges
     * where they come that close to a path.
     *
     * @return how many buildings, pools, trees and hedges were removed or cut.
     */
    public static int[] keepPathsClear(JSONObject plan, List<double[][]> paths,
                                       double widthMeters, double heightMeters) {
        // Counts are indexed 0 buildings, 1 pools, 2 trees, 3 hedges. When there is no plan or no
        // path, all counts stay zero and the plan is untouched.
        int[] removed = new int[4];
        if (plan == null || paths == null || paths.isEmpty()) {
            return removed;
        }
        for (int k = 0; k < BUILT.length; k++) {
            JSONArray list = plan.optJSONArray(BUILT[k]);
            // Lists are walked backwards so that removing an element does not shift the elements
            // not yet visited.
            for (int i = (list != null ? list.length() : 0) - 1; i >= 0; i--) {
                JSONArray footprint = list.optJSONObject(i) != null ? list.getJSONObject(i).optJSONArray("footprint") : null;
                if (footprint == null || footprint.length() < 3) {
                    continue;
                }
                double[][] building = new double[footprint.length()][];
                for (int j = 0; j < building.length; j++) {
                    building[j] = new double[]{footprint.getJSONArray(j).optDouble(0) * widthMeters,
                            footprint.getJSONArray(j).optDouble(1) * heightMeters};
                }
                if (onAPath(building, paths)) {
                    list.remove(i);
                    removed[k]++;
                }
            }
        }
        // trees whose position is too close to a path are removed
        JSONArray trees = plan.optJSONArray("trees");
        for (int i = (trees != null ? trees.length() : 0) - 1; i >= 0; i--) {
            JSONObject tree = trees.optJSONObject(i);
            if (tree == null) {
                continue;
            }
            // A missing coordinate reads as -1, so the tree lies one frame size outside the plan
            // and is still tested against the paths.
            double x = tree.optDouble("x", -1) * widthMeters;
            double y = tree.optDouble("y", -1) * heightMeters;
            // When no path has two points, the distance stays Double.MAX_VALUE and nothing is
            // removed.
            if (distance(paths, x, y) < PATH_CLEARANCE_METERS) {
                trees.remove(i);
                removed[2]++;
            }
        }
        // hedges are split into the runs of points far enough from every path
        JSONArray hedges = plan.optJSONArray("hedges");
        if (hedges != null) {
            // The hedge list is rebuilt. Hedges that are not objects or have fewer than two points
            // are dropped from the plan without being counted.
            JSONArray cleared = new JSONArray();
            for (int i = 0; i < hedges.length(); i++) {
                JSONObject hedge = hedges.optJSONObject(i);
                JSONArray line = hedge != null ? hedge.optJSONArray("line") : null;
                if (line == null || line.length() < 2) {
                    continue;
                }
                List<JSONArray> parts = new ArrayList<>();
                JSONArray part = new JSONArray();
                boolean cut = false;
                for (int j = 0; j < line.length(); j++) {
                    double lx = line.getJSONArray(j).optDouble(0) * widthMeters;
                    double ly = line.getJSONArray(j).optDouble(1) * heightMeters;
                    boolean far = distance(paths, lx, ly) >= PATH_CLEARANCE_METERS;
                    // both ends being far enough does not mean the segment between them is:
                    // it is sampled about every meter
                    if (far && !part.isEmpty()) {
                        JSONArray previous = part.getJSONArray(part.length() - 1);
                        double px = previous.optDouble(0) * widthMeters;
                        double py = previous.optDouble(1) * heightMeters;
                        // Sampling step count is the stretch length in meters rounded up. For
                        // example, a 3.4 m stretch gives 4 steps, so 3 inner points are checked at
                        // 0.85 m intervals. Both ends were already checked, so only inner points
                        // are sampled.
                        int steps = (int) Math.ceil(Math.hypot(lx - px, ly - py));
                        for (int s = 1; far && s < steps; s++) {
                            double x = px + (lx - px) * s / steps;
                            double y = py + (ly - py) * s / steps;
                            far = distance(paths, x, y) >= PATH_CLEARANCE_METERS;
                        }
                        // A close inner sample ends the current run but keeps the current point.
                        // It is marked far again so that it opens the next run below.
                        if (!far) {
                            far = true;
                            cut = true;
                            // the current point starts a new run
                            if (part.length() >= 2) {
                                parts.add(part);
                            }
                            part = new JSONArray();
                        }
                    }
                    if (far) {
                        part.put(line.getJSONArray(j));
                    } else {
                        cut = true;
                        // Runs shorter than two points are dropped.
                        if (part.length() >= 2) {
                            parts.add(part);
                        }
                        part = new JSONArray();
                    }
                }
                if (part.length() >= 2) {
                    parts.add(part);
                }
                // A hedge is counted once however many times it is cut.
                if (cut) {
                    removed[3]++;
                }
                for (JSONArray kept : parts) {
                    // Each run gets its own copy of the hedge, so its other properties, such as
                    // width, carry over.
                    JSONObject out = new JSONObject(hedge.toString());
                    out.put("line", kept);
                    cleared.put(out);
                }
            }
            plan.put("hedges", cleared);
        }
        return removed;
    }

    /** A building lies on a path as soon as a path point is inside it, or a path stretch crosses or comes within half a meter of one of its walls. */
    private static boolean onAPath(double[][] building, List<double[][]> paths) {
        Path2D.Double shape = new Path2D.Double();
        for (int i = 0; i < building.length; i++) {
            if (i == 0) {
                shape.moveTo(building[i][0], building[i][1]);
            } else {
                shape.lineTo(building[i][0], building[i][1]);
            }
        }
        shape.closePath();
        for (double[][] path : paths) {
            for (int j = 0; j < path.length; j++) {
                // Containment is checked on every path point; walls are only compared with
                // stretches from the second point on. A single-point path is therefore only tested
                // for containment.
                if (shape.contains(path[j][0], path[j][1])) {
                    return true;
                }
                if (j == 0) {
                    continue;
                }
                for (int i = 0; i < building.length; i++) {
                    // The last wall wraps around to the first corner.
                    Line2D.Double wall = new Line2D.Double(building[i][0], building[i][1], building[(i + 1) % building.length][0], building[(i + 1) % building.length][1]);
                    Line2D.Double step = new Line2D.Double(path[j - 1][0], path[j - 1][1], path[j][0], path[j][1]);
                    // Wall-to-stretch distance is the smallest of the four endpoint-to-segment
                    // distances. This is exact for segments that do not cross, and crossings are
                    // caught by intersectsLine.
                    if (wall.intersectsLine(step) || Math.min(Math.min(wall.ptSegDist(step.getP1()), wall.ptSegDist(step.getP2())),
                            Math.min(step.ptSegDist(wall.getP1()), step.ptSegDist(wall.getP2()))) < BUILT_ON_PATH_METERS) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static double distance(List<double[][]> paths, double x, double y) {
        double distance = Double.MAX_VALUE;
        for (double[][] path : paths) {
            // Paths with fewer than two points contribute nothing.
            for (int i = 1; i < path.length; i++) {
                distance = Math.min(distance, Line2D.ptSegDist(path[i - 1][0], path[i - 1][1], path[i][0], path[i][1], x, y));
            }
        }
        return distance;
    }

    /** Bounding box of the site geolocation, in which the plan coordinates are fractions between 0 and 1. */
    private record Frame(double west, double east, double south, double north) {

        static Frame of(GJaxbNode site) {
            // Only the first item view is read.
            if (site == null || !site.isSetGeolocation() || site.getGeolocation().getItemView().isEmpty()
                    || !site.getGeolocation().getItemView().get(0).isSetMultiPolygons()) {
                return null;
            }
            double west = Double.MAX_VALUE, east = -Double.MAX_VALUE, south = Double.MAX_VALUE, north = -Double.MAX_VALUE;
            int points = 0;
            for (GJaxbMultiPolygons.Polygon polygon : site.getGeolocation().getItemView().get(0).getMultiPolygons().getPolygon()) {
                for (GJaxbPointType p : polygon.getPoint()) {
                    west = Math.min(west, p.getLongitude().doubleValue());
                    east = Math.max(east, p.getLongitude().doubleValue());
                    south = Math.min(south, p.getLatitude().doubleValue());
                    north = Math.max(north, p.getLatitude().doubleValue());
                    points++;
                }
            }
            // At least three points and a non-zero extent both ways are needed. Otherwise the site
            // is skipped.
            return points >= 3 && east > west && north > south ? new Frame(west, east, south, north) : null;
        }

        double widthMeters() {
            // 111320 m per degree of longitude at the equator, scaled by the cosine of the mid
            // latitude. For example, 0.001 degree at 45 degrees is about 78.7 m.
            return (east - west) * 111320d * Math.cos(Math.toRadians((north + south) / 2));
        }

        double heightMeters() {
            // 110540 m per degree of latitude, so 0.001 degree is about 110.5 m.
            return (north - south) * 110540d;
        }

        private static double mercator(double lat) {
            double r = Math.toRadians(lat);
            return Math.log(Math.tan(r) + 1 / Math.cos(r));
        }

        // x is linear in longitude, y follows the Web Mercator latitude
        double x(double lng) {
            return (lng - west) / (east - west);
        }

        double y(double lat) {
            // y is 0 at the north edge and 1 at the south edge, spaced by Web Mercator rather than
            // linearly in latitude.
            return (mercator(north) - mercator(lat)) / (mercator(north) - mercator(south));
        }

        double lng(double x) {
            return west + x * (east - west);
        }

        double lat(double y) {
            // Inverse of y: lat(0) is north and lat(1) is south.
            return Math.toDegrees(Math.atan(Math.sinh(mercator(north) - y * (mercator(north) - mercator(south)))));
        }

        /** Whether a point lies within the given meters of the frame. */
        boolean near(double lat, double lng, double meters) {
            double marginLat = meters / 110540d;
            // For example, 80 m is about 0.000724 degree of latitude.
            double marginLng = meters / (111320d * Math.cos(Math.toRadians(lat)));
            return lat >= south - marginLat && lat <= north + marginLat && lng >= west - marginLng && lng <= east + marginLng;
        }
    }

    /**
     * The movement obstacles of the 3D site layouts of the sites near two points:
     * buildings, pools, trees and hedges within reach of the segment between them,
     * once the elements lying on a walking path are left out.
     */
    public static List<TrajectoryObstacle> between(List<GJaxbNode> sites, List<GenericNetworkGraphDTO> networks,
                                                   double[] from, double[] to) {
        List<TrajectoryObstacle> obstacles = new ArrayList<>();
        for (GJaxbNode site : sites) {
            // A failing layout is logged and skipped so that the other sites are still read.
            try {
                GJaxbProperty property = GenericModelHelper.findProperty(LAYOUT_PROPERTY, site.getProperty());
                Frame frame = property != null && property.getValue() != null && !property.getValue().isBlank() ? Frame.of(site) : null;
                // from and to are {lat, lng}. A site is kept when either end is within
                // REACH_METERS of its box.
                if (frame == null || !frame.near(from[0], from[1], REACH_METERS) && !frame.near(to[0], to[1], REACH_METERS)) {
                    continue;
                }
                JSONObject saved = new JSONObject(property.getValue());
                JSONObject plan = kept(saved);
                if (plan == null) {
                    continue;
                }
                // elements standing on a walking path are left out of the plan
                double widthMeters = frame.widthMeters(), heightMeters = frame.heightMeters();
                // Removal applies to the copy built by kept, not to the stored property value.
                int[] removed = keepPathsClear(plan, paths(networks, frame, widthMeters, heightMeters), widthMeters, heightMeters);
                // an obstacle is declared whole as soon as one of its points is on the way
                BiPredicate<Double, Double> onTheWay = (lat, lng) ->
                        near(from, to, lat, lng);
                int before = obstacles.size();
                // buildings, pools
                for (String key : BUILT) {
                    JSONArray list = plan.optJSONArray(key);
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONArray polygon = list.getJSONObject(i).optJSONArray("footprint");
                        if (polygon == null || polygon.length() < 3) {
                            continue;
                        }
                        List<double[]> area = new ArrayList<>();
                        boolean reached = false;
                        for (int k = 0; k < polygon.length(); k++) {
                            // Footprint points are {x, y} fractions, so lat comes from index 1 and
                            // lng from index 0.
                            double[] p = new double[]{frame.lat(polygon.getJSONArray(k).optDouble(1)), frame.lng(polygon.getJSONArray(k).optDouble(0))};
                            reached |= onTheWay.test(p[0], p[1]);
                            area.add(p);
                        }
                        if (reached) {
                            // Ids use the index in the plan left after exclusions and path
                            // removals. It can differ from the element's index in the saved
                            // layout.
                            obstacles.add(new TrajectoryObstacle(site.getId() + "_" + key + "_" + i).addPolygon(area));
                        }
                    }
                }
                // trees on the way
                JSONArray trees = plan.optJSONArray("trees");
                for (int i = 0; trees != null && i < trees.length(); i++) {
                    JSONObject tree = trees.getJSONObject(i);
                    double lat = frame.lat(tree.optDouble("y", -1)), lng = frame.lng(tree.optDouble("x", -1));
                    if (onTheWay.test(lat, lng)) {
                        obstacles.add(TrajectoryObstacle.disc(site.getId() + "_tree_" + i, lat, lng, TREE_TRUNK_RADIUS_METERS));
                    }
                }
                // hedges, as a rectangle per segment, extended by half their width at both ends
                JSONArray hedges = plan.optJSONArray("hedges");
                for (int i = 0; hedges != null && i < hedges.length(); i++) {
                    JSONObject hedge = hedges.getJSONObject(i);
                    JSONArray line = hedge.optJSONArray("line");
                    // Half width is at least 0.3 m; without a width it is 0.5 m.
                    double widthHalf = Math.max(0.3, hedge.optDouble("width", 1) / 2);
                    for (int k = 1; line != null && k < line.length(); k++) {
                        double ax = line.getJSONArray(k - 1).optDouble(0) * widthMeters, ay = line.getJSONArray(k - 1).optDouble(1) * heightMeters;
                        double bx = line.getJSONArray(k).optDouble(0) * widthMeters, by = line.getJSONArray(k).optDouble(1) * heightMeters;
                        double length = Math.hypot(bx - ax, by - ay);
                        // A zero-length segment has no direction to build a rectangle from.
                        if (length < 1e-6) {
                            continue;
                        }
                        // p is the unit normal and r the unit direction, both scaled by half the
                        // width. For example, a 10 m segment of width 1 gives an 11 m by 1 m
                        // rectangle.
                        double px = -(by - ay) / length * widthHalf, py = (bx - ax) / length * widthHalf;
                        double rx = (bx - ax) / length * widthHalf, ry = (by - ay) / length * widthHalf;
                        double[][] corners = new double[][]{
                                {ax - rx + px, ay - ry + py}, {bx + rx + px, by + ry + py},
                                {bx + rx - px, by + ry - py}, {ax - rx - px, ay - ry - py}};
                        List<double[]> area = new ArrayList<>();
                        boolean reached = false;
                        for (double[] c : corners) {
                            // Corners are converted from meters back to fractions before becoming
                            // lat and lng.
                            double[] p = new double[]{frame.lat(c[1] / heightMeters), frame.lng(c[0] / widthMeters)};
                            reached |= onTheWay.test(p[0], p[1]);
                            area.add(p);
                        }
                        if (reached) {
                            obstacles.add(new TrajectoryObstacle(site.getId() + "_hedge_" + i + "_" + k).addPolygon(area));
                        }
                    }
                }
                LOG.info("Undeclared elements of {}: {} to walk around ({} building(s), {} pool(s), {} tree(s), {} hedge(s) left out, on a path)", site.getId(), obstacles.size() - before, removed[0], removed[1], removed[2], removed[3]);
            } catch (Exception e) {
                LOG.warn("Unreadable site layout on " + site.getId() + ": " + e.getMessage());
            }
        }
        return obstacles;
    }

    /**
     * The plan of a saved 3D site layout without the elements whose indexes
     * are listed in {@code excluded}, or null when there is no plan.
     */
    private static JSONObject kept(JSONObject saved) {
        JSONObject plan = saved.optJSONObject("plan");
        if (plan == null) {
            return null;
        }
        JSONObject excluded = saved.optJSONObject("excluded");
        JSONObject kept = new JSONObject();
        // The result always holds these four keys, possibly as empty arrays, and no other key of
        // the plan.
        for (String key : new String[]{"buildings", "pools", "trees", "hedges"}) {
            Set<Integer> out = new HashSet<>();
            JSONArray indexes = excluded != null ? excluded.optJSONArray(key) : null;
            for (int i = 0; indexes != null && i < indexes.length(); i++) {
                // Excluded indexes refer to positions in the saved plan. A non-integer entry
                // becomes -1 and matches nothing.
                out.add(indexes.optInt(i, -1));
            }
            JSONArray items = plan.optJSONArray(key);
            JSONArray left = new JSONArray();
            for (int i = 0; items != null && i < items.length(); i++) {
                if (!out.contains(i)) {
                    left.put(items.get(i));
                }
            }
            kept.put(key, left);
        }
        return kept;
    }

    /** The outdoor paths of the networks in frame meters, from the edge geometry or, without one, from the edge ends. */
    private static List<double[][]> paths(List<GenericNetworkGraphDTO> networks, Frame frame, double widthMeters, double heightMeters) {
        List<double[][]> paths = new ArrayList<>();
        for (GenericNetworkGraphDTO graph : networks != null ? networks : List.<GenericNetworkGraphDTO>of()) {
            Map<String, GenericNetworkNodeDTO> nodes = new HashMap<>();
            graph.getNodes().forEach(n -> nodes.put(n.getId(), n));
            for (GenericNetworkEdgeDTO edge : graph.getEdges()) {
                // Any edge carrying an indoor property is skipped, whatever its value.
                if (edge.getProperties().containsKey("indoor")) {
                    continue;
                }
                List<double[]> path = new ArrayList<>();
                for (PointDTO pt : edge.getGeometry()) {
                    // Points are meters east of the west edge and south of the north edge, the
                    // same scale keepPathsClear gives the plan.
                    path.add(new double[]{frame.x(pt.getLng()) * widthMeters, frame.y(pt.getLat()) * heightMeters});
                }
                if (path.size() < 2) {
                    // Without a usable geometry, the edge's end nodes are used. The edge is
                    // skipped when either node is unknown.
                    GenericNetworkNodeDTO source = nodes.get(edge.getSourceNodeId()), target = nodes.get(edge.getTargetNodeId());
                    if (source == null || target == null) {
                        continue;
                    }
                    path = List.of(new double[]{frame.x(source.getLng()) * widthMeters, frame.y(source.getLat()) * heightMeters},
                            new double[]{frame.x(target.getLng()) * widthMeters, frame.y(target.getLat()) * heightMeters});
                }
                paths.add(path.toArray(new double[0][]));
            }
        }
        return paths;
    }

    private static boolean near(double[] start, double[] end, double lat, double lng) {
        double k = Math.cos(Math.toRadians(lat));
        double ax = 0, ay = 0;
        // Local flat projection with the start as origin, using the tested point's latitude for
        // the longitude scale. Points are {lat, lng}.
        double bx = (end[1] - start[1]) * 111320d * k, by = (end[0] - start[0]) * 110540d;
        double px = (lng - start[1]) * 111320d * k, py = (lat - start[0]) * 110540d;
        return Line2D.ptSegDist(ax, ay, bx, by, px, py) < REACH_METERS;
    }
}
