/*
 * Computes travel time, distance and a point path between two localizations. It either estimates
 * them locally from a great-circle formula or calls the MapQuest or OpenRouteService directions
 * web services, as chosen by the type field. findJourney is the single entry point: it looks up
 * the ordered departure/destination pair in a list-backed cache, and otherwise builds a GJaxbPair,
 * fills it from the selected source and appends it to the cache. findTime and findDistance only
 * read the time and distance of that pair. The context map supplies the API keys, which are read
 * on every remote call, and setType empties the cache when the source changes, so results from one
 * source are not returned under another.
 */
package fr.belmerix.gind.commons.gis;

import fr.belmerix.gind.distancetimeMatrix.data.GJaxbDistanceTimeMatrix;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides methods to retrieve time, distance and geometry between
 * localizations
 */
public class DistanceTimeMatrix {

	public enum GisAPI {
		INTERNAL_API, MAPQUEST_API, OPENROUTESERVICE_API
	}

	// option : internal, mapquest, openrouteservice
	private GisAPI type = GisAPI.INTERNAL_API;

	// only for internal API
	private double vMoy = 16;

	private static Logger LOG = LoggerFactory.getLogger(DistanceTimeMatrix.class.getName());

	/**
	 * Matrix whose pair list backs the cache; nothing else of it is used here.
	 */
	private GJaxbDistanceTimeMatrix cachedMatrix = null;

	/**
	 * Synchronized view over the matrix's pair list. It grows by one entry per computed pair and
	 * is emptied only by clearCache or a change of type; lookups scan it linearly.
	 */
	private List<GJaxbPair> cache = null;

	private Map<String, Object> context = null;

	/**
	 * Depth of the nested HTTP 429 retries currently in progress for this instance.
	 */
	private int tooManyRequestsRetries = 0;

	/**
	 * Shared by all instances and incremented for every request sent, whatever the response
	 * status; here they only appear in debug logs.
	 */
	public static long OPENROUTESERVICE_CALLS = 0;
	public static long MAPQUEST_CALLS = 0;

	/**
	 * Keys are only checked for presence here, and a missing one is just logged. The check is
	 * repeated at lookup time, where a missing key for the selected service throws.
	 */
	public DistanceTimeMatrix(Map<String, Object> context) throws Exception {
		this.cachedMatrix = new GJaxbDistanceTimeMatrix();
		this.cache = Collections.synchronizedList(this.cachedMatrix.getPair());
		this.context = context;

		if (this.context.get("mapquest-key") == null || this.context.get("mapquest-key").toString().trim().isEmpty()) {
			LOG.warn("You need to set key in conf to use mapquest API");
		}
		if (this.context.get("openrouteservice-key") == null
				|| this.context.get("openrouteservice-key").toString().trim().isEmpty()) {
			LOG.warn("You need to set key in conf to use openrouteservice API");
		}
	}

	/**
	 * return GisAPI type
	 * 
	 * @return
	 */
	public GisAPI getType() {
		return type;
	}

	/**
	 * The cache is cleared only when the source really changes, so setting the same type keeps
	 * cached results.
	 */
	public void setType(GisAPI type) {
		if (!type.equals(this.type)) {
			this.cache.clear();
		}
		this.type = type;
	}

	/**
	 * clear cache
	 */
	public void clearCache() {
		this.cache.clear();
	}

	/**
	 * Add a Pair in a synchronized matrix
	 * 
	 * @param pair
	 */
	private void addPairInCache(GJaxbPair pair) {
		this.cache.add(pair);
	}

