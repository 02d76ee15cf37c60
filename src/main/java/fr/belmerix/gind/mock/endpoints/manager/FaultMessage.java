package fr.belmerix.gind.mock.endpoints.manager;

import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of every operation of the mock endpoints manager. Its detail, the "fault" element,
 * holds the given fault info or, when none is given, the message.
 */
@WebFault(name = "fault", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data")
public class FaultMessage extends Exception {

	private static final long serialVersionUID = 1L;

	private GJaxbFault faultInfo;

	public FaultMessage(String message, GJaxbFault faultInfo) {
		super(message);
		this.faultInfo = faultInfo(message, faultInfo);
	}

	public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo(message, faultInfo);
	}

	private static GJaxbFault faultInfo(String message, GJaxbFault faultInfo) {
		if (faultInfo == null) {
			faultInfo = new GJaxbFault();
			faultInfo.setMsg(message);
		}
		return faultInfo;
	}

	public GJaxbFault getFaultInfo() {
		return faultInfo;
	}

}
