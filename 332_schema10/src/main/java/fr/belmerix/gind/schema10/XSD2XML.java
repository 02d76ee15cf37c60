/*
 * Abstract entry point for turning an XSD element declaration into a generated DOM element or
 * printed XML, with newInstance handing back the XSD2XMLImpl implementation. createDefaultMap
 * builds the value map the generators read, so that a single value can be supplied for every
 * simple type.
 */
package fr.belmerix.gind.schema10;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public abstract class XSD2XML {

    public static XSD2XML newInstance() {
	return new XSD2XMLImpl();
    }

    public abstract String printXml(gind.org.w3._2001.xmlschema.GJaxbElement eIn, Object value, List<Object> iterableValues)
	    throws SOAException;

    public abstract Element generateElement(GJaxbElement eIn, Object value, List<Object> iterableValues, XSDSchemaManager schemaManager)
	    throws SOAException;

    public abstract Element generateElement(GJaxbElement eIn, Map<GJaxbAnnotated, Object> value, List<Object> iterableValues,
	    GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager)
	    throws SOAException;

    /**
     * Keys each simple type listed by SchemaOfSchemas to the same value, so any simple-typed leaf
     * looked up in this map gets that value, for example "" for empty sample content.
     */
    public static Map<GJaxbAnnotated, Object> createDefaultMap(Object value) {
	Map<GJaxbAnnotated, Object> values = new HashMap<>();
	for (GJaxbAnnotated type : SchemaOfSchemas.getSimpleTypes()) {
	    values.put(type, value);
	}
	return values;
    }
}
