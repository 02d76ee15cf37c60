/*
 * Turns generated interpretation configs, each holding Siddhi stream-definition text and Siddhi
 * query text, into structured CEP rule definitions. It parses that text with small scanners that
 * track quotes and brackets instead of using a full grammar. fromGeneratedConfig is the base step:
 * parseStreams yields one source per stream, and parseQuery splits the query into trigger,
 * projections, group-by and output stream. The lifecycle entry points build on it: they pair a
 * publish config with an unpublish config that directly follows it, then read the projection
 * aliases as a flat key scheme to rebuild model nodes, properties and relations. All working state
 * is local to each call, and the static fields hold only compiled regex patterns.
 */
package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.model.interpretation.config.GJaxbCepLifecycleDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepLifecyclePhaseDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelActionDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelNodeDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelPropertyDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepModelRelationDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepProjectionDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepQueryDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepRuleDefinition;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepSourceDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepStreamAttributeType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepTriggerDefinitionType;
import fr.belmerix.gind.model.interpretation.config.GJaxbCepTriggerType;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/** Converts generated rules to the unified CEP rule definition schema. */
public final class CEPRuleDefinitionFactory {

	/**
	 * Captures the quoted literal after sensorType and a comma in a trigger; for example,
	 * sensorType, 'DEDICATED' gives DEDICATED, which createPhase and isKnownSensorSchema then
	 * branch on.
	 */
	private static final Pattern SENSOR_TYPE = Pattern.compile("sensorType\\s*,\\s*'([^']+)'", Pattern.CASE_INSENSITIVE);
	/**
	 * Captures the quoted literal after an attribute made of sensorNature__, word characters and
	 * Nature.
	 */
	private static final Pattern SENSOR_NATURE = Pattern.compile("sensorNature__\\w+Nature\\s*,\\s*'([^']+)'", Pattern.CASE_INSENSITIVE);
	/**
	 * Captures quoted literals that begin with _rule_; extractLast keeps the final one found in a
	 * node id expression.
	 */
	private static final Pattern RULE_KEY = Pattern.compile("'(_rule_[^']+)'");
	/**
	 * Captures the stream alias in front of .eventId or .sensorId, so e2.sensorId gives e2.
	 */
	private static final Pattern EVENT_ALIAS = Pattern.compile("(e\\d+)\\.(?:eventId|sensorId)", Pattern.CASE_INSENSITIVE);

	private CEPRuleDefinitionFactory() {
	}

	/**
	 * Throws IllegalArgumentException when the config or its CEP rule is missing, and the parsers
	 * throw the same type on unsupported Siddhi text. Event actions and the context are added as
	 * the same objects the config holds.
	 */
	public static GJaxbCepRuleDefinition fromGeneratedConfig(GJaxbInterpretationConfig config) {
		if (config == null || config.getCepRule() == null) {
			throw new IllegalArgumentException("A generated CEP configuration is required");
		}
		var definition = new GJaxbCepRuleDefinition();
		definition.setVersion(1);
		// A null or blank id falls back to the config name, the same rule createPhase applies to
		// phase ids.
		definition.setId(config.getId() == null || config.getId().isBlank() ? config.getName() : config.getId());
		definition.setName(config.getName());
		parseStreams(config.getCepRule().getStreamDefinition(), definition);
		definition.setQuery(parseQuery(config.getCepRule().getRule()));
		for (var eventAction : config.getEventAction()) {
			definition.getEventAction().add(eventAction);
		}
		definition.setContext(config.getContext());

		// A single source scoped by a single data source in the context takes that data source id.
		if (definition.getSource().size() == 1 && definition.getContext() != null && definition.getContext().getDataSourcesConcerned() != null
				&& definition.getContext().getDataSourcesConcerned().getDataSourceId().size() == 1) {
			// With several sources or several data source ids, nothing is assigned here, and
			// createSensorLifecycle later copies this value, possibly null, into sensorId.
			definition.getSource().get(0).setDataSourceId(definition.getContext().getDataSourcesConcerned().getDataSourceId().get(0));
		}
		return definition;
	}

	/**
	 * A null deactivation config yields a lifecycle with only an activation phase.
	 */
	public static GJaxbCepRuleDefinition fromGeneratedDedicatedLifecycle(GJaxbInterpretationConfig activationConfig, GJaxbInterpretationConfig deactivationConfig) {
		return createSensorLifecycle(activationConfig, deactivationConfig);
	}

