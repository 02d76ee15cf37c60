/*
 * Converts a GenericNetworkGraph into the JSON DTOs in two passes, nodes first and then edges,
 * each in the iteration order of the graph's maps. Each edge keeps its raw properties and also
 * gets a numeric max speed parsed from "maxspeed". The mapper holds no state, so one instance can
 * serve any number of calls.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto;

import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.NetworkOverpassService;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.GenericEdge;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.GenericNetworkGraph;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.GenericNode;

import java.util.Map;

public class GenericNetworkGraphDTOMapper {

	/**
	 * A null graph is rejected up front, but a null networkType fails at name().
	 */
	public GenericNetworkGraphDTO toDto(GenericNetworkGraph graph, NetworkOverpassService.NetworkType networkType) {
		if (graph == null) {
			throw new IllegalArgumentException("graph must not be null");
		}
		GenericNetworkGraphDTO dto = new GenericNetworkGraphDTO();
		dto.setType(networkType.name().toLowerCase());
		for (Map.Entry<String, GenericNode> entry : graph.getNodes().entrySet()) {
			GenericNode node = entry.getValue();
			GenericNetworkNodeDTO nodeDto = new GenericNetworkNodeDTO();
			nodeDto.setId(node.getId());
			nodeDto.setLat(node.getLatitude());
			nodeDto.setLng(node.getLongitude());
			// Outgoing edge ids are copied, so a node DTO refers to edges by id instead of holding
			// them.
			nodeDto.getOutgoingEdgeIds().addAll(node.getOutgoingEdges());
			dto.getNodes().add(nodeDto);
		}
		for (Map.Entry<String, GenericEdge> entry : graph.getEdges().entrySet()) {
			GenericEdge edge = entry.getValue();
			GenericNetworkEdgeDTO edgeDto = new GenericNetworkEdgeDTO();
			edgeDto.setId(edge.getId());
			edgeDto.setSourceNodeId(edge.getSourceNodeId());
			edgeDto.setTargetNodeId(edge.getTargetNodeId());
			edgeDto.setOneWay(edge.isOneWay());
			edgeDto.setLengthMeters(edge.getLengthMeters());
			edgeDto.setMaxSpeedKmh(extractMaxSpeed(edge));
			if (edge.getGeometry() != null) {
				for (GJaxbPointType p : edge.getGeometry()) {
					// Null points and points missing either coordinate are dropped, so the DTO
					// geometry holds only complete pairs.
					if (p != null && p.getLatitude() != null && p.getLongitude() != null) {
						edgeDto.getGeometry().add(new PointDTO(p.getLatitude().doubleValue(), p.getLongitude().doubleValue()));
					}
				}
			}
			if (edge.getProperties() != null) {
				// The raw "maxspeed" string stays here next to the parsed value.
				edgeDto.getProperties().putAll(edge.getProperties());
			}
			dto.getEdges().add(edgeDto);
		}
		return dto;
	}

	/**
	 * Returns the digits of the edge's "maxspeed" property as the maximum speed,
	 * or null when it is missing or carries no number.
	 */
	private Integer extractMaxSpeed(GenericEdge edge) {
		if (edge.getProperties() == null) {
			return null;
		}
		String value = edge.getProperties().get("maxspeed");
		if (value == null || value.isBlank()) {
			return null;
		}
		// Every non-digit character is removed, so "50 mph" becomes "50" and gives 50, and the
		// unit is lost.
		String digits = value.replaceAll("[^0-9]", "");
		if (digits.isBlank()) {
			return null;
		}
		try {
			// The catch covers digit strings too long for an int, such as eleven digits, and
			// returns null.
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
