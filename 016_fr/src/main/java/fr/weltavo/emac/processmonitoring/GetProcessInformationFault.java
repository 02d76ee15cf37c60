/*
 * Checked exception that JAX-WS maps to the getProcessInformationFault SOAP fault, with its detail
 * element bound to the GJaxbGetProcessInformationFault payload.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformationFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the GetProcessInformationFault message.
 *
 */
@WebFault(name = "getProcessInformationFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class GetProcessInformationFault
    extends Exception
{

    private GJaxbGetProcessInformationFault faultInfo;

    public GetProcessInformationFault(String message, GJaxbGetProcessInformationFault getProcessInformationFault) {
        super(message);
        this.faultInfo = getProcessInformationFault;
    }

    /**
     * Keeps the underlying cause in the exception chain while attaching the same kind of payload
     * as the two-argument form.
     */
    public GetProcessInformationFault(String message, GJaxbGetProcessInformationFault getProcessInformationFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = getProcessInformationFault;
    }

    public GJaxbGetProcessInformationFault getFaultInfo() {
        return faultInfo;
    }

}
