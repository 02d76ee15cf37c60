package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.supervision.SupervisionContribution.World;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Supervision strategy weighting the changes found in one world only (the
 * field or the plan) from a configurable concept matrix: an instance added,
 * deleted or updated. Each weighted change travels as a contribution with its
 * explanation.
 */
public class WeightedGraphDistanceStrategy extends AbstractSupervisionStrategy {

	public static final String NAME = "Weighted Graph Distance Strategy";

	private static final String COLLAB = "http://fr.belmerix.gind/collaborative-model";
	private static final String CORE = "http://fr.belmerix.gind/core-model";

	// Columns of the concept matrix.
	public static final String ADD = "ADD";
	public static final String DELETE_INVOLVED = "DELETE_INVOLVED";
	public static final String DELETE_OTHER = "DELETE_OTHER";
	public static final String UPDATE_INVOLVED = "UPDATE_INVOLVED";
	public static final String UPDATE_OTHER = "UPDATE_OTHER";

	// Properties never weighted: identification, display and dates.
	private static final Set<String> IGNORED = Set.of("modelNodeId", "nodeFingerprint", "id", "status", "color",
			"icon", "description", "lastUpdate", "lastModification", "creationDate", "updateDate", "selected",
			"processInstances");

	// Book-keeping properties whose name ENDS with these words record when the
	// object changed, not a characteristic: ignored like the dates.
	private static final Pattern BOOKKEEPING = Pattern
			.compile("(?i).*(created|updated|modified|creation|modification|update)[ _]?(at|date|on)?");

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		return "Weighted changes found in one world only, from the concept matrix: an instance added, deleted or updated on the field and not in the plan, or the reverse.";
	}

	@Override
	public List<SupervisionCategory> getCategories() {
		return List.of(SupervisionCategory.UNCOVERED, SupervisionCategory.FAILING, SupervisionCategory.OBSOLETE,
				SupervisionCategory.IMPROVABLE);
	}

	@Override
	public String getExtensionName() {
		return "weightedGraphDistanceStrategy";
	}

	@Override
	public SupervisionResult compute(SupervisionContext ctx, JSONObject configuration) throws Exception {
		SupervisionResult result = new SupervisionResult();
		JSONObject thresholds = configuration.optJSONObject("thresholds");
		JSONArray rows = configuration.optJSONArray("rows");
		// Returns before the default zero scores are set, so a configuration without rows yields
		// no scores at all.
		if (rows == null) {
			return result;
		}
		Set<String> ignored = new HashSet<>(IGNORED);
		JSONArray more = configuration.optJSONArray("ignoredProperties");
		if (more != null) {
			for (int i = 0; i < more.length(); i++) {
				// Extra names come from the configuration. A non-string entry makes getString
				// throw.
				ignored.add(more.getString(i));
			}
		}
		// Ids of both worlds, field first, each visited once. An id found only in the baseline,
		// gone from both worlds, is never weighed.
		Set<String> ids = new LinkedHashSet<>();
		ids.addAll(ctx.getField().keySet());
		ids.addAll(ctx.getExpected().keySet());
		for (String id : ids) {
			GJaxbNode base = ctx.getBaseline().get(id);
			GJaxbNode field = ctx.getField().get(id);
			GJaxbNode expected = ctx.getExpected().get(id);
			// The field node is preferred, so the concept row follows the type seen on the field.
			// any is never null here because the id came from one of the two maps.
			GJaxbNode any = field != null ? field : expected;
			List<QName> lineage = ctx.lineage(any.getType());
			// A type with no row anywhere along its lineage yields no contribution at all.
			JSONObject row = row(rows, lineage);
			if (row == null) {
				continue;
			}
			boolean involved = ctx.isInvolved(id);
			// On the field only: if the baseline had it, the plan removed it and the change is
			// counted on the EXPECTED side. Otherwise it is new on the field and is skipped when
			// it is a problem the solution treats.
			if (field != null && expected == null) {
				if (base != null) {
					// Existed in the baseline: the plan removed it.
					weigh(result, thresholds, ctx, row, World.EXPECTED, "DELETE",
							involved ? DELETE_INVOLVED : DELETE_OTHER, any, null, involved);
				} else if (!ctx.getTreatedProblems().contains(id)) {
					// A new instance on the field that the solution does not
					// treat.
					weigh(result, thresholds, ctx, row, World.FIELD, ADD, ADD, any, null, involved);
				}
			} else if (expected != null && field == null) {
				// In the plan only: if the baseline had it, it vanished on the field and is
				// counted on the FIELD side.
				if (base != null) {
					weigh(result, thresholds, ctx, row, World.FIELD, "DELETE",
							involved ? DELETE_INVOLVED : DELETE_OTHER, any, null, involved);
				} else {
					// The plan adds something the field does not have yet.
					weigh(result, thresholds, ctx, row, World.EXPECTED, ADD, ADD, any, null, involved);
				}
			} else if (field != null) {
				// Present in both worlds: only their attributes can differ.
				updates(result, thresholds, ctx, rows, lineage, row, base, field, expected, involved, ignored);
			}
		}
		// Every category gets a score, zero by default.
		for (SupervisionCategory category : getCategories()) {
			// putIfAbsent keeps any score already accumulated by the contributions.
			result.getScores().putIfAbsent(category, 0d);
		}
		return result;
	}

	private void updates(SupervisionResult result, JSONObject thresholds, SupervisionContext ctx, JSONArray rows,
			List<QName> lineage, JSONObject row, GJaxbNode base, GJaxbNode field, GJaxbNode expected,
			boolean involved, Set<String> ignored) {
		// Keeps the order in which the properties come.
		Set<String> names = new LinkedHashSet<>();
		for (GJaxbProperty p : field.getProperty()) {
			names.add(p.getName());
		}
		for (GJaxbProperty p : expected.getProperty()) {
			names.add(p.getName());
		}
		// Always compared, even when no property carries that name, because the position is read
		// through the helper and not from a property.
		names.add("Geolocation");
		for (String name : names) {
			// The pattern must match the whole name, case-insensitively, so it matches
			// "created_at", "lastModifiedOn" or "dateUpdated" but not "updatedBy".
			if (name == null || ignored.contains(name) || BOOKKEEPING.matcher(name).matches()) {
				continue;
			}
			boolean geo = "Geolocation".equals(name);
			String f = geo ? SupervisionHelper.geolocation(field) : value(ctx, field, name);
			String e = geo ? SupervisionHelper.geolocation(expected) : value(ctx, expected, name);
			// norm trims and maps blank to null, so " 5 " equals "5" and an empty value equals a
			// missing one.
			if (Objects.equals(norm(f), norm(e))) {
				continue;
			}
			String b = base == null ? null : geo ? SupervisionHelper.geolocation(base) : value(ctx, base, name);
			// Without a baseline, the gap is counted on the field side only.
			boolean fieldChanged = base == null || !Objects.equals(norm(f), norm(b));
			boolean expectedChanged = base != null && !Objects.equals(norm(e), norm(b));
			// Per-property cells are consulted only for involved instances. Other instances use
			// the row's UPDATE_OTHER column.
			JSONObject propertyCell = involved ? property(rows, lineage, name) : null;
			if (fieldChanged) {
				weighUpdate(result, thresholds, ctx, row, propertyCell, World.FIELD, field, name, involved);
				// Threshold crossings are checked on the field side only, against the baseline
				// value.
				crossing(result, thresholds, propertyCell, field, name, b, f);
			}
			if (expectedChanged) {
				weighUpdate(result, thresholds, ctx, row, propertyCell, World.EXPECTED, field, name, involved);
			}
		}
	}

	// The value of the property, or the default of its type when blank and
	// not a placeholder.
	private static String value(SupervisionContext ctx, GJaxbNode node, String name) {
		String value = SupervisionHelper.property(node, name);
		// A default containing "${" is an unresolved placeholder and is not used, so the blank
		// value stays and compares as null.
		if (value == null || value.isBlank()) {
			String byDefault = ctx.defaultValue(node.getType(), name);
			if (byDefault != null && !byDefault.contains("${")) {
				return byDefault;
			}
		}
		return value;
	}

	// One side of a change of attributes.
	private void weighUpdate(SupervisionResult result, JSONObject thresholds, SupervisionContext ctx, JSONObject row,
			JSONObject propertyCell, World world, GJaxbNode node, String property, boolean involved) {
		// Own cell of the property first, the column of the row as fallback.
		JSONObject cell = propertyCell != null ? propertyCell.optJSONObject(world.name()) : null;
		if (cell == null) {
			cell = cell(row, world, involved ? UPDATE_INVOLVED : UPDATE_OTHER);
		}
		add(result, thresholds, cell, world, "UPDATE", node, property, involved);
	}

	// A numeric value crossing up the threshold of the property, from below
	// or from no number, is weighted on its own.
	private void crossing(SupervisionResult result, JSONObject thresholds, JSONObject propertyCell, GJaxbNode node,
			String property, String before, String now) {
		JSONObject threshold = propertyCell != null ? propertyCell.optJSONObject("threshold") : null;
		if (threshold == null) {
			return;
		}
		Double limit = threshold.has("value") ? threshold.getDouble("value") : null;
		Double v = SupervisionHelper.number(now);
		Double b = SupervisionHelper.number(before);
		// Fires only when the value rises to or above the limit from below it or from a
		// non-number. With a limit of 75: 70 to 80 fires, null to 80 fires, 76 to 80 does not, and
		// 80 to 70 does not.
		if (limit == null || v == null || v < limit || (b != null && b >= limit)) {
			return;
		}
		// The threshold object itself serves as the cell, so its own weight and category apply.
		add(result, thresholds, threshold, World.FIELD, "THRESHOLD", node,
				property + " ≥ " + fmt(limit), true);
	}

	// ADD or DELETE: the cell of the row's column.
	private void weigh(SupervisionResult result, JSONObject thresholds, SupervisionContext ctx, JSONObject row,
			World world, String change, String column, GJaxbNode node, String property, boolean involved) {
		add(result, thresholds, cell(row, world, column), world, change, node, property, involved);
	}

	private void add(SupervisionResult result, JSONObject thresholds, JSONObject cell, World world, String change,
			GJaxbNode node, String property, boolean involved) {
		if (cell == null) {
			return;
		}
		// A missing weight counts as 0. Zero or negative weights produce no contribution.
		double weight = cell.optDouble("weight", 0);
		if (weight <= 0) {
			return;
		}
		SupervisionCategory category;
		try {
			// An empty or unknown category makes valueOf throw, and the change is then dropped
			// silently. The builder writes "" for zero-weight cells.
			category = SupervisionCategory.valueOf(cell.optString("category", ""));
		} catch (IllegalArgumentException e) {
			return;
		}
		// The weight in proportion to the category threshold: a score of 1
		// reaches it.
		double threshold = thresholds != null ? thresholds.optDouble(category.name(), 1) : 1;
		double score = threshold > 0 ? weight / threshold : weight;
		result.add(new SupervisionContribution(category, world, change, node.getId(), SupervisionHelper.name(node),
				SupervisionHelper.localPart(node), property, weight, score,
				explain(world, change, node, property, involved)));
	}

	private static String explain(World world, String change, GJaxbNode node, String property, boolean involved) {
		String what = SupervisionHelper.localPart(node) + " '" + SupervisionHelper.name(node) + "'";
		boolean field = world == World.FIELD;
		switch (change) {
		case "THRESHOLD":
			return property + " reached on " + what + " on the field";
		case ADD:
			return field ? "New " + what + " on the field, unknown to the supervised solution"
					: "The plan created " + what + ", not on the field yet";
		case "DELETE":
			return field ? what + " vanished on the field" + (involved ? " while the solution still uses it" : "")
					: "The plan removed " + what + ", still on the field";
		// Reached for "UPDATE".
		default:
			return field ? property + " of " + what + " changed on the field, not in the plan"
					: "The plan changed " + property + " of " + what + ", not on the field yet";
		}
	}

	// The first row found along the lineage of the type.
	private static JSONObject row(JSONArray rows, List<QName> lineage) {
		// Lineage order decides first, then array order among rows with the same concept. The key
		// is QName.toString(), "{namespace}local", as written by the row builder.
		for (QName type : lineage) {
			String key = type.toString();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				if (key.equals(row.optString("concept"))) {
					return row;
				}
			}
		}
		return null;
	}

	/**
	 * Searches every row whose concept lies on the lineage, not only the chosen row. The Person
	 * and Good rows have empty property lists, so their property cells come from the Resource row
	 * when Resource is in their lineage.
	 */
	private static JSONObject property(JSONArray rows, List<QName> lineage, String name) {
		for (QName type : lineage) {
			String key = type.toString();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				if (!key.equals(row.optString("concept"))) {
					continue;
				}
				JSONArray properties = row.optJSONArray("properties");
				for (int j = 0; properties != null && j < properties.length(); j++) {
					if (name.equals(properties.getJSONObject(j).optString("name"))) {
						return properties.getJSONObject(j);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Any missing level returns null, which add treats as no contribution.
	 */
	private static JSONObject cell(JSONObject row, World world, String column) {
		JSONObject cells = row.optJSONObject("cells");
		JSONObject side = cells != null ? cells.optJSONObject(world.name()) : null;
		return side != null ? side.optJSONObject(column) : null;
	}

	private static String norm(String value) {
		return value != null && !value.isBlank() ? value.trim() : null;
	}

	private static String fmt(double v) {
		// 75.0 prints as "75" and 0.5 as "0.5".
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	/**
	 * The default thresholds and concept matrix, each cell with the reason of
	 * its weight.
	 */
	@Override
	public JSONObject getDefaultConfiguration(GJaxbNode project) {
		JSONObject conf = new JSONObject();
		JSONObject thresholds = new JSONObject();
		thresholds.put(SupervisionCategory.UNCOVERED.name(), 1.0);
		thresholds.put(SupervisionCategory.FAILING.name(), 1.0);
		thresholds.put(SupervisionCategory.OBSOLETE.name(), 1.0);
		// Lower than the others, so a single change weighted 0.3 already reaches it, as a new
		// Person does.
		thresholds.put(SupervisionCategory.IMPROVABLE.name(), 0.3);
		conf.put("thresholds", thresholds);
		JSONArray rows = new JSONArray();
		// The rows array is attached before it is filled. org.json keeps the reference, so later
		// puts appear in conf.
		conf.put("rows", rows);

		// --- problems ---------------------------------------------------------
		JSONObject actuality = row(rows, COLLAB, "Actuality", "Problem",
				"A situation which happens. Its sub-concepts (alerts of a domain) take these weights unless they have a row of their own.");
		// A new problem not treated fires the red alert alone.
		set(actuality, World.FIELD, ADD, 1, SupervisionCategory.UNCOVERED,
				"A new problem appears on the field and the supervised solution does not treat it: the process is no longer adapted to the current problems. The weight equals the threshold, so this change alone fires the red alert.");
		set(actuality, World.FIELD, DELETE_INVOLVED, 1, SupervisionCategory.OBSOLETE,
				"A treated actuality vanished on the field while the plan still expects to treat it. Good news, but the running process is no longer valid: the tasks planned for it are now useless and must at least be removed. Cancelled as soon as the plan removes it too.");
		// A problem the solution did not treat does not concern the process.
		set(actuality, World.FIELD, DELETE_OTHER, 0, null,
				"Not treated by the solution: its end does not change the process.");
		set(actuality, World.FIELD, UPDATE_INVOLVED, 0.1, SupervisionCategory.UNCOVERED,
				"The description, type or dates of a treated actuality change. Still the same problem, but the plan may rely on the old values: a small gap, never an alert on its own.");
		set(actuality, World.EXPECTED, DELETE_INVOLVED, 0, null,
				"The plan resolved the actuality and the field waits for the sensor to confirm it (the orange halo). Expected and normal: no alarm. Cancelled when the field removes it too.");

		JSONObject potentiality = row(rows, COLLAB, "Potentiality", "Problem", "A situation which may happen.");
		set(potentiality, World.FIELD, ADD, 0.5, SupervisionCategory.UNCOVERED,
				"A new potential problem appears and the solution does not prevent it. Half the weight of an actuality: it is only a hypothesis, two of them fire the alert.");
		set(potentiality, World.FIELD, DELETE_INVOLVED, 0.5, SupervisionCategory.OBSOLETE,
				"A prevented potentiality vanished: its preventive tasks are useless and the process should be trimmed. Lower than an actuality because a potentiality is only a hypothesis.");
		set(potentiality, World.FIELD, UPDATE_INVOLVED, 0.3, SupervisionCategory.IMPROVABLE,
				"The probability of a prevented potentiality changes. The plan still works, but a new deduction could set other priorities.");

		JSONObject risk = row(rows, COLLAB, "Risk", "Problem", "A risk identified on the context.");
		// A risk is identified BEFORE being a problem: worth a new deduction to
		// see whether prevention pays off.
		set(risk, World.FIELD, ADD, 0.3, SupervisionCategory.UNCOVERED,
				"A new risk is identified. Not a problem yet: worth a new deduction to see whether prevention pays off.");

		// --- solutions ---------------------------------------------------------
		// Objectives stay ACTIVE on the field until the expert closes the
		// crisis: any weight here would leave a gap at the end of every plan.
		row(rows, COLLAB, "Objective", "Solution",
				"Field objectives stay ACTIVE until the expert closes the crisis, so a change of an objective is not weighted by default: it would leave a gap at the end of every plan.");

		// --- resources ---------------------------------------------------------
		JSONObject resource = row(rows, COLLAB, "Resource", "Resources",
				"Persons and goods. A resource is involved when a task of the solution which is not over yet uses it (actor, consumed or provided).");
		// A resource of a remaining task that vanished: the process is not
		// valid anymore, this alone fires the red alert.
		set(resource, World.FIELD, DELETE_INVOLVED, 1, SupervisionCategory.FAILING,
				"A resource used by a remaining task disappears: the task cannot be done, the process is no longer valid. The weight fires the red alert alone.");
		set(resource, World.FIELD, DELETE_OTHER, 0, null, "Not used by the remaining tasks: the process stays valid.");

		// The locations change all along the tasks: not weighted by default.
		property(resource, "Geolocation", 0, null, 0, null,
				"The position of a resource moves all along its tasks while the plan keeps the position it had when the supervision started: weighting it would add a gap for every move. The drift of the moves is measured by the KPIL indicators recalculation (distance, duration).");
		// The fatigue of a person, the wear of a good grow with every task: an
		// ordinary gap is not weighted, only the crossing of its threshold.
		JSONObject strain = property(resource, "Resource:strain", 0, null, 0, null,
				"The fatigue of a person or the wear of a good grows with every task: an ordinary gap is not weighted. Crossing the high strain threshold is.");
		// Crossing the high strain threshold: the resource can no longer hold
		// its remaining tasks, the process is no longer valid.
		JSONObject crossing = new JSONObject();
		// Read by crossing as "value". Weight 1 against the FAILING threshold of 1 gives a score
		// of 1.
		crossing.put("value", 75);
		crossing.put("weight", 1);
		crossing.put("category", SupervisionCategory.FAILING.name());
		crossing.put("why", "The resource reached a high strain (exhausted person, worn good): it can no longer hold its remaining tasks, the process is no longer valid.");
		strain.put("threshold", crossing);
		// The availability got lost: one alone fires the alert.
		property(resource, "availability", 1, SupervisionCategory.FAILING, 0, null,
				"The resource became unavailable on the field: its remaining tasks cannot be done.");
		// Unavailable for part of the plan: two such changes fire the alert.
		property(resource, "personal calendar", 0.5, SupervisionCategory.FAILING, 0, null,
				"The resource becomes unavailable for part of the plan: some tasks may not be done in time. Two such changes fire the alert.");

		// A person arrives, a good becomes available: the plan could be
		// improved, improvable only.
		JSONObject person = row(rows, COLLAB, "Person", "Resources", "Inherits the weights of Resource for deletions and updates.");
		set(person, World.FIELD, ADD, 0.3, SupervisionCategory.IMPROVABLE,
				"A person arrives who was not known at deduction time. Maybe more competent or closer: a new deduction could save time if a task they could take has not started.");
		// Takes a deep copy of the deletion and update columns only, so the ADD set just above
		// survives. Later edits to either row do not affect the other. Properties are not copied.
		// The copy snapshots Resource as it stands, so it must follow the Resource cells.
		copy(resource, person);
		JSONObject good = row(rows, COLLAB, "Good", "Resources", "Inherits the weights of Resource for deletions and updates.");
		set(good, World.FIELD, ADD, 0.2, SupervisionCategory.IMPROVABLE,
				"A new good becomes available. Could improve the plan, rarely urgent: lower than a person.");
		copy(resource, good);

		// Sensors: only the loss of one the solution relies on is weighted.
		JSONObject sensor = row(rows, CORE, "Sensor", "Resources",
				"Sources of field data.");
		set(sensor, World.FIELD, DELETE_INVOLVED, 0.5, SupervisionCategory.FAILING,
				"A sensor the solution relies on disappears: the field becomes blind on a problem the process handles. Two such losses fire the alert.");

		return conf;
	}

	private static JSONObject row(JSONArray rows, String ns, String local, String group, String why) {
		JSONObject row = new JSONObject();
		row.put("concept", new QName(ns, local).toString());
		row.put("label", local);
		row.put("group", group);
		row.put("why", why);
		JSONObject cells = new JSONObject();
		for (World world : List.of(World.FIELD, World.EXPECTED)) {
			JSONObject side = new JSONObject();
			for (String column : List.of(ADD, DELETE_INVOLVED, DELETE_OTHER, UPDATE_INVOLVED, UPDATE_OTHER)) {
				// Every column of both worlds starts at weight 0 with no category, so nothing is
				// weighed until set replaces the cell.
				side.put(column, cell(0, null, column.endsWith("OTHER") ? "Not used by the supervised solution: whatever happens to it, the running process stays valid." : "Nothing in this change means the process is wrong."));
			}
			cells.put(world.name(), side);
		}
		row.put("cells", cells);
		row.put("properties", new JSONArray());
		rows.put(row);
		return row;
	}

	private static JSONObject cell(double weight, SupervisionCategory category, String why) {
		JSONObject cell = new JSONObject();
		cell.put("weight", weight);
		cell.put("category", category != null ? category.name() : "");
		cell.put("why", why);
		return cell;
	}

	private static void set(JSONObject row, World world, String column, double weight, SupervisionCategory category, String why) {
		// Throws if the row was not built by the row builder, which creates every world object.
		row.getJSONObject("cells").getJSONObject(world.name()).put(column, cell(weight, category, why));
	}

	private static JSONObject property(JSONObject row, String name, double fieldWeight, SupervisionCategory fieldCategory,
			double expectedWeight, SupervisionCategory expectedCategory, String why) {
		JSONObject p = new JSONObject();
		p.put("name", name);
		p.put(World.FIELD.name(), cell(fieldWeight, fieldCategory, why));
		// The plan side keeps the explanation only when it carries weight.
		p.put(World.EXPECTED.name(), cell(expectedWeight, expectedCategory,
				expectedWeight > 0 ? why : "The plan does not change this property: nothing to compare."));
		row.getJSONArray("properties").put(p);
		return p;
	}

	private static void copy(JSONObject from, JSONObject to) {
		for (World world : List.of(World.FIELD, World.EXPECTED)) {
			JSONObject src = from.getJSONObject("cells").getJSONObject(world.name());
			JSONObject dst = to.getJSONObject("cells").getJSONObject(world.name());
			for (String column : List.of(DELETE_INVOLVED, DELETE_OTHER, UPDATE_INVOLVED, UPDATE_OTHER)) {
				dst.put(column, new JSONObject(src.getJSONObject(column).toString()));
			}
		}
	}
}
