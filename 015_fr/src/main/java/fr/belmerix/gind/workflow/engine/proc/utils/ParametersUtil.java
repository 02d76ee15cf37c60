/*
 * Creates name/value parameters, storing the value's toString() text, and finds the first
 * parameter in a list whose name equals a given name. The lookup returns null when no parameter
 * matches.
 */
package fr.belmerix.gind.workflow.engine.proc.utils;

import fr.weltavo.emac.defaultprocess.GJaxbParameter;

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
			if (name.equals(param.getName())) {
				return param;
			}
		}
		return null;
	}
}
