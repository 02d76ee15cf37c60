/*
 * Turns a CEP rule definition into runtime interpretation configurations by generating
 * stream-definition and query text as strings. compileAll validates first, then either wraps the
 * expert query in a single config or, for a lifecycle, builds an activation config plus one
 * deactivation config per mode that deactivationParts finds. Each lifecycle config pairs the
 * generated stream definitions with a query. Its trigger comes from the phase's trigger type and
 * its select list from compileModelAction, which works over the nodes and relations. Model type
 * ancestry and node images come from the effective meta-model plugin manager, with built-in
 * fallbacks when that lookup fails or yields nothing. All methods are static and no mutable state
 * is kept between calls.
 */
package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.model.interpretation.config.GJaxbCepLifecycleDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepLifecyclePhaseDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelActionDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelNodeDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelPropertyDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelRelationDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepProjectionDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepRule;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepRuleDefinition;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepSourceDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepStreamAttributeType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepTriggerType;
import fr.belmerix.gind.model.interpretation.config.GJaxbContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbEventAction;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbSchemaDefinition;
import fr.belmerix.gind.model.interpretation.config.GJaxbSubscriptionRequiredType;
import fr.belmerix.gind.model.interpretation.config.GJaxbSubscriptionsRequired;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.xml.namespace.QName;

/**
 * Compiles an expert CEP definition into the runtime interpretation configuration.
 */
public final class CEPRuleDefinitionCompiler {
    /**
     * Property name added to a FIXED node's projections in unpublish queries, paired with the
     * value 'true' one index above the occurrence property.
     */
    public static final String FREEZE_ON_UNPUBLISH = "freeze on unpublish";

    /**
     * Private so the class is used only through its static methods.
     */
    private CEPRuleDefinitionCompiler() {
    }

    /**
     * Returns the first config from compileAll. For a lifecycle definition that is the activation
     * rule, and any deactivation configs are not returned. Otherwise it is the single expert-query
     * rule. compileAll adds at least one config for every definition that passes validation, so
     * the emptiness check only guards the get(0).
     */
    public static GJaxbInterpretationConfig compile(GJaxbCepRuleDefinition definition) {
        GJaxbInterpretationConfigs configs = compileAll(definition);
        if (configs.getInterpretationConfig().isEmpty()) {
            throw new IllegalArgumentException("The CEP definition did not produce a runtime rule");
        }
        return configs.getInterpretationConfig().get(0);
    }

    /**
     * Compiles a CEP definition into one or more runtime configurations. A CEP definition
     * with only an expert query remains one configuration; a lifecycle definition becomes
     * an activation rule and, when a deactivation phase exists, one deactivation rule per
     * deactivation mode used by its nodes.
     */
    public static GJaxbInterpretationConfigs compileAll(GJaxbCepRuleDefinition definition) {
        // Passes no broker address, so lifecycle contexts keep the broker placeholder, and
        // collaboration and knowledge-space names stay null.
        return compileAll(definition, null);
    }

    /**
     * Leaves collaboration and knowledge-space names null in the generated lifecycle contexts.
     */
    public static GJaxbInterpretationConfigs compileAll(GJaxbCepRuleDefinition definition, String eventProducerAgentBrokerAddress) {
        return compileAll(definition, eventProducerAgentBrokerAddress, null, null);
    }

    /**
     * The three extra arguments only reach lifecycle configs through createContext. The
     * expert-query path ignores them and reuses the definition's own context.
     */
    public static GJaxbInterpretationConfigs compileAll(GJaxbCepRuleDefinition definition,
                                                         String eventProducerAgentBrokerAddress,
                                                         String collaborationName,
                                                         String knowledgeSpaceName) {
        // validate throws IllegalArgumentException before anything is built. The compile steps
        // below rely on its checks, such as at least one source and a non-empty node list for
        // lifecycles.
        validate(definition);
        GJaxbInterpretationConfigs configs = new GJaxbInterpretationConfigs();
        if (definition.getLifecycle() != null) {
            // Activation always uses the complete model action and an empty id suffix, so its
            // config id equals the activation phase id.
            configs.getInterpretationConfig().add(compileLifecyclePhase(definition, definition.getLifecycle().getActivation(),
                    definition.getModelAction(), "", eventProducerAgentBrokerAddress,
                    collaborationName, knowledgeSpaceName));
            if (definition.getLifecycle().getDeactivation() != null) {
                // Each split part becomes its own config in LinkedHashMap order: the phase's own
                // mode first, then other modes in order of the first node that uses them. With a
                // single mode, the original phase and model action come back, so exactly one
                // deactivation config is added.
                for (Map.Entry<GJaxbCepLifecyclePhaseDefinitionType, GJaxbCepModelActionDefinitionType> part
                        : deactivationParts(definition.getLifecycle().getDeactivation(), definition.getModelAction()).entrySet()) {
                    configs.getInterpretationConfig().add(compileLifecyclePhase(definition, part.getKey(), part.getValue(),
                            "", eventProducerAgentBrokerAddress, collaborationName, knowledgeSpaceName));
                }
            }
        } else {
            // No lifecycle means the definition carries a hand-written query, already checked by
            // validate.
            configs.getInterpretationConfig().add(compileExpertQuery(definition));
        }
        return configs;
    }

