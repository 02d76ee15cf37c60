/*
 * Initialisation hook that exposes a new ConcatImpl under the service name read from the init map,
 * rejecting a map without that key.
 */
package fr.belmerix.gind.utils.mock.concat;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.Map;

public class ConcatMockWebService extends SPIWebServicePrimitives {

	public ConcatMockWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> init) throws RuntimeException {
		if (init.get("serviceName") == null) {
			throw new UncheckedException("Configuration Error: serviceName cannot be null!!!");
		}
		// A value that is not a String fails here with ClassCastException.
		String serviceName = (String) init.get("serviceName");
		registerWSImplementation(serviceName, new ConcatImpl());
	}

}
