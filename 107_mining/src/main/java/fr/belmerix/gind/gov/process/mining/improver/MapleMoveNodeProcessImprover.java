/*
 * Extends the move-node improver with timing and route data taken from stored position events, and
 * gives each node with the move_task role a default picture when it has none. invokeShortestPath
 * takes the window from the end of the task before a move to the start of the task after it. It
 * then queries the storage service for events carrying the before-node's eui in that window and
 * turns them into a travel time, a summed distance and a journey of lat/lng points. initialize
 * must run first, because it creates the storage client and the distance matrix that this lookup
 * needs.
 */
package fr.belmerix.gind.gov.process.mining.improver;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.maple.GJaxbPositionEvent;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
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

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class MapleMoveNodeProcessImprover extends MoveNodeProcessImprover {

	private static Logger LOG = LoggerFactory.getLogger(MapleMoveNodeProcessImprover.class);

	/**
	 * Stays null unless the context passed to initialize has a "storage" entry, so that entry is
	 * required before invokeShortestPath runs.
	 */
	private StorageClient storageClient = null;
	private DistanceTimeMatrix matrix = null;

	public MapleMoveNodeProcessImprover() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "move nodes using maple events";
	}

	@Override
	public List<String> domains() {
		return Arrays.asList("healthcare");
	}

	/**
	 * The storage entry's toString() value is passed to StorageClient, and each call builds a new
	 * DistanceTimeMatrix from the same context.
	 */
	@Override
	public void initialize(Map<String, Object> context) throws Exception {
		super.initialize(context);
		// we init the storageClient
		if (context.get("storage") != null) {
			this.storageClient = new StorageClient(context.get("storage").toString());
		}
		matrix = new DistanceTimeMatrix(context);
	}

	

	public StorageClient getStorageClient() {
		return storageClient;
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess) throws Exception {
		// The superclass pass runs first, and then move_task nodes are looked up in the model it
		// produced.
		super.doImprove(clonedProcess);
		GenericModelManager mm = new GenericModelManager(clonedProcess);
		List<GJaxbNode> moveNodes = mm.getNodesByRoles("move_task");

		for (GJaxbNode node : moveNodes) {
			// we only initialize style on this node if no style is already set
			if (!node.isSetView()) {
				// Width 97 and height 76 are set only together with the picture, so a node that
				// already has a view keeps all of its own values.
				node.setView(new GJaxbNode.View());
				node.getView().setUrl("/##application_name##/webjars/gind/ioda/healthcare_process/images/model/nodes/process/Move.svg");
				node.getView().setWidth(97);
				node.getView().setHeight(76);
			}
		}

	}

	/**
	 * If the storage finds no event, the returned pair has none of its time, distance or journey
	 * fields set.
	 */
	@Override
	protected GJaxbPair invokeShortestPath(GJaxbNode nodeBefore, GJaxbNode nodeAfter) throws Exception {
		GJaxbPair res = new GJaxbPair();

		// get start of task
		String start = GenericModelHelper.findProperty("start", nodeBefore.getProperty()).getValue();
		// The duration property is read as a JSON array whose first object holds value and unit,
		// for example [{"value":30,"unit":"minutes"}]; any later elements are ignored.
		JSONArray durationArray = new JSONArray(GenericModelHelper.findProperty("duration", nodeBefore.getProperty()).getValue());
		Double duration = Double.parseDouble(durationArray.getJSONObject(0).get("value").toString());
		String unit = durationArray.getJSONObject(0).get("unit").toString();
		// For now only minutes
		if (!unit.toLowerCase().equals("minutes")) {
			throw new UncheckedException("This unit not supported for now !!! : " + unit);
		}

		// The start property must be an XML Schema dateTime lexical value, or
		// newXMLGregorianCalendar throws IllegalArgumentException.
		XMLGregorianCalendar calD = DatatypeFactory.newInstance().newXMLGregorianCalendar(start);
		Instant instant = calD.toGregorianCalendar().getTime().toInstant();
		LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
		// The move starts at the task start plus whole minutes, because longValue drops the
		// fraction: a 10:00 start with a duration of 30.9 gives 10:30.
		LocalDateTime startLocalDateTimeMove = startLocalDateTime.plusMinutes(duration.longValue());

		// The window start is written as a local date-time in the JVM default zone with no offset,
		// while the window end is the after-node's start property exactly as stored.
		start = startLocalDateTimeMove.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
		// get end of task
		String end = GenericModelHelper.findProperty("start", nodeAfter.getProperty()).getValue();
		// get EUI
		String eui = GenericModelHelper.findProperty("eui", nodeBefore.getProperty()).getValue();

		GJaxbQuery query = new GJaxbQuery();

		query.setCollection("primitive_events");
		// JSONObject.quote escapes each value as a JSON string, so quotes inside eui or the dates
		// cannot break the query text; the date filter is inclusive at both ends.
		query.setQuery("{ \"Notify.NotificationMessage.Message.position_event.eui\" : " + JSONObject.quote(eui)
				+ ", \"Notify.NotificationMessage.Message.position_event.date_time\" : { \"$gte\" : " + JSONObject.quote(start)
				+ ", \"$lte\" : " + JSONObject.quote(end) + " } }");

		GJaxbQueryResponse queryResponse = getStorageClient().query(query);

		if (queryResponse != null && !queryResponse.getAny().isEmpty()) {

			// Holds the latest event time seen so far; each event is compared against it, so the
			// order of the results does not matter.
			XMLGregorianCalendar endCal = null;

			GJaxbNode.GeoLocalisation.Polyline polyline = new GJaxbNode.GeoLocalisation.Polyline();

			for (Object obj : queryResponse.getAny()) {
				Element elmt = (Element) obj;

				String json = elmt.getTextContent();
				System.out.println(json);

				JSONObject job = new JSONObject(json);

				JSONObject jnotify = job.getJSONObject("Notify");
				System.out.println("jnotify: \n" + jnotify);

				jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event");

				// The position_event object is wrapped under a position_event key, so the text
				// passed to the JSON unmarshaller has that name as its root.
				GJaxbPositionEvent posEvent = JSONJAXBContext.getInstance().unmarshall(
						"{ \"position_event\" : " + jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message")
								.getJSONObject("position_event").toString() + " }",
						GJaxbPositionEvent.class);

				if (endCal == null) {
					endCal = posEvent.getDateTime();
				}

				if (posEvent.getDateTime().toGregorianCalendar().compareTo(endCal.toGregorianCalendar()) > 0) {
					endCal = posEvent.getDateTime();
				}

				GJaxbNode.GeoLocalisation.Polyline.Point p = new GJaxbNode.GeoLocalisation.Polyline.Point();
				p.setLatitude(posEvent.getPositionAttributes().getLatitude().floatValue());
				p.setLongitude(posEvent.getPositionAttributes().getLongitude().floatValue());
				p.setAltitude(posEvent.getPositionAttributes().getAltitude().floatValue());

				polyline.getPoint().add(p);
			}

			Instant instantEnd = endCal.toGregorianCalendar().getTime().toInstant();
			LocalDateTime endLocalDateTimeEvt = instantEnd.atZone(ZoneId.systemDefault()).toLocalDateTime();

			// The travel time runs from the move start to the latest event: a move start of 10:30
			// and a latest event at 10:45 give 900 seconds.
			Duration durationEvt = Duration.between(startLocalDateTimeMove, endLocalDateTimeEvt);

			res.setTime(durationEvt.getSeconds());

			JSONArray travel = new JSONArray();

			if (!polyline.getPoint().isEmpty()) {

				double distance = 0.0;
				int index = 0;

				Iterator<GJaxbNode.GeoLocalisation.Polyline.Point> it = polyline.getPoint().iterator();

				// The first point only opens the journey, and each later point adds the distance
				// from the point before it. Three points A, B and C give d(A,B)+d(B,C) and three
				// journey entries.
				GJaxbNode.GeoLocalisation.Polyline.Point startP = it.next();
				GJaxbLocalization departure = createLocalisation(nodeBefore, startP, index);
				String jsonString = "{\"lat\":";
				jsonString += departure.getPoint().getLatitude();
				jsonString += ",\"lng\":";
				jsonString += departure.getPoint().getLongitude();
				jsonString += "}";

				travel.put(new JSONObject(jsonString));

				while (it.hasNext()) {

					GJaxbNode.GeoLocalisation.Polyline.Point endP = it.next();
					// departure is rebuilt from startP, which holds the previous point because of
					// the shift at the end of each pass.
					departure = createLocalisation(nodeBefore, startP, index);

					GJaxbLocalization destination = createLocalisation(nodeBefore, endP, index);

					distance += matrix.findDistance(departure, destination);
					startP = endP;

					jsonString = "{\"lat\":";
					jsonString += destination.getPoint().getLatitude();
					jsonString += ",\"lng\":";
					jsonString += destination.getPoint().getLongitude();
					jsonString += "}";
					travel.put(new JSONObject(jsonString));
				}

				res.setJourney(travel.toString());

				res.setDistance(distance);
			}
		}

		return res;
	}

	/**
	 * Copies a polyline point's latitude, longitude and altitude into a new localization whose id
	 * is the node id, an underscore and the given index.
	 */
	private GJaxbLocalization createLocalisation(GJaxbNode node, GJaxbNode.GeoLocalisation.Polyline.Point p, int index) {
		GJaxbLocalization startL = new GJaxbLocalization();

		startL.setId(node.getId() + "_" + index++);

		startL.setPoint(new GJaxbPoint());
		startL.getPoint().setLatitude(p.getLatitude());
		startL.getPoint().setLongitude(p.getLongitude());
		startL.getPoint().setAltitude(p.getAltitude());
		return startL;
	}

}
