/*
 * Simulates the event log of a tag moving along a polyline path. buildDataSensorFromPath walks
 * consecutive point pairs and asks a DistanceTimeMatrix for each leg's distance and travel time.
 * It advances a running clock by that time and emits one position event per leg. For each zone
 * polygon the leg crosses, it also emits a zone event timestamped at the leg's midpoint. The
 * sequence opens with a zone 0 entry and closes with a zone 0 exit. Events are made by parsing
 * fixed JSON templates and overwriting fields. Ids join a static counter, shared by all instances,
 * with a random UUID.
 */
package fr.belmerix.gind.ioda.resources;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapleLogGenerator {
    /**
     * Position template, parsed by org.json, which accepts the single-quoted strings. event_id,
     * lat, lon, distance, date_time and eui are overwritten per leg, while x, y, z and alt keep
     * these values.
     */
    private static final String templateString = " {\n" +
            "    'event_id': 1,\n" +
            "    'topic': 'measurement.update.position',\n" +
            "    'attributes': {\n" +
            "      'x': 0.0,\n" +
            "      'y': 0.0,\n" +
            "      'z': 1,\n" +
            "      'alt': 0.0,\n" +
            "      'lat': 0.0,\n" +
            "      'lon': 0.0,\n" +
            "      'distance': 0.0\n" +
            "    },\n" +
            "    'date_time': '2017/06/06,17:14:22',\n" +
            "    'eui': ''\n" +
            "  }";

    /**
     * Entry into zone 0, emitted once before the first leg.
     */
    private static final String zonIn0 = "{\n" +
            "      'event_id': 0,\n" +
            "      'topic': 'measurement.update.zone',\n" +
            "      'attributes': {\n" +
            "        'in_zone': true,\n" +
            "        'zone': 0\n" +
            "      },\n" +
            "      'date_time': '2017/06/06,17:14:21',\n" +
            "      'eui': ''\n" +
            "    }";

    /**
     * Exit from zone 0, emitted once after the last leg.
     */
    private static String zonOut0 = "{\n" +
            "      'event_id': 0,\n" +
            "      'topic': 'measurement.update.zone',\n" +
            "      'attributes': {\n" +
            "        'in_zone': false,\n" +
            "        'zone': 0\n" +
            "      },\n" +
            "      'date_time': '2017/06/06,17:14:21',\n" +
            "      'eui': ''\n" +
            "    }";

    /**
     * Zone-crossing template. zone and in_zone are replaced for each crossing found.
     */
    private static final String templateUpdateZone = "{\n" +
            "      'event_id': 1,\n" +
            "      'topic': 'measurement.update.zone',\n" +
            "      'attributes': {\n" +
            "        'in_zone': true,\n" +
            "        'zone': 0\n" +
            "      },\n" +
            "      'date_time': '2017/06/06,17:14:21',\n" +
            "      'eui': ''\n" +
            "    }";

    /**
     * SimpleDateFormat is not thread-safe, so formatTime locks on this shared instance.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd,HH:mm:ss");

    private static String formatTime(Date d) {
        synchronized (sdf) {
            return sdf.format(d);
        }
    }

    /**
     * Splits a duration in seconds into hours, minutes, seconds and milliseconds. For example,
     * 3725.5 gives longVal 3725 and 500 ms, then 1 hour, 125 seconds left, 2 minutes and 5
     * seconds.
     */
    private static int[] splitToComponentTimes(double time) {
        long longVal = (long) time;

        int milliSec = (int) ((time - (long) time) * 1000);

        int hours = (int) longVal / 3600;
        int remainder = (int) longVal - hours * 3600;
        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;

        int[] ints = {hours, mins, secs, milliSec};
        return ints;
    }

    /**
     * Process-wide counter starting at 1, shared by every generator and every request.
     */
    private static int eventId = 1;

    /**
     * Synchronized so that parallel streams and concurrent requests each get a distinct number.
     */
    private static synchronized int nextEventId() {
        return eventId++;
    }

    public Map<String, String> buildDataSensorFromPaths(GJaxbGenericModel pathsModel, GJaxbGenericModel resourcesModel, Map<String, Object> jsonObject) {
        // Each virtual_path node is processed in parallel into a resource name and pretty-printed
        // events. Collectors.toMap throws IllegalStateException if two paths resolve to the same
        // resource name.
        Map<String, String> res = pathsModel.getNode().parallelStream()
                .filter(n -> n.getRole().contains("virtual_path"))
                .map(node -> {
                    try {
                        // The path must have an eui property; otherwise the exception is rethrown
                        // as a RuntimeException.
                        String eui = GenericModelHelper.findProperty("eui", node.getProperty()).getValue();
                        // Fallback key when no resource shares the eui. The random number and
                        // clock keep such keys from colliding.
                        String resourceName = "unknown_" + new Random().nextInt() + "_" +
                                System.currentTimeMillis();
                        Optional<GJaxbNode> resource = resourcesModel.getNode().parallelStream().
                                filter(rr -> {
                                    // Resources without an eui property are compared as an empty
                                    // value.
                                    String reuiValue = "";
                                    GJaxbProperty reui = GenericModelHelper.findProperty("eui", rr.getProperty());
                                    if (reui != null)
                                        reuiValue = reui.getValue();
                                    return eui.equals(reuiValue);
                                }).findAny();
                        if (resource.isPresent()) {
                            GJaxbProperty resP = GenericModelHelper.findProperty("name", resource.get().getProperty());
                            if (resP != null)
                                resourceName = resP.getValue();
                        }

                        GJaxbNode.GeoLocalisation.Polyline poly = node.getGeoLocalisation().getPolyline();

                        //Display path;
                        List<Coordinate> coordinates = new ArrayList<>();

                        poly.getPoint().forEach(point -> {
                            Coordinate coord = new Coordinate(point.getLongitude(), point.getLatitude());
                            coordinates.add(coord);
                        });

                        // This LineString is only printed. JTS rejects a polyline with exactly one
                        // point, so such a path fails here.
                        LineString line = new GeometryFactory().createLineString(
                                coordinates.toArray(new Coordinate[poly.getPoint().size()]));
                        System.out.println("Path to string\n" + line.toString());
                        // resourcesModel serves as the zone source and jsonObject as the matrix
                        // configuration. The event array is serialised with an indent of 2.
                        return new AbstractMap.SimpleEntry<>(resourceName, this.buildDataSensorFromPath(node, resourcesModel, jsonObject, eui).toString(2));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
        return res;
    }

    public Map<Geometry, GJaxbNode> extractAreas(GJaxbGenericModel resourcesModel) {
        // Keeps nodes whose role contains "zone" and treats a failing role lookup as not a zone.
        return resourcesModel.getNode().parallelStream().filter(node -> {
                    try {
                        return node.getRole().contains("zone");
                    } catch (Exception e) {
                        return false;
                    }
                })
                .map(n -> {
                    List<Coordinate> coordinates = new ArrayList<>();
                    for (GJaxbNode.GeoLocalisation.Area.Point p : n.getGeoLocalisation().getArea().getPoint()) {
                        Coordinate c = new Coordinate(p.getLongitude(), p.getLatitude());
                        coordinates.add(c);
                    }
                    // Closes the ring by repeating the first point, as a JTS polygon requires. An
                    // area with no points fails on get(0), and too few points fail in
                    // createPolygon.
                    coordinates.add(new Coordinate(coordinates.get(0)));

                    Polygon polygon = new GeometryFactory().createPolygon(coordinates.toArray(new Coordinate[coordinates.size()]));
                    return new AbstractMap.SimpleEntry<>(polygon, n);
                })
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
    }

    public JSONArray findUpdateZones(GJaxbGenericModel resourcesModel, GJaxbNode.GeoLocalisation.Polyline.Point dep,
                                     GJaxbNode.GeoLocalisation.Polyline.Point dest, String formatDate, String eui) {
        JSONArray res = new JSONArray();
        // The zone polygons are rebuilt on every call, which means once per leg.
        Map<Geometry, GJaxbNode> geometries = this.extractAreas(resourcesModel);

        Coordinate[] coordLine = new Coordinate[2];
        coordLine[0] = new Coordinate(dep.getLongitude(), dep.getLatitude());
        coordLine[1] = new Coordinate(dest.getLongitude(), dest.getLatitude());
        LineString line = new GeometryFactory().createLineString(coordLine);

        for (Map.Entry<Geometry, GJaxbNode> geom : geometries.entrySet()) {
            // crosses is true only when the segment runs through the zone's interior and also
            // leaves it. A leg wholly inside, wholly outside, or only touching the boundary
            // produces no event.
            if (line.crosses(geom.getKey())) {
                boolean isIn = false;
                //If the destination is a part of the zone, we consider that it in the zone.
                if (geom.getKey().contains(line.getEndPoint()))
                    isIn = true;
                // Each crossing gets a fresh id from the shared counter.
                JSONObject updateZone = new JSONObject(templateUpdateZone);
                updateZone.put("event_id", nextEventId() + "_" + UUID.randomUUID());
                // The zone number comes from the node's "ref" property parsed as a Float. A
                // missing ref throws NullPointerException, and non-numeric text throws
                // NumberFormatException.
                updateZone.getJSONObject("attributes").put("zone", Float.valueOf(GenericModelHelper.findProperty("ref", geom.getValue().getProperty()).getValue()));
                updateZone.getJSONObject("attributes").put("in_zone", isIn);
                updateZone.put("date_time", formatDate);
                updateZone.put("eui", eui);
                res.put(updateZone);
            }
        }
        return res;
    }

    public JSONArray buildDataSensorFromPath(GJaxbNode pathNode, GJaxbGenericModel resourcesModel, Map<String, Object> jsonObject, String eui)
            throws Exception {
        // Each path gets its own matrix, built from the map configuration objects.
        DistanceTimeMatrix matrix = new DistanceTimeMatrix(jsonObject);
        matrix.setvMoy(2);

        // Checked only when assertions are enabled. With fewer than two points, points.next()
        // below throws NoSuchElementException.
        assert pathNode.getGeoLocalisation() != null &&
                pathNode.getGeoLocalisation().getPolyline() != null
                && pathNode.getGeoLocalisation().getPolyline().getPoint().size() > 0;

        Iterator<GJaxbNode.GeoLocalisation.Polyline.Point> points = pathNode.getGeoLocalisation().getPolyline().getPoint().iterator();
        GJaxbNode.GeoLocalisation.Polyline.Point depPoint = points.next();
        GJaxbNode.GeoLocalisation.Polyline.Point desPoint = null;

        JSONArray array = new JSONArray();
        // The simulated clock starts at the current time and only moves forward by leg durations.
        Date date = new Date();
        double delay = 0;

        // Both calendars are reused across legs and reset from date on each pass.
        Calendar c = Calendar.getInstance();
        Calendar midTime = Calendar.getInstance();

        //Add zone in 0
        JSONObject zonIn0JSON = new JSONObject(zonIn0);
        zonIn0JSON.put("eui", eui);
        zonIn0JSON.put("event_id", "0" + "_" + UUID.randomUUID());
        zonIn0JSON.put("date_time", formatTime(date));
        array.put(zonIn0JSON);

        // Runs once per consecutive point pair, so a three-point path yields two position events.
        do {
            JSONObject template = new JSONObject(templateString);
            template.put("event_id", nextEventId() + "_" + UUID.randomUUID());
            // A position event carries the leg's starting point, so the final point never gets its
            // own position event.
            template.getJSONObject("attributes").put("lat", depPoint.getLatitude());
            template.getJSONObject("attributes").put("lon", depPoint.getLongitude());
            template.put("eui", eui);

            desPoint = points.next();

            GJaxbLocalization departure = createPoint(depPoint);
            GJaxbLocalization destination = createPoint(desPoint);

            // Stamped with the departure time of this leg.
            template.put("date_time", formatTime(date));

            GJaxbPair journey = matrix.findJourney(departure, destination);

            delay = journey.getTime();

            c.setTime(date);

            // The whole journey time, including its millisecond fraction, is added to c field by
            // field.
            int[] componentsTime = splitToComponentTimes(delay);

            c.add(Calendar.HOUR, componentsTime[0]);
            c.add(Calendar.MINUTE, componentsTime[1]);
            c.add(Calendar.SECOND, componentsTime[2]);
            c.add(Calendar.MILLISECOND, componentsTime[3]);

            System.out.println("journey " + formatTime(c.getTime()));


            // Half the leg duration in whole seconds, truncated. A 125.5 s leg gives 125500 / 2 /
            // 1000 = 62, so midTime is date plus 62 s.
            long diff = (c.getTime().getTime() - date.getTime()) / 2 / 1000;
            System.out.println("diff " + diff);

            midTime.setTime(date);

            int[] componentsMidTime = splitToComponentTimes(diff);

            midTime.add(Calendar.HOUR, componentsMidTime[0]);
            midTime.add(Calendar.MINUTE, componentsMidTime[1]);
            midTime.add(Calendar.SECOND, componentsMidTime[2]);
            midTime.add(Calendar.MILLISECOND, componentsMidTime[3]);

            // date advances only after midTime has been computed from the previous departure time.
            date = c.getTime();

            template.getJSONObject("attributes").put("distance", journey.getDistance());
            template.put("eui", eui);

            array.put(template);

            // Zone events use the midpoint timestamp and are appended after the position event of
            // the same leg.
            JSONArray updateZones = this.findUpdateZones(resourcesModel, depPoint, desPoint,
                    formatTime(midTime.getTime()), eui);

            for (int a = 0; a < updateZones.length(); a++) {
                array.put(updateZones.getJSONObject(a));
            }

            // The next leg starts at this leg's end point.
            depPoint = (GJaxbNode.GeoLocalisation.Polyline.Point) desPoint.clone();
        } while (points.hasNext());

        JSONObject zonOut0JSON = new JSONObject(zonOut0);
        // Reads the counter without incrementing it, so this number equals the next one
        // nextEventId hands out. The UUID still keeps the id distinct.
        zonOut0JSON.put("event_id", eventId + "_" + UUID.randomUUID());
        // The exit time is the arrival time at the final point.
        zonOut0JSON.put("date_time", formatTime(date));
        zonOut0JSON.put("eui", eui);
        array.put(zonOut0JSON);

        return array;
    }

    /**
     * Copies only latitude and longitude into the matrix's localisation type.
     */
    private GJaxbLocalization createPoint(GJaxbNode.GeoLocalisation.Polyline.Point thePoint) {
        GJaxbLocalization res = new GJaxbLocalization();
        GJaxbPoint point = new GJaxbPoint();
        point.setLatitude(thePoint.getLatitude());
        point.setLongitude(thePoint.getLongitude());
        res.setPoint(point);
        return res;
    }
}
