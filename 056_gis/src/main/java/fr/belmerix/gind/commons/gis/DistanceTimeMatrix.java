/*
 * Computes travel time, distance and a route trace between two localizations, and caches each
 * result so a repeated request is not computed again. findJourney is the entry point. It searches
 * the cache first. On a miss it builds a pair using the strategy selected by the current type (a
 * great-circle estimate at a fixed average speed, a MapQuest request or an OpenRouteService
 * request) and appends it to the cache. findTime and findDistance only read that pair. The cache
 * wraps the pair list of the constructor's matrix, so getCachedMatrix exposes every pair computed
 * so far.
 */
package fr.belmerix.gind.commons.gis;

import fr.belmerix.gind.distancetimeMatrix.data.GJaxbDistanceTimeMatrix;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DistanceTimeMatrix {

	/**
	 * Selects the strategy used by findJourney; only the last two send HTTP requests and need an
	 * API key.
	 */
	public enum GisAPI {
		INTERNAL_API, MAPQUEST_API, OPENROUTESERVICE_API
	}

	/**
	 * The default strategy needs no key, so a new instance works without configuration.
	 */
	private GisAPI type = GisAPI.INTERNAL_API;
	/**
	 * Average speed in km/h, read only by the internal strategy; 16 turns an 8 km distance into
	 * 1800 s.
	 */
	private double vMoy = 16; // km/h
	private static Logger LOG = LoggerFactory.getLogger(DistanceTimeMatrix.class.getName());

	private GJaxbDistanceTimeMatrix cachedMatrix = null;
	/**
	 * Synchronized view backed by cachedMatrix's own pair list, so every added or cleared pair is
	 * also added to or removed from that matrix.
	 */
	private List<GJaxbPair> cache = null;
	/**
	 * Stays null when the key is missing or blank, and the MapQuest strategy then throws on first
	 * use.
	 */
	private String mapQuestPropValue = null;
	private String openRoutePropValue = null;
	/**
	 * Depth of nested 429 retries in progress on this instance, compared against the limit of 12.
	 */
	private int tooManyRequestsRetries = 0;

	/**
	 * Counts the requests sent to each service by all instances, whatever the response status; the
	 * value appears in the debug log of each response.
	 */
	public static long OPENROUTESERVICE_CALLS = 0;
	public static long MAPQUEST_CALLS = 0;

	/**
	 * A non-null cacheM supplies its pairs as the starting cache and receives every new pair. A
	 * missing key is only logged here, so building the object never fails for that reason.
	 */
	public DistanceTimeMatrix(GJaxbNode userNode, GJaxbDistanceTimeMatrix cacheM) throws Exception {
		if (cacheM != null) {
			this.cachedMatrix = cacheM;
		} else {
			this.cachedMatrix = new GJaxbDistanceTimeMatrix();
		}
		this.cache = Collections.synchronizedList(this.cachedMatrix.getPair());

		GJaxbProperty mapQuestProp = GenericModelHelper.findProperty("mapquest-key", userNode.getProperty());
		GJaxbProperty openRouteProp = GenericModelHelper.findProperty("openrouteservice-key", userNode.getProperty());
		// A value made only of spaces counts as absent.
		if (mapQuestProp != null && mapQuestProp.getValue() != null && !mapQuestProp.getValue().trim().isEmpty()) {
			this.mapQuestPropValue = mapQuestProp.getValue();
		} else {
			LOG.warn("You need to set key in conf to use mapquest API");
		}

		if (openRouteProp != null && openRouteProp.getValue() != null && !openRouteProp.getValue().trim().isEmpty()) {
			this.openRoutePropValue = openRouteProp.getValue();
		} else {
			LOG.warn("You need to set key in conf to use openrouteservice API");
		}
	}

	public DistanceTimeMatrix(GJaxbNode userNode) throws Exception {
		this(userNode, null);
	}

	/**
	 * The keys are the settings "mapquest-key" and "openrouteservice-key" of the context.
	 */
	public DistanceTimeMatrix(Map<String, Object> context) throws Exception {
		// The context's values are copied through toString into a temporary node, so the keys are
		// read the same way as in the node-based constructor.
		this(keysNode(context), null);
	}

	private static GJaxbNode keysNode(Map<String, Object> context) {
		GJaxbNode node = new GJaxbNode();
		for (String key : new String[] { "mapquest-key", "openrouteservice-key" }) {
			// Null entries are skipped, which leaves that key unset and only logs a warning.
			if (context.get(key) != null) {
				node.getProperty().add(GenericModelHelper.createProperty(key, context.get(key).toString()));
			}
		}
		return node;
	}

	public GisAPI getType() {
		return type;
	}

	public void setType(GisAPI type) {
		// The cache is cleared only on an actual change, so results computed by one strategy are
		// never returned under another. A null argument throws NullPointerException here.
		if (!type.equals(this.type)) {
			this.cache.clear();
		}
		this.type = type;
	}

	public void clearCache() {
		this.cache.clear();
	}

	private void addPairInCache(GJaxbPair pair) {
		this.cache.add(pair);
	}

	/**
	 * The cache is keyed by direction, so A to B and B to A are computed and stored separately. A
	 * pair found in the cache is the stored object itself, so changes a caller makes to it also
	 * change the cache.
	 */
	public GJaxbPair findJourney(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		// Recherche unitaire de déplacement
		GJaxbPair pair = findInCachedMatrix(departure, destination);
		if (pair != null) {
			return pair;
		} else {

			// New pair to save
			pair = new GJaxbPair();
			pair.setLocalizationStart(new GJaxbPair.LocalizationStart());
			pair.getLocalizationStart().setLocalization(departure);
			pair.setLocalizationEnd(new GJaxbPair.LocalizationEnd());
			pair.getLocalizationEnd().setLocalization(destination);

			// STRATEGIES
			if (this.type == GisAPI.INTERNAL_API) {
				// Deplacement = distance / Vmoy
				double phi1 = departure.getPoint().getLatitude() * Math.PI / 180;
				// Degrees are converted to radians because Math's trigonometric functions work in
				// radians.
				double lambda1 = departure.getPoint().getLongitude() * Math.PI / 180;
				double altitude1 = departure.getPoint().isSetAltitude() ? departure.getPoint().getAltitude() : 0;
				double phi2 = destination.getPoint().getLatitude() * Math.PI / 180;
				double lambda2 = destination.getPoint().getLongitude() * Math.PI / 180;
				double altitude2 = destination.getPoint().isSetAltitude() ? destination.getPoint().getAltitude() : 0;
				// Spherical law of cosines with a radius of 6380 km. Rounding can push the cosine
				// slightly outside [-1, 1], for example for two identical points, and acos would
				// then return NaN, so the value is clamped first.
				double dist = 6380 * Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(phi1) * Math.sin(phi2) + Math.cos(phi1) * Math.cos(phi2) * Math.cos(lambda1 - lambda2))));
				// The altitude difference is added as a second leg of a right triangle.
				dist = Math.sqrt(Math.pow(dist, 2) + Math.pow((altitude1 - altitude2), 2));
				double VMoy = this.vMoy;
				VMoy = VMoy / 3600;
				// The speed is divided by 3600 to get km per second, so time is in seconds: 8 km
				// at 16 km/h gives 8 / 0.00444 = 1800.
				double time = dist / VMoy;

				// Journey = [ {startPoint - LAT1,LNG1}, {startPoint -
				// LAT2,LNG2},...,{startPoint - LATN,LNGN}]
				JSONArray travel = new JSONArray();
				// The internal trace holds only the two end points, each as a lat/lng object.
				String jsonString = "{\"lat\":";
				jsonString += departure.getPoint().getLatitude();
				jsonString += ",\"lng\":";
				jsonString += departure.getPoint().getLongitude();
				jsonString += "}";
				travel.put(new JSONObject(jsonString));
				jsonString = "{\"lat\":";
				jsonString += destination.getPoint().getLatitude();
				jsonString += ",\"lng\":";
				jsonString += destination.getPoint().getLongitude();
				jsonString += "}";
				travel.put(new JSONObject(jsonString));

				pair.setTime(time);
				// Distance is stored in metres, dist being in kilometres.
				pair.setDistance(dist * 1000);
				pair.setJourney(travel.toString());
			} else if (this.type == GisAPI.MAPQUEST_API) {
				if (mapQuestPropValue == null) {
					throw new Exception("You need set key for mapquest API in conf");
				}
				// Call MAp Quest Http
				String link = "http://www.mapquestapi.com/directions/v2/route?";
				link += "&key=" + mapQuestPropValue;
				link += "&outFormat=json";
				link += "&from=" + departure.getPoint().getLatitude() + "," + departure.getPoint().getLongitude();
				link += "&to=" + destination.getPoint().getLatitude() + "," + destination.getPoint().getLongitude();
				link += "&locale=fr_FR";

				Client client = ClientBuilder.newClient();
				// In Jersey a timeout of 0 means no limit, so this call waits until the server
				// answers.
				client.property("jersey.config.client.connectTimeout", 0);
				client.property("jersey.config.client.readTimeout", 0);
				String url = link;
				// The key is masked before logging.
				LOG.info("try to send: " + url.replace(mapQuestPropValue, "***"));
				WebTarget webTarget = client.target(url);
				Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);
				Response response = invocationBuilder.get();
				MAPQUEST_CALLS++;
				// Any status other than 200 closes the client and throws with the status and
				// response body.
				if (response.getStatus() != 200) {
					String error = response.readEntity(String.class);
					client.close();
					LOG.debug("Error from Server .... \n");
					LOG.debug(error);
					throw new Exception("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : " + error);
				}
				String output = response.readEntity(String.class);
				client.close();
				LOG.debug("MapQuest response (" + MAPQUEST_CALLS + ") " + output);

				JSONObject jsonAPI = new JSONObject(output);
				// Time, distance and journey are set only when a first leg with maneuvers exists.
				// Otherwise the pair is still cached and returned without them.
				if (jsonAPI.getJSONObject("route") != null && jsonAPI.getJSONObject("route").getJSONArray("legs") != null && jsonAPI.getJSONObject("route").getJSONArray("legs").length() > 0 && jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0) != null && jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0).getJSONArray("maneuvers") != null) {
					JSONArray journey = jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0).getJSONArray("maneuvers");
					JSONArray travel = new JSONArray();

					// Ajout depart et destination
					String departureString = "{\"lat\":" + departure.getPoint().getLatitude() + ",\"lng\":" + departure.getPoint().getLongitude() + "}";
					travel.put(new JSONObject(departureString));

					// The trace is the departure, the start point of every maneuver, then the
					// destination.
					for (int i = 0; i < journey.length(); i++) {
						JSONObject move = journey.getJSONObject(i);
						String jsonString = "{\"lat\":";
						jsonString += move.getJSONObject("startPoint").getDouble("lat");
						jsonString += ",\"lng\":";
						jsonString += move.getJSONObject("startPoint").getDouble("lng");
						jsonString += "}";
						travel.put(new JSONObject(jsonString));
					}

					// Ajout depart et destination
					String destinationString = "{\"lat\":" + destination.getPoint().getLatitude() + ",\"lng\":" + destination.getPoint().getLongitude() + "}";
					travel.put(new JSONObject(destinationString));

					pair.setTime(Double.parseDouble(jsonAPI.getJSONObject("route").get("time").toString()));
					// The distance is multiplied by 1000 in the same way as the other strategies.
					pair.setDistance(1000 * Double.parseDouble(jsonAPI.getJSONObject("route").get("distance").toString()));
					pair.setJourney(travel.toString());

				} else {
					LOG.warn("no route for " + departure.getName() + " -> " + destination.getName());
				}
			} else if (this.type == GisAPI.OPENROUTESERVICE_API) {
				if (openRoutePropValue == null) {
					throw new Exception("You need set key for openrouteservice API in conf");
				}
				// Call Open route service. Start with the longitude and finish
				// with the latitude
				Client client = ClientBuilder.newClient();
				String link = "https://api.openrouteservice.org/directions?";
				// %2C and %7C are the encoded comma and pipe, giving "lng,lat|lng,lat" with the
				// longitude first.
				link += "&coordinates=" + departure.getPoint().getLongitude() + "%2C" + departure.getPoint().getLatitude();
				link += "%7C" + destination.getPoint().getLongitude() + "%2C" + destination.getPoint().getLatitude();
				link += "&profile=driving-car&preference=fastest";
				link += "&units=km";
				link += "&language=en";
				link += "&geometry=true&geometry_format=geojson";
				link += "&instructions=false&instructions_format=text";
				link += "&options=%7B%7D";
				link += "&id=abc";
				link += "&api_key=" + openRoutePropValue;
				// The key is masked before logging.
				LOG.debug("Requesting OpenRouteService " + link.replace(openRoutePropValue, "***"));

				WebTarget webResource = client.target(link);
				Response response = webResource.request().buildGet().invoke();
				OPENROUTESERVICE_CALLS++;
				if (response.getStatus() != 200) {
					String error = response.readEntity(String.class);
					client.close();
					LOG.debug("Error from Server .... \n");
					LOG.debug(error);
					// On HTTP 429 the call waits 5 s and starts over through findJourney, which
					// checks the cache again. After 12 such waits in a row (a minute), the 429 is
					// thrown as any other error.
					if (response.getStatus() == 429 && tooManyRequestsRetries < 12) {
						// Too many requests sur les apis...
						Thread.sleep(5000);
						// The counter rises before the nested call and is restored in the finally
						// block, whether that call returns or throws.
						tooManyRequestsRetries++;
						try {
							return findJourney(departure, destination);
						} finally {
							tooManyRequestsRetries--;
						}
					}
					throw new Exception("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : " + error);
				}
				String output = response.readEntity(String.class);
				client.close();
				LOG.debug("OpenRouteService Response (" + OPENROUTESERVICE_CALLS + ") " + output);
				JSONObject jsonAPI = new JSONObject(output);

				// Coordinates of the first route's GeoJSON geometry. Each is a [longitude,
				// latitude] array, so index 1 becomes lat and index 0 becomes lng below.
				JSONArray journey = jsonAPI.getJSONArray("routes").getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates");
				JSONArray travel = new JSONArray();
				// Adding depart in journey
				String departureString = "{\"lat\":" + departure.getPoint().getLatitude() + ",\"lng\":" + departure.getPoint().getLongitude() + "}";
				JSONObject startPoint = new JSONObject(departureString);
				travel.put(startPoint);
				for (int i = 0; i < journey.length(); i++) {
					JSONArray move = journey.getJSONArray(i);
					String jsonString = "{\"lat\":";
					jsonString += move.get(1);
					jsonString += ",\"lng\":";
					jsonString += move.get(0);
					jsonString += "}";
					travel.put(new JSONObject(jsonString));
				}
				String destinationString = "{\"lat\":" + destination.getPoint().getLatitude() + ",\"lng\":" + destination.getPoint().getLongitude() + "}";
				JSONObject endPoint = new JSONObject(destinationString);
				travel.put(endPoint);

				// Duration and distance come from the first route's summary. The request asks for
				// km, so the factor 1000 gives metres.
				pair.setTime(Double.parseDouble(jsonAPI.getJSONArray("routes").getJSONObject(0).getJSONObject("summary").get("duration").toString()));
				pair.setDistance(1000 * Double.parseDouble(jsonAPI.getJSONArray("routes").getJSONObject(0).getJSONObject("summary").get("distance").toString()));
				pair.setJourney(travel.toString());
			}

			// Add this in cache
			this.addPairInCache(pair);

			return pair;
		}
	}

	// recherche dans une matrice déjà solutionnée ( double : id1/id2 )
	private GJaxbPair findInCachedMatrix(GJaxbLocalization departure, GJaxbLocalization destination) {
		// Iterating a synchronized list requires holding its monitor, or a concurrent add or clear
		// could break the iteration.
		synchronized (cache) {
			Iterator<GJaxbPair> it = cache.iterator();
			while (it.hasNext()) {
				// Each pair is tested in turn, first by both ids, then by both names, then by
				// coordinates. The first pair that matches any test is returned, so a pair with
				// matching ids wins over a later pair with matching coordinates.
				GJaxbPair pair = it.next();

				// 1) Matching according geolocationId
				if (departure.getId() != null && destination.getId() != null && departure.getId().equals(pair.getLocalizationStart().getLocalization().getId()) && destination.getId().equals(pair.getLocalizationEnd().getLocalization().getId())) {
					// A pair whose stored id is null never matches here, because equals on a
					// non-null id returns false for null.
					return pair;
				}
				// 2) Matching according geolocation name
				if (departure.getName() != null && destination.getName() != null && pair.getLocalizationStart().getLocalization().getName() != null && pair.getLocalizationEnd().getLocalization().getName() != null && pair.getLocalizationStart().getLocalization().getName().equals(departure.getName()) && pair.getLocalizationEnd().getLocalization().getName().equals(destination.getName())) {
					return pair;
				}
				// 3) Matching according coordonnées
				if (equalsGeoLoc(pair.getLocalizationStart().getLocalization(), departure) && equalsGeoLoc(pair.getLocalizationEnd().getLocalization(), destination)) {
					return pair;
				}
			}
		}
		return null;
	}

	public boolean equalsGeoLoc(GJaxbLocalization first, GJaxbLocalization second) {
		// Latitude, longitude and altitude must be exactly equal, with no tolerance, so points
		// that differ only by rounding count as different.
		if (Objects.equals(first.getPoint().getLatitude(), second.getPoint().getLatitude()) && Objects.equals(first.getPoint().getLongitude(), second.getPoint().getLongitude()) && Objects.equals(first.getPoint().getAltitude(), second.getPoint().getAltitude())) {
			return true;
		} else {
			return false;
		}
	}

	public double findTime(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		// A cache miss may send an HTTP request and can throw for the same reasons as findJourney.
		return findJourney(departure, destination).getTime();
	}

	public double findDistance(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		double res = findJourney(departure, destination).getDistance();
		return res;
	}

	/**
	 * Always sets the altitude, so the internal strategy reads this value instead of 0.
	 */
	public static GJaxbLocalization createLocalisation(String id, String name, double latitude, double longitude, double altitude) {
		GJaxbLocalization res = new GJaxbLocalization();
		res.setId(id);
		res.setName(name);
		res.setPoint(new GJaxbPoint());
		// The doubles are narrowed to float, about seven significant digits. Coordinates given
		// here are therefore compared in that reduced precision during cache lookups.
		res.getPoint().setLatitude((float) latitude);
		res.getPoint().setLongitude((float) longitude);
		res.getPoint().setAltitude((float) altitude);
		return res;
	}

	public double getvMoy() {
		return vMoy;
	}

	public void setvMoy(double vMoy) {
		this.vMoy = vMoy;
	}

	public GJaxbDistanceTimeMatrix getCachedMatrix() {
		return cachedMatrix;
	}
}
