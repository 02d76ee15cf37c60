/*
 * Holds one journey of a resource as a Jackson-mapped bean, with its dates, travel mode, distance,
 * duration, speed and ordered waypoints. Fields are read and written under the names in their
 * @JsonProperty annotations, null values are left out of the output, and unknown JSON keys are
 * ignored when reading. shift moves every date of the journey, waypoints included, by the same
 * delay. toJson and fromJson go through one shared mapper.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A trajectory of a resource: a journey between two dates, made of waypoints.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Trajectory {

    /** Name of the property holding a presumed trajectory */
    public static final String PRESUMED_TRAJECTORY_PROPERTY = "presumed trajectory";

    /** Name of the property holding an expected trajectory */
    public static final String EXPECTED_TRAJECTORY_PROPERTY = "expected trajectory";

    public enum Kind {
        PRESUMED,
        EXPECTED
    }

    /** How the journey is travelled */
    public enum Mode {
        FREE,
        PEDESTRIAN,
        ROAD
    }

    /**
     * A single static mapper serves every instance; an ObjectMapper that is not reconfigured after
     * creation can be used from several threads.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @JsonProperty("id")
    private String id;

    @JsonProperty("kind")
    private Kind kind;

    @JsonProperty("mode")
    private Mode mode;

    @JsonProperty("resourceId")
    private String resourceId;

    @JsonProperty("sensorId")
    private String sensorId;

    /**
     * Primitive dates are always written, since NON_NULL never drops them, and they read as 0 when
     * the key is absent.
     */
    @JsonProperty("startDate")
    private long startDate;

    @JsonProperty("endDate")
    private long endDate;

    /**
     * The JSON names drop the unit suffixes of the Java names, so renaming a field here does not
     * change the JSON, and renaming an annotation does.
     */
    @JsonProperty("distance")
    private double distanceMeters;

    @JsonProperty("duration")
    private double durationSeconds;

    @JsonProperty("speed")
    private double speedMetersPerSecond;

    /**
     * Starts as an empty list so that shift and getWaypoints work on a fresh or deserialized
     * trajectory that has no waypoints.
     */
    @JsonProperty("waypoints")
    private List<TrajectoryWaypoint> waypoints = new ArrayList<>();

    /**
     * Boxed so that an unset value stays null and is left out of the JSON, rather than being
     * written as false.
     */
    @JsonProperty("realTime")
    private Boolean realTime;

    /**
     * End date of the road portion of the journey, if any.
     */
    @JsonProperty("roadEndDate")
    private Long roadEndDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Kind getKind() {
        return kind;
    }

    public void setKind(Kind kind) {
        this.kind = kind;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public double getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(double distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public double getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(double durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public double getSpeedMetersPerSecond() {
        return speedMetersPerSecond;
    }

    public void setSpeedMetersPerSecond(double speedMetersPerSecond) {
        this.speedMetersPerSecond = speedMetersPerSecond;
    }

    public Boolean getRealTime() {
        return realTime;
    }

    public void setRealTime(Boolean realTime) {
        this.realTime = realTime;
    }

    public Long getRoadEndDate() {
        return roadEndDate;
    }

    public void setRoadEndDate(Long roadEndDate) {
        this.roadEndDate = roadEndDate;
    }

    /** Shifts all the dates of the journey, those of its waypoints included, by the given delay. */
    public void shift(long milliseconds) {
        // For example, startDate 1000 shifted by -400 becomes 600; a negative delay moves the
        // journey earlier.
        startDate += milliseconds;
        endDate += milliseconds;
        // Skipped when the journey has no road portion, so the value stays null instead of
        // becoming the delay itself.
        if (roadEndDate != null) {
            roadEndDate += milliseconds;
        }
        // Each waypoint is updated in place, so every holder of this list sees the new times; a
        // null entry would fail here.
        for (TrajectoryWaypoint waypoint : waypoints) {
            waypoint.setTime(waypoint.getTime() + milliseconds);
        }
    }

    public List<TrajectoryWaypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<TrajectoryWaypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public String toJson() throws Exception {
        return MAPPER.writeValueAsString(this);
    }

    /**
     * Throws on malformed JSON or on a kind or mode outside the enum constants.
     */
    public static Trajectory fromJson(String json) throws Exception {
        return MAPPER.readValue(json, Trajectory.class);
    }

}
