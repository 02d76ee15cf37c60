/*
 * Loads a linear network (roads, water pipelines, power lines, urban rail or footpaths) that lies
 * inside the first polygon of a GJaxbMultiPolygons and returns it as GJaxbMultiLines.
 * loadNetworkInPolygon reads the outer ring by reflection and turns it into an Overpass poly
 * filter string. It picks a query per NetworkType and posts it through executeQuery, rotating over
 * the endpoints from getOverpassApiUrls until one returns elements. When the rotation reaches the
 * last endpoint, ROAD and PEDESTRIAN fall back once to OsmApiNetworkLoader, which yields the same
 * OverpassResponse shape. toMultiLines then turns each way with at least two points into a line
 * with name, ref, maxspeed, surface and direction properties.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiLines;
import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiPolygons;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkOverpassService {

    private static final Logger LOG = LoggerFactory.getLogger(NetworkOverpassService.class);

    /**
     * Anchored regex of highway tag values for the PEDESTRIAN query; OsmApiNetworkLoader.accept
     * also matches the lowercased tag value against it, so a change here alters both the Overpass
     * results and the fallback results.
     */
    static final String PEDESTRIAN_HIGHWAYS = "^(footway|path|pedestrian|steps|living_street|cycleway|corridor|track|service|residential|unclassified|tertiary|tertiary_link|bridleway)$";
    /**
     * Shared by the ROAD query in buildQuery and the OSM API fallback.
     */
    static final String ROAD_HIGHWAYS = "^(motorway|motorway_link|trunk|trunk_link|primary|primary_link|secondary|secondary_link)$";

    public static final String DEFAULT_OVERPASS_URL = "https://overpass-api.de/api/interpreter";

    /**
     * Written by name into each line's direction property: TWO_WAY when the oneway tag is absent,
     * whitespace-only or no, ONE_WAY otherwise.
     */
    public enum Direction {
        ONE_WAY,
        TWO_WAY
    }

    /**
     * Selects the Overpass query in buildQuery; only ROAD and PEDESTRIAN are accepted by the
     * OpenStreetMap API fallback, so the other types rely on Overpass alone.
     */
    public enum NetworkType {
        ROAD, WATER, ELECTRICITY, URBAN_RAIL, PEDESTRIAN
    }

    /**
     * Tried in list order after the configured endpoint and the default endpoint.
     */
    public static final List<String> MIRROR_OVERPASS_URLS = List.of(
            "https://overpass.kumi.systems/api/interpreter"
    );

    /**
     * Returns the ordered list of Overpass API endpoints (INTERNAL_OVERPASS_API first, `overpass-api.de`,
     * then mirrors), deduplicated.
     */
    public static List<String> getOverpassApiUrls() {
        // A LinkedHashSet keeps insertion order while dropping repeats: with INTERNAL_OVERPASS_API
        // unset the first two entries are equal, so the result is the default endpoint followed by
        // the mirror, and the retry loop alternates between those two URLs.
        Set<String> urls = new LinkedHashSet<>();
        urls.add(getOverpassApiUrl());
        urls.add(DEFAULT_OVERPASS_URL);
        urls.addAll(MIRROR_OVERPASS_URLS);
        return new ArrayList<>(urls);
    }

    /**
     * Resolve the Overpass API URL from the INTERNAL_OVERPASS_API environment variable,
     * falling back to the default Overpass endpoint.
     */
    public static String getOverpassApiUrl() {
        String overpassUrl = DEFAULT_OVERPASS_URL;
        // Any value that is set replaces the default as is; if it is not a valid URI, URI.create
        // in executeQuery throws, and the retry loop logs the error and moves on to the next
        // endpoint.
        if (System.getenv("INTERNAL_OVERPASS_API") != null) {
            LOG.info("Using INTERNAL_OVERPASS_API environment variable for Overpass URL: {}",
                    System.getenv("INTERNAL_OVERPASS_API"));
            overpassUrl = System.getenv("INTERNAL_OVERPASS_API");
        }
        overpassUrl = Objects.requireNonNull(overpassUrl, "overpassUrl must not be null");
        return overpassUrl;
    }

    /**
     * Both arguments must be non-null and the first polygon must have at least three points,
     * otherwise IllegalArgumentException is thrown. When every attempt yields no elements, the
     * method returns an empty GJaxbMultiLines rather than null.
     */
    public GJaxbMultiLines loadNetworkInPolygon(GJaxbMultiPolygons multiPolygons, NetworkType networkType) throws Exception {
        if (multiPolygons == null) {
            throw new IllegalArgumentException("multiPolygons must not be null");
        }
        if (networkType == null) {
            throw new IllegalArgumentException("networkType must not be null");
        }

        List<GJaxbPointType> outerRing = extractOuterRing(multiPolygons);
        // extractOuterRing returns an empty list when there is no polygon, so that case also ends
        // here; three points is the smallest ring that encloses an area.
        if (outerRing.size() < 3) {
            throw new IllegalArgumentException("Unable to extract a valid outer ring from GJaxbMultiPolygons.");
        }

        String overpassPolygon = toOverpassPolygonString(outerRing);
        String query = buildQuery(networkType, overpassPolygon);

        // response is not reset between attempts, but the loop only repeats after an empty or
        // failed answer, so a stale value can never end it.
        OverpassResponse response = null;
        List<String> overpassUrls = getOverpassApiUrls();
        int cptRetry = 0;
        boolean retry = true;
        while (retry) {
            // cptRetry modulo the list size rotates over the endpoints: with two URLs, attempts 0,
            // 2, 4 go to the first one and attempts 1, 3, 5 go to the second.
            String overpassUrl = overpassUrls.get(cptRetry % overpassUrls.size());
            LOG.trace("Executing Overpass query for network on {}:\n{}", overpassUrl, query);
            try {
                response = executeQuery(query, overpassUrl);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw e;
            } catch (Exception e) {
                LOG.error("Error executing Overpass query: {}", e.getMessage(), e);
            }
            LOG.trace("Received Overpass response with {} elements.", response != null && response.getElements() != null ? response.getElements().size() : 0);
            if (response == null || response.getElements() == null || response.getElements().isEmpty()) {
                // The fallback runs at most once, when cptRetry equals the index of the last
                // endpoint. If it also fails, cptRetry moves past that index without the
                // two-second pause, and later empty answers go to the branches below.
                if (cptRetry == overpassUrls.size() - 1 && OsmApiNetworkLoader.supports(networkType)) {
                    // All the Overpass mirrors were tried: fallback to the OpenStreetMap API
                    try {
                        response = new OsmApiNetworkLoader().load(outerRing, networkType);
                    } catch (Exception e) {
                        LOG.warn("OpenStreetMap API fallback failed: {}", e.getMessage());
                    }
                    if (response != null && response.getElements() != null && !response.getElements().isEmpty()) {
                        LOG.info("Network {} loaded from the OpenStreetMap API ({} ways)", networkType, response.getElements().size());
                        retry = false;
                    } else {
                        cptRetry++;
                    }
                } else if (cptRetry >= 10) {
                    LOG.warn("Overpass query returned no results after {} retries", cptRetry);
                    retry = false;
                } else {
                    // Fixed two-second pause between Overpass attempts; an interrupt during the
                    // wait throws InterruptedException out of the method.
                    Thread.sleep(2000);
                    cptRetry++;
                    LOG.warn("Overpass query returned no results. Retrying... (attempt {}/10)", cptRetry);
                }
            } else {
                retry = false;
            }
        }
        // A null or empty response produces an empty result here.
        return toMultiLines(response, networkType);
    }

    /**
     * Every query asks for JSON output with a 60-second server timeout. out tags geom returns each
     * way's tags and coordinates inline, which toMultiLines reads directly, so no separate node
     * lookup is needed.
     */
    private String buildQuery(NetworkType networkType, String overpassPolygon) {
        return switch (networkType) {
            case ROAD -> """
                    [out:json][timeout:60];
                    (
                      way["highway"~"%s"]["area"!~"yes"](poly:"%s");
                    );
                    out tags geom;
                    """.formatted(ROAD_HIGHWAYS, overpassPolygon);
            case WATER -> """
                    [out:json][timeout:60];
                    (
                      way["man_made"="pipeline"]["substance"="water"](poly:"%s");
                    );
                    out tags geom;
                    """.formatted(overpassPolygon);
            case ELECTRICITY -> """
                    [out:json][timeout:60];
                    (
                      way["power"~"^(line|minor_line|cable)$"](poly:"%s");
                    );
                    out tags geom;
                    """.formatted(overpassPolygon);
            // Route relations for subway, tram and light rail, plus train routes filtered by name
            // or ref, are stored in the set urban_rail_routes. Their member ways with a matching
            // railway tag are then unioned with standalone urban railway ways. formatted needs the
            // polygon five times, once per poly filter.
            case URBAN_RAIL -> """
                    [out:json][timeout:60];
                    (
                      relation["route"~"^(subway|tram|light_rail)$"](poly:"%s");
                      relation["route"="train"]["name"~"RER",i](poly:"%s");
                      relation["route"="train"]["ref"~"^(A|B|C|D|E)$"](poly:"%s");
                    )->.urban_rail_routes;
                    (
                      way["railway"~"^(subway|tram|light_rail)$"]["area"!~"yes"](poly:"%s");
                      way(r.urban_rail_routes)["railway"~"^(rail|subway|tram|light_rail)$"](poly:"%s");
                    );
                    out tags geom;
                    """.formatted(overpassPolygon, overpassPolygon, overpassPolygon, overpassPolygon, overpassPolygon);
            // Matches OsmApiNetworkLoader.accept: areas and ways whose foot or access tag is no
            // are excluded.
            case PEDESTRIAN -> """
                    [out:json][timeout:60];
                    (
                      way["highway"~"%s"]["foot"!="no"]["access"!="no"]["area"!~"yes"](poly:"%s");
                    );
                    out tags geom;
                    """.formatted(PEDESTRIAN_HIGHWAYS, overpassPolygon);
        };
    }

    /**
     * Single-endpoint variant that uses the configured or default URL, with no retries and no
     * fallback.
     */
    public static OverpassResponse executeQuery(String query) throws Exception {
        return executeQuery(query, getOverpassApiUrl());
    }


    /**
     * Posts the query as the raw request body. A non-2xx status and an unparseable body both
     * become an IOException that carries the response body. A new HttpClient is built on each
     * call, with a 20-second connect timeout and a 90-second request timeout, longer than the
     * 60-second server timeout set in the queries.
     */
    public static OverpassResponse executeQuery(String query, String overpassUrl) throws Exception {
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(overpassUrl))
                .timeout(Duration.ofSeconds(90))
                .header("Content-Type", "text/plain; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(query))
                .build();

        HttpClient httpClient = HttpClient.newBuilder()
                .connectTimeout(Duration.ofSeconds(20))
                .build();

        HttpResponse<String> response = httpClient.send(
                request,
                HttpResponse.BodyHandlers.ofString());

        if (response.statusCode() < 200 || response.statusCode() >= 300) {
            throw new IOException("Overpass API error: HTTP " + response.statusCode() + " - " + response.body());
        }

        OverpassResponse overPassResponse = new OverpassResponse();
        LOG.trace("Received Overpass response: {}", response.body());
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            overPassResponse = objectMapper.readValue(response.body(), OverpassResponse.class);
        } catch (Exception e) {
            throw new IOException("Failed to parse Overpass API response: " + response.body(), e);
        }

        return overPassResponse;
    }

    /**
     * Builds one line per usable way. Elements that are not ways, or that have fewer than two
     * points, are dropped, so relations in the response never become lines. Returns an empty
     * result for a null response or a null element list.
     */
    GJaxbMultiLines toMultiLines(OverpassResponse response, NetworkType networkType) throws Exception {
        GJaxbMultiLines result = new GJaxbMultiLines();
        if (response == null || response.getElements() == null) {
            return result;
        }

        for (OverpassResponse.Element element : response.getElements()) {
            GJaxbMultiLines.Line targetLine = new GJaxbMultiLines.Line();

            if (!"way".equals(element.getType()) || element.getGeometry() == null || element.getGeometry().size() < 2) {
                continue;
            }

            // Each property is set even when its tag is missing, in which case the value is null.
            GenericModelHelper.findProperty("name", targetLine.getProperty(), true).setValue(element.getTags() != null ? element.getTags().getName() : null);
            GenericModelHelper.findProperty("ref", targetLine.getProperty(), true).setValue(element.getTags() != null ? element.getTags().getRef() : null);
            GenericModelHelper.findProperty("maxspeed", targetLine.getProperty(), true).setValue(element.getTags() != null ? element.getTags().getMaxspeed() : null);
            GenericModelHelper.findProperty("surface", targetLine.getProperty(), true).setValue(element.getTags() != null ? element.getTags().getSurface() : null);
            // PEDESTRIAN lines are always TWO_WAY; other types take getDirection of the oneway
            // tag, or null when the way has no tags at all.
            GenericModelHelper.findProperty("direction", targetLine.getProperty(), true).setValue(
                    networkType == NetworkType.PEDESTRIAN
                            ? Direction.TWO_WAY.name()
                            : (element.getTags() != null ? getDirection(element.getTags().getOneway()).name() : null));

            List<GJaxbPointType> points = new ArrayList<>();
            for (OverpassResponse.Geometry point : element.getGeometry()) {
                GJaxbPointType gjPoint = new GJaxbPointType();
                // Coordinates are narrowed from double to float, keeping about seven significant
                // digits.
                gjPoint.setLatitude((float) point.getLat());
                gjPoint.setLongitude((float) point.getLon());
                points.add(gjPoint);
            }

            // With oneway=-1 the way runs against its drawing order, so reversing ROAD points
            // makes their order follow traffic; direction is already ONE_WAY because -1 is neither
            // blank nor no. Other types keep the OSM order.
            if (networkType == NetworkType.ROAD && isReverseOneWay(element)) {
                reverseInPlace(points);
            }

            targetLine.getPoint().addAll(points);
            result.getLine().add(targetLine);
        }

        return result;

    }

    /**
     * Examples: null, whitespace-only or No in any case give TWO_WAY; yes, true, -1 or any other
     * value gives ONE_WAY.
     */
    private Direction getDirection(String oneway) {
        return (oneway == null || oneway.isBlank() || "no".equalsIgnoreCase(oneway.trim())) ? Direction.TWO_WAY : Direction.ONE_WAY;
    }

    private boolean isReverseOneWay(OverpassResponse.Element element) {
        if (element == null || element.getTags() == null || element.getTags().getOneway() == null) {
            return false;
        }

        // Trimmed and lowercased so a value with surrounding spaces still matches; only -1 counts
        // as reversed.
        String oneway = element.getTags().getOneway().trim().toLowerCase(Locale.ROOT);
        return "-1".equals(oneway);
    }

    private void reverseInPlace(List<GJaxbPointType> points) {
        // Swaps from both ends toward the middle. With an odd count the middle point stays in
        // place, and lists of zero or one point are unchanged.
        for (int i = 0, j = points.size() - 1; i < j; i++, j--) {
            GJaxbPointType tmp = points.get(i);
            points.set(i, points.get(j));
            points.set(j, tmp);
        }
    }

    /**
     * Only the first polygon is used and later ones are ignored. A null or empty polygon list
     * gives an empty list, but a first polygon with no points throws.
     */
    private List<GJaxbPointType> extractOuterRing(GJaxbMultiPolygons multiPolygons) throws Exception {
        List<?> polygons = multiPolygons.getPolygon();
        if (polygons == null || polygons.isEmpty()) {
            return List.of();
        }

        Object firstPolygon = polygons.get(0);
        List<GJaxbPointType> points = extractPoints(firstPolygon);

        if (points.isEmpty()) {
            throw new IllegalStateException("No points found in the first polygon.");
        }

        return points;
    }

    /**
     * The point list is read by reflection. getPoint is tried before getPoints, and the first
     * getter found decides the result. Only public methods are found, because findNoArgMethod uses
     * getMethod.
     */
    private List<GJaxbPointType> extractPoints(Object polygonOrLine) throws Exception {
        if (polygonOrLine == null) {
            return List.of();
        }

        for (String getterName : List.of("getPoint", "getPoints")) {
            Method method = findNoArgMethod(polygonOrLine.getClass(), getterName);
            if (method != null) {
                Object value = method.invoke(polygonOrLine);
                return castPointList(value, polygonOrLine.getClass().getName() + "#" + getterName);
            }
        }

        throw new NoSuchMethodException(
                "Unable to find getPoint() or getPoints() on " + polygonOrLine.getClass().getName());
    }

    private List<GJaxbPointType> castPointList(Object value, String source) {
        // A non-List return value, or any null or foreign element in the list, fails with
        // IllegalStateException naming the class and getter.
        if (!(value instanceof List<?> rawList)) {
            throw new IllegalStateException(source + " does not return a List.");
        }

        List<GJaxbPointType> result = new ArrayList<>(rawList.size());
        for (Object item : rawList) {
            if (item instanceof GJaxbPointType point) {
                result.add(point);
            } else {
                throw new IllegalStateException(source + " contains non-GJaxbPointType elements: "
                        + (item == null ? "null" : item.getClass().getName()));
            }
        }
        return result;
    }

    private String toOverpassPolygonString(List<GJaxbPointType> points) {
        // Works on a copy so the caller's ring is left unchanged when it is closed.
        List<GJaxbPointType> ring = new ArrayList<>(points);

        // The string is space-separated lat lon pairs, and the ring is closed by appending a copy
        // of the first point when the ends differ. For example, (48.0, 2.0), (48.1, 2.0), (48.1,
        // 2.1) becomes 48.0 2.0 48.1 2.0 48.1 2.1 48.0 2.0.
        if (!ring.isEmpty() && !samePoint(ring.get(0), ring.get(ring.size() - 1))) {
            ring.add(copyPoint(ring.get(0)));
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ring.size(); i++) {
            GJaxbPointType p = ring.get(i);
            // Checked for every point, including the appended copy; a null coordinate aborts with
            // IllegalStateException.
            if (p.getLatitude() == null || p.getLongitude() == null) {
                throw new IllegalStateException("Polygon contains a point with null latitude/longitude.");
            }
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(p.getLatitude()).append(' ').append(p.getLongitude());
        }
        return sb.toString();
    }

    /**
     * Exact comparison of the boxed coordinates: two null coordinates count as equal, and a null
     * point never does.
     */
    private boolean samePoint(GJaxbPointType a, GJaxbPointType b) {
        if (a == null || b == null) {
            return false;
        }
        return Objects.equals(a.getLatitude(), b.getLatitude())
                && Objects.equals(a.getLongitude(), b.getLongitude());
    }

    /**
     * Latitude and longitude are always copied. Altitude and point definition are copied where
     * possible, and any Throwable there is ignored so the copy is still returned.
     */
    private GJaxbPointType copyPoint(GJaxbPointType source) {
        GJaxbPointType copy = new GJaxbPointType();
        copy.setLatitude(source.getLatitude());
        copy.setLongitude(source.getLongitude());
        try {
            copy.setAltitude(source.getAltitude());
        } catch (Throwable ignored) {
        }
        try {
            copy.setPointDefinition(source.getPointDefinition());
        } catch (Throwable ignored) {
        }
        return copy;
    }

    /**
     * Returns null instead of throwing when the public method is absent, which lets extractPoints
     * go on to the next getter name.
     */
    private Method findNoArgMethod(Class<?> type, String methodName) {
        try {
            Method method = type.getMethod(methodName);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Returns the first public method in getMethods order that has this name and one parameter, or
     * null; the JDK does not specify that order.
     */
    private Method findSingleArgMethod(Class<?> type, String methodName) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
