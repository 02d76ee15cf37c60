/*
 * Checked exception for updateEdge failures; its message and optional cause go to Exception, and
 * its optional fault bean goes to the SOAP fault detail through getFaultInfo.
 */
package fr.weltavo.emac.gov.core_gov;

import fr.belmerix.gind.gov.core_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the updateEdge operation; its detail is a core_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/")
public class UpdateEdgeFault extends Exception {

    private GJaxbFault faultInfo;

    public UpdateEdgeFault(String message) {
        super(message);
    }

    public UpdateEdgeFault(String message, Throwable cause) {
        super(message, cause);
    }

    public UpdateEdgeFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Use this form to keep both the detail for the SOAP fault and the underlying cause in the
     * stack trace.
     */
    public UpdateEdgeFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
