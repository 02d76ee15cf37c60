/*
 * Exposes REST endpoints that report a JSON connector sensor's model and push sensor events into
 * sensors held by the sensor manager. Events come in three ways: a posted sensor-event object,
 * JSON or XML strings passed as query parameters, or canned event sets picked by sensor id. Each
 * event is wrapped in a GJaxbListen request whose payload is an XML element. All three routes end
 * in sendJsonEvent, which finds the sensor whose data source id matches and calls its listen
 * method. The sensor registry is shared state reached through the SensorManagerWebService stored
 * in the injected Configuration, so that property must be set before any request arrives.
 */
package fr.belmerix.gind.sensors.manager.protocol.json_connector;

import fr.belmerix.gind.commons.utils.json.JSONHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Every route sits under jsonConnector/{sensorName}/event and exchanges JSON. The sensorName path
 * segment is read only by the two GET info methods. The event endpoints select their target sensor
 * by data source id, not by this segment.
 */
@Path("jsonConnector/{sensorName}/event")
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
public class SensorsEventsResource {

	// Used only at trace and warn level, mostly to dump each payload as pretty-printed XML. The
	// XML is still built when trace is off, because the argument is evaluated before the call.
	private static final Logger LOG = LoggerFactory.getLogger(SensorsEventsResource.class.getName());

	// Injected by the JAX-RS runtime. Both the info lookup and sendJsonEvent read the
	// "sensorManagerWebService" property from it and cast the result. If the property is absent,
	// getProperty returns null and the first dereference throws a NullPointerException.
	@Context
	Configuration config;

	// Plain GET on the base path, handled the same way as the /sensorEvent GET below.
	@GET
	public String getInfos(@PathParam("sensorName") String sensorName) throws Exception {
		return getInformations(sensorName);
	}

	// Same lookup under /sensorEvent. A POST to this path goes to sensorEvent(GJaxbSensorEvent)
	// instead, so the HTTP method alone picks the handler.
	@GET
	@Path("/sensorEvent")
	public String getInfos2(@PathParam("sensorName") String sensorName) throws Exception {
		return getInformations(sensorName);
	}

	// Walks every sensor in the manager's two-level map and returns the JSON form of the model of
	// a matching JSONConnectorSensor. A sensor matches when sensorName equals one whole segment of
	// its address split on "/". If nothing matches, the result is an empty string, not an error.
	private String getInformations(String sensorName) throws Exception {
		SensorManagerWebService sensorManagerWebService = (SensorManagerWebService) config
				.getProperty("sensorManagerWebService");
		// Stays empty when no sensor matches, so the caller gets "" with status 200 rather than an
		// exception.
		String msg = "";
		// The outer map groups inner maps of sensors under a string key. The lookup ignores that
		// grouping and scans every inner entry.
		for (Map.Entry<String, Map<String, AbstractSensor>> entry : sensorManagerWebService.getSensorManager()
				.getSensorsMap().entrySet()) {
			String ck_key = entry.getKey();

			for (Map.Entry<String, AbstractSensor> entry2 : entry.getValue().entrySet()) {
				AbstractSensor sensor = entry2.getValue();
				LOG.trace("sensorName={}, sensor address={}", sensorName, sensor.getAddress());
				// Splitting means partial matches fail. With address "root/abc/x", sensorName
				// "abc" matches, but "ab" or "abc/x" does not, since neither is a single segment.
				if (Arrays.asList(sensor.getAddress().split("/")).contains(sensorName)) {
					// A sensor whose address matches but whose type is some other AbstractSensor
					// subclass is skipped silently and adds nothing to msg.
					if (sensor instanceof JSONConnectorSensor) {
						JSONConnectorSensor jsonSensor = (JSONConnectorSensor) sensor;
						// The value is overwritten on each hit, so with several matching JSON
						// connector sensors the last one in map iteration order wins.
						msg = JSONJAXBContext.getInstance().marshallAnyElement(jsonSensor.getSensorModel());
					}
				}
			}
		}

		return msg;
	}

