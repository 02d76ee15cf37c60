package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A point of an edge geometry or of an outline, written as lat and lng.
 */
public class PointDTO {

    @JsonProperty("lat")
    private double lat;

    @JsonProperty("lng")
    private double lng;

    public PointDTO() {
    }

    public PointDTO(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
