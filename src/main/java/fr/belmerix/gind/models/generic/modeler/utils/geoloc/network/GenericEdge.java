package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A directed edge of a {@link GenericNetworkGraph} between two node ids, with its shape points,
 * its length and the properties of the line it comes from.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericEdge {

    @JsonProperty("id")
    private String id;

    @JsonProperty("source")
    private String sourceNodeId;

    @JsonProperty("target")
    private String targetNodeId;

    @JsonProperty("oneWay")
    private boolean oneWay;

    @JsonProperty("length")
    private double lengthMeters;

    @JsonProperty("geometry")
    private final List<GJaxbPointType> geometry = new ArrayList<>();

    @JsonProperty("properties")
    private Map<String, String> properties;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public void setTargetNodeId(String targetNodeId) {
        this.targetNodeId = targetNodeId;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }

    public double getLengthMeters() {
        return lengthMeters;
    }

    public void setLengthMeters(double lengthMeters) {
        this.lengthMeters = lengthMeters;
    }

    public List<GJaxbPointType> getGeometry() {
        return geometry;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
