package fr.belmerix.gind.commons.utils.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps written inline.
 */
public class MapHelper {

	/**
	 * A map from alternating keys and values: key1, value1, key2, value2...
	 */
	public static Map<String, Object> mapOf(Object... keysAndValues) {
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			res.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return res;
	}
}