    /**
     * Splits a deactivation phase into groups of nodes sharing the same deactivation mode.
     * A node without its own deactivation mode uses the mode of the phase. When only one
     * mode is present, the phase and model action are returned unchanged.
     */
    static Map<GJaxbCepLifecyclePhaseDefinitionType, GJaxbCepModelActionDefinitionType> deactivationParts(
            GJaxbCepLifecyclePhaseDefinitionType phase, GJaxbCepModelActionDefinitionType modelAction) {
        // The map is seeded with the phase mode so that mode stays first in iteration order and
        // counts as a mode even if every node overrides it. Keys are upper-cased, so "unpublish"
        // and "UNPUBLISH" fall into one group. This requires a non-null phase mode.
        Map<String, List<GJaxbCepModelNodeDefinitionType>> byMode = new LinkedHashMap<>();
        byMode.put(phase.getMode().toUpperCase(), new ArrayList<>());
        for (GJaxbCepModelNodeDefinitionType node : modelAction.getNode()) {
            // A node with a null or blank deactivation mode inherits the phase's mode.
            String mode = node.getDeactivationMode() == null || node.getDeactivationMode().isBlank()
                    ? phase.getMode() : node.getDeactivationMode();
            byMode.computeIfAbsent(mode.toUpperCase(), key -> new ArrayList<>()).add(node);
        }
        Map<GJaxbCepLifecyclePhaseDefinitionType, GJaxbCepModelActionDefinitionType> parts = new LinkedHashMap<>();
        // Example: phase mode "delete" with nodes A (blank) and B ("unpublish") gives keys DELETE
        // [A] and UNPUBLISH [B], so two parts. If every node is blank or "delete", only DELETE
        // exists and the inputs come back untouched.
        if (byMode.size() == 1) {
            parts.put(phase, modelAction);
            return parts;
        }
        for (Map.Entry<String, List<GJaxbCepModelNodeDefinitionType>> mode : byMode.entrySet()) {
            // Skips the seeded phase-mode group when every node overrides it, so no part is built
            // without nodes.
            if (mode.getValue().isEmpty()) {
                continue;
            }
            GJaxbCepLifecyclePhaseDefinitionType part = new GJaxbCepLifecyclePhaseDefinitionType();
            // The group using the phase's own mode keeps the phase id and name, so its config id
            // matches the undivided case. For phase id "p" and name "End", the unpublish group
            // becomes "p - unpublish" and "End (unpublish)".
            boolean ofThePhase = mode.getKey().equalsIgnoreCase(phase.getMode());
            part.setId(ofThePhase ? phase.getId() : (phase.getId() + " - " + mode.getKey().toLowerCase()));
            part.setName(ofThePhase ? phase.getName() : (phase.getName() + " (" + mode.getKey().toLowerCase() + ")"));
            part.setTrigger(phase.getTrigger());
            part.setGroupBy(phase.getGroupBy());
            // The mode is stored upper-cased. It is later lower-cased for the output stream and
            // event action names and compared case-insensitively for UNPUBLISH.
            part.setMode(mode.getKey());
            GJaxbCepModelActionDefinitionType action = new GJaxbCepModelActionDefinitionType();
            action.getNode().addAll(mode.getValue());
            // Every part keeps all relations of the model action.
            action.getRelation().addAll(modelAction.getRelation());
            parts.put(part, action);
        }
        return parts;
    }

    /**
     * In expert mode the config id and name come from the definition itself, and event actions and
     * context are taken from the definition rather than generated.
     */
    private static GJaxbInterpretationConfig compileExpertQuery(GJaxbCepRuleDefinition definition) {
        GJaxbInterpretationConfig config = new GJaxbInterpretationConfig();
        config.setId(definition.getId());
        config.setName(definition.getName());
        config.setCepRuleDefinition(definition);

        GJaxbCepRule cepRule = new GJaxbCepRule();
        cepRule.setStreamDefinition(compileStreams(definition));
        cepRule.setRule(compileQuery(definition));
        config.setCepRule(cepRule);

        // The definition's own event action objects are added, so the definition and the config
        // hold the same instances.
        for (GJaxbEventAction eventAction : definition.getEventAction()) {
            config.getEventAction().add(eventAction);
        }
        config.setContext(definition.getContext());
        return config;
    }

    /**
     * Every lifecycle config carries the full stream definitions, one event action derived from
     * the phase mode, and a freshly built context. Both callers pass an empty idSuffix.
     */
    private static GJaxbInterpretationConfig compileLifecyclePhase(GJaxbCepRuleDefinition definition,
                                                                    GJaxbCepLifecyclePhaseDefinitionType phase,
                                                                    GJaxbCepModelActionDefinitionType modelAction,
                                                                    String idSuffix,
                                                                    String eventProducerAgentBrokerAddress,
                                                                    String collaborationName,
                                                                    String knowledgeSpaceName) {
        GJaxbInterpretationConfig config = new GJaxbInterpretationConfig();
        config.setId(phase.getId() + idSuffix);
        config.setName(phase.getName());
        config.setCepRuleDefinition(definition);

        GJaxbCepRule cepRule = new GJaxbCepRule();
        cepRule.setStreamDefinition(compileStreams(definition));
        cepRule.setRule(compileLifecycleQuery(definition, phase, modelAction));
        config.setCepRule(cepRule);
        // Example: mode "DELETE" gives event element deleteModelEvent and topic deleteModelTopic,
        // matching the query's "insert into deleteModelEvent".
        config.getEventAction().add(createEventAction(phase.getMode()));
        config.setContext(createContext(definition, eventProducerAgentBrokerAddress, collaborationName, knowledgeSpaceName));
        return config;
    }

    /**
     * Emits one "define stream" statement per source, in source order, joined by the platform line
     * separator. Example: stream name blank, event type "tempEvent", attributes (id, string) and
     * (value, float) gives "define stream tempEvent (id string, value float);".
     */
    public static String compileStreams(GJaxbCepRuleDefinition definition) {
        StringJoiner streams = new StringJoiner(System.lineSeparator());
        for (GJaxbCepSourceDefinitionType source : definition.getSource()) {
            if (source.getAttribute().isEmpty()) {
                // Sources without attributes use the built-in schema of their sensor type.
                streams.add(compileKnownSensorStream(source));
            } else {
                StringJoiner attributes = new StringJoiner(", ");
                for (GJaxbCepStreamAttributeType attribute : source.getAttribute()) {
                    attributes.add(attribute.getName() + " " + attribute.getType());
                }
                // A non-blank stream name wins over the event type.
                String streamName = source.getStreamName() == null || source.getStreamName().isBlank() ? source.getEventType() : source.getStreamName();
                streams.add("define stream " + streamName + " (" + attributes + ");");
            }
        }
        return streams.toString();
    }

