/*
 * Turns polylines into a graph. Each pair of consecutive points on a line becomes one edge, and
 * points that match after rounding to six decimals share one node. Each node records edge ids as
 * outgoing or incoming according to point order. Each edge copies the line's properties and holds
 * a two-point geometry.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiLines;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GenericNetworkGraphBuilder {

	public GenericNetworkGraph build(GJaxbMultiLines multiLines, String type) {
		GenericNetworkGraph graph = new GenericNetworkGraph();
		graph.setType(type);

		Map<String, String> nodeIndex = new HashMap<>();
		AtomicInteger edgeCounter = new AtomicInteger(1);

		multiLines.getLine().forEach(line -> {
			List<GJaxbPointType> points = line.getPoint();

			// The loop stops one short of the end, so a line with fewer than two points adds no
			// edge.
			for (int i = 0; i < points.size() - 1; i++) {
				GJaxbPointType a = points.get(i);
				GJaxbPointType b = points.get(i + 1);

				String nodeA = getOrCreateNode(graph, nodeIndex, a);
				String nodeB = getOrCreateNode(graph, nodeIndex, b);

				GenericEdge edge = new GenericEdge();
				// The counter spans all lines, giving edge-1, edge-2 and so on across the whole
				// graph.
				edge.setId("edge-" + edgeCounter.getAndIncrement());
				edge.setSourceNodeId(nodeA);
				edge.setTargetNodeId(nodeB);
				edge.setOneWay(isOneWay(line));
				edge.setProperties(new HashMap<>());

				// If a property name repeats, the later value overwrites the earlier one.
				line.getProperty().forEach(p -> edge.getProperties().put(p.getName(), p.getValue()));

				edge.getGeometry().add(a);
				edge.getGeometry().add(b);
				edge.setLengthMeters(distance(a, b));

				graph.getEdges().put(edge.getId(), edge);
				graph.getNodes().get(nodeA).getOutgoingEdges().add(edge.getId());
				graph.getNodes().get(nodeB).getIncomingEdges().add(edge.getId());
			}
		});

		return graph;
	}

	private boolean isOneWay(Object line) {
		// non géré : toutes les arêtes sont bidirectionnelles
		return false;
	}

	private String getOrCreateNode(GenericNetworkGraph graph, Map<String, String> index, GJaxbPointType p) {
		String key = round(p.getLatitude()) + "," + round(p.getLongitude());
		if (index.containsKey(key))
			return index.get(key);

		// Ids are sequential because nodes are only added here; the node keeps the unrounded
		// coordinates of the point that created it.
		String id = "node-" + (graph.getNodes().size() + 1);
		graph.getNodes().put(id, new GenericNode(id, p.getLatitude(), p.getLongitude()));
		index.put(key, id);
		return id;
	}

	private double distance(GJaxbPointType a, GJaxbPointType b) {
		// distance simple (approx.)
		double dx = a.getLongitude() - b.getLongitude();
		double dy = a.getLatitude() - b.getLatitude();
		// Planar distance in degrees, scaled by 111,000 m per degree; a 0.001-degree latitude step
		// gives 111 m.
		return Math.sqrt(dx * dx + dy * dy) * 111_000; // approx deg → m
	}

	private double round(double v) {
		// Rounds to six decimals, e.g. 48.85661394 becomes 48.856614.
		return Math.round(v * 1_000_000) / 1_000_000.0;
	}
}
