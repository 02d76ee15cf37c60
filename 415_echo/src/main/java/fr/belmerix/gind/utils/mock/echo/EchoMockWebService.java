/*
 * Hosts EchoImpl in one of two ways: through the framework lifecycle, where onInit registers it
 * under the context's serviceName, or standalone through main.
 */
package fr.belmerix.gind.utils.mock.echo;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import jakarta.xml.ws.Endpoint;

import java.util.Map;

public class EchoMockWebService extends SPIWebServicePrimitives {


    public EchoMockWebService() throws Exception {
        super();
    }


    @Override
    public void onInit(Map<String, Object> context) throws RuntimeException {
        // Validating params.
        if (context.get("serviceName") == null) {
            // A missing serviceName stops initialisation before anything is registered, and a
            // non-String value fails at the cast below.
            throw new UncheckedException("Configuration Error: serviceName cannot be null!!!");
        }

        // Retrieving parameters...
        String serviceName = (String) context.get("serviceName");

        // Registering web services...
        registerWSImplementation(serviceName, new EchoImpl());

    }

    public static void main(String[] args) {
        Endpoint.publish("http://localhost:9999/ws/hello", new EchoImpl());
    }
}
