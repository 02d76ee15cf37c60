/*
 * Checked exception pairing a message with a GJaxbFault payload, so that a SOAP fault from the
 * detect operation can be mapped to and from its detail element.
 */
package fr.weltavo.emac.monitoring.detection;

import fr.belmerix.gind.monitoring.detection.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/monitoring/detection/")
public class DetectFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbFault faultInfo;

    public DetectFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Keeps the underlying cause chained so the original failure stays visible in stack traces.
     */
    public DetectFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return this.faultInfo;
    }

}