	/**
	 * Walks the configs in order and pairs a publish config with the next one only if that config
	 * writes to the unpublish stream and has matching projection aliases. Each config produces or
	 * joins exactly one definition. Every config must carry a CEP rule, or fromGeneratedConfig
	 * throws. A rejected candidate is parsed again when the loop reaches it as its own activation.
	 */
	public static List<GJaxbCepRuleDefinition> fromGeneratedSensorLifecycles(GJaxbInterpretationConfigs generatedConfigs) {
		var definitions = new ArrayList<GJaxbCepRuleDefinition>();
		var configs = generatedConfigs.getInterpretationConfig();
		for (var index = 0; index < configs.size(); index++) {
			var activation = configs.get(index);
			GJaxbInterpretationConfig deactivation = null;
			var activationRaw = fromGeneratedConfig(activation);
			if (isPublish(activationRaw.getQuery()) && index + 1 < configs.size()) {
				var candidate = fromGeneratedConfig(configs.get(index + 1));
				if (isUnpublish(candidate.getQuery()) && sameModelProjection(activationRaw.getQuery(), candidate.getQuery())) {
					// The pre-increment consumes the partner, so the next iteration starts after
					// it.
					deactivation = configs.get(++index);
				}
			}
			definitions.add(createSensorLifecycle(activation, deactivation));
		}
		return definitions;
	}

	/**
	 * Parses the activation config again and takes its first source. It throws
	 * IndexOutOfBoundsException if the stream definition gave no source or the model action gave
	 * no node.
	 */
	private static GJaxbCepRuleDefinition createSensorLifecycle(GJaxbInterpretationConfig activationConfig, GJaxbInterpretationConfig deactivationConfig) {
		var activation = fromGeneratedConfig(activationConfig);
		var definition = new GJaxbCepRuleDefinition();
		definition.setVersion(1);
		definition.setId(commonLifecycleId(activation.getId()));

		var source = activation.getSource().get(0);
		// Order matters: the data source id and stream name are copied into sensorId and eventType
		// before the clearing below nulls them.
		source.setSensorId(source.getDataSourceId());
		source.setEventType(source.getStreamName());
		// Sensor type and nature are read from the activation trigger text; with no match, both
		// stay null.
		source.setSensorType(extract(SENSOR_TYPE, activation.getQuery().getTrigger()));
		source.setSensorNature(extract(SENSOR_NATURE, activation.getQuery().getTrigger()));
		// Generation-only bindings are cleared from the source.
		source.setStreamName(null);
		source.setAlias(null);
		source.setDataSourceId(null);
		// For DEDICATED, QUANTITATIVE and MEDIA sensors, the parsed stream attributes are dropped;
		// other types keep them.
		if (isKnownSensorSchema(source.getSensorType())) {
			source.getAttribute().clear();
		}
		definition.getSource().add(source);

		var lifecycle = new GJaxbCepLifecycleDefinitionType();
		lifecycle.setActivation(createPhase(activationConfig, activation.getQuery()));
		if (deactivationConfig != null) {
			var deactivation = fromGeneratedConfig(deactivationConfig);
			lifecycle.setDeactivation(createPhase(deactivationConfig, deactivation.getQuery()));
		}
		definition.setLifecycle(lifecycle);
		definition.setModelAction(extractModelAction(activation.getQuery()));
		// The first node's decoded name wins; when property0 was an expression, the name is null
		// and the activation config name is used.
		definition.setName(definition.getModelAction().getNode().get(0).getName() == null ? activationConfig.getName() : definition.getModelAction().getNode().get(0).getName());
		return definition;
	}