    /**
     * Builds a fixed schema for a known sensor type, matched case-insensitively. Three shared
     * string columns come first, then nature, date, the position coordinates and icon, and a value
     * column whose name and type depend on the type: bool for dedicated, float for quantitative,
     * object for media. The stream name is the event type only, defaulting to sensorEvent when it
     * is null.
     */
    private static String compileKnownSensorStream(GJaxbCepSourceDefinitionType source) {
        String streamName = source.getEventType() == null ? "sensorEvent" : source.getEventType();
        String common = "eventId string, sensorId string, sensorType string, ";
        if ("DEDICATED".equalsIgnoreCase(source.getSensorType())) {
            return "define stream " + streamName + " (" + common + "sensorNature__dedicatedNature string, date string, position__point__latitude float, position__point__longitude float, position__point__altitude float, position__point__markerIcon string, data__dedicated__value bool);";
        }
        if ("QUANTITATIVE".equalsIgnoreCase(source.getSensorType())) {
            return "define stream " + streamName + " (" + common + "sensorNature__quantitativeNature string, date string, position__point__latitude float, position__point__longitude float, position__point__altitude float, position__point__markerIcon string, data__quantitative__value float);";
        }
        if ("MEDIA".equalsIgnoreCase(source.getSensorType())) {
            return "define stream " + streamName + " (" + common + "sensorNature__mediaNature string, date string, position__point__latitude float, position__point__longitude float, position__point__altitude float, position__point__markerIcon string, data__media__value object);";
        }
        // Reached only for sources without attributes. validate checks only that the sensor type
        // is non-blank, so a type outside the three listed fails here at compile time.
        throw new IllegalArgumentException("No stream schema compiler for sensor type " + source.getSensorType());
    }

    /**
     * Assembles from, select, an optional group by, and insert into. Example: trigger
     * "tempEvent[value > 30]", projections (value, v) and (sensorId, s), output "alerts" gives
     * "from tempEvent[value > 30]", "select value as v,", "       sensorId as s", "insert into
     * alerts;". The separator indents continuation lines under the first projection.
     */
    public static String compileQuery(GJaxbCepRuleDefinition definition) {
        StringBuilder query = new StringBuilder();
        query.append("from ").append(definition.getQuery().getTrigger()).append(System.lineSeparator());
        query.append("select ");
        StringJoiner projections = new StringJoiner("," + System.lineSeparator() + "       ");
        for (GJaxbCepProjectionDefinitionType projection : definition.getQuery().getProjection()) {
            projections.add(projection.getExpression() + " as " + projection.getAlias());
        }
        query.append(projections).append(System.lineSeparator());
        // A null or blank group-by adds no clause.
        if (definition.getQuery().getGroupBy() != null && !definition.getQuery().getGroupBy().isBlank()) {
            query.append("group by ").append(definition.getQuery().getGroupBy()).append(System.lineSeparator());
        }
        query.append("insert into ").append(definition.getQuery().getOutputStream()).append(";");
        return query.toString();
    }

    /**
     * Lifecycle queries read only the first source, whatever others exist. The stream name is its
     * event type, or sensorEvent when null, regardless of any stream name set on the source. The
     * select list opens with two quoted ${collaborationName} and ${knowledgeSpaceName} placeholder
     * columns, followed by the model-action projections. Output goes to the lower-cased mode plus
     * "ModelEvent", which is the same name createEventAction uses.
     */
    private static String compileLifecycleQuery(GJaxbCepRuleDefinition definition, GJaxbCepLifecyclePhaseDefinitionType phase, GJaxbCepModelActionDefinitionType modelAction) {
        GJaxbCepSourceDefinitionType source = definition.getSource().get(0);
        String streamName = source.getEventType() == null ? "sensorEvent" : source.getEventType();
        String field = phase.getTrigger().getField();
        String trigger;
        if (phase.getTrigger().getType() == GJaxbCepTriggerType.STATE_TRANSITION) {
            // Only e1 is filtered by sensor type and nature, on the nature column of the source's
            // sensor type. e2 only needs the same cleaned correlation id and the target value. The from
            // and to values are inserted as raw query text, so string values must carry their own
            // quotes.
            trigger = "every(e1=" + streamName + "[e1." + field + " == " + phase.getTrigger().getFrom()
                    + " and str:equalsIgnoreCase(e1.sensorType, '" + source.getSensorType()
                    + "') and str:equalsIgnoreCase(e1.sensorNature__"
                    + (source.getSensorType() == null ? "dedicated" : source.getSensorType().toLowerCase())
                    + "Nature, '" + source.getSensorNature() + "')])"
                    + "->(e2=" + streamName + "[str:equalsIgnoreCase(util:cleanId(e1." + phase.getTrigger().getCorrelationField()
                    + "), util:cleanId(e2." + phase.getTrigger().getCorrelationField()
                    + ")) and e2." + field + " == " + phase.getTrigger().getTo() + "])";
        } else if (phase.getTrigger().getType() == GJaxbCepTriggerType.THRESHOLD_TRANSITION) {
            trigger = compileThresholdTransition(source, streamName, phase);
        } else if (phase.getTrigger().getType() == GJaxbCepTriggerType.SUSTAINED_THRESHOLD) {
            trigger = compileSustainedThreshold(source, streamName, phase);
        } else if (phase.getTrigger().getType() == GJaxbCepTriggerType.EXPRESSION_TRANSITION && phase.getTrigger().getExpression() != null) {
            trigger = phase.getTrigger().getExpression();
        } else {
            throw new IllegalArgumentException("Unsupported trigger type " + phase.getTrigger().getType());
        }
        // UNPUBLISH is matched case-insensitively. The flag only adds the freeze property to FIXED
        // nodes.
        List<String> projections = compileModelAction(modelAction.getNode(), modelAction.getRelation(), "UNPUBLISH".equalsIgnoreCase(phase.getMode()));
        // Each model-action projection goes on its own line, indented to line up under the first
        // select column.
        StringBuilder query = new StringBuilder("from ").append(trigger).append(System.lineSeparator())
                .append("select '${collaborationName}' as collaborationName,").append(System.lineSeparator())
                .append("       '${knowledgeSpaceName}' as knowledgeSpaceName,").append(System.lineSeparator())
                .append("       ").append(String.join("," + System.lineSeparator() + "       ", projections)).append(System.lineSeparator());
        if (phase.getGroupBy() != null && !phase.getGroupBy().isBlank()) {
            query.append("group by ").append(phase.getGroupBy()).append(System.lineSeparator());
        }
        // Example: mode "UNPUBLISH" ends the query with "insert into unpublishModelEvent;".
        return query.append("insert into ").append(phase.getMode().toLowerCase()).append("ModelEvent;").toString();
    }

