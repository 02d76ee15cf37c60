package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkEdgeDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkGraphDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkNodeDTO;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.PointDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Finds a route along the generic networks (outdoor ways, indoor lines of
 * buildings, stairs) with the A* algorithm, attaching both ends to the nearest
 * line of their level.
 */
public class NetworkPathFinder {
    /** maximum distance between an end of the route and the network it is
     * attached to: beyond that there is no route. */
    public static final double MAX_ACCESS_METERS = 60;
    /** maximum length of the link between an entrance node and the outdoor
     * network. */
    public static final double MAX_ENTRANCE_LINK_METERS = 60;
    /**
     * Only the presence of the key counts, and its value is ignored; the same holds for stairs.
     */
    public static final String INDOOR_PROPERTY = "indoor";
    /** entrance=<id of access node>: attaches the interior path of the building
     * to the external access network. */
    public static final String ENTRANCE_PROPERTY = "entrance";
    /** access=<node id> on outdoor lines: entrance node already reached from
     * the outside. */
    public static final String ACCESS_PROPERTY = "access";
    /** doorways=lat,lng;lat,lng on an indoor edge: WGS84 passage points. */
    public static final String DOORWAYS_PROPERTY = "doorways";
    /** clear=meters:w1;w2;... on an indoor edge: width every meters along it. */
    public static final String CLEARANCE_PROPERTY = "clear";
    /** margin (m) kept from the walls when cutting corners. */
    static final double BODY_METERS = 0.35;
    /**
     * Caps the segments that one shortcut may replace, which bounds the work of straightWay.
     */
    private static final int MAX_STRAIGHT_WAY_POINTS = 120;
    /** altitude=N on an edge: level of its floor. */
    public static final String ALTITUDE_PROPERTY = "altitude";
    /** toAltitude=N on a stairs=Y edge: level reached at its end; altitude is
     * the level left at the start. */
    public static final String TO_ALTITUDE_PROPERTY = "toAltitude";
    /** stairs=Y on an edge linking two floors. */
    public static final String STAIRS_PROPERTY = "stairs";
    /** an altitude is "on a floor" when it is within this distance above it. */
    public static final double LEVEL_TOLERANCE_METERS = 0.5;
    /** an object above ground level (m) is on an upper floor and can not be
     * attached to the outdoor network. */
    private static final double MAX_GROUND_ALTITUDE_METERS = 2.5;
    /**
     * Reserved ids, together with the __entrance_link prefix. Network node ids must not take these
     * forms.
     */
    private static final String START = "__start";
    private static final String GOAL = "__goal";

    /**
     * The length is the three-dimensional length of the polyline, computed once.
     */
    private record Link(String to, List<double[]> polyline, double length) {
    }

    /**
     * Bridges and START/GOAL hold attachment points, which also carry an altitude.
     */
    private final Map<String, double[]> nodes = new HashMap<>(); // id -> lat,lng
    /** outgoing links per node. */
    private final Map<String, List<Link>> links = new HashMap<>();
    private final List<EdgeLine> edgeLines = new ArrayList<>();
    /**
     * Filled at the end of the constructor, including bridge nodes.
     */
    private final Map<String, String> pieces = new HashMap<>(); // component id per node

    /**
     * Polyline points are lat, lng, altitude, plus a clearance on indoor edges that have a
     * profile.
     */
    private record EdgeLine(String source, String target, boolean oneWay,
                            List<double[]> polyline,
                            boolean indoor,
                            /** its floor level, or NaN for stairs and outdoor lines. */
                            double altitude, double[] levels,
                            /** outline of its building, or null. */
                            double[][] outline) {
    }

    private final Map<String, Attachment> entranceLinks = new HashMap<>();
    private final List<double[]> doorways = new ArrayList<>();

    /** The passage points drawn on the indoor lines. */
    public List<double[]> getDoorways() { return doorways; }

    private final List<double[][]> outlines = new ArrayList<>();
    private final List<double[]> entrancePoints = new ArrayList<>();

    /** The entrance points of every building whose outline contains the given
     * point. */
    public List<double[]> entrancesOfBuildingAt(double lat, double lng) {
        // Returns copies. An entrance appears once per outline containing both it and the point.
        List<double[]> entrances = new ArrayList<>();
        for (double[][] outline : outlines) {
            if (!contains(outline, lat, lng)) continue;
            for (double[] entrance : entrancePoints) {
                if (contains(outline, entrance[0], entrance[1])) {
                    entrances.add(new double[]{entrance[0], entrance[1]});
                }
            }
        }
        return entrances;
    }

