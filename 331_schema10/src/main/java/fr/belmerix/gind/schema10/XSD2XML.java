/*
 * Declares how an XML Schema element declaration is turned into a sample DOM element or into
 * pretty-printed XML text, filled from a map of values keyed by element names and from values set
 * per type.
 */
package fr.belmerix.gind.schema10;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public interface XSD2XML {

	public static XSD2XML newInstance() {
		return XSD2XMLImpl.getInstance();
	}

	public abstract String printXml(GJaxbElement e, Object defaultValue, Map<String, Object> valuesByElmts) throws Exception;

	public abstract Element generateElement(GJaxbElement eIn, Object defaultValue, Map<String, Object> valuesByElmts, XSDSchemaManager schemaManager)
			throws Exception;

	public abstract Element generateElement(GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts,
			GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute,
			XSDSchemaManager schemaManager) throws Exception;

	/**
	 * Gives each entry from getSimpleTypes() the same value, and this map is what the generators
	 * use for valuesByTypes; when two entries are equal, the later put replaces the earlier one.
	 */
	public static Map<GJaxbAnnotated, Object> createDefaultMap(Object value) throws Exception {
		Map<GJaxbAnnotated, Object> values = new HashMap<>();
		for (GJaxbAnnotated type : SchemaOfSchemas.getInstance().getSimpleTypes()) {
			values.put(type, value);
		}
		return values;
	}

}
