/*
 * Checked exception that JAX-WS maps to the deleteProcessInstanceFault SOAP fault, with its detail
 * element bound to the GJaxbDeleteProcessInstanceFault payload.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstanceFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the DeleteProcessInstanceFault message.
 *
 */
@WebFault(name = "deleteProcessInstanceFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class DeleteProcessInstanceFault
    extends Exception
{

    private GJaxbDeleteProcessInstanceFault faultInfo;

    /**
     * No cause is set here, so getCause stays null unless initCause is called later.
     */
    public DeleteProcessInstanceFault(String message, GJaxbDeleteProcessInstanceFault deleteProcessInstanceFault) {
        super(message);
        this.faultInfo = deleteProcessInstanceFault;
    }

    public DeleteProcessInstanceFault(String message, GJaxbDeleteProcessInstanceFault deleteProcessInstanceFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = deleteProcessInstanceFault;
    }

    public GJaxbDeleteProcessInstanceFault getFaultInfo() {
        return faultInfo;
    }

}