    /**
     * Matches a crossing for one sensor. e1 is on the far side of the threshold and is filtered by
     * sensor type and nature. A later e2 with the same cleaned correlation id is at or past the
     * threshold. Example with crossesAboveValue 30 and field f: e1.f < 30.0, then e2.f >= 30.0.
     * The float prints with a decimal point. This path needs a non-null sensor type on the source.
     */
    private static String compileThresholdTransition(GJaxbCepSourceDefinitionType source, String streamName,
                                                     GJaxbCepLifecyclePhaseDefinitionType phase) {
        boolean crossesAbove = phase.getTrigger().getCrossesAboveValue() != null;
        // validate guarantees exactly one of the two values is set, so the selected one unboxes
        // without a null.
        float value = crossesAbove ? phase.getTrigger().getCrossesAboveValue() : phase.getTrigger().getCrossesBelowValue();
        String field = phase.getTrigger().getField();
        String correlationField = phase.getTrigger().getCorrelationField();
        String sensorType = source.getSensorType().toLowerCase();
        String natureField = "sensorNature__" + sensorType + "Nature";
        String previousOperator = crossesAbove ? " < " : " > ";
        String currentOperator = crossesAbove ? " >= " : " <= ";
        return "every(e1=" + streamName + "[e1." + field + previousOperator + value
                + " and str:equalsIgnoreCase(e1.sensorType, '" + source.getSensorType()
                + "') and str:equalsIgnoreCase(e1." + natureField + ", '" + source.getSensorNature() + "')])"
                + "->e2=" + streamName + "[str:equalsIgnoreCase(util:cleanId(e1." + correlationField
                + "), util:cleanId(e2." + correlationField + ")) and e2." + field + currentOperator + value + "]";
    }

    /**
     * Matches a value that stays inside a band. e1 enters the band, then no event for the same
     * sensor goes outside it, and an e2 for that sensor is still inside at least durationMillis
     * after e1. Example: staysBelowValue 10, duration 60000 gives e1.f <= 10.0, then "not S[...
     * and f > 10.0]", and e2=S[... e2.f <= 10.0 and date:getDuration(e2.date, e1.date) >= 60000].
     */
    private static String compileSustainedThreshold(GJaxbCepSourceDefinitionType source, String streamName,
                                                    GJaxbCepLifecyclePhaseDefinitionType phase) {
        boolean below = phase.getTrigger().getStaysBelowValue() != null;
        // validate ensures exactly one of staysBelowValue or staysAboveValue is set, so checking
        // one decides the direction.
        float value = below ? phase.getTrigger().getStaysBelowValue() : phase.getTrigger().getStaysAboveValue();
        // Unboxing is safe here because validate requires a non-null, positive durationMillis.
        long duration = phase.getTrigger().getDurationMillis();
        String field = phase.getTrigger().getField();
        String correlationField = phase.getTrigger().getCorrelationField();
        String sensorType = source.getSensorType().toLowerCase();
        String natureField = "sensorNature__" + sensorType + "Nature";
        String inside = below ? " <= " : " >= ";
        String outside = below ? " > " : " < ";
        // Inside the not-pattern the event has no alias, so its correlation field is referenced
        // bare. The e2 variant prefixes it with e2.
        String sameSensor = "str:equalsIgnoreCase(util:cleanId(e1." + correlationField + "), util:cleanId(" + correlationField + "))";
        String sameSensorE2 = "str:equalsIgnoreCase(util:cleanId(e1." + correlationField + "), util:cleanId(e2." + correlationField + "))";
        return "every(e1=" + streamName + "[e1." + field + inside + value
                + " and str:equalsIgnoreCase(e1.sensorType, '" + source.getSensorType()
                + "') and str:equalsIgnoreCase(e1." + natureField + ", '" + source.getSensorNature() + "')])"
                + " -> not " + streamName + "[" + sameSensor + " and " + field + outside + value + "]"
                + " and e2=" + streamName + "[" + sameSensorE2 + " and e2." + field + inside + value
                + " and date:getDuration(e2.date, e1.date) >= " + duration + "]";
    }

