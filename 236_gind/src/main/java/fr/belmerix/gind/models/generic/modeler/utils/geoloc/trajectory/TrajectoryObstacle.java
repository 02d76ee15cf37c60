/*
 * Builds an obstacle from a node's first geolocation view. The obstacle holds either polygon rings
 * of [lat, lon] pairs or a disc given by a center and a radius in meters, and outline() turns
 * either form into one ring. fromNode tries multipolygons first, then a circle with positive
 * radius, then a nonzero point that carries a 3D model url property. It returns null when none of
 * these gives geometry.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiPolygons;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unified view on an obstacle, regardless of how it is described in the
 * Generic Model ({@code MultiPolygons} or {@code Geolocation.Circle}).
 * <p>
 * Also used as a virtual inflation disc when only a 3D-modeled {@code Point}
 * is available (see {@link #POINT_OBJECT_RADIUS_METERS}).
 */
public class TrajectoryObstacle {

    /**
     * Rayon de gonflement (en mètres) appliqué aux {@code Point} qui portent un modèle 3D.
     */
    public static final double POINT_OBJECT_RADIUS_METERS = 0.6;

    private final String id;
    /**
     * Rings with fewer than three points are dropped by addPolygon, and outline only ever reads
     * the first kept ring.
     */
    private final List<List<double[]>> polygons = new ArrayList<>();
    /**
     * Stays null unless the instance is built through disc; isEmpty and the circle branch of
     * outline depend on that.
     */
    private double[] center;
    private double radiusMeters;

    public static TrajectoryObstacle fromNode(GJaxbNode node) {
        // Only the first item view is read; any further views on the node are ignored.
        if (node == null || !node.isSetGeolocation() || node.getGeolocation().getItemView().isEmpty()) {
            return null;
        }
        GJaxbNode.Geolocation.ItemView iv = node.getGeolocation().getItemView().get(0);
        if (iv.isSetMultiPolygons()) {
            TrajectoryObstacle o = new TrajectoryObstacle(node.getId());
            for (GJaxbMultiPolygons.Polygon p : iv.getMultiPolygons().getPolygon()) {
                List<double[]> ring = new ArrayList<>();
                for (GJaxbPointType pt : p.getPoint()) {
                    ring.add(new double[] { pt.getLatitude().doubleValue(), pt.getLongitude().doubleValue() });
                }
                o.addPolygon(ring);
            }
            // A multipolygon whose rings all have fewer than three points gives null here and does
            // not fall through to the circle or point checks.
            return o.isEmpty() ? null : o;
        }
        if (iv.isSetCircle() && iv.getCircle().getCenter() != null && iv.getCircle().getCircleDefinition() != null && iv.getCircle().getCircleDefinition().getRadius() > 0) {
            return disc(
                    node.getId(),
                    iv.getCircle().getCenter().getLatitude(),
                    iv.getCircle().getCenter().getLongitude(),
                    iv.getCircle().getCircleDefinition().getRadius());
        }
        // Point + modèle 3D → disque virtuel d'inflation (objet 3D sans géométrie propre)
        if (iv.isSetPoint() && iv.getPoint().isSetLatitude() && iv.getPoint().isSetLongitude() && (iv.getPoint().getLatitude().doubleValue() != 0 || iv.getPoint().getLongitude().doubleValue() != 0)) {
            // A missing property yields null, which the next check treats as no model.
            String model3D = GenericModelHelper.findProperty("3D model url", node.getProperty()) != null ? GenericModelHelper.findProperty("3D model url", node.getProperty()).getValue() : null;
            // Blank values and "UNDEFINED" in any letter case count as no model, so such a point
            // is not turned into an obstacle.
            if (model3D != null && !model3D.isBlank() && !"UNDEFINED".equalsIgnoreCase(model3D)) {
                return disc(
                        node.getId(),
                        iv.getPoint().getLatitude(),
                        iv.getPoint().getLongitude(),
                        POINT_OBJECT_RADIUS_METERS);
            }
        }
        return null;
    }

    public TrajectoryObstacle(String id) {
        this.id = id;
    }

    public static TrajectoryObstacle disc(String id, double lat, double lon, double radiusMeters) {
        TrajectoryObstacle o = new TrajectoryObstacle(id);
        o.center = new double[] { lat, lon };
        o.radiusMeters = radiusMeters;
        return o;
    }

    public TrajectoryObstacle addPolygon(List<double[]> ring) {
        if (ring != null && ring.size() >= 3) {
            this.polygons.add(ring);
        }
        return this;
    }

    public String getId() {
        return id;
    }

    public List<List<double[]>> getPolygons() {
        return polygons;
    }

    public double[] getCenter() {
        return center;
    }

    public double getRadiusMeters() {
        return radiusMeters;
    }

    /** Outer ring of the first polygon, or the circle approximated by a 24-sided polygon. */
    public List<double[]> outline() {
        // Callers need a disc or at least one kept ring, since an empty obstacle reaches the
        // circle branch with a null center.
        if (!polygons.isEmpty()) {
            return polygons.get(0);
        }
        // circle → polygon
        List<double[]> ring = new ArrayList<>();
        // Uses 111320 meters per degree of latitude; for example, a 0.6 m radius gives about
        // 5.39e-6 degrees.
        double dLat = radiusMeters / 111320.0;
        // A degree of longitude shrinks with cos(latitude), so at 60° latitude dLon is twice dLat;
        // close to the poles it grows very large.
        double dLon = dLat / Math.cos(Math.toRadians(center[0]));
        int n = 24;
        for (int i = 0; i < n; i++) {
            double a = 2.0 * Math.PI * i / n;
            // Sine drives latitude and cosine drives longitude, so i=0 is the point due east of
            // the center and each step turns 15 degrees.
            ring.add(new double[] { center[0] + dLat * Math.sin(a), center[1] + dLon * Math.cos(a) });
        }
        return ring;
    }

    public boolean isEmpty() {
        // True for an instance made with the constructor whose addPolygon calls kept no ring.
        return center == null && polygons.isEmpty();
    }
}