    public NetworkPathFinder(List<GenericNetworkGraphDTO> graphs) {
        // first pass: the nodes (an edge may reference a node of another graph)
        Set<String> entrances = new LinkedHashSet<>();
        Set<String> reached = new HashSet<>();
        for (GenericNetworkGraphDTO graph : graphs) {
            for (GenericNetworkNodeDTO n : graph.getNodes()) {
                nodes.put(n.getId(), new double[]{n.getLat(), n.getLng()});
            }
        }
        // Distinct, sorted floor altitudes of the graph; edges without a parseable altitude are
        // left out.
        for (GenericNetworkGraphDTO graph : graphs) {
            // The floor levels of the graph: the altitudes of its non-stairs edges.
            double[] levels = graph.getEdges().stream()
                    .filter(edge -> !edge.getProperties().containsKey(STAIRS_PROPERTY))
                    .mapToDouble(edge -> number(edge.getProperties().get(ALTITUDE_PROPERTY), Double.NaN))
                    .filter(value -> !Double.isNaN(value)).distinct().sorted().toArray();
            double[][] outline = null;
            // An outline needs at least three points.
            if (graph.getOutline() != null && graph.getOutline().size() >= 3
                    && graph.getEdges().stream().anyMatch(edge -> edge.getProperties().containsKey(INDOOR_PROPERTY))) {
                // an indoor graph with an outline delimits a building
                outline = graph.getOutline().stream()
                        .map(point -> new double[]{point.getLat(), point.getLng()}).toArray(double[][]::new);
                outlines.add(outline);
            }
            for (GenericNetworkEdgeDTO e : graph.getEdges()) {
                double[] s = nodes.get(e.getSourceNodeId()), t = nodes.get(e.getTargetNodeId());
                // Edges with an unknown node are skipped.
                if (s == null || t == null) continue;
                boolean indoor = e.getProperties().containsKey(INDOOR_PROPERTY);
                boolean stairs = e.getProperties().containsKey(STAIRS_PROPERTY);
                double altitude = number(e.getProperties().get(ALTITUDE_PROPERTY), 0);
                // stairs go from altitude at their start to toAltitude at their end
                double toAltitude = stairs ? number(e.getProperties().get(TO_ALTITUDE_PROPERTY), altitude) : altitude;
                List<double[]> flat = new ArrayList<>();
                flat.add(s);
                for (PointDTO p : e.getGeometry()) addDistinct(flat, new double[]{p.getLat(), p.getLng()});
                addDistinct(flat, t);
                List<double[]> polyline = new ArrayList<>(); // half at start altitude
                // Altitudes are split by index. With n points, the first (n+1)/2 keep altitude and
                // the rest take toAltitude. Example: 3 points give altitude, altitude, toAltitude,
                // and 4 points give two of each. Only stairs differ, since on other edges
                // toAltitude equals altitude.
                for (int i = 0; i < flat.size(); i++) {
                    polyline.add(new double[]{flat.get(i)[0], flat.get(i)[1],
                            i < (flat.size() + 1) / 2 ? altitude : toAltitude});
                }
                // width profile along the indoor axis
                if (indoor && !stairs) polyline = withClearance(polyline, e.getProperties().get(CLEARANCE_PROPERTY));
                // The NaN altitude keeps stairs and outdoor lines out of the indoor matching in
                // attach.
                edgeLines.add(new EdgeLine(e.getSourceNodeId(), e.getTargetNodeId(), e.isOneWay(), polyline,
                        indoor, !stairs && indoor ? altitude : Double.NaN,
                        // a graph without levels has only the ground floor
                        !indoor ? null : (levels.length > 0 ? levels : new double[]{0}),
                        indoor ? outline : null));
                if (!indoor && e.getProperties().get(ACCESS_PROPERTY) != null) {
                    reached.add(e.getProperties().get(ACCESS_PROPERTY));
                }
                addLink(e.getSourceNodeId(), e.getTargetNodeId(), polyline);
                if (!e.isOneWay()) addLink(e.getTargetNodeId(), e.getSourceNodeId(), reversed(polyline));
                // doorways: passage points, tagged with the altitude of their edge
                String passages = indoor ? e.getProperties().get(DOORWAYS_PROPERTY) : null;
                // A passage without exactly one comma is skipped. An unparsable coordinate is kept
                // as NaN.
                for (String passage : (passages != null ? passages.split(";") : new String[0])) {
                    String[] latLng = passage.split(",");
                    if (latLng.length == 2) doorways.add(new double[]{
                            number(latLng[0], Double.NaN), number(latLng[1], Double.NaN), altitude});
                }
                String entrance = e.getProperties().get(ENTRANCE_PROPERTY);
                // Insertion order is kept, so bridge numbering follows the order of the graphs.
                if (entrance != null && nodes.containsKey(entrance)) entrances.add(entrance);
            }
        }
        // Declared entrances first, then access nodes not already listed, so no point appears
        // twice through both sets.
        for (String entrance : entrances) entrancePoints.add(nodes.get(entrance));
        for (String entrance : reached) {
            if (nodes.containsKey(entrance) && !entrances.contains(entrance)) {
                entrancePoints.add(nodes.get(entrance));
            }
        }
        // entrances already reached by an outdoor access line need no extra link
        entrances.removeAll(reached);
        // the others are linked to the nearest point of each outdoor piece
        linkEntrances(entrances);
        // connected components of the network (union-find)
        for (Map.Entry<String, List<Link>> from : links.entrySet()) {
            // Union-find over every link. It runs after linkEntrances so that the entrance bridges
            // merge each building with the outdoor pieces they reach. A node seen only as a link
            // target still gets an entry through root.
            for (Link link : from.getValue()) pieces.put(root(pieces, from.getKey()), root(pieces, link.to));
        }
    }

