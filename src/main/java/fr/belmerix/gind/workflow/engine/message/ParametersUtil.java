package fr.belmerix.gind.workflow.engine.message;

import fr.weltavo.emac.defaultprocess.data.GJaxbParameter;

import java.util.List;

/**
 * Reads and makes the name/value parameters of a process request (defaultprocess.data runSync).
 */
public class ParametersUtil {

	/**
	 * A null value (e.g. the granularity of a campaign that has none) leaves the parameter without
	 * value.
	 */
	public static GJaxbParameter createParameter(String name, Object value) {
		GJaxbParameter p = new GJaxbParameter();
		p.setName(name);
		p.setValue(value == null ? null : value.toString());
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