	@GET
	@Path("/bumper_hardCoded")
	public String sensorEvent(@QueryParam("sensorId") String sensorId) throws Exception {
		// Stays null only if a branch fails to assign it. Every known id assigns it, and any other
		// id throws before the return.
		String response = null;
		try {
			// Each recognised sensorId selects a fixed list of events, which is replayed through
			// sensorEvent(List, String) exactly as if the strings had been passed as "events"
			// query parameters. This first set holds four JSON smoke events whose value goes
			// false, false, true, true.
			if ("node_5a18dcc3-ea3e-3d98-16a1-f724c9771699".equals(sensorId)) {
				String event1 = "{ \"sensorEvent\": { \"sensorId\":\"node_5a18dcc3-ea3e-3d98-16a1-f724c9771699\", \"sensorType\": \"SMOKE\",\"date\": \"2019-05-16T09:06:04.966Z\", \"position\": { \"point\": {\"latitude\": 43.928417, \"longitude\": 2.1427176 } }, \"data\": { \"smoke\":{ \"value\": false } } } }";
				String event2 = "{ \"sensorEvent\": { \"sensorId\":\"node_5a18dcc3-ea3e-3d98-16a1-f724c9771699\", \"sensorType\": \"SMOKE\",\"date\": \"2019-05-16T09:06:05.966Z\", \"position\": { \"point\": {\"latitude\": 43.928417, \"longitude\": 2.1427176 } }, \"data\": { \"smoke\":{ \"value\": false } } } }";
				String event3 = "{ \"sensorEvent\": { \"sensorId\":\"node_5a18dcc3-ea3e-3d98-16a1-f724c9771699\", \"sensorType\": \"SMOKE\",\"date\": \"2019-05-16T09:06:06.966Z\", \"position\": { \"point\": {\"latitude\": 43.928417, \"longitude\": 2.1427176 } }, \"data\": { \"smoke\":{ \"value\": true } } } }";
				String event4 = "{ \"sensorEvent\": { \"sensorId\":\"node_5a18dcc3-ea3e-3d98-16a1-f724c9771699\", \"sensorType\": \"SMOKE\",\"date\": \"2019-05-16T09:06:07.966Z\", \"position\": { \"point\": {\"latitude\": 43.928417, \"longitude\": 2.1427176 } }, \"data\": { \"smoke\":{ \"value\": true } } } }";
				// Arrays.asList keeps the given order, and sensorEvent numbers events in that
				// order, so these four get eventIndex 0 to 3.
				List<String> events = Arrays.asList(event1, event2, event3, event4);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_a48b2c33-ee69-8568-fcdd-337b01ef7453".equals(sensorId)) {
				// The embedded CR/LF pairs sit between JSON tokens, never inside a string value.
				// The text is still valid JSON and takes the JSON branch in sensorEvent(List,
				// String).
				String event1 = "{ \"sensorEvent\": { \"sensorId\":\r\n" + "\"node_a48b2c33-ee69-8568-fcdd-337b01ef7453\", \"sensorType\":\r\n"
						+ "\"PRESENCE\", \"date\": \"2019-05-16T09:06:04.966Z\", \"position\": {\r\n"
						+ "\"point\": { \"latitude\": 43.921925, \"longitude\": 2.1794531 } }, \"data\":\r\n"
						+ "{ \"presence\": { \"value\": false } } } }";
				String event2 = "{ \"sensorEvent\": {\r\n" + "\"sensorId\": \"node_a48b2c33-ee69-8568-fcdd-337b01ef7453\",\r\n"
						+ "\"sensorType\": \"PRESENCE\", \"date\": \"2019-05-16T09:06:05.966Z\",\r\n"
						+ "\"position\": { \"point\": { \"latitude\": 43.921925, \"longitude\":\r\n"
						+ "2.1794531 } }, \"data\": { \"presence\": { \"value\": false } } } }";
				String event3 = "{ \"sensorEvent\": { \"sensorId\":\r\n" + "\"node_a48b2c33-ee69-8568-fcdd-337b01ef7453\", \"sensorType\":\r\n"
						+ "\"PRESENCE\", \"date\": \"2019-05-16T09:06:06.966Z\", \"position\": {\r\n"
						+ "\"point\": { \"latitude\": 43.921925, \"longitude\": 2.1794531 } }, \"data\":\r\n"
						+ "{ \"presence\": { \"value\": true } } } }";
				String event4 = "{ \"sensorEvent\": { \"sensorId\":\r\n" + "\"node_a48b2c33-ee69-8568-fcdd-337b01ef7453\", \"sensorType\":\r\n"
						+ "\"PRESENCE\", \"date\": \"2019-05-16T09:06:07.966Z\", \"position\": {\r\n"
						+ "\"point\": { \"latitude\": 43.921925, \"longitude\": 2.1794531 } }, \"data\":\r\n"
						+ "{ \"presence\": { \"value\": true } } } }";
				List<String> events = Arrays.asList(event1, event2, event3, event4);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_50d94e05-fd41-e673-d26c-4c59e38dd8c2".equals(sensorId)) {
				// These are bare XML elements, not JSON. They take the DOM-parsing branch, so
				// their data source id is the sensorId given here, not anything read from the XML,
				// and no collaboration or knowledge space name is set.
				String event1 = "<Event_waterLevel\r\n" + "			xmlns=\"http://www.mines-albi.fr/joneliereEvent\"\r\n"
						+ "			xmlns:ns27=\"http://www.gind.belmerix.fr/websocket/command/data\"\r\n"
						+ "			xmlns:ns37=\"http://www.gind.emac.fr/dataset\">\r\n" + "			<id>joneliere_03_2020_041</id>\r\n"
						+ "			<date>2020-03-01T16:00:00.000Z</date>\r\n" + "			<waterLevel>198.8</waterLevel>\r\n"
						+ "		</Event_waterLevel>";
				String event2 = "<Event_waterLevel\r\n" + "			xmlns=\"http://www.mines-albi.fr/joneliereEvent\"\r\n"
						+ "			xmlns:ns27=\"http://www.gind.belmerix.fr/websocket/command/data\"\r\n"
						+ "			xmlns:ns37=\"http://www.gind.emac.fr/dataset\">\r\n" + "			<id>joneliere_03_2020_042</id>\r\n"
						+ "			<date>2020-03-01T17:00:00.000Z</date>\r\n" + "			<waterLevel>201</waterLevel>\r\n"
						+ "		</Event_waterLevel>";
				String event3 = "<Event_waterLevel\r\n" + "			xmlns=\"http://www.mines-albi.fr/joneliereEvent\"\r\n"
						+ "			xmlns:ns27=\"http://www.gind.belmerix.fr/websocket/command/data\"\r\n"
						+ "			xmlns:ns37=\"http://www.gind.emac.fr/dataset\">\r\n" + "			<id>joneliere_03_2020_046</id>\r\n"
						+ "			<date>2020-03-01T21:00:00.000Z</date>\r\n" + "			<waterLevel>209.8</waterLevel>\r\n"
						+ "		</Event_waterLevel>";
				String event4 = "<Event_waterLevel\r\n" + "			xmlns=\"http://www.mines-albi.fr/joneliereEvent\"\r\n"
						+ "			xmlns:ns27=\"http://www.gind.belmerix.fr/websocket/command/data\"\r\n"
						+ "			xmlns:ns37=\"http://www.gind.emac.fr/dataset\">\r\n" + "			<id>joneliere_03_2020_047</id>\r\n"
						+ "			<date>2020-03-01T22:00:00.000Z</date>\r\n" + "			<waterLevel>212</waterLevel>\r\n"
						+ "		</Event_waterLevel>";
				// Four XML water level events, sent in order with eventIndex 0 to 3.
				List<String> events = Arrays.asList(event1, event2, event3, event4);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_b5ddec14-9f74-49cf-a48c-34304fd813ec".equals(sensorId)) {
				// This JSON carries collaborationName and knowledgeSpaceName. Because it is valid
				// JSON, both values are copied onto the listen request, unlike the XML sets.
				String event1 = "{ \"sensorEvent\":  {\r\n" + "   \"date\":\"2024-01-30T14:48:02.327\",\r\n"
						+ "   \"sensorEventIndex\":0,\r\n" + "   \"data\":{\r\n" + "      \"dedicated\":{\r\n"
						+ "         \"value\":false\r\n" + "      }\r\n" + "   },\r\n" + "   \"sensorNature\":{\r\n"
						+ "      \"dedicatedNature\":\"INTRUSION_ALARM\"\r\n" + "   },\r\n" + "   \"sensorType\":\"DEDICATED\",\r\n"
						+ "   \"collaborationName\":\"R-IO Suite WorkSpace\",\r\n" + "   \"position\":{\r\n" + "      \"point\":{\r\n"
						+ "         \"latitude\":43.92162,\r\n" + "         \"longitude\":2.1813414\r\n" + "      }\r\n" + "   },\r\n"
						+ "   \"knowledgeSpaceName\":\"IMT Albi Crisis\",\r\n" + "   \"sensorId\":\"node_b5ddec14-9f74-49cf-a48c-34304fd813ec\"\r\n"
						+ " }}";

				String event2 = "{ \"sensorEvent\":  {\r\n"
						+ "   \"date\":\"2024-01-30T14:48:03.327\",\r\n"
						+ "   \"sensorEventIndex\":1,\r\n"
						+ "   \"data\":{\r\n"
						+ "      \"dedicated\":{\r\n"
						+ "         \"value\":true\r\n"
						+ "      }\r\n"
						+ "   },\r\n"
						+ "   \"sensorNature\":{\r\n"
						+ "      \"dedicatedNature\":\"INTRUSION_ALARM\"\r\n"
						+ "   },\r\n"
						+ "   \"sensorType\":\"DEDICATED\",\r\n"
						+ "   \"collaborationName\":\"R-IO Suite WorkSpace\",\r\n"
						+ "   \"position\":{\r\n"
						+ "      \"point\":{\r\n"
						+ "         \"latitude\":43.92162,\r\n"
						+ "         \"longitude\":2.1813414\r\n"
						+ "      }\r\n"
						+ "   },\r\n"
						+ "   \"knowledgeSpaceName\":\"IMT Albi Crisis\",\r\n"
						+ "   \"sensorId\":\"node_b5ddec14-9f74-49cf-a48c-34304fd813ec\"\r\n"
						+ " }}";

				// Only two events here: the dedicated value goes false then true, at indexes 0 and
				// 1.
				List<String> events = Arrays.asList(event1, event2);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_b640b632-2d13-4f4d-814c-faf465515fad".equals(sensorId)) {
				// Although shaped like a marshalled sensorEvent, the text is not valid JSON. It is
				// parsed as raw XML and placed into the payload as-is. The sensorId query value,
				// not the embedded sensorId element, decides which sensor receives it.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_87695910-0630-ca7e-072f-fc47b7d94215</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_b640b632-2d13-4f4d-814c-faf465515fad</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.922318</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.180593</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>547.822</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_87695910-0630-ca7e-072f-fc47b7d94215</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_b640b632-2d13-4f4d-814c-faf465515fad</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.922318</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.180593</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>832.135</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				// The two events differ only in the quantitative value, so the sensor sees the
				// reading change between index 0 and index 1.
				List<String> events = Arrays.asList(event1, event2);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_b640b632-2d13-4f4d-814c-faf465515fad__off".equals(sensorId)) {
				// The "__off" variants replay a reading and then zero. The number is concatenated
				// into the string, so the double 832.135 becomes the text "832.135" via
				// Double.toString.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_87695910-0630-ca7e-072f-fc47b7d94215</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_b640b632-2d13-4f4d-814c-faf465515fad</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.922318</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.180593</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 832.135 + "</ns15:value>\r\n"
						+ "    </ns15:quantitative>\r\n" + "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				// The int literal 0 concatenates as "0", so this second event reports a value of
				// zero.
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_87695910-0630-ca7e-072f-fc47b7d94215</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_b640b632-2d13-4f4d-814c-faf465515fad</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.922318</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.180593</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 0 + "</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				// The suffix is removed before lookup, so "node_X__off" is delivered to the same
				// sensor as "node_X". Otherwise sendJsonEvent would find no data source with the
				// suffixed id and throw.
				String validSensorId = sensorId.replace("__off", "");
				response = this.sensorEvent(events, validSensorId);
			} else if ("node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447".equals(sensorId)) {
				// Same pattern as the earlier explosive-gas set, for another sensor: two raw XML
				// readings sent with this exact sensorId as the data source id.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_f7525d80-43ef-2d65-3b64-f94f45dd24c6</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.92217</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.1813269</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>547.822</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_f7525d80-43ef-2d65-3b64-f94f45dd24c6</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.92217</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.1813269</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>832.135</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447__off".equals(sensorId)) {
				// Off variant for the sensor above: a non-zero reading and then 0, sent under the
				// id with "__off" stripped.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_f7525d80-43ef-2d65-3b64-f94f45dd24c6</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.92217</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.1813269</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 832.135 + "</ns15:value>\r\n"
						+ "    </ns15:quantitative>\r\n" + "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_f7525d80-43ef-2d65-3b64-f94f45dd24c6</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_24881333-a8dd-4ff8-9db0-a8d4d4fc6447</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>43.92217</ns15:latitude>\r\n"
						+ "      <ns15:longitude>2.1813269</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 0 + "</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				// replace removes every occurrence of "__off". These ids contain it only as the
				// suffix, so the result equals the plain id matched by the previous branch.
				String validSensorId = sensorId.replace("__off", "");
				response = this.sensorEvent(events, validSensorId);
			} else if ("node_92959b13-edd4-4948-9e36-9f2874896947".equals(sensorId)) {
				// Two raw XML readings for a third gas sensor, routed by the sensorId parameter
				// like the other XML sets.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_17ad71fd-5c00-3d7e-f77a-59f0a6bf7d34</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_92959b13-edd4-4948-9e36-9f2874896947</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.108665</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84174156</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>547.822</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_17ad71fd-5c00-3d7e-f77a-59f0a6bf7d34</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_92959b13-edd4-4948-9e36-9f2874896947</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.108665</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84174156</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>758.452</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_92959b13-edd4-4948-9e36-9f2874896947__off".equals(sensorId)) {
				// Off variant: the double 758.452 is turned into text by concatenation, followed
				// by a zero reading.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_17ad71fd-5c00-3d7e-f77a-59f0a6bf7d34</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_92959b13-edd4-4948-9e36-9f2874896947</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.108665</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84174156</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 758.452 + "</ns15:value>\r\n"
						+ "    </ns15:quantitative>\r\n" + "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_17ad71fd-5c00-3d7e-f77a-59f0a6bf7d34</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_92959b13-edd4-4948-9e36-9f2874896947</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.108665</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84174156</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 0 + "</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				// Stripping the suffix makes the zero reading go to the same sensor as the
				// plain-id branch.
				String validSensorId = sensorId.replace("__off", "");
				response = this.sensorEvent(events, validSensorId);
			} else if ("node_13b3662e-357d-466a-9002-b723ab411919".equals(sensorId)) {
				// Two raw XML readings for a fourth gas sensor, delivered unchanged under this
				// sensorId.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_55b1e12b-c777-eb19-cce7-b2dd77403dbf</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_13b3662e-357d-466a-9002-b723ab411919</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.10312</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84616184</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>547.822</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_55b1e12b-c777-eb19-cce7-b2dd77403dbf</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_13b3662e-357d-466a-9002-b723ab411919</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.10312</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84616184</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>758.452</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				response = this.sensorEvent(events, sensorId);
			} else if ("node_13b3662e-357d-466a-9002-b723ab411919__off".equals(sensorId)) {
				// Off variant for the fourth sensor: 758.452 and then 0, sent under the id without
				// its suffix.
				String event1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_55b1e12b-c777-eb19-cce7-b2dd77403dbf</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_13b3662e-357d-466a-9002-b723ab411919</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.10312</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84616184</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 758.452 + "</ns15:value>\r\n"
						+ "    </ns15:quantitative>\r\n" + "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				String event2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<ns15:sensorEvent xmlns:ns13=\"http://www.gind.belmerix.fr/modeler/genericModel\" xmlns:ns14=\"http://www.gind.belmerix.fr/modeler/metaModel\" xmlns:ns15=\"http://www.gind.belmerix.fr/json_connector\" xmlns:ns16=\"http://www.gind.belmerix.fr/EventType\" xmlns:ns17=\"http://www.gind.belmerix.fr/message\">\r\n"
						+ "  <ns15:eventId>event_55b1e12b-c777-eb19-cce7-b2dd77403dbf</ns15:eventId>\r\n"
						+ "  <ns15:sensorId>node_13b3662e-357d-466a-9002-b723ab411919</ns15:sensorId>\r\n"
						+ "  <ns15:sensorType>QUANTITATIVE</ns15:sensorType>\r\n" + "  <ns15:sensorNature>\r\n"
						+ "    <ns15:quantitativeNature>EXPLOSIVE_GAS</ns15:quantitativeNature>\r\n"
						+ "  </ns15:sensorNature>\r\n" + "  <ns15:date>2025-03-14T00:00:03.963</ns15:date>\r\n"
						+ "  <ns15:sensorEventIndex>1</ns15:sensorEventIndex>\r\n" + "  <ns15:position>\r\n" + "    <ns15:point>\r\n"
						+ "      <ns15:latitude>44.10312</ns15:latitude>\r\n"
						+ "      <ns15:longitude>0.84616184</ns15:longitude>\r\n"
						+ "      <ns15:markerIcon>/r-iosemit/webjars/gind/rio/core_model/images/model/context/sensors/explosive_gas.png</ns15:markerIcon>\r\n"
						+ "    </ns15:point>\r\n" + "  </ns15:position>\r\n" + "  <ns15:data>\r\n"
						+ "    <ns15:quantitative>\r\n" + "      <ns15:value>" + 0 + "</ns15:value>\r\n" + "    </ns15:quantitative>\r\n"
						+ "  </ns15:data>\r\n" + "</ns15:sensorEvent>";
				List<String> events = Arrays.asList(event1, event2);
				String validSensorId = sensorId.replace("__off", "");
				response = this.sensorEvent(events, validSensorId);
			} else {
				// Any id outside this list, including null, ends up here, and the caller receives
				// an exception instead of a result.
				throw new Exception("No hard coded events for sensor: " + sensorId);
			}
		} catch (Exception e) {
			// Every failure, including the unknown-id exception above and lookup failures raised
			// deeper in, is rethrown wrapped in a new Exception. Its message becomes the cause's
			// toString.
			throw new Exception(e);
		}
		// The result is the JSON text from sensorEvent(List, String), e.g.
		// {"sensorIds":["node_X","node_X"]} for a two-event set.
		return response.toString();
	}