    /**
     * Links every entrance to each piece of the outdoor network whose nearest
     * point is within MAX_ENTRANCE_LINK_METERS, not only to the nearest piece.
     */
    private void linkEntrances(Set<String> entrances) {
        // Components of the outdoor lines only; the field pieces is not built yet at this point.
        Map<String, String> piece = new HashMap<>();
        for (EdgeLine edge : edgeLines) {
            if (!edge.indoor) piece.put(root(piece, edge.source), root(piece, edge.target));
        }
        // Shadows the field: one root per outdoor piece.
        Set<String> pieces = new LinkedHashSet<>();
        for (EdgeLine edge : edgeLines) {
            if (!edge.indoor) pieces.add(root(piece, edge.source));
        }
        int count = 0;
        for (String entrance : entrances) {
            double[] node = nodes.get(entrance);
            // The entrance side of the bridge link sits at altitude 0.
            double[] door = new double[]{node[0], node[1], 0};
            for (String wanted : pieces) {
                Attachment best = new Attachment();
                for (EdgeLine edge : edgeLines) {
                    if (!edge.indoor && root(piece, edge.source).equals(wanted)) nearest(best, edge, door[0], door[1]);
                }
                // Each outdoor piece within reach gets its own bridge node, so one entrance may be
                // linked several times.
                if (best.edge == null || best.distance > MAX_ENTRANCE_LINK_METERS) continue; // too far
                String bridge = "__entrance_link" + count++;
                nodes.put(bridge, best.point);
                entranceLinks.put(bridge, best);
                addLink(entrance, bridge, List.of(door, best.point));
                addLink(bridge, entrance, List.of(best.point, door));
                // These links splice the bridge permanently into its outdoor edge, in both
                // directions.
                addAttachmentLinks(links, bridge, best, true);
                addAttachmentLinks(links, bridge, best, false);
            }
        }
    }

    /**
     * Follows the parent chain to an id that maps to itself or is absent, then maps id straight to
     * that root so the next lookup takes one step. An unknown id becomes its own root and is
     * recorded.
     */
    private static String root(Map<String, String> parent, String id) {
        String root = id;
        while (parent.containsKey(root) && !parent.get(root).equals(root)) root = parent.get(root);
        parent.put(id, root);
        return root;
    }

    public boolean isEmpty() { return edgeLines.isEmpty(); }

    /**
     * Two or more coordinate pairs, or null if the network does not connect the
     * two points.
     */
    public List<double[]> findPath(double fromLat, double fromLng, double toLat, double toLng,
                                   List<TrajectoryObstacle> obstacles) {
        // no altitude known: both ends are taken on the ground level
        return findPath(fromLat, fromLng, null, toLat, toLng, null, obstacles);
    }

    /**
     * fromAltitude and toAltitude are the levels of the ends on the altitude
     * axis of the indoor lines: an end is attached only to the indoor lines of
     * its level. Null: ground level.
     */
    public List<double[]> findPath(double fromLat, double fromLng, Double fromAltitude,
                                   double toLat, double toLng, Double toAltitude,
                                   List<TrajectoryObstacle> obstacles) {
        return findPath(fromLat, fromLng, fromAltitude, toLat, toLng, toAltitude, obstacles, false);
    }

