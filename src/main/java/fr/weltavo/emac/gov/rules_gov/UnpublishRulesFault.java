/*
 * Checked exception that JAX-WS maps to a SOAP fault whose detail is the GJaxbFault kept here. The
 * constructors without a GJaxbFault leave that detail null.
 */
package fr.weltavo.emac.gov.rules_gov;

import fr.belmerix.gind.gov.rules_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the unpublishRules operation; its detail is a rules_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/")
public class UnpublishRulesFault extends Exception {

    private GJaxbFault faultInfo;

    public UnpublishRulesFault(String message) {
        super(message);
    }

    public UnpublishRulesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public UnpublishRulesFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnpublishRulesFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the very object given to the constructor, so later changes to that object show here
     * too.
     */
    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
