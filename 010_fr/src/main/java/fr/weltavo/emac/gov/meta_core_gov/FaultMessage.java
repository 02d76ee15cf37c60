/*
 * Checked exception thrown by the service operations, pairing a message and an optional cause with
 * the XML fault payload.
 */
package fr.weltavo.emac.gov.meta_core_gov;

import fr.belmerix.gind.gov.meta_core_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
public class FaultMessage extends Exception {

    /**
     * Holds the fault detail exactly as passed in, so it may be null.
     */
    private GJaxbFault faultInfo;

    public FaultMessage(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return this.faultInfo;
    }
}