    /**
     * @param endOnIndoorPath when the goal is attached to an indoor line, the
     *                 path ends on that line instead of walking on to the goal.
     */
    public List<double[]> findPath(double fromLat, double fromLng, Double fromAltitude,
                                   double toLat, double toLng, Double toAltitude,
                                   List<TrajectoryObstacle> obstacles, boolean endOnIndoorPath) {
        // A purely indoor network with building outlines: a trip between the
        // outside and a building goes through one of its entrances, and a trip
        // with both ends outside has no route.
        if (!outlines.isEmpty() && edgeLines.stream().allMatch(edge -> edge.indoor)) {
            // Both ends inside fall through to alongTheNetwork.
            boolean fromInside = insideABuilding(fromLat, fromLng), toInside = insideABuilding(toLat, toLng);
            if (!fromInside && !toInside) return null;
            if (fromInside != toInside) return throughAnEntrance(fromLat, fromLng, fromAltitude, toLat, toLng,
                    toAltitude, obstacles, endOnIndoorPath, fromInside);
        }
        return alongTheNetwork(fromLat, fromLng, fromAltitude, toLat, toLng, toAltitude, obstacles, endOnIndoorPath);
    }

    private boolean insideABuilding(double lat, double lng) {
        return outlines.stream().anyMatch(outline -> contains(outline, lat, lng));
    }

    /** Outside ↔ inside through the entrance of the building giving the
     * shortest path. */
    private List<double[]> throughAnEntrance(double fromLat, double fromLng, Double fromAltitude,
                                             double toLat, double toLng, Double toAltitude,
                                             List<TrajectoryObstacle> obstacles, boolean endOnIndoorPath,
                                             boolean fromInside) {
        List<double[]> best = null;
        double bestLength = Double.MAX_VALUE;
        for (double[] entrance : (fromInside ? entrancesOfBuildingAt(fromLat, fromLng)
                : entrancesOfBuildingAt(toLat, toLng))) {
            List<double[]> way = new ArrayList<>();
            if (fromInside) {
                List<double[]> indoor = alongTheNetwork(fromLat, fromLng, fromAltitude, entrance[0], entrance[1],
                        0d, obstacles, false);
                if (indoor == null) continue; // no indoor route to this entrance
                indoor.forEach(point -> addDistinct(way, point));
                for (double[] p : accessPath(entrance[0], entrance[1], new double[]{toLat, toLng}, obstacles)) {
                    addDistinct(way, new double[]{p[0], p[1], 0d});
                }
            } else {
                List<double[]> indoor = alongTheNetwork(entrance[0], entrance[1], 0d, toLat, toLng, toAltitude,
                        obstacles, endOnIndoorPath);
                if (indoor == null) continue;
                for (double[] p : accessPath(fromLat, fromLng, entrance, obstacles)) {
                    addDistinct(way, new double[]{p[0], p[1], 0d});
                }
                indoor.forEach(point -> addDistinct(way, point));
            }
            // Horizontal length only.
            double length = 0;
            for (int i = 1; i < way.size(); i++) {
                length += TrajectoryService.distanceMeters(way.get(i - 1)[0], way.get(i - 1)[1],
                        way.get(i)[0], way.get(i)[1]);
            }
            if (length < bestLength) {
                best = way;
                bestLength = length;
            }
        }
        // Null when there is no entrance or no indoor route.
        return best;
    }

