/*
 * Checked exception raised by addNode; JAX-WS reads its detail bean through getFaultInfo when
 * turning it into a SOAP fault, and builds the exception from that detail when a client receives
 * one.
 */
package fr.weltavo.emac.gov.core_gov;

import fr.belmerix.gind.gov.core_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the addNode operation; its detail is a core_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/")
public class AddNodeFault extends Exception {

    private GJaxbFault faultInfo;

    public AddNodeFault(String message) {
        super(message);
    }

    /**
     * The cause is kept, but faultInfo stays null here.
     */
    public AddNodeFault(String message, Throwable cause) {
        super(message, cause);
    }

    public AddNodeFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public AddNodeFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
