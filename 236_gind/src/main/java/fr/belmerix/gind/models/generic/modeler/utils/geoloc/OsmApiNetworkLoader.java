/*
 * load takes the bounding box of the polygon ring and returns null when the box exceeds MAX_AREA;
 * otherwise it fetches that box from the OpenStreetMap API as XML. parse first builds a map from
 * node id to coordinates, because ways refer to nodes only by id. It then filters ways through
 * accept and contains, and rebuilds the survivors as OverpassResponse elements with the same tag
 * fields the Overpass path fills. The result therefore passes unchanged into
 * NetworkOverpassService.toMultiLines. Callers must check supports before load, since accept
 * treats every type other than PEDESTRIAN as ROAD.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc;

import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fallback for the Overpass API: retrieves a network from the
 * OpenStreetMap API (bbox of the polygon) and keeps the ways that match
 * the requested network type and pass through the polygon.
 *
 * <p>Only the PEDESTRIAN and ROAD networks are supported.</p>
 */
public class OsmApiNetworkLoader {

    private static final Logger LOG = LoggerFactory.getLogger(OsmApiNetworkLoader.class);

    public static final String OSM_API_URL = "https://api.openstreetmap.org/api/0.6/map";

    /** Maximum bbox area (in square degrees) requested from the OSM API. */
    private static final double MAX_AREA = 0.25;

    public static boolean supports(NetworkOverpassService.NetworkType networkType) {
        return networkType == NetworkOverpassService.NetworkType.PEDESTRIAN
                || networkType == NetworkOverpassService.NetworkType.ROAD;
    }

    /**
     * @return the network (OSM XML converted into an {@link OverpassResponse} equivalent)
     * or {@code null} if the area is too large for the OSM API.
     */
    public OverpassResponse load(List<GJaxbPointType> polygon, NetworkOverpassService.NetworkType networkType) throws Exception {
        // Bounds start at the opposite extremes so the first point sets all four, and coordinates
        // must be non-null because they are unboxed here. An empty list leaves the extremes in
        // place: each span overflows to negative infinity, the product is positive infinity, and
        // load returns null.
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        for (GJaxbPointType p : polygon) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        // The area is in square degrees, not ground area. A box of 0.4 by 0.5 degrees gives 0.2
        // and is fetched; 0.6 by 0.5 gives 0.3 and returns null, which the caller treats like an
        // empty answer.
        if ((maxLat - minLat) * (maxLng - minLng) > MAX_AREA) {
            LOG.warn("Area too large for the OpenStreetMap API: no fallback");
            return null;
        }

        // The bbox order is min longitude, min latitude, max longitude, max latitude.
        String url = OSM_API_URL + "?bbox=" + minLng + "," + minLat + "," + maxLng + "," + maxLat;
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .timeout(Duration.ofSeconds(90))
                .header("User-Agent", "R-IO Suite (gind)")
                .GET()
                .build();

        // The body is read as bytes so the XML parser takes the encoding from the document itself.
        // Redirects are followed, except from HTTPS to HTTP.
        HttpResponse<byte[]> response = HttpClient.newBuilder()
                .connectTimeout(Duration.ofSeconds(20))
                .followRedirects(HttpClient.Redirect.NORMAL)
                .build()
                .send(request, HttpResponse.BodyHandlers.ofByteArray());

        // Unlike executeQuery, this exception does not include the response body.
        if (response.statusCode() < 200 || response.statusCode() >= 300) {
            throw new IOException("OpenStreetMap API error: HTTP " + response.statusCode());
        }
        return parse(response.body(), polygon, networkType);
    }

