/*
 * Checked exception for getRulesGames failures. When JAX-WS turns it into a SOAP fault, the
 * GJaxbFault held here becomes the fault detail, and a client rebuilds the exception from that
 * detail.
 */
package fr.weltavo.emac.gov.rules_gov;

import fr.belmerix.gind.gov.rules_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the getRulesGames operation; its detail is a rules_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/")
public class GetRulesGamesFault extends Exception {

    /**
     * Stays null when the message-only or message-and-cause constructor is used, so callers of
     * getFaultInfo must allow for a missing detail.
     */
    private GJaxbFault faultInfo;

    public GetRulesGamesFault(String message) {
        super(message);
    }

    public GetRulesGamesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetRulesGamesFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public GetRulesGamesFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