    /** The network proper: attach both ends, A*, smooth, then join each end
     * to its attachment point by an access path. */
    private List<double[]> alongTheNetwork(double fromLat, double fromLng, Double fromAltitude,
                                           double toLat, double toLng, Double toAltitude,
                                           List<TrajectoryObstacle> obstacles, boolean endOnIndoorPath) {
        Map<String, Attachment> starts = attach(fromLat, fromLng, fromAltitude, MAX_ACCESS_METERS);
        Map<String, Attachment> goals = attach(toLat, toLng, toAltitude, MAX_ACCESS_METERS);
        // start and goal on the same piece of the network, the closest in sum
        Attachment start = null, goal = null;
        // Only pieces reached by both ends count. Among them, the one with the smallest sum of the
        // two access distances wins, and ties keep the first found.
        for (Map.Entry<String, Attachment> candidate : starts.entrySet()) {
            Attachment arrival = goals.get(candidate.getKey());
            if (arrival != null
                    && (start == null
                    || candidate.getValue().distance + arrival.distance < start.distance + goal.distance)) {
                start = candidate.getValue();
                goal = arrival;
            }
        }
        if (start == null) return null;
        // virtual start and goal nodes, linked for this search only
        Map<String, List<Link>> extra = new HashMap<>();
        nodes.put(START, start.point);
        nodes.put(GOAL, goal.point);
        // The virtual nodes live in the shared nodes map during this call only. The finally block
        // removes them even when the search returns early.
        try {
            addAttachmentLinks(extra, START, start, true);
            addAttachmentLinks(extra, GOAL, goal, false);
            // Attachment links only lead to the edge endpoints. Without this direct link, two
            // points on one edge would be routed through an endpoint and back. The comparison is
            // by identity.
            if (start.edge == goal.edge) {
                List<double[]> along = between(start.edge.polyline, start, goal);
                if (along != null) addLinkTo(extra, START, GOAL, along); // direct route on the same edge
            }
            // entrance links attached to the start or goal edge
            for (Map.Entry<String, Attachment> link : entranceLinks.entrySet()) {
                // A* reaches a bridge only from the endpoints of its outdoor edge. These links let
                // an end attached to that same edge reach the bridge directly.
                List<double[]> in = link.getValue().edge == start.edge
                        ? between(start.edge.polyline, start, link.getValue()) : null;
                if (in != null) addLinkTo(extra, START, link.getKey(), in);
                List<double[]> out = link.getValue().edge == goal.edge
                        ? between(goal.edge.polyline, link.getValue(), goal) : null;
                if (out != null) addLinkTo(extra, link.getKey(), GOAL, out);
            }
            List<double[]> networkPath = aStar(extra);
            if (networkPath == null) return null;
            networkPath = smooth(networkPath);
            List<double[]> res = new ArrayList<>();
            // the access walks keep the altitude of their attachment point
            for (double[] p : accessPath(fromLat, fromLng, start.point, obstacles)) {
                addDistinct(res, new double[]{p[0], p[1], start.point[2]});
            }
            for (double[] p : networkPath) addDistinct(res, p);
            // With endOnIndoorPath and an indoor goal edge, the route stops at the attachment
            // point. An outdoor goal edge always gets its final walk.
            if (!endOnIndoorPath || !goal.edge.indoor) {
                for (double[] p : accessPath(goal.point[0], goal.point[1], new double[]{toLat, toLng}, obstacles)) {
                    addDistinct(res, new double[]{p[0], p[1], goal.point[2]});
                }
            }
            return res;
        } finally {
            nodes.remove(START);
            nodes.remove(GOAL);
        }
    }

    /** The walk between a point and the network: around the obstacles when
     * some are given, otherwise a straight line. */
    private List<double[]> accessPath(double fromLat, double fromLng, double[] to,
                                      List<TrajectoryObstacle> obstacles) {
        if (obstacles == null || obstacles.isEmpty()) {
            return List.of(new double[]{fromLat, fromLng}, to);
        }
        return new ObstacleAvoidingPathFinder(fromLat, fromLng).findPath(fromLat, fromLng, to[0], to[1], obstacles);
    }

    /**
     * segment i means the point lies between polyline vertices i and i+1. edge stays null until a
     * segment is found.
     */
    private static class Attachment {
        EdgeLine edge;
        int segment;
        double[] point;
        double distance = Double.MAX_VALUE;
    }

    /** The level of one altitude: the greatest one at or below it (within
     * tolerance), or the lowest level. */
    static double levelOf(double altitude, double[] levels) {
        // Levels must be sorted ascending and non-empty. Example with levels 0, 3, 6: altitude 2.4
        // gives 0, 2.6 gives 3 (within the 0.5 m tolerance), 10 gives 6, and -1 gives the lowest
        // level, 0.
        double level = levels[0];
        for (double candidate : levels) if (candidate <= altitude + LEVEL_TOLERANCE_METERS) level = candidate;
        return level;
    }

    /**
     * The nearest point of every piece of the network within maxDistance of
     * the point, keyed by the id of the piece (root in {@code pieces}).
     */
    private Map<String, Attachment> attach(double lat, double lng, Double altitude, double maxDistance) {
        Map<String, Attachment> nearest = attach(lat, lng, altitude, maxDistance, true);
        // nothing found within the building constraints: retried without them
        return nearest.isEmpty() && !outlines.isEmpty() ? attach(lat, lng, altitude, maxDistance, false) : nearest;
    }

