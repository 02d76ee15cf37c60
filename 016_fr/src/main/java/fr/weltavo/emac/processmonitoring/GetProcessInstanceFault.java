/*
 * Checked exception that JAX-WS maps to the getProcessInstanceFault SOAP fault; the runtime
 * exchanges its detail element with the payload held here.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the GetProcessInstanceFault message.
 *
 */
@WebFault(name = "getProcessInstanceFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class GetProcessInstanceFault
    extends Exception
{

    private GJaxbGetProcessInstanceFault faultInfo;

    public GetProcessInstanceFault(String message, GJaxbGetProcessInstanceFault getProcessInstanceFault) {
        super(message);
        this.faultInfo = getProcessInstanceFault;
    }

    public GetProcessInstanceFault(String message, GJaxbGetProcessInstanceFault getProcessInstanceFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = getProcessInstanceFault;
    }

    /**
     * Returns the same payload object given to the constructor, or null if null was passed.
     */
    public GJaxbGetProcessInstanceFault getFaultInfo() {
        return faultInfo;
    }

}
