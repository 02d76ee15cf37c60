package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.prep.PreparedGeometry;
import com.vividsolutions.jts.geom.prep.PreparedGeometryFactory;
import com.vividsolutions.jts.operation.union.UnaryUnionOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Computes drivable paths around obstacles (JTS polygons in local meters).
 * Footprints are buffered by the clearance, then an A* over a grid finds a
 * path; a 25 m margin around the endpoints is tried first, then 100 m.
 */
public class ObstacleAvoidingPathFinder {

	/** Minimum clearance around obstacles, in meters. */
	public static final double CLEARANCE_METERS = 0.40;

	private static final double CELL_METERS = 0.5;

	private static final double MARGIN_METERS = 25.0;

	private static final int MAX_CELLS = 250_000;

	/**
	 * Meters per degree of latitude. The flat projection around (lat0, lng0) only holds near that
	 * origin.
	 */
	private static final double METERS_PER_DEGREE = 111_320.0;

	private final GeometryFactory factory = new GeometryFactory();

	private final double lat0;

	private final double lng0;

	private final double cosLat0;

	/**
	 * Origin of the local frame. cosLat0 shrinks longitude to meters: at lat0 = 60 it is 0.5, so 1
	 * degree of longitude is 55,660 m.
	 */
	public ObstacleAvoidingPathFinder(double lat0, double lng0) {
		this.lat0 = lat0;
		this.lng0 = lng0;
		this.cosLat0 = Math.cos(Math.toRadians(lat0));
	}

	/**
	 * Computes a drivable path from the origin to the target, bending around
	 * the given obstacles inflated by the clearance. Returns the [lat, lng]
	 * points of the path, endpoints included; the straight line when it is
	 * free or when no path can be found.
	 */
	public List<double[]> findPath(double fromLat, double fromLng, double toLat, double toLng, List<TrajectoryObstacle> obstacles) {
		Coordinate from = toLocal(fromLat, fromLng);
		Coordinate to = toLocal(toLat, toLng);
		// Built from the given lat/lng rather than round-tripped, so the endpoints come back
		// exactly.
		List<double[]> straight = Arrays.asList(new double[] { fromLat, fromLng }, new double[] { toLat, toLng });

		Geometry blocked = blockedArea(from, to, obstacles);
		if (blocked == null || blocked.isEmpty()) {
			return straight;
		}
		PreparedGeometry preparedBlocked = PreparedGeometryFactory.prepare(blocked);
		// A straight line that touches no blocked area skips the grid search entirely.
		if (isFree(preparedBlocked, from, to)) {
			return straight;
		}
		// narrow margin first, then a wider one
		for (double margin : new double[] { MARGIN_METERS, 100.0 }) {
			// Each call rebuilds the grid. A wider margin allows longer detours but may coarsen
			// the cells to stay under MAX_CELLS.
			List<Coordinate> path = aStar(from, to, preparedBlocked, margin);
			if (path != null) {
				List<double[]> res = new ArrayList<>();
				for (Coordinate c : smooth(path, preparedBlocked)) {
					res.add(toGeo(c));
				}
				return res;
			}
		}
		return straight;
	}

	/**
	 * The blocked area: union of the obstacles' buffers, minus small disks
	 * around the endpoints.
	 */
	private Geometry blockedArea(Coordinate from, Coordinate to, List<TrajectoryObstacle> obstacles) {
		Envelope corridor = new Envelope(from, to);
		// Obstacles lying more than 100 m outside the endpoints' box are ignored, matching the
		// widest A* margin.
		corridor.expandBy(100.0);
		// Disks of 0.6 m (1.5 × 0.40) are cut out of the blocked area so an endpoint next to an
		// obstacle stays reachable.
		Geometry startArea = factory.createPoint(from).buffer(CLEARANCE_METERS * 1.5);
		Geometry targetArea = factory.createPoint(to).buffer(CLEARANCE_METERS * 1.5);
		List<Geometry> footprints = new ArrayList<>();
		for (TrajectoryObstacle obstacle : obstacles) {
			Geometry footprint = footprint(obstacle);
			if (footprint == null || footprint.isEmpty() || !corridor.intersects(footprint.getEnvelopeInternal())) {
				continue;
			}
			if (footprint.contains(factory.createPoint(from)) || footprint.contains(factory.createPoint(to))) {
				// an endpoint lies inside this obstacle: it is not avoided
				continue;
			}
			// Buffering keeps the path at least CLEARANCE_METERS away from each footprint.
			footprints.add(footprint.buffer(CLEARANCE_METERS));
		}
		if (footprints.isEmpty()) {
			return null;
		}
		return UnaryUnionOp.union(footprints).difference(startArea).difference(targetArea);
	}

