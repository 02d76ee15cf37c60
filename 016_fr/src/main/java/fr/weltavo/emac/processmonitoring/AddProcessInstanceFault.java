/*
 * Checked exception tied by its WebFault name to the addProcessInstanceFault SOAP fault; JAX-WS
 * reads the detail payload back through getFaultInfo.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstanceFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the AddProcessInstanceFault message.
 *
 */
@WebFault(name = "addProcessInstanceFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class AddProcessInstanceFault
    extends Exception
{

    private GJaxbAddProcessInstanceFault faultInfo;

    public AddProcessInstanceFault(String message, GJaxbAddProcessInstanceFault addProcessInstanceFault) {
        super(message);
        this.faultInfo = addProcessInstanceFault;
    }

    /**
     * Works like the two-argument form but also chains the underlying cause, so stack traces show
     * what triggered the fault.
     */
    public AddProcessInstanceFault(String message, GJaxbAddProcessInstanceFault addProcessInstanceFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = addProcessInstanceFault;
    }

    public GJaxbAddProcessInstanceFault getFaultInfo() {
        return faultInfo;
    }

}
