/*
 * Checked exception that the SOAP operations declare; @WebFault maps it to the Fault element, and
 * getFaultInfo hands JAX-WS the GJaxbFault detail, which stays null when a constructor without a
 * fault argument is used.
 */
package fr.belmerix.gind.external.sensors.events;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events")
public class FaultMessage extends Exception {

	private GJaxbFault fault;

	public FaultMessage() {
		super();
	}

	public FaultMessage(String message) {
		super(message);
	}

	public FaultMessage(String message, Throwable cause) {
		super(message, cause);
	}

	public FaultMessage(String message, GJaxbFault fault) {
		super(message);
		this.fault = fault;
	}

	public FaultMessage(String message, GJaxbFault fault, Throwable cause) {
		super(message, cause);
		this.fault = fault;
	}

	public GJaxbFault getFaultInfo() {
		return fault;
	}

}
