/*
 * Reads and writes impedance values stored as JSON text in a property's value, laid out as a
 * one-row table: an outer array holding one array of name/value objects. Each reader parses that
 * text, takes row 0, converts it to a property list and looks up one field by name.
 * updatePreciseValue changes the value field and then reserializes the whole row. The two create
 * methods build the same six fields (value, ranges, uncertainlyMode, uncertainlyMethod, measure,
 * unit), with either the value or the min/max range left empty.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbUncertainlyMethod;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpedancesHelper {

	/**
	 * The row is rebuilt from the converted list, so each entry is written back as just a name and
	 * a value, and the result is always a single-row table. For example, 3.5 is stored as the
	 * string "3.5". Map.of throws NullPointerException if any property value is null.
	 */
	public static void updatePreciseValue(GJaxbProperty property, double value) {
		JSONArray array = new JSONArray(property.getValue()).getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		GenericModelHelper.findProperty("value", props).setValue(String.valueOf(value));
		JSONArray row = new JSONArray();
		props.forEach(prop -> {
			row.put(new JSONObject(Map.of("name", prop.getName(), "value", prop.getValue())));
		});
		JSONArray tableRow = new JSONArray();
		tableRow.put(row);
		property.setValue(tableRow.toString());
	}

	/**
	 * Throws JSONException if the text is not an array whose first element is an array. The
	 * comparison is exact and case-sensitive, so "precise" gives false.
	 */
	public static boolean isPrecise(GJaxbProperty property) throws JSONException, ArrayIndexOutOfBoundsException {
		JSONArray array = new JSONArray(property.getValue()).getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		if ("PRECISE".equals(GenericModelHelper.findProperty("uncertainlyMode", props).getValue()))
			return true;
		else
			return false;
	}

	/**
	 * Double.parseDouble throws NumberFormatException on the empty value that
	 * createUncertainlyImpedanceValue writes, so check isPrecise first.
	 */
	public static Double getPreciseValue(GJaxbProperty property) {
		JSONArray array = new JSONArray(property.getValue()).getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		return Double.parseDouble(GenericModelHelper.findProperty("value", props).getValue());
	}

	public static String getUncertainlyValues(GJaxbProperty property) {
		throw new RuntimeException("Not Yet Implemented");
	}

	public static String getUnit(GJaxbProperty duration) {
		JSONArray array = new JSONArray(duration.getValue()).getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		return GenericModelHelper.findProperty("unit", props).getValue();
	}

	/**
	 * The ranges field holds a nested one-row table as a string, with min and max left empty.
	 * Map.of rejects null, so value, measure and unit must be non-null. The caller serializes the
	 * returned array.
	 */
	public static JSONArray createPreciseImpedanceValue(String value, String measure, String unit) {
		JSONArray tableVal = new JSONArray();
		JSONArray val = new JSONArray();
		val.put(new JSONObject(Map.of("name", "value", "value", value)));
		JSONArray tableRange = new JSONArray();
		JSONArray range = new JSONArray();
		tableRange.put(range);
		range.put(new JSONObject(Map.of("name", "min", "value", "")));
		range.put(new JSONObject(Map.of("name", "max", "value", "")));
		val.put(new JSONObject(Map.of("name", "ranges", "value", tableRange.toString())));
		val.put(new JSONObject(Map.of("name", "uncertainlyMode", "value", GJaxbUncertainlyMode.PRECISE.toString())));
		val.put(new JSONObject(Map.of("name", "uncertainlyMethod", "value", GJaxbUncertainlyMethod.RANGES.toString())));
		val.put(new JSONObject(Map.of("name", "measure", "value", measure)));
		val.put(new JSONObject(Map.of("name", "unit", "value", unit)));
		tableVal.put(val);
		return tableVal;
	}

	/**
	 * Mirrors the precise builder, except that value is empty and min and max carry the bounds.
	 */
	public static JSONArray createUncertainlyImpedanceValue(String min, String max, String measure, String unit) {
		JSONArray tableVal = new JSONArray();
		JSONArray val = new JSONArray();
		val.put(new JSONObject(Map.of("name", "value", "value", "")));
		JSONArray tableRange = new JSONArray();
		JSONArray range = new JSONArray();
		tableRange.put(range);
		range.put(new JSONObject(Map.of("name", "min", "value", min)));
		range.put(new JSONObject(Map.of("name", "max", "value", max)));
		val.put(new JSONObject(Map.of("name", "ranges", "value", tableRange.toString())));
		val.put(new JSONObject(Map.of("name", "uncertainlyMode", "value", GJaxbUncertainlyMode.UNCERTAINLY.toString())));
		val.put(new JSONObject(Map.of("name", "uncertainlyMethod", "value", GJaxbUncertainlyMethod.RANGES.toString())));
		val.put(new JSONObject(Map.of("name", "measure", "value", measure)));
		val.put(new JSONObject(Map.of("name", "unit", "value", unit)));
		tableVal.put(val);
		return tableVal;
	}

}
