package fr.belmerix.gind.gis.find_gis;

import jakarta.xml.ws.WebFault;

/**
 * The fault of every find_gis operation; its detail, the "fault" element, holds the given fault info or, when
 * none is given, the message.
 */
@WebFault(name = "fault", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/")
public class FaultMessage extends Exception {

	private static final long serialVersionUID = 1L;

	private GJaxbFault faultInfo;

	public FaultMessage(String message) {
		this(message, null, null);
	}

	public FaultMessage(String message, Throwable cause) {
		this(message, null, cause);
	}

	public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
		super(message, cause);
		if (faultInfo == null) {
			faultInfo = new GJaxbFault();
			faultInfo.setMsg(message);
		}
		this.faultInfo = faultInfo;
	}

	public GJaxbFault getFaultInfo() {
		return faultInfo;
	}

}
