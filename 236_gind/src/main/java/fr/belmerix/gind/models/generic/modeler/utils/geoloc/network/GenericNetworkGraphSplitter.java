/*
 * Splits a road-like network graph wherever two of its edges cross. The result is a new graph of
 * shorter directed edges, with nodes shared at crossings and endpoints. split breaks each input
 * polyline into segment records and puts them in a coarse lat/lng grid. It then tests each pair of
 * segments from different edges that share a grid cell for a crossing. Each accepted crossing
 * becomes a split point on both edges, stored with its distance from the edge start; crossings
 * between different layers, or between a bridge and a tunnel, are ignored.
 * rebuildGraphFromSplitPoints then cuts each edge between consecutive split points, merges nodes
 * by rounded coordinates and adds a reversed copy for two-way edges.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GenericNetworkGraphSplitter {

    /**
     * Tolerance that makes projection treat near-zero-length segments as points and makes the
     * vertex range test in extractSubGeometry strict.
     */
    private static final double EPS = 1e-9;
    /**
     * Two points this close in haversine meters count as the same split point or endpoint; used by
     * addSplitPoint, deduplicateOrderedSplitPoints, extractSubGeometry and isNearPoint.
     */
    private static final double MERGE_TOLERANCE_METERS = 0.3d;
    /**
     * Grid cell side in degrees of both latitude and longitude; 0.001 degree of latitude is about
     * 111 m.
     */
    private static final double GRID_SIZE_DEGREES = 0.001d;

    /**
     * Returns a new graph. The input is only read, and its points are copied before they are
     * placed in split points or output geometry.
     */
    public GenericNetworkGraph split(GenericNetworkGraph input) {
        if (input == null) {
            throw new IllegalArgumentException("input graph must not be null");
        }

        GenericNetworkGraph result = new GenericNetworkGraph();
        result.setType(input.getType());

        // Segments keep a reference to their parent edge, so later steps can reach that edge's
        // split list and properties.
        List<SegmentRef> segments = explodeEdgesToSegments(input.getEdges().values());

        SpatialGridIndex gridIndex = new SpatialGridIndex(GRID_SIZE_DEGREES);
        for (SegmentRef segment : segments) {
            gridIndex.add(segment);
        }

        // Each edge starts with its first vertex at abscissa 0 and its last vertex at its stored
        // length, so an edge with no crossing is still copied as one piece. An edge with missing
        // or empty geometry gets an empty list and produces nothing in the rebuild.
        Map<String, List<SplitPointOnEdge>> splitPointsByEdgeId = new LinkedHashMap<>();

        for (GenericEdge edge : input.getEdges().values()) {
            List<SplitPointOnEdge> points = new ArrayList<>();

            List<GJaxbPointType> geometry = edge.getGeometry();
            if (geometry != null && !geometry.isEmpty()) {
                points.add(new SplitPointOnEdge(copyPoint(geometry.get(0)), 0.0d));
                // The end abscissa comes from getLengthMeters, while crossings get abscissas
                // measured on the geometry; the sort in the rebuild orders them together.
                points.add(new SplitPointOnEdge(copyPoint(geometry.get(geometry.size() - 1)), edge.getLengthMeters()));
            }

            splitPointsByEdgeId.put(edge.getId(), points);
        }

        for (SegmentRef segment : segments) {
            // The candidate set holds every segment that shares at least one grid cell with this
            // one, including itself.
            Set<SegmentRef> candidates = gridIndex.query(segment);
            for (SegmentRef other : candidates) {
                if (segment == other) {
                    continue;
                }
                // Crossings between segments of a single edge never create split points.
                if (sameOriginalEdge(segment, other)) {
                    continue;
                }
                // Each unordered pair is tested once, from the segment with the lower id.
                if (segment.uniqueId >= other.uniqueId) {
                    continue;
                }

                Intersection intersection = segmentIntersection(segment, other);
                if (intersection == null) {
                    continue;
                }

                if (isFalseCrossingDueToSeparatedLevels(segment.getParentEdge(), other.getParentEdge())) {
                    continue;
                }

                // The same intersection point is added to both edges, so their pieces end at
                // identical coordinates and share one node through coordinateKey.
                addSplitPoint(splitPointsByEdgeId.get(segment.getParentEdge().getId()), segment.getParentEdge(), intersection.point);
                addSplitPoint(splitPointsByEdgeId.get(other.getParentEdge().getId()), other.getParentEdge(), intersection.point);
            }
        }

        rebuildGraphFromSplitPoints(input, result, splitPointsByEdgeId);

        return result;
    }

    /**
     * Turns each polyline into consecutive two-point segments numbered from 1 across all edges;
     * edges with fewer than two vertices yield none. Segments under 1 cm are skipped without
     * adding to the running start distance.
     */
    private List<SegmentRef> explodeEdgesToSegments(Collection<GenericEdge> edges) {
        List<SegmentRef> segments = new ArrayList<>();
        long uniqueId = 1L;

        for (GenericEdge edge : edges) {
            List<GJaxbPointType> geometry = edge.getGeometry();
            if (geometry == null || geometry.size() < 2) {
                continue;
            }

            double cumulativeStartMeters = 0.0d;

            for (int i = 0; i < geometry.size() - 1; i++) {
                GJaxbPointType a = geometry.get(i);
                GJaxbPointType b = geometry.get(i + 1);

                double segmentLength = distanceMeters(a, b);
                if (segmentLength < 0.01d) {
                    continue;
                }

                segments.add(new SegmentRef(
                        uniqueId++,
                        edge,
                        i,
                        copyPoint(a),
                        copyPoint(b),
                        cumulativeStartMeters,
                        cumulativeStartMeters + segmentLength));

                cumulativeStartMeters += segmentLength;
            }
        }

        return segments;
    }

    /**
     * Projects the crossing onto the edge to get its distance from the edge start. It keeps the
     * crossing only if no existing split point, endpoints included, lies within 0.3 m, so a
     * crossing 0.2 m from an edge's first vertex adds nothing.
     */
    private void addSplitPoint(List<SplitPointOnEdge> points, GenericEdge edge, GJaxbPointType intersectionPoint) {
        if (points == null || edge == null || intersectionPoint == null) {
            return;
        }

        double abscissa = computeAbscissaOnEdge(edge.getGeometry(), intersectionPoint);

        for (SplitPointOnEdge existing : points) {
            if (distanceMeters(existing.point, intersectionPoint) <= MERGE_TOLERANCE_METERS) {
                return;
            }
        }

        points.add(new SplitPointOnEdge(copyPoint(intersectionPoint), abscissa));
    }

    /**
     * Cuts each original edge between consecutive split points and writes the pieces into result.
     * nodeIndex maps a rounded coordinate key to a node id and is shared across all edges, which
     * joins pieces of different edges at a common crossing. Edge ids run edge-1, edge-2 and so on,
     * in creation order.
     */
    private void rebuildGraphFromSplitPoints(
            GenericNetworkGraph input,
            GenericNetworkGraph result,
            Map<String, List<SplitPointOnEdge>> splitPointsByEdgeId) {

        Map<String, String> nodeIndex = new HashMap<>();
        int edgeCounter = 1;

        for (GenericEdge originalEdge : input.getEdges().values()) {
            List<SplitPointOnEdge> splitPoints = splitPointsByEdgeId.get(originalEdge.getId());
            // A start and an end are needed; edges whose geometry was missing or empty have no
            // split points.
            if (splitPoints == null || splitPoints.size() < 2) {
                continue;
            }

            // Sorting mutates the list held in the map; ordering by abscissa puts the cuts in
            // travel order along the edge.
            splitPoints.sort(Comparator.comparingDouble(sp -> sp.abscissaMeters));
            // Deduplication compares only neighbours, so it must follow the sort.
            splitPoints = deduplicateOrderedSplitPoints(splitPoints);

            for (int i = 0; i < splitPoints.size() - 1; i++) {
                SplitPointOnEdge from = splitPoints.get(i);
                SplitPointOnEdge to = splitPoints.get(i + 1);

                // A piece shorter than 0.2 m both on the ground and along the edge is dropped, and
                // its neighbours are not stretched to cover it.
                if (distanceMeters(from.point, to.point) < 0.2d && to.abscissaMeters - from.abscissaMeters < 0.2d) {
                    continue;
                }

                // Geometry is rebuilt from the original vertices, so vertices between segments
                // skipped in explodeEdgesToSegments still appear.
                List<GJaxbPointType> subGeometry = extractSubGeometry(
                        originalEdge.getGeometry(),
                        from.point,
                        to.point);

                if (subGeometry.size() < 2) {
                    continue;
                }

                // Nodes come from the first and last sub-geometry points. The last one can be an
                // intermediate vertex instead of the to point when that vertex lies within 0.3 m
                // of it.
                String sourceNodeId = getOrCreateNode(result, nodeIndex, subGeometry.get(0));
                String targetNodeId = getOrCreateNode(result, nodeIndex, subGeometry.get(subGeometry.size() - 1));

                GenericEdge forward = new GenericEdge();
                forward.setId("edge-" + (edgeCounter++));
                forward.setSourceNodeId(sourceNodeId);
                forward.setTargetNodeId(targetNodeId);
                // Each piece inherits the one-way flag and gets its own copy of the properties.
                forward.setOneWay(originalEdge.isOneWay());
                forward.setProperties(copyProperties(originalEdge.getProperties()));
                forward.getGeometry().addAll(copyPoints(subGeometry));
                forward.setLengthMeters(computePolylineLengthMeters(subGeometry));

                result.getEdges().put(forward.getId(), forward);
                // Both node lookups find entries because getOrCreateNode has just put these ids
                // into result.
                result.getNodes().get(sourceNodeId).getOutgoingEdges().add(forward.getId());
                result.getNodes().get(targetNodeId).getIncomingEdges().add(forward.getId());

                // A two-way original becomes two directed edges per piece with consecutive ids,
                // for example edge-3 from A to B and edge-4 from B to A.
                if (!originalEdge.isOneWay()) {
                    List<GJaxbPointType> reversed = new ArrayList<>(copyPoints(subGeometry));
                    Collections.reverse(reversed);

                    GenericEdge backward = new GenericEdge();
                    backward.setId("edge-" + (edgeCounter++));
                    backward.setSourceNodeId(targetNodeId);
                    backward.setTargetNodeId(sourceNodeId);
                    backward.setOneWay(false);
                    backward.setProperties(copyProperties(originalEdge.getProperties()));
                    backward.getGeometry().addAll(reversed);
                    backward.setLengthMeters(computePolylineLengthMeters(reversed));

                    result.getEdges().put(backward.getId(), backward);
                    result.getNodes().get(targetNodeId).getOutgoingEdges().add(backward.getId());
                    result.getNodes().get(sourceNodeId).getIncomingEdges().add(backward.getId());
                }
            }
        }
    }

    /**
     * Expects points sorted by abscissa. A point is dropped when it is within 0.3 m of the last
     * kept point both in space and along the edge, so abscissas 0, 0.1 and 50 keep only 0 and 50.
     */
    private List<SplitPointOnEdge> deduplicateOrderedSplitPoints(List<SplitPointOnEdge> points) {
        List<SplitPointOnEdge> result = new ArrayList<>();

        for (SplitPointOnEdge point : points) {
            if (result.isEmpty()) {
                result.add(point);
                continue;
            }

            SplitPointOnEdge previous = result.get(result.size() - 1);
            if (distanceMeters(previous.point, point.point) <= MERGE_TOLERANCE_METERS
                    && point.abscissaMeters - previous.abscissaMeters <= MERGE_TOLERANCE_METERS) {
                continue;
            }

            result.add(point);
        }

        return result;
    }

    /**
     * Returns start, then the original vertices whose distance along the edge lies strictly
     * between the two cuts, then end, after removing points closer than 5 cm. With vertices at 0,
     * 100, 250 and 400 m and cuts at 50 and 300, the result is start, the vertex at 100, the
     * vertex at 250, end. Geometry with fewer than two points gives an empty list.
     */
    private List<GJaxbPointType> extractSubGeometry(List<GJaxbPointType> originalGeometry, GJaxbPointType start, GJaxbPointType end) {
        List<GJaxbPointType> result = new ArrayList<>();
        if (originalGeometry == null || originalGeometry.size() < 2) {
            return result;
        }

        double startAbscissa = computeAbscissaOnEdge(originalGeometry, start);
        double endAbscissa = computeAbscissaOnEdge(originalGeometry, end);
        // On a closed ring the last vertex also projects to abscissa 0, because the first segment
        // wins ties. An end near the last vertex is therefore moved to the full length to cover
        // the loop.
        if (endAbscissa <= startAbscissa && isNearPoint(end, originalGeometry.get(originalGeometry.size() - 1))) {
            endAbscissa = computePolylineLengthMeters(originalGeometry);
        }
        // The range must be ascending for the vertex test below; only the range is swapped, while
        // start and end keep their places in the output.
        if (endAbscissa < startAbscissa) {
            double tmp = startAbscissa;
            startAbscissa = endAbscissa;
            endAbscissa = tmp;
        }

        result.add(copyPoint(start));

        double cumulative = 0.0d;
        for (int i = 0; i < originalGeometry.size() - 1; i++) {
            GJaxbPointType a = originalGeometry.get(i);
            GJaxbPointType b = originalGeometry.get(i + 1);
            double len = distanceMeters(a, b);

            double segStart = cumulative;
            double segEnd = cumulative + len;

            // keep only intermediate vertices strictly inside the [start, end] range
            if (segEnd > startAbscissa + EPS && segStart < endAbscissa - EPS && segEnd < endAbscissa - EPS) {
                result.add(copyPoint(b));
            }

            cumulative = segEnd;
        }

        // If the last kept vertex is within 0.3 m of end, end is not appended and the piece
        // finishes at that vertex.
        if (result.isEmpty() || distanceMeters(result.get(result.size() - 1), end) > MERGE_TOLERANCE_METERS) {
            result.add(copyPoint(end));
        }

        return deduplicateGeometry(result);
    }

    /**
     * Drops each point within 5 cm of the previously kept point; the first point is always kept.
     */
    private List<GJaxbPointType> deduplicateGeometry(List<GJaxbPointType> geometry) {
        List<GJaxbPointType> result = new ArrayList<>();
        for (GJaxbPointType p : geometry) {
            if (result.isEmpty() || distanceMeters(result.get(result.size() - 1), p) > 0.05d) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Finds the segment whose projection lies closest to the point. It returns the summed
     * haversine length before that segment plus the distance along it. Ties go to the earlier
     * segment because the comparison is strict. Fewer than two vertices give 0.
     */
    private double computeAbscissaOnEdge(List<GJaxbPointType> geometry, GJaxbPointType point) {
        if (geometry == null || geometry.size() < 2) {
            return 0.0d;
        }

        double cumulative = 0.0d;
        double bestDistance = Double.MAX_VALUE;
        double bestAbscissa = 0.0d;

        for (int i = 0; i < geometry.size() - 1; i++) {
            GJaxbPointType a = geometry.get(i);
            GJaxbPointType b = geometry.get(i + 1);

            Projection projection = projectPointOnSegment(a, b, point);
            double candidateDistance = projection.distanceMeters;
            double candidateAbscissa = cumulative + projection.distanceFromSegmentStartMeters;

            if (candidateDistance < bestDistance) {
                bestDistance = candidateDistance;
                bestAbscissa = candidateAbscissa;
            }

            cumulative += distanceMeters(a, b);
        }

        return bestAbscissa;
    }

    /**
     * Works in a flat frame centred on a. t is the clamped position from a to b, so a point beyond
     * either end projects onto that end, and a near-zero-length segment gives t = 0. Example in
     * meters: a=(0,0), b=(10,0) and p=(4,3) give t=0.4, a distance from start of 4 and a distance
     * to the segment of 3.
     */
    private Projection projectPointOnSegment(GJaxbPointType a, GJaxbPointType b, GJaxbPointType p) {
        XY xyA = toLocalXY(a, a);
        XY xyB = toLocalXY(a, b);
        XY xyP = toLocalXY(a, p);

        double vx = xyB.x - xyA.x;
        double vy = xyB.y - xyA.y;
        double wx = xyP.x - xyA.x;
        double wy = xyP.y - xyA.y;

        double c1 = vx * wx + vy * wy;
        double c2 = vx * vx + vy * vy;
        double t = c2 < EPS ? 0.0d : c1 / c2;

        t = Math.max(0.0d, Math.min(1.0d, t));

        double projX = xyA.x + t * vx;
        double projY = xyA.y + t * vy;

        double dx = xyP.x - projX;
        double dy = xyP.y - projY;

        double segmentLength = Math.sqrt(c2);
        double distanceFromStart = t * segmentLength;
        double distanceToSegment = Math.sqrt(dx * dx + dy * dy);

        return new Projection(distanceFromStart, distanceToSegment);
    }

    /**
     * Intersects the two infinite lines in a flat frame centred on s1.a. The point is accepted
     * only if it falls inside both segments' bounding boxes widened by 0.2 m. Parallel or nearly
     * parallel lines, with denom under 1e-6 square meters, return null, so overlapping collinear
     * segments create no split points.
     */
    private Intersection segmentIntersection(SegmentRef s1, SegmentRef s2) {
        XY a = toLocalXY(s1.a, s1.a);
        XY b = toLocalXY(s1.a, s1.b);
        XY c = toLocalXY(s1.a, s2.a);
        XY d = toLocalXY(s1.a, s2.b);

        double x1 = a.x;
        double y1 = a.y;
        double x2 = b.x;
        double y2 = b.y;
        double x3 = c.x;
        double y3 = c.y;
        double x4 = d.x;
        double y4 = d.y;

        double denom = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        if (Math.abs(denom) < 1e-6d) {
            return null;
        }

        double px = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4)) / denom;
        double py = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4)) / denom;

        if (!isPointOnSegmentMeters(x1, y1, x2, y2, px, py)) {
            return null;
        }
        if (!isPointOnSegmentMeters(x3, y3, x4, y4, px, py)) {
            return null;
        }

        // fromLocalXY stores the crossing's latitude and longitude as float.
        GJaxbPointType intersection = fromLocalXY(s1.a, px, py);

        boolean endpointOnly = isNearPoint(intersection, s1.a)
                || isNearPoint(intersection, s1.b)
                || isNearPoint(intersection, s2.a)
                || isNearPoint(intersection, s2.b);

        return new Intersection(intersection, endpointOnly);
    }

    /**
     * A bounding-box test is enough because the point already lies on the segment's line; the 0.2
     * m margin also accepts crossings at or just past an endpoint.
     */
    private boolean isPointOnSegmentMeters(double x1, double y1, double x2, double y2, double x, double y) {
        double minX = Math.min(x1, x2) - 0.2d;
        double maxX = Math.max(x1, x2) + 0.2d;
        double minY = Math.min(y1, y2) - 0.2d;
        double maxY = Math.max(y1, y2) + 0.2d;

        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    /**
     * Two edges count as separate levels when both carry a layer and the values differ as strings
     * (so 1 and 01 differ), or when one is a truthy bridge and the other a truthy tunnel. If
     * either layer is missing, only the bridge and tunnel test applies, so two bridges with no
     * layer still split.
     */
    private boolean isFalseCrossingDueToSeparatedLevels(GenericEdge e1, GenericEdge e2) {
        String layer1 = property(e1, "layer");
        String layer2 = property(e2, "layer");

        if (layer1 != null && layer2 != null && !layer1.equals(layer2)) {
            return true;
        }

        String bridge1 = property(e1, "bridge");
        String bridge2 = property(e2, "bridge");
        String tunnel1 = property(e1, "tunnel");
        String tunnel2 = property(e2, "tunnel");

        if (isTruthy(bridge1) && isTruthy(tunnel2)) {
            return true;
        }
        if (isTruthy(tunnel1) && isTruthy(bridge2)) {
            return true;
        }

        return false;
    }

    private String property(GenericEdge edge, String key) {
        return edge.getProperties() == null ? null : edge.getProperties().get(key);
    }

    /**
     * Trims and ignores case; only yes, true or 1 count, so a value like y is false.
     */
    private boolean isTruthy(String value) {
        if (value == null) {
            return false;
        }
        String normalized = value.trim().toLowerCase();
        return "yes".equals(normalized) || "true".equals(normalized) || "1".equals(normalized);
    }

    /**
     * Compares ids with Objects.equals, so two edges that both have a null id count as the same
     * edge.
     */
    private boolean sameOriginalEdge(SegmentRef a, SegmentRef b) {
        return Objects.equals(a.getParentEdge().getId(), b.getParentEdge().getId());
    }

    private boolean isNearPoint(GJaxbPointType a, GJaxbPointType b) {
        return distanceMeters(a, b) <= MERGE_TOLERANCE_METERS;
    }

    /**
     * Returns the node already made for the rounded coordinates, or adds a new one that keeps the
     * exact coordinates of the first point seen. Ids use the node count plus one, which stays
     * unique while nodes enter result only through this method.
     */
    private String getOrCreateNode(
            GenericNetworkGraph graph,
            Map<String, String> nodeIndex,
            GJaxbPointType point) {

        String key = coordinateKey(point);
        String existing = nodeIndex.get(key);
        if (existing != null) {
            return existing;
        }

        String nodeId = "node-" + (graph.getNodes().size() + 1);
        graph.getNodes().put(
                nodeId,
                new GenericNode(nodeId, point.getLatitude().doubleValue(), point.getLongitude().doubleValue()));

        nodeIndex.put(key, nodeId);
        return nodeId;
    }

    /**
     * Six decimals is about 0.11 m of latitude, so points rounding to the same key become one
     * node, while points on either side of a rounding boundary stay separate even when closer.
     */
    private String coordinateKey(GJaxbPointType point) {
        return round(point.getLatitude(), 6) + "," + round(point.getLongitude(), 6);
    }

    /**
     * Scales by 10 to the power precision, rounds half up to a long and scales back; a null value
     * throws on unboxing.
     */
    private double round(Float value, int precision) {
        double factor = Math.pow(10.0d, precision);
        return Math.round(value.doubleValue() * factor) / factor;
    }

    private List<GJaxbPointType> copyPoints(List<GJaxbPointType> source) {
        List<GJaxbPointType> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (GJaxbPointType point : source) {
            result.add(copyPoint(point));
        }
        return result;
    }

    /**
     * Copies latitude and longitude, then tries altitude and point definition; any Throwable from
     * those two steps is swallowed, so the copy still has its coordinates.
     */
    private GJaxbPointType copyPoint(GJaxbPointType source) {
        GJaxbPointType copy = new GJaxbPointType();
        copy.setLatitude(source.getLatitude());
        copy.setLongitude(source.getLongitude());

        try {
            copy.setAltitude(source.getAltitude());
        } catch (Throwable ignored) {
        }

        try {
            copy.setPointDefinition(source.getPointDefinition());
        } catch (Throwable ignored) {
        }

        return copy;
    }

    /**
     * Each output edge gets its own map in insertion order; null stays null.
     */
    private Map<String, String> copyProperties(Map<String, String> source) {
        return source == null ? null : new LinkedHashMap<>(source);
    }

    /**
     * Sums haversine lengths between consecutive points; fewer than two points give 0.
     */
    private double computePolylineLengthMeters(List<GJaxbPointType> geometry) {
        double total = 0.0d;
        for (int i = 0; i < geometry.size() - 1; i++) {
            total += distanceMeters(geometry.get(i), geometry.get(i + 1));
        }
        return total;
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6,371 km; 0.001 degree of latitude
     * gives about 111.2 m.
     */
    private double distanceMeters(GJaxbPointType a, GJaxbPointType b) {
        double lat1 = a.getLatitude().doubleValue();
        double lon1 = a.getLongitude().doubleValue();
        double lat2 = b.getLatitude().doubleValue();
        double lon2 = b.getLongitude().doubleValue();

        double earthRadius = 6371000.0d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        double haversine =
                Math.sin(dLat / 2.0d) * Math.sin(dLat / 2.0d)
                        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                        * Math.sin(dLon / 2.0d) * Math.sin(dLon / 2.0d);

        double centralAngle = 2.0d * Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine));
        return earthRadius * centralAngle;
    }

    /**
     * Equirectangular approximation: longitude differences are scaled by the cosine of the origin
     * latitude, so accuracy falls with distance from the origin.
     */
    private XY toLocalXY(GJaxbPointType origin, GJaxbPointType point) {
        double lat0 = Math.toRadians(origin.getLatitude().doubleValue());
        double lon0 = Math.toRadians(origin.getLongitude().doubleValue());

        double lat = Math.toRadians(point.getLatitude().doubleValue());
        double lon = Math.toRadians(point.getLongitude().doubleValue());

        double x = (lon - lon0) * Math.cos(lat0) * 6371000.0d;
        double y = (lat - lat0) * 6371000.0d;

        return new XY(x, y);
    }

    /**
     * Inverse of toLocalXY for the same origin; only latitude and longitude are set, as float.
     */
    private GJaxbPointType fromLocalXY(GJaxbPointType origin, double x, double y) {
        double lat0 = Math.toRadians(origin.getLatitude().doubleValue());
        double lon0 = Math.toRadians(origin.getLongitude().doubleValue());

        double lat = lat0 + (y / 6371000.0d);
        double lon = lon0 + (x / (6371000.0d * Math.cos(lat0)));

        GJaxbPointType point = new GJaxbPointType();
        point.setLatitude((float) Math.toDegrees(lat));
        point.setLongitude((float) Math.toDegrees(lon));
        return point;
    }

    /**
     * A crossing point from segmentIntersection, flagged when it lies within 0.3 m of any of the
     * four segment endpoints.
     */
    private static class Intersection {
        private final GJaxbPointType point;
        private final boolean endpointOnly;

        private Intersection(GJaxbPointType point, boolean endpointOnly) {
            this.point = point;
            this.endpointOnly = endpointOnly;
        }
    }

    /**
     * distanceFromSegmentStartMeters runs along the segment to the foot of the perpendicular;
     * distanceMeters runs from the point to that foot.
     */
    private static class Projection {
        private final double distanceFromSegmentStartMeters;
        private final double distanceMeters;

        private Projection(double distanceFromSegmentStartMeters, double distanceMeters) {
            this.distanceFromSegmentStartMeters = distanceFromSegmentStartMeters;
            this.distanceMeters = distanceMeters;
        }
    }

    /**
     * A cut location on one edge, holding the point and its distance from the edge start, which
     * orders the cuts.
     */
    private static class SplitPointOnEdge {
        private final GJaxbPointType point;
        private final double abscissaMeters;

        private SplitPointOnEdge(GJaxbPointType point, double abscissaMeters) {
            this.point = point;
            this.abscissaMeters = abscissaMeters;
        }
    }

    /**
     * One straight piece of an edge, with its vertex index and its start and end distances along
     * that edge. It keeps identity equality, so the grid's HashSet removes duplicates by instance,
     * and uniqueId gives the order used to test each pair once.
     */
    private static class SegmentRef {
        private final long uniqueId;
        private final GenericEdge parentEdge;
        private final int segmentIndex;
        private final GJaxbPointType a;
        private final GJaxbPointType b;
        private final double startAbscissaMeters;
        private final double endAbscissaMeters;

        private SegmentRef(
                long uniqueId,
                GenericEdge parentEdge,
                int segmentIndex,
                GJaxbPointType a,
                GJaxbPointType b,
                double startAbscissaMeters,
                double endAbscissaMeters) {
            this.uniqueId = uniqueId;
            this.parentEdge = parentEdge;
            this.segmentIndex = segmentIndex;
            this.a = a;
            this.b = b;
            this.startAbscissaMeters = startAbscissaMeters;
            this.endAbscissaMeters = endAbscissaMeters;
        }

        public GenericEdge getParentEdge() {
            return parentEdge;
        }

        /**
         * Bounding-box bounds in degrees, used to pick grid cells.
         */
        public double minLat() {
            return Math.min(a.getLatitude().doubleValue(), b.getLatitude().doubleValue());
        }

        public double maxLat() {
            return Math.max(a.getLatitude().doubleValue(), b.getLatitude().doubleValue());
        }

        public double minLng() {
            return Math.min(a.getLongitude().doubleValue(), b.getLongitude().doubleValue());
        }

        public double maxLng() {
            return Math.max(a.getLongitude().doubleValue(), b.getLongitude().doubleValue());
        }
    }

    /**
     * Uniform grid over longitude (x) and latitude (y). Each segment is stored in every cell its
     * bounding box touches, so two segments that cross both sit in the cell that holds the
     * crossing.
     */
    private static class SpatialGridIndex {
        private final double cellSize;
        private final Map<CellKey, List<SegmentRef>> cells = new HashMap<>();

        private SpatialGridIndex(double cellSize) {
            this.cellSize = cellSize;
        }

        public void add(SegmentRef segment) {
            int minX = floorIndex(segment.minLng());
            int maxX = floorIndex(segment.maxLng());
            int minY = floorIndex(segment.minLat());
            int maxY = floorIndex(segment.maxLat());

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    CellKey key = new CellKey(x, y);
                    cells.computeIfAbsent(key, k -> new ArrayList<>()).add(segment);
                }
            }
        }

        /**
         * Gathers segments from all cells touched by the query's bounding box; the set drops
         * segments found in several cells.
         */
        public Set<SegmentRef> query(SegmentRef segment) {
            Set<SegmentRef> result = new HashSet<>();

            int minX = floorIndex(segment.minLng());
            int maxX = floorIndex(segment.maxLng());
            int minY = floorIndex(segment.minLat());
            int maxY = floorIndex(segment.maxLat());

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    List<SegmentRef> bucket = cells.get(new CellKey(x, y));
                    if (bucket != null) {
                        result.addAll(bucket);
                    }
                }
            }

            return result;
        }

        /**
         * Math.floor keeps negative coordinates in the correct cell: -0.0005 / 0.001 = -0.5 floors
         * to -1, where a plain cast would give 0.
         */
        private int floorIndex(double value) {
            return (int) Math.floor(value / cellSize);
        }
    }

    /**
     * Value-based equals and hashCode let keys built in query find cells created in add.
     */
    private static class CellKey {
        private final int x;
        private final int y;

        private CellKey(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CellKey)) {
                return false;
            }
            CellKey other = (CellKey) obj;
            return this.x == other.x && this.y == other.y;
        }

        @Override
        public int hashCode() {
            return Objects.hash(x, y);
        }
    }

    /**
     * Planar coordinates in meters relative to a local origin.
     */
    private static class XY {
        private final double x;
        private final double y;

        private XY(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
