/*
 * Checked exception for getEdge failures, carrying an optional core_gov fault bean beside the
 * usual message and cause; JAX-WS uses getFaultInfo for the SOAP detail.
 */
package fr.weltavo.emac.gov.core_gov;

import fr.belmerix.gind.gov.core_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the getEdge operation; its detail is a core_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/")
public class GetEdgeFault extends Exception {

    private GJaxbFault faultInfo;

    public GetEdgeFault(String message) {
        super(message);
    }

    public GetEdgeFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only this constructor and the three-argument one store a fault bean; the other two leave
     * getFaultInfo returning null.
     */
    public GetEdgeFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public GetEdgeFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
