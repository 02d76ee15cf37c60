package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A point of a {@link Trajectory} reached at a time (milliseconds), with an altitude when known.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TrajectoryWaypoint {

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("time")
    private long time;

    @JsonProperty("altitude")
    private Double altitude;

    public TrajectoryWaypoint() {
    }

    public TrajectoryWaypoint(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }
}
