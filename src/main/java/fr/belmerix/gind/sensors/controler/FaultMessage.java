package fr.belmerix.gind.sensors.controler;

import jakarta.xml.ws.WebFault;

/**
 * The fault of every operation of the sensor controller; its detail is a {@link Fault}.
 */
@WebFault(name = "Fault", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/")
public class FaultMessage extends Exception {

	private static final long serialVersionUID = 1L;

	private Fault faultInfo;

	public FaultMessage(String message, Fault faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public FaultMessage(String message, Fault faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public Fault getFaultInfo() {
		return faultInfo;
	}
}
