/*
 * Exposes EchoImpl as a web service during onInit, registered under the name read from the
 * context's "serviceName" entry.
 */
package fr.belmerix.gind.utils.mock.echo;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.Map;

public class EchoMockWebService extends SPIWebServicePrimitives {

	@Override
	public void onInit(Map<String, Object> context) throws RuntimeException {
		if (context.get("serviceName") == null) {
			throw new UncheckedException("Configuration Error: serviceName cannot be null!!!");
		}
		// The entry must be a String; any other type fails this cast.
		String serviceName = (String) context.get("serviceName");
		registerWSImplementation(serviceName, new EchoImpl());
	}

}
