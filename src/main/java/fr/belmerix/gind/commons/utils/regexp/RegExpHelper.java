package fr.belmerix.gind.commons.utils.regexp;

/**
 * Names made safe for regular expressions, paths, keys and XML names.
 */
public class RegExpHelper {

	/**
	 * Replaces every character other than a letter, a digit or '_' by '_'.
	 */
	public static String toRegexFriendlyName(String name) {
		return name.replaceAll("[^\\p{L}\\p{N}_]", "_");
	}
}