	/**
	 * The mode depends only on the output stream: unpublishModelEvent gives UNPUBLISH, and
	 * anything else, null included, gives PUBLISH.
	 */
	private static GJaxbCepLifecyclePhaseDefinitionType createPhase(GJaxbInterpretationConfig config, GJaxbCepQueryDefinitionType query) {
		var phase = new GJaxbCepLifecyclePhaseDefinitionType();
		phase.setId(config.getId() == null || config.getId().isBlank() ? config.getName() : config.getId());
		phase.setName(config.getName());
		var mode = isUnpublish(query) ? "UNPUBLISH" : "PUBLISH";
		phase.setMode(mode);
		phase.setGroupBy(query.getGroupBy());
		var trigger = new GJaxbCepTriggerDefinitionType();
		var sensorType = extract(SENSOR_TYPE, query.getTrigger());
		// DEDICATED sensors get a state transition on data__dedicated__value, correlated per
		// sensorId: PUBLISH fires from "false" to "true", and UNPUBLISH from "true" to "false".
		if ("DEDICATED".equalsIgnoreCase(sensorType)) {
			trigger.setType(GJaxbCepTriggerType.STATE_TRANSITION);
			trigger.setField("data__dedicated__value");
			trigger.setCorrelationField("sensorId");
			var activation = "PUBLISH".equals(mode);
			trigger.setFrom(Boolean.toString(!activation));
			trigger.setTo(Boolean.toString(activation));
		} else if ("QUANTITATIVE".equalsIgnoreCase(sensorType)) {
			trigger.setType(GJaxbCepTriggerType.EXPRESSION_TRANSITION);
			trigger.setExpression(query.getTrigger());
		} else if ("MEDIA".equalsIgnoreCase(sensorType)) {
			trigger.setType(GJaxbCepTriggerType.EXPRESSION_TRANSITION);
			trigger.setExpression(query.getTrigger());
		} else {
			trigger.setType(GJaxbCepTriggerType.EXPRESSION_TRANSITION);
			trigger.setExpression(query.getTrigger());
		}
		phase.setTrigger(trigger);
		return phase;
	}

	/**
	 * Reads the projections as a flat alias-to-expression map in which nested model fields are
	 * encoded in alias names, such as model__nodes0__node__property1__value. The LinkedHashMap
	 * keeps projection order, which findAlias relies on to pick the first match. A repeated alias
	 * keeps its first position but takes its last expression.
	 */
	private static GJaxbCepModelActionDefinitionType extractModelAction(GJaxbCepQueryDefinitionType query) {
		var values = new LinkedHashMap<String, String>();
		for (var projection : query.getProjection()) {
			values.put(projection.getAlias(), projection.getExpression());
		}

		var action = new GJaxbCepModelActionDefinitionType();
		// Nodes are numbered from 0 and read until the first index with no __type alias, so a gap
		// ends the scan: nodes 0, 1 and 3 yield only two nodes.
		for (var nodeIndex = 0; values.containsKey(nodePrefix(nodeIndex) + "__type"); nodeIndex++) {
			var prefix = nodePrefix(nodeIndex);
			var node = new GJaxbCepModelNodeDefinitionType();
			node.setRuntimeIdStrategy("SENSOR_REFERENCE_RULE");
			var nodeIdExpression = values.get(prefix + "__id");
			// From an id expression holding '_rule_a' and then '_rule_b', the key is _rule_b,
			// while the event alias is the first eN alias that is found.
			node.setRuntimeRuleKey(extractLast(RULE_KEY, nodeIdExpression));
			node.setEventAlias(extract(EVENT_ALIAS, nodeIdExpression));
			node.setModelType(unquote(values.get(prefix + "__type")));
			var nameValue = values.get(prefix + "__property0__value");
			// A quoted property0 is a literal name and is URL-decoded, so 'Main%20pump' becomes
			// Main pump; otherwise the expression is kept and the name stays null.
			if (isQuoted(nameValue)) {
				node.setName(URLDecoder.decode(unquote(nameValue), StandardCharsets.UTF_8));
			} else {
				node.setNameExpression(nameValue);
			}
			// Property slots 1 and 4 become type and description, slots 2 and 3 are not read, and
			// slots from 5 on go to addAdditionalProperties.
			node.setType(unquote(values.get(prefix + "__property1__value")));
			node.setDescription(unquote(values.get(prefix + "__property4__value")));
			node.setEvidence("PRIMITIVE_EVENT");
			var modelingViewAlias = findAlias(values, prefix, "__modeling__package0__itemView0__", "__view__url");
			var defaultModelingViewAlias = prefix + "__modeling__package0__itemView0__specificModeling__nodeMetaModeling__modelingViewDefinition__view__url";
			// The alias is recorded only when it differs from the default path. When nothing
			// matches, findAlias returns null, which also differs from the default, so null is
			// passed to the setter.
			if (!defaultModelingViewAlias.equals(modelingViewAlias)) {
				node.setModelingViewUrlAlias(modelingViewAlias);
			}
			var geolocationImageAlias = findAlias(values, prefix, "__geolocation__itemView0__", "__point__image");
			var defaultGeolocationImageAlias = prefix + "__geolocation__itemView0__specificGeolocation__nodeMetaGeolocation__point__image";
			if (!defaultGeolocationImageAlias.equals(geolocationImageAlias)) {
				node.setGeolocationImageAlias(geolocationImageAlias);
			}
			addAdditionalProperties(node, values, prefix);
			action.getNode().add(node);

			// Broken edges may be sparse, so every index up to the projection count is scanned.
			for (var brokenIndex = 1; brokenIndex <= values.size(); brokenIndex++) {
				var brokenPrefix = prefix + "__brokenEdges__brokenEdge" + brokenIndex;
				if (!values.containsKey(brokenPrefix + "__edge__type")) {
					continue;
				}
				var relation = new GJaxbCepModelRelationDefinitionType();
				// localType strips a braced namespace, so '{ns}Near' becomes Near.
				relation.setType(localType(values.get(brokenPrefix + "__edge__type")));
				relation.setTargetNodeId(unquote(values.get(brokenPrefix + "__targetId")));
				var accuracy = unquote(values.get(brokenPrefix + "__edge__property1__value"));
				// Accuracy is optional, but a present value must parse as a double, or
				// NumberFormatException propagates.
				if (accuracy != null) {
					relation.setAccuracy(Double.parseDouble(accuracy));
				}
				action.getRelation().add(relation);
				// A Near relation also sets the node's reference; with several Near edges, the
				// last one scanned wins.
				if ("Near".equalsIgnoreCase(relation.getType())) {
					node.setReferenceNodeId(relation.getTargetNodeId());
				}
			}
		}
		// Root edges carry the target node id directly.
		for (var edgeIndex = 0; edgeIndex <= values.size(); edgeIndex++) {
			// Unlike broken edges, root edges start at index 0 and are tied to no node.
			var prefix = "model__edges" + edgeIndex;
			if (!values.containsKey(prefix + "__edge__type")) {
				continue;
			}
			var relation = new GJaxbCepModelRelationDefinitionType();
			relation.setType(localType(values.get(prefix + "__edge__type")));
			relation.setTargetNodeId(unquote(values.get(prefix + "__targetNodeId")));
			action.getRelation().add(relation);
		}
		return action;
	}

