package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.workflow.report.GJaxbData;

public class DataHelper {

	/**
	 * Returns the values of all entries with the given key, concatenated in order.
	 */
	public static String getValue(String key, GJaxbData data) {
		// A mutable buffer lets the lambda append; an empty string is returned when nothing
		// matches.
		StringBuffer value = new StringBuffer();
		data.getEntry().forEach(entry -> {
			if (entry.getKey().equals(key)) {
				value.append(entry.getValue());
			}
		});
		return value.toString();
	}

}
