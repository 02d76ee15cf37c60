/*
 * Java form of the updateProcessInstance SOAP fault. The message becomes the exception text, and
 * the GJaxbUpdateProcessInstanceFault bean is marshalled as the fault detail and handed back to
 * callers by getFaultInfo.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "updateProcessInstanceFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class UpdateProcessInstanceFault
    extends Exception
{

    private GJaxbUpdateProcessInstanceFault faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public UpdateProcessInstanceFault(String message, GJaxbUpdateProcessInstanceFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param cause
     * @param faultInfo
     * @param message
     */
    public UpdateProcessInstanceFault(String message, GJaxbUpdateProcessInstanceFault faultInfo, Throwable cause) {
        // This overload also keeps the underlying exception as the cause, so getCause returns it
        // while getFaultInfo still returns the bean given here.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceFault
     */
    public GJaxbUpdateProcessInstanceFault getFaultInfo() {
        return faultInfo;
    }

}
