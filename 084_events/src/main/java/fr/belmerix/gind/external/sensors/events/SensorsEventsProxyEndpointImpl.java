/*
 * Server-side implementation of SensorsEventsProxy; each operation logs its name through
 * java.util.logging and prints the received request to standard output.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.external.sensors.events.model.GJaxbSensorEvent;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * endpointInterface makes the runtime take the operation mapping from the SensorsEventsProxy
 * annotations, and wsdlLocation points to the WSDL resource loaded from the classpath; serviceName
 * and portName match the names SensorsEventsProxyService uses.
 */
@WebService(serviceName = "sensors-events-proxy-service", portName = "sensors-events-proxy-endpoint", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events", wsdlLocation = "classpath:wsdl/sensors-events-api-external.wsdl", endpointInterface = "fr.belmerix.gind.external.sensors.events.SensorsEventsProxy")
public class SensorsEventsProxyEndpointImpl implements SensorsEventsProxy {

	private static final Logger LOG = Logger.getLogger(SensorsEventsProxyEndpointImpl.class.getName());

	@Override
	public GJaxbGetSensorsResponse getSensors(GJaxbGetSensors parameters) throws FaultMessage {
		LOG.info("Executing operation getSensors");
		System.out.println(parameters);
		GJaxbGetSensorsResponse _return = null;
		return _return;
	}

	@Override
	public GJaxbSensorEventResponse sensorEvent(GJaxbSensorEvent parameters) throws FaultMessage {
		LOG.info("Executing operation sensorEvent");
		System.out.println(parameters);
		GJaxbSensorEventResponse _return = null;
		return _return;
	}

}