    /**
     * Produces the select-list entries as flattened output column aliases, where "__" separates
     * nesting levels and numbers index list items. Nodes are written first, each under
     * model__nodes<i>__node by list position. Relations come after and reuse the node ids computed
     * here. The returned order is the order the columns appear in the query.
     */
    private static List<String> compileModelAction(List<GJaxbCepModelNodeDefinitionType> nodes,
                                                   List<GJaxbCepModelRelationDefinitionType> relations,
                                                   boolean unpublish) {
        List<String> projections = new ArrayList<>();
        List<String> nodeIds = new ArrayList<>();
        // Node projections first; their runtime ids are reused by the relation projections below.
        for (int nodeIndex = 0; nodeIndex < nodes.size(); nodeIndex++) {
            GJaxbCepModelNodeDefinitionType node = nodes.get(nodeIndex);
            // Example: the first node uses prefix model__nodes0__node.
            String prefix = "model__nodes" + nodeIndex + "__node";
            String eventAlias = eventAlias(node);
            // The id expression is computed once. It serves as the node id, the modeling view id
            // and the source of its relations.
            String nodeId = runtimeNodeId(node);
            nodeIds.add(nodeId);

            projections.add(nodeId + " as " + prefix + "__id");
            projections.add("'" + escape(node.getModelType()) + "' as " + prefix + "__type");
            addModelTypeHierarchy(projections, prefix, node.getModelType());
            // Properties 0 to 3 hold name, type, infer by and creation time. Slot 4 holds the
            // description when present. The occurrence time goes at index 7 or higher.
            projections.add("'name' as " + prefix + "__property0__name");
            // Without a name expression, the node's name is URL-encoded in UTF-8, with spaces
            // becoming '+', and then quote-escaped into a string literal. A given expression is
            // inserted as raw query text.
            String nameExpression = node.getNameExpression() == null
                    ? "'" + escape(URLEncoder.encode(node.getName(), StandardCharsets.UTF_8)) + "'"
                    : node.getNameExpression();
            projections.add(nameExpression + " as " + prefix + "__property0__value");
            projections.add("'type' as " + prefix + "__property1__name");
            projections.add("'" + escape(node.getType()) + "' as " + prefix + "__property1__value");
            projections.add("'infer by' as " + prefix + "__property2__name");
            // The infer-by value is a JSON string built from nested arrays. It holds one ref
            // object whose value is itself a stringified nested array giving the evidence type,
            // the triggering event id and the cleaned sensor id, all read from the node's event
            // alias.
            projections.add("util:string("
                    + "json:array("
                    + "json:array("
                    + "json:obj('name', 'ref', 'value', "
                    + "util:string("
                    + "json:array("
                    + "json:array("
                    + "json:obj('name', 'type', 'value', '" + escape(node.getEvidence()) + "'), "
                    + "json:obj('name', 'event_id', 'value', " + eventAlias + ".eventId), "
                    + "json:obj('name', 'datasource_id', 'value', util:cleanId(" + eventAlias + ".sensorId))"
                    + "))))))) as " + prefix + "__property2__value");
            projections.add("'Created at' as " + prefix + "__property3__name");
            projections.add("date:now() as " + prefix + "__property3__value");
            // The occurrence index sits one past the highest custom property index and is never
            // below 7. With no properties it is 7, since 6 + 1 = 7. With indices 5 and 9 it is 10.
            // With index 5 alone it is max(7, 6) = 7.
            int occurrenceIndex = Math.max(7, node.getProperty().stream().mapToInt(GJaxbCepModelPropertyDefinitionType::getIndex).max().orElse(6) + 1);
            projections.add("'Occurred at' as " + prefix + "__property" + occurrenceIndex + "__name");
            projections.add(eventAlias + ".date as " + prefix + "__property" + occurrenceIndex + "__value");
            // The freeze flag takes occurrenceIndex + 1, which is also above every custom property
            // index.
            if (unpublish && "FIXED".equalsIgnoreCase(node.getRuntimeIdStrategy())) {
                projections.add("'" + FREEZE_ON_UNPUBLISH + "' as " + prefix + "__property" + (occurrenceIndex + 1) + "__name");
                projections.add("'true' as " + prefix + "__property" + (occurrenceIndex + 1) + "__value");
            }
            if (node.getDescription() != null) {
                projections.add("'description' as " + prefix + "__property4__name");
                projections.add("'" + escape(node.getDescription()) + "' as " + prefix + "__property4__value");
            }
            // Custom property names become escaped literals. Their value expressions are inserted
            // as raw query text at the index each property declares.
            for (GJaxbCepModelPropertyDefinitionType property : node.getProperty()) {
                projections.add("'" + escape(property.getName()) + "' as " + prefix + "__property" + property.getIndex() + "__name");
                projections.add(property.getValueExpression() + " as " + prefix + "__property" + property.getIndex() + "__value");
            }
            projections.add("'Objectives' as " + prefix + "__modeling__package0__name");
            projections.add(nodeId + " as " + prefix + "__modeling__package0__itemView0__viewId");
            // The image is looked up once and written both as the modeling view image and as the
            // geolocation point image.
            String image = resolveModelTypeImage(node.getModelType());
            // A node may redirect the image into a column alias of its own choosing. Otherwise the
            // nested default alias under this node's prefix is used.
            String modelingViewUrlAlias = node.getModelingViewUrlAlias() == null
                    ? prefix + "__modeling__package0__itemView0__specificModeling__nodeMetaModeling__modelingViewDefinition__view__url"
                    : node.getModelingViewUrlAlias();
            projections.add("'" + image + "' as " + modelingViewUrlAlias);
            // The modeling position is written as string literals '0', '0'.
            projections.add("'0' as " + prefix + "__modeling__package0__itemView0__position__x");
            projections.add("'0' as " + prefix + "__modeling__package0__itemView0__position__y");
            String geolocationImageAlias = node.getGeolocationImageAlias() == null
                    ? prefix + "__geolocation__itemView0__specificGeolocation__nodeMetaGeolocation__point__image"
                    : node.getGeolocationImageAlias();
            projections.add("'" + image + "' as " + geolocationImageAlias);
        }
        // Impacts relations become top-level model edges; Near relations become broken edges
        // of their source node.
        int edgeIndex = 1;
        // Broken-edge numbering is kept per source node and starts at 1. Top-level edge numbering
        // also starts at 1, shared across all Impacts relations.
        int[] brokenEdgeIndexes = new int[nodes.size()];
        Arrays.fill(brokenEdgeIndexes, 1);
        // Marks nodes already matched by reference, so two Near relations never claim the same
        // node through referenceNodeId.
        boolean[] nearSourcesUsed = new boolean[nodes.size()];
        // Non-Near relations are paired with nodes by position. Example with 2 nodes and 3 Impacts
        // relations: sources 0, 1, 1, because the index is clamped to the last node.
        int impactsSourceIndex = 0;
        int nearFallbackSourceIndex = 0;
        for (GJaxbCepModelRelationDefinitionType relation : relations) {
            int sourceIndex;
            if ("Near".equalsIgnoreCase(relation.getType())) {
                // Prefers the first unused node whose referenceNodeId equals the target. Otherwise
                // it uses the fallback index, which then advances to the node after the chosen
                // one, clamped to the last node.
                sourceIndex = findSourceNodeByReference(nodes, relation.getTargetNodeId(), nearSourcesUsed, nearFallbackSourceIndex);
                nearSourcesUsed[sourceIndex] = true;
                nearFallbackSourceIndex = Math.min(sourceIndex + 1, nodes.size() - 1);
            } else {
                sourceIndex = Math.min(impactsSourceIndex++, nodes.size() - 1);
            }
            GJaxbCepModelNodeDefinitionType sourceNode = nodes.get(sourceIndex);
            String eventAlias = eventAlias(sourceNode);
            String nodeId = nodeIds.get(sourceIndex);
            // Types other than Impacts and Near, compared case-insensitively, add no projections.
            // They still consume a positional source index in the branch above.
            if ("Impacts".equalsIgnoreCase(relation.getType())) {
                // The runtime rule key becomes a third concat argument only when the source node
                // has one, which keeps edge ids from different rules apart.
                String runtimeKey = sourceNode.getRuntimeRuleKey() == null ? ""
                        : ", '" + escape(sourceNode.getRuntimeRuleKey()) + "'";
                projections.add("util:getOrCreateStaticIdWithKey(str:concat(util:string(util:cleanId(" + eventAlias
                        + ".sensorId)), util:string('_impacts_node_ieevent')" + runtimeKey + ")) as model__edges"
                        + edgeIndex + "__edge__id");
                projections.add("'{http://fr.belmerix.gind/collaborative-model}Impacts' as model__edges" + edgeIndex + "__edge__type");
                projections.add("'name' as model__edges" + edgeIndex + "__edge__property0__name");
                projections.add("'impacts' as model__edges" + edgeIndex + "__edge__property0__value");
                // The edge starts at the source node's runtime id and ends at the target id given
                // as a literal.
                projections.add(nodeId + " as model__edges" + edgeIndex + "__sourceNodeId");
                projections.add("'" + escape(relation.getTargetNodeId()) + "' as model__edges" + edgeIndex + "__targetNodeId");
                edgeIndex++;
            } else if ("Near".equalsIgnoreCase(relation.getType())) {
                // Reads and advances this node's own counter, so a node with two Near relations
                // gets brokenEdge1 and brokenEdge2.
                int brokenEdgeIndex = brokenEdgeIndexes[sourceIndex];
                brokenEdgeIndexes[sourceIndex] = brokenEdgeIndex + 1;
                String prefix = "model__nodes" + sourceIndex + "__node__brokenEdges__brokenEdge" + brokenEdgeIndex;
                projections.add("util:getOrCreateStaticIdWithKey(str:concat(util:string(util:cleanId(" + eventAlias
                        + ".sensorId)), util:string('_near_edge'))) as " + prefix + "__edge__id");
                projections.add("'{http://fr.belmerix.gind/core-model}Near' as " + prefix + "__edge__type");
                projections.add("'name' as " + prefix + "__edge__property0__name");
                projections.add("'near' as " + prefix + "__edge__property0__value");
                projections.add("'accuracy' as " + prefix + "__edge__property1__name");
                projections.add("'" + relation.getAccuracy() + "' as " + prefix + "__edge__property1__value");
                projections.add(nodeId + " as " + prefix + "__sourceId");
                projections.add("'" + escape(relation.getTargetNodeId()) + "' as " + prefix + "__targetId");
            }
        }
        return projections;
    }

