package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Transport-agnostic node: its id, position and the ids of the edges leaving it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericNetworkNodeDTO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("lat")
    private double lat;

    @JsonProperty("lng")
    private double lng;

    @JsonProperty("out")
    private final List<String> outgoingEdgeIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public List<String> getOutgoingEdgeIds() {
        return outgoingEdgeIds;
    }
}
