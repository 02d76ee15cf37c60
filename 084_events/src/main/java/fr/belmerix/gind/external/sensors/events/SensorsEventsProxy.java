/*
 * Service endpoint interface shared by the server implementation and by client ports from
 * SensorsEventsProxyService, defining a getSensors call answered with a sensor list and a
 * sensorEvent call answered with a received flag, both able to fail with FaultMessage.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.external.sensors.events.model.GJaxbSensorEvent;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events", name = "sensors-events-proxy")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.external.sensors.events.model.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface SensorsEventsProxy {

	@WebResult(name = "getSensorsResponse", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events", partName = "parameters")
	@WebMethod(action = "http://www.gind.belmerix.fr/external/sensors/events/getSensors")
	public GJaxbGetSensorsResponse getSensors(
			@WebParam(partName = "parameters", name = "getSensors", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events") GJaxbGetSensors parameters)
			throws FaultMessage;

	@WebResult(name = "sensorEventResponse", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events", partName = "parameters")
	@WebMethod(action = "http://www.gind.belmerix.fr/external/sensors/events/sensorEvent")
	public GJaxbSensorEventResponse sensorEvent(
			@WebParam(partName = "parameters", name = "sensorEvent", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events/model") GJaxbSensorEvent parameters)
			throws FaultMessage;

}