	/**
	 * Each property keeps the slot index it was read from, starting at 5. The name is unquoted,
	 * but the value expression is stored as written.
	 */
	private static void addAdditionalProperties(GJaxbCepModelNodeDefinitionType node, Map<String, String> values, String prefix) {
		// Additional properties start at index 5 and end at the first missing one.
		for (var propertyIndex = 5; values.containsKey(prefix + "__property" + propertyIndex + "__name"); propertyIndex++) {
			var property = new GJaxbCepModelPropertyDefinitionType();
			property.setIndex(propertyIndex);
			property.setName(unquote(values.get(prefix + "__property" + propertyIndex + "__name")));
			property.setValueExpression(values.get(prefix + "__property" + propertyIndex + "__value"));
			node.getProperty().add(property);
		}
	}

	/**
	 * Requires equal counts, then compares aliases position by position from index 2 on, so the
	 * first two may differ. For example, [id, type, a, b] matches [x, y, a, b] but not [id, type,
	 * b, a].
	 */
	private static boolean sameModelProjection(GJaxbCepQueryDefinitionType first, GJaxbCepQueryDefinitionType second) {
		if (first.getProjection().size() != second.getProjection().size()) {
			return false;
		}
		for (var index = 2; index < first.getProjection().size(); index++) {
			if (!first.getProjection().get(index).getAlias().equals(second.getProjection().get(index).getAlias())) {
				return false;
			}
		}
		return true;
	}

	private static boolean isPublish(GJaxbCepQueryDefinitionType query) {
		return query.getOutputStream() != null && query.getOutputStream().equalsIgnoreCase("publishModelEvent");
	}

	private static boolean isUnpublish(GJaxbCepQueryDefinitionType query) {
		return query.getOutputStream() != null && query.getOutputStream().equalsIgnoreCase("unpublishModelEvent");
	}

	private static boolean isKnownSensorSchema(String sensorType) {
		return "DEDICATED".equalsIgnoreCase(sensorType) || "QUANTITATIVE".equalsIgnoreCase(sensorType) || "MEDIA".equalsIgnoreCase(sensorType);
	}

	private static String nodePrefix(int index) {
		return "model__nodes" + index + "__node";
	}

	private static String localType(String expression) {
		var value = unquote(expression);
		var separator = value == null ? -1 : value.lastIndexOf('}');
		return separator < 0 ? value : value.substring(separator + 1);
	}

