/*
 * JAXB registry listed in @XmlSeeAlso on SensorsEventsProxy, letting the JAXB context discover and
 * instantiate the five bean types of this package; each method returns a new empty instance.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	public GJaxbSensor createGJaxbSensor() {
		return new GJaxbSensor();
	}

	public GJaxbGetSensors createGJaxbGetSensors() {
		return new GJaxbGetSensors();
	}

	public GJaxbGetSensorsResponse createGJaxbGetSensorsResponse() {
		return new GJaxbGetSensorsResponse();
	}

	public GJaxbSensorEventResponse createGJaxbSensorEventResponse() {
		return new GJaxbSensorEventResponse();
	}

}