	/**
	 * The obstacle footprint in local meters: a point buffer when it has a
	 * center and radius, a union of its polygons otherwise.
	 */
	private Geometry footprint(TrajectoryObstacle obstacle) {
		try {
			if (obstacle.getCenter() != null) {
				// center is [lat, lng]. The radius in meters is used directly as the local buffer
				// distance.
				return factory.createPoint(toLocal(obstacle.getCenter()[0], obstacle.getCenter()[1])).buffer(obstacle.getRadiusMeters());
			}
			List<Geometry> polygons = new ArrayList<>();
			for (List<double[]> ring : obstacle.getPolygons()) {
				try {
					List<Coordinate> coordinates = new ArrayList<>();
					for (double[] p : ring) {
						coordinates.add(toLocal(p[0], p[1]));
					}
					// Open rings are closed first. A ring still under 4 coordinates cannot form a
					// LinearRing and is skipped.
					if (!coordinates.get(0).equals2D(coordinates.get(coordinates.size() - 1))) {
						coordinates.add(new Coordinate(coordinates.get(0)));
					}
					if (coordinates.size() < 4) {
						continue;
					}
					LinearRing shell = factory.createLinearRing(coordinates.toArray(new Coordinate[0]));
					// buffer(0) repairs self-intersecting polygons before the union.
					polygons.add(factory.createPolygon(shell, null).buffer(0.0));
				} catch (Exception e) {
					// a ring that cannot be built is skipped; the other rings are kept
					continue;
				}
			}
			return polygons.isEmpty() ? null : UnaryUnionOp.union(polygons);
		} catch (Exception e) {
			return null;
		}
	}

	private boolean isFree(PreparedGeometry blocked, Coordinate a, Coordinate b) {
		return !blocked.intersects(factory.createLineString(new Coordinate[] { a, b }));
	}

