/*
 * JAXB element describing one sensor by id, name and position, the entry type listed in
 * GJaxbGetSensorsResponse; fields marshal in declaration order and each isSet method tests only
 * for null.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.external.sensors.events.model.GJaxbPosition;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorId", "sensorName", "position" })
@XmlRootElement(name = "sensor")
public class GJaxbSensor extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String sensorId;

	@XmlElement(required = true)
	protected String sensorName;

	// Overrides the package-level namespace set in package-info, so position is read and written
	// in the model namespace while sensorId and sensorName stay in the events namespace.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/external/sensors/events/model", required = true)
	protected GJaxbPosition position;

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String value) {
		this.sensorId = value;
	}

	public boolean isSetSensorId() {
		return (this.sensorId != null);
	}

	public String getSensorName() {
		return sensorName;
	}

	public void setSensorName(String value) {
		this.sensorName = value;
	}

	public boolean isSetSensorName() {
		return (this.sensorName != null);
	}

	public GJaxbPosition getPosition() {
		return position;
	}

	public void setPosition(GJaxbPosition value) {
		this.position = value;
	}

	public boolean isSetPosition() {
		return (this.position != null);
	}

}
