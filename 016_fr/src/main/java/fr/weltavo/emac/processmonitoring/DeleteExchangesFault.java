/*
 * Checked exception for the deleteExchangesFault SOAP fault; the JAX-WS runtime fills the fault
 * detail from, or into, the GJaxbDeleteExchangesFault payload held here.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchangesFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the DeleteExchangesFault message.
 *
 */
@WebFault(name = "deleteExchangesFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class DeleteExchangesFault
    extends Exception
{

    private GJaxbDeleteExchangesFault faultInfo;

    public DeleteExchangesFault(String message, GJaxbDeleteExchangesFault deleteExchangesFault) {
        super(message);
        this.faultInfo = deleteExchangesFault;
    }

    public DeleteExchangesFault(String message, GJaxbDeleteExchangesFault deleteExchangesFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = deleteExchangesFault;
    }

    /**
     * Returns the stored payload object itself rather than a copy, so changes made to it show
     * through the exception.
     */
    public GJaxbDeleteExchangesFault getFaultInfo() {
        return faultInfo;
    }

}
