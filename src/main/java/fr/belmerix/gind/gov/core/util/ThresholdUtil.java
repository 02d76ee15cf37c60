package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.gov.ai_chatbot.GJaxbThreshold;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbThresholdType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Reads the thresholds of a sensor node. They stand in its "thresholds" property, a table (a JSON array of
 * rows, each row a list of properties) whose columns are "type" (MIN or MAX) and "value".
 */
public class ThresholdUtil {

	public static final String THRESHOLDS = "thresholds";

	private ThresholdUtil() {
	}

	/**
	 * The thresholds of the node by type; both types are always in the map, with an empty list when the
	 * node has none. Rows without a known type or a numeric value are skipped.
	 */
	public static Map<GJaxbThresholdType, List<GJaxbThreshold>> extractThresholds(GJaxbNode node) {
		Map<GJaxbThresholdType, List<GJaxbThreshold>> res = new EnumMap<>(GJaxbThresholdType.class);
		for (GJaxbThresholdType type : GJaxbThresholdType.values()) {
			res.put(type, new ArrayList<>());
		}
		GJaxbProperty prop = GenericModelHelper.findProperty(THRESHOLDS, node.getProperty());
		if (prop == null || prop.getValue() == null || prop.getValue().isBlank()) {
			return res;
		}
		JSONArray rows = new JSONArray(prop.getValue());
		for (int i = 0; i < rows.length(); i++) {
			List<GJaxbProperty> row = GenericModelHelper.convertJSONArrayToPropertyList(rows.getJSONArray(i));
			GJaxbProperty type = GenericModelHelper.findProperty("type", row);
			GJaxbProperty value = GenericModelHelper.findProperty("value", row);
			if (type == null || value == null || type.getValue() == null || value.getValue() == null) {
				continue;
			}
			try {
				GJaxbThreshold threshold = new GJaxbThreshold();
				threshold.setType(GJaxbThresholdType.fromValue(type.getValue().trim().toUpperCase()));
				threshold.setValue(Double.valueOf(value.getValue().trim()));
				res.get(threshold.getType()).add(threshold);
			} catch (IllegalArgumentException e) {
				// neither MIN nor MAX, or not a number: not a threshold
			}
		}
		return res;
	}
}
