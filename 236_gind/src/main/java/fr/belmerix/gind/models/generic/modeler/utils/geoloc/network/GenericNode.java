/*
 * Holds one network node for Jackson JSON mapping: its id, its coordinates as lat and lng, and the
 * ids of edges leaving and entering it. The two id lists are mutable and returned directly, so
 * callers such as GenericNetworkGraphSplitter add to them in place. The other fields have no
 * setters.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Null fields, such as the id left unset by the no-argument constructor, are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericNode {

    @JsonProperty("id")
    private String id;

    @JsonProperty("lat")
    private double latitude;

    @JsonProperty("lng")
    private double longitude;

    @JsonProperty("outgoing")
    private final List<String> outgoingEdges = new ArrayList<>();

    @JsonProperty("incoming")
    private final List<String> incomingEdges = new ArrayList<>();

    public GenericNode() {
    }

    public GenericNode(String id, double lat, double lng) {
        this.id = id;
        this.latitude = lat;
        this.longitude = lng;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getOutgoingEdges() {
        return outgoingEdges;
    }

    public List<String> getIncomingEdges() {
        return incomingEdges;
    }
}