	/**
	 * A* over an 8-connected grid of the local band between from and to,
	 * enlarged by the margin; the cell size grows when needed to stay under
	 * the cell budget.
	 */
	private List<Coordinate> aStar(Coordinate from, Coordinate to, PreparedGeometry blocked, double margin) {
		Envelope area = new Envelope(from, to);
		area.expandBy(margin);
		double cell = CELL_METERS;
		// Grows the cell until the grid fits the budget. For a 300 m square: 0.5 m gives 360,000
		// cells, and 0.75 m gives 160,000.
		while ((area.getWidth() / cell) * (area.getHeight() / cell) > MAX_CELLS) {
			cell *= 1.5;
		}
		// The +1 makes the grid cover both far edges of the area.
		int width = (int) Math.ceil(area.getWidth() / cell) + 1;
		int height = (int) Math.ceil(area.getHeight() / cell) + 1;
		double minX = area.getMinX();
		double minY = area.getMinY();

		boolean[] free = new boolean[width * height];
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				Coordinate c = new Coordinate(minX + i * cell, minY + j * cell);
				// Grid points lie at cell corners. A point on the blocked boundary is not
				// contained, so it counts as free.
				free[j * width + i] = !blocked.contains(factory.createPoint(c));
			}
		}
		// Endpoints snap to the nearest grid point, clamped inside the grid.
		int start = index(from, minX, minY, cell, width, height);
		int goal = index(to, minX, minY, cell, width, height);
		// the endpoints are forced free
		free[start] = true;
		free[goal] = true;

		double[] cost = new double[width * height];
		Arrays.fill(cost, Double.MAX_VALUE);
		int[] parent = new int[width * height];
		Arrays.fill(parent, -1);
		int goalI = goal % width;
		int goalJ = goal / width;

		// Entries are {f, index}. The index is stored as a double, which is exact for any grid
		// within MAX_CELLS.
		PriorityQueue<double[]> open = new PriorityQueue<>((x, y) -> Double.compare(x[0], y[0]));
		cost[start] = 0;
		open.add(new double[] { heuristic(start % width, start / width, goalI, goalJ), start });
		int[][] moves = new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 }, { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };
		while (!open.isEmpty()) {
			// Outdated queue entries are not filtered out. With this consistent heuristic,
			// re-expanding one finds no cheaper neighbour.
			int current = (int) open.poll()[1];
			if (current == goal) {
				List<Coordinate> path = new ArrayList<>();
				for (int c = goal; c != -1; c = parent[c]) {
					path.add(new Coordinate(minX + (c % width) * cell, minY + (c / width) * cell));
				}
				Collections.reverse(path);
				// The first and last grid points are replaced by the exact endpoints.
				path.set(0, from);
				path.set(path.size() - 1, to);
				return path;
			}
			int ci = current % width;
			int cj = current / width;
			for (int[] m : moves) {
				int ni = ci + m[0];
				int nj = cj + m[1];
				if (ni < 0 || nj < 0 || ni >= width || nj >= height) {
					continue;
				}
				int next = nj * width + ni;
				if (!free[next]) {
					continue;
				}
				// no corner cutting through an obstacle
				if (m[0] != 0 && m[1] != 0 && (!free[cj * width + ni] || !free[nj * width + ci])) {
					continue;
				}
				// Diagonals cost √2, so the Euclidean heuristic never overestimates and the first
				// path to reach the goal is shortest on the grid.
				double step = (m[0] != 0 && m[1] != 0) ? Math.sqrt(2) : 1.0;
				double nextCost = cost[current] + step;
				if (nextCost < cost[next]) {
					cost[next] = nextCost;
					parent[next] = current;
					open.add(new double[] { nextCost + heuristic(ni, nj, goalI, goalJ), next });
				}
			}
		}
		// Unreachable within this margin. The caller then tries the wider one.
		return null;
	}

	private static double heuristic(int i, int j, int gi, int gj) {
		return Math.hypot(i - gi, j - gj);
	}

	private static int index(Coordinate c, double minX, double minY, double cell, int width, int height) {
		int i = Math.max(0, Math.min(width - 1, (int) Math.round((c.x - minX) / cell)));
		int j = Math.max(0, Math.min(height - 1, (int) Math.round((c.y - minY) / cell)));
		return j * width + i;
	}

	/**
	 * String-pulling: from each kept vertex, jump to the furthest visible one,
	 * erasing the grid zigzag.
	 */
	private List<Coordinate> smooth(List<Coordinate> path, PreparedGeometry blocked) {
		List<Coordinate> res = new ArrayList<>();
		res.add(path.get(0));
		int current = 0;
		while (current < path.size() - 1) {
			int next = path.size() - 1;
			// Adjacent vertices are kept without a visibility check, so the loop always advances.
			while (next > current + 1 && !isFree(blocked, path.get(current), path.get(next))) {
				next--;
			}
			res.add(path.get(next));
			current = next;
		}
		return res;
	}

	private Coordinate toLocal(double lat, double lng) {
		// For example, 0.001° of latitude north of the origin gives y = 111.32 m.
		return new Coordinate((lng - lng0) * METERS_PER_DEGREE * cosLat0, (lat - lat0) * METERS_PER_DEGREE);
	}

	private double[] toGeo(Coordinate c) {
		// Inverse of toLocal.
		return new double[] { lat0 + c.y / METERS_PER_DEGREE, lng0 + c.x / (METERS_PER_DEGREE * cosLat0) };
	}
}
