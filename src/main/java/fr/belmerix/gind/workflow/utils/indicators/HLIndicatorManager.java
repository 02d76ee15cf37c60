package fr.belmerix.gind.workflow.utils.indicators;

import fr.belmerix.gind.indicators.GJaxbAggregationType;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorModeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbTheoricValue;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.generic_model.IndicatorValueHelper;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The indicators of a project computed on deduced processes. The value of an indicator on a task
 * is the task's own value (the precise value of its function, to which the actor assigned to it
 * adds its own property of the indicator's name) joined to the values of the tasks before it:
 * summed over all of them for a CUMULATIVE indicator, the greatest along a path for a MAXBYPATH
 * one (the own value alone for an indicator without aggregation).
 */
public class HLIndicatorManager extends fr.belmerix.gind.dsl.kpil.IndicatorManager {

	public HLIndicatorManager(fr.belmerix.gind.indicators.IndicatorManager projectIndicators) {
		super(projectIndicators);
	}

	/**
	 * An indicator value written as JSON (with or without its indicatorValue root), a number (the
	 * precise theoric value) or a table of name/value rows (its "value"); null for an empty text.
	 */
	public static GJaxbIndicatorValueType readValue(String text) throws Exception {
		if (text == null || text.isBlank()) {
			return null;
		}
		String t = text.trim();
		if (t.startsWith("{")) {
			JSONObject json = new JSONObject(t);
			if (json.has("indicatorValue")) {
				json = json.getJSONObject("indicatorValue");
			}
			return IndicatorValueHelper.parseIndicatorValue(json.toString());
		}
		if (t.startsWith("[")) {
			JSONArray rows = new JSONArray(t);
			if (rows.length() > 0 && rows.get(0) instanceof JSONArray) {
				GJaxbProperty value = GenericModelHelper.findProperty("value", GenericModelHelper.convertJSONArrayToPropertyList(rows.getJSONArray(0)));
				return value == null ? null : precise(Float.valueOf(value.getValue()));
			}
			return null;
		}
		return precise(Float.valueOf(t));
	}

	public static String writeValue(GJaxbIndicatorValueType value) throws Exception {
		return Indicator.toString(value);
	}

	public static GJaxbIndicatorValueType precise(Float value) {
		GJaxbIndicatorValueType res = new GJaxbIndicatorValueType();
		res.setTheoricValue(new GJaxbTheoricValue());
		res.getTheoricValue().setMode(GJaxbIndicatorModeType.PRECISE_FIXED);
		res.getTheoricValue().setPrecise(value);
		return res;
	}

	/**
	 * The precise value (simulated, else theoric) of an indicator value; null when it has none.
	 */
	public static Float getPrecise(GJaxbIndicatorValueType value) {
		if (value == null) {
			return null;
		}
		if (value.isSetSimulatedValue() && value.getSimulatedValue().isSetPrecise()) {
			return value.getSimulatedValue().getPrecise();
		}
		if (value.isSetTheoricValue() && value.getTheoricValue().isSetPrecise()) {
			return value.getTheoricValue().getPrecise();
		}
		return null;
	}

	private float ownValue(Indicator indicator, Task task) throws Exception {
		String id = getId(indicator.getDefinition());
		Float value = null;
		GJaxbProperty prop = GenericModelHelper.findProperty(id, task.getModel().getProperty());
		if (prop != null && task.getFunction() == null) {
			value = getPrecise(readValue(prop.getValue()));
		} else if (task.getFunction() != null) {
			value = getPrecise(task.getFunction().getIndicatorValue(id));
		}
		float res = value == null ? 0 : value;
		if (task.getAssignedActor() != null) {
			GJaxbProperty actorValue = GenericModelHelper.findProperty(indicator.getDefinition().getName(), task.getAssignedActor().getModel().getProperty());
			Float v = actorValue == null ? null : getPrecise(readValue(actorValue.getValue()));
			res += v == null ? 0 : v;
		}
		return res;
	}

	private float evaluate(Indicator indicator, Task task, Map<Task, Float> done, List<Task> path) throws Exception {
		if (done.containsKey(task)) {
			return done.get(task);
		}
		float own = ownValue(indicator, task);
		float res = own;
		GJaxbAggregationType aggregation = indicator.getDefinition().getAggregationType();
		if (GJaxbAggregationType.MAXBYPATH.equals(aggregation)) {
			float max = 0;
			for (Task predecessor : task.getPredecessorTasks()) {
				if (!path.contains(predecessor)) {
					path.add(predecessor);
					max = Math.max(max, evaluate(indicator, predecessor, done, path));
					path.remove(predecessor);
				}
			}
			res = own + max;
		} else if (GJaxbAggregationType.CUMULATIVE.equals(aggregation)) {
			List<Task> upstream = new ArrayList<>();
			List<Task> toVisit = new ArrayList<>(task.getPredecessorTasks());
			while (!toVisit.isEmpty()) {
				Task t = toVisit.remove(0);
				if (t != task && !upstream.contains(t)) {
					upstream.add(t);
					toVisit.addAll(t.getPredecessorTasks());
				}
			}
			for (Task t : upstream) {
				res += ownValue(indicator, t);
			}
		}
		done.put(task, res);
		return res;
	}

	/**
	 * The value of the indicator on the task of a process (null for no task).
	 */
	public GJaxbIndicatorValueType evaluateIndicatorOnTask(Indicator indicator, Task task) throws Exception {
		if (task == null) {
			return null;
		}
		return precise(evaluate(indicator, task, new HashMap<>(), new ArrayList<>(List.of(task))));
	}

	/**
	 * The value of the indicator on a process: summed over its tasks for a CUMULATIVE indicator,
	 * the greatest value of its tasks otherwise.
	 */
	public GJaxbIndicatorValueType evaluateIndicatorOnProcess(Indicator indicator, Process process) throws Exception {
		float res = 0;
		Map<Task, Float> done = new HashMap<>();
		for (Task task : process.getTasks()) {
			if (GJaxbAggregationType.CUMULATIVE.equals(indicator.getDefinition().getAggregationType())) {
				res += ownValue(indicator, task);
			} else {
				res = Math.max(res, evaluate(indicator, task, done, new ArrayList<>(List.of(task))));
			}
		}
		return precise(res);
	}
}
