/*
 * Checked exception that JAX-WS maps to and from a SOAP fault for getRules. The four constructors
 * differ only in whether they keep a cause and a GJaxbFault payload.
 */
package fr.weltavo.emac.gov.rules_gov;

import fr.belmerix.gind.gov.rules_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the getRules operation; its detail is a rules_gov fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/")
public class GetRulesFault extends Exception {

    private GJaxbFault faultInfo;

    public GetRulesFault(String message) {
        super(message);
    }

    public GetRulesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetRulesFault(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public GetRulesFault(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Null whenever one of the two constructors that take no GJaxbFault built the exception.
     */
    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }
}
