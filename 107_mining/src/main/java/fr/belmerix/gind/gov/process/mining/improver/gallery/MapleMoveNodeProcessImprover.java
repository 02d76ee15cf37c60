/*
 * Rebuilds the path and travel time between two process nodes from stored position events that
 * share the process's "eui" identifier. `doImprove` runs the parent improvement, copies the start
 * event's eui onto new move tasks and restyles all polylines. `invokeShortestPath` queries the
 * "primitive_events" collection for that eui over a date window. It then turns the events into a
 * lat/lng journey, sums leg distances through the matrix, and sets the time from the start of the
 * move to the latest event. `initialize` must run first, since it creates the storage client and
 * matrix that `invokeShortestPath` relies on.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.utils.color.ColorHelper;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.maple.GJaxbPositionEvent;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.View;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class MapleMoveNodeProcessImprover extends MoveNodeProcessImprover {

	private static Logger LOG = LoggerFactory.getLogger(MapleMoveNodeProcessImprover.class);

	/**
	 * Created by `initialize` only when the context has a "storage" entry; otherwise it stays null
	 * and the storage queries in `invokeShortestPath` cannot run.
	 */
	private StorageClient storageClient = null;

	/**
	 * Created in `initialize` from the same context map; every leg distance summed in
	 * `invokeShortestPath` comes from its `findDistance`.
	 */
	private DistanceTimeMatrix matrix = null;

	/**
	 * Nothing is set up here; both fields are filled later by `initialize`.
	 */
	public MapleMoveNodeProcessImprover() throws Exception {

	}

	@Override
	public String getName() {
		return "move nodes using maple events";
	}

	@Override
	public List<String> domains() {
		return Arrays.asList("healthcare");
	}

	@Override
	public void initialize(Map<String, Object> context) throws Exception {
		super.initialize(context);
		if (context != null) {
			if (context.get("storage") != null) {
				// The client is built from the string form of whatever object is stored under
				// "storage".
				storageClient = new StorageClient(context.get("storage").toString());
			}
			this.matrix = new DistanceTimeMatrix(context);
			// The value 2.0 is set through `setvMoy` right after creation, so every later
			// `findDistance` call runs with that setting.
			this.matrix.setvMoy(2.0);
		}
	}

	public StorageClient getStorageClient() {
		return storageClient;
	}

	@Override
	protected QName getFunctionType() {
		return QName.valueOf("{http://fr.belmerix.gind/healthcare_functions}HCHumanFunction");
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
		LOG.debug("Perform Improve Maple Move");
		// The parent improvement runs before anything here, so the move tasks and polylines
		// handled below are the ones it leaves in the cloned process.
		super.doImprove(clonedProcess, project, collab, knowledge);

		// infer patient
		GenericModelManager mm = new GenericModelManager(clonedProcess);
		// The eui comes from the first node with role "startEvent"; with no such node,
		// `findFirst().get()` throws `NoSuchElementException`.
		String eui = GenericModelHelper.findProperty("eui", mm.getNodesByRoles("startEvent").stream().findFirst().get().getProperty()).getValue();
		for (GJaxbNode node : mm.getNodesByRoles("move_task")) {
			// Only move tasks without a view get the icon and the eui; tasks that already have a
			// view keep their properties as they are.
			if (!node.isSetView()) {
				node.setView(new View());
				node.getView().setUrl("/##application_name##/webjars/gind/ioda/healthcare_process/images/model/nodes/process/Move.svg");
				// Copies the process eui onto the move task so that `invokeShortestPath` can later
				// read it from that node.
				GenericModelHelper.findProperty("eui", node.getProperty(), true).setValue(eui);
			}
		}
		// One random colour is drawn per call and shared by every polyline in the process.
		String randColor = ColorHelper.randomHexaColor();

		// Each matching node is changed on its own, so the parallel stream touches no shared state
		// besides the read-only colour.
		clonedProcess.getNode().parallelStream().filter(nn -> nn.getGeoLocalisation() != null && nn.getGeoLocalisation().getPolyline() != null).forEach(n -> {
			n.getGeoLocalisation().getPolyline().setStrokeColor(randColor);
			n.getGeoLocalisation().getPolyline().setStrokeWidth(10.0);
			n.getGeoLocalisation().getPolyline().setStrokeOpacity(10.0);
			n.getGeoLocalisation().setRedesign(false);
		});
	}

	/**
	 * A path is computed only when the predecessor has no geolocalisation yet; otherwise null is
	 * returned.
	 */
	protected GJaxbPair invokeShortestPathForPredecessors(GJaxbNode nodeBefore, GJaxbNode nodeAfter) throws Exception {
		if (nodeBefore.getGeoLocalisation() == null) {
			return invokeShortestPath(nodeBefore, nodeAfter);
		}
		return null;
	}

	@Override
	protected GJaxbPair invokeShortestPath(GJaxbNode nodeBefore, GJaxbNode nodeAfter) throws Exception {
		// A before-node without an "eui" property is a hard error, because the event query cannot
		// be built without it.
		if (GenericModelHelper.findProperty("eui", nodeBefore.getProperty()) == null) {
			throw new RuntimeException("no eui property in " + GenericModelHelper.findProperty("name", nodeBefore.getProperty()).getValue());
		}
		GJaxbPair res = new GJaxbPair();

		// Without a "start" the method returns an empty pair, with no distance, time or journey
		// set.
		if (GenericModelHelper.findProperty("start", nodeBefore.getProperty()) == null) {
			LOG.error("no start in " + nodeBefore.getRole() + "  " + GenericModelHelper.findProperty("name", nodeBefore.getProperty()).getValue());
			return res;
		}
		String startNodeBefore = GenericModelHelper.findProperty("start", nodeBefore.getProperty()).getValue();
		JSONArray durationArray = null;
		Double duration = 0.0;
		String unit = "seconds";
		LocalDateTime startLocalDateTimeMove = null;

		// "duration" holds a JSON array whose first entry gives "value" and "unit". The window
		// start is pushed past it: start 10:00:00 with value 5 and unit minutes gives 10:05:00.
		// `longValue` truncates, so a value of 1.5 hours adds one hour.
		if (GenericModelHelper.findProperty("duration", nodeBefore.getProperty()) != null) {
			durationArray = new JSONArray(GenericModelHelper.findProperty("duration", nodeBefore.getProperty()).getValue());
			duration = Double.parseDouble(durationArray.getJSONObject(0).get("value").toString());
			unit = durationArray.getJSONObject(0).get("unit").toString();
			// The unit is matched ignoring case; any unit other than minutes, seconds or hours
			// throws `UncheckedException`.
			if (unit.toLowerCase().equals("minutes") || unit.toLowerCase().equals("seconds") || unit.toLowerCase().equals("hours")) {
				XMLGregorianCalendar calD = DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startNodeBefore);
				Instant instant = calD.toGregorianCalendar().getTime().toInstant();
				LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
				if (unit.toLowerCase().equals("minutes")) {
					startLocalDateTimeMove = startLocalDateTime.plusMinutes(duration.longValue());
				} else if (unit.toLowerCase().equals("seconds")) {
					startLocalDateTimeMove = startLocalDateTime.plusSeconds(duration.longValue());
				} else if (unit.toLowerCase().equals("hours")) {
					startLocalDateTimeMove = startLocalDateTime.plusHours(duration.longValue());
				} else {
					throw new UncheckedException("This unit not supported for now !!! : " + unit);
				}
				// From here the window start is the shifted time as local date-time text in the
				// system zone, with no offset.
				startNodeBefore = startLocalDateTimeMove.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);

			} else {
				throw new UncheckedException("This unit not supported for now !!! : " + unit);
			}
		} else {

			// With no duration the query keeps the raw start text, but the parsed start is still
			// kept for the travel-time calculation.
			XMLGregorianCalendar calD = DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startNodeBefore);
			Instant instant = calD.toGregorianCalendar().getTime().toInstant();
			LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
			startLocalDateTimeMove = startLocalDateTime;
		}
		String end = "";

		// The window ends at the after-node's "start" when present, else at its "end".
		if (GenericModelHelper.findProperty("start", nodeAfter.getProperty()) != null) {
			end = GenericModelHelper.findProperty("start", nodeAfter.getProperty()).getValue();
		} else {
			end = GenericModelHelper.findProperty("end", nodeAfter.getProperty()).getValue();
		}
		String eui = GenericModelHelper.findProperty("eui", nodeBefore.getProperty()).getValue();

		// Looking for corresponding events in the log

		GJaxbQuery query = new GJaxbQuery();
		query.setCollection("primitive_events");
		// `JSONObject.quote` escapes the eui and the dates, so quotes in them cannot break the
		// query text.
		query.setQuery("{ \"Notify.NotificationMessage.Message.position_event.eui\" : " + JSONObject.quote(eui) + ", " + "\"Notify.NotificationMessage.Message.position_event.date_time\" : "
				+ "{ \"$gte\" : " + JSONObject.quote(startNodeBefore) + ", " + "\"$lte\" : " + JSONObject.quote(end) + " } }");
		// Ascending date order makes the first result the earliest event and the last result the
		// latest.
		query.setSort("{'Notify.NotificationMessage.Message.position_event.date_time': 1}");

		GJaxbQueryResponse queryResponse = getStorageClient().query(query);

		// fallback avec un peu moins de précision sur les dates si on ne trouve pas
		if (queryResponse.getAny().isEmpty() && ((nodeBefore.getRole().contains("event")) || nodeAfter.getRole().contains("event"))) {
			LOG.debug("Try to find position events with geoloc");
			XMLGregorianCalendar calD = DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startNodeBefore);
			Instant instant = calD.toGregorianCalendar().getTime().toInstant();
			LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
			startLocalDateTime = startLocalDateTime.minusMinutes(1);
			String tempStart = startLocalDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);

			XMLGregorianCalendar calDEnd = DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(end);
			Instant instantEnd = calDEnd.toGregorianCalendar().getTime().toInstant();
			LocalDateTime endLocalDateTime = instantEnd.atZone(ZoneId.systemDefault()).toLocalDateTime();
			endLocalDateTime = endLocalDateTime.plusMinutes(1);
			String tempEnd = endLocalDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);

			query.setQuery("{ \"Notify.NotificationMessage.Message.position_event.eui\" : " + JSONObject.quote(eui) + ", "
					+ "\"Notify.NotificationMessage.Message.position_event.date_time\" : " + "{ \"$gte\" : \"" + tempStart + "\", " + "\"$lte\" : \"" + tempEnd + "\" } }");
			queryResponse = getStorageClient().query(query);
			// At least two events are needed. An event before-node takes the first two and gets
			// its point from the first; otherwise the last two are taken and the after-node gets
			// its point from the last. The response is then cut down to that pair. With a single
			// event, the response is left unchanged.
			if (queryResponse != null && queryResponse.getAny().size() > 1) {
				Object o1, o2;
				if (nodeBefore.getRole().contains("event")) {
					o1 = queryResponse.getAny().get(0);
					o2 = queryResponse.getAny().get(1);
					nodeBefore.setGeoLocalisation(createGeoPointForEvent((Element) o1));
				} else {
					o2 = queryResponse.getAny().get(queryResponse.getAny().size() - 1);
					o1 = queryResponse.getAny().get(queryResponse.getAny().size() - 2);
					nodeAfter.setGeoLocalisation(createGeoPointForEvent((Element) o2));

				}
				queryResponse.getAny().clear();
				queryResponse.getAny().add(o1);
				queryResponse.getAny().add(o2);

			}

		}

		// sum all found events
		if (queryResponse != null && !queryResponse.getAny().isEmpty()) {
			// Tracks the latest event date seen, which marks the end of the move.
			XMLGregorianCalendar endCal = null;
			GJaxbNode.GeoLocalisation.Polyline polyline = new GeoLocalisation.Polyline();
			for (Object obj : queryResponse.getAny()) {
				Element elmt = (Element) obj;
				String json = elmt.getTextContent();
				JSONObject job = new JSONObject(json);
				JSONObject jnotify = job.getJSONObject("Notify");
				System.out.println("maple move rebuilding path jnotify: \n" + jnotify);
				jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event");
				// The position_event object is wrapped under a "position_event" key so the JSON
				// unmarshaller can map it onto `GJaxbPositionEvent`.
				GJaxbPositionEvent posEvent = JSONJAXBContext.getInstance().unmarshall(
						"{ \"position_event\" : " + jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event").toString()
								+ " }",
						GJaxbPositionEvent.class);
				if (endCal == null) {
					endCal = posEvent.getDateTime();
				}
				if (posEvent.getDateTime().toGregorianCalendar().compareTo(endCal.toGregorianCalendar()) > 0) {
					endCal = posEvent.getDateTime();
				}
				GeoLocalisation.Polyline.Point p = new GeoLocalisation.Polyline.Point();
				p.setLatitude(posEvent.getPositionAttributes().getLatitude().floatValue());
				p.setLongitude(posEvent.getPositionAttributes().getLongitude().floatValue());
				p.setAltitude(posEvent.getPositionAttributes().getAltitude().floatValue());
				polyline.getPoint().add(p);
			}

			Instant instantEnd = endCal.toGregorianCalendar().getTime().toInstant();
			LocalDateTime endLocalDateTimeEvt = instantEnd.atZone(ZoneId.systemDefault()).toLocalDateTime();

			// The time is in seconds from the shifted start to the latest event: a start of
			// 10:05:00 and a last event at 10:12:30 give 450. It is negative if the last event
			// comes first.
			if (startLocalDateTimeMove != null) {
				Duration durationEvt = Duration.between(startLocalDateTimeMove, endLocalDateTimeEvt);
				res.setTime(durationEvt.getSeconds());
			}
			System.out.println("Time " + res.getTime() + "found for " + eui + " " + GenericModelHelper.findProperty("name", nodeBefore.getProperty()).getValue() + "->"
					+ GenericModelHelper.findProperty("name", nodeAfter.getProperty()).getValue());
			// rebuild the travel
			JSONArray travel = new JSONArray();

			if (polyline.getPoint().isEmpty()) {
				throw new RuntimeException("no travel found in the logs");
			}

			// if the previous node is a polyline, start from its last point
			GeoLocalisation.Polyline.Point p = null;
			// When the before-node is a polyline, the journey opens with that polyline's last
			// point. This point only joins the journey; it adds nothing to the distance.
			if (nodeBefore.getGeoLocalisation() != null && nodeBefore.getGeoLocalisation().isSetPolyline()) {
				p = nodeBefore.getGeoLocalisation().getPolyline().getPoint().get(nodeBefore.getGeoLocalisation().getPolyline().getPoint().size() - 1);
				travel.put(buildTravelPoint(p));
			}
			double distance = 0;
			int index = 0;
			// init
			Iterator<GeoLocalisation.Polyline.Point> it = polyline.getPoint().iterator();
			GeoLocalisation.Polyline.Point startP = it.next();
			// The local `index` stays 0 because `createLocalisation` only increments its own copy,
			// so every localisation id here is the node id followed by "_0".
			GJaxbLocalization departure = createLocalisation(nodeBefore, startP, index);

			String jsonString = "{\"lat\":";
			jsonString += departure.getPoint().getLatitude();
			jsonString += ",\"lng\":";
			jsonString += departure.getPoint().getLongitude();
			jsonString += "}";
			System.out.println("first point of deduced polyline (mongo)\n" + jsonString);
			travel.put(new JSONObject(jsonString));

			// Loop
			while (it.hasNext()) {
				GeoLocalisation.Polyline.Point endP = it.next();
				departure = createLocalisation(nodeBefore, startP, index);
				GJaxbLocalization destination = createLocalisation(nodeBefore, endP, index);
				distance += matrix.findDistance(departure, destination);
				System.out.println("internal distance " + distance);
				startP = endP;

				jsonString = "{\"lat\":";
				jsonString += destination.getPoint().getLatitude();
				jsonString += ",\"lng\":";
				jsonString += destination.getPoint().getLongitude();
				jsonString += "}";

				travel.put(new JSONObject(jsonString));
				departure = destination;
			}

			// put the first point of the next node's polyline
			if (nodeAfter.getGeoLocalisation().isSetPolyline()) {
				System.out.println("node after is polyline, put first point of it");
				travel.put(buildTravelPoint(nodeAfter.getGeoLocalisation().getPolyline().getPoint().get(0)));
				distance += matrix.findDistance(departure, createLocalisation(nodeAfter, nodeAfter.getGeoLocalisation().getPolyline().getPoint().get(0), index));
			} else {
				// otherwise add the next node's point if it has one
				if (nodeAfter.getGeoLocalisation().isSetPoint()) {
					GeoLocalisation.Polyline.Point pp = new GeoLocalisation.Polyline.Point();
					pp.setLatitude(nodeAfter.getGeoLocalisation().getPoint().getLatitude());
					pp.setLongitude(nodeAfter.getGeoLocalisation().getPoint().getLongitude());
					pp.setAltitude(nodeAfter.getGeoLocalisation().getPoint().getAltitude());
					travel.put(buildTravelPoint(pp));
					distance += matrix.findDistance(departure, createLocalisation(nodeAfter, pp, index));
				}
			}
			// The journey is stored as the text of a JSON array of lat/lng objects.
			res.setJourney(travel.toString());
			res.setDistance(distance);
			System.out.println("distance found " + distance);
		}

		System.out.println("MAPLE found for " + nodeBefore.getId() + "->" + nodeAfter.getId() + " : " + res.getDistance() + " " + res.getTime() + " " + res.getJourney());
		return res;
	}

	/**
	 * Builds a point-only geolocalisation from an event's latitude and longitude; altitude is not
	 * copied.
	 */
	private GeoLocalisation createGeoPointForEvent(Element o1) throws JSONException, SOAException {
		GeoLocalisation res = new GeoLocalisation();
		GeoLocalisation.Point point = new GeoLocalisation.Point();
		String json = o1.getTextContent();
		JSONObject job = new JSONObject(json);
		JSONObject jnotify = job.getJSONObject("Notify");

		GJaxbPositionEvent posEvent = JSONJAXBContext.getInstance().unmarshall(
				"{ \"position_event\" : " + jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event").toString() + " }",
				GJaxbPositionEvent.class);
		point.setLatitude(posEvent.getPositionAttributes().getLatitude().floatValue());
		point.setLongitude(posEvent.getPositionAttributes().getLongitude().floatValue());

		res.setPoint(point);
		return res;
	}

	/**
	 * Turns a polyline point into a `{"lat":..,"lng":..}` object with the float values as written
	 * by string concatenation.
	 */
	private JSONObject buildTravelPoint(GeoLocalisation.Polyline.Point point) {
		String jsonString = "{\"lat\":";
		jsonString += point.getLatitude();
		jsonString += ",\"lng\":";
		jsonString += point.getLongitude();
		jsonString += "}";
		return new JSONObject(jsonString);
	}

	/**
	 * Wraps a point as a matrix localisation whose id is the node id plus "_" plus the given
	 * index; the increment changes only the parameter.
	 */
	private GJaxbLocalization createLocalisation(GJaxbNode node, GeoLocalisation.Polyline.Point p, int index) {
		GJaxbLocalization startL = new GJaxbLocalization();
		startL.setId(node.getId() + "_" + (index++));
		startL.setPoint(new GJaxbPoint());
		startL.getPoint().setLatitude(p.getLatitude());
		startL.getPoint().setLongitude(p.getLongitude());
		startL.getPoint().setAltitude(p.getAltitude());
		return startL;
	}

}
