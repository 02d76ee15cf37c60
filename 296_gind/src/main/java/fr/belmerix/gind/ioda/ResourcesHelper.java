/*
 * Compares resource requirements stored as JSON property arrays by their "id" property, and builds
 * a single-entry resource property array whose value is a precise impedance value.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.impedances.plugin.ImpedancesHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourcesHelper {

	/**
	 * Both arrays are converted to property lists, and the result is true only when their "id"
	 * values are equal strings; the first id must be non-null.
	 */
	public static boolean equals(JSONArray req1, JSONArray req2) {
		List<GJaxbProperty> props1 = GenericModelHelper.convertJSONArrayToPropertyList(req1);
		String reqId1 = GenericModelHelper.findProperty("id", props1).getValue();

		List<GJaxbProperty> props2 = GenericModelHelper.convertJSONArrayToPropertyList(req2);
		String reqId2 = GenericModelHelper.findProperty("id", props2).getValue();

		if (reqId1.equals(reqId2))
			return true;

		return false;
	}

	public static JSONArray createResourcePropertyWithPreciseValue(String name, String value, String measure,
			String unit) {
		JSONArray val = ImpedancesHelper.createPreciseImpedanceValue(value, measure, unit);
		JSONArray rscProp = new JSONArray();
		// Map.of rejects nulls, so name and val must both be non-null.
		rscProp.put(new JSONObject(Map.of("name", name, "value", val)));
		return rscProp;
	}
}
