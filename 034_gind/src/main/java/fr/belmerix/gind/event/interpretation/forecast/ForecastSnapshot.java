/*
 * Holds one forecast as named curves of dated values, with identifying fields, and converts it to
 * and from JSON. Curves are filled either by fromJson or by chained addPoint calls, and neither
 * sorts nor checks the points. validate is the step that enforces matching, strictly increasing
 * dates and value order across curves. valueAt relies on increasing dates when it reads one curve
 * by linear interpolation.
 */
package fr.belmerix.gind.event.interpretation.forecast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forecast holding several dated curves named by confidence level (low, central, high).
 * <p>
 * The values of the different curves are compared at corresponding dates, so the curves must be
 * sampled on the same dates.
 */
public class ForecastSnapshot {

    /**
     * Order matters when this list is passed to validate: each curve must lie at or below the
     * next, so low ≤ central ≤ high at every date.
     */
    public static final List<String> DEFAULT_CURVES = List.of("low", "central", "high");

    /**
     * A dated point of a forecast curve.
     */
    public record Point(LocalDateTime date, double value) {
    }

    private String forecastId;
    private String sensorId;
    private LocalDateTime issuedAt;
    private String unit;

    /**
     * Keyed by curve name in insertion order; each list keeps its points in the order they were
     * added or read.
     */
    private final Map<String, List<Point>> curves = new LinkedHashMap<String, List<Point>>();

    public ForecastSnapshot(String forecastId, String sensorId, LocalDateTime issuedAt, String unit) {
        this.forecastId = forecastId;
        this.sensorId = sensorId;
        this.issuedAt = issuedAt;
        this.unit = unit;
    }

    public static ForecastSnapshot fromJson(String json) {
        JSONObject o = new JSONObject(json);
        // forecastId, sensorId and unit become null when absent. A missing issuedAt or curves
        // throws a JSONException, and a badly formed date throws a DateTimeParseException.
        ForecastSnapshot snapshot = new ForecastSnapshot(o.optString("forecastId", null), o.optString("sensorId", null),
                LocalDateTime.parse(o.getString("issuedAt")), o.optString("unit", null));
        JSONObject curves = o.getJSONObject("curves");
        // Points are copied in array order without sorting or checking, so validate must run
        // before values from different curves are compared.
        for (String curve : curves.keySet()) {
            JSONArray values = curves.getJSONArray(curve);
            List<Point> points = new ArrayList<Point>();
            for (int i = 0; i < values.length(); i++) {
                JSONObject p = values.getJSONObject(i);
                points.add(new Point(LocalDateTime.parse(p.getString("date")), p.getDouble("value")));
            }
            snapshot.curves.put(curve, points);
        }
        return snapshot;
    }

    public String toJson() {
        JSONObject o = new JSONObject();
        // A null field is left out of the output, because org.json's put removes the key for a
        // null value; fromJson then reads it back as null.
        o.put("forecastId", forecastId);
        o.put("sensorId", sensorId);
        // LocalDateTime.toString gives ISO-8601 text, which LocalDateTime.parse in fromJson reads
        // back.
        o.put("issuedAt", issuedAt.toString());
        o.put("unit", unit);
        JSONObject curves = new JSONObject();
        for (Map.Entry<String, List<Point>> curve : this.curves.entrySet()) {
            JSONArray values = new JSONArray();
            for (Point p : curve.getValue()) {
                values.put(new JSONObject().put("date", p.date().toString()).put("value", p.value()));
            }
            curves.put(curve.getKey(), values);
        }
        o.put("curves", curves);
        return o.toString();
    }

