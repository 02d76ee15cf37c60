package fr.belmerix.gind.sensors.controler;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the fault of the sensor controller.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Fault createFault() {
		return new Fault();
	}
}
