/*
 * Reply body of the sensorEvent operation, carrying a single received flag.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "received" })
@XmlRootElement(name = "sensorEventResponse")
public class GJaxbSensorEventResponse extends AbstractJaxbObject {

	// A primitive boolean defaults to false and can never be null, which is why isSetReceived
	// always returns true.
	protected boolean received;

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean value) {
		this.received = value;
	}

	public boolean isSetReceived() {
		return true;
	}

}
