/*
 * Re-indents JSON text. After trimming, text that starts with "[" is parsed as an array and
 * anything else as an object, so text that is neither throws.
 */
package fr.belmerix.gind.commons.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Indents JSON text.
 */
public class JSONPrettyPrinter {

	private static final int DEFAULT_INDENT = 4;

	public static String createPrettyJSON(String json) {
		return print(json, DEFAULT_INDENT);
	}

	public static String print(String json, int indent) {
		String text = json.trim();
		return text.startsWith("[") ? new JSONArray(text).toString(indent) : new JSONObject(text).toString(indent);
	}
}