    private Map<String, Attachment> attach(double lat, double lng, Double altitude, double maxDistance,
                                           boolean throughEntrances) {
        Map<String, Attachment> nearest = new HashMap<>();
        double height = altitude != null ? altitude : 0;
        // constrained: a point inside a building is not attached to outdoor lines
        boolean insideABuilding = false;
        // Runs only when constrained, and stops at the first outline containing the point.
        for (int k = 0; throughEntrances && !insideABuilding && k < outlines.size(); k++) {
            insideABuilding = contains(outlines.get(k), lat, lng);
        }
        for (EdgeLine edge : edgeLines) {
            // indoor lines only on the level of the point (and in its building
            // when constrained); outdoor lines only at ground level
            if (edge.indoor ? (!Double.isNaN(edge.altitude) && edge.levels.length != 0
                    && levelOf(height, edge.levels) == edge.altitude
                    && (!throughEntrances || edge.outline == null || contains(edge.outline, lat, lng)))
                    : !(height > MAX_GROUND_ALTITUDE_METERS) && !insideABuilding) {
                // Keyed by piece root, keeping one nearest attachment per piece. An indoor line
                // needs a floor altitude equal to the level of the point; stairs have NaN and
                // never match. Outdoor lines are excluded above 2.5 m and, when constrained, for
                // points inside an outline.
                nearest(nearest.computeIfAbsent(root(pieces, edge.source), piece -> new Attachment()), edge, lat, lng);
            }
        }
        // An edge whose polyline has a single vertex (both nodes at one spot, no geometry) has no
        // segment. Its attachment keeps a null edge and is dropped here.
        nearest.values().removeIf(attachment -> attachment.edge == null || attachment.distance > maxDistance);
        return nearest;
    }

