package fr.belmerix.gind.models.generic.modeler.generic_model;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRange;
import fr.belmerix.gind.modeler.genericmodel.GJaxbTheoricValue;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses and serializes metric and indicator values given as JSON objects.
 *
 * <p>
 * Two families of values are handled:
 * <ul>
 * <li>an indicator value -- the <code>IndicatorValueType</code> body with no
 * root element, carrying at least one of the <code>theoricValue</code> /
 * <code>simulatedValue</code> / <code>realValue</code> facets;</li>
 * <li>the theoric value of a metric -- a flat <code>TheoricValueType</code> (no
 * root) distinguished by its <code>mode</code> discriminator.</li>
 * </ul>
 */
public class IndicatorValueHelper {

	/**
	 * Parses the theoric value of a <b>metric</b>. The accepted shape is the flat
	 * JSON of a <code>TheoricValueType</code> whose <code>mode</code> is
	 * <code>PRECISE_FIXED</code>, <code>RANGES_FIXED</code> or
	 * <code>FUNCTION</code>, together with the matching field.
	 *
	 * @param value the metric value as a JSON object
	 * @return the parsed {@link GJaxbIndicatorValueType} (theoric facet set)
	 * @throws Exception if the value isn't a valid metric theoric value
	 */
	public static GJaxbIndicatorValueType parseMetricValue(String value) throws Exception {
		// Null, blank and non-object input are rejected before the mode is checked.
		JSONObject json = toJSONObject(value, "metric");
		if (!isValidMetric(json)) {
			throw new Exception("Invalid metric value format (expected flat TheoricValue like "
					+ "{\"mode\":\"PRECISE_FIXED\",\"precise\":0.5}): " + value);
		}
		// The unmarshaller expects the rooted form, so the flat value is wrapped twice. For
		// example, {"mode":"PRECISE_FIXED","precise":0.5} becomes
		// {"indicatorValue":{"theoricValue":{"mode":"PRECISE_FIXED","precise":0.5}}}.
		String rooted = new JSONObject()
				.put("indicatorValue", new JSONObject().put("theoricValue", json))
				.toString();
		return JSONJAXBContext.getInstance().unmarshall(rooted,
				GJaxbIndicatorValueType.class);
	}

	private static boolean isValidMetric(JSONObject json) {
		if (!json.has("mode")) {
			return false;
		}
		// The mode must match exactly, including case. Only the presence of the matching key is
		// checked; its content is left to the unmarshaller.
		String mode = json.optString("mode");
		return (("PRECISE_FIXED".equals(mode) && json.has("precise"))
				|| ("RANGES_FIXED".equals(mode) && json.has("ranges"))
				|| ("FUNCTION".equals(mode) && json.has("function_code")));
	}

	/**
	 * Parses an indicator value. The accepted shape is the
	 * <code>IndicatorValueType</code> body without any root element, carrying at
	 * least one value facet <code>theoricValue</code> / <code>simulatedValue</code>
	 * / <code>realValue</code> and no <code>indicatorValue</code> or
	 * <code>mode</code> key.
	 *
	 * @param value the indicator value as a JSON object
	 * @return the parsed {@link GJaxbIndicatorValueType}
	 * @throws Exception if the value isn't a valid indicator value
	 */
	public static GJaxbIndicatorValueType parseIndicatorValue(String value) throws Exception {
		JSONObject json = toJSONObject(value, "indicator");
		// An indicatorValue key would be wrapped a second time, and a mode key marks a flat metric
		// value, so either one makes the input invalid here.
		if ((json.has("theoricValue") || json.has("simulatedValue") || json.has("realValue"))
				&& (!json.has("indicatorValue")) && (!json.has("mode"))) {
			// Wrapped under the root element that the unmarshaller expects, the reverse of the
			// root stripping in toIndicatorJSON.
			String rooted = new JSONObject().put("indicatorValue", json).toString();
			return JSONJAXBContext.getInstance().unmarshall(rooted, GJaxbIndicatorValueType.class);
		}
		throw new Exception("Invalid indicator value format (expected IndicatorValueType without root "
				+ "like {\"theoricValue\":{...}}): " + value);
	}

	private static JSONObject toJSONObject(String value, String family) throws Exception {
		if ((value == null) || value.isBlank()) {
			throw new Exception("Invalid " + family + " value format (empty value)");
		}
		try {
			// Text that is a JSON array or a scalar also fails here. The parse error is kept as
			// the cause.
			return new JSONObject(value.trim());
		} catch (JSONException e) {
			throw new Exception("Invalid " + family + " value format (not a JSON object): " + value, e);
		}
	}

	/**
	 * Flat JSON form of a metric theoric value: its mode (defaulting to the one
	 * matching the set part) and its precise value, ranges or function code.
	 *
	 * @param indVal the metric theoric value (as parsed / unmarshalled)
	 * @return the flat JSON metric value
	 * @throws IllegalArgumentException if the value has no <code>theoricValue</code>
	 *                                  facet or that facet defines neither precise,
	 *                                  ranges nor function_code
	 */
	public static String toCanonicalMetricJSON(GJaxbIndicatorValueType indVal) {
		if ((indVal == null) || (!indVal.isSetTheoricValue())) {
			throw new IllegalArgumentException(
					"Invalid metric value: a theoricValue is required to serialize a metric property");
		}
		GJaxbTheoricValue tv = indVal.getTheoricValue();
		JSONObject res = new JSONObject();
		// Only the first set part is written, in the order precise, ranges, function code. The
		// mode comes from the value when present, otherwise from the part that was written.
		if (tv.isSetPrecise()) {
			res.put("mode", (tv.getMode() != null) ? tv.getMode().value() : "PRECISE_FIXED");
			res.put("precise", tv.getPrecise());
		} else if (tv.isSetRanges()) {
			res.put("mode", (tv.getMode() != null) ? tv.getMode().value() : "RANGES_FIXED");
			JSONArray ranges = new JSONArray();
			for (GJaxbRange r : tv.getRanges()) {
				JSONObject range = new JSONObject();
				// Each range is written as {"min":..,"max":..}, kept in list order.
				range.put("min", r.getMin());
				range.put("max", r.getMax());
				ranges.put(range);
			}
			res.put("ranges", ranges);
		} else if (tv.isSetFunctionCode()) {
			res.put("mode", (tv.getMode() != null) ? tv.getMode().value() : "FUNCTION");
			res.put("function_code", tv.getFunctionCode());
		} else {
			throw new IllegalArgumentException("Invalid metric value: the theoricValue must define "
					+ "precise, ranges or function_code");
		}
		return res.toString();
	}

	/**
	 * JSON form of an indicator value: the <code>IndicatorValueType</code> body
	 * only, without the <code>indicatorValue</code> root element.
	 *
	 * @param indVal the indicator value (as parsed / unmarshalled)
	 * @return the rootless JSON indicator value
	 * @throws Exception if the marshalling fails
	 */
	public static String toIndicatorJSON(GJaxbIndicatorValueType indVal) throws Exception {
		if (indVal == null) {
			throw new IllegalArgumentException("Invalid indicator value: null");
		}
		String rooted = JSONJAXBContext.getInstance()
				.marshallAnyElement(new ObjectFactory().createIndicatorValue(indVal));
		// The marshaller output is {"indicatorValue":{...}}, and only the inner object is
		// returned. parseIndicatorValue accepts that output back when it carries a value facet.
		return (new JSONObject(rooted)).get("indicatorValue").toString();
	}
}
