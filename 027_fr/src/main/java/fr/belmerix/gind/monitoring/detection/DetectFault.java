/*
 * Checked exception thrown by Detection.detect; it carries a GJaxbFault bean whose message and
 * stacktrace strings form the SOAP fault detail.
 */
package fr.belmerix.gind.monitoring.detection;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.gind.belmerix.fr/monitoring/detection/")
public class DetectFault extends Exception {

	/**
	 * Held unchanged and returned by getFaultInfo; neither constructor checks it for null.
	 */
	private GJaxbFault faultInfo;

	public DetectFault(String message, GJaxbFault faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public DetectFault(String message, GJaxbFault faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: fr.belmerix.gind.monitoring.detection.GJaxbFault
	 */
	public GJaxbFault getFaultInfo() {
		return faultInfo;
	}

}
