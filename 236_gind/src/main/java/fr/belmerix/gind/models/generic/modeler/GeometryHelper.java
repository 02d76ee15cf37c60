/*
 * Turns the geo-localisation of generic-model nodes into JTS geometries and answers spatial
 * questions about them: whether two nodes intersect, where they first meet, and whether one
 * contains the other. Each query converts both nodes through extractGeometryFromGJaxbNode, which
 * supports an area polygon, a polyline split into two-point segments, or a predefined circle, and
 * throws for any other form. createGeometryGJaxbNodeFromGJaxbNode runs the same conversion and
 * writes the resulting coordinates into a cloned node as a styled area. Longitude maps to x and
 * latitude to y, and altitude is not read in. The helper holds no state and is reached through a
 * lazily created single instance.
 */
package fr.belmerix.gind.models.generic.modeler;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.util.GeometricShapeFactory;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GeometryHelper {

	private static GeometryHelper INSTANCE = null;

	private GeometryHelper() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static GeometryHelper getInstance() {
		if (INSTANCE == null)
			INSTANCE = new GeometryHelper();
		return INSTANCE;
	}

	/**
	 * Returns false without building geometries when either node has no geo-localisation.
	 * Otherwise it prints both geometries and several relation tests to standard output, then
	 * returns the intersection test.
	 */
	public boolean intersects(GJaxbNode a, GJaxbNode b) throws Exception {
		if (a.isSetGeoLocalisation() && b.isSetGeoLocalisation()) {
			Geometry geoA = extractGeometryFromGJaxbNode(a);
			Geometry geoB = extractGeometryFromGJaxbNode(b);
			System.out.println("a : " + geoA);
			System.out.println("b : " + geoB);
			System.out.println("a intersects b: " + geoA.intersects(geoB));
			System.out.println("a crosses b  : " + geoA.crosses(geoB));
			System.out.println("a disjoint b  : " + geoA.disjoint(geoB));
			return geoA.intersects(geoB);
		}
		return false;
	}

	/**
	 * Takes the first coordinate of the intersection geometry, so the inputs must overlap, because
	 * an empty intersection has no coordinate at index 0. Both nodes must have a geo-localisation,
	 * and this method does not check it.
	 */
	public GJaxbNode.GeoLocalisation.Point getFirstIntersection(GJaxbNode a, GJaxbNode b) throws Exception {
		Geometry geoA = extractGeometryFromGJaxbNode(a);
		Geometry geoB = extractGeometryFromGJaxbNode(b);

		Geometry geom = geoA.intersection(geoB);

		Coordinate coord = geom.getCoordinates()[0];

		GJaxbNode.GeoLocalisation.Point p = new GJaxbNode.GeoLocalisation.Point();
		// Each value is narrowed to float and set only when it is not NaN. A coordinate created
		// from x and y alone has a NaN z, which leaves altitude unset.
		if (!Float.isNaN((float) coord.y))
			p.setLatitude((float) coord.y);
		if (!Float.isNaN((float) coord.x))
			p.setLongitude((float) coord.x);
		if (!Float.isNaN((float) coord.z))
			p.setAltitude((float) coord.z);
		return p;
	}

	/**
	 * True only when the child's geometry lies inside the container's by the JTS contains test.
	 * Both nodes need a supported geo-localisation, or an exception is thrown.
	 */
	public boolean contains(GJaxbNode container, GJaxbNode child) throws Exception {
		Geometry geoContainer = extractGeometryFromGJaxbNode(container);
		Geometry geoChild = extractGeometryFromGJaxbNode(child);
		return geoContainer.contains(geoChild);
	}

	private Geometry extractGeometryFromGJaxbNode(GJaxbNode n) throws Exception {
		Geometry geom = null;
		Geometry shape;
		// When more than one form is set, area wins over polyline and polyline wins over
		// predefined shape.
		if (n.getGeoLocalisation().isSetArea()) {
			List<Coordinate> coordinates = new ArrayList<>();
			for (GJaxbNode.GeoLocalisation.Area.Point p : n.getGeoLocalisation().getArea().getPoint()) {
				Coordinate c = new Coordinate(p.getLongitude(), p.getLatitude());
				coordinates.add(c);
			}
			// Appends a copy of the first point because a JTS polygon shell must be closed. An
			// area with no points fails here at get(0).
			coordinates.add(new Coordinate(coordinates.get(0)));
			shape = new GeometryFactory().createPolygon(coordinates.toArray(new Coordinate[coordinates.size()]));
		} else if (n.getGeoLocalisation().isSetPolyline()) {
			List<LineString> lines = new ArrayList<>();
			// Builds one two-point line per consecutive pair, so n points give n-1 segments and a
			// single point gives an empty multi-line string.
			for (int i = 0; i < n.getGeoLocalisation().getPolyline().getPoint().size() - 1; i++) {
				GJaxbNode.GeoLocalisation.Polyline.Point p1 = n.getGeoLocalisation().getPolyline().getPoint().get(i);
				GJaxbNode.GeoLocalisation.Polyline.Point p2 = n.getGeoLocalisation().getPolyline().getPoint()
						.get(i + 1);
				Coordinate c1 = new Coordinate(p1.getLongitude(), p1.getLatitude());
				Coordinate c2 = new Coordinate(p2.getLongitude(), p2.getLatitude());
				lines.add(new GeometryFactory().createLineString(new Coordinate[] { c1, c2 }));
			}
			shape = new GeometryFactory().createMultiLineString(lines.toArray(new LineString[lines.size()]));
		} else if (n.getGeoLocalisation().isSetPredefinedShape()) {
			if (n.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
				GeometricShapeFactory gsf = new GeometricShapeFactory();
				// The size set is the diameter: the radius divided by 100000, then doubled. A
				// radius of 5000 gives 0.1 in coordinate units. The outline is approximated with
				// 100 points.
				gsf.setSize(n.getGeoLocalisation().getPredefinedShape().getCircle().getRadius() / 100000f * 2f);
				gsf.setNumPoints(100);
				gsf.setCentre(new Coordinate(n.getGeoLocalisation().getPredefinedShape().getLongitude(),
						n.getGeoLocalisation().getPredefinedShape().getLatitude()));

				shape = gsf.createCircle();
			} else {
				throw new Exception("Not implemented !!!");
			}

		} else {
			throw new Exception("Not implemented !!!");
		}

		return shape;
	}
	
	/**
	 * Repeats the conversion of extractGeometryFromGJaxbNode, with the same precedence and the
	 * same failures, and returns the node produced by GenericModelHelper.cloneNode with its
	 * geometry rewritten.
	 */
	public GJaxbNode createGeometryGJaxbNodeFromGJaxbNode(GJaxbNode n) throws Exception {
		Geometry geom = null;
		Geometry shape;
		if (n.getGeoLocalisation().isSetArea()) {
			List<Coordinate> coordinates = new ArrayList<>();
			for (GJaxbNode.GeoLocalisation.Area.Point p : n.getGeoLocalisation().getArea().getPoint()) {
				Coordinate c = new Coordinate(p.getLongitude(), p.getLatitude());
				coordinates.add(c);
			}
			coordinates.add(new Coordinate(coordinates.get(0)));
			shape = new GeometryFactory().createPolygon(coordinates.toArray(new Coordinate[coordinates.size()]));
		} else if (n.getGeoLocalisation().isSetPolyline()) {
			List<LineString> lines = new ArrayList<>();
			for (int i = 0; i < n.getGeoLocalisation().getPolyline().getPoint().size() - 1; i++) {
				GJaxbNode.GeoLocalisation.Polyline.Point p1 = n.getGeoLocalisation().getPolyline().getPoint().get(i);
				GJaxbNode.GeoLocalisation.Polyline.Point p2 = n.getGeoLocalisation().getPolyline().getPoint()
						.get(i + 1);
				Coordinate c1 = new Coordinate(p1.getLongitude(), p1.getLatitude());
				Coordinate c2 = new Coordinate(p2.getLongitude(), p2.getLatitude());
				lines.add(new GeometryFactory().createLineString(new Coordinate[] { c1, c2 }));
			}
			shape = new GeometryFactory().createMultiLineString(lines.toArray(new LineString[lines.size()]));
		} else if (n.getGeoLocalisation().isSetPredefinedShape()) {
			if (n.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
				GeometricShapeFactory gsf = new GeometricShapeFactory();
				gsf.setSize(n.getGeoLocalisation().getPredefinedShape().getCircle().getRadius() / 100000f * 2f);
				gsf.setNumPoints(100);
				gsf.setCentre(new Coordinate(n.getGeoLocalisation().getPredefinedShape().getLongitude(),
						n.getGeoLocalisation().getPredefinedShape().getLatitude()));

				shape = gsf.createCircle();
			} else {
				throw new Exception("Not implemented !!!");
			}

		} else {
			throw new Exception("Not implemented !!!");
		}
		
		
		GJaxbNode newNode = GenericModelHelper.cloneNode(n);
		// The random UUID makes each generated node's id differ from the source node's id and from
		// the ids of earlier results.
		newNode.setId("jts_node_" + UUID.randomUUID().toString());
		
		// The clone must carry a property named name for this call chain to succeed.
		GenericModelHelper.findProperty("name", newNode.getProperty()).setValue("NEW");
		
		// Whatever geometry form the source had, the result is always an area with fixed stroke
		// and fill styling, and redesign is switched off.
		newNode.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
		newNode.getGeoLocalisation().setArea(new GJaxbNode.GeoLocalisation.Area());
		newNode.getGeoLocalisation().getArea().setStrokeColor("#4B0082");
		newNode.getGeoLocalisation().getArea().setStrokeWidth(3.0);
		newNode.getGeoLocalisation().getArea().setStrokeOpacity(0.8);
		newNode.getGeoLocalisation().getArea().setFillColor("#4B0082");
		newNode.getGeoLocalisation().getArea().setFillOpacity(0.8);
		
		newNode.getGeoLocalisation().setRedesign(false);
		
		// Every coordinate of the shape becomes an area point, with the same NaN filtering as
		// getFirstIntersection. For a polygon this includes the repeated closing point.
		for (int i = 0; i < shape.getCoordinates().length; i++) {
			Coordinate coord = shape.getCoordinates()[i];
			GJaxbNode.GeoLocalisation.Area.Point p = new GJaxbNode.GeoLocalisation.Area.Point();
			if (!Float.isNaN((float) coord.y))
				p.setLatitude((float) coord.y);
			if (!Float.isNaN((float) coord.x))
				p.setLongitude((float) coord.x);
			if (!Float.isNaN((float) coord.z))
				p.setAltitude((float) coord.z);
			
			newNode.getGeoLocalisation().getArea().getPoint().add(p);
		}
		
		return newNode;
	}
}
