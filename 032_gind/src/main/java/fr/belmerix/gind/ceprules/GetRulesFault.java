/*
 * Checked exception mapped by WebFault to the getRulesFault SOAP fault declared on getRules; the
 * GJaxbGetRulesFault bean it holds is the fault detail.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbGetRulesFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "getRulesFault", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
public class GetRulesFault extends Exception {

    /**
     * Only the two constructors that take a bean set this; otherwise it stays null and
     * getFaultInfo returns null.
     */
    private GJaxbGetRulesFault getRulesFault;

    public GetRulesFault() {
        super();
    }

    public GetRulesFault(String message) {
        super(message);
    }

    public GetRulesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetRulesFault(String message, GJaxbGetRulesFault getRulesFault) {
        super(message);
        this.getRulesFault = getRulesFault;
    }

    public GetRulesFault(String message, GJaxbGetRulesFault getRulesFault, Throwable cause) {
        super(message, cause);
        this.getRulesFault = getRulesFault;
    }

    public GJaxbGetRulesFault getFaultInfo() {
        return this.getRulesFault;
    }
}
