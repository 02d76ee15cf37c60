/*
 * Root of the JSON network graph. Nodes and edges are final lists filled through their getters.
 * The outline stays null unless it is set, and it is then left out of the output.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Transport-agnostic network graph: its type, nodes, directed edges and an
 * optional outline.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericNetworkGraphDTO {

    /**
     * Lower-case name of the network type, as set by the mapper.
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("nodes")
    private final List<GenericNetworkNodeDTO> nodes = new ArrayList<>();

    @JsonProperty("edges")
    private final List<GenericNetworkEdgeDTO> edges = new ArrayList<>();

    @JsonProperty("outline")
    private List<PointDTO> outline;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PointDTO> getOutline() {
        return outline;
    }

    public void setOutline(List<PointDTO> outline) {
        this.outline = outline;
    }

    public List<GenericNetworkNodeDTO> getNodes() {
        return nodes;
    }

    public List<GenericNetworkEdgeDTO> getEdges() {
        return edges;
    }
}