	private static boolean isQuoted(String value) {
		return value != null && value.trim().startsWith("'") && value.trim().endsWith("'");
	}

	/**
	 * Returns the first key, in projection order, that starts with the prefix, contains the
	 * required part and ends with the suffix, or null.
	 */
	private static String findAlias(Map<String, String> values, String prefix, String requiredPart, String suffix) {
		for (var alias : values.keySet()) {
			if (alias.startsWith(prefix) && alias.contains(requiredPart) && alias.endsWith(suffix)) {
				return alias;
			}
		}
		return null;
	}

	private static String commonLifecycleId(String activationId) {
		if (activationId == null) {
			return null;
		}
		// Only a leading "Add rule for " is rewritten, ignoring case, so "Add rule for pump"
		// becomes "Rule for pump"; other ids pass unchanged.
		return activationId.replaceFirst("(?i)^Add rule for ", "Rule for ");
	}

	/**
	 * Returns group 1 of the first match, or null for null input or no match.
	 */
	private static String extract(Pattern pattern, String value) {
		if (value == null) {
			return null;
		}
		var matcher = pattern.matcher(value);
		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * Scans every match and keeps group 1 of the last one.
	 */
	private static String extractLast(Pattern pattern, String value) {
		if (value == null) {
			return null;
		}
		var matcher = pattern.matcher(value);
		String result = null;
		while (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
	}

	/**
	 * Trims, then removes one enclosing pair of single quotes, so " 'abc' " gives abc; a lone
	 * quote or an unquoted value comes back trimmed only.
	 */
	private static String unquote(String value) {
		if (value == null) {
			return null;
		}
		var trimmed = value.trim();
		return trimmed.length() >= 2 && trimmed.startsWith("'") && trimmed.endsWith("'") ? trimmed.substring(1, trimmed.length() - 1) : trimmed;
	}

	/**
	 * Each semicolon-separated statement must read define stream Name(attr type, ...), with the
	 * prefix checked case-insensitively; anything else throws IllegalArgumentException. The name
	 * lies between the prefix and the first '(', and the attributes lie between that and the last
	 * ')'. Empty statements, such as one after a trailing semicolon, are skipped.
	 */
	private static void parseStreams(String siddhi, GJaxbCepRuleDefinition definition) {
		for (var statement : splitTopLevel(siddhi, ';')) {
			var stream = statement.trim();
			if (stream.isEmpty()) {
				continue;
			}
			var lower = stream.toLowerCase(Locale.ROOT);
			if (!lower.startsWith("define stream ")) {
				throw new IllegalArgumentException("Unsupported Siddhi stream definition: " + stream);
			}
			var open = stream.indexOf('(');
			var close = stream.lastIndexOf(')');
			if (open < 0 || close <= open) {
				throw new IllegalArgumentException("Invalid Siddhi stream definition: " + stream);
			}
			var source = new GJaxbCepSourceDefinitionType();
			source.setStreamName(stream.substring("define stream ".length(), open).trim());
			for (var rawAttribute : splitTopLevel(stream.substring(open + 1, close), ',')) {
				var attribute = rawAttribute.trim();
				if (attribute.isEmpty()) {
					continue;
				}
				// An attribute splits at its last whitespace, so "sensorId string" gives name
				// sensorId and type string; an attribute with no whitespace throws.
				var separator = lastWhitespace(attribute);
				if (separator < 1) {
					throw new IllegalArgumentException("Invalid Siddhi stream attribute: " + attribute);
				}
				var item = new GJaxbCepStreamAttributeType();
				item.setName(attribute.substring(0, separator).trim());
				item.setType(attribute.substring(separator + 1).trim());
				source.getAttribute().add(item);
			}
			definition.getSource().add(source);
		}
	}

	/**
	 * Accepts only the shape from <trigger> select <projections> [group by <keys>] insert into
	 * <stream>, with from at the very start. For example, from S[v > 1] select e1.sensorId as id
	 * insert into publishModelEvent; gives trigger S[v > 1], projection alias id and output
	 * publishModelEvent.
	 */
	private static GJaxbCepQueryDefinitionType parseQuery(String siddhi) {
		var query = siddhi.trim();
		var from = findTopLevelKeyword(query, "from", 0);
		// Each later search starts past the previous keyword. It treats that start as top level,
		// which holds because each earlier match was at depth 0.
		var select = findTopLevelKeyword(query, "select", from + 4);
		var groupBy = findTopLevelKeyword(query, "group by", select + 6);
		var insertInto = findTopLevelKeyword(query, "insert into", select + 6);
		if (from != 0 || select < 0 || insertInto < 0) {
			throw new IllegalArgumentException("Unsupported Siddhi query structure");
		}
		var result = new GJaxbCepQueryDefinitionType();
		result.setTrigger(query.substring(from + 4, select).trim());
		var projectionEnd = groupBy >= 0 ? groupBy : insertInto;
		for (var rawProjection : splitTopLevel(query.substring(select + 6, projectionEnd), ',')) {
			var projection = rawProjection.trim();
			// The last top-level as is used, so an as inside brackets or quotes is ignored and the
			// alias is whatever follows the final one.
			var as = findLastTopLevelKeyword(projection, "as");
			if (as < 0) {
				throw new IllegalArgumentException("A CEP projection must have an alias: " + projection);
			}
			var item = new GJaxbCepProjectionDefinitionType();
			item.setExpression(projection.substring(0, as).trim());
			item.setAlias(projection.substring(as + 2).trim());
			result.getProjection().add(item);
		}
		if (groupBy >= 0) {
			result.setGroupBy(query.substring(groupBy + "group by".length(), insertInto).trim());
		}
		var output = query.substring(insertInto + "insert into".length()).trim();
		result.setOutputStream(output.endsWith(";") ? output.substring(0, output.length() - 1).trim() : output);
		return result;
	}

	/** Splits on a separator outside quotes and brackets. */
	static List<String> splitTopLevel(String value, char separator) {
		var result = new ArrayList<String>();
		var start = 0;
		var depth = 0;
		char quote = 0;
		var escaped = false;
		for (var i = 0; i < value.length(); i++) {
			var current = value.charAt(i);
			if (quote != 0) {
				if (current == quote && !escaped) {
					quote = 0;
				}
				// A backslash toggles the escape flag, so a doubled backslash leaves the following
				// quote free to close the string.
				escaped = current == '\\' && !escaped;
				if (current != '\\') {
					escaped = false;
				}
				continue;
			}
			if (current == '\'' || current == '"') {
				quote = current;
			} else if (current == '(' || current == '[' || current == '{') {
				depth++;
			} else if (current == ')' || current == ']' || current == '}') {
				depth--;
			} else if (current == separator && depth == 0) {
				result.add(value.substring(start, i));
				start = i + 1;
			}
		}
		result.add(value.substring(start));
		return result;
	}

	/**
	 * Returns the index of the first case-insensitive match outside quotes at bracket depth 0, or
	 * -1. Both neighbours must be non-identifier characters, so from is not found in fromage and
	 * as is not found in alias. The keyword is compared character for character, so group by must
	 * have exactly one space.
	 */
	private static int findTopLevelKeyword(String value, String keyword, int start) {
		var depth = 0;
		char quote = 0;
		for (var i = Math.max(0, start); i <= value.length() - keyword.length(); i++) {
			var current = value.charAt(i);
			if (quote != 0) {
				// Inside quotes, only the preceding character is checked for a backslash.
				if (current == quote && (i == 0 || value.charAt(i - 1) != '\\')) {
					quote = 0;
				}
				continue;
			}
			if (current == '\'' || current == '"') {
				quote = current;
			} else if (current == '(' || current == '[' || current == '{') {
				depth++;
			} else if (current == ')' || current == ']' || current == '}') {
				depth--;
			} else if (depth == 0 && value.regionMatches(true, i, keyword, 0, keyword.length()) && isBoundary(value, i - 1)
					&& isBoundary(value, i + keyword.length())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Repeats the search from just past each hit and returns the last hit, or -1.
	 */
	private static int findLastTopLevelKeyword(String value, String keyword) {
		var found = -1;
		for (var start = 0; start < value.length();) {
			var current = findTopLevelKeyword(value, keyword, start);
			if (current < 0) {
				break;
			}
			found = current;
			start = current + keyword.length();
		}
		return found;
	}

	/**
	 * Indexes outside the text count as boundaries, so a keyword may touch either end of the text.
	 */
	private static boolean isBoundary(String value, int index) {
		return index < 0 || index >= value.length() || !Character.isJavaIdentifierPart(value.charAt(index));
	}

	private static int lastWhitespace(String value) {
		for (var i = value.length() - 1; i >= 0; i--) {
			if (Character.isWhitespace(value.charAt(i))) {
				return i;
			}
		}
		return -1;
	}
}
