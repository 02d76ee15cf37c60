package fr.belmerix.gind.commons.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells whether a text is JSON.
 */
public class JSONHelper {

	/**
	 * True when the text is a JSON object or a JSON array.
	 */
	public static boolean isJSONValid(String text) {
		try {
			new JSONObject(text);
		} catch (JSONException notAnObject) {
			return isJSONArrayValid(text);
		}
		return true;
	}

	/**
	 * True when the text is a JSON array.
	 */
	public static boolean isJSONArrayValid(String text) {
		try {
			new JSONArray(text);
		} catch (JSONException notAnArray) {
			return false;
		}
		return true;
	}
}
