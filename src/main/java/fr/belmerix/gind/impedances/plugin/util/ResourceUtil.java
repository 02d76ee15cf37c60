package fr.belmerix.gind.impedances.plugin.util;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValue;

import java.util.AbstractMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Reads the resources a task (or function) produces and requires, and the quantity a run asks it
 * to produce. A resource entry of the "produces" and "requires" properties is either an object
 * ({"id", "name", "utilization quantity", ...}) or a row of {name, value} cells.
 */
public class ResourceUtil {

	/**
	 * The first resource produced by the task whose objective quantity is given to the run: the
	 * process variable "<resource name>_objective_quantity" (lower case, spaces as '_'). Answers
	 * the quantity and the resource entry (as JSON text), or null when the task produces none of
	 * them.
	 */
	public static Map.Entry<Double, String> findQuantityToProduceIfExist(Execution execution, GJaxbNode task) throws Exception {
		JSONArray produces = findProducesResource(execution, task);
		if (produces != null) {
			for (int i = 0; i < produces.length(); i++) {
				Object resource = produces.get(i);
				String name = getResourceName(resource);
				if (name != null) {
					VariableValue var = execution.getVariableValue((name.toLowerCase() + "_objective_quantity").replace(" ", "_"));
					Object value = var != null ? var.getValue(execution) : null;
					String quantity = value instanceof Element ? ((Element) value).getTextContent() : (value != null ? value.toString() : null);
					if (quantity != null && !quantity.trim().isEmpty()) {
						return new AbstractMap.SimpleEntry<Double, String>(Double.parseDouble(quantity.trim()), resource.toString());
					}
				}
			}
		}
		return null;
	}

	/**
	 * The entries of the "produces" property of the node, or null when it has none.
	 */
	public static JSONArray findProducesResource(Execution execution, GJaxbNode node) {
		return GenericModelHelper.parsePropertyValueAsJSONArray(node, "produces");
	}

	/**
	 * The entries of the "requires" property of the node (resources or resource categories), or
	 * null when it has none.
	 */
	public static JSONArray findRequiredResourceOrResourceCategory(Execution execution, GJaxbNode node) {
		return GenericModelHelper.parsePropertyValueAsJSONArray(node, "requires");
	}

	private static String getResourceName(Object resource) {
		if (resource instanceof JSONObject) {
			return ((JSONObject) resource).optString("name", null);
		} else if (resource instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) resource).length(); i++) {
				JSONObject cell = ((JSONArray) resource).getJSONObject(i);
				if ("name".equals(cell.optString("name"))) {
					return cell.get("value").toString();
				}
			}
		}
		return null;
	}

}
