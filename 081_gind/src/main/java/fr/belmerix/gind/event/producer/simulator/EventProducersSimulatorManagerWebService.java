/*
 * Web-service bootstrap for the simulator manager. On initialisation it reads the storage and
 * broker addresses from the context map and rejects a missing one with an UncheckedException. It
 * then registers an EventProducersSimulatorManagerImpl under the name "eventProducerSimulator", at
 * an address built from the host, the port and that name.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class EventProducersSimulatorManagerWebService extends SPIWebServicePrimitives {
    private String storageAddress = null;
    private String brokerAddress = null;
    private String topicSet = null;
    private Map<QName, Class<?>> jaxbMapper = new HashMap<>();

    public EventProducersSimulatorManagerWebService() throws Exception {
        super();
    }

    @Override
    public void onInit(Map<String, Object> context) {
        if (context.get("storage") == null) {
            throw new UncheckedException("Configuration Error: storage cannot be null!!!");
        }
        this.storageAddress = (String) context.get("storage");
        if (context.get("broker") == null) {
            throw new UncheckedException("Configuration Error: broker cannot be null!!!");
        }
        this.brokerAddress = (String) context.get("broker");
        try {
            // The implementation receives this service along with both addresses. Any checked
            // exception from building the address or registering is rethrown unchecked, so onInit
            // keeps its signature.
            registerWSImplementation("eventProducerSimulator", new EventProducersSimulatorManagerImpl(createAddress(getPrettyHost(), this.port, "eventProducerSimulator"), this, this.storageAddress, this.brokerAddress));
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }
}