    /**
     * Writes one __extends<index> column per ancestor, numbered from 0 in the order the hierarchy
     * lookup returns them.
     */
    private static void addModelTypeHierarchy(List<String> projections, String prefix, String modelType) {
        List<QName> inheritedTypes = resolveModelTypeHierarchy(modelType);
        for (int index = 0; index < inheritedTypes.size(); index++) {
            projections.add("'" + escape(inheritedTypes.get(index).toString()) + "' as " + prefix + "__extends" + index);
        }
    }

    /**
     * Asks the plugin manager for inherited types. Any exception or an empty result falls through
     * to two built-in hierarchies chosen by namespace and local part, and every other type gets an
     * empty list. QName.valueOf parses the "{namespace}local" form.
     */
    private static List<QName> resolveModelTypeHierarchy(String modelType) {
        QName type = QName.valueOf(modelType);
        try {
            List<QName> inheritedTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(type).stream()
                    .map(item -> item.getType())
                    .toList();
            if (!inheritedTypes.isEmpty()) {
                return inheritedTypes;
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
        }
        if ("http://fr.belmerix.gind/collaborative-model".equals(type.getNamespaceURI()) && "Actuality".equals(type.getLocalPart())) {
            return List.of(new QName("http://fr.belmerix.gind/collaborative-model", "Problem"),
                    new QName("http://fr.belmerix.gind/core-model", "Semantic_Concept"));
        }
        if ("http://fr.belmerix.gind/crisis-model".equals(type.getNamespaceURI()) && "Alert".equals(type.getLocalPart())) {
            return List.of(new QName("http://fr.belmerix.gind/collaborative-model", "Actuality"),
                    new QName("http://fr.belmerix.gind/collaborative-model", "Problem"),
                    new QName("http://fr.belmerix.gind/core-model", "Semantic_Concept"));
        }
        return List.of();
    }

    /**
     * Uses the concept's modeling view image, trimmed. A null or blank image, or any exception
     * during lookup or navigation, gives a fixed default image path that keeps its
     * ##application_name## placeholder.
     */
    private static String resolveModelTypeImage(String modelType) {
        try {
            GJaxbEffectiveConceptType concept = EffectiveMetaModelPluginManager.getInstance()
                    .getConceptByType(QName.valueOf(modelType));
            String url = concept.getNodeMetaModeling().getModelingViewDefinition().getView().getUrl();
            if (url == null || url.isBlank()) {
                return "/##application_name##/webjars/gind/rio/collaborative_model/images/model/nodes/objectives/actuality_damage.png";
            }
            return url.trim();
        } catch (RuntimeException e) {
            return "/##application_name##/webjars/gind/rio/collaborative_model/images/model/nodes/objectives/actuality_damage.png";
        } catch (Exception e) {
            return "/##application_name##/webjars/gind/rio/collaborative_model/images/model/nodes/objectives/actuality_damage.png";
        }
    }

    /**
     * A null targetNodeId never matches, so it always uses the fallback. The fallback index is
     * clamped to the last node and is not checked against the used flags.
     */
    private static int findSourceNodeByReference(List<GJaxbCepModelNodeDefinitionType> nodes, String targetNodeId,
                                                 boolean[] used, int fallback) {
        for (int index = 0; index < nodes.size(); index++) {
            if (!used[index] && targetNodeId != null && targetNodeId.equals(nodes.get(index).getReferenceNodeId())) {
                return index;
            }
        }
        // Falls back to positional pairing when no unused node references the target.
        return Math.min(fallback, nodes.size() - 1);
    }

    /**
     * FIXED (case-insensitive) yields the reference node id as a quoted literal and requires it to
     * be non-blank. Any other strategy builds a static-id call over the cleaned sensor id, a fixed
     * suffix, the reference id when non-null, and the runtime rule key. escape turns a null key
     * into an empty literal.
     */
    private static String runtimeNodeId(GJaxbCepModelNodeDefinitionType node) {
        if ("FIXED".equalsIgnoreCase(node.getRuntimeIdStrategy())) {
            if (node.getReferenceNodeId() == null || node.getReferenceNodeId().isBlank()) {
                throw new IllegalArgumentException("A FIXED CEP model action requires a referenceNodeId");
            }
            return "'" + escape(node.getReferenceNodeId()) + "'";
        }
        String eventAlias = eventAlias(node);
        StringBuilder expression = new StringBuilder("util:getOrCreateStaticIdWithKey("
                + "str:concat("
                + "util:string(util:cleanId(" + eventAlias + ".sensorId)), "
                + "util:string('_act_node_ieevent')");
        if (node.getReferenceNodeId() != null) {
            expression.append(", '").append(escape(node.getReferenceNodeId())).append("'");
        }
        expression.append(", '").append(escape(node.getRuntimeRuleKey())).append("'))");
        return expression.toString();
    }

    /**
     * Defaults to e2, the second event named by the state, threshold and sustained triggers. An
     * expression trigger must bind whatever alias its nodes name.
     */
    private static String eventAlias(GJaxbCepModelNodeDefinitionType node) {
        return node.getEventAlias() == null || node.getEventAlias().isBlank() ? "e2" : node.getEventAlias();
    }

    /**
     * Names the event element and topic after the lower-cased mode, so they line up with the
     * query's output stream.
     */
    private static GJaxbEventAction createEventAction(String mode) {
        String normalized = mode.toLowerCase();
        GJaxbEventAction action = new GJaxbEventAction();
        action.setEventElementName(new QName("http://www.gind.belmerix.fr/EventType", normalized + "ModelEvent", "ev"));
        action.setSchemaDefinition(new GJaxbSchemaDefinition());
        action.getSchemaDefinition().setUrl("classpath://schema/EventType.xsd");
        action.setTopic(new QName("http://www.gind.belmerix.fr/EventType", normalized + "ModelTopic", "ev"));
        return action;
    }

    /**
     * Names are set as given and may be null. Data sources list each source's sensor id in source
     * order. A single sensor-event subscription is added, pointed at the given broker address.
     */
    private static GJaxbContext createContext(GJaxbCepRuleDefinition definition,
                                              String eventProducerAgentBrokerAddress,
                                              String collaborationName,
                                              String knowledgeSpaceName) {
        GJaxbContext context = new GJaxbContext();
        context.setCollaborationName(collaborationName);
        context.setKnowledgeSpaceName(knowledgeSpaceName);
        context.setDataSourcesConcerned(new GJaxbContext.DataSourcesConcerned());
        context.setSubscriptionsRequired(new GJaxbSubscriptionsRequired());
        for (GJaxbCepSourceDefinitionType source : definition.getSource()) {
            context.getDataSourcesConcerned().getDataSourceId().add(source.getSensorId());
        }
        GJaxbSubscriptionRequiredType subscription = new GJaxbSubscriptionRequiredType();
        subscription.setTopic(new QName("http://www.mines-albi.fr/rio/SensorEvent_Topic", "SensorEvent_Topic", "set"));
        subscription.setCorrespondingEvent(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "jc"));
        // Without a broker address, the ${eventProducerAgentBroker} placeholder is kept.
        subscription.setEndpointAddressToSubscribe(eventProducerAgentBrokerAddress == null
                || eventProducerAgentBrokerAddress.isBlank()
                ? "${eventProducerAgentBroker}"
                : eventProducerAgentBrokerAddress);
        context.getSubscriptionsRequired().getEntry().add(subscription);
        return context;
    }

