/*
 * Carries a network graph for Jackson JSON output: an optional type label and maps of nodes and
 * edges, each keyed by its id.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericNetworkGraph {

	@JsonProperty("type")
	private String type;

	@JsonProperty("nodes")
	private final Map<String, GenericNode> nodes = new LinkedHashMap<>();

	@JsonProperty("edges")
	private final Map<String, GenericEdge> edges = new LinkedHashMap<>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, GenericNode> getNodes() {
		return nodes;
	}

	public Map<String, GenericEdge> getEdges() {
		return edges;
	}
}
