/*
 * Builds a simulated notification producer from datasets whose first data entry holds a JSON array
 * of location events. Each JSON object becomes a zone or a position event, chosen by its topic
 * field. The base class gets the collection name suffixed with the producer name, plus a topic set
 * and namespace parsed from classpath templates. The datasets are then converted, handlers are
 * built from the converted copies, and the converted datasets replace the inherited map's values
 * by key. An event with any other topic aborts the conversion and therefore construction.
 */
package fr.belmerix.gind.event.producer.simulator.protocol;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.maple.GJaxbMapleEvent;
import fr.belmerix.gind.maple.GJaxbPositionAttributes;
import fr.belmerix.gind.maple.GJaxbPositionEvent;
import fr.belmerix.gind.maple.GJaxbZoneAttributes;
import fr.belmerix.gind.maple.GJaxbZoneEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.tweet.ObjectFactory;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;

import jakarta.jws.WebService;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class MapleEventProducerSimulator extends AbstractEventProducerSimulator {

    static {
	try {
	    // Runs at class load; a failure stops class initialization rather than leaving the JSON
	    // context without these types.
	    JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
	} catch (Exception e) {
	    throw new RuntimeException(e);
	}
    }

    public MapleEventProducerSimulator(String mapleEventProducerName, GJaxbNode dataSource, Type type, Map<String, GJaxbDataset> datasets, Map<String, GJaxbDatasetConfiguration> datasetsConfiguration, String address,
	    String storageAddress, String collection) throws Exception {

	// The super call must come first, so topic set and namespace are built here; collection
	// "events" with producer name "m1" gives the base class "events_m1".
	super(dataSource, type, datasets, datasetsConfiguration, address, storageAddress, collection + "_" + mapleEventProducerName, createTopicset(mapleEventProducerName), createTopicNameSpace(mapleEventProducerName));

	getNotifier().setName(mapleEventProducerName);

	// Convert the raw JSON datasets into XML Maple events
	Map<String, GJaxbDataset> dts = convertJSONArraysToXMLMapleEvents(datasets.values());

	// Initialize the datasets parameters and internals
	datasetsHandlerList = createDatasets(dataSource, dts, datasetsConfiguration, createTopicset(mapleEventProducerName), createTopicNameSpace(mapleEventProducerName));

	// Replace all datasets
	for (Map.Entry<String, GJaxbDataset> entry : this.datasets.entrySet()) {
	    // The inherited map's keys must equal the dataset names, since the converted map is keyed
	    // by getName(); an unmatched key is set to null.
	    entry.setValue(dts.get(entry.getKey()));
	}

    }

    /**
     * Keyed by dataset name, so datasets sharing a name keep only the last converted one.
     */
    private Map<String, GJaxbDataset> convertJSONArraysToXMLMapleEvents(Collection<GJaxbDataset> values) throws Exception {
	Map<String, GJaxbDataset> data = new HashMap<String, GJaxbDataset>();
	for (GJaxbDataset value : values) {
	    data.put(value.getName(), convertJSONArrayToXMLMapleEvents(value));
	}
	return data;
    }

    /**
     * Reads only the first data entry, whose text must be a JSON array. Every element needs
     * "topic", "event_id", "date_time" and "eui", or org.json throws, and one bad element fails
     * the whole dataset. An empty data list yields a dataset holding only the name and
     * subscription topic.
     */
    public static GJaxbDataset convertJSONArrayToXMLMapleEvents(GJaxbDataset jsonArray) throws Exception {
	GJaxbDataset res = new GJaxbDataset();
	// Created per call, so the SimpleDateFormat, which is not thread-safe, is never shared. The
	// pattern is year/month/day, a comma, then hour:minute:second, read in the JVM default time
	// zone.
	SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd,HH:mm:ss");
	res.setName(jsonArray.getName());
	if (!jsonArray.getData().getAny().isEmpty()) {
	    res.setName(jsonArray.getName());
	    res.setData(new GJaxbDataset.Data());
	    Element raw = (Element) jsonArray.getData().getAny().get(0);
	    JSONArray array = new JSONArray(raw.getTextContent());
	    for (int i = 0; i < array.length(); i++) {
		JSONObject evJson = array.getJSONObject(i);
		GJaxbMapleEvent evt = null;
		// The topic picks the concrete event class; "attributes" is optional, and each known key
		// is copied only when present, so absent keys stay unset.
		if ("measurement.update.zone".equals(evJson.get("topic").toString())) {
		    evt = new GJaxbZoneEvent();
		    if (evJson.has("attributes")) {
			((GJaxbZoneEvent) evt).setZoneAttributes(new GJaxbZoneAttributes());
			JSONObject attrJson = evJson.getJSONObject("attributes");
			// getBoolean accepts JSON booleans or the strings "true"/"false" and throws on
			// anything else.
			if (attrJson.has("in_zone")) {
			    ((GJaxbZoneEvent) evt).getZoneAttributes().setInZone(attrJson.getBoolean("in_zone"));
			}
			// The zone is stored in its string form, so a numeric zone becomes text.
			if (attrJson.has("zone")) {
			    ((GJaxbZoneEvent) evt).getZoneAttributes().setZone(attrJson.get("zone").toString());
			}
		    }
		} else if ("measurement.update.position".equals(evJson.get("topic").toString())) {
		    evt = new GJaxbPositionEvent();
		    if (evJson.has("attributes")) {
			((GJaxbPositionEvent) evt).setPositionAttributes(new GJaxbPositionAttributes());
			JSONObject attrJson = evJson.getJSONObject("attributes");
			// For attributes {"x": 1.5, "lat": 43.6}, only X and Latitude are set; getDouble
			// throws if a present value is not numeric.
			if (attrJson.has("x")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setX(attrJson.getDouble("x"));
			}
			if (attrJson.has("y")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setY(attrJson.getDouble("y"));
			}
			if (attrJson.has("z")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setZ(attrJson.getDouble("z"));
			}
			if (attrJson.has("lat")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setLatitude(attrJson.getDouble("lat"));
			}
			if (attrJson.has("lon")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setLongitude(attrJson.getDouble("lon"));
			}
			if (attrJson.has("alt")) {
			    ((GJaxbPositionEvent) evt).getPositionAttributes().setAltitude(attrJson.getDouble("alt"));
			}
		    }
		} else {
		    // Thrown before the common fields are read, so evt is never null below.
		    throw new Exception("Topic not take into account: " + evJson.get("topic").toString());
		}
		evt.setEventId(evJson.get("event_id").toString());
		evt.setTopic(evJson.get("topic").toString());
		// A text that does not match the pattern raises ParseException; the parsed Date is then
		// wrapped as an XML calendar for the JAXB field.
		Date date = sf.parse(evJson.getString("date_time"));
		evt.setDateTime(XMLGregorianCalendarHelper.getInstance().getNewCalendar(date));
		evt.setEui(evJson.getString("eui"));
		System.out.println("evt : \n " + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(evt)));
		// Events are appended in array order.
		res.getData().getAny().add(evt);

	    }
	}
	// A dataset names one topic: the zone topic; each event is still published on the topic its
	// payload belongs to (zone or position).
	res.setTopicToSubscribe(new QName("http://www.mines-albi.fr/maple/Maple_Topic", "Zone_Topic"));

	return res;
    }

    private static GJaxbTopicNamespaceType createTopicNameSpace(String mapleEventProducerName) throws Exception {
	// Found through the context class loader; a missing template makes getResource return null and
	// openStream throw, failing construction.
	String buffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("schema/protocol/maple/MapleTopicNS-template.xml").openStream());
	return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicNamespaceType.class);
    }

    private static GJaxbTopicSetType createTopicset(String mapleEventProducerName) throws Exception {
	String buffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("schema/protocol/maple/MapleTopicSet-template.xml").openStream());
	return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicSetType.class);
    }

    /**
     * Empty, so no listener is started for any dataset.
     */
    @Override
    protected void launchListener(String datasetName, GJaxbDatasetHandler newDatasetHandler) {
    }

    @Override
    public void stop() {
	super.stop();
    }
}