    /**
     * Parses the OSM XML: nodes first, then the ways that match the network, kept only
     * when they pass through the polygon (the bbox is larger than the actual polygon).
     */
    OverpassResponse parse(byte[] osmXml, List<GJaxbPointType> polygon, NetworkOverpassService.NetworkType networkType) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Any DOCTYPE in the response makes parsing fail, so no entity declarations are processed.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(osmXml));

        // Maps node id to {lat, lon}; ids stay strings and are looked up with each nd ref. Every
        // node in the document is indexed, including nodes of ways that are later rejected.
        Map<String, double[]> nodes = new HashMap<>();
        NodeList nodeList = doc.getElementsByTagName("node");
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element n = (Element) nodeList.item(i);
            nodes.put(n.getAttribute("id"),
                    new double[]{Double.parseDouble(n.getAttribute("lat")), Double.parseDouble(n.getAttribute("lon"))});
        }

        List<OverpassResponse.Element> elements = new ArrayList<>();
        NodeList ways = doc.getElementsByTagName("way");
        for (int i = 0; i < ways.getLength(); i++) {
            Element way = (Element) ways.item(i);
            Map<String, String> tags = new HashMap<>();
            // getElementsByTagName searches all descendants; for a repeated key the last value
            // wins.
            NodeList tagList = way.getElementsByTagName("tag");
            for (int t = 0; t < tagList.getLength(); t++) {
                Element tag = (Element) tagList.item(t);
                tags.put(tag.getAttribute("k"), tag.getAttribute("v"));
            }
            if (!accept(tags, networkType)) {
                continue;
            }
            List<OverpassResponse.Geometry> geometry = new ArrayList<>();
            boolean crossesPolygon = false;
            NodeList refs = way.getElementsByTagName("nd");
            for (int r = 0; r < refs.getLength(); r++) {
                // A ref to a node missing from the response is skipped, so the geometry can be
                // shorter than the way.
                double[] p = nodes.get(((Element) refs.item(r)).getAttribute("ref"));
                if (p == null) {
                    continue;
                }
                OverpassResponse.Geometry g = new OverpassResponse.Geometry();
                g.setLat(p[0]);
                g.setLon(p[1]);
                geometry.add(g);
                // A way counts as inside once any of its kept nodes lies in the polygon, and the
                // whole way is then kept, points outside included. A way that crosses the polygon
                // with no node inside it is dropped.
                crossesPolygon = crossesPolygon || contains(polygon, p[0], p[1]);
            }
            // Same two-point minimum as toMultiLines.
            if (geometry.size() < 2 || !crossesPolygon) {
                continue;
            }
            OverpassResponse.Element element = new OverpassResponse.Element();
            element.setType("way");
            // The id is parsed as a long; a non-numeric id throws and aborts the whole parse.
            element.setId(Long.parseLong(way.getAttribute("id")));
            element.setGeometry(geometry);
            // Only these six tags are carried over; all others are dropped.
            OverpassResponse.Tags osmTags = new OverpassResponse.Tags();
            osmTags.setHighway(tags.get("highway"));
            osmTags.setName(tags.get("name"));
            osmTags.setRef(tags.get("ref"));
            osmTags.setMaxspeed(tags.get("maxspeed"));
            osmTags.setSurface(tags.get("surface"));
            osmTags.setOneway(tags.get("oneway"));
            element.setTags(osmTags);
            elements.add(element);
        }

        OverpassResponse res = new OverpassResponse();
        res.setElements(elements);
        return res;
    }

    /**
     * Keeps the highways of the requested network type (areas excluded); for the
     * pedestrian network, ways forbidden to pedestrians are excluded too.
     */
    static boolean accept(Map<String, String> tags, NetworkOverpassService.NetworkType networkType) {
        String highway = tags.get("highway");
        // Ways without a highway tag, or with area=yes in any case, are rejected for both types.
        if (highway == null || "yes".equalsIgnoreCase(tags.get("area"))) {
            return false;
        }
        String regex = (networkType == NetworkOverpassService.NetworkType.PEDESTRIAN)
                ? NetworkOverpassService.PEDESTRIAN_HIGHWAYS
                : NetworkOverpassService.ROAD_HIGHWAYS;
        // The value is lowercased before matching, so Footway matches the pedestrian list; every
        // type other than PEDESTRIAN uses the road list.
        if (!highway.toLowerCase(Locale.ROOT).matches(regex)) {
            return false;
        }
        if (networkType == NetworkOverpassService.NetworkType.PEDESTRIAN) {
            // Exact, case-sensitive comparison with no.
            return !"no".equals(tags.get("foot")) && !"no".equals(tags.get("access"));
        }
        return true;
    }

    /** Ray casting (even-odd rule). */
    static boolean contains(List<GJaxbPointType> polygon, double lat, double lng) {
        // Latitude is treated as y and longitude as x. j trails i and starts at the last vertex,
        // so the edge back to the first point is included. A repeated closing vertex only adds a
        // zero-length edge, which never straddles. The straddle test ensures yj differs from yi,
        // so the divisor is never zero.
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double yi = polygon.get(i).getLatitude();
            double xi = polygon.get(i).getLongitude();
            double yj = polygon.get(j).getLatitude();
            double xj = polygon.get(j).getLongitude();
            // Example with vertices (0,0), (0,1), (1,1), (1,0) and point (0.5, 0.5): only the
            // edges (1,0)-(0,0) and (0,1)-(1,1) straddle lat 0.5, crossing at lng 0 and lng 1.
            // Since 0.5 is less than 1 only, there is one toggle and inside ends true.
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
