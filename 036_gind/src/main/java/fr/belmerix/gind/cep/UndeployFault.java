/*
 * Checked exception that WebFault maps to the Cep undeployFault element, optionally wrapping a
 * GJaxbUndeployFault body.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.WebFault;

@WebFault(name = "undeployFault", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
public class UndeployFault extends Exception {

	private GJaxbUndeployFault undeployFault;

	public UndeployFault() {
		super();
	}

	public UndeployFault(String message) {
		super(message);
	}

	public UndeployFault(String message, Throwable cause) {
		super(message, cause);
	}

	public UndeployFault(String message, GJaxbUndeployFault undeployFault) {
		super(message);
		this.undeployFault = undeployFault;
	}

	public UndeployFault(String message, GJaxbUndeployFault undeployFault, Throwable cause) {
		super(message, cause);
		this.undeployFault = undeployFault;
	}

	/**
	 * Null unless a constructor that takes a payload was used.
	 */
	public GJaxbUndeployFault getFaultInfo() {
		return undeployFault;
	}

}
