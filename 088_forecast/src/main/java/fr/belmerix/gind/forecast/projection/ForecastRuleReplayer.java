/*
 * Replays CEP rules locally on a sensor's forecast points and collects what each rule would
 * publish. rulesOfSensor picks the rules that watch a sensor. replay starts one Siddhi runtime per
 * rule, each with a FiringCollector callback. It turns every point, the seed first, into an XML
 * sensor event and sends it to each runtime, then shuts all runtimes down. FiringCollector
 * rebuilds the published nodes from the rule's flattened output fields and appends a RuleFiring to
 * one shared list, which replay returns sorted by date.
 */
package fr.belmerix.gind.forecast.projection;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerCommand;
import fr.belmerix.gind.event.cep.manager.EventListener;
import fr.belmerix.gind.event.cep.transformer.TransformerManager;
import fr.belmerix.gind.event.interpretation.forecast.ForecastSnapshot;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepSourceDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbEventAction;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;

import org.wso2.siddhi.core.ExecutionPlanRuntime;
import org.wso2.siddhi.core.SiddhiManager;
import org.wso2.siddhi.core.event.Event;
import org.wso2.siddhi.core.query.output.callback.QueryCallback;
import org.wso2.siddhi.core.stream.input.InputHandler;
import org.wso2.siddhi.query.api.definition.StreamDefinition;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Rejoue en local les regles CEP qui concernent le capteur d'un noeud
 * previsionnel, en injectant les evenements du forecastSnapshot a leurs
 * dates. Les regles sont evaluees via le moteur Siddhi en memoire.
 *
 * <p>Chaque declenchement donne la liste des noeuds publies par la regle,
 * avec leurs proprietes.
 */
public class ForecastRuleReplayer {

    private static final Logger LOG = LoggerFactory.getLogger(ForecastRuleReplayer.class.getName());

    private static final String JSON_CONNECTOR_NS = "http://www.gind.belmerix.fr/json_connector";

    /**
     * No zone and no fraction of a second, so event dates are written as local times truncated to
     * whole seconds.
     */
    private static final DateTimeFormatter XSD_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Handed to createSiddhiManager on every replay call; a null map becomes an empty one in the
     * constructor.
     */
    private final Map<String, Object> siddhiContext;

    private final TransformerManager transformerManager;

    public ForecastRuleReplayer(Map<String, Object> siddhiContext) throws Exception {
        this.siddhiContext = siddhiContext == null ? new HashMap<>() : siddhiContext;
        this.transformerManager = new TransformerManager();
    }

