/*
 * Checked exception that JAX-WS maps to the addExchangeFault SOAP fault in the ProcessMonitoring
 * namespace; the fault detail is bound to the GJaxbAddExchangeFault payload.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchangeFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the AddExchangeFault message.
 *
 */
@WebFault(name = "addExchangeFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class AddExchangeFault
    extends Exception
{

    /**
     * Only the constructors assign this field, and getFaultInfo returns it exactly as given,
     * including null.
     */
    private GJaxbAddExchangeFault faultInfo;

    public AddExchangeFault(String message, GJaxbAddExchangeFault addExchangeFault) {
        super(message);
        this.faultInfo = addExchangeFault;
    }

    public AddExchangeFault(String message, GJaxbAddExchangeFault addExchangeFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = addExchangeFault;
    }

    public GJaxbAddExchangeFault getFaultInfo() {
        return faultInfo;
    }

}