    /**
     * Checks the structure of the snapshot: the expected curves must be present, non empty, all
     * sampled on the same dates (increasing) and ordered by value at each date (eg. low below
     * high).
     *
     * @throws IllegalArgumentException if the snapshot is not valid
     */
    public void validate(List<String> expectedCurves) {
        // The first expected curve becomes the reference, and every later one must match its dates
        // exactly, point by point.
        List<Point> reference = null;
        for (String curve : expectedCurves) {
            List<Point> points = curves.get(curve);
            if (points == null || points.isEmpty()) {
                throw new IllegalArgumentException("Forecast curve '" + curve + "' is missing or empty");
            }
            // Dates must be strictly increasing, so two points on the same date fail here.
            for (int i = 1; i < points.size(); i++) {
                if (!points.get(i).date().isAfter(points.get(i - 1).date())) {
                    throw new IllegalArgumentException("Forecast curve '" + curve + "' is not dated in increasing order");
                }
            }
            if (reference == null) {
                reference = points;
            } else {
                if (points.size() != reference.size()) {
                    throw new IllegalArgumentException("Forecast curve '" + curve + "' has not the dates of the others");
                }
                for (int i = 0; i < points.size(); i++) {
                    if (!points.get(i).date().equals(reference.get(i).date())) {
                        throw new IllegalArgumentException("Forecast curve '" + curve + "' has not the dates of the others");
                    }
                }
            }
        }
        // Runs only after the first loop has proved that every expected curve is present and of
        // equal length, so upper.get(j) stays in range. Equal values pass. An empty expectedCurves
        // passes with no check, and curves not listed are never checked.
        for (int i = 1; i < expectedCurves.size(); i++) {
            List<Point> lower = curves.get(expectedCurves.get(i - 1));
            List<Point> upper = curves.get(expectedCurves.get(i));
            for (int j = 0; j < lower.size(); j++) {
                if (lower.get(j).value() > upper.get(j).value()) {
                    throw new IllegalArgumentException("Forecast curve '" + expectedCurves.get(i - 1) + "' is above '"
                            + expectedCurves.get(i) + "' at " + lower.get(j).date());
                }
            }
        }
    }

    /**
     * The value of a curve at the given date, linearly interpolated between the points, or null
     * if the curve is missing or empty or the date is outside of the horizon of the curve.
     */
    public Double valueAt(String curve, LocalDateTime date) {
        // Both ends of the horizon are inclusive.
        List<Point> points = curves.get(curve);
        if (points == null || points.isEmpty() || date.isBefore(points.get(0).date())
                || date.isAfter(points.get(points.size() - 1).date())) {
            return null;
        }
        // Because date is not before the first point, either index 0 matches exactly or a later
        // point is the first one after date, so points.get(i - 1) exists.
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (p.date().equals(date)) {
                return p.value();
            }
            if (p.date().isAfter(date)) {
                Point previous = points.get(i - 1);
                // Example: previous at 10:00 worth 2.0, next at 12:00 worth 6.0, date 10:30 gives
                // ratio 1800 / 7200 = 0.25 and value 2.0 + 0.25 × 4.0 = 3.0; durations count whole
                // seconds.
                double ratio = (double) Duration.between(previous.date(), date).toSeconds()
                        / Duration.between(previous.date(), p.date()).toSeconds();
                return previous.value() + ratio * (p.value() - previous.value());
            }
        }
        return null;
    }

    public ForecastSnapshot addPoint(String curve, LocalDateTime date, double value) {
        // Creates the curve list on first use and appends without sorting or checking dates;
        // returns this so calls can be chained.
        curves.computeIfAbsent(curve, c -> new ArrayList<Point>()).add(new Point(date, value));
        return this;
    }

    public Map<String, List<Point>> getCurves() {
        // The map cannot be changed through this view, but the point lists inside are the live
        // lists, so changes to them reach this snapshot.
        return Collections.unmodifiableMap(curves);
    }

    public String getForecastId() {
        return forecastId;
    }

    public String getSensorId() {
        return sensorId;
    }

    public LocalDateTime getIssuedAt() {
        return issuedAt;
    }

    public String getUnit() {
        return unit;
    }

}
