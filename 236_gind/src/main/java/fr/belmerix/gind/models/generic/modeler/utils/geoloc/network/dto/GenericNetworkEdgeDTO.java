/*
 * Describes one directed edge of a network graph in JSON with short keys. Fields left null are
 * left out of the output, so an edge with no known speed carries no "ms" key. Geometry and
 * properties have no setters: callers fill the lists returned by the getters, as
 * GenericNetworkGraphDTOMapper does.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transport-agnostic directed edge. {@code ow} tells whether the edge is
 * one-way, {@code ms} is the maximum speed when known.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericNetworkEdgeDTO {

    @JsonProperty("id")
    private String id;

    /**
     * Id of the node the edge leaves; it matches a node DTO id in the same graph.
     */
    @JsonProperty("s")
    private String sourceNodeId;

    /**
     * Id of the node the edge enters.
     */
    @JsonProperty("t")
    private String targetNodeId;

    /** Whether the edge only allows traffic from source to target. */
    @JsonProperty("ow")
    private boolean oneWay;

    /**
     * Length in meters, copied from the source edge and not recomputed from the geometry.
     */
    @JsonProperty("len")
    private double lengthMeters;

    /**
     * Integer rather than int so an unknown speed stays null and is omitted; the mapper derives it
     * from the "maxspeed" property.
     */
    @JsonProperty("ms")
    private Integer maxSpeedKmh;

    /**
     * Points along the edge, in the order the source edge lists them.
     */
    @JsonProperty("g")
    private final List<PointDTO> geometry = new ArrayList<>();

    /**
     * A LinkedHashMap keeps the properties in the order they were copied in.
     */
    @JsonProperty("p")
    private final Map<String, String> properties = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public double getLengthMeters() {
        return lengthMeters;
    }

    public Integer getMaxSpeedKmh() {
        return maxSpeedKmh;
    }

    public List<PointDTO> getGeometry() {
        return geometry;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public void setTargetNodeId(String targetNodeId) {
        this.targetNodeId = targetNodeId;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }

    public void setLengthMeters(double lengthMeters) {
        this.lengthMeters = lengthMeters;
    }

    public void setMaxSpeedKmh(Integer maxSpeedKmh) {
        this.maxSpeedKmh = maxSpeedKmh;
    }
}
