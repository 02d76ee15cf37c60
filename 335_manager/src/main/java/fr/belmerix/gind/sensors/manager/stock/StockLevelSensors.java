/*
 * Forwards stock level changes to the sensors attached to that stock. register stores the sensor
 * manager and subscribes the single instance to StockLevels, and each levelChanged call reads that
 * manager once and queues emit on one daemon thread. emit asks the core graph for instance nodes
 * fixed onto the stock and matches them against the manager's started sensors for the same
 * collaboration and knowledge space. It keeps the quantitative ones in STARTED status and passes
 * each a listen request wrapping a quantitative sensor event that carries the level. Changes that
 * arrive before register runs are dropped.
 */
package fr.belmerix.gind.sensors.manager.stock;

import fr.belmerix.gind.commons.utils.date.UseCaseClock;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.json_connector.GJaxbData;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureQuantitativeType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.stock.StockLevels;
import fr.belmerix.gind.sensors.manager.SensorManagerImpl;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.model.GJaxbStatusType;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Process-wide bridge between stock containers and their level sensors.
 *
 * <p>The sensor manager ({@link SensorManagerImpl}) registers itself here, and this instance
 * becomes the {@link StockLevels} listener. Whenever a level changes, every started quantitative
 * sensor of that stock emits the new level as a regular sensor event.</p>
 *
 * <p>Emission is decoupled from the level change: the event is submitted to a dedicated daemon thread.</p>
 */
public final class StockLevelSensors implements StockLevels.Listener {

    private static final Logger LOG = LoggerFactory.getLogger(StockLevelSensors.class.getName());

    /**
     * The only instance, since the constructor is private; register and the StockLevels
     * notifications both go through it.
     */
    private static final StockLevelSensors INSTANCE = new StockLevelSensors();

