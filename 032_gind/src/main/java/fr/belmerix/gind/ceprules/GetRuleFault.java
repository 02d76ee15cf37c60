/*
 * Checked exception that JAX-WS maps to the getRuleFault SOAP fault of the getRule operation,
 * carrying a GJaxbGetRuleFault bean as its detail.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbGetRuleFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "getRuleFault", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
public class GetRuleFault extends Exception {

    private GJaxbGetRuleFault getRuleFault;

    public GetRuleFault() {
        super();
    }

    public GetRuleFault(String message) {
        super(message);
    }

    public GetRuleFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetRuleFault(String message, GJaxbGetRuleFault getRuleFault) {
        super(message);
        this.getRuleFault = getRuleFault;
    }

    public GetRuleFault(String message, GJaxbGetRuleFault getRuleFault, Throwable cause) {
        super(message, cause);
        this.getRuleFault = getRuleFault;
    }

    /**
     * Returns the detail bean used as the fault content; this is null when one of the three
     * constructors without a bean created the exception.
     */
    public GJaxbGetRuleFault getFaultInfo() {
        return this.getRuleFault;
    }
}
