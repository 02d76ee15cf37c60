/*
 * Looks up values by key in the entry list of a GJaxbData.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbEntry;

public class DataHelper {
	/**
	 * Appends the value of every entry whose key matches, so duplicate keys are concatenated in
	 * list order, and no match gives an empty result.
	 */
	public static String getValue(String key, GJaxbData data) {
		StringBuffer value = new StringBuffer();
		data.getEntry().forEach(entry -> {
			if (entry.getKey().equals(key))
				value.append(entry.getValue());
		});
		return value.toString();
	}

	public static GJaxbEntry getEntry(String key, GJaxbData data) {
		// findFirst().get() throws NoSuchElementException when no entry has the key.
		GJaxbEntry value = data.getEntry().stream().filter(entry -> entry.getKey().equals(key)).findFirst().get();
		return value;
	}

}
