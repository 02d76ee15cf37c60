/*
 * Checked exception that the WebFault annotation maps to the getTopologyFault element of the Cep
 * namespace, optionally carrying a JAXB fault body.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.WebFault;

@WebFault(name = "getTopologyFault", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
public class GetTopologyFault extends Exception {

	/**
	 * Null when one of the first three constructors is used, because only the two constructors
	 * that take a payload assign it.
	 */
	private GJaxbGetTopologyFault getTopologyFault;

	public GetTopologyFault() {
		super();
	}

	public GetTopologyFault(String message) {
		super(message);
	}

	public GetTopologyFault(String message, Throwable cause) {
		super(message, cause);
	}

	public GetTopologyFault(String message, GJaxbGetTopologyFault getTopologyFault) {
		super(message);
		this.getTopologyFault = getTopologyFault;
	}

	public GetTopologyFault(String message, GJaxbGetTopologyFault getTopologyFault, Throwable cause) {
		super(message, cause);
		this.getTopologyFault = getTopologyFault;
	}

	/**
	 * Returns the stored payload as it was given, which may be null.
	 */
	public GJaxbGetTopologyFault getFaultInfo() {
		return getTopologyFault;
	}

}
