package fr.weltavo.emac.storage;

import jakarta.xml.ws.WebFault;

/**
 * The fault of every storage operation. Its detail, the "fault" element, holds the given fault
 * info or, when none is given, the message.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/storage/")
public class Fault extends Exception {

	private static final long serialVersionUID = 1L;

	private String faultInfo;

	public Fault(String message, String faultInfo) {
		super(message);
		this.faultInfo = (faultInfo != null) ? faultInfo : message;
	}

	public Fault(String message, String faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = (faultInfo != null) ? faultInfo : message;
	}

	public String getFaultInfo() {
		return faultInfo;
	}

}
