package fr.belmerix.gind.transport.protocols.soap.handler;

/**
 * Raised when a SOAP request cannot be sent or its answer cannot be read (a SOAP fault in the
 * answer is raised as jakarta.xml.ws.soap.SOAPFaultException instead).
 */
public class SOAPException extends Exception {

	private static final long serialVersionUID = 1L;

	public SOAPException(String message, Throwable cause) {
		super(message, cause);
	}
}
