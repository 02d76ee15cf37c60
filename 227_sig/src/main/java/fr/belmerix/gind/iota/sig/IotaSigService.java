/*
 * Adds no behaviour of its own; each constructor delegates to the matching GenericSigService
 * constructor.
 */
package fr.belmerix.gind.iota.sig;

import fr.belmerix.gind.generic.sig.GenericSigService;

import java.util.Map;

public class IotaSigService extends GenericSigService {

	public IotaSigService() throws Exception {
		super();
	}

	/**
	 * Passes the context map straight to the superclass; its exceptions propagate unchanged.
	 */
	public IotaSigService(Map<String, Object> context) throws Exception {
		super(context);
	}

}
