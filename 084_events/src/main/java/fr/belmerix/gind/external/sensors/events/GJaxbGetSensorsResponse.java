/*
 * Response body of getSensors, wrapping GJaxbSensor entries written as repeated sensor elements.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensor" })
@XmlRootElement(name = "getSensorsResponse")
public class GJaxbGetSensorsResponse extends AbstractJaxbObject {

	protected List<GJaxbSensor> sensor;

	// Creates the list lazily and returns the live instance, so callers add sensors by mutating
	// it, as there is no setter.
	public List<GJaxbSensor> getSensor() {
		if (sensor == null) {
			sensor = new ArrayList<GJaxbSensor>();
		}
		return this.sensor;
	}

	public boolean isSetSensor() {
		return ((this.sensor != null) && (!this.sensor.isEmpty()));
	}

	// After this, the next getSensor call starts from a fresh empty list.
	public void unsetSensor() {
		this.sensor = null;
	}

}
