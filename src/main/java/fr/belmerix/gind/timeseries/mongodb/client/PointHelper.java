/*
 * Static helpers that fill a new tag or field in one call, ready to add to a point's lists.
 */
package fr.belmerix.gind.timeseries.mongodb.client;

import fr.belmerix.gind.timeseries.GJaxbField;
import fr.belmerix.gind.timeseries.GJaxbPointType;
import fr.belmerix.gind.timeseries.GJaxbTag;

/**
 * Builds the tags and fields of a time-series point.
 */
public class PointHelper {

	private PointHelper() {
	}

	public static GJaxbTag createTag(String name, String value) {
		GJaxbTag tag = new GJaxbTag();
		tag.setName(name);
		tag.setValue(value);
		return tag;
	}

	/**
	 * type may be null, which the server treats as STRING.
	 */
	public static GJaxbField createField(String name, String value, GJaxbPointType type) {
		GJaxbField field = new GJaxbField();
		field.setName(name);
		field.setValue(value);
		field.setType(type);
		return field;
	}
}