	@GET
	@Path("/sendEvents")
	public String sensorEvent(@QueryParam("events") List<String> events, @QueryParam("sensorId") String sensorId) throws Exception {
		// Returns {"sensorIds":[...]} with one entry per delivered event, in order. Each entry is
		// the data source id used for that event. With no "events" parameters, JAX-RS supplies an
		// empty list and the result is {"sensorIds":[]}.
		JSONObject response = new JSONObject();
		try {
			List<String> sensorIds = new ArrayList<String>();
			// Counts from 0 within this call only. Separate calls restart at 0, so indexes are not
			// unique across requests.
			int eventIndex = 0;
			LOG.trace("events size : {}", events.size());
			for (String event : events) {
				LOG.trace("event: {}", event);
				GJaxbListen request = new GJaxbListen();
				request.setPayload(new GJaxbListen.Payload());
				// The first branch taken decides where the data source id comes from: the JSON's
				// own sensorId, or the sensorId parameter for XML.
				if (JSONHelper.isJSONValid(event)) {
					// The JSON is first bound to GJaxbSensorEvent and then marshalled to a DOM. A
					// JSON event therefore ends up with the same XML payload shape as one posted
					// to the POST endpoint.
					GJaxbSensorEvent eventJson = JSONJAXBContext.getInstance().unmarshall(event, GJaxbSensorEvent.class);
					Document payload = XMLJAXBContext.getInstance().marshallAnyElement(eventJson);
					LOG.trace("{}", XMLPrettyPrinter.print(payload));
					request.getPayload().setAny(payload.getDocumentElement());
					request.setCollaborationName(eventJson.getCollaborationName());
					request.setKnowledgeSpaceName(eventJson.getKnowledgeSpaceName());
					// For JSON events the sensorId query parameter is ignored. A JSON event naming
					// a different sensor is routed to that sensor.
					request.setDataSourceId(eventJson.getSensorId());
				} else {
					// getBytes uses the platform default charset, and the DOM parser reads those
					// bytes. Text that is neither valid JSON nor well-formed XML makes the parse
					// throw, and the whole call fails.
					request.getPayload()
							.setAny(DOMUtil.getInstance().parse(new ByteArrayInputStream(event.getBytes())).getDocumentElement());
					// Raw XML events get only the payload, this id and, below, the index.
					// Collaboration and knowledge space names stay unset.
					request.setDataSourceId(sensorId);
				}
				// Set before sending, so the sensor sees the position of each event in the
				// submitted list, e.g. 0 for the first and 1 for the second.
				request.setEventIndex(eventIndex);
				// If the lookup fails for one event, the loop stops and the call throws. Events
				// sent before it have already been delivered and are not undone.
				JSONObject resp = this.sendJsonEvent(request);
				eventIndex++;
				// The echoed id is the request's data source id as sent, before any cleaning done
				// during the sensor lookup.
				sensorIds.add(resp.getString("sensorId"));
			}
			// JSONObject stores the list as a JSON array, keeping the events' order.
			response.put("sensorIds", sensorIds);
		} catch (Exception e) {
			// Failures from parsing, marshalling or lookup reach the client wrapped in a new
			// Exception, with no partial result.
			throw new Exception(e);
		}
		return response.toString();
	}

