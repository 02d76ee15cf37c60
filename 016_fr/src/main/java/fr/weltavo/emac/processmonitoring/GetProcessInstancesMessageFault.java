/*
 * Checked exception for the getProcessInstancesFault SOAP fault. The WebFault name, not the
 * MessageFault class name, links it to the fault element on the wire.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstancesFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the GetProcessInstancesMessageFault message.
 *
 */
@WebFault(name = "getProcessInstancesFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class GetProcessInstancesMessageFault
    extends Exception
{

    private GJaxbGetProcessInstancesFault faultInfo;

    /**
     * Without a cause argument, getCause stays null until initCause is called; the payload is
     * stored as given.
     */
    public GetProcessInstancesMessageFault(String message, GJaxbGetProcessInstancesFault getProcessInstancesFault) {
        super(message);
        this.faultInfo = getProcessInstancesFault;
    }

    public GetProcessInstancesMessageFault(String message, GJaxbGetProcessInstancesFault getProcessInstancesFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = getProcessInstancesFault;
    }

    public GJaxbGetProcessInstancesFault getFaultInfo() {
        return faultInfo;
    }

}