    /** Regles dont une source est le capteur demande. */
    public static List<GJaxbInterpretationConfig> rulesOfSensor(List<GJaxbInterpretationConfig> rules, String sensorId) {
        // Both sides are cleaned the same way, and a match is containment rather than equality:
        // any data source id that contains the cleaned sensor id selects the rule.
        String cleanSensorId = Neo4JId.cleanId(sensorId);
        List<GJaxbInterpretationConfig> res = new ArrayList<>();
        for (GJaxbInterpretationConfig rule : rules) {
            // Rules with no context or no data source list can never match and are skipped.
            if (rule.getContext() == null || rule.getContext().getDataSourcesConcerned() == null) {
                continue;
            }
            for (String dataSourceId : rule.getContext().getDataSourcesConcerned().getDataSourceId()) {
                if (Neo4JId.cleanId(dataSourceId).contains(cleanSensorId)) {
                    res.add(rule);
                    // Stops at the first matching source so a rule is added once even when several
                    // of its sources match.
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Execute le replay et retourne les declenchements projetes, tries par
     * date. Un runtime est cree par regle ; les regles qui n'ecoutent pas le
     * flux du capteur sont ignorees a l'envoi.
     */
    public List<RuleFiring> replay(List<GJaxbInterpretationConfig> rules, String sensorId, ForecastSnapshot.Point seed, List<ForecastSnapshot.Point> points) throws Exception {
        List<ForecastSnapshot.Point> events = new ArrayList<>();
        // The seed is sent before the points; the points keep the caller's order and are not
        // re-sorted here.
        if (seed != null) {
            events.add(seed);
        }
        events.addAll(points);

        // Every rule's callback appends to this one list, so it is wrapped for concurrent appends.
        List<RuleFiring> firings = Collections.synchronizedList(new ArrayList<>());
        SiddhiManager siddhiManager = CepRulesManagerCommand.createSiddhiManager(siddhiContext);
        List<ExecutionPlanRuntime> runtimes = new ArrayList<>();
        try {
            for (GJaxbInterpretationConfig rule : rules) {
                // Runtimes are added in rule order, so runtimes.get(i) belongs to rules.get(i) in
                // the send loop; if a later rule fails to build, the finally block still shuts
                // down those already started.
                ExecutionPlanRuntime runtime = siddhiManager.createExecutionPlanRuntime(CepRulesManagerCommand.buildExecutionPlan(rule));
                runtime.addCallback(rule.getId() + "_CallBack", new FiringCollector(rule, firings));
                runtime.start();
                runtimes.add(runtime);
            }
            // Point-major order: every rule receives point k before any rule receives point k+1.
            for (ForecastSnapshot.Point point : events) {
                for (int i = 0; i < rules.size(); i++) {
                    send(runtimes.get(i), rules.get(i), sensorId, point);
                }
            }
        } finally {
            for (ExecutionPlanRuntime runtime : runtimes) {
                runtime.shutdown();
            }
            siddhiManager.shutdown();
        }
        List<RuleFiring> res = new ArrayList<>(firings);
        // List.sort is stable, so firings with equal dates keep the order in which they were
        // collected.
        res.sort((first, second) -> first.date().compareTo(second.date()));
        return res;
    }

    private void send(ExecutionPlanRuntime runtime, GJaxbInterpretationConfig rule, String sensorId, ForecastSnapshot.Point point) throws Exception {
        Document event = createSensorEvent(rule, sensorId, point);
        // The root element's local name selects the input stream; a runtime with no stream of that
        // name has no handler.
        String streamId = event.getDocumentElement().getLocalName();
        InputHandler inputHandler = runtime.getInputHandler(streamId);
        if (inputHandler == null) {
            LOG.debug("Rule {} does not listen to {}", rule.getId(), streamId);
            return;
        }
        StreamDefinition definition = (StreamDefinition) runtime.getStreamDefinitionMap().get(inputHandler.getStreamId());
        // Flattens the event XML into the value array, in the field order the stream definition
        // declares.
        Object[] data = this.transformerManager.transformPayloadToOrderingValue(event.getDocumentElement(), definition, new HashMap<>());
        // The point's local time is read as UTC epoch milliseconds; FiringCollector divides by
        // 1000 to get the date back.
        inputHandler.send(point.date().toInstant(ZoneOffset.UTC).toEpochMilli(), data);
    }

    /**
     * Construit un evenement capteur jc:sensorEvent pour un point. Le type et
     * la nature du capteur suivent la premiere source de la regle
     * (QUANTITATIVE / OTHER par defaut).
     */
    private static Document createSensorEvent(GJaxbInterpretationConfig rule, String sensorId, ForecastSnapshot.Point point) throws Exception {
        // Defaults used when the rule has no source definition or the first source leaves these
        // unset.
        String sensorType = "QUANTITATIVE";
        String sensorNature = "OTHER";
        if (rule.getCepRuleDefinition() != null && !rule.getCepRuleDefinition().getSource().isEmpty()) {
            GJaxbCepSourceDefinitionType source = rule.getCepRuleDefinition().getSource().get(0);
            if (source.getSensorType() != null) {
                // Type is uppercased for the sensorType element; kind, its lowercase form, builds
                // element names, e.g. "quantitative" gives jc:quantitativeNature and
                // jc:quantitative.
                sensorType = source.getSensorType().toUpperCase();
            }
            if (source.getSensorNature() != null) {
                sensorNature = source.getSensorNature();
            }
        }
        String kind = sensorType.toLowerCase();
        // Each event gets a fresh random eventId and a fixed sensorEventIndex of 0; sensorId and
        // nature are escaped, the type and value are inserted as they are.
        String xml = "<jc:sensorEvent xmlns:jc=\"" + JSON_CONNECTOR_NS + "\">"
                + "<jc:eventId>forecast_event_" + UUID.randomUUID() + "</jc:eventId>"
                + "<jc:sensorId>" + xmlEscape(sensorId) + "</jc:sensorId>"
                + "<jc:sensorType>" + sensorType + "</jc:sensorType>"
                + "<jc:sensorNature><jc:" + kind + "Nature>" + xmlEscape(sensorNature) + "</jc:" + kind + "Nature></jc:sensorNature>"
                + "<jc:date>" + point.date().format(XSD_DATE_TIME) + "</jc:date>"
                + "<jc:sensorEventIndex>0</jc:sensorEventIndex>"
                + "<jc:data><jc:" + kind + "><jc:value>" + point.value() + "</jc:value></jc:" + kind + "></jc:data>"
                + "</jc:sensorEvent>";
        return DOMUtil.getInstance().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** Echappe le texte insere dans le contenu d'un element XML (null reste null). */
    private static String xmlEscape(String text) {
        if (text == null) {
            return null;
        }
        // "&" is replaced first so the entities added afterwards are not escaped again, e.g.
        // "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Collecte les declenchements d'une regle et les noeuds qu'ils publient. */
    private static class FiringCollector extends QueryCallback {

        private final GJaxbInterpretationConfig rule;

        private final List<RuleFiring> firings;

        /**
         * Output field names, paired by position with the values of each output event.
         */
        private final List<String> outputNames;

        /**
         * True when any event action's element local name starts with "unpublish", ignoring case;
         * every firing of this rule then carries the flag.
         */
        private final boolean unpublish;

        FiringCollector(GJaxbInterpretationConfig rule, List<RuleFiring> firings) {
            this.rule = rule;
            this.firings = firings;
            this.outputNames = EventListener.getOuputParamsName(rule);
            boolean unpublish = false;
            for (GJaxbEventAction action : rule.getEventAction()) {
                if (action.getEventElementName() != null && action.getEventElementName().getLocalPart().toLowerCase().startsWith("unpublish")) {
                    unpublish = true;
                }
            }
            this.unpublish = unpublish;
        }

        @Override
        public void receive(long timeStamp, Event[] inEvents, Event[] removeEvents) {
            if (inEvents == null || inEvents.length == 0) {
                return;
            }
            // Only the last event of a batch is kept; earlier ones in the same call are dropped.
            Event output = inEvents[inEvents.length - 1];
            Map<String, Object> data = new LinkedHashMap<>();
            Object[] values = output.getData();
            // Pairs stop at the shorter of the value array and the name list.
            for (int i = 0; i < values.length && i < this.outputNames.size(); i++) {
                data.put(this.outputNames.get(i), values[i]);
            }
            List<RuleFiring.ProjectedNode> nodes = new ArrayList<>();
            // Fallback date: the event timestamp truncated to whole seconds in UTC.
            LocalDateTime date = LocalDateTime.ofEpochSecond(output.getTimestamp() / 1000, 0, ZoneOffset.UTC);
            // Node indexes must run without gaps from 0: with nodes0 and nodes1 present but nodes2
            // absent, two nodes are read and any nodes3 is ignored.
            for (int n = 0; data.containsKey("model__nodes" + n + "__node__id"); n++) {
                String prefix = "model__nodes" + n + "__node__";
                Map<String, String> properties = new LinkedHashMap<>();
                // Up to 64 property slots are scanned; unlike node indexes, a missing slot is
                // skipped and later ones are still read.
                for (int p = 0; p < 64; p++) {
                    Object name = data.get(prefix + "property" + p + "__name");
                    if (name == null) {
                        continue;
                    }
                    Object value = data.get(prefix + "property" + p + "__value");
                    properties.put(name.toString(), value == null ? null : value.toString());
                }
                String name = properties.get("name");
                if (name != null) {
                    // The published name is URL-decoded, e.g. "a%20b" or "a+b" becomes "a b".
                    name = URLDecoder.decode(name, StandardCharsets.UTF_8);
                }
                // String.valueOf turns a missing id or type into the text "null" rather than a
                // null reference.
                nodes.add(new RuleFiring.ProjectedNode(String.valueOf(data.get(prefix + "id")), String.valueOf(data.get(prefix + "type")), name, properties));
                // An "Occurred at" property in ISO local form overrides the date. If several nodes
                // carry one, the last parsable value wins, and an unparsable value leaves the
                // previous date.
                String occurredAt = properties.get("Occurred at");
                if (occurredAt != null) {
                    try {
                        date = LocalDateTime.parse(occurredAt);
                    } catch (RuntimeException e) {
                        // keep the current date
                    }
                }
            }
            LOG.debug("Projected firing of {} at {}: {} node(s)", this.rule.getId(), date, nodes.size());
            // The rule name may be null; RiskActualityCycle then falls back to the rule id as the
            // cause.
            this.firings.add(new RuleFiring(this.rule.getId(), this.rule.getName(), this.unpublish, date, nodes));
        }
    }

}