	/**
	 * The sensorId must already been send in the payload
	 */
	@POST
	@Path("/sensorEvent")
	public String sensorEvent(GJaxbSensorEvent event) throws Exception {
		// Handles a POST to /sensorEvent. The JSON body is bound to GJaxbSensorEvent, wrapped like
		// a JSON event from the query endpoint, and the result is sendJsonEvent's {"sensorId":
		// ...} object as text. No eventIndex is set on this route.
		JSONObject response = null;
		try {
			GJaxbListen request = new GJaxbListen();
			request.setPayload(new GJaxbListen.Payload());
			// The bound event is marshalled back to a DOM so the payload holds an XML element, the
			// same form the other routes produce.
			Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
			LOG.trace("{}", XMLPrettyPrinter.print(payload));
			request.getPayload().setAny(payload.getDocumentElement());
			request.setCollaborationName(event.getCollaborationName());
			request.setKnowledgeSpaceName(event.getKnowledgeSpaceName());
			// The data source id comes only from the event body. A body with no sensorId leaves it
			// null, and no sensor can be found for it.
			request.setDataSourceId(event.getSensorId());
			// Stays null only if an exception is thrown, and then the catch rethrows before the
			// return is reached.
			response = this.sendJsonEvent(request);
		} catch (Exception e) {
			throw new Exception(e);
		}
		return response.toString();
	}

