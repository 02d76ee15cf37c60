/*
 * Reads and updates a property whose value is a JSON array string; every method here uses only the
 * array's first object and its "uncertainlyMode", "value" and "unit" keys.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpedancesHelper {

	/*
	 * Since property value is treated as a string JSON formatted, a
	 * helper is here to help to deal with the JSON particular syntax specific to
	 * Impedances.
	 */

	public static void updatePreciseValue(GJaxbProperty property, double preciseValue) {
		JSONArray valuesArray = new JSONArray(property.getValue());

		JSONObject valuesJson = valuesArray.getJSONObject(0);
		valuesJson.put("value", preciseValue);

		// Only the parsed copy was changed, so the array is serialised back into the property,
		// keeping any other elements and keys.
		property.setValue(valuesArray.toString());
	}
	
	public static boolean isPrecise(GJaxbProperty property) throws JSONException, ArrayIndexOutOfBoundsException {

		JSONArray valuesArray = new JSONArray(property.getValue());

		// The mode match is case-sensitive; an empty array or a missing key throws instead of
		// returning false.
		if ("PRECISE".equals(
				(valuesArray.getJSONObject(0).getString("uncertainlyMode")))) {
			return true;
		}
		return false;
	}

	public static Double getPreciseValue(GJaxbProperty property) {
		JSONArray valuesArray = new JSONArray(property.getValue());

		return valuesArray.getJSONObject(0).getDouble("value");
	}

	public static String getUncertainlyValues(GJaxbProperty property) {

		throw new RuntimeException("Not Yet Implemented");

	}

	public static String getUnit(GJaxbProperty duration) {
		JSONArray valuesArray = new JSONArray(duration.getValue());

		// The unit is read from the first object, whatever its uncertainty mode.
		return valuesArray.getJSONObject(0).getString("unit");
		
	}
}