    /**
     * Puts a backslash before each single quote so the value fits inside a quoted query literal.
     * For example, "it's" becomes "it\'s". Null becomes an empty string.
     */
    private static String escape(String value) {
        return value == null ? "" : value.replace("'", "\\'");
    }

    /**
     * Checks shared by both kinds come first. The lifecycle branch returns early, so the query,
     * projection, output stream and context checks apply only to expert definitions, and a
     * lifecycle definition needs no context.
     */
    public static void validate(GJaxbCepRuleDefinition definition) {
        if (definition == null) {
            throw new IllegalArgumentException("CEP rule definition is required");
        }
        if (definition.getId() == null || definition.getId().isBlank()) {
            throw new IllegalArgumentException("CEP rule definition id is required");
        }
        if (definition.getName() == null || definition.getName().isBlank()) {
            throw new IllegalArgumentException("CEP rule definition name is required");
        }
        if (definition.getSource().isEmpty()) {
            throw new IllegalArgumentException("At least one CEP source is required");
        }
        for (GJaxbCepSourceDefinitionType source : definition.getSource()) {
            // A source needs a non-blank stream name or event type. Either one satisfies this
            // check.
            if ((source.getStreamName() == null || source.getStreamName().isBlank())
                    && (source.getEventType() == null || source.getEventType().isBlank())) {
                throw new IllegalArgumentException("Every CEP source must define a stream name");
            }
            // Without attributes, the stream schema must come from the sensor type, so a non-blank
            // type is required.
            if (source.getAttribute().isEmpty() && (source.getSensorType() == null || source.getSensorType().isBlank())) {
                throw new IllegalArgumentException("CEP source must define attributes or a known sensor type");
            }
        }
        if (definition.getLifecycle() != null) {
            // The lifecycle queries project the model action's nodes, so at least one node is
            // required.
            if (definition.getModelAction() == null || definition.getModelAction().getNode().isEmpty()) {
                throw new IllegalArgumentException("CEP lifecycle model action is required");
            }
            validateLifecycle(definition.getLifecycle());
            return;
        }
        if (definition.getQuery() == null || definition.getQuery().getTrigger() == null || definition.getQuery().getTrigger().isBlank()) {
            throw new IllegalArgumentException("CEP trigger is required");
        }
        if (definition.getQuery().getProjection().isEmpty()) {
            throw new IllegalArgumentException("At least one CEP projection is required");
        }
        if (definition.getQuery().getOutputStream() == null || definition.getQuery().getOutputStream().isBlank()) {
            throw new IllegalArgumentException("CEP output stream is required");
        }
        if (definition.getContext() == null) {
            throw new IllegalArgumentException("CEP context is required");
        }
    }