	/**
	 * Retrieve time/distance/geometry between departure and destination
	 * 
	 * @param departure
	 * @param destination
	 * @return
	 * @throws Exception
	 */
	public GJaxbPair findJourney(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		/*
		 * Use cache if already exists
		 */
		GJaxbPair pair = this.findInCachedMatrix(departure, destination);
		// The cached instance itself is returned, so callers share one object with later lookups
		// of the same pair.
		if (pair != null) {
			return pair;
		}
		pair = new GJaxbPair();
		pair.setLocalizationStart(new GJaxbPair.LocalizationStart());
		pair.getLocalizationStart().setLocalization(departure);
		pair.setLocalizationEnd(new GJaxbPair.LocalizationEnd());
		pair.getLocalizationEnd().setLocalization(destination);
		/*
		 * From departure to destination
		 */

		if (this.type == GisAPI.INTERNAL_API) {

			// Degrees to radians for the trigonometric functions.
			double phi1 = ((departure.getPoint().getLatitude() * Math.PI) / 180);
			double lambda1 = ((departure.getPoint().getLongitude() * Math.PI) / 180);
			double altitude1 = departure.getPoint().getAltitude();
			double phi2 = ((destination.getPoint().getLatitude() * Math.PI) / 180);
			double lambda2 = ((destination.getPoint().getLongitude() * Math.PI) / 180);
			double altitude2 = destination.getPoint().getAltitude();

			// Calcul distance en km
			double dist = 6380 * Math.acos(Math.min(1, Math.max(-1, Math.sin(phi1) * Math.sin(phi2)
					+ Math.cos(phi1) * Math.cos(phi2) * Math.cos(lambda1 - lambda2))));

			// The spherical law of cosines uses radius 6380, and its argument is clamped to [-1,1]
			// because rounding can push it just past 1, where acos returns NaN. The altitude
			// difference is then added as the second side of a right triangle, with no unit
			// conversion.
			dist = Math.sqrt(Math.pow(dist, 2) + Math.pow(altitude1 - altitude2, 2));

			double VMoy = vMoy;
			// A local copy is divided so the field keeps its per-hour value. Distance per second
			// makes time come out in seconds: 8 km at the default 16 gives 8 / (16/3600) = 1800 s,
			// and distance is stored as 8000 m.
			VMoy /= 3600;

			double time = dist / VMoy;

			// The journey is a JSON array of {lat,lng} objects in degrees; for this source it
			// holds only the two end points.
			JSONArray travel = new JSONArray();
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
			pair.setDistance(dist * 1000);
			pair.setJourney(travel.toString());

		} else if (this.type == GisAPI.MAPQUEST_API) {
			if (this.context.get("mapquest-key") == null || this.context.get("mapquest-key").toString().trim().isEmpty()) {
				throw new Exception("You need set key for mapquest API in conf");
			}
			// A new client per request; it is closed on both the error and success paths, after
			// the body has been read.
			Client client = ClientBuilder.newClient();
			String link = "http://www.mapquestapi.com/directions/v2/route?";
			link += "&key=" + this.context.get("mapquest-key");
			link += "&outFormat=json";
			link += "&from=" + departure.getPoint().getLatitude() + "," + departure.getPoint().getLongitude();
			link += "&to=" + destination.getPoint().getLatitude() + "," + destination.getPoint().getLongitude();
			link += "&locale=fr_FR";

			// The key is replaced by *** before logging.
			LOG.debug("Requesting MapQuest " + link.replace(String.valueOf(this.context.get("mapquest-key")), "***"));
			WebTarget webResource = client.target(link);
			Response response = webResource.request().buildGet().invoke();
			MAPQUEST_CALLS++;
			// Any non-200 status fails the lookup; unlike the OpenRouteService branch, there is no
			// retry here.
			if (response.getStatus() != 200) {
				String error = response.readEntity(String.class);
				client.close();
				System.out.println("Error from Server .... \n");
				System.out.println(error);
				throw new Exception("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : " + error);
			}
			String output = response.readEntity(String.class);
			client.close();
			LOG.debug("MapQuest response (" + MAPQUEST_CALLS + ") " + output);
			// JSON
			JSONObject jsonAPI = new JSONObject(output);

			// Only the first leg of the route is used to build the path.
			if (jsonAPI.getJSONObject("route") != null && jsonAPI.getJSONObject("route").getJSONArray("legs") != null
					&& jsonAPI.getJSONObject("route").getJSONArray("legs").length() > 0
					&& jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0) != null
					&& jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0)
							.getJSONArray("maneuvers") != null) {

				JSONArray journey = jsonAPI.getJSONObject("route").getJSONArray("legs").getJSONObject(0)
						.getJSONArray("maneuvers");

				JSONArray travel = new JSONArray();

				String departureString = "{\"lat\":" + departure.getPoint().getLatitude() + ",\"lng\":"
						+ departure.getPoint().getLongitude() + "}";

				travel.put(new JSONObject(departureString));

				// Each maneuver contributes its start point, placed between the departure and
				// destination points that are added explicitly.
				for (int i = 0; i < journey.length(); i++) {
					JSONObject move = journey.getJSONObject(i);
					String jsonString = "{\"lat\":";
					jsonString += move.getJSONObject("startPoint").getDouble("lat");
					jsonString += ",\"lng\":";
					jsonString += move.getJSONObject("startPoint").getDouble("lng");
					jsonString += "}";

					travel.put(new JSONObject(jsonString));
				}

				String destinationString = "{\"lat\":" + destination.getPoint().getLatitude() + ",\"lng\":"
						+ destination.getPoint().getLongitude() + "}";

				travel.put(new JSONObject(destinationString));

				// Time and distance are read as strings and parsed; distance is scaled by 1000, as
				// in the internal branch.
				pair.setTime(Double.parseDouble(jsonAPI.getJSONObject("route").get("time").toString()));
				pair.setDistance(1000 * Double.parseDouble(jsonAPI.getJSONObject("route").get("distance").toString()));
				pair.setJourney(travel.toString());
			} else {
				// The pair is still cached and returned below, with time, distance and journey
				// left unset.
				LOG.warn("no route for " + departure.getName() + " -> " + destination.getName());
			}
		} else if (this.type == GisAPI.OPENROUTESERVICE_API) {
			if (this.context.get("openrouteservice-key") == null
					|| this.context.get("openrouteservice-key").toString().trim().isEmpty()) {
				throw new Exception("You need set key for openrouteservice API in conf");
			}

			Client client = ClientBuilder.newClient();
			String link = "https://api.openrouteservice.org/directions?";
			// Coordinates go longitude first; %2C and %7C are the URL-encoded comma and pipe that
			// separate the values and the two points.
			link += "&coordinates=" + departure.getPoint().getLongitude() + "%2C"
					+ departure.getPoint().getLatitude();
			link += "%7C" + destination.getPoint().getLongitude() + "%2C" + destination.getPoint().getLatitude();
			link += "&profile=driving-car&preference=fastest";
			// With units=km the summary distance is in kilometres, hence the factor of 1000 when
			// it is stored.
			link += "&units=km";
			link += "&language=en";
			link += "&geometry=true&geometry_format=geojson";
			link += "&instructions=false&instructions_format=text";
			link += "&options=%7B%7D";
			link += "&id=abc";
			link += "&api_key=" + this.context.get("openrouteservice-key");

			LOG.debug("Requesting OpenRouteService "
					+ link.replace(String.valueOf(this.context.get("openrouteservice-key")), "***"));

			WebTarget webResource = client.target(link);
			Response response = webResource.request().buildGet().invoke();
			OPENROUTESERVICE_CALLS++;
			if (response.getStatus() != 200) {
				String error = response.readEntity(String.class);
				client.close();
				System.out.println("Error from Server .... \n");
				System.out.println(error);
				if (response.getStatus() == 429 && tooManyRequestsRetries < 12) {
					// trop de requetes
					// on attend 5sec
					Thread.sleep(5000);
					// On HTTP 429 the method waits 5 seconds and retries the whole lookup, at most
					// 12 times in a row (a minute); then the 429 is thrown as any other error. The
					// retried call caches its own result, so this path returns before
					// addPairInCache.
					tooManyRequestsRetries++;
					try {
						return findJourney(departure, destination);
					} finally {
						// Restored in finally whether the retry succeeds or throws, so the counter
						// reflects only the chain of retries still on the stack.
						tooManyRequestsRetries--;
					}
				}
				throw new Exception("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : " + error);
			}
			String output = response.readEntity(String.class);
			client.close();
			LOG.debug("OpenRouteService Response (" + OPENROUTESERVICE_CALLS + ") " + output);

			JSONObject jsonAPI = new JSONObject(output);

			// Only the first route is used; a missing key in the response makes the org.json
			// getters throw, which fails the lookup.
			JSONArray journey = jsonAPI.getJSONArray("routes").getJSONObject(0).getJSONObject("geometry")
					.getJSONArray("coordinates");

			JSONArray travel = new JSONArray();
			String departureString = "{\"lat\":" + departure.getPoint().getLatitude() + ",\"lng\":"
					+ departure.getPoint().getLongitude() + "}";
			travel.put(new JSONObject(departureString));
			for (int i = 0; i < journey.length(); i++) {
				// GeoJSON positions are [longitude, latitude], hence index 1 for lat and index 0
				// for lng.
				JSONArray move = journey.getJSONArray(i);
				String jsonString = "{\"lat\":";
				jsonString += move.get(1);
				jsonString += ",\"lng\":";
				jsonString += move.get(0);
				jsonString += "}";
				travel.put(new JSONObject(jsonString));
			}

			String destinationString = "{\"lat\":" + destination.getPoint().getLatitude() + ",\"lng\":"
					+ destination.getPoint().getLongitude() + "}";

			travel.put(new JSONObject(destinationString));

			pair.setTime(Double.parseDouble(jsonAPI.getJSONArray("routes").getJSONObject(0).getJSONObject("summary")
					.get("duration").toString()));
			pair.setDistance(1000 * Double.parseDouble(jsonAPI.getJSONArray("routes").getJSONObject(0)
					.getJSONObject("summary").get("distance").toString()));
			pair.setJourney(travel.toString());

		}

		// Every branch that reaches this point caches its pair, including the MapQuest no-route
		// case.
		this.addPairInCache(pair);

		return pair;
	}

	/**
	 * Find a Pair in a synchronized matrix
	 * 
	 * @param departure
	 * @param destination
	 * @return
	 */
	private GJaxbPair findInCachedMatrix(GJaxbLocalization departure, GJaxbLocalization destination) {
		// Iterating a Collections.synchronizedList requires locking the list itself; otherwise a
		// concurrent add from findJourney could break the iteration.
		synchronized (cache) {
			Iterator<GJaxbPair> it = cache.iterator();

			while (it.hasNext()) {
				GJaxbPair pair = it.next();

				// Matching relies on the localizations' equals and is ordered, so A to B and B to
				// A are cached as separate entries. The first match wins.
				if (pair.getLocalizationStart().getLocalization().equals(departure) && pair.getLocalizationEnd().getLocalization().equals(destination)) {
					return pair;
				}
			}
		}
		return null;
	}

	/**
	 * return time in second between departure and destination
	 * 
	 * @param departure
	 * @param destination
	 * @return
	 * @throws Exception
	 */
	public double findTime(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		// Seconds for the internal source; remote sources return the time value they report.
		return this.findJourney(departure, destination).getTime();
	}

	/**
	 * return distance in meter between departure and destination
	 * @param departure
	 * @param destination
	 * @return
	 * @throws Exception
	 */
	public double findDistance(GJaxbLocalization departure, GJaxbLocalization destination) throws Exception {
		// Metres for all three sources, since each branch scales kilometres by 1000.
		double res = this.findJourney(departure, destination).getDistance();
		return res;
	}

	/**
	 * Coordinates and altitude are narrowed to float, so values keep about seven significant
	 * digits.
	 */
	public static GJaxbLocalization createLocalisation(String id, String name, double latitude, double longitude,
			double altitude) {
		GJaxbLocalization res = new GJaxbLocalization();
		res.setId(id);
		res.setName(name);
		res.setPoint(new GJaxbPoint());
		res.getPoint().setLatitude((float) latitude);
		res.getPoint().setLongitude((float) longitude);
		res.getPoint().setAltitude((float) altitude);

		return res;
	}

	public double getvMoy() {
		return vMoy;
	}

	/**
	 * Changing the speed does not clear the cache, so pairs already computed by the internal
	 * source keep the old speed until clearCache is called.
	 */
	public void setvMoy(double vMoy) {
		this.vMoy = vMoy;
	}

}