    /**
     * Even-odd ray casting, with index 0 as latitude and index 1 as longitude; the outline need
     * not repeat its first point. The first test makes the two latitudes differ, so the division
     * is never by zero. Points on the border may fall either way.
     */
    static boolean contains(double[][] outline, double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = outline.length - 1; i < outline.length; j = i++) {
            if ((outline[i][0] > lat) != (outline[j][0] > lat)
                    && lng < (outline[j][1] - outline[i][1]) * (lat - outline[i][0])
                    / (outline[j][0] - outline[i][0]) + outline[i][1]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Projects to a local plane scaled by cos(lat) to find the closest point of each segment; the
     * distance itself comes from distanceMeters. The point takes the altitude of the segment start
     * vertex. Only a strictly shorter distance replaces the best, so ties keep the earlier
     * segment.
     */
    private static void nearest(Attachment best, EdgeLine edge, double lat, double lng) {
        double cos = Math.cos(Math.toRadians(lat));
        for (int i = 1; i < edge.polyline.size(); i++) {
            double[] a = edge.polyline.get(i - 1), b = edge.polyline.get(i);
            double ax = (a[1] - lng) * cos, ay = a[0] - lat;
            double bx = (b[1] - lng) * cos, by = b[0] - lat;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            // A zero-length segment yields its start vertex.
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double[] p = a.length > 3 && b.length > 3
                    ? new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2],
                    Math.min(a[3], b[3])} // narrowest clearance of the segment
                    : new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2]};
            double d = TrajectoryService.distanceMeters(lat, lng, p[0], p[1]);
            if (d < best.distance) {
                best.distance = d;
                best.edge = edge;
                best.segment = i - 1;
                best.point = p;
            }
        }
    }

    /** Links a virtual node to the endpoints of the edge. */
    private void addAttachmentLinks(Map<String, List<Link>> extra, String virtual, Attachment at, boolean outgoing) {
        List<double[]> toTarget = new ArrayList<>();
        toTarget.add(at.point);
        for (int i = at.segment + 1; i < at.edge.polyline.size(); i++) addDistinct(toTarget, at.edge.polyline.get(i));
        List<double[]> toSource = new ArrayList<>();
        toSource.add(at.point);
        for (int i = at.segment; i >= 0; i--) addDistinct(toSource, at.edge.polyline.get(i));
        if (outgoing) {
            addLinkTo(extra, virtual, at.edge.target, toTarget);
            if (!at.edge.oneWay) addLinkTo(extra, virtual, at.edge.source, toSource);
        } else {
            addLinkTo(extra, at.edge.source, virtual, reversed(toSource));
            if (!at.edge.oneWay) addLinkTo(extra, at.edge.target, virtual, reversed(toTarget));
        }
    }

    /** The route between two points of the same edge, or null when it goes
     * against a one-way edge. */
    private List<double[]> between(List<double[]> polyline, Attachment from, Attachment to) {
        List<double[]> res = new ArrayList<>();
        res.add(from.point);
        // Direction is decided by segment index, then, on one segment, by which point is farther
        // from the segment start vertex. Example on segment 2: from at 3 m and to at 5 m from
        // vertex 2 is forward. Equal distances count as forward.
        boolean forward = from.segment < to.segment
                || from.segment == to.segment && TrajectoryService.distanceMeters(
                polyline.get(from.segment)[0], polyline.get(from.segment)[1],
                from.point[0], from.point[1])
                <= TrajectoryService.distanceMeters(
                polyline.get(to.segment)[0], polyline.get(to.segment)[1], to.point[0], to.point[1]);
        if (!forward && from.edge.oneWay) return null; // against a one-way
        if (forward) {
            for (int i = from.segment + 1; i <= to.segment; i++) addDistinct(res, polyline.get(i));
        } else {
            for (int i = from.segment; i > to.segment; i--) addDistinct(res, polyline.get(i));
        }
        addDistinct(res, to.point);
        return res;
    }

    // ---------------------------------------------------------- width profile

    /**
     * Places the width profile on the polyline as a fourth coordinate: a
     * sample every {@code step} meters along the axis, plus the vertices.
     */
    static List<double[]> withClearance(List<double[]> polyline, String clearance) {
        String[] parts = clearance != null ? clearance.split(":") : new String[0];
        double step = parts.length == 2 ? number(parts[0], 0) : 0;
        if (!(step > 0) || polyline.size() < 2) return polyline;
        double[] room = Arrays.stream(parts[1].split(";")).mapToDouble(value -> number(value, 0)).toArray();
        if (room.length == 0) return polyline;
        List<double[]> res = new ArrayList<>();
        double[] first = polyline.get(0);
        res.add(new double[]{first[0], first[1], first[2], room[0]});
        double done = 0; // length walked so far, from the start
        for (int i = 1; i < polyline.size(); i++) {
            double[] a = polyline.get(i - 1), b = polyline.get(i);
            double length = TrajectoryService.distanceMeters(a[0], a[1], b[0], b[1]);
            // the samples falling inside the segment, interpolated along it
            for (int k = (int) Math.floor(done / step) + 1; k * step < done + length - 0.01; k++) {
                double t = (k * step - done) / length;
                if (!(t > 0.01 / length)) continue; // too close to the start vertex
                res.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t,
                        room[Math.min(k, room.length - 1)]});
            }
            done += length;
            // the vertex: the narrower of the two surrounding samples
            res.add(new double[]{b[0], b[1], b[2], Math.min(
                    room[Math.min((int) Math.floor(done / step), room.length - 1)],
                    room[Math.min((int) Math.ceil(done / step), room.length - 1)])});
        }
        return res;
    }

    // ----------------------------------------------------------- string pulling

    /**
     * Corner cutting (string pulling): skips the vertices a straight line can
     * pass by without leaving the room of the segments it replaces. Segments
     * without a room are never cut.
     */
    static List<double[]> smooth(List<double[]> path) {
        int n = path.size();
        if (n < 3) return path;
        // Planar coordinates in meters, around the starting point.
        double cos = Math.cos(Math.toRadians(path.get(0)[0]));
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = (path.get(i)[1] - path.get(0)[1]) * cos * 111320.0;
            y[i] = (path.get(i)[0] - path.get(0)[0]) * 110540.0;
        }
        // The room of each segment (-1: none, no cutting).
        double[] room = new double[n - 1];
        // A segment has room only when both vertices carry a clearance and share an altitude
        // within 1 cm. The room is the narrower clearance minus BODY_METERS, floored at 0; for
        // example, 1.2 and 0.9 give 0.55 m. Stairs, outdoor and access segments get -1 and are
        // kept as they are.
        for (int k = 0; k + 1 < n; k++) {
            double[] a = path.get(k), b = path.get(k + 1);
            room[k] = a.length > 3 && b.length > 3 && Math.abs(a[2] - b[2]) < 0.01
                    ? Math.max(0, Math.min(a[3], b[3]) - BODY_METERS) : -1;
        }
        List<double[]> res = new ArrayList<>();
        res.add(path.get(0));
        int i = 0;
        // Each step tries the farthest vertex of the current run first, at most
        // MAX_STRAIGHT_WAY_POINTS segments ahead, and falls back to i + 1, so i always advances.
        while (i < n - 1) {
            int last = i; // end of the run of segments with a room
            while (last < n - 1 && last - i < MAX_STRAIGHT_WAY_POINTS && room[last] >= 0) last++;
            int next = i + 1; // fallback: the original following vertex
            for (int j = last; j > i + 1; j--) {
                if (straightWay(x, y, room, i, j)) {
                    next = j;
                    break;
                }
            }
            res.add(path.get(next));
            i = next;
        }
        return res;
    }

    /**
     * Can a straight line replace the segments from..to (meters space): every
     * sample of the line must lie within the room of one of these segments.
     */
    private static boolean straightWay(double[] x, double[] y, double[] room, int from, int to) {
        double length = Math.hypot(x[to] - x[from], y[to] - y[from]);
        int steps = Math.max(1, (int) Math.ceil(length / 0.1)); // a sample every ten centimeters
        int near = from; // segment the previous sample was found in
        for (int s = 1; s < steps; s++) {
            double px = x[from] + (x[to] - x[from]) * s / steps;
            double py = y[from] + (y[to] - y[from]) * s / steps;
            boolean inside = false;
            for (int k = near; k < to && !inside; k++) {
                if (distanceToSegment(px, py, x[k], y[k], x[k + 1], y[k + 1]) <= room[k] + 0.02) {
                    inside = true;
                    near = k;
                }
            }
            for (int k = from; k < near && !inside; k++) {
                if (distanceToSegment(px, py, x[k], y[k], x[k + 1], y[k + 1]) <= room[k] + 0.02) {
                    inside = true;
                    near = k;
                }
            }
            if (!inside) return false;
        }
        return true;
    }

    private static double distanceToSegment(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax, dy = by - ay, length2 = dx * dx + dy * dy;
        double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / length2));
        return Math.hypot(px - ax - t * dx, py - ay - t * dy);
    }

    // ----------------------------------------------------------------- A*

    private List<double[]> aStar(Map<String, List<Link>> extra) {
        double[] goal = nodes.get(GOAL);
        Map<String, Double> cost = new HashMap<>();
        Map<String, String> parent = new HashMap<>();
        Map<String, Link> parentLink = new HashMap<>();
        PriorityQueue<Object[]> open = new PriorityQueue<>((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        cost.put(START, 0d);
        open.add(new Object[]{0d, START});
        while (!open.isEmpty()) {
            String current = (String) open.poll()[1];
            if (GOAL.equals(current)) {
                List<Link> chain = new ArrayList<>();
                // Walks parents from GOAL back to START. Shared endpoints of consecutive links
                // merge through addDistinct.
                for (String c = GOAL; parent.containsKey(c); c = parent.get(c)) chain.add(parentLink.get(c));
                Collections.reverse(chain);
                List<double[]> path = new ArrayList<>();
                for (Link link : chain) for (double[] p : link.polyline) addDistinct(path, p);
                return path;
            }
            List<Link> out = new ArrayList<>(links.getOrDefault(current, List.of()));
            out.addAll(extra.getOrDefault(current, List.of()));
            for (Link link : out) {
                double next = cost.get(current) + link.length;
                if (next < cost.getOrDefault(link.to, Double.MAX_VALUE)) {
                    cost.put(link.to, next);
                    parent.put(link.to, current);
                    parentLink.put(link.to, link);
                    // Every link target is in nodes: edges with an unknown node are skipped, and
                    // bridges and START/GOAL are put there before their links exist.
                    double[] p = nodes.get(link.to);
                    open.add(new Object[]{next + TrajectoryService.distanceMeters(
                            p[0], p[1], goal[0], goal[1]), link.to});
                }
            }
        }
        return null;
    }

    private void addLink(String from, String to, List<double[]> polyline) {
        addLinkTo(links, from, to, polyline);
    }

    private static void addLinkTo(Map<String, List<Link>> map, String from, String to, List<double[]> polyline) {
        map.computeIfAbsent(from, k -> new ArrayList<>()).add(new Link(to, polyline, length(polyline)));
    }

    /**
     * Length in three dimensions. Example: 3 m horizontally with a 4 m rise counts as 5 m, so
     * stairs cost more than their footprint.
     */
    private static double length(List<double[]> polyline) {
        double l = 0;
        for (int i = 1; i < polyline.size(); i++) {
            l += Math.hypot(TrajectoryService.distanceMeters(
                    polyline.get(i - 1)[0], polyline.get(i - 1)[1], polyline.get(i)[0], polyline.get(i)[1]),
                    polyline.get(i)[2] - polyline.get(i - 1)[2]); // altitude change included
        }
        return l;
    }

    /**
     * Null, blank or unparsable input gives fallback.
     */
    private static double number(String value, double fallback) {
        try {
            return value == null || value.isBlank() ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<double[]> reversed(List<double[]> polyline) {
        List<double[]> res = new ArrayList<>(polyline);
        Collections.reverse(res);
        return res;
    }

    /**
     * A point is dropped only when it is within 1 cm horizontally of the last point and, if both
     * have an altitude, within 1 cm vertically. This keeps a purely vertical stairs step. The
     * earlier point wins, including its clearance.
     */
    private static void addDistinct(List<double[]> list, double[] p) {
        double[] last = list.isEmpty() ? null : list.get(list.size() - 1);
        if (last == null || TrajectoryService.distanceMeters(last[0], last[1], p[0], p[1]) > 0.01
                || last.length > 2 && p.length > 2 && Math.abs(last[2] - p[2]) > 0.01) {
            list.add(p);
        }
    }
}
