/*
 * Interprets HumanTask nodes by tracing where the task's device went while the task ran. On add or
 * update, it looks up the position events stored for the node's eui between its start and start
 * plus duration, and rebuilds the node's polyline from them in time order. It then adds up the
 * matrix distance between consecutive points and writes the total into a "distance" property.
 * addNode publishes the enriched node as a one-node model on the "process" view, while updateNode
 * passes it to the base class. The storage client and the distance matrix are created on first use
 * and kept for later calls; removals and edges go unchanged to the base class.
 */
package fr.belmerix.gind.io.interpretation.engine.interpretor.concept;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.gis.GlobalDistanceTimeMatrices;
import fr.belmerix.gind.commons.utils.color.ColorHelper;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.io.interpretation.engine.interpretor.DefaultInterpretor;
import fr.belmerix.gind.maple.GJaxbPositionEvent;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.storage.Fault;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class HumanTaskInterpretor extends DefaultInterpretor {

    /**
     * Built by getStorageClient on first use from the context's "storage" entry, then reused for
     * every query.
     */
    private StorageClient storage = null;
    /**
     * Fetched on the first addNode or updateNode with that call's collaboration and knowledge
     * space, and kept for later calls even when they name others; addMaplePolylineOnNode needs it
     * set before it sums distances.
     */
    private DistanceTimeMatrix matrix = null;

    /**
     * Property value with ##VALUE## and ##UNIT## placeholders; for example, a distance of 350.0 in
     * metres puts "350.0" in value and "m" in unit, with PRECISE and RANGES and empty ranges.
     */
    private static String METRIC_SYSTEM_PROPERTY_TEMPLATE = "[[{\"name\":\"value\",\"value\":\"##VALUE##\"},{\"name\":\"ranges\",\"value\":\"[]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"METRIC_SYSTEM\"},{\"name\":\"unit\",\"value\":\"##UNIT##\"}]]";

    static {
        // Registers the maple object factory with the shared JSON context so GJaxbPositionEvent
        // can be unmarshalled from stored JSON; if this fails, the class cannot load.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{fr.belmerix.gind.maple.ObjectFactory.class});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public HumanTaskInterpretor() throws Exception {
        super();
    }

    @Override
    public void setContext(Map<String, Object> context) throws Exception {
        super.setContext(context);
    }

    /**
     * Needs a "storage" entry in the context; a missing entry makes toString throw a
     * NullPointerException.
     */
    public StorageClient getStorageClient() throws Exception {
        if (storage == null) {
            String storageAddress = context.get("storage").toString();
            storage = new StorageClient(storageAddress);
        }
        return storage;
    }

    public QName getConcept() {
        return new QName("http://fr.belmerix.gind/core-model", "HumanTask");
    }

    /**
     * Only nodes that carry a maple_knowledgeAdded property are accepted; Boolean.valueOf never
     * returns null, so the property's text, true or false, does not change the result.
     */
    public boolean isAbleToInterpret(AbstractJaxbObject model) {
        if (model instanceof GJaxbNode) {
            GJaxbNode node = (GJaxbNode) model;
            // another test should be done on node property !!!
            if (GenericModelHelper.findProperty("maple_knowledgeAdded", node.getProperty()) != null && Boolean.valueOf(GenericModelHelper.findProperty("maple_knowledgeAdded", node.getProperty()).getValue()) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addNode(GJaxbNode node, String parentNodeId, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        // The node is wrapped in its own model because publishModel takes a whole generic model.
        GJaxbGenericModel model = new GJaxbGenericModel();
        model.getNode().add(node);

        // Fetched once, so the first collaboration and knowledge space seen decide which matrix
        // all later distances use.
        if (matrix == null) {
            matrix = GlobalDistanceTimeMatrices.get(collaborationName, knowledgespaceName);
        }

        // add the polyline
        addMaplePolylineOnNode(node);

        //---------------------------------------------------------------------
        // - publish the human task on the designated knowledge space
        // TODO publish to a specific knowledge space according to the human task level of abstraction
        // ---------------------------------------------------------------------
        GJaxbPublishModel request = new GJaxbPublishModel();
        // The node was enriched above, so the published model already carries its polyline and
        // distance.
        request.setGenericModel(model);
        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
        request.setViewName("process");
        // Status comes from the event context's status entry, defaulting to ACTIVE when absent.
        request.setStatus(eventContext.get(new QName("http://fr.belmerix.gind", "status")) != null ? GJaxbStatusType.fromValue(eventContext.get(new QName("http://fr.belmerix.gind", "status"))) : GJaxbStatusType.ACTIVE);
        if (eventContext.get(new QName("http://fr.belmerix.gind", "label")) != null) {
            // The label text is treated as a list: "[a, b]" loses its brackets and spaces to
            // become "a,b", then splits into "a" and "b". Spaces inside a label are removed as
            // well.
            request.getLabel().addAll(Arrays.asList(eventContext.get(new QName("http://fr.belmerix.gind", "label")).replace("[", "").replace("]", "").replace(" ", "").split(",")));
        }
        getModelsClient().publishModel(request);
    }

    @Override
    public void updateNode(GJaxbNode node, String parentNodeId, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        GJaxbGenericModel model = new GJaxbGenericModel();
        model.getNode().add(node);

        if (matrix == null) {
            matrix = GlobalDistanceTimeMatrices.get(collaborationName, knowledgespaceName);
        }

        // Enriching before delegation means the base class receives the node with the rebuilt
        // polyline and distance.
        addMaplePolylineOnNode(node);

        super.updateNode(node, parentNodeId, collaborationName, knowledgespaceName, eventContext);
    }

    /**
     * Reads the start, duration and eui properties, queries the matching position events, rebuilds
     * the polyline and sets distance. The duration property holds a JSON array whose first element
     * is a list of name/value pairs like the metric template, from which value and unit are taken.
     */
    private void addMaplePolylineOnNode(GJaxbNode node) throws DatatypeConfigurationException, Fault, Exception, SOAException {
        String start = GenericModelHelper.findProperty("start", node.getProperty()).getValue();
        JSONArray durationArray = new JSONArray(GenericModelHelper.findProperty("duration", node.getProperty()).getValue()).getJSONArray(0);
        List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(durationArray);
        // The duration may have a fractional part: 1.5 hours adds 1 hour and 30 minutes.
        Double duration = Double.parseDouble(GenericModelHelper.findProperty("value", props).getValue());
        String unit = GenericModelHelper.findProperty("unit", props).getValue();
        // Start is parsed as an XML date-time; its own time zone is used below to get the local
        // wall-clock start.
        XMLGregorianCalendar calD = XMLGregorianCalendarHelper.getInstance().getNewCalendar(start);
        Instant instant = calD.toGregorianCalendar().getTime().toInstant();
        // The end is the start's wall-clock time in the start's own zone plus the duration. It is
        // written without an offset, while start keeps its original text.
        ZoneId startZone = calD.toGregorianCalendar().getTimeZone().toZoneId();
        LocalDateTime startLocalDateTime = instant.atZone(startZone).toLocalDateTime();
        LocalDateTime endLocalDateTime = null;
        // Unit matching ignores case. For example, start 10:00 with 90 minutes gives
        // plusSeconds(5400), so the end is 11:30.
        if (unit.toLowerCase().equals("minutes")) {
            endLocalDateTime = startLocalDateTime.plusSeconds(Math.round(duration * 60));
        } else if (unit.toLowerCase().equals("seconds")) {
            // Seconds go through nanoseconds, so 2.5 seconds adds exactly 2 500 000 000 ns.
            endLocalDateTime = startLocalDateTime.plusNanos(Math.round(duration * 1_000_000_000L));
        } else if (unit.toLowerCase().equals("hours")) {
            endLocalDateTime = startLocalDateTime.plusSeconds(Math.round(duration * 3600));
        } else {
            // Any other unit, such as days, stops the add or update before any query or publish.
            throw new UncheckedException("This unit not supported for now !!! : " + unit);
        }
        String end = endLocalDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        // The eui selects whose position events are read.
        String eui = GenericModelHelper.findProperty("eui", node.getProperty()).getValue();

        // values are quoted and escaped as JSON strings
        GJaxbQuery query = new GJaxbQuery();
        query.setCollection("primitive_events");
        // Both bounds are inclusive ($gte and $lte) on the stored date_time; start is its original
        // text while end has no offset.
        query.setQuery("{ \"Notify.NotificationMessage.Message.position_event.eui\" : " + JSONObject.quote(eui)
                + ", \"Notify.NotificationMessage.Message.position_event.date_time\" : { \"$gte\" : "
                + JSONObject.quote(start) + ", \"$lte\" : " + JSONObject.quote(end) + " } }");
        // Ascending date_time order makes the polyline points follow the device's path through
        // time.
        query.setSort("{'Notify.NotificationMessage.Message.position_event.date_time': 1}");
        GJaxbQueryResponse queryResponse = getStorageClient().query(query);

        // With no stored events, the node keeps its existing geolocalisation and distance
        // unchanged, and only a message is printed.
        if (queryResponse != null && !queryResponse.getAny().isEmpty()) {
            // add a polyline
            if (!node.isSetGeoLocalisation()) {
                node.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
            }
            // Style and random colour are set only when the polyline is first created, so later
            // updates keep the same colour.
            if (!node.getGeoLocalisation().isSetPolyline()) {
                node.getGeoLocalisation().setPolyline(new GJaxbNode.GeoLocalisation.Polyline());
                node.getGeoLocalisation().setRedesign(false);
                String ranColor = ColorHelper.randomHexaColor();
                node.getGeoLocalisation().getPolyline().setStrokeColor(ranColor);
                node.getGeoLocalisation().getPolyline().setFillColor(ranColor);
                node.getGeoLocalisation().getPolyline().setFillOpacity(0.9);
                node.getGeoLocalisation().getPolyline().setStrokeWidth(5.0);
                node.getGeoLocalisation().getPolyline().setStrokeOpacity(0.9);
            }
            // Points are cleared before refilling so repeated updates replace the path rather than
            // append to it.
            node.getGeoLocalisation().getPolyline().getPoint().clear();
            for (Object obj : queryResponse.getAny()) {
                Element elmt = (Element) obj;
                String json = elmt.getTextContent();
                System.out.println(json);
                JSONObject jobject = new JSONObject(json);
                JSONObject jnotify = jobject.getJSONObject("Notify");
                System.out.println("jnotify: \n" + jnotify);
                JSONObject positionEventJObject = jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event");
                // The position_event object is wrapped under its own key so the JAXB context can
                // map it to GJaxbPositionEvent.
                GJaxbPositionEvent posEvent = JSONJAXBContext.getInstance().unmarshall("{ \"position_event\" : " + jnotify.getJSONArray("NotificationMessage").getJSONObject(0).getJSONObject("Message").getJSONObject("position_event").toString() + " }", GJaxbPositionEvent.class);
                // we create a point with it !!
                GJaxbNode.GeoLocalisation.Polyline.Point p = new GJaxbNode.GeoLocalisation.Polyline.Point();
                // Coordinates are narrowed to float to fit the polyline point.
                p.setLatitude(posEvent.getPositionAttributes().getLatitude().floatValue());
                p.setLongitude(posEvent.getPositionAttributes().getLongitude().floatValue());
                p.setAltitude(posEvent.getPositionAttributes().getAltitude().floatValue());
                // and we add it !!!
                node.getGeoLocalisation().getPolyline().getPoint().add(p);
            }
            // compute the global distance along the polyline
            if (!node.getGeoLocalisation().getPolyline().getPoint().isEmpty()) {
                double distance = 0;
                int index = 0;
                Iterator<GJaxbNode.GeoLocalisation.Polyline.Point> it = node.getGeoLocalisation().getPolyline().getPoint().iterator();
                GJaxbNode.GeoLocalisation.Polyline.Point startP = it.next();
                while (it.hasNext()) {
                    GJaxbNode.GeoLocalisation.Polyline.Point endP = it.next();
                    // and we compute
                    GJaxbLocalization departure = createLocalisation(node, startP, index);
                    GJaxbLocalization destination = createLocalisation(node, endP, ++index);
                    // Uses the matrix cached by addNode or updateNode, which always set it before
                    // calling here.
                    distance += matrix.findDistance(departure, destination);
                    // we set the next point
                    startP = endP;
                }
                // and we add it !!!
                GenericModelHelper.findProperty("distance", node.getProperty(), true).setValue(METRIC_SYSTEM_PROPERTY_TEMPLATE.replace("##UNIT##", "m").replace("##VALUE##", String.valueOf(distance)));
            }
        } else {
            System.err.println("human task no result found");
        }
    }

    private GJaxbLocalization createLocalisation(GJaxbNode node, GJaxbNode.GeoLocalisation.Polyline.Point p, int index) {
        GJaxbLocalization startL = new GJaxbLocalization();
        // The id uses index as passed; the increment changes only the local copy, and the caller
        // advances its own counter.
        startL.setId(node.getId() + "_" + index++);
        startL.setPoint(new GJaxbPoint());
        startL.getPoint().setLatitude(p.getLatitude());
        startL.getPoint().setLongitude(p.getLongitude());
        startL.getPoint().setAltitude(p.getAltitude());
        return startL;
    }

    /**
     * Removal and every edge event go straight to the base interpreter, with no polyline or
     * distance work.
     */
    @Override
    public void removeNode(GJaxbNode node, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        super.removeNode(node, collaborationName, knowledgespaceName, eventContext);
    }

    @Override
    public void addEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        super.addEdge(edge, sourceNodeId, targetNodeId, collaborationName, knowledgespaceName, eventContext);
    }

    @Override
    public void updateEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        super.updateEdge(edge, sourceNodeId, targetNodeId, collaborationName, knowledgespaceName, eventContext);
    }

    @Override
    public void removeEdge(GJaxbEdge edge, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
        super.removeEdge(edge, collaborationName, knowledgespaceName, eventContext);
    }

}