	// Takes a fully built listen request, finds the sensors whose data source id matches the
	// request's, and calls listen on the first one. It returns {"sensorId": <request data source
	// id>}. Before this call the request must already hold its data source id and payload.
	private JSONObject sendJsonEvent(GJaxbListen event) throws Exception {
		JSONObject response = new JSONObject();
		// The response is filled before the lookup, but it is only returned if a sensor is found.
		// Failure throws instead.
		response.put("sensorId", event.getDataSourceId());
		// This marshalled copy of the whole request is used only for the trace log. It is built on
		// every call regardless of log level, and a marshalling error aborts delivery.
		Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
		LOG.trace("{}", XMLPrettyPrinter.print(payload));
		List<AbstractSensor> possibleSensors = new ArrayList<AbstractSensor>();
		SensorManagerWebService eventSensorWebService = (SensorManagerWebService) config.getProperty("sensorManagerWebService");
		// Scans every sensor in every inner map of the manager's registry, so lookup cost grows
		// with the total number of registered sensors.
		eventSensorWebService.getSensorManager().getSensorsMap().forEach((k, v) -> v.forEach((k1, sensor) -> {
			// Both ids go through Neo4JId.cleanId before equals. Two id strings that clean to the
			// same value count as a match even if their raw forms differ.
			if (Neo4JId.cleanId(sensor.getDataSource().getId()).equals(Neo4JId.cleanId(event.getDataSourceId())))
				possibleSensors.add(sensor);
		}));
		// With no match the event is dropped and an exception propagates, so callers see a failure
		// rather than a silent loss.
		if (possibleSensors.isEmpty()) {throw new Exception("Impossible to find sensor correspondong to: " + event.getDataSourceId());}
		// Duplicates are tolerated: only a warning is logged, and the event still goes to one
		// sensor.
		if (possibleSensors.size() > 1) {LOG.warn("Several sensors found with same datasourceId: " + event.getDataSourceId());}
		// The first match in the registry's iteration order is chosen. With duplicates, which
		// sensor receives the event depends on that order.
		AbstractSensor sensor = possibleSensors.get(0);
		if (sensor == null) {throw new Exception("Impossible to find sensor correspondong to: " + event.getDataSourceId());}
		// Hands the request to the chosen sensor. An exception from listen propagates to the
		// endpoint, which wraps it and fails the HTTP call.
		sensor.listen(event);
		return response;
	}

}