    /**
     * A single worker runs emissions one at a time, in the order levelChanged submitted them; as a
     * daemon thread it does not keep the JVM running.
     */
    private final ExecutorService emitter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stock-level-sensors");
        t.setDaemon(true);
        return t;
    });

    /**
     * Volatile so the thread calling levelChanged sees the manager set by register; while it is
     * null, level changes are ignored.
     */
    private volatile SensorManagerImpl manager = null;

    private StockLevelSensors() {
    }

    /**
     * Registers the sensor manager instance as the stock level listener.
     */
    public static void register(SensorManagerImpl manager) {
        // The manager is set before the listener is added, so the first notification already finds
        // it.
        INSTANCE.manager = manager;
        StockLevels.addListener(INSTANCE);
    }

    @Override
    public void levelChanged(String stockId, String collaborationName, String knowledgeSpaceName, double level, double delta) {
        // Read once into a local so the queued task keeps using this manager even if register
        // later replaces it.
        SensorManagerImpl current = manager;
        if (current == null) {
            return;
        }
        // The listener returns at once; the graph query and the sensor calls happen later on the
        // emitter thread.
        emitter.execute(() -> emit(current, stockId, collaborationName, knowledgeSpaceName, level, delta));
    }

    private static void emit(SensorManagerImpl manager, String stockId, String collaborationName, String knowledgeSpaceName, double level, double delta) {
        // Any failure in the lookup, in building a request or in a sensor's listen is logged as a
        // warning and stops the remaining sensors for this change; nothing reaches the notifier.
        try {
            List<AbstractSensor> sensors = sensorsOf(manager, stockId, collaborationName, knowledgeSpaceName);
            if (sensors.isEmpty()) {
                LOG.debug("[STOCK] no started sensor on {}: level {} not emitted", stockId, StockLevels.format(level));
                return;
            }
            for (AbstractSensor sensor : sensors) {
                sensor.listen(request(sensor, collaborationName, knowledgeSpaceName, level));
                // The delta gets an explicit "+" only when it is positive; a zero or negative
                // delta gets no prefix.
                LOG.info("[STOCK] sensor \"{}\" emits {} ({}{})", GenericModelHelper.getName(sensor.getDataSource()),
                        StockLevels.format(level), delta > 0 ? "+" : "", StockLevels.format(delta));
            }
        } catch (Throwable e) {
            LOG.warn("[STOCK] level {} of {} not emitted: {}", StockLevels.format(level), stockId, e.getMessage(), e);
        }
    }

    /**
     * Started quantitative sensors fixed onto the stock, resolved through the core (only the
     * stock's own sensor instances are fetched).
     */
    private static List<AbstractSensor> sensorsOf(SensorManagerImpl manager, String stockId, String collaborationName, String knowledgeSpaceName) throws Exception {
        List<AbstractSensor> found = new ArrayList<>();
        // Started sensors are grouped under the regex-friendly collaboration name and knowledge
        // space name joined by ":".
        Map<String, AbstractSensor> started = (Map) manager.getSensorsMap()
                .get(RegExpHelper.toRegexFriendlyName(collaborationName) + ":" + RegExpHelper.toRegexFriendlyName(knowledgeSpaceName));
        // With no started sensors or no core client, the result is empty and no query is sent.
        if (started == null || started.isEmpty() || manager.getCoreClient() == null) {
            return found;
        }
        // escape the id so it stays inside the Cypher string literal
        String stockNodeId = Neo4JId.createIdUsingCollaboration(Neo4JId.cleanId(stockId), collaborationName, knowledgeSpaceName)
                .replace("\\", "\\\\").replace("'", "\\'");
        // The query returns every instance with a collab-named Fixed_Onto relation to the stock
        // node, and it runs in the selected collaboration and knowledge space.
        GJaxbQuery query = new GJaxbQuery();
        query.setQuery("match (s:instance)-[:" + Neo4JReqConstant.collab("Fixed_Onto") + "]->(st:instance { modelNodeId: '" +
                stockNodeId + "'}) return s");
        query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbQueryResponse response = manager.getCoreClient().query(query);
        // A response with no single result or no generic model means no sensor is attached.
        if (response.getSingle() == null || response.getSingle().getGenericModel() == null) {
            return found;
        }
        for (GJaxbNode node : response.getSingle().getGenericModel().getNode()) {
            // Both ids go through cleanId, so a graph node and a data source match when their
            // cleaned forms are equal.
            String id = Neo4JId.cleanId(node.getId());
            // Each node scans a fresh copy of the started sensors rather than the live map values.
            for (AbstractSensor sensor : new ArrayList<>(started.values())) {
                // The "type" property is compared with "quantitative" ignoring case; a missing
                // property yields null and never matches.
                if (sensor.getDataSource() != null && id.equals(Neo4JId.cleanId(sensor.getDataSource().getId())) &&
                        "quantitative".equalsIgnoreCase(value(sensor.getDataSource(), "type"))) {
                    // A matching sensor that has no model or is not STARTED is only logged and
                    // gets no event.
                    if (sensor.getSensorModel() != null && sensor.getSensorModel().getStatus() == GJaxbStatusType.STARTED) {
                        found.add(sensor);
                    } else {
                        LOG.info("[STOCK] sensor \"{}\" not started: level not emitted",
                                GenericModelHelper.getName(sensor.getDataSource()));
                    }
                }
            }
        }
        return found;
    }

    private static GJaxbListen request(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName, double level) throws Exception {
        GJaxbNode node = sensor.getDataSource();
        GJaxbSensorEvent event = new GJaxbSensorEvent();
        event.setSensorType(GJaxbSensorType.QUANTITATIVE);
        event.setSensorNature(new GJaxbSensorEvent.SensorNature());
        String nature = value(node, "nature");
        try {
            // A missing or blank nature becomes OTHER, and any other value is upper-cased first,
            // so a lowercase nature still matches an uppercase enum constant.
            event.getSensorNature().setQuantitativeNature(GJaxbSensorNatureQuantitativeType.fromValue(
                    nature == null || nature.isBlank() ? "OTHER" : nature.toUpperCase()));
        } catch (IllegalArgumentException ia) {
            // A nature that matches no enum constant falls back to OTHER instead of failing the
            // emission.
            event.getSensorNature().setQuantitativeNature(GJaxbSensorNatureQuantitativeType.OTHER);
        }
        // The event date comes from the use-case clock of the collaboration and knowledge space,
        // not from the wall clock.
        event.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(UseCaseClock.date(collaborationName, knowledgeSpaceName)));
        // A random UUID gives each emission a distinct event id, even when the same level is
        // emitted twice.
        event.setEventId("event_" + UUID.randomUUID().toString());
        event.setSensorId(node.getId());
        event.setData(new GJaxbData());
        event.getData().setQuantitative(new GJaxbData.Quantitative());
        // The level is narrowed from double to float, so large values or many decimals lose
        // precision.
        event.getData().getQuantitative().setValue((float) level);
        event.setCollaborationName(collaborationName);
        event.setKnowledgeSpaceName(knowledgeSpaceName);
        GJaxbListen request = new GJaxbListen();
        request.setPayload(new GJaxbListen.Payload());
        // The event is marshalled into a DOM document, and its root element becomes the listen
        // payload.
        Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
        request.getPayload().setAny(payload.getDocumentElement());
        request.setCollaborationName(collaborationName);
        request.setKnowledgeSpaceName(knowledgeSpaceName);
        // The raw, uncleaned node id is used both here and as the event's sensor id.
        request.setDataSourceId(node.getId());
        return request;
    }

    /**
     * Returns the value of the named property of the node, or null when the node has no such
     * property.
     */
    private static String value(GJaxbNode node, String name) {
        GJaxbProperty property = GenericModelHelper.findProperty(name, node.getProperty());
        return property == null ? null : property.getValue();
    }

}
