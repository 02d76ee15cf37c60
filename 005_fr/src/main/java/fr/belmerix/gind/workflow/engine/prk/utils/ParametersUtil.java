/*
 * Builds name/value parameters for the request, storing each value as its toString text, and finds
 * one by name.
 */
package fr.belmerix.gind.workflow.engine.prk.utils;

import fr.weltavo.emac.proriskprocess.GJaxbParameter;

import java.util.List;

public class ParametersUtil {

    public static GJaxbParameter createParameter(String name, Object value) {
	GJaxbParameter p = new GJaxbParameter();
	p.setName(name);
	p.setValue(value.toString());
	return p;
    }

    public static GJaxbParameter getParameterByName(List<GJaxbParameter> params, String name) {
	for (GJaxbParameter param : params) {
	    // The first match wins, and null is returned when none match; a null name throws.
	    if (name.equals(param.getName())) {
		return param;
	    }
	}
	return null;
    }
}