    private static void validateLifecycle(GJaxbCepLifecycleDefinitionType lifecycle) {
        if (lifecycle == null || lifecycle.getActivation() == null) {
            throw new IllegalArgumentException("CEP lifecycle activation is required");
        }
        validateTrigger(lifecycle.getActivation());
        if (lifecycle.getDeactivation() != null) {
            validateTrigger(lifecycle.getDeactivation());
        }
    }

    /**
     * Checks the fields each trigger type reads when its pattern is generated. A violation throws
     * IllegalArgumentException before any config is built.
     */
    private static void validateTrigger(GJaxbCepLifecyclePhaseDefinitionType phase) {
        if (phase.getTrigger() == null || phase.getTrigger().getType() == null) {
            throw new IllegalArgumentException("CEP trigger type is required");
        }
        switch (phase.getTrigger().getType()) {
            case STATE_TRANSITION -> {
                if (phase.getTrigger().getField() == null
                        || phase.getTrigger().getFrom() == null
                        || phase.getTrigger().getTo() == null
                        || phase.getTrigger().getCorrelationField() == null) {
                    throw new IllegalArgumentException("STATE_TRANSITION requires field, from, to and correlationField");
                }
            }
            case THRESHOLD_TRANSITION -> {
                boolean above = phase.getTrigger().getCrossesAboveValue() != null;
                boolean below = phase.getTrigger().getCrossesBelowValue() != null;
                // above == below rejects both the case where both values are set and the case
                // where neither is. The message names only the values, but a missing field or
                // correlation field throws it too.
                if (phase.getTrigger().getField() == null
                        || phase.getTrigger().getCorrelationField() == null
                        || above == below) {
                    throw new IllegalArgumentException("THRESHOLD_TRANSITION requires exactly one of crossesAboveValue or crossesBelowValue");
                }
            }
            case SUSTAINED_THRESHOLD -> {
                boolean staysAbove = phase.getTrigger().getStaysAboveValue() != null;
                boolean staysBelow = phase.getTrigger().getStaysBelowValue() != null;
                // Same exactly-one rule as the threshold case, plus a duration that must be
                // present and strictly positive, so a zero-length window is refused.
                if (phase.getTrigger().getField() == null
                        || phase.getTrigger().getCorrelationField() == null
                        || staysAbove == staysBelow
                        || phase.getTrigger().getDurationMillis() == null
                        || phase.getTrigger().getDurationMillis() <= 0) {
                    throw new IllegalArgumentException("SUSTAINED_THRESHOLD requires field, correlationField, exactly one of staysBelowValue or staysAboveValue, and a positive durationMillis");
                }
            }
            case EXPRESSION_TRANSITION -> {
                if (phase.getTrigger().getExpression() == null || phase.getTrigger().getExpression().isBlank()) {
                    throw new IllegalArgumentException("EXPRESSION_TRANSITION requires expression");
                }
            }
            // Any enum value without its own case is rejected here.
            default -> throw new IllegalArgumentException("Unsupported trigger type " + phase.getTrigger().getType());
        }
    }
}
